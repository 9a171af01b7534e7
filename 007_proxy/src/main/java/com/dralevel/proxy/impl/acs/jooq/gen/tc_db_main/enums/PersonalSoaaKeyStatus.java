/*
 * Holds one jOOQ enum constant, UPDATE_REQUIRED, whose literal is the exact string matched in the
 * database column.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum PersonalSoaaKeyStatus implements org.jooq.EnumType {

    UPDATE_REQUIRED("UPDATE_REQUIRED");

    private final java.lang.String literal;

    private PersonalSoaaKeyStatus(java.lang.String literal) {
        this.literal = literal;
    }

    @Override
    public org.jooq.Catalog getCatalog() {
        // Both catalog and schema are left null for this type.
        return null;
    }

    @Override
    public org.jooq.Schema getSchema() {
        return null;
    }

    @Override
    public java.lang.String getName() {
        return "personal_SOAA_KEY_STATUS";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
