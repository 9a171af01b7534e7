/*
 * Checks requests that create, update and delete guest bindings, each of which ties a guest's
 * details to a guest card. Create and update collect every message into one list and throw one
 * ValidationException at the end. Update first throws at once on structural problems in the list:
 * null entries, null or duplicate ids, and ids that were not loaded. Card ids are checked against
 * the repository by type GUESTCARD, and host employee ids against employees with status AVAILABLE.
 * Each guest's details go to GuestInfoValidator along with the document types that DocumentService
 * marks visible. validateRequiredFields is meant to run before validateCreate, whose grouping and
 * lookups assume every guest card id is set.
 */
package com.dralevel.proxy.impl.acs.validator.guestcard.binding;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.enums.GuestCardType;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO_;
import com.dralevel.proxy.impl.acs.model.entity.GuestBindingDO;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeeRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.GuestCardRepository;
import com.dralevel.proxy.impl.acs.service.DocumentService;
import com.dralevel.proxy.impl.acs.validator.guestcard.DocType;
import com.dralevel.proxy.service.dto.guest.GuestInfo;
import com.dralevel.proxy.service.dto.guest.NewGuest;
import com.dralevel.proxy.service.dto.guest.UpdateGuest;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Component;

@Component
public class GuestBindingValidator {
    private static final Logger log = LoggerFactory.getLogger(GuestBindingValidator.class);

    /**
     * Supplies the visible document types that guest details are checked against.
     */
    private final DocumentService documentService;
    private final GuestCardRepository guestCardRepository;
    private final EmployeeRepository employeeRepository;
    /**
     * Checks each guest's details and returns its messages, which are added to this class's list.
     */
    private final GuestInfoValidator guestInfoValidator;

