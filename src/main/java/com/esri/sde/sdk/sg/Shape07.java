/*
 * Routines that clip a shape to an envelope, combine two shapes (intersection, difference,
 * symmetric difference, union) and query or densify a shape by its measure values. Each routine
 * returns an int status, with 0 for success, and writes its geometry into shapes or arrays that
 * the caller supplies. The four set operations all run through S_ShapeOverlay. It fills a primary
 * shape, an array of common shapes and a secondary shape, and each operation keeps only the
 * outputs it needs and frees the rest. The measure routines convert measures to system units and
 * walk each part, and each closed ring of area parts, passing every sequence to Shape09 helpers.
 * Those helpers append matching points to one shape and line pieces to another. Several routines
 * change their inputs during the call: they compute and flag extents, swap entity codes or rescale
 * coordinates. Swapped codes and scaled coordinates are put back afterwards.
 */
package com.esri.sde.sdk.sg;

/**
 * Holds only static routines and no fields, so all state lives in the shapes passed in.
 */
class Shape07{
	
	/**
	 * SgShapeClip "cuts off" the portions of the shape that fall outside the
	 * boundary (extent) supplied by the pExtent parameter. 
	 **/
	static int SgShapeClip (SgShape pSrcShape, SgShapeEnvelope pExtent,
			   SgShape pTgtShape)
	{
		// Scratch rectangle built from the envelope; once SgShapeCreate has run, every exit path
		// frees it.
		SgShape pExtRect = new SgShape();
		int status;
	
		// Both shapes must be active and the target writable before anything is changed, so these
		// failures leave the target as it was.
		if( !Shape09.SgsShapeIsActive(pSrcShape) || !Shape09.SgsShapeIsActive(pTgtShape) )
			return( SgException.SG_INVALID_SHAPE_OBJECT );
	
		if( pExtent == null )
			return( SgException.SG_INVALID_POINTER );
	
		if( Sg.SG_IS_EMPTY_ENVELOPE( pExtent ) )
			return( SgException.SG_INVALID_ENVELOPE );
	
		if( Shape09.S_ShapeIsReadOnly(pTgtShape) )
			return( SgException.SG_READ_ONLY_SHAPE );
	
		// The target takes the source's coordinate reference and is emptied first. Every later
		// return, including extent failures and the disjoint case, therefore leaves an empty
		// target in the source's reference.
		ShpCref.SgsCoordRefMemcpy( pTgtShape.coord_ref, pSrcShape.coord_ref );
		ShpMisc.SgsShapeMakeEmpty( pTgtShape );
	
		// The source extent is computed only when its flag is clear. A generic SG_FAILURE is
		// reported as an integrity error, and setting the flag lets later calls reuse the stored
		// window.
		if( !ShpMisc.SgsShapeIsExtentFlagSet(pSrcShape) )
		{
			status = Nvelop.SgsNvelop(pSrcShape);
			if( status != 0 )
			{
				if( status == SgException.SG_FAILURE )
					status = SgException.SG_SHAPE_INTEGRITY_ERROR;
	
				return(status);
			}
	
			ShpMisc.SgsShapeSetExtentFlag(pSrcShape, true);
		}
	
		// The rectangle is built in the source's coordinate reference; its win is the box used in
		// the overlap test below.
		status = Shape01.SgShapeCreate( pSrcShape.coord_ref, pExtRect );
		if( status != 0 )
			return( status );
	
		status = Shape04.SgShapeGenerateRectangle(	pExtent, pExtRect );
		if( status != 0 )
	 	{
			Shape01.SgShapeFree(pExtRect);
			return( status );
	    	}
	
		// Bounding-box overlap test with inclusive comparisons, so windows that only touch still
		// go to clipping: a source maxx of 10 against an extent minx of 10 passes. A nil source
		// (entity 0) or a disjoint box takes the else branch.
		if( pSrcShape.entity != 0 &&
		    pSrcShape.win.maxx >= pExtRect.win.minx &&
		    pSrcShape.win.maxy >= pExtRect.win.miny &&
		    pSrcShape.win.minx <= pExtRect.win.maxx &&
		    pSrcShape.win.miny <= pExtRect.win.maxy )
		{
			// Dispatch on the full entity code. The point codes get only the extent window, while
			// the line and area codes get the rectangle shape. Any other code frees the rectangle
			// and fails with SG_INVALID_ENTITY_TYPE.
			switch( pSrcShape.entity )
	    		{
			case 1:
			case 257:
				status = Shape09.S_point_clip( pSrcShape, pExtRect.win, pTgtShape );
				break;
	
			case 2:
			case 4:
			case 258:
			case 260:
				status = Shape09.S_line_clip( pSrcShape, pExtRect, pTgtShape );
				break;
	
			case 8:
			case 264:
				status = Shape09.S_area_clip( pSrcShape, pExtRect, pTgtShape );
				break;
			default:
				Shape01.SgShapeFree( pExtRect );
				return ( SgException.SG_INVALID_ENTITY_TYPE );	   
	    		}
	
			// The clipped result is verified only when clipping succeeded. On a verify failure the
			// target is emptied, and only the generic failure and integrity codes become
			// SG_INVALID_SHAPE; other codes pass through unchanged.
			if( status == 0 )
			{
				status = Verify.SgsShapeVerify(pTgtShape);
				if( status != 0 )
		    		{
					ShpMisc.SgsShapeMakeEmpty(pTgtShape);
		
					if( status == SgException.SG_FAILURE || status == SgException.SG_SHAPE_INTEGRITY_ERROR )
						status = SgException.SG_INVALID_SHAPE;
				}
			}
	
			Shape01.SgShapeFree( pExtRect );
		}
		else
		{
			// No overlap counts as success, with the target left empty.
			status = 0;
	
			Shape01.SgShapeFree( pExtRect );
		}
	
		return(status);
	}


