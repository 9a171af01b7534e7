/*
 * Stores and manages access-control cards through JPA repositories, with every write running in
 * the "mainTransactionManager" transaction. Single-card create, update and delete each wrap their
 * argument in a one-element list and call the bulk version. The bulk versions check the whole
 * batch first, then persist, publish domain events through EventPublisher, maintain custom field
 * values, and notify websocket clients last. Listing runs in two phases: getIds turns the filter
 * into an ANDed Specification and pages it down to card ids, then getAll reloads those ids with
 * their bindings. Deleting a card also removes its codekeys from any guest card holder that uses
 * them.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.enums.CardHolderType;
import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.enums.CardFormat;
import com.dralevel.proxy.enums.CodekeyFormat;
import com.dralevel.proxy.enums.CodekeyType;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.model.entity.CardBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.CardDO;
import com.dralevel.proxy.impl.acs.model.entity.CardDO_;
import com.dralevel.proxy.impl.acs.model.entity.GuestCardDO;
import com.dralevel.proxy.impl.acs.model.entity.KeysDO;
import com.dralevel.proxy.impl.acs.model.repository.main.CardBindingRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.CardHolderRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.CardRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.GuestCardRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.KeysRepository;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldSpecificationsService;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.impl.acs.service.filter.InFilter;
import com.dralevel.proxy.service.CardService;
import com.dralevel.proxy.service.dto.Card;
import com.dralevel.proxy.service.dto.CardValueFormatPair;
import com.dralevel.proxy.service.dto.event.CardCreatedEvent;
import com.dralevel.proxy.service.dto.event.CardUpdatedEvent;
import com.dralevel.proxy.service.dto.event.sync.PersonalUpdatedEvent;
import com.dralevel.proxy.service.dto.filter.CardFilter;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.modelmapper.ModelMapper;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CardServiceAcsImpl implements CardService {

    /**
     * One or more hexadecimal digits and nothing else, so an empty string never matches. Card
     * values, mfUid strings and search strings are tested against it.
     */
    private static final Pattern HEX_REGEX = Pattern.compile("^\\p{XDigit}+$");
    /**
     * Matches a string of zeros only, such as "0000". validate applies it to the format-specific
     * prefix of each value.
     */
    private static final Pattern ALL_ZEROES_REGEX = Pattern.compile("^0+$");

    /**
     * Maximum name length in characters. validate checks it for new cards, and bulkUpdate checks
     * it only when a name actually changes.
     */
    private static final int MAX_NAME_LEN = 255;
    /**
     * Checked only in validate, because bulkUpdate never changes a card's value.
     */
    private static final int MAX_VALUE_LEN = 255;

    private final CardHolderRepository cardHolderRepository;
    private final KeysRepository keysRepository;
    private final CardRepository cardRepository;
    private final CardBindingRepository cardBindingRepository;
    private final GuestCardRepository guestCardRepository;
    private final CustomFieldValueService customFieldValueService;
    private final CustomFieldSpecificationsService customFieldSpecificationsService;
    /**
     * Used only by wrap to turn a CardDO into the Card DTO.
     */
    private final ModelMapper modelMapper;
    /**
     * Receives one CREATE, UPDATE or DELETE notification per affected card, always after the
     * repository work for the whole batch is done.
     */
    private final WebSocketSender webSocketSender;
    /**
     * Receives CardCreatedEvent, CardUpdatedEvent and PersonalUpdatedEvent during create, update
     * and delete.
     */
    private final EventPublisher eventPublisher;


    public CardServiceAcsImpl(CardRepository cardRepository,
                              CardBindingRepository cardBindingRepository,
                              CardHolderRepository cardHolderRepository,
                              KeysRepository keysRepository,
                              GuestCardRepository guestCardRepository,
                              CustomFieldValueService customFieldValueService,
                              CustomFieldSpecificationsService customFieldSpecificationsService,
                              ModelMapper modelMapper,
                              WebSocketSender webSocketSender,
                              EventPublisher eventPublisher) {
        this.cardHolderRepository = cardHolderRepository;
        this.keysRepository = keysRepository;
        this.cardRepository = cardRepository;
        this.cardBindingRepository = cardBindingRepository;
        this.guestCardRepository = guestCardRepository;
        this.customFieldValueService = customFieldValueService;
        this.customFieldSpecificationsService = customFieldSpecificationsService;
        this.modelMapper = modelMapper;
        this.webSocketSender = webSocketSender;
        this.eventPublisher = eventPublisher;
    }

    @Override
    @Transactional(
            transactionManager = "mainTransactionManager",
            rollbackFor = ValidationException.class
    )
    public Card create(@NotNull Card card) throws ValidationException {
        // bulkCreate returns one card per input in input order, so get(0) is the card created from
        // the argument.
        return bulkCreate(List.of(card)).get(0);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
    public List<Card> bulkCreate(@NotNull List<Card> cards) throws ValidationException {
        // An empty batch returns an immutable empty list without validating or touching the
        // database.
        if (cards.isEmpty()) {
            return Collections.emptyList();
        }

        // All rule violations are gathered into one ValidationException before any query runs, so
        // the caller sees every problem at once.
        validate(cards);

        // A single query checks every value/format pair of the batch. One clash aborts the whole
        // batch before anything is saved.
        if (cardRepository.existsWithValueFormatPair(cards.stream()
                .map(card -> CardValueFormatPair.of(card.getValue(), card.getFormat()))
                .collect(Collectors.toList()))) {
            throw new ValidationException(ErrorMessage.CARD_ALREADY_EXISTS.apply());
        }

        List<Card> createdCards = new ArrayList<>(cards.size());
        CardDO cardDO;
        // Each value is stored upper-cased, and guestApplicable is always saved as false, since
        // validate already rejected any request that set it to true.
        for (Card card : cards) {
            cardDO = new CardDO();
            cardDO.setValue(card.getValue().toUpperCase());
            cardDO.setFormat(card.getFormat());
            cardDO.setName(card.getName());
            cardDO.setGuestApplicable(false);
            // A null mfUid stays null. Other input is decoded from hex, and an odd length such as
            // "ABC" fails here with a ValidationException.
            cardDO.setMfUid(parseMfUid(card.getMfUid()));

            // The result of save is reassigned because it is the managed instance that carries the
            // generated id.
            cardDO = cardRepository.save(cardDO);

            // The event is published after save so it can carry the new id.
            eventPublisher.publishEvent(new CardCreatedEvent(cardDO.getId()));

            // refresh reloads the row from the database, so wrap sees the stored state rather than
            // only the fields assigned above.
            cardRepository.refresh(cardDO);

            // Custom fields are attached to the saved entity, so they need its id.
            customFieldValueService.createCustomFields(cardDO, card.getCustomFields());

            createdCards.add(wrap(cardDO));
        }

        // Notifications go out only after the loop succeeds for every card. A failure partway
        // through sends none.
        createdCards.forEach(createdCard -> webSocketSender.notifyAll(createdCard, ActionType.CREATE,
                Card.class.getSimpleName()));
        return createdCards;
    }


    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public List<Card> getAll(CardFilter filter) throws ValidationException {
        // An unpaged filter gets no ordering. A paged filter uses its own sort, or ascending id if
        // it has none.
        Sort sort = filter.getPageable().isUnpaged() ? Sort.unsorted() :
                filter.getPageable().getSortOr(Sort.by(Sort.Direction.ASC, CardDO_.id.getName()));

        // The ids come back as a Set, so the same sort is passed again to order the loaded cards.
        Set<Long> cardIds = getIds(filter);

        List<CardDO> cards = cardRepository.getAllWithCardBindings(cardIds, sort);
        // The return value is unused. The call matters only for what it loads into this read-only
        // transaction before wrap maps the cards.
        cardRepository.getAllWithCustomFields(cardIds, sort);
        return cards.stream().map(this::wrap).toList();
    }

    /**
     * Collects one Specification per filter criterion that is set, ANDs them all, and returns only
     * the ids of the matching page.
     */
    private Set<Long> getIds(CardFilter filter) throws ValidationException {
        Sort sort = filter.getPageable().isUnpaged() ? Sort.unsorted() :
                filter.getPageable().getSortOr(Sort.by(Sort.Direction.ASC, CardDO_.id.getName()));

        List<Specification<CardDO>> specifications = new ArrayList<>();
        // The lambda turns the filter's id collection into an IN predicate on the card id.
        // InFilter decides whether and how that predicate is added.
        InFilter.from(filter.getIds())
                .noneFromEmpty(specifications::add, ids -> (Specification<CardDO> & Serializable)
                        (root, cq, cb) -> {
                            CriteriaBuilder.In<Long> in = cb.in(root.get(CardDO_.id));
                            ids.forEach(in::value);
                            return in;
                        });

        // issued=true keeps cards with at least one card binding, issued=false keeps cards with
        // none, and null adds no condition.
        Optional.ofNullable(filter.getIssued())
                .ifPresent(issued -> specifications.add((Specification<CardDO> & Serializable) (root, cq, cb) ->
                        (issued) ? cb.isNotEmpty(root.get(CardDO_.cardBindings)) :
                                cb.isEmpty(root.get(CardDO_.cardBindings))));

        // Case-insensitive prefix match on name: "ab" matches "Abc" but not "cab".
        Optional.ofNullable(filter.getName())
                .ifPresent(name -> specifications.add((Specification<CardDO> & Serializable) (root, cq, cb) ->
                        cb.like(cb.lower(root.get(CardDO_.name)), name.toLowerCase() + "%")));

        // Same case-insensitive prefix match, applied to the raw stored value.
        Optional.ofNullable(filter.getValue())
                .ifPresent(n -> specifications.add((Specification<CardDO> & Serializable) (root, cq, cb) ->
                        cb.like(cb.lower(root.get(CardDO_.value)), n.toLowerCase() + "%")));

        // The free-text search is a single OR of alternatives. It starts with name and
        // formattedValue prefix matches and adds more when the text looks like hex.
        Optional.ofNullable(filter.getSearch())
                .ifPresent(search -> {
                    Specification<CardDO> searchSpec = (Specification<CardDO> & Serializable)
                            (root, cq, cb) -> cb.like(cb.lower(root.get(CardDO_.name)), search.toLowerCase() + "%");
                    searchSpec = searchSpec.or((Specification<CardDO> & Serializable)
                            (root, cq, cb) -> cb.like(cb.lower(root.get(CardDO_.formattedValue)), search.toLowerCase() + "%"));

                    // Hex-looking text can also be a raw value prefix or a Wiegand-encoded
                    // codekey, so extra alternatives are ORed in.
                    if (HEX_REGEX.matcher(search).matches()) {
                        searchSpec = searchSpec.or((Specification<CardDO> & Serializable)
                                (root, cq, cb) -> cb.like(cb.lower(root.get(CardDO_.value)), search.toLowerCase() + "%"));

                        // At least 8 characters are required before the first two are read. The
                        // text already matched HEX_REGEX, so parseLong cannot fail; for example,
                        // "1A..." passes 26 to fromBitLen.
                        if (search.length() >= 8) { // first byte is the Wiegand bit length, the rest holds the codekey
                            Optional<WiegandFormat> wiegandFormatOpt = WiegandFormat.fromBitLen(
                                    Long.parseLong(search.substring(0, 2), 16));

                            if (wiegandFormatOpt.isPresent()) {
                                WiegandFormat wiegandFormat = wiegandFormatOpt.get();
                                // The number of hex characters the codekey occupies for this
                                // Wiegand format.
                                int codeLength = wiegandFormat.getStringLen();

                                // The codekey is exactly the codeLength characters after the
                                // length byte, and anything after it is ignored. With codeLength
                                // 6, "1A123456FF" gives "123456".
                                if (search.length() >= codeLength + 2) {
                                    String codekey = search.substring(2, codeLength + 2);

                                    // Builds a predicate that calls the database function regexp
                                    // with the key and a pattern built from the first codeLength
                                    // characters of the stored value (1-based substring), and
                                    // requires the result 1. Without reversal the pattern is "^0*"
                                    // + prefix + "$". With reversal it is "^" + prefix + "0*$",
                                    // and the key is byte-reversed first.
                                    Function<Boolean, Specification<CardDO>> regexpSupplier =
                                            reverseCodekey -> (Specification<CardDO> & Serializable)
                                                    (root, cq, cb) -> {
                                                        String key = (reverseCodekey) ? reverseCodekey(codekey) : codekey;

                                                        Expression<String> regexp = (reverseCodekey) ?
                                                                cb.concat(cb.concat("^",
                                                                        cb.substring(root.get(CardDO_.value), 1, codeLength)), "0*$") :
                                                                cb.concat(cb.concat("^0*",
                                                                        cb.substring(root.get(CardDO_.value), 1, codeLength)), "$");

                                                        return cb.equal(
                                                                cb.function("regexp", Integer.class,
                                                                        cb.literal(key),
                                                                        regexp), 1);
                                                    };

                                    // MEMORY cards match the codekey as typed, and UID cards match
                                    // it with its byte order reversed. With codekey "123456", a
                                    // UID card is checked against "563412".
                                    searchSpec = searchSpec.or(((Specification<CardDO> & Serializable) (root, cq, cb) ->
                                            cb.equal(root.get(CardDO_.format), CardFormat.MEMORY))
                                            .and(regexpSupplier.apply(false)));
                                    searchSpec = searchSpec.or(((Specification<CardDO> & Serializable) (root, cq, cb) ->
                                            cb.equal(root.get(CardDO_.format), CardFormat.UID))
                                            .and(regexpSupplier.apply(true)));
                                    // A third alternative applies only when a CardFormat has the
                                    // same name as the Wiegand format. Cards of that format then
                                    // match the codekey as typed.
                                    Optional<Specification<CardDO>> exactFormatSpec = CardFormat.fromString(wiegandFormat.name())
                                            .map(format -> ((Specification<CardDO> & Serializable) (root, cq, cb) ->
                                                    cb.equal(root.get(CardDO_.format), format)).and(regexpSupplier.apply(false)));

                                    if (exactFormatSpec.isPresent()) {
                                        searchSpec = searchSpec.or(exactFormatSpec.get());
                                    }
                                }
                            }
                        }
                    }

                    // The whole OR group becomes one term of the final AND.
                    specifications.add(searchSpec);
                });

        if (filter.getFilterExpression() != null) {
            // The custom-field expression is turned into its own Specification scoped to card
            // entities.
            specifications.add(customFieldSpecificationsService.createSpecification(filter.getFilterExpression(), CustomFieldEntity.CARDS));
        }

        // Specification.where(null) is the starting value of the reduce, so an empty list of
        // criteria matches every card. Paged queries pass page size and offset to
        // OffsetBasedPageRequest, for example offset 40 with size 20 for the third page.
        List<CardDO> cards = (filter.getPageable().isUnpaged()) ?
                cardRepository.findAll(specifications.stream().reduce(Specification.where(null), Specification::and), sort) :
                cardRepository.findAll(specifications.stream().reduce(Specification.where(null), Specification::and),
                                new OffsetBasedPageRequest(filter.getPageable().getPageSize(), (int)filter.getPageable().getOffset(), sort))
                        .getContent();
        // Only the ids leave this method; getAll reloads the entities together with their
        // bindings.
        return cards.stream().map(CardDO::getId).collect(Collectors.toSet());
    }

    @Override
    public Card getById(Long id) throws ObjectNotFoundException {
        // Loads the card with its bindings. An unknown id throws ObjectNotFoundException.
        return wrap(getEntityById(id));
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public Card delete(@NotNull Long id) throws ServiceException {
        // bulkDelete returns one entry per distinct id, so get(0) is the deleted card.
        return bulkDelete(List.of(id)).get(0);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public List<Card> bulkDelete(@NotNull Collection<Long> ids) throws ServiceException {
        // Duplicate ids collapse, so [3, 3] deletes one card. Results follow map iteration order,
        // not the order of the input.
        Set<Long> uniqueIds = new HashSet<>(ids);
        Map<Long, CardDO> existingCards = cardRepository.findAllById(uniqueIds).stream()
                .collect(Collectors.toMap(CardDO::getId, Function.identity()));

        // Every unknown id is listed in a single exception, and nothing is deleted.
        if (existingCards.size() < uniqueIds.size()) {
            List<Long> unknownIds = uniqueIds.stream()
                    .filter(Predicate.not(existingCards::containsKey))
                    .collect(Collectors.toList());

            throw new ObjectNotFoundException(ErrorMessage.CARD_BULK_NOT_FOUND.apply(unknownIds));
        }

        // If the repository reports bindings for any requested card, the whole batch is refused
        // before any change.
        if (cardBindingRepository.existsByCardIds(existingCards.keySet())) {
            throw new ValidationException(ErrorMessage.CARD_FAILED_DELETE_ASSIGNED.apply());
        }

        // One localized message per card/holder pair, so every guest-card conflict is reported
        // together.
        List<LocalizationMessage> assignedToGuestCards =
                cardBindingRepository.assignedToGuestCard(existingCards.keySet()).stream()
                        .map(c -> ErrorMessage.CARD_DELETE_GUESTCARD_ASSIGNED.apply(c.cardId(), c.holderId()))
                        .toList();
        if (!assignedToGuestCards.isEmpty()) {
            throw new ValidationException(assignedToGuestCards);
        }

        List<Card> deletedCards = new ArrayList<>(existingCards.size());
        boolean personalUpdateRequired = false;
        for (CardDO cardDO : existingCards.values()) {
            // The card is wrapped before it is deleted, so the returned and broadcast snapshot
            // still holds its data.
            Card deletedCard = wrap(cardDO);

            // The call comes before the ||, so it still runs for every card after the flag is
            // already true. Short-circuiting would otherwise skip the later cards.
            personalUpdateRequired = removeGuestBadgeBindings(cardDO) || personalUpdateRequired;

            // The flush sends the binding deletes before the card delete is issued, so no binding
            // row is left pointing at a removed card.
            cardBindingRepository.deleteAllByCardId(cardDO.getId());
            cardBindingRepository.flush();

            cardRepository.delete(cardDO);

            // Custom field values are removed with their card.
            customFieldValueService.deleteCustomFields(cardDO);

            deletedCards.add(deletedCard);
        }

        // Clients are notified only after every card in the batch has been deleted.
        deletedCards.forEach(deletedCard -> webSocketSender.notifyAll(deletedCard, ActionType.DELETE,
                Card.class.getSimpleName()));

        // guest cards were changed, publish a personal update
        if (personalUpdateRequired) {
            eventPublisher.publishEvent(new PersonalUpdatedEvent());
        }

        return deletedCards;
    }

    /**
     * Removes the card's guest-binding codekeys from the guest card named by its first guest
     * binding. Returns true only when that guest card was found and saved.
     */
    private boolean removeGuestBadgeBindings(CardDO cardDO) {
        if (cardDO.getGuestBindings().isEmpty()) {
            return false;
        }

        Long holderId = cardDO.getGuestBindings().get(0).getHolderId();
        // This set holds arrays that compare by reference, so the matches below use Arrays.equals
        // to compare content.
        Set<byte[]> codekeysToRemove = cardDO.getGuestBindings().stream()
                .map(CardBindingDO::getCodekey)
                .collect(Collectors.toSet());

        Optional<GuestCardDO> guestCardOpt = guestCardRepository.findById(holderId);
        // No guest card with that holder id means nothing to change, and the caller gets false.
        if (guestCardOpt.isEmpty()) {
            return false;
        }
        GuestCardDO holder = guestCardOpt.get();

        // Drops every secondary key whose codekey equals one of the removed codekeys.
        holder.getKeys().removeIf(k -> codekeysToRemove.stream().anyMatch(c -> Arrays.equals(c, k.getCodekey())));

        // If the primary codekey was removed, the first remaining key is promoted by copying all
        // of its fields and is then taken out of the list. Otherwise the primary slot is reset to
        // CARD/W26 with null times and codekey.
        if (codekeysToRemove.stream().anyMatch(c -> Arrays.equals(c, holder.getCodekey()))) {
            Optional<KeysDO> replacingCardOpt = Optional.ofNullable(holder.getKeys())
                    .flatMap(k -> k.stream().findFirst());

            if (replacingCardOpt.isPresent()) {
                KeysDO keysDO = replacingCardOpt.get();

                holder.setCodekeyType(keysDO.getCodekeyType());
                holder.setCodekey(keysDO.getCodekey());
                holder.setMfUid(keysDO.getMfUid());
                holder.setStartTime(keysDO.getStartTime());
                holder.setExpTime(keysDO.getExpTime());
                holder.setCodekeyFormat(keysDO.getCodekeyFormat());
                holder.setCodekeyTime(keysDO.getCodekeyTime());

                holder.getKeys().remove(keysDO);
            } else {
                holder.setCodekeyType(CodekeyType.CARD);
                holder.setCodekey(null);
                holder.setMfUid(null);
                holder.setStartTime(null);
                holder.setExpTime(null);
                holder.setCodekeyFormat(CodekeyFormat.W26);
                holder.setCodekeyTime(null);
            }
        }

        // A holder left with no keys and no primary codekey is marked FIRED at the current time
        // and loses all access rules.
        if (holder.getKeys().isEmpty() && holder.getCodekey() == null) {
            holder.setStatus(EntityStatus.FIRED);
            holder.setFiredTime(LocalDateTime.now());
            holder.setAccessRules(Collections.emptySet());
        }
        // The flush writes the holder before the caller deletes the card's bindings.
        guestCardRepository.save(holder);
        guestCardRepository.flush();

        return true;
    }


    @Override
    @Transactional(transactionManager = "mainTransactionManager",
            rollbackFor = ServiceException.class)
    public Card update(@NotNull Long id, Card card) throws ServiceException {
        // The path id overrides any id in the body. bulkUpdate then returns the single updated
        // card.
        return bulkUpdate(List.of(card.withId(id))).get(0);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager",
            rollbackFor = ServiceException.class)
    public List<Card> bulkUpdate(@NotNull List<Card> cards) throws ServiceException {
        // An empty batch returns an empty list with no checks or queries.
        if (cards.isEmpty()) {
            return Collections.emptyList();
        }

        // Null elements are filtered out before ids are taken, so a size mismatch reveals them.
        // Three entries with one null give two ids, which fails.
        List<Long> ids = cards.stream().filter(Objects::nonNull).map(Card::getId).collect(Collectors.toList());
        if (ids.size() != cards.size()) {
            throw new ValidationException(ErrorMessage.BULK_UPDATE_CONTAINS_NULL.apply());
        }
        // Elements without an id fail here.
        if (ids.stream().anyMatch(Objects::isNull)) {
            throw new ValidationException(ErrorMessage.CARD_BULK_ID_REQUIRED.apply());
        }
        // Repeated ids such as [5, 5] give a distinct count below the list size.
        if (ids.stream().distinct().count() < ids.size()) {
            throw new ValidationException(ErrorMessage.CARD_BULK_DUPLICATE_ID.apply());
        }
        // Turning guestApplicable on is rejected; false or null are allowed through.
        if (cards.stream().flatMap(card -> Optional.ofNullable(card.getGuestApplicable()).stream())
                .anyMatch(guestApplicable -> guestApplicable)) {
            throw new ValidationException(ErrorMessage.CARD_CREATION_GUEST_APPLICABLE_TRUE.apply());
        }
        // CARD_UPDATE_GUEST_ASSIGNED
        Map<Long, CardDO> existingCards = cardRepository.getAllWithCardBindings(new HashSet<>(ids), Sort.unsorted())
                .stream().collect(Collectors.toMap(CardDO::getId, Function.identity()));

        // Any card bound to a holder of type GUEST blocks the whole update, and every such card id
        // is listed.
        List<Long> assignedOnGuests = existingCards.values().stream()
                .filter(c -> c.getCardBindings().stream().anyMatch(h -> h.getHolderType() == CardHolderType.GUEST))
                .map(CardDO::getId)
                .toList();

        if (!assignedOnGuests.isEmpty()) {
            throw new ValidationException(ErrorMessage.CARD_UPDATE_GUEST_ASSIGNED.apply(assignedOnGuests));
        }
        // CARD_UPDATE_GUESTCARD_ASSIGNED
        List<LocalizationMessage> assignedToGuestCards =
         cardBindingRepository.assignedToGuestCard(existingCards.keySet()).stream()
                .map(c -> ErrorMessage.CARD_UPDATE_GUESTCARD_ASSIGNED.apply(c.cardId(), c.holderId()))
                .toList();
        // Every card bound to a guest card blocks the update, with one message per card/holder
        // pair.
        if (!assignedToGuestCards.isEmpty()) {
            throw new ValidationException(assignedToGuestCards);
        }

        // The ids are distinct at this point, so fewer loaded cards means some ids are unknown,
        // and those ids are listed.
        if (existingCards.size() < cards.size()) {
            List<Long> unknownIds = ids.stream()
                    .filter(Predicate.not(existingCards::containsKey))
                    .collect(Collectors.toList());

            throw new ObjectNotFoundException(ErrorMessage.CARD_BULK_NOT_FOUND.apply(unknownIds));
        }
        // Length is checked only for names that actually change, so an existing over-long name
        // that is sent back unchanged passes.
        if (cards.stream().filter(card -> Objects.nonNull(card.getName()))
                .filter(card -> !card.getName().equals(existingCards.get(card.getId()).getName()))
                .map(Card::getName).map(String::length).anyMatch(len -> len > MAX_NAME_LEN)) {
            throw new ValidationException(ErrorMessage.CARD_NAME_IS_TOO_LONG.apply());
        }

        // Only cards whose name changes, which carry any mfUid (even an equal one), or whose
        // guestApplicable changes are saved and get an event. The rest still get custom fields
        // updated and a notification.
        Map<Long, Card> cardsToUpdate = cards.stream()
                .filter(cardToUpdate -> {
                            CardDO existingCard = existingCards.get(cardToUpdate.getId());
                            return (Objects.nonNull(cardToUpdate.getName()) && !cardToUpdate.getName().equals(existingCard.getName())) ||
                                    Objects.nonNull(cardToUpdate.getMfUid()) ||
                                    (Objects.nonNull(cardToUpdate.getGuestApplicable()) && !Objects.equals(cardToUpdate.getGuestApplicable(), existingCard.getGuestApplicable()));
                        })
                .collect(Collectors.toMap(Card::getId, Function.identity()));

        for (Card card : cardsToUpdate.values()) {
            CardDO cardDO = existingCards.get(card.getId());

            // The event is built before any setter runs, so it carries the card's state before the
            // update.
            eventPublisher.publishEvent(new CardUpdatedEvent(wrap(cardDO)));

            if (Objects.nonNull(card.getName()) && !card.getName().equals(cardDO.getName())) {
                cardDO.setName(card.getName());
            }

            if (Objects.nonNull(card.getMfUid())) {
                // A non-hex or odd-length mfUid throws here. A valid one is also copied onto every
                // key, holder and guest card bound to this card.
                cardDO.setMfUid(parseMfUid(card.getMfUid()));

                syncMfUidInRelatedBindings(cardDO);
            }
            if (Objects.nonNull(card.getGuestApplicable()) && !Objects.equals(card.getGuestApplicable(), cardDO.getGuestApplicable())) {
                cardDO.setGuestApplicable(card.getGuestApplicable());
            }
        }

        // Only the changed cards are written.
        cardRepository.saveAll(existingCards.values().stream()
                .filter(cardDo -> cardsToUpdate.containsKey(cardDo.getId()))
                .collect(Collectors.toList()));

        // Custom fields are updated for every card in the request, including cards whose own
        // fields did not change.
        for (Card card : cards) {
            CardDO cardDO = existingCards.get(card.getId());

            customFieldValueService.updateCustomFields(cardDO, card.getCustomFields());
        }

        // Every requested card is broadcast as UPDATE and returned, whether or not its own fields
        // changed.
        existingCards.values().stream().map(this::wrap).forEach(updatedCard ->
                webSocketSender.notifyAll(updatedCard, ActionType.UPDATE, Card.class.getSimpleName()));
        return existingCards.values().stream().map(this::wrap).collect(Collectors.toList());
    }

    /**
     * Runs every check over the whole batch and throws once with all collected messages. Each rule
     * adds at most one message, however many cards break it.
     */
    private void validate(List<Card> cards) throws ValidationException {
        List<LocalizationMessage> errors = new ArrayList<>();

        if (cards.stream().flatMap(card -> Optional.ofNullable(card.getGuestApplicable()).stream())
                .anyMatch(ga -> ga)) {
            errors.add(ErrorMessage.CARD_CREATION_GUEST_APPLICABLE_TRUE.apply());
        }
        // Null, empty or whitespace-only values count as missing.
        if (cards.stream().map(Card::getValue).anyMatch(StringUtils::isBlank)) {
            errors.add(ErrorMessage.CARD_VALUE_MISSING.apply());
        }
        // Blank values are skipped here because the previous rule already reports them.
        if (cards.stream().map(Card::getValue).filter(StringUtils::isNotBlank).map(String::length)
                .anyMatch(len -> len > MAX_VALUE_LEN)) {
            errors.add(ErrorMessage.CARD_VALUE_IS_TOO_LONG.apply());
        }

        if (cards.stream().map(Card::getName).filter(Objects::nonNull).map(String::length)
                .anyMatch(len -> len > MAX_NAME_LEN)) {
            errors.add(ErrorMessage.CARD_NAME_IS_TOO_LONG.apply());
        }

        if (cards.stream().map(Card::getFormat).anyMatch(Objects::isNull)) {
            errors.add(ErrorMessage.CARD_FORMAT_MISSING.apply());
        }

        // Any character outside 0-9 and A-F, in either case, fails the check.
        if (cards.stream().map(Card::getValue).filter(StringUtils::isNotBlank)
                .map(HEX_REGEX::matcher).map(Matcher::matches)
                .anyMatch(bool -> !bool)) {
            errors.add(ErrorMessage.CARD_VALUE_NOT_HEX.apply());
        }

        // Only the prefix the format uses is checked for being all zeros. For a format whose
        // string length were 6, "000000AB" is cut to "000000" and rejected. Formats without a
        // length check the whole value.
        if (cards.stream().filter(card -> card.getValue() != null)
                .map(card -> lengthByFormat(card.getFormat())
                        .map(maxLen -> card.getValue().substring(0,
                                Math.min(card.getValue().length(), maxLen))) // according to maxLen
                        .orElse(card.getValue())) // just entire value if length is unspecified
                .filter(StringUtils::isNotBlank)
                .map(ALL_ZEROES_REGEX::matcher).anyMatch(Matcher::matches)) {
            errors.add(ErrorMessage.CARD_VALUE_ALL_ZEROS.apply());
        }

        // Set.add returns false on a repeat, so two cards with the same value and format in one
        // batch are caught before the database check runs.
        Set<CardValueFormatPair> seenValueFormatPairs = new HashSet<>();
        if (cards.stream()
                .filter(card -> StringUtils.isNotBlank(card.getValue()) && card.getFormat() != null)
                .map(card -> CardValueFormatPair.of(card.getValue(), card.getFormat()))
                .map(seenValueFormatPairs::add).anyMatch(bool -> !bool)) {
            errors.add(ErrorMessage.CARD_DUPLICATE_VALUE_FORMAT_PAIR.apply());
        }

        // Blank mfUids are skipped. Note that this check does not catch odd-length hex; parseMfUid
        // rejects that later.
        if (cards.stream().map(Card::getMfUid).filter(StringUtils::isNotBlank)
                .map(HEX_REGEX::matcher).map(Matcher::matches)
                .anyMatch(bool -> !bool)) {
            errors.add(ErrorMessage.MFUID_VALUE_IS_NOT_HEX.apply());
        }

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    private CardDO getEntityById(Long id) throws ObjectNotFoundException {
        // Loads the card together with its bindings. A missing card gives a generic not-found
        // message.
        return cardRepository.findByIdWithCardBindings(id).orElseThrow(() ->
                new ObjectNotFoundException(ErrorMessage.OBJECT_NOT_FOUND.apply()));
    }

    private Card wrap(CardDO cardDO) {
        return modelMapper.map(cardDO, Card.class);
    }

    /**
     * Reverses the order of two-character pairs, so "A1B2C3" becomes "C3B2A1". It expects an
     * even-length string.
     */
    private String reverseCodekey(String codekey) {
        StringBuilder builder = new StringBuilder();

        for (int i = codekey.length() - 1; i >= 0; i -= 2) {
            builder.append(codekey, i - 1, i + 1);
        }

        return builder.toString();
    }

    /**
     * Hex.decodeHex also rejects odd lengths, and runtime() lets the checked ValidationException
     * leave this method, which declares no throws clause.
     */
    private byte[] parseMfUid(String mfUid) {
        if (mfUid == null) {
            return null;
        }
        try {
            return Hex.decodeHex(mfUid);
        } catch (DecoderException e) {
            throw new ValidationException(ErrorMessage.MFUID_VALUE_IS_NOT_HEX.apply()).runtime();
        }
    }

    /**
     * Copies the card's mfUid to the keys, card holders and guest cards
     * bound to it by codekey.
     * */
    private void syncMfUidInRelatedBindings(CardDO cardDO) {
        byte[] mfUid = cardDO.getMfUid();
        Long cardId = cardDO.getId();

        // Loads every binding of this card. For each binding's codekey, three bulk updates write
        // the card's new mfUid.
        List<CardBindingDO> cardBindings = cardBindingRepository.getAllByCardIdIn(Set.of(cardId));

        cardBindings.stream().forEach(cardBindingDO -> {
            byte[] codeKey = cardBindingDO.getCodekey();
            keysRepository.updateMfUidByCodekey(codeKey,mfUid);
            cardHolderRepository.updateMfUidByCodekey(codeKey,mfUid);
            guestCardRepository.updateMfUidByCodekey(codeKey,mfUid);
        });
    }

    /**
     * Wiegand card formats map to their codekey string length. Every other format, or null, yields
     * empty, so the all-zeros check then uses the whole value.
     */
    private Optional<Integer> lengthByFormat(CardFormat cardFormat) {
        if (cardFormat == null) {
            return Optional.empty();
        }
        Integer length = switch (cardFormat) {
            case W26 -> WiegandFormat.W26.getStringLen();
            case W34 -> WiegandFormat.W34.getStringLen();
            case W36 -> WiegandFormat.W36.getStringLen();
            case W37 -> WiegandFormat.W37.getStringLen();
            case W42 -> WiegandFormat.W42.getStringLen();
            case W58 -> WiegandFormat.W58.getStringLen();
            case W58DEC -> WiegandFormat.W58DEC.getStringLen();
            default -> null;
        };
        return Optional.ofNullable(length);
    }
}
