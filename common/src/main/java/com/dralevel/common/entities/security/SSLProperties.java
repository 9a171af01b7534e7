/*
 * Mutable TLS settings, filled by setters, the builder or the constructors, which hand the stored
 * paths and passwords to the parent class's key and trust store streams.
 */
package com.dralevel.common.entities.security;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * TLS settings read from the service properties (ssl.keystore, ssl.truststore and their passwords)
 */
@Builder
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString(onlyExplicitlyIncluded = true)
public class SSLProperties extends AbstractSSLProperties {
    /**
     * The builder starts enabled at true unless it is set.
     */
    @Builder.Default
    @ToString.Include
    private Boolean enabled = true;
    @ToString.Include
    private String keyStore;
    /**
     * The passwords carry no ToString.Include, so toString prints only enabled and the two store
     * paths.
     */
    private char[] keyStorePass;
    @ToString.Include
    private String trustStore;
    private char[] trustStorePass;
    private char[] privateKeyPass;

    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public String getKeyStore() {
        return keyStore;
    }

    @Override
    public String getTrustStore() {
        return trustStore;
    }

    @Override
    public char[] getKeyStorePassword() {
        return keyStorePass;
    }

    @Override
    public char[] getTrustStorePassword() {
        return trustStorePass;
    }

    @Override
    public char[] getPrivateKeyPassword() {
        return privateKeyPass;
    }
}
