/*
 * Orders SHELLAREA entries by the magnitude of their area, smallest first.
 */
package com.esri.sde.sdk.sg;

import java.util.Comparator;

class OV_ArAbsRefComp implements Comparator {
	public int compare( Object aaa, Object bbb ) {
            int i = 1;
            SHELLAREA a = (SHELLAREA)aaa;
            SHELLAREA b = (SHELLAREA)bbb;
            double aa = Math.abs(a.area);
            double ba = Math.abs(b.area);
            if( aa>ba ) {
                                i = 1;
            } else if( aa<ba ) {
                                i = -1;
            } else if( a.area<b.area ) {
                                i = 1;
            } else if( a.area>b.area ) {
                                i = -1;
            } else {
                                i = 0;
            }

            return( i );
	}
	/**
	 * equals only prints a message and always returns false.
	 */
	public boolean equals( Object o ) {
            System.out.println("ov_arabsrefcomp... invalid function call (equals)!\n");
            return( false );
	}
}
