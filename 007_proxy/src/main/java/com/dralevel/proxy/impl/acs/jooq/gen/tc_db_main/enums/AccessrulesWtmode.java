/*
 * Binds the database enum type accessrules_WTMODE to Java through jOOQ's EnumType, with one
 * constant PERIM whose literal is the text getLiteral returns; catalog and schema both come back
 * null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum AccessrulesWtmode implements org.jooq.EnumType {

    PERIM("PERIM");

    private final java.lang.String literal;

    private AccessrulesWtmode(java.lang.String literal) {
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
        return "accessrules_WTMODE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
