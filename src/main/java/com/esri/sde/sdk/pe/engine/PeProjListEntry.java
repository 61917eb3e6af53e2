package com.esri.sde.sdk.pe.engine;

/**
 * One row of the projection list, joining a code and authority with the forward, inverse and
 * constants functions.
 */
public final class PeProjListEntry
{
   int mCode;
   String mAuthName;
   String mAuthVersion;

   String mName;
   PeProjectionFunction mFwd;
   PeProjectionFunction mInv;
   PePCSConstFunction mPCSconstfunc;

   PeProjListEntry(int code, String authName, String authVersion,
                   String name, PeProjectionFunction fwd, PeProjectionFunction inv,
                   PePCSConstFunction pcsConstFunc)
   {
      mCode        = code;
      mAuthName    = authName;
      mAuthVersion = authVersion;
      mName        = name;

      mFwd = fwd;
      mInv = inv;
      mPCSconstfunc = pcsConstFunc;
   }

   /**
    * Gets the authority name.
    * @return the authority name
    */
   public String getAuthName()
   {
       return mAuthName;
   }

   /**
    * Gets the authority version.
    * @return the authority version
    */
   public String getAuthVersion()
   {
       return mAuthVersion;
   }

   /**
    * Gets the projection code.
    * @return the projection code
    */
   public int    getCode()
   {
       return mCode;
   }

   /**
    * Gets the projection name.
    * @return the projection name
    */
   public String getName()
   {
       return mName;
   }
}
