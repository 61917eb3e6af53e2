package com.esri.sde.sdk.sg;

/**
Shared_Info  flags besides the normal intersection information. <p>
struct shared_info <p>
{                             <p>
     SE_FEATURESPEC* pPrimarySpec;      <p>
     SE_FEATURESPEC* pSecondarySpec;    <p>
     SgSimpleIntPoint*        pIntersectionPoints;    <p>
     int             cIntersections;       <p>
     int             allocSize;            <p>
     
}; <p>

 */
class SHARED_INFO {

    /*
    Pointer to the primary feature specification. <p>
        */
    SE_FEATURESPEC pPrimarySpec = null;

    /*
    Pointer to the secondary feature specification. <p>
        */
    SE_FEATURESPEC secondarySpec = null;

    /*
    Pointer to an array with the intersecting Points. <p>
        */
    SgSimpleIntPoint[] pIntersectionPoints = null;

    /*
    The number of intersection points. <p>
        */
    int cIntersections = 0;

    /*
    The allocated size of pIntersectionPoints <p>
        */
    int allocSize = 0;

} /* SHARED_INFO */
