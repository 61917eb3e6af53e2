/*
 * Orders partial edges by p2 x, p2 y, then p1 x, p1 y, then mid x, mid y; the first coordinate
 * that differs decides, smaller first, and all equal gives 0.
 */
package com.esri.sde.sdk.sg;

import java.util.Comparator;

class OV_LbComp implements Comparator{
	public int compare( Object a, Object b ) {
      /*
           return -1 if a less than b
           return  0 if a equal to b
           return  1 if a greater than b
      */
      int i = 1;
      if( ((OV_LDEX)a).p2.get().x!=((OV_LDEX)b).p2.get().x )  {
      	// Inside the != branch, <= acts as <; for example, p2 (3,7) against (3,9) ties on x, then
      	// 7 < 9 gives -1.
      	if( ((OV_LDEX)a).p2.get().x<=((OV_LDEX)b).p2.get().x ) i = -1;
			} else if( ((OV_LDEX)a).p2.get().y!=((OV_LDEX)b).p2.get().y ) {
      	if( ((OV_LDEX)a).p2.get().y<=((OV_LDEX)b).p2.get().y ) i = -1;
			} else if( ((OV_LDEX)a).p1.get().x!=((OV_LDEX)b).p1.get().x ) {
      	if( ((OV_LDEX)a).p1.get().x<=((OV_LDEX)b).p1.get().x ) i = -1;
			} else if( ((OV_LDEX)a).p1.get().y!=((OV_LDEX)b).p1.get().y ) {
      	if( ((OV_LDEX)a).p1.get().y<=((OV_LDEX)b).p1.get().y ) i = -1;
			} else if( ((OV_LDEX)a).mid.get().x!=((OV_LDEX)b).mid.get().x ) {
      	if( ((OV_LDEX)a).mid.get().x<=((OV_LDEX)b).mid.get().x ) i = -1;
			} else if( ((OV_LDEX)a).mid.get().y!=((OV_LDEX)b).mid.get().y ) {
      	if( ((OV_LDEX)a).mid.get().y<=((OV_LDEX)b).mid.get().y ) i = -1;
			} else {
      	i = 0;
			}
      return( i );

	}
	/**
	 * equals only prints a message and always returns false.
	 */
	public boolean equals( Object o ) {
      System.out.println("ov_lbcomp... invalid function call (equals)!\n");
      return( false );
	}
}
