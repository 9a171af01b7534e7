package com.dralevel.proxy.service.dto.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Serializes a date as an ISO local date (yyyy-MM-dd), the format {@code LocalDateDeserializer} reads.
 */
public class LocalDateSerializer extends JsonSerializer<LocalDate> {

    /**
     * Jackson writes a null date with its own null serializer, so the date is never null here.
     */
    @Override
    public void serialize(LocalDate date, JsonGenerator jsonGenerator, SerializerProvider ser) throws IOException {
        jsonGenerator.writeString(date.format(DateTimeFormatter.ISO_LOCAL_DATE));
    }
}
