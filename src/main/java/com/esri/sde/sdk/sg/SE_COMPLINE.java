/*
 * Bundles paired line, shell and feature-spec holders, numbered 1 and 2, with user data that
 * starts null.
 */
package com.esri.sde.sdk.sg;

class SE_COMPLINE {
	SgSimpleIntLineArray line1 = new SgSimpleIntLineArray();
	SgSimpleIntLineArray line2 = new SgSimpleIntLineArray();
	SE_SHELLArray shell1 = new SE_SHELLArray();
	SE_SHELLArray shell2 = new SE_SHELLArray();
	SE_FEATURESPEC fs1 = new SE_FEATURESPEC();
	SE_FEATURESPEC fs2 = new SE_FEATURESPEC();
	UserData userstruct = null;
}
