/*
 * Builds a jOOQ CASE expression that renders a binary code key as text, choosing the rendering
 * from a format string column and composing the raw SQL helpers from SqlFunctions. Every branch
 * starts at position 2, so the first byte of the key is always skipped, because SQL SUBSTR counts
 * from 1.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers.utils;

import static com.dralevel.proxy.impl.acs.dataextr.utils.SqlFunctions.BINARY_SUBSTR;
import static com.dralevel.proxy.impl.acs.dataextr.utils.SqlFunctions.CONCAT_WS;
import static com.dralevel.proxy.impl.acs.dataextr.utils.SqlFunctions.CONV;
import static com.dralevel.proxy.impl.acs.dataextr.utils.SqlFunctions.HEX;

import java.util.function.BiFunction;

import org.jooq.CaseConditionStep;
import org.jooq.Field;
import org.jooq.impl.DSL;

public class CodekeyFormatter {

    private CodekeyFormatter() {
    }

    /**
     * The caller supplies both columns. A format that matches no branch has no ELSE to fall back
     * on, so the CASE yields SQL NULL.
     */
    public static BiFunction<Field<String>, Field<byte[]>, CaseConditionStep<String>> formatCodeKey() {
        // For W26, byte 0x0A becomes hex "A", then decimal "10", padded to "010". Bytes 0x01 0x2C
        // become "12C", then "300", padded to "00300". The result is "010,00300".
        return (format, codekey) -> DSL.when(format.eq("W26"), CONCAT_WS.apply(
                                DSL.lpad(CONV.apply(HEX.apply(BINARY_SUBSTR.apply(codekey, 2, 1)), 16, 10), 3, '0'),
                                DSL.lpad(CONV.apply(HEX.apply(BINARY_SUBSTR.apply(codekey, 3, 2)), 16, 10), 5, '0')))
                        .when(format.eq("W34"), HEX.apply(BINARY_SUBSTR.apply(codekey, 2, 4)))
                        .when(format.eq("W36"), HEX.apply(BINARY_SUBSTR.apply(codekey, 2, 5)))
                        .when(format.eq("W37"), HEX.apply(BINARY_SUBSTR.apply(codekey, 2, 5)))
                        .when(format.eq("W42"), HEX.apply(BINARY_SUBSTR.apply(codekey, 2, 5)))
                        .when(format.eq("W58"), HEX.apply(BINARY_SUBSTR.apply(codekey, 2, 7)))
                        .when(format.eq("W58DEC"), CONV.apply(HEX.apply(BINARY_SUBSTR.apply(codekey, 2, 7)), 16, 10));
    }
}
