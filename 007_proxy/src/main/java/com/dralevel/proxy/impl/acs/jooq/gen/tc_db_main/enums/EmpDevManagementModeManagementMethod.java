/*
 * Binds the database enum type emp_dev_management_MODE_MANAGEMENT_METHOD to Java through jOOQ's
 * EnumType, with one constant PIN whose literal, the same text, is what getLiteral returns;
 * catalog and schema both come back null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum EmpDevManagementModeManagementMethod implements org.jooq.EnumType {

    PIN("PIN");

    private final java.lang.String literal;

    private EmpDevManagementModeManagementMethod(java.lang.String literal) {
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
        return "emp_dev_management_MODE_MANAGEMENT_METHOD";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
