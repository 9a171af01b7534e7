/*
 * Runs the dbtool jar as a separate Java process against a freshly created, randomly named
 * database on a local MariaDB server and on a local PostgreSQL server. On the empty database,
 * check must report that a migration is required, then migrate must succeed and a second check
 * must pass. The test then reads the table names through JDBC metadata and requires the four
 * service tables and notification_requests_sequence. The database is dropped in finally, so a
 * failed assertion still cleans up.
 */
package com.dralevel.notification;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The notification schema of the dbtool (scripts/notif): migrate then check, on MariaDB and PostgreSQL.
 */
class NotificationSchemaTest {

    private static final Set<String> TABLES = Set.of("configurations", "notification_requests", "telegram_users",
            "user_notifications");

    @Test
    void migratesAndChecksOnMariaDb() throws Exception {
        migrateAndCheck("mysql", 3306, "jdbc:mariadb://localhost:3306/");
    }

    @Test
    void migratesAndChecksOnPostgreSql() throws Exception {
        migrateAndCheck("postgres", 5432, "jdbc:postgresql://localhost:5432/");
    }

    private static void migrateAndCheck(String dbType, int port, String serverUrl) throws Exception {
        // Twelve characters of a random UUID with the dashes removed keep names apart across runs
        // and form a valid unquoted identifier.
        final String dbName = "notif_schema_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        // PostgreSQL needs a database in the URL even for CREATE DATABASE, so the postgres admin
        // database is used; for MariaDB the bare server URL is enough.
        final String adminDb = dbType.equals("postgres") ? "postgres" : "";
        execute(serverUrl + adminDb, "CREATE DATABASE " + dbName);
        try {
            // Each dbtool result is the exit code and the last output line; on the empty database,
            // check must exit with 1 before migrate runs.
            assertEquals(List.of("1", "MIGRATION_REQUIRED"), dbtool(dbType, port, dbName, "check"));
            assertEquals(List.of("0", "OK"), dbtool(dbType, port, dbName, "migrate"));
            assertEquals(List.of("0", "OK"), dbtool(dbType, port, dbName, "check"));
            try (Connection c = DriverManager.getConnection(serverUrl + dbName, "dralevel", "dralevel");
                 ResultSet rs = c.getMetaData().getTables(dbType.equals("postgres") ? null : dbName, null, "%", null)) {
                final Set<String> tables = new TreeSet<>();
                while (rs.next()) {
                    // Lower-cased so the comparison does not depend on the case in which the
                    // server reports names.
                    tables.add(rs.getString("TABLE_NAME").toLowerCase());
                }
                assertTrue(tables.containsAll(TABLES), tables.toString());
                assertTrue(tables.contains("notification_requests_sequence"), tables.toString());
            }
        } finally {
            execute(serverUrl + adminDb, "DROP DATABASE IF EXISTS " + dbName);
        }
    }

    /** @return exit code and last line of the output */
    private static List<String> dbtool(String dbType, int port, String dbName, String operation) throws Exception {
        // Error output is merged into standard output, so the last line is the tool's final status
        // whichever stream it wrote to.
        final Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar",
                System.getProperty("dbtool.jar"), "--dbType", dbType, "--host", "localhost", "--port", String.valueOf(port),
                "--dbName", dbName, "--username", "dralevel", "--password", "dralevel", "--service", "notification",
                "--operation", operation).redirectErrorStream(true).start();
        // The whole output is read before waitFor, which keeps the process from blocking on a full
        // pipe; readAllBytes returns only once the process closes its output.
        final List<String> lines = new ArrayList<>(new String(process.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8).lines().toList());
        assertTrue(process.waitFor(1, TimeUnit.MINUTES));
        return List.of(String.valueOf(process.exitValue()), lines.get(lines.size() - 1));
    }

    private static void execute(String url, String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(url, "dralevel", "dralevel")) {
            c.createStatement().execute(sql);
        }
    }
}
