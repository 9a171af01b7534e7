/*
 * Binds the database enum type accessrules_RULETYPE to Java through jOOQ's EnumType, with four
 * constants, NORMAL, ESCORT_GROUP, EXTERNAL and MNGSTATE, each carrying its own name as the
 * literal that getLiteral returns; catalog and schema are null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum AccessrulesRuletype implements org.jooq.EnumType {

    NORMAL("NORMAL"),

    ESCORT_GROUP("ESCORT_GROUP"),

    EXTERNAL("EXTERNAL"),

    MNGSTATE("MNGSTATE");

    private final java.lang.String literal;

    private AccessrulesRuletype(java.lang.String literal) {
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
        return "accessrules_RULETYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
