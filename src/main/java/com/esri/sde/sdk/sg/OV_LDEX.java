package com.esri.sde.sdk.sg;

/**
 * Partial edge between points p1 and p2 with a midpoint; the constructor sets the counters to 1
 * and the flags to true.
 */
class OV_LDEX
  implements Cloneable
{
	int      used = 1;               //Count of number of times this piece is involved in a ipset
	int      canned = 1;             //indicates whether or not this is in the canned list
	boolean  sected = true;          //Was this LDEX processed for sectors yet
	boolean  selfonly = true;        //includes only self edges
	/**
	 * notused starts at 4 but init sets it to 0.
	 */
	byte     notused = 4 ;			//indicates whether or not this LDEX is used in NOT operation

	SgSimpleIntPointArray  p1 = new SgSimpleIntPointArray(), p2 = new SgSimpleIntPointArray(), mid = new SgSimpleIntPointArray();

	int      index = 0;              //index into shell array
	int      type = 0;               //type:  0 means that both points are nodes
									//       1 means that p1 is not a node
									//       2 means that p2 is not a node
									//       3 means that neither of the points are nodes
	int      is = 0;                 //shell traversal information for this edge if used in boundary
	int      not = 0;                //shell traversal information for this edge if used in internal containment

   	OV_LDEX() {
		this.used = 1;
           	this.canned = 1;
          	this.sected = true;              
                this.selfonly = true;
          	this.notused = 4;
	}

	/**
	 * Clears everything but p1, p2 and mid, so a reused edge still points at its old points.
	 */
	void init() {		//zero out the counters and flags
		this.index = 0;
		this.type = 0;
		this.is = 0;
		this.not = 0;
		this.used = 0;
   		this.canned = 0;
   		this.sected = false;
   		this.selfonly = false;
		this.notused = 0;
	}

        /**
         * The point cursors are new objects but wrap the same arrays at the same positions, so
         * point data is shared with the original.
         */
        @Override
	protected Object clone () {
		OV_LDEX cldex = new OV_LDEX();
		cldex.p1 = new SgSimpleIntPointArray();
		cldex.p1.wrap( this.p1.array, this.p1.ptr );
		cldex.p2 = new SgSimpleIntPointArray();
		cldex.p2.wrap( this.p2.array, this.p2.ptr );
		cldex.mid = new SgSimpleIntPointArray();
		cldex.mid.wrap( this.mid.array, this.mid.ptr );
		cldex.index = this.index;
		cldex.type = this.type;
		cldex.is = this.is;
		cldex.not = this.not;
		cldex.used = this.used;
   		cldex.canned = this.canned;
   		cldex.sected = this.sected;
   		cldex.selfonly = this.selfonly;
		cldex.notused = this.notused;
		return cldex;
	}

	/**
	 * Same as clone but typed; the point arrays are still shared.
	 */
	OV_LDEX copy () {
		OV_LDEX cldex = new OV_LDEX();
		cldex.p1 = new SgSimpleIntPointArray();
		cldex.p1.wrap( this.p1.array, this.p1.ptr );
		cldex.p2 = new SgSimpleIntPointArray();
		cldex.p2.wrap( this.p2.array, this.p2.ptr );
		cldex.mid = new SgSimpleIntPointArray();
		cldex.mid.wrap( this.mid.array, this.mid.ptr );
		cldex.index = this.index;
		cldex.type = this.type;
		cldex.is = this.is;
		cldex.not = this.not;
		cldex.used = this.used;
   		cldex.canned = this.canned;
   		cldex.sected = this.sected;
   		cldex.selfonly = this.selfonly;
		cldex.notused = this.notused;
		return cldex;
	}
}
