/*
 * Maps the two values DEVICE and GROUP to jOOQ constants; these are the same strings that
 * AccessPointDO and AccessPointFolderDO filter their type column on.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum VAccessPointsType implements org.jooq.EnumType {

    DEVICE("DEVICE"),

    GROUP("GROUP");

    private final java.lang.String literal;

    private VAccessPointsType(java.lang.String literal) {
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
        // Unlike most type names here, this one is all lower case.
        return "v_access_points_type";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
