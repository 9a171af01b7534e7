/*
 * Maps request type strings to enum constants. fromString compares each constant's stored name
 * ignoring case and returns UNKNOWN when none match; String.equalsIgnoreCase returns false for
 * null, so a null value also gives UNKNOWN.
 */
package com.dralevel.proxy.enums;

import java.util.stream.Stream;

public enum RequestType {
    NEW_CODEKEY("new_codekey"),
    META_DISCOVERY_REQUEST("meta_discovery_request"),
    META_DISCOVERY_RESPONSE("meta_discovery_response"),
    DATA_REQUEST("data_request"),
    DATA_RESPONSE_HEAD("data_response_head"),
    DATA_RESPONSE_CHUNK("data_response_chunk"),
    UNKNOWN("Unknown");

    private final String name;

    RequestType(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static RequestType fromString(final String value) {
        return Stream.of(RequestType.values())
                     .filter(type -> type.name.equalsIgnoreCase(value))
                     .findAny()
                     .orElse(UNKNOWN);
    }

}
