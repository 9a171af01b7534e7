/*
 * Lists the supported database kinds, each tied to its script subfolder name.
 */
package com.dralevel.dbtool;

public enum DbType {
    MYSQL("mariadb"),
    POSTGRES("postgresql");
    public final String folderName;

    DbType(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Matching ignores case, so "mysql" gives MYSQL; any other name makes valueOf throw
     * IllegalArgumentException.
     */
    public static DbType fromName(String name) {
        return DbType.valueOf(name.toUpperCase());
    }
}
