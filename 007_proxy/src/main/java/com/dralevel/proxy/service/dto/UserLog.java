/*
 * Immutable log record: Lombok generates getters, equality, toString and a builder, which is how
 * its final fields get set.
 */
package com.dralevel.proxy.service.dto;

import java.time.LocalDateTime;

import lombok.Builder;
import lombok.Data;

/**
 * An entry of the operators' log.
 */
@Data
@Builder
public class UserLog {

    /**
     * Any field left unset on the builder stays null, since nothing here validates values.
     */
    private final Long id;

    private final LocalDateTime logTime;

    private final Long userId;

    private final String clientIp;

    private final Long accessPointId;

    private final Long objectId;

    private final String text;

}
