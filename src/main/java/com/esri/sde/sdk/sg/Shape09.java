/*
 * Static helpers for SgShape geometry. They validate and flag shapes, copy and duplicate them,
 * build point, line and rectangle shapes from simple coordinates, clip and overlay pairs of
 * shapes, pick out pieces by measure, and convert points between coordinate references. A shape
 * holds system integer points in pt, with optional parallel zpt and mval arrays. numofpts counts
 * its points including separator points between parts, and entity carries a type code whose 0x100
 * bit marks several parts. Entry points such as SgShapeFilterCoordinates and
 * SgSubGenerateLinearShape check SgsShapeIsActive and the read-only bit first, size the target
 * with ShpMisc.SgsShapeAllocate, write at numofpts and then run Verify.SgsShapeVerify. Results are
 * status codes, 0 for success, not exceptions.
 */
package com.esri.sde.sdk.sg;

import com.esri.sde.sdk.pe.engine.PeGTTransformations;
import com.esri.sde.sdk.pe.engine.PeGeogcs;
import com.esri.sde.sdk.pe.engine.PeGeogtran;

import java.util.Arrays;
import java.util.Comparator;

/**
 * All members are static and package-private, and the class keeps no state of its own; every
 * method works only on the shapes, coordinate references and array holders its caller passes in.
 */
class Shape09
{
	// generate a label point for a shape
	static int SgShapeGenerateLabelPoint(SgShape shape, SgSimpleShapePointArray pPoint)
	{
		int rc = 0;
		SgSimpleIntPoint systemPoint = new SgSimpleIntPoint();
		SgSimpleIntPointArray ipt = new SgSimpleIntPointArray();
		
		// The checks run in a fixed order, so an inactive shape reports SG_INVALID_SHAPE_OBJECT
		// even when pPoint is also null.
		if (!SgsShapeIsActive(shape))
			rc = SgException.SG_INVALID_SHAPE_OBJECT;
		else if (pPoint == null)
			rc = SgException.SG_INVALID_POINTER;
		else
		{
			// The point case reads shape.win, so the extent must be current; SgsNvelop computes it
			// once and the flag records that, so later calls skip the work.
			if (!ShpMisc.SgsShapeIsExtentFlagSet(shape))
			{
				rc = Nvelop.SgsNvelop(shape);
				if (rc != 0)
					return rc;
				ShpMisc.SgsShapeSetExtentFlag(shape, true);
			}
			// Only the low byte of entity selects the case, so the 0x100 multi-part bit does not
			// change the choice: entity 257 lands in case 1 like a single point.
			switch (shape.entity & 0xff)
			{
				case 1:
					if (shape.numofpts < 1)
						rc = SgException.SG_INVALID_SHAPE;
					else
					{
						// The center of the extent is half the span added to the minimum; for minx
						// 10 and maxx 30 this is (30 - 10) / 2 + 10 = 20. For a multi-point shape
						// this center need not be one of its points.
						systemPoint.x = (shape.win.maxx - shape.win.minx) / 2 + (shape.win.minx);
						systemPoint.y = (shape.win.maxy - shape.win.miny) / 2 + (shape.win.miny);
					}
					break;
				case 2:
				case 4:
					if (shape.numofpts < 2)
						rc = SgException.SG_INVALID_SHAPE;
					else
					{
						// A linear shape is labelled at the midpoint of the segment
						// LongSeg.SgsLongestSegment returns, using the same half-span arithmetic;
						// p1 (0,0) and p2 (8,4) give (4,2).
						SgSimpleIntLine pLine = LongSeg.SgsLongestSegment(shape);

						systemPoint.x = (pLine.p2.x - pLine.p1.x) / 2 + (pLine.p1.x);
						systemPoint.y = (pLine.p2.y - pLine.p1.y) / 2 + (pLine.p1.y);
					}
					break;
				case 8:
					if (shape.numofpts < 4)
						rc = SgException.SG_INVALID_SHAPE;
					else
					{
						rc = GMath.SgsCalcAreaLabelPoint(shape, systemPoint);
						// When the area calculation reports SG_INVALID_SHAPE, the first vertex is
						// used instead and the error is cleared; any other nonzero code passes
						// through and no point is written.
						if (rc == SgException.SG_INVALID_SHAPE)
						{
							systemPoint = shape.pt[0];
							rc = 0;
						}
					}
					break;
				default:
					rc = SgException.SG_INVALID_ENTITY_TYPE;
			}
	
			if (rc == 0)
			{
				// The chosen system point is wrapped as a one-element array and converted through
				// the shape's own coord_ref into pPoint; the conversion's return value is not
				// assigned to rc, so rc stays 0 once a point has been chosen.
				ipt.wrap(new SgSimpleIntPoint[]{systemPoint}, 0);
				SuConv.SgsSimplePointsToPlane(shape.coord_ref, 1, false, ipt, null, null, pPoint, null, null);
			}
		}
		return rc;
	}
	
	// Filters a input shape to the requested precision and stores the 
	// resulting shape in another user- supplied shape.
	static int SgShapeFilterCoordinates(SgShape srcShape, double distance, SgShape tgtShape)
	{
		int rc = 0;
		
		// Both shapes must be active, or SG_INVALID_SHAPE_OBJECT is returned with neither touched.
		// Only the target's read-only bit is checked, since the source is only read.
		if (SgsShapeIsActive(srcShape) && SgsShapeIsActive(tgtShape))
		{
			if (S_ShapeIsReadOnly(tgtShape))
				return SgException.SG_READ_ONLY_SHAPE;

			// The target first becomes a full copy of the source, and the filter then works on
			// that copy in place. A failed copy empties the target and returns the copy's code,
			// while a source of fewer than three points is returned as the plain unfiltered copy.
			rc = SgsShapeDuplicate(srcShape, tgtShape);
			if (rc != 0)
				ShpMisc.SgsShapeMakeEmpty(tgtShape);
			else if (srcShape.numofpts < 3)
				return 0;
			else 
			{
				// SgsFilterFeat reports the new point count when it succeeds and a negative code
				// when it fails; a negative value is returned as the status with no further step
				// here.
				rc = Filter.SgsFilterFeat(tgtShape, distance);
				if (rc >= 0)
				{
					tgtShape.numofpts = rc;
					// status_mask is cleared wholesale before re-verification, so every flag on
					// the target is dropped, the read-only bit included.
					tgtShape.status_mask = 0;
					rc = Verify.SgsShapeVerify(tgtShape);
					if (rc != 0)
					{
						ShpMisc.SgsShapeMakeEmpty(tgtShape);

						// Verification failures with these two codes become SG_INVALID_SHAPE; any
						// other nonzero verify code is returned unchanged after the target is
						// emptied.
						if (rc == SgException.SG_FAILURE || rc == SgException.SG_SHAPE_INTEGRITY_ERROR)
						rc = SgException.SG_INVALID_SHAPE;
					}
				}
			}
		}
		else
			return SgException.SG_INVALID_SHAPE_OBJECT;

		return rc;
	}
	
	// change the coordinate system and datum of an input shape and 
	// stores the resulting shape in another user-supplied shape
	static int SgShapeChangeCoordRef(SgShape srcShape, SgCoordRef coordRef, PeGeogtran geogTran, SgShape tgtShape)
	{
		// Validation order is shapes first, then coordRef, then the target's read-only bit. Only
		// after all pass does ChCoordref.SgsShapeChangeCoordRef do the work; geogTran is passed
		// through unchecked.
		if (SgsShapeIsActive(srcShape) && SgsShapeIsActive(tgtShape))
		{
			if (!ShpCref.SgsCoordRefIsActive(coordRef))
				return SgException.SG_INVALID_COORDREF_OBJECT;
			if (S_ShapeIsReadOnly(tgtShape))
				return SgException.SG_READ_ONLY_SHAPE;
		}
		else
			return SgException.SG_INVALID_SHAPE_OBJECT;

		return ChCoordref.SgsShapeChangeCoordRef(srcShape, coordRef, geogTran, tgtShape);
	}
	
	// prepare a user-allocated shape structure to receive new data via Sg functions
	static int SgsShapeSetActive(SgShape shape)
	{
		// The marker string stored here is what SgsShapeIsActive compares against, so a shape
		// passes that check once this method or SgsShapeInit has set it. No other field is
		// touched.
		shape.active = "HiL";

		return 0;
	}

    /**
	 * Change the SgCoordRef of the user-allocated shape structure.
	 *
	 * @param shape
	 *            shape structure
	 * @param coordRef
	 *            coordinate reference to be assigned to shape.
	 * @return status integer
	 */
	static int SgShapeSetCoordRef(SgShape shape, SgCoordRef coordRef)
	{
		int rc;
		// Each failed check has its own status code and the first failure wins, so a read-only
		// shape given an inactive coordRef reports SG_INVALID_COORDREF_OBJECT.
		if (!SgsShapeIsActive(shape))
			rc = SgException.SG_INVALID_SHAPE_OBJECT;
		else if (!ShpCref.SgsCoordRefIsActive(coordRef))
			rc = SgException.SG_INVALID_COORDREF_OBJECT;
		else if (S_ShapeIsReadOnly(shape))
			rc = SgException.SG_READ_ONLY_SHAPE;
		else
		{
			// The shape keeps its existing coord_ref object; coordRef's content is handed to it
			// through SgsCoordRefMemcpy rather than the field being reassigned.
			ShpCref.SgsCoordRefMemcpy(shape.coord_ref, coordRef);
			rc = 0;
		}
		return rc;
	}
	
	// set or clear the read-only flag of a shape
	static int SgShapeSetReadOnly(SgShape shape, boolean set)
	{
		if (!SgsShapeIsActive(shape))
			return SgException.SG_INVALID_SHAPE_OBJECT;
		// Only the SHAPE_READ_ONLY_MASK bit changes, and the OR and AND-NOT keep every other
		// status_mask bit. Setting a flag that is already set, or clearing one that is clear,
		// still returns 0.
		if (set)
			shape.status_mask |= SgComn.SHAPE_READ_ONLY_MASK;
		else
			shape.status_mask &= ~SgComn.SHAPE_READ_ONLY_MASK;
		return 0;
	}
	
	static boolean SgsShapeIsActive(SgShape shape)
	{
		// A null shape, a null marker or any marker other than the one SgsShapeSetActive writes
		// counts as inactive; the null test comes first because equals is called on the field.
		return shape != null && shape.active != null && shape.active.equals("HiL");
	}
	
	static boolean SgsShapeHasCoordRef(SgShape shape)
	{
		// Reports only whether the reference object exists, not whether it was created or is
		// active.
		return (shape != null && shape.coord_ref != null);
	}
	
	//	initialize a shape
	static int SgsShapeInit(SgCoordRef coordRef, SgShape shape)
	{
		// entity and numofpts are reset first. The steps then run in order and stop at the first
		// nonzero status: the shape's coord_ref is created, filled from coordRef when one is
		// given, the shape is marked active, and storage for zero points is allocated.
		int rc = 0;
		shape.entity = 0;
		shape.numofpts = 0;
		rc = ShpCref.SgCoordRefCreate(shape.coord_ref);
		if (rc == 0 && coordRef!=null)
			rc = ShpCref.SgCoordRefDuplicate(coordRef, shape.coord_ref);
		if (rc==0)
			shape.active = "HiL";
		if (rc == 0)
			rc = ShpMisc.SgsShapeAllocate(shape, 0, false, false);
		return rc;
	}
	
	// copy Shape data to another Shape
	static int SgsShapeMemcpy(SgShape tgtShape, SgShape srcShape)
	{
		int i;
		SgSimpleIntPointArray ptarray      = new SgSimpleIntPointArray();
		SgCoordinateArray   zarray        = new SgCoordinateArray();
		SgCoordinateArray   marray        = new SgCoordinateArray();

		if (tgtShape == null || srcShape == null)
			return SgException.SG_INVALID_POINTER;

		/**
		 * copy the entire structure from srcShape to tgtShape
		 */
		SgShape.cloneShape(srcShape, tgtShape);

		// After cloneShape the target must hold a point array, or SG_INVALID_POINTER is returned.
		// A source with no point array passes only when its entity is 0.
		if (tgtShape.pt == null)
			return SgException.SG_INVALID_POINTER;

		/**
		 * check for empty from->shape
		 */
		if (srcShape.pt == null && srcShape.entity != 0)
			return SgException.SG_INVALID_POINTER;

		/** reset z and m values that the source shape does not have */
		if (tgtShape.zpt != null && (srcShape.zpt == null))
		{
			// These loops run from numofpts - 1 down to 0. When the source has no z array, the
			// target's leftover z values over the copied points are zeroed, and below the m values
			// are set to SG_M_NODATA, so old values cannot be read as real ones. Entries past
			// numofpts are left alone.
			for (i = srcShape.numofpts; --i >= 0;)
			{
				tgtShape.zpt[i] = 0;
			}
		}
		if (tgtShape.mval != null && (srcShape.mval == null))
		{
			for (i = srcShape.numofpts; --i >= 0;)
			{
				tgtShape.mval[i] = SgComn.SG_M_NODATA;
			}
		}

		return 0;
	}
	
	// duplicate a Shape
	// need to alloc new from tgtShape if there isn't enough
	// transfer from->shape data to newShape->shape structures
	static int SgsShapeDuplicate(SgShape srcShape, SgShape tgtShape)
	{
		int     rc = 0;
		int     nn;
		boolean zAlloc = false, mAlloc = false;

		// When the source lacks z or m, the target's array is dropped before allocation, so
		// SgsShapeAllocate is asked only for the arrays the source has.
		if (srcShape.zpt != null) zAlloc = true;
		else tgtShape.zpt = null;
		if (srcShape.mval != null) mAlloc = true;
		else tgtShape.mval = null;

		nn = srcShape.numofpts;
		// For shapes with the 8 bit in entity, the request is padded by a third plus one using
		// integer division: 9 points ask for 9 * 4 / 3 + 1 = 13 slots.
		if ((srcShape.entity & 8) != 0)
		{
			/**
			 * Insure that if we need hyperseparators and
			 * coords, we get them
			 */
			nn = (nn * 4 / 3) + 1;
		}
		rc = ShpMisc.SgsShapeAllocate(tgtShape, nn, zAlloc, mAlloc);
		if (rc != 0)
		{
			// A failed allocation empties the target and returns its status; SgsShapeMemcpy is not
			// reached.
			ShpMisc.SgsShapeMakeEmpty(tgtShape);
			return rc;
		}
		// The copy's own status is not checked, so this method returns 0 once allocation succeeds.
		SgsShapeMemcpy(tgtShape, srcShape);
		return rc;
	}
	
