/*
 * Chooses the CDC configuration subclass from the connection's server type.
 */
package com.dralevel.proxy.impl.acs.cdc.configuration;

import com.dralevel.proxy.impl.acs.cdc.CdcDatabase;
import com.dralevel.proxy.impl.acs.service.dto.DbConnection;

import java.util.List;
import java.util.stream.Collectors;

public class CDCConfigurationFactory {
    public static CDCConfiguration get(DbConnection dbConnection, List<CdcDatabase> databases) {
        return switch (dbConnection.getType()) {
            // For PostgreSQL, every configured database entry is renamed with withName to the
            // connection's own database. MySQL and the internal type use the list as given. Any
            // other type throws.
            case DBSERVERTYPE_POSTGRES -> {
                List<CdcDatabase> newDatabases = databases.stream()
                        .map(db -> db.withName(dbConnection.getDatabase()))
                        .collect(Collectors.toList());
                yield new PostgreSQLConfiguration(dbConnection, newDatabases);
            }
            case DBSERVERTYPE_MYSQL, DBSERVERTYPE_INTERNAL -> new MySQLConfiguration(dbConnection, databases);
            default -> throw new RuntimeException("Unsupported db type");
        };
    }
}
