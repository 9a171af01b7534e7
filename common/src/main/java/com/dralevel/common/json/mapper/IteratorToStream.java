package com.dralevel.common.json.mapper;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Streams over Jackson nodes and other iterators
 */
public final class IteratorToStream {

    private IteratorToStream() {
    }

    public static <T> Stream<T> convert(Iterator<T> iterator) {
        // Sequential and ordered. The iterator is consumed as the stream runs, so the stream can
        // be used only once.
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(iterator, Spliterator.ORDERED), false);
    }

    /**
     * @param node - array node (other nodes give their values, a missing node gives an empty stream)
     * @return stream of the elements of the node
     */
    public static Stream<JsonNode> convertArrayNode(JsonNode node) {
        if (node == null) {
            return Stream.empty();
        }
        // For an object node, Jackson's elements() yields the field values, not the names.
        return convert(node.elements());
    }
}
