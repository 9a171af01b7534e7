/*
 * Answers requests for a new code key. The request's "keyType" text is turned into a
 * WiegandFormat, and PersonalKeysService generates a code key in that format. The key is wrapped
 * in a DTO and published. getHandler sends process only the request messages whose type resolves
 * to NEW_CODEKEY.
 */
package com.dralevel.proxy.impl.acs.broker.request;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.utils.OptTry;
import com.dralevel.proxy.enums.RequestType;
import com.dralevel.proxy.impl.acs.service.PersonalKeysService;
import com.dralevel.proxy.service.dto.DTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CodekeyRequestHandler implements UnifiedMessageHandler {

    private static final Logger log = LoggerFactory.getLogger(CodekeyRequestHandler.class);

    private final PersonalKeysService personalKeysService;

    public CodekeyRequestHandler(PersonalKeysService personalKeysService) {
        this.personalKeysService = personalKeysService;
    }

    /**
     * Each step only runs if the one before it produced a value. So if the chain is empty at
     * ifPresent, nothing is sent: for example, when WiegandFormat::fromString yields no format, or
     * the service returns null. In that case the requester gets neither a key nor an error reply.
     */
    private void process(MessageBrokerSender brokerSender, RequestMessage message) {
        log.debug("Processing event: {}", message);

        OptTry.of(() -> message.getBody().get("keyType").asText())
              .flatMap(WiegandFormat::fromString)
              .map(personalKeysService::generateAutoCodekey)
              .ifPresent(codekey -> {
                  // The reply always goes to "response." plus the NEW_CODEKEY name. The request's
                  // own response topic is never consulted here.
                  var responseTopic = "response." + RequestType.NEW_CODEKEY.getName();
                  // The key is wrapped in a DTO, so the body is that DTO's JSON form rather than
                  // the bare key.
                  var body = JsonHelper.MAPPER.valueToTree(new DTO<>(codekey));
                  var responseMessage = message.createResponse(body, responseTopic);
                  brokerSender.send(responseMessage, responseTopic);
              });
    }

    @Override
    public UnifiedHandler getHandler() {
        // The predicate compares the parsed RequestType, so any type string that fromString maps
        // to NEW_CODEKEY is accepted.
        return UnifiedHandler.builder()
                             .addRequestHandler(RequestMessage.class, this::process,
                                 (messageType) -> RequestType.fromString(messageType) == RequestType.NEW_CODEKEY)
                             .build();
    }

}
