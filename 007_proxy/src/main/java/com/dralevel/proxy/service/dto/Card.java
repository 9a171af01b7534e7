/*
 * Immutable card with its value, format, holder and a mutable map of custom fields whose entries
 * Jackson writes as top-level properties of the card. A custom deserializer reads input. withId
 * copies the card under another id.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.proxy.enums.CardFormat;
import com.dralevel.proxy.service.dto.deserialization.CardDeserializer;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(using = CardDeserializer.class)
public class Card {

    private final Long id;

    private final String name;

    private final String value;

    /**
     * Read-only: written to JSON output but ignored when reading input.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private final String formattedValue;

    private final CardFormat format;

    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private final CardHolder holder;

    private final String mfUid;

    private final Boolean guestApplicable;

    @JsonAnyGetter
    @JsonIgnore
    private Map<String, CustomFieldValue> customFields = new HashMap<>();

    /**
     * Any-setter target: each extra property is put into the map, and a repeated name replaces the
     * earlier value.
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
     * Builds a new card with the given id and every other field unchanged; setCustomFields stores
     * the same map instance, so a custom field added to the copy also shows in the original.
     */
    public Card withId(final Long id) {
        final Card card = new Card(id, name, value, formattedValue, format, holder, mfUid, guestApplicable);
        card.setCustomFields(customFields);
        return card;
    }

}
