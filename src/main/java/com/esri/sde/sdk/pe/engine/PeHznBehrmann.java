/*
 * Supplies the horizon, default-parameter and info callbacks registered under code 43017. The GCS
 * horizon defers to PeHorizonGCSrtns.normalCylindrical. The PCS horizon instead computes a fixed
 * rectangle directly from the semi-major axis elist[0] and esq elist[1], using the standard
 * parallel at 30 degrees. The info callback ignores its inputs apart from plist[2] and unit.
 * Raster horizons are null.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznBehrmann {
    /**
     * Returns the horizon, pcs defaults list, and the pcs info list.
     */
    static PeHorizonFunction horizongcs() {
        // Each factory creates an outer instance because the callback classes are inner,
        // non-static classes.
        PeHznBehrmann obj = new PeHznBehrmann();

        return obj.new GCSHorizon();
    }


    static PeHorizonFunction horizonpcs() {
        PeHznBehrmann obj = new PeHznBehrmann();

        return obj.new PCSHorizon();
    }


    static PePCSDefaultsFunction pcsdefaults() {
        PeHznBehrmann obj = new PeHznBehrmann();

        return obj.new PCSDefaults();
    }


    static PePCSInfoFunction pcsinfo() {
        PeHznBehrmann obj = new PeHznBehrmann();

        return obj.new PCSInfo();
    }


    static PeHorzListEntry vector = new PeHorzListEntry(
            43017,
            horizongcs(), horizonpcs(),
            null, null,
            pcsdefaults(), pcsinfo()
    );


    /**
     * Methods for retrieving projection horizons
     */
    final class GCSHorizon implements PeHorizonFunction
    {
        public PeHorizon[] func(
            double []elist,
            double []plist)
        {
            return(PeHorizonGCSrtns.normalCylindrical(elist,plist));
        }
    }

    final class PCSHorizon implements PeHorizonFunction
    {
        public PeHorizon[] func(
            double []elist,
            double []plist)
        {
            int i = -1;
            double  a   = elist[0];
            double  esq = elist[1];
            double  minX;
            double  maxX;
            double  minY;
            double  maxY;

            /* standard parallel at 30 degrees: cos(30) and 30 degrees in radians */
            if (PeMacros.PE_SPHERE(esq))
            {
                // Sphere example with a = 1: maxX = 0.8660*3.1416, about 2.7207, and maxY =
                // 1/0.8660, about 1.1547.
                maxX = a*0.8660254037844386*3.141592653589793;
                maxY = a/0.8660254037844386;
            }
            else
            {
                // k is sqrt(esq); the sphere branch above keeps esq = 0 out of this branch, where
                // the division by k*2.0 in k2 would fail.
                double k = Math.sqrt(esq);
                double k1 = 0.8660254037844386/PeMath.w(esq, 0.5235987755982988);
                double k2 = 1.0 - (1.0-esq)*(Math.log((1.0-k)/(1.0+k))/(k*2.0));

                // The ellipsoidal form replaces cos30 with k1 for the width and multiplies the
                // height by k2/2; both are scaled by a.
                maxX = a*k1*3.141592653589793;
                maxY = a/(k1*2.0)*k2;
            }

            // The rectangle is symmetric about the origin and does not depend on any value in
            // plist.
            minX  = -maxX;
            minY  = -maxY;

            PeHorizon []horizons = new PeHorizon[1];

            if (horizons != null)
            {
                horizons[++i] = new PeHorizon();
                horizons[i].nump = 1;
                horizons[i].kind = 0;
                horizons[i].inclusive = 1;
                horizons[i].replicate = 0;
                horizons[i].size = 2; // size of surrounding rectangle
                horizons[i].coord = new double[horizons[i].size][2];
                if (horizons[i].coord != null)
                {
                    // Only x is inset, by 1e-06 at each side; the y limits are left exact.
                    horizons[i].coord[0][0] = minX + 1e-06;  // lov left
                    horizons[i].coord[0][1] = minY;  // loa left
                    horizons[i].coord[1][0] = maxX - 1e-06;  // hiv right
                    horizons[i].coord[1][1] = maxY;  // hiy right
                }
                else
                {
                    horizons = null;
                }
            }
            return(horizons);
        }
    }

    final class PCSDefaults implements PePCSDefaultsFunction
    {
        public int func(PeParameter[] plist)
        {
            // Fills slots 0 to 2 and returns 3, the number of slots set; slot 2 is the value
            // PCSInfo divides by unit.
            plist[0] = PeParmList.getParameter(100001);
            plist[1] = PeParmList.getParameter(100002);
            plist[2] = PeParmList.getParameter(100010);
            return(3);
        }
    }

    final class PCSInfo implements PePCSInfoFunction
    {
        public int func(
            PePCSInfo pcs_info,
            PeProjcs projcs_info,
            double elist[],
            double unit,
            double plist[])
        {
            // These answers are fixed. Both poles get location 1 and geometry 2, and the world is
            // flagged as a convex, pannable rectangle covering the entire world. Only
            // central_meridian depends on plist[2] and unit.
            pcs_info.north_pole_location = 1;
            pcs_info.north_pole_geometry = 2;
            pcs_info.south_pole_location = 1;
            pcs_info.south_pole_geometry = 2;
            pcs_info.is_horizon_convex_hull = true;
            pcs_info.is_entire_world = true;
            pcs_info.is_central_meridian_vertical=true;
            pcs_info.is_pannable_rectangle = true;
            pcs_info.central_meridian=plist[2]/unit;
            return(0);
        }
    }
}
