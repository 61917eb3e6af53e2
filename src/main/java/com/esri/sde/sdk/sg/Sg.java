package com.esri.sde.sdk.sg;

/**
 * Holds the public shape-library constants and static helpers that read and write numbers and
 * points in a byte buffer with a chosen byte order.
 */
final public class Sg
{
	public static final int                 SE_INT32_MAX            = 2147483647;
	/**
	 * Limits of a signed 32-bit int; SE_INT32_MIN is Integer.MIN_VALUE.
	 */
	public static final int                 SE_INT32_MIN            = -2147483648;

	public static final int                 TRUE = 1;
	public static final int                 FALSE = 0;

	/**
	 * Spatial search method codes. Several names share a value, so equal codes can't tell those
	 * names apart, and 14 is not defined.
	 */
	public static final int		SM_ENVP                     = 0;
	public static final int		SM_ENVP_BY_GRID             = 1;
	public static final int		SM_CP                       = 2;
	public static final int		SM_LCROSS                   = 3;
	public static final int		SM_COMMON                   = 4;
	public static final int		SM_CP_OR_LCROSS             = 5;
	public static final int		SM_LCROSS_OR_CP             = 5;
	public static final int		SM_AI_OR_ET                 = 6;
	public static final int		SM_ET_OR_AI                 = 6;
	public static final int		SM_ET_OR_II                 = 6;
	public static final int		SM_II_OR_ET                 = 6;
	public static final int		SM_AI                       = 7;
	public static final int		SM_II                       = 7;
	public static final int		SM_AI_NO_ET                 = 8;
	public static final int		SM_II_NO_ET                 = 8;
	public static final int		SM_PC                       = 9;
	public static final int		SM_SC                       = 10;
	public static final int		SM_PC_NO_ET                 = 11;
	public static final int		SM_SC_NO_ET                 = 12;
	public static final int		SM_PIP                      = 13;
	public static final int		SM_CBM                      = 16;
	public static final int		SM_IDENTICAL                = 15;

	/**
	 * Relation flags are single bits and can be ORed into one mask.
	 */
	public static final int	RM_LINE_CROSS                   = 0x0001;
	public static final int	RM_COMMON_PT                    = 0x0002;
	public static final int	RM_EMBEDDED_PT                  = 0x0004;
	public static final int	RM_CBOUND_SAME                  = 0x0008;
	public static final int	RM_CBOUND_DIFF                  = 0x0010;
	public static final int	RM_PARALLEL_OVERLAPPING         = 0x0020;
	public static final int	RM_IDENTICAL                    = 0x0040;
	/**
	 * The short cast doesn't change 0x0080, because it fits below the sign bit; the interior and
	 * area flags share this bit.
	 */
	public static final int	RM_INTERIOR_INTERSECT           = (short) 0x0080;
	public static final int	RM_AREA_INTERSECT               = (short) 0x0080;
	public static final int	RM_BOUNDARY_INTERSECT           = 0x0100;
	public static final int	RM_PRIM_LEP_INTERIOR            = 0x0200;
	public static final int	RM_SEC_LEP_INTERIOR             = 0x0400;
	public static final int	RM_PRIM_CONTAINED               = 0x0800;
	public static final int	RM_SEC_CONTAINED                = 0x1000;
	/**
	 * Bit 0x8000 is set apart from the relation bits and sits in the top bit of a 16-bit value.
	 */
	public static final int RM_TESTS_PERFORMED              = 0x8000;

