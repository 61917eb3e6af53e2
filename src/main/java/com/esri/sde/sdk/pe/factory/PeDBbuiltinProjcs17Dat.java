/*
 * Holds a fixed batch of built-in projected coordinate system rows as three static arrays that are
 * read together. Each PeDBbuiltinProjcs row in list carries an integer code, a name, three further
 * integer codes, and then an offset and a count. The offset and count select a slice of the two
 * flat parameter arrays. That slice in pcodes gives the row's parameter codes, and the same
 * indices in pvalues give their numbers, so the two arrays run in step. No code runs here beyond
 * static initialization, so the arrays are built once, when the class loads.
 */
package com.esri.sde.sdk.pe.factory;

/**
 * Package-private holder with only static data and no methods. Its fields are static and not
 * final, so any code in the package that writes to them changes what every later reader of these
 * rows sees.
 */
class PeDBbuiltinProjcs17Dat
{
	/**
	 * Rows are in ascending order of their first argument, from 102700 to 103385, with gaps in the
	 * numbering. Each row's sixth argument equals the previous row's sixth plus its seventh,
	 * starting at 0: 0 plus 6 gives 6, then 6 plus 5 gives 11, then 11 plus 5 gives 16. The slices
	 * therefore tile the parameter arrays with no gap or overlap. Inserting, removing or resizing
	 * a row means shifting the offset of every later row. The last row, at offset 1083 with 6
	 * values, reaches index 1088.
	 */
	static PeDBbuiltinProjcs[] list = {

	new PeDBbuiltinProjcs(
		 102700,
		 "NAD_1983_StatePlane_Montana_FIPS_2500_Feet",
		 4269,
		 43020,
		 9003,
		 0,
		 6
	),

	new PeDBbuiltinProjcs(
		 102701,
		 "NAD_1983_PACP00_UTM_Zone_4N",
		 104259,
		 43006,
		 9001,
		 6,
		 5
	),

	new PeDBbuiltinProjcs(
		 102702,
		 "NAD_1983_PACP00_UTM_Zone_5N",
		 104259,
		 43006,
		 9001,
		 11,
		 5
	),

	new PeDBbuiltinProjcs(
		 102703,
		 "NAD_1983_PACP00_UTM_Zone_2S",
		 104259,
		 43006,
		 9001,
		 16,
		 5
	),

	new PeDBbuiltinProjcs(
		 102720,
		 "NAD_1983_StatePlane_North_Dakota_North_FIPS_3301_Feet",
		 4269,
		 43020,
		 9003,
		 21,
		 6
	),

	new PeDBbuiltinProjcs(
		 102721,
		 "NAD_1983_StatePlane_North_Dakota_South_FIPS_3302_Feet",
		 4269,
		 43020,
		 9003,
		 27,
		 6
	),

	new PeDBbuiltinProjcs(
		 102726,
		 "NAD_1983_StatePlane_Oregon_North_FIPS_3601_Feet",
		 4269,
		 43020,
		 9003,
		 33,
		 6
	),

	new PeDBbuiltinProjcs(
		 102727,
		 "NAD_1983_StatePlane_Oregon_South_FIPS_3602_Feet",
		 4269,
		 43020,
		 9003,
		 39,
		 6
	),

	new PeDBbuiltinProjcs(
		 102733,
		 "NAD_1983_StatePlane_South_Carolina_FIPS_3900_Feet",
		 4269,
		 43020,
		 9003,
		 45,
		 6
	),

	new PeDBbuiltinProjcs(
		 102745,
		 "NAD_1983_StatePlane_Vermont_FIPS_4400_Feet",
		 4269,
		 43006,
		 9003,
		 51,
		 5
	),

	new PeDBbuiltinProjcs(
		 102761,
		 "NAD_1983_StatePlane_Puerto_Rico_Virgin_Islands_FIPS_5200_Feet",
		 4269,
		 43020,
		 9003,
		 56,
		 6
	),

	new PeDBbuiltinProjcs(
		 102762,
		 "Katanga_1955_Katanga_Lambert",
		 4695,
		 43020,
		 9001,
		 62,
		 6
	),

	new PeDBbuiltinProjcs(
		 102764,
		 "Pulkovo_1942_Adj_1983_3_Degree_GK_Zone_7",
		 4178,
		 43005,
		 9001,
		 68,
		 5
	),

	new PeDBbuiltinProjcs(
		 102765,
		 "Pulkovo_1942_Adj_1983_3_Degree_GK_Zone_8",
		 4178,
		 43005,
		 9001,
		 73,
		 5
	),

	new PeDBbuiltinProjcs(
		 102766,
		 "NAD_1983_StatePlane_Guam_FIPS_5400_Feet",
		 4269,
		 43021,
		 9003,
		 78,
		 4
	),

	new PeDBbuiltinProjcs(
		 103201,
		 "RGRDC_2005_Congo_TM_Zone_12",
		 4046,
		 43006,
		 9001,
		 82,
		 5
	),

	new PeDBbuiltinProjcs(
		 103202,
		 "RGRDC_2005_Congo_TM_Zone_14",
		 4046,
		 43006,
		 9001,
		 87,
		 5
	),

	new PeDBbuiltinProjcs(
		 103203,
		 "RGRDC_2005_Congo_TM_Zone_16",
		 4046,
		 43006,
		 9001,
		 92,
		 5
	),

	new PeDBbuiltinProjcs(
		 103204,
		 "RGRDC_2005_Congo_TM_Zone_18",
		 4046,
		 43006,
		 9001,
		 97,
		 5
	),

	new PeDBbuiltinProjcs(
		 103205,
		 "RGRDC_2005_Congo_TM_Zone_20",
		 4046,
		 43006,
		 9001,
		 102,
		 5
	),

	new PeDBbuiltinProjcs(
		 103206,
		 "RGRDC_2005_Congo_TM_Zone_22",
		 4046,
		 43006,
		 9001,
		 107,
		 5
	),

	new PeDBbuiltinProjcs(
		 103207,
		 "RGRDC_2005_Congo_TM_Zone_24",
		 4046,
		 43006,
		 9001,
		 112,
		 5
	),

	new PeDBbuiltinProjcs(
		 103208,
		 "RGRDC_2005_Congo_TM_Zone_26",
		 4046,
		 43006,
		 9001,
		 117,
		 5
	),

	new PeDBbuiltinProjcs(
		 103209,
		 "RGRDC_2005_Congo_TM_Zone_28",
		 4046,
		 43006,
		 9001,
		 122,
		 5
	),

	new PeDBbuiltinProjcs(
		 103210,
		 "RGRDC_2005_UTM_Zone_33S",
		 4046,
		 43006,
		 9001,
		 127,
		 5
	),

	new PeDBbuiltinProjcs(
		 103211,
		 "RGRDC_2005_UTM_Zone_34S",
		 4046,
		 43006,
		 9001,
		 132,
		 5
	),

	new PeDBbuiltinProjcs(
		 103212,
		 "RGRDC_2005_UTM_Zone_35S",
		 4046,
		 43006,
		 9001,
		 137,
		 5
	),

	new PeDBbuiltinProjcs(
		 103213,
		 "Chua_UTM_Zone_23S",
		 4224,
		 43006,
		 9001,
		 142,
		 5
	),

	new PeDBbuiltinProjcs(
		 103214,
		 "REGCAN95_UTM_Zone_27N",
		 4081,
		 43006,
		 9001,
		 147,
		 5
	),

	new PeDBbuiltinProjcs(
		 103215,
		 "REGCAN95_UTM_Zone_28N",
		 4081,
		 43006,
		 9001,
		 152,
		 5
	),

	new PeDBbuiltinProjcs(
		 103216,
		 "ETRS_1989_DKTM1",
		 4258,
		 43006,
		 9001,
		 157,
		 5
	),

	new PeDBbuiltinProjcs(
		 103217,
		 "ETRS_1989_DKTM2",
		 4258,
		 43006,
		 9001,
		 162,
		 5
	),

	new PeDBbuiltinProjcs(
		 103218,
		 "ETRS_1989_DKTM3",
		 4258,
		 43006,
		 9001,
		 167,
		 5
	),

	new PeDBbuiltinProjcs(
		 103219,
		 "ETRS_1989_DKTM4",
		 4258,
		 43006,
		 9001,
		 172,
		 5
	),

	new PeDBbuiltinProjcs(
		 103220,
		 "NAD_1983_CORS96_StatePlane_Alabama_East_FIPS_0101",
		 104223,
		 43006,
		 9001,
		 177,
		 5
	),

	new PeDBbuiltinProjcs(
		 103221,
		 "NAD_1983_CORS96_StatePlane_Alabama_West_FIPS_0102",
		 104223,
		 43006,
		 9001,
		 182,
		 5
	),

	new PeDBbuiltinProjcs(
		 103222,
		 "NAD_1983_CORS96_StatePlane_Arizona_East_FIPS_0201",
		 104223,
		 43006,
		 9001,
		 187,
		 5
	),

	new PeDBbuiltinProjcs(
		 103223,
		 "NAD_1983_CORS96_StatePlane_Arizona_Central_FIPS_0202",
		 104223,
		 43006,
		 9001,
		 192,
		 5
	),

	new PeDBbuiltinProjcs(
		 103224,
		 "NAD_1983_CORS96_StatePlane_Arizona_West_FIPS_0203",
		 104223,
		 43006,
		 9001,
		 197,
		 5
	),

	new PeDBbuiltinProjcs(
		 103225,
		 "NAD_1983_CORS96_StatePlane_Arizona_East_FIPS_0201_Ft_Intl",
		 104223,
		 43006,
		 9002,
		 202,
		 5
	),

	new PeDBbuiltinProjcs(
		 103226,
		 "NAD_1983_CORS96_StatePlane_Arizona_Central_FIPS_0202_Ft_Intl",
		 104223,
		 43006,
		 9002,
		 207,
		 5
	),

	new PeDBbuiltinProjcs(
		 103227,
		 "NAD_1983_CORS96_StatePlane_Arizona_West_FIPS_0203_Ft_Intl",
		 104223,
		 43006,
		 9002,
		 212,
		 5
	),

	new PeDBbuiltinProjcs(
		 103228,
		 "NAD_1983_CORS96_StatePlane_Arkansas_North_FIPS_0301",
		 104223,
		 43020,
		 9001,
		 217,
		 6
	),

	new PeDBbuiltinProjcs(
		 103229,
		 "NAD_1983_CORS96_StatePlane_Arkansas_South_FIPS_0302",
		 104223,
		 43020,
		 9001,
		 223,
		 6
	),

	new PeDBbuiltinProjcs(
		 103230,
		 "NAD_1983_CORS96_StatePlane_Arkansas_North_FIPS_0301_Ft_US",
		 104223,
		 43020,
		 9003,
		 229,
		 6
	),

	new PeDBbuiltinProjcs(
		 103231,
		 "NAD_1983_CORS96_StatePlane_Arkansas_South_FIPS_0302_Ft_US",
		 104223,
		 43020,
		 9003,
		 235,
		 6
	),

	new PeDBbuiltinProjcs(
		 103232,
		 "NAD_1983_CORS96_StatePlane_California_I_FIPS_0401",
		 104223,
		 43020,
		 9001,
		 241,
		 6
	),

	new PeDBbuiltinProjcs(
		 103233,
		 "NAD_1983_CORS96_StatePlane_California_II_FIPS_0402",
		 104223,
		 43020,
		 9001,
		 247,
		 6
	),

	new PeDBbuiltinProjcs(
		 103234,
		 "NAD_1983_CORS96_StatePlane_California_III_FIPS_0403",
		 104223,
		 43020,
		 9001,
		 253,
		 6
	),

	new PeDBbuiltinProjcs(
		 103235,
		 "NAD_1983_CORS96_StatePlane_California_IV_FIPS_0404",
		 104223,
		 43020,
		 9001,
		 259,
		 6
	),

	new PeDBbuiltinProjcs(
		 103236,
		 "NAD_1983_CORS96_StatePlane_California_V_FIPS_0405",
		 104223,
		 43020,
		 9001,
		 265,
		 6
	),

	new PeDBbuiltinProjcs(
		 103237,
		 "NAD_1983_CORS96_StatePlane_California_VI_FIPS_0406",
		 104223,
		 43020,
		 9001,
		 271,
		 6
	),

	new PeDBbuiltinProjcs(
		 103238,
		 "NAD_1983_CORS96_StatePlane_California_I_FIPS_0401_Ft_US",
		 104223,
		 43020,
		 9003,
		 277,
		 6
	),

	new PeDBbuiltinProjcs(
		 103239,
		 "NAD_1983_CORS96_StatePlane_California_II_FIPS_0402_Ft_US",
		 104223,
		 43020,
		 9003,
		 283,
		 6
	),

	new PeDBbuiltinProjcs(
		 103240,
		 "NAD_1983_CORS96_StatePlane_California_III_FIPS_0403_Ft_US",
		 104223,
		 43020,
		 9003,
		 289,
		 6
	),

	new PeDBbuiltinProjcs(
		 103241,
		 "NAD_1983_CORS96_StatePlane_California_IV_FIPS_0404_Ft_US",
		 104223,
		 43020,
		 9003,
		 295,
		 6
	),

	new PeDBbuiltinProjcs(
		 103242,
		 "NAD_1983_CORS96_StatePlane_California_V_FIPS_0405_Ft_US",
		 104223,
		 43020,
		 9003,
		 301,
		 6
	),

	new PeDBbuiltinProjcs(
		 103243,
		 "NAD_1983_CORS96_StatePlane_California_VI_FIPS_0406_Ft_US",
		 104223,
		 43020,
		 9003,
		 307,
		 6
	),

	new PeDBbuiltinProjcs(
		 103244,
		 "NAD_1983_CORS96_StatePlane_Colorado_North_FIPS_0501",
		 104223,
		 43020,
		 9001,
		 313,
		 6
	),

	new PeDBbuiltinProjcs(
		 103245,
		 "NAD_1983_CORS96_StatePlane_Colorado_Central_FIPS_0502",
		 104223,
		 43020,
		 9001,
		 319,
		 6
	),

	new PeDBbuiltinProjcs(
		 103246,
		 "NAD_1983_CORS96_StatePlane_Colorado_South_FIPS_0503",
		 104223,
		 43020,
		 9001,
		 325,
		 6
	),

	new PeDBbuiltinProjcs(
		 103247,
		 "NAD_1983_CORS96_StatePlane_Colorado_North_FIPS_0501_Ft_US",
		 104223,
		 43020,
		 9003,
		 331,
		 6
	),

	new PeDBbuiltinProjcs(
		 103248,
		 "NAD_1983_CORS96_StatePlane_Colorado_Central_FIPS_0502_Ft_US",
		 104223,
		 43020,
		 9003,
		 337,
		 6
	),

	new PeDBbuiltinProjcs(
		 103249,
		 "NAD_1983_CORS96_StatePlane_Colorado_South_FIPS_0503_Ft_US",
		 104223,
		 43020,
		 9003,
		 343,
		 6
	),

	new PeDBbuiltinProjcs(
		 103250,
		 "NAD_1983_CORS96_StatePlane_Connecticut_FIPS_0600",
		 104223,
		 43020,
		 9001,
		 349,
		 6
	),

	new PeDBbuiltinProjcs(
		 103251,
		 "NAD_1983_CORS96_StatePlane_Connecticut_FIPS_0600_Ft_US",
		 104223,
		 43020,
		 9003,
		 355,
		 6
	),

	new PeDBbuiltinProjcs(
		 103252,
		 "NAD_1983_CORS96_StatePlane_Delaware_FIPS_0700",
		 104223,
		 43006,
		 9001,
		 361,
		 5
	),

	new PeDBbuiltinProjcs(
		 103253,
		 "NAD_1983_CORS96_StatePlane_Delaware_FIPS_0700_Ft_US",
		 104223,
		 43006,
		 9003,
		 366,
		 5
	),

	new PeDBbuiltinProjcs(
		 103254,
		 "NAD_1983_CORS96_StatePlane_Florida_East_FIPS_0901",
		 104223,
		 43006,
		 9001,
		 371,
		 5
	),

	new PeDBbuiltinProjcs(
		 103255,
		 "NAD_1983_CORS96_StatePlane_Florida_West_FIPS_0902",
		 104223,
		 43006,
		 9001,
		 376,
		 5
	),

	new PeDBbuiltinProjcs(
		 103256,
		 "NAD_1983_CORS96_StatePlane_Florida_North_FIPS_0903",
		 104223,
		 43020,
		 9001,
		 381,
		 6
	),

	new PeDBbuiltinProjcs(
		 103257,
		 "NAD_1983_CORS96_StatePlane_Florida_East_FIPS_0901_Ft_US",
		 104223,
		 43006,
		 9003,
		 387,
		 5
	),

	new PeDBbuiltinProjcs(
		 103258,
		 "NAD_1983_CORS96_StatePlane_Florida_West_FIPS_0902_Ft_US",
		 104223,
		 43006,
		 9003,
		 392,
		 5
	),

	new PeDBbuiltinProjcs(
		 103259,
		 "NAD_1983_CORS96_StatePlane_Florida_North_FIPS_0903_Ft_US",
		 104223,
		 43020,
		 9003,
		 397,
		 6
	),

	new PeDBbuiltinProjcs(
		 103260,
		 "NAD_1983_CORS96_StatePlane_Georgia_East_FIPS_1001",
		 104223,
		 43006,
		 9001,
		 403,
		 5
	),

	new PeDBbuiltinProjcs(
		 103261,
		 "NAD_1983_CORS96_StatePlane_Georgia_West_FIPS_1002",
		 104223,
		 43006,
		 9001,
		 408,
		 5
	),

	new PeDBbuiltinProjcs(
		 103262,
		 "NAD_1983_CORS96_StatePlane_Georgia_East_FIPS_1001_Ft_US",
		 104223,
		 43006,
		 9003,
		 413,
		 5
	),

	new PeDBbuiltinProjcs(
		 103263,
		 "NAD_1983_CORS96_StatePlane_Georgia_West_FIPS_1002_Ft_US",
		 104223,
		 43006,
		 9003,
		 418,
		 5
	),

	new PeDBbuiltinProjcs(
		 103264,
		 "NAD_1983_CORS96_StatePlane_Idaho_East_FIPS_1101",
		 104223,
		 43006,
		 9001,
		 423,
		 5
	),

	new PeDBbuiltinProjcs(
		 103265,
		 "NAD_1983_CORS96_StatePlane_Idaho_Central_FIPS_1102",
		 104223,
		 43006,
		 9001,
		 428,
		 5
	),

	new PeDBbuiltinProjcs(
		 103266,
		 "NAD_1983_CORS96_StatePlane_Idaho_West_FIPS_1103",
		 104223,
		 43006,
		 9001,
		 433,
		 5
	),

	new PeDBbuiltinProjcs(
		 103267,
		 "NAD_1983_CORS96_StatePlane_Idaho_East_FIPS_1101_Ft_US",
		 104223,
		 43006,
		 9003,
		 438,
		 5
	),

	new PeDBbuiltinProjcs(
		 103268,
		 "NAD_1983_CORS96_StatePlane_Idaho_Central_FIPS_1102_Ft_US",
		 104223,
		 43006,
		 9003,
		 443,
		 5
	),

	new PeDBbuiltinProjcs(
		 103269,
		 "NAD_1983_CORS96_StatePlane_Idaho_West_FIPS_1103_Ft_US",
		 104223,
		 43006,
		 9003,
		 448,
		 5
	),

	new PeDBbuiltinProjcs(
		 103270,
		 "NAD_1983_CORS96_StatePlane_Illinois_East_FIPS_1201",
		 104223,
		 43006,
		 9001,
		 453,
		 5
	),

	new PeDBbuiltinProjcs(
		 103271,
		 "NAD_1983_CORS96_StatePlane_Illinois_West_FIPS_1202",
		 104223,
		 43006,
		 9001,
		 458,
		 5
	),

	new PeDBbuiltinProjcs(
		 103272,
		 "NAD_1983_CORS96_StatePlane_Illinois_East_FIPS_1201_Ft_US",
		 104223,
		 43006,
		 9003,
		 463,
		 5
	),

	new PeDBbuiltinProjcs(
		 103273,
		 "NAD_1983_CORS96_StatePlane_Illinois_West_FIPS_1202_Ft_US",
		 104223,
		 43006,
		 9003,
		 468,
		 5
	),

	new PeDBbuiltinProjcs(
		 103274,
		 "NAD_1983_CORS96_StatePlane_Indiana_East_FIPS_1301",
		 104223,
		 43006,
		 9001,
		 473,
		 5
	),

	new PeDBbuiltinProjcs(
		 103275,
		 "NAD_1983_CORS96_StatePlane_Indiana_West_FIPS_1302",
		 104223,
		 43006,
		 9001,
		 478,
		 5
	),

	new PeDBbuiltinProjcs(
		 103276,
		 "NAD_1983_CORS96_StatePlane_Indiana_East_FIPS_1301_Ft_US",
		 104223,
		 43006,
		 9003,
		 483,
		 5
	),

	new PeDBbuiltinProjcs(
		 103277,
		 "NAD_1983_CORS96_StatePlane_Indiana_West_FIPS_1302_Ft_US",
		 104223,
		 43006,
		 9003,
		 488,
		 5
	),

	new PeDBbuiltinProjcs(
		 103278,
		 "NAD_1983_CORS96_StatePlane_Iowa_North_FIPS_1401",
		 104223,
		 43020,
		 9001,
		 493,
		 6
	),

	new PeDBbuiltinProjcs(
		 103279,
		 "NAD_1983_CORS96_StatePlane_Iowa_South_FIPS_1402",
		 104223,
		 43020,
		 9001,
		 499,
		 6
	),

	new PeDBbuiltinProjcs(
		 103280,
		 "NAD_1983_CORS96_StatePlane_Iowa_North_FIPS_1401_Ft_US",
		 104223,
		 43020,
		 9003,
		 505,
		 6
	),

	new PeDBbuiltinProjcs(
		 103281,
		 "NAD_1983_CORS96_StatePlane_Iowa_South_FIPS_1402_Ft_US",
		 104223,
		 43020,
		 9003,
		 511,
		 6
	),

	new PeDBbuiltinProjcs(
		 103282,
		 "NAD_1983_CORS96_StatePlane_Kansas_North_FIPS_1501",
		 104223,
		 43020,
		 9001,
		 517,
		 6
	),

	new PeDBbuiltinProjcs(
		 103283,
		 "NAD_1983_CORS96_StatePlane_Kansas_South_FIPS_1502",
		 104223,
		 43020,
		 9001,
		 523,
		 6
	),

	new PeDBbuiltinProjcs(
		 103284,
		 "NAD_1983_CORS96_StatePlane_Kansas_North_FIPS_1501_Ft_US",
		 104223,
		 43020,
		 9003,
		 529,
		 6
	),

	new PeDBbuiltinProjcs(
		 103285,
		 "NAD_1983_CORS96_StatePlane_Kansas_South_FIPS_1502_Ft_US",
		 104223,
		 43020,
		 9003,
		 535,
		 6
	),

	new PeDBbuiltinProjcs(
		 103286,
		 "NAD_1983_CORS96_StatePlane_Kentucky_North_FIPS_1601",
		 104223,
		 43020,
		 9001,
		 541,
		 6
	),

	new PeDBbuiltinProjcs(
		 103287,
		 "NAD_1983_CORS96_StatePlane_Kentucky_North_FIPS_1601_Ft_US",
		 104223,
		 43020,
		 9003,
		 547,
		 6
	),

	new PeDBbuiltinProjcs(
		 103288,
		 "NAD_1983_CORS96_StatePlane_Kentucky_FIPS_1600",
		 104223,
		 43020,
		 9001,
		 553,
		 6
	),

	new PeDBbuiltinProjcs(
		 103289,
		 "NAD_1983_CORS96_StatePlane_Kentucky_FIPS_1600_Ft_US",
		 104223,
		 43020,
		 9003,
		 559,
		 6
	),

	new PeDBbuiltinProjcs(
		 103290,
		 "NAD_1983_CORS96_StatePlane_Kentucky_South_FIPS_1602",
		 104223,
		 43020,
		 9001,
		 565,
		 6
	),

	new PeDBbuiltinProjcs(
		 103291,
		 "NAD_1983_CORS96_StatePlane_Kentucky_South_FIPS_1602_Ft_US",
		 104223,
		 43020,
		 9003,
		 571,
		 6
	),

	new PeDBbuiltinProjcs(
		 103292,
		 "NAD_1983_CORS96_StatePlane_Louisiana_North_FIPS_1701",
		 104223,
		 43020,
		 9001,
		 577,
		 6
	),

	new PeDBbuiltinProjcs(
		 103293,
		 "NAD_1983_CORS96_StatePlane_Louisiana_South_FIPS_1702",
		 104223,
		 43020,
		 9001,
		 583,
		 6
	),

	new PeDBbuiltinProjcs(
		 103294,
		 "NAD_1983_CORS96_StatePlane_Louisiana_North_FIPS_1701_Ft_US",
		 104223,
		 43020,
		 9003,
		 589,
		 6
	),

	new PeDBbuiltinProjcs(
		 103295,
		 "NAD_1983_CORS96_StatePlane_Louisiana_South_FIPS_1702_Ft_US",
		 104223,
		 43020,
		 9003,
		 595,
		 6
	),

	new PeDBbuiltinProjcs(
		 103296,
		 "NAD_1983_CORS96_StatePlane_Maine_East_FIPS_1801",
		 104223,
		 43006,
		 9001,
		 601,
		 5
	),

	new PeDBbuiltinProjcs(
		 103297,
		 "NAD_1983_CORS96_StatePlane_Maine_West_FIPS_1802",
		 104223,
		 43006,
		 9001,
		 606,
		 5
	),

	new PeDBbuiltinProjcs(
		 103298,
		 "NAD_1983_CORS96_StatePlane_Maine_East_FIPS_1801_Ft_US",
		 104223,
		 43006,
		 9003,
		 611,
		 5
	),

	new PeDBbuiltinProjcs(
		 103299,
		 "NAD_1983_CORS96_StatePlane_Maine_West_FIPS_1802_Ft_US",
		 104223,
		 43006,
		 9003,
		 616,
		 5
	),

	new PeDBbuiltinProjcs(
		 103300,
		 "NAD_1983_HARN_WISCRS_Adams_County_Meters",
		 4152,
		 43006,
		 9001,
		 621,
		 5
	),

	new PeDBbuiltinProjcs(
		 103301,
		 "NAD_1983_HARN_WISCRS_Ashland_County_Meters",
		 4152,
		 43006,
		 9001,
		 626,
		 5
	),

	new PeDBbuiltinProjcs(
		 103302,
		 "NAD_1983_HARN_WISCRS_Barron_County_Meters",
		 4152,
		 43006,
		 9001,
		 631,
		 5
	),

	new PeDBbuiltinProjcs(
		 103303,
		 "NAD_1983_HARN_WISCRS_Bayfield_County_Meters",
		 4152,
		 43020,
		 9001,
		 636,
		 6
	),

	new PeDBbuiltinProjcs(
		 103304,
		 "NAD_1983_HARN_WISCRS_Brown_County_Meters",
		 4152,
		 43006,
		 9001,
		 642,
		 5
	),

	new PeDBbuiltinProjcs(
		 103305,
		 "NAD_1983_HARN_WISCRS_Buffalo_County_Meters",
		 4152,
		 43006,
		 9001,
		 647,
		 5
	),

	new PeDBbuiltinProjcs(
		 103306,
		 "NAD_1983_HARN_WISCRS_Burnett_County_Meters",
		 4152,
		 43020,
		 9001,
		 652,
		 6
	),

	new PeDBbuiltinProjcs(
		 103307,
		 "NAD_1983_HARN_WISCRS_Calumet_County_Meters",
		 4152,
		 43006,
		 9001,
		 658,
		 5
	),

	new PeDBbuiltinProjcs(
		 103308,
		 "NAD_1983_HARN_WISCRS_Chippewa_County_Meters",
		 4152,
		 43020,
		 9001,
		 663,
		 6
	),

	new PeDBbuiltinProjcs(
		 103309,
		 "NAD_1983_HARN_WISCRS_Clark_County_Meters",
		 4152,
		 43006,
		 9001,
		 669,
		 5
	),

	new PeDBbuiltinProjcs(
		 103310,
		 "NAD_1983_HARN_WISCRS_Columbia_County_Meters",
		 4152,
		 43020,
		 9001,
		 674,
		 6
	),

	new PeDBbuiltinProjcs(
		 103311,
		 "NAD_1983_HARN_WISCRS_Crawford_County_Meters",
		 4152,
		 43020,
		 9001,
		 680,
		 6
	),

	new PeDBbuiltinProjcs(
		 103312,
		 "NAD_1983_HARN_WISCRS_Dane_County_Meters",
		 4152,
		 43020,
		 9001,
		 686,
		 6
	),

	new PeDBbuiltinProjcs(
		 103313,
		 "NAD_1983_HARN_WISCRS_Dodge_County_Meters",
		 4152,
		 43006,
		 9001,
		 692,
		 5
	),

	new PeDBbuiltinProjcs(
		 103314,
		 "NAD_1983_HARN_WISCRS_Door_County_Meters",
		 4152,
		 43006,
		 9001,
		 697,
		 5
	),

	new PeDBbuiltinProjcs(
		 103315,
		 "NAD_1983_HARN_WISCRS_Douglas_County_Meters",
		 4152,
		 43006,
		 9001,
		 702,
		 5
	),

	new PeDBbuiltinProjcs(
		 103316,
		 "NAD_1983_HARN_WISCRS_Dunn_County_Meters",
		 4152,
		 43006,
		 9001,
		 707,
		 5
	),

	new PeDBbuiltinProjcs(
		 103317,
		 "NAD_1983_HARN_WISCRS_EauClaire_County_Meters",
		 4152,
		 43020,
		 9001,
		 712,
		 6
	),

	new PeDBbuiltinProjcs(
		 103318,
		 "NAD_1983_HARN_WISCRS_Florence_County_Meters",
		 4152,
		 43006,
		 9001,
		 718,
		 5
	),

	new PeDBbuiltinProjcs(
		 103319,
		 "NAD_1983_HARN_WISCRS_Fond_du_Lac_County_Meters",
		 4152,
		 43006,
		 9001,
		 723,
		 5
	),

	new PeDBbuiltinProjcs(
		 103320,
		 "NAD_1983_HARN_WISCRS_Forest_County_Meters",
		 4152,
		 43006,
		 9001,
		 728,
		 5
	),

	new PeDBbuiltinProjcs(
		 103321,
		 "NAD_1983_HARN_WISCRS_Grant_County_Meters",
		 4152,
		 43006,
		 9001,
		 733,
		 5
	),

	new PeDBbuiltinProjcs(
		 103322,
		 "NAD_1983_HARN_WISCRS_Green_County_Meters",
		 4152,
		 43020,
		 9001,
		 738,
		 6
	),

	new PeDBbuiltinProjcs(
		 103323,
		 "NAD_1983_HARN_WISCRS_GreenLake_County_Meters",
		 4152,
		 43020,
		 9001,
		 744,
		 6
	),

	new PeDBbuiltinProjcs(
		 103324,
		 "NAD_1983_HARN_WISCRS_Iowa_County_Meters",
		 4152,
		 43006,
		 9001,
		 750,
		 5
	),

	new PeDBbuiltinProjcs(
		 103325,
		 "NAD_1983_HARN_WISCRS_Iron_County_Meters",
		 4152,
		 43006,
		 9001,
		 755,
		 5
	),

	new PeDBbuiltinProjcs(
		 103326,
		 "NAD_1983_HARN_WISCRS_Jackson_County_Meters",
		 4152,
		 43006,
		 9001,
		 760,
		 5
	),

	new PeDBbuiltinProjcs(
		 103327,
		 "NAD_1983_HARN_WISCRS_Jefferson_County_Meters",
		 4152,
		 43006,
		 9001,
		 765,
		 5
	),

	new PeDBbuiltinProjcs(
		 103328,
		 "NAD_1983_HARN_WISCRS_Juneau_County_Meters",
		 4152,
		 43006,
		 9001,
		 770,
		 5
	),

	new PeDBbuiltinProjcs(
		 103329,
		 "NAD_1983_HARN_WISCRS_Kenosha_County_Meters",
		 4152,
		 43006,
		 9001,
		 775,
		 5
	),

	new PeDBbuiltinProjcs(
		 103330,
		 "NAD_1983_HARN_WISCRS_Kewaunee_County_Meters",
		 4152,
		 43006,
		 9001,
		 780,
		 5
	),

	new PeDBbuiltinProjcs(
		 103331,
		 "NAD_1983_HARN_WISCRS_LaCrosse_County_Meters",
		 4152,
		 43006,
		 9001,
		 785,
		 5
	),

	new PeDBbuiltinProjcs(
		 103332,
		 "NAD_1983_HARN_WISCRS_Lafayette_County_Meters",
		 4152,
		 43020,
		 9001,
		 790,
		 6
	),

	new PeDBbuiltinProjcs(
		 103333,
		 "NAD_1983_HARN_WISCRS_Langlade_County_Meters",
		 4152,
		 43020,
		 9001,
		 796,
		 6
	),

	new PeDBbuiltinProjcs(
		 103334,
		 "NAD_1983_HARN_WISCRS_Lincoln_County_Meters",
		 4152,
		 43006,
		 9001,
		 802,
		 5
	),

	new PeDBbuiltinProjcs(
		 103335,
		 "NAD_1983_HARN_WISCRS_Manitowoc_County_Meters",
		 4152,
		 43006,
		 9001,
		 807,
		 5
	),

	new PeDBbuiltinProjcs(
		 103336,
		 "NAD_1983_HARN_WISCRS_Marathon_County_Meters",
		 4152,
		 43020,
		 9001,
		 812,
		 6
	),

	new PeDBbuiltinProjcs(
		 103337,
		 "NAD_1983_HARN_WISCRS_Marinette_County_Meters",
		 4152,
		 43006,
		 9001,
		 818,
		 5
	),

	new PeDBbuiltinProjcs(
		 103338,
		 "NAD_1983_HARN_WISCRS_Marquette_County_Meters",
		 4152,
		 43020,
		 9001,
		 823,
		 6
	),

	new PeDBbuiltinProjcs(
		 103339,
		 "NAD_1983_HARN_WISCRS_Menominee_County_Meters",
		 4152,
		 43006,
		 9001,
		 829,
		 5
	),

	new PeDBbuiltinProjcs(
		 103340,
		 "NAD_1983_HARN_WISCRS_Milwaukee_County_Meters",
		 4152,
		 43006,
		 9001,
		 834,
		 5
	),

	new PeDBbuiltinProjcs(
		 103341,
		 "NAD_1983_HARN_WISCRS_Monroe_County_Meters",
		 4152,
		 43020,
		 9001,
		 839,
		 6
	),

	new PeDBbuiltinProjcs(
		 103342,
		 "NAD_1983_HARN_WISCRS_Oconto_County_Meters",
		 4152,
		 43006,
		 9001,
		 845,
		 5
	),

	new PeDBbuiltinProjcs(
		 103343,
		 "NAD_1983_HARN_WISCRS_Oneida_County_Meters",
		 4152,
		 43020,
		 9001,
		 850,
		 6
	),

	new PeDBbuiltinProjcs(
		 103344,
		 "NAD_1983_HARN_WISCRS_Outagamie_County_Meters",
		 4152,
		 43006,
		 9001,
		 856,
		 5
	),

	new PeDBbuiltinProjcs(
		 103345,
		 "NAD_1983_HARN_WISCRS_Ozaukee_County_Meters",
		 4152,
		 43006,
		 9001,
		 861,
		 5
	),

	new PeDBbuiltinProjcs(
		 103346,
		 "NAD_1983_HARN_WISCRS_Pepin_County_Meters",
		 4152,
		 43020,
		 9001,
		 866,
		 6
	),

	new PeDBbuiltinProjcs(
		 103347,
		 "NAD_1983_HARN_WISCRS_Pierce_County_Meters",
		 4152,
		 43020,
		 9001,
		 872,
		 6
	),

	new PeDBbuiltinProjcs(
		 103348,
		 "NAD_1983_HARN_WISCRS_Polk_County_Meters",
		 4152,
		 43006,
		 9001,
		 878,
		 5
	),

	new PeDBbuiltinProjcs(
		 103349,
		 "NAD_1983_HARN_WISCRS_Portage_County_Meters",
		 4152,
		 43020,
		 9001,
		 883,
		 6
	),

	new PeDBbuiltinProjcs(
		 103350,
		 "NAD_1983_HARN_WISCRS_Price_County_Meters",
		 4152,
		 43006,
		 9001,
		 889,
		 5
	),

	new PeDBbuiltinProjcs(
		 103351,
		 "NAD_1983_HARN_WISCRS_Racine_County_Meters",
		 4152,
		 43006,
		 9001,
		 894,
		 5
	),

	new PeDBbuiltinProjcs(
		 103352,
		 "NAD_1983_HARN_WISCRS_Richland_County_Meters",
		 4152,
		 43020,
		 9001,
		 899,
		 6
	),

	new PeDBbuiltinProjcs(
		 103353,
		 "NAD_1983_HARN_WISCRS_Rock_County_Meters",
		 4152,
		 43006,
		 9001,
		 905,
		 5
	),

	new PeDBbuiltinProjcs(
		 103354,
		 "NAD_1983_HARN_WISCRS_Rusk_County_Meters",
		 4152,
		 43006,
		 9001,
		 910,
		 5
	),

	new PeDBbuiltinProjcs(
		 103355,
		 "NAD_1983_HARN_WISCRS_Sauk_County_Meters",
		 4152,
		 43006,
		 9001,
		 915,
		 5
	),

	new PeDBbuiltinProjcs(
		 103356,
		 "NAD_1983_HARN_WISCRS_Sawyer_County_Meters",
		 4152,
		 43020,
		 9001,
		 920,
		 6
	),

	new PeDBbuiltinProjcs(
		 103357,
		 "NAD_1983_HARN_WISCRS_Shawano_County_Meters",
		 4152,
		 43006,
		 9001,
		 926,
		 5
	),

	new PeDBbuiltinProjcs(
		 103358,
		 "NAD_1983_HARN_WISCRS_Sheboygan_County_Meters",
		 4152,
		 43006,
		 9001,
		 931,
		 5
	),

	new PeDBbuiltinProjcs(
		 103359,
		 "NAD_1983_HARN_WISCRS_St_Croix_County_Meters",
		 4152,
		 43006,
		 9001,
		 936,
		 5
	),

	new PeDBbuiltinProjcs(
		 103360,
		 "NAD_1983_HARN_WISCRS_Taylor_County_Meters",
		 4152,
		 43020,
		 9001,
		 941,
		 6
	),

	new PeDBbuiltinProjcs(
		 103361,
		 "NAD_1983_HARN_WISCRS_Trempealeau_County_Meters",
		 4152,
		 43006,
		 9001,
		 947,
		 5
	),

	new PeDBbuiltinProjcs(
		 103362,
		 "NAD_1983_HARN_WISCRS_Vernon_County_Meters",
		 4152,
		 43020,
		 9001,
		 952,
		 6
	),

	new PeDBbuiltinProjcs(
		 103363,
		 "NAD_1983_HARN_WISCRS_Vilas_County_Meters",
		 4152,
		 43020,
		 9001,
		 958,
		 6
	),

	new PeDBbuiltinProjcs(
		 103364,
		 "NAD_1983_HARN_WISCRS_Walworth_County_Meters",
		 4152,
		 43020,
		 9001,
		 964,
		 6
	),

	new PeDBbuiltinProjcs(
		 103365,
		 "NAD_1983_HARN_WISCRS_Washburn_County_Meters",
		 4152,
		 43020,
		 9001,
		 970,
		 6
	),

	new PeDBbuiltinProjcs(
		 103366,
		 "NAD_1983_HARN_WISCRS_Washington_County_Meters",
		 4152,
		 43006,
		 9001,
		 976,
		 5
	),

	new PeDBbuiltinProjcs(
		 103367,
		 "NAD_1983_HARN_WISCRS_Waukesha_County_Meters",
		 4152,
		 43006,
		 9001,
		 981,
		 5
	),

	new PeDBbuiltinProjcs(
		 103368,
		 "NAD_1983_HARN_WISCRS_Waupaca_County_Meters",
		 4152,
		 43006,
		 9001,
		 986,
		 5
	),

	new PeDBbuiltinProjcs(
		 103369,
		 "NAD_1983_HARN_WISCRS_Waushara_County_Meters",
		 4152,
		 43020,
		 9001,
		 991,
		 6
	),

	new PeDBbuiltinProjcs(
		 103370,
		 "NAD_1983_HARN_WISCRS_Winnebago_County_Meters",
		 4152,
		 43006,
		 9001,
		 997,
		 5
	),

	new PeDBbuiltinProjcs(
		 103371,
		 "NAD_1983_HARN_WISCRS_Wood_County_Meters",
		 4152,
		 43020,
		 9001,
		 1002,
		 6
	),

	new PeDBbuiltinProjcs(
		 103372,
		 "NAD_1983_CORS96_Maine_2000_East_Zone",
		 104223,
		 43006,
		 9001,
		 1008,
		 5
	),

	new PeDBbuiltinProjcs(
		 103373,
		 "NAD_1983_CORS96_Maine_2000_Central_Zone",
		 104223,
		 43006,
		 9001,
		 1013,
		 5
	),

	new PeDBbuiltinProjcs(
		 103374,
		 "NAD_1983_CORS96_Maine_2000_West_Zone",
		 104223,
		 43006,
		 9001,
		 1018,
		 5
	),

	new PeDBbuiltinProjcs(
		 103375,
		 "NAD_1983_CORS96_StatePlane_Maryland_FIPS_1900",
		 104223,
		 43020,
		 9001,
		 1023,
		 6
	),

	new PeDBbuiltinProjcs(
		 103376,
		 "NAD_1983_CORS96_StatePlane_Maryland_FIPS_1900_Ft_US",
		 104223,
		 43020,
		 9003,
		 1029,
		 6
	),

	new PeDBbuiltinProjcs(
		 103377,
		 "NAD_1983_CORS96_StatePlane_Massachusetts_Mainland_FIPS_2001",
		 104223,
		 43020,
		 9001,
		 1035,
		 6
	),

	new PeDBbuiltinProjcs(
		 103378,
		 "NAD_1983_CORS96_StatePlane_Massachusetts_Island_FIPS_2002",
		 104223,
		 43020,
		 9001,
		 1041,
		 6
	),

	new PeDBbuiltinProjcs(
		 103379,
		 "NAD_1983_CORS96_StatePlane_Massachusetts_Mnld_FIPS_2001_FtUS",
		 104223,
		 43020,
		 9003,
		 1047,
		 6
	),

	new PeDBbuiltinProjcs(
		 103380,
		 "NAD_1983_CORS96_StatePlane_Massachusetts_Isl_FIPS_2002_FtUS",
		 104223,
		 43020,
		 9003,
		 1053,
		 6
	),

	new PeDBbuiltinProjcs(
		 103381,
		 "NAD_1983_CORS96_StatePlane_Michigan_North_FIPS_2111",
		 104223,
		 43020,
		 9001,
		 1059,
		 6
	),

	new PeDBbuiltinProjcs(
		 103382,
		 "NAD_1983_CORS96_StatePlane_Michigan_Central_FIPS_2112",
		 104223,
		 43020,
		 9001,
		 1065,
		 6
	),

	new PeDBbuiltinProjcs(
		 103383,
		 "NAD_1983_CORS96_StatePlane_Michigan_South_FIPS_2113",
		 104223,
		 43020,
		 9001,
		 1071,
		 6
	),

	new PeDBbuiltinProjcs(
		 103384,
		 "NAD_1983_CORS96_StatePlane_Michigan_North_FIPS_2111_Ft_Intl",
		 104223,
		 43020,
		 9002,
		 1077,
		 6
	),

	new PeDBbuiltinProjcs(
		 103385,
		 "NAD_1983_CORS96_StatePlane_Michigan_Central_FIPS_2112_Ft_Intl",
		 104223,
		 43020,
		 9002,
		 1083,
		 6
	)

	};

