/*
 * Builds a VisitorDocument from a JSON object in which typeName sits at the top level, while
 * typeId and the document's custom fields sit inside a nested "document" object. A missing or null
 * "document" yields a null typeId and an empty field map.
 */
package com.dralevel.proxy.service.dto.deserialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.common.custom.fields.utils.CustomFieldUtils;
import com.dralevel.proxy.service.dto.VisitorDocument;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public class VisitorDocumentDeserializer extends JsonDeserializer<VisitorDocument> {
    @Override
    public VisitorDocument deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonNode node = p.getCodec().readTree(p);
        // If "document" exists but lacks typeId, get returns null and the map step leaves the
        // Optional empty, so typeId is null. The second filter catches an explicit JSON null.
        Long typeId = Optional.ofNullable(node.get("document"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(jn -> jn.get("typeId"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asLong).orElse(null);
        String typeName = Optional.ofNullable(node.get("typeName"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText).orElse(null);
        // Inside the nested object, id and typeId are the keys passed as entity keys. When
        // "document" is absent, the shared immutable empty map is returned, so callers must not
        // add to it.
        Map<String, CustomFieldValue> fields = Optional.ofNullable(node.get("document"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(jn -> CustomFieldUtils.deserialize(jn, Set.of("id", "typeId")))
                .orElse(Collections.emptyMap());

        return VisitorDocument.builder()
                .typeId(typeId)
                .typeName(typeName)
                .fields(fields)
                .build();
    }
}