	/**
	 * Each geometry kind takes four codes in a row, plain then M, Z and ZM. A type is the base
	 * plus the offset, for example 12 + 3 = 15 for a linestring with Z and M.
	 */
	public static final int	SG_UNSPECIFIED_TYPE             = 0;
	public static final int	SG_POINT_TYPE                   = 4;
	public static final int	SG_POINTM_TYPE                  = 5;
	public static final int	SG_POINTZ_TYPE                  = 6;
	public static final int	SG_POINTZM_TYPE                 = 7;
	public static final int	SG_MULTIPOINT_TYPE              = 8;
	public static final int	SG_MULTIPOINTM_TYPE             = 9;
	public static final int	SG_MULTIPOINTZ_TYPE             = 10;
	public static final int	SG_MULTIPOINTZM_TYPE            = 11;
	public static final int	SG_LINESTRING_TYPE              = 12;
	public static final int	SG_LINESTRINGM_TYPE             = 13;
	public static final int	SG_LINESTRINGZ_TYPE             = 14;
	public static final int	SG_LINESTRINGZM_TYPE            = 15;
	public static final int	SG_POLYGON_TYPE                 = 16;
	public static final int	SG_POLYGONM_TYPE                = 17;
	public static final int	SG_POLYGONZ_TYPE                = 18;
	public static final int	SG_POLYGONZM_TYPE               = 19;
	public static final int	SG_MULTILINESTRING_TYPE         = 20;
	public static final int	SG_MULTILINESTRINGM_TYPE        = 21;
	public static final int	SG_MULTILINESTRINGZ_TYPE        = 22;
	public static final int	SG_MULTILINESTRINGZM_TYPE       = 23;
	public static final int	SG_MULTIPOLYGON_TYPE            = 24;
	public static final int	SG_MULTIPOLYGONM_TYPE           = 25;
	public static final int	SG_MULTIPOLYGONZ_TYPE           = 26;
	public static final int	SG_MULTIPOLYGONZM_TYPE          = 27;

	/**
	 * These two values match SgComn.SG_NO_CLUSTER_TOL_MASK and SgComn.SG_NULL_COORDREF and must be
	 * changed together.
	 */
	public static final int	SG_NO_CLUSTER_TOL_MASK          = 8;
	public static final int	SG_NULL_COORDREF                = 16;
	public static final int	SG_MATCH_ZEDS                   = 1;
	public static final int	SG_MATCH_MEASURES               = 2;

	/**
	 * An envelope counts as empty when its min passes its max on either axis, so a single point
	 * with min equal to max is not empty.
	 */
	public static boolean SG_IS_EMPTY_ENVELOPE(SgShapeEnvelope p)
	{
		return p.minx > p.maxx || p.miny > p.maxy;
	}

	public static boolean SG_IS_EMPTY_ENVELOPE(ENVELOPE p)
	{
		return p.minx > p.maxx || p.miny > p.maxy;
	}

	/**
	 * Setting min to SE_INT32_MAX and max to 0 makes the envelope test empty; a later grow step
	 * can then take the min and max of real points.
	 */
	public static void SG_MAKE_EMPTY_ENVELOPE(SgShapeEnvelope p)
	{
		p.miny = 2147483647;
		p.minx = 2147483647;
		p.maxy = 0;
		p.maxx = 0;
	}

	public static void SG_MAKE_EMPTY_ENVELOPE(ENVELOPE p)
	{
		p.miny = 2147483647;
		p.minx = 2147483647;
		p.maxy = 0;
		p.maxx = 0;
	}

	/**
	 * Shape classes are bits in the low byte, and multipart shapes add 0x0100. SG_SHAPE_CLASS_MASK
	 * pulls out the class: 0x0108 & 0x00FF = 8, an area.
	 */
	public static final short   SG_NIL_SHAPE                = 0;
	public static final short   SG_POINT_SHAPE              = 1;
	public static final short   SG_LINE_SHAPE               = 2;
	public static final short   SG_SIMPLE_LINE_SHAPE        = 4;
	public static final short   SG_AREA_SHAPE               = 8;
	public static final short   SG_MULTI_POINT_SHAPE        = (short) (0x0100 | SG_POINT_SHAPE);
	public static final short   SG_MULTI_LINE_SHAPE         = (short) (0x0100 | SG_LINE_SHAPE);
	public static final short   SG_MULTI_SIMPLE_LINE_SHAPE  = (short) (0x0100 | SG_SIMPLE_LINE_SHAPE);
	public static final short   SG_MULTI_AREA_SHAPE         = (short) (0x0100 | SG_AREA_SHAPE);

