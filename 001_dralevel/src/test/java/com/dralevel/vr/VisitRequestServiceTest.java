/*
 * Runs the service end to end over HTTP. start() creates two uniquely named databases and migrates
 * them with the dbtool jar, launches the sphinxd jar and waits for its marker line, registers
 * broker replies and an e-mail capture, boots the application on a free port, and then waits until
 * the SMTP and QR settings have arrived. Tests call the API through call(), read rows with value()
 * and change rows with update() to prepare or check state the API doesn't expose. All tests share
 * one application, its databases and the terminal token made in start(), so the data they create
 * builds up across tests. stop() releases everything, the application first.
 */
package com.dralevel.vr;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.common.security.utils.PasswordUtils;
import com.dralevel.vr.service.SmtpConfigurationStatusProvider;
import com.dralevel.vr.service.TokenService;
import com.dralevel.vr.service.qr.QrCodeConfigurationProvider;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.web.servlet.context.ServletWebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The service's jobs through its REST API, started as main() does after a passed licence check, on a MariaDB
 * database of its own (vr schema from the dbtool), RabbitMQ on localhost and the sphinxd stand-in (its jar, started
 * here, on an access-control database of its own that names the places and documents). The test itself answers what 007_proxy (dictionaries, QR code settings) and 005_notification (SMTP status)
 * would, and receives the e-mails sent to 005_notification.
 */
class VisitRequestServiceTest {

    /**
     * There is no schema in this URL, so SQL passed to update() must name its database, while
     * value() appends dbName itself.
     */
    private static final String SERVER_URL = "jdbc:mariadb://localhost:3306/";
    private static final String DB_USER = "dralevel";
    private static final String DB_PASSWORD = "dralevel";
    /**
     * A new random value on every run. Its AES-encrypted form is passed to the service as
     * --terminal.password, and the plain form is what the tests log in with.
     */
    private static final String TERMINAL_PASSWORD = "Terminal-" + UUID.randomUUID();
    private static final ObjectMapper JSON = new ObjectMapper();
    /**
     * A mutable HashMap rather than Map.of, because a test changes guestEnabled while the service
     * runs and expects the change to take effect. This exact instance therefore has to be the one
     * handed to VisitRequestTry.start. maxTerminals 2 is the limit the terminal test runs into.
     */
    private static final Map<String, Object> RESTRICTIONS =
            new HashMap<>(Map.of("guestEnabled", "1", "terminalEnabled", "1", "maxTerminals", 2));

    /**
     * Static state shared by every test: all of it is set once in start() and released in stop().
     */
    private static String dbName;
    private static String mainDbName;
    private static Process sphinxd;
    private static Connection rabbit;
    private static BlockingQueue<JsonNode> emails;
    private static ConfigurableApplicationContext context;
    private static HttpClient http;
    private static String baseUrl;
    /**
     * The terminal session opened in start(). It stays active for the whole run and uses one of
     * the two licensed terminal sessions.
     */
    private static String terminalToken;

