/*
 * Builds the Mercator projection's horizon data in the same four forms as the conic class: a
 * geographic band of longitudes opposite the central meridian, a projected rectangle, a default
 * parameter list and a fixed summary of pole and hull properties. The projected rectangle comes
 * straight from the Mercator formulas instead of projecting geographic points. The conic
 * geographic horizon reuses GCSHorizon when its parallels are equal and opposite.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznMercator
{

	/**
	 * Registers the functions under the number 43004, with the same slot layout as the conic
	 * entry.
	 */
	static PeHorzListEntry vector = new PeHorzListEntry(	43004,
																						horizongcs(),
																						horizonpcs(),
																						null,
																						null,
																						pcsdefaults(),
																						pcsinfo());
	
	static PeHorizonFunction horizongcs()
	{
		return (new PeHznMercator()).new GCSHorizon();
	}
	
	static PeHorizonFunction horizonpcs()
	{
		return (new PeHznMercator()).new PCSHorizon();
	}

	static PePCSDefaultsFunction pcsdefaults()
	{
		return (new PeHznMercator()).new PCSDefaults();
	}

	static PePCSInfoFunction pcsinfo()
	{
		return (new PeHznMercator()).new PCSInfo();
	}

	
	
	
	
	/* ******************************************************************** */
	/*    The geographic horizon is a band between two longitudes placed    */
	/*    opposite the central meridian, stopping short of the poles.      */
	/* ******************************************************************** */
	final class GCSHorizon implements PeHorizonFunction
	{
		@Override
		public PeHorizon[]  func(	double[] ellip, 
															double[] prj_params )
		{
			PeHorizon[] h;	double cm, extra;
			
			/* ================================================================ */
			/* Place the edge on the meridian opposite the central meridian.    */
			/* ================================================================ */
			cm = prj_params[ 2 ];

			// As in the conic horizon, the edge is delta moved half a turn, giving a window of
			// almost one turn that starts or ends at that edge.
			extra	=	PeMath.delta(cm);
			if (extra > 0.0)
				extra = extra + -3.141592653589793;
			else
				extra = extra +  3.141592653589793;

			double lower_x, upper_x;		int replication;
			if (PeMacros.PE_ABS(extra) <= 2e-07)
			{
			    lower_x	=	extra + 2e-07;
			    upper_x	=	extra + 6.283185307179586 - 2e-07;
				  replication = 2;
		  }
			else {
			  if (extra < 0.0)
				{
			  	    lower_x	=	extra + 2e-07;
			  	    upper_x	=	extra + 6.283185307179586 - 2e-07;
						replication = 3;
				}
				else {
				  if (extra > 0.0)
					{
				    lower_x	=	extra - 6.283185307179586 + 2e-07;
				    upper_x	=	extra - 2e-07;
				    replication = 3;
				  }
					else {
						replication = 0;
						lower_x = upper_x = 0.0;
					}
				}
			}

			h = new PeHorizon[1];
			if (h != null)
			{
				h[0] = new PeHorizon();
				h[0].nump		= 1;
				h[0].kind		= 0;
				h[0].inclusive=	1;
				h[0].replicate=	replication;
				h[0].size		= 2;
				h[0].coord	= new double[ h[0].size ][2];

				if (h[0].coord != null)
				{
					h[0].coord[0][0] = lower_x;
					// Latitudes stop one degree short of each pole, since Mercator y grows without
					// bound toward the poles.
					h[0].coord[0][1] = -1.5707963267948966 + 0.017453292519943295;
					h[0].coord[1][0] = upper_x;
					h[0].coord[1][1] =  1.5707963267948966 - 0.017453292519943295;
				}
				else h = null;	// reset h for a memory error.
			}
			return h;
		}
	}

	
	
	
	
	/* ******************************************************************** */
	/*    The projected horizon is a rectangle between the projected        */
	/*    longitudes -PI and PI and the projected latitudes one degree      */
	/*    short of the poles.                                               */
	/* ******************************************************************** */
	final class PCSHorizon implements PeHorizonFunction
	{
		@Override
		public PeHorizon[]  func(	final double[] ellip, 
																final double[] prj_params )
		{
			PeHorizon[] h;

			double a, b, radialValueH, radialValueL, lambert_prime, upper_x, lower_x;
			double 	latitude, tanValue, logValue, upperY, outerY;

			a = ellip[0];		b = ellip[1];		lambert_prime = prj_params[ 3 ];

			// The x scale is a cos(p0) on the sphere, divided by PeMath.w(b, p0) on the ellipsoid,
			// with p0 taken from prj_params[3].
			if (PeMacros.PE_SPHERE(b))
			  lambert_prime = a * Math.cos(lambert_prime);
			else
			  lambert_prime =
			       (a * Math.cos(lambert_prime)) / PeMath.w(b, lambert_prime);

			lower_x = -3.141592653589793;
			radialValueL = lower_x * (lambert_prime);
			upper_x = 3.141592653589793;
			radialValueH = upper_x * lambert_prime;

			// y is the scale times ln(tan(45° + lat/2)), using the PeMath.phi_to_chi latitude on
			// the ellipsoid; for a unit sphere with p0 zero, 89 degrees gives ln(114.59), about
			// 4.741, so y runs from -4.741 to 4.741.
			latitude =  -1.5707963267948966 + 0.017453292519943295;
			if (PeMacros.PE_SPHERE(b))
			{
			  tanValue = Math.tan(0.7853981633974483 + latitude/2.0);
			  logValue = Math.log(tanValue);
			  outerY = logValue * lambert_prime;
			}
			else
			{
			  latitude = PeMath.phi_to_chi(b,latitude);
			  tanValue = Math.tan(0.7853981633974483 + latitude/2.0);
			  logValue = Math.log(tanValue);
			  outerY = logValue * lambert_prime;
			}

			latitude =  1.5707963267948966 - 0.017453292519943295;
			if (PeMacros.PE_SPHERE(b))
			{
			  tanValue = Math.tan(0.7853981633974483 + latitude/2.0);
			  logValue = Math.log(tanValue);
			  upperY = logValue * lambert_prime;
			}
			else
			{
			  latitude = (PeMath.phi_to_chi(b,latitude));
			  tanValue = Math.tan((0.7853981633974483 + (latitude/2.0)));
			  logValue = Math.log(tanValue);
			  upperY = logValue * lambert_prime;
			  }

			h = new PeHorizon[1];
			if (h != null)
			{
				h[0] = new PeHorizon();
				h[0].nump		= 1;
				h[0].kind		= 0;
				h[0].inclusive=	1;
				h[0].replicate=	0;
				h[0].size		= 2;
				h[0].coord	= new double[ h[0].size ][2];

				if (h[0].coord != null)
				{
					// The x bounds are pulled in by 1e-06 to stay just inside plus and minus 180
					// degrees; the central meridian is not read, so the rectangle is centred on
					// zero.
					h[0].coord[0][0] = radialValueL + 1e-06;
					h[0].coord[0][1] = outerY;
					h[0].coord[1][0] = radialValueH - 1e-06;
					h[0].coord[1][1] = upperY;
				}
				else h = null;	// reset h for a memory error.
			}
			return h;
		}
	}

	
	
	
	
	/* ******************************************************************** */
	/*    This procedure fills in the default parameters of the             */
	/*    Mercator projection.                                              */
	/* ******************************************************************** */
	final class PCSDefaults implements PePCSDefaultsFunction
	{
		@Override
		public int func (	PeParameter	parameters[] )
		{

			// Fills four slots in order, so parameters needs at least four entries, and returns
			// that count.
			int count = 0;
			PeParameter p;

			p = PeParmList.getParameter(100001);
			parameters[ count++ ] = p;

			p = PeParmList.getParameter(100002);
			parameters[ count++ ] = p;

			p = PeParmList.getParameter(100010);
			parameters[ count++ ] = p;

			p = PeParmList.getParameter(100025);
			parameters[ count++ ] = p;

			return count;
		}
	}

	
	
	

	/* ******************************************************************** */
	/*    This procedure takes a projected coordinate system (PCS)          */
	/*    with Mercator Projection and returns data useful for              */
	/*    cartography in that region.                                       */
	/* ******************************************************************** */
	final class PCSInfo implements PePCSInfoFunction
	{
		@Override
		public int func(	PePCSInfo		i,
												PeProjcs 		p, 
												double[]		ellip, 
												double			convertFactor, 
												double[]		prj_params)
		{
			// Neither pole is marked, the horizon is always a convex hull and a pannable
			// rectangle, and the central meridian is reported divided by convertFactor.
			i.north_pole_location=	0;
			i.north_pole_geometry=	0;
			i.south_pole_location=	0;
			i.south_pole_geometry=	0;

	 		i.is_horizon_convex_hull			= true;
			i.is_central_meridian_vertical= true;
			i.is_pannable_rectangle				= true;
			i.central_meridian						= prj_params[ 2 ] / convertFactor;

			return 0;
		}
	}

}	// end of class PeHznMercator
