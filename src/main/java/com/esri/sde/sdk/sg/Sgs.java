/*
 * Exposes shape, coordinate-reference and coordinate-conversion operations as static methods, each
 * handing its request to ShpCref, Shape09, ShpMisc, ShpEdit, Verify or SuConv. Where a method
 * keeps the callee's int as rc, zero means success and any other value is rethrown as SgException
 * carrying that code. Point arguments given as a Java array plus an index are wrapped into array
 * holders starting at that index, so one path array can supply several positions. Values the
 * callee writes into holder objects such as LONG, LFLOAT or SgCoordinate are read from their val
 * field or array after the call and returned.
 */
package com.esri.sde.sdk.sg;

import java.lang.reflect.Array;
import java.util.ArrayList;

/*
** Class: Sgs
**
** Purpose: Contains static methods used to manipulate Shapes, SgShapes
**          and CoordRefs.
*/

final public class Sgs
{
		public static boolean
		coordRefIsActive( SgCoordRef		CoordRef_f		)
		throws SgException
		{
			return ShpCref.SgsCoordRefIsActive( CoordRef_f );
		}

		public static void
		coordRefMemcpy(	SgCoordRef		srcCoordRef_f,
				SgCoordRef		tgtCoordRef_f
		)
		throws SgException
		{
			// The public order is source then target, but ShpCref takes target first, so the two
			// arguments are swapped here; a new wrapper over ShpCref must do the same.
			ShpCref.SgsCoordRefMemcpy( tgtCoordRef_f, srcCoordRef_f );
		}

		public static void
		coordRefReset( SgCoordRef		CoordRef_f		)
		throws SgException
		{
			ShpCref.SgsCoordRefReset( CoordRef_f );
		}

		public static boolean
		shapeIsActive( SgShape	Shape_f			)
		throws SgException
		{
			return Shape09.SgsShapeIsActive( Shape_f );
		}

		public static boolean
		shapeHasCoordRef( SgShape	Shape_f			)
		throws SgException
		{
			return Shape09.SgsShapeHasCoordRef( Shape_f );
		}

		public static void
		shapeInit(	SgCoordRef		CoordRef_f,
				SgShape			Shape_f		)
		throws SgException
		{
			int		rc;

			// Unlike the query wrappers above, which return the callee's value directly, this one
			// checks a status: zero returns normally and any other code is thrown.
			rc = Shape09.SgsShapeInit( CoordRef_f, Shape_f );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
		}

		public static void
		shapeMakeEmpty( SgShape			tgt_f		)
		throws SgException
		{
			// No status is examined here; the method returns nothing of its own.
			ShpMisc.SgsShapeMakeEmpty( tgt_f );
		}

		public static int
		shapeGetPartCount( SgShape		Shape_f			)
		throws SgException
		{
			return ShpMisc.SgsShapeGetPartCount( Shape_f );
		}

		public static int
		shapeGetSubPartCount(	SgShape			Shape_f,
					int			PartStart_f,
					int			PartEnd_f		)
		throws SgException
		{
			// PartStart_f and PartEnd_f go through unchanged, so their meaning and bounds are
			// those of ShpMisc.SgsShapeGetSubPartCount.
			return ShpMisc.SgsShapeGetSubPartCount( Shape_f, PartStart_f, PartEnd_f );
		}

		public static int[]
		shapeGetPartCounts( SgShape		Shape_f			)
		throws SgException
		{
			// Element 0 gets the part count and element 1 the subpart count, both read from the
			// LONG holders after the call; a result of {2, 5} means 2 parts and 5 subparts.
			int[]		pParts = new int[2];
			LONG		pNumParts = new LONG();
			LONG		pNumSubParts = new LONG();

			ShpMisc.SgsShapeGetPartCounts( Shape_f, pNumParts, pNumSubParts );
			pParts[0] = pNumParts.val;
			pParts[1] = pNumSubParts.val;
			return pParts;
		}

		public static int
		shapeGetPartOffset(	SgShape			Shape_f,
					int			PartNum_f		)
		throws SgException
		{
			return ShpMisc.SgsShapeGetPartOffset( Shape_f, PartNum_f );
		}

		public static int
		shapeGetPartSize(	SgShape			Shape_f,
					int			PartOffset_f		)
		throws SgException
		{
			return ShpMisc.SgsShapeGetPartSize( Shape_f, PartOffset_f );
		}

