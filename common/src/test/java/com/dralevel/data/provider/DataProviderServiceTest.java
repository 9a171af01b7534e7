/*
 * Tests the data-request handler of DataProviderService end to end against the in-memory CardsData
 * provider. Each test wraps DataRequestOptions as JSON in a RequestMessage, passes it to the
 * handler the service exposes, and checks the ResponseMessages captured by a sender that records
 * them instead of publishing them. One service and its handler are built in @BeforeAll and shared
 * by all tests. Each request gets its own RecordingSender, so replies from different tests never
 * mix.
 */
package com.dralevel.data.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.connection.ConnectionProperties;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.dto.BrokerMessage;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.entities.Sorting;
import com.dralevel.common.entities.filters.FilterValue;
import com.dralevel.common.entities.filters.ProcessedFilterExpression;
import com.dralevel.common.enums.Operation;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.data.provider.core.providers.CardsData;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DataProviderServiceTest {

    private static UnifiedHandler.MessageHandler<?> handler;

    /**
     * Keeps what is sent instead of publishing it
     */
    static class RecordingSender extends MessageBrokerSender {
        /**
         * Replies are kept in send order, and the tests read them by position: the head first,
         * then the chunks.
         */
        final List<ResponseMessage> sent = new ArrayList<>();

        RecordingSender() {
            // The parent constructor needs a connection, so one is built from default builder
            // properties; send is overridden below so the replies land in the list.
            super(new MessageBrokerConnection(ConnectionProperties.builder().build()));
        }

        @Override
        public void send(BrokerMessage message, String routingKey) {
            // Every reply must go to the request's responseTopic, so a wrong routing key fails the
            // test here. The cast below throws if the handler sends anything other than a
            // ResponseMessage.
            assertEquals("reply.topic", routingKey);
            sent.add((ResponseMessage) message);
        }
    }

    @BeforeAll
    static void createService() throws Exception {
        // The database name must differ from the one AbstractDataProviderTest uses. Both tests can
        // run in one JVM, DB_CLOSE_DELAY=-1 keeps each H2 database alive, and a second "create
        // table CARDS" in the same database would fail.
        DataProviderService service = new DataProviderService(List.of(CardsData.create("service")));
        // Takes the first handler, so the data-request handler is assumed to be at index 0.
        handler = service.getHandler().getHandlers().get(0);
    }

    private static List<ResponseMessage> request(DataRequestOptions options) {
        RecordingSender sender = new RecordingSender();
        RequestMessage request = RequestMessage.builder()
                .id("17")
                .type(DataProviderService.DATA_REQUEST)
                .responseTopic("reply.topic")
                .body(JsonHelper.MAPPER.valueToTree(options))
                .build();
        // Checking accepts first makes a type mismatch fail here, rather than show up later as an
        // empty reply list.
        assertTrue(handler.accepts(request.getType()));
        handler.handle(sender, request);
        return sender.sent;
    }

    @Test
    void requestForAnEntityIsAnsweredByItsProvider() {
        // Holders 8 or 7 leave out card 6, whose holder is null. Sorting names in descending order
        // gives e, d, c, b, a. A chunk size of 3 splits these into [5,e][4,d][3,c] and [2,b][1,a],
        // followed by a closing chunk: one head plus three chunks.
        DataRequestOptions options = DataRequestOptions.builder()
                .id(17)
                .entityName("cards")
                .requestedFields(List.of("id", "name"))
                .filterExpression(new ProcessedFilterExpression("holder_id", Operation.IN,
                        FilterValue.constant(JsonHelper.MAPPER.valueToTree(List.of(8, 7)))))
                .sorting(new Sorting("name", Sorting.SortOrder.DESC))
                .chunkSize(3)
                .build();

        List<ResponseMessage> sent = request(options);

        assertEquals(List.of("DATA_HEAD", "DATA_CHUNK", "DATA_CHUNK", "DATA_CHUNK"),
                sent.stream().map(ResponseMessage::getType).collect(Collectors.toList()));
        assertTrue(sent.stream().allMatch(message -> "17".equals(message.getRequestId())));
        // Collects the "name" values under the head's "fields" in order, so the head must list
        // fields in the requested order.
        assertEquals("[\"id\",\"name\"]", sent.get(0).getBody().path("fields").findValuesAsText("name").stream()
                .map(name -> "\"" + name + "\"").collect(Collectors.joining(",", "[", "]")));
        assertEquals("[[5,\"e\"],[4,\"d\"],[3,\"c\"]][[2,\"b\"],[1,\"a\"]]", sent.subList(1, 3).stream()
                .map(message -> message.getBody().get("rows").toString())
                .collect(Collectors.joining()));
        // The last chunk carries end=true and marks the end of the stream.
        assertTrue(sent.get(3).getBody().get("end").asBoolean());
    }

    @Test
    void requestForAnUnknownFieldIsRefused() {
        // "Cards" is answered here and "cards" above, so entity names match regardless of case.
        // The unknown field "owner" produces a single DATA_ERROR with status 400 and no head.
        List<ResponseMessage> sent = request(new DataRequestOptions(17, "Cards", List.of("id", "owner"), null));

        assertEquals(1, sent.size());
        assertEquals("DATA_ERROR", sent.get(0).getType());
        JsonNode error = sent.get(0).getBody();
        assertEquals(400, error.get("statusCode").asInt());
        assertTrue(error.get("message").asText().contains("owner"), error.toString());
    }

    @Test
    void requestForAnotherEntityIsLeftToItsService() {
        // An entity that no provider serves gets no reply at all, not even an error.
        assertEquals(List.of(), request(new DataRequestOptions(17, "Users", List.of("id"), null)));
    }
}
