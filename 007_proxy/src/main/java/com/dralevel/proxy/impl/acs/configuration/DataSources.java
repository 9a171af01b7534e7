/*
 * Builds Hikari connection pools from a DbConnection and a pool configuration. It copies only the
 * pool settings that are set, points the pool at the database's driver and JDBC URL, and, unless
 * noDDL is true, runs the connection's classpath SQL scripts against the new pool in list order.
 */
package com.dralevel.proxy.impl.acs.configuration;

import com.dralevel.common.database.config.ConnectionPoolConfig;
import com.dralevel.proxy.impl.acs.service.dto.DbConnection;
import com.dralevel.proxy.impl.acs.util.PersistenceUtils;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.util.List;
import java.util.Optional;

import javax.sql.DataSource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

@Slf4j
public class DataSources {

    /**
     * Has only static members and cannot be instantiated.
     */
    private DataSources() {
    }

    public static DataSource hikari(DbConnection dbConnection, ConnectionPoolConfig poolConfig, boolean noDDL) {
        log.info("Connection pool configuration: {}. Unspecified (null) properties will fallback to Hikari's defaults." +
                        " Database type: {}, database name: {}",
                poolConfig, dbConnection.getType(), dbConnection.getDatabase());
        // The pool settings are applied first; driver, URL and credentials are then added from the
        // connection.
        HikariConfig hikariConfig = toHikariConfig(poolConfig);
        hikariConfig.setDriverClassName(dbConnection.getType().getDriver());
        hikariConfig.setJdbcUrl(PersistenceUtils.getJdbcUrl(dbConnection));
        hikariConfig.setUsername(dbConnection.getUser());
        hikariConfig.setPassword(dbConnection.getPassword());

        DataSource dataSource;
        // Constructing HikariDataSource from a config starts the pool immediately, so a bad URL or
        // credentials can fail here before any script runs.
        dataSource = new HikariDataSource(hikariConfig);
        // The scripts need a working DataSource, so they run only after the pool exists; with
        // noDDL true the database is used as is.
        if (!noDDL) {
            execScripts(dbConnection.getScripts(), dataSource);
        } else {
            log.info("No DDL mode enabled, skipping scripts execution");
        }

        return dataSource;
    }

    private static HikariConfig toHikariConfig(ConnectionPoolConfig poolConfig) {
        HikariConfig hikariConfig = new HikariConfig();
        // Each setting is copied only when non-null, so a pool config with, say, only
        // maximumPoolSize set keeps Hikari's defaults for every other setting.
        Optional.ofNullable(poolConfig.getConnectionTimeout()).ifPresent(hikariConfig::setConnectionTimeout);
        Optional.ofNullable(poolConfig.getIdleTimeout()).ifPresent(hikariConfig::setIdleTimeout);
        Optional.ofNullable(poolConfig.getMinimumIdle()).ifPresent(hikariConfig::setMinimumIdle);
        Optional.ofNullable(poolConfig.getMaximumPoolSize()).ifPresent(hikariConfig::setMaximumPoolSize);
        Optional.ofNullable(poolConfig.getMaxLifeTime()).ifPresent(hikariConfig::setMaxLifetime);
        Optional.ofNullable(poolConfig.getName()).ifPresent(hikariConfig::setPoolName);
        return hikariConfig;
    }

    private static void execScripts(List<DbConnection.DbScript> scripts, DataSource dataSource) {
        // A null script list runs nothing. Otherwise each script runs in list order, and a failing
        // script throws from DatabasePopulatorUtils.execute and stops the rest.
        Optional.ofNullable(scripts)
                .stream()
                .flatMap(List::stream)
                .forEach(script -> {
                    Resource initData = new ClassPathResource(script.getPath());
                    ResourceDatabasePopulator databasePopulator = new ResourceDatabasePopulator(initData);
                    // Each script sets its own statement delimiter, so scripts that contain
                    // semicolons inside procedure bodies can use a different separator.
                    databasePopulator.setSeparator(script.getDelimiter());
                    DatabasePopulatorUtils.execute(databasePopulator, dataSource);
                });
    }
}
