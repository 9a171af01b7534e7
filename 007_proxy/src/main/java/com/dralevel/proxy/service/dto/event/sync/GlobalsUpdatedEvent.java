/*
 * Request for a globals sync, naming where the request is routed and which topic carries the
 * reply.
 */
package com.dralevel.proxy.service.dto.event.sync;

public class GlobalsUpdatedEvent implements SphinxdSyncEvent {

    @Override
    public String getRoutingKey() {
        return "sphinxd.request.sync.globals";
    }

    @Override
    public String getResponseTopic() {
        return "sphinxd.response.sync.globals";
    }

}
