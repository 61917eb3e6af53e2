/*
 * Supplies the horizon, default-parameter and info callbacks registered under code 43032. All
 * three main callbacks read the center latitude from plist[6] and treat a latitude within 2e-7 of
 * plus or minus pi/2 as polar. For a non-polar center they share one radius: pi scaled down by the
 * term (1 - sqrt(1 - esq))*cos(lat), minus a quarter degree. This keeps the GCS horizon, the PCS
 * horizon and the info angle in agreement. The PCS horizon runs its first horizon through
 * PePrjAzimuthalEquidistant.fwd(); raster horizons are null.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznAzimuthalEquidistant {
    /**
     * Returns the horizon, pcs defaults list and the pcs info list
     */
    static PeHorizonFunction horizongcs() {
        // Each factory builds an outer instance because the callback classes are inner, non-static
        // classes.
        PeHznAzimuthalEquidistant obj = new PeHznAzimuthalEquidistant();

        return obj.new GCSHorizon();
    }


    static PeHorizonFunction horizonpcs() {
        PeHznAzimuthalEquidistant obj = new PeHznAzimuthalEquidistant();

        return obj.new PCSHorizon();
    }


    static PePCSDefaultsFunction pcsdefaults() {
        PeHznAzimuthalEquidistant obj = new PeHznAzimuthalEquidistant();

        return obj.new PCSDefaults();
    }


    static PePCSInfoFunction pcsinfo() {
        PeHznAzimuthalEquidistant obj = new PeHznAzimuthalEquidistant();

        return obj.new PCSInfo();
    }


    /**
     * Initialized with the class; PeHorzListTable reads it, so these factories run when that table
     * class loads.
     */
    static PeHorzListEntry vector = new PeHorzListEntry(
            43032,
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
            double  a   = elist[0];
            double  esq = elist[1];
            double  cm  = plist[2];
            double  lat = plist[6];

            PeHorizon []horizons;
            // In the polar case the y limit on the center's side stays at pi/2, while the opposite
            // limit is moved in by about 2e-7 (1.5707961267948967 against 1.5707963267948966). x
            // spans -2pi-2e-7 to 2pi+2e-7.
            if ((1.5707963267948966 - PeMacros.PE_ABS(lat)) < 2e-07)
            {
                double  minX= -6.283185307179586 - 2e-07;
                double  maxX=  6.283185307179586 + 2e-07;
                double  minY;
                double  maxY;

                if (lat > 0.0)
                {
                    minY = -1.5707961267948967;
                    maxY = 1.5707963267948966;
                }
                else
                {
                    minY = -1.5707963267948966;
                    maxY = 1.5707961267948967;
                }

                int i = -1;

                horizons = new PeHorizon[1];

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
                        horizons[i].coord[0][0] = minX;  // lov left
                        horizons[i].coord[0][1] = minY;  // loa left
                        horizons[i].coord[1][0] = maxX;  // hiv right
                        horizons[i].coord[1][1] = maxY;  // hiy right
                    }
                    else
                    {
                        horizons = null;
                    }
                }
            }
            else
            {
                // Example on a sphere (esq = 0): the cosine term vanishes, so r = pi -
                // 0.25*pi/180, about 3.1372, for any latitude. A nonzero esq shrinks r more as lat
                // nears the equator.
                double  r = (1.0 - (1.0 - Math.sqrt(1.0 - esq))*Math.cos(lat))*3.141592653589793
                        - 0.25*0.017453292519943295;

                // The final 0.25 is the same value that was subtracted in degrees from r.
                horizons = PeHorizonGCSrtns.circleSetup(a,0.0,cm,lat,r,0.25);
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
            double  a  = elist[0];
            double  esq = elist[1];
            double  cm  = plist[2];
            double  lat = plist[6];

            PeHorizon []horizons;
            // In the polar case this builds a closed ring of points at latitude lao, about 2e-7
            // short of the opposite pole, instead of calling circleSetup.
            if ((1.5707963267948966 - PeMacros.PE_ABS(lat)) < 2e-07)
            {
                int i = -1;
                double cx;
                double lao = -1.5707961267948964*PeMacros.PE_SGN(1.0,lat);
                // num = (int)(360/0.25 + 0.5) = 1440 points a quarter degree apart, plus one
                // closing point, so size is 1441.
                int num = (int)(360.0/.25+.5);

                horizons = new PeHorizon[1];

                if (horizons != null)
                {
                    horizons[++i] = new PeHorizon();
                    horizons[i].nump = 1;
                    horizons[i].kind = 1;
                    horizons[i].inclusive = 1;
                    horizons[i].replicate = 0;
                    horizons[i].size = num+1;
                    horizons[i].coord = new double[horizons[i].size][2];
                    if (horizons[i].coord != null)
                    {
                        int j;
                        // For a north-polar center x starts at pi and steps by -0.25 degrees in
                        // radians; for a south-polar center it starts at -pi and steps upward. cm
                        // is reused as the step here.
                        cx = PeMacros.PE_SGN(3.141592653589793,lat);
                        cm = -PeMacros.PE_SGN(.25,lat)*0.017453292519943295;
                        for (j = 0; j < num; j++, cx += cm)
                        {
                            horizons[i].coord[j][0] = cx;
                            horizons[i].coord[j][1] = lao;
                        }
                        // j equals num after the loop, so the last slot repeats the first point
                        // and closes the ring.
                        horizons[i].coord[j][0] = horizons[i].coord[0][0];
                        horizons[i].coord[j][1] = horizons[i].coord[0][1];
                    }
                    else
                    {
                        horizons = null;
                    }
                }
            }
            else
            {
                double  r = (1.0 - (1.0 - Math.sqrt(1.0 - esq))*Math.cos(lat))*3.141592653589793
                        - 0.25*0.017453292519943295;

                horizons = PeHorizonPCSrtns.circleSetup(a,0.0,cm,lat,r,0.25);
            }
            // Applies to both branches, but only horizons[0] and its size are passed.
            if (horizons != null)
                PePrjAzimuthalEquidistant.fwd().func(elist,plist,horizons[0].size,horizons[0].coord,null,null);

            return(horizons);
        }
    }

    final class PCSDefaults implements PePCSDefaultsFunction
    {
        public int func(PeParameter[] plist)
        {
            // Fills slots 0, 1, 2 and 6 and returns 4, the number of slots set; slot 6 is the
            // center latitude the other callbacks read.
            plist[0] = PeParmList.getParameter(100001);
            plist[1] = PeParmList.getParameter(100002);
            plist[2] = PeParmList.getParameter(100010);
            plist[6] = PeParmList.getParameter(100021);
            return(4);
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
            double angle;
            double lat = plist[6];

            // Every path marks the horizon convex; only the pole codes and is_entire_world vary.
            pcs_info.is_horizon_convex_hull = true;
            if ((1.5707963267948966 - PeMacros.PE_ABS(lat)) < 2e-07)
            {
                // 3.141592453589793 is pi less 2e-7, and the subtracted distance from the pole is
                // under 2e-7, so angle stays just below pi.
                angle = 3.141592453589793 - PeMacros.PE_ABS(1.5707963267948966-PeMacros.PE_ABS(lat));
                pcs_info.is_entire_world = true;
            } 
            else
            {
                angle = (1.0 - (1.0 - Math.sqrt(1.0 - elist[1]))*Math.cos(lat))*3.141592653589793 -
                            PeMacros.PE_DEG_TO_RAD(.25);
                // Sphere example: angle = 180 - 0.25 = 179.75 degrees, which is over 179, so the
                // entire world is flagged.
                pcs_info.is_entire_world = 
                        (angle > PeMacros.PE_DEG_TO_RAD(179.0)) ? true : false;
            }

            // aa is the excess of angle over pi/2 here and its shortfall in the last branch;
            // comparing |lat| with aa selects the pole codes.
            if (angle > 1.5707963267948966)
            {
                double  aa = angle - 1.5707963267948966;

                // Example: lat = 0 with the sphere angle of 179.75 degrees gives aa = 89.75
                // degrees, so |lat| < aa and both poles get location 2.
                if (PeMacros.PE_ABS(lat) < aa)
                {
                    pcs_info.north_pole_location = 2;
                    pcs_info.north_pole_geometry = 1;
                    pcs_info.south_pole_location = 2;
                    pcs_info.south_pole_geometry = 1;
                } 
                else if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat), aa))
                {
                    if (lat > 0.0)
                    {
                        pcs_info.north_pole_location = 2;
                        pcs_info.north_pole_geometry = 1;
                        pcs_info.south_pole_location = 1;
                        pcs_info.south_pole_geometry = 1;
                    }
                    else
                    {
                        pcs_info.north_pole_location = 1;
                        pcs_info.north_pole_geometry = 1;
                        pcs_info.south_pole_location = 2;
                        pcs_info.south_pole_geometry = 1;
                    }
                }
                else
                {
                    // Here |lat| exceeds aa, so the pole on the center's side gets location 2 and
                    // the other pole gets 0.
                    if (lat > 0.0)
                    {
                        pcs_info.north_pole_location = 2;
                        pcs_info.north_pole_geometry = 1;
                        pcs_info.south_pole_location = 0;
                        pcs_info.south_pole_geometry = 0;
                    }
                    else
                    {
                        pcs_info.north_pole_location = 0;
                        pcs_info.north_pole_geometry = 0;
                        pcs_info.south_pole_location = 2;
                        pcs_info.south_pole_geometry = 1;
                    }
                }
            } 
            else if (PeMacros.PE_EQ(angle , 1.5707963267948966))
            {
                // At exactly pi/2, an equatorial center gives both poles location 1; otherwise the
                // pole on the center's side gets 2 and the far one 0.
                if (PeMacros.PE_ZERO(lat))
                {
                    pcs_info.north_pole_location = 1;
                    pcs_info.north_pole_geometry = 1;
                    pcs_info.south_pole_location = 1;
                    pcs_info.south_pole_geometry = 1;
                } 
                else if (lat > 0.0)
                {   /* only north pole is in world */
                    pcs_info.north_pole_location = 2;
                    pcs_info.north_pole_geometry = 1;
                    pcs_info.south_pole_location = 0;
                    pcs_info.south_pole_geometry = 0;
                } 
                else
                {   /* south pole only */
                    pcs_info.north_pole_location = 0;
                    pcs_info.north_pole_geometry = 0;
                    pcs_info.south_pole_location = 2;
                    pcs_info.south_pole_geometry = 1;
                }
            } 
            else
            {
                double  aa = 1.5707963267948966 - angle;

                // Below pi/2 the codes drop. |lat| under aa gives 0 for both poles, equality gives
                // 1 on the center's side, and a larger |lat| gives 2 on that side.
                if (PeMacros.PE_ABS(lat) < aa)
                {
                    pcs_info.north_pole_location = 0;
                    pcs_info.north_pole_geometry = 0;
                    pcs_info.south_pole_location = 0;
                    pcs_info.south_pole_geometry = 0;
                } 
                else if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat) , aa))
                {
                    if (lat > 0.0)
                    {
                        pcs_info.north_pole_location = 1;
                        pcs_info.north_pole_geometry = 1;
                        pcs_info.south_pole_location = 0;
                        pcs_info.south_pole_geometry = 0;
                    }
                    else
                    {
                        pcs_info.north_pole_location = 0;
                        pcs_info.north_pole_geometry = 0;
                        pcs_info.south_pole_location = 1;
                        pcs_info.south_pole_geometry = 1;
                    }
                }
                else
                {
                    if (lat > 0.0)
                    {
                        pcs_info.north_pole_location = 2;
                        pcs_info.north_pole_geometry = 1;
                        pcs_info.south_pole_location = 0;
                        pcs_info.south_pole_geometry = 0;
                    }
                    else
                    {
                        pcs_info.north_pole_location = 0;
                        pcs_info.north_pole_geometry = 0;
                        pcs_info.south_pole_location = 2;
                        pcs_info.south_pole_geometry = 1;
                    }
                }
            }
            // Every branch reaches here and the method always returns 0; the central meridian is
            // stored divided by unit.
            pcs_info.is_central_meridian_vertical=true;
            pcs_info.central_meridian=plist[2]/unit;
            return (0);
        }
    }
}
