/*
 * Parses one latitude/longitude string into two decimal-degree values, returning 0 on success and
 * -1 on any rejection. str_to_lat_lon calls pass1 to get a canonical string, pass2 to split it
 * into up to three tokens per side held in an LL_DATA, then picks deg_to_dbl, ddm_to_dbl or
 * dms_to_dbl by how many tokens each side has. Those helpers call fix_beg and fix_end to turn a
 * leading or trailing sign or hemisphere letter into a negation flag. All working state is local
 * to each call, and results are passed back through PeDouble holders.
 */
package com.esri.sde.sdk.pe.engine;

/*
 * Parses a latitude/longitude string given in DD, DDM or DMS notation.
 *
 * pass1 canonicalizes the string: unit marks are reduced to '^' for
 * degrees (minute and second marks are dropped), signs and hemisphere
 * letters are kept, separators become spaces, and a single '|' is placed
 * between the latitude part and the longitude part.
 *
 * pass2 splits each part into degrees, minutes and seconds, and the parts
 * are then converted to decimal degrees with sign and hemisphere applied.
 */
final class PeNotationDmsConvert {

  /**
   * Tests the character after a '-': when it is one of these, the '-' is written as a space
   * instead of a sign.
   */
  static private boolean IS_PAIR_SEP (int c) {return (c == ' ' || c == '|' || c == '\\' || c  == '/');}

  /**
   * The state records the kind of the last character written to the canonical buffer, and decides
   * whether a separator is still needed and how the next letter or mark is placed.
   */
  static private final int STATE_UNKNOWN    = 0;
  static private final int STATE_DIGIT      = 1;
  static private final int STATE_SIGN       = 2;
  static private final int STATE_TYPE       = 3;
  static private final int STATE_PAIR_SEP   = 4;
  static private final int STATE_PART_SEP   = 5;
  static private final int STATE_SPACE      = 6;

  /**
   * In any of these states a further whitespace adds nothing, so runs of separators collapse to
   * one space.
   */
  static private boolean STATE_IS_SEP (int s) {return (s == STATE_PAIR_SEP || s == STATE_PART_SEP || s == STATE_SPACE);}

