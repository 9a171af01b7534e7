package com.dralevel.common.broker.client.dto;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * An event: published on the events exchange, every queue bound to its routing key gets a copy.
 */
@NoArgsConstructor
@SuperBuilder
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class EventMessage extends BrokerMessage {
}
