package com.dralevel.data.provider.core.entities;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.enums.Operation;

/**
 * An item filter of a data request whose field was found among the provider's fields.
 */
public class ProcessedItemFilter {

    private final RichFieldDescription realField;
    private final Operation operation;
    private final JsonNode value;

    /**
     * The value stays raw JSON; it is read as the field's type only when FilterHelper builds the
     * condition.
     */
    public ProcessedItemFilter(RichFieldDescription realField, Operation operation, JsonNode value) {
        this.realField = realField;
        this.operation = operation;
        this.value = value;
    }

    public RichFieldDescription getRealField() {
        return realField;
    }

    public Operation getOperation() {
        return operation;
    }

    public JsonNode getValue() {
        return value;
    }
}
