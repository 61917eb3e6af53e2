/*
 * Supplies the horizon callbacks for code 43053 by reusing the Hotine handlers. The info comes
 * from PeHznHotine and the geographic horizon from PeHznHotineAzimuth. The projected horizon is
 * the Hotine one, built after parms[15] is zeroed and then passed through this projection's
 * forward function.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznRectifiedSkewOrthomorphicNaturalOrigin {

   static PeHorzListEntry vector = new PeHorzListEntry(
         43053, horizongcs(), horizonpcs(), null, null, pcsdefaults(), pcsinfo());

   static PeHorizonFunction horizongcs()
   {
      return (new PeHznRectifiedSkewOrthomorphicNaturalOrigin()).
         new GCSHorizon();
   }

   static PeHorizonFunction horizonpcs()
   {
      return (new PeHznRectifiedSkewOrthomorphicNaturalOrigin()).
         new PCSHorizon();
   }

   static PePCSDefaultsFunction pcsdefaults()
   {
      return (new PeHznRectifiedSkewOrthomorphicNaturalOrigin()).
         new PCSDefaults();
   }

   static PePCSInfoFunction pcsinfo()
   {
      return (new PeHznRectifiedSkewOrthomorphicNaturalOrigin()).
         new PCSInfo();
   }

   final class PCSInfo implements PePCSInfoFunction {
      public int func(PePCSInfo pcsInfo, PeProjcs prj, double[] ellipsoid, double linUnits, double[] parms)
      {
         return PeHznHotine.pcsinfo().func(pcsInfo, prj, ellipsoid, linUnits, parms);
      }
   }

   final class PCSDefaults implements PePCSDefaultsFunction {
      /**
       * Fills seven slots, not in index order (0, 1, 5, 10, 11, 7, 14), and returns 7.
       */
      public int func(PeParameter[] prj)
      {
         prj[0] = PeParmList.getParameter(100001);
         prj[1] = PeParmList.getParameter(100002);
         prj[5] = PeParmList.getParameter(100003);
         prj[10] = PeParmList.getParameter(100012);
         prj[11] = PeParmList.getParameter(100022);
         prj[7] = PeParmList.getParameter(100004);
         prj[14] = PeParmList.getParameter(100039);

         return 7;
      }
   }

   final class PCSHorizon implements PeHorizonFunction {
      /**
       * Sets parms[15] to 0.0 in the caller's array before the Hotine builder reads parms, and the
       * value stays after return. This projection's forward function then overwrites the Hotine
       * result's coordinates in place.
       */
      public PeHorizon[] func(double[] ellipsoid, double[] parms)
      {
         PeHorizon tmp[];

         parms[15]  =  0.0;

         tmp = PeHznHotine.horizonpcs().func(ellipsoid, parms);

         if (tmp != null)
         {
            PePrjRectifiedSkewOrthomorphicNaturalOrigin.fwd().func(ellipsoid, parms, tmp[0].size, tmp[0].coord, null, null);
         }
         return(tmp);
      }
   }

   final class GCSHorizon implements PeHorizonFunction {
      public PeHorizon[] func(double[] ellipsoid, double[] parms)
      {
         return PeHznHotineAzimuth.horizongcs().func(ellipsoid, parms);
      }
   }

}
