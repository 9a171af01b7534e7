/*
 * Immutable, builder-built log entry with raw log bytes and the related access object and point.
 */
package com.dralevel.proxy.service.dto;

import java.time.LocalDateTime;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class Log {
    private final Long id;
    private final LocalDateTime timestamp;
    private final byte[] logdata;
    private final Long accessObjectId;
    private final Long accessPointId;
}
