package com.dralevel.auth.service;

import com.dralevel.auth.enums.ErrorMessage;
import com.dralevel.auth.model.core.OffsetBasedPageRequest;
import com.dralevel.auth.model.entities.RoleDO;
import com.dralevel.auth.model.entities.UserDO;
import com.dralevel.auth.model.repositories.RoleRepository;
import com.dralevel.auth.model.repositories.UserRepository;
import com.dralevel.auth.service.dto.User;
import com.dralevel.auth.service.dto.filter.AccessTokenFilter;
import com.dralevel.common.entities.Role;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

/**
 * Service for managing operations with user roles.
 *
 */
@Service
public class RoleService {

    private static final Logger LOGGER = LoggerFactory.getLogger(RoleService.class);

    private final RoleRepository roleRepository;
    private final UserRepository userRepository;
    private final ModelMapper modelMapper;
    private final WsNotificationService wsNotificationService;
    private final AccessTokenService accessTokenService;

    public RoleService(RoleRepository roleRepository, UserRepository userRepository,
                       ModelMapper modelMapper, WsNotificationService wsNotificationService,
                       AccessTokenService accessTokenService) {
        this.roleRepository = roleRepository;
        this.userRepository = userRepository;
        this.modelMapper = modelMapper;
        this.wsNotificationService = wsNotificationService;
        this.accessTokenService = accessTokenService;
    }

    /**
     * Returns a list of all roles with optional name filtering.
     *
     * @param name optional role name filter
     * @param limit maximum number of roles to return (default: 50)
     * @param offset number of roles to skip before starting to collect result set (default: 0)
     * @return list of matching roles
     */
    public List<Role> getAllRoles(String name, Integer limit, Integer offset) {
        // Missing paging values default to 50 rows from offset 0, so a call with no arguments
        // returns the first 50 roles.
        Pageable pageable = new OffsetBasedPageRequest(
                Optional.ofNullable(limit).orElse(50),
                Optional.ofNullable(offset).orElse(0));

        // Without a name this list stays empty, and the reduce below yields a specification with
        // no filter, so every role is paged.
        List<Specification<RoleDO>> specifications = new ArrayList<>();
        // Case-insensitive prefix match: "ad" matches "Admin" and "ADMINS" but not "SysAdmin".
        Optional.ofNullable(name).ifPresent(n -> specifications.add((root, cq, cb) ->
                cb.like(cb.lower(root.get("name")), n.toLowerCase() + "%")));

        // withUsersAssigned runs one count query per role on the page, so 50 roles mean 50 extra
        // queries.
        return roleRepository.findAll(
                specifications.stream().reduce(Specification.where(null), Specification::and),
                pageable)
                .stream()
                .map(this::withUsersAssigned)
                .collect(Collectors.toList());
    }

