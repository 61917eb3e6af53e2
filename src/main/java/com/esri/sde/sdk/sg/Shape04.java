package com.esri.sde.sdk.sg;

class Shape04 {
	static int SgShapeGeneratePoint( // SgShapeGeneratePoint()
	int nPoints, // Number of points
	SgSimpleShapePointArray pPoints, // (*pPoints)[nPoints]
	LFLOATArray pZeds, // (*pZeds)[nPoints]
	LFLOATArray pMeasures, // (*pMeasures)[nPoints]
	SgShape tgtShp) // The shape to be written

	{
		int res;

		res = Shape09.SgSubShapeGeneratePoint( nPoints, pPoints, pZeds, pMeasures, tgtShp );
		// Any verification failure empties the target. -2000 and -2008 are reported as -2004.
		if (res == 0) {
			res = Verify.SgsShapeVerify( tgtShp );
			if (res != 0) {
				ShpMisc.SgsShapeMakeEmpty( tgtShp );
				if ((res == SgException.SG_FAILURE) || (res == SgException.SG_SHAPE_INTEGRITY_ERROR))
					res = SgException.SG_INVALID_SHAPE;
			}
		}

		return res;
	}

	static int SgShapeGenerateLine( // SgShapeGenerateLine()
	int nPoints, // total number of points
	int nParts, // number of parts
	LONGArray pPtStrEnds, // array of offsets
	SgSimpleShapePointArray pPoints, // points array
	LFLOATArray pZeds, // Z values
	LFLOATArray pMeasures, // measures
	SgShape tgtShp) // generated shape

	{
		// Entity code 2 is passed for a line, and 4 for a simple line in the next method.
		return Shape09.S_GenerateLinearShape( nPoints, nParts, pPtStrEnds, pPoints, pZeds, pMeasures, (short) 2, tgtShp );

	}

	static int SgShapeGenerateSimpleLine( // SgShapeGenerateSimpleLine()
	int nPoints, // total number of points
	int nParts, // number of parts
	LONGArray pPtStrEnds, // array of offsets
	SgSimpleShapePointArray pPoints, // points array
	LFLOATArray pZeds, // Z values
	LFLOATArray pMeasures, // measures
	SgShape tgtShp) // generated shape

	{
		return Shape09.S_GenerateLinearShape( nPoints, nParts, pPtStrEnds, pPoints, pZeds, pMeasures, (short) 4, tgtShp );

	}

	static int SgsShapeGenerateCleanSimpleLine( int n_Points, // total number of points
												int n_Parts, // number of parts
												LONGArray p_PtStrEnds, // array of offsets
												SgSimpleShapePointArray p_Points, // points array
												LFLOATArray p_Zeds, // Z values
												LFLOATArray p_Measures, // measures
												SgShape tgtShp) // generated shape

	{
		int res;
		SgShape tmp1Shp = new SgShape();

		// This create gives tmp1Shp the target coordinate reference. The line is then generated
		// into tmp1Shp.
		res = Shape01.SgShapeCreate( tgtShp.coord_ref, tmp1Shp );
		if (res != 0) {
			ShpMisc.SgsShapeMakeEmpty( tgtShp );
		} else {
			SgShape tmp2Shp = new SgShape();
			// the line is generated into the prepared shape object
			res = Shape09.SgSubGenerateLinearShape( n_Points, n_Parts, p_PtStrEnds, p_Points, p_Zeds, p_Measures, (short) 4, tmp1Shp );
			if (res == 0) {
				res = Shape01.SgShapeCreate( tgtShp.coord_ref, tmp2Shp );
				if (res != 0) {
					ShpMisc.SgsShapeMakeEmpty( tgtShp );
					Shape01.SgShapeFree( tmp1Shp );
				} else {
					res = Shape01.SgShapeDuplicate( tmp1Shp, tmp2Shp );
					if (res != 0) {
						ShpMisc.SgsShapeMakeEmpty( tgtShp );
						Shape01.SgShapeFree( tmp1Shp );
						Shape01.SgShapeFree( tmp2Shp );
					} else {
						// A line is unioned with its own duplicate. The union goes through the
						// overlay code, which produces the cleaned line.
						res = Shape07.SgShapeUnion( tmp1Shp, tmp2Shp, tgtShp );
						if (res != 0) {
							ShpMisc.SgsShapeMakeEmpty( tgtShp );
							if ((SgException.SG_FAILURE == res) || (SgException.SG_SHAPE_INTEGRITY_ERROR == res)) {
								res = SgException.SG_INVALID_SHAPE;
							}
						}
						// If the union result carries entity bit 2, it is replaced by bit 4, so
						// the result is typed the way SgShapeGenerateSimpleLine types its output.
						if ((tgtShp.entity & 2) != 0) {
							tgtShp.entity -= 2;
							tgtShp.entity += 4;
						}
						Shape01.SgShapeFree( tmp1Shp );
						Shape01.SgShapeFree( tmp2Shp );
					}

				}
			}
		}
		return res;
	}

	static int SgShapeGeneratePolygon( // SgShapeGeneratePolygon()
	int nPoints, // total number of points
	int nParts, // number of parts
	LONGArray pPtStrEnds, // array of offsets
	SgSimpleShapePointArray pPoints, // points array
	LFLOATArray pZeds, // Z values
	LFLOATArray pMeasures, // measure values
	SgShape tgtShp) // generated shape

