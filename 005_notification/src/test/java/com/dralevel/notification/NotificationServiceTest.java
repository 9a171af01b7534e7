/*
 * Starts the whole service in-process through NotificationTry, with its public key bean replaced,
 * against a new MariaDB database migrated by the dbtool, a RabbitMQ broker on localhost, a
 * GreenMail SMTP server and two stub programs that record the HTTP calls they receive. The tests
 * act as the other services: they publish requests and events on the two topic exchanges and read
 * answers from queues bound with listen. They call the REST API with tokens signed by a key pair
 * made at startup, and they read back what the stubs and the database received. All state is
 * static and created once in start, so every test shares one service, one broker channel and one
 * database.
 */
package com.dralevel.notification;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.dralevel.common.security.authentication.spring.PublicKeyProvider;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.ConfigurableApplicationContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The service's jobs, started as main() does after a passed licence check, on a MariaDB database of its own
 * (schema from the dbtool) and RabbitMQ on localhost, sending through GreenMail and the stand-ins of the SMS
 * gateway and the Telegram Bot API (stubs/, run as programs). The test plays the other services: it sends the
 * requests and events and signs the tokens as the gateway does.
 */
class NotificationServiceTest {

    /**
     * One SMTP server on a free port for the whole class; withPerMethodLifecycle(false) keeps the
     * server and its received mails across tests, which is why the email test reads the newest
     * message rather than the only one.
     */
    @RegisterExtension
    static final GreenMailExtension SMTP = new GreenMailExtension(ServerSetupTest.SMTP.dynamicPort())
            .withPerMethodLifecycle(false);

    private static final String SERVER_URL = "jdbc:mariadb://localhost:3306/";
    private static final String DB_USER = "dralevel";
    private static final String DB_PASSWORD = "dralevel";
    /**
     * Names of the exchanges for requests and responses and for events; start declares both as
     * durable topic exchanges, so queues can be bound to them before the service publishes
     * anything.
     */
    private static final String REQUESTS = "services.requests";
    private static final String EVENTS = "services.events";
    /**
     * The Telegram tests compute the link signature from this token, so it must be the one
     * configured in start.
     */
    private static final String BOT_TOKEN = "123456:TEST-token";
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private static String dbName;
    private static ConfigurableApplicationContext context;
    private static Connection rabbit;
    private static Channel channel;
    private static KeyPair keys;
    private static String baseUrl;
    private static final List<Process> stubs = new ArrayList<>();
    private static String smsGateway;
    private static String botApi;

    @BeforeAll
    static void start() throws Exception {
        // A random name per run keeps this database apart from leftovers of earlier runs.
        dbName = "notif_test_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        // utf8mb4 so that any Unicode text, such as the Cyrillic SMS text of one test, can be
        // stored.
        update("CREATE DATABASE " + dbName + " CHARACTER SET utf8mb4");
        // The schema comes from the dbtool migrate operation, the same one NotificationSchemaTest
        // checks, before the service starts.
        dbtool("--dbType", "mysql", "--port", "3306", "--dbName", dbName, "--operation", "migrate");
        // Each stub prints its address once it is listening, and stub waits for that line, so both
        // are reachable before their URLs are given to the service.
        smsGateway = stub("sms-gateway/SmscGateway.java");
        botApi = stub("telegram-bot-api/TelegramBotApi.java");
        // an installation whose SMS sender is configured and which has a stored request that is due
        update("INSERT INTO " + dbName + ".configurations (type, config) VALUES ('SMS', ?)",
                "{\"type\":\"SMSC\",\"details\":{\"login\":\"dralevel\",\"password\":\"secret\",\"smsSender\":\"DRALEVEL\"}}");
        // The id is set by hand because the entity has no generator; scheduled a minute in the
        // past, the request is already due when the service starts.
        update("INSERT INTO " + dbName + ".notification_requests (id, type, scheduled_time, details) "
                + "VALUES (900000, 'SMS', NOW(6) - INTERVAL 1 MINUTE, ?)", "{\"phone\":\"+79000000001\",\"text\":\"stored reminder\"}");

        final ConnectionFactory cf = new ConnectionFactory();
        cf.setHost("localhost");
        cf.setUsername("guest");
        cf.setPassword("guest");
        rabbit = cf.newConnection();
        channel = rabbit.createChannel();
        channel.exchangeDeclare(REQUESTS, "topic", true);
        channel.exchangeDeclare(EVENTS, "topic", true);
        // A fresh RSA pair: the private key signs the tokens made by token, and trustTestKey hands
        // the public key to the service.
        final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();

        // server.port=0 lets the web server pick a free port, which is read back from
        // local.server.port; the SMS and Telegram senders are pointed at the stub URLs.
        context = NotificationTry.builder().initializers(NotificationServiceTest::trustTestKey).run(
                "--datasource.database=" + dbName, "--server.port=0",
                "--configuration.synchronize=true",
                "--smsc.api.url=" + smsGateway + "/sys/send.php", "--telegram.api.url=" + botApi + "/bot");
        baseUrl = "http://localhost:" + context.getEnvironment().getProperty("local.server.port");

        // the Telegram and e-mail senders set through the REST API; their configurations are applied in turn,
        // the e-mail sender tells when it is ready
        final String senderEvents = listen(EVENTS, "event.email.sender.configuration");
        assertEquals(204, call("PUT", "/api/configuration/TELEGRAM", admin(),
                "{\"botName\":\"dralevel_bot\",\"botToken\":\"" + BOT_TOKEN + "\"}").statusCode());
        configureEmail();
        // start returns only after the email sender has reported itself configured, so the email
        // tests need not wait for it.
        next(senderEvents, m -> m.at("/body/emailSenderConfigured").asBoolean());
    }