	public static final short   SG_SHAPE_CLASS_MASK         = 0x00FF;
	public static final short   SG_SHAPE_MULTI_PART_MASK    = 0x0100;

	// flags and constants supplied when building shapes

	public static final int   eSgShapeBuildSimpleLines              = 1;
	public static final int   eSgShapeBuildClockwisePolygons        = 2;
	public static final int   eSgShapeBuildCounterClockwisePolygons = 3;
	public static final int   eSgShapeBuildForwardPolygons          = 4;
	public static final int   eSgShapeBuildBackwardPolygons         = 5;

	/**
	 * The constant order is the index into per-dimension overlay tables, and eSgsLastDim is the
	 * count, so keep new entries before it.
	 */
	enum SgsDimIndex
	{
		eSgsLiLi,    /* line to line overlay test; compute crossings     */
		eSgsPtLi,    /* point to line overlay test; compute endpoints    */
		eSgsLiPt,    /* line to point overlay test; compute endpoints    */
		eSgsPtArea,  /* point to area overlay test; compute containment  */
		eSgsAreaPt,  /* area to point overlay test; compute containment  */
		eSgsPtPt,    /* point to point overlay test; compute containment */
		eSgsLiArea,  /* line to area overlay test; compute crossings     */
		eSgsAreaLi,  /* area to line overlay test; compute containment   */
		eSgsLastDim
	}

	public static final int SG_COORDREF_IS_EQUAL_DEFAULT_TEST = 0;

	public static final int SG_COORDREF_IS_EQUAL_NO_TOLERANCE_TEST = 1;

	public static final int SG_COORDREF_IS_EQULT_DEFAULT_TEST = 0;

	public static final int SG_COORDREF_IS_EQULT_NO_TOLERANCE_TEST = 1;

	/**
	* Shape type modifier flag: the shape has Z values.
	*/
	public static final int eSgHasZs        = 0x80000000;

	/**
	* Shape type modifier flag: the shape has measures.
	*/
    	public static final int eSgHasMs        = 0x40000000;

	/**
	* Shape type modifier flag: the shape has curves.
	*/
	public static final int eSgHasCurves    = 0x20000000;

	/**
	* Shape type modifier flag: the shape has part IDs.
	*/
	public static final int eSgHasPartIDs   = 0x02000000;

	/**
	* Shape type modifier flag: the shape has textures.
	*/
	public static final int eSgHasTextures  = 0x04000000;

	/**
	* Shape type modifier flag: the shape has normals.
	*/
	public static final int eSgHasNormals   = 0x08000000;

	/**
	* Shape type modifier flag: the shape has IDs.
	*/
	public static final int eSgHasIDs       = 0x10000000;

	/**
	* Shape types of the ESRI binary shape format.
	*/
	public static final int eSgBinaryNil = 0;                 /**< SgBinaryNil shape */

	/*! Single X,Y coordinate*/
	public static final int eSgBinaryPoint = 1;             /**< SgBinaryPoint shape */

	/*! Single X,Y,Z coordinate*/
	public static final int eSgBinaryPointZ = 9;            /**< eSgBinaryPointZ shape */

	/*! Single X,Y measured coordinate*/
	public static final int eSgBinaryPointM = 21;           /**< eSgBinaryPointM shape */

	/*! Single X,Y,Z measured coordinate*/
	public static final int eSgBinaryPointZM = 11;          /**< eSgBinaryPointZM shape */

	/*! Sequence of 1 or more linestrings*/
	public static final int eSgBinaryPolyline = 3;          /**< eSgBinaryPolyline shape */

	/*! Sequence of 1 or more X,Y,Z linestrings*/
	public static final int eSgBinaryPolylineZ = 10;         /**< eSgBinaryPolylineZ shape */

