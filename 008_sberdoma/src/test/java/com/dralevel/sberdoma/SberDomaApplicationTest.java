/*
 * Runs the service's controllers end to end against a freshly created and migrated MariaDB schema
 * and a RabbitMQ broker on localhost. Setup creates a uniquely named database, migrates it with
 * the dbtool jar, adds one apartment row and the LP number field type, then starts the service on
 * that database and wraps its context in MockMvc. Every test shares the database, the apartment
 * and the started service, so rows pile up across tests and each test works with employee names of
 * its own. Expected service errors are read from the cause of the ServletException that MockMvc
 * rethrows, and helpers talk to the database over plain JDBC.
 */
package com.dralevel.sberdoma;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

import java.nio.charset.StandardCharsets;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HexFormat;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The service's jobs through its controllers, started as main() does after a passed licence check, on a MariaDB
 * database of its own (tc_db_main schema from the dbtool) and RabbitMQ on localhost.
 */
class SberDomaApplicationTest {

    /**
     * Carries no database name: update() connects with it as is, so its SQL names the schema,
     * while insertPerson() and value() append dbName.
     */
    private static final String SERVER_URL = "jdbc:mariadb://localhost:3306/";
    private static final String DB_USER = "dralevel";
    private static final String DB_PASSWORD = "dralevel";
    private static final String APARTMENT = "kv. 12";
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * Static state filled once in start(), read by all tests and released in stop().
     */
    private static String dbName;
    private static ConfigurableApplicationContext context;
    private static MockMvc mvc;
    private static Connection rabbit;
    /**
     * Id of the apartment row that person() and lpNumber() bodies refer to by its name APARTMENT.
     */
    private static long apartmentId;