  /*
   * pass #1, canonicalize the string
   */
  static private String pass1 (String str)
  {
    // Uppercasing lets lowercase hemisphere letters match the N, S, E and W tests below.
    String s = str.trim().toUpperCase();
    int slen = s.length();
    // a digit after a degree mark, or a hemisphere letter after a number,
    // adds a separator, so the output can grow to twice the input
    char[] s1 = new char[slen * 2];
    // ltr mirrors the last character written; n_cnt counts runs of number characters; a_cnt counts
    // degree marks and a_pos holds the index just past the latest one; pair is set once a '|' is
    // placed.
    char ltr = 0;
    char ltr1 = 0;
    boolean pair = false;
    int a_cnt = 0;
    int n_cnt = 0;
    int a_pos = 0;
    int s1len = 0;
    int state = STATE_UNKNOWN;

    for (int j = 0; j < slen; ++j)
    {
      ltr1 = s.charAt(j);
      if (Character.isWhitespace (ltr1))
      {
        if (STATE_IS_SEP (state) == false)
        {
          state = STATE_SPACE;
          ltr = s1[s1len++] = ' ';
        }
      }
      else if (Character.isDigit (ltr1) || ltr1 == '.' || ltr1 == ',')
      {
        // A digit right after a degree mark starts a new token, so "45^30" becomes "45^ 30".
        if (state == STATE_TYPE)
        {
          state = STATE_PART_SEP;
          ltr = s1[s1len++] = ' ';
        }
        ltr = s1[s1len++] = (char)ltr1;
        // Counts only the first character of each number, so "45 30 10" gives 3.
        n_cnt += state == STATE_DIGIT ? 0 : 1;
        state = STATE_DIGIT;
      }
      else if (ltr1 == 'N' || ltr1 == 'S' || ltr1 == 'E' || ltr1 == 'W')
      {
        if (ltr1 == 'N')
          ltr1 = 'N';
        else if (ltr1 == 'S')
          ltr1 = 'S';
        else if (ltr1 == 'E')
          ltr1 = 'E';
        else if (ltr1 == 'W')
          ltr1 = 'W';
        // A letter following a sign or another letter is dropped.
        if (state == STATE_SIGN)
        {
        }
        else if (
          (state == STATE_UNKNOWN || state == STATE_PAIR_SEP)
        )
        {
          // A leading letter is written as a prefix and the whitespace after it is skipped, so "N
          // 45" becomes "N45".
          ltr = s1[s1len++] = (char)ltr1;
          state = STATE_SIGN;
          while (j < (slen - 1) && Character.isWhitespace (s.charAt (j+1)))
            ++j;
        }
        else if (j == slen - 1)
        {
          // A final letter is glued to the last token by removing the space before it, so "10 E"
          // ends as "10E".
          if (ltr == ' ')
            --s1len;
          ltr = s1[s1len++] = (char)ltr1;
          state = STATE_SIGN;
        }
        else if (state == STATE_DIGIT || state == STATE_TYPE)
        {
          // A letter right after a number or mark ends that token, so "45N10E" becomes "45N 10E".
          ltr = s1[s1len++] = (char)ltr1;
          ltr = s1[s1len++] = ' ';
          state = STATE_SPACE;
        }
        else if (j < (slen - 1) && Character.isDigit (s.charAt (j+1)))
        {
          ltr = s1[s1len++] = (char)ltr1;
          state = STATE_SIGN;
        }
        else if (ltr1 == 'N' || ltr1 == 'S')
        {
          // An N or S after a separator and not followed by a digit overwrites that separator, so
          // "45 N 10E" becomes "45N 10E".
          --s1len;
          ltr = s1[s1len++] = (char)ltr1;
          state = STATE_SIGN;
        }
        else
        {
          // An E or W after a separator and not before a digit becomes a prefix of the next
          // number, so "45N W 10" becomes "45N W10".
          ltr = s1[s1len++] = (char)ltr1;
          state = STATE_SIGN;
          while (j < (slen - 1) && Character.isWhitespace (s.charAt (j+1)))
            ++j;
        }
      }
      else if (ltr1 == '~' || ltr1 == '*' || ltr1 == '^' || ltr1 == 176 || ltr1 == 730 || ltr1 == 186)
      {
        // Every degree mark must directly follow a number; it is written as '^'.
        if (state != STATE_DIGIT)
          return null;
        ltr = s1[s1len++] = '^';
        state = STATE_TYPE;
        a_pos = s1len;
        a_cnt++;
      }
      else if (ltr1 == 39 || ltr1 == 8242)
      {
        // Minute marks are checked for position but not copied; the token boundary comes from the
        // following separator.
        if (state != STATE_DIGIT && state != STATE_TYPE)
          return null;
      }
      else if (ltr1 == 34 || ltr1 == 168 || ltr1 == 733)
      {
        if (state != STATE_DIGIT && state != STATE_TYPE)
          return null;
      }
      else if (ltr1 == '|' || ltr1 == '\\' || ltr1 == '/')
      {
        // Only the first pair separator is written; a later one is accepted only if the last
        // written character is still that '|'.
        if (pair)
        {
          if (ltr != '|')
            return null;
        }
        else
        {
          // A pending space before the first pair separator is replaced rather than kept.
          if (STATE_IS_SEP (state))
            --s1len;
          ltr = s1[s1len++] = '|';
          state = STATE_PAIR_SEP;
          pair = true;
        }
        if (j < (slen - 1) && Character.isWhitespace (s.charAt (j+1)))
        {
          while (j < (slen - 1) && Character.isWhitespace (s.charAt (j+1)))
            ++j;
        }
      }
      else if (ltr1 == '-' || ltr1 == 8722)
      {
        // A '-' after a value and before a separator is written as a space; any other '-' is kept
        // as a sign.
        if ((state == STATE_DIGIT || state == STATE_TYPE || state == STATE_SIGN) &&
            (j < (slen - 1) && (IS_PAIR_SEP (s.charAt (j+1)))))
        {
          ltr = s1[s1len++] = ' ';
          state = STATE_SPACE;
        }
        else
        {
          ltr = s1[s1len++] = '-';
          state = STATE_SIGN;
        }
      }
      else if (ltr1 == '_' || ltr1 == 8208)
      {
        // These characters act only as a separator between parts of one coordinate.
        if (STATE_IS_SEP (state) == false)
        {
          ltr = s1[s1len++] = ' ';
          state = STATE_PART_SEP;
        }
      }
      else if (ltr1 == '+')
      {
      }
      else
        return null;
    }

    // Degree marks are allowed on neither value or on exactly two.
    if (a_cnt != 0 && a_cnt != 2)
      return null;

    /*
     * With two degree marks and no explicit pair separator, the
     * longitude starts after the last space before the second mark.
     */
    if (a_pos > 0 && !pair)
    {
      // Steps back from the latest '^' to the space before its number: "45^ 30 10^ 20" becomes
      // "45^ 30|10^ 20".
      --a_pos;
      while (a_pos > 0)
        if (s1[a_pos] == ' ')
        {
          s1[a_pos] = '|';
          pair = true;
          break;
        }
        else
          --a_pos;
    }

    /*
     * Still no pair separator: split before the E/W hemisphere letter,
     * or else at the space in the middle of the numbers.
     */
    if (n_cnt < 2 || n_cnt > 6)
      return null;
    if (!pair)
    {
      int i = 0;
      while (i < s1len && s1[i] != 'E' && s1[i] != 'W')
        ++i;
      // A string that starts with E or W is rejected, since latitude must come first.
      if (i == 0)
      return null;
      if (i < s1len && s1[i-1] == ' ')
      {
        // The space before the first E or W becomes the split, so "N45 W10" becomes "N45|W10".
        s1[i-1] = '|';
      }
      else
      {
        int pp = 0;
        for (int j = 1; j < s1len; ++j)
          if (s1[j] == ' ')
          {
            // Otherwise the (n_cnt/2)-th space is the split: "45 30 10 20" becomes "45 30|10 20",
            // and with three numbers the latitude gets one token.
            if (++pp == (n_cnt / 2))
            {
              s1[j] = '|';
              break;
            }
          }
      }
    }
    return new String (s1, 0, s1len);
  }

