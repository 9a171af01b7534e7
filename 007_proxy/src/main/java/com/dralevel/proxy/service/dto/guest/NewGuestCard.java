/*
 * Carries the input for creating a guest card: name, value, Wiegand format, validity period,
 * description and custom fields. Jackson reads it through NewGuestCardDeserializer instead of its
 * default bean handling. withStartTime and withExpirationTime return copies with one time replaced
 * and leave the source unchanged, apart from the custom-field map they share.
 */
package com.dralevel.proxy.service.dto.guest;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.proxy.service.dto.deserialization.NewGuestCardDeserializer;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * A guest card to create; the format is detected from the length of the value when not given.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(using = NewGuestCardDeserializer.class)
public class NewGuestCard {

    private final String name;

    private final String value;

    private final WiegandFormat format;

    private final LocalDateTime startTime;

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
        this.customFields = customFields;
    }


    public NewGuestCard withStartTime(final LocalDateTime startTime) {
        // Rebuilds the card from all six final fields with only the start time swapped; this
        // object is not modified.
        final NewGuestCard card = new NewGuestCard(name, value, format, startTime, expirationTime, description);
        // The copy shares this map instance with the source, so a later addCustomField on either
        // is visible in both.
        card.setCustomFields(customFields);
        return card;
    }

    public NewGuestCard withExpirationTime(final LocalDateTime expirationTime) {
        // Same as withStartTime, but with only the expiration time swapped.
        final NewGuestCard card = new NewGuestCard(name, value, format, startTime, expirationTime, description);
        card.setCustomFields(customFields);
        return card;
    }

}
