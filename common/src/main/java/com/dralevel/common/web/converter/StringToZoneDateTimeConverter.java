package com.dralevel.common.web.converter;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import org.springframework.core.convert.converter.Converter;

/**
 * Reads request parameters given as ISO-8601 date and time with offset or zone
 * (e.g. "2024-01-31T10:15:30+03:00"); gives null for another text
 */
public class StringToZoneDateTimeConverter implements Converter<String, ZonedDateTime> {

    @Override
    public ZonedDateTime convert(String source) {
        // The source must not be null. Blank or unparseable text gives null instead of an
        // exception.
        String text = source.trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            // An offset or zone is required, so "2024-01-31T10:15:30" alone fails and gives null.
            return ZonedDateTime.parse(text, DateTimeFormatter.ISO_ZONED_DATE_TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
