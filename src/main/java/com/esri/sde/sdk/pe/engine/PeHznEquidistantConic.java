/*
 * Registers horizon and projection-info handlers for the projection with code 43027 in one
 * PeHorzListEntry, built once in the static initializer. Geographic horizons are borrowed from the
 * Albers handler. Projected horizons come from the shared conic routine and are then passed
 * through this projection's forward transform. A defaults function fills the parameter slots the
 * projection uses. An info function sorts the two standard parallels, projection[3] and
 * projection[4], into pole cases that tell callers how each pole appears and whether the horizon
 * is convex.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznEquidistantConic {
   /**
    * Built once when the class loads; each factory below creates a throwaway outer instance only
    * so it can create an inner handler.
    */
   static PeHorzListEntry vector;

   static {
      vector = new PeHorzListEntry(43027, horizongcs(), horizonpcs(), null, null, pcsdefaults(), pcsinfo());
   }

   static PeHorizonFunction horizongcs(){
        return (new PeHznEquidistantConic()).new GCSHorizon();
    }

   static PeHorizonFunction horizonpcs(){
        return (new PeHznEquidistantConic()).new PCSHorizon();
    }

   static PePCSDefaultsFunction pcsdefaults(){
        return (new PeHznEquidistantConic()).new PCSDefaults();
    }

   static PePCSInfoFunction pcsinfo(){
        return (new PeHznEquidistantConic()).new PCSInfo();
   }

    final class GCSHorizon implements PeHorizonFunction {
        public PeHorizon[] func(final double[] ellipsoid, final double[] projection) {
           // Reuses the Albers geographic horizon unchanged, passing the same ellipsoid and
           // projection arrays.
           return PeHznAlbers.horizongcs().func(ellipsoid,projection);
        }
    }

    final class PCSHorizon implements PeHorizonFunction {
        public PeHorizon[] func(final double[] ellipsoid, final double[] projection) {
           // Zeroes slot 2 of the caller's array before the horizon is built, so the horizon is
           // computed with zero in that slot and the caller sees the change; PCSInfo reads the
           // same slot as the central meridian.
           projection[2] = 0.0;
            PeHorizon[] horizons = PeHorizonPCSrtns.conic1(ellipsoid,projection);
            if (horizons != null) {
               // Only the first horizon is projected, in place: its first size points in coord are
               // overwritten by forward-projected coordinates, and a null from conic1 is returned
               // as is.
               PePrjEquidistantConic.fwd().func(ellipsoid,projection,horizons[0].size,horizons[0].coord,null,null);
            }
            return horizons;
        }
    }

    final class PCSDefaults implements PePCSDefaultsFunction {
        public int func(final PeParameter[] prm) {
           // Fills slots 0 to 4 and slot 6 with parameters looked up by code, then returns 6.
           prm[0] = PeParmList.getParameter(100001);
           prm[1] = PeParmList.getParameter(100002);
           prm[2] = PeParmList.getParameter(100010);
           prm[6] = PeParmList.getParameter(100021);
           prm[3] = PeParmList.getParameter(100025);
           prm[4] = PeParmList.getParameter(100026);
           return 6;
        }
    }

    final class PCSInfo implements PePCSInfoFunction {
        public int func(final PePCSInfo pci, final PeProjcs pcs, final double[] ellipsoid,
                        final double unit_scale, final double[] projection) {
/************************************************************************/
/*      Are the standard parallels at opposite poles?                   */
/************************************************************************/

           double sp1 = projection[3];
           double sp2 = projection[4];
           // These two flags are set before the case analysis, so they hold on every path,
           // including the -1 return.
           pci.is_horizon_edge_duplicated = false;
           pci.is_entire_world = true;
           // Parallels at opposite poles (π/2 and −π/2, within PE_EQ tolerance) are rejected with
           // -1, and the pole fields are left unset.
           if (PeMacros.PE_EQ(sp1,-sp2)
               && PeMacros.PE_EQ(PeMacros.PE_ABS(sp1), 1.5707963267948966)) {
              return -1;
           }

/************************************************************************/
/*      Are the standard parallels symmetric about the equator?         */
/************************************************************************/
           else if (PeMacros.PE_EQ(sp1,-sp2)) {
              // Symmetric parallels, such as 30° and −30°, give both poles location 1 and geometry
              // 2 and a convex horizon.
              pci.north_pole_location = 1;
              pci.north_pole_geometry = 2;
              pci.south_pole_location = 1;
              pci.south_pole_geometry = 2;
              pci.is_horizon_convex_hull = true;
           }

/************************************************************************/
/*      One pole on the projection plane?                               */
/************************************************************************/
           else if (PeMacros.PE_EQ(sp1,sp2)
                    && PeMacros.PE_EQ(PeMacros.PE_ABS(sp1), 1.5707963267948966)) {
              // Both parallels lie on the same pole, so that pole gets location 2 and geometry 1,
              // and the opposite pole gets location 1 and geometry 3.
              pci.is_horizon_convex_hull = true;
              if (sp1 > 0.0) {
                 pci.north_pole_location = 2;
                 pci.north_pole_geometry = 1;
                 pci.south_pole_location = 1;
                 pci.south_pole_geometry = 3;
              }
              else {
                 pci.north_pole_location = 1;
                 pci.north_pole_geometry = 3;
                 pci.south_pole_location = 2;
                 pci.south_pole_geometry = 1;
              }
           }
/************************************************************************/
/*      Neither pole is on the projection surface                       */
/************************************************************************/
           else if (!PeMacros.PE_EQ(PeMacros.PE_ABS(sp1), 1.5707963267948966)
                   && !PeMacros.PE_EQ(PeMacros.PE_ABS(sp2), 1.5707963267948966))
           {
              // Neither parallel is at a pole, so both poles get geometry 3 and the horizon is
              // marked non-convex and in need of densification.
              pci.north_pole_location = 1;
              pci.north_pole_geometry = 3;
              pci.south_pole_location = 1;
              pci.south_pole_geometry = 3;
              pci.is_horizon_convex_hull = false;
              pci.is_densification_needed = true;
           }
/************************************************************************/
/*      A pole is on the projection surface, but one or the other, but  */
/*      not both.                                                       */
/************************************************************************/
           else {
              pci.is_horizon_convex_hull = true;
              int t_n;
              // Exactly one parallel lies on a pole; t_n is the sign of that parallel (+1 for the
              // north pole), and it picks which pole gets geometry 1.
              if (PeMacros.PE_EQ(PeMacros.PE_ABS(sp1), 1.5707963267948966)) {
                 t_n = (int) PeMacros.PE_SGN(1.0, sp1);
              }
              else {
                 t_n = (int) PeMacros.PE_SGN(1.0, sp2);
              }
              if (t_n > 0) {
                 pci.north_pole_location = 1;
                 pci.north_pole_geometry = 1;
                 pci.south_pole_location = 1;
                 pci.south_pole_geometry = 3;
              }
              else {
                 pci.north_pole_location = 1;
                 pci.north_pole_geometry = 3;
                 pci.south_pole_location = 1;
                 pci.south_pole_geometry = 1;
              }
              // an is derived from the two parallels and decides convexity below; on a sphere it
              // is (cos sp1 − cos sp2)/(sp2 − sp1).
              double an;
              double e = ellipsoid[1];
              if (PeMacros.PE_SPHERE(e)) {
                 if (PeMacros.PE_EQ(sp1,sp2)) {
                    an = Math.sin(sp1);
                 }
                 else {
                    an = (Math.cos(sp1) - Math.cos(sp2)) / (sp2 - sp1);
                 }
              }
              else {
                 double e_a = ellipsoid[0];
                 double q1 = PeMath.q(e_a,e,sp1);
                 double q2 = PeMath.q(e_a,e,sp2);
                 double m1 = Math.cos(sp1)
                                      / PeMath.w(e,sp1);
                 double m2 = Math.cos(sp2)
                                      / PeMath.w(e,sp2);
                 // Equal q values would make the divisor zero, so sin(sp1) is used instead.
                 if (PeMacros.PE_EQ(q1,q2)) {
                    an = Math.sin(sp1);
                 }
                 else {
                    an = (e_a * (m1 - m2) / (q2 - q1));
                 }
              }
              // Sphere example: sp1 = π/2 and sp2 = 0 give an = (0 − 1)/(0 − π/2) ≈ 0.637, so the
              // hull becomes non-convex. sp1 = π/2 and sp2 = −π/3 give (0 − 0.5)/(−5π/6) ≈ 0.191,
              // so it stays convex.
              if (PeMacros.PE_ABS(an) > 0.5) {
                 pci.is_horizon_convex_hull = false;
              }

              pci.is_densification_needed = true;
           }

/************************************************************************/
/*      Central meridian is vertical.                                   */
/************************************************************************/
           pci.is_central_meridian_vertical = true;
           // Reached by every case except the -1 return; slot 2 divided by unit_scale gives the
           // reported central meridian.
           pci.central_meridian = projection[2] / unit_scale;
           return 0;
        }
    }
}
