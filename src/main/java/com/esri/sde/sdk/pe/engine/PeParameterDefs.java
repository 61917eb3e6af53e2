/*
 * Integer identifiers for named projection and transformation parameters. Values lie between
 * 100001 and 100065 with gaps, such as 100028–100034 and 100053–100059. The declarations are
 * sorted by name rather than by value, so a new code must be checked against the whole list to
 * avoid a duplicate.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeParameterDefs {
    public static final int PE_PAR_AUXILIARY_SPHERE_TYPE = 100035;
    public static final int PE_PAR_AZIMUTH = 100004;
    public static final int PE_PAR_CENTRAL_MERIDIAN = 100010;
    public static final int PE_PAR_CENTRAL_PARALLEL = 100020;
    public static final int PE_PAR_DIRECTION = 100007;
    public static final int PE_PAR_FALSE_EASTING = 100001;
    public static final int PE_PAR_FALSE_NORTHING = 100002;
    public static final int PE_PAR_HEIGHT = 100005;
    public static final int PE_PAR_INCLINATION_EAST = 100064;
    public static final int PE_PAR_INCLINATION_NORTH = 100063;
    public static final int PE_PAR_INTERPOLATION_TYPE = 100065;
    public static final int PE_PAR_LATITUDE_OFFSET = 100052;
    public static final int PE_PAR_LATITUDE_OF_1ST = 100023;
    public static final int PE_PAR_LATITUDE_OF_2ND = 100024;
    public static final int PE_PAR_LATITUDE_OF_CENTER = 100022;
    public static final int PE_PAR_LATITUDE_OF_EVALUATION = 100061;
    public static final int PE_PAR_LATITUDE_OF_ORIGIN = 100021;
    public static final int PE_PAR_LONGITUDE_OFFSET = 100051;
    /**
     * Longitude codes 100011–100014 (origin, center, 1st, 2nd) line up with latitude codes
     * 100021–100024 in the same order.
     */
    public static final int PE_PAR_LONGITUDE_OF_1ST = 100013;
    public static final int PE_PAR_LONGITUDE_OF_2ND = 100014;
    public static final int PE_PAR_LONGITUDE_OF_CENTER = 100012;
    public static final int PE_PAR_LONGITUDE_OF_EVALUATION = 100062;
    public static final int PE_PAR_LONGITUDE_OF_ORIGIN = 100011;
    public static final int PE_PAR_NAME_DATASET = 100047;
    public static final int PE_PAR_OPTION = 100036;
    /**
     * Standard parallels take 100025 and 100026, and the pseudo standard parallel follows at
     * 100027.
     */
    public static final int PE_PAR_PSEUDO_STANDARD_PARALLEL_1 = 100027;
    public static final int PE_PAR_SCALE_DIFFERENCE = 100046;
    public static final int PE_PAR_SCALE_FACTOR = 100003;
    public static final int PE_PAR_STANDARD_PARALLEL_1 = 100025;
    public static final int PE_PAR_STANDARD_PARALLEL_2 = 100026;
    /**
     * Offsets, evaluation point, inclinations and interpolation type fill the run 100060–100065.
     */
    public static final int PE_PAR_VERTICAL_OFFSET = 100060;
    public static final int PE_PAR_VERTICAL_SHIFT = 100006;
    public static final int PE_PAR_XY_PLANE_ROTATION = 100039;
    /**
     * Translations take 100040–100042, rotations 100043–100045 and the scale difference 100046,
     * with rotation-origin coordinates at 100048–100050.
     */
    public static final int PE_PAR_X_AXIS_ROTATION = 100043;
    public static final int PE_PAR_X_AXIS_TRANSLATION = 100040;
    public static final int PE_PAR_X_COORD_OF_ROTATION_ORIGIN = 100048;
    public static final int PE_PAR_X_SCALE = 100037;
    public static final int PE_PAR_Y_AXIS_ROTATION = 100044;
    public static final int PE_PAR_Y_AXIS_TRANSLATION = 100041;
    public static final int PE_PAR_Y_COORD_OF_ROTATION_ORIGIN = 100049;
    public static final int PE_PAR_Y_SCALE = 100038;
    public static final int PE_PAR_Z_AXIS_ROTATION = 100045;
    public static final int PE_PAR_Z_AXIS_TRANSLATION = 100042;
    public static final int PE_PAR_Z_COORD_OF_ROTATION_ORIGIN = 100050;
}
