/*
 * Binds the database enum type alarmlines_LINETYPE to Java through jOOQ's EnumType, with one
 * constant NOT_SET whose literal is the text getLiteral returns; catalog and schema both come back
 * null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum AlarmlinesLinetype implements org.jooq.EnumType {

    NOT_SET("NOT_SET");

    private final java.lang.String literal;

    private AlarmlinesLinetype(java.lang.String literal) {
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
        return "alarmlines_LINETYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
