package com.dralevel.notification.service.dto;

import com.dralevel.notification.service.dto.deserializers.UserNotificationRawDetailsDeserializer;

import java.io.Serial;
import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import lombok.Data;

/**
 * What a user notification says, per language, and the filters that open the objects it is about; kept as JSON
 */
@Data
@JsonDeserialize(using = UserNotificationRawDetailsDeserializer.class)
public class UserNotificationRawDetails implements Serializable {

    /**
     * Serializable because UserNotificationDO, which is Serializable, holds it as a field.
     */
    @Serial
    private static final long serialVersionUID = 3266383829011187366L;

    /**
     * In the JSON the keys are language tags, e.g. "en".
     */
    private final Map<Locale, String> description;
    private final Map<String, Object> filters;
}
