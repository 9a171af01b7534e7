/*
 * Lists guest-to-access-rule bindings through a JPA Specification query, and adds or removes
 * access rules on guest bindings and on their guest cards. Assign and unassign take the same path.
 * They group the requested pairs by guest id, load the guest bindings and their cards, and load
 * the requested rules, keeping only levels 1 to 4. They then validate, change the rule collections
 * of both the binding and the card, save both, publish a PersonalUpdatedEvent, and log once for
 * each card whose rules really changed. The two writes run in transactions on the main transaction
 * manager, and the read runs read-only.
 */
package com.dralevel.proxy.impl.acs.service.bindings;

import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.impl.acs.enums.AccessRuleStatus;
import com.dralevel.proxy.impl.acs.enums.AccessRuleType;
import com.dralevel.proxy.impl.acs.enums.UserLogMessage;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO_;
import com.dralevel.proxy.impl.acs.model.entity.GuestBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestBindingDO_;
import com.dralevel.proxy.impl.acs.model.entity.GuestRuleBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestRuleBindingDO_;
import com.dralevel.proxy.impl.acs.model.entity.GuestRuleBindingId;
import com.dralevel.proxy.impl.acs.model.entity.GuestRuleBindingId_;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessRuleRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.GuestBindingRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.GuestCardRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.GuestRuleBindingRepository;
import com.dralevel.proxy.impl.acs.service.UserLogService;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.impl.acs.service.filter.InFilter;
import com.dralevel.proxy.impl.acs.validator.guestcard.binding.GuestBindingAccessRuleValidator;
import com.dralevel.proxy.service.bindings.GuestAccessRuleBindingService;
import com.dralevel.proxy.service.dto.bindings.GuestAccessRuleBinding;
import com.dralevel.proxy.service.dto.event.sync.PersonalUpdatedEvent;

import io.vavr.Tuple;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Path;

