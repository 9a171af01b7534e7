package com.dralevel.common.broker.client.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JsonNode;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * A message on the broker, sent as a JSON object: {@code id}, {@code type} (what the handlers filter on),
 * {@code routingKey} (the key it was published with) and {@code body}.
 */
@Getter
@Setter
@NoArgsConstructor
@SuperBuilder
@ToString
@EqualsAndHashCode
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BrokerMessage {
    /**
     * With NON_NULL, unset fields are left out of the JSON rather than written as null.
     */
    private String id;
    private String type;
    private String routingKey;
    /**
     * The body is kept as raw JSON, so any shape passes through unmapped.
     */
    private JsonNode body;
}
