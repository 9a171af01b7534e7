/*
 * Binds the database enum type extdbsync_sources_DEL_POLICY to Java through jOOQ's EnumType, with
 * one constant DELETE whose literal, the same text, is what getLiteral returns; catalog and schema
 * both come back null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum ExtdbsyncSourcesDelPolicy implements org.jooq.EnumType {

    DELETE("DELETE");

    private final java.lang.String literal;

    private ExtdbsyncSourcesDelPolicy(java.lang.String literal) {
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
        return "extdbsync_sources_DEL_POLICY";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
