/*
 * Same four constants and literals as PersonalKeyType, declared again as a separate jOOQ enum type
 * under its own type name.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum PersonalKeysKeyType implements org.jooq.EnumType {

    CARD("CARD"),

    PIN("PIN"),

    QR("QR"),

    MOBILE_ID("MOBILE_ID");

    private final java.lang.String literal;

    private PersonalKeysKeyType(java.lang.String literal) {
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
        // Name of this type; as distinct Java types, constants of the two key-type enums cannot be
        // passed in place of each other.
        return "personal_keys_KEY_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
