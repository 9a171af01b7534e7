/*
 * Checks bulk requests that bind guest cards to employees before they are applied: unassignment,
 * assignment, update and required fields. Each public check gathers every LocalizationMessage it
 * finds into one list, passing list::add as a sink to private helpers. It throws a single
 * ValidationException only at the end, so the caller sees all problems at once. Presence checks
 * ask the repositories which requested ids exist with the right type, and the other checks compare
 * the request with guest cards or bindings the caller has already loaded. validateRequiredFields
 * is meant to run first, since the other checks assume every id is set.
 */
package com.dralevel.proxy.impl.acs.validator.guestcard.binding;

import com.dralevel.common.enums.CardHolderType;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.enums.GuestCardType;
import com.dralevel.proxy.impl.acs.model.entity.CardHolderDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeGuestCardBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestCardDO;
import com.dralevel.proxy.impl.acs.model.repository.main.CardHolderRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.GuestCardRepository;
import com.dralevel.proxy.service.dto.bindings.EmployeeGuestCardBinding;
import com.dralevel.proxy.service.dto.bindings.EmployeeIdGuestCardIdBinding;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * Employee guest card binding assigning validation.
 */
@Component
public class EmployeeGuestCardBindingValidator {
    /**
     * Used to confirm that requested employee ids belong to card holders of type EMP.
     */
    private final CardHolderRepository cardHolderRepository;
    /**
     * Used to confirm that requested guest card ids belong to cards of type GUESTCARD.
     */
    private final GuestCardRepository guestCardRepository;

