/*
 * Jackson deserializer for LocalDate values that accepts only ISO year-month-day text and returns
 * null for null or zero-length text. Any parse failure is turned into a
 * DeserializationRuntimeException carrying a localized message that includes the offending text.
 */
package com.dralevel.proxy.service.dto.deserialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.dralevel.common.exception.runtime.DeserializationRuntimeException;
import com.dralevel.common.json.enums.ErrorMessage;
import com.dralevel.common.localization.LocalizationMessage;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;

import org.apache.commons.lang3.StringUtils;

public class LocalDateDeserializer extends JsonDeserializer<LocalDate> {

    @Override
    public LocalDate deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws DeserializationRuntimeException, IOException {
        // Reads the current token's text; the caller's parser must already be positioned on the
        // date value.
        String text = jsonParser.getText();
        // StringUtils.isEmpty is true only for null or zero-length text. Whitespace such as " " is
        // not empty and goes on to the parser, where it fails.
        if(StringUtils.isEmpty(text)) {
            return null;
        } else {
            try {
                // ISO_LOCAL_DATE requires a four-digit year and two-digit month and day, so text
                // with a time part or single-digit fields is rejected.
                TemporalAccessor temporalAccessor = DateTimeFormatter.ISO_LOCAL_DATE.parse(text);
                return LocalDate.from(temporalAccessor);
            } catch (Exception e) {
                LocalizationMessage msg = ErrorMessage.WRONG_LOCAL_DATE_FORMAT_DETAILED
                        .apply(text);
                throw new DeserializationRuntimeException(msg);
            }
        }
    }
}
