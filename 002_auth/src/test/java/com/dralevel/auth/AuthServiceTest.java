/*
 * Starts the whole service in-process through AuthServiceTry.start, using fresh RSA key files and
 * a throwaway MariaDB database that the dbtool jar migrates. It then drives the service over HTTP
 * with WebTestClient, over RabbitMQ with broker clients, and directly through JDBC. The context,
 * client, responder and broker built once in start() are shared by every test. Tests stay
 * independent of each other by creating their own operators, with unique ids from NEXT_ID. The run
 * needs MariaDB, PostgreSQL and RabbitMQ on localhost with the credentials below, and the system
 * property dbtool.jar.
 */
package com.dralevel.auth;

import com.dralevel.auth.service.AccessTokenService;
import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.connection.ConnectionProperties;
import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.entities.DataChunk;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.entities.filters.FilterValue;
import com.dralevel.common.entities.filters.ProcessedFilterExpression;
import com.dralevel.common.enums.Operation;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.security.authentication.spring.AmqpPublicKeyProvider;
import com.dralevel.data.extractor.DataExtractor;
import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.client.MultipartBodyBuilder;
import org.springframework.test.web.reactive.server.WebTestClient;
import org.springframework.web.reactive.socket.WebSocketMessage;
import org.springframework.web.reactive.socket.client.ReactorNettyWebSocketClient;

import reactor.core.Disposable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The service's jobs through HTTP, RabbitMQ and its database, started as main() does after a passed licence check,
 * on a MariaDB database of its own (schema from the dbtool) and RabbitMQ on localhost; {@link AcsUserResponder}
 * answers the user requests in 007_proxy's place.
 */
class AuthServiceTest {

    /**
     * This is the server URL with no database in it; MARIADB + dbName addresses the test database.
     */
    private static final String MARIADB = "jdbc:mariadb://localhost:3306/";
    private static final String DB_USER = "dralevel";
    private static final String DB_PASSWORD = "dralevel";
    /** the gateway routes /api/v1/br/** (backup-restore agent) to this port */
    private static final int ROUTE_TARGET_PORT = 9522;
    /** the gateway routes /api/system/**, /api/ui/** (service registry) to this port */
    private static final int SERVICE_REGISTRY_PORT = 9000;
    /**
     * The starting value is 1000 plus nanoTime modulo 100000. For example, a nanoTime ending in
     * 56789 gives 57789, so the first operator becomes operator-57790. userId() reads the id back
     * out of that name.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(1000 + System.nanoTime() % 100_000);

    private static String dbName;
    private static Path keys;
    private static ConfigurableApplicationContext context;
    private static String baseUrl;
    private static WebTestClient http;
    private static AcsUserResponder acs;
    private static MessageBrokerConnection broker;

    @BeforeAll
    static void start() throws Exception {
        // For both the inner and the outer kind, writes an RSA pair as DER files (the public key
        // X.509 encoded, as getEncoded returns it) and passes both as file: properties.
        // publicKey() later reads the inner public file back to check signatures.
        keys = Files.createTempDirectory("auth-keys");
        final List<String> args = new ArrayList<>();
        for (String kind : List.of("inner", "outer")) {
            final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            final KeyPair pair = generator.generateKeyPair();
            Files.write(keys.resolve(kind + "-public.der"), pair.getPublic().getEncoded());
            Files.write(keys.resolve(kind + "-private.der"), pair.getPrivate().getEncoded());
            args.add("--jwt.key." + kind + ".public=file:" + keys.resolve(kind + "-public.der"));
            args.add("--jwt.key." + kind + ".private=file:" + keys.resolve(kind + "-private.der"));
        }
        // The database name is "auth_test_" plus 12 hex characters of a UUID. It is joined into
        // the SQL unquoted, so it must stay letters, digits and underscores.
        dbName = "auth_test_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        update(MARIADB, "CREATE DATABASE " + dbName + " CHARACTER SET utf8mb4");
        // Migration must exit with 0 before the service starts, so the schema, including the
        // administrator role -1, is in place.
        assertEquals(0, dbtool("mysql", 3306, dbName, "migrate"));

        // The responder has to consume the user requests before any login test sends one.
        acs = new AcsUserResponder();
        broker = new MessageBrokerConnection(ConnectionProperties.builder()
                .connectionName("auth-test").username("guest").password("guest").build());

        // Port 0 lets the server choose a free port; the chosen port is read back from
        // local.server.port.
        args.add("--server.port=0");
        args.add("--datasource.database=" + dbName);
        context = AuthServiceTry.start(args.toArray(String[]::new));
        baseUrl = "http://localhost:" + context.getEnvironment().getProperty("local.server.port");
        http = WebTestClient.bindToServer().baseUrl(baseUrl).responseTimeout(Duration.ofSeconds(30)).build();
    }

    @AfterAll
    static void stop() throws Exception {
        // Each resource is checked for null because start() may have failed before creating it.
        if (context != null) {
            context.close();
        }
        if (acs != null) {
            acs.close();
        }
        if (broker != null) {
            broker.stop();
        }
        update(MARIADB, "DROP DATABASE IF EXISTS " + dbName);
    }

    /**
     * An operator logs in, the access token reaches the current profile, and the refresh token is
     * longer than 100 characters. A wrong password and an unknown username each answer 401.
     */
    @Test
    void loginWithGoodAndBadCredentials() {
        final String user = operator();

        final JsonNode tokens = login(user, "secret");

        assertEquals(user, call(HttpMethod.GET, "/api/users/current", tokens.get("token").asText(), null, 200)
                .get("username").asText());
        assertTrue(tokens.get("refreshToken").asText().length() > 100);
        final JsonNode refused = call(HttpMethod.POST, "/api/users/auth", null,
                Map.of("username", user, "password", "wrong"), 401);
        assertEquals("auth.user.credentials_invalid", refused.get("keys").get(0).asText());
        call(HttpMethod.POST, "/api/users/auth", null, Map.of("username", "nobody-" + user, "password", "secret"), 401);
    }

