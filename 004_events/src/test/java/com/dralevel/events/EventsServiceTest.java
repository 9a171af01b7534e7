/*
 * Starts the real events service once for the whole class, against a new MariaDB database migrated
 * by the schema tool and RabbitMQ on localhost. start publishes every raw event up front, each
 * with its own log id, and answers saturation requests from a broker consumer. It also records in
 * PUBLISHED every saturated or parsed event the service sends out. Each test then polls with
 * waitFor until its own events appear in saturated_events, parsed_events or PUBLISHED, and only
 * then asserts. stop closes the context and the broker connection and drops the database.
 */
package com.dralevel.events;

import com.dralevel.events.retention.RetentionService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.nio.charset.StandardCharsets;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The service's jobs from its start (as main() does after a passed licence check) on a MariaDB database of its own
 * (schema from the dbtool) and RabbitMQ on localhost. Raw events are published the way sphinxd does; this test answers
 * the saturation requests the way 007_proxy does. The service begins consuming raw events a minute after its start,
 * so the events of all tests are published at once and each test waits for its own.
 */
class EventsServiceTest {

    private static final String SERVER_URL = "jdbc:mariadb://localhost:3306/";
    private static final String DB_USER = "dralevel";
    private static final String DB_PASSWORD = "dralevel";
    private static final String EVENTS = "services.events";
    private static final String REQUESTS = "services.requests";
    private static final String RAW_QUEUE = "events.events-service.systemlog";
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final ZoneId ZONE = ZoneId.of("Europe/Moscow");
    /**
     * Long enough to cover the delay before raw events are consumed, plus the later resaturation
     * and erasure round trips.
     */
    private static final long WAIT_MS = TimeUnit.MINUTES.toMillis(4);
    /** the first saturation request naming this access point gets no answer */
    private static final int SILENT_ACCESS_POINT = 901;
    private static final int VISITOR_ID = 7001;

    /**
     * Ten times the clock in milliseconds, so log ids change from run to run and messages of an
     * earlier run read from the shared exchanges do not match this run's ids; each event below
     * takes its own offset.
     */
    private static final long BASE = System.currentTimeMillis() * 10;
    private static final long DETECTED = BASE + 1;
    private static final long DENIED = BASE + 2;
    private static final long OLD_DENIED = BASE + 3;
    private static final long SILENT = BASE + 4;
    private static final long VISITOR = BASE + 5;
    private static final long OLD_OPENED = BASE + 6;
    private static final long NEW_OPENED = BASE + 7;
    private static final long OLD_CLOSED = BASE + 8;
    private static final long UNKNOWN_ZONE = BASE + 9;
    private static final long AFTER_UNKNOWN_ZONE = BASE + 10;

    /**
     * Filled only for the silent access point, because the && stops before computeIfAbsent for any
     * other id; it is written on the broker's consumer thread, hence concurrent.
     */
    private static final Map<Integer, AtomicInteger> SATURATION_REQUESTS = new ConcurrentHashMap<>();
    /**
     * Appended on the consumer thread and read by the polling test thread; a copy-on-write list
     * lets both iterate without locking.
     */
    private static final List<JsonNode> PUBLISHED = new CopyOnWriteArrayList<>();

    private static String dbName;
    private static ConfigurableApplicationContext context;
    private static MockMvc mvc;
    private static Connection rabbit;
    private static ZonedDateTime now;

