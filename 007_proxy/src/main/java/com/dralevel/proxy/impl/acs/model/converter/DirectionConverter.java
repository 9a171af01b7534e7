/*
 * JPA converter that stores Direction in an integer column, with OUT as 1 and IN as 2.
 */
package com.dralevel.proxy.impl.acs.model.converter;

import com.dralevel.proxy.impl.acs.enums.Direction;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter
public class DirectionConverter implements AttributeConverter<Direction, Integer> {

    @Override
    public Integer convertToDatabaseColumn(final Direction attribute) {
        // Any other value, including UNKNOWN or null, throws, so UNKNOWN can be read but not
        // written.
        if (attribute == Direction.OUT) {
            return 1;
        }
        if (attribute == Direction.IN) {
            return 2;
        }
        throw new RuntimeException("Unknown direction");
    }

    @Override
    public Direction convertToEntityAttribute(final Integer dbData) {
        // Any other number, such as 0 or 3, reads as UNKNOWN, and a null column throws when it is
        // unboxed.
        if (dbData == 1) {
            return Direction.OUT;
        }
        if (dbData == 2) {
            return Direction.IN;
        }
        return Direction.UNKNOWN;
    }

}
