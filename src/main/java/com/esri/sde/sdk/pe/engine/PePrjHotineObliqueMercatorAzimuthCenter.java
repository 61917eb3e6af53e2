/*
 * Implements Hotine oblique Mercator with the origin at the projection centre, as a layer around
 * the Hotine azimuth projection. It uses the same 29-element constant array, which it computes
 * when the caller passes null and then hands to the inner function so it is not rebuilt there.
 * Forward runs the inner projection and then shifts y by the centre's u value and rotates by the
 * azimuth; Inverse undoes these two steps in reverse order before calling the inner inverse. The
 * returned count comes from the inner call.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjHotineObliqueMercatorAzimuthCenter 
{ 
    static final double PHI_DELTA = 2.0E-07;
    /**
     * Registration entry with this projection's numeric code, authority and name, binding the
     * forward, inverse and constant functions created below.
     */
    static PeProjListEntry vector = new PeProjListEntry( 
        43037, 
        "ESRI",
        "10.1.0",
        "Hotine_Oblique_Mercator_Azimuth_Center", 
        fwd(), inv(), pcsconst() );
    
    static PeProjectionFunction fwd()
    {
        return (new PePrjHotineObliqueMercatorAzimuthCenter()).new Forward();
    }

    static PeProjectionFunction inv()
    {
         return (new PePrjHotineObliqueMercatorAzimuthCenter()).new Inverse();
    }

    static PePCSConstFunction pcsconst()
    {
         return (new PePrjHotineObliqueMercatorAzimuthCenter()).new PCSConstFunc();
    }
    
    final class PCSConstFunc implements PePCSConstFunction
    {
        @Override
        public PeConstants func(
            double[] pDatumParams,
            double[] pProjParams)
        {
            // Delegates entirely to the Hotine azimuth constants, so indices 5 to 7 hold the
            // azimuth sine, azimuth cosine and the centre's u value used here.
            return PePrjHotineAzimuth.pcsconst().func(pDatumParams, pProjParams);
        }
    }

    final class Inverse implements PeProjectionFunction
    {
        @Override
        public int func(
            double[] pDatumParams,
            double[] pProjParams,
            int nCount, 
            double[][] pCoords, 
            int[] pCoordInfo,
            double[] pPcsConstants )
        {
            double dCosRotation;
            double dSinRotation;
            double dOffset_Y;
            
            if ( pPcsConstants == null ) 
            {
                PeConstants ce = pcsconst().func(pDatumParams, pProjParams);
      
                if ( ce == null )
                    return 0;
      
                pPcsConstants = ce.getDvals();
                pCoordInfo = ce.getIvals();
            }
          
             dSinRotation = pPcsConstants[5];
             dCosRotation = pPcsConstants[6]; 
             dOffset_Y = pPcsConstants[7]; 
            
            for(int nIdx = 0; nIdx < nCount; ++nIdx)
            {
                double dX = pCoords[nIdx][0];
                double dY = pCoords[nIdx][1];
                // This rotation is the transpose of the one in Forward, so it undoes it exactly;
                // for example with a 90 degree azimuth Forward maps (x, y) to (y, -x) and this
                // maps that back to (x, y).
                pCoords[nIdx][0] = (dX*dCosRotation) - (dY*dSinRotation);

                // The centre's u value is added back only after rotating, because Forward
                // subtracted it before rotating.
                pCoords[nIdx][1] = (dY * dCosRotation)+(dX*dSinRotation)+dOffset_Y; 
            }
          
           // The shared constant array lets the inner inverse skip recomputing its constants.
           int nSuccessfulInverses =
                PePrjHotineAzimuth.inv().func(pDatumParams,
                                pProjParams,
                                nCount, 
                                pCoords, 
                                pCoordInfo,
                                pPcsConstants);
          
           return nSuccessfulInverses;
       }
    }

    final class Forward implements PeProjectionFunction
    {
        @Override
        public int func(
            double[] pDatumParams,
            double[] pProjParams,
            int nCount, 
            double[][] pCoords, 
            int[] pCoordInfo,
            double[] pPcsConstants)

        {
            double dCosRotation;
            double dSinRotation;
            double dOffset_Y;
            
            if( pPcsConstants == null )
            {
                PeConstants ce = pcsconst().func(pDatumParams, pProjParams);
        
                if ( ce == null )
                    return 0;
        
                pPcsConstants = ce.getDvals();
                pCoordInfo = ce.getIvals();
            }
            
            dSinRotation = pPcsConstants[5];
            dCosRotation = pPcsConstants[6];
            dOffset_Y = pPcsConstants[7];
            
            //
            // Do Hotine Azimuth
            //
  
            int nSuccessfulForwards =
                PePrjHotineAzimuth.fwd().func(pDatumParams,
                                pProjParams,
                                nCount, 
                                pCoords, 
                                pCoordInfo,
                                pPcsConstants);
  
            //
            // Rotate and offset
            //
            for(int nIdx = 0; nIdx < nCount; ++nIdx)
            {
                double dX = pCoords[nIdx][0];
                // Subtracting the centre's u value moves y = 0 to the projection centre before the
                // axes are rotated by the azimuth.
                double dY = pCoords[nIdx][1] - dOffset_Y;
                pCoords[nIdx][0] = (dX*dCosRotation)+(dY*dSinRotation);
                pCoords[nIdx][1] = (dY*dCosRotation)-(dX*dSinRotation);
            }
  
            // The count reflects only the inner projection; the rotation loop changes every point
            // regardless.
            return nSuccessfulForwards;  // should we check all succeed?
        }
    }
}
