/*
 * Transforms geographic points between two ellipsoids with a seven-parameter similarity in
 * geocentric space, using translation m[0..2], rotations m[3..5] in radians and scale difference
 * m[6]. Forward converts each point to x, y, z on the epi ellipsoid, applies the scaled rotation
 * and the shift, and converts back on the epo ellipsoid, overwriting xt and zt in place. Inverse
 * runs the chain backwards: it starts on epo, removes the shift, applies the inverted and rescaled
 * matrix, and ends on epi. The static vector entry binds both functions and GTDefaults into one
 * method record.
 */
package com.esri.sde.sdk.pe.engine;

final class PeMthBursaWolf {
    
    static PeMethListEntry vector = new PeMethListEntry(
        109607, "ESRI", "10.1.0", "Bursa_Wolf", fwd(), inv(), null, gtdefaults());    
    
    
    /**
     * Inner classes need an enclosing instance, so a throwaway PeMthBursaWolf is built to host the
     * new Forward object.
     */
    static PeMethodFunction fwd()
    {
        return (new PeMthBursaWolf()).new Forward();
    }
    
    static PeGTDefaultsFunction gtdefaults()
    {
        return (new PeMthBursaWolf()).new GTDefaults();
    }
    
    static PeMethodFunction inv()
    {
        return (new PeMthBursaWolf()).new Inverse();
    }    
    
    
    final class Forward implements PeMethodFunction
    {
        /**
         * Expects xt[i][0] as longitude and xt[i][1] as latitude in radians, epi and epo as
         * {semi-major axis, eccentricity squared}, and at least num_pts rows. zt may be null, in
         * which case heights are taken as 0 and not written back. Returns num_pts unchanged and
         * has no failure path.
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

            double        a1, es1, a2, es2, sf;

            double                dX, dY, dZ;
            double                rX, rY, rZ;
            double                wX, wY, wZ;

            double                lam, phi, h;

            double[][] co = new double[3][3];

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

            rX = m[3];
            rY = m[4];
            rZ = m[5];

            // m[6] is a scale difference, not a factor: it becomes 1 + sf below, so 0 leaves
            // lengths unchanged.
            sf = m[6];


            // Sines go into wX..wZ and cosines overwrite rX..rZ, so after these six lines the r
            // variables no longer hold angles; the w variables are reused later for the geocentric
            // input.
            wX = Math.sin(rX);
            wY = Math.sin(rY);
            wZ = Math.sin(rZ);
            rX = Math.cos(rX);
            rY = Math.cos(rY);
            rZ = Math.cos(rZ);
            // The nine entries form the product of three axis rotations. With all angles zero the
            // matrix is the identity; with only rZ = 0.001 its top row is about (1, 0.001, 0).
            co[0][0] = rY * rZ;
            co[0][1] =  rX * wZ   +  ( wX * wY * rZ );
            co[0][2] =  wX * wZ   -  ( rX * wY * rZ );
            co[1][0] = -rY * wZ;
            co[1][1] =  rX * rZ   -  ( wX * wY * wZ );
            co[1][2] =  rZ * wX   +  ( rX * wY * wZ );
            co[2][0] =  wY;
            co[2][1] = -wX * rY;
            co[2][2] =  rX * rY;


        /* compute a 3x3 1+sf times rotation matrix */
            sf += 1.0;
            // Example: sf = 2e-6 becomes 1.000002, so with zero rotations a geocentric coordinate
            // of 6378137 grows by about 12.76 before the translation is added.
            for (i = 0; i < 3; i++)
            {
                co[i][0] *= sf;
                co[i][1] *= sf;
                co[i][2] *= sf;
            }

