/*
 * Maps the allowed string values of the badgeitems TYPE column to Java constants, which jOOQ binds
 * and reads as a typed enum.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum BadgeitemsType implements org.jooq.EnumType {

    POS("POS"),

    NUM("NUM"),

    DEP("DEP"),

    FIO("FIO"),

    DESC("DESC"),

    EXPTIME("EXPTIME"),

    ISSUETIME("ISSUETIME"),

    BARCODE("BARCODE"),

    PHOTO("PHOTO"),

    IMG("IMG"),

    TEXT("TEXT"),

    QR("QR");

    private final java.lang.String literal;

    private BadgeitemsType(java.lang.String literal) {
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
        return "badgeitems_TYPE";
    }

    @Override
    public java.lang.String getLiteral() {
        // Returns the exact stored string. For example, DESC yields "DESC", so changing a literal
        // breaks matching with rows already stored.
        return literal;
    }

}
