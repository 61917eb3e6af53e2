/*
 * Integer-coordinate geometry helpers for shapes stored as point arrays whose parts are split by
 * separator points. They cover 2D and 3D lengths, signed ring areas, monotone path counts, arc
 * centres and envelopes, arc densification, point-on-segment and point-in-ring tests, and
 * label-point placement. The shape-level length, area and path-count methods walk the points the
 * same way: pt marks a part start, lpt scans forward to the point before the next separator, and
 * in the area case each ring ends at the point whose coordinates repeat the ring's first point.
 * The point-array wrappers are shared cursors, so the segment helpers move the ptr of arrays the
 * caller passes in. SgsCalcAreaLabelPoint combines the centre-of-gravity, p-centroid and proximity
 * results into one chosen point.
 */
package com.esri.sde.sdk.sg;

/////////////////////////////////////////////////////////////////////////////////////////

class GMath {
  static final int INTERSECT = 1;
  static final int NO_INTERSECT = 0;
  static final int PARALLEL = 2;

  /**
   * Upper bound on the point-spacing threshold in SgsTemplateArcSegment; an arc with radius/2
   * above 8 still only drops points closer than 8 units in both x and y.
   */
  static final int MINARCGAP = 8;

  /**
   * Scales radians to integers. Both the template ray values and the arc end directions in
   * SgsTemplateArcSegment use this factor, so the comparisons there only line up while both use
   * the same value; π times it still fits in an int.
   */
  static final double CIRCLE_VECTOR_MULTIPLIER = 6.0E8;

  static final boolean DBUG = false;

/////////////////////////////////////////////////////////////////////////////////////////

  static double SgsPathLength(SgSimpleIntPointArray pt, SgSimpleIntPointArray lastpt) {
      /* path length pn to pn+1 */
    double length;
    double xd,yd;
    length = 0.0;
    // Sums segment lengths from pt to lastpt and leaves the caller's pt.ptr at lastpt.ptr. An
    // axis-aligned segment skips the square root and uses the signed difference, made positive
    // just below.
    while (pt.ptr < lastpt.ptr) {
      xd = (double) (pt.array[pt.ptr+1].x - pt.array[pt.ptr].x);
      yd = (double) (pt.array[pt.ptr+1].y - pt.array[pt.ptr].y);
      // Example: a step of (3,4) gives 5; a step of (0,-7) gives -7 here and 7 after the next
      // line.
      xd = ((xd == 0) ? yd:((yd == 0) ? xd:Math.sqrt (xd*xd+yd*yd)));
      length += (xd < 0) ? -xd:xd;
      pt.ptr += 1;
    }
    return length;
  }

/////////////////////////////////////////////////////////////////////////////////////////

  static double SgsPathLength3D(SgSimpleIntPointArray pt,
                                SgSimpleIntPointArray lastpt,
                                SgCoordinateArray z) {
      /* path length pn to pn+1 */
    double length;
    double xd,yd,zd;

    length = 0.0;
    // The same walk in three dimensions. z is a parallel cursor that must start at the index
    // matching pt, and both cursors end advanced by the number of segments.
    while (pt.ptr < lastpt.ptr) {
      xd = (double) (pt.get(1).x - pt.get().x);
      yd = (double) (pt.get(1).y - pt.get().y);
      zd = (double) (z.get(1) - z.get());
      length += Math.sqrt (xd*xd + yd*yd + zd*zd);
      pt.ptr += 1;
      z.ptr += 1;                 /* keep z in step with pt */
    }
    return (length);
  }


/////////////////////////////////////////////////////////////////////////////////////////

  static double SgsShapeLength(SgShape feat) {
    // Total boundary length of all parts. A part that is not the area case adds the length of
    // every segment. In the area case each ring is measured from its first point to the point that
    // repeats it, and the method returns 0.0 as soon as a ring does not close. Area parts longer
    // than 1000 points first try a sorted point array with binary search to find each closing
    // point instead of scanning for it.
    SgSimpleIntPointArray  pt = new SgSimpleIntPointArray();
    SgSimpleIntPointArray  lastpt = new SgSimpleIntPointArray();
    SgSimpleIntPointArray  npt = new SgSimpleIntPointArray();
    SgSimpleIntPointArray  lpt = new SgSimpleIntPointArray();
    double  length;
    SgCoordinateArray  z = new SgCoordinateArray ();
    boolean  bsearch_flag;
    int  shellStart;
    POINT_REFArray  sort_array = new POINT_REFArray();
    POINT_REF  key = new POINT_REF(), match = new POINT_REF();
    LONG  range_size = new LONG();
    boolean  is_area = false;

    // shellStart counts points from the shape start, plus one per separator, and is passed as the
    // key position to the sorted-array search.
    shellStart = 0;
    length = 0;
    z.wrap(feat.zpt, 0);
    pt.wrap(feat.pt, 0);
    lastpt.wrap(feat.pt, feat.numofpts-1);

    if ((feat.entity & 0xff) == 8)
      is_area = true;

    for (lpt.wrap(pt.array, pt.ptr);
         lpt.ptr < lastpt.ptr; pt.ptr = lpt.ptr + 2) {

      bsearch_flag = false;
      for (lpt.ptr=pt.ptr+1;
           lpt.ptr < lastpt.ptr && !SgComn.IS_SEPARATOR (lpt.array[lpt.ptr]);
           lpt.ptr++);
      // The loop step pt = lpt+2 then jumps over the separator. Example: with points a,b,c,SEP,d,e
      // the scan stops at the separator at index 3, lpt becomes 2, and the next part starts at 4.
      if (lpt.ptr < lastpt.ptr) lpt.ptr-=1;         /* maintain separator */

      // try to use binary search
      if (is_area && (lpt.ptr - pt.ptr + 1) > 1000) {
        // A non-zero result means the sort failed; the array is freed and the part falls back to
        // the linear scans below.
        if (ShpMisc.SgsShapeSortPointArray (feat, pt.ptr, lpt.ptr, sort_array, range_size) != 0) {
          if (sort_array.array != null)
            SgComn.SgsFree (sort_array.array);
          range_size.val = 0;
        } else
          bsearch_flag = true;
      }

      switch ((int) (feat.entity & 0x000000ff)) {
        case 2:
        case 4:
          length += SgsPathLength(pt, lpt);
          break;
        case 8:
          // Each pass consumes one ring: npt is set to the ring's closing point, and pt then moves
          // to the point after it, so a part holding several rings is measured ring by ring.
          while (pt.ptr < lpt.ptr) {
            npt.wrap(lpt.array, lpt.ptr);

            if (bsearch_flag) {
              // set point data - use offsets
              key.Point = pt.array[pt.ptr];
              key.PointPosition = shellStart;

              // On a hit, match.PointPosition becomes the closing index; any miss turns off binary
              // search for the rest of this part.
              if (ShpMisc.SgsShapeSearchPointRef (feat, key, sort_array, range_size, match) == 0)
                npt.ptr = match.PointPosition;
              else
                bsearch_flag = false;
            }

            if (bsearch_flag == false) {
              npt.wrap(pt.array, pt.ptr-1);
              if ((feat.status_mask & SgComn.SHAPE_INCLUSIONS_ARE_RINGS) == 0) {
                // Scans back from the part's last point to the last point equal to pt. At worst it
                // stops at pt itself, which the check below treats as an unclosed ring.
                for (npt.wrap(lpt.array, lpt.ptr); /* end separator */
                     (pt.get().x != npt.get().x ||
                      pt.get().y != npt.get().y);
                     npt.ptr--) ;
              } else {
                // With SHAPE_INCLUSIONS_ARE_RINGS set, the scan runs forward for the first repeat
                // of pt instead, so a ring ends at its earliest closure; finding no match leaves
                // npt one past lpt.
                for (npt.wrap(pt.array, pt.ptr+1);
                     npt.ptr <= lpt.ptr && (pt.get().x != npt.get().x ||
                                            pt.get().y != npt.get().y);
                     npt.ptr ++) ;
              }
            }

            if (bsearch_flag == false) {
              // Steps npt back until it sits on a point equal to pt; when a scan above already
              // found one, npt stays where it is.
              for (;
                   ((pt.array[pt.ptr].x != npt.array[npt.ptr].x) ||
                    (pt.array[pt.ptr].y != npt.array[npt.ptr].y));
                   npt.ptr-- ) ;
            }

            /* no closing point found */
            if (npt.ptr == pt.ptr || npt.ptr > lpt.ptr)
              return (0.0);
            // SgsPathLength moves pt to npt, but pt is reset just below anyway.
            length += SgsPathLength (pt, npt);
            // Example: a first ring at indices 0..4 adds 5 to shellStart, and the next ring starts
            // at index 5.
            shellStart += npt.ptr - pt.ptr + 1;
            pt.ptr = npt.ptr + 1;
          }
          // +1 for separator flag processing
          shellStart += 1;
          break;
      } /* entity processing */
    }
    /* cleanup resources */
    SgComn.SgsFree (sort_array);
    return length;
  }


/////////////////////////////////////////////////////////////////////////////////////////

