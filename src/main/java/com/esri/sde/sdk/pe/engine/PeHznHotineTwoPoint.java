/*
 * Derives a Hotine projection's origin longitude and azimuth from two points given on its central
 * line, then delegates to the Hotine azimuth GCS horizon function for the horizon itself. The
 * geographic array supplies the ellipsoid values at slots 0 and 1. The projected array supplies
 * the origin latitude at slot 11 and the two points as longitude/latitude at slots 8/3 and 9/4.
 * Coincident points, or two points at the same pole, yield null. Otherwise a fresh 16-slot array
 * carries origin latitude (slot 11), origin longitude (slot 10) and azimuth (slot 7), with every
 * other slot left at zero.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznHotineTwoPoint 
{

static PeHorizonFunction horizongcs ()
{
   return new PeHznHotineTwoPoint().new GCSHorizon ();
}

final /*inner*/ class GCSHorizon implements PeHorizonFunction
{
   @Override
   public PeHorizon[] func 
      (double[] geogcsCoordSysInfo, 
       double[] projcsCoordSysInfo)
   {
      double sm_a;
      double sm_b2;
      double origin_lat;
      double origin_lon;
      double lon_a;
      double lat_a;
      double lon_b;
      double lat_b;

      double A;
      double D;
      double E;
      double f;
      double AM;
      double BM;
      double BN;
      double DD;
      double AD;
      double BD;

      double new_param0[] = new double[16];
      double tmp;

      PeHorizon[] horizon_list = null;

      sm_a  = geogcsCoordSysInfo[0];
      sm_b2 = geogcsCoordSysInfo[1];
      origin_lat = projcsCoordSysInfo[11];
      lon_a = projcsCoordSysInfo[8];
      lat_a = projcsCoordSysInfo[3];
      lon_b = projcsCoordSysInfo[9];
      lat_b = projcsCoordSysInfo[4];

      if (PeMacros.PE_EQ (lon_a, lon_b) &&
         PeMacros.PE_EQ (lat_a, lat_b))
      {
         /* error - the two points must be defined and distinct */
         return null;
      }
      if ((PeMacros.PE_EQ (PeMacros.PE_ABS(lat_a), Math.PI / 2.0)) &&
          (PeMacros.PE_EQ (PeMacros.PE_ABS(lat_b), Math.PI / 2.0)) &&
         (PeMacros.PE_EQ (lat_a, lat_b)))
      {
         /* error - the two points are both 90 or -90 and the 2nd lat is same */
         return null;
      }
      
      // Latitudes at exactly ±pi/2 are pulled 2e-7 inside the pole, keeping their sign, so that
      // the later tan and log terms stay finite.
      if (PeMacros.PE_EQ (PeMacros.PE_ABS(origin_lat), Math.PI / 2.0)) 
      {
         origin_lat =
            PeMacros.PE_SGN (1.5707961267948967, origin_lat);
      }
      if (PeMacros.PE_EQ (PeMacros.PE_ABS(lat_a), Math.PI / 2.0)) 
      {
         lat_a =
            PeMacros.PE_SGN (1.5707961267948967, lat_a);
         // A pole has no longitude of its own, so a polar point takes the other point's longitude.
         // If both points are polar, both end up with lon_b.
         lon_a = lon_b;
      }
      if (PeMacros.PE_EQ (PeMacros.PE_ABS(lat_b), Math.PI / 2.0)) 
      {
         lat_b = PeMacros.PE_SGN (1.5707961267948967, lat_b);
         lon_b = lon_a;
      }
      A = Math.cos (origin_lat);
      E = Math.sin (origin_lat);
      f = Math.sqrt (1.0 + sm_b2 * A * A * A * A / (1.0 - sm_b2));
      AM = sm_a * f * Math.sqrt (1.0 - sm_b2) 
	      /  (1.0 - sm_b2 * E * E);
      BM = f;
      // BN is f times the isometric latitude of the origin's conformal latitude. It is taken as
      // zero at the equator.
      if (origin_lat == 0.0) 
	      BN = 0.0; 
      else
	      BN = f * Math.log (Math.tan (Math.PI / 4.0 + 
                            PeMath.phi_to_chi (sm_b2, origin_lat) / 2.0));
      D = AM / (sm_a * A / 
              PeMath.w (sm_b2, origin_lat));
      // D is clamped to at least 1 so that sqrt(D*D - 1) stays real. At D = 1, DD is 0 and BD
      // reduces to -BN.
      if (D < 1.0) 
        D = 1.0;

      DD = Math.sqrt (D * D - 1.0);
      BD = Math.log (D + DD)*
      PeMacros.PE_SGN (1.0, origin_lat) - BN;


      if (lat_a == 0.0) 
	      AD = 0.0;
      else
	      AD = Math.log (Math.tan (Math.PI / 4.0 + 
                             PeMath.phi_to_chi (sm_b2, lat_a) / 2.0));
      // AM is reused here to hold the isometric latitude of lat_b, alongside AD for lat_a. Its
      // earlier value is no longer needed.
      if (lat_b == 0.0) {
         AM = 0.0;
      }
      else
      {
	      AM = Math.log (Math.tan (Math.PI / 4.0 + 
                             PeMath.phi_to_chi (sm_b2, lat_b) / 2.0));
      }

      f = BM / 2.0;
      tmp  = lon_a - lon_b;
      tmp  = PeMacros.PE_ABS(tmp);
      // Longitudes more than pi apart are moved onto the same turn. For example, lon_a = 3.0 and
      // lon_b = -3.0 give tmp = 2pi, so lon_b becomes about 3.283 and the difference shrinks to
      // -0.283.
      if (tmp > Math.PI) 
      {
         tmp = PeMacros.PE_SGN (2.0 * Math.PI, lon_a - lon_b);
         lon_b += tmp;
      } 
      tmp = Math.atan (Math.tan ((lon_a - lon_b) * f) * 
                  Math.tanh ((AD + AM) * f + BD) / 
                  Math.tanh ((AD - AM) * f));
      tmp = (lon_a + lon_b)/2.0 - tmp/BM;
      A = PeMath.delta (tmp);
      // On a sphere with the first point on the equator, the azimuth comes from the geodesic
      // between the points instead. It is folded into ±pi/2, so 2.0 rad becomes 2.0 - pi ≈ -1.14.
      if (PeMacros.PE_SPHERE(sm_b2) && lat_a == 0.0)
      {
         PeDouble azimuth = new PeDouble (0.0);
         PeLineType.geodesic_distance
         (sm_a, 0.0, lon_a, 0.0, PeMath.delta (lon_b), lat_b, 
          new PeDouble (), azimuth, new PeDouble ());
         tmp = azimuth.val;
         /* fold the azimuth back into -90..90 degrees */
         if (PeMacros.PE_ABS(tmp) > Math.PI / 2.0)
            tmp = PeMacros.PE_SGN (1.0, tmp) * (PeMacros.PE_ABS(tmp) - Math.PI);
      }
      else
         tmp = Math.atan (Math.sin ((BM) * PeMath.delta (lon_a - A)) / Math.sinh (AD * BM + BD));
      // E is the azimuth that is handed on at slot 7.
      E = Math.asin (D * Math.sin (tmp));
      f = Math.sinh (BD + BN);
      f *= Math.tan (tmp);
      // f is clamped to [-1, 1] so that Math.asin is defined; for example, 1.3 becomes 1.
      if (PeMacros.PE_ABS(f) > 1.0) 
      {
         if (f < 0.0)
            f = -1;
         else
            f = 1.0;
      }
      origin_lon = PeMath.delta (A + (Math.asin (f)/BM));
      new_param0[11] = origin_lat;
      new_param0[10] = origin_lon;
      /* 
       * Hand the derived origin and azimuth to the GCS horizon function
       * of the Hotine azimuth projection.
       */

      new_param0[7] = E;
      horizon_list = PeHznHotineAzimuth.horizongcs().func 
         (geogcsCoordSysInfo, new_param0);
      
      return horizon_list;
   }
}
}
