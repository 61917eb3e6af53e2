package com.esri.sde.sdk.sg;

import java.util.Comparator;

/**
Compare Simple Map points right to left.
The ordering is descending in x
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
class S_RightComp implements Comparator {
    
    @Override
    public int compare(Object aa, Object bb) {
        
        return compare((SgSimpleIntPointPtr)aa,(SgSimpleIntPointPtr)bb);
            
    }
    
    public int compare(SgSimpleIntPointPtr first, SgSimpleIntPointPtr second) {
        
        int i = -1;

        if (first.array[first.ptr].x != second.array[second.ptr].x) {
            i = first.array[first.ptr].x > second.array[second.ptr].x ? -1 : 1;
        }        
        else {
            if (first.array[first.ptr].y != second.array[second.ptr].y) {
                i = first.array[first.ptr].y < second.array[second.ptr].y ? -1 : 1;
            }
            else {
                i = 0;
            }
        }
        
        return i;
        
    } /* compare */

} /* S_RightComp */
