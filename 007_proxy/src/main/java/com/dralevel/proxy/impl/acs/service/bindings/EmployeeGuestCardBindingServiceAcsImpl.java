/*
 * Manages the bindings that link guest cards to employees. It lists them through a filtered, paged
 * JPA query, creates new bindings, ends bindings and edits their times and descriptions. Every
 * write hands the request and the loaded cards or bindings to EmployeeGuestCardBindingValidator
 * before changing anything, then persists through the repositories. Assigning and updating copy
 * start and expiration times onto the guest card and each of its keys, so binding, card and keys
 * share one validity window. Assigning and unassigning publish a PersonalUpdatedEvent and write
 * user-log entries grouped by employee id.
 */
package com.dralevel.proxy.impl.acs.service.bindings;

import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.enums.GuestBindingType;
import com.dralevel.proxy.impl.acs.enums.UserLogMessage;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeGuestCardBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeGuestCardBindingDO_;
import com.dralevel.proxy.impl.acs.model.entity.GuestBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestCardDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestCardDO_;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeeGuestCardBindingRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.GuestCardRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.ParamIRepository;
import com.dralevel.proxy.impl.acs.service.UserLogService;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.impl.acs.service.filter.InFilter;
import com.dralevel.proxy.impl.acs.util.DateTimeSpecificationUtils;
import com.dralevel.proxy.impl.acs.validator.guestcard.binding.EmployeeGuestCardBindingValidator;
import com.dralevel.proxy.service.EmployeeGuestBindingService;
import com.dralevel.proxy.service.dto.bindings.EmployeeGuestCardBinding;
import com.dralevel.proxy.service.dto.bindings.EmployeeIdGuestCardIdBinding;
import com.dralevel.proxy.service.dto.event.GuestCardUpdatedEvent;
import com.dralevel.proxy.service.dto.event.sync.PersonalUpdatedEvent;
import com.dralevel.proxy.service.dto.filter.EmployeeGuestBindingFilter;
import com.dralevel.proxy.service.dto.guest.GuestCard;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.modelmapper.ModelMapper;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Lombok builds a constructor over the final fields, so the repositories, publisher, log service,
 * validator and mapper are passed in through it.
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class EmployeeGuestCardBindingServiceAcsImpl implements EmployeeGuestBindingService {

    private final EmployeeGuestCardBindingRepository bindingRepository;
    private final GuestCardRepository guestCardRepository;
    private final ParamIRepository paramIRepository;
    private final EventPublisher eventPublisher;
    private final UserLogService userLogService;
    private final EmployeeGuestCardBindingValidator employeeGuestCardBindingValidator;

    /**
     * The entity manager is not final, so it stays out of the generated constructor and is
     * injected by the persistence context; assign uses it to refresh newly saved bindings.
     */
    @PersistenceContext
    private EntityManager entityManager;

    private final ModelMapper modelMapper;

    /**
     * Works in two queries. The first applies the filter and page to select binding ids only. The
     * second loads those bindings with their guest cards and maps each one to the DTO.
     */
    @Override
    @Transactional(
            transactionManager = "mainTransactionManager",
            readOnly = true
    )
    public List<EmployeeGuestCardBinding> getAll(final EmployeeGuestBindingFilter filter)
            throws ValidationException {

        // An unpaged request is left unsorted even if its pageable carries a sort. A paged request
        // keeps its own sort or falls back to ascending guest card id.
        final Sort sort = filter.getPageable().isUnpaged()
                ? Sort.unsorted()
                : filter.getPageable().getSortOr(Sort.by(Sort.Direction.ASC, GuestCardDO_.id.getName()));

        // Paged requests are rebuilt from page size and offset. A page size of 20 with offset 40
        // becomes OffsetBasedPageRequest(20, 40, sort).
        final Pageable pageable = filter.getPageable().isUnpaged()
                ? filter.getPageable()
                : new OffsetBasedPageRequest(filter.getPageable().getPageSize(),
                (int) filter.getPageable().getOffset(),
                sort);

        // Only ids are kept, in a Set that holds no order, which is why the sort is passed again
        // to the second query.
        final Set<Long> filteredBindingIds = bindingRepository.findAll(getSpecification(filter), pageable).stream()
                .map(EmployeeGuestCardBindingDO::getId)
                .collect(Collectors.toSet());

        return bindingRepository.getAllWithGuestCardDOs(filteredBindingIds, sort).stream()
                .map(guestBindingDO -> modelMapper.map(guestBindingDO, EmployeeGuestCardBinding.class))
                .toList();
    }

    /**
     * Joins every criterion that applies with AND; a criterion whose input is null is never added.
     */
    private Specification<EmployeeGuestCardBindingDO> getSpecification(EmployeeGuestBindingFilter filter) {

        final List<Specification<EmployeeGuestCardBindingDO>> specifications = new ArrayList<>();

        // This predicate is added on every call, so even an empty filter returns only
        // employee-type bindings.
        specifications.add((e, cq, cb) -> cb.equal(e.get(EmployeeGuestCardBindingDO_.type), GuestBindingType.EMP));

        // InFilter decides from the employee id list whether an IN predicate on empId is added.
        InFilter.from(filter.employeeIds())
                .<EmployeeGuestCardBindingDO>noneFromEmpty(specifications::add,
                        ids -> (e, cq, cb) -> {
                            final CriteriaBuilder.In<Long> in = cb.in(e.get(EmployeeGuestCardBindingDO_.empId));
                            ids.forEach(in::value);
                            return in;
                        });

        // Guest card ids are matched through an inner join to the card, so a binding with no
        // matching card row never satisfies this predicate.
        InFilter.from(filter.guestCardIds())
                .<EmployeeGuestCardBindingDO>noneFromEmpty(specifications::add,
                        ids -> (e, cq, cb) -> {
                            final Join<EmployeeGuestCardBindingDO, GuestCardDO> join =
                                    e.join(EmployeeGuestCardBindingDO_.guestCardDO, JoinType.INNER);
                            final CriteriaBuilder.In<Long> in = cb.in(join.get(GuestCardDO_.id));
                            ids.forEach(in::value);
                            return in;
                        });

        // A null date filter adds nothing. Within it, the start bound and the expiration bound are
        // each added only when their time is set. Each is compared with its own operation against
        // the card's start or expiration time.
        Optional.ofNullable(filter.dateFilter())
                .ifPresent(dateFilter -> {

                    Optional.ofNullable(dateFilter.startTime())
                            .map(startDate -> DateTimeSpecificationUtils.createDateSpec(
                                    GuestCardDO_.startTime,
                                    dateFilter.startTimeOperation(),
                                    startDate,
                                    EmployeeGuestCardBindingDO_.guestCardDO
                            ))
                            .ifPresent(specifications::add);

                    Optional.ofNullable(dateFilter.expirationTime())
                            .map(expirationDate -> DateTimeSpecificationUtils.createDateSpec(
                                    GuestCardDO_.expTime,
                                    dateFilter.expirationTimeOperation(),
                                    expirationDate,
                                    EmployeeGuestCardBindingDO_.guestCardDO
                            ))
                            .ifPresent(specifications::add);
                });

        // Specification.where(null) is the neutral starting value, so the list reduces to the AND
        // of its entries; type, employee IN and start bound become type AND empId IN AND start
        // bound.
        return specifications.stream()
                .reduce(Specification.where(null), Specification::and);
    }

    /**
     * rollbackFor makes a ValidationException roll back the transaction, whether that exception is
     * checked or not.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager",
            rollbackFor = ValidationException.class)
    public void assign(List<EmployeeGuestCardBinding> bindings, boolean replace) throws ValidationException {

        // Assignment is refused outright when the guest-requires-application parameter is set,
        // before any input is examined.
        if (paramIRepository.ifGuestRequireApplication()) {
            throw new ValidationException(ErrorMessage.GUEST_REQUIRE_APPLICATION.apply());
        }

        employeeGuestCardBindingValidator.validateRequiredFields(bindings,
                EmployeeGuestCardBinding::employeeId, EmployeeGuestCardBinding::guestCardId);

        // Read as minutes below. With a value of 480 and neither time given, a binding starts now
        // and expires eight hours later.
        final long guestExpirationTime = paramIRepository.getDefaultGuestExpirationTime();

        // Missing start time defaults to now, missing expiration time to start plus the default guest duration
        bindings = bindings.stream()
                .map(gb -> {

                    LocalDateTime startDate = gb.startTime();
                    LocalDateTime expirationDate = gb.expirationTime();

                    // A binding with both times set passes through as the same instance. When only
                    // the expiration is given, the start becomes now and the given expiration is
                    // kept.
                    if (startDate != null && expirationDate != null) {
                        return gb;
                    }

                    if (startDate == null) {
                        startDate = LocalDateTime.now();
                    }

                    if (expirationDate == null) {
                        expirationDate = startDate.plusMinutes(guestExpirationTime);
                    }

                    return new EmployeeGuestCardBinding(gb.employeeId(), gb.guestCardId(), startDate,
                            expirationDate, gb.description());
                })
                .collect(Collectors.toList());

        final Set<Long> guestCardIds = bindings.stream()
                .map(EmployeeGuestCardBinding::guestCardId)
                .collect(Collectors.toSet());

        // Current bindings of the requested cards are loaded before validation, so the validator
        // sees them together with the request and the replace flag.
        final List<EmployeeGuestCardBindingDO> existingBindings = bindingRepository.getByCardIds(guestCardIds);

        employeeGuestCardBindingValidator.validateAssignment(bindings, existingBindings, replace);

        // With replace, every loaded binding of the requested cards is ended at the current time;
        // these are saved together with the new bindings below.
        if (replace && !existingBindings.isEmpty()) {
            existingBindings.forEach(guestBindingDO -> guestBindingDO.setEndTime(LocalDateTime.now()));
        }

        final List<EmployeeGuestCardBindingDO> newBindings = new ArrayList<>();

        for (EmployeeGuestCardBinding employeeGuestCard : bindings) {

            // createdTime holds the requested start time, not the insertion time. At this point
            // the card is linked only by its id.
            final EmployeeGuestCardBindingDO employeeGuestCardDO = new EmployeeGuestCardBindingDO();
            employeeGuestCardDO.setCardId(employeeGuestCard.guestCardId());
            employeeGuestCardDO.setEmpId(employeeGuestCard.employeeId());
            employeeGuestCardDO.setType(GuestBindingType.EMP);
            employeeGuestCardDO.setCreatedTime(employeeGuestCard.startTime());
            employeeGuestCardDO.setExpirationTime(employeeGuestCard.expirationTime());
            employeeGuestCardDO.setDescription(employeeGuestCard.description());

            newBindings.add(employeeGuestCardDO);
        }

        final ArrayList<EmployeeGuestCardBindingDO> guestBindingsToUpdate
                = new ArrayList<>(existingBindings);

        guestBindingsToUpdate.addAll(newBindings);

        // Ended and new bindings are saved in one call within the same transaction.
        bindingRepository.saveAll(guestBindingsToUpdate);

        // Refresh reloads each new binding so that getGuestCardDO below reflects the card row with
        // the id set above.
        newBindings.forEach(entityManager::refresh);

        // Copies each new binding's window onto its card and onto each of that card's keys. A
        // binding from 08:00 to 16:00 gives the card and every key that same start and expiration.
        final Set<GuestCardDO> guestCardsToUpdate = newBindings
                .stream()
                .map(newBinding -> {

                    final GuestCardDO guestCard = newBinding.getGuestCardDO();
                    final LocalDateTime startDate = newBinding.getCreatedTime();
                    final LocalDateTime expDate = newBinding.getExpirationTime();

                    guestCard.setStartTime(startDate);
                    guestCard.setExpTime(expDate);

                    guestCard.getKeys()
                            .forEach(keysDO -> {
                                keysDO.setStartTime(startDate);
                                keysDO.setExpTime(expDate);
                            });
                    return guestCard;
                })
                .collect(Collectors.toSet());

        guestCardRepository.saveAll(guestCardsToUpdate);

        // Published once per call, after both saves.
        eventPublisher.publishEvent(new PersonalUpdatedEvent());

        // Revocation entries come from every binding loaded for the requested cards, one tuple per
        // employee id. Employee 5 holding cards 10 and 11 yields (5, [revoked 10, revoked 11]).
        final List<Tuple2<Long, List<LocalizationMessage>>> userLogMessageRevoke =
                existingBindings.stream()
                        .collect(Collectors.groupingBy(EmployeeGuestCardBindingDO::getEmpId,
                                Collectors.mapping(
                                        gb -> UserLogMessage.GUEST_CARD_REVOKED_FROM_EMPLOYEE.apply(gb.getCardId(),
                                                gb.getEmpId()),
                                        Collectors.toList()))).entrySet().stream()
                        .map(entry -> Tuple.of(entry.getKey(), entry.getValue()))
                        .toList();

        final List<Tuple2<Long, List<LocalizationMessage>>> userLogMessagesAssign = newBindings
                .stream()
                .collect(Collectors.groupingBy(EmployeeGuestCardBindingDO::getEmpId,
                        Collectors.mapping(gb -> UserLogMessage.GUEST_CARD_ASSIGNED_TO_EMPLOYEE
                                .apply(gb.getCardId(), gb.getEmpId()), Collectors.toList()))).entrySet().stream()
                .map(entry -> Tuple.of(entry.getKey(), entry.getValue()))
                .toList();

        // Assignment entries come first in the combined list, followed by revocations, and all are
        // logged in one call.
        final ArrayList<Tuple2<Long, List<LocalizationMessage>>> userLogMessages = new ArrayList<>(userLogMessagesAssign);
        userLogMessages.addAll(userLogMessageRevoke);

        userLogService.log(userLogMessages);
    }

    /**
     * Ends the current employee binding of each requested card. Beyond validation, only the card
     * id of each request entry picks the binding.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public void unassign(List<EmployeeIdGuestCardIdBinding> bindings) throws ValidationException {

        employeeGuestCardBindingValidator.validateRequiredFields(bindings,
                EmployeeIdGuestCardIdBinding::employeeId, EmployeeIdGuestCardIdBinding::guestCardId);

        final Set<Long> guestCardIds = bindings.stream()
                .map(EmployeeIdGuestCardIdBinding::guestCardId)
                .collect(Collectors.toSet());

        // Cards are loaded with their bindings, in the order the repository returns them, for both
        // the validator and the selection below.
        final List<GuestCardDO> existingGuestCards = guestCardRepository.getAllWithBindings(guestCardIds,
                Sort.unsorted());

        employeeGuestCardBindingValidator.validateUnassignment(bindings, existingGuestCards);

        // Only each card's first binding is considered, and only when it is of employee type. A
        // card whose first binding has another type is skipped, and a card with no bindings adds
        // nothing.
        final Set<GuestBindingDO> bindingIdsToDisable = existingGuestCards.stream()
                .map(GuestCardDO::getBindings)
                .filter(Predicate.not(List::isEmpty))
                .map(guestBindings -> guestBindings.get(0))
                .filter(binding -> binding.getType() == GuestBindingType.EMP)
                .collect(Collectors.toSet());

        // Ends the selected bindings by id in one repository call, stamped with the current time.
        bindingRepository.disableBindings(bindingIdsToDisable.stream()
                .map(GuestBindingDO::getId)
                .collect(Collectors.toSet()), LocalDateTime.now());

        eventPublisher.publishEvent(new PersonalUpdatedEvent());

        // Log entries are grouped by the employee id stored on each disabled binding, not by the
        // id given in the request.
        final List<Tuple2<Long, List<LocalizationMessage>>> userLogMessages = bindingIdsToDisable.stream()
                .collect(Collectors.groupingBy(GuestBindingDO::getEmpId,
                        Collectors.mapping(
                                gb -> UserLogMessage.GUEST_CARD_REVOKED_FROM_EMPLOYEE.apply(gb.getCardId(),
                                        gb.getEmpId()),
                                Collectors.toList()))).entrySet().stream()
                .map(entry -> Tuple.of(entry.getKey(), entry.getValue()))
                .collect(Collectors.toList());

        userLogService.log(userLogMessages);

    }

    /**
     * Changes the times and description on each requested card's binding. A null field in an entry
     * leaves the matching stored value untouched.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public void update(List<EmployeeGuestCardBinding> bindings) throws ValidationException {

        employeeGuestCardBindingValidator.validateRequiredFields(bindings,
                EmployeeGuestCardBinding::employeeId, EmployeeGuestCardBinding::guestCardId);

        final Set<Long> guestCardIds = bindings.stream()
                .map(EmployeeGuestCardBinding::guestCardId)
                .collect(Collectors.toSet());

        // Cards are indexed by their stored id so each request entry can look up its card.
        final Map<Long, GuestCardDO> existingCards = guestCardRepository.getAllWithBindings(guestCardIds, Sort.unsorted()).stream()
                .collect(Collectors.toMap(GuestCardDO::getId, Function.identity()));

        employeeGuestCardBindingValidator.validateUpdate(bindings, existingCards);

        for (EmployeeGuestCardBinding binding : bindings) {

            final GuestCardDO guestCard = existingCards.get(binding.guestCardId());

            final List<GuestBindingDO> guestBindings = guestCard.getBindings();

            // Published before this entry's changes are applied, with the card as mapped to a
            // GuestCard at this point.
            eventPublisher.publishEvent(
                    new GuestCardUpdatedEvent(modelMapper.map(guestCard, GuestCard.class))
            );

            // The description goes only to the first binding and is skipped when the card has no
            // bindings.
            Optional.ofNullable(binding.description())
                    .ifPresent(description -> {

                        if (!guestBindings.isEmpty()) {
                            guestBindings.get(0).setDescription(description);
                        }
                    });

            // A new start time is written to the first binding's created time, to the card and to
            // every key.
            Optional.ofNullable(binding.startTime())
                    .ifPresent(startDate -> {

                        guestCard.getBindings().get(0).setCreatedTime(startDate);

                        guestCard.setStartTime(startDate);
                        guestCard.getKeys().forEach(keysDO -> keysDO.setStartTime(startDate));
                    });

            // A new expiration is set on the card, on its first binding when one exists, and on
            // every key.
            Optional.ofNullable(binding.expirationTime())
                    .ifPresent(expTime -> {

                        guestCard.setExpTime(expTime);

                        if (!guestBindings.isEmpty()) {
                            guestBindings.get(0).setExpirationTime(expTime);
                        }

                        guestCard.getKeys().forEach(keysDO -> keysDO.setExpTime(expTime));
                    });

            // Each pass of the loop saves every loaded card, not only the current one.
            guestCardRepository.saveAll(existingCards.values());
        }
    }
}
