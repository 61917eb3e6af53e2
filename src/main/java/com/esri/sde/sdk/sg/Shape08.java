/*
 * Editing operations on an SgShape work in the caller's coordinates, plus a distance measure
 * between two shapes. Each editor first checks its inputs in a fixed order: the shape is active,
 * the pointers are present, the values are in range, and the shape is not read-only. The first
 * check that fails decides the returned SgException code. It then converts the caller's points
 * into integer system coordinates through the shape's coord_ref with SuConv. Where points are
 * added, it grows storage with ShpMisc.SgsShapeAllocate, and it hands the edit itself to ShpEdit.
 * Results come back as status codes, with 0 meaning success, and temporary point arrays are
 * released with SgComn.SgsFree.
 */
package com.esri.sde.sdk.sg;

class Shape08
{

	/**
	 * Adds a ring of nPoints caller points as an island; fewer than 4 points, for example 3, is
	 * rejected before anything is allocated.
	 */
	static int
	SgShapeAddIsland(
		SgShape pShape, 
		SgShapePointArray pSingleIsland, 
		int nPoints )
	{
		int rtnVal;
		SgIntPointArray pSystemCoord = new SgIntPointArray();

		if ( !Shape09.SgsShapeIsActive(pShape) )
			rtnVal = SgException.SG_INVALID_SHAPE_OBJECT;
		else if ( pSingleIsland == null )
			rtnVal = SgException.SG_INVALID_POINTER;
		else if ( nPoints < 4)
			rtnVal = SgException.SG_INVALID_PARAM_VALUE;
		else if ( Shape09.S_ShapeIsReadOnly(pShape) )		
			rtnVal = SgException.SG_READ_ONLY_SHAPE;
		else
		{
			// Grows capacity to hold the existing points plus the island, so 10 existing and 5 new
			// gives 15, before ShpEdit appends the ring.
			rtnVal=ShpMisc.SgsShapeAllocate( 
				pShape, pShape.numofpts + nPoints, false, false);
			if (rtnVal == 0)
			{
				// The target array has nPoints slots for the conversion to fill; it is freed
				// whether conversion fails or the donut is added.
				pSystemCoord.wrap(new SgIntPoint[nPoints], 0);
				
				rtnVal = SuConv.SgsPointsToSystem ( 
					pShape.coord_ref,
					nPoints, 
					pSingleIsland, 
					pSystemCoord);
				if (rtnVal != 0)
					SgComn.SgsFree(pSystemCoord);
				else
				{
					rtnVal = ShpEdit.SgsShapeAddDonut( 
						pShape, 
						pSystemCoord, 
						nPoints);
					SgComn.SgsFree(pSystemCoord);

				}
			}
		}
		return rtnVal;
	}

	/**
	 * Removes the island identified by a single caller point, converted to a system point before
	 * ShpEdit looks it up.
	 */
	static int
	SgShapeDeleteIsland(
		SgShape shape, 
		SgSimpleShapePoint point)
	{
		int st;
		
		SgSimpleIntPoint sys_pnt = new SgSimpleIntPoint();
		SgSimpleIntPointArray sys_dpnt=new SgSimpleIntPointArray();
		SgSimpleShapePointArray pnt=new SgSimpleShapePointArray();
		
		if ( !Shape09.SgsShapeIsActive(shape) )
		{
			st = SgException.SG_INVALID_SHAPE_OBJECT;
		}
		else if ( point == null )
		{			
			st = SgException.SG_INVALID_POINTER;
		}
		else if ( Shape09.S_ShapeIsReadOnly(shape) )
		{			
			st = SgException.SG_READ_ONLY_SHAPE;
		}
		else
		{
			// Both wrappers hold exactly one element, because the simple-point conversion works on
			// arrays; the z and m arguments are passed as null.
			pnt.wrap(new SgSimpleShapePoint[]{point}, 0);
			sys_dpnt.wrap(new SgSimpleIntPoint[]{sys_pnt}, 0);

			st=SuConv.SgsSimplePointsToSystem(shape.coord_ref,
				1,pnt,null,null,sys_dpnt,null,null);
			
			if ( st == 0 )
			{
				// Reads the converted point back out of its wrapper, since sys_pnt itself is only
				// the slot the wrapper was built around.
				sys_pnt=sys_dpnt.get();
				
				st = ShpEdit.SgsShapeDeleteDonut(shape, sys_pnt);
			}
		}
		return st;
	}

