/*
 * Builds the TLS context for a broker connection from the PKCS12 stores named in the SSL
 * properties. create loads the key store, builds the key managers and gets trust managers from
 * trustManagers. Any security or I/O failure on the way, including while reading the trust store,
 * comes out as MessageBrokerConnectionException with the cause kept.
 */
package com.dralevel.common.broker.client.core.connection;

import com.dralevel.common.broker.client.exception.MessageBrokerConnectionException;
import com.dralevel.common.entities.security.AbstractSSLProperties;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Optional;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS context of a broker connection: the client certificate and key from the PKCS12 key store, the trusted
 * certificates from the PKCS12 trust store (the JDK's when there is none).
 */
public final class SslContexts {

    private SslContexts() {
    }

    public static SSLContext create(AbstractSSLProperties sslProperties) {
        // Try-with-resources closes the key store stream once the context is built or a step
        // fails. Without a key store no context is made.
        try (InputStream is = sslProperties.keyStoreAsStream()
                .orElseThrow(() -> new MessageBrokerConnectionException("Key store is missing"))) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(is, sslProperties.getKeyStorePassword());

            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            // The private key password is read separately from the store password, so the two may
            // differ.
            kmf.init(ks, sslProperties.getPrivateKeyPassword());

            SSLContext context = SSLContext.getInstance("TLSv1.2");
            // A null SecureRandom lets the JDK pick its default source, and a null trust manager
            // array from trustManagers makes init fall back to the JDK's default trust.
            context.init(kmf.getKeyManagers(), trustManagers(sslProperties), null);
            return context;
        } catch (GeneralSecurityException | IOException e) {
            throw new MessageBrokerConnectionException("Message Broker TLS connection initialization error", e);
        }
    }

    private static TrustManager[] trustManagers(AbstractSSLProperties sslProperties)
            throws IOException, GeneralSecurityException {
        Optional<InputStream> trustStore = sslProperties.trustStoreAsStream();
        if (trustStore.isEmpty()) {
            // Null, not an empty array, is what gives the fallback: an empty array would leave the
            // context with no usable trust manager, so no server would be trusted.
            return null;
        }
        try (InputStream is = trustStore.get()) {
            KeyStore ts = KeyStore.getInstance("PKCS12");
            ts.load(is, sslProperties.getTrustStorePassword());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");
            tmf.init(ts);
            return tmf.getTrustManagers();
        }
    }
}
