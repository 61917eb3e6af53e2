/*
 * Holds conversion factors for linear units, each giving the length of one unit in meters, so a
 * value in that unit times its factor gives meters and meters divided by the factor give that
 * unit. The class has only static final doubles, with no methods or state. Many units come in
 * several survey variants whose factors differ only in late digits, and many factors are fixed
 * multiples of one another, so changing one value can break those ratios. The same numbers also
 * appear beside numeric codes in PeLinunitTbl.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeLinunitFactor
{
  public static final double PE_U_MILLIMETER_FACTOR      = 0.001;
  public static final double PE_U_CENTIMETER_FACTOR      = 0.01;
  public static final double PE_U_DECIMETER_FACTOR       = 0.1;
  /**
   * Meter is the base, so its factor is exactly 1 and the metric entries are powers of ten of it,
   * e.g. 2.5 km times 1000.0 gives 2500 m.
   */
  public static final double PE_U_METER_FACTOR           = 1.0;
  public static final double PE_U_KILOMETER_FACTOR       = 1000.0;
  public static final double PE_U_METER_GERMAN_FACTOR    = 1.0000135965;
  public static final double PE_U_KM50_FACTOR            = 50000.0;
  public static final double PE_U_KM150_FACTOR           = 150000.0;
  public static final double PE_U_SMOOT_FACTOR           = 1.7018;
  public static final double PE_U_FATHOM_FACTOR          = 1.8288;
  public static final double PE_U_INCH_FACTOR            = 0.0254;
  public static final double PE_U_INCH_US_FACTOR         = 0.025400050800101603;
  /**
   * Foot-based factors keep fixed ratios: the inch is a twelfth, 0.3048 / 12 = 0.0254, the yard is
   * three feet, 0.3048 * 3 = 0.9144, and the statute mile is 5280 feet, 1609.344.
   */
  public static final double PE_U_FOOT_FACTOR            = 0.3048;
  /**
   * The US variants follow the same ratios from this foot, e.g. 5280 times it gives the US mile
   * 1609.3472186944375.
   */
  public static final double PE_U_FOOT_US_FACTOR         = 0.30480060960121924;
  public static final double PE_U_FOOT_SEARS_FACTOR      = 0.3047994715386762;
  public static final double PE_U_FOOT_BENOIT_B_FACTOR   = 0.3047997347632707725;
  public static final double PE_U_FOOT_INDIAN_FACTOR     = 0.30479951024814694;
  public static final double PE_U_FOOT_CLARKE_FACTOR     = 0.304797265;
  public static final double PE_U_FOOT_GOLD_COAST_FACTOR = 0.3047997101815088;
  public static final double PE_U_FOOT_1865_FACTOR       = 0.30480083333333335;
  public static final double PE_U_FOOT_BRITISH_1936_FACTOR = 0.3048007491;
  public static final double PE_U_FOOT_BENOIT_A_FACTOR   = 0.3047997333333333;
  /**
   * The truncated Sears values agree with each other: three of these feet give the 0.9143980 yard,
   * and a hundred links give the 20.116756 chain.
   */
  public static final double PE_U_FOOT_SEARS_1922_TRUNC_FACTOR = 0.30479933333333337;
  
  public static final double PE_U_FOOT_INDIAN_1937_FACTOR      = 0.30479841;
  public static final double PE_U_FOOT_INDIAN_1962_FACTOR      = 0.3047996;
  public static final double PE_U_FOOT_INDIAN_1975_FACTOR      = 0.3047995;
  
  public static final double PE_U_MILE_STATUTE_FACTOR    = 1609.344;
  public static final double PE_U_MILE_US_FACTOR         = 1609.3472186944375;
  public static final double PE_U_NAUTICAL_MILE_FACTOR     = 1852.0;
  public static final double PE_U_NAUTICAL_MILE_UK_FACTOR  = 1853.184;
  public static final double PE_U_NAUTICAL_MILE_US_FACTOR  = 1853.248;
  public final static double PE_U_YARD_FACTOR            = 0.9144;
  public final static double PE_U_YARD_SEARS_FACTOR      = 0.9143984146160287;
  public final static double PE_U_YARD_INDIAN_FACTOR     = 0.9143985307444408;
  public final static double PE_U_YARD_CLARKE_FACTOR     = 0.914391795;
  public final static double PE_U_YARD_US_FACTOR         = 0.9144018288036576;
  public final static double PE_U_YARD_BENOIT_A_FACTOR   = 0.9143992;
  public final static double PE_U_YARD_BENOIT_B_FACTOR   = 0.9143992042898124;
  public final static double PE_U_YARD_SEARS_1922_TRUNC_FACTOR   = 0.9143980;
  
  public final static double PE_U_YARD_INDIAN_1937_FACTOR      = 0.91439523;
  public final static double PE_U_YARD_INDIAN_1962_FACTOR      = 0.9143988;
  public final static double PE_U_YARD_INDIAN_1975_FACTOR      = 0.9143985;
  
  /**
   * A link is a hundredth of a chain and a rod is 25 links, so 0.201168 * 100 = 20.1168 and
   * 0.201168 * 25 = 5.0292.
   */
  public final static double PE_U_LINK_FACTOR     = 0.201168;
  public final static double PE_U_LINK_US_FACTOR     = 0.2011684023368047;
  public final static double PE_U_LINK_SEARS_FACTOR     = 0.2011676512155263;
  public final static double PE_U_LINK_BENOIT_B_FACTOR     = 0.2011678249437587;
  public final static double PE_U_LINK_BENOIT_A_FACTOR     = 0.201167824;
  public final static double PE_U_LINK_CLARKE_FACTOR     = 0.2011661949;
  public static final double PE_U_LINK_SEARS_1922_TRUNC_FACTOR = 0.20116756;
  
  public final static double PE_U_CHAIN_FACTOR     = 20.1168;
  public final static double PE_U_CHAIN_US_FACTOR     = 20.11684023368047;
  public final static double PE_U_CHAIN_SEARS_FACTOR     = 20.116765121552632;
  public final static double PE_U_CHAIN_BENOIT_B_FACTOR     = 20.116782494375872;
  public final static double PE_U_CHAIN_BENOIT_A_FACTOR     = 20.1167824;
  public final static double PE_U_CHAIN_CLARKE_FACTOR     = 20.11661949;
  public static final double PE_U_CHAIN_SEARS_1922_TRUNC_FACTOR = 20.116756;
  
  public final static double PE_U_ROD_FACTOR     = 5.0292;
  /**
   * The US rod is 25 US links, 0.2011684023368047 * 25, within double rounding.
   */
  public final static double PE_U_ROD_US_FACTOR     = 5.0292100584201181;
}
