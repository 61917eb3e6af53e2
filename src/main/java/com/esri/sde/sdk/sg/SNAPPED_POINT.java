package com.esri.sde.sdk.sg;

/**
 SNAPPED_POINT data structure. <p>
 <p>

    SE_INT64  x;               <p>
    SE_INT64  y;               <p>
    SE_INT64  z;               <p>
    SE_UINT32 mask;            <p>

                               <p>
 */
class SNAPPED_POINT {
    
    /**
     * The 64-bit coordinates follow the SE_INT64 fields above; mask is a 32-bit field held in a
     * signed int.
     */
    long x;
    long y;    
    long z;
    int mask;

} /* SNAPPED_POINT */
