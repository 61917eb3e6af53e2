/*
 * Implements the normal-aspect cylindrical equal-area projection with its standard parallel in
 * proj_coeffs[3], converting longitude/latitude rows of lamphi_arr to x/y and back in place.
 * PCSConstFunc precomputes a short dvals table: 2 values for a sphere and 8 for an ellipsoid.
 * Forward and Inverse read different slots of that table and build it themselves when given none.
 * Forward scales longitude linearly and maps latitude through sin(phi) or the authalic q function.
 * Inverse reverses this in closed form on a sphere and by Newton iteration on an ellipsoid. A
 * standard parallel at ±90 degrees turns every output to NaN.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjCylindricalEqualArea
{
  /**
   * Registers the three cylindrical equal-area functions under code 43034.
   */
  static PeProjListEntry vector = new PeProjListEntry(43034, "ESRI", "10.1.0", "Cylindrical_Equal_Area", fwd(), inv(), pcsconst());

  static PeProjectionFunction fwd() { return (new PePrjCylindricalEqualArea()).new Forward(); }
  static PeProjectionFunction inv() { return (new PePrjCylindricalEqualArea()).new Inverse(); }
  static PePCSConstFunction pcsconst() { return (new PePrjCylindricalEqualArea()).new PCSConstFunc(); }
 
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
			double a_kp_sphere = 0.0;
			double a_over_kp = 0.0;
			double e = 0.0;
			double two_e = 0.0;
			double a_kp = 0.0;
			double a_over_two_kp = 0.0;
			double one_minus_e2 = 0.0;
			final double a = ell_coeffs[0];
			final double e2 = ell_coeffs[1];
			final double lam0 = proj_coeffs[2];
			int i;
			int valid_count = 0;
			// At a ±90-degree standard parallel the scale cos(phic0) is zero. Every point
			// therefore becomes NaN and 0 is returned before any constants are built.
			if (PeMacros.PE_EQ(PeMacros.PE_ABS(proj_coeffs[3]), 1.5707963267948966))
			{
					/* If the standard parallels are +/- 90, all points map to NaN */
					for(i=0; i<num_in_pts; i++)
					{
						lamphi_arr[i][0] = Double.NaN;
						lamphi_arr[i][1] = Double.NaN;
					}
					valid_count = 0;
			}
			else
			{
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
				// For a sphere the slots are [0] a·kp and [1] a/kp. For an ellipsoid they are [0]
				// e, [1] 2e, [2] a·kp, [3] a/(2kp) and [4] 1−e2. Forward never reads slots 5 to 7.
				if (PeMacros.PE_SPHERE(e2))
				{
					a_kp_sphere = dvals[0];
					a_over_kp = dvals[1];
				}
				else
				{
					e = dvals[0];
					two_e = dvals[1];
					a_kp = dvals[2];
					a_over_two_kp = dvals[3];
					one_minus_e2 = dvals[4];
				}
				for (i = 0; i < num_in_pts; i++)
				{
					double xx; 
					double yy;
					final double lam = PeMath.delta(lamphi_arr[i][0] - lam0); /* delta lambda */
					final double phi = lamphi_arr[i][1];
					
					if (PeMacros.PE_SPHERE(e2)) /* spherical form */
					{
						// For example, with a = 1 and phic0 = 0, kp is 1. Then x = lam and y =
						// sin(phi), so phi = 0.5236 (30 degrees) maps to y = 0.5.
						xx = a_kp_sphere * lam;
						yy = Math.sin(phi) * a_over_kp;
					}
					else
					{
						double sin_phi = Math.sin(phi);
						double e_sin_phi = e * sin_phi;
						// q is the authalic function (1−e2)·(sinφ/(1−e2·sin²φ) −
						// ln((1−e·sinφ)/(1+e·sinφ))/(2e)). It is scaled by a/(2kp).
						double q = one_minus_e2 * (sin_phi / (1. - e2 * sin_phi * sin_phi) - Math.log((1. - e_sin_phi) / (e_sin_phi + 1.)) / two_e);
						xx = a_kp * lam;
						yy = a_over_two_kp * q;
					}
					lamphi_arr[i][0] = xx;
					lamphi_arr[i][1] = yy;
					valid_count++;
				}/* for each point in the array */
			}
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
			if (PeMacros.PE_EQ(PeMacros.PE_ABS(proj_coeffs[3]), 1.5707963267948966))
			{
				/* If the standard parallels are +/- 90, all points map to NaN */
				int i;
				for(i=0; i< num_in_pts; i++)
				{
					lamphi_arr[i][0] = Double.NaN;
					lamphi_arr[i][1] = Double.NaN;
				}
				return(0);
			}
			else
			{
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
				double a_kp_sphere = 0.0;
				double a_over_kp = 0.0;
				double e = 0.0;
				double two_e = 0.0;
				double a_kp = 0.0;
				double one_minus_e2 = 0.0;
				double two_kp = 0.0;
				double qp = 0.0;
				double a_qp = 0.0;
				int i;
				int valid_count = 0;
				
				if (PeMacros.PE_SPHERE(e2))
				{
					a_kp_sphere = dvals[0];
					a_over_kp = dvals[1];
				}
				else
				{
					e = dvals[0];
					two_e = dvals[1];
					a_kp = dvals[2];
					one_minus_e2 = dvals[4];
					two_kp = dvals[5];
					qp = dvals[6];
					a_qp = dvals[7];
				}
				for(i = 0; i < num_in_pts; i++)
				{
					final double xx;
					final double yy;
					double beta;
					final double lam;
					double phi;

					xx = lamphi_arr[i][0];
					yy = lamphi_arr[i][1];

					if (PeMacros.PE_SPHERE(e2)) /* spherical form */
					{
						// Beta is sin(phi). Values pushed beyond ±1 by out-of-range y are clamped
						// so that asin stays defined.
						beta = yy / a_over_kp; /*  w/ check for beta outside 1, assumes a sphere */
						if (!(PeMacros.PE_ABS(beta) <= 1.0)) beta = (beta > 0.0) ? 1 : -1;
						lam = xx / a_kp_sphere;
						phi = Math.asin(beta);
					}
					else
					{
						lam = xx / a_kp;
						// Since forward y = a·q/(2kp), beta equals q/qp, the ratio to its polar
						// value.
						beta  = yy * two_kp / a_qp;
						// The zero and pole cases are answered directly. At the pole, cos(phi) in
						// the Newton factor would be zero.
						if (PeMacros.PE_ZERO(beta))
						{
							phi = 0.0;
						}
						else if (PeMacros.PE_EQ(1.0, PeMacros.PE_ABS(beta)))
						{
							phi = PeMacros.PE_SGN(1.5707963267948966, beta); /* if phi is +-90 */
						}
						else
						{
							final double q = beta * qp;
							final double Q = q / one_minus_e2;
							// The spherical relation q = 2·sin(phi) seeds the iteration.
							phi = Math.asin(q / 2.);
							double a_delta_n = 9999.;
							int iter = 0;
	
							/* Newton iteration for the latitude */
							while (a_delta_n > 1e-16 && iter < 15)
							{
								final double sin_phi = Math.sin(phi);
								final double e_sin_phi = e * sin_phi;
								final double one_minus_e_squared_sin_squared_phi = 1.0 - e2 * sin_phi * sin_phi;
								final double factor = one_minus_e_squared_sin_squared_phi * one_minus_e_squared_sin_squared_phi
														/ (2.0 * Math.cos(phi));
								final double next_phi = phi + (Q - sin_phi / one_minus_e_squared_sin_squared_phi 
																		 + Math.log((1.0 - e_sin_phi) / (e_sin_phi + 1.0)) / two_e) * factor;
								a_delta_n = PeMacros.PE_ABS(phi - next_phi);
								iter++;
								phi = next_phi;
							}
						}
					}
					// Longitude is recovered linearly, shifted back by the central meridian and
					// passed through PeMath.delta.
					lamphi_arr[i][0] = PeMath.delta(lam + lam0);
					lamphi_arr[i][1] = phi;
					valid_count++;    
				} /* for each point in the array */
			 return valid_count;
			}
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
			double phic0 = proj_coeffs[3];


			if (PeMacros.PE_EQ(PeMacros.PE_ABS(phic0), 1.5707963267948966))
			{
				/* If the standard parallels are +/- 90, there are no constants */
				constants.ivals = null;
				constants.dvals = null;
				// For a polar standard parallel, no constants exist and null is returned. Forward
				// and Inverse test proj_coeffs[3] before asking for constants, so they never meet
				// this null.
				constants = null;
			}
			else
			{

				int dval_size = PeMacros.PE_SPHERE(e2) ? 2 : 8;

				constants.ivals = new int[2];
				constants.dvals = new double[dval_size];
				constants.ivals[0] = 2;
				constants.ivals[1] = dval_size;
				double kp;
				
				kp = Math.cos(phic0);

				if (PeMacros.PE_SPHERE(e2))
				{
					constants.dvals[0] = a*kp;
					constants.dvals[1] = a/kp;
				}
				else
				{
					double one_minus_e2;
					double e_val;
					double two_e;
					double two_kp;
					double qp;
					e_val = Math.sqrt(e2);
					two_e = 2.0 * e_val;
					// For an ellipsoid, kp is cos(phic0) divided by PeMath.w of that latitude.
					kp = kp / PeMath.w(e2, phic0);
					two_kp = kp * 2.0;
					one_minus_e2 = 1.0 - e2;
					/* q at the pole */
					qp = 1.0 - one_minus_e2 / two_e * Math.log((1.0 - e_val) / (1.0 + e_val));

					constants.dvals[0] = e_val;
					constants.dvals[1] = two_e;
					constants.dvals[2] = a * kp;
					// Slot 3 is read only by Forward, and slots 5 to 7 only by Inverse.
					constants.dvals[3] = a / two_kp;
					constants.dvals[4] = one_minus_e2; 
					constants.dvals[5] = two_kp;
					constants.dvals[6] = qp;
					constants.dvals[7] = a * qp;
				}
			}
			return constants;
		}
	}
}
