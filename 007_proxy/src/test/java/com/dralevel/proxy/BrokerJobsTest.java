/*
 * Exercises the proxy's broker jobs end to end: each test seeds or changes rows, sends a request
 * or event over a RabbitMQ connection the test opens itself, then checks the reply, a published
 * update, or the database and cache state that follows. Outgoing messages go through publish,
 * replies land in a fresh queue built by listen and are picked out by next, and await polls for
 * effects that send no reply. These helpers all share the static channel opened in data, so data
 * must run before any test and close ends it. Tests that change seeded rows undo the change in
 * finally blocks.
 */
package com.dralevel.proxy;

import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.core.codec.MessageCodec;
import com.dralevel.common.broker.client.core.connection.ConnectionProperties;
import com.dralevel.common.broker.client.core.exchanges.DefaultEventExchange;
import com.dralevel.common.broker.client.core.exchanges.DefaultRequestExchange;
import com.dralevel.common.broker.client.dto.BrokerMessage;
import com.dralevel.common.broker.client.dto.EventMessage;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.UpdateMessage;
import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.entities.DataChunk;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.security.utils.PasswordUtils;
import com.dralevel.data.extractor.DataExtractor;
import com.dralevel.proxy.impl.acs.broker.event.SystemEventHandler;
import com.dralevel.proxy.impl.acs.broker.event.SystemEventSubscriber;
import com.dralevel.proxy.impl.acs.broker.event.dto.SaturatedEvent;
import com.dralevel.proxy.impl.acs.enums.AclRestriction;
import com.dralevel.proxy.impl.acs.service.CachingParamService;
import com.dralevel.proxy.impl.acs.service.cache.AclRestrictionsCache;
import com.dralevel.proxy.service.dto.event.ServerMaintenanceEvent;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.RpcClient;
import com.rabbitmq.client.RpcClientParams;

import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationListener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/**
 * The proxy's broker jobs, the other side played by this test's own messages in the form the other services
 * (002_auth, 001_dralevel, 004_events, 005_notification, sphinxd) send and read them.
 */
class BrokerJobsTest extends ProxyTestBase {

    /**
     * Fixed ids for the rows seeded here; tests use them in inserts, SQL filters and request
     * bodies, and NEWCOMER is inserted by one test only.
     */
    private static final long OPERATOR = 5100;
    private static final long EMPLOYEE = 5101;
    private static final long NEWCOMER = 5102;
    private static final long ACCESS_POINT = 5200;
    private static final long ZONE = 5300;

    /**
     * Opened once in data and closed in close; channel is the one listen and publish use, so every
     * consumer and publish in the class runs on it.
     */
    static Connection rabbit;
    static Channel channel;

    @BeforeAll
    static void data() throws Exception {
        // The operator has login enabled and the REST API flag set; the password is stored through
        // PasswordUtils.encrypt, so the user-by-login answer can be decrypted back to "secret".
        update("INSERT INTO personal (ID, PARENT_ID, TYPE, EMP_TYPE, NAME, EMAIL, USER_ENABLED, USER_LOGIN, USER_PASSWORD,"
                + " USER_REST_API) VALUES (?, 0, 'EMP', 'EMP', 'Olga Operator', 'olga@example.com', 1, 'olga', ?, 1)",
                OPERATOR, PasswordUtils.encrypt("secret"));
        // The zone comes first because both the employee's LOCATIONZONE and the door's ZONEB point
        // at it, and the saturation test reads its name back through both.
        update("INSERT INTO zones (ID, NAME) VALUES (?, 'Archive')", ZONE);
        update("INSERT INTO personal (ID, PARENT_ID, TYPE, EMP_TYPE, NAME, LOCATIONZONE) VALUES (?, 0, 'EMP', 'EMP', 'Ivan Keeper', ?)",
                EMPLOYEE, ZONE);
        update("INSERT INTO devices (ID, PARENT_ID, TYPE, NAME, ZONEA, ZONEB) VALUES (?, 0, 'DEVICE', 'Archive door', 0, ?)",
                ACCESS_POINT, ZONE);
        // Opened after seeding, so no broker job can be triggered by this test before its rows
        // exist.
        rabbit = connect();
        channel = rabbit.createChannel();
    }

    @AfterAll
    static void close() throws Exception {
        // Closing the connection also closes the shared channel, its consumers and the
        // server-named queues made by listen.
        rabbit.close();
    }

