/*
 * Checks a shape's entity type and point layout, squeezes repeated consecutive points out of its
 * point, z and measure arrays in place, then scans what is left to fill the envelope and the z and
 * measure ranges. The first pass moves a write cursor and a read cursor over the same array. The
 * second pass walks part by part, checking each part's point count and setting the multipart flag.
 * Results go into the shape itself, and the return value is 0 or an SgException code. main runs it
 * on a sample polygon.
 */
package com.esri.sde.sdk.sg;

/********************************************************************
  Function: SgsNvelop

  Purpose: Compute the ENVELOPE for the given feature, together with
     its z and measure ranges, dropping repeated points on the way.

  Remarks: The ENVELOPE member of the given feature will be filled
     in with the ENVELOPE for the feature.
***************************************************************************/

class Nvelop
{
/**
 * Entity types 0, 1, 2, 4 and 8 are accepted in the low byte, and bit 0x100 marks several parts,
 * or several points for type 1.
 */
static int
SgsNvelop( SgShape feat )
{
	SgSimpleIntPointArray base = new SgSimpleIntPointArray();;
	SgSimpleIntPointArray pt = new SgSimpleIntPointArray(), npt = new SgSimpleIntPointArray();
	SgSimpleIntPointArray lastpt = new SgSimpleIntPointArray() , ntlp = new SgSimpleIntPointArray();
	ENVELOPE   w = new ENVELOPE();
	int        mp = 0;
	boolean    fixreciprocal = false;
	SgCoordinateArray zed = new SgCoordinateArray();
	SgCoordinateArray mval = new SgCoordinateArray();;
	SgSimpleIntPointArray ptArray = new SgSimpleIntPointArray();


	// Only the low byte picks the type, so an incoming 0x100 flag does not reject the shape; type
	// 0 resets the shape to empty and succeeds.
	switch (feat.entity & 0xff)
	{
		case 0:
			feat.entity = 0;
			Sg.SG_MAKE_EMPTY_ENVELOPE(feat.win);
			feat.numofpts = 0;
			return(0);

		case 1:
		case 2:
		case 4:
		case 8:
			break;

		default:
			return(SgException.SG_INVALID_ENTITY_TYPE);
	}


	base.wrap( feat.pt,0 );
	zed.wrap( feat.zpt,0 );
	mval.wrap( feat.mval,0 );



	if (feat.numofpts < 1)
		return(SgException.SG_TOO_FEW_POINTS);
	if (feat.pt == null) return(SgException.SG_INVALID_POINTER);
	if (SgComn.IS_SEPARATOR( feat.pt[0] ) )
		return(SgException.SG_INVALID_PART_SEPARATOR);
	pt.wrap( feat.pt,0 );
	// lastpt sits one past the last input point and is the end bound for both passes.
	lastpt.wrap( feat.pt, feat.numofpts );
	// w aliases feat.win, so every bound update below lands in the shape itself.
	w = feat.win;
	// Seeding min and max from the first point lets the scan start at index 1 and use else-if for
	// the max tests.
	w.minx=w.maxx=pt.get().x;
	w.miny=w.maxy=pt.get().y;

	if (zed.array != null)
	{
	  feat.minz = (feat.maxz = zed.get(0) );
	}
	else
	{
	  feat.minz = (feat.maxz = 0 );
	}

	if (mval.array != null)
	{
	    feat.min_measure = (feat.max_measure = mval.get(0)); // Store the measure
	}
	else
	{
	    feat.min_measure = (feat.max_measure = SgComn.SG_M_NODATA ); // Store Null measure value
	}
	if ( (feat.entity&1) != 0 )
	{
		// A lone point returns here without compaction, and only the sign of its coordinates is
		// checked.
		if (feat.numofpts == 1) {
			feat.entity = 1;
			return((w.minx < 0 || w.miny < 0) ? SgException.SG_COORD_OUT_OF_BOUNDS : 0);
			}
		// Type 1 with several points gets 0x100, which skips the compaction below, so its points
		// stay as given.
		feat.entity |= 0x100;
		}
	if (feat.entity != 257)
	{
		// pt is the last kept point and npt the next one read; keeping a point advances pt and
		// moves npt's point, z and measure down to it, and the copy happens only when earlier
		// points were dropped.
		npt.wrap(  pt.array, pt.ptr+1 );
		ntlp.wrap( pt.array, lastpt.ptr - 1);
		while ( npt.ptr < lastpt.ptr) {
			ptArray.wrap( npt.array,npt.ptr+1);
			if (fixreciprocal && npt.ptr < ntlp.ptr &&
				!SgComn.IS_SEPARATOR( npt.get() ) &&
				nv_is_point_equal( pt, ptArray, feat ) )
			{
				if (pt.ptr > 0)
					pt.ptr--;
				else
					npt.ptr++;
			}
			else if (SgComn.IS_SUBPART_SEPARATOR( npt.get() ) )
			{
				// A run of subpart separators is skipped as a whole, and the point after it is
				// kept without a duplicate test; if the run reaches the end, the loop stops.
				npt.ptr++;
				while (SgComn.IS_SUBPART_SEPARATOR( npt.get() ) )
				{
					++npt.ptr;
				}
				if (npt.ptr >= lastpt.ptr)
					break;

				pt.ptr++;
				if (pt.ptr < npt.ptr) {
					pt.array[pt.ptr] = npt.get();
					if (zed.array != null) zed.array[pt.ptr] = zed.array[npt.ptr];
					if (mval.array != null) mval.array[pt.ptr] = mval.array[npt.ptr];
				}
			}
			else if (! nv_is_point_equal(pt,npt,feat) ) {
				pt.ptr++;
				if (pt.ptr < npt.ptr) {
					pt.array[pt.ptr] = npt.get();
					if (zed.array != null) zed.array[pt.ptr] = zed.array[npt.ptr];
					if (mval.array != null) mval.array[pt.ptr] = mval.array[npt.ptr];
				}
			}
			npt.ptr++;
		}

		// lastpt now sits one past the last kept point.
		lastpt.ptr = pt.ptr+1;
	}
	// A trailing separator is trimmed so it is not counted as a point.
	if (SgComn.IS_SEPARATOR( lastpt.get(-1) ) )
		lastpt.ptr--;
	feat.numofpts = (int)(lastpt.ptr-base.ptr);

	npt.wrap( feat.pt,0);
	// npt marks the start of the current part; pt scans from index 1 because index 0 seeded the
	// ranges.
	pt.ptr = npt.ptr + 1;
	while (true)
	{
		if ( (pt.ptr != lastpt.ptr) && !SgComn.IS_SEPARATOR(pt.get() ) )
		{
			if (pt.get().x < w.minx)
				w.minx = pt.get().x;
			else if (pt.get().x > w.maxx)
				w.maxx = pt.get().x;
			if (pt.get().y < w.miny)
				w.miny = pt.get().y;
			else if (pt.get().y > w.maxy)
			   w.maxy = pt.get().y;
			if (zed.array != null || mval.array != null)
			{
				// The z and measure arrays run parallel to the point array, so the point's offset
				// indexes both.
				int nn = (int)(pt.ptr - base.ptr);
				if ((zed.array != null) && (zed.array[nn] < feat.minz))
				{
					feat.minz = zed.array[nn];
				}
				else if ((zed.array != null) && (zed.array[nn] > feat.maxz))
				{
					feat.maxz = zed.array[nn];
				}
				// Only measures above SG_M_NODATA count; while the range still holds the
				// SG_M_NODATA seed, the first real measure starts it.
				if ((mval.array != null) && (mval.array[nn] > SgComn.SG_M_NODATA) )
				{
				  if (feat.min_measure == SgComn.SG_M_NODATA )
				    feat.min_measure = (feat.max_measure = mval.array[nn]);
				  else if ( mval.array[nn] < feat.min_measure)
				    feat.min_measure = mval.array[nn];
				  else if ( mval.array[nn] > feat.max_measure)
				    feat.max_measure = mval.array[nn];
				}
			}
		}
		else
		{
			// pt.ptr - npt.ptr is the size of the part just closed; a polygon part at indexes 0..5
			// that ends at 6 gives 6 and passes the 4-point minimum. A type 1 shape may not hold a
			// separator before the end.
			switch (feat.entity & 0xff)
			{
				case 1:
					if (pt.ptr < lastpt.ptr)
						return(SgException.SG_INVALID_PART_SEPARATOR);
					break;

				case 2:
				case 4:
					if (pt.ptr-npt.ptr < 2)
						return(SgException.SG_TOO_FEW_POINTS);
					break;

				case 8:
					if (pt.ptr-npt.ptr < 4)
						return(SgException.SG_TOO_FEW_POINTS);
					break;

			}
			if (pt.ptr == lastpt.ptr)
			{
				// Type 1 becomes 257 when more than one point remains; other types get 0x100 only
				// when separators split them, as counted in mp.
				if ((feat.entity & 0xff) == 1)
				{
					if (feat.numofpts > 1)
						feat.entity = 257;
					else
						feat.entity = 1;
				}
				else
				{
				  if (mp != 0)
				    feat.entity |= 0x100;
				  else
				    feat.entity &= 0xff;
				}

				// A negative minimum x or y is reported as out of bounds even though the envelope
				// has already been filled.
				return((w.minx < 0 || w.miny < 0) ? SgException.SG_COORD_OUT_OF_BOUNDS : 0);
			}

			// The z and measure slots at a separator are set to 0.
			int nn = (int)(pt.ptr - base.ptr);
			if (zed.array != null)
			{
				zed.array[nn] = 0;
			}
			if (mval.array != null)
			{
				mval.array[nn] = 0;
			}
			// The next part starts right after the separator, and mp records one more part.
			npt.ptr = pt.ptr+1;
			mp++;
		}
		++pt.ptr;
	}
}


/**
 * Two cursors match when x and y match and, if the shape has z values and a is not a separator,
 * the z values at their indexes also match; measures are not compared.
 */
static boolean
nv_is_point_equal(
	SgSimpleIntPointArray a, SgSimpleIntPointArray b,
	SgShape f )
{
	boolean is_equal = true;
	if (a.get().x != b.get().x || a.get().y != b.get().y)  // 2D check
		is_equal = false;

	else if (!SgComn.IS_SEPARATOR(a.get())
		&& f.zpt != null
		&& f.zpt[(int)(a.ptr)] != f.zpt[(int)(b.ptr)])  // 2D but not 3D
		{
		/* 3D check */
		is_equal = false;
		}
	return(is_equal);

}

public static void main(String args[])
{
	SgShape f = new SgShape();
	SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
	SgCoordinateArray z = new SgCoordinateArray();

	// In the sample, index 2 repeats index 1 and index 5 repeats index 4, while index 6 repeats
	// index 4 in x/y but has z 500.
	pt.wrap(new SgSimpleIntPoint[100],0);
	z.wrap(new long[100],0);

	f.mval = null;
	f.pt = pt.array;
	f.zpt = z.array;
	f.win = new ENVELOPE(0,0,0,0);
	pt.array[0] = new SgSimpleIntPoint(1000, 3000);
	pt.array[1] = new SgSimpleIntPoint(2000, 3000);
	pt.array[2] = new SgSimpleIntPoint(2000, 3000);
	pt.array[3] = new SgSimpleIntPoint(2000, 4000);
	pt.array[4] = new SgSimpleIntPoint(1000, 4000);
	pt.array[5] = pt.array[6] = pt.array[4];
	pt.array[7] = pt.array[0];

	z.array[0] = 1000;
	z.array[1] = 1000;
	z.array[2] = 1000;
	z.array[3] = 1000;
	z.array[4] = 1000;
	z.array[5] = 1000;
	z.array[6] = 1000;
	z.array[7] = 1000;
	z.array[6] = 500;

	f.entity = 8;
	f.numofpts = 8;

	// If none of these points counts as a separator, compaction leaves 6 points, x 1000..2000, y
	// 3000..4000, z 500..1000 and return code 0.
	int rc = Nvelop.SgsNvelop(f);
	System.out.println("return code = "+rc+"\n");
	System.out.println("Minx= "+f.win.minx+", Maxx= "+f.win.maxx);
	System.out.println("Miny= "+f.win.miny+", Maxy= "+f.win.maxy);
	System.out.println("Minz= "+f.minz+", Maxz= "+f.maxz);
	System.out.println("Numofpts = "+f.numofpts);
}

}
