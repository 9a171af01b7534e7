/*
 * Binds the database enum type accessrules_SPEC_DREAD_ACTION to Java through jOOQ's EnumType, with
 * one constant NO_ACTION whose literal, the same text, is what getLiteral returns; catalog and
 * schema both come back null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum AccessrulesSpecDreadAction implements org.jooq.EnumType {

    NO_ACTION("NO_ACTION");

    private final java.lang.String literal;

    private AccessrulesSpecDreadAction(java.lang.String literal) {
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
        return "accessrules_SPEC_DREAD_ACTION";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
