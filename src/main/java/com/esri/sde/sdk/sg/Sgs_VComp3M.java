package com.esri.sde.sdk.sg;

import java.util.Comparator;

/*
** sorts SDEVECT array in DECENDING ORDER ...
**
** return values:  -1 left is larger than right,
**                  0 left is equal   to  right,
**                  1 left is less    than right
*/

class Sgs_VComp3M implements Comparator
{
     public int
     compare( Object left_p, Object right_p )
     {
	 SDEVECT	left  = (SDEVECT)(left_p);
	 SDEVECT	right = (SDEVECT)(right_p);

	 // Logic is identical to Sgs_VComp3; both order SDEVECT by vector, largest first.
	 return  left.vector > right.vector  ? -1 :
			( left.vector < right.vector  ?  1 : 0 );
     }
}
