package com.dralevel.common.json.deserializers;

import com.dralevel.common.exception.runtime.DeserializationRuntimeException;
import com.dralevel.common.json.enums.ErrorMessage;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

/**
 * Reads a LocalDateTime written as "yyyy-MM-dd HH:mm:ss" or as ISO-8601 ("yyyy-MM-dd'T'HH:mm:ss.SSS",
 * optionally followed by 'Z' as {@link com.dralevel.common.json.serializers.LocalDateTimeISOSerializer} writes it)
 */
public class LocalDateTimeDeserializer extends JsonDeserializer<LocalDateTime> {

    private static final DateTimeFormatter SPACED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public LocalDateTime deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        String text = parser.getValueAsString();
        // Null, empty or blank text reads as null instead of failing.
        return text == null || text.isBlank() ? null : deserialize(text);
    }

    /**
     * @param text - date and time
     * @return the date and time
     * @throws DeserializationRuntimeException when the text has neither form
     */
    public static LocalDateTime deserialize(String text) {
        String trimmed = text.trim();
        try {
            // The spaced form is tried first. Its failure is expected for ISO input and only leads
            // to the second try.
            return LocalDateTime.parse(trimmed, SPACED);
        } catch (DateTimeParseException e) {
            try {
                // One trailing 'Z' is cut off and the zone is dropped, not converted, e.g.
                // "2024-01-31T10:15:30.000Z" gives 10:15:30. Fractions are optional here.
                String iso = trimmed.endsWith("Z") ? trimmed.substring(0, trimmed.length() - 1) : trimmed;
                return LocalDateTime.parse(iso, DateTimeFormatter.ISO_LOCAL_DATE_TIME);
            } catch (DateTimeParseException e2) {
                // The message shows the untrimmed input, and the ISO parse error is kept as the
                // cause.
                throw new DeserializationRuntimeException(ErrorMessage.WRONG_LOCAL_DATE_TIME_FORMAT_DETAILED.apply(text), e2);
            }
        }
    }
}
