/*
 * Spring service that lists, creates, ends and edits guest bindings, which link a guest's personal
 * and document data to a guest card for a period of time. Listing builds a JPA Specification from
 * the filter, pages only the matching binding ids, and then loads the full bindings for those ids
 * in separate queries. Creating and updating save the bindings first and then copy their start and
 * expiration times onto the linked guest card and all its keys, with photos and custom fields
 * handled after that. Removal sets an end time on each binding and clears the card's access rules.
 * It also fires QR cards and publishes one sync event when anything changed; the write methods run
 * in transactions of the main transaction manager.
 */
package com.dralevel.proxy.impl.acs.service.bindings;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.common.custom.fields.utils.CustomFieldUtils;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.utils.functional.tuples.Tuple2;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.enums.GuestCardType;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.enums.GuestBindingType;
import com.dralevel.proxy.impl.acs.model.entity.GuestBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestBindingDO_;
import com.dralevel.proxy.impl.acs.model.entity.GuestCardDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestCardDO_;
import com.dralevel.proxy.impl.acs.model.repository.main.GuestBindingRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.GuestCardRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.ParamIRepository;
import com.dralevel.proxy.impl.acs.service.GuestBindingPhotoProcessor;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.impl.acs.service.filter.InFilter;
import com.dralevel.proxy.impl.acs.util.DateTimeSpecificationUtils;
import com.dralevel.proxy.impl.acs.validator.guestcard.binding.GuestBindingValidator;
import com.dralevel.proxy.service.GuestBindingService;
import com.dralevel.proxy.service.dto.event.sync.PersonalUpdatedEvent;
import com.dralevel.proxy.service.dto.filter.GuestBindingFilter;
import com.dralevel.proxy.service.dto.guest.Guest;
import com.dralevel.proxy.service.dto.guest.GuestInfo;
import com.dralevel.proxy.service.dto.guest.GuestWithPreviewPhoto;
import com.dralevel.proxy.service.dto.guest.NewGuest;
import com.dralevel.proxy.service.dto.guest.UpdateGuest;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;