    @Test
    void userRequestsOf002AuthAreAnswered() throws Exception {
        JsonNode byLogin = ask("request.user.by.login", request("olga", "user.by.login", "response.user.by.login",
                JsonHelper.MAPPER.createObjectNode().put("username", "olga").put("external", false)));
        assertEquals("user.by.login", byLogin.get("type").asText());
        assertEquals("olga", byLogin.get("requestId").asText());
        JsonNode user = byLogin.get("body");
        assertEquals(OPERATOR, user.get("id").asLong());
        assertEquals("Olga Operator", user.get("name").asText());
        assertEquals("olga@example.com", user.get("email").asText());
        // The password travels encrypted in the answer, and decrypting it must give back the
        // seeded plain text.
        assertEquals("secret", String.valueOf(PasswordUtils.decrypt(user.get("password").asText())));
        assertTrue(user.at("/additionalInfo/externalPermissions/restApi").asBoolean());

        JsonNode unknown = ask("request.user.by.login", request("nobody", "user.by.login", "response.user.by.login",
                JsonHelper.MAPPER.createObjectNode().put("username", "nobody").put("external", false)));
        assertEquals("user.by.login.error", unknown.get("type").asText());
        assertEquals("nobody", unknown.get("requestId").asText());

        // The body is the bare id as a JSON number, and the request id is its string form, so ask
        // matches the answer on "5100".
        JsonNode byId = ask("request.user.by.id", request(String.valueOf(OPERATOR), "user.by.id", "response.user.by.id",
                JsonHelper.MAPPER.valueToTree(OPERATOR)));
        assertEquals("user.by.id", byId.get("type").asText());
        assertEquals("olga", byId.at("/body/username").asText());

        // Stamped with the current time, so the token is still valid; after a successful lookup
        // its row must be gone.
        update("INSERT INTO tokens (USERID, TOKEN, TIMESTAMP) VALUES (?, 'tmp-5100', ?)", OPERATOR, System.currentTimeMillis());
        JsonNode byToken = ask("request.user.by.temporary.token", request("tmp-5100", "user.by.temporary.token",
                "response.user.by.temporary.token", JsonHelper.MAPPER.valueToTree("tmp-5100")));
        assertEquals("user.by.temporary.token", byToken.get("type").asText());
        assertEquals("olga", byToken.at("/body/username").asText());
        assertNull(value("SELECT TOKEN FROM tokens WHERE TOKEN = 'tmp-5100'"), "the token is used once");

        // Stamped 600_000 ms, that is ten minutes, in the past: twice the five-minute lifetime, so
        // the lookup must answer with the error type.
        update("INSERT INTO tokens (USERID, TOKEN, TIMESTAMP) VALUES (?, 'tmp-5101', ?)", OPERATOR, System.currentTimeMillis() - 600_000);
        JsonNode stale = ask("request.user.by.temporary.token", request("tmp-5101", "user.by.temporary.token",
                "response.user.by.temporary.token", JsonHelper.MAPPER.valueToTree("tmp-5101")));
        assertEquals("user.by.temporary.token.error", stale.get("type").asText(), "a token past its five minutes");
    }

    @Test
    void configurationIsAnsweredByPrefix() throws Exception {
        // String values go into paramb and integer values into parami, matching how the answers
        // are read back with asText and asInt.
        update("INSERT INTO paramb (NAME, PARAMVALUE) VALUES ('SMS_SENDER', 'SMSC'), ('SMS_CON_PARAM1', 'smsc-login')");
        update("INSERT INTO parami (NAME, PARAMVALUE) VALUES ('GUEST_QR_CODES_SEND_EMAIL', 1)");

        // 005_notification's ConfigurationSynchronizer
        JsonNode sms = ask("request.configuration.SMS", request(null, "SMS", "response.configuration.SMS", null));
        assertEquals("SMS", sms.get("type").asText());
        assertEquals("SMSC", sms.at("/body/SMS_SENDER").asText());
        assertEquals("smsc-login", sms.at("/body/SMS_CON_PARAM1").asText());
        sms.get("body").fieldNames().forEachRemaining(name -> assertTrue(name.startsWith("SMS_"), name));

        // 001_dralevel's QrCodeConfigurationProvider
        JsonNode qr = ask("request.vr.qr.code.configuration",
                request(null, "VR_QR_CODE", "response.vr.qr.code.configuration", null));
        // The integer inserted into parami comes back as a JSON number.
        assertEquals(1, qr.at("/body/GUEST_QR_CODES_SEND_EMAIL").asInt());
        assertEquals("W26", qr.at("/body/GUEST_QR_CODES_WG_FORMAT").asText());
    }

