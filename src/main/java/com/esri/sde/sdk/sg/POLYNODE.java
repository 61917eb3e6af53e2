package com.esri.sde.sdk.sg;

/**
 * Copies of a node share its point array; only the scalar fields are copied.
 */
class POLYNODE implements Cloneable {
	SgSimpleIntPointArray node = new SgSimpleIntPointArray();
	byte type = 0; // arc, T, B, etc.
	byte used = 0; // already returned from the pool?
	byte level = 0; // 0 if topoformed...1,2,3 the various levels of takeups
	byte not_used = 0; // reserved
	int original_id = 0; // unique positive id's from the source to
							// orient/combine delta lines...

	protected Object clone() {
		// The result of length() is discarded.
		node.length();
		POLYNODE newnode = new POLYNODE();

		// Shares the same point array and offset, so changes to the points show through both
		// nodes.
		newnode.node.wrap(node.array, node.ptr);
		newnode.type = this.type;
		newnode.used = this.used;
		newnode.level = this.level;
		newnode.not_used = this.not_used;
		newnode.original_id = this.original_id;

		return newnode;
	}

	/*
	 * clone equivalent function that returns a POLYNODE directly.
	 */
	POLYNODE copy() {
		node.length();
		POLYNODE newnode = new POLYNODE();

		newnode.node.wrap(node.array, node.ptr);
		newnode.type = this.type;
		newnode.used = this.used;
		newnode.level = this.level;
		newnode.not_used = this.not_used;
		newnode.original_id = this.original_id;

		return newnode;
	}
	
}
