/*
 * Holds the only database value OSDP as a jOOQ enum constant with the same literal.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum SecProfileType implements org.jooq.EnumType {

    OSDP("OSDP");

    private final java.lang.String literal;

    private SecProfileType(java.lang.String literal) {
        this.literal = literal;
    }

    @Override
    public org.jooq.Catalog getCatalog() {
        // No catalog or schema qualifies this type.
        return null;
    }

    @Override
    public org.jooq.Schema getSchema() {
        return null;
    }

    @Override
    public java.lang.String getName() {
        return "sec_profile_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
