/*
 * Holds the engine's constants as public static finals: bit flags, small enumerations, array
 * indices, lower-case name tags and numeric constants. Each non-zero flag in the status, type and
 * display groups has its own bit, so flags can be ORed together and tested with the *_MODES, *_ALL
 * and combined entries, which act as masks. The enumerations reuse the same small integers from
 * group to group, so a value only means something within its own group. PeDatum and PeCoordsys
 * take their name tags, status, type and display flags from here.
 */
package com.esri.sde.sdk.pe.engine;

/**
 * Generic PE definitions.
 * <p>
 * PeDef defines and initializes all of the constant values used by the Projection Engine.
 *
 */

public final class PeDefs
{
	/** String buffer max width. */
	public static final int PE_BUFFER_MAX = 3072;
	/** Point location states. */
	public static final int PE_POINT_OUTSIDE =					0;
	/**
	 * Values skip 2, so ON_EDGE_VERTEX (3) shares the low bit with ON_EDGE (1). A test of state &
	 * PE_POINT_ON_EDGE is therefore true for both edge states and false for OUTSIDE (0) and INSIDE
	 * (4).
	 */
	public static final int PE_POINT_ON_EDGE =					1;
	public static final int PE_POINT_ON_EDGE_VERTEX =			3;
	public static final int PE_POINT_INSIDE =					4;
	/** Extent intersection state. */
	public static final int PE_EXTENT_INTERSECT_NONE =			0;
	/**
	 * Values rise from NONE (0) to FULL (4), with UNKNOWN placed at 1 between them.
	 */
	public static final int PE_EXTENT_INTERSECT_UNKNOWN =		1;
	public static final int PE_EXTENT_INTERSECT_PARTIAL2 =		2;
	public static final int PE_EXTENT_INTERSECT_PARTIAL1 =		3;
	public static final int PE_EXTENT_INTERSECT_FULL =			4;
	/** Transform direction. */
	public static final int PE_TRANSFORM_G_TO_P =				1;
	/**
	 * P_TO_G is 0 and G_TO_P is 1, the reverse of the pair below, where 1_TO_2 is 0. Passing a
	 * value from one pair where the other pair is read flips the direction.
	 */
	public static final int PE_TRANSFORM_P_TO_G =				0;
	/** Transform direction. */
	public static final int PE_TRANSFORM_1_TO_2 =				0;
	public static final int PE_TRANSFORM_2_TO_1 =				1;
	/** Transform ordinate indices. */
	public static final int PE_COORD_X =						0;
	public static final int PE_COORD_Y =						1;

