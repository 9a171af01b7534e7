package com.dralevel.common.custom.fields.dto;

import com.dralevel.common.custom.fields.enums.CustomFieldType;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * Value of a custom field of an object. Kept as text; in JSON written as a number, a boolean or a string
 * according to its type.
 */
public final class CustomFieldValue {

    /**
     * The type decides how toJson writes the text and takes part in equals, so LONG "5" and STRING
     * "5" differ.
     */
    private final CustomFieldType type;
    private final String value;

    /**
     * Instances come only from the factories below, and none of them checks that the text fits the
     * type.
     */
    private CustomFieldValue(CustomFieldType type, String value) {
        this.type = type;
        this.value = value;
    }

    public static CustomFieldValue string(String value) {
        return new CustomFieldValue(CustomFieldType.STRING, value);
    }

    public static CustomFieldValue longValue(String value) {
        return new CustomFieldValue(CustomFieldType.LONG, value);
    }

    public static CustomFieldValue doubleValue(String value) {
        return new CustomFieldValue(CustomFieldType.DOUBLE, value);
    }

    public static CustomFieldValue bool(String value) {
        return new CustomFieldValue(CustomFieldType.BOOLEAN, value);
    }

    /**
     * @param value - date as yyyy-MM-dd
     */
    public static CustomFieldValue date(String value) {
        return new CustomFieldValue(CustomFieldType.DATE, value);
    }

    /**
     * @param value - date and time in ISO-8601 with offset
     */
    public static CustomFieldValue datetime(String value) {
        return new CustomFieldValue(CustomFieldType.DATETIME, value);
    }

    /**
     * @param value - time as HH:mm
     */
    public static CustomFieldValue time(String value) {
        return new CustomFieldValue(CustomFieldType.TIME, value);
    }

    /**
     * Reads a value sent in JSON: numbers become LONG or DOUBLE values, booleans BOOLEAN values, the rest strings
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static CustomFieldValue fromJson(JsonNode node) {
        // JSON null or an absent value becomes a STRING holding null. isEmpty reports it, and
        // toJson writes it back as null.
        if (node == null || node.isNull() || node.isMissingNode()) {
            return string(null);
        }
        // This check must come before isNumber, because integral nodes are numbers too: 5 gives
        // LONG, while 5.0 and 1e3 give DOUBLE.
        if (node.isIntegralNumber()) {
            return longValue(node.asText());
        }
        if (node.isNumber()) {
            return doubleValue(node.asText());
        }
        if (node.isBoolean()) {
            return bool(node.asText());
        }
        // Arrays and objects keep their JSON text, e.g. [1,2] becomes the string "[1,2]".
        return string(node.isValueNode() ? node.asText() : node.toString());
    }

    /**
     * The type is not written. Read back from JSON, DATE, DATETIME, TIME and LIST values return as
     * STRING.
     */
    @JsonIgnore
    public CustomFieldType getType() {
        return type;
    }

    public String asString() {
        return value;
    }

    public boolean isEmpty() {
        // Empty text counts as empty too, so "" is written to JSON as null.
        return value == null || value.isEmpty();
    }

    /**
     * @return the value of a DOUBLE field as a number, empty for other fields or a value that is not a number
     */
    public Optional<Double> getDouble() {
        return type == CustomFieldType.DOUBLE ? parse(Double::valueOf) : Optional.empty();
    }

    /**
     * @return the value of a LONG field as a number, empty for other fields or a value that is not a number
     */
    public Optional<Long> getLong() {
        return type == CustomFieldType.LONG ? parse(Long::valueOf) : Optional.empty();
    }

    /**
     * @return the value of a BOOLEAN field ("true"/"false"), empty for other fields or another value
     */
    public Optional<Boolean> getBool() {
        // Only exact lowercase text matches: "TRUE" or " true" give empty.
        return type == CustomFieldType.BOOLEAN && ("true".equals(value) || "false".equals(value))
                ? Optional.of(Boolean.valueOf(value))
                : Optional.empty();
    }

    /**
     * @return the value as JSON writes it: null when empty, a number or a boolean for fields of those types, else text
     */
    @JsonValue
    public Object toJson() {
        if (isEmpty()) {
            return null;
        }
        // At most one of the three is present, since each one checks the type. Unparseable text
        // such as DOUBLE "abc", and every other type, is written as the raw text.
        return getDouble().<Object>map(d -> d)
                .or(() -> getLong().map(l -> l))
                .or(() -> getBool().map(b -> b))
                .orElse(value);
    }

    private <T> Optional<T> parse(Function<String, T> parser) {
        try {
            // Trims before parsing, so " 42 " reads as 42, while the stored text stays as given.
            return value == null ? Optional.empty() : Optional.of(parser.apply(value.trim()));
        } catch (NumberFormatException e) {
            // Unparseable text gives empty rather than an exception.
            return Optional.empty();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomFieldValue)) {
            return false;
        }
        CustomFieldValue that = (CustomFieldValue) o;
        // Compares the raw text, so LONG "5" differs from LONG " 5".
        return type == that.type && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }

    @Override
    public String toString() {
        return type + ":" + value;
    }
}
