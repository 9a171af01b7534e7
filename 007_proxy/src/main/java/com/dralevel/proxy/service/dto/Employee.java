/*
 * Mutable employee exchanged as JSON. Department and position are sent as ids, while their names,
 * vehicles, identifiers, status and block state are output only and ignored on input. Operator
 * settings are accepted on input but never written back, access times are written through an ISO
 * serializer, and custom fields are flattened into the object by the any-getter and any-setter. A
 * custom deserializer reads input, and null fields are left out of output.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.entities.notification.ContactDetails;
import com.dralevel.common.json.serializers.LocalDateTimeISOSerializer;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.service.dto.deserialization.EmployeeDeserializer;
import com.dralevel.proxy.web.controller.accessidentifier.AccessIdentifier;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(using = EmployeeDeserializer.class)
public class Employee {

    private Long id;

    private String name;

    @JsonPropertyDescription("Zero means Root department")
    private Long departmentId;

    /**
     * Output only; a name sent by a client is ignored, and departmentId is what selects the
     * department.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private String departmentName;

    private Long positionId;

    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private String positionName;

    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private List<EmployeeVehicle> vehicles;

    @JsonPropertyDescription("Employee's photo in Base64 format")
    private String photo;

    private List<ContactDetails> contactDetails;

    /**
     * Read-only, so sending this field in JSON does not block or unblock an employee.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Boolean isBlocked;

    /**
     * WRITE_ONLY: read from input but never serialized, so the username and password inside this
     * node are not echoed in responses.
     */
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    @JsonPropertyDescription("Operator settings of the employee: enable, username, password")
    private JsonNode operator;

    private String description;

    private String tabId;

    private Location location;

    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private EntityStatus status;

    private String verificationPin;

    /**
     * Only writing is customized here; parsing these times on input is left to the class's custom
     * deserializer.
     */
    @JsonSerialize(using = LocalDateTimeISOSerializer.class)
    private LocalDateTime accessStartTime;

    @JsonSerialize(using = LocalDateTimeISOSerializer.class)
    private LocalDateTime accessEndTime;

    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private List<AccessIdentifier> identifiers;

    @JsonAnyGetter
    @JsonIgnore
    private Map<String, CustomFieldValue> customFields = new HashMap<>();

    @JsonAnySetter
    public void addCustomField(final String name, final CustomFieldValue value) {
        customFields.put(name, value);
    }

    /**
     * Replaces the whole map by reference; passing null makes a later addCustomField throw
     * NullPointerException.
     */
    @JsonIgnore
    public void setCustomFields(final Map<String, CustomFieldValue> customFields) {
        this.customFields = customFields;
    }

}