    @BeforeAll
    static void start() throws Exception {
        dbName = "events_test_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        update("CREATE DATABASE " + dbName + " CHARACTER SET utf8mb4");
        // The service needs an already migrated schema, so dbtool must exit 0 before the context
        // starts.
        assertEquals(0, dbtool(dbName, "migrate"));

        final ConnectionFactory cf = new ConnectionFactory();
        cf.setHost("localhost");
        cf.setUsername("guest");
        cf.setPassword("guest");
        rabbit = cf.newConnection();
        final Channel channel = rabbit.createChannel();
        channel.exchangeDeclare(EVENTS, "topic", true);
        channel.exchangeDeclare(REQUESTS, "topic", true);
        channel.queueDeclare(RAW_QUEUE, true, false, false, null);
        // Purging drops raw messages left from earlier runs, which would otherwise be consumed
        // ahead of this run's events.
        channel.queuePurge(RAW_QUEUE);
        // The responder is in place before the service starts, so its first saturation requests
        // already get answers, apart from the silent one.
        answerSaturationRequests(channel);
        // A server-named queue bound to both the saturated and the parsed routing patterns
        // collects what the service publishes about system log events.
        final String published = channel.queueDeclare().getQueue();
        channel.queueBind(published, EVENTS, "event.saturated.systemlog.*");
        channel.queueBind(published, EVENTS, "events.parsed.systemlog.*");
        channel.basicConsume(published, true, (tag, delivery) -> {
            final ObjectNode message = (ObjectNode) JSON.readTree(delivery.getBody());
            // Storing the routing key in the message lets published tell the saturated copy of a
            // log id from its parsed copy.
            PUBLISHED.add(message.put("deliveredWith", delivery.getEnvelope().getRoutingKey()));
        }, tag -> { });

        // Port 0 lets the embedded server take any free port; requests go through MockMvc on the
        // context instead.
        context = EventsTry.start("--datasource.database=" + dbName, "--server.port=0");
        mvc = MockMvcBuilders.webAppContextSetup((WebApplicationContext) context).build();

        // Raw times are sent to the second, so dropping nanoseconds here lets the timestamp check
        // compare instants exactly.
        now = ZonedDateTime.now(ZONE).withNano(0);
        publishRaw(channel, DETECTED, now.minusHours(2), passHex("FE06", 5, 2, 42, "ABCDEF01"));
        publishRaw(channel, DENIED, now.minusHours(1), passHex("FE07", 6, 1, 43, "ABCDEF02"));
        // A second, identical copy of DENIED, for the duplicate log id test.
        publishRaw(channel, DENIED, now.minusHours(1), passHex("FE07", 6, 1, 43, "ABCDEF02"));
        // The same payload thirty days back. It falls outside the three-hour window of the filter
        // test, and the duplicate test waits for it as a message published after both DENIED
        // copies.
        publishRaw(channel, OLD_DENIED, now.minusDays(30), passHex("FE07", 6, 1, 43, "ABCDEF02"));
        // Its first saturation request goes unanswered, so this event is expected first in
        // parsed_events and later resaturated.
        publishRaw(channel, SILENT, now.minusMinutes(5), passHex("FE06", SILENT_ACCESS_POINT, 1, 44, "ABCDEF03"));
        // The employee id VISITOR_ID is answered as a visitor with a personal name, which the
        // erasure test replaces.
        publishRaw(channel, VISITOR, now.minusMinutes(4), passHex("FE06", 7, 2, VISITOR_ID, "ABCDEF04"));
        // String.format with 8 gives FE0A000801. The retention test expects this ten-day-old event
        // removed and the one-day-old one below kept.
        publishRaw(channel, OLD_OPENED, now.minusDays(10), String.format("FE0A%04X01", 8));
        publishRaw(channel, NEW_OPENED, now.minusDays(1), String.format("FE0A%04X01", 8));
        // As old as OLD_OPENED but with a different type code; retention must keep it.
        publishRaw(channel, OLD_CLOSED, now.minusDays(10), String.format("FE0B%04X01", 8));
        // A time zone name that no zone database knows; the service has to drop this message
        // rather than store or requeue it.
        publishRaw(channel, UNKNOWN_ZONE, "Nowhere/Zone", now.minusMinutes(3), passHex("FE06", 9, 2, 45, "ABCDEF05"));
        // The same payload after the bad one; once it is stored, the service has moved past
        // UNKNOWN_ZONE.
        publishRaw(channel, AFTER_UNKNOWN_ZONE, now.minusMinutes(2), passHex("FE06", 9, 2, 45, "ABCDEF05"));
    }

