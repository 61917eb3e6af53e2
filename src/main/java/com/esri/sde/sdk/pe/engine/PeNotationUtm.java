package com.esri.sde.sdk.pe.engine;

/**
 * Converts between longitude/latitude and zone/band/easting/northing UTM strings.
 */
public final class PeNotationUtm {

  /**
   * The UTM notation option that indicates no special handling is required. 
   */
  public final static int PE_UTM_OPTS_NONE        = 0;
  /**
   * The UTM notation option that indicates the components of the output UTM string should
   * be separated by spaces.
   */
  public final static int PE_UTM_OPTS_ADD_SPACES  = 1;
  /**
   * The UTM notation option that indicates that an uppercase N or S should be inserted 
   * into the output UTM string, rather than the usual latitude band letter.
   */
  public final static int PE_UTM_OPTS_NS          = 2;


  /**
   * Converts one or more coordinates in longitude and latitude
   * to alphanumeric strings in the Universal Transverse Mercator notation.
   * 
   * @param geogcs The geographic coordinate system.
   * @param count The number of coordinates to convert.
   * @param geog The one-dimensional input array of longitude and latitude coordinates to convert.
   * @param flags The notation options.
   * @param utm The one-dimensional output String array of converted coordinates in the UTM 
   *        notation.
   * @return The number of input coordinates converted
   */                          
  public static int geog_to_utm(PeGeogcs geogcs, 
                                 int count, 
                                 double[] geog, 
                                 int flags, 
                                 String[] utm)
  {
    double[][] geogTmp = new double[count][2];
    PeArrays.toDoubleDimension(geog, geogTmp, count);
    return geog_to_utm(geogcs, 
                       count, 
                       geogTmp,
                       flags,
                       utm);
  }

