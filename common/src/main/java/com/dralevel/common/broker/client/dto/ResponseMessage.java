package com.dralevel.common.broker.client.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * The answer to a {@link RequestMessage}, sent to the request's response topic; {@code requestId} is the request's id.
 */
@Getter
@Setter
@NoArgsConstructor
@SuperBuilder
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class ResponseMessage extends BrokerMessage {
    /**
     * Links the answer to its request. ReplyingMessageProcessor fills it only when the handler
     * left it null.
     */
    private String requestId;
}
