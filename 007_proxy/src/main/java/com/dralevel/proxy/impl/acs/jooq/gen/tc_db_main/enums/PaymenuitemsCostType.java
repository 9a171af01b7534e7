/*
 * Gives jOOQ a Java constant for each value of one database enum type; FIXED is the only one, and
 * getLiteral returns the exact string read from or written to the column.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum PaymenuitemsCostType implements org.jooq.EnumType {

    FIXED("FIXED");

    private final java.lang.String literal;

    private PaymenuitemsCostType(java.lang.String literal) {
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
        return "paymenuitems_COST_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
