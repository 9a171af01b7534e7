/*
 * Checks the command-line password tool end to end by capturing what its main method prints: each
 * encrypted form must decrypt back to the input through its own command and through
 * decryptUnknown.
 */
package com.dralevel.password.utils;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class AppRunnerTest {

    private static String run(String... args) {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once.
        System.setOut(new PrintStream(out, true));
        try {
            AppRunner.main(args);
        } finally {
            // Restoring in finally keeps later tests printing to the console even if main throws.
            System.setOut(original);
        }
        // Trim drops the trailing line break of println.
        return out.toString().trim();
    }

    @Test
    void encryptThenDecryptGivesThePasswordBack() {
        String encrypted = run("encrypt", "s3cret!");
        assertThat(encrypted).startsWith("$").doesNotContain("s3cret!");
        assertThat(run("decrypt", encrypted)).isEqualTo("s3cret!");
        assertThat(run("decryptUnknown", encrypted)).isEqualTo("s3cret!");
    }

    @Test
    void encryptAesThenDecryptAesGivesThePasswordBack() {
        // The umlaut checks that non-ASCII characters survive the round trip.
        String encrypted = run("encryptAES", "pässword");
        // Output without the leading "$" is expected here, unlike plain encrypt.
        assertThat(encrypted).doesNotStartWith("$").doesNotContain("pässword");
        assertThat(run("decryptAES", encrypted)).isEqualTo("pässword");
        assertThat(run("decryptUnknown", encrypted)).isEqualTo("pässword");
    }

    @Test
    void generateGivesSixteenCharactersWithTheRequiredClasses() {
        String password = run("generate");
        assertThat(password).hasSize(16);
        assertThat(password.chars().filter(Character::isLowerCase).count()).isGreaterThanOrEqualTo(2);
        assertThat(password.chars().filter(Character::isUpperCase).count()).isGreaterThanOrEqualTo(2);
        assertThat(password.chars().filter(Character::isDigit).count()).isGreaterThanOrEqualTo(2);
    }
}
