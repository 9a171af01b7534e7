/*
 * Mirrors users received from an external source into the local database, matching records by both
 * username and id. A null username deletes any local user with the incoming id. A username match
 * is replaced by a fresh entity. Local roles and permissions carry over unless the ids differ and
 * the password changed, in which case only the Administrator role is given. An unknown username
 * creates a user, inheriting from any same-id record or else getting the Administrator role,
 * except when an operator update event triggered the call. Any local user removed, or whose
 * credentials, external permissions or id change, loses its access tokens.
 */
package com.dralevel.auth.service;

import com.dralevel.auth.model.entities.UserDO;
import com.dralevel.auth.model.repositories.RoleRepository;
import com.dralevel.auth.model.repositories.UserRepository;
import com.dralevel.auth.service.dto.ExternalPermissions;
import com.dralevel.auth.service.dto.User;
import com.dralevel.auth.service.dto.filter.AccessTokenFilter;
import com.dralevel.auth.util.AdditionalInfoUtils;
import com.dralevel.common.security.utils.PasswordUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.hibernate.Hibernate;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserSynchronizationService
{
    private static final Logger log = LoggerFactory.getLogger(UserSynchronizationService.class);
    /**
     * Looked up ignoring case by applyAdministratorRole.
     */
    private static final String ADMINISTRATOR = "Administrator";

    private final UserRepository userRepository;
    private final RoleRepository roleRepository;
    private final ModelMapper modelMapper;
    private final AccessTokenService accessTokenService;

    public UserSynchronizationService(
        UserRepository userRepository,
        RoleRepository roleRepository,
        ModelMapper modelMapper,
        AccessTokenService accessTokenService
    )
    {
        this.userRepository = userRepository;
        this.roleRepository = roleRepository;
        this.modelMapper = modelMapper;
        this.accessTokenService = accessTokenService;
    }

    /**
     * Delegates with the event flag off, so an incoming user whose username is unknown locally is
     * created.
     */
    @Transactional
    public void save(User user)
    {
        save(user, false);
    }

    /**
     * synchronized serialises concurrent calls on this bean, and the transaction makes the deletes
     * and the final insert commit together.
     */
    @Transactional
    public synchronized void save(User user, boolean triggeredByOperatorUpdateEvent)
    {
        log.debug("Trying to sync a user with id {} and username '{}' obtained from Sphinxd", user.getId(), user.getUsername());
        // A null username means removal: the local user with the incoming id loses its tokens and
        // is deleted, and nothing is created.
        if (user.getUsername() == null)
        {
            userRepository.findById(user.getId()).ifPresentOrElse(existingUserDO -> {
                log.debug("User with the same id exists in local database. Deleting it since username is empty");
                accessTokenService.revoke(AccessTokenFilter.builder().owners(List.of(existingUserDO.getUsername())).build());
                deleteExisting(existingUserDO);
            }, () -> log.debug("No user with the same id exists in local database. No actions needed"));
            return;
        }

        final UserDO toSave = userRepository.findByUsernameIgnoreCase(user.getUsername())
            .map(existingUserWithSameUsernameDO -> {
                log.debug("User with the same username exists in local database. Local id {}", existingUserWithSameUsernameDO.getId());
                final UserDO userDO = unwrap(user);
                // Branch where the local record with this username also has the incoming id.
                if (existingUserWithSameUsernameDO.getId() == user.getId())
                {
                    // Tokens survive an unchanged resync; they are revoked only when the password
                    // or the external permissions differ.
                    if (!credentialsEqual(existingUserWithSameUsernameDO, user) || !externalPermissionsEqual(existingUserWithSameUsernameDO, user))
                    {
                        log.debug("Credentials and/or external permissions are not equal. Revoke tokens");
                        accessTokenService.revoke(AccessTokenFilter.builder().owners(List.of(existingUserWithSameUsernameDO.getUsername())).build());
                    }
                    // Local roles and the permissions, settings and dashboards entries are carried
                    // onto the incoming entity so the replacement keeps them.
                    copyRolesAndPermissions(existingUserWithSameUsernameDO, userDO);
                }
                else
                {
                    // Another local user occupies the incoming id under a different username; it
                    // loses its tokens and is deleted so the incoming record can take that id.
                    userRepository.findById(user.getId()).ifPresent(existingUserWithSameIdDO -> {
                        log.debug("User with the same id exists in local database. Username '{}'. Deleting it", existingUserWithSameIdDO.getUsername());
                        accessTokenService.revoke(AccessTokenFilter.builder().owners(List.of(existingUserWithSameIdDO.getUsername())).build());
                        deleteExisting(existingUserWithSameIdDO);
                    });
                    // In this branch the same-username user's tokens are revoked unconditionally,
                    // because its id changes.
                    accessTokenService.revoke(AccessTokenFilter.builder().owners(List.of(existingUserWithSameUsernameDO.getUsername())).build());
                    // Example: same username, new id, same password keeps roles; a different
                    // password drops them and only the Administrator role is given.
                    if (credentialsEqual(existingUserWithSameUsernameDO, user))
                    {
                        log.debug("Credentials are equal. Roles and permissions remain unchanged");
                        copyRolesAndPermissions(existingUserWithSameUsernameDO, userDO);
                    }
                    else
                    {
                        log.debug("Credentials are not equal. Reset roles and permissions");
                        applyAdministratorRole(userDO);
                    }
                }
                // The old same-username row is deleted in both branches, and flush sends the
                // delete to the database before the replacement with that username is saved.
                deleteExisting(existingUserWithSameUsernameDO);
                userRepository.flush();
                return userDO;
            })
            .orElseGet(() -> {
                log.debug("No user with username '{}' exists in local database", user.getUsername());
                // For an operator update event an unknown username is not created; null is
                // returned and skipped by the final save.
                if (triggeredByOperatorUpdateEvent)
                {
                    log.debug("Synchronization triggered by operator update event. No actions needed");
                    return null;
                }
                final UserDO userDO = unwrap(user);
                // A record with the same id but another username is treated as a rename: its roles
                // and info entries are inherited and it is deleted; with no such record the new
                // user gets the Administrator role.
                userRepository.findById(user.getId()).ifPresentOrElse(existingUserWithSameIdDO -> {
                    copyRolesAndPermissions(existingUserWithSameIdDO, userDO);
                    log.debug("User with the same id exists in local database. Username '{}'. Deleting it", existingUserWithSameIdDO.getUsername());
                    accessTokenService.revoke(AccessTokenFilter.builder().owners(List.of(existingUserWithSameIdDO.getUsername())).build());
                    deleteExisting(existingUserWithSameIdDO);
                    userRepository.flush();
                }, () -> applyAdministratorRole(userDO));
                log.debug("Creating a new user. Id {}, username '{}'", user.getId(), user.getUsername());
                return userDO;
            });

        // toSave is null only for the skipped operator-event case.
        Optional.ofNullable(toSave).ifPresent(userRepository::save);
    }

    private static void copyRolesAndPermissions(final UserDO src, final UserDO dst)
    {
        // The lazy role collection is loaded before src is deleted. deleteExisting later gives src
        // a new empty set rather than clearing this one, so the set handed to dst keeps its
        // contents.
        Hibernate.initialize(src.getRoles());
        dst.setRoles(src.getRoles());
        src.copyAdditionalInfo(dst, "permissions");
        src.copyAdditionalInfo(dst, "settings");
        src.copyAdditionalInfo(dst, "dashboards");
    }

    private static boolean credentialsEqual(UserDO existingUser, User newUser)
    {
        // Arrays.equals compares the decrypted bytes by content, so equal passwords match even
        // though they are distinct arrays.
        return Arrays.equals(
            PasswordUtils.decrypt(existingUser.getPassword()),
            PasswordUtils.decrypt(newUser.getPassword())
        );
    }

    private static boolean externalPermissionsEqual(UserDO existingUser, User newUser)
    {
        // Missing permissions become null on both sides, so two users without external permissions
        // compare equal, while one missing and one present differ.
        final ExternalPermissions existingExternalPermissions = AdditionalInfoUtils.getExternalPermissions(existingUser).orElse(null);
        final ExternalPermissions newExternalPermissions = AdditionalInfoUtils.getExternalPermissions(newUser).orElse(null);
        return Objects.equals(existingExternalPermissions, newExternalPermissions);
    }

    private void applyAdministratorRole(UserDO userDO)
    {
        // If no role has that name, the roles mapped from the DTO are left in place.
        roleRepository.findByNameIgnoreCase(ADMINISTRATOR)
            .ifPresent(roleDO -> userDO.setRoles(Collections.singleton(roleDO)));
    }

    private void deleteExisting(UserDO userDO)
    {
        // The role set is emptied and saved before the delete, so the user's role links are
        // written away before the row is removed.
        userDO.setRoles(Collections.emptySet());
        userRepository.save(userDO);
        userRepository.delete(userDO);
    }

    private UserDO unwrap(final User user)
    {
        final UserDO userDO = modelMapper.map(user, UserDO.class);
        // The mapped password is replaced with its encrypted form, as create in UserService also
        // stores it.
        userDO.setPassword(new String(PasswordUtils.encrypt(user.getPassword())));
        return userDO;
    }
}
