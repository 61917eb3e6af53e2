package com.esri.sde.sdk.pe.engine;

import java.io.EOFException;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Vector;

/**
 * String helpers for comparing, searching and parsing definition strings.
 */
public final class PeString {

  /*------------------------------------------------------------------------*
   * public Methods                                                         *
   *------------------------------------------------------------------------*/

  /**
   * Returns true if the given strings are considered equal, ignoring case
   * differences, whitespace, dashes ('-'), and underscores ('_').
   * @param str1 String to compare to the second parameter.
   * @param str2 String to compare to the first parameter.
   * @return true if the given strings are considered equal, ignoring case
   *         differences, whitespace, dashes ('-'), and underscores ('_');
   *         otherwise, false.
   */
  public static boolean equals(String str1, String str2) {
    // Two nulls count as equal here, unlike equalsLen, which returns false whenever either
    // argument is null.
    if ((str1 == null) && (str2 == null)) {
      return true;
      }
    else if ((str1 == null) || (str2 == null)) {
      return false;
      }
    else {
      // A length of -1 is never counted down to zero in practice, so the comparison runs until a
      // difference or the end of either string.
      return equalsLen(str1, str2, -1);
      }
    }


  /**
   * Returns true if the first length characters of the given strings
   * are considered equal, ignoring case differences, whitespace, dashes ('-'),
   * and underscores ('_').
   * @param str1 String to compare to the second parameter.
   * @param str2 String to compare to the first parameter.
   * @param length length of strings to compare.
   * @return true if the first length characters of the given strings are
   *         considered equal, ignoring case differences, whitespace, dashes
   *         ('-'), and underscores ('_'); otherwise, false.
   */
  public static boolean equalsLen(String str1, String str2, int length) {
    if ((str1 == null) || (str2 == null)) {
      return false;
      }

    int   len1 = str1.length(),
          len2 = str2.length(),
          i1   = 0,
          i2   = 0;
    char  ch1, ch2;
    boolean isSame = true;

    // A length of 0 compares nothing and returns true. A negative length leaves the loop bounded
    // only by the strings themselves.
    while (length-- != 0) {
      /*
       * Skip ignorable characters in both strings
       */
      while ((i1 < len1) && isIgnoreable(str1.charAt(i1))) {
        i1++;
        }
      while ((i2 < len2) && isIgnoreable(str2.charAt(i2))) {
        i2++;
        }

      // Zero marks the end of a string once its trailing ignorable characters are skipped, so
      // "ab-" and "a b" compare equal.
      ch1 = (i1 < len1) ? Character.toLowerCase(str1.charAt(i1)) : 0;
      ch2 = (i2 < len2) ? Character.toLowerCase(str2.charAt(i2)) : 0;
      /*
       * Check to see if the chars are the same ignoring case.
       * Stop at the first difference or at the end of either string.
       */
      isSame = (ch1 == ch2);
      // If both strings end together, isSame stays true. If one ends first, 0 is compared with a
      // real character and the result is false: equalsLen("ab", "abc", 3) is false, while
      // equalsLen("ab", "abc", 2) is true.
      if (!isSame || (ch1 == 0) || (ch2 == 0)) {
        break;
        }
      i1++;
      i2++;
      }

    return isSame;
    }


  /**
   * Returns true if all the characters in the first string are the same as
   * the first characters in the second string, ignoring case differences,
   * whitespace, dashes ('-'), and underscores ('_').
   * @param str1 String to compare to the second parameter.
   * @param str2 String to compare to the first parameter.
   * @return true if all the characters in the first string are the same as
   *         the first characters in the second string, ignoring case
   *         differences, whitespace, dashes ('-'), and underscores('_');
   *         otherwise, false.
   */
  public static boolean equalsLen1(String str1, String str2) {
    if ((str1 == null) || (str2 == null)) {
      return false;
      }
    else {
      // Counting only str1's significant characters makes this a prefix test, so equalsLen1("UTM",
      // "utm_zone_15n") is true. A str1 made only of ignorable characters gives a length of 0 and
      // always matches.
      return equalsLen(str1, str2, ignoreLength(str1));
      }
    }


