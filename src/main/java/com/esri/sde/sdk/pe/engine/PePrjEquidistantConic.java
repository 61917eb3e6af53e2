/*
 * Converts points in place between geographic coordinates and the Equidistant Conic plane. Both
 * directions first test whether the first standard parallel equals the negated second. If it does,
 * they use a cylindrical form with a fixed x scale kc; otherwise they use a cone described by n,
 * gc and rho0. PCSConstFunc builds the constants for whichever form applies; on an ellipsoid these
 * also carry a scale g and the coefficients from PeMath3.mu_rectifying_constants. Forward and
 * Inverse read the constants from out_dppti when it is passed and compute them per call otherwise.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjEquidistantConic
{
  static PeProjListEntry vector = new PeProjListEntry(
    43027,
    "ESRI",
    "10.1.0",
    "Equidistant_Conic",
    PePrjEquidistantConic.fwd(),
    PePrjEquidistantConic.inv(),
    PePrjEquidistantConic.pcsconst());

  static PeProjectionFunction fwd() { return new PePrjEquidistantConic().new Forward(); }
  static PeProjectionFunction inv() { return new PePrjEquidistantConic().new Inverse(); }
  static PePCSConstFunction pcsconst() { return new PePrjEquidistantConic().new PCSConstFunc(); }

  final class Forward implements PeProjectionFunction
  {
    @Override
    public int func(double[]   mcsParams,
                    double[]   pcsParams,
                    int        num_points,
                    double[][] Coords,
                    int[]      out_ints,
                    double[]   out_dppti )
    {
      // Only the variables of the chosen form are filled below; the others keep 0.
      double gc     = 0.0;
      double n      = 0.0;
      double rho0   = 0.0;
      double m0     = 0.0;
      double kc     = 0.0;
      double rect_r = 0.0;
      double[] mu_consts = null;

      double ml   = mcsParams[0];
      double ecc  = mcsParams[1];
      double lat0 = pcsParams[6];
      double cm   = pcsParams[2];
      double lat1 = pcsParams[3];
      double lat2 = pcsParams[4];

      // Cylindrical layout: [kc] on a sphere, or [kc, m0, g, coefficients...] on an ellipsoid.
      if ( PeMacros.PE_EQ ( lat1, -lat2 ) )
        {
        if (out_dppti == null)
          {
          PeConstants consts = PePrjEquidistantConic.pcsconst().func(mcsParams, pcsParams);
          if (consts == null)
            return 0;
          out_dppti = consts.getDvals();
          consts.getIvals();
          }
        kc = out_dppti[0];
        if (!PeMacros.PE_SPHERE(ecc))
          {
          m0     = out_dppti[1];
          rect_r = out_dppti[2];
          // Everything after the first three values is copied out so PeMath3 can take the
          // coefficients alone; its length follows out_dppti's, which is 18 when PCSConstFunc
          // built it.
          mu_consts = new double[out_dppti.length - 3];
          System.arraycopy(out_dppti, 3, mu_consts, 0, out_dppti.length - 3);
          }
        }
      else
        {
        if (out_dppti == null)
          {
          PeConstants consts = PePrjEquidistantConic.pcsconst().func(mcsParams, pcsParams);
          if (consts == null)
            return 0;
          out_dppti = consts.getDvals();
          consts.getIvals();
          }
        // Conic layout: [n, gc, rho0] on a sphere, or [n, gc, rho0, g, coefficients...] on an
        // ellipsoid, so the coefficients start at index 4.
        n    = out_dppti[0];
        gc   = out_dppti[1];
        rho0 = out_dppti[2];
        if (!PeMacros.PE_SPHERE(ecc))
          {
          rect_r = out_dppti[3];
          mu_consts = new double[out_dppti.length - 4];
          System.arraycopy(out_dppti, 4, mu_consts, 0, out_dppti.length - 4);
          }
        }

      int num_conv;
      if ( PeMacros.PE_EQ ( lat1, -lat2 ) )
        {
        // Standard parallels symmetric about the equator: cylindrical case
        num_conv = 0;
        for (int cnt = 0; cnt < num_points; cnt++)
          {
          double lat = Coords[cnt][1];
          // x is the longitude offset times kc. On a sphere y is the arc (lat - lat0)*ml. On the
          // ellipsoid y is the PeMath3 value scaled by g minus m0, which is that same quantity at
          // lat0.
          double x   = PeMath.delta(Coords[cnt][0] - cm)*kc;
          double y   = PeMacros.PE_SPHERE(ecc) ? (lat - lat0)*ml
                       : PeMath3.phi_to_mu_wconst(ecc, lat, mu_consts)*rect_r - m0;
          Coords[cnt][0] = x;
          Coords[cnt][1] = y;
          num_conv++;
          }
        }
      else
        {
        num_conv = 0;
        for (int cnt = 0; cnt < num_points; cnt++)
          {
          double lat = Coords[cnt][1];
          double lam = PeMath.delta(Coords[cnt][0] - cm);
          double rho;
          // rho is the point's distance from the cone apex; on a sphere it is (gc - lat)*ml,
          // shrinking as lat nears gc.
          if (PeMacros.PE_SPHERE(ecc))
            rho = (gc - lat)*ml;
          else
            rho = ml*gc - PeMath3.phi_to_mu_wconst(ecc, lat, mu_consts)*rect_r;

          // The angle is n times the longitude offset and y is measured from rho0, the radius at
          // the latitude of origin, so lat0 on the central meridian lands at (0, 0).
          double theta = lam*n;
          double x = Math.sin(theta)*rho;
          double y = rho0 - rho*Math.cos(theta);
          Coords[cnt][0] = x;
          Coords[cnt][1] = y;
          num_conv++;
          }
        }

      return ( num_conv );
    }
  }

  final class Inverse implements PeProjectionFunction
  {
    @Override
    public int func(double[]   mcsParams,
                    double[]   pcsParams,
                    int        num_points,
                    double[][] Coords,
                    int[]      out_ints,
                    double[]   out_dppti)
    {
      double gc     = 0.0;
      double n      = 0.0;
      double rho0   = 0.0;
      double m0     = 0.0;
      double kc     = 0.0;
      double rect_r = 0.0;
      double[] mu_consts = null;

      double ml   = mcsParams[0];
      double ecc  = mcsParams[1];
      double lat0 = pcsParams[6];
      double cm   = pcsParams[2];
      double lat1 = pcsParams[3];
      double lat2 = pcsParams[4];

      if ( PeMacros.PE_EQ ( lat1, -lat2 ) )
        {
        if (out_dppti == null)
          {
          PeConstants consts = PePrjEquidistantConic.pcsconst().func(mcsParams, pcsParams);
          if (consts == null)
            return 0;
          out_dppti = consts.getDvals();
          consts.getIvals();
          }
        kc = out_dppti[0];
        if (!PeMacros.PE_SPHERE(ecc))
          {
          m0     = out_dppti[1];
          rect_r = out_dppti[2];
          mu_consts = new double[out_dppti.length - 3];
          System.arraycopy(out_dppti, 3, mu_consts, 0, out_dppti.length - 3);
          }
        }
      else
        {
        if (out_dppti == null)
          {
          PeConstants consts = PePrjEquidistantConic.pcsconst().func(mcsParams, pcsParams);
          if (consts == null)
            return 0;
          out_dppti = consts.getDvals();
          consts.getIvals();
          }
        n    = out_dppti[0];
        gc   = out_dppti[1];
        rho0 = out_dppti[2];
        if (!PeMacros.PE_SPHERE(ecc))
          {
          rect_r = out_dppti[3];
          mu_consts = new double[out_dppti.length - 4];
          System.arraycopy(out_dppti, 4, mu_consts, 0, out_dppti.length - 4);
          }
        }

      int num_conv = 0;
      if ( PeMacros.PE_EQ ( lat1, -lat2 ) )
        {
        num_conv = 0;
        for (int cnt = 0; cnt < num_points; cnt++)
          {
          double x   = Coords[cnt][0];
          double y   = Coords[cnt][1];
          // Reverses the cylindrical forward directly: the offset is x/kc, and latitude is y/ml +
          // lat0 on a sphere or (y + m0)/g taken back through mu_to_phi_wconst.
          double lam = x/kc;
          double lat = PeMacros.PE_SPHERE(ecc) ? y/ml + lat0
                       : PeMath3.mu_to_phi_wconst(ecc, (y + m0)/rect_r, mu_consts);
          Coords[cnt][1] = lat;
          Coords[cnt][0] = PeMath.delta(lam + cm);
          num_conv++;
          }
        }
      else
        {
        for (int cnt = 0; cnt < num_points; cnt++)
          {
          double x = Coords[cnt][0];
          double y = Coords[cnt][1];
          double rho;
          // zabs gives the distance from the apex. For negative n the forward rho is negative, so
          // that sign is restored.
          if (n < 0.0)
            rho = -PeMath2.zabs(x, rho0 - y);
          else
            rho = PeMath2.zabs(x, rho0 - y);

          // At the apex the angle is undefined and 0 is used. For negative n, rho < 0 gives x =
          // rho sin θ and rho0 - y = rho cos θ, so negating both atan2 arguments recovers θ
          // instead of θ + π. Dividing by n then yields the offset.
          double lam = (PeMacros.PE_EQ(rho, 0.0) ? 0.0
                       : n < 0.0 ? Math.atan2(-x, y + -rho0) : Math.atan2(x, rho0 - y))/n;
          // Latitude inverts rho: gc - rho/ml on a sphere; on the ellipsoid (ml*gc - rho)/g goes
          // back through mu_to_phi_wconst.
          double lat = PeMacros.PE_SPHERE(ecc) ? gc - rho/ml
                       : PeMath3.mu_to_phi_wconst(ecc, (ml*gc - rho)/rect_r, mu_consts);
          Coords[cnt][1] = lat;
          Coords[cnt][0] = PeMath.delta(lam + cm);
          num_conv++;
          }
        }

      return ( num_conv );
    }
  }

  final class PCSConstFunc implements PePCSConstFunction
  {
    @Override
    public PeConstants func(double[] mcsParams, double[] pcsParams)
    {
      PeConstants consts = new PeConstants();
      int cnt;

      double ml   = mcsParams[0];
      double ecc  = mcsParams[1];
      // rc is the latitude of origin; lat and lat2 are the two standard parallels.
      double rc   = pcsParams[6];
      double lat  = pcsParams[3];
      double lat2 = pcsParams[4];

      // There are 1 or 21 values for the cylindrical form and 3 or 22 for the conic one; the
      // ellipsoid extras are 18 coefficients plus m0 and g, or g alone.
      if ( PeMacros.PE_EQ ( lat, -lat2 ) )
        {
        if ( PeMacros.PE_SPHERE ( ecc ) )
          cnt = 1;
        else
          cnt = 21;
        }
      else
        if ( PeMacros.PE_SPHERE ( ecc ) )
          {
          cnt = 3;
          } /* if */
        else
          cnt = 22;

      consts.ivals = new int[2];
      consts.dvals = new double[cnt];

      consts.ivals[0] = 2;
      consts.ivals[1] = cnt;

      if ( PeMacros.PE_EQ ( lat, -lat2 ) )
        {
        double c;
        if (PeMacros.PE_SPHERE ( ecc ))
          {
          c = Math.cos (lat) * ml;
          }
        else
          {
          // The coefficients are written straight into dvals from index 3. m0 is the PeMath3 value
          // at the latitude of origin scaled by g.
          c = Math.cos (lat) * ml / PeMath.w ( ecc, lat );
          double g = PeMath.rect_r(ml, ecc);
          double[] mu_consts = new double[consts.dvals.length - 3];
          PeMath3.mu_rectifying_constants ( ecc, mu_consts, 0);
          System.arraycopy(mu_consts, 0, consts.dvals, 3, mu_consts.length);
          double a = PeMath3.phi_to_mu_wconst ( ecc, rc, mu_consts ) * g;
          consts.dvals[1] = a;
          consts.dvals[2] = g;
          }
        consts.dvals[0] = c;
        }
      else
        {
        double a, c, at;
        if (PeMacros.PE_SPHERE ( ecc ))
          {
          // Equal parallels make the difference quotient 0/0, so n falls back to sin(lat1).
          // Example: both at pi/6 give n = 0.5 and gc = cos(pi/6)/0.5 + pi/6 ≈ 2.2557; with lat0 =
          // 0, rho0 ≈ 2.2557*ml.
          if (PeMacros.PE_EQ(lat, lat2))
            a = Math.sin(lat);
          else
            a = (Math.cos(lat) - Math.cos(lat2))/(lat2 - lat);

          c = Math.cos(lat)/a + lat;
          at = ml*(c - rc);
          }
        else
          {
          double g = PeMath.rect_r (ml, ecc);
          double[] mu_consts = new double[consts.dvals.length - 4];
          PeMath3.mu_rectifying_constants ( ecc, mu_consts, 0);
          System.arraycopy(mu_consts, 0, consts.dvals, 4, mu_consts.length);
          double j  = PeMath3.phi_to_mu_wconst ( ecc, rc, mu_consts ) * g;
          double g1 = PeMath3.phi_to_mu_wconst ( ecc, lat, mu_consts ) * g;
          double g2 = PeMath3.phi_to_mu_wconst ( ecc, lat2, mu_consts ) * g;

          double a1 = Math.cos(lat)/PeMath.w( ecc, lat);
          double a2 = Math.cos(lat2)/PeMath.w( ecc, lat2);

          // The ellipsoid uses the same sin(lat1) fallback when the two scaled values coincide.
          if ( PeMacros.PE_EQ ( g1, g2 ) )
            a = Math.sin(lat);
          else
            a = (a1 - a2)*ml/(g2 - g1);

          // gc is set so that rho at lat1 comes out as ml*a1/n; rho0 is rho at the latitude of
          // origin.
          c = a1/a + g1/ml;
          at = ml*c - j;
          consts.dvals[3] = g;
          } /* if */

        consts.dvals[0] = a;
        consts.dvals[1] = c;
        consts.dvals[2] = at;
        } /* if */

      return ( consts );
    }
  }
}