    @AfterAll
    static void stop() throws Exception {
        // The null checks let stop run after a start that failed partway; the database is dropped
        // last.
        if (context != null) {
            context.close();
        }
        stubs.forEach(Process::destroy);
        if (rabbit != null) {
            rabbit.close();
        }
        update("DROP DATABASE IF EXISTS " + dbName);
    }

    @Test
    void emailWithAttachmentIsReceivedBySmtpServer() throws Exception {
        // The attachment travels Base64-encoded in the request, and the mail must carry the
        // decoded text.
        final JsonNode result = send("EMAIL", "{\"targetEmail\":\"bob@example.com\",\"subject\":\"Visit report\","
                + "\"text\":\"See the report\",\"attachments\":[{\"name\":\"report.txt\",\"content\":\""
                + Base64.getEncoder().encodeToString("visits: 3".getBytes(StandardCharsets.UTF_8)) + "\"}]}");

        assertTrue(result.get("success").asBoolean(), result.toString());
        // Waits up to 10 seconds for at least one mail; since the server keeps mails across tests,
        // the newest one is read next.
        assertTrue(SMTP.waitForIncomingEmail(10_000, 1));
        final MimeMessage mail = SMTP.getReceivedMessages()[SMTP.getReceivedMessages().length - 1];
        assertEquals("Visit report", mail.getSubject());
        assertEquals("bob@example.com", mail.getAllRecipients()[0].toString());
        assertEquals("noreply@example.com", mail.getFrom()[0].toString());
        final Map<String, String> contents = new HashMap<>();
        collectParts(mail, contents);
        assertEquals("visits: 3", contents.get("report.txt"));
        // The text part has no file name, so collectParts stores it under the string "null".
        assertEquals("See the report", contents.get("null"));
    }

