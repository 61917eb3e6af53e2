/*
 * Converts points in place in pxyz between longitude/latitude in radians and Lambert conformal
 * conic x/y. PCSConstFunc builds the constants that Forward and Inverse read from cacheVals, and
 * the two rebuild them when cacheVals is null. Both standard parallels at the same pole hand off
 * to PePrjStereographic, and parallels of opposite sign hand off to PePrjMercator. PCSConstFunc
 * delegates in those same two cases, so a cache built here matches the projection that reads it.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjLambertConformalConic
{
	/**
	 * Registration record for this projection. fwd(), inv() and pcsconst() run while the class
	 * initializes, and each creates a new outer instance to hold its inner class.
	 */
	static PeProjListEntry vector =
	new PeProjListEntry
	(
		43020,
		"ESRI",
		"10.1.0",
		"Lambert_Conformal_Conic",
		fwd(),
		inv(),
		pcsconst()
	);
	
	static PeProjectionFunction fwd()
	{
		return( ( new PePrjLambertConformalConic() ). new Forward() );
	}
	
	static PeProjectionFunction inv()
	{
		return( ( new PePrjLambertConformalConic() ). new Inverse() );
	}
	
	static PePCSConstFunction pcsconst()
	{
		return( ( new PePrjLambertConformalConic() ). new PCSConstFunc() );
	}

	/**
	 * Fills dvals in the layout that Forward and Inverse expect. Index 0 holds delta (the cone
	 * constant), index 1 holds sgn (the radius factor) and index 2 holds rho (the radius at the
	 * origin latitude). On an ellipsoid, 18 conformal-latitude constants follow. ivals records the
	 * two array lengths.
	 */
	final class PCSConstFunc
	implements PePCSConstFunction
	{
		@Override
		public PeConstants func( double[] ellipsoid, double[] params )
		{
			PeConstants constants = new PeConstants();
			int n_double = 21;
			int n_int = 2;
			
			double delta, recdub, tmpsinphi, tmpcosphi, sgn,
			stdpar1, stdpar2, ellip, semi_major,
			rhoc, rhonum, cosphi, sinphi, rho,
			ctrlat;
			
			semi_major = ellipsoid[0];
			ellip = ellipsoid[1];
			
			ctrlat = params[6];
			stdpar1 = params[3];
			stdpar2 = params[4];
			
			if ( PeMacros.PE_EQ(stdpar1, stdpar2)
			  && PeMacros.PE_EQ(PeMacros.PE_ABS(stdpar1), 1.5707963267948966) )
			{
				// Both standard parallels at the same pole: the projection is stereographic
				double [] prjParams = new double[ 16 ];
				prjParams[ 2 ] = params[ 2 ];
				prjParams[ 6 ] = params[ 3 ];
				prjParams[ 5 ] = params[ 5 ];

				constants = PePrjStereographic.pcsconst().func( ellipsoid, prjParams );
			}
			else if (PeMacros.PE_EQ(stdpar1, -stdpar2))
			{
				// Mirror image standard parallels: the projection is a Mercator
				constants = PePrjMercator.pcsconst().func( ellipsoid, params );
			}
			else if ( !PeMacros.PE_EQ(PeMacros.PE_ABS(stdpar1), 1.5707963267948966)
	                  && !PeMacros.PE_EQ(PeMacros.PE_ABS(stdpar2), 1.5707963267948966) )
			{
				// This branch runs only when neither parallel is at a pole. A sphere needs only
				// the first 3 values, while an ellipsoid uses all 21.
				if (PeMacros.PE_SPHERE(ellip))
					n_double = 3;

				constants.ivals = new int[n_int];
				constants.dvals = new double[n_double];

				constants.ivals[0] = n_int;
				constants.ivals[1] = n_double;

				if (PeMacros.PE_SPHERE(ellip))
				{
					// recdub and tmpcosphi hold the cosine of each parallel. sinphi, tmpsinphi and
					// cosphi hold tan(pi/4 - phi/2) for the origin and the two parallels, whatever
					// their names suggest.
					recdub = Math.cos(stdpar1);
					tmpcosphi = Math.cos(stdpar2);
					sinphi = Math.tan((0.7853981633974483 - ctrlat / 2.));
					tmpsinphi = Math.tan((0.7853981633974483 - stdpar1 / 2.));
					cosphi = Math.tan((0.7853981633974483 - stdpar2 / 2.));

					// Math.pow of a negative base with a fractional exponent such as delta returns
					// NaN, so the origin term is made positive first.
					if (sinphi < 0.)
						sinphi = PeMacros.PE_ABS(sinphi);

					// Equal parallels make the log ratio 0/0, so delta falls back to sin(phi). For
					// example, both parallels at 0.5 rad give delta ≈ 0.479.
					if (PeMacros.PE_EQ(stdpar1, stdpar2))
						delta = Math.sin(stdpar1);
					else
						delta = (Math.log(recdub) - Math.log(tmpcosphi))
							  / (Math.log(tmpsinphi) - Math.log(cosphi));

					// sgn = a*cos(phi1)/(delta*t1^delta) turns t^delta into a radius. rho applies
					// it at ctrlat, and Forward and Inverse both measure y from that radius.
					sgn = ((semi_major) * (recdub / (Math.pow(tmpsinphi, delta)*delta)));
					rho = sgn * Math.pow(sinphi, delta);
				}
				else
				{
					recdub = Math.cos(stdpar1);
					tmpcosphi = Math.cos(stdpar2);

					// The conformal latitude constants are stored after the first 3 values
					int length = constants.dvals.length - 3;
					double [] tempEarray = new double[length];
					// These constants let phi_to_chi_wconst convert each latitude to a conformal
					// latitude before the tangent is taken. They are copied into dvals so Forward
					// and Inverse can reuse them.
					PeMath3.chi_conformal_constants(ellip, tempEarray, 0);

					System.arraycopy( tempEarray, 0, constants.dvals, 3, tempEarray.length );

					sinphi = Math.tan((0.7853981633974483 - PeMath3.phi_to_chi_wconst(ellip,ctrlat,tempEarray) / 2.));
					tmpsinphi = Math.tan((0.7853981633974483 - PeMath3.phi_to_chi_wconst(ellip,stdpar1,tempEarray) / 2.));
					cosphi = Math.tan((0.7853981633974483 - PeMath3.phi_to_chi_wconst(ellip,stdpar2,tempEarray) / 2.));

					if (sinphi < 0.)
						sinphi = PeMacros.PE_ABS(sinphi);
					rhoc = recdub / PeMath.w(ellip, stdpar1);
					rhonum = tmpcosphi / PeMath.w(ellip, stdpar2);

					if (PeMacros.PE_EQ(stdpar1, stdpar2))
						delta = Math.sin(stdpar1);
					else
						delta = (Math.log(rhoc) - Math.log(rhonum))
								/ (Math.log(tmpsinphi) - Math.log(cosphi));

					sgn = ((semi_major) * (rhoc / (Math.pow(tmpsinphi, delta)*delta)));
					rho = sgn * Math.pow(sinphi, delta);
				}

				constants.dvals[0] = delta;
				constants.dvals[1] = sgn;
				constants.dvals[2] = rho;
			}

			return ( constants );
		}
	}

	final class Inverse
	implements PeProjectionFunction
	{
		@Override
		public int func(
			double []	ellipsoid,
			double []	params,
			int			npt,
			double [] []pxyz,
			int []		pxyzDimensions,
			double []	cacheVals
		)
		{
			double [] e = null;
			
			double ellip, sign12y, sign12cos12y, tc, sign12x,
					absLam, cntrmer, stdpar1,
					stdpar2, ctrlat, scale_reduc,
					delta, rho, sgn, rhoc, theta, lam;
			int numPts;
			
			cntrmer = params[2];
			stdpar1 = params[3];
			stdpar2 = params[4];
			ctrlat = params[6];
			ellip = ellipsoid[1];
			scale_reduc = params[5];
		
			// The branches follow PCSConstFunc. When exactly one parallel sits at a pole, the
			// points are left unchanged and 0 is returned.
			if (PeMacros.PE_EQ(stdpar1, stdpar2)
			  && PeMacros.PE_EQ(PeMacros.PE_ABS(stdpar1), 1.5707963267948966))
			{
				double [] prjParams = new double[ 16 ];

				prjParams[0] = params[0];
				prjParams[1] = params[1];
				prjParams[2] = params[2];
				prjParams[6] = params[3];
				prjParams[5] = params[5];
		
				// Add the origin offset back to the northing value
				if (!PeMacros.PE_EQ(stdpar1, ctrlat))
				{
					// Projects (central meridian, ctrlat) to recover the northing that Forward
					// subtracted, and adds it back before the stereographic inverse runs. Only the
					// y value of this point is used.
					double pt[][] = new double[1][2];
		
					pt[0][0] = params[2];
					pt[0][1] = params[6];
					PePrjStereographic.fwd().func(
							ellipsoid,
							params,
							1,
							pt,
							pxyzDimensions,
							cacheVals	);

					for (int i=0; i<npt; i++)
						pxyz[i][1] += pt[0][1];
				}
		
				numPts = PePrjStereographic.inv().func(
									ellipsoid,
									prjParams,
									npt,
									pxyz,
									pxyzDimensions,
									cacheVals	);
			}
			else if (PeMacros.PE_EQ(stdpar1, -stdpar2))  // mirror image standard parallels
			{
				// prjParams[5] stays zero, so Mercator gets no scale factor. The scale is divided
				// out first and the origin offset is added second, which reverses Forward's order.
				double [] prjParams = new double[ 16 ];

				prjParams[0] = params[0];
				prjParams[1] = params[1];
				prjParams[2] = params[2];
				prjParams[3] = params[3];
        
				for (int i=0; i<npt; i++)
				{
					pxyz[i][0] /= scale_reduc;
					pxyz[i][1] /= scale_reduc;
				}

				if (ctrlat != 0.0)
				{
					double pt[][] = new double[1][2];
		
					pt[0][0] = params[2];
					pt[0][1] = params[6];
					PePrjMercator.fwd().func(
									ellipsoid,
									params,
									1,
									pt,
									pxyzDimensions,
									cacheVals	);
					for (int i=0; i<npt; i++)
						pxyz[i][1] += pt[0][1];
				}
				numPts = PePrjMercator.inv().func(
								ellipsoid,
								prjParams,
								npt,
								pxyz,
								pxyzDimensions,
								cacheVals	);
			}
			else if (PeMacros.PE_EQ(PeMacros.PE_ABS(stdpar1), 1.5707963267948966)
					  || PeMacros.PE_EQ(PeMacros.PE_ABS(stdpar2), 1.5707963267948966) )
				numPts = 0;
			else
			{
				// Without a cache, the constants are rebuilt on every call. A supplied cacheVals
				// must have PCSConstFunc's layout for these same parameters, because it is read
				// without checks.
				if (cacheVals == null)
				{
					PeConstants constants = PePrjLambertConformalConic.pcsconst().func(ellipsoid, params);
	
					if (constants == null)
						return(0);
	
					cacheVals = constants.getDvals();
					constants.getIvals();
				}
    
				delta = cacheVals[0];
				sgn = cacheVals[1];
				rho = cacheVals[2];

				// The conformal latitude constants follow the first 3 values
				if (!PeMacros.PE_SPHERE(ellip))
				{
					e = new double[cacheVals.length - 3];
					System.arraycopy( cacheVals, 3, e, 0, cacheVals.length - 3 );
				}

				numPts = 0;
				for (int i=0; i<npt; i++)
				{
					sign12x = pxyz[i][0]/scale_reduc;
					sign12y = pxyz[i][1]/scale_reduc;
            
					if (PeMacros.PE_SPHERE(ellip))
					{
						// rho - y gives the offset along the cone's axis. The distance from the
						// apex takes the sign of delta. For a negative delta, both atan2 arguments
						// are negated so the angle comes out consistent for a cone opening south.
						sign12cos12y = rho - sign12y;
						rhoc = PeMacros.PE_SGN(PeMath2.zabs(sign12x, sign12cos12y), delta);
						if (delta > 0.0)
							lam = Math.atan2(sign12x,sign12cos12y);
						else
							lam = Math.atan2(-sign12x,-sign12cos12y);
						// Inverts rhoc = sgn*t^delta as t = (rhoc/sgn)^(1/delta), then latitude =
						// pi/2 - 2*atan(t). Dividing the angle by delta undoes Forward's sp =
						// delta*deltaLam.
						tc = Math.pow((rhoc/sgn), (1./delta));
						theta = 1.5707963267948966 - 2.0 * Math.atan(tc);
						lam /= delta;
					}
					else
					{
						sign12cos12y = rho - sign12y;
						rhoc = PeMacros.PE_SGN(PeMath2.zabs(sign12x, sign12cos12y), delta);
						if (delta > 0.0)
							lam = Math.atan2(sign12x,sign12cos12y);
						else
							lam = Math.atan2(-sign12x,-sign12cos12y);
						tc = Math.pow((rhoc/sgn), (1./delta));
						// The atan result here is a conformal latitude, which chi_to_phi_wconst
						// converts back to geodetic latitude using the cached constants.
						theta = PeMath3.chi_to_phi_wconst(ellip, 1.5707963267948966 - 2.0*Math.atan(tc), e);
						lam /= delta;
					}

					// Snap longitudes just beyond +/- pi to exactly +/- pi
					if (cntrmer == 0.0)
					{
						absLam = PeMacros.PE_ABS(lam);
						if (absLam > 3.141592653589793)
						{
							absLam -= 3.141592653589793;
							if (absLam < 1e-15)
								lam = PeMacros.PE_SGN(3.141592653589793, lam);
						}
					}
					pxyz[i][1] = theta;
					pxyz[i][0]  = PeMath.delta( lam + cntrmer );
					numPts++;

				} // for i in npt
			} // standard parallels are all OK.
		
			return (numPts);
		}
	}

	final class Forward
	implements PeProjectionFunction
	{
		@Override
		public int func(
			double []	ellipsoid,
			double []	params,
			int			npt,
			double [] []pxyz,
			int []		pxyzDimensions,
			double []	cacheVals
		)
		{
			double[] e = null;

			double ellip, sp, sgn, delta,
					sign12y, sign12x, theta, deltaLam,
					cntrmer, stdpar1, stdpar2, ctrlat,
					scale_reduc, rho, rhoc;
			int numPts;
			
			ellip = ellipsoid[1];
			
			cntrmer = params[2];
			stdpar1 = params[3];
			stdpar2 = params[4];
			ctrlat = params[6];
			scale_reduc = params[5];
			
			if (PeMacros.PE_EQ(stdpar1, stdpar2)
			  && PeMacros.PE_EQ(PeMacros.PE_ABS(stdpar1), 1.5707963267948966) )
			{
				// The pole latitude moves to index 6, where the stereographic projection reads its
				// origin latitude. The scale factor stays at index 5.
				double [] prjParams = new double[ 16 ];
				prjParams[0] = params[0];
				prjParams[1] = params[1];
				prjParams[2] = params[2];
				prjParams[6] = params[3];
				prjParams[5] = params[5];
			
				numPts = PePrjStereographic.fwd().func(
								ellipsoid,
								prjParams,
								npt,
								pxyz,
								pxyzDimensions,
								cacheVals   );

				// Subtract the origin offset from the northing value
				if (!PeMacros.PE_EQ(stdpar1, ctrlat))
				{
					// The stereographic origin is the pole. Subtracting the northing of (central
					// meridian, ctrlat) places the origin at ctrlat, and Inverse adds this value
					// back.
					double pt[][] = new double[1][2];
			
					pt[0][0] = params[2];
					pt[0][1] = params[6];
					PePrjStereographic.fwd().func(
							ellipsoid,
							params,
							1,
							pt,
							pxyzDimensions,
							cacheVals	);

					for (int i=0; i < npt; i++)
						pxyz[i][1] -= pt[0][1];
				}
			} // standard parallels both +/- pi/2
			else if (PeMacros.PE_EQ(stdpar1, -stdpar2))  // mirror image standard parallels
			{
				// Only indexes 0-3 are copied, so Mercator takes stdpar1 as its standard parallel
				// and gets no scale factor. The scale is applied after the offset is subtracted.
				double [] prjParams = new double[ 16 ];
				prjParams[0] = params[0];
				prjParams[1] = params[1];
				prjParams[2] = params[2];
				prjParams[3] = params[3];
        
				numPts = PePrjMercator.fwd().func(
								ellipsoid,
								prjParams,
								npt,
								pxyz,
								pxyzDimensions,
								cacheVals   );

				if (ctrlat != 0.0)
				{
					double pt[][] = new double[1][2];

					pt[0][0] = params[2];
					pt[0][1] = params[6];
					PePrjMercator.fwd().func(
							ellipsoid,
							params,
							1,
							pt,
							pxyzDimensions,
							cacheVals	);
					for (int i=0; i < npt; i++)
						pxyz[i][1] -= pt[0][1];
				}
        
				for (int i=0; i < npt; i++)
				{
					pxyz[i][0] *= scale_reduc;
					pxyz[i][1] *= scale_reduc;
				}
			}
			else if (PeMacros.PE_EQ(PeMacros.PE_ABS(stdpar1), 1.5707963267948966)
					   || PeMacros.PE_EQ(PeMacros.PE_ABS(stdpar2), 1.5707963267948966))
				numPts = 0;
			else  // standard parallels are N/S +/- pi/2+delta N/S
			{
				if (cacheVals == null)
				{
					PeConstants constants = PePrjLambertConformalConic.pcsconst().func( ellipsoid, params );
	
					if (constants == null)
						return(0);

					cacheVals = constants.getDvals();
					constants.getIvals();
				}
	
				delta = cacheVals[0];
				sgn = cacheVals[1];
				rho = cacheVals[2];

				// The conformal latitude constants follow the first 3 values
				if (!PeMacros.PE_SPHERE(ellip))
				{
					e = new double[cacheVals.length - 3];
					System.arraycopy( cacheVals, 3, e, 0, cacheVals.length - 3 );
				}

				numPts = 0;
	
				for (int i=0; i<npt; i++)
				{
					theta = pxyz[i][1];
					deltaLam = PeMath.delta(pxyz[i][0] - cntrmer);

					if (PeMacros.PE_SPHERE(ellip))
					{
						// Keep the latitude just inside the pole
						if (PeMacros.PE_EQ(PeMacros.PE_ABS(theta),1.5707963267948966)
								|| PeMacros.PE_ABS(theta) > 1.5707963267948966)
							theta = PeMacros.PE_SGN(1.570796326794891,theta);
						// The radius is sgn*tan(pi/4 - theta/2)^delta. Clamping theta just inside
						// pi/2 keeps the tangent above zero, so a negative delta never raises zero
						// to a negative power.
						rhoc = Math.pow(Math.tan(0.7853981633974483 - theta / 2.0), delta) * sgn;
						// For example, delta = 0.5 and deltaLam = 0.2 give sp = 0.1, x =
						// rhoc*sin(0.1) and y = rho - rhoc*cos(0.1). The origin therefore maps to
						// (0, 0).
						sp = delta * deltaLam;
						sign12x = Math.sin(sp) * rhoc;
						sign12y = rho - rhoc * Math.cos(sp);
					}
					else
					{
						if (PeMacros.PE_EQ(PeMacros.PE_ABS(theta),1.5707963267948966)
								|| PeMacros.PE_ABS(theta) > 1.5707963267948966)
							theta = PeMacros.PE_SGN(1.570796326794891,theta);
						// The ellipsoid path converts theta to a conformal latitude with e before
						// applying the same radius formula.
						rhoc = Math.pow(Math.tan(0.7853981633974483
								- PeMath3.phi_to_chi_wconst(ellip,theta,e) / 2.0), delta) * sgn;
						sp = delta * deltaLam;
						sign12x = Math.sin(sp) * rhoc;
						sign12y = rho - rhoc * Math.cos(sp);
					}
					pxyz[i][0] = sign12x*scale_reduc;
					pxyz[i][1] = sign12y*scale_reduc;
					numPts++;
				}
			}
			return (numPts);
		}
	}
}
