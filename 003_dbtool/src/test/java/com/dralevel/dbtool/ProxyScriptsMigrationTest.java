/*
 * Drives dbtool's Main as a separate process against live MariaDB and PostgreSQL servers for the
 * proxy_main and proxy_log services. Each test recreates a scratch database, then runs check and
 * migrate in a fixed order, asserting the state mapped from each exit code. Near its end each
 * sequence forces a high stored version so that check reports DB_VERSION_TOO_HIGH. The finally
 * blocks drop the scratch databases even when an assertion fails. maria and pg open one
 * short-lived server-level connection per statement, while setVersion connects to the scratch
 * database itself.
 */
package com.dralevel.dbtool;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dralevel.dbtool.api.ServiceMigrationState;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * `dbtool --service proxy_main|proxy_log --operation migrate|check` against running MariaDB and PostgreSQL servers.
 * Connection: system properties or environment variables MARIADB_HOST, MARIADB_PORT, POSTGRES_HOST, POSTGRES_PORT,
 * DB_USER, DB_PASSWORD (defaults localhost:3306, localhost:5432, dralevel/dralevel).
 */
class ProxyScriptsMigrationTest {

    /**
     * Resolved once when the class loads, so changing a property after that has no effect on these
     * values.
     */
    private static final String USER = setting("DB_USER", "dralevel");
    private static final String PASSWORD = setting("DB_PASSWORD", "dralevel");
    private static final String MARIA_HOST = setting("MARIADB_HOST", "localhost");
    private static final String MARIA_PORT = setting("MARIADB_PORT", "3306");
    private static final String PG_HOST = setting("POSTGRES_HOST", "localhost");
    private static final String PG_PORT = setting("POSTGRES_PORT", "5432");
    // the MariaDB log view v_logs reads `tc-db-main`.`personal`
    private static final String MARIA_MAIN_DB = "tc-db-main";

    @Test
    void proxyMainOnMariaDb() throws Exception {
        // The name is fixed, so recreateMariaDb's DROP IF EXISTS clears anything an aborted
        // earlier run left behind.
        String db = "dbtool_test_main";
        recreateMariaDb(db);
        try {
            assertMigrateAndCheck(DbType.MYSQL, db, "proxy_main");
        } finally {
            maria("DROP DATABASE `" + db + "`");
        }
    }

    @Test
    void proxyLogOnMariaDb() throws Exception {
        String db = "dbtool_test_log";
        // The main database is created, and later dropped, only when it does not already exist, so
        // a preexisting one is neither wiped nor removed.
        boolean ownMain = !mariaDbExists(MARIA_MAIN_DB);
        if (ownMain) {
            recreateMariaDb(MARIA_MAIN_DB);
            // proxy_main is migrated into the main database first so that the table read by the
            // log view exists before proxy_log is migrated.
            assertEquals(ServiceMigrationState.OK, run(DbType.MYSQL, MARIA_MAIN_DB, "proxy_main", "migrate"));
        }
        recreateMariaDb(db);
        try {
            assertMigrateAndCheck(DbType.MYSQL, db, "proxy_log");
        } finally {
            maria("DROP DATABASE `" + db + "`");
            if (ownMain) {
                maria("DROP DATABASE `" + MARIA_MAIN_DB + "`");
            }
        }
    }

    @Test
    void proxyMainOnPostgres() throws Exception {
        String db = "dbtool_test_main";
        recreatePgDb(db);
        try {
            assertMigrateAndCheck(DbType.POSTGRES, db, "proxy_main");
        } finally {
            pg("DROP DATABASE " + db);
        }
    }

    @Test
    void proxyLogOnPostgres() throws Exception {
        // on PostgreSQL the log tables live in the main database
        String db = "dbtool_test_log";
        recreatePgDb(db);
        try {
            assertEquals(ServiceMigrationState.MIGRATION_REQUIRED, run(DbType.POSTGRES, db, "proxy_log", "check"));
            // Order matters: proxy_main must populate this database before proxy_log can migrate
            // into it, since both services use the same database here.
            assertEquals(ServiceMigrationState.OK, run(DbType.POSTGRES, db, "proxy_main", "migrate"));
            assertEquals(ServiceMigrationState.OK, run(DbType.POSTGRES, db, "proxy_log", "migrate"));
            assertEquals(ServiceMigrationState.OK, run(DbType.POSTGRES, db, "proxy_log", "check"));
            // The version row updated here is the one the following proxy_log check reads, because
            // both services keep it in this single database.
            setVersion(DbType.POSTGRES, db, 1000);
            assertEquals(ServiceMigrationState.DB_VERSION_TOO_HIGH, run(DbType.POSTGRES, db, "proxy_log", "check"));
        } finally {
            pg("DROP DATABASE " + db);
        }
    }

