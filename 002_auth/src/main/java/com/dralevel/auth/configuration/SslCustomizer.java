/*
 * Extends Spring Boot's Netty SSL customizer to replace the trust manager of the server's SSL
 * context. The trust store comes from the store provider when one is given; otherwise it is built
 * from the configured PKCS12 store by copying the issuer certificates of each key entry's chain.
 * Only when client auth is "need" and server.crl.enabled is true does validation use PKIX with
 * revocation checks against one CRL file. Otherwise the factory is initialised from the trust
 * store alone. Any failure is rethrown as a RuntimeException.
 */
package com.dralevel.auth.configuration;

import com.dralevel.common.utils.functional.ThrowingConsumer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXRevocationChecker;
import java.security.cert.X509CertSelector;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.net.ssl.CertPathTrustManagerParameters;
import javax.net.ssl.TrustManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.web.embedded.netty.SslServerCustomizer;
import org.springframework.boot.web.server.Http2;
import org.springframework.boot.web.server.Ssl;
import org.springframework.boot.web.server.SslStoreProvider;
import org.springframework.core.env.Environment;
import org.springframework.util.ResourceUtils;

import reactor.netty.tcp.AbstractProtocolSslContextSpec;

public class SslCustomizer extends SslServerCustomizer {

    private static final Logger log = LoggerFactory.getLogger(SslCustomizer.class);

    private final Ssl ssl;

    private final SslStoreProvider sslStoreProvider;

    private final Environment environment;

    public SslCustomizer(Ssl ssl, Http2 http2, SslStoreProvider sslStoreProvider, Environment environment) {
        super(ssl, http2, sslStoreProvider);
        this.ssl = ssl;
        this.sslStoreProvider = sslStoreProvider;
        this.environment = environment;
    }

    @Override
    protected AbstractProtocolSslContextSpec<?> createSslContextSpec() {
        // The parent builds the spec with the key material; the cast lets configure be called on
        // it.
        AbstractProtocolSslContextSpec<? extends AbstractProtocolSslContextSpec<?>> sslContextSpec =
                (AbstractProtocolSslContextSpec<? extends AbstractProtocolSslContextSpec<?>>) super.createSslContextSpec();
        // The trust manager is rebuilt on each call, so store and CRL files are read every time a
        // context spec is created.
        sslContextSpec.configure(builder -> builder.trustManager(
                getTrustManagerFactory(this.ssl, this.sslStoreProvider, environment)));
        return sslContextSpec;
    }

    private static TrustManagerFactory getTrustManagerFactory(Ssl ssl, SslStoreProvider sslStoreProvider,
                                                              Environment environment) {
        try {
            KeyStore trustStore = getTrustStore(ssl, sslStoreProvider);
            // Only the exact value "need" turns this on; "want", or the default "none", leaves it
            // false.
            boolean mtlsEnabled = environment.getProperty("server.ssl.client-auth", "none").equals("need");
            // The default false keeps the Boolean non-null when it is unboxed in the condition
            // below.
            Boolean crlEnabled = environment.getProperty("server.crl.enabled", boolean.class, false);
            // Both flags are required: client-auth=want with CRL enabled still takes the simple
            // initializer.
            ThrowingConsumer<TrustManagerFactory, Exception> tmfInitializer = mtlsEnabled && crlEnabled ?
                    crlEnabledInitializer(trustStore, environment) : simpleInitializer(trustStore);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmfInitializer.accept(tmf);
            return tmf;
        } catch (Exception e) {
            throw new RuntimeException("Trust manager factory configuration error", e);
        }
    }

