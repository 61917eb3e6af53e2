/*
 * Pairs an LDEX reference with a double named vector; plain data, no behaviour.
 */
package com.esri.sde.sdk.sg;

class VECT
{
	LDEX		ldex;
	double		vector;
}
