package com.esri.sde.sdk.sg;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Finds the points where two features cross, using one shared state that carries the result buffer
 * and count across the per-segment callbacks.
 */
class FSects {
	
	/**
	 * Chunk size the intersection buffer is reallocated by, in intersections
	 */
	static final int INTERSECTION_GROW_SIZE = 20;

	/**
	 * Find the intersections of two features, store their count in numIntersections and the
	 * points in sectbase.
	 */
	static int SgsFindIntersections(
			/*in */ SE_FEATURESPEC pPrimarySpec, 
			/*in */ FEATURE       secondaryFeature, 
			/*out*/ SgSimpleIntPoint[] sectbase, 
			/*out*/ LONG           numIntersections)
	{
		// rc stays 0 on success; any failure from the search is reported as -2000.
		int           rc = 0;

		SHARED_INFO      sd = new SHARED_INFO();
		SgSimpleIntPoint[] pPointB = (SgSimpleIntPoint[]) null;
		int          pPointAIdx = 0;
		int          pPointBIdx;
		int          pLastPointIdx;
		Comparator   ssort;

		numIntersections.val = 0;

		sd.pPrimarySpec = pPrimarySpec;
		sd.secondarySpec = new SE_FEATURESPEC();
		sd.allocSize    = INTERSECTION_GROW_SIZE;
		// The first buffer holds INTERSECTION_GROW_SIZE points; S_fsect_add replaces the array in
		// sd once it fills, so the final points live in sd.pIntersectionPoints.
		SgSimpleIntPoint[] pPointA = new SgSimpleIntPoint[sd.allocSize];
		sd.pIntersectionPoints = pPointA;

		/* Find all intersections. S_fsect_exec can find them in any order.
		 * The intersection points are added to the intersection buffer.
		 * S_fsect_add makes sure to reallocate the buffer as it needs.
		 */
		rc = S_fsect_exec(secondaryFeature, sd);
		// Any nonzero code from the search becomes -2000, and numIntersections stays 0.
		if (rc != 0)
		{
			rc = SgException.SG_FAILURE;
		}
		else
		{
			/* If we found more than one intersection, sort 'em.
			 * The intersections may be duplicated. Ideally, 
			 * S_fsect_exec wouldn't find duplicates. But it does.
			 * Remove them here.
			 */
			if (sd.cIntersections > 1)
			{
				ssort = new S_sectcomp();
				pPointA = sd.pIntersectionPoints;
				pPointB = pPointA;
				Arrays.sort(pPointA, 0, sd.cIntersections, ssort);

				// One past the last filled slot, so only the cIntersections entries actually found
				// are scanned.
				pLastPointIdx = pPointAIdx + sd.cIntersections;
				
				for (pPointBIdx = pPointAIdx + 1; pPointBIdx < pLastPointIdx; pPointBIdx++)
				{
					if (ssort.compare(pPointA[pPointAIdx], pPointB[pPointBIdx]) != 0)
					{
						if (++pPointAIdx < pPointBIdx)
						{
							pPointA[pPointAIdx] = pPointB[pPointBIdx];
						}
					}
				}

				sd.cIntersections = pPointAIdx + 1;
			}

			// The caller sees the count even when it is zero.
			numIntersections.val = sd.cIntersections;
			System.arraycopy(sd.pIntersectionPoints, 0, sectbase, 0, sd.cIntersections);

			/* If we found NO intersections, then free the buffer. */
			if (sd.cIntersections == 0)
			{
				SgComn.SgsFree(pPointA);
			}
		}

		return(rc);
	}

