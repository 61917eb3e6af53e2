package com.esri.sde.sdk.pe.engine;

/**
 * USNG is handled as MGRS with fixed option bits.
 */
public final class PeNotationUsng {

  /**
   * Converts one or more coordinates from longitude and latitude
   * to alphanumeric strings in the United States National Grid notation.
   * 
   * @param geogcs The geographic coordinate system.
   * @param count The number of coordinates to convert.
   * @param geog The one-dimensional array of coordinates to convert.
   * @param digits The number of digits to use in the output string.
   * @param roundUp Round up values in the output string.
   * @param splitGrids Include the northing and easting grid zone designators from the	output
   *         alphanumeric string.
   * @param usng The one-dimensional output String array of converted coordinates in the USNG
   *         notation.
   * @return The number of input coordinates converted.
   */
  public static int geog_to_usng(PeGeogcs geogcs,
                                  int count,
                                  double[] geog,
                                  int digits,
                                  boolean roundUp,
                                  boolean splitGrids,
                                  String[] usng)
  {
    // The split-grid option changes only the bit mask passed to the MGRS code; the bits are
    // interpreted there.
    int flags = splitGrids ? 49408 : 16640;
    return PeNotationMgrs.geog_to_mgrs_extended(geogcs,
                                                count,
                                                geog,
                                                digits,
                                                roundUp,
                                                flags,
                                                usng);
  }


  /**
   * Converts one or more coordinates from longitude and latitude
   * to alphanumeric strings in the United States National Grid notation.
   * 
   * @param geogcs The geographic coordinate system.
   * @param count The number of coordinates to convert.
   * @param geog The two-dimensional array of coordinates to convert
   * @param digits The number of digits to use in the output string.
   * @param roundUp Round up values in the output string.
   * @param splitGrids Include the northing and easting grid zone designators from the          
   * output alphanumeric string.
   * @param usng The one-dimensional output String array of converted coordinates in the USNG  
   * notation.
   * @return The number of input coordinates converted.
   */
  public static int geog_to_usng(PeGeogcs geogcs,
                                  int count,
                                  double[][] geog,
                                  int digits,
                                  boolean roundUp,
                                  boolean splitGrids,
                                  String[] usng)
  {
    int flags = splitGrids ? 49408 : 16640;
    return PeNotationMgrs.geog_to_mgrs_extended(geogcs,
                                                count,
                                                geog,
                                                digits,
                                                roundUp,
                                                flags,
                                                usng);
  }
  
  /**
   * Converts one or more alphanumeric strings in USNG notation to longitude 
   * and latitude coordinates.
   * 
   * @param geogcs The geographic coordinate system.
   * @param count The number of coordinates to convert.
   * @param usng The one-dimensional input String array of alphanumeric coordinates to convert.
   * @param geog The one-dimensional output array of converted coordinates in longitude and 
   *        latitude.
   * @return The number of input coordinates converted.
   */
  public static int usng_to_geog(PeGeogcs geogcs,
                                 int count,
                                 String[] usng,
                                 double[] geog)
  {
    // Parsing always uses the non-split flag set.
    int flags = 16640;
    return PeNotationMgrs.mgrs_to_geog_extended(geogcs,
                                                count,
                                                usng,
                                                flags,
                                                geog);                                                
  }

  /**
   * Converts one or more alphanumeric strings in USNG notation to longitude 
   * and latitude coordinates.
   * 
   * @param geogcs The geographic coordinate system.
   * @param count The number of coordinates to convert.
   * @param usng The one-dimensional input String array of alphanumeric coordinates to convert.
   * @param geog The two-dimensional output array of converted coordinates in longitude and 
   *        latitude.
   * @return The number of input coordinates converted.
   */
  public static int usng_to_geog(PeGeogcs geogcs,
                                  int count,
                                  String[] usng,
                                  double[][] geog)   
  {
    int flags = 16640;
    return PeNotationMgrs.mgrs_to_geog_extended(geogcs,
                                                count,
                                                usng,
                                                flags,
                                                geog);
  }
  
}
