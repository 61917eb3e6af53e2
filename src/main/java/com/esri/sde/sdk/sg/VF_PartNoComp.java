package com.esri.sde.sdk.sg;

import java.util.Comparator;

 // Sorts by part number, then LARGEST area FIRST
 class VF_PartNoComp implements Comparator
   {
     public int compare (Object s1, Object s2)
       {
       SHELL a = (SHELL)s1;
       SHELL b = (SHELL)s2;
       if (a.partno != b.partno)
         return a.partno <= b.partno ? -1 : 1;
       // The area is signed here, unlike VF_AreaComp, so the largest positive area comes first.
       return a.area > b.area ? -1 : ( a.area < b.area ? 1 : 0 );
       }
   }
