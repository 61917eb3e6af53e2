package com.esri.sde.sdk.pe.engine;

/* ---------------------------------------------------------------------
 *
 * The Positional Engine notation (PeNotation) module provides a method
 * of converting geographic coordinates to and from a string.
 *
 * ---------------------------------------------------------------------
 *
 * The following functions convert to/from DMS.  All functions return
 * the number of coordinate pairs successfully evaluated.
 *
 * When converting to DMS or DDM, a value that comes out as 60 (within a
 * small tolerance) is set to zero and the next larger part (minutes or
 * degrees) is increased by one.  If minutes are increased this way and
 * become 60, they are set to zero and degrees are increased by one.
 *
 * ---------------------------------------------------------------------
 */
public final class PeNotationDms {


/*****************************************************************
 * Notation Module DMS to PeGeogcs Conversion Functions.
 *
 * The following functions convert geographic locations formatted
 * into a string to coordinates in PeGeogcs format.
 *****************************************************************/

 /**
  * Converts geographic locations represented as strings in Degrees
  * Decimal Degrees (DD) format to Positional Engine coordinates
  * (PeGeogcs).  The ordering of the output coordinates is found is
  * given as <em>(lon,lat)</em>.
  *
  * @param geogcs PE geographic coordinate system.
  * @param count number of longitude/latitude pairs to convert
  * @param inLocs string buffer for geographic locations as
  * DD format.
  * @param outCoords output buffer to receive the longitude
  * (first) and latitude (second) values.
  * @return The count of successfully converted geographic
  * locations, counting from the beginning and in the same order as
  * supplied in the <em>inLocs</em> parameter.
  */
  public static int dd_to_geog (PeGeogcs geogcs, int count, String[] inLocs, double[] outCoords)
  {
    // DD strings go through the same parser as DMS, which tells the notations apart by how many
    // parts each half holds.
    return dms_to_geog (geogcs, count, inLocs, outCoords);
  }

 /**
  * Converts geographic locations represented as strings in Degrees
  * Decimal Degrees (DD) format to Positional Engine coordinates
  * (PeGeogcs).  The ordering of the output coordinates is found is
  * given as <em>(lon,lat)</em>.
  *
  * @param geogcs PE geographic coordinate system.
  * @param count number of longitude/latitude pairs to convert
  * @param inLocs string buffer for geographic locations as
  * DD format.
  * @param outCoords output buffer to receive the longitude
  * (first) and latitude (second) values.
  * @return The count of successfully converted geographic
  * locations, counting from the beginning and in the same order as
  * supplied in the <em>inLocs</em> parameter.
  */
  public static int dd_to_geog (PeGeogcs geogcs, int count, String[] inLocs, double[][] outCoords)
  {
    // All string formats share one parser, so DD, DDM and DMS input may be mixed in a single call.
    return dms_to_geog (geogcs, count, inLocs, outCoords);
  }

 /**
  * Converts geographic locations represented as strings in Degrees
  * Decimal Minutes (DDM) format to Positional Engine coordinates
  * (PeGeogcs).  The ordering of the output coordinates is found is
  * given as <em>(lon,lat)</em>.
  *
  * @param geogcs PE geographic coordinate system.
  * @param count number of longitude/latitude pairs to convert
  * @param inLocs string buffer for geographic locations as
  * DDM format.
  * @param outCoords output buffer to receive the longitude
  * (first) and latitude (second) values.
  * @return The count of successfully converted geographic
  * locations, counting from the beginning and in the same order as
  * supplied in the <em>inLocs</em> parameter.
  */
  public static int ddm_to_geog (PeGeogcs geogcs, int count, String[] inLocs, double[] outCoords)
  {
    // DDM strings are parsed by the DMS path; a half with two parts is read as degrees and decimal
    // minutes.
    return dms_to_geog (geogcs, count, inLocs, outCoords);
  }

 /**
  * Converts geographic locations represented as strings in Degrees
  * Decimal Minutes (DDM) format to Positional Engine coordinates
  * (PeGeogcs).  The ordering of the output coordinates is found is
  * given as <em>(lon,lat)</em>.
  *
  * @param geogcs PE geographic coordinate system.
  * @param count number of longitude/latitude pairs to convert
  * @param inLocs string buffer for geographic locations as
  * DDM format.
  * @param outCoords output buffer to receive the longitude
  * (first) and latitude (second) values.
  * @return The count of successfully converted geographic
  * locations, counting from the beginning and in the same order as
  * supplied in the <em>inLocs</em> parameter.
  */
  public static int ddm_to_geog (PeGeogcs geogcs, int count, String[] inLocs, double[][] outCoords)
  {
    // The two-dimensional DDM form also goes through the common parser.
    return dms_to_geog (geogcs, count, inLocs, outCoords);
  }

