/*
 * Pairs a first and last point, keeping the given references without copying.
 */
package com.esri.sde.sdk.sg;

class PATH {
	SgSimpleIntPoint first, last;

	PATH(SgSimpleIntPoint first, SgSimpleIntPoint last) {
		this.first = first;
		this.last = last;
	}
}
