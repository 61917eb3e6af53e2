/*
 * Shifts geographic points between two ellipsoids with a three-parameter translation in geocentric
 * space. Forward converts each point to x, y, z on the epi ellipsoid, adds m[0..2], and converts
 * back on the epo ellipsoid. Inverse starts on epo, subtracts the same offsets and ends on epi, so
 * the two undo each other up to rounding. Points are rewritten in place in xt and, when present,
 * in zt, and both functions return num_pts. GTDefaults supplies the three matching parameter
 * slots.
 */
package com.esri.sde.sdk.pe.engine;

final class PeMthGeocentricTranslation {
    static PeMethListEntry vector = new PeMethListEntry(
        9603,
        "EPSG", 
        "7.4.1", 
        "Geocentric_Translation", 
        fwd(), 
        inv(), 
        null, 
        gtdefaults());    
 
  


    static PeMethodFunction fwd()
    {
        return (new PeMthGeocentricTranslation()).new Forward();
    }
    
    static PeGTDefaultsFunction gtdefaults()
    {
        return (new PeMthGeocentricTranslation()).new GTDefaults();
    }
    
    static PeMethodFunction inv()
    {
        return (new PeMthGeocentricTranslation()).new Inverse();
    }    
    
    
    
    
    
    final class Forward implements PeMethodFunction
    {
        /**
         * xt[i][0] is longitude and xt[i][1] is latitude, in radians; epi and epo hold the
         * semi-major axis followed by eccentricity squared. With zt null, every point is treated
         * as height 0 and the computed height is discarded.
         */
        public int func(
            double[]   epi,
            double[]   epo, 
            double[]   m,
            String name,
            int      num_pts, 
            double[][]   xt, 
            double[] zt,
            int[] geog,
            float[] parmVal,
            double[] parmP)
        {
            int i;
           
            double         a1, es1, a2, es2;
            
            double         dX, dY, dZ;            
            
            double         lam, phi, h;
            
            PeDouble    x        = new PeDouble(),
                        y        = new PeDouble(),
                        z         = new PeDouble();
            PeDouble    rlam     = new PeDouble(),
                        rphi     = new PeDouble(),
                        rh     = new PeDouble();
            
            a1 = epi[0];
            es1 = epi[1];
            
            a2  = epo[0];
            es2 = epo[1];

            dX = m[0];
            dY = m[1];
            dZ = m[2];                

            // When num_pts is 0 or negative, the loop is skipped and that same value is returned.
            for (i = 0; i < num_pts; i++)
              {

        /* convert lat/lon/ht to geocentric input */
             
                PeMath.curv_to_cart( a1, es1,
                               xt[i][1], xt[i][0], (zt != null)?zt[i]:0.0,
                               x, y, z);
                
        /* do the shift */
                
                x.val += dX;
                // The offsets use the same length unit as the ellipsoid axes. For example, a point
                // at latitude 0, longitude 0, height 0 on an ellipsoid with a = 6378137 has x =
                // 6378137, and dX = -100 moves it to 6378037.
                y.val += dY;
                z.val += dZ;

        /* convert geocentric output to lat/lon/ht */

                PeMath.cart_to_curv( a2, es2,
                               x.val, y.val, z.val,
                               rphi, rlam, rh);

                lam = rlam.val;
                phi = rphi.val;
                h = rh.val;
                // Latitude from cart_to_curv is clamped to the range from minus to plus PE_HALF_PI
                // before it is stored, and longitude is passed through PeMath.delta.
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
        /**
         * Mirror of Forward: curv_to_cart uses the epo ellipsoid and cart_to_curv uses epi, so the
         * input is expected on Forward's output datum.
         */
        public int func(
            double[]   epi,
            double[]   epo, 
            double[]   m,
            String name,
            int      num_pts, 
            double[][]   xt, 
            double[] zt,
            int[] geog,
            float[] parmVal,
            double[] parmP)
        {
            int i;
           
            double         a1, es1, a2, es2;
            double         dX, dY, dZ;
            double         lam, phi, h;
            
            PeDouble    x        = new PeDouble(),
                        y        = new PeDouble(),
                        z         = new PeDouble();
            PeDouble    rlam     = new PeDouble(),
                        rphi     = new PeDouble(),
                        rh     = new PeDouble();


            a1 = epi[0];
            es1 = epi[1];
            
            a2  = epo[0];
            es2 = epo[1];

            dX = m[0];
            dY = m[1];
            dZ = m[2];

            for (i = 0; i < num_pts; i++)
              {

        /* convert lat/lon/ht to geocentric input */

                PeMath.curv_to_cart( a2, es2,
                               xt[i][1], xt[i][0], (zt != null)?zt[i]:0.0,
                               x, y, z);
                
        /* do the shift */
                
                x.val -= dX;
                // Subtracting the same offsets reverses the Forward shift; with dX = -100, the x
                // value 6378037 returns to 6378137.
                y.val -= dY;
                z.val -= dZ;

        /* convert geocentric output to lat/lon/ht */

                PeMath.cart_to_curv( a1, es1,
                               x.val, y.val, z.val,
                               rphi, rlam, rh);

                lam = rlam.val;
                phi = rphi.val;
                h = rh.val;
                if (phi > PeMacros.PE_HALF_PI) phi = PeMacros.PE_HALF_PI;
                else if (phi < -PeMacros.PE_HALF_PI) phi = -PeMacros.PE_HALF_PI;
                xt[i][1] = phi;
                xt[i][0] = PeMath.delta(lam);
                if (zt != null) zt[i] = h;
              }
            return num_pts;        
        }

    }                
     
    
        
    
    final class GTDefaults implements PeGTDefaultsFunction
    {                    
        public int func(PeParameter[] p)
        {
            // Only slots 0 to 2 are set, matching the m[0..2] read by both functions; 3 is the
            // count filled.
            p[0] = PeParmList.getParameter(100040);
            p[1] = PeParmList.getParameter(100041);
            p[2] = PeParmList.getParameter(100042);
            return 3;
        }
    }

    
    
}