	/**
	 * SgShapeIntersect computes the compound shape which represents the common
	 * area, line, or points shared between two shapes.
	 **/
	static int SgShapeIntersect (SgShape pShape1, SgShape pShape2,
			LONG pNumShapes, SgShapeArray pResultShapes)
	{
		int status;
		// These two scratch shapes receive the primary and secondary overlay outputs and are
		// thrown away; the caller gets only the count and the array of common pieces.
		SgShape	 pShapeA = new SgShape();
		SgShape     	 pShapeB = new SgShape();
	
		// Only the first shape is checked here; the second shape, the coordinate references and
		// the output pointers are checked inside S_ShapeOverlay.
		if( !Shape09.SgsShapeIsActive(pShape1) )
			return( SgException.SG_INVALID_SHAPE_OBJECT );
	
		status = Shape01.SgShapeCreate( pShape1.coord_ref, pShapeA );
	
		if( status != 0 )
			return status;
	
		status = Shape01.SgShapeCreate( pShape1.coord_ref, pShapeB );
		if( status != 0 )
		{
			Shape01.SgShapeFree( pShapeA );
			return status;
		}
	
	
		// The COMMON flag only matters when coordinates are rescaled: it limits verification to
		// the common pieces.
		status = Shape07.S_ShapeOverlay(
			pShape1, pShape2, pNumShapes, 
			pShapeA, pResultShapes,
			pShapeB, SgComn.SG_OV_COMMON_WANTED);
	
		Shape01.SgShapeFree( pShapeA );
		Shape01.SgShapeFree( pShapeB );
	
		return status;
	}

	
	/**
	 * SgShapeDifference computes the geometric difference between two shapes by
	 * "subtracting" the second from the first, and returns the result in the
	 * resulting form of a shape.
	 **/
	static int SgShapeDifference (SgShape pShape1, SgShape pShape2,
			 SgShape pResultShape)
	{
		int status;
		// The count and array of common pieces, and ShapeB below, collect overlay outputs that are
		// not part of the answer; all of them are freed before returning.
		LONG           numCommonShapes = new LONG();
		SgShapeArray    pCommonShapes = new SgShapeArray();
		boolean linear_fix1 = false;
		boolean linear_fix2 = false;
	
		if( !Shape09.SgsShapeIsActive(pShape1) || !Shape09.SgsShapeIsActive(pShape2) || !Shape09.SgsShapeIsActive(pResultShape) )
			return( SgException.SG_INVALID_SHAPE_OBJECT );
	
		if( Shape09.S_ShapeIsReadOnly( pResultShape ) )
			return( SgException.SG_READ_ONLY_SHAPE );
	
		ShpCref.SgsCoordRefMemcpy( pResultShape.coord_ref, pShape1.coord_ref );
		ShpMisc.SgsShapeMakeEmpty( pResultShape );
	
		// A nil first shape gives a nil result, and a nil second shape gives a copy of the first.
		// Entity codes with the same low byte are compatible (257 and 1 both mask to 1). Low bytes
		// whose OR is 6 go to the linear swap, and every other pair is rejected.
		if( pShape1.entity == 0 )
		{
	    		return Shape05.SgShapeMakeNil( pResultShape );
		}
		else if( pShape2.entity == 0 )
		{
	    		return Shape09.SgsShapeDuplicate( pShape1, pResultShape );
		}
		else if( (pShape1.entity & 0xFF) == (pShape2.entity & 0xFF) )
		{
		}
		else if( ((pShape1.entity&0xFF)|(pShape2.entity&0xFF)) == 6 )
		{
			// The swap makes the low bytes match for the overlay. Example: first shape 260, second
			// shape 2; 260 & 4 is nonzero, and 260 ^ 6 = 258, whose low byte is 2. The same XOR
			// undoes the change after the overlay.
			if( (pShape1.entity & 4) != 0 )
			{
				linear_fix1 = true;
				pShape1.entity ^= 6;
			}
	    		else
			{
				linear_fix2 = true;
				pShape2.entity ^= 6;
			}
		}
		else
		{
			return( SgException.SG_INCOMPATIBLE_SHAPES );
		}
	
		SgShape	      ShapeB = new SgShape();
		status = Shape01.SgShapeCreate( pShape1.coord_ref, ShapeB );
		if( status == 0 )
		{
			// The result shape is passed as the primary output, so it receives the overlay's
			// primary piece directly.
			status = Shape07.S_ShapeOverlay(
			pShape1, pShape2, numCommonShapes,
			pResultShape, pCommonShapes, 
			ShapeB, SgComn.SG_OV_PRIMARY_WANTED );
	
			if( linear_fix1 )
				pShape1.entity ^= 6;
			else if( linear_fix2 )
				pShape2.entity ^= 6;
			// The common pieces are freed using the count the overlay reported.
			Shape01.SgShapeFreeArray( numCommonShapes.val, pCommonShapes );
			Shape01.SgShapeFree( ShapeB );
		}
		return( status );
	}
	

