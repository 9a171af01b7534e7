/*
 * Declares two operations, migrate and check, each returning a ServiceMigrationState.
 */
package com.dralevel.dbtool.api;

public interface ServiceMigration {
    ServiceMigrationState migrate();

    ServiceMigrationState check();
}