	/**
	 * Holds one parameter code per slot, read in runs set by each row's offset and count. Here the
	 * run length follows the row's fourth argument: rows with 43020 take 6 codes, rows with 43006
	 * or 43005 take 5, and the lone 43021 row takes 4. For example, the Guam row has offset 78 and
	 * count 4, so it reads indices 78 to 81, which hold 100001, 100002, 100010 and 100021. The
	 * next row, at offset 82, starts again at 100001. Reordering codes inside a run without moving
	 * the matching pvalues entries would pair each value with the wrong code.
	 */
	static int pcodes[] = {
	100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100003, 100021,
	100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010,
	100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025,
	100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026,
	100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001,
	100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010,
	100003, 100021, 100001, 100002, 100010, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002,
	100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021,
	100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010,
	100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001,
	100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003,
	100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002,
	100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021,
	100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010,
	100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001,
	100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003,
	100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002,
	100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010,
	100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025,
	100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026,
	100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021,
	100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001,
	100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002,
	100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010,
	100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025,
	100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026,
	100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021,
	100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001,
	100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003,
	100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001,
	100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100025,
	100026, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001,
	100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003,
	100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002,
	100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021,
	100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010,
	100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001,
	100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003,
	100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021,
	100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001,
	100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002,
	100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010,
	100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025,
	100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026,
	100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021,
	100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001,
	100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010,
	100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001,
	100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003,
	100021, 100001, 100002, 100010, 100025, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001,
	100002, 100010, 100003, 100021, 100001, 100002, 100010, 100025, 100003, 100021, 100001, 100002, 100010,
	100003, 100021, 100001, 100002, 100010, 100025, 100003, 100021, 100001, 100002, 100010, 100003, 100021,
	100001, 100002, 100010, 100025, 100003, 100021, 100001, 100002, 100010, 100025, 100003, 100021, 100001,
	100002, 100010, 100025, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010,
	100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001,
	100002, 100010, 100025, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010,
	100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001,
	100002, 100010, 100025, 100003, 100021, 100001, 100002, 100010, 100025, 100003, 100021, 100001, 100002,
	100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021,
	100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010,
	100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001,
	100002, 100010, 100025, 100003, 100021, 100001, 100002, 100010, 100025, 100003, 100021, 100001, 100002,
	100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100025, 100003,
	100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100025, 100003, 100021, 100001,
	100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100025,
	100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100025, 100003, 100021,
	100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010,
	100025, 100003, 100021, 100001, 100002, 100010, 100025, 100003, 100021, 100001, 100002, 100010, 100003,
	100021, 100001, 100002, 100010, 100025, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001,
	100002, 100010, 100003, 100021, 100001, 100002, 100010, 100025, 100003, 100021, 100001, 100002, 100010,
	100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001,
	100002, 100010, 100025, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010,
	100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100025, 100003, 100021,
	100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100025, 100003, 100021, 100001, 100002,
	100010, 100025, 100003, 100021, 100001, 100002, 100010, 100025, 100003, 100021, 100001, 100002, 100010,
	100025, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021,
	100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100025, 100003, 100021, 100001, 100002,
	100010, 100003, 100021, 100001, 100002, 100010, 100025, 100003, 100021, 100001, 100002, 100010, 100003,
	100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002, 100010, 100003, 100021, 100001, 100002,
	100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010,
	100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025,
	100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026,
	100021, 100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021,
	100001, 100002, 100010, 100025, 100026, 100021, 100001, 100002, 100010, 100025, 100026, 100021
	};

