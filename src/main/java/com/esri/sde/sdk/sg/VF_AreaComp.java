package com.esri.sde.sdk.sg;

import java.util.Comparator;

// orders shells by absolute area, smallest first
class VF_AreaComp implements Comparator
  {
    public int compare (Object s1, Object s2 )
      {
      SHELL a = (SHELL)s1;
      SHELL b = (SHELL)s2;
      // Compares the magnitudes only, so clockwise and counterclockwise shells of equal size
      // compare equal.
      return (Math.abs(a.area) > Math.abs(b.area)) ? 1 : (Math.abs(a.area) < Math.abs(b.area)) ? -1 : 0;
      }	
  }
