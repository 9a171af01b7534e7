package com.dralevel.auth.service.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Public key the services verify inner JWTs with, as sent over the broker: the key id and the Base64 encoded
 * X.509 (DER) key.
 */
@Getter
@EqualsAndHashCode
@ToString
public class TypedPublicKey {

    private final String kid;

    private final String key;

    /**
     * Both fields are read from JSON by name through this constructor. Either one, if missing,
     * comes in as null.
     */
    @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
    public TypedPublicKey(@JsonProperty("kid") String kid,
                          @JsonProperty("key") String key) {
        this.kid = kid;
        this.key = key;
    }
}
