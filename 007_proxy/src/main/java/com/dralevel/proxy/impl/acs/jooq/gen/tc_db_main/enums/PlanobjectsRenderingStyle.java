/*
 * Maps the single database value BLACK_WHITE to a jOOQ constant; getLiteral returns that string
 * and getName the fixed type name.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum PlanobjectsRenderingStyle implements org.jooq.EnumType {

    BLACK_WHITE("BLACK_WHITE");

    private final java.lang.String literal;

    private PlanobjectsRenderingStyle(java.lang.String literal) {
        this.literal = literal;
    }

    @Override
    public org.jooq.Catalog getCatalog() {
        // Left unqualified: neither catalog nor schema is returned.
        return null;
    }

    @Override
    public org.jooq.Schema getSchema() {
        return null;
    }

    @Override
    public java.lang.String getName() {
        return "planobjects_RENDERING_STYLE";
    }

    @Override
    public java.lang.String getLiteral() {
        return literal;
    }

}