  // 3D variant of SgsShapeLength using the z coordinates.
  static double SgsShapeLength3D(SgShape feat) {
    // Follows the same part and ring walk as SgsShapeLength but adds z to each segment length.
    // Rings are always closed by the backward scan, with no binary search or inclusions-are-rings
    // handling, and an unclosed ring makes the result 0.0.
    SgSimpleIntPointArray  pt = new SgSimpleIntPointArray();
    SgSimpleIntPointArray  lastpt = new SgSimpleIntPointArray();
    SgSimpleIntPointArray  npt = new SgSimpleIntPointArray();	
    SgSimpleIntPointArray  lpt = new SgSimpleIntPointArray();
    double length;
    SgCoordinateArray  z = new SgCoordinateArray();

    length = 0;
    z.wrap(feat.zpt, 0);
    pt.wrap(feat.pt, 0);
    npt.wrap(feat.pt, 0);
    lpt.wrap(feat.pt, 0);
    // As in SgsShapeLength, the end bound here is the last point.
    lastpt.wrap(feat.pt, feat.numofpts-1);
    for (lpt.ptr = pt.ptr; lpt.ptr < lastpt.ptr; pt.ptr=lpt.ptr+2) {
      for (lpt.ptr=pt.ptr+1;
           lpt.ptr < lastpt.ptr && !SgComn.IS_SEPARATOR (lpt.array[lpt.ptr]);
           lpt.ptr++);
      if (lpt.ptr < lastpt.ptr) lpt.ptr -= 1;  // maintain separator
      switch ((int) (feat.entity & 0x000000ff)) {
        case 2:
        case 4:
          // z is indexed like pt, so it is aligned to the part start before each run.
          z.ptr = pt.ptr;
          length += SgsPathLength3D(pt,lpt,z);
          break;
        case 8:
          while (pt.ptr < lpt.ptr) {
            for (npt.ptr = lpt.ptr;
                 ((pt.array[pt.ptr].x != npt.array[npt.ptr].x) ||
                  (pt.array[pt.ptr].y != npt.array[npt.ptr].y));
                 npt.ptr--) ;
            if (npt.ptr == pt.ptr)
              return (0.0);
            z.ptr = pt.ptr;
            length += SgsPathLength3D (pt, npt, z);
            pt.ptr = npt.ptr + 1;
          }
          break;
      } /* entity processing */
    }
    return length;
  }


/////////////////////////////////////////////////////////////////////////////////////////

  static double SgsShellArea(SgSimpleIntPointArray firstpt, SgSimpleIntPointArray lastpt) {
    // Signed area of one closed ring by the shoelace sum x_i*(y_{i+1}-y_{i-1}) over the points
    // after the first. The last point equals the first, so its next neighbour is the second point
    // (pt2), and the first point's own term is left out. Example: (0,0),(1,0),(1,1),(0,1),(0,0)
    // gives terms 1, 1 and 0 in the loop and 0 after it, so the area is 1; the reverse order gives
    // -1.
    double sarea;
    SgSimpleIntPointArray  pt = new SgSimpleIntPointArray();
    SgSimpleIntPointArray  pt2 = new SgSimpleIntPointArray();

    sarea = 0.0;
    pt.wrap(firstpt.array, firstpt.ptr+1);
    pt2.wrap(firstpt.array, firstpt.ptr+1);

    for ( ;pt.ptr < lastpt.ptr; pt.ptr++)
      sarea += (double) (pt.array[pt.ptr+1].y - pt.array[pt.ptr-1].y)*pt.array[pt.ptr].x;

    sarea += (double) (pt2.array[pt2.ptr].y-pt.array[pt.ptr-1].y)*pt.array[pt.ptr].x;

    return (sarea/2);
  }

/////////////////////////////////////////////////////////////////////////////////////////

  static double SgsShapeArea(SgShape feat) {
    // Adds the signed area of every ring in every part, so each ring's orientation decides whether
    // it adds or subtracts. In the area case each ring ends at the last point repeating its first
    // point; otherwise the whole part is passed as one ring. A ring with no closing point stops
    // processing of that part without failing.
    SgSimpleIntPointArray  pt= new SgSimpleIntPointArray();
    SgSimpleIntPointArray  npt = new SgSimpleIntPointArray();
    SgSimpleIntPointArray  lastpt = new SgSimpleIntPointArray();
    SgSimpleIntPointArray  lpt = new SgSimpleIntPointArray();
    double  aa;

    aa = 0;
    pt.wrap(feat.pt, 0);
    lpt.wrap(feat.pt, 0);
    npt.wrap(feat.pt, 0);
    lastpt.wrap(feat.pt, feat.numofpts-1);
    for (lpt.ptr = pt.ptr; lpt.ptr < lastpt.ptr; pt.ptr=lpt.ptr+2) {
      for (lpt.ptr = pt.ptr+1; lpt.ptr < lastpt.ptr &&
           !SgComn.IS_SEPARATOR(lpt.array[lpt.ptr]); lpt.ptr++);
      if (lpt.ptr < lastpt.ptr) lpt.ptr-=1; /* maintain separator */
      while (pt.ptr < lpt.ptr) {
        npt.ptr = lpt.ptr;
        if ((feat.entity & 0x000000ff) == 8) {
          for (; ((pt.array[pt.ptr].x != npt.array[npt.ptr].x) ||
                  (pt.array[pt.ptr].y != npt.array[npt.ptr].y));
               npt.ptr--);
          if (pt.ptr == npt.ptr)
            break;                        /* never found shell */
        }
        aa += SgsShellArea (pt,npt);
        pt.ptr=npt.ptr + 1;
      }
    }
    return aa;
  }


/////////////////////////////////////////////////////////////////////////////////////////