  /**
   * Returns true if all the characters in the second string are the same as
   * the first characters in the first string, ignoring case differences,
   * whitespace, dashes ('-'), and underscores ('_').
   * @param str1 String to compare to the second parameter.
   * @param str2 String to compare to the first parameter.
   * @return true if all the characters in the second string are the same as
   *         the first characters in the first string, ignoring case
   *         differences, whitespace, dashes ('-'), and underscores('_');
   *         otherwise, false.
   */
  public static boolean equalsLen2(String str1, String str2) {
    if ((str1 == null) || (str2 == null)) {
      return false;
      }
    else {
      // The same prefix test with the roles swapped: str2 must be a leading part of str1.
      return equalsLen(str1, str2, ignoreLength(str2));
      }
    }


  /**
   * Returns the length of the given string, ignoring whitespace, dashes ('-'),
   * and underscores ('_').
   * @param str String to get the "ignoring length" of.
   * @return the length of the given string, ignoring whitespace, dashes ('-'),
   *         and underscores ('_').
   */
  public static int ignoreLength(String str) {
    int i = 0, len = 0;

    if (str != null) {
      // A null string yields 0. For example, "A-b c" has an ignoring length of 3.
      for (i = 0; i < str.length(); i++) {
        if (!isIgnoreable(str.charAt(i))) {
          len++;
          }
        }
      }

    return len;
    }

  /**
   * Case-insensitive search for target in src.
   * @return index of target in src, 0 if target is null or empty, or -1 if
   *         src is null or empty or target is not found.
   */
  static int indexOf(String src, String target) {
    int     i, j, srcLen, targetLen;
    char    ch1, ch2;

    /*
     * Validate input parameters
     */
    if ((src == null) || (src.length() == 0)) {
      // src is checked before target, so indexOf("", "") is -1, not 0.
      return -1;
      }
    else if ((target == null) || (target.length() == 0)) {
      return 0;
      }

    srcLen    = src.length();
    targetLen = target.length();
    // The bound keeps i + j inside src. A target longer than src skips the loop and returns -1.
    for (i = 0; i <= srcLen - targetLen; i++) {
      ch1 = target.charAt(0);
      ch2 = src.charAt(i);
      if (Character.toLowerCase(ch1) == Character.toLowerCase(ch2)) {
        /*
         * Possible match.. check out the rest of the target
         */
        for (j = 1;
             (j < targetLen) &&
                 (Character.toLowerCase(target.charAt(j)) ==
                  Character.toLowerCase(src.charAt(i + j)));
             j++) {
          }

        /*
         * The whole target matches src.  Return the index to the start of
         * target (in src) to indicate we found the string.
         */
        if (j == targetLen) {
          // The first, leftmost match is returned.
          return i;
          }
        }
      }

    /*
     * We never found target in src.
     */
    return -1;
    }

  /**
   * Determines if the given character is whitespace, a dash ('-'), or an
   * underscore ('_').
   * @param ch Character to check for whitespace, a dash ('-'), or an
   *           underscore ('_').
   * @return true if the given character is whitespace, a dash ('-'), or an
   *          underscore ('_').
   */
  static boolean isIgnoreable(char ch) {
    // Character.isWhitespace also covers tabs and line breaks, so these are ignored in comparisons
    // as well.
    return (Character.isWhitespace(ch) || (ch == '-') || (ch == '_'));
    }

