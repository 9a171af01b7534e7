/*
 * Part of the STAND-IN for the maker's licensing library: gives the licence's restrictions mapped onto the
 * class a service asks for.
 */
package com.dralevel.licensing.conf.provider;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;
import java.util.Optional;

public class LicenceRestrictionsProvider {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final Map<String, Object> restrictions;

    public LicenceRestrictionsProvider(Map<String, Object> restrictions) {
        this.restrictions = restrictions;
    }

    public <T> Optional<T> getRestrictions(Class<T> type) {
        if (restrictions == null || restrictions.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(MAPPER.convertValue(restrictions, type));
    }
}
