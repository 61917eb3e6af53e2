/*
 * Holds one arbitrary object reference in userArg, given at construction.
 */
package com.esri.sde.sdk.sg;

class UserArgument
{
	Object	userArg;

	UserArgument(Object o)		{ userArg = o;}
}
