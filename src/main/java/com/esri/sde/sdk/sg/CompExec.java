/*
 * Evaluates a spatial relation between two shapes by running a small byte-coded program against
 * their intersection matrix. SgsEvaluateRelationImpl maps the two entity types to dimensions 0, 1
 * or 2, then builds a RUNTIME_INFO holding the code pointer, a 256-slot int stack and a truth
 * flag. It dispatches each opcode byte through the RunTimeInfoFunc table until it meets a zero
 * byte, a nonzero rc or a return_truth_ op. Handlers consume their own operand bytes, share the
 * stack through push_ and pop_, and set truth. The shape_ handlers test either the single 3x3
 * matrix or, in hybrid mode, the per-sub-dimension matrices of a SgsHybridRelation, and the result
 * is rc if nonzero, else the final truth.
 */
package com.esri.sde.sdk.sg;

/**
 * Holds only static members; all run state lives in the RUNTIME_INFO built for each call, and the
 * opcode table is built fresh each call too.
 */
class CompExec {
	/* system-defined defines */
    static final byte CTRUE = 1;
    /**
     * Truth is kept as 0 and 1, so negate_truth_ can flip it with 1 - truth.
     */
    static final byte CFALSE = 0;
    /**
     * Operand-byte flags: PRIMARY (0x08) makes an operand refer to the first shape (dim1, the
     * matrix rows). dim_, dim2_ and the shape_ handlers test only PRIMARY, so an operand without
     * it is treated as the secondary shape.
     */
    static final int  SECONDARY = 0x04;
    static final int  PRIMARY =   0x08;
    /**
     * As an int this is -1, the value the matrices and the stack use for an empty intersection.
     */
    static final int  NILDIM =    0xffffffff;
    /**
     * These are the 3-bit codes of the new-format relate pattern. TESTDIM0, TESTDIM1 and TESTDIM2
     * demand a cell of exactly that dimension, TESTTRUE demands any non-empty cell and TESTFALSE
     * an empty one; any other code, NOTEST included, leaves the cell unchecked.
     */
    static final int  TESTDIM0 =  0x01;
    static final int  TESTDIM1 =  0x02;
    static final int  TESTDIM2 =  0x04;
    static final int  TESTTRUE =  0x07;
    static final int  TESTFALSE = 0x00;
    static final int  NOTEST =    0x06;

    /**
     * These are selector codes held in the low two bits of dim_ and dim2_ operands, where 0 means
     * boundary and interior together. They are not matrix indices: dim2_ maps BOUNDARY to index 0,
     * INTERIOR to 1 and EXTERIOR to 2.
     */
    static final int  INTERIOR = 2; /* interior */     
    static final int  BOUNDARY = 1; /* boundary */
    static final int  EXTERIOR = 3; /* exterior */

    /* row and column indices of the intersection matrix */
    static final int  bbb = 0;
    /**
     * In the dims matrix the row is a part of the primary shape and the column a part of the
     * secondary, so dim[1][2] is the primary interior against the secondary exterior.
     */
    static final int  iii = 1;
    static final int  eee = 2;

    /**
     * Bit 0x40 has two uses: in the first byte of a relate operand it selects the 5-byte, 3-bit
     * format, and in a relation mask IDENT_EXPR reads it as the identical flag.
     */
    static final int  NEW_BITMASK = 0x40;
    static final int  EMPTY_BITFIELD = 0x0080;

    /**
     * The bitmask 32768 is 0x8000, which passes the entry check in SgsEvaluateRelationImpl. No
     * single matrix is passed, because in hybrid mode the handlers read spHRel instead.
     */
    static int SgsEvaluateHybridRelation(int dim1, int dim2,SgsHybridRelation spHRel, byte []matrix)    {
        return SgsEvaluateRelationImpl(dim1, dim2, new ULONG(32768), null, matrix, spHRel); 
    }


    /**
     * Runs the program against one 3x3 matrix, sdim. The bitmask must carry 0x8000 or the result
     * is 0 without running any code; its low bits feed topoform_ and shape_identical_.
     */
    static int SgEvaluateRelation(	int dim1,int dim2, ULONG bitmask,	int[][] sdim, byte[] matrix) { 
        
        return SgsEvaluateRelationImpl(dim1, dim2, bitmask, sdim, matrix,null);
    }


    /**
     * Returns 1 when ib is null and 0 when bit 0x8000 of the mask is clear. An unknown type gives
     * SG_INVALID_ENTITY_TYPE, and any code a handler leaves in rc is returned as is; otherwise the
     * result is the final truth.
     */
    static int SgsEvaluateRelationImpl(	int dim1,int dim2,ULONG iBitmask,int[][] sdim, 	byte[]ib, SgsHybridRelation spHRel)    {

        RUNTIME_INFO ri = new RUNTIME_INFO();
        int rc=0;

        // This fixed stack has 256 slots; push_ sets SG_FAILURE once it fills, which stops the
        // loop.
        int[] rtstack = new int[256];
        int func=0;
        
        // Each opcode byte indexes this table directly, so opcode values must follow the table
        // order. A zero byte ends the program and is never dispatched.
        RunTimeInfoFunc[] fs = (new RunTimeInfoFuncEnum()).getFuncs();
        
        if (ib == null)	return(1);

        // Without bit 0x8000 no code runs and the answer is false.
        if ((iBitmask.val & 0x8000) == 0)
                return(0);

        // Maps the entity type to a dimension: 8 gives an area (2), 4 or 2 a line (1), and 1 a
        // point (0). Only the low byte counts; for example, 0x104 masks to 4 and gives 1.
        switch(dim1 & 0xff)    {
                case 8: 
                    ri.dim1=2;
                    break; 
                case 4:
                case 2: 
                    ri.dim1=1;
                    break;
                case 1: 
                    ri.dim1=0; 
                    break;
            default: 
                    return(SgException.SG_INVALID_ENTITY_TYPE);
        }


        // Same mapping, for the second shape.
        switch(dim2 & 0xff) {
                case 8: 
                        ri.dim2=2; 
                        break; 
                case 4: 
                case 2: 
                        ri.dim2=1; 
                        break; 
                case 1: 
                        ri.dim2=0; 
                        break; 
            default:
                        return(SgException.SG_INVALID_ENTITY_TYPE);
        }

        ri.mask = iBitmask.val;
        ri.dims = sdim;
        ri.codebuffer = ib; 
        // The code pointer starts at byte 0, and handlers advance it over their own operand bytes,
        // so the loop and every handler share cd.ptr.
        ri.cd.wrap( ri.codebuffer, 0);
        // Truth starts at CTRUE, so a program whose first byte is 0 returns 1.
        ri.truth = CTRUE;
        ri.stackbase = rtstack;
        ri.stack.wrap( rtstack, 0);
        // stacktop is one past the last slot (index 256), which is what push_ compares against.
        ri.stacktop = ri.stack.ptr + 256;
        ri.active = CTRUE;
        ri.rc = 0;
        ri.bUseHybridRel = false;
        if(spHRel != null)   {
            ri.bUseHybridRel = true;
            // From here on, bUseHybridRel routes every shape_ handler to its hybrid_func, which
            // reads ri.hybridRel rather than ri.dims.
            ri.hybridRel = spHRel.copy();
        }

        // Each pass reads one opcode and steps past it before dispatch, so the handler finds
        // cd.ptr on its first operand byte. The loop ends on a zero byte, on a nonzero rc, or when
        // return_truth_ clears active.
        while ((ri.rc == 0) && (ri.cd.get() != 0) && (ri.active == CTRUE))   {
            func = ri.cd.array[ri.cd.ptr++];
            fs[func].func(ri);
        }

        // A handler error takes precedence over truth; otherwise the truth of the last test is the
        // answer.
        if (ri.rc == 0) 
                ri.rc = ri.truth; 

        rc = ri.rc;

        return(rc);
    }

