/*
 * Supplies the Lambert azimuthal equal-area horizon and projected-system routines, registered
 * together in the static vector entry. The GCS horizon is either a pole-to-pole lon/lat rectangle
 * or a circle around the origin. The PCS horizon builds a lon/lat ring or circle and then projects
 * it forward in place. The defaults routine fills four parameter slots. The info routine
 * classifies how each pole lies relative to the horizon. All three horizon-related routines treat
 * the origin as polar when |origin_lat| is within 2e-7 of pi/2. They read origin longitude from
 * slot 2 and origin latitude from slot 6 of the projected array.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznLambertAzimuthalEqualArea 
{
/**
 * Built at class initialisation; each factory call creates a new outer instance to hold its inner
 * function object.
 */
static PeHorzListEntry vector = new PeHorzListEntry
(
 43033, 
 horizongcs (),
 horizonpcs (),
 null, null, 
 pcsdefaults (), 
 pcsinfo ());
 
static PeHorizonFunction horizongcs ()
{
   return new PeHznLambertAzimuthalEqualArea().new GCSHorizon ();
}

final /*inner*/ class GCSHorizon implements PeHorizonFunction
{

@Override
public PeHorizon[] func 
   (double[] geogcs_sm_a_and_e2, double[] projcs_sm_a_and_e2)
{
   double sm_a;
   double sm_e2;
   double origin_lon;
   double origin_lat;
   PeHorizon[] horizon_list;

/*
 * With the origin at one of the poles the whole world is visible, so the
 * GCS horizon is a rectangle over all longitudes and latitudes, stopping
 * just short of the opposite pole. Otherwise it is a circle around the
 * origin.
 */

   sm_a  = geogcs_sm_a_and_e2[0];
   sm_e2 = geogcs_sm_a_and_e2[1];
   origin_lon = projcs_sm_a_and_e2[2];
   origin_lat = projcs_sm_a_and_e2[6];
   // This is the polar-origin test, also used by PCSHorizon and PCSInfo. Changing one copy alone
   // would let the horizon and the pole information disagree.
   if (1.5707963267948966 - PeMacros.PE_ABS(origin_lat)  <
       2.0e-7)
   {
/* The origin lat is 90 or -90 */
      horizon_list = new PeHorizon[1];
      horizon_list [0] = new PeHorizon ();
      if (horizon_list [0] != null)
      {
         double lon_min;
         double lon_max;
         double lat_min;
         double lat_max;
         // The longitude span reaches 2e-7 beyond ±2pi on each side, wider than a full turn.
         lon_min = -2.0 * Math.PI - 2.0e-7;
         lon_max =  2.0 * Math.PI + 2.0e-7;
         // A north-pole origin keeps the north pole and stops 2e-7 short of the south pole; a
         // south-pole origin mirrors this.
         if (origin_lat > 0.0)
         {
            lat_min = -1.5707961267948967;
            lat_max = Math.PI / 2.0;
         }
         else
         {
            lat_min = -Math.PI / 2.0;
            lat_max = 1.5707961267948967;
         }
         horizon_list[0].nump  = 1;
         horizon_list[0].kind  = 0; 
         horizon_list[0].inclusive = 1;
         horizon_list[0].replicate = 0; 
         horizon_list[0].size  = 2; /* Only the two opposite corners */

         horizon_list[0].coord = new double [horizon_list[0].size][2];
         if (horizon_list[0].coord != null)
         {
            horizon_list[0].coord[0][0] = lon_min;
            horizon_list[0].coord[0][1] = lat_min;
            horizon_list[0].coord[1][0] = lon_max;
            horizon_list[0].coord[1][1] = lat_max;
         }
         else
            horizon_list = null;
      }
   }
   else
   {
      // Non-polar origin: a circle of 179.75 degrees (converted to radians) around the origin,
      // with 0.25 as the final argument.
      horizon_list = PeHorizonGCSrtns.circleSetup 
         (sm_a, 0.0, origin_lon, origin_lat,
          0.017453292519943295 * 179.75, 0.25);
   }
   return horizon_list;
}
}