    @Test
    void visitRequestDictionariesOf001AreAnswered() throws Exception {
        update("INSERT INTO documents (NAME, IS_DEFAULT, IS_VISIBLE_IN_COMBOBOXES) VALUES ('Passport', 1, 1), ('Old pass', 0, 0)");
        update("INSERT INTO visit_place (NAME) VALUES ('Reception')");
        update("INSERT INTO visit_purpose (NAME) VALUES ('Interview')");

        JsonNode documents = ask("request.vr.documents", request("d1", "vr.documents", "response.vr.test", null)).get("body");
        JsonNode passport = find(documents, "Passport");
        assertTrue(passport.get("isDefault").asBoolean());
        // A positive id shows the answer carries the key the database generated.
        assertTrue(passport.get("id").asLong() > 0);
        assertNull(find(documents, "Old pass"), "inactive documents are left out");
        assertNotNull(find(ask("request.vr.locations", request("l1", "vr.locations", "response.vr.test", null))
                .get("body"), "Reception"));
        assertNotNull(find(ask("request.vr.purposes", request("p1", "vr.purposes", "response.vr.test", null))
                .get("body"), "Interview"));
    }

    @Test
    void codekeyDiscoveryAndDataRequestsAreAnswered() throws Exception {
        JsonNode codekey = ask("request.new_codekey", request("c1", "new_codekey", "response.new_codekey",
                JsonHelper.MAPPER.createObjectNode().put("keyType", "W26")));
        assertEquals("c1", codekey.get("requestId").asText());
        byte[] key = Base64.getDecoder().decode(codekey.at("/body/value").asText());
        assertEquals(8, key.length);
        assertEquals(24, key[0], "bit length of W26");

        // The discovery request has no id, so ask takes the first answer on its response topic.
        JsonNode discovery = ask("request.entities", request(null, "DISCOVERY_REQUEST", "response.entities.test", null));
        assertEquals("DISCOVERY_RESPONSE", discovery.get("type").asText());
        assertNotNull(find(discovery.get("body"), "Zones"));

        // A separate client connection with a 20 s reply timeout; it is stopped in finally so its
        // consumers never outlive the test.
        MessageBrokerConnection connection = new MessageBrokerConnection(ConnectionProperties.builder()
                .connectionName("proxy-test.extractor").username("guest").password("guest").replyTimeout(20_000).build());
        try {
            // block waits for the chunk. Because the requested fields are ("id", "name"),
            // row.get(0) is the id and row.get(1) is the name.
            DataChunk zones = DataExtractor.createExclusive("proxy-test", connection).fetchOne(DataRequestOptions.builder()
                    .id(DataRequestOptions.generateID()).entityName("Zones").requestedFields(List.of("id", "name")).build())
                    .block();
            // a row holds the requested fields in their order
            assertTrue(zones.getRows().stream().anyMatch(row -> row.get(0).asLong() == ZONE
                    && "Archive".equals(row.get(1).asText())), zones.getRows()::toString);
        } finally {
            connection.stop();
        }
    }

    @Test
    void saturationRequestOf004IsAnsweredFromTheDatabase() throws Exception {
        // Built on the shared channel; the next test opens a channel of its own for its client.
        RpcClient rpc = new RpcClient(new RpcClientParams().channel(channel).exchange(DefaultRequestExchange.NAME)
                .routingKey("event-saturation-requests").timeout(20_000));
        // GigaProvider's request: its InfoRequests
        byte[] answer = rpc.primitiveCall(JsonHelper.MAPPER.writeValueAsBytes(List.of(
                JsonHelper.MAPPER.createObjectNode().put("fieldName", "employeeId").put("id", EMPLOYEE),
                JsonHelper.MAPPER.createObjectNode().put("fieldName", "accessPointId").put("id", ACCESS_POINT),
                JsonHelper.MAPPER.createObjectNode().put("fieldName", "zoneId").put("id", ZONE))));
        JsonNode data = JsonHelper.MAPPER.readTree(answer);
        assertEquals("EMPLOYEE", data.at("/accessObject/type").asText());
        assertEquals("Ivan Keeper", data.at("/accessObject/data/name").asText());
        assertEquals("Archive", data.at("/accessObject/data/location/zoneName").asText());
        assertEquals("Archive door", data.at("/accessPoint/name").asText());
        assertEquals(ZONE, data.at("/accessPoint/zoneEntranceId").asLong());
        assertEquals("Archive", data.at("/zone/name").asText());
    }

