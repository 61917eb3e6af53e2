package com.esri.sde.sdk.pe.factory;

/**
 * Built-in projected coordinate system definitions held as three parallel static tables, with no
 * methods. Each row of list points into pcodes and pvalues by position, so the three arrays only
 * make sense together. Editing one without the others shifts every later row's parameters onto the
 * wrong codes and values, and the compiler does not catch it.
 */
class PeDBbuiltinProjcs04Dat
{
	static PeDBbuiltinProjcs[] list = 
	{
		new PeDBbuiltinProjcs( 2722, "Pulkovo_1995_3_Degree_GK_CM_90E",
								4200, 43005, 9001, 0, 5),
		new PeDBbuiltinProjcs( 2723, "Pulkovo_1995_3_Degree_GK_CM_93E",
								4200, 43005, 9001, 5, 5),
		new PeDBbuiltinProjcs( 2724, "Pulkovo_1995_3_Degree_GK_CM_96E",
								4200, 43005, 9001, 10, 5),
		new PeDBbuiltinProjcs( 2725, "Pulkovo_1995_3_Degree_GK_CM_99E",
								4200, 43005, 9001, 15, 5),
		new PeDBbuiltinProjcs( 2726, "Pulkovo_1995_3_Degree_GK_CM_102E",
								4200, 43005, 9001, 20, 5),
		new PeDBbuiltinProjcs( 2727, "Pulkovo_1995_3_Degree_GK_CM_105E",
								4200, 43005, 9001, 25, 5),
		new PeDBbuiltinProjcs( 2728, "Pulkovo_1995_3_Degree_GK_CM_108E",
								4200, 43005, 9001, 30, 5),
		new PeDBbuiltinProjcs( 2729, "Pulkovo_1995_3_Degree_GK_CM_111E",
								4200, 43005, 9001, 35, 5),
		new PeDBbuiltinProjcs( 2730, "Pulkovo_1995_3_Degree_GK_CM_114E",
								4200, 43005, 9001, 40, 5),
		new PeDBbuiltinProjcs( 2731, "Pulkovo_1995_3_Degree_GK_CM_117E",
								4200, 43005, 9001, 45, 5),
		new PeDBbuiltinProjcs( 2732, "Pulkovo_1995_3_Degree_GK_CM_120E",
								4200, 43005, 9001, 50, 5),
		new PeDBbuiltinProjcs( 2733, "Pulkovo_1995_3_Degree_GK_CM_123E",
								4200, 43005, 9001, 55, 5),
		new PeDBbuiltinProjcs( 2734, "Pulkovo_1995_3_Degree_GK_CM_126E",
								4200, 43005, 9001, 60, 5),
		new PeDBbuiltinProjcs( 2735, "Pulkovo_1995_3_Degree_GK_CM_129E",
								4200, 43005, 9001, 65, 5),
		new PeDBbuiltinProjcs( 2736, "Tete_UTM_Zone_36S",
								4127, 43006, 9001, 70, 5),
		new PeDBbuiltinProjcs( 2737, "Tete_UTM_Zone_37S",
								4127, 43006, 9001, 75, 5),
		new PeDBbuiltinProjcs( 2738, "Pulkovo_1995_3_Degree_GK_CM_132E",
								4200, 43005, 9001, 80, 5),
		new PeDBbuiltinProjcs( 2739, "Pulkovo_1995_3_Degree_GK_CM_135E",
								4200, 43005, 9001, 85, 5),
		new PeDBbuiltinProjcs( 2740, "Pulkovo_1995_3_Degree_GK_CM_138E",
								4200, 43005, 9001, 90, 5),
		new PeDBbuiltinProjcs( 2741, "Pulkovo_1995_3_Degree_GK_CM_141E",
								4200, 43005, 9001, 95, 5),
		new PeDBbuiltinProjcs( 2742, "Pulkovo_1995_3_Degree_GK_CM_144E",
								4200, 43005, 9001, 100, 5),
		new PeDBbuiltinProjcs( 2743, "Pulkovo_1995_3_Degree_GK_CM_147E",
								4200, 43005, 9001, 105, 5),
		new PeDBbuiltinProjcs( 2744, "Pulkovo_1995_3_Degree_GK_CM_150E",
								4200, 43005, 9001, 110, 5),
		new PeDBbuiltinProjcs( 2745, "Pulkovo_1995_3_Degree_GK_CM_153E",
								4200, 43005, 9001, 115, 5),
		new PeDBbuiltinProjcs( 2746, "Pulkovo_1995_3_Degree_GK_CM_156E",
								4200, 43005, 9001, 120, 5),
		new PeDBbuiltinProjcs( 2747, "Pulkovo_1995_3_Degree_GK_CM_159E",
								4200, 43005, 9001, 125, 5),
		new PeDBbuiltinProjcs( 2748, "Pulkovo_1995_3_Degree_GK_CM_162E",
								4200, 43005, 9001, 130, 5),
		new PeDBbuiltinProjcs( 2749, "Pulkovo_1995_3_Degree_GK_CM_165E",
								4200, 43005, 9001, 135, 5),
		new PeDBbuiltinProjcs( 2750, "Pulkovo_1995_3_Degree_GK_CM_168E",
								4200, 43005, 9001, 140, 5),
		new PeDBbuiltinProjcs( 2751, "Pulkovo_1995_3_Degree_GK_CM_171E",
								4200, 43005, 9001, 145, 5),
		new PeDBbuiltinProjcs( 2752, "Pulkovo_1995_3_Degree_GK_CM_174E",
								4200, 43005, 9001, 150, 5),

		new PeDBbuiltinProjcs( 2753, "Pulkovo_1995_3_Degree_GK_CM_177E",
								4200, 43005, 9001, 155, 5),
		new PeDBbuiltinProjcs( 2754, "Pulkovo_1995_3_Degree_GK_CM_180E",
								4200, 43005, 9001, 160, 5),
		new PeDBbuiltinProjcs( 2755, "Pulkovo_1995_3_Degree_GK_CM_177W",
								4200, 43005, 9001, 165, 5),
		new PeDBbuiltinProjcs( 2756, "Pulkovo_1995_3_Degree_GK_CM_174W",
								4200, 43005, 9001, 170, 5),
		new PeDBbuiltinProjcs( 2757, "Pulkovo_1995_3_Degree_GK_CM_171W",
								4200, 43005, 9001, 175, 5),
		new PeDBbuiltinProjcs( 2758, "Pulkovo_1995_3_Degree_GK_CM_168W",
								4200, 43005, 9001, 180, 5),
		new PeDBbuiltinProjcs( 2759, "NAD_1983_HARN_StatePlane_Alabama_East_FIPS_0101",
								4152, 43006, 9001, 185, 5),
		new PeDBbuiltinProjcs( 2760, "NAD_1983_HARN_StatePlane_Alabama_West_FIPS_0102",
								4152, 43006, 9001, 190, 5),
		new PeDBbuiltinProjcs( 2761, "NAD_1983_HARN_StatePlane_Arizona_East_FIPS_0201",
								4152, 43006, 9001, 195, 5),
		new PeDBbuiltinProjcs( 2762, "NAD_1983_HARN_StatePlane_Arizona_Central_FIPS_0202",
								4152, 43006, 9001, 200, 5),
		new PeDBbuiltinProjcs( 2763, "NAD_1983_HARN_StatePlane_Arizona_West_FIPS_0203",
								4152, 43006, 9001, 205, 5),
		new PeDBbuiltinProjcs( 2764, "NAD_1983_HARN_StatePlane_Arkansas_North_FIPS_0301",
								4152, 43020, 9001, 210, 6),
		new PeDBbuiltinProjcs( 2765, "NAD_1983_HARN_StatePlane_Arkansas_South_FIPS_0302",
								4152, 43020, 9001, 216, 6),
		new PeDBbuiltinProjcs( 2766, "NAD_1983_HARN_StatePlane_California_I_FIPS_0401",
								4152, 43020, 9001, 222, 6),
		new PeDBbuiltinProjcs( 2767, "NAD_1983_HARN_StatePlane_California_II_FIPS_0402",
								4152, 43020, 9001, 228, 6),
		new PeDBbuiltinProjcs( 2768, "NAD_1983_HARN_StatePlane_California_III_FIPS_0403",
								4152, 43020, 9001, 234, 6),
		new PeDBbuiltinProjcs( 2769, "NAD_1983_HARN_StatePlane_California_IV_FIPS_0404",
								4152, 43020, 9001, 240, 6),
		new PeDBbuiltinProjcs( 2770, "NAD_1983_HARN_StatePlane_California_V_FIPS_0405",
								4152, 43020, 9001, 246, 6),
		new PeDBbuiltinProjcs( 2771, "NAD_1983_HARN_StatePlane_California_VI_FIPS_0406",
								4152, 43020, 9001, 252, 6),
		new PeDBbuiltinProjcs( 2772, "NAD_1983_HARN_StatePlane_Colorado_North_FIPS_0501",
								4152, 43020, 9001, 258, 6),
		new PeDBbuiltinProjcs( 2773, "NAD_1983_HARN_StatePlane_Colorado_Central_FIPS_0502",
								4152, 43020, 9001, 264, 6),
		new PeDBbuiltinProjcs( 2774, "NAD_1983_HARN_StatePlane_Colorado_South_FIPS_0503",
								4152, 43020, 9001, 270, 6),
		new PeDBbuiltinProjcs( 2775, "NAD_1983_HARN_StatePlane_Connecticut_FIPS_0600",
								4152, 43020, 9001, 276, 6),
		new PeDBbuiltinProjcs( 2776, "NAD_1983_HARN_StatePlane_Delaware_FIPS_0700",
								4152, 43006, 9001, 282, 5),
		new PeDBbuiltinProjcs( 2777, "NAD_1983_HARN_StatePlane_Florida_East_FIPS_0901",
								4152, 43006, 9001, 287, 5),
		new PeDBbuiltinProjcs( 2778, "NAD_1983_HARN_StatePlane_Florida_West_FIPS_0902",
								4152, 43006, 9001, 292, 5),
		new PeDBbuiltinProjcs( 2779, "NAD_1983_HARN_StatePlane_Florida_North_FIPS_0903",
								4152, 43020, 9001, 297, 6),
		new PeDBbuiltinProjcs( 2780, "NAD_1983_HARN_StatePlane_Georgia_East_FIPS_1001",
								4152, 43006, 9001, 303, 5),
		new PeDBbuiltinProjcs( 2781, "NAD_1983_HARN_StatePlane_Georgia_West_FIPS_1002",
								4152, 43006, 9001, 308, 5),
		new PeDBbuiltinProjcs( 2782, "NAD_1983_HARN_StatePlane_Hawaii_1_FIPS_5101",
								4152, 43006, 9001, 313, 5),
		new PeDBbuiltinProjcs( 2783, "NAD_1983_HARN_StatePlane_Hawaii_2_FIPS_5102",
								4152, 43006, 9001, 318, 5),
		new PeDBbuiltinProjcs( 2784, "NAD_1983_HARN_StatePlane_Hawaii_3_FIPS_5103",
								4152, 43006, 9001, 323, 5),
		new PeDBbuiltinProjcs( 2785, "NAD_1983_HARN_StatePlane_Hawaii_4_FIPS_5104",
								4152, 43006, 9001, 328, 5),
		new PeDBbuiltinProjcs( 2786, "NAD_1983_HARN_StatePlane_Hawaii_5_FIPS_5105",
								4152, 43006, 9001, 333, 5),
		new PeDBbuiltinProjcs( 2787, "NAD_1983_HARN_StatePlane_Idaho_East_FIPS_1101",
								4152, 43006, 9001, 338, 5),
		new PeDBbuiltinProjcs( 2788, "NAD_1983_HARN_StatePlane_Idaho_Central_FIPS_1102",
								4152, 43006, 9001, 343, 5),
		new PeDBbuiltinProjcs( 2789, "NAD_1983_HARN_StatePlane_Idaho_West_FIPS_1103",
								4152, 43006, 9001, 348, 5),
		new PeDBbuiltinProjcs( 2790, "NAD_1983_HARN_StatePlane_Illinois_East_FIPS_1201",
								4152, 43006, 9001, 353, 5),
		new PeDBbuiltinProjcs( 2791, "NAD_1983_HARN_StatePlane_Illinois_West_FIPS_1202",
								4152, 43006, 9001, 358, 5),
		new PeDBbuiltinProjcs( 2792, "NAD_1983_HARN_StatePlane_Indiana_East_FIPS_1301",
								4152, 43006, 9001, 363, 5),
		new PeDBbuiltinProjcs( 2793, "NAD_1983_HARN_StatePlane_Indiana_West_FIPS_1302",
								4152, 43006, 9001, 368, 5),
		new PeDBbuiltinProjcs( 2794, "NAD_1983_HARN_StatePlane_Iowa_North_FIPS_1401",
								4152, 43020, 9001, 373, 6),
		new PeDBbuiltinProjcs( 2795, "NAD_1983_HARN_StatePlane_Iowa_South_FIPS_1402",
								4152, 43020, 9001, 379, 6),
		new PeDBbuiltinProjcs( 2796, "NAD_1983_HARN_StatePlane_Kansas_North_FIPS_1501",
								4152, 43020, 9001, 385, 6),
		new PeDBbuiltinProjcs( 2797, "NAD_1983_HARN_StatePlane_Kansas_South_FIPS_1502",
								4152, 43020, 9001, 391, 6),
		new PeDBbuiltinProjcs( 2798, "NAD_1983_HARN_StatePlane_Kentucky_North_FIPS_1601",
								4152, 43020, 9001, 397, 6),
		new PeDBbuiltinProjcs( 2799, "NAD_1983_HARN_StatePlane_Kentucky_South_FIPS_1602",
								4152, 43020, 9001, 403, 6),
		new PeDBbuiltinProjcs( 2800, "NAD_1983_HARN_StatePlane_Louisiana_North_FIPS_1701",
								4152, 43020, 9001, 409, 6),
		new PeDBbuiltinProjcs( 2801, "NAD_1983_HARN_StatePlane_Louisiana_South_FIPS_1702",
								4152, 43020, 9001, 415, 6),
		new PeDBbuiltinProjcs( 2802, "NAD_1983_HARN_StatePlane_Maine_East_FIPS_1801",
								4152, 43006, 9001, 421, 5),
		new PeDBbuiltinProjcs( 2803, "NAD_1983_HARN_StatePlane_Maine_West_FIPS_1802",
								4152, 43006, 9001, 426, 5),
		new PeDBbuiltinProjcs( 2804, "NAD_1983_HARN_StatePlane_Maryland_FIPS_1900",
								4152, 43020, 9001, 431, 6),
		new PeDBbuiltinProjcs( 2805, "NAD_1983_HARN_StatePlane_Massachusetts_Mainland_FIPS_2001",
								4152, 43020, 9001, 437, 6),
		new PeDBbuiltinProjcs( 2806, "NAD_1983_HARN_StatePlane_Massachusetts_Island_FIPS_2002",
								4152, 43020, 9001, 443, 6),
		new PeDBbuiltinProjcs( 2807, "NAD_1983_HARN_StatePlane_Michigan_North_FIPS_2111",
								4152, 43020, 9001, 449, 6),
		new PeDBbuiltinProjcs( 2808, "NAD_1983_HARN_StatePlane_Michigan_Central_FIPS_2112",
								4152, 43020, 9001, 455, 6),
		new PeDBbuiltinProjcs( 2809, "NAD_1983_HARN_StatePlane_Michigan_South_FIPS_2113",
								4152, 43020, 9001, 461, 6),
		new PeDBbuiltinProjcs( 2810, "NAD_1983_HARN_StatePlane_Minnesota_North_FIPS_2201",
								4152, 43020, 9001, 467, 6),
		new PeDBbuiltinProjcs( 2811, "NAD_1983_HARN_StatePlane_Minnesota_Central_FIPS_2202",
								4152, 43020, 9001, 473, 6),
		new PeDBbuiltinProjcs( 2812, "NAD_1983_HARN_StatePlane_Minnesota_South_FIPS_2203",
								4152, 43020, 9001, 479, 6),
		new PeDBbuiltinProjcs( 2813, "NAD_1983_HARN_StatePlane_Mississippi_East_FIPS_2301",
								4152, 43006, 9001, 485, 5),
		new PeDBbuiltinProjcs( 2814, "NAD_1983_HARN_StatePlane_Mississippi_West_FIPS_2302",
								4152, 43006, 9001, 490, 5),
		new PeDBbuiltinProjcs( 2815, "NAD_1983_HARN_StatePlane_Missouri_East_FIPS_2401",
								4152, 43006, 9001, 495, 5),
		new PeDBbuiltinProjcs( 2816, "NAD_1983_HARN_StatePlane_Missouri_Central_FIPS_2402",
								4152, 43006, 9001, 500, 5),
		new PeDBbuiltinProjcs( 2817, "NAD_1983_HARN_StatePlane_Missouri_West_FIPS_2403",
								4152, 43006, 9001, 505, 5),
		new PeDBbuiltinProjcs( 2818, "NAD_1983_HARN_StatePlane_Montana_FIPS_2500",
								4152, 43020, 9001, 510, 6),
		new PeDBbuiltinProjcs( 2819, "NAD_1983_HARN_StatePlane_Nebraska_FIPS_2600",
								4152, 43020, 9001, 516, 6),
		new PeDBbuiltinProjcs( 2820, "NAD_1983_HARN_StatePlane_Nevada_East_FIPS_2701",
								4152, 43006, 9001, 522, 5),
		new PeDBbuiltinProjcs( 2821, "NAD_1983_HARN_StatePlane_Nevada_Central_FIPS_2702",
								4152, 43006, 9001, 527, 5),
		new PeDBbuiltinProjcs( 2822, "NAD_1983_HARN_StatePlane_Nevada_West_FIPS_2703",
								4152, 43006, 9001, 532, 5),
		new PeDBbuiltinProjcs( 2823, "NAD_1983_HARN_StatePlane_New_Hampshire_FIPS_2800",
								4152, 43006, 9001, 537, 5),
		new PeDBbuiltinProjcs( 2824, "NAD_1983_HARN_StatePlane_New_Jersey_FIPS_2900",
								4152, 43006, 9001, 542, 5),
		new PeDBbuiltinProjcs( 2825, "NAD_1983_HARN_StatePlane_New_Mexico_East_FIPS_3001",
								4152, 43006, 9001, 547, 5),
		new PeDBbuiltinProjcs( 2826, "NAD_1983_HARN_StatePlane_New_Mexico_Central_FIPS_3002",
								4152, 43006, 9001, 552, 5),
		new PeDBbuiltinProjcs( 2827, "NAD_1983_HARN_StatePlane_New_Mexico_West_FIPS_3003",
								4152, 43006, 9001, 557, 5),
		new PeDBbuiltinProjcs( 2828, "NAD_1983_HARN_StatePlane_New_York_East_FIPS_3101",
								4152, 43006, 9001, 562, 5),
		new PeDBbuiltinProjcs( 2829, "NAD_1983_HARN_StatePlane_New_York_Central_FIPS_3102",
								4152, 43006, 9001, 567, 5),
		new PeDBbuiltinProjcs( 2830, "NAD_1983_HARN_StatePlane_New_York_West_FIPS_3103",
								4152, 43006, 9001, 572, 5),
		new PeDBbuiltinProjcs( 2831, "NAD_1983_HARN_StatePlane_New_York_Long_Island_FIPS_3104",
								4152, 43020, 9001, 577, 6),
		new PeDBbuiltinProjcs( 2832, "NAD_1983_HARN_StatePlane_North_Dakota_North_FIPS_3301",
								4152, 43020, 9001, 583, 6),
		new PeDBbuiltinProjcs( 2833, "NAD_1983_HARN_StatePlane_North_Dakota_South_FIPS_3302",
								4152, 43020, 9001, 589, 6),
		new PeDBbuiltinProjcs( 2834, "NAD_1983_HARN_StatePlane_Ohio_North_FIPS_3401",
								4152, 43020, 9001, 595, 6),
		new PeDBbuiltinProjcs( 2835, "NAD_1983_HARN_StatePlane_Ohio_South_FIPS_3402",
								4152, 43020, 9001, 601, 6),
		new PeDBbuiltinProjcs( 2836, "NAD_1983_HARN_StatePlane_Oklahoma_North_FIPS_3501",
								4152, 43020, 9001, 607, 6),
		new PeDBbuiltinProjcs( 2837, "NAD_1983_HARN_StatePlane_Oklahoma_South_FIPS_3502",
								4152, 43020, 9001, 613, 6),
		new PeDBbuiltinProjcs( 2838, "NAD_1983_HARN_StatePlane_Oregon_North_FIPS_3601",
								4152, 43020, 9001, 619, 6),
		new PeDBbuiltinProjcs( 2839, "NAD_1983_HARN_StatePlane_Oregon_South_FIPS_3602",
								4152, 43020, 9001, 625, 6),
		new PeDBbuiltinProjcs( 2840, "NAD_1983_HARN_StatePlane_Rhode_Island_FIPS_3800",
								4152, 43006, 9001, 631, 5),
		new PeDBbuiltinProjcs( 2841, "NAD_1983_HARN_StatePlane_South_Dakota_North_FIPS_4001",
								4152, 43020, 9001, 636, 6),
		new PeDBbuiltinProjcs( 2842, "NAD_1983_HARN_StatePlane_South_Dakota_South_FIPS_4002",
								4152, 43020, 9001, 642, 6),
		new PeDBbuiltinProjcs( 2843, "NAD_1983_HARN_StatePlane_Tennessee_FIPS_4100",
								4152, 43020, 9001, 648, 6),
		new PeDBbuiltinProjcs( 2844, "NAD_1983_HARN_StatePlane_Texas_North_FIPS_4201",
								4152, 43020, 9001, 654, 6),
		new PeDBbuiltinProjcs( 2845, "NAD_1983_HARN_StatePlane_Texas_North_Central_FIPS_4202",
								4152, 43020, 9001, 660, 6),
		new PeDBbuiltinProjcs( 2846, "NAD_1983_HARN_StatePlane_Texas_Central_FIPS_4203",
								4152, 43020, 9001, 666, 6),
		new PeDBbuiltinProjcs( 2847, "NAD_1983_HARN_StatePlane_Texas_South_Central_FIPS_4204",
								4152, 43020, 9001, 672, 6),
		new PeDBbuiltinProjcs( 2848, "NAD_1983_HARN_StatePlane_Texas_South_FIPS_4205",
								4152, 43020, 9001, 678, 6),
		new PeDBbuiltinProjcs( 2849, "NAD_1983_HARN_StatePlane_Utah_North_FIPS_4301",
								4152, 43020, 9001, 684, 6),
		new PeDBbuiltinProjcs( 2850, "NAD_1983_HARN_StatePlane_Utah_Central_FIPS_4302",
								4152, 43020, 9001, 690, 6),
		new PeDBbuiltinProjcs( 2851, "NAD_1983_HARN_StatePlane_Utah_South_FIPS_4303",
								4152, 43020, 9001, 696, 6),
		new PeDBbuiltinProjcs( 2852, "NAD_1983_HARN_StatePlane_Vermont_FIPS_4400",
								4152, 43006, 9001, 702, 5),
		new PeDBbuiltinProjcs( 2853, "NAD_1983_HARN_StatePlane_Virginia_North_FIPS_4501",
								4152, 43020, 9001, 707, 6),
		new PeDBbuiltinProjcs( 2854, "NAD_1983_HARN_StatePlane_Virginia_South_FIPS_4502",
								4152, 43020, 9001, 713, 6),
		new PeDBbuiltinProjcs( 2855, "NAD_1983_HARN_StatePlane_Washington_North_FIPS_4601",
								4152, 43020, 9001, 719, 6),
		new PeDBbuiltinProjcs( 2856, "NAD_1983_HARN_StatePlane_Washington_South_FIPS_4602",
								4152, 43020, 9001, 725, 6),
		new PeDBbuiltinProjcs( 2857, "NAD_1983_HARN_StatePlane_West_Virginia_North_FIPS_4701",
								4152, 43020, 9001, 731, 6),
		new PeDBbuiltinProjcs( 2858, "NAD_1983_HARN_StatePlane_West_Virginia_South_FIPS_4702",
								4152, 43020, 9001, 737, 6),
		new PeDBbuiltinProjcs( 2859, "NAD_1983_HARN_StatePlane_Wisconsin_North_FIPS_4801",
								4152, 43020, 9001, 743, 6),
		new PeDBbuiltinProjcs( 2860, "NAD_1983_HARN_StatePlane_Wisconsin_Central_FIPS_4802",
								4152, 43020, 9001, 749, 6),
		new PeDBbuiltinProjcs( 2861, "NAD_1983_HARN_StatePlane_Wisconsin_South_FIPS_4803",
								4152, 43020, 9001, 755, 6),
		new PeDBbuiltinProjcs( 2862, "NAD_1983_HARN_StatePlane_Wyoming_East_FIPS_4901",
								4152, 43006, 9001, 761, 5),
		new PeDBbuiltinProjcs( 2863, "NAD_1983_HARN_StatePlane_Wyoming_East_Central_FIPS_4902",
								4152, 43006, 9001, 766, 5),
		new PeDBbuiltinProjcs( 2864, "NAD_1983_HARN_StatePlane_Wyoming_West_Central_FIPS_4903",
								4152, 43006, 9001, 771, 5),
		new PeDBbuiltinProjcs( 2865, "NAD_1983_HARN_StatePlane_Wyoming_West_FIPS_4904",
								4152, 43006, 9001, 776, 5),
		new PeDBbuiltinProjcs( 2866, "NAD_1983_HARN_StatePlane_Puerto_Rico_Virgin_Islands_FIPS_5200",
								4152, 43020, 9001, 781, 6),
		new PeDBbuiltinProjcs( 2867, "NAD_1983_HARN_StatePlane_Arizona_East_FIPS_0201_Feet_Intl",
								4152, 43006, 9002, 787, 5),
		new PeDBbuiltinProjcs( 2868, "NAD_1983_HARN_StatePlane_Arizona_Central_FIPS_0202_Feet_Intl",
								4152, 43006, 9002, 792, 5),
		new PeDBbuiltinProjcs( 2869, "NAD_1983_HARN_StatePlane_Arizona_West_FIPS_0203_Feet_Intl",
								4152, 43006, 9002, 797, 5),
		new PeDBbuiltinProjcs( 2870, "NAD_1983_HARN_StatePlane_California_I_FIPS_0401_Feet",
								4152, 43020, 9003, 802, 6),
		new PeDBbuiltinProjcs( 2871, "NAD_1983_HARN_StatePlane_California_II_FIPS_0402_Feet",
								4152, 43020, 9003, 808, 6),
		new PeDBbuiltinProjcs( 2872, "NAD_1983_HARN_StatePlane_California_III_FIPS_0403_Feet",
								4152, 43020, 9003, 814, 6),
		new PeDBbuiltinProjcs( 2873, "NAD_1983_HARN_StatePlane_California_IV_FIPS_0404_Feet",
								4152, 43020, 9003, 820, 6),
		new PeDBbuiltinProjcs( 2874, "NAD_1983_HARN_StatePlane_California_V_FIPS_0405_Feet",
								4152, 43020, 9003, 826, 6),
		new PeDBbuiltinProjcs( 2875, "NAD_1983_HARN_StatePlane_California_VI_FIPS_0406_Feet",
								4152, 43020, 9003, 832, 6),
		new PeDBbuiltinProjcs( 2876, "NAD_1983_HARN_StatePlane_Colorado_North_FIPS_0501_Feet",
								4152, 43020, 9003, 838, 6),
		new PeDBbuiltinProjcs( 2877, "NAD_1983_HARN_StatePlane_Colorado_Central_FIPS_0502_Feet",
								4152, 43020, 9003, 844, 6),
		new PeDBbuiltinProjcs( 2878, "NAD_1983_HARN_StatePlane_Colorado_South_FIPS_0503_Feet",
								4152, 43020, 9003, 850, 6),
		new PeDBbuiltinProjcs( 2879, "NAD_1983_HARN_StatePlane_Connecticut_FIPS_0600_Feet",
								4152, 43020, 9003, 856, 6),
		new PeDBbuiltinProjcs( 2880, "NAD_1983_HARN_StatePlane_Delaware_FIPS_0700_Feet",
								4152, 43006, 9003, 862, 5),
		new PeDBbuiltinProjcs( 2881, "NAD_1983_HARN_StatePlane_Florida_East_FIPS_0901_Feet",
								4152, 43006, 9003, 867, 5),
		new PeDBbuiltinProjcs( 2882, "NAD_1983_HARN_StatePlane_Florida_West_FIPS_0902_Feet",
								4152, 43006, 9003, 872, 5),
		new PeDBbuiltinProjcs( 2883, "NAD_1983_HARN_StatePlane_Florida_North_FIPS_0903_Feet",
								4152, 43020, 9003, 877, 6),
		new PeDBbuiltinProjcs( 2884, "NAD_1983_HARN_StatePlane_Georgia_East_FIPS_1001_Feet",
								4152, 43006, 9003, 883, 5),
		new PeDBbuiltinProjcs( 2885, "NAD_1983_HARN_StatePlane_Georgia_West_FIPS_1002_Feet",
								4152, 43006, 9003, 888, 5),
		new PeDBbuiltinProjcs( 2886, "NAD_1983_HARN_StatePlane_Idaho_East_FIPS_1101_Feet",
								4152, 43006, 9003, 893, 5),
		new PeDBbuiltinProjcs( 2887, "NAD_1983_HARN_StatePlane_Idaho_Central_FIPS_1102_Feet",
								4152, 43006, 9003, 898, 5),
		new PeDBbuiltinProjcs( 2888, "NAD_1983_HARN_StatePlane_Idaho_West_FIPS_1103_Feet",
								4152, 43006, 9003, 903, 5),
		new PeDBbuiltinProjcs( 2891, "NAD_1983_HARN_StatePlane_Kentucky_North_FIPS_1601_Feet",
								4152, 43020, 9003, 908, 6),
		new PeDBbuiltinProjcs( 2892, "NAD_1983_HARN_StatePlane_Kentucky_South_FIPS_1602_Feet",
								4152, 43020, 9003, 914, 6),
		new PeDBbuiltinProjcs( 2893, "NAD_1983_HARN_StatePlane_Maryland_FIPS_1900_Feet",
								4152, 43020, 9003, 920, 6),
		new PeDBbuiltinProjcs( 2894, "NAD_1983_HARN_StatePlane_Massachusetts_Mainland_FIPS_2001_Feet",
								4152, 43020, 9003, 926, 6),
		new PeDBbuiltinProjcs( 2895, "NAD_1983_HARN_StatePlane_Massachusetts_Island_FIPS_2002_Feet",
								4152, 43020, 9003, 932, 6),
		new PeDBbuiltinProjcs( 2896, "NAD_1983_HARN_StatePlane_Michigan_North_FIPS_2111_Feet_Intl",
								4152, 43020, 9002, 938, 6),
		new PeDBbuiltinProjcs( 2897, "NAD_1983_HARN_StatePlane_Michigan_Central_FIPS_2112_Feet_Intl",
								4152, 43020, 9002, 944, 6),
		new PeDBbuiltinProjcs( 2898, "NAD_1983_HARN_StatePlane_Michigan_South_FIPS_2113_Feet_Intl",
								4152, 43020, 9002, 950, 6),
		new PeDBbuiltinProjcs( 2899, "NAD_1983_HARN_StatePlane_Mississippi_East_FIPS_2301_Feet",
								4152, 43006, 9003, 956, 5),
		new PeDBbuiltinProjcs( 2900, "NAD_1983_HARN_StatePlane_Mississippi_West_FIPS_2302_Feet",
								4152, 43006, 9003, 961, 5),
		new PeDBbuiltinProjcs( 2901, "NAD_1983_HARN_StatePlane_Montana_FIPS_2500_Feet_Intl",
								4152, 43020, 9002, 966, 6),
		new PeDBbuiltinProjcs( 2902, "NAD_1983_HARN_StatePlane_New_Mexico_East_FIPS_3001_Feet",
								4152, 43006, 9003, 972, 5),
		new PeDBbuiltinProjcs( 2903, "NAD_1983_HARN_StatePlane_New_Mexico_Central_FIPS_3002_Feet",
								4152, 43006, 9003, 977, 5),
		new PeDBbuiltinProjcs( 2904, "NAD_1983_HARN_StatePlane_New_Mexico_West_FIPS_3003_Feet",
								4152, 43006, 9003, 982, 5),
		new PeDBbuiltinProjcs( 2905, "NAD_1983_HARN_StatePlane_New_York_East_FIPS_3101_Feet",
								4152, 43006, 9003, 987, 5),
		new PeDBbuiltinProjcs( 2906, "NAD_1983_HARN_StatePlane_New_York_Central_FIPS_3102_Feet",
								4152, 43006, 9003, 992, 5),
		new PeDBbuiltinProjcs( 2907, "NAD_1983_HARN_StatePlane_New_York_West_FIPS_3103_Feet",
								4152, 43006, 9003, 997, 5),
		new PeDBbuiltinProjcs( 2908, "NAD_1983_HARN_StatePlane_New_York_Long_Island_FIPS_3104_Feet",
								4152, 43020, 9003, 1002, 6),
		new PeDBbuiltinProjcs( 2909, "NAD_1983_HARN_StatePlane_North_Dakota_North_FIPS_3301_Feet_Intl",
								4152, 43020, 9002, 1008, 6),
		new PeDBbuiltinProjcs( 2910, "NAD_1983_HARN_StatePlane_North_Dakota_South_FIPS_3302_Feet_Intl",
								4152, 43020, 9002, 1014, 6),
		new PeDBbuiltinProjcs( 2911, "NAD_1983_HARN_StatePlane_Oklahoma_North_FIPS_3501_Feet",
								4152, 43020, 9003, 1020, 6),
		new PeDBbuiltinProjcs( 2912, "NAD_1983_HARN_StatePlane_Oklahoma_South_FIPS_3502_Feet",
								4152, 43020, 9003, 1026, 6),
		new PeDBbuiltinProjcs( 2913, "NAD_1983_HARN_StatePlane_Oregon_North_FIPS_3601_Feet_Intl",
								4152, 43020, 9002, 1032, 6),
		new PeDBbuiltinProjcs( 2914, "NAD_1983_HARN_StatePlane_Oregon_South_FIPS_3602_Feet_Intl",
								4152, 43020, 9002,  1038, 6),
		new PeDBbuiltinProjcs( 2915, "NAD_1983_HARN_StatePlane_Tennessee_FIPS_4100_Feet",
								4152, 43020, 9003,  1044, 6),
		new PeDBbuiltinProjcs( 2916, "NAD_1983_HARN_StatePlane_Texas_North_FIPS_4201_Feet",
								4152, 43020, 9003,  1050, 6),
		new PeDBbuiltinProjcs( 2917, "NAD_1983_HARN_StatePlane_Texas_North_Central_FIPS_4202_Feet",
								4152, 43020, 9003, 1056, 6),
		new PeDBbuiltinProjcs( 2918, "NAD_1983_HARN_StatePlane_Texas_Central_FIPS_4203_Feet",
								4152, 43020, 9003, 1062, 6),
		new PeDBbuiltinProjcs( 2919, "NAD_1983_HARN_StatePlane_Texas_South_Central_FIPS_4204_Feet",
								4152, 43020, 9003, 1068, 6),
		new PeDBbuiltinProjcs( 2920, "NAD_1983_HARN_StatePlane_Texas_South_FIPS_4205_Feet",
								4152, 43020, 9003, 1074, 6),
		new PeDBbuiltinProjcs( 2921, "NAD_1983_HARN_StatePlane_Utah_North_FIPS_4301_Feet_Intl",
								4152, 43020, 9002, 1080, 6),
		new PeDBbuiltinProjcs( 2922, "NAD_1983_HARN_StatePlane_Utah_Central_FIPS_4302_Feet_Intl",
								4152, 43020, 9002, 1086, 6),
		new PeDBbuiltinProjcs( 2923, "NAD_1983_HARN_StatePlane_Utah_South_FIPS_4303_Feet_Intl",
								4152, 43020, 9002, 1092, 6)
	};