	{
		LFLOATArray p_inzval = new LFLOATArray();
		LFLOATArray p_inmval = new LFLOATArray();
		SgSimpleShapePointArray p_inshpt = new SgSimpleShapePointArray();
		SgCoordinateArray zval = new SgCoordinateArray();
		SgCoordinateArray mval = new SgCoordinateArray();
		SgSimpleIntPointArray shpt = new SgSimpleIntPointArray();

		int i, pp, nps;
		int res = 0;
		boolean allocatedZeds = false, allocatedMeasures = false;

		/* Check if shape is active: */
		if (!Shape09.SgsShapeIsActive( tgtShp )) {
			res = SgException.SG_INVALID_SHAPE_OBJECT;
			return res;
		}

		/* Check parameters: */
		if ((nPoints < 1) || (nParts < 1)) {
			res = SgException.SG_INVALID_PARAM_VALUE;
			return res;
		} else if (null == pPoints) {
			res = SgException.SG_INVALID_POINTER;
			return res;
		} else if ((nParts > 1) && (null == pPtStrEnds)) {
			res = SgException.SG_INVALID_POINTER;
			return res;
		} else if (Shape09.S_ShapeIsReadOnly( tgtShp )) {
			/* Can't generate into a readonly shape! */
			res = SgException.SG_READ_ONLY_SHAPE;
			return res;
		} else {
			// With more than one part, every start offset must be below nPoints, or -2019 is
			// returned. The target is not touched until after these checks.
			if (nParts > 1) // check part offsets
			{
				for (i = 0; i < nParts; i++)
					if (pPtStrEnds.array[i] >= nPoints) {
						res = SgException.SG_INVALID_PART_OFFSET;
						return res;
					}
			}

			// The target is emptied only after all parameter checks pass, so a rejected call
			// leaves the target as it was.
			ShpMisc.SgsShapeMakeEmpty( tgtShp ); // free shape

			allocatedZeds = pZeds != null && pZeds.array != null;
			if (!allocatedZeds)
				tgtShp.zpt = null;

			allocatedMeasures = pMeasures != null && pMeasures.array != null;
			if (!allocatedMeasures)
				tgtShp.mval = null;

			// Capacity is sized above nPoints so there is room for the nParts - 1 separators. For
			// example, nPoints = 10 and nParts = 2 gives (3 + 1) * 4 + 2 = 18 slots for the 11
			// entries written.
			nps = (nPoints / 3 + 1) * 4 + nParts;
			res = ShpMisc.SgsShapeAllocate( tgtShp, nps, allocatedZeds, allocatedMeasures );
			if (res != 0) {
				return res;
			}

			tgtShp.numofpts = 0; /* nothing in it */

			for (pp = 0; pp < nParts; pp++) /* parts */
			{
				// A separator goes before every part except the first. Its Z is set to 0 and its
				// measure to SG_M_NODATA, so the pt, zpt and mval arrays stay index-aligned.
				if (pp != 0) // write the separator
				{
					tgtShp.pt[tgtShp.numofpts] = new SgSimpleIntPoint();
					SgComn.MAKE_SEPARATOR( tgtShp.pt[tgtShp.numofpts] );

					if (allocatedZeds)
						tgtShp.zpt[tgtShp.numofpts] = 0L;

					if (allocatedMeasures)
						tgtShp.mval[tgtShp.numofpts] = SgComn.SG_M_NODATA;

					tgtShp.numofpts++;
				}

				int p, n;
				// get points for the part
				p = (nParts > 1) ? (pPtStrEnds.array[pp]) : 0;

				p_inshpt.wrap( pPoints.array, p );

				if (pZeds != null && pZeds.array != null)
					p_inzval.wrap( pZeds.array, p );
				else
					p_inzval.array = null;

				if (pMeasures != null && pMeasures.array != null)
					p_inmval.wrap( pMeasures.array, p );
				else
					p_inmval.array = null;

				shpt.wrap( tgtShp.pt, tgtShp.numofpts );

				if (pZeds != null && pZeds.array != null)
					zval.wrap( tgtShp.zpt, tgtShp.numofpts );
				else
					zval.array = null;

				if (pMeasures != null && pMeasures.array != null)
					mval.wrap( tgtShp.mval, tgtShp.numofpts );
				else
					mval.array = null;

				/* number of points in the part */
				if (nParts == 1)
					n = nPoints;
				else if (pp < nParts - 1) // not the last one
					n = pPtStrEnds.array[pp + 1] - pPtStrEnds.array[pp];
				else
					n = nPoints - pPtStrEnds.array[pp]; // last one

				res = SuConv.SgsSimplePointsToSystem( tgtShp.coord_ref, n, p_inshpt, p_inzval, p_inmval, shpt, zval, mval );
				if (res != 0) {
					ShpMisc.SgsShapeMakeEmpty( tgtShp );
					return res;
				}

				tgtShp.numofpts += n;

			} /* end of cycle, parts */

			// 264 marks a polygon with several parts, and 8 marks a polygon with one part.
			if (nParts > 1) {
				/* parts are written */
				tgtShp.entity = (short) 264;
			} else {
				tgtShp.entity = (short) 8;
			}

			// verify new shape:
			res = Verify.SgsShapeVerify( tgtShp );
			if (res != 0) { // some error has occured
				// Remember a -2035 result from the first verification. If the sub-shape fallback
				// also fails, that error is reported instead of the fallback's own code.
				boolean self_flag = (res == SgException.SG_SELF_INTERSECTING);
				ShpMisc.SgsShapeMakeEmpty( tgtShp );

				// try sub-shape
				res = SgSubShapeGeneratePolygon( nPoints, nParts, pPtStrEnds, pPoints, pZeds, pMeasures, tgtShp );
				if (res != 0) {
					if (self_flag) {
						res = SgException.SG_SELF_INTERSECTING;
					}
				} else {
					/* Need to check for bad ordering of shells/holes */
					res = Verify.SgsShapeVerify( tgtShp );
					if (res != 0) {
						ShpMisc.SgsShapeMakeEmpty( tgtShp );
						if (res == SgException.SG_FAILURE || res == SgException.SG_SHAPE_INTEGRITY_ERROR)
							res = SgException.SG_INVALID_SHAPE;
						else if (self_flag)
							res = SgException.SG_SELF_INTERSECTING;

					}
				}
			}
		}
		return res;
	}

	/***************************************************************
	 * SUMMARY: Generate a clean polygon shape. *
	 * *
	 * RETURN VALUE: *
	 * Returns 0 if no error encountered. *
	 ***************************************************************/

	static int SgsShapeGenerateCleanPolygon( // SgsShapeGenerateCleanPolygon()
	int n_Points, // total number of points
	int n_Parts, // number of parts
	LONGArray p_PtStrEnds, // array of offsets
	SgSimpleShapePointArray p_Points, // points array
	LFLOATArray p_Zeds, // Z values
	LFLOATArray p_Measures, // measure values
	SgShape tgtShp) // generated shape

	{
		LFLOATArray p_inzval = new LFLOATArray();
		LFLOATArray p_inmval = new LFLOATArray();
		SgSimpleShapePointArray p_inshpt = new SgSimpleShapePointArray();
		SgCoordinateArray zval = new SgCoordinateArray();
		SgCoordinateArray mval = new SgCoordinateArray();
		SgSimpleIntPointArray shpt = new SgSimpleIntPointArray();

		int i, pp, nps;
		int res = 0;
		boolean allocatedZeds = false, allocatedMeasures = false;

		/* Check if shape is active: */
		if (!Shape09.SgsShapeIsActive( tgtShp )) {
			res = SgException.SG_INVALID_SHAPE_OBJECT;
			return res;
		}

		/* Check parameters: */
		if ((n_Points < 1) || (n_Parts < 1)) {
			res = SgException.SG_INVALID_PARAM_VALUE;
			return res;
		} else if (null == p_Points) {
			res = SgException.SG_INVALID_POINTER;
			return res;
		} else if ((n_Parts > 1) && (null == p_PtStrEnds)) {
			res = SgException.SG_INVALID_POINTER;
			return res;
		}

		else if (Shape09.S_ShapeIsReadOnly( tgtShp )) {
			/* Can't generate into a readonly shape! */
			res = SgException.SG_READ_ONLY_SHAPE;
			return res;
		} else {
			if (n_Parts > 1) {
				for (i = 0; i < n_Parts; i++) {
					if (p_PtStrEnds.array[i] >= n_Points) {
						res = SgException.SG_INVALID_PART_OFFSET;
						return res;
					}
				}
			}

			ShpMisc.SgsShapeMakeEmpty( tgtShp ); /* free shape */

			allocatedZeds = p_Zeds != null && p_Zeds.array != null;
			if (!allocatedZeds) {
				tgtShp.zpt = null;
			}

			allocatedMeasures = p_Measures != null && p_Measures.array != null;
			if (!allocatedMeasures) {
				tgtShp.mval = null;
			}

			nps = (n_Points / 3 + 1) * 4 + n_Parts;
			res = ShpMisc.SgsShapeAllocate( tgtShp, nps, allocatedZeds, allocatedMeasures );
			if (res != 0) {
				return res;
			}

			tgtShp.numofpts = 0; /* nothing in it */

			for (pp = 0; pp < n_Parts; pp++) /* parts */
			{
				if (pp != 0) {
					/* First write the separator */
					tgtShp.pt[tgtShp.numofpts] = new SgSimpleIntPoint();
					SgComn.MAKE_SEPARATOR( tgtShp.pt[tgtShp.numofpts] );
					if (allocatedZeds)
						tgtShp.zpt[tgtShp.numofpts] = 0L;
					if (allocatedMeasures)
						tgtShp.mval[tgtShp.numofpts] = SgComn.SG_M_NODATA;
					tgtShp.numofpts++;
				}

				/* Now the points for the part */
				int p, n;
				p = (n_Parts > 1) ? (p_PtStrEnds.array[pp]) : 0;

				p_inshpt.wrap( p_Points.array, p );
				if (p_Zeds != null && p_Zeds.array != null) {
					p_inzval.wrap( p_Zeds.array, p );
				} else {
					p_inzval.array = null;
				}

				if (p_Measures != null && p_Measures.array != null) {
					p_inmval.wrap( p_Measures.array, p );
				} else {
					p_inmval.array = null;
				}

				shpt.wrap( tgtShp.pt, tgtShp.numofpts );
				if (p_Zeds != null && p_Zeds.array != null) {
					zval.wrap( tgtShp.zpt, tgtShp.numofpts );
				} else {
					zval.array = null;
				}

				if (p_Measures != null && p_Measures.array != null) {
					mval.wrap( tgtShp.mval, tgtShp.numofpts );
				} else {
					mval.array = null;
				}

				/* Find the number of points in the part */
				if (n_Parts == 1)
					n = n_Points;
				else if (pp < n_Parts - 1) /* not the last one */
					n = p_PtStrEnds.array[pp + 1] - p_PtStrEnds.array[pp];
				else
					/* the last one */
					n = n_Points - p_PtStrEnds.array[pp];

				res = SuConv.SgsSimplePointsToSystem( tgtShp.coord_ref, n, p_inshpt, p_inzval, p_inmval, shpt, zval, mval );
				if (res != 0) {
					ShpMisc.SgsShapeMakeEmpty( tgtShp );
					return res;
				}

				tgtShp.numofpts += n;

			}

			// Setting 0x100 on 8 gives the same 264 code that SgShapeGeneratePolygon uses for
			// polygons with several parts.
			tgtShp.entity = 8;
			if (n_Parts > 1) {

				tgtShp.entity |= 0x100;
			}

			// compute the extent of the new shape
			res = Nvelop.SgsNvelop( tgtShp );
			if (res != 0) {
				ShpMisc.SgsShapeMakeEmpty( tgtShp );
				return res;
			}

			// The extent is computed and flagged before SgsCleanArea runs on the spaghetti
			// polygon.
			ShpMisc.SgsShapeSetExtentFlag( tgtShp, true );

			// Call clean area with temporary spaghetti shape
			SgShape outShp = new SgShape();
			res = Shape01.SgShapeCreate( tgtShp.coord_ref, outShp );
			if (res != 0) {
				ShpMisc.SgsShapeMakeEmpty( tgtShp );
				return res;
			}

			// The clean output gets twice the input's point count as room for new vertices. Its
			// result is then copied back into tgtShp.
			res = ShpMisc.SgsShapeAllocate( outShp, tgtShp.numofpts * 2, allocatedZeds, allocatedMeasures );
			if (res != 0) {
				ShpMisc.SgsShapeMakeEmpty( tgtShp );
				Shape01.SgShapeFree( outShp );
				return res;
			}

			res = Clean.SgsCleanArea( tgtShp, outShp );
			if (res == 0) {
				res = Shape01.SgShapeDuplicate( outShp, tgtShp );
			}

			Shape01.SgShapeFree( outShp );

			if (res != 0) {
				ShpMisc.SgsShapeMakeEmpty( tgtShp );
			}
		}
		return res;
	}