    /**
     * Validate mandatory fields not null
     *
     * @param bindings users binding request
     * @throws ValidationException validation exception
     */
    public void validateRequiredFields(List<NewGuest> bindings) throws ValidationException {
        var errors = new ArrayList<LocalizationMessage>();

        // Each missing field is reported once, however many guests lack it. An empty list passes.
        boolean guestInfoAbsent = bindings.stream().map(NewGuest::getGuestInfo).anyMatch(Objects::isNull);
        if (guestInfoAbsent) {
            errors.add(ErrorMessage.MISSING_MANDATORY_FIELD.apply("guestInfo"));
        }

        boolean guestCardAbsent = bindings.stream().map(NewGuest::getGuestCardId).anyMatch(Objects::isNull);
        if (guestCardAbsent) {
            errors.add(ErrorMessage.MISSING_MANDATORY_FIELD.apply("guestCardId"));
        }

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }


    }

    /**
     * Validate binding for guest creation
     *
     * @param bindings      for assigning
     * @param existBindings existing guest bindings
     * @param replace       is replace operation
     * @throws ValidationException validation exception
     */
    public void validateCreate(List<NewGuest> bindings, List<GuestBindingDO> existBindings, boolean replace) throws ValidationException {
        List<LocalizationMessage> errors = new ArrayList<>();
        // Without replace, each existing binding the caller found on the requested cards is an
        // error for that card. With replace, those bindings are not checked here.
        if (!replace) {
            existBindings
                    .stream()
                    .map(GuestBindingDO::getGuestCardDO)
                    .forEach(card -> errors.add(ErrorMessage.CARD_ASSIGNED_TO_ANOTHER_HOLDER.apply(card.getId())));
        }

        // Collectors.groupingBy throws NullPointerException on a null card id, so
        // validateRequiredFields must pass first. Cards named more than once, such as 5, 7, 5,
        // give one message listing 5.
        var intersectedGuestCardIds = bindings.stream()
                .collect(Collectors.groupingBy(NewGuest::getGuestCardId))
                .entrySet()
                .stream()
                .filter(entry -> entry.getValue().size() > 1)
                .map(Map.Entry::getKey)
                .toList();
        if (!intersectedGuestCardIds.isEmpty()) {
            errors.add(ErrorMessage.GUEST_CARD_INTERSECTION.apply(intersectedGuestCardIds.stream().map(String::valueOf).collect(Collectors.joining(","))));
        }

        Set<Long> guestCardIds = bindings.stream().map(NewGuest::getGuestCardId).collect(Collectors.toSet());
        // Unknown card ids are those the repository does not return with type GUESTCARD. The
        // helper returns null when all of them are found.
        Optional.ofNullable(validateGuestCardPresence(guestCardIds, guestCardRepository.findIdsByIdInAndCardType(guestCardIds, GuestCardType.GUESTCARD)))
                .ifPresent(errors::add);

        // Only the first guest whose start is after its expiration adds a message, since the
        // message carries no id.
        bindings
                .stream()
                .map(gb -> validateDates(gb.getStartTime(), gb.getExpirationTime()))
                .filter(Objects::nonNull)
                .findFirst()
                .ifPresent(errors::add);

        // The visible types are loaded once and shared by every guest's check.
        Set<DocType> visibleDocTypes = documentService.getVisibleDocumentTypes().stream().map(DocType::new).collect(Collectors.toSet());
        bindings
                .stream()
                .map(NewGuest::getGuestInfo)
                .map(guestInfo -> guestInfoValidator.validateCreate(guestInfo, visibleDocTypes))
                .forEach(errors::addAll);

        // Guests without details or without a host employee are skipped, so a host is optional
        // here.
        var destinationEmployeeIds = bindings
                .stream()
                .map(NewGuest::getGuestInfo)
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
     * Validate binding for guest bindings update
     *
     * @param bindings      bindings for update
     * @param existBindings loaded guest bindings with related entities if needed
     * @throws ValidationException validation exception
     */
    public void validateUpdate(List<UpdateGuest> bindings,
                               Map<Long, GuestBindingDO> existBindings) throws ValidationException, ObjectNotFoundException {
        List<LocalizationMessage> errors = new ArrayList<>();

        // The checks below stop at the first failure with a single message, in this order: a null
        // entry, a null id, a repeated id, then ids that were not loaded. Filtering out nulls
        // makes ids shorter than bindings exactly when the list has a null entry.
        List<Long> ids = bindings.stream().filter(Objects::nonNull).map(UpdateGuest::getId).toList();
        if (ids.size() != bindings.size()) {
            throw new ValidationException(ErrorMessage.BULK_UPDATE_CONTAINS_NULL.apply());
        }

        if (ids.stream().anyMatch(Objects::isNull)) {
            throw new ValidationException(ErrorMessage.GUEST_BULK_ID_REQUIRED.apply());
        }

        // For example, ids 3, 4, 3 have two distinct values against three entries.
        if (ids.stream().distinct().count() < ids.size()) {
            throw new ValidationException(ErrorMessage.GUEST_BULK_DUPLICATE_ID.apply());
        }

        // Once ids are distinct, a map smaller than the list means some id was not loaded. Only
        // those ids are listed in the ObjectNotFoundException; for example, ids 3 and 4 with only
        // 3 loaded lists [4].
        if (existBindings.size() < bindings.size()) {
            List<Long> unknownIds = ids.stream().filter(Predicate.not(existBindings::containsKey)).collect(Collectors.toList());
            throw new ObjectNotFoundException(ErrorMessage.GUEST_BULK_NOT_FOUND.apply(unknownIds));
        }

        bindings
                .stream()
                .filter(binding -> binding.getExpirationTime() != null || binding.getStartTime() != null)
                .map(gb -> {
                    // A missing new time falls back to the time stored on the binding's current
                    // guest card, so a new expiration given alone is checked against the stored
                    // start. For example, a new expiration of 08:00 against a stored start of
                    // 09:00 fails.
                    var start = gb.getStartTime() == null ? existBindings.get(gb.getId()).getGuestCardDO().getStartTime() : gb.getStartTime();
                    var end = gb.getExpirationTime() == null ? existBindings.get(gb.getId()).getGuestCardDO().getExpTime() : gb.getExpirationTime();
                    return validateDates(start, end);
                })
                .filter(Objects::nonNull)
                .findFirst()
                .ifPresent(errors::add);

        var destinationEmployeeIds = bindings
                .stream()
                .map(UpdateGuest::getGuestInfo)
                .filter(Objects::nonNull)
                .map(GuestInfo::hostEmployeeId)
                .filter(Objects::nonNull)
                .toList();
        // Host employees named in the updated details must exist with status AVAILABLE.
        validateEmployeesPresence(destinationEmployeeIds, errors::add);

        Set<DocType> visibleDocTypes = documentService.getVisibleDocumentTypes().stream().map(DocType::new).collect(Collectors.toSet());
        bindings
                .stream()
                .map(UpdateGuest::getGuestInfo)
                .map(guestInfo -> guestInfoValidator.validateUpdate(guestInfo, visibleDocTypes))
                .forEach(errors::addAll);

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    /**
     * Throws one GUESTS_IDS_NOT_FOUND message naming every requested id not in existIds.
     * Duplicates in the request collapse in the set, and an empty request passes.
     */
    public void validateDelete(Set<Long> existIds, List<Long> guestBindingIds) throws ValidationException {
        var unknownBindings = new HashSet<>(guestBindingIds);
        unknownBindings.removeAll(existIds);
        if (!unknownBindings.isEmpty()) {
            throw new ValidationException(ErrorMessage.GUESTS_IDS_NOT_FOUND.apply(unknownBindings));
        }
    }

    /**
     * Returns a message only when both times are set and the start is strictly later, so equal
     * times or a missing bound pass. A null result means no error.
     */
    private LocalizationMessage validateDates(LocalDateTime start, LocalDateTime end) {
        return start != null && end != null && start.isAfter(end) ? ErrorMessage.CARD_START_TIME_IS_AFTER_EXPIRATION_TIME.apply() : null;
    }

    /**
     * Takes the set difference of the requested and found card ids. It returns CARD_UNKNOWN_IDS
     * naming the missing ones, or null when none are missing.
     */
    private LocalizationMessage validateGuestCardPresence(Set<Long> guestCardIds, Set<Long> existGuestCardIds) {
        var unknownGuestCards = new HashSet<>(guestCardIds);
        unknownGuestCards.removeAll(existGuestCardIds);
        if (!unknownGuestCards.isEmpty()) {
            return ErrorMessage.CARD_UNKNOWN_IDS.apply(unknownGuestCards);
        }

        return null;
    }

    /**
     * Asks the repository for the ids of employees whose id is in the given collection and whose
     * status is AVAILABLE, then reports the rest in one message. The Specification lambda is cast
     * to an intersection with Serializable so that the lambda object is serializable.
     * Pageable.unpaged requests all matches rather than a single page. For example, ids [4, 4, 9]
     * with only 4 found reports {9}, because the HashSet drops the repeat.
     */
    private void validateEmployeesPresence(Collection<Long> employeeIds, Consumer<LocalizationMessage> errorSink) {
        Set<Long> knownEmployeeIds = employeeRepository.getIds((Specification<EmployeeDO> & Serializable) (root, cq, cb) -> {
            CriteriaBuilder.In<Long> employees = cb.in(root.get(EmployeeDO_.id));
            // Each id is added as one value of the IN clause.
            employeeIds.forEach(employees::value);
            return cb.and(
                    cb.equal(root.get(EmployeeDO_.status), EntityStatus.AVAILABLE),
                    employees
            );
        }, Pageable.unpaged());
        var unknownEmployeeIds = new HashSet<>(employeeIds);
        unknownEmployeeIds.removeAll(knownEmployeeIds);
        if (!unknownEmployeeIds.isEmpty()) {
            errorSink.accept(ErrorMessage.EMPLOYEE_IDS_NOT_FOUND.apply(unknownEmployeeIds));
        }
    }

    /**
     * Spring injects the four collaborators through this constructor.
     */
    public GuestBindingValidator(final DocumentService documentService,
                                 final GuestCardRepository guestCardRepository,
                                 final EmployeeRepository employeeRepository,
                                 final GuestInfoValidator guestInfoValidator) {
        this.documentService = documentService;
        this.guestCardRepository = guestCardRepository;
        this.employeeRepository = employeeRepository;
        this.guestInfoValidator = guestInfoValidator;
    }
}
