/*
 * Pairs each localization key with an English fallback message, and exposes both through getters.
 */
package com.dralevel.proxy.impl.acs.enums;

public enum SphinxdLocalizedStringKey {

    LP_NUMBER("SideParam.LprNumber", "LP number"),
    LP_NUMBERS("SideParam.LprNumbers", "LP numbers"),
    GUEST_BADGE_NAME("PersonalTab.newGuestName", "visitor card #"),
    QUARANTINE_ACCESS_RULE_NAME_PREFIX("QuarantineEditTab.RulePrefix", "Quarantine:");

    private final String key;
    private final String fallbackMessage;

    SphinxdLocalizedStringKey(String key, String fallbackMessage) {
        this.key = key;
        this.fallbackMessage = fallbackMessage;
    }

    public String getKey() {
        return key;
    }

    public String getFallbackMessage() {
        return fallbackMessage;
    }

    /**
     * Returns the number of constants, four as declared, by building a fresh values() array on
     * each call.
     */
    public static int size() {
        return SphinxdLocalizedStringKey.values().length;
    }

}
