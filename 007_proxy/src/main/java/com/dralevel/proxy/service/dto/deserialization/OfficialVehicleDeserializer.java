/*
 * Builds an OfficialVehicle from a JSON object. The whole value is read into a tree, six known
 * keys are picked out one by one, and the same tree goes with the entity key set to
 * CustomFieldUtils.deserialize to produce the custom-field map. Every known key is optional: a
 * missing key and an explicit JSON null both leave the property null. Each call fills a fresh
 * object through its setters and keeps no state, so one instance can serve many parses.
 */
package com.dralevel.proxy.service.dto.deserialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.common.custom.fields.utils.CustomFieldUtils;
import com.dralevel.common.json.deserializers.LocalDateTimeDeserializer;
import com.dralevel.proxy.service.dto.OfficialVehicle;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public class OfficialVehicleDeserializer extends JsonDeserializer<OfficialVehicle> {
    /**
     * Keys treated as the entity's own properties and handed with the node to
     * CustomFieldUtils.deserialize. A new built-in property needs its key added here as well as
     * being read below.
     */
    private static final Set<String> ENTITY_FIELDS = Set.of(
            "id", "lpNumber", "departmentId", "departmentName",
            "verificationPin", "accessStartTime", "accessEndTime");

    @Override
    public OfficialVehicle deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // Reading the full tree first lets the known keys be picked in any order and lets the
        // custom-field pass see the same node.
        JsonNode node = p.getCodec().readTree(p);

        // node.get returns null for an absent key and a NullNode for JSON null, and both end as a
        // null Long. Other values go through Jackson's asLong, so "42" gives 42 and non-numeric
        // text gives 0.
        Long id = Optional.ofNullable(node.get("id"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asLong).orElse(null);
        String lpNumber = Optional.ofNullable(node.get("lpNumber"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText).orElse(null);
        Long departmentId = Optional.ofNullable(node.get("departmentId"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asLong).orElse(null);
        String verificationPin = Optional.ofNullable(node.get("verificationPin"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText).orElse(null);
        // Blank text such as "" or "   " becomes null here, so
        // LocalDateTimeDeserializer.deserialize is only called with non-blank strings;
        // accessEndTime below follows the same rule.
        LocalDateTime accessStartTime = Optional.ofNullable(node.get("accessStartTime"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(asd -> {
                    String asText = asd.asText();
                    return asText.isBlank() ? null : LocalDateTimeDeserializer.deserialize(asText);
                })
                .orElse(null);
        LocalDateTime accessEndTime = Optional.ofNullable(node.get("accessEndTime"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(aed -> {
                    String asText = aed.asText();
                    return asText.isBlank() ? null : LocalDateTimeDeserializer.deserialize(asText);
                })
                .orElse(null);

        Map<String, CustomFieldValue> customFields = CustomFieldUtils.deserialize(node, ENTITY_FIELDS);
        OfficialVehicle officialVehicle = new OfficialVehicle();
        officialVehicle.setId(id);
        officialVehicle.setLpNumber(lpNumber);
        officialVehicle.setDepartmentId(departmentId);
        officialVehicle.setVerificationPin(verificationPin);
        officialVehicle.setAccessStartTime(accessStartTime);
        officialVehicle.setAccessEndTime(accessEndTime);
        officialVehicle.setCustomFields(customFields);

        return officialVehicle;
    }
}
