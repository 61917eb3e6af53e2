/*
 * Projects points between geographic coordinates and an orthographic view of a sphere of radius
 * parm[0], centred at phi[10], phi[11]. PCSConstFunc supplies the cosine and sine of the centre
 * latitude, which both directions read from m_consts or rebuild on each call. Forward sets points
 * on the far hemisphere to NaN, Inverse gives a NaN latitude beyond the disc of radius six, and
 * neither direction counts those points.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjOrthographic
{
	static PeProjListEntry vector = new PeProjListEntry(
		43041,
		"ESRI",
		"10.1.0",
		"Orthographic",
		fwd(), inv(), pcsconst() 
	);

	static PeProjectionFunction fwd()
	{
		return (new PePrjOrthographic()).new Forward();
	}

	static PeProjectionFunction inv()
	{
		return (new PePrjOrthographic()).new Inverse();
	}

	static PePCSConstFunction pcsconst()
	{
		return (new PePrjOrthographic()).new PCSConstFunc();
	}

	final class Forward implements PeProjectionFunction
		 {
		public int func(double ellips[], double phi[],
				int count,
				double x_y[][], int lngs[], double m_consts[])
		{
			double x, y;                /* easting, northing (m) */
			double coslat0;             /* cos lat0 */
			double sinlat0;             /* sin lat0 */
			double d;                   /* cos of longitude difference */
			double lambda, ph, cosph, sinph;
			double six;
			double lat0, long0;
			double[] consts;
			int i, n;
			n = 0;

			six     = ellips[0];
			// This projection reads its centre from phi[10] and phi[11], not from the phi[2] slot
			// used by the Mollweide and Plate Carree code.
			long0   = phi[10];
			lat0    = phi[11];

			if (m_consts == null)
			{
										PeConstants consts_ = pcsconst().func( ellips, phi );
				if (consts_ == null)
					return 0;
				consts = consts_.getDvals();
				consts_.getIvals();
			}
			else
			{
						consts = m_consts;
			}

			coslat0 = consts [0];
			sinlat0 = consts [1];

			for (i = 0; i < count; ++i)
			{
				lambda = PeMath.delta(x_y[i][0] - long0);
				ph = x_y[i][1];
				cosph = Math.cos (ph);
				sinph = Math.sin (ph);
				d = Math.cos (lambda);
				// The expression is the cosine of the angular distance from the centre, and a
				// value of zero or above keeps the point. With lat0 = 0, a point at φ = 0, λ = π
				// gives −1 and becomes NaN.
				if (sinlat0 * sinph + coslat0 * cosph * d  >= 0.0)
				{
										x = six * cosph * Math.sin (lambda);
					y = (coslat0 * sinph -
						cosph * sinlat0 * d) * six;
					// n counts only the visible points, so it can be less than count.
					n++;
				}
				else
				{
					x = Double.NaN;
					y = Double.NaN;
				}

				(x_y[i][0]) = x;
				(x_y[i][1]) = y;
				}

				return n;
		}
	}

	final class Inverse implements PeProjectionFunction
		 {
		public int func(double parm[], double phi[],  
				int count, 
		                double x_y[][], int lngs[], double m_consts[])
		{
			double six;               /* six bar (m) */
			double x, y;               /* easting, northing (m) */
			double rh;                 /* distance from projection center (m) */
			double z;                  /* angle */
			double sinz;
			double cosz;
			double asinz, atan2inv1;  /* lat */
			double atan2inv2, atan2inv3, atan2inv4;     /* lon */
			double lon, lat;
			double long0, lat0;
			double[] consts;
			int i, n;

			six     = parm[0];
			long0  = phi[10];
			lat0    = phi[11];

			if (m_consts == null)
			{
							PeConstants consts_ = pcsconst().func (parm, phi);
				if (consts_ == null)
					return 0;
				consts = consts_.getDvals();
				consts_.getIvals();
			}
			else
			{
				consts = m_consts;
			}

			double coslat0 = consts [0];
			double sinlat0 = consts [1];

			for (i = 0, n = 0; i < count; ++i)
			{
				x = x_y[i][0];
				y = x_y[i][1];

				rh = Math.sqrt (x * x + y * y);

				// The centre gives no direction, so it maps to lat0 and delta(long0) after the
				// shift below.
				if (PeMacros.PE_ZERO(rh))
				{
					lon = 0.0;
					n++;
					lat = lat0;
				}
				else
				{
					if (rh <= six)
					{
						// rh/six is the sine of the angular distance z from the centre; rh ≤ six
						// keeps asin within its domain.
						z = Math.asin (rh/six);
						cosz = Math.cos (z);
						sinz = Math.sin (z);

						// At a polar centre coslat0 is 0 and sinlat0 is ±1, so the general atan2
						// arguments reduce to x and ∓y; this branch uses those directly.
						if (PeMacros.PE_EQ( PeMacros.PE_ABS (lat0), Math.PI / 2.0))
						{
							atan2inv2 =  PeMacros.PE_SGN (1.0, -lat0) * y;
							lon = Math.atan2 (x, atan2inv2);
						}
						else
						{
							atan2inv3 = x * sinz;
							atan2inv4 = (rh * coslat0 * cosz) -
							(y * sinlat0 * sinz);
							lon = Math.atan2 (atan2inv3, atan2inv4);
						}

						asinz = (y * sinz * coslat0) / rh;
						atan2inv1 = cosz * sinlat0;
						lat = Math.asin (asinz + atan2inv1);
						n++;
					}
					else
					{
						lon = Double.NaN;
						lat = Double.NaN;
					}
				}

				x_y[i][0] = PeMath.delta(lon + long0);
				(x_y[i][1]) = lat;
			}

			return n;
		}
	}

	final class PCSConstFunc implements PePCSConstFunction
	{
		public  PeConstants func(double ellips[], double phi[])
		{
			PeConstants v;
			double lat0;

			lat0    = phi[11];
			v = new PeConstants();
			v.ivals = new int [2];
			v.dvals = new double [2];

				v.ivals[0] = 2;
				v.ivals[1] = 2;
				v. dvals[0] = Math.cos (lat0);
				v. dvals[1] = Math.sin (lat0);

			return v;

		}
	}

}