	static int SgSubShapeGeneratePolygon( // SgSubShapeGeneratePolygon()
	int nPoints, // total number of points
	int nParts, // number of parts
	LONGArray pPtStrEnds, // array of offsets
	SgSimpleShapePointArray pPoints, // points array
	LFLOATArray pZeds, // Z values
	LFLOATArray pMeasures, // measure values
	SgShape tgtShp) // generated shape

	{
		// Description: This routine generates a polygon entity
		// The points of each part are converted into the target shape
		// and decomposed to get a "pure" polygon. The result is collected
		// in temporary arrays and copied back to the target shape. This is
		// a sort of normalization.
		//
		// Failure: returns no zero value and sets tgtShp to an active empty shape
		// or leaves it unchanged


		LFLOATArray p_inzval = new LFLOATArray();
		LFLOATArray p_inmval = new LFLOATArray();
		SgSimpleShapePointArray p_inshpt = new SgSimpleShapePointArray();
		SgCoordinateArray zval = new SgCoordinateArray();
		SgCoordinateArray mval = new SgCoordinateArray();
		SgSimpleIntPointArray shpt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray tpts = new SgSimpleIntPointArray();
		SgCoordinateArray tzed = new SgCoordinateArray();
		SgCoordinateArray tmval = new SgCoordinateArray();

		int i, pp, n;
		int res = 0;
		boolean allocatedZeds = false, allocatedMeasures = false;

		/* Check if shape is active: */
		if (!Shape09.SgsShapeIsActive( tgtShp )) {
			res = SgException.SG_INVALID_SHAPE_OBJECT;
			return res;
		}

		/* Check parameters: */
		if ((nPoints < 1) || (nParts < 1)) {
			res = SgException.SG_INVALID_PARAM_VALUE;
			return res;
		} else if (null == pPoints.array) {
			res = SgException.SG_INVALID_POINTER;
			return res;
		} else if ((nParts > 1) && (null == pPtStrEnds)) {
			res = SgException.SG_INVALID_POINTER;
			return res;
		}

		else if (Shape09.S_ShapeIsReadOnly( tgtShp )) {
			/* Can't generate into a readonly shape! */
			res = SgException.SG_READ_ONLY_SHAPE;
			return res;
		} else {
			if (nParts > 1) // check part offsets
			{
				for (i = 0; i < nParts; i++)
					if (pPtStrEnds.array[i] >= nPoints) {
						res = SgException.SG_INVALID_PART_OFFSET;
						return res;
					}
			}

			ShpMisc.SgsShapeMakeEmpty( tgtShp ); /* free shape */

			allocatedZeds = pZeds != null && pZeds.array != null;
			if (!allocatedZeds)
				tgtShp.zpt = null;

			allocatedMeasures = pMeasures != null && pMeasures.array != null;
			if (!allocatedMeasures)
				tgtShp.mval = null;

			res = ShpMisc.SgsShapeAllocate( tgtShp, (nPoints / 3 + 1) * 4 + nParts, allocatedZeds, allocatedMeasures );
			if (res != 0) {
				return res;
			}

			// Allocate temporary arrays

			if (nParts > 1) {
				// The scratch buffer collects every part after SgsParsePolys, which can return a
				// different point count than it was given, so it is sized above nPoints. For
				// example, nPoints = 10 and nParts = 2 gives (5 + 1) * 4 + 2 = 26.
				int nn = (nPoints / 2 + 1) * 4 + nParts; // estimate maximal number of points
				tpts.wrap( new SgSimpleIntPoint[nn], 0 );
				if (allocatedZeds)
					tzed.wrap( new long[nn], 0 );
				else
					tzed.array = null;

				if (allocatedMeasures)
					tmval.wrap( new long[nn], 0 );
				else
					tmval.array = null;
			}

			// Process parts.
			int actualPoints = 0;
			for (pp = 0; pp < nParts; pp++) /* parts */
			{
				int p;
				p = (nParts > 1) ? pPtStrEnds.get( pp ) : 0;

				p_inshpt.wrap( pPoints.array, p );
				if (pZeds != null && pZeds.array != null)
					p_inzval.wrap( pZeds.array, p );
				else
					p_inzval.array = null;

				if (pMeasures != null && pMeasures.array != null)
					p_inmval.wrap( pMeasures.array, p );
				else
					p_inmval.array = null;

				// Each part is converted to offset 0 of tgtShp, so tgtShp is only scratch space
				// for one part at a time. With more than one part, the results must be saved into
				// tpts before the next part overwrites them.
				shpt.wrap( tgtShp.pt, 0 );
				if (pZeds != null && pZeds.array != null)
					zval.wrap( tgtShp.zpt, 0 );
				else
					zval.array = null;

				if (pMeasures != null && pMeasures.array != null)
					mval.wrap( tgtShp.mval, 0 );
				else
					mval.array = null;

				// Compute number of points in the part
				if (nParts == 1)
					n = nPoints;
				else if (pp < nParts - 1) // not the last one
					n = pPtStrEnds.array[pp + 1] - pPtStrEnds.array[pp];
				else
					// last one
					n = nPoints - pPtStrEnds.array[pp];

				// Convert points in the part into system coordinates
				res = SuConv.SgsSimplePointsToSystem( tgtShp.coord_ref, n, p_inshpt, p_inzval, p_inmval, shpt, zval, mval );
				if (res != 0) {
					ShpMisc.SgsShapeMakeEmpty( tgtShp );
					if (tpts != null)
						SgComn.SgsFree( tpts );
					return res;
				}

				tgtShp.entity = 8;
				tgtShp.numofpts = n;

				res = Nvelop.SgsNvelop( tgtShp );
				if (res != 0) {
					ShpMisc.SgsShapeMakeEmpty( tgtShp );
					if (tpts != null)
						SgComn.SgsFree( tpts );
					return res;
				}

				res = Verrot.SgsParsePolys( tgtShp );
				if (res != 0) {
					ShpMisc.SgsShapeMakeEmpty( tgtShp );
					if (tpts != null)
						SgComn.SgsFree( tpts );
					return res;
				}

				if (nParts > 1) {
					// Parts are stored one after another in tpts. actualPoints is the running
					// total of the points already parsed, so no part overwrites another.
					int iptr = tpts.ptr + actualPoints;

					for (i = tgtShp.numofpts; --i >= 0;) {
						tpts.array[iptr + i] = tgtShp.pt[i].copy();
					}

					if (allocatedZeds)
						System.arraycopy( tgtShp.zpt, 0, tzed.array, tzed.ptr + actualPoints, tgtShp.numofpts );

					if (allocatedMeasures)
						System.arraycopy( tgtShp.mval, 0, tmval.array, tmval.ptr + actualPoints, tgtShp.numofpts );
				}

				actualPoints += tgtShp.numofpts; // next point position
			} // end of cycle, parts

			// With a single part, the parsed points are already in tgtShp at offset 0, so only the
			// multi-part case copies back.
			if (nParts > 1) {
				// copy arrays
				for (i = actualPoints; --i >= 0;)
					tgtShp.pt[i] = tpts.array[i].copy();

				if (allocatedZeds)
					System.arraycopy( tzed.array, 0, tgtShp.zpt, 0, actualPoints );

				if (allocatedMeasures)
					System.arraycopy( tmval.array, 0, tgtShp.mval, 0, actualPoints );

				SgComn.SgsFree( tpts ); // free temporary points
			} /* parts are written */
			tgtShp.numofpts = actualPoints;
			tgtShp.entity = (nParts > 1) ? (short) 264 : (short) 8;

			// verify new shape:
			res = Verify.SgsOrderShells( tgtShp );
			if (res != 0) // some error has occured
			{
				ShpMisc.SgsShapeMakeEmpty( tgtShp );
				if (res == SgException.SG_FAILURE || res == SgException.SG_SHAPE_INTEGRITY_ERROR)
					res = SgException.SG_INVALID_SHAPE;
			}
		}
		return res;
	}

