/*
 * Typed jOOQ enum for the ALARM_ICON column of planobjects, with fourteen constants, ICON1 through
 * ICON14, each stored under the string equal to its name.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums;

public enum PlanobjectsAlarmIcon implements org.jooq.EnumType {

    ICON1("ICON1"),

    ICON2("ICON2"),

    ICON3("ICON3"),

    ICON4("ICON4"),

    ICON5("ICON5"),

    ICON6("ICON6"),

    ICON7("ICON7"),

    ICON8("ICON8"),

    ICON9("ICON9"),

    ICON10("ICON10"),

    ICON11("ICON11"),

    ICON12("ICON12"),

    ICON13("ICON13"),

    ICON14("ICON14");

    private final java.lang.String literal;

    private PlanobjectsAlarmIcon(java.lang.String literal) {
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
        return "planobjects_ALARM_ICON";
    }

    @Override
    public java.lang.String getLiteral() {
        // jOOQ writes this string and matches it when reading. A stored value outside these
        // fourteen strings has no constant here to map to.
        return literal;
    }

}
