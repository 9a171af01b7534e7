/*
 * Binds the database enum type devices_HWCONF to Java through jOOQ's EnumType, with one constant
 * UNKNOWN whose literal is the text getLiteral returns; catalog and schema both come back null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum DevicesHwconf implements org.jooq.EnumType {

    UNKNOWN("UNKNOWN");

    private final java.lang.String literal;

    private DevicesHwconf(java.lang.String literal) {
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
        return "devices_HWCONF";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