	// shift the values of point structure to the right or left
	static void S_ShiftShapePoints(SgShape shape, int iStartIndex, int nShift)
	{
		int     i;
		int 	iFrom, iTo;
		int 	iFromStart, iToStart;
		int		iDelta;
		// Moves the points from iStartIndex through numofpts - 1 by nShift slots, together with
		// their z and m values when those arrays exist. The caller must make room for a positive
		// shift and must update numofpts; this method leaves numofpts unchanged.
		if (nShift == 0)
			return;
		// A left shift (negative nShift) copies upward from iStartIndex, so each slot is read
		// before it is overwritten; a right shift copies downward from the last point for the same
		// reason. With numofpts 5, iStartIndex 2 and nShift 1 the copies are 4 to 5, then 3 to 4,
		// then 2 to 3.
		if (nShift < 0)
		{
			iDelta = 1;
			iFrom = iStartIndex;
			iTo = iFrom + nShift;
		}
		else
		{
			iDelta = -1;
			iFrom = shape.numofpts - 1;
			iTo = iFrom + nShift;
		}
		// The start positions are saved so the z and m passes below replay exactly the same index
		// sequence as the point pass.
		iFromStart = iFrom;
		iToStart = iTo;

		for (i = shape.numofpts - iStartIndex; i > 0; i--)
		{
			// Each target slot gets a new point object with copied coordinates, so after a shift
			// the source slot and the target slot do not share an object.
			shape.pt[iTo] = new SgSimpleIntPoint();
			shape.pt[iTo].x = shape.pt[iFrom].x;
			shape.pt[iTo].y = shape.pt[iFrom].y;
			iFrom += iDelta;
			iTo += iDelta;
		}

		if (shape.zpt != null)
		{
			iFrom = iFromStart;
			iTo = iToStart;
			for (i = shape.numofpts - iStartIndex; i > 0; i--)
			{
				shape.zpt[iTo] = shape.zpt[iFrom];
				iFrom += iDelta;
				iTo += iDelta;
			}
		}

		if (shape.mval != null)
		{
			iFrom = iFromStart;
			iTo = iToStart;
			for (i = shape.numofpts - iStartIndex; i > 0; i--)
			{
				shape.mval[iTo] = shape.mval[iFrom];
				iFrom += iDelta;
				iTo += iDelta;
			}
		}
		return;
	}
	
	// populate a shape structure's data from simple shape arrays
	static int S_GenerateLinearShape(int nPoints,      int nParts, LONGArray pOffsets,
									SgSimpleShapePointArray pPoints,   LFLOATArray  pZeds,
									LFLOATArray  pMeasures, short entity_type, SgShape tgtShape)
	{
		// The shape is built by SgSubGenerateLinearShape and then verified. A build failure is
		// returned without verification; a verify failure empties tgtShape and reports SG_FAILURE
		// or SG_SHAPE_INTEGRITY_ERROR as SG_INVALID_SHAPE.
		int rc = 0;

		rc = SgSubGenerateLinearShape(nPoints, nParts, pOffsets,
									pPoints, pZeds, pMeasures, entity_type, tgtShape);
		if (rc == 0)
		{
			rc = Verify.SgsShapeVerify(tgtShape);
			if (rc != 0)
			{
				ShpMisc.SgsShapeMakeEmpty(tgtShape);

				if (rc == SgException.SG_FAILURE || rc == SgException.SG_SHAPE_INTEGRITY_ERROR)
					rc = SgException.SG_INVALID_SHAPE;
			}
		}
		return rc;
	}
	
	// clip a point shape, copying the result to a second shape
	static int S_point_clip(SgShape srcShape, ENVELOPE pClipEnvelope, SgShape tgtShape)
	{
		int iPoint = 0;
		int rc = 0;

		// Room for every source point is reserved, with z and m arrays only where the source has
		// them, since at most every point survives the clip.
		rc = ShpMisc.SgsShapeAllocate(tgtShape, srcShape.numofpts, srcShape.zpt != null, srcShape.mval != null);
		if (rc == 0)
		{
			// All four comparisons are inclusive, so a point on the envelope's edge is kept; a
			// point with x equal to maxx stays in. Kept points are appended at tgtShape.numofpts
			// with their z and m values.
			for (iPoint = 0; iPoint < srcShape.numofpts; iPoint++)
			{
				if (srcShape.pt[iPoint].x >= pClipEnvelope.minx && 
					srcShape.pt[iPoint].x <= pClipEnvelope.maxx &&
					srcShape.pt[iPoint].y >= pClipEnvelope.miny && 
					srcShape.pt[iPoint].y <= pClipEnvelope.maxy)
				{
					tgtShape.pt[tgtShape.numofpts] = new SgSimpleIntPoint();
					tgtShape.pt[tgtShape.numofpts].x = srcShape.pt[iPoint].x;
					tgtShape.pt[tgtShape.numofpts].y = srcShape.pt[iPoint].y;
					if(srcShape.zpt != null)
						tgtShape.zpt[tgtShape.numofpts] = srcShape.zpt[iPoint];
					if(srcShape.mval != null)
						tgtShape.mval[tgtShape.numofpts] = srcShape.mval[iPoint];
					tgtShape.numofpts++;
				}
			}

			// Two or more kept points make the entity 257 and one makes it 1; when nothing is kept
			// the entity is left as it was and rc is still 0.
			if(tgtShape.numofpts > 1)	
				tgtShape.entity = 257;
			else if(1 == tgtShape.numofpts)
				tgtShape.entity = 1;
		}
		return rc;
	}
	
	// clip a linear shape, copying the result to a second shape
	static int S_line_clip(SgShape srcShape, SgShape clipShape, SgShape tgtShape)
	{
		int rc = 0;
		// tmpShape is a scratch shape for the clipper, created with the target's coord_ref; once
		// created, it is freed on every later exit.
		SgShape tmpShape = new SgShape();

		rc = Shape01.SgShapeCreate(tgtShape.coord_ref, tmpShape);
		if (rc != 0)
			return rc;

		// Dropping the target's z or m array first means SgsShapeAllocate provides only the arrays
		// the source carries.
		if (srcShape.zpt == null)
			tgtShape.zpt = null;
		if (srcShape.mval == null)
			tgtShape.mval = null;

		// Both the target and the scratch shape are sized at twice the source's point count.
		rc = ShpMisc.SgsShapeAllocate(tgtShape, srcShape.numofpts * 2,
										srcShape.zpt != null, srcShape.mval != null);
		if (rc != 0)
		{
			Shape01.SgShapeFree(tmpShape);
			return rc;
		}

		rc = ShpMisc.SgsShapeAllocate(tmpShape, srcShape.numofpts * 2,
										srcShape.zpt != null,
										srcShape.mval != null);
		if (rc != 0)
		{
			Shape01.SgShapeFree(tmpShape);
			return rc;
		}

		// tgtShape reaches the clipper only inside the UserArgument that is passed alongside the
		// S_LinearClipFunc callback.
		FeatureFunc callback = new S_LinearClipFunc();
		rc = AreaClip.SgsLinearFClipToArea(clipShape, srcShape, tmpShape, callback, new UserArgument(tgtShape));
		
		Shape01.SgShapeFree(tmpShape);
		
		// Only a negative clipper status counts as failure and empties the target; zero or
		// positive results are reported as 0.
		if (rc < 0)
		{
			ShpMisc.SgsShapeMakeEmpty(tgtShape);
			return rc;
		}
		
		return 0;
	}
	
	// clip a polygon, copying the result into a second shape
	static int S_area_clip(SgShape srcShape, SgShape clipShape, SgShape tgtShape)
	{
		int           rc = 0;
		OVERLAYINFO  ovly;
		boolean lower;

		if (srcShape.zpt == null) tgtShape.zpt = null;
		if (srcShape.mval == null) tgtShape.mval = null;
		ovly = new OVERLAYINFO();

		// If lower sliver tolerance is flagged, run the overlay with a lower 
		// sliver threshold.
		lower = ((srcShape.status_mask & SgComn.SHAPE_LOWER_SLIVER_TOL_MASK) != 0) ? true : false;
		// The overlay runs with 0.5 and with one of two thresholds, chosen by the source's
		// SHAPE_LOWER_SLIVER_TOL_MASK bit. Only the common_area part of the result is used here.
		rc = Overlay.SgsOverlay(srcShape, clipShape, ovly, 0.5, lower ? 
			1E08 :
			1E12);
		if (rc == 0)
		{
			// The target gets new points only when the overlay yields a common area; otherwise it
			// is left as it was apart from the z and m arrays dropped above, and rc stays 0.
			if (ovly.common_area != null)
			{
				rc = ShpMisc.SgsShapeAllocate(tgtShape, ovly.common_area.numofpts, srcShape.zpt != null, srcShape.mval != null);
				if (rc != 0)
					return rc;
				/**
				 * Resulting shape is a copy of the common area
				 */
				SgsShapeMemcpy(tgtShape, ovly.common_area);

				// When the copied shape carries SHAPE_VERIFIED_MASK, it is verified again and the
				// flag is cleared, and the verify status becomes the return value.
				if ((tgtShape.status_mask & SgComn.SHAPE_VERIFIED_MASK) != 0)
				{
					rc = Verify.SgsShapeVerify(tgtShape);
					tgtShape.status_mask &= ~SgComn.SHAPE_VERIFIED_MASK;
				}
			}
			Overlay.SgsFreeOverlay(ovly);
		}
		return rc;
	}
	
	// write the collected shells into the target shape
	// return status
	static int S_FlushShells(SgShellList shellList, SgShape tgtShape)
	{
		int nn, rc, shell, shCount;
		int a, b;
		SgSimpleIntPoint midPnt = new SgSimpleIntPoint();

		// Each early exit uses the same cleanup: the shells are released and both counters are
		// zeroed, leaving the list empty for its next use. No shells at all gives
		// SG_INVALID_POLYGON_CLOSURE, and shells with no outer shell give SG_INVALID_SHAPE.
		if (shellList.currentShells == 0)
		{
			rc = SgException.SG_INVALID_POLYGON_CLOSURE;
			S_FreeShells(shellList);
			shellList.outerShells = 0;
			shellList.currentShells = 0;
			return rc;
		}

		if (shellList.outerShells == 0)
		{
			rc = SgException.SG_INVALID_SHAPE;
			S_FreeShells(shellList);
			shellList.outerShells = 0;
			shellList.currentShells = 0;
			return rc;
		}

		// Allocate the shape
		shCount = shellList.outerShells - 1;
		// The size counts every shell's points plus one separator between outer-shell groups: two
		// outer shells of 5 points and one 4-point hole need 1 + 5 + 5 + 4 = 15 slots.
		for (shell = 0; shell < shellList.currentShells; shell++)
			shCount += shellList.shellArray.array[shell].nPoints;

		// Get a shape with a buffer big enough
		rc = ShpMisc.SgsShapeAllocate(tgtShape, shCount, tgtShape.zpt != null, tgtShape.mval != null);
		if (rc != 0)
		{
			S_FreeShells(shellList);
			shellList.outerShells = 0;
			shellList.currentShells = 0;
			return rc;
		}

		// A shell with positive area is handled as an outer shell and one with negative area as a
		// hole. When there is one outer shell and it is not first, the first positive-area shell
		// swaps places with element 0 so it leads; finding none gives SG_INVALID_SHAPE.
		if (shellList.outerShells == 1 && 
			shellList.currentShells > 1 &&
			shellList.shellArray.array[0].area < 0.0)
		{
			// The one outer shell is not the first, move
			// it up
			for (shell = 0; shell < shellList.currentShells; shell++)
				if (shellList.shellArray.array[shell].area > 0.0)
					break;
			if (shell == shellList.currentShells)
			{
				rc = SgException.SG_INVALID_SHAPE;
				S_FreeShells(shellList);
				shellList.outerShells = 0;
				shellList.currentShells = 0;
				return rc;
			}
			SgShell hold = shellList.shellArray.array[0];
			shellList.shellArray.array[0] = shellList.shellArray.array[shell];
			shellList.shellArray.array[shell] = hold;
		}

		// With a single outer shell, all shells are joined in array order with no separator
		// between them, and numofpts ends at the sum of their sizes. Each shell's point array is
		// dropped once it has been copied.
		if (shellList.outerShells == 1)
		{
			// We have 1 shell for output
			tgtShape.numofpts = 0;
			for (shell = 0; shell < shellList.currentShells; shell++)
			{
				nn = shellList.shellArray.array[shell].nPoints;
				while (--nn >= 0)// copy in reverse order
					tgtShape.pt[tgtShape.numofpts + nn] = shellList.shellArray.array[shell].points.array[nn].copy();
				tgtShape.numofpts += shellList.shellArray.array[shell].nPoints;
				shellList.shellArray.array[shell].points = null;
			}
			S_FreeShells(shellList);
			shellList.outerShells = 0;
			shellList.currentShells = 0;
			return rc;
		}

		// Need to arrange the shells
		if (shellList.outerShells < shellList.currentShells)
		{
			// Arrange the lakes inside the full shells
			Comparator cmp = new S_CompareShells1();
			// The sort uses S_CompareShells1 over the first currentShells entries only. The hole
			// search below looks only at shells after each hole, so this order decides which outer
			// shells a hole can be matched with.
			Arrays.sort(shellList.shellArray.array, 0, shellList.currentShells, cmp);
			for (a = 0; a < shellList.currentShells; a++)
			{
				SgShell aShell = shellList.shellArray.array[a];
				if (aShell.feaSpec != null)
				{
					aShell.feaSpec = null;
				}
				// An outer shell owns itself, so its contained value is its own index. A hole
				// takes the index of the first later outer shell whose extent encloses the hole's
				// extent and which holds the midpoint of the hole's first edge; a first edge from
				// (0,0) to (4,2) gives the test point (2,1).
				if (aShell.area > 0.0)
					aShell.contained = a;
				else
				{
					SE_FEATURESPEC fs;
					midPnt.x = (aShell.points.array[0].x + aShell.points.array[1].x) / 2;
					midPnt.y = (aShell.points.array[0].y + aShell.points.array[1].y) / 2;
					for (b = a + 1; b < shellList.currentShells; b++)
					{
						SgShell bShell = shellList.shellArray.array[b];
						if (bShell.area < 0.0)
							continue;
						// The extent test is a cheap filter: the point-in-area test runs only when
						// the hole's box lies within the outer shell's box.
						if (aShell.extent.minx >= bShell.extent.minx &&
							aShell.extent.maxx <= bShell.extent.maxx &&
							aShell.extent.miny >= bShell.extent.miny &&
							aShell.extent.maxy <= bShell.extent.maxy)
						{
							fs = bShell.feaSpec;
							// An outer shell's points are staged into a feature spec the first
							// time it is tested, and the spec then stays on that shell, so later
							// holes reuse it. A staging failure releases all shells and returns
							// its status.
							if (fs == null)// build feaSpec for test
							{
								bShell.feaSpec = new SE_FEATURESPEC();
								if (bShell.feaSpec == null)
								{
									tgtShape.numofpts += shellList.shellArray.array[shell].nPoints;
									shellList.shellArray.array[shell].points = null;
								}
								fs = bShell.feaSpec;
								bShell.feaSpec.feat = fs.feat;
								Shape01.SgShapeCreate(tgtShape.coord_ref, fs.feat);
								fs.feat.entity = tgtShape.entity;
								fs.feat.pt= bShell.points.array;
								fs.feat.numofpts = bShell.nPoints;
								fs.feat.win = bShell.extent;
								rc = FtParse.SgsStageShape(bShell.feaSpec, null);
								if (rc != 0)
								{
									S_FreeShells(shellList);
									shellList.outerShells = 0;
									shellList.currentShells = 0;
									return rc;
								}
							}
							// See if test point is in fea spec
							rc = FtParse.SgsPointInArea(midPnt, fs);
							// The search stops at the first enclosing outer shell, so when several
							// candidates enclose the hole, the one sorted earliest wins.
							if (rc > 0) // the midpoint lies inside the outer shell
							{
								aShell.contained = b;
								break;
							}
						}
					}
				}
			}
			Comparator cmp2 = new S_CompareShells2();
			// The writing loop below groups only adjacent shells with equal contained values, so
			// this second ordering decides how shells are gathered into parts.
			Arrays.sort(shellList.shellArray.array, 0, shellList.currentShells, cmp2);
		}
		else // each shell has it's own outer shell, clean up for output
		{
			// When every shell is an outer shell, each one forms its own group.
			for (shell = 0; shell < shellList.currentShells; shell++)
				shellList.shellArray.array[shell].contained = shell;
		}

		// Now write out the shell in order
		tgtShape.numofpts = 0;
		// Each pass finds the run a..b of adjacent shells sharing one contained value. It writes a
		// separator before the run unless the run is first, then copies the run's shells back to
		// back. Setting a = b lets the loop's a++ move on to the next run; contained values 0, 0,
		// 2 give two groups, shells 0 to 1 and then shell 2.
		for (a = 0; a < shellList.currentShells; a++)
		{
			for(b = a; b < shellList.currentShells - 1; b++)
			{
				if (shellList.shellArray.array[b].contained != shellList.shellArray.array[b+1].contained)
					break;
			}

			if (tgtShape.numofpts > 0)
			{
				 tgtShape.pt[tgtShape.numofpts] = new SgSimpleIntPoint();
				SgComn.MAKE_SEPARATOR(tgtShape.pt[tgtShape.numofpts]);
				tgtShape.numofpts++;
				// Every separator marks the shape as multi-part by setting the 0x100 bit of
				// entity.
				tgtShape.entity |= 0x100;
			}

			for (shell = a; shell <= b; shell++)
			{
				nn = shellList.shellArray.array[shell].nPoints;
				while (--nn >= 0) // copy in reverse order
					tgtShape.pt[tgtShape.numofpts + nn] = shellList.shellArray.array[shell].points.array[nn].copy();
				tgtShape.numofpts += shellList.shellArray.array[shell].nPoints;
				shellList.shellArray.array[shell].points = null;
			}
			a = b;
		}
		return 0;
	}
	
