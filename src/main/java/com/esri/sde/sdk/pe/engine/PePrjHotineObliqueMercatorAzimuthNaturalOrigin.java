/*
 * Implements Hotine oblique Mercator with the natural origin, wrapping the Hotine azimuth
 * projection with an azimuth rotation only. Constants come from the Hotine azimuth constant
 * function and are computed when null, then passed to the inner projection so both stages use one
 * array. Unlike the centre variant, no u offset is applied, so the output keeps the origin of the
 * inner Hotine coordinates. Forward rotates after projecting and Inverse rotates back before
 * unprojecting.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjHotineObliqueMercatorAzimuthNaturalOrigin 
{ 
    /**
     * Registration entry binding this projection's numeric code, authority and name to the
     * function objects built by the factories below.
     */
    static PeProjListEntry vector = new PeProjListEntry( 
        43036, 
        "ESRI",
        "10.1.0",
        "Hotine_Oblique_Mercator_Azimuth_Natural_Origin", 
        fwd(), inv(), pcsconst() );
    
    static PeProjectionFunction fwd()
    {
        return (new PePrjHotineObliqueMercatorAzimuthNaturalOrigin()).new Forward();
    }

    static PeProjectionFunction inv()
    {
         return (new PePrjHotineObliqueMercatorAzimuthNaturalOrigin()).new Inverse();
    }

    static PePCSConstFunction pcsconst()
    {
         return (new PePrjHotineObliqueMercatorAzimuthNaturalOrigin()).new PCSConstFunc();
    }
    
    final class PCSConstFunc implements PePCSConstFunction
    {
        @Override
        public PeConstants func(
            double[] pDatumParams,
            double[] pProjParams)
        {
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
            int[] pIntParams,
            double[] pPcsConstants )
        {
            double dCosRotation;
            double dSinRotation;

            if ( pPcsConstants == null ) 
            {
                PeConstants ce = pcsconst().func(pDatumParams, pProjParams);
      
                if ( ce == null )
                    return 0;
      
                pPcsConstants = ce.getDvals();
                pIntParams = ce.getIvals();
            }
          
            // Indices 5 and 6 of the shared array hold the sine and cosine of the folded azimuth.
            dSinRotation = pPcsConstants[5];
            dCosRotation = pPcsConstants[6]; 

            for(int nIdx = 0; nIdx < nCount; ++nIdx)
            {
                double dX = pCoords[nIdx][0];
                double dY = pCoords[nIdx][1];
                // This rotation is the transpose of the one in Forward, so applying both returns
                // the original point.
                pCoords[nIdx][0] = (dX*dCosRotation) - (dY*dSinRotation);

                pCoords[nIdx][1] = (dY * dCosRotation)+(dX*dSinRotation); 
            }
      
            // The inner inverse reads beta, the offsets and the conformal constants from the same
            // array.
            int nSuccessfulInverses =
                PePrjHotineAzimuth.inv().func(pDatumParams,
                                pProjParams,
                                nCount, 
                                pCoords, 
                                pIntParams,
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
            int[] pIntParams,
            double[] pPcsConstants)
        {
            double dCosRotation;
            double dSinRotation;

            if ( pPcsConstants == null ) 
            {
                PeConstants ce = pcsconst().func(pDatumParams, pProjParams);
      
                if ( ce == null )
                    return 0;
      
                pPcsConstants = ce.getDvals();
                pIntParams = ce.getIvals();
            }
      
            dSinRotation = pPcsConstants[5];
            dCosRotation = pPcsConstants[6]; 

            int nSuccessfulForwards =
                PePrjHotineAzimuth.fwd().func(pDatumParams,
                                pProjParams,
                                nCount, 
                                pCoords, 
                                pIntParams,
                                pPcsConstants);
      
            // Rotation by the azimuth is applied to every point after the inner forward, with no
            // shift of y.
            for(int nIdx = 0; nIdx < nCount; ++nIdx)
            {
                double dX = pCoords[nIdx][0];
                double dY = pCoords[nIdx][1];
                pCoords[nIdx][0] = (dX*dCosRotation)+
                  (dY*dSinRotation);
                pCoords[nIdx][1] = (dY*dCosRotation)-
                  (dX*dSinRotation);
            }
      
            // The inner forward counts every point, so this equals nCount.
            return nSuccessfulForwards;  // should we check all succeed?
      
        }
    }

}