    @Test
    void saturationRequestForAnEmployeeWithoutLocationZoneIsAnswered() throws Exception {
        // the proxy writes 0 (the column's default) for the employees it creates; the column takes NULL too
        update("INSERT INTO personal (ID, PARENT_ID, TYPE, EMP_TYPE, NAME, LOCATIONZONE) VALUES (?, 0, 'EMP', 'EMP', 'Nina Newcomer', NULL)",
                NEWCOMER);
        // a channel of its own: a channel takes one RPC client
        try (Channel rpcChannel = rabbit.createChannel()) {
            // try-with-resources closes this channel after the call, which also ends the client's
            // reply consumer.
            RpcClient rpc = new RpcClient(new RpcClientParams().channel(rpcChannel).exchange(DefaultRequestExchange.NAME)
                    .routingKey("event-saturation-requests").timeout(20_000));
            byte[] answer = rpc.primitiveCall(JsonHelper.MAPPER.writeValueAsBytes(List.of(
                    JsonHelper.MAPPER.createObjectNode().put("fieldName", "employeeId").put("id", NEWCOMER))));
            assertEquals("Nina Newcomer", JsonHelper.MAPPER.readTree(answer).at("/accessObject/data/name").asText());
        }
    }

    @Test
    void devicesChangeAssignsTheBlockingRules() throws Exception {
        BlockingQueue<JsonNode> sync = listen(DefaultRequestExchange.NAME, "sphinxd.request.sync.db");
        publish(DefaultEventExchange.NAME, "sphinxd.event.devices.change",
                EventMessage.builder().type("sphinxd.devices.change").build());
        assertEquals("sphinxd.response.sync.db", next(sync).get("responseTopic").asText());
        // the blocking rules seeded by dbtool
        assertEquals(2L, value("SELECT COUNT(*) FROM devrulebindings d JOIN parami p ON p.PARAMVALUE = d.RULE_ID"
                + " WHERE d.DEV_ID = ? AND p.NAME IN ('REST_BLOCKING_RULE_ID', 'VISIT_REQUEST_BLOCKING_RULE_ID')", ACCESS_POINT));
    }

    @Test
    void newSideParamBecomesACustomFieldWhoseValueUpdatesChangeTheOwner() throws Exception {
        update("INSERT INTO sideparamtypes (TABLE_ID, PARAM_IDX, ORDER_IDX, NAME, TYPE, PERSONAL_EMP_RELATED) "
                + "VALUES (0, 51, 51, 'Badge colour', 'STRING', 1)");
        // The name ends in the ID the database assigned to the new type row, so the test has to
        // read it back.
        String field = "custom_field_" + value("SELECT ID FROM sideparamtypes WHERE PARAM_IDX = 51");
        // Listening starts before the event is published, so the CREATE update cannot be missed.
        BlockingQueue<JsonNode> customFields = listen(DefaultRequestExchange.NAME, "entity.custom_field");
        try {
            // The event body carries tableId as a list, here holding table 0, the table the type
            // was inserted into.
            publish(DefaultEventExchange.NAME, "sphinxd.event.sideparamtypes", EventMessage.builder().type("sideparamtypes")
                    .body(JsonHelper.MAPPER.createObjectNode().set("tableId", JsonHelper.MAPPER.valueToTree(List.of(0))))
                    .build());
            // Other custom_field updates may pass on this key, so the filter waits for the one
            // naming this field.
            JsonNode created = next(customFields, update -> field.equals(update.at("/entity/name").asText()));
            assertEquals("CustomField", created.get("type").asText());
            assertEquals("CREATE", created.get("actionType").asText());
            assertEquals("EMPLOYEES", created.at("/entity/entity").asText());

            JsonNode listed = ask("request.custom.fields", request("cf1", "CustomField", "response.custom.fields.test",
                    JsonHelper.MAPPER.createObjectNode().put("entity", "EMPLOYEES")));
            assertNotNull(find(listed.get("body"), field));

            // The value is keyed by the field name under customFields, on the employee's id.
            ObjectNode value = JsonHelper.MAPPER.createObjectNode().put("id", EMPLOYEE).put("entity", "EMPLOYEES");
            value.putObject("customFields").put(field, "green");
            publish(DefaultRequestExchange.NAME, "entity.custom.field.value", UpdateMessage.builder().type("CustomFieldValue")
                    .actionType(ActionType.UPDATE).entity(value).build());
            // value returns null while no row matches, so the condition stays false until the
            // write lands; valueOrNull lets the lambda call it without handling SQLException.
            await(() -> "green".equals(valueOrNull(
                    "SELECT VALUE FROM sideparamvalues WHERE TABLE_ID = 0 AND PARAM_IDX = 51 AND OBJ_ID = ?", EMPLOYEE)));
        } finally {
            // Deletes in the reverse order of creation: values, then the custom field, then the
            // type.
            update("DELETE FROM sideparamvalues WHERE TABLE_ID = 0 AND PARAM_IDX = 51");
            update("DELETE FROM custom_fields WHERE name = ?", field);
            update("DELETE FROM sideparamtypes WHERE PARAM_IDX = 51");
        }
    }

