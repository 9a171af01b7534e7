/*
 * Binds the database enum type odtypes_CALCULATION_TYPE to Java through jOOQ's EnumType, with one
 * constant AS_ACTUAL whose literal, the same text, is what getLiteral returns; catalog and schema
 * both come back null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum OdtypesCalculationType implements org.jooq.EnumType {

    AS_ACTUAL("AS_ACTUAL");

    private final java.lang.String literal;

    private OdtypesCalculationType(java.lang.String literal) {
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
        return "odtypes_CALCULATION_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