    @BeforeAll
    static void start() throws Exception {
        // Twelve characters of a random UUID with its dashes removed keep the name unique per run
        // and still short.
        dbName = "vr_test_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        update("CREATE DATABASE " + dbName + " CHARACTER SET utf8mb4");
        // Migrates the service's own schema, which is where the users, tokens and captcha tables
        // queried below come from.
        dbtool(dbName, "vr");
        // Built from dbName so that it carries the same random suffix; stop() drops both databases
        // by name.
        mainDbName = dbName.replace("vr_test_", "vr_test_main_");
        update("CREATE DATABASE " + mainDbName + " CHARACTER SET utf8mb4");
        dbtool(mainDbName, "proxy_main");
        // Rows the sphinxd process reads from its own database. Their ids match the location 1,
        // purpose 2 and document type 1 that visit() sends.
        update("INSERT INTO " + mainDbName + ".visit_place (ID, NAME) VALUES (1, 'Main entrance')");
        update("INSERT INTO " + mainDbName + ".visit_purpose (ID, NAME) VALUES (2, 'Delivery')");
        update("INSERT INTO " + mainDbName + ".documents (ID, NAME) VALUES (1, 'Passport')");

        // Blocks until the process prints its marker line, so the application does not start while
        // sphinxd is still starting up.
        sphinxd = startSphinxd("--db.database=" + mainDbName);

        final ConnectionFactory cf = new ConnectionFactory();
        cf.setHost("localhost");
        cf.setUsername("guest");
        cf.setPassword("guest");
        rabbit = cf.newConnection();
        // The replies and the capture are bound before the application starts, so the settings
        // requests it sends at start-up already have a queue to land in.
        final BrokerPeer peer = new BrokerPeer(rabbit);
        // 005_notification: SMTP is configured; the e-mails it is asked to send
        peer.answer("request.email.sender.configuration",
                request -> Map.of("emailSenderConfigured", true, "ts", Instant.now().getEpochSecond()));
        // Every message sent to notification.send is queued here, and emailTo() takes from this
        // queue until it finds the e-mail it wants.
        emails = peer.capture("notification.send");
        // 007_proxy: QR codes may be e-mailed; the dictionaries
        peer.answer("request.vr.qr.code.configuration",
                request -> Map.of("GUEST_QR_CODES_SEND_EMAIL", 1, "GUEST_QR_CODES_WG_FORMAT", "W26"));
        // These fixed replies are what dictionariesAreAskedOverTheBroker expects to get back from
        // the REST API.
        peer.answer("request.vr.locations", request -> List.of(Map.of("id", 1, "name", "Main entrance")));
        peer.answer("request.vr.purposes", request -> List.of(Map.of("id", 2, "name", "Delivery")));
        peer.answer("request.vr.documents",
                request -> List.of(Map.of("id", 1, "name", "Passport", "isDefault", true)));

        // Port 0 lets the embedded server pick a free port, which is read back from the web server
        // below. The 5000 ms RPC timeout limits how long the service waits for this peer's
        // replies.
        final List<String> args = new ArrayList<>(List.of("--server.port=0", "--datasource.database=" + dbName,
                "--terminal.password=" + PasswordUtils.encryptAES(TERMINAL_PASSWORD),
                "--message.broker.rpc.timeout=5000"));
        // The JWT key arguments are generated into a new temporary directory on every run.
        args.addAll(VisitRequestTry.jwtKeyArgs(Files.createTempDirectory("vr-test-jwt")));
        context = VisitRequestTry.start(RESTRICTIONS, args.toArray(String[]::new));
        baseUrl = "http://localhost:" + ((ServletWebServerApplicationContext) context).getWebServer().getPort();
        http = HttpClient.newHttpClient();

        // the SMTP status and QR code settings are asked for at the start
        final SmtpConfigurationStatusProvider smtp = context.getBean(SmtpConfigurationStatusProvider.class);
        final QrCodeConfigurationProvider qr = context.getBean(QrCodeConfigurationProvider.class);
        // Polls up to 100 times, 100 ms apart, for about 10 s in all, and stops early once both
        // settings have arrived. The asserts after it fail if either one is still empty or is not
        // true.
        for (int i = 0; i < 100 && (smtp.isSmtpConfigured().isEmpty() || qr.isSendToEmail().isEmpty()); i++) {
            Thread.sleep(100);
        }
        assertEquals(Boolean.TRUE, smtp.isSmtpConfigured().orElse(null));
        assertEquals(Boolean.TRUE, qr.isSendToEmail().orElse(null));

        // A single login for all tests; every test that acts as a terminal reuses this token
        // instead of opening another session.
        terminalToken = login("terminal", TERMINAL_PASSWORD).body.get("token").asText();
    }

    @AfterAll
    static void stop() throws Exception {
        // Each resource is checked for null because start() may have failed part way. The
        // application is closed before the broker connection and sphinxd that it talks to.
        if (context != null) {
            context.close();
        }
        if (rabbit != null) {
            rabbit.close();
        }
        if (sphinxd != null) {
            sphinxd.destroy();
            // Waits up to 10 s for the process to exit before its database is dropped.
            sphinxd.waitFor(10, TimeUnit.SECONDS);
        }
        update("DROP DATABASE IF EXISTS " + dbName);
        update("DROP DATABASE IF EXISTS " + mainDbName);
    }

