/*
 * Writes LocalDateTime values as ISO-style text with millisecond precision and a trailing Z, a
 * form LocalDateTimeDeserializer accepts again.
 */
package com.dralevel.common.json.serializers;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

/**
 * Writes a LocalDateTime as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", the form the project's clients read
 */
public class LocalDateTimeISOSerializer extends JsonSerializer<LocalDateTime> {

    /**
     * 'Z' is a quoted literal: the value has no zone, so nothing is converted and the letter is
     * simply appended. A time of 10:15:30.5 prints as 10:15:30.500Z, and digits past milliseconds
     * are dropped.
     */
    public static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    @Override
    public void serialize(LocalDateTime value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeString(value.format(FORMATTER));
    }
}
