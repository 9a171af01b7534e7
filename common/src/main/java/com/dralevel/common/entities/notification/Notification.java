package com.dralevel.common.entities.notification;

import com.dralevel.common.json.mapper.JsonHelper;

import java.time.ZonedDateTime;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A notification to send through a channel, now (no send time) or at the send time.
 * In JSON the details are read as the class of the type: {"type": "EMAIL", "sendTime": ..., "details": {...}}.
 */
@Data
@AllArgsConstructor
public class Notification {
    private NotificationType type;
    private ZonedDateTime sendTime;
    /**
     * Equality compares the array contents, because Lombok uses Arrays.equals for array fields.
     */
    private NotificationDetails details;

    @JsonCreator
    static Notification fromJson(@JsonProperty("type") NotificationType type,
                                 @JsonProperty("sendTime") ZonedDateTime sendTime,
                                 @JsonProperty("details") JsonNode details) {
        // A missing or unrecognized type reads as UNKNOWN, whose details class is the bare
        // NotificationDetails, which ignores unknown properties.
        NotificationType actualType = type == null ? NotificationType.UNKNOWN : type;
        // Details are converted only once the type is known, so they get that type's class.
        // Missing or JSON null details stay null.
        NotificationDetails parsedDetails = details == null || details.isNull()
                ? null
                : JsonHelper.MAPPER.convertValue(details, actualType.getDetailsClass());
        return new Notification(actualType, sendTime, parsedDetails);
    }
}
