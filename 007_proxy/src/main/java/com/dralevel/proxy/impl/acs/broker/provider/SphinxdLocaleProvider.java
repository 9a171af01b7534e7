/*
 * Caches the default and backup languages reported by the Sphinxd locale service over the message
 * broker. A locale request goes out when the Spring context refreshes. Replies arrive on a queue
 * named per service id, where process stores both languages from the body and completes any
 * waiting future. getDefaultLanguage and getBackupLanguage return the cached value. On a miss they
 * send a new request and block up to five seconds before reading the cache again.
 */
package com.dralevel.proxy.impl.acs.broker.provider;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.proxy.impl.acs.broker.provider.dto.Language;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;

public class SphinxdLocaleProvider implements UnifiedMessageHandler {

    private static final Logger log = LoggerFactory.getLogger(SphinxdLocaleProvider.class);

    private static final String SPHINXD_REQUEST_TOPIC = "sphinxd.request.locale.language";
    private static final String SPHINXD_RESPONSE_TYPE = "sphinxd.locale.language";

    private static final String DEFAULT_LANGUAGE_KEY = "defaultLanguage";
    private static final String BACKUP_LANGUAGE_KEY = "backupLanguage";

    private final MessageBrokerSender messageBrokerSender;

    private final String queueName;
    private final String routingKey;

    private final Map<String, Language> languages;
    /**
     * Futures for callers blocked in getLanguage, keyed like languages; storeLanguage removes and
     * completes them when a reply arrives.
     */
    private final Map<String, CompletableFuture<Language>> futures;
    /**
     * One fixed lock object per key, so a caller waiting for the default language does not block
     * one waiting for the backup language.
     */
    private final Map<String, Object> monitors;

    /**
     * The service id goes into both the queue name and the routing key, so each service id gets
     * its own reply queue; serviceId "a1" gives the routing key
     * sphinxd.response.locale.language.a1.
     */
    public SphinxdLocaleProvider(final MessageBrokerConnection messageBrokerConnection, final String serviceId) {
        this.messageBrokerSender = new MessageBrokerSender(messageBrokerConnection);
        this.queueName = "sphinxd.locale.language." + serviceId;
        this.routingKey = "sphinxd.response.locale.language." + serviceId;
        this.languages = new ConcurrentHashMap<>(2);
        this.futures = new ConcurrentHashMap<>(2);
        this.monitors = Map.of(DEFAULT_LANGUAGE_KEY, new Object(), BACKUP_LANGUAGE_KEY, new Object());
    }

    /**
     * Warms the cache as soon as the context is ready, so a later lookup finds the value if the
     * reply has already arrived.
     */
    @EventListener(ContextRefreshedEvent.class)
    public void onContextRefreshed() {
        requestLocale();
    }

    public Language getDefaultLanguage() {
        return getLanguage(DEFAULT_LANGUAGE_KEY);
    }

    public Language getBackupLanguage() {
        return getLanguage(BACKUP_LANGUAGE_KEY);
    }

    @Override
    public UnifiedHandler getHandler() {
        return UnifiedHandler
                .builder()
                .addResponseQueueSubscription(QueueSubscription
                                                      .builder(queueName, List.of(routingKey))
                                                      .build())
                .addResponseHandler(ResponseMessage.class,
                                    this::process,
                                    type -> SPHINXD_RESPONSE_TYPE.equalsIgnoreCase((String) type))
                .build();
    }

    /**
     * The request carries only a new id and the routing key to reply on, with no body. Replies are
     * not matched against this id; any reply updates both languages.
     */
    private void requestLocale() {
        final var requestMessage = RequestMessage
                .builder()
                .id(String.valueOf(DataRequestOptions.generateID()))
                .responseTopic(routingKey)
                .build();
        log.debug("Requesting Sphinxd locale");
        this.messageBrokerSender.send(requestMessage, SPHINXD_REQUEST_TOPIC);
    }

    /**
     * Both keys are refreshed from every reply, whichever lookup or startup call triggered it.
     */
    private void process(final MessageBrokerSender brokerSender, final ResponseMessage responseMessage) {
        final var body = responseMessage.getBody();
        storeLanguage(body, DEFAULT_LANGUAGE_KEY);
        storeLanguage(body, BACKUP_LANGUAGE_KEY);
    }

    private void storeLanguage(final JsonNode body, final String key) {
        final var language = JsonHelper.MAPPER.convertValue(body.get(key), Language.class);
        this.languages.put(key, language);
        // Removing the future before completing it means the next cache miss creates a fresh one.
        // A reply with no waiter simply refreshes the cache.
        final var future = futures.remove(key);
        if (future != null && !future.isDone() && !future.isCompletedExceptionally()) {
            future.complete(language);
        }
        log.debug("Language of type {} updated", key);
    }

    /**
     * Double-checked lookup. The unlocked first read serves cached values without contention. The
     * second read inside the per-key lock stops a thread that queued on the lock from sending
     * another request once an earlier caller's reply has filled the cache.
     */
    private Language getLanguage(final String key) {
        if (languages.get(key) == null) {
            synchronized (monitors.get(key)) {
                if (languages.get(key) == null) {
                    // The future exists before requestLocale sends. Otherwise a fast reply would
                    // find no future to complete, and the caller would wait the full five seconds
                    // on a future nobody completes.
                    final var future = futures.computeIfAbsent(key, k -> new CompletableFuture<>());
                    requestLocale();
                    try {
                        // The future's result is ignored, and the value is read from the cache
                        // afterwards. On timeout, interruption or failure the error is logged, and
                        // the method returns whatever the cache holds, which is null if no reply
                        // came.
                        future.get(5, TimeUnit.SECONDS);
                    } catch (final InterruptedException | TimeoutException | ExecutionException e) {
                        if (e instanceof InterruptedException) {
                            // Catching InterruptedException clears the thread's interrupt flag, so
                            // it is set again here for code further up the stack.
                            Thread.currentThread().interrupt();
                        }
                        log.error("Error extracting Sphinxd locale", e);
                    }
                }
            }
        }
        return languages.get(key);
    }

    /**
     * Stops the sender built in the constructor when the container destroys the bean.
     */
    @PreDestroy
    public void stop() {
        log.debug("Stopping Sphinxd Locale Provider...");
        this.messageBrokerSender.stop();
        log.debug("Sphxind Locale Provider stopped successfully");
    }
}
