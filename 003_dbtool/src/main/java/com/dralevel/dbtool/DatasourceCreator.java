/*
 * Turns a connection record into a JDBC DataSource for the chosen database type. The result is
 * configured but not yet connected, so bad hosts or credentials surface only when a caller asks it
 * for a connection.
 */
package com.dralevel.dbtool;

import java.sql.SQLException;

import javax.sql.DataSource;

import org.mariadb.jdbc.MariaDbDataSource;
import org.postgresql.ds.PGSimpleDataSource;

public class DatasourceCreator {
    public static DataSource createDatasource(DatabaseConnectionInfo databaseConnectionInfo) throws SQLException {
        final DataSource dataSource;
        switch (databaseConnectionInfo.dbType()) {
            case MYSQL -> {
                MariaDbDataSource ds = new MariaDbDataSource();
                ds.setUrl(String.format("jdbc:mariadb://%s:%s/%s",
                        databaseConnectionInfo.host(),
                        databaseConnectionInfo.port(),
                        databaseConnectionInfo.dbName()));
                ds.setUser(databaseConnectionInfo.username());
                ds.setPassword(databaseConnectionInfo.password());
                dataSource = ds;
            }
            case POSTGRES -> {
                PGSimpleDataSource ds = new PGSimpleDataSource();
                ds.setUrl(String.format("jdbc:postgresql://%s:%s/%s",
                        databaseConnectionInfo.host(),
                        databaseConnectionInfo.port(),
                        databaseConnectionInfo.dbName()));
                ds.setUser(databaseConnectionInfo.username());
                ds.setPassword(databaseConnectionInfo.password());
                dataSource = ds;
            }
            // Reached only for a DbType constant handled by neither branch above.
            default -> throw new IncompatibleClassChangeError();
        }
        return dataSource;
    }
}
