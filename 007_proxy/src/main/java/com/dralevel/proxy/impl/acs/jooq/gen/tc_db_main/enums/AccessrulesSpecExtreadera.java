/*
 * Binds the database enum type accessrules_SPEC_EXTREADERA to Java through jOOQ's EnumType, with
 * one constant DEFAULT whose literal is the text getLiteral returns; catalog and schema both come
 * back null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum AccessrulesSpecExtreadera implements org.jooq.EnumType {

    DEFAULT("DEFAULT");

    private final java.lang.String literal;

    private AccessrulesSpecExtreadera(java.lang.String literal) {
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
        return "accessrules_SPEC_EXTREADERA";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
