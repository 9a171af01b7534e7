/*
 * Four result states, each holding a fixed integer code from 0 to 3 in the public code field.
 */
package com.dralevel.dbtool.api;

public enum ServiceMigrationState {
    OK(0),
    MIGRATION_REQUIRED(1),
    DB_VERSION_TOO_HIGH(2),
    ERROR(3);

    public final int code;

    private ServiceMigrationState(int code) {
        this.code = code;
    }
}
