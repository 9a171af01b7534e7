/*
 * Pairs a start and an end date-time, each with its own Operation; no null or order checks.
 */
package com.dralevel.proxy.service.dto.filter;

import com.dralevel.common.enums.Operation;

import java.time.LocalDateTime;

public record LocalDateTimeFilter(LocalDateTime startDateTime, Operation startDateOperation,
                                  LocalDateTime endDateTime, Operation endDateOperation) {
}
