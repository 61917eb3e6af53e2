package com.esri.sde.sdk.sg;

/**
Routine to add points to a shape, if necessary allocate extra points.
*/

class S_ConnectShape implements ConnFunc
{

    @Override
    public int func(
        
        /*
        SgShape *tgtShape       The target shape which will be augmented to hold the stream of points.
        */
        Object pArgument,
       
        /*
        SgSimpleIntPoint *pnts         The points to be added.
        */
        SgIntPointArray pnts,
        
        /*
        int n            The number of points in the r stream.
        */        
        int n,
        
        /*
        double area         The area asociated with the shell. -ve defined excluded area.
        */
        double area)
        
        /*
        Returns: 0 if successful, an error code otherwise.
        */
    {
        
        SgShape tgtShape;        int sret;
        int i;        
        int itgt;
        int ipt;

        // pArgument must be an SgShape, or the cast throws ClassCastException.
        tgtShape = (SgShape)pArgument;
        
        /*
        Expand if necessary.
        */
        sret = ShpMisc.SgsShapeAllocate(tgtShape, tgtShape.numofpts + n + 1, tgtShape.zpt != null,
            tgtShape.mval != null);
        // The buffer is grown to the current count, plus n new points, plus one slot for a
        // separator, keeping the z and m arrays only when the shape already has them. An
        // allocation error is returned as is.
        if (sret != 0) return sret;
        // A separator point goes between parts, but only when both the existing shape and the new
        // stream are non-empty. This keeps an empty shape or empty stream from getting a stray
        // separator.
        if (tgtShape.numofpts > 0 && n > 0) {
            tgtShape.pt[tgtShape.numofpts] = new SgSimpleIntPoint();
            SgComn.MAKE_SEPARATOR(tgtShape.pt[tgtShape.numofpts]);
            // The separator slot also gets z 0 and the no-data m value, so all three arrays stay
            // in step.
            if (tgtShape.zpt != null) tgtShape.zpt[tgtShape.numofpts] = 0L;
            if (tgtShape.mval != null) tgtShape.mval[tgtShape.numofpts] = SgComn.SG_M_NODATA;
            tgtShape.numofpts++;
            // Sets this bit of entity to record that the shape now holds more than one part.
            tgtShape.entity |= 0x100;
        }
        // Writing starts at numofpts, the slot just after the separator, so nothing existing is
        // overwritten.
        // Example: 10 points plus a separator makes 11, writes start at index 11, and the count
        // ends at 11+n.
        i = tgtShape.numofpts;
       
        itgt = i;
              
        // A new point object is made for each slot from the x and y of the stream's point.
        for (ipt = 0; ipt < n; itgt++, ipt++)
            tgtShape.pt[itgt] = new SgSimpleIntPoint(pnts.array[ipt].x, pnts.array[ipt].y);
        
        if (tgtShape.zpt != null)
            for (itgt = i, ipt = 0; ipt < n; itgt++, ipt++)
                tgtShape.zpt[itgt] = pnts.array[ipt].z;           
        if (tgtShape.mval != null)
            for (itgt = i, ipt = 0; ipt < n; itgt++, ipt++)
                tgtShape.mval[itgt] = pnts.array[ipt].m;            
        // Net growth: the n new points follow the separator, so with a separator the shape gains
        // n+1 points in all; without one it gains n points.
        tgtShape.numofpts += n;
        return 0;
        
    } /* func */
    
    /**
     * This overload and the next two return -2000 without touching the shape; only the
     * SgIntPointArray form adds points.
     */
    @Override
    public int func(Object pArgument,
        
        /*
        SgSimpleIntPoint *pnts         The points to be added.
        */
        SgSimpleIntPoint [] pnts,
        
        /*
        int n            The number of points in the r stream.
        */        
        int n,
        
        /*
        double area         The area asociated with the shell. -ve defined excluded area.
        */
        double area)
        
        /*
        Returns: 0 if successful, an error code otherwise.
        */
    {
    
        /*
        Does nothing in this implementation.
        */
        return SgException.SG_FAILURE;
        
    }
    
    @Override
    public int func(Object pArgument,
        
        /*
        SgSimpleIntPoint *pnts         The points to be added.
        */
        SgIntPoint [] pnts,
        
        /*
        int n            The number of points in the r stream.
        */        
        int n,
        
        /*
        double area         The area asociated with the shell. -ve defined excluded area.
        */
        double area)
        
        /*
        Returns: 0 if successful, an error code otherwise.
        */
    {
    
        /*
        Does nothing in this implementation.
        */
        return SgException.SG_FAILURE;
        
    }
    
    @Override
    public int func(Object pArgument,
        
        /*
        SgSimpleIntPoint *pnts         The points to be added.
        */
        SgSimpleIntPointArray pnts,
        
        /*
        int n            The number of points in the r stream.
        */        
        int n,
        
        /*
        double area         The area asociated with the shell. -ve defined excluded area.
        */
        double area)
        
        /*
        Returns: 0 if successful, an error code otherwise.
        */
    {
    
        /*
        Does nothing in this implementation.
        */
        return SgException.SG_FAILURE;
        
    }
        
} /* class S_ConnectShape */
