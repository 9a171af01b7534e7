/*
 * Keeps the ACL restrictions cache in step with the restrictions the service reads for each
 * operator. getHandler routes matching events from the injected queue subscription to process.
 * process takes an optional operator id from the event body and gets a map from operator id to
 * restriction set, either for that one operator or, with an empty list, for all of them. refresh
 * then writes each entry to the cache as a pair of disabled and enabled sets.
 */
package com.dralevel.proxy.impl.acs.broker.event;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.EventMessage;
import com.dralevel.proxy.impl.acs.enums.AclRestriction;
import com.dralevel.proxy.impl.acs.service.AclRestrictionService;
import com.dralevel.proxy.impl.acs.service.cache.AclRestrictionsCache;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the ACL restrictions cache up to date: when an operator is changed ({@code sphinxd.operators.update}
 * with the operator's {@code id}), its restrictions are read again and the cache is set to them. An event
 * without an id refreshes the restrictions of all operators.
 */
public class AclRestrictionsCacheUpdater implements UnifiedMessageHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(AclRestrictionsCacheUpdater.class);

    private static final String OPERATORS_UPDATE_TYPE = "sphinxd.operators.update";

    private final AclRestrictionsCache aclRestrictionsCache;
    private final AclRestrictionService aclRestrictionService;
    private final QueueSubscription queueSubscription;

    public AclRestrictionsCacheUpdater(final AclRestrictionsCache aclRestrictionsCache,
                                       final AclRestrictionService aclRestrictionService,
                                       final QueueSubscription queueSubscription) {
        this.aclRestrictionsCache = aclRestrictionsCache;
        this.aclRestrictionService = aclRestrictionService;
        this.queueSubscription = queueSubscription;
    }

    @Override
    public UnifiedHandler getHandler() {
        // The type filter compares ignoring case, so any casing of OPERATORS_UPDATE_TYPE reaches
        // process.
        return UnifiedHandler
                .builder()
                .addEventHandler(EventMessage.class, this::process,
                                 type -> OPERATORS_UPDATE_TYPE.equalsIgnoreCase(type))
                .addEventQueueSubscription(queueSubscription)
                .build();
    }

    private void process(final MessageBrokerSender brokerSender, final EventMessage message) {
        LOGGER.debug("Operators update event: {}", message);
        // Gives empty when the body is null, has no "id" field (get returns null) or holds JSON
        // null. Jackson's asLong yields 0 for text that isn't a number, so such an id is looked up
        // as operator 0.
        final Optional<Long> operatorId = Optional.ofNullable(message.getBody())
                .map(body -> body.get("id"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asLong);

        // Without an id the service is called with an empty list, and the keys of the returned map
        // decide which operators are refreshed.
        final Map<Long, Set<AclRestriction>> restrictions = operatorId
                .map(id -> Map.of(id, aclRestrictionService.getAll(id)))
                .orElseGet(() -> aclRestrictionService.getAll(List.of()));

        restrictions.forEach(this::refresh);
    }

    private void refresh(final Long operatorId, final Set<AclRestriction> restrictions) {
        // EnumSet.copyOf throws on an empty collection that isn't itself an EnumSet, so the empty
        // case is handled apart.
        final Set<AclRestriction> enabled = restrictions.isEmpty()
                ? Collections.emptySet()
                : EnumSet.copyOf(restrictions);
        // The disabled set is the complement of the enabled one. For example, if the enabled set
        // holds one value, the disabled set holds every other constant, so the two calls together
        // cover every AclRestriction value.
        final EnumSet<AclRestriction> disabled = EnumSet.allOf(AclRestriction.class);
        disabled.removeAll(enabled);
        aclRestrictionsCache.disableRestrictions(operatorId, disabled);
        aclRestrictionsCache.enableRestrictions(operatorId, enabled);
        LOGGER.debug("ACL restrictions of operator {}: {}", operatorId, enabled);
    }
}
