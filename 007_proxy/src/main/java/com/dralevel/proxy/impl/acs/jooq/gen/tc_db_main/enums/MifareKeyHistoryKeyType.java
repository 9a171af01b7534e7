/*
 * Binds the database enum type mifare_key_history_KEY_TYPE to Java through jOOQ's EnumType, with
 * one constant SOAA whose literal, the same text, is what getLiteral returns; catalog and schema
 * both come back null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum MifareKeyHistoryKeyType implements org.jooq.EnumType {

    SOAA("SOAA");

    private final java.lang.String literal;

    private MifareKeyHistoryKeyType(java.lang.String literal) {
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
        return "mifare_key_history_KEY_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
