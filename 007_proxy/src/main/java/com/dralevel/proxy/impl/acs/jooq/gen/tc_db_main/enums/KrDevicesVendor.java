/*
 * Binds the database enum type kr_devices_VENDOR to Java through jOOQ's EnumType, with one
 * constant KEYGUARD whose literal is the text getLiteral returns; catalog and schema both come
 * back null.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum KrDevicesVendor implements org.jooq.EnumType {

    KEYGUARD("KEYGUARD");

    private final java.lang.String literal;

    private KrDevicesVendor(java.lang.String literal) {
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
        return "kr_devices_VENDOR";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
