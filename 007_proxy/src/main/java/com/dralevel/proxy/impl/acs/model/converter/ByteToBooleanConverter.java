/*
 * JPA converter that stores a Boolean in a byte column, with true as 1, false as 0 and null kept
 * null.
 */
package com.dralevel.proxy.impl.acs.model.converter;

import java.util.Optional;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter
public class ByteToBooleanConverter implements AttributeConverter<Boolean, Byte> {

    @Override
    public Byte convertToDatabaseColumn(final Boolean flag) {
        return Optional.ofNullable(flag)
                .map(b -> b ? (byte) 1 : (byte) 0)
                .orElse(null);
    }

    @Override
    public Boolean convertToEntityAttribute(final Byte value) {
        // Only 1 reads as true; any other byte, such as 2, reads as false.
        return Optional.ofNullable(value)
                .map(data -> data.byteValue() == 1)
                .orElse(null);
    }

}