		public static int
		shapeGetSubPartOffset(	SgShape			Shape_f,
					int			PartOffset_f,
					int			PartEnd_f,
					int			SubPartNum_f	)
		throws SgException
		{
			return ShpMisc.SgsShapeGetSubPartOffset( Shape_f, PartOffset_f, PartEnd_f, SubPartNum_f );
		}

		public static int
		shapeGetSubPartSize(	SgShape			Shape_f,
					int			SubPartOffset_f,
					int			PartEnd_f,
					POINT_REFArray		sort_array	)
		throws SgException
		{
			// range_size is an extra output argument of the callee; it is not read afterwards, so
			// only the returned int reaches the caller.
			LONG	range_size = new LONG();

			return ShpMisc.SgsShapeGetSubPartSize( Shape_f, SubPartOffset_f, PartEnd_f, sort_array, range_size );
		}

		public static void
		shapeSetActive( SgShape		Shape_f			)
		throws SgException
		{
			int		rc;

			rc = Shape09.SgsShapeSetActive( Shape_f );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
		}

		public static void
		shapeSetExtentFlag(	SgShape			Shape_f,
					boolean			SetFlag_f		)
		throws SgException
		{
			ShpMisc.SgsShapeSetExtentFlag( Shape_f, SetFlag_f );
		}

		public static void
		shapeSetAreaFlag(	SgShape			Shape_f,
					boolean			SetFlag_f		)
		throws SgException
		{
			ShpMisc.SgsShapeSetAreaFlag( Shape_f, SetFlag_f );
		}

		public static void
		shapeSetLengthFlag(	SgShape			Shape_f,
					boolean			SetFlag_f		)
		throws SgException
		{
			ShpMisc.SgsShapeSetLengthFlag( Shape_f, SetFlag_f );
		}

		public static void
		shapeSetCalcFlags(	SgShape			Shape_f,
					boolean			SetFlag_f		)
		throws SgException
		{
			ShpMisc.SgsShapeSetCalcFlags( Shape_f, SetFlag_f );
		}

		public static boolean
		shapeIsExtentFlagSet( SgShape		Shape_f			)
		throws SgException
		{
			return ShpMisc.SgsShapeIsExtentFlagSet( Shape_f );
		}

		public static boolean
		shapeIsAreaFlagSet( SgShape		Shape_f			)
		throws SgException
		{
			return ShpMisc.SgsShapeIsAreaFlagSet( Shape_f );
		}

		public static boolean
		shapeIsLengthFlagSet( SgShape		Shape_f			)
		throws SgException
		{
			return ShpMisc.SgsShapeIsLengthFlagSet( Shape_f );
		}


		public static void
		shapeFree( SgShape		Shape_f )
		throws SgException
		{
			ShpMisc.SgsShapeFree( Shape_f );
		}

		public static void
		shapeMemcpy(	SgShape			tgt_f,
				SgShape			src_f		)
		throws SgException
		{
			int		rc;

			// Target comes first and source second, the reverse of shapeDuplicate below; both are
			// passed to Shape09 in the order received.
			rc = Shape09.SgsShapeMemcpy( tgt_f, src_f );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
		}

		public static void
		shapeAllocate(	SgShape		Shape_f,
				int		num_points_f,
				boolean		zed_flag_f,
				boolean		m_flag_f
				)
		throws SgException
		{
			int		rc;

			// The point count and the Z and M flags are forwarded unchanged, and a nonzero status
			// becomes SgException.
			rc = ShpMisc.SgsShapeAllocate( Shape_f, num_points_f, zed_flag_f, m_flag_f );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
		}

		public static void
		shapeDuplicate( SgShape		Src_f, SgShape		Tgt_f )
		throws SgException
		{
			int		rc;

			// Source first, then target, exactly as Shape09.SgsShapeDuplicate takes them.
			rc = Shape09.SgsShapeDuplicate( Src_f, Tgt_f );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
		}

		public static void
		orderShells( SgShape f )
		throws SgException
		{
			int		rc;

			rc = Verify.SgsOrderShells( f );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
		}

		public static void
		shapeVerify( SgShape f )
		throws SgException
		{
			int		rc;

			rc = Verify.SgsShapeVerify( f );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
		}

