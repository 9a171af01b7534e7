/*
 * A jOOQ enum type with one value, DOOR, whose literal equals the constant name.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum SaltoUsersAccessType implements org.jooq.EnumType {

    DOOR("DOOR");

    private final java.lang.String literal;

    private SaltoUsersAccessType(java.lang.String literal) {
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
        // Fixed type name; it stays the same whatever constant is asked.
        return "salto_users_access_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
