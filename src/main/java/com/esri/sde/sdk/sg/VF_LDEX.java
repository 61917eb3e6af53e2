/*
 * Holds three point-array wrappers, p1, p2 and mid, plus an int index, all set by the constructor
 * to empty wrappers and 0. Both clone and copy build a new instance and re-wrap each of this
 * object's arrays at the same offset, carrying index over.
 */
package com.esri.sde.sdk.sg;

// clone array support
class VF_LDEX implements Cloneable
{
	SgSimpleIntPointArray	p1;
	SgSimpleIntPointArray	p2;
	SgSimpleIntPointArray 	mid;

	int index;

	VF_LDEX()
    {
    p1 = new SgSimpleIntPointArray();
    p2 = new SgSimpleIntPointArray();
    mid = new SgSimpleIntPointArray();
		index = 0;
		}

	public Object clone()
	  {
	  VF_LDEX newl = new VF_LDEX();
	  newl.p1.wrap(this.p1.array, this.p1.ptr);
	  newl.p2.wrap(this.p2.array, this.p2.ptr);
	  newl.mid.wrap(this.mid.array, this.mid.ptr);
	  newl.index = this.index;
		return newl;
	  }

    VF_LDEX copy()
      {
      VF_LDEX newl = new VF_LDEX();
      newl.p1.wrap(this.p1.array, this.p1.ptr);
      newl.p2.wrap(this.p2.array, this.p2.ptr);
      newl.mid.wrap(this.mid.array, this.mid.ptr);
      newl.index = this.index;
      return newl;
      }
}