	/*! Sequence of 1 or more X,Y measured linestrings*/
	public static final int eSgBinaryPolylineM = 23;         /**< eSgBinaryPolylineM shape */

	/*! Sequence of 1 or more X,Y,Z measured linestrings*/
	public static final int eSgBinaryPolylineZM = 13;        /**< eSgBinaryPolylineZM shape */

	/*! Sequence of 1 or more filled polygons*/
	public static final int eSgBinaryPolygon = 5;           /**< eSgBinaryPolygon shape */

	/*! Sequence of 1 or more X,Y,Z filled polygons*/
	public static final int eSgBinaryPolygonZ = 19;          /**< eSgBinaryPolygonZ shape */

	/*! Sequence of 1 or more X,Y measured filled polygons*/
	public static final int eSgBinaryPolygonM = 25;          /**< eSgBinaryPolygonM shape */

	/*! Sequence of 1 or more X,Y,Z measured filled polygons*/
	public static final int eSgBinaryPolygonZM = 15;         /**< eSgBinaryPolygonZM shape */

	/*! Sequence of 1 or more X,Y points*/
	public static final int eSgBinaryMultiPoint = 8;        /**< eSgBinaryMultiPoint shape */

	/*! Sequence of 1 or more X,Y,Z points*/
	public static final int eSgBinaryMultiPointZ = 20;       /**< eSgBinaryMultiPointZ shape */

	/*! Sequence of 1 or more X,Y measured points*/
	public static final int eSgBinaryMultiPointM = 28;       /**< eSgBinaryMultiPointM shape */

	/*! Sequence of 1 or more X,Y,Z measured points*/
	public static final int eSgBinaryMultiPointZM = 18;      /**< eSgBinaryMultiPointZM shape */

	/**
	* General polygon with the curve flag set.
	*/
	public static final int eSgBinaryPolygonCurve = 0x20000033;

	/**
	* General polyline with the curve flag set.
	*/
	public static final int eSgBinaryPolylineCurve = 0x20000032;

	/*! Sequence of 1 or more polygons, polylines, or points. */
	public static final int eSgBinaryGeneralPolygon = 51;     /**< eSgBinaryGeneralPolygon shape */

	/*! Sequence of 1 or more polygons, polylines, or points. */
	public static final int eSgBinaryGeneralPolyline = 50;    /**< eSgBinaryGeneralPolyline shape */

	/*! Sequence of 1 or more polygons, polylines, or points. */
	public static final int eSgBinaryGeneralPoint = 52;       /**< eSgBinaryGeneralPoint shape */

	/*! Sequence of 1 or more polygons, polylines, or points. */
	public static final int eSgBinaryGeneralMultiPoint = 53;  /**< eSgBinaryGeneralMultiPoint shape */

	/*! Sequence of multipatches. */
	public static final int eSgBinaryMultiPatch = 31;         /**< eSgBinaryMultiPatch shape */

	/*! Sequence of multipatches. */
	public static final int eSgBinaryMultiPatchM = 32;        /**< eSgBinaryMultiPatchM shape */

	/*! Sequence of 1 or more polygons, polylines, or points. */
	public static final int eSgBinaryGeneralMultiPatch = 54;  /**< eSgBinaryGeneralMultiPatch shape */


	/**
	 * Mask for the basic shape type in the low byte of a shape type.
	 */
	public static final int eSgBasicTypeMask = 0x000000ff;

	/**
	* Modifier bits other than the Z and measure flags.
	*/
	public static final int eSgNonBasicModifierMaskEx = 	0x3FFF0000;

	/**
	 * Keeps only the top byte of the extended mask: 0x3FFF0000 & 0xFF000000 = 0x3F000000, the
	 * modifier flags with the Z and M bits left out.
	 */
	public static final int eSgNonBasicModifierMask = eSgNonBasicModifierMaskEx & 0xFF000000;
	
	/**
	* All modifier bits of a shape type.
	*/
	public static final int eSgModifierMaskEx = 	0xFFFF0000;
	/**
	* Modifier bits in the high byte of a shape type.
	*/
	public static final int eSgModifierMask = eSgModifierMaskEx & 0xFF000000;

