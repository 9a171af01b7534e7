/*
 * Holds reusable jOOQ builders that render raw SQL function calls as typed fields. The arguments
 * are bound into the {n} placeholders of plain SQL templates.
 */
package com.dralevel.proxy.impl.acs.dataextr.utils;

import java.util.function.BiFunction;
import java.util.function.Function;

import org.jooq.Field;
import org.jooq.QueryPart;
import org.jooq.impl.DSL;

public class SqlFunctions {
    /**
     * from is 1-based, as in SQL SUBSTR, and len is a length in bytes on binary data.
     */
    public static final TripleFunction<Field<byte[]>, Integer, Integer, Field<byte[]>> BINARY_SUBSTR =
            (field, from, len) -> DSL.field("SUBSTR({0}, {1}, {2})", byte[].class, field, from, len);

    public static final Function<Field<byte[]>, Field<String>> HEX =
            field -> DSL.field("HEX({0})", String.class, new QueryPart[]{field});

    /**
     * Converts a number string from one base to another. For example, CONV(x, 16, 10) turns hex
     * "FF" into "255".
     */
    public static final TripleFunction<Field<String>, Integer, Integer, Field<String>> CONV =
            (field, from, to) -> DSL.field("CONV({0}, {1}, {2})", String.class, field, from, to);

    /**
     * Joins the two values with a comma separator.
     */
    public static final BiFunction<Field<String>, Field<String>, Field<String>> CONCAT_WS =
            (field1, field2) -> DSL.field("CONCAT_WS(',', {0}, {1})", String.class, new QueryPart[]{field1, field2});

    private SqlFunctions() {
    }

    @FunctionalInterface
    public interface TripleFunction<T1, T2, T3, R> {
        R apply(T1 t1, T2 t2, T3 t3);
    }
}
