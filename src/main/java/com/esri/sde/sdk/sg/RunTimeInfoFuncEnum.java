/*
 * Builds a table that maps integer codes 1 through 28 to CompExec operation objects: dimension
 * pushes, comparisons, branches, shape relation tests and truth handling. Each code is the array
 * index of its operation, and getFuncs returns this same array, not a copy.
 */
package com.esri.sde.sdk.sg;

class RunTimeInfoFuncEnum {
	RunTimeInfoFunc[] funcs;

	RunTimeInfoFuncEnum() {
		// Slot 0 stays null, so code 0 maps to no operation; adding code 29 needs a longer array,
		// or the store throws ArrayIndexOutOfBoundsException.
		funcs = new RunTimeInfoFunc[29];

		funcs[1] = new CompExec.push_point_dim_();
		funcs[2] = new CompExec.push_linear_dim_();
		funcs[3] = new CompExec.push_area_dim_();
		funcs[4] = new CompExec.push_nil_();
		funcs[5] = new CompExec.push_truth_();
		funcs[6] = new CompExec.compare_EQ_();
		funcs[7] = new CompExec.compare_GE_();
		funcs[8] = new CompExec.compare_GT_();
		funcs[9] = new CompExec.compare_NE_();
		funcs[10] = new CompExec.compare_LE_();
		funcs[11] = new CompExec.compare_LT_();
		funcs[12] = new CompExec.test_nonexclusive_();
		funcs[13] = new CompExec.branch_if_true_();
		funcs[14] = new CompExec.branch_if_false_();
		funcs[15] = new CompExec.shape_contain_();
		funcs[16] = new CompExec.shape_identical_();
		funcs[17] = new CompExec.shape_in_();
		funcs[18] = new CompExec.shape_touch_();
		funcs[19] = new CompExec.shape_cross_();
		funcs[20] = new CompExec.shape_overlap_();
		funcs[21] = new CompExec.shape_disjoint_();
		funcs[22] = new CompExec.shape_intersect_();
		funcs[23] = new CompExec.shape_relate_();
		funcs[24] = new CompExec.topoform_();
		funcs[25] = new CompExec.dim_();
		funcs[26] = new CompExec.dim2_();
		funcs[27] = new CompExec.negate_truth_();
		funcs[28] = new CompExec.return_truth_();
	}

	RunTimeInfoFunc[] getFuncs() {
		return funcs;
	}
}
