/*
 * Provides a thin facade for user endpoints. Each method forwards its arguments to one of
 * AuthenticationService, UserService, UserRoleService or UserPermissionService, returns the result
 * and lets checked exceptions propagate, adding no logic of its own.
 */
package com.dralevel.auth.web.controllers;

import com.dralevel.auth.service.AuthenticationService;
import com.dralevel.auth.service.UserPermissionService;
import com.dralevel.auth.service.UserRoleService;
import com.dralevel.auth.service.UserService;
import com.dralevel.auth.service.dto.TemporaryToken;
import com.dralevel.auth.service.dto.User;
import com.dralevel.auth.service.dto.UserAuthInfo;
import com.dralevel.auth.service.dto.UserToken;
import com.dralevel.common.entities.Permission;
import com.dralevel.common.exception.AccessDeniedException;
import com.dralevel.common.exception.AuthenticationException;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.stereotype.Service;

@Service
public class UserRestService {

    private final AuthenticationService authenticationService;
    private final UserService userService;
    private final UserRoleService userRoleService;
    private final UserPermissionService userPermissionService;

    public UserRestService(AuthenticationService authenticationService, UserService userService, UserRoleService userRoleService,
                           UserPermissionService userPermissionService) {
        this.authenticationService = authenticationService;
        this.userService = userService;
        this.userRoleService = userRoleService;
        this.userPermissionService = userPermissionService;
    }

    public UserToken authenticate(UserAuthInfo authInfo) throws AuthenticationException, AccessDeniedException {
        // Credential login and temporary-token login go to the two authenticate overloads, chosen
        // by argument type.
        return authenticationService.authenticate(authInfo);
    }

    public UserToken authByToken(@NotNull TemporaryToken temporaryToken) throws AuthenticationException, AccessDeniedException {
        return authenticationService.authenticate(temporaryToken);
    }

    public User getUser(Long id) throws ObjectNotFoundException {
        // Returns whatever UserService.getById yields for the id and declares
        // ObjectNotFoundException.
        return userService.getById(id);
    }

    public List<User> getAll(String name, String username, boolean includeExternal, Integer limit, Integer offset) {
        // The first getUsers argument is always null. The remaining filters and paging values pass
        // through unchanged, including a null limit or offset.
        return userService.getUsers(null, name, username, includeExternal, limit, offset);
    }

    public User createUser(@NotNull User user) throws ValidationException {
        // Validation is left to UserService.create, which declares ValidationException.
        return userService.create(user);
    }

    public void assignRoles(Long id, List<Long> roleIds) throws ObjectNotFoundException {
        userRoleService.assignRoles(id, roleIds);
    }

    public void unassignRoles(Long id, List<Long> roleIds) throws ServiceException {
        // Unassigning declares the wider ServiceException, while assigning declares only
        // ObjectNotFoundException.
        userRoleService.unassignRoles(id, roleIds);
    }

    public void updatePermissions(Long id, Permission permission) throws ObjectNotFoundException {
        userPermissionService.updatePermissions(id, permission);
    }

    public void deletePermissions(Long id) throws ObjectNotFoundException {
        userPermissionService.deletePermissions(id);
    }

}
