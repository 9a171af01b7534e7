/*
 * Holds the credentials of a database server as an immutable value. Lombok supplies getters, a
 * builder and an all-args constructor, and JSON input is read by a custom deserializer instead of
 * by matching field names.
 */
package com.dralevel.proxy.impl.acs.service.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.proxy.impl.acs.enums.DbType;
import com.dralevel.proxy.impl.acs.service.dto.deserialization.DbCredentialsDeserializer;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

/**
 * Credentials of the database server as sphinxd hands them out (or as given in the settings).
 */
@Data
@Builder
@AllArgsConstructor
@JsonDeserialize(using = DbCredentialsDeserializer.class)
public class DbCredentials {

    private final String host;

    /**
     * Kept as text rather than a number, so any port check or conversion happens wherever this
     * value is used.
     */
    private final String port;

    private final String login;

    /**
     * Left out of the generated toString, so printing or logging these credentials does not show
     * the password.
     */
    @ToString.Exclude
    private final String password;

    private final DbType dbType;

    private final String dbVer;

    private final String authType;

    private final String instance;

    private final String database;

    private final String connectionType;

    private final String sphinxVersion;

}