static PeHorizonFunction horizonpcs ()
{
   return new PeHznLambertAzimuthalEqualArea().new PCSHorizon ();
}

final /*inner*/ class PCSHorizon implements PeHorizonFunction
{

@Override
public PeHorizon[] func 
   (double[] geogcs_sm_a_and_e2, double[] projcs_sm_a_and_e2)
{
   double sm_a;
   double sm_e2;
   double origin_lon;
   double origin_lat;
   PeHorizon[] horizon_list;

/*
 * Build the horizon in geographic space first and project it afterwards.
 */

   sm_a  = geogcs_sm_a_and_e2[0];
   sm_e2 = geogcs_sm_a_and_e2[1];
   origin_lon = projcs_sm_a_and_e2[2];
   origin_lat = projcs_sm_a_and_e2[6];
   // Same polar test as the GCS horizon, so both horizons switch shape at the same origin
   // latitudes.
   if (1.5707963267948966 - PeMacros.PE_ABS(origin_lat)  <
       2.0e-7)/* The origin lat is 90 or -90 */

   {
      int num_points_to_make;
      int   ii;
      double lon_start;
      double pi;
      double rot_inc;
      double rot_rad;
      pi    = Math.PI;
      ii    = 0;
      rot_inc = 0.25;
      rot_rad = rot_inc * 0.017453292519943295;
      // 360 / 0.25 rounds to 1440 ring points; size adds one slot for the closing copy of the
      // first point, giving 1441.
      num_points_to_make = (int) (360.0 / rot_inc + 0.5);
      horizon_list = new PeHorizon[1];
      horizon_list [0] = new PeHorizon ();

      /*
       * Make a ring of points along a parallel just short of the
       * opposite pole.
       */
      if (horizon_list [0] != null)
      {
         horizon_list[0].nump  = 1;
         horizon_list[0].kind  = 1; 
         horizon_list[0].inclusive = 1;
         horizon_list[0].replicate = 0; 
         horizon_list[0].size  = num_points_to_make + 1;

         horizon_list[0].coord = new double[horizon_list[0].size][2];
         if (horizon_list[0].coord != null)
         {
            // A north-pole origin starts at +pi and steps by -0.25 degrees down to -pi. A
            // south-pole origin starts at -pi and steps upward.
            lon_start = PeMacros.PE_SGN (pi, origin_lat);
            rot_inc   = PeMacros.PE_SGN (rot_rad, origin_lat);
            rot_inc  *= -1.0;
/* Go through the list and plug them in, with the pole adjusted 
 * for north or south pole, respectively.
 */
            for (ii = 0; ii < num_points_to_make; lon_start += rot_inc, ++ii)
            {
               horizon_list[0].coord[ii][0] = lon_start;
               // Every ring point sits 2e-7 short of the pole opposite the origin, near -pi/2 for
               // a north-pole origin.
               horizon_list[0].coord[ii][1] = -1.5707961267948964 * PeMacros.PE_SGN(1.0, origin_lat);
            }
/*Repeat the first point so that the polygon rings connect */
            horizon_list[0].coord[ii][0] = horizon_list[0].coord[0][0];
            horizon_list[0].coord[ii][1] = horizon_list[0].coord[0][1];
         }
         else
            horizon_list = null;
      }
   }
   else
   {
/* Circle of 179.75 degrees around the origin */
      horizon_list = PeHorizonPCSrtns.circleSetup 
         (sm_a, 0.0, origin_lon, origin_lat,
          179.75 *
          0.017453292519943295,
          0.25);
   }

/* Now project each point we generated (in geographic space (lon,lat) */

   if (horizon_list != null)
      PePrjLambertAzimuthalEqualArea.fwd () .func 
         (geogcs_sm_a_and_e2, projcs_sm_a_and_e2, horizon_list [0].size, 
          horizon_list[0].coord, null, null);
   
   return horizon_list;
}
}