 /**
  * Converts geographic locations represented as strings in Degrees
  * Minutes Seconds (DMS) format to Positional Engine coordinates
  * (PeGeogcs).  The ordering of the output coordinates is found is
  * given as <em>(lon,lat)</em>.
  *
  * @param geogcs PE geographic coordinate system.
  * @param count number of longitude/latitude pairs to convert
  * @param inLocs string buffer for geographic locations as DMS
  * format.
  * @param outCoords output buffer to receive the longitude
  * (first) and latitude (second) values.
  * @return The count of successfully converted geographic
  * locations, counting from the beginning and in the same order as
  * supplied in the <em>inLocs</em> parameter.
  */
  public static int dms_to_geog (PeGeogcs geogcs, int count, String[] inLocs, double[] outCoords)
  {
    // The pairs are parsed into a temporary count-by-2 array and then flattened into outCoords as
    // lon,lat pairs, so outCoords must hold at least 2*count values.
    double[][] tmpOutCoords = new double[count][2];
    int result = dms_to_geog (geogcs, count, inLocs, tmpOutCoords);
    PeArrays.toSingleDimension (tmpOutCoords, outCoords, count);
    return result;
  }

 /**
  * Converts geographic locations represented as strings in Degrees
  * Minutes Seconds (DMS) format to Positional Engine coordinates
  * (PeGeogcs).  The ordering of the output coordinates is found is
  * given as <em>(lon,lat)</em>.
  *
  * @param geogcs PE geographic coordinate system.
  * @param count number of longitude/latitude pairs to convert
  * @param inLocs string buffer for geographic locations as DMS
  * format.
  * @param outCoords output buffer to receive the longitude
  * (first) and latitude (second) values.
  * @return The count of successfully converted geographic
  * locations, counting from the beginning and in the same order as
  * supplied in the <em>inLocs</em> parameter.
  */
  public static int dms_to_geog (PeGeogcs geogcs, int count, String[] inLocs, double[][] outCoords)
  {
    // Without a geogcs the output unit is degrees: this factor is radians per degree, so radians
    // divided by it gives degrees.
    double factor = 0.017453292519943295;
    PeDouble lat = new PeDouble();
    PeDouble lon = new PeDouble();
    int result = 0;

    if (outCoords != null && inLocs != null && count > 0)
    {
      if (geogcs != null)
        factor = geogcs.getUnit().getUnitFactor();
      for (int j = 0; j < count; j++)
      {
        // A pair that fails to parse is left as NaN in both slots, so callers can find it, and the
        // result still counts only the pairs that succeeded.
        outCoords[j][1] = 0.0/0.0;
        outCoords[j][0] = 0.0/0.0;
        if (inLocs[j] != null)
          if (PeNotationDmsConvert.str_to_lat_lon (inLocs[j], lat, lon) == 0)
          {
            // The parser returns degrees; they go to radians and then into the geogcs angular
            // unit. For example 45 degrees in a degree unit gives 0.785398 / 0.0174533 = 45.
            outCoords[j][1] = PeMacros.PE_DEG_TO_RAD (lat.val) / factor;
            outCoords[j][0] = PeMacros.PE_DEG_TO_RAD (lon.val) / factor;
            // The result counts successes anywhere in the range, not only the leading run, so a
            // null or bad string in the middle does not stop later pairs being converted.
            result++;
          }
      }
    }
    return result;
  }


/*****************************************************************
 * Notation Module PeGeogcs to DMS Conversion Functions.
 *
 * The following functions convert geographic locations formatted
 * in PE system to a string.  The PE system can be any PeGeogcs;
 * a null PeGeogcs means degrees of lon,lat.
 *****************************************************************/

