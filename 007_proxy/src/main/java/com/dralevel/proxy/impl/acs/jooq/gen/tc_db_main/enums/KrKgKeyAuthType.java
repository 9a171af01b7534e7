/*
 * Binds the database enum type kr_kg_key_auth_TYPE to Java through jOOQ's EnumType, with one
 * constant KEY whose literal is the text getLiteral returns; catalog and schema both come back
 * null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum KrKgKeyAuthType implements org.jooq.EnumType {

    KEY("KEY");

    private final java.lang.String literal;

    private KrKgKeyAuthType(java.lang.String literal) {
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
        return "kr_kg_key_auth_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
