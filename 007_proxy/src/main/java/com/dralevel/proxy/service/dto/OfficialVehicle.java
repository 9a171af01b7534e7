/*
 * Holds one official vehicle record for JSON exchange: plate number, department, verification PIN,
 * an access window and open-ended named custom values. Input is built by a dedicated deserializer
 * class. Output passes through the partialSerializationFilter, so writing needs a filter provider
 * that knows that id. Null properties are omitted.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonFilter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.common.json.serializers.LocalDateTimeISOSerializer;
import com.dralevel.proxy.service.dto.deserialization.OfficialVehicleDeserializer;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonFilter("partialSerializationFilter")
@JsonDeserialize(using = OfficialVehicleDeserializer.class)
public class OfficialVehicle {

    private Long id;

    private String lpNumber;

    @JsonPropertyDescription("Zero means Root department")
    private Long departmentId;

    private String departmentName;

    private String verificationPin;

    @JsonSerialize(using = LocalDateTimeISOSerializer.class)
    private LocalDateTime accessStartTime;

    @JsonSerialize(using = LocalDateTimeISOSerializer.class)
    private LocalDateTime accessEndTime;

    @JsonAnyGetter
    @JsonIgnore
    private Map<String, CustomFieldValue> customFields = new HashMap<>();

    @JsonAnySetter
    public void addCustomField(final String name, final CustomFieldValue value) {
        // A repeated name overwrites the earlier value in the map.
        customFields.put(name, value);
    }

    @JsonIgnore
    public void setCustomFields(final Map<String, CustomFieldValue> customFields) {
        // Stores the given map itself rather than a copy, so later addCustomField calls write into
        // the caller's map. The map must not be null when such calls follow.
        this.customFields = customFields;
    }

}
