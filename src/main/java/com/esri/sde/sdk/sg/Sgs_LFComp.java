package com.esri.sde.sdk.sg;

import java.util.Comparator;

/*
** class used to sort LDEXES ...
** in lexicographic order from LEFT-to-RIGHT
**
** return values:  -1 left is less than right,
**                  0 left is equal  to  right,
**                  1 left is more  than right
*/

class Sgs_LFComp implements Comparator
{
    public int
    compare( Object left_p, Object right_p )
    {
	LDEX	left  = (LDEX)(left_p);
	LDEX	right = (LDEX)(right_p);
	int	cmp;

	/*
	** first, compare first point ...
	*/

	cmp = Comps.SgsPComp( left.line.p1, right.line.p1 );

	/*
	** second, if first point is same, compare second point ...
	*/

	if( cmp == 0 )
	{
	    // The second point breaks ties when both lines start at the same point.
	    cmp = Comps.SgsPComp( left.line.p2, right.line.p2 );
	}
	return cmp;
    }
}