import org.modelmapper.ModelMapper;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GuestBindingServiceAcsImpl implements GuestBindingService {

    private final GuestBindingRepository guestBindingRepository;
    private final ParamIRepository paramIRepository;
    private final GuestCardRepository guestCardRepository;
    private final GuestBindingValidator guestBindingValidator;
    private final GuestBindingPhotoProcessor photoProcessor;
    private final CustomFieldValueService customFieldValueService;
    private final GuestBindingPhotoManager guestBindingPhotoManager;
    private final EventPublisher eventPublisher;
    @PersistenceContext
    private EntityManager entityManager;
    private final ModelMapper modelMapper;
    /**
     * Turns the custom-field maps of incoming requests into a JsonNode tree before
     * CustomFieldUtils deserializes them.
     */
    private final ObjectMapper objectMapper;

    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public List<GuestWithPreviewPhoto> getAll(GuestBindingFilter filter) throws ValidationException {
        Pageable originalPageable = filter.getPageable();

        // An unpaged request gets no sort at all. A paged one keeps its own sort, or falls back to
        // ascending id so that page boundaries stay stable between calls.
        Sort sort = originalPageable.isUnpaged() ?
                Sort.unsorted() :
                originalPageable.getSortOr(Sort.by(Sort.Direction.ASC, GuestBindingDO_.id.getName()));
        // Offsets are passed through OffsetBasedPageRequest, so a request with page size 20 and
        // offset 40 reads rows 41 to 60 under the chosen sort; the offset is narrowed to int.
        Pageable pageable = originalPageable.isUnpaged() ?
                originalPageable :
                new OffsetBasedPageRequest(originalPageable.getPageSize(), (int) originalPageable.getOffset(), sort);
        // Only the ids of the page are taken here, and they go into a Set, which loses their
        // order; the same sort is applied again in getWithCustomFields to restore it.
        var filteredBindingIds = guestBindingRepository.findAll(getSpecification(filter), pageable)
                .stream()
                .map(GuestBindingDO::getId)
                .collect(Collectors.toSet());
        // Its return value is not kept; it runs for the same page ids just before the bindings are
        // loaded with their custom fields.
        guestBindingRepository.getAllWithGuestCardDOs(filteredBindingIds);
        List<GuestBindingDO> guestBindingsDO = guestBindingRepository.getWithCustomFields(filteredBindingIds, sort);
        // Preview photos are attached only when the filter asks for them, which keeps plain
        // listings to the queries above.
        if (filter.withPhoto()) {
            guestBindingPhotoManager.fillWithPreview(guestBindingsDO);
        }
        return guestBindingsDO.stream()
                .map(guestBindingDO -> modelMapper.map(guestBindingDO, GuestWithPreviewPhoto.class))
                .toList();
    }

    /**
     * Every query is limited to bindings of type NORMAL. Each filter value that is present adds
     * one more predicate, and they are all joined with AND.
     */
    private Specification<GuestBindingDO> getSpecification(GuestBindingFilter filter) {
        List<Specification<GuestBindingDO>> specifications = new ArrayList<>();
        specifications.add((Specification<GuestBindingDO> & Serializable) (root, cq, cb) ->
                cb.equal(root.get(GuestBindingDO_.type), GuestBindingType.NORMAL));

        // The lambda turns the id list into an SQL IN predicate; InFilter decides whether an
        // absent or empty list adds that predicate.
        InFilter.from(filter.ids()).noneFromEmpty(specifications::add, ids -> (Specification<GuestBindingDO> & Serializable) (root, cq, cb) -> {
            CriteriaBuilder.In<Long> in = cb.in(root.get(GuestBindingDO_.id));
            ids.forEach(in::value);
            return in;
        });
        InFilter.from(filter.guestCardIds()).noneFromEmpty(specifications::add, ids -> (Specification<GuestBindingDO> & Serializable) (root, cq, cb) -> {
            // An inner join, so when card ids are given, bindings without a guest card cannot
            // match.
            Join<GuestBindingDO, GuestCardDO> join = root.join(GuestBindingDO_.guestCardDO, JoinType.INNER);
            CriteriaBuilder.In<Long> in = cb.in(join.get(GuestCardDO_.id));
            ids.forEach(in::value);
            return in;
        });
        InFilter.from(filter.applicationIds()).noneFromEmpty(specifications::add, ids -> (Specification<GuestBindingDO> & Serializable) (root, cq, cb) -> {
            CriteriaBuilder.In<Long> in = cb.in(root.get(GuestBindingDO_.applicationId));
            ids.forEach(in::value);
            return in;
        });

        // Case-insensitive prefix match: a filter of "Ann" lowers to "ann%" and matches a stored
        // name "ANNA".
        Optional.ofNullable(filter.name())
                .ifPresent(name -> specifications.add((Specification<GuestBindingDO> & Serializable) (root, cq, cb) ->
                        cb.like(cb.lower(root.get(GuestBindingDO_.name)), name.toLowerCase() + "%")));

        // Same prefix rule as for the name, applied to the lp number column.
        Optional.ofNullable(filter.lpNumber())
                .ifPresent(lpNumber -> specifications.add((Specification<GuestBindingDO> & Serializable) (root, cq, cb) ->
                        cb.like(cb.lower(root.get(GuestBindingDO_.lpnumber)), lpNumber.toLowerCase() + "%")));

        // Start and expiration bounds are checked on the linked guest card, not on the binding.
        // Each bound is optional and is compared with the operation given for it in the filter.
        Optional.ofNullable(filter.dateFilter())
                .ifPresent(dateFilter -> {
                    Optional.ofNullable(dateFilter.startTime())
                            .map(startDate -> DateTimeSpecificationUtils.createDateSpec(
                                    GuestCardDO_.startTime, dateFilter.startTimeOperation(), startDate, GuestBindingDO_.guestCardDO))
                            .ifPresent(specifications::add);

                    Optional.ofNullable(dateFilter.expirationTime())
                            .map(expirationDate -> DateTimeSpecificationUtils.createDateSpec(
                                    GuestCardDO_.expTime, dateFilter.expirationTimeOperation(), expirationDate, GuestBindingDO_.guestCardDO))
                            .ifPresent(specifications::add);
                });
        // Specification.where(null) places no restriction, so the reduce yields the AND of all
        // collected predicates; the list is never empty because of the type predicate.
        return specifications.stream().reduce(Specification.where(null), Specification::and);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public List<Guest> create(List<NewGuest> bindings, boolean replace) throws ValidationException {
        // When the system parameter says guests need an application, direct creation is refused
        // for the whole list before any validation runs.
        if (paramIRepository.ifGuestRequireApplication()) {
            throw new ValidationException(ErrorMessage.GUEST_REQUIRE_APPLICATION.apply());
        }
        // Required fields are checked before default dates are filled in, so missing dates are not
        // reported here.
        guestBindingValidator.validateRequiredFields(bindings);

        // Added with plusMinutes below, so this value is read as minutes.
        long guestExpirationTime = paramIRepository.getDefaultGuestExpirationTime();

        // map function to fill missed dates with default values
        bindings = bindings.stream()
                .map(gb -> {
                    LocalDateTime startDate = gb.getStartTime();
                    LocalDateTime expirationDate = gb.getExpirationTime();
                    // A binding that already has both dates is kept as it is; otherwise the
                    // binding is replaced by the result of withDates. For example, with a default
                    // of 60, a start of 10:00 and no expiration give 10:00 to 11:00, and no start
                    // at all gives now to now plus 60 minutes.
                    if (startDate != null && expirationDate != null) {
                        return gb;
                    }
                    if (startDate == null) {
                        startDate = LocalDateTime.now();
                    }
                    if (expirationDate == null) {
                        expirationDate = startDate.plusMinutes(guestExpirationTime);
                    }
                    return gb.withDates(startDate, expirationDate);
                })
                .collect(Collectors.toList());

        // Bindings the repository returns for the requested card ids. The validator compares them
        // with the new bindings together with the replace flag.
        List<GuestBindingDO> existBindings = guestBindingRepository.getByCardIds(
                bindings.stream().map(NewGuest::getGuestCardId).collect(Collectors.toSet())
        );

        guestBindingValidator.validateCreate(bindings, existBindings, replace);

        // With replace, each existing binding on those cards is ended at the current time and
        // saved before the new bindings are inserted.
        if (replace && !existBindings.isEmpty()) {
            existBindings.forEach(guestBindingDO -> guestBindingDO.setEndTime(LocalDateTime.now()));
            guestBindingRepository.saveAll(existBindings);
        }

        List<GuestBindingWithInfo> guestBindingsWithInfo = new ArrayList<>();
        // Each request becomes a new NORMAL binding. Its start time is stored as the created time,
        // and the guest fields are copied one to one.
        for (NewGuest binding : bindings) {
            GuestInfo guest = binding.getGuestInfo();
            GuestBindingDO guestBindingDO = new GuestBindingDO();
            guestBindingDO.setCardId(binding.getGuestCardId());
            guestBindingDO.setType(GuestBindingType.NORMAL);
            guestBindingDO.setDestinationEmployeeId(guest.hostEmployeeId());
            guestBindingDO.setCreatedTime(binding.getStartTime());
            guestBindingDO.setExpirationTime(binding.getExpirationTime());
            guestBindingDO.setDocType(guest.docType());
            guestBindingDO.setDocSeries(guest.docSeries());
            guestBindingDO.setDocNumber(guest.docNumber());
            guestBindingDO.setWhoIssued(guest.whoIssued());
            guestBindingDO.setWhenIssued(guest.issuedDate());
            guestBindingDO.setName(guest.name());
            guestBindingDO.setBirthDate(guest.birthDate());
            guestBindingDO.setAddress(guest.address());
            guestBindingDO.setLpnumber(guest.lpNumber());
            guestBindingDO.setDescription(binding.getDescription());
            guestBindingDO.setEmail(guest.email());
            // The record keeps the photo and the raw custom fields next to the entity, because
            // they are handled only after the entity has an id.
            guestBindingsWithInfo.add(new GuestBindingWithInfo(
                    binding.getStartTime(), binding.getGuestInfo().photo(), guestBindingDO, binding.getCustomFields()
            ));
        }
        List<GuestBindingDO> guestBindingsToUpdate = guestBindingsWithInfo.stream().map(GuestBindingWithInfo::guestBindingDO).toList();
        guestBindingRepository.saveAll(guestBindingsToUpdate);
        guestBindingsToUpdate.forEach(entityManager::refresh); // it's necessary to get actual guestCardDO with keys

        // Copies each binding's start and expiration onto its guest card and every key of that
        // card. If two new bindings share a card, the binding mapped last leaves its dates on it.
        Set<GuestCardDO> guestCardsToUpdate = guestBindingsWithInfo.stream()
                .map(guestBindings -> {
                    GuestCardDO guestCard = guestBindings.guestBindingDO.getGuestCardDO();
                    LocalDateTime startDate = guestBindings.startDate;
                    LocalDateTime expDate = guestBindings.guestBindingDO.getExpirationTime();
                    guestCard.setStartTime(startDate);
                    guestCard.setExpTime(expDate);
                    guestCard.getKeys().forEach(keysDO -> {
                        keysDO.setStartTime(startDate);
                        keysDO.setExpTime(expDate);
                    });
                    return guestCard;
                }).collect(Collectors.toSet());
        guestCardRepository.saveAll(guestCardsToUpdate);
        // Devices are assigned by card id only after the card dates have been saved.
        guestCardRepository.assignAllDevicesToCards(guestCardsToUpdate.stream().map(GuestCardDO::getId).collect(Collectors.toSet()));
        // Binding ids exist at this point because saveAll ran above; only bindings with a non-null
        // photo enter the id-to-photo map.
        photoProcessor.process(guestBindingsWithInfo.stream()
                .filter(guestBindingWithInfo -> guestBindingWithInfo.photo != null)
                .collect(Collectors.toMap(guestBindingWithInfo -> guestBindingWithInfo.guestBindingDO().getId(), GuestBindingWithInfo::photo))
        );
        // Custom fields are converted and created per binding, with an empty set as the second
        // deserialize argument.
        for (GuestBindingWithInfo guestBindingWithInfo : guestBindingsWithInfo) {
            JsonNode customFieldsNode = objectMapper.valueToTree(guestBindingWithInfo.customFields);
            Map<String, CustomFieldValue> customFields = CustomFieldUtils.deserialize(customFieldsNode, Set.of());
            customFieldValueService.createCustomFields(guestBindingWithInfo.guestBindingDO, customFields);
        }
        List<GuestBindingDO> guestBindingsDO = guestBindingsWithInfo.stream().map(GuestBindingWithInfo::guestBindingDO).toList();
        // Unlike getAll, create always attaches preview photos to its result.
        guestBindingPhotoManager.fillWithPreview(guestBindingsDO);
        return guestBindingsDO.stream()
                .map(binding -> modelMapper.map(binding, Guest.class))
                .toList();
    }


    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public void remove(List<Long> guestBindingIds) throws ValidationException {
        // findAllById leaves out unknown ids. validateDelete receives the found ids and the
        // requested ids so that it can compare them.
        List<GuestBindingDO> existGuestBindings = guestBindingRepository.findAllById(guestBindingIds);
        // loads the guest cards of the bindings into the persistence context; the result is not used directly
        guestBindingRepository.getAllWithGuestCardDOs(new HashSet<>(guestBindingIds));
        guestBindingValidator.validateDelete(existGuestBindings.stream().map(GuestBindingDO::getId).collect(Collectors.toSet()), guestBindingIds);

        boolean isSyncRequired = false;
        // Each binding is ended now. A card that still has access rules has them cleared, and that
        // marks that a sync event is needed.
        for (GuestBindingDO guestBindingDO : existGuestBindings) {
            guestBindingDO.setEndTime(LocalDateTime.now());
            if (!guestBindingDO.getGuestCardDO().getAccessRules().isEmpty()) {
                guestBindingDO.getGuestCardDO().getAccessRules().clear();
                isSyncRequired = true;
            }
        }
        guestBindingRepository.saveAll(existGuestBindings);

        // Runs after the bindings are saved. Its result is merged with the access-rule flag so
        // that at most one PersonalUpdatedEvent is published.
        boolean qrGuestCardsFired = fireQrGuestCardsOnGuestRemove(existGuestBindings);

        if (isSyncRequired || qrGuestCardsFired) {
            eventPublisher.publishEvent(new PersonalUpdatedEvent());
        }
    }

    /**
     * Collects the distinct ids of QR cards behind the removed bindings, skipping bindings without
     * a card. Devices are unassigned from all of them in one call, and then each card is loaded
     * with its keys, marked fired, saved and stripped of its custom fields. Returns true only if
     * at least one card was actually loaded and fired.
     */
    private boolean fireQrGuestCardsOnGuestRemove(Collection<GuestBindingDO> removedBindings) {
        Set<Long> qrCardIds = removedBindings.stream()
                .map(GuestBindingDO::getGuestCardDO)
                .filter(Objects::nonNull)
                .filter(gc -> gc.getCardType() == GuestCardType.QR)
                .map(GuestCardDO::getId)
                .collect(Collectors.toSet());
        if (qrCardIds.isEmpty()) {
            return false;
        }
        guestCardRepository.unassignAllDevicesFromCards(qrCardIds);
        boolean anyFired = false;
        for (Long cardId : qrCardIds) {
            // Loads one card id per call, so each card is fired and saved on its own.
            for (GuestCardDO guestCard : guestCardRepository.getAllWithKeys(Set.of(cardId))) {
                applyGuestCardFiredOnDelete(guestCard);
                guestCardRepository.save(guestCard);
                customFieldValueService.deleteCustomFields(guestCard);
                anyFired = true;
            }
        }
        return anyFired;
    }

    /**
     * Fired time and expiration get the same instant, so the card expires at the moment it is
     * fired.
     */
    private static void applyGuestCardFiredOnDelete(GuestCardDO guestCard) {
        LocalDateTime now = LocalDateTime.now();
        guestCard.setStatus(EntityStatus.FIRED);
        guestCard.setFiredTime(now);
        guestCard.setExpTime(now);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public List<Guest> update(List<UpdateGuest> bindings) throws ServiceException {
        // Entities keyed by id. The validator receives the request together with this map, so it
        // can check the ids that were requested against the ones found.
        Map<Long, GuestBindingDO> existBindings = guestBindingRepository.findAllById(bindings.stream()
                        .map(UpdateGuest::getId)
                        .collect(Collectors.toSet()))
                .stream()
                .collect(Collectors.toMap(GuestBindingDO::getId, Function.identity()));
        guestBindingValidator.validateUpdate(bindings, existBindings);

        // Keyed by binding id, so a request that repeats an id keeps only its last entry.
        Map<Long, Tuple2<UpdateGuest, GuestBindingDO>> guestBindingsMap = new HashMap<>();
        HashMap<Long, String> guestWithPhotoToUpdate = new HashMap<>();
        for (UpdateGuest binding : bindings) {
            // The validator is expected to have rejected ids that were not found, since get
            // returns null for them and the setters below would then fail.
            GuestBindingDO existGuestBinding = existBindings.get(binding.getId());

            // Only non-null fields overwrite stored values, so an update can change a field but
            // never clear it to null. A photo is collected for the photo processor instead of
            // being set on the entity.
            Optional.ofNullable(binding.getGuestInfo()).ifPresent(guest -> {
                Optional.ofNullable(guest.hostEmployeeId()).ifPresent(existGuestBinding::setDestinationEmployeeId);
                Optional.ofNullable(guest.docType()).ifPresent(existGuestBinding::setDocType);
                Optional.ofNullable(guest.docSeries()).ifPresent(existGuestBinding::setDocSeries);
                Optional.ofNullable(guest.docNumber()).ifPresent(existGuestBinding::setDocNumber);
                Optional.ofNullable(guest.whoIssued()).ifPresent(existGuestBinding::setWhoIssued);
                Optional.ofNullable(guest.issuedDate()).ifPresent(existGuestBinding::setWhenIssued);
                Optional.ofNullable(guest.name()).ifPresent(existGuestBinding::setName);
                Optional.ofNullable(guest.birthDate()).ifPresent(existGuestBinding::setBirthDate);
                Optional.ofNullable(guest.address()).ifPresent(existGuestBinding::setAddress);
                Optional.ofNullable(guest.lpNumber()).ifPresent(existGuestBinding::setLpnumber);
                Optional.ofNullable(guest.email()).ifPresent(existGuestBinding::setEmail);
                Optional.ofNullable(guest.photo()).ifPresent(photo -> guestWithPhotoToUpdate.put(binding.getId(), photo));
            });
            Optional.ofNullable(binding.getExpirationTime()).ifPresent(existGuestBinding::setExpirationTime);
            // The new start time goes into the created time, which is the same mapping create
            // uses.
            Optional.ofNullable(binding.getStartTime()).ifPresent(existGuestBinding::setCreatedTime);
            Optional.ofNullable(binding.getDescription()).ifPresent(existGuestBinding::setDescription);

            guestBindingsMap.put(binding.getId(), new Tuple2<>(binding, existGuestBinding));
        }
        List<GuestBindingDO> guestBindingsToUpdate = guestBindingsMap.values().stream()
                .map(Tuple2::_2)
                .toList();
        guestBindingRepository.saveAll(guestBindingsToUpdate);

        ArrayList<GuestCardDO> guestCardsToUpdate = new ArrayList<>();
        // Runs after the bindings are saved and receives only the ids whose request carried a
        // photo.
        photoProcessor.process(guestWithPhotoToUpdate);

        for (Tuple2<UpdateGuest, GuestBindingDO> bindingsPair : guestBindingsMap.values()) {
            UpdateGuest guestBinding = bindingsPair._1;
            GuestBindingDO guestBindingDO = bindingsPair._2;
            GuestCardDO guestCard = guestBindingDO.getGuestCardDO();

            // The card and its keys are changed and saved only when the request gives a start or
            // an expiration time. Each of the two dates is copied on its own.
            boolean guestCardUpdateRequire = false;
            if (guestBinding.getStartTime() != null) {
                LocalDateTime startDate = guestBinding.getStartTime();
                guestCard.setStartTime(startDate);
                guestCard.getKeys().forEach(keysDO -> keysDO.setStartTime(startDate));
                guestCardUpdateRequire = true;
            }
            if (guestBinding.getExpirationTime() != null) {
                LocalDateTime expirationDate = guestBinding.getExpirationTime();
                guestCard.setExpTime(expirationDate);
                guestCard.getKeys().forEach(keysDO -> keysDO.setExpTime(expirationDate));
                guestCardUpdateRequire = true;
            }
            if (guestCardUpdateRequire) {
                guestCardsToUpdate.add(guestCard);
            }
            // Custom fields are updated for every binding in the request, whether or not its dates
            // or guest data changed.
            JsonNode customFieldsNode = objectMapper.valueToTree(bindingsPair._1.getCustomFields());
            Map<String, CustomFieldValue> customFields = CustomFieldUtils.deserialize(customFieldsNode, Set.of());
            customFieldValueService.updateCustomFields(guestBindingDO, customFields);
        }
        guestCardRepository.saveAll(guestCardsToUpdate);
        // Previews and the returned guests follow the map's value order, not the order of the
        // request.
        guestBindingPhotoManager.fillWithPreview(guestBindingsToUpdate);
        return guestBindingsToUpdate.stream()
                .map(guestBindingDO -> modelMapper.map(guestBindingDO, Guest.class))
                .toList();
    }

    public GuestBindingServiceAcsImpl(GuestBindingRepository guestBindingRepository, ParamIRepository paramIRepository,
                                      GuestCardRepository guestCardRepository, GuestBindingValidator guestBindingValidator,
                                      GuestBindingPhotoProcessor photoProcessor, CustomFieldValueService customFieldValueService,
                                      GuestBindingPhotoManager guestBindingPhotoManager, EventPublisher eventPublisher,
                                      ModelMapper modelMapper, ObjectMapper objectMapper) {
        this.guestBindingRepository = guestBindingRepository;
        this.paramIRepository = paramIRepository;
        this.guestCardRepository = guestCardRepository;
        this.guestBindingValidator = guestBindingValidator;
        this.photoProcessor = photoProcessor;
        this.customFieldValueService = customFieldValueService;
        this.guestBindingPhotoManager = guestBindingPhotoManager;
        this.eventPublisher = eventPublisher;
        this.modelMapper = modelMapper;
        this.objectMapper = objectMapper;
    }

    /**
     * Values of one created binding that are used after saving: the start date for the card and
     * its keys, the photo, and the raw custom fields.
     */
    private record GuestBindingWithInfo(
            LocalDateTime startDate, String photo, GuestBindingDO guestBindingDO, Map<String, JsonNode> customFields
    ) {
    }
}
