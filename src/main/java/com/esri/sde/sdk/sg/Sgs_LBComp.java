package com.esri.sde.sdk.sg;

import java.util.Comparator;

/*
** class used to sort LDEXES ...
** in lexicographic order from the RIGHT-to-LEFT
**
** return values:  -1 left is less than right,
**                  0 left is equal  to  right,
**                  1 left is more  than right
*/

class Sgs_LBComp implements Comparator
{
    public int
    compare( Object left_p, Object right_p )
    {
	LDEX	left  = (LDEX)(left_p);
	LDEX	right = (LDEX)(right_p);
	int	cmp;

	/*
	** first, compare second point ...
	*/

	cmp = Comps.SgsPComp( left.line.p2, right.line.p2 );

	/*
	** second, if second point is same, compare first point ...
	*/

	if( cmp == 0 )
	{
	    // Ties fall back to the first point, giving a full order on both end points.
	    cmp = Comps.SgsPComp( left.line.p1, right.line.p1 );
	}
	return cmp;
    }
}
