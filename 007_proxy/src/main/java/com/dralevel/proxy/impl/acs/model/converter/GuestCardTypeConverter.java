/*
 * JPA converter between GuestCardType and its text form, delegating both directions to the enum's
 * own toString and fromString helpers.
 */
package com.dralevel.proxy.impl.acs.model.converter;

import com.dralevel.proxy.enums.GuestCardType;

import java.util.Optional;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

import lombok.extern.slf4j.Slf4j;

@Slf4j
@Converter
public class GuestCardTypeConverter implements AttributeConverter<GuestCardType, String> {


    @Override
    public String convertToDatabaseColumn(GuestCardType attribute) {
        return Optional.ofNullable(attribute)
                .map(type -> GuestCardType.toString(type))
                .orElse(null);
    }

    @Override
    public GuestCardType convertToEntityAttribute(String dbData) {
        // A null column and a text that fromString cannot match both produce an error log entry
        // and a null attribute, so the row still loads instead of failing.
        return Optional.ofNullable(dbData)
                .flatMap(GuestCardType::fromString)
                .orElseGet(() -> {
                    log.error("Unexpected value: {}", dbData);
                    return null;
                });
    }

}
