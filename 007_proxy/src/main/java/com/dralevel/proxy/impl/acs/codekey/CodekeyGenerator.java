/*
 * Produces one codekey, of the generic type, for the given Wiegand format.
 */
package com.dralevel.proxy.impl.acs.codekey;

import com.dralevel.common.enums.WiegandFormat;

public interface CodekeyGenerator<Codekey> {
    Codekey generate(WiegandFormat wiegandFormat);
}
