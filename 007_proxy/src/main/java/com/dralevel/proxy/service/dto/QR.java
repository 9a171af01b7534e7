/*
 * Immutable record carrying a QR value, its Wiegand format, derived strings and image.
 */
package com.dralevel.proxy.service.dto;

import com.dralevel.common.enums.WiegandFormat;

public record QR(
    String qrValue,
    WiegandFormat format,
    String formattedValue,
    String encodedValue,
    String image
) {

}