static PePCSDefaultsFunction pcsdefaults ()
{
   return new PeHznLambertAzimuthalEqualArea().new PCSDefaults ();
}

final /*inner*/ class PCSDefaults implements PePCSDefaultsFunction
{

 /**
 Fills in the default parameters for this projection.
 @param parameters  output
 @return the number of parameters set
 */
@Override
public int func
    (PeParameter[] parameters)
{
    // Slots 0, 1, 2 and 6 are filled and slots 3 to 5 are left as passed in. The return value of 4
    // counts the filled slots.
    parameters[0] = PeParmList.getParameter(100001);
    parameters[1] = PeParmList.getParameter(100002);
    parameters[2] = PeParmList.getParameter(100010);
    parameters[6] = PeParmList.getParameter(100021);
    return 4;
}
}
static PePCSInfoFunction pcsinfo ()
{
   return new PeHznLambertAzimuthalEqualArea().new PCSInfo ();
}

final /*inner*/ class PCSInfo implements PePCSInfoFunction
{

@Override
public int func 
   (PePCSInfo   pcs_info,
    PeProjcs    ppProjcs,
    double[]    projcsCoordSysInfo,
    double      projcsCoordSysUnit,
    double[]    projcsCoordSys)
{
   double eps;
   double horizon_lat;
   double origin_lat;

   // The horizon edge is not duplicated and is treated as a convex hull for both origin cases.
   pcs_info.is_horizon_edge_duplicated   =  false;
   pcs_info.is_horizon_convex_hull       =  true;

   // The polar test reads the same slot 6 as the horizon functions, here from projcsCoordSys.
   origin_lat = projcsCoordSys[6];
   eps = (1.5707963267948966 - PeMacros.PE_ABS(origin_lat));
   if (eps < 2.0e-7)
   {
      // For an exact pole origin, horizon_lat is 3.141592453589793, 2e-7 below pi. It shrinks by
      // however far |origin_lat| sits from pi/2.
      horizon_lat = 3.141592453589793 - PeMacros.PE_ABS((Math.PI / 2.0) - PeMacros.PE_ABS(origin_lat));
      pcs_info.is_entire_world = true;
   }
   else
   {
      horizon_lat = PeMacros.PE_DEG_TO_RAD(179.75);
      // 179.75 degrees exceeds 179, so is_entire_world is true here as well as in the polar
      // branch.
      pcs_info.is_entire_world =  (horizon_lat > PeMacros.PE_DEG_TO_RAD(179.0));
   }
   if (horizon_lat > Math.PI / 2.0)
   {
      double north_south_hemi_delta;
      north_south_hemi_delta = horizon_lat - (Math.PI / 2.0);
      // The horizon reaches north_south_hemi_delta past the pole on the origin's side. For a
      // non-polar origin that is 179.75 - 90 = 89.75 degrees, so an origin at 45 degrees gives
      // both poles location 2 and geometry 1.
      if (PeMacros.PE_ABS(origin_lat) < north_south_hemi_delta)
      {
         pcs_info.north_pole_location  = 2;
         pcs_info.north_pole_geometry  = 1;
         pcs_info.south_pole_location  = 2;
         pcs_info.south_pole_geometry  = 1;
      }
      else 
      if (PeMacros.PE_EQ (PeMacros.PE_ABS(origin_lat), north_south_hemi_delta)) 
      {
         if (origin_lat > 0.0)
         {
            pcs_info.north_pole_location  = 2;
            pcs_info.north_pole_geometry  = 1;
            pcs_info.south_pole_location  = 1;
            pcs_info.south_pole_geometry  = 1;
         }
         else
         {
            pcs_info.north_pole_location  = 1;
            pcs_info.north_pole_geometry  = 1;
            pcs_info.south_pole_location  = 2;
            pcs_info.south_pole_geometry  = 1;
         }
      }
      else
      {
         // An origin beyond the delta, such as 89.9 degrees north, gives location 2 / geometry 1
         // on its own pole and 0 / 0 on the other.
         if (origin_lat > 0.0)
         {
            pcs_info.north_pole_location  = 2;
            pcs_info.north_pole_geometry  = 1;
            pcs_info.south_pole_location  = 0;
            pcs_info.south_pole_geometry  = 0;
         }
         else 
         {
            pcs_info.north_pole_location  = 0;
            pcs_info.north_pole_geometry  = 0;
            pcs_info.south_pole_location  = 2;
            pcs_info.south_pole_geometry  = 1;
         }
      }
   }
   else 
   if (PeMacros.PE_EQ(horizon_lat, Math.PI / 2.0))
   { /* limits are to the pole */
      // If the horizon reaches exactly to the pole, an equatorial origin marks both poles with 1 /
      // 1. Otherwise only the origin's hemisphere pole gets 2 / 1.
      if (PeMacros.PE_ZERO(origin_lat))
      { /* equator origin */
         pcs_info.north_pole_location  = 1;
         pcs_info.north_pole_geometry  = 1;
         pcs_info.south_pole_location  = 1;
         pcs_info.south_pole_geometry  = 1;
      }
      else 
      if (origin_lat > 0.0)
      { /* northern origin */
         pcs_info.north_pole_location  = 2;
         pcs_info.north_pole_geometry  = 1;
         pcs_info.south_pole_location  = 0;
         pcs_info.south_pole_geometry  = 0;
      }
      else 
      { /* southern origin */
         pcs_info.north_pole_location  = 0;
         pcs_info.north_pole_geometry  = 0;
         pcs_info.south_pole_location  = 2;
         pcs_info.south_pole_geometry  = 1;
      }
   }
   else
   {
      double north_south_hemi_delta;
      // Here the horizon stops short of the pole. An origin nearer the equator than this gap
      // reaches neither pole, and one exactly at the gap touches the pole on its own side.
      north_south_hemi_delta = (Math.PI / 2.0) - horizon_lat;
      if (PeMacros.PE_ABS(origin_lat) < north_south_hemi_delta)
      {
         pcs_info.north_pole_location  = 0;
         pcs_info.north_pole_geometry  = 0;
         pcs_info.south_pole_location  = 0;
         pcs_info.south_pole_geometry  = 0;
      }
      else 
      if (PeMacros.PE_EQ (PeMacros.PE_ABS(origin_lat), north_south_hemi_delta)) 
      {
         if (origin_lat > 0.0)
         {
            pcs_info.north_pole_location  = 1;
            pcs_info.north_pole_geometry  = 1;
            pcs_info.south_pole_location  = 0;
            pcs_info.south_pole_geometry  = 0;
         }
         else
         {
            pcs_info.north_pole_location  = 0;
            pcs_info.north_pole_geometry  = 0;
            pcs_info.south_pole_location  = 1;
            pcs_info.south_pole_geometry  = 1;
         }
      }
      else
      {
         if (origin_lat > 0.0)
         {
            pcs_info.north_pole_location  = 2;
            pcs_info.north_pole_geometry  = 1;
            pcs_info.south_pole_location  = 0;
            pcs_info.south_pole_geometry  = 0;
         }
         else 
         {
            pcs_info.north_pole_location  = 0;
            pcs_info.north_pole_geometry  = 0;
            pcs_info.south_pole_location  = 2;
            pcs_info.south_pole_geometry  = 1;
         }
      }
   }

/*The central meridian is always vertical */
   pcs_info.is_central_meridian_vertical = true;
   // The central meridian is slot 2 divided by the unit. For example, 0.5 with unit
   // 0.017453292519943295 gives about 28.65.
   pcs_info.central_meridian = projcsCoordSys[2] / projcsCoordSysUnit;
   return 0;
}
}

}