	static int SgShapeGenerateCircle( // SgShapeGenerateCircle()
	SgSimpleShapePoint pCenter,
	double radius,
	int nPoints,
	SgShape tgtShp) {
		int res;
		int i;
		double alpha;
		SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
		SgSimpleIntPointArray ipts = new SgSimpleIntPointArray();
		double step;

		if (!Shape09.SgsShapeIsActive( tgtShp )) {
			res = SgException.SG_INVALID_SHAPE_OBJECT;
			return res;
		}

		// At least 9 points are required, which means at least 8 distinct vertices, and the radius
		// must be positive.
		if ((nPoints < 9) || (radius <= 0)) {
			res = SgException.SG_INVALID_PARAM_VALUE;
			return res;
		}

		if (Shape09.S_ShapeIsReadOnly( tgtShp )) // Can't generate into a readonly shape!
		{
			res = SgException.SG_READ_ONLY_SHAPE;
			return res;
		}

		ShpMisc.SgsShapeMakeEmpty( tgtShp ); // Clear shape

		res = ShpMisc.SgsShapeAllocate( tgtShp, nPoints, false, false );
		if (res != 0) {
			return res;
		}

		// allocate an array of points
		pPoints.wrap( new SgSimpleShapePoint[nPoints], 0 );

		// The ring uses nPoints - 1 distinct vertices, stepping clockwise down from 2π. For
		// example, nPoints = 9 gives a step of π/4, so 8 vertices and a closing point.
		step = SgComn.M_PI * 2. / (nPoints - 1);
		alpha = SgComn.M_PI * 2.;

		for (i = 0; i < nPoints - 1; i++, alpha -= step) {
			pPoints.array[i] = new SgSimpleShapePoint();
			pPoints.array[i].x = pCenter.x + radius * Math.cos( alpha );
			pPoints.array[i].y = pCenter.y + radius * Math.sin( alpha );
		}

		// The closing point is copied from the first vertex, not computed. This makes the ring end
		// exactly where it started, despite floating-point rounding.
		pPoints.array[nPoints - 1] = new SgSimpleShapePoint();
		pPoints.array[nPoints - 1].x = pPoints.array[0].x;
		pPoints.array[nPoints - 1].y = pPoints.array[0].y;

		ipts.wrap( tgtShp.pt, 0 );
		res = SuConv.SgsSimplePointsToSystem( tgtShp.coord_ref, nPoints, pPoints, null, null, // zvals/mvals
		ipts, null, // zvals
		null // mvals
				);
		if (res != 0) {
			SgComn.SgsFree( pPoints );
			return res;
		}

		tgtShp.numofpts = nPoints;
		tgtShp.entity = 8;

		res = Verify.SgsShapeVerify( tgtShp );
		if (res != 0) // some error has occured
		{
			ShpMisc.SgsShapeMakeEmpty( tgtShp );
			if ((res == SgException.SG_FAILURE) || (res == SgException.SG_SHAPE_INTEGRITY_ERROR))
				res = SgException.SG_INVALID_SHAPE;

		}

		SgComn.SgsFree( pPoints );
		return res;
	}

	static int SgShapeGenerateCircleZM( // SgShapeGenerateCircleZM()
	SgSimpleShapePoint pCenter,
	double radius,
	int nPoints,
	SgShape tgtShp,
	boolean hasZ,
	boolean hasM) {
		int res;
		int i;
		double alpha;
		SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
		SgSimpleIntPointArray ipts = new SgSimpleIntPointArray();
		double step;

		if (!Shape09.SgsShapeIsActive( tgtShp )) {
			res = SgException.SG_INVALID_SHAPE_OBJECT;
			return res;
		}

		if ((nPoints < 9) || (radius <= 0)) {
			res = SgException.SG_INVALID_PARAM_VALUE;
			return res;
		}

		if (Shape09.S_ShapeIsReadOnly( tgtShp )) // Can't generate into a readonly shape!
		{
			res = SgException.SG_READ_ONLY_SHAPE;
			return res;
		}

		ShpMisc.SgsShapeMakeEmpty( tgtShp ); // Clear shape

		res = ShpMisc.SgsShapeAllocate( tgtShp, nPoints, false, false );
		if (res != 0) {
			return res;
		}

		// allocate an array of points
		pPoints.wrap( new SgSimpleShapePoint[nPoints], 0 );

		step = SgComn.M_PI * 2. / (nPoints - 1);
		alpha = SgComn.M_PI * 2.;

		for (i = 0; i < nPoints - 1; i++, alpha -= step) {
			pPoints.array[i] = new SgSimpleShapePoint();
			pPoints.array[i].x = pCenter.x + radius * Math.cos( alpha );
			pPoints.array[i].y = pCenter.y + radius * Math.sin( alpha );
		}

		pPoints.array[nPoints - 1] = new SgSimpleShapePoint();
		pPoints.array[nPoints - 1].x = pPoints.array[0].x;
		pPoints.array[nPoints - 1].y = pPoints.array[0].y;

		ipts.wrap( tgtShp.pt, 0 );
		res = SuConv.SgsSimplePointsToSystem( tgtShp.coord_ref, nPoints, pPoints, null, null, // zvals/mvals
		ipts, null, // zvals
		null // mvals
				);
		if (res != 0) {
			SgComn.SgsFree( pPoints );

			return res;
		}

		tgtShp.numofpts = nPoints;
		tgtShp.entity = 8;

		// Verify shape:
		res = Verify.SgsShapeVerify( tgtShp );
		if (res != 0) // some error has occured
		{
			ShpMisc.SgsShapeMakeEmpty( tgtShp );
			if ((res == SgException.SG_FAILURE) || (res == SgException.SG_SHAPE_INTEGRITY_ERROR))
				res = SgException.SG_INVALID_SHAPE;

		}

		SgComn.SgsFree( pPoints );
		return res;
	}

	static int SgShapeGetCircle( // SgShapeGetCircle()
	SgSimpleShapePoint pCenter,
	double radius, // in the target coord ref
	int nPoints, SgShape tgtShp, // generated shape
	boolean hasZ, boolean hasM) {
		int res;
		int i;
		double alpha;
		SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
		SgSimpleIntPointArray ipts = new SgSimpleIntPointArray();
		double step;

		if (!Shape09.SgsShapeIsActive( tgtShp )) {
			res = SgException.SG_INVALID_SHAPE_OBJECT;
			return res;
		}

		if ((nPoints < 9) || (radius <= 0)) {
			res = SgException.SG_INVALID_PARAM_VALUE;
			return res;
		}

		if (Shape09.S_ShapeIsReadOnly( tgtShp )) // Can't generate into a readonly shape!
		{
			res = SgException.SG_READ_ONLY_SHAPE;
			return res;
		}

		ShpMisc.SgsShapeMakeEmpty( tgtShp ); // Clear shape

		res = ShpMisc.SgsShapeAllocate( tgtShp, nPoints, false, false );
		if (res != 0) {
			return res;
		}

		// allocate an array of points
		pPoints.wrap( new SgSimpleShapePoint[nPoints], 0 );

		step = SgComn.M_PI * 2. / (nPoints - 1);
		alpha = SgComn.M_PI * 2;

		for (i = 0; i < nPoints - 1; i++, alpha -= step) {
			pPoints.array[i] = new SgSimpleShapePoint();
			pPoints.array[i].x = pCenter.x + radius * Math.cos( alpha );
			pPoints.array[i].y = pCenter.y + radius * Math.sin( alpha );
		}

		pPoints.array[nPoints - 1] = new SgSimpleShapePoint();
		pPoints.array[nPoints - 1].x = pPoints.array[0].x;
		pPoints.array[nPoints - 1].y = pPoints.array[0].y;

		ipts.wrap( tgtShp.pt, 0 );
		res = SuConv.SgsSimplePointsToSystem( tgtShp.coord_ref, nPoints, pPoints, null, null, // zvals/mvals
		ipts, null, // zvals
		null // mvals
				);
		if (res != 0) {
			SgComn.SgsFree( pPoints );
			return res;
		}

		tgtShp.numofpts = nPoints;
		tgtShp.entity = 8;
		res = Verify.SgsShapeVerify( tgtShp ); // verify shape

		if (res != 0) // some error has occured
		{
			ShpMisc.SgsShapeMakeEmpty( tgtShp );
			if ((res == SgException.SG_FAILURE) || (res == SgException.SG_SHAPE_INTEGRITY_ERROR))
				res = SgException.SG_INVALID_SHAPE;

		}

		SgComn.SgsFree( pPoints ); // free
		return res;
	}

