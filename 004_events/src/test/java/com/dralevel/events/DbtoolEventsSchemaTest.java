/*
 * Runs the events schema tool against a freshly created, randomly named database, once on MariaDB
 * and once on PostgreSQL, expecting check to fail before migrate and succeed after it. It then
 * queries the migrated database. On MariaDB it expects the four event and priority tables and a
 * usable sequence. On PostgreSQL it expects additional_info to be jsonb and the schema's
 * json_contains to both match and reject values. In either case the database is dropped in
 * finally, whatever the outcome.
 */
package com.dralevel.events;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * dbtool --service events: check asks for the migration of a new database, migrate makes the schema, check is then
 * OK; on MariaDB and PostgreSQL (whose json_contains, made by the schema, answers as MariaDB's does).
 */
class DbtoolEventsSchemaTest {

    @Test
    void migrateThenCheckOnMariaDb() throws Exception {
        // Twelve hex digits of a UUID with the hyphens removed give a name that is a plain SQL
        // identifier and is unlikely to clash with another run.
        final String db = "events_dbtool_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        final String server = "jdbc:mariadb://localhost:3306/";
        sql(server, "CREATE DATABASE " + db);
        try {
            // Exit code 1 from check on the empty database is the signal that a migration is
            // needed.
            assertEquals(1, EventsServiceTest.dbtool("mysql", "3306", db, "check"));
            assertEquals(0, EventsServiceTest.dbtool("mysql", "3306", db, "migrate"));
            assertEquals(0, EventsServiceTest.dbtool("mysql", "3306", db, "check"));
            assertTrue(query(server + db, "SELECT COUNT(*) = 4 FROM information_schema.tables WHERE table_schema = '" + db
                    + "' AND table_name IN ('parsed_events', 'saturated_events', 'priorities', 'priority_type_association')"));
            // NEXTVAL works only if migrate created hibernate_sequence as a MariaDB sequence; a
            // value above zero shows it can be drawn from.
            assertTrue(query(server + db, "SELECT NEXTVAL(hibernate_sequence) > 0"));
        } finally {
            sql(server, "DROP DATABASE IF EXISTS " + db);
        }
    }

    @Test
    void migrateThenCheckOnPostgreSql() throws Exception {
        final String db = "events_dbtool_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        final String server = "jdbc:postgresql://localhost:5432/";
        // PostgreSQL needs a database in the URL, so CREATE and DROP run from the postgres
        // maintenance database; a database cannot be dropped while connected to it.
        sql(server + "postgres", "CREATE DATABASE " + db);
        try {
            assertEquals(1, EventsServiceTest.dbtool("postgres", "5432", db, "check"));
            assertEquals(0, EventsServiceTest.dbtool("postgres", "5432", db, "migrate"));
            assertEquals(0, EventsServiceTest.dbtool("postgres", "5432", db, "check"));
            assertTrue(query(server + db, "SELECT data_type = 'jsonb' FROM information_schema.columns "
                    + "WHERE table_name = 'saturated_events' AND column_name = 'additional_info'"));
            // Covers both a number candidate at $.accessPointId and a quoted string candidate at
            // $.cardKey.
            assertTrue(query(server + db, "SELECT json_contains('{\"accessPointId\": 5, \"cardKey\": \"AB\"}', '5', '$.accessPointId')"
                    + " AND json_contains('{\"cardKey\": \"AB\"}', '\"AB\"', '$.cardKey')"));
            // A differing number must give false, so the function is not simply true for any
            // existing path.
            assertFalse(query(server + db, "SELECT json_contains('{\"accessPointId\": 5}', '6', '$.accessPointId')"));
        } finally {
            sql(server + "postgres", "DROP DATABASE IF EXISTS " + db);
        }
    }

    private static void sql(String url, String sql) throws Exception {
        try (var c = DriverManager.getConnection(url, "dralevel", "dralevel"); Statement st = c.createStatement()) {
            st.execute(sql);
        }
    }

    /**
     * Reads the first column of the first row as a boolean; no row at all counts as false. Each
     * call opens its own connection.
     */
    private static boolean query(String url, String sql) throws Exception {
        try (var c = DriverManager.getConnection(url, "dralevel", "dralevel"); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery(sql)) {
            return rs.next() && rs.getBoolean(1);
        }
    }
}