		public static void
		shapeAddDonut(	SgShape			f,
				SgIntPoint[]		points,
				int			count
		)
		throws SgException
		{
			int			rc;
			// The donut points are read from index 0 of points, and count, not points.length, is
			// what the callee receives as the number of points.
			SgIntPointArray		dpoints = new SgIntPointArray();

			dpoints.wrap( points, 0 );
			rc = ShpEdit.SgsShapeAddDonut( f, dpoints, count );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
		}

		public static void
		shapeChangePath(	SgShape			f,
					SgIntPoint[]		path,
					int			firstpt,
					int			midpt,
					int			lastpt,
					SgIntPoint[]		newpts,
					int			count
		)
		throws SgException
		{
			int			rc;
			SgIntPointArray		pFirstPoint = new SgIntPointArray();
			SgIntPointArray		pMidPoint = new SgIntPointArray();
			SgIntPointArray		pLastPoint = new SgIntPointArray();
			SgIntPointArray		pNewPoints = new SgIntPointArray();
			// The count is boxed into a LONG because SgsShapeChangePath takes it that way, unlike
			// shapeAddDonut and shapeExtendLine, which pass a plain int.
			LONG			lcount = new LONG( count );

			// All three views wrap the same path array and differ only in start index; for a
			// 10-point path with firstpt 2, midpt 5 and lastpt 8, the views begin at elements 2, 5
			// and 8.
			pFirstPoint.wrap( path, firstpt );
			pMidPoint.wrap( path, midpt );
			pLastPoint.wrap( path, lastpt );
			// The new points are read from index 0 of newpts, and lcount carries count.
			pNewPoints.wrap( newpts, 0 );
			rc = ShpEdit.SgsShapeChangePath( f, pFirstPoint, pMidPoint, pLastPoint, pNewPoints, lcount );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
		}

		public static void
		shapeDeleteDonut(	SgShape			f,
					SgSimpleIntPoint	dpoint
		)
		throws SgException
		{
			int		rc;

			// The donut is named by a single simple point rather than by a view into an array.
			rc = ShpEdit.SgsShapeDeleteDonut( f, dpoint );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
		}

		public static void
		shapeDeletePath(	SgShape			f,
					SgIntPoint[]		path,
					int			firstpt,
					int			midpt,
					int			lastpt
		)
		throws SgException
		{
			int			rc;
			SgIntPointArray		pFirstPoint = new SgIntPointArray();
			SgIntPointArray		pMidPoint = new SgIntPointArray();
			SgIntPointArray		pLastPoint = new SgIntPointArray();

			// As in shapeChangePath, the three views index one path; a delete passes no new
			// points.
			pFirstPoint.wrap( path, firstpt );
			pMidPoint.wrap( path, midpt );
			pLastPoint.wrap( path, lastpt );
			rc = ShpEdit.SgsShapeDeletePath( f, pFirstPoint, pMidPoint, pLastPoint );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
		}

		public static void
		shapeDeletePoint(	SgShape			f,
					SgIntPoint		dpt
		)
		throws SgException
		{
			int			rc;

			rc = ShpEdit.SgsShapeDeletePoint( f, dpt );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
		}

		public static void
		shapeDepolygonize(	SgShape			f,
					SgIntPoint[]		path,
					int			firstpt,
					int			lastpt
		)
		throws SgException
		{
			int			rc;
			SgIntPointArray		pFirstPoint = new SgIntPointArray();
			SgIntPointArray		pLastPoint = new SgIntPointArray();

			// Only the two ends are given, as views into path starting at firstpt and lastpt.
			pFirstPoint.wrap( path, firstpt );
			pLastPoint.wrap( path, lastpt );
			rc = ShpEdit.SgsShapeDepolygonize( f, pFirstPoint, pLastPoint );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
		}

		public static void
		shapeExtendLine(	SgShape			f,
					SgIntPoint[]		path,
					int			epoint,
					SgIntPoint[]		newpts,
					int			count
		)
		throws SgException
		{
			int			rc;
			SgIntPointArray		pPoint = new SgIntPointArray();
			SgIntPointArray		pNewPoints = new SgIntPointArray();

			// epoint is the index in path of the point the callee receives; newpts is read from
			// index 0 and count goes as a plain int.
			pPoint.wrap( path, epoint );
			pNewPoints.wrap( newpts, 0 );
			rc = ShpEdit.SgsShapeExtendLine( f, pPoint, pNewPoints, count );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
		}

