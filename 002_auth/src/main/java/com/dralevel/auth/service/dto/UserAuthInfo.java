package com.dralevel.auth.service.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Credentials a user logs in with.
 */
@Getter
@EqualsAndHashCode
public class UserAuthInfo {

    private final String username;

    /**
     * Takes part in equals and hashCode, but is kept out of toString below.
     */
    private final String password;

    @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
    public UserAuthInfo(@JsonProperty("username") String username,
                        @JsonProperty("password") String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * @return the secret the user proves his identity with (the password)
     */
    @JsonIgnore
    public String getCredential() {
        return password;
    }

    // The password is left out on purpose
    @Override
    public String toString() {
        return "UserAuthInfo{username='" + username + "'}";
    }
}
