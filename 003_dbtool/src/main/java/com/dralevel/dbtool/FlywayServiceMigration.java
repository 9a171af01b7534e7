/*
 * Runs or inspects Flyway migrations for one service. create builds the DataSource, and both
 * migrate and check set up a Flyway instance the same way, reading scripts from a folder chosen by
 * service prefix and database type. migrate repairs the schema history before migrating, while
 * check only counts pending migrations.
 */
package com.dralevel.dbtool;

import com.dralevel.dbtool.api.ServiceMigration;
import com.dralevel.dbtool.api.ServiceMigrationState;

import java.sql.SQLException;

import javax.sql.DataSource;

import org.flywaydb.core.Flyway;
import org.flywaydb.core.api.MigrationInfoService;
import org.flywaydb.core.api.configuration.FluentConfiguration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlywayServiceMigration implements ServiceMigration {
    /**
     * Filled with service prefix then DbType folder name, e.g. EVENTS on POSTGRES gives
     * "classpath:scripts/events/postgresql/".
     */
    private static final String FOLDER_PATTERN = "classpath:scripts/%s/%s/";
    private static final Logger log = LoggerFactory.getLogger(FlywayServiceMigration.class);

    private final DataSource dataSource;
    private final DbType dbType;
    private final Service service;

    public FlywayServiceMigration(DataSource dataSource, DbType dbType, Service service) {
        this.dataSource = dataSource;
        this.dbType = dbType;
        this.service = service;
    }

    public static FlywayServiceMigration create(DatabaseConnectionInfo dbConnectionInfo) {
        try {
            DataSource dataSource = DatasourceCreator.createDatasource(dbConnectionInfo);
            return new FlywayServiceMigration(dataSource, dbConnectionInfo.dbType(), dbConnectionInfo.service());
        } catch (SQLException e) {
            // Wrapped so that callers without a throws clause can use create; Main's catch-all
            // turns it into the ERROR exit code.
            throw new RuntimeException(e);
        }
    }


    @Override
    public ServiceMigrationState migrate() {
        FluentConfiguration flywayConfig = Flyway.configure();
        // Only the events schema may be baselined, letting Flyway start on a non-empty database
        // that has no schema history table yet.
        flywayConfig.baselineOnMigrate(service == Service.EVENTS);
        log.info("Preparing to migrate {}", service);
        Flyway flyway = flywayConfig
                .dataSource(dataSource)
                .locations(getFolder())
                .validateMigrationNaming(true)
                .load();
        // Repair runs first so that failed history entries and changed checksums do not make the
        // following migrate fail validation.
        flyway.repair();
        flyway.migrate();
        log.info("Successfully migrated {}", service);
        return ServiceMigrationState.OK;
    }

    @Override
    public ServiceMigrationState check() {
        log.info("Checking {}", service);
        FluentConfiguration flywayConfig = Flyway.configure();
        flywayConfig.baselineOnMigrate(service == Service.EVENTS);
        // Must match the migrate configuration, otherwise check would report on a different set of
        // scripts than migrate applies.
        Flyway flyway = flywayConfig
                .dataSource(dataSource)
                .locations(getFolder())
                .validateMigrationNaming(true)
                .load();
        MigrationInfoService info = flyway.info();
        // Any pending script, even one, means the database is behind; a null or empty list counts
        // as up to date.
        if (info.pending() != null && info.pending().length != 0)  {
            return ServiceMigrationState.MIGRATION_REQUIRED;
        } else {
            return ServiceMigrationState.OK;
        }
    }

    private String[] getFolder() {
        return new String[]{String.format(FOLDER_PATTERN, service.getPrefix(), dbType.folderName)};
    }
}
