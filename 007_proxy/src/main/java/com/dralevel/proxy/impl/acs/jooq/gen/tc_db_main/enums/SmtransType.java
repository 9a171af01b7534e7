/*
 * Maps the single database value IMMEDIATE to a jOOQ constant; getName and getLiteral return
 * different strings.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum SmtransType implements org.jooq.EnumType {

    IMMEDIATE("IMMEDIATE");

    private final java.lang.String literal;

    private SmtransType(java.lang.String literal) {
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
        return "smtrans_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        // Equal to name() for IMMEDIATE.
        return literal;
    }

}
