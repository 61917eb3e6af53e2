package com.esri.sde.sdk.sg;

class LongSeg
{

 /*************************************************************************
 S_shell_longseg - Find the longest line of a shell segment.

 Scans the points from firstpt up to lastpt for a segment whose squared
 length exceeds ldist. ldist is updated with the largest squared length
 found.

 RETURNS  the longest segment found, or null if none exceeds ldist
 *************************************************************************/

	static SgSimpleIntLine S_shell_longseg(
	SgSimpleIntPointArray firstpt,
	SgSimpleIntPointArray lastpt,
  LFLOAT ldist
	)

	{
    SgSimpleIntPointArray pt;
    SgSimpleIntLine longest=null;
	double xd;
  double yd;
  double dist;

	  pt= new SgSimpleIntPointArray();
    pt.wrap(firstpt.array,firstpt.ptr);

	// lastpt is exclusive as a start point. The last segment compared ends at lastpt itself.
	while (pt.ptr < lastpt.ptr) {
		xd = (double) (pt.get().x-pt.get(1).x);
		yd =  (double) (pt.get().y-pt.get(1).y);

		dist = xd*xd+yd*yd;

		// The comparison is strict, so ties keep the earlier segment. Because ldist carries over
		// between calls, only a longer segment in a later part replaces the result.
		if (dist > ldist.val) {
			ldist.val = dist;
      longest = new SgSimpleIntLine(pt.get(),pt.get(1));
			}

    pt.ptr = pt.ptr + 1;
		}
	return longest;
	}

  /***************************************************************************
SgsLongestSegment - Determine the longest segment of the shape.

Parts of the shape are delimited by separator points.

RETURNS  the longest segment of the shape, or null if none was found
***************************************************************************/


  static SgSimpleIntLine SgsLongestSegment(
	SgShape f
	)

{
  SgSimpleIntLine longest=null;

  SgSimpleIntPointArray pt;
  SgSimpleIntPointArray lastpt;
  SgSimpleIntPointArray npt;
  SgSimpleIntPointArray lpt;

	LFLOAT ldist;
	ldist = new LFLOAT(0.0);


	pt = new SgSimpleIntPointArray();
  lastpt = new SgSimpleIntPointArray();
  npt = new SgSimpleIntPointArray();
  lpt = new SgSimpleIntPointArray();

  pt.wrap(f.pt,0);
  lastpt.wrap(f.pt,f.numofpts - 1);

	lpt.wrap(pt.array,pt.ptr);



	while (lpt.ptr < lastpt.ptr) {
    lpt.ptr = pt.ptr + 1;

		while (lpt.ptr < lastpt.ptr) {
			if (SgComn.IS_SEPARATOR(lpt.get()))
				break;
      lpt.ptr = lpt.ptr + 1;

      }

    // lpt is set to the last point before the separator, or to the final point of the shape.
    if (lpt.ptr < lastpt.ptr)

      lpt.ptr = lpt.ptr - 1;
		else
      lpt.ptr = lastpt.ptr;

		switch (f.entity & 255) {

			case 2:
			case 4:
				{
        SgSimpleIntLine shell_seg = S_shell_longseg(pt, lpt, ldist);
        if (shell_seg != null) longest = shell_seg;
				break;
				}

			case 8:

				/* Process each closed ring within the part separately */
				while (pt.ptr < lpt.ptr) {

          npt.wrap(lpt.array,lpt.ptr);
          // Walks back from the part's end to the point equal to the ring start, which closes the
          // ring. If only the start itself matches, the loop stops.
          while ((pt.get().x != npt.get().x) || (pt.get().y != npt.get().y))
            npt.ptr = npt.ptr - 1;
					if (npt.ptr==pt.ptr) break;
          SgSimpleIntLine shell_seg = S_shell_longseg(pt, npt, ldist);
          if (shell_seg != null) longest = shell_seg;
          pt.ptr = npt.ptr + 1;
        }
				break;
		}

    // Skips over the separator point to reach the first point of the next part.
    pt.ptr = lpt.ptr + 2;
  }
	return longest;
}
}