	/***************************************************************
	 * SUMMARY: Generate an ellipse. *
	 * USAGE: *
	 * The minor axis must not be greater than the major axis. *
	 * Angle is specified in degrees. *
	 * *
	 * RETURN VALUE: *
	 * Returns 0 if function successful, an error code otherwise. *
	 ***************************************************************/

	static int SgShapeGenerateEllipse( // SgShapeGenerateEllipse()
	SgSimpleShapePoint center, double majorAxis, double minorAxis, double angle, // in degrees
	int nPoints, SgShape tgtShp) // generated shape
	{
		int res;
		int i;
		double alpha, tmp, vect1, vect2, a, b, C, S, beta, len, dx, dy, dist;
		SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
		SgSimpleIntPointArray ipts = new SgSimpleIntPointArray();

		if (!Shape09.SgsShapeIsActive( tgtShp )) {
			res = SgException.SG_INVALID_SHAPE_OBJECT;
			return res;
		} else if ((nPoints < 9) || (angle < 0.0) || (angle >= 360.) || (majorAxis <= 0) || (minorAxis <= 0) || (majorAxis < minorAxis)) {
			res = SgException.SG_INVALID_PARAM_VALUE;
			return res;
		} else if (Shape09.S_ShapeIsReadOnly( tgtShp )) // Can't generate into a readonly shape!
		{
			res = SgException.SG_READ_ONLY_SHAPE;
			return res;
		} else {
			ShpMisc.SgsShapeMakeEmpty( tgtShp ); /* Clear shape */
			res = ShpMisc.SgsShapeAllocate( tgtShp, nPoints, false, false );
			if (res != 0) {
				return res;
			}

			/* allocate an array of points */
			pPoints.wrap( new SgSimpleShapePoint[nPoints], 0 );

			// The step is 2π / (nPoints - 1). The unit vector (vect1, vect2) starts at (1, 0) and
			// is rotated by the step on each pass using the precomputed cosine C and sine S.
			alpha = SgComn.M_PI * 2. / (nPoints - 1); /* angle step, radians */
			C = Math.cos( alpha );
			S = Math.sin( alpha );
			vect1 = 1.;
			vect2 = 0.;

			a = majorAxis;
			b = minorAxis;

			beta = angle * Shape.DEG2RAD;

			for (i = 0; i < nPoints - 1; i++) {
				dx = a * vect1;
				dy = b * vect2;
				// The unit vector is scaled by the axes to get a point on the unrotated ellipse.
				// Its angle is negated and offset by beta, the rotation in radians, so the ring
				// runs clockwise. dist keeps the point's distance from the center.
				len = beta - Math.atan2( dy, dx ); /* radians! */
				dist = Math.sqrt( dx * dx + dy * dy );

				pPoints.array[i] = new SgSimpleShapePoint();
				pPoints.array[i].x = center.x + Math.cos( len ) * dist;
				pPoints.array[i].y = center.y + Math.sin( len ) * dist;

				// rotate the unit vector by one step
				tmp = vect1 * C - vect2 * S;
				vect2 = vect2 * C + vect1 * S;
				vect1 = tmp;
			}

			// Close the ring
			pPoints.array[nPoints - 1] = new SgSimpleShapePoint();
			pPoints.array[nPoints - 1].x = pPoints.array[0].x;
			pPoints.array[nPoints - 1].y = pPoints.array[0].y;

			// Convert to SG coordinates
			ipts.wrap( tgtShp.pt, 0 );
			res = SuConv.SgsSimplePointsToSystem( tgtShp.coord_ref, nPoints, pPoints, null, null, // zvals/mvals
			ipts, null, // zvals
			null // mvals
					);
			if (res == 0) {
				tgtShp.numofpts = nPoints;
				tgtShp.entity = 8;

				// verify shape
				res = Verify.SgsShapeVerify( tgtShp );
				if (res != 0) // some error has occured
				{
					ShpMisc.SgsShapeMakeEmpty( tgtShp );
					if ((res == SgException.SG_FAILURE) || (res == SgException.SG_SHAPE_INTEGRITY_ERROR))
						res = SgException.SG_INVALID_SHAPE;

				}

				SgComn.SgsFree( pPoints );
			}
		}

		return res;
	}

	/***************************************************************
	 * SUMMARY: Generate an ellipse. *
	 * USAGE: *
	 * The minor axis must not be greater than the major axis. *
	 * Angle is specified in degrees. *
	 * *
	 * RETURN VALUE: *
	 * Returns 0 if function successful, an error code otherwise. *
	 ***************************************************************/

	static int SgShapeGenerateEllipseZM( // SgShapeGenerateEllipseZM()
	SgSimpleShapePoint center, double majorAxis, double minorAxis, double angle, // in degrees
	int nPoints, SgShape tgtShp, // generated shape
	boolean hasZ, boolean hasM) {
		int res;
		int i;
		double alpha, tmp, vect1, vect2, a, b, C, S, beta, len, dx, dy, dist;
		SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
		SgSimpleIntPointArray ipts = new SgSimpleIntPointArray();

		if (!Shape09.SgsShapeIsActive( tgtShp )) {
			res = SgException.SG_INVALID_SHAPE_OBJECT;
			return res;
		} else if ((nPoints < 9) || (angle < 0.0) || (angle >= 360.) || (majorAxis <= 0) || (minorAxis <= 0) || (majorAxis < minorAxis)) {
			res = SgException.SG_INVALID_PARAM_VALUE;
			return res;
		} else if (Shape09.S_ShapeIsReadOnly( tgtShp )) // Can't generate into a readonly shape!
		{
			res = SgException.SG_READ_ONLY_SHAPE;
			return res;
		} else {
			ShpMisc.SgsShapeMakeEmpty( tgtShp ); // Clear shape
			res = ShpMisc.SgsShapeAllocate( tgtShp, nPoints, false, false );
			if (res != 0) {
				return res;
			}

			// allocate an array of points
			pPoints.wrap( new SgSimpleShapePoint[nPoints], 0 );

			// Same vector-rotation scheme as SgShapeGenerateEllipse: the step is 2π / (nPoints -
			// 1), and each point is scaled by the axes, then rotated by the angle.
			alpha = SgComn.M_PI * 2 / (nPoints - 1); // angle step, radians
			C = Math.cos( alpha );
			S = Math.sin( alpha );
			vect1 = 1;
			vect2 = 0;

			a = majorAxis;
			b = minorAxis;

			beta = angle * Shape.DEG2RAD;

			for (i = 0; i < nPoints - 1; i++) {
				dx = a * vect1;
				dy = b * vect2;
				len = beta - Math.atan2( dy, dx ); // radians!
				dist = Math.sqrt( dx * dx + dy * dy );

				pPoints.array[i] = new SgSimpleShapePoint();
				pPoints.array[i].x = center.x + Math.cos( len ) * dist;
				pPoints.array[i].y = center.y + Math.sin( len ) * dist;

				// rotate the unit vector by one step
				tmp = vect1 * C - vect2 * S;
				vect2 = vect2 * C + vect1 * S;
				vect1 = tmp;
			}

			// Close the ring
			pPoints.array[nPoints - 1] = new SgSimpleShapePoint();
			pPoints.array[nPoints - 1].x = pPoints.array[0].x;
			pPoints.array[nPoints - 1].y = pPoints.array[0].y;

			// Convert to sg coordinates
			ipts.wrap( tgtShp.pt, 0 );
			res = SuConv.SgsSimplePointsToSystem( tgtShp.coord_ref, nPoints, pPoints, null, null, // zvals/mvals
			ipts, null, // zvals
			null // mvals
					);
			if (res == 0) {
				tgtShp.numofpts = nPoints;
				tgtShp.entity = 8;

				res = Verify.SgsShapeVerify( tgtShp ); // verify shape
				if (res != 0) // some error has occured
				{
					ShpMisc.SgsShapeMakeEmpty( tgtShp );
					if ((res == SgException.SG_FAILURE) || (res == SgException.SG_SHAPE_INTEGRITY_ERROR))
						res = SgException.SG_INVALID_SHAPE;

				}
				SgComn.SgsFree( pPoints );
			}
		}
		return res;
	}