		public static void
		shapeMovePoint(	SgShape			f,
				SgIntPoint		fpt,
				SgIntPoint		newpt
		)
		throws SgException
		{
			int		rc;

			// Both the existing point and its new position are passed as single points, not as
			// views.
			rc = ShpEdit.SgsShapeMovePoint( f, fpt, newpt );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
		}

		public static void
		shapeReplacePathWithArc(	SgShape			f,
						SgIntPoint[]		path,
						int			firstpt,
						int			midpt,
						int			lastpt,
						double			radius,
						int			segs
		)
		throws SgException
		{
			int			rc;
			SgIntPointArray		pFirstPoint = new SgIntPointArray();
			SgIntPointArray		pMidPoint = new SgIntPointArray();
			SgIntPointArray		pLastPoint = new SgIntPointArray();

			pFirstPoint.wrap( path, firstpt );
			pMidPoint.wrap( path, midpt );
			pLastPoint.wrap( path, lastpt );
			// radius and segs reach the callee unchanged along with the three views into the same
			// path.
			rc = ShpEdit.SgsShapeReplacePathWithArc( f, pFirstPoint, pMidPoint, pLastPoint, radius, segs );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
		}

		public static void
		shapeAddPart( SgShape f1, SgShape f2 )
		throws SgException
		{
			int		rc;

			// f1 is passed first and f2 second, the order SgsShapeAddPart receives them.
			rc = ShpMisc.SgsShapeAddPart( f1, f2 );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
		}

		public static int
		shapeFindRelation(	SgShape		Shape_1_f,
					SgShape		Shape_2_f)
		throws SgException
		{
			// Array.newInstance with dims {3, 3} builds an int[3][3] handed to the callee as
			// working space; only the mask is returned, so the matrix contents are discarded.
			int[]		dims = { 3, 3 };
			int[][]		sectdims = (int[][])Array.newInstance(int.class, dims);
			LONG		pMask = new LONG();
			int		rc;

			rc = ShpMisc.SgsShapeFindRelation(	Shape_1_f,
								Shape_2_f,
								sectdims,
								pMask
			);
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
			// pMask.val is read only after a zero status.
			return pMask.val;
		}

		public static int
		shapeFindRelation(	SgShape		Shape_1_f,
					SgShape		Shape_2_f,
					int		AllowOblique_f)
		throws SgException
		{
			// Same as the two-shape overload except that AllowOblique_f is forwarded as an extra
			// argument.
			int[]		dims = { 3, 3 };
			int[][]		sectdims = (int[][])Array.newInstance(int.class, dims);
			LONG		pMask = new LONG();
			int		rc;

			rc = ShpMisc.SgsShapeFindRelation(	Shape_1_f,
								Shape_2_f,
								sectdims,
								pMask,
								AllowOblique_f
			);
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
			return pMask.val;
		}

		public static SgShapeCombinationType
		findComparisonType(	int		entity1_f,
					int		entity2_f )
		throws SgException
		{
			// A fresh SgShapeCombinationType is filled by the callee from the two entity codes and
			// returned only on zero status.
			SgShapeCombinationType	pCompType = new SgShapeCombinationType();
			int			rc;

			rc = ShpMisc.SgsFindComparisonType(	entity1_f, entity2_f, pCompType );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
			return pCompType;
		}

		/*
		** the following methods are declared package-private ...
                */

		int
		shapeSearchPointRef(	SgShape			Shape_f,
					POINT_REF		base_f,
					POINT_REFArray		pr_array_f,
					int			count_f,
					POINT_REF		found_f )
		{
			// count_f is boxed into a LONG range size; the int result comes straight from the
			// callee with no status check or exception here.
			LONG	pRangeSize = new LONG( count_f );

			return ShpMisc.SgsShapeSearchPointRef( Shape_f, base_f, pr_array_f, pRangeSize, found_f );
		}

		int
		shapeSortPointArray(	SgShape			Shape_f,
					int			point_subpart_offset_f,
					int			point_subpart_size_f,
					POINT_REFArray	pr_array_f,
					LONG		subpoint_offset_f
		)
		throws SgException
		{
			// subpoint_offset_f is the caller's own LONG object, so any value the callee writes
			// into it is visible to the caller after return.
			return ShpMisc.SgsShapeSortPointArray(	Shape_f,
								point_subpart_offset_f,
								point_subpart_size_f,
								pr_array_f,
								subpoint_offset_f
			);
		}