    @AfterAll
    static void stop() throws Exception {
        // start can fail before either field was set, so each is closed only if present, and the
        // database drop still runs.
        if (context != null) {
            context.close();
        }
        if (rabbit != null) {
            rabbit.close();
        }
        update("DROP DATABASE IF EXISTS " + dbName);
    }

    @Test
    void rawEventsOfTwoTypesAreStoredAndFilteredWithChosenFields() throws Exception {
        // Raw events are consumed asynchronously, so the query waits until both are stored.
        waitFor(() -> count("saturated_events", DETECTED) == 1 && count("saturated_events", DENIED) == 1);

        // The window from three hours ago to now contains DENIED, one hour old, but not
        // OLD_DENIED, thirty days old, although both have the same type; hence exactly one result.
        final JsonNode denied = get("eventType", "PASS_DENY", "includeFields", "logId,eventType,data",
                "startTime", now.minusHours(3).toOffsetDateTime().toString(), "endTime", now.toOffsetDateTime().toString());
        assertEquals(1, denied.size(), denied.toString());
        final JsonNode event = denied.get(0);
        // includeFields must drop every other property of SaturatedEvent, such as id and
        // timestamp.
        assertEquals(Set.of("logId", "eventType", "data"), fieldNames(event));
        assertEquals(DENIED, event.get("logId").asLong());
        assertEquals("PASS_DENY", event.get("eventType").asText());
        assertEquals(6, event.get("data").get("accessPointId").asInt());
        // Direction 1 given to passHex reads back as OUT, and the fixed 05 it writes reads back as
        // denyReasonCode 5.
        assertEquals("OUT", event.get("data").get("direction").asText());
        assertEquals("ABCDEF02", event.get("data").get("cardKey").asText());
        assertEquals(5, event.get("data").get("denyReasonCode").asInt());
        // zone appended from the access point data of the raw event (OUT: entry zone, IN: exit zone)
        assertEquals(100 + 6, event.get("data").get("zoneId").asInt());

        final JsonNode detected = get("accessPointId", "5", "eventType", "PASS_DETECTED");
        assertEquals(1, detected.size(), detected.toString());
        assertEquals(DETECTED, detected.get(0).get("logId").asLong());
        // Comparing instants ignores the offset in which the API writes the timestamp.
        assertEquals(now.minusHours(2).toInstant(),
                ZonedDateTime.parse(detected.get(0).get("timestamp").asText()).toInstant());
        // DETECTED was published with direction 2 (IN), so its zone is the exit zone, 200 + 5 =
        // 205.
        assertEquals(200 + 5, detected.get(0).get("data").get("zoneId").asInt());
    }

    @Test
    void duplicateLogIdIsStoredOnce() throws Exception {
        waitFor(() -> count("saturated_events", DENIED) > 0 && count("saturated_events", OLD_DENIED) > 0);
        // The second DENIED copy must leave no trace: neither another saturated row nor a parsed
        // row.
        assertEquals(1, count("saturated_events", DENIED) + count("parsed_events", DENIED));
    }

    @Test
    void saturatedEventIsStoredAndPublished() throws Exception {
        waitFor(() -> published("event.saturated.systemlog.PASS_DETECTED", DETECTED) != null);
        final JsonNode body = published("event.saturated.systemlog.PASS_DETECTED", DETECTED).get("body");
        assertEquals("AP 5", body.get("additionalData").get("accessPoint").get("name").asText());
        assertEquals("Employee 42", body.get("additionalData").get("accessObject").get("data").get("name").asText());
        assertEquals("ABCDEF01", body.get("data").get("cardKey").asText());
        assertEquals("PASS_DETECTED", body.get("eventType").asText());
        // json_value reads the stored additional_info, showing that the responder's answer was
        // saved as well as published.
        assertEquals("AP 5", value("SELECT json_value(additional_info, '$.accessPoint.name') FROM saturated_events "
                + "WHERE log_id = ?", DETECTED));
    }