	/**
	 * SgShapeSymmetricalDifference computes the geometric difference between
	 * two shapes by "subtracting" each from the other, and returns the
	 * resulting form.
	 **/
	static int SgShapeSymmetricalDifference (SgShape pShape1, SgShape pShape2,
				   SgShape pResultShape)
	{
		int	status;
		LONG           numCommonShapes = new LONG();
		// Despite their names, these two shapes go into the primary and secondary output slots of
		// the overlay; the result is built from them, and the true common pieces are discarded.
		SgShape	pCommonShape1 = new SgShape();
		SgShape  pCommonShape2 = new SgShape();
		SgShapeArray    pCommonShapes = new SgShapeArray();
		boolean linear_fix1 = false;
		boolean linear_fix2 = false;
	
		if( !Shape09.SgsShapeIsActive(pShape1) || !Shape09.SgsShapeIsActive(pShape2) || !Shape09.SgsShapeIsActive(pResultShape) )
			return( SgException.SG_INVALID_SHAPE_OBJECT );
	
		if( Shape09.S_ShapeIsReadOnly( pResultShape ) )
			return( SgException.SG_READ_ONLY_SHAPE );
	
		ShpCref.SgsCoordRefMemcpy( pResultShape.coord_ref, pShape1.coord_ref );
		ShpMisc.SgsShapeMakeEmpty( pResultShape );
	
		// When exactly one shape is nil, the result is a copy of the other. Two nil shapes have
		// equal low bytes and go on to the overlay.
		if( pShape1.entity == 0 && pShape2.entity != 0 )
		{
	    		return Shape09.SgsShapeDuplicate( pShape2, pResultShape );
		}
		else if( pShape1.entity != 0 && pShape2.entity == 0 )
		{
	    		return Shape09.SgsShapeDuplicate( pShape1, pResultShape );
		}
		else if( (pShape1.entity & 0xFF) == (pShape2.entity & 0xFF) )
		{
		}
		else if( ((pShape1.entity&0xFF)|(pShape2.entity&0xFF)) == 6 )
		{
			if( (pShape1.entity & 4) != 0 )
			{
				linear_fix1 = true;
				pShape1.entity ^= 6;
			}
	    		else
			{
				linear_fix2 = true;
				pShape2.entity ^= 6;
			}
		}
		else
		{
			return( SgException.SG_INCOMPATIBLE_SHAPES );
		}
	
		if( (status = Shape01.SgShapeCreate( pShape1.coord_ref, pCommonShape1 )) != 0 )
			return status;
	
		if( (status = Shape01.SgShapeCreate( pShape1.coord_ref, pCommonShape2 )) != 0 )
		{
			Shape01.SgShapeFree( pCommonShape1 );
			return( status );
		}
	
		// Only COMMON is requested, which affects verification alone when coordinates are
		// rescaled.
		status = Shape07.S_ShapeOverlay(
			pShape1, pShape2, numCommonShapes, 
			pCommonShape1, pCommonShapes, 
			pCommonShape2, SgComn.SG_OV_COMMON_WANTED );
	
		// The entity codes are restored before the status is checked, so the inputs are put back
		// even when the overlay failed.
		if( linear_fix1 )
			pShape1.entity ^= 6;
		else if( linear_fix2 )
			pShape2.entity ^= 6;
	
	
		if ( status != 0 )
		{
			Shape01.SgShapeFree( pCommonShape1 );
			Shape01.SgShapeFree( pCommonShape2 );
			return status;
		}
	
		// The shared pieces are freed here because the symmetric difference is built only from the
		// primary and secondary pieces.
		Shape01.SgShapeFreeArray( numCommonShapes.val, pCommonShapes );
	
		// Assembly: the primary piece is copied, the secondary is appended as a further part, and
		// the combination is verified. When only the secondary has points it is copied alone
		// without verification. When both are empty the result stays empty with status 0.
		if( pCommonShape1.numofpts > 0 )
		{
			status = Shape09.SgsShapeDuplicate( pCommonShape1, pResultShape );
			if( status != 0 )
			{
				Shape01.SgShapeFree( pCommonShape1 );
				Shape01.SgShapeFree( pCommonShape2 );
				return status;
			}
	
			if( pCommonShape2.numofpts > 0 )
			{
				status = ShpMisc.SgsShapeAddPart( pCommonShape2, pResultShape );
				if( status != 0 )
				{
		    			ShpMisc.SgsShapeMakeEmpty( pResultShape );
		    			Shape01.SgShapeFree( pCommonShape1 );
		    			Shape01.SgShapeFree( pCommonShape2 );
		    			return( status );
				}
	
				status = Verify.SgsShapeVerify( pResultShape );
				if( status != 0 )
				{
					ShpMisc.SgsShapeMakeEmpty( pResultShape );
					Shape01.SgShapeFree( pCommonShape1 );
					Shape01.SgShapeFree( pCommonShape2 );
					if( status == SgException.SG_FAILURE || status == SgException.SG_SHAPE_INTEGRITY_ERROR )
						status = SgException.SG_INVALID_SHAPE;
		    			return( status );
				}
			}
		}
		else if( pCommonShape2.numofpts > 0 )
		{
			status = Shape09.SgsShapeDuplicate( pCommonShape2, pResultShape );
			if( status != 0 )
			{
				Shape01.SgShapeFree( pCommonShape1 );
				Shape01.SgShapeFree( pCommonShape2 );
				return status;
			}
		}
	
		Shape01.SgShapeFree( pCommonShape1 );
		Shape01.SgShapeFree( pCommonShape2 );
	
		return status;
	}

	
	/**
	 * SgShapeUnion computes the geometric union of two shapes by joining them
	 * together.
	 */
	static int SgShapeUnion (SgShape pShape1, SgShape pShape2,
			SgShape pResultShape)
	{
	  int		       status = 0;
	  boolean      	       linear_fix = false;
	
	  if( !Shape09.SgsShapeIsActive(pShape1) || !Shape09.SgsShapeIsActive(pShape2) || !Shape09.SgsShapeIsActive(pResultShape) )
	    return( SgException.SG_INVALID_SHAPE_OBJECT );
	
	  if( Shape09.S_ShapeIsReadOnly( pResultShape ) )
	    return( SgException.SG_READ_ONLY_SHAPE );
	
	  // The result is emptied before the nil checks; each branch sets its coordinate reference
	  // separately.
	  ShpMisc.SgsShapeMakeEmpty( pResultShape );
	
	  // When exactly one input is nil, the result is a copy of the other in that input's
	  // coordinate reference. Otherwise both references must be equal.
	  if( pShape1.entity == 0 && pShape2.entity != 0 )
	  {
	    ShpCref.SgsCoordRefMemcpy( pResultShape.coord_ref, pShape2.coord_ref );
	    return Shape09.SgsShapeDuplicate( pShape2, pResultShape );
	  }
	
	  if( pShape1.entity != 0 && pShape2.entity == 0 )
	  {
	    ShpCref.SgsCoordRefMemcpy( pResultShape.coord_ref, pShape1.coord_ref );
	    return Shape09.SgsShapeDuplicate( pShape1, pResultShape );
	  }
	
	  if( !ShpCref.SgCoordRefIsEqual( pShape1.coord_ref, pShape2.coord_ref ) )
	  {
	    return( SgException.SG_INCOMPATIBLE_COORDREFS );
	  }
	
	  // A low-byte pair whose OR is 6 is allowed and marked for conversion. Any other pair with
	  // unequal low bytes is rejected.
	  if( ((pShape1.entity&0xFF)|(pShape2.entity&0xFF)) == 6 )
	  {
	    linear_fix = true;
	  }
	  else if( (pShape1.entity & 0xFF) != (pShape2.entity & 0xFF) )
	    return( SgException.SG_INCOMPATIBLE_SHAPES );
	
	
	  ShpCref.SgsCoordRefMemcpy( pResultShape.coord_ref, pShape1.coord_ref );
	
	  // The branch is chosen by the first shape's full entity code.
	  switch( pShape1.entity )
	  {
	    case 1:
	    case 257:
				   {
		     // For points, z and m are kept only when both inputs carry them. The allocation
		     // leaves room for every input point, for example 3 + 5 = 8 slots.
		     boolean has_z, has_m;
		     
		     if( pShape1.zpt == null || pShape2.zpt == null )
		     {
		       has_z = false;
		       pResultShape.zpt = null;
		     }
		     else
		     {
		       has_z = true;
		     }
	
		     if( pShape1.mval == null || pShape2.mval == null )
		     {
		       has_m = false;
		       pResultShape.mval = null;
		     }
		     else
		     {
		       has_m = true;
		     }
	
		     status = ShpMisc.SgsShapeAllocate( pResultShape, pShape1.numofpts + pShape2.numofpts, has_z, has_m );
	
		     if( status != 0 )
		     {
		       ShpMisc.SgsShapeMakeEmpty( pResultShape );
		       return( status );
		     }
	
		     status = LOverlay.SgsPointUnion( pShape1, pShape2, pResultShape );
	
		     if( status != 0 )
		     {
		       ShpMisc.SgsShapeMakeEmpty( pResultShape );
		       return( status );
		     }
				   }
				   break;
	
	    case 2:
	    case 4:
	    case 258:
	    case 260:
				   {
		     // Lines go through the full overlay, with all three outputs requested, and the result
		     // is then assembled from its pieces.
		     int	  	      i;
		     LONG           numCommonShapes = new LONG();
		     SgShape	pCommonShape1 = null, pCommonShape2 = null;
		     SgShapeArray    pCommonShapes = new SgShapeArray();
		     boolean    linear_fix1 = false;
		     boolean    linear_fix2 = false;
	
		     pCommonShape1 = new SgShape();
		     status = Shape01.SgShapeCreate( pShape1.coord_ref, pCommonShape1 );
		     if( status != 0 )
		     {
		       return( status );
		     }
	
		     pCommonShape2 = new SgShape();
		     status = Shape01.SgShapeCreate( pShape1.coord_ref, pCommonShape2 );
		     if( status != 0 )
		     {
		       Shape01.SgShapeFree( pCommonShape1 );
		       return( status );
		     }
	
		     // The side whose low byte is 4 is converted into the form with low byte 2 (4 becomes
		     // 2, 260 becomes 258) for the overlay, and changed back right after it.
		     if( linear_fix )
		     {
		       linear_fix = false;
	
		       if( (pShape1.entity & 0xFF) == 4 )
		       {
			 linear_fix1 = true;
			 pShape1.entity = (pShape1.entity == 4) ?
			   (short) 2 : (short) 258;
		       }
		       else if( (pShape2.entity & 0xFF) == 4 )
		       {
			 linear_fix2 = true;
			 pShape2.entity = (pShape2.entity == 4) ?
			   (short) 2 : (short) 258;
		       }
		     }
	
		     status = SgShapeOverlay(
		       pShape1, pShape2, numCommonShapes,
		       pCommonShape1, pCommonShapes, 
		       pCommonShape2 );
	
		     if( linear_fix1 )
		       pShape1.entity = (pShape1.entity == 2) ?
			 (short) 4 : (short) 260;
		     else if( linear_fix2 )
		       pShape2.entity = (pShape2.entity == 2) ?
			 (short) 4 : (short) 260;
	
		     if( status != 0 )
		     {
		       Shape01.SgShapeFree( pCommonShape1 );
		       Shape01.SgShapeFree( pCommonShape2 );
		       return( status );
		     }
	
		     // The union is assembled in order: the primary piece, then every common piece whose
		     // low byte is 2 or 4, then the secondary piece. Once the result has points each piece
		     // is added as a new part; before that the piece is duplicated in. Example: with an
		     // empty primary, the first linear common piece is duplicated and the later pieces are
		     // added as parts.
		     status = Shape09.SgsShapeDuplicate( pCommonShape1, pResultShape );
		     if( status != 0 )
		     {
		       Shape01.SgShapeFree( pCommonShape1 );
		       Shape01.SgShapeFree( pCommonShape2 );
		       Shape01.SgShapeFreeArray( numCommonShapes.val, pCommonShapes );
		       ShpMisc.SgsShapeMakeEmpty( pResultShape );
		       return( status );
		     }
	
		     for( i = 0; i < numCommonShapes.val; i++ )
		     {
		       if( 2 == (pCommonShapes.array[i].entity & 0xFF) ||
			   4 == (pCommonShapes.array[i].entity & 0xFF) )
		       {
			 if( pResultShape.numofpts > 0 )
			   status = ShpMisc.SgsShapeAddPart( pCommonShapes.array[i], pResultShape );
			 else
			   status = Shape09.SgsShapeDuplicate( pCommonShapes.array[i], pResultShape );
	
			 if( status != 0 )
			 {
			   Shape01.SgShapeFree( pCommonShape1 );
			   Shape01.SgShapeFree( pCommonShape2 );
			   Shape01.SgShapeFreeArray( numCommonShapes.val, pCommonShapes );
			   ShpMisc.SgsShapeMakeEmpty( pResultShape );
			   return( status );
			 }
		       }
		     }
	
		     if( pResultShape.numofpts > 0 )
		       status = ShpMisc.SgsShapeAddPart( pCommonShape2, pResultShape );
		     else
		       status = Shape09.SgsShapeDuplicate( pCommonShape2, pResultShape );
	
		     if( status != 0 )
		     {
		       Shape01.SgShapeFree( pCommonShape1 );
		       Shape01.SgShapeFree( pCommonShape2 );
		       Shape01.SgShapeFreeArray( numCommonShapes.val, pCommonShapes );
		       ShpMisc.SgsShapeMakeEmpty( pResultShape );
		       return( status );
		     }
	
		     Shape01.SgShapeFree( pCommonShape1 );
		     Shape01.SgShapeFree( pCommonShape2 );
		     Shape01.SgShapeFreeArray( numCommonShapes.val, pCommonShapes );
				   }
				   break;
	
	    case 8:
	    case 264:
				   {
		     // For areas, unlike points, z and m are kept when either input carries them. Room is
		     // allocated for twice the combined point count, for example 2 × (4 + 5) = 18 slots.
		     boolean	       has_z, has_m;
	
		     if( pShape1.zpt == null && pShape2.zpt == null )
		     {
		       has_z = false;
		       pResultShape.zpt = null;
		     }
		     else
		       has_z = true;
	
		     if( pShape1.mval == null && pShape2.mval == null )
		     {
		       has_m = false;
		       pResultShape.mval = null;
		     }
		     else
		       has_m = true;
	
		     status = ShpMisc.SgsShapeAllocate( pResultShape, 2 * (pShape1.numofpts + pShape2.numofpts), has_z, has_m );
		     if( status != 0 )
		     {
		       ShpMisc.SgsShapeMakeEmpty( pResultShape );
		       return( status );
		     }
	
		     // Both extents must be computed before SgsUnionAreas runs.
		     if( !ShpMisc.SgsShapeIsExtentFlagSet(pShape1) )
		     {
		       status = Nvelop.SgsNvelop( pShape1 );
		       if( status != 0 )
			 return( status );
		       ShpMisc.SgsShapeSetExtentFlag(pShape1, true);
		     }
	
		     if( !ShpMisc.SgsShapeIsExtentFlagSet(pShape2) )
		     {
		       status = Nvelop.SgsNvelop( pShape2 );
		       if( status != 0 )
			 return( status );
		       ShpMisc.SgsShapeSetExtentFlag(pShape2, true);
		     }
		     
		     status = Overlay.SgsUnionAreas( pShape1, pShape2, pResultShape );
	
		     if( status != 0 )
		     {
		       ShpMisc.SgsShapeMakeEmpty( pResultShape );
		       return( status );
		     }
				   }
				   break;
	
	    // Codes not listed above, including two nil inputs, fall through with status 0 and an
	    // empty result, which is then verified.
	    default:
				   break;
	  }
	
	  boolean	fix_revs = false;
	
	  if( !fix_revs )
	  {
	    // The result is verified on every path that reaches this point; generic failure and
	    // integrity codes become SG_INVALID_SHAPE, and the result is emptied.
	    status = Verify.SgsShapeVerify( pResultShape );
	    if( status != 0 )
	    {
	      ShpMisc.SgsShapeMakeEmpty( pResultShape );
	
	      if( status == SgException.SG_FAILURE || status == SgException.SG_SHAPE_INTEGRITY_ERROR )
		status = SgException.SG_INVALID_SHAPE;
	    }
	  }
	
	  // The coordinate reference is copied from the first shape once more after all the work, so
	  // the result ends in the first shape's reference.
	  ShpCref.SgsCoordRefMemcpy( pResultShape.coord_ref, pShape1.coord_ref );
	
	  return( status );
	}
	

