/*
 * Jackson deserializer that turns a JSON object into a Department. The object is parsed into a
 * tree, and each known property is read, with a missing field or JSON null mapped to null.
 * Properties beyond the entity field names are collected by CustomFieldUtils into the custom-field
 * map. Everything is then assigned through setters on a no-argument Department.
 */
package com.dralevel.proxy.service.dto.deserialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.common.custom.fields.utils.CustomFieldUtils;
import com.dralevel.proxy.service.dto.Department;

import java.io.IOException;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public class DepartmentDeserializer extends JsonDeserializer<Department> {

    /**
     * Handed to CustomFieldUtils with the root node. hasChildren is listed here but is not read or
     * set by this deserializer.
     */
    private static final Set<String> ENTITY_FIELDS = Set.of(
            "id", "parentId", "name", "hasChildren", "description", "tabId"
    );

    @Override
    public Department deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        JsonNode rootNode = jsonParser.getCodec().readTree(jsonParser);

        Long id = Optional.ofNullable(rootNode.get("id"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asLong)
                .orElse(null);
        String name = Optional.ofNullable(rootNode.get("name"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .orElse(null);
        // A root department can send parentId as null or leave it out; both give null here, not 0.
        Long parentId = Optional.ofNullable(rootNode.get("parentId"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asLong)
                .orElse(null);
        String description = Optional.ofNullable(rootNode.get("description"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .orElse(null);
        // tabId is kept as text. A numeric JSON value is turned into its string form by asText, so
        // 12 becomes "12".
        String tabId = Optional.ofNullable(rootNode.get("tabId"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .orElse(null);



        // CustomFieldUtils sees the entire root node, including the properties already read above,
        // along with ENTITY_FIELDS.
        Map<String, CustomFieldValue> customFields = CustomFieldUtils.deserialize(rootNode, ENTITY_FIELDS);

        // Fields are set one by one; any property the input lacked stays null on the result.
        Department department = new Department();
        department.setId(id);
        department.setName(name);
        department.setParentId(parentId);
        department.setDescription(description);
        department.setTabId(tabId);
        department.setCustomFields(customFields);


        return department;
    }

}
