/*
 * Jackson deserializer that decides which of three shapes an EmployeeAccessRuleContainer holds. If
 * both employeeId and accessruleId are present, it returns an id-only binding. Otherwise, if both
 * embedded employee and accessRule objects are present, it converts them through the shared mapper
 * and returns them as a pair. Any other input yields the empty container.
 */
package com.dralevel.proxy.service.dto.deserialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.proxy.service.dto.AccessRule;
import com.dralevel.proxy.service.dto.Employee;
import com.dralevel.proxy.service.dto.bindings.EmployeeAccessRule;
import com.dralevel.proxy.service.dto.bindings.EmployeeAccessRuleBinding;
import com.dralevel.proxy.service.dto.bindings.EmployeeAccessRuleContainer;

import java.io.IOException;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

public class EmployeeAccessRuleContainerDeserializer extends JsonDeserializer<EmployeeAccessRuleContainer> {

    @Override
    public EmployeeAccessRuleContainer deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        JsonNode rootNode = jsonParser.getCodec().readTree(jsonParser);

        Long employeeId = convert(rootNode, "employeeId", JsonNode::asLong);
        // The key is matched exactly as spelled, "accessruleId", and JSON keys are case-sensitive.
        Long accessRuleId = convert(rootNode, "accessruleId", JsonNode::asLong);
        // Both ids must be present for a binding. With only one id, say employeeId 5 alone, the
        // check fails and the embedded-object branch is tried next.
        if(employeeId != null && accessRuleId != null) {
            return EmployeeAccessRuleContainer.binding(new EmployeeAccessRuleBinding(employeeId, accessRuleId));
        }

        // The id check comes first. If the input carries both ids and full objects, the ids win
        // and these conversions never run.
        Employee employee = convert(rootNode, "employee", jn -> JsonHelper.MAPPER.convertValue(jn, Employee.class));
        AccessRule accessRule = convert(rootNode, "accessRule", jn -> JsonHelper.MAPPER.convertValue(jn, AccessRule.class));
        if(employee != null && accessRule != null) {
            return EmployeeAccessRuleContainer.employeeAccessRule(new EmployeeAccessRule(employee, accessRule));
        }

        // A lone employee without an accessRule, or an input with no recognised keys, ends up
        // here.
        return EmployeeAccessRuleContainer.empty();
    }

    private static <T> T convert(JsonNode node, String field, Function<JsonNode, T> converter) {
        return Optional.ofNullable(node.get(field))
                .filter(Predicate.not(JsonNode::isNull))
                .map(converter)
                .orElse(null);
    }

}
