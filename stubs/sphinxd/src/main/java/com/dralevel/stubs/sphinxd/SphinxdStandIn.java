/*
 * STAND-IN for sphinxd, the access-control daemon (the server that drives the doors and readers), which can't be
 * had here. A small program that answers over RabbitMQ, on the services.requests exchange, only the requests the
 * services of this project send to sphinxd, in the form their callers parse:
 *  - sphinxd.request.guestappls.create|status (001_dralevel, AMQP reply-to): guest applications kept in memory,
 *    their places, purposes and document types named from its access-control database (MainDatabase);
 *  - sphinxd.request.locale.language|strings (007_proxy): languages and strings from its settings;
 *  - sphinxd.request.db.credentials (007_proxy): the database server from its settings;
 *  - sphinxd.request.sync.db (007_proxy, 008_sberdoma): consumed.
 * Settings: sphinxd-standin.properties beside this class, each overridable as --key=value on the command line.
 */
package com.dralevel.stubs.sphinxd;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Binds one server-named, auto-acknowledged queue to the six request routing keys on the topic
 * exchange services.requests, parses each delivery as JSON and dispatches it by routing key; a
 * failing request is only logged and gets no answer. Guest-application requests are answered
 * through the default exchange to the reply-to queue, with the request's correlation id. The
 * others are published back on services.requests under the request's responseTopic, carrying its
 * id as requestId and the type header the callers' broker client maps from. start must run before
 * anything is consumed; publish is synchronized because all answers share one channel.
 */
public final class SphinxdStandIn implements AutoCloseable {

    private static final Logger log = LoggerFactory.getLogger(SphinxdStandIn.class);

    static final ObjectMapper MAPPER = new ObjectMapper();

    private static final String REQUESTS_EXCHANGE = "services.requests";
    private static final String EVENTS_EXCHANGE = "services.events";
    private static final String GUESTAPPLS_CREATE = "sphinxd.request.guestappls.create";
    private static final String GUESTAPPLS_STATUS = "sphinxd.request.guestappls.status";
    private static final String LOCALE_LANGUAGE = "sphinxd.request.locale.language";
    private static final String LOCALE_STRINGS = "sphinxd.request.locale.strings";
    private static final String DB_CREDENTIALS = "sphinxd.request.db.credentials";
    private static final String SYNC_DB = "sphinxd.request.sync.db";
    private static final List<String> ROUTING_KEYS =
            List.of(GUESTAPPLS_CREATE, GUESTAPPLS_STATUS, LOCALE_LANGUAGE, LOCALE_STRINGS, DB_CREDENTIALS, SYNC_DB);
    // class the services' broker client (common) maps a message with this type header onto
    private static final String RESPONSE_MESSAGE_CLASS = "com.dralevel.common.broker.client.dto.ResponseMessage";

    private final Properties settings;
    private final GuestApplications guestApplications;
    private Connection connection;
    private Channel channel;

    public SphinxdStandIn(Properties settings) {
        this.settings = settings;
        this.guestApplications = new GuestApplications(settings, new MainDatabase(settings));
    }