	/**
	 * Drops each shell's points and feature spec for the first currentShells entries, then drops
	 * the shell array. It reads currentShells, so callers must zero the counters only after
	 * calling it, as S_FlushShells does.
	 */
	static void S_FreeShells(SgShellList shellList)
	{
	   int shell;
	   
	   if(shellList == null)
		   return;
	   if(shellList.shellArray == null)
		   return;
	   for(shell = 0; shell < shellList.currentShells; shell++)
	   {
		   if(shellList.shellArray.array[shell].points != null)
			   shellList.shellArray.array[shell].points = null;
		   if(shellList.shellArray.array[shell].feaSpec != null)
			   shellList.shellArray.array[shell].feaSpec = null;
	   }
	   shellList.shellArray = null;
	}

	// process linear & area data
	// appends the points to the target shape as a new part
	static int S_ConnectSimpleShape(Object pArgument, SgSimpleIntPointArray pPoints, int nPoints, double area)
	{
		int rc, index, pp;

		// pArgument must be an SgShape; the points are appended to it as a new part.
		SgShape tgtShape = (SgShape) pArgument;

		// Room is asked for the existing points, the new ones and one separator: 10 points held
		// and 4 new need 15 slots.
		rc = ShpMisc.SgsShapeAllocate(tgtShape, tgtShape.numofpts + nPoints + 1,
			tgtShape.zpt != null, tgtShape.mval != null);
		if (rc != 0)
			return rc;

		// A separator goes only between parts, so it is not written before the first part or for
		// an empty batch, and in those cases entity is not changed.
		if (tgtShape.numofpts > 0 && nPoints > 0)
		{
			tgtShape.pt[tgtShape.numofpts] = new SgSimpleIntPoint();
			SgComn.MAKE_SEPARATOR(tgtShape.pt[tgtShape.numofpts]);
			tgtShape.numofpts++;
			tgtShape.entity |= 0x100;
		}

		index = tgtShape.numofpts;
		// Coordinates are written into the point objects already in the slots, so those slots must
		// hold points after allocation; only x and y are written.
		for (pp = 0; pp < nPoints; pp++)
		{
			tgtShape.pt[index].x = pPoints.array[pp].x;
			tgtShape.pt[index].y = pPoints.array[pp].y;
			index++;
		}
		tgtShape.numofpts += nPoints;
		return 0;
	}
	
	// find the points and segments at a measure value along a sequence
	static int S_FindAlongLinearSequence(SgShape shape, long dist,
										int nStartIndex, int nEndIndex, 
										SgShape pt_shape, SgShape ln_shape)
	{
		int        rc = 0, nIndex;
		LONG       		coord = new LONG();
		SgIntPoint ptStart = new SgIntPoint();
		SgIntPoint ptEnd = new SgIntPoint(), ptNew = new SgIntPoint();
		
		// Visits the segments from nStartIndex to nEndIndex - 1, pairing each vertex with the
		// next; mval must be present and nEndIndex must be a valid index into it. The test keeps
		// segments whose measure range includes dist and whose ends both have measures.
		for (nIndex = nStartIndex; nIndex < nEndIndex; nIndex++)
		{
			if ((shape.mval[nIndex] >= dist || shape.mval[nIndex + 1] >= dist) &&
				(shape.mval[nIndex] <= dist || shape.mval[nIndex + 1] <= dist) &&
				shape.mval[nIndex + 1] != SgComn.SG_M_NODATA && shape.mval[nIndex] != SgComn.SG_M_NODATA)
			{
				// A segment lying entirely at dist is copied into ln_shape as a two-point piece. A
				// separator comes first when ln_shape already holds points and the previous vertex
				// was not at dist.
				if (shape.mval[nIndex] == dist && shape.mval[nIndex + 1] == dist)
				{
					if(nIndex > 0 && ln_shape.numofpts > 0 && shape.mval[nIndex-1] != dist)
					{
						ln_shape.pt[ln_shape.numofpts] = new SgSimpleIntPoint();
						SgComn.MAKE_SEPARATOR(ln_shape.pt[ln_shape.numofpts]);
						ln_shape.mval[ln_shape.numofpts] = 0;
						if(ln_shape.zpt != null)
							ln_shape.zpt[ln_shape.numofpts] = 0;
						ln_shape.numofpts++;
						ln_shape.entity |= 0x100;
					}
					S_CopyShapePointToShape(shape, nIndex, ln_shape, ln_shape.numofpts);
					S_CopyShapePointToShape(shape, nIndex+1, ln_shape, ln_shape.numofpts+1);
					
					// Assume for now a new line sequence starts with each group of two
					ln_shape.numofpts += 2;
				}
				else if (shape.mval[nIndex] == dist)
				{
					// When the previous vertex is also at dist, this vertex already belongs to a
					// line piece from the segment before, so no point is added for it.
					if (nIndex == nStartIndex || shape.mval[nIndex - 1] != dist)
					{
						S_CopyShapePointToShape(shape, nIndex, pt_shape, pt_shape.numofpts);
						
						pt_shape.numofpts++;
						// A second point makes pt_shape a multi-point shape, marked by the 0x100
						// bit of entity.
						if (pt_shape.numofpts > 1)
							pt_shape.entity |= 0x100;
					}
				}
				else if (shape.mval[nIndex + 1] != dist)
				{
					// Neither end is at dist here, so dist lies strictly between the end measures
					// and the location is interpolated; measures 10 and 20 with dist 15 give the
					// point halfway along. A segment that ends exactly at dist matches none of the
					// three branches and is picked up as the start of the next segment, or by the
					// end check below.
					S_CopyShapePoint(shape, nIndex, ptStart);
					S_CopyShapePoint(shape, nIndex + 1, ptEnd);
					S_FindInterpolatedPoint(ptStart, ptEnd, dist, ptNew);
					
					S_CopyPointToShape(ptNew, pt_shape, pt_shape.numofpts);
					pt_shape.numofpts++;
					if (pt_shape.numofpts > 1)
						pt_shape.entity |= 0x100;
				}
			}
		}

		// The last vertex never starts a segment in the loop, so it is checked here: it is added
		// when it sits at dist and the vertex before it does not. Reading mval[nEndIndex - 1]
		// needs nEndIndex of at least 1.
		if (shape.mval[nEndIndex] == dist && shape.mval[nEndIndex - 1] != dist)
		{
			S_CopyShapePointToShape(shape, nEndIndex, pt_shape, pt_shape.numofpts);
			pt_shape.numofpts++;
			if (pt_shape.numofpts > 1)
				pt_shape.entity |= 0x100;
		}
		return rc;
	}
	
