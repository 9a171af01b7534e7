/*
 * Gives jOOQ a typed enum for the STATE column of devices_security_data, with one constant per
 * stored string. Each literal spells its constant's name exactly, so Connected is stored as
 * "Connected".
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum DevicesSecurityDataState implements org.jooq.EnumType {

    UpdateToServerSent("UpdateToServerSent"),

    ProfileDownloaded("ProfileDownloaded"),

    CommandSent("CommandSent"),

    VerificationApplied("VerificationApplied"),

    Connected("Connected"),

    NotConnected("NotConnected"),

    ConnectedButLastProfileSetupProhibited("ConnectedButLastProfileSetupProhibited"),

    NotConnectedButLastProfileSetupProhibited("NotConnectedButLastProfileSetupProhibited");

    private final java.lang.String literal;

    private DevicesSecurityDataState(java.lang.String literal) {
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
        // This is the one type name reported for every constant. getCatalog and getSchema return
        // null, so the type carries no catalog or schema qualifier.
        return "devices_security_data_STATE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
