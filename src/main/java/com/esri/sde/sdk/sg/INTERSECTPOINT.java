package com.esri.sde.sdk.sg;

/**
 * Plain data holder for an intersection point.
 */
class INTERSECTPOINT
{
  /**
   * Each instance owns its own point array; the three unused bytes are allocated in the
   * constructor.
   */
  SgSimpleIntPointArray frompt = new SgSimpleIntPointArray();
  SgIntPoint ip  = null;
  byte unused[], flag = 0;

  INTERSECTPOINT ()
  { unused = new byte[3];
  }
}
