/*
 * Jackson deserializer that turns a JSON object into an AccessPoint built from its id, name and
 * folderId properties. The whole object is read into a tree first, and each property is then
 * pulled out through a null-tolerant helper. Any other property is ignored.
 */
package com.dralevel.proxy.service.dto.deserialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.proxy.service.dto.AccessPoint;

import java.io.IOException;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

public class AccessPointDeserializer extends JsonDeserializer<AccessPoint> {
    @Override
    public AccessPoint deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        // Reading the whole value as a tree lets properties arrive in any order and be looked up
        // by name.
        JsonNode rootNode = jsonParser.getCodec().readTree(jsonParser);

        Long id = convert(rootNode, "id", JsonNode::asLong);
        String name = convert(rootNode, "name", JsonNode::asText);
        Long folderId = convert(rootNode, "folderId", JsonNode::asLong);


        return AccessPoint.builder()
                .id(id)
                .name(name)
                .folderId(folderId)
                .build();
    }

    /**
     * Returns null whether the field is missing (get yields null) or present as JSON null (a
     * NullNode, dropped by the filter). The converter runs only on a real value, so Jackson's
     * asLong gives 0 for non-numeric text rather than failing.
     */
    private static <T> T convert(JsonNode node, String field, Function<JsonNode, T> converter) {
        return Optional.ofNullable(node.get(field))
                .filter(Predicate.not(JsonNode::isNull))
                .map(converter)
                .orElse(null);
    }

}