    /**
     * On a fresh database check must report MIGRATION_REQUIRED and migrate must then succeed. The
     * repeated migrate and check show migration is idempotent.
     */
    private static void assertMigrateAndCheck(DbType type, String db, String service) throws Exception {
        assertEquals(ServiceMigrationState.MIGRATION_REQUIRED, run(type, db, service, "check"));
        assertEquals(ServiceMigrationState.OK, run(type, db, service, "migrate"));
        assertEquals(ServiceMigrationState.OK, run(type, db, service, "check"));
        // a second migrate keeps the database as it is
        assertEquals(ServiceMigrationState.OK, run(type, db, service, "migrate"));
        assertEquals(ServiceMigrationState.OK, run(type, db, service, "check"));
        // 1000 is a version the final assertion expects the tool to reject as newer than it
        // supports.
        setVersion(type, db, 1000);
        assertEquals(ServiceMigrationState.DB_VERSION_TOO_HIGH, run(type, db, service, "check"));
    }

    /** Runs dbtool's Main (which calls System.exit) in a child JVM and maps its exit code. */
    private static ServiceMigrationState run(DbType type, String db, String service, String operation) throws Exception {
        boolean maria = type == DbType.MYSQL;
        List<String> cmd = new ArrayList<>(List.of(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"),
                Main.class.getName(),
                "--dbType", maria ? "mysql" : "postgres",
                "--dbName", db,
                "--host", maria ? MARIA_HOST : PG_HOST,
                "--port", maria ? MARIA_PORT : PG_PORT,
                "--username", USER,
                "--password", PASSWORD,
                "--service", service,
                "--operation", operation));
        // Output is discarded and only the exit code is used; discarding also keeps the child from
        // blocking on an unread pipe.
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // A hung child is killed after five minutes and reported instead of stalling the build.
        if (!process.waitFor(5, TimeUnit.MINUTES)) {
            process.destroyForcibly();
            throw new IllegalStateException("dbtool did not finish: " + cmd);
        }
        int code = process.exitValue();
        // The exit code is matched against each state's code; a code no state owns, such as one
        // from a JVM crash, fails the test.
        for (ServiceMigrationState state : ServiceMigrationState.values()) {
            if (state.code == code) {
                return state;
            }
        }
        throw new IllegalStateException("unexpected exit code " + code);
    }

    private static void setVersion(DbType type, String db, int version) throws SQLException {
        String url = type == DbType.MYSQL
                ? "jdbc:mariadb://" + MARIA_HOST + ":" + MARIA_PORT + "/" + db
                : "jdbc:postgresql://" + PG_HOST + ":" + PG_PORT + "/" + db;
        try (Connection conn = DriverManager.getConnection(url, USER, PASSWORD);
             Statement stmt = conn.createStatement()) {
            // Requiring exactly one updated row fails the test if the WEB_DB_VERSION row is
            // missing or duplicated.
            assertEquals(1, stmt.executeUpdate("UPDATE parami SET paramvalue = " + version + " WHERE name = 'WEB_DB_VERSION'"));
        }
    }

    private static void recreateMariaDb(String db) throws SQLException {
        // Dropping first keeps CREATE from failing on a leftover from an earlier run.
        maria("DROP DATABASE IF EXISTS `" + db + "`");
        maria("CREATE DATABASE `" + db + "` CHARACTER SET utf8mb4");
    }

    private static boolean mariaDbExists(String db) throws SQLException {
        // The URL ends in "/" with no database, so the connection works before the database
        // exists; getCatalogs then lists MariaDB's databases.
        try (Connection conn = DriverManager.getConnection("jdbc:mariadb://" + MARIA_HOST + ":" + MARIA_PORT + "/", USER, PASSWORD);
             ResultSet rs = conn.getMetaData().getCatalogs()) {
            while (rs.next()) {
                // The comparison ignores case so that a name reported in a different case still
                // counts.
                if (db.equalsIgnoreCase(rs.getString(1))) {
                    return true;
                }
            }
            return false;
        }
    }

    private static void maria(String sql) throws SQLException {
        // Each statement gets its own connection; under JDBC's default autocommit the DDL is
        // applied before the connection closes.
        try (Connection conn = DriverManager.getConnection("jdbc:mariadb://" + MARIA_HOST + ":" + MARIA_PORT + "/", USER, PASSWORD);
             Statement stmt = conn.createStatement()) {
            stmt.execute(sql);
        }
    }

    private static void recreatePgDb(String db) throws SQLException {
        pg("DROP DATABASE IF EXISTS " + db);
        pg("CREATE DATABASE " + db);
    }

    private static void pg(String sql) throws SQLException {
        // Connecting to the postgres database is needed because PostgreSQL refuses to drop the
        // database a session is connected to.
        try (Connection conn = DriverManager.getConnection("jdbc:postgresql://" + PG_HOST + ":" + PG_PORT + "/postgres", USER, PASSWORD);
             Statement stmt = conn.createStatement()) {
            stmt.execute(sql);
        }
    }

    private static String setting(String name, String fallback) {
        // A system property wins over the environment variable; for example -DMARIADB_PORT=3307
        // beats an environment value of 3306, and a blank result falls back.
        String value = System.getProperty(name, System.getenv(name));
        return value == null || value.isBlank() ? fallback : value;
    }
}
