/*
 * Registers a three-parameter datum shift under code 9605 and shifts longitude/latitude pairs in
 * radians, with optional heights, in place. Forward moves each point from the ellipsoid in x to
 * the one in y using their axis and flattening differences. Inverse calls Forward with x and y
 * swapped and the shifts negated, and GTDefaults supplies the three parameter descriptors.
 */
package com.esri.sde.sdk.pe.engine;

final class PeMthMolodenskyAbridged
{

// EPSG 7.4.1 9605
static PeMethListEntry vector = new PeMethListEntry( 9605, "EPSG", "7.4.1",
"Molodensky_Abridged", fwd(), inv(),
null,
gtdefaults()
);

/**
 * Forward is a non-static inner class, so each call creates a new outer instance to bind it to.
 */
static PeMethodFunction fwd()
	{
	PeMethodFunction result;

	result = (new PeMthMolodenskyAbridged()).new Forward();
	return result;
	}

static PeGTDefaultsFunction gtdefaults()
	{
	PeGTDefaultsFunction result;

	result = (new PeMthMolodenskyAbridged()).new GTDefaults();
	return result;
	}
static PeMethodFunction inv()
	{
	PeMethodFunction result;

	result = (new PeMthMolodenskyAbridged()).new Inverse();
	return result;
	}

final class GTDefaults implements PeGTDefaultsFunction
	{

	/**
	 * Fills d[0..2] from ids 100040 to 100042 and returns that count.
	 */
	public int func(PeParameter[] d)
		{

		d[0] = PeParmList.getParameter(100040);
		d[1] = PeParmList.getParameter(100041);
		d[2] = PeParmList.getParameter(100042);

		return 3;
		}
	}
	// NextClass -------------------------------------------------------------------

final class Inverse implements PeMethodFunction
	{
		public int func(double[] x, double[] y, double[] p, String mname, int nobs, double[][] ll, double[] pidx, int[] isneg, float[] opk, double[] opd)
			{
			double[] mtemp;
			mtemp =new double[ 16 ];

			int	m;
			for ( m = 0; m < 16; m++)
				mtemp[m] = 0.0;
			// Forward reads only p[0..2], so negating them and swapping x with y runs the shift
			// from the target ellipsoid back to the source.
			mtemp[0] = -p[0]; mtemp[1] = -p[1]; mtemp[2] = -p[2];

			return fwd().func(y, x, mtemp, mname, nobs, ll, pidx, isneg, opk, opd);
			}
	}
	// NextClass -------------------------------------------------------------------

final class Forward implements PeMethodFunction
	{
		public int func(double[] x, double[] y, double[] p, String mname, int nobs, double[][] ll, double[] pidx, int[] isneg, float[] opk, double[] opd)
			{
			double	af;		/* x */
			double	_e2;		/* x */
			double	af1;		/* y */
			double	_e2l;		/* y */
			double	dx, dy, dz, Da_f, Da, Df;

			double	sf, cf, sl, cl;
			double	Ma, Na;
			double	lat, lon, h;
			double	Mdelta;
			double	Ndelta;
			double	hdelta;
			int	i;

			af = x[0];
			_e2 = x[1];
			af1 = y[0];
			_e2l = y[1];
			dx = p[0];
			dy = p[1];
			dz = p[2];

			// Flattening is f = 1 - sqrt(1 - e2); e.g. e2 = 0.00669438 gives f ≈ 0.0033528. Da_f
			// is built before the loop because sf and sl are reused for sines inside it.
			sf = 1. - Math.sqrt(1. - _e2);
			sl = 1. - Math.sqrt(1. - _e2l);
			Da = af1 - af;
			Df = sl - sf;
			Da_f = af*Df + sf*Da;

			for (i = 0; i < nobs; i++)
				{
				lat = ll[i][1];
				lon = ll[i][0];
				h = (pidx != null) ? pidx[i] : 0.0;

				sf = Math.sin(lat);
				cf = Math.cos(lat);
				sl = Math.sin(lon);
				cl = Math.cos(lon);

				Ma = PeMath.m(af, _e2, lat);
				Na = PeMath.n(af, _e2, lat);

				Mdelta = (-sf*cl*dx - sf*sl*dy + cf*dz + 2.*Da_f*sf*cf) / Ma;
				// Where cos(lat) counts as zero under PE_EQ, the longitude change is zero instead
				// of a division by zero.
				Ndelta = PeMacros.PE_EQ( cf , 0.0 ) ? 0.0 :
							((-sl*dx + cl*dy) / (Na*cf));
				hdelta = cf*cl*dx + cf*sl*dy + sf*dz + sf*(Da_f*sf) - Da;

				lat += Mdelta;
				lon += Ndelta;
				h += hdelta;

				// Latitude is clamped to ±π/2. Without pidx, heights start at zero and are not
				// written back.
				if (lat > Math.PI / 2)
					lat = Math.PI / 2;
				else if (lat < -(Math.PI / 2))
					lat = -(Math.PI / 2);
				ll[i][1] = lat;
				ll[i][0] = PeMath.delta(lon);
				if (pidx != null)
					pidx[i] = h;
				}
			return nobs;
			}
	}
}
