/*
 * Applies constant latitude and longitude offsets directly to geographic coordinates, without
 * ellipsoids or heights: epi, epo and zt are not read. Forward subtracts m[11] from latitude and
 * m[10] from longitude, and Inverse adds them back. Both clamp latitude and pass longitude through
 * PeMath.delta.
 */
package com.esri.sde.sdk.pe.engine;

final class PeMthGeographic2DOffset {
    
    static PeMethListEntry vector = new PeMethListEntry(
        9619, "EPSG", "7.4.1", "Geographic_2D_Offset", fwd(), inv(), null, gtdefaults());   

    static PeMethodFunction fwd()
    {
        return (new PeMthGeographic2DOffset()).new Forward();
    }
    
    static PeGTDefaultsFunction gtdefaults()
    {
        return (new PeMthGeographic2DOffset()).new GTDefaults();
    }
    
    static PeMethodFunction inv()
    {
        return (new PeMthGeographic2DOffset()).new Inverse();
    }
    

    
    
    final class Forward implements PeMethodFunction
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
            int  i;
            double dlam, dphi;
            double lam, phi;

            // The offsets sit at m[10] and m[11], the same indices GTDefaults fills, not at the
            // start of m.
            dlam = m[10];
            dphi = m[11];

            for (i = 0; i < num_pts; i++)
              {
                phi = xt[i][1];
                lam = xt[i][0];
                // Example: latitude 0.5 with dphi = 0.1 becomes 0.4 here, and Inverse turns 0.4
                // back into 0.5.
                phi -= dphi;
                lam -= dlam;
                xt[i][1] = phi;
                // A latitude beyond PE_HALF_PI in size is replaced by PE_SGN(PE_HALF_PI, latitude)
                // rather than kept. For example, latitude 1.5 with dphi = -0.1 reaches 1.6 and is
                // replaced, so adding the offset back does not give 1.5.
                if (PeMacros.PE_ABS(xt[i][1]) > PeMacros.PE_HALF_PI)
                    xt[i][1] = PeMacros.PE_SGN(PeMacros.PE_HALF_PI, xt[i][1]);
                xt[i][0] = PeMath.delta(lam);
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
            int  i;
            double dlam, dphi;
            double lam, phi;
            dlam = m[10];
            dphi = m[11];

            for (i = 0; i < num_pts; i++)
              {
                phi = xt[i][1];
                lam = xt[i][0];
                phi += dphi;
                lam += dlam;
                xt[i][1] = phi;
                if (PeMacros.PE_ABS(xt[i][1]) > PeMacros.PE_HALF_PI)
                    xt[i][1] = PeMacros.PE_SGN(PeMacros.PE_HALF_PI, xt[i][1]);
                xt[i][0] = PeMath.delta(lam);
              }
            return num_pts;
        }
    }
    

    
    
    final class GTDefaults implements PeGTDefaultsFunction
    {                    
        public int func(PeParameter[] p)
        {
            // Returns 2, the number of slots filled; slots 0 to 9 of p are left as the caller had
            // them.
            p[10] = PeParmList.getParameter(100051);
            p[11] = PeParmList.getParameter(100052);
            return 2;
        }
    }       
    
}
