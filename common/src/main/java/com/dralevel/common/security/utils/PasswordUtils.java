/*
 * Encrypts and decrypts passwords with two AES keys built in the class, in two text formats.
 * encrypt and decrypt use GCM with a 12-byte random IV and mark the output with a leading $.
 * encryptAES and decryptAES use CBC with PKCS5 padding and a 16-byte IV, with no mark. Both put
 * the IV before the cipher text and Base64 the whole, so decryption splits at the IV length.
 * Decrypted values come back as char arrays, and the decrypted bytes are zeroed. decryptAndTest
 * tries the formats in turn when the format of a value is unknown.
 */
package com.dralevel.common.security.utils;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Optional;
import java.util.function.Predicate;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible encryption of passwords kept in settings and in the databases.
 * Two formats: {@link #encrypt} gives "$" followed by Base64 of IV and AES/GCM cipher text;
 * {@link #encryptAES} gives plain Base64 of IV and AES/CBC cipher text.
 */
public final class PasswordUtils {

    private static final String PREFIX = "$";
    private static final int GCM_IV_LENGTH = 12;
    private static final int CBC_IV_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Each key is the SHA-256 digest of its seed string, which is 32 bytes, so AES runs with a
     * 256-bit key.
     */
    private static final SecretKeySpec KEY = key("com.dralevel.password.gcm");
    private static final SecretKeySpec AES_KEY = key("com.dralevel.password.aes");

    private PasswordUtils() {
    }

    public static String encrypt(String password) {
        byte[] iv = randomBytes(GCM_IV_LENGTH);
        // A new IV per call means the same password encrypts to different texts each time; 128 is
        // the GCM tag length in bits, appended to the cipher text.
        byte[] cipherText = crypt(Cipher.ENCRYPT_MODE, "AES/GCM/NoPadding", KEY, new GCMParameterSpec(128, iv),
                password.getBytes(StandardCharsets.UTF_8));
        return PREFIX + Base64.getEncoder().encodeToString(concat(iv, cipherText));
    }

    /** Decrypts a "$" value; an unset value (null) stays unset. */
    public static char[] decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        if (!encrypted.startsWith(PREFIX)) {
            throw new IllegalArgumentException("Not an encrypted password: expected the \"" + PREFIX + "\" prefix");
        }
        byte[] data = Base64.getDecoder().decode(encrypted.substring(PREFIX.length()));
        // Bytes 0 to 11 are the IV and the rest is cipher text plus tag; a changed byte or a wrong
        // key fails the tag check, which crypt turns into an IllegalArgumentException.
        byte[] iv = Arrays.copyOfRange(data, 0, GCM_IV_LENGTH);
        byte[] plain = crypt(Cipher.DECRYPT_MODE, "AES/GCM/NoPadding", KEY, new GCMParameterSpec(128, iv),
                Arrays.copyOfRange(data, GCM_IV_LENGTH, data.length));
        return toChars(plain);
    }

    public static String encryptAES(String password) {
        byte[] iv = randomBytes(CBC_IV_LENGTH);
        byte[] cipherText = crypt(Cipher.ENCRYPT_MODE, "AES/CBC/PKCS5Padding", AES_KEY, new IvParameterSpec(iv),
                password.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(concat(iv, cipherText));
    }

    public static char[] decryptAES(String encrypted) {
        // There is no prefix check here: any Base64 text is split into a 16-byte IV and CBC cipher
        // text, and bad padding or a length that is not a multiple of 16 makes crypt throw.
        byte[] data = Base64.getDecoder().decode(encrypted);
        byte[] iv = Arrays.copyOfRange(data, 0, CBC_IV_LENGTH);
        byte[] plain = crypt(Cipher.DECRYPT_MODE, "AES/CBC/PKCS5Padding", AES_KEY, new IvParameterSpec(iv),
                Arrays.copyOfRange(data, CBC_IV_LENGTH, data.length));
        return toChars(plain);
    }

    /**
     * Decrypts a password of either format, or takes it as plain text, and gives the first candidate
     * that passes the test (e.g. a connection made with it).
     */
    public static Optional<char[]> decryptAndTest(String password, Predicate<String> test) {
        if (password == null) {
            return Optional.empty();
        }
        // Order matters. i = 0 tries the $ GCM format, 1 tries the CBC format and 2 takes the text
        // as it is. An exception in any attempt, including one thrown by the test, moves on to the
        // next.
        for (int i = 0; i < 3; i++) {
            try {
                char[] candidate = switch (i) {
                    case 0 -> decrypt(password);
                    case 1 -> decryptAES(password);
                    default -> password.toCharArray();
                };
                if (test.test(String.valueOf(candidate))) {
                    return Optional.of(candidate);
                }
            } catch (RuntimeException e) {
                // not in this format: try the next one
            }
        }
        return Optional.empty();
    }

    private static byte[] crypt(int mode, String transformation, SecretKeySpec key,
                                java.security.spec.AlgorithmParameterSpec params, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, key, params);
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // Checked crypto errors, including a failed GCM tag check, become one unchecked type,
            // which decryptAndTest catches.
            throw new IllegalArgumentException("Password could not be " +
                    (mode == Cipher.ENCRYPT_MODE ? "encrypted" : "decrypted"), e);
        }
    }

    private static SecretKeySpec key(String seed) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            return new SecretKeySpec(digest, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] result = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /**
     * The decoder's buffer can be larger than the text, so only the chars from position to limit
     * are copied.
     */
    private static char[] toChars(byte[] plain) {
        CharBuffer chars = StandardCharsets.UTF_8.decode(ByteBuffer.wrap(plain));
        Arrays.fill(plain, (byte) 0);
        return Arrays.copyOfRange(chars.array(), chars.position(), chars.limit());
    }
}
