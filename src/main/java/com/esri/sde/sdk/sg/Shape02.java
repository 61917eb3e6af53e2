package com.esri.sde.sdk.sg;

class Shape02
{

	/**
	 * Reports the shape's entity flags through pSgShapeType. Returns -2001 for an inactive shape
	 * and -2002 when the output holder is null; the output is left untouched on either error.
	 */
	static int SgShapeGetType( SgShape shape, LONG pSgShapeType )
	{
		int result = 0;
		if( !Shape09.SgsShapeIsActive(shape) )
			result = SgException.SG_INVALID_SHAPE_OBJECT;
		else if( pSgShapeType == null )
			result = SgException.SG_INVALID_POINTER;
		else
			pSgShapeType.val = shape.entity;
		return result;
	}

	/**
	 * Reports part and subpart counts. The order of checks matters: an inactive shape (-2001) is
	 * rejected before a null pNumParts (-2002). pNumSubParts may be null.
	 */
	static int SgShapeGetNumParts( SgShape shape, LONG pNumParts, LONG pNumSubParts )
	{
		int result = 0;

		if( !Shape09.SgsShapeIsActive(shape) )
			result = SgException.SG_INVALID_SHAPE_OBJECT;
		else if( pNumParts == null )
			result = SgException.SG_INVALID_POINTER;

		// See if simple part getter will work
		else if( (shape.entity & 8)==0 || pNumSubParts == null )
		{
			pNumParts.val =	ShpMisc.SgsShapeGetPartCount( shape );
			if( pNumSubParts != null )
				pNumSubParts.val = pNumParts.val;
		}
		// More complicated part and subpart
		else
		{
			ShpMisc.SgsShapeGetPartCounts( shape, pNumParts, pNumSubParts );
		}
		return result;
	}

	/**
	 * Reports the subpart count for one part, or for the whole shape when partNum is 0. On any
	 * path past validation, pNumSubParts is zeroed first, so an early return never leaves a stale
	 * value.
	 */
	static int SgShapeGetNumSubParts( final SgShape shape, final LONG partNum, LONG pNumSubParts )
	{
		int result=0;
		LONG numParts = new LONG();

		if( !Shape09.SgsShapeIsActive(shape) )
			result = SgException.SG_INVALID_SHAPE_OBJECT;
		else if( pNumSubParts == null )
			result = SgException.SG_INVALID_POINTER;
		else
		{
			pNumSubParts.val = 0;

			// Check for null shape
			if( shape.entity == 0 )
				return result;

			// Shape-wide request
			if( partNum.val == 0 )
			{
				ShpMisc.SgsShapeGetPartCounts( shape, numParts, pNumSubParts );
				// A shape-wide count below 1 on a non-null shape means the stored geometry is
				// inconsistent, so it returns -2008.
				if( pNumSubParts.val < 1 )
					return SgException.SG_SHAPE_INTEGRITY_ERROR;
			}
			else
			{
				// Get start of requested part
				int ipart_offset = ShpMisc.SgsShapeGetPartOffset(shape, partNum.val);
				// A negative offset means partNum does not name an existing part.
				if( ipart_offset  < 0 )
					return SgException.SG_INVALID_PARTNUM;

				// If it's not a stroked shape, subpart count must be 1
				if( (shape.entity & 8)==0 )
					pNumSubParts.val = 1;
				else
				{
					// Get size
					int iend = ipart_offset+ShpMisc.SgsShapeGetPartSize( shape, ipart_offset )-1;
					// A stroked part needs at least two points to hold a subpart, so an end not
					// past the start is rejected.
					if( iend <= ipart_offset )
						return SgException.SG_SHAPE_INTEGRITY_ERROR;

					// Ask for subpart count
					pNumSubParts.val =
						ShpMisc.SgsShapeGetSubPartCount( shape, ipart_offset, iend );
					if( pNumSubParts.val <= 0 )
						return SgException.SG_SHAPE_INTEGRITY_ERROR;
				}
			}
		}
		return result;
	}

