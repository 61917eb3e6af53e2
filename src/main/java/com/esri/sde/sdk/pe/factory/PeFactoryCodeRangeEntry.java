package com.esri.sde.sdk.pe.factory;

/**
 *
* Provides interface to individual code range entries in code range table.
 *
 */
public final class PeFactoryCodeRangeEntry {

	/**
	 * Minimum code value within this range.
	 */
   private int mMinCode;
	/**
	 * Maximum code value within this range.
	 */
   private int mMaxCode;
	/**
	 * Authority name.
	 */
   private String mAuthName;
	/**
	 * Authority version.
	 */
   private String mAuthVersion;

   
   PeFactoryCodeRangeEntry(int min_code, int max_code, String auth_name, String auth_version)
   {
   	   mMinCode = min_code;
   	   mMaxCode = max_code;
   	   mAuthName = auth_name;
   	   mAuthVersion = auth_version;
   }

	/**
	 * Checks the given code for whether it is within this range.
	 * 
	 * @param acode  Coding key to check.
	 * 
	 * @return true = given code within range, otherwise false = not in range.
	 */
	public boolean checkCode(final int acode) 
	{
	   // Both bounds are inclusive, so an entry such as 3830..3830 holds exactly one code.
	   return (acode >= mMinCode && acode <= mMaxCode);
   }
  
   /**
    * Name of authority to which code range belongs.
    */
   public String getAuthName()
   {
   	   return mAuthName;
   }
   
   /**
    * Version of authority to which code range belongs.
    */
   public String getAuthVersion()
   {
      return mAuthVersion;
   }
       
   /**
    * Maximum code value for this range.
    */
   public int getMaxCode()
   {
   	   return mMaxCode;
   }

   /**
    * Minimum code value for this range.
    */
   public int getMinCode()
   {
   	   return mMinCode;
   }
}
