/*
 * Projects arrays of longitude/latitude pairs to Cassini x/y coordinates and back, overwriting
 * each row of lamphi_arr in place. Angles are in radians, with longitude in column 0 and latitude
 * in column 1. Forward and Inverse read the semi-major axis and e2 from ell_coeffs, and the
 * central meridian, scale factor and latitude of origin from proj_coeffs slots 2, 5 and 6. For an
 * ellipsoid, both read rectifying-latitude constants that PCSConstFunc builds. They build those
 * constants themselves when the caller passes none. The spherical forms use closed trigonometric
 * formulas and need no constants.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjCassini
{
  /**
   * Registers the three Cassini functions under code 43028. Each factory creates a new outer
   * instance because the inner classes need an enclosing object.
   */
  static PeProjListEntry vector = new PeProjListEntry(43028, "ESRI", "10.1.0", "Cassini", fwd(), inv(), pcsconst());

  static PeProjectionFunction fwd() { return (new PePrjCassini()).new Forward(); }
  static PeProjectionFunction inv() { return (new PePrjCassini()).new Inverse(); }
  static PePCSConstFunction pcsconst() { return (new PePrjCassini()).new PCSConstFunc(); }
  
  final class Forward implements PeProjectionFunction
  { 
		@Override
		public int func(final double[] ell_coeffs, 
										final double[] proj_coeffs, 
										final int num_in_pts,
										final double[][] lamphi_arr, 
										int[]  ivals,
										double[] dvals)
		{	
			final double a = ell_coeffs[0];
			final double e2 = ell_coeffs[1];
			final double lam0 = proj_coeffs[2];
			final double phi0 = proj_coeffs[6];
			final double k0 = proj_coeffs[5];
			// If no precomputed dvals arrive, they are rebuilt from the same coefficients. Only
			// the local parameters are replaced, so the caller's arrays stay untouched.
			if (dvals == null)
			{
				PeConstants constants = pcsconst().func(ell_coeffs, proj_coeffs);
				if (constants == null) 
				{ 
					return 0; 
				}
				dvals = constants.getDvals(); 
				ivals = constants.getIvals(); 
			}
			final double mu0;
			final double m1;
			final double[] mu_rectifying_coefficients;
			if (!PeMacros.PE_SPHERE(e2))
			{
				mu0 = dvals[0];
				m1 = dvals[1];
				// The dvals layout is [0] rectifying latitude of the origin, [1] rectifying
				// radius, and [2..] the rectifying series coefficients. With the 20-slot array
				// from PCSConstFunc, that leaves 18 coefficients.
				mu_rectifying_coefficients = new double[dvals.length - 2];
				System.arraycopy(dvals,2,mu_rectifying_coefficients,0,dvals.length - 2);
			}
			else
			{
				m1 = 0.0;
				mu0 = 0.0;
				mu_rectifying_coefficients = null;
			} 
			int i;
			int valid_count = 0;
			for (i = 0; i < num_in_pts; i++)
			{
				double phi = lamphi_arr[i][1];
				final double lam = PeMath.delta(lamphi_arr[i][0] - lam0);
				final double x;
				final double y;

				/* move latitudes at the poles slightly inside */
				if ( PeMacros.PE_EQ(PeMacros.PE_ABS(phi),1.5707963267948966) ) phi = PeMacros.PE_SGN(1.570796326794891,phi);

				if (PeMacros.PE_SPHERE(e2)) /* spherical form */
				{
					double coslam = Math.cos(lam);
					double sinlam = Math.sin(lam);
					
					/* lam values within 2e-16 of 90 or 180 degrees are treated as exact */
					if(PeMacros.PE_EQ(PeMacros.PE_ABS(lam), 1.5707963267948966) && (PeMacros.PE_ABS(1.5707963267948966-PeMacros.PE_ABS(lam))<2e-16)) /* lam  is 90 */
					{
						coslam = 0.0;
					}
					
					// Forcing sinlam to zero at ±180 degrees makes x exactly 0 instead of a tiny
					// residual from sin(pi).
					if(PeMacros.PE_EQ(PeMacros.PE_ABS(lam), 3.141592653589793) && (PeMacros.PE_ABS(3.141592653589793-PeMacros.PE_ABS(lam))<2e-16)) /* lam  is +/- 180 */
					{
						sinlam = 0.0;
					}
					
					// As an example, take a = 6371000, phi0 = 0 and lam = 0. Then x = asin(0)·a =
					// 0 and y = atan2(tan phi, 1)·a = phi·a, so phi = 0.5 gives y = 3185500 before
					// k0.
					x = Math.asin(sinlam * Math.cos(phi)) * a;
					y = (Math.atan2(Math.tan(phi), Math.cos(lam)) - phi0) * a;
				}
				else /* ellipsoidal form */
				{
					final double cosphi = Math.cos(phi);
					final double tanphi = Math.tan(phi);
					final double tanphi_squared = tanphi * tanphi;
					final double N0 = PeMath.n(a, e2, phi);
					// The terms follow the Cassini series in A = cosphi·lam. Here T is
					// tanphi_squared and c is e2·cos²phi/(1−e2), the second-eccentricity term.
					final double c = e2 * cosphi * cosphi / (1.0 - e2);
					
					final double A = cosphi * lam;
					final double A2 = A  * A;
					final double A3 = A  * A2;
					final double A4 = A  * A3;

					final double mu = PeMath3.phi_to_mu_wconst(e2, phi, mu_rectifying_coefficients);
					
					x = (A - A3 * tanphi_squared / 6.
							 - (8. - tanphi_squared + 8. * c) * tanphi_squared * (A * A4) / 120.) * N0;

					// The meridian arc from the origin is the rectifying radius times the change
					// in rectifying latitude. At lam = 0 and phi = phi0, A is 0 and mu equals mu0,
					// so y comes out 0.
					y = (mu - mu0) * m1
						+ (A2 / 2. + (5. - tanphi_squared + 6. * c) * A4 / 24.) * (tanphi * N0);
				}
				// k0 is applied once on output, for both the spherical and the ellipsoidal
				// branch.
				lamphi_arr[i][0] = x * k0;
				lamphi_arr[i][1] = y * k0;
				valid_count++;
			} /* for each point in the array */
			// Every point is counted, so this equals num_in_pts. The constants-failure path
			// returns 0 instead.
			return valid_count;
		}
  }
  final class Inverse implements PeProjectionFunction
  { 
		@Override
		public int func(final double[] ell_coeffs, 
										final double[] proj_coeffs, 
										final int num_in_pts,
										final double[][] lamphi_arr, 
										int[]  ivals,
										double[] dvals)
		{
			final double a = ell_coeffs[0];
			final double e2 = ell_coeffs[1];
			final double lam0 = proj_coeffs[2];
			final double phi0 = proj_coeffs[6];
			final double k0 = proj_coeffs[5];
			if (dvals == null)
			{
				PeConstants constants = pcsconst().func(ell_coeffs, proj_coeffs);
				if (constants == null) 
				{ 
					return 0; 
				}
				dvals = constants.getDvals(); 
				ivals = constants.getIvals(); 
			}
			final double mu0;
			final double m1;
			final double[] mu_rectifying_coefficients;
			if (!PeMacros.PE_SPHERE(e2))
			{
				mu0 = dvals[0];
				m1 = dvals[1];
				mu_rectifying_coefficients = new double[dvals.length - 2];
				System.arraycopy(dvals,2,mu_rectifying_coefficients,0,dvals.length - 2);
			}
			else
			{
				m1 = 0.0;
				mu0 = 0.0;
				mu_rectifying_coefficients = null;
			}

			int i;
			int valid_count = 0;
			
			for (i = 0; i < num_in_pts; i++)
			{
				final double x = lamphi_arr[i][0];
				final double y = lamphi_arr[i][1];
				final double lam;
				final double phi;

				if (PeMacros.PE_SPHERE(e2)) /* spherical form */
				{
					double sinphi, cosphi, coslam, tanlam;
					// In the spherical inverse, lat1 is the rectified latitude and lat2 is the
					// angular distance from the central meridian. Both remove k0.
					final double lat1 = y / (a * k0) + phi0;
					final double lat2 = x / (a * k0);
					cosphi = Math.cos(lat1);
					sinphi = Math.sin(lat1);
					coslam = Math.cos(lat2);
					tanlam = Math.tan(lat2);
					// Just past 90 degrees, tan(lat2) flips sign. Substituting a huge value with
					// lat2's sign keeps the recovered longitude on lat2's side.
					if(PeMacros.PE_ABS(lat2) > 1.5707963267948966 && PeMacros.PE_EQ(PeMacros.PE_ABS(lat2),1.5707963267948966))
					{
						coslam = 0.0;
						tanlam = 1E100 * PeMacros.PE_SGN(1.0, lat2);
					}
					if(PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966) && (PeMacros.PE_ABS(1.5707963267948966-PeMacros.PE_ABS(lat1))<2e-16)) 
					{
						cosphi = 0.0;
					}
					if(PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 3.141592653589793) && (PeMacros.PE_ABS(3.141592653589793-PeMacros.PE_ABS(lat1))<2e-16)) 
					{
						sinphi = 0.0;
					}			 
					// This inverts the spherical forward. For x = 0.5·a·k0 and y = 0, lat1 = 0 and
					// lat2 = 0.5, which gives phi = asin(cos 0.5 · 0) = 0 and lam = atan2(tan 0.5,
					// 1) = 0.5.
					phi = Math.asin(coslam*sinphi);
					lam = Math.atan2(tanlam,cosphi);
				}
				else /* ellipsoidal form */
				{
					// The footpoint latitude phi1 comes from converting the rectifying latitude
					// back to geodetic latitude. That rectifying latitude is y, with k0 removed,
					// divided by the rectifying radius and offset by mu0.
					final double phi1 = PeMath3.mu_to_phi_wconst(e2, (y / (k0 * m1) + mu0), mu_rectifying_coefficients);
					
					final double cosphi1 = Math.cos(phi1);
					final double tanphi1 = Math.tan(phi1);
					final double tanphi1_squared = tanphi1 * tanphi1;
					final double N1 = PeMath.n(a, e2, phi1);
					final double M1 = PeMath.m(a, e2, phi1);
					final double D = x / (k0 * N1);
					final double D_squared = D * D;
					final double D_cubed = D * D_squared;
					final double D_fourth = D * D_cubed;
			
					// D is x scaled by the prime-vertical radius at the footpoint. The series
					// corrections in D shrink phi below phi1 and widen lam by 1/cosphi1.
					phi = phi1 - (tanphi1 * N1 / M1) * (D_squared/2.
								  - (1 + 3*tanphi1_squared) * D_fourth/24.);
					lam = (D - tanphi1_squared * D_cubed/3. +
								(1 + 3*tanphi1_squared) * tanphi1_squared * (D*D_fourth)/15.) / cosphi1;
				}
				lamphi_arr[i][1] = phi;
				// The longitude is shifted back by the central meridian and passed through
				// PeMath.delta, mirroring the forward step.
				lamphi_arr[i][0] = PeMath.delta(lam + lam0);
				valid_count++;
			} /* for each point in the array */
			return valid_count;
	}
  }
  final class PCSConstFunc implements PePCSConstFunction
  {
		@Override
		public PeConstants func(final double[] ell_coeffs, final double[] proj_coeffs)
		{
			PeConstants constants = new PeConstants();
			double a = ell_coeffs[0];
			double e2 = ell_coeffs[1];
			double phi0 = proj_coeffs[6];

			// A sphere gets an object with both arrays null. The spherical branches in Forward and
			// Inverse never read dvals.
			if (PeMacros.PE_SPHERE(e2))
			{
				constants.ivals = null;
				constants.dvals = null;
			}
			else
			{

				int dval_size = 20;
				
				constants.ivals = new int[2];
				constants.dvals = new double[dval_size];
				// ivals records the sizes 2 and 20.
				constants.ivals[0] = 2;
				constants.ivals[1] = dval_size;
				if (!PeMacros.PE_SPHERE(e2))
				{
					double N0;
					N0 = PeMath.rect_r (a, e2);
					double[] mu_rectifying_coefficients = new double[constants.dvals.length - 2];
					PeMath3.mu_rectifying_constants(e2, mu_rectifying_coefficients, 0);
					System.arraycopy(mu_rectifying_coefficients, 0, constants.dvals, 2, mu_rectifying_coefficients.length);
					// mu0 is computed with the same coefficients stored in dvals. This makes
					// forward and inverse measure meridian distance from the same zero.
					double mu0 = PeMath3.phi_to_mu_wconst(e2, phi0, mu_rectifying_coefficients);
					constants.dvals[0] = mu0;
					constants.dvals[1] = N0;
				}
			}
			return constants;
		}
	}
}
