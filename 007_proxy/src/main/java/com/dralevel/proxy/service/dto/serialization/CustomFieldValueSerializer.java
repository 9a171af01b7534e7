/*
 * Jackson serializer that writes a custom field value as a native JSON type: null when the value
 * is empty, otherwise a number or boolean, and a string as the last resort.
 */
package com.dralevel.proxy.service.dto.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;

import java.io.IOException;

public class CustomFieldValueSerializer extends JsonSerializer<CustomFieldValue> {

    @Override
    public void serialize(final CustomFieldValue cfv, final JsonGenerator gen, final SerializerProvider serializers) throws IOException {
        // The checks run in this order, so a value that exposes both a double and a long is
        // written as the double.
        if (cfv.isEmpty()) {
            gen.writeNull();
        } else if (cfv.getDouble().isPresent()) {
            gen.writeNumber(cfv.getDouble().get());
        } else if (cfv.getLong().isPresent()) {
            gen.writeNumber(cfv.getLong().get());
        } else if (cfv.getBool().isPresent()) {
            gen.writeBoolean(cfv.getBool().get());
        } else {
            // This branch is reached only by a non-empty value with no double, long or boolean
            // form.
            gen.writeString(cfv.asString());
        }
    }
}