    @Test
    void globalsEventDropsTheCachedParam() throws Exception {
        update("INSERT INTO parami (NAME, PARAMVALUE) VALUES ('BROKER_TEST_LIMIT', 1)");
        CachingParamService params = context.getBean(CachingParamService.class);
        assertEquals(1, params.getParamIByName("BROKER_TEST_LIMIT").orElseThrow());
        update("UPDATE parami SET PARAMVALUE = 2 WHERE NAME = 'BROKER_TEST_LIMIT'");
        assertEquals(1, params.getParamIByName("BROKER_TEST_LIMIT").orElseThrow(), "cached");

        publish(DefaultEventExchange.NAME, "sphinxd.event.globals.BROKER_TEST_LIMIT",
                EventMessage.builder().type("globals.BROKER_TEST_LIMIT").build());
        await(() -> params.getParamIByName("BROKER_TEST_LIMIT").orElseThrow() == 2);
    }

    @Test
    void operatorsUpdateRefreshesTheAclCache() throws Exception {
        AclRestrictionsCache cache = context.getBean(AclRestrictionsCache.class);
        assertTrue(cache.getRestrictions(OPERATOR).isEmpty());
        update("UPDATE personal SET USER_DEPSRESTRICTION = 1 WHERE ID = ?", OPERATOR);
        try {
            publish(DefaultEventExchange.NAME, "sphinxd.event.operators.update", EventMessage.builder()
                    .type("sphinxd.operators.update").body(JsonHelper.MAPPER.createObjectNode().put("id", OPERATOR)).build());
            await(() -> cache.getRestrictions(OPERATOR).equals(Set.of(AclRestriction.DEPARTMENTS)));
        } finally {
            update("UPDATE personal SET USER_DEPSRESTRICTION = 0 WHERE ID = ?", OPERATOR);
        }
        publish(DefaultEventExchange.NAME, "sphinxd.event.operators.update", EventMessage.builder()
                .type("sphinxd.operators.update").body(JsonHelper.MAPPER.createObjectNode().put("id", OPERATOR)).build());
        await(() -> cache.getRestrictions(OPERATOR).isEmpty());
    }

    @Test
    void passEventsOf004AndMaintenanceRestartsReachTheService() throws Exception {
        CompletableFuture<SaturatedEvent> pass = new CompletableFuture<>();
        SystemEventSubscriber subscriber = pass::complete;
        SystemEventHandler handler = context.getBean(SystemEventHandler.class);
        handler.addSubscriber(subscriber);
        try {
            // 004_events' ReactiveBrokerClient: the SaturatedEvent as body, its type the event type
            ObjectNode event = JsonHelper.MAPPER.createObjectNode().put("id", 77).put("logId", 78)
                    .put("eventType", "PASS_DETECTED").put("timestamp", "2026-03-01T08:00:00+03:00");
            event.putObject("data").put("cardKey", "A1B2C3").put("accessPointId", ACCESS_POINT);
            publish(DefaultEventExchange.NAME, "event.saturated.systemlog.PASS_DETECTED",
                    EventMessage.builder().type("PASS_DETECTED").body(event).build());
            // Waits at most 20 s; with no delivery, get throws TimeoutException and the test
            // fails.
            SaturatedEvent received = pass.get(20, TimeUnit.SECONDS);
            assertEquals("A1B2C3", received.getData().get("cardKey").asText());
            assertEquals(78L, received.getLogId());
        } finally {
            handler.removeSubscriber(subscriber);
        }

        CompletableFuture<ServerMaintenanceEvent> restart = new CompletableFuture<>();
        // The listener completes the future when the context publishes a ServerMaintenanceEvent.
        context.addApplicationListener((ApplicationListener<ServerMaintenanceEvent>) restart::complete);
        publish(DefaultEventExchange.NAME, "sphinxd.event.maintenance.restart",
                EventMessage.builder().type("sphinxd.maintenance.restart").build());
        assertNotNull(restart.get(20, TimeUnit.SECONDS));
    }

