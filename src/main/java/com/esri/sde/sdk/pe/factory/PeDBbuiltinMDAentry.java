package com.esri.sde.sdk.pe.factory;

import java.util.Arrays;

/**
 * The PeDBbuiltinMDAentry class objects contain member variable entries for accuracy
 * information about a factory object that has the specified code.
 */

class PeDBbuiltinMDAentry {
	//! The object's code.
	int mFactorycode;
	//! The id for area in which object is valid.
	int mAreacode;
	//! The number of meters accuracy of the object.
	double mAccuracy;

	/**
	 * Constructs a PeDBbuiltinMDAentry object. This is a private constructor, and
	 * is only used to find a particular factory code in an array of accuracy
	 * code records.
	 *
	 * @param factorycode the factory code of this accuracy record. [in]
	 */
	private PeDBbuiltinMDAentry(int factorycode) {
		// Key-only constructor used by find for the binary search; only mFactorycode is compared,
		// so the zeroed area code and accuracy never matter.
		mFactorycode = factorycode;
		mAreacode = 0;
		mAccuracy = 0;
	}

	/**
	 * Constructs a PeDBbuiltinMDAentry object. Used to assign an area code to a
	 * code.
	 *
	 * @param factorycode the factory code of this accuracy record. [in]
	 * @param areacode    the area code
	 */
	PeDBbuiltinMDAentry(int factorycode, int areacode) {
		mFactorycode = factorycode;
		mAreacode = areacode;
		mAccuracy = 0;
	}

	/**
	 * Constructs a PeDBbuiltinMDAentry object. Used to assign accuracy to a code.
	 *
	 * @param factorycode the factory code of this accuracy record. [in]
	 * @param areacode    the area code
	 * @param accuracy    The number of meters accuracy of the object.
	 */
	PeDBbuiltinMDAentry(int factorycode, int areacode, double accuracy) {
		mFactorycode = factorycode;
		mAreacode = areacode;
		mAccuracy = accuracy;
	}

	/**
	 * Find the entry for a factory code in a sorted array of PeDBbuiltinMDAentry objects.
	 *
	 * @param list        (PeDBbuiltinMDAentry[]) array of input PeDBbuiltinMDAentry objects to
	 *                    search. [in]
	 * @param factorycode the factory code of this accuracy record. [in]
	 */
	private static PeDBbuiltinMDAentry find(int factorycode, PeDBbuiltinMDAentry[] list) {
		// Stays null when the code is absent, when the list is null or empty, or when the code is
		// outside the list's range.
		PeDBbuiltinMDAentry mda = null;

		/* Return NULL if record with factorycode is not present. */
		if (list == null || list.length == 0 || factorycode < list[0].mFactorycode ||
				factorycode > list[list.length-1].mFactorycode)
			return mda;

		/* Do binary search to locate factcode */
		PeDBbuiltinMDAentry mdaKey = new PeDBbuiltinMDAentry(factorycode);
		// The list must be sorted by ascending mFactorycode for this search to work. With
		// duplicate codes, any one of the matching entries may be returned.
		int mdax = Arrays.binarySearch(list, mdaKey, new PeDBbuiltinMDAentryCompare());

		// A negative result is binarySearch's encoded insertion point and means no match.
		if (mdax >= 0)
			mda = list[mdax];

		/* Return MDA entry. */
		return mda;
	}

	/**
	 * Find the entry for a factory code in array of arrays of PeDBbuiltinMDAentry objects.
	 *
	 * @param list (PeDBbuiltinMDAentry[][]) array of arrays of PeDBbuiltinMDAentry objects to
	 *             search. [in]
	 */
	static PeDBbuiltinMDAentry find(int factorycode, PeDBbuiltinMDAentry[][] list) {
		// Null or empty outer arrays give null. Inner arrays are searched in order and the first
		// match wins, so an earlier array takes precedence over a later one holding the same code.
		PeDBbuiltinMDAentry mda = null;
		if (list == null || list.length == 0) return mda;

		for (int i = 0; i < list.length; i++) {
			// Each inner array must be sorted on its own; there is no ordering across arrays.
			mda = find(factorycode, list[i]);
			if (mda != null) break;
		}

		return mda;
	}

} /* this is the end of the PeDBbuiltinMDAentry class */