    /**
     * Stores at stack.ptr, then advances. Reaching stacktop sets SG_FAILURE, which the main loop
     * sees before the next opcode; the value is still stored, so the 256th push fills the last
     * slot and fails.
     */
    static void push_(RUNTIME_INFO ri, int value) {
        ri.stack.array[ri.stack.ptr++]=value;
        if (ri.stack.ptr >= ri.stacktop) {
                ri.rc = SgException.SG_FAILURE;
        }
    }
	
    /**
     * Moves stack.ptr down by nvals without clearing any slots, so the popped values stay readable
     * at stack.get() and stack.get(1). Underflow sets SG_FAILURE and leaves ptr unchanged, which
     * is why callers test rc before reading.
     */
    static void pop_(RUNTIME_INFO ri, int nvals)	{

        if ((ri.stack.ptr - nvals) < 0) {
                ri.rc = SgException.SG_FAILURE;
        }
        else 
                ri.stack.ptr = ri.stack.ptr - nvals; 
    }
	
    /**
     * True when the interiors meet and neither the primary boundary (dim[0][2]) nor the primary
     * interior (dim[1][2]) reaches the secondary exterior.
     */
    static int PRIM_IN_EXPR(int [][]dim) {
        return(((dim[1][1] > -1) && (dim[0][2] == -1) && (dim[1][2] == -1))?1:0);
    }
	
    /**
     * Mirror of PRIM_IN_EXPR on the columns: the interiors meet, and the primary exterior (row 2)
     * holds neither the secondary boundary nor the secondary interior.
     */
    static int SEC_IN_EXPR(int [][]dim) {
        return(((dim[1][1] > -1) && (dim[2][0] == -1) && (dim[2][1] == -1))?1:0);
    }

    /**
     * Reads only bit 0x40 of a mask; for example, 0xC0 gives 1 and 0x80 gives 0.
     */
    static int IDENT_EXPR(int iConverted)    {
        return((iConverted & NEW_BITMASK) != 0?1:0);
    }

    /**
     * True when the interiors do not meet, yet at least one of the boundary-boundary,
     * boundary-interior or interior-boundary cells is non-empty.
     */
    static int TOUCH_EXPR(int [][]dim) {
        return(((dim[1][1] == -1) &&
                        (dim[0][0] > -1 || dim[0][1] > -1 || dim[1][0] > -1)) ? 1:0);
    }

    /**
     * The interiors must meet in a dimension below the higher of the two shape dimensions, and
     * each shape must reach the other's exterior. For example, two lines give iDim 1, so only
     * point contact (0) passes; a line and an area give iDim 2, so 0 or 1 passes.
     */
    static int CROSS_EXPR(int prim,int sec,int [][]dim) {
        
        int iDim = (prim > sec)? prim: sec;
        return(((dim[1][1] > -1) && (dim[1][1] < iDim) &&
                        ((dim[0][2] > -1) || (dim[1][2] > -1)) &&
                        ((dim[2][0] > -1) || (dim[2][1] > -1)))?1:0);
    }

    /**
     * Both shapes must share one dimension, their interiors must meet in that same dimension, and
     * each must extend beyond the other; two areas, for example, need dim[1][1] == 2.
     */
    static int OVERLAP_EXPR(int dim1,int dim2,int [][]dim) {
        
        return(((dim1 == dim2) && (dim1 == dim[1][1]) &&
                        ((dim[0][2] > -1) || (dim[1][2] > -1)) &&
                        ((dim[2][0] > -1) || (dim[2][1] > -1)))?1:0);
    }
	
    /**
     * All four boundary and interior cells must be empty (-1); the exterior cells are ignored.
     */
    static int DISJOINT_EXPR(int [][]dim) {
        return(((dim[1][1] == -1) &&
                        (dim[0][0] == -1) &&
                        (dim[0][1] == -1) &&
                        (dim[1][0] == -1))?1:0);
    }
	
	
	/* System-defined function definitions */
	
    static class compare_EQ_ implements RunTimeInfoFunc{
        /**
         * Pops two values and compares the one pushed first (stack.get()) with the one pushed
         * second (stack.get(1)); an underflow leaves truth unchanged. For example, push_area_dim_
         * then push_linear_dim_ leaves 2 and 1, so EQ gives 0 and GT gives 1.
         */
        public void func(RUNTIME_INFO ri) { 
            
            pop_(ri, 2);
            if (ri.rc == 0)
                    ri.truth = (ri.stack.get() != ri.stack.get(1))?0:1;
        }
    }

    static class compare_GT_ implements RunTimeInfoFunc{
        /**
         * Truth is 1 when the first-pushed value exceeds the second.
         */
        public void func(RUNTIME_INFO ri) {
                pop_(ri, 2);
                if (ri.rc == 0)
                        ri.truth = (ri.stack.get() <= ri.stack.get(1))?0:1;
        }

    }
    static class compare_GE_ implements RunTimeInfoFunc{
        /**
         * Truth is 1 when the first-pushed value is at least the second.
         */
        public void func(RUNTIME_INFO ri) {
                pop_(ri, 2);
                if (ri.rc == 0)
                        ri.truth = (ri.stack.get() < ri.stack.get(1))?0:1;
        }
    }

