/*
 * Writes an SmsSenderType as a JSON string holding the constant's declared name, so renaming a
 * constant changes the stored JSON that SmsSenderTypeDeserializer must read back.
 */
package com.dralevel.notification.service.dto.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.dralevel.notification.enums.SmsSenderType;

import java.io.IOException;

public class SmsSenderTypeSerializer extends JsonSerializer<SmsSenderType> {

    @Override
    public void serialize(SmsSenderType value, JsonGenerator gen, SerializerProvider serializers)
        throws IOException {
        // name() is used rather than toString(), so any toString override does not affect the
        // output.
        gen.writeString(value.name());
    }
}
