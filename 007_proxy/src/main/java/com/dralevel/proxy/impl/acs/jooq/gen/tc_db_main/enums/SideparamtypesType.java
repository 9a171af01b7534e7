/*
 * Typed jOOQ enum for the TYPE column of sideparamtypes: eight constants whose literals equal
 * their names, so TIME_HHMM is stored as "TIME_HHMM".
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum SideparamtypesType implements org.jooq.EnumType {

    STRING("STRING"),

    BOOL("BOOL"),

    ENUM("ENUM"),

    TIME_HHMM("TIME_HHMM"),

    DATE("DATE"),

    REF_TO_DEP("REF_TO_DEP"),

    DATETIME("DATETIME"),

    REF_TO_EMP("REF_TO_EMP");

    private final java.lang.String literal;

    private SideparamtypesType(java.lang.String literal) {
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
        // The same fixed type name is returned for every constant; the per-value string comes from
        // getLiteral instead.
        return "sideparamtypes_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
