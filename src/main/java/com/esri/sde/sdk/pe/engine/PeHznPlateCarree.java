/*
 * Supplies the horizon callbacks for code 43001. The projected horizon is a fixed rectangle of
 * ±π·a by ±π/2·a, where a is the semi-major axis, and the geographic horizon comes from the shared
 * normal-cylindrical routine. The info callback marks the whole world, a vertical central meridian
 * and a pannable rectangle. It gives both poles geometry 2, where the other handlers here use 1.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznPlateCarree {

   static PeHorzListEntry vector = new PeHorzListEntry(
         43001, horizongcs(), horizonpcs(), null, null, pcsdefaults(), pcsinfo());

   static PeHorizonFunction horizongcs()
   {
      return (new PeHznPlateCarree()).new GCSHorizon();
   }

   static PeHorizonFunction horizonpcs()
   {
      return (new PeHznPlateCarree()).new PCSHorizon();
   }

   static PePCSDefaultsFunction pcsdefaults()
   {
      return (new PeHznPlateCarree()).new PCSDefaults();
   }

   static PePCSInfoFunction pcsinfo()
   {
      return (new PeHznPlateCarree()).new PCSInfo();
   }

   final class PCSInfo implements PePCSInfoFunction {
      /**
       * The central meridian is parms[2] divided by linUnits; every other output is a constant.
       */
      public int func(PePCSInfo pcsInfo, PeProjcs prj, double[] ellipsoid, double linUnits, double[] parms)
      {
         pcsInfo.north_pole_location = 1;
         pcsInfo.north_pole_geometry = 2;
         pcsInfo.south_pole_location = 1;
         pcsInfo.south_pole_geometry = 2;

         pcsInfo.is_horizon_convex_hull = true;
         pcsInfo.is_entire_world = true;
         pcsInfo.is_central_meridian_vertical = true;
         pcsInfo.is_pannable_rectangle = true;
         pcsInfo.central_meridian = parms[2] / linUnits;
         return 0;
      }
   }

   final class PCSDefaults implements PePCSDefaultsFunction {
      /**
       * Fills slots 0, 1 and 2 and returns 3.
       */
      public int func(PeParameter[] prj)
      {
         prj[0] = PeParmList.getParameter(100001);
         prj[1] = PeParmList.getParameter(100002);
         prj[2] = PeParmList.getParameter(100010);

         return 3;
      }
   }

   //--Horizon and its interior is center value +/- 180 (=full latitudes range from +90 up to -90)
   //-- and the interior of the center meridian.

   final class PCSHorizon implements PeHorizonFunction {
      /**
       * Reads only ellipsoid[0] and never reads parms, so the rectangle does not move with the
       * central meridian. Example: a = 6378137 gives x from about -20037508.34 + 1e-06 to
       * 20037508.34 - 1e-06, and y from about -10018754.17 to 10018754.17.
       */
      public PeHorizon[] func(double[] ellipsoid, double[] parms)
      {
         double semimajor = ellipsoid[0];
         PeHorizon tmp[] = new PeHorizon[1];

         if (tmp != null)
         {
            tmp[0] = new PeHorizon();
            tmp[0].nump = 1;
            tmp[0].kind = 0;
            tmp[0].inclusive = 1;
            tmp[0].replicate = 0;
            tmp[0].size = 2;
            tmp[0].coord = new double[tmp[0].size][2];

            if (tmp[0].coord != null)
            {
               // Only x is pulled in by 1e-06; y reaches exactly ±π/2·a.
               tmp[0].coord[0][0] = (-3.141592653589793 * semimajor) + 1e-06;
               tmp[0].coord[0][1] = (-1.5707963267948966 * semimajor);
               tmp[0].coord[1][0] = (3.141592653589793 * semimajor) - 1e-06;
               tmp[0].coord[1][1] = (semimajor * 1.5707963267948966);
            }
            else
            {
               tmp = null;
            }
         }
         return(tmp);
      }
   }

   final class GCSHorizon implements PeHorizonFunction {
      public PeHorizon[] func(double[] ellipsoid, double[] parms)
      {
         return PeHorizonGCSrtns.normalCylindrical (ellipsoid, parms);
      }
   }
}
