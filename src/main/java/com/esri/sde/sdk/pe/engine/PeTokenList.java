package com.esri.sde.sdk.pe.engine;

/**
 * The token list represents the results of parsing a projected or geographic
 * coordinate system string.
 * For example, if the string
 <pre>
 ProjCS[NAD_1927_UTM_Zone_15N,
         GEOGCS[GCS_North_American_1927,
         DATUM[D_North_American_1927,
         SPHEROID[Clarke_1866,6378206.4,294.978698213898]],
         PRIMEM[Greenwich,0],
         UNIT[Degree,0.017453292519943295]],
         PROJECTION[Transverse_Mercator],
         PARAMETER[False_Easting,500000],
         PARAMETER[False_Northing,0],
         PARAMETER[Central_Meridian,-93],
         PARAMETER[Scale_Factor,0.9996],
         PARAMETER[Latitude_Of_Origin,0],
         UNIT[Meter,1]]
 </pre>
 * is given to parse, a list will be created where each element has
 * a string and a level.  For example, portions of the token list will contain:
 <pre>
    Index  string                            level
    -----  -------------------------------- ------
      0    ProjCS                            0
      1    NAD_1927_UTM_Zone_15N             1
      2    GEOGCS                            1
      3    GCS_North_American_1927           2
      4    DATUM                             2
      5    D_North_American_1927             3
      6    SPHEROID                          3
      7    Clarke_1866                       4
      8    6378206.4                         4
      9    294.978698213898                  4
     10    PRIMEM                            2
     11    Greenwich                         3
     12    0                                 3
     13    UNIT                              2
     14    Degree                            3
     15    0.017453292519943295              3
     16    PROJECTION                        1
     17    Transverse_Mercator               2
     18    PARAMETER                         1
     19    False_Easting                     2
     20    500000                            2
</pre>
 */
final class PeTokenList {

  /*-----------------------------------------------------------------------*
   * Constants
   *-----------------------------------------------------------------------*/

  /**
   * maximum number of tokens.
   */
  static final int PE_MAX_TOKENS = 256;

  /*-----------------------------------------------------------------------*
   * Member Variables
   *-----------------------------------------------------------------------*/

  private int        mCount;
  /**
   * Fixed capacity of PE_MAX_TOKENS. Only the first mCount entries are filled after a successful
   * parse.
   */
  private PeToken    mTokens[];
  private int        mErrCode;
  private String     mErrMsg;
/*-----------------------------------------------------------------------*
   * Constructors
   *-----------------------------------------------------------------------*/
  /**
   * Creates an empty token list.
   */
  PeTokenList() {
    mTokens = new PeToken[PE_MAX_TOKENS];

    /*
     * Preset tokens and error members.
     */
    int i;
    for (i = 0; i < PE_MAX_TOKENS; i++) {
      mTokens[i] = null;
      }
    mCount = 0;
    mErrCode = 0;
    mErrMsg  = null;
    }

  /**
   * A single token: its string and its nesting level.
   */
  final class PeToken {
    int     mLevel;
    String  mString;

    PeToken(String string, int level) {
      mString   = string;
      mLevel    = level;
      }

    /**
     * Free memory used by the object.
     */
    void Delete() {
      mString = null;
      }

    /**
     * Returns the level of this list element.
     * @return the level of this list element.
     */
    int getLevel() {
      return mLevel;
      }

    /**
     * Returns the string value for the list element.
     * @return the string value for the list element.
     */
    String getString() {
      return mString;
      }
    }

  /**
   * Deletes object  from memory.
   */
  void Delete() {
    // mErrCode is kept, so the last error code stays readable after Delete.
    clear();

    mErrMsg = null;
    }

  /**
   * Frees elements allocated in memory.
   */
  void clear() {
    int         i;
    PeToken     token;


    for (i = 0; i < PE_MAX_TOKENS; i++) {
      if (mTokens[i] != null) {
        token = mTokens[i];
        token.Delete();
        mTokens[i] = null;
        }
      }

    // The array itself is kept, so the list can be parsed again after it is cleared.
    mCount = 0;
    }

/**
 * Get the error code set by the most recent failure on this object.
 * @return the error code.
 * @see #getErrMsg
 */
int getErrCode() { return mErrCode; }

/**
 * Get the error message set by the most recent failure on this object.
 * @return the error message, or null if none was set.
 * @see #getErrCode
 */
  String getErrMsg() {
    return mErrMsg;
    }

  /**
   * Returns the level of the element of the parsed WKT definition to the
   * root [WKT] element.
   * @param handle Index of the element of the parsed WKT definition to get
   *               the level for.
   * @return the level of the element of the parsed WKT definition to the
   *         root [WKT] element.
   */
  int getLevel(int handle) {
    return getToken(handle).getLevel();
    }

  /**
   * Returns the size of the token list.
   */
  int getSize() {
    return mCount;
    }

