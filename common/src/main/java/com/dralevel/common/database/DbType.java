package com.dralevel.common.database;

import java.util.Arrays;

/**
 * Database servers the services work with (property "datasource.type")
 */
public enum DbType {
    /**
     * Arguments: driver, Hibernate dialect, JDBC prefix, default port, and the alias that
     * fromString also accepts.
     */
    POSTGRES("org.postgresql.Driver", "org.hibernate.dialect.PostgreSQL10Dialect", "jdbc:postgresql", 5432, "postgresql"),
    MARIADB("org.mariadb.jdbc.Driver", "org.hibernate.dialect.MariaDB103Dialect", "jdbc:mariadb", 3306, "mysql");

    private final String driver;
    private final String dialect;
    private final String jdbcPrefix;
    private final int defaultPort;
    private final String alias;

    DbType(String driver, String dialect, String jdbcPrefix, int defaultPort, String alias) {
        this.driver = driver;
        this.dialect = dialect;
        this.jdbcPrefix = jdbcPrefix;
        this.defaultPort = defaultPort;
        this.alias = alias;
    }

    /**
     * @param type - "postgres" / "postgresql" or "mariadb" / "mysql", case-insensitive
     * @return the type
     * @throws IllegalArgumentException for another name
     */
    public static DbType fromString(String type) {
        // Trims first, so " MySQL " gives MARIADB. A null type throws NullPointerException, not
        // IllegalArgumentException.
        String name = type.trim();
        return Arrays.stream(values())
                .filter(value -> value.name().equalsIgnoreCase(name) || value.alias.equalsIgnoreCase(name))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unsupported database type: " + type));
    }

    /**
     * @return JDBC driver class
     */
    public String getDriver() {
        return driver;
    }

    /**
     * @return Hibernate dialect class
     */
    public String getDialect() {
        return dialect;
    }

    public int getDefaultPort() {
        return defaultPort;
    }

    /**
     * @return JDBC URL of a database of the server
     */
    public String jdbcUrl(String host, int port, String database) {
        return jdbcPrefix + "://" + host + ":" + port + "/" + (database == null ? "" : database);
    }
}
