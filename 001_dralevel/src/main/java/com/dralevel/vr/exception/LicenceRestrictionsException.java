package com.dralevel.vr.exception;

import com.dralevel.common.exception.ServiceRuntimeException;

/**
 * The licence's restrictions forbid the login: the role is not licensed or the terminals' sessions are used up
 * (HTTP 403)
 */
public class LicenceRestrictionsException extends ServiceRuntimeException {

    public LicenceRestrictionsException(String message) {
        super(message);
    }

    /**
     * This is 403 rather than 401 because the login's credentials were accepted, but the licence
     * refuses it.
     */
    @Override
    public int getStatusCode() {
        return 403;
    }
}
