package com.dralevel.proxy.impl.acs.qr;

import com.dralevel.common.enums.WiegandFormat;

/**
 * The class represents a {@code QRCode} to gain an access with for a visitor with this code.
 *
 * @param codeKey codekey that is used in a {@code QRCode}
 * @param format  wiegand format of a {@code QRCode}
 */
public record QRCode(byte[] codeKey, WiegandFormat format) {
}
