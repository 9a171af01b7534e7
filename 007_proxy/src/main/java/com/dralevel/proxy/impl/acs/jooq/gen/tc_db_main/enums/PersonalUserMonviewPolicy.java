/*
 * Exposes the one database value FULL_ACCESS as a jOOQ enum constant carrying its literal.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum PersonalUserMonviewPolicy implements org.jooq.EnumType {

    FULL_ACCESS("FULL_ACCESS");

    private final java.lang.String literal;

    private PersonalUserMonviewPolicy(java.lang.String literal) {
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
        // Same name for the type whichever constant is asked; it is not the constant's literal.
        return "personal_USER_MONVIEW_POLICY";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
