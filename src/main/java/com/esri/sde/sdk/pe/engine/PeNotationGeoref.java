package com.esri.sde.sdk.pe.engine;

/**
 * Converts between longitude/latitude and GEOREF strings; each method returns how many entries it
 * converted and skips the rest.
 */
public final class PeNotationGeoref {
  /**
   * Converts one or more longitude and latitude coordinates to
   * alphanumeric strings in the GEOREF notation.
   * 
   * @param geogcs PeGeogcs
   * @param count int
   * @param geog double[]
   * @param digits int
   * @param shifted boolean
   * @param georef String[]
   * @return int
   */
  public static int geog_to_georef(PeGeogcs geogcs,
                                          int count,
                                          double[] geog,
                                          int digits,
                                          boolean shifted,
                                          String[] georef)
  {
    // Packs the flat array into count rows of two values, so geog must hold at least 2*count
    // values.
    double[][] geogTmp = new double[count][2];
    PeArrays.toDoubleDimension(geog, geogTmp, count);
    return geog_to_georef(geogcs,
                          count,
                          geogTmp,
                          digits, 
                          shifted,
                          georef);
  }


  /**
   * Converts one or more longitude and latitude coordinates to
   * alphanumeric strings in the GEOREF notation.
   * 
   * @param geogcs PeGeogcs
   * @param count int
   * @param geog double[][]
   * @param digits int
   * @param shifted boolean
   * @param georef String[]
   * @return int
   */
  public static int geog_to_georef(PeGeogcs geogcs,
                                   int count,
                                   double[][] geog,
                                   int digits,
                                   boolean shifted,
                                   String[] georef)
  {
    String BAND_INIT = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    String QUADROUT  = "ABCDEFGHJKLM";
    String QUADRANT  = "ABCDEFGHJKLMNPQ";
  
    final int MAX_PRECISION = 9;
    final int MIN_PRECISION = 2;
    final double DIGITS_BASE = 10.0;
    final int GS_BASE = 60;
    // One 15-degree quadrant in minutes: 60*15 = 900.
    final int Q_BASE = GS_BASE*15;
    final int PHI_D  = 90*GS_BASE;
    final int LAM_D  = 180*GS_BASE;
    final int LON_Q  = 24;                     /* each quadrant is 15 degs */
    final int LAT_Q  = 12;                     /* each quadrant is 15 degs */
    final int QS     = 15;                     /* each group is 1 degrees  */

    if (geogcs == null || geog == null || georef == null) return 0;

    for (int i = 0; i < count; i++) georef[i] = new String("");

    int prec = digits;
    if (prec < MIN_PRECISION) prec = MIN_PRECISION;
    else if (prec > MAX_PRECISION) prec = MAX_PRECISION;
    // Extra digits per minutes field beyond the two whole-minute digits, e.g. digits 5 gives as =
    // 1000.
    double as = (double) (Math.pow(DIGITS_BASE, prec-MIN_PRECISION));

    // We want to round off that last digit.  Set 1/2 the next lower
    //  precision as the value to round off by.
    double rnd;
    if (shifted)
    {
      // Half a unit of the last kept digit; with as = 1000 this adds 0.0005 minutes before
      // truncation.
      rnd = 0.5 / as;
    }
    else
    {
      rnd = 0.0;
    }

    double a_units = geogcs.getUnit().getUnitFactor();

    int nErr = 0;

    for(int i = 0; i < count; i++)
    {
      // Compute longitude and latitude and convert to delta longitude
      double a_in0 = geog[i][0] * a_units;
      double a_in1 = geog[i][1] * a_units;
      // The longitude is normalised before scaling, so any input longitude maps into the 24 lon
      // quadrants.
      double a_lon = PeMath.delta(a_in0) * (180.0/Math.PI);
      double a_lat = a_in1 * (180.0/Math.PI);

      // Latitude is clamped to +/-90, which keeps idy inside QUADROUT.
      if (PeMacros.PE_ABS(a_lat) > 90)
      {
         a_lat = PeMacros.PE_SGN(1.0, a_lat) * 90;
      }

      // Get the position, in minutes, east of 180W and reduce it to
      //  quad component, degree component and minutes component.
      double a_tmp = a_lon * GS_BASE + LAM_D + rnd;
      // The log10 guard avoids log10(0) at exactly 180W or 90S.
      double a_t2 = PeMacros.PE_ZERO(a_tmp) ? 0.0 : Math.log10(a_tmp);
      // Adds a tiny term at about the 16th significant digit before scaling the fractional
      // minutes, so values such as .999... don't truncate one unit low.
      int lon_frac = (int)((Math.pow(DIGITS_BASE, (int) a_t2 - (a_t2 > 0 ? 0 : 1) - 16 + 1) + (a_tmp - (int) a_tmp)) * as);
      int idx = (int)(a_tmp / Q_BASE);
      // At 180E the minute count reaches 21600, giving index 24, so it is clamped to the last
      // quadrant.
      if (idx > LON_Q-1) idx = LON_Q-1;
      int oui = (int)((a_tmp - idx * Q_BASE) / GS_BASE);
      // Clamped to 14 so the degree letter stays within QUADRANT.
      if (oui > QS-1) oui = QS-1;
      int olou_left = (int)a_tmp - (idx * Q_BASE + oui * GS_BASE);

      // Same for the position, in minutes, north of 90S
      a_tmp = a_lat * GS_BASE + PHI_D + rnd;
      a_t2 = PeMacros.PE_ZERO(a_tmp) ? 0.0 : Math.log10(a_tmp);
      int lat_frac = (int)((Math.pow(DIGITS_BASE, (int) a_t2 - (a_t2 > 0 ? 0 : 1) - 16 + 1) + (a_tmp - (int) a_tmp)) * as);
      int idy = (int)(a_tmp / Q_BASE);
      if (idy > LAT_Q-1) idy = LAT_Q-1;
      int qui = (int)((a_tmp - idy * Q_BASE) / GS_BASE);
      if (qui > QS-1) qui = QS-1;
      int qlou_left = (int)a_tmp - (idy * Q_BASE + qui * GS_BASE);


      // Now build the fix-length character format required for this
      //  notation: 2 quadrant chars, 2 degree chars, 2 longitude minutes
      //  plus the extra precision digits, 2 latitude minutes plus the extra
      //  precision digits.
      georef[i] = BAND_INIT.substring(idx, idx+1);  // note that substring will only return 1 char
      georef[i] += QUADROUT.substring(idy, idy+1);
      georef[i] += QUADRANT.substring(oui, oui+1);
      georef[i] += QUADRANT.substring(qui, qui +1);
      georef[i] += (olou_left < 10 ? "0" : "") + olou_left;
      if (prec > MIN_PRECISION)
      {
          // Left-pads with zeros, then keeps the last prec-2 digits, so the field always has a
          // fixed width.
          String fmter = "0000000000" + lon_frac;
          georef[i] += fmter.substring(fmter.length() - (prec-MIN_PRECISION));
      }
      georef[i] += (qlou_left < 10 ? "0" : "") + qlou_left;

      if (prec > MIN_PRECISION)
      {
          String fmter = "0000000000" + lat_frac;
          georef[i] += fmter.substring(fmter.length()- (prec-MIN_PRECISION));
      }

      // Every input is counted, including ones that were clamped.
      nErr++;
    }

    return nErr;
  }

