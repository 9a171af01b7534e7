/*
 * Binds the single database value NONE to a jOOQ enum constant; the literal passed to the
 * constructor is the string jOOQ compares against column contents.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum PaymenuitemsRestrCountType implements org.jooq.EnumType {

    NONE("NONE");

    private final java.lang.String literal;

    private PaymenuitemsRestrCountType(java.lang.String literal) {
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
        // Fixed type name, the same for every constant.
        return "paymenuitems_RESTR_COUNT_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
