/*
 * Exchanges a temporary token for a user's login credentials by sending a request over the message
 * broker and blocking up to ten seconds for the reply. resolve registers a future in the futures
 * map under the token string, which is also the outgoing message id and the whole request body.
 * process is wired in by getHandler for replies on RESPONSE_TOPIC. It takes the future for the
 * reply's request id and completes it with a UserAuthInfo built from the returned user, or with
 * null. A timeout, an error reply or an unreadable body all end as an empty Optional.
 */
package com.dralevel.auth.service;

import com.dralevel.auth.configuration.ServiceProperties;
import com.dralevel.auth.service.dto.TemporaryToken;
import com.dralevel.auth.service.dto.User;
import com.dralevel.auth.service.dto.UserAuthInfo;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.security.utils.PasswordUtils;
import com.dralevel.common.utils.OptTry;

import java.util.Collections;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UserByTokenResolver implements UnifiedMessageHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(UserByTokenResolver.class);

    private final MessageBrokerSender messageSender;
    /**
     * Shared by resolve and process; each entry is keyed by the token string and removed by
     * whichever side finishes first.
     */
    private final ConcurrentHashMap<String, CompletableFuture<UserAuthInfo>> futures = new ConcurrentHashMap<>();

    private static final String TEMPORARY_TOKEN_TYPE = "user.by.temporary.token";
    private static final String TEMPORARY_TOKEN_ERROR_TYPE = "user.by.temporary.token.error";
    private static final String REQUEST_TOPIC = "request.user.by.temporary.token";
    private static final String RESPONSE_TOPIC = "response.user.by.temporary.token";

    public UserByTokenResolver(MessageBrokerSender messageSender) {
        this.messageSender = messageSender;
    }

    /**
     * Resolves a user by temporary token.
     *
     * @param token temporary token
     * @return user auth info if exists (temporary token validated)
     */
    public Optional<UserAuthInfo> resolve(@NotNull TemporaryToken token) {
        // Callers resolving the same token at the same time share one future and receive the same
        // result.
        CompletableFuture<UserAuthInfo> future = futures.computeIfAbsent(token.getToken(), s -> new CompletableFuture<>());
        RequestMessage message = RequestMessage.builder()
                .id(token.getToken())
                .type(TEMPORARY_TOKEN_TYPE)
                .responseTopic(RESPONSE_TOPIC)
                .body(JsonHelper.MAPPER.valueToTree(token.getToken()))
                .build();

        // The future is in the map before the request goes out, so a reply cannot arrive ahead of
        // its consumer.
        messageSender.send(message, REQUEST_TOPIC);

        UserAuthInfo authInfo = null;
        try {
            // Waits up to ten seconds; on timeout, interruption or exceptional completion the
            // error is logged and authInfo stays null.
            authInfo = future.get(10L, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            LOGGER.error("Error resolving user by temporary token", e);
        }

        // Clears the entry when no reply removed it first, so a reply arriving later only reaches
        // the log in process.
        futures.remove(token.getToken());
        return Optional.ofNullable(authInfo);
    }

    @Override
    public UnifiedHandler getHandler() {
        // Routes ResponseMessage replies whose type passes supports to process, and subscribes the
        // service's request queue to RESPONSE_TOPIC.
        return UnifiedHandler.builder()
                .addResponseHandler(ResponseMessage.class, this::process, this::supports)
                .addResponseQueueSubscription(QueueSubscription.builder(ServiceProperties.getRequestQueue(),
                                Collections.singletonList(RESPONSE_TOPIC))
                        .build())
                .build();
    }

    private void process(MessageBrokerSender brokerSender, ResponseMessage responseMessage) {
        // Removing rather than reading means a duplicate reply for the same request id finds no
        // future and is logged instead of completing twice.
        CompletableFuture<UserAuthInfo> future = futures.remove(responseMessage.getRequestId());
        if (future != null) {
            if (responseMessage.getType().equalsIgnoreCase(TEMPORARY_TOKEN_TYPE)) {
                Optional<User> user = OptTry.of(() -> JsonHelper.MAPPER.convertValue(responseMessage.getBody(), User.class));
                if (user.isPresent()) {
                    // The result pairs the returned username with the user's password passed
                    // through PasswordUtils.decrypt and turned into a String by String.valueOf.
                    future.complete(new UserAuthInfo(user.get().getUsername(),
                            String.valueOf(PasswordUtils.decrypt(user.get().getPassword()))));
                } else {
                    future.complete(null);
                }
            } else {
                // Replies of the error type, which supports lets through, end here, and resolve
                // then returns an empty Optional.
                future.complete(null);
            }
        } else {
            LOGGER.error("Can't find consumer of a user requested by temporary token");
        }
    }

    private boolean supports(String type) {
        return TEMPORARY_TOKEN_TYPE.equalsIgnoreCase(type) || TEMPORARY_TOKEN_ERROR_TYPE.equalsIgnoreCase(type);
    }
}