    @Test
    void unsaturatedEventGoesToParsedEventsAndIsResaturatedLater() throws Exception {
        // The parsed routing key carries the event whose saturation got no answer, with its
        // parsedData intact.
        waitFor(() -> published("events.parsed.systemlog.PASS_DETECTED", SILENT) != null);
        assertEquals(SILENT_ACCESS_POINT,
                published("events.parsed.systemlog.PASS_DETECTED", SILENT).get("body").get("parsedData").get("accessPointId").asInt());

        // Resaturation must move the event: a saturated row appears and its parsed row disappears.
        waitFor(() -> count("saturated_events", SILENT) == 1 && count("parsed_events", SILENT) == 0);
        assertEquals("AP " + SILENT_ACCESS_POINT, value("SELECT json_value(additional_info, '$.accessPoint.name') "
                + "FROM saturated_events WHERE log_id = ?", SILENT));
        // At least two requests for the silent access point: the ignored first one and the one
        // that resaturated it.
        assertTrue(SATURATION_REQUESTS.get(SILENT_ACCESS_POINT).get() >= 2);
    }

    @Test
    void badTimeFilterIsBadRequest() throws Exception {
        // A startTime that is not an ISO date and time must be rejected with 400 rather than
        // ignored.
        mvc.perform(MockMvcRequestBuilders.get("/api/v1/events/parsed").param("startTime", "yesterday"))
                .andExpect(status().isBadRequest());
    }

    @Test
    void priorityIsCreatedAndItsAssociationsChanged() throws Exception {
        // Creating a priority answers 204 with an empty body; level 3 then serves as the path
        // variable below.
        post("/api/v1/events/parsed/priorities", "{\"level\":3,\"storeTime\":30}", 204);

        // add returns the priority with its associated types, which are compared as sets so their
        // order does not matter.
        JsonNode association = JSON.readTree(post("/api/v1/events/parsed/priorities/3/associations/add",
                "[\"TEXT\",\"DC_STATUS\"]", 200));
        assertEquals(30, association.get("priority").get("storeTime").asInt());
        assertEquals(Set.of("TEXT", "DC_STATUS"), texts(association.get("associatedTypes")));

        // replace sets exactly the given types: DC_STATUS goes, VOLTAGE_STATUS comes in and TEXT
        // stays.
        association = JSON.readTree(post("/api/v1/events/parsed/priorities/3/associations/replace",
                "[\"VOLTAGE_STATUS\",\"TEXT\"]", 200));
        assertEquals(Set.of("VOLTAGE_STATUS", "TEXT"), texts(association.get("associatedTypes")));

        association = JSON.readTree(post("/api/v1/events/parsed/priorities/3/associations/remove", "[\"TEXT\"]", 200));
        assertEquals(Set.of("VOLTAGE_STATUS"), texts(association.get("associatedTypes")));
        // The remaining association is in the table as well as in the answer.
        assertEquals("VOLTAGE_STATUS", value("SELECT event_type FROM priority_type_association WHERE priority = 3"));

        // Associations of a level that was never created answer 404.
        post("/api/v1/events/parsed/priorities/99/associations/add", "[\"TEXT\"]", 404);
    }

