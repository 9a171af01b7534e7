/*
 * Pairs a request routing key with the matching response topic for one kind of sync.
 */
package com.dralevel.proxy.service.dto.event.sync;

public interface SphinxdSyncEvent {

    String getRoutingKey();
    String getResponseTopic();

}
