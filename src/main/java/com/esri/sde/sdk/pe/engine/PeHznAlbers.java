/*
 * Supplies the horizon, default-parameter and info callbacks for one conic projection, registered
 * under code 43007 through the static vector entry. The standard parallels come from plist[3] and
 * plist[4] and the central meridian from plist[2]. The GCS horizon, PCS horizon and info callbacks
 * all branch on where the two parallels lie relative to the poles at plus or minus pi/2. The PCS
 * horizon builds its shape with PeHorizonPCSrtns.conic1 and then feeds the first horizon's points
 * to PePrjAlbers.fwd(). Raster horizons are left null.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznAlbers {
    /**
     * Returns the horizon, pcs defaults list and the pcs info list
     */
    static PeHorizonFunction horizongcs() {
        // The callback classes are inner, non-static classes, so each factory creates an outer
        // instance only to construct them.
        PeHznAlbers obj = new PeHznAlbers();

        return obj.new GCSHorizon();
    }


    static PeHorizonFunction horizonpcs() {
        PeHznAlbers obj = new PeHznAlbers();

        return obj.new PCSHorizon();
    }


    static PePCSDefaultsFunction pcsdefaults() {
        PeHznAlbers obj = new PeHznAlbers();

        return obj.new PCSDefaults();
    }


    static PePCSInfoFunction pcsinfo() {
        PeHznAlbers obj = new PeHznAlbers();

        return obj.new PCSInfo();
    }


    /**
     * Built during class initialization; PeHorzListTable reads this field, so these factory calls
     * run when that table class loads.
     */
    static PeHorzListEntry vector = new PeHorzListEntry(
            43007,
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
            double elist[],
            double plist[])
        {
            // When both parallels equal the same pole value, a rectangle is returned with x from
            // -2pi-2e-7 to 2pi+2e-7 and y from -pi/2 to pi/2; every other combination goes to
            // normalCylindrical.
            double s1 = plist[3];
            PeHorizon[] horizons;

            /* both standard parallels on the same pole */
            if (PeMacros.PE_EQ(s1, plist[4]) && PeMacros.PE_EQ(PeMacros.PE_ABS(s1), 1.5707963267948966))
            {
                int i = -1;

                horizons = new PeHorizon[1];

                if (horizons != null)
                {
                    // i starts at -1 so ++i fills slot 0; the two coord rows are the lower-left
                    // and upper-right corners.
                    horizons[++i] = new PeHorizon();
                    horizons[i].nump = 1;
                    horizons[i].kind = 0;
                    horizons[i].inclusive = 1;
                    horizons[i].size = 2; // size of surrounding rectangle
                    horizons[i].coord = new double[horizons[i].size][2];
                    if (horizons[i].coord != null)
                    {
                        horizons[i].coord[0][0] = -6.283185307179586 - 2e-07;
                        horizons[i].coord[0][1] = -1.5707963267948966;
                        horizons[i].coord[1][0] = 6.283185307179586 + 2e-07;
                        horizons[i].coord[1][1] = 1.5707963267948966;
                    }
                    else
                    {
                        horizons = null;
                    }
                }
            }
            else
            {
                horizons = PeHorizonGCSrtns.normalCylindrical(elist,plist);
            }

            return(horizons);
        }
    }

    final class PCSHorizon implements PeHorizonFunction
    {
        public PeHorizon[] func(
            double elist[],
            double plist[])
        {
            // Zeroes the central meridian in the caller's plist before building and projecting the
            // horizon, so the caller's array holds 0.0 there afterwards.
            plist[2] = 0.0;

            PeHorizon[] horizons = PeHorizonPCSrtns.conic1(elist,plist);
            // Only horizons[0] is passed to the forward projection, with its size as the point
            // count.
            if (horizons != null)
                PePrjAlbers.fwd().func(elist,plist,horizons[0].size,horizons[0].coord,null,null);

            return(horizons);
        }
    }

    final class PCSDefaults implements PePCSDefaultsFunction
    {
        public int func(PeParameter[] plist)
        {
            // Fills slots 0, 1, 2, 6, 3 and 4 with the parameters whose ids are given and leaves
            // slot 5 untouched; the return value 6 matches the number of slots set.
            plist[0] = PeParmList.getParameter(100001);
            plist[1] = PeParmList.getParameter(100002);
            plist[2] = PeParmList.getParameter(100010);
            plist[6] = PeParmList.getParameter(100021);
            plist[3] = PeParmList.getParameter(100025);
            plist[4] = PeParmList.getParameter(100026);
            return(6);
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
            double s1 = plist[3];
            double s2 = plist[4];

            // is_entire_world is set before the branches, so it stays true even on the -1 return.
            pcs_info.is_entire_world = true;

            // The branches run in this order. Symmetric parallels at the poles are rejected with
            // -1. Then come symmetric parallels elsewhere, both parallels on the same pole, and
            // neither on a pole. The final else means exactly one parallel is on a pole, since the
            // earlier tests removed every other combination.
            if (PeMacros.PE_EQ(s1, -s2) && (PeMacros.PE_EQ(PeMacros.PE_ABS(s1), 1.5707963267948966)))
            {
                return (-1);
            } 
            else if ((PeMacros.PE_EQ(s1, -s2)))
            {
                pcs_info.north_pole_location = 1;
                pcs_info.north_pole_geometry = 2;
                pcs_info.south_pole_location = 1;
                pcs_info.south_pole_geometry = 2;
                pcs_info.is_horizon_convex_hull = true;
            } 
            else if (PeMacros.PE_EQ(s1, s2) && PeMacros.PE_EQ(PeMacros.PE_ABS(s1), 
                1.5707963267948966))
            {
                pcs_info.is_horizon_convex_hull = true;
                if (s1 > 0.0)
                {
                    pcs_info.north_pole_location = 2;
                    pcs_info.north_pole_geometry = 1;
                    pcs_info.south_pole_location = 1;
                    pcs_info.south_pole_geometry = 3;
                } 
                else
                {
                    pcs_info.north_pole_location = 1;
                    pcs_info.north_pole_geometry = 3;
                    pcs_info.south_pole_location = 2;
                    pcs_info.south_pole_geometry = 1;
                }
            } 
            else if (!PeMacros.PE_EQ(PeMacros.PE_ABS(s1), 1.5707963267948966)
                && !PeMacros.PE_EQ(PeMacros.PE_ABS(s2), 1.5707963267948966))
            {
                pcs_info.north_pole_location = 1;
                pcs_info.north_pole_geometry = 3;
                pcs_info.south_pole_location = 1;
                pcs_info.south_pole_geometry = 3;
                pcs_info.is_horizon_convex_hull = false;
                pcs_info.is_densification_needed = true;
            } 
            else     /* one standard parallel on a pole */
            {
                double q;
                double a = elist[0];
                double esq = elist[1];
                double k;
                double w1;
                double w2;
                double ab1;
                double ab2;
                double b1;
                double b2;

                // k takes the sign of whichever parallel sits on a pole, and that sign chooses the
                // pole codes below.
                if (PeMacros.PE_EQ(PeMacros.PE_ABS(s1), 1.5707963267948966))
                    k = PeMacros.PE_SGN(1.0, s1);
                else
                    k = PeMacros.PE_SGN(1.0, s2);

                if (k > 0.0)
                {
                    pcs_info.north_pole_location = 1;
                    pcs_info.north_pole_geometry = 1;
                    pcs_info.south_pole_location = 1;
                    pcs_info.south_pole_geometry = 3;
                } 
                else
                {
                    pcs_info.north_pole_location = 1;
                    pcs_info.north_pole_geometry = 3;
                    pcs_info.south_pole_location = 1;
                    pcs_info.south_pole_geometry = 1;
                }

                // q decides convexity. On a sphere with s1 = pi/2 and s2 = 0, q = (1 + 0)/2 = 0.5,
                // which is not above 0.5, so the horizon is marked convex. With s2 at 30 degrees,
                // q = (1 + 0.5)/2 = 0.75 and it is not.
                if (PeMacros.PE_SPHERE(esq))
                { 
                    q = (Math.sin(s1) + Math.sin(s2))/2.0;
                } 
                else
                {
                    ab1 = PeMath.auth_r(a,esq)/a;
                    ab2 = ab1*ab1;
                    b1 = 2.0*ab2*Math.sin(PeMath.phi_to_beta(esq,s1));
                    b2 = ab2*2.0*Math.sin(PeMath.phi_to_beta(esq,s2));
                    w1 = Math.cos(s1)/PeMath.w(esq,s1);
                    w2 = Math.cos(s2)/PeMath.w(esq,s2);
                    // Equal b1 and b2 would zero the denominator below, so q falls back to
                    // sin(s1).
                    if (PeMacros.PE_EQ(b1, b2))
                    { 
                        q = Math.sin(s1);
                    }
                    else
                    {
                        q = (w1*w1 - w2*w2)/(b2 - b1);
                    }
                }

                pcs_info.is_horizon_convex_hull = (PeMacros.PE_ABS(q) > 0.5) 
                                    ? false : true;

                pcs_info.is_densification_needed = true;
            }
            // Reached by every branch except the -1 return; the meridian is stored divided by
            // unit.
            pcs_info.is_central_meridian_vertical=true;
            pcs_info.central_meridian=plist[2]/unit;
            return (0);
        }
    }
}
