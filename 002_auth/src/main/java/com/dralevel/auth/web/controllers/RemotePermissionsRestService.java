/*
 * Sets and lists a user's per-deployment permissions. post stores one Permission per deploymentId
 * and then asks AccessTokenService to revoke the tokens owned by that user. get returns the stored
 * map as a list of DeploymentPermissions. Both methods first look the user up by id.
 */
package com.dralevel.auth.web.controllers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dralevel.auth.service.AccessTokenService;
import com.dralevel.auth.service.RemotePermissionsService;
import com.dralevel.auth.service.UserService;
import com.dralevel.auth.service.dto.User;
import com.dralevel.auth.service.dto.filter.AccessTokenFilter;
import com.dralevel.common.entities.Permission;
import com.dralevel.common.exception.ObjectNotFoundException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class RemotePermissionsRestService {

    private static final Logger log = LoggerFactory.getLogger(RemotePermissionsRestService.class);

    private final RemotePermissionsService remotePermissionsService;
    private final AccessTokenService accessTokenService;
    private final UserService userService;

    public RemotePermissionsRestService(RemotePermissionsService remotePermissionsService,
                                        AccessTokenService accessTokenService,
                                        UserService userService) {
        this.remotePermissionsService = remotePermissionsService;
        this.accessTokenService = accessTokenService;
        this.userService = userService;
    }

    public void post(Long userId, List<DeploymentPermissions> permissions) throws ObjectNotFoundException {
        // The lookup comes first because the user's username is needed for the token revocation
        // afterwards.
        final User user = userService.getById(userId);
        // Collectors.toMap throws IllegalStateException when two entries share a deploymentId and
        // NullPointerException when a permissions value is null. Both happen before updateForUser
        // runs, so nothing is stored in those cases.
        final Map<String, Permission> map = permissions.stream()
                .collect(Collectors.toMap(DeploymentPermissions::getDeploymentId, DeploymentPermissions::getPermissions));
        remotePermissionsService.updateForUser(userId, map);

        // Revocation runs only after the update, and the filter contains the single owner
        // username.
        accessTokenService.revoke(AccessTokenFilter.builder()
                .owners(Collections.singleton(user.getUsername()))
                .build());
    }

    public List<DeploymentPermissions> get(Long userId) throws ObjectNotFoundException {
        final User user = userService.getById(userId);
        // The list order follows the iteration order of the map returned by permissionsForUser.
        return remotePermissionsService.permissionsForUser(user.getId()).entrySet().stream()
                .map(entry -> new DeploymentPermissions(entry.getKey(), entry.getValue()))
                .collect(Collectors.toList());
    }

    /**
     * Serves as the request and response element that pairs one deployment id with its Permission.
     * Jackson builds it through the annotated constructor and ignores unknown JSON properties.
     */
    @Getter
    @EqualsAndHashCode
    @ToString
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DeploymentPermissions {
        private final String deploymentId;
        private final Permission permissions;

        @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
        public DeploymentPermissions(@JsonProperty("deploymentId") String deploymentId,
                                     @JsonProperty("permissions") Permission permissions) {
            this.deploymentId = deploymentId;
            this.permissions = permissions;
        }
    }

}
