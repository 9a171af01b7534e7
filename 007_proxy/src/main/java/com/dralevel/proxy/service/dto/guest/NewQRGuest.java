/*
 * Holds a request to create a QR guest. Jackson builds it through the annotated constructor from
 * five named properties, and sends every other JSON property to addCustomField, which collects
 * them in customFields. withDates returns a copy with new start and expiration times, passing the
 * current custom-field map along. Null or empty values are left out when the object is written
 * back to JSON.
 */
package com.dralevel.proxy.service.dto.guest;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

@Data
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class NewQRGuest {
    private final String qrValue;
    private final GuestInfo guestInfo;
    private final LocalDateTime startTime;
    private final LocalDateTime expirationTime;
    private final String description;

    /**
     * Hidden from the generated API schema. It is filled from unknown JSON properties, keyed by
     * the property name.
     */
    @Schema(hidden = true)
    private Map<String, CustomFieldValue> customFields = new HashMap<>();

    @JsonCreator
    public NewQRGuest(
            @JsonProperty("qrValue") String qrValue,
            @JsonProperty("guestInfo") GuestInfo guestInfo,
            @JsonProperty("startTime") LocalDateTime startTime,
            @JsonProperty("expirationTime") LocalDateTime expirationTime,
            @JsonProperty("description") String description
    ) {
        this.qrValue = qrValue;
        this.guestInfo = guestInfo;
        this.startTime = startTime;
        this.expirationTime = expirationTime;
        this.description = description;
    }

    /**
     * Builds a new instance because the five core fields are final. The existing map is handed to
     * the all-args constructor rather than rebuilt.
     */
    public NewQRGuest withDates(LocalDateTime startTime, LocalDateTime expirationTime) {
        return new NewQRGuest(qrValue, guestInfo, startTime, expirationTime, description, customFields);
    }

    @JsonAnySetter
    public void addCustomField(String name, CustomFieldValue value) {
        // A repeated property name replaces the earlier value, as HashMap.put does.
        customFields.put(name, value);
    }
}