	// find the points and line parts between two measure values
	static int S_FindBetweenLinearSequence(SgShape shape, long fromDist,
										long toDist, int nStartIndex, int nEndIndex, 
										SgShape pt_shape, SgShape ln_shape)
	{
		int           rc = 0, nIndex;
		OpType   opTaken = new OpType();
		boolean reverseFlag;
		LONG          temp_dbl = new LONG();
		boolean lastEndSame = false;
		boolean addEndPoint;
		SgIntPoint    fromPt = new SgIntPoint();
		SgIntPoint    toPt = new SgIntPoint();
		SgIntPoint    vertexStartPt = new SgIntPoint();
		SgIntPoint    vertexEndPt = new SgIntPoint();
		int           sIndex, eIndex;
		
		// Covers the same segments as the method above, with fromDist taken as the low bound and
		// toDist as the high bound of the wanted range. lastEndSame is true when the previous
		// piece's output ended at its end vertex, so the next piece can continue the same line
		// part.
		for (nIndex = nStartIndex; nIndex < nEndIndex; nIndex++)
		{
			if (shape.mval[nIndex] == SgComn.SG_M_NODATA || shape.mval[nIndex + 1] == SgComn.SG_M_NODATA) 
				/**
				 * Skip segments without measures
				 */
				continue;
			
			// sIndex always names the lower-measure end and eIndex the higher, so the range tests
			// below need only one form. reverseFlag records that the lower measure sits at the
			// segment's far vertex, which decides which interpolated point starts the piece.
			if (shape.mval[nIndex] > shape.mval[nIndex + 1])
			{
				reverseFlag = true;
				sIndex = nIndex + 1;
				eIndex = nIndex;
			}
			else
			{
				reverseFlag = false;
				sIndex = nIndex;
				eIndex = nIndex + 1;
			}
			
			// When both bounds lie below, or both lie above, the segment's measures, nothing
			// overlaps and the chain of parts is broken.
			if ((fromDist < shape.mval[sIndex] && toDist < shape.mval[sIndex]) ||
				(fromDist > shape.mval[eIndex] && toDist > shape.mval[eIndex]))
			{
				/**
				 * Beyond measure range of this piece
				 */
				lastEndSame = false;
				continue;
			}
			
			// The whole segment is taken when its ends share one measure or when the range covers
			// both ends; addEndPoint records that the output reaches the segment's end vertex.
			if (shape.mval[sIndex] == shape.mval[eIndex] || 
				(fromDist <= shape.mval[sIndex] && toDist >= shape.mval[eIndex]))
			{
				// Copy over this chunk
				opTaken.val = 1;
				addEndPoint = true;
				 
				S_CopyShapePoint(shape, nIndex, fromPt);
				S_CopyShapePoint(shape, nIndex + 1, toPt);
			}
			else if(fromDist > shape.mval[sIndex] && toDist < shape.mval[eIndex])
			{
				// Partial inside piece
	            opTaken.val = 1;
	            // The range lies strictly inside the segment, so both ends are interpolated,
	            // swapped for a reversed segment so the piece still runs in the segment's vertex
	            // order. Measures 0 to 100 with fromDist 20 and toDist 60 give points 20% and 60%
	            // of the way along.
	            addEndPoint = false;
	            S_CopyShapePoint(shape, nIndex, vertexStartPt);
	            S_CopyShapePoint(shape, nIndex + 1, vertexEndPt);
	            if (!reverseFlag)
	            {
	               S_FindInterpolatedPoint(vertexStartPt, vertexEndPt, fromDist, fromPt);
	               S_FindInterpolatedPoint(vertexStartPt, vertexEndPt, toDist, toPt);
	            }
	            else
	            {
	               S_FindInterpolatedPoint(vertexStartPt, vertexEndPt, toDist, fromPt);
	               S_FindInterpolatedPoint(vertexStartPt, vertexEndPt, fromDist, toPt);
	            }
			}
			else if(toDist > shape.mval[sIndex] && 
					toDist < shape.mval[eIndex] && 
					fromDist <= shape.mval[sIndex])
			{
		        // The range ends inside the segment and begins at or before its low end. Going
		        // forward, the piece runs from the first vertex to the interpolated toDist point;
		        // reversed, it runs from the interpolated point to the second vertex and so
		        // reaches the end vertex.
		        opTaken.val = 1;
		        if (!reverseFlag)
		        {
		            addEndPoint = false;
		            S_CopyShapePoint(shape, nIndex, fromPt);
		            S_CopyShapePoint(shape, nIndex, vertexStartPt);
		            S_CopyShapePoint(shape, nIndex + 1, vertexEndPt);
		            S_FindInterpolatedPoint(vertexStartPt, vertexEndPt, toDist, toPt);
		        }
		        else
		        {
		            addEndPoint = true;
		            S_CopyShapePoint(shape, nIndex, vertexStartPt);
		            S_CopyShapePoint(shape, nIndex + 1, vertexEndPt);
		            S_FindInterpolatedPoint(vertexStartPt, vertexEndPt, toDist, fromPt);
		            S_CopyShapePoint(shape, nIndex + 1, toPt);
		        }
			}
			else if (fromDist > shape.mval[sIndex] && 
					fromDist < shape.mval[eIndex] && 
					toDist >= shape.mval[eIndex])
			{
		        // This mirrors the case above for a range that begins inside the segment and
		        // covers its high end.
		        opTaken.val = 1;
		        if (!reverseFlag)
		        {
		            addEndPoint = true;
		            S_CopyShapePoint(shape, nIndex, vertexStartPt);
		            S_CopyShapePoint(shape, nIndex + 1, vertexEndPt);
		            S_FindInterpolatedPoint(vertexStartPt, vertexEndPt, fromDist, fromPt);
		            S_CopyShapePoint(shape, nIndex + 1, toPt);
		        }
		        else
		        {
		            addEndPoint = false;
		            S_CopyShapePoint(shape, nIndex, fromPt);
		            S_CopyShapePoint(shape, nIndex, vertexStartPt);
		            S_CopyShapePoint(shape, nIndex + 1, vertexEndPt);
		            S_FindInterpolatedPoint(vertexStartPt, vertexEndPt, fromDist, toPt);
		        }
			}
			else if ((toDist ==  shape.mval[sIndex] && !reverseFlag) || 
					 (fromDist == shape.mval[eIndex] && reverseFlag))
			{
				// Copy over this point
				opTaken.val = 0;
				// The range touches the segment only at its first vertex (toDist equals the low
				// measure going forward, fromDist equals the high measure going backward), so that
				// vertex is output as a single point.
				addEndPoint = false;
				S_CopyShapePoint(shape, nIndex, fromPt);
			}
			else 
			{
				// The position falls outside this piece
				lastEndSame = false;
				continue;
			}
			
			if (opTaken.val == 0)
			{
				// The point is skipped when the previous piece already ended at this vertex as
				// part of a line.
				if (!lastEndSame)
				{
					// Added point
					S_CopyPointToShape(fromPt, pt_shape, pt_shape.numofpts);
					pt_shape.numofpts++;
					if (pt_shape.numofpts > 1)
						pt_shape.entity |= 0x100;
				}
			}
			else
			{
				// Start a new line part unless the previous piece ended at this vertex
				if (!lastEndSame || fromPt.x != shape.pt[nIndex].x && fromPt.y != shape.pt[nIndex].y)
				{
					// Need to break line 
					if (ln_shape.numofpts > 0)
					{
						// A new part after an existing one gets a separator with m 0, and z 0 when
						// z is present, and sets the 0x100 flag; fromPt then opens the part.
						ln_shape.pt[ln_shape.numofpts] = new SgSimpleIntPoint();
						SgComn.MAKE_SEPARATOR(ln_shape.pt[ln_shape.numofpts]);
						ln_shape.mval[ln_shape.numofpts] = 0;
						if(ln_shape.zpt != null)
							ln_shape.zpt[ln_shape.numofpts] = 0;
						ln_shape.numofpts++;
						ln_shape.entity |= 0x100;
					}
					S_CopyPointToShape(fromPt, ln_shape, ln_shape.numofpts);
					ln_shape.numofpts++;
				}
				// toPt is appended in every line case and extends the current part; the part's
				// start was either written just above or is the previous piece's end vertex.
				S_CopyPointToShape(toPt, ln_shape, ln_shape.numofpts);
				ln_shape.numofpts++;
			}
			// addEndPoint carries into the next iteration as lastEndSame.
			lastEndSame = addEndPoint;
		}

		// The final vertex starts no segment, so it is checked here: it becomes a point when a
		// range bound equals its measure and the last piece did not already end there.
		if (!lastEndSame && (fromDist == shape.mval[nEndIndex] || toDist == shape.mval[nEndIndex]) )
		{
			S_CopyShapePointToShape(shape, nEndIndex, pt_shape, pt_shape.numofpts);
			pt_shape.numofpts++;
			if (pt_shape.numofpts > 1)
				pt_shape.entity |= 0x100;
		}
		return rc;
	}
	
	// copy a shape point from input to user point
	static void S_CopyShapePoint(SgShape pSourceShape, int nSourceIndex, SgIntPoint pTargetPoint)
	{
		// Copies x, y and m from the shape, plus z when the shape has a z array and 0 otherwise;
		// the shape must have mval.
		pTargetPoint.x = pSourceShape.pt[nSourceIndex].x;
		pTargetPoint.y = pSourceShape.pt[nSourceIndex].y;
		pTargetPoint.m = pSourceShape.mval[nSourceIndex];
		
		if(pSourceShape.zpt != null)
			pTargetPoint.z = pSourceShape.zpt[nSourceIndex];
		else
			pTargetPoint.z = 0;
	}
	
	/**
	 * S_CopyShapePointToShape
	 * Copy a point from one shape(source) to another(target)
	 */
	static void S_CopyShapePointToShape(SgShape pSourceShape, int nSourceIndex, SgShape pTargetShape, int nTargetIndex)
	{
		// A new point object fills the target slot. m is always copied, so both shapes need mval
		// arrays; z is copied only when the target has z, and the source then needs a z array too.
		pTargetShape.pt[nTargetIndex] = new SgSimpleIntPoint();
		pTargetShape.pt[nTargetIndex].x = pSourceShape.pt[nSourceIndex].x;
		pTargetShape.pt[nTargetIndex].y = pSourceShape.pt[nSourceIndex].y;
		pTargetShape.mval[nTargetIndex] = pSourceShape.mval[nSourceIndex];
		
		if(pTargetShape.zpt != null)
			pTargetShape.zpt[nTargetIndex] = pSourceShape.zpt[nSourceIndex];
	}
	
	// copy a user point to a shape
	static void S_CopyPointToShape(SgIntPoint pSourcePoint, SgShape pTargetShape, int nTargetIndex)
	{
		// Works like the copy above, but from an SgIntPoint: x, y and m are always written, and z
		// only when the target has a z array.
		pTargetShape.pt[nTargetIndex] = new SgSimpleIntPoint();
		pTargetShape.pt[nTargetIndex].x = pSourcePoint.x;
		pTargetShape.pt[nTargetIndex].y = pSourcePoint.y;
		pTargetShape.mval[nTargetIndex] = pSourcePoint.m;
		
		if(pTargetShape.zpt != null)
			pTargetShape.zpt[nTargetIndex] = pSourcePoint.z;		
	}
	
	// interpolate a point at a measure along a segment
	static void S_FindInterpolatedPoint(SgIntPoint pStartPoint, SgIntPoint pEndPoint, long nMeasure, SgIntPoint pNewPoint)
	{
	    
	    // Any missing argument leaves pNewPoint unchanged.
	    if (pStartPoint == null || pEndPoint == null || pNewPoint == null)
	        return;

		/**
		Interpolate the location along the segment
		**/

		double		prop;
		double		tmp;
		
		// prop is the fraction of the way from the start measure to nMeasure. Every call in this
		// class passes ends with different measures, so the denominator is never zero.
		prop = ((double)nMeasure - (double)pStartPoint.m) / ((double)pEndPoint.m - (double)pStartPoint.m);
		
		tmp = (double)(pEndPoint.x - pStartPoint.x) * prop;
		// Each offset is rounded half away from zero before the long cast truncates it. With x
		// from 0 to 10 and prop 0.25, the offset 2.5 becomes 3; with x from 10 to 0, the offset
		// -2.5 becomes -3, giving x = 7.
		if (tmp < 0.0)
			tmp -= 0.5;
		else
			tmp += 0.5;
		pNewPoint.x = pStartPoint.x + (long)tmp;
		
		tmp = (double)(pEndPoint.y - pStartPoint.y) * prop;
		if (tmp < 0.0)
			tmp -= 0.5;
		else
			tmp += 0.5;
		pNewPoint.y = pStartPoint.y + (long)tmp;
		
		tmp = (double)(pEndPoint.z - pStartPoint.z) * prop;
		if (tmp < 0.0)
			tmp -= 0.5;
		else
			tmp += 0.5;
		pNewPoint.z = pStartPoint.z + (long)tmp;
		
		// The new point carries exactly the requested measure, not an interpolated one.
		pNewPoint.m = nMeasure;
	}
	
	// inserts interpolated points into a linear segment
	static int S_InterpolateLinearSegment(SgShape shape, long nInterval, int nStartIndex, int nEndIndex, SgShape ln_shape)
	{
		int nPart, nIndex;
		long measure;
		int rc = 0;
		SgIntPoint pt = new SgIntPoint(), ptStart = new SgIntPoint(), ptEnd = new SgIntPoint();


		// The first vertex of the sequence is copied unchanged; capacity grows one slot at a time
		// whenever the target is full.
		if (ln_shape.numofpts >= ln_shape.alloc_size)
		{
			rc = ShpMisc.SgsShapeAllocate(ln_shape, ln_shape.numofpts + 1, 
											ln_shape.zpt != null,ln_shape.mval != null);
			if (rc != 0)
				return rc;
		}
		// The first vertex is written and numofpts is advanced past it.
		S_CopyShapePointToShape(shape, nStartIndex, ln_shape, ln_shape.numofpts);
		ln_shape.numofpts++;
		
		// For each segment, points are inserted at the start measure plus whole multiples of
		// nInterval that fall strictly between the end measures, and then the end vertex is added.
		// Measures 0 to 25 with nInterval 10 insert points at 10 and 20 before the vertex at 25.
		// nInterval must be positive for these loops to advance.
		for (nPart = nStartIndex; nPart < nEndIndex; nPart++)
		{
			S_CopyShapePoint(shape, nPart, ptStart);
			S_CopyShapePoint(shape, nPart + 1, ptEnd);

			// A segment with no-data at either end gets no interpolated points; only its end
			// vertex is added.
			if (ptStart.m == SgComn.SG_M_NODATA || ptEnd.m == SgComn.SG_M_NODATA)
			{
				if (ln_shape.numofpts + 1 >= ln_shape.alloc_size)
				{
					rc = ShpMisc.SgsShapeAllocate(ln_shape, ln_shape.numofpts + 1,
										ln_shape.zpt != null,ln_shape.mval != null);
					if (rc != 0)
						return rc;
				}
				S_CopyPointToShape(ptEnd, ln_shape, ln_shape.numofpts);
				ln_shape.numofpts++;
				continue;
			}

			// A segment whose end measures are equal gets no inserted points, only its end vertex.
			nIndex = nPart;
			if (shape.mval[nIndex] < shape.mval[nIndex + 1])// measures increase along the segment
			{
				for (measure = shape.mval[nIndex] + nInterval; measure < shape.mval[nIndex + 1]; measure += nInterval)
				{
					S_FindInterpolatedPoint(ptStart, ptEnd, measure, pt);
					if (ln_shape.numofpts >= ln_shape.alloc_size)
					{
						rc = ShpMisc.SgsShapeAllocate(ln_shape, ln_shape.numofpts + 1,
										ln_shape.zpt != null, ln_shape.mval != null);
						if (rc != 0)
							return rc;
					}
					S_CopyPointToShape(pt, ln_shape, ln_shape.numofpts);
					ln_shape.numofpts++;
				}
			}
			else if (shape.mval[nIndex] > shape.mval[nIndex + 1])// measures decrease along the segment
			{                                     // Add any necessary cuts
				// On a falling segment the steps also count from the start measure: 30 down to 5
				// with nInterval 10 gives 20 and 10.
				for (measure = shape.mval[nIndex] - nInterval; measure > shape.mval[nIndex + 1]; measure -= nInterval)
				{
					S_FindInterpolatedPoint(ptStart, ptEnd, measure, pt);
					if (ln_shape.numofpts >= ln_shape.alloc_size)
					{
						rc = ShpMisc.SgsShapeAllocate(ln_shape, ln_shape.numofpts + 1,
										ln_shape.zpt != null, ln_shape.mval != null);
						if (rc != 0)
							return rc;
					}
					S_CopyPointToShape(pt, ln_shape, ln_shape.numofpts);
					ln_shape.numofpts++;
				}
			}
			// Add the shape vertex as a cut point
			if (ln_shape.numofpts >= ln_shape.alloc_size)
			{
				rc = ShpMisc.SgsShapeAllocate(ln_shape,ln_shape.numofpts + 1,
										 ln_shape.zpt != null,ln_shape.mval != null);
				// An allocation failure here ends the loop and returns its status, leaving the
				// points written so far in ln_shape.
				if (rc != 0)
					break;
			}
			S_CopyShapePointToShape(shape, nIndex + 1, ln_shape, ln_shape.numofpts);
			ln_shape.numofpts++;
		}
		return rc;
	}
	
