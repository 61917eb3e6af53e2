/*
 * Registers handlers for the projection with code 43002. Geographic horizons come from the shared
 * normal-cylindrical routine, and the projected horizon is a fixed rectangle. Defaults fill four
 * parameter slots, and the info function reports fixed pole and shape flags plus a central
 * meridian taken from prm[2].
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznEquidistantCylindrical {
   static PeHorzListEntry vector;

   static {
      vector = new PeHorzListEntry(43002, horizongcs(), horizonpcs(), null, null, pcsdefaults(), pcsinfo());
   }

   static PeHorizonFunction horizongcs(){
        return (new PeHznEquidistantCylindrical()).new GCSHorizon();
    }

   static PeHorizonFunction horizonpcs(){
        return (new PeHznEquidistantCylindrical()).new PCSHorizon();
    }

   static PePCSDefaultsFunction pcsdefaults(){
        return (new PeHznEquidistantCylindrical()).new PCSDefaults();
    }

   static PePCSInfoFunction pcsinfo(){
        return (new PeHznEquidistantCylindrical()).new PCSInfo();
   }

   final class GCSHorizon implements PeHorizonFunction {
        public PeHorizon[] func(final double[] ellipsoid, final double[] projection) {
           return PeHorizonGCSrtns.normalCylindrical(ellipsoid,projection);
        }
    }

   final class PCSHorizon implements PeHorizonFunction {
        public PeHorizon[] func(final double[] ellipsoid, final double[] projection) {
/************************************************************************/
/*      A Rectangle (two ordinate values)                               */
/************************************************************************/
           PeHorizon[] horizon = null;
           double e_a = ellipsoid[0];
           // The rectangle's half-width scales with the cosine of projection[3], while its
           // half-height depends only on ellipsoid[0].
           double ye_a = e_a * Math.cos(projection[3]);
           if ((horizon = new PeHorizon[1]) != null) {
              horizon[0] = new PeHorizon();
              // A single inclusive horizon whose two points are the minimum and maximum corners of
              // the rectangle, hence size 2.
              horizon[0].nump = 1;
              horizon[0].kind = 0;
              horizon[0].inclusive = 1;
              horizon[0].replicate = 0;
              horizon[0].size = 2;
              horizon[0].coord = new double[horizon[0].size][2];
              if (horizon[0].coord != null) {
                 // Example: ellipsoid[0] = 6378137 and projection[3] = 0 give x from about
                 // −20037508.34 to 20037508.34, each end pulled inward by 10E-07 (1e-6), and y
                 // from about −10018754.17 to 10018754.17.
                 horizon[0].coord[0][0] = -Math.PI * ye_a + 10E-07;
                 horizon[0].coord[0][1] = -1.5707963267948966 * e_a;
                 horizon[0].coord[1][0] = Math.PI * ye_a - 10E-07;
                 horizon[0].coord[1][1] = 1.5707963267948966 * e_a;
              }
              else {
                 horizon = null;
              }
           }
           return horizon;
        }
    }

   final class PCSDefaults implements PePCSDefaultsFunction {
        public int func(final PeParameter[] prm) {
           // Fills slots 0 to 3 with parameters looked up by code, then returns 4.
           prm[0] = PeParmList.getParameter(100001);
           prm[1] = PeParmList.getParameter(100002);
           prm[2] = PeParmList.getParameter(100010);
           prm[3] = PeParmList.getParameter(100025);
           return 4;
        }
    }

   final class PCSInfo implements PePCSInfoFunction {
        public int func(final PePCSInfo pci, final PeProjcs pcs,
                        final double[] ellipsoid, final double unit_scale,
                        final double[] prm) {
           // The same flags are set for every input: both poles get location 1 and geometry 2, and
           // the result is convex, whole-world and a pannable rectangle.
           pci.north_pole_location = 1;
           pci.north_pole_geometry = 2;
           pci.south_pole_location = 1;
           pci.south_pole_geometry = 2;
           pci.is_horizon_convex_hull = true;
           pci.is_entire_world = true;
           pci.is_central_meridian_vertical = true;
           pci.is_pannable_rectangle = true;
           // Only this field depends on the input: slot 2 divided by unit_scale.
           pci.central_meridian = prm[2] / unit_scale;
           return 0;
        }
    }
}