    // ---- the other side

    static Connection connect() throws Exception {
        // No host or port is set, so the factory defaults apply (localhost, port 5672); the name
        // identifies this connection on the broker.
        ConnectionFactory factory = new ConnectionFactory();
        factory.setUsername("guest");
        factory.setPassword("guest");
        return factory.newConnection("proxy-test.broker");
    }

    /**
     * The id and body may be null, as the configuration and discovery requests pass them.
     */
    private static RequestMessage request(String id, String type, String responseTopic, JsonNode body) {
        return RequestMessage.builder().id(id).type(type).responseTopic(responseTopic).body(body).build();
    }

    /**
     * Sends the request and returns the first answer on its response topic, for the request's id when it has one
     * (the discovery answers carry none).
     */
    private static JsonNode ask(String routingKey, RequestMessage request) throws Exception {
        // The queue is bound before publishing so an answer cannot arrive with nowhere to go. For
        // answers without a requestId, asText(null) gives null, so they are skipped whenever the
        // request has an id.
        BlockingQueue<JsonNode> answers = listen(DefaultRequestExchange.NAME, request.getResponseTopic());
        publish(DefaultRequestExchange.NAME, routingKey, request);
        return next(answers, answer -> request.getId() == null || request.getId().equals(answer.path("requestId").asText(null)));
    }

    static BlockingQueue<JsonNode> listen(String exchange, String routingKey) throws Exception {
        BlockingQueue<JsonNode> messages = new LinkedBlockingQueue<>();
        // queueDeclare() with no arguments makes a server-named, exclusive, auto-delete queue, so
        // each listen call gets a queue of its own that stays bound until the connection closes.
        String queue = channel.queueDeclare().getQueue();
        channel.queueBind(queue, exchange, routingKey);
        // Acks automatically and decodes each body with MessageCodec.read on the client's delivery
        // thread; the LinkedBlockingQueue hands the messages to the test thread.
        channel.basicConsume(queue, true, (tag, delivery) -> messages.add(MessageCodec.read(delivery.getBody())), tag -> {
        });
        return messages;
    }

    static void publish(String exchange, String routingKey, BrokerMessage message) throws Exception {
        // The message properties depend on the message class, and the JSON is built together with
        // the routing key it is sent on.
        channel.basicPublish(exchange, routingKey, MessageCodec.properties(message.getClass()),
                MessageCodec.toBytes(MessageCodec.toJson(message, routingKey)));
    }

    static JsonNode next(BlockingQueue<JsonNode> messages) throws InterruptedException {
        return next(messages, message -> true);
    }

    /** The first message that passes the filter, coming within 20 seconds. */
    static JsonNode next(BlockingQueue<JsonNode> messages, Predicate<JsonNode> filter) throws InterruptedException {
        // Polls every 200 ms until 20 s have passed. Messages that fail the filter are taken off
        // the queue and dropped, not put back.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            JsonNode message = messages.poll(200, TimeUnit.MILLISECONDS);
            if (message != null && filter.test(message)) {
                return message;
            }
        }
        // fail always throws, and its generic return type lets it stand as the return value.
        return fail("No message came");
    }

    static void await(Supplier<Boolean> condition) throws InterruptedException {
        // The condition is checked before the deadline, so one already true returns at once.
        // Because a timed-out check only fails after the next condition check, the last check can
        // come up to about 200 ms past 20 s.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.get()) {
            if (System.currentTimeMillis() > end) {
                fail("Not done in time");
            }
            Thread.sleep(200);
        }
    }

    private static Object valueOrNull(String sql, Object... args) {
        try {
            return value(sql, args);
        } catch (java.sql.SQLException e) {
            // Wraps the checked exception so Supplier lambdas in await can call this.
            throw new IllegalStateException(e);
        }
    }

    /** The element of an array whose name is the given one, null when there is none. */
    private static JsonNode find(JsonNode array, String name) {
        // Returns the first element in array order whose "name" field equals the given name.
        Predicate<JsonNode> named = node -> name.equals(node.path("name").asText());
        return StreamSupport.stream(array.spliterator(), false).filter(named).findFirst().orElse(null);
    }
}