	/**
	 * Replaces the stretch located by a begin point, an optional middle point and an end point
	 * with num_pnts_new new points. A count of 0 with a null new-point array is accepted, which is
	 * how SgShapeDeletePath removes a path.
	 */
	static int
	SgShapeChangePath(
		SgShape shape, 
		SgShapePointArray pntbeg_old, 
		SgShapePointArray pntmid, 
		SgShapePointArray pntend_old, 
		SgShapePointArray pnts_new, 
		int num_pnts_new)
	{
		int					st;
		SgIntPointArray sys_pnt_beg=new SgIntPointArray(); 
		SgIntPointArray sys_pnt_mid=new SgIntPointArray();
		SgIntPointArray sys_pnt_end=new SgIntPointArray();	
		SgIntPointArray sys_pnts=new SgIntPointArray();	
		SgIntPointArray pnt_beg_old=new SgIntPointArray();
		SgIntPointArray pnt_mid=new SgIntPointArray();
		SgIntPointArray pnt_end_old=new SgIntPointArray();		

		if ( !Shape09.SgsShapeIsActive(shape) )
		{
			st = SgException.SG_INVALID_SHAPE_OBJECT;
		}
		else if ( pntbeg_old == null || pntend_old == null || (pnts_new==null && num_pnts_new!=0))
		{			
			st = SgException.SG_INVALID_POINTER;
		}
		else if ( num_pnts_new < 0 )
		{			
			st = SgException.SG_INVALID_PARAM_VALUE;
		}
		else if ( Shape09.S_ShapeIsReadOnly(shape) )
		{			
			st = SgException.SG_READ_ONLY_SHAPE;
		}
		else
		{
			
			sys_pnt_beg.wrap(new SgIntPoint[]{new SgIntPoint()},0);

			st=SuConv.SgsPointsToSystem(shape.coord_ref,1,pntbeg_old,sys_pnt_beg);	
			if ( st == 0 )
			{
				// The middle point is optional: it is converted only when its array is set, and
				// otherwise pnt_mid is left with a null array so ShpEdit sees no middle point.
				if (pntmid.array!=null)
				{
					sys_pnt_mid.wrap(new SgIntPoint[]{new SgIntPoint()},0);

					st=SuConv.SgsPointsToSystem(shape.coord_ref,1,pntmid,sys_pnt_mid);	
					
				}
				if (st==0)
				{
					sys_pnt_end.wrap(new SgIntPoint[]{new SgIntPoint()},0);

					st=SuConv.SgsPointsToSystem(shape.coord_ref,1,pntend_old,sys_pnt_end);
				}
				else
				{					
					// A failed middle-point conversion returns at once, skipping the end point and
					// allocation.
					return	st;
				}
				
				if (st==0)
				{					
					// With zero new points, sys_pnts is never wrapped and no conversion is done
					// for it.
					if (num_pnts_new > 0)
					{	
						sys_pnts.wrap(new SgIntPoint[num_pnts_new],0);
						if(sys_pnts.array==null)
							return SgException.SG_OUT_OF_MEMORY;

						st=SuConv.SgsPointsToSystem(shape.coord_ref,
							num_pnts_new,pnts_new,sys_pnts);
						if ( st != 0 )
						{	
							SgComn.SgsFree(sys_pnts);
							return	st;
						}										
					}
					// Capacity grows by the number of new points, for example 20 + 3 = 23, and the
					// existing z and m arrays are kept when present.
					st = ShpMisc.SgsShapeAllocate(shape, (int)(shape.numofpts +
						num_pnts_new), (shape.zpt!=null),
						(shape.mval!=null));
					if (st != 0)
						SgComn.SgsFree(sys_pnts);
					else
					{
						// The converted locator arrays are rewrapped at offset 0 into the arrays
						// passed to ShpEdit.
						pnt_beg_old.wrap(sys_pnt_beg.array,0);

						if (pntmid.array!=null)
							pnt_mid.wrap(sys_pnt_mid.array,0);
						else
							pnt_mid.array=null;

						pnt_end_old.wrap(sys_pnt_end.array,0);
						st = ShpEdit.SgsShapeChangePath(shape, pnt_beg_old, pnt_mid, pnt_end_old,
							sys_pnts,
							new LONG(num_pnts_new));

						SgComn.SgsFree(sys_pnts);
					}
				}							
			}			
		}
		return st;
	}

