/*
 * STAND-IN for the maker's licensing library, which can't be had here: gives the always-refusing LicenceVerifier.
 */
package com.dralevel.licence;

import com.dralevel.licensing.LicenceVerifier;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class LicenceVerifierConfiguration {

    @Bean
    public LicenceVerifier licenceVerifier() {
        return new LicenceVerifier();
    }
}
