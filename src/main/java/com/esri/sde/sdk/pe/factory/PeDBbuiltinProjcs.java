package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeParmList;
import com.esri.sde.sdk.pe.engine.PeString;

import java.util.Arrays;

/**
 * This class holds the list of projected coordinate systems in the builtin
 * master database.
 */

class PeDBbuiltinProjcs {
	//! The code.
	int mCode;
	//! The name.
	String mName;
	//! The geographic coordinate system.
	int mGeogcs;
	//! The projection system.
	int mProjection;
	//! The linear unit system used.
	int mLinunit;
	//! The start of the parameters to use.
	int mParmStart;
	//! The number parameters to use.
	int mNumParms;

	/**
	 * Constructs a PeDBbuiltinProjcs object, and is only used to find a
	 * particular factory code in an array of projected coordinate records.
	 *
	 * @param code the code of this projected coordinate system, in. [in]
	 */

	private PeDBbuiltinProjcs(int code) {
		// Key-only constructor for binary search; every field except mCode is left at its default.
		mCode = code;
	}

	/**
	 * Constructor for a PeDBbuiltinProjcs object.
	 *
	 * @param code      the code of this projected coordinate system, in. [in]
	 * @param name      the name of this projected coordinate system, in. [in]
	 * @param geogcs    the geographic coordinate system used, in [in]
	 * @param proj      the projection system used, in [in]
	 * @param linunit   the linear unit system used, in [in]
	 * @param parmstart the start of the parameters to use, in
	 * @param numParms  the number parameters to use, in
	 */

	PeDBbuiltinProjcs(int code, String name, int geogcs, int proj, int linunit, int parmstart, int numParms) {
		// mParmStart and mNumParms select a slice of the parameter code and value arrays belonging
		// to the same inner table. For example, a start of 4 and a count of 3 use indexes 4, 5 and
		// 6.
		mCode = code;
		mName = name;
		mGeogcs = geogcs;
		mProjection = proj;
		mLinunit = linunit;
		mParmStart = parmstart;
		mNumParms = numParms;
	}

	/*************************************************************************************/
	/***** Static methods for builtin projected coord.system table. **********************/
	/*************************************************************************************/
	static int count() {
		// Counts the rows across all inner tables, which gives the index range that get() accepts.
		PeDBbuiltinProjcs list[][] = PeDBbuiltinProjcsDat.getList();

		int c = 0;
		for (int i = 0; i < list.length; i++)
			c += list[i].length;
		return c;
	}

	/**
	 * Returns the builtin projected coordinate system factory object
	 * associated with a given projected coordinate system code in builtin
	 * master database.
	 *
	 * @param code The factory code value.
	 * @return The builtin projected coordinate system factory object
	 */
	static PeFactoryObjProjcs find(int code) {
		// The three arrays are parallel. Inner table i pairs with pcodes[i] and pvalues[i], so all
		// three must have the same outer length and order.
		PeFactoryObjProjcs objProjcs = null;
		PeDBbuiltinProjcs list[][] = PeDBbuiltinProjcsDat.getList();
		int pcodes[][] = PeDBbuiltinProjcsDat.getPcodes();
		double pvalues[][] = PeDBbuiltinProjcsDat.getPvalues();
		if (list == null || list.length == 0) return objProjcs;

		// Inner tables are tried in order and the first one holding the code wins.
		for (int i = 0; i < list.length; i++) {
			objProjcs = find(code, list[i], pcodes[i], pvalues[i]);
			if (objProjcs != null) return objProjcs;
		}
		return objProjcs;
	}

	/*************************************************************************************/

	/**
	 * Return the builtin projected coordinate factory object associated
	 * with a given code in a given list of projected coordinate records.
	 *
	 * @param code    The factory code value. [in]
	 * @param list    The list of projected coordinate records to search. [in]
	 * @param pcodes  The codes of the parameters that are being used. [in]
	 * @param pvalues The values for those parameters. [in]
	 * @return The builtin projected coordinate system factory entity.
	 */
	private static PeFactoryObjProjcs find(int code, PeDBbuiltinProjcs[] list, int[] pcodes, double[] pvalues) {
		// There is no null or empty check here, so each inner table must hold at least one row.
		PeFactoryObjProjcs objProjcs = null;
		// Codes outside this table's first..last range are rejected without searching it.
		if (code < list[0].mCode || code > list[list.length - 1].mCode) return objProjcs;

		PeDBbuiltinProjcs listKey = new PeDBbuiltinProjcs(code);
		// Each inner table must be sorted by ascending mCode.
		int listx = Arrays.binarySearch(list, listKey, new PeDBbuiltinProjcsCompare());
		if (listx >= 0) objProjcs = list[listx].toObj(pcodes, pvalues);
		return objProjcs;
	}

	/*************************************************************************************/