    public static void main(String[] args) throws Exception {
        SphinxdStandIn standIn = new SphinxdStandIn(settings(args));
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            standIn.close();
            stopped.countDown();
        }));
        standIn.start();
        stopped.await();
    }

    /** Settings: the defaults of sphinxd-standin.properties, then the arguments --key=value. */
    static Properties settings(String[] args) throws IOException {
        Properties settings = new Properties();
        try (Reader reader = new InputStreamReader(
                SphinxdStandIn.class.getResourceAsStream("/sphinxd-standin.properties"), StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (!arg.startsWith("--") || eq < 0) {
                throw new IllegalArgumentException("Expected --key=value, got " + arg);
            }
            settings.setProperty(arg.substring(2, eq), arg.substring(eq + 1));
        }
        return settings;
    }

    public void start() throws IOException, TimeoutException {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(settings.getProperty("broker.host"));
        factory.setPort(Integer.parseInt(settings.getProperty("broker.port")));
        factory.setUsername(settings.getProperty("broker.username"));
        factory.setPassword(settings.getProperty("broker.password"));
        factory.setAutomaticRecoveryEnabled(true);
        connection = factory.newConnection("sphinxd-standin");
        channel = connection.createChannel();
        channel.exchangeDeclare(REQUESTS_EXCHANGE, "topic", true);
        channel.exchangeDeclare(EVENTS_EXCHANGE, "topic", true);
        String queue = channel.queueDeclare().getQueue();
        for (String routingKey : ROUTING_KEYS) {
            channel.queueBind(queue, REQUESTS_EXCHANGE, routingKey);
        }
        channel.basicConsume(queue, true, new DefaultConsumer(channel) {
            @Override
            public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties,
                                       byte[] body) {
                try {
                    handle(envelope.getRoutingKey(), properties, MAPPER.readTree(body));
                } catch (IOException | RuntimeException e) {
                    log.error("Can't answer a request with routing key {}", envelope.getRoutingKey(), e);
                }
            }
        });
        log.info("sphinxd stand-in ready: {}:{}, consuming {} on {}", settings.getProperty("broker.host"),
                settings.getProperty("broker.port"), ROUTING_KEYS, REQUESTS_EXCHANGE);
    }

    @Override
    public void close() {
        try {
            if (connection != null && connection.isOpen()) {
                connection.close();
            }
        } catch (IOException e) {
            log.warn("Error closing the broker connection", e);
        }
    }

    private void handle(String routingKey, AMQP.BasicProperties properties, JsonNode request) throws IOException {
        log.info("{}: {}", routingKey, request);
        switch (routingKey) {
            case GUESTAPPLS_CREATE -> reply(properties, "guestappls.create", guestApplications.create(request));
            case GUESTAPPLS_STATUS -> reply(properties, "guestappls.status", guestApplications.status(request));
            case LOCALE_LANGUAGE -> respond(request, "sphinxd.locale.language", languages());
            case LOCALE_STRINGS -> respond(request, "sphinxd.locale.strings", strings(request.path("body")));
            case DB_CREDENTIALS -> respond(request, request.path("type").asText("db.credentials"), dbCredentials());
            case SYNC_DB -> log.info("Database sync request {} consumed", request.path("id").asText());
            default -> log.warn("No answer to routing key {}", routingKey);
        }
    }

    /** Answer to an AMQP request-reply (reply-to and correlation id of the request): {"type": ..., "body": ...}. */
    private void reply(AMQP.BasicProperties request, String type, JsonNode body) throws IOException {
        if (request.getReplyTo() == null) {
            log.warn("The {} request names no reply-to, not answered", type);
            return;
        }
        ObjectNode response = MAPPER.createObjectNode();
        response.put("type", type);
        response.set("body", body);
        AMQP.BasicProperties properties = new AMQP.BasicProperties.Builder()
                .contentType("application/json")
                .contentEncoding(StandardCharsets.UTF_8.name())
                .correlationId(request.getCorrelationId())
                .build();
        publish("", request.getReplyTo(), properties, response);
    }

    /** Response message of the services' broker client: sent to the request's response topic on services.requests. */
    private void respond(JsonNode request, String type, JsonNode body) throws IOException {
        String responseTopic = request.path("responseTopic").asText(null);
        if (responseTopic == null || responseTopic.isBlank()) {
            log.warn("The {} request names no response topic, not answered", type);
            return;
        }
        ObjectNode response = MAPPER.createObjectNode();
        if (request.hasNonNull("id")) {
            response.set("requestId", request.get("id"));
        }
        response.put("type", type);
        response.put("routingKey", responseTopic);
        response.set("body", body);
        AMQP.BasicProperties properties = new AMQP.BasicProperties.Builder()
                .contentType("application/json")
                .contentEncoding(StandardCharsets.UTF_8.name())
                .deliveryMode(2)
                .headers(Map.of("__TypeId__", RESPONSE_MESSAGE_CLASS))
                .build();
        publish(REQUESTS_EXCHANGE, responseTopic, properties, response);
    }

    private synchronized void publish(String exchange, String routingKey, AMQP.BasicProperties properties,
                                      JsonNode message) throws IOException {
        channel.basicPublish(exchange, routingKey, properties, MAPPER.writeValueAsBytes(message));
        log.info("answered to {}: {}", routingKey, message);
    }

    private JsonNode languages() {
        ObjectNode body = MAPPER.createObjectNode();
        body.set("defaultLanguage", language("locale.default"));
        body.set("backupLanguage", language("locale.backup"));
        return body;
    }

    private JsonNode language(String prefix) {
        ObjectNode language = MAPPER.createObjectNode();
        language.put("code", settings.getProperty(prefix + ".code"));
        language.put("name", settings.getProperty(prefix + ".name"));
        return language;
    }

    /** The strings asked for ({"strings": [keys]}), in the same order; "" for a key it doesn't know. */
    private JsonNode strings(JsonNode requestBody) {
        ObjectNode body = MAPPER.createObjectNode();
        ArrayNode strings = body.putArray("strings");
        requestBody.path("strings").forEach(key -> strings.add(settings.getProperty("locale.string." + key.asText(), "")));
        return body;
    }

    private JsonNode dbCredentials() {
        ObjectNode body = MAPPER.createObjectNode();
        putIfSet(body, "host", "db.host");
        putIfSet(body, "port", "db.port");
        putIfSet(body, "login", "db.login");
        putIfSet(body, "password", "db.password");
        putIfSet(body, "dbType", "db.type");
        putIfSet(body, "dbVer", "db.version");
        putIfSet(body, "database", "db.database");
        putIfSet(body, "sphinxVersion", "sphinx.version");
        return body;
    }

    private void putIfSet(ObjectNode body, String field, String setting) {
        String value = settings.getProperty(setting, "");
        if (!value.isBlank()) {
            body.put(field, value);
        }
    }

    static JsonNode orNull(JsonNode node) {
        return node == null || node instanceof MissingNode ? MAPPER.nullNode() : node;
    }
}
