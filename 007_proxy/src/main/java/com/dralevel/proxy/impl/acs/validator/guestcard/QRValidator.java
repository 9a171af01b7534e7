package com.dralevel.proxy.impl.acs.validator.guestcard;

import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.utils.functional.tuples.Tuple2;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.collision.checker.CodeKeyCollisionChecker;
import com.dralevel.proxy.impl.acs.collision.checker.ToWiegand58Converter;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO_;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeeRepository;
import com.dralevel.proxy.impl.acs.service.DocumentService;
import com.dralevel.proxy.impl.acs.validator.guestcard.binding.GuestInfoValidator;
import com.dralevel.proxy.service.dto.guest.GuestInfo;
import com.dralevel.proxy.service.dto.guest.NewQRGuest;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@AllArgsConstructor
public class QRValidator {

    /**
     * Whole-string match of one or more hexadecimal digits.
     */
    private static final Pattern HEX_REGEX = Pattern.compile("^\\p{XDigit}+$");

    /**
     * Matches strings made only of zeros.
     */
    private static final Pattern ALL_ZEROES_REGEX = Pattern.compile("^[0]+$");

    private final CodeKeyCollisionChecker keyCollisionChecker;

    private final DocumentService documentService;

    private final EmployeeRepository employeeRepository;

    private final GuestInfoValidator guestInfoValidator;

