/*
 * Holds the built-in angular unit rows that PeDBbuiltinAngunit counts, searches and converts into
 * factory objects.
 */
package com.esri.sde.sdk.pe.factory;

/**
 * Built-in definitions of angular units.
 */
final class PeDBbuiltinAngunitDat
{

	/**
	 * The rows must stay in ascending code order (9101 to 9114), because find(int) checks the
	 * first and last codes and then binary-searches. mFactor is the size of one unit in radians,
	 * since Radian is 1.0. For example, Degree is π/180, Grad and Gon are both π/200 ≈ 0.015708,
	 * and Mil_6400 is 2π/6400 ≈ 0.00098175.
	 */
	static PeDBbuiltinAngunit[] list = 
	{ 
			new PeDBbuiltinAngunit(9101,  "Radian",              "Radian",           "Radians",           "rad",     1.0),
			new PeDBbuiltinAngunit(9102,  "Degree",              "Degree",           "Degrees",           "deg",     0.0174532925199433),		
			new PeDBbuiltinAngunit(9103,  "Minute",              "Minute",           "Minutes",           "min",     0.0002908882086657216),
			new PeDBbuiltinAngunit(9104,  "Second",              "Second",           "Seconds",           "sec",     4.84813681109536e-06),
			new PeDBbuiltinAngunit(9105,  "Grad",                "Grad",             "Grads",             "gr",      0.01570796326794897),
			new PeDBbuiltinAngunit(9106,  "Gon",                 "Gon",              "Gons",              "g",       0.01570796326794897),
			new PeDBbuiltinAngunit(9109,  "Microradian",         "Microradian",      "Microradians",      "urad",    1e-06),
			new PeDBbuiltinAngunit(9112,  "Minute_Centesimal",   "Centesimal Minute","Centesimal Minutes", "c",       0.0001570796326794897),
			new PeDBbuiltinAngunit(9113,  "Second_Centesimal",   "Centesimal Second","Centesimal Seconds", "cc",      1.570796326794897e-06),
			new PeDBbuiltinAngunit(9114,  "Mil_6400",            "Mil 6400",         "Mils 6400",         "mil6400", 0.0009817477042468104)
	};
	
	static PeDBbuiltinAngunit[] getList() { return list; }

}
