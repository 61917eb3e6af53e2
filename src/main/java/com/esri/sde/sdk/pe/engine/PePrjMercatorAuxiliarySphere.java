/*
 * Projects points between geographic and Mercator coordinates on a sphere chosen from the
 * ellipsoid, and leaves the Mercator math itself to PePrjMercator. On a sphere both directions
 * pass their arguments straight through. Otherwise phi[12] picks a subcase that sets the sphere
 * radius, and subcase 3 also converts latitudes to and from authalic latitude around the Mercator
 * call. PCSConst builds the constant array both directions read: two values, then 18 authalic
 * coefficients for subcase 3.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjMercatorAuxiliarySphere
{
	/**
	 * Registry entry that pairs this projection's code and name with one Forward, one Inverse and
	 * one PCSConst object, each built once when the class loads.
	 */
	static PeProjListEntry vector = new PeProjListEntry( 
		43104,
		"ESRI",
		"10.1.0",
		"Mercator_Auxiliary_Sphere",
		fwd(), inv(), pcsconst()
	);

	static PeProjectionFunction fwd()
	{
		return (new PePrjMercatorAuxiliarySphere()).new Forward();
	}

	static PeProjectionFunction inv()
	{
		return (new PePrjMercatorAuxiliarySphere()).new Inverse();
	}

	static PePCSConstFunction pcsconst()
	{
		return (new PePrjMercatorAuxiliarySphere()).new PCSConst();
	}

	final class Forward implements PeProjectionFunction
	 {
		public int func(double parm[], double phi[],
				int count,
				double x_y[][], int lngs[], double m_consts[]
		)
		{
			double de;
			double six = parm[0];
			double esi = parm[1];

			double[] consts;
			int[] lconst;
			int beta_inverse_approx = 0;
			int subcase;
			int ret_val;
			double[] aux = new double [2];

			if ( PeMacros.PE_SPHERE ( esi ) )
				ret_val = PePrjMercator.fwd().func( parm, phi, count, x_y, lngs, m_consts);
			else
			{
				// The 0.001 protects against truncation of a stored code such as 2.9999999, which
				// becomes (int) 3.0009999 = 3 rather than 2.
				subcase = (int) (phi[12] + 0.001);

				/* Get aux constants */
				if (m_consts == null)
				{
					PeConstants consts_ = pcsconst().func( parm, phi );
					if (consts_ == null) return 0;
					consts = consts_.getDvals();
					lconst = consts_.getIvals();
				}
				else
				{
					consts = m_consts;
					// Constants passed in by the caller must follow PCSConst's layout, because the
					// slice from index 2 is read as the authalic coefficients.
					lconst = lngs;
				}

				// For subcases 0 to 2 the array holds two values, so wconst is empty; for subcase
				// 3 it holds the 18 coefficients.
				de = consts.length - 2;
				double[] wconst = new double [(int)de];
				System.arraycopy( consts, 2, wconst, 0, wconst.length);

				/* case switch on subcase */
				switch (subcase)
				{
				case 0:
					break;
				case 1:
					// Subcase 1 scales the radius by sqrt(1 - esi): six = 6378137 with esi =
					// 0.00669438 gives about 6356752.3.
					six *= Math.sqrt(1.0 - esi);
					break;
				case 2:
					six = PeMath.auth_r(six, esi);
					break;
				case 3:
					beta_inverse_approx = 1;
					six = PeMath.auth_r(six, esi);
					// Subcase 3 turns phi[3] into its authalic value in a copy, so the caller's
					// parameter array is left as it was.
					phi = phi.clone();
					phi[3] = PeMath3.phi_to_beta_wconst(esi, phi[3], wconst);
					break;
				default:
					break;
				};

				/* projection */
				if (beta_inverse_approx != 0)
				{
					for (int i = 0; i < count; i++)
					{
						// Input latitudes are replaced in place by authalic ones, so the spherical
						// Mercator call projects them on the authalic-radius sphere.
						x_y[i][1] = PeMath3.phi_to_beta_wconst (esi, x_y[i][1], wconst);
					}
				}

				// The second entry is passed where esi was, so the delegated call gets a zero
				// value there along with the adjusted radius.
				aux[0] = six;
				aux[1] = 0.0;

				ret_val = PePrjMercator.fwd().func( aux, phi, count, x_y, lconst, consts);

				if (ret_val == 0)
				{
					// When the Mercator call returns 0, subcase 3 maps the latitude slot back
					// through beta_to_phi_wconst before returning 0.
					if (beta_inverse_approx != 0)
					{
						for (int i = 0; i < count; i++)
						{

							x_y[i][1] = PeMath3.beta_to_phi_wconst (esi, x_y[i][1], wconst);
						}
					}
					return 0;
				}

			}
			
			return ret_val;
		}
	};

	final class Inverse implements PeProjectionFunction
	{
		public int func(double parm[], double phi[],
				int count,
				double x_y[][], int lngs[], double m_consts[])
		{
			double six = parm[0];
			double esi = parm[1];
			double de;

			double[] consts;
			int[] lconst;
			int beta_inverse_approx = 0;
			int subcase;
			int ret_val;
			double[] aux = new double [2];

			if ( PeMacros.PE_SPHERE ( esi ) )
				ret_val = PePrjMercator.inv().func( parm, phi, count, x_y, lngs, m_consts);
			else
			{
				// Uses the same subcase decoding and constant setup as Forward; the two must stay
				// in step so that a forward then inverse round trip uses one sphere.
				subcase = (int) (phi[12] + 0.001);

				/* Get aux constants */
				if (m_consts == null)
				{
					PeConstants consts_ = pcsconst().func( parm, phi );
					if (consts_ == null) return 0;
					consts = consts_.getDvals();
					lconst = consts_.getIvals();
				}
				else
				{
					consts = m_consts;
					lconst = lngs;
				}

				de = consts.length - 2;
				double[] wconst = new double [(int)de];
				System.arraycopy( consts, 2, wconst, 0, wconst.length);

				/* case switch on subcase */
				switch (subcase)
				{
				case 0:
					break;
				case 1:
					six *= Math.sqrt(1.0 - esi);
					break;
				case 2:
					six = PeMath.auth_r(six, esi);
					break;
				case 3:
					beta_inverse_approx = 1;
					six = PeMath.auth_r(six, esi);
					phi = phi.clone();
					phi[3] = PeMath3.phi_to_beta_wconst(esi, phi[3], wconst);
					break;
				default:
					break;
				};

				/* projection */
				aux[0] = six;
				aux[1] = 0.0;

				// No input conversion is needed here. The Mercator inverse yields authalic
				// latitudes, and for subcase 3 they are turned back to geodetic latitudes below,
				// but only when this call returns nonzero.
				ret_val = PePrjMercator.inv().func( aux, phi, count, x_y, lconst, consts );

				if (ret_val == 0) return 0;

				if (beta_inverse_approx != 0)
				{
					for (int i = 0; i < count; i++)
					{
						x_y[i][1] = PeMath3.beta_to_phi_wconst (esi, x_y[i][1], wconst);
					}
				}
			}

			 return ret_val;
		}
	}

	final class PCSConst implements PePCSConstFunction
	{
		public PeConstants func(double ellp[], double phi[])
		{
			PeConstants rv;

			double six = ellp[0];
			double esi = ellp[1];
			double lat = phi[3];
			// Decoded the same way as in Forward and Inverse; it fixes both the array length and
			// the radius stored in dvals[1].
			int subcase = (int) (phi[12] + 0.001);
			int ncrap = 2;

			if (PeMacros.PE_SPHERE(esi))
			{
				ncrap = 2;
			}
			else
			{
				switch (subcase)
				{
				case 3:
					ncrap = 20;
					break;
				case 0:
				case 1:
				case 2:
				default:
					ncrap = 2;
				};
			}

			int[] ivalsOut = new int [2];
			double[] dvalsOut = new double[ncrap];

			if (ivalsOut != null && dvalsOut != null)
			{
				{
					ivalsOut[0] = 2;
					ivalsOut[1] = ncrap;
					if (PeMacros.PE_SPHERE(esi))
					{
						dvalsOut[0] = Math.cos(lat);
						dvalsOut[1] = six * dvalsOut[0];
					}
					else
					{
						switch (subcase)
						{
						case 0:
							dvalsOut[0] = Math.cos(lat);
							dvalsOut[1] = six * dvalsOut[0];
							break;
						case 1:
							dvalsOut[0] = Math.cos(lat);
							// dvals[1] is the chosen radius times the cosine of the standard
							// latitude in phi[3]; with lat = 0 it is just the radius.
							dvalsOut[1] = six * Math.sqrt(1.0 - esi) * dvalsOut[0];
							break;
						case 2:
							dvalsOut[0] = Math.cos(lat);
							dvalsOut[1] = PeMath.auth_r(six, esi) * dvalsOut[0];
							break;
						case 3:
							{
								/* authalic latitude constants are stored after the first two values */
								double[] wconst = new double[dvalsOut.length - 2];
								// The coefficients are computed first because the standard
								// latitude is converted to authalic latitude with them, and the
								// cosine of that authalic value goes into dvals[0].
								PeMath3 . beta_authalic_constants(esi, wconst, 0);
								double beta_lat = PeMath3.phi_to_beta_wconst(esi, lat, wconst);
								System.arraycopy (wconst, 0, dvalsOut, 2, wconst.length);
								dvalsOut [0] = Math.cos (beta_lat);
								dvalsOut [1] = PeMath . auth_r(six, esi) * dvalsOut [0];
							}
							break;
						default:
							dvalsOut[0] = Math.cos(lat);
							dvalsOut[1] = six * dvalsOut[0];
							break;
						};
					}

					rv = new PeConstants();
					rv.ivals = ivalsOut;
					rv.dvals = dvalsOut;
				}
			}
			else
			{
				rv = null;
			}

			return rv;
		}

	}

}
