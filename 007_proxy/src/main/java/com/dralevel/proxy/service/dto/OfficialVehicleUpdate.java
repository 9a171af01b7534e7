/*
 * Carries the fields of an official vehicle update, with access times kept as raw strings rather
 * than parsed date-times. Unknown top-level JSON properties are gathered into the custom field
 * map, and withId gives a copy bound to a given id.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import lombok.Data;

import java.util.HashMap;
import java.util.Map;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OfficialVehicleUpdate {

    private Long id;
    private String lpNumber;

    @JsonPropertyDescription("Zero means Root department")
    private Long departmentId;
    private String departmentName;

    private String accessStartTime;
    private String accessEndTime;
    private String verificationPin;

    private Map<String, CustomFieldValue> customFields = new HashMap<>();

    @JsonAnySetter
    public void addCustomField(final String name, final CustomFieldValue value) {
        customFields.put(name, value);
    }

    /**
     * Copies every field except id, which comes from the argument. The custom field map is shared
     * with this object rather than cloned, so changes made through either object show in both.
     */
    public OfficialVehicleUpdate withId(Long id) {
        final OfficialVehicleUpdate officialVehicle = new OfficialVehicleUpdate();
        officialVehicle.setId(id);
        officialVehicle.setLpNumber(getLpNumber());
        officialVehicle.setDepartmentId(getDepartmentId());
        officialVehicle.setDepartmentName(getDepartmentName());
        officialVehicle.setAccessStartTime(getAccessStartTime());
        officialVehicle.setAccessEndTime(getAccessEndTime());
        officialVehicle.setCustomFields(getCustomFields());
        officialVehicle.setVerificationPin(getVerificationPin());
        return officialVehicle;
    }

}
