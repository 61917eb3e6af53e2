/*
 * Wraps a single int value, set once by the constructor.
 */
package com.esri.sde.sdk.sg;

class TOKEN
{
	int val;

	TOKEN (int tk)
	{
		val = tk;
	}
}
