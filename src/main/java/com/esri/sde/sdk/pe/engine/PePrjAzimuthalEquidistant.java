/*
 * Implements the forward, inverse and constant-setup functions of the azimuthal equidistant
 * projection and registers them in one PeProjListEntry. Distance and direction from the centre
 * (lat0 from cparams[6], lon0 from cparams[2]) are kept on the map. Points are rewritten in place
 * in coords, with [0] as longitude or easting and [1] as latitude or northing; angles are in
 * radians. Each transform reads a precomputed constants array a, or builds one through
 * PCSConstFunc when a is null. That array is laid out one way for a sphere and another for an
 * ellipsoid, and all three classes must agree on the layout. Polar centres use closed forms, and
 * other centres use spherical trigonometry or the PeLineType geodesic routines.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjAzimuthalEquidistant
{
   /**
    * Registry entry tying the projection code and name to the three function objects built below;
    * it is created during class initialization.
    */
   static PeProjListEntry vector = new PeProjListEntry(43032, "ESRI",
         "10.1.0", "Azimuthal_Equidistant", fwd(), inv(), pcsconst());

   static PeProjectionFunction fwd()
   {
      // The function classes are inner classes, so each needs an enclosing instance, and a
      // throwaway one is created for each call.
      return (new PePrjAzimuthalEquidistant()).new Forward();
   }

   static PeProjectionFunction inv()
   {
      return (new PePrjAzimuthalEquidistant()).new Inverse();
   }

   static PePCSConstFunction pcsconst()
   {
      return (new PePrjAzimuthalEquidistant()).new PCSConstFunc();
   }

   final class Forward implements PeProjectionFunction
   {
      /**
       * Projects the first inoffsets points in place and returns how many were written, which
       * equals inoffsets, or 0 when the constants can't be built; aoffsets is not read.
       */
      @Override
      public int func(double aparams[], double cparams[], int inoffsets,
            double coords[][], int aoffsets[], double a[])
      {
         PeDouble lat = new PeDouble();
         PeDouble lon = new PeDouble();
         double a_axis = aparams[0];
         double ctr_eccen = aparams[1];
         double lat0 = cparams[6];
         double lon0 = cparams[2];
         int ictr = 0;
         double sinph0 = 0.0;
         double cosph0 = 0.0;
         double[] m_coeffs = null;
         // With no caller-supplied constants, compute them now; a null result returns before any
         // point is touched.
         if (a == null)
         {
            PeConstants consts = pcsconst().func(aparams, cparams);
            if (consts == null)
               return 0;
            a = consts.getDvals();
            consts.getIvals();
         }
         // Sphere layout: a[0] = sin(lat0), a[1] = cos(lat0).
         if (PeMacros.PE_SPHERE(ctr_eccen))
         {
            sinph0 = a[ictr++];
            cosph0 = a[ictr++];
         }
         else
         {
            // the meridian quadrant length at a[0] is not needed here
            ictr++;
            // On the ellipsoid cosph0 receives a[1], which PCSConstFunc fills with PeMath.rect_r,
            // the radius that scales a mu value into a distance; the remaining 18 entries are the
            // series coefficients passed to PeMath3.
            cosph0 = a[ictr++];
            m_coeffs = new double[a.length - ictr];
            System.arraycopy(a, ictr, m_coeffs, 0, a.length - ictr);
         }
         int offcnt = 0;
         for (int ncoord = 0; ncoord < inoffsets; ++ncoord)
         {
            double easting, northing;
            double coslat, sinlon, coslon;
            double lt = coords[ncoord][1];
            // Longitude is made relative to the central meridian and passed through PeMath.delta
            // before any trigonometry.
            double ln = PeMath.delta(coords[ncoord][0] - lon0);

            if (PeMacros.PE_SPHERE(ctr_eccen))
            {
               // North-polar centre: the distance is the colatitude times the radius, and the
               // central meridian runs down the negative northing axis; e.g. lt = 0, ln = 0 gives
               // rho = a·π/2 and the point (0, −a·π/2).
               if (PeMacros.PE_EQ(lat0, Math.PI / 2))
               {
                  double rho = (Math.PI / 2 - lt) * a_axis;
                  easting = rho * Math.sin(ln);
                  northing = -rho * Math.cos(ln);
               }
               else if (PeMacros.PE_EQ(lat0, -Math.PI / 2))
               {
                  // The south-polar centre mirrors this, with northing taking +cos so the central
                  // meridian runs up from the pole.
                  double rho = (Math.PI / 2 + lt) * a_axis;
                  easting = rho * Math.sin(ln);
                  northing = rho * Math.cos(ln);
               }
               else
               {
                  double sinlat = Math.sin(lt);
                  coslat = Math.cos(lt);
                  sinlon = Math.sin(ln);
                  coslon = Math.cos(ln);
                  // cosc is the cosine of the angular distance c from the centre, and k = c/sin c
                  // scales the terms to true distance. Example: lat0 = 0 and an equator point with
                  // ln = π/2 give cosc = 0, c = π/2 and k = π/2, so easting = a·π/2 and northing =
                  // 0.
                  double cosc = sinph0 * sinlat + cosph0 * coslat * coslon;
                  double c;
                  // When rounding pushes cosc to or past ±1, fixed values replace acos, which
                  // returns NaN beyond that range and would give c = 0 and a 0/0 ratio at exactly
                  // 1.
                  if (cosc >= 1.0)
                     c = 3.552713678800501e-15;
                  else if (cosc <= -1.0)
                     c = 3.141592653589782;
                  else
                     c = Math.acos(cosc);
                  double sinc = Math.sin(c);
                  double k = c / sinc;
                  easting = k * a_axis * coslat * sinlon;
                  northing = k
                        * a_axis
                        * (sinlat * cosph0 - coslat * sinph0
                              * coslon);
               }
            }
            else if (PeMacros.PE_EQ(lat0, Math.PI / 2))
            {
               // Ellipsoidal north pole: rho is (π/2 − mu(lt)) scaled by the a[1] radius, so a
               // point at the pole, where mu = π/2, gets rho = 0.
               double rho = (Math.PI / 2 - PeMath3
                     .phi_to_mu_wconst(ctr_eccen, lt,
                           m_coeffs))
                     * cosph0;
               easting = rho * Math.sin(ln);
               northing = -rho * Math.cos(ln);
            }
            else if (PeMacros.PE_EQ(lat0, -Math.PI / 2))
            {
               double rho = (PeMath3.phi_to_mu_wconst(ctr_eccen,
                     lt, m_coeffs) + Math.PI / 2)
                     * cosph0;
               easting = rho * Math.sin(ln);
               northing = rho * Math.cos(ln);
            }
            else
            {
               // Other ellipsoidal centres call PeLineType.geodesic_distance with lat0, the
               // relative longitude ln and lt. Its two outputs are used here as a radius (lat) and
               // an angle from the northing axis (lon), hence sine for easting and cosine for
               // northing.
               PeLineType.geodesic_distance(a_axis, ctr_eccen,
                     0.0, lat0, ln, lt, lat, lon, null);
               easting = lat.val * Math.sin(lon.val);
               northing = lat.val * Math.cos(lon.val);
            }
            coords[ncoord][0] = easting;
            coords[ncoord][1] = northing;
            ++offcnt;
         }
         return offcnt;
      }
   }

   final class Inverse implements PeProjectionFunction
   {
      /**
       * Unprojects in place, writing latitude to [1] and longitude to [0], and returns the number
       * of points processed, or 0 when the constants can't be built.
       */
      @Override
      public int func(double aparams[], double cparams[], int inoffsets,
            double coords[][], int aoffsets[], double a[])
      {
         PeDouble lat = new PeDouble();
         PeDouble lon = new PeDouble();
         double a_axis = aparams[0];
         double ctr_eccen = aparams[1];
         double lat0 = cparams[6];
         double lon0 = cparams[2];
         int ictr = 0;
         double sinph0 = 0.0;
         double cosph0 = 0.0;
         double mer_0 = 0.0;
         double[] m_coeffs = null;
         if (a == null)
         {
            PeConstants consts = pcsconst().func(aparams, cparams);
            if (consts == null)
               return 0;
            a = consts.getDvals();
            consts.getIvals();
         }
         // Ellipsoid layout: a[0] is mer_0 = π/2·rect_r, a[1] is skipped, and a[2] onward are the
         // series coefficients.
         if (a != null)
            if (PeMacros.PE_SPHERE(ctr_eccen))
            {
               sinph0 = a[ictr++];
               cosph0 = a[ictr++];
            }
            else
            {
               mer_0 = a[ictr++];
               // the rectifying radius at a[1] is not needed here
               ictr++;
               m_coeffs = new double[a.length - ictr];
               System.arraycopy(a, ictr, m_coeffs, 0, a.length - ictr);
            }
         int offcnt = 0;
         for (int ncoord = 0; ncoord < inoffsets; ++ncoord)
         {
            double easting = coords[ncoord][0];
            double northing = coords[ncoord][1];
            // rho comes from PeMath2.zabs of easting and northing and is used as the distance from
            // the centre.
            double rho = PeMath2.zabs(easting, northing);
            if (PeMacros.PE_SPHERE(ctr_eccen))
            {
               // On the sphere, the angular distance is rho divided by the radius.
               double c = rho / a_axis;
               double sinc = Math.sin(c);
               double cosc = Math.cos(c);
               // The centre itself maps back to (lat0, lon0), which also keeps the division by rho
               // in the general branch away from zero.
               if (PeMacros.PE_EQ(rho, 0.0))
               {
                  lat.val = lat0;
                  lon.val = 0.0;
               }
               else if (PeMacros.PE_EQ(lat0, Math.PI / 2))
               {
                  // At the north pole the latitude is π/2 − c, computed as asin(cos c), and
                  // atan2(easting, −northing) undoes the forward sign convention.
                  lat.val = Math.asin(cosc);
                  lon.val = Math.atan2(easting,
                        -northing);
               }
               else if (PeMacros.PE_EQ(lat0, -Math.PI / 2))
               {
                  lat.val = -Math.asin(cosc);
                  lon.val = Math.atan2(easting,
                        northing);
               }
               else
               {
                  lat.val = Math.asin(cosc * sinph0 + northing
                        / rho * sinc * cosph0);
                  lon.val = Math.atan2(easting * sinc, rho
                        * cosc * cosph0 - northing * sinc
                        * sinph0);
               }
            }
            else if (PeMacros.PE_EQ(rho, 0.0))
            {
               lat.val = lat0;
               lon.val = 0.0;
            }
            else if (PeMacros.PE_EQ(lat0, Math.PI / 2))
            {
               // North pole, ellipsoid: mu falls linearly from π/2 at rho = 0 to 0 at rho = mer_0,
               // and mu_to_phi_wconst turns it into latitude.
               lat.val = PeMath3
                     .mu_to_phi_wconst(
                           ctr_eccen,
                           Math.PI / 2 * (1.0 - rho / mer_0),
                           m_coeffs);
               lon.val = Math.atan2(easting, -northing);
            }
            else if (PeMacros.PE_EQ(lat0, -Math.PI / 2))
            {
               // The south pole uses the same mapping with mu negated, so rho = mer_0 again gives
               // mu = 0.
               lat.val = PeMath3
                     .mu_to_phi_wconst(
                           ctr_eccen,
                           Math.PI / 2 * (rho / mer_0 - 1.0),
                           m_coeffs);
               lon.val = Math.atan2(easting, northing);
            }
            else
            {
               // PeLineType.geodesic_coordinate is given lat0, the distance rho and the angle
               // atan2(easting, northing), and it fills lon before lat, the reverse of the forward
               // call's output order.
               PeLineType.geodesic_coordinate(a_axis, ctr_eccen,
                     0.0, lat0, rho, Math.atan2(easting,
                           northing), lon, lat);
            }
            coords[ncoord][1] = lat.val;
            // lon0 is added back before delta, so the stored longitude is absolute.
            coords[ncoord][0] = PeMath.delta(lon.val + lon0);
            ++offcnt;
         }
         return offcnt;
      }
   }

   final class PCSConstFunc implements PePCSConstFunction
   {
      /**
       * Builds the constants read by both transforms: ivals holds {2, count}, and dvals holds 2
       * values for a sphere or 20 for an ellipsoid.
       */
      @Override
      public PeConstants func(double aparams[], double cparams[])
      {
         PeConstants returnedConsts = new PeConstants();
         double a_axis = aparams[0];
         double ctr_eccen = aparams[1];
         double lat0 = cparams[6];
         int nconsts = PeMacros.PE_SPHERE(ctr_eccen) ? 2 : 20;
         returnedConsts.ivals = new int[2];
         returnedConsts.dvals = new double[nconsts];
         int iptr = 0;
         int dptr = 0;
         returnedConsts.getIvals()[iptr++] = 2;
         returnedConsts.getIvals()[iptr] = nconsts;
         if (PeMacros.PE_SPHERE(ctr_eccen))
         {
            double sinph0 = Math.sin(lat0);
            double cosph0 = Math.cos(lat0);
            returnedConsts.getDvals()[dptr++] = sinph0;
            returnedConsts.getDvals()[dptr++] = cosph0;
         }
         else
         {
            // Ellipsoid dvals: [0] is mer_0 = π/2·rect_r, [1] is rect_r (held under the name
            // cosph0), and [2..19] are the 18 coefficients from mu_rectifying_constants.
            double cosph0 = PeMath.rect_r(a_axis, ctr_eccen);
            double mer_0 = Math.PI / 2 * cosph0;
            returnedConsts.getDvals()[dptr++] = mer_0;
            returnedConsts.getDvals()[dptr++] = cosph0;
            double[] m_coeffs = new double[returnedConsts.getDvals().length - dptr];
            PeMath3.mu_rectifying_constants(ctr_eccen, m_coeffs, 0);
            System.arraycopy(m_coeffs, 0,
                  returnedConsts.getDvals(), dptr, m_coeffs.length);
         }
         return returnedConsts;
      }
   }
}
