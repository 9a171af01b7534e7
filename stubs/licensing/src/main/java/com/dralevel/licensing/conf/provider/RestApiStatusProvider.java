/*
 * Part of the STAND-IN for the maker's licensing library: tells whether the licence enables the REST API.
 */
package com.dralevel.licensing.conf.provider;

public class RestApiStatusProvider {

    private final boolean restApiEnabled;

    public RestApiStatusProvider(boolean restApiEnabled) {
        this.restApiEnabled = restApiEnabled;
    }

    public boolean isRestApiEnabled() {
        return restApiEnabled;
    }
}
