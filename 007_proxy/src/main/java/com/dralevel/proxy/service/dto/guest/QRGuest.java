/*
 * Describes a guest whose pass is a QR code, carrying the QR value instead of a card id, along
 * with the guest's details, a validity period, a description and custom fields. Null fields are
 * left out of the JSON, and no @JsonFilter is declared.
 */
package com.dralevel.proxy.service.dto.guest;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.json.serializers.LocalDateTimeISOSerializer;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * A guest with a QR code pass.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class QRGuest {

    private final Long id;

    private final String qrValue;

    private final GuestInfo guestInfo;

    @JsonSerialize(using = LocalDateTimeISOSerializer.class)
    private final LocalDateTime startTime;

    @JsonSerialize(using = LocalDateTimeISOSerializer.class)
    private final LocalDateTime expirationTime;

    private final String description;

    @JsonAnyGetter
    @JsonIgnore
    private Map<String, CustomFieldValue> customFields = new HashMap<>();

    @JsonAnySetter
    public void addCustomField(final String name, final CustomFieldValue value) {
        customFields.put(name, value);
    }

    @JsonIgnore
    public void setCustomFields(final Map<String, CustomFieldValue> customFields) {
        // Keeps the passed map itself rather than a copy.
        this.customFields = customFields;
    }

}