	/**
	 * Deletes a path by changing it to nothing: SgShapeChangePath is called with no new points and
	 * a count of 0. The middle point must be non-null here even though its array may be empty.
	 */
	static int
	SgShapeDeletePath(
		SgShape shape, 
		SgShapePointArray pointbeg, 
		SgShapePointArray pointmid, 
		SgShapePointArray pointend ) 
	{
		int st;
		if ( !Shape09.SgsShapeIsActive(shape) )
			st = SgException.SG_INVALID_SHAPE_OBJECT;
		else if ( pointmid == null )
			st = SgException.SG_INVALID_POINTER;
		else if ( Shape09.S_ShapeIsReadOnly(shape) )		
			st = SgException.SG_READ_ONLY_SHAPE;
		else
		{
			st = SgShapeChangePath(shape, pointbeg, pointmid, 
				pointend, null, 0);			
		}
		return st;
	}

	/**
	 * Converts one caller point to system coordinates and asks ShpEdit to remove the matching
	 * vertex.
	 */
	static int
	SgShapeDeletePoint(
		SgShape shape, 
		SgShapePointArray point)
	{
		SgIntPointArray newpoint=new SgIntPointArray();
		int st;
		
		if ( !Shape09.SgsShapeIsActive(shape) )
		{
			st = SgException.SG_INVALID_SHAPE_OBJECT;
		}
		else if ( point == null )
		{			
			st = SgException.SG_INVALID_POINTER;
		}
		else if ( Shape09.S_ShapeIsReadOnly(shape) )
		{			
			st = SgException.SG_READ_ONLY_SHAPE;
		}
		else
		{
			newpoint.wrap(new SgIntPoint[]{new SgIntPoint()},0);

			st=SuConv.SgsPointsToSystem(shape.coord_ref,1,point,newpoint);			
			if ( st == 0 )
			{
				st = ShpEdit.SgsShapeDeletePoint(shape, newpoint.get());
			}
		}
		return st;
	}

