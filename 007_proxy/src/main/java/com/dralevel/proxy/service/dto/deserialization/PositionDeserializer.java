/*
 * Builds a Position from a JSON object. id and name are read from their keys, and a missing key or
 * a JSON null leaves the property null. The whole node goes with the entity key set to
 * CustomFieldUtils.deserialize to fill the custom-field map.
 */
package com.dralevel.proxy.service.dto.deserialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.common.custom.fields.utils.CustomFieldUtils;
import com.dralevel.proxy.service.dto.Position;

import java.io.IOException;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public class PositionDeserializer extends JsonDeserializer<Position> {

    /**
     * Keys owned by Position itself and passed to CustomFieldUtils.deserialize; keep this set in
     * step with the keys read below.
     */
    private static final Set<String> ENTITY_FIELDS = Set.of("id", "name");

    @Override
    public Position deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonNode node = p.getCodec().readTree(p);

        // A non-numeric id text becomes 0 through asLong rather than failing.
        Long id = Optional.ofNullable(node.get("id"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asLong).orElse(null);
        String name = Optional.ofNullable(node.get("name"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText).orElse(null);

        Map<String, CustomFieldValue> customFields = CustomFieldUtils.deserialize(node, ENTITY_FIELDS);
        Position position = new Position();
        position.setId(id);
        position.setName(name);
        position.setCustomFields(customFields);

        return position;
    }
}
