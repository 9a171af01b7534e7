/*
 * Command-line tool that picks an action from its first argument and prints the result. It can
 * pass the second argument to one of the PasswordUtils encrypt or decrypt methods, build a random
 * password with Passay, or, for "decryptUnknown", choose the decrypt method from the value's
 * prefix.
 */
package com.dralevel.password.utils;

import com.dralevel.common.security.utils.PasswordUtils;

import java.util.Objects;

import org.passay.CharacterData;
import org.passay.CharacterRule;
import org.passay.EnglishCharacterData;
import org.passay.PasswordGenerator;

public class AppRunner {

  public static void main(String... args) {

    // With no arguments the array access throws before the null check runs. A command that matches
    // no case prints nothing.
    String command = Objects.requireNonNull(args[0]);

    switch (command) {

      case "encrypt":
        String password = Objects.requireNonNull(args[1]);
        System.out.println(PasswordUtils.encrypt(password));
        break;
      case "decrypt":
        String encPassword = Objects.requireNonNull(args[1]);
        System.out.println(PasswordUtils.decrypt(encPassword));
        break;
      case "generate":
        System.out.println(generatePassword());
        break;
      case "decryptAES":
        encPassword = Objects.requireNonNull(args[1]);
        System.out.println(PasswordUtils.decryptAES(encPassword));
        break;
      case "encryptAES":
        password = Objects.requireNonNull(args[1]);
        System.out.println(PasswordUtils.encryptAES(password));
        break;
      case "decryptUnknown":
        encPassword = Objects.requireNonNull(args[1]);

        // decryptUnknown returns a char array, so println prints its characters rather than an
        // array reference.
        System.out.println(decryptUnknown(encPassword));
    }
  }

  private static String generatePassword() {
    PasswordGenerator gen = new PasswordGenerator();
    CharacterData lowerCaseChars = EnglishCharacterData.LowerCase;
    CharacterRule lowerCaseRule = new CharacterRule(lowerCaseChars);
    lowerCaseRule.setNumberOfCharacters(2);

    CharacterData upperCaseChars = EnglishCharacterData.UpperCase;
    CharacterRule upperCaseRule = new CharacterRule(upperCaseChars);
    upperCaseRule.setNumberOfCharacters(2);

    CharacterData digitChars = EnglishCharacterData.Digit;
    CharacterRule digitRule = new CharacterRule(digitChars);
    digitRule.setNumberOfCharacters(2);
    // The password is 16 characters long, with at least two each of lowercase letters, uppercase
    // letters and digits. Passay draws the other ten from those same sets.
    return gen.generatePassword(16, lowerCaseRule, upperCaseRule, digitRule);
  }

  private static char[] decryptUnknown(String encPassword) {

    // Values prefixed with "$" use the non-AES format
    if( encPassword.startsWith("$")){
      return PasswordUtils.decrypt(encPassword);
    }

    // Any value that does not start with "$" is treated as the AES format.
    return PasswordUtils.decryptAES(encPassword);
  }
}
