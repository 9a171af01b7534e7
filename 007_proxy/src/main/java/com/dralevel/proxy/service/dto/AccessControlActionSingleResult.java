/*
 * Immutable outcome for one entity in a bulk action, telling whether the action actually took
 * effect.
 */
package com.dralevel.proxy.service.dto;

import lombok.Data;

@Data
public class AccessControlActionSingleResult {
    private final Long entityId;
    private final boolean actionOccurred;

    private AccessControlActionSingleResult(Long entityId, boolean actionOccurred) {
        this.entityId = entityId;
        this.actionOccurred = actionOccurred;
    }

    /**
     * Instances are made only through this factory because the constructor is private.
     */
    public static AccessControlActionSingleResult of(Long entityId, boolean actionOccurred) {
        return new AccessControlActionSingleResult(entityId, actionOccurred);
    }
}