    private static KeyStore getTrustStore(Ssl ssl, SslStoreProvider sslStoreProvider) throws Exception {
        // A provider's store is returned as is, without the chain filtering below.
        if (sslStoreProvider != null) return sslStoreProvider.getTrustStore();
        KeyStore originalStore = loadExistingStore(ssl.getTrustStoreType(), ssl.getTrustStore(),
                ssl.getTrustStorePassword());
        KeyStore trustStore = createEmptyStore(ssl.getTrustStoreType(), ssl.getTrustStorePassword());
        Iterator<String> it = originalStore.aliases().asIterator();
        // Aliases are numbered from "1" across all chains. Example: one key entry with chain
        // [leaf, intermediate, root] yields "1" = intermediate and "2" = root. Entries without a
        // chain, such as plain trusted certificates, return null and are not copied.
        int nextTrustedCertAlias = 1;
        // Trust the issuer certificates of every chain, skipping each chain's own leaf certificate
        while (it.hasNext()) {
            String alias = it.next();
            Certificate[] chain = originalStore.getCertificateChain(alias);
            if (chain != null) {
                for (int i = 1; i < chain.length; i++) {
                    trustStore.setCertificateEntry(String.valueOf(nextTrustedCertAlias++), chain[i]);
                }
            }
        }
        return trustStore;
    }

    private static KeyStore loadExistingStore(String type, String path, String password) throws Exception {
        // Only PKCS12 is accepted, case-insensitively; any other type, including null, throws
        // IllegalStateException.
        if ("PKCS12".equalsIgnoreCase(type)) {
            KeyStore store = KeyStore.getInstance(type);
            // ResourceUtils accepts a "classpath:" location as well as a URL or file path.
            URL url = ResourceUtils.getURL(path);
            try (InputStream is = url.openStream()) {
                // With a null password the store still loads, but its integrity is not checked.
                char[] passwordChars = password != null ? password.toCharArray() : null;
                store.load(is, passwordChars);
            }
            return store;
        }

        throw new IllegalStateException("Unsupported keystore type: " + type);
    }

    private static KeyStore createEmptyStore(String type, String password) throws Exception {
        if ("PKCS12".equalsIgnoreCase(type)) {
            KeyStore store = KeyStore.getInstance(type);
            char[] passwordChars = password != null ? password.toCharArray() : null;
            // Loading from null initialises an empty store, which must happen before entries can
            // be added.
            store.load(null, passwordChars);
            return store;
        }

        throw new IllegalStateException("Unsupported keystore type: " + type);
    }

    private static ThrowingConsumer<TrustManagerFactory, Exception> crlEnabledInitializer(
            KeyStore trustStore,
            Environment environment) throws Exception {
        // A missing server.crl.file.path fails with IllegalStateException. The CRL is parsed while
        // the file is open, so the returned initializer holds only the finished parameters.
        try (FileInputStream crlFile =
                     new FileInputStream(environment.getRequiredProperty("server.crl.file.path"))) {
            // Trust anchors are the store's certificate entries, and the empty selector matches
            // any target certificate. A store with no such entries makes this constructor throw.
            PKIXBuilderParameters pkixParams = new PKIXBuilderParameters(trustStore, new X509CertSelector());
            CertPathBuilder certPathBuilder = CertPathBuilder.getInstance("PKIX");
            PKIXRevocationChecker revocationChecker = (PKIXRevocationChecker) certPathBuilder.getRevocationChecker();
            pkixParams.setRevocationEnabled(true);
            pkixParams.addCertPathChecker(revocationChecker);
            // CRLs are checked first and no OCSP fallback is tried. Since SOFT_FAIL is not set, a
            // status that cannot be determined fails validation.
            revocationChecker.setOptions(EnumSet.of(PKIXRevocationChecker.Option.PREFER_CRLS,
                    PKIXRevocationChecker.Option.NO_FALLBACK));
            // The cert store holds only the single CRL read from the file.
            pkixParams.setCertStores(List.of(
                    CertStore.getInstance("Collection",
                            new CollectionCertStoreParameters(
                                    Set.of(CertificateFactory.getInstance("X.509").generateCRL(crlFile))))));

            // The factory is initialised only when getTrustManagerFactory applies this consumer.
            return tmf -> tmf.init(new CertPathTrustManagerParameters(pkixParams));
        }
    }

    private static ThrowingConsumer<TrustManagerFactory, Exception> simpleInitializer(KeyStore trustStore) {
        // Initialises from the trust store without the CRL parameters used above.
        return tmf -> tmf.init(trustStore);
    }

}