 /**
  * Converts geographic locations represented as coordinates in the positional
  * engine to Degrees Decimal Degree (DD) format.
  *
  * @param geogcs PE geographic coordinate system.
  * @param count number of longitude/latitude pairs to convert
  * @param coords geographic locations as coordinates in the positional engine.
  * @param tolerance decimal drecision for output string
  * @param outLocs string values containing DD string values
  * @return The count of successfully converted geographic
  * locations, counting from the beginning and in the same order as
  * supplied in the <em>coords</em> parameter.
  */
  public static int geog_to_dd (PeGeogcs geogcs, int count, double[] coords, int tolerance, String[] outLocs)
  {
    // The flat lon,lat array is unpacked into a count-by-2 array for the two-dimensional form, so
    // coords must hold at least 2*count values.
    double[][] tmpInCoords = new double[count][2];
    PeArrays.toDoubleDimension (coords, tmpInCoords, count);

    return geog_to_dd (geogcs, count, tmpInCoords, tolerance, outLocs);
  }

 /**
  * Converts geographic locations represented as coordinates in the positional
  * engine to Degrees Decimal Degree (DD) format.
  *
  * @param geogcs PE geographic coordinate system.
  * @param count number of longitude/latitude pairs to convert
  * @param coords geographic locations as coordinates in the positional engine.
  * @param tolerance decimal drecision for output string
  * @param outLocs string values containing DD string values
  * @return The count of successfully converted geographic
  * locations, counting from the beginning and in the same order as
  * supplied in the <em>coords</em> parameter.
  */
  public static int geog_to_dd (PeGeogcs geogcs, int count, double[][] coords, int tolerance, String[] outLocs)
  {
    int result = 0;
    if (coords != null && outLocs != null && count > 0)
    {
      double factor;
      if (geogcs == null)
        factor = 0.017453292519943295;
      else
        factor = geogcs.getUnit().getUnitFactor();

      // The precision is kept within 0 to 16 decimals; beyond 16 digits a double carries no more
      // information.
      if (tolerance < 0)
        tolerance = 0;
      else if (tolerance > 16)
        tolerance = 16;

      for (int j = 0; j < count; j++)
      {
        // The null check only makes sure the slot is non-null; the slot is always overwritten
        // below.
        if (outLocs[j] == null)
          outLocs[j] = new String ();
        double lat = coords[j][1] * factor;
        // Longitude goes through PeMath.delta before formatting, while latitude is clamped
        // instead, because latitude cannot wrap.
        double lon = PeMath.delta (coords[j][0] * factor);

        // clamp latitude to +/- 90 degrees
        if (lat > 1.5707963267948966)
          lat = 1.5707963267948966;
        else if (lat < -1.5707963267948966)
          lat = -1.5707963267948966;

        double latd = PeMacros.PE_RAD_TO_DEG (lat);
        double lond = PeMacros.PE_RAD_TO_DEG (lon);

        // The hemisphere is chosen before the absolute value is taken; zero counts as N or E.
        int lath = (latd >= 0.0) ? PE_NOTATION_NORTH : PE_NOTATION_SOUTH;
        int lonh = (lond >= 0.0) ? PE_NOTATION_EAST  : PE_NOTATION_WEST;

        latd = PeMacros.PE_ABS (latd);
        lond = PeMacros.PE_ABS (lond);

        // The field width is the decimals plus 3 for latitude and plus 4 for longitude, which
        // zero-pads degrees to two or three digits; for tolerance 2 the format is "%05.2f%c",
        // giving e.g. "05.25N".
        String fmt_lat = String.format ("%%0%d.%df%%c", tolerance+3, tolerance);
        // Longitude needs one more digit than latitude because its degrees go up to 180.
        String fmt_lon = String.format ("%%0%d.%df%%c", tolerance+4, tolerance);

        // construct string
        outLocs[j] = String.format (fmt_lat, latd, (char)lath) + " " +
                     String.format (fmt_lon, lond, (char)lonh);
        // Every pair with non-null input counts as a success here; this direction has no failure
        // case for a single pair.
        result++;
      }
    }
    return result;
  }