	/**
	 * Reports point counts for the whole shape (partNum 0), one part, or one subpart of a stroked
	 * part. A subPartNum of 0 or less asks for the whole part.
	 */
	static int SgShapeGetNumPoints( final SgShape  shape, final int  partNum,
		final int  subPartNum, LONG pNumPoints )
	{
		int result = 0;

		// Validate parameters
		if( !Shape09.SgsShapeIsActive(shape) )
			result = SgException.SG_INVALID_SHAPE_OBJECT;
		else if( pNumPoints == null )
			result = SgException.SG_INVALID_POINTER;
		else if( partNum < 0 )
			result = SgException.SG_INVALID_PARTNUM;
		else
		{
			// Requesting point count of all parts
			if( partNum == 0 )
			{
				// If no parts, return 0 points
				if( shape.entity == 0 )
					pNumPoints.val = 0;
				// If closed and not a point shape, remove duplicate endpoints when reporting
				else if( (shape.entity & 0x100)!=0 &&
					(shape.entity & 1)==0 )
				{
					final int part_count = ShpMisc.SgsShapeGetPartCount( shape );
					pNumPoints.val = shape.numofpts - (part_count-1);
				}
				else
					pNumPoints.val = shape.numofpts;
			}
			else
			{
				// If unshaped or point, check requested part num
				if( shape.entity == 0 )
					result = SgException.SG_INVALID_PARTNUM;
				else if( (shape.entity & 1)!=0 )
				{
					// Return error if part num is out of range
					if( partNum > shape.numofpts )
						result = SgException.SG_INVALID_PARTNUM;
					// Else each part is a single point
					else
						pNumPoints.val = 1;
				}
				else
				{
					int ipart_offset =
						ShpMisc.SgsShapeGetPartOffset(shape, partNum );
					if( ipart_offset == -1)
						result = SgException.SG_INVALID_PARTNUM;
					else
					{
						int ipoint_count =
							ShpMisc.SgsShapeGetPartSize(
							shape, ipart_offset );

						// If subparts exist, get point count for this subpart
						if( (shape.entity & 8 )!=0 &&
								subPartNum > 0 )
						{
							final int part_end = ipart_offset + ipoint_count-1;
							final int ipt_offset = ShpMisc.SgsShapeGetSubPartOffset(
								shape, ipart_offset, part_end, subPartNum );
							if( ipt_offset < 0 )
								return SgException.SG_INVALID_PARTNUM;
							// The sort array passed is null, so the subpart size is found without
							// a sorted range.
							pNumPoints.val = ShpMisc.SgsShapeGetSubPartSize(
								shape, ipt_offset, part_end, null, new LONG() );
							if( pNumPoints.val <= 0 )
								return SgException.SG_INVALID_PARTNUM;
						}
						else
						{
							pNumPoints.val = ipoint_count;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Converts one part to unit-plane coordinates into pPoints, plus Z and M when the shape has
	 * them. A null pPoints.array is allocated to the part size; the Z and M outputs are always
	 * reallocated. A null shape succeeds with nothing written.
	 */
	static int SgShapeGetPoints( SgShape shape, final LONG partNum,
		final SgRotationType rotation,
		LONGArray pSubPartOffsets,
		SgSimpleShapePointArray  pPoints, LFLOATArray  pZeds, LFLOATArray  pMeasures )
	{
		int result = 0;
		int ipart_offset, ipart_size;
		boolean do_reverse;

		SgCoordinateArray	pInZeds = new SgCoordinateArray();
		SgCoordinateArray	pInMeasures = new SgCoordinateArray();
		LFLOATArray	pOutZeds = new LFLOATArray();
		LFLOATArray	pOutMeasures = new LFLOATArray();
		LONG           range_size = new LONG();
		POINT_REFArray            sort_array = null;

		SgSimpleIntPointArray ipt = new SgSimpleIntPointArray();

		/* Validate parameters */
		if( !Shape09.SgsShapeIsActive(shape) )
			result = SgException.SG_INVALID_SHAPE_OBJECT;
		else if( pPoints == null )
			result = SgException.SG_INVALID_POINTER;
		else if( partNum.val < 0 )
			result = SgException.SG_INVALID_PARTNUM;

		/* Check for null shape */
		else if( shape.entity == 0 )
			result = 0;

		else
		{
			/* Get start and size of requested part */
			ipart_offset = ShpMisc.SgsShapeGetPartOffset(shape, partNum.val );
			if( ipart_offset == -1)
				result = SgException.SG_INVALID_PARTNUM;
			else
			{
				ipart_size =
					ShpMisc.SgsShapeGetPartSize( shape, ipart_offset );
				if( ipart_size < 1 )
					result = SgException.SG_SHAPE_INTEGRITY_ERROR;
				else
				{
					/* Allocate point array if it's NULL */
					if( pPoints.array == null )
						pPoints.array=
							new SgSimpleShapePoint[ipart_size];

					/* Point input arrays at part start and allocate outputs */
					if( shape.zpt == null )
						pInZeds = null ;
					else
					{
						pInZeds.wrap(shape.zpt, ipart_offset );
						pZeds.array = new double[ipart_size];
					}
					if( shape.mval == null )
						pInMeasures = null ;
					else
					{
						pInMeasures.wrap(
							shape.mval, ipart_offset );
						pMeasures.array = new double[ipart_size];
					}

					/* Set shape reverse condition */
					do_reverse = ((shape.entity & 8)!=0 &&
							rotation.val == 2 ) ?
							true : false;

					/* Adjust buffers for nonzero stroked part */
					if( (shape.entity & 8)!=0 &&
							( pSubPartOffsets.array != null || do_reverse ) )
					{
						final int part_end = ipart_offset + ipart_size - 1;
						int ipt_offset = ipart_offset;
						int isubpart_count = 0;
						int ibuf_offset = 0;
						pOutZeds.array = null;
						pOutMeasures.array = null;

						// Sort points of large parts
						if( part_end- ipart_offset > 1000 )
						{
							result = ShpMisc.SgsShapeSortPointArray(
								shape, ipart_offset, part_end, sort_array, range_size);
							// On failure, proceed without sorted range
							if( result!= 0 )
							{
								range_size.val = 0;
								result = 0;
							}
						}

						/* For each subpart, index it and save its offset */
						while( ipt_offset < part_end )
						{
							/* Save starting offset */
							if( pSubPartOffsets.array != null )
								pSubPartOffsets.set( ibuf_offset,
									isubpart_count);

							/* Get size of current subpart */
							ipart_size =
								ShpMisc.SgsShapeGetSubPartSize(
									shape, ipt_offset, part_end, sort_array, range_size );
							// A subpart of size 0 would never advance the loop, so it is treated
							// as corrupt geometry.
							if( ipart_size < 1 )
								return SgException.SG_SHAPE_INTEGRITY_ERROR;

							/* Adjust input pointer buffers */
							if( shape.zpt != null )
								pInZeds.wrap(
									shape.zpt, ipt_offset );
							if( shape.mval != null )
								pInMeasures.wrap(
									shape.mval, ipt_offset );

							/* Point output buffers at current offset */
							if( pZeds.array != null )
								pOutZeds.wrap( pZeds.array, ibuf_offset );
							if( pMeasures.array != null )
								pOutMeasures.wrap( pMeasures.array, ibuf_offset );

							/* Set source pointer and range */
							ipt.wrap(shape.pt, ipt_offset );

							/* Advance output array one subpart */
							pPoints.ptr = ibuf_offset;

							/* Convert subpart to unit plane */
							SuConv.SgsSimplePointsToPlane(
								shape.coord_ref, ipart_size,
								do_reverse, ipt,
								pInZeds, pInMeasures, pPoints,
								pOutZeds, pOutMeasures );

							/* Bump each offset by size */
							ibuf_offset += ipart_size;
							ipt_offset += ipart_size;
							isubpart_count++;
						}
					}
					/* Non-stroked part or simple conversion requested */
					else
					{
						ipt.wrap(shape.pt, ipart_offset );
						SuConv.SgsSimplePointsToPlane(
							shape.coord_ref, ipart_size,
							do_reverse, ipt, pInZeds, pInMeasures,
							pPoints, pZeds, pMeasures );
						// When the part is not split, it reports one subpart starting at output
						// offset 0.
						if( pSubPartOffsets.array != null )
							pSubPartOffsets.set( 0, 0);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Converts every part of the shape into one output buffer. Part offsets hold subpart indices
	 * when subpart offsets are also requested, and point offsets otherwise. pPoints.array must be
	 * allocated by the caller.
	 */
	static int SgShapeGetAllPoints(SgShape shape,
		SgRotationType rotation, LONGArray pPartOffsets,
		LONGArray pSubPartOffsets, SgSimpleShapePointArray pPoints,
		LFLOATArray pZeds,
		LFLOATArray pMeasures )
	{
		int result = 0, ipart_size;
		boolean do_reverse;
		SgCoordinateArray	pInZeds = new SgCoordinateArray();
		SgCoordinateArray	pInMeasures = new SgCoordinateArray();
		LFLOATArray	pOutZeds = new LFLOATArray();
		LFLOATArray	pOutMeasures = new LFLOATArray();
		LONG           range_size = new LONG();
		POINT_REFArray            sort_array = new POINT_REFArray();
		SgSimpleIntPointArray ipt = new SgSimpleIntPointArray();
		SgCoordinateArray izs = new SgCoordinateArray();
		SgCoordinateArray ims = new SgCoordinateArray();

		/* Validate parameters */
		if( !Shape09.SgsShapeIsActive(shape) )
			result = SgException.SG_INVALID_SHAPE_OBJECT;
		else if( pPoints.array == null )
			result = SgException.SG_INVALID_POINTER;

		/* Check for null shape */
		else if( shape.entity == 0 )
			result = 0;

		else
		{
			/* Set shape reverse condition */
			do_reverse = ((shape.entity & 8)!=0 &&
				rotation.val == 2 ) ?
					true : false;

			// Flag 1 marks point shapes. These are handled in one pass at the end.
			if( ( shape.entity & 1 )==0 )
			{
				/* Stroked shape with subpart offsets or reversal requested */
				if( (shape.entity & 8)!=0 &&
					( pSubPartOffsets != null || do_reverse ) )
				{
					int ipart_num = 0;
					int isubpart_count = 0;
					int ipart_offset = 0;
					int ibuf_offset = 0;
					int part_end;

					/* Repeat for each part */
					while( ipart_offset < shape.numofpts )
					{
						/* Get size of this part */
						ipart_size =
							ShpMisc.SgsShapeGetPartSize( shape, ipart_offset );
						if( ipart_size < 1 )
						{
							return SgException.SG_SHAPE_INTEGRITY_ERROR;
						}
						part_end = ipart_offset + ipart_size - 1;

						/* If output part array passed, fill it in */
						if( pPartOffsets != null &&
							pPartOffsets.array != null )
						{
							if( pSubPartOffsets != null &&
								pSubPartOffsets.array != null )
								pPartOffsets.array[ipart_num] = isubpart_count;
							else
								pPartOffsets.array[ipart_num] = ibuf_offset;
						}

						int ipt_offset = ipart_offset;

						/* If stroked with many subparts, compute range */
						if( part_end- ipt_offset > 1000 )
						{
							sort_array.array = null;
							range_size.val = 0;
							result = ShpMisc.SgsShapeSortPointArray( shape,
								ipt_offset, part_end, sort_array, range_size );
							// On failure, proceed without sorted range
							if( result!= 0 )
							{
								// On sort failure the partial sort buffer is released and lookup
								// continues unsorted.
								SgComn.SgsFree( sort_array );
								range_size.val = 0;
								result = 0;
							}
						}

						/* For each subpart, index it and save its offset */
						while( ipt_offset < part_end )
						{
							/* Get size of current subpart */
							ipart_size =
								ShpMisc.SgsShapeGetSubPartSize(
								shape, ipt_offset, part_end, sort_array,
								range_size );
							if( ipart_size < 1 )
							{
								return SgException.SG_SHAPE_INTEGRITY_ERROR;
							}

							/* Fill in output subpart array, if passed */
							if( pSubPartOffsets != null &&
								pSubPartOffsets.array != null )
								pSubPartOffsets.array[isubpart_count] = ibuf_offset;

							/* Adjust input pointer buffers */
							if( shape.zpt != null )
							{
								pInZeds.wrap(shape.zpt, ipt_offset );
							}
							if( shape.mval != null )
							{
								pInMeasures.wrap( shape.mval, ipt_offset );
							}

							/* Point output buffers at current offset */
							if( pZeds != null && pZeds.array != null )
							{
								pOutZeds.wrap( pZeds.array, ibuf_offset );
							}
							if( pMeasures != null && pMeasures.array != null )
							{
								pOutMeasures.wrap(
									pMeasures.array,
									ibuf_offset );
							}

							/* Set source pointer and range */
							ipt.wrap(shape.pt, ipt_offset );

							/* Advance output array one subpart */
							pPoints.ptr = ibuf_offset;

							/* Convert subpart to unit plane */
							SuConv.SgsSimplePointsToPlane(
								shape.coord_ref, ipart_size,
								do_reverse, ipt,
								pInZeds, pInMeasures, pPoints, pOutZeds, pOutMeasures );

							/* Bump each offset by size */
							ibuf_offset += ipart_size;
							ipt_offset += ipart_size;
							isubpart_count++;
						}

						/* Move past start of next part */
						ipart_offset = part_end + 2;
						ipart_num++;
					}
				}
				/* Convert part by part */
				else
				{
					int ipart_num = 0;
					int ibuf_offset = 0;
					int ipart_offset = 0;

					while( ipart_offset < shape.numofpts )
					{
						/* Fill in part and/or subpart offset array if requested */
						if( pSubPartOffsets != null &&
							pSubPartOffsets.array != null )
						{
							// When subpart offsets are wanted, each non-stroked part is one
							// subpart. Its part offset is then its own index.
							pSubPartOffsets.array[ipart_num] = ibuf_offset;
							if( pPartOffsets != null &&
								pPartOffsets.array != null )
								pPartOffsets.array[ipart_num] = ipart_num;
						}
						else if( pPartOffsets != null &&
								pPartOffsets.array != null )
							pPartOffsets.array[ipart_num] = ibuf_offset;

						/* Get size of this part */
						ipart_size =
							ShpMisc.SgsShapeGetPartSize( shape, ipart_offset );
						if( ipart_size < 1 )
						{
							return SgException.SG_SHAPE_INTEGRITY_ERROR;
						}

						/* Adjust input pointer buffers */
						if( shape.zpt != null )
						{
							pInZeds.wrap(shape.zpt, ipart_offset );
						}
						if( shape.mval != null )
						{
							pInMeasures.wrap( shape.mval, ipart_offset );
						}

						/* Point output buffers at current offset */
						if( pZeds != null && pZeds.array != null )
						{
							pOutZeds.wrap( pZeds.array, ibuf_offset );
						}
						if( pMeasures != null && pMeasures.array != null )
						{
							pOutMeasures.wrap(
								pMeasures.array,
								ibuf_offset );
						}

						/* Set source pointer */
						ipt.wrap(shape.pt, ipart_offset );

						/* Advance output array one part */
						pPoints.ptr = ibuf_offset;

						/* Convert part to unit plane */
						SuConv.SgsSimplePointsToPlane(
							shape.coord_ref, ipart_size,
							do_reverse, ipt,
							pInZeds, pInMeasures, pPoints, pOutZeds, pOutMeasures );

						/* Move past the part and its separator */
						ibuf_offset += ipart_size;
						// The input advances one extra point past the separator, but the output
						// does not. Separators are never copied out.
						ipart_offset += ipart_size + 1;
						ipart_num++;
					}
				}
			}
			/* Point shapes are converted in one pass */
			else
			{
				/* Fill in values according to what's requested */
				ipt.wrap(shape.pt, 0 );
				// The Z and M arrays are wrapped even when null. Each point is its own part and
				// subpart, so both offset arrays are filled with 0..numofpts-1.
				izs.wrap(shape.zpt, 0 );
				ims.wrap(shape.mval, 0 );
				SuConv.SgsSimplePointsToPlane(
					shape.coord_ref, shape.numofpts,
					do_reverse, ipt, izs,
					ims, pPoints, pZeds, pMeasures );

				/* Fill in part and/or subpart offset array if requested */
				if( pSubPartOffsets != null &&
					pSubPartOffsets.array != null )
				{
					if( pPartOffsets != null &&
						pPartOffsets.array != null )
					{
						for( int i = 0; i < shape.numofpts; i++ ) {
							pPartOffsets.array[i] = i;
							pSubPartOffsets.array[i] = i;
						}
					}
					else
					{
						for( int i = 0; i < shape.numofpts; i++ )
							pSubPartOffsets.array[i] = i;
					}
				}
				else if( pPartOffsets != null &&
						pPartOffsets.array != null )
				{
					for( int i = 0; i < shape.numofpts; i++ )
						pPartOffsets.array[i] = i;
				}
			}
		}
		return result;
	}

	/**
	 * Reports the extent in unit-plane coordinates: the cached shape envelope for partNum 0, or
	 * the bounding box of one part's stored points.
	 */
	static int SgShapeGetExtent( SgShape shape, int partNum,
		SgShapeEnvelope pExtent )
	{
		int result = 0;
		int ipart_offset, i, ipt_offset;
		int ipart_size;
		ENVELOPE part_extent = new ENVELOPE();
		LFLOAT dval = new LFLOAT();

		// Validate parameters
		if( !Shape09.SgsShapeIsActive(shape) )
			result = SgException.SG_INVALID_SHAPE_OBJECT;
		else if( pExtent == null )
			result = SgException.SG_INVALID_POINTER;
		else if( partNum < 0 )
			result = SgException.SG_INVALID_PARTNUM;

		// Check for null shape
		else if( shape.entity == 0 )
			Sg.SG_MAKE_EMPTY_ENVELOPE(pExtent);

		// Getting shape extent
		else if( partNum == 0 )
		{
			// Get cached extent if it's been done
			if( !ShpMisc.SgsShapeIsExtentFlagSet(shape) )
			{
				// The envelope is computed once and cached behind the extent flag. The flag is set
				// only on success, so a failed computation is retried next call. An error of -2000
				// from the envelope routine is reported as -2008.
				result = Nvelop.SgsNvelop( shape );
				if( result!= 0 )
				{
					if( result == SgException.SG_FAILURE )
						result = SgException.SG_SHAPE_INTEGRITY_ERROR;
					return result;
				}
				ShpMisc.SgsShapeSetExtentFlag(shape, true);
			}
			dval.init();
			SuConv.SgsValueToPlane(
				shape.coord_ref.falseX,
				shape.coord_ref.xyUnits,
				shape.coord_ref.xyCRound,
				shape.coord_ref.xyHalfSU,
				( shape.win.minx), dval);
			pExtent.minx = dval.val;
			dval.init();
			SuConv.SgsValueToPlane(
				shape.coord_ref.falseY,
				shape.coord_ref.xyUnits,
				shape.coord_ref.xyCRound,
				shape.coord_ref.xyHalfSU,
				( shape.win.miny), dval);
			pExtent.miny = dval.val;
			dval.init();
			SuConv.SgsValueToPlane(
				shape.coord_ref.falseX,
				shape.coord_ref.xyUnits,
				shape.coord_ref.xyCRound,
				shape.coord_ref.xyHalfSU,
				( shape.win.maxx), dval);
			pExtent.maxx = dval.val;
			dval.init();
			SuConv.SgsValueToPlane(
				shape.coord_ref.falseY,
				shape.coord_ref.xyUnits,
				shape.coord_ref.xyCRound,
				shape.coord_ref.xyHalfSU,
				( shape.win.maxy), dval);
			pExtent.maxy = dval.val;
		}
		// Getting part extent
		else
		{
			// Get start of requested part
			ipart_offset = ShpMisc.SgsShapeGetPartOffset(shape, partNum );
			if( ipart_offset == -1 )
				result = SgException.SG_INVALID_PARTNUM;
			else
			{
				ipart_size = ShpMisc.SgsShapeGetPartSize(shape, ipart_offset );
				if( ipart_size < 1 )
					result = SgException.SG_SHAPE_INTEGRITY_ERROR;
				else
				{
					// The box is seeded with the first point, so a one-point part yields a
					// degenerate extent rather than an empty one.
					part_extent.minx = part_extent.maxx =
						(shape.pt[ipart_offset].x);
					part_extent.miny = part_extent.maxy =
						(shape.pt[ipart_offset].y);
					ipt_offset = ipart_offset + ipart_size;
					for( i = ipart_offset+1; i < ipt_offset; i++ )
					{
						part_extent.minx =
							Math.min( part_extent.minx, shape.pt[i].x );
						part_extent.miny =
							Math.min( part_extent.miny, shape.pt[i].y );
						part_extent.maxx =
							Math.max( part_extent.maxx, shape.pt[i].x );
						part_extent.maxy =
							Math.max( part_extent.maxy, shape.pt[i].y );
					}
					dval.init();
					SuConv.SgsValueToPlane( shape.coord_ref.falseX,
						shape.coord_ref.xyUnits, shape.coord_ref.xyCRound,
						shape.coord_ref.xyHalfSU, part_extent.minx, dval );
					pExtent.minx = dval.val;
					dval.init();
					SuConv.SgsValueToPlane( shape.coord_ref.falseY,
						shape.coord_ref.xyUnits, shape.coord_ref.xyCRound,
						shape.coord_ref.xyHalfSU, part_extent.miny, dval );
					pExtent.miny = dval.val;
					dval.init();
					SuConv.SgsValueToPlane( shape.coord_ref.falseX,
						shape.coord_ref.xyUnits, shape.coord_ref.xyCRound,
						shape.coord_ref.xyHalfSU, part_extent.maxx, dval );
					pExtent.maxx = dval.val;
					dval.init();
					SuConv.SgsValueToPlane( shape.coord_ref.falseY,
						shape.coord_ref.xyUnits, shape.coord_ref.xyCRound,
						shape.coord_ref.xyHalfSU, part_extent.maxy, dval );
					pExtent.maxy = dval.val;
				}
			}
		}
		return result;
	}

	/**
	 * Area is reported only for area shapes. Point and the 2 and 4 entity kinds report 0 with
	 * success.
	 */
	static int SgShapeGetArea( SgShape shape, int partNum, LFLOAT pArea )
	{
		int result = 0;
		int ipart_offset;
		int ipart_size;
		double shell_area, part_area;
		SgSimpleIntPointArray  part_end = new SgSimpleIntPointArray();
		SgSimpleIntPointArray shell_start = new SgSimpleIntPointArray();
		SgSimpleIntPointArray shell_end = new SgSimpleIntPointArray();
		SgSimpleIntPointArray shapept = new SgSimpleIntPointArray();

		// Validate parameters
		if( !Shape09.SgsShapeIsActive(shape) )
			result = SgException.SG_INVALID_SHAPE_OBJECT;
		else if( pArea == null )
			result = SgException.SG_INVALID_POINTER;
		else if( partNum < 0 )
			result = SgException.SG_INVALID_PARTNUM;
		else
		{
			pArea.val = ( 0);

			// See if part indexing possible
			if( (shape.entity & 0 )!=0 ||
				(shape.entity & 1 )!=0 ||
				(shape.entity & 2 )!=0 ||
				(shape.entity & 4 )!=0 )
			{
				return result;
			}

			// Shape-wide request
			if( partNum == 0 )
			{
				// Get cached shape area if requested earlier
				if( !ShpMisc.SgsShapeIsAreaFlagSet( shape ) )
				{
					shape.area = GMath.SgsShapeArea(shape);
					ShpMisc.SgsShapeSetAreaFlag(shape, true);
				}
				part_area = shape.area;
			}
			// Part-wide request
			else
			{
				// Get part start and end
				ipart_offset =
					ShpMisc.SgsShapeGetPartOffset(shape, partNum );
				if( ipart_offset == -1 )
					return SgException.SG_INVALID_PARTNUM;
				ipart_size =
					ShpMisc.SgsShapeGetPartSize( shape, ipart_offset );
				if( ipart_size < 1 )
					return SgException.SG_SHAPE_INTEGRITY_ERROR;
				part_area = 0;
				part_end.wrap(shape.pt, ipart_offset + ipart_size -1);

				// For each shell in part, determine area
				shell_start.wrap(shape.pt, ipart_offset);

				// Create start point at part start
				shapept.wrap(shape.pt, ipart_offset );

				// A part may hold several shells. Each shell ends at the last point equal to its
				// start point, found by scanning back from the part's end. The next shell begins
				// just after it.
				while( shell_start.ptr < part_end.ptr )
				{
					// Advance shell end to end of part
					shell_end.wrap(
						part_end.array, part_end.ptr );

					// Back up to the point closing the shell, stopping at part start
					while( ( shell_start.get().x !=
							shell_end.get().x ||
							shell_start.get().y !=
							shell_end.get().y ) &&
							shell_end.ptr > shapept.ptr )
					{
						shell_end.ptr--;
					}

					// No closing point found
					if( shell_start.ptr == shell_end.ptr )
						return SgException.SG_SHAPE_INTEGRITY_ERROR;

					// Determine shell area and accumulate
					shell_area = GMath.SgsShellArea(
						shell_start, shell_end);
					part_area += shell_area;

					// Advance shell start to one past end of shell
					shell_start.ptr = shell_end.ptr+1;
				}
			}

			// Convert real area to unit plane
			pArea.val = part_area / ( shape.coord_ref.xyUnits *
				shape.coord_ref.xyUnits );
		}
		return result;
	}

	static int SgShapeGetLength( SgShape shape, int partNum, LFLOAT pLength )
	{
		int result = 0;
		// Coordinates needed by GM routines
		SgSimpleIntPointArray pt1 = new SgSimpleIntPointArray(), pt2 = new SgSimpleIntPointArray();
		double length;
		int ipart_offset, ipart_size;
	
		/* Validate parameters */
		if( !Shape09.SgsShapeIsActive(shape) )
			result = SgException.SG_INVALID_SHAPE_OBJECT;
		else if( pLength == null )
			result = SgException.SG_INVALID_POINTER;
		else if( partNum < 0 )
			result = SgException.SG_INVALID_PARTNUM;
		else
		{
			// Null and point shapes have no length and report 0. Shape length is cached behind the
			// length flag.
			pLength.val = (0);
	
			/* Return zero length for unmeasurable geometries */
			if( shape.entity == 0 ||
				(shape.entity & 1 )!=0 )
			{
				return result;
			}
	
			/* Shape-wide request */
			if( partNum == 0 )
			{
				/* Get cached shape length if requested earlier */
				if( !ShpMisc.SgsShapeIsLengthFlagSet( shape ) )
				{
					shape.len = GMath.SgsShapeLength(shape);
					ShpMisc.SgsShapeSetLengthFlag(shape, true);
				}
				length = shape.len;
			}
			/* Part-wide request */
			else
			{
				/* Get part start and size */
				ipart_offset =
					ShpMisc.SgsShapeGetPartOffset(shape, partNum );
				if( ipart_offset == -1 )
					return SgException.SG_INVALID_PARTNUM;
				ipart_size =
					ShpMisc.SgsShapeGetPartSize( shape, ipart_offset );
				if( ipart_size < 1 )
					return SgException.SG_SHAPE_INTEGRITY_ERROR;
	
				/* Get shape length for part extent */
				pt1.wrap(shape.pt, ipart_offset);
				pt2.wrap(shape.pt, ipart_offset + ipart_size - 1);
				length = GMath.SgsPathLength(pt1, pt2);
			}
	
			/* Convert real length to unit plane */
			pLength.val = length / shape.coord_ref.xyUnits;
		}
		return result;
	}

	static int  SgShapeGet3DLength( SgShape shape, int partNum, LFLOAT pLength )
	{
		int result = 0;
		// Coordinates needed by GM routines
		SgSimpleIntPointArray ipts1 = new SgSimpleIntPointArray();
		SgSimpleIntPointArray ipts2 = new SgSimpleIntPointArray();
		SgCoordinateArray izs = new SgCoordinateArray();
		double length;
		int ipart_offset, ipart_size;

		// Validate parameters
		if( !Shape09.SgsShapeIsActive(shape) )
			result = SgException.SG_INVALID_SHAPE_OBJECT;
		else if( pLength == null )
			result = SgException.SG_INVALID_POINTER;
		else if( partNum < 0 )
			result = SgException.SG_INVALID_PARTNUM;
		else if( shape.coord_ref.xyUnits != shape.coord_ref.zUnits )
			result = SgException.SG_INCOMPATIBLE_COORDREFS;
		else
		{
			pLength.val = 0;

			// Return zero length for unmeasurable geometries
			if( shape.entity == 0 ||
				(shape.entity & 1 )!=0 ||
				shape.zpt == null )
			{
				return result;
			}

			// Shape-wide request
			if( partNum == 0 )
			{
				// The 3D length is recomputed on every call; there is no cache for it.
				length = GMath.SgsShapeLength3D(shape);
			}
			// Part-wide request
			else
			{
				// Get part start
				ipart_offset = ShpMisc.SgsShapeGetPartOffset(shape, partNum);
				if( -1 == ipart_offset )
					return SgException.SG_INVALID_PARTNUM;

				// Get part size
				ipart_size = ShpMisc.SgsShapeGetPartSize(shape, ipart_offset);
				if( ipart_size < 1 )
					return SgException.SG_SHAPE_INTEGRITY_ERROR;

				// Compute the length
				ipts1.wrap(shape.pt, ipart_offset);
				ipts2.wrap(shape.pt, ipart_offset + ipart_size - 1);
				izs.wrap(shape.zpt, ipart_offset);
				length = GMath.SgsPathLength3D(ipts1, ipts2, izs);
			}

			// Convert real length to unit plane
			pLength.val = length / shape.coord_ref.xyUnits;
		}
		return result;
	}

	/**
	 * Shapes that are null or lack Z report a 0..0 range with success. The shape-wide range comes
	 * from the cached envelope; a part range comes from a scan of its stored Z values.
	 */
	static int  SgShapeGetZRange( SgShape shape, int partNum, LFLOAT pMinZ, LFLOAT pMaxZ )
	{
		int  result = 0;
		long part_max_z, part_min_z;
		int ipart_offset, ipart_size, i, iend;

		/* Validate parameters */
		if( !Shape09.SgsShapeIsActive(shape) )
			result = SgException.SG_INVALID_SHAPE_OBJECT;
		else if( pMinZ == null || pMaxZ == null )
			result = SgException.SG_INVALID_POINTER;
		else if( partNum < 0 )
			result = SgException.SG_INVALID_PARTNUM;

		/* Return zero range for unmeasurable geometries */
		else if( shape.entity == 0 || shape.zpt == null )
			{ pMinZ.val = ( 0); pMaxZ.val = ( 0); }

		/* Shape-wide request */
		else if( partNum == 0 )
		{
			/* Get cached extent if it's been done */
			if( !(ShpMisc.SgsShapeIsExtentFlagSet( shape ) ))
			{
				result = Nvelop.SgsNvelop( shape );
				if( result!= 0 )
				{
					if( result == SgException.SG_FAILURE )
						result = SgException.SG_SHAPE_INTEGRITY_ERROR;
					return result;
				}
				ShpMisc.SgsShapeSetExtentFlag(shape, true);
			}
			SuConv.SgsValueToPlane(
				shape.coord_ref.falseZ,
				shape.coord_ref.zUnits,
				shape.coord_ref.zCRound,
				shape.coord_ref.zHalfSU,
				shape.minz, pMinZ);
			SuConv.SgsValueToPlane(
				shape.coord_ref.falseZ,
				shape.coord_ref.zUnits,
				shape.coord_ref.zCRound,
				shape.coord_ref.zHalfSU,
				shape.maxz, pMaxZ);
		}

		/* Requesting only one part's range */
		else
		{
			/* Get start of requested part */
			ipart_offset = ShpMisc.SgsShapeGetPartOffset(shape, partNum );
			if( ipart_offset == -1 )
				result = SgException.SG_INVALID_PARTNUM;
			else
			{
				ipart_size = ShpMisc.SgsShapeGetPartSize(shape, ipart_offset );
				if( ipart_size < 1 )
					result = SgException.SG_SHAPE_INTEGRITY_ERROR;
				else
				{
					part_min_z = part_max_z = shape.zpt[ipart_offset ];

					/* Compute Z range for requested part */
					iend = ipart_offset + ipart_size;
					for( i = ipart_offset; i < iend; i++ )
					{
						part_min_z = Math.min( part_min_z, shape.zpt[i ]) ;
						part_max_z = Math.max( part_max_z, shape.zpt[i ]) ;
					}
					SuConv.SgsValueToPlane(
						shape.coord_ref.falseZ,
						shape.coord_ref.zUnits,
						shape.coord_ref.zCRound,
						shape.coord_ref.zHalfSU,
						part_min_z, pMinZ);
					SuConv.SgsValueToPlane(
						shape.coord_ref.falseZ,
						shape.coord_ref.zUnits,
						shape.coord_ref.zCRound,
						shape.coord_ref.zHalfSU,
						part_max_z, pMaxZ);
				}
			}
		}
		return result;
	}

	/**
	 * Shapes that are null or lack measures report NaN for both bounds. Within a part, SG_M_NODATA
	 * values are skipped.
	 */
	static int  SgShapeGetMRange( SgShape shape, int partNum, LFLOAT pMinMeasure, LFLOAT pMaxMeasure )
	{
		int result = 0;
		long part_max_m, part_min_m;
		int ipart_offset, ipart_size, i, iend;

		/* Validate parameters */
		if( !Shape09.SgsShapeIsActive(shape) )
			result = SgException.SG_INVALID_SHAPE_OBJECT;
		else if( pMinMeasure == null || pMaxMeasure == null )
			result = SgException.SG_INVALID_POINTER;
		else if( partNum < 0 )
			result = SgException.SG_INVALID_PARTNUM;

		/* Return NaN range for unmeasured geometries */
		else if( shape.entity == 0 || shape.mval == null )
			{ SgComn.SG_MAKE_QNAN(pMinMeasure); SgComn.SG_MAKE_QNAN(pMaxMeasure); }

		/* Shape-wide request */
		else if( partNum == 0 )
		{
			/* Get cached extent if it's been done */
			if( !ShpMisc.SgsShapeIsExtentFlagSet( shape ) )
			{
				result = Nvelop.SgsNvelop( shape );
				if( result!= 0 )
				{
					if( result == SgException.SG_FAILURE )
						result = SgException.SG_SHAPE_INTEGRITY_ERROR;
					return result;
				}
				ShpMisc.SgsShapeSetExtentFlag(shape, true);
			}
			SuConv.SgsValueToPlane(
				shape.coord_ref.falseM,
				shape.coord_ref.mUnits,
				shape.coord_ref.mCRound,
				shape.coord_ref.mHalfSU,
				shape.min_measure, pMinMeasure);
			SuConv.SgsValueToPlane(
				shape.coord_ref.falseM,
				shape.coord_ref.mUnits,
				shape.coord_ref.mCRound,
				shape.coord_ref.mHalfSU,
				shape.max_measure, pMaxMeasure);
		}

		/* Requesting only one part's range */
		else
		{
			/* Get start of requested part */
			ipart_offset = ShpMisc.SgsShapeGetPartOffset(shape, partNum );
			if( ipart_offset == -1 )
				result = SgException.SG_INVALID_PARTNUM;
			else
			{
				ipart_size = ShpMisc.SgsShapeGetPartSize(shape, ipart_offset );
				if( ipart_size < 1 )
					result = SgException.SG_SHAPE_INTEGRITY_ERROR;
				else
				{
					part_min_m = part_max_m = shape.mval[ipart_offset ];

					/* Compute measure range for requested part */
					iend = ipart_offset + ipart_size;
					for( i = ipart_offset; i < iend; i++ )
					{
						if( shape.mval[i ] != SgComn.SG_M_NODATA )
						{
							// While the bounds still hold SG_M_NODATA, the first real measure
							// seeds both. If every value is NODATA, the NODATA value is converted
							// as the range.
							if( part_min_m == SgComn.SG_M_NODATA )
								part_min_m = part_max_m = shape.mval[i ];

							else
							{
								part_min_m = Math.min( part_min_m, shape.mval[i ]) ;
								part_max_m = Math.max( part_max_m, shape.mval[i ]) ;
							}
						}
					}
					SuConv.SgsValueToPlane(
						shape.coord_ref.falseM,
						shape.coord_ref.mUnits,
						shape.coord_ref.mCRound,
						shape.coord_ref.mHalfSU,
						part_min_m, pMinMeasure);
					SuConv.SgsValueToPlane(
						shape.coord_ref.falseM,
						shape.coord_ref.mUnits,
						shape.coord_ref.mCRound,
						shape.coord_ref.mHalfSU,
						part_max_m, pMaxMeasure);
				}
			}
		}
		return result;
	}

	/**
	 * Copies the shape's coordinate reference into coordRef. The result comes from the duplicate
	 * routine.
	 */
	static int  SgShapeGetCoordRef( SgShape           shape,
		SgCoordRef  coordRef )
	{
		int result = 0;

		// If shape is not active, return error
		if( !Shape09.SgsShapeIsActive(shape) )
			result = SgException.SG_INVALID_SHAPE_OBJECT;

		// Else duplicate shape's coordinate reference
		else
			result =
					ShpCref.SgCoordRefDuplicate( shape.coord_ref,
					coordRef );

		return result;
	}
}
