/*
 * Binds the database enum type badges2_TYPE to Java through jOOQ's EnumType, with one constant
 * REGULAR whose literal is the text getLiteral returns; catalog and schema both return null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum Badges2Type implements org.jooq.EnumType {

    REGULAR("REGULAR");

    private final java.lang.String literal;

    private Badges2Type(java.lang.String literal) {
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
        return "badges2_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
