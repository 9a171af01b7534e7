/*
 * Vehicle record tied to an employee and a department, with custom fields kept in a map. Reading
 * JSON goes through EmployeeVehicleDeserializer, while writing uses the annotations here. Custom
 * fields are flattened into top-level JSON properties, and the department fields are accepted on
 * input but not written out.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.proxy.service.dto.deserialization.EmployeeVehicleDeserializer;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.Getter;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(using = EmployeeVehicleDeserializer.class)
public class EmployeeVehicle {

    @Getter
    private final Long id;

    @Getter
    private final String lpNumber;

    /**
     * Read from input but never serialized. The description marks 0 as the root department.
     */
    @Getter
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    @JsonPropertyDescription("Zero means Root department")
    private final Long departmentId;

    @Getter
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private final String departmentName;

    @Getter
    private final String verificationPin;

    @Getter
    @JsonAnyGetter
    @JsonIgnore
    private Map<String, CustomFieldValue> customFields = new HashMap<>();

    /**
     * A later value under a name that is already present replaces the earlier one.
     */
    @JsonAnySetter
    public void addCustomField(String name, CustomFieldValue value) {
        customFields.put(name, value);
    }

    /**
     * Builds a copy with a different department. The copy reuses this object's customFields map
     * instead of a new one, so adding a field to either object changes both.
     */
    public EmployeeVehicle withDepartmentId(Long departmentId) {
        EmployeeVehicle employeeVehicle = new EmployeeVehicle(
                this.id,
                this.lpNumber,
                departmentId,
                this.departmentName,
                this.verificationPin
        );
        employeeVehicle.setCustomFields(customFields);
        return employeeVehicle;
    }

    @JsonIgnore
    public void setCustomFields(Map<String, CustomFieldValue> customFields) {
        this.customFields = customFields;
    }
}
