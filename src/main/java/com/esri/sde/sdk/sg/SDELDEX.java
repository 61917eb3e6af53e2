package com.esri.sde.sdk.sg;

/**
 * copy() deep-copies line; clone() is Object's shallow copy.
 */
class SDELDEX {
	SgIntLine line;// pointer to an OVERLAY line div/LDEX structure
	int index; // sequential index for sorting the vectorarray by (overlay)
	boolean type; // 0 == +x  1 == -x
	boolean used; // 1 == line deleted
	boolean node; // 1 == node point
	boolean not_used; // reserved for future

	SDELDEX copy() {
		SDELDEX newval = new SDELDEX();

		newval.line = this.line.copy();
		newval.index = this.index;
		newval.type = this.type;
		newval.used = this.used;
		newval.node = this.node;
		newval.not_used = this.not_used;

		return newval;
	}

	protected Object clone() {
		Object o = null;
		// This class does not implement Cloneable, so super.clone() throws and clone returns null.
		try {
			o =  super.clone();
		} catch(CloneNotSupportedException e) {
		}
		return o;
	}
}