    /**
     * Retrieves a role by its unique identifier.
     *
     * @param id unique identifier of the role
     * @return the role
     * @throws ObjectNotFoundException if no role is associated with the id
     */
    public Role getById(Long id) throws ObjectNotFoundException {
        return roleRepository.findById(id)
                .map(this::withUsersAssigned)
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.ENTITY_NOT_FOUND.apply()));
    }

    /**
     * Retrieves a list of roles assigned to a user with provided id.
     *
     * @param id id of a user whose roles are required
     * @return a list of roles assigned to the user
     * @throws ObjectNotFoundException if a user with provided id does not exist
     */
    public List<Role> getByUserId(Long id) throws ObjectNotFoundException {
        UserDO userDO = userRepository.findById(id)
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.ENTITY_NOT_FOUND.apply()));
        // Every role found here is held by this user, so usersAssigned is set to true without
        // counting.
        return roleRepository.getAllByUsersContains(userDO).stream()
                .map(this::wrap)
                .peek(role -> role.setUsersAssigned(true))
                .collect(Collectors.toList());
    }

    /**
     * Retrieves a list of roles assigned to a user with provided username.
     *
     * @param username username of a user whose roles are required
     * @return a list of roles assigned to the user
     * @throws ObjectNotFoundException if a user with provided username does not exist
     */
    public List<Role> getByUsername(String username) throws ObjectNotFoundException {
        UserDO userDO = userRepository.findByUsernameIgnoreCase(username)
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.ENTITY_NOT_FOUND.apply()));
        return roleRepository.getAllByUsersContains(userDO).stream()
                .map(this::wrap)
                .peek(role -> role.setUsersAssigned(true))
                .collect(Collectors.toList());
    }

    /**
     * Creates a new role. The role name must be unique (case-insensitive), and name can't be null.
     *
     * @param role new role
     * @return a role created
     * @throws ValidationException if role data is invalid
     */
    public Role createRole(Role role) throws ValidationException {
        RoleDO roleDO = unwrap(role);
        // The id is cleared so save inserts a new row even when the caller sent an id of an
        // existing role.
        roleDO.setId(null);
        // Validation runs after the id is cleared, so any role with the same name counts as a
        // duplicate.
        validateCreateUpdate(roleDO);
        roleDO = roleRepository.save(roleDO);
        role = wrap(roleDO);
        // A freshly created role cannot have users yet, so no count query is made.
        role.setUsersAssigned(false);
        wsNotificationService.notifyCreate(role);
        LOGGER.debug("New role created: {}", role);
        return role;
    }

    /**
     * Updates an existing role with provided role ID.
     * Only "name" and "permissions" fields can be updated.
     * If updateWith argument has the same "name" and "permissions" fields it won't make any updates.
     * If "permissions" get changed, then JWTs of assigned users will be revoked.
     * Role with ID = -1 can't be updated.
     *
     * @param id id of a role to be updated
     * @param updateWith new role (only new name and/or new permissions)
     * @return updated role
     * @throws ObjectNotFoundException if role with provided id does not exist
     * @throws ValidationException if role data is invalid
     */
    public Role updateRole(Long id, Role updateWith) throws ObjectNotFoundException, ValidationException {
        Role toUpdate = getById(id);
        // Role -1 is rejected before any comparison or validation, even when the update would
        // change nothing.
        if (toUpdate.getId().compareTo(-1L) == 0)
            throw new ValidationException(ErrorMessage.ROLE_CANNOT_UPDATE_ADMIN.apply());
        // When updateWith equals the stored role, nothing is saved, notified or revoked, and the
        // stored role is returned.
        if (!toUpdate.equals(updateWith)) {
            RoleDO roleDO = unwrap(updateWith);
            roleDO.setId(id);
            validateCreateUpdate(roleDO);
            roleDO = roleRepository.save(roleDO);
            Role updated = wrap(roleDO);
            // The update does not touch user assignments, so the flag read before the save is
            // reused.
            updated.setUsersAssigned(toUpdate.getUsersAssigned());
            // Tokens are revoked only after the save, and only for users holding this role. A
            // rename alone keeps existing tokens valid.
            if (!toUpdate.getPermissions().equals(updateWith.getPermissions())) {
                accessTokenService.revoke(AccessTokenFilter.builder()
                        .owners(userRepository.findAllByRoles(roleDO)
                                .stream().map(UserDO::getUsername).collect(Collectors.toList()))
                        .build());
            }
            wsNotificationService.notifyUpdate(updated);
            LOGGER.debug("Role updated: {}", updated);
            return updated;
        }
        return toUpdate;
    }

    /**
     * Deletes a role with provided id.
     *
     * @param id id of a role to be deleted
     * @return deleted role
     * @throws ObjectNotFoundException if role with provided id does not exist
     * @throws ValidationException if role with the id = -1 is being deleted or the role has users assigned
     */
    public Role deleteRole(Long id) throws ObjectNotFoundException, ValidationException {
        Role role = getById(id);
        // The flag is set to null only while mapping to RoleDO and restored right after, so it
        // plays no part in the mapped entity. Validation and the notification still see the real
        // value.
        boolean usersAssigned = role.getUsersAssigned();
        role.setUsersAssigned(null);
        RoleDO roleDO = unwrap(role);
        role.setUsersAssigned(usersAssigned);
        // Deletion is refused for role -1 or while any user holds the role. Unassign users first.
        validateDelete(roleDO, role.getUsersAssigned());
        roleRepository.delete(roleDO);
        wsNotificationService.notifyDelete(role);
        LOGGER.debug("Role deleted: {}", role);
        return role;
    }

    /**
     * Unassigns all users from a role with provided id.
     *
     * @param roleId id of a role, users must be unassigned from
     * @throws ObjectNotFoundException if role with provided id does not exist
     */
    public void unassignUsers(Long roleId) throws ObjectNotFoundException {
        RoleDO roleDO = roleRepository.findById(roleId)
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.ENTITY_NOT_FOUND.apply()));
        // A null or empty user set does nothing: no save, no notification, no token revocation.
        Optional.ofNullable(roleDO.getUsers())
                .ifPresent(users -> {
                    if (!users.isEmpty()) {
                        // Usernames are collected before the role is removed from each user, and
                        // they are the owners whose tokens are revoked.
                        Set<String> usernames = users.stream()
                                .map(UserDO::getUsername)
                                .collect(Collectors.toSet());
                        // Each user is saved and notified one at a time, and revocation happens
                        // only after all of them.
                        users.forEach(userDO -> {
                            userDO.getRoles().remove(roleDO);
                            userRepository.save(userDO);
                            wsNotificationService.notifyUpdate(modelMapper.map(userDO, User.class));
                        });
                        LOGGER.debug("Users unassigned from role: {}, {}", roleDO.getName(), usernames);
                        Role role = wrap(roleDO);
                        role.setUsersAssigned(false);
                        wsNotificationService.notifyUpdate(role);
                        accessTokenService.revoke(AccessTokenFilter.builder()
                                .owners(usernames)
                                .build());
                    }
                });
    }

    /**
     * All errors are gathered and thrown together in one ValidationException.
     */
    private void validateCreateUpdate(RoleDO role) throws ValidationException {
        List<LocalizationMessage> errors = new ArrayList<>();
        if (role.getName() == null) {
            errors.add(ErrorMessage.ROLE_NAME_VALIDATION.apply());
        }
        if (role.getName() != null) {
            Optional<RoleDO> roleByName = roleRepository.findByNameIgnoreCase(role.getName());
            // A match on the role's own id is allowed, so role 5 renamed from "Admin" to "ADMIN"
            // passes. Any other role with that name, ignoring case, is rejected.
            if (roleByName.isPresent() && (role.getId() == null || !role.getId().equals(roleByName.get().getId())))
                errors.add(ErrorMessage.ROLE_NAME_EXISTS.apply(role.getName()));
        }
        if (!errors.isEmpty())
            throw new ValidationException(errors);
    }

    private void validateDelete(RoleDO role, boolean hasUsersAssigned) throws ValidationException {
        List<LocalizationMessage> errors = new ArrayList<>();
        // Both checks run, so a call can report both errors at once.
        if (role.getId() == -1)
            errors.add(ErrorMessage.ROLE_USER_ADMIN.apply());
        if (hasUsersAssigned)
            errors.add(ErrorMessage.ROLE_USER_ASSIGNED.apply(role.getName()));
        if (!errors.isEmpty())
            throw new ValidationException(errors);
    }

    private Role wrap(RoleDO roleDO) {
        return modelMapper.map(roleDO, Role.class);
    }

    private RoleDO unwrap(Role role) {
        return modelMapper.map(role, RoleDO.class);
    }

    /**
     * usersAssigned is true when at least one user holds the role.
     */
    private Role withUsersAssigned(RoleDO roleDO) {
        Role role = wrap(roleDO);
        role.setUsersAssigned(userRepository.countAllByRoles(roleDO) > 0);
        return role;
    }

}