	/***************************************************************
	 * SUMMARY: Generate an ellipse. *
	 * USAGE: *
	 * The minor axis must not be greater than the major axis. *
	 * Angle is specified in degrees. *
	 * *
	 * RETURN VALUE: *
	 * Returns 0 if function successful, an error code otherwise. *
	 ***************************************************************/

	static int SgShapeGetEllipse( // SgShapeGetEllipse()
	SgSimpleShapePoint center, double majorAxis, double minorAxis, double angle, // in degrees
	int nPoints, SgShape tgtShp, // generated shape
	boolean hasZ, boolean hasM) {
		int res;
		int i;
		double alpha, tmp, vect1, vect2, a, b, C, S, beta, len, dx, dy, dist;
		SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();

		SgSimpleIntPointArray ipts = new SgSimpleIntPointArray();

		if (!Shape09.SgsShapeIsActive( tgtShp )) {
			res = SgException.SG_INVALID_SHAPE_OBJECT;
			return res;
		} else if ((nPoints < 9) || (angle < 0.0) || (angle >= 360.) || (majorAxis <= 0) || (minorAxis <= 0) || (majorAxis < minorAxis)) {
			res = SgException.SG_INVALID_PARAM_VALUE;
			return res;
		} else if (Shape09.S_ShapeIsReadOnly( tgtShp )) // Can't generate into a readonly shape!
		{
			res = SgException.SG_READ_ONLY_SHAPE;
			return res;
		} else {
			ShpMisc.SgsShapeMakeEmpty( tgtShp ); // Clear shape
			res = ShpMisc.SgsShapeAllocate( tgtShp, nPoints, false, false );
			if (res != 0) {
				return res;
			}

			// allocate an array of points
			pPoints.wrap( new SgSimpleShapePoint[nPoints], 0 );

			// Same vector-rotation scheme as SgShapeGenerateEllipse: the step is 2π / (nPoints -
			// 1), and each point is scaled by the axes, then rotated by the angle.
			alpha = SgComn.M_PI * 2 / (nPoints - 1); // angle step, radians
			C = Math.cos( alpha );
			S = Math.sin( alpha );
			vect1 = 1;
			vect2 = 0;

			a = majorAxis;
			b = minorAxis;

			beta = angle * Shape.DEG2RAD;

			for (i = 0; i < nPoints - 1; i++) {
				dx = a * vect1;
				dy = b * vect2;
				len = beta - Math.atan2( dy, dx ); // radians!
				dist = Math.sqrt( dx * dx + dy * dy );

				pPoints.array[i] = new SgSimpleShapePoint();
				pPoints.array[i].x = center.x + Math.cos( len ) * dist;
				pPoints.array[i].y = center.y + Math.sin( len ) * dist;

				// rotate the unit vector by one step
				tmp = vect1 * C - vect2 * S;
				vect2 = vect2 * C + vect1 * S;
				vect1 = tmp;
			}

			// Close the ring
			pPoints.array[nPoints - 1] = new SgSimpleShapePoint();
			pPoints.array[nPoints - 1].x = pPoints.array[0].x;
			pPoints.array[nPoints - 1].y = pPoints.array[0].y;

			// Convert to sg coordinates
			ipts.wrap( tgtShp.pt, 0 );
			res = SuConv.SgsSimplePointsToSystem( tgtShp.coord_ref, nPoints, pPoints, null, null, // zvals/mvals
			ipts, null, // zvals
			null // mvals
					);
			if (res == 0) {
				tgtShp.numofpts = nPoints;
				tgtShp.entity = 8;

				res = Verify.SgsShapeVerify( tgtShp ); // verify shape
				if (res != 0) // some error has occured
				{
					ShpMisc.SgsShapeMakeEmpty( tgtShp );
					if ((res == SgException.SG_FAILURE) || (res == SgException.SG_SHAPE_INTEGRITY_ERROR))
						res = SgException.SG_INVALID_SHAPE;

				}
				SgComn.SgsFree( pPoints );
			}
		}
		return res;
	}

	static int SgShapeGenerateRectangle( SgShapeEnvelope pEnvelope, SgShape tgtShp) {
		int res = Shape09.SgSubShapeGenerateRectangle( pEnvelope, tgtShp );

		if (res == 0) {
			res = Verify.SgsShapeVerify( tgtShp );
			if (res != 0) {
				ShpMisc.SgsShapeMakeEmpty( tgtShp );
				if ((res == SgException.SG_FAILURE) || (res == SgException.SG_SHAPE_INTEGRITY_ERROR))
					res = SgException.SG_INVALID_SHAPE;

			}

		}
		return res;
	}

	/****************************************************************************
	 * Function description: This function creates a buffer polygon surrounding a feature *
	 * at the distance specified. *
	 * *
	 * Return value: *
	 * error code or 0 if not errors. *
	 ****************************************************************************/