    static class compare_LT_  implements RunTimeInfoFunc{
        /**
         * Truth is 1 when the first-pushed value is below the second.
         */
        public void func(RUNTIME_INFO ri) {
                pop_(ri, 2);
                if (ri.rc == 0)
                        ri.truth = (ri.stack.get() >= ri.stack.get(1))?0:1;
        }
    }

    static class compare_LE_  implements RunTimeInfoFunc{
        /**
         * Truth is 1 when the first-pushed value is at most the second.
         */
        public void func(RUNTIME_INFO ri) {
                pop_(ri, 2);
                if (ri.rc == 0)
                    ri.truth = (ri.stack.get() > ri.stack.get(1))?0:1;
        }
    }

    static class compare_NE_ implements RunTimeInfoFunc{
        /**
         * Truth is 1 when the two popped values differ.
         */
        public void func(RUNTIME_INFO ri) {
                pop_(ri, 2);
                if (ri.rc == 0)
                    ri.truth = (ri.stack.get() == ri.stack.get(1))?0:1;
        }
    }

    static class test_nonexclusive_  implements RunTimeInfoFunc{
        /**
         * Pops one value and XORs it into truth. After an earlier push_truth_, this combines the
         * saved result with the current one: a saved 1 inverts the current truth and a saved 0
         * keeps it.
         */
        public void func(RUNTIME_INFO ri) { 
                pop_(ri, 1);
                if (ri.rc == 0)
                    ri.truth ^= ri.stack.get();
        }
    }
	
    static class push_truth_  implements RunTimeInfoFunc{
        /**
         * Saves the current truth on the stack so that a later op, such as test_nonexclusive_, can
         * combine it with another result.
         */
        public void func(RUNTIME_INFO ri) {
                push_(ri, ri.truth);
        }
    }
	
    static class push_linear_dim_  implements RunTimeInfoFunc{
        /**
         * These constant pushes are 1 for a line here, 2 for an area, 0 for a point and -1 for
         * empty. They match the values in the dims matrix, so comparisons against dim_ and dim2_
         * results line up.
         */
        public void func(RUNTIME_INFO ri) {
                push_(ri, 1);
        }
    }


    static class push_area_dim_  implements RunTimeInfoFunc{
        public void func(RUNTIME_INFO ri) {
                push_(ri, 2);
        }
    }

    static class push_point_dim_  implements RunTimeInfoFunc{
        public void func(RUNTIME_INFO ri) {
                push_(ri, 0);
        }
    }

    static class push_nil_  implements RunTimeInfoFunc{
        public void func(RUNTIME_INFO ri) {
                push_(ri, -1);
        }
    }

    /**
     * The code byte after a branch holds its target: when the condition holds, the code goes on
     * at that position; otherwise the byte is stepped over.
     */
    static class branch_if_false_  implements RunTimeInfoFunc{
        /**
         * The target is an absolute position in the code buffer, read unsigned, so jumps can reach
         * only the first 256 bytes. When truth is nonzero, only the target byte is stepped over.
         */
        public void func(RUNTIME_INFO ri) { 
            if (ri.truth != 0)
                   ri.cd.ptr++;
            else
                   ri.cd.ptr = ri.cd.array[ri.cd.ptr] & 0xff;
        }
    }

    static class branch_if_true_  implements RunTimeInfoFunc{
        /**
         * Mirror of branch_if_false_: jumps when truth is nonzero.
         */
        public void func(RUNTIME_INFO ri) {
            if (ri.truth == 0)
                    ri.cd.ptr++;
            else
                    ri.cd.ptr = ri.cd.array[ri.cd.ptr] & 0xff;
        }
    }

    static class return_truth_  implements RunTimeInfoFunc{
        /**
         * Clearing active ends the loop before the next opcode, and the current truth becomes the
         * result.
         */
        public void func(RUNTIME_INFO ri) {
            ri.active = 0; 
        }
    }

    static class negate_truth_  implements RunTimeInfoFunc{
        public void func(RUNTIME_INFO ri) {
            // Flips 1 to 0 and 0 to 1.
            ri.truth = 1 - ri.truth;
        }
    }

    static class topoform_  implements RunTimeInfoFunc{
        /**
         * Truth is 1 only when none of the mask bits 0x01, 0x04 and 0x20 is set; this op takes no
         * operand.
         */
        public void func(RUNTIME_INFO ri) {
            ri.truth = ((ri.mask & 0x25) == 0)?1:0;
        }
    }
	
    static class shape_contain_  implements RunTimeInfoFunc{
        /**
         * Reads one operand byte whose PRIMARY flag picks the test: PRIM_IN_EXPR when set,
         * SEC_IN_EXPR when clear.
         */
        public void func(RUNTIME_INFO ri) {

            if(ri.bUseHybridRel)   {
                hybrid_func(ri);
                return;
            }

            int[][]dim = ri.dims;

            if ((ri.cd.get() & PRIMARY) != 0) {
                        ri.truth = PRIM_IN_EXPR(dim);
                }
                else {
                        ri.truth = SEC_IN_EXPR(dim);
                }
                // Steps over the operand byte; hybrid_func does the same at its end.
                ri.cd.ptr++;
        }

