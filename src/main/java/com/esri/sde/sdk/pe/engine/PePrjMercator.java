/*
 * Converts points in place in pxyz between longitude/latitude in radians and Mercator x/y.
 * PCSConst stores a factor cp and cp times the semi-major axis, followed by conformal-latitude
 * constants on an ellipsoid. Forward and Inverse read these from cacheVals or rebuild them when it
 * is null. PePrjLambertConformalConic delegates its mirror-parallel case to this class.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjMercator
{
	static PeProjListEntry vector =
	new PeProjListEntry
	(
		43004,
		"ESRI",
		"10.1.0",
		"Mercator",
		fwd(),
		inv(),
		pcsconst()
	);

	static PeProjectionFunction fwd()
	{
		return( ( new PePrjMercator() ). new Forward() );
	}
	
	static PeProjectionFunction inv()
	{
		return( ( new PePrjMercator() ). new Inverse() );
	}
	
	static PePCSConstFunction pcsconst()
	{
		return( ( new PePrjMercator() ). new PCSConst() );
	}

	final class PCSConst
	implements PePCSConstFunction
	{
		@Override
		public PeConstants func( double[] ellipsoid, double[] params )
		{
			PeConstants constants = new PeConstants();
			
			double		cp;
			int			n_double;
			double		ellip;
			double		semi_major;
			double		stdpar1;
	
			semi_major = ellipsoid[ 0 ];
			ellip = ellipsoid[ 1 ];
			stdpar1 = params[ 3 ];
			// A sphere stores only cp and mercatorConstant. An ellipsoid adds 18
			// conformal-latitude constants, for 20 values in all.
			n_double = 20;
			if ( PeMacros.PE_SPHERE(ellip) )
				n_double = 2;

			constants.ivals = new int[2];
			constants.dvals = new double[n_double];

			constants.ivals[0] = 2;
			constants.ivals[1] = n_double;

			// On a sphere cp = cos(stdpar1), so a standard parallel of 0 gives mercatorConstant
			// equal to the semi-major axis. With 6378137, a longitude offset of 0.1 rad then maps
			// to x = 637813.7. On an ellipsoid, the cosine is divided by PeMath.w(ellip, stdpar1).
			if ( PeMacros.PE_SPHERE( ellip ) )
				cp = Math.cos(stdpar1);
			else
			{
				cp = PeMath.w( ellip, stdpar1 );
				cp = Math.cos( stdpar1 ) / cp;
				// The conformal latitude constants are stored after the first 2 values
				double[] temparray = new double[constants.dvals.length - 2];
				PeMath3.chi_conformal_constants(ellip, temparray, 0);

				System.arraycopy( temparray, 0, constants.dvals, 2, temparray.length );
			}
			double mercatorConstant = semi_major * cp;
			constants.dvals[0] = cp;
			constants.dvals[1] = mercatorConstant;
			return ( constants );
		}
	}
	
	final class Inverse
	implements PeProjectionFunction
	{
		@Override
		public int func
			(
			double []	ellipsoid,
			double []	params,
			int			npt,
			double [] []pxyz,
			int []		pxyzDimensions,
			double []	cacheVals
			)
		{
			double[] e = null;
			
			double	mercatorConstant;
			double	deltaLam;			// change in longitude (radians)
			double	tau;
			double	ctrmrc;
			double	x, yy;
			int		count;
	
			ctrmrc = params[ 2 ];

			double	ellip;

			// Get the values from the ellipsoid array
			ellip = ellipsoid[ 1 ];

			// A supplied cacheVals must follow PCSConst's layout for these parameters, because
			// index 1 and everything from index 2 on are read without checks.
			if (cacheVals == null)
			{
				PeConstants constants = PePrjMercator.pcsconst().func( ellipsoid, params );
				if (constants == null)
					return(0);

				cacheVals = constants.getDvals();
				constants.getIvals();
			}

			mercatorConstant = cacheVals[1];
			// The conformal latitude constants follow the first 2 values
			if ( !PeMacros.PE_SPHERE( ellip ) )
			{
				e = new double[cacheVals.length - 2];
				System.arraycopy( cacheVals, 2, e, 0, cacheVals.length - 2 );
			}

			count = 0;
			for ( int i = 0; i < npt; i++ )
			{
				x = pxyz[i][0];
				yy = pxyz[i][1];
				
				if (PeMacros.PE_SPHERE(ellip))
				{
					// Inverts y = ln(tan(pi/4 + phi/2))*mercatorConstant as pi/2 -
					// 2*atan(exp(-y/mercatorConstant)). Longitude is x divided by the same
					// constant.
					tau = 1.5707963267948966 - Math.atan(Math.exp(-yy/mercatorConstant)) * 2.0;
					deltaLam = x/mercatorConstant;
				}
				else
				{
					// On an ellipsoid, that expression yields a conformal latitude, which
					// chi_to_phi_wconst turns back into geodetic latitude.
					tau = PeMath3.chi_to_phi_wconst(ellip,
							1.5707963267948966 - Math.atan(Math.exp(-yy/mercatorConstant)) * 2.0, e);
					deltaLam = x/mercatorConstant;
				}

				pxyz[i][1] = tau;
				// The central meridian is added back, reversing Forward's subtraction.
				pxyz[i][0] = PeMath.delta( deltaLam + ctrmrc );
				count++;
			}
			return (count);
		}
	}

	final class Forward
	implements PeProjectionFunction
	{
		@Override
		public int func
			(
			double []	ellipsoid,
			double []	params,
			int			npt,
			double [] []pxyz,
			int []		pxyzDimensions,
			double []	cacheVals
			)
		{
			double[] e = null;
			
			double	mercatorConstant;
			double	deltaLam;			// change in longitude (radians)
			double	tau;
			double	persist;
			double	ctrmrc;
			double	yy, x;
			int		count;
		
			ctrmrc = params[ 2 ];
	
			double	ellip;

			// Get the values from the ellipsoid array
			ellip = ellipsoid[ 1 ];

			if (cacheVals == null)
			{
				PeConstants constants = PePrjMercator.pcsconst().func( ellipsoid, params );
				if (constants == null)
					return(0);

				cacheVals = constants.getDvals();
				constants.getIvals();
			}

			mercatorConstant = cacheVals[1];
			// The conformal latitude constants follow the first 2 values
			if ( !PeMacros.PE_SPHERE( ellip ) )
			{
				e = new double[cacheVals.length - 2];
				System.arraycopy( cacheVals, 2, e, 0, cacheVals.length - 2 );
			}

			count = 0;
			for ( int i = 0; i < npt; i++ )
			{
				tau =  pxyz[ i ][ 1 ];
				deltaLam = PeMath.delta( pxyz[ i ][ 0 ] - ctrmrc );
				if ( PeMacros.PE_SPHERE( ellip ) )
				{
					// Keep the latitude just inside the pole
					if ( PeMacros.PE_EQ( PeMacros.PE_ABS( tau ), 1.5707963267948966 ) )
						tau = PeMacros.PE_SGN( 1.570796326794891, tau );
					x = deltaLam * mercatorConstant;
					// tan(tau/2 + pi/4) is infinite at the pole, which the clamp above prevents.
					// Only an exact ±pi/2 match is clamped.
					yy = Math.log( Math.tan( tau / 2.0 + 0.7853981633974483 ) ) * mercatorConstant;
				}
		    	else
		    	{
		    		if (PeMacros.PE_EQ(PeMacros.PE_ABS(tau), 1.5707963267948966))
		    			tau = PeMacros.PE_SGN(1.570796326794891, tau);
		    		// The ellipsoid applies the same log-tangent formula to the conformal latitude
		    		// from phi_to_chi_wconst.
		    		persist = PeMath3.phi_to_chi_wconst( ellip, tau, e );
		    		x = deltaLam * mercatorConstant;
		    		yy = Math.log( Math.tan(persist / 2.0 + 0.7853981633974483 ) ) * mercatorConstant;
		    	}
				pxyz[ i ][ 0 ] = x ;
				pxyz[ i ][ 1 ] = yy ;
				count++;
			}
			return (count);
		}
	}
}