	/**
	 * SgShapeOverlay Compares two shapes to find out where they cross
	 * or share coordinates in common.
	 **/
	static int  SgShapeOverlay (SgShape pShape1, SgShape pShape2,
			LONG pNumShapes,	 SgShape pResultShape1,
			SgShapeArray pResultShapes,	 SgShape pResultShape2)
	{
		// Requests all three outputs, so in the rescaled path the primary, secondary and every
		// common piece are verified.
		return S_ShapeOverlay(pShape1, pShape2, pNumShapes,
			pResultShape1, pResultShapes, pResultShape2,
			SgComn.SG_OV_PRIMARY_WANTED|SgComn.SG_OV_COMMON_WANTED|SgComn.SG_OV_SECONDARY_WANTED);  
	}


	 static int S_ShapeOverlay (SgShape pShape1, SgShape pShape2,
						 LONG pNumShapes,
						 SgShape pResultShape1, 
						 SgShapeArray pResultShapes,
						 SgShape pResultShape2,
						 long wantedResults)
	{
		int  status;
		// The shift, scale and delta values drive optional rescaling of coordinates into a larger
		// integer range before the overlay.
		SgShapeCombinationType ctype = new SgShapeCombinationType();
		boolean	     enlargeResolution = false;
		SgCoordinate    shiftX = new SgCoordinate();
		SgCoordinate    shiftY = new SgCoordinate();
		SgCoordinate    scaleFactor = new SgCoordinate();
		SgCoordinate    maxDelta = new SgCoordinate();
		String	     envVarValue = null;
	
		if( !Shape09.SgsShapeIsActive(pShape1) || !Shape09.SgsShapeIsActive(pShape2) || !Shape09.SgsShapeIsActive(pResultShape1) || !Shape09.SgsShapeIsActive(pResultShape2) )
			return( SgException.SG_INVALID_SHAPE_OBJECT );
	
		if( pNumShapes == null || pResultShapes == null )
			return( SgException.SG_INVALID_POINTER );
	
		if( Shape09.S_ShapeIsReadOnly(pResultShape1) || Shape09.S_ShapeIsReadOnly(pResultShape2) )
			return( SgException.SG_READ_ONLY_SHAPE );
	
		// The outputs are reset before the remaining checks, so any later failure or nil input
		// leaves a count of 0 and no array.
		pNumShapes.val = 0;
		pResultShapes.array = null;
	
	
		// A nil input is not an error: the call succeeds with no common pieces.
		if( pShape1.entity == 0 || pShape2.entity == 0 )
			return( 0 );
	
		if( !ShpCref.SgCoordRefIsEqual( pShape1.coord_ref, pShape2.coord_ref ) )
		{
			return( SgException.SG_INCOMPATIBLE_COORDREFS );
		}
	
		// Extents are needed here because the rescaling and the geometry routines read each
		// shape's win.
		if( !ShpMisc.SgsShapeIsExtentFlagSet(pShape1) )
		{
			status = Nvelop.SgsNvelop( pShape1 );
			if( status != 0 )
			return( status );
	
			ShpMisc.SgsShapeSetExtentFlag(pShape1, true);
		}
	
		if( !ShpMisc.SgsShapeIsExtentFlagSet(pShape2) )
		{
			status = Nvelop.SgsNvelop( pShape2 );
			if( status != 0 )
			return( status );
	
			ShpMisc.SgsShapeSetExtentFlag(pShape2, true);
		}
	
		// The environment is read only when the runtime's class-file version exceeds 48.0.
		// Rescaling is triggered by the variable being present, and its value is never read.
		if( Double.parseDouble(System.getProperty("java.class.version")) > 48.0)
		{
	    		envVarValue = System.getenv( SgComn.EV_sg_max_res_overlay );
		}
	
		if( envVarValue != null )
		{
			// The shift is the lower-left corner of both windows, and maxDelta is the largest
			// distance from it to either window's top or right edge. Example: [100,300]×[50,150]
			// and [200,400]×[80,120] give a shift of (100,50), distances 200, 100, 300 and 70, and
			// so maxDelta 300; the scale is SULIMIT64/300.
			shiftX.val = Math.min(pShape1.win.minx, pShape2.win.minx);
			shiftY.val = Math.min(pShape1.win.miny, pShape2.win.miny);
	    		maxDelta.val = Math.max(pShape1.win.maxx-shiftX.val, pShape1.win.maxy - shiftY.val);
	    		maxDelta.val = Math.max(pShape2.win.maxx-shiftX.val, maxDelta.val);
	    		maxDelta.val = Math.max(pShape2.win.maxy-shiftY.val, maxDelta.val);
	
	    		if( maxDelta.val > 0 )
	    			scaleFactor.val = SgComn.SULIMIT64/ maxDelta.val ;
			else
				scaleFactor.val = 0;
	
	    		// Both inputs are rescaled in place, and enlargeResolution records that they must
	    		// be scaled back before returning.
	    		if( scaleFactor.val > 1 )
	    		{
				Shape09.S_AdjustShapeResolution( pShape1, scaleFactor, shiftX, shiftY, true );
				Shape09.S_AdjustShapeResolution( pShape2, scaleFactor, shiftX, shiftY, true );
				enlargeResolution = true;
	    		}
		}
	
		// Each result takes the coordinate reference of its own input.
		ShpCref.SgsCoordRefMemcpy( pResultShape1.coord_ref, pShape1.coord_ref );
		ShpCref.SgsCoordRefMemcpy( pResultShape2.coord_ref, pShape2.coord_ref );
	
		// An entity pair with no comparison type undoes the rescaling and fails with
		// SG_INVALID_SHAPE.
		status = ShpMisc.SgsFindComparisonType( pShape1.entity, pShape2.entity, ctype );
		if( status != 0 )
		{
			if( enlargeResolution )
			{
				Shape09.S_AdjustShapeResolution( pShape1, scaleFactor, shiftX, shiftY, false );
				Shape09.S_AdjustShapeResolution( pShape2, scaleFactor, shiftX, shiftY, false );
			}
	
			return( SgException.SG_INVALID_SHAPE );
		}
	
		// Cases 2, 4 and 7 call the same routine as cases 1, 3 and 6 with the operands swapped and
		// their result slots swapped too, so each output slot still belongs to its own input. Any
		// other type leaves status at 0 with nothing produced.
		switch( ctype.type )
		{
	    case 0:
			    status = Shape09.S_OverlayPointPoint( pShape1, pShape2, pNumShapes, 
				pResultShape1, pResultShapes,
				pResultShape2 );
			    break;
	
			case 1:
			    status = Shape09.S_OverlayPointLine( pShape1, pShape2, pNumShapes,
				pResultShape1, pResultShapes,
				pResultShape2 );
				break;
			  
	    case 2:
			    status = Shape09.S_OverlayPointLine( pShape2, pShape1, pNumShapes,
				pResultShape2, pResultShapes,
				pResultShape1 );
			    break;
			  
			case 3:
			    status = Shape09.S_OverlayPointPolygon( pShape1, pShape2, pNumShapes, 
				pResultShape1, pResultShapes,
				pResultShape2 );
				break;
			  
	    case 4:
			    status = Shape09.S_OverlayPointPolygon( pShape2, pShape1, pNumShapes, 
				pResultShape2, pResultShapes,
				pResultShape1 );
			    break;
	
			case 5:
			    status = Shape09.S_OverlayLineLine( pShape1, pShape2, pNumShapes, 
				pResultShape1, pResultShapes,
				pResultShape2 );
			    break;
			  
	    case 6:
			    status = Shape09.S_OverlayLinePolygon( pShape1, pShape2, pNumShapes,
				pResultShape1, pResultShapes,
				pResultShape2 );
			    break;
	
	    case 7:
			    status = Shape09.S_OverlayLinePolygon( pShape2, pShape1, pNumShapes,
				pResultShape2, pResultShapes,
				pResultShape1 );
			    break;
			  
	    case 8:
			    status = Shape09.S_OverlayPolygonPolygon( pShape1, pShape2, pNumShapes,
				pResultShape1, pResultShapes,
				pResultShape2 );
			    break;
	
			default:
			    break;
		}
	
		// The inputs are scaled back first, then each output in turn. Only the outputs named in
		// wantedResults are verified, and a verify failure returns that status at once.
		if( enlargeResolution )
		{
			Shape09.S_AdjustShapeResolution( pShape1, scaleFactor, shiftX, shiftY, false );
			Shape09.S_AdjustShapeResolution( pShape2, scaleFactor, shiftX, shiftY, false );
			Shape09.S_AdjustShapeResolution( pResultShape1, scaleFactor, shiftX, shiftY, false );
			if( (SgComn.SG_OV_PRIMARY_WANTED & wantedResults) != 0 )
	    			if( (status = Verify.SgsShapeVerify( pResultShape1 )) != 0 )
	       				return status;
			Shape09.S_AdjustShapeResolution( pResultShape2, scaleFactor, shiftX, shiftY, false );
			if( (SgComn.SG_OV_SECONDARY_WANTED & wantedResults) != 0 )
	    			if( (status = Verify.SgsShapeVerify( pResultShape2 )) != 0 )
	       				return status;
			for( int i = 0; i < pNumShapes.val; i++ )
			{
				Shape09.S_AdjustShapeResolution( pResultShapes.get(i), scaleFactor, shiftX, shiftY, false );
				if( (SgComn.SG_OV_COMMON_WANTED & wantedResults) != 0 )
		    			if( (status = Verify.SgsShapeVerify( pResultShapes.get(i) )) != 0 )
		       				return status;
			}
		}
	
		return status;
	}

	
	/**
	 * This routine is used to find all points on a line or surface which have
	 * a specified measure.
	 **/
	static int SgShapeFindAlong (SgShape pShape, double measure,
			LONG pNumShapes, SgShapeArray pResultShapes)
	{
		int  status;
		SgCoordinate   xyMeasure = new SgCoordinate();
		SgShape	pTempShape = new SgShape();
		SgShape	pTempShape2 = null;
		SgShapeArray   pTempShapeArray = new SgShapeArray();
		int	      resultShapeCount;
		int	      i, pt, pt2;
	
		if( !Shape09.SgsShapeIsActive(pShape) )
			return( SgException.SG_INVALID_SHAPE_OBJECT );
	
		if( pNumShapes == null || pResultShapes == null )
			return( SgException.SG_INVALID_POINTER );
	
		// The outputs are reset first, so nil shapes and shapes without measures return success
		// with zero results.
		pNumShapes.val = 0;
		pResultShapes.array = null;
	
		if( pShape.entity == 0 )
			return( 0 );
	
		if( pShape.mval == null )
			return( 0 );
	
		// The requested measure is converted into system units using the reference's falseM and
		// mUnits, because the stored mval values are compared in those units.
		if( (status = SuConv.SgsValueToSystem(pShape.coord_ref.falseM, pShape.coord_ref.mUnits, measure, xyMeasure)) != 0 )
			return( status );
	
		pTempShape = new SgShape();
		if( (status = Shape01.SgShapeCreate( pShape.coord_ref, pTempShape )) != 0 )
			return( status );
	
		ShpMisc.SgsShapeMakeEmpty(pTempShape);
	
		pTempShape2 = new SgShape();
		if( (status = Shape01.SgShapeCreate( pShape.coord_ref, pTempShape2 )) != 0 )
		{
			Shape01.SgShapeFree( pTempShape );
			return( status );
		}
	
		ShpMisc.SgsShapeMakeEmpty(pTempShape2);
	
		// pTempShape gathers matching points and can hold as many as the source has; pTempShape2
		// gathers line pieces and gets twice that. Both always carry m, and carry z when the
		// source does.
		status = ShpMisc.SgsShapeAllocate( pTempShape, pShape.numofpts,
				 (pShape.zpt != null) ? true : false, true );
		if( status != 0 )
		{
			Shape01.SgShapeFree( pTempShape );
			Shape01.SgShapeFree( pTempShape2 );
			return( status );
		}
	
		status = ShpMisc.SgsShapeAllocate( pTempShape2, pShape.numofpts*2,
				 (pShape.zpt != null) ? true : false, true );
		if( status != 0 )
		{
			Shape01.SgShapeFree( pTempShape );
			Shape01.SgShapeFree( pTempShape2 );
			return( status );
		}
	
		// Point shapes keep the points whose measure equals the converted value exactly; one hit
		// gives entity 1 and more give 257.
		if( pShape.entity == 1 || pShape.entity == 257 )
		{
			for( i = 0; i < pShape.numofpts; i++ )
			{
				if( xyMeasure.val == pShape.mval[i] )
				{
					pTempShape.pt[pTempShape.numofpts] = new SgSimpleIntPoint();
					pTempShape.pt[pTempShape.numofpts].x = pShape.pt[i].x;
					pTempShape.pt[pTempShape.numofpts].y = pShape.pt[i].y;
					pTempShape.mval[pTempShape.numofpts] = pShape.mval[i];
	
					if( pShape.zpt != null )
						pTempShape.zpt[pTempShape.numofpts] = pShape.zpt[i];
	
					pTempShape.numofpts +=1;
				}
			}
	
			if( pTempShape.numofpts == 1 )
				pTempShape.entity = 1;
			else if( pTempShape.numofpts > 1 )
				pTempShape.entity = 257;
		}
		else
		{
			// For lines and areas the helper appends vertices to pTempShape (preset to entity 1)
			// and segments to pTempShape2 (preset to 2).
			pTempShape.entity = 1;
			pTempShape2.entity = 2;
	
			for( pt = 0; pt < pShape.numofpts; )
			{
				// A part size below 1 is an integrity error. pt2 becomes the part's last index: a
				// part starting at 0 with 5 points gives pt2 = 4.
				if( (pt2 = ShpMisc.SgsShapeGetPartSize( pShape, pt )) < 1 )
				{
					Shape01.SgShapeFree( pTempShape );
					Shape01.SgShapeFree( pTempShape2 );
					return( SgException.SG_SHAPE_INTEGRITY_ERROR );
				}
	
				pt2 = pt+pt2 - 1;
	
				// Each ring in an area part is found by scanning back from the part's end for the
				// first point equal to the ring's start. Example: the part spans 0..9 and pt[4]
				// equals pt[0], so the ring is 0..4 and the next ring starts at 5. A ring with no
				// closing point is an integrity error.
				if( pShape.entity == 8 || pShape.entity == 264 )
				{
					/* walk each closed ring of the part */
					while( pt < pt2 )
					{
						for( i = pt2; i > pt; i-- )
						{
							if( pShape.pt[pt].x == pShape.pt[i].x && pShape.pt[pt].y == pShape.pt[i].y )
								break;
						}
	
						if( i <= pt )
						{
							Shape01.SgShapeFree( pTempShape );
							Shape01.SgShapeFree( pTempShape2 );
							return( SgException.SG_SHAPE_INTEGRITY_ERROR );
						}
	
						if( (status = Shape09.S_FindAlongLinearSequence( pShape,
							xyMeasure.val, pt, i,
							pTempShape, pTempShape2 )) != 0 )
						{
							Shape01.SgShapeFree( pTempShape );
							Shape01.SgShapeFree( pTempShape2 );
							return( status );
						}
	
						pt = i+1;
					}
	
					pt +=1;
				}
				else
				{
					if( (status = Shape09.S_FindAlongLinearSequence( pShape,
						xyMeasure.val, pt, pt2,
						pTempShape, pTempShape2 )) != 0 )
					{
						Shape01.SgShapeFree( pTempShape );
						Shape01.SgShapeFree( pTempShape2 );
						return( status );
					}
	
					// pt2 + 2 skips the part's last point and the single slot that follows it
					// between parts. The area branch reaches the same index when its last ring
					// ends at pt2.
					pt = pt2+2;
				}
			}
		}
	
		// The result count is 0, 1 or 2. With nothing found the call succeeds and the outputs stay
		// empty.
		resultShapeCount = 0;
	
		if( pTempShape.numofpts > 0 )
			resultShapeCount +=1;	/* add 1 for point geometry */
	
		if( pTempShape2.numofpts > 0 )
			resultShapeCount +=1;	/* add 1 for linear geometry */
	
		if( resultShapeCount < 1 )
		{
			return( 0 );
		}
	
		// Results are built in a temporary array and then copied into the caller's array.
		pTempShapeArray.wrap(new SgShape[resultShapeCount], 0);
		pResultShapes.wrap(new SgShape[resultShapeCount], 0);
		
		if( pTempShapeArray.array == null || pResultShapes.array == null)
		{
			return( SgException.SG_OUT_OF_MEMORY );
		}
	
		for (int x = 0; x < resultShapeCount; x++) {
			pTempShapeArray.array[x] = new SgShape();
			pResultShapes.array[x] = new SgShape();
		}
	
		if( pTempShape.numofpts> 0 )
		{
			if( (status = Verify.SgsShapeVerify( pTempShape )) != 0 )
			{
				for( i = 0; i < resultShapeCount; i++ )
					Shape01.SgShapeFree( pTempShapeArray.array[i] );
	
				SgComn.SgsFree( pTempShapeArray.array );
				SgComn.SgsFree( pResultShapes.array );
				Shape01.SgShapeFree( pTempShape );
				Shape01.SgShapeFree( pTempShape2 );
	
				if( status == SgException.SG_FAILURE || status == SgException.SG_SHAPE_INTEGRITY_ERROR )
					status = SgException.SG_INVALID_SHAPE;
	
				return( status );
			}
	
			// Points always take slot 0 and lines the last slot, so a result that is only lines
			// has them in slot 0.
			status = Shape09.SgsShapeDuplicate(	pTempShape, pTempShapeArray.array[0] );
		}
	
		if( pTempShape2.numofpts> 0 )
		{
			if( (status = Verify.SgsShapeVerify( pTempShape2 )) != 0 )
			{
				for( i = 0; i < resultShapeCount; i++ )
					Shape01.SgShapeFree( pTempShapeArray.array[i] );
	
				SgComn.SgsFree( pTempShapeArray );
				SgComn.SgsFree( pResultShapes.array );
				Shape01.SgShapeFree( pTempShape );
				Shape01.SgShapeFree( pTempShape2 );
	
				if( status == SgException.SG_FAILURE || status == SgException.SG_SHAPE_INTEGRITY_ERROR )
					status = SgException.SG_INVALID_SHAPE;
	
				return( status );
			}
	
			status = Shape09.SgsShapeDuplicate( pTempShape2,
					   pTempShapeArray.array[resultShapeCount-1] );
		}
	
		// The count is set before the copy loop, which fills the caller's slots from the last one
		// down.
		pNumShapes.val = resultShapeCount;
	
		for (i = resultShapeCount; --i >= 0;) {
			Shape09.SgsShapeDuplicate(
				pTempShapeArray.array[i],
				pResultShapes.array[i] );
		}
	
		return( status );
	}

	

