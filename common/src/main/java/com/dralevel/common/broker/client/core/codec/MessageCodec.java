package com.dralevel.common.broker.client.core.codec;

import com.dralevel.common.broker.client.core.exchanges.DefaultEventExchange;
import com.dralevel.common.broker.client.dto.BrokerMessage;
import com.dralevel.common.json.mapper.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/**
 * How messages look on the wire: a JSON object (UTF-8, content type {@code application/json}) with the message class
 * in the {@code __TypeId__} header, as Spring AMQP's JSON converter and 004_events' reactive client write it.
 */
public final class MessageCodec {

    /**
     * The header name Spring AMQP's Jackson converter uses for the type id.
     */
    public static final String TYPE_ID_HEADER = "__TypeId__";
    public static final String CONTENT_TYPE = "application/json";

    /**
     * kindOf loads only classes under this package by the header's name.
     */
    private static final String DTO_PACKAGE = BrokerMessage.class.getPackageName() + ".";

    private MessageCodec() {
    }

    /**
     * @param message    the message
     * @param routingKey key it is published with, written into its {@code routingKey}
     * @return the JSON object to publish
     */
    public static ObjectNode toJson(BrokerMessage message, String routingKey) {
        ObjectNode node = JsonHelper.MAPPER.valueToTree(message);
        // A null key leaves whatever routingKey the message itself serialized.
        if (routingKey != null) {
            node.put("routingKey", routingKey);
        }
        return node;
    }

    public static byte[] toBytes(JsonNode json) {
        try {
            return JsonHelper.MAPPER.writeValueAsBytes(json);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Can't serialize a broker message", e);
        }
    }

    public static AMQP.BasicProperties properties(Class<? extends BrokerMessage> messageClass) {
        return new AMQP.BasicProperties.Builder()
                .contentType(CONTENT_TYPE)
                .contentEncoding(StandardCharsets.UTF_8.name())
                .deliveryMode(2)
                .headers(Map.of(TYPE_ID_HEADER, messageClass.getName()))
                .build();
    }

    /**
     * @param body body of a delivery
     * @return its JSON object
     * @throws IOException when the body isn't a JSON object
     */
    public static JsonNode read(byte[] body) throws IOException {
        // An empty body gives null or a missing node; both are rejected like any non-object.
        JsonNode json = JsonHelper.MAPPER.readTree(body);
        if (json == null || !json.isObject()) {
            throw new IOException("Not a JSON object: " + abbreviate(body));
        }
        return json;
    }

    /**
     * Tells what a delivered message is: by its {@code __TypeId__} header when it names a message class; otherwise
     * whatever comes on the events exchange is an event, a message with a {@code requestId} or a routing key with a
     * {@code response} part is a response, one with an {@code actionType} or {@code entity} is an update, and the rest
     * are requests.
     */
    public static MessageKind kindOf(Envelope envelope, AMQP.BasicProperties properties, JsonNode json) {
        Object typeId = properties != null && properties.getHeaders() != null
                ? properties.getHeaders().get(TYPE_ID_HEADER) : null;
        // A header naming a class outside the DTO package is ignored and the message body decides.
        if (typeId != null && typeId.toString().startsWith(DTO_PACKAGE)) {
            try {
                return MessageKind.of(Class.forName(typeId.toString()));
            } catch (ClassNotFoundException e) {
                // not one of ours: fall through to the message itself
            }
        }
        if (DefaultEventExchange.NAME.equals(envelope.getExchange())) {
            return MessageKind.EVENT;
        }
        // Response is tested before update, so a message with both requestId and entity is a
        // response. Routing key "order.response.created" has a response part; "order.responses"
        // doesn't.
        if (json.hasNonNull("requestId") || hasResponsePart(envelope.getRoutingKey())) {
            return MessageKind.RESPONSE;
        }
        if (json.hasNonNull("actionType") || json.hasNonNull("entity")) {
            return MessageKind.UPDATE;
        }
        return MessageKind.REQUEST;
    }

    /**
     * @return the {@code type} of the message, null when it has none
     */
    public static String typeOf(JsonNode json) {
        // asText turns a non-text type into text: a numeric type 5 gives "5".
        return json.hasNonNull("type") ? json.get("type").asText() : null;
    }

    /**
     * Maps a delivered message onto the class its handler asks for.
     *
     * @param json         the message
     * @param messageClass class to map to
     * @param routingKey   routing key it was delivered with, set when the message has none
     * @return the message
     * @throws IllegalArgumentException when the message doesn't map
     */
    public static <T extends BrokerMessage> T convert(JsonNode json, Class<T> messageClass, String routingKey) {
        T message;
        try {
            message = JsonHelper.MAPPER.treeToValue(json, messageClass);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e.getOriginalMessage(), e);
        }
        // A routing key inside the body wins over the one the message was delivered with.
        if (message.getRoutingKey() == null) {
            message.setRoutingKey(routingKey);
        }
        return message;
    }

    public static String abbreviate(byte[] body) {
        // Cut at 200 bytes: a 250-byte body shows its first 200 followed by "...". A cut inside a
        // multi-byte character decodes to a replacement character.
        String text = new String(Arrays.copyOf(body, Math.min(body.length, 200)), StandardCharsets.UTF_8);
        return body.length > 200 ? text + "..." : text;
    }

    private static boolean hasResponsePart(String routingKey) {
        // Only a whole dot-separated segment equal to "response" counts.
        return routingKey != null && Arrays.asList(routingKey.split("\\.")).contains("response");
    }
}
