package com.esri.sde.sdk.sg;

/**
 * Feature specification that can contain points, lines, polygons.
 */
class SE_FEATURESPEC {
	boolean allocated; // if true then free parts on destroy
	SgShape feat = new SgShape(); // original feature specification

	SE_PATHArray firstpath = new SE_PATHArray(); // first segment in feature
	SE_PATHArray lastpath = new SE_PATHArray(); // last segment in feature
	SE_GROUPArray firstgroup = new SE_GROUPArray(); // first group in feature
	SE_GROUPArray lastgroup = new SE_GROUPArray(); // last group in feature
	SE_SHELLArray firstshell = new SE_SHELLArray();
	SE_SHELLArray lastshell = new SE_SHELLArray();

	int parts = 0; // current number of parts in feature
	int shells = 0;
	int paths = 0;
	int groups = 0;

	boolean isNull() {
		return firstpath.array == null && firstgroup.array == null
				&& firstshell.array == null;
	}

	/**
	 * Resets the arrays and counts but keeps feat and allocated.
	 */
	void init() {
		firstpath = new SE_PATHArray();
		lastpath = new SE_PATHArray();
		firstgroup = new SE_GROUPArray();
		lastgroup = new SE_GROUPArray();
		firstshell = new SE_SHELLArray();
		lastshell = new SE_SHELLArray();

		parts = 0;
		shells = 0;
		paths = 0;
		groups = 0;
	}
}