	static int SgShapeGenerateBuffer( SgShape srcShp, // input shape
										double len, // distance to travel away from the line
										int nPoints, SgShape tgtShp) {
		SgCoordinate systemDistance = new SgCoordinate();
		int res;

		if (Shape09.SgsShapeIsActive( srcShp ) && Shape09.SgsShapeIsActive( tgtShp )) {
			if (nPoints < 1) {
				return SgException.SG_INVALID_PARAM_VALUE;
			} else if (Shape09.S_ShapeIsReadOnly( tgtShp )) {
				return SgException.SG_READ_ONLY_SHAPE;
			} else if ((srcShp.entity & 0) != 0)
			{
				return SgException.SG_INVALID_SHAPE;
			} else {
				ShpMisc.SgsShapeMakeEmpty( tgtShp );
				SgComn.SgsFree( tgtShp.zpt );
				SgComn.SgsFree( tgtShp.mval );

				res = ShpMisc.SgsShapeAllocate( tgtShp, nPoints, false, false );
				if (res != 0) {
					return res;
				}

				// The buffer needs the source extent. It is computed here if the flag is not set,
				// and a -2000 from that step is reported as -2008.
				if (!ShpMisc.SgsShapeIsExtentFlagSet( srcShp )) {
					res = Nvelop.SgsNvelop( srcShp );
					if (res != 0) {
						if (res == SgException.SG_FAILURE) {
							res = SgException.SG_SHAPE_INTEGRITY_ERROR;
						}

						return res;
					} else
						ShpMisc.SgsShapeSetExtentFlag( srcShp, true );
				}

				// A zero distance just copies the source shape.
				if (len == 0) {
					res = Shape01.SgShapeDuplicate( srcShp, tgtShp );
				} else {
					if (len < 0) {
						// The magnitude is converted to system units. The sign of len is applied
						// again afterwards, so negative distances keep their direction.
						res = SuConv.SgsValueToSystem( 0.0, srcShp.coord_ref.xyUnits, -1. * len, systemDistance );
					} else {
						res = SuConv.SgsValueToSystem( 0.0, srcShp.coord_ref.xyUnits, len, systemDistance );
					}
					if (res != 0) {
						return res;
					}

					double tmpLen, adjust;
					int i;
					if (len < 0) {
						adjust = systemDistance.val * -1.;
					} else {
						adjust = systemDistance.val;
					}

					tmpLen = adjust;

					// retry with a growing distance while the buffer fails on tolerance
					for (i = 0; i < 5; i++, tmpLen += 50.) {
						res = Buffer.SgsShapeBuffer( srcShp, tmpLen, tgtShp, nPoints );

						if ((res == -666) || (res == -777)) {
							continue;
						}

						if (res != 0 || tgtShp.entity == 0) {
							break;
						} else {
							res = Verify.SgsShapeVerify( tgtShp );
							if (res == 0) {
								break;
							} else if ((res != SgException.SG_INVALID_SHAPE) && (res != SgException.SG_FAILURE)) {
								ShpMisc.SgsShapeMakeEmpty( tgtShp );
								break;
							}
						}
					}

					// If all 5 attempts ran out, except when the last result was -666, the buffer
					// is built around the source extent rectangle instead.
					if ((i >= 5) && (res != -666)) {
						// fall back to buffering the extent rectangle
						SgShape envShp = new SgShape();
						envShp.pt = new SgSimpleIntPoint[5];
						if (envShp.pt == null) {
							return SgException.SG_OUT_OF_MEMORY;
						}

						for (i = 0; i < 5; i++) {
							envShp.pt[i] = new SgSimpleIntPoint();
						}
						envShp.numofpts = 5;
						envShp.entity = 8;
						// The five points trace the extent as a closed ring. The last point
						// repeats the first, starting from the min x / min y corner.
						envShp.pt[0].x = srcShp.win.minx;
						envShp.pt[0].y = srcShp.win.miny;
						envShp.pt[1].x = srcShp.win.maxx;
						envShp.pt[1].y = srcShp.win.miny;
						envShp.pt[2].x = srcShp.win.maxx;
						envShp.pt[2].y = srcShp.win.maxy;
						envShp.pt[3].x = srcShp.win.minx;
						envShp.pt[3].y = srcShp.win.maxy;
						envShp.pt[4].x = srcShp.win.minx;
						envShp.pt[4].y = srcShp.win.miny;

						res = Verify.SgsShapeVerify( envShp );
						if (res == 0) {
							res = Buffer.SgsShapeBuffer( envShp, adjust, tgtShp, nPoints );
							if (res == 0) {
								res = Verify.SgsShapeVerify( tgtShp );
							}

							if (res != 0) {
								ShpMisc.SgsShapeMakeEmpty( tgtShp );
								if ((res == SgException.SG_FAILURE) || (res == SgException.SG_SHAPE_INTEGRITY_ERROR))
									res = SgException.SG_INVALID_SHAPE;

							}

						} else if ((res == SgException.SG_FAILURE) || (res == SgException.SG_SHAPE_INTEGRITY_ERROR)) {
							res = SgException.SG_INVALID_SHAPE;
						}

						SgComn.SgsFree( envShp.pt );
					}

					// The coordinate reference is copied from the source only on success.
					if (res == 0) {
						ShpCref.SgsCoordRefMemcpy( tgtShp.coord_ref, srcShp.coord_ref );
					}

				}
			}

		} else {
			return SgException.SG_INVALID_SHAPE_OBJECT;
		}

		return res;
	}

	/**
	 * Generates the convex hull of the source shape into the target shape.
	 * 
	 * @return 0 on success, an error code otherwise
	 */
	static int SgShapeGenerateConvexHull(SgShape srcShp, SgShape tgtShp) {
		int res;
		boolean allocZ = false, allocM = false;

		if( (!Shape09.SgsShapeIsActive(srcShp)) || (!Shape09.SgsShapeIsActive(tgtShp))){
			res = SgException.SG_INVALID_SHAPE_OBJECT;
			return res;
		}
		else if(Shape09.S_ShapeIsReadOnly(tgtShp)){
			res = SgException.SG_READ_ONLY_SHAPE;
			return res;
		}
		else {
			// The extent is computed if its flag is not set. A -2000 from that step is reported as
			// -2008, before the target is emptied.
			if(!ShpMisc.SgsShapeIsExtentFlagSet(srcShp)) {
				res = Nvelop.SgsNvelop(srcShp);
				if(res != 0){
					if(res == SgException.SG_FAILURE){
						res = SgException.SG_SHAPE_INTEGRITY_ERROR;
					}
					return res;
				}
				else
					ShpMisc.SgsShapeSetExtentFlag(srcShp, true);
			}

			ShpMisc.SgsShapeMakeEmpty(tgtShp);  /* free */
			allocZ = srcShp.zpt != null;
			allocM = srcShp.mval != null;
			res = ShpMisc.SgsShapeAllocate(tgtShp, srcShp.numofpts * 2, allocZ, allocM);
			if(res != 0)
				return res;
			SgComn.SgsFree(tgtShp.zpt);
			SgComn.SgsFree(tgtShp.mval);

			res = CvexHull.SgsCvexHull(srcShp, tgtShp);
			if(res == 0)
				res = Verify.SgsShapeVerify(tgtShp);

			// -2000 and -2008 become -2004. The coordinate reference is copied only on success;
			// otherwise the target is emptied.
			if(res == SgException.SG_FAILURE ||
					res == SgException.SG_SHAPE_INTEGRITY_ERROR){
				res = SgException.SG_INVALID_SHAPE;
			}

			if(res == 0)
				ShpCref.SgsCoordRefMemcpy(tgtShp.coord_ref, srcShp.coord_ref);
			else
				ShpMisc.SgsShapeMakeEmpty(tgtShp);
		}

		return res;
	}

	/**
	 * Generates a one-part shape from the given part of the source shape.
	 * Part numbers start at 1.
	 * 
	 * @return 0 on success, an error code otherwise
	 */

	static int SgShapeGenerateFromPart( SgShape pSrcShp, int Part, SgShape pTgtShp) {
		// -2005 is the result when Part is below 1 or when the source has no such part. Part
		// numbers start at 1.
		int res = SgException.SG_INVALID_PARTNUM;
		if ((!Shape09.SgsShapeIsActive( pSrcShp )) || (!Shape09.SgsShapeIsActive( pTgtShp ))) {
			res = SgException.SG_INVALID_SHAPE_OBJECT;
			return res;
		} else if (Part < 1) {
			return res;
		} else if (Shape09.S_ShapeIsReadOnly( pTgtShp )) {
			res = SgException.SG_READ_ONLY_SHAPE;
			return res;
		} else {
			int partOffs = ShpMisc.SgsShapeGetPartOffset( pSrcShp, Part );
			if (partOffs == -1)
				return res;

			int sz = ShpMisc.SgsShapeGetPartSize( pSrcShp, partOffs );
			if (sz < 1) {
				res = SgException.SG_SHAPE_INTEGRITY_ERROR;
				return res;
			}

			ShpMisc.SgsShapeMakeEmpty( pTgtShp );

			boolean allocZ = true, allocM = true;
			if (pSrcShp.zpt == null) {
				allocZ = false;
				pTgtShp.zpt = null;
			}
			if (pSrcShp.mval == null) {
				allocM = false;
				pTgtShp.mval = null;
			}

			res = ShpMisc.SgsShapeAllocate( pTgtShp, sz, allocZ, allocM );
			if (res != 0)
				return res;

			for (int i = sz; --i >= 0;)
				pTgtShp.pt[i] = pSrcShp.pt[partOffs + i].copy();

			if (allocZ)
				System.arraycopy( pSrcShp.zpt, partOffs, pTgtShp.zpt, 0, sz );

			if (allocM)
				System.arraycopy( pSrcShp.mval, partOffs, pTgtShp.mval, 0, sz );

			pTgtShp.numofpts = sz;
			// The one-part result keeps the source's entity value and is then verified.
			pTgtShp.entity = pSrcShp.entity; // same entity as the source

			res = Verify.SgsShapeVerify( pTgtShp );
			if (res != 0) // some error has occured
			{
				ShpMisc.SgsShapeMakeEmpty( pTgtShp );
				if ((res == SgException.SG_FAILURE) || (res == SgException.SG_SHAPE_INTEGRITY_ERROR))
					res = SgException.SG_INVALID_SHAPE;
				return res;
			}

			ShpCref.SgsCoordRefMemcpy( pTgtShp.coord_ref, pSrcShp.coord_ref );

		}
		return res;
	}

	/**
	 * Parametric type of the shape; always 0.
	 * 
	 * @param srcShp
	 *            input shape
	 * 
	 * @return 0
	 */
	public int SgShapeGetParametricType(SgShape srcShp) {
		// Always 0, whatever the shape.
		return 0;
	}