	/**
	 * Longitude and lambda share index 0 with X, and latitude and phi share index 1 with Y, so in
	 * a two-ordinate point longitude comes first.
	 */
	public static final int PE_COORD_LON =						0;
	public static final int PE_COORD_LAT =						1;
	public static final int PE_COORD_PHI = 						1;
	public static final int PE_COORD_LAM = 						0;
	/** Maximum string lengths for notation formats. */
	public static final int PE_DDM_MAX = 						64;
	public static final int PE_DD_MAX = 						64;
	public static final int PE_DMS_MAX = 						64;
	/**
	 * The sum evaluates to 8.
	 */
	public static final int PE_GARS_MAX = 						(3 + 2 + 2 + 1);
	public static final int PE_GENERIC_MAX =					64;
	public static final int PE_GEOREF_MAX = 					24;
	public static final int PE_MGRS_MAX =						24;
	/**
	 * PeDatum's constructor rejects a name whose length is 64 or more, so a datum name holds at
	 * most 63 characters.
	 */
	public static final int PE_NAME_MAX = 						64;
	public static final int PE_USNG_MAX =						36;
	public static final int PE_UTM_MAX = 						24;
	/** Generic limits. */
	public static final int PE_ARRAY_MAX =						16;
	public static final int PE_AUTH_MAX =						16;
	/** Conversion constants. */
	public static final double PE_2PI =							6.2831853071795864769;
	/**
	 * PE_PI180 is pi/180, so multiplying degrees by it gives radians; for example, 90 * PE_PI180 =
	 * 1.5707963..., which is PE_PI2. PE_180PI below is its reciprocal.
	 */
	public static final double PE_PI180 =						1.745329251994329576E-2;
	public static final double PE_PPM_TO_ONE =					1.0E-6;
	public static final double PE_SQRT2 =						1.4142135623730950488;
	public static final double PE_SQRT3 =						1.7320508075688772935;
	/**
	 * Equals PE_PI180 / 3600, the number of radians in one arc-second.
	 */
	public static final double PE_ARCSEC_TO_RAD =				4.8481368110953599359e-6;
	/** Mathematical constants. */
	public static final double PE_EPS =							3.552713678800501e-15;
	public static final double PE_EPS52 =						2.220446049250313e-16;
	public static final double PE_EPS53 =						1.11022302462515654042e-16;
	/** Angle conversion constants. */
	public static final double PE_180PI = 						57.295779513082322865;
	/** Accuracy constants. */
	public static final double PE_ACCURACY_NONE =				999.0;
	public static final double PE_METER_DELTA =					1.0E-6;
	public static final double PE_RADIAN_DELTA =				2.0E-13;
	/** Datum constants. */
	public static final int PE_SPH_A =							0;
	public static final int PE_SPH_E2 =							1;
	public static final double PE_WGS84_A =						6378137;
	public static final double PE_WGS84_E2 =					0.0066943799901413165;
	/** Geodesic solution constants. */
	public static final int PE_LINETYPE_GEODESIC =				0;
	public static final int PE_LINETYPE_LOXODROME =				1;
	public static final int PE_LINETYPE_GREAT_ELLIPTIC =		2;
	public static final int PE_LINETYPE_NORMAL_SECTION =		3;
	/** Short-hand math constants. */
	public static final double PE_PI =							3.1415926535897932385;
	/**
	 * PE_PI2, PE_PI3, PE_PI4 and PE_PI36 are pi divided by 2, 3, 4 and 36 (5 degrees), and PE_2PI3
	 * is 2*pi/3.
	 */
	public static final double PE_PI2 =							1.5707963267948966192;
	public static final double PE_PI3 =							1.0471975511965979;
	public static final double PE_PI4 =							0.78539816339744830962;
	public static final double PE_PI36 =						0.087266462599716478846;
	public static final double PE_2PI3 =						2.0943951023931957;
	/** Horizon constants. */
	public static final double PE_HORIZON_DELTA =				2.0E-7;
	/**
	 * A plain enumeration from 0 to 3, not bit flags, so compare these values with == rather than
	 * masking them.
	 */
	public static final int PE_HORIZON_RECT =					0;
	public static final int PE_HORIZON_POLY =					1;
	public static final int PE_HORIZON_LINE =					2;
	public static final int PE_HORIZON_POINT =					3;
	/** Horizon polygon replication. */
	public static final int PE_HORIZON_REPLICATE_NONE =			0;
	/**
	 * BOTH (3) equals RIGHT | LEFT, so either side can be tested bitwise and BOTH matches both
	 * tests.
	 */
	public static final int PE_HORIZON_REPLICATE_RIGHT =		1;
	public static final int PE_HORIZON_REPLICATE_LEFT =			2;
	public static final int PE_HORIZON_REPLICATE_BOTH =			3;
	/** Array parameter indices. */
	public static final int PE_PARM_MAX =						(16);
	public static final int PE_PARM_DX =						0;
	public static final int PE_PARM_DY =						1;
	public static final int PE_PARM_DZ =						2;
	public static final int PE_PARM_RX =						3;
	public static final int PE_PARM_RY =						4;
	public static final int PE_PARM_RZ =						5;
	public static final int PE_PARM_DS =						6;
	public static final int PE_PARM_X0 =						0;
	public static final int PE_PARM_Y0 =						1;
	public static final int PE_PARM_Z0 =						0;
	public static final int PE_PARM_VO =						0;
	public static final int PE_PARM_LAM0 =						2;
	public static final int PE_PARM_PHI0 =						6;
	public static final int PE_PARM_DLON = 						10;
	public static final int PE_PARM_DLAT = 						11;
	public static final int PE_PARM_LON0 =						2;
	public static final int PE_PARM_LAT0 =						6;
	public static final int PE_PARM_LON1 =						8;
	public static final int PE_PARM_LAT1 =						3;
	public static final int PE_PARM_LON2 =						9;
	public static final int PE_PARM_LAT2 =						4;
	public static final int PE_PARM_LONC =						10;
	public static final int PE_PARM_LATC =						11;
	public static final int PE_PARM_DIR =						1;
	public static final int PE_PARM_LAME =						2;
	public static final int PE_PARM_PHIE =						6;
	public static final int PE_PARM_XS =						12;
	public static final int PE_PARM_YS =						13;
	public static final int PE_PARM_INCN =						13;
	public static final int PE_PARM_INCE = 						14;
	public static final int PE_PARM_AUXS =						12;
	public static final int PE_PARM_INTERP =					12;
	public static final int PE_PARM_ND =						15;
	public static final int PE_PARM_XYR =						14;
	public static final int PE_PARM_ZCR =						9;
	public static final int PE_PARM_HEIGHT =					15;
	public static final int PE_PARM_OPTION = 					15;
	public static final int PE_PARM_XCR =						7;
	public static final int PE_PARM_YCR =						8;
	public static final int PE_PARM_K0 =						5;
	public static final int PE_PARM_ALPHA =						7;
	public static final int PE_PARM_LAM1 =						8;
	public static final int PE_PARM_LAM2 =						9;
	public static final int PE_PARM_PHI1 =						3;
	public static final int PE_PARM_PHI2 =						4;
	public static final int PE_PARM_LAMC = 						10;
	public static final int PE_PARM_PHIC = 						11;
	/** General object status values. */
	public static final int PE_STATUS_NONE =					0x00000000;
	public static final int PE_STATUS_NEW = 					0x00000001;
	public static final int PE_STATUS_STRING =					0x00000002;
	public static final int PE_STATUS_CODE =					0x00000004;
	public static final int PE_STATUS_USER =					0x00000008;
	public static final int PE_STATUS_CODECHANGE =				0x00000010;
	public static final int PE_STATUS_DISCONTINUED =			0x00000020;
	public static final int PE_STATUS_DEAD =					0x00000040;
	public static final int PE_STATUS_DONOTUSE =				0x00000080;
	/**
	 * ALL (0xFF) covers all eight bits, and STATE (0x7F) drops DONOTUSE. REGULAR is 0x0F (NEW
	 * through USER) and SPECIAL is 0x70 (CODECHANGE, DISCONTINUED and DEAD), so DONOTUSE is in
	 * neither group.
	 */
	public static final int PE_STATUS_ALL =						0x000000FF;
	public static final int PE_STATUS_STATE =					0x0000007F;
	public static final int PE_STATUS_REGULAR =					(PE_STATUS_NEW | PE_STATUS_STRING | PE_STATUS_CODE | PE_STATUS_USER);
	public static final int PE_STATUS_SPECIAL =					(PE_STATUS_CODECHANGE | PE_STATUS_DISCONTINUED | PE_STATUS_DEAD);
	/** General object type values. */
	public static final int PE_TYPE_NONE =						0x00000000;
	public static final int PE_TYPE_GEOGCS = 					0x00000001;
	public static final int PE_TYPE_PROJCS = 					0x00000002;
	public static final int PE_TYPE_COORDSYS =					(PE_TYPE_PROJCS | PE_TYPE_GEOGCS);
	public static final int PE_TYPE_GEOXYZCS =					0x00000004;
	public static final int PE_TYPE_VERTCS =					0x00000008;
	public static final int PE_TYPE_HVCOORDSYS =				0x00000010;
	public static final int PE_TYPE_DATUM =						0x00000020;
	public static final int PE_TYPE_VDATUM =					0x00000040;
	public static final int PE_TYPE_HVDATUM =					(PE_TYPE_DATUM | PE_TYPE_VDATUM);
	public static final int PE_TYPE_GEOGTRAN =					0x00000080;
	public static final int PE_TYPE_LINUNIT =					0x00000100;
	public static final int PE_TYPE_ANGUNIT =					0x00000200;
	public static final int PE_TYPE_UNIT =						(PE_TYPE_LINUNIT | PE_TYPE_ANGUNIT);
	public static final int PE_TYPE_PRIMEM =					0x00000400;
	public static final int PE_TYPE_SPHEROID =					0x00000800;
	public static final int PE_TYPE_METHOD =					0x00001000;
	public static final int PE_TYPE_HTMETHOD =					0x00002000;
	public static final int PE_TYPE_PROJECTION =				0x00004000;
	public static final int PE_TYPE_PARAMETER =					0x00008000;
	public static final int PE_TYPE_AUTHORITY =					0x00010000;
	public static final int PE_TYPE_ADJHCS =					0x00020000;
	public static final int PE_TYPE_ARRAY =						0x00040000;
	public static final int PE_TYPE_VERTTRAN =					0x00080000;
	public static final int PE_TYPE_VTMETHOD =					0x00100000;
	/**
	 * ALL is 0x011FFFFF: every bit from GEOGCS (0x1) through VTMETHOD (0x100000), plus the
	 * METADATA bit (0x1000000).
	 */
	public static final int PE_TYPE_ALL =						0x011FFFFF;
	public static final int PE_TYPE_METADATA =					0x01000000;
	/** Coordinate system method resolution constants. */
	public static final int PE_AUXS_USE_SEMI_MAJOR_RADIUS_N =				0;
	public static final int PE_AUXS_USE_SEMI_MINOR_RADIUS_N =				1;
	public static final int PE_AUXS_USE_AUTHALIC_RADIUS_ONLY_N =			2;
	public static final int PE_AUXS_USE_AUTHALIC_SPHERE_N =					3;
	/** Vertical transformation interpolation modes. */
	public static final int PE_VTM_INTERP_BILINEAR =			2;
	public static final int PE_VTM_INTERP_BIQUADRATIC =			3;
	public static final int PE_VTM_INTERP_BICUBIC =				4;
	/** Shared environment constants. */
	public static final int PE_CONSTANTS_BADEXTENT =			-2;
	public static final int PE_CONSTANTS_CANTLOAD =				-1;
	public static final int PE_CONSTANTS_NOTLOADED =			0;
	public static final int PE_CONSTANTS_LOADED =				1;
	public static final int PE_CONSTANTS_NOTUSED =				2;
	/** Name definitions for standard PE objects. */
	public static final String PE_NAME_AUTHORITY =				"authority";
	public static final String PE_NAME_ADJHCS =					"adjhcs";
	public static final String PE_NAME_ANGUNIT =				"angunit";
	public static final String PE_NAME_ARRAY =					"array";
	public static final String PE_NAME_COORDSYS =				"coordsys";
	public static final String PE_NAME_DATUM =					"datum";
	public static final String PE_NAME_GEOGCS =					"geogcs";
	public static final String PE_NAME_GEOGTRAN =				"geogtran";
	public static final String PE_NAME_GEOXYZCS =				"geoxyzcs";
	public static final String PE_NAME_HTMETHOD =				"htmethod";
	public static final String PE_NAME_HVCOORDSYS =				"hvcoordsys";
	public static final String PE_NAME_HVDATUM =				"hvdatum";
	public static final String PE_NAME_LINUNIT =				"linunit";
	public static final String PE_NAME_METADATA =				"metadata";
	public static final String PE_NAME_METHOD =					"method";
	public static final String PE_NAME_PARAMETER =				"parameter";
	public static final String PE_NAME_PRIMEM =					"primem";
	public static final String PE_NAME_PROJCS =					"projcs";
	public static final String PE_NAME_PROJECTION =				"projection";
	public static final String PE_NAME_SPHEROID =				"spheroid";
	public static final String PE_NAME_UNIT =					"unit";
	public static final String PE_NAME_VDATUM =					"vdatum";
	public static final String PE_NAME_VERTCS =					"vertcs";
	public static final String PE_NAME_VERTTRAN =				"verttran";
	public static final String PE_NAME_VTMETHOD =				"vtmethod";
	/** Name definitions for authorities. */
	public static final String PE_AUTHORITY_ESRI =				"ESRI";
	public static final String PE_AUTHORITY_EPSG =				"EPSG";
	public static final String PE_AUTHORITY_USER =				"CUSTOM";
	/** Name definitions for current supported versions. */
	public static final String PE_VERSION_ESRI =				"10.1.0";
	public static final String PE_VERSION_EPSG =				"7.4.1";
	public static final int PE_VERSION_MAJOR =				10;
	public static final int PE_VERSION_MINOR =				1;
	public static final int PE_VERSION_RELEASE =			0;
	/** Name definitions display patterns. */
	public static final int PE_STR_NAME_NONE =					0x00000000;
	public static final int PE_STR_NAME_TOP =					0x00000010;
	public static final int PE_STR_NAME_ALL =					0x00000020;
	public static final int PE_STR_NAME_DISPLAY =				 0x00000040;
	public static final int PE_STR_NAME_MODES =					0x00000030;
	/** Authority display patterns. */
	public static final int PE_STR_AUTH_NONE =					0x00000000;
	public static final int PE_STR_AUTH_TOP =					0x00000001;
	public static final int PE_STR_AUTH_ALL =					0x00000002;
	public static final int PE_STR_AUTH_VERSION = 				0x00000004;
	/**
	 * AUTH_MODES masks TOP and ALL but not VERSION. With AUTH_TOP, PeDatum.toString clears these
	 * bits before passing the mode down: 0x11 (NAME_TOP | AUTH_TOP) becomes 0x10, so the nested
	 * spheroid is written without an authority. AUTH_ALL (0x2) is passed on unchanged.
	 */
	public static final int PE_STR_AUTH_MODES =					0x00000003;
	/** Parameter list definitions. */
	public static final int PE_STR_EXP_NONE =					0x00000000;
	public static final int PE_STR_EXP_SPACE =					0x00000100;
	public static final int PE_STR_EXP_TAB =					0x00000200;
	/**
	 * EXP_MODES here and FMT_MODES below are each the union of their group's flags, for use as
	 * masks.
	 */
	public static final int PE_STR_EXP_MODES =					0x00000300;
	/** Options patterns. */
	public static final int PE_STR_OPTS_NONE =					0x00000000;
	/** Output string formats. */
	public static final int PE_STR_FMT_WKT =					0x00001000;
	public static final int PE_STR_FMT_XML =					0x00002000;
	public static final int PE_STR_FMT_MODES =					0x00003000;
}
