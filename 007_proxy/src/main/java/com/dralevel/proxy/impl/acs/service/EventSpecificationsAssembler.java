/*
 * Turns optional event filter values, read by name through a caller-supplied accessor, into a list
 * of JPA specifications on events. Each of five fields is handled on its own: a missing field adds
 * nothing, a parseable one adds one predicate, and an unparseable one adds a localized error
 * instead. Errors are gathered first and thrown together as one ValidationException; otherwise the
 * list holds one specification per supplied field, in source order.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.utils.OptTry;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.model.entity.EventDO;
import com.dralevel.proxy.impl.acs.model.entity.EventDO_;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.springframework.data.jpa.domain.Specification;

public class EventSpecificationsAssembler
{
    /**
     * The accessor returns the raw string for a filter name, or null when it was not given; with
     * no filters present an empty list comes back.
     */
    public static List<Specification<EventDO>> getSpecifications(Function<String, String> fieldAccessor) throws ValidationException
    {
        // A null value becomes an empty Optional, so the whole chain for that field is skipped.
        Function<String, Optional<String>> safeFieldAccessor = field -> Optional.ofNullable(fieldAccessor.apply(field));
        List<Specification<EventDO>> specifications = new ArrayList<>();
        List<LocalizationMessage> exceptionMessages = new ArrayList<>();
        // A strictly-greater comparison on id, so passing the last id seen yields only rows after
        // it.
        safeFieldAccessor.apply("lastId")
                .map(lastId -> OptTry.of(() -> Long.valueOf(lastId)).orElseGet(() -> {
                    // Returning null here makes the following map produce an empty Optional, so a
                    // bad value records an error but adds no predicate.
                    exceptionMessages.add(ErrorMessage.BAD_FILTER_FAILED_TO_PARSE.apply("lastId"));
                    return null;
                }))
                .map(lastId -> (Specification<EventDO> & Serializable) (root, cq, cb) ->
                        cb.gt(root.get(EventDO_.id), lastId))
                .ifPresent(specifications::add);
        // Input must carry an offset, such as 10:00+02:00, which becomes 08:00 local time on a
        // server whose default zone is UTC; the bound is inclusive.
        safeFieldAccessor.apply("startTime")
                .map(startTime -> OptTry.of(() -> ZonedDateTime.parse(startTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME)).orElseGet(() -> {
                    exceptionMessages.add(ErrorMessage.BAD_FILTER_WRONG_DATE_FORMAT.apply("startTime"));
                    return null;
                }))
                // event timestamps are stored in the server's local time zone
                .map(zdt -> zdt.withZoneSameInstant(Calendar.getInstance().getTimeZone().toZoneId()).toLocalDateTime())
                .map(startTime -> (Specification<EventDO> & Serializable) (root, cq, cb) ->
                        cb.greaterThanOrEqualTo(root.get(EventDO_.timestamp), startTime))
                .ifPresent(specifications::add);
        // Same parsing and zone conversion as startTime, and this bound is inclusive too, so equal
        // start and end match events at exactly that moment.
        safeFieldAccessor.apply("endTime")
                .map(endTime -> OptTry.of(() -> ZonedDateTime.parse(endTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME)).orElseGet(() -> {
                    exceptionMessages.add(ErrorMessage.BAD_FILTER_WRONG_DATE_FORMAT.apply("endTime"));
                    return null;
                }))
                .map(zdt -> zdt.withZoneSameInstant(Calendar.getInstance().getTimeZone().toZoneId()).toLocalDateTime())
                .map(endTime -> (Specification<EventDO> & Serializable) (root, cq, cb) ->
                        cb.lessThanOrEqualTo(root.get(EventDO_.timestamp), endTime))
                .ifPresent(specifications::add);
        safeFieldAccessor.apply("accessObjectId")
                .map(accessObjectId -> OptTry.of(() -> Long.valueOf(accessObjectId)).orElseGet(() -> {
                    exceptionMessages.add(ErrorMessage.BAD_FILTER_FAILED_TO_PARSE.apply("accessObjectId"));
                    return null;
                }))
                .map(accessObjectId -> (Specification<EventDO> & Serializable) (root, cq, cb) ->
                        cb.equal(root.get(EventDO_.accessObjectId), accessObjectId))
                .ifPresent(specifications::add);
        safeFieldAccessor.apply("accessPointId")
                .map(accessPointId -> OptTry.of(() -> Long.valueOf(accessPointId)).orElseGet(() -> {
                    exceptionMessages.add(ErrorMessage.BAD_FILTER_FAILED_TO_PARSE.apply("accessPointId"));
                    return null;
                }))
                .map(accessPointId -> (Specification<EventDO> & Serializable) (root, cq, cb) ->
                        cb.equal(root.get(EventDO_.accessPointId), accessPointId))
                .ifPresent(specifications::add);
        // Thrown only after every field is checked, so the messages name each bad filter, not just
        // the first.
        if (!exceptionMessages.isEmpty()) {
            throw new ValidationException(exceptionMessages);
        }
        return specifications;
    }
}
