/*
 * Converts a JSON object into UserNotificationRawDetails. Description keys become Locale objects
 * after '_' is replaced by '-', so "en_US" becomes "en-US" and then the en_US locale. Filters stay
 * a generic map. Keys that map to the same locale, such as "en_US" and "en-US", make
 * Collectors.toMap throw IllegalStateException, and a null description value makes it throw
 * NullPointerException. An absent or null section gives a null map.
 */
package com.dralevel.notification.service.dto.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.notification.service.dto.UserNotificationRawDetails;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class UserNotificationRawDetailsDeserializer
    extends JsonDeserializer<UserNotificationRawDetails> {

    /**
     * A TypeReference keeps the generic Map<String, String> type that a plain Class cannot
     * express; it is built once and shared.
     */
    private final static TypeReference<Map<String, String>> DESCRIPTION_TYPE =
        new TypeReference<>() {};

    /**
     * Object values let filters hold nested JSON as Jackson's untyped forms: maps for objects,
     * lists for arrays, and boxed numbers, booleans or strings.
     */
    private final static TypeReference<Map<String, Object>> FILTERS_TYPE =
        new TypeReference<>() {};

    @Override
    public UserNotificationRawDetails deserialize(JsonParser jsonParser, DeserializationContext ctxt)
        throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);
        // description keys are language tags turned into locales
        Map<Locale, String> description = Optional.ofNullable(node.get("description"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(descriptionNode -> JsonHelper.MAPPER.<Map<String, String>>convertValue(descriptionNode, DESCRIPTION_TYPE)
                .entrySet()
                .stream()
                .collect(Collectors.toMap(e -> Locale.forLanguageTag(e.getKey().replace('_', '-')), Map.Entry::getValue)))
            .orElse(null);
        Map<String, Object> filters = Optional.ofNullable(node.get("filters"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(filtersNode -> JsonHelper.MAPPER.<Map<String, Object>>convertValue(filtersNode, FILTERS_TYPE))
            .orElse(null);
        // Either map may be null here.
        return new UserNotificationRawDetails(description, filters);
    }
}
