package com.dralevel.data.provider.core.entities;

import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.enums.FieldType;

import org.jooq.Field;

/**
 * A field of an entity as the other services see it ({@link FieldDescription}) together with the
 * jOOQ field (column or expression) it is read from and filtered or sorted by.
 */
public class RichFieldDescription {

    private final FieldDescription fieldDescription;
    private final Field<?> tableField;

    /**
     * Nothing checks that the jOOQ field's type fits the described type; FilterHelper reads
     * constants as the described type.
     */
    public RichFieldDescription(FieldDescription fieldDescription, Field<?> tableField) {
        this.fieldDescription = fieldDescription;
        this.tableField = tableField;
    }

    public FieldDescription getFieldDescription() {
        return fieldDescription;
    }

    public Field<?> getTableField() {
        return tableField;
    }

    /**
     * The name requests use, matched ignoring case by DataOptionsService.
     */
    public String getFieldName() {
        return fieldDescription.getName();
    }

    public FieldType getFieldType() {
        return fieldDescription.getType();
    }

    @Override
    public String toString() {
        return "RichFieldDescription{" + getFieldName() + " -> " + tableField + '}';
    }
}