	// initialize a point overlay operation
	// allocate common shape
	static int S_InitPointOverlay(SgShape primaryShape, SgShape secondaryShape, 
								SgShape pd_shape,
								SgShapeArray pc_shapes, SgShape sd_shape)
	{
		int maxPoints;
		int rc;

		// Each output takes points from one input only, so the larger input's count is enough room
		// for all three outputs; none of them gets z or m arrays.
		maxPoints = Math.max(primaryShape.numofpts, secondaryShape.numofpts);
		
		ShpMisc.SgsShapeMakeEmpty(pd_shape);
		ShpMisc.SgsShapeMakeEmpty(sd_shape);
		rc = ShpMisc.SgsShapeAllocate(pd_shape, maxPoints, false, false);
		if (rc == 0)
		{
			rc = ShpMisc.SgsShapeAllocate(sd_shape, maxPoints, false, false);
			if (rc == 0)
			{
				// A one-element array holds the single common shape, created with the primary
				// shape's coord_ref; if its allocation fails, that shape is freed and the status
				// is returned.
				pc_shapes.wrap(new SgShape[1], 0);
				if (pc_shapes.array == null)
					rc = SgException.SG_OUT_OF_MEMORY;
			    else
			    {
		        	pc_shapes.array[0] = new SgShape();
		        	rc = Shape01.SgShapeCreate(primaryShape.coord_ref, pc_shapes.array[0]);
		        	if( rc == 0)
		        	{
		        		rc = ShpMisc.SgsShapeAllocate(pc_shapes.array[0], maxPoints, false, false);
		        		if( rc != 0)
		        			Shape01.SgShapeFree(pc_shapes.array[0]);
		        	}
			    }
			}
		}
		return rc;
	}
	
	// free shapes
	static void S_OverlayCleanup(SgShape pd_shape, SgShapeArray pc_shapes, SgShape sd_shape)
	{
		// Empties the two remainder shapes and frees the common shape. pc_shapes itself must not
		// be null, and its array is set to null.
		if (pd_shape != null)
			ShpMisc.SgsShapeMakeEmpty(pd_shape);
		if (pc_shapes.array != null)
		{
			if(pc_shapes.array[0] != null)
				Shape01.SgShapeFree(pc_shapes.array[0]);
			pc_shapes.array = null;
		}
		if (sd_shape != null)
			ShpMisc.SgsShapeMakeEmpty(sd_shape);
	}
	
	// overlays to point features
	static int S_OverlayPointPoint(SgShape primaryShape, SgShape secondaryShape, 
			                       LONG pc_shapes_count, SgShape pd_shape, 
			                       SgShapeArray pc_shapes, SgShape sd_shape)
	{
		int rc;
		  
		int pa, pb;
		boolean added;

		rc = S_InitPointOverlay(primaryShape, secondaryShape, pd_shape, pc_shapes, sd_shape);
		if (rc != 0)
			return rc;

		// All three outputs come from S_InitPointOverlay, and only x and y are compared and
		// copied.
		SgShape pc_shape = pc_shapes.array[0];
		// Step 1 loop for common points
		for (pa = 0; pa < primaryShape.numofpts; pa++)
		{
			added = false;
			// A primary point goes to the common shape when some secondary point has the same x
			// and y, and to pd_shape otherwise; a primary point listed twice is placed twice.
			for (pb = 0; pb < secondaryShape.numofpts; pb++)
			{
				if (primaryShape.pt[pa].x == secondaryShape.pt[pb].x && 
					primaryShape.pt[pa].y == secondaryShape.pt[pb].y)
				{
					// Common point
					pc_shape.pt[pc_shape.numofpts] = new SgSimpleIntPoint();
					pc_shape.pt[pc_shape.numofpts].x = primaryShape.pt[pa].x;
					pc_shape.pt[pc_shape.numofpts].y = primaryShape.pt[pa].y;
					pc_shape.numofpts++;
					added = true;
					break;
				}
			}
			if(!added)//point not found in secondary shape
			{
				pd_shape.pt[pd_shape.numofpts] = new SgSimpleIntPoint();
				pd_shape.pt[pd_shape.numofpts].x = primaryShape.pt[pa].x;
				pd_shape.pt[pd_shape.numofpts].y = primaryShape.pt[pa].y;
				pd_shape.numofpts++;
			}
		}
		// Step 2 derive secondaryShape remainder
		for (pb = 0; pb < secondaryShape.numofpts; pb++)
		{
			added = false;
			// A secondary point goes to the remainder when no common point matches it. Primary
			// (1,1),(2,2) against secondary (2,2),(3,3) gives common (2,2), pd (1,1) and sd (3,3).
			for (pa = 0; pa < pc_shape.numofpts; pa++)
			{
				if (pc_shape.pt[pa].x == secondaryShape.pt[pb].x && 
					pc_shape.pt[pa].y == secondaryShape.pt[pb].y)
				{
					added = true;
					break;
				}
			}
			if(!added)//point not found in common shape
			{
				sd_shape.pt[sd_shape.numofpts] = new SgSimpleIntPoint();
				sd_shape.pt[sd_shape.numofpts].x = secondaryShape.pt[pb].x;
				sd_shape.pt[sd_shape.numofpts].y = secondaryShape.pt[pb].y;
				sd_shape.numofpts++;
			}
		}

		// Step 3 Verify and set return shapes
		if (pd_shape.numofpts > 0)
		{
			// The entity is 257 for several points and 1 for one. Any verify failure clears all
			// outputs and reports SG_INVALID_SHAPE.
			if (pd_shape.numofpts > 1)
				pd_shape.entity = 257;
			else
				pd_shape.entity = 1;
			rc = Verify.SgsShapeVerify(pd_shape);
			if (rc != 0)
			{
				S_OverlayCleanup(pd_shape, pc_shapes, sd_shape);
				rc = SgException.SG_INVALID_SHAPE;
				return rc;
			}
		}
		// With no common points, the common shape is freed and pc_shapes.array is set to null.
		// pc_shapes_count is written, to 1, only when a common shape is returned.
		if (pc_shape.numofpts < 1)
		{
			Shape01.SgShapeFree(pc_shape);
			pc_shapes.array = null;
		}
		else
		{
			if (pc_shape.numofpts > 1)
				pc_shape.entity = 257;
			else
				pc_shape.entity = 1;
			rc = Verify.SgsShapeVerify(pc_shape);
			if (rc != 0)
			{
				S_OverlayCleanup(pd_shape, pc_shapes, sd_shape);
				rc =  SgException.SG_INVALID_SHAPE;
				return rc;
			}
			pc_shapes_count.val = 1;
		}
		if (sd_shape.numofpts > 0)
		{
			if (sd_shape.numofpts > 1)
				sd_shape.entity = 257;
			else
				sd_shape.entity = 1;
			rc = Verify.SgsShapeVerify(sd_shape);
			if (rc != 0)
			{
				// The count is reset here because a common shape may already have been reported
				// before the secondary remainder failed.
				pc_shapes_count.val = 0;
				S_OverlayCleanup(pd_shape, pc_shapes, sd_shape);
				rc = SgException.SG_INVALID_SHAPE;
				return rc;
			}
		}
		return rc;
	}
	
	// overlay point and line features
	static int S_OverlayPointLine(SgShape primaryShape, SgShape secondaryShape, 
			                      LONG pc_shapes_count, SgShape pd_shape, 
			                      SgShapeArray pc_shapes, SgShape sd_shape)
	{
		int rc;
		int pa, pb;
		SgShape pc_shape;
		BOOLArray		added = new BOOLArray();
		SgSimpleIntLine l = new SgSimpleIntLine();
	    long xMin, xMax, yMin, yMax;

		rc = S_InitPointOverlay(primaryShape, secondaryShape, pd_shape, pc_shapes, sd_shape);
		if (rc != 0)
			return rc;

		pc_shape = pc_shapes.array[0];

		// Step 1 primaryShape points against secondaryShape segments
		added.wrap(new boolean[primaryShape.numofpts], 0);
		// One flag per primary point records whether it lies on any segment; flagged points are
		// skipped in later segment tests.
		for (pa = 0; pa < primaryShape.numofpts; pa++)
			added.array[pa] = false;

		for (pb = 0; pb < secondaryShape.numofpts - 1; )
		{
			// When the next point is a separator, the current point ends a part, and pb moves past
			// the separator to the first point of the next part, so no segment crosses two parts.
			if (SgComn.IS_SEPARATOR(secondaryShape.pt[pb + 1]))
			{
				pb += 2;
				continue;
			}
			else
			{
				l.p1 = secondaryShape.pt[pb];
				l.p2 = secondaryShape.pt[pb + 1];

				// Limit the search using the segment extent to avoid calls to SgsPointOnLine

				xMin = Math.min(l.p1.x, l.p2.x);
				xMax = Math.max(l.p1.x, l.p2.x);
				yMin = Math.min(l.p1.y, l.p2.y);
				yMax = Math.max(l.p1.y, l.p2.y);

				for (pa = 0; pa < primaryShape.numofpts; pa++)
				{
					if (added.array[pa])
						continue;
					// A point outside the segment's box cannot lie on the segment, so
					// SgsPointOnLine is called only for points inside the box, edges included.
					if (primaryShape.pt[pa].x >= xMin && primaryShape.pt[pa].x <= xMax &&
						primaryShape.pt[pa].y >= yMin && primaryShape.pt[pa].y <= yMax)
					{
						// Check to see if the point is on the line

						if (GMath.SgsPointOnLine(l, primaryShape.pt[pa]) != 0)
						{
							// added point
							added.array[pa] = true;
						}
					}
				}
				pb++;
			}
		}

		// Step 2 loop for common points
		for (pa = 0; pa < primaryShape.numofpts; pa++)
		{
			// Flagged points form the common shape and the rest go to pd_shape; sd_shape receives
			// no points in this method.
			if (added.array[pa]){
				// Common point
				pc_shape.pt[pc_shape.numofpts] = new SgSimpleIntPoint();
				pc_shape.pt[pc_shape.numofpts].x = primaryShape.pt[pa].x;
				pc_shape.pt[pc_shape.numofpts].y = primaryShape.pt[pa].y;
				pc_shape.numofpts++;
			}
			else
			{
				// Store point in remainder
				pd_shape.pt[pd_shape.numofpts] = new SgSimpleIntPoint();
				pd_shape.pt[pd_shape.numofpts].x = primaryShape.pt[pa].x;
				pd_shape.pt[pd_shape.numofpts].y = primaryShape.pt[pa].y;
				pd_shape.numofpts++;
			}
		}
		
		// Step 3 verify and return remainder shapes
		if (pd_shape.numofpts > 0)
		{
			if (pd_shape.numofpts > 1)
				pd_shape.entity = 257;
			else
				pd_shape.entity = 1;
			rc = Verify.SgsShapeVerify(pd_shape);
			if (rc != 0)
			{
				S_OverlayCleanup(pd_shape, pc_shapes, sd_shape);
				rc = SgException.SG_INVALID_SHAPE;
				return rc;
			}
		}
		if (pc_shape.numofpts < 1)
		{
			Shape01.SgShapeFree(pc_shape);
			pc_shapes.array = null;
		}
		else
		{
			if (pc_shape.numofpts > 1)
				pc_shape.entity = 257;
			else
				pc_shape.entity = 1;
			rc = Verify.SgsShapeVerify(pc_shape);
			if (rc != 0)
			{
				S_OverlayCleanup(pd_shape, pc_shapes, sd_shape);
				rc = SgException.SG_INVALID_SHAPE;
				return rc;
			}
			pc_shapes_count.val= 1;
		}
		return rc;
	}
	
	// overlays poly and point features
	static int S_OverlayPointPolygon(SgShape primaryShape, SgShape secondaryShape, 
				                     LONG pc_shapes_count, SgShape pd_shape, 
				                     SgShapeArray pc_shapes, SgShape sd_shape)
	{
		int rc = 0;
		int pa;
		LONG                relation = new LONG();
		SgShape pc_shape;
		SgShape point = null;

	    int[][]  sect_dims = new int[3][3];
		boolean ptFlag;

		// One reusable one-point shape carries each primary vertex into SgsShapeFindRelation; it
		// shares the primary shape's coord_ref object.
		point = new SgShape();
		point.entity = 1;
		point.numofpts = 1;
		point.coord_ref = primaryShape.coord_ref;
		point.pt = new SgSimpleIntPoint[1];

		if (point.pt == null)
		{
			rc = SgException.SG_OUT_OF_MEMORY;
			return rc;
		}

		rc = S_InitPointOverlay(primaryShape, secondaryShape, pd_shape, pc_shapes, sd_shape);
		if (rc != 0)
			return rc;

		pc_shape = pc_shapes.array[0];
		// Test each vertex of primaryShape against secondaryShape shape, copying that vertex into the pc_shape array if
		// it is either interior or on the boundary.

		for (pa = 0; pa < primaryShape.numofpts; pa++)
		{
			ptFlag = false;
			// A vertex outside the secondary's extent counts as outside without further tests. For
			// any other vertex, the one-point shape's extent is set to the vertex itself before
			// the relation test.
			if (primaryShape.pt[pa].x < secondaryShape.win.minx || 
				primaryShape.pt[pa].x > secondaryShape.win.maxx ||
				primaryShape.pt[pa].y < secondaryShape.win.miny || 
				primaryShape.pt[pa].y > secondaryShape.win.maxy)
				ptFlag = false;
			else
			{
				point.pt[0] = new SgSimpleIntPoint();
				point.pt[0].x = primaryShape.pt[pa].x;
				point.pt[0].y = primaryShape.pt[pa].y;
				
				point.win.minx = point.pt[0].x;
				point.win.maxx = point.pt[0].x;
				point.win.miny = point.pt[0].y;
				point.win.maxy = point.pt[0].y;

				// Determine the relationship between the areas
				rc = ShpMisc.SgsShapeFindRelation(point, secondaryShape, sect_dims, relation);
				if (rc != 0)
				{
					point.pt = null;
					S_OverlayCleanup(pd_shape, pc_shapes, sd_shape);
					return rc;
				}

				// Any one of the three relation bits 0x800, 2 or 4 places the vertex in the common
				// shape.
				if (((relation.val & 0x800) != 0) ||
					((relation.val & 2) != 0) ||
					((relation.val & 4) != 0))
					ptFlag = true;
			}

			if (ptFlag)
			{
				pc_shape.pt[pc_shape.numofpts] = new SgSimpleIntPoint();
				pc_shape.pt[pc_shape.numofpts].x = primaryShape.pt[pa].x;
				pc_shape.pt[pc_shape.numofpts].y = primaryShape.pt[pa].y;
				pc_shape.numofpts++;
			}
			else
			{
				pd_shape.pt[pd_shape.numofpts] = new SgSimpleIntPoint();
				pd_shape.pt[pd_shape.numofpts].x = primaryShape.pt[pa].x;
				pd_shape.pt[pd_shape.numofpts].y = primaryShape.pt[pa].y;
				pd_shape.numofpts++;
			}
		}

		// Verify and return remainder shapes.
		if (pd_shape.numofpts > 0)
		{
			if (pd_shape.numofpts > 1)
				pd_shape.entity = 257;
			else
				pd_shape.entity = 1;
			rc = Verify.SgsShapeVerify(pd_shape);
			if (rc != 0)
			{
				point.pt = null;
				S_OverlayCleanup(pd_shape, pc_shapes, sd_shape);
				rc = SgException.SG_INVALID_SHAPE;
				return rc;
			}
		}
		if (pc_shape.numofpts < 1)
		{
			Shape01.SgShapeFree(pc_shape);
			pc_shapes.array = null;
		}
		else
		{
			if (pc_shape.numofpts > 1)
				pc_shape.entity = 257;
			else
				pc_shape.entity = 1;
			rc = Verify.SgsShapeVerify(pc_shape);
			if (rc != 0)
			{
				point.pt = null;
				S_OverlayCleanup(pd_shape, pc_shapes, sd_shape);
				rc = SgException.SG_INVALID_SHAPE;
				return rc;
			}
			pc_shapes_count.val= 1;
		}
		point.pt = null;
		return rc;
	}
	
