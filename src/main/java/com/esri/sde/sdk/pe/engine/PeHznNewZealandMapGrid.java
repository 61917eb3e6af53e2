/*
 * Supplies the horizon callbacks for code 43040. Both horizons are the same 20° circle from
 * circleSetup around the point (params[2], params[6]). The geographic horizon is returned as
 * built, while the projected one is run in place through the New Zealand Map Grid forward
 * function. The info callback sets the pole flags from the latitude in params[6] and reports the
 * central meridian as not vertical.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznNewZealandMapGrid
{
    static PeHorzListEntry vector = new PeHorzListEntry
     (43040,
      horizongcs(),
      horizonpcs(),
      null,
      null,
      pcsdefaults(),
      pcsinfo());

    static PeHorizonFunction horizongcs()
    {
        return (new PeHznNewZealandMapGrid()).
          new GCSHorizon();
    }

    static PeHorizonFunction horizonpcs()
    {
        return (new PeHznNewZealandMapGrid()).
          new PCSHorizon();
    }

    static PePCSDefaultsFunction pcsdefaults()
    {
        return (new PeHznNewZealandMapGrid()).
          new PCSDefaults();
    }

    static PePCSInfoFunction pcsinfo()
    {
        return (new PeHznNewZealandMapGrid()).
          new PCSInfo();
    }

    final class PCSInfo implements PePCSInfoFunction
    {
        /**
         * A pole counts as present only when |params[6]| reaches 70° (about 1.2217 rad). The near
         * pole then gets location 2 and geometry 1, and the far pole gets zeros. Example:
         * params[6] = -0.7156 (about -41°) lies inside 70°, so all four flags are 0.
         */
        public int func(PePCSInfo pcs_info, PeProjcs prj,
                 double[] ellipsoid, double linear_unit, double[] params)
        {
            double pole_width = PeMacros.PE_DEG_TO_RAD(70.0);
            double origin = params[6];

            if (PeMacros.PE_ABS(origin) < pole_width)
            {
                pcs_info.north_pole_location = 0;
                pcs_info.north_pole_geometry = 0;
                pcs_info.south_pole_location = 0;
                pcs_info.south_pole_geometry = 0;
            }
            else if (origin > 0.0)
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

            pcs_info.is_central_meridian_vertical = false;
            pcs_info.central_meridian =
                        params[2]/
                        linear_unit;

            return(0);
        }
    }

    final class PCSDefaults implements PePCSDefaultsFunction
    {
        /**
         * Fills slots 0, 1, 2 and 6 and returns 4. Indices 2 and 6 are the ones both horizon
         * builders read as the circle's center.
         */
        public int func(PeParameter[] parameters)
        {
            parameters[0] = PeParmList.getParameter(100001);
            parameters[1] = PeParmList.getParameter(100002);
            parameters[2] = PeParmList.getParameter(100011);
            parameters[6] = PeParmList.getParameter(100021);


            return(4);
        }
    }

    final class PCSHorizon implements PeHorizonFunction
    {
        /**
         * circleSetup receives the semi-major axis, the eccentricity squared, the center longitude
         * and latitude, a radius of 20° in radians (about 0.3491) and 0.25. A null result is
         * returned as is and skips projection.
         */
        public PeHorizon[] func(double[] ellipsoid, double[] params)
        {
            PeHorizon[]    horizon = null;

            horizon = PeHorizonPCSrtns.circleSetup(ellipsoid[0],
              ellipsoid[1], params[2],
              params[6],
              0.017453292519943295 * 20.0, 0.25);

            if( horizon!=null )
            {
                // Overwrites the circle's geographic coordinates with projected ones, so the
                // returned horizon is in projected units.
                PePrjNewZealandMapGrid.fwd().func(ellipsoid, params,
                  horizon[0].size, horizon[0].coord, null, null);
            }

            return(horizon);
    }
    }

    final class GCSHorizon implements PeHorizonFunction
    {
        /**
         * Builds the same circle as PCSHorizon but leaves it in geographic radians.
         */
        public PeHorizon[] func(double[] ellipsoid, double[] params)
        {
            PeHorizon[]    horizon;

            horizon = PeHorizonGCSrtns.circleSetup(ellipsoid[0],
              ellipsoid[1], params[2],
              params[6],
              0.017453292519943295 * 20.0, 0.25);

            return(horizon);
            }
    }


}