  static int SgsCalcShellPaths(SgSimpleIntPointArray first_pt, SgCoordinateArray zed, int npoints) {
    // Counts monotone runs along npoints points. Each run starts with one segment, takes its
    // direction class from SgComn.QUADRANT3, and then absorbs following segments that keep moving
    // the same way in x and y; the result is the number of runs. Example: (0,0),(1,1),(2,3),(1,4)
    // has two runs, since the second segment still rises to the right and the third turns left.
    SgSimpleIntPointArray pt = new SgSimpleIntPointArray(); 
    SgSimpleIntPointArray last = new SgSimpleIntPointArray();	
    SgCoordinateArray  z = new SgCoordinateArray();
    int vcount;
    int quadrant;
    long xd,yd,zd;

    vcount = 0;
    pt.wrap(first_pt.array, first_pt.ptr);
    last.wrap(first_pt.array, pt.ptr + npoints - 1);

    for ( ; pt.ptr < last.ptr; vcount++) {
      xd = pt.get(1).x - pt.get().x;
      yd = pt.get(1).y - pt.get().y;

      // Without z values zd is 0, so the class depends only on x and y.
      if (zed != null &&
          zed.array != null) {
        z.wrap(zed.array, pt.ptr);
        zd = z.get(1) - z.get();
      } else {
        zd = 0;
      }

      quadrant = SgComn.QUADRANT3 (xd,yd,zd);
      pt.ptr += 1;

      switch (quadrant) {
        case 0:
          while (pt.ptr < last.ptr && pt.get(1).x > pt.get().x && pt.get(1).y >= pt.get().y)
            pt.ptr += 1;
          break;
        case 1:
          while (pt.ptr < last.ptr && pt.get(1).x <= pt.get().x && pt.get(1).y > pt.get().y)
            pt.ptr += 1;
          break;
        case 2:
          while (pt.ptr < last.ptr && pt.get(1).x < pt.get().x && pt.get(1).y <= pt.get().y)
            pt.ptr += 1;
          break;
        case 3:
          while (pt.ptr < last.ptr && pt.get(1).x >= pt.get().x && pt.get(1).y < pt.get().y)
            pt.ptr += 1;
          break;
        // Cases 4 and 5 continue only over segments with no x or y change, split by whether z
        // falls or rises.
        case 4:
          while (pt.ptr < last.ptr && pt.get(1).x == pt.get().x && pt.get(1).y == pt.get().y && z.get(1) < z.get()) {
            pt.ptr += 1;
            z.ptr += 1;                 /* keep z in step with pt */
          }
          break;
        case 5:
          while (pt.ptr < last.ptr && pt.get(1).x == pt.get().x && pt.get(1).y == pt.get().y && z.get(1) >= z.get()) {
            pt.ptr+= 1;
            z.ptr += 1;                 /* keep z in step with pt */
          }
          break;
        default:
          break;
      }
    }
    return (vcount);
  }


/////////////////////////////////////////////////////////////////////////////////////////

  static int SgsCalcShapePaths (SgShape feat, SE_FSPEC spec) {
    // Fills spec with the count of parts, of rings (area case only) and of monotone paths from
    // SgsCalcShellPaths. It uses the same part and ring walk as SgsShapeLength, including the
    // binary-search lookup of a ring's closing point for long area parts. It returns SG_FAILURE
    // when a ring does not close, leaving spec with the counts reached so far, and 0 otherwise.
    SgSimpleIntPointArray pt = new SgSimpleIntPointArray(); 
    SgSimpleIntPointArray npt = new SgSimpleIntPointArray(); 
    SgSimpleIntPointArray lastpt = new SgSimpleIntPointArray(); 
    SgSimpleIntPointArray lpt = new SgSimpleIntPointArray(); 	
    SgCoordinateArray z = new SgCoordinateArray();
    boolean isarea;
    POINT_REFArray sort_array = new POINT_REFArray();
    POINT_REF key = new POINT_REF(), match = new POINT_REF();
    LONG range_size = new LONG();
    boolean  bsearch_flag;
    isarea = false;
    int shellStart = 0;
    pt.wrap(feat.pt, 0);
    lastpt.wrap(feat.pt, feat.numofpts-1);
    // The counters are reset here, so spec holds only this shape's totals.
    spec.pieces = spec.shells = spec.paths = 0;

    if ((feat.entity & 0xff) == 8)
      isarea = true;

    for ( ; pt.ptr < lastpt.ptr; pt.ptr=lpt.ptr+2) {
      /* a piece or separate feature starts at pt and ends in "lpt" */
      bsearch_flag = false;
      for (lpt.wrap(pt.array, pt.ptr+1); /* ignore beginning separator */
           lpt.ptr < lastpt.ptr && !SgComn.IS_SEPARATOR (lpt.get());
           lpt.ptr++) ;
      if (lpt.ptr < lastpt.ptr) lpt.ptr -= 1; /* maintain separator */
      spec.pieces++;

      // try to use binary search for long shapes
      if ((lpt.ptr - pt.ptr + 1) > 1000 && isarea == true) {
        // If the sort fails, the array is dropped and the lookup falls back to scanning.
        if (ShpMisc.SgsShapeSortPointArray (feat, pt.ptr, lpt.ptr, sort_array, range_size) != 0) {
          if (sort_array.array != null) {
            sort_array.array = null;
            range_size.val = 0;
          }
        } else
          bsearch_flag = true;
      }

      while (pt.ptr < lpt.ptr) {
        // Outside the area case npt stays at lpt, so the whole part is counted as one run of
        // points.
        npt.wrap(lpt.array, lpt.ptr);

        if ((feat.entity & 0xff) == 8) {

          if (bsearch_flag) {
            // set point data - use offsets
            key.Point = pt.get();
            key.PointPosition = shellStart;
            if (ShpMisc.SgsShapeSearchPointRef (feat, key, sort_array, range_size, match) == 0) 
              npt.ptr = match.PointPosition;
            else 
              bsearch_flag = false;
          }

          if (bsearch_flag == false) {
            npt.wrap(pt.array, pt.ptr-1);
            if ((feat.status_mask & SgComn.SHAPE_INCLUSIONS_ARE_RINGS) == 0) {
              for (npt.wrap(lpt.array, lpt.ptr);
                   (pt.get().x != npt.get().x ||
                    pt.get().y != npt.get().y);
                   npt.ptr-- ) ;
            } else {
              for (npt.wrap(pt.array, pt.ptr+1); /* ignore beginning separator */
                   npt.ptr <= lpt.ptr && (pt.get().x != npt.get().x ||
                                          pt.get().y != npt.get().y);
                   npt.ptr ++) ;
            }
          }

          /* no closing point found */
          if (pt.ptr == npt.ptr || npt.ptr > lpt.ptr)
            return (SgException.SG_FAILURE);
          spec.shells++;
          // Ring lengths accumulate here, and one more is added per separator at the end of the
          // loop, giving the position used as the search key.
          shellStart += npt.ptr - pt.ptr + 1;
        }

        /* path for this shell runs from pt to npt */
        npt.ptr += 1;
        // npt now points just past the ring end, so npt.ptr - pt.ptr is the ring's point count,
        // and pt moves to the next ring after the call; z is aligned to the ring start or left
        // empty.
        if (feat.zpt != null)
          z.wrap(feat.zpt, pt.ptr);
        else
          z.array = null;
        spec.paths += SgsCalcShellPaths (pt, z, npt.ptr - pt.ptr);
        pt.ptr = npt.ptr;
      }
      // +1 for separator flag processing
      shellStart += 1;
    }
    if (sort_array.array != null)
      SgComn.SgsFree (sort_array.array);
    return (0);
  }


/////////////////////////////////////////////////////////////////////////////////////////

  static int SgsPerp(ZLINE line, SgSimpleIntPoint pt, SgSimpleIntPoint propoint) {
    // Projects pt onto the infinite line through the segment, rounds to an integer point by adding
    // 0.5 before truncating, and writes it to propoint. It returns 1 when that point lies inside
    // the segment's bounding box, else 0; a zero-length segment projects pt onto itself. Example:
    // segment (0,0)-(10,0) and pt (3,5) give t=0.3, projection (3,0) and result 1.
    SgSimpleIntPoint ppt = new SgSimpleIntPoint();
    double xd,yd;
    double t;

    xd = line.x2 - line.x1;
    yd = line.y2 - line.y1;
    if ((t = xd*xd + yd*yd) != 0) {
      xd = pt.x - line.x1;
      yd = pt.y - line.y1;
      t = (xd*(line.x2 - line.x1) + yd*(line.y2 - line.y1))/t;
      ppt.x = (long) (t*(line.x2 - line.x1) + line.x1 + 0.5);
      ppt.y = (long) (t*(line.y2 - line.y1) + line.y1 + 0.5);
      propoint.x = ppt.x;
      propoint.y = ppt.y;
    }
    else {
      ppt.x = propoint.x = pt.x;
      ppt.y = propoint.y = pt.y;
    }
    if ((ppt.x >= Math.min (line.x1 ,line.x2) && ppt.x <= Math.max (line.x1, line.x2)) &&
        (ppt.y >= Math.min (line.y1, line.y2) && ppt.y <= Math.max (line.y1, line.y2)))
      return (1);
    return (0);
  }


/////////////////////////////////////////////////////////////////////////////////////////

