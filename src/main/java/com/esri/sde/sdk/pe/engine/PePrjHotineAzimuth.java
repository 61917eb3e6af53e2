/*
 * Implements the Hotine oblique Mercator projection on an ellipsoid, defined by a centre latitude,
 * longitude, azimuth and scale factor. PCSConstFunc derives 11 projection constants plus 18
 * conformal-latitude constants into one 29-element array. Forward and Inverse use that array when
 * it is passed in; when it is null they recompute the same quantities themselves. Forward maps
 * longitude/latitude in radians to x/y and Inverse reverses it, both in place in pCoords, and both
 * count every point as a success. The wrapper projections for centre and natural origin read the
 * same array and call these functions.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjHotineAzimuth 
{
    /**
     * Distance in radians by which a polar origin latitude is pulled back from the pole before the
     * latitude-dependent terms are evaluated.
     */
    static final double PHI_DELTA = 2.0E-07;
    
    static PeProjectionFunction fwd()
    {
        return (new PePrjHotineAzimuth()).new Forward();
    }

    static PeProjectionFunction inv()
    {
         return (new PePrjHotineAzimuth()).new Inverse();
    }

    static PePCSConstFunction pcsconst()
    {
         return (new PePrjHotineAzimuth()).new PCSConstFunc();
    }
    
    /**
     * Constant array layout: 0 beta, 1 e offset, 2 longitude of the centre line, 3 and 4 sine and
     * cosine of gamma0, 5 and 6 sine and cosine of the folded azimuth, 7 u at the centre, 8 half
     * gamma0, 9 u scale, 10 its inverse, and 11 to 28 conformal latitude constants.
     */
    final class PCSConstFunc implements PePCSConstFunction
    {
        @Override
        public PeConstants func(
            double[] pDatumParams,
            double[] pProjParams)
        {
            PeConstants ce = new PeConstants();
            double dA = pDatumParams[0];
            double dE2 = pDatumParams[1];
            double dK = pProjParams[5];
            double dPhi0 = pProjParams[11];
            double dLambda0 = pProjParams[10];
            double dRotation = pProjParams[7];
            ce.ivals = new int[2];
            ce.dvals = new double[29];
            ce.ivals[0] = 2;
            ce.ivals[1] = 29;
                
            // check for latitude close to pole
            if( PeMacros.PE_EQ(PeMacros.PE_ABS(dPhi0), Math.PI/2.0) )
            {
                // An origin at the pole is moved off it by PHI_DELTA; the direction of the centre
                // line is then carried by lambda0, which is set from the rotation, and the
                // rotation is replaced by 0 or PI depending on the hemisphere.
                dPhi0 = PeMacros.PE_SGN( Math.PI/2.0 - PHI_DELTA, dPhi0 );
                
                //
                // adjust lambda0 and rotation to correct parameters
                //
                if( dPhi0 > 0.0 )
                    dLambda0 = PeMath.delta(dRotation + Math.PI);
                else
                    dLambda0 = PeMath.delta(dRotation);
    
                if( dPhi0 > 0.0 )
                    dRotation = 0.0;
                else
                    dRotation = Math.PI;
            }
                
            //
            // math
            //
            double dAlpha = PeMath.delta(dRotation);
            // The azimuth is snapped to exactly PI/2 when it is within tolerance of it, and
            // otherwise shifted by PI when its magnitude exceeds PI/2, so sin and cos below work
            // on the folded angle.
            if( PeMacros.PE_EQ( PeMacros.PE_ABS(dAlpha), Math.PI/2.0 ) )
                dAlpha = Math.PI/2.0;
            else if( PeMacros.PE_ABS(dAlpha) > Math.PI/2.0 )
                dAlpha -= PeMacros.PE_SGN(Math.PI, dAlpha);

            double dCosPhi0 = Math.cos(dPhi0);
            double dSinPhi0 = Math.sin(dPhi0);
        
            double dCosAlpha;
            // Math.cos(PI/2) is a tiny non-zero value, so the cosine is forced to exactly 0; the
            // PE_ZERO test further down depends on this to choose the dUCenter branch.
            if( PeMacros.PE_ABS( dAlpha ) == Math.PI/2.0 )
                dCosAlpha = 0.0;
            else
                dCosAlpha = Math.cos(dAlpha);
        
            double dSinAlpha = Math.sin(dAlpha);
            // On a sphere (dE2 = 0) beta is 1 and dB reduces to the semimajor axis dA; dE2 must
            // stay below 1 or the square roots and divisions fail.
            double dBeta = Math.sqrt(1.0 + dE2*dCosPhi0*dCosPhi0*dCosPhi0*dCosPhi0/(1.0-dE2));
            double dB = dBeta*dA*Math.sqrt(1.0-dE2)/(1.0-dSinPhi0*(dE2*dSinPhi0));

            // The 18 conformal constants are computed into a scratch array, copied to
            // dvals[11..28], and also used right away for the origin's conformal latitude.
            double[] arrConstants = new double[ce.dvals.length - 11]; 
            // conformal latitude constants are stored after the first 11 values
            PeMath3.chi_conformal_constants(dE2, arrConstants, 0);
            System.arraycopy(arrConstants, 0, ce.dvals, 11, arrConstants.length);
            
            // At an equatorial origin dT0 is set to exactly 0 instead of going through the
            // conformal conversion and the log of tan(PI/4).
            double dT0 = dBeta * (dPhi0 == 0.0 ? 0.0
                : Math.log(Math.tan(PeMath3.phi_to_chi_wconst(dE2, dPhi0, arrConstants)/2.0 + Math.PI/4.0)));
        
            double dD = dB / (dA*dCosPhi0/PeMath.w(dE2, dPhi0));

            // Clamping dD to at least 1 keeps the square root below real; with dD = 1, dF = ln(0 +
            // 1) = 0.
            if( dD < 1.0 )
                dD = 1.0;

            // ln(D + sqrt(D*D - 1)) is the inverse hyperbolic cosine of dD.
            double dF = Math.log(Math.sqrt(dD*dD - 1.0) + dD);
            double dEOffset = PeMacros.PE_SGN(1.0, dPhi0)*dF - dT0;
            double dUScale = dB*dK/dBeta;
            double dInvUScale = 1.0/dUScale;
        
            // Because dD is at least 1 the asin argument stays within [-1, 1]; for example dD = 1
            // and a 30 degree azimuth give gamma0 = 30 degrees.
            double dGamma0 = Math.asin(dSinAlpha/dD);
            double dHalfGamma0 = dGamma0/2.0;
            double dCosGamma0;
            if( PeMacros.PE_ABS(dGamma0) == Math.PI/2.0 )
                dCosGamma0 = 0.0;
            else
                dCosGamma0 = Math.cos(dGamma0);
            double dSinGamma0 = Math.sin(dGamma0);

            double dSinhT = Math.sinh(dT0 + dEOffset);
            double dSinLambda = Math.tan(dGamma0)*dSinhT;
            // Rounding can push the product past magnitude 1, so it is clamped to keep the asin
            // below defined.
            if( PeMacros.PE_ABS(dSinLambda) > 1.0 )
            {
                if( dSinLambda < 0.0 )
                    dSinLambda = -1.0;
                else
                    dSinLambda = 1.0;
            }
        
            double dLambdaCenter = PeMath.delta(dLambda0 - Math.asin(dSinLambda)/dBeta);
        
            double dUCenter;
            // When the azimuth is PI/2 the u of the centre is the scaled longitude difference;
            // otherwise it is the atan2 expression that Forward uses for y, evaluated at the
            // origin, so subtracting it later puts y = 0 there.
            if( PeMacros.PE_ZERO(dCosAlpha) )
                dUCenter = PeMath.delta(dLambda0 - dLambdaCenter)*(dK*dB);
            else
            {
                double dL = PeMath.delta(dLambda0 - dLambdaCenter)*dBeta;
                dUCenter = Math.atan2(Math.sinh(dT0 + dEOffset)*dCosGamma0 + Math.sin(dL)*dSinGamma0,
                                      Math.cos(dL))*dUScale;
            }
        
            ce.dvals[0] = dBeta;
            ce.dvals[1] = dEOffset;
            ce.dvals[2] = dLambdaCenter;
            ce.dvals[3] = dSinGamma0;
            ce.dvals[4] = dCosGamma0;
            ce.dvals[5] = dSinAlpha;
            ce.dvals[6] = dCosAlpha;
            ce.dvals[7] = dUCenter;
            ce.dvals[8] = dHalfGamma0;
            ce.dvals[9] = dUScale;
            ce.dvals[10] = dInvUScale;

            return ce;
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
            int[] pIntParams,
            double[] pPcsConstants)
        {
            // Scratch conformal constants used only when no precomputed array is given; with one,
            // it is replaced by the 18 values copied from index 11 on.
            double[] arrConstants = new double[18];

            double dE2 = pDatumParams[1];
            double dBeta;
            double dEOffset;
            double dLambdaCenter;
            double dSinGamma0;
            double dCosGamma0;
            double dInvUScale;
    
            // Only the entries this direction needs are read: 0 to 4 and the inverse u scale at
            // 10.
            if( pPcsConstants != null )
            {
                dBeta           = pPcsConstants[0];
                dEOffset        = pPcsConstants[1];
                dLambdaCenter   = pPcsConstants[2];
                dSinGamma0      = pPcsConstants[3];
                dCosGamma0      = pPcsConstants[4];
                dInvUScale      = pPcsConstants[10];
                arrConstants = new double[pPcsConstants.length - 11];
                System.arraycopy(pPcsConstants, 11,  arrConstants, 0, pPcsConstants.length - 11);
            }
            else
            {
                double dA = pDatumParams[0];
                double dK = pProjParams[5];
                double dLambda0 = pProjParams[10];
                double dPhi0 = pProjParams[11];
                double dRotation = pProjParams[7];
                
                // check for latitude close to pole
                if( PeMacros.PE_EQ( PeMacros.PE_ABS(dPhi0), Math.PI/2.0 ) )
                {
                    dPhi0 = PeMacros.PE_SGN( 1.5707961267948967, dPhi0 );
                    
                    //
                    // adjust lambda0 and rotation to correct parameters
                    //
                    dLambda0 = dPhi0 > 0.0 ? PeMath.delta(dRotation + Math.PI) : PeMath.delta(dRotation);
    
                    if( dPhi0 > 0.0 )
                        dRotation = 0.0;
                    else
                        dRotation = Math.PI;
                }
                
                //
                // math
                //
                double dAlpha = PeMath.delta(dRotation);
                if( PeMacros.PE_EQ( PeMacros.PE_ABS(dAlpha), Math.PI/2.0 ) )
                    dAlpha = Math.PI/2.0;
                else if( PeMacros.PE_ABS(dAlpha) > Math.PI/2.0 )
                    dAlpha -= PeMacros.PE_SGN(Math.PI, dAlpha);

                double dCosPhi0 = Math.cos(dPhi0);
                double dSinPhi0 = Math.sin(dPhi0);
        
                dBeta = Math.sqrt(1.0 + dE2*dCosPhi0*dCosPhi0*dCosPhi0*dCosPhi0/(1.0-dE2));
                double dB = dBeta*dA*Math.sqrt(1.0-dE2)/(1.0-dSinPhi0*(dE2*dSinPhi0));
                PeMath3.chi_conformal_constants(dE2, arrConstants, 3);
            
                double dT0 = dBeta * (dPhi0 == 0.0 ? 0.0
                    : Math.log(Math.tan(Math.PI/4.0 + PeMath3.phi_to_chi_wconst(dE2, dPhi0, arrConstants)/2.0)));
                
                double dD = dB/(dA*dCosPhi0/PeMath.w(dE2, dPhi0));
        
                if( dD < 1.0 )
                    dD = 1.0;

                double dF = Math.log(Math.sqrt(dD*dD - 1.0) + dD);
                dEOffset = PeMacros.PE_SGN(1.0, dPhi0)*dF - dT0;
                // Equal to 1/dUScale in PCSConstFunc, so both paths scale x and y identically.
                dInvUScale = dBeta/(dB*dK);

                double dGamma0 = Math.asin(Math.sin(dAlpha)/dD);
                dCosGamma0 = PeMacros.PE_ABS(dGamma0) == Math.PI/2.0 ? 0.0 : Math.cos(dGamma0);
                dSinGamma0 = Math.sin(dGamma0);

                double dSinhT = Math.sinh(dT0 + dEOffset);
                double dSinLambda = Math.tan(dGamma0)*dSinhT;
                if( PeMacros.PE_ABS(dSinLambda) > 1.0 )
                {
                    if( dSinLambda < 0.0 )
                        dSinLambda = -1.0;
                    else
                        dSinLambda = 1.0;
                }
                dLambdaCenter = PeMath.delta(dLambda0 - Math.asin(dSinLambda)/dBeta);
            }//end else not given pcsconstant array
      
            int nSuccessfulInverses = 0;
            for(int i = 0; i < nCount; i++ )
            {
                double dX = pCoords[i][0];
                // Both planar coordinates are divided by the u scale before the hyperbolic and
                // trigonometric formulas, mirroring the multiplication at the end of Forward.
                double dV = pCoords[i][1]*dInvUScale;
                double dU = dX*dInvUScale;
                double dSinV = Math.sin(dV);
                double dSinhU = Math.sinh(dU);
                // Longitude comes from the same atan2 structure Forward uses for y, divided by
                // beta and shifted back by the longitude of the centre line.
                double dLambda = PeMath.delta(
                    Math.atan2(dSinV*dSinGamma0 + dSinhU*dCosGamma0, Math.cos(dV))/dBeta + dLambdaCenter);
                double dS = (dSinV*dCosGamma0 - dSinhU*dSinGamma0)/Math.cosh(dU);
                // A magnitude of dS of 1 or more maps to the pole with dS's sign, which also keeps
                // the log argument positive; otherwise atanh(dS) minus the e offset is divided by
                // beta and turned into a conformal latitude through 2*atan(exp(...)) - PI/2,
                // undoing Forward's log(tan(chi/2 + PI/4)), and then converted to geodetic
                // latitude.
                double dPhi = PeMacros.PE_ABS(dS) >= 1.0 ? PeMacros.PE_SGN(Math.PI/2.0, dS)
                    : PeMath3.chi_to_phi_wconst(dE2,
                        Math.atan(Math.pow(Math.E, (Math.log((1.0 + dS)/(1.0 - dS))*0.5 - dEOffset)/dBeta))
                        * 2.0 - Math.PI/2.0, arrConstants);
                pCoords[i][1] = dPhi;
                pCoords[i][0] = dLambda;
         
                // No point is rejected, so the return value always equals nCount.
                nSuccessfulInverses++;
            }
              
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
            // Only half of gamma0 is stored in the constant array, so the full angle is rebuilt
            // from index 8 when constants are supplied.
            double dGamma0 = 0.0;
            double[] arrConstants = new double[18];
                        
            double dE2 = pDatumParams[1];
            double dBeta;
            double dEOffset;
            double dLambdaCenter;
            double dSinGamma0;
            double dCosGamma0;
            double dHalfGamma0;
            double dUScale;
            
            if( pPcsConstants != null )
            {
                dBeta           = pPcsConstants[0];
                dEOffset        = pPcsConstants[1];
                dLambdaCenter   = pPcsConstants[2];
                dSinGamma0      = pPcsConstants[3];
                dCosGamma0      = pPcsConstants[4];
                dHalfGamma0     = pPcsConstants[8];
                dUScale         = pPcsConstants[9];
                dGamma0 = dHalfGamma0*2.0;
                arrConstants = new double[pPcsConstants.length - 11];
                System.arraycopy(pPcsConstants, 11, arrConstants, 0, pPcsConstants.length - 11);
            }
            else
            {
                double dA = pDatumParams[0]; 
                double dK = pProjParams[5];
                double dLambda0 = pProjParams[10];
                double dPhi0 = pProjParams[11];
                double dRotation = pProjParams[7]; 
           
                // check for latitude close to pole
                if( PeMacros.PE_EQ( PeMacros.PE_ABS(dPhi0), Math.PI/2.0 ) )
                {
                    dPhi0 = PeMacros.PE_SGN( 1.5707961267948967, dPhi0 );
                    //
                    // adjust lambda0 and rotation to correct parameters
                    //
                    dLambda0 = dPhi0 > 0.0 ? PeMath.delta(dRotation + Math.PI) : PeMath.delta(dRotation);
    
                    if( dPhi0 > 0.0 )
                        dRotation = 0.0;
                    else
                        dRotation = Math.PI;
                }
                
                //
                // math
                //
                double dAlpha = PeMath.delta(dRotation);
                if( PeMacros.PE_EQ( PeMacros.PE_ABS(dAlpha), Math.PI/2.0 ) )
                    dAlpha = Math.PI/2.0;
                else if( PeMacros.PE_ABS(dAlpha) > Math.PI/2.0 )
                    dAlpha -= PeMacros.PE_SGN(Math.PI, dAlpha);
                
                double dCosPhi0 = Math.cos(dPhi0);
                double dSinPhi0 = Math.sin(dPhi0);
                PeMath3.chi_conformal_constants(dE2, arrConstants, 1);
                
                dBeta = Math.sqrt(1.0 + dE2*dCosPhi0*dCosPhi0*dCosPhi0*dCosPhi0/(1.0-dE2));
                double dB = dBeta*dA*Math.sqrt(1.0-dE2)/(1.0-dSinPhi0*(dE2*dSinPhi0));
        
                double dT0 = dBeta * (dPhi0 == 0.0 ? 0.0
                    : Math.log(Math.tan(Math.PI/4.0 + PeMath3.phi_to_chi_wconst(dE2, dPhi0, arrConstants)/2.0)));
        
                double dD = dB/(dA*dCosPhi0/PeMath.w(dE2, dPhi0));
        
                if( dD < 1.0 )
                    dD = 1.0;
                    
                double dF = Math.log(Math.sqrt(dD*dD - 1.0) + dD);
                dEOffset = PeMacros.PE_SGN(1.0, dPhi0)*dF - dT0;
                // The u scale is dB*dK/beta, the same value PCSConstFunc stores at index 9.
                dUScale = dB*dK/dBeta;
                dGamma0 = Math.asin(Math.sin(dAlpha)/dD);
                dHalfGamma0 = dGamma0/2.0;
                dCosGamma0 = PeMacros.PE_ABS(dGamma0) == Math.PI/2.0 ? 0.0 : Math.cos(dGamma0);
                dSinGamma0 = Math.sin(dGamma0);
                
                double dSinLambda = Math.sinh(dT0 + dEOffset)*Math.tan(dGamma0);
                if( PeMacros.PE_ABS(dSinLambda) > 1.0 )
                {
                    if( dSinLambda < 0.0 )
                        dSinLambda = -1.0;
                    else
                        dSinLambda = 1.0;
                }
                dLambdaCenter = PeMath.delta(dLambda0 - Math.asin(dSinLambda)/dBeta);
            }
        
            // once we have pre-computed constants, do the main work
            int nSuccessfulForwards = 0;
            for(int index = 0; index < nCount; index++ )
            {
                double dPhi = pCoords[index][1];
                double dLambda = pCoords[index][0];
                double dX;
                double dY;

                // Points at a pole take a closed form: y is the scaled latitude and x depends only
                // on half gamma0 and the hemisphere, with x exactly 0 when gamma0 is 0.
                if( PeMacros.PE_EQ( PeMacros.PE_ABS( dPhi ), Math.PI/2.0 ) )
                {
                    dY = dUScale*dPhi;
                    dX = dGamma0 == 0.0 ? 0.0
                        : Math.log(Math.tan(Math.PI/4.0 - PeMacros.PE_SGN(1.0, dPhi)*dHalfGamma0))*dUScale;
                }
                else
                {
                    double dL = PeMath.delta(dLambda - dLambdaCenter)*dBeta;
                    // dQ is beta times the isometric latitude plus the e offset; at the origin
                    // latitude it equals dT0 + dEOffset, the same argument used for dUCenter in
                    // PCSConstFunc.
                    double dQ = (dPhi == 0.0 ? 0.0
                        : Math.log(Math.tan(PeMath3.phi_to_chi_wconst(dE2, dPhi, arrConstants)/2.0 + Math.PI/4.0)))
                        * dBeta + dEOffset;
                    double dSinhQ = Math.sinh(dQ);
                    double dSinL = Math.sin(dL);
                    // y is the atan2 of the oblique coordinates scaled by the u scale.
                    dY = Math.atan2(dCosGamma0*dSinhQ + dSinGamma0*dSinL, Math.cos(dL))*dUScale;
                    double dS = (dCosGamma0*dSinL - dSinhQ*dSinGamma0)/Math.cosh(dQ);
                    // x is atanh(dS) times the u scale, written as half the log of (1 + dS)/(1 -
                    // dS).
                    dX = Math.log((1.0 + dS)/(1.0 - dS))*(0.5*dUScale);
                }
                  
                pCoords[index][0] = dX;
                pCoords[index][1] = dY;
                // Every point counts as a success, so callers get nCount back.
                nSuccessfulForwards++;   
            }
        
            return nSuccessfulForwards;
        }
    }
}