 /**
  * Converts geographic locations represented as coordinates in the positional
  * engine to Degrees Decimal Minutes (DDM) format.
  *
  * @param geogcs PE geographic coordinate system.
  * @param count number of longitude/latitude pairs to convert
  * @param coords input buffer for geographic locations in the
  * positional engine.
  * @param tolerance decimal drecision for minutes
  * @param outLocs output string values containing DDM string values
  * @return The count of successfully converted geographic
  * locations, counting from the beginning and in the same order as
  * supplied in the <em>coords</em> parameter.
  */
  public static int geog_to_ddm (PeGeogcs geogcs, int count, double[] coords, int tolerance, String[] outLocs)
  {
    double[][] tmpInCoords = new double[count][2];
    PeArrays.toDoubleDimension (coords, tmpInCoords, count);

    return geog_to_ddm (geogcs, count, tmpInCoords, tolerance, outLocs);
  }

 /**
  * Converts geographic locations represented as coordinates in the positional
  * engine to Degrees Decimal Minutes (DDM) format.
  *
  * @param geogcs PE geographic coordinate system.
  * @param count number of longitude/latitude pairs to convert
  * @param coords input buffer for geographic locations in the
  * positional engine.
  * @param tolerance decimal drecision for minutes
  * @param outLocs output string values containing DDM string values
  * @return The count of successfully converted geographic
  * locations, counting from the beginning and in the same order as
  * supplied in the <em>coords</em> parameter.
  */
  public static int geog_to_ddm (PeGeogcs geogcs, int count, double[][] coords, int tolerance, String[] outLocs)
  {
    int result = 0;
    if (coords != null && outLocs != null && count > 0)
    {
      double factor;
      if (geogcs == null)
        factor = 0.017453292519943295;
      else
        factor = geogcs.getUnit().getUnitFactor();

      // The precision applies to the decimal minutes and is kept within 0 to 16.
      if (tolerance < 0)
        tolerance = 0;
      else if (tolerance > 16)
        tolerance = 16;

      for (int j = 0; j < count; j++)
      {
        if (outLocs[j] == null)
          outLocs[j] = new String ();
        double lat = coords[j][1] * factor;
        double lon = PeMath.delta (coords[j][0] * factor);

        // clamp latitude to +/- 90 degrees
        if (lat > 1.5707963267948966)
          lat = 1.5707963267948966;
        else if (lat < -1.5707963267948966)
          lat = -1.5707963267948966;

        double latd = PeMacros.PE_RAD_TO_DEG (lat);
        double lond = PeMacros.PE_RAD_TO_DEG (lon);

        int lath = (latd >= 0.0) ? PE_NOTATION_NORTH : PE_NOTATION_SOUTH;
        int lonh = (lond >= 0.0) ? PE_NOTATION_EAST  : PE_NOTATION_WEST;

        latd = PeMacros.PE_ABS (latd);
        lond = PeMacros.PE_ABS (lond);
        int latdi = (int)latd;
        int londi = (int)lond;
        // The minutes are the fractional degrees times 60; e.g. 12.5 degrees gives 12 and 30.0.
        double latm = (latd - latdi) * 60.0;
        double lonm = (lond - londi) * 60.0;

        // convert 59.999999 to round up
        if (PeMacros.PE_EQ_EPS (latm, 60.0, 1.0E-4))
        {
          latm = 0.0;
          ++latdi;
        }
        if (PeMacros.PE_EQ_EPS (lonm, 60.0, 1.0E-4))
        {
          lonm = 0.0;
          ++londi;
        }

        // Degrees are printed as integers padded to two digits for latitude and three for
        // longitude; the minutes field is the decimals plus 3 wide, which pads the minutes to two
        // integer digits.
        String fmt_lat = String.format ("%%02d %%0%d.%df%%c", tolerance+3, tolerance);
        String fmt_lon = String.format ("%%03d %%0%d.%df%%c", tolerance+3, tolerance);

        // construct string
        outLocs[j] = String.format (fmt_lat, latdi, latm, (char)lath) + " " +
                     String.format (fmt_lon, londi, lonm, (char)lonh);
        result++;
      }
    }
    return result;
  }

 /**
  * Converts geographic locations represented as coordinates in the positional
  * engine to Degrees Minutes Seconds (DMS) format.
  *
  * @param geogcs PE geographic coordinate system.
  * @param count number of longitude/latitude pairs to convert
  * @param coords input buffer for geographic locations in the
  * positional engine.
  * @param tolerance decimal drecision for seconds
  * @param outLocs output string values containing DMS string values
  * @return The count of successfully converted geographic
  * locations, counting from the beginning and in the same order as
  * supplied in the <em>coords</em> parameter.
  */
  public static int geog_to_dms (PeGeogcs geogcs, int count, double[] coords, int tolerance, String[] outLocs)
  {
    double[][] tmpInCoords = new double[count][2];
    PeArrays.toDoubleDimension (coords, tmpInCoords, count);

    return geog_to_dms (geogcs, count, tmpInCoords, tolerance, outLocs);
  }

