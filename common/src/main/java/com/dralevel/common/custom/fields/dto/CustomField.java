package com.dralevel.common.custom.fields.dto;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.custom.fields.enums.CustomFieldType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

/**
 * An additional field users define for the objects of an entity
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@With
public class CustomField {
    private Long id;
    /**
     * name of the field in the objects
     */
    private String name;
    /**
     * name shown to users
     */
    private String description;
    private CustomFieldType type;
    private CustomFieldEntity entity;
    /**
     * permitted values of a LIST field
     */
    private List<String> values;
    /**
     * Boolean rather than boolean, so an unset value stays null instead of becoming false.
     */
    private Boolean required;
}
