package com.esri.sde.sdk.pe.engine;

public final class PeMacros
{
  /** Absolute value of double */
  public static double PE_ABS(double x)
  {
    // -0.0 is not below 0.0, so it is returned as -0.0.
    return ((x) < 0.0 ? -(x) : (x));
  }

  /** Absolute value of int */
  public static int PE_ABS(int x)
  {
    // Integer.MIN_VALUE has no positive int counterpart, so its negation overflows and the result
    // stays negative.
    return ((x) < 0 ? -(x) : (x));
  }
  
  /** Conversion from centesimal seconds to sexagesimal seconds */
  public static double PE_CENTSEC_TO_SEC(double x)
  {
    // A centesimal second is 1/10000 grad and a grad is 0.9 degree, so the factor is 0.9 * 3600 /
    // 10000 = 0.324.
    return (0.324 * (x));
  }

  /** Conversion from d/m/s to decimal degrees */
  public static double PE_DD(double d, double m, double s)
  {
    // The parts are added as given, so a negative angle needs all three parts negative. PE_DD(-10,
    // 30, 0) gives -9.5, not -10.5.
    return ((d) + (m)/60.0 + (s)/3600.0);
  }
  
  /** conversion from deg to rad */
  public static double PE_DEG_TO_RAD(double d)
  {
    return (0.017453292519943295 * (d));
  }
  
  /** returns true if a == b */
  public static boolean PE_EQ(double a, double b)
  {
    // 3.552713678800501e-15 is 2^-48.
    return PE_EQ_EPS(a, b, 3.552713678800501e-15);
  }
  
  /** returns true if a and b differ by at most e, scaled by their mean magnitude */
  public static boolean PE_EQ_EPS(double a, double b, double e)
  {
    // The tolerance is relative for large values and close to e near zero. With a=1000,
    // b=1000.000001 and e=1e-9, the allowed gap is about 1.0e-6, so the two values count as equal.
    return (PE_ABS((a) - (b)) <= (e) * (1.0 + (PE_ABS(a) + PE_ABS(b)) / 2.0)); 
  }
  
  /** returns max of 2 doubles */
  public static double PE_MAX(double a, double b)
  {
    return (((a) > (b)) ? (a) : (b));
  }

  /** returns max of 2 ints */
  public static int PE_MAX(int a, int b)
  {
    return (((a) > (b)) ? (a) : (b));
  }
  
  /** returns min of 2 doubles */
  public static double PE_MIN(double a, double b)
  {
    return (((a) < (b)) ? (a) : (b));
  }
  
  /** returns min of 2 ints */
  public static int PE_MIN(int a, int b)
  {
    return (((a) < (b)) ? (a) : (b));
  }
  
  /** Conversion from microradians to arcsec */
  public static double PE_MURAD_TO_SEC(double x)
  {
    // Divides by the number of radians in one arcsecond. For example, 1 microradian is about
    // 0.206265 arcsec.
    return (1.0e-6 * (x) / 4.84813681109536e-06);
  }
  
  /** returns degree equivalent of radians */
  public static double PE_RAD_TO_DEG(double r)
  {
    return (57.29577951308232 * (r));
  }
  
  /** returns a with the sign of b */
  public static double PE_SGN(double a, double b)
  {
    // b of -0.0 counts as non-negative, so the result is positive.
    return (((b) >= 0.0) ? PE_ABS(a) : -PE_ABS(a));
  }
  
  /** returns a with the sign of b */
  public static int PE_SGN(int a, int b)
  {
    return (((b) >= 0) ? PE_ABS(a) : -PE_ABS(a));
  }
  
  /** TRUE if sphere */
  public static boolean PE_SPHERE(double e2)
  {
    // e2 below 2^-48 is treated as zero eccentricity squared.
    return ((e2) < 3.552713678800501e-15);
  }
  
  /** Return the opposite tranform direction, forward or reverse. */
  public static int PE_TRANSFORM_REVERSE(int tform_dir)
  {
    // Maps 0 to 1 and 1 to 0. It only gives a valid direction if tform_dir is 0 or 1.
    return (1 - (tform_dir));
  }
  
  /** TRUE if a ~ 0.0 */
  public static boolean PE_ZERO(double a)
  {
    return PE_ZERO_EPS(a, 3.552713678800501e-15);
  }

  /** TRUE if a ~ 0.0 */
  public static boolean PE_ZERO_EPS(double a, double e)
  {
    // The bound is inclusive, so |a| equal to e counts as zero.
    return (PE_ABS(a) <= (e));
  }

  /** pi/2 */
  public static final double PE_HALF_PI = 1.5707963267948966192;
}
