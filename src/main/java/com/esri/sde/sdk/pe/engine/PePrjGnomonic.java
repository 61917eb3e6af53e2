/*
 * Implements the Gnomonic projection between longitude/latitude in radians and x/y, with the
 * sphere radius taken from pDatumParams[0]. PCSConstFunc turns the origin latitude into the
 * cosine/sine pair that Forward and Inverse read from their constants array. When no constants are
 * passed in, each of Forward and Inverse builds them itself, so callers can either precompute them
 * once or pass null. Both directions overwrite pCoords in place and return how many points
 * produced finite results.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjGnomonic 
{
    /**
     * Registration entry that bundles the numeric code, authority, name and the three function
     * objects, built once when the class is initialised by calling the factory methods below.
     */
    static PeProjListEntry vector = new PeProjListEntry( 
        43047,
        "ESRI",
        "10.1.0",
        "Gnomonic",
        fwd(), inv(), pcsconst() );
    
    /**
     * Forward, Inverse and PCSConstFunc are non-static inner classes, so each factory creates a
     * short-lived outer instance only to construct one of them.
     */
    static PeProjectionFunction fwd()
    {
        return (new PePrjGnomonic()).new Forward();
    }

    static PeProjectionFunction inv()
    {
        return (new PePrjGnomonic()).new Inverse();
    }

    static PePCSConstFunction pcsconst()
    {
        return (new PePrjGnomonic()).new PCSConstFunc();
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
            int nSuccessfulForwards = 0;
          
            double dA = pDatumParams[0]; 
            double dLambda0 = pProjParams[10];
            double dPhi0 = pProjParams[11];
            // Null constants mean the caller did not precompute them, so they are derived here
            // from the origin latitude; a null result aborts the whole batch with 0 converted
            // points.
            if ( pPcsConstants == null )
            {
                PeConstants ce = pcsconst().func(pDatumParams, pProjParams);
                if ( ce == null )
                    return 0;
                pPcsConstants = ce.getDvals();
                pCoordInfo = ce.getIvals();
            }
           
            // Index 0 holds cos(phi0) and index 1 holds sin(phi0), matching the order written by
            // PCSConstFunc.
            double dcoslat = pPcsConstants[0];
            double dsinlat = pPcsConstants[1];

            for (int i=0; i<nCount; i++)
            {
                double dLambda = pCoords[i][0];  // longitude
                double dPhi = pCoords[i][1];  // latitude
                double dx;  
                double dy;  
                
                double delam = PeMath.delta(dLambda - dLambda0);
                double cosphi = Math.cos(dPhi);
                double sinphi = Math.sin(dPhi);
                double cosphicosdelam = cosphi*Math.cos(delam);
                // denom is the cosine of the angular distance from the projection centre, positive
                // only on the hemisphere facing the centre; the exact-zero check covers the
                // horizon itself, where the division below would blow up.
                double denom = dsinlat*sinphi + dcoslat*cosphicosdelam;
                // points on or beyond the horizon cannot be projected
                if( !PeMacros.PE_ZERO(denom) && denom > 0.0 )
                {
                    // Example with the centre on the equator (cos 1, sin 0) and a point on the
                    // equator 45 degrees east: denom = cos45 = 0.7071, scale = a/0.7071, dx =
                    // a/0.7071*0.7071 = a, dy = 0.
                    double scale = dA/denom;
                    dx = scale * cosphi * Math.sin(delam);
                    dy = ((dcoslat*sinphi) - (dsinlat*cosphicosdelam)) * scale;
                    nSuccessfulForwards++;
                }
                else
                {
                    // Points on or past the horizon are written back as NaN and are left out of
                    // the returned count, so a caller can compare that count with nCount.
                    dx = Double.NaN;
                    dy = Double.NaN;
                }
                
                pCoords[i][0] = dx;
                pCoords[i][1] = dy;
            }
          
            return nSuccessfulForwards;
        }
    }
    
    
    /* projection inverse */
    final class Inverse implements PeProjectionFunction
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
            int nSuccessfulInverses = 0;
            double dA = pDatumParams[0]; 
            double dLambda0 = pProjParams[10];
            double dPhi0 = pProjParams[11];
            double dcoslat, dsinlat;
            if ( pPcsConstants == null )
            {
                PeConstants ce = pcsconst().func(pDatumParams, pProjParams);
                if ( ce == null )
                    return 0;
                pPcsConstants = ce.getDvals();
                pCoordInfo = ce.getIvals();
            }
           
            dcoslat = pPcsConstants[0];
            dsinlat = pPcsConstants[1];

            for (int i=0; i<nCount; i++)
            {
                double dx = pCoords[i][0];
                double dy = pCoords[i][1];
                double dLambda;
                double dPhi;

                double radh = Math.sqrt( dx*dx + dy*dy );
                // A zero radius is the centre point itself; longitude 0 plus the central meridian
                // below reproduces lambda0, and latitude is the origin latitude, avoiding the
                // division by radh in the general branch.
                if ( PeMacros.PE_ZERO(radh) )
                {
                    dLambda = 0.0;
                    dPhi = dPhi0;
                    nSuccessfulInverses++;
                }
                else
                {
                    // c is the angular distance from the centre, obtained as atan of the planar
                    // radius over the sphere radius.
                    double c = Math.atan( radh / dA ); 
                    double sinc = Math.sin( c );
                    double cosc = Math.cos( c );
                    if ( cosc > 0.0 )  // check if outside domain
                    {
                       
                        // Example inverting the forward trace, centre on the equator and (x, y) =
                        // (a, 0): radh = a, c = 45 degrees, dPhi = asin(0.7071*0 + 0) = 0, and the
                        // atan2 below gives 45 degrees east of the central meridian.
                        dPhi = Math.asin( cosc*dsinlat + dy*sinc*dcoslat/radh );
                        
                        dLambda =  Math.atan2( dx*sinc, 
                                          radh*( dcoslat*cosc ) - 
                                          dy*( dsinlat*sinc ) );
                                                      
                        nSuccessfulInverses++;
                    }
                    else
                    {
                        dLambda = Double.NaN;
                        dPhi = Double.NaN;
                    }
                }
                
                // now add in the central meridian
                pCoords[i][0] = PeMath.delta(dLambda + dLambda0);
                pCoords[i][1] = dPhi;

            }
            
            return nSuccessfulInverses;
        }
    }

    final class PCSConstFunc implements PePCSConstFunction
    {
        @Override
        public PeConstants func(
            double[] pDatumParams,
            double[] pProjParams)
        {
            // The integer array stores two counts: 2 for its own length and 2 for the number of
            // doubles that follow.
            PeConstants ce = new PeConstants();
            double dPhi0 = pProjParams[11];

            ce.ivals = new int[2];
            ce.dvals = new double[2];
  
            ce.ivals[0]  = 2;
            ce.ivals[1]  = 2;
            
            double dcoslat = Math.cos(dPhi0);
            double dsinlat = Math.sin(dPhi0);
          
            ce.dvals[0] = dcoslat;
            ce.dvals[1] = dsinlat;

            return ce;          
        }

    }
}
