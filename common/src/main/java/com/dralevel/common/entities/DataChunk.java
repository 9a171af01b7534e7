package com.dralevel.common.entities;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A portion of the rows a data provider answers a data request with; the answer ends with a chunk marked as end
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DataChunk {
    /**
     * id of the data request
     */
    private long id;
    private int chunkNumber;
    private List<JsonNode> rows;
    private boolean end;

    /**
     * @param id - id of the data request
     * @param chunkNumber - number of the chunk in the answer
     * @param rows - rows of the chunk (copied)
     */
    public static DataChunk chunk(long id, int chunkNumber, List<JsonNode> rows) {
        // List.copyOf throws NullPointerException on null rows or a null row, and the chunk's list
        // is unmodifiable.
        return new DataChunk(id, chunkNumber, List.copyOf(rows), false);
    }

    /**
     * @param id - id of the data request
     * @return the chunk that ends the answer
     */
    public static DataChunk end(long id) {
        // The end marker carries no rows: chunkNumber is -1 and rows is null, so check end before
        // reading rows.
        return new DataChunk(id, -1, null, true);
    }
}
