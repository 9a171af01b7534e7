package com.dralevel.proxy.impl.acs.cdc;

import java.util.List;

import lombok.Builder;
import lombok.Singular;
import lombok.Value;
import lombok.With;

/**
 * A database whose changes the CDC engine captures: the tables and, of each, the columns to watch.
 */
@Value
@Builder
public class CdcDatabase {

    /**
     * withName gives a copy under another name, so cdc.yml entries can be moved onto the main
     * database.
     */
    @With
    String name;

    /**
     * The builder also takes tables one at a time through table(...).
     */
    @Singular
    List<Table> tables;

    @Value
    @Builder
    public static class Table {
        String name;

        @Singular
        List<Field> fields;
    }

    @Value
    public static class Field {
        String name;
    }
}
