/*
 * Sends data requests through a running RabbitMQ broker from a DataExtractor to a
 * DataProviderService that serves a Cards entity, as between two services. start() probes the
 * broker first and skips the whole class when none is reachable. It then starts the providing side
 * on a test queue, and stop() removes that queue. The tests cover a filtered and sorted fetch, an
 * unknown field and an entity nobody serves.
 */
package com.dralevel.data.extractor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.dralevel.common.broker.client.MessageBrokerClient;
import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.core.connection.ConnectionProperties;
import com.dralevel.common.entities.DataChunk;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.entities.Sorting;
import com.dralevel.common.entities.filters.FilterValue;
import com.dralevel.common.entities.filters.ProcessedFilterExpression;
import com.dralevel.common.enums.Operation;
import com.dralevel.common.exception.runtime.BadRequestRuntimeException;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.data.provider.DataProviderService;
import com.dralevel.data.provider.core.providers.CardsData;
import com.rabbitmq.client.Channel;

import java.util.List;
import java.util.concurrent.TimeoutException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A data request through the message broker (RabbitMQ on localhost, guest/guest), as between two services:
 * skipped when there is no broker.
 */
class DataExtractorTest {

    private static final String REQUEST_QUEUE = "data.extractor.requests.data-extractor-test";

    private static MessageBrokerConnection connection;
    private static MessageBrokerClient providingService;
    private static DataExtractor extractor;

    @BeforeAll
    static void start() throws Exception {
        // The two-second reply timeout bounds how long the test for an entity nobody provides
        // waits before failing.
        connection = new MessageBrokerConnection(ConnectionProperties.builder()
                .connectionName("data-extractor-test")
                .username("guest")
                .password("guest")
                .replyTimeout(2_000)
                .build());
        try {
            // Opening and closing a channel is the cheapest probe of the broker. A failed
            // assumption in @BeforeAll marks every test in the class as skipped instead of failed.
            connection.createChannel().close();
        } catch (RuntimeException e) {
            assumeTrue(false, "no message broker: " + e.getMessage());
        }
        // The providing service listens on REQUEST_QUEUE under the routing key
        // data.extractor.request, and its handler serves the Cards data named extractor.
        providingService = MessageBrokerClient.builder(connection)
                .withRequestQueue(REQUEST_QUEUE, "data.extractor.request")
                .messageHandlers(List.of(new DataProviderService(connection, List.of(CardsData.create("extractor")))))
                .build();
        extractor = DataExtractor.createExclusive("data-extractor-test", connection);
    }

    @AfterAll
    static void stop() throws Exception {
        // providingService is still null when the broker probe skipped the class, and then there
        // is nothing to stop or delete.
        if (providingService != null) {
            providingService.stop();
            Channel channel = connection.createChannel();
            // Deletes the test's request queue so it does not stay on the broker after the run.
            channel.queueDelete(REQUEST_QUEUE);
            channel.close();
            connection.stop();
        }
    }

    @Test
    void rowsOfAnEntityAreFetchedFromItsService() {
        DataRequestOptions options = DataRequestOptions.builder()
                .id(DataRequestOptions.generateID())
                .entityName("Cards")
                .requestedFields(List.of("name"))
                .filterExpression(new ProcessedFilterExpression("holder_id", Operation.EQ,
                        FilterValue.constant(JsonHelper.MAPPER.valueToTree(7))))
                .sorting(new Sorting("name", Sorting.SortOrder.DESC))
                .chunkSize(3)
                .build();

        DataChunk chunk = extractor.fetchOne(options).block();

        // Only rows with holder_id 7 are expected, each holding just the requested name, in
        // descending name order: e, d, b, a.
        assertEquals("[[\"e\"],[\"d\"],[\"b\"],[\"a\"]]", JsonHelper.MAPPER.valueToTree(chunk.getRows()).toString());
    }

    @Test
    void requestForAnUnknownFieldFailsWithBadRequest() {
        DataRequestOptions options = new DataRequestOptions(DataRequestOptions.generateID(), "Cards", List.of("owner"), null);

        // A field the entity does not have comes back as a bad request whose message names the
        // field.
        BadRequestRuntimeException e = assertThrows(BadRequestRuntimeException.class, () -> extractor.fetchOne(options).block());
        assertTrue(e.getMessage().contains("owner"), e.getMessage());
    }

    @Test
    void requestForAnEntityNobodyProvidesTimesOut() {
        DataRequestOptions options = new DataRequestOptions(DataRequestOptions.generateID(), "Nobody's", List.of("id"), null);

        // No service answers requests for this entity, so the reply timeout ends the wait. block
        // surfaces it as a RuntimeException whose cause is a TimeoutException.
        RuntimeException e = assertThrows(RuntimeException.class, () -> extractor.fetchOne(options).block());
        assertTrue(e.getCause() instanceof TimeoutException, e.toString());
    }
}