    @Test
    void retentionDeletesEventsOlderThanTheirPriorityStoreTime() throws Exception {
        waitFor(() -> count("saturated_events", OLD_OPENED) == 1 && count("saturated_events", NEW_OPENED) == 1
                && count("saturated_events", OLD_CLOSED) == 1);
        // Store time 5 lies between the ages of OLD_OPENED (ten days) and NEW_OPENED (one day), so
        // only the first is past it.
        post("/api/v1/events/parsed/priorities", "{\"level\":11,\"storeTime\":5}", 204);
        post("/api/v1/events/parsed/priorities/11/associations/add", "[\"BOX_OPENED\"]", 200);

        // Runs the retention pass at once, so the counts below see its result.
        context.getBean(RetentionService.class).removeByRetentionPolicy();

        assertEquals(0, count("saturated_events", OLD_OPENED));
        assertEquals(1, count("saturated_events", NEW_OPENED));
        // OLD_CLOSED is as old as OLD_OPENED, but its type was not associated with level 11, so it
        // stays.
        assertEquals(1, count("saturated_events", OLD_CLOSED));
    }

    @Test
    void erasureReplacesVisitorName() throws Exception {
        final String name = "SELECT json_value(additional_info, '$.accessObject.data.name') FROM saturated_events "
                + "WHERE log_id = ?";
        // valueOrNull keeps a failing query from ending the wait. DETECTED is waited for too, as
        // the event whose name must survive the erasure.
        waitFor(() -> "Ivan Petrov".equals(valueOrNull(name, VISITOR)) && count("saturated_events", DETECTED) == 1);

        // Shaped as an erasure request: entity id and type, plus placeholders of the form
        // PlaceholdersDeserializer reads, here only a string and a long.
        final ObjectNode request = JSON.createObjectNode()
                .put("id", UUID.randomUUID().toString())
                .put("type", "PersonalInformationErasureRequest");
        request.putObject("body").put("entityId", VISITOR_ID).put("entityType", "VISITOR")
                .putObject("configuration").putObject("placeholders").put("string", "Deleted").put("long", 0);
        try (Channel channel = rabbit.createChannel()) {
            channel.basicPublish(REQUESTS, "request.data.erase", null, JSON.writeValueAsBytes(request));
        }

        // The visitor's name is a string value, so the string placeholder replaces it.
        waitFor(() -> "Deleted".equals(valueOrNull(name, VISITOR)));
        // The employee's event must keep its name.
        assertEquals("Employee 42", value(name, DETECTED));
    }

    @Test
    void eventWithUnknownTimeZoneIsDroppedNotRequeued() throws Exception {
        // AFTER_UNKNOWN_ZONE is published later, so once it is stored the bad message has already
        // been taken.
        waitFor(() -> count("saturated_events", AFTER_UNKNOWN_ZONE) == 1);
        // a message still on the queue (requeued) would come to this consumer as well; unacked ones go back on close
        final List<Long> queued = new CopyOnWriteArrayList<>();
        try (Channel channel = rabbit.createChannel()) {
            // Listens on the raw queue next to the service for three seconds; a requeued
            // UNKNOWN_ZONE would keep coming back and show up here.
            channel.basicConsume(RAW_QUEUE, false, (tag, delivery) ->
                    queued.add(JSON.readTree(delivery.getBody()).get("body").get("logId").asLong()), tag -> { });
            Thread.sleep(3000);
        }
        assertFalse(queued.contains(UNKNOWN_ZONE), "requeued again and again");
        // Dropped means stored in neither table.
        assertEquals(0, count("saturated_events", UNKNOWN_ZONE) + count("parsed_events", UNKNOWN_ZONE));
    }

