/*
 * Jackson deserializer that builds an EmployeeVehicle from the plate number, department id and
 * verification pin in a JSON object. Each of these is read from the parsed tree, with a missing or
 * JSON-null value becoming null. Other properties are collected as custom fields by
 * CustomFieldUtils against the entity field set and attached after construction.
 */
package com.dralevel.proxy.service.dto.deserialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.common.custom.fields.utils.CustomFieldUtils;
import com.dralevel.proxy.service.dto.EmployeeVehicle;

import java.io.IOException;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public class EmployeeVehicleDeserializer extends JsonDeserializer<EmployeeVehicle> {

    /**
     * Handed to CustomFieldUtils with the root node. It includes id and departmentName, which this
     * class does not read.
     */
    private static final Set<String> ENTITY_FIELDS = Set.of(
            "id", "lpNumber", "departmentId", "departmentName", "verificationPin"
    );

    @Override
    public EmployeeVehicle deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {

        JsonNode rootNode = jsonParser.getCodec().readTree(jsonParser);

        String lpNumber = Optional.ofNullable(rootNode.get("lpNumber"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .orElse(null);
        // Jackson's asLong gives 0 for text that is not a number, so a malformed departmentId
        // becomes 0, not null.
        Long departmentId = Optional.ofNullable(rootNode.get("departmentId"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asLong)
                .orElse(null);
        String verificationPin = Optional.ofNullable(rootNode.get("verificationPin"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .orElse(null);

        Map<String, CustomFieldValue> customFields = CustomFieldUtils.deserialize(rootNode, ENTITY_FIELDS);

        // The first and fourth constructor arguments are null; no id or departmentName is taken
        // from the input.
        EmployeeVehicle employeeVehicle = new EmployeeVehicle(null, lpNumber, departmentId, null, verificationPin);
        employeeVehicle.setCustomFields(customFields);

        return employeeVehicle;
    }
}
