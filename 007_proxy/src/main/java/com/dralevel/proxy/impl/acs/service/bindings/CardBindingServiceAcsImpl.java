/*
 * Reads, creates, removes and re-dates card bindings for one holder type at a time, keeping the
 * holder's code keys in step with the binding rows. Each batch write method first gathers the
 * validation errors for the whole batch through getHolders, getCards, getExisting and the small
 * validators, then throws them together in throwIfAny before changing anything. Binding changes
 * are mirrored on the holder's main key or its further keys by matching code key bytes. The four
 * batch write methods end by publishing a PersonalUpdatedEvent, and the list and count reads share
 * one Specification builder.
 */
package com.dralevel.proxy.impl.acs.service.bindings;

import com.dralevel.common.entities.cards.CardBinding;
import com.dralevel.common.enums.CardHolderType;
import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.enums.CodekeyFormat;
import com.dralevel.proxy.enums.CodekeyType;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.model.entity.CardBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.CardBindingDO_;
import com.dralevel.proxy.impl.acs.model.entity.CardDO;
import com.dralevel.proxy.impl.acs.model.entity.CardHolderDO;
import com.dralevel.proxy.impl.acs.model.entity.KeysDO;
import com.dralevel.proxy.impl.acs.model.repository.main.CardBindingRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.CardHolderRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.CardRepository;
import com.dralevel.proxy.impl.acs.service.dto.CardBindingDateInfo;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.impl.acs.service.filter.InFilter;
import com.dralevel.proxy.service.bindings.CardBindingService;
import com.dralevel.proxy.service.dto.event.sync.PersonalUpdatedEvent;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Cards ({@code cards}) bound to employees and official vehicles ({@code personal}). A binding puts the code key of
 * the card value in the binding's Wiegand format on the holder, as its main key or, when the holder has one, as a
 * further key ({@code personal_keys}), and records it in {@code card_bindings}.
 */
@Service
public class CardBindingServiceAcsImpl implements CardBindingService {

    /**
     * Binding rows, cards with their bindings, and holders with their keys are read and written
     * through these repositories; the publisher announces finished batch changes.
     */
    private final CardBindingRepository cardBindingRepository;
    private final CardRepository cardRepository;
    private final CardHolderRepository cardHolderRepository;
    private final EventPublisher eventPublisher;

