/*
 * Maps the values of one database enum type to Java constants for jOOQ; the only value is PAYMENT,
 * whose literal equals its constant name.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum PaylogOptype implements org.jooq.EnumType {

    PAYMENT("PAYMENT");

    private final java.lang.String literal;

    private PaylogOptype(java.lang.String literal) {
        this.literal = literal;
    }

    @Override
    public org.jooq.Catalog getCatalog() {
        // No catalog or schema is attached to this type.
        return null;
    }

    @Override
    public org.jooq.Schema getSchema() {
        return null;
    }

    @Override
    public java.lang.String getName() {
        return "paylog_OPTYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
