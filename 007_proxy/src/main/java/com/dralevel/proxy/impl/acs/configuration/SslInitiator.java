/*
 * Builds a TLS 1.2 SSLContext from a key store and an optional trust store, both supplied as
 * streams by an AbstractSSLProperties object. initSslContext loads the PKCS12 key store and turns
 * it into key managers. It then asks initTrustStore for trust managers and initializes the context
 * with both. Checked failures during setup are logged and rethrown as
 * MessageBrokerConnectionException.
 */
package com.dralevel.proxy.impl.acs.configuration;

import com.dralevel.common.broker.client.exception.MessageBrokerConnectionException;
import com.dralevel.common.entities.security.AbstractSSLProperties;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Optional;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SslInitiator {
    private static final Logger LOGGER = LoggerFactory.getLogger(SslInitiator.class);

    /**
     * The key store stream is required: if it is missing, the call fails with "Key store is
     * missing" before any store is created. The trust store is optional.
     */
    public static SSLContext initSslContext(AbstractSSLProperties sslProperties) {
        // Try-with-resources closes the key store stream once loading ends, whether loading
        // succeeds or fails.
        try (
                var is = sslProperties.keyStoreAsStream()
                        .orElseThrow(() -> new MessageBrokerConnectionException("Key store is missing"))
        ) {
            var ks = KeyStore.getInstance("PKCS12");
            ks.load(is, sslProperties.getKeyStorePassword());

            var kmf = KeyManagerFactory.getInstance("SunX509");
            // The private key password is passed separately from the store password, because
            // kmf.init needs it to unlock the keys; a wrong one raises UnrecoverableKeyException.
            kmf.init(ks, sslProperties.getPrivateKeyPassword());

            var context = SSLContext.getInstance("TLSv1.2");
            var trustManagerFactory = initTrustStore(sslProperties);

            // Passing null trust managers when no trust store is configured makes JSSE use its
            // default trust source. The final null lets it choose the default SecureRandom.
            context.init(kmf.getKeyManagers(), trustManagerFactory.map(TrustManagerFactory::getTrustManagers).orElse(null), null);
            return context;
        } catch (NoSuchAlgorithmException | KeyManagementException | CertificateException |
                KeyStoreException | UnrecoverableKeyException | IOException e) {
            LOGGER.error("Message Broker TLS connection initialization error", e);
            throw new MessageBrokerConnectionException("Message Broker TLS connection initialization error", e);
        }

    }

    /**
     * Returns empty when the properties supply no trust store stream. Otherwise it loads the
     * stream as PKCS12 with the trust store password, wraps it in a SunX509 trust manager factory,
     * and closes the stream after loading.
     */
    private static Optional<TrustManagerFactory> initTrustStore(AbstractSSLProperties sslProperties)
            throws IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException {

        try {
            Optional<InputStream> isOpt = sslProperties.trustStoreAsStream();
            if (isOpt.isPresent()) {
                try (var is = isOpt.get()) {

                    var ts = KeyStore.getInstance("PKCS12");
                    ts.load(is, sslProperties.getTrustStorePassword());

                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("SunX509");
                    trustManagerFactory.init(ts);

                    return Optional.of(trustManagerFactory);
                }
            }
            return Optional.empty();
        }catch (IOException e){
            // Only I/O errors are wrapped here; the other declared checked exceptions propagate to
            // the caller's catch.
            throw new MessageBrokerConnectionException("Message Broker TLS connection initialization error", e);
        }


    }
}
