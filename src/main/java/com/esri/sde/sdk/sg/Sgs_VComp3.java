package com.esri.sde.sdk.sg;

import java.util.Comparator;

/*
** sorts SDEVECT array in DECENDING ORDER :
**
** return values:  -1 left is larger than right,
**                  0 left is equal   to  right,
**                  1 left is less    than right
*/

class Sgs_VComp3 implements Comparator
{
     public int
     compare( Object left_p, Object right_p )
     {
	 SDEVECT	left  = (SDEVECT)(left_p);
	 SDEVECT	right = (SDEVECT)(right_p);

	 // Descending by vector, the same as Sgs_VComp but applied to SDEVECT.
	 return left.vector > right.vector  ?  -1 :
			( left.vector < right.vector  ?  1 : 0 );
     }
}