	/**
	 * Appends numpoints points, which must be at least 1, at the line end matched by endpoint.
	 * Both the end point and the new points are converted before storage grows.
	 */
	static int
	SgShapeExtendLine(
		SgShape shape, 
		SgShapePointArray endpoint, 
		SgShapePointArray newpoints, 
		int numpoints)
	{
		SgIntPointArray endpt=new SgIntPointArray();
		SgIntPointArray pnts_new=new SgIntPointArray();	
		int st;

		if ( !Shape09.SgsShapeIsActive(shape) )
		{
			st = SgException.SG_INVALID_SHAPE_OBJECT;
		}
		else if ( endpoint == null || newpoints == null )
		{			
			st = SgException.SG_INVALID_POINTER;
		}
		else if ( numpoints < 1 )
		{			
			st = SgException.SG_INVALID_PARAM_VALUE;
		}
		else if ( Shape09.S_ShapeIsReadOnly(shape) )
		{			
			st = SgException.SG_READ_ONLY_SHAPE;
		}
		else
		{
			endpt.wrap(new SgIntPoint[]{new SgIntPoint()},0);

			st=SuConv.SgsPointsToSystem(shape.coord_ref,1,endpoint,endpt);			
			if ( st == 0 )
			{
				pnts_new.wrap(new SgIntPoint[numpoints],0);

				st=SuConv.SgsPointsToSystem(shape.coord_ref,numpoints,newpoints,pnts_new);	
				if ( st != 0 )
				{	
					SgComn.SgsFree(pnts_new);
				}
				else
				{
					st = ShpMisc.SgsShapeAllocate(shape, shape.numofpts + numpoints, 
						(shape.zpt!=null), (shape.mval!=null));
					// On allocation failure the converted points are freed and the allocation
					// status is returned directly.
					if (st != 0)
					{
						SgComn.SgsFree(pnts_new);
						return	st;
					}
					st = ShpEdit.SgsShapeExtendLine(shape, endpt, 
						pnts_new, numpoints);	

					SgComn.SgsFree(pnts_new);
				}
			}
			
		}
		return st;
	}

	/**
	 * Converts the old point, then the new point; if the first conversion fails, the second is
	 * skipped and its status is returned.
	 */
	static int
	SgShapeMovePoint(
		SgShape shape, 
		SgShapePointArray oldpoint, 
		SgShapePointArray newpoint)
	{
		
		SgIntPointArray new_pnt=new SgIntPointArray();
		SgIntPointArray old_pnt=new SgIntPointArray();
		int st;
		
		if ( !Shape09.SgsShapeIsActive(shape) )
		{
			st = SgException.SG_INVALID_SHAPE_OBJECT;
		}
		else if ( oldpoint == null || newpoint == null )
		{			
			st = SgException.SG_INVALID_POINTER;
		}
		else if ( Shape09.S_ShapeIsReadOnly(shape) )
		{			
			st = SgException.SG_READ_ONLY_SHAPE;
		}
		else
		{
			old_pnt.wrap(new SgIntPoint[]{new SgIntPoint()},0);

			st=SuConv.SgsPointsToSystem(shape.coord_ref,1,oldpoint,old_pnt);

			if ( st == 0 )
			{
				new_pnt.wrap(new SgIntPoint[]{new SgIntPoint()},0);

				st=SuConv.SgsPointsToSystem(shape.coord_ref,1,newpoint,new_pnt);
				
				if ( st == 0 )
				{
					st = ShpEdit.SgsShapeMovePoint(shape, old_pnt.get(), new_pnt.get());
				}
			}
		}
		return st;
	}

