/*
 * A jOOQ enum type with a single value, ALL; its literal matches the constant name and no catalog
 * or schema is reported.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum PersonalUserGstapplRange implements org.jooq.EnumType {

    ALL("ALL");

    private final java.lang.String literal;

    private PersonalUserGstapplRange(java.lang.String literal) {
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
        return "personal_USER_GSTAPPL_RANGE";
    }

    @Override
    public java.lang.String getLiteral() {
        // String compared with the column contents.
        return literal;
    }

}
