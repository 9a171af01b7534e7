/*
 * Derives one extra JSON field from the parsed field named by getTargetField; an empty getData
 * adds nothing.
 */
package com.dralevel.events.service.additional.field.appenders;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.events.entity.DataContainer;
import com.dralevel.events.entity.RawEvent;

import java.util.Optional;

public interface SpecificFieldAppender {

    String getTargetField();

    Optional<DataContainer> getData(JsonNode field, RawEvent rawEvent);
}