            for (i = 0; i < num_pts; i++)
              {

        /* convert lat/lon/ht to geocentric input */

                PeMath.curv_to_cart( a1, es1,
                               xt[i][1], xt[i][0], (zt != null)?zt[i]:0.0,
                               x, y, z);

                // Copy the geocentric input out first, because x, y and z are overwritten by the
                // results below and each result needs all three inputs.
                wX = x.val;
                wY = y.val;
                wZ = z.val;
                
        /* apply the scaled rotation matrix, then the translation (dX, dY, dZ) */

                x.val = co[0][0] * wX + co[0][1] * wY + co[0][2] * wZ + dX;
                y.val = co[1][0] * wX + co[1][1] * wY + co[1][2] * wZ + dY;
                z.val = co[2][0] * wX + co[2][1] * wY + co[2][2] * wZ + dZ;

        /* convert geocentric output to lat/lon/ht */

                PeMath.cart_to_curv( a2, es2,
                               x.val, y.val, z.val,
                               rphi, rlam, rh);

                lam = rlam.val;
                phi = rphi.val;
                h = rh.val;
                // cart_to_curv fills latitude into rphi and longitude into rlam. Latitude is
                // clamped to the range from minus to plus PE_HALF_PI, and longitude goes through
                // PeMath.delta before it is stored.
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
         * Same argument layout as Forward, but the input points lie on the epo ellipsoid and the
         * results on epi. Forward followed by Inverse with the same m returns the start point up
         * to rounding.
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

            double         a1, es1, a2, es2, sf;

            double         dX, dY, dZ;
            double         rX, rY, rZ;
            double         wX, wY, wZ;

            double         lam, phi, h;

            double[][] co = new double[3][3];
            double[][] roi = new double[3][3];
            double         det;

            PeDouble    x        = new PeDouble(),
                        y        = new PeDouble(),
                        z        = new PeDouble();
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

            rX = m[3];
            rY = m[4];
            rZ = m[5];

            sf = m[6];

            // Builds the same matrix as Forward, unscaled, so that it can be inverted before the
            // scale is applied.
            wX = Math.sin(rX);
            wY = Math.sin(rY);
            wZ = Math.sin(rZ);
            rX = Math.cos(rX);
            rY = Math.cos(rY);
            rZ = Math.cos(rZ);
            co[0][0] = rY * rZ;
            co[0][1] =  rX * wZ   +  ( wX * wY * rZ );
            co[0][2] =  wX * wZ   -  ( rX * wY * rZ );
            co[1][0] = -rY * wZ;
            co[1][1] =  rX * rZ   -  ( wX * wY * wZ );
            co[1][2] =  rZ * wX   +  ( rX * wY * wZ );
            co[2][0] =  wY;
            co[2][1] = -wX * rY;
            co[2][2] =  rX * rY;

            // Determinant by cofactor expansion. For this product of rotations it is
            // mathematically 1, so det stays near 1 whatever the angles.
            det = co[0][0] * co[1][1] * co[2][2]
                - co[0][0] * co[1][2] * co[2][1]
                - co[0][1] * co[1][0] * co[2][2]
                + co[0][1] * co[1][2] * co[2][0]
                + co[0][2] * co[1][0] * co[2][1]
                - co[0][2] * co[1][1] * co[2][0];

            // roi is the adjugate divided by the determinant, the full matrix inverse; for a pure
            // rotation this equals the transpose of co.
            roi[0][0] = (co[1][1] * co[2][2] - co[1][2] * co[2][1]) / det;
            roi[0][1] = (-co[0][1] * co[2][2] + co[0][2] * co[2][1]) / det;
            roi[0][2] = (co[0][1] * co[1][2] - co[0][2] * co[1][1]) / det;
            roi[1][0] = (-co[1][0] * co[2][2] + co[1][2] * co[2][0]) / det;
            roi[1][1] = (co[0][0] * co[2][2] - co[0][2] * co[2][0]) / det;
            roi[1][2] = (-co[0][0] * co[1][2] + co[0][2] * co[1][0]) / det;
            roi[2][0] = (co[1][0] * co[2][1] - co[1][1] * co[2][0]) / det;
            roi[2][1] = (-co[0][0] * co[2][1] + co[0][1] * co[2][0]) / det;
            roi[2][2] = (co[0][0] * co[1][1] - co[0][1] * co[1][0]) / det;

        /* scale the inverse rotation matrix by 1/(1+sf) */

            sf += 1;
            sf = 1 / sf;
            for (i = 0; i < 3; i++)
            {
                roi[i][0] *= sf;
                roi[i][1] *= sf;
                roi[i][2] *= sf;
            }

            for (i = 0; i < num_pts; i++)
              {

        /* convert lat/lon/ht to geocentric input */


                PeMath.curv_to_cart( a2, es2,
                               xt[i][1], xt[i][0],
                               (zt != null)?zt[i]:0.0,
                               x, y, z);
                wX = x.val;
                wY = y.val;
                wZ = z.val;
        
        /* remove the translation, then apply the scaled inverse rotation matrix */
        
                wX -= dX;
                wY -= dY;
                wZ -= dZ;
                x.val  = roi[0][0] * wX + roi[0][1] * wY + roi[0][2] * wZ;
                y.val  = roi[1][0] * wX + roi[1][1] * wY + roi[1][2] * wZ;
                z.val  = wX * roi[2][0] + wY * roi[2][1] + roi[2][2] * wZ;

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
            p[0] = PeParmList.getParameter(100040);
            p[1] = PeParmList.getParameter(100041);
            p[2] = PeParmList.getParameter(100042);
            p[3] = PeParmList.getParameter(100043);
            p[4] = PeParmList.getParameter(100044);
            p[5] = PeParmList.getParameter(100045);
            p[6] = PeParmList.getParameter(100046);
            return 7;
        }
    }

    
}