	/**
	 * Holds the numeric values, paired index for index with pcodes, so the two arrays must hold
	 * the same number of entries and be edited together. Using the Guam row again, indices 78 to
	 * 81 hold 164041.6666666666, 164041.6666666666, 144.7487507055556 and 13.47246635277778, each
	 * matching the code at the same index in pcodes. Repeated numbers are not shared between rows.
	 * The Calumet row at offset 658 and the Fond du Lac row at offset 723 each store their own
	 * copy of the run 244754.8893, 0.0049, -88.5, 1.0000286569, 42.71944444444445, so changing one
	 * leaves the other untouched.
	 */
	static double pvalues[] = {
	1.9685E06, 0.0, -109.5, 45.0, 49.0, 44.25, 500000.0, 0.0, -159.0, 0.9996, 0.0, 500000.0,
	0.0, -153.0, 0.9996, 0.0, 500000.0, 1E07, -171.0, 0.9996, 0.0, 1.9685E06, 0.0, -100.5, 47.43333333333333,
	48.73333333333333, 47.0, 1.9685E06, 0.0, -100.5, 46.18333333333333, 47.48333333333333, 45.66666666666666,
	8.202083333333332E06, 0.0, -120.5, 44.33333333333334, 46.0, 43.66666666666666, 4.92125E06, 0.0, -120.5,
	42.33333333333334, 44.0, 41.66666666666666, 1.999996E06, 0.0, -81.0, 32.5, 34.83333333333334,
	31.83333333333333, 1.640416666666667E06, 0.0, -72.5, 0.9999642857142857, 42.5, 656166.6666666665,
	656166.6666666665, -66.43333333333334, 18.03333333333334, 18.43333333333333, 17.83333333333333, 500000.0,
	500000.0, 26.0, -6.5, -11.5, -9.0, 7.5E06, 0.0, 21.0, 1.0, 0.0, 8.5E06, 0.0, 24.0, 1.0, 0.0,
	164041.6666666666, 164041.6666666666, 144.7487507055556, 13.47246635277778, 500000.0, 1E07, 12.0, 0.9999,
	0.0, 500000.0, 1E07, 14.0, 0.9999, 0.0, 500000.0, 1E07, 16.0, 0.9999, 0.0, 500000.0, 1E07, 18.0, 0.9999,
	0.0, 500000.0, 1E07, 20.0, 0.9999, 0.0, 500000.0, 1E07, 22.0, 0.9999, 0.0, 500000.0, 1E07, 24.0, 0.9999,
	0.0, 500000.0, 1E07, 26.0, 0.9999, 0.0, 500000.0, 1E07, 28.0, 0.9999, 0.0, 500000.0, 1E07, 15.0, 0.9996,
	0.0, 500000.0, 1E07, 21.0, 0.9996, 0.0, 500000.0, 1E07, 27.0, 0.9996, 0.0, 500000.0, 1E07, -45.0, 0.9996,
	0.0, 500000.0, 0.0, -21.0, 0.9996, 0.0, 500000.0, 0.0, -15.0, 0.9996, 0.0, 200000.0, -5E06, 9.0, 0.99998,
	0.0, 400000.0, -5E06, 10.0, 0.99998, 0.0, 600000.0, -5E06, 11.75, 0.99998, 0.0, 800000.0, -5E06, 15.0, 1.0,
	0.0, 200000.0, 0.0, -85.83333333333333, 0.99996, 30.5, 600000.0, 0.0, -87.5, 0.9999333333333333, 30.0,
	213360.0, 0.0, -110.1666666666667, 0.9999, 31.0, 213360.0, 0.0, -111.9166666666667, 0.9999, 31.0, 213360.0,
	0.0, -113.75, 0.9999333333333333, 31.0, 700000.0, 0.0, -110.1666666666667, 0.9999, 31.0, 700000.0, 0.0,
	-111.9166666666667, 0.9999, 31.0, 700000.0, 0.0, -113.75, 0.9999333333333333, 31.0, 400000.0, 0.0, -92.0,
	34.93333333333333, 36.23333333333333, 34.33333333333334, 400000.0, 400000.0, -92.0, 33.3, 34.76666666666667,
	32.66666666666666, 1.312333333333333E06, 0.0, -92.0, 34.93333333333333, 36.23333333333333,
	34.33333333333334, 1.312333333333333E06, 1.312333333333333E06, -92.0, 33.3, 34.76666666666667,
	32.66666666666666, 2E06, 500000.0, -122.0, 40.0, 41.66666666666666, 39.33333333333334, 2E06, 500000.0,
	-122.0, 38.33333333333334, 39.83333333333334, 37.66666666666666, 2E06, 500000.0, -120.5, 37.06666666666667,
	38.43333333333333, 36.5, 2E06, 500000.0, -119.0, 36.0, 37.25, 35.33333333333334, 2E06, 500000.0, -118.0,
	34.03333333333333, 35.46666666666667, 33.5, 2E06, 500000.0, -116.25, 32.78333333333333, 33.88333333333333,
	32.16666666666666, 6.561666666666666E06, 1.640416666666667E06, -122.0, 40.0, 41.66666666666666,
	39.33333333333334, 6.561666666666666E06, 1.640416666666667E06, -122.0, 38.33333333333334, 39.83333333333334,
	37.66666666666666, 6.561666666666666E06, 1.640416666666667E06, -120.5, 37.06666666666667, 38.43333333333333,
	36.5, 6.561666666666666E06, 1.640416666666667E06, -119.0, 36.0, 37.25, 35.33333333333334,
	6.561666666666666E06, 1.640416666666667E06, -118.0, 34.03333333333333, 35.46666666666667, 33.5,
	6.561666666666666E06, 1.640416666666667E06, -116.25, 32.78333333333333, 33.88333333333333,
	32.16666666666666, 914401.8289, 304800.6096, -105.5, 39.71666666666667, 40.78333333333333,
	39.33333333333334, 914401.8289, 304800.6096, -105.5, 38.45, 39.75, 37.83333333333334, 914401.8289,
	304800.6096, -105.5, 37.23333333333333, 38.43333333333333, 36.66666666666666, 3.000000000316083E06,
	999999.999996, -105.5, 39.71666666666667, 40.78333333333333, 39.33333333333334, 3.000000000316083E06,
	999999.999996, -105.5, 38.45, 39.75, 37.83333333333334, 3.000000000316083E06, 999999.999996, -105.5,
	37.23333333333333, 38.43333333333333, 36.66666666666666, 304800.6096, 152400.3048, -72.75, 41.2,
	41.86666666666667, 40.83333333333334, 999999.999996, 499999.999998, -72.75, 41.2, 41.86666666666667,
	40.83333333333334, 200000.0, 0.0, -75.41666666666667, 0.999995, 38.0, 656166.6666666665, 0.0,
	-75.41666666666667, 0.999995, 38.0, 200000.0, 0.0, -81.0, 0.9999411764705882, 24.33333333333333, 200000.0,
	0.0, -82.0, 0.9999411764705882, 24.33333333333333, 600000.0, 0.0, -84.5, 29.58333333333333, 30.75, 29.0,
	656166.6666666665, 0.0, -81.0, 0.9999411764705882, 24.33333333333333, 656166.6666666665, 0.0, -82.0,
	0.9999411764705882, 24.33333333333333, 1.9685E06, 0.0, -84.5, 29.58333333333333, 30.75, 29.0, 200000.0, 0.0,
	-82.16666666666667, 0.9999, 30.0, 700000.0, 0.0, -84.16666666666667, 0.9999, 30.0, 656166.6666666665, 0.0,
	-82.16666666666667, 0.9999, 30.0, 2.296583333333333E06, 0.0, -84.16666666666667, 0.9999, 30.0, 200000.0,
	0.0, -112.1666666666667, 0.9999473684210526, 41.66666666666666, 500000.0, 0.0, -114.0, 0.9999473684210526,
	41.66666666666666, 800000.0, 0.0, -115.75, 0.9999333333333333, 41.66666666666666, 656166.6666666665, 0.0,
	-112.1666666666667, 0.9999473684210526, 41.66666666666666, 1.640416666666667E06, 0.0, -114.0,
	0.9999473684210526, 41.66666666666666, 2.624666666666666E06, 0.0, -115.75, 0.9999333333333333,
	41.66666666666666, 300000.0, 0.0, -88.33333333333333, 0.999975, 36.66666666666666, 700000.0, 0.0,
	-90.16666666666667, 0.9999411764705882, 36.66666666666666, 984250.0, 0.0, -88.33333333333333, 0.999975,
	36.66666666666666, 2.296583333333333E06, 0.0, -90.16666666666667, 0.9999411764705882, 36.66666666666666,
	100000.0, 250000.0, -85.66666666666667, 0.9999666666666667, 37.5, 900000.0, 250000.0, -87.08333333333333,
	0.9999666666666667, 37.5, 328083.3333333333, 820208.3333333333, -85.66666666666667, 0.9999666666666667,
	37.5, 2.95275E06, 820208.3333333333, -87.08333333333333, 0.9999666666666667, 37.5, 1.5E06, 1E06, -93.5,
	42.06666666666667, 43.26666666666667, 41.5, 500000.0, 0.0, -93.5, 40.61666666666667, 41.78333333333333,
	40.0, 4.92125E06, 3.280833333333333E06, -93.5, 42.06666666666667, 43.26666666666667, 41.5,
	1.640416666666667E06, 0.0, -93.5, 40.61666666666667, 41.78333333333333, 40.0, 400000.0, 0.0, -98.0,
	38.71666666666667, 39.78333333333333, 38.33333333333334, 400000.0, 400000.0, -98.5, 37.26666666666667,
	38.56666666666667, 36.66666666666666, 1.312333333333333E06, 0.0, -98.0, 38.71666666666667,
	39.78333333333333, 38.33333333333334, 1.312333333333333E06, 1.312333333333333E06, -98.5, 37.26666666666667,
	38.56666666666667, 36.66666666666666, 500000.0, 0.0, -84.25, 37.96666666666667, 38.96666666666667, 37.5,
	1.640416666666667E06, 0.0, -84.25, 37.96666666666667, 38.96666666666667, 37.5, 1.5E06, 1E06, -85.75,
	37.08333333333334, 38.66666666666666, 36.33333333333334, 4.92125E06, 3.280833333333333E06, -85.75,
	37.08333333333334, 38.66666666666666, 36.33333333333334, 500000.0, 500000.0, -85.75, 36.73333333333333,
	37.93333333333333, 36.33333333333334, 1.640416666666667E06, 1.640416666666667E06, -85.75, 36.73333333333333,
	37.93333333333333, 36.33333333333334, 1E06, 0.0, -92.5, 31.16666666666667, 32.66666666666666, 30.5, 1E06,
	0.0, -91.33333333333333, 29.3, 30.7, 28.5, 3.280833333333333E06, 0.0, -92.5, 31.16666666666667,
	32.66666666666666, 30.5, 3.280833333333333E06, 0.0, -91.33333333333333, 29.3, 30.7, 28.5, 300000.0, 0.0,
	-68.5, 0.9999, 43.66666666666666, 900000.0, 0.0, -70.16666666666667, 0.9999666666666667, 42.83333333333334,
	984250.0, 0.0, -68.5, 0.9999, 43.66666666666666, 2.95275E06, 0.0, -70.16666666666667, 0.9999666666666667,
	42.83333333333334, 147218.6942, 0.0037, -90.0, 1.0000365285, 43.36666666666667, 172821.9461, 0.0017,
	-90.62222222222222, 1.0000495683, 45.70611111111111, 93150.0, 0.0029, -91.85, 1.0000486665,
	45.13333333333333, 228600.4575, 148551.4837, -91.15277777777779, 46.66964837722222, 1.0000331195,
	46.66964837722222, 31600.0, 4600.0, -88.0, 1.00002, 43.0, 175260.3502, 0.0048, -91.79722222222222,
	1.0000382778, 43.48138888888889, 64008.1276, 59445.9043, -92.45777777777778, 45.89871486583333,
	1.0000383841, 45.89871486583333, 244754.8893, 0.0049, -88.5, 1.0000286569, 42.71944444444445, 60045.72,
	44091.4346, -91.29444444444444, 44.97785689861112, 1.0000391127, 44.97785689861112, 199949.1989, 0.0086,
	-90.70833333333334, 1.0000463003, 43.6, 169164.3381, 111569.6134, -89.39444444444445, 43.46254664583334,
	1.00003498, 43.46254664583334, 113690.6274, 53703.1201, -90.9388888888889, 43.200055605, 1.0000349151,
	43.200055605, 247193.2944, 146591.9896, -89.42222222222223, 43.0695160375, 1.0000384786, 43.0695160375,
	263347.7263, 0.0076, -88.775, 1.0000346418, 41.47222222222222, 158801.1176, 0.0023, -87.27222222222223,
	1.0000187521, 44.4, 59131.3183, 0.0041, -91.91666666666667, 1.0000385418, 45.88333333333333, 51816.104,
	0.003, -91.89444444444445, 1.0000410324, 44.40833333333333, 120091.4402, 91687.9239, -91.28888888888889,
	44.87228112638889, 1.000035079, 44.87228112638889, 133502.6683, 0.0063, -88.14166666666668, 1.0000552095,
	45.43888888888888, 244754.8893, 0.0049, -88.5, 1.0000286569, 42.71944444444445, 275844.5533, 0.0157,
	-88.63333333333334, 1.0000673004, 44.00555555555555, 242316.4841, 0.01, -90.8, 1.0000349452,
	41.41111111111111, 170078.7403, 45830.2947, -89.83888888888889, 42.63756227694444, 1.0000390487,
	42.63756227694444, 150876.3018, 79170.7795, -89.24166666666667, 43.80700011777778, 1.0000344057,
	43.80700011777778, 113081.0261, 0.0045, -90.16111111111111, 1.0000394961, 42.53888888888888, 220980.4419,
	0.0085, -90.25555555555556, 1.0000677153, 45.43333333333333, 27000.0, 25000.0, -90.84429651944444,
	1.0000353, 44.25333512777778, 263347.7263, 0.0076, -88.775, 1.0000346418, 41.47222222222222, 147218.6942,
	0.0037, -90.0, 1.0000365285, 43.36666666666667, 185928.3728, 0.0009, -87.89444444444445, 1.0000260649,
	42.21666666666667, 79857.7614, 0.0012, -87.55, 1.0000233704, 43.26666666666667, 130454.6598, 0.0033,
	-91.31666666666666, 1.0000319985, 43.45111111111111, 170078.7403, 45830.2947, -89.83888888888889,
	42.63756227694444, 1.0000390487, 42.63756227694444, 198425.197, 105279.7829, -89.03333333333333,
	45.15423710527778, 1.0000627024, 45.15423710527778, 116129.0323, 0.0058, -89.73333333333333, 1.0000599003,
	44.84444444444445, 79857.7614, 0.0012, -87.55, 1.0000233704, 43.26666666666667, 74676.1493, 55049.2669,
	-89.77, 44.90090442361111, 1.000053289, 44.90090442361111, 238658.8794, 0.0032, -87.71111111111111,
	1.0000234982, 44.69166666666666, 150876.3018, 79170.7795, -89.24166666666667, 43.80700011777778,
	1.0000344057, 43.80700011777778, 105461.0121, 0.0029, -88.41666666666667, 1.0000362499, 44.71666666666667,
	185928.3728, 0.0009, -87.89444444444445, 1.0000260649, 42.21666666666667, 204521.209, 121923.9861,
	-90.64166666666668, 44.00007392861111, 1.0000434122, 44.00007392861111, 182880.3676, 0.0033,
	-87.90833333333335, 1.0000236869, 44.39722222222222, 70104.1401, 57588.0346, -89.54444444444444,
	45.70422377027778, 1.0000686968, 45.70422377027778, 244754.8893, 0.0049, -88.5, 1.0000286569,
	42.71944444444445, 185928.3728, 0.0009, -87.89444444444445, 1.0000260649, 42.21666666666667, 167640.3354,
	86033.0876, -92.22777777777777, 44.63614887194444, 1.0000362977, 44.63614887194444, 167640.3354, 86033.0876,
	-92.22777777777777, 44.63614887194444, 1.0000362977, 44.63614887194444, 141732.2823, 0.0059,
	-92.63333333333334, 1.0000433849, 44.66111111111111, 56388.1128, 50022.1874, -89.5, 44.41682397527777,
	1.000039936, 44.41682397527777, 227990.8546, 0.0109, -90.4888888888889, 1.0000649554, 44.55555555555555,
	185928.3728, 0.0009, -87.89444444444445, 1.0000260649, 42.21666666666667, 202387.6048, 134255.4253,
	-90.43055555555556, 43.3223129275, 1.0000375653, 43.3223129275, 146304.2926, 0.0068, -89.07222222222222,
	1.0000337311, 41.94444444444444, 250546.1013, 0.0234, -91.06666666666666, 1.0000495976, 43.91944444444444,
	185623.5716, 0.0051, -89.9, 1.0000373868, 42.81944444444445, 216713.2336, 120734.1631, -91.11666666666666,
	45.90009913138889, 1.0000573461, 45.90009913138889, 262433.3253, 0.0096, -88.60555555555555, 1.000032144,
	44.03611111111111, 79857.7614, 0.0012, -87.55, 1.0000233704, 43.26666666666667, 165506.7302, 0.0103,
	-92.63333333333334, 1.0000381803, 44.03611111111111, 187147.5744, 107746.7522, -90.48333333333333,
	45.17782208583333, 1.0000597566, 45.17782208583333, 256946.9138, 0.0041, -91.36666666666666, 1.0000361538,
	43.16111111111111, 222504.4451, 47532.0602, -90.78333333333333, 43.57503293972223, 1.0000408158,
	43.57503293972223, 134417.0689, 50337.1092, -89.4888888888889, 46.07784409055556, 1.0000730142,
	46.07784409055556, 232562.8651, 111088.2224, -88.54166666666667, 42.66946209694444, 1.0000367192,
	42.66946209694444, 234086.8682, 188358.6058, -91.78333333333333, 45.96121983333334, 1.0000475376,
	45.96121983333334, 120091.4415, 0.003, -88.06388888888888, 1.00003738, 42.91805555555555, 208788.418,
	0.0034, -88.225, 1.0000346179, 42.56944444444445, 185013.9709, 0.007, -88.81666666666666, 1.0000333645,
	43.42027777777778, 120091.4402, 45069.7587, -89.24166666666667, 44.11394404583334, 1.0000392096,
	44.11394404583334, 244754.8893, 0.0049, -88.5, 1.0000286569, 42.71944444444445, 208483.6173, 134589.754,
	-90.0, 44.36259546944444, 1.0000421209, 44.36259546944444, 700000.0, 0.0, -67.875, 0.99998,
	43.83333333333334, 500000.0, 0.0, -69.125, 0.99998, 43.5, 300000.0, 0.0, -70.375, 0.99998,
	42.83333333333334, 400000.0, 0.0, -77.0, 38.3, 39.45, 37.66666666666666, 1.312333333333333E06, 0.0, -77.0,
	38.3, 39.45, 37.66666666666666, 200000.0, 750000.0, -71.5, 41.71666666666667, 42.68333333333333, 41.0,
	500000.0, 0.0, -70.5, 41.28333333333333, 41.48333333333333, 41.0, 656166.6666666665, 2.460625E06, -71.5,
	41.71666666666667, 42.68333333333333, 41.0, 1.640416666666667E06, 0.0, -70.5, 41.28333333333333,
	41.48333333333333, 41.0, 8E06, 0.0, -87.0, 45.48333333333333, 47.08333333333334, 44.78333333333333, 6E06,
	0.0, -84.36666666666666, 44.18333333333333, 45.7, 43.31666666666667, 4E06, 0.0, -84.36666666666666, 42.1,
	43.66666666666666, 41.5, 2.624671916010498E07, 0.0, -87.0, 45.48333333333333, 47.08333333333334,
	44.78333333333333, 1.968503937007874E07, 0.0, -84.36666666666666, 44.18333333333333, 45.7,
	43.31666666666667
	};

}
