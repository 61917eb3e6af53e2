/*
 * Callback that takes an SE_COMPLINE and returns an int result.
 */
package com.esri.sde.sdk.sg;

interface UserTest
{
	int usertest(SE_COMPLINE cp);
}
