/*
 * Builds a User from JSON by reading the whole object as a tree and pulling each field by name,
 * treating a missing field and a JSON null alike. Missing text fields become null, except
 * password, which becomes an empty string. A missing isExternal becomes false and missing roles an
 * empty set. Deployments are never read from the JSON.
 */
package com.dralevel.auth.service.dto.deserialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.auth.service.dto.User;

import java.io.IOException;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class UserDeserializer extends JsonDeserializer<User> {

    @Override
    public User deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);
        // asLong converts numbers and numeric text; text that is not a number yields 0 rather than
        // an error.
        Long id = Optional.ofNullable(node.get("id"))
                          .filter(Predicate.not(JsonNode::isNull))
                          .map(JsonNode::asLong)
                          .orElse(null);
        String username = Optional.ofNullable(node.get("username"))
                                  .filter(Predicate.not(JsonNode::isNull))
                                  .map(JsonNode::asText)
                                  .orElse(null);
        String name = Optional.ofNullable(node.get("name"))
                              .filter(Predicate.not(JsonNode::isNull))
                              .map(JsonNode::asText)
                              .orElse(null);
        // Blank text such as "  " also becomes null here, unlike username and name, which keep
        // blank values.
        String email = Optional.ofNullable(node.get("email"))
                               .filter(Predicate.not(JsonNode::isNull))
                               .map(JsonNode::asText)
                               .filter(StringUtils::isNotBlank)
                               .orElse(null);
        // Kept as the raw node without a null filter, so an explicit JSON null stays a NullNode
        // while a missing field gives Java null.
        JsonNode additionalInfo = node.get("additionalInfo");
        String password = Optional.ofNullable(node.get("password"))
                                  .filter(Predicate.not(JsonNode::isNull))
                                  .map(JsonNode::asText)
                                  .orElse("");
        // Never null after this step: missing or null gives false, and other values go through
        // Jackson's asBoolean conversion.
        Boolean isExternal = Optional.ofNullable(node.get("isExternal"))
                                     .filter(Predicate.not(JsonNode::isNull))
                                     .map(JsonNode::asBoolean)
                                     .orElse(false);
        // Always a non-null set; it stays empty when rolesIds is missing, null or not an array,
        // since elements() of a non-container is empty.
        Set<Long> rolesIds = new HashSet<>();
        Optional.ofNullable(node.get("rolesIds"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::elements)
                .ifPresent(elements -> {
                    // Wraps the one-shot iterator as an Iterable so it can be streamed; null
                    // entries are dropped and duplicates merge, so [1, 1, null, 2] gives {1, 2}.
                    Iterable<JsonNode> iter = () -> elements;
                    rolesIds.addAll(
                            StreamSupport.stream(iter.spliterator(), false)
                                         .filter(Predicate.not(JsonNode::isNull))
                                         .map(JsonNode::asLong)
                                         .collect(Collectors.toSet()));
                });
        // Deployments stay null here and can be set afterwards through withDeployments.
        return new User(id, username, name, email, additionalInfo, password, rolesIds, isExternal, null);
    }
}
