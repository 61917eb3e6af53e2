package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeObject;

/**
 * Access to code range table.
 * 
 */
public final class PeFactoryCodeRanges
{

	/**
	 * Maximum code value summerized by this list (independent of authority).
	 */
	static public final int PE_FACTORY_CODE_MAX = 210099;

	/**
	 * Minimum code value summerized by this list (independent of authority).
	 */
	static public final int PE_FACTORY_CODE_MIN = 1000;

	/**
	 * Each table type is a single bit, so getMask can OR the types together; getTable returns the
	 * first table with an exactly equal type.
	 */
	static PeFactoryCodeRangeTable mList[] = { new PeFactoryCodeRangeTable(
		1, PeFactoryCodeRangeList.PE_CODERANGE_GEOGCS),
		new PeFactoryCodeRangeTable(2,
			PeFactoryCodeRangeList.PE_CODERANGE_PROJCS),
		new PeFactoryCodeRangeTable(8,
			PeFactoryCodeRangeList.PE_CODERANGE_VERTCS),
		new PeFactoryCodeRangeTable(4,
			PeFactoryCodeRangeList.PE_CODERANGE_GEOXYZCS),
		new PeFactoryCodeRangeTable(16,
			PeFactoryCodeRangeList.PE_CODERANGE_HVCOORDSYS),
		new PeFactoryCodeRangeTable(32,
			PeFactoryCodeRangeList.PE_CODERANGE_DATUM),
		new PeFactoryCodeRangeTable(64,
			PeFactoryCodeRangeList.PE_CODERANGE_VDATUM),
		new PeFactoryCodeRangeTable(128,
			PeFactoryCodeRangeList.PE_CODERANGE_GEOGTRAN),
		new PeFactoryCodeRangeTable(524288,
			PeFactoryCodeRangeList.PE_CODERANGE_VERTTRAN),
		new PeFactoryCodeRangeTable(512,
			PeFactoryCodeRangeList.PE_CODERANGE_ANGUNIT),
		new PeFactoryCodeRangeTable(256,
			PeFactoryCodeRangeList.PE_CODERANGE_LINUNIT),
		new PeFactoryCodeRangeTable(1024,
			PeFactoryCodeRangeList.PE_CODERANGE_PRIMEM),
		new PeFactoryCodeRangeTable(2048,
			PeFactoryCodeRangeList.PE_CODERANGE_SPHEROID),
		new PeFactoryCodeRangeTable(4096,
			PeFactoryCodeRangeList.PE_CODERANGE_METHOD),
		new PeFactoryCodeRangeTable(8192,
			PeFactoryCodeRangeList.PE_CODERANGE_HTMETHOD),
		new PeFactoryCodeRangeTable(1048576,
			PeFactoryCodeRangeList.PE_CODERANGE_VTMETHOD),
		new PeFactoryCodeRangeTable(16384,
			PeFactoryCodeRangeList.PE_CODERANGE_PROJECTION),
		new PeFactoryCodeRangeTable(32768,
			PeFactoryCodeRangeList.PE_CODERANGE_PARAMETER) };

	/**
	 * Check the specified code to see if it falls within the range for the
	 * provided type.
	 * 
	 * @param autctype
	 *          Object type to check against.
	 * @param code
	 *          Code value to check for being valid.
	 * 
	 * @return true = code is valid as specified, otherwise false = invalid code.
	 */
	public static boolean checkCodeByType(final int autctype, final int code)
	{
		boolean resflag = false;

		switch (autctype)
		{
			// coordinate system: geographic or projected
			case 3:
			{
				if (checkCodeByType(1, code)
					|| checkCodeByType(2, code))
				{
					resflag = true;
				}
			}
			break;

			// datum: horizontal or vertical
			case 96:
			{
				if (checkCodeByType(32, code)
					|| checkCodeByType(64, code))
				{
					resflag = true;
				}
			}
			break;

			// unit: angular or linear
			case 768:
			{
				if (checkCodeByType(512, code)
					|| checkCodeByType(256, code))
				{
					resflag = true;
				}
			}
			break;

			default:
			{
				// An unknown type has no table, so the result is false.
				PeFactoryCodeRangeTable tbl = getTable(autctype);
				if (tbl != null)
					resflag = tbl.checkCode(code);
			}
			break;
		}

		return resflag;
	}

	/**
	 * Get the bit mask of range table types that contain the specified code.
	 * 
	 * @param mask
	 *          Type mask to compare against.
	 * @param code
	 *          Code value you want to check for validity.
	 * 
	 * @return Bitmask identifying what if any range tables contain this code
	 *         value.
	 */
	public static int getMask(final int mask, final int code)
	{
		int str = 0;

		for (int i = 0; i < mList.length; ++i)
		{
			// The mask selects which tables to test, and each table that contains the code adds
			// its own bit; 0 means no table matched.
			if ((mList[i].getType() & mask) != 0
				&& mList[i].checkCode(code))
				str |= mList[i].getType();
		}

		return str;
	}

	/**
	 * Returns the code range entry from this table that contains the code value.
	 * 
	 * @param autcType
	 *          Code range table type to check this code value against.
	 * @param code
	 *          Code value to check to see if it is contained in specified range
	 *          table.
	 * 
	 * @return The code range entry containing the code value, or null if not
	 *         found.
	 */
	public static PeFactoryCodeRangeEntry getRange(final int autcType,
		final int code)
	{
		// Throws NullPointerException for a type with no table, including the compound types 3, 96
		// and 768.
		return getTable(autcType).getRange(code);
	}

	/**
	 * Returns the code range table from which to get range entries.
	 * 
	 * @param type
	 *          PE object type for which a code range table is requested.
	 * 
	 * @return The code range table, or null if not valid/found.
	 */
	public static PeFactoryCodeRangeTable getTable(final int type)
	{
		PeFactoryCodeRangeTable tbl = null;
		for (int i = 0; i < mList.length; ++i)
		{
			if (mList[i].getType() == type)
			{
				tbl = mList[i];
				break;
			}
		}

		return tbl;
	}

	static void setCode(final PeObject obj, final int code)
	{
	    // Requires an object type that has a table and a code inside one of its ranges; otherwise
	    // getTable or getRange returns null and this throws.
	    final PeFactoryCodeRangeEntry range = getTable(obj.getType()).getRange(code);
		obj.setCode(code, range.getAuthName(), range.getAuthVersion());
	}
}
