/*
 * Gives offset-based access to an INTERSECTPOINT array: wrap stores the array and start index, and
 * get reads relative to that start.
 */
package com.esri.sde.sdk.sg;

class INTERSECTPOINTArray extends SgArrays
{
  INTERSECTPOINT[] array = null;

  INTERSECTPOINTArray ()
  { super( 0 );
  }

  void wrap ( INTERSECTPOINT[] p, int i )
  {
    this.ptr = i;
    this.array = p;
  }

  INTERSECTPOINT get ()
  {
    return array != null ? array[ptr] : null;
  }

  INTERSECTPOINT get ( int i )
  {
    // The index is relative to ptr, so get(0) equals get().
    return array != null ? array[ptr+i] : null;
  }

  void init ()
  {
    this.ptr = 0;
    array = null;
  }
}
