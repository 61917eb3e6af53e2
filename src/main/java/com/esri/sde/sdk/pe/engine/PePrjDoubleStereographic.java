/*
 * Converts points in place between geographic (longitude, latitude) and Double Stereographic (x,
 * y) rows of Coords. On a sphere both directions pass the whole call, including any supplied
 * constants, straight to PePrjStereographic. On an ellipsoid, Forward first maps each point onto a
 * conformal sphere: latitude becomes conformal latitude chi and the longitude offset is scaled by
 * c. It then runs the spherical stereographic on that sphere. Inverse runs the spherical inverse
 * first and then recovers geodetic latitude by Newton iteration. PCSConstFunc builds the constants
 * both directions read; they are taken from out_dppti/out_ints when given and recomputed
 * otherwise.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjDoubleStereographic
{
  /**
   * Registration entry that bundles the forward, inverse and constants functions under the
   * Double_Stereographic name.
   */
  static PeProjListEntry vector = new PeProjListEntry(
    43038,
    "ESRI",
    "10.1.0",
    "Double_Stereographic",
    PePrjDoubleStereographic.fwd(),
    PePrjDoubleStereographic.inv(),
    PePrjDoubleStereographic.pcsconst());

  /* PCS Constants (sphere):
   * dvals[0] = 2*a*k0
   * dvals[1] = sin lat0
   * dvals[2] = cos lat0
   *
   * PCS Constants (ellipsoid):
   * dvals[0] = 2*R'*k0
   * dvals[1] = sin chi0
   * dvals[2] = cos chi0
   * dvals[3] = R' (radius of the conformal sphere)
   * dvals[4] = chi0 (conformal latitude of origin)
   * dvals[5] = c*lon0
   * dvals[6] = c
   * dvals[7] = K
   */

  static PeProjectionFunction fwd() { return new PePrjDoubleStereographic().new Forward(); }
  static PeProjectionFunction inv() { return new PePrjDoubleStereographic().new Inverse(); }
  static PePCSConstFunction pcsconst() { return new PePrjDoubleStereographic().new PCSConstFunc(); }

  final class Forward implements PeProjectionFunction
  {
    @Override
    public int func(double[] mcsParams,
                    double[] pcsParams,
                    int      num_points,
                    double[][] Coords,
                    int[]      out_ints,
                    double[]   out_dppti)
    {
      double ecc = mcsParams[1];                   // Eccentricity squared
      int    num_conv;

      // A zero eccentricity makes the projection ordinary stereographic, so nothing below is
      // needed.
      if ( PeMacros.PE_SPHERE ( ecc ))
        {
        num_conv = PePrjStereographic.fwd().func(mcsParams, pcsParams, num_points, Coords, out_ints, out_dppti);
        }
      else
        {
        // These two arrays become the sphere and projection parameters of the second-stage
        // spherical call; mcsparm_ips is sized 16, but only indices 2, 5 and 6 are set and the
        // rest stay 0.
        double[] ips         = new double[2];
        double[] mcsparm_ips = new double[16];

        double ml    = mcsParams[0];                 // Equatorial radius
        double k0    = pcsParams[5];                 // Scale_Factor
        double lat0  = pcsParams[6];                 // Latitude_Of_Origin
        double cm    = pcsParams[2];                 // Central_Meridian
        double e     = Math.sqrt(ecc);

        double[] dvals;
        int[]    ivals;
        // Without supplied constants they are rebuilt here, and a null result returns 0 converted
        // points. A supplied out_dppti must follow the 8-value ellipsoid layout, since indices 3
        // to 7 are read.
        if (out_dppti == null)
          {
          PeConstants consts = PePrjDoubleStereographic.pcsconst().func(mcsParams, pcsParams);
          if (consts == null)
            return 0;
          dvals = consts.getDvals();
          ivals = consts.getIvals();
          }
        else
          {
          dvals = out_dppti;
          ivals = out_ints;
          }

        double rlatp = dvals[3];
        double chi0  = dvals[4];
        double ccm   = dvals[5];
        double c     = dvals[6];
        double K     = dvals[7];

        // Longitude limit on the conformal sphere
        double lon_limit = 3.141592653589793 - 2.0*(3.141592653589793 - 3.141592653589793/c);

        // Ellipsoid to conformal sphere
        for (int n = 0; n < num_points; n++)
          {
          // Each row is overwritten with (c times the longitude offset, conformal latitude), so
          // the stereographic call below sees spherical coordinates about a zero central meridian.
          double lat = Coords[n][1];
          double lam = PeMath.delta(Coords[n][0] - cm);
          double chi;

          // At +pi/2 the tangent in the formula diverges, so the north pole is set directly; at
          // -pi/2 the tangent is 0 and the formula itself yields -pi/2.
          if (PeMacros.PE_EQ(lat, 1.5707963267948966))
            chi = 1.5707963267948966;
          else
            {
            // With the K and c from PCSConstFunc, lat = lat0 gives exactly chi0.
            double sinlat = Math.sin(lat);
            chi = Math.atan(Math.pow(Math.tan(lat/2.0 + 0.7853981633974483)
                  * Math.pow((1.0 - e*sinlat)/(sinlat*e + 1.0), e/2.0), c)*K)*2.0
                  - 1.5707963267948966;
            }

          // lon_limit = pi - 2*(pi - pi/c), so for c = 1 it is pi and nothing changes. For c =
          // 1.001 it is about 3.1353, and an offset of pi is pulled in by half its excess to about
          // 3.1385, which times c is about pi.
          if (PeMacros.PE_ABS(lam) > lon_limit)
            lam -= PeMacros.PE_SGN((PeMacros.PE_ABS(lam) - lon_limit)/2.0, lam);

          double lon_c = lam*c;
          Coords[n][1] = chi;
          Coords[n][0] = lon_c;
          }

        // Stereographic projection of the conformal sphere
        ips[0] = rlatp;
        // The conformal sphere is passed as radius R' with zero eccentricity squared, so the
        // nested call takes its spherical path.
        ips[1] = 0.0;
        mcsparm_ips[5] = k0;
        mcsparm_ips[6] = chi0;
        // The central meridian is 0 because longitudes were already reduced by cm and scaled by c;
        // k0 and chi0 fill the scale-factor and latitude-of-origin slots.
        mcsparm_ips[2] = 0.0;
        // dvals is handed on as the nested call's constants, since its first three entries follow
        // the spherical layout. The count it returns becomes this call's result.
        num_conv = PePrjStereographic.fwd().func(ips, mcsparm_ips, num_points, Coords, ivals, dvals);
        }

      return (num_conv);
    }
  }

  final class Inverse implements PeProjectionFunction
  {
   @Override
   public int func(double[] mcsParams,
                    double[] pcsParams,
                    int      num_points,
                    double[][] Coords,
                    int[]      out_ints,
                    double[]   out_dppti)
   {
     double ecc = mcsParams[1];
     int    num_conv;

     // As in Forward, a sphere is delegated entirely.
     if ( PeMacros.PE_SPHERE ( ecc ))
       {
       num_conv = PePrjStereographic.inv().func(mcsParams, pcsParams, num_points, Coords, out_ints, out_dppti);
       }
     else
       {
       double[] ips         = new double[2];
       double[] mcsparm_ips = new double[16];

       double ml    = mcsParams[0];
       double k0    = pcsParams[5];
       double lat0  = pcsParams[6];
       double cm    = pcsParams[2];
       double e     = Math.sqrt(ecc);

       double[] dvals;
       int[]    ivals;
       // Constants are obtained exactly as in Forward.
       if (out_dppti == null)
         {
         PeConstants consts = PePrjDoubleStereographic.pcsconst().func(mcsParams, pcsParams);
         if (consts == null)
           return 0;
         dvals = consts.getDvals();
         ivals = consts.getIvals();
         }
       else
         {
         dvals = out_dppti;
         ivals = out_ints;
         }

       double rlatp = dvals[3];
       double chi0  = dvals[4];
       double ccm   = dvals[5];
       double c     = dvals[6];
       double K     = dvals[7];

       // Plane to conformal sphere
       ips[0] = rlatp;
       // The spherical inverse uses the same sphere and parameters as the forward stage, leaving
       // each row as (c times longitude offset, conformal latitude).
       ips[1] = 0.0;
       mcsparm_ips[5] = k0;
       mcsparm_ips[6] = chi0;
       mcsparm_ips[2] = 0.0;
       PePrjStereographic.inv().func(ips, mcsparm_ips, num_points, Coords, ivals, dvals);

       double lon_limit = 3.141592653589793 - 2.0*(3.141592653589793 - 3.141592653589793/c);

       // Every point that reaches the loop is counted, whether or not the iteration converged.
       num_conv = 0;
       double lat = 0.0;
       for (int n = 0; n < num_points; n++)
         {
         double chi = Coords[n][1];
         double lon = Coords[n][0]/c;

         // A longitude past lon_limit is pushed out by its full excess, which exactly undoes
         // Forward's half-step: an excess of 0.002 after Forward was 0.004 before it.
         if (PeMacros.PE_ABS(lon) > lon_limit)
           lon += PeMacros.PE_SGN(PeMacros.PE_ABS(lon) - lon_limit, lon);

         // The north pole is returned directly, matching the forward special case.
         if (PeMacros.PE_EQ(chi, 1.5707963267948966))
           lat = 1.5707963267948966;
         else
           {
           // Newton iteration for the geodetic latitude
           int iterating = 1;
           int iter      = 1;
           // Starting from phi = chi, Newton's method solves K*(tan(pi/4+phi/2)*eterm)^c =
           // tan(pi/4+chi/2); the denominator below is the derivative of the left side.
           double phi    = chi;
           while (iterating != 0)
             {
             double dphi;
             // An iterate at a pole snaps latitude to pi/2 with phi's sign and ends the loop,
             // since the tangent diverges there.
             if (PeMacros.PE_EQ(PeMacros.PE_ABS(phi), 1.5707963267948966))
               {
               lat  = PeMacros.PE_SGN(1.5707963267948966, phi);
               dphi = 0.0;
               }
             else
               {
               double sinphi  = Math.sin(phi);
               double cosphi  = Math.cos(phi);
               double half    = 0.7853981633974483 + phi/2.0;
               double tanhalf = Math.tan(half);
               double eterm   = Math.pow((1.0 - e*sinphi)/(1.0 + e*sinphi), e/2.0);
               double coshalf = Math.cos(half);
               lat = phi - (Math.pow(tanhalf*eterm, c)*K - Math.tan(0.7853981633974483 + chi/2.0))
                     / ((0.5/(coshalf*coshalf) - cosphi*ecc*tanhalf/(1.0 - sinphi*(ecc*sinphi)))*eterm
                     * (c*K*Math.pow(tanhalf*eterm, c - 1.0)));
               dphi = lat - phi;
               }

             // Steps continue until PE_ZERO accepts the change or iter passes 30, so at most 31
             // Newton steps run, and on the cap the last iterate is kept.
             if (!PeMacros.PE_ZERO(dphi) && iter <= 30)
               {
               iter++;
               phi = lat;
               continue;
               }
             iterating = 0;
             }
           }

         Coords[n][1] = lat;
         // cm is added back to the offset and the sum is passed through PeMath.delta.
         Coords[n][0] = PeMath.delta(lon + cm);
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
      double k0   = pcsParams[5];
      double lat  = pcsParams[6];
      double cm   = pcsParams[2];

      // A sphere needs 3 constants and an ellipsoid 8, as in the layout block above; ivals[1]
      // records that count.
      if (PeMacros.PE_SPHERE( ecc )) { cnt = 3; }
         else { cnt = 8; }

      consts.ivals  = new int[2];
      consts.dvals = new double[cnt];

      consts.ivals[0] = 2;
      consts.ivals[1] = cnt;

      if ( PeMacros.PE_SPHERE ( ecc ))
        {
         double sint0  = Math.sin (lat);
         double cost0  = Math.cos (lat);

         consts.dvals[0]  =   2.0*ml*k0;
         consts.dvals[1]  =   sint0;
         consts.dvals[2]  =   cost0;
        }
      else
        {
        double e = Math.sqrt(ecc);
        double sinchi0, c, K, chi0, coschi0, sinlat;

        // At a pole origin c is 1, chi0 is pi/2 with lat's sign, and K takes the limiting value
        // ((1+e)/(1-e))^(e/2).
        if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat), 1.5707963267948966))
          {
          sinchi0 = PeMacros.PE_SGN(1.0, lat);
          c       = 1.0;
          K       = Math.pow((1.0 + e)/(1.0 - e), e/2.0);
          chi0    = PeMacros.PE_SGN(1.5707963267948966, lat);
          coschi0 = 0.0;
          sinlat  = sinchi0;
          }
        else
          {
          double coslat = Math.cos(lat);
          sinlat  = Math.sin(lat);
          // c = sqrt(1 + e²cos⁴(lat0)/(1-e²)) and chi0 = asin(sin lat0 / c); for lat0 = 0 this
          // gives c = 1/sqrt(1-e²) and chi0 = 0.
          c       = Math.sqrt(coslat*(ecc*coslat*coslat*coslat)/(1.0 - ecc) + 1.0);
          chi0    = Math.asin(sinlat/c);
          // Scaled here so dvals[5] holds c*lon0; in the pole case c is 1 and cm stays as given.
          cm     *= c;
          double tanchi = Math.tan(0.7853981633974483 + chi0/2.0);
          double tanlat = Math.tan(0.7853981633974483 + lat/2.0);
          // K makes the forward formula map lat0 exactly to chi0; for lat0 = 0 both tangents and
          // the e-term are 1, so K = 1.
          K       = tanchi*Math.pow(Math.pow((1.0 - e*sinlat)/(1.0 + e*sinlat), e/2.0)*tanlat, -c);
          sinchi0 = Math.sin(chi0);
          coschi0 = Math.cos(chi0);
          }

        // Radius of the conformal sphere: sqrt(M*N) at the latitude of origin
        double w2    = 1.0 - sinlat*(ecc*sinlat);
        // Example: at lat0 = 0, w2 = 1, so Rpde = a(1-e²) and rlatp = a*sqrt(1-e²).
        double Rpde  = (1.0 - ecc)*ml/Math.pow(w2, 1.5);
        double rlatp = Math.sqrt(ml/Math.sqrt(w2)*Rpde);

        // Entries 0 to 2 keep the spherical meaning but are built from R' and chi0, which lets the
        // nested spherical call use this array directly.
        consts.dvals[0] =   2.0*rlatp*k0;
        consts.dvals[1] =   sinchi0;
        consts.dvals[2] =   coschi0;
        consts.dvals[3] =   rlatp;
        consts.dvals[4] =   chi0;
        consts.dvals[5] =   cm;
        consts.dvals[6] =   c;
        consts.dvals[7] =   K;
        }

      return ( consts );
    }
  }
}