        /**
         * Starts truth at 1 and ANDs in the contain test of each consulted sub-matrix whose mask
         * has bit 0x8000. Absent sub-matrices are skipped, so with none present the result is 1.
         * Pairs without a line (point/point, point/area, area/point, area/area) set SG_FAILURE.
         */
        public void hybrid_func(RUNTIME_INFO ri) {
            int[][]dim;
            
            /* high nibble: dimension of the primary shape, low nibble: of the secondary */
            switch((ri.dim1 << 4) | ri.dim2){
                case 0x00:
                case 0x02:
                case 0x20:
                case 0x22:
                    ri.truth = 0;
                    ri.rc = SgException.SG_FAILURE;
                    break;
                // With a point primary and a line secondary, the point/point and point/line
                // sub-matrices are tested. For example, point/point present and passing with
                // point/line present and failing gives 0.
                case 0x01:
                    ri.truth = 1;
                    if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsPtPt.ordinal()].val & 0x8000)>0)  {
                        dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsPtPt.ordinal()];
                        if((ri.cd.get(0) & PRIMARY)>0)
                                ri.truth = PRIM_IN_EXPR(dim);
                        else 
                                ri.truth = SEC_IN_EXPR(dim);
                    }
                    // Later checks run only while truth is still CTRUE, so the first failing
                    // sub-matrix decides the result.
                    if((ri.truth == CTRUE) && ((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsPtLi.ordinal()].val & 0x8000)>0))
                    {
                        dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsPtLi.ordinal()];
                        if((ri.cd.get(0) & PRIMARY)>0)
                                ri.truth = PRIM_IN_EXPR(dim);
                        else 
                                ri.truth = SEC_IN_EXPR(dim);	
                    }
                    break;
                // With a line primary and a point secondary, the point/point and line/point
                // sub-matrices are tested.
                case 0x10:
                    ri.truth = 1;
                    if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsPtPt.ordinal()].val & 0x8000)>0)  {
                        dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsPtPt.ordinal()];
                        if((ri.cd.get(0) & PRIMARY)>0)
                                ri.truth = PRIM_IN_EXPR(dim);
                        else 
                                ri.truth = SEC_IN_EXPR(dim);
                    }
                    if((ri.truth == CTRUE) && ((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsLiPt.ordinal()].val & 0x8000)>0))
                    {
                        dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsLiPt.ordinal()];
                        if((ri.cd.get(0) & PRIMARY)>0)
                                ri.truth = PRIM_IN_EXPR(dim);
                        else 
                                ri.truth = SEC_IN_EXPR(dim);	
                    }
                    break;
                // For line/line, each of the point/point, point/line, line/point and line/line
                // sub-matrices that is present must pass.
                case 0x11:
                    ri.truth = 1;
                    if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsPtPt.ordinal()].val & 0x8000)>0)  {
                        dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsPtPt.ordinal()];
                        if((ri.cd.get(0) & PRIMARY)>0)
                                ri.truth = PRIM_IN_EXPR(dim);
                        else 
                                ri.truth = SEC_IN_EXPR(dim);
                    }
                    if((ri.truth == CTRUE) && ((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsPtLi.ordinal()].val & 0x8000)>0))
                    {
                        dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsPtLi.ordinal()];
                        if((ri.cd.get(0) & PRIMARY)>0)
                                ri.truth = PRIM_IN_EXPR(dim);
                        else 
                                ri.truth = SEC_IN_EXPR(dim);	
                    }
                    if((ri.truth == CTRUE) && ((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsLiPt.ordinal()].val & 0x8000)>0))
                    {
                        dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsLiPt.ordinal()];
                        if((ri.cd.get(0) & PRIMARY)>0)
                                ri.truth = PRIM_IN_EXPR(dim);
                        else 
                                ri.truth = SEC_IN_EXPR(dim);	
                    }
                    if((ri.truth == CTRUE) && ((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsLiLi.ordinal()].val & 0x8000)>0))
                    {
                        dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsLiLi.ordinal()];
                        if((ri.cd.get(0) & PRIMARY)>0)
                                ri.truth = PRIM_IN_EXPR(dim);
                        else 
                                ri.truth = SEC_IN_EXPR(dim);	
                    }
                    break;
                // With a line primary and an area secondary, the point/area and line/area
                // sub-matrices are tested.
                case 0x12:
                    ri.truth = 1;
                    if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsPtArea.ordinal()].val & 0x8000)>0)  {
                        dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsPtArea.ordinal()];
                        if((ri.cd.get(0) & PRIMARY)>0)
                                ri.truth = PRIM_IN_EXPR(dim);
                        else 
                                ri.truth = SEC_IN_EXPR(dim);
                    }
                    if((ri.truth == CTRUE) && ((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsLiArea.ordinal()].val & 0x8000)>0))
                    {
                        dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsLiArea.ordinal()];
                        if((ri.cd.get(0) & PRIMARY)>0)
                                ri.truth = PRIM_IN_EXPR(dim);
                        else 
                                ri.truth = SEC_IN_EXPR(dim);	
                    }
                    break;
                // With an area primary and a line secondary, the area/point and area/line
                // sub-matrices are tested.
                case 0x21:
                    ri.truth = 1;

                    if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsAreaPt.ordinal()].val & 0x8000)>0)  	{
                        dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsAreaPt.ordinal()];
                        if((ri.cd.get(0) & PRIMARY)>0)
                                ri.truth = PRIM_IN_EXPR(dim);
                        else 
                                ri.truth = SEC_IN_EXPR(dim);
                    }
                    if((ri.truth == CTRUE) && ((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsAreaLi.ordinal()].val & 0x8000)>0))
                    {
                        dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsAreaLi.ordinal()];
                        if((ri.cd.get(0) & PRIMARY)>0)
                                ri.truth = PRIM_IN_EXPR(dim);
                        else 
                                ri.truth = SEC_IN_EXPR(dim);
                    }
                    break;
                default:
                    break;
            }
            // The operand is stepped over after the switch, whichever case ran.
            ri.cd.ptr++;
        }
    }

    static class shape_in_  implements RunTimeInfoFunc{
        /**
         * This is shape_contain_ with the roles exchanged: PRIMARY set uses the SEC_IN_EXPR
         * condition and PRIMARY clear uses PRIM_IN_EXPR, both written inline.
         */
        public void func(RUNTIME_INFO ri) {
            
            if(ri.bUseHybridRel) {
                hybrid_func(ri);
                return;
            }
            int[][]dim = ri.dims;

            if ((ri.cd.get() & PRIMARY) != 0)
                            ri.truth = ((dim[1][1] > -1) && (dim[2][0] == -1) && (dim[2][1] == -1))?1:0;
                    else
                            ri.truth = ((dim[1][1] > -1) && (dim[0][2] == -1) && (dim[1][2] == -1))?1:0;
                    
                    ri.cd.ptr++; 
        }

        public void hybrid_func(RUNTIME_INFO ri) {
        
            // swap the primary and secondary flags, evaluate as contain, then restore the code byte
            byte cd = ri.cd.get(0);
            // pos is kept because shape_contain_ advances cd.ptr past the operand.
            int pos = ri.cd.ptr;
            // Clears both flags, then sets the opposite of the original; an operand with neither
            // flag gets PRIMARY. For example, 0x08 becomes 0x04 and 0x04 becomes 0x08.
            ri.cd.array[pos] = (byte) ( (ri.cd.array[pos] & (~(PRIMARY | SECONDARY))));
            ri.cd.array[pos] = (byte) ( (ri.cd.array[pos] | (((cd & PRIMARY)!=0)? SECONDARY:PRIMARY)));

            shape_contain_ sc = new shape_contain_();
            sc.func(ri);
            
            // The swap was written into the code buffer itself, so the byte is put back; otherwise
            // a branch that revisits it, or a later run of the same buffer, would see the swapped
            // flag.
            ri.cd.array[pos] = cd;
        }

    }
	

    static class shape_cross_  implements RunTimeInfoFunc{
        /**
         * The non-hybrid case uses CROSS_EXPR on the two shape dimensions; one operand byte is
         * stepped over and its value is not used.
         */
        public void func(RUNTIME_INFO ri) {
            
            if(ri.bUseHybridRel) {
                hybrid_func(ri);
                return;
            }
            int[][]dim = ri.dims;
            ri.truth = CROSS_EXPR(ri.dim1, ri.dim2, dim);
            ri.cd.ptr++;
        }

        /**
         * Collects boolean facts from each present sub-matrix, with absent ones leaving their
         * flags false, and then combines them. Pairs without a line fail with SG_FAILURE.
         */
        public void hybrid_func(RUNTIME_INFO ri) {
            int[][]d00;
            int[][]d01;
            int[][]d10;
            int[][]d11;
            int[][]d02;
            int[][]d12;
            int[][]d20;
            int[][]d21;

            switch ((ri.dim1 << 4) | ri.dim2) {
                case 0x00:
                case 0x02:
                case 0x20:
                case 0x22:
                    ri.truth = 0;
                    ri.rc = SgException.SG_FAILURE;
                    break;

                // For a point and a line, truth is 1 only when some interior contact exists
                // (point/point or point/line) and some exterior flag is set. For example,
                // point/point II true with IE, EI and point/line EI all false gives 0.
                case 0x01: {
                    boolean bPtPtII=false, bPtPtIE=false, bPtPtEI=false, bPtLiII=false, bPtLiEI=false;
                    d00 = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsPtPt.ordinal()];
                    d01 = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsPtLi.ordinal()];

                    if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsPtPt.ordinal()].val & 0x8000)!=0){
                        bPtPtII = (d00[1][1] > -1)?true:false;

                        bPtPtIE = (d00[1][2] > -1)?true:false;

                        bPtPtEI = (d00[2][1] > -1)?true:false;
                    }

                    if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsPtLi.ordinal()].val & 0x8000)!=0)	{
                        bPtLiII = (d01[1][1] > -1)?true:false;

                        bPtLiEI = (d01[1][2] > -1)?true:false;
                    }

                    ri.truth = ((!bPtPtII && !bPtLiII) || (!bPtPtIE && !bPtPtEI && !bPtLiEI))?0:1;
                    break;
                }
                               
                // The line/point mirror of case 0x01, taking the line/point exterior flag from
                // dim[2][1].
                case 0x10: {
                    boolean bPtPtII=false, bPtPtIE=false, bPtPtEI=false, bLiPtII=false, bLiPtEI=false;
                    d00 = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsPtPt.ordinal()];
                    d10 = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsLiPt.ordinal()];

                    if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsPtPt.ordinal()].val & 0x8000)!=0)
                    {
                        bPtPtII = (d00[1][1] > -1)?true:false;

                        bPtPtIE = (d00[1][2] > -1)?true:false;

                        bPtPtEI = (d00[2][1] > -1)?true:false;
                    }

                    if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsLiPt.ordinal()].val & 0x8000)!=0)
                    {
                        bLiPtII = (d10[1][1] > -1)?true:false;

                        bLiPtEI = (d10[2][1] > -1)?true:false;
                    }

                    ri.truth = ((!bPtPtII && !bLiPtII) || (!bPtPtIE && !bPtPtEI && !bLiPtEI)) ? 0:1; 
                    break;
                }

                // For line/line, a crossing in the line/line matrix is enough. Otherwise truth
                // needs an interior contact in point/line or line/point, plus an exterior flag
                // from either.
                case 0x11: {
                    boolean bII=false, bIE=false, bEI=false, bCross=false;
                    d01 = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsPtLi.ordinal()];
                    d10 = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsLiPt.ordinal()];
                    d11 = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsLiLi.ordinal()];

                    if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsPtLi.ordinal()].val & 0x8000)!=0)  	{
                        bII = (d01[1][1] > -1)?true:false;

                        bIE = (d01[1][2] > -1)?true:false;
                    }

                     if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsLiPt.ordinal()].val & 0x8000)!=0)
                     {	
                        // bII is ORed so that a contact already found in point/line is kept.
                        bII = (bII || (d10[1][1] > -1))?true:false;

                        bEI = (d10[2][1] > -1)?true:false;
                     }

                       if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsLiLi.ordinal()].val & 0x8000)!=0)
                       {	
                        bCross = CROSS_EXPR(1, 1, d11) !=0? true:false;
                       }
                    ri.truth = (!bCross && (!bII || (!bIE && !bEI)))?0:1;
                    break;
                }

                // For a line and an area, a crossing in line/area decides on its own. Otherwise
                // the interior contact and the exterior reach may each come from the line/area or
                // the point/area matrix, independently.
                case 0x12: {
                    boolean bPtAreaII=false, bPtAreaIE=false, bLiAreaII=false, bLiAreaIE=false, bCross=false;
                    d02 = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsPtArea.ordinal()];
                    d12 = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsLiArea.ordinal()];

                     if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsLiArea.ordinal()].val & 0x8000)!=0)
                     {	
                         bCross =  (CROSS_EXPR(1, 2, d12)!=0) ? true:false;
                         // The line/area flags are needed only when there is no crossing, since
                         // bCross already makes truth 1.
                         if(bCross==false){
                             bLiAreaII =  (d12[1][1] > -1) ? true : false; 
                             bLiAreaIE =  (d12[1][2] > -1) ? true: false;
                         }
                     }

                    if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsPtArea.ordinal()].val & 0x8000)!=0)
                    {	
                        bPtAreaII = (d02[1][1] > -1) ? true:false;

                        bPtAreaIE = (d02[1][2]> -1)?true:false;
                    }

                    ri.truth = (!bCross && ((!bPtAreaII && !bLiAreaII) || (!bPtAreaIE && !bLiAreaIE)))?0:1;
                    break;
                }

                // The area/line mirror of case 0x12, reading the exterior flags from row 2, the
                // area exterior.
                case 0x21: {
                    boolean bAreaPtII=false, bAreaPtEI=false, bAreaLiII=false, bAreaLiEI=false, bCross=false;
                	d20 = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsAreaPt.ordinal()];
                	d21 = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsAreaLi.ordinal()];

                	if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsAreaLi.ordinal()].val & 0x8000)!=0)  	
                	{	
                		bCross = (CROSS_EXPR(2, 1, d21)!=0)? true : false;
                		if(bCross == false)
                		{
                				bAreaLiII = (d21[1][1] > -1)?true:false;
                				bAreaLiEI = (d21[2][1] > -1)?true:false;
                		}
                	}

                	if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsAreaPt.ordinal()].val & 0x8000)!=0)
                	{	
                		bAreaPtII = (d20[1][1] > -1)?true:false;

                        bAreaPtEI = (d20[2][1] > -1)?true:false;
                	}

                    ri.truth = (!bCross && ((!bAreaPtII && !bAreaLiII) || (!bAreaPtEI && !bAreaLiEI)))?0:1;
                    break;
                }

                default:
                    break;

            }
            // The operand is stepped over after any case.
            ri.cd.ptr++;
        }  
	}

    static class shape_identical_  implements RunTimeInfoFunc{
        /**
         * In the non-hybrid case, identity comes only from bit 0x40 of the run mask, not from the
         * matrix.
         */
        public void func(RUNTIME_INFO ri) {

                if(ri.bUseHybridRel)
                {
                        hybrid_func(ri);
                        return;
                }

                ri.truth = IDENT_EXPR(ri.mask);
                
                ri.cd.ptr++;
        }

        /**
         * Every present sub-mask must carry bit 0x40. The first one without it ends the scan with
         * 0, and with none present truth stays 1; pairs without a line fail with SG_FAILURE.
         */
        public void hybrid_func(RUNTIME_INFO ri)
                {
                        switch((ri.dim1 << 4) | ri.dim2){
                         case 0x00:
                         case 0x02:
                         case 0x20:
                         case 0x22:
                                 ri.truth= 0;
                                 ri.rc = SgException.SG_FAILURE;
                                 break;

                         default:
                                 ri.truth = 1;


                                 // Scans indices from 0 up to, but not including, eSgsLastDim.
                                 for(int iSubDim=0; iSubDim<Sg.SgsDimIndex.eSgsLastDim.ordinal(); iSubDim++)	{
                    if((ri.hybridRel.mask[iSubDim].val & 0x8000)!=0)	{

                                                   ri.truth = IDENT_EXPR(ri.hybridRel.mask[iSubDim].val);

                                                   if(ri.truth == 0)
                                                           break;
                                           }
                                 }
                                 break;  

                        }
                        ri.cd.ptr++;
                }  
    }


    static class shape_disjoint_  implements RunTimeInfoFunc{
        public void func(RUNTIME_INFO ri) {

                if(ri.bUseHybridRel)
                {
                        hybrid_func(ri);
                        return;
                }

                int[][]dim = ri.dims;
                ri.truth = DISJOINT_EXPR(dim);
                ri.cd.ptr++;
        }

        /**
         * Truth is 1 only if every present sub-matrix is disjoint. It starts at 0, so with no
         * sub-matrix present the result is false; unlike the other hybrid handlers, this one makes
         * no dimension-pair check.
         */
        public void hybrid_func(RUNTIME_INFO ri)
                {
                        ri.truth = 0;
                        for(int iSubDim=0; iSubDim<Sg.SgsDimIndex.eSgsLastDim.ordinal(); iSubDim++)
                        {
                            if((ri.hybridRel.mask[iSubDim].val & 0x8000)!=0)
                            {
                                    int[][]dim = ri.hybridRel.sectdims[iSubDim];
                                    ri.truth = DISJOINT_EXPR(dim);
                                    if(ri.truth == 0)
                                            break;
                            }
                        }
                        ri.cd.ptr++;
        }  
    }

    static class shape_intersect_  implements RunTimeInfoFunc{
    
        /**
         * The non-hybrid case runs dim2_ on the operand byte, which pushes the dimension of the
         * selected cells and steps over the operand, then pops that value. Truth is 1 when the
         * value is not -1; for example, operand 0x08 selects boundary and interior of both shapes,
         * giving the negation of disjoint.
         */
        public void func(RUNTIME_INFO ri) {

            if(ri.bUseHybridRel) {
                    hybrid_func(ri);
                    return;
            }
            dim2_ d2 = new dim2_();
            d2.func(ri);
            
            pop_(ri, 1);
            if (ri.rc == 0)
                    ri.truth = (ri.stack.get() == -1)?0:1;
        }

        /**
         * Negates the hybrid disjoint test, which also steps over the operand byte; with no
         * sub-matrix present this yields 1.
         */
        public void hybrid_func(RUNTIME_INFO ri)
                {
                        shape_disjoint_ sd = new shape_disjoint_();
                        sd.func(ri);
                        ri.truth = ((ri.truth == 0)?1:0);
        }

    }


    static class shape_overlap_  implements RunTimeInfoFunc{
    
        /**
         * The non-hybrid case uses OVERLAP_EXPR on the two shape dimensions, and the operand is
         * stepped over.
         */
        public void func(RUNTIME_INFO ri) {
        
                if(ri.bUseHybridRel) {
                        hybrid_func(ri);
                        return;
                }
            
                int[][]dim = ri.dims;
               
                ri.truth = OVERLAP_EXPR(ri.dim1, ri.dim2, dim);
               
                ri.cd.ptr++;
        }

        /**
         * Only line/line is evaluated. Pairs of equal pure dimension fail with SG_FAILURE and
         * mixed pairs with SG_INCOMPATIBLE_SHAPES, and either code ends the run.
         */
        public void hybrid_func(RUNTIME_INFO ri)
        {
                boolean bII=false, bIE=false, bEI=false, bOverlap=false;

                int[][]d00, d11;

                switch((ri.dim1 << 4) | ri.dim2){

                        case 0x00:
                        case 0x02:
                        case 0x20:
                        case 0x22:
                                ri.truth = 0;
                                ri.rc = SgException.SG_FAILURE;
                                break;

                        case 0x01:
                        case 0x10:
                        case 0x12:
                        case 0x21:
                                ri.truth = 0;
                                ri.rc = SgException.SG_INCOMPATIBLE_SHAPES;
                                break;

                    // Truth is 1 when the line/line matrix overlaps, or when the point/point
                    // matrix shows interior contact with one side reaching the other's exterior.
                    case 0x11:
                        d00 = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsPtPt.ordinal()];
                        d11 = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsLiLi.ordinal()];

                        if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsPtPt.ordinal()].val & 0x8000)!=0)
                        {   
                            bII =  (d00[1][1] > -1)?true:false;

                            bEI = (d00[2][1] > -1)?true:false;

                            bIE = (d00[1][2] > -1)?true:false;
                        }

                        if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsLiLi.ordinal()].val & 0x8000)!=0)
                        {               
                            bOverlap=   OVERLAP_EXPR(1, 1, d11)!=0?true:false;
                        }
                                                                    
                    ri.truth = ((bOverlap) || ((bII) && (bIE || bEI)))?1:0;
                                                                    break;

                        default:
                                break;
                }
                ri.cd.ptr++;
        }  
    
    }


    static class shape_relate_  implements RunTimeInfoFunc{
        /**
         * Checks the matrix against a test pattern stored in the operand bytes, and sets truth to
         * 1 only when every cell passes. sParam walks the pattern while cd.ptr jumps straight past
         * it.
         */
        public void func(RUNTIME_INFO ri) {

                int i, j;
                boolean bNewFormat = false;
                boolean bMatrixValid = false;
                int[][]dim = ri.dims;
                CHARArray sParam = new CHARArray();
                int[][]matrix = new int[3][3];
               
                sParam.wrap(ri.cd.array, ri.cd.ptr);

                // Bit 0x40 of the first pattern byte selects the format: when set, 5 bytes of
                // 3-bit codes; when clear, 3 bytes of 2-bit codes.
                if( (sParam.get() & NEW_BITMASK) > 0)
                        bNewFormat = true;

                // skip past the test matrix
                ri.cd.ptr+=(bNewFormat==true)?5:3;
                // Hybrid mode can test only one sub-matrix: exactly one present mask selects its
                // matrix, and more than one fails with SG_CANT_EVALUATE_RELATION_MATRIX.
                if(ri.bUseHybridRel)
                {
                        int iValidDims=0;
                        for(i=0; i<Sg.SgsDimIndex.eSgsLastDim.ordinal(); i++)
                        {
                                if((ri.hybridRel.mask[i].val & 0x8000)!=0)
                                {
                                        ++iValidDims;
                                        dim = ri.hybridRel.sectdims[i]; 

                                        if(iValidDims > 1)
                                                {
                                                        ri.rc = SgException.SG_CANT_EVALUATE_RELATION_MATRIX;
                                                        ri.truth = 0;
                                                        return;
                                                }

                                }
                        }
                }

                if(!bNewFormat){

                        // In the old format, each row is one byte holding three 2-bit codes, with
                        // column 2 in the low bits and column 0 in bits 4-5; bit 6, the format
                        // flag, is never read here. For example, 0x1A gives columns 0 to 2 the
                        // codes 1, 2, 2.
                        for(i=0;i<3;i++){
                                byte mask = sParam.get();
                                for(j=2;j>=0;j--){
                                        matrix[i][j] = (int )(mask & 3);
                                        mask >>=2;
                                }
                                sParam.ptr++;
                        }
                        bMatrixValid = true;
                        for(i=0; bMatrixValid && i<3; i++)
                        {
                                for(j=0; j<3; j++)
                                {
                                        // Code 1 demands a non-empty cell and code 2 an empty one,
                                        // while 0 and 3 leave the cell unchecked. The outer loop
                                        // stops at the first row with a failure.
                                        if((matrix[i][j] == 1 && dim[i][j] == -1) || (matrix[i][j] == 2 && dim[i][j] != -1))
                                        {
                                                bMatrixValid = false;
                                                break;
                                        }
                                }
                        }
                }
                else
                {
                        // The new format packs nine 3-bit codes, two per byte with the low bits
                        // first, in the order [0][1],[0][0]; [1][0],[0][2]; [1][2],[1][1];
                        // [2][1],[2][0]; [2][2]. For example, the first byte 0x47 has the format
                        // flag set, with [0][1] = 7 (TESTTRUE) and [0][0] = 0 (TESTFALSE).
                        byte mask;
                        mask = sParam.get();
                        matrix[0][1] = (int) (mask & 7);mask >>=3;
                        matrix[0][0] = (int) (mask & 7);mask = sParam.array[++sParam.ptr];
                        matrix[1][0] = (int) (mask & 7);mask >>=3;
                        matrix[0][2] = (int) (mask & 7);mask = sParam.array[++sParam.ptr];
                        matrix[1][2] = (int) (mask & 7);mask >>=3;
                        matrix[1][1] = (int) (mask & 7);mask = sParam.array[++sParam.ptr];
                        matrix[2][1] = (int) (mask & 7);mask >>=3;
                        matrix[2][0] = (int) (mask & 7);mask = sParam.array[++sParam.ptr];
                        matrix[2][2] = (int) (mask & 7);


                        bMatrixValid = true;

                        for(i=0; bMatrixValid && i<3; i++)
                        {
                                for(j=0; j<3; j++)
                                {
                                        // Codes not listed here (3, 5, and NOTEST 6) place no
                                        // condition on the cell.
                                        switch(matrix[i][j])
                                        {
                                                case TESTFALSE:
                                                        if(dim[i][j] != -1)
                                                                bMatrixValid = false;
                                                        break;
                                                case TESTDIM0:
                                                        if(dim[i][j] != 0)
                                                                bMatrixValid = false;
                                                        break;
                                                case TESTDIM1:
                                                        if(dim[i][j] != 1)
                                                                bMatrixValid = false;
                                                        break;
                                                case TESTDIM2:
                                                        if(dim[i][j] != 2)
                                                                bMatrixValid = false;
                                                        break;
                                                case TESTTRUE:
                                                        if(dim[i][j] == -1)
                                                                bMatrixValid = false;
                                                        break; 
                                        }
                                        if(!bMatrixValid)
                                                break;
                                }
                        }
                }
                ri.truth = (bMatrixValid==true)?1:0;
        }
    }
	
    static class shape_touch_  implements RunTimeInfoFunc{
        /**
         * The non-hybrid case uses TOUCH_EXPR, and the operand is stepped over.
         */
        public void func(RUNTIME_INFO ri) {

                if(ri.bUseHybridRel)
                {
                        hybrid_func(ri);
                        return;
                }

                int[][]dim = ri.dims;
                
                ri.truth = TOUCH_EXPR(dim);

                ri.cd.ptr++;
        }

        /**
         * Point/line and line/point use only their mixed matrix and give 0 when it is absent.
         * Line/line, line/area and area/line start at 0 and try each present matrix in turn until
         * one touches, so any touching sub-matrix makes the result 1.
         */
        public void hybrid_func(RUNTIME_INFO ri) {

            int[][]dim;
            switch((ri.dim1 << 4) | ri.dim2)
                {
                    case 0x00:
                    case 0x02:
                    case 0x20:
                    case 0x22:
                        ri.truth = 0;
                        ri.rc = SgException.SG_FAILURE;
                        break;

                    case 0x01:
                        if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsPtLi.ordinal()].val & 0x8000)!=0)
                        {
                                dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsPtLi.ordinal()];
                                ri.truth = TOUCH_EXPR(dim);
                        }
                        else
                                ri.truth = 0;
                        break;

                    case 0x10:
                        if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsLiPt.ordinal()].val & 0x8000)!=0)
                        {
                                dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsLiPt.ordinal()];
                                ri.truth = TOUCH_EXPR(dim);
                        }
                        else
                                ri.truth = 0;
                        break;

                    case 0x11:

                        ri.truth = 0;

                        if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsLiLi.ordinal()].val & 0x8000)!=0)  	{
                                dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsLiLi.ordinal()];
                                ri.truth = TOUCH_EXPR(dim);
                        }

                        if((ri.truth == 0) && (ri.hybridRel.mask[Sg.SgsDimIndex.eSgsPtLi.ordinal()].val & 0x8000)!=0)  	{
                                dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsPtLi.ordinal()];
                                ri.truth = TOUCH_EXPR(dim);
                        }

                        if((ri.truth == 0) && (ri.hybridRel.mask[Sg.SgsDimIndex.eSgsLiPt.ordinal()].val & 0x8000)!=0)	{
                                dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsLiPt.ordinal()];
                                ri.truth = TOUCH_EXPR(dim);
                        }
                        break;

                    case 0x12:

                        ri.truth = 0;
                        if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsLiArea.ordinal()].val & 0x8000)!=0)
                        {	
                                dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsLiArea.ordinal()];
                                ri.truth = TOUCH_EXPR(dim);
                        }

                        if((ri.truth == 0) && (ri.hybridRel.mask[Sg.SgsDimIndex.eSgsPtArea.ordinal()].val & 0x8000)!=0)
                        {	
                                dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsPtArea.ordinal()];
                                ri.truth = TOUCH_EXPR(dim);
                        }

                        break;

                    case 0x21:

                        ri.truth = 0;
                        if((ri.hybridRel.mask[Sg.SgsDimIndex.eSgsAreaLi.ordinal()].val & 0x8000)!=0)
                        {	
                                dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsAreaLi.ordinal()];
                                ri.truth = TOUCH_EXPR(dim);
                        }

                        if((ri.truth == 0) && (ri.hybridRel.mask[Sg.SgsDimIndex.eSgsAreaPt.ordinal()].val & 0x8000)!=0)
                        {	
                                dim = ri.hybridRel.sectdims[Sg.SgsDimIndex.eSgsAreaPt.ordinal()];
                                ri.truth = TOUCH_EXPR(dim);
                        }

                        break;

                    default:
                            break;
                }

                ri.cd.ptr++;
       }
    
    }
   

    static class dim2_  implements RunTimeInfoFunc{
        /**
         * Reads one operand byte holding a selector in each nibble: the low nibble is the row
         * selector when it has PRIMARY, otherwise the high one is. Pushes the highest dimension
         * among the selected cells, which is -1 when all of them are empty, and steps over the
         * operand.
         */
        public void func(RUNTIME_INFO ri) {
        
        
                int[][]dim = ri.dims;
                int res = -1;
                int dim1 = (ri.cd.get() & 0x0F);
                int dim2 = ((ri.cd.get() >> 4) & 0x0F);
              
                ri.cd.ptr++;

                // For example, with 0xB1 the low nibble 1 lacks PRIMARY, so dim1 becomes 0xB
                // (EXTERIOR) and dim2 becomes 1 (BOUNDARY), giving dim[2][0].
                if ((dim1 & PRIMARY) == 0) {
                        int tmp = dim1;
                        dim1 = dim2;
                        dim2  = tmp;
                }

                /* 0 selects interior and boundary together */
                switch (dim1 & 3) {
                        // A row selector of 0 merges the boundary and interior rows; with a column
                        // selector of 0 too, the result is the maximum of all four boundary and
                        // interior cells.
                        case 0: 
                                switch(dim2 & 3){
                                case 0: 
                                        res = dim[0][0];
                                        if (dim[0][1] > res) res = dim[0][1];
                                        if (dim[1][0] > res) res = dim[1][0];
                                        if (dim[1][1] > res) res = dim[1][1];
                                        break; 
                                case BOUNDARY: 
                                        res = Math.max(dim[0][0],dim[1][0]);
                                        break; 
                                case INTERIOR: 
                                        res = Math.max(dim[0][1],dim[1][1]);
                                        break; 
                                case EXTERIOR: 
                                        res = Math.max(dim[0][2], dim[1][2]);
                                        break; 
                                } 
                        break; 
                        case BOUNDARY: 
                                switch(dim2 & 3){
                                case 0: 
                                        res = Math.max(dim[0][0], dim[0][1]);
                                        break; 
                                case BOUNDARY: 
                                        res = dim[0][0];
                                        break; 
                                case INTERIOR: 
                                        res = dim[0][1];
                                        break; 
                                case EXTERIOR: 
                                        res = dim[0][2];
                                        break; 
                                } 
                        break; 
                        case INTERIOR: 
                                switch(dim2 & 3){
                                case 0: 
                                        res = Math.max(dim[1][0],dim[1][1]);
                                        break; 
                                case BOUNDARY: 
                                        res = dim[1][0];
                                        break; 
                                case INTERIOR: 
                                        res = dim[1][1];
                                        break; 
                                case EXTERIOR: 
                                        res = dim[1][2];
                                        break; 
                                } 
                        break; 
                        case EXTERIOR: 
                                switch(dim2 & 3){
                                case 0:
                                        res = Math.max(dim[2][0],dim[2][1]);
                                        break; 
                                case BOUNDARY: 
                                        res = dim[2][0];
                                        break; 
                                case INTERIOR: 
                                        res = dim[2][1];
                                        break; 
                                case EXTERIOR: 
                                        res = dim[2][2];
                                        break; 
                                } 
                        break; 
                } 

                push_(ri, res);
        }
    }

    static class dim_  implements RunTimeInfoFunc{
        /**
         * Pushes the dimension of one part of a shape without using the matrix; PRIMARY picks
         * dim1, otherwise dim2. BOUNDARY gives one less (a point's boundary is -1, empty),
         * EXTERIOR always gives 2, and 0 or INTERIOR gives the shape's own dimension; for example,
         * operand 0x09 on an area gives 1.
         */
        public void func(RUNTIME_INFO ri) { 
        
        	int res, iPrim = ri.cd.get() & PRIMARY;
            
            res = (iPrim != 0) ? ri.dim1:ri.dim2;

            switch(ri.cd.get() & 3) {
                  case BOUNDARY: 
                    res--; 
                    break; 
                  case EXTERIOR: 
                    res = 2; 
                    break; 
                  default: 
                    break;     //No change in dimension
            }

            // The operand is stepped over before the push, so even a failed push leaves cd.ptr
            // past it.
            ri.cd.ptr++;
            push_(ri, res);
        }
    }

}