	// overlays line and line features
	static int S_OverlayLineLine(SgShape primaryShape, SgShape secondaryShape, 
				                 LONG pc_shapes_count, SgShape pd_shape, 
				                 SgShapeArray pc_shapes, SgShape sd_shape)
	{
		int rc = 0;

		OVERLAYINFO  ovly = new OVERLAYINFO();

		/**
		Start with empty return shapes.
		**/

		ShpMisc.SgsShapeMakeEmpty(pd_shape);
		ShpMisc.SgsShapeMakeEmpty(sd_shape);

		// The outputs start empty with the count at 0, so a failed overlay returns with nothing
		// reported.
		pc_shapes.array = null;
		pc_shapes_count.val=0;

		SgShape xtra_ptfeature = new SgShape();

		// Besides the remainders and the common part, the linear overlay can fill xtra_ptfeature
		// with an extra shape; a type of 0, or an SgException from getType, means there is none.
		rc = LOverlay.SgsLinearOverlay(primaryShape, secondaryShape, ovly, xtra_ptfeature);
		if (rc == 0)
		{
			if(xtra_ptfeature != null)
			{
				try{
					if(xtra_ptfeature.getType() == 0)
						xtra_ptfeature = null;// no extra point feature
				}catch(SgException e)
				{
					xtra_ptfeature = null;
				}
			}

			// Load the remainder of the primaryShape shape into pd_shape.
			if (ovly.primary_remainder != null)
			{
				rc = SgsShapeDuplicate(ovly.primary_remainder, pd_shape);
				if (rc != 0)
				{
					Overlay.SgsFreeOverlay(ovly);
					return rc;
				}
			}

			// cc counts the common pieces to return, at most two: the common area at index 0 and
			// the extra shape after it. With no common area the extra shape takes index 0, because
			// pc_shapes_count.val serves as its index.
			int cc = 0;
			if(ovly.common_area != null)
				cc++;
			if(xtra_ptfeature != null)
				cc++;
			if(cc != 0)
			{
				// Allocate c_shapes to the appropriate size.
				pc_shapes.wrap(new SgShape[cc], 0);
				if (pc_shapes.array == null)
				{
					ShpMisc.SgsShapeMakeEmpty(pd_shape);
					Overlay.SgsFreeOverlay(ovly);
					rc = SgException.SG_OUT_OF_MEMORY;
					return rc;
				}
			}
		    if(ovly.common_area != null)
		    {
		    	pc_shapes.array[0] = new SgShape();		            
	            if(Shape01.SgShapeCreate(primaryShape.coord_ref, pc_shapes.array[0]) != 0)
	            {
	            	ShpMisc.SgsShapeMakeEmpty(pd_shape);
	            	pc_shapes.array = null;
		            Overlay.SgsFreeOverlay(ovly);
		            rc = SgException.SG_OUT_OF_MEMORY;
		            return rc;
	            }

				rc = SgsShapeDuplicate(ovly.common_area, pc_shapes.array[0]);
				if (rc != 0)
				{
					ShpMisc.SgsShapeMakeEmpty(pd_shape);
					Shape01.SgShapeFree(pc_shapes.array[0]);
					pc_shapes.array = null;
					Overlay.SgsFreeOverlay(ovly);
					return rc;
				}
				pc_shapes_count.val++;
			}
			
			if(xtra_ptfeature != null)
			{
				pc_shapes.array[pc_shapes_count.val] = new SgShape();	           
	            if(Shape01.SgShapeCreate(primaryShape.coord_ref, pc_shapes.array[pc_shapes_count.val]) != 0)
	            {
	            	ShpMisc.SgsShapeMakeEmpty(pd_shape);
	            	// This cleanup frees only a common shape that has already been counted.
	            	if(pc_shapes_count.val != 0)
	            		Shape01.SgShapeFree(pc_shapes.array[0]);
	            	pc_shapes.array = null;
	            	pc_shapes_count.val=0;
		            Overlay.SgsFreeOverlay(ovly);
		            rc = SgException.SG_OUT_OF_MEMORY;
		            return rc;
	            }
				rc = SgsShapeDuplicate(xtra_ptfeature, pc_shapes.array[pc_shapes_count.val]);
				if (rc != 0)
				{
					ShpMisc.SgsShapeMakeEmpty(pd_shape);
					for (int nn = 0; nn < pc_shapes_count.val; nn++)
						Shape01.SgShapeFree(pc_shapes.array[nn]);
					pc_shapes.array = null;
					pc_shapes_count.val=0;
					Overlay.SgsFreeOverlay(ovly);
					return rc;
				}
				pc_shapes_count.val++;
			}

			// A failure copying the secondary remainder undoes everything built so far: both
			// remainders are emptied and each counted common shape is freed.
			if (ovly.secondary_remainder != null)
			{
				rc = SgsShapeDuplicate(ovly.secondary_remainder, sd_shape);
				if (rc != 0)
				{
					ShpMisc.SgsShapeMakeEmpty(pd_shape);
					ShpMisc.SgsShapeMakeEmpty(sd_shape);
					if (pc_shapes_count.val != 0)
					{
						for (int nn = 0; nn < pc_shapes_count.val; nn++)
							Shape01.SgShapeFree(pc_shapes.array[nn]);
						pc_shapes.array = null;
						pc_shapes_count.val=0;
					}
					Overlay.SgsFreeOverlay(ovly);
					return rc;
				}
			}

			Overlay.SgsFreeOverlay(ovly);
		}
		return rc;
	}
	
	// overlays line and poly features
	static int S_OverlayLinePolygon(SgShape primaryShape, SgShape secondaryShape, 
				                    LONG pc_shapes_count, SgShape pd_shape, 
				                    SgShapeArray pc_shapes, SgShape sd_shape)
	{
		int rc;

		OVERLAYINFO  ovly = new OVERLAYINFO();
		
		ShpMisc.SgsShapeMakeEmpty(pd_shape);
		ShpMisc.SgsShapeMakeEmpty(sd_shape);
		pc_shapes.array = null;

		// The polygon, secondaryShape, is passed first and the line second. The primary remainder
		// and the common part come back in ovly, and sd_shape receives no points in this method.
		rc = AreaClip.SgsLineAreaOverlay(secondaryShape, primaryShape, ovly);
		if (rc != 0)
			return rc;

		/**
		Load the remainder of the primary shape into pd_shape.
		**/

		if (ovly.primary_remainder != null)
		{
			rc = SgsShapeDuplicate(ovly.primary_remainder, pd_shape);
			if (rc != 0)
			{
				Overlay.SgsFreeOverlay(ovly);
				return rc;
			}
		}

		if (ovly.common_area != null)
		{
			pc_shapes.wrap(new SgShape[1], 0);
			if (pc_shapes.array == null)
			{
				ShpMisc.SgsShapeMakeEmpty(pd_shape);
				Overlay.SgsFreeOverlay(ovly);
				return SgException.SG_OUT_OF_MEMORY;
			}

			pc_shapes.array[0] = new SgShape();
			if (Shape01.SgShapeCreate(primaryShape.coord_ref, pc_shapes.array[0]) != 0)
			{
				ShpMisc.SgsShapeMakeEmpty(pd_shape);
				pc_shapes.array = null;
				Overlay.SgsFreeOverlay(ovly);
				return SgException.SG_OUT_OF_MEMORY;
			}

			rc = SgsShapeDuplicate(ovly.common_area, pc_shapes.array[0]);
			if (rc != 0)
			{
				ShpMisc.SgsShapeMakeEmpty(pd_shape);
				Shape01.SgShapeFree(pc_shapes.array[0]);
				pc_shapes.array = null;
				Overlay.SgsFreeOverlay(ovly);
				return rc;
			}

			// Only the common area is counted, so pc_shapes_count becomes 1 here and is otherwise
			// left as the caller set it.
			pc_shapes_count.val= 1;
		}

		Overlay.SgsFreeOverlay(ovly);
		return rc;
	}
	
	// overlays poly and poly features
	static int S_OverlayPolygonPolygon(SgShape primaryShape, SgShape secondaryShape, 
				                       LONG pc_shapes_count, SgShape pd_shape, 
				                       SgShapeArray pc_shapes, SgShape sd_shape)
	{
		int                rc = 0;
		OVERLAYINFO   ovly = new OVERLAYINFO();
		boolean lower;

		ShpMisc.SgsShapeMakeEmpty(pd_shape);
		ShpMisc.SgsShapeMakeEmpty(sd_shape);
		pc_shapes.array = null;

		// If lower sliver tolerance is flagged, run the overlay with a lower 
		// sliver threshold.
		lower = ((primaryShape.status_mask & SgComn.SHAPE_LOWER_SLIVER_TOL_MASK) != 0) ? true : false;
		

		// The threshold is chosen as in S_area_clip, but here by the primary shape's
		// SHAPE_LOWER_SLIVER_TOL_MASK bit.
		rc = Overlay.SgsOverlay(primaryShape, secondaryShape, ovly, 0.5,
			lower ? 1E08 : 1E12);

		if (rc == 0)
		{
			if (ovly.primary_remainder != null)
			{
				rc = SgsShapeDuplicate(ovly.primary_remainder, pd_shape);
				if (rc != 0)
				{
					Overlay.SgsFreeOverlay(ovly);
					return rc;
				}
				// Each copied output that carries SHAPE_VERIFIED_MASK is verified again and the
				// flag cleared; the verify status becomes rc and can be replaced by a later step's
				// status.
				if ((pd_shape.status_mask & SgComn.SHAPE_VERIFIED_MASK) != 0)
				{
					rc = Verify.SgsShapeVerify(pd_shape);
					pd_shape.status_mask &= ~SgComn.SHAPE_VERIFIED_MASK;
				}
			}

			if (ovly.common_area != null)
			{
				pc_shapes.wrap(new SgShape[1], 0);

				pc_shapes.array[0] = new SgShape();		            
	            if(Shape01.SgShapeCreate(primaryShape.coord_ref, pc_shapes.array[0]) != 0)
	            {
	            	ShpMisc.SgsShapeMakeEmpty(pd_shape);
	            	pc_shapes.array = null;
		            Overlay.SgsFreeOverlay(ovly);
		            return SgException.SG_OUT_OF_MEMORY;
	            }

				rc = SgsShapeDuplicate(ovly.common_area, pc_shapes.array[0]);
				if (rc != 0)
				{
					ShpMisc.SgsShapeMakeEmpty(pd_shape);
					Shape01.SgShapeFree(pc_shapes.array[0]);
					pc_shapes.array = null;
					Overlay.SgsFreeOverlay(ovly);
					return rc;
				}
				
				if ((pc_shapes.array[0].status_mask & SgComn.SHAPE_VERIFIED_MASK) != 0)
				{
					rc = Verify.SgsShapeVerify(pc_shapes.array[0]);
					pc_shapes.array[0].status_mask &= ~SgComn.SHAPE_VERIFIED_MASK;
				}

				pc_shapes_count.val= 1;
			}

			if (ovly.secondary_remainder != null)
			{
				rc = SgsShapeDuplicate(ovly.secondary_remainder, sd_shape);
				if (rc != 0)
				{
					ShpMisc.SgsShapeMakeEmpty(pd_shape);
					ShpMisc.SgsShapeMakeEmpty(sd_shape);
					if (pc_shapes.array != null)
					{
						Shape01.SgShapeFree(pc_shapes.array[0]);
						pc_shapes.array = null;
						pc_shapes_count.val = 0;
					}
					Overlay.SgsFreeOverlay(ovly);
					return rc;
				}

				if ((sd_shape.status_mask & SgComn.SHAPE_VERIFIED_MASK) != 0)
				{
					rc = Verify.SgsShapeVerify(sd_shape);
					sd_shape.status_mask &= ~SgComn.SHAPE_VERIFIED_MASK;
				}
			}
			Overlay.SgsFreeOverlay(ovly);
		}
		return rc;
	}
	
