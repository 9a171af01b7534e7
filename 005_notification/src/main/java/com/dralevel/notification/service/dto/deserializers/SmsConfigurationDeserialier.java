/*
 * Builds an SmsConfiguration in two steps: it resolves the sender type first, then uses that type
 * to pick the concrete class the details object is converted into. The type must be read before
 * the details because type.getDetailsClass() decides the target class.
 */
package com.dralevel.notification.service.dto.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.notification.enums.SmsSenderType;
import com.dralevel.notification.service.dto.SmsConfiguration;
import com.dralevel.notification.service.dto.SmsSenderDetails;

import java.io.IOException;
import java.util.Optional;
import java.util.function.Predicate;

public class SmsConfigurationDeserialier extends JsonDeserializer<SmsConfiguration> {

    @Override
    public SmsConfiguration deserialize(JsonParser jsonParser, DeserializationContext ctxt)
        throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);
        // A missing or null type falls back to UNKNOWN, so type is never null when getDetailsClass
        // is called below.
        SmsSenderType type = Optional.ofNullable(node.get("type"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(typeNode -> JsonHelper.MAPPER.convertValue(typeNode, SmsSenderType.class))
            .orElse(SmsSenderType.UNKNOWN);
        // the details class depends on the sender type
        SmsSenderDetails details = Optional.ofNullable(node.get("details"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(detailsNode -> (SmsSenderDetails) JsonHelper.MAPPER.convertValue(detailsNode, type.getDetailsClass()))
            .orElse(null);
        // details is null when the key is absent or null, whatever the type.
        return new SmsConfiguration(type, details);
    }
}
