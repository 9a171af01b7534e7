/*
 * Exchanges a single-use temporary token for user details over the broker. Requests of type
 * user.by.temporary.token, matched ignoring case, go to process. It first purges expired tokens,
 * then looks up the token by the request id and deletes it so it cannot be reused. It then loads
 * the operator for the token's user id and maps it to a User DTO. The DTO is sent as JSON, and
 * either miss instead sends a body-less error response.
 */
package com.dralevel.proxy.impl.acs.broker.request;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.proxy.impl.acs.broker.request.dto.User;
import com.dralevel.proxy.impl.acs.model.entity.TokenDO;
import com.dralevel.proxy.impl.acs.model.repository.main.TokenRepository;
import com.dralevel.proxy.service.OperatorService;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UserByTokenRequestHandler implements UnifiedMessageHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(UserByTokenRequestHandler.class);

    private final TokenRepository tokenRepository;
    private final OperatorService operatorService;
    private final ModelMapper modelMapper;

    private static final String TEMPORARY_TOKEN_TYPE = "user.by.temporary.token";

    private static final String TEMPORARY_TOKEN_ERROR_TYPE = "user.by.temporary.token.error";

    /**
     * Token lifetime in milliseconds: 300,000 ms is five minutes.
     */
    private static final Long TIME_TO_LIVE = 300_000L;

    public UserByTokenRequestHandler(TokenRepository tokenRepository, OperatorService operatorService, ModelMapper modelMapper) {
        this.tokenRepository = tokenRepository;
        this.operatorService = operatorService;
        this.modelMapper = modelMapper;
    }

    @Override
    public UnifiedHandler getHandler() {
        // Registers only a type-matched request handler and adds no queue subscription of its own.
        return UnifiedHandler.builder()
                .addRequestHandler(RequestMessage.class, this::process,
                        TEMPORARY_TOKEN_TYPE::equalsIgnoreCase)
                .build();
    }

    private void process(MessageBrokerSender brokerSender, RequestMessage requestMessage) {
        LOGGER.debug("User by token request: {}", requestMessage);
        // Purge stale tokens, then consume the one just used
        tokenRepository.deleteByTimestampBefore(System.currentTimeMillis() - TIME_TO_LIVE);
        // The request id is the token key. Because the purge runs first, a stale token is never
        // found: at now = 1,000,000 every token stamped before 700,000 is already deleted.
        Optional<TokenDO> tokenOpt = tokenRepository.findById(requestMessage.getId());
        if (tokenOpt.isEmpty()) {
            sendError(brokerSender, requestMessage);
            return;
        }
        // The token is deleted before the user lookup, so it is consumed even when no matching
        // operator exists.
        tokenRepository.delete(tokenOpt.get());
        Optional<User> userOpt = operatorService.findById(tokenOpt.get().getUserId())
                .map(e -> modelMapper.map(e, User.class));
        if (userOpt.isEmpty()) {
            sendError(brokerSender, requestMessage);
            return;
        }
        JsonNode body = JsonHelper.MAPPER.valueToTree(userOpt.get());
        // A null, empty or whitespace-only response topic falls back to the default topic name.
        String responseTopic = StringUtils.isNotBlank(requestMessage.getResponseTopic())
                ? requestMessage.getResponseTopic()
                : "response.user.by.temporary.token";

        ResponseMessage response = requestMessage.createResponse(body, responseTopic);
        brokerSender.send(response, responseTopic);
    }

    /**
     * Error replies carry only the request id and the error type. They go to the request's
     * response topic exactly as given, without the default fallback that process applies.
     */
    private void sendError(MessageBrokerSender brokerSender, RequestMessage requestMessage) {
        final ResponseMessage responseMessage = ResponseMessage.builder()
                .requestId(requestMessage.getId())
                .type(TEMPORARY_TOKEN_ERROR_TYPE)
                .build();

        brokerSender.send(responseMessage, requestMessage.getResponseTopic());
    }

}