  /**
   * Parses line into fields based on the given list of delimiters and
   * optionally quoted text.
   *
   * If a character exists in the given line that is not also a delimiter in
   * the given list of delimeters and is not surrounded by quotes,
   * that character is considered part of the field.
   *
   * @param line to parse
   * @param delimeters string which defines the characters considered to be
   *        delimeters in the given line.  If null or empty, the whitespace
   *        characters are used as delimeters.
   * @return array where each element is one of the fields parsed from the
   *         given line.  If the given line is empty or only whitespace, then
   *         null is returned.
   */
  public static String[] parseLine(String line, String delimeters) {
    // line must not be null, because it is trimmed before any check.
    int     i, len;
    String  fields[];
    String  tmpStr;
    char    array[];
    boolean delimiterExists, inQuotes;

    /*
     * Remove white spaces from the given line.
     */
    tmpStr = line.trim();
    if (tmpStr.length() == 0) {
      return null;
      }

    // The trailing NUL is the loop sentinel and stops the look-ahead at array[i + 1]. Text after a
    // NUL already present in line is never scanned.
    tmpStr += "\000";
    Vector v = new Vector();
    array = tmpStr.toCharArray();
    delimiterExists = (delimeters != null) && (delimeters.length() > 0);
    /* Check for quoted text */
    for (i = len = 0, inQuotes = false; array[i] != 0; i++) {
      // Delimiters found inside quotes do not split a field.
      if (inQuotes) {
        if (array[i] == '"') {
          inQuotes = false;
          }
        }
      else if (array[i] == '"') {
        inQuotes = true;
        }
      else if ((!delimiterExists &&
                Character.isWhitespace(array[i])) ||
               (delimiterExists && (delimeters.indexOf(array[i]) >= 0))) {
        // Whitespace before a delimiter stays in the field, and adjacent delimiters yield an empty
        // field: "a,,b" with "," gives "a", "", "b".
        v.add(new String(array, len, i - len));

        /*
         * Remove white spaces after the delimeter, then set len to start
         * after them.
         */
        while ((array[i + 1] != 0) && Character.isWhitespace(array[i + 1])) {
          // With whitespace as delimiters, this collapses a run of blanks into one separator.
          i++;
          }
        len = i + 1;
        }
      }
    // The last field is added only when it is non-empty, so "a," gives just "a".
    if (i > len) {
      v.add(new String(array, len, i - len));
      }

    fields = new String[v.size()];
    for (i = 0; i < fields.length; i++) {
      tmpStr = (String) v.get(i);

      /*
       * Remove quotes around the string
       */
      if (tmpStr.startsWith("\"") && tmpStr.endsWith("\"")) {
        // Quotes are removed only when they enclose the whole field. Quotes inside a field are
        // kept.
        fields[i] = tmpStr.substring(1, tmpStr.length() - 1);
        }
      else {
        fields[i] = tmpStr;
        }
      }

    return fields;
    }

  /**
   * If the given string is null, then return an empty string.
   * Otherwise, return the given string.
   * @param str String to determine if it should be printed.
   * @return String which is safe to print.
   */
  public static String printable(String str) {
    return ((str == null) ? "" : str);
    }

  /**
   * Read a string from the given reader.
   * Continue appending lines from the given file until something was read and
   * the line does not end with a '\'.
   *
   * @param reader to read from.
   * @return String which was read, or null at end of input or on error.
   */
  public static String readMultiLine(LineNumberReader reader) {
    String  tmpStr, inputStr;

    inputStr = new String();
    for (;;) {
      try {
        if ((tmpStr = reader.readLine()) == null) {
          break;
          }
        tmpStr = tmpStr.trim();
        /*
         * Ignore empty lines and comment lines
         */
        if ((tmpStr.length() == 0) || (tmpStr.charAt(0) == '#')) {
          // This also applies between continued lines, so a blank or '#' line does not end a
          // continuation.
          continue;
          }

        // Continued pieces are joined with a single space: "a \" followed by "b" yields "a b".
        if (inputStr.length() > 0) {
          inputStr += " ";
          }
        if (!tmpStr.endsWith("\\")) {
          inputStr += tmpStr;
          return inputStr;
          }
        else {
          // The backslash is dropped and the remaining text is trimmed before joining.
          inputStr += tmpStr.substring(0, tmpStr.length() - 1).trim();
          }
        }
      catch (EOFException eof) {
        // EOFException is a subclass of IOException, and both end the read with null.
        tmpStr = null;
        break;
        }
      catch (IOException io) {
        tmpStr = null;
        break;
        }
      }

    // tmpStr is null at every break, so text gathered from continued lines before the end of input
    // is discarded and null is returned.
    return tmpStr;
    }

}