  /** 
   * Converts one or more alphanumeric strings containing GEOREF 
   * coordinates to longitude and latitude coordinates.
   * 
   * @param geogcs PeGeogcs
   * @param count int
   * @param georef String[]
   * @param geog double[]
   * @return int
   */
  public static int georef_to_geog(PeGeogcs geogcs,
                                            int count,
                                            String[] georef,
                                            double[] geog)
  {
    // The result rows are flattened back into geog, which must hold 2*count values.
    double[][] geogTmp = new double[count][2];
    int rc = georef_to_geog(geogcs, 
                            count, 
                            georef, 
                            geogTmp);
    PeArrays.toSingleDimension(geogTmp, geog, count);
    return rc;
  }
  
  /**
   * Converts one or more alphanumeric strings containing GEOREF 
   * coordinates to longitude and latitude coordinates.
   * 
   * @param geogcs PeGeogcs
   * @param count int
   * @param georef String[]
   * @param geog double[][]
   * @return int
   */
  public static int georef_to_geog(PeGeogcs geogcs,
                                   int count,
                                   String[] georef,
                                   double[][] geog)
  {
    final int GS_BASE = 60;

    final String BAND_INIT = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    final String QUADROUT  = "ABCDEFGHJKLM";
    final String QUADRANT  = "ABCDEFGHJKLMNPQ";
    final String DECIMALS  = "0123456789";

    if (geogcs == null || geog == null || georef == null) return 0;

    double a_units = geogcs.getUnit().getUnitFactor();
    int nErr = 0;
    
    for (int j = 0; j < count; j++) {        
      // Entries that fail to parse stay NaN and are not counted.
      geog[j][0] = Double.NaN;
      geog[j][1] = Double.NaN;
  
      if (georef[j] == null) continue;
      String gr = georef[j].trim();
      
      int gr_len = gr.length();
      if (gr.length() == 0) continue;
      
      // Skip ahead to the first longitude quadrant letter. Formatting is:
      //  {lon quad}{lat quad}{lon deg}{lat deg}{digits:even}
      int qa = -1;
      int pos = 0;
      // Leading characters are skipped until the first valid lon-quadrant letter.
      while (pos < gr_len && (qa = BAND_INIT.indexOf(gr.charAt(pos))) < 0)
      {
          pos++;
      }
      // If no letter was found, qa is -1, so the next check rejects the entry.
      if (pos >= gr_len) pos = 0;
      if (qa == -1 || gr_len - pos < 4) continue;

      int qb = QUADROUT.indexOf(gr.charAt(pos+1));
      if (qb == -1) continue;
      int lonDeg = QUADRANT.indexOf(gr.charAt(pos+2));
      if (lonDeg == -1) continue;
      int latDeg = QUADRANT.indexOf(gr.charAt(pos+3));
      if (latDeg == -1) continue;

      int ea = latDeg;
      // All characters after the four letters must be decimal digits.
      for (int int_ix = pos+4; int_ix < gr_len; int_ix++)
      {
          ea = DECIMALS.indexOf(gr.charAt(int_ix));
          if (ea == -1) break;
      }
      if (ea == -1) continue;

      // Same number of digits for the longitude and the latitude minutes.
      int checklen = gr_len - (pos+4);
      // Digits are split evenly between longitude and latitude minutes, from 2 to 9 each.
      if (checklen < 4 || checklen > 18 || (checklen % 2) != 0)
      {
        continue;
      }

      int prec = checklen / 2;
      int start = pos+4;
      int loul = PeConvert.atoi(gr.substring(start, start+prec));
      int loup = PeConvert.atoi(gr.substring(start+prec));
      // Scales the digits to minutes, e.g. prec 4 gives ugs 0.01, so "1234" reads as 12.34
      // minutes.
      double ugs = Math.pow(10.0, 2-prec);
      // The result is the southwest corner of the cell, with no half-cell offset.
      geog[j][0] = qa * 15.0 + -180.0 + lonDeg * 1.0 + loul * ugs / GS_BASE;
      geog[j][1] = -90.0 + qb * 15.0 + latDeg * 1.0 + ugs * loup / GS_BASE;

      // Make radians, then divide out the incoming units to make
      //  radians back into the user's system:

      geog[j][0] *= (Math.PI/180.) / a_units;
      geog[j][1] *= (Math.PI/180.) / a_units;

      ++nErr;
    }

    return nErr;
  }


}
