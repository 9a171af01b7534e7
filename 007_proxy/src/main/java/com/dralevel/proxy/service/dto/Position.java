/*
 * Mutable position holding an id, a name and custom fields that Jackson writes as top-level
 * properties of the object; a custom deserializer reads input.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.proxy.service.dto.deserialization.PositionDeserializer;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(using = PositionDeserializer.class)
public class Position {

    private Long id;

    private String name;

    @JsonAnyGetter
    @JsonIgnore
    private Map<String, CustomFieldValue> customFields = new HashMap<>();

    @JsonAnySetter
    public void addCustomField(final String name, final CustomFieldValue value) {
        customFields.put(name, value);
    }

    /**
     * Stores the given map by reference; null makes a later addCustomField throw
     * NullPointerException.
     */
    @JsonIgnore
    public void setCustomFields(final Map<String, CustomFieldValue> customFields) {
        this.customFields = customFields;
    }


    /**
     * Returns a new position with the given id and the same name. The custom field map is shared,
     * not copied, so a field added through one position is seen by the other.
     */
    public Position withId(final Long id) {
        final Position position = new Position();
        position.setId(id);
        position.setName(name);
        position.setCustomFields(customFields);
        return position;
    }

}
