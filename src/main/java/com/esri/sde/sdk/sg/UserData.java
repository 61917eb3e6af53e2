/*
 * Holds one arbitrary object reference in obj, set by the public constructor.
 */
package com.esri.sde.sdk.sg;

class	UserData
{
	Object obj;

	public UserData(Object o)			{ obj = o; }
}
