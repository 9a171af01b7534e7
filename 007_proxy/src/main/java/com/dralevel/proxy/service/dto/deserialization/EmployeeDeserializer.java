/*
 * Jackson deserializer that turns a JSON object into an Employee. The object is parsed into a tree
 * once. Each known property goes through a helper that skips missing or JSON-null fields, and
 * nested parts are delegated to the shared JsonHelper mapper. The two access time bounds are
 * parsed through LocalDateTimeDeserializer after a blank check. Remaining properties are gathered
 * into custom fields by CustomFieldUtils, and the values are set on a no-argument Employee.
 */
package com.dralevel.proxy.service.dto.deserialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.common.custom.fields.utils.CustomFieldUtils;
import com.dralevel.common.entities.notification.ContactDetails;
import com.dralevel.common.json.deserializers.LocalDateTimeDeserializer;
import com.dralevel.common.json.mapper.IteratorToStream;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.proxy.service.dto.Employee;
import com.dralevel.proxy.service.dto.Location;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

@SuppressWarnings("DuplicatedCode")
public class EmployeeDeserializer extends JsonDeserializer<Employee> {

    /**
     * Passed to CustomFieldUtils with the root node. It also lists departmentName, positionName,
     * vehicles, isBlocked and status, which this class neither reads nor sets.
     */
    private static final Set<String> ENTITY_FIELDS = Set.of(
            "id", "name", "departmentId", "departmentName", "positionId",
            "positionName", "vehicles", "photo", "contactDetails", "isBlocked",
            "operator", "description", "tabId", "location", "status", "verificationPin",
            "accessStartTime", "accessEndTime"
    );

    @Override
    public Employee deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        JsonNode rootNode = jsonParser.getCodec().readTree(jsonParser);

        Long id = convert(rootNode, "id", JsonNode::asLong, null);
        String name = convert(rootNode, "name", JsonNode::asText, null);
        Long departmentId = convert(rootNode, "departmentId", JsonNode::asLong, null);
        Long positionId = convert(rootNode, "positionId", JsonNode::asLong, null);
        String photo = convert(rootNode, "photo", JsonNode::asText, null);
        // Each element of the contactDetails array is converted to ContactDetails through the
        // shared mapper. A missing or null field leaves the list null.
        List<ContactDetails> contactDetails = convert(rootNode, "contactDetails", jn ->
                IteratorToStream.convertArrayNode(jn)
                        .map(el -> JsonHelper.MAPPER.convertValue(el, ContactDetails.class))
                        .collect(Collectors.toList()), null
        );
        // Operator is kept as the raw JsonNode subtree with no conversion. Only a missing or
        // JSON-null operator gives null.
        JsonNode operator = convert(rootNode, "operator", jn -> jn, null);
        String description = convert(rootNode, "description", JsonNode::asText, null);
        String tabId = convert(rootNode, "tabId", JsonNode::asText, null);
        // Location is converted through the shared mapper, so it follows whatever deserialization
        // that mapper has for Location.
        Location location = convert(rootNode, "location", jn -> JsonHelper.MAPPER.convertValue(jn, Location.class), null);
        String verificationPin = convert(rootNode, "verificationPin", JsonNode::asText, null);
        // A JSON null or missing field already gives null through convert. This check also turns
        // empty or whitespace-only text, such as "" or "  ", into null instead of passing it to
        // the parser.
        LocalDateTime accessStartTime = convert(rootNode, "accessStartTime", asd -> {
            String asText = asd.asText();
            return asText.isBlank() ? null : LocalDateTimeDeserializer.deserialize(asText);
        }, null);
        // Same blank handling as the start time, so an empty end bound is null rather than a parse
        // attempt.
        LocalDateTime accessEndTime = convert(rootNode, "accessEndTime", aed -> {
            String asText = aed.asText();
            return asText.isBlank() ? null : LocalDateTimeDeserializer.deserialize(asText);
        }, null);

        // CustomFieldUtils receives the full root node together with ENTITY_FIELDS to build the
        // custom-field map.
        Map<String, CustomFieldValue> customFields = CustomFieldUtils.deserialize(rootNode, ENTITY_FIELDS);

        // Every value read above is assigned here; any property the input did not carry stays null
        // on the Employee.
        Employee employee = new Employee();
        employee.setId(id);
        employee.setName(name);
        employee.setDepartmentId(departmentId);
        employee.setPositionId(positionId);
        employee.setPhoto(photo);
        employee.setContactDetails(contactDetails);
        employee.setOperator(operator);
        employee.setDescription(description);
        employee.setTabId(tabId);
        employee.setLocation(location);
        employee.setVerificationPin(verificationPin);
        employee.setAccessStartTime(accessStartTime);
        employee.setAccessEndTime(accessEndTime);
        employee.setCustomFields(customFields);

        return employee;
    }

    /**
     * Same as the helpers in the other deserializers but with a caller-chosen fallback. Each call
     * in this class passes null, so missing and JSON-null fields both end up null.
     */
    private static <T> T convert(JsonNode node, String field, Function<JsonNode, T> converter, T defaultValue) {
        return Optional.ofNullable(node.get(field))
                .filter(Predicate.not(JsonNode::isNull))
                .map(converter)
                .orElse(defaultValue);
    }

}