  /**
   * Returns the token value at the given index.
   * @param index Index of element of the parsed WKT definition.
   * @return the string of the element at the given index.
   */
  String getString(int index) {
    return getToken(index).getString();
    }

/**
 * Returns the token at the given index.
 * @param index Index of PeToken in the token list.
 * @return the token at the given index.
 */
  PeToken getToken(int index) {
    // index must be below mCount. Later slots are null, so getLevel and getString throw
    // NullPointerException for them.
    return mTokens[index];
    }

  /**
   * Parses the given WKT string into tokens and their nesting levels.
   * If a keyword is given, parsing starts at its first occurrence.
   * @param wktStr string to parse.
   * @param keyWord optional keyword to start parsing at.
   * @return 0 on success; -1 on failure, with the error code set.
   */
  int parse(String wktStr, String keyWord) {
    int                 length;
    int                 level, count, i, j, mark;
    boolean             inQuotes, isLetter;
    char                ch, k;
    char[]              charArray;

    String  inputStr = null;

    /*
     * Validate the input parameters.
     */
    if ((wktStr == null) || (wktStr.length() == 0)) {
      // Null or empty input clears the list and sets error 456.
      clear();
      mErrCode = 456;
      return (-1);
      }

    /*
     * Remove any characters given before the keyword (if specified).
     */
    if ((keyWord != null) && (keyWord.length() > 0)) {
      // The keyword search ignores case, and text before its first occurrence is dropped. A
      // missing keyword gives error 466.
      if ((i = PeString.indexOf(wktStr, keyWord)) < 0) {
        clear();
        mErrCode = 466;
        return (-1);
        }
      wktStr = wktStr.substring(i);
      }

    /*
     * Copy the input string into a modifiable, null terminated array.
     */
    inputStr = new String(wktStr + new String ("\000"));
    // The appended NUL is the sentinel that every scan loop below stops at.
    charArray = inputStr.toCharArray();

    /*
     * Skip leading whitespace; the definition must start with a letter or
     * digit.
     */
    j = 0;
    while (Character.isWhitespace(charArray[j])) {
      j++;
      }
    isLetter = true;
    // Input made only of whitespace gives error 457.
    if (charArray[j] == 0) {
      mErrCode = 457;
      clear();
      return (-1);
      }
    else if (Character.isLetterOrDigit(charArray[j])) {
      // The first significant character moves to index 0, and copying continues in place from
      // index 1. The write index i never passes the read index j, so only characters already read
      // are overwritten.
      charArray[0] = charArray[j];
      }
    else {
      // Any other first character skips parsing and ends with error 463 below.
      isLetter = false;
      }

    /*
     * Copy the rest of the definition in place, removing whitespace outside
     * of quotes and converting parentheses to brackets, until the outermost
     * bracket is closed.
     */
    if (isLetter) {
      level = 0;
      i = 1;
      j++;
      inQuotes = false;

      while (charArray[j] != 0) {
        /*
         * Max length of string to parse into individual tokens
         */
        if (i > 3071) {
          // Caps the copied definition at 3072 characters (indices 0 to 3071). Longer input gives
          // error 467.
          clear();

          /*
           * Report overrun
           */
          mErrCode = 467;
          return (-1);
          }

        /*
         * Get the next input character.
         */
        ch = charArray[j++];
        if (ch == '"') {
          inQuotes = !inQuotes;

          /*
           * retain the doubleQuotes in the modified string only
           * if they begin a string in the original.
           */
          if (inQuotes == true) {
            // The opening quote is kept as a token marker, and whitespace after it is dropped.
            charArray[i++] = ch;

            /*
             * skip whitespace after the opening quote
             */
            while (Character.isWhitespace(charArray[j])) {
              j++;
              }
            }
          else {
            /*
             * To avoid a syntax error you must find the previous non
             * whitespace otherwise [ "NoBlank "] will not properly tokenize
             * into '[', '"', 'NoBlank', '"', ']'
             */
            mark = i;
            // Backs up over trailing blanks inside the quotes. The opening quote is non-blank, so
            // mark stops there at the latest; "NoBlank  " gets its closing quote right after the
            // final letter.
            while (Character.isWhitespace(charArray[--mark])) {
              ;
              }

            charArray[mark + 1] = ch;

            /*
             * now go on to next non blank character
             */
            while (Character.isWhitespace(charArray[j])) {
              j++;
              }

            /*
             * This character must be ')' or ']' or ','.
             */
            if ((charArray[j] != ']') && (charArray[j] != ')') &&
                (charArray[j] != ',')) {
              // Any character other than ']', ')' or ',' after a closing quote gives error 458.
              clear();
              mErrCode = 458;
              return (-1);
              }

            // Resumes writing just past the moved closing quote.
            i = mark + 2;
            }
          }
        else if (inQuotes) {
          charArray[i++] = ch;
          }
        else if (Character.isWhitespace(ch)) {
          /*
           * Remove the white space
           */
          continue;
          }
        else {
          // Parentheses become brackets, so the tokenizer below only has to handle '[' and ']'.
          if (ch == '(') {
            ch = '[';
            }
          else if (ch == ')') {
            ch = ']';
            }

          if (ch == '[') {
            level++;
            }
          else if (ch == ']') {
            // A ']' before any '[' ends copying without being stored.
            if (level == 0) {
              break;
              }

            level--;
            // Closing the outermost bracket ends copying, and anything after it is ignored.
            if (level == 0) {
              charArray[i++] = ch;
              break;
              }
            }

          // Only ']' or ',' may follow a ']': "A[B[c]d]" gives error 458 at the 'd'.
          if ((i > 0) && (charArray[(i - 1)] == ']')) {
            if ((ch != ']') && (ch != ',')) {
              /*
               * Only ']' or ',' may follow a ']'.
               */
              clear();
              mErrCode = 458;
              return (-1);
              }
            }

          /*
           * Save the character in the result string.
           */
          charArray[i++] = ch;
          }
        }

      /*
       * Terminate the copied string.
       */
      charArray[i] = 0;

      /*
       * Did we have a closing quote?
       */
      if (inQuotes == true) {
        // An unclosed quote gives error 469.
        clear();

        /*
         * Report unmatched quote
         */
        mErrCode = 469;
        return (-1);
        }

      /*
       * Were all brackets closed? (Otherwise the tokenizer below never gets back to level 0.)
       */
      if (level != 0) {
        clear();
        mErrCode = 464;
        return (-1);
        }

      /*
       * Initialize the tokenizer state.
       */
      i        = 0;
      level    = 0;
      count    = 0;
      ch       = 0;

      /*---------------------------
       * Split the copied string into tokens at '[', ']' and ',' and
       * record each token's nesting level.
       */
      for (;;) {
        // A quoted token is the text between its quotes and may contain '[', ']', ',' and inner
        // blanks. The quote positions are set to 0.
        if (charArray[i] == '"') {
          j = ++i;
          while ((charArray[i] != 0) && (charArray[i] != '"')) {
            i++;
            }

          mark      = i;
          charArray[i] = 0;
          length =  mark - j;

          /*
           * Replace the closing double quote with a null.
           */
          charArray[i++] = 0;
          }
        else {
          j = i;
          while ((charArray[i] != 0) && (charArray[i] != '[') &&
                 (charArray[i] != ']') && (charArray[i] != ',')) {
            i++;
            }

          length = i - j;
          }

        /*
         * Save the next delimiter for the switch
         */
        k = charArray[i];

        /*
         * Terminate the token at its delimiter.
         */
        if (charArray[i] != 0) {
          // The delimiter was saved in k first because this overwrites it with 0.
          charArray[i++] = 0;
          }

        // A delimiter of 0 matches no case. For input without any bracket, the loop then stops at
        // level 0 and parse succeeds with an empty list.
        switch (k) {
          case (']'):

            /*
             * Add the last token inside the brackets unless it is empty.
             */
            if (charArray[j] != 0) {
              // An empty token before ']', as in "[]" or between "]]", is not stored. When the
              // list is full, error 468 is set and mErrMsg holds the count reached.
              if (count >= PE_MAX_TOKENS) {
                clear();

                /*
                 * too many tokens.
                 */
                mErrCode = 468;
                mErrMsg = "" + count;
                return (-1);
                }

              /*
               * Duplicate the token string.
               */
              mTokens[count++] = new PeToken(new String(charArray, j, length),
                                           level);
              }

            level--;
            break;

          // The text before '[' is a keyword stored at the current level, and its contents get
          // level + 1. For "A[b,C[d]]" the tokens are A 0, b 1, C 1, d 2.
          case ('['):

            if (count >= PE_MAX_TOKENS) {
              clear();

              /*
               * too many tokens.
               */
              mErrCode = 468;
              mErrMsg = "" + count;
              return (-1);
              }

            /*
             * Duplicate the token string.
             */
            mTokens[count++] = new PeToken(new String(charArray, j, length),
                                         level);

            level++;
            break;

          case (','):

            /*
             * Skip the empty token between a ']' and a ','.
             */
            if ((charArray[j] == 0) && (ch == ']')) {
              // Only the empty text between "]" and "," is skipped. Any other empty field, as in
              // ",,", is stored as an empty string.
              break;
              }

            if (count >= PE_MAX_TOKENS) {
              clear();

              /*
               * too many tokens.
               */
              mErrCode = 468;
              mErrMsg = "" + count;
              return (-1);
              }

            mTokens[count++] = new PeToken(new String(charArray, j, length),
                                         level);

            break;
            }

        /*
         * Save the delimiter from this pass.
         */
        ch = k;

        /*
         * Stop when back at the outermost level.
         */
        if (level == 0) {
          // The level returns to 0 only at the outermost ']', where the copy ended.
          break;
          }
        }

      // mCount is updated only on success. A failing parse clears the list instead.
      mCount = count;
      return 0;
      }

    // Reached when the definition does not start with a letter or digit.
    clear();
    mErrCode = 463;
    return (-1);
    }

}