	/**
	* The Z and measure flags.
	*/
	public static final int eSgBasicModifierMask = (eSgHasZs | eSgHasMs);

	/**
	 * Precision levels are given as bit widths. BASIC and 32_BIT mean the same thing, and so do
	 * HIGH and 64_BIT.
	 */
	static final public int SG_PRECISION_DEFAULT    = 0;
	static final public int SG_PRECISION_BASIC      = 32;
	static final public int SG_PRECISION_32_BIT     = 32;
	static final public int SG_PRECISION_HIGH       = 64;
	static final public int SG_PRECISION_64_BIT     = 64;
	/**
	 * A package-private switch shared by all callers in this process; it is not a public constant.
	 */
	static boolean SgGlobalCoordinateTruncationFlag = false;

	/**
	 * Byte order codes. SgByteOrder(int) counts every value other than 0 as little-endian.
	 */
	public static final int 	eSgLittleEndian			        = 1;
	public static final int 	eSgBigEndian			        = 0;
	public static final int 	eSgLeftHandRotation		        = 1;
	public static final int 	eSgRightHandRotation	        = 2;
	public static final int 	eSgDefaultRotation	                = 0;

	static public final int SG_MAX_PROJECTION_LEN           = 1024;

	/**
	 * Z, M and ZM WKB types add 1000, 2000 and 3000 to the 2D code, for example 3 + 3000 = 3003
	 * for a polygon with Z and M.
	 */
	public static final int eSgWkbPoint                             = 1;
	public static final int eSgWkbLineString                        = 2;
	public static final int eSgWkbPolygon                           = 3;
	public static final int eSgWkbMultiPoint                        = 4;
	public static final int eSgWkbMultiLineString                   = 5;
	public static final int eSgWkbMultiPolygon                      = 6;
	public static final int eSgWkbGeometryCollection                = 7;

	public static final int eSgWkbPointZ                              = 1001;
	public static final int eSgWkbLineStringZ                         = 1002;
	public static final int eSgWkbPolygonZ                            = 1003;
	public static final int eSgWkbMultiPointZ                         = 1004;
	public static final int eSgWkbMultiLineStringZ                    = 1005;
	public static final int eSgWkbMultiPolygonZ                       = 1006;
	public static final int eSgWkbGeometryCollectionZ                 = 1007;

	public static final int eSgWkbPointM                              = 2001;
	public static final int eSgWkbLineStringM                         = 2002;
	public static final int eSgWkbPolygonM                            = 2003; 
	public static final int eSgWkbMultiPointM                         = 2004;
	public static final int eSgWkbMultiLineStringM                    = 2005;
	public static final int eSgWkbMultiPolygonM                       = 2006;
	public static final int eSgWkbGeometryCollectionM                 = 2007;

	public static final int eSgWkbPointZM                             = 3001;
	public static final int eSgWkbLineStringZM                        = 3002;
	public static final int eSgWkbPolygonZM                           = 3003;
	public static final int eSgWkbMultiPointZM                        = 3004;
	public static final int eSgWkbMultiLineStringZM                   = 3005;
	public static final int eSgWkbMultiPolygonZM                      = 3006;
	public static final int eSgWkbGeometryCollectionZM                = 3007;

	/**
	 * Extract ints from a byte buffer into an <code>int</code> array.
	 *
	 * @param buf Buffer from which to extract.
	 * @param bptr Start index in the buffer.
	 * @param order  Byte ordering.
	 * @param howMany Number of ints to extract.
	 * @param longs  Array which is filled in with extracted ints.
	 * @throws SgException if there was a problem extracting the data.
	 */

	public static void getInteger(byte []buf, int bptr, int order, int howMany, int []longs) throws SgException
	{
		// A fresh cursor starts at bptr, and the given order replaces the native default set by
		// the constructor.
		SgByteStream    cp = new SgByteStream(buf, bptr);
		SgByteOrder     byteOrder = new SgByteOrder();
		byteOrder.val = order;
		ShpBinary.SgGetInteger(cp, byteOrder, howMany, longs);
	}

