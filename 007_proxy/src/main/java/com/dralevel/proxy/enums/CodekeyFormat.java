package com.dralevel.proxy.enums;

/**
 * Wiegand format a code key of {@code personal} is shown in (column {@code CODEKEY_DISP_FORMAT});
 * the names are those of {@link com.dralevel.common.enums.WiegandFormat}, and {@code PIN} for a PIN code
 * (as the access identifiers write it).
 */
public enum CodekeyFormat {
    W26,
    W34,
    W36,
    W37,
    W42,
    W58,
    W58DEC,
    /**
     * The only name not taken from the Wiegand formats; it marks a PIN code.
     */
    PIN
}
