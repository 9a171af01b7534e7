/*
 * Partial update of an employee, with custom fields flattened into the JSON object through the
 * any-getter and any-setter. withId produces a copy aimed at another employee.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.notification.ContactDetails;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Changes of an employee: the fields left null are kept. Access times are given as text, an empty text clears
 * the time.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EmployeeUpdate {

    private Long id;

    private String name;

    private Long departmentId;

    private Long positionId;

    private String photo;

    private List<ContactDetails> contactDetails;

    private JsonNode operator;

    private String description;

    private String tabId;

    private String verificationPin;

    /**
     * Kept as text instead of LocalDateTime, so an empty string that clears the time can be told
     * apart from null, which keeps it.
     */
    private String accessStartTime;

    private String accessEndTime;

    /**
     * Starts empty, so custom fields can be added from input without creating the map first.
     */
    @JsonAnyGetter
    @JsonIgnore
    private Map<String, CustomFieldValue> customFields = new HashMap<>();

    @JsonAnySetter
    public void addCustomField(final String name, final CustomFieldValue value) {
        customFields.put(name, value);
    }

    @JsonIgnore
    public void setCustomFields(final Map<String, CustomFieldValue> customFields) {
        this.customFields = customFields;
    }


    /**
     * Copies every other field through setters. The custom field map, contact list and operator
     * node are shared with the original, not copied. A field added to this class must also be
     * copied here, or an update sent through withId loses it.
     */
    public EmployeeUpdate withId(final Long id) {
        final EmployeeUpdate employee = new EmployeeUpdate();
        employee.setId(id);
        employee.setName(name);
        employee.setDepartmentId(departmentId);
        employee.setPositionId(positionId);
        employee.setPhoto(photo);
        employee.setContactDetails(contactDetails);
        employee.setOperator(operator);
        employee.setDescription(description);
        employee.setTabId(tabId);
        employee.setVerificationPin(verificationPin);
        employee.setAccessStartTime(accessStartTime);
        employee.setAccessEndTime(accessEndTime);
        employee.setCustomFields(customFields);
        return employee;
    }

}