    /**
     * Answers the saturation requests as 007_proxy does: the access object, access point and zone the request's
     * ids name.
     */
    private static void answerSaturationRequests(Channel channel) throws Exception {
        // A server-named queue for this test alone, bound to the saturation request key.
        final String queue = channel.queueDeclare().getQueue();
        channel.queueBind(queue, REQUESTS, "event-saturation-requests");
        channel.basicConsume(queue, true, (tag, delivery) -> {
            final ObjectNode answer = JSON.createObjectNode();
            // The request body is an array of fieldName and id items; one answer object collects a
            // section for each known field.
            for (JsonNode field : JSON.readTree(delivery.getBody())) {
                final int id = field.get("id").asInt();
                switch (field.get("fieldName").asText()) {
                    case "accessPointId" -> {
                        // The return leaves the whole delivery unanswered, not just this field, so
                        // the first request naming access point 901 gets no reply at all.
                        if (id == SILENT_ACCESS_POINT
                                && SATURATION_REQUESTS.computeIfAbsent(id, k -> new AtomicInteger()).incrementAndGet() == 1) {
                            return;
                        }
                        answer.putObject("accessPoint").put("id", id).put("name", "AP " + id);
                    }
                    case "employeeId" -> {
                        final ObjectNode accessObject = answer.putObject("accessObject")
                                .put("type", id == VISITOR_ID ? "VISITOR" : "EMPLOYEE");
                        accessObject.putObject("data").put("id", id)
                                .put("name", id == VISITOR_ID ? "Ivan Petrov" : "Employee " + id);
                    }
                    case "zoneId" -> answer.putObject("zone").put("id", id).put("name", "Zone " + id);
                    default -> { }
                }
            }
            // The reply goes through the default exchange straight to the replyTo queue and
            // carries the request's correlation id, the RabbitMQ request-reply pattern, so the
            // requester can match it.
            final AMQP.BasicProperties props = new AMQP.BasicProperties.Builder()
                    .correlationId(delivery.getProperties().getCorrelationId()).build();
            channel.basicPublish("", delivery.getProperties().getReplyTo(), props, JSON.writeValueAsBytes(answer));
        }, tag -> { });
    }

    /** A raw system log record as sphinxd publishes it; zones of its access point: entry 100 + id, exit 200 + id. */
    private static void publishRaw(Channel channel, long logId, ZonedDateTime time, String logData) throws Exception {
        // Uses the id of the test zone as the time zone name.
        publishRaw(channel, logId, ZONE.getId(), time, logData);
    }

