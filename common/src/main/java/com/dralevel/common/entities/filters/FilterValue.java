package com.dralevel.common.entities.filters;

import java.util.Optional;
import java.util.function.Function;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.NullNode;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Right side of a condition: a constant (JSON value) or a reference to another field by its name.
 * JSON: {"constant": value} or {"reference": "field name"}.
 */
@EqualsAndHashCode
@ToString
@JsonInclude(JsonInclude.Include.NON_ABSENT)
public final class FilterValue {

    private final String reference;
    private final JsonNode constant;

    private FilterValue(String reference, JsonNode constant) {
        this.reference = reference;
        this.constant = constant;
    }

    public static FilterValue constant(JsonNode value) {
        // A null constant is kept as a JSON null node, so a constant built here always holds a
        // node.
        return new FilterValue(null, value == null ? NullNode.getInstance() : value);
    }

    public static FilterValue reference(String fieldName) {
        return new FilterValue(fieldName, null);
    }

    @JsonCreator
    static FilterValue of(@JsonProperty("reference") String reference, @JsonProperty("constant") JsonNode constant) {
        // A reference wins when both properties are given. With neither, the value is a JSON null
        // constant.
        return reference != null ? reference(reference) : constant(constant);
    }

    @JsonIgnore
    public boolean isReference() {
        return reference != null;
    }

    /**
     * Empty Optionals are left out of the JSON by NON_ABSENT, so only the side that is set is
     * written.
     */
    @JsonProperty("reference")
    public Optional<String> getReference() {
        return Optional.ofNullable(reference);
    }

    @JsonProperty("constant")
    public Optional<JsonNode> getConstantValue() {
        return Optional.ofNullable(constant);
    }

    /**
     * @param onReference - applied to the name of the referenced field
     * @param onConstant - applied to the constant
     * @return result of the function for the kind of this value
     */
    public <R> R fold(Function<String, R> onReference, Function<JsonNode, R> onConstant) {
        // A value counts as a reference only when the field name is non-null.
        return isReference() ? onReference.apply(reference) : onConstant.apply(constant);
    }
}
