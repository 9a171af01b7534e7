/*
 * Maps the three database values LEFT, CENTER and RIGHT to jOOQ constants, each holding its
 * literal.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum PlanobjectsTextHalign implements org.jooq.EnumType {

    LEFT("LEFT"),

    CENTER("CENTER"),

    RIGHT("RIGHT");

    private final java.lang.String literal;

    private PlanobjectsTextHalign(java.lang.String literal) {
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
        return "planobjects_TEXT_HALIGN";
    }

    @Override
    public java.lang.String getLiteral() {
        // CENTER here is a separate constant from CENTER in PlanobjectsTextValign, though both
        // literals are the same string.
        return literal;
    }

}
