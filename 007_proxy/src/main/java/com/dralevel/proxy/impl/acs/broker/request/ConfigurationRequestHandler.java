/*
 * Serves configuration requests. The message type is resolved to a ConfigurationRequestType, and
 * that type's prefix selects a group of parameters from ParamService. The parameter map is then
 * sent back as a JSON object. supports() lets getHandler accept only types that resolve to a value
 * other than UNKNOWN, so process always works with a real prefix.
 */
package com.dralevel.proxy.impl.acs.broker.request;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.proxy.impl.acs.enums.ConfigurationRequestType;
import com.dralevel.proxy.impl.acs.service.ParamService;

import java.util.Map;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ConfigurationRequestHandler implements UnifiedMessageHandler {

    private static final Logger log = LoggerFactory.getLogger(ConfigurationRequestHandler.class);

    private final ParamService paramService;

    public ConfigurationRequestHandler(ParamService paramService) {
        this.paramService = paramService;
    }

    private void process(MessageBrokerSender brokerSender, RequestMessage message) {
        log.debug("Processing event: {}", message);

        // supports has already refused types that resolve to UNKNOWN, so this value is one of the
        // named request types.
        ConfigurationRequestType type = ConfigurationRequestType.fromString(message.getType());

        Map<String, Object> params = paramService.getParamsWithPrefix(type.getPrefix());

        // Falls back to "response.configuration" when the request's topic is null, empty or only
        // whitespace.
        String responseTopic = StringUtils.isNotBlank(message.getResponseTopic())
            ? message.getResponseTopic()
            : "response.configuration";

        // The map becomes a JSON object with one field per parameter; an empty map gives {}.
        var body = JsonHelper.MAPPER.valueToTree(params);

        ResponseMessage responseMessage = message.createResponse(body, responseTopic);
        brokerSender.send(responseMessage, responseTopic);
    }

    @Override
    public UnifiedHandler getHandler() {
        return UnifiedHandler.builder()
                             .addRequestHandler(RequestMessage.class, this::process, this::supports)
                             .build();
    }

    /**
     * Checks the resolved type against every constant except UNKNOWN. For example, a string that
     * fromString maps to UNKNOWN matches nothing, so the handler declines the message.
     */
    private boolean supports(String type) {
        return Stream.of(ConfigurationRequestType.values())
                     .filter(t -> t != ConfigurationRequestType.UNKNOWN)
                     .anyMatch(t -> t == ConfigurationRequestType.fromString(type));
    }

}
