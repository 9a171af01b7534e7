/*
 * Binds the database enum type misc_molockers_CELLTYPE to Java through jOOQ's EnumType, with one
 * constant SMALL whose literal, the same text, is what getLiteral returns; catalog and schema both
 * come back null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum MiscMolockersCelltype implements org.jooq.EnumType {

    SMALL("SMALL");

    private final java.lang.String literal;

    private MiscMolockersCelltype(java.lang.String literal) {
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
        return "misc_molockers_CELLTYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
