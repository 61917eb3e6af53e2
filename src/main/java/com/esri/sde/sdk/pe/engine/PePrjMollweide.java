/*
 * Maps geographic points to and from the Mollweide equal-area projection. PCSConstFunc derives two
 * constants from the radius in parm[0], and both directions read them from m_consts or rebuild
 * them. Forward solves for the auxiliary angle theta with a root finder on Fun before scaling.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjMollweide
{
	static PeProjListEntry vector = new PeProjListEntry(
			43009,
			"ESRI",
			"10.1.0",
			"Mollweide",
			fwd(), inv(), pcsconst()
	);

	static PeMathFunc fun()
	{
		return (new PePrjMollweide()).new Fun();
	}

	static PeProjectionFunction fwd()
	{
		return (new PePrjMollweide()).new Forward();
	}

	static PeProjectionFunction inv()
	{
		return (new PePrjMollweide()).new Inverse();
	}

	static PePCSConstFunction pcsconst()
	{
		return (new PePrjMollweide()).new PCSConstFunc();
	}

	final class Fun implements PeMathFunc
	{
		/**
		 * The root target is zero when 2θ + sin 2θ equals consts[0]; θ = π/2 with consts[0] = π
		 * gives π + 0 − π = 0.
		 */
		public double	fun( double var, double consts[] )
		{
			return( ( 2.0 * var + Math.sin( 2.0 * var ) ) - consts[0] );
		}

	}

	final class Forward implements PeProjectionFunction
	{
		public int		func(double parm[], double phi[],
					     int count,
					     double x_y[][], int lngs[], double m_consts[]){
			int i;
			int rv_val;
			double de;
			double[] zeroin_args = new double [1];
			double x;
			double y;                          
			double rad;           
			double six, longc, lat;
			double[] consts;
			double lambda;
			double theta;

			six = parm [0];
			longc = phi [2];

			rv_val = 0;

			/* Get mollweide constants */
			if (m_consts == null)
			{
				PeConstants consts_ = pcsconst().func( parm, phi );
				if (consts_ == null) return 0;
				consts = consts_.getDvals();
				consts_.getIvals();
			}
			else
			{
				consts = m_consts;
			}

			rad = consts [0];
			de = consts [1];

			for (i = 0; i < count; i++)
			{
				lat = x_y[i][1];
				lambda = PeMath.delta(x_y[i][0] - longc);

								// Solving on |lat| keeps the target within [0, π] for |lat| up to
								// π/2, and PE_SGN then gives theta the sign of lat. A latitude of
								// 0 gives theta 0 and y 0.
								zeroin_args[0] = Math.PI * 
						Math.sin(PeMacros.PE_ABS(lat));

				theta = PeMacros.PE_SGN (
					PeMath.zeroin (zeroin_args, fun ()), lat);

				// de = rad / (π/2), so at the equator a longitude offset of π/2 lands at x = rad.
				x = lambda * (Math.cos (theta ) * de);
				y = (Math.sin (theta)) * rad;

	
				(x_y[i][0]) = x;
				(x_y[i][1]) = y;

				rv_val++;
			}

			return rv_val;
		}
	}

	final class Inverse implements PeProjectionFunction
	{
		public int		func(double parm[], double phi[],
					     int count,
					     double x_y[][], int lngs[], double m_consts[])
		{
			int i;
			double x;                 /* eastings (m) */
			double y;                 /* northings (m) */
			double longc;
			double six;
			double theta;
			double beta;
			double longitude, latitude;
			double[] consts;
			int num_good = 0;
		
			six = parm [0];
			longc = phi [2];

			/* Get mollweide constants */
			if (m_consts == null)
			{

				PeConstants consts_ = pcsconst().func( parm, phi );
				if (consts_ == null) return 0;
				consts = consts_.getDvals();
				consts_.getIvals();
			}
			else
			{

				consts = m_consts;
			}

			double rad = consts [0];

			for (i = 0; i < count; i = i + 1)
			{
				x = x_y[i][0];
				y = x_y[i][1];
									// y/rad is sin theta; values beyond ±1, from points outside
									// the ellipse, are clamped before asin.
									beta = y/rad;
					if(!(PeMacros.PE_ABS(beta)<=1.0))
					{
						beta = beta>0?1:-1;
					}

				theta = Math.asin (beta);

								// Uses the same identity as Fun, sin(lat) = (2θ + sin 2θ)/π, with
								// the result clamped against rounding.
								beta = (2.*theta + Math.sin(2.*theta))/Math.PI;
					if(!(PeMacros.PE_ABS(beta)<=1.0))
					{
						beta = beta>0?1:-1;
					}

				latitude = Math.asin (beta);
	
				// Away from the poles, the else branch undoes Forward's x = λ·cos θ·de, using de =
				// rad/(π/2).
				if (PeMacros.PE_EQ(PeMacros.PE_ABS(theta),
					Math.PI/2.))
						longitude = longc;
				else
						longitude = (Math.PI/2.) * x /
							(Math.cos(theta)*rad);

				(x_y[i][1]) = latitude;
				(x_y[i][0]) =
					PeMath.delta(longitude + longc);

				num_good++;

			}

			return num_good;
		}
	}

	final class PCSConstFunc implements PePCSConstFunction
	{
		public PeConstants func(double ellips[], double phi[])
		{
			PeConstants v;
			double six;

			six = ellips[0];
			v = new PeConstants();
			v.ivals = new int[2];
			v.dvals = new double[2];
			v.ivals[0] = 2;
			v.ivals[1] = 2;
			// rad = six·√2 is the half-height of the map, since y = sin θ·rad. With six = 1, rad ≈
			// 1.41421 and dvals[1] = 2√2/π ≈ 0.90032.
			v.dvals[0] = six * Math.sqrt(2);
			v.dvals[1] = (v.dvals[0]) / (Math.PI / 2.0);
			return v;
		}
	}

}
