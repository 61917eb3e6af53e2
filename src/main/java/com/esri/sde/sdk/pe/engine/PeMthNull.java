/*
 * Registers code 109600 as a method with no parameter descriptors whose two directions leave
 * coordinates untouched.
 */
package com.esri.sde.sdk.pe.engine;

final class PeMthNull
{

static PeMethListEntry vector = new PeMethListEntry( 109600, "EPSG", "7.4.1",
"Null", fwd(), inv(),
null,
gtdefaults()
);

static PeMethodFunction fwd()
	{
	PeMethodFunction result;

	result = (new PeMthNull()).new Forward();
	return result;
	}
static PeGTDefaultsFunction gtdefaults()
	{
	PeGTDefaultsFunction result;

	result = (new PeMthNull()).new GTDefaults();
	return result;
	}
static PeMethodFunction inv()
	{
	PeMethodFunction result;

	result = (new PeMthNull()).new Inverse();
	return result;
	}

final class GTDefaults implements PeGTDefaultsFunction
	{

	/**
	 * Writes nothing into d and reports zero parameters.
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
		 * ll and pidx are neither read nor changed; returning nobs reports every point as handled,
		 * so this direction and Forward behave alike.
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
		 * Same no-op as Inverse, returning the count it was given.
		 */
		public int func(double[] x, double[] y, double[] p, String mname, int nobs, double[][] ll, double[] pidx, int[] isneg, float[] opk, double[] opd)
			{

			return nobs;
			}
	}
}
