/*
 * Maps the three database values TOP, CENTER and BOTTOM to jOOQ constants, each holding its
 * literal.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum PlanobjectsTextValign implements org.jooq.EnumType {

    TOP("TOP"),

    CENTER("CENTER"),

    BOTTOM("BOTTOM");

    private final java.lang.String literal;

    private PlanobjectsTextValign(java.lang.String literal) {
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
        // This type name is what distinguishes this CENTER from the one in PlanobjectsTextHalign.
        return "planobjects_TEXT_VALIGN";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