    public CardBindingServiceAcsImpl(CardBindingRepository cardBindingRepository, CardRepository cardRepository,
                                     CardHolderRepository cardHolderRepository, EventPublisher eventPublisher) {
        this.cardBindingRepository = cardBindingRepository;
        this.cardRepository = cardRepository;
        this.cardHolderRepository = cardHolderRepository;
        this.eventPublisher = eventPublisher;
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public List<CardBinding> getCardBindings(Set<Long> holderIds, Set<Long> cardIds, CardHolderType cardHolderType,
                                             ZonedDateTime dateFrom, ZonedDateTime dateTo, boolean filterLimitOn,
                                             Pageable pageable) {
        // Without an explicit sort, a paged request is sorted by holder id then card id so an
        // offset selects a stable slice; an unpaged or already sorted request passes through
        // unchanged.
        Pageable sorted = pageable.isUnpaged() || pageable.getSort().isSorted() ? pageable :
                new OffsetBasedPageRequest(pageable.getPageSize(), pageable.getOffset(),
                        Sort.by(CardBindingDO_.HOLDER_ID, CardBindingDO_.CARD_ID));
        // Only active bindings of the given holder type come back, each turned into a CardBinding
        // by toCardBinding.
        return cardBindingRepository.findAllFilteredAndPaginated(
                        getSpecification(holderIds, cardIds, cardHolderType, dateFrom, dateTo, filterLimitOn), sorted)
                .stream()
                .map(CardBindingServiceAcsImpl::toCardBinding)
                .collect(Collectors.toList());
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public long count(Set<Long> holderIds, Set<Long> cardIds, CardHolderType cardHolderType, ZonedDateTime dateFrom,
                      ZonedDateTime dateTo) {
        // Here the date filter is on whenever either bound is given, while getCardBindings takes
        // the switch from its caller.
        return cardBindingRepository.count(
                getSpecification(holderIds, cardIds, cardHolderType, dateFrom, dateTo, dateFrom != null || dateTo != null));
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
    public void assignCards(List<CardBinding> bindings, CardHolderType cardHolderType) throws ValidationException {
        // Errors pile up across every binding instead of stopping at the first, so one
        // ValidationException reports them all.
        List<LocalizationMessage> errors = new ArrayList<>();
        Map<Long, CardHolderDO> holders = getHolders(bindings, cardHolderType, errors);
        Map<Long, CardDO> cards = getCards(bindings, errors);
        for (CardBinding binding : bindings) {
            // Run here only to collect format errors; the format is computed again below once
            // validation has passed.
            wiegandFormat(binding, cards.get(binding.getCardId()), errors);
            validatePeriod(binding.getStartDate(), binding.getExpirationDate(), errors);
            // A card is rejected when any active binding ties it to a different holder or holder
            // type; an active binding to this same holder passes. A card missing from the map
            // yields an empty stream, its error already added by getCards.
            Optional.ofNullable(cards.get(binding.getCardId())).stream()
                    .flatMap(card -> card.getCardBindings().stream())
                    .filter(CardBindingDO::getActive)
                    .filter(existing -> existing.getHolderType() != cardHolderType
                            || !existing.getHolderId().equals(binding.getHolderId()))
                    .findFirst()
                    .ifPresent(existing -> errors.add(ErrorMessage.CARD_ASSIGNED_TO_ANOTHER_HOLDER.apply(binding.getCardId())));
        }
        // Every check runs before the first write, so throwing here leaves the data unchanged.
        throwIfAny(errors);

        // One timestamp for the whole batch, so every key set in this call gets the same codekey
        // time.
        LocalDateTime now = LocalDateTime.now();
        for (CardBinding binding : bindings) {
            CardDO card = cards.get(binding.getCardId());
            CardHolderDO holder = holders.get(binding.getHolderId());
            // Validation has passed, so card, holder and format are non-null here; the throwaway
            // list receives nothing that matters.
            WiegandFormat format = wiegandFormat(binding, card, new ArrayList<>());
            // The key bytes come from both the card value and the chosen format, so later matching
            // of keys depends on the format too.
            byte[] codekey = card.getFormat().getAsBytesFormatted(card.getValue(), format);

            // The main key is used when the holder has none or already holds these exact bytes; a
            // holder whose main key came from another card gets this one as a further key instead.
            if (holder.getCodekey() == null || Arrays.equals(holder.getCodekey(), codekey)) {
                holder.setCodekeyType(CodekeyType.CARD);
                holder.setCodekey(codekey);
                holder.setCodekeyFormat(CodekeyFormat.valueOf(format.name()));
                holder.setStartTime(binding.getStartDate());
                holder.setExpTime(binding.getExpirationDate());
                holder.setCodekeyTime(now);
                holder.setMfUid(card.getMfUid());
            } else {
                // A further key with the same bytes is updated in place rather than added twice;
                // otherwise a new key with the holder's id is appended to the holder's key list.
                KeysDO key = holder.getKeys().stream()
                        .filter(k -> Arrays.equals(k.getCodekey(), codekey))
                        .findFirst()
                        .orElseGet(() -> {
                            KeysDO newKey = new KeysDO();
                            newKey.setHolderId(holder.getId());
                            holder.getKeys().add(newKey);
                            return newKey;
                        });
                key.setCodekeyType(CodekeyType.CARD);
                key.setCodekey(codekey);
                key.setCodekeyFormat(CodekeyFormat.valueOf(format.name()));
                key.setStartTime(binding.getStartDate());
                key.setExpTime(binding.getExpirationDate());
                key.setCodekeyTime(now);
                key.setMfUid(card.getMfUid());
            }
            // The holders map hands out one entity per id, so several bindings for one holder
            // update and save the same instance.
            cardHolderRepository.save(holder);

            // A new binding row is written for each requested binding, carrying the same key bytes
            // and period as the holder's key.
            CardBindingDO cardBindingDO = new CardBindingDO();
            cardBindingDO.setHolderId(holder.getId());
            cardBindingDO.setCardId(card.getId());
            cardBindingDO.setHolderType(cardHolderType);
            cardBindingDO.setCodekey(codekey);
            cardBindingDO.setCodekeyFormat(format);
            cardBindingDO.setStartTime(binding.getStartDate());
            cardBindingDO.setExpTime(binding.getExpirationDate());
            cardBindingDO.setActive(true);
            cardBindingRepository.save(cardBindingDO);
        }
        // Published once per call, after every binding is stored.
        eventPublisher.publishEvent(new PersonalUpdatedEvent());
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
    public void unassignCards(List<CardBinding> bindings, CardHolderType cardHolderType) throws ValidationException {
        List<LocalizationMessage> errors = new ArrayList<>();
        // Holder and card ids are checked and thrown on before getExisting runs, so bindings are
        // only looked up for known ids.
        Map<Long, CardHolderDO> holders = getHolders(bindings, cardHolderType, errors);
        getCards(bindings, errors);
        throwIfAny(errors);
        Map<CardBinding, List<CardBindingDO>> existing = getExisting(bindings, cardHolderType, errors);
        throwIfAny(errors);

        // Each matched row has its key bytes taken off the holder and is then deleted; the holder
        // is saved once per requested binding.
        existing.forEach((binding, cardBindings) -> {
            CardHolderDO holder = holders.get(binding.getHolderId());
            for (CardBindingDO cardBindingDO : cardBindings) {
                removeCodekey(holder, cardBindingDO.getCodekey());
                cardBindingRepository.delete(cardBindingDO);
            }
            cardHolderRepository.save(holder);
        });
        eventPublisher.publishEvent(new PersonalUpdatedEvent());
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
    public void updateExpiration(List<CardBinding> bindings, CardHolderType cardHolderType) throws ValidationException {
        List<LocalizationMessage> errors = new ArrayList<>();
        Map<Long, CardHolderDO> holders = getHolders(bindings, cardHolderType, errors);
        getCards(bindings, errors);
        throwIfAny(errors);
        // The period check compares each stored start with the requested expiration, so a stored
        // start later than the new expiration is rejected; getExisting's errors are thrown
        // together with these.
        Map<CardBinding, List<CardBindingDO>> existing = getExisting(bindings, cardHolderType, errors);
        existing.forEach((binding, cardBindings) -> cardBindings.forEach(cardBindingDO ->
                validatePeriod(cardBindingDO.getStartTime(), binding.getExpirationDate(), errors)));
        throwIfAny(errors);

        // The start function returns each row's own start, so the start stays as it is while the
        // expiration is replaced, possibly by null.
        existing.forEach((binding, cardBindings) -> updatePeriods(holders.get(binding.getHolderId()), cardBindings,
                cardBindingDO -> cardBindingDO.getStartTime(), binding.getExpirationDate()));
        eventPublisher.publishEvent(new PersonalUpdatedEvent());
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
    public void updateDates(List<CardBindingDateInfo> bindings, CardHolderType cardHolderType) throws ValidationException {
        // Each date info becomes a CardBinding carrying the holder type so the shared helpers can
        // be used unchanged.
        List<CardBinding> cardBindings = bindings.stream()
                .map(info -> new CardBinding(info.getHolderId(), info.getCardId(), info.getStartDate(),
                        info.getExpirationDate(), info.getFormat(), cardHolderType))
                .collect(Collectors.toList());
        List<LocalizationMessage> errors = new ArrayList<>();
        for (CardBinding binding : cardBindings) {
            // Start and expiration must be given together or left out together; a start with no
            // expiration adds CARD_INVALID_DATES_UPDATE, and repeats collapse in throwIfAny.
            if ((binding.getStartDate() == null) != (binding.getExpirationDate() == null)) {
                errors.add(ErrorMessage.CARD_INVALID_DATES_UPDATE.apply());
            }
            validatePeriod(binding.getStartDate(), binding.getExpirationDate(), errors);
        }
        // These lookups run after the date checks, so date and id errors come back in one
        // exception.
        Map<Long, CardHolderDO> holders = getHolders(cardBindings, cardHolderType, errors);
        getCards(cardBindings, errors);
        throwIfAny(errors);
        Map<CardBinding, List<CardBindingDO>> existing = getExisting(cardBindings, cardHolderType, errors);
        throwIfAny(errors);

        // Unlike updateExpiration, every matched row takes the requested start as well; both null
        // clears the period on the row and the matching keys.
        existing.forEach((binding, bound) -> updatePeriods(holders.get(binding.getHolderId()), bound,
                cardBindingDO -> binding.getStartDate(), binding.getExpirationDate()));
        eventPublisher.publishEvent(new PersonalUpdatedEvent());
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public void removeByHolderIds(Set<Long> holderIds) {
        // Deletes binding rows by holder id for any holder type; holder keys are left as they are
        // and no event is published.
        cardBindingRepository.deleteAllByHolderIdIn(holderIds);
    }

    private Specification<CardBindingDO> getSpecification(Set<Long> holderIds, Set<Long> cardIds,
                                                          CardHolderType cardHolderType, ZonedDateTime dateFrom,
                                                          ZonedDateTime dateTo, boolean filterLimitOn) {
        List<Specification<CardBindingDO>> specifications = new ArrayList<>();
        // Always applied: the holder type must match and the binding must be active. The
        // intersection cast makes this lambda serializable.
        specifications.add((Specification<CardBindingDO> & Serializable) (root, cq, cb) -> cb.and(
                cb.equal(root.get(CardBindingDO_.holderType), cardHolderType),
                cb.isTrue(root.get(CardBindingDO_.active))));
        // A null or empty set is passed to InFilter as null, so the two are handled alike; for a
        // non-empty set the lambda builds an IN clause holding each id.
        InFilter.from(holderIds == null || holderIds.isEmpty() ? null : holderIds)
                .<CardBindingDO>noneFromEmpty(specifications::add, ids -> (root, cq, cb) -> {
                    CriteriaBuilder.In<Long> in = cb.in(root.get(CardBindingDO_.holderId));
                    ids.forEach(in::value);
                    return in;
                });
        InFilter.from(cardIds == null || cardIds.isEmpty() ? null : cardIds)
                .<CardBindingDO>noneFromEmpty(specifications::add, ids -> (root, cq, cb) -> {
                    CriteriaBuilder.In<Long> in = cb.in(root.get(CardBindingDO_.cardId));
                    ids.forEach(in::value);
                    return in;
                });
        // the validity period of a binding must overlap [dateFrom, dateTo]; an open end is unlimited
        if (filterLimitOn && dateFrom != null) {
            // The zoned bound is shifted to the JVM default zone and its local part compared with
            // the stored local times.
            LocalDateTime from = toLocal(dateFrom);
            // With dateFrom at noon, a binding expiring at 11:00 is dropped, while one expiring at
            // noon or with no expiration is kept.
            specifications.add((root, cq, cb) -> cb.or(
                    cb.isNull(root.get(CardBindingDO_.expTime)),
                    cb.greaterThanOrEqualTo(root.get(CardBindingDO_.expTime), from)));
        }
        if (filterLimitOn && dateTo != null) {
            LocalDateTime to = toLocal(dateTo);
            // With dateTo at noon, a binding starting at 13:00 is dropped, while one starting at
            // noon or with no start is kept.
            specifications.add((root, cq, cb) -> cb.or(
                    cb.isNull(root.get(CardBindingDO_.startTime)),
                    cb.lessThanOrEqualTo(root.get(CardBindingDO_.startTime), to)));
        }
        // Starting from an empty where, all specifications are joined with AND; the type and
        // active one is always present.
        return specifications.stream().reduce(Specification.where(null), Specification::and);
    }

    /**
     * Keeps the instant and drops the zone, e.g. 12:00 at UTC+3 with a UTC default zone gives
     * 09:00.
     */
    private static LocalDateTime toLocal(ZonedDateTime dateTime) {
        return dateTime.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
    }

    private Map<Long, CardHolderDO> getHolders(List<CardBinding> bindings, CardHolderType cardHolderType,
                                               List<LocalizationMessage> errors) {
        // Repeated holder ids collapse in the set, so each holder is loaded once and one entity is
        // shared by its bindings.
        Set<Long> holderIds = bindings.stream().map(CardBinding::getHolderId).collect(Collectors.toSet());
        Map<Long, CardHolderDO> holders = cardHolderRepository.getAllByIdInAndType(holderIds, cardHolderType).stream()
                .collect(Collectors.toMap(CardHolderDO::getId, Function.identity()));
        // Sorted so the error lists missing ids in a stable order.
        List<Long> unknownIds = holderIds.stream().filter(Predicate.not(holders::containsKey)).sorted().toList();
        if (!unknownIds.isEmpty()) {
            // Official vehicles get their own message; any other holder type is reported as
            // employees.
            errors.add((cardHolderType == CardHolderType.AUTO_OFFICIAL
                    ? ErrorMessage.OFFICIAL_VEHICLE_IDS_NOT_FOUND
                    : ErrorMessage.EMPLOYEE_IDS_NOT_FOUND).apply(unknownIds));
        }
        return holders;
    }

    private Map<Long, CardDO> getCards(List<CardBinding> bindings, List<LocalizationMessage> errors) {
        Set<Long> cardIds = bindings.stream().map(CardBinding::getCardId).collect(Collectors.toSet());
        // The merge function keeps the first card when the repository returns an id more than
        // once, instead of throwing.
        Map<Long, CardDO> cards = cardRepository.getAllWithCardBindings(cardIds, Sort.unsorted()).stream()
                .collect(Collectors.toMap(CardDO::getId, Function.identity(), (a, b) -> a));
        List<Long> unknownIds = cardIds.stream().filter(Predicate.not(cards::containsKey)).sorted().toList();
        if (!unknownIds.isEmpty()) {
            errors.add(ErrorMessage.CARD_UNKNOWN_IDS.apply(unknownIds));
        }
        return cards;
    }

    /**
     * The active bindings each requested binding names: of its card to its holder, in its format when one is given.
     */
    private Map<CardBinding, List<CardBindingDO>> getExisting(List<CardBinding> bindings, CardHolderType cardHolderType,
                                                              List<LocalizationMessage> errors) {
        // Keeps request order, so later updates follow the order of the input list.
        Map<CardBinding, List<CardBindingDO>> existing = new LinkedHashMap<>();
        for (CardBinding binding : bindings) {
            // When fromString yields no format, the format filter below accepts rows of any
            // format.
            Optional<WiegandFormat> format = WiegandFormat.fromString(binding.getFormat());
            // Queried once per requested binding, then narrowed in memory to this holder type,
            // holder and format.
            List<CardBindingDO> bound = cardBindingRepository.getAllByCardIdIn(Set.of(binding.getCardId())).stream()
                    .filter(cb -> cb.getHolderType() == cardHolderType)
                    .filter(cb -> cb.getHolderId().equals(binding.getHolderId()))
                    .filter(cb -> format.map(f -> f == cb.getCodekeyFormat()).orElse(true))
                    .toList();
            // Nothing matched adds an error naming the card, while an empty list is still kept for
            // that binding.
            if (bound.isEmpty()) {
                errors.add(ErrorMessage.CARD_NOT_ASSIGNED_TO_ANY_HOLDER.apply(binding.getCardId()));
            }
            existing.put(binding, bound);
        }
        return existing;
    }

    /**
     * Each row is saved with the new period, and the same period is copied to the holder's main
     * key and any further key whose bytes equal the row's; the holder is saved once at the end.
     */
    private void updatePeriods(CardHolderDO holder, List<CardBindingDO> cardBindings,
                               Function<CardBindingDO, LocalDateTime> startTime, LocalDateTime expTime) {
        for (CardBindingDO cardBindingDO : cardBindings) {
            LocalDateTime start = startTime.apply(cardBindingDO);
            cardBindingDO.setStartTime(start);
            cardBindingDO.setExpTime(expTime);
            cardBindingRepository.save(cardBindingDO);
            if (Arrays.equals(holder.getCodekey(), cardBindingDO.getCodekey())) {
                holder.setStartTime(start);
                holder.setExpTime(expTime);
            }
            holder.getKeys().stream()
                    .filter(key -> Arrays.equals(key.getCodekey(), cardBindingDO.getCodekey()))
                    .forEach(key -> {
                        key.setStartTime(start);
                        key.setExpTime(expTime);
                    });
        }
        cardHolderRepository.save(holder);
    }

    /**
     * Takes a code key from its holder; a further key takes the place of a removed main key.
     */
    private static void removeCodekey(CardHolderDO holder, byte[] codekey) {
        // Further keys with these bytes go first, so a duplicate of the main key cannot be
        // promoted below.
        holder.getKeys().removeIf(key -> Arrays.equals(key.getCodekey(), codekey));
        if (!Arrays.equals(holder.getCodekey(), codekey)) {
            return;
        }
        // The first further key in list order becomes the main key and leaves the further keys;
        // with main A and further B and C, removing A leaves B as main and C as further.
        Optional<KeysDO> replacing = holder.getKeys().stream().findFirst();
        if (replacing.isPresent()) {
            KeysDO key = replacing.get();
            holder.setCodekeyType(key.getCodekeyType());
            holder.setCodekey(key.getCodekey());
            holder.setMfUid(key.getMfUid());
            holder.setStartTime(key.getStartTime());
            holder.setExpTime(key.getExpTime());
            holder.setCodekeyFormat(key.getCodekeyFormat());
            holder.setCodekeyTime(key.getCodekeyTime());
            holder.getKeys().remove(key);
        } else {
            // With no key left the holder is reset to an empty card key in W26 format with no
            // period.
            holder.setCodekeyType(CodekeyType.CARD);
            holder.setCodekey(null);
            holder.setMfUid(null);
            holder.setStartTime(null);
            holder.setExpTime(null);
            holder.setCodekeyFormat(CodekeyFormat.W26);
            holder.setCodekeyTime(null);
        }
    }

    /**
     * The Wiegand format of a binding: the one it names, else the format of its card when that is a Wiegand one.
     */
    private static WiegandFormat wiegandFormat(CardBinding binding, CardDO card, List<LocalizationMessage> errors) {
        // A format the binding names but fromString cannot read is an error; only when no format
        // is given at all is the card's own format tried, by its name.
        Optional<WiegandFormat> format = WiegandFormat.fromString(binding.getFormat())
                .or(() -> binding.getFormat() == null && card != null && card.getFormat() != null
                        ? WiegandFormat.fromString(card.getFormat().name())
                        : Optional.empty());
        if (format.isEmpty()) {
            // A missing format and an unsupported one get different messages; the latter lists
            // every WiegandFormat name.
            errors.add(binding.getFormat() == null
                    ? ErrorMessage.CARD_FORMAT_MISSING.apply()
                    : ErrorMessage.ACCESS_IDENTIFIER_UNSUPPORTED_FORMAT.apply(binding.getFormat(),
                    Arrays.stream(WiegandFormat.values()).map(Enum::name).collect(Collectors.joining(", "))));
            // The null only reaches callers that check errors before using it.
            return null;
        }
        return format.get();
    }

    private static void validatePeriod(LocalDateTime start, LocalDateTime end, List<LocalizationMessage> errors) {
        // Open ends never fail, and equal start and end pass because only isAfter is tested.
        if (start != null && end != null && start.isAfter(end)) {
            errors.add(ErrorMessage.CARD_START_TIME_IS_AFTER_EXPIRATION_TIME.apply());
        }
    }

    private static void throwIfAny(List<LocalizationMessage> errors) throws ValidationException {
        // Null entries and messages equal to earlier ones are dropped before deciding whether to
        // throw.
        List<LocalizationMessage> distinct = errors.stream().filter(Objects::nonNull).distinct().toList();
        if (!distinct.isEmpty()) {
            throw new ValidationException(distinct);
        }
    }

    /**
     * A row with no stored format maps to a null format string.
     */
    private static CardBinding toCardBinding(CardBindingDO cardBindingDO) {
        return new CardBinding(
                cardBindingDO.getHolderId(),
                cardBindingDO.getCardId(),
                cardBindingDO.getStartTime(),
                cardBindingDO.getExpTime(),
                Optional.ofNullable(cardBindingDO.getCodekeyFormat()).map(Enum::name).orElse(null),
                cardBindingDO.getHolderType());
    }
}
