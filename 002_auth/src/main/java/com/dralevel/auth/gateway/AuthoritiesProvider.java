package com.dralevel.auth.gateway;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.auth.model.entities.RoleDO;
import com.dralevel.auth.model.entities.UserDO;
import com.dralevel.auth.model.repositories.UserRepository;
import com.dralevel.common.entities.Permission;
import com.dralevel.common.json.mapper.JsonHelper;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Getter;
import lombok.ToString;

import org.springframework.stereotype.Component;

/**
 * Gives the permissions of the user an access token belongs to: the permissions of his roles and the permissions
 * given to him personally (the {@code permissions} entry of his additional info).
 */
@Component
public class AuthoritiesProvider {

    private final UserRepository userRepository;

    public AuthoritiesProvider(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * @param tokenId - id of an access token
     * @return the owner of the token and his permissions, empty when the owner is unknown
     */
    public Optional<UserPermissions> resolvePermissionsByTokenId(Long tokenId) {
        // Also empty when no user holds the token; the caller decides what to answer.
        return userRepository.findByTokenId(tokenId)
                .map(AuthoritiesProvider::permissionsOf);
    }

    private static UserPermissions permissionsOf(UserDO user) {
        // One permission tree per role; a role without permissions yields null, dropped below.
        Stream<JsonNode> rolePermissions = user.getRoles().stream()
                .map(RoleDO::getPermissions);
        // No additional info gives no personal entry; info without "permissions" gives null, also
        // dropped.
        Stream<JsonNode> personalPermissions = Stream.ofNullable(user.getAdditionalInfo())
                .map(info -> info.get("permissions"));
        // Both Java null and JSON null are dropped; duplicates across roles are kept here.
        // convertValue throws IllegalArgumentException when a tree does not fit Permission.
        List<Permission> permissions = Stream.concat(rolePermissions, personalPermissions)
                .filter(Objects::nonNull)
                .filter(Predicate.not(JsonNode::isNull))
                .map(json -> JsonHelper.MAPPER.convertValue(json, Permission.class))
                .collect(Collectors.toList());
        return new UserPermissions(user.getId(), user.getUsername(), permissions);
    }

    /**
     * A user and the permissions he has.
     */
    @Getter
    @ToString
    public static class UserPermissions {

        private final Long userId;

        private final String username;

        private final List<Permission> permissions;

        public UserPermissions(Long userId, String username, List<Permission> permissions) {
            this.userId = userId;
            this.username = username;
            this.permissions = permissions;
        }
    }
}
