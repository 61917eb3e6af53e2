package com.esri.sde.sdk.sg;

import java.math.BigInteger;

class Sectync
{

  /**************************************************************************
   SgsSectync - Determine whether two straight segments meet.

   Returns 0 if the segments are apart, 1 if they touch or cross in a single
   point, 2 if they are collinear and overlap along a length.
  **************************************************************************/

  static int SgsSectync(ZLINE line1, ZLINE line2)
  {
    // o1 and o2 give the side of line1 on which each end of line2 lies; o3 and o4 do the same for
    // line1's ends against line2.
    int o1 = orient(line1.x1, line1.y1, line1.x2, line1.y2, line2.x1, line2.y1);
    int o2 = orient(line1.x1, line1.y1, line1.x2, line1.y2, line2.x2, line2.y2);
    int o3 = orient(line2.x1, line2.y1, line2.x2, line2.y2, line1.x1, line1.y1);
    int o4 = orient(line2.x1, line2.y1, line2.x2, line2.y2, line1.x2, line1.y2);

    if (o1 == 0 && o2 == 0 && o3 == 0 && o4 == 0) {
      /* Collinear: compare the extents along the longer axis */
      boolean alongX = Math.max(Math.abs(line1.x2 - line1.x1), Math.abs(line2.x2 - line2.x1))
          >= Math.max(Math.abs(line1.y2 - line1.y1), Math.abs(line2.y2 - line2.y1));
      // Projecting onto the axis with the larger extent keeps a vertical pair from collapsing to
      // one value; a tie picks x.
      long a1 = alongX ? line1.x1 : line1.y1, a2 = alongX ? line1.x2 : line1.y2;
      long b1 = alongX ? line2.x1 : line2.y1, b2 = alongX ? line2.x2 : line2.y2;
      // Overlap of the two projected ranges: [0,5] and [5,9] give lo = hi = 5, a touch in one
      // point.
      long lo = Math.max(Math.min(a1, a2), Math.min(b1, b2));
      long hi = Math.min(Math.max(a1, a2), Math.max(b1, b2));
      if (lo > hi)
        return 0;
      return (lo == hi) ? 1 : 2;
    }
    // Each sign is -1, 0 or 1, so the product cannot overflow; above zero means both ends sit
    // strictly on one side.
    if (o1 * o2 > 0 || o3 * o4 > 0)
      return 0;
    return 1;
  }

  /** Sign of the cross product (b - a) x (c - a), exact for any long coordinates. */
  private static int orient(long ax, long ay, long bx, long by, long cx, long cy)
  {
    try {
      // The exact methods throw on long overflow, so the BigInteger path runs only when it is
      // needed.
      long d = Math.subtractExact(
          Math.multiplyExact(Math.subtractExact(bx, ax), Math.subtractExact(cy, ay)),
          Math.multiplyExact(Math.subtractExact(by, ay), Math.subtractExact(cx, ax)));
      return Long.signum(d);
    } catch (ArithmeticException overflow) {
      BigInteger d = BigInteger.valueOf(bx).subtract(BigInteger.valueOf(ax))
          .multiply(BigInteger.valueOf(cy).subtract(BigInteger.valueOf(ay)))
          .subtract(BigInteger.valueOf(by).subtract(BigInteger.valueOf(ay))
          .multiply(BigInteger.valueOf(cx).subtract(BigInteger.valueOf(ax))));
      return d.signum();
    }
  }
}
