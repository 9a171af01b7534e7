package com.dralevel.common.broker.client.core.uni;

import java.util.List;

/**
 * A durable named queue and the routing keys it is bound with. Several handlers may name the same queue: it is
 * declared once, bound with all their keys and consumed once.
 */
public final class QueueSubscription {

    private final String queueName;
    private final List<String> routingKeys;

    private QueueSubscription(String queueName, List<String> routingKeys) {
        this.queueName = queueName;
        // A copy: changes to the list given to the builder after build don't show. A null list or
        // element throws here.
        this.routingKeys = List.copyOf(routingKeys);
    }

    /**
     * The builder keeps the caller's list as given until build copies it.
     */
    public static Builder builder(String queueName, List<String> routingKeys) {
        return new Builder(queueName, routingKeys);
    }

    public String getQueueName() {
        return queueName;
    }

    public List<String> getRoutingKeys() {
        return routingKeys;
    }

    @Override
    public String toString() {
        // For example, queue "q" with keys ["x.*", "y"] prints as q[x.*, y].
        return queueName + routingKeys;
    }

    public static final class Builder {
        private final String queueName;
        private final List<String> routingKeys;

        private Builder(String queueName, List<String> routingKeys) {
            this.queueName = queueName;
            this.routingKeys = routingKeys;
        }

        public QueueSubscription build() {
            return new QueueSubscription(queueName, routingKeys);
        }
    }
}
