/*
 * Carries the same AVAILABLE and FIRED literals as PersonalStatus, as a distinct jOOQ enum type.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum VOperatorsStatus implements org.jooq.EnumType {

    AVAILABLE("AVAILABLE"),

    FIRED("FIRED");

    private final java.lang.String literal;

    private VOperatorsStatus(java.lang.String literal) {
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
        // This name, not the literals, sets the type apart from PersonalStatus.
        return "v_operators_STATUS";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
