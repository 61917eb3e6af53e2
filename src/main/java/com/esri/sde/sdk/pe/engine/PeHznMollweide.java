/*
 * Supplies the horizon callbacks for code 43009. The info callback marks both poles and the whole
 * world, the defaults fill three parameter slots, and the projected horizon is a world outline
 * passed through the Mollweide forward function. The geographic horizon comes from the shared
 * normal-cylindrical routine.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznMollweide
{
    static PeHorzListEntry vector = new PeHorzListEntry
     (43009,                                   //coord_sys
      horizongcs(),
      horizonpcs(),
      null,
      null,
      pcsdefaults(),
      pcsinfo());

    static PeHorizonFunction horizongcs()
    {
        return (new PeHznMollweide()).
          new GCSHorizon();
    }

    static PeHorizonFunction horizonpcs()
    {
        return (new PeHznMollweide()).
          new PCSHorizon();
    }

    static PePCSDefaultsFunction pcsdefaults()
    {
        return (new PeHznMollweide()).
          new PCSDefaults();
    }

    static PePCSInfoFunction pcsinfo()
    {
        return (new PeHznMollweide()).
          new PCSInfo();
    }

    final class PCSInfo implements PePCSInfoFunction
    {
        /**
         * Gives both poles the same location and geometry value, 1, and reports the central
         * meridian as params[2] divided by the linear unit.
         */
        public int func(PePCSInfo pcs_info, PeProjcs prj,
                 double[] ellipsoid, double linear_unit, double[] params)
        {
            pcs_info.north_pole_location = 1;
            pcs_info.north_pole_geometry = 1;
            pcs_info.south_pole_location = 1;
            pcs_info.south_pole_geometry = 1;
            pcs_info.is_horizon_convex_hull = true;
            pcs_info.is_entire_world = true;
            pcs_info.is_central_meridian_vertical = true;
            pcs_info.central_meridian =
                        params[2]/
                        linear_unit;
            return(0);
        }
    }

    final class PCSDefaults implements PePCSDefaultsFunction
    {
        /**
         * Fills slots 0, 1 and 2 and returns 3, the number filled.
         */
        public int func(PeParameter[] parameters)
        {
            parameters[0] = PeParmList.getParameter(100001);
            parameters[1] = PeParmList.getParameter(100002);
            parameters[2] = PeParmList.getParameter(100010);

            return(3);
        }
    }

    final class PCSHorizon implements PeHorizonFunction
    {
        /**
         * Builds a world outline with worldPointPolesSetup, then projects its coordinates in place
         * with the Mollweide forward function, so the result is in projected units. A null outline
         * is returned without projecting.
         */
        public PeHorizon[] func(double[] ellipsoid, double[] params)
        {
            PeHorizon[]    horizon;

            horizon = PeHorizonPCSrtns.worldPointPolesSetup(0.25, 2.2e-12);

            // Zeroes the central meridian slot in the caller's own array before projecting, so the
            // outline is projected about a zero central meridian. The zero stays in params after
            // return.
            params[2] = 0;

            if( horizon!=null )
            {
                PePrjMollweide.fwd().func(ellipsoid, params,
                  horizon[0].size, horizon[0].coord, null, null);
            }

            return(horizon);
    }
    }

    final class GCSHorizon implements PeHorizonFunction
    {
        /**
         * Delegates unchanged to the shared normal-cylindrical geographic horizon.
         */
        public PeHorizon[] func(double[] ellipsoid, double[] params)
        {
            return PeHorizonGCSrtns.normalCylindrical(ellipsoid, params);
        }
    }


}
