package com.dralevel.proxy.impl.acs.util;

import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.exception.runtime.ValidationRuntimeException;
import com.dralevel.common.json.deserializers.LocalDateTimeDeserializer;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.utils.OptTry;
import com.dralevel.common.utils.functional.tuples.Tuple2;
import com.dralevel.proxy.enums.ErrorMessage;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class AccessPeriodUtil {

    /**
     * Gets updated access period from new dates using current as fallback
     *
     * @param accessStartTime      String representation of new access start date time
     * @param accessEndTime        String representation of new access end date time
     * @param currentStartDate     Current start date time
     * @param currentExpirationDate Current expiration date time
     * @return Updated dates, or empty if no update is needed
     */
    public static Optional<AccessPeriodUpdated> getUpdatedAccessPeriod(String accessStartTime, String accessEndTime,
                                                                       LocalDateTime currentStartDate, LocalDateTime currentExpirationDate) throws ValidationException {
        // A null string leaves that date as it is, and a blank string asks to clear it.
        var startDateUpdate = ifDateUpdateNeeded("accessStartTime", accessStartTime);
        var endDateUpdate = ifDateUpdateNeeded("accessEndTime", accessEndTime);

        // Clearing the start has no effect: a blank start falls back to the current start.
        LocalDateTime newStartDate = startDateUpdate._1
            ? startDateUpdate._2.orElse(currentStartDate)
            : currentStartDate;

        // A blank end, unlike the start, really clears the expiration to null.
        LocalDateTime newExpirationDate = endDateUpdate._1
            ? endDateUpdate._2.orElse(null)
            : currentExpirationDate;

        // Returning empty on no change lets callers skip the write. For example, both inputs null,
        // or a start that parses to the current value with a null end.
        if (Objects.equals(currentStartDate, newStartDate)
            && Objects.equals(currentExpirationDate, newExpirationDate)) {
            return Optional.empty();
        }

        // The order check runs only when both ends are set, so an open-ended period is never
        // rejected.
        if (Objects.nonNull(newStartDate) && Objects.nonNull(newExpirationDate)) {
            validateDates(newStartDate, newExpirationDate);
        }
        return Optional.of(new AccessPeriodUpdated(newStartDate, newExpirationDate));
    }

    /**
     * Parses date time string and decides if update is needed
     *
     * @param nodeName Access period field name ("accessStartTime" or "accessEndTime")
     * @param date     String representation of new date
     * @return Pair of Boolean and Optional of LocalDateTime
     * Boolean value represents if update is needed
     * Optional of LocalDateTime represents if date time string is parsed. If date time string is empty, it is empty
     */
    private static Tuple2<Boolean, Optional<LocalDateTime>> ifDateUpdateNeeded(String nodeName, String date) {
        if (date == null) {
            return new Tuple2<>(false, Optional.empty());
        }
        if (date.isBlank()) {
            return new Tuple2<>(true, Optional.empty());
        }
        return new Tuple2<>(true, getDateTime(nodeName, date));
    }

    private static Optional<LocalDateTime> getDateTime(String key, String value) {

        List<LocalizationMessage> errors = new ArrayList<>();

        // value is never null here because the caller filters null first. A failed parse records
        // an error and maps to empty, and the error is thrown just below. The error is unchecked,
        // unlike the order check's ValidationException.
        Optional<LocalDateTime> localDateTime = Optional.ofNullable(value)
            .map(v -> OptTry.of(() -> LocalDateTimeDeserializer.deserialize(v))
                .orElseGet(() -> {
                    errors.add(ErrorMessage.INCORRECT_DATE_FORMAT.apply(key,"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                    return null;
                }));

        if (!errors.isEmpty()) {
            throw new ValidationRuntimeException(errors);
        }

        return localDateTime;
    }

    private static void validateDates(LocalDateTime start, LocalDateTime expiration) throws ValidationException {
        if (start.isAfter(expiration)) {
            throw new ValidationException(
                    ErrorMessage.CARD_START_TIME_IS_AFTER_EXPIRATION_TIME.apply()
            );
        }
    }
}
