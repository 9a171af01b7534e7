package com.dralevel.proxy;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.springframework.boot.web.servlet.context.ServletWebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the service once for all test classes, as {@link ProxyServiceApp#main} does after a passed licence check:
 * on a main database of its own made by the dbtool jar ({@code proxy_main}) and a log database made from the same
 * dbtool script ({@code proxy_log}, its view pointed at the test's main database instead of {@code tc-db-main}),
 * MariaDB and RabbitMQ on localhost. The bearer tokens are checked with the public key of {@link TestAuth}, given
 * as the primary {@code PublicKeyProvider} (not asked of 002_auth on the broker, where other services or tries may
 * answer with keys of their own). Dropped at the end.
 */
@ExtendWith(ProxyTestBase.App.class)
abstract class ProxyTestBase {

    static final ObjectMapper JSON = new ObjectMapper();
    private static final String SERVER_URL = "jdbc:mysql://localhost:3306/";
    private static final String DB_USER = "dralevel";
    private static final String DB_PASSWORD = "dralevel";

    static String mainDb;
    static String logDb;
    static ConfigurableApplicationContext context;
    /** Tokens of a user with {@code root.system.employees:w} and of one without permissions. */
    static String writer;
    static String reader;

    private static TestAuth auth;
    private static String baseUrl;
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    static final class App implements BeforeAllCallback, ExtensionContext.Store.CloseableResource {

        @Override
        public void beforeAll(ExtensionContext extensionContext) {
            // The root store in the global namespace makes the service start only once for all
            // test classes; it is closed, and the databases dropped, when the root context ends.
            extensionContext.getRoot().getStore(ExtensionContext.Namespace.GLOBAL)
                    .getOrComputeIfAbsent(App.class, key -> start());
        }

        private static App start() {
            try {
                // Twelve hex digits of a random UUID, so runs sharing the same MariaDB server do
                // not clash on database names.
                String suffix = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                mainDb = "proxy_test_" + suffix;
                logDb = "proxy_test_log_" + suffix;
                server("CREATE DATABASE " + mainDb + " CHARACTER SET utf8mb4");
                server("CREATE DATABASE " + logDb + " CHARACTER SET utf8mb4");
                // The main database is made first, as the view of the log database refers to it.
                dbtool(mainDb, "proxy_main");
                createLogDatabase();

                auth = new TestAuth();
                writer = auth.token("root.system.employees:w");
                reader = auth.token();
                // Port 0 lets the server take any free port; the port it got is read back for the
                // base URL.
                context = ProxyTry.start(List.of(auth.asPublicKeyProvider()), "--datasource.main.database=" + mainDb,
                        "--datasource.log.database=" + logDb, "--server.port=0");
                baseUrl = "http://localhost:"
                        + ((ServletWebServerApplicationContext) context).getWebServer().getPort() + "/api/v1";
                return new App();
            } catch (Exception e) {
                // Unchecked, as the function given to getOrComputeIfAbsent cannot throw checked
                // exceptions.
                throw new IllegalStateException("The service did not start", e);
            }
        }

        @Override
        public void close() throws Exception {
            if (context != null) {
                context.close();
            }
            // Dropped only after the context is closed, so the service no longer holds connections
            // to them.
            server("DROP DATABASE IF EXISTS " + logDb);
            server("DROP DATABASE IF EXISTS " + mainDb);
        }
    }

    private static void dbtool(String dbName, String service) throws Exception {
        Process dbtool = new ProcessBuilder(
                System.getProperty("java.home") + "/bin/java", "-jar", System.getProperty("dbtool.jar"),
                "--dbType", "mysql", "--host", "localhost", "--port", "3306", "--dbName", dbName,
                "--username", DB_USER, "--password", DB_PASSWORD, "--service", service, "--operation", "migrate")
                .redirectErrorStream(true).start();
        // All the output is read before waiting, so a full pipe cannot block the process; the
        // output, stderr included, is shown when the exit value is not 0.
        String output = new String(dbtool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(dbtool.waitFor(1, TimeUnit.MINUTES));
        assertEquals(0, dbtool.exitValue(), output);
    }

    /** The dbtool's log script, its statements split as the dbtool splits them. */
    private static void createLogDatabase() throws IOException, java.sql.SQLException {
        String script;
        try (InputStream in = ProxyTestBase.class.getResourceAsStream("/scripts/proxy/mariadb/init_log_data.sql")) {
            script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Comment lines go before the split on ';', so a semicolon in a comment cannot cut a
        // statement; the view is pointed at the main database of the test.
        script = script.replaceAll("(?m)^--.*$", "").replace("`tc-db-main`", "`" + mainDb + "`");
        try (Connection c = DriverManager.getConnection(SERVER_URL + logDb, DB_USER, DB_PASSWORD);
             Statement st = c.createStatement()) {
            for (String part : script.split(";")) {
                if (!part.isBlank()) {
                    st.execute(part);
                }
            }
        }
    }

    /** A token of a user with the permissions. */
    static String token(String... permissions) {
        return auth.token(permissions);
    }

    /** A token of the user with the permissions. */
    static String token(long userId, String... permissions) {
        return auth.token(userId, permissions);
    }

    /** An answer of the service: status and body (JSON, or null when empty). */
    record Response(int status, JsonNode body) {
    }

    static Response get(String path) throws Exception {
        return call("GET", path, writer, null);
    }

    static Response post(String path, String json) throws Exception {
        return call("POST", path, writer, json);
    }

    static Response call(String method, String path, String token, String json) throws Exception {
        // Every call carries a bearer token; get and post always use the writer's.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(baseUrl + path))
                .header("Authorization", "Bearer " + token)
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (json != null) {
            request.header("Content-Type", "application/json");
        }
        HttpResponse<String> response = HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
        // An empty body, as in a 204, becomes null instead of a JSON parse error.
        return new Response(response.statusCode(), response.body().isEmpty() ? null : JSON.readTree(response.body()));
    }

    /** The body of a successful answer. */
    static JsonNode ok(Response response) {
        // Any 2xx status passes; otherwise the message holds the status and the body.
        assertTrue(response.status() / 100 == 2, () -> response.status() + " " + response.body());
        return response.body();
    }

    private static void server(String sql) throws java.sql.SQLException {
        // No database in the URL, so CREATE and DROP DATABASE can run on the server itself.
        try (Connection c = DriverManager.getConnection(SERVER_URL, DB_USER, DB_PASSWORD);
             Statement st = c.createStatement()) {
            st.executeUpdate(sql);
        }
    }

    /** Runs a statement on the main database ({@code db.table} names reach the log database). */
    static void update(String sql, Object... args) throws java.sql.SQLException {
        // A new connection in autocommit mode per call, so each change is committed and visible to
        // the service at once.
        try (Connection c = DriverManager.getConnection(SERVER_URL + mainDb, DB_USER, DB_PASSWORD);
             PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                // JDBC parameters are numbered from 1.
                st.setObject(i + 1, args[i]);
            }
            st.executeUpdate();
        }
    }

    /** First column of the first row on the main database, or null when there is none. */
    static Object value(String sql, Object... args) throws java.sql.SQLException {
        try (Connection c = DriverManager.getConnection(SERVER_URL + mainDb, DB_USER, DB_PASSWORD);
             PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                st.setObject(i + 1, args[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                // Only the first column of the first row is read; further rows are ignored.
                return rs.next() ? rs.getObject(1) : null;
            }
        }
    }
}
