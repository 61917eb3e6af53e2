package com.esri.sde.sdk.sg;

import java.util.Comparator;

/**
Compare Simple Map points.
The ordering is ascending in x
and ascending in y in the case of equal x.

@param first The SDE simple point pointer wrapping the SgSimpleIntPoint A.

@param second The SDE simple point pointer wrapping the SgSimpleIntPoint B.

@return One of: <br>
<OL START = -1>
<LI><B>-1:</B>A is less than B.
<LI><B>0:</B>A is the same as B.
<LI><B>1:</B>A is greater than B.
</OL>
*/
class S_BottomComp implements Comparator {
    
    @Override
    public int compare(Object aa, Object bb) {
        
            return compare (((SgSimpleIntPointPtr)aa),((SgSimpleIntPointPtr)bb));
            
    }
 
    /**
     * The points are read through array[ptr], so both wrappers must be non-null and in range.
     * Order: (1,5) comes before (1,7), and (1,7) before (2,0).
     */
    public int compare(SgSimpleIntPointPtr first, SgSimpleIntPointPtr second) {
        
        int i = -1;

        // x is the major key and is ascending.
        if (first.array[first.ptr].x != second.array[second.ptr].x) {
            i = first.array[first.ptr].x < second.array[second.ptr].x ? -1 : 1;
        }        
        else {
            // Ties in x are broken by ascending y; equal x and y give 0.
            if (first.array[first.ptr].y != second.array[second.ptr].y) {
                i = first.array[first.ptr].y < second.array[second.ptr].y ? -1 : 1;
            }
            else {
                i = 0;
            }
        }
        
        return i;
        
    } /* compare */
    
} /* S_BottomComp */
