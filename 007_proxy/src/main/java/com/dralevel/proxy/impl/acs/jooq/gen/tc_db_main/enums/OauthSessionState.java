/*
 * Binds the database enum type oauth_session_STATE to Java through jOOQ's EnumType, with one
 * constant START whose literal is the text getLiteral returns; catalog and schema both come back
 * null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum OauthSessionState implements org.jooq.EnumType {

    START("START");

    private final java.lang.String literal;

    private OauthSessionState(java.lang.String literal) {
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
        return "oauth_session_STATE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