    @BeforeAll
    static void start() throws Exception {
        // A prefix plus 12 hex digits of a random UUID keeps each run's database apart and stays a
        // valid unquoted identifier.
        dbName = "sberdoma_test_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        update("CREATE DATABASE " + dbName + " CHARACTER SET utf8mb4");
        // Runs the dbtool in a separate JVM of the same Java home; the build has to pass the jar's
        // path as the dbtool.jar system property.
        final Process dbtool = new ProcessBuilder(
                System.getProperty("java.home") + "/bin/java", "-jar", System.getProperty("dbtool.jar"),
                "--dbType", "mysql", "--host", "localhost", "--port", "3306", "--dbName", dbName,
                "--username", DB_USER, "--password", DB_PASSWORD, "--service", "proxy_main", "--operation", "migrate")
                .redirectErrorStream(true).start();
        // Draining the merged output before waiting keeps the child from stalling on a full pipe,
        // and the text becomes the failure message if the exit code is not 0.
        final String dbtoolOutput = new String(dbtool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // waitFor returns false when the minute runs out, so a hung migration fails here.
        assertTrue(dbtool.waitFor(1, TimeUnit.MINUTES));
        assertEquals(0, dbtool.exitValue(), dbtoolOutput);
        // A top-level DEP row: employees inserted with parent_id set to it belong to apartment
        // "kv. 12".
        apartmentId = insertPerson("DEP", APARTMENT, null, null, "CARD", "W26");
        // the employees' additional field the LP numbers are kept in (a site sets it up; the schema has none)
        update("INSERT INTO " + dbName + ".sideparamtypes (table_id, param_idx, order_idx, name, type, personal_emp_related) "
                + "SELECT 0, COALESCE(MAX(param_idx), 0) + 1, COALESCE(MAX(order_idx), 0) + 1, 'Гос. номера', 'STRING', 1 "
                + "FROM " + dbName + ".sideparamtypes WHERE table_id = 0");

        final ConnectionFactory cf = new ConnectionFactory();
        cf.setHost("localhost");
        cf.setUsername("guest");
        cf.setPassword("guest");
        rabbit = cf.newConnection();
        try (Channel channel = rabbit.createChannel()) {
            // Declared here as a durable topic exchange so the queue binding in
            // eachChangePublishesSyncRequest has an exchange to bind to; declaring it again with
            // the same type and durability is accepted.
            channel.exchangeDeclare("services.requests", "topic", true);
        }

        // server.port=0 picks any free port, which is enough because MockMvc calls the controllers
        // in process.
        context = SberDomaTry.start("--datasource.main.database=" + dbName, "--server.port=0");
        mvc = MockMvcBuilders.webAppContextSetup((WebApplicationContext) context).build();
    }

    @AfterAll
    static void stop() throws Exception {
        // Start can fail part way, so each resource is closed only if it was created, and the
        // database is still dropped.
        if (context != null) {
            context.close();
        }
        if (rabbit != null) {
            rabbit.close();
        }
        update("DROP DATABASE IF EXISTS " + dbName);
    }

    @Test
    void configurationIsReadAndUpdated() throws Exception {
        // Values are set straight in the tables first; 0 and 1 show how the flags are mapped when
        // read, and the address list is one ';'-separated text.
        update("UPDATE " + dbName + ".parami SET paramvalue = 0 WHERE name = 'MISC_DOMA_ENABLED'");
        update("UPDATE " + dbName + ".parami SET paramvalue = 60 WHERE name = 'MISC_DOMA_SYNCPERIOD'");
        update("UPDATE " + dbName + ".parami SET paramvalue = 1 WHERE name = 'MISC_DOMA_DEL_POLICY'");
        update("UPDATE " + dbName + ".paramb SET paramvalue = 'https://doma.test' WHERE name = 'MISC_DOMA_HOST'");
        update("UPDATE " + dbName + ".paramb SET paramvalue = 'Lenina 1;Mira 2' WHERE name = 'MISC_DOMA_ADDRESS'");

        JsonNode read = JSON.readTree(mvc.perform(MockMvcRequestBuilders.get("/api/configuration"))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
        assertEquals(false, read.get("enabled").asBoolean());
        assertEquals(60, read.get("syncPeriod").asInt());
        assertEquals("REMOVE", read.get("delPolicy").asText());
        assertEquals("https://doma.test", read.get("host").asText());
        assertEquals(List.of("Lenina 1", "Mira 2"), JSON.convertValue(read.get("addresses"), List.class));

        // The body leaves out syncPeriod and host; the checks below show that omitted fields keep
        // their stored values (60 and the host).
        perform(MockMvcRequestBuilders.post("/api/configuration"),
                "{\"enabled\":true,\"delPolicy\":\"MOVE\",\"addresses\":[\"Sadovaya 3\"],\"userEmail\":\"ops@doma.test\"}");

        // true is written as 1 and MOVE as 0, the counterpart of 1 being read as REMOVE above.
        assertEquals(1, value("SELECT paramvalue FROM parami WHERE name = 'MISC_DOMA_ENABLED'"));
        assertEquals(0, value("SELECT paramvalue FROM parami WHERE name = 'MISC_DOMA_DEL_POLICY'"));
        assertEquals(60, value("SELECT paramvalue FROM parami WHERE name = 'MISC_DOMA_SYNCPERIOD'"));
        // A one-element list is stored as the bare address with no separator.
        assertEquals("Sadovaya 3", value("SELECT paramvalue FROM paramb WHERE name = 'MISC_DOMA_ADDRESS'"));
        assertEquals("ops@doma.test", value("SELECT paramvalue FROM paramb WHERE name = 'MISC_DOMA_USER_EMAIL'"));
        assertEquals("https://doma.test", value("SELECT paramvalue FROM paramb WHERE name = 'MISC_DOMA_HOST'"));
    }

    @Test
    void idsOfEmployeeFoundByNameAndApartment() throws Exception {
        // A namesake in another apartment with pin 1111 must not be returned, so the lookup has to
        // match the apartment too.
        final long otherApartment = insertPerson("DEP", "kv. 13", null, null, "CARD", "W26");
        insertPerson("EMP", "Sidorov", otherApartment, pinCodekey(1111), "PIN", "PIN");
        // pinCodekey(4321) stores hex ...10e1, yet ids/get is expected to give "4321", so the pin
        // is read back as the decimal number.
        final long id = insertPerson("EMP", "Sidorov", apartmentId, pinCodekey(4321), "PIN", "PIN");
        insertKey(id, HexFormat.of().parseHex("18A1B2C300000000"), "MOBILE_ID", "W26");
        // The LP numbers are one ", "-separated text; ids/get is expected to split it into a list.
        update("INSERT INTO " + dbName + ".sideparamvalues (table_id, param_idx, obj_id, value) VALUES (0, ?, ?, ?)",
                lpNumberParamIdx(), id, "A111AA, B222BB");

        JsonNode ids = JSON.readTree(post("/api/ids/get", person("Sidorov")));

        assertEquals(List.of("A111AA", "B222BB"), JSON.convertValue(ids.get("lpNumbers"), List.class));
        assertEquals("4321", ids.get("pin").asText());
        assertEquals("18A1B2C300000000", ids.get("mobileId").asText());
    }

    @Test
    void pinIsAssignedWithConfiguredLengthWithoutCollisionAndUnassigned() throws Exception {
        // Pins one digit long leave only a handful of values, so collisions can be set up by hand.
        update("UPDATE " + dbName + ".parami SET paramvalue = 1 WHERE name = 'IDENTIFICATION_PIN_LEN'");
        // every one-digit pin but 7 is taken, as a main key or as a further key
        for (int digit = 1; digit <= 9; digit++) {
            // Even digits are taken as main keys of type PIN, odd ones as further keys of holders
            // whose main key type is CARD, so the collision check has to look at both tables.
            if (digit != 7) {
                final long holder = insertPerson("EMP", "Holder " + digit, apartmentId,
                        digit % 2 == 0 ? pinCodekey(digit) : null, digit % 2 == 0 ? "PIN" : "CARD", "PIN");
                if (digit % 2 != 0) {
                    insertKey(holder, pinCodekey(digit), "PIN", "PIN");
                }
            }
        }
        // Kuznetsov's main key is a card, so the pin has to land in personal_keys and the card has
        // to stay.
        final byte[] card = HexFormat.of().parseHex("1800123400000000");
        final long id = insertPerson("EMP", "Kuznetsov", apartmentId, card, "CARD", "W26");

        String pin = null;
        // An assign call may end with PIN_GENERATION_ERROR instead of a pin; it is retried up to
        // 40 times, and any other error fails the test.
        for (int attempt = 0; attempt < 40 && pin == null; attempt++) {
            try {
                pin = JSON.readTree(post("/api/pin/assign", person("Kuznetsov"))).get("pin").asText();
            } catch (ServletException e) {
                assertEquals("PIN_GENERATION_ERROR", e.getCause().getMessage());
            }
        }
        assertEquals("7", pin);
        assertEquals("PIN", value("SELECT key_type FROM personal_keys WHERE emp_id = ?", id));
        // The stored key is pinCodekey(7), "38" followed by 13 zeros and "7".
        assertEquals(HexFormat.of().formatHex(pinCodekey(7)),
                HexFormat.of().formatHex((byte[]) value("SELECT codekey FROM personal_keys WHERE emp_id = ?", id)));
        // A second assign while a pin is held is refused rather than replacing it.
        assertEquals("PIN_ALREADY_EXISTS", error("/api/pin/assign", person("Kuznetsov")));

        post("/api/pin/unassign", person("Kuznetsov"));

        // Unassign removes the further key row and leaves the main card as it was.
        assertNull(value("SELECT id FROM personal_keys WHERE emp_id = ?", id));
        assertEquals(HexFormat.of().formatHex(card),
                HexFormat.of().formatHex((byte[]) value("SELECT codekey FROM personal WHERE id = ?", id)));
    }

    @Test
    void mobileIdIsAssignedAndUnassigned() throws Exception {
        // Smirnov has no main key, only a further card, so the mobile id can take the main place.
        final long id = insertPerson("EMP", "Smirnov", apartmentId, null, "CARD", "W26");
        final byte[] card = HexFormat.of().parseHex("1800567800000000");
        insertKey(id, card, "CARD", "W26");

        final String mobileId = JSON.readTree(post("/api/mobile-id/assign", person("Smirnov"))).get("mobileId").asText();

        // With no MF_WIEGAND_MODE row, MAX gives NULL and COALESCE falls back to W26.
        final String format = String.valueOf(value("SELECT COALESCE(MAX(paramvalue), 'W26') FROM paramb WHERE name = 'MF_WIEGAND_MODE'"));
        // Expected prefix per mode, then 14 upper-case hex digits, 8 bytes in all; under W26 a
        // match looks like "18A1B2C300000000".
        assertTrue(mobileId.matches((format.equals("W34") ? "20" : format.equals("W58") ? "38" : "18") + "[0-9A-F]{14}"), mobileId);
        assertEquals("MOBILE_ID", value("SELECT key_type FROM personal WHERE id = ?", id));
        // Formatted in upper case to compare with the id the service returned.
        assertEquals(mobileId, HexFormat.of().withUpperCase().formatHex((byte[]) value("SELECT codekey FROM personal WHERE id = ?", id)));
        assertEquals(mobileId, JSON.readTree(post("/api/ids/get", person("Smirnov"))).get("mobileId").asText());
        assertEquals("MOBILE_ID_ALREADY_EXISTS", error("/api/mobile-id/assign", person("Smirnov")));

        post("/api/mobile-id/unassign", person("Smirnov"));

        // the further card takes the main key's place
        assertEquals("CARD", value("SELECT key_type FROM personal WHERE id = ?", id));
        assertEquals(HexFormat.of().formatHex(card),
                HexFormat.of().formatHex((byte[]) value("SELECT codekey FROM personal WHERE id = ?", id)));
        // The card is moved, not copied: no further key row is left.
        assertNull(value("SELECT id FROM personal_keys WHERE emp_id = ?", id));
    }

    @Test
    void lpNumbersAreAssignedUpToFourAndUnassigned() throws Exception {
        final long id = insertPerson("EMP", "Popov", apartmentId, null, "CARD", "W26");
        // Five posts, one differing only in case, leave four values, with B002BB stored upper case
        // and listed after E004EE.
        for (String lpNumber : List.of("A001AA", "b002bb", "C003CC", "E004EE", "B002BB")) {
            post("/api/lp-number/assign", lpNumber("Popov", lpNumber));
        }
        final String lpNumbers = "SELECT value FROM sideparamvalues WHERE table_id = 0 AND param_idx = ? AND obj_id = ?";
        assertEquals("A001AA, C003CC, E004EE, B002BB", value(lpNumbers, lpNumberParamIdx(), id));

        // A fifth distinct number is refused and the stored text stays as it was.
        assertEquals("LP_NUMBER_LIMIT_EXCEEDED", error("/api/lp-number/assign", lpNumber("Popov", "K005KK")));
        assertEquals("A001AA, C003CC, E004EE, B002BB", value(lpNumbers, lpNumberParamIdx(), id));

        // The lower-case "c003cc" removes "C003CC", so unassign matches regardless of case.
        post("/api/lp-number/unassign", lpNumber("Popov", "c003cc"));

        assertEquals("A001AA, E004EE, B002BB", value(lpNumbers, lpNumberParamIdx(), id));
    }

    @Test
    void eachChangePublishesSyncRequest() throws Exception {
        // With a pin length of 8, the returned pin is expected to have 8 characters.
        update("UPDATE " + dbName + ".parami SET paramvalue = 8 WHERE name = 'IDENTIFICATION_PIN_LEN'");
        insertPerson("EMP", "Volkov", apartmentId, null, "CARD", "W26");
        try (Channel channel = rabbit.createChannel()) {
            // A server-named queue bound before any change, so no sync request published during
            // the test is missed.
            final String queue = channel.queueDeclare().getQueue();
            channel.queueBind(queue, "services.requests", "sphinxd.request.sync.db");

            // Each of the six changes is expected to publish exactly one request, and every check
            // takes one message off the queue.
            assertEquals(8, JSON.readTree(post("/api/pin/assign", person("Volkov"))).get("pin").asText().length());
            assertSyncRequest(channel, queue);
            post("/api/pin/unassign", person("Volkov"));
            assertSyncRequest(channel, queue);
            post("/api/mobile-id/assign", person("Volkov"));
            assertSyncRequest(channel, queue);
            post("/api/mobile-id/unassign", person("Volkov"));
            assertSyncRequest(channel, queue);
            post("/api/lp-number/assign", lpNumber("Volkov", "M777MM"));
            assertSyncRequest(channel, queue);
            post("/api/lp-number/unassign", lpNumber("Volkov", "M777MM"));
            assertSyncRequest(channel, queue);
        }
    }

    @Test
    void unknownEmployeeIsAnError() throws Exception {
        insertPerson("EMP", "Orlov", apartmentId, null, "CARD", "W26");
        // Orlov exists, but only in APARTMENT, so asking for "kv. 99" must not find him.
        final String elsewhere = "{\"name\":\"Orlov\",\"apartment\":\"kv. 99\"}";
        assertEquals("EMPLOYEE_NOT_FOUND", error("/api/ids/get", elsewhere));
        assertEquals("EMPLOYEE_NOT_FOUND", error("/api/pin/assign", person("Nobody")));
        assertEquals("EMPLOYEE_NOT_FOUND", error("/api/mobile-id/unassign", person("Nobody")));
        assertEquals("EMPLOYEE_NOT_FOUND", error("/api/lp-number/assign", lpNumber("Nobody", "X000XX")));
    }

    private static void assertSyncRequest(Channel channel, String queue) throws Exception {
        GetResponse response = null;
        // Polls up to 50 times with 100 ms pauses, about five seconds, and auto-acknowledges so
        // the next call sees the next message.
        for (int i = 0; i < 50 && response == null; i++) {
            response = channel.basicGet(queue, true);
            if (response == null) {
                Thread.sleep(100);
            }
        }
        assertNotNull(response, "no sync request");
        assertEquals("services.requests", response.getEnvelope().getExchange());
        assertEquals("sphinxd.request.sync.db", response.getEnvelope().getRoutingKey());
        final JsonNode body = JSON.readTree(new String(response.getBody(), StandardCharsets.UTF_8));
        assertEquals("sphinxd.response.sync.db", body.get("responseTopic").asText());
        // Fails with NumberFormatException unless the request id is a decimal long.
        Long.parseLong(body.get("id").asText());
    }

    private static String person(String name) {
        // Built by concatenation, so names must not contain quotes or backslashes.
        return "{\"name\":\"" + name + "\",\"apartment\":\"" + APARTMENT + "\"}";
    }

    private static String lpNumber(String name, String lpNumber) {
        return "{\"name\":\"" + name + "\",\"apartment\":\"" + APARTMENT + "\",\"lpNumber\":\"" + lpNumber + "\"}";
    }

    private static String post(String path, String json) throws Exception {
        return perform(MockMvcRequestBuilders.post(path), json);
    }

    private static String perform(MockHttpServletRequestBuilder request, String json) throws Exception {
        // Accepts any 2xx status; errors the controllers leave unhandled surface as exceptions
        // instead.
        return mvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(json))
                .andExpect(status().is2xxSuccessful())
                .andReturn().getResponse().getContentAsString();
    }

    /** The message of the exception the request ends with. */
    private static String error(String path, String json) {
        // MockMvc rethrows an unhandled exception wrapped in ServletException; its cause's message
        // is the service's error code, e.g. EMPLOYEE_NOT_FOUND.
        return assertThrows(ServletException.class, () -> post(path, json)).getCause().getMessage();
    }

    /** W58 code key of a pin, as the service writes it. */
    private static byte[] pinCodekey(long pin) {
        final String hex = Long.toHexString(pin);
        // Left-pads the hex to 14 digits after "38": pin 4321 is hex "10e1", giving "38" plus 10
        // zeros plus "10e1", 8 bytes; a hex form longer than 14 digits would make repeat throw.
        return HexFormat.of().parseHex("38" + "0".repeat(14 - hex.length()) + hex);
    }

    private static Object lpNumberParamIdx() throws Exception {
        // The field's param_idx was computed in start() as the highest one plus 1, so it is looked
        // up by name.
        return value("SELECT param_idx FROM sideparamtypes WHERE table_id = 0 AND name = 'Гос. номера'");
    }

    private static long insertPerson(String type, String name, Long parentId, byte[] codekey, String keyType,
                                     String format) throws Exception {
        // Connects to the test database itself, so table names need no schema prefix.
        try (var c = DriverManager.getConnection(SERVER_URL + dbName, DB_USER, DB_PASSWORD);
             PreparedStatement st = c.prepareStatement("INSERT INTO personal (type, name, parent_id, codekey, key_type, "
                     + "codekey_disp_format, status) VALUES (?, ?, ?, ?, ?, ?, 'AVAILABLE')", Statement.RETURN_GENERATED_KEYS)) {
            st.setString(1, type);
            st.setString(2, name);
            // setObject with a null parent writes NULL, as for the apartment rows.
            st.setObject(3, parentId);
            st.setBytes(4, codekey);
            st.setString(5, keyType);
            st.setString(6, format);
            st.executeUpdate();
            // Returns the id the database generated for the new row.
            try (ResultSet keys = st.getGeneratedKeys()) {
                keys.next();
                return keys.getLong(1);
            }
        }
    }

    private static void insertKey(long employeeId, byte[] codekey, String keyType, String format) throws Exception {
        // update() connects without a default database, hence the schema prefix.
        update("INSERT INTO " + dbName + ".personal_keys (emp_id, codekey, key_type, codekey_disp_format) VALUES (?, ?, ?, ?)",
                employeeId, codekey, keyType, format);
    }

    private static void update(String sql, Object... args) throws Exception {
        try (var c = DriverManager.getConnection(SERVER_URL, DB_USER, DB_PASSWORD);
             PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                // Parameters are bound in order, the first argument to the first '?'.
                st.setObject(i + 1, args[i]);
            }
            st.executeUpdate();
        }
    }

    /** First column of the first row, or null when there is none. */
    private static Object value(String sql, Object... args) throws Exception {
        try (var c = DriverManager.getConnection(SERVER_URL + dbName, DB_USER, DB_PASSWORD);
             PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                st.setObject(i + 1, args[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                // Also null when the value itself is NULL; the assertNull checks on personal_keys
                // rely on there being no row at all.
                return rs.next() ? rs.getObject(1) : null;
            }
        }
    }
}
