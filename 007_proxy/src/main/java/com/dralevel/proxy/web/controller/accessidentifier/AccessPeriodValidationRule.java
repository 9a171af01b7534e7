/*
 * Checks an access period and returns at most one localized error, or an empty list when the
 * period is acceptable.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.validator.ValidationRule;

import java.time.LocalDateTime;
import java.util.List;

class AccessPeriodValidationRule implements ValidationRule<AccessPeriodValidationRule.AccessPeriod> {

    @Override
    public final List<LocalizationMessage> validate(AccessPeriod accessPeriod) {
        // With no start time the period passes, even if only an expiration time is set.
        if (accessPeriod.startTime != null) {
            if (accessPeriod.expirationTime == null) {
                return List.of(ErrorMessage.ACCESS_IDENTIFIER_EXPIRATION_TIME_MISSING.apply());
            }
            // isAfter is strict, so equal times pass. A start of 10:00 with an expiration of 09:00
            // on the same day fails.
            if (accessPeriod.startTime.isAfter(accessPeriod.expirationTime)) {
                return List.of(ErrorMessage.ACCESS_IDENTIFIER_START_TIME_AFTER_EXPIRATION_TIME.apply());
            }
        }
        return List.of();
    }

    record AccessPeriod(LocalDateTime startTime, LocalDateTime expirationTime) {
    }
}
