package com.dralevel.data.provider.api;

import com.dralevel.common.entities.DataChunk;
import com.dralevel.common.entities.DataHead;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.entities.EntityDiscoveryInfo;

import java.util.function.Consumer;

/**
 * Source of one entity (users, employees, cards, ...) that a service exposes to the other services.
 * {@link com.dralevel.data.provider.DataProviderService} answers the data requests for the entity named {@link #getName()}.
 */
public interface DataProvider {

    /**
     * @return name of the provided entity, as data requests name it
     */
    String getName();

    /**
     * @return description of the entity and its fields, sent to the other services at start
     */
    EntityDiscoveryInfo getDiscoveryInfo();

    /**
     * @return the head of the answer to a request: the entity and the descriptions of the requested fields
     */
    DataHead getDataHead(DataRequestOptions dataRequestOptions);

    /**
     * Streams the rows matching the request to the consumer in chunks of at most
     * {@link DataRequestOptions#getChunkSize()} rows, then an end chunk.
     */
    void getData(DataRequestOptions dataRequestOptions, Consumer<DataChunk> consumer);
}
