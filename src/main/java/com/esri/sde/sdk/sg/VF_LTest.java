/*
 * Line-test callback, as stored in VDATA.vf_ltest, taking two SgSimpleIntLine values, leftD,
 * rightD, VDATA, n and index.
 */
package com.esri.sde.sdk.sg;

interface VF_LTest
{
	int func( SgSimpleIntLine left, SgSimpleIntLine right, int leftD, int rightD, VDATA v, int n, int index );
}
