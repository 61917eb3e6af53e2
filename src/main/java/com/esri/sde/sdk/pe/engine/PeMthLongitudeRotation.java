/*
 * Rotates longitudes by the constant m[5] and leaves latitudes, heights and ellipsoids untouched.
 * fwd() and inv() both return a Ccw object, so the inverse direction also adds m[5] rather than
 * subtracting it.
 */
package com.esri.sde.sdk.pe.engine;

final class PeMthLongitudeRotation {
    static PeMethListEntry vector = new PeMethListEntry(
        9601, "EPSG", "7.4.1", "Longitude_Rotation", fwd(), inv(), null, gtdefaults());   

    static PeMethodFunction fwd()
    {
        return (new PeMthLongitudeRotation()).new Ccw();
    }

    static PeGTDefaultsFunction gtdefaults()
    {
        return (new PeMthLongitudeRotation()).new GTDefaults();
    }
    
    static PeMethodFunction inv()
    {
        return (new PeMthLongitudeRotation()).new Ccw();
    }
    
    
    
    
    
    
    final class Ccw implements PeMethodFunction
    {
        public int func(double[] epi ,
                        double[] epo,
                        double[] m,
                        String ceename,
                        int num_pts,
                        double[][] xt,
                        double[] zt,
                        int[] geog,
                        float[] parmVal,
                        double[] parmP)
        {
            double   dlam;
            int i = 0;

            dlam = m[5];
            for (i = 0; i < num_pts; i++)
              {

                // Example: longitude 1.0 with m[5] = 0.5 becomes PeMath.delta(1.5); only column 0
                // of xt is written.
                xt[i][0] = PeMath.delta(xt[i][0] + dlam);
              }
            return num_pts;
        }
    }

    
    
    
    final class GTDefaults implements PeGTDefaultsFunction
    {                    
        public int func(PeParameter[] p)
        {
            // No default parameters are filled; returning 0 reports that no slots of p were set.
            return 0;
        }
    }       
    
}
