/*
 * Reads a service's database settings from the Spring environment, turns them into JDBC URLs
 * through DbType, can create the database on its server, and opens a Hikari connection pool to it.
 * The pool's URL names the database itself, so a service that relies on the database being created
 * must call create() before openDataSource(). All settings are final and fixed at construction.
 */
package com.dralevel.common.database;

import com.dralevel.common.database.config.ConnectionPoolConfig;
import com.dralevel.common.security.utils.PasswordUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Optional;

import javax.sql.DataSource;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;

/**
 * The database of a service, as configured by the properties:
 * <ul>
 *     <li>datasource.type - postgres or mariadb</li>
 *     <li>datasource.host (default localhost), datasource.port (default port of the server type)</li>
 *     <li>datasource.database - name of the database</li>
 *     <li>datasource.user, datasource.password (encrypted by PasswordUtils when it starts with "$")</li>
 *     <li>datasource.noDDL - true: the database is never created by the service</li>
 *     <li>datasource.connection-pool.* - see {@link ConnectionPoolConfig}</li>
 * </ul>
 */
public class Database {

    private static final Logger LOGGER = LoggerFactory.getLogger(Database.class);

    private final DbType type;
    private final String host;
    private final int port;
    private final String name;
    private final String user;
    private final String password;
    /**
     * When true, create() returns before touching the server.
     */
    private final boolean noDDL;
    /**
     * Must not be null when openDataSource() runs, which reads every setting from it; its null
     * settings leave Hikari's defaults.
     */
    private final ConnectionPoolConfig poolConfig;

    public Database(DbType type, String host, int port, String name, String user, String password, boolean noDDL,
                    ConnectionPoolConfig poolConfig) {
        this.type = type;
        this.host = host;
        this.port = port;
        this.name = name;
        this.user = user;
        this.password = password;
        this.noDDL = noDDL;
        this.poolConfig = poolConfig;
    }

    /**
     * The type is parsed first because the default port depends on it: with type "mysql" and no
     * datasource.port the port is 3306. A missing datasource.type or datasource.database makes
     * getRequiredProperty throw.
     */
    public static Database fromEnvironment(Environment environment) {
        DbType type = DbType.fromString(environment.getRequiredProperty("datasource.type"));
        // A password starting with "$" is replaced by PasswordUtils.decrypt's result as a String;
        // any other value is used as is, and an absent one stays null.
        String password = Optional.ofNullable(environment.getProperty("datasource.password"))
                .map(p -> p.startsWith("$") ? String.valueOf(PasswordUtils.decrypt(p)) : p)
                .orElse(null);
        return new Database(
                type,
                environment.getProperty("datasource.host", "localhost"),
                environment.getProperty("datasource.port", Integer.class, type.getDefaultPort()),
                environment.getRequiredProperty("datasource.database"),
                environment.getProperty("datasource.user"),
                password,
                environment.getProperty("datasource.noDDL", Boolean.class, false),
                ConnectionPoolConfig.fromEnvironment(environment));
    }

    public DbType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getJdbcUrl() {
        return type.jdbcUrl(host, port, name);
    }

    /**
     * Creates the database on the server when it does not exist yet (not in noDDL mode)
     */
    public void create() {
        if (noDDL) {
            LOGGER.info("No DDL mode: database {} is not created", name);
            return;
        }
        // Connects to the server rather than to the target database, which may not exist yet:
        // PostgreSQL through its "postgres" database, MariaDB with no database, so the URL ends in
        // "/".
        String serverUrl = type.jdbcUrl(host, port, type == DbType.POSTGRES ? "postgres" : null);
        try (Connection connection = DriverManager.getConnection(serverUrl, user, password)) {
            // An existing database is left alone, so repeated calls run no DDL.
            if (exists(connection)) {
                return;
            }
            try (Statement statement = connection.createStatement()) {
                // The name is quoted and concatenated because CREATE DATABASE can't take it as a
                // bound parameter.
                statement.executeUpdate("CREATE DATABASE " + quote(name));
            }
            LOGGER.info("Database {} created", name);
        } catch (SQLException e) {
            // Any SQL failure, including a failed connection, surfaces as an unchecked exception
            // naming the database and server URL.
            throw new IllegalStateException("Cannot create database " + name + " at " + serverUrl, e);
        }
    }

    /**
     * @return pool of connections to the database
     */
    public DataSource openDataSource() {
        HikariConfig config = new HikariConfig();
        config.setDriverClassName(type.getDriver());
        config.setJdbcUrl(getJdbcUrl());
        config.setUsername(user);
        config.setPassword(password);
        // Each pool setting is copied only when configured, so Hikari keeps its own default for
        // the others.
        Optional.ofNullable(poolConfig.getConnectionTimeout()).ifPresent(config::setConnectionTimeout);
        Optional.ofNullable(poolConfig.getIdleTimeout()).ifPresent(config::setIdleTimeout);
        Optional.ofNullable(poolConfig.getMinimumIdle()).ifPresent(config::setMinimumIdle);
        Optional.ofNullable(poolConfig.getMaximumPoolSize()).ifPresent(config::setMaximumPoolSize);
        Optional.ofNullable(poolConfig.getMaxLifeTime()).ifPresent(config::setMaxLifetime);
        Optional.ofNullable(poolConfig.getName()).ifPresent(config::setPoolName);
        LOGGER.info("Opening connection pool to {} ({}), pool settings: {}", getJdbcUrl(), type, poolConfig);
        // Every call builds a new pool; the caller owns it and must close it.
        return new HikariDataSource(config);
    }

    /**
     * PostgreSQL lists databases in pg_database, MariaDB lists them as schemas; the name is bound
     * as a parameter and any returned row means it exists.
     */
    private boolean exists(Connection connection) throws SQLException {
        String query = type == DbType.POSTGRES
                ? "SELECT 1 FROM pg_database WHERE datname = ?"
                : "SELECT 1 FROM information_schema.schemata WHERE schema_name = ?";
        try (PreparedStatement statement = connection.prepareStatement(query)) {
            statement.setString(1, name);
            try (ResultSet resultSet = statement.executeQuery()) {
                return resultSet.next();
            }
        }
    }

    /**
     * Doubles the quote character inside the name, so my"db becomes "my""db" on PostgreSQL and
     * my`db becomes `my``db` on MariaDB.
     */
    private String quote(String identifier) {
        return type == DbType.POSTGRES
                ? "\"" + identifier.replace("\"", "\"\"") + "\""
                : "`" + identifier.replace("`", "``") + "`";
    }
}