  /**
   * Converts one or more coordinates in longitude and latitude
   * to alphanumeric strings in the Universal Transverse Mercator notation.
   * 
   * @param geogcs The geographic coordinate system
   * @param count The number of coordinates to convert
   * @param geog The two-dimensional input array of longitude and latitude coordinates to convert
   * @param flags The notation options
   * @param utm The one-dimensional output String array of converted coordinates in the UTM  
   *        notation
   * @return The number of input coordinates converted
   */
  public static int geog_to_utm(PeGeogcs geogcs, 
                                 int count, 
                                 double[][] geog, 
                                 int flags, 
                                 String[] utm)
  {
    int nErr = 0;

    final int NUM_ZONES = 60;
    final String LAT_BANDS = "CDEFGHJKLMNPQRSTUVWX";
    
    double[] spheroid_data = new double[2];
    double[] proj_params = new double[16];
    double[][] xy1 = new double[1][2];
    double falseEasting=0, falseNorthing=0;
    double scale_factor=0;
    double central_meridian=0;
    int lastZone = 0;
    int lastHemi = 0;
    String zBase = "";
    
    // A null geogcs fails instanceof, so this also rejects null.
    if(!(geogcs instanceof PeGeogcs) || 
       utm == null ||
       geog == null ||
       utm.length < count)
    {
      return nErr;
    }

    for (int i = 0; i < count; i++)
    {
      utm[i] = new String("");
    }
    
    PeSpheroid spheroid = geogcs.getDatum().getSpheroid();
    double a_units = geogcs.getUnit().getUnitFactor();
    
    // Semi-major axis and eccentricity squared of the spheroid
    spheroid_data[0] = spheroid.getAxis();
    spheroid_data[1] = spheroid.getFlattening();
    // Turns the flattening f into eccentricity squared, 2f - f^2.
    spheroid_data[1] *= 2 - spheroid_data[1];

    // Looked up by projection code; if the lookup returns null, nothing is converted.
    PeProjection proj = PeProjList.getProjection(43006);
    if (proj == null) return 0;
    PeProjectionFunction pfunc = proj.getForward();
    PePCSConstFunction pconfunc = proj.getPCSConstFunc();

    int[] proj_const_ivals = null;
    double[] proj_const_dvals = null;

    proj_params[2] = 0.0;
    proj_params[6] = 0.0;
    proj_params[5] = 1.0;
    proj_params[0] = 0.0;
    proj_params[1] = 0.0;
    
    for (int i = 0; i < count; i++) 
    {
      /* Internal to this, we do the UTM in radians rather than degrees */
      double lam = geog[i][0] * a_units;
      double phi = geog[i][1] * a_units;
      
      lam = PeMath.delta(lam);
      if (phi >  Math.PI/2.0) phi =  Math.PI/2.0;
      if (phi < -Math.PI/2.0) phi = -Math.PI/2.0;
        
      double lon = PeMacros.PE_RAD_TO_DEG(lam);
      double lat = PeMacros.PE_RAD_TO_DEG(phi); /* must be geographic */
        
      // The UTM band letters cover 80S to 84N only; points outside that are skipped and left as
      // empty strings.
      if ((lat > 84.0) || (lat < -80.0)) /* out-of-bounds rejection */
         continue;

      int hemi = (lat < 0.0) ? 0 : 1;

      int lonZone = (int)((180.0 + lon) / 6.0) + 1;
      // Longitude exactly 180 would give zone 61.
      if (lonZone > NUM_ZONES) lonZone = NUM_ZONES;

      // Handles the widened zone 32 over southwest Norway.
      if ((lat >= 56.0) && (lat < 64.0))  /* special case for Scandinavia */
      {
        if (lonZone == 31)
        {
          if (lon >= 3.0) lonZone = 32;
        }

      }
      else if ((lat >= 72.0) && (lat <= 84.0)) /* special case for Svalbard */
      {
        if (lonZone == 32)
          lonZone = (lon < 9.0) ? 31 : 33;
        else if (lonZone == 34)
          lonZone = (lon < 21.0) ? 33 : 35;
        else if (lonZone == 36)
          lonZone = (lon < 33.0) ? 35 : 37;
      }

      int latZone = (int)((80.0 + lat) / 8.0);
      // Latitudes 72-84 all fall in the last band, X.
      if (latZone > 19) latZone = 19;
      String latBand = LAT_BANDS.substring(latZone, latZone+1);

      // Projection constants are rebuilt only when the zone or hemisphere changes, so consecutive
      // points in one zone reuse them.
      if (lonZone != lastZone || hemi != lastHemi)
      {
        falseEasting = 500000.0;
        if (hemi != 0)
          falseNorthing = 0.0;
        else
          falseNorthing = 1.0e7;
        scale_factor = 0.9996;
        // Zone 31's central meridian is 3E; each zone moves it 6 degrees.
        central_meridian = PeMacros.PE_DEG_TO_RAD((lonZone - 31) * 6.0 + 3.0);
        if (lonZone < 10) zBase = "0" + lonZone;
        else              zBase = "" + lonZone;
      }

      if (lonZone != lastZone || hemi != lastHemi)
      {
        proj_params[2] = central_meridian;
        proj_params[6] = 0.0;
        proj_params[5] = scale_factor;
        proj_params[0] = falseEasting;
        proj_params[1] = falseNorthing;
      
        PeConstants cnsts = pconfunc.func(spheroid_data, proj_params);
        if(cnsts != null)
        {
          proj_const_ivals = cnsts.getIvals();
          proj_const_dvals = cnsts.getDvals();
        }
      }

      xy1[0][0] = lam;
      xy1[0][1] = phi;
      pfunc.func(spheroid_data, proj_params, 1, xy1, proj_const_ivals, proj_const_dvals);
      // The false easting and northing are added here, outside the projection call.
      double x = xy1[0][0] + proj_params[0];
      double y = xy1[0][1] + proj_params[1];

      // Nudge the easting and northing away from zero in the last
      //  significant digit so the integer truncation below doesn't lose a unit.
      if (PeMacros.PE_ABS(x) != 0.0)
      {
          int mag = (int)Math.log10(PeMacros.PE_ABS(x));
          x += PeMacros.PE_SGN(5.0,x) * Math.pow(10.0, mag - 16);
      }

      if (PeMacros.PE_ABS(y) != 0.0)
      {
          int mag = (int)Math.log10(PeMacros.PE_ABS(y));
          y += PeMacros.PE_SGN(5.0,y) * Math.pow(10.0, mag - 16);
      }

      // latBand is compared by value; a band M point whose
      // northing reaches 1e7 is moved to band N.
      if (latBand.equals("M") && y >= 1.0e7)
      {
        latBand = "N";
        y -= 1.0e7;
      }

      utm[i] += zBase;
      if ((flags & PE_UTM_OPTS_NS) != 0)
      {
        utm[i] += (hemi == 1 ? "N" : "S");
      }
      else
      {
        utm[i] += latBand;
      }
      // The integer part is zero-padded to 6 easting and 7 northing digits.
      String fmter = "0000000000" + (int)x;
      if ((flags & PE_UTM_OPTS_ADD_SPACES) != 0)
      {
        utm[i] += " ";
      }
      utm[i] += fmter.substring(fmter.length() - 6);
      fmter = "0000000000" + (int)y;
      if ((flags & PE_UTM_OPTS_ADD_SPACES) != 0)
      {
        utm[i] += " ";
      }
      utm[i] += fmter.substring(fmter.length() - 7);

      nErr++;
      // The cache keys are updated only after a point is converted.
      lastHemi = hemi;
      lastZone = lonZone;
    }

    return nErr;
  }
  
  
  /**
   * Converts one or more alphanumeric strings in UTM notation to longitude 
   * and latitude coordinates.
   * 
   * @param geogcs The geographic coordinate system
   * @param count The number of coordinates to convert
   * @param utm The one-dimensional input String array of alphanumeric coordinates to convert
   * @param flags The notation options
   * @param geog The one-dimensional output array of converted coordinates in longitude and 
   *         latitude. The method returns the number of converted coordinates
   * @return The number of input coordinates converted
   */
  public static int utm_to_geog(PeGeogcs geogcs,
                                 int count,
                                 String[] utm,
                                 int flags,
                                 double[] geog)
  {
    double[][] geogTmp = new double[count][2];
    int rc = utm_to_geog(geogcs,
                         count,
                         utm,
                         flags,
                         geogTmp);
    PeArrays.toSingleDimension(geogTmp, geog, count);
    return rc;
  }

