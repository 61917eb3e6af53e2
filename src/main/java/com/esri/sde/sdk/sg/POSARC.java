/*
 * Describes an arc by its two end points, its center and its radius. The default constructor
 * builds three fresh points with radius 0.0, while clone and copy build an independent arc whose
 * points come from SgSimpleIntPoint.copy.
 */
package com.esri.sde.sdk.sg;

class POSARC implements Cloneable {
	SgSimpleIntPoint p1;
	SgSimpleIntPoint p2;
	SgSimpleIntPoint center;
	double radius;

	POSARC() {
		p1 = new SgSimpleIntPoint();
		p2 = new SgSimpleIntPoint();
		center = new SgSimpleIntPoint();
		radius = 0.0;
	}

	/**
	 * Keeps the passed point objects themselves, not copies.
	 */
	POSARC(SgSimpleIntPoint p1, SgSimpleIntPoint p2,
		   SgSimpleIntPoint center, double radius)
	{
		this.p1 = p1;
		this.p2 = p2;
		this.center = center;
		this.radius = radius;
	}

	public Object clone() {
		POSARC newobj = new POSARC();

		newobj.p1 = this.p1.copy();
		newobj.p2 = this.p2.copy();
		newobj.center = this.center.copy();
		newobj.radius = this.radius;

		return newobj;
	}

	/*
	 * clone equivalent function that returns a POSARC directly.
	 */
	POSARC copy() {
		POSARC newobj = new POSARC();

		newobj.p1 = this.p1.copy();
		newobj.p2 = this.p2.copy();
		newobj.center = this.center.copy();
		newobj.radius = this.radius;

		return newobj;
	}
}