	/**
	 * Parameter codes, read in slices given by the start and count of each row in list, and
	 * matched to pvalues index by index. The existing labels name only 100010 and 100021. A
	 * 5-entry slice is 100001, 100002, 100010, 100003, 100021, and 100003 lines up with the value
	 * commented as the scale factor in pvalues. A 6-entry slice swaps 100003 for 100025 and
	 * 100026, which line up with the two standard parallels. Both shapes start with 100001,
	 * 100002, 100010 and end with 100021, so the matching value slice must follow the same order.
	 * For the first row, entry 2 is 100010 and pvalues[2] is 90.0, the meridian named in
	 * Pulkovo_1995_3_Degree_GK_CM_90E. Each slice's length must equal the row's count, and no
	 * separator marks where one slice ends. The trailing comma after the last entry is allowed in
	 * a Java array initializer and adds no element.
	 */
	static int[] pcodes = 
	{
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */

100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100003,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
100001,
	100002,
	100010,  /* Central_Meridian */
	100025,
	100026,
	100021,  /* Latitude_Of_Origin */
	};

	static double[] pvalues = 
	{
500000.0, /* False_Easting */
	0.0,
	90.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
93.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
96.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
99.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
102.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
105.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
108.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
111.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
114.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
117.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
120.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
123.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
126.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
129.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	1.e7,
33.0,
0.9996, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	1.e7,
39.0,
0.9996, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
132.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
135.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
138.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
141.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
144.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
147.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
150.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
153.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
156.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
159.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
162.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
165.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
168.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
171.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
174.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
177.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
180.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
-177.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
-174.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
-171.0,
1.0, /* Scale factor */
0.0,
500000.0, /* False_Easting */
	0.0,
-168.0,
1.0, /* Scale factor */
0.0,
200000.0, /* False_Easting */
	0.0,
-85.83333333333333, /* Central meridian */
0.99996, /* Scale factor */
30.5, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-87.5, /* Central meridian */
0.9999333333333333, /* Scale factor */
30.0, /* Latitude of origin */
213360.0, /* False_Easting */
	0.0,
-110.1666666666667, /* Central meridian */
0.9999, /* Scale factor */
31.0, /* Latitude of origin */
213360.0, /* False_Easting */
	0.0,
-111.9166666666667, /* Central meridian */
0.9999, /* Scale factor */
31.0, /* Latitude of origin */
213360.0, /* False_Easting */
	0.0,
-113.75, /* Central meridian */
0.9999333333333333, /* Scale factor */
31.0, /* Latitude of origin */
400000.0, /* False_Easting */
	0.0,
-92.0, /* Central meridian */
34.93333333333333, /* Standard parallel 1 */
36.23333333333333, /* Standard parallel 2 */
34.33333333333334, /* Latitude of origin */
400000.0, /* False_Easting */
	400000.0,
-92.0, /* Central meridian */
33.3, /* Standard parallel 1 */
34.76666666666667, /* Standard parallel 2 */
32.66666666666666, /* Latitude of origin */
2000000.0, /* False_Easting */
	500000.0,
-122.0, /* Central meridian */
40.0, /* Standard parallel 1 */
41.66666666666666, /* Standard parallel 2 */
39.33333333333334, /* Latitude of origin */
2000000.0, /* False_Easting */
	500000.0,
-122.0, /* Central meridian */
38.33333333333334, /* Standard parallel 1 */
39.83333333333334, /* Standard parallel 2 */
37.66666666666666, /* Latitude of origin */
2000000.0, /* False_Easting */
	500000.0,
-120.5, /* Central meridian */
37.06666666666667, /* Standard parallel 1 */
38.43333333333333, /* Standard parallel 2 */
36.5, /* Latitude of origin */
2000000.0, /* False_Easting */
	500000.0,
-119.0, /* Central meridian */
36.0, /* Standard parallel 1 */
37.25, /* Standard parallel 2 */
35.33333333333334, /* Latitude of origin */
2000000.0, /* False_Easting */
	500000.0,
-118.0, /* Central meridian */
34.03333333333333, /* Standard parallel 1 */
35.46666666666667, /* Standard parallel 2 */
33.5, /* Latitude of origin */
2000000.0, /* False_Easting */
	500000.0,
-116.25, /* Central meridian */
32.78333333333333, /* Standard parallel 1 */
33.88333333333333, /* Standard parallel 2 */
32.16666666666666, /* Latitude of origin */
914401.8289, /* False_Easting */
	304800.6096,
-105.5, /* Central meridian */
39.71666666666667, /* Standard parallel 1 */
40.78333333333333, /* Standard parallel 2 */
39.33333333333334, /* Latitude of origin */
914401.8289, /* False_Easting */
	304800.6096,
-105.5, /* Central meridian */
38.45, /* Standard parallel 1 */
39.75, /* Standard parallel 2 */
37.83333333333334, /* Latitude of origin */
914401.8289, /* False_Easting */
	304800.6096,
-105.5, /* Central meridian */
37.23333333333333, /* Standard parallel 1 */
38.43333333333333, /* Standard parallel 2 */
36.66666666666666, /* Latitude of origin */
304800.6096, /* False_Easting */
	152400.3048,
-72.75, /* Central meridian */
41.2, /* Standard parallel 1 */
41.86666666666667, /* Standard parallel 2 */
40.83333333333334, /* Latitude of origin */
200000.0, /* False_Easting */
	0.0,
-75.41666666666667, /* Central meridian */
0.999995, /* Scale factor */
38.0, /* Latitude of origin */
200000.0, /* False_Easting */
	0.0,
-81.0, /* Central meridian */
0.9999411764705882, /* Scale factor */
24.33333333333333, /* Latitude of origin */
200000.0, /* False_Easting */
	0.0,
-82.0, /* Central meridian */
0.9999411764705882, /* Scale factor */
24.33333333333333, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-84.5, /* Central meridian */
29.58333333333333, /* Standard parallel 1 */
30.75, /* Standard parallel 2 */
29.0, /* Latitude of origin */
200000.0, /* False_Easting */
	0.0,
-82.16666666666667, /* Central meridian */
0.9999, /* Scale factor */
30.0, /* Latitude of origin */
700000.0, /* False_Easting */
	0.0,
-84.16666666666667, /* Central meridian */
0.9999, /* Scale factor */
30.0, /* Latitude of origin */
500000.0, /* False_Easting */
	0.0,
-155.5, /* Central meridian */
0.9999666666666667, /* Scale factor */
18.83333333333333, /* Latitude of origin */
500000.0, /* False_Easting */
	0.0,
-156.6666666666667, /* Central meridian */
0.9999666666666667, /* Scale factor */
20.33333333333333, /* Latitude of origin */
500000.0, /* False_Easting */
	0.0,
-158.0, /* Central meridian */
0.99999, /* Scale factor */
21.16666666666667, /* Latitude of origin */
500000.0, /* False_Easting */
	0.0,
-159.5, /* Central meridian */
0.99999, /* Scale factor */
21.83333333333333, /* Latitude of origin */
500000.0, /* False_Easting */
	0.0,
-160.1666666666667, /* Central meridian */
1.0, /* Scale factor */
21.66666666666667, /* Latitude of origin */
200000.0, /* False_Easting */
	0.0,
-112.1666666666667, /* Central meridian */
0.9999473684210526, /* Scale factor */
41.66666666666666, /* Latitude of origin */
500000.0, /* False_Easting */
	0.0,
-114.0, /* Central meridian */
0.9999473684210526, /* Scale factor */
41.66666666666666, /* Latitude of origin */
800000.0, /* False_Easting */
	0.0,
-115.75, /* Central meridian */
0.9999333333333333, /* Scale factor */
41.66666666666666, /* Latitude of origin */
300000.0, /* False_Easting */
	0.0,
-88.33333333333333, /* Central meridian */
0.999975, /* Scale factor */
36.66666666666666, /* Latitude of origin */
700000.0, /* False_Easting */
	0.0,
-90.16666666666667, /* Central meridian */
0.9999411764705882, /* Scale factor */
36.66666666666666, /* Latitude of origin */
100000.0, /* False_Easting */
	250000.0,
-85.66666666666667, /* Central meridian */
0.9999666666666667, /* Scale factor */
37.5, /* Latitude of origin */
900000.0, /* False_Easting */
	250000.0,
-87.08333333333333, /* Central meridian */
0.9999666666666667, /* Scale factor */
37.5, /* Latitude of origin */
1500000.0, /* False_Easting */
	1000000.0,
-93.5, /* Central meridian */
42.06666666666667, /* Standard parallel 1 */
43.26666666666667, /* Standard parallel 2 */
41.5, /* Latitude of origin */
500000.0, /* False_Easting */
	0.0,
-93.5, /* Central meridian */
40.61666666666667, /* Standard parallel 1 */
41.78333333333333, /* Standard parallel 2 */
40.0, /* Latitude of origin */
400000.0, /* False_Easting */
	0.0,
-98.0, /* Central meridian */
38.71666666666667, /* Standard parallel 1 */
39.78333333333333, /* Standard parallel 2 */
38.33333333333334, /* Latitude of origin */
400000.0, /* False_Easting */
	400000.0,
-98.5, /* Central meridian */
37.26666666666667, /* Standard parallel 1 */
38.56666666666667, /* Standard parallel 2 */
36.66666666666666, /* Latitude of origin */
500000.0, /* False_Easting */
	0.0,
-84.25, /* Central meridian */
37.96666666666667, /* Standard parallel 1 */
38.96666666666667, /* Standard parallel 2 */
37.5, /* Latitude of origin */
500000.0, /* False_Easting */
	500000.0,
-85.75, /* Central meridian */
36.73333333333333, /* Standard parallel 1 */
37.93333333333333, /* Standard parallel 2 */
36.33333333333334, /* Latitude of origin */
1000000.0, /* False_Easting */
	0.0,
-92.5, /* Central meridian */
31.16666666666667, /* Standard parallel 1 */
32.66666666666666, /* Standard parallel 2 */
30.5, /* Latitude of origin */
1000000.0, /* False_Easting */
	0.0,
-91.33333333333333, /* Central meridian */
29.3, /* Standard parallel 1 */
30.7, /* Standard parallel 2 */
28.5, /* Latitude of origin */
300000.0, /* False_Easting */
	0.0,
-68.5, /* Central meridian */
0.9999, /* Scale factor */
43.66666666666666, /* Latitude of origin */
900000.0, /* False_Easting */
	0.0,
-70.16666666666667, /* Central meridian */
0.9999666666666667, /* Scale factor */
42.83333333333334, /* Latitude of origin */
400000.0, /* False_Easting */
	0.0,
-77.0, /* Central meridian */
38.3, /* Standard parallel 1 */
39.45, /* Standard parallel 2 */
37.66666666666666, /* Latitude of origin */
200000.0, /* False_Easting */
	750000.0,
-71.5, /* Central meridian */
41.71666666666667, /* Standard parallel 1 */
42.68333333333333, /* Standard parallel 2 */
41.0, /* Latitude of origin */
500000.0, /* False_Easting */
	0.0,
-70.5, /* Central meridian */
41.28333333333333, /* Standard parallel 1 */
41.48333333333333, /* Standard parallel 2 */
41.0, /* Latitude of origin */
8000000.0, /* False_Easting */
	0.0,
-87.0, /* Central meridian */
45.48333333333333, /* Standard parallel 1 */
47.08333333333334, /* Standard parallel 2 */
44.78333333333333, /* Latitude of origin */
6000000.0, /* False_Easting */
	0.0,
-84.36666666666666, /* Central meridian */
44.18333333333333, /* Standard parallel 1 */
45.7, /* Standard parallel 2 */
43.31666666666667, /* Latitude of origin */
4000000.0, /* False_Easting */
	0.0,
-84.36666666666666, /* Central meridian */
42.1, /* Standard parallel 1 */
43.66666666666666, /* Standard parallel 2 */
41.5, /* Latitude of origin */
800000.0, /* False_Easting */
	100000.0,
-93.1, /* Central meridian */
47.03333333333333, /* Standard parallel 1 */
48.63333333333333, /* Standard parallel 2 */
46.5, /* Latitude of origin */
800000.0, /* False_Easting */
	100000.0,
-94.25, /* Central meridian */
45.61666666666667, /* Standard parallel 1 */
47.05, /* Standard parallel 2 */
45.0, /* Latitude of origin */
800000.0, /* False_Easting */
	100000.0,
-94.0, /* Central meridian */
43.78333333333333, /* Standard parallel 1 */
45.21666666666667, /* Standard parallel 2 */
43.0, /* Latitude of origin */
300000.0, /* False_Easting */
	0.0,
-88.83333333333333, /* Central meridian */
0.99995, /* Scale factor */
29.5, /* Latitude of origin */
700000.0, /* False_Easting */
	0.0,
-90.33333333333333, /* Central meridian */
0.99995, /* Scale factor */
29.5, /* Latitude of origin */
250000.0, /* False_Easting */
	0.0,
-90.5, /* Central meridian */
0.9999333333333333, /* Scale factor */
35.83333333333334, /* Latitude of origin */
500000.0, /* False_Easting */
	0.0,
-92.5, /* Central meridian */
0.9999333333333333, /* Scale factor */
35.83333333333334, /* Latitude of origin */
850000.0, /* False_Easting */
	0.0,
-94.5, /* Central meridian */
0.9999411764705882, /* Scale factor */
36.16666666666666, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-109.5, /* Central meridian */
45.0, /* Standard parallel 1 */
49.0, /* Standard parallel 2 */
44.25, /* Latitude of origin */
500000.0, /* False_Easting */
	0.0,
-100.0, /* Central meridian */
40.0, /* Standard parallel 1 */
43.0, /* Standard parallel 2 */
39.83333333333334, /* Latitude of origin */
200000.0, /* False_Easting */
	8000000.0,
-115.5833333333333, /* Central meridian */
0.9999, /* Scale factor */
34.75, /* Latitude of origin */
500000.0, /* False_Easting */
	6000000.0,
-116.6666666666667, /* Central meridian */
0.9999, /* Scale factor */
34.75, /* Latitude of origin */
800000.0, /* False_Easting */
	4000000.0,
-118.5833333333333, /* Central meridian */
0.9999, /* Scale factor */
34.75, /* Latitude of origin */
300000.0, /* False_Easting */
	0.0,
-71.66666666666667, /* Central meridian */
0.9999666666666667, /* Scale factor */
42.5, /* Latitude of origin */
150000.0, /* False_Easting */
	0.0,
-74.5, /* Central meridian */
0.9999, /* Scale factor */
38.83333333333334, /* Latitude of origin */
165000.0, /* False_Easting */
	0.0,
-104.3333333333333, /* Central meridian */
0.9999090909090909, /* Scale factor */
31.0, /* Latitude of origin */
500000.0, /* False_Easting */
	0.0,
-106.25, /* Central meridian */
0.9999, /* Scale factor */
31.0, /* Latitude of origin */
830000.0, /* False_Easting */
	0.0,
-107.8333333333333, /* Central meridian */
0.9999166666666667, /* Scale factor */
31.0, /* Latitude of origin */
150000.0, /* False_Easting */
	0.0,
-74.5, /* Central meridian */
0.9999, /* Scale factor */
38.83333333333334, /* Latitude of origin */
250000.0, /* False_Easting */
	0.0,
-76.58333333333333, /* Central meridian */
0.9999375, /* Scale factor */
40.0, /* Latitude of origin */
350000.0, /* False_Easting */
	0.0,
-78.58333333333333, /* Central meridian */
0.9999375, /* Scale factor */
40.0, /* Latitude of origin */
300000.0, /* False_Easting */
	0.0,
-74.0, /* Central meridian */
40.66666666666666, /* Standard parallel 1 */
41.03333333333333, /* Standard parallel 2 */
40.16666666666666, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-100.5, /* Central meridian */
47.43333333333333, /* Standard parallel 1 */
48.73333333333333, /* Standard parallel 2 */
47.0, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-100.5, /* Central meridian */
46.18333333333333, /* Standard parallel 1 */
47.48333333333333, /* Standard parallel 2 */
45.66666666666666, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-82.5, /* Central meridian */
40.43333333333333, /* Standard parallel 1 */
41.7, /* Standard parallel 2 */
39.66666666666666, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-82.5, /* Central meridian */
38.73333333333333, /* Standard parallel 1 */
40.03333333333333, /* Standard parallel 2 */
38.0, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-98.0, /* Central meridian */
35.56666666666667, /* Standard parallel 1 */
36.76666666666667, /* Standard parallel 2 */
35.0, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-98.0, /* Central meridian */
33.93333333333333, /* Standard parallel 1 */
35.23333333333333, /* Standard parallel 2 */
33.33333333333334, /* Latitude of origin */
2500000.0, /* False_Easting */
	0.0,
-120.5, /* Central meridian */
44.33333333333334, /* Standard parallel 1 */
46.0, /* Standard parallel 2 */
43.66666666666666, /* Latitude of origin */
1500000.0, /* False_Easting */
	0.0,
-120.5, /* Central meridian */
42.33333333333334, /* Standard parallel 1 */
44.0, /* Standard parallel 2 */
41.66666666666666, /* Latitude of origin */
100000.0, /* False_Easting */
	0.0,
-71.5, /* Central meridian */
0.99999375, /* Scale factor */
41.08333333333334, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-100.0, /* Central meridian */
44.41666666666666, /* Standard parallel 1 */
45.68333333333333, /* Standard parallel 2 */
43.83333333333334, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-100.3333333333333, /* Central meridian */
42.83333333333334, /* Standard parallel 1 */
44.4, /* Standard parallel 2 */
42.33333333333334, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-86.0, /* Central meridian */
35.25, /* Standard parallel 1 */
36.41666666666666, /* Standard parallel 2 */
34.33333333333334, /* Latitude of origin */
200000.0, /* False_Easting */
	1000000.0,
-101.5, /* Central meridian */
34.65, /* Standard parallel 1 */
36.18333333333333, /* Standard parallel 2 */
34.0, /* Latitude of origin */
600000.0, /* False_Easting */
	2000000.0,
-98.5, /* Central meridian */
32.13333333333333, /* Standard parallel 1 */
33.96666666666667, /* Standard parallel 2 */
31.66666666666667, /* Latitude of origin */
700000.0, /* False_Easting */
	3000000.0,
-100.3333333333333, /* Central meridian */
30.11666666666667, /* Standard parallel 1 */
31.88333333333333, /* Standard parallel 2 */
29.66666666666667, /* Latitude of origin */
600000.0, /* False_Easting */
	4000000.0,
-99.0, /* Central meridian */
28.38333333333333, /* Standard parallel 1 */
30.28333333333334, /* Standard parallel 2 */
27.83333333333333, /* Latitude of origin */
300000.0, /* False_Easting */
	5000000.0,
-98.5, /* Central meridian */
26.16666666666667, /* Standard parallel 1 */
27.83333333333333, /* Standard parallel 2 */
25.66666666666667, /* Latitude of origin */
500000.0, /* False_Easting */
	1000000.0,
-111.5, /* Central meridian */
40.71666666666667, /* Standard parallel 1 */
41.78333333333333, /* Standard parallel 2 */
40.33333333333334, /* Latitude of origin */
500000.0, /* False_Easting */
	2000000.0,
-111.5, /* Central meridian */
39.01666666666667, /* Standard parallel 1 */
40.65, /* Standard parallel 2 */
38.33333333333334, /* Latitude of origin */
500000.0, /* False_Easting */
	3000000.0,
-111.5, /* Central meridian */
37.21666666666667, /* Standard parallel 1 */
38.35, /* Standard parallel 2 */
36.66666666666666, /* Latitude of origin */
500000.0, /* False_Easting */
	0.0,
-72.5, /* Central meridian */
0.9999642857142857, /* Scale factor */
42.5, /* Latitude of origin */
3500000.0, /* False_Easting */
	2000000.0,
-78.5, /* Central meridian */
38.03333333333333, /* Standard parallel 1 */
39.2, /* Standard parallel 2 */
37.66666666666666, /* Latitude of origin */
3500000.0, /* False_Easting */
	1000000.0,
-78.5, /* Central meridian */
36.76666666666667, /* Standard parallel 1 */
37.96666666666667, /* Standard parallel 2 */
36.33333333333334, /* Latitude of origin */
500000.0, /* False_Easting */
	0.0,
-120.8333333333333, /* Central meridian */
47.5, /* Standard parallel 1 */
48.73333333333333, /* Standard parallel 2 */
47.0, /* Latitude of origin */
500000.0, /* False_Easting */
	0.0,
-120.5, /* Central meridian */
45.83333333333334, /* Standard parallel 1 */
47.33333333333334, /* Standard parallel 2 */
45.33333333333334, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-79.5, /* Central meridian */
39.0, /* Standard parallel 1 */
40.25, /* Standard parallel 2 */
38.5, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-81.0, /* Central meridian */
37.48333333333333, /* Standard parallel 1 */
38.88333333333333, /* Standard parallel 2 */
37.0, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-90.0, /* Central meridian */
45.56666666666667, /* Standard parallel 1 */
46.76666666666667, /* Standard parallel 2 */
45.16666666666666, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-90.0, /* Central meridian */
44.25, /* Standard parallel 1 */
45.5, /* Standard parallel 2 */
43.83333333333334, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-90.0, /* Central meridian */
42.73333333333333, /* Standard parallel 1 */
44.06666666666667, /* Standard parallel 2 */
42.0, /* Latitude of origin */
200000.0, /* False_Easting */
	0.0,
-105.1666666666667, /* Central meridian */
0.9999375, /* Scale factor */
40.5, /* Latitude of origin */
400000.0, /* False_Easting */
	100000.0,
-107.3333333333333, /* Central meridian */
0.9999375, /* Scale factor */
40.5, /* Latitude of origin */
600000.0, /* False_Easting */
	0.0,
-108.75, /* Central meridian */
0.9999375, /* Scale factor */
40.5, /* Latitude of origin */
800000.0, /* False_Easting */
	100000.0,
-110.0833333333333, /* Central meridian */
0.9999375, /* Scale factor */
40.5, /* Latitude of origin */
200000.0, /* False_Easting */
	200000.0,
-66.43333333333334, /* Central meridian */
18.03333333333334, /* Standard parallel 1 */
18.43333333333333, /* Standard parallel 2 */
17.83333333333333, /* Latitude of origin */
700000.0, /* False_Easting */
	0.0,
-110.1666666666667, /* Central meridian */
0.9999, /* Scale factor */
31.0, /* Latitude of origin */
700000.0, /* False_Easting */
	0.0,
-111.9166666666667, /* Central meridian */
0.9999, /* Scale factor */
31.0, /* Latitude of origin */
700000.0, /* False_Easting */
	0.0,
-113.75, /* Central meridian */
0.9999333333333333, /* Scale factor */
31.0, /* Latitude of origin */
6561666.666666666, /* False_Easting */
	1640416.666666667,
-122.0, /* Central meridian */
40.0, /* Standard parallel 1 */
41.66666666666666, /* Standard parallel 2 */
39.33333333333334, /* Latitude of origin */
6561666.666666666, /* False_Easting */
	1640416.666666667,
-122.0, /* Central meridian */
38.33333333333334, /* Standard parallel 1 */
39.83333333333334, /* Standard parallel 2 */
37.66666666666666, /* Latitude of origin */
6561666.666666666, /* False_Easting */
	1640416.666666667,
-120.5, /* Central meridian */
37.06666666666667, /* Standard parallel 1 */
38.43333333333333, /* Standard parallel 2 */
36.5, /* Latitude of origin */
6561666.666666666, /* False_Easting */
	1640416.666666667,
-119.0, /* Central meridian */
36.0, /* Standard parallel 1 */
37.25, /* Standard parallel 2 */
35.33333333333334, /* Latitude of origin */
6561666.666666666, /* False_Easting */
	1640416.666666667,
-118.0, /* Central meridian */
34.03333333333333, /* Standard parallel 1 */
35.46666666666667, /* Standard parallel 2 */
33.5, /* Latitude of origin */
6561666.666666666, /* False_Easting */
	1640416.666666667,
-116.25, /* Central meridian */
32.78333333333333, /* Standard parallel 1 */
33.88333333333333, /* Standard parallel 2 */
32.16666666666666, /* Latitude of origin */
3000000.000316083, /* False_Easting */
	999999.999996,
-105.5, /* Central meridian */
39.71666666666667, /* Standard parallel 1 */
40.78333333333333, /* Standard parallel 2 */
39.33333333333334, /* Latitude of origin */
3000000.000316083, /* False_Easting */
	999999.999996,
-105.5, /* Central meridian */
38.45, /* Standard parallel 1 */
39.75, /* Standard parallel 2 */
37.83333333333334, /* Latitude of origin */
3000000.000316083, /* False_Easting */
	999999.999996,
-105.5, /* Central meridian */
37.23333333333333, /* Standard parallel 1 */
38.43333333333333, /* Standard parallel 2 */
36.66666666666666, /* Latitude of origin */
999999.999996, /* False_Easting */
	499999.999998,
-72.75, /* Central meridian */
41.2, /* Standard parallel 1 */
41.86666666666667, /* Standard parallel 2 */
40.83333333333334, /* Latitude of origin */
656166.6666666665, /* False_Easting */
	0.0,
-75.41666666666667, /* Central meridian */
0.999995, /* Scale factor */
38.0, /* Latitude of origin */
656166.6666666665, /* False_Easting */
	0.0,
-81.0, /* Central meridian */
0.9999411764705882, /* Scale factor */
24.33333333333333, /* Latitude of origin */
656166.6666666665, /* False_Easting */
	0.0,
-82.0, /* Central meridian */
0.9999411764705882, /* Scale factor */
24.33333333333333, /* Latitude of origin */
1968500.0, /* False_Easting */
	0.0,
-84.5, /* Central meridian */
29.58333333333333, /* Standard parallel 1 */
30.75, /* Standard parallel 2 */
29.0, /* Latitude of origin */
656166.6666666665, /* False_Easting */
	0.0,
-82.16666666666667, /* Central meridian */
0.9999, /* Scale factor */
30.0, /* Latitude of origin */
2296583.333333333, /* False_Easting */
	0.0,
-84.16666666666667, /* Central meridian */
0.9999, /* Scale factor */
30.0, /* Latitude of origin */
656166.6666666665, /* False_Easting */
	0.0,
-112.1666666666667, /* Central meridian */
0.9999473684210526, /* Scale factor */
41.66666666666666, /* Latitude of origin */
1640416.666666667, /* False_Easting */
	0.0,
-114.0, /* Central meridian */
0.9999473684210526, /* Scale factor */
41.66666666666666, /* Latitude of origin */
2624666.666666666, /* False_Easting */
	0.0,
-115.75, /* Central meridian */
0.9999333333333333, /* Scale factor */
41.66666666666666, /* Latitude of origin */
1640416.666666667, /* False_Easting */
	0.0,
-84.25, /* Central meridian */
37.96666666666667, /* Standard parallel 1 */
38.96666666666667, /* Standard parallel 2 */
37.5, /* Latitude of origin */
1640416.666666667, /* False_Easting */
	1640416.666666667,
-85.75, /* Central meridian */
36.73333333333333, /* Standard parallel 1 */
37.93333333333333, /* Standard parallel 2 */
36.33333333333334, /* Latitude of origin */
1312333.333333333, /* False_Easting */
	0.0,
-77.0, /* Central meridian */
38.3, /* Standard parallel 1 */
39.45, /* Standard parallel 2 */
37.66666666666666, /* Latitude of origin */
656166.6666666665, /* False_Easting */
	2460625.0,
-71.5, /* Central meridian */
41.71666666666667, /* Standard parallel 1 */
42.68333333333333, /* Standard parallel 2 */
41.0, /* Latitude of origin */
1640416.666666667, /* False_Easting */
	0.0,
-70.5, /* Central meridian */
41.28333333333333, /* Standard parallel 1 */
41.48333333333333, /* Standard parallel 2 */
41.0, /* Latitude of origin */
26246719.16010498, /* False_Easting */
	0.0,
-87.0, /* Central meridian */
45.48333333333333, /* Standard parallel 1 */
47.08333333333334, /* Standard parallel 2 */
44.78333333333333, /* Latitude of origin */
19685039.37007874, /* False_Easting */
	0.0,
-84.36666666666666, /* Central meridian */
44.18333333333333, /* Standard parallel 1 */
45.7, /* Standard parallel 2 */
43.31666666666667, /* Latitude of origin */
13123359.58005249, /* False_Easting */
	0.0,
-84.36666666666666, /* Central meridian */
42.1, /* Standard parallel 1 */
43.66666666666666, /* Standard parallel 2 */
41.5, /* Latitude of origin */
984250.0, /* False_Easting */
	0.0,
-88.83333333333333, /* Central meridian */
0.99995, /* Scale factor */
29.5, /* Latitude of origin */
2296583.333333333, /* False_Easting */
	0.0,
-90.33333333333333, /* Central meridian */
0.99995, /* Scale factor */
29.5, /* Latitude of origin */
1968503.937007874, /* False_Easting */
	0.0,
-109.5, /* Central meridian */
45.0, /* Standard parallel 1 */
49.0, /* Standard parallel 2 */
44.25, /* Latitude of origin */
541337.5, /* False_Easting */
	0.0,
-104.3333333333333, /* Central meridian */
0.9999090909090909, /* Scale factor */
31.0, /* Latitude of origin */
1640416.666666667, /* False_Easting */
	0.0,
-106.25, /* Central meridian */
0.9999, /* Scale factor */
31.0, /* Latitude of origin */
2723091.666666666, /* False_Easting */
	0.0,
-107.8333333333333, /* Central meridian */
0.9999166666666667, /* Scale factor */
31.0, /* Latitude of origin */
492125.0, /* False_Easting */
	0.0,
-74.5, /* Central meridian */
0.9999, /* Scale factor */
38.83333333333334, /* Latitude of origin */
820208.3333333333, /* False_Easting */
	0.0,
-76.58333333333333, /* Central meridian */
0.9999375, /* Scale factor */
40.0, /* Latitude of origin */
1148291.666666667, /* False_Easting */
	0.0,
-78.58333333333333, /* Central meridian */
0.9999375, /* Scale factor */
40.0, /* Latitude of origin */
984250.0, /* False_Easting */
	0.0,
-74.0, /* Central meridian */
40.66666666666666, /* Standard parallel 1 */
41.03333333333333, /* Standard parallel 2 */
40.16666666666666, /* Latitude of origin */
1968503.937007874, /* False_Easting */
	0.0,
-100.5, /* Central meridian */
47.43333333333333, /* Standard parallel 1 */
48.73333333333333, /* Standard parallel 2 */
47.0, /* Latitude of origin */
1968503.937007874, /* False_Easting */
	0.0,
-100.5, /* Central meridian */
46.18333333333333, /* Standard parallel 1 */
47.48333333333333, /* Standard parallel 2 */
45.66666666666666, /* Latitude of origin */
1968500.0, /* False_Easting */
	0.0,
-98.0, /* Central meridian */
35.56666666666667, /* Standard parallel 1 */
36.76666666666667, /* Standard parallel 2 */
35.0, /* Latitude of origin */
1968500.0, /* False_Easting */
	0.0,
-98.0, /* Central meridian */
33.93333333333333, /* Standard parallel 1 */
35.23333333333333, /* Standard parallel 2 */
33.33333333333334, /* Latitude of origin */
8202099.737532808, /* False_Easting */
	0.0,
-120.5, /* Central meridian */
44.33333333333334, /* Standard parallel 1 */
46.0, /* Standard parallel 2 */
43.66666666666666, /* Latitude of origin */
4921259.842519685, /* False_Easting */
	0.0,
-120.5, /* Central meridian */
42.33333333333334, /* Standard parallel 1 */
44.0, /* Standard parallel 2 */
41.66666666666666, /* Latitude of origin */
1968500.0, /* False_Easting */
	0.0,
-86.0, /* Central meridian */
35.25, /* Standard parallel 1 */
36.41666666666666, /* Standard parallel 2 */
34.33333333333334, /* Latitude of origin */
656166.6666666665, /* False_Easting */
	3280833.333333333,
-101.5, /* Central meridian */
34.65, /* Standard parallel 1 */
36.18333333333333, /* Standard parallel 2 */
34.0, /* Latitude of origin */
1968500.0, /* False_Easting */
	6561666.666666666,
-98.5, /* Central meridian */
32.13333333333333, /* Standard parallel 1 */
33.96666666666667, /* Standard parallel 2 */
31.66666666666667, /* Latitude of origin */
2296583.333333333, /* False_Easting */
	9842500.0,
-100.3333333333333, /* Central meridian */
30.11666666666667, /* Standard parallel 1 */
31.88333333333333, /* Standard parallel 2 */
29.66666666666667, /* Latitude of origin */
1968500.0, /* False_Easting */
	13123333.33333333,
-99.0, /* Central meridian */
28.38333333333333, /* Standard parallel 1 */
30.28333333333334, /* Standard parallel 2 */
27.83333333333333, /* Latitude of origin */
984250.0, /* False_Easting */
	16404166.66666666,
-98.5, /* Central meridian */
26.16666666666667, /* Standard parallel 1 */
27.83333333333333, /* Standard parallel 2 */
25.66666666666667, /* Latitude of origin */
1640419.947506561, /* False_Easting */
	3280839.895013123,
-111.5, /* Central meridian */
40.71666666666667, /* Standard parallel 1 */
41.78333333333333, /* Standard parallel 2 */
40.33333333333334, /* Latitude of origin */
1640419.947506561, /* False_Easting */
	6561679.790026246,
-111.5, /* Central meridian */
39.01666666666667, /* Standard parallel 1 */
40.65, /* Standard parallel 2 */
38.33333333333334, /* Latitude of origin */
1640419.947506561, /* False_Easting */
	9842519.68503937,
-111.5, /* Central meridian */
37.21666666666667, /* Standard parallel 1 */
38.35, /* Standard parallel 2 */
36.66666666666666 /* Latitude of origin */
	};
}
