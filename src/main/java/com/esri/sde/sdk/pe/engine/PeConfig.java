/*
 * Prints the engine's build configuration to standard output as "label : value" lines. dump reads
 * the static fields of PeConfigTbl and turns each boolean flag into "yes" or "no" through OUT_YN.
 * It then lists four code tables. For each table, a null array prints "all", a null first entry
 * prints "none", and otherwise each entry gets its own line under a singular label. Nothing is
 * cached, so each call shows the table's values at that moment.
 */
package com.esri.sde.sdk.pe.engine;

/** 
 * Prints the Projection Engine configuration.
 */
public final class PeConfig
{
	/**
	 * Maps a flag to the text shown after its label: true gives "yes" and false gives "no".
	 */
	private static String OUT_YN(boolean b) { return((b)? "yes" : "no"); }
	public static void dump()
	{
		// The version text is a fixed literal and is not read from PeConfigTbl.
		System.out.println("version         : 10.1.0");
		System.out.println("config-name     : "+PeConfigTbl.mobile_name);
		System.out.println("config-file     : "+PeConfigTbl.cfg_file);
		System.out.println("do-mobile       : "+OUT_YN(PeConfigTbl.do_mobile));
		System.out.println("codechanges     : "+OUT_YN(PeConfigTbl.do_chgs));
		System.out.println("macrodefs       : "+OUT_YN(PeConfigTbl.do_macs));
		System.out.println("deprecations    : "+OUT_YN(PeConfigTbl.do_deps));
		System.out.println("defstrings      : "+OUT_YN(PeConfigTbl.do_defs));
		System.out.println("synonyms        : "+OUT_YN(PeConfigTbl.do_syns));
		System.out.println("objnames        : "+OUT_YN(PeConfigTbl.do_objnames));
		System.out.println("areanames       : "+OUT_YN(PeConfigTbl.do_areanames));
		System.out.println("horizons        : "+OUT_YN(PeConfigTbl.do_horizons));
		System.out.println("areainfo        : "+OUT_YN(PeConfigTbl.do_areainfo));
		System.out.println("descriptions    : "+OUT_YN(PeConfigTbl.do_descriptions));
		System.out.println("codelists       : "+OUT_YN(PeConfigTbl.do_codelists));
		System.out.println("predefines      : "+OUT_YN(PeConfigTbl.do_predefines));
		System.out.println("notations       : "+OUT_YN(PeConfigTbl.do_notations));
		System.out.println("objedit         : "+OUT_YN(PeConfigTbl.do_objedit));
		System.out.println("cull-geogcs     : "+OUT_YN(PeConfigTbl.cull_gcs));
		System.out.println("cull-vertcs     : "+OUT_YN(PeConfigTbl.cull_vcs));
		System.out.println("cull-geoxyzcs   : "+OUT_YN(PeConfigTbl.cull_geo));
		System.out.println("cull-hvcoordsys : "+OUT_YN(PeConfigTbl.cull_hvc));
		System.out.println("cull-datum      : "+OUT_YN(PeConfigTbl.cull_dat));
		System.out.println("cull-vdatum     : "+OUT_YN(PeConfigTbl.cull_vdt));
		System.out.println("cull-angunit    : "+OUT_YN(PeConfigTbl.cull_ang));
		System.out.println("cull-linunit    : "+OUT_YN(PeConfigTbl.cull_lin));
		System.out.println("cull-primem     : "+OUT_YN(PeConfigTbl.cull_pri));
		System.out.println("cull-spheroid   : "+OUT_YN(PeConfigTbl.cull_sph));
		// Each labelled for(;;) runs its println once and then breaks, so it acts as a plain
		// block. For methods, only a null first entry is tested for "none". With the current
		// eleven entries in mth_codes, each one is printed on its own "method" line.
		if(PeConfigTbl.mth_codes==null) {exit0:for(;;) {System.out.println("methods         : all");break exit0;} }
		else if(PeConfigTbl.mth_codes[0]==null) {exit0:for(;;) {System.out.println("methods         : none");break exit0;} }
		else { for(int i = 0; i < PeConfigTbl.mth_codes.length; i++) {System.out.println("method          : "+PeConfigTbl.mth_codes[i]); } }
		// The zero length is checked before the first entry is indexed, so the empty htm_codes
		// table in PeConfigTbl prints "htmethods : none".
		if(PeConfigTbl.htm_codes==null) {exit0:for(;;) {System.out.println("htmethods       : all");break exit0;} }
		else if(PeConfigTbl.htm_codes.length==0 || PeConfigTbl.htm_codes[0]==null) {exit0:for(;;) {System.out.println("htmethods       : none");break exit0;} }
		else { for(int i = 0; i < PeConfigTbl.htm_codes.length; i++) {System.out.println("htmethod        : "+PeConfigTbl.htm_codes[i]); } }
		// This makes the same three-way choice as for htmethods; vtm_codes is also empty, so it
		// prints "none".
		if(PeConfigTbl.vtm_codes==null) {exit0:for(;;) {System.out.println("vtmethods       : all");break exit0;} }
		else if(PeConfigTbl.vtm_codes.length==0 || PeConfigTbl.vtm_codes[0]==null) {exit0:for(;;) {System.out.println("vtmethods       : none");break exit0;} }
		else { for(int i = 0; i < PeConfigTbl.vtm_codes.length; i++) {System.out.println("vtmethod        : "+PeConfigTbl.vtm_codes[i]); } }
		// Because prj_codes is filled, this prints one "projection" line per entry, in table
		// order.
		if(PeConfigTbl.prj_codes==null) {exit0:for(;;) {System.out.println("projections     : all");break exit0;} }
		else if(PeConfigTbl.prj_codes[0]==null) {exit0:for(;;) {System.out.println("projections     : none");break exit0;} }
		else { for(int i = 0; i < PeConfigTbl.prj_codes.length; i++) {System.out.println("projection      : "+PeConfigTbl.prj_codes[i]); } }
	}
}
