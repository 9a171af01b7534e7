package com.dralevel.common.broker.client.dto;

import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.entities.EntityDiscoveryInfo;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * A service tells which entities it provides (sent at start and when they change).
 * It goes to the requests exchange with routing key {@code service.info.<serviceId>}; bind {@link #ROUTING_KEY_PATTERN}
 * to get the updates of every service.
 */
@Getter
@Setter
@NoArgsConstructor
@SuperBuilder
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class ServiceInfoUpdate extends UpdateMessage {
    public static final String TYPE = "service.info";
    public static final String ROUTING_KEY_PREFIX = "service.info.";
    /**
     * In a topic exchange "#" matches zero or more words, so this one binding receives the info of
     * every service id.
     */
    public static final String ROUTING_KEY_PATTERN = ROUTING_KEY_PREFIX + "#";

    private String serviceId;
    private List<EntityDiscoveryInfo> entities;

    @Override
    public String getType() {
        // A type that was set explicitly, for example one read from JSON, wins; only a missing
        // type falls back to TYPE.
        return super.getType() != null ? super.getType() : TYPE;
    }

    @Override
    public ActionType getActionType() {
        // A message built with only serviceId and entities still reports UPDATE.
        return super.getActionType() != null ? super.getActionType() : ActionType.UPDATE;
    }

    /**
     * @return {@code service.info.<serviceId>}
     */
    @Override
    public String getRoutingKey() {
        // Plain concatenation: a null serviceId gives the key "service.info.null".
        return ROUTING_KEY_PREFIX + serviceId;
    }
}
