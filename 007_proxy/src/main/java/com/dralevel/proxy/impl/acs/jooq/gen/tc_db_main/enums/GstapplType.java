/*
 * Binds the database enum type gstappl_TYPE to Java through jOOQ's EnumType, with one constant
 * APPLICATION whose literal is the text getLiteral returns; catalog and schema both come back
 * null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum GstapplType implements org.jooq.EnumType {

    APPLICATION("APPLICATION");

    private final java.lang.String literal;

    private GstapplType(java.lang.String literal) {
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
        return "gstappl_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
