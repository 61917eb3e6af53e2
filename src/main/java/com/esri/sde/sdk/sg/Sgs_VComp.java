package com.esri.sde.sdk.sg;

import java.util.Comparator;

/*
** sorts VECT array in DECENDING ORDER ...
**
** return values:  -1 left is larger than right,
**                  0 left is equal   to  right,
**                  1 left is less    than right
*/

class Sgs_VComp implements Comparator
{
     public int
     compare( Object left_p, Object right_p )
     {
	 VECT	left  = (VECT)(left_p);
	 VECT	right = (VECT)(right_p);

	 // Larger vector sorts first; returns 0 only when neither value is greater than the other.
	 return left.vector > right.vector  ?  -1 :
			( left.vector < right.vector  ?  1 : 0 );
     }
}
