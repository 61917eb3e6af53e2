package com.esri.sde.sdk.sg;

/** 
 * Removes certain points from a set of points. 
 *  SgsFilter   Takes two arrays of points and filters them with Douglas-Peucker:
 *              points within the tolerance of the simplified line are dropped.
 *  SgsFilterFeat  Filters a shape in place, one part at a time, and returns
 *                 the new point count.
 *  Implementation notes:  If you pass in a polygon, we assume the last point is equal to 
 *             the first point. This accounts for the weird points
 *             and tests for tpt being non zero.
 */
class Filter {
	
	/**
	 * Compile-time switch; when false, any debug-only code drops out.
	 */
	static final boolean DEBUG = false;
	
	/******************************************************************************************
	* SgsFilterFeat
	*
	* This version simply returns the count of the new point array, instead of 
	*  returning a whole new SgShape.  The only excuse to use the Feat version is to 
	*  cut up multiparts automatically.
	******************************************************************************************/
	static int SgsFilterFeat(SgShape feat, double filterdistance) 
	{

		SgSimpleIntPointArray pt       = new SgSimpleIntPointArray();
		SgSimpleIntPointArray npt      = new SgSimpleIntPointArray();
		SgSimpleIntPointArray lastpt   = new SgSimpleIntPointArray();
		SgSimpleIntPointArray fpt      = new SgSimpleIntPointArray();
		SgSimpleIntPointArray tpt      = new SgSimpleIntPointArray(); // total.
		SgSimpleIntPointArray lpt      = new SgSimpleIntPointArray();
		SgCoordinateArray fz      = new SgCoordinateArray();
		SgCoordinateArray tz      = new SgCoordinateArray(); // total.
		SgCoordinateArray fm      = new SgCoordinateArray();
		SgCoordinateArray tm      = new SgCoordinateArray(); // total.
		boolean polygon = false; /* flag to indicate this shape is a polygon */
		int    nn;
		int    nnpt, k;

		// -2002 means the shape has no point array.
		if(feat.pt == null) return(SgException.SG_INVALID_POINTER);

		// Only the low byte gives the shape type. Types 2 and 4 are filtered as lines, 8 as a
		// polygon, and anything else returns -2006.
		int type = feat.entity & 0xff;
		switch (type) {
		    case 2:
		    case 4:
				break;
		    case 8:
				polygon = true;
				break;
		    default:
				return (SgException.SG_INVALID_ENTITY_TYPE);
		}


		// The distance is clamped to the range 0 to Long.MAX_VALUE before it is squared in
		// filter3d.
		if (filterdistance < 0) {
			filterdistance = 0;
		} else if (filterdistance > Long.MAX_VALUE) {
			filterdistance = Long.MAX_VALUE;
		} // end else if

		pt.wrap(feat.pt, 0);
		// Output is written over the input array in place. tpt never passes pt, because filtering
		// only drops points.
		tpt.wrap(feat.pt, 0);
		tz.wrap(feat.zpt, 0);
		tm.wrap(feat.mval, 0);

		// lastpt marks the final point, which bounds the scan over the parts.
		lastpt.wrap(feat.pt, feat.numofpts - 1);

		/* Process multiparts one part at a time. */

		while(pt.ptr < lastpt.ptr) {

			/* pt is the first point of the part. Find the separator ending
			 * the part, or the end of the shape, using npt */

			npt.wrap(pt.array, pt.ptr+1);

			// This scan stops at the next separator point or one past the final point.
			while(npt.ptr <= lastpt.ptr && !SgComn.IS_SEPARATOR(npt.get())) {
				npt.ptr++;
			}

			/* Separate the parts already written with a separator point. */
			if(tpt.ptr > 0) {
				// From the second part on, a separator is written between parts. The z and m
				// cursors also step by one, so they stay aligned with the point cursor.
				tpt.array[tpt.ptr] = new SgSimpleIntPoint(); // make a new separator point
				SgComn.MAKE_SEPARATOR(tpt.get());
				tpt.ptr++;

				if(tz.array != null) {
					tz.ptr++;
				}
				if(tm.array != null) {
					tm.ptr++;
				}
			}

			while(pt.ptr < npt.ptr) {
				/* The first point is at pt, the last point is at lpt.
				 * We filter the points into fpt. */

				lpt.wrap(npt.array, npt.ptr-1);

				/* For polygons, find the point closing the ring started at pt. */
				if ((feat.entity & 8) != 0) {
					// This walks back from the part end to the first point equal to the ring
					// start. That point closes the ring, and any points after it form the next
					// run.
					while(lpt.ptr > pt.ptr && (lpt.get().x != pt.get().x || lpt.get().y != pt.get().y)) {
						lpt.ptr--;
					}

					/* If we didn't find the closing point ... serious error */
					if (lpt.ptr == pt.ptr) return(SgException.SG_INVALID_POLYGON_CLOSURE);

				}

				// The run length includes both endpoints; for a ring, it includes the repeated
				// closing point.
				nn = lpt.ptr - pt.ptr + 1;

				fpt.wrap(new SgSimpleIntPoint[nn], 0);
				if(tz.array != null) {  /* just tests .array ! */
					/* The fz... is only used if we've got a Z already inited. */
					fz.wrap(new long[nn], 0);
				} else {
					fz.array = null;
				}
				if(tm.array != null) {  /* just tests .array ! */
					fm.wrap(new long[nn], 0);
				} else {
					fm.array = null;
				}

                // Z and m arrays are filtered only when the shape already carries them, as shown
                // by the .array tests above.
                tz.ptr = pt.ptr;
                tm.ptr = pt.ptr;
                nnpt = filter3d(pt, tz, tm, nn, fpt, fz, fm, filterdistance, polygon);

				/* Parts that filter to nothing are signs of trouble */
				if (nnpt <= 0){
					SgComn.SgsFree(fpt.array);
					SgComn.SgsFree(fz.array);
					SgComn.SgsFree(fm.array);
					return (SgException.SG_SHAPE_INTEGRITY_ERROR);
				}

				/* Copy the points in, making new ones so the memory isn't shared. */
				k = nnpt;
				// The copy runs backwards and skips null slots, so the output array holds its own
				// point objects.
				while(--k >=0){
					if(fpt.array[k] != null) {
						tpt.array[tpt.ptr+k] = fpt.array[k].copy();
					} // end of if ()
				}
				if(tz.array != null) {
					System.arraycopy(fz.array, 0, tz.array, tpt.ptr, nnpt);
				} // end of if ()

				if(tm.array != null) {
					System.arraycopy(fm.array, 0, tm.array, tpt.ptr, nnpt);
				} // end of if ()

				tpt.ptr += nnpt;

				/* Free allocated memory. */
				SgComn.SgsFree(fpt.array);
				SgComn.SgsFree(fz.array);
				SgComn.SgsFree(fm.array);

				// The next run in this part starts just after the closing point.
				pt.ptr = lpt.ptr+1;

			} // end of while

			/* Next iteration, get rid of the leading separator. */
			pt.ptr = npt.ptr+1;

		} // end of while

		return(tpt.ptr);
	}


