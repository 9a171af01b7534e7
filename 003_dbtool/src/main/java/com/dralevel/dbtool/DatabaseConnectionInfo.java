/*
 * Carries one run's target service and database connection settings from the command line to the
 * migration runners.
 */
package com.dralevel.dbtool;

public record DatabaseConnectionInfo(Service service, String dbName, DbType dbType, String host, Integer port,
                                     String username, String password) {
}