 /**
  * Converts geographic locations represented as coordinates in the positional
  * engine to Degrees Minutes Seconds (DMS) format.
  *
  * @param geogcs PE geographic coordinate system.
  * @param count number of longitude/latitude pairs to convert
  * @param coords input buffer for geographic locations in the
  * positional engine.
  * @param tolerance decimal drecision for seconds
  * @param outLocs output string values containing DMS string values
  * @return The count of successfully converted geographic
  * locations, counting from the beginning and in the same order as
  * supplied in the <em>coords</em> parameter.
  */
  public static int geog_to_dms (PeGeogcs geogcs, int count, double[][] coords, int tolerance, String[] outLocs)
  {
    int result = 0;
    if (coords != null && outLocs != null && count > 0)
    {
      double factor;
      if (geogcs == null)
        factor = 0.017453292519943295;
      else
        factor = geogcs.getUnit().getUnitFactor();

      if (tolerance < 0)
        tolerance = 0;
      else if (tolerance > 16)
        tolerance = 16;

      for (int j = 0; j < count; j++)
      {
        if (outLocs[j] == null)
          outLocs[j] = new String ();
        double lat = coords[j][1] * factor;
        double lon = PeMath.delta (coords[j][0] * factor);

        // clamp latitude to +/- 90 degrees
        if (lat > 1.5707963267948966)
          lat = 1.5707963267948966;
        else if (lat < -1.5707963267948966)
          lat = -1.5707963267948966;

        double latd = PeMacros.PE_RAD_TO_DEG (lat);
        double lond = PeMacros.PE_RAD_TO_DEG (lon);

        int lath = (latd >= 0.0) ? PE_NOTATION_NORTH : PE_NOTATION_SOUTH;
        int lonh = (lond >= 0.0) ? PE_NOTATION_EAST  : PE_NOTATION_WEST;

        latd = PeMacros.PE_ABS (latd);
        lond = PeMacros.PE_ABS (lond);
        int latdi = (int)latd;
        int londi = (int)lond;
        double latm = (latd - latdi) * 60.0;
        double lonm = (lond - londi) * 60.0;
        // Whole degrees and whole minutes are truncated before the seconds are taken, so the
        // seconds hold only what is left over.
        int latmi = (int)latm;
        int lonmi = (int)lonm;
        double lats = (latm - latmi) * 60.0;
        double lons = (lonm - lonmi) * 60.0;

        // convert 59.999999 to round up
        if (PeMacros.PE_EQ_EPS (lats, 60.0, 1.0E-4))
        {
          if (++latmi == 60)
          {
            lats = 0.0;
            latmi = 0;
            ++latdi;
          }
          else
            lats = 0.0;
        }
        if (PeMacros.PE_EQ_EPS (lons, 60.0, 1.0E-4))
        {
          lons = 0.0;
          // The carry for longitude follows the same order as for latitude: seconds first, then
          // minutes, then degrees.
          if (++lonmi == 60)
          {
            lonmi = 0;
            ++londi;
          }
        }

        // The seconds field is the decimals plus 3 wide; e.g. tolerance 1 gives "%04.1f", which
        // prints 5.25 seconds as "05.3".
        String fmt_lat = String.format ("%%02d %%02d %%0%d.%df%%c", tolerance+3, tolerance);
        String fmt_lon = String.format ("%%03d %%02d %%0%d.%df%%c", tolerance+3, tolerance);

        // construct string
        outLocs[j] = String.format (fmt_lat, latdi, latmi, lats, (char)lath) + " " +
                     String.format (fmt_lon, londi, lonmi, lons, (char)lonh);
        result++;
      }
    }
    return result;
  }


  /*--------------------------------------------------------------------
   *  Letters for each hemisphere direction.
   *------------------------------------------------------------------*/
  public static final char PE_NOTATION_NORTH  = 'N';
  public static final char PE_NOTATION_SOUTH  = 'S';
  public static final char PE_NOTATION_EAST   = 'E';
  public static final char PE_NOTATION_WEST   = 'W';
}
