/*
 * Serves the signed-in user's own profile reactively. Each method takes the current user's id or
 * username from ReactiveCurrentUser and runs the blocking service calls through ReactiveAdapter.
 * Because that work starts inside flatMap, nothing runs when ReactiveCurrentUser emits no value.
 */
package com.dralevel.auth.web.controllers;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.auth.service.RemotePermissionsService;
import com.dralevel.auth.service.RoleService;
import com.dralevel.auth.service.UserProfileService;
import com.dralevel.auth.service.UserService;
import com.dralevel.auth.service.dto.SimpleValue;
import com.dralevel.auth.service.dto.User;
import com.dralevel.auth.web.ReactiveAdapter;
import com.dralevel.common.entities.Permission;
import com.dralevel.common.entities.Role;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.security.authentication.spring.ReactiveCurrentUser;

import java.util.Map;

import org.springframework.stereotype.Service;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@Service
public class UserProfileRestService {

    private final UserService userService;
    private final UserProfileService userProfileService;
    private final RoleService roleService;
    private final RemotePermissionsService remotePermissionsService;

    public UserProfileRestService(UserService userService, UserProfileService userProfileService, RoleService roleService, RemotePermissionsService remotePermissionsService) {
        this.userService = userService;
        this.userProfileService = userProfileService;
        this.roleService = roleService;
        this.remotePermissionsService = remotePermissionsService;
    }

    public Mono<User> getCurrentUser() {
        return ReactiveCurrentUser.id()
                .flatMap(id -> ReactiveAdapter.toMono(() -> {
                    User user = userService.getById(id);
                    final Map<String, Permission> remotePermissions = remotePermissionsService.permissionsForUser(user.getId());
                    if (!remotePermissions.isEmpty()) {
                        user = user.withDeployments(remotePermissions.keySet());
                    }
                    return user;
                }));
    }

    public Flux<Role> getCurrentUserRoles() {
        return ReactiveCurrentUser.username()
                .flatMapMany(username -> ReactiveAdapter.toFlux(() -> roleService.getByUsername(username)));
    }

    public Mono<Void> changeLocale(SimpleValue<String> simpleValue) {
        return ReactiveCurrentUser.id()
                .flatMap(id -> ReactiveAdapter.toMono(() -> {
                    userProfileService.changeLocale(id, simpleValue);
                }));
    }

    public Mono<Void> changeSettings(String body) {
        return ReactiveCurrentUser.id()
                .flatMap(id -> ReactiveAdapter.toMono(() -> {
                    // The raw body is parsed inside the blocking task, so malformed JSON surfaces
                    // as an error signal of the returned Mono instead of being thrown to the
                    // caller.
                    JsonNode settings = JsonHelper.MAPPER.readTree(body);
                    userProfileService.changeSettings(id, settings);
                }));

    }

    public Mono<Void> changeDashboards(String body) {
        return ReactiveCurrentUser.id()
                .flatMap(id -> ReactiveAdapter.toMono(() -> {
                    // Follows the same flow as changeSettings, with the parsed tree stored as the
                    // user's dashboards.
                    JsonNode dashboards = JsonHelper.MAPPER.readTree(body);
                    userProfileService.changeDashboards(id, dashboards);
                }));
    }
}