    private static void dbtool(String db, String service) throws Exception {
        // Runs the jar named by the dbtool.jar system property on the current JVM, migrating db to
        // the given service's schema.
        final Process dbtool = new ProcessBuilder(
                System.getProperty("java.home") + "/bin/java", "-jar", System.getProperty("dbtool.jar"),
                "--dbType", "mysql", "--host", "localhost", "--port", "3306", "--dbName", db,
                "--username", DB_USER, "--password", DB_PASSWORD, "--service", service, "--operation", "migrate")
                .redirectErrorStream(true).start();
        // All output is read before waiting, so the process cannot stall on a full pipe. The
        // output then becomes the failure message if the exit code is not 0.
        final String dbtoolOutput = new String(dbtool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(dbtool.waitFor(1, TimeUnit.MINUTES));
        assertEquals(0, dbtool.exitValue(), dbtoolOutput);
    }

    @Test
    void terminalLogsInByPasswordWithinTheLicensedSessions() throws Exception {
        // A wrong password gets 401, and the error key is the first entry of the body's keys
        // array.
        final Answer wrong = login("terminal", "wrong");
        assertEquals(401, wrong.status);
        assertEquals("vr.error.invalid_credentials", wrong.body.get("keys").get(0).asText());

        // Together with terminalToken from start(), this login makes two active terminal sessions,
        // which reaches maxTerminals.
        final Answer good = login("terminal", TERMINAL_PASSWORD);
        assertEquals(200, good.status);
        final String token = good.body.get("token").asText();
        assertEquals(200, call("GET", "/api/vr/captcha", token, null, Map.of()).status);

        // maxTerminals = 2, both sessions active: the licence refuses a third
        final Answer third = login("terminal", TERMINAL_PASSWORD);
        assertEquals(403, third.status);
        assertEquals("vr.error.licence_violated", third.body.get("keys").get(0).asText());

        // a token whose row is gone is refused
        update("DELETE FROM " + dbName + ".tokens WHERE token_id = ?", tokenId(token));
        assertEquals(401, call("GET", "/api/vr/captcha", token, null, Map.of()).status);
        // A request with no token at all is refused in the same way.
        assertEquals(401, call("GET", "/api/vr/captcha", null, null, Map.of()).status);

        // sessions beyond the licence are dropped oldest first
        final Object terminalId = value("SELECT id FROM users WHERE username = 'terminal'");
        // Adds two more sessions for the terminal user, both active now, with negative ids that no
        // real row uses.
        update("INSERT INTO " + dbName + ".tokens (token_id, last_active_time, user_id) VALUES (-2, NOW(), ?), (-1, NOW(), ?)",
                terminalId, terminalId);
        // After the sessions are trimmed to the limit of two, both inserted rows must be gone and
        // the start() session must still work, which the last call checks.
        context.getBean(TokenService.class).removeTokens(2);
        assertNull(value("SELECT token_id FROM tokens WHERE token_id < 0"));
        assertEquals(200, call("GET", "/api/vr/captcha", terminalToken, null, Map.of()).status);
    }

    @Test
    void guestLogsInAnonymouslyWhenTheLicenceAllows() throws Exception {
        final Answer guest = call("POST", "/api/vr/auth/login/anonymous", null, null, Map.of());
        assertEquals(200, guest.status);
        // The token's payload is the second dot-separated part, base64url-encoded. It is decoded
        // here without checking the signature, only to read the sub and permissions claims.
        final JsonNode claims = JSON.readTree(Base64.getUrlDecoder().decode(guest.body.get("token").asText().split("\\.")[1]));
        assertEquals("guest", claims.get("sub").asText());
        assertEquals("ROLE_GUEST", claims.get("permissions").get(0).asText());
        assertEquals(200, call("GET", "/api/vr/captcha", guest.body.get("token").asText(), null, Map.of()).status);

        // Changes the licence map the running service reads. The finally block puts "1" back so
        // that later tests can still log guests in.
        RESTRICTIONS.put("guestEnabled", "0");
        try {
            final Answer refused = call("POST", "/api/vr/auth/login/anonymous", null, null, Map.of());
            assertEquals(403, refused.status);
            assertEquals("vr.error.licence_violated", refused.body.get("keys").get(0).asText());
            // and the guests' tokens are revoked
            assertEquals(401, call("GET", "/api/vr/captcha", guest.body.get("token").asText(), null, Map.of()).status);
        } finally {
            RESTRICTIONS.put("guestEnabled", "1");
        }
    }

    @Test
    void guestRequestNeedsTheCaptchaAnsweredRight() throws Exception {
        final String guest = guestToken();
        final Answer captcha = call("GET", "/api/vr/captcha", guest, null, Map.of());
        // The image comes base64-encoded in JSON and must be readable by ImageIO; the answer
        // itself is never part of the response.
        final byte[] png = Base64.getDecoder().decode(captcha.body.get("image").asText());
        assertNotNull(ImageIO.read(new ByteArrayInputStream(png)));
        assertNull(captcha.body.get("answer"));
        final long id = captcha.body.get("id").asLong();
        // The answer is read straight from the captcha table, since the API never returns it.
        final String answer = (String) value("SELECT answer FROM captcha WHERE id = ?", id);
        // No request has number 999999, so once the captcha passes the look-up ends in 404, which
        // is how a right answer is told apart from a wrong one.
        final String lookUp = "{\"id\":\"999999\",\"document\":\"0000 000000\"}";

        final Answer wrong = call("POST", "/api/vr/visit/get", guest, lookUp,
                Map.of("X-Captcha-Id", String.valueOf(id), "X-Captcha-Answer", answer + "x"));
        assertEquals(422, wrong.status);
        assertEquals("vr.error.captcha_invalid", wrong.body.get("keys").get(0).asText());
        // a captcha answers once, right or wrong
        assertNull(value("SELECT answer FROM captcha WHERE id = ?", id));
        // Leaving the captcha headers out is refused as well.
        assertEquals(422, call("POST", "/api/vr/visit/get", guest, lookUp, Map.of()).status);

        // A new captcha answered right passes the check and lets the request reach the look-up.
        final Answer right = call("POST", "/api/vr/visit/get", guest, lookUp, captcha(guest));
        assertEquals(404, right.status);
        assertEquals("vr.error.visit_request_not_found", right.body.get("keys").get(0).asText());
    }

    @Test
    void visitRequestIsCreatedInSphinxd() throws Exception {
        final String body = visit("Ivan Petrov", "4510 123456", "ivan@example.com");
        // Without the X-License-Agreement-Accepted header the request is refused before the body
        // is checked.
        final Answer noAgreement = call("POST", "/api/vr/visit", terminalToken, body, Map.of());
        assertEquals(422, noAgreement.status);
        assertEquals("vr.error.license_agreement", noAgreement.body.get("keys").get(0).asText());

        // A blank name and an end before the start. ClientRequestValidator collects every failure,
        // so both keys come back in one 422, name first and then period; the email check is
        // skipped because there is no email.
        final String invalid = "{\"name\":\" \",\"document\":\"1\",\"startDate\":\"2030-01-02T10:00:00\","
                + "\"endDate\":\"2030-01-01T10:00:00\"}";
        final Answer rejected = call("POST", "/api/vr/visit", terminalToken, invalid, agreed());
        assertEquals(422, rejected.status);
        assertEquals(List.of("vr.error.name_required", "vr.error.period_invalid"),
                JSON.convertValue(rejected.body.get("keys"), List.class));

        // Copied into a HashMap because the map from agreed() cannot be changed. Accept-Language
        // ru selects the Russian text checked below.
        final Map<String, String> russian = new HashMap<>(agreed());
        russian.put("Accept-Language", "ru");
        final Answer created = call("POST", "/api/vr/visit", terminalToken, body, russian);
        assertEquals(200, created.status);
        final String number = created.body.get("visitRequest").get("id").asText();
        assertEquals("APPROVED", created.body.get("visitRequest").get("status").asText());
        // The reply carries the names sphinxd resolved for location 1 and document type 1, not the
        // ids that were sent.
        assertEquals("Main entrance", created.body.get("visitRequest").get("location").asText());
        assertEquals("Passport", created.body.get("visitRequest").get("documentType").asText());
        assertEquals("vr.response.create.approved_qr", created.body.get("messageKey").asText());
        assertEquals("Заявка № " + number + " создана и одобрена, QR-код выдан", created.body.get("text").asText());

        // the visitor is told of the request by e-mail
        final JsonNode email = emailTo("ivan@example.com", false);
        assertEquals("EMAIL", email.get("type").asText());
        assertEquals("Заявка на визит создана", email.get("details").get("subject").asText());
        assertTrue(email.get("details").get("text").asText().contains(number));
    }

    @Test
    void visitRequestIsReadBackByNumberAndDocument() throws Exception {
        final String guest = guestToken();
        // A guest has to send both the agreement header and a correctly answered captcha, and
        // with() merges the two header maps.
        final Answer created = call("POST", "/api/vr/visit", guest, visit("Anna Smirnova", "4511 654321", "anna@example.com"),
                with(agreed(), captcha(guest)));
        assertEquals(200, created.status);
        final String number = created.body.get("visitRequest").get("id").asText();

        // The document is given without the space it was stored with, and the look-up is still
        // expected to match.
        final String lookUp = "{\"id\":\"" + number + "\",\"document\":\"4511654321\"}";
        final Answer asGuest = call("POST", "/api/vr/visit/get", guest, lookUp, captcha(guest));
        assertEquals(200, asGuest.status);
        assertEquals("Anna Smirnova", asGuest.body.get("visitRequest").get("name").asText());
        // A guest gets the request without its QR code, and the message key says so.
        assertTrue(asGuest.body.get("visitRequest").get("qrCode").isNull());
        assertEquals("vr.response.status.approved_no_qr", asGuest.body.get("messageKey").asText());

        // A terminal needs no captcha, and it receives the QR code and the e-mail flag.
        final Answer asTerminal = call("POST", "/api/vr/visit/get", terminalToken, lookUp, Map.of());
        assertEquals(200, asTerminal.status);
        assertFalse(asTerminal.body.get("visitRequest").get("qrCode").asText().isBlank());
        assertTrue(asTerminal.body.get("visitRequest").get("emailReady").asBoolean());

        // A document that doesn't belong to the request gives not_found, a different key from the
        // one for an unknown number.
        final Answer otherDocument = call("POST", "/api/vr/visit/get", terminalToken,
                "{\"id\":\"" + number + "\",\"document\":\"1111 111111\"}", Map.of());
        assertEquals(404, otherDocument.status);
        assertEquals("vr.error.not_found", otherDocument.body.get("keys").get(0).asText());
        // A terminal may omit the document, so an unknown number alone reaches the look-up and
        // gets 404.
        assertEquals(404, call("POST", "/api/vr/visit/get", terminalToken, "{\"id\":\"999999\"}", Map.of()).status);
        // A guest omitting the document is stopped by VisitRequestRequestValidator with 422.
        assertEquals(422, call("POST", "/api/vr/visit/get", guest, "{\"id\":\"" + number + "\"}", captcha(guest)).status);
    }

    @Test
    void qrCodeIsEmailedOnceInTheTimeout() throws Exception {
        final Answer created = call("POST", "/api/vr/visit", terminalToken,
                visit("Oleg Ivanov", "4512 000111", "oleg@example.com"), agreed());
        final String number = created.body.get("visitRequest").get("id").asText();
        final String lookUp = "{\"id\":\"" + number + "\",\"document\":\"4512 000111\"}";
        final String qrCode = call("POST", "/api/vr/visit/get", terminalToken, lookUp, Map.of())
                .body.get("visitRequest").get("qrCode").asText();
        // Before the first send, the check reports that e-mailing is available.
        assertTrue(call("POST", "/api/vr/notify/email/check", terminalToken, lookUp, Map.of()).body.get("available").asBoolean());

        final Answer sent = call("POST", "/api/vr/notify/email", terminalToken, lookUp, Map.of());
        assertEquals(200, sent.status);
        assertTrue(sent.body.get("success").asBoolean());
        // true selects the e-mail that carries an attachment, skipping the plain notice sent to
        // the same address on creation.
        final JsonNode attachment = emailTo("oleg@example.com", true).get("details").get("attachments").get(0);
        assertEquals("qr-code.png", attachment.get("name").asText());
        final byte[] png = Base64.getDecoder().decode(attachment.get("content").asText());
        // ZXing reads the PNG back, and its text must equal the QR code the terminal look-up
        // returned.
        final String decoded = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new BufferedImageLuminanceSource(ImageIO.read(new ByteArrayInputStream(png)))))).getText();
        assertEquals(qrCode, decoded);

        // A second send within the timeout is refused and reports a time in epoch seconds that
        // lies in the future.
        final Answer again = call("POST", "/api/vr/notify/email", terminalToken, lookUp, Map.of());
        assertFalse(again.body.get("success").asBoolean());
        assertTrue(again.body.get("notificationWillBeAvailableAt").asLong() > Instant.now().getEpochSecond());
        final Answer check = call("POST", "/api/vr/notify/email/check", terminalToken, lookUp, Map.of());
        assertFalse(check.body.get("available").asBoolean());
    }

    @Test
    void dictionariesAreAskedOverTheBroker() throws Exception {
        // The JSON text is compared exactly, so any extra field or a change in field order fails
        // the test.
        assertEquals("[{\"id\":1,\"name\":\"Main entrance\"}]",
                call("GET", "/api/vr/locations", terminalToken, null, Map.of()).body.toString());
        assertEquals("[{\"id\":2,\"name\":\"Delivery\"}]",
                call("GET", "/api/vr/purposes", terminalToken, null, Map.of()).body.toString());
        // A guest token is accepted here too.
        assertEquals("[{\"id\":1,\"name\":\"Passport\",\"isDefault\":true}]",
                call("GET", "/api/vr/documents", guestToken(), null, Map.of()).body.toString());
    }

    @Test
    void midnightJobsRemoveExpiredTokensAndOldCaptchas() throws Exception {
        final Object guestId = value("SELECT id FROM users WHERE username = 'guest'");
        // Two sessions for the guest user: one expired an hour ago and one expires in an hour, so
        // only the first should be removed.
        update("INSERT INTO " + dbName + ".tokens (token_id, expiration_date, last_active_time, user_id) VALUES "
                + "(900000001, NOW() - INTERVAL 1 HOUR, NOW(), ?), (900000002, NOW() + INTERVAL 1 HOUR, NOW(), ?)",
                guestId, guestId);
        final long now = Instant.now().getEpochSecond();
        // ts is in epoch seconds: one captcha is 25 hours old and the other 1 hour old, and only
        // the older one should go.
        update("INSERT INTO " + dbName + ".captcha (id, answer, ts) VALUES (900000001, 'old', ?), (900000002, 'new', ?)",
                now - 25 * 3600, now - 3600);

        // the tasks scheduled at midnight, run as the scheduler runs them
        final List<Runnable> midnight = context.getBeansOfType(ScheduledTaskHolder.class).values().stream()
                .flatMap(holder -> holder.getScheduledTasks().stream())
                .map(ScheduledTask::getTask)
                .filter(task -> task instanceof CronTask && ((CronTask) task).getExpression().equals("0 0 0 * * *"))
                .map(task -> task.getRunnable())
                .collect(Collectors.toList());
        // The runnables are identified by their toString ending in class and method name, which
        // confirms that both jobs are present before they run.
        final List<String> names = midnight.stream().map(Object::toString).collect(Collectors.toList());
        assertTrue(names.stream().anyMatch(task -> task.endsWith("TokenService.removeExpiredTokens")), names::toString);
        assertTrue(names.stream().anyMatch(task -> task.endsWith("CaptchaRemovalJob.remove")), names::toString);

        // Runs each job on the test thread, so the checks that follow see its result.
        midnight.forEach(Runnable::run);

        assertNull(value("SELECT token_id FROM tokens WHERE token_id = 900000001"));
        assertNotNull(value("SELECT token_id FROM tokens WHERE token_id = 900000002"));
        assertNull(value("SELECT id FROM captcha WHERE id = 900000001"));
        assertNotNull(value("SELECT id FROM captcha WHERE id = 900000002"));
    }

    /** Body of the next notification.send request e-mailing the address (with an attachment or without). */
    private static JsonNode emailTo(String address, boolean withAttachment) throws Exception {
        // Waits 10 s in total across all polls. Messages that don't match are taken off the queue
        // and discarded, so a later call cannot find them.
        final long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            final JsonNode message = emails.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (message != null) {
                final JsonNode details = message.get("body").get("details");
                // withAttachment separates the QR-code e-mail from the plain notice sent to the
                // same address.
                if (address.equals(details.get("targetEmail").asText())
                        && withAttachment == !details.get("attachments").isEmpty()) {
                    return message.get("body");
                }
            }
        }
        throw new AssertionError("No e-mail to " + address);
    }

    private static Process startSphinxd(String... args) throws Exception {
        // The jar path comes from the sphinxd.jar system property, and the process runs on the
        // current JVM.
        final List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-jar",
                System.getProperty("sphinxd.jar")));
        command.addAll(List.of(args));
        final Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        final CompletableFuture<Void> ready = new CompletableFuture<>();
        // A daemon thread echoes every output line with a prefix and completes ready when it sees
        // the marker line. It keeps reading after that, so the process never blocks on full
        // output.
        final Thread reader = new Thread(() -> out.lines().forEach(line -> {
            System.out.println("[sphinxd] " + line);
            if (line.contains("sphinxd stand-in ready")) {
                ready.complete(null);
            }
        }), "sphinxd-output");
        reader.setDaemon(true);
        reader.start();
        // Throws a TimeoutException if the marker does not appear within 30 s.
        ready.get(30, TimeUnit.SECONDS);
        return process;
    }

    private static String visit(String name, String document, String email) {
        // Starts one hour from now, truncated to whole seconds so the ISO text has no fraction; a
        // start of 10:00:00 gives an end of 13:00:00. Both are in the future, so the period checks
        // pass.
        final LocalDateTime start = LocalDateTime.now().plusHours(1).truncatedTo(ChronoUnit.SECONDS);
        return "{\"name\":\"" + name + "\",\"document\":\"" + document + "\",\"email\":\"" + email + "\","
                + "\"documentType\":1,\"location\":1,\"purpose\":2,\"note\":\"Room 5\","
                + "\"startDate\":\"" + start + "\",\"endDate\":\"" + start.plusHours(3) + "\"}";
    }

    private static Map<String, String> agreed() {
        return Map.of("X-License-Agreement-Accepted", "true");
    }

    /**
     * If a key is in both maps, the value from b wins.
     */
    private static Map<String, String> with(Map<String, String> a, Map<String, String> b) {
        final Map<String, String> all = new HashMap<>(a);
        all.putAll(b);
        return all;
    }

    private static String guestToken() throws Exception {
        return call("POST", "/api/vr/auth/login/anonymous", null, null, Map.of()).body.get("token").asText();
    }

    /** A new captcha answered right (the answer read from the database). */
    private static Map<String, String> captcha(String token) throws Exception {
        // Each call makes a new captcha, because a captcha can be answered only once.
        final long id = call("GET", "/api/vr/captcha", token, null, Map.of()).body.get("id").asLong();
        return Map.of("X-Captcha-Id", String.valueOf(id),
                "X-Captcha-Answer", (String) value("SELECT answer FROM captcha WHERE id = ?", id));
    }

    private static Answer login(String username, String password) throws Exception {
        return call("POST", "/api/vr/auth/login", null,
                "{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}", Map.of());
    }

    private static long tokenId(String token) throws Exception {
        // Reads the tokenId claim from the unchecked payload, the same way the guest test reads
        // its claims.
        return JSON.readTree(Base64.getUrlDecoder().decode(token.split("\\.")[1])).get("tokenId").asLong();
    }

    private static Answer call(String method, String path, String token, String json, Map<String, String> headers)
            throws Exception {
        // Content-Type is always sent, and a null json becomes an empty body.
        final HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(baseUrl + path))
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json))
                .header("Content-Type", "application/json");
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        // The caller's headers are added after Authorization.
        headers.forEach(request::header);
        final HttpResponse<String> response = http.send(request.build(), HttpResponse.BodyHandlers.ofString());
        JsonNode body;
        // A response body that isn't JSON leaves body null rather than failing the call, so the
        // status can still be checked.
        try {
            body = JSON.readTree(response.body());
        } catch (IOException e) {
            body = null;
        }
        return new Answer(response.statusCode(), body);
    }

    private record Answer(int status, JsonNode body) {
    }

    private static void update(String sql, Object... args) throws Exception {
        // Opens a new connection for each statement. JDBC auto-commit makes each change visible to
        // the service at once.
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
        // Connects to the service's own database, so the SQL passed here needs no schema prefix.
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
