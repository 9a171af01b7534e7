/*
 * Reads the parsed direction field and, if it is non-null text, asks the raw event's access point
 * data for the zone id of that direction. The result is added as an integer field named zoneId.
 * Null or non-text directions produce no field.
 */
package com.dralevel.events.service.additional.field.appenders;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.IntNode;
import com.dralevel.events.entity.DataContainer;
import com.dralevel.events.entity.RawEvent;

import java.util.Optional;
import java.util.function.Predicate;

import org.springframework.stereotype.Component;

@Component
public class ZoneIdAppender implements SpecificFieldAppender {

    @Override
    public String getTargetField() {
        return "direction";
    }

    @Override
    public Optional<DataContainer> getData(JsonNode field, RawEvent rawEvent) {
        return Optional.ofNullable(field)
                .filter(Predicate.not(JsonNode::isNull))
                .filter(JsonNode::isTextual)
                .map(JsonNode::asText)
                .map(direction -> rawEvent.getApData().getZoneId(direction))
                .map(zoneId -> new DataContainer("zoneId", IntNode.valueOf(zoneId)));
    }
}
