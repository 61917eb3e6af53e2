/*
 * Registers the Coordinate_Frame method but delegates both directions to PeMthBursaWolf. Results
 * are therefore identical to that method for the same epi, epo and m, including how the rotation
 * angles in m[3..5] are applied. GTDefaults fills the same seven parameter slots as the Bursa-Wolf
 * defaults.
 */
package com.esri.sde.sdk.pe.engine;

final class PeMthCoordinateFrame {
    
    static PeMethListEntry vector = new PeMethListEntry(
        9607, "EPSG", "7.4.1", "Coordinate_Frame", fwd(), inv(), null, gtdefaults());   

    static PeMethodFunction fwd()
    {
        return (new PeMthCoordinateFrame()).new Forward();
    }
    
    static PeGTDefaultsFunction gtdefaults()
    {
        return (new PeMthCoordinateFrame()).new GTDefaults();
    }
    
    static PeMethodFunction inv()
    {
        return (new PeMthCoordinateFrame()).new Inverse();
    }    
    
    
    
    
    
    final class Forward implements PeMethodFunction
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
            // A new Bursa-Wolf Forward object is created on every call; it has no fields, so
            // nothing carries over between calls.
            return PeMthBursaWolf.fwd().func(
                epi, epo, m, ceename, num_pts, xt, zt, geog, parmVal, parmP);
        }
    }

    
    
    
    
    final class Inverse implements PeMethodFunction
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
            // Input points lie on the epo ellipsoid and results on epi, exactly as in the
            // Bursa-Wolf Inverse.
            return PeMthBursaWolf.inv().func(
                epi, epo, m, ceename, num_pts, xt, zt, geog, parmVal, parmP);
        }
    }
        

    
    
    final class GTDefaults implements PeGTDefaultsFunction
    {                    
        public int func(PeParameter[] p)
        {
            // The slot indices 0 to 6 are the same as the m entries the Bursa-Wolf code reads; the
            // return value is the number of slots filled.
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
