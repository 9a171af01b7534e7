/*
 * Adds and removes roles on internal users inside a transaction. Both operations load the user
 * through findInternalById and fetch the requested roles, then change the user's role set. Only if
 * the set actually changed do they save and broadcast the user. They also broadcast each role
 * whose "has users" state flipped and revoke every access token owned by that username. Both
 * return the mapped user whether or not anything changed.
 */
package com.dralevel.auth.service;

import com.dralevel.auth.enums.ErrorMessage;
import com.dralevel.auth.model.entities.RoleDO;
import com.dralevel.auth.model.entities.UserDO;
import com.dralevel.auth.model.repositories.RoleRepository;
import com.dralevel.auth.model.repositories.UserRepository;
import com.dralevel.auth.service.dto.User;
import com.dralevel.auth.service.dto.filter.AccessTokenFilter;
import com.dralevel.common.entities.Role;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import javax.transaction.Transactional;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class UserRoleService
{
    private static final Logger log = LoggerFactory.getLogger(UserRoleService.class);

    private final UserRepository userRepository;
    private final RoleRepository roleRepository;
    private final AccessTokenService accessTokenService;
    private final WsNotificationService wsNotificationService;
    private final ModelMapper modelMapper;

    public UserRoleService(
        UserRepository userRepository,
        RoleRepository roleRepository,
        AccessTokenService accessTokenService,
        WsNotificationService wsNotificationService,
        ModelMapper modelMapper
    )
    {
        this.userRepository = userRepository;
        this.roleRepository = roleRepository;
        this.accessTokenService = accessTokenService;
        this.wsNotificationService = wsNotificationService;
        this.modelMapper = modelMapper;
    }

    @Transactional
    public User assignRoles(Long userId, List<Long> roleIds) throws ObjectNotFoundException
    {
        final UserDO userDO = findInternalById(userId);
        // findAllById returns only roles that exist, so unknown ids in roleIds are skipped without
        // an error.
        final List<RoleDO> roles = roleRepository.findAllById(roleIds);
        final List<Role> updatedRoles = new ArrayList<>();
        boolean updated = false;
        for (final RoleDO roleDO : roles)
        {
            // add returns false for a role the user already holds, so repeated or already-assigned
            // ids neither mark an update nor produce a notification.
            if (userDO.getRoles().add(roleDO))
            {
                // The loop changes only the user's side, so an empty user collection on the role
                // means nobody held it before this call; the role now gains its first user and is
                // announced with usersAssigned true.
                if (roleDO.getUsers().isEmpty())
                {
                    final Role role = modelMapper.map(roleDO, Role.class);
                    role.setUsersAssigned(true);
                    updatedRoles.add(role);
                }
                updated = true;
            }
        }
        // With no change there is no save, no notification and no token revocation.
        if (updated)
        {
            userRepository.save(userDO);
            log.debug("Roles assigned to user {}: {}", userDO.getUsername(), roles);
            wsNotificationService.notifyUpdate(modelMapper.map(userDO, User.class));
            updatedRoles.forEach(wsNotificationService::notifyUpdate);
            // Tokens are revoked by owner username after the save, so any token the user held
            // before the role change stops working.
            accessTokenService.revoke(AccessTokenFilter.builder().owners(List.of(userDO.getUsername())).build());
        }
        return modelMapper.map(userDO, User.class);
    }

    @Transactional
    public User unassignRoles(Long userId, List<Long> roleIds) throws ServiceException
    {
        final UserDO userDO = findInternalById(userId);
        final List<RoleDO> roles = roleRepository.findAllById(roleIds);
        // role with id -1 is the administrator role; its last user must keep it
        final Optional<RoleDO> adminRoleOpt = roles.stream().filter(r -> r.getId().equals(-1L)).findFirst();
        // All three must hold: the admin role is among the requested ids, the user holds it, and
        // it has exactly one user, which is then this user. Example: admin users {alice},
        // unassigning it from alice throws. The check runs before any removal, so the whole
        // request is rejected, including other roles in it.
        if (adminRoleOpt.isPresent() && userDO.getRoles().contains(adminRoleOpt.get()) && adminRoleOpt.get().getUsers().size() == 1)
        {
            throw new ValidationException(ErrorMessage.ROLE_USER_LAST_ADMIN.apply());
        }
        final List<Role> updatedRoles = new ArrayList<>();
        boolean updated = false;
        for (final RoleDO roleDO : roles)
        {
            if (userDO.getRoles().remove(roleDO))
            {
                // A size of one means the user just removed was the role's only holder, so the
                // role now has no users and is announced with usersAssigned false.
                if (roleDO.getUsers().size() == 1)
                {
                    final Role role = modelMapper.map(roleDO, Role.class);
                    role.setUsersAssigned(false);
                    updatedRoles.add(role);
                }
                updated = true;
            }
        }
        if (updated)
        {
            userRepository.save(userDO);
            log.debug("Roles unassigned from user {}: {}", userDO.getUsername(), roles);
            wsNotificationService.notifyUpdate(modelMapper.map(userDO, User.class));
            updatedRoles.forEach(wsNotificationService::notifyUpdate);
            accessTokenService.revoke(AccessTokenFilter.builder().owners(List.of(userDO.getUsername())).build());
        }
        return modelMapper.map(userDO, User.class);
    }

    /**
     * Same external-user filter as the profile service, but the error message carries no id.
     */
    private UserDO findInternalById(Long userId) throws ObjectNotFoundException
    {
        return userRepository.findById(userId)
            .filter(Predicate.not(UserDO::getIsExternal))
            .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.ENTITY_NOT_FOUND.apply()));
    }
}
