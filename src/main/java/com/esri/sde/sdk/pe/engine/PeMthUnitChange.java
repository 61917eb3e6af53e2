/*
 * Registers code 109601 with no parameter descriptors and forward and inverse functions that
 * change no coordinates, each reporting all nobs points as processed.
 */
package com.esri.sde.sdk.pe.engine;

final class PeMthUnitChange
{

static PeMethListEntry vector = new PeMethListEntry( 109601, "EPSG", "7.4.1",
"Unit_Change", fwd(), inv(),
null,
gtdefaults()
);

static PeMethodFunction fwd()
	{
	PeMethodFunction result;

	result = (new PeMthUnitChange()).new Forward();
	return result;
	}
static PeGTDefaultsFunction gtdefaults()
	{
	PeGTDefaultsFunction result;

	result = (new PeMthUnitChange()).new GTDefaults();
	return result;
	}
static PeMethodFunction inv()
	{
	PeMethodFunction result;

	result = (new PeMthUnitChange()).new Inverse();
	return result;
	}

final class GTDefaults implements PeGTDefaultsFunction
	{

	/**
	 * Writes nothing into d; the zero return means this method takes no parameters.
	 */
	public int func(PeParameter[] d)
		{
		return 0;
		}
	}
	// NextClass -------------------------------------------------------------------

final class Inverse implements PeMethodFunction
	{
		/**
		 * Neither ll nor pidx is touched, so input values reach the output unchanged; the return
		 * value is simply the count passed in.
		 */
		public int func(double[] x, double[] y, double[] p, String mname, int nobs, double[][] ll, double[] pidx, int[] isneg, float[] opk, double[] opd)
			{

			return nobs;
			}
	}
	// NextClass -------------------------------------------------------------------

final class Forward implements PeMethodFunction
	{
		/**
		 * Mirrors Inverse: returns nobs without touching any array.
		 */
		public int func(double[] x, double[] y, double[] p, String mname, int nobs, double[][] ll, double[] pidx, int[] isneg, float[] opk, double[] opd)
			{

			return nobs;
			}
	}
}
