/*
 * Carries a user account between JSON and the service. Jackson reads it only through
 * UserDeserializer, and when writing it leaves out null fields and the password. Identity rests on
 * username alone, and toString also leaves the password out. Every field is fixed at construction;
 * a different deployments set needs the Lombok-made withDeployments, which returns a new User with
 * the other fields unchanged.
 */
package com.dralevel.auth.service.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.auth.service.dto.deserialization.UserDeserializer;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.With;

import java.util.Objects;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(using = UserDeserializer.class)
@Getter
@AllArgsConstructor
public class User {

    /**
     * May be null; the deserializer leaves it null when the JSON has no id or an explicit null.
     */
    private final Long id;

    @JsonProperty(required = true)
    @JsonPropertyDescription("Unique User's login")
    private final String username;

    @JsonProperty(required = true)
    private final String name;

    @JsonProperty(required = true)
    private final String email;

    @JsonPropertyDescription("Contains some additional information about a user. For example, 'locale'")
    private final JsonNode additionalInfo;

    /**
     * Never written to JSON, yet the deserializer still reads it, using an empty string when it is
     * absent.
     */
    @JsonIgnore
    private final String password;

    @JsonProperty(required = true)
    @JsonPropertyDescription("Contains set of roles assigned to User. If set is empty then User doesn't have any permissions")
    private final Set<Long> rolesIds;

    /**
     * Boxed, so a directly built User may hold null here, while the deserializer always supplies
     * true or false.
     */
    private final Boolean isExternal;

    @With
    private final Set<String> deployments;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        User user = (User) o;
        // Only usernames are compared, so users with different ids but the same username are
        // equal; this side's username must not be null.
        return username.equals(user.username);
    }

    @Override
    public int hashCode() {
        // Hashes the username only, consistent with equals, so users with the same username
        // collide in hash-based sets and maps.
        return Objects.hash(username);
    }

    // The password is left out on purpose
    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", username='" + username + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", additionalInfo=" + additionalInfo +
                ", rolesIds=" + rolesIds +
                ", isExternal=" + isExternal +
                ", deployments=" + deployments +
                '}';
    }

}
