/*
 * Binds the database enum type emp_dev_management_MODE_MANAGEMENT to Java through jOOQ's EnumType,
 * with one constant NORMAL_UNLOCKED whose literal, the same text, is what getLiteral returns;
 * catalog and schema both come back null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum EmpDevManagementModeManagement implements org.jooq.EnumType {

    NORMAL_UNLOCKED("NORMAL_UNLOCKED");

    private final java.lang.String literal;

    private EmpDevManagementModeManagement(java.lang.String literal) {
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
        return "emp_dev_management_MODE_MANAGEMENT";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
