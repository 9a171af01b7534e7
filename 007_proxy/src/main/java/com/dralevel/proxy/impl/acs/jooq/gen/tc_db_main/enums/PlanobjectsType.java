/*
 * Lists the six values of one database enum type as jOOQ constants, AP through TEXT, in
 * declaration order; each literal equals its constant name.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum PlanobjectsType implements org.jooq.EnumType {

    AP("AP"),

    ZONE("ZONE"),

    CAMERA("CAMERA"),

    ALARMLINE("ALARMLINE"),

    FLOOR("FLOOR"),

    TEXT("TEXT");

    private final java.lang.String literal;

    private PlanobjectsType(java.lang.String literal) {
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
        return "planobjects_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        // Returns the stored string, not the ordinal.
        return literal;
    }

}
