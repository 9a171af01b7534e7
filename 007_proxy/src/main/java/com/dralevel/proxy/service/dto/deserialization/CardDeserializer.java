/*
 * Jackson deserializer that builds a Card from a JSON object and attaches every other property as
 * custom fields. Known properties are read one by one from the parsed tree, with a JSON null or
 * missing value treated as absent. The card is constructed with the values read, and the root node
 * is then handed, with the set of entity field names, to CustomFieldUtils for the custom-field
 * map.
 */
package com.dralevel.proxy.service.dto.deserialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.custom.fields.utils.CustomFieldUtils;
import com.dralevel.proxy.enums.CardFormat;
import com.dralevel.proxy.service.dto.Card;

import java.io.IOException;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

@SuppressWarnings("DuplicatedCode")
public class CardDeserializer extends JsonDeserializer<Card> {

    /**
     * Names passed along with the root node to CustomFieldUtils.deserialize. It includes
     * formattedValue and holder, which this class does not read.
     */
    private static final Set<String> ENTITY_FIELDS = Set.of(
            "id", "name", "value", "formattedValue", "format", "holder", "mfUid", "guestApplicable"
    );

    @Override
    public Card deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        JsonNode rootNode = jsonParser.getCodec().readTree(jsonParser);

        Long id = Optional.ofNullable(rootNode.get("id"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asLong)
                .orElse(null);
        String name = Optional.ofNullable(rootNode.get("name"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .orElse(null);
        String value = Optional.ofNullable(rootNode.get("value"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .orElse(null);
        // CardFormat.fromString returns an Optional. Text it does not recognise therefore gives a
        // null format instead of an error, and so does a missing field.
        CardFormat format = Optional.ofNullable(rootNode.get("format"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .flatMap(CardFormat::fromString)
                .orElse(null);
        String mfUid = Optional.ofNullable(rootNode.get("mfUid"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asText)
                .orElse(null);
        // Unlike the other fields, this one defaults to false, not null, when missing or null.
        // Jackson's asBoolean gives true for a JSON true or the text "true" and false for most
        // other values.
        Boolean guestApplicable = Optional.ofNullable(rootNode.get("guestApplicable"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(JsonNode::asBoolean)
                .orElse(false);

        // The fourth and sixth constructor arguments are passed as null; formattedValue and holder
        // from the input are never read here.
        Card card =  new Card(
                id,
                name,
                value,
                null,
                format,
                null,
                mfUid,
                guestApplicable
        );

        // Custom fields are set after construction because the constructor takes no map.
        card.setCustomFields(CustomFieldUtils.deserialize(rootNode, ENTITY_FIELDS));
        return card;
    }

}
