/*
 * Extends an event's parsed JSON with derived fields. Appenders are indexed by the parsed field
 * they read. Each parsed field that has an appender contributes that appender's result, if
 * present, to a fresh object, and all original fields are then copied over it. An original field
 * therefore wins over a derived field with the same name.
 */
package com.dralevel.events.service.additional.field;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.events.entity.RawEvent;
import com.dralevel.events.service.additional.field.appenders.SpecificFieldAppender;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.jooq.lambda.Seq;
import org.springframework.stereotype.Component;

@Component
public class ParsedDataAppender {

    private final Map<String, SpecificFieldAppender> fieldAppenders;


    /**
     * Collectors.toMap throws IllegalStateException if two appenders report the same target field,
     * so construction fails on such a duplicate.
     */
    public ParsedDataAppender(List<SpecificFieldAppender> fieldAppenders) {
        this.fieldAppenders = fieldAppenders.stream()
            .collect(Collectors.toMap(SpecificFieldAppender::getTargetField, Function.identity()));
    }

    public JsonNode append(RawEvent rawEvent, JsonNode parsedData) {
        ObjectNode extendedParsedData = Seq.seq(parsedData.fields())
            .filter(field -> fieldAppenders.containsKey(field.getKey()))
            .map(field -> fieldAppenders.get(field.getKey()).getData(field.getValue(), rawEvent))
            .filter(Optional::isPresent)
            .map(Optional::get)
            .foldLeft(JsonHelper.MAPPER.createObjectNode(),
                (objectNode, dataContainer) -> (ObjectNode) objectNode.set(dataContainer.getFieldName(), dataContainer.getData()));

        // Copying the originals after the derived fields keeps every parsed field unchanged in the
        // output.
        parsedData.fields().forEachRemaining(field -> extendedParsedData.set(field.getKey(), field.getValue()));
        return extendedParsedData;
    }
}