  static int SgsPointOnLine(SgSimpleIntLine line, SgSimpleIntPoint pt) {
    // Returns 1 when pt lies exactly on the integer segment, else 0. After a bounding-box
    // rejection, vertical and horizontal segments and endpoint hits are settled directly.
    // Otherwise a segment through pt, perpendicular to the input and reaching its length on each
    // side, is intersected with it by LinSect.SgsLinSect, and pt counts only if that intersection
    // equals pt.
    ZLINE ln1 = new ZLINE();
    ZLINE ln2 = new ZLINE();
    SgSimpleIntPoint ppt = new SgSimpleIntPoint();
    boolean flag;
    long minx, miny, maxx, maxy, deltax, deltay; 

    minx = Math.min (line.p1.x, line.p2.x);
    maxx = Math.max (line.p1.x, line.p2.x);
    miny = Math.min (line.p1.y, line.p2.y);
    maxy = Math.max (line.p1.y, line.p2.y);

    if (!((pt.x >= minx && pt.x <= maxx) &&
          (pt.y >= miny && pt.y <= maxy)))
      return 0;

    // test for trivial cases
    if (minx == maxx)
      return (pt.x == minx) ? 1 : 0;

    if (miny == maxy)
      return (pt.y == miny) ? 1 : 0;

    // test for either endpoint coincident with line endpoint
    if (pt.x == line.p1.x && pt.y == line.p1.y)
      return (1);
    if (pt.x == line.p2.x && pt.y == line.p2.y)
      return (1);

    deltax = line.p2.x - line.p1.x;
    deltay = line.p2.y - line.p1.y;

    /* define a line segment perpendicular to the input line segment
       through the input pt. Test for intersection of perpendicular
       line segment and input line.
     */
    if (SgComn.abs((double)pt.x - deltay) > (double)Integer.MAX_VALUE ||
        SgComn.abs((double)pt.y + deltax) > (double)Integer.MAX_VALUE ||
        SgComn.abs((double)pt.x + deltay) > (double)Integer.MAX_VALUE ||
        SgComn.abs((double)pt.y - deltax) > (double)Integer.MAX_VALUE) {
      // The perpendicular endpoints pt±(deltay,-deltax) would leave the 32-bit range, so the
      // deltas shrink: the larger one becomes the room left below the int maximum from pt's larger
      // coordinate, and the other keeps the original ratio, so the perpendicular keeps its
      // direction.
      long  new_deltax,new_deltay, max_val, min_val;
      double  delta_ratio;

      if (SgComn.abs (deltax) > SgComn.abs (deltay)) {
        delta_ratio=(double)deltay/(double)deltax;
        max_val = 0x7FFFFFFF - (pt.y + 1);
        min_val = 0x7FFFFFFF - (pt.x + 1);
        new_deltax=(Math.min (max_val, min_val));
        new_deltay=(long) (delta_ratio * (double)new_deltax);
      }
      else {
        delta_ratio=(double)deltax/(double)deltay;
        max_val = 0x7FFFFFFF - (pt.y + 1);
        min_val = 0x7FFFFFFF - (pt.x + 1);
        new_deltay=(Math.min (max_val, min_val));
        new_deltax=(long) (delta_ratio * (double)new_deltay);
      }
      deltax=new_deltax;
      deltay=new_deltay;
    }

    ln2.x1 = pt.x - deltay;
    ln2.y1 = pt.y + deltax;
    ln2.x2 = pt.x + deltay;
    ln2.y2 = pt.y - deltax;

    flag = (LinSect.SgsLinSect (line.toZLine(), ln2, ppt)==1);

    if (flag)
      return (ppt.x==pt.x && ppt.y==pt.y) ? 1 : 0;
    return 0;
  }

/////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Generate a new line parallel to the line from frompt to topt, translated "dist"
   * units perpendicular to it to the right.
   */
  static void SgsGenParallelLine(
      SgSimpleIntPoint  frompt,
      SgSimpleIntPoint  topt,

      double       dist,

      SgSimpleIntLine  line) {
    double xd,yd,d;
    long xoff,yoff;
    double holder;

    // (xd,yd)=(dy,-dx) is the input direction turned a quarter turn clockwise when y points up; it
    // is scaled to length dist and rounded half away from zero. Example: (0,0) to (10,0) with dist
    // 2 gives offset (0,-2), so line becomes (0,-2)-(10,-2). Coincident input points leave line
    // unchanged.
    xd = (double) (topt.y - frompt.y);
    yd = (double) -(topt.x - frompt.x);
    if ((holder = xd *xd + yd *yd) > 0) {
      d = dist/Math.sqrt (holder);
      xoff = (long) ((xd *= d) < 0 ? xd-0.5:(0.5+xd));
      yoff = (long) ((yd *= d) < 0 ? yd-0.5:(0.5+yd));
      line.p1.x=(frompt.x + xoff);
      line.p1.y=(frompt.y + yoff);
      line.p2.x=(topt.x + xoff);
      line.p2.y=(topt.y + yoff);
    }
  }


///////////////////////////////////////////////////////////////////////////////////////////

  /* Determine on which side of the line from A to B the point C lies.

    Parameters:
        A -  the first point describing the line
        B -  the second point describing the line
        C -  the point of interest
    Returns:
        > 0   =>   C is left of line
           0   =>   C is on line
        < 0   =>   C is right of line
  */
  static double SgsSideTest (SgSimpleIntPoint A, SgSimpleIntPoint B, SgSimpleIntPoint C) {
    // Cross product of A-B and C-B, with the products taken in doubles. Example: A(0,0), B(10,0),
    // C(5,5) gives 50, so C is to the left.
    return( (double) (C.x - B.x) * (A.y - B.y) - (double) (A.x - B.x) * (C.y - B.y));
  }


/////////////////////////////////////////////////////////////////////////////////////////

  static double SgsLineDistance (SgSimpleIntPoint p1,
                                 SgSimpleIntPoint p2) {
    double xd,yd;

    // Euclidean distance. When one difference is zero the other is used directly and its sign
    // dropped, which skips the square root.
    xd = (double) (p1.x - p2.x);
    yd = (double) (p1.y - p2.y);
    xd = (xd == 0) ? yd:((yd == 0) ? xd:Math.sqrt (xd*xd+yd*yd));
    return (xd >= 0) ? xd:-xd;
  }

/////////////////////////////////////////////////////////////////////////////////////////

  /* cannot use this method if radius is zero */
  static  int  SgsCalcArcCenter(SgSimpleIntPoint p1,
                                SgSimpleIntPoint p2,
                                double radius,
                                SgSimpleShapePoint center) {
    // Finds the centre of a circle of |radius| through p1 and p2. (xx,yy) is half the chord and cc
    // its squared length; zz becomes the factor that stretches the perpendicular (yy,-xx) to
    // length sqrt(radius²-cc), the distance from chord midpoint to centre. A positive radius flips
    // zz and so picks the other side of the chord. The method fails when the points coincide or
    // |radius| does not exceed half the chord. Example: p1(0,0), p2(6,0), radius 5 give xx=3,
    // cc=9, zz=-4/3 and centre (3,4); radius -5 gives (3,-4).
    double cc, zz,xx,yy;

    xx = (double)(p2.x - p1.x)/2.0;
    yy = (double)(p2.y - p1.y)/2.0;

    cc = xx*xx + yy*yy;
    zz = radius*radius - cc;
    if (zz <= 0.0 || cc == 0.0)
      return (SgException.SG_FAILURE);

    zz = Math.sqrt (zz/cc);
    if (radius>0) zz=-zz;

    center.x = p1.x + xx + zz * yy; /* center */
    center.y = (double)p1.y + yy - zz * xx; /* center */
    return (0);
  }


///////////////////////////////////////////////////////////////////////////////////////////

