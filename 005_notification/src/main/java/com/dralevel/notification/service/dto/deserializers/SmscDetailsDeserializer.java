/*
 * Reads login, password, smsSender and viberSender from a JSON object into an SmscDetails. A
 * missing key or a JSON null gives Java null, and any other node is converted to its text form.
 */
package com.dralevel.notification.service.dto.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.notification.service.dto.SmscDetails;

import java.io.IOException;
import java.util.Optional;
import java.util.function.Predicate;

public class SmscDetailsDeserializer extends JsonDeserializer<SmscDetails> {

    @Override
    public SmscDetails deserialize(JsonParser jsonParser, DeserializationContext ctxt)
        throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);
        // asText turns scalars into their text, so 123 becomes "123"; an object or array node
        // gives an empty string rather than null.
        String login = Optional.ofNullable(node.get("login"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asText)
            .orElse(null);
        String password = Optional.ofNullable(node.get("password"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asText)
            .orElse(null);
        String smsSender = Optional.ofNullable(node.get("smsSender"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asText)
            .orElse(null);
        String viberSender = Optional.ofNullable(node.get("viberSender"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asText)
            .orElse(null);
        // All four arguments are Strings, so only this positional order ties each value to the
        // right constructor parameter.
        return new SmscDetails(login, password, smsSender, viberSender);
    }
}
