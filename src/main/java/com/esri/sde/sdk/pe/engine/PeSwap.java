package com.esri.sde.sdk.pe.engine;

/**
 * Defines methods for swapping bytes of double, int, and float values.
 */
final class PeSwap {

  /**
   * Returns the minimum of a and b.
   * @param a value to be compared to b.
   * @param b value to be compared to a.
   * @return minimum of a and b.
   */
  static double min(double a, double b) {
    // With a NaN argument the comparison is false and b is returned: min(NaN, 1) is 1, but min(1,
    // NaN) is NaN.
    return (a < b ? a : b);
    }

  /**
   * Example: 0x11223344 becomes 0x44332211.
   */
  static int pe_flip4(int  val4) {
    return (((val4 & 0x000000ff) << 24) +
            ((val4 & 0x0000ff00) <<  8) +
            ((val4 & 0x00ff0000) >>  8) +
            ((val4 & 0xff000000) >>> 24));
    }

  /**
   * Example: 0x0102030405060708L becomes 0x0807060504030201L.
   */
  static long pe_flip8(long val8) {
    return (((val8 & 0x00000000000000ffL) << 56) +
            ((val8 & 0x000000000000ff00L) << 40) +
            ((val8 & 0x0000000000ff0000L) << 24) +
            ((val8 & 0x00000000ff000000L) << 8) +
            ((val8 & 0x000000ff00000000L) >> 8) +
            ((val8 & 0x0000ff0000000000L) >> 24) +
            ((val8 & 0x00ff000000000000L) >> 40) +
            ((val8 & 0xff00000000000000L) >>> 56));
    }

  static float pe_swap4_flt(float val4) {
    return (Float.intBitsToFloat(pe_flip4(Float.floatToIntBits(val4))));
    }

  /**
   * Swaps the first num4 elements in place. num4 must not exceed the array length.
   */
  static void pe_swap4_flt(float val4[], int num4) {
    int   i;

    for (i = 0; i < num4; i++) {
      val4[i] = pe_swap4_flt(val4[i]);
      }
    }

  static int pe_swap4_int(int val4) {
    return pe_flip4(val4);
    }

  static void pe_swap4_int(int val4[], int num4) {
    int i;

    for (i = 0; i < num4; i++) {
      val4[i] = pe_swap4_int(val4[i]);
      }
    }

  static double pe_swap8_dbl(double val8) {
    return (Double.longBitsToDouble(pe_flip8(Double.doubleToLongBits(val8))));
    }

  static void pe_swap8_dbl(double val8[], int num8) {
    int i;

    for (i = 0; i < num8; i++) {
      val8[i] = pe_swap8_dbl(val8[i]);
      }
    }

}
