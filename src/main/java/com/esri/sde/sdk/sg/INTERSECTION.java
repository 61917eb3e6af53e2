package com.esri.sde.sdk.sg;

/**
 * Plain data holder for an intersection.
 */
class INTERSECTION
{
  /**
   * Package-private fields with no defaults; callers fill them in.
   */
  SgShape feat;
  SgSimpleIntPoint pt;
  SgSimpleIntLine line;
}
