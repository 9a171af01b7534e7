package com.dralevel.data.provider.core;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.enums.FieldType;
import com.dralevel.common.enums.Operation;

import java.sql.Time;
import java.sql.Timestamp;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import org.jooq.Condition;
import org.jooq.Field;

/**
 * Turns the filters of a data request into jOOQ conditions on the providers' fields.
 */
public class FilterHelper {

    /**
     * Condition comparing a field with another field of the same entity.
     * @param tableField - filtered field
     * @param operation - comparison
     * @param referencedField - field the value is taken from
     */
    @SuppressWarnings("unchecked")
    public Condition createCondition(Field<?> tableField, Operation operation, Field<?> referencedField) {
        // The casts drop the generic types so any two fields can be compared; their types are not
        // checked here.
        Field<Object> field = (Field<Object>) tableField;
        Field<Object> reference = (Field<Object>) referencedField;
        switch (operation) {
            case EQ:
                return field.eq(reference);
            case NEQ:
                return field.ne(reference);
            case GT:
                return field.gt(reference);
            case LT:
                return field.lt(reference);
            case GTE:
                return field.ge(reference);
            case LTE:
                return field.le(reference);
            case IN:
                // A reference gives a one-element IN list, which matches like EQ.
                return field.in(reference);
            // The null checks ignore the reference.
            case IS_NULL:
                return field.isNull();
            case IS_NOT_NULL:
                return field.isNotNull();
            default:
                throw new IllegalArgumentException("Unsupported operation: " + operation);
        }
    }

    /**
     * Condition comparing a field with a constant.
     * @param tableField - filtered field
     * @param fieldType - type of the field as the entity describes it; the constant is read as this type
     * @param operation - comparison
     * @param value - constant, an array for {@link Operation#IN}
     */
    @SuppressWarnings("unchecked")
    public Condition createCondition(Field<?> tableField, FieldType fieldType, Operation operation, JsonNode value) {
        Field<Object> field = (Field<Object>) tableField;
        switch (operation) {
            case EQ:
                return field.eq(getValue(fieldType, value));
            case NEQ:
                return field.ne(getValue(fieldType, value));
            case GT:
                return field.gt(getValue(fieldType, value));
            case LT:
                return field.lt(getValue(fieldType, value));
            case GTE:
                return field.ge(getValue(fieldType, value));
            case LTE:
                return field.le(getValue(fieldType, value));
            case IN:
                // An array gives one value per element; anything else, null included, gives a
                // one-element list.
                List<Object> values = new ArrayList<>();
                if (value != null && value.isArray()) {
                    value.forEach(element -> values.add(getValue(fieldType, element)));
                } else {
                    values.add(getValue(fieldType, value));
                }
                return field.in(values);
            case IS_NULL:
                return field.isNull();
            case IS_NOT_NULL:
                return field.isNotNull();
            default:
                throw new IllegalArgumentException("Unsupported operation: " + operation);
        }
    }

    /**
     * Reads a constant of a filter as a value of the given field type.
     */
    private Object getValue(FieldType fieldType, JsonNode value) {
        // Both a missing value and JSON null become SQL null.
        if (value == null || value.isNull()) {
            return null;
        }
        switch (fieldType) {
            case INTEGER:
                // Jackson's asInt, asLong and asDouble are lenient: text that is not a number
                // gives 0, and asInt and asLong drop the fraction, so 3.7 gives 3.
                return value.asInt();
            case LONG:
                return value.asLong();
            case FLOAT:
                return value.asDouble();
            case BOOLEAN:
                return value.asBoolean();
            case DATE:
            case DATETIME:
                return getDateTime(value);
            case TIME:
                // Needs ISO local time text such as "08:30" or "08:30:15"; anything else throws
                // DateTimeParseException.
                return Time.valueOf(LocalTime.parse(value.asText()));
            default:
                return value.asText();
        }
    }

    /**
     * Reads a date and time: epoch milliseconds, or text as {@code yyyy-MM-dd HH:mm:ss[.fff]},
     * ISO-8601 with or without an offset, or a bare date (start of the day).
     */
    public Timestamp getDateTime(JsonNode value) {
        // Epoch milliseconds: 0 is 1970-01-01T00:00:00Z.
        if (value.isNumber()) {
            return new Timestamp(value.asLong());
        }
        String text = value.asText().trim();
        // Ten characters is taken as yyyy-MM-dd, the start of that day in the JVM's default time
        // zone.
        if (text.length() == 10) {
            return Timestamp.valueOf(LocalDate.parse(text).atStartOfDay());
        }
        if (text.endsWith("Z")) {
            return Timestamp.from(Instant.parse(text));
        }
        String local = text.replace(' ', 'T');
        // The date's hyphens sit at positions 4 and 7, so a sign after position 18 can only be an
        // offset, as the '+' at 19 in yyyy-MM-ddTHH:mm:ss+02:00.
        if (local.length() > 19 && (local.lastIndexOf('+') > 18 || local.lastIndexOf('-') > 18)) {
            return Timestamp.from(OffsetDateTime.parse(local).toInstant());
        }
        // A local date and time in the JVM's default time zone; the space was turned into 'T' so
        // yyyy-MM-dd HH:mm:ss parses.
        return Timestamp.valueOf(LocalDateTime.parse(local));
    }
}
