/*
 * Binds the database enum type monitems_EVSOURCE_TYPE to Java through jOOQ's EnumType, with one
 * constant NONE whose literal is the text getLiteral returns; catalog and schema both come back
 * null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum MonitemsEvsourceType implements org.jooq.EnumType {

    NONE("NONE");

    private final java.lang.String literal;

    private MonitemsEvsourceType(java.lang.String literal) {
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
        return "monitems_EVSOURCE_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
