/*
 * Builds a Placeholders value from a JSON object by walking its fields once and passing each
 * recognised key, lowercased, to the matching builder setter. convert turns a JSON null into a
 * null placeholder and otherwise applies the reader for that type, so absent, null and unknown
 * keys all leave their placeholder null.
 */
package com.dralevel.events.entity.erasure;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.utils.OptTry;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Reads {@link Placeholders} from the {@code placeholders} of an erasure request: one value per type name
 * (case-insensitive); other names are skipped. Reads the same JSON as 007_proxy's {@code PlaceholdersDeserializer}.
 */
public class PlaceholdersDeserializer extends JsonDeserializer<Placeholders> {
    @Override
    public Placeholders deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // The whole object is read as a tree first, so keys may come in any order and the date and
        // datetime readers get the complete value node.
        JsonNode node = p.getCodec().readTree(p);
        Placeholders.PlaceholdersBuilder builder = Placeholders.builder();
        node.fields().forEachRemaining(entry -> {
            // Lowercasing makes "Long", "LONG" and "long" all set the long placeholder; any other
            // key falls to the empty default and is ignored.
            switch (entry.getKey().toLowerCase()) {
                // asLong gives 0, instead of failing, for a value Jackson cannot read as a number,
                // such as the text "abc".
                case "long" -> builder.longPlaceholder(convert(entry.getValue(), JsonNode::asLong));
                case "double" -> builder.doublePlaceholder(convert(entry.getValue(), JsonNode::asDouble));
                case "string" -> builder.stringPlaceholder(convert(entry.getValue(), JsonNode::asText));
                case "date" -> builder.datePlaceholder(convert(entry.getValue(),
                        value -> JsonHelper.MAPPER.convertValue(value, LocalDate.class)));
                case "datetime" -> builder.dateTimePlaceholder(convert(entry.getValue(),
                        value -> JsonHelper.MAPPER.convertValue(value, ZonedDateTime.class)));
                // HH:mm wants two-digit hours and minutes: "07:30" parses, "7:30" does not.
                case "time" -> builder.timePlaceholder(convert(entry.getValue(),
                        value -> OptTry.of(() -> LocalTime.parse(value.asText(),
                                DateTimeFormatter.ofPattern("HH:mm")))
                                .orElse(null)));
                case "boolean" -> builder.booleanPlaceholder(convert(entry.getValue(), JsonNode::asBoolean));
                case "list" -> builder.listPlaceholder(convert(entry.getValue(), JsonNode::asText));
                default -> {
                }
            }
        });
        return builder.build();
    }

    private static <T> T convert(JsonNode node, Function<JsonNode, T> mapper) {
        // Optional.of is usable here because a tree's field value is a node, never a Java null; a
        // JSON null arrives as a NullNode and is filtered out here.
        return Optional.of(node)
                .filter(Predicate.not(JsonNode::isNull))
                .map(mapper)
                .orElse(null);
    }
}