  /*
   * pass #2, identify each component of the pair
   */
  static LL_DATA pass2 (String s1)
  {
    LL_DATA ll_data = null;
    LL_DATA tmpdata = new LL_DATA ();

    // Rejects the string unless it splits into exactly two halves at '|'.
    String[] c = PeString.parseLine (s1, "|");
    if (c.length == 2)
    {
      String[] cc = PeString.parseLine (c[0], null);
      switch (cc.length)
      {
        // The cases fall through, so three tokens fill seconds, minutes and degrees; more than
        // three rejects.
        case 3:
          tmpdata.lat_sec = cc[2];
        case 2:
          tmpdata.lat_min = cc[1];
        case 1:
          tmpdata.lat_deg = cc[0];
          break;
        default:
          return ll_data;
      }

      cc = PeString.parseLine (c[1], null);
      switch (cc.length)
      {
        case 3:
          tmpdata.lon_sec = cc[2];
        case 2:
          tmpdata.lon_min = cc[1];
        case 1:
          tmpdata.lon_deg = cc[0];
          break;
        default:
          return ll_data;
      }
      // Assigned only after both sides parse, so a partial result is never returned.
      ll_data = tmpdata;
    }

    return ll_data;
  }

  /* degrees and decimal minutes to decimal degrees
   */
  static private int ddm_to_dbl (String deg, String min, boolean lat, PeDouble dbl)
  {
    int err = -1;
    PeBoolean hem = new PeBoolean ();

    hem.val = false;
    if (
      fix_beg (deg, hem, lat) == 0 &&
      fix_end (min, hem, lat) == 0
    )
    {
      // Only fix_beg on the degrees and fix_end on the minutes set the sign; magnitudes are added
      // as absolute values, so parsed values 45 and 30 with a '-' give -45.5.
      double lat_deg = PeConvert.atod_ld (deg);
      double lat_min = PeConvert.atod_ld (min);

      dbl.val = PeMacros.PE_ABS (lat_deg) + PeMacros.PE_ABS (lat_min) / 60.0;
      if (hem.val)
        dbl.val = -dbl.val;
      err = 0;
    }
    return err;
  }

  /* decimal degrees
   */
  static private int deg_to_dbl (String deg, boolean lat, PeDouble dbl)
  {
    int err = -1;
    PeBoolean hem = new PeBoolean ();

    hem.val = false;
    // Both ends of the single token are checked, so "N45" and "45N" both parse; fix_end runs
    // second, so its letter wins.
    if (
      fix_beg (deg, hem, lat) == 0 &&
      fix_end (deg, hem, lat) == 0
    )
    {
      dbl.val = PeMacros.PE_ABS ((PeConvert.atod_ld (deg)));
      if (hem.val)
        dbl.val = -dbl.val;
      err = 0;
    }
    return err;
  }

