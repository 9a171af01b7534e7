package com.dralevel.common.entities.security;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

/**
 * TLS settings of a connection: key store and trust store (PKCS12 files) and their passwords.
 */
public abstract class AbstractSSLProperties {

    /**
     * @return path of the key store file, or null when none is configured
     */
    public abstract String getKeyStore();

    /**
     * @return path of the trust store file, or null when none is configured
     */
    public abstract String getTrustStore();

    /**
     * Passwords are char arrays, so callers can clear them after use.
     */
    public abstract char[] getKeyStorePassword();

    public abstract char[] getTrustStorePassword();

    public abstract char[] getPrivateKeyPassword();

    /**
     * Opens the key store file; the caller closes the stream
     * @return stream of the key store, empty when no key store is configured
     */
    public Optional<InputStream> keyStoreAsStream() {
        return open(getKeyStore());
    }

    /**
     * Opens the trust store file; the caller closes the stream
     * @return stream of the trust store, empty when no trust store is configured
     */
    public Optional<InputStream> trustStoreAsStream() {
        return open(getTrustStore());
    }

    private static Optional<InputStream> open(String path) {
        // A null or blank path means the store is not configured, not that there is an error.
        if (path == null || path.isBlank()) {
            return Optional.empty();
        }
        try {
            // A new stream is opened on every call, and each one must be closed by its caller.
            return Optional.of(Files.newInputStream(Path.of(path)));
        } catch (IOException e) {
            // A missing or unreadable file fails here with an unchecked error naming the path,
            // instead of returning empty.
            throw new UncheckedIOException("Cannot open " + path, e);
        }
    }
}
