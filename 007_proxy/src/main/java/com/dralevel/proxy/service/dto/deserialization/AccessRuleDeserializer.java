/*
 * Jackson deserializer that turns a JSON object into an AccessRule, covering identity,
 * description, a validity date range, a level, nested access points and a folder id. The object is
 * read once as a tree, and each property is extracted through a helper that maps a missing or
 * JSON-null field to null. Nested access points are converted element by element through the
 * shared JsonHelper mapper.
 */
package com.dralevel.proxy.service.dto.deserialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.json.mapper.IteratorToStream;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.proxy.service.dto.AccessPoint;
import com.dralevel.proxy.service.dto.AccessRule;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class AccessRuleDeserializer extends JsonDeserializer<AccessRule> {
    @Override
    public AccessRule deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        JsonNode rootNode = jsonParser.getCodec().readTree(jsonParser);

        Long id = convert(rootNode, "id", JsonNode::asLong);
        String name = convert(rootNode, "name", JsonNode::asText);
        String description = convert(rootNode, "description", JsonNode::asText);
        // LocalDate.parse expects ISO text such as year-month-day. Malformed text throws
        // DateTimeParseException, which is unchecked and escapes this method uncaught.
        LocalDate startDate = convert(rootNode, "startDate", jn -> LocalDate.parse(jn.asText()));
        LocalDate endDate = convert(rootNode, "endDate", jn -> LocalDate.parse(jn.asText()));
        // Integer rather than int, so an absent level stays null instead of becoming 0.
        Integer level = convert(rootNode, "level", JsonNode::asInt);
        // Each array element is handed back to the shared mapper as an AccessPoint. If the field
        // is absent or null, accessPoints stays null; it is not replaced by an empty list.
        List<AccessPoint> accessPoints = convert(rootNode, "accessPoints", jn ->
            IteratorToStream.convertArrayNode(jn)
                    .map(el -> JsonHelper.MAPPER.convertValue(el, AccessPoint.class))
                    .collect(Collectors.toList())
        );
        Long folderId = convert(rootNode, "folderId", JsonNode::asLong);


        return AccessRule.builder()
                .id(id)
                .name(name)
                .description(description)
                .startDate(startDate)
                .endDate(endDate)
                .level(level)
                .accessPoints(accessPoints)
                .folderId(folderId)
                .build();
    }

    /**
     * Does the same as the helper in the access point deserializer. A missing field and an
     * explicit JSON null both give null, and the converter sees only real values.
     */
    private static <T> T convert(JsonNode node, String field, Function<JsonNode, T> converter) {
        return Optional.ofNullable(node.get(field))
                .filter(Predicate.not(JsonNode::isNull))
                .map(converter)
                .orElse(null);
    }

}
