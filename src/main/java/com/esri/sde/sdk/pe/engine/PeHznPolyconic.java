/*
 * Supplies the horizon callbacks for code 43021, laid out like the Mollweide handler. The info
 * callback gives both poles flags of 1, and the projected horizon is a world outline from
 * worldPointPolesSetup projected with the polyconic forward function. The geographic horizon is
 * the shared normal-cylindrical one. Its defaults add slot 6 to the three slots the Mollweide
 * handler fills.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznPolyconic {

   static PeHorzListEntry vector = new PeHorzListEntry(
         43021, horizongcs(), horizonpcs(), null, null, pcsdefaults(), pcsinfo());

   static PeHorizonFunction horizongcs()
   {
      return (new PeHznPolyconic()).new GCSHorizon();
   }

   static PeHorizonFunction horizonpcs()
   {
      return (new PeHznPolyconic()).new PCSHorizon();
   }

   static PePCSDefaultsFunction pcsdefaults()
   {
      return (new PeHznPolyconic()).new PCSDefaults();
   }

   static PePCSInfoFunction pcsinfo()
   {
      return (new PeHznPolyconic()).new PCSInfo();
   }

   final class PCSInfo implements PePCSInfoFunction {
      /**
       * Gives both poles location 1 and geometry 1; the central meridian is parms[2] divided by
       * linUnits.
       */
      public int func(PePCSInfo pcsInfo, PeProjcs prj, double[] ellipsoid, double linUnits, double[] parms)
      {
          pcsInfo.north_pole_location = 1;
          pcsInfo.north_pole_geometry = 1;
          pcsInfo.south_pole_location = 1;
          pcsInfo.south_pole_geometry = 1;

          pcsInfo.is_horizon_convex_hull = true;
          pcsInfo.is_entire_world = true;
          pcsInfo.is_central_meridian_vertical = true;
          pcsInfo.central_meridian =
             parms[2] / linUnits;

          return 0;
      }
   }

   final class PCSDefaults implements PePCSDefaultsFunction {
      /**
       * Fills slots 0, 1, 2 and 6 and returns 4.
       */
      public int func(PeParameter[] prj)
      {
         prj[0] = PeParmList.getParameter(100001);
         prj[1] = PeParmList.getParameter(100002);
         prj[2] = PeParmList.getParameter(100010);
         prj[6] = PeParmList.getParameter(100021);


         return 4;
      }
   }

   //-Horizon and its interior is center value +/- 180 (=full latitudes range from +90 up to -90)
   //-and the interior of the center meridian.

   final class PCSHorizon implements PeHorizonFunction {
      /**
       * Builds the outline with 0.25 and 2e-13, then zeroes parms[2] in the caller's array so the
       * projection runs about a zero central meridian. It then projects the outline in place. A
       * null outline is returned without projecting, and the zero stays in parms after return.
       */
      public PeHorizon[] func(double[] ellipsoid, double[] parms)
      {
         PeHorizon tmp[] = PeHorizonPCSrtns.worldPointPolesSetup (
            0.25,
            2e-13);

         parms[2] = 0;

         if (tmp != null)
            PePrjPolyconic.fwd().func(ellipsoid, parms, tmp[0].size, tmp[0].coord, null, null);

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
