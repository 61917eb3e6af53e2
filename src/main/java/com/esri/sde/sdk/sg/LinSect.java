package com.esri.sde.sdk.sg;

class LinSect
{

  /**
   * Largest coordinate accepted for a rounded intersection. It is parsed from text so the literal
   * keeps its digits.
   */
  static double LARGINT =Double.parseDouble("9223372036854775806.4");

  /**************************************************************************
   SgsLinSect - Determine the intersection point of two straight lines.

   Returns 1 if the lines intersect (the intersection point is stored in ip),
   2 if the lines are collinear and their extents overlap, 0 otherwise.
  **************************************************************************/

  static int SgsLinSect(
  ZLINE line1,
  ZLINE line2,
  SgSimpleIntPoint ip

  )

  {
  double xd0,xd1,xd2;
  double yd0,yd1,yd2;
  double d,d1,d2;
  int rc;

  /* Coordinate differences */
  xd0 = line1.x2 - line1.x1;
  // The sign convention for xd1 and yd1 (line2 start minus end) makes d1/d the parameter along
  // line1 and d2/d the parameter along line2.
  xd1 = line2.x1 - line2.x2;
  xd2 = line2.x1 - line1.x1;
  yd0 = line1.y2 - line1.y1;
  yd1 = line2.y1 - line2.y2;
  yd2 = line2.y1 - line1.y1;
	/* Compute cross products */
  d = xd0 * yd1 - yd0 * xd1;
  d1 = xd2 * yd1 - yd2 * xd1;
  d2 = xd0 * yd2 - yd0 * xd2;

  if (d == 0.0) {
          /* Parallel lines; collinear? */
          if ((d1 == 0.0) && (d2 == 0.0)) {
            /* Find out whether the extents overlap */
            if ((Math.min(line1.x1,line1.x2) <= Math.max(line2.x1,line2.x2)) &&
                (Math.min(line1.y1,line1.y2) <= Math.max(line2.y1,line2.y2)) &&
                (Math.min(line2.x1,line2.x2) <= Math.max(line1.x1,line1.x2)) &&
                (Math.min(line2.y1,line2.y2) <= Math.max(line1.y1,line1.y2))) {

                rc=  2;
            } else {
              rc=  0;
            }
          } else {
            //  Parallel lines but not overlap.
             rc=  0;
        }
      } else {
                /* Not parallel lines */
            if (((d-d1)*d1>=0.0)&&((d-d2)*d2>=0.0)) {
                rc=  1;
            } else {
                rc=  0;
            }
            d=d1/d;

                /* Intersection coordinates */
            xd1=d*xd0+line1.x1;
            yd1=d*yd0+line1.y1;

            // The coordinates must fit in non-negative long values. Outside that range nothing is
            // written to ip.
            if ((xd1<0.) || (xd1>LARGINT) || (yd1<0.) || (yd1>LARGINT)) {

                /* Intersection outside the representable range */
                rc=  0;
            } else {
                ip.x = (long)(xd1+.5);
                ip.y = (long)(yd1+.5);

                // A crossing just outside the segments is still accepted if its rounded point
                // falls within both extents.
                if (rc==0) {
                    /* Accept the rounded point if it lies within both extents */
                    if ((ip.x>=SgComn.min(line1.x1,line1.x2)) &&
                        (ip.x<=SgComn.max(line1.x1,line1.x2)) &&
                        (ip.y>=SgComn.min(line1.y1,line1.y2)) &&
                        (ip.y<=SgComn.max(line1.y1,line1.y2)) &&
                        (ip.x>=SgComn.min(line2.x1,line2.x2)) &&
                        (ip.x<=SgComn.max(line2.x1,line2.x2)) &&
                        (ip.y>=SgComn.min(line2.y1,line2.y2)) &&
                        (ip.y<=SgComn.max(line2.y1,line2.y2))) {
                        rc=  1;
                     }
                    else {
                        rc=  0;
                    }
                }
             }
        }
        return(rc);
}
}
