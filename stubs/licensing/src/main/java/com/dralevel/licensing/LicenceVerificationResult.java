/*
 * STAND-IN for the maker's licensing library, which can't be had here. The real verifier asks the maker's
 * licensing for this service's licence; this module's verifier always refuses (see LicenceVerifier).
 */
package com.dralevel.licensing;

import java.util.Map;

/** What a licence check found: whether the service may run, whether its REST API is on, and its restrictions. */
public class LicenceVerificationResult {

    private final boolean serviceLicenceActive;
    private final boolean serviceEnabled;
    private final boolean restApiEnabled;
    private final Map<String, Object> restrictions;

    public LicenceVerificationResult(boolean serviceLicenceActive, boolean serviceEnabled, boolean restApiEnabled,
                                     Map<String, Object> restrictions) {
        this.serviceLicenceActive = serviceLicenceActive;
        this.serviceEnabled = serviceEnabled;
        this.restApiEnabled = restApiEnabled;
        this.restrictions = restrictions;
    }

    public boolean isServiceLicenceActive() {
        return serviceLicenceActive;
    }

    public boolean isServiceEnabled() {
        return serviceEnabled;
    }

    public boolean isRestApiEnabled() {
        return restApiEnabled;
    }

    /** The licence's restrictions as named values, or null when the licence has none. */
    public Map<String, Object> getRestrictions() {
        return restrictions;
    }
}