	/***************************************************************
	 * SUMMARY: Generate a shape from the old shape *
	 ***************************************************************/
	static int SgShapeBuild( SgShape srcShp, SgShapeBuildMode buildmode, boolean dissolve, int match,
			SgShape tgtShp) {
		boolean allocatedZ = false, allocatedM = false;
		boolean line = true;

		int res = 0;

		/* Check the parameters */
		if (!Shape09.SgsShapeIsActive( srcShp ) || !Shape09.SgsShapeIsActive( tgtShp )) {
			res = SgException.SG_INVALID_SHAPE_OBJECT;
			return res;
		} else if (Shape09.S_ShapeIsReadOnly( tgtShp )) {
			res = SgException.SG_READ_ONLY_SHAPE;
			return res;
		}

		// Only sources with entity bit 2 set are accepted. Any other source returns -2006 before
		// the target is touched.
		if ((srcShp.entity & 2) == 0) {
			res = SgException.SG_INVALID_ENTITY_TYPE;
			return res;
		}

		ShpMisc.SgsShapeMakeEmpty( tgtShp ); /* free the target shape */
		allocatedZ = srcShp.zpt != null;

		if (!allocatedZ)
			tgtShp.zpt = null;

		allocatedM = srcShp.mval != null;
		if (!allocatedM)
			tgtShp.mval = null;

		res = ShpMisc.SgsShapeAllocate( tgtShp, srcShp.numofpts * 2, allocatedZ, allocatedM );
		if (res != 0) {
			return res;
		}

		// Build mode 1 produces a line, with entity 4. Every other mode produces a polygon, with
		// entity 8.
		if (buildmode.val == 1) {
			line = true;
			tgtShp.entity = 4;
		} else {
			line = false;
			tgtShp.entity = 8;
		}

		if (srcShp.zpt == null && srcShp.mval == null) {
			/*
			 * No z or m values, just do an int copy of the geometry
			 */
			LDEXArray lineList;
			SgSimpleIntLineArray simpleLineList = new SgSimpleIntLineArray();
			int nLinesMax = 0, nLines = 0;
			int i;

			// May allocate too much memory
			nLinesMax = (srcShp.numofpts - 1) * 2;
			simpleLineList.wrap( new SgSimpleIntLine[nLinesMax], 0 );
			if (simpleLineList.array == null) {
				ShpMisc.SgsShapeMakeEmpty( tgtShp );
				res = SgException.SG_OUT_OF_MEMORY;
				return res;
			}

			for (i = 0, nLines = 0; i < srcShp.numofpts - 1; i++) {
				// A separator ends a part. The segment into the separator is skipped, and i++
				// together with the loop increment also steps past the separator itself, so no
				// segment crosses between parts.
				if (SgComn.IS_SEPARATOR( srcShp.pt[i + 1] )) {
					i++;
					continue;
				}

				simpleLineList.array[nLines] = new SgSimpleIntLine();
				simpleLineList.array[nLines].p1.x = srcShp.pt[i].x;
				simpleLineList.array[nLines].p1.y = srcShp.pt[i].y;
				simpleLineList.array[nLines].p2.x = srcShp.pt[i + 1].x;
				simpleLineList.array[nLines].p2.y = srcShp.pt[i + 1].y;
				nLines++;
			}
			lineList = simpleLineList.toLDEXArray();

			/*
			 * Index and dissolve the lineList array.
			 */
			nLines = MLIndex.SgsMLIndex( lineList, simpleLineList, nLines, line, dissolve );

			/* check the result */
			if (nLines < 1) {
				SgComn.SgsFree( simpleLineList );
				ShpMisc.SgsShapeMakeEmpty( tgtShp );
				res = SgException.SG_INVALID_SHAPE;
				return res;
			}

			/*
			 * Connect the lineList array into indexed polylines and output them
			 * by appending the points to tgtShp.
			 */
			SgShellList shelllist = new SgShellList();
			ConnFunc funct = new S_SaveShell();

			res = MConnect.SgsMConnect( lineList, // indexed lineList array
					nLines, // number of lines
					buildmode.val, // build modes
					funct, // call-back function to create "clean" shape
					shelllist // data structure for whole shell data
					);

			SgComn.SgsFree( simpleLineList );

			// A result of 0 means no shells were connected and is reported as -2004. Negative
			// results are passed through unchanged.
			if (res < 1) {
				ShpMisc.SgsShapeMakeEmpty( tgtShp );
				if (0 == res) {
					res = SgException.SG_INVALID_SHAPE;
				}

				return res;
			}

			/* Archive the shell to tgtShp */
			res = Shape09.S_FlushShells( shelllist, tgtShp );

			if (res != 0) {
				ShpMisc.SgsShapeMakeEmpty( tgtShp );
				return res;
			}
		} else {
			SgIntLineArray shellSegList = new SgIntLineArray(); /* line segment data */
			int nSegments, i;

			/*
			 * Got to get the z and m values into the shellSegList array
			 */

			int nLinesMax = (srcShp.numofpts - 1) * 3;
			shellSegList.wrap( new SgIntLine[nLinesMax], 0 );

			if (shellSegList.array == null) {
				res = SgException.SG_OUT_OF_MEMORY;
				return res;
			}

			/* Initialize the lineList array */
			for (i = 0, nSegments = 0; i < srcShp.numofpts - 1; i++) {
				/* skip the vertex's if they are separators */
				if (SgComn.IS_SEPARATOR( srcShp.pt[i + 1] )) {
					i++;
					continue;
				}

				shellSegList.array[nSegments] = new SgIntLine();
				shellSegList.array[nSegments].p1.x = srcShp.pt[i].x;
				shellSegList.array[nSegments].p1.y = srcShp.pt[i].y;
				shellSegList.array[nSegments].p2.x = srcShp.pt[i + 1].x;
				shellSegList.array[nSegments].p2.y = srcShp.pt[i + 1].y;
				nSegments++;
			}

			/* Append the z values from the polyline */
			if (srcShp.zpt != null) {
				// nSegments restarts at 0 and the separators are skipped the same way as in the
				// first pass, so each Z pair lands on the segment it belongs to.
				for (i = 0, nSegments = 0; i < srcShp.numofpts - 1; i++) {
					/* skip the zval's if they are separators */
					if (SgComn.IS_SEPARATOR( srcShp.pt[i + 1] )) {
						i++;
						continue;
					}

					shellSegList.array[nSegments].p1.z = srcShp.zpt[i];
					shellSegList.array[nSegments].p2.z = srcShp.zpt[i + 1];
					nSegments++;
				}
			}

			/* Append the measure values from the polyline */
			if (srcShp.mval != null) {
				// Measures are matched to segments with the same indexing as the coordinates and Z
				// values.
				for (i = 0, nSegments = 0; i < srcShp.numofpts - 1; i++) {
					/* skip the mval's if they are separators */
					if (SgComn.IS_SEPARATOR( srcShp.pt[i + 1] )) {
						i++;
						continue;
					}

					shellSegList.array[nSegments].p1.m = srcShp.mval[i];
					shellSegList.array[nSegments].p2.m = srcShp.mval[i + 1];
					nSegments++;
				}
			}

			/*
			 * Index and dissolve the lineList array.
			 */
			nSegments = MIndex3M.SgsMLIndex3M( shellSegList, nSegments, line, dissolve );

			/* check the result */
			if (nSegments < 1) {
				SgComn.SgsFree( shellSegList );
				res = SgException.SG_INVALID_SHAPE;
				return res;
			}

			/*
			 * Connect the lineList array into indexed polylines and output them
			 * by appending the points to the shape.
			 */
			ConnFunc funct = new S_ConnectShape(); // Append the shape to end of shape list

			res = MConn3M.SgsMConnect3M( shellSegList.toSDELDEXArray(), nSegments, buildmode, match, funct, tgtShp );

			SgComn.SgsFree( shellSegList );
			if (res < 1) {
				ShpMisc.SgsShapeMakeEmpty( tgtShp );
				if (0 == res) {
					res = SgException.SG_INVALID_SHAPE;
				}

				return res;
			}

		}

		res = Verify.SgsShapeVerify( tgtShp );

		if (0 == res) {
			ShpCref.SgsCoordRefMemcpy( tgtShp.coord_ref, srcShp.coord_ref ); // copy coord ref
		} else {
			ShpMisc.SgsShapeMakeEmpty( tgtShp );
			if ((res == SgException.SG_FAILURE) || (res == SgException.SG_SHAPE_INTEGRITY_ERROR))
				res = SgException.SG_INVALID_SHAPE;

		}

		return res;
	}

}
