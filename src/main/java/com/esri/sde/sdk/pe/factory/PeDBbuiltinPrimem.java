package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeString;

import java.util.Arrays;

/**
 * This class holds the list of meridians in the builtin master database.
 */

class PeDBbuiltinPrimem {
	//! The code.
	int mCode;
	//! The name.
	String mName;
	//! The longitude.
	double mLongitude;

	/**
	 * Constructs a primary meridians object, and is only used to find a particular factory code in an array of primary meridians records.
	 *
	 * @param code the code of this meridian, in. [in]
	 */

	private PeDBbuiltinPrimem(int code) {
		// Key-only constructor for binary search; the name stays null and the longitude stays 0.
		mCode = code;
	}

	/**
	 * Constructor for a primary meridians object.
	 *
	 * @param code       the code of this meridian, in. [in]
	 * @param name       the name of this meridian, in. [in]
	 * @param longitude the longitude of this meridian, in. [in]
	 */

	PeDBbuiltinPrimem(int code, String name, double longitude) {
		mCode = code;
		mName = name;
		mLongitude = longitude;
	}

	/*************************************************************************************/
	/***** Static methods for builtin primary meridian table **********************************/
	/*************************************************************************************/
	static int count() {
		// The table is non-null here, so count() does not check for null.
		PeDBbuiltinPrimem list[] = PeDBbuiltinPrimemDat.getList();

		return list.length;
	}

	/*************************************************************************************/

	/**
	 * Returns the builtin primary meridian factory object associated with a given primary meridian code.
	 *
	 * @param code The factory code value.
	 * @return The builtin primary meridian factory object having the given factory code value.
	 */
	static PeFactoryObjPrimem find(int code) {
		// Returns null for unknown codes. A new factory object is built on every hit, so callers
		// never share a table entry.
		PeFactoryObjPrimem objPrimem = null;
		PeDBbuiltinPrimem list[] = PeDBbuiltinPrimemDat.getList();
		// Codes outside the first..last range are rejected before searching. With the table as it
		// stands, anything below 8901 or above 8913 returns null at once.
		if (list == null || list.length == 0 || code < list[0].mCode || code > list[list.length - 1].mCode)
			return objPrimem;

		PeDBbuiltinPrimem primemKey = new PeDBbuiltinPrimem(code);
		// The search relies on PeDBbuiltinPrimemDat keeping its entries in ascending code order.
		int primemx = Arrays.binarySearch(list, primemKey, new PeDBbuiltinPrimemCompare());
		if (primemx >= 0)
			objPrimem = list[primemx].toObj();
		return objPrimem;
	}

	/*************************************************************************************/

	/**
	 * Returns the builtin primary meridian factory object associated with a given primary meridian name.
	 *
	 * @param name The factory code name.
	 * @return The builtin primary meridian factory object having the given factory code name.
	 */
	static PeFactoryObjPrimem find(String name) {
		// Searches names linearly because the table is ordered by code, not by name. The first
		// entry with a matching name wins.
		PeFactoryObjPrimem objPrimem = null;
		PeDBbuiltinPrimem list[] = PeDBbuiltinPrimemDat.getList();
		if (list == null || list.length == 0) return objPrimem;

		for (int i = 0; i < list.length; i++) {
			// Matching follows PeString.equals rules, including its handling of null.
			if (PeString.equals(list[i].mName, name))
				return list[i].toObj();
		}
		return objPrimem;
	}

	/**
	 * Returns the builtin primary meridian factory object at the given index. Used to enumerate the definitions in the builtin master database.
	 *
	 * @param index The index of the builtin primary meridian factory object. [in]
	 * @return The primary meridian factory object, or NULL if the index is invalid.
	 */
	static PeFactoryObjPrimem get(int index) {
		PeFactoryObjPrimem objPrimem = null;
		int count = count();
		// Valid indexes run from 0 to count()-1. With 13 entries that is 0..12, and 13 returns
		// null.
		if (index < 0 || index >= count) return objPrimem;

		PeDBbuiltinPrimem list[] = PeDBbuiltinPrimemDat.getList();
		objPrimem = list[index].toObj();
		return objPrimem;
	}

	/*************************************************************************************/
	/***** Methods for PeDBbuiltinPrimem objects     *************************************/
	/*************************************************************************************/

	/**
	 * Creates a primary meridian factory object that matches this PeDBbuiltinPrimem object.
	 *
	 * @return The primary meridian factory object
	 */
	PeFactoryObjPrimem toObj() {
		// Each call returns a fresh object, so changing it leaves the builtin table untouched.
		PeFactoryObjPrimem objPrimem = new PeFactoryObjPrimem();
		objPrimem.mHdr.setName(mName);
		// The extra code arguments are passed as null.
		objPrimem.mHdr.setCode(mCode, null, null);
		objPrimem.mLongitude = mLongitude;
		return objPrimem;
	}

} /* this is the end of the PeDBbuiltinPrimem class */
