/*
 * Reads botName and botToken into a TelegramConfiguration. A key that is absent or set to JSON
 * null gives Java null, and other nodes are converted to text.
 */
package com.dralevel.notification.service.dto.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.notification.service.dto.TelegramConfiguration;

import java.io.IOException;
import java.util.Optional;
import java.util.function.Predicate;

public class TelegramConfigurationDeserializer extends JsonDeserializer<TelegramConfiguration> {

    @Override
    public TelegramConfiguration deserialize(JsonParser jsonParser, DeserializationContext ctxt)
        throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);
        String botName = Optional.ofNullable(node.get("botName"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asText)
            .orElse(null);
        // A numeric token such as 12345 is kept as the string "12345".
        String botToken = Optional.ofNullable(node.get("botToken"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asText)
            .orElse(null);
        // Both arguments are Strings, so swapping them would compile but mix up name and token.
        return new TelegramConfiguration(botName, botToken);
    }
}