	/******************************************************************************************
	* SgsFilter
	*
	* Given a line to filter in, a line to filter out and its 
	*  size, do Douglas-Peucker on it.  Returns the # of filtered pts. 
	*  This is a 2d version and just calls filter3d.
	*
	******************************************************************************************/
	static int SgsFilter(SgSimpleIntPointArray inarray,
			int size,
			SgSimpleIntPointArray outarray, double filterdistance) {
		SgCoordinateArray z1 = null;
		SgCoordinateArray z2 = null;
		SgCoordinateArray m1 = null;
		SgCoordinateArray m2 = null;

        int rc = filter3d(inarray, z1, m1, size, outarray, z2, m2, filterdistance, false);
        return rc;

	} // end of SgsFilter


	/******************************************************************************************
	* filter3d
	*
	* Given a line to filter in, the corresponding z's and
	*       measures, and a line to filter out, put the kept points and their corresponding
	*       measures & z's into the output arrays, using Douglas-Peucker.
	******************************************************************************************/
	static int filter3d(SgSimpleIntPointArray inarray, SgCoordinateArray inzee, SgCoordinateArray inmeasure, int size,
			SgSimpleIntPointArray outarray, SgCoordinateArray outzee, SgCoordinateArray outmeasure, double filterdistance, boolean polygon) {
		SgSimpleIntLine line = new SgSimpleIntLine();
		SgSimpleIntPointPtrArray base = new SgSimpleIntPointPtrArray();
		SgSimpleIntPointPtrArray last = new SgSimpleIntPointPtrArray();
		SgSimpleIntPointPtrArray cbase = new SgSimpleIntPointPtrArray();
		SgSimpleIntPointPtrArray clast = new SgSimpleIntPointPtrArray();

		SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray lastpt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray farthest = new SgSimpleIntPointArray();

		SgSimpleIntPoint propt = new SgSimpleIntPoint();

		boolean zed;           /* These flags are set if z's or measures are present */
		boolean measure;       /* x,y's are always present. */

		// The filter uses the squared distance, so no square root is needed. For example, a
		// distance of 3 gives limit2 9, and a point 2 units off the line (squared distance 4) is
		// dropped.
		int lastIndex  = size - 1; /* Index of last element for the arrays */

		double dist;
		double maxsquare;         /* Longest perp */
		double dd;
		double xd, yd; // For distance calculation.
		int count;           /* number of output points */
		int k;

		double limit2 = filterdistance*filterdistance;

		if(inzee != null && inzee.array != null && outzee != null && outzee.array != null) {
			zed = true;
		} else {
			zed = false;
		}

		if(inmeasure != null && inmeasure.array != null && outmeasure != null && outmeasure.array != null) {
			measure = true;
		} else {
			measure = false;
		}

		// Each of the four pointer arrays is sized to outarray's length, and each slot points into
		// inarray at the same offset.
		cbase.wrap(new SgSimpleIntPointPtr[outarray.length()], 0);
		base.wrap(new SgSimpleIntPointPtr[outarray.length()], 0);

		clast.wrap(new SgSimpleIntPointPtr[outarray.length()], lastIndex);
		last.wrap(new SgSimpleIntPointPtr[outarray.length()], lastIndex);

		/* Initialize pointers to the input array */
		k = outarray.length();
		while(--k >= 0) {
			cbase.array[cbase.ptr+k] = new SgSimpleIntPointPtr(inarray.ptr+k, inarray.array);
		}

		k = outarray.length();
		while(--k >= 0) {
			base.array[base.ptr+k] = new SgSimpleIntPointPtr(inarray.ptr+k, inarray.array);
		}

		k = outarray.length();
		while(--k >= 0) {
			clast.array[k] = new SgSimpleIntPointPtr(inarray.ptr+k, inarray.array);
		}

		k = outarray.length();
		while(--k >= 0) {
			last.array[k] = new SgSimpleIntPointPtr(inarray.ptr+k, inarray.array);
		}

		// The start and end of a ring are the same point, so there is no baseline to measure
		// against. The farthest vertex from the closing point splits the ring first.
		if (polygon) {

			/* The first and last points of a polygon are equal. Find the point
			 * farthest from the closing point and push it onto the cbase stack,
			 * as if it were a recursion, so the ring is split in two runs.
			 * If no point lies beyond the limit, the polygon is degenerate. */

			pt.wrap(inarray.array, inarray.ptr+1);
			lastpt.wrap(inarray.array, inarray.ptr+lastIndex);

			maxsquare = 0;

			while(pt.ptr < lastpt.ptr) /* skip last since it's the same */
			{
				xd = pt.get().x - lastpt.get().x;
				yd = pt.get().y - lastpt.get().y;
				dist = xd*xd + yd*yd;

				if (dist > limit2 && dist > maxsquare) {
					maxsquare = dist;
					farthest.wrap(pt.array, pt.ptr);
				} // end of if ()

				pt.ptr++;
			} // end of while (pt.ptr < lastpt.ptr)

			// If every vertex lies within the limit of the closing point, the ring collapses, and
			// 0 is returned.
			if (maxsquare != 0) {
				cbase.ptr++;
				cbase.array[cbase.ptr] = new SgSimpleIntPointPtr(farthest.ptr, farthest.array);
			} else /* no point beyond the limit, degenerate */ {
				return (0);
			}

		} // end of if ()

		// An explicit stack takes the place of recursion. cbase holds run starts that are still
		// open, and clast collects kept points from the end backwards.
		while (cbase.ptr >= base.ptr) {

			line.p1 = cbase.get().array[cbase.get().ptr].copy();
			line.p2 = clast.get().array[clast.get().ptr].copy();

			pt.wrap(cbase.get().array, cbase.get().ptr+1);
			lastpt.wrap(clast.get().array, clast.get().ptr);

			maxsquare = 0;

			/* Run through the middle of this run */
			while(pt.ptr < lastpt.ptr) /* so skip last since it's the same */
			{

				// If the foot of the perpendicular falls outside the segment, the distance to the
				// nearer endpoint is used instead.
				if (GMath.SgsPerp(line.toZLine(), pt.get(), propt) == 1) {

					xd = pt.get().x - propt.x;
					yd = pt.get().y - propt.y;
					dist = xd*xd + yd*yd;

				} else { // ok we've got to find the closer endpoint

					xd = pt.get().x - line.p1.x;
					yd = pt.get().y - line.p1.y;
					dist = xd*xd + yd*yd;

					xd = pt.get().x - line.p2.x;
					yd = pt.get().y - line.p2.y;
					dd = xd*xd + yd*yd;

					if (dd < dist) {
						dist = dd;
					}
				}


				// Only a point strictly beyond the limit splits the run. Among equal distances,
				// the first one found is kept.
				if (dist > limit2 && dist > maxsquare) {

					maxsquare = dist;

					farthest.wrap(pt.array, pt.ptr);

				} // end of if ()

				pt.ptr++;
			} // end of while

			if (maxsquare != 0) {
				cbase.ptr++;
				/* push the farthest point onto the cbase stack */
				cbase.array[cbase.ptr] = new SgSimpleIntPointPtr(farthest.ptr, farthest.array);

				/* Note we have not yet shutdown this last level. */
			} else { // no point beyond the limit, shutdown this level
				/* Insert last on clast, pops cbase */
				clast.ptr--;
				// The run is finished: its start becomes the next kept point, and the scan moves
				// back to the enclosing run.
				clast.array[clast.ptr] = cbase.get().copy();
				cbase.ptr--;

			}

		} // end of while

		// Kept points span clast.ptr through last.ptr, both ends included.
		count = last.ptr - clast.ptr + 1;

		/* check for degeneracy. Compute the perp of the clast point
		 *   from an imagined segment from last[-1] to clast[1].
		 *   We may have to adjust clast and drop a point here! 
		 *   We also return a 0 on a degenerate. */
		if (polygon) {
			// A ring with fewer than 4 points, closing point included, has no area, so it returns
			// 0.
			if (count < 4) return (0); /* weed em out and stop right here */

			/* This won't work unless there's four or more points */

			line.p1 = last.get(-1).array[last.get(-1).ptr].copy();
			line.p2 = clast.get(1).array[clast.get(1).ptr].copy();
			pt.wrap(clast.get().array, clast.get().ptr);

			if (GMath.SgsPerp(line.toZLine(), pt.get(), propt) == 1) {

				xd = pt.get().x - propt.x;
				yd = pt.get().y - propt.y;
				dist = xd*xd + yd*yd;

				// If the start vertex lies within the limit of the line joining its neighbours, it
				// is dropped. Point 0 and the last point are then both set to the new first point,
				// so the ring stays closed.
				if (dist <= limit2) { /* degenerate'ish */
					if (count < 5) return (0); /* weed em out and stop right here */

					/* if there's five or more, drop the first point */
					clast.ptr++;
					last.array[last.ptr] = clast.array[last.ptr] = clast.get().copy();
					count--;
				} // end of if ()
			}
		} // end of if ()

		// Kept points are written from outarray's offset, and z and m values are matched to them
		// by index relative to inarray.
		pt.wrap(outarray.array, outarray.ptr);

		while(clast.ptr <= last.ptr) {
			if(zed) {
				outzee.array[pt.ptr-outarray.ptr] = inzee.array[inzee.ptr+clast.get().ptr-inarray.ptr];
			}
			if(measure) {
				outmeasure.array[pt.ptr-outarray.ptr] = inmeasure.array[inmeasure.ptr+clast.get().ptr-inarray.ptr];
			}

			pt.array[pt.ptr] = clast.get().array[clast.get().ptr].copy();
			clast.ptr++;
			pt.ptr++;
		} // end of while

		return(count);

	} // end of filter3d

}
