package com.esri.sde.sdk.sg;

import java.util.Arrays;
import java.util.Comparator;

class ShpMisc
{
/**
 * Resets counts, extent, measures and flags to zero while keeping the arrays and coordinate
 * reference.
 */
static void SgsShapeMakeEmpty(SgShape feat) {
	feat.layer = 0;
	feat.fid = 0;
	feat.numofpts = 0;

	feat.win.minx = 0;
	feat.win.miny = 0;
	feat.win.maxx = 0;
	feat.win.maxy = 0;
	feat.minz = 0;
	feat.maxz = 0;
	feat.min_measure = 0;
	feat.max_measure = 0;

	feat.area = 0.0;
	feat.len = 0.0;
	feat.status_mask = 0;
	feat.entity = 0;

	// this function does not free the coordinate reference, the point arrays, or the feature itself
}

/**
 * Empty shapes have no parts, point shapes (entity bit 1) have one part per point, and other
 * shapes have one more part than they have separators.
 */
static int SgsShapeGetPartCount(SgShape feat) {
	int count; // counts the number of parts

	if (feat.entity == 0) {
		count = 0;
	}
	else if ((feat.entity & 1) != 0) {
		count = feat.numofpts;
	}
	else {
		// loop over the points and count up the number of separators

		count = 1;
		int at;
		for (at = 0; at < feat.numofpts; at++) {
			if (SgComn.IS_SEPARATOR(feat.pt[at])) {
				count++;
			}
		}
	}

	return count;
}

/**
 * Counts the subparts (shells or inclusions) in the part running from PartStart to PartEnd by
 * repeatedly finding where each subpart's start point reappears. It returns 0 when a subpart does
 * not close.
 */
static int SgsShapeGetSubPartCount(SgShape feat, int PartStart, int PartEnd) {
	LONG         range_size = new LONG();
	POINT_REFArray sort_array = new POINT_REFArray();
	POINT_REF    search_key = new POINT_REF();
	POINT_REF    search_result = new POINT_REF();
	int count = 0;

	// The subpart count is used to determine the number of
	// shells for multipolygon and inclusions for polygon
	// SgsShapeGetSubPartSize is used to determine the size of each shell or inclusion

	// If more than 1000 points process using a memory intensive sorted POINT_REF array
	// otherwise do the compare on the original point array

	if ((feat.numofpts > 1000) && (SgsShapeSortPointArray(feat, PartStart, PartEnd, sort_array,
				  range_size) == 0)) {
		int result = 0;
		for (int at = PartStart; at < PartEnd; result = 0, at++) {
			search_key.Point = feat.pt[at];
			search_key.PointPosition = at;

			result = SgsShapeSearchPointRef(feat, search_key, sort_array, range_size, search_result);

			if (result == 0) {
				int at_old = at;
				at = search_result.PointPosition;

				// The matching point must lie after the current one. Otherwise the walk would not
				// advance, so the count is abandoned with 0.
				if (at <= at_old) {
					SgComn.SgsFree(sort_array);
					return 0;
				}
			}
			else {
				break;
			}

			count++;
		}

		SgComn.SgsFree(sort_array);

		if (result == 0) {
			return (count);
		}

		// otherwise it fell through the big array and needs to be serially searched
	}

	// The old serial way.

	// if inclusions are rings then use the last part of the subring
	// as the connecting ring otherwise use the next part

	for (int e_st = PartStart; e_st < PartEnd; count++) {
		int e_end;

		// Without rings, a subpart closes at the last point of the part equal to its start,
		// searched backward from PartEnd. With rings, it closes at the next equal point, searched
		// forward.
		if ((feat.status_mask & SgComn.SHAPE_INCLUSIONS_ARE_RINGS) == 0) {
			for (e_end = PartEnd; (feat.pt[e_st].x != feat.pt[e_end].x) ||
					 (feat.pt[e_st].y != feat.pt[e_end].y); e_end--) {
				;
			}

			if (e_end <= e_st) {
				// The shells/rings didn't intersect

				return 0;
			}
		}
		else {
			for (e_end = e_st + 1; (e_end <= PartEnd) && ((feat.pt[e_st].x != feat
							.pt[e_end].x) || (feat.pt[e_st].y != feat.pt[e_end].y)); e_end++) {
				;
			}

			if (e_end > PartEnd) {
				// The subparts didn't intersect

				return 0;
			}
		}

		// The next subpart starts just after the point that closed this one.
		e_st = e_end + 1;
	}

	return count;
}

// SgsShapeGetPartCounts()
//
// Calculates the number of parts and the number of subparts in a shape.
//
// If the number of subparts is not needed the second argument can be set to null.

static void SgsShapeGetPartCounts(SgShape feat, LONG pNumParts, LONG pNumSubParts) {
	int      count;
	int      spcount; // subpart count

	count  = 0;
	spcount = 0;

	pNumParts.val = 0;

	if (pNumSubParts != null) {
		pNumSubParts.val = 0;
	}

	// This simplified version of SgsShapeGetSubPartOffset
	// makes the assumption that rings are in order

	if (((feat.entity & 8) != 0) && (pNumSubParts != null)) {
		int PartStart, PartEnd;

		// For polygons you need to know the number of shells and inclusions

		PartEnd   = 0;

		// Each pass handles one part. The part's last point is its size minus one past its start,
		// and PartEnd + 2 skips that last point and the separator after it.
		for (PartStart = 0; PartStart < feat.numofpts;) {
			count++;

			PartEnd = PartStart + SgsShapeGetPartSize(feat, PartStart) - 1;

			// A part of one point or fewer cannot hold a ring, so counting stops here and the
			// output values stay at 0.
			if (PartEnd <= PartStart) {
				return;
			}

			int num_ext_parts;                                                    // the number of exterior and interior rings

			num_ext_parts = SgsShapeGetSubPartCount(feat, PartStart, PartEnd);

			if (num_ext_parts <= 0) {
				return;
			}
			else {
				spcount += num_ext_parts;
			}

			PartStart = PartEnd + 2;                                                    // +2 moves you to the next ring
		}
	}
	else {
		count   = SgsShapeGetPartCount(feat);

		spcount = count;
	}

	pNumParts.val = count;

	if (pNumSubParts != null) {
		pNumSubParts.val = spcount;
	}
} // SgsShapeGetPartCounts()

/**
 * Returns the array index where part PartNum starts, with parts numbered from 1. It returns -1 for
 * numbers below 1, for empty shapes, and for parts past the end.
 */
static int SgsShapeGetPartOffset(SgShape feat, int PartNum) {
	int at = 0;          // the position in the coordinate array
	int part;            // the current part number

	if (PartNum < 1) {
		at = -1;
	}
	else {
		if (feat.entity == 0) {
			at = -1;
		}
		else if ((feat.entity & 1) != 0) {        // the PartNum is treated as an array
			// index for points
			if (PartNum > feat.numofpts) {
				at = -1;
			}
			else {
				at = PartNum - 1;
			}
		}
		else {
			part = 1;                                        // part counter

			while ((part != PartNum) && (at < feat.numofpts)) {
				if (SgComn.IS_SEPARATOR(feat.pt[at])) {
					part++;
				}

				at++;
			}

			if (at >= feat.numofpts) {
				at = -1;
			}
		}
	}

	return at;
} // SgsShapeGetPartOffset()

/**
 * Returns the start index of subpart SubPartNum, numbered from 1, within the part, or -1 if it is
 * not found. If a sorted lookup fails, the walk restarts serially from PartOffset.
 */
static int SgsShapeGetSubPartOffset(SgShape feat, int PartOffset,
		int PartEnd, int SubPartNum) {
	LONG         range_size = new LONG();
	POINT_REFArray sort_array = new POINT_REFArray();
	POINT_REF    search_key = new POINT_REF();
	POINT_REF    search_result = new POINT_REF();

	int subpart = 1;
	int result;

	int e_st = PartOffset;
	int at = PartOffset;

	// If more than 1000 points process using a memory intensive sorted POINT_REF array
	// otherwise do the compare on the original point array

	if (((PartEnd - PartOffset) > 1000) && (SgsShapeSortPointArray(feat, PartOffset, PartEnd,
				  sort_array, range_size) == 0)) {
		while (e_st < PartEnd) {
			if (subpart == SubPartNum) {
				if (sort_array != null) {
					SgComn.SgsFree(sort_array);
				}

				return e_st;
			}

			/* Search the point array for the next shell or ring */

			search_key.Point = feat.pt[e_st];
			search_key.PointPosition = e_st;

			result = SgsShapeSearchPointRef(feat, search_key, sort_array, range_size, search_result);

			if (result != 0) {
				if (sort_array != null) {
					SgComn.SgsFree(sort_array);
				}

				// Resetting to the part start and subpart 0 hands the search over to the serial
				// loop below.
				e_st   = PartOffset;
				subpart = 0;

				break;
			}

			at = search_result.PointPosition;

			if (at <= e_st) {
				if (sort_array != null) {
					SgComn.SgsFree(sort_array);
				}

				return -1;
			}

			e_st = at + 1;
			subpart++;
		}
	}

	// otherwise it fell through the big array and needs to be serially searched

	// The old serial way.

	while ((e_st < PartEnd) && (subpart != SubPartNum)) {
		int e_end;

		// if inclusions are rings then use the last part of the subring
		// as the connecting ring otherwise use the next part

		if ((feat.status_mask & SgComn.SHAPE_INCLUSIONS_ARE_RINGS) == 0) {
			for (e_end = PartEnd; (feat.pt[e_st].x != feat.pt[e_end].x) ||
					 (feat.pt[e_st].y != feat.pt[e_end].y); e_end--) {
				;
			}

			if (e_end <= e_st) {
				// The inclusions didn't intersect

				return -1;
			}
		}
		else {
			for (e_end = e_st + 1; (e_end <= PartEnd) && ((feat.pt[e_st].x != feat
							.pt[e_end].x) || (feat.pt[e_st].y != feat.pt[e_end].y)); e_end++) {
				;
			}

			if (e_end > PartEnd) {
				// The inclusions didn't intersect

				return -1;
			}
		}

		e_st   = e_end + 1;

		subpart++;
	}

	if (e_st >= PartEnd) {
		return -1;
	}
	else {
		return e_st;
	}
} // SgsShapeGetSubPartOffset()

/**
 * Returns the number of points from PartOffset through the point that closes the first subpart, or
 * 0 if it does not close. The sorted array is used only when the part holds more than 1000 points
 * and an array was supplied.
 */
static int SgsShapeGetSubPartSize(SgShape feat, int PartOffset, int PartEnd,
		POINT_REFArray sort_array, LONG range_size) {
	POINT_REF    search_key = new POINT_REF();
	POINT_REFArray bsearch_result = new POINT_REFArray();
	POINT_REFArray sort_end = new POINT_REFArray();
	int e_end;

	if ((sort_array != null) && (sort_array.array != null) && (PartEnd -
			PartOffset > 1000)) {
		bsearch_result.wrap(sort_array.array, sort_array.ptr);
		{
			int e_st = PartOffset;

			search_key.Point = feat.pt[e_st];
			search_key.PointPosition = e_st;

			Comparator ssort = new S_sort_POINT_REF();

			bsearch_result.ptr = Arrays
						 .binarySearch(sort_array.array, search_key, ssort);

			Comparator ssearch = new S_search_POINT_REF();

			if ((feat.status_mask & SgComn.SHAPE_INCLUSIONS_ARE_RINGS) != 0) {
				bsearch_result.ptr++;
			}
			else {
				sort_end.ptr = sort_array.ptr + range_size.val;

				while (bsearch_result.ptr < sort_end.ptr && ssearch
						.compare(search_key, bsearch_result.array[bsearch_result.ptr]) == 0) {
					bsearch_result.ptr++;
				}

				bsearch_result.ptr--;
			}

			e_end = bsearch_result.array[bsearch_result.ptr].PointPosition;

			if (e_end <= e_st) {
				// The inclusions didn't intersect

				return 0;
			}
		}
	}
	else {
		if ((feat.status_mask & SgComn.SHAPE_INCLUSIONS_ARE_RINGS) == 0) {
			for (e_end = PartEnd; (feat.pt[PartOffset].x != feat.pt[e_end].x) ||
					 (feat.pt[PartOffset].y != feat.pt[e_end].y); e_end--) {
				;
			}

			if (e_end <= PartOffset) {
				// The subparts didn't intersect

				return 0;
			}
		}
		else {
			for (e_end = PartOffset + 1; (e_end <= PartEnd) && ((feat.pt[PartOffset]
							.x != feat.pt[e_end].x) || (feat.pt[PartOffset].y != feat
							   .pt[e_end].y)); e_end++) {
				;
			}

			if (e_end > PartEnd) {
				// The subparts didn't intersect

				return 0;
			}
		}
	}

	return e_end - PartOffset + 1;
}

/**
 * Counts the points from PartOffset up to the next separator or the end of the array. For point
 * shapes this is 1 for any valid offset, and it is 0 for empty shapes.
 */
static int SgsShapeGetPartSize(SgShape feat, int PartOffset) {
	int numpts = 0;

	if ((feat.entity & 1) != 0) {
		if ((PartOffset < feat.numofpts) && (PartOffset >= 0)) {
			numpts = 1;
		}
	}
	else {
		if (feat.entity != 0) {
			int at = PartOffset;

			while (!(at >= feat.numofpts || SgComn.IS_SEPARATOR(feat.pt[at]))) {
				at++;
			}

			numpts = at - PartOffset;
		}
	}

	return numpts;
}

/**
 * Grows the point array, and any Z or M arrays, so they hold at least size entries. A request
 * within POINT_ALLOC_THRESHOLD of the current capacity grows it by the full threshold, so that
 * repeated small appends reuse spare room; a larger request is met exactly. Only the first
 * numofpts entries are carried over.
 */
static int SgsShapeAllocate(SgShape feat, int size, boolean zpt_yn, boolean mval_yn) {
	boolean increase_size = false;
	int new_size;

	SgCoordinateArray zpt1 = new SgCoordinateArray();
	SgCoordinateArray mval1 = new SgCoordinateArray();
	SgSimpleIntPointArray pt1 = new SgSimpleIntPointArray();

	//this function allocates extra room in the coordinate array in an
	//        effort to minimize array reallocs
	//

	if ((size <= feat.alloc_size) && (feat.alloc_size != 0)) {
		new_size = feat.alloc_size;
	}
	else if (size > (feat.alloc_size + SgComn.POINT_ALLOC_THRESHOLD)) {
		new_size = size;
	}
	else {
		new_size = feat.alloc_size + SgComn.POINT_ALLOC_THRESHOLD;
	}

	if (feat.pt == null) {
		feat.pt = new SgSimpleIntPoint[new_size];

		if (feat.pt == null) {
			return SgException.SG_OUT_OF_MEMORY;
		}

		increase_size = true;
	}
	else if ((size > feat.alloc_size) || (size > feat.pt.length)) {
		pt1.wrap(new SgSimpleIntPoint[new_size], 0);

		if (pt1.array == null) {
			return SgException.SG_OUT_OF_MEMORY;
		}

		for (int at = feat.numofpts; --at >= 0; ) {
			if (feat.pt[at] != null) {
				pt1.array[at] = feat.pt[at].copy();
			}
		}

		feat.pt = pt1.array;

		increase_size = true;
	}

	if ((feat.zpt != null) && ((size > (feat.alloc_size)) || (size > feat
					.zpt.length))) {
		zpt1.wrap(new long[new_size], 0);

		if (zpt1.array == null) {
			return SgException.SG_OUT_OF_MEMORY;
		}

		System.arraycopy(feat.zpt, 0, zpt1.array, 0, feat.numofpts);

		feat.zpt = zpt1.array;
	}
	else if ((feat.zpt == null) && zpt_yn) {
		feat.zpt = new long[new_size];

		if (feat.zpt == null) {
			return SgException.SG_OUT_OF_MEMORY;
		}

		increase_size = true;
	}

	if ((feat.mval != null) && ((size > (feat.alloc_size)) || (size > feat
					.mval.length))) {
		mval1.wrap(new long[new_size], 0);

		if (mval1.array == null) {
			return SgException.SG_OUT_OF_MEMORY;
		}

		System.arraycopy(feat.mval, 0, mval1.array, 0, feat.numofpts);

		feat.mval = mval1.array;
	}
	else if ((feat.mval == null) && mval_yn) {
		feat.mval = new long[new_size];

		if (feat.mval == null) {
			return SgException.SG_OUT_OF_MEMORY;
		}

		increase_size = true;
	}

	if (increase_size) {
		feat.alloc_size = new_size;
	}

	return 0;
}

//
// SgsShapeSetExtentFlag()
//
// Sets and unsets the boolean flag that on and off indicates
// whether the extent has been calculated.
//
static void SgsShapeSetExtentFlag(SgShape feat, boolean isExtentCalculated) {
	SHORT tmpval = new SHORT(feat.status_mask);

	S_ToggleBitMask(SgComn.SHAPE_CALC_BOUNDARY_MASK, isExtentCalculated, tmpval);
	feat.status_mask = tmpval.val;
}

//
// SgsShapeSetAreaFlag()
//
// Sets and unsets the boolean flag that on and off indicates
// whether the area has been calculated.
//
static void SgsShapeSetAreaFlag(SgShape feat, boolean isAreaCalculated) {
	SHORT tmpval = new SHORT(feat.status_mask);

	S_ToggleBitMask(SgComn.SHAPE_CALC_AREA_MASK, isAreaCalculated, tmpval);
	feat.status_mask = tmpval.val;
}

//
// SgsShapeSetLengthFlag()
//
// Sets and unsets the boolean flag that on and off indicates
// whether the length has been calculated.
//
static void SgsShapeSetLengthFlag(SgShape feat, boolean isLengthCalculated) {
	SHORT tmpval = new SHORT(feat.status_mask);

	S_ToggleBitMask(SgComn.SHAPE_CALC_LENGTH_MASK, isLengthCalculated, tmpval);
	feat.status_mask = tmpval.val;
}

//
// SgsShapeSetCalcFlags()
//
// Sets and unsets all the boolean flags that on and off indicate
// whether the extent, area or length has been calculated.
//

static void SgsShapeSetCalcFlags(SgShape feat, boolean set) {
	SHORT tmpval = new SHORT(feat.status_mask);

	S_ToggleBitMask(SgComn.SHAPE_ALL_CALC_MASK, set, tmpval);
	feat.status_mask = tmpval.val;
}

//
// SgsShapeIsExtentFlagSet()
//
// Inquires whether the extent has been calculated.
//

static boolean SgsShapeIsExtentFlagSet(SgShape feat) {
	return (feat.status_mask & SgComn.SHAPE_CALC_BOUNDARY_MASK) != 0;
}

static boolean SgsShapeIsAreaFlagSet(SgShape feat) {
	return (feat.status_mask & SgComn.SHAPE_CALC_AREA_MASK) != 0;
}

static boolean SgsShapeIsLengthFlagSet(SgShape feat) {
	return (feat.status_mask & SgComn.SHAPE_CALC_LENGTH_MASK) != 0;
}

/**
 * Setting numofpts to 0 first marks the shape as empty before its arrays are released.
 */
static void SgsShapeFree(SgShape feat) {
 
if (feat != null) {
		feat.numofpts = 0;                // mark shape point array as being empty

		SgComn.SgsFree ( feat.pt);
		SgComn.SgsFree ( feat.zpt);
		SgComn.SgsFree ( feat.mval);
	}
} // SgsShapeFree()

/**
 * Splits pFeat into a line shape and a point shape. A part whose points all equal its first point
 * becomes one point, and its positions in the line copy are overwritten with separators.
 */
static int SgsShapeMakeHybrid(SgShape pFeat, SgShape pHybridLine, SgShape pHybridPoint) { 
	SgShape line = new SgShape();
	SgShape point = new SgShape();
	SgShape check = new SgShape();
	SgShape clean = new SgShape();

	LONG numParts = new LONG();
	LONG numSubParts = new LONG();
	int ipt = 0;
	SgSimpleIntPointArray mark = new SgSimpleIntPointArray();
	SgSimpleIntPointArray p = new SgSimpleIntPointArray();
	SgSimpleIntPointArray q = new SgSimpleIntPointArray();

	Shape02.SgShapeGetNumParts(pFeat, numParts, numSubParts);

	Shape01.SgShapeCreate(pFeat.coord_ref, line);
	Shape01.SgShapeCreate(pFeat.coord_ref, point);
	Shape01.SgShapeAllocate(line, pFeat.numofpts, false, false);
	Shape01.SgShapeAllocate(point, numParts.val, false, false);

	for (int i = pFeat.numofpts; --i >= 0; ) {
		line.pt[i] = pFeat.pt[i].copy();
	}

	line.entity = pFeat.entity;
	line.numofpts = pFeat.numofpts;

	// parts made of a single repeated point are moved to the point shape
	boolean inPart = true;
	mark.wrap(line.pt, 0);
	p.wrap(line.pt, 1);
	q.wrap(line.pt, line.numofpts);

	while (p.ptr < q.ptr) {
		if ((SgComn.IS_SEPARATOR(p.get()))) {
			if (inPart) {
				point.pt[ipt++] = mark.get().copy();
				// Index 0 is not overwritten, so the line copy still starts with a real point.
				if (mark.ptr == 0) {
					mark.ptr++;
				}
				for (; mark.ptr < p.ptr; mark.ptr++) {
						line.pt[mark.ptr] = new SgSimpleIntPoint();

						SgComn.MAKE_SEPARATOR(line.pt[mark.ptr]);
				}
			}

			inPart = true;
			mark.ptr = ++p.ptr;
		}
		else if (inPart && ((p.get().x != mark.get().x) || (p.get().y != mark
						.get().y))) {
			inPart = false;
		}

		p.ptr++;
	}

	if (inPart) {
		point.pt[ipt++] = mark.get().copy();
		if (mark.ptr == 0) {
			mark.ptr++;
		}
		for (; mark.ptr < p.ptr; mark.ptr++) {
				line.pt[mark.ptr] = new SgSimpleIntPoint();

				SgComn.MAKE_SEPARATOR(line.pt[mark.ptr]);
		}
	}

	// The point shape holds one entry per collapsed part, so ipt never exceeds numParts, which
	// sized the point allocation.
	point.entity = 257;
	point.numofpts = ipt;

	Verify.SgsShapeVerify(line);

	Shape01.SgShapeCreate(pFeat.coord_ref, check);
	Shape01.SgShapeCreate(pFeat.coord_ref, clean);

	Shape09.SgsShapeDuplicate(line, check);
	// The line is united with a duplicate of itself to produce the cleaned line.
	Shape07.SgShapeUnion(line, check, clean);

	Shape01.SgShapeFree(line);
	Shape01.SgShapeFree(check);

	// After sorting, equal points are adjacent. Keeping only the first of each run leaves mark.ptr
	// on the last unique point, hence numofpts is mark.ptr + 1.
	if (ipt > 1) {
		// sort the points and drop the duplicates
		Comparator scomp = new S_sort_SgSimpleIntPoint();
		java.util.Arrays.sort(point.pt, 0, ipt, scomp);
		mark.wrap(point.pt, 0);
		p.wrap(point.pt, 1);
		q.wrap(point.pt, point.numofpts);

		while (p.ptr < q.ptr) {
			if ((p.get().x != mark.get().x) || (p.get().y != mark.get().y)) {
				if ((++mark.ptr < p.ptr)) {
						mark.array[mark.ptr] = p.get().copy();
				}
			}

			p.ptr++;
		}
		point.numofpts = mark.ptr + 1;
	}

	Verify.SgsShapeVerify(point);
	Shape01.SgShapeCreate(pFeat.coord_ref, pHybridLine);
	Shape01.SgShapeCreate(pFeat.coord_ref, pHybridPoint);
	Shape09.SgsShapeDuplicate(clean, pHybridLine);
	Shape09.SgsShapeDuplicate(point, pHybridPoint);

	return 0;
}

/**
 * Splits any line or area input of mixed dimension into its line and point pieces and relates each
 * piece separately. It returns -2007 for combinations that need no split.
 */
static int SgsShapeFindHybridRelation(SgShape feat1, SgShape feat2, SgsHybridRelation pHRel) {
	int result_code = 0;
	int rc1 = 0;
	int rc2 = 0;
	int rc3 = 0;
	int rc4 = 0;
	SgShape line1 = new SgShape();
	SgShape point1 = new SgShape();
	SgShape line2 = new SgShape();
	SgShape point2 = new SgShape();
	SgShapeCombinationType comptype = new SgShapeCombinationType();

	SgsFindComparisonType(feat1.entity, feat2.entity, comptype);

	switch (comptype.type) {
	case 0:
	case 3:
	case 4:
	case 8: {
		return SgException.SG_INCOMPATIBLE_SHAPES;
	}

	case 1: {
		pHRel.mask[Sg.SgsDimIndex.eSgsPtPt.ordinal()].val = 0;
		pHRel.mask[Sg.SgsDimIndex.eSgsPtLi.ordinal()].val = 0;

		SgsShapeMakeHybrid(feat2, line2, point2);

		// A line piece needs at least two points to be related, and a point piece needs at least
		// one. Masks for pieces that are skipped stay 0 because they were cleared above.
		if (line2.numofpts > 1) {
			rc1 = SgsShapeFindRelation(feat1, line2,
						pHRel.sectdims[Sg.SgsDimIndex.eSgsPtLi.ordinal()],
						pHRel.mask[Sg.SgsDimIndex.eSgsPtLi.ordinal()]);
		}

		if (point2.numofpts > 0) {
			rc2 = SgsShapeFindRelation(feat1, point2,
						pHRel.sectdims[Sg.SgsDimIndex.eSgsPtPt.ordinal()],
						pHRel.mask[Sg.SgsDimIndex.eSgsPtPt.ordinal()]);
		}

		Shape01.SgShapeFree(line2);
		Shape01.SgShapeFree(point2);
		break;
	}

	case 2: {
		pHRel.mask[Sg.SgsDimIndex.eSgsPtPt.ordinal()].val = 0;
		pHRel.mask[Sg.SgsDimIndex.eSgsLiPt.ordinal()].val = 0;

		SgsShapeMakeHybrid(feat1, line1, point1);

		if (line1.numofpts > 1) {
			rc1 = SgsShapeFindRelation(line1, feat2,
						pHRel.sectdims[Sg.SgsDimIndex.eSgsLiPt.ordinal()],
						pHRel.mask[Sg.SgsDimIndex.eSgsLiPt.ordinal()]);
		}

		if (point1.numofpts > 0) {
			rc2 = SgsShapeFindRelation(point1, feat2,
						pHRel.sectdims[Sg.SgsDimIndex.eSgsPtPt.ordinal()],
						pHRel.mask[Sg.SgsDimIndex.eSgsPtPt.ordinal()]);
		}

		Shape01.SgShapeFree(line1);
		Shape01.SgShapeFree(point1);
		break;
	}

	case 5: {
		pHRel.mask[Sg.SgsDimIndex.eSgsPtPt.ordinal()].val = 0;
		pHRel.mask[Sg.SgsDimIndex.eSgsPtLi.ordinal()].val = 0;
		pHRel.mask[Sg.SgsDimIndex.eSgsLiPt.ordinal()].val = 0;
		pHRel.mask[Sg.SgsDimIndex.eSgsLiLi.ordinal()].val = 0;

		SgsShapeMakeHybrid(feat1, line1, point1);
		SgsShapeMakeHybrid(feat2, line2, point2);

		if (line1.numofpts > 1 && line2.numofpts > 1) {
			rc1 = SgsShapeFindRelation(line1, line2,
						pHRel.sectdims[Sg.SgsDimIndex.eSgsLiLi.ordinal()],
						pHRel.mask[Sg.SgsDimIndex.eSgsLiLi.ordinal()]);
		}

		if (point1.numofpts > 0 && line2.numofpts > 1) {
			rc2 = SgsShapeFindRelation(point1, line2,
						pHRel.sectdims[Sg.SgsDimIndex.eSgsPtLi.ordinal()],
						pHRel.mask[Sg.SgsDimIndex.eSgsPtLi.ordinal()]);
		}

		if (line1.numofpts > 1 && point2.numofpts > 0) {
			rc3 = SgsShapeFindRelation(line1, point2,
						pHRel.sectdims[Sg.SgsDimIndex.eSgsLiPt.ordinal()],
						pHRel.mask[Sg.SgsDimIndex.eSgsLiPt.ordinal()]);
		}

		if (point1.numofpts > 0 && point2.numofpts > 0) {
			rc4 = SgsShapeFindRelation(point1, point2,
						pHRel.sectdims[Sg.SgsDimIndex.eSgsPtPt.ordinal()],
						pHRel.mask[Sg.SgsDimIndex.eSgsPtPt.ordinal()]);
		}

		Shape01.SgShapeFree(line1);
		Shape01.SgShapeFree(point1);
		Shape01.SgShapeFree(line2);
		Shape01.SgShapeFree(point2);
		break;
	}

	case 6: {
		pHRel.mask[Sg.SgsDimIndex.eSgsPtArea.ordinal()].val = 0;
		pHRel.mask[Sg.SgsDimIndex.eSgsLiArea.ordinal()].val = 0;

		SgsShapeMakeHybrid(feat1, line1, point1);

		if (line1.numofpts > 1) {
			rc1 = SgsShapeFindRelation(line1, feat2,
						pHRel.sectdims[Sg.SgsDimIndex.eSgsLiArea.ordinal()],
						pHRel.mask[Sg.SgsDimIndex.eSgsLiArea.ordinal()]);
		}

		if (point1.numofpts > 0) {
			rc2 = SgsShapeFindRelation(point1, feat2,
						pHRel.sectdims[Sg.SgsDimIndex.eSgsPtArea.ordinal()],
						pHRel.mask[Sg.SgsDimIndex.eSgsPtArea.ordinal()]);
		}

		Shape01.SgShapeFree(line1);
		Shape01.SgShapeFree(point1);
		break;
	}

	case 7: {
		pHRel.mask[Sg.SgsDimIndex.eSgsAreaPt.ordinal()].val = 0;
		pHRel.mask[Sg.SgsDimIndex.eSgsAreaLi.ordinal()].val = 0;

		SgsShapeMakeHybrid(feat2, line2, point2);

		if (line2.numofpts > 1) {
			rc1 = SgsShapeFindRelation(feat1, line2,
						pHRel.sectdims[Sg.SgsDimIndex.eSgsAreaLi.ordinal()],
						pHRel.mask[Sg.SgsDimIndex.eSgsAreaLi.ordinal()]);
		}

		if (point2.numofpts > 0) {
			rc2 = SgsShapeFindRelation(feat1, point2,
						pHRel.sectdims[Sg.SgsDimIndex.eSgsAreaPt.ordinal()],
						pHRel.mask[Sg.SgsDimIndex.eSgsAreaPt.ordinal()]);
		}

		Shape01.SgShapeFree(line2);
		Shape01.SgShapeFree(point2);
		break;
	}

	default:
		break;
	}

	// Of the results, the first nonzero code in rc1 to rc4 order is returned.
	if (rc1 != 0) {
		result_code = rc1;
	}
	else if (rc2 != 0) {
		result_code = rc2;
	}
	else if (rc3 != 0) {
		result_code = rc3;
	}
	else if (rc4 != 0) {
		result_code = rc4;
	}

	return result_code;
} // SgsShapeFindHybridRelation()

/**
 * Relates two point, line or area shapes of the same coordinate reference using comparison method
 * 6. It first fills in the extent and, for non-point shapes, the length if not yet calculated. It
 * returns -2020 for differing references, -2002 when either shape has no points, and -2006 for
 * other entity types.
 */
static int SgsShapeFindRelation(SgShape feat1, SgShape feat2, int[][] sectdims,
		LONG pMask) {
	int rc = SgException.SG_INVALID_ENTITY_TYPE;
	ULONG rMask = new ULONG();
	
	SE_FEATURESPEC feat1spec = new SE_FEATURESPEC();


	// Shapes must be of same coordinate type to make comparison

	if (ShpCref.SgCoordRefIsEqual(feat1.coord_ref, feat2.coord_ref) != true) {
		return SgException.SG_INCOMPATIBLE_COORDREFS;
	}

	switch (feat1.entity & 0xff) {
	case 1:
	case 2:
	case 4:
	case 8: {
		switch (feat2.entity & 0xff) {
		case 1:
		case 2:
		case 4:
		case 8: {
			// check if any shapes are empty

			if ((feat1.pt == null) || (feat2.pt == null)) {
				rc = SgException.SG_INVALID_POINTER;
			}
			else {
				if (SgsShapeIsExtentFlagSet(feat1) != true) {
					Nvelop.SgsNvelop(feat1);
					SgsShapeSetExtentFlag(feat1, true);
				}

				if (SgsShapeIsExtentFlagSet(feat2) != true) {
					Nvelop.SgsNvelop(feat2);
					SgsShapeSetExtentFlag(feat2, true);
				}

				if (((feat1.entity & 1) == 0) && (SgsShapeIsLengthFlagSet
							(feat1) != true)) {
					feat1.len = GMath.SgsShapeLength(feat1);
					SgsShapeSetLengthFlag(feat1, true);
				}

				if (((feat2.entity & 1) == 0) && (SgsShapeIsLengthFlagSet
							(feat2) != true)) {
					feat2.len = GMath.SgsShapeLength(feat2);
					SgsShapeSetLengthFlag(feat2, true);
				}

				feat1spec.feat = feat1;
				pMask.val = 0;
				rc = SrchComp.SgsSrchComp(feat1spec, feat2, 6, rMask,
						sectdims, true);
				SgComn.SgsFree(feat1spec);

				// Ignore incompatible elements error for sectmask comparisions

				if (rc == 0 || rc == SgException.SG_FAILURE) {
					pMask.val = rMask.val;
					rc = 0;
				}
			}

			break;
		}

		default:
			break;
		}
		break;
	}

	default:
		break;
	}

	return rc;
} // SgsShapeFindRelation()

/**
 * Same as the method-6 version, but with a caller-chosen method. Here any completed comparison
 * returns 0, and pMask stays 0 unless the comparison itself succeeded.
 */
static int SgsShapeFindRelation(SgShape feat1, SgShape feat2, int[][] sectdims,
		LONG pMask, int method) {
	int rc = SgException.SG_INVALID_ENTITY_TYPE;
	ULONG rMask = new ULONG();
	
	SE_FEATURESPEC feat1spec = new SE_FEATURESPEC();


	// Shapes must be of same coordinate type to make comparison

	if (ShpCref.SgCoordRefIsEqual(feat1.coord_ref, feat2.coord_ref) != true) {
		return SgException.SG_INCOMPATIBLE_COORDREFS;
	}

	switch (feat1.entity & 0xff) {
	case 1:
	case 2:
	case 4:
	case 8: {
		switch (feat2.entity & 0xff) {
		case 1:
		case 2:
		case 4:
		case 8: {
			// check if any shapes are empty

			if ((feat1.pt == null) || (feat2.pt == null)) {
				rc = SgException.SG_INVALID_POINTER;
			}
			else {
				if (SgsShapeIsExtentFlagSet(feat1) != true) {
					Nvelop.SgsNvelop(feat1);
					SgsShapeSetExtentFlag(feat1, true);
				}

				if (SgsShapeIsExtentFlagSet(feat2) != true) {
					Nvelop.SgsNvelop(feat2);
					SgsShapeSetExtentFlag(feat2, true);
				}

				if (((feat1.entity & 1) == 0) && (SgsShapeIsLengthFlagSet
							(feat1) != true)) {
					feat1.len = GMath.SgsShapeLength(feat1);
					SgsShapeSetLengthFlag(feat1, true);
				}

				if (((feat2.entity & 1) == 0) && (SgsShapeIsLengthFlagSet
							(feat2) != true)) {
					feat2.len = GMath.SgsShapeLength(feat2);
					SgsShapeSetLengthFlag(feat2, true);
				}

				feat1spec.feat = feat1;
				pMask.val = 0;
				int result = SrchComp.SgsSrchComp(feat1spec, feat2, method, rMask, sectdims, true);
				SgComn.SgsFree(feat1spec);

				// The mask is only taken from a successful comparison

				if (result == 0) {
					pMask.val = rMask.val;
				}
				rc = 0;
			}

			break;
		}

		default:
			break;
		}
		break;
	}

	default:
		break;
	}

	return rc;
} // SgsShapeFindRelation()

/**
 * Appends src to dst as a new part; dst takes src's entity type when dst is empty. Shapes with
 * different coordinate references give -2020, and a non-empty dst of a different type gives -2007.
 */
static int SgsShapeAddPart(SgShape src, SgShape dst) {
	int result;
	int firstpt;
	boolean src_has_z_values = false;
	boolean src_has_m_values = false;

	if (!ShpCref.SgCoordRefIsEqual(src.coord_ref, dst.coord_ref)) {
		return SgException.SG_INCOMPATIBLE_COORDREFS;
	}

	// Nothing to add if the source shape is empty.

	if (src.entity == 0) {
		return 0;
	}

	// Return an error if the target shape is not empty
	// and is not of the same entity type.

	if ((dst.numofpts > 0) && ((src.entity & 0xff) != (dst.entity &
					0xff))) {
		return SgException.SG_INCOMPATIBLE_SHAPES;
	}

	// Z and M support is not consistent so preserve
	// what Z or M values are available

	if (src.zpt != null) {
		src_has_z_values = true;
	}

	if (src.mval != null) {
		src_has_m_values = true;
	}

	// Capacity requested is twice the combined size plus a separator. For example, 10 points in
	// dst and 5 in src request (10 + 5 + 1) * 2 = 32.
	result = SgsShapeAllocate(dst, ((dst.numofpts + src.numofpts + 1) * 2),
				src_has_z_values, src_has_m_values);

	if (result != 0) {
		return result;
	}

	if (dst.numofpts == 0) {
		// The first part of the shape.

		firstpt = 0;
	}
	else {
		if ((dst.entity & 1) == 0) {
			// Add a separator for lines and areas.

			dst.pt[dst.numofpts] = new SgSimpleIntPoint();

			SgComn.MAKE_SEPARATOR(dst.pt[dst.numofpts]);
			dst.numofpts++;
		}

		firstpt = dst.numofpts;
	}

	// Copy the source part into the shape
	for (int i = src.numofpts; --i >= 0; ) {
		dst.pt[firstpt + i] = src.pt[i].copy();
	}

	if (src_has_z_values) {
		System.arraycopy(src.zpt, 0, dst.zpt, firstpt, src.numofpts);
	}
	else if (dst.zpt != null) {
		// When dst keeps Z or M values but src has none, the new points get Z 0 and M SG_M_NODATA,
		// so the arrays stay aligned with pt.
		for (int i = src.numofpts; --i >= 0; ) {
			dst.zpt[firstpt + i] = 0;
		}
	}

	if (src_has_m_values) {
		System.arraycopy(src.mval, 0, dst.mval, firstpt, src.numofpts);
	}
	else if (dst.mval != null) {
		for (int i = src.numofpts; --i >= 0; ) {
			dst.mval[firstpt + i] = SgComn.SG_M_NODATA;
		}
	}

	// set the target shape type based on the first geometry added

	if (dst.numofpts == 0) {
		dst.entity = src.entity;
	}

	// increase the number of points in the target shape

	dst.numofpts += src.numofpts;

	// Adding points changes the geometry, so the cached extent, area and length are marked as not
	// calculated.
	SgsShapeSetCalcFlags(dst, false);

	return 0;
} // SgsShapeAddPart()

/**
 * Maps a pair of entity types to a combination code: point-point 0, point-line 1, line-point 2,
 * point-area 3, area-point 4, line-line 5, line-area 6, area-line 7, area-area 8. Types 2 and 4
 * are both treated as lines. It returns -2000 for any other type and leaves the code unchanged in
 * that case.
 */
static int SgsFindComparisonType(int et1, int et2,
		SgShapeCombinationType pCompType) {
	int result = 0;

	switch (et1 & 0xff) {
	case 1:
		switch (et2 & 0xff) {
		case 1:
			pCompType.type = 0;
			break;

		case 2:
		case 4:
			pCompType.type = 1;
			break;

		case 8:
			pCompType.type = 3;
			break;

		default:
			result = SgException.SG_FAILURE;
			break;
		}

		break;

	case 2:
	case 4:
		switch (et2 & 0xff) {
		case 1:
			pCompType.type = 2;
			break;

		case 2:
		case 4:
			pCompType.type = 5;
			break;

		case 8:
			pCompType.type = 6;
			break;

		default:
			result = SgException.SG_FAILURE;
			break;
		}

		break;

	case 8:
		switch (et2 & 0xff) {
		case 1:
			pCompType.type = 4;
			break;

		case 2:
		case 4:
			pCompType.type = 7;
			break;

		case 8:
			pCompType.type = 8;
			break;

		default:
			result = SgException.SG_FAILURE;
			break;
		}

		break;

	default:
		result = SgException.SG_FAILURE;
		break;
	}

	return result;
} // SgsFindComparisonType()


/**
 * Clears every bit of bitMask in mask when set is false, and sets them when set is true.
 */
static void S_ToggleBitMask(short bitMask, boolean set, SHORT mask) {
	if (set != true) {
		mask.val &= (~bitMask);
	}
	else {
		mask.val |= bitMask;
	}
}



/**
 * Builds an array of (point, position) pairs covering PartStart through PartEnd inclusive, sorted
 * with S_sort_POINT_REF, so a start point's repeat can be found by binary search instead of a
 * linear scan. For example, PartStart 0 and PartEnd 9 give a range_size of 10. It returns -2002
 * when either output holder is null.
 */
static int SgsShapeSortPointArray(SgShape feat, int PartStart, int PartEnd, POINT_REFArray sort_array, LONG range_size) { 
	POINT_REFArray sArray = new POINT_REFArray();

	int old_range_size;

	if ((sort_array == null) || (range_size == null)) {
		return SgException.SG_INVALID_POINTER;
	}

	// create an array containing each point of the part and its position

	old_range_size = range_size.val;

	if ((old_range_size == 0) && (sort_array.array == null)) {
		range_size.val = (PartEnd - PartStart + 1);

		sort_array.array = new POINT_REF[range_size.val];

		if (sort_array.array == null) {
			return SgException.SG_OUT_OF_MEMORY;
		}
	}
	else {
		range_size.val = (PartEnd - PartStart + 1);

		// The existing array is reused only when its recorded size equals the new range. Otherwise
		// a new one is created, so range_size and the array length stay in step.
		if (old_range_size != range_size.val) {
			sort_array.array = new POINT_REF[range_size.val];
		}
	}

	for (int at_int = 0, at = PartStart; at < PartEnd + 1; at++, at_int++) {
		sort_array.array[at_int]  = new POINT_REF();
		sort_array.array[at_int].Point = feat.pt[at].copy();
		sort_array.array[at_int].PointPosition = at;
	}

	// sort the array

	Comparator scomp = new S_sort_POINT_REF();

	Arrays.sort(sort_array.array, 0, range_size.val, (Comparator) scomp);

	return 0;
}

/**
 * Looks up search_key in the sorted array and writes the entry that closes its subpart into
 * match_pos. It returns -2002 when there is no sorted array or no output holder, and -2000 when
 * the key is not present.
 */
static int SgsShapeSearchPointRef(SgShape feat, POINT_REF search_key, POINT_REFArray sort_array, LONG range_size, POINT_REF 
	match_pos) {
	// search for the point position in the sorted array

	POINT_REFArray bsearch_result = new POINT_REFArray();

	if ((sort_array.array == null) || (match_pos == null)) {
		return SgException.SG_INVALID_POINTER;
	}

	bsearch_result.wrap(sort_array.array, sort_array.ptr);

	Comparator ssort = new S_sort_POINT_REF();
	bsearch_result.ptr = Arrays.binarySearch(sort_array.array, search_key, (Comparator) ssort);

	if (bsearch_result.ptr < 0) {
		return SgException.SG_FAILURE;
	}
	else {
		// Move to the matching end point of the subpart.

		Comparator ssearch = new S_search_POINT_REF();
		// With inclusions as rings, the closing point is the entry sorted right after the key.
		// Otherwise it is the last entry that S_search_POINT_REF treats as equal to the key, which
		// is why the scan runs past the equal entries and then steps back one.
		if ((feat.status_mask & SgComn.SHAPE_INCLUSIONS_ARE_RINGS) != 0) {
			bsearch_result.ptr++;
		}
		else {
			int sortEndIdx = sort_array.ptr + range_size.val;
			while ((bsearch_result.ptr < sortEndIdx) &&
				 (ssearch.compare(search_key, bsearch_result.array[bsearch_result.ptr]) == 0)) {
				bsearch_result.ptr++;
			}

			bsearch_result.ptr--;
		}

		match_pos.Point = bsearch_result.array[bsearch_result.ptr].Point.copy();
		match_pos.PointPosition = bsearch_result.array[bsearch_result.ptr].PointPosition;
	}

	return 0;
}


}
