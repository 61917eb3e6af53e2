package com.esri.sde.sdk.sg;

/**
 * An intersection point tagged with its source feature and the segment start it was found on.
 */
class OV_INTERSECTPOINT implements Cloneable {
	/**
	 * These feature tags are compared by value when sorting.
	 */
	final static int OV_FEAT1 = 100000;
	final static int OV_FEAT2 = 200000;

	int               fromfeat;        //Which line does intersection point come from?
	SgSimpleIntPointArray     frompt;          //Array containing the starting point of the line segment
													//From which the intersection is found
	SgSimpleIntPoint          ip;              //Intersection point

	OV_INTERSECTPOINT() {
		this.fromfeat = 0;
		this.frompt = new SgSimpleIntPointArray();
		this.ip = new SgSimpleIntPoint(0,0);
	}

	/**
	 * Shallow: the copy shares frompt and ip with the original.
	 */
	@Override
	protected Object clone () {
		OV_INTERSECTPOINT ovpt = new OV_INTERSECTPOINT();
		ovpt.fromfeat = this.fromfeat;
		ovpt.frompt = this.frompt;
		ovpt.ip = this.ip;
		return ovpt;
	}

	/**
	 * Same as clone but typed; frompt and ip are still shared.
	 */
	OV_INTERSECTPOINT copy () {
		OV_INTERSECTPOINT ovpt = new OV_INTERSECTPOINT();
		ovpt.fromfeat = this.fromfeat;
		ovpt.frompt = this.frompt;
		ovpt.ip = this.ip;
		return ovpt;
	}
}
