/*
 * Builds the horizon callbacks for a projection registered under code 43038. The geographic
 * horizon is borrowed from PeHznStereographic. The projected horizon is a circle centred on xx[2]
 * and xx[6], with a radius of π − xx[5]·π/4 clamped to [1°, π − 1°]. The circle is built by
 * PeHorizonPCSrtns.circleSetup, its longitudes passed through PeMath.delta, then projected
 * forward. The info callback repeats the same radius and clamp to decide which poles fall inside,
 * on, or outside the circle.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznDoubleStereographic
{

   static
   PeHorzListEntry vector =
      new PeHorzListEntry(43038,
                          horizongcs(), horizonpcs(),
                          null, null,
                          pcsdefaults(), pcsinfo());

   static
   PeHorizonFunction horizongcs()
   {
      // Factories create an outer instance because inner classes need one.
      PeHznDoubleStereographic obj = new PeHznDoubleStereographic();
      return obj.new GCSHorizon();
   }

   static
   PeHorizonFunction horizonpcs()
   {
      PeHznDoubleStereographic obj = new PeHznDoubleStereographic();
      return obj.new PCSHorizon();
   }

   static
   PePCSDefaultsFunction pcsdefaults()
   {
      PeHznDoubleStereographic obj = new PeHznDoubleStereographic();
      return obj.new PCSDefaults();
   }

   static
   PePCSInfoFunction pcsinfo()
   {
      PeHznDoubleStereographic obj = new PeHznDoubleStereographic();
      return obj.new PCSInfo();
   }



final
class GCSHorizon
      implements PeHorizonFunction
{

@Override
public
PeHorizon[] func(
    double[]  provec,
    double[]  xx)
{
   return PeHznStereographic.horizongcs().func(provec, xx);
}
}

final
class PCSHorizon
      implements PeHorizonFunction
{
@Override
public
PeHorizon[] func(
    double[]  provec,
    double[]  xx)
{
	PeHorizon[]   horizon;
   double      Lsp, r, radius, clamped, minRadius;
   int         i;

   r = xx[5];
   Lsp = xx[2];  /* center meridian */

   minRadius = 0.017453292519943295;
   // For example, r = 1 gives 3π/4 ≈ 2.356, inside the clamp. r = 0 gives π, which is cut to π −
   // 1° ≈ 3.124.
   radius = 3.141592653589793 - r * 0.7853981633974483;

   // limit the circle radius to just under 180 degrees
   clamped = 3.141592653589793 - 0.017453292519943295;
   if (!(radius > clamped))
      clamped = radius;

   // The value passed as radius is at least 1°, because smaller results are raised to minRadius.
   // It therefore always lies in [1°, π − 1°].
   horizon = PeHorizonPCSrtns.circleSetup(
       provec[0],
       0.0,
       Lsp,
       xx[6],
       !(clamped < 0.017453292519943295) ? clamped : minRadius,
       0.25);

   // Every x value from circleSetup goes through PeMath.delta before the ring is projected.
   for(i = 0; i < horizon[0].size; i++)
		   horizon[0].coord[i][0] = PeMath.delta(horizon[0].coord[i][0]);

   if (horizon != null)
      PePrjDoubleStereographic.fwd().func(
      provec,
      xx,
      horizon[0].size,
      horizon[0].coord,
      null,
      null);

   return horizon;
}
}

