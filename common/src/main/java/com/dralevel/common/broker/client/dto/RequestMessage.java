package com.dralevel.common.broker.client.dto;

import com.fasterxml.jackson.databind.JsonNode;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * A request: the answer goes to {@code responseTopic} (a routing key of the requests exchange) as a
 * {@link ResponseMessage} whose {@code requestId} is this message's {@code id}.
 */
@Getter
@Setter
@NoArgsConstructor
@SuperBuilder
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class RequestMessage extends BrokerMessage {
    /**
     * ReplyingMessageProcessor reads this from the raw JSON, not from this field.
     */
    private String responseTopic;

    /**
     * @param body          body of the response
     * @param responseTopic routing key the response is sent with
     * @return the response to this request: same type, {@code requestId} set to this request's id
     */
    public ResponseMessage createResponse(JsonNode body, String responseTopic) {
        // Uses the topic as the routing key. The response's own id is left unset and the body is
        // used as given.
        return ResponseMessage.builder()
                .requestId(getId())
                .type(getType())
                .routingKey(responseTopic)
                .body(body)
                .build();
    }
}
