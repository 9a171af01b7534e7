/*
 * Binds the database enum type accessrules_MASKV_A to Java through jOOQ's EnumType, with one
 * constant OFF whose literal is the text getLiteral returns; catalog and schema both come back
 * null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum AccessrulesMaskvA implements org.jooq.EnumType {

    OFF("OFF");

    private final java.lang.String literal;

    private AccessrulesMaskvA(java.lang.String literal) {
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
        return "accessrules_MASKV_A";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
