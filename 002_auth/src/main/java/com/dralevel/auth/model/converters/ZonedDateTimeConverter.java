package com.dralevel.auth.model.converters;

import java.sql.Timestamp;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * Stores a {@link ZonedDateTime} as the SQL timestamp of the same instant (in the JVM's time zone, as JDBC does)
 * and reads it back in the system time zone.
 */
@Converter
public class ZonedDateTimeConverter implements AttributeConverter<ZonedDateTime, Timestamp> {

    @Override
    public Timestamp convertToDatabaseColumn(ZonedDateTime attribute) {
        return attribute == null ? null : Timestamp.from(attribute.toInstant());
    }

    @Override
    public ZonedDateTime convertToEntityAttribute(Timestamp dbData) {
        // Only the instant survives: 10:00+02:00 stored and read on a UTC JVM comes back as
        // 08:00Z, the same instant in another zone.
        return dbData == null ? null : ZonedDateTime.ofInstant(dbData.toInstant(), ZoneId.systemDefault());
    }
}