  /**
   * Converts one or more alphanumeric strings in UTM notation to longitude 
   * and latitude coordinates.
   * 
   * @param geogcs The geographic coordinate system.
   * @param count The number of coordinates to convert.
   * @param utm The one-dimensional input String array of alphanumeric coordinates to convert.
   * @param flags The notation options.
   * @param geog The two-dimensional output array of converted coordinates in longitude and 
   *         latitude.
   * @return The number of input coordinates converted.
   */
  public static int utm_to_geog(PeGeogcs geogcs,
                                 int count,
                                 String[] utm,
                                 int flags,
                                 double[][] geog)
  {
    int arrlen;
    int nErr = 0;
    
    final String LAT_BANDS = "CDEFGHJKLMNPQRSTUVWX";

    double[] spheroid_data = new double[2];
    double[] proj_params = new double[16];
    double[][] bev = new double[1][2];
    double[] proj_const_dvals = null;
    // Set to -1 so the first entry always builds the projection constants.
    int lastZone = -1;
    int lastHemi = -1;
    
    double a_units;
    
    if(!(geogcs instanceof PeGeogcs) || 
       geog == null ||
       utm == null ||
       utm.length < count)
    {
      return nErr;
    }
    
    PeSpheroid spheroid = geogcs.getDatum().getSpheroid();
    a_units = geogcs.getUnit().getUnitFactor();
    
    // Semi-major axis and eccentricity squared of the spheroid
    spheroid_data[0] = spheroid.getAxis();
    spheroid_data[1] = spheroid.getFlattening();
    spheroid_data[1] *= 2 - spheroid_data[1];

    proj_params[2] = 0.0;
    proj_params[6] = 0.0;
    proj_params[5] = 1.0;
    proj_params[0] = 0.0;
    proj_params[1] = 0.0;

    PeProjection proj = PeProjList.getProjection(43006);
    if (proj == null) return 0;
    PeProjectionFunction pfunc = proj.getInverse();
    PePCSConstFunction pconfunc = proj.getPCSConstFunc();

    int[] proj_const_ivals = null;

    for (int i = 0; i < count; i++) 
    {  
      geog[i][0] = Double.NaN;
      geog[i][1] = Double.NaN;

      if (utm[i] == null) continue;
      // Spaces are removed and letters uppercased, so both spaced and compact forms parse.
      String utmTmp = utm[i].replace(" ","").toUpperCase();
      arrlen = utmTmp.length();
      if (arrlen == 0) continue;

      // The leading digits are the zone number
      int utmzone = 0;
      int startChar;
      for (startChar = 0; startChar < arrlen; startChar++)
      {
        char utmChar = utmTmp.charAt(startChar);
        if (! Character.isDigit(utmChar))
          break;
        utmzone *= 10;
        utmzone += utmChar - '0';
      }
      // A string made only of digits has no band letter and is skipped.
      if (startChar == arrlen) continue;

      int idx = startChar + 1;
      char latBand = utmTmp.charAt(startChar);
      if (! Character.isLetter(latBand)) continue;

      // The zone is followed by either N/S or a latitude band letter
      int hemi;
      if ((flags & PE_UTM_OPTS_NS) != 0)
      {
        if ((latBand != 'N') && (latBand != 'S'))
          continue;

        hemi = (latBand == 'N') ? 1 : 0;
      }
      else
      {
        int band = LAT_BANDS.indexOf(latBand);
        if (band < 0) continue;
        // Bands N and above are in the northern hemisphere.
        hemi = (LAT_BANDS.charAt(band) >= 'N') ? 1 : 0;
      }

      int ii;
      for (ii = idx; ii < arrlen && Character.isDigit(utmTmp.charAt(ii)); ii++)
      {
      }
      if (ii != arrlen) continue;

      // Six digits of easting followed by seven digits of northing
      if ((arrlen - idx) != 13) continue;

      int easting = 0;
      for (int k = 0; k < 6; k++)
      {
         easting = utmTmp.charAt(idx+k) - '0' + easting * 10;
      }

      int northing = 0;
      for (int k = 6; k < 13; k++)
      {
         northing = northing * 10 + (utmTmp.charAt(idx+k) - '0');
      }

      double fx = easting;
      double fy = northing;

      if(utmzone != lastZone || hemi != lastHemi)
      {
        proj_params[0] = 500000.0;
        proj_params[1] = hemi == 1 ? 0.0 : 1e7;
        proj_params[5] = 0.9996;
        proj_params[2] = PeMacros.PE_DEG_TO_RAD((utmzone - 31)*6.0 + 3.0);
        proj_params[6] = 0.0;
        
        PeConstants cnsts = pconfunc.func(spheroid_data, proj_params);
        if(cnsts != null)
        {
          proj_const_ivals = cnsts.getIvals();
          proj_const_dvals = cnsts.getDvals();
        }
      }
      
      // The false easting and northing are taken off here, outside the projection call.
      bev[0][0]=fx - proj_params[0];
      bev[0][1]=fy - proj_params[1];

      int ipfret = pfunc.func(spheroid_data, proj_params, 1, bev, proj_const_ivals, proj_const_dvals);
      double rlon= bev[0][0];
      double rlat= bev[0][1];
      
      // The result is stored only when the inverse returns 1, but the entry is counted either way
      // and otherwise stays NaN.
      if (ipfret == 1)
      {
         // Divide out the incoming units to make radians back into
         //  the user's system:
         geog[i][0] = rlon / a_units;
         geog[i][1] = rlat / a_units;
      }
      nErr++;
      lastHemi = hemi;
      lastZone = utmzone;
    }
    return nErr;
  }

}
