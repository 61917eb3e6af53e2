/*
 * Holds, for one projection code, the four horizon callbacks plus the defaults and info callbacks
 * that PeHorzList hands out.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHorzListEntry
{
    /**
     * Horizon and callable code for one pcs projection
     */
      int mCode;
      PeHorizonFunction mHorizonGCS;
      PeHorizonFunction mHorizonPCS;
      PeHorizonFunction mHorizonGCSRaster;
      PeHorizonFunction mHorizonPCSRaster;
      PePCSDefaultsFunction mPCSdefaultsfunc;
      PePCSInfoFunction mPCSinfofunc;

    /**
     * Arguments arrive as GCS, PCS, GCS raster, PCS raster, unlike the field order; each one is
     * assigned by name, and nulls are stored as given.
     */
    PeHorzListEntry( int code, PeHorizonFunction horizongcs, PeHorizonFunction horizonpcs,
        PeHorizonFunction horizongcsraster, PeHorizonFunction horizonpcsraster, PePCSDefaultsFunction pcsdefaultsfunc,
        PePCSInfoFunction pcsinfofunc )
    {
        mCode = code;
        mHorizonGCS = horizongcs;
        mHorizonPCS = horizonpcs;
        mHorizonPCSRaster = horizonpcsraster;
        mHorizonGCSRaster = horizongcsraster;
        mPCSdefaultsfunc = pcsdefaultsfunc;
        mPCSinfofunc = pcsinfofunc;
    }
}