final
class PCSInfo
      implements PePCSInfoFunction
{

@Override
public
int func(
   PePCSInfo  info,
   PeProjcs   projcs,
   double[]   fp,
   double     unit_scale,
   double[]   xx)
{
   double     radius;
   double     shift;

   // is_entire_world is set to false below, and no branch changes it.
   info.is_horizon_edge_duplicated = false;
   info.is_horizon_convex_hull = true;

   // test for pole
   radius = (3.141592653589793 - xx[5]*0.7853981633974483);

   // 3.12413936106985 is π − 1°, the same clamp the projected horizon uses.
   if (radius > 3.12413936106985)
      radius = 3.12413936106985;
   else if (radius < 0.017453292519943295)
      radius = 0.017453292519943295;

   info.is_entire_world = false;
   // Above π/2, the excess radius − π/2 is compared with the centre shift xx[6]. If |shift| is
   // smaller, both poles get 2. If it is equal, the pole on the shift's side gets 2 and the other
   // gets 1. Otherwise only the shift's side gets 2 and the other pole 0. For r = 0 the excess is
   // about 1.553, so a shift of 0.5 covers both poles.
   if (radius > 1.5707963267948966)
   {
      radius -= 1.5707963267948966;
      shift = xx[6];
      if (PeMacros.PE_ABS(shift) < radius)
      {
         info.north_pole_location = 2;
         info.north_pole_geometry = 1;
         info.south_pole_location = 2;
         info.south_pole_geometry = 1;
      }
      else if (PeMacros.PE_EQ(PeMacros.PE_ABS(shift), radius))
      {
         if (shift > 0.0)
         {
            info.north_pole_location = 2;
            info.north_pole_geometry = 1;
            info.south_pole_location = 1;
            info.south_pole_geometry = 1;
         }
         else
         {
            info.north_pole_location = 1;
            info.north_pole_geometry = 1;
            info.south_pole_location = 2;
            info.south_pole_geometry = 1;
         }
      }
      else if (shift > 0.0)
      {
         info.north_pole_location = 2;
         info.north_pole_geometry = 1;
         info.south_pole_location = 0;
         info.south_pole_geometry = 0;
      }
      else
      {
         info.north_pole_location = 0;
         info.north_pole_geometry = 0;
         info.south_pole_location = 2;
         info.south_pole_geometry = 1;
      }
   }
   else if (PeMacros.PE_EQ(radius, 1.5707963267948966))
   {
      if (PeMacros.PE_ZERO(xx[6]))
      {
         info.north_pole_location = 1;
         info.north_pole_geometry = 1;
         info.south_pole_location = 1;
         info.south_pole_geometry = 1;
      }
      else if (xx[6] > 0.0)
      {
         info.north_pole_location = 2;
         info.north_pole_geometry = 1;
         info.south_pole_location = 0;
         info.south_pole_geometry = 0;
      }
      else
      {
         info.north_pole_location = 0;
         info.north_pole_geometry = 0;
         info.south_pole_location = 2;
         info.south_pole_geometry = 1;
      }
   }
   else
   {
      // Below π/2, d = π/2 − radius. If |shift| < d, no pole is flagged. If equal, the shift-side
      // pole gets 1. Beyond that, the shift-side pole gets 2. For example, r = 3 gives d = π/4, so
      // a zero shift flags neither pole.
      radius = 1.5707963267948966 - radius;
      shift = xx[6];
      if (PeMacros.PE_ABS(shift) < radius)
      {
         info.north_pole_location = 0;
         info.north_pole_geometry = 0;
         info.south_pole_location = 0;
         info.south_pole_geometry = 0;
      }
      else if (PeMacros.PE_EQ(PeMacros.PE_ABS(shift), radius))
      {
         if (shift > 0.0)
         {
            info.north_pole_location = 1;
            info.north_pole_geometry = 1;
            info.south_pole_location = 0;
            info.south_pole_geometry = 0;
         }
         else
         {
            info.north_pole_location = 0;
            info.north_pole_geometry = 0;
            info.south_pole_location = 1;
            info.south_pole_geometry = 1;
         }
      }
      else if (shift > 0.0)
      {
         info.north_pole_location = 2;
         info.north_pole_geometry = 1;
         info.south_pole_location = 0;
         info.south_pole_geometry = 0;
      }
      else
      {
         info.north_pole_location = 0;
         info.north_pole_geometry = 0;
         info.south_pole_location = 2;
         info.south_pole_geometry = 1;
      }
   }

   info.is_central_meridian_vertical = true;
   info.central_meridian = xx[2]/unit_scale;
   return 0;
}
}

final
class PCSDefaults
      implements PePCSDefaultsFunction
{

@Override
public
int func(
   PeParameter[]  defaults)
{
    // Slots 0, 1, 2, 5 and 6 are filled and the return value is 5.
    defaults[0] = PeParmList.getParameter(100001);
    defaults[1] = PeParmList.getParameter(100002);
    defaults[5] = PeParmList.getParameter(100003);
    defaults[2] = PeParmList.getParameter(100010);
    defaults[6] = PeParmList.getParameter(100021);
    return 5;
}
}

}
