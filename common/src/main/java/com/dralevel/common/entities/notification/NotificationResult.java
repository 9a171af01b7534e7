/*
 * Answer to a notification request: whether it succeeded and the errors, each with key, default
 * text and translations.
 */
package com.dralevel.common.entities.notification;

import com.dralevel.common.entities.localization.LocalizedError;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Answer to a notification request
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class NotificationResult {
    /**
     * A primitive, so it is false until set.
     */
    private boolean success;
    private List<LocalizedError> errors;
}