    private static void publishRaw(Channel channel, long logId, String tzName, ZonedDateTime time, String logData)
            throws Exception {
        // Characters 4 to 7 of logData hold the access point: for FE0700060105... they are 0006,
        // which parses to 6.
        final int accessPointId = Integer.parseInt(logData.substring(4, 8), 16);
        final ObjectNode message = JSON.createObjectNode()
                .put("id", UUID.randomUUID().toString())
                .put("type", "sphinxd.event.systemlog.new");
        final ObjectNode body = message.putObject("body")
                .put("logId", logId)
                .put("time", time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                .put("sphinxdTzName", tzName)
                .put("sphinxdTzOffset", 180)
                .put("utcTzOffset", 0)
                .put("logdata", logData);
        // Entry zone 100 + id and exit zone 200 + id: for access point 6 they are 106 and 206.
        body.putObject("apData").put("apIdHint", accessPointId).put("tzOffset", 180)
                .put("zoneEntry", 100 + accessPointId).put("zoneExit", 200 + accessPointId).put("isFirst", true);
        channel.basicPublish(EVENTS, "sphinxd.event.systemlog.new", null, JSON.writeValueAsBytes(message));
    }

    /** PASS_DETECTED (FE06) / PASS_DENY (FE07): access point, direction (1 OUT, 2 IN), reason 5, employee, card */
    private static String passHex(String type, int accessPointId, int direction, int employeeId, String cardKey) {
        // For passHex("FE07", 6, 1, 43, "ABCDEF02") the pieces are FE07, 0006, 01, 05, 0000002B
        // and 00000000ABCDEF02, in all 4 + 4 + 2 + 2 + 8 + 16 = 36 hex digits.
        return String.format("%s%04X%02X05%08X%016X", type, accessPointId, direction, employeeId,
                Long.parseLong(cardKey, 16));
    }

    private static JsonNode published(String routingKey, long logId) {
        // The first message matching both the routing key and the log id, or null while none has
        // arrived, which waitFor checks for.
        return PUBLISHED.stream()
                .filter(m -> routingKey.equals(m.get("deliveredWith").asText()))
                .filter(m -> m.get("body").get("logId").asLong() == logId)
                .findFirst().orElse(null);
    }

    /** GET /api/v1/events/parsed with the parameters (name, value, name, value...) */
    private static JsonNode get(String... params) throws Exception {
        final var request = MockMvcRequestBuilders.get("/api/v1/events/parsed");
        // params must come in name and value pairs; an odd count would index past the end.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return JSON.readTree(mvc.perform(request)
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
    }

    /**
     * Asserts the expected status and returns the body, which is empty for a 204.
     */
    private static String post(String uri, String json, int expectedStatus) throws Exception {
        return mvc.perform(MockMvcRequestBuilders.post(uri).contentType(MediaType.APPLICATION_JSON).content(json))
                .andExpect(status().is(expectedStatus)).andReturn().getResponse().getContentAsString();
    }

    private static Set<String> fieldNames(JsonNode node) {
        final Set<String> names = new HashSet<>();
        node.fieldNames().forEachRemaining(names::add);
        return names;
    }

    private static Set<String> texts(JsonNode array) {
        final Set<String> texts = new HashSet<>();
        array.forEach(node -> texts.add(node.asText()));
        return texts;
    }

    private interface Check {
        boolean test() throws Exception;
    }

    /**
     * Polls every 250 ms; after WAIT_MS the assertion fails with "not in time". An exception
     * thrown by the check ends the wait at once.
     */
    private static void waitFor(Check check) throws Exception {
        final long deadline = System.currentTimeMillis() + WAIT_MS;
        while (!check.test()) {
            assertTrue(System.currentTimeMillis() < deadline, "not in time");
            Thread.sleep(250);
        }
    }

    private static long count(String table, long logId) throws Exception {
        // Cast to Number so the result does not depend on the driver's exact integer type for
        // COUNT(*).
        return ((Number) value("SELECT COUNT(*) FROM " + table + " WHERE log_id = ?", logId)).longValue();
    }

    /**
     * Any failure, such as an erroring query, counts as no value yet.
     */
    private static Object valueOrNull(String sql, Object... args) {
        try {
            return value(sql, args);
        } catch (Exception e) {
            return null;
        }
    }

    static int dbtool(String database, String operation) throws Exception {
        return dbtool("mysql", "3306", database, operation);
    }

    /**
     * Runs the schema tool jar named by the dbtool.jar system property on the same JVM that runs
     * the test. The output is read to the end before waitFor, so a full pipe cannot block the
     * process, and it becomes the message of the timeout assertion.
     */
    static int dbtool(String dbType, String port, String database, String operation) throws Exception {
        final Process dbtool = new ProcessBuilder(
                System.getProperty("java.home") + "/bin/java", "-jar", System.getProperty("dbtool.jar"),
                "--dbType", dbType, "--host", "localhost", "--port", port, "--dbName", database,
                "--username", DB_USER, "--password", DB_PASSWORD, "--service", "events", "--operation", operation)
                .redirectErrorStream(true).start();
        final String output = new String(dbtool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(dbtool.waitFor(1, TimeUnit.MINUTES), output);
        return dbtool.exitValue();
    }

    /**
     * Connects to the server without a database, as CREATE and DROP DATABASE need.
     */
    private static void update(String sql, Object... args) throws Exception {
        try (var c = DriverManager.getConnection(SERVER_URL, DB_USER, DB_PASSWORD);
             PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                st.setObject(i + 1, args[i]);
            }
            st.executeUpdate();
        }
    }

    /** First column of the first row, or null when there is none. */
    private static Object value(String sql, Object... args) throws Exception {
        // Connects to this run's database, opening a fresh connection on each call.
        try (var c = DriverManager.getConnection(SERVER_URL + dbName, DB_USER, DB_PASSWORD);
             PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                st.setObject(i + 1, args[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                return rs.next() ? rs.getObject(1) : null;
            }
        }
    }
}