    /**
     * With autogenerate set, the QR value checks are skipped entirely, but guest info, date and
     * host employee checks still run.
     */
    public void validateCreate(List<NewQRGuest> qrGuestBindings, boolean autogenerate) throws ValidationException {
        List<LocalizationMessage> errors = new ArrayList<>();

        if (!autogenerate) {

            errors.addAll(validateCardValues(qrGuestBindings.stream()
                    .map(NewQRGuest::getQrValue)
                    .toList()));

            // Values whose length maps to no format are dropped here, so they never reach the
            // collision check; the check below reports them instead.
            List<Tuple2<String, WiegandFormat>> valuesWithFormat = qrGuestBindings.stream()
                    .filter(qrGuestBinding -> qrGuestBinding.getQrValue() != null)
                    .map(qrGuestBinding -> WiegandFormat.fromStringLength(qrGuestBinding.getQrValue().length())
                            .map(format -> new Tuple2<>(qrGuestBinding.getQrValue(), format)))
                    .filter(Optional::isPresent)
                    .map(Optional::get)
                    .toList();

            if (qrGuestBindings.stream()
                    .map(NewQRGuest::getQrValue)
                    .filter(Objects::nonNull)
                    .map(String::length)
                    .map(WiegandFormat::fromStringLength)
                    .anyMatch(Optional::isEmpty)) {
                errors.add(ErrorMessage.QR_FORMAT_CANNOT_BE_DETECTED.apply());
            }

            validateCollisions(valuesWithFormat).ifPresent(errors::add);
        }

        // The visible document types are fetched once and shared by the guest info check for every
        // binding.
        Set<DocType> activeDocTypes = documentService.getVisibleDocumentTypes()
                .stream()
                .map(DocType::new)
                .collect(Collectors.toSet());


        qrGuestBindings.stream()
                .map(NewQRGuest::getGuestInfo)
                .map(guestInfo -> this.guestInfoValidator.validateCreate(guestInfo, activeDocTypes))
                .forEach(errors::addAll);

        // Only the first binding with its start after its expiration is reported.
        qrGuestBindings.stream()
                .map(gb -> validateDates(gb.getStartTime(), gb.getExpirationTime()))
                .filter(Objects::nonNull)
                .findFirst()
                .ifPresent(errors::add);

        // Bindings without guest info or without a host employee ID contribute nothing, so an
        // empty list yields no presence error.
        List<Long> destinationEmployeeIds = qrGuestBindings.stream()
                .map(NewQRGuest::getGuestInfo)
                .filter(Objects::nonNull)
                .map(GuestInfo::hostEmployeeId)
                .filter(Objects::nonNull)
                .toList();

        validateEmployeesPresence(destinationEmployeeIds, errors::add);

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    /**
     * With an explicit format the value length must match it; without one the format is inferred
     * from the length. A null value skips both branches, having already been reported as missing.
     */
    public void validateUpdate(String cardValue, WiegandFormat format) throws ValidationException {
        ArrayList<LocalizationMessage> errors = new ArrayList<>();

        List<LocalizationMessage> cardValueErrors = validateCardValues(Collections.singletonList(cardValue));
        if (!cardValueErrors.isEmpty()) {
            errors.addAll(cardValueErrors);
        }

        if (format != null && cardValue != null) {
            if (format.getStringLen() != cardValue.length()) {
                errors.add(ErrorMessage.QR_VALUE_LENGTH_NOT_MATCH_FORMAT.apply());
            }

            validateCollisions(List.of(new Tuple2<>(cardValue, format))).ifPresent(errors::add);
        } else if (cardValue != null) {
            Optional<WiegandFormat> detectedFormat = WiegandFormat.fromStringLength(cardValue.length());
            if (detectedFormat.isEmpty()) {
                errors.add(ErrorMessage.QR_FORMAT_CANNOT_BE_DETECTED.apply());
            } else {
                validateCollisions(List.of(new Tuple2<>(cardValue, detectedFormat.get()))).ifPresent(errors::add);
            }
        }

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    /**
     * Returns messages instead of throwing, so callers can merge them with other errors.
     */
    public List<LocalizationMessage> validateCardValues(List<String> cardValues) {
        List<LocalizationMessage> errors = new ArrayList<>();

        // isBlank also catches null entries.
        if (cardValues.stream()
                .anyMatch(StringUtils::isBlank)
        ) {
            errors.add(ErrorMessage.QR_VALUE_MISSING.apply());
        }

        if (cardValues.stream()
                .filter(StringUtils::isNotBlank)
                .map(HEX_REGEX::matcher)
                .map(Matcher::matches)
                .anyMatch(bool -> !bool)
        ) {
            errors.add(ErrorMessage.QR_VALUE_NOT_HEX.apply());
        }

        if (cardValues.stream()
                .filter(StringUtils::isNotBlank)
                .map(ALL_ZEROES_REGEX::matcher)
                .anyMatch(Matcher::matches)
        ) {
            errors.add(ErrorMessage.QR_VALUE_ALL_ZEROS.apply());
        }

        // Counts the occurrences of each value, for example ["0A", "0A", "FF"] gives {0A=2, FF=1},
        // so one duplicate message names 0A.
        Map<String, Integer> valuesSeenTimes = cardValues.stream()
                .collect(Collectors.toMap(v -> v, v -> 1, Integer::sum));

        valuesSeenTimes.entrySet().stream()
                .filter(entry -> entry.getValue() > 1)
                .map(Map.Entry::getKey)
                .forEach(dupValue -> errors.add(ErrorMessage.QR_DUPLICATE_VALUES.apply(dupValue)));

        return errors;
    }

    /**
     * Values are converted to Wiegand-58 first so that keys in different formats are compared in
     * one form; at most one message is returned.
     */
    private Optional<LocalizationMessage> validateCollisions(List<Tuple2<String, WiegandFormat>> valuesWithFormat) {
        List<String> w58CardValues = valuesWithFormat.stream()
                .map(pair -> ToWiegand58Converter.convert(pair._1(), pair._2()))
                .toList();
        if (this.keyCollisionChecker.collisionExists(w58CardValues)) {
            return Optional.of(ErrorMessage.QR_VALUE_COLLISION.apply());
        }

        return Optional.empty();
    }

    /**
     * Unlike the create path, a null date is tolerated here and simply yields no message.
     */
    private LocalizationMessage validateDates(LocalDateTime start, LocalDateTime end) {
        return start != null && end != null && start.isAfter(end) ? ErrorMessage.CARD_START_TIME_IS_AFTER_EXPIRATION_TIME.apply() : null;
    }

    private void validateEmployeesPresence(Collection<Long> employeeIds, Consumer<LocalizationMessage> errorSink) {
        // The intersection cast makes the lambda Serializable as well as a Specification.
        Specification<EmployeeDO> specification = (Specification<EmployeeDO> & Serializable) (root, cq, cb) -> {
            CriteriaBuilder.In<Long> in = cb.in(root.get(EmployeeDO_.id));
            employeeIds.forEach(in::value);
            return cb.and(
                    cb.equal(root.get(EmployeeDO_.status), EntityStatus.AVAILABLE),
                    in
            );
        };

        // Fetches the matching IDs unpaged so every requested ID can be checked in one call.
        Set<Long> knownEmployeeIds = employeeRepository.getIds(specification, Pageable.unpaged());

        Set<Long> unknownEmployeeIds = new HashSet<>(employeeIds);
        // What is left are IDs that do not exist or whose status is not AVAILABLE; set semantics
        // also drop repeated IDs.
        unknownEmployeeIds.removeAll(knownEmployeeIds);

        if (!unknownEmployeeIds.isEmpty()) {
            errorSink.accept(ErrorMessage.EMPLOYEE_IDS_NOT_FOUND.apply(unknownEmployeeIds));
        }
    }
}
