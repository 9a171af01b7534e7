/*
 * Looks up a user by login name over the message broker and blocks the caller until a reply
 * arrives or ten seconds pass. resolve registers a CompletableFuture in the shared futures map
 * under the login name. It then sends a request that uses that name as its message id and waits on
 * the future. Replies reach process through the handler built by getHandler; process takes the
 * future for the reply's request id and completes it with the user or with null. Both sides remove
 * the map entry, so a reply that arrives after the wait has ended finds nothing and is only
 * logged.
 */
package com.dralevel.auth.service;

import com.dralevel.auth.configuration.ServiceProperties;
import com.dralevel.auth.service.dto.User;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.utils.OptTry;

import java.util.Collections;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.validation.constraints.NotNull;

import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UserByLoginResolver implements UnifiedMessageHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(UserByLoginResolver.class);

    private final MessageBrokerSender messageSender;
    /**
     * Pending lookups keyed by login name, which is also the outgoing message id; resolve and
     * process both read and remove entries here, hence the concurrent map.
     */
    private final ConcurrentHashMap<String, CompletableFuture<User>> futures = new ConcurrentHashMap<>();

    private static final String USER_BY_LOGIN_TYPE = "user.by.login";
    private static final String USER_BY_LOGIN_ERROR = "user.by.login.error";
    private static final String USER_BY_LOGIN_REQUEST_TOPIC = "request.user.by.login";
    private static final String USER_BY_LOGIN_RESPONSE_TOPIC = "response.user.by.login";

    public UserByLoginResolver(MessageBrokerSender messageSender) {
        this.messageSender = messageSender;
    }

    /**
     * Resolves a user by username.
     *
     * @param loginName name of user to find
     * @param external  external user or internal
     * @return user if exists
     */
    public Optional<User> resolve(@NotNull String loginName, boolean external) {
        // computeIfAbsent gives concurrent calls with the same login name the same future, so the
        // first matching reply completes all of them.
        CompletableFuture<User> future = futures.computeIfAbsent(loginName, s -> new CompletableFuture<>());
        RequestMessage message = RequestMessage.builder()
                .id(loginName)
                .type(USER_BY_LOGIN_TYPE)
                .responseTopic(USER_BY_LOGIN_RESPONSE_TOPIC)
                .body(JsonHelper.MAPPER.valueToTree(new UserByLoginRequest(loginName, external)))
                .build();

        // The future is registered before the request is sent, so even an immediate reply finds
        // its consumer in the map.
        messageSender.send(message, USER_BY_LOGIN_REQUEST_TOPIC);

        User user = null;
        try {
            // Waits at most ten seconds; a timeout, interruption or exceptional completion is
            // logged and leaves user null, so the caller gets an empty Optional instead of an
            // exception.
            user = future.get(10L, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            LOGGER.error("Error resolving user by login " + loginName, e);
        }

        // Clears the entry when no reply removed it, for example after a timeout; if process
        // already removed it, this does nothing.
        futures.remove(loginName);
        return Optional.ofNullable(user);
    }

    private void process(MessageBrokerSender brokerSender, ResponseMessage responseMessage) {
        CompletableFuture<User> future = futures.remove(responseMessage.getRequestId());
        if (future != null) {
            // Only the success type is parsed; the error type accepted by supports, or any other
            // type, completes the future with null and resolve returns empty.
            if (responseMessage.getType().equalsIgnoreCase(USER_BY_LOGIN_TYPE)) {
                Optional<User> user = OptTry.of(() -> JsonHelper.MAPPER.convertValue(responseMessage.getBody(), User.class));
                // A body that gives no User after conversion also completes the future with null
                // rather than leaving the caller to time out.
                if (user.isPresent()) {
                    future.complete(user.get());
                } else {
                    future.complete(null);
                }
            } else {
                future.complete(null);
            }
        } else {
            LOGGER.error("Can't find consumer of a user requested by login");
        }
    }

    @Override
    public UnifiedHandler getHandler() {
        // Registers process for ResponseMessage replies whose type passes supports, and subscribes
        // the service's request queue to the response topic named in each request.
        return UnifiedHandler.builder()
                .addResponseHandler(ResponseMessage.class, this::process, this::supports)
                .addResponseQueueSubscription(QueueSubscription.builder(ServiceProperties.getRequestQueue(),
                        Collections.singletonList(USER_BY_LOGIN_RESPONSE_TOPIC))
                        .build())
                .build();
    }

    private boolean supports(String type) {
        return USER_BY_LOGIN_TYPE.equalsIgnoreCase(type) || USER_BY_LOGIN_ERROR.equalsIgnoreCase(type);
    }

    @Data
    private static class UserByLoginRequest {

        private final String username;
        private final Boolean external;

    }

}
