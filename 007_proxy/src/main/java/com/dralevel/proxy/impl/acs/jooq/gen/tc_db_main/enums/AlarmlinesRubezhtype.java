/*
 * Binds the database enum type alarmlines_RUBEZHTYPE to Java through jOOQ's EnumType, with one
 * constant ALARM whose literal is the text getLiteral returns; catalog and schema both come back
 * null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum AlarmlinesRubezhtype implements org.jooq.EnumType {

    ALARM("ALARM");

    private final java.lang.String literal;

    private AlarmlinesRubezhtype(java.lang.String literal) {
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
        return "alarmlines_RUBEZHTYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