	/**
		A polygon shape can have several shells defined inside it. This function is used to
		get all the points of a polygon and add them to a shape structure for linear use.
	**/
	static int S_AddPolygonPointsToLine(SgShape srcShape, SgShape tgtShape)
	{  
		int           rc, offset;
		int nn, numparts;
		int partStartIndex, partEndIndex, partSize;
		int sIndex, eIndex;
		int coords, i;
		boolean zAlloc, mAlloc;
		 
		// The target's existing z and m arrays decide what is copied; source arrays are read only
		// for the kinds the target has.
		zAlloc=((tgtShape.zpt==null) ? false : true);
		mAlloc=((tgtShape.mval==null) ? false : true);

		tgtShape.numofpts=0;
		numparts = ShpMisc.SgsShapeGetPartCount(srcShape);
		// Each part is emitted as one or more closed rings, and the rings are joined by separator
		// points whose z is 0 and m is SG_M_NODATA.
		if(numparts >=1)
		{
			for(nn = 0, partStartIndex=0; nn < numparts; nn++)
			{
				partSize = ShpMisc.SgsShapeGetPartSize(srcShape, partStartIndex);
				if (partSize < 1)
				{
					return SgException.SG_SHAPE_INTEGRITY_ERROR;
				}

				partEndIndex = partStartIndex + partSize - 1;
				// A part whose first and last points match is copied whole.
				if ((srcShape.pt[partStartIndex].x == srcShape.pt[partEndIndex].x) && 
					(srcShape.pt[partStartIndex].y == srcShape.pt[partEndIndex].y))
				{
					/**
					The part is a single closed ring
					**/
					coords = partSize;
					// The allocation check covers the points already held, this part and a
					// separator; it relies on SgsShapeAllocate keeping the existing points.
					if (tgtShape.numofpts + coords + 1 > tgtShape.alloc_size)
					{
						rc = ShpMisc.SgsShapeAllocate(tgtShape, 
											   tgtShape.numofpts + coords + 1, 
											   zAlloc, 
											   mAlloc);
						if (rc!=0)
							return rc;
					}

					if (tgtShape.numofpts > 0)
					{
						tgtShape.pt[tgtShape.numofpts] = new SgSimpleIntPoint();
						SgComn.MAKE_SEPARATOR(tgtShape.pt[tgtShape.numofpts]);
						if (tgtShape.zpt != null)
						{
							tgtShape.zpt[tgtShape.numofpts] = 0;
						}
						if (tgtShape.mval != null)
						{
							tgtShape.mval[tgtShape.numofpts] = SgComn.SG_M_NODATA;
						}
						tgtShape.numofpts++;
					}

					// Copy the points
					for (i = coords; --i>=0;)// reverse loop
						tgtShape.pt[tgtShape.numofpts+i] = srcShape.pt[partStartIndex+i].copy();
					
					if(zAlloc)
						System.arraycopy(srcShape.zpt, partStartIndex, tgtShape.zpt, 
								tgtShape.numofpts, coords);
					if(mAlloc)
						System.arraycopy(srcShape.mval, partStartIndex, tgtShape.mval, 
								tgtShape.numofpts, coords);

					tgtShape.numofpts += coords;
					// The +1 skips the separator point that divides parts in the source.
					partStartIndex += partSize + 1;
				}
				else
				{
					// The part is sliced
					sIndex = partStartIndex;
					eIndex = partEndIndex;

					// A part that does not close on itself is cut into closed slices. From sIndex,
					// the search runs back from the part's end to the last point equal to the
					// sIndex point, so a part A B C A D E D gives the slices A B C A and D E D. A
					// start point with no later match gives SG_SHAPE_INTEGRITY_ERROR.
					while (sIndex < partEndIndex)
					{
						while (eIndex > sIndex)
						{
							if ((srcShape.pt[sIndex].x == srcShape.pt[eIndex].x) && 
								(srcShape.pt[sIndex].y == srcShape.pt[eIndex].y))
								break;
							eIndex--;
						}
						if (eIndex == sIndex)
						{
							/**
							No completed slice found error
							**/

							return SgException.SG_SHAPE_INTEGRITY_ERROR;
						}

						offset = sIndex;
						coords = eIndex - sIndex + 1;

						if (tgtShape.numofpts + coords + 1 > tgtShape.alloc_size)
						{
							rc = ShpMisc.SgsShapeAllocate(tgtShape, 
										   tgtShape.numofpts + coords + 1,
										   zAlloc, 
										   mAlloc);
							if (rc!=0)
								return rc;
						}

						if(tgtShape.numofpts > 0)
						{
							tgtShape.pt[tgtShape.numofpts] = new SgSimpleIntPoint();
							SgComn.MAKE_SEPARATOR(tgtShape.pt[tgtShape.numofpts]);
							if (tgtShape.zpt != null)
								tgtShape.zpt[tgtShape.numofpts] = 0;
							if (tgtShape.mval != null)
								tgtShape.mval[tgtShape.numofpts] = SgComn.SG_M_NODATA;
							tgtShape.numofpts++;
						}

						// Copy the points
						for (i = coords; --i>=0;)// reverse loop
							tgtShape.pt[tgtShape.numofpts+i] = srcShape.pt[offset+i].copy();
					
						if(zAlloc)
							System.arraycopy(srcShape.zpt, offset, tgtShape.zpt, 
									tgtShape.numofpts, coords);
						if(mAlloc)
							System.arraycopy(srcShape.mval, offset, tgtShape.mval, 
									tgtShape.numofpts, coords);
							
						tgtShape.numofpts += coords;
						sIndex = eIndex + 1;
						eIndex = partEndIndex;
					}
					partStartIndex += partSize + 1;
				}
			}
		}
		else
		{
			// A shape with no parts is rejected.
			return SgException.SG_SHAPE_INTEGRITY_ERROR;
		}
		return 0;	
	}
	
	/**
	 * The shape must not be null; only the read-only bit of status_mask is tested.
	 */
	static boolean S_ShapeIsReadOnly(SgShape shape)
	{
		return ((shape.status_mask & SgComn.SHAPE_READ_ONLY_MASK) != 0);
	}
	
	// convert a shape's points from the given coordinate reference to the shape's own
	static int S_SimpleConversion(SgCoordRef coordRef, SgShape shape)
	{
		int rc, n, numParts, partStartIndex, partSize;
		SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
		LFLOATArray pZeds = new LFLOATArray();
		LFLOATArray pMeasures = new LFLOATArray();
		SgSimpleIntPointArray ipts = new SgSimpleIntPointArray(); 
		SgCoordinateArray izs = new SgCoordinateArray();
		SgCoordinateArray ims = new SgCoordinateArray();
		
		/**
		 * Find out the number of parts the shape has
		 */
		numParts = ShpMisc.SgsShapeGetPartCount(shape);
		// The shape is converted part by part in place. Each part's points are read as system
		// coordinates of coordRef, turned into plane coordinates, and then encoded again as system
		// coordinates of the shape's own coord_ref.
		if (numParts < 1)
		{
			rc = SgException.SG_SHAPE_INTEGRITY_ERROR;
			return rc;
		}

		// The plane buffers hold numofpts entries and each part is written from index 0, so no
		// part can exceed them.
		pPoints.wrap(new SgSimpleShapePoint[shape.numofpts], 0);
		if (shape.zpt != null)
			pZeds.wrap(new double[shape.numofpts], 0);
		if (shape.mval != null)
			pMeasures.wrap(new double[shape.numofpts], 0);
		
		for (n = 0, partStartIndex = 0; n < numParts; n++)
		{
			partSize = ShpMisc.SgsShapeGetPartSize(shape, partStartIndex);
			if (partSize < 1)
			{
				rc = SgException.SG_SHAPE_INTEGRITY_ERROR;
				return rc;
			}
			ipts.wrap(shape.pt, partStartIndex);
			if (pZeds.array != null)
				izs.wrap(shape.zpt, partStartIndex);
			if (pMeasures.array != null)
				ims.wrap(shape.mval, partStartIndex);
			rc = SuConv.SgsSimplePointsToPlane(coordRef, partSize, false, ipts, pZeds.array != null ? izs : null, pMeasures.array != null ? ims : null, pPoints, pZeds, pMeasures);
			if (rc != 0)
			{
				return rc;
			}
			// The same part of the shape's arrays is wrapped again as the output, so the results
			// replace the inputs in place.
			ipts.wrap(shape.pt, partStartIndex);
			if (pZeds.array != null)
				izs.wrap(shape.zpt, partStartIndex);
			if (pMeasures.array != null)
				ims.wrap(shape.mval, partStartIndex);
			rc = SuConv.SgsSimplePointsToSystem(shape.coord_ref, partSize, pPoints, pZeds, pMeasures, ipts, pZeds.array != null ? izs : null, pMeasures.array != null ? ims : null);
			if (rc != 0)
			{
				return rc;
			}
			// Steps past the part's points and one separator.
			partStartIndex += partSize + 1;
		}

		return 0;
	}
	
	// convert a shape's points between two geographic systems with a geographic transformation
	// mode 3 converts from geog 1 to geog 2, mode 4 from geog 2 to geog 1
	static int S_GeogTranConversion(SgCoordRef coordRef, SgShape shape, PeGeogtran geogTran, int mode)
	{
		int rc;
	    SgShapeEnvelope clipEnv = new SgShapeEnvelope();
	    SgCoordRef savedCoordRef = new SgCoordRef();
	    SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
	    LFLOATArray pZeds = new LFLOATArray();
	    LFLOATArray pMeasures = new LFLOATArray();
	    double  pPePoints[][] = new double[1][2];
	    double  pi_fudge = 1.0e-5;
		SgSimpleIntPointArray ipts = new SgSimpleIntPointArray(); 
		SgCoordinateArray izs = new SgCoordinateArray();
		SgCoordinateArray ims = new SgCoordinateArray();

		int n, numParts, partStartIndex, partSize;
		boolean lseparator;
		double geog_to_units;
		
	    SgShape dupShape = new SgShape();
	    
	    // The shape is first clipped to the geographic range while read under coordRef. A
	    // duplicate carrying coordRef is the clip source, and the shape itself, with coordRef
	    // copied into its coord_ref for the call, receives the result. The saved reference is
	    // restored afterwards whether or not the clip succeeded.
	    rc = Shape01.SgShapeCreate(coordRef, dupShape);
	    if (rc != 0)
	    {
	        return rc;
	    }

	    rc = Shape01.SgShapeDuplicate(shape, dupShape);
	    if (rc != 0)
	    {
	    	Shape01.SgShapeFree(dupShape);
	        return rc;
	    }

	    ShpCref.SgsCoordRefMemcpy(dupShape.coord_ref, coordRef);

	    /* Save the shape's coordinate reference */
	    rc = ShpCref.SgCoordRefCreate(savedCoordRef);
	    if (rc != 0)
	    {
	    	Shape01.SgShapeFree(dupShape);
	    	return rc;
	    }
	    ShpCref.SgsCoordRefMemcpy(savedCoordRef, shape.coord_ref);
	    ShpCref.SgsCoordRefMemcpy(shape.coord_ref, coordRef);


		    /* Clip to  geog system no datum shift for this operation */
		    geog_to_units = ((PeGeogcs)coordRef.cs).getUnit().getUnitFactor();

		    // The clip window is ±π(1 - 1e-5) in x and ±π/2 in y, in radians, divided by the unit
		    // factor of coordRef's geographic system to put it in that unit. A degree factor of
		    // about 0.0174533 gives roughly ±179.998 by ±90. coordRef.cs must be a PeGeogcs.
		    clipEnv.maxx =  SgComn.M_PI * (1.0 - pi_fudge);
		    clipEnv.minx = -clipEnv.maxx;
		    clipEnv.maxy =  SgComn.M_PI / 2.;
		    clipEnv.miny = -clipEnv.maxy;
		    /* Rescale the clip values to the current unit */
		    clipEnv.maxx /= geog_to_units;
		    clipEnv.minx /= geog_to_units;
		    clipEnv.maxy /= geog_to_units;
		    clipEnv.miny /= geog_to_units;

		    rc = Shape07.SgShapeClip(dupShape, clipEnv, shape);

	    ShpCref.SgsCoordRefMemcpy(shape.coord_ref, savedCoordRef);

	    Shape01.SgShapeFree(dupShape);
	    ShpCref.SgCoordRefFree(savedCoordRef);

	    if (rc != 0)
	    {
	        return rc;
	    }
	    else// rc == 0
	    {
			/**
			 * Find out the number of parts the shape has
			 */
	        numParts = ShpMisc.SgsShapeGetPartCount(shape);
	        if (numParts < 1)
	        {
	        	rc = SgException.SG_SHAPE_INTEGRITY_ERROR;
	            return rc;
	        }
	        pPoints.wrap(new SgSimpleShapePoint[shape.numofpts], 0);
	        if(shape.zpt != null)
	        	pZeds.wrap(new double[shape.numofpts], 0);
	        if(shape.mval != null)
	        	pMeasures.wrap(new double[shape.numofpts], 0);
	        double[][] pPePoints2 = new double[shape.numofpts][2];
	        // Parts are followed by a separator only when bit 1 of entity is clear, so for such
	        // shapes the step between parts skips one extra slot.
	        if ((shape.entity & 1) != 0)
	            lseparator = false;
	        else
	        	lseparator = true;
	        
	        for (n = 0, partStartIndex = 0; n < numParts; n++)
	        {
	            partSize = ShpMisc.SgsShapeGetPartSize(shape, partStartIndex);
	            if (partSize < 1)
	            {
	            	rc = SgException.SG_SHAPE_INTEGRITY_ERROR;
	            	pPePoints2 = null;
	                return rc;
	            }
	            ipts.wrap(shape.pt, partStartIndex);
				if (pZeds.array != null)
					izs.wrap(shape.zpt, partStartIndex);
				else
					izs.init();
				if (pMeasures.array != null)
					ims.wrap(shape.mval, partStartIndex);
				else
					ims.init();
	            rc = SuConv.SgsSimplePointsToPlane(coordRef, partSize, false, ipts, izs, ims, pPoints, pZeds, pMeasures);
	            if (rc != 0)
	            {
	            	pPePoints2 = null;
	                return rc;
	            }

	            // Each part goes to plane coordinates, then into the two-column array the
	            // transformation reads, through the transformation, and back again.
	            S_SeToGeogPe(partSize, pPoints, pPePoints2);

	            // The transformation reports how many points it converted, and any count other
	            // than partSize becomes SG_PROJECTION_ERROR. A mode other than 3 or 4 leaves the
	            // points untransformed and rc at 0.
	            if (mode == 3)
	            {
	                /* Convert from geog 1 to geog2 */
	                rc = PeGTTransformations.geog1ToGeog2(geogTran, partSize, pPePoints2, null);
					if (rc != partSize)
	                    rc = SgException.SG_PROJECTION_ERROR;
					else
	                    rc = 0;
	            }
	            if (mode == 4)
	            {
	                /* Convert from geog 2 to geog1 */
	                rc = PeGTTransformations.geog2ToGeog1(geogTran, partSize, pPePoints2, null);
					if (rc != partSize)
	                    rc = SgException.SG_PROJECTION_ERROR;
					else
	                    rc = 0;
	            }
	            if (rc != 0)
	            {
	            	pPePoints2 = null;
	                return rc;
	            }

	            S_GeogPeToSe(partSize, pPePoints2, pPoints);

            	ipts.wrap(shape.pt, partStartIndex);
	            if (pZeds.array != null)
	            	izs.wrap(shape.zpt, partStartIndex);
	            ims.wrap(shape.mval, partStartIndex);
	            // The converted part is written back over the same points, encoded with the
	            // shape's own coord_ref.
	            rc = SuConv.SgsSimplePointsToSystem(shape.coord_ref, partSize, pPoints, pZeds, pMeasures, ipts, pZeds.array != null ? izs : null, pMeasures != null ? ims : null);

	            if (rc != 0)
	            {
	            	pPePoints2 = null;
	                return rc;
	            }

	            partStartIndex +=  partSize + (lseparator ? 1 : 0);
	        }

	        pPePoints2 = null;
	        return 0;
	    }
	}
	
