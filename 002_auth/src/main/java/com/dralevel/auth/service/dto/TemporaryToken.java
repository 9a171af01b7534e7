package com.dralevel.auth.service.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * One-time token issued by the access-control system that a user logs in with instead of his credentials.
 */
@Getter
@EqualsAndHashCode
@ToString
public class TemporaryToken {

    private final String token;

    /**
     * The field is final, so Jackson builds the object through this constructor from {"token":
     * ...}. A missing token comes in as null.
     */
    @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
    public TemporaryToken(@JsonProperty("token") String token) {
        this.token = token;
    }
}