	/**
	 * Return the builtin projected coordinate system factory object associated with a given name in builtin master database.
	 *
	 * @param name The factory code name value. [in]
	 * @return The builtin projected coordinate system factory object
	 */
	static PeFactoryObjProjcs find(String name) {
		// Searches by name across the tables in order; the first match is returned.
		PeFactoryObjProjcs objProjcs = null;
		PeDBbuiltinProjcs list[][] = PeDBbuiltinProjcsDat.getList();
		int pcodes[][] = PeDBbuiltinProjcsDat.getPcodes();
		double pvalues[][] = PeDBbuiltinProjcsDat.getPvalues();
		if (list == null || list.length == 0) return objProjcs;

		for (int i = 0; i < list.length; i++) {
			objProjcs = find(name, list[i], pcodes[i], pvalues[i]);
			if (objProjcs != null) return objProjcs;
		}
		return objProjcs;
	}

	/*************************************************************************************/

	/**
	 * Return the builtin projected coordinate system factory object having
	 * a given name in a given list of projected coordinate records.
	 *
	 * @param name    The factory code name value. [in]
	 * @param list    The list of projected coordinate records to search. [in]
	 * @param pcodes  The codes of the parameters that are being used. [in]
	 * @param pvalues The values for those parameters. [in]
	 * @return The builtin projected coordinate system factory entity
	 */
	private static PeFactoryObjProjcs find(String name, PeDBbuiltinProjcs[] list, int[] pcodes, double[] pvalues) {
		// Linear scan, because the tables are ordered by code rather than name.
		PeFactoryObjProjcs objProjcs = null;
		for (int i = 0; i < list.length; i++) {
			if (PeString.equals(list[i].mName, name)) {
				return list[i].toObj(pcodes, pvalues);
			}
		}
		return objProjcs;
	}

	/**
	 * Returns the builtin projected coordinate factory object at the given
	 * index. Used to enumerate the projected coordinate system definitions
	 * found in the builtin master database.
	 *
	 * @param index The index of the builtin projected coordinate factory
	 *              object. [in]
	 * @return The projected coordinate system factory object, or NULL if the
	 * index is invalid.
	 */
	static PeFactoryObjProjcs get(int index) {
		PeFactoryObjProjcs objProjcs = null;
		// Valid indexes run from 0 to the total row count minus 1, over all tables joined in
		// order.
		int list_size = count();
		if (index < 0 || index >= list_size) return objProjcs;

		PeDBbuiltinProjcs list[][] = PeDBbuiltinProjcsDat.getList();
		int pcodes[][] = PeDBbuiltinProjcsDat.getPcodes();
		double pvalues[][] = PeDBbuiltinProjcsDat.getPvalues();
		// Turns the flat index into a table and a row. For example, with tables of 5 and 3 rows,
		// index 6 becomes table 1, row 1.
		int i = 0;
		while (i < list.length && index >= list[i].length) {
			index -= list[i].length;
			i++;
		}
		objProjcs = list[i][index].toObj(pcodes[i], pvalues[i]);
		return objProjcs;
	}

	/*************************************************************************************/
	/***** Methods for PeDBbuiltinProjcs objects ****************************************/
	/*************************************************************************************/

	/**
	 * Creates a projected coordinate system factory object that matches this PeDBbuiltinProjcs object.
	 *
	 * @return The projected coordinate system factory object.
	 */

	PeFactoryObjProjcs toObj(int[] pcodes, double[] pvalues) {
		// The parameter arrays passed in must be the ones paired with the inner table that holds
		// this row.
		int i;

		PeFactoryObjProjcs objProjcs = new PeFactoryObjProjcs();

		/* Assign coordinate system membership */
		objProjcs.mHdr.setName(mName);
		// The extra code arguments are passed as null.
		objProjcs.mHdr.setCode(mCode, null, null);

		/* Assign geographic coordinate system, projection and linear unit */
		objProjcs.mMacroGeogcs = mGeogcs;
		// The geographic system, projection and linear unit are stored as codes and are not
		// resolved here.
		objProjcs.mMacroProjection = mProjection;
		objProjcs.mMacroLinunit = mLinunit;

		/* Initialize projection parameter list */
		objProjcs.mParams = new PeFactoryObjParameter[16];
		// Slots that no parameter fills stay null, so readers must skip null entries.
		for (i = 0; i < 16; i++)
			objProjcs.mParams[i] = null;

		/* Loop through external parameters and assign ordered parameter list */
		for (i = 0; i < mNumParms; i++) {
			// mParmStart + mNumParms must not exceed the length of the arrays, or indexing throws.
			int code = pcodes[mParmStart + i];
			double value = pvalues[mParmStart + i];
			// Parameter slots are placed by PeParmList.getIndex rather than by source order. The
			// index must fall in 0..15, and two codes that share an index overwrite each other,
			// with the later one kept.
			int idx = PeParmList.getIndex(code);

			objProjcs.mParams[idx] = new PeFactoryObjParameter(code, value);
		}
		return objProjcs;
	}

} /* this is the end of the PeDBbuiltinProjcs class */
