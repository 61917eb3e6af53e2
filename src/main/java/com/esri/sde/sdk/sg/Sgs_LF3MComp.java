package com.esri.sde.sdk.sg;

import java.util.Comparator;

/*
** class used to sort SDELDEXES ...
** in lexicographic order from LEFT-to-RIGHT ...
**
** return values:  -1 left is less than right,
**                  0 left is equal  to  right,
**                  1 left is more  than right
*/

class Sgs_LF3MComp implements Comparator
{
    public int
    compare( Object left_p, Object right_p )
    {
	SDELDEX	left  = (SDELDEX)(left_p);
	SDELDEX	right = (SDELDEX)(right_p);
	int	cmp;

	/*
	** first, compare first point ...
	*/

	cmp = Comps.SgsPComp3M( left.line.p1, right.line.p1 );

	/*
	** second, if first point is same, compare second point ...
	*/

	if( cmp == 0 )
	{
	    // The second point breaks ties when both lines start at the same point.
	    cmp = Comps.SgsPComp3M( left.line.p2, right.line.p2 );
	}
	return cmp;
    }
}