	/**
	 * SgShapeFindBetween finds the points and line portions of a shape whose
	 * measures lie within the specified measure range.
	 **/
	static int SgShapeFindBetween (	SgShape pShape, double measure1, double measure2,
			LONG pNumShapes, SgShapeArray pResultShapes)
	{
		SgCoordinate	xyMeasure1 = new SgCoordinate();
		SgCoordinate	xyMeasure2 = new SgCoordinate();
		SgShape	pTempShape = new SgShape();
		SgShape	pTempShape2 = new SgShape();
		int  status;
		int	       resultShapeCount;
		int	       i, pt, pt2;
	
		if( !Shape09.SgsShapeIsActive(pShape) )
			return( SgException.SG_INVALID_SHAPE_OBJECT );
	
		if( pNumShapes == null || pResultShapes == null )
			return( SgException.SG_INVALID_POINTER );
	
	
		/* If both measures are less than false_m then take them both to false_m */
	
		if( Math.max(measure1, measure2) < pShape.coord_ref.falseM )
		{
			measure2 = measure1 = pShape.coord_ref.falseM;
		}
		else if( measure1 < pShape.coord_ref.falseM )
		{
			measure1 = pShape.coord_ref.falseM;
		}
		else if( measure2 < pShape.coord_ref.falseM )
		{
			measure2 = pShape.coord_ref.falseM;
		}
	
		// Equal bounds are handed to SgShapeFindAlong, which resets the outputs itself.
		if( measure1 == measure2 )
			return( SgShapeFindAlong(pShape, measure1, pNumShapes, pResultShapes) );
	
		pNumShapes.val = 0;
		pResultShapes.init();
	
		if( pShape.entity == 0 )
			return( 0 );
	
		if( pShape.mval == null )
			return( 0 );
	
		// Taking the min and max makes the order of the arguments irrelevant: (10, 3) searches the
		// same range as (3, 10).
		if( (status = SuConv.SgsValueToSystem(pShape.coord_ref.falseM, pShape.coord_ref.mUnits,
					   Math.min(measure1, measure2), xyMeasure1)) != 0 )
			return( status );
	
		if( (status = SuConv.SgsValueToSystem(pShape.coord_ref.falseM, pShape.coord_ref.mUnits,
					   Math.max(measure1, measure2), xyMeasure2)) != 0 )
			return( status );
	
		pTempShape = new SgShape();
		if( (status = Shape01.SgShapeCreate( pShape.coord_ref, pTempShape )) != 0 )
			return( status  );
	
		pTempShape2 = new SgShape();
		if( (status = Shape01.SgShapeCreate( pShape.coord_ref, pTempShape2 )) != 0 )
		{
			Shape01.SgShapeFree( pTempShape );
			return( status );
		}
	
	
		status = ShpMisc.SgsShapeAllocate( pTempShape, pShape.numofpts,
				 (pShape.zpt != null ) ? true : false, true );
		if( status != 0 )
		{
			Shape01.SgShapeFree( pTempShape );
			Shape01.SgShapeFree( pTempShape2 );
			return( status );
		}
	
		// The line collector gets three times the source point count.
		status = ShpMisc.SgsShapeAllocate( pTempShape2, pShape.numofpts*3,
				 (pShape.zpt != null ) ? true : false, true );
		if( status != 0 )
		{
			Shape01.SgShapeFree( pTempShape );
			Shape01.SgShapeFree( pTempShape2 );
			return( status );
		}
	
		if( pShape.entity == 1 ||
			pShape.entity == 257 )
		{
			for( i = 0; i < pShape.numofpts; i++ )
			{
				// Both ends of the range are inclusive.
				if( pShape.mval[i] >= xyMeasure1.val &&
			    	pShape.mval[i] <= xyMeasure2.val )
				{
		    			pTempShape.pt[pTempShape.numofpts] = new SgSimpleIntPoint();
		    			pTempShape.pt[pTempShape.numofpts].x = pShape.pt[i].x;
		    			pTempShape.pt[pTempShape.numofpts].y = pShape.pt[i].y;
		    			pTempShape.mval[pTempShape.numofpts] = pShape.mval[i];
		
		    			if( pShape.zpt != null )
		    			{
		    				pTempShape.zpt[pTempShape.numofpts] = pShape.zpt[i];
		    			}
		
		    			pTempShape.numofpts += 1;
				}
			}
	
			if( 1 == pTempShape.numofpts )
				pTempShape.entity = 1;
			else if( pTempShape.numofpts > 1 )
				pTempShape.entity = 257;
		}
		else
		{
			pTempShape.entity = 1;
			pTempShape2.entity = 2;
	
			for( pt = 0; pt < pShape.numofpts; )
			{
				// The parts and rings are walked the same way as in SgShapeFindAlong, here with
				// the range helper.
				if( (pt2 = ShpMisc.SgsShapeGetPartSize( pShape, pt )) < 1 )
				{
					Shape01.SgShapeFree( pTempShape );
					Shape01.SgShapeFree( pTempShape2 );
					return( SgException.SG_SHAPE_INTEGRITY_ERROR );
				}
	
				pt2 = pt+pt2 - 1;
	
				if( pShape.entity == 8 || pShape.entity == 264 )
				{
					/* walk each closed ring of the part */
					while( pt < pt2 )
					{
						for( i = pt2; i > pt; i-- )
						{
							if( pShape.pt[pt].x == pShape.pt[i].x && pShape.pt[pt].y == pShape.pt[i].y )
								break;
						}
	
						if( i <= pt )
						{
							Shape01.SgShapeFree( pTempShape );
							Shape01.SgShapeFree( pTempShape2 );
							return( SgException.SG_SHAPE_INTEGRITY_ERROR );
						}
	
						if( (status = Shape09.S_FindBetweenLinearSequence( pShape, xyMeasure1.val, xyMeasure2.val,
										pt, i,
										pTempShape, pTempShape2 )) != 0 )
						{
							Shape01.SgShapeFree( pTempShape );
							Shape01.SgShapeFree( pTempShape2 );
							return( status );
						}
	
						pt = i+1;
					}
	
					pt += 1;
				}
				else
				{
					if( (status = Shape09.S_FindBetweenLinearSequence( pShape, xyMeasure1.val, xyMeasure2.val,
									pt, pt2,
									pTempShape, pTempShape2 )) != 0 )
					{
						Shape01.SgShapeFree( pTempShape );
						Shape01.SgShapeFree( pTempShape2 );
						return( status );
					}
	
					pt = pt2+2;
				}
			}
		}
	
		resultShapeCount = 0;
	
		if( pTempShape.numofpts > 0 )
			resultShapeCount +=1;	/* add 1 for point geometry */
	
		if( pTempShape2.numofpts > 0 )
			resultShapeCount +=1;	/* add 1 for linear geometry */
	
		if( resultShapeCount < 1 )
		{
			return( 0 );
		}
	
		// Each result slot is created in the source's coordinate reference. If creation fails, the
		// slots created so far are freed, counting down from the failed index.
		pResultShapes.wrap(new SgShape[resultShapeCount], 0);
	
		for (i = 0; i < resultShapeCount; i++)
		{
			pResultShapes.array[i] = new SgShape();
			if( (status = Shape01.SgShapeCreate( pShape.coord_ref, pResultShapes.array[i] )) != 0 )
			{
				while( i > 0 )
				{
					Shape01.SgShapeFree( pResultShapes.array[i-1] );
					i--;
				}
	
				SgComn.SgsFree( pResultShapes.array );
				Shape01.SgShapeFree( pTempShape );
				Shape01.SgShapeFree( pTempShape2 );
	
				return( status );
			}
		}
	
	
		// Each collected shape is verified and then copied: points to slot 0, lines to the last
		// slot. A failure frees every slot and both collectors.
		if( pTempShape.numofpts> 0 )
		{
			if( (status = Verify.SgsShapeVerify( pTempShape )) != 0 )
			{
				for( i = 0; i < resultShapeCount; i++ )
		    		Shape01.SgShapeFree( pResultShapes.array[i] );
	
				SgComn.SgsFree( pResultShapes.array );
				Shape01.SgShapeFree( pTempShape );
				Shape01.SgShapeFree( pTempShape2 );
	
				if( status == SgException.SG_FAILURE || status == SgException.SG_SHAPE_INTEGRITY_ERROR )
					status = SgException.SG_INVALID_SHAPE;
	
				return( status );
			}
	
			if( (status = Shape09.SgsShapeDuplicate( pTempShape, pResultShapes.array[0] )) != 0 )
			{
				for( i = 0; i < resultShapeCount; i++ )
		    			Shape01.SgShapeFree( pResultShapes.array[i] );
	
				SgComn.SgsFree( pResultShapes.array );
				Shape01.SgShapeFree( pTempShape );
				Shape01.SgShapeFree( pTempShape2 );
	
				return( status );
			}
		}
	
		if( pTempShape2.numofpts> 0 )
		{
			if( (status = Verify.SgsShapeVerify( pTempShape2 )) != 0 )
			{
				for( i = 0; i < resultShapeCount; i++ )
		    			Shape01.SgShapeFree( pResultShapes.array[i] );
	
				SgComn.SgsFree( pResultShapes.array );
				Shape01.SgShapeFree( pTempShape );
				Shape01.SgShapeFree( pTempShape2 );
	
				if( status == SgException.SG_FAILURE || status == SgException.SG_SHAPE_INTEGRITY_ERROR )
					status = SgException.SG_INVALID_SHAPE;
	
				return( status );
			}
	
			if( (status = Shape09.SgsShapeDuplicate( pTempShape2, pResultShapes.array[resultShapeCount-1] )) != 0 )
			{
				for( i = 0; i < resultShapeCount; i++ )
		    			Shape01.SgShapeFree( pResultShapes.array[i] );
	
				SgComn.SgsFree( pResultShapes.array );
				Shape01.SgShapeFree( pTempShape );
				Shape01.SgShapeFree( pTempShape2 );
	
				return( status );
			}
		}
	
		// The count is published only after both copies have succeeded.
		pNumShapes.val = resultShapeCount ;
	
		Shape01.SgShapeFree( pTempShape );
		Shape01.SgShapeFree( pTempShape2 );
	
		return( status );
	}

	
	/**
	 * SgShapeInterpolateByMeasures constructs points along a line or surface
	 * shape at user-specified intervals.
	 **/
	static int SgShapeInterpolateByMeasures (SgShape pShape, double interval, 
			SgShape pResultShape)
	{
		int  status;
		int		       i, pt = 0, pt2;
		SgCoordinate	       xyInterval = new SgCoordinate();
	
		if( !Shape09.SgsShapeIsActive(pShape) || !Shape09.SgsShapeIsActive(pResultShape) )
			return( SgException.SG_INVALID_SHAPE_OBJECT );
	
		if( Shape09.S_ShapeIsReadOnly(pResultShape) )
			return( SgException.SG_READ_ONLY_SHAPE );
	
		// A zero interval is rejected; a negative one is made positive below, so -5 acts as 5.
		if( interval == 0.0 )
			return( SgException.SG_INVALID_PARAM_VALUE );
	
		// The source is copied first, so nil shapes, shapes without measures and point shapes
		// return success with an unchanged copy as the result.
		if( (status = Shape09.SgsShapeDuplicate( pShape, pResultShape )) != 0 )
			return( status );
	
		if( pShape.entity == 0 )
			return( 0 );
	
		if( pShape.mval == null )
			return( 0 );
	
		if( pShape.entity == 1 || pShape.entity == 257 )
			return( 0 );
	
		if( interval < 0 )
			interval = -interval;
	
		// The interval is converted with a zero origin, unlike the find routines, which use
		// falseM.
		if( (status = SuConv.SgsValueToSystem(0.0, pShape.coord_ref.mUnits, interval, xyInterval)) != 0 )
			return( status );
	
		// The result is rebuilt from its first slot over the storage of the copy, growing it when
		// it runs out.
		pResultShape.numofpts = 0;
	
		for( pt = 0; pt < pShape.numofpts; )
		{
			// A separator point, with measure SG_M_NODATA and z set to 0, is written before every
			// part after the first, growing the allocation by one slot when it is full. Two line
			// parts become the first part's points, one separator, then the second part's points.
			if( pResultShape.numofpts > 0 )
			{
				if( pResultShape.numofpts >=pResultShape.alloc_size )
				{
					if( (status = ShpMisc.SgsShapeAllocate( pResultShape, pResultShape.numofpts+1, (pResultShape.zpt != null) ? true : false, (pResultShape.mval != null) ? true : false )) != 0 )
						return( status );
				}
	
				pResultShape.pt[pResultShape.numofpts] = new SgSimpleIntPoint();
				SgComn.MAKE_SEPARATOR( pResultShape.pt[pResultShape.numofpts] );
				pResultShape.mval[pResultShape.numofpts] = SgComn.SG_M_NODATA;
	
				if( pResultShape.zpt != null )
					pResultShape.zpt[pResultShape.numofpts] = 0;
	
				pResultShape.numofpts +=1;
			}
	
			if( (pt2 = ShpMisc.SgsShapeGetPartSize( pShape, pt )) < 1 )
			{
				ShpMisc.SgsShapeMakeEmpty(pResultShape);
				return( SgException.SG_SHAPE_INTEGRITY_ERROR );
			}
	
			pt2 = pt+pt2 - 1;
	
			// Every closed ring of an area part is interpolated on its own, with no separators
			// between rings of the same part.
			if( pShape.entity == 8 || pShape.entity == 264 )
			{
				while( pt < pt2 )
				{
					for( i = pt2; i > pt; i-- )
					{
						if( pShape.pt[pt].x == pShape.pt[i].x && pShape.pt[pt].y == pShape.pt[i].y )
							break;
					}
	
					if( i <= pt )
					{
						ShpMisc.SgsShapeMakeEmpty(pResultShape);
						return( SgException.SG_SHAPE_INTEGRITY_ERROR );
					}
	
					if( (status = Shape09.S_InterpolateLinearSegment( pShape, xyInterval.val, pt, i, pResultShape )) != 0 )
					{
						ShpMisc.SgsShapeMakeEmpty(pResultShape);
						return( status );
					}
		
					pt = i+1;
				}
	
				pt +=1;
			}
			else
			{
				if( (status = Shape09.S_InterpolateLinearSegment( pShape, xyInterval.val, pt, pt2, pResultShape )) != 0 )
				{
					ShpMisc.SgsShapeMakeEmpty(pResultShape);
					return( status );
				}
	
	    			pt = pt2+2;
			}
		}
	
		// The rebuilt shape is verified; on failure it is emptied, and generic failure and
		// integrity codes become SG_INVALID_SHAPE.
		if( (status = Verify.SgsShapeVerify( pResultShape )) != 0 )
		{
			ShpMisc.SgsShapeMakeEmpty(pResultShape);
	
			if( status == SgException.SG_FAILURE || status == SgException.SG_SHAPE_INTEGRITY_ERROR )
				status = SgException.SG_INVALID_SHAPE;
		}
	
		return( status );
	}
	
}
