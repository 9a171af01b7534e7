package com.dralevel.proxy.impl.acs.enums;

import java.util.Arrays;

/**
 * Database servers the proxy works with, as named in the credentials sphinxd hands out (field {@code dbType})
 * and in {@code datasource.database.type}: the server embedded in sphinxd (MySQL), an outside MySQL/MariaDB
 * server and PostgreSQL.
 */
public enum DbType {
    /**
     * The internal and outside MySQL servers share the same driver and dialect; they differ only
     * in name.
     */
    DBSERVERTYPE_INTERNAL("com.mysql.cj.jdbc.Driver", "org.hibernate.dialect.MySQL57Dialect"),
    DBSERVERTYPE_MYSQL("com.mysql.cj.jdbc.Driver", "org.hibernate.dialect.MySQL57Dialect"),
    DBSERVERTYPE_POSTGRES("org.postgresql.Driver", "org.hibernate.dialect.PostgreSQL10Dialect");

    private final String driver;

    private final String dialect;

    DbType(String driver, String dialect) {
        this.driver = driver;
        this.dialect = dialect;
    }

    /**
     * @return class name of the JDBC driver
     */
    public String getDriver() {
        return driver;
    }

    /**
     * @return class name of the Hibernate dialect
     */
    public String getDialect() {
        return dialect;
    }

    /**
     * @param value - name of a type, case-insensitive
     * @return the type, null for a server type the proxy doesn't support
     */
    public static DbType fromString(String value) {
        // The name is trimmed and compared ignoring case. A null or unsupported value gives null
        // rather than throwing, so callers must check for it.
        return Arrays.stream(values())
                .filter(type -> type.name().equalsIgnoreCase(value == null ? null : value.trim()))
                .findFirst()
                .orElse(null);
    }
}
