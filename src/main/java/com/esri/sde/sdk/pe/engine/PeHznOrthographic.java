/*
 * Supplies the horizon callbacks for code 43041, built around the hemisphere centered at
 * (parms[10], parms[11]). Both horizons are circles from circleSetup with the eccentricity
 * argument forced to 0.0 and a radius just under 90°. The projected circle is then projected in
 * place with the orthographic forward function. The info callback sorts the poles by comparing the
 * center latitude with POLE_LIMIT and reports a convex-hull horizon that is not the entire world.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznOrthographic {

   static PeHorzListEntry vector = new PeHorzListEntry(
         43041, horizongcs(), horizonpcs(), null, null, pcsdefaults(), pcsinfo());

   static PeHorizonFunction horizongcs()
   {
      return (new PeHznOrthographic()).new GCSHorizon();
   }

   static PeHorizonFunction horizonpcs()
   {
      return (new PeHznOrthographic()).new PCSHorizon();
   }

   static PePCSDefaultsFunction pcsdefaults()
   {
      return (new PeHznOrthographic()).new PCSDefaults();
   }

   static PePCSInfoFunction pcsinfo()
   {
      return (new PeHznOrthographic()).new PCSInfo();
   }

   final class PCSInfo implements PePCSInfoFunction {
      public int func(PePCSInfo pcsInfo, PeProjcs prj, double[] ellipsoid, double linUnit, double[] parms)
      {
         // Threshold in radians, compared with |parms[11]| to pick one of three pole-flag cases.
         final double POLE_LIMIT = 1.9999999999999998e-05;
         double origin_lat = parms[11];

         pcsInfo.is_horizon_edge_duplicated = false;
         pcsInfo.is_horizon_convex_hull = true;
         pcsInfo.is_entire_world = false;

         // Below the limit, no pole gets flags. At the limit, as PE_EQ decides, the matching pole
         // gets 1 and 1. Above it, the matching pole gets location 2 and geometry 1. The sign of
         // parms[11] picks north or south.
         if (PeMacros.PE_ABS(origin_lat) < POLE_LIMIT)
         {
            pcsInfo.north_pole_location = 0;
            pcsInfo.north_pole_geometry = 0;
            pcsInfo.south_pole_location = 0;
            pcsInfo.south_pole_geometry = 0;
         }
         else if (PeMacros.PE_EQ(PeMacros.PE_ABS(origin_lat), POLE_LIMIT))
         {
            if (origin_lat > 0.0)
            {
                  pcsInfo.north_pole_location = 1;
                  pcsInfo.north_pole_geometry = 1;
                  pcsInfo.south_pole_location = 0;
                  pcsInfo.south_pole_geometry = 0;
            }
            else
            {
                  pcsInfo.north_pole_location = 0;
                  pcsInfo.north_pole_geometry = 0;
                  pcsInfo.south_pole_location = 1;
                  pcsInfo.south_pole_geometry = 1;
            }
         }
         else if (origin_lat > 0.0)
         {
            pcsInfo.north_pole_location = 2;
            pcsInfo.north_pole_geometry = 1;
            pcsInfo.south_pole_location = 0;
            pcsInfo.south_pole_geometry = 0;
         }
         else
         {
            pcsInfo.north_pole_location = 0;
            pcsInfo.north_pole_geometry = 0;
            pcsInfo.south_pole_location = 2;
            pcsInfo.south_pole_geometry = 1;
         }
         pcsInfo.is_central_meridian_vertical = true;
         pcsInfo.central_meridian = parms[10] / linUnit;
         return 0;
      }
   }

   final class PCSDefaults implements PePCSDefaultsFunction {
      /**
       * Fills slots 0, 1, 10 and 11 and returns 4. Indices 10 and 11 are the center slots both
       * horizons read.
       */
      public int func(PeParameter[] prj)
      {
         prj[0] = PeParmList.getParameter(100001);
         prj[1] = PeParmList.getParameter(100002);
         prj[10] = PeParmList.getParameter(100012);
         prj[11] = PeParmList.getParameter(100022);

         return 4;
      }
   }

   final class PCSHorizon implements PeHorizonFunction {
      /**
       * The radius 1.5707763267948966 equals π/2 - 2e-05. Passing 0.0 in place of ellipsoid[1]
       * builds the circle as on a sphere with the given semi-major axis.
       */
      public PeHorizon[] func(double[] ellipsoid, double[] parms)
      {
         PeHorizon tmp[] = PeHorizonPCSrtns.circleSetup (
            ellipsoid[0],
            0.0,
            parms[10],
            parms[11],
            1.5707763267948966,
            0.1);
       // horizon circle lies just inside the true horizon

           if (tmp != null)
            PePrjOrthographic.fwd ().func (ellipsoid,
                                      parms,
                                      tmp[0].size, tmp[0].coord,
                                      null, null);

          return(tmp);
      }
   }

   final class GCSHorizon implements PeHorizonFunction {
      /**
       * The radius is π/2 - 6e-05 (1.5707363267948966), unless the center is off the equator by
       * less than half a degree, in which case it becomes π/2 - |lat_cen| - 6e-05. Example:
       * lat_cen = 0.005 gives 1.5707963 - 0.005 - 0.00006 ≈ 1.5657363, while lat_cen exactly 0
       * keeps the fixed radius.
       */
      public PeHorizon[] func(double[] ellipsoid, double[] parms)
      {
         double
         semimajor = ellipsoid[0],
         long_cen = parms[10],
         lat_cen = parms[11],
         lat;

         final double HALF_DEGREE = 0.008726646259971648;

         if (PeMacros.PE_ABS (lat_cen) < HALF_DEGREE && lat_cen != 0.0)
            // center close to, but not on, the equator
            lat = 1.5707963267948966 - PeMacros.PE_ABS(lat_cen) - 5.9999999999999995e-05;
         else
            lat = 1.5707363267948966;

         return (PeHorizonGCSrtns.circleSetup (
            semimajor,
            0.0,
            long_cen,
            lat_cen,
            lat,
            0.1));
      }
   }

}