		public static long
		valueToSystem( double false_origin, double inv_units, double plane_val )
		throws SgException
		{
			SgCoordinate	pSystemValue = new SgCoordinate();
			int		rc;

			// The converted value is taken from SgCoordinate.val as a long, and only when the
			// status is zero.
			rc = SuConv.SgsValueToSystem( false_origin, inv_units, plane_val, pSystemValue );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
			return pSystemValue.val;
		}

		public static double
		valueToPlane( double false_origin, double units, double cround, double halfsu, long sys_val )
		throws SgException
		{
			LFLOAT	pPlaneValue = new LFLOAT();
			int	rc;
			// cround and halfsu are passed through exactly as given; no value is derived from
			// units here.
			rc = SuConv.SgsValueToPlane(	false_origin, units, cround, halfsu, sys_val, pPlaneValue );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
			return pPlaneValue.val;
		}

		public static double
		lFloatValueToPlane( double false_origin, double units, double cround, double halfsu, double sys_val )
		throws SgException
		{
			LFLOAT	pPlaneValue = new LFLOAT();
			int	rc;
			// Same conversion as valueToPlane, except that the system value arrives as a double.
			rc = SuConv.SgsLFloatValueToPlane(	false_origin,
							units,
							cround,
							halfsu,
							sys_val,
							pPlaneValue
			);
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
			return pPlaneValue.val;
		}

		public static ArrayList
		simplePointsToSystem(	SgCoordRef		CoordRef_f,
					int			nPoints_f,
					SgSimpleShapePoint[]	array_xy_f,
					double[]		array_z_f,
					double[]		array_m_f )
		throws SgException
		{
			// The capacity of 3 matches the three elements added below at indexes 0, 1 and 2.
			ArrayList		list = new ArrayList(3);
			SgSimpleShapePointArray	pXYPlane = new SgSimpleShapePointArray();
			LFLOATArray		pZPlane = new LFLOATArray();
			LFLOATArray		pMPlane = new LFLOATArray();
			SgSimpleIntPointArray	pXYSystem = new SgSimpleIntPointArray();
			SgCoordinateArray	pZSystem = new SgCoordinateArray();
			SgCoordinateArray	pMSystem = new SgCoordinateArray();
			int			rc;

			// Each plane input is read from its index 0.
			pXYPlane.wrap( array_xy_f, 0 );
			pZPlane.wrap( array_z_f, 0 );
			pMPlane.wrap( array_m_f, 0 );
			// Output holders are sized to nPoints_f; Z and M outputs only when their inputs are
			// non-null.
			pXYSystem.wrap( new SgSimpleIntPoint[nPoints_f], 0 );
			if( array_z_f != null )
			{
				pZSystem.wrap( new long[nPoints_f], 0 );
			}
			if( array_m_f != null )
			{
				pMSystem.wrap( new long[nPoints_f], 0 );
			}
			rc = SuConv.SgsSimplePointsToSystem(	CoordRef_f,
								nPoints_f,
								pXYPlane,
								pZPlane,
								pMPlane,
								pXYSystem,
								pZSystem,
								pMSystem
			);
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
			// Elements are XY, Z and M system arrays in that order; Z or M may be unset when the
			// matching input was null.
			list.add( 0, pXYSystem.array );
			list.add( 1, pZSystem.array );
			list.add( 2, pMSystem.array );
			return list;
		}

