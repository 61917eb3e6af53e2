/*
 * Builds the horizon callbacks for a cylindrical projection registered under code 43034. The
 * geographic horizon comes from the shared normal-cylindrical routine. The projected horizon is a
 * rectangle computed in closed form from the standard parallel xx[3], with no forward projection
 * call. The info callback flags poles as geometry 2 and the horizon as a pannable rectangle. The
 * defaults callback lists four parameters.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznCylindricalEqualArea
{

   static
   PeHorzListEntry vector =
      new PeHorzListEntry(43034,
                          horizongcs(), horizonpcs(),
                          null, null,
                          pcsdefaults(), pcsinfo());

   static
   PeHorizonFunction horizongcs()
   {
      // Factories create an outer instance because inner classes need one.
      PeHznCylindricalEqualArea obj = new PeHznCylindricalEqualArea();
      return obj.new GCSHorizon();
   }

   static
   PeHorizonFunction horizonpcs()
   {
      PeHznCylindricalEqualArea obj = new PeHznCylindricalEqualArea();
      return obj.new PCSHorizon();
   }

   static
   PePCSDefaultsFunction pcsdefaults()
   {
      PeHznCylindricalEqualArea obj = new PeHznCylindricalEqualArea();
      return obj.new PCSDefaults();
   }

   static
   PePCSInfoFunction pcsinfo()
   {
      PeHznCylindricalEqualArea obj = new PeHznCylindricalEqualArea();
      return obj.new PCSInfo();
   }



final
class GCSHorizon
      implements PeHorizonFunction
{

@Override
public
PeHorizon[] func(
	double[]   fp,
	double[]  xx)
{
   return PeHorizonGCSrtns.normalCylindrical(fp, xx);
}
}

final
class PCSHorizon
      implements PeHorizonFunction
{

@Override
public
PeHorizon[] func(
	double[]              fp,
	double[]              xx)
{
    double          a, e, fa;
	PeHorizon[]				horizon = null;
    double     northing, easting;

    a = fp[0];
    e = fp[1];
    fa = xx[3];   /* fa = lsp */

    // no horizon when the standard parallel lies at a pole
	if (!PeMacros.PE_EQ(PeMacros.PE_ABS(fa), 1.5707963267948966))
    {
    // On a sphere the half-width is π·a·cos(fa) and the half-height a/cos(fa). For example, a = 1
    // and fa = 0 give ±π by ±1.
    if (PeMacros.PE_SPHERE( e ))
    {
        easting = 3.141592653589793 * (Math.cos( fa ) * a);
        northing = a / Math.cos( fa );
    }
    else
    {
		// On an ellipsoid, e is treated as squared eccentricity, since its square root feeds the
		// log term. Kz = cos(fa)/PeMath.w(e, fa) scales the width, and the half-height is
		// a·qp/(2·Kz).
		double  Kz, qp, ecc;

		ecc = Math.sqrt( e );
        Kz = Math.cos( fa ) / PeMath.w( e, fa );
        qp = 1.0 - (1.0 - e) * (Math.log((1.0 - ecc) / (1.0 + ecc)) / (ecc * 2.0));

		easting  = a * Kz * 3.141592653589793;

		northing = qp * ( a / ( Kz * 2.0 ) );
    }

	horizon = new PeHorizon [1];

	 if ( horizon != null )
	 {
	 horizon[0] = new PeHorizon ();
	 horizon[0].nump = 1;
	 horizon[0].kind = 0;
	 horizon[0].inclusive = 1;
	 horizon[0].replicate = 0;
	 horizon[0].size = 2;

	 horizon[0].coord = new double [horizon[0].size][2];

	 if ( horizon [0].coord != null )
	 {
	 // The west x is raised and the north y lowered by 1e-06, so the two corners are not exact
	 // mirrors.
	 horizon[0].coord[0][0] = -easting + 1e-06;
	 horizon[0].coord[0][1] = -northing;

	 horizon[0].coord[1][0] = easting;
	 horizon[0].coord[1][1] = northing - 1e-06;
	 }
	 else
		 horizon = null;
	 }
    }

   // When |fa| equals π/2, horizon stays null and the caller gets null.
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
PeProjcs  projcs,
double[]  fp,
double unit_scale,
double[]  xx)
{
      info.north_pole_location = 1;
      info.north_pole_geometry = 2;

      info.south_pole_location = 1;
      info.south_pole_geometry = 2;

   info.is_horizon_convex_hull = true;
   info.is_entire_world = true;
   info.is_central_meridian_vertical = true;
   // This is the only info callback in these files that sets is_pannable_rectangle.
   info.is_pannable_rectangle = true;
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
    // Fills slots 0 to 3 and returns that count, 4.
    defaults[0] = PeParmList.getParameter(100001);
    defaults[1] = PeParmList.getParameter(100002);
	defaults[2] = PeParmList.getParameter(100010);
	defaults[3] = PeParmList.getParameter(100025);
	return 4;
}
}

}