  /* cannot use this method if radius is zero */
  static  int  SgsCalcDbArcCenter(SgSimpleShapePoint p1,
                                  SgSimpleShapePoint p2,
                                  double radius,
                                  SgSimpleShapePoint center) {
    // Same computation, failures and side choice as SgsCalcArcCenter, for points with double
    // coordinates.
    double cc, zz,xx,yy;
    xx = (p2.x - p1.x)/2.0;
    yy = (p2.y - p1.y)/2.0;
    cc = xx*xx + yy*yy;
    zz = radius*radius - cc;
    if (zz <= 0.0 || cc == 0.0)
      return (SgException.SG_FAILURE);

    zz = Math.sqrt (zz/cc);
    if (radius>0)
      zz=-zz;

    center.x = p1.x + xx + zz * yy; /* center */
    center.y = p1.y + yy - zz * xx; /* center */

    return (0);
  }


/////////////////////////////////////////////////////////////////////////////////////////

  static void SgsCalcPosarcEnvelope (POSARC arc, ENVELOPE win) {
    // Bounding box of a circular arc from p1 to p2 around center. It starts as the endpoints' box
    // and is pushed out to center ± r, with r the radius truncated plus one, for each axis extreme
    // taken below. Endpoint quadrants come from SgComn.QUADRANT2 on their offsets from the centre.
    long r,xd,yd;
    int  q1,q2,nn;

    win.minx = Math.min (arc.p1.x, arc.p2.x);
    win.maxx = Math.max (arc.p1.x, arc.p2.x);
    win.miny = Math.min (arc.p1.y, arc.p2.y);
    win.maxy = Math.max (arc.p1.y, arc.p2.y);
    r = (long) arc.radius + 1;

    xd = arc.p1.x - arc.center.x;
    yd = arc.p1.y - arc.center.y;
    q1 = SgComn.QUADRANT2 (xd, yd);
    xd = arc.p2.x - arc.center.x;
    yd = arc.p2.y - arc.center.y;
    q2 = SgComn.QUADRANT2 (xd, yd);

    // With both ends in one quadrant, the per-quadrant test compares p2 with p1. If the test
    // holds, the endpoint box is kept; otherwise the full circle box is used.
    if (q1 == q2) {
      switch (q1) {
        case 0:
          if (!((arc.p2.x >= arc.p1.x) && (arc.p2.y <= arc.p1.y)))
            return;
          break;
        case 1:
          if (!((arc.p2.x >= arc.p1.x) && (arc.p2.y >= arc.p1.y)))
            return;
          break;
        case 2:
          if (!((arc.p2.x <= arc.p1.x) && (arc.p2.y >= arc.p1.y)))
            return;
          break;
        case 3:
          if (!((arc.p2.x <= arc.p1.x) && (arc.p2.y <= arc.p1.y)))
            return;
          break;
        default:
          break;
      }
      /* CIRCULAR */
      /* bbox == envelope for circle */
      win.minx = arc.center.x - r;
      win.maxx = arc.center.x + r;
      win.miny = arc.center.y - r;
      win.maxy = arc.center.y + r;
    } else {
      /* arc segment spans quadrants. Get north, south etc. */
      if (q2 < q1) q2 += 4;
      // q2 was raised by 4 when below q1, so this loop runs forward through the wrap, and each
      // quadrant passed sets the side named in its case label. Example: q1=3 and q2=1 run nn over
      // 3 and 4, setting maxx and then maxy.
      for (nn=q1; nn<q2; nn++) {
        switch (nn) {
          case 0:  case 4: win.maxy=arc.center.y+r; break; /*north*/
          case 1:  case 5: win.minx=arc.center.x-r; break; /*west*/
          case 2:  case 6: win.miny=arc.center.y-r; break; /*south*/
          case 3:          win.maxx=arc.center.x+r; break; /*east*/
          default: break;
        }
      }
    }
  }


/////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Calculates a point on the vertical line at the given ratio across the x extent
   * of the polygon (the first part of a multipart polygon), midway between the two
   * lowest boundary crossings of that line. Returns -2004 if fewer than two
   * crossings are found.
   * ratio == 0.5 means centroid
   */
  static int S_CalcPCentroid (SgShape feat, double ratio, SgSimpleIntPoint cpt) {
    SgSimpleIntPointArray  pt = new SgSimpleIntPointArray();
    SgSimpleIntPointArray  firstpt = new SgSimpleIntPointArray();
    SgSimpleIntPointArray  lastpt = new SgSimpleIntPointArray();
    long  xv, yv[] = new long[2];
    int  i;
    long minx,maxx;

    firstpt.wrap(feat.pt, 0);
    lastpt.wrap(feat.pt, feat.numofpts-1);

    // The area entity takes its x range from the stored envelope. Entity 264 recomputes it over
    // the first part and cuts lastpt back to the point before its separator. Any other entity
    // fails.
    switch (feat.entity) {
      case 8:
        minx = feat.win.minx;
        maxx = feat.win.maxx;
        break;
      case 264:
        // only the first part of a multipart polygon is used
        for (pt.wrap(firstpt.array, firstpt.ptr), minx=maxx=pt.get().x;
             pt.ptr < lastpt.ptr && !SgComn.IS_SEPARATOR (pt.get());
             pt.ptr++) {
          if (pt.get().x < minx) {
            minx = pt.get().x;
          } else {
            if (pt.get().x > maxx) {
              maxx = pt.get().x;
            }
          }
        }
        lastpt.ptr = pt.ptr - 1;
        break;
      default:
        return (SgException.SG_FAILURE);
    }

    // Example: minx 0, maxx 10 and ratio 0.25 give x=2. y starts as the envelope midpoint and is
    // replaced once two crossings are found.
    cpt.x = (long) (minx + ((double)maxx - (double)minx) * (ratio));
    cpt.y =  (long) ((feat.win.miny + (double)feat.win.maxy + 1.0) / 2.);
    xv = cpt.x;
    yv[0] = yv[1] = Long.MAX_VALUE;

    // The ring starting at firstpt ends at the last point before lastpt that repeats it. After
    // each ring, firstpt steps past its closing point to the next ring.
    pt.wrap(lastpt.array, lastpt.ptr);
    while (firstpt.ptr < lastpt.ptr) {

      while (pt.ptr>firstpt.ptr && (pt.get().x != firstpt.get().x || pt.get().y != firstpt.get().y))
        pt.ptr--;

      while (firstpt.ptr < pt.ptr) {
        SgSimpleIntLine  line = new SgSimpleIntLine(firstpt.get(), firstpt.get(1));

        // An edge counts when one end lies right of xv and the other at or left of it, so xd is
        // never zero in the interpolation below.
        if ((line.p1.x > xv || line.p2.x > xv) &&
            (line.p1.x <= xv || line.p2.x <= xv)) {
          double xd,yd,xx;
          long yy;

          xd = (double) (line.p2.x - line.p1.x);
          yd = (double) (line.p2.y - line.p1.y);
          xx = (xv - line.p1.x);
          yy = line.p1.y + (long) (xx * yd / xd + 0.5);

          // keep the two lowest crossings
          if (yv[0]>yv[1]) i=0; else i=1;
          // The new y replaces the larger of the two kept values only when it is smaller, so yv
          // ends as the two lowest crossings. Example: a square 0..10 with xv=5 has crossings at 0
          // and 10, giving y=5.
          if ((yy) < (yv[i])) {
            yv[i] = yy;
          }
        }
        firstpt.ptr++;
      }
      // Step past the closing point to the next ring, and restart the closing search from lastpt.
      firstpt.ptr++;
      pt.ptr= lastpt.ptr;
    }

    if (yv[0] != Long.MAX_VALUE &&
        yv[1] != Long.MAX_VALUE) {
      // Midpoint of the two crossings, rounded by adding 0.5 before truncating.
      cpt.y = (long) (((double)yv [0] + (double)yv [1])/2. + 0.5);
      return (0);
    }
    return (SgException.SG_INVALID_SHAPE);

  }

