/*
 * Creates, lists, fetches, updates and soft-deletes guest cards stored through JPA repositories,
 * all inside the "main" transaction manager. Creation and update run as bulk operations; the
 * single-item methods wrap one element in a list and take the first result. Each write follows the
 * same order: validate, change entities, save, handle custom fields, then send a WebSocket
 * notification per card. Listing builds a Specification from the filter, pages over ids only, and
 * then reloads those ids with their bindings and custom fields. Update also carries new start and
 * expiration times over to the card's first binding and to all of its keys.
 */
package com.dralevel.proxy.impl.acs.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.custom.fields.utils.CustomFieldUtils;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.exception.runtime.AccessDeniedRuntimeException;
import com.dralevel.common.exception.runtime.ValidationRuntimeException;
import com.dralevel.common.json.deserializers.LocalDateTimeDeserializer;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.utils.OptTry;
import com.dralevel.common.utils.functional.tuples.Tuple2;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.enums.CardFormat;
import com.dralevel.proxy.enums.CodekeyFormat;
import com.dralevel.proxy.enums.CodekeyType;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.enums.GuestCardType;
import com.dralevel.proxy.impl.acs.enums.DbType;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.model.entity.DepartmentDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestCardDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestCardDO_;
import com.dralevel.proxy.impl.acs.model.repository.main.DepartmentRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.GuestCardRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.ParamIRepository;
import com.dralevel.proxy.impl.acs.pin.PinGenerator;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldSpecificationsService;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.impl.acs.service.filter.InFilter;
import com.dralevel.proxy.impl.acs.util.DateTimeSpecificationUtils;
import com.dralevel.proxy.impl.acs.validator.guestcard.GuestCardValidator;
import com.dralevel.proxy.service.GuestCardService;
import com.dralevel.proxy.service.dto.SystemConfig;
import com.dralevel.proxy.service.dto.event.GuestCardCreatedEvent;
import com.dralevel.proxy.service.dto.event.GuestCardUpdatedEvent;
import com.dralevel.proxy.service.dto.filter.GuestCardFilter;
import com.dralevel.proxy.service.dto.guest.GuestCard;
import com.dralevel.proxy.service.dto.guest.NewGuestCard;
import com.dralevel.proxy.service.dto.guest.UpdateGuestCardBulk;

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
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;

