/*
 * Pins the password strength rule and the username rule with one or two passing inputs and several
 * failing ones, each failing case breaking a single rule.
 */
package com.cyvizo.people.models;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordPolicyTest {
  @Test
  public void strongPasswordNeedsLengthLowerUpperAndDigit() {
    assertTrue(PasswordPolicy.strongPolicy("Ivan#2024"));
    // Eight characters is the shortest accepted length; "abcDE12" below has seven.
    assertTrue(PasswordPolicy.strongPolicy("abcDEF12"));
    assertFalse(PasswordPolicy.strongPolicy("abcDE12"));    // 7 characters
    assertFalse(PasswordPolicy.strongPolicy("abcdefgh12"));  // no upper case
    assertFalse(PasswordPolicy.strongPolicy("ABCDEFGH12"));  // no lower case
    assertFalse(PasswordPolicy.strongPolicy("abcdEFGHij"));  // no digit
  }

  @Test
  public void usernameStartsWithALetterAndHoldsOnlyAllowedCharacters() {
    // Dots, underscores, hyphens and digits are allowed after the first letter.
    assertTrue(PasswordPolicy.usernameOk("ivan.petrenko_1-a"));
    assertFalse(PasswordPolicy.usernameOk("1ivanpetrenko"));
    assertFalse(PasswordPolicy.usernameOk("ivan petrenko"));
    assertFalse(PasswordPolicy.usernameOk("ivan@petrenko"));
    assertFalse(PasswordPolicy.usernameOk(""));
  }
}