  /* degrees, minutes and seconds to decimal degrees
   */
  static private int dms_to_dbl (String deg, String min, String sec, boolean lat, PeDouble dbl)
  {
    int err = -1;
    PeBoolean hem = new PeBoolean ();

    hem.val = false;
    // The minutes token is never passed to fix_beg or fix_end.
    if (
      fix_beg (deg, hem, lat) == 0 &&
      fix_end (sec, hem, lat) == 0
    )
    {
      double lat_deg = PeConvert.atod_ld (deg);
      double lat_min = PeConvert.atod_ld (min);
      double lat_sec = PeConvert.atod_ld (sec);

      dbl.val = PeMacros.PE_ABS (lat_deg) + PeMacros.PE_ABS (lat_min) / 60.0 + PeMacros.PE_ABS (lat_sec) / 3600.0;
      if (hem.val)
        dbl.val = -dbl.val;
      err = 0;
    }
    return err;
  }

  /* leading sign or hemisphere letter
   */
  static private int fix_beg (String buf, PeBoolean hem, boolean lat)
  {
    int err = -1;
    String b = buf;
    // Characters other than a sign or letter leave the token unchanged; a letter for the wrong
    // axis, or a token that is only a sign, gives -1.
    switch (b.charAt(0))
    {
      case 'N':
        if (!lat)
          return err;
        hem.val = false;
        b = b.substring(1);
        break;
      case 'S':
        if (!lat)
          return err;
        hem.val = true;
        b = b.substring (1);
        break;
      case 'E':
        if (lat)
          return err;
        hem.val = false;
        b = b.substring (1);
        break;
      case 'W':
        if (lat)
          return err;
        hem.val = true;
        b = b.substring (1);
        break;
      case '-':
        hem.val = true;
        b = b.substring (1);
        break;
      case '+':
        hem.val = false;
        b = b.substring (1);
        break;
    }
    if (b.length () != 0)
      err = 0;
    return err;
  }

  /* trailing sign or hemisphere letter, then a trailing unit mark
   */
static private int fix_end (String buf, PeBoolean hem, boolean lat)
  {
    int err = -1;
    String b = buf;
    int j = b.length () - 1;
    // After stripping a trailing sign or letter, one trailing unit mark is removed too, so "30^N"
    // reduces to "30".
    switch (b.charAt (j))
    {
      case 'N':
        if (!lat)
          return err;
        hem.val = false;
        b = b.substring (0, j);
        break;
      case 'S':
        if (!lat)
          return err;
        hem.val = true;
        b = b.substring (0, j);
        break;
      case 'E':
        if (lat)
          return err;
        hem.val = false;
        b = b.substring (0, j);
        break;
      case 'W':
        if (lat)
          return err;
        hem.val = true;
        b = b.substring (0, j);
        break;
      case '-':
        hem.val = true;
        b = b.substring (0, j);
        break;
      case '+':
        hem.val = false;
        b = b.substring (0, j);
        break;
      default:
      break;
    }
    if (b.length () != 0)
    {
      j = b.length () - 1;
      switch (b.charAt (j))
      {
      case '^':
      case '\'':
      case '"':
          b = b.substring (0, j);
        break;
      default:
        break;
      }
      if (b.length () != 0)
        err = 0;
    }
    return err;
  }

  static int str_to_lat_lon (String in_str, PeDouble lat, PeDouble lon)
  {
    int err = -1;
    String temp_str1 = pass1 (in_str);
    if (temp_str1 != null)
    {
      LL_DATA ll_data = pass2 (temp_str1);
      if (ll_data != null)
      {
        int lat_err;
        int lon_err;

        // The presence of minutes and seconds tokens selects the converter for each side.
        if (ll_data.lat_min == null)
          lat_err = deg_to_dbl (ll_data.lat_deg, true, lat);
        else if (ll_data.lat_sec == null)
          lat_err = ddm_to_dbl (ll_data.lat_deg, ll_data.lat_min, true, lat);
        else
          lat_err = dms_to_dbl (ll_data.lat_deg, ll_data.lat_min, ll_data.lat_sec, true, lat);

        if (ll_data.lon_min == null)
          lon_err = deg_to_dbl (ll_data.lon_deg, false, lon);
        else if (ll_data.lon_sec == null)
          lon_err = ddm_to_dbl (ll_data.lon_deg, ll_data.lon_min, false, lon);
        else
          lon_err = dms_to_dbl (ll_data.lon_deg, ll_data.lon_min, ll_data.lon_sec, false, lon);

        // Fails if either side failed, or if longitude lies outside -360 to 360 or latitude
        // outside -90 to 90; the holders may still have been written.
        err = (lat_err != 0 || lon_err != 0) ? -1 : ((lon.val < -360.0 || lon.val > 360.0) ? -1 : ((lat.val < -90.0 || lat.val > 90.0) ? -1 : 0));
      }
    }
    return err;
  }
}
