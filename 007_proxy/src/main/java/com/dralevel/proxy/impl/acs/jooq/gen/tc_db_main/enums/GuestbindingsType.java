/*
 * Binds the database enum type guestbindings_TYPE to Java through jOOQ's EnumType, with two
 * constants, NORMAL and EMP, each carrying its own name as the literal getLiteral returns; catalog
 * and schema are null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum GuestbindingsType implements org.jooq.EnumType {

    NORMAL("NORMAL"),

    EMP("EMP");

    private final java.lang.String literal;

    private GuestbindingsType(java.lang.String literal) {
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
        return "guestbindings_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
