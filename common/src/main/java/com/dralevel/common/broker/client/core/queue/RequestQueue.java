package com.dralevel.common.broker.client.core.queue;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

/**
 * A named queue bound to one routing key, consumed by a {@code ReplyingMessageProcessor}.
 */
@Getter
@Builder
@ToString
public class RequestQueue {
    /**
     * The queue is declared with this name and bound with exactly this one key.
     */
    private final String name;
    private final String routingKey;
    /**
     * the queue survives a broker restart
     */
    private final boolean isDurable;
}
