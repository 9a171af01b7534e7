/*
 * Binds the database enum type basip_cards_CARD_TYPE to Java through jOOQ's EnumType, with one
 * constant W26 whose literal is the text getLiteral returns; catalog and schema both come back
 * null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum BasipCardsCardType implements org.jooq.EnumType {

    W26("W26");

    private final java.lang.String literal;

    private BasipCardsCardType(java.lang.String literal) {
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
        return "basip_cards_CARD_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
