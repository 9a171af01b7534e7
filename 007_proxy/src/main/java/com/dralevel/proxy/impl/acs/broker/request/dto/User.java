package com.dralevel.proxy.impl.acs.broker.request.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * An operator as the authentication service reads it (its {@code service.dto.User}): the password is sent
 * (encrypted) so that the authentication service can check it.
 */
@Data
@Builder
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class User {

    private final Long id;

    private final String username;

    /**
     * A null field is left out of the JSON, so an unset password is not sent at all.
     */
    private final String password;

    private final String name;

    private final String email;

    private final AdditionalData additionalInfo;

    private final Boolean isExternal;

}
