/*
 * Orders SE_SHELL objects by the magnitude of their area, smallest first.
 */
package com.esri.sde.sdk.sg;

import java.util.Comparator;

class OV_ArAbsComp implements Comparator {
	public int compare( Object aaa, Object bbb ) {
            int i = 1;
            SE_SHELL a = (SE_SHELL)aaa;
            SE_SHELL b = (SE_SHELL)bbb;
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
            System.out.println("ov_arabscomp... invalid function call (equals)!\n");
            return( false );                
	}
}
