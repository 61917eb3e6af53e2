package com.esri.sde.sdk.pe.factory;

/**
 *
* Provides access to a table of PeFactoryCodes.
 *
 */
public final class PeFactoryCodeRangeTable {

   private int mType;
   private PeFactoryCodeRangeEntry[] mRanges;
   
   PeFactoryCodeRangeTable(int type, PeFactoryCodeRangeEntry[] ranges)
   {
   	    mType = type;
   	    mRanges = ranges;
   }
   
	/**
	 * Checks the given code for whether it is within the range of this
	 * table.
	 * 
	 * @param acode  Coding key for which range is requested.
	 * 
	 * @return true = given code within range, otherwise false = not in range.
	 */
	public boolean checkCode(final int acode) 
	{
		boolean result = false;
		// An empty range array always returns false.
		for (int i=0; i< mRanges.length; i++) {
			if (mRanges[i].checkCode(acode)) {
				result =true;
				break;
			}
		}
	   return result;
   }
   
	/**
	 * Returns the specified entry out of this Code Range Table.
	 * 
	 * @param which  Integer index of the entry requested.
	 * 
	 * @return Entry[i] for this table, or null if given index out of range
	 */
	public PeFactoryCodeRangeEntry getEntry(final int which)
	{
		// Out-of-range indexes return null; no exception is thrown.
		return ((which >= 0) && (which < getSize() ) ? mRanges[which] : null);
	}
   
	/**
	 * Returns the specific code range entry from this table that contains
	 * the code requested.
	 * 
	 * @param acode  Coding key for which range is requested.
	 * 
	 * @return The entry [or null if not within range]
	 */
	public PeFactoryCodeRangeEntry getRange(final int acode)
	{
		PeFactoryCodeRangeEntry result = null;
		// The first matching entry wins, which matters only if entries in one table overlap.
		for (int i=0; i< mRanges.length; i++) {
			if (mRanges[i].checkCode(acode)) {
				result =mRanges[i];
				break;
			}
		}
		return result;
	}
	
	/**
	 * Returns the number of entries in this code range table.
	 */
	public int getSize()
	{
	   return mRanges.length;	
	}
	
	/**
	 * Returns the PE object type of this table/mask.
	 */
	public int getType()
	{
	   return mType;	
	}
		
}