	/**
	 * Replaces the path between the first and last points, with an optional intermediate point, by
	 * an arc of the given radius and point count. The radius is converted to system units keeping
	 * its sign.
	 */
	static int
	SgShapeReplacePathWithArc(
		SgShape pShape, 
		SgShapePointArray pFirstPoint, 
		SgShapePointArray pIntermediatePoint, 
		SgShapePointArray pLastPoint,
		double flt_radius, 
		int  nArcPoints)
	{
		int rtnVal;
		SgCoordinate sys_radius=new SgCoordinate();
		SgIntPointArray first1=new SgIntPointArray();
		SgIntPointArray second2=new SgIntPointArray();
		SgIntPointArray last3=new SgIntPointArray();

		if ( !Shape09.SgsShapeIsActive(pShape) )
			rtnVal = SgException.SG_INVALID_SHAPE_OBJECT;
		else if ( pFirstPoint == null || pLastPoint == null )
			rtnVal = SgException.SG_INVALID_POINTER;
		else if ( Shape09.S_ShapeIsReadOnly(pShape) )		
			rtnVal = SgException.SG_READ_ONLY_SHAPE;
		else
		{	
			first1.wrap(new SgIntPoint[]{new SgIntPoint()},0);

			rtnVal = SuConv.SgsPointsToSystem(pShape.coord_ref,1,pFirstPoint,first1);
			if (rtnVal == 0)
			{
				if (pIntermediatePoint.array != null)
				{

					second2.wrap(new SgIntPoint[]{new SgIntPoint()},0);
					rtnVal = SuConv.SgsPointsToSystem(pShape.coord_ref,1,
						pIntermediatePoint,second2);

					if (rtnVal != 0)
						return rtnVal;
				}
				
				// The last point is converted even when there is no intermediate point; second2 is
				// then passed to ShpEdit unwrapped.
				last3.wrap(new SgIntPoint[]{new SgIntPoint()},0);
				rtnVal = SuConv.SgsPointsToSystem(pShape.coord_ref,1,pLastPoint,last3);
			
				if (rtnVal == 0)
				{
					// Convert the magnitude; the sign is restored afterwards
					double abs_radius = flt_radius;
					if (abs_radius < (float) 0.0)
						abs_radius *= -1;

					rtnVal = SuConv.SgsValueToSystem ( 
						(float)0.0,pShape.coord_ref.xyUnits,abs_radius,sys_radius);

					if (rtnVal == 0)
					{
						int NumPoints;
						// The sign is put back after conversion, so -2.5 is converted as 2.5 and
						// then negated.
						if (flt_radius < (float) 0.0)
							sys_radius.val *= -1;
						
						// Capacity uses the magnitude of nArcPoints: 12 points with -5 gives 12 -
						// (-5) = 17, the same as with +5.
						if (nArcPoints < 0)
	
							NumPoints = pShape.numofpts - nArcPoints;
						else
							NumPoints = pShape.numofpts + nArcPoints;

						rtnVal = ShpMisc.SgsShapeAllocate( 
									pShape, NumPoints,
									(pShape.zpt!=null), (pShape.mval!=null));
						if ( rtnVal == 0)
						{
							rtnVal = ShpEdit.SgsShapeReplacePathWithArc( 
										pShape, 
										first1, 
										second2, 
										last3, 
										sys_radius.val, 
										nArcPoints);
						}
					}
				}
			}
		}
		return rtnVal;
	}

	/**
	 * Measures the distance between two active shapes that share an equal coordinate reference,
	 * writing it to pdist in plane units.
	 */
	static int
	SgShapeCalculateDistance(
		SgShape shape1,
		SgShape shape2,
		LFLOAT pdist, 
		boolean chooseNearestInside) 	
	{
		int	st;
		LFLOAT dist=new LFLOAT();
		
		if ( !(Shape09.SgsShapeIsActive(shape1)) || !(Shape09.SgsShapeIsActive(shape2)) )
		{
			st = SgException.SG_INVALID_SHAPE_OBJECT;
		}
		else if (pdist==null) 
		{
			st = SgException.SG_INVALID_POINTER;
		}
		else if (!(ShpCref.SgCoordRefIsEqual(shape1.coord_ref, shape2.coord_ref)))
		{
			st = SgException.SG_INCOMPATIBLE_COORDREFS;
		}
		else
		{
			// pdist is zeroed before any work, so a shape with entity 0 yields distance 0.0 with
			// status 0.
			pdist.val = 0.0;
			if ( (shape1.entity != 0) && (shape2.entity != 0))
			{				
				st = FDist.SgsProximity(shape1, shape2, dist, chooseNearestInside);
				
				if ( st == 0 )
				{
					// The system-unit distance is turned back into plane units with shape1's
					// xyUnits, rounding and half-unit settings; the status of this conversion is
					// not kept, so st stays the proximity status.
					SuConv.SgsLFloatValueToPlane(
						0.0,
						shape1.coord_ref.xyUnits,
						shape1.coord_ref.xyCRound,
						shape1.coord_ref.xyHalfSU,
						dist.val,
						pdist);
				}
			}
			else
				st = 0;
		}
		
		return st;
	}	

}
