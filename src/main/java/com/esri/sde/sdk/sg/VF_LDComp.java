/*
 * Comparator ordering VF_LDEX entries by the current point of p1 (x, then y), then that of p2 (x,
 * then y), then by mid's offset.
 */
package com.esri.sde.sdk.sg;

import java.util.Comparator;

 // orders by p1, then p2, then position of mid
 class VF_LDComp implements Comparator
   {
      public int compare (Object l1, Object l2 )
      {
          VF_LDEX a = (VF_LDEX)l1;
          VF_LDEX b = (VF_LDEX)l2;

          if(a.p1.get().x != b.p1.get().x)
            return a.p1.get().x > b.p1.get().x ? 1 : -1;

          if(a.p1.get().y != b.p1.get().y)
            return a.p1.get().y > b.p1.get().y ? 1 : -1;

          if(a.p2.get().x != b.p2.get().x)
            return a.p2.get().x > b.p2.get().x ?  1 : -1;

          if(a.p2.get().y != b.p2.get().y)
            return a.p2.get().y > b.p2.get().y ?  1 : -1;

          // All four coordinates tie, so the mid offsets decide: offsets 5 and 2 return 3, placing
          // a after b.
          return a.mid.ptr - b.mid.ptr;
      }
  }
