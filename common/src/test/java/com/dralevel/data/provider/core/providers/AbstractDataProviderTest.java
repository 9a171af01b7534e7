/*
 * Tests AbstractDataProvider's query path by calling CardsData directly, without messaging.
 * getData streams DataChunks to a consumer; getDataHead is used only to check validation. The
 * tests cover list filters combined with a filter expression, sorting, pagination, chunking,
 * column-to-column comparison, null checks, and the rejection of unknown field names as
 * BadRequestRuntimeException.
 */
package com.dralevel.data.provider.core.providers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.DataChunk;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.entities.Pagination;
import com.dralevel.common.entities.Sorting;
import com.dralevel.common.entities.filters.AndFilterExpression;
import com.dralevel.common.entities.filters.FilterValue;
import com.dralevel.common.entities.filters.ItemFilter;
import com.dralevel.common.entities.filters.NotFilterExpression;
import com.dralevel.common.entities.filters.ProcessedFilterExpression;
import com.dralevel.common.enums.Operation;
import com.dralevel.common.exception.runtime.BadRequestRuntimeException;
import com.dralevel.common.json.mapper.JsonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AbstractDataProviderTest {

    /**
     * Shared by all tests and built once in the H2 database "cards".
     */
    private static CardsData provider;

    @BeforeAll
    static void createProvider() throws Exception {
        provider = CardsData.create("cards");
    }

    private static List<DataChunk> fetch(DataRequestOptions options) {
        List<DataChunk> chunks = new ArrayList<>();
        // chunks::add keeps chunks in the order the callback delivers them, so the order
        // assertions check the delivery order.
        provider.getData(options, chunks::add);
        return chunks;
    }

    @Test
    void filteredSortedPageIsStreamedInChunksInOrder() {
        // Requesting "NAME" in upper case still resolves the name field. A chunk size of 1 puts
        // one row in each chunk, so the two page rows arrive as two chunks followed by a closing
        // chunk.
        DataRequestOptions options = DataRequestOptions.builder()
                .id(42)
                .entityName("Cards")
                .requestedFields(List.of("NAME", "id"))
                .filters(List.of(new ItemFilter("holder_id", Operation.EQ, JsonHelper.MAPPER.valueToTree(7))))
                .filterExpression(new NotFilterExpression(new ProcessedFilterExpression("id", Operation.EQ,
                        FilterValue.constant(JsonHelper.MAPPER.valueToTree(5)))))
                .sorting(new Sorting("id", Sorting.SortOrder.DESC))
                .pagination(new Pagination(1, 2))
                .chunkSize(1)
                .build();

        List<DataChunk> chunks = fetch(options);

        // holder 7 and not id 5: 4, 2, 1 (descending); the page skips 4
        assertEquals(3, chunks.size());
        // Each row holds its values in the requested order, name first, rather than in the
        // provider's field order.
        assertEquals(List.of("[\"b\",2]", "[\"a\",1]"), chunks.subList(0, 2).stream()
                .map(chunk -> chunk.getRows().get(0).toString())
                .collect(Collectors.toList()));
        // Chunk numbers start at 1 and rise with each chunk.
        assertEquals(List.of(1, 2), chunks.subList(0, 2).stream().map(DataChunk::getChunkNumber).collect(Collectors.toList()));
        assertTrue(chunks.stream().allMatch(chunk -> chunk.getId() == 42));
        // The end marker comes in its own third chunk, after the two data chunks.
        assertTrue(chunks.get(2).isEnd());
    }

    @Test
    void fieldReferenceAndNullFilters() {
        // IS_NOT_NULL drops card 6. FilterValue.reference("id") compares holder_id with the same
        // row's id column, and 7 > 1, 2, 4, 5 and 8 > 3 all hold, so cards 1 to 5 remain. No chunk
        // size is set, yet all five rows come in the first chunk.
        DataRequestOptions options = DataRequestOptions.builder()
                .entityName("Cards")
                .requestedFields(List.of("id"))
                .filterExpression(new AndFilterExpression(
                        new ProcessedFilterExpression("holder_id", Operation.IS_NOT_NULL, null),
                        new ProcessedFilterExpression("holder_id", Operation.GT, FilterValue.reference("id"))))
                .sorting(new Sorting("id", Sorting.SortOrder.ASC))
                .build();

        List<JsonNode> rows = fetch(options).get(0).getRows();

        assertEquals("[1][2][3][4][5]", rows.stream().map(JsonNode::toString).collect(Collectors.joining()));
    }

    @Test
    void unknownFieldIsRefused() {
        // "number" is not a field of Cards. The other two cases put the unknown name "owner" in
        // the filter and in the sorting.
        DataRequestOptions unknownRequested = new DataRequestOptions(1, "Cards", List.of("id", "number"), null);
        DataRequestOptions unknownInFilter = new DataRequestOptions(2, "Cards", List.of("id"),
                new ProcessedFilterExpression("owner", Operation.EQ, FilterValue.constant(null)));
        DataRequestOptions unknownSorting = DataRequestOptions.builder().entityName("Cards")
                .sorting(new Sorting("owner", Sorting.SortOrder.ASC)).build();

        BadRequestRuntimeException e = assertThrows(BadRequestRuntimeException.class, () -> fetch(unknownRequested));
        assertEquals(400, e.getStatusCode());
        // The message must name the offending field; it is passed as the failure text so a
        // mismatch shows it.
        assertTrue(e.getMessage().contains("number"), e.getMessage());
        assertThrows(BadRequestRuntimeException.class, () -> fetch(unknownInFilter));
        // Sorting is validated by getDataHead too, so an unknown sort field is refused before any
        // data is fetched.
        assertThrows(BadRequestRuntimeException.class, () -> provider.getDataHead(unknownSorting));
    }
}