	/**
	 * Extract doubles from a byte buffer into a <code>double</code> array.
	 *
	 * @param buf Buffer from which to extract.
	 * @param bptr Start index in the buffer.
	 * @param order  Byte ordering.
	 * @param howMany Number of doubles to extract.
	 * @param doubles A <code>double</code> array to hold the extracted values.
	 * @throws SgException if there was a problem extracting the data.
	 */

	public static void getDouble(byte []buf, int bptr, int order, int howMany, double []doubles) throws SgException
	{
		SgByteStream    cp  = new SgByteStream(buf, bptr);
		SgByteOrder     byteOrder = new SgByteOrder();
		byteOrder.val = order;
		ShpBinary.SgGetDouble(cp, byteOrder, howMany, doubles);
	}

	/**
	 * Extract X,Y points from a byte buffer.
	 *
	 * @param buf Buffer from which to extract.
	 * @param bptr Start index in the buffer.
	 * @param order  Byte ordering.
	 * @param coordref Coordinate reference of the points.
	 * @param howMany Number of {@link SgSimpleIntPoint}s to extract.
	 * @param pts  {@link SgSimpleIntPoint} array which is filled in with extracted points.
	 * @throws SgException if there was a problem extracting the data.
	 *
	 */

	public static void getXY(byte []buf, int bptr, int order, SgCoordRef coordref, int howMany, SgSimpleIntPoint []pts) throws SgException
	{
		SgByteStream          cp = new SgByteStream(buf, bptr);
		SgByteOrder  byteOrder = new SgByteOrder();
		byteOrder.val = order;
		SgSimpleIntPointArray  sArray = new SgSimpleIntPointArray();
		sArray.wrap(pts, 0);
		ShpBinary.S_get_xy(cp, byteOrder, coordref, howMany, sArray);
	}


	/**
	 * Writes howMany ints starting at longs[ptr] into buf starting at bptr, using the given byte
	 * order.
	 */
	public static void putInteger(byte []buf, int bptr, int order, int howMany, int []longs, int ptr) throws SgException
	{
		SgByteStream  cp = new SgByteStream(buf, bptr);
		SgByteOrder byteOrder = new SgByteOrder();
		byteOrder.val = order;
		// Wrapping the array with an offset lets the writer start at longs[ptr] without copying.
		LONGArray  intArray = new LONGArray(); 
		intArray.wrap(longs, ptr);
		ShpBinary.SgPutInteger(cp, byteOrder, howMany, intArray);
	}


	/**
	 * Writes howMany doubles starting at doubles[ptr] into buf starting at bptr, using the given
	 * byte order.
	 */
	public static void putDouble(byte []buf, int bptr, int order, int howMany, double []doubles, int ptr) throws SgException
	{
		SgByteStream  cp  = new SgByteStream(buf, bptr);
		SgByteOrder byteOrder = new SgByteOrder();
		byteOrder.val = order;
		LFLOATArray dblArray = new LFLOATArray();
		dblArray.wrap(doubles, ptr);
		ShpBinary.SgPutDouble(cp, byteOrder, howMany, dblArray);
	}

	/**
	 * Writes howMany points starting at pts[ptr] into buf starting at bptr, using the given byte
	 * order.
	 */
	public static void putXY(byte []buf, int bptr, int order, int howMany, SgSimpleShapePoint []pts, int ptr) throws SgException
	{
		SgByteStream  cp = new SgByteStream(buf, bptr);
		SgByteOrder byteOrder = new SgByteOrder();
		byteOrder.val = order;
		SgSimpleShapePointArray pArray = new SgSimpleShapePointArray();
		pArray.wrap(pts, ptr);
		ShpBinary.S_put_xy(cp, byteOrder, howMany, pArray);
	}

	
}
