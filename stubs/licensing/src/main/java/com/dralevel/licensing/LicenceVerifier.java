/*
 * STAND-IN for the maker's licensing library, which can't be had here. There is no licence server to ask,
 * so this verifier always refuses: verify() answers a result whose licence is not active. Nothing makes it pass.
 */
package com.dralevel.licensing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LicenceVerifier {

    private static final Logger log = LoggerFactory.getLogger(LicenceVerifier.class);

    public LicenceVerificationResult verify() {
        log.warn("No licensing service is available: the licence is not active");
        return new LicenceVerificationResult(false, false, false, null);
    }
}
