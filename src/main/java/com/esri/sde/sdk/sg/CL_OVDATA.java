/*
 * Groups the working arrays of an overlay pass, all starting empty; ipbase, ldexbase and shellbase
 * have matching intersect_point, ldextop and shelltop counters.
 */
package com.esri.sde.sdk.sg;

class CL_OVDATA
{

  byte[] flagbase = new byte[0];
  byte[] markbase1 = new byte[0];
  OV_INTERSECTPOINT[] ipbase = new OV_INTERSECTPOINT[0];
  int intersect_point = 0;
  OV_LDEX[] ldexbase = new OV_LDEX[0];
  int ldextop = 0;
  SgSimpleIntPoint[] ipstringbase = new SgSimpleIntPoint[0];
  SE_SHELL[] shellbase = new SE_SHELL[0];
  int shelltop = 0;
  SgSimpleIntPoint[] stringbase = new SgSimpleIntPoint[0];
  int touching = 0;
  SE_FEATURESPEC pf = new SE_FEATURESPEC();
  SE_FEATURESPEC workspec = new SE_FEATURESPEC();
};
