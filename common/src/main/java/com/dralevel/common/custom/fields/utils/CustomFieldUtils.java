package com.dralevel.common.custom.fields.utils;

import com.dralevel.common.custom.fields.dto.CustomFieldValue;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.fasterxml.jackson.databind.JsonNode;

public final class CustomFieldUtils {

    private CustomFieldUtils() {
    }

    /**
     * Takes the custom fields out of a JSON object: every property that is not a field of the entity itself
     * @param node - JSON object of an entity
     * @param entityFields - names of the fields of the entity
     * @return custom field name -> value
     */
    public static Map<String, CustomFieldValue> deserialize(JsonNode node, Set<String> entityFields) {
        // LinkedHashMap keeps the custom fields in their JSON order.
        Map<String, CustomFieldValue> customFields = new LinkedHashMap<>();
        // A null node or a non-object node, such as an array, gives an empty map and never null.
        if (node == null || !node.isObject()) {
            return customFields;
        }
        Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            // Names match exactly and case-sensitively: "Name" is custom when only "name" is an
            // entity field. entityFields must not be null.
            if (!entityFields.contains(field.getKey())) {
                customFields.put(field.getKey(), CustomFieldValue.fromJson(field.getValue()));
            }
        }
        return customFields;
    }
}