	/******************************************************************************************
	 * S_fsect_exec
	 *
	 * Stage the secondary feature against the primary feature's window, then compare
	 *   the shapes, running S_linetest on the line pairs.
	 ******************************************************************************************/
	static int S_fsect_exec(
			/*in */ FEATURE      secondary, 
			/*in */ SHARED_INFO  sd)
	{
		int        rc = 0;
		UserTest      S_linetest;
		UserData      userdata;

		// The count is reset here, so each search starts from an empty buffer.
		sd.cIntersections = 0;

		/* fast out to bypass the staging. */

		if ((sd.pPrimarySpec.feat.win.minx > secondary.win.maxx) ||
				(sd.pPrimarySpec.feat.win.miny > secondary.win.maxy) ||
				(sd.pPrimarySpec.feat.win.maxx < secondary.win.minx) ||
				(sd.pPrimarySpec.feat.win.maxy < secondary.win.miny))
		{
			// If the envelopes do not overlap, no segment can cross, so staging and comparison are
			// skipped.
			return rc; // return 0 intersections found
		}

		// The secondary feature is staged against the primary window, so only segments near the
		// primary are compared.
		sd.secondarySpec.feat = secondary;

		/* set up the staged surface. */
		if (FtParse.SgsStageShape(sd.secondarySpec, sd.pPrimarySpec.feat.win) != 0)
			rc = SgException.SG_FAILURE;
		else
		{
			S_linetest = new SLineTest();
			userdata   = new UserData(sd);
			rc = FtParse.SgsCompareShapes(sd.pPrimarySpec, sd.secondarySpec, S_linetest, false, userdata);

			/* Free the staged data. */
			SgComn.SgsFree(sd.secondarySpec);
		}

		return(rc);
	}


	/******************************************************************************************
	 * S_linetest
	 *
	 *  Compares two line segments, recording an intersection if there's one to be found.
	 ******************************************************************************************/
	static int S_linetest(SE_COMPLINE comp)
	{
		int     rc = 0;
		SHARED_INFO sd;
		SgSimpleIntPoint pt = null;
		SgSimpleIntLine a,b;

		// The userstruct carries the SHARED_INFO passed in through UserData, so each callback
		// appends to the same buffer.
		sd = (SHARED_INFO)comp.userstruct.obj; // SHARED_INFO
		a = comp.line1.get();
		b = comp.line2.get();

		/* Don't consider closed lines */

		if ((a.p1.x == a.p2.x) && (a.p1.y == a.p2.y)) return(0);
		// A zero-length segment has no direction, so it cannot produce a crossing point.
		if ((b.p1.x == b.p2.x) && (b.p1.y == b.p2.y)) return(0);

		/* Ignore same lines */
		if ( (a.p1.x == b.p1.x) && (a.p1.y == b.p1.y) &&
				(a.p2.x == b.p2.x) && (a.p2.y == b.p2.y))
		{
			return(0);
		}

		/* Ignore same line reversed */
		if ( (a.p2.x == b.p1.x) && (a.p2.y == b.p1.y) &&
				(a.p1.x == b.p2.x) && (a.p1.y == b.p2.y))
		{
			return(0);
		}

		// A single crossing point wins. Otherwise, an endpoint lying on the other segment is
		// recorded, at most one per pair, taken in the order b.p1, b.p2, a.p1, a.p2.
		pt = a.p1.copy();
		if (LinSect.SgsLinSect(comp.line1.get().toZLine(), comp.line2.get().toZLine(), pt) == 1)
		{
			rc = S_fsect_add(pt, sd);
		}
		else if (GMath.SgsPointOnLine(a, b.p1) != 0)
		{
			rc = S_fsect_add(b.p1, sd);
		}
		else if(GMath.SgsPointOnLine(a, b.p2) != 0)
		{
			rc = S_fsect_add(b.p2, sd);
		} 
		else if(GMath.SgsPointOnLine(b, a.p1) != 0)
		{
			rc = S_fsect_add(a.p1, sd);
		}
		else if(GMath.SgsPointOnLine(b, a.p2) != 0)
		{
			rc = S_fsect_add(a.p2, sd);
		}

		return(rc);
	}


	/******************************************************************************************
	 * S_fsect_add
	 *
	 * Intersection was found, add it to the buffer, growing the buffer when it is full.
	 ******************************************************************************************/
	static int S_fsect_add(
			/*in */ SgSimpleIntPoint  point, 
			/*in */ SHARED_INFO   sd)
	{

		// The buffer grows by a fixed step. At allocSize 20, the 21st point makes a 40-slot array,
		// and the first 20 points are copied over.
		if ((sd.cIntersections) >= sd.allocSize)
		{
			sd.allocSize += INTERSECTION_GROW_SIZE;

			SgSimpleIntPoint[] tempPtr = new SgSimpleIntPoint[sd.allocSize];
			int nsize = sd.pIntersectionPoints.length;
			int j = nsize;
			while(--j >= 0) {
				tempPtr[j] = sd.pIntersectionPoints[j].copy();
			}
			sd.pIntersectionPoints = tempPtr;
		}

		// The point is stored by reference, not copied.
		sd.pIntersectionPoints[sd.cIntersections] = point;
		sd.cIntersections++;

		return (0);
	}
}
