package com.dralevel.proxy.impl.acs.enums;

import java.util.stream.Stream;

/**
 * Enumeration that represents different types of server-side configuration (represented by codes or properties) retrievers.
 * Each type provides its own prefix.
 */
public enum ConfigurationRequestType {

    /**
     * Can be used to retrieve multi-factor auth params
     */
    MF_PARAMS("MF_"),

    /**
     * Can be used to retrieve sms-gateway params
     */
    SMS("SMS_"),

    /**
     * Can be used to retrieve viber-gateway params
     */
    VIBER("SMS_"),

    /**
     * Can be used to retrieve email-smtp params
     */
    EMAIL("EMAIL_"),

    /**
     * Can be used to retrieve telegram-channel params
     */
    TELEGRAM("TELEGRAM_"),

    /**
     * Can be used to retrieve vr-codes params
     */
    VR_QR_CODE("GUEST_QR_CODES_"),


    /**
     * Represents an unclassified or unknown configuration type.
     */
    UNKNOWN("");

    private final String prefix;

    ConfigurationRequestType(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Matches the constant name, not the prefix, ignoring case. Null or unmatched input yields
     * UNKNOWN, whose prefix is the empty string. Names are unique, so findAny is deterministic.
     */
    public static ConfigurationRequestType fromString(String value) {
        return Stream.of(ConfigurationRequestType.values())
                .filter(type -> type.name().equalsIgnoreCase(value))
                .findAny()
                .orElse(ConfigurationRequestType.UNKNOWN);
    }
}
