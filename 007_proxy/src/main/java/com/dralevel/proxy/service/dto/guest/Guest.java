/*
 * Describes a guest for JSON output: the pass type and card, the guest's details, a validity
 * period, a description, an application id and free-form custom fields. Null fields are left out
 * of the JSON. Because of @JsonFilter, the mapper that writes it must know a filter with the id
 * partialSerializationFilter.
 */
package com.dralevel.proxy.service.dto.guest;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.fasterxml.jackson.annotation.JsonFilter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.json.serializers.LocalDateTimeISOSerializer;
import com.dralevel.proxy.enums.GuestCardType;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * A guest: who came, with which guest pass, for which period.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonFilter("partialSerializationFilter")
public class Guest {

    private final Long id;

    private final GuestCardType cardType;

    private final Long guestCardId;

    private final GuestInfo guestInfo;

    @JsonSerialize(using = LocalDateTimeISOSerializer.class)
    private final LocalDateTime startTime;

    @JsonSerialize(using = LocalDateTimeISOSerializer.class)
    private final LocalDateTime expirationTime;

    private final String description;

    private final Long applicationId;

    @JsonAnyGetter
    @JsonIgnore
    private Map<String, CustomFieldValue> customFields = new HashMap<>();

    @JsonAnySetter
    public void addCustomField(final String name, final CustomFieldValue value) {
        // Putting a name that is already present replaces its earlier value.
        customFields.put(name, value);
    }

    @JsonIgnore
    public void setCustomFields(final Map<String, CustomFieldValue> customFields) {
        // Stores the given map itself rather than a copy, so later changes made through either
        // reference are seen by both.
        this.customFields = customFields;
    }

}
