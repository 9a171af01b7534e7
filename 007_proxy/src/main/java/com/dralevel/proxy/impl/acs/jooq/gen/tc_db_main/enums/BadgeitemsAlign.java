/*
 * Binds the database enum type badgeitems_ALIGN to Java through jOOQ's EnumType, with one constant
 * CENTER whose literal is the text getLiteral returns; catalog and schema both come back null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum BadgeitemsAlign implements org.jooq.EnumType {

    CENTER("CENTER");

    private final java.lang.String literal;

    private BadgeitemsAlign(java.lang.String literal) {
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
        return "badgeitems_ALIGN";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