		public static ArrayList
		simplePointsToPlane(	SgCoordRef		CoordRef_f,
					int			nPoints_f,
					boolean			use_zm_1_f,
					SgSimpleIntPoint[]	array_xy_f,
					long[]			array_z_f,
					long[]			array_m_f )
		throws SgException
		{
			ArrayList		list = new ArrayList(3);
			SgSimpleIntPointArray	pXYSystem = new SgSimpleIntPointArray();
			SgCoordinateArray	pZSystem = new SgCoordinateArray();
			SgCoordinateArray	pMSystem = new SgCoordinateArray();
			SgSimpleShapePointArray	pXYPlane = new SgSimpleShapePointArray();
			LFLOATArray		pZPlane = new LFLOATArray();
			LFLOATArray		pMPlane = new LFLOATArray();
			int			rc;

			// The XY input and an XY output of nPoints_f slots are set up in every case, while Z
			// and M input and output are wrapped together only when that input array is non-null.
			pXYSystem.wrap( array_xy_f, 0 );
			pXYPlane.wrap( new SgSimpleShapePoint[nPoints_f], 0 );
			if( array_z_f != null )
			{
				pZSystem.wrap( array_z_f, 0 );
				pZPlane.wrap( new double[nPoints_f], 0 );
			}
			if( array_m_f != null )
			{
				pMSystem.wrap( array_m_f, 0 );
				pMPlane.wrap( new double[nPoints_f], 0 );
			}
			rc = SuConv.SgsSimplePointsToPlane(	CoordRef_f,
								nPoints_f,
								use_zm_1_f,
								pXYSystem,
								pZSystem,
								pMSystem,
								pXYPlane,
								pZPlane,
								pMPlane
			);
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
			// Elements follow the same XY, Z, M order as simplePointsToSystem.
			list.add( 0, pXYPlane.array );
			list.add( 1, pZPlane.array );
			list.add( 2, pMPlane.array );
			return list;
		}

		public static SgIntPoint[]
		pointsToSystem(	SgCoordRef		CoordRef_f,
				int			nPoints_f,
				SgShapePoint[]		array_f )
		throws SgException
		{
			SgShapePointArray	pPlanePoints = new SgShapePointArray();
			SgIntPointArray		pSystemPoints = new SgIntPointArray();
			int			rc;

			pPlanePoints.wrap( array_f, 0 );
			// The output array is assigned directly with nPoints_f slots instead of through wrap.
			pSystemPoints.array = new SgIntPoint[nPoints_f];
			rc = SuConv.SgsPointsToSystem(	CoordRef_f, nPoints_f, pPlanePoints, pSystemPoints );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
			return pSystemPoints.array;
		}

		public static SgShapePoint[]
		pointsToPlane(	SgCoordRef		CoordRef_f,
				int			nPoints_f,
				boolean			use_zm_1_f,
				SgIntPoint[]		array_f
		)
		throws SgException
		{
			SgIntPointArray		pSystemPoints = new SgIntPointArray();
			SgShapePointArray	pPlanePoints = new SgShapePointArray();
			int			rc;

			// No output array is prepared here; the result is whatever array the callee places in
			// pPlanePoints.array.
			pSystemPoints.wrap( array_f, 0 );
			rc = SuConv.SgsPointsToPlane(	CoordRef_f, nPoints_f, use_zm_1_f, pSystemPoints, pPlanePoints );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
			return pPlanePoints.array;
		}

		public static ENVELOPE
		envelopeToSystem(	SgCoordRef		CoordRef_f,
					SgShapeEnvelope		Planar_f )
		throws SgException
		{
			ENVELOPE	pSystemEnvelope = new ENVELOPE();
			int		rc;

			// The new ENVELOPE is filled by the callee and handed back only on zero status.
			rc = SuConv.SgsEnvelopeToSystem( CoordRef_f, Planar_f, pSystemEnvelope );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
			return pSystemEnvelope;
		}

		public static SgShapeEnvelope
		envelopeToPlane(	SgCoordRef		CoordRef_f,
					ENVELOPE		System_f )
		throws SgException
		{
			SgShapeEnvelope		pPlanarEnvelope = new SgShapeEnvelope();
			int			rc;

			// Mirror of envelopeToSystem: the callee fills a new SgShapeEnvelope from the system
			// envelope.
			rc = SuConv.SgsEnvelopeToPlane( CoordRef_f, System_f, pPlanarEnvelope );
			if( rc != 0 )
			{
				throw new SgException( rc );
			}
			return pPlanarEnvelope;
		}

		public static double
		calcCRound( double Units_f )
		throws SgException
		{
			LFLOAT	pCRound = new LFLOAT();

			// No status is checked here; the result is read from the LFLOAT after the call.
			SuConv.SgsCalcCRound( Units_f, pCRound );
			return pCRound.val;
		}

		public static double
		calcHalfSU( double CRound_f )
		throws SgException
		{
			LFLOAT	pHalfSU = new LFLOAT();

			// As in calcCRound, no status is checked, and only pHalfSU.val is returned.
			SuConv.SgsCalcHalfSU( CRound_f, pHalfSU );
			return pHalfSU.val;
		}
}
