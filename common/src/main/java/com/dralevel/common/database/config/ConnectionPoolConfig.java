/*
 * Holds the optional pool settings read from the properties under one prefix;
 * Database.openDataSource copies each non-null one to Hikari and leaves the rest at the pool's
 * defaults.
 */
package com.dralevel.common.database.config;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

import org.springframework.core.env.Environment;

/**
 * Settings of a database connection pool (properties "datasource.connection-pool.*");
 * a missing (null) setting leaves the pool's default
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@With
public class ConnectionPoolConfig {

    /**
     * Property keys are this prefix plus a key, e.g. "datasource.connection-pool.max-pool-size".
     */
    public static final String PREFIX = "datasource.connection-pool.";

    private Long connectionTimeout;
    private Long idleTimeout;
    private Integer minimumIdle;
    private Integer maximumPoolSize;
    private Long maxLifeTime;
    private String name;

    /**
     * An absent property gives null. The keys max-pool-size and max-lifetime fill the fields
     * maximumPoolSize and maxLifeTime.
     */
    public static ConnectionPoolConfig fromEnvironment(Environment environment) {
        return ConnectionPoolConfig.builder()
                .connectionTimeout(environment.getProperty(PREFIX + "connection-timeout", Long.class))
                .idleTimeout(environment.getProperty(PREFIX + "idle-timeout", Long.class))
                .minimumIdle(environment.getProperty(PREFIX + "minimum-idle", Integer.class))
                .maximumPoolSize(environment.getProperty(PREFIX + "max-pool-size", Integer.class))
                .maxLifeTime(environment.getProperty(PREFIX + "max-lifetime", Long.class))
                .name(environment.getProperty(PREFIX + "name"))
                .build();
    }
}
