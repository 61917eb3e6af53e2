package com.esri.sde.sdk.sg;

import java.util.Comparator;

/**
 * The same shell key as compare_duplicates1, but without coordinates, so entries follow memory
 * order.
 */
class S_compare_duplicates2 implements Comparator {

    @Override
    public int compare(Object a, Object b) {

        return compare1((SgsDuplicatePoint)a, (SgsDuplicatePoint)b);

    }	

/**
	Comparison function for sorting, when cutting out
	duplicate points. This variant orders the items in
	memory order, so when the duplicates are rubbed
	out the first duplicate item in the bad list triggers
	a region of memory needing to be moved.
	Order by 
		->shell 	
	then
		->pt,i.e. memory order.
*/
	public int compare1(SgsDuplicatePoint a, SgsDuplicatePoint b) {
		 
		int i = 1;

		if (a.shell.ptr > b.shell.ptr) i =  1;
    		else {
	    		if (a.shell.ptr < b.shell.ptr) i =  -1;
		    	else {
			    	// Within a shell only the array offset of the point counts. Lower offsets come
			    	// first, so a removal can shift the memory in one ascending pass.
			    	if (a.pt.ptr > b.pt.ptr) i =  1;
		    		else {
			    		if (a.pt.ptr < b.pt.ptr) i =  -1;
				    	else {
						i =  0;
					}
				}
			}
    		}
	    	return i;		

        } /* compare1 */

} /* compare_duplicates2 */