  static int SgsCalcPCentroid (SgShape feat, SgSimpleIntPoint cpt) {
    return (S_CalcPCentroid (feat, .5, cpt));
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Calculates the center of gravity of the first ring (outer shell) of the shape.
   */
  static int SgsCalcOuterCenterOfGravity(SgShape feat, SgSimpleIntPoint lpt) {
    // Uses a triangle fan from the ring's closing point. Each edge (old, current) forms a triangle
    // with that point, and areaTriangle is twice its signed area. The area-weighted sums of the
    // edge ends are divided by the total, the fan point is added, and the result is divided by 3,
    // the rule for a triangle's centroid.
    final double xCom, yCom;
    double xOld, yOld;
    double x, y;
    double areaSum, areaTriangle;
    double xCofG = 0.0;
    double yCofG = 0.0;
    double areaInverse;
    int end;
    long minx;
    long miny;
    int n;

    // n stops at the first separator or at the last point. The next loop walks back to the last
    // point equal to the first, which ends the first ring; n of 0 means there is no closing point.
    for (n = 0; n < feat.numofpts-1; n++) {
      if (SgComn.IS_SEPARATOR(feat.pt[ n ])) {
        break;
      }
    }
    for (; (feat.pt[ 0 ].x != feat.pt[ n ].x)
            || (feat.pt[ 0 ].y != feat.pt[ n ].y); n--) ;

    if (n == 0) {
      return SgException.SG_INVALID_SHAPE;
    }

    end = n;

    // don't process the last point for now (it's the same as the first)
    minx = feat.pt[ 0 ].x;
    miny = feat.pt[ 0 ].y;
    // Coordinates are shifted by the ring's minimum so the products stay small in doubles; the
    // shift is added back at the end.
    for (n = 1; n < end; n++) {
      minx = (minx > feat.pt[ n ].x) ? feat.pt[ n ].x : minx;
      miny = (miny > feat.pt[ n ].y) ? feat.pt[ n ].y : miny;
    }

    xCom = feat.pt[ end ].x - minx;
    yCom = feat.pt[ end ].y - miny;

    areaSum = 0.;
    xOld = feat.pt[ 0 ].x - minx;
    yOld = feat.pt[ 0 ].y - miny;
    for (n = 1; n < end; n++) {
      x = feat.pt[ n ].x - minx;
      y = feat.pt[ n ].y - miny;

      areaTriangle = (xOld - xCom) * (y - yCom) + (xCom - x) * (yOld - yCom);
      xCofG += areaTriangle * (xOld + x);
      yCofG += areaTriangle * (yOld + y);

      areaSum += areaTriangle;

      xOld = x;
      yOld = y;
    }

    // A sum below this small positive threshold, which includes any negative sum, fails, so only
    // rings whose fan area comes out positive give a point.
    if (areaSum < (1.0 / SgComn.SURANGE64)) {
      return SgException.SG_FAILURE;
    }

    areaInverse = 1.0 / areaSum;

    // Example: for ring (0,0),(3,0),(0,3),(0,0) the fan point is (0,0), and only edge (3,0)-(0,3)
    // has area 9. The result is ((3+0)+0)/3=1 and ((0+3)+0)/3=1, giving (1,1).
    xCofG = (xCofG * areaInverse + xCom) / 3.;
    yCofG = (yCofG * areaInverse + yCom) / 3.;

    lpt.x = ((long) (0.5 + xCofG)) + minx;
    lpt.y = ((long) (0.5 + yCofG)) + miny;
    return 0;
  }

///////////////////////////////////////////////////////////////////////////////////////////////////////  

  static int SgsCalcAreaLabelPoint (SgShape feat, SgSimpleIntPoint lpt) {
    // Picks a label point from four candidates: the outer ring's centre of gravity and p-centroids
    // near 25%, 50% and 75% of the x extent. Each candidate's boundary distance comes from
    // FDist.SgsProximityMem against a one-point test feature. The candidates are ordered by
    // squared distance from the centre of gravity, and the one whose boundary distance, weighted
    // 2, 1.67, 1.33 and 1 in that order, is largest is returned. Any failing helper call returns
    // its code.
    SgSimpleIntPoint[] pts = new SgSimpleIntPoint[4];
    int  i,j,pos[] = new int[4],t1,t2,lli;
    LFLOAT[] distance2Edge = new LFLOAT[4];
    LFLOAT[] distance2CoG = new LFLOAT[4];
    double  d, ad;
    boolean  inside;
    DISTINFO  info = new DISTINFO();
    FEATURE  testFeature = new FEATURE();
    int rc;

    // A one-point test feature whose point and envelope are set to each candidate before every
    // proximity call.
    testFeature.numofpts = 1;
    testFeature.pt = new SgSimpleIntPoint[1];
    testFeature.entity = 1;
    testFeature.coord_ref = feat.coord_ref;
    ShpMisc.SgsShapeSetExtentFlag (testFeature, true);

    for (i=0;i<4;i++){
      pts[i] = new SgSimpleIntPoint();
      distance2Edge[i] = new LFLOAT();
      distance2CoG[i] = new LFLOAT();
    }

    if (!((rc = SgsCalcOuterCenterOfGravity (feat, pts[0])) == 0)) {
      // non-simple or degenerate case
      return (rc);
    }

    testFeature.win.minx = pts[0].x;
    testFeature.win.miny = pts[0].y;
    testFeature.win.maxx = pts[0].x;
    testFeature.win.maxy = pts[0].y;

    testFeature.pt[0] = pts[0];
    if ((rc = FDist.SgsProximityMem (feat, testFeature, distance2Edge[0], true, info)) != 0)
      return (rc);

    // a zero distance means the center of gravity lies inside the shape
    inside = (distance2Edge[0].val == 0.);
    if (inside) {
      // get real boundary distance
      if ((rc = FDist.SgsProximityMem (feat, testFeature, distance2Edge[0], false, info)) != 0)
        return (rc);
    }
    distance2CoG[0].val = (0.);
    pos[0] = (0);

    // generate a few top points (25%, 50%, 75% of PCentroid)
    distance2Edge[1].val=0.;
    testFeature.pt[0] = pts[1];
    // Ratios step down from 0.25 by 0.01 until a point has a positive boundary distance or the
    // ratio passes 0.1. The last point tried is kept even if its distance stayed 0.
    for (d=.25; distance2Edge[1].val <= 0. && d>=.1; d-= .01) {
      // generate PCentroid
      if ((rc = S_CalcPCentroid (feat, d, pts[1])) != 0)
        return (rc);

      testFeature.win.minx = pts[1].x;
      testFeature.win.miny = pts[1].y;
      testFeature.win.maxx = pts[1].x;
      testFeature.win.maxy = pts[1].y;

      if ((rc = FDist.SgsProximityMem (feat, testFeature, distance2Edge[1], false, info)) != 0)
        return (rc);
    }
    distance2CoG[1].val= ((pts[1].x - pts[0].x) * (pts[1].x - pts[0].x) +
        (pts[1].y - pts[0].y) * (pts[1].y - pts[0].y));
    pos[1]= (1);

    // centroid test
    distance2Edge[2].val=0.;
    testFeature.pt[0] = pts[2];
    // Ratios alternate around the middle, 0.5, 0.51, 0.48, 0.53, 0.46 and so on, until a point has
    // a positive distance or the ratio leaves 0.3 to 0.7.
    for (d=.5, t1=1, ad=.01; distance2Edge[2].val <= 0. && d>=.3 && d<=.7; d=.5+(t1*ad), ad+= .01, t1=-t1) {
      // generate PCentroid
      if ((rc = S_CalcPCentroid (feat, d, pts[2])) != 0)
        return (rc);

      testFeature.win.minx = pts[2].x;
      testFeature.win.miny = pts[2].y;
      testFeature.win.maxx = pts[2].x;
      testFeature.win.maxy = pts[2].y;

      if ((rc = FDist.SgsProximityMem (feat, testFeature, distance2Edge[2], false, info)) != 0)
        return (rc);
    }
    distance2CoG[2].val= ((pts[2].x - pts[0].x) * (pts[2].x - pts[0].x) +
        (pts[2].y - pts[0].y) * (pts[2].y - pts[0].y));
    pos[2]= (2);


    distance2Edge[3].val=0.;
    testFeature.pt[0] = pts[3];
    // Ratios step up from 0.75 by 0.01 to 0.9.
    for (d=.75; distance2Edge[3].val <= 0. && d<=.9; d+= .01) {
      // generate PCentroid
      if ((rc = S_CalcPCentroid (feat, d, pts[3])) != 0)
        return (rc);

      testFeature.win.minx = pts[3].x;
      testFeature.win.miny = pts[3].y;
      testFeature.win.maxx = pts[3].x;
      testFeature.win.maxy = pts[3].y;

      if ((rc = FDist.SgsProximityMem (feat, testFeature, distance2Edge[3], false, info)) != 0)
        return (rc);
    }
    distance2CoG[3].val= (((pts[3].x - pts[0].x) * (pts[3].x - pts[0].x) +
        (pts[3].y - pts[0].y) * (pts[3].y - pts[0].y)));
    pos[3]= (3);

    //
    // sort by distance from outer CofG
    //
    t1= (inside) ? 0:1;

    // When the centre of gravity lies outside, t1=1 leaves index 0 out of both the sort and the
    // choice. The bubble sort keeps pos aligned with distance2CoG, and an inside centre of
    // gravity, at distance 0, sorts first.
    for (i=t1; i<4; i++) {
      for (j=t1;j<3;j++) {
        if (distance2CoG[j].val>distance2CoG[j+1].val) {
          d=distance2CoG[j+1].val;
          lli=pos[j+1];
          distance2CoG[j+1].val=distance2CoG[j].val;
          pos[j+1]=pos[j];
          distance2CoG[j].val=d;
          pos[j]=lli;
        }
      }
    }


    // t2 starts at t1, so if no weighted distance is above 0 the candidate at index t1 is
    // returned. Example: sorted edge distances 10, 14 and 20 at positions 1 to 3 give 16.7, 18.7
    // and 20, so the last of them wins.
    t2=t1;
    ad=0.;
    for (i=t1;i<4;i++) {
      switch (i) {
        case 0: d=distance2Edge[pos[i]].val*2.;break;
        case 1: d=distance2Edge[pos[i]].val*1.66666666;break;
        case 2: d=distance2Edge[pos[i]].val*1.33333333;break;
        default:
        case 3: d=distance2Edge[pos[i]].val;break;
      }
      if (d>ad) {
        ad=d;
        t2=pos[i];
      }
    }

    // return best point.
    lpt.x = (pts[t2].x);
    lpt.y = (pts[t2].y);

    // return normal code.
    return (0);
  }

////////////////////////////////////////////////////////////////////////

  /**
   * Fills the template with the unit vectors of ct.rays evenly spaced rays.
   * ct.rays must be a multiple of 4 and at least 8.
   */
  static  int  SgsGenerateCircleTemplate (SE_CIRCLE_TEMPLATE  ct) {
    double vector,gap,s,c,halfpi;
    SE_TEMPLATE_VECTOR[] vv;
    int  nn,cc,vi,last;


    if ((last=ct.rays) < 8 || (last%4) != 0)
      return (SgException.SG_FAILURE);

    // gap is the angle between rays, 2π/rays. Each pass fills four entries a quarter of the table
    // apart, at angles vector-π, vector-π/2, vector and vector+π/2, with sine and cosine taken
    // from one sin/cos pair, so the table ascends in angle from -π; ct.vect must already hold rays
    // slots. Example: 8 rays put -π, -π/2, 0 and π/2 at indices 0, 2, 4 and 6, and the odd indices
    // take the angles π/4 beyond those.
    gap = SgComn.M_PI/((double)(last/2));
    vv = ct.vect;
    cc = 0;
    halfpi = SgComn.M_PI/2;
    for (nn=0;nn<(last/4); cc++,nn++) {
      s = Math.sin (vector=(gap*((double)nn)));
      c = Math.cos (vector);
      vi = cc;
      vv[vi] = new SE_TEMPLATE_VECTOR();
      vv[vi].rayvalue = (int) ((vector-SgComn.M_PI)*CIRCLE_VECTOR_MULTIPLIER);
      vv[vi].sine = -s;
      vv[vi].cosine = (-c);
      vv[(vi+=(last/4))] = new SE_TEMPLATE_VECTOR();
      vv[vi].rayvalue = (int) ((vector-halfpi)*CIRCLE_VECTOR_MULTIPLIER);
      vv[vi].sine = (-c);
      vv[vi].cosine = (s);
      vv[(vi+=(last/4))] = new SE_TEMPLATE_VECTOR();
      vv[vi].rayvalue = (int) (vector*CIRCLE_VECTOR_MULTIPLIER);
      vv[vi].sine = (s);
      vv[vi].cosine = (c);
      vv[(vi+=(last/4))] = new SE_TEMPLATE_VECTOR();
      vv[vi].rayvalue = (int) ((vector+halfpi)*CIRCLE_VECTOR_MULTIPLIER);
      vv[vi].sine = (c);
      vv[vi].cosine = (-s);
    }
    return 0;
  }


/////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Generates points along the arc from a1 to a2 around center using the rays of
   * the circle template. Returns the number of points written to pts, or -2012
   * if pointlimit is reached.
   */
  static int SgsTemplateArcSegment (SgSimpleIntPoint a1,
                                    SgSimpleIntPoint a2,
                                    SgSimpleIntPoint center,
                                    double radius,
                                    SE_CIRCLE_TEMPLATE ct,
                                    SgSimpleIntPointArray pts,
                                    SgSimpleIntPointArray pointlimit) {
    double xd,yd,d,cx,cy;
    long vect1, vect2, threshold, x, y;
    SE_TEMPLATE_VECTOR[] vv;
    int  rays,
         cc,low,high, nn;

    // threshold is radius/2, at least 1 and at most MINARCGAP. A new point is kept only if it
    // differs from the previous kept point by at least this amount in x or y.
    if (!((threshold=(long) (radius/2))>0))
      threshold=1;

    if (MINARCGAP<threshold)
      threshold=MINARCGAP;

    // fill table with endpoints
    pts.array[pts.ptr] = a1.copy(); // copy
    // a2 sits in the second slot so that the two-point result at the end is complete; it is
    // overwritten when ray points follow.
    pts.array[pts.ptr+1] = a2.copy(); // copy

    cx = (double) center.x;
    cy = (double) center.y;
    vv = ct.vect;
    rays = ct.rays;

    xd = a1.x - center.x;
    yd = a1.y - center.y;
    // End directions use the same scaled angle as the template. atan2 gives +π where the first ray
    // holds -π, so that value is mapped onto the first ray.
    vect1 = (long) (Math.atan2 (yd, xd)*CIRCLE_VECTOR_MULTIPLIER);
    if (vv[0].rayvalue == -vect1)
      vect1 = vv[0].rayvalue;
    if (a1.x==a2.x && a1.y==a2.y) {
      // full circle
      vect2 = vect1;
    } else {
      xd = a2.x - center.x;
      yd = a2.y - center.y;
      vect2 = (long) (Math.atan2 (yd, xd)*CIRCLE_VECTOR_MULTIPLIER);
      if (vv[0].rayvalue == -vect2)
        vect2 = vv[0].rayvalue;
    }


    // find the template rays at or below the end point vectors
    for (low=rays-1; low>0; low--)
      if (vect1 >= vv[low].rayvalue)
        break;
    // low and high become the last rays at or below each end's direction, or 0 when there are
    // none.
    for (high=rays-1; high>0; high--)
      if (vect2 >= vv[high].rayvalue)
        break;


    // Both ends between the same two rays, with the arc moving forward, means no ray lies between
    // them.
    if (!((low == high) &&
          (vect2 > vect1))) {

      // Wrapping past the table end is handled by raising high by rays and taking indices modulo
      // rays; equal ends give a full circle this way.
      if (((low == high) && (vect2 <= vect1)) || high < low)
        high += rays;

      // Points are written from slot 1 on. A point too close to the previous one leaves nn
      // unchanged, so the next ray overwrites it.
      for (nn=1, low++; low <= high; low++) {
        // pointlimit.ptr must stay above every slot written, or the method returns
        // SG_TOO_MANY_POINTS.
        if (pointlimit != null && !(pointlimit.ptr > pts.ptr + nn))
          return (SgException.SG_TOO_MANY_POINTS);
        cc=low%rays;
        xd = vv[cc].cosine*radius;
        yd = vv[cc].sine*radius;
        pts.array[pts.ptr+nn] = new SgSimpleIntPoint();
        pts.get(nn).x=(long) (cx + xd + 0.5);
        pts.get(nn).y=(long) (cy + yd + 0.5);

        if (!(((d=(pts.get(nn).x) - (pts.get(nn-1).x)) < 0 ?
                -d:d) < threshold && ((d=(pts.get(nn).y) - (pts.get(nn-1).y)) < 0 ?
            -d:d) < threshold))
          nn++;
      }


      if (nn > 1) {
        // drop the last point if it is too close to a2 or lies past it
        x=a2.x-pts.get(nn-1).x;
        y=a2.y-pts.get(nn-1).y;
        low = SgComn.QUADRANT2 (x,y);
        // The quadrant of the offset to a2 is compared between the last two points; with only one
        // ray point it cannot change.
        if (nn>2)
          high = SgComn.QUADRANT2 (a2.x-pts.get(nn-2).x,a2.y-pts.get(nn-2).y);
        else
          high = low;
        if (x<0) x=-x;
        if (y<0) y=-y;
        if ((x < threshold && y < threshold) ||
            low!=high)
          nn--;
      }

      if (pointlimit != null && !(pointlimit.ptr > pts.ptr + nn))
        return (SgException.SG_TOO_MANY_POINTS);

      pts.array[pts.ptr+nn] = a2.copy(); // copy
      // The count includes both endpoints, so a result of n fills slots pts.ptr to pts.ptr+n-1.
      return (nn+1);
    }

    // no template ray between the end points
    return (2);
  }


////////////////////////////////////////////////////////////////////////////////

  /**
   * Returns 1 if ppt lies inside the shell from shellstart to shellend
   * (even/odd rule), otherwise 0.
   */
  static  int  SgsPointInsideShell (SgSimpleIntPoint ppt,
                                    SgSimpleIntPointArray shellstart,
                                    SgSimpleIntPointArray shellend) {


    // Casts a ray from ppt toward smaller x and counts boundary crossings over monotone runs. From
    // p1, a run takes every following segment that keeps the same quadrant direction, so its y
    // values only grow or only shrink. A run whose y range holds ppt.y (lower end included, upper
    // excluded) and lies wholly at or left of ppt counts once. Otherwise each segment is checked,
    // horizontal ones are skipped, and a segment counts when ppt is on it or to its right.
    SgSimpleIntPoint pp = ppt;
    SgSimpleIntPointArray pt, ff, p1, p2;
    int  count;
    long xd,yd;

    pt = new SgSimpleIntPointArray();
    ff = new SgSimpleIntPointArray();
    p1 = new SgSimpleIntPointArray();
    p2 = new SgSimpleIntPointArray();

    for (count = 0, pt.wrap(shellstart.array, shellstart.ptr),
         pt.ptr = shellstart.ptr; pt.ptr < shellend.ptr; ) {

      xd = pt.get(1).x - pt.get().x;
      yd = pt.get(1).y - pt.get().y;
      p1.wrap(pt.array, pt.ptr++);
      switch (SgComn.QUADRANT2 (xd,yd)) {
        case 0:
          while (pt.ptr < shellend.ptr && pt.get(1).x > pt.get().x && pt.get(1).y >= pt.get().y)
            pt.ptr++;
          break;
        case 1:
          while (pt.ptr < shellend.ptr && pt.get(1).x <= pt.get().x && pt.get(1).y > pt.get().y)
            pt.ptr++;
          break;
        case 2:
          while (pt.ptr < shellend.ptr && pt.get(1).x < pt.get().x && pt.get(1).y <= pt.get().y)
            pt.ptr++;
          break;
        case 3:
          while (pt.ptr < shellend.ptr && pt.get(1).x >= pt.get().x && pt.get(1).y < pt.get().y)
            pt.ptr++;
          break;
        case 4:
          while (pt.ptr < shellend.ptr && pt.get(1).x == pt.get().x && pt.get(1).y == pt.get().y)
            pt.ptr++;
          // Runs of repeated points add no crossing.
          continue;
      }
      p2.wrap(pt.array, pt.ptr);
      ff.wrap(p1.array, p1.ptr);
      if (pp.y < Math.max (p1.get().y, p2.get().y) && pp.y >= Math.min (p1.get().y, p2.get().y) && pp.x >= Math.min (p1.get().x, p2.get().x)) {
        if (pp.x >= Math.max (p1.get().x, p2.get().x))
          count++;
        else {
          ZLINE line;
          SgSimpleIntPoint testpt1, testpt2;
          for (ff.ptr = p1.ptr; ff.ptr < p2.ptr; ff.ptr++) {

            line = new ZLINE (ff.get().x, ff.get().y, ff.get(1).x, ff.get(1).y);
            if (Math.min (line.x1, line.x2) <= pp.x && Math.max (line.y1, line.y2) > pp.y && Math.min (line.y1, line.y2) <= pp.y) {
              if (Math.max (line.x1, line.x2) <= pp.x)
                count++;
              else {
                if (line.y1 == line.y2)
                  continue;
                testpt2 = new SgSimpleIntPoint (line.x1, line.y1);
                testpt1 = testpt2;
                if (line.y1 > line.y2)
                  testpt2 = new SgSimpleIntPoint (line.x2, line.y2);
                else
                  testpt1 = new SgSimpleIntPoint (line.x2, line.y2);
                // testpt2 is the lower end and testpt1 the upper end. Example: edge (0,0)-(0,10)
                // and ppt (5,5) give 5*10-5*0=50, so the edge counts.
                if ((double) (pp.x - testpt2.x) * (testpt1.y - testpt2.y) - (double) (pp.y - testpt2.y) * (testpt1.x - testpt2.x) >= 0) {
                  count++;
                }
              }
            }
          }
        }
      }
    }
    // An odd count means ppt is inside.
    return (count & 1);
  } /*  end SgsPointInsideShell  */


/////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Returns a pseudo angle for the direction from p1 to p2 based on its quadrant,
   * 0 for coincident points and -1 if either point is null.
   */
  static  double SgsPseudoVector (SgSimpleIntPoint p1, SgSimpleIntPoint p2) {
    // Within a quadrant the value is the quadrant number plus a ratio of the offsets: yd/xd for
    // even quadrants and -xd/yd for odd ones. Example: an even quadrant q with yd/xd of 0.5 gives
    // q+0.5.
    double dp;
    long xd,yd,quad;

    if (p1 == null || p2 == null)
      return (-1.0);
    xd = p2.x - p1.x;
    yd = p2.y - p1.y;

    if ((quad = SgComn.QUADRANT2 (xd,yd)) > 3)
      dp = 0.0;
    else
      dp = (quad%2!=0) ? quad-((double)xd/(double)yd):quad+((double)yd/(double)xd);

    return (dp);
  }


/////////////////////////////////////////////////////////////////////////////////////////
}
