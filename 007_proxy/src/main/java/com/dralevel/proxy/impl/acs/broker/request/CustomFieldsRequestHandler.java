/*
 * Answers broker requests for the custom field definitions of one entity. getHandler subscribes to
 * the requests queue on the request.custom.fields topic and sends messages whose type matches
 * CustomField's simple name to process. process reads the entity from the request body, asks
 * CustomFieldService for every field filtered to that entity, and sends the list back as a
 * response tied to the request id.
 */
package com.dralevel.proxy.impl.acs.broker.request;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.custom.fields.dto.CustomField;
import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.proxy.configuration.ServiceProperties;
import com.dralevel.proxy.service.CustomFieldService;
import com.dralevel.proxy.service.dto.filter.CustomFieldFilter;

import java.util.List;
import java.util.Optional;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CustomFieldsRequestHandler implements UnifiedMessageHandler {

    private static final Logger log = LoggerFactory.getLogger(CustomFieldsRequestHandler.class);

    private static final String REQUEST_TOPIC = "request.custom.fields";

    private static final String RESPONSE_TOPIC = "response.custom.fields";

    private final CustomFieldService customFieldService;

    public CustomFieldsRequestHandler(CustomFieldService customFieldService) {
        this.customFieldService = customFieldService;
    }

    @Override
    public UnifiedHandler getHandler() {
        // The type predicate compares against the simple class name "CustomField" ignoring case,
        // so a type of "customfield" is also handled.
        return UnifiedHandler.builder()
                             .addRequestQueueSubscription(
                                 QueueSubscription.builder(ServiceProperties.getRequestsQueue(),
                                                          List.of(REQUEST_TOPIC))
                                                  .build())
                             .addRequestHandler(RequestMessage.class, this::process, msg ->
                                 msg.equalsIgnoreCase(CustomField.class.getSimpleName()))
                             .build();
    }

    private void process(MessageBrokerSender brokerSender, RequestMessage request) {
        // The wrapper's annotations make the conversion skip unknown body properties, so extra
        // fields in the request body do not cause a failure.
        var wrapper = JsonHelper.MAPPER
            .convertValue(request.getBody(), CustomFieldEntityWrapper.class);

        // The filter carries a single-element entity list, so the result holds only the fields of
        // the one requested entity.
        var customFields = customFieldService.getAll(
            CustomFieldFilter
                .builder()
                .entities(List.of(wrapper.getEntity()))
                .build()
        );

        // The response reuses the request id so the requester can match the reply, and its type is
        // the same "CustomField" name used for routing.
        var response = ResponseMessage.builder()
                                      .requestId(request.getId())
                                      .type(CustomField.class.getSimpleName())
                                      .body(JsonHelper.MAPPER.valueToTree(customFields))
                                      .build();
        // Only a null response topic falls back to response.custom.fields; any non-null value from
        // the request is used as given.
        brokerSender.send(response, Optional.ofNullable(request.getResponseTopic()).orElse(RESPONSE_TOPIC));
    }

    /**
     * Target type for the request body. The properties-mode creator binds the JSON "entity"
     * property to the constructor argument, which lets the field stay final.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Getter
    @EqualsAndHashCode
    @ToString
    private static class CustomFieldEntityWrapper {

        private final CustomFieldEntity entity;

        @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
        public CustomFieldEntityWrapper(@JsonProperty("entity") CustomFieldEntity entity) {
            this.entity = entity;
        }

    }

}
