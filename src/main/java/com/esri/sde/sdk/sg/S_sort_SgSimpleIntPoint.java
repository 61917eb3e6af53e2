/*
 * Orders integer points by x, then by y when x ties, returning 0 only when both coordinates match;
 * an argument that is not an SgSimpleIntPoint makes the cast throw.
 */
package com.esri.sde.sdk.sg;

import java.util.Comparator;

class S_sort_SgSimpleIntPoint implements Comparator
{
  public int compare(Object arg1, Object arg2) {
    SgSimpleIntPoint in1, in2;
  
    in1 = (SgSimpleIntPoint)arg1;
    in2 = (SgSimpleIntPoint)arg2;

    if (in1.x < in2.x)
    {
      return -1;
    }
    else if (in1.x > in2.x) { 
      return 1;
    }
    else 
    {
      if (in1.y < in2.y)
      {
        return -1;
      }
      else if (in1.y > in2.y) 
      {
        return 1;
      }
    } 
    return 0;
  }

}
