package com.esri.sde.sdk.sg;

/**
 * pieces counts distinct nodes, not total points.
 */
class SE_FSPEC {
	int pieces = 0; // number of (distinct) nodes in the feature.. . not
					// necessarily the number of total points...
	int shells = 0;
	int paths = 0;
}
