/*
 * JPA converter that stores a String attribute as UTF-8 bytes in a binary column and decodes them
 * back on read.
 */
package com.dralevel.proxy.impl.acs.model.converter;

import java.nio.charset.StandardCharsets;
import java.util.Optional;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter
public class ByteArrayStringConverter implements AttributeConverter<String, byte[]> {

    @Override
    public byte[] convertToDatabaseColumn(final String value) {
        // Null maps to null in both directions, so an absent value stays SQL NULL rather than
        // becoming an empty array or string.
        return Optional.ofNullable(value)
                .map(v -> v.getBytes(StandardCharsets.UTF_8))
                .orElse(null);
    }

    @Override
    public String convertToEntityAttribute(final byte[] bytes) {
        return Optional.ofNullable(bytes)
                .map(data -> new String(data, StandardCharsets.UTF_8))
                .orElse(null);
    }

}
