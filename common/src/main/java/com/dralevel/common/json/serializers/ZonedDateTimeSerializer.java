/*
 * Writes ZonedDateTime values with their UTC offset.
 */
package com.dralevel.common.json.serializers;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

/**
 * Writes a ZonedDateTime as ISO-8601 date and time with offset, e.g. "2024-01-31T10:15:30+03:00"
 */
public class ZonedDateTimeSerializer extends JsonSerializer<ZonedDateTime> {

    @Override
    public void serialize(ZonedDateTime value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // Only the offset is kept and any region id is dropped; a zero offset prints as Z. Seconds
        // are always written, and the fraction only when it is non-zero.
        gen.writeString(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
    }
}
