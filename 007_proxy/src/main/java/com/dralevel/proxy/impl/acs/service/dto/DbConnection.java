package com.dralevel.proxy.impl.acs.service.dto;

import com.dralevel.proxy.impl.acs.enums.DbType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Connection to one database (main or log) with the scripts that prepare it.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DbConnection {

    private String database;

    private String host;

    private int port;

    private String user;

    /**
     * Left out of toString so that logging a connection does not print the password.
     */
    @ToString.Exclude
    private String password;

    private int version;

    /**
     * Null when built with the no-argument constructor or when the builder is not given scripts.
     */
    private List<DbScript> scripts;

    private DbType type;

    /**
     * A SQL script of the class path and the separator of its statements.
     */
    @Data
    @AllArgsConstructor
    public static class DbScript {

        private static final String DEFAULT_DELIMITER = ";";

        private final String path;

        private final String delimiter;

        /**
         * Uses ";" as the statement separator when none is given.
         */
        public DbScript(String path) {
            this(path, DEFAULT_DELIMITER);
        }
    }
}
