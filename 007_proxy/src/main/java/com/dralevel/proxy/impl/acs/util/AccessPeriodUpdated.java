package com.dralevel.proxy.impl.acs.util;

import java.time.LocalDateTime;

/**
 * Updated access period
 */
public record AccessPeriodUpdated(LocalDateTime accessStartTime, LocalDateTime accessEndTime) {
}
