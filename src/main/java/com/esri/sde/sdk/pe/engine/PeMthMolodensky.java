/*
 * Shifts geographic points between two ellipsoids with the closed-form Molodensky correction,
 * working on latitude, longitude and height without converting to geocentric coordinates. Forward
 * derives the flattening from each eccentricity squared and forms the axis and flattening
 * differences. It then adds per-point changes computed from those differences and the translation
 * m[0..2]. Inverse negates the translation, swaps the two ellipsoids and reuses Forward, so both
 * directions share one formula.
 */
package com.esri.sde.sdk.pe.engine;

final class PeMthMolodensky {
    static PeMethListEntry vector = new PeMethListEntry(
        9604, "EPSG", "7.4.1", "Molodensky", fwd(), inv(), null, gtdefaults());
    
    
    static PeMethodFunction fwd()
    {
        return (new PeMthMolodensky()).new Forward();
    }

    static PeGTDefaultsFunction gtdefaults()
    {
        return (new PeMthMolodensky()).new GTDefaults();
    }
    
    static PeMethodFunction inv()
    {
        return (new PeMthMolodensky()).new Inverse();
    }
    
    
    
    
    
    final class Forward implements PeMethodFunction
    {
        public int func(double[] epi ,
                        double[] epo,
                        double[] m ,
                        String ceename ,
                        int num_pts ,
                        double[][] xt , 
                        double[] zt,
                        int[] geog ,
                        float[] parmVal,
                        double[] parmP)
        {
            int    i;
            
            double         dX, dY, dZ;
            
            double         h;
            
            double        a1, e1s, a2, e2s;
            double     f1, f2, da, df;

            double       ml, pv, q, dlam, dphi;


            a1 = epi[0];
            e1s = epi[1];
        
            a2  = epo[0];
            e2s = epo[1];

            dX = m[0];
            dY = m[1];
            dZ = m[2];                

            // Flattening from eccentricity squared: es = 0.00669438 gives sqrt(0.99330562) ≈
            // 0.99664719, so f ≈ 0.00335281.
            f1 = 1 - Math.sqrt( 1 - e1s);
            
            f2 = 1 - Math.sqrt( 1 - e2s);

            // da and df are output minus input, so swapping epi and epo flips both signs, which
            // Inverse depends on.
            da = a2 - a1;

            df = f2 - f1;

            for (i = 0; i < num_pts; i++)
              {

                double phi = xt[i][1];
                double lam = xt[i][0];

                h = (zt != null)?zt[i]:0.0;

                double sp = Math.sin(phi);
                double cp = Math.cos(phi);
                double sl = Math.sin(lam);
                double cl = Math.cos(lam);

                // All three PeMath helpers are evaluated on the input ellipsoid (a1, e1s) at the
                // input latitude; h is the input height, or 0 when zt is null.
                ml = PeMath.m( a1, e1s, phi);

                pv = PeMath.n( a1, e1s, phi);

                q = PeMath.w( e1s, phi);

                // dphi, dlam and the height change are all computed from the original phi, lam and
                // h, before any of them is updated below.
                dphi = (-sp * cl * dX - sp * sl * dY + cp * dZ
                        + e1s * sp * cp / q * da
                        + sp * cp * (ml / (1 - f1) + (1 - f1) * pv) * df)
                        / (ml + h);

                // When PE_EQ reports cp equal to 0, dlam is set to 0 instead of dividing by (pv +
                // h) * cp.
                if (PeMacros.PE_EQ(cp, 0))
                    dlam = 0;
                else
                    dlam = (-sl * dX + cl * dY) / ((pv + h) * cp);

                phi += dphi;
                lam += dlam;
                // The height takes the flattening, axis and translation terms and is written back
                // only when zt is given.
                h += (sp * ((1 - f1) * a1 / q * sp) * df
                    + (cp * sl * dY + cl * cp * dX + sp * dZ - q * da));
                if (phi > PeMacros.PE_HALF_PI) phi = PeMacros.PE_HALF_PI;
                else if (phi < -PeMacros.PE_HALF_PI) phi = -PeMacros.PE_HALF_PI;
                xt[i][1] = phi;
                xt[i][0] = PeMath.delta(lam);
                if (zt != null) zt[i] = h;
              }
            return num_pts;
        }
    }
    

    
    
    
    final class Inverse implements PeMethodFunction
    {
        public int func(double[] epi ,
                        double[] epo ,
                        double[] m ,
                        String ceename ,
                        int num_pts ,
                        double[][] xt , 
                        double[] zt,
                        int[] geog ,
                        float[] parmVal,
                        double[] parmP)
        {
            // Only the three translation slots are negated and all other entries of neg are zero.
            // Forward reads only m[0..2], so nothing else from m reaches it.
            double[] neg = new double[16];
            for (int i=0; i < 16; i++)
            {
                neg[i] = 0;
            }    
            neg[0] = -m[0];
            neg[1] = -m[1];
            neg[2] = -m[2];                                
            // epo and epi are passed in swapped order, so Forward treats the caller's output
            // ellipsoid as its input, and da and df change sign.
            return  PeMthMolodensky.fwd().func(epo,epi,neg,ceename,num_pts,xt,zt,geog,parmVal,parmP);
        }
     }
    
    
    
    final class GTDefaults implements PeGTDefaultsFunction
    {                    
        public int func(PeParameter[] p)
        {
            p[0] = PeParmList.getParameter(100040);
            p[1] = PeParmList.getParameter(100041);
            p[2] = PeParmList.getParameter(100042);
            return 3;
        }
    }

}
