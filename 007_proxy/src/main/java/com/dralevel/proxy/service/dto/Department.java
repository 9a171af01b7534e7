/*
 * Mutable department with a parent, a type, a child flag and custom fields that Jackson writes at
 * the top level of the object. Type and hasChildren are written but not accepted from input, which
 * a custom deserializer reads. withId copies every field into a fresh department under another id.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.proxy.enums.DepartmentType;
import com.dralevel.proxy.service.dto.deserialization.DepartmentDeserializer;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(using = DepartmentDeserializer.class)
public class Department {

    private Long id;

    @JsonPropertyDescription("Zero means Root department")
    private Long parentId;

    private String name;

    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private DepartmentType type;

    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Boolean hasChildren;

    private String description;

    private String tabId;

    /**
     * Starts as an empty map, so addCustomField works on a new department; setCustomFields with
     * null would make a later addCustomField throw NullPointerException.
     */
    @JsonAnyGetter
    @JsonIgnore
    private Map<String, CustomFieldValue> customFields = new HashMap<>();

    /**
     * Extra JSON properties land here; a repeated name overwrites the previous value.
     */
    @JsonAnySetter
    public void addCustomField(final String name, final CustomFieldValue value) {
        customFields.put(name, value);
    }

    @JsonIgnore
    public void setCustomFields(final Map<String, CustomFieldValue> customFields) {
        this.customFields = customFields;
    }


    /**
     * Copies field by field through setters, and the custom field map is the same instance, so
     * changes to custom fields through either object show in both. A field added to this class
     * must also be copied here, or withId drops it.
     */
    public Department withId(final Long id) {
        final Department department = new Department();
        department.setId(id);
        department.setParentId(parentId);
        department.setName(name);
        department.setType(type);
        department.setHasChildren(hasChildren);
        department.setDescription(description);
        department.setTabId(tabId);
        department.setCustomFields(customFields);
        return department;
    }

}
