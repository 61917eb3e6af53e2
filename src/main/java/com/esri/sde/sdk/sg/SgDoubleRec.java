/*
 * Holds a double field d next to an inner class of int fields; nothing shown fills either.
 */
package com.esri.sde.sdk.sg;

class SgDoubleRec
{
	double d;

	class bits
	{
		int sign;
		int exponent;
		int fraction_low;
		int qnan_bit;
		int bits;
	};
};