	/**
	 * Copies only x and y; pPoints must already hold point objects in its first nPoints slots.
	 */
	static void S_GeogPeToSe(int nPoints, double[][] pPePoints, SgSimpleShapePointArray pPoints)
	{
		int i;

		for (i = 0; i < nPoints; i++)
		{
			pPoints.array[i].x = pPePoints[i][0];
			pPoints.array[i].y = pPePoints[i][1];
		}
	}

	/**
	 * Copies x and y into columns 0 and 1 of each row; rows must exist for all nPoints points.
	 */
	static void S_SeToGeogPe(int nPoints, SgSimpleShapePointArray pPoints, double[][] pPePoints)
	{
		int i;

		for (i = 0; i < nPoints; i++)
		{
			pPePoints[i][0] = pPoints.array[i].x;
			pPePoints[i][1] = pPoints.array[i].y;
		}
	}
	
	/**
	 * Scale the shape's coordinates up or down by a ratio around an offset.
	 *
	 * @param shape
	 * @param multiplier
	 * @param xOffset
	 * @param yOffset
	 * @param increase
	 */
	static void S_AdjustShapeResolution(SgShape shape, SgCoordinate multiplier, SgCoordinate xOffset, SgCoordinate yOffset, boolean increase)
	{
		int p;
		/** Increase resolution **/
		if (increase)
		{
			// Increasing maps each coordinate to (v - offset) * multiplier, and reducing maps it
			// back with v / multiplier + offset: offset 100 and multiplier 10 take x 105 to 50 and
			// back to 105. Separator points are skipped so they stay recognisable, and the
			// envelope in win gets the same mapping.
			for (p = 0; p < shape.numofpts; p++)
			{
				if (!SgComn.IS_SEPARATOR(shape.pt[p]))
				{
					shape.pt[p].x = (shape.pt[p].x - xOffset.val) * multiplier.val;
					shape.pt[p].y = (shape.pt[p].y - yOffset.val) * multiplier.val;
				}
			}
			shape.win.minx = (shape.win.minx - xOffset.val) * multiplier.val;
			shape.win.miny = (shape.win.miny - yOffset.val) * multiplier.val;
			shape.win.maxx = (shape.win.maxx - xOffset.val) * multiplier.val;
			shape.win.maxy = (shape.win.maxy - yOffset.val) * multiplier.val;
		}
		/** reduce resolution **/
		else
		{
			for (p = 0; p < shape.numofpts;p++)
			{
				if (!SgComn.IS_SEPARATOR(shape.pt[p]))
				{
					shape.pt[p].x = (shape.pt[p].x / multiplier.val) + xOffset.val;
					shape.pt[p].y = (shape.pt[p].y / multiplier.val) + yOffset.val;
				}
			}
			shape.win.minx = (shape.win.minx / multiplier.val) + xOffset.val;
			shape.win.miny = (shape.win.miny / multiplier.val) + yOffset.val;
			shape.win.maxx = (shape.win.maxx / multiplier.val) + xOffset.val;
			shape.win.maxy = (shape.win.maxy / multiplier.val) + yOffset.val;
		}
	}
	
	// generate a linear Shape
	static int SgSubGenerateLinearShape(int nPoints, int nParts,
            LONGArray pOffsets, 
            SgSimpleShapePointArray pPoints, LFLOATArray pZeds, 
            LFLOATArray pMeasures, short usEntityType, SgShape shape)
	{
		int rc = 0, nn, nInOffset, nOutOffset, nCoords;
		boolean zAlloc, mAlloc;
		
		SgSimpleShapePointArray pInPoints = new SgSimpleShapePointArray();
	    LFLOATArray pInZeds = new LFLOATArray();
	    LFLOATArray pInMeasures = new LFLOATArray();
	    SgSimpleIntPointArray pOutPoints = new SgSimpleIntPointArray();
	    SgCoordinateArray pOutZeds = new SgCoordinateArray();
	    SgCoordinateArray pOutMeasures = new SgCoordinateArray();
		
	    if (!SgsShapeIsActive(shape))
	    {
	        rc = SgException.SG_INVALID_SHAPE_OBJECT;
	    } else if ((nPoints < 1) || (nParts < 1))
	    {
	        rc = SgException.SG_INVALID_PARAM_VALUE;
	    } else if ((pPoints == null) || ((nParts > 1) && (pOffsets == null)))
	    {
	        rc = SgException.SG_INVALID_POINTER;
	    } else if (S_ShapeIsReadOnly(shape))
	    {
	        rc = SgException.SG_READ_ONLY_SHAPE;
	    } else
	    {
	    	/**
			 * Verify offsets
			 */
	        if (nParts > 1)
	        {
	            // Each offset must be below nPoints; only this upper bound is tested.
	            for (nn = 0; nn < nParts; nn++)
	            {
	                if (pOffsets.array[nn] >= nPoints)
	                {
	                    rc = SgException.SG_INVALID_PART_OFFSET;
	                    return rc;
	                }
	            }
	        }

	        /**
			 * Clear and allocate the shape
			 */

	        ShpMisc.SgsShapeMakeEmpty(shape);
	        
	        // When the input has no z or m values, the shape's array is dropped before allocation,
	        // so the shape carries only the arrays the input supplies.
	        if ((pZeds!= null) && (pZeds.array != null)){
	            zAlloc = true; 
	        }
	        else{
	            zAlloc = false;
	            shape.zpt =  null;
	        }

	        if ((pMeasures!= null) && (pMeasures.array != null)){
	            mAlloc = true;
	        }
	        else{
	            mAlloc = false;
	            shape.mval = null;
	        }
	        // One separator between each pair of parts adds nParts - 1 slots, so 7 points in 2
	        // parts need 8.
	        rc = ShpMisc.SgsShapeAllocate(shape, (nPoints + nParts - 1), zAlloc, mAlloc);
	        if (rc == 0)
	        {
	            /**
				 * Pass the parameters to the right spot in the shape
				 */
	            nOutOffset = 0;
	            for (nn = 0; nn < nParts; nn++)
	            {
	                if (nParts > 1)
	                    nInOffset = pOffsets.array[nn];
	                else
	                    nInOffset = 0;
	                // Each part moves right by the number of separators before it. With offsets
	                // {0, 3} and 7 points, part 0 fills slots 0 to 2, the separator takes slot 3,
	                // and part 1's four points fill slots 4 to 7.
	                nOutOffset = nInOffset + nn;

	                pInPoints.wrap(pPoints.array, nInOffset);

	                pOutPoints.wrap(shape.pt, nOutOffset);

	                if ((pZeds != null) && (pZeds.array != null))
	                {
	                	pInZeds.wrap(pZeds.array, nInOffset);
	                	pOutZeds.wrap(shape.zpt, nOutOffset);
	                } else
	                {
	                    pInZeds = null;
	                    pOutZeds = null;
	                }

	                if ((pMeasures != null)&& (pMeasures.array != null))
	                {
	                	pInMeasures.wrap(pMeasures.array, nInOffset);
	                	pOutMeasures.wrap(shape.mval, nOutOffset);
	                } else
	                {
	                    pInMeasures = null;
	                    pOutMeasures = null;
	                }

	                /* Place the hyper-segment */
	                if (nn > 0)
	                {
	                	shape.pt[nOutOffset - 1] = new SgSimpleIntPoint();
	                	SgComn.MAKE_SEPARATOR(shape.pt[nOutOffset - 1]);
	                }
			
	                /*
					 * Now convert all the coordinates for this slice of the
					 * linear shape
					 */
			
	                if (nParts > 1)
	                {
	                    // A part's point count is the gap to the next offset; the last part runs
	                    // to nPoints.
	                    if (nn < nParts - 1)
	                        nCoords = pOffsets.array[nn + 1] - pOffsets.array[nn];
	                    else
	                        nCoords = nPoints - pOffsets.array[nn];
	                } else
	                    nCoords = nPoints;

	                rc = SuConv.SgsSimplePointsToSystem(shape.coord_ref,
	                		nCoords, pInPoints, pInZeds, pInMeasures,
	                         pOutPoints, pOutZeds, pOutMeasures);

	                // A conversion failure returns at once, before numofpts and entity are set.
	                if (rc != 0)
	                {
	                    return rc;
	                }
	            }
	            shape.numofpts = nPoints + nParts - 1;

	            // An entity type of 4 is kept as requested and any other value becomes 2; several
	            // parts add the 0x100 bit.
	            if (usEntityType == 4)
	                shape.entity = 4;
	            else
	                shape.entity = 2;

	            if (nParts > 1)
	                shape.entity |= 0x100;
	        }
	    }
	    return rc;
	}
	
	// convert simple points to the system points of a point shape
	static int SgSubShapeGeneratePoint(int nPoints, SgSimpleShapePointArray pPoints,
            LFLOATArray pZeds, LFLOATArray pMeasures, SgShape shape)
	{
		int rc = 0;
		SgSimpleIntPointArray ipts = new SgSimpleIntPointArray();
		SgCoordinateArray izs = new SgCoordinateArray();
		SgCoordinateArray ims = new SgCoordinateArray();
		
		if (!SgsShapeIsActive(shape))
			rc = SgException.SG_INVALID_SHAPE_OBJECT;
		else if (pPoints == null)
			rc = SgException.SG_INVALID_POINTER;
		else if (nPoints < 1)
			rc = SgException.SG_INVALID_PARAM_VALUE;
		else if (S_ShapeIsReadOnly(shape))
			rc = SgException.SG_READ_ONLY_SHAPE;
		else
		{
			ShpMisc.SgsShapeMakeEmpty(shape);
			
			boolean zAlloc, mAlloc;
			if (pZeds!=null && pZeds.array != null){
				zAlloc = true;
			}
			else{
				zAlloc = false;
				shape.zpt = null;
			}

			if (pMeasures!=null && pMeasures.array != null){
				mAlloc = true;
			}
			else{
				mAlloc = false;
				shape.mval = null;
			}

			rc = ShpMisc.SgsShapeAllocate(shape, nPoints, zAlloc, mAlloc);
			if (rc == 0)
			{
				/**
				 * Convert the coords of the point
				 */
				ipts.wrap(shape.pt, 0);
				// The shape's arrays are wrapped as the conversion outputs. numofpts and the
				// entity, 257 for several points and 1 for one, are set only after the conversion
				// succeeds.
				izs.wrap(shape.zpt, 0);
				ims.wrap(shape.mval, 0);
				rc = SuConv.SgsSimplePointsToSystem(shape.coord_ref, nPoints,
																 pPoints, pZeds, pMeasures,
																 ipts, izs, ims);
				if (rc == 0)
				{
					shape.numofpts = nPoints;
					if (nPoints > 1)
						shape.entity = 257;
					else
						shape.entity = 1;
				}
			}
		}
		return rc;
	}
	
	// generate a rectangle polygon from an envelope
    static int SgSubShapeGenerateRectangle(SgShapeEnvelope pEnvelope, SgShape shape)
	{
    	int i;
		SgSimpleShapePoint[] pPoints = new SgSimpleShapePoint[2];
		SgSimpleIntPoint[] ipt = new SgSimpleIntPoint[2];
		SgSimpleShapePointArray dpts = new SgSimpleShapePointArray();
		SgSimpleIntPointArray ipts = new SgSimpleIntPointArray();
		int rc = 0;
		
		if (!SgsShapeIsActive(shape))
		{
			rc = SgException.SG_INVALID_SHAPE_OBJECT;
			return rc;
		}

		if (pEnvelope == null)
		{
			rc = SgException.SG_INVALID_POINTER;
			return rc;
		}

		if (S_ShapeIsReadOnly(shape))
		{
			rc = SgException.SG_READ_ONLY_SHAPE;
			return rc;
		}

		// An empty envelope is rejected before the shape is touched.
		if ( Sg. SG_IS_EMPTY_ENVELOPE(pEnvelope))
		{
			rc = SgException.SG_INVALID_ENVELOPE;
			return rc;
		}

		/**
		 * Empty the shape and allocate the rectangle
		 */

		ShpMisc.SgsShapeMakeEmpty(shape);

		// The rectangle carries no z or m values, so both arrays are dropped before five points
		// are allocated.
		shape.zpt =  null;
		shape.mval =  null;

		rc = ShpMisc.SgsShapeAllocate(shape, 5, false, false);
		if (rc == 0)
		{
			/**
			 * Convert the coords of the envelope
			 */

			pPoints[0] = new SgSimpleShapePoint();
			pPoints[0].x = pEnvelope.minx;
			pPoints[0].y = pEnvelope.miny;
			pPoints[1] = new SgSimpleShapePoint();
			pPoints[1].x = pEnvelope.maxx;
			pPoints[1].y = pEnvelope.maxy;

			dpts.wrap(pPoints, 0);
			ipts.wrap(ipt, 0);
			// Only the two opposite corners are converted, and the other corners reuse their
			// coordinates; the fifth point repeats the first to close the ring. Corners (0,0) and
			// (10,5) give the ring (0,0), (10,0), (10,5), (0,5), (0,0) in system units.
			rc = SuConv.SgsSimplePointsToSystem(shape.coord_ref, 2, dpts, null, null, ipts, null, null);
			if (rc == 0)
			{
				/**
				 * Step counter clockwise from the lower left corner
				 */
				for (i = 0; i < 5; i++)
					shape.pt[i] = new SgSimpleIntPoint(); // initialize the points
				shape.pt[0].x = ipt[0].x;
				shape.pt[0].y = ipt[0].y;

				shape.pt[1].x = ipt[1].x;
				shape.pt[1].y = ipt[0].y;

				shape.pt[2].x = ipt[1].x;
				shape.pt[2].y = ipt[1].y;

				shape.pt[3].x = ipt[0].x;
				shape.pt[3].y = ipt[1].y;

				shape.pt[4].x = ipt[0].x;
				shape.pt[4].y = ipt[0].y;
				shape.numofpts = 5;
				shape.entity = 8;
			}
		}
		return rc;
	}
}
