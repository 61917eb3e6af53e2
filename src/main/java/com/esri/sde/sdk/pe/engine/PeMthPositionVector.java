/*
 * Registers code 9606 as a seven-parameter shift that defers to PeMthBursaWolf. Forward and
 * Inverse each copy the parameters, flip the sign of the three rotation entries, and call
 * PeMthBursaWolf's matching function with all other arguments unchanged.
 */
package com.esri.sde.sdk.pe.engine;

final class PeMthPositionVector
{

// EPSG 7.4.1 9606
static PeMethListEntry vector = new PeMethListEntry( 9606, "EPSG", "7.4.1",
"Position_Vector", fwd(), inv(),
null,
gtdefaults()
);

static PeMethodFunction fwd()
	{
	PeMethodFunction result;

	result = (new PeMthPositionVector()).new Forward();
	return result;
	}

static PeGTDefaultsFunction gtdefaults()
	{
	PeGTDefaultsFunction result;

	result = (new PeMthPositionVector()).new GTDefaults();
	return result;
	}
static PeMethodFunction inv()
	{
	PeMethodFunction result;

	result = (new PeMthPositionVector()).new Inverse();
	return result;
	}

// NextClass -------------------------------------------------------------------

final class GTDefaults implements PeGTDefaultsFunction
	{

	/**
	 * Fills d[0..6] from ids 100040 to 100046, so d must hold at least seven entries.
	 */
	public int func(PeParameter[] d)
		{

		d[0] = PeParmList.getParameter(100040);
		d[1] = PeParmList.getParameter(100041);
		d[2] = PeParmList.getParameter(100042);
		d[3] = PeParmList.getParameter(100043);
		d[4] = PeParmList.getParameter(100044);
		d[5] = PeParmList.getParameter(100045);
		d[6] = PeParmList.getParameter(100046);

		return 0;
		}
	}
	// NextClass -------------------------------------------------------------------

final class Inverse implements PeMethodFunction
	{
		public int func(double[] x, double[] y, double[] p, String mname, int nobs, double[][] ll, double[] pidx, int[] isneg, float[] opk, double[] opd)
			{
			// Working on a copy leaves the caller's p with its original signs. The loop reads
			// p[0..15], so p must have at least 16 entries.
			double[] mparams;
			mparams =new double[ 16 ];

			int	m;
			for ( m = 0; m < 16; m++)
				mparams[m] = p[m];

			// Only p[3..5] change sign. For example, a rotation of 0.5 in p[3] reaches
			// PeMthBursaWolf as -0.5, while translations and scale pass through as given.
			mparams[3] = -mparams[3];
			mparams[4] = -mparams[4];
			mparams[5] = -mparams[5];
			return PeMthBursaWolf.inv().func(x, y, mparams, mname,
				nobs, ll, pidx, isneg, opk, opd);
			}
	}
	// NextClass -------------------------------------------------------------------

final class Forward implements PeMethodFunction
	{
		public int func(double[] x, double[] y, double[] p, String mname, int nobs, double[][] ll, double[] pidx, int[] isneg, float[] opk, double[] opd)
			{
			double[] mparams;
			mparams =new double[ 16 ];

			int	m;
			for ( m = 0; m < 16; m++)
				mparams[m] = p[m];

			// Forward flips the same three entries, so both directions use one sign convention.
			mparams[3] = -mparams[3];
			mparams[4] = -mparams[4];
			mparams[5] = -mparams[5];
			return PeMthBursaWolf.fwd().func(x, y, mparams, mname,
				nobs, ll, pidx, isneg, opk, opd);
			}
	}
}
