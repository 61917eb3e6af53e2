/*
 * Converts geographic coordinates to MGRS grid reference strings and parses such strings back to
 * coordinates on the spheroid of a given geographic coordinate system. Each direction projects
 * through UTM for latitudes from 80°S to 84°N and through the polar UPS system beyond that, then
 * builds or reads the zone number, band letter, two 100 km square letters and an even run of
 * digits. Both directions keep the current zone and hemisphere across the loop and rebuild the
 * projection constants only when these change. mgrs_get_mode turns the mode bits plus the datum
 * and spheroid into flags that shift the row lettering and choose how 180° longitude is zoned. The
 * array-of-pairs overloads copy into nCoords-by-2 arrays and call the main versions.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeNotationMgrs
{

  // Conversion options

  public static final int PE_MGRS_OLD_180_MINUS = 2;
  public static final int PE_MGRS_NEW_180_MINUS = 1;
  public static final int PE_MGRS_AUTO_180_MINUS = 9;
  public static final int PE_MGRS_180_ZONE_1_MINUS = 0;
  public static final int PE_MGRS_STYLE_DEFAULT = 0;
  public static final int PE_MGRS_OLD_180_PLUS = 12;
  public static final int PE_MGRS_NEW_180_PLUS = 11;
  public static final int PE_MGRS_AUTO_180_PLUS = 10;
  public static final int PE_MGRS_180_ZONE_1_PLUS = 4096;
  public static final int PE_MGRS_STYLE_NEW = 256;
  public static final int PE_MGRS_STYLE_OLD = 512;
  public static final int PE_MGRS_STYLE_AUTO = 0;
  /**
   * Keeps bits below 8192, so PE_MGRS_ADD_SPACES (32768) and PE_MGRS_MODE_USNG (16384) are
   * stripped before the style translation in mgrs_get_mode.
   */
  static final int PE_MGRS_OPTS_MASK = 8191;
  public static final int PE_MGRS_ADD_SPACES = 32768;
  static final int PE_MGRS_MODE_USNG = 16384;
  /**
   * Same value as PE_MGRS_STYLE_NEW, so the default mode asks for that style with no spaces and no
   * NAD 27 suffix.
   */
  public static final int PE_MGRS_MODE_DEFAULT = 256;

  // Converts geographical coordinates to MGRS strings.

  public static int geog_to_mgrs(PeGeogcs geogcs, int nCoords, double padCoords[], int precision,
    boolean centerbits, String mgrs[])
  {
    // Call the more extensive core function with the default mode.

    return geog_to_mgrs_extended(geogcs, nCoords, padCoords, precision, centerbits,
                                 PE_MGRS_MODE_DEFAULT, mgrs);

  }

  // Converts geographical coordinates to MGRS strings.

  public static int geog_to_mgrs(PeGeogcs geogcs, int nCoords, double padCoords[][],
    int precision, boolean centerbits, String mgrs[])
  {
    // Call the more extensive core function with the default mode.

    return geog_to_mgrs_extended(geogcs, nCoords, padCoords, precision, centerbits,
                                 PE_MGRS_MODE_DEFAULT, mgrs);

  }

  // Converts geographical coordinates to MGRS strings.

  public static int geog_to_mgrs_extended(PeGeogcs geogcs, int nCoords, double padCoords[],
    int precision, boolean centerbits, int mode, String mgrs[])
  {
    // Convert from an array of pairs to an array of arrays and call the
    // main function.

    double padCoords_double[][];

    padCoords_double = new double[nCoords][2];
    PeArrays.toDoubleDimension(padCoords, padCoords_double, nCoords);
    // Results come back only through mgrs, so the temporary two-dimensional copy is simply
    // dropped.
    return geog_to_mgrs_extended(geogcs, nCoords, padCoords_double, precision, centerbits, mode, mgrs);

  }

  // Converts geographical coordinates to MGRS strings.

  public static int geog_to_mgrs_extended(PeGeogcs geogcs, int nCoords, double padCoords[][],
    int precision, boolean centerbits, int mode, String mgrs[])
  {
    // The 20 band letters, each covering 8° of latitude upward from 80°S; X is the last.
    final String latzones = "CDEFGHJKLMNPQRSTUVWX";

    double clon = 0.0;
    double falseeast = 0.0;
    double falsenorth = 0.0;
    double scalefactor = 0.0;
    double northpole = 0.0;
    PeDatum pDatum;
    PeSpheroid pSpheroid;
    PeProjection proj;
    PeConstants pc;
    int hemi;
    double lat;
    double lon;
    double latdeg;
    double londeg;
    double resolution;
    double halfresolution;
    double pcsparams[] = new double[2];
    double projparams[] = new double[16];
    double degtorad;
    PeProjectionFunction prjfunc = null;
    PePCSConstFunction permutefunc = null;
    int ii;
    int zone;
    int bandidx;
    int coloffset;
    int rowoffset;
    int col;
    int row;
    int eastdigits;
    int northdigits;
    int exponent;
    double x[][] = new double[1][2];
    double dx;
    double dy;
    double gridx;
    double gridy;
    int istatus = 0;
    int permuteprojcode = 0;
    String trackmap;
    String columnmap;
    String squareid;
    String digitstr;
    String zonestr = "";
    String band = "";
    boolean nad27name;

    int curzone = 0;
    int curhemi = 0;
    PeBoolean arc1927 = new PeBoolean();
    PeBoolean is_new = new PeBoolean();
    PeBoolean is_est = new PeBoolean();
    int permuteopmatrix[] = null;
    double permuteparams[] = null;

    // The instanceof test is also false for a null geogcs; a failed check returns 0 and leaves
    // mgrs untouched.
    if (geogcs instanceof PeGeogcs &&
        padCoords != null &&
        mgrs != null && mgrs.length >= nCoords)
    {

      // Initialize the MGRS strings.

      for (ii = 0; ii < nCoords; ii++)
      {
        // Each output starts empty and the zone, band, square letters and digits are appended in
        // that order.
        mgrs[ii] = new String("");
      }

      x[0][0] = (double) 0.0;
      x[0][1] = (double) 0.0;

      // Size of the smallest grid step for the requested precision.

      resolution = Math.pow(10.0, 5 - precision);
      halfresolution = 0.5 * resolution;

      pDatum = geogcs.getDatum();
      pSpheroid = pDatum.getSpheroid();
      // Radians per angular unit of geogcs: inputs are multiplied by it here and parsed outputs
      // are divided by it.
      degtorad = geogcs.getUnit().getUnitFactor();
      pcsparams[0] = pSpheroid.getAxis();
      pcsparams[1] = pSpheroid.getFlattening();
      // Turns the flattening f into the squared eccentricity f(2-f), which is the form the
      // projection functions receive in pcsparams.
      pcsparams[1] *= 2.0 - pcsparams[1];

      // Set up a temporary unit.

      try
      {
        // The unit is built only to check that construction succeeds; on failure 0 is returned
        // with all strings still empty.
        new PeUnit("Meter", 1.0);
      }
      catch (PeProjectionException e)
      {
        return 0;
      }

      // Initialize the entire projection parameter array.

      projparams[2] = 0.0;
      projparams[6] = (double) 0.0;
      projparams[5] = (double) 1.0;
      projparams[0] = 0.0;
      projparams[1] = 0.0;

      // Checked only at the end of the loop, to add the NAD 27 suffix in USNG mode.
      nad27name = geogcs.getName().contains("1927");
      // The flags are computed once per call and hold for every point.
      mgrs_get_mode(pDatum, pSpheroid, mode, is_new, is_est, arc1927);

      for (ii = 0; ii < nCoords; ii++)
      {
        // Converts the input pair (longitude first, latitude second) to radians.
        lon = PeMath.delta(padCoords[ii][0] * degtorad);
        lat = padCoords[ii][1] * degtorad;
        // Clamps latitude to ±π/2, so out-of-range input is treated as the pole.
        if (lat > 1.5707963267948966)
        {
          lat = 1.5707963267948966;
        }
        if (lat < -1.5707963267948966)
        {
          lat = -1.5707963267948966;
        }
        // With the 180-degree bit set, a longitude of exactly π becomes -π: the zone formula then
        // gives (0/6)+1 = 1 instead of 61 clamped to 60.
        if (is_est.val && PeMacros.PE_EQ(lon, 3.141592653589793))
        {
          lon = -3.141592653589793;
        }
        // Zone and band rules are written in degrees.
        londeg = lon * 57.29577951308232;
        latdeg = lat * 57.29577951308232;

        // If latitude is greater than 84 degrees or less than -80 degrees
        // then convert to UPS otherwise convert to UTM.

        if ((latdeg > 84.0) || (latdeg < -80.0))
        {
          // hemi is 1 for north; the polar zone codes -2 (north) and -1 (south) cannot collide
          // with UTM zones 1 to 60 or with the starting curzone of 0.
          hemi = latdeg < 0.0 ? 0 : 1;
          if (hemi != 0)
          {
            zone = -2;
          }
          else
          {
            zone = -1;
          }
          // The UPS settings are reloaded only when the zone or hemisphere differs from the
          // previous point.
          if (zone != curzone || hemi != curhemi)
          {
            falseeast = 2.0e+06;
            falsenorth = 2.0e+06;
            scalefactor = 0.994;
            clon = (double) 0.0;
            // The pole latitude π/2 takes its sign from latdeg through PE_SGN.
            northpole = PeMacros.PE_SGN(1.5707963267948966, latdeg);
            zonestr = "";

            // Set up the UPS projection functions.

            if (permuteprojcode != 43026)
            {
              proj = PeProjList.getProjection(43026);
              prjfunc = proj.getForward();
              permutefunc = proj.getPCSConstFunc();
              permuteprojcode = 43026;
            }
          }
        }
        else
        {

          // Convert to UTM. Make sure the zone value is within bounds then
          // determine which projection to use.

          hemi = latdeg < 0.0 ? 0 : 1;
          // A longitude of 10° gives (190/6) = 31 and zone 32; 180° gives 61, which is clamped to
          // 60 next.
          zone = (int) ((180.0 + londeg) / 6.0) + 1;
          if (zone > 60)
          {
            zone = 60;
          }
          // The standard UTM zone exceptions: zone 32 widened west to 3°E between 56° and 64°N,
          // and zones 32, 34 and 36 folded into their neighbours between 72° and 84°N.
          if (latdeg >= 56.0 && latdeg < 64.0)
          {
            if (zone == 31 && londeg >= 3.0)
            {
              zone = 32;
            }
          }
          else if (latdeg >= 72.0 && latdeg <= 84.0)
          {
            if (zone == 32)
            {
              if (londeg < 9.0)
              {
                zone = 31;
              }
              else
              {
                zone = 33;
              }
            }
            else if (zone == 34)
            {
              if (londeg < 21.0)
              {
                zone = 33;
              }
              else
              {
                zone = 35;
              }
            }
            else if (zone == 36)
            {
              if (londeg < 33.0)
              {
                zone = 35;
              }
              else
              {
                zone = 37;
              }
            }
          }

          // Latitude band letter.

          bandidx = (int) ((80.0 + latdeg) / 8.0);
          if (bandidx > 19)
          {
            bandidx = 19;
          }
          band = latzones.substring(bandidx, bandidx + 1);

          if (zone != curzone || hemi != curhemi)
          {
            falseeast = 500000.0;
            if (hemi != 0)
            {
              falsenorth = 0.0;
            }
            else
            {
              falsenorth = 10000000.0;
            }
            scalefactor = 0.9996;
            northpole = 0.0;
            // Central meridian of the zone: zone 32 gives (1*6+3) = 9°, in radians.
            clon = ((zone - 31) * 6.0 + 3.0) * 0.017453292519943295;
            // Zones are always written with two digits, such as "05".
            if (zone < 10)
            {
              zonestr = "0" + zone;
            }
            else
            {
              zonestr = "" + zone;
            }

            // Set up the UTM projection functions.

            if (permuteprojcode != 43006)
            {
              proj = PeProjList.getProjection(43006);
              prjfunc = proj.getForward();
              permutefunc = proj.getPCSConstFunc();
              permuteprojcode = 43006;
            }
          }

        }
        // The first point always enters here, because curzone starts at 0 and no zone code is 0.
        if (zone != curzone || hemi != curhemi)
        {

          // Recompute the projection constants for the new zone.

          projparams[2] = clon;
          projparams[6] = northpole;
          projparams[5] = scalefactor;
          projparams[0] = falseeast;
          projparams[1] = falsenorth;
          // If the constants function returns null, the matrix and values from the previous zone
          // stay in use.
          pc = permutefunc.func(pcsparams, projparams);
          if (pc != null)
          {
            permuteopmatrix = pc.getIvals();
            permuteparams = pc.getDvals();
          }
        }

        // Convert the coordinate.

        x[0][0] = lon;
        x[0][1] = lat;

        // The projected values in x exclude the false origin, which is added in the next two
        // lines.
        prjfunc.func(pcsparams, projparams, 1, x, permuteopmatrix, permuteparams);
        dx = x[0][0] + projparams[0];
        dy = x[0][1] + projparams[1];

        // Adding half a step turns the truncation below into rounding: easting 434,560 at
        // resolution 100 becomes 434,610 and gives digits 346 instead of 345.
        if (centerbits)
        {
          dy += halfresolution;
          dx += halfresolution;
        }
        else
        {
          // Push the values slightly away from zero to counter truncation error.

          if (PeMacros.PE_ABS(dx) != 0.0)
          {
            exponent = (int) Math.log10(PeMacros.PE_ABS(dx));
            dx += PeMacros.PE_SGN(5.0, dx) * Math.pow(10.0, exponent - 16);
          }
          if (PeMacros.PE_ABS(dy) != 0.0)
          {
            exponent = (int) Math.log10(PeMacros.PE_ABS(dy));
            dy += PeMacros.PE_SGN(5.0, dy) * Math.pow(10.0, exponent - 16);
          }
        }

        if (zone > 0)
        {
          // row is reused for (zone-1)%6; the column letter set repeats every three zones (offsets
          // 0, 9, 18 into trackmap) and the row letters shift by 5 in even zones.
          row = (zone - 1) % 6;
          coloffset = row % 3 * 9;
          if (row % 2 != 0)
          {
            rowoffset = 5;
          }
          else
          {
            rowoffset = 0;
          }
          // When is_new is set, the row letters shift by a further 10, except in zones 47 to 55
          // when arc1927 is also set.
          if (is_new.val && (!arc1927.val || zone < 47 || zone > 55))
          {
            rowoffset += 10;
          }

          // A point just south of the equator can reach the 10,000,000 m false northing after
          // rounding; it is then written as band N with the northing measured from the equator.
          if ("M".equals(band) && dy >= 10000000.0)
          {
            band = "N";
            dy = dy - 10000000.0;
          }
          gridx = dx;
          // Row letters repeat every 2,000 km (20 letters of 100 km), so only the northing modulo
          // 2,000,000 is used.
          gridy = dy - (int) (dy / 2000000.0) * 2000000.0;
          // Positions 1-8, 10-17 and 19-26 hold the three column letter sets A-H, J-R and S-Z; a
          // column index of 1 to 8 plus the zone offset picks one letter.
          trackmap = "*ABCDEFGH*JKLMNPQR*STUVWXYZ";
          // The 20 row letters followed by their first 15 again, so a row index 0-19 plus an
          // offset of up to 15 never runs past the end.
          columnmap = "ABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQ";
        }
        else if (hemi != 0)
        {
          // North polar grid: letters count from 1,300 km of easting and northing, so at the pole
          // (2,000 km, 2,000 km) column 7 gives A and row 7 gives H, written as ZAH.
          rowoffset = 0;
          gridx = dx - 1.3e+06;
          gridy = dy - 1.3e+06;
          trackmap = "RSTUXYZABCFGHJ";
          coloffset = 0;
          // Band Y covers the half west of the pole's 2,000 km easting and Z the half east of it.
          if (dx < 2000000.0)
          {
            band = "Y";
          }
          else
          {
            band = "Z";
          }
          columnmap = "ABCDEFGHJKLMNP";
        }
        else
        {
          // South polar grid counted from 800 km: the pole gives column 12 (A) and row 12 (N),
          // written as BAN.
          rowoffset = 0;
          gridx = dx - 8.0e+05;
          gridy = dy - 8.0e+05;
          trackmap = "JKLPQRSTUXYZABCFGHJKLPQR";
          coloffset = 0;
          if (dx < 2000000.0)
          {
            band = "A";
          }
          else
          {
            band = "B";
          }
          columnmap = "ABCDEFGHJKLMNPQRSTUVWXYZ";
        }
        // zonestr is empty for the polar cases, so those strings start with the band letter.
        mgrs[ii] = mgrs[ii] + zonestr;
        mgrs[ii] = mgrs[ii] + band;

        // Determine the 100 km square letters and the digits within it.

        col = (int) (gridx / 100000.0);
        eastdigits = (int) ((gridx - col * 100000.0) / resolution);
        squareid = "" + trackmap.substring(col + coloffset, coloffset + col + 1);
        row = (int) (gridy / 100000.0);
        northdigits = (int) ((gridy - row * 100000.0) / resolution);
        squareid = squareid + columnmap.substring(row + rowoffset, rowoffset + row + 1);

        // With this flag the same example is written as "32T MR 34560 12345".
        if ((mode & PE_MGRS_ADD_SPACES) != 0)
        {
          mgrs[ii] = mgrs[ii] + " ";
        }
        mgrs[ii] = mgrs[ii] + squareid;

        // If a precision greater than zero is specified then add
        // the location of the point in the current grid.

        if (precision > 0)
        {
          if ((mode & PE_MGRS_ADD_SPACES) != 0)
          {
            mgrs[ii] = mgrs[ii] + " ";
          }
          // Left-pads with zeros and keeps the last precision characters, so 345 at precision 5
          // becomes 00345.
          digitstr = "0000000000" + eastdigits;
          mgrs[ii] = mgrs[ii] + digitstr.substring(digitstr.length() - precision);
          if ((mode & PE_MGRS_ADD_SPACES) != 0)
          {
            mgrs[ii] = mgrs[ii] + " ";
          }
          digitstr = "0000000000" + northdigits;
          mgrs[ii] = mgrs[ii] + digitstr.substring(digitstr.length() - precision);
        }

        // Only in USNG mode and only when the geographic system's name contains "1927".
        if ((mode & PE_MGRS_MODE_USNG) != 0 && nad27name)
        {
          mgrs[ii] = mgrs[ii] + " (NAD 27)";
        }

        // Every point passes this line, so a valid call returns nCoords.
        istatus++;
        // Remembered so the next point rebuilds the projection only on a change.
        curhemi = hemi;
        curzone = zone;
      }
    }
    else
    {
      // Invalid arguments give 0 and no strings are written.
      return 0;
    }
    return istatus;
  }

  static void mgrs_get_mode(PeDatum pDatum, PeSpheroid pSpheroid, int mode, PeBoolean is_new,
    PeBoolean is_est, PeBoolean arc1927)
  {
    // Reference spheroids; their order matters, because the matching index chooses the datum group
    // below (0, then 1-2, then 3-5).
    String predefksaph[] = {
        new String("SPHEROID[\"Clarke_1866\",6378206.4,294.9786982]"),
        new String("SPHEROID[\"Bessel_1841\",6377397.155,299.1528128]"),
        new String("SPHEROID[\"Bessel_Namibia\",6377483.865,299.1528128]"),
        new String("SPHEROID[\"Clarke_1880_Arc\",6378249.145,293.466307656]"),
        new String("SPHEROID[\"Clarke_1880_IGN\",6378249.2,293.46602]"),
        new String("SPHEROID[\"Clarke_1880_RGS\",6378249.145,293.465]")
    };

    // Each entry pairs a datum name with the index of its spheroid in predefksaph, so a group can
    // mix spheroids (Schwarzeck uses index 2).
    mgrs_name_index pdatgrp0[] = { new mgrs_name_index("D_Old_Hawaiian", 0),
        new mgrs_name_index("D_Puerto_Rico", 0),
        new mgrs_name_index("D_American_Samoa_1962", 0),
        new mgrs_name_index("D_Bermuda_1957", 0), new mgrs_name_index("D_Luzon_1911", 0),
        new mgrs_name_index("D_North_American_1927", 0),
        new mgrs_name_index("D_Guam_1963", 0), new mgrs_name_index("D_Cape_Canaveral", 0),
        new mgrs_name_index("D_LC5_1961", 0) }
        ;

    mgrs_name_index pdatgrp1[] = { new mgrs_name_index("D_Batavia", 1),
        new mgrs_name_index("D_Bukit_Rimpah", 1), new mgrs_name_index("D_Massawa", 1),
        new mgrs_name_index("D_Schwarzeck", 2), new mgrs_name_index("D_Tokyo", 1),
        new mgrs_name_index("D_Gunung_Segara", 1), new mgrs_name_index("D_Estonia_1937", 1),
        new mgrs_name_index("D_Hermannskogel", 1) }
        ;

    mgrs_name_index pdatlist4_5[] = { new mgrs_name_index("D_Dabola_1981", 5),
        new mgrs_name_index("D_Adindan", 5), new mgrs_name_index("D_Arc_1950", 3),
        new mgrs_name_index("D_Arc_1960", 5), new mgrs_name_index("D_Cape", 3),
        new mgrs_name_index("D_Carthage", 4), new mgrs_name_index("D_Leigon", 5),
        new mgrs_name_index("D_Liberia_1964", 5), new mgrs_name_index("D_Mahe_1971", 5),
        new mgrs_name_index("D_Merchich", 4), new mgrs_name_index("D_Minna", 5),
        new mgrs_name_index("D_Mporaloko", 4), new mgrs_name_index("D_Nahrwan_1967", 5),
        new mgrs_name_index("D_Pointe_Noire", 4), new mgrs_name_index("D_Voirol_1875", 4),
        new mgrs_name_index("D_Voirol_Unifie_1960", 5), new mgrs_name_index("D_Nord_Sahara_1959", 5),
        new mgrs_name_index("D_Antigua_1943", 5), new mgrs_name_index("D_Montserrat_1958", 5),
        new mgrs_name_index("D_Point_58", 5), new mgrs_name_index("D_Voirol_1879", 4),
        new mgrs_name_index("D_Ayabelle", 5), new mgrs_name_index("D_Viti_Levu_1916", 5),
        new mgrs_name_index("D_Deception_Island", 5),
        new mgrs_name_index("D_Sierra_Leone_1960", 5),
        new mgrs_name_index("D_Oman", 5), new mgrs_name_index("D_Fort_Thomas_1955", 5) }
        ;

    int mugrvers;
    int predefksaph_len = predefksaph.length;
    int mgrsglob;

    // Translate certain modes into the settings they represent.

    mugrvers = mode & PE_MGRS_OPTS_MASK;
    switch (mugrvers)
    {
      case PE_MGRS_NEW_180_MINUS:
        mugrvers = PE_MGRS_STYLE_NEW;
        break;
      case PE_MGRS_OLD_180_MINUS:
        mugrvers = PE_MGRS_STYLE_OLD;
        break;
      case PE_MGRS_AUTO_180_MINUS:
        mugrvers = PE_MGRS_STYLE_AUTO;
        break;
      case PE_MGRS_AUTO_180_PLUS:
        mugrvers = PE_MGRS_180_ZONE_1_PLUS;
        break;
      case PE_MGRS_NEW_180_PLUS:
        mugrvers = PE_MGRS_STYLE_NEW | PE_MGRS_180_ZONE_1_PLUS;
        break;
      case PE_MGRS_OLD_180_PLUS:
        mugrvers = PE_MGRS_STYLE_OLD | PE_MGRS_180_ZONE_1_PLUS;
        break;
      default:
        break;
    }

    // Initialize.

    if (arc1927 != null)
      arc1927.val = false;
    if (is_est != null)
      is_est.val = (mugrvers & PE_MGRS_180_ZONE_1_PLUS) != 0;

    // Check whether a specific style was requested.

    if ((mugrvers & PE_MGRS_STYLE_NEW) != 0)
    {
      is_new.val = false;
      return;
    }
    else if ((mugrvers & PE_MGRS_STYLE_OLD) != 0)
    {
      is_new.val = true;
      return;
    }

    // Automatic style: is_new ends true only if both the spheroid and the datum match a reference
    // pair.
    is_new.val = false;

    // Find out which of the reference ellipsoids, if any, we have.

    for (mgrsglob = 0; mgrsglob < predefksaph_len; mgrsglob++)
    {
      PeSpheroid pRefSphere;
      try
      {
        pRefSphere = PeSpheroid.fromString(predefksaph[mgrsglob]);
      }
      catch (PeProjectionException e)
      {
        continue;

      }
      if (pSpheroid.isEqual(pRefSphere))
      {
        is_new.val = true;
        pRefSphere.Delete();
        break;

      }
      pRefSphere.Delete();
    }

    // If the ellipsoid matched, the datum must match one of the reference
    // datums that use it.

    if (is_new.val)
    {
      int pRefDat_len;
      mgrs_name_index clcntdcm[];

      // First find out which reference datums can be used.

      clcntdcm = pdatgrp0;
      // Index 0 selects the first datum group, 1-2 the second and 3-5 the third.
      if (mgrsglob != 0)
      {
        clcntdcm = mgrsglob < 3 ? pdatgrp1 : pdatlist4_5;
      }

      // Check the datum.

      pRefDat_len = clcntdcm.length;
      is_new.val = false;
      // Stops at the first datum that matches.
      for (int refidx = 0; refidx < pRefDat_len && !is_new.val; refidx++)
      {
        PeSpheroid pRefSphere;
        PeDatum pRefDatum;
        try
        {
          pRefSphere = PeSpheroid.fromString(predefksaph[clcntdcm[refidx].m_index]);
          pRefDatum = new PeDatum(clcntdcm[refidx].m_name, pRefSphere);
        }
        catch (PeProjectionException e)
        {
          continue;
        }
        if (pDatum.isEqual(pRefDatum))
        {
          is_new.val = true;
          // arc1927 is set only for datums of the first group, which all use the first spheroid.
          if (mgrsglob == 0)
          {
            arc1927.val = true;
          }
        }
        pRefDatum.Delete();
      }
    }
  }

  // Converts MGRS strings to geographical coordinates.

  public static int mgrs_to_geog(PeGeogcs geogcs, int nCoords, String mgrs[], double padCoords[])
  {
    // Call the extended version of this interface with default settings.

    return mgrs_to_geog_extended(geogcs, nCoords, mgrs, PE_MGRS_MODE_DEFAULT, padCoords);
  }

  // Converts MGRS strings to geographical coordinates.

  public static int mgrs_to_geog(PeGeogcs geogcs, int nCoords, String mgrs[], double padCoords[][])
  {
    // Call the extended version of this interface with default settings.

    return mgrs_to_geog_extended(geogcs, nCoords, mgrs, PE_MGRS_MODE_DEFAULT, padCoords);
  }

  // This interface converts MGRS strings to geographical coordinates.

  public static int mgrs_to_geog_extended(PeGeogcs geogcs, int nCoords, String mgrs[], int mode,
    double padCoords[]) // output coordinates
  {
    double padCoords_double[][];
    int mgrs_to_geog_extended;

    // Convert from an array of pairs to an array of arrays and call
    // the other function.

    padCoords_double = new double[nCoords][2];
    mgrs_to_geog_extended = mgrs_to_geog_extended(geogcs, nCoords, mgrs, mode, padCoords_double);
    // The copy back runs even when the call returned 0.
    PeArrays.toSingleDimension(padCoords_double, padCoords, nCoords);
    return mgrs_to_geog_extended;
  }

  // This interface converts MGRS strings to geographical coordinates.

  public static int mgrs_to_geog_extended(PeGeogcs geogcs, int nCoords, String mgrs[], int mode,
    double padCoords[][]) // output coordinates
  {
    String lonzones = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    int ii;
    int zone;
    int hemi;
    int items;
    int charset;
    int band;
    int digits;
    int stdi;
    int ndigits;
    int zonepos;
    int col;
    int iter;
    int iptr;
    int zone1;
    double latmin;
    double latmax;
    boolean found;
    boolean has27;
    boolean nad27name;
    String sCode;
    String pole;
    double x[][] = new double[1][2];
    double dval;
    double y;
    double gridx;
    double gridy;
    PeDouble latminval = new PeDouble();
    PeDouble latmaxval = new PeDouble();

    PeDatum pDatum;
    PeUnit pUnit;
    PeSpheroid pSpheroid;
    PeProjection proj;
    double lat = 0.0;
    double lon = 0.0;
    double pcsparams[] = new double[2];
    double projparams[] = new double[16];
    double degtorad;
    double falseeast;
    double falsenorth;
    double scale;
    double clon;
    double northpole;
    double resolution;
    PeProjectionFunction prjfunc = null;
    PePCSConstFunction permutefunc = null;
    int istatus;
    PeConstants pc = null;
    int permuteopmatrix[] = null;
    double permuteparams[] = null;
    int curzone = 0;
    // Starting at -1 makes the first valid string set up the projection, since hemi is only ever 0
    // or 1.
    int curhemi = -1;
    int permuteprojcode = 0;
    PeBoolean arc1927 = new PeBoolean();
    PeBoolean is_new = new PeBoolean();

    if (geogcs instanceof PeGeogcs &&
        padCoords != null &&
        mgrs != null && mgrs.length >= nCoords)
    {
      pDatum = geogcs.getDatum();
      pSpheroid = pDatum.getSpheroid();
      degtorad = geogcs.getUnit().getUnitFactor();

      pcsparams[0] = pSpheroid.getAxis();
      pcsparams[1] = pSpheroid.getFlattening();
      pcsparams[1] *= 2.0 - pcsparams[1];

      // Set up a temporary unit.

      try
      {
        pUnit = new PeUnit("Meter", 1.0);
      }
      catch (PeProjectionException e)
      {
        return 0;
      }

      // Initialize the entire projection parameter array.

      projparams[2] = 0.0;
      projparams[6] = (double) 0.0;
      projparams[5] = (double) 1.0;
      projparams[0] = (double) 0.0;
      projparams[1] = (double) 0.0;

      nad27name = geogcs.getName().contains("1927");
      // is_est is passed as null, so the 180-degree options have no effect when parsing.
      mgrs_get_mode(pDatum, pSpheroid, mode, is_new, null, arc1927);
      istatus = 0;

      for (ii = 0; ii < nCoords; ii++)
      {

        // Outputs start as NaN, so every rejected string leaves NaN and is not counted.
        padCoords[ii][0] = Double.NaN;
        padCoords[ii][1] = Double.NaN;
        if (mgrs[ii] == null)
        {
          continue;
        }
        sCode = mgrs[ii];

        // Strip off any spaces and leading zeros.

        sCode = sCode.replace(" ", "");
        sCode = sCode.toUpperCase();
        while (sCode.length() != 0 && sCode.charAt(0) == '0')
          sCode = sCode.substring(1);

        // A string starting with "(" is skipped; otherwise any text from "(" on is removed after
        // noting whether it contains "27".
        iptr = sCode.indexOf('(');
        if (iptr != 0)
        {
          if (iptr > 0)
          {
            has27 = sCode.substring(iptr + 1).contains("27");
            sCode = sCode.substring(0, iptr);
          }
          else
          {
            has27 = false;
          }

          // A NAD 27 suffix is accepted only when the geographic system's name contains "1927".
          if (has27 && !nad27name)
          {
            continue;

          }
          items = sCode.length();
          if (items == 0)
          {
            continue;
          }

          // Locate the band or hemisphere character.

          band = -1;
          // digits becomes the position of the first letter, which is the number of leading zone
          // characters.
          for (digits = 0; digits < items; digits++)
          {
            band = lonzones.indexOf(sCode.charAt(digits));
            if (band != -1)
            {
              break;
            }
          }

          if (band == -1)
          {
            continue;
          }
          if (digits > 8)
          {
            continue;
          }
          // Index 12 is N, so bands N to Z are northern and A to M southern.
          hemi = band < 12 ? 0 : 1;
          // At least the band letter and two square letters must be present.
          if (items < digits + 3)
          {
            continue;
          }

          // Validate the 100 km square letters.

          if (band <= 1 || band >= 22)
          {
            if (band < 2)
            {
              pole = "JKLPQRSTUXYZABCFGHJKLPQR";
              if (pole.indexOf(sCode.charAt(digits + 1)) == -1)
              {
                continue;
              }
              pole = "ABCDEFGHJKLMNPQRSTUVWXYZ";
              if (pole.indexOf(sCode.charAt(digits + 2)) == -1)
              {
                continue;
              }
            }
            else
            {

              pole = "RSTUXYZABCFGHJ";
              if (pole.indexOf(sCode.charAt(digits + 1)) == -1)
              {
                continue;
              }
              pole = "ABCDEFGHJKLMNP";
              if (pole.indexOf(sCode.charAt(digits + 2)) == -1)
              {
                continue;
              }
            }
          }
          else

          {
            pole = "ABCDEFGHJKLMNPQRSTUVWXYZ";
            if (pole.indexOf(sCode.charAt(digits + 1)) == -1)
            {
              continue;
            }
            pole = "ABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQ";
            if (pole.indexOf(sCode.charAt(digits + 2)) == -1)
            {
              continue;
            }

          }

          // Everything after the square letters must be digits.

          charset = 0;
          for (stdi = digits + 3; stdi < items; stdi++)
          {
            pole = "0123456789";
            charset = pole.indexOf(sCode.charAt(stdi));
            if (charset == -1)
            {
              break;
            }
          }

          if (charset == -1)
          {
            continue;
          }

          // Determine the zone number; polar strings have none.

          if (digits != 0)
          {
            zone1 = -1;
            for (stdi = 0; stdi < digits; stdi++)
            {
              zone1 = "0123456789".indexOf(sCode.charAt(stdi));
              if (zone1 == -1)
              {
                break;
              }
            }

            if (zone1 == -1)
            {
              continue;
            }

            // The substring also includes the band letter, and the zone comes from the leading
            // digits.
            zone = PeConvert.atoi(sCode.substring(0, digits + 1));
            if (zone < 1)
            {
              continue;
            }
            if (zone > 60)
            {
              continue;
            }
          }
          else
          {
            // Without a zone number only the polar bands A, B, Y and Z are allowed.
            if (band != 0 && band != 1 && band != 22 && band != 23)
            {
              continue;
            }

            zone = -1;
            if (hemi != 0)
            {
              zone = -2;
            }
          }

          // The trailing digits split evenly between easting and northing: 10 digits give 5 each,
          // and an odd count or more than 16 is rejected.
          charset = items - (digits + 3);
          if (charset < 0 || charset > 16)
          {
            continue;
          }
          if ((charset % 2) != 0)
          {
            continue;
          }
          else if (charset == 0)
          {
            ndigits = 0;
            gridx = 0.0;
            gridy = 0.0;
          }
          else
          {
            ndigits = charset / 2;

            iptr = digits + 3;
            gridx = PeConvert.atoi(sCode.substring(iptr, iptr + ndigits));
            iptr += ndigits;
            gridy = PeConvert.atoi(sCode.substring(iptr, iptr + ndigits));

          }

          // Three digits "123" give resolution 100 and 12,300 m; no digits mean the corner of the
          // 100 km square.
          resolution = Math.pow(10.0, 5 - ndigits);
          gridx = gridx * resolution;
          gridy = gridy * resolution;

          // If this conversion operation is different than the last one then set
          // up the projection parameters again.

          if (zone != curzone || hemi != curhemi)
          {
            if (zone < 0)
            {
              falseeast = 2.0e+06;
              falsenorth = 2.0e+06;
              scale = 0.994;
              clon = 0.0;
              if (hemi != 0)
              {
                northpole = 1.5707963267948966;
              }
              else
              {
                northpole = -1.5707963267948966;
              }

              // Set up the UPS projection functions.

              if (permuteprojcode != 43026)
              {
                permuteprojcode = 43026;
                proj = PeProjList.getProjection(43026);
                prjfunc = proj.getInverse();
                permutefunc = proj.getPCSConstFunc();
              }
            }
            else
            {
              falseeast = 500000.0;
              if (hemi != 0)
              {
                falsenorth = 0.0;
              }
              else
              {
                falsenorth = 10000000.0;
              }
              scale = 0.9996;
              clon = ((zone - 31) * 6.0 + 3.0) * 0.017453292519943295;
              northpole = 0.0;

              // Set up the UTM projection functions.

              if (permuteprojcode != 43006)
              {
                permuteprojcode = 43006;
                proj = PeProjList.getProjection(43006);
                prjfunc = proj.getInverse();
                permutefunc = proj.getPCSConstFunc();
              }
            }

            projparams[2] = clon;
            projparams[6] = northpole;
            projparams[5] = scale;
            projparams[0] = falseeast;
            projparams[1] = falsenorth;

            pc = permutefunc.func(pcsparams, projparams);
            if (pc != null)
            {
              permuteopmatrix = pc.getIvals();
              permuteparams = pc.getDvals();
            }
          }

          // Updated here, after the setup, so the skips below still leave the cached projection
          // matching curzone.
          curzone = zone;
          curhemi = hemi;

          // Convert the MGRS string back to grid coordinates.

          if (zone > 0)
          {

            // Locate the longitude based column number using the zone number.

            zonepos = (zone - 1) % 6;
            iptr = "ABCDEFGHJKLMNPQRSTUVWXYZ".indexOf(sCode.charAt(digits + 1));

            if (iptr == -1)
            {
              continue;
            }
            col = iptr - zonepos % 3 * 8;
            if (col > 15)
            {
              col -= 24;
            }
            else if (col < -8)
            {
              col += 24;
            }
            dval = 1.0e+05 + 1.0e+05 * col + gridx;

            // Locate the latitude based row number, taking the row letter offset
            // of the zone and the old MGRS lettering into consideration.

            pole = "ABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQ";
            if (zonepos % 2 != 0)
            {
              pole = pole.substring(5);
            }
            if (is_new.val && (!arc1927.val || zone < 47 || zone > 55))
            {
              pole = pole.substring(10);
            }

            iptr = pole.indexOf(sCode.charAt(digits + 2));
            if (iptr == -1)
            {
              continue;
            }

            y = gridy + iptr * 1.0e+05;

            // Band T (index 17) gives 40° to 48°; band X spans 12°, up to 84°.
            latmin = (band - 2) * 8.0 - 80.0;
            latmax = latmin + (band == 21 ? 12.0 : 8.0);

            // The inverse is tried at y, y+2,000 km and so on up to +10,000 km until the latitude
            // falls in the band: R in zone 32 gives 1,012,345, and 5,012,345 is found on the third
            // try.
            found = true;
            dval = dval - projparams[0];
            y = y - projparams[1];
            iter = 0;
            while (found)
            {
              x[0][0] = dval;
              x[0][1] = y;
              prjfunc.func(pcsparams, projparams, 1, x, permuteopmatrix, permuteparams);
              lon = x[0][0] * 57.29577951308232;
              lat = x[0][1] * 57.29577951308232;

              // Band limits, extended by one grid step along the meridian.

              PeLineType.geodesic_coordinate(pcsparams[0], pcsparams[1], x[0][0],
                latmin * 0.017453292519943295, resolution, 3.141592653589793, null, latminval);
              latminval.val *= 57.29577951308232;
              PeLineType.geodesic_coordinate(pcsparams[0], pcsparams[1], x[0][0],
                latmax * 0.017453292519943295, resolution, (double) 0.0, null, latmaxval);
              latmaxval.val *= 57.29577951308232;
              // Only band X includes its upper limit.
              if (band == 21 && lat >= latminval.val && lat <= latmaxval.val)
              {
                found = false;
              }
              else if (lat >= latminval.val && lat < latmaxval.val)
              {
                found = false;
              }
              else
              {
                // Try the next 2,000 km cycle of row letters.

                y += 2.0e+06;
                iter++;
                if (iter > 5)
                {
                  found = false;
                }
              }
            }

            // No tried northing fell in the band, so the string is rejected.
            if (iter > 5)
            {
              continue;
            }
            // Degrees to radians, then into the units of geogcs.
            padCoords[ii][0] = lon * 0.017453292519943295 / degtorad;
            padCoords[ii][1] = lat * 0.017453292519943295 / degtorad;
          }
          else if (hemi != 0)
          {
            // Gather the grid values for the Northern polar zone.

            pole = "RSTUXYZABCFGHJ";
            iptr = pole.indexOf(sCode.charAt(digits + 1));

            if (iptr == -1)
            {
              continue;
            }
            // Inverse of the north polar lettering: A at index 7 gives 1,300 km + 700 km = 2,000
            // km, the pole's easting.
            dval = 1.3e+06 + gridx + iptr * 1.0e+05;

            pole = "ABCDEFGHJKLMNP";
            iptr = pole.indexOf(sCode.charAt(digits + 2));
            if (iptr == -1)
            {
              continue;
            }
            y = 1.3e+06 + gridy + iptr * 1.0e+05;

            x[0][0] = dval - projparams[0];
            x[0][1] = y - projparams[1];

            prjfunc.func(pcsparams, projparams, 1, x, permuteopmatrix, permuteparams);
            padCoords[ii][0] = x[0][0] / degtorad;
            padCoords[ii][1] = x[0][1] / degtorad;
          }
          else
          {
            // Gather the grid values for the Southern polar zone.

            int mgrsgl1;

            if (band == 0)
            {

              mgrsgl1 = "JKLPQRSTUXYZABCFGHJKLPQR".indexOf(sCode.charAt(digits + 1));
              if (mgrsgl1 == -1)
              {
                continue;
              }
              // In band A only the first 12 column letters are valid; the rest belong to band B.
              if (mgrsgl1 > 11)
              {
                continue;
              }

              dval = 8.0e+05 + gridx + mgrsgl1 * 1.0e+05;
            }
            else

            {
              // Band B column letters start at 'A' in the second half of the column letter
              // sequence, so the column index starts from the 2,000 km false easting.
              pole = "JKLPQRSTUXYZABCFGHJKLPQR".substring(12);
              mgrsgl1 = pole.indexOf(sCode.charAt(digits + 1));
              if (mgrsgl1 == -1)
              {
                continue;
              }

              dval = 2.0e+06 + gridx + mgrsgl1 * 1.0e+05;
            }

            pole = "ABCDEFGHJKLMNPQRSTUVWXYZ";
            mgrsgl1 = pole.indexOf(sCode.charAt(digits + 2));
            if (mgrsgl1 == -1)
            {
              continue;
            }
            // Row letters count from 800 km: N (index 12) gives 2,000 km, the pole's northing.
            y = 8.0e+05 + gridy + mgrsgl1 * 1.0e+05;

            x[0][0] = dval - projparams[0];
            x[0][1] = y - projparams[1];

            // Determine the coordinate.

            prjfunc.func(pcsparams, projparams, 1, x, permuteopmatrix, permuteparams);
            padCoords[ii][0] = x[0][0] / degtorad;
            padCoords[ii][1] = x[0][1] / degtorad;
          }

          // Counts only the strings that were converted.
          istatus++;
        }
      }

      // Frees the constants of the last zone used, and the unit built earlier.
      if (pc != null)
      {
        pc.Delete();
      }
      pUnit.Delete();
    }
    else
    {
      // Invalid arguments give 0 and padCoords is untouched.
      return 0;
    }
    return istatus;
  }

}
