/*
 * Turns a circular arc into integer vertices. SgsArcSegment walks from start to end around center
 * in angle steps of 2π divided by |radials|, and the sign of radials chooses increasing or
 * decreasing angle. It writes rounded points into pts and returns how many it wrote. Entries of
 * pts after the first are filled field by field, so the caller must preallocate them.
 */
package com.esri.sde.sdk.sg;

class ArcSeg
{

  static int SgsArcSegment(SgSimpleIntPoint start, SgSimpleIntPoint end, SgSimpleIntPoint center,double radius, int radials, SgSimpleIntPoint[] pts)
  {

    int nn = 0;
    double vector;
    double vect1;
    double vect2;
    double angle;
    double twopi = SgComn.M_PI * 2.0;
    double cx, cy;
    double radians = radials < 0 ? -radials : radials;
    
    double tmp1, vectmp1, xd, yd;

    angle = twopi / (double) (radians);
    pts[nn] = start.copy();

    // Check for short arcs (2 dig cutoff)
    if (radius < 2.0 || radians < 2.0)
    {
      pts[1] = end.copy();
      nn = 2;
    }
    else
    {
      cx = (double) (center.x);
      cy = (double) (center.y);
      tmp1 = (double) (start.x - center.x);
      vectmp1 = (double) (start.y - center.y);
      vect1 = Math.atan2(vectmp1 , tmp1);
      if (start.x == end.x && start.y == end.y)
      {
        vect2 = vect1;
      }
      else
      {
        tmp1 = (double) (end.x - center.x);
        vectmp1 = (double) (end.y - center.y);
        vect2 = Math.atan2(vectmp1 , tmp1);
      }

      // Snaps the start angle to a multiple of the step, truncated toward zero. With radials 8
      // (step π/4) and a start at 0.1 rad this gives 0, and the loop below then lifts it to π/4,
      // so the start point is not repeated.
      vector = (long) ((double) vect1 / angle) * angle;

      if (radials > 0)
      {
        while (vector <= vect1)
          vector += angle;
        // Adding a full turn keeps the end ahead of the start; when start equals end this yields a
        // whole circle.
        if (vect2 <= vect1)
          vect2 += twopi;
      }
      else
      {
        while (vector >= vect1)
          vector -= angle;
        if (vect2 >= vect1)
          vect2 -= twopi;
      }
      
      nn = 1;
      
      if (radials > 0)
      {
        while (vector < vect2)
        {
          xd = Math.cos(vector) * radius;
          yd = Math.sin(vector) * radius;
          pts[nn].x = (long) (cx + xd + 0.5);
          pts[nn].y = (long) (cy + yd + 0.5);
          // A point that rounds onto the previous one leaves nn unchanged, so its slot is
          // overwritten by the next point.
          if ((pts[nn].x != pts[nn - 1].x) || (pts[nn].y != pts[nn - 1].y))
            nn++;
          vector += angle;
        }
      }
      else
      {
        while (vector > vect2)
        {
          xd = Math.cos(vector) * radius;
          yd = Math.sin(vector) * radius;
          pts[nn].x = (long) (cx + xd + 0.5);
          pts[nn].y = (long) (cy + yd + 0.5);
          if ((pts[nn].x != pts[nn - 1].x) || (pts[nn].y != pts[nn - 1].y))
            nn++;
          vector -= angle;
        }
      }

      if ((end.x != pts[nn - 1].x) || (end.y != pts[nn - 1].y))
        pts[nn++] = end.copy();
    }

    return (nn);
  }

}
