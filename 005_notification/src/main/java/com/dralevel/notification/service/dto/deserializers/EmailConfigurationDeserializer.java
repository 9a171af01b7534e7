/*
 * Reads a JSON object into an EmailConfiguration by taking seven named properties from the parsed
 * tree and passing them to the constructor. Every property follows one rule: a missing key or an
 * explicit JSON null becomes Java null, and any other node is coerced with Jackson's lenient
 * asText, asBoolean or asInt.
 */
package com.dralevel.notification.service.dto.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.notification.service.dto.EmailConfiguration;

import java.io.IOException;
import java.util.Optional;
import java.util.function.Predicate;

public class EmailConfigurationDeserializer extends JsonDeserializer<EmailConfiguration> {

    @Override
    public EmailConfiguration deserialize(JsonParser jsonParser, DeserializationContext ctxt)
        throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);
        String smtpHost = Optional.ofNullable(node.get("smtpHost"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asText)
            .orElse(null);
        // asBoolean gives false for a node it cannot read as a boolean, so only an absent or null
        // key leaves smtpAuth null.
        Boolean smtpAuth = Optional.ofNullable(node.get("smtpAuth"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asBoolean)
            .orElse(null);
        // asInt gives 0 for non-numeric text such as "abc", so smtpPort is then 0 rather than
        // null.
        Integer smtpPort = Optional.ofNullable(node.get("smtpPort"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asInt)
            .orElse(null);
        Boolean smtpTls = Optional.ofNullable(node.get("smtpTls"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asBoolean)
            .orElse(null);
        String smtpFrom = Optional.ofNullable(node.get("smtpFrom"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asText)
            .orElse(null);
        String authUser = Optional.ofNullable(node.get("authUser"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asText)
            .orElse(null);
        String authPassword = Optional.ofNullable(node.get("authPassword"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asText)
            .orElse(null);
        // Arguments are positional and several are Strings, so the order must match the
        // constructor's parameters; a swap would still compile.
        return new EmailConfiguration(smtpHost, smtpAuth, smtpPort, smtpTls, smtpFrom, authUser, authPassword);
    }
}