import org.modelmapper.ModelMapper;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GuestAccessRuleBindingServiceAcsImpl implements GuestAccessRuleBindingService {

    private final GuestRuleBindingRepository guestRuleBindingRepository;

    private final GuestBindingRepository guestBindingRepository;

    private final GuestCardRepository guestCardRepository;

    private final AccessRuleRepository accessRuleRepository;

    private final GuestBindingAccessRuleValidator accessRuleValidator;

    private final UserLogService userLogService;

    private final EventPublisher eventPublisher;

    private final ModelMapper modelMapper;

    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public List<GuestAccessRuleBinding> getAccessRuleBindings(
            Set<Long> guestBindingIds,
            Set<Long> accessRuleIds,
            Integer limit,
            Integer offset
    ) {
        // Paging is by raw limit and offset rather than by page number, and it is applied after
        // all the filters below.
        var pageable = new OffsetBasedPageRequest(limit, offset);
        return guestRuleBindingRepository
                .findAll(getSpecification(guestBindingIds, accessRuleIds), pageable)
                .getContent()
                .stream()
                .map(ruleBindingDO -> modelMapper.map(ruleBindingDO, GuestAccessRuleBinding.class))
                .toList();
    }

    /**
     * Builds an AND of conditions. The guest-visibility and open-binding conditions are always
     * present, and the two id filters are handed to InFilter.noneFromEmpty, which decides from
     * each set whether a filter is added through specifications::add.
     */
    private Specification<GuestRuleBindingDO> getSpecification(Set<Long> guestBindingIds, Set<Long> accessRuleIds) {
        List<Specification<GuestRuleBindingDO>> specifications = new ArrayList<>();

        // The inner join also drops bindings whose rule row is missing. Only NORMAL rules marked
        // accessible for guests, with status AVAILABLE and no deletedTime, are kept. The
        // intersection cast makes the lambda Serializable.
        specifications.add((Specification<GuestRuleBindingDO> & Serializable) (root, cq, cb) -> {
            Join<GuestRuleBindingDO, AccessRuleDO> join = root.join(GuestRuleBindingDO_.accessRuleDO, JoinType.INNER);
            return cb.and(
                    cb.equal(join.get(AccessRuleDO_.type), AccessRuleType.NORMAL),
                    cb.isTrue(join.get(AccessRuleDO_.accessibleForGuests)),
                    cb.equal(join.get(AccessRuleDO_.status), AccessRuleStatus.AVAILABLE),
                    cb.isNull(join.get(AccessRuleDO_.deletedTime))
            );
        });

        // A guest binding counts as active only while its endTime is null, so ended guests drop
        // out of the result.
        specifications.add((Specification<GuestRuleBindingDO> & Serializable) (root, cq, cb) -> {
            Join<GuestRuleBindingDO, GuestBindingDO> join = root.join(GuestRuleBindingDO_.guestBindingDO, JoinType.INNER);
            return cb.isNull(join.get(GuestBindingDO_.endTime));
        });

        InFilter.from(accessRuleIds)
                .noneFromEmpty(specifications::add, ids -> (Specification<GuestRuleBindingDO> & Serializable) (root, cq, cb) -> {
                    // Filters on the rule part of the composite key, so no join to the rule table
                    // is needed for this condition.
                    Path<GuestRuleBindingId> idPath = root.get(GuestRuleBindingDO_.guestRuleBindingId);
                    CriteriaBuilder.In<Long> in = cb.in(idPath.get(GuestRuleBindingId_.ruleId));
                    ids.forEach(in::value);
                    return in;
                });

        InFilter.from(guestBindingIds)
                .noneFromEmpty(specifications::add, ids -> (Specification<GuestRuleBindingDO> & Serializable) (root, cq, cb) -> {
                    Path<GuestRuleBindingId> idPath = root.get(GuestRuleBindingDO_.guestRuleBindingId);
                    // Same IN filter, but on the guest part of the composite key, with the field
                    // name used as it stands.
                    CriteriaBuilder.In<Long> in = cb.in(idPath.get(GuestRuleBindingId_.guestBidingId));
                    ids.forEach(in::value);
                    return in;
                });

        // Specification.where(null) is Spring Data's empty specification, so it is a neutral
        // starting point for the AND. For example, with only accessRuleIds given, this yields the
        // rule conditions AND the open-binding condition AND ruleId IN (...).
        return specifications
                .stream()
                .reduce(
                        Specification.where(null),
                        Specification::and
                );
    }

    @Transactional(transactionManager = "mainTransactionManager")
    @Override
    public void assignAccessRules(List<GuestAccessRuleBinding> ruleBindings) throws ValidationException {
        // Maps guest id to the set of rule ids; repeated pairs collapse into one.
        var accessRuleIdsByGuest = groupByGuest(ruleBindings);

        List<GuestBindingDO> guestBindings = guestBindingRepository.getWithAccessRules(accessRuleIdsByGuest.keySet());
        Set<Long> guestCardIds = guestBindings.stream()
                .map(GuestBindingDO::getCardId)
                .collect(Collectors.toSet());
        // The returned list is not kept. Within this transaction JPA hands back the same managed
        // card instances from later queries, so whatever this query fetched stays attached to the
        // cards used below.
        guestCardRepository.getWithAccessRules(guestCardIds);
        // Keys each card by the id of the first binding in its bindings list, and the loop below
        // looks cards up by guest binding id, so that first binding must be this guest's binding.
        // get(0) throws on a card with no bindings, and toMap throws IllegalStateException if two
        // cards share that key.
        var guestCardByGuest = guestCardRepository.getAllWithBindings(guestCardIds, Sort.unsorted())
                .stream()
                .collect(Collectors.toMap(guestCard -> guestCard.getBindings().get(0).getId(), Function.identity()));

        var accessRuleIds = accessRuleIdsByGuest.values().stream().flatMap(Set::stream).collect(Collectors.toSet());
        // Rules that are not found, or whose level is outside 1 to 4, are dropped here without an
        // error. For example, a request for rules {5, 7}, where rule 7 has level 6, leaves only
        // rule 5 for the validator and the loop.
        var accessRules = accessRuleRepository.findAllById(accessRuleIds)
                .stream()
                .filter(rule -> Set.of(1, 2, 3, 4).contains(rule.getLevel()))
                .collect(Collectors.toMap(AccessRuleDO::getId, Function.identity()));
        // Validation runs before any collection is changed, so a ValidationException leaves
        // bindings and cards untouched, and the transaction rolls back.
        accessRuleValidator.validateAssign(
                ruleBindings,
                guestBindings.stream().map(GuestBindingDO::getId).collect(Collectors.toSet()),
                new ArrayList<>(accessRules.values())
        );

        // Card id to guest name, filled only for cards whose rule set actually grew; this drives
        // the user log.
        var guestWithCardUpdated = new HashMap<Long, String>();
        guestBindings.forEach(guestBinding -> {
            var ruleIdsToAssign = accessRuleIdsByGuest.get(guestBinding.getId());
            var accessRulesToAssign = accessRules.entrySet()
                    .stream()
                    .filter(entryRule -> ruleIdsToAssign.contains(entryRule.getKey()))
                    .map(Map.Entry::getValue)
                    .toList();

            var guestCard = guestCardByGuest.get(guestBinding.getId());
            // addAll returns true only if the card's collection changed, so re-assigning rules the
            // card already has logs nothing. The binding's own collection is updated whether or
            // not that happened.
            if (guestCard.getAccessRules().addAll(accessRulesToAssign)) {
                guestWithCardUpdated.put(guestCard.getId(), guestBinding.getName());
            }
            guestBinding.getAccessRules().addAll(accessRulesToAssign);
        });

        // Both sides are saved, because the card's and the binding's rule collections are changed
        // separately.
        guestBindingRepository.saveAll(guestBindings);
        guestCardRepository.saveAll(guestCardByGuest.values());

        // Published once per call, even when no collection changed.
        eventPublisher.publishEvent(new PersonalUpdatedEvent());

        // One log entry per changed card, keyed by card id, with the GUEST_UPDATE_RULE message
        // built from the guest's name.
        var userLogs = guestWithCardUpdated
                .entrySet().stream()
                .map(entry -> Tuple.<Long, List<LocalizationMessage>>of(
                        entry.getKey(),
                        List.of(UserLogMessage.GUEST_UPDATE_RULE.apply(entry.getValue())))
                )
                .toList();
        userLogService.log(userLogs);
    }

    @Transactional(transactionManager = "mainTransactionManager")
    @Override
    public void unassignAccessRules(List<GuestAccessRuleBinding> ruleBindings) throws ValidationException {
        var accessRuleIdsByGuest = groupByGuest(ruleBindings);

        List<GuestBindingDO> guestBindings = guestBindingRepository.getWithAccessRules(accessRuleIdsByGuest.keySet());
        Set<Long> guestCardIds = guestBindings.stream()
                .map(GuestBindingDO::getCardId)
                .collect(Collectors.toSet());
        guestCardRepository.getWithAccessRules(guestCardIds);
        var guestCardByGuest = guestCardRepository.getAllWithBindings(guestCardIds, Sort.unsorted())
                .stream()
                .collect(Collectors.toMap(guestCard -> guestCard.getBindings().get(0).getId(), Function.identity()));

        var accessRuleIds = accessRuleIdsByGuest.values().stream().flatMap(Set::stream).collect(Collectors.toSet());
        var accessRules = accessRuleRepository.findAllById(accessRuleIds)
                .stream()
                .filter(rule -> Set.of(1, 2, 3, 4).contains(rule.getLevel()))
                .collect(Collectors.toMap(AccessRuleDO::getId, Function.identity()));
        // Unlike assign, the validator receives the requested ids and the loaded bindings rather
        // than the filtered rules. Rules dropped by the level filter above are validated here, but
        // are simply not removed below.
        accessRuleValidator.validateUnAssign(accessRuleIdsByGuest, guestBindings);

        var guestWithCardUpdated = new HashMap<Long, String>();
        guestBindings.forEach(guestBinding -> {
            var ruleIdsToUnAssign = accessRuleIdsByGuest.get(guestBinding.getId());
            // Collected to a Set for the removeAll calls below.
            var accessRulesToUnAssign = accessRules.entrySet()
                    .stream()
                    .filter(entryRule -> ruleIdsToUnAssign.contains(entryRule.getKey()))
                    .map(Map.Entry::getValue)
                    .collect(Collectors.toSet());
            var guestBindingAccessRules = guestBinding.getAccessRules();

            var guestCard = guestCardByGuest.get(guestBinding.getId());
            // removeAll returns true only if at least one rule was on the card, so unassigning
            // rules the card lacks logs nothing.
            if (guestCard.getAccessRules().removeAll(accessRulesToUnAssign)) {
                guestWithCardUpdated.put(guestCard.getId(), guestBinding.getName());
            }
            guestBindingAccessRules.removeAll(accessRulesToUnAssign);
        });

        guestBindingRepository.saveAll(guestBindings);
        guestCardRepository.saveAll(guestCardByGuest.values());

        eventPublisher.publishEvent(new PersonalUpdatedEvent());

        var userLogs = guestWithCardUpdated
                .entrySet().stream()
                .map(entry -> Tuple.<Long, List<LocalizationMessage>>of(
                        entry.getKey(),
                        List.of(UserLogMessage.GUEST_UPDATE_RULE.apply(entry.getValue())))
                )
                .toList();
        userLogService.log(userLogs);
    }

    /**
     * Example: pairs (g1,r1), (g1,r2), (g2,r1), (g1,r1) give {g1={r1,r2}, g2={r1}}.
     */
    private Map<Long, Set<Long>> groupByGuest(List<GuestAccessRuleBinding> bindings) {
        return bindings.stream()
                .collect(Collectors.groupingBy(GuestAccessRuleBinding::guestId,
                        Collectors.mapping(GuestAccessRuleBinding::accessRuleId, Collectors.toSet())));
    }

    public GuestAccessRuleBindingServiceAcsImpl(
            GuestRuleBindingRepository guestRuleBindingRepository,
            GuestBindingRepository guestBindingRepository,
            GuestCardRepository guestCardRepository,
            AccessRuleRepository accessRuleRepository,
            GuestBindingAccessRuleValidator accessRuleValidator,
            UserLogService userLogService,
            EventPublisher eventPublisher,
            ModelMapper modelMapper
    ) {
        this.guestRuleBindingRepository = guestRuleBindingRepository;
        this.guestBindingRepository = guestBindingRepository;
        this.guestCardRepository = guestCardRepository;
        this.accessRuleRepository = accessRuleRepository;
        this.accessRuleValidator = accessRuleValidator;
        this.userLogService = userLogService;
        this.eventPublisher = eventPublisher;
        this.modelMapper = modelMapper;
    }
}
