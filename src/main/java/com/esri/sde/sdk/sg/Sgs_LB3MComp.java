package com.esri.sde.sdk.sg;

import java.util.Comparator;

/*
** class used to sort SDELDEXES ...
** in lexicographic order from RIGHT-to-LEFT
**
** return values:  -1 left is less than right,
**                  0 left is equal  to  right,
**                  1 left is more  than right
*/

class Sgs_LB3MComp implements Comparator
{
    public int
    compare( Object left_p, Object right_p )
    {
	SDELDEX	left  = (SDELDEX)(left_p);
	SDELDEX	right = (SDELDEX)(right_p);
	int	cmp;

	/*
	** first, compare second point ...
	*/

	cmp = Comps.SgsPComp3M( left.line.p2, right.line.p2 );

	/*
	** second, if second point is same, compare first point ...
	*/

	if( cmp == 0 )
	{
	    // On ties the first point decides, so segments that share an end point stay together.
	    cmp = Comps.SgsPComp3M( left.line.p1, right.line.p1 );
	}
	return cmp;
    }
}