    /**
     * AcsUserResponder removes a temporary token when it answers, so the second login with the
     * same token gets an error response and answers 401.
     */
    @Test
    void loginByTemporaryToken() {
        final String user = operator();
        final String temporaryToken = "tmp-" + UUID.randomUUID();
        acs.addTemporaryToken(temporaryToken, user);

        final JsonNode tokens = call(HttpMethod.POST, "/api/users/auth/token", null, Map.of("token", temporaryToken), 200);

        assertEquals(user, call(HttpMethod.GET, "/api/users/current", tokens.get("token").asText(), null, 200)
                .get("username").asText());
        // the access-control system takes a temporary token once
        call(HttpMethod.POST, "/api/users/auth/token", null, Map.of("token", temporaryToken), 401);
    }

    /**
     * A refresh yields a token that differs from the first and works. Sending the access token as
     * the refresh token is refused.
     */
    @Test
    void refreshGivesNewAccessToken() {
        final JsonNode tokens = login(operator(), "secret");

        final String refreshed = http.post().uri("/api/jwt/refresh").contentType(MediaType.TEXT_PLAIN)
                .bodyValue(tokens.get("refreshToken").asText())
                .exchange().expectStatus().isOk().expectBody(JsonNode.class).returnResult().getResponseBody()
                .get("token").asText();

        assertNotEquals(tokens.get("token").asText(), refreshed);
        call(HttpMethod.GET, "/api/users/current", refreshed, null, 200);
        http.post().uri("/api/jwt/refresh").contentType(MediaType.TEXT_PLAIN).bodyValue(tokens.get("token").asText())
                .exchange().expectStatus().isUnauthorized();
    }

