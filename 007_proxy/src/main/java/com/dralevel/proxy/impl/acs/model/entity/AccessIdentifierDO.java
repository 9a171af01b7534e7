/*
 * Record carrying one access identifier: its kind, Wiegand format, raw credential bytes, and its
 * creation, start and expiry times.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.enums.WiegandFormat;

import java.time.LocalDateTime;

public record AccessIdentifierDO(
    Type type,
    WiegandFormat format,
    byte[] bytes,
    LocalDateTime createdAt,
    LocalDateTime startTime,
    LocalDateTime expirationTime
) {

    public enum Type {

        PIN,

        QR,

        MOBILE_ID
    }
}
