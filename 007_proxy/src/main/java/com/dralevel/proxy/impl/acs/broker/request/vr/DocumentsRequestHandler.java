/*
 * Replies to broker requests of message type vr.documents with the list of active documents. The
 * constructor wraps the injected connection and sender in one replying message processor. After
 * the context refresh, onContextRefreshedEvent binds a durable request queue to the default
 * request exchange with process as the handler. Each reply carries the documents as a Jackson JSON
 * tree, and the processor is stopped when the bean is destroyed.
 */
package com.dralevel.proxy.impl.acs.broker.request.vr;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.bindings.ReplyingSubscriptionBinding;
import com.dralevel.common.broker.client.core.exchanges.DefaultRequestExchange;
import com.dralevel.common.broker.client.core.processor.ReplyingMessageProcessor;
import com.dralevel.common.broker.client.core.queue.RequestQueue;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.proxy.impl.acs.service.vr.DocumentVrService;
import com.dralevel.proxy.service.dto.vr.DocumentVr;

import java.util.List;
import java.util.Set;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

/**
 * Objects are created in runtime by Spring Boot
 */
@SuppressWarnings({"unused", "squid:S1118"})
@Component
public class DocumentsRequestHandler
{
    private static final Logger log = LoggerFactory.getLogger(DocumentsRequestHandler.class);

    // These three values build the subscription in onContextRefreshedEvent, and process is
    // registered only for the single message type in MESSAGE_TYPE.
    private static final String QUEUE_NAME = "documents.vr.requests";
    private static final String ROUTING_KEY = "request.vr.documents";
    private static final String MESSAGE_TYPE = "vr.documents";

    private final MessageBrokerConnection brokerConnection;
    private final ReplyingMessageProcessor<RequestMessage, ResponseMessage> messageProcessor;
    private final DocumentVrService documentVrService;
    private final ObjectMapper objectMapper;

    public DocumentsRequestHandler(
        final MessageBrokerConnection brokerConnection,
        final MessageBrokerSender brokerSender,
        final DocumentVrService documentVrService,
        final ObjectMapper objectMapper)
    {
        this.brokerConnection = brokerConnection;
        this.documentVrService = documentVrService;
        this.objectMapper = objectMapper;

        // The processor is created once here so that the subscription and stop() use the same
        // instance.
        messageProcessor = new ReplyingMessageProcessor<>(brokerConnection, brokerSender)
        {
        };
    }

    @EventListener(ContextRefreshedEvent.class)
    public void onContextRefreshedEvent()
    {
        // Subscribing on context refresh instead of in the constructor means Spring has already
        // created the other singleton beans, including documentVrService, before any request is
        // handled.
        final ReplyingSubscriptionBinding subscriptionBinding = ReplyingSubscriptionBinding.builder()
            .exchange(new DefaultRequestExchange())
            .queue(RequestQueue.builder()
                .isDurable(true)
                .name(QUEUE_NAME)
                .routingKey(ROUTING_KEY)
                .build()
            )
            .build()
            .messageProcessor(messageProcessor)
            .handler(RequestMessage.class, Set.of(MESSAGE_TYPE), this::process)
            .build();

        brokerConnection.subscribe(subscriptionBinding);
    }

    // The request is only logged and never filtered, so every call returns the full list of active
    // documents. An empty list becomes an empty JSON array. The sender argument matches the
    // handler signature and is not read.
    private ResponseMessage process(MessageBrokerSender brokerSender, RequestMessage requestMessage)
    {
        log.debug("Documents request: {}", requestMessage);

        final List<DocumentVr> documents = documentVrService.getAllActiveDocs();

        return ResponseMessage.builder()
            .body(objectMapper.valueToTree(documents))
            .build();
    }

    // Spring runs this before the bean is discarded, and it shuts down the processor built in the
    // constructor.
    @PreDestroy
    private void stop()
    {
        messageProcessor.stop();
    }
}
