/*
 * Runs the external schema tool against live MariaDB and PostgreSQL servers on localhost. Each
 * test drops and recreates a scratch database, expects `check` to exit with 1 before and 0 after
 * `migrate` exits with 0, then confirms each listed table through JDBC metadata. The scratch
 * database is dropped in `finally`. The `dbtool.jar` system property must name the tool's jar, and
 * both servers must accept the fixed credentials.
 */
package com.dralevel.vr;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * `dbtool --service vr --operation migrate|check` (the dbtool jar) on the MariaDB and PostgreSQL servers of
 * localhost (dralevel/dralevel): a new database needs the migration, after it the check passes and the service's
 * tables are there.
 */
class VrSchemaTest {

    private static final String USER = "dralevel";
    private static final String PASSWORD = "dralevel";
    private static final List<String> TABLES = List.of("users", "tokens", "captcha");

    @Test
    void migratedAndCheckedOnMariaDb() throws Exception {
        final String db = "vr_schema_test";
        // The MariaDB URL stops at the server root, so `server + db` gives the database URL for
        // the table check. The tool is given the type "mysql" for this server.
        final String server = "jdbc:mariadb://localhost:3306/";
        sql(server, "DROP DATABASE IF EXISTS " + db);
        sql(server, "CREATE DATABASE " + db);
        try {
            assertMigrateAndCheck("mysql", "3306", db);
            assertTables(server + db);
        } finally {
            // Runs even when an assertion fails, so the scratch database never outlives the test.
            sql(server, "DROP DATABASE " + db);
        }
    }

    @Test
    void migratedAndCheckedOnPostgres() throws Exception {
        final String db = "vr_schema_test";
        // PostgreSQL needs an existing database to connect to before it can drop or create one, so
        // this URL names `postgres`. The URL for the table check is built separately.
        final String server = "jdbc:postgresql://localhost:5432/postgres";
        sql(server, "DROP DATABASE IF EXISTS " + db);
        sql(server, "CREATE DATABASE " + db);
        try {
            assertMigrateAndCheck("postgres", "5432", db);
            assertTables("jdbc:postgresql://localhost:5432/" + db);
        } finally {
            sql(server, "DROP DATABASE " + db);
        }
    }

    private static void assertMigrateAndCheck(String dbType, String port, String db) throws Exception {
        // Exit code 1 is the tool's answer that the new, empty database still needs the migration.
        assertEquals(1, dbtool(dbType, port, db, "check"), "MIGRATION_REQUIRED before the migration");
        assertEquals(0, dbtool(dbType, port, db, "migrate"));
        assertEquals(0, dbtool(dbType, port, db, "check"));
    }

    private static void assertTables(String url) throws Exception {
        try (Connection c = DriverManager.getConnection(url, USER, PASSWORD)) {
            for (String table : TABLES) {
                // The name is passed as a pattern, and the TABLE type filter leaves out views.
                try (ResultSet rs = c.getMetaData().getTables(null, null, table, new String[]{"TABLE"})) {
                    assertTrue(rs.next(), table);
                }
            }
        }
    }

    private static int dbtool(String dbType, String port, String db, String operation) throws Exception {
        // Starts the tool with the same Java installation that runs the test. Standard error is
        // merged into standard output.
        final Process process = new ProcessBuilder(
                System.getProperty("java.home") + "/bin/java", "-jar", System.getProperty("dbtool.jar"),
                "--dbType", dbType, "--host", "localhost", "--port", port, "--dbName", db,
                "--username", USER, "--password", PASSWORD, "--service", "vr", "--operation", operation)
                .redirectErrorStream(true).start();
        // Reads all output before waiting, so the child cannot stall on a full pipe; the text
        // becomes the message of a failing assertion.
        final String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Fails after one minute without an exit, before `exitValue()` could throw on a running
        // process.
        assertTrue(process.waitFor(1, TimeUnit.MINUTES), output);
        return process.exitValue();
    }

    private static void sql(String url, String statement) throws Exception {
        try (Connection c = DriverManager.getConnection(url, USER, PASSWORD); Statement st = c.createStatement()) {
            st.executeUpdate(statement);
        }
    }
}
