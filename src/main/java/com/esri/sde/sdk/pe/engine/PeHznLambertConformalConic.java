/*
 * Builds the horizon data for the Lambert conformal conic projection in four forms: a geographic
 * horizon, a projected horizon, a default parameter list and a summary of pole and hull
 * properties. The horizon and info functions read the standard parallels from prj_params[3] and
 * prj_params[4]. Each sorts them into the same cases: both parallels at one pole, parallels equal
 * and opposite, one parallel at a pole, or both strictly inside. The projected horizon is first
 * laid out in geographic coordinates and then handed to PePrjLambertConformalConic's forward
 * function. In the geographic horizon, the equal-and-opposite case is passed to PeHznMercator.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznLambertConformalConic {

  /**
   * Bundles the four function objects under the number 43020, leaving the two null slots empty;
   * the entry is built once, when the class is initialised.
   */
  static PeHorzListEntry vector = new PeHorzListEntry(43020,
    horizongcs(),
    horizonpcs(),
    null,
    null,
    pcsdefaults(),
    pcsinfo());

  /**
   * Each factory creates a fresh outer instance because the nested classes are inner classes,
   * which Java can only instantiate through an enclosing object.
   */
  static PeHorizonFunction horizongcs() {
    return (new PeHznLambertConformalConic()).new GCSHorizon();
  }

  static PeHorizonFunction horizonpcs() {
    return (new PeHznLambertConformalConic()).new PCSHorizon();
  }

  static PePCSDefaultsFunction pcsdefaults() {
    return (new PeHznLambertConformalConic()).new PCSDefaults();
  }

  static PePCSInfoFunction pcsinfo() {
    return (new PeHznLambertConformalConic()).new PCSInfo();
  }

  final class GCSHorizon implements PeHorizonFunction {
    /* ******************************************************************** */
    /*    Returns the horizon of the lambert conformal conic projection     */
    /*    in geographic coordinates.                                        */
    /*                                                                      */
    /*    Both standard parallels at the same pole give a polar band, equal */
    /*    and opposite parallels fall back to the Mercator horizon, and a   */
    /*    single parallel at a pole gives no horizon.                       */
    /* ******************************************************************** */
    @Override
    public PeHorizon[] func(double[] ellip,
                            double[] prj_params) {
      PeHorizon[] h;

      // prj_params is read by index: 2 is the central meridian, 3 and 4 are the standard parallels
      // in radians, and 5 is buffer_factor.
      double std_par1 = prj_params[3];
      double std_par2 = prj_params[4];
      double buffer_factor = prj_params[5];
      // One degree in radians, kept as the band height when the computed limit falls below one
      // degree.
      double extra = 0.017453292519943295;

      if (PeMacros.PE_EQ(std_par1, std_par2)
        && PeMacros.PE_EQ(PeMacros.PE_ABS(std_par1), 1.5707963267948966)) {
        // The height starts at 180 degrees less 45 degrees per unit of buffer_factor, is capped at
        // 179 degrees and floored at one degree; with buffer_factor 1 it is 135 degrees, so a
        // north-pole band runs from -45 to 90 degrees latitude.
        double candidate = 3.141592653589793 - buffer_factor * 0.7853981633974483;
        double limit = 3.141592653589793 - 0.017453292519943295;
        if (!(candidate > limit))
          limit = candidate;

        if (!(limit < 0.017453292519943295))
          extra = limit;

        double lower_y;
        double upper_y;
        if (std_par1 > 0.0) {
          lower_y = 1.5707963267948966 - extra;
          upper_y = 1.5707963267948966;
        } else {
          lower_y = -1.5707963267948966;
          upper_y = -1.5707963267948966 + extra;
        }

        h = new PeHorizon[1];
        if (h != null) {
          h[0] = new PeHorizon();
          h[0].nump = 1;
          h[0].kind = 0;
          h[0].inclusive = 1;
          h[0].replicate = 0;
          h[0].size = 2;
          h[0].coord = new double[h[0].size][2];

          if (h[0].coord != null) {
            // Longitudes reach a little past two full turns each way, so the band imposes no
            // longitude edge inside that range.
            h[0].coord[0][0] = -6.283185307179586 - 2e-07;
            h[0].coord[0][1] = lower_y;
            h[0].coord[1][0] = 2e-07 + 6.283185307179586;
            h[0].coord[1][1] = upper_y;
          } else {
            h = null; // reset h for a memory error.
          }
        }

      } else {

        if (PeMacros.PE_EQ(std_par1, -std_par2)) // degenerate case: use the Mercator horizon
        {
          // The parallels mirror each other about the equator (for example 30 and -30 degrees), so
          // the Mercator geographic horizon is returned as is.
          h = PeHznMercator.horizongcs().func(ellip, prj_params);
        } else {
          if (PeMacros.PE_EQ(PeMacros.PE_ABS(std_par1), 1.5707963267948966) ||
            PeMacros.PE_EQ(PeMacros.PE_ABS(std_par2), 1.5707963267948966)) {
            // One of the standard parallels is at -90 or +90: no horizon.
            h = null;

          } else {  // both parallels strictly inside (-90, 90)
            double central_meridian = prj_params[2];

            // sign_of takes the sign of whichever parallel lies farther from the equator; for 20
            // and -60 degrees it is -1, and on equal magnitudes std_par2 decides.
            int sign_of = (PeMacros.PE_ABS(std_par1) > PeMacros.PE_ABS(std_par2))
              ? (int) PeMacros.PE_SGN(1.0, std_par1) : (int) PeMacros.PE_SGN(1.0, std_par2);

            // The far latitude lies offset from the mean parallel, where offset is 89 degrees plus
            // 46 degrees times the mean's share of 90 degrees; parallels 30 and 60 give mean 45
            // and offset 112, so the band runs from -67 to 90 degrees.
            double mid_lat = (std_par2 + std_par1) / 2.0;
            double offset = 1.5707963267948966 - 0.017453292519943295
              + 46.0 * 0.017453292519943295 * PeMacros.PE_ABS(mid_lat) / 1.5707963267948966;

            double lower_y;
            double upper_y;
            if (sign_of == 1) {
              lower_y = mid_lat - offset;
              upper_y = 1.5707963267948966;
            } else {
              lower_y = -1.5707963267948966;
              upper_y = mid_lat + offset;
            }

            // Place the edge on the meridian opposite the central meridian.
            double delta = PeMath.delta(central_meridian);
            // The edge sits half a turn from delta: a delta of 0.5 gives an edge of 0.5 - pi,
            // about -2.64, and the window spans almost one turn, from just after -2.64 to just
            // before 3.64.
            double edge;
            if (delta > 0.0)
              edge = delta + -3.141592653589793;
            else
              edge = delta + 3.141592653589793;

            double lower_x;
            double upper_x;
            int replication;
            // The 2e-07 margin keeps both ends just inside the edge meridian; an edge within that
            // margin of zero gets replicate 2, any other edge gets 3.
            if (PeMacros.PE_ABS(edge) <= 2e-07) {
              lower_x = 2e-07 + edge;
              upper_x = edge - 2e-07 + 6.283185307179586;
              replication = 2;
            } else if (edge < 0.0) {
              lower_x = 2e-07 + edge;
              upper_x = edge - 2e-07 + 6.283185307179586;
              replication = 3;
            } else {
              // A positive edge shifts the window down one turn, so the window ends at the edge
              // instead of starting there.
              lower_x = 2e-07 + edge - 6.283185307179586;
              upper_x = edge - 2e-07;
              replication = 3;
            }

            h = new PeHorizon[1];
            if (h != null) {
              h[0] = new PeHorizon();
              h[0].nump = 1;
              h[0].kind = 0;
              h[0].inclusive = 1;
              h[0].replicate = replication;
              h[0].size = 2;
              h[0].coord = new double[h[0].size][2];

              if (h[0].coord != null) {
                h[0].coord[0][0] = lower_x;
                h[0].coord[0][1] = lower_y;
                h[0].coord[1][0] = upper_x;
                h[0].coord[1][1] = upper_y;
              } else
                h = null; // reset h for a memory error.
            }
          }
        }
      }
      return h;
    }
  }

  final class PCSHorizon implements PeHorizonFunction {
    /* ******************************************************************** */
    /*    Returns the horizon of the lambert conformal conic projection,    */
    /*    built in geographic coordinates and projected forward with the   */
    /*    central meridian set to zero.                                     */
    /* ******************************************************************** */
    @Override
    public PeHorizon[] func(double[] ellip,
                            double[] prj_params) {
      PeHorizon[] h;

      double std_par1 = prj_params[3];
      double std_par2 = prj_params[4];
      double buffer_factor = prj_params[5];
      double extra;

      if (PeMacros.PE_EQ(std_par1, std_par2) && PeMacros.PE_EQ(PeMacros.PE_ABS(std_par1), 1.5707963267948966)) {
        // Both standard parallels at the same pole: circular horizon
        extra = 3.141592653589793 - 0.7853981633974483 * buffer_factor;

        // The radius is clamped to between 1 and 179 degrees; buffer_factor 2 gives 90 degrees.
        if (extra > 3.141592653589793 - 0.017453292519943295)
          extra = 3.141592653589793 - 0.017453292519943295;

        if (extra < 0.017453292519943295)
          extra = 0.017453292519943295;

        h = PeHorizonPCSrtns.circleSetup(ellip[0], 0.0, 0.0,
          std_par1, extra, 0.25);

      } else {

        if (PeMacros.PE_EQ(std_par1, -std_par2)) // degenerate case
        {
          // Equal and opposite parallels at the poles give no horizon; otherwise a geographic
          // rectangle is built, slightly inside -180 to 180 longitude and between -89 and 89
          // latitude, and projected below.
          if (PeMacros.PE_EQ(PeMacros.PE_ABS(std_par1), 1.5707963267948966)) {
            h = null;
          } else {
            h = new PeHorizon[1];
            if (h != null) {
              h[0] = new PeHorizon();
              h[0].nump = 1;
              h[0].kind = 0;
              h[0].inclusive = 1;
              h[0].size = 2;
              h[0].coord = new double[h[0].size][2];

              if (h[0].coord != null) {
                h[0].coord[0][0] = -3.1415926535895933;
                h[0].coord[0][1] = -1.5707963267948966 + 0.017453292519943295;
                h[0].coord[1][0] = 3.1415926535895933;
                h[0].coord[1][1] = 1.5707963267948966 - 0.017453292519943295;
              } else {
                h = null; // reset h for a memory error.
              }
            }
          }
        } else {
          if (PeMacros.PE_EQ(PeMacros.PE_ABS(std_par1), 1.5707963267948966) ||
            PeMacros.PE_EQ(PeMacros.PE_ABS(std_par2), 1.5707963267948966)) {
            // One of the standard parallels is at -90 or +90: no horizon.
            h = null;
          } else {  // both parallels strictly inside (-90, 90)

            int sign_of = (PeMacros.PE_ABS(std_par1) > PeMacros.PE_ABS(std_par2))
              ? (int) PeMacros.PE_SGN(1.0, std_par1) : (int) PeMacros.PE_SGN(1.0, std_par2);

            double mid_lat = (std_par1 + std_par2) / 2.0;
            // This uses the same sign rule and offset as the geographic horizon, folded into one
            // value: parallels 30 and 60 give -67 degrees, and -30 and -60 give 67.
            double y_val = mid_lat - (1.5707963267948966 - 0.017453292519943295
              + 46.0 * 0.017453292519943295 * PeMacros.PE_ABS(mid_lat) / 1.5707963267948966) * sign_of;

            h = new PeHorizon[1];
            if (h != null) {
              h[0] = new PeHorizon();
              // Edge in 0.25 degree steps plus the corner and pole points
              int numQ = (int) (360.0 / 0.25 + 0.5) + 3;

              h[0].nump = 1;
              h[0].kind = 1;
              h[0].inclusive = 1;
              h[0].size = numQ;
              h[0].coord = new double[h[0].size][2];

              if (h[0].coord != null) {
                h[0].coord[0][0] = 3.1415926535895933 * sign_of;
                h[0].coord[0][1] = y_val;

                double increment = 0.017453292519943295 * 0.25;

                // numQ is 1443: edge points at indices 0 to 1439, then the far corner, the pole
                // and a copy of the first point that closes the ring.
                int length_minus_corners = numQ - 3;

                for (int i = 1; i < length_minus_corners; i++) {
                  // With sign_of 1 the ring walks y_val from just under 180 degrees down to
                  // -179.75 at index 1439, then to just inside -180; sign_of -1 reverses the
                  // direction.
                  h[0].coord[i][0] = (3.141592653589793 - i * increment) * sign_of;
                  h[0].coord[i][1] = y_val;
                }

                int i = length_minus_corners;
                h[0].coord[i][0] = -3.1415926535895933 * sign_of;
                h[0].coord[i][1] = y_val;
                i++;
                // The ring then goes to the pole on the sign_of side at longitude zero, before
                // closing at index 1442.
                h[0].coord[i][0] = 0.0;
                h[0].coord[i][1] = 1.5707963267948966 * sign_of;
                i++;
                h[0].coord[i][0] = h[0].coord[0][0];
                h[0].coord[i][1] = y_val;
              } else
                h = null; // reset h for a memory error.
            }
          }
        }
      }

      if (h != null) {
        // The caller's prj_params keeps this zero central meridian after return, so the projection
        // is computed with the meridian at zero.
        prj_params[2] = 0.0;
        PePrjLambertConformalConic.fwd().func(ellip,
          prj_params,
          h[0].size,
          h[0].coord,
          null, null);
      }

      return h;
    }
  }

  final class PCSDefaults implements PePCSDefaultsFunction {
    @Override
    public int func(PeParameter[] parameters) {

      // Seven slots are filled out of index order, so parameters needs at least seven entries; the
      // returned 7 matches them.
      parameters[0] = PeParmList.getParameter(100001);
      parameters[1] = PeParmList.getParameter(100002);
      parameters[5] = PeParmList.getParameter(100003);
      parameters[2] = PeParmList.getParameter(100010);
      parameters[6] = PeParmList.getParameter(100021);
      parameters[3] = PeParmList.getParameter(100025);
      parameters[4] = PeParmList.getParameter(100026);

      return 7;
    }
  }

  final class PCSInfo implements PePCSInfoFunction {
    @Override
    public int func(PePCSInfo info,
                    PeProjcs prj, double[] ellip,
                    double unit_factor,
                    double[] prj_params) {
      boolean eq;

      double std_par1 = prj_params[3];
      double std_par2 = prj_params[4];

      // These two flags are cleared on every path, including the -1 return, which leaves the
      // remaining fields untouched.
      info.is_horizon_edge_duplicated = false;
      info.is_entire_world = false;

      if (PeMacros.PE_EQ(std_par1, std_par2) && PeMacros.PE_EQ(
        PeMacros.PE_ABS(std_par1),
        1.5707963267948966)) // both standard parallels at the same pole
      {
        // Both parallels at one pole: the hull flag is set, the pole at that end gets location 2
        // and geometry 1, and the other pole gets zeros.
        info.is_horizon_convex_hull = true;
        if (std_par1 > 0.0) {
          info.north_pole_location = 2;
          info.north_pole_geometry = 1;
          info.south_pole_location = 0;
          info.south_pole_geometry = 0;
        } else {
          info.north_pole_location = 0;
          info.north_pole_geometry = 0;
          info.south_pole_location = 2;
          info.south_pole_geometry = 1;
        }
      } else if (PeMacros.PE_EQ(std_par1, -std_par2)) {
        // Degenerate case: standard parallels symmetric about the equator
        info.north_pole_location = 0;
        info.north_pole_geometry = 0;
        info.south_pole_location = 0;
        info.south_pole_geometry = 0;
        info.is_horizon_convex_hull = true;
      } else {
        if (PeMacros.PE_EQ(PeMacros.PE_ABS(std_par1), 1.5707963267948966) ||
          PeMacros.PE_EQ(PeMacros.PE_ABS(std_par2), 1.5707963267948966)) { // one of the parallels at +- 90 degrees


          // A single parallel at a pole is reported as -1, before the central meridian fields are
          // set.
          return -1;
        }

        else {

          int sign_of = (PeMacros.PE_ABS(std_par1) > PeMacros.PE_ABS(std_par2))
            ? (int) PeMacros.PE_SGN(1.0, std_par1)
            : (int) PeMacros.PE_SGN(1.0, std_par2);

          if (sign_of == 1) {
            info.north_pole_location = 1;
            info.north_pole_geometry = 1;
            info.south_pole_location = 0;
            info.south_pole_geometry = 0;
          } else {
            info.north_pole_location = 0;
            info.north_pole_geometry = 0;
            info.south_pole_location = 1;
            info.south_pole_geometry = 1;
          }

          // Compute the cone constant sn.
          eq = PeMacros.PE_EQ(std_par1, std_par2);
          double sn;
          double qfn_phi, cqfn_phi;
          double x1, y1, tan_qfn_phi1, tan_qfn_phi2;

          // Equal parallels give sn = sin of the parallel; at 30 degrees that is 0.5, which still
          // counts as a convex hull below.
          if (eq) {
            sn = Math.sin(std_par1);
          } else {
            if (PeMacros.PE_SPHERE(ellip[1])) { // sphere 

              // On the sphere, sn is ln(cos p1 / cos p2) over ln(tan(45° - p1/2) / tan(45° -
              // p2/2)); for 30 and 60 degrees that is 0.5493 / 0.7677, about 0.716.
              x1 = Math.cos(std_par1);
              y1 = Math.cos(std_par2);

              tan_qfn_phi1 = Math.tan(0.7853981633974483 - std_par1 / 2.0);
              tan_qfn_phi2 = Math.tan(0.7853981633974483 - std_par2 / 2.0);

              x1 = Math.log(x1);
              y1 = Math.log(y1);

              tan_qfn_phi1 = Math.log(tan_qfn_phi1);
              tan_qfn_phi2 = Math.log(tan_qfn_phi2);

              x1 = x1 - y1;
              y1 = tan_qfn_phi1 - tan_qfn_phi2;

              sn = x1 / y1;
            } else {
              // work up temporary variables
              qfn_phi = PeMath.phi_to_chi(ellip[1], std_par1);
              // On the ellipsoid the tangent terms use the latitude from PeMath.phi_to_chi and the
              // cosines are divided by PeMath.w, otherwise as on the sphere.
              cqfn_phi = 0.7853981633974483 - (qfn_phi / 2.0);
              tan_qfn_phi1 = Math.tan(cqfn_phi);

              qfn_phi = PeMath.phi_to_chi(ellip[1], std_par2);
              cqfn_phi = 0.7853981633974483 - (qfn_phi / 2.0);
              tan_qfn_phi2 = Math.tan(cqfn_phi);


              x1 = Math.cos(std_par1) / PeMath.w(ellip[1], std_par1);
              y1 = Math.cos(std_par2) / PeMath.w(ellip[1], std_par2);


              x1 = Math.log(x1);
              y1 = Math.log(y1);


              tan_qfn_phi1 = Math.log(tan_qfn_phi1);
              tan_qfn_phi2 = Math.log(tan_qfn_phi2);
              x1 = x1 - y1;
              y1 = tan_qfn_phi1 - tan_qfn_phi2;

              sn = x1 / y1;
            }
          }

          // The horizon counts as a convex hull only while |sn| is at most 0.5, so the 30 and 60
          // degree sphere case, with sn about 0.716, does not.
          boolean is_horizon_convex_hull = (PeMacros.PE_ABS(sn) > .5) ? false
            : true;

          info.is_horizon_convex_hull = is_horizon_convex_hull;
          info.is_densification_needed = true;
        }
      }

      info.is_central_meridian_vertical = true;
      // On every path that returns 0, the central meridian is reported divided by unit_factor.
      info.central_meridian = prj_params[2] /
        unit_factor;

      return 0;
    }
  }
}
