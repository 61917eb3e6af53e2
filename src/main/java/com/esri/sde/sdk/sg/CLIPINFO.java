/*
 * Holds clipping state: flag and intersect-point array views, a point count, two feature specs,
 * and a user callback with its shape and argument.
 */
package com.esri.sde.sdk.sg;

class CLIPINFO
{

  CHARArray flagbase = new CHARArray();
  INTERSECTPOINTArray ipbase = new INTERSECTPOINTArray();

  int intersect_point = 0;
  SE_FEATURESPEC sf = new SE_FEATURESPEC();
  SE_FEATURESPEC pf = new SE_FEATURESPEC();

  FeatureFunc userfunk = null;
  SgShape userfeat = null;
  UserArgument argument = null;
};
