/*
 * Loads RSA keys for the gateway from Spring resources holding raw DER bytes. The public key must
 * be X.509 SubjectPublicKeyInfo and the private key must be PKCS#8.
 */
package com.dralevel.auth.gateway.keys;

import java.io.IOException;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.springframework.core.io.Resource;

public class KeyUtils {

    /**
     * Reads the whole file into memory. getFile throws for a resource that has no file-system
     * path, such as an entry inside a jar, so the key must live on disk.
     */
    public static PublicKey publicFromResource(Resource resource) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] bytes = Files.readAllBytes(resource.getFile().toPath());
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(bytes);
        return KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }

    /**
     * Expects binary PKCS#8 DER. PEM text with header lines makes generatePrivate throw
     * InvalidKeySpecException.
     */
    public static PrivateKey privateFromResource(Resource resource) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] bytes = Files.readAllBytes(resource.getFile().toPath());
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(bytes);
        return KeyFactory.getInstance("RSA").generatePrivate(keySpec);
    }
}
