/*
 * Jackson deserializer that builds a NewGuestCard from a JSON object: name, card value, Wiegand
 * format, a start and expiration time, and a description. If no usable format is given, it infers
 * one from the value's length and raises BadRequestException when that fails. Remaining properties
 * are attached as custom fields through CustomFieldUtils after construction.
 */
package com.dralevel.proxy.service.dto.deserialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.custom.fields.utils.CustomFieldUtils;
import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.exception.BadRequestException;
import com.dralevel.common.json.deserializers.LocalDateTimeDeserializer;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.service.dto.guest.NewGuestCard;
import lombok.SneakyThrows;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public class NewGuestCardDeserializer extends JsonDeserializer<NewGuestCard> {

    /**
     * Passed to CustomFieldUtils with the root node. The names here match the JSON keys read
     * below, startTime and expirationTime, not the local variable names.
     */
    private static final Set<String> ENTITY_FIELDS = Set.of(
            "name", "value", "format", "startTime", "expirationTime", "description"
    );

    @Override
    @SneakyThrows
    public NewGuestCard deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        JsonNode rootNode = jsonParser.getCodec().readTree(jsonParser);

        String name = Optional.ofNullable(rootNode.get("name"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .orElse(null);
        String value = Optional.ofNullable(rootNode.get("value"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .orElse(null);
        // WiegandFormat.fromString returns an Optional. Unrecognised text therefore leaves format
        // null here, and the length-based detection below gets a chance.
        WiegandFormat format = Optional.ofNullable(rootNode.get("format"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .flatMap(WiegandFormat::fromString)
                .orElse(null);
        // Format detection runs only when a value exists. For example, a value "abc" with no known
        // format is looked up by length 3; if no format matches that length, the request fails. If
        // both format and value are missing, format stays null.
        if(format == null && value != null) {
            format = WiegandFormat.fromStringLength(value.length())
                    .orElseThrow(() -> new BadRequestException(ErrorMessage.CARD_FORMAT_CANNOT_BE_DETECTED.apply()));
        }
        // Read from the JSON key startTime. Unlike the employee deserializer, non-null text, even
        // blank, is passed straight to LocalDateTimeDeserializer.
        LocalDateTime startDate = Optional.ofNullable(rootNode.get("startTime"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .map(LocalDateTimeDeserializer::deserialize)
                .orElse(null);
        // Read from the key expirationTime and handled the same way as the start time.
        LocalDateTime expDate = Optional.ofNullable(rootNode.get("expirationTime"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .map(LocalDateTimeDeserializer::deserialize)
                .orElse(null);
        String desc = Optional.ofNullable(rootNode.get("description"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .orElse(null);

        NewGuestCard newGuestCard = new NewGuestCard(
                name,
                value,
                format,
                startDate,
                expDate,
                desc
        );

        // Custom fields can only be set after construction, and they are built from the full root
        // node against ENTITY_FIELDS.
        newGuestCard.setCustomFields(CustomFieldUtils.deserialize(rootNode, ENTITY_FIELDS));
        return newGuestCard;
    }

}
