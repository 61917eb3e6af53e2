/*
 * Builds the horizon callbacks for one projection and registers them in the static PeHorzListEntry
 * under code 43024. The geographic horizon is delegated to a shared normal-cylindrical routine.
 * The projected horizon is a dense latitude/longitude ring along the ±π edges, handed to
 * PePrjBonne's forward function. The other two callbacks fill a PePCSInfo with pole and shape
 * flags and list default parameters. The field initializer calls all four factories when the class
 * is initialized.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznBonne
{

   static
   PeHorzListEntry vector =
      new PeHorzListEntry(43024,
                          horizongcs(), horizonpcs(),
                          null, null,
                          pcsdefaults(), pcsinfo());

   static
   PeHorizonFunction horizongcs()
   {
      // Java needs an enclosing PeHznBonne to create an inner-class object, so each factory makes
      // a new outer instance first.
      PeHznBonne obj = new PeHznBonne();
      return obj.new GCSHorizon();
   }

   static
   PeHorizonFunction horizonpcs()
   {
      PeHznBonne obj = new PeHznBonne();
      return obj.new PCSHorizon();
   }

   static
   PePCSDefaultsFunction pcsdefaults()
   {
      PeHznBonne obj = new PeHznBonne();
      return obj.new PCSDefaults();
   }

   static
   PePCSInfoFunction pcsinfo()
   {
      PeHznBonne obj = new PeHznBonne();
      return obj.new PCSInfo();
   }



final
class GCSHorizon
      implements PeHorizonFunction
{

@Override
public
PeHorizon[] func(
   double[]  xx,
   double[]  fp)
{
   return PeHorizonGCSrtns.normalCylindrical(xx, fp);
}
}

final
class PCSHorizon
      implements PeHorizonFunction
{

@Override
public
PeHorizon[] func(
   double[]  xx,
   double[]  fp)
{
        int             sign, i, count, k;
        double          Gamma, denominator;
        double          fa;
        double          tanStart;
        double          step;
        double          lat, lng;
		PeHorizon[]	horizon;

   // fp[3] that is nonzero and not ±π/2 bends one polar end: sign picks that hemisphere, Gamma
   // sits halfway between |fp[3]| and π/2, and tan|lat| scaling begins at tanStart. Otherwise
   // Gamma exceeds π/2, so no sample passes the test below and every edge point gets the 2e-12
   // offset.
   if( fp[3] != 0.0 && !PeMacros.PE_EQ(PeMacros.PE_ABS(fp[3]), 1.5707963267948966))
   {
        sign = (int)PeMacros.PE_SGN(1.0, fp[3]);
        Gamma = (1.5707963267948966 + PeMacros.PE_ABS(fp[3])) / 2.0;
        // Worked case: fp[3] = π/4 gives Gamma = 3π/8 ≈ 1.178, fa = 0.0004 and denominator = π/8.
        fa = PeMacros.PE_ABS(fp[3]) * 0.00039999999999999996 / 0.7853981633974483;
        tanStart = 1.5707963267948966 - 1.5707963267948966 * (1.0 - Math.sin(Gamma)) / 4.0 * Math.sin(Gamma)
                   - 0.017453292519943295 * Math.sin(Gamma);
        denominator = 1.5707963267948966 - Gamma;
   }
   else
   {
        sign = 1;
        tanStart = 1.5707965267948965;
        denominator = 1.0;
        Gamma = 1.5707965267948965;
        fa = 0.0;
   }

   // 180/0.05 gives i = 3600. Each edge gets 3599 interior samples 0.05° apart, and size = 2·3600
   // + 1 = 7201 also holds both pole points and the closing point, which ends at index 7200.
   i = (int)(180.0 / 0.05 + 0.5);
   step = 0.017453292519943295 * 0.05;

		 horizon = new PeHorizon [1];

   if ( horizon != null )
   {
		  horizon[0] = new PeHorizon ();
	  horizon[0].nump = 1;
	  horizon[0].kind = 1;
	  horizon[0].inclusive = 1;
	  horizon[0].replicate = 0;
	  horizon[0].size = i * 2 + 1;
	  horizon[0].coord = new double [horizon[0].size] [2];
   }

   if ( horizon[0].coord != null )
   {
			horizon[0].coord[0][0] = 0.0;
			// When the bend is southern, the start point is pulled fa above the south pole.
			horizon[0].coord[0][1] = sign == -1 ? -1.5707963267948966 + fa : -1.5707963267948966;
			k = 1;

			// western edge, south to north
			for ( count=1 ; count<i ; ++count )
			{
				lat = count * step + -1.5707963267948966;

				// Past Gamma toward the chosen pole, the offset from ±π grows linearly. With the
				// worked numbers it is 0.0004 at lat = Gamma and 0.0008 at the pole, before any
				// tan|lat| factor past tanStart. Elsewhere the edge stays 2e-12 inside ±π.
				if( sign * lat >= Gamma )
				{
					lng = (PeMacros.PE_ABS(sign * lat - Gamma) / denominator + 1.0) * fa;
					if( sign * lat >= tanStart )
						lng *= Math.tan(PeMacros.PE_ABS(lat));
				}
				else
					lng = 2e-12;

				horizon[0].coord[k][0] = lng + -3.141592653589793;
				horizon[0].coord[k][1] = lat;
				k++;
			}

			horizon[0].coord[k][0] = 0.0;
			// The turning point at the north pole is pulled fa below it when the bend is northern,
			// mirroring the start point.
			horizon[0].coord[k][1] = sign == 1 ? 1.5707963267948966 - fa : 1.5707963267948966;
			k++;

			// eastern edge, north to south
			for ( count=1 ; count<i ; ++count )
			{
				lat = 1.5707963267948966 - count * step;

				if( sign * lat >= Gamma )
				{
					lng = (PeMacros.PE_ABS(sign * lat - Gamma) / denominator + 1.0) * fa;
					if( sign * lat >= tanStart )
						lng *= Math.tan(PeMacros.PE_ABS(lat));
				}
				else
					lng = 2e-12;

				horizon[0].coord[k][0] = 3.141592653589793 - lng;
				horizon[0].coord[k][1] = lat;
				k++;
			}

			horizon[0].coord[k][0] = 0.0;
			// The last point repeats the first point's values, closing the ring.
			horizon[0].coord[k][1] = sign == -1 ? -1.5707963267948966 + fa : -1.5707963267948966;
   }

   // The central meridian slot of the second array is zeroed before projecting, and the caller's
   // array keeps that zero.
   fp[2] = 0.0;

   if ( horizon[0] != null )
			PePrjBonne.fwd().func(
				xx,
				fp,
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
PePCSInfo info,
PeProjcs projcs,
double[] fp,
double unit_scale,
double[] xx)
{
           info.north_pole_location = 1;

        info.north_pole_geometry = 1;

           info.south_pole_location = 1;

        info.south_pole_geometry = 1;


   // The horizon counts as a convex hull only when xx[3] is zero. All four pole fields are set to
   // 1 regardless of the parameters.
   info.is_horizon_convex_hull = PeMacros.PE_ZERO(xx[3]) ? true : false;
   info.is_entire_world = true;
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
    // Slots 0 to 3 get parameters looked up by code, and the return value is that count, 4.
    defaults[0] = PeParmList.getParameter(100001);
    defaults[1] = PeParmList.getParameter(100002);
	defaults[2] = PeParmList.getParameter(100010);
	defaults[3] = PeParmList.getParameter(100025);
	return 4;
}
}

}