import org.jetbrains.annotations.NotNull;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GuestCardServiceAcsImpl implements GuestCardService {
	private static final Logger log = LoggerFactory.getLogger(GuestCardServiceAcsImpl.class);

	private final GuestCardRepository guestCardRepository;
	private final ParamIRepository paramIRepository;
	private final DepartmentRepository departmentRepository;
	private final WebSocketSender webSocketSender;
	private final GuestCardValidator guestCardValidator;
	private final CustomFieldValueService customFieldValueService;
	private final CustomFieldSpecificationsService customFieldSpecificationsService;
	private final EventPublisher eventPublisher;
	private final ModelMapper modelMapper;
	private final SystemConfig systemConfig;
	private final ObjectMapper objectMapper;
	/**
	 * Qualified "verification"; bulkCreate calls generate() once per new card to fill its pin
	 * code.
	 */
	private final PinGenerator<String> verificationPinGenerator;

	public GuestCardServiceAcsImpl(
			GuestCardRepository guestCardRepository,
			ParamIRepository paramIRepository,
			DepartmentRepository departmentRepository,
			WebSocketSender webSocketSender,
			GuestCardValidator guestCardValidator,
			CustomFieldValueService customFieldValueService,
			CustomFieldSpecificationsService customFieldSpecificationsService,
			EventPublisher eventPublisher,
			ModelMapper modelMapper,
			SystemConfig systemConfig,
			ObjectMapper objectMapper,
			@Qualifier("verification") PinGenerator<String> verificationPinGenerator) {
		this.guestCardRepository = guestCardRepository;
		this.paramIRepository = paramIRepository;
		this.departmentRepository = departmentRepository;
		this.webSocketSender = webSocketSender;
		this.guestCardValidator = guestCardValidator;
		this.customFieldValueService = customFieldValueService;
		this.customFieldSpecificationsService = customFieldSpecificationsService;
		this.eventPublisher = eventPublisher;
		this.modelMapper = modelMapper;
		this.systemConfig = systemConfig;
		this.objectMapper = objectMapper;
		this.verificationPinGenerator = verificationPinGenerator;
	}

	@Override
	@Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
	public GuestCard create(@NotNull NewGuestCard newGuestCard, GuestCardType cardType) throws ValidationException {
		// get(0) is safe because bulkCreate returns one result per input, and this list has
		// exactly one element.
		return bulkCreate(List.of(newGuestCard), cardType).get(0);
	}

	@Override
	@Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
	public List<GuestCard> bulkCreate(@NotNull List<NewGuestCard> newGuestCards, GuestCardType cardType) throws ValidationException {
		// An empty batch returns before validation, the department lookup or any write.
		if (newGuestCards.isEmpty()) {
			return Collections.emptyList();
		}
		guestCardValidator.validateCreate(newGuestCards);
		// The list is rebuilt after validateCreate, so the validator sees the caller's original
		// values. When only one of the two dates is given, it is copied into the other. For
		// example, start null and expiration T gives both T. When both are null, they stay null.
		newGuestCards = newGuestCards.stream()
				.map(newGuestCard -> {
					if (newGuestCard.getStartTime() == null && newGuestCard.getExpirationTime() != null) {
						return newGuestCard.withStartTime(newGuestCard.getExpirationTime());
					} else if (newGuestCard.getExpirationTime() == null && newGuestCard.getStartTime() != null) {
						return newGuestCard.withExpirationTime(newGuestCard.getStartTime());
					} else {
						return newGuestCard;
					}
				})
				.toList();

		final List<GuestCard> createdCards = new ArrayList<>(newGuestCards.size());
		// The default guests department is looked up once per batch. If none is found, an
		// AccessDeniedRuntimeException is thrown. Because it is unchecked, Spring rolls the
		// transaction back by default.
		final Long departmentId = Optional.ofNullable(departmentRepository.getDefaultGuestsDepartment())
				.map(DepartmentDO::getId)
				.orElseThrow(() -> new AccessDeniedRuntimeException(ErrorMessage.GUEST_PASS_DEPARTMENT_INACCESSIBLE.apply()));
		// All cards in the batch share this badge id.
		long badgeId = paramIRepository.getDefaultGuestBadgeId();
		for (NewGuestCard guestCard : newGuestCards) {
			// The time is taken once per card, so codekeyTime and createdTime match within a card
			// but may differ between cards.
			LocalDateTime now = LocalDateTime.now();
			GuestCardDO guestCardDO = new GuestCardDO();
			guestCardDO.setName(guestCard.getName());
			guestCardDO.setCardType(cardType);
			guestCardDO.setCodekeyTime(now);
			guestCardDO.setCreatedTime(now);
			guestCardDO.setStartTime(guestCard.getStartTime());
			guestCardDO.setExpTime(guestCard.getExpirationTime());
			guestCardDO.setStatus(EntityStatus.AVAILABLE);
			guestCardDO.setBadge(badgeId);
			// The request format is converted to CodekeyFormat by enum name. A name that does not
			// exist there makes valueOf throw IllegalArgumentException.
			guestCardDO.setCodekeyFormat(CodekeyFormat.valueOf(guestCard.getFormat().name()));
			guestCardDO.setCodekeyType(CodekeyType.CARD);
			// The stored codekey is the byte form of the card value, produced by the CardFormat
			// constant with the same name as the request format.
			guestCardDO.setCodekey(CardFormat.valueOf(guestCard.getFormat().toString())
					.getAsBytesFormatted(guestCard.getValue(), guestCard.getFormat()));
			guestCardDO.setDepartmentId(departmentId);
			guestCardDO.setPinCode(verificationPinGenerator.generate());
			guestCardDO.setDescription(guestCard.getDescription());

			// The saved instance is kept so that the generated id is available to the event, the
			// custom fields and the mapped DTO.
			guestCardDO = guestCardRepository.save(guestCardDO);

			// The event carries only the new id and is published before this card's custom fields
			// are created.
			eventPublisher.publishEvent(new GuestCardCreatedEvent(guestCardDO.getId()));

			customFieldValueService.createCustomFields(guestCardDO, guestCard.getCustomFields());

			createdCards.add(modelMapper.map(guestCardDO, GuestCard.class));
		}

		// Devices are assigned in a single repository call, after the loop, using the ids of every
		// card created in this batch.
		guestCardRepository.assignAllDevicesToCards(createdCards.stream().map(GuestCard::getId).toList());

		createdCards.forEach(createdCard ->
				webSocketSender.notifyAll(createdCard, ActionType.CREATE, GuestCard.class.getSimpleName()));

		return createdCards;
	}

	@Override
	@Transactional(transactionManager = "mainTransactionManager", readOnly = true)
	public List<GuestCard> getAll(GuestCardFilter filter) throws ValidationException {
		// Unpaged requests get no sort. Paged requests use the caller's sort, or ascending id when
		// none is given.
		Sort sort = filter.getPageable().isUnpaged() ? Sort.unsorted() : filter.getPageable().getSortOr(Sort.by(Sort.Direction.ASC, GuestCardDO_.id.getName()));
		// The pageable is rebuilt from the raw offset instead of a page number, so paging follows
		// the filter's offset. The offset is narrowed from long to int.
		Pageable pageable = filter.getPageable().isUnpaged() ?
				filter.getPageable() : new OffsetBasedPageRequest(
						filter.getPageable().getPageSize(),
						(int) filter.getPageable().getOffset(),
						sort);

		// This first query only selects which ids fall on the page. Collecting them into a Set
		// drops their order, which is why the sort is passed again to the loads below.
		Set<Long> filteredGuestCardIds = guestCardRepository
				.findAll(getSpecification(filter), pageable)
				.stream()
				.map(GuestCardDO::getId)
				.collect(Collectors.toSet());

		// Only this list is mapped. The getAllWithCustomFields call on the next line discards its
		// result and is made for its loading effect on the same entities.
		List<GuestCardDO> guestCards = guestCardRepository.getAllWithBindings(filteredGuestCardIds, sort);
		guestCardRepository.getAllWithCustomFields(filteredGuestCardIds, sort);

		return guestCards.stream()
				.map(guestCardDO -> modelMapper.map(guestCardDO, GuestCard.class))
				.toList();
	}

	@Override
	@Transactional(transactionManager = "mainTransactionManager", readOnly = true)
	public GuestCard getById(Long id) throws ObjectNotFoundException {
		// Only cards of type GUESTCARD are found; an id belonging to another card type is reported
		// as not found.
		return guestCardRepository.findByIdAndCardType(id, GuestCardType.GUESTCARD)
				.map(guestCardDO -> modelMapper.map(guestCardDO, GuestCard.class))
				.orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.GUESTS_CARD_NOT_FOUND.apply()));
	}

	@Override
	@Transactional(transactionManager = "mainTransactionManager")
	public void delete(@NotNull Long id) throws ServiceException {
		bulkDelete(List.of(id));
	}

	@Override
	@Transactional(transactionManager = "mainTransactionManager")
	public void bulkDelete(@NotNull Collection<Long> ids) throws ServiceException {
		// Duplicate ids are collapsed before lookup and validation.
		Set<Long> uniqueIds = new HashSet<>(ids);
		// Cards are loaded together with their keys, because the loop below clears the keys
		// collection.
		Map<Long, GuestCardDO> existingCards = guestCardRepository.getAllWithKeys(uniqueIds)
				.stream()
				.collect(Collectors.toMap(GuestCardDO::getId, Function.identity()));
		// The validator compares the requested ids with the ids actually found.
		guestCardValidator.validateDelete(uniqueIds, existingCards.keySet());

		// Deletion is soft: the card is marked FIRED with a fired time. Its codekey, codekey time
		// and both dates are cleared, its format is reset to W26, and its keys are emptied.
		for (GuestCardDO guestCard : existingCards.values()) {
			guestCard.setStatus(EntityStatus.FIRED);
			guestCard.setFiredTime(LocalDateTime.now());
			guestCard.setCodekeyType(CodekeyType.CARD);
			guestCard.setCodekey(null);
			guestCard.setCodekeyTime(null);
			guestCard.setStartTime(null);
			guestCard.setExpTime(null);
			guestCard.setCodekeyFormat(CodekeyFormat.W26);
			guestCard.getKeys().clear();
		}

		// Devices are unassigned for all requested ids before the changed cards are saved.
		guestCardRepository.unassignAllDevicesFromCards(uniqueIds);
		guestCardRepository.saveAll(existingCards.values());

		// Custom field values are removed for each card that was found.
		for (GuestCardDO guestCardDO : existingCards.values()) {
			customFieldValueService.deleteCustomFields(guestCardDO);
		}
		// Notifications loop over the caller's ids rather than uniqueIds, so an id given twice is
		// announced twice.
		ids.forEach(deletedCard ->
				webSocketSender.notifyAll(deletedCard,
						ActionType.DELETE,
						GuestCard.class.getSimpleName())
		);
	}

	@Override
	@Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
	public GuestCard update(UpdateGuestCardBulk guestCard) throws ServiceException {
		return bulkUpdate(List.of(guestCard)).get(0);
	}

	@Override
	@Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
	public List<GuestCard> bulkUpdate(@NotNull List<UpdateGuestCardBulk> guestCards) throws ServiceException {
		if (guestCards.isEmpty()) {
			return Collections.emptyList();
		}
		// Null elements are rejected with a ValidationException before any lookup.
		if (guestCards.stream().anyMatch(Objects::isNull)) {
			throw new ValidationException(ErrorMessage.BULK_UPDATE_CONTAINS_NULL.apply());
		}

		// Null ids are left out of the lookup set. The validator below then judges the requests
		// against the cards that were found.
		Set<Long> ids = guestCards.stream()
				.map(UpdateGuestCardBulk::getId)
				.filter(Objects::nonNull)
				.collect(Collectors.toSet());
		// Only the list with bindings is kept. The next two calls discard their results and are
		// made to load custom fields and keys, which updateCustomFields and updateDateInfo use
		// later.
		List<GuestCardDO> existGuestCards = guestCardRepository.getAllWithBindings(ids, Sort.unsorted());
		guestCardRepository.getAllWithCustomFields(ids, Sort.unsorted());
		guestCardRepository.getAllWithKeys(ids);

		Map<Long, GuestCardDO> existingCards = existGuestCards.stream()
				.collect(Collectors.toMap(
						GuestCardDO::getId,
						Function.identity()));

		guestCardValidator.validateUpdate(guestCards, existingCards.keySet());

		for (UpdateGuestCardBulk guestCard : guestCards) {
			// The lookup relies on validateUpdate having confirmed that every requested id exists.
			GuestCardDO existedGuestCard = existingCards.get(guestCard.getId());
			// The event is built from a mapping taken before any setter runs, so it describes the
			// card's state before the update.
			eventPublisher.publishEvent(
					new GuestCardUpdatedEvent(modelMapper.map(existedGuestCard, GuestCard.class)));
			// A null name or description means the field is left unchanged.
			Optional.ofNullable(guestCard.getName()).ifPresent(existedGuestCard::setName);
			Optional.ofNullable(guestCard.getDescription()).ifPresent(existedGuestCard::setDescription);
			updateDateInfo(guestCard, existedGuestCard);
		}

		// Cards are saved before their custom fields are updated.
		guestCardRepository.saveAll(existingCards.values());

		for (UpdateGuestCardBulk guestCard : guestCards) {
			// The request's custom fields go through a JSON tree and CustomFieldUtils.deserialize,
			// with an empty set as the second argument, to become typed CustomFieldValue entries.
			JsonNode customFieldsNode = objectMapper.valueToTree(guestCard.getCustomFields());

			Map<String, CustomFieldValue> customFields =
					CustomFieldUtils.deserialize(customFieldsNode, Set.of());

			customFieldValueService.updateCustomFields(existingCards.get(guestCard.getId()), customFields);
		}

		// The result follows the iteration order of the map, not the order of the request. If an
		// id appears twice in the request, it is still returned once.
		List<GuestCard> updatedCards = existingCards.values().stream()
				.map(guestCardDO -> modelMapper.map(guestCardDO, GuestCard.class))
				.toList();

		updatedCards.forEach(updatedCard ->
				webSocketSender.notifyAll(updatedCard, ActionType.UPDATE, GuestCard.class.getSimpleName()));
		return updatedCards;
	}

	/**
	 * Every query is restricted to GUESTCARD cards. Each filter field that is present adds one
	 * more predicate, and all of them are combined with AND.
	 */
	private Specification<GuestCardDO> getSpecification(GuestCardFilter filter) throws ValidationException {
		List<Specification<GuestCardDO>> specifications = new ArrayList<>();
		specifications.add((Specification<GuestCardDO> & Serializable) (root, cq, cb) ->
				cb.equal(root.get(GuestCardDO_.cardType), GuestCardType.GUESTCARD));
		InFilter.from(filter.getIds()).noneFromEmpty(specifications::add, ids ->
				(Specification<GuestCardDO> & Serializable) (root, cq, cb) -> {
					// Each requested id is added as one value of the SQL IN predicate on the card
					// id.
					CriteriaBuilder.In<Long> in = cb.in(root.get(GuestCardDO_.id));
					ids.forEach(in::value);
					return in;
				});
		// With assigned true, only cards that have bindings match; with false, only cards without
		// any. With null, this condition is not added.
		Optional.ofNullable(filter.getAssigned())
				.ifPresent(assigned -> specifications.add((Specification<GuestCardDO> & Serializable) (root, cq, cb) ->
						assigned ? cb.isNotEmpty(root.get(GuestCardDO_.bindings)) : cb.isEmpty(root.get(GuestCardDO_.bindings))));
		// The name filter is a case-insensitive prefix match, so "Jo" matches "john". Any % or _
		// inside the name acts as a LIKE wildcard.
		Optional.ofNullable(filter.getName()).ifPresent(name ->
				specifications.add((Specification<GuestCardDO> & Serializable) (root, cq, cb) ->
						cb.like(cb.lower(root.get(GuestCardDO_.name)), name.toLowerCase() + "%")));
		// Start and expiration bounds are applied independently, each with its own comparison
		// operation.
		Optional.ofNullable(filter.getDateFilter()).ifPresent(dateFilter -> {
			Optional.ofNullable(dateFilter.startTime())
					.map(startTime -> DateTimeSpecificationUtils.createDateSpec(GuestCardDO_.startTime, dateFilter.startTimeOperation(), startTime))
					.ifPresent(specifications::add);
			Optional.ofNullable(dateFilter.expirationTime())
					.map(expirationTime -> DateTimeSpecificationUtils.createDateSpec(GuestCardDO_.expTime, dateFilter.expirationTimeOperation(), expirationTime))
					.ifPresent(specifications::add);
		});
		// A blank value adds no condition. The "main" database profile decides the SQL variant:
		// INTERNAL and MYSQL share the MariaDB form, POSTGRES has its own, and any other type
		// throws IllegalStateException.
		Optional.ofNullable(filter.getValue())
				.filter(Predicate.not(String::isBlank))
				.map(value -> {
					DbType dbType = systemConfig.getDbProfiles().get("main").getType();
					return switch (dbType) {
						case DBSERVERTYPE_INTERNAL,
								DBSERVERTYPE_MYSQL -> new GuestCardValueSpecification.MariaDBSpecification().specification(value);
						case DBSERVERTYPE_POSTGRES -> new GuestCardValueSpecification.PostgreSQLSpecification().specification(value);
						default -> throw new IllegalStateException("Unsupported db type: " + dbType);
					};
				})
				.ifPresent(specifications::add);
		if (filter.getFilterExpression() != null) {
			specifications.add(
					customFieldSpecificationsService.createSpecification(filter.getFilterExpression(), CustomFieldEntity.GUEST_CARDS)
			);
		}

		// Specification.where(null) is a neutral start, so with only the card-type predicate the
		// result is just that predicate.
		return specifications.stream()
				.reduce(Specification.where(null), Specification::and);
	}

	/**
	 * Dates are parsed from strings as three states. Null leaves the field unchanged, a blank
	 * string clears it, and any other text is parsed. For example, start "" on a card whose start
	 * is T gives a new start of null.
	 */
	@SuppressWarnings("DataFlowIssue")
	private void updateDateInfo(UpdateGuestCardBulk guestCard, GuestCardDO guestCardDO) {
		Tuple2<Boolean, Optional<LocalDateTime>> startTime = ifDateUpdateNeeded("StartTime", guestCard.getStartTime());
		Tuple2<Boolean, Optional<LocalDateTime>> expTime = ifDateUpdateNeeded("ExpirationTime", guestCard.getExpirationTime());

		final LocalDateTime currentStartDate = guestCardDO.getStartTime();
		final LocalDateTime newStartDate = startTime._1 ? startTime._2.orElse(null) : currentStartDate;

		final LocalDateTime currentExpirationDate = guestCardDO.getExpTime();
		final LocalDateTime newExpirationDate = expTime._1 ? expTime._2.orElse(null) : currentExpirationDate;

		List<GuestBindingDO> bindings = guestCardDO.getBindings();

		// The validator checks the resulting pair of dates and is told whether the card has any
		// bindings.
		guestCardValidator.validateUpdateDates(newStartDate, newExpirationDate, !bindings.isEmpty());

		// The card, its binding and its keys are only changed when at least one date actually
		// differs.
		if (!Objects.equals(currentStartDate, newStartDate) ||
		    !Objects.equals(currentExpirationDate, newExpirationDate)) {

			guestCardDO.setStartTime(newStartDate);
			guestCardDO.setExpTime(newExpirationDate);

			if (!bindings.isEmpty()) {
				// Only the first binding is changed, and only its expiration time; the binding's
				// start time is not set here.
				GuestBindingDO guestBindingDO = bindings.get(0);
				guestBindingDO.setExpirationTime(newExpirationDate);
			}

			// Update all keys to change their activation dates
			guestCardDO.getKeys().stream()
					.forEach(key -> {
						// The keys copy the values that were just set on the card, so they end up
						// matching it exactly.
						key.setExpTime(guestCardDO.getExpTime());
						key.setStartTime(guestCardDO.getStartTime());
					});
		}
	}

	/**
	 * The returned pair holds whether the field should be written, and the value to write (empty
	 * means clear).
	 */
	private Tuple2<Boolean, Optional<LocalDateTime>> ifDateUpdateNeeded(String key, String date) {
		if (date == null) {
			return new Tuple2<>(false, Optional.empty());
		} else if (date.isBlank()) {
			return new Tuple2<>(true, Optional.empty());
		} else {
			return new Tuple2<>(true, getDateTime(key, date));
		}
	}

	/**
	 * A parse failure is stored as an error that names the field and both accepted patterns. It is
	 * then thrown as a ValidationRuntimeException, which aborts the whole update.
	 */
	private Optional<LocalDateTime> getDateTime(String key, String value) {
		List<LocalizationMessage> errors = new ArrayList<>();
		Optional<LocalDateTime> localDateTime = Optional.ofNullable(value)
				.map(v -> OptTry.of(() -> LocalDateTimeDeserializer.deserialize(v)).orElseGet(() -> {
					errors.add(ErrorMessage.INCORRECT_DATE_FORMAT.apply(key, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
					return null;
				}));

		if (!errors.isEmpty())
			throw new ValidationRuntimeException(errors);

		return localDateTime;
	}

    /**
     * Dialect-specific versions of the case-insensitive prefix search on a card's displayed value.
     */
    private interface GuestCardValueSpecification {

        Specification<GuestCardDO> specification(String value);

        class MariaDBSpecification implements GuestCardValueSpecification {

            @Override
            public final Specification<GuestCardDO> specification(String value) {
                return (Specification<GuestCardDO> & Serializable) (root, cq, cb) -> {
                    // The codekey bytes are rendered as a hex string in the database.
                    Expression<String> hexFn = cb.function("hex", String.class, root.get(GuestCardDO_.codekey));
                    // The hex string is cut starting at the third character, which skips the first
                    // byte, and then has the given number of digits. The result is passed to the
                    // database function convert_to_utf8. For W34, this takes hex digits 3 to 10.
                    Function<Integer, Expression<String>> valueFromCodekeyFn = numOfHexDigits ->
                            cb.function(
                                    "convert_to_utf8",
                                    String.class,
                                    cb.function("substr",
                                            String.class,
                                            hexFn,
                                            cb.literal(3),
                                            cb.literal(numOfHexDigits)
                                    )
                            );

                    // The number of digits kept depends on the format. Formats without a branch
                    // are compared on their full hex string. Both sides are uppercased, so the
                    // match ignores case and only checks the prefix.
                    return cb.like(
                            cb.upper(cb.<String>selectCase()
                                    .when(cb.equal(root.get(GuestCardDO_.codekeyFormat), CodekeyFormat.W26), valueFromCodekeyFn.apply(6))
                                    .when(cb.equal(root.get(GuestCardDO_.codekeyFormat), CodekeyFormat.W34), valueFromCodekeyFn.apply(8))
                                    .when(cb.equal(root.get(GuestCardDO_.codekeyFormat), CodekeyFormat.W36), valueFromCodekeyFn.apply(10))
                                    .when(cb.equal(root.get(GuestCardDO_.codekeyFormat), CodekeyFormat.W37), valueFromCodekeyFn.apply(10))
                                    .when(cb.equal(root.get(GuestCardDO_.codekeyFormat), CodekeyFormat.W42), valueFromCodekeyFn.apply(10))
                                    .when(cb.equal(root.get(GuestCardDO_.codekeyFormat), CodekeyFormat.W58), valueFromCodekeyFn.apply(14))
                                    .when(cb.equal(root.get(GuestCardDO_.codekeyFormat), CodekeyFormat.W58DEC), valueFromCodekeyFn.apply(14))
                                    .otherwise(hexFn)
                            ),
                            value.toUpperCase() + "%");
                };
            }
        }

        class PostgreSQLSpecification implements GuestCardValueSpecification {

            @Override
            public final Specification<GuestCardDO> specification(String value) {
                // PostgreSQL turns the format and codekey into text with the database function
                // codekey_to_str, then matches the uppercased result by prefix.
                return (Specification<GuestCardDO> & Serializable) (root, cq, cb) ->
                        cb.like(
                                cb.upper(cb.function(
                                        "codekey_to_str",
                                        String.class,
                                        root.get(GuestCardDO_.codekeyFormat),
                                        root.get(GuestCardDO_.codekey))),
                                value.toUpperCase() + "%"
                        );
            }
        }
    }
}
