/*
 * Binds the database enum type devices_TYPE to Java through jOOQ's EnumType, with two constants,
 * DEVICE and GROUP, each carrying its own name as the literal getLiteral returns; catalog and
 * schema are null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum DevicesType implements org.jooq.EnumType {

    DEVICE("DEVICE"),

    GROUP("GROUP");

    private final java.lang.String literal;

    private DevicesType(java.lang.String literal) {
        this.literal = literal;
    }

    @Override
    public org.jooq.Catalog getCatalog() {
        return null;
    }

    @Override
    public org.jooq.Schema getSchema() {
        return null;
    }

    @Override
    public java.lang.String getName() {
        return "devices_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
