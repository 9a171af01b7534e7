/*
 * Immutable carrier pairing a guest id with a new QR value and its WiegandFormat.
 */
package com.dralevel.proxy.service.dto.guest;

import com.dralevel.common.enums.WiegandFormat;

public record UpdateQR(Long guestId, String qrValue, WiegandFormat format) {}
