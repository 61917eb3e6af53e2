/*
 * Builds the horizon callbacks for another projection, registered under code 43028. Sphere and
 * ellipsoid (decided from fp[1]) take different routes in every callback. On a sphere the
 * geographic horizon is a thin box near the equator, and the projected horizon is a rectangle
 * computed directly. On an ellipsoid the geographic horizon is a band π/4 either side of the
 * centre. The projected horizon is a 0.1° ring along those band edges, passed through
 * PePrjCassini's forward function. The info callback reports the whole world only for the sphere,
 * which matches these horizons.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznCassini
{

   static
   PeHorzListEntry vector =
      new PeHorzListEntry(43028,
                          horizongcs(), horizonpcs(),
                          null, null,
                          pcsdefaults(), pcsinfo());

   static
   PeHorizonFunction horizongcs()
   {
      // Each factory creates an enclosing outer object because inner classes need one.
      PeHznCassini obj = new PeHznCassini();
      return obj.new GCSHorizon();
   }

   static
   PeHorizonFunction horizonpcs()
   {
      PeHznCassini obj = new PeHznCassini();
      return obj.new PCSHorizon();
   }

   static
   PePCSDefaultsFunction pcsdefaults()
   {
      PeHznCassini obj = new PeHznCassini();
      return obj.new PCSDefaults();
   }

   static
   PePCSInfoFunction pcsinfo()
   {
      PeHznCassini obj = new PeHznCassini();
      return obj.new PCSInfo();
   }



final
class GCSHorizon
      implements PeHorizonFunction
{

@Override
public
PeHorizon[] func(
	  double[]    fp,
	  double[]    xx)
{
	PeHorizon[]              horizon;
        double              dCenterLng;

        int                 replicate;
        double              lng_min;
        double              lng_max;
        double              a;
        double              fq;

   a = fp[0];
   fq = fp[1];

   dCenterLng = PeMath.delta(xx[2]);

   if ( PeMacros.PE_SPHERE(fq) )
   {

		 // Replicate is 1 for a centre in [0, π/2), 2 for one in (−π/2, 0), and 3 once |centre|
		 // reaches π/2.
		 if( PeMacros.PE_ABS(dCenterLng) < 1.5707963267948966 )
         {
			 if( dCenterLng >= 0.0 )
				replicate = 1;
			 else
			 	replicate = 2;
		 }
		 else
   		 replicate = 3;

        /* build the dateline switched horizon */
        if	( dCenterLng >= 0.0 )
        {
           // 4.71238898038469 is 3π/2. For a centre of 0, lng_min = −π/2 + 2e-7 and lng_max =
           // −3π/2 − 2e-7.
           lng_min = 2e-07 + (dCenterLng - 1.5707963267948966);
           lng_max = dCenterLng - 4.71238898038469 - 2e-07;
        }
        else
        {
           lng_min = 2e-07 + (4.71238898038469 + dCenterLng);
           lng_max = 1.5707963267948966 + dCenterLng - 2e-07;
        }

		 horizon = new PeHorizon [1];
         if ( horizon != null )
         {
				horizon[0] = new PeHorizon ();
                horizon[0].nump = 1;
                horizon[0].kind = 1;
                // This sliver box is flagged inclusive 0, while the ellipsoid box below uses 1.
                horizon[0].inclusive = 0;
                horizon[0].replicate = replicate;
				horizon[0].size = 5;
                horizon[0].coord = new double [horizon[0].size] [2];
                if ( horizon[0].coord != null)
                {
					 // Five points trace a closed box only 4e-7 high around the equator between
					 // lng_max and lng_min, and the fifth repeats the first.
					 horizon[0].coord[0][0] = lng_max;
					 horizon[0].coord[0][1] = -2e-07;
					 horizon[0].coord[1][0] = lng_max;
					 horizon[0].coord[1][1] = 2e-07;
					 horizon[0].coord[2][0] = lng_min;
					 horizon[0].coord[2][1] = 2e-07;
	                 horizon[0].coord[3][0] = lng_min;
					 horizon[0].coord[3][1] = -2e-07;
					 horizon[0].coord[4][0] = lng_max;
	                 horizon[0].coord[4][1] = -2e-07;
				}
				else
					horizon = null;
         }

   } /* sphere */
   else    /* ellipsoid */
   {
        // The band spans π/4 on each side of the centre, pole to pole. A centre of 0.5 gives
        // lng_min ≈ −0.285 and lng_max ≈ 1.285, with replicate 3.
        lng_min = dCenterLng - 0.7853981633974483;
        lng_max = dCenterLng + 0.7853981633974483;

        if ( PeMacros.PE_ABS(dCenterLng) <= 0.7853981633974483 )
                replicate = 3;
        else
            if ( dCenterLng > 0.7853981633974483 )
                replicate = 2;
            else
                replicate = 1;

        /* create the horizon and use a replication flag if necessary */
		 horizon = new PeHorizon [1];
          if ( horizon != null )
         {
				horizon[0] = new PeHorizon ();
                horizon[0].nump = 1;
                horizon[0].kind = 0;
                horizon[0].inclusive = 1;
                horizon[0].replicate = replicate;
				horizon[0].size = 2;
                horizon[0].coord = new double [horizon[0].size] [2];

                if ( horizon[0].coord != null )
                {
                        // The two points are the south-west and north-east corners of that band.
                        horizon[0].coord[0][0] = lng_min;
						horizon[0].coord[0][1] = -1.5707963267948966;
                        horizon[0].coord[1][0] = lng_max;
						horizon[0].coord[1][1] = 1.5707963267948966;
				}
				else
					horizon = null;
         }
   } /* ellipsoid */

	return horizon;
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
    int                 i, j, count, half;
    double          Lsp, origin, p, q, step;
	PeHorizon[]				horizon;

    // On a sphere the rectangle comes straight from the parameters. x spans ±(π/2)·p·Lsp and y
    // spans (−π − origin)·p·Lsp to (π − origin)·p·Lsp, where p = fp[0], Lsp = xx[5] and origin =
    // xx[6].
    p = fp[0];
    q = fp[1];
    Lsp = xx[5];
    origin = xx[6];
	if (PeMacros.PE_SPHERE(q))
    {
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

			 if ( horizon[0].coord != null )
			 {
			 horizon[0].coord[0][0] = -1.5707963267948966 * p * Lsp;
			 horizon[0].coord[0][1] = (-3.141592653589793 - origin) * p * Lsp;
			 horizon[0].coord[1][0] = 1.5707963267948966 * p * Lsp;
			 horizon[0].coord[1][1] = p * (3.141592653589793 - origin) * Lsp;
			 }
			 else
			 	horizon = null;
		 }
	}
    else
    {
         // 360/0.1 gives count = 3601. Half = 1800 splits that into the north pole, 1799 eastern
         // samples, the south pole, 1799 western samples and one closing copy of the first point
         // at index 3600.
         count = (int)(360.0 / 0.1 + 0.5) + 1;
	     horizon = new PeHorizon [1];
		 if ( horizon != null )
		 {
			 horizon[0] = new PeHorizon ();
			 horizon[0].nump = 1;
			 horizon[0].kind = 1;
			 horizon[0].inclusive = 1;
			 horizon[0].replicate = 0;
		 	 horizon[0].size = count;
			 horizon[0].coord = new double [horizon[0].size][2];

			 if ( horizon[0].coord != null )
			 {
				step = 0.017453292519943295 * 0.1;
				half = (int)(180.0 / 0.1 + 0.5);

				// eastern edge, north to south
				horizon[0].coord[0][0] = 0.0;
				horizon[0].coord[0][1] = 1.5707963267948966;
				for( i = 1; i < half; i++ )
				{
					// Both edges are straight meridians at ±π/4 from a zero centre. The two poles
					// sit at longitude 0.
					horizon[0].coord[i][0] = 0.7853981633974483;
					horizon[0].coord[i][1] = 1.5707963267948966 - i * step;
				}
				horizon[0].coord[half][0] = 0.0;
				horizon[0].coord[half][1] = -1.5707963267948966;

				// western edge, south to north
				j = half + 1;
				for( i = 1; i < half; i++, j++ )
				{
					horizon[0].coord[j][0] = -0.7853981633974483;
					horizon[0].coord[j][1] = -1.5707963267948966 + i * step;
				}

				// close the ring
				horizon[0].coord[j][0] = horizon[0].coord[0][0];
				horizon[0].coord[j][1] = horizon[0].coord[0][1];

				// The ring is built about a zero centre, so xx[2] is zeroed before projecting, and
				// the caller's array keeps that zero.
				xx[2] = 0.0;

				PePrjCassini.fwd().func(
					fp,
					xx,
					horizon[0].size,
					horizon[0].coord,
					null,
					null);
			 }
			 else
			 	horizon = null;
		 }
    }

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
    // A sphere puts both poles at location 2 and covers the world. An ellipsoid uses location 1
    // and not the entire world, matching the ±π/4 band.
    if (PeMacros.PE_SPHERE(fp[1]))
    {
        info.north_pole_location = 2;
        info.south_pole_location = 2;
        info.is_entire_world = true;
    }
    else
    {
        info.north_pole_location = 1;
        info.south_pole_location = 1;
        info.is_entire_world = false;
    }

    info.north_pole_geometry = 1;
    info.south_pole_geometry = 1;

    info.is_horizon_convex_hull = true;
    info.is_central_meridian_vertical = true;

    // central_meridian is xx[2] divided by unit_scale.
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
    // Slots 0, 1, 2, 5 and 6 are filled and slots 3 and 4 are left as they were. The return value
    // is 5.
    defaults[0] = PeParmList.getParameter(100001);
    defaults[1] = PeParmList.getParameter(100002);
	defaults[5] = PeParmList.getParameter(100003);
    defaults[2] = PeParmList.getParameter(100010);
	defaults[6] = PeParmList.getParameter(100021);
	return 5;
}
}

}
