/*
 * Lists the five values of one database enum type as jOOQ constants, from EMP to QR_CODE; each
 * literal is identical to its constant name.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum PersonalEmpType implements org.jooq.EnumType {

    EMP("EMP"),

    GUEST("GUEST"),

    AUTO_OFFICIAL("AUTO_OFFICIAL"),

    AUTO_PERSONAL("AUTO_PERSONAL"),

    QR_CODE("QR_CODE");

    private final java.lang.String literal;

    private PersonalEmpType(java.lang.String literal) {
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
        return "personal_EMP_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        // Returns the string kept by the constructor, which matches name() for every constant
        // here.
        return literal;
    }

}
