/*
 * Applies custom-field value changes received from the broker to every local owner they resolve
 * to. getHandler subscribes to the updates queue under one routing key. It routes UpdateMessages
 * whose type matches CustomFieldValue to process, inside a transaction. process maps the message
 * entity into a Payload and looks up the owners for its id and entity kind. It then deletes or
 * writes custom fields on each owner, depending on the action type. Messages whose owners cannot
 * be resolved are dropped with a debug log.
 */
package com.dralevel.proxy.impl.acs.broker.update;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.UpdateMessage;
import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.custom.fields.utils.CustomFieldUtils;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.proxy.configuration.ServiceProperties;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldsOwner;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldsOwnerResolverFacade;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

@Component
public class CustomFieldValueUpdateHandler implements UnifiedMessageHandler {
    private static final Logger log = LoggerFactory.getLogger(CustomFieldValueUpdateHandler.class);

    /**
     * Only messages published with this exact routing key reach the subscription built in
     * getHandler.
     */
    private static final String ROUTING_KEY = "entity.custom.field.value";

    private final CustomFieldValueService customFieldValueService;
    private final CustomFieldsOwnerResolverFacade customFieldsOwnerResolverFacade;
    private final TransactionTemplate transactionTemplate;

    public CustomFieldValueUpdateHandler(CustomFieldValueService customFieldValueService,
                                         CustomFieldsOwnerResolverFacade customFieldsOwnerResolverFacade,
                                         PlatformTransactionManager transactionManager) {
        this.customFieldValueService = customFieldValueService;
        this.customFieldsOwnerResolverFacade = customFieldsOwnerResolverFacade;
        // Built from the injected manager so that each message runs in its own transaction through
        // executeWithoutResult.
        this.transactionTemplate = new TransactionTemplate(transactionManager);
    }

    @Override
    public UnifiedHandler getHandler() {
        // The type predicate compares case-insensitively with the simple class name, so
        // CUSTOMFIELDVALUE also matches. Any other type is not handled by this handler.
        return UnifiedHandler.builder()
                .addUpdateQueueSubscription(
                        QueueSubscription.builder(
                                ServiceProperties.getUpdatesQueue(),
                                List.of(ROUTING_KEY)
                        ).build()
                )
                .addUpdateHandler(
                        UpdateMessage.class,
                        // the owners' values are read lazily: resolve and update them in one transaction
                        (sender, message) -> transactionTemplate.executeWithoutResult(status -> process(sender, message)),
                        type -> type.equalsIgnoreCase(CustomFieldValue.class.getSimpleName())
                )
                .build();
    }

    private void process(MessageBrokerSender brokerSender, UpdateMessage message) {
        ActionType actionType = message.getActionType();
        Payload payload = JsonHelper.MAPPER.convertValue(message.getEntity(), Payload.class);
        // An empty list, not an exception, signals that no owner exists for this id and entity
        // kind. When several owners are returned, all of them are changed.
        List<CustomFieldsOwner> owners = customFieldsOwnerResolverFacade.getOwners(payload.getId(), payload.getEntity());

        if (owners.isEmpty()) {
            log.debug("Cannot resolve custom fields owner of type {} with id {}", payload.getEntity(), payload.getId());
            return;
        }

        switch (actionType) {
            // Delete ignores the payload's customFields and clears the values of every resolved
            // owner.
            case DELETE -> owners.forEach(customFieldValueService::deleteCustomFields);
            case CREATE, UPDATE -> {
                // On create or update, a payload whose customFields is missing or JSON null leaves
                // the owners untouched. An empty object is not filtered here and is passed on to
                // the service.
                if (payload.getCustomFields() != null) {
                    // The try wraps the whole loop, so a ValidationException on one owner stops
                    // updates for the owners after it. The exception is logged, not rethrown.
                    try {
                        for (CustomFieldsOwner owner : owners) {
                            customFieldValueService.updateCustomFields(owner, payload.getCustomFields());
                        }
                    } catch (ValidationException e) {
                        log.error("Error updating custom fields", e);
                    }
                }
            }
            // Any other action type is logged and ignored.
            default -> log.error("Unexpected action type");
        }
    }

        /**
         * Jackson target for the update message's entity. Unknown properties are ignored, so extra
         * fields in the entity do not fail the conversion in process.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
    private static class Payload {
        private final Long id;
        private final CustomFieldEntity entity;
        private final Map<String, CustomFieldValue> customFields;

        @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
        public Payload(@JsonProperty("id") Long id,
                       @JsonProperty("entity") CustomFieldEntity entity,
                       @JsonProperty("customFields") JsonNode node) {
            this.id = id;
            this.entity = entity;
            // customFields arrives as a raw JsonNode so the library deserializer can build the
            // value map. An absent node and an explicit JSON null both end as a null map.
            this.customFields = Optional.ofNullable(node)
                    .filter(Predicate.not(JsonNode::isNull))
                    .map(jn -> CustomFieldUtils.deserialize(jn, Collections.emptySet()))
                    .orElse(null);
        }

        public Long getId() {
            return id;
        }

        public CustomFieldEntity getEntity() {
            return entity;
        }

        public Map<String, CustomFieldValue> getCustomFields() {
            return customFields;
        }
    }
}
