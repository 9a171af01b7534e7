package com.dralevel.common.broker.client.core.uni;

/**
 * A component that handles broker messages: {@link com.dralevel.common.broker.client.MessageBrokerClient} asks it once
 * for its handlers and queue subscriptions.
 */
@FunctionalInterface
public interface UnifiedMessageHandler {

    /**
     * The result is immutable; its lists can't change after build.
     */
    UnifiedHandler getHandler();
}
