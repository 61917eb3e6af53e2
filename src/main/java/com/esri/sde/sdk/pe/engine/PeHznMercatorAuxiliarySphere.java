/*
 * Supplies the horizon callbacks for the Mercator projection on an auxiliary sphere: a registry
 * entry, default parameter slots, projection info borrowed from the plain Mercator handler, and
 * two horizon builders. The projected horizon is one rectangle. Its x span is ±π times a radius R,
 * and its y span is the Mercator ordinate of ±89° times R. The auxiliary latitude rule in
 * params[12] chooses how R is found. The geographic horizon is a 2π-wide longitude band opposite
 * the center at ±89° latitude, taken through the auxiliary sphere when rule 3 applies on an
 * ellipsoid.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznMercatorAuxiliarySphere
{
    /**
     * Registry entry that binds code 43104 to this class's GCS horizon, PCS horizon, defaults and
     * info callbacks, with the two null slots left unset. It is built during class initialization
     * through the factory methods below.
     */
    static PeHorzListEntry vector = new PeHorzListEntry
     (43104,                                    //coord_sys
      horizongcs(),
      horizonpcs(),
      null,
      null,
      pcsdefaults(),
      pcsinfo());

    /**
     * Each factory creates a throwaway outer instance, because the callback classes are inner
     * (non-static) classes and need one.
     */
    static PeHorizonFunction horizongcs()
    {
        return (new PeHznMercatorAuxiliarySphere()).
          new GCSHorizon();
    }

    static PeHorizonFunction horizonpcs()
    {
        return (new PeHznMercatorAuxiliarySphere()).
          new PCSHorizon();
    }

    static PePCSDefaultsFunction pcsdefaults()
    {
        return (new PeHznMercatorAuxiliarySphere()).
          new PCSDefaults();
    }

    static PePCSInfoFunction pcsinfo()
    {
        return (new PeHznMercatorAuxiliarySphere()).
          new PCSInfo();
    }

    final class PCSInfo implements PePCSInfoFunction
    {
        /**
         * Defers entirely to the plain Mercator info callback, so the pole flags and central
         * meridian come from that handler.
         */
        public int func(PePCSInfo pcs_info, PeProjcs prj,
                 double[] ellipsoid, double linear_unit, double[] params)
        {
            return (PeHznMercator.pcsinfo()).func(pcs_info, prj,
              ellipsoid, linear_unit, params);
        }
    }


    final class PCSDefaults implements PePCSDefaultsFunction
    {
    /**
     * Fills slots 0, 1, 2, 3 and 12 of the caller's array from the shared parameter list and
     * returns 5, the number of slots filled. Indices 3 and 12 are the ones the horizon builders
     * read as the latitude and the auxiliary latitude rule.
     */
    public int func(PeParameter[] parameters)
    {
        parameters[0] = PeParmList.getParameter (100001);
        parameters[1] = PeParmList.getParameter (100002);
        parameters[2] = PeParmList.getParameter (100010);
        parameters[3] = PeParmList.getParameter (100025);
        parameters[12] = PeParmList.getParameter(100035);

        return(5);

   }
    }

    final class PCSHorizon implements PeHorizonFunction
    {
    /**
     * Builds one two-corner rectangle: x runs from -π·R to π·R, and y runs from the Mercator
     * ordinate of -89° to that of +89°, where R (start_clat) is a radius times cos(params[3]).
     * Example: on a sphere with semi-major 6378137 and params[3] = 0, R = 6378137, so x spans
     * about ±20037508.34 and y about ±30240970, since ln(tan(89.5°)) ≈ 4.7414.
     */
    public PeHorizon[] func(double[] ellipsoid, double[] params)
    {
        double  semi_major  = ellipsoid[0];
        double  eccentricity_squared = ellipsoid[1];

        double	start_lat = params[3];
        double	start_lon, end_lon;
        double	min_y, max_y;
        double	start_clat;
        PeHorizon[]    horizon;

        //   0.001 is added to make sure truncation occurs to the nearest integer
        //   rather than e.g. 2.999999999 being truncated to 2.
        int     auxiliary_latitude_rule = (int) (params[12] + 0.001);

        // A sphere ignores the rule and uses the semi-major axis.
        if (PeMacros.PE_SPHERE(eccentricity_squared))
        {
            start_clat = semi_major * Math.cos(start_lat);
        }
        else
        {
            // Rule 0 and unknown rules use the semi-major axis. Rule 1 scales it by sqrt(1 - e²).
            // Rule 2 uses the radius from PeMath.auth_r. Rule 3 uses that radius too, but first
            // converts the latitude with phi_to_beta before taking its cosine.
            switch(auxiliary_latitude_rule)
            {
            case 0:
                start_clat = semi_major * Math.cos(start_lat);
                break;
            case 1:
                start_clat = semi_major * Math.sqrt(1.0 - eccentricity_squared) * Math.cos(start_lat);
                break;
            case 2:
                start_clat = PeMath.auth_r(semi_major, eccentricity_squared) * Math.cos(start_lat);
                break;
            case 3:
                //- start_lat converted from phi to beta (latitude on the auxiliary sphere)
                start_clat = PeMath.auth_r(semi_major, eccentricity_squared) * Math.cos(PeMath.phi_to_beta(eccentricity_squared, start_lat));
                break;
            default:
                start_clat = semi_major * Math.cos(start_lat);
                break;
            }
        }

        // The x limits lie half a circumference of radius R on either side of zero.
        start_lon = -3.141592653589793 * start_clat;
        end_lon = 3.141592653589793 * start_clat;

        // Mercator y of the latitudes one degree short of the poles
        min_y = Math.log(Math.tan(0.7853981633974483 + (-1.5707963267948966 + 0.017453292519943295) / 2.0)) * start_clat;
        max_y = Math.log(Math.tan((1.5707963267948966 - 0.017453292519943295) / 2.0 + 0.7853981633974483)) * start_clat;

        horizon = new PeHorizon[1];

        if (horizon != null)
        {
            horizon[0] = new PeHorizon();
            horizon[0].nump = 1;
            horizon[0].kind = 0;
            horizon[0].inclusive = 1;
            horizon[0].replicate = 0;
            horizon[0].size = 2;
            horizon[0].coord = new double[horizon[0].size][2];

            if (horizon[0].coord != null)
            {
                // Both x corners are pulled 1e-06 inward so the rectangle stays strictly inside
                // ±π·R; the y values are used unchanged.
                horizon[0].coord[0][0] = start_lon + 1e-06;
                horizon[0].coord[0][1] = min_y;
                horizon[0].coord[1][0] = end_lon - 1e-06;
                horizon[0].coord[1][1] = max_y;
            }
            else
            {
                horizon = null;
            }
        }

        return(horizon);
        }
    }

    final class GCSHorizon implements PeHorizonFunction
    {
    /**
     * Returns one rectangle in geographic radians. Longitudes run from lon0 to lon1, a 2π-wide
     * band that starts just past the meridian opposite the center (params[2]). Latitudes are
     * ±start_lat, near 89°. replicate is 2 when that opposite meridian lies within 2e-07 of zero
     * and 3 when it is farther away.
     */
    public PeHorizon[] func(double[] ellipsoid, double[] params)
    {
        double  eccentricity_squared = ellipsoid[1];

        double    center = params[2];
        double    lon, lon0, lon1;
        double    start_lat;
        PeHorizon[]   horizon;

        double[]  phi_to_beta_consts=new double[18];
        int     rule;
        int     replicate;
        int     auxiliary_latitude_rule=(int) (params[12] + 0.001);

        //   0.001 is added to make sure truncation occurs to the nearest integer
        //   rather than e.g. 2.999999999 being truncated to 2.
        //
        // Latitudes are converted via the auxiliary sphere only for rule 3 on an ellipsoid.

        if (!PeMacros.PE_SPHERE(eccentricity_squared) && auxiliary_latitude_rule == 3)
            rule = 1;
        else
            rule = 0;

        // For rule 3, the 89° limit is first moved to the auxiliary sphere using constants filled
        // into phi_to_beta_consts. Those constants must be set before both phi_to_beta_wconst here
        // and beta_to_phi_wconst at the end.
        if (rule!=0)
        {
            //- Set up constants for beta/phi conversions
            switch(auxiliary_latitude_rule)
            {
                case 3:
                    PeMath3.beta_authalic_constants(eccentricity_squared, phi_to_beta_consts, 3);
                    break;
                default:
                    break;
            }

            start_lat = PeMath3.phi_to_beta_wconst(eccentricity_squared, 1.5707963267948966 - 0.017453292519943295, phi_to_beta_consts);
        }
        else
        {
            start_lat = 1.5707963267948966 - 0.017453292519943295;
        }

        // longitude opposite to the center
        lon = PeMath.delta(center);

        // Shifting by π toward zero keeps lon within [-π, π] when delta's result is in that range.
        // For example, a delta of 0.5 gives 0.5 - π ≈ -2.6416.
        if( lon>0.0 )
        {
            lon += -3.141592653589793;
        }
        else
        {
            lon += 3.141592653589793;
        }

        // Continuing the example, lon ≈ -2.6416 takes the negative branch. lon0 ≈ -2.6416 + 2e-07
        // and lon1 ≈ 3.6416 - 2e-07, so the band spans 2π less the two 2e-07 margins.
        if( PeMacros.PE_ABS(lon)<=2e-07 )
        {
            lon0 = 2e-07 + lon;
            lon1 = lon + 6.283185307179586 - 2e-07;
            replicate = 2;
        }
        else if( lon<0.0 )
        {
            lon0 = 2e-07 + lon;
            lon1 = lon + 6.283185307179586 - 2e-07;
            replicate = 3;
        }
        else if( lon>0.0 )
        {
            lon0 = lon - 6.283185307179586 + 2e-07;
            lon1 = lon - 2e-07;
            replicate = 3;
        }
        else
        {
            replicate = 0;
            lon1 = 0.0;
            lon0 = 0.0;
        }

        horizon = new PeHorizon[1];

        if (horizon != null)
        {
            horizon[0] = new PeHorizon();
            horizon[0].nump = 1;
            horizon[0].kind = 0;
            horizon[0].inclusive = 1;
            horizon[0].replicate = replicate;
            horizon[0].size = 2;
            horizon[0].coord = new double[horizon[0].size][2];

            if (horizon[0].coord != null)
            {
                horizon[0].coord[0][0] = lon0;
                horizon[0].coord[0][1] = -start_lat;
                horizon[0].coord[1][0] = lon1;
                horizon[0].coord[1][1] = start_lat;
            }
            else
            {
                horizon = null;
            }
        }

        // The corners were built in auxiliary latitudes. This block maps each corner latitude back
        // to geodetic latitude in place, using the same constants as the forward conversion. The
        // loop runs over nump entries, which is 1 here.
        if ( (rule!=0) && (horizon!=null))
        {
            /* convert horizon from parametric rule 3 latitudes to phi      */
            int     ii, jj;
            double  new_lat;

            for( ii=0; ii<horizon[0].nump; ii++ )
            {
                if( horizon[ii].coord!=null )
                {
                    for( jj=0; jj<horizon[ii].size; jj++ )
                    {
                        new_lat = PeMath3.beta_to_phi_wconst(eccentricity_squared, horizon[ii].coord[jj][1], phi_to_beta_consts);
                        horizon[ii].coord[jj][1] = new_lat;
                    }
                }
            }
        }

        return(horizon);
    }
    }


}
