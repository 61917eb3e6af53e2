/*
 * Implements the Bonne pseudoconic projection (forward, inverse and constant setup) and registers
 * the three in one PeProjListEntry. Parallels are arcs around a centre at northing a·cot(lat0), or
 * N(lat0)·cot(lat0) on the ellipsoid, where lat0 comes from cparams[3]. Each point sits on its arc
 * at the true length of its parallel from the central meridian lon0 (cparams[2]). A lat0 of zero
 * makes the cotangent infinite, so that case switches to the sinusoidal form x = λ·cosφ·radius, y
 * = meridian distance. The transforms share a constants array, 1 value for a sphere and 22 for an
 * ellipsoid, which PCSConstFunc builds when the caller passes null.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjBonne
{
   static PeProjListEntry vector = new PeProjListEntry(43024, "ESRI",
         "10.1.0", "Bonne", fwd(), inv(), pcsconst());

   static PeProjectionFunction fwd()
   {
      return (new PePrjBonne()).new Forward();
   }

   static PeProjectionFunction inv()
   {
      return (new PePrjBonne()).new Inverse();
   }

   static PePCSConstFunction pcsconst()
   {
      return (new PePrjBonne()).new PCSConstFunc();
   }

   final class Forward implements PeProjectionFunction
   {
      /**
       * Projects points in place and returns their count, or 0 when the constants can't be built.
       */
      @Override
      public int func(double aparams[], double cparams[], int inoffsets,
            double coords[][], int aoffsets[], double a[])
      {
         double a_axis = aparams[0];
         double ctr_eccen = aparams[1];
         double lat0 = cparams[3];
         double lon0 = cparams[2];
         int offcnt = 0;
         double lat, lon, northing, easting;
         double con, s_ph, shape;
         int retVal = 0;
         int ictr = 0;
         double lat0tan = 0.0;
         double m0r = 0.0;
         double prime_vertical_0 = 0.0;
         double rect_r = 0.0;
         double[] m_coeffs = null;

         if (a == null)
         {
            PeConstants consts = pcsconst().func(aparams, cparams);
            if (consts == null)
               return 0;
            a = consts.getDvals();
            consts.getIvals();
         }
         // The sphere needs only tan(lat0). The ellipsoid adds N(lat0) from PeMath.n, rect_r, and
         // m0r = rect_r·mu(lat0), with 18 series coefficients from a[4] onward.
         if (PeMacros.PE_SPHERE(ctr_eccen))
            lat0tan = a[ictr++];
         else
         {
            lat0tan = a[ictr++];
            prime_vertical_0 = a[ictr++];
            rect_r = a[ictr++];
            m0r = a[ictr++];
            m_coeffs = new double[a.length - ictr];
            System.arraycopy(a, ictr, m_coeffs, 0, a.length - ictr);
         }

         while (offcnt < inoffsets)
         {
            lat = coords[offcnt][1];
            lon = (PeMath.delta(coords[offcnt][0] - lon0));
            if (PeMacros.PE_SPHERE(ctr_eccen))
               if (PeMacros.PE_ZERO(lat0))
               {
                  easting = a_axis * lon * Math.cos(lat);
                  northing = a_axis * lat;
               }
               else
               {
                  // con is the radius of the point's parallel, a·(cot φ0 + φ0 − φ), and s_ph is
                  // the arc angle whose length equals the parallel length a·λ·cosφ. Example: lat0
                  // = lat = 45° and λ = 0 give con = a, s_ph = 0 and the origin (0, 0).
                  con = a_axis * (1. / lat0tan + lat0 - lat);
                  s_ph = Math.cos(lat) * (lon * a_axis) / con;
                  easting = Math.sin(s_ph) * con;
                  northing = a_axis / lat0tan - Math.cos(s_ph) * con;
               }
            else if (PeMacros.PE_ZERO(lat0))
            {
               // Ellipsoid with lat0 = 0: the parallel length uses PeMath.n at lat, and northing
               // comes from PeMath.q.
               easting = lon
                     * (shape = PeMath.n(a_axis,
                           ctr_eccen, lat)) * Math.cos(lat);
               northing = PeMath.q(a_axis, ctr_eccen,
                     lat);
            }
            else
            {
               shape = PeMath.n(a_axis,
                     ctr_eccen, lat);
               // The ellipsoidal radius is N0·cot φ0 + M0 − M(φ), where the meridian distance M is
               // rect_r times the mu value from phi_to_mu_wconst.
               con = prime_vertical_0
                     / lat0tan
                     + m0r
                     - (rect_r * PeMath3.phi_to_mu_wconst(ctr_eccen,
                           lat, m_coeffs));
               s_ph = Math.cos(lat) * (lon * shape) / con;
               easting = Math.sin(s_ph) * con;
               northing = prime_vertical_0 / lat0tan
                     - (Math.cos(s_ph) * con);
            }
            coords[offcnt][0] = easting;
            coords[offcnt][1] = northing;
            offcnt++;
         }
         retVal = offcnt;
         return retVal;
      }
   }

   final class Inverse implements PeProjectionFunction
   {
      /**
       * Unprojects points in place, with latitude in [1] and longitude in [0], and returns the
       * count or 0 without constants.
       */
      @Override
      public int func(double aparams[], double cparams[], int inoffsets,
            double coords[][], int aoffsets[], double a[])
      {
         double a_axis = aparams[0];
         double ctr_eccen = aparams[1];
         double lat0 = cparams[3];
         double lon0 = cparams[2];
         int offcnt = 0;
         double lat, lon, con, s_ph, easting, northing;
         double mp;
         int retVal = 0;
         int ictr = 0;
         double lat0tan = 0.0;
         double m0r = 0.0;
         double prime_vertical_0 = 0.0;
         double rect_r = 0.0;
         double[] m_coeffs = null;
         if (a == null)
         {
            PeConstants consts = pcsconst().func(aparams, cparams);
            if (consts == null)
               return 0;
            a = consts.getDvals();
            consts.getIvals();
         }
         if (PeMacros.PE_SPHERE(ctr_eccen))
            lat0tan = a[ictr++];
         else
         {
            lat0tan = a[ictr++];
            prime_vertical_0 = a[ictr++];
            rect_r = a[ictr++];
            m0r = a[ictr++];
            m_coeffs = new double[a.length - ictr];
            System.arraycopy(a, ictr, m_coeffs, 0, a.length - ictr);
         }

         while (offcnt < inoffsets)
         {
            easting = coords[offcnt][0];
            northing = coords[offcnt][1];
            if (PeMacros.PE_SPHERE(ctr_eccen))
               if (PeMacros.PE_ZERO(lat0))
               {
                  // Sinusoidal inverse; at the poles cos(lat) is 0, so longitude is set to 0
                  // instead of dividing.
                  lat = northing / a_axis;
                  if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat),
                        Math.PI / 2))
                     lon = 0.;
                  else
                     lon = easting
                           / (Math.cos(lat) * a_axis);
               }
               else
               {
                  // con is the northing measured from the arc centre. The distance takes the sign
                  // of lat0, matching the forward radius a·(cot φ0 + φ0 − φ), which is negative
                  // when lat0 < 0.
                  con = a_axis / lat0tan - northing;
                  if (lat0 >= 0.0)
                     s_ph = PeMath2.zabs(easting, con);
                  else
                     s_ph = -PeMath2.zabs(easting, con);
                  // This inverts the radius formula as φ = cot φ0 + φ0 − ρ/a.
                  lat = (1. / lat0tan) + lat0 - s_ph / a_axis;
                  if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat),
                        Math.PI / 2))
                     lon = 0.;
                  else
                  {
                     // Longitude is the arc angle times ρ/(a·cosφ), undoing s_ph = a·λ·cosφ/ρ; the
                     // southern case negates both atan2 arguments to match the negative radius.
                     s_ph /= Math.cos(lat)
                           * a_axis;
                     if (lat0 >= 0.0)
                        lon = s_ph
                              * Math.atan2(easting, con);
                     else
                        lon = s_ph
                              * Math.atan2(-easting,
                                    -con);
                  }
               }
            else if (PeMacros.PE_ZERO(lat0))
            {
               // Ellipsoid with lat0 = 0: northing divided by rect_r is taken as mu and converted
               // with PeMath.mu_to_phi, which uses no precomputed coefficients.
               mp = northing / rect_r;
               lat = PeMath.mu_to_phi(ctr_eccen, mp);
               if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat),
                     Math.PI / 2))
                  lon = 0.;
               else
                  lon = easting
                        / (PeMath.n(
                              a_axis, ctr_eccen, lat) * Math.cos(lat));
            }
            else
            {
               // This mirrors the spherical branch, with the centre at N0·cot φ0.
               con = (prime_vertical_0 / lat0tan) - northing;
               if (lat0 >= 0.0)
                  s_ph = PeMath2.zabs(easting, con);
               else
                  s_ph = -PeMath2.zabs(easting, con);
               // The meridian distance N0·cot φ0 + M0 − ρ, divided by rect_r, is the mu value
               // turned back into latitude; mp holds that latitude after the call.
               mp = PeMath3
                     .mu_to_phi_wconst(ctr_eccen, ((prime_vertical_0 / lat0tan)
                           + m0r - s_ph)
                           / rect_r, m_coeffs);
               lat = mp;
               if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat),
                     Math.PI / 2))
                  lon = 0.;
               else
               {
                  s_ph /= (PeMath.n(
                        a_axis, ctr_eccen, lat) * Math.cos(lat));
                  if (lat0 >= 0.0)
                     lon = s_ph
                           * Math.atan2(easting, con);
                  else
                     lon = s_ph
                           * Math.atan2(-easting,
                                 -con);
               }
            }
            // A longitude just beyond ±π, but within PE_EQ's tolerance of it, is snapped to
            // exactly ±π before lon0 is added.
            if (PeMacros.PE_ABS(lon) > Math.PI
                  && PeMacros.PE_EQ(PeMacros.PE_ABS(lon), Math.PI))
               lon = PeMacros.PE_SGN(Math.PI, lon);
            coords[offcnt][1] = lat;
            coords[offcnt][0] = PeMath.delta(lon + lon0);
            offcnt++;
         }
         retVal = offcnt;
         return retVal;
      }
   }

   final class PCSConstFunc implements PePCSConstFunction
   {
      /**
       * ivals is {2, count}; dvals holds tan(lat0) alone for a sphere, or tan(lat0), N(lat0),
       * rect_r, m0r and 18 coefficients for an ellipsoid.
       */
      @Override
      public PeConstants func(double aparams[], double cparams[])
      {
         PeConstants returnedConsts = new PeConstants();
         double a_axis = aparams[0];
         double ctr_eccen = aparams[1];
         double lon0 = cparams[2];
         double lat0 = cparams[3];
         int nconsts = PeMacros.PE_SPHERE(ctr_eccen) ? 1 : 22;
         int iptr = 0;
         int dptr = 0;

         returnedConsts.ivals = new int[2];
         returnedConsts.dvals = new double[nconsts];

         returnedConsts.getIvals()[iptr++] = 2;
         returnedConsts.getIvals()[iptr] = nconsts;
         // lat0 = 0 gives tan = 0, and the transforms branch on lat0 before they divide by it.
         double lat0tan = Math.tan(lat0);

         if (PeMacros.PE_SPHERE(ctr_eccen))
            returnedConsts.getDvals()[dptr++] = lat0tan;
         else
         {
            double prime_vertical_0 = PeMath
                  .n(a_axis,
                        ctr_eccen, lat0);
            double rect_r = PeMath.rect_r(a_axis, ctr_eccen);

            // The coefficients are computed before m0r because m0r = rect_r·mu(lat0) is evaluated
            // with them.
            double[] m_coeffs = new double[returnedConsts.getDvals().length - 4];
            int aInx = 0;
            PeMath3.mu_rectifying_constants(ctr_eccen, m_coeffs, aInx);
            // the series coefficients follow the four leading constants
            System.arraycopy(m_coeffs, 0, returnedConsts.getDvals(), 4,
                  m_coeffs.length);

            double m0r = rect_r
                  * PeMath3.phi_to_mu_wconst(ctr_eccen, lat0, m_coeffs);
            returnedConsts.getDvals()[dptr++] = lat0tan;
            returnedConsts.getDvals()[dptr++] = prime_vertical_0;
            returnedConsts.getDvals()[dptr++] = rect_r;
            returnedConsts.getDvals()[dptr++] = m0r;
         }
         return (returnedConsts);
      }
   }
}