    /**
     * Checks that each card to unbind exists and each employee exists. It also checks that each
     * loaded card in guestCards is currently bound to the employee named in the request.
     */
    public void validateUnassignment(List<EmployeeIdGuestCardIdBinding> bindings,
                                     List<GuestCardDO> guestCards) throws ValidationException {
        var errors = new ArrayList<LocalizationMessage>();
        // Ids are collected into sets so that a card or employee named twice is looked up and
        // reported only once.
        var guestCardIds = bindings.stream()
                .map(EmployeeIdGuestCardIdBinding::guestCardId)
                .collect(Collectors.toSet());
        validateGuestCardsPresence(guestCardIds, errors::add);
        var employeeIds = bindings.stream()
                .map(EmployeeIdGuestCardIdBinding::employeeId)
                .collect(Collectors.toSet());
        validateEmployeesPresence(employeeIds, errors::add);
        // Inside this helper, Collectors.toMap throws IllegalStateException if two bindings name
        // the same guest card id.
        validateExistingAssignments(bindings, guestCards, errors::add);
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }

    }

    /**
     * Validate binding for assigning existing guest cards to existing employees
     *
     * @param bindings         for assigning
     * @param existingBindings existing employee guest card bindings
     * @param replace          is replace operation
     * @throws ValidationException validation exception
     */
    public void validateAssignment(List<EmployeeGuestCardBinding> bindings,
                                   List<EmployeeGuestCardBindingDO> existingBindings,
                                   boolean replace) throws ValidationException {
        List<LocalizationMessage> errors = new ArrayList<>();
        // Without replace, every existing binding the caller found for these cards is an error,
        // giving one CARD_ASSIGNED_TO_ANOTHER_HOLDER message per card. With replace, those
        // bindings are not checked here.
        if (!replace) {
            existingBindings
                    .stream()
                    .map(EmployeeGuestCardBindingDO::getGuestCardDO)
                    .forEach(card -> errors.add(ErrorMessage.CARD_ASSIGNED_TO_ANOTHER_HOLDER.apply(card.getId())));
        }

        validateGuestCardsPresence(bindings.stream()
                                        .map(EmployeeGuestCardBinding::guestCardId)
                                        .collect(Collectors.toSet()),
                errors::add);

        validateEmployeesPresence(bindings.stream().map(EmployeeGuestCardBinding::employeeId).collect(Collectors.toSet()), errors::add);

        // Groups the bindings by card id and keeps the ids seen more than once. For example, cards
        // 5, 7, 5 give [5], which is reported as one comma-joined message.
        var intersectedGuestCardIds = bindings
                .stream()
                .collect(Collectors.groupingBy(EmployeeGuestCardBinding::guestCardId))
                .entrySet()
                .stream()
                .filter(entry -> entry.getValue().size() > 1)
                .map(Map.Entry::getKey)
                .toList();
        if (!intersectedGuestCardIds.isEmpty()) {
            errors.add(ErrorMessage.GUEST_CARD_INTERSECTION.apply(intersectedGuestCardIds.stream().map(String::valueOf).collect(Collectors.joining(","))));
        }

        // Only the first binding whose start is after its expiration adds an error, because
        // findFirst stops there and the message carries no card id.
        bindings
                .stream()
                .map(gb -> validateDates(gb.startTime(), gb.expirationTime()))
                .filter(Objects::nonNull)
                .findFirst()
                .ifPresent(errors::add);

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    /**
     * Validate binding for card holder binding update operation
     *
     * @param bindings   for assigning
     * @param guestCards guest cards
     * @throws ValidationException validation exception
     */
    public void validateUpdate(List<EmployeeGuestCardBinding> bindings, Map<Long, GuestCardDO> guestCards) throws ValidationException {
        var errors = new ArrayList<LocalizationMessage>();

        // check guest cards are exists
        List<EmployeeIdGuestCardIdBinding> emIdCardIdBindings =
                bindings.stream().map(binding -> new EmployeeIdGuestCardIdBinding(binding.employeeId(), binding.guestCardId()))
                        .toList();
        var guestCardIds = emIdCardIdBindings.stream()
                .map(EmployeeIdGuestCardIdBinding::guestCardId)
                .collect(Collectors.toSet());
        validateGuestCardsPresence(guestCardIds, errors::add);

        // check employees are exists
        var employeeIds = emIdCardIdBindings.stream()
                .map(EmployeeIdGuestCardIdBinding::employeeId)
                .collect(Collectors.toSet());
        validateEmployeesPresence(employeeIds, errors::add);

        // check cards was assigned to right holder
        validateExistingAssignments(emIdCardIdBindings, guestCards.values(), errors::add);

        // check dates cross card start and expiration time
        bindings
                .stream()
                .filter(binding -> binding.expirationTime() != null || binding.startTime() != null)
                .filter(binding -> guestCards.containsKey(binding.guestCardId()))
                .map(gb -> {
                    // Only bindings with at least one new time and a loaded card reach this point,
                    // since the fallback needs the card. A missing new time falls back to the
                    // card's stored time, so a change to the start alone is checked against the
                    // current expiration. For example, a new start of 10:00 against a stored
                    // expiration of 09:00 fails.
                    var start = gb.startTime() == null ? guestCards.get(gb.guestCardId()).getStartTime() : gb.startTime();
                    var end = gb.expirationTime() == null ? guestCards.get(gb.guestCardId()).getExpTime() : gb.expirationTime();
                    return validateDates(start, end);
                })
                .filter(Objects::nonNull)
                .findFirst()
                .ifPresent(errors::add);

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }


    }

    /**
     * Validate mandatory fields not null
     *
     * @param bindings users binding request
     * @throws ValidationException validation exception
     */
    public <T> void validateRequiredFields(List<T> bindings, Function<T, Long> employeeIdFn, Function<T, Long> guestCardIdFn) throws ValidationException {
        // Capacity 2 matches the two possible messages. Each field is reported once, however many
        // bindings lack it.
        var errors = new ArrayList<LocalizationMessage>(2);

        // The extractor functions let any binding type be checked with this method. An empty list
        // passes.
        if (bindings.stream().map(employeeIdFn).anyMatch(Objects::isNull)) {
            errors.add(ErrorMessage.MISSING_MANDATORY_FIELD.apply("employeeId"));
        }

        if (bindings.stream().map(guestCardIdFn).anyMatch(Objects::isNull)) {
            errors.add(ErrorMessage.MISSING_MANDATORY_FIELD.apply("guestCardId"));
        }

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    /**
     * Maps each requested card id to its employee id, then compares each loaded card's first
     * binding employee with that id. A card with no bindings is reported as not assigned and
     * skipped. A card absent from the request gets null from the map, so it is reported as
     * assigned to another holder. For example, if the request binds card 7 to employee 3 but card
     * 7's first binding is employee 5, the result is CARD_ASSIGNED_TO_ANOTHER_HOLDER for 7.
     */
    private void validateExistingAssignments(Collection<EmployeeIdGuestCardIdBinding> bindings,
                                             Collection<GuestCardDO> guestCards,
                                             Consumer<LocalizationMessage> errorSink) {
        var guestCardToHolder = bindings.stream()
                .collect(Collectors.toMap(EmployeeIdGuestCardIdBinding::guestCardId,
                        EmployeeIdGuestCardIdBinding::employeeId));

        for (GuestCardDO guestCard : guestCards) {
            if (guestCard.getBindings().isEmpty()) {
                errorSink.accept(ErrorMessage.CARD_NOT_ASSIGNED_TO_ANY_HOLDER.apply(guestCard.getId()));
                continue;
            }
            if (!Objects.equals(guestCard.getBindings().get(0).getEmpId(), guestCardToHolder.get(guestCard.getId()))) {
                errorSink.accept(ErrorMessage.CARD_ASSIGNED_TO_ANOTHER_HOLDER.apply(guestCard.getId()));
            }
        }
    }

    /**
     * Reports the requested ids minus those the repository finds with type GUESTCARD, so an id
     * that exists as another card type counts as unknown. For example, {1, 2, 3} with {1, 3} known
     * reports {2}. The copy leaves the caller's set unchanged.
     */
    private void validateGuestCardsPresence(Set<Long> guestCardIds, Consumer<LocalizationMessage> errorSink) {
        Set<Long> knownGuestCardIds = guestCardRepository.findIdsByIdInAndCardType(guestCardIds, GuestCardType.GUESTCARD);
        var unknownGuestCardIds = new HashSet<>(guestCardIds);
        unknownGuestCardIds.removeAll(knownGuestCardIds);
        if (!unknownGuestCardIds.isEmpty()) {
            errorSink.accept(ErrorMessage.GUEST_CARD_UNKNOWN_IDS.apply(unknownGuestCardIds));
        }
    }

    /**
     * Applies the same set difference to employees, counting only card holders of type EMP. For
     * example, {4, 9} with only 4 found reports {9}.
     */
    private void validateEmployeesPresence(Set<Long> employeeIds, Consumer<LocalizationMessage> errorSink) {
        Set<Long> knownEmployeeIds = cardHolderRepository.getAllByIdInAndType(employeeIds, CardHolderType.EMP)
                .stream()
                .map(CardHolderDO::getId)
                .collect(Collectors.toSet());
        // check employees are exists
        var unknownEmployeeIds = new HashSet<>(employeeIds);
        unknownEmployeeIds.removeAll(knownEmployeeIds);
        if (!unknownEmployeeIds.isEmpty()) {
            errorSink.accept(ErrorMessage.EMPLOYEE_IDS_NOT_FOUND.apply(unknownEmployeeIds));
        }
    }

    /**
     * Returns an error only when both times are set and the start is strictly later, so equal
     * times or a missing bound pass. A null result means no error.
     */
    private LocalizationMessage validateDates(LocalDateTime start, LocalDateTime end) {
        return start != null && end != null && start.isAfter(end) ? ErrorMessage.CARD_START_TIME_IS_AFTER_EXPIRATION_TIME.apply() : null;
    }

    public EmployeeGuestCardBindingValidator(final CardHolderRepository cardHolderRepository,
                                             final GuestCardRepository guestCardRepository) {
        this.cardHolderRepository = cardHolderRepository;
        this.guestCardRepository = guestCardRepository;
    }
}
