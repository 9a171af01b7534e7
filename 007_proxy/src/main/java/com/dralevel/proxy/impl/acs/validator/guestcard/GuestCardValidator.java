/*
 * Validates guest card create, update, delete and date-change requests. Each method gathers
 * localized messages and throws a ValidationException for all of them at once. Not-found
 * conditions instead throw ObjectNotFoundException before any other check runs. Creation also runs
 * format and hex checks and a key collision check on Wiegand-58 converted values. Cards that
 * already exist unbound and guest-applicable are left out of the collision check. Update and
 * delete rely on the caller to pass the set of IDs already found in storage.
 */
package com.dralevel.proxy.impl.acs.validator.guestcard;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.CARDS;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.CARD_BINDINGS;

import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.collision.checker.CodeKeyCollisionChecker;
import com.dralevel.proxy.impl.acs.collision.checker.ToWiegand58Converter;
import com.dralevel.proxy.impl.acs.model.repository.main.GuestCardRepository;
import com.dralevel.proxy.service.dto.guest.NewGuestCard;
import com.dralevel.proxy.service.dto.guest.UpdateGuestCardBulk;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.SneakyThrows;
import org.apache.commons.lang3.StringUtils;
import org.jooq.DSLContext;
import org.jooq.Row3;
import org.jooq.impl.DSL;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class GuestCardValidator {

    /**
     * Matches a whole string of one or more hexadecimal digits in either case.
     */
    private static final Pattern HEX_REGEX = Pattern.compile("^\\p{XDigit}+$");

    /**
     * Matches a value made only of zeros, for example "0000".
     */
    private static final Pattern ALL_ZEROES_REGEX = Pattern.compile("^[0]+$");

    private static final int MAX_NAME_LENGTH = 200;

    private final CodeKeyCollisionChecker keyCollisionChecker;

    private final GuestCardRepository guestCardRepository;

    private final DSLContext dsl;

    /**
     * Each check adds at most one message for the whole batch, not one per card, so one bad card
     * is enough for the message to be added.
     */
    public void validateCreate(List<NewGuestCard> guestCards)
            throws ValidationException {
        List<LocalizationMessage> errors = new ArrayList<>();

        // isBlank is true for null as well, so missing names are reported here.
        if (guestCards.stream().map(NewGuestCard::getName).anyMatch(StringUtils::isBlank)) {
            errors.add(ErrorMessage.GUEST_CARD_NAME_CANNOT_BE_EMPTY.apply());
        }

        // Null names are skipped because the blank check above already reported them.
        if (guestCards.stream()
                .map(NewGuestCard::getName)
                .filter(Objects::nonNull)
                .map(String::length)
                .anyMatch(nameLength -> nameLength > MAX_NAME_LENGTH)) {
            errors.add(ErrorMessage.GUEST_CARD_NAME_IS_TO_LONG.apply(MAX_NAME_LENGTH));
        }

        if (guestCards.stream()
                .map(NewGuestCard::getValue)
                .anyMatch(StringUtils::isBlank)) {
            errors.add(ErrorMessage.CARD_VALUE_MISSING.apply());
        }

        if (guestCards.stream().map(NewGuestCard::getFormat).anyMatch(Objects::isNull)) {
            errors.add(ErrorMessage.CARD_FORMAT_MISSING.apply());
        }

        // For example, a format whose string length is 8 and the value "ABC" (length 3) fail this
        // check; cards missing a value or format are skipped because they were reported above.
        if (guestCards.stream()
                .filter(guestCard -> guestCard.getValue() != null && guestCard.getFormat() != null)
                .anyMatch(guestCard -> guestCard.getFormat().getStringLen() != guestCard.getValue().length())) {
            errors.add(ErrorMessage.CARD_VALUE_LENGTH_NOT_MATCH_FORMAT.apply());
        }

        // Blank values are skipped so that a missing value yields only CARD_VALUE_MISSING and not
        // a hex error as well.
        if (guestCards.stream()
                .map(NewGuestCard::getValue)
                .filter(StringUtils::isNotBlank)
                .map(HEX_REGEX::matcher)
                .map(Matcher::matches)
                .anyMatch(bool -> !bool)) {
            errors.add(ErrorMessage.CARD_VALUE_NOT_HEX.apply());
        }

        if (guestCards.stream()
                .map(NewGuestCard::getValue)
                .filter(StringUtils::isNotBlank)
                .map(ALL_ZEROES_REGEX::matcher)
                .anyMatch(Matcher::matches)) {
            errors.add(ErrorMessage.CARD_VALUE_ALL_ZEROS.apply());
        }

        // Only cards that have both a value and a format can be converted for the collision check.
        List<ValueAndFormat> valueAndFormats = guestCards.stream()
                .filter(guestCard -> guestCard.getValue() != null && guestCard.getFormat() != null)
                .map(guestCard -> new ValueAndFormat(guestCard.getValue(), guestCard.getFormat()))
                .toList();

        // Record equality compares value and format, so the contains filter below matches by
        // content.
        Set<ValueAndFormat> guestApplicableCardsWithNoBindings = findGuestApplicableCardsWithNoBindings(valueAndFormats);

        // Existing unbound guest-applicable cards may be reused, so they are not treated as collisions
        boolean collisionExists = this.keyCollisionChecker
                .collisionExists(valueAndFormats.stream()
                        .filter(Predicate.not(guestApplicableCardsWithNoBindings::contains))
                        .map(vaf -> ToWiegand58Converter.convert(vaf.value, vaf.format))
                        .toList()
                );
        // A single collision anywhere in the batch adds one message.
        if (collisionExists) {
            errors.add(ErrorMessage.CARD_VALUE_COLLISION.apply());
        }

        // Only the first card with its start after its expiration is reported; cards missing
        // either date are skipped.
        guestCards.stream()
                .filter(guestCard -> guestCard.getStartTime() != null && guestCard.getExpirationTime() != null)
                .map(guestCard -> validateDates(guestCard.getStartTime(), guestCard.getExpirationTime()))
                .filter(Objects::nonNull)
                .findFirst()
                .ifPresent(errors::add);


        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    /**
     * Entries without an ID are dropped first, so the count comparison and the not-found list
     * cover only the supplied IDs.
     */
    public void validateUpdate(List<UpdateGuestCardBulk> guestCards, Set<Long> existGuestCardIds) throws ValidationException, ObjectNotFoundException {
        List<Long> ids = guestCards.stream().map(UpdateGuestCardBulk::getId).filter(Objects::nonNull).toList();

        // Fewer found IDs than supplied IDs means some are missing; this throws before the field
        // checks run.
        if (existGuestCardIds.size() < ids.size()) {
            List<Long> unknownIds = ids.stream().filter(Predicate.not(existGuestCardIds::contains)).collect(Collectors.toList());
            throw new ObjectNotFoundException(ErrorMessage.CARD_BULK_NOT_FOUND.apply(unknownIds));
        }

        List<LocalizationMessage> errors = new ArrayList<>();

        // The list was null-filtered, so a size difference means at least one entry has no ID.
        if (ids.size() != guestCards.size()) {
            errors.add(ErrorMessage.CARD_BULK_ID_REQUIRED.apply());
        }

        // For example, IDs [4, 4, 7] give 2 distinct against 3 in total, which is reported as a
        // duplicate.
        if (ids.stream().distinct().count() < ids.size()) {
            errors.add(ErrorMessage.CARD_BULK_DUPLICATE_ID.apply());
        }

        // Null names are skipped here, and only a present but blank name is rejected.
        if (guestCards.stream().map(UpdateGuestCardBulk::getName).filter(Objects::nonNull).anyMatch(String::isBlank)) {
            errors.add(ErrorMessage.GUEST_CARD_NAME_CANNOT_BE_EMPTY.apply());
        }

        if (guestCards.stream().map(UpdateGuestCardBulk::getName).filter(Objects::nonNull).map(String::length).anyMatch(len -> len > MAX_NAME_LENGTH)) {
            errors.add(ErrorMessage.GUEST_CARD_NAME_IS_TO_LONG.apply(MAX_NAME_LENGTH));
        }

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    /**
     * The not-found check runs first, then the repository check rejects the whole batch if any
     * found card is reported as assigned.
     */
    public void validateDelete(Set<Long> ids, Set<Long> existGuestCardIds) throws ValidationException, ObjectNotFoundException {
        if (existGuestCardIds.size() < ids.size()) {
            List<Long> unknownIds = ids.stream().filter(Predicate.not(existGuestCardIds::contains)).collect(Collectors.toList());
            throw new ObjectNotFoundException(ErrorMessage.CARD_BULK_NOT_FOUND.apply(unknownIds));
        }

        if (guestCardRepository.existsByCardIds(existGuestCardIds)) {
            throw new ValidationException(ErrorMessage.CARD_FAILED_DELETE_ASSIGNED.apply());
        }
    }

    /**
     * SneakyThrows lets the checked ValidationException escape without a throws clause.
     */
    @SneakyThrows
    public void validateUpdateDates(LocalDateTime start, LocalDateTime end, boolean hasBindings) {

        List<LocalizationMessage> errors = new ArrayList<>();

        // Both dates are required when the card has bindings.
        if ((start == null || end == null) && hasBindings) {
            errors.add(ErrorMessage.GUEST_CARD_INVALID_DATES_UPDATE.apply());
        }

        // Exactly one date set is rejected, whether or not the card has bindings; both null passes
        // this check.
        if ((start != null && end == null) || (start == null && end != null)) {
            errors.add(ErrorMessage.CARD_INVALID_DATES_UPDATE.apply());
        }

        if (start != null && end != null) {
            Optional.ofNullable(validateDates(start, end)).ifPresent(errors::add);
        }

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    /**
     * Returns null when the order is valid; equal start and end times pass because isAfter is
     * strict.
     */
    private LocalizationMessage validateDates(LocalDateTime start, LocalDateTime end) {
        return start.isAfter(end) ? ErrorMessage.CARD_START_TIME_IS_AFTER_EXPIRATION_TIME.apply() : null;
    }

    /**
     * Builds one (value, format name, 1) tuple per card and matches it against CARDS with a
     * row-value IN, keeping only the rows whose ID does not appear among active bindings.
     */
    private Set<ValueAndFormat> findGuestApplicableCardsWithNoBindings(Collection<ValueAndFormat> valueAndFormats) {
        @SuppressWarnings("unchecked")
        List<Row3<String, String, Byte>> searchCriteria = valueAndFormats.stream()
                .map(vaf -> DSL.row(vaf.value, vaf.format.name(), (byte) 1))
                .toList();

        return this.dsl.select(CARDS.VALUE, CARDS.FORMAT)
                .from(CARDS)
                .where(DSL.and(
                        DSL.row(CARDS.VALUE, CARDS.FORMAT, CARDS.GUEST_APPLICABLE).in(searchCriteria),
                        CARDS.ID.notIn(DSL.select(CARD_BINDINGS.CARD_ID)
                                .from(CARD_BINDINGS)
                                .where(CARD_BINDINGS.ACTIVE.eq((byte) 1))
                        )
                ))
                .fetch().stream()
                .map(rec -> new ValueAndFormat(rec.get(CARDS.VALUE), WiegandFormat.valueOf(rec.get(CARDS.FORMAT))))
                .collect(Collectors.toSet());
    }

    /**
     * Used as a set element, so it relies on the record's generated equals and hashCode.
     */
    private record ValueAndFormat(String value, WiegandFormat format) {
    }
}