    /** File name (or "null") -> content of the leaf parts of a mail. */
    private static void collectParts(Part part, Map<String, String> contents) throws Exception {
        // Multipart content is walked recursively; every other part is a leaf whose file name
        // becomes the key, String.valueOf turning a missing name into "null", so two unnamed
        // leaves overwrite each other.
        if (part.getContent() instanceof Multipart multipart) {
            for (int i = 0; i < multipart.getCount(); i++) {
                collectParts(multipart.getBodyPart(i), contents);
            }
        } else {
            contents.put(String.valueOf(part.getFileName()), new String(part.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    void smsAndTelegramMessageReachTheirStandIns() throws Exception {
        // The phone is given with spaces, brackets and dashes, and the gateway call must carry it
        // as digits after the plus, with the sender name from the SMS configuration inserted in
        // start.
        assertTrue(send("SMS", "{\"phone\":\"+7 (900) 123-45-67\",\"text\":\"Код 1234\"}").get("success").asBoolean());
        final JsonNode sms = last(smsGateway, m -> "Код 1234".equals(m.path("mes").asText()));
        assertEquals("+79001234567", sms.get("phones").asText());
        assertEquals("DRALEVEL", sms.get("sender").asText());

        // A Telegram attachment goes to the bot API as a separate document call after the text
        // message.
        final JsonNode result = send("TELEGRAM", "{\"chatId\":\"555\",\"text\":\"Door 3 is open\",\"attachments\":"
                + "[{\"name\":\"plan.txt\",\"content\":\"" + Base64.getEncoder().encodeToString("floor 2".getBytes()) + "\"}]}");

        assertTrue(result.get("success").asBoolean(), result.toString());
        // The stub records each request body as text, so the body is parsed a second time to read
        // chat_id.
        final JsonNode message = JSON.readTree(last(botApi, m -> m.get("body").asText().contains("Door 3 is open")).get("body").asText());
        assertEquals("555", message.get("chat_id").asText());
        // Matches the method name in the lower-case form in which the stub records it.
        final JsonNode document = last(botApi, m -> "senddocument".equals(m.get("method").asText()));
        assertEquals(BOT_TOKEN, document.get("token").asText());
        // The document upload is multipart form data, whose body holds the file name and the
        // decoded content.
        assertTrue(document.get("body").asText().contains("filename=\"plan.txt\""));
        assertTrue(document.get("body").asText().contains("floor 2"));
    }

    @Test
    void requestsAreSentAtTheirScheduledTime() throws Exception {
        // stored before the start, due: scheduled when the service starts (and every hour)
        await(() -> value("SELECT send_time FROM notification_requests WHERE id = 900000") != null);
        assertEquals(true, value("SELECT success FROM notification_requests WHERE id = 900000"));
        last(smsGateway, m -> "stored reminder".equals(m.path("mes").asText()));

        final String text = "reminder " + UUID.randomUUID();
        // Three seconds ahead, so that after the 1.5-second sleep below the request is still not
        // due and nothing may have been sent.
        final OffsetDateTime sendTime = OffsetDateTime.now().plusSeconds(3);
        // A fixed response topic, bound before the request is published.
        final String responses = listen(REQUESTS, "response.notification.test.scheduled");
        final String id = request("{\"type\":\"SMS\",\"sendTime\":\"" + sendTime + "\",\"details\":"
                + "{\"phone\":\"+79000000002\",\"text\":\"" + text + "\"}}", "response.notification.test.scheduled");

        // At about half the delay, the gateway must not have seen the text, and the stored request
        // must still have no send time.
        Thread.sleep(1500);
        assertTrue(received(smsGateway).stream().noneMatch(m -> text.equals(m.path("mes").asText())));
        assertNull(value("SELECT send_time FROM notification_requests WHERE request_id = ?", id));
        // next waits up to 15 seconds, which covers the rest of the 3-second delay, and takes only
        // the response carrying this request's id.
        assertTrue(next(responses, m -> id.equals(m.path("requestId").asText())).at("/body/success").asBoolean());
        last(smsGateway, m -> text.equals(m.path("mes").asText()));
        // Exactly one successful row for the request, with a send time no earlier than 100 ms
        // before the scheduled time; the margin leaves room for rounding of the stored times.
        assertEquals(1, ((Number) value("SELECT COUNT(*) FROM notification_requests WHERE request_id = ? AND success "
                + "AND send_time >= ?", id, Timestamp.from(sendTime.toInstant().minusMillis(100)))).intValue());
    }

    @Test
    void invalidRequestIsAnsweredWithValidationErrors() throws Exception {
        // No target and an empty text: both validation errors come back together, in this order,
        // as the keys of the errors array.
        final JsonNode result = send("TELEGRAM", "{\"text\":\"\"}");

        assertFalse(result.get("success").asBoolean());
        assertEquals(List.of("notification.telegram_target_empty", "notification.telegram_payload_empty"),
                result.get("errors").findValuesAsText("key"));
    }

    @Test
    void userNotificationsAreStoredListedCountedReadAndDeletedForTheirUserOnly() throws Exception {
        // Bound before the three notifications are published, so that the pushes meant for
        // websocket clients are caught.
        final String websocket = listen(REQUESTS, "ws");
        // Two notifications for user 7 and one for user 8; they are stored asynchronously, hence
        // the await on the counts below.
        publish(REQUESTS, "notification.send", userNotification(7, "alice", "First"));
        publish(REQUESTS, "notification.send", userNotification(7, "alice", "Second"));
        publish(REQUESTS, "notification.send", userNotification(8, "bob", "Other"));
        final String alice = token(7, "alice");
        final String bob = token(8, "bob");
        await(() -> count(alice, "") == 2 && count(bob, "") == 1);
        final JsonNode pushed = next(websocket, m -> "alice".equals(m.path("username").asText()));
        assertEquals("USER_NOTIFICATION", pushed.get("type").asText());
        assertEquals("CREATE", pushed.get("actionType").asText());

        JsonNode list = JSON.readTree(call("GET", "/api/user/notifications", alice, null).body());
        // findValuesAsText collects the English descriptions in list order, so the notification
        // published second comes first.
        assertEquals(List.of("Second", "First"), list.findValuesAsText("en"));
        assertEquals(List.of("NEW", "NEW"), list.findValuesAsText("state"));
        // The ids are taken from the list positions, where index 1 holds the older notification.
        final long first = list.get(1).get("id").asLong();
        final long second = list.get(0).get("id").asLong();

        // User 8 marks a notification of user 7: the call still answers 204, but user 7 still has
        // 2 new notifications.
        assertEquals(204, call("POST", "/api/user/notifications/read", bob, "[" + first + "]").statusCode());
        assertEquals(2, count(alice, "?state=NEW"));
        assertEquals(204, call("POST", "/api/user/notifications/read", alice, "[" + first + "]").statusCode());
        assertEquals(1, count(alice, "?state=NEW"));
        assertEquals(1, count(alice, "?state=READ"));
        // Deleting all of user 8's notifications leaves user 7's untouched; user 7 then deletes
        // only the newer one.
        assertEquals(204, call("POST", "/api/user/notifications/delete/all", bob, null).statusCode());
        assertEquals(204, call("POST", "/api/user/notifications/delete", alice, "[" + second + "]").statusCode());

        list = JSON.readTree(call("GET", "/api/user/notifications", alice, null).body());
        assertEquals(List.of("First"), list.findValuesAsText("en"));
        assertEquals("READ", list.get(0).get("state").asText());
        // The deleted notification is still counted in state DELETED, while the list leaves it
        // out.
        assertEquals(1, count(alice, "?state=DELETED"));
        assertEquals(0, JSON.readTree(call("GET", "/api/user/notifications", bob, null).body()).size());
        // A call with no Authorization header is refused with 401.
        assertEquals(401, call("GET", "/api/user/notifications", null, null).statusCode());
    }

    @Test
    void configurationIsSetReadAndDeleted() throws Exception {
        // VIBER takes the same type and details layout as SMS, with a viberSender field in the
        // details.
        assertEquals(204, call("PUT", "/api/configuration/VIBER", admin(),
                "{\"type\":\"SMSC\",\"details\":{\"login\":\"viber\",\"password\":\"pass\",\"viberSender\":\"Dralevel\"}}").statusCode());

        final JsonNode read = JSON.readTree(call("GET", "/api/configuration/VIBER", admin(), null).body());
        assertEquals("SMSC", read.get("type").asText());
        assertEquals("viber", read.at("/details/login").asText());
        assertEquals("Dralevel", read.at("/details/viberSender").asText());
        assertTrue(call("GET", "/api/configuration/types", admin(), null).body().contains("\"VIBER\""));
        assertTrue(call("GET", "/api/user/notification/types", token(7, "alice"), null).body().contains("\"VIBER\""));

        // Without login and password, both validation keys appear in the 400 body, and the stored
        // configuration is left as it was.
        final HttpResponse<String> invalid = call("PUT", "/api/configuration/VIBER", admin(),
                "{\"type\":\"SMSC\",\"details\":{\"viberSender\":\"Dralevel\"}}");
        assertEquals(400, invalid.statusCode());
        assertTrue(invalid.body().contains("notification.sms_login_validation"), invalid.body());
        assertTrue(invalid.body().contains("notification.sms_password_validation"), invalid.body());
        assertEquals("viber", JSON.readTree(call("GET", "/api/configuration/VIBER", admin(), null).body())
                .at("/details/login").asText());

        // After deletion, GET answers 404 and VIBER drops out of the configured types.
        assertEquals(204, call("DELETE", "/api/configuration/VIBER", admin(), null).statusCode());
        assertEquals(404, call("GET", "/api/configuration/VIBER", admin(), null).statusCode());
        assertFalse(call("GET", "/api/configuration/types", admin(), null).body().contains("\"VIBER\""));
    }

    @Test
    void emailSenderStatusRequestIsAnsweredConfiguredOrNot() throws Exception {
        // start configured the email sender, so the first status is true.
        assertTrue(emailSenderStatus());

        // Bound before the delete so the not-configured event cannot be missed; the same queue
        // later catches the configured event that follows configureEmail.
        final String senderEvents = listen(EVENTS, "event.email.sender.configuration");
        assertEquals(204, call("DELETE", "/api/configuration/EMAIL", admin(), null).statusCode());
        next(senderEvents, m -> !m.at("/body/emailSenderConfigured").asBoolean());
        assertFalse(emailSenderStatus());

        // Restores the email configuration so that later tests still find a working sender.
        configureEmail();
        next(senderEvents, m -> m.at("/body/emailSenderConfigured").asBoolean());
        assertTrue(emailSenderStatus());
    }

    @Test
    void senderConfigurationIsSynchronizedFromSphinxd() throws Exception {
        // A change event for an SMS connection parameter makes the service publish a configuration
        // request on this key; the test reads that request and answers on its responseTopic with
        // the parameters in the flat form of the event source.
        final String requests = listen(REQUESTS, "request.configuration.SMS");
        publish(EVENTS, "sphinxd.event.globals.SMS_CON_PARAM1", "{\"type\":\"globals.SMS_CON_PARAM1\",\"body\":{}}");

        final JsonNode request = next(requests, m -> "SMS".equals(m.path("type").asText()));
        publish(REQUESTS, request.get("responseTopic").asText(), "{\"type\":\"SMS\",\"body\":{\"SMS_SENDER\":\"SMSC\","
                + "\"SMS_CON_PARAM1\":\"synced\",\"SMS_CON_PARAM2\":\"secret\",\"SMS_CON_PARAM3\":\"DRALEVEL\",\"SMS_CON_PARAM4\":\"DRALEVEL\"}}");

        // The stored configuration changes asynchronously, so await polls the REST API until the
        // login from the answer shows up.
        await(() -> "synced".equals(JSON.readTree(call("GET", "/api/configuration/SMS", admin(), null).body())
                .at("/details/login").asText()));
        assertTrue(send("SMS", "{\"phone\":\"+79000000003\",\"text\":\"after sync\"}").get("success").asBoolean());
        // The next SMS goes out with the synchronized login.
        assertEquals("synced", last(smsGateway, m -> "after sync".equals(m.path("mes").asText())).get("login").asText());
    }

    @Test
    void telegramPollReplyWithValidSignatureLinksTheChat() throws Exception {
        // Entity EMP 42 with a single Telegram contact, chat 556.
        final HttpResponse<String> linked = call("POST", "/api/telegram/send/link", admin(),
                "{\"entity\":{\"type\":\"EMP\",\"id\":42},\"contactDetails\":[{\"type\":\"TELEGRAM\",\"value\":\"556\"}]}");
        assertEquals(200, linked.statusCode(), linked.body());
        final String link = JSON.readTree(linked.body()).get("link").asText();
        // The expected signature is the upper-case hex MD5 of the prefix, the entity type, the id
        // and the bot token joined with underscores; for id 42 the hashed text ends with "_42_"
        // followed by the token.
        final String sign = DigestUtils.md5Hex("MD5SIGN_EMP_42_" + BOT_TOKEN).toUpperCase();
        assertEquals("https://telegram.me/dralevel_bot?start=SETCHATID_EMP_42_" + sign, link);
        // The link must also have been sent through the bot API to chat 556.
        last(botApi, m -> m.get("body").asText().contains(link) && m.get("body").asText().contains("556"));

        final String chatIds = listen(EVENTS, "event.contact_details.telegram");
        // The first reply carries id 43 with the signature made for 42, so it must not link
        // anything; the second carries a matching id and signature.
        publish(EVENTS, "sphinxd.event.telegram.pollreply", pollReply(4243, "mallory", "/start SETCHATID_EMP_43_" + sign));
        publish(EVENTS, "sphinxd.event.telegram.pollreply", pollReply(4242, "carol", "/start SETCHATID_EMP_42_" + sign));

        // Only the matching reply produces an event: after a further second the queue is still
        // empty.
        final JsonNode chatId = next(chatIds, m -> true);
        assertEquals("EMP_TELEGRAM_CHAT_ID", chatId.get("type").asText());
        assertEquals(42, chatId.at("/body/entityId").asLong());
        assertEquals(4242, chatId.at("/body/chatId").asLong());
        Thread.sleep(1000);
        assertNull(channel.basicGet(chatIds, true));

        // the chat of the user is known by the user name now
        assertTrue(send("TELEGRAM", "{\"username\":\"@carol\",\"text\":\"Hello Carol\"}").get("success").asBoolean());
        // The message addressed by user name goes to the chat linked just before.
        assertEquals("4242", JSON.readTree(last(botApi, m -> m.get("body").asText().contains("Hello Carol"))
                .get("body").asText()).get("chat_id").asText());
    }

    @Test
    void telegramPollReplyLinksTheChatAfterUpdatesWithoutMessageOrText() throws Exception {
        final String sign = DigestUtils.md5Hex("MD5SIGN_EMP_44_" + BOT_TOKEN).toUpperCase();
        final String chatIds = listen(EVENTS, "event.contact_details.telegram");
        // One poll reply with three updates: an edited message, a message with a photo and no
        // text, and the signed start command; skipping the first two must not keep the third from
        // linking.
        publish(EVENTS, "sphinxd.event.telegram.pollreply", pollReply(
                "{\"update_id\":4401,\"edited_message\":" + message(4401, "dave", "\"text\":\"hi\"") + "}",
                "{\"update_id\":4402,\"message\":" + message(4402, "erin", "\"photo\":[{\"file_id\":\"p1\","
                        + "\"width\":90,\"height\":90}]") + "}",
                "{\"update_id\":4444,\"message\":" + message(4444, "frank", "\"text\":\"/start SETCHATID_EMP_44_"
                        + sign + "\"") + "}"));

        // Takes the event for entity 44; next acknowledges and drops any other message on the
        // queue.
        final JsonNode chatId = next(chatIds, m -> m.at("/body/entityId").asLong() == 44);
        assertEquals("EMP_TELEGRAM_CHAT_ID", chatId.get("type").asText());
        assertEquals(4444, chatId.at("/body/chatId").asLong());
    }

    private static void configureEmail() throws Exception {
        // Plain SMTP without authentication or TLS to the GreenMail port, with the sender address
        // that the email test checks.
        assertEquals(204, call("PUT", "/api/configuration/EMAIL", admin(), "{\"smtpHost\":\"localhost\",\"smtpPort\":"
                + SMTP.getSmtp().getPort() + ",\"smtpAuth\":false,\"smtpTls\":false,\"smtpFrom\":\"noreply@example.com\"}")
                .statusCode());
    }

    private static boolean emailSenderStatus() throws Exception {
        // A new response topic on every call, so answers to earlier calls cannot be taken for this
        // one; the request id and the response type are matched as well.
        final String topic = "response.email.sender.configuration.test." + UUID.randomUUID();
        final String responses = listen(REQUESTS, topic);
        final String id = UUID.randomUUID().toString();
        publish(REQUESTS, "request.email.sender.configuration", "{\"id\":\"" + id + "\",\"type\":"
                + "\"email.sender.configuration.request\",\"responseTopic\":\"" + topic + "\"}");
        return next(responses, m -> id.equals(m.path("requestId").asText())
                && "email.sender.configuration.response".equals(m.path("type").asText()))
                .at("/body/emailSenderConfigured").asBoolean();
    }

    private static String userNotification(long userId, String username, String text) {
        // A user notification event: user id and name, entity type, severity, an English
        // description and filters, nested in the body where the service reads them.
        return "{\"type\":\"NOTIFICATION\",\"body\":{\"type\":\"USER_NOTIFICATION\",\"details\":{\"userId\":" + userId
                + ",\"username\":\"" + username + "\",\"entityType\":\"CARDS\",\"severity\":\"WARNING\","
                + "\"description\":{\"en\":\"" + text + "\"},\"filters\":{\"id\":[1,2]}}}}";
    }

    private static String pollReply(long chatId, String username, String text) {
        // update_id is set to the chat id, so the updates of different calls stay distinct.
        return pollReply("{\"update_id\":" + chatId + ",\"message\":"
                + message(chatId, username, "\"text\":\"" + text + "\"") + "}");
    }

    /** A poll reply of sphinxd carrying the updates (JSON) of the Bot API. */
    private static String pollReply(String... updates) {
        // ok and result mirror a getUpdates answer of the Bot API, wrapped in the reply field of
        // the event body.
        return "{\"type\":\"sphinxd.telegram.pollreply\",\"body\":{\"reply\":{\"ok\":true,\"result\":["
                + String.join(",", updates) + "]}}}";
    }

    /** A private message of the user; content: its JSON fields such as "text":"...". */
    private static String message(long chatId, String username, String content) {
        // A private chat whose id equals the sender's user id, as in private chats of the Bot API.
        return "{\"message_id\":1,\"date\":1700000000,\"chat\":{\"id\":" + chatId
                + ",\"type\":\"private\",\"username\":\"" + username + "\"},\"from\":{\"id\":" + chatId
                + ",\"is_bot\":false,\"first_name\":\"" + username + "\",\"username\":\"" + username + "\"},"
                + content + "}";
    }

    private static long count(String token, String query) throws Exception {
        // The count endpoint answers a JSON object with a count field.
        return JSON.readTree(call("GET", "/api/user/notifications/count" + query, token, null).body()).get("count").asLong();
    }

    /** Sends a notification request as the other services do and gives the body of its response. */
    private static JsonNode send(String type, String details) throws Exception {
        // A unique topic bound before publishing, so the response cannot arrive before anything
        // listens for it.
        final String topic = "response.notification.test." + UUID.randomUUID();
        final String responses = listen(REQUESTS, topic);
        final String id = request("{\"type\":\"" + type + "\",\"details\":" + details + "}", topic);
        return next(responses, m -> id.equals(m.path("requestId").asText())).get("body");
    }

    private static String request(String notification, String responseTopic) throws Exception {
        final String id = UUID.randomUUID().toString();
        // The envelope's id comes back as requestId in the response, and responseTopic is the
        // routing key on which the answer is published.
        final ObjectNode message = JSON.createObjectNode().put("id", id).put("type", "NOTIFICATION")
                .put("responseTopic", responseTopic);
        message.set("body", JSON.readTree(notification));
        publish(REQUESTS, "notification.send", message.toString());
        return id;
    }

    private static void publish(String exchange, String routingKey, String json) throws Exception {
        // Every use of the shared channel is synchronized on it, since RabbitMQ channels are not
        // meant for concurrent use from several threads.
        synchronized (channel) {
            channel.basicPublish(exchange, routingKey, null, json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** @return a queue of this test bound to the routing key */
    private static String listen(String exchange, String routingKey) throws Exception {
        synchronized (channel) {
            // queueDeclare() with no arguments makes a server-named, exclusive, auto-delete queue,
            // so each listener gets its own copy of the matching messages.
            final String queue = channel.queueDeclare().getQueue();
            channel.queueBind(queue, exchange, routingKey);
            return queue;
        }
    }

    /** @return the first message of the queue that matches, waiting for it at most 15 s */
    private static JsonNode next(String queue, Predicate<JsonNode> filter) throws Exception {
        // Polls with basicGet every 100 ms with auto-acknowledge; a message that fails the filter
        // is dropped, so a later next on the same queue will not see it.
        final long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            final GetResponse response;
            synchronized (channel) {
                response = channel.basicGet(queue, true);
            }
            if (response == null) {
                Thread.sleep(100);
            } else {
                final JsonNode message = JSON.readTree(response.getBody());
                if (filter.test(message)) {
                    return message;
                }
            }
        }
        throw new AssertionError("no matching message in " + queue);
    }

    /**
     * The tokens are signed with the test's key: the service gets it from this public key provider instead of the
     * authentication service, which on a shared broker may be a real one answering first.
     */
    private static void trustTestKey(ConfigurableApplicationContext applicationContext) {
        // The post-processor runs before any bean is created, so the service's publicKeyProvider
        // definition is replaced before anything uses it.
        applicationContext.addBeanFactoryPostProcessor(beanFactory -> {
            final BeanDefinitionRegistry registry = (BeanDefinitionRegistry) beanFactory;
            registry.removeBeanDefinition("publicKeyProvider");
            // The bean keeps its name, and its supplier makes a provider that always returns the
            // test's public key.
            registry.registerBeanDefinition("publicKeyProvider", new RootBeanDefinition(PublicKeyProvider.class,
                    () -> () -> Optional.of(keys.getPublic())));
        });
    }

    /** A token as the gateway signs it for a user. */
    private static String token(long userId, String username) {
        // The subject is the user name and userId a claim; the token is valid for ten minutes (600
        // 000 ms) and signed RS256 with the private key.
        return Jwts.builder().setSubject(username).claim("userId", userId)
                .setExpiration(new Date(System.currentTimeMillis() + 600_000))
                .signWith(keys.getPrivate(), SignatureAlgorithm.RS256).compact();
    }

    private static String admin() {
        // Configuration calls use a token for user id 1.
        return token(1, "admin");
    }

    private static HttpResponse<String> call(String method, String path, String token, String json) throws Exception {
        // A null json sends no body and no content type; a null token sends no Authorization
        // header.
        final HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(baseUrl + path))
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (json != null) {
            request.header("Content-Type", "application/json");
        }
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /** Runs a stand-in of stubs/ on a free port; gives its address. */
    private static String stub(String file) throws Exception {
        // The stub's output goes to a temp file that is read every 200 ms, for up to a minute,
        // until it shows the address; the argument 0 lets the stub pick a free port.
        final File log = File.createTempFile("notification-stub", ".log");
        log.deleteOnExit();
        final Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                System.getProperty("stubs.dir", "../stubs") + "/" + file, "0")
                .redirectErrorStream(true).redirectOutput(log).start();
        stubs.add(process);
        final long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            final String output = Files.readString(log.toPath());
            final Matcher port = Pattern.compile("http://localhost:(\\d+)").matcher(output);
            if (port.find()) {
                return "http://localhost:" + port.group(1);
            }
            Thread.sleep(200);
        }
        throw new AssertionError(file + " did not start: " + Files.readString(log.toPath()));
    }

    /**
     * Each stub answers /received with a JSON array of the calls it recorded, which is turned into
     * a list in the order the stub gives.
     */
    private static List<JsonNode> received(String stub) throws Exception {
        final List<JsonNode> calls = new ArrayList<>();
        JSON.readTree(HTTP.send(HttpRequest.newBuilder(URI.create(stub + "/received")).build(),
                HttpResponse.BodyHandlers.ofString()).body()).forEach(calls::add);
        return calls;
    }

    /** @return the last call the stand-in received that matches, waiting for it at most 10 s */
    private static JsonNode last(String stub, Predicate<JsonNode> filter) throws Exception {
        // A one-element array lets the lambda keep the match; the loop walks from the end and
        // stops at the first hit, which is the latest matching call.
        final JsonNode[] found = new JsonNode[1];
        await(() -> {
            final List<JsonNode> calls = received(stub);
            for (int i = calls.size() - 1; i >= 0 && found[0] == null; i--) {
                found[0] = filter.test(calls.get(i)) ? calls.get(i) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Checks every 200 ms; once 10 seconds have passed the next failed check throws, so a deadline
     * passing during a sleep still gets one more check.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        final long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(200);
        }
    }

    private static void dbtool(String... args) throws Exception {
        // Host, credentials and service name are fixed here; the caller adds the database type,
        // port, name and operation.
        final List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-jar",
                System.getProperty("dbtool.jar"), "--host", "localhost", "--username", DB_USER, "--password", DB_PASSWORD,
                "--service", "notification"));
        command.addAll(List.of(args));
        final Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The output is read fully before waitFor and shown in the failure message when the exit
        // code is not 0.
        final String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(1, TimeUnit.MINUTES));
        assertEquals(0, process.exitValue(), output);
    }

    private static void update(String sql, Object... args) throws Exception {
        // Connects without selecting a database so that CREATE and DROP DATABASE work; the other
        // statements name the database in the SQL.
        try (var c = DriverManager.getConnection(SERVER_URL, DB_USER, DB_PASSWORD);
             PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                // Parameters are bound by position, starting at 1 as JDBC requires.
                st.setObject(i + 1, args[i]);
            }
            st.executeUpdate();
        }
    }

    /** First column of the first row, or null when there is none. */
    private static Object value(String sql, Object... args) throws Exception {
        // Unlike update, this connects to the test database, so the queries use bare table names.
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
