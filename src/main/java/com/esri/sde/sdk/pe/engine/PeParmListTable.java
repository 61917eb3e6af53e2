/*
 * Holds the fixed table of parameter entries that PeParmList searches; the array is built once
 * when the class loads. PeParmList scans it linearly. It matches a row by its mCode, or by its
 * mName after synonym lookup, then returns that row's default value, index slot or type. Array
 * position matters only to getCode(idx) and getName(idx), so inserting a row shifts what those
 * return, while lookups by code or name are unaffected.
 */
package com.esri.sde.sdk.pe.engine;

/**
   PeParmListTable is a static final class which contains
   a table of parameter lists entries.
 */

final class PeParmListTable
{
/**
 * Each row gives code, authority name, version, name, default value, index slot and type, in
 * constructor order. getEntry(int) returns the first row with a matching code, so a duplicate code
 * would hide the later row. Several names share an index slot: Central_Meridian and
 * Longitude_Of_Origin both use 2, and Standard_Parallel_1, Latitude_Of_1st_Point and
 * Pseudo_Standard_Parallel_1 all use 3. These match the param[2] and param[3] positions
 * PePrjAlbers reads as orglon and stdpr1. The Dataset_ type 524416 is 524288 plus 128, the types
 * of the vertical and transformation rows.
 */
static PeParmListEntry mList[] = {
	new PeParmListEntry(100001, "ESRI", "10.1.0", "False_Easting",
		0.0, 0, 2),
	new PeParmListEntry(100002, "ESRI", "10.1.0", "False_Northing",
		0.0, 1, 2),
	new PeParmListEntry(100003, "ESRI", "10.1.0", "Scale_Factor",
		1.0, 5, 2),
	new PeParmListEntry(100004, "ESRI", "10.1.0", "Azimuth",
		45.0, 7, 2),
        new PeParmListEntry(100005, "ESRI", "10.1.0", "Height",
                0.0, 15, 2),
        new PeParmListEntry(100006, "ESRI", "10.1.0", "Vertical_Shift",
                0.0, 0, 8),
        new PeParmListEntry(100007, "ESRI", "10.1.0", "Direction",
                         1.0, 1, 8),

	new PeParmListEntry(100010, "ESRI", "10.1.0", "Central_Meridian",
		0.0, 2, 2),
	new PeParmListEntry(100011, "ESRI", "10.1.0", "Longitude_Of_Origin",
		0.0, 2, 2),
	new PeParmListEntry(100012, "ESRI", "10.1.0", "Longitude_Of_Center",
		-75.0, 10, 2),
	new PeParmListEntry(100013, "ESRI", "10.1.0", "Longitude_Of_1st_Point",
		0.0, 8, 2),
	new PeParmListEntry(100014, "ESRI", "10.1.0", "Longitude_Of_2nd_Point",
		60.0, 9, 2),

	new PeParmListEntry(100020, "ESRI", "10.1.0", "Central_Parallel",
		0.0, 6, 2),
	new PeParmListEntry(100021, "ESRI", "10.1.0", "Latitude_Of_Origin",
		0.0, 6, 2),
	new PeParmListEntry(100022, "ESRI", "10.1.0", "Latitude_Of_Center",
		40.0, 11, 2),
	new PeParmListEntry(100023, "ESRI", "10.1.0", "Latitude_Of_1st_Point",
		0.0, 3, 2),	
	new PeParmListEntry(100024, "ESRI", "10.1.0", "Latitude_Of_2nd_Point",
		60.0, 4, 2),

	new PeParmListEntry(100025, "ESRI", "10.1.0", "Standard_Parallel_1",
		60.0, 3, 2),
	new PeParmListEntry(100026, "ESRI", "10.1.0", "Standard_Parallel_2",
		60.0, 4, 2),
	new PeParmListEntry(100027, "ESRI", "10.1.0", "Pseudo_Standard_Parallel_1",
		60.0, 3, 2),

	new PeParmListEntry(100035, "ESRI", "10.1.0", "Auxiliary_Sphere_Type",
		     0.0, 12, 2),
	new PeParmListEntry(100036, "ESRI", "10.1.0", "Option",
		     0.0, 15, 2),
	new PeParmListEntry(100037, "ESRI", "10.1.0", "X_Scale",
			1.0, 12, 2),
	new PeParmListEntry(100038, "ESRI", "10.1.0", "Y_Scale",
			1.0, 13, 2),
	new PeParmListEntry(100039, "ESRI", "10.1.0", "XY_Plane_Rotation",
			0.0, 14, 2),

	// Parameters used in geographic transformation definitions
	
	new PeParmListEntry(100040, "ESRI", "10.1.0", "X_Axis_Translation", 
		0.0, 0, 128),
	new PeParmListEntry(100041, "ESRI", "10.1.0", "Y_Axis_Translation", 
		0.0, 1, 128),
	new PeParmListEntry(100042, "ESRI", "10.1.0", "Z_Axis_Translation", 
		0.0, 2, 128),
	new PeParmListEntry(100043, "ESRI", "10.1.0", "X_Axis_Rotation", 
		0.0, 3, 128),
	new PeParmListEntry(100044, "ESRI", "10.1.0", "Y_Axis_Rotation", 
		0.0, 4, 128),
	new PeParmListEntry(100045, "ESRI", "10.1.0", "Z_Axis_Rotation", 
		0.0, 5, 128),
	new PeParmListEntry(100046, "ESRI", "10.1.0", "Scale_Difference", 
		0.0, 6, 128),
	new PeParmListEntry(100047, "ESRI", "10.1.0", "Dataset_",
		0.0, 15, 524416),
	new PeParmListEntry(100048, "ESRI", "10.1.0", "X_Coordinate_of_Rotation_Origin",
		0.0, 7, 128),
	new PeParmListEntry(100049, "ESRI", "10.1.0", "Y_Coordinate_of_Rotation_Origin",
		0.0, 8, 128),
	new PeParmListEntry(100050, "ESRI", "10.1.0", "Z_Coordinate_of_Rotation_Origin",
		0.0, 9, 128),
	new PeParmListEntry(100051, "ESRI", "10.1.0", "Longitude_Offset",
		0.0, 10, 128),
	new PeParmListEntry(100052, "ESRI", "10.1.0", "Latitude_Offset",
		0.0, 11, 128),

        // Parameters used by the vertical coordinate system definitions

        new PeParmListEntry(100060, "ESRI", "10.1.0", "Vertical_Offset",
                        0.0, 0, 524288),
        new PeParmListEntry(100061, "ESRI", "10.1.0", "Latitude_Of_Evaluation",
                        0.0, 6, 524288),
        new PeParmListEntry(100062, "ESRI", "10.1.0", "Longitude_Of_Evaluation",
                        0.0, 2, 524288),
        new PeParmListEntry(100063, "ESRI", "10.1.0", "Inclination_North",
                        0.0, 13, 524288),
        new PeParmListEntry(100064, "ESRI", "10.1.0", "Inclination_East",
                        0.0, 14, 524288),
        new PeParmListEntry(100065, "ESRI", "10.1.0", "Interpolation_Type",
                        0.0, 12, 524288)
};

}