    /**
     * A bare HttpServer on the route port records the Authorization header it receives. That
     * header must carry an inner JWT, signed with the inner key, naming the user, the user's id
     * and the permission root.system.users:r.
     */
    @Test
    void gatewayRoutePassesInnerTokenToTarget() throws Exception {
        final String user = operator();
        final String token = login(user, "secret").get("token").asText();
        final AtomicReference<String> seen = new AtomicReference<>();
        // Binding a fixed port makes this test fail if another process already holds 9522.
        final HttpServer target = HttpServer.create(new InetSocketAddress("127.0.0.1", ROUTE_TARGET_PORT), 0);
        target.createContext("/", exchange -> {
            seen.set(exchange.getRequestHeaders().getFirst("Authorization"));
            final byte[] body = ("reached " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        target.start();
        try {
            assertEquals("reached /api/v1/br/status", http.get().uri("/api/v1/br/status").headers(h -> h.setBearerAuth(token))
                    .exchange().expectStatus().isOk().expectBody(String.class).returnResult().getResponseBody());

            final Claims inner = Jwts.parserBuilder().setSigningKey(publicKey("inner")).build()
                    .parseClaimsJws(seen.get().substring("Bearer ".length())).getBody();
            assertEquals(user, inner.getSubject());
            assertEquals(userId(user), ((Number) inner.get("userId")).longValue());
            assertTrue(((List<?>) inner.get("permissions")).contains("root.system.users:r"));

            // A call with no token must stop at the gateway.
            http.get().uri("/api/v1/br/status").exchange().expectStatus().isUnauthorized();
            // changing the user's permissions revokes his tokens
            final String admin = login(operator(), "secret").get("token").asText();
            // Cuts the user down to a read-only root with no children, which revokes the token
            // taken earlier.
            call(HttpMethod.PUT, "/api/users/" + userId(user) + "/permissions", admin,
                    Map.of("name", "root", "read", true, "write", false, "children", List.of()), 200);
            // Clearing seen shows whether the refused call still reached the target; it must stay
            // null.
            seen.set(null);
            http.get().uri("/api/v1/br/status").headers(h -> h.setBearerAuth(token)).exchange().expectStatus().isUnauthorized();
            assertEquals(null, seen.get());
        } finally {
            target.stop(0);
        }
    }

    /**
     * The installer path must be forwarded to the service registry port, and the target echoes the
     * path it received.
     */
    @Test
    void gatewayRoutesInstallerToServiceRegistry() throws Exception {
        final String token = login(operator(), "secret").get("token").asText();
        final HttpServer target = target(SERVICE_REGISTRY_PORT);
        try {
            assertEquals("reached /api/system/local-service/installer", http.get().uri("/api/system/local-service/installer")
                    .headers(h -> h.setBearerAuth(token))
                    .exchange().expectStatus().isOk().expectBody(String.class).returnResult().getResponseBody());
        } finally {
            target.stop(0);
        }
    }

    /**
     * The target echoes the body after the path, so the part name and its text must arrive
     * unchanged through the gateway.
     */
    @Test
    void gatewayPassesMultipartUploadToTarget() throws Exception {
        final String token = login(operator(), "secret").get("token").asText();
        final MultipartBodyBuilder form = new MultipartBodyBuilder();
        form.part("notes", "backup of monday", MediaType.TEXT_PLAIN);
        final HttpServer target = target(ROUTE_TARGET_PORT);
        try {
            final String answer = http.post().uri("/api/v1/br/upload").headers(h -> h.setBearerAuth(token))
                    .contentType(MediaType.MULTIPART_FORM_DATA).bodyValue(form.build())
                    .exchange().expectStatus().isOk().expectBody(String.class).returnResult().getResponseBody();

            assertTrue(answer.startsWith("reached /api/v1/br/upload\n"), answer);
            assertTrue(answer.contains("name=\"notes\""), answer);
            assertTrue(answer.contains("backup of monday"), answer);
        } finally {
            target.stop(0);
        }
    }

    @Test
    void expiryJobMarksOldTokensExpired() throws Exception {
        final String user = operator();
        final String token = login(user, "secret").get("token").asText();
        // Moves the expiration date of every token this user owns into the past, directly in the
        // database.
        update(MARIADB + dbName, "UPDATE access_tokens SET expiration_date = '2000-01-01 00:00:00' WHERE owner = ?", user);

        // Calls the job at once instead of waiting for its schedule.
        context.getBean(AccessTokenService.class).manageTokens();

        // One login stores two rows for the owner, and both must become EXPIRED; after that the
        // gateway and the profile both refuse the token.
        assertEquals(List.of("EXPIRED", "EXPIRED"), column(MARIADB + dbName, "SELECT state FROM access_tokens WHERE owner = ?", user));
        http.get().uri("/api/v1/br/status").headers(h -> h.setBearerAuth(token)).exchange().expectStatus().isUnauthorized();
        call(HttpMethod.GET, "/api/users/current", token, null, 401);
    }

    @Test
    void listAndCreateUser() {
        final String admin = login(operator(), "secret").get("token").asText();
        final String username = "clerk-" + NEXT_ID.incrementAndGet();
        final Map<String, Object> clerk = Map.of("username", username, "name", "Clerk " + username,
                "email", username + "@example.com", "password", "pw", "rolesIds", List.of());

        final JsonNode created = call(HttpMethod.POST, "/api/users", admin, clerk, 200);

        // Users created through the API get ids from the sequence, expected here to be at least
        // 2^31, so they sit above the operator ids passed in from the access-control side.
        assertTrue(created.get("id").asLong() >= 2147483648L);
        assertEquals(created.get("id"), call(HttpMethod.GET, "/api/users?username=" + username, admin, null, 200).get(0).get("id"));
        assertEquals(username, call(HttpMethod.GET, "/api/users?name=Clerk " + username, admin, null, 200).get(0).get("username").asText());
        assertEquals(username, call(HttpMethod.GET, "/api/users/" + created.get("id"), admin, null, 200).get("username").asText());
        assertEquals("auth.user.username_exists", call(HttpMethod.POST, "/api/users", admin, clerk, 422).get("keys").get(0).asText());
        // Listing users without a token must answer 401.
        call(HttpMethod.GET, "/api/users", null, null, 401);
    }

    @Test
    void assignAndUnassignRoleKeepsLastAdministrator() {
        final String adminUser = operator();
        final String admin = login(adminUser, "secret").get("token").asText();
        final String other = operator();
        login(other, "secret");
        // The new role grants read on root.system.users only (see role()).
        final long reader = call(HttpMethod.POST, "/api/roles", admin, role("Reader " + other, "users", true, false), 200)
                .get("id").asLong();

        // The other operator arrives with role -1 from login. After the reader role is added and
        // -1 removed, only the reader role is left.
        call(HttpMethod.POST, "/api/users/" + userId(other) + "/roles", admin, List.of(reader), 200);
        call(HttpMethod.DELETE, "/api/users/" + userId(other) + "/roles?roleId=-1", admin, null, 200);

        assertEquals(List.of(reader), ids(call(HttpMethod.GET, "/api/users/" + userId(other) + "/roles", admin, null, 200)));
        // A fresh login picks up the changed roles. That token may list users but may not assign
        // roles (403).
        final String readerToken = login(other, "secret").get("token").asText();
        call(HttpMethod.GET, "/api/users", readerToken, null, 200);
        call(HttpMethod.POST, "/api/users/" + userId(other) + "/roles", readerToken, List.of(-1), 403);

        call(HttpMethod.DELETE, "/api/users/" + userId(other) + "/roles?roleId=" + reader, admin, null, 200);
        assertEquals(List.of(), ids(call(HttpMethod.GET, "/api/users/" + userId(other) + "/roles", admin, null, 200)));

        // the administrator role can't be taken from its last user
        for (JsonNode user : call(HttpMethod.GET, "/api/users?limit=1000", admin, null, 200)) {
            // Takes role -1 from every other holder in the shared database, so the logged-in
            // administrator becomes its last user.
            if (user.get("rolesIds").toString().contains("-1") && !user.get("username").asText().equals(adminUser)) {
                call(HttpMethod.DELETE, "/api/users/" + user.get("id") + "/roles?roleId=-1", admin, null, 200);
            }
        }
        // Removing the role from the last holder answers 422 with auth.role.last_admin, and the
        // role stays in place.
        assertEquals("auth.role.last_admin",
                call(HttpMethod.DELETE, "/api/users/" + userId(adminUser) + "/roles?roleId=-1", admin, null, 422)
                        .get("keys").get(0).asText());
        assertEquals(List.of(-1L), ids(call(HttpMethod.GET, "/api/users/" + userId(adminUser) + "/roles", admin, null, 200)));
    }

    @Test
    void roleCreateUpdateDelete() {
        final String admin = login(operator(), "secret").get("token").asText();
        final String name = "Guard " + NEXT_ID.incrementAndGet();

        final long id = call(HttpMethod.POST, "/api/roles", admin, role(name, "roles", true, false), 200).get("id").asLong();
        final JsonNode updated = call(HttpMethod.PUT, "/api/roles/" + id, admin, role(name + " 2", "roles", true, true), 200);

        assertEquals(name + " 2", updated.get("name").asText());
        // A search by the old name still finds the renamed role, so the name match is not exact.
        assertEquals(name + " 2", call(HttpMethod.GET, "/api/roles?name=" + name, admin, null, 200).get(0).get("name").asText());
        assertEquals("auth.role.name_exists", call(HttpMethod.POST, "/api/roles", admin, role(name + " 2", "roles", true, false), 422)
                .get("keys").get(0).asText());
        // The administrator role -1 can be neither updated nor deleted; both answer 422.
        call(HttpMethod.PUT, "/api/roles/-1", admin, role("Admin", "roles", true, false), 422);
        call(HttpMethod.DELETE, "/api/roles/-1", admin, null, 422);
        call(HttpMethod.DELETE, "/api/roles/" + id, admin, null, 200);
        call(HttpMethod.GET, "/api/roles/" + id, admin, null, 404);
    }

    @Test
    void currentUserProfileAndLocale() {
        final String user = operator();
        final String token = login(user, "secret").get("token").asText();

        call(HttpMethod.PUT, "/api/users/current/locale", token, Map.of("value", "ru"), 200);

        final JsonNode profile = call(HttpMethod.GET, "/api/users/current", token, null, 200);
        assertEquals(user, profile.get("username").asText());
        assertEquals("ru", profile.get("additionalInfo").get("locale").asText());
        // A newly logged-in operator's first role is Administrator.
        assertEquals("Administrator", call(HttpMethod.GET, "/api/users/current/roles", token, null, 200).get(0).get("name").asText());
        call(HttpMethod.GET, "/api/users/current", null, null, 401);
    }

    @Test
    void remotePermissionsSetAndRead() {
        final String admin = login(operator(), "secret").get("token").asText();
        final String user = operator();
        final String token = login(user, "secret").get("token").asText();
        final List<Object> permissions = List.of(Map.of("deploymentId", "site-2",
                "permissions", Map.of("name", "root", "read", true, "write", false, "children", List.of())));

        // The list posted here must read back as exactly the same JSON.
        call(HttpMethod.POST, "/api/users/" + userId(user) + "/remote-permissions", admin, permissions, 200);

        assertEquals(JsonHelper.MAPPER.valueToTree(permissions),
                call(HttpMethod.GET, "/api/users/" + userId(user) + "/remote-permissions", admin, null, 200));
        // Setting remote permissions revokes the user's token. A fresh login then lists the
        // deployment ids under deployments.
        call(HttpMethod.GET, "/api/users/current", token, null, 401);
        final String again = login(user, "secret").get("token").asText();
        assertEquals("[\"site-2\"]", call(HttpMethod.GET, "/api/users/current", again, null, 200).get("deployments").toString());
    }

    @Test
    void publicKeyRequestIsAnswered() throws Exception {
        // Asks over the broker for the key the services verify inner tokens with; the answer must
        // equal the inner public key file.
        final AmqpPublicKeyProvider provider = new AmqpPublicKeyProvider("auth-test", new MessageBrokerSender(broker));

        final PublicKey key = provider.getPublicKey().orElseThrow();

        assertEquals(publicKey("inner"), key);
    }

    @Test
    void dataExtractorFiltersUsersByName() {
        final String user = operator();
        // Logging in first stores the operator in the service's database, where the "Users" entity
        // is read from.
        login(user, "secret");
        // The filter is NAME equal to "Operator <username>", the name AcsUserResponder gives each
        // operator, and only USERNAME is requested.
        final DataRequestOptions options = DataRequestOptions.builder().id(DataRequestOptions.generateID())
                .entityName("Users").requestedFields(List.of("USERNAME"))
                .filterExpression(new ProcessedFilterExpression("NAME", Operation.EQ,
                        FilterValue.constant(JsonHelper.MAPPER.valueToTree("Operator " + user))))
                .build();

        final DataChunk chunk = DataExtractor.createExclusive("auth-test", broker).fetchOne(options).block();

        assertEquals("[{\"username\":\"" + user + "\"}]", JsonHelper.MAPPER.valueToTree(chunk.getRows()).toString());
    }

    @Test
    void websocketClientGetsNotifications() throws Exception {
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        final Disposable session = new ReactorNettyWebSocketClient()
                .execute(URI.create(baseUrl.replace("http", "ws") + "/ws"), s -> s.receive()
                        .map(WebSocketMessage::getPayloadAsText).doOnNext(received::add).then())
                .subscribe();
        try {
            final WebSocketSender sender = new WebSocketSender(broker);
            String message = null;
            // A notification sent before the socket subscription is live is lost, so the send is
            // repeated up to 50 times with a 200 ms poll each, about 10 s in total.
            for (int i = 0; i < 50 && message == null; i++) {
                sender.notifyAll(Map.of("id", 7), ActionType.CREATE, "Employee");
                message = received.poll(200, TimeUnit.MILLISECONDS);
            }
            assertNotNull(message, "no notification");
            final JsonNode notification = JsonHelper.MAPPER.readTree(message);
            // The action combines the action type with the entity name in upper case: CREATE and
            // Employee become CREATE:EMPLOYEE.
            assertEquals("CREATE:EMPLOYEE", notification.get("action").asText());
            assertEquals(7, notification.get("payload").get("id").asInt());
        } finally {
            session.dispose();
        }
    }

    @ParameterizedTest
    @CsvSource({"mysql, 3306, jdbc:mariadb://localhost:3306/", "postgres, 5432, jdbc:postgresql://localhost:5432/postgres"})
    void dbtoolMigratesAndChecksAuthSchema(String dbType, int port, String serverUrl) throws Exception {
        final String name = "auth_dbtool_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        update(serverUrl, "CREATE DATABASE " + name);
        try {
            // On an empty database check exits with 1, and after migrate it exits with 0. The
            // migrated schema holds role -1 named Administrator.
            assertEquals(1, dbtool(dbType, port, name, "check"));
            assertEquals(0, dbtool(dbType, port, name, "migrate"));
            assertEquals(0, dbtool(dbType, port, name, "check"));
            // For MariaDB the database name is appended to the server URL; for PostgreSQL it
            // replaces the /postgres path.
            final String dbUrl = dbType.equals("mysql") ? serverUrl + name : serverUrl.replace("/postgres", "/" + name);
            assertEquals(List.of("Administrator"), column(dbUrl, "SELECT name FROM roles WHERE id = -1"));
        } finally {
            update(serverUrl, "DROP DATABASE IF EXISTS " + name);
        }
    }

    /** A new operator of the access-control system, password "secret". */
    private static String operator() {
        final long id = NEXT_ID.incrementAndGet();
        final String username = "operator-" + id;
        // Registers the operator only with the responder; the service learns of the operator at
        // first login, keeping this id as its user id.
        acs.addUser(id, username, "secret");
        return username;
    }

    /** A service behind a gateway route, on the given port: answers "reached PATH", then the request's body if any. */
    private static HttpServer target(int port) throws Exception {
        final HttpServer target = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        target.createContext("/", exchange -> {
            // The whole body is read before replying; with an empty body the answer is just
            // "reached PATH".
            final String received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            final byte[] body = ("reached " + exchange.getRequestURI().getPath() + (received.isEmpty() ? "" : "\n" + received))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        target.start();
        return target;
    }

    private static long userId(String operator) {
        // Depends on the operator-<id> naming from operator().
        return Long.parseLong(operator.substring("operator-".length()));
    }

    private static JsonNode login(String username, String password) {
        return call(HttpMethod.POST, "/api/users/auth", null, Map.of("username", username, "password", password), 200);
    }

    private static Map<String, Object> role(String name, String part, boolean read, boolean write) {
        // Builds root (read) > system (read) > part, with read and write as given. For example,
        // role(n, "users", true, false) grants read on root.system.users.
        return Map.of("name", name, "permissions", Map.of("name", "root", "read", true, "write", false, "children",
                List.of(Map.of("name", "system", "read", true, "write", false, "children",
                        List.of(Map.of("name", part, "read", read, "write", write, "children", List.of()))))));
    }

    private static List<Long> ids(JsonNode array) {
        final List<Long> ids = new ArrayList<>();
        array.forEach(node -> ids.add(node.get("id").asLong()));
        return ids;
    }

    /** Calls the service and checks the status; the JSON answer, or null when there is none. */
    private static JsonNode call(HttpMethod method, String uri, String token, Object body, int status) {
        // With a null token no Authorization header is sent.
        final WebTestClient.RequestBodySpec request = http.method(method).uri(uri).headers(h -> {
            if (token != null) {
                h.setBearerAuth(token);
            }
        });
        final String answer = (body == null ? request : request.contentType(MediaType.APPLICATION_JSON).bodyValue(body))
                .exchange().expectStatus().isEqualTo(status).expectBody(String.class).returnResult().getResponseBody();
        try {
            // The answer is parsed only when, after any leading whitespace, it starts with [ or {;
            // (?s) lets . match across newlines. An empty or non-JSON answer gives null.
            return answer == null || answer.isEmpty() || !answer.matches("(?s)\\s*[\\[{].*") ? null
                    : JsonHelper.MAPPER.readTree(answer);
        } catch (Exception e) {
            // Puts the raw answer in the message so that a parse failure shows what the service
            // sent.
            throw new IllegalStateException(answer, e);
        }
    }

    private static PublicKey publicKey(String kind) throws Exception {
        return KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Files.readAllBytes(keys.resolve(kind + "-public.der"))));
    }

    private static int dbtool(String dbType, int port, String db, String operation) throws Exception {
        // Runs the dbtool jar with the test's own JVM, with stderr merged into stdout.
        final Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar",
                System.getProperty("dbtool.jar"), "--dbType", dbType, "--host", "localhost", "--port", String.valueOf(port),
                "--dbName", db, "--username", DB_USER, "--password", DB_PASSWORD, "--service", "auth",
                "--operation", operation).redirectErrorStream(true).start();
        // Output is read to its end before waitFor, so the child cannot block on a full pipe. The
        // output becomes the failure message if the one-minute wait runs out.
        final String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(1, TimeUnit.MINUTES), output);
        // The exit code is returned as is: 0 when migrate or check succeeds, and 1 from check on
        // an empty database.
        return process.exitValue();
    }

    private static void update(String url, String sql, Object... args) throws Exception {
        try (var c = DriverManager.getConnection(url, DB_USER, DB_PASSWORD); PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                // JDBC parameter indexes start at 1, so args[0] binds to the first ?.
                st.setObject(i + 1, args[i]);
            }
            st.executeUpdate();
        }
    }

    private static List<Object> column(String url, String sql, Object... args) throws Exception {
        try (var c = DriverManager.getConnection(url, DB_USER, DB_PASSWORD); PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                st.setObject(i + 1, args[i]);
            }
            final List<Object> values = new ArrayList<>();
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // Only the first column of each row is collected, in the order of the result
                    // set.
                    values.add(rs.getObject(1));
                }
            }
            return values;
        }
    }
}
