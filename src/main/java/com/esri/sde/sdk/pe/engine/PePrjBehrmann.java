/*
 * Implements the forward and inverse Behrmann projection, a cylindrical equal-area mapping true to
 * scale at ±30°, together with the constants builder they share, and registers all three in one
 * PeProjListEntry. Easting is linear in longitude measured from cparams[2]. Northing follows
 * sin(lat) on the sphere, or the authalic q series on the ellipsoid. Multiplying x by cos30 and
 * dividing y by cos30 keeps areas unchanged. Each transform reads a constants array from the
 * caller, or builds one through PCSConstFunc when it is null: 2 values for a sphere and 8 for an
 * ellipsoid, read by position.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjBehrmann
{
   static final double COS30 = 0.86602540378443864676; /* cosine of 30 degrees */

   static PeProjListEntry vector = new PeProjListEntry(43017, "ESRI",
         "10.1.0", "Behrmann", fwd(), inv(), pcsconst());
   static PeProjectionFunction fwd()
   {
      return (new PePrjBehrmann()).new Forward();
   }

   static PeProjectionFunction inv()
   {
      return (new PePrjBehrmann()).new Inverse();
   }

   static PePCSConstFunction pcsconst()
   {
      return (new PePrjBehrmann()).new PCSConstFunc();
   }

   final class Forward implements PeProjectionFunction
   {

      /**
       * Projects inoffsets points in place and returns that count, or 0 if the constants can't be
       * built.
       */
      @Override
      public int func(double[] aparams, double[] cparams, int inoffsets,
            double[][] coords, int[] aoffset, double[] a)
      {
         double a_axis = aparams[0];
         double ctr_eccen = aparams[1];
         double lon;
         double lat, easting, northing;
         double sphEa = 0.0;
         double sphK = 0.0;
         double kecc_e_taq = 0.0;
         double kecc_temp = 0.0;
         double kecc_temp1 = 0.0;
         double kecc_temp2 = 0.0;
         double kecc_temp3 = 0.0;
         if (a == null)
         {
            PeConstants pConst = pcsconst().func(aparams, cparams);
            if (pConst == null)
               return (0);
            a = pConst.getDvals();
            pConst.getIvals();
         }
         // Sphere: a[0] = a·cos30 scales longitude and a[1] = a/cos30 scales sin(lat). Example:
         // lat = 30° gives northing = 0.5·a/0.866 ≈ 0.577·a.
         if (PeMacros.PE_SPHERE(ctr_eccen))
         {
            sphEa = a[0];
            sphK = a[1];
         }
         else
         {
            // Ellipsoid slots as stored by PCSConstFunc are e, 2e, a·k_temp1, a/k_temp2 and 1 −
            // e²; a[3] goes into kecc_temp3 and a[4] into kecc_temp2.
            kecc_e_taq = a[0];
            kecc_temp = a[1];
            kecc_temp1 = a[2];
            kecc_temp3 = a[3];
            kecc_temp2 = a[4];
         }
         int offcnt = 0;
         while (offcnt < inoffsets)
         {
            lon = PeMath.delta(coords[offcnt][0] - cparams[2]);
            lat = coords[offcnt][1];
            if (PeMacros.PE_SPHERE(ctr_eccen))
            {
               easting = sphEa * lon;
               northing = Math.sin(lat) * sphK;
            }
            else
            {
               double sin_lat = Math.sin(lat);
               // With e = a[0] and ctr_eccen as e², temp becomes (1 − e²)·(sinφ/(1 − e²sin²φ) −
               // ln((1 − e sinφ)/(1 + e sinφ))/(2e)). At φ = π/2 this equals the k_qp constant, so
               // the poles land at ±(a/k_temp2)·k_qp.
               double temp = (1.0 - ctr_eccen * sin_lat * sin_lat);
               temp = kecc_temp2
                     * (sin_lat
                           / temp
                           - (Math.log((1.0 - kecc_e_taq
                                 * sin_lat)
                                 / (kecc_e_taq
                                       * sin_lat + 1.0)) / kecc_temp));
               easting = kecc_temp1 * lon;
               northing = kecc_temp3 * temp;
            }
            coords[offcnt][0] = easting;
            coords[offcnt][1] = northing;
            offcnt++;
         }
         return (offcnt);
      }
   }

   final class Inverse implements PeProjectionFunction
   {
      /**
       * Convergence threshold on the size of a latitude step, in radians, and the cap on the
       * number of steps.
       */
      static final double EPSILON = 1e-16;
      static final int MAX_ITER = 10;

      /**
       * Unprojects inoffsets points in place, with longitude in [0] and latitude in [1], and
       * returns that count or 0 without constants.
       */
      @Override
      public int func(double[] aparams, double[] cparams, int inoffsets,
            double[][] coords, int[] aoffset, double[] a)
      {
         double a_axis = aparams[0];
         double ctr_eccen = aparams[1];
         double easting, northing;
         double con;
         double sphA = 0.0;
         double sphSinLatt = 0.0;
         double k_e_taq = 0.0;
         double k_e_over_2x = 0.0;
         double k_temp1 = 0.0;
         double k_temp3 = 0.0;
         double k_temp4 = 0.0;
         double k_qp = 0.0;
         double lpp = 0.0;
         double lon = 0.0;
         if (a == null)
         {
            PeConstants pConst = pcsconst().func(aparams, cparams);
            if (pConst == null)
               return (0);
            a = pConst.getDvals();
            pConst.getIvals();
         }

         // Sphere: a[0] = a·cos30 and a[1] = a/cos30, the divisors that undo the forward scaling.
         if (PeMacros.PE_SPHERE(ctr_eccen))
         {
            sphA = a[0];
            sphSinLatt = a[1];
         }
         else
         {
            // a[3] is not read here; k_temp4 is a[5] (2·k_temp1 in PCSConstFunc) and lpp is a[7] =
            // a·k_qp.
            k_e_taq = a[0];
            k_e_over_2x = a[1];
            k_temp1 = a[2];
            k_temp3 = a[4];
            k_temp4 = a[5];
            k_qp = a[6];
            lpp = a[7];
         }
         int offcnt = 0;

         while (offcnt < inoffsets)
         {
            double lat;
            easting = coords[offcnt][0];
            northing = coords[offcnt][1];
            if (PeMacros.PE_SPHERE(ctr_eccen))
            {
               // con is sin(lat); a value just outside ±1 is clamped so asin returns ±π/2 rather
               // than NaN.
               con = northing / sphSinLatt;
               if (!(PeMacros.PE_ABS(con) <= 1.0))
                  con = con > 0.0 ? 1 : -1;
               lon = easting / sphA;
               lat = Math.asin(con);
            }
            else
            {
               lon = easting / k_temp1;
               // Because northing = (a/k_temp2)·q, this gives q/qp, which lies in [−1, 1] for
               // points on the map; zero and ±1 are answered directly as the equator and the
               // poles.
               lat = northing * k_temp4 / lpp;
               if (PeMacros.PE_ZERO(lat))
                  lat = 0.0;
               else if (PeMacros.PE_EQ(1.0, PeMacros.PE_ABS(lat)))
                  lat = PeMacros.PE_SGN(Math.PI / 2, lat);
               else
               {
                  // q is rebuilt from the ratio, and least_square = q/(1 − e²) is the target the
                  // loop converges on.
                  double q = lat * k_qp;
                  double least_square = q / k_temp3;
                  // The 9999 start forces at least one step.
                  double dif_sq_err = 9999.0;
                  int dil_count = 0;

                  // Newton iteration for the latitude, starting from the
                  // authalic approximation
                  lat = Math.asin(q / 2.0);
                  // Stops when a step is no larger than EPSILON or after MAX_ITER steps, whichever
                  // comes first, and keeps the last estimate either way.
                  while (dif_sq_err > EPSILON
                        && dil_count < MAX_ITER)
                  {
                     double sin_lat = Math.sin(lat);
                     double e_sin_lat = k_e_taq * sin_lat;
                     double one_minus_esinsq = 1.0 - (ctr_eccen
                           * sin_lat * sin_lat);

                     double delta_phi;
                     // Each step is (1 − e²sin²φ)²/(2cosφ) times the gap between q/(1 − e²) and
                     // the q series at the current latitude.
                     delta_phi = one_minus_esinsq * one_minus_esinsq
                           / (2 * Math.cos(lat));
                     delta_phi *= ((least_square - sin_lat
                           / (one_minus_esinsq))
                           + Math.log((1.0 - e_sin_lat)
                                 / (e_sin_lat + 1.0))
                                 / k_e_over_2x);
                     double lat_p1 = lat + delta_phi;

                     dif_sq_err = PeMacros.PE_ABS(lat - lat_p1);
                     lat = lat_p1;
                     dil_count++;
                  }
               }
            }
            // Longitude is restored relative to cparams[2] before delta.
            coords[offcnt][0] = PeMath.delta(lon + cparams[2]);
            coords[offcnt][1] = lat;
            offcnt++;
         }

         return (offcnt);
      }
   }

   final class PCSConstFunc implements PePCSConstFunction
   {
      /**
       * Fills ivals with {2, count} and dvals with 2 sphere or 8 ellipsoid constants, each read
       * back by position in the transforms.
       */
      @Override
      public PeConstants func(double[] aparams, double[] cparams)
      {
         PeConstants returnedConsts = new PeConstants();
         double a_axis = aparams[0];
         double ctr_eccen = aparams[1];
         int nconsts = PeMacros.PE_SPHERE(ctr_eccen) ? 2 : 8;
         returnedConsts.ivals = new int[2];
         returnedConsts.dvals = new double[nconsts];

         int iptr = 0;
         int dptr = 0;

         returnedConsts.getIvals()[iptr++] = 2;
         returnedConsts.getIvals()[iptr] = nconsts;
         if (PeMacros.PE_SPHERE(ctr_eccen))
         {
            returnedConsts.getDvals()[dptr++] = a_axis * COS30;
            returnedConsts.getDvals()[dptr] = a_axis / COS30;
         }
         else
         {
            // ctr_eccen is used as e², so its square root is e.
            double k_e_taq = Math.sqrt(ctr_eccen);
            double k_e_over_2x = 2 * k_e_taq;
            // 30 degrees in radians
            double k_temp = PeMath.w(ctr_eccen, 0.5235987755982988);
            double k_temp1 = COS30 / k_temp;
            double k_temp2 = 2.0 * k_temp1;
            double k_temp3 = 1.0 - ctr_eccen;

            // Qp constant

            double k_qp = 1.0 - k_temp3 / k_e_over_2x
                  * Math.log((1.0 - k_e_taq) / (1.0 + k_e_taq));
            double lpp = a_axis * k_qp;

            // Save the constants
            returnedConsts.getDvals()[dptr++] = k_e_taq;
            returnedConsts.getDvals()[dptr++] = k_e_over_2x;
            // The transforms index these slots directly: index 3 is read only by the forward code,
            // and indices 5 to 7 only by the inverse.
            returnedConsts.getDvals()[dptr++] = a_axis * k_temp1;
            returnedConsts.getDvals()[dptr++] = a_axis / k_temp2;
            returnedConsts.getDvals()[dptr++] = k_temp3;
            returnedConsts.getDvals()[dptr++] = k_temp2;
            returnedConsts.getDvals()[dptr++] = k_qp;
            returnedConsts.getDvals()[dptr] = lpp;
         }
         return returnedConsts;
      }
   }
}
