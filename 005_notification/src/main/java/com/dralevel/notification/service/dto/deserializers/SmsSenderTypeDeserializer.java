/*
 * Turns the current JSON token's text into an SmsSenderType through SmsSenderType.fromString, the
 * reverse of SmsSenderTypeSerializer.
 */
package com.dralevel.notification.service.dto.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.dralevel.notification.enums.SmsSenderType;

import java.io.IOException;

public class SmsSenderTypeDeserializer extends JsonDeserializer<SmsSenderType> {

    @Override
    public SmsSenderType deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // Unknown text is handled by fromString.
        return SmsSenderType.fromString(p.getText());
    }
}
