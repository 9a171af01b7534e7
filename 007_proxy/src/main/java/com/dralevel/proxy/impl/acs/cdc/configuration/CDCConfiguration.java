/*
 * Holds the Debezium settings shared by every supported database and merges in the settings a
 * subclass supplies through getEngineSpecificConfiguration. The subclass also passes the files its
 * connector writes, which CDCEngine uses to create their directories.
 */
package com.dralevel.proxy.impl.acs.cdc.configuration;

import com.dralevel.proxy.impl.acs.cdc.CdcDatabase;
import com.dralevel.proxy.impl.acs.service.dto.DbConnection;

import io.debezium.config.Configuration;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Properties;

public abstract class CDCConfiguration {
    private final Configuration configuration;
    private final List<CdcDatabase> databases;
    private final List<File> files;

    public CDCConfiguration(DbConnection dbConnection, List<CdcDatabase> databases, File... files) {
        // databases is assigned before configuration is built because the abstract call below runs
        // inside this constructor, and subclass overrides read getDatabases(). A null list becomes
        // an empty one.
        this.databases = Optional.ofNullable(databases).orElseGet(Collections::emptyList);
        this.files = Arrays.asList(files);

        // Offsets go to a file store and are flushed every 60000 ms, which is one minute.
        // Schema-change events are excluded, and processing or schema problems are set to warn
        // instead of failing.
        this.configuration = io.debezium.config.Configuration.create()
                .with("name", "sphinxd-db-connector")
                .with("offset.storage", "org.apache.kafka.connect.storage.FileOffsetBackingStore")
                .with("offset.flush.interval.ms", "60000")
                .with("include.schema.changes", "false")
                .with("database.history", "io.debezium.relational.history.FileDatabaseHistory")
                .with("event.processing.failure.handling.mode", "warn")
                .with("inconsistent.schema.handling.mode", "warn")
                .with("database.history.skip.unparseable.ddl", "true")
                .with("database.server.name", "sphinxd-db")
                .with("database.hostname", dbConnection.getHost())
                .with("database.port", dbConnection.getPort())
                .with("database.user", dbConnection.getUser())
                .with("database.password", dbConnection.getPassword())
                .with(getEngineSpecificConfiguration())
                .build();
    }

    public Properties asProperties() {
        return configuration.asProperties();
    }

    List<CdcDatabase> getDatabases() {
        return databases;
    }

    public List<File> getFiles() {
        return files;
    }

    abstract Configuration getEngineSpecificConfiguration();
}
