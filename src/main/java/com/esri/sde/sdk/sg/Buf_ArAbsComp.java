/*
 * Orders SE_SHELL objects by absolute area, smallest first, so the sign of the area is ignored;
 * equals prints a message and returns false.
 */
package com.esri.sde.sdk.sg;

class Buf_ArAbsComp implements java.util.Comparator
{

  public int compare(Object a, Object b)
  {
    SE_SHELL sa = (SE_SHELL) a;
    SE_SHELL sb = (SE_SHELL) b;
    double aa = Math.abs(sa.area);
    double ba = Math.abs(sb.area);

    return ((aa > ba) ? 1 : ((aa < ba) ? -1 : 0));
  }

  public boolean equals(Object obj)
  {
    System.out.println("buf_arabscomp... invalid function call (equals)!\n");
    return (false);
  }
}
