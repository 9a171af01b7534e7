/*
 * Describes a guest card for JSON output: its raw and formatted value with its Wiegand format, a
 * validity period, whether it is assigned, a description and custom fields. Null fields are
 * omitted from the JSON, and both times are written through LocalDateTimeISOSerializer. Unlike
 * Guest, it declares no @JsonFilter, so writing it needs no registered filter.
 */
package com.dralevel.proxy.service.dto.guest;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.json.serializers.LocalDateTimeISOSerializer;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * A guest card: its value in a Wiegand format, its validity period and whether it is given to someone.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GuestCard {

    private final Long id;

    private final String name;

    private final String value;

    private final WiegandFormat format;

    private final String formattedValue;

    @JsonSerialize(using = LocalDateTimeISOSerializer.class)
    private final LocalDateTime startTime;

    @JsonSerialize(using = LocalDateTimeISOSerializer.class)
    private final LocalDateTime expirationTime;

    private final Boolean isAssigned;

    private final String description;

    @JsonAnyGetter
    @JsonIgnore
    private Map<String, CustomFieldValue> customFields = new HashMap<>();

    @JsonAnySetter
    public void addCustomField(final String name, final CustomFieldValue value) {
        // Putting an existing name again overwrites its value.
        customFields.put(name, value);
    }

    @JsonIgnore
    public void setCustomFields(final Map<String, CustomFieldValue> customFields) {
        this.customFields = customFields;
    }

}
