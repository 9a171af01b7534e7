/*
 * Supplies the PostgreSQL connector settings using the pgoutput logical decoding plugin. Its
 * offset and history files sit under ../dat/pg, relative to the working directory.
 */
package com.dralevel.proxy.impl.acs.cdc.configuration;

import com.dralevel.proxy.impl.acs.cdc.CdcDatabase;
import com.dralevel.proxy.impl.acs.service.dto.DbConnection;

import io.debezium.config.Configuration;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

public final class PostgreSQLConfiguration extends CDCConfiguration {
    private static final String OFFSET_STORAGE_FILE_PATH = "../dat/pg/offsets.dat";
    private static final String DB_HISTORY_FILE_PATH = "../dat/pg/dbhistory.dat";

    PostgreSQLConfiguration(DbConnection dbConnection, List<CdcDatabase> databases) {
        super(dbConnection, databases, new File(OFFSET_STORAGE_FILE_PATH), new File(DB_HISTORY_FILE_PATH));
    }

    @Override
    Configuration getEngineSpecificConfiguration() {
        // The factory renames every entry to the connection's database, so distinct collapses the
        // names to the one value set as database.dbname. For example, two entries renamed to app
        // give just app.
        String databaseIncludeList = getDatabases().stream()
                .map(CdcDatabase::getName)
                .distinct()
                .collect(Collectors.joining(", "));
        // Tables are qualified by the fixed schema public instead of a database name, so a table
        // orders becomes public.orders.
        String tableIncludeList = getDatabases().stream()
                .flatMap(database -> database.getTables().stream()
                        .map(CdcDatabase.Table::getName)
                        .map(table -> String.join(".", "public", table))
                )
                .collect(Collectors.joining(", "));
        // Columns follow the same rule, so a field id of orders gives public.orders.id.
        String columnIncludeList = getDatabases().stream()
                .flatMap(database -> database.getTables().stream()
                        .flatMap(table -> table.getFields().stream()
                                .map(field -> String.join(".", "public", table.getName(), field.getName()))
                        )
                )
                .collect(Collectors.joining(", "));

        // Unlike the MySQL variant, there is no database include list. The single connected
        // database is given through database.dbname.
        return io.debezium.config.Configuration.create()
                .with("connector.class", "io.debezium.connector.postgresql.PostgresConnector")
                .with("plugin.name", "pgoutput")
                .with("database.dbname", databaseIncludeList)
                .with("table.include.list", tableIncludeList)
                .with("column.include.list", columnIncludeList)
                .with("offset.storage.file.filename", OFFSET_STORAGE_FILE_PATH)
                .with("database.history.file.filename", DB_HISTORY_FILE_PATH)
                .build();
    }
}
