package com.esri.sde.sdk.sg;

/**
A.1.27  SE_SHELL 
  
STRUCT    SE_SHELL
{
    SE_SIMPLEINTDOUBLE* First;
    SE_SIMPLEINTDOUBLE* Last;
    SE_PATH*            FirstPath;
    SE_PATH*            LastPath;
    SE_GROUP*           FirstGroup;
    SE_GROUP*           LastGroup;
    double              Area;
    SE_ENVELOPE         win;
    int                 PartNo;
    int                 ShellNo;
    SE_BOOL             Sected;
    SE_UINT32           type;
};


 */

class SE_SHELL implements Cloneable {

    /**
    A pointer to the first point in the the SE_SHELL.  The actual start
    point will be First + 1.  First is used when scanning in a clockwise
    sense, Last when scanning in an anticlockwise sense.
    */
    SgSimpleIntPointArray first = new SgSimpleIntPointArray();

    /**
    A pointer to the last point in the SE_SHELL.
    <p>
    The <I>Last</I> member serves several purposes.
    <p>
        If the SE_SHELL is the interior of a <B>SHAPE</B> it finishes at the same point 
        it started from.  However, internally SDE searches <B>SHELL</B>s 
        from <I>Last</I> to <I>First</I>; i.e. backwards.  
        
        If the <B>SHELL</B> is not part of an area <B>SHAPE</B> 
        and is open then the <B>SHELL</B> defines a line.  In this case <I>Last</I> is 
        the end point of the line.
        
        
        If the <B>SHELL</B> is not part 
        of an area <B>SHAPE</B> and is closed
        then the <B>SHELL</B> defines a hole.  In this case <I>Last</I>
        is a duplicate of <I>First</I>.
    */
    SgSimpleIntPointArray last = new SgSimpleIntPointArray();

    /**
    A pointer to the starting path in the SE_SHELL
    */
    SE_PATHArray firstpath = new SE_PATHArray();

    /*
    A pointer to the final path in the SE_SHELL
     */
    SE_PATHArray lastpath = new SE_PATHArray();
    
    /*
    In the case of area based shapes this is the first <B>GROUP</B>
    obtained by walking round the <B>SE_SHELL</B>. Walking round the <B>SE_SHELL</B> means 
    starting at <B>Last</B> and working backwards to <B>FirstPoint</B>. In the case of line shapes this just the 
    first <B>GROUP</B> in an open or closed shell.
    */
    SE_GROUPArray firstgroup = new SE_GROUPArray();
    
    /*
     * In the case of area based shapes this is the last <B>GROUP</B> obtained
     * by walking round the <B>SE_SHELL</B>. Walking round the <B>SE_SHELL</B> means starting at
     * <B>Last</B> and working backwards to <B>FirstPoint</B>. In the case of line
     * shapes this just the last <B>GROUP</B> in an open or closed shell.
     */
    SE_GROUPArray lastgroup = new SE_GROUPArray();

    /**
    The absolute area of the <B>SE_SHELL</B>. The value will be zero for an
    open <B>SE_SHELL</B> and greater than
    zero for a closed <B>SE_SHELL</B>.
    */
    double area = 0.0;                  

    /**
    The envelope of the <B>SE_SHELL</B>.
    */
    ENVELOPE win = new ENVELOPE();                   

    /*
     * The number of the <B>SE_PART</B> this <B>SE_SHELL</B> forms a component of.
     * In the case of line shapes where each line segment forms a separate
     * <B>SE_PART</B> the <I>PartNo</I>, indicates the number of the line segment in
     * the circumambient <B>SE_SHAPE.</B>
     */
    int partno = 0;

    /*
     * An identifying number associated with the <B>SE_SHELL</B>. This
     * corresponds to the sequential position of the <B>SE_SHELL</B>
     * in the <B>FeatGeom-&gt;</B> <B>ShellList</B>.
     */
    int shellno = 0;

    /* 
    TRUE if the SE_SHELL has been nominated as one which bound sectioned areas.
    */
    boolean sected = false;

    /**
    A flag which indicates the type of the <B>SE_SHELL</B>.
    <b>SE_GEOMTYPE_IS_CLOSED</b> and <b>SE_GEOMTYPE_PARTPART</b> are useful here.
    */
    int type = 0;
    /**
     * These two flags have no counterpart in the structure layout above and start false; clone()
     * and copy() both carry them over.
     */
    boolean flag1 = false;
    boolean flag2 = false;
    
    /**
     * This is a shallow copy: the point, path and group wrappers and the envelope are the same
     * objects as in this shell, so moving a pointer or changing the envelope through the copy also
     * changes the original. Only the primitive fields are independent.
     */
    @Override
    protected Object clone() {

        // The constructor's fresh wrappers are thrown away at once by the assignments below.
        SE_SHELL cs = new SE_SHELL();

        cs.first = this.first;
        cs.last = this.last;
        cs.firstpath = this.firstpath;
        cs.lastpath = this.lastpath;
        cs.firstgroup = this.firstgroup;
        cs.lastgroup = this.lastgroup;
        cs.area = this.area;
        cs.win = this.win;
        cs.partno = this.partno;
        cs.shellno = this.shellno;
        cs.sected = this.sected;
        cs.type = this.type;
        cs.flag1 = this.flag1;
        cs.flag2 = this.flag2;

        return cs;

    } /* clone */
    
    /**
     * Does exactly the same as clone(), with the same shared references, but is typed to return
     * SE_SHELL so no cast is needed.
     */
    SE_SHELL copy() {

        SE_SHELL cs = new SE_SHELL();

        cs.first = this.first;
        cs.last = this.last;
        cs.firstpath = this.firstpath;
        cs.lastpath = this.lastpath;
        cs.firstgroup = this.firstgroup;
        cs.lastgroup = this.lastgroup;
        cs.area = this.area;
        cs.win = this.win;
        cs.partno = this.partno;
        cs.shellno = this.shellno;
        cs.sected = this.sected;
        cs.type = this.type;
        cs.flag1 = this.flag1;
        cs.flag2 = this.flag2;

        return cs;

    } /* copy */    
    
} /* SE_SHELL */
