/*
 * Request for a db sync, giving its request routing key and the topic where its response arrives.
 */
package com.dralevel.proxy.service.dto.event.sync;

public class PersonalUpdatedEvent implements SphinxdSyncEvent {

    @Override
    public String getRoutingKey() {
        return "sphinxd.request.sync.db";
    }

    @Override
    public String getResponseTopic() {
        return "sphinxd.response.sync.db";
    }

}
