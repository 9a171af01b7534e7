/*
 * Immutable Lombok value pairing a guest binding id with a start time, created through its builder
 * and left non-final by @NonFinal.
 */
package com.dralevel.proxy.impl.acs.service.dto;

import lombok.Builder;
import lombok.Value;
import lombok.experimental.NonFinal;

import java.time.LocalDateTime;

@Value
@NonFinal
@Builder
public class GuestBindingStartTime {
    Long guestBindingId;
    LocalDateTime startTime;
}
