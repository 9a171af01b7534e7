/*
 * Handles login and the administration of users, their roles, their own permission tree and their
 * permissions in remote deployments. The two login endpoints carry no PreAuthorize and no security
 * requirement, so they are reached without a token and return a UserToken holding token and
 * refreshToken. Every other endpoint needs a bearer token that satisfies USERS_R for reads or
 * USERS_W for changes. User calls go to UserRestService, a user's role list is read through
 * RoleService, and deployment permissions go through RemotePermissionsRestService, each wrapped
 * through ReactiveAdapter.
 */
package com.dralevel.auth.web.rest;

import com.dralevel.auth.configuration.SecurityConfiguration;
import com.dralevel.auth.service.RoleService;
import com.dralevel.auth.service.dto.TemporaryToken;
import com.dralevel.auth.service.dto.User;
import com.dralevel.auth.service.dto.UserAuthInfo;
import com.dralevel.auth.service.dto.UserToken;
import com.dralevel.auth.web.ReactiveAdapter;
import com.dralevel.auth.web.controllers.RemotePermissionsRestService;
import com.dralevel.auth.web.controllers.UserRestService;
import com.dralevel.common.entities.Permission;
import com.dralevel.common.entities.Role;

import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.List;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

/**
 * Login, and the users of the service with their roles and permissions.
 */
@RestController
@RequestMapping("/api/users")
public class UserController {

    private final UserRestService userRestService;
    private final RemotePermissionsRestService remotePermissionsRestService;
    private final RoleService roleService;

    public UserController(UserRestService userRestService, RemotePermissionsRestService remotePermissionsRestService,
                          RoleService roleService) {
        this.userRestService = userRestService;
        this.remotePermissionsRestService = remotePermissionsRestService;
        this.roleService = roleService;
    }

    /**
     * AuthServiceTest shows that a wrong password answers 401 with the key
     * auth.user.credentials_invalid, and that an unknown username also answers 401.
     */
    @PostMapping("/auth")
    public Mono<UserToken> authenticate(@RequestBody UserAuthInfo authInfo) {
        return ReactiveAdapter.toMono(() -> userRestService.authenticate(authInfo));
    }

    /**
     * The body is {"token": ...}. AuthServiceTest shows that the same temporary token used a
     * second time answers 401.
     */
    @PostMapping("/auth/token")
    public Mono<UserToken> authByToken(@RequestBody TemporaryToken temporaryToken) {
        return ReactiveAdapter.toMono(() -> userRestService.authByToken(temporaryToken));
    }

    /**
     * includeExternal is false when the query leaves it out. The other filters reach the service
     * as null when absent, for example ?username=clerk-5 with no limit or offset.
     */
    @SecurityRequirement(name = "bearerAuth")
    @PreAuthorize(SecurityConfiguration.USERS_R)
    @GetMapping
    public Flux<User> getAll(@RequestParam(required = false) String name,
                             @RequestParam(required = false) String username,
                             @RequestParam(defaultValue = "false") boolean includeExternal,
                             @RequestParam(required = false) Integer limit,
                             @RequestParam(required = false) Integer offset) {
        return ReactiveAdapter.toFlux(() -> userRestService.getAll(name, username, includeExternal, limit, offset));
    }

    @SecurityRequirement(name = "bearerAuth")
    @PreAuthorize(SecurityConfiguration.USERS_R)
    @GetMapping("/{id}")
    public Mono<User> getUser(@PathVariable Long id) {
        return ReactiveAdapter.toMono(() -> userRestService.getUser(id));
    }

    /**
     * AuthServiceTest expects users created here to get ids of at least 2147483648, and a repeated
     * username to answer 422 with the key auth.user.username_exists.
     */
    @SecurityRequirement(name = "bearerAuth")
    @PreAuthorize(SecurityConfiguration.USERS_W)
    @PostMapping
    public Mono<User> createUser(@RequestBody User user) {
        return ReactiveAdapter.toMono(() -> userRestService.createUser(user));
    }

    /**
     * Reads through RoleService rather than UserRestService, and needs only USERS_R.
     */
    @SecurityRequirement(name = "bearerAuth")
    @PreAuthorize(SecurityConfiguration.USERS_R)
    @GetMapping("/{id}/roles")
    public Flux<Role> getRoles(@PathVariable Long id) {
        return ReactiveAdapter.toFlux(() -> roleService.getByUserId(id));
    }

    /**
     * The body is a JSON array of role ids, for example [5].
     */
    @SecurityRequirement(name = "bearerAuth")
    @PreAuthorize(SecurityConfiguration.USERS_W)
    @PostMapping("/{id}/roles")
    public Mono<Void> assignRoles(@PathVariable Long id, @RequestBody List<Long> roleIds) {
        return ReactiveAdapter.toMono(() -> userRestService.assignRoles(id, roleIds));
    }

    /**
     * Role ids come as a repeated query parameter, for example ?roleId=-1&roleId=5. Taking role -1
     * from its last holder answers 422 with the key auth.role.last_admin.
     */
    @SecurityRequirement(name = "bearerAuth")
    @PreAuthorize(SecurityConfiguration.USERS_W)
    @DeleteMapping("/{id}/roles")
    public Mono<Void> unassignRoles(@PathVariable Long id, @RequestParam("roleId") List<Long> roleIds) {
        return ReactiveAdapter.toMono(() -> userRestService.unassignRoles(id, roleIds));
    }

    /**
     * The body is the root of a permission tree: name, read, write and children. AuthServiceTest
     * shows that after this call the user's earlier token is refused with 401.
     */
    @SecurityRequirement(name = "bearerAuth")
    @PreAuthorize(SecurityConfiguration.USERS_W)
    @PutMapping("/{id}/permissions")
    public Mono<Void> updatePermissions(@PathVariable Long id, @RequestBody Permission permission) {
        return ReactiveAdapter.toMono(() -> userRestService.updatePermissions(id, permission));
    }

    @SecurityRequirement(name = "bearerAuth")
    @PreAuthorize(SecurityConfiguration.USERS_W)
    @DeleteMapping("/{id}/permissions")
    public Mono<Void> deletePermissions(@PathVariable Long id) {
        return ReactiveAdapter.toMono(() -> userRestService.deletePermissions(id));
    }

    @SecurityRequirement(name = "bearerAuth")
    @PreAuthorize(SecurityConfiguration.USERS_R)
    @GetMapping("/{id}/remote-permissions")
    public Flux<RemotePermissionsRestService.DeploymentPermissions> getRemotePermissions(@PathVariable Long id) {
        return ReactiveAdapter.toFlux(() -> remotePermissionsRestService.get(id));
    }

    /**
     * The body is a list of {deploymentId, permissions}. AuthServiceTest shows that the user's
     * current token then answers 401, and that a fresh login lists the deployment ids, for example
     * ["site-2"], under deployments.
     */
    @SecurityRequirement(name = "bearerAuth")
    @PreAuthorize(SecurityConfiguration.USERS_W)
    @PostMapping("/{id}/remote-permissions")
    public Mono<Void> setRemotePermissions(@PathVariable Long id,
                                           @RequestBody List<RemotePermissionsRestService.DeploymentPermissions> permissions) {
        return ReactiveAdapter.toMono(() -> remotePermissionsRestService.post(id, permissions));
    }
}
