/*
 * Describes one field of an entity. The short constructors and builder(name) copy the name into
 * alias and description, set the constraint to NONE and isPrivate to false, and leave localization
 * null.
 */
package com.dralevel.common.entities;

import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A field of an entity a data provider offers
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "hiddenBuilder")
public class FieldDescription {
    private String name;
    private String alias;
    private String description;
    private FieldType type;
    /**
     * Lombok's Builder.Default keeps NONE when a builder never sets a constraint.
     */
    @Builder.Default
    private FieldConstraint constraint = FieldConstraint.NONE;
    private LocalizationMap localization;
    /**
     * a private field is not shown to users
     */
    @JsonProperty("isPrivate")
    private boolean isPrivate;

    /**
     * new FieldDescription("age", type) gives name, alias and description all "age", constraint
     * NONE and no localization.
     */
    public FieldDescription(String name, FieldType type) {
        this(name, name, name, type, FieldConstraint.NONE, null, false);
    }

    public FieldDescription(String name, String alias, String description, FieldType type,
                            FieldConstraint constraint) {
        this(name, alias, description, type, constraint, null, false);
    }

    public FieldDescription(String name, String alias, String description, FieldType type,
                            FieldConstraint constraint, LocalizationMap localization) {
        this(name, alias, description, type, constraint, localization, false);
    }

    /**
     * Applies the same defaults as the short constructor; calling alias() or description()
     * afterwards overrides them.
     */
    public static FieldDescriptionBuilder builder(String name) {
        return hiddenBuilder().name(name).alias(name).description(name);
    }
}
