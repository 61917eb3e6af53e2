package com.esri.sde.sdk.sg;

/**
Routine to catalogue each shell as it is output.
*/

class S_SaveShell implements ConnFunc
{

    /**
     * pArgument must be an SgShellList. Each call records one more shell in it, holding its own
     * copies of the n points plus the area and envelope.
     */
    @Override
    public int func
    (Object pArgument,
       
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
        
        SgShellArray shArray = new SgShellArray();
       
        SgSimpleIntPointArray pshpnts = new SgSimpleIntPointArray();
        
        SgShellList shList;

        shList = (SgShellList)pArgument;
        // The count goes up before the capacity check, so currentShells is the 1-based number of
        // the shell being stored now.
        shList.currentShells++;
        
        /*
        Expand buffer if necessary.
        */
        if(shList.currentShells > shList.shellArrayLength) {
            
            // Grows by exactly one slot per new shell and copies the old entries each time, so
            // storing k shells copies on the order of k*k/2 references.
            shList.shellArrayLength++;
            
            SgShell[] shellArray2 = new SgShell[shList.shellArrayLength];
            
            if(shList.shellArray.array != null) {
                
                System.arraycopy(shList.shellArray.array,0,shellArray2,0,shList.shellArrayLength-1);
                
            }
            
            // The new array replaces the old one with base 0, so the list always addresses shells
            // from index 0.
            shList.shellArray.wrap(shellArray2,0);
                
            // Only the newly added slot gets an SgShell. Slots that already existed keep their
            // objects, and their point arrays are replaced below.
            shList.shellArray.array[shList.shellArrayLength-1] = new SgShell();
            shList.shellArray.array[shList.shellArrayLength-1].points = null;
            shList.shellArray.array[shList.shellArrayLength-1].feaSpec = null;
            
        }
            
        // Points at the slot for this shell, currentShells-1, which is 0-based.
        shArray.wrap(shList.shellArray.array, shList.currentShells - 1);
        
        // Allocate the point simply array for the shell.
        pshpnts.wrap(new SgSimpleIntPoint[n],0);
        // A Java array allocation never yields null, so this branch is not reached; a failed
        // allocation throws instead.
        if (pshpnts.array == null)
            return SgException.SG_OUT_OF_MEMORY;
           
        // The points are copied, so the caller may reuse pnts after this returns.
        shArray.array[shArray.ptr].points = pshpnts;

        // Fill array.
        for (int i = n; --i >= 0; )
        
            pshpnts.array[i] = pnts.array[i].copy();
        
        shArray.array[shArray.ptr].nPoints = n;
        shArray.array[shArray.ptr].area = area;
        shArray.array[shArray.ptr].contained = 0;
        shArray.array[shArray.ptr].extent = new ENVELOPE();
        
        // The envelope is seeded from point 0, so n must be at least 1; n of 0 throws here.
        shArray.array[shArray.ptr].extent.minx = shArray.array[shArray.ptr].extent.maxx = pnts.array[0].x;
        shArray.array[shArray.ptr].extent.miny = shArray.array[shArray.ptr].extent.maxy = pnts.array[0].y;
        
        for (int k = 1; k < n; k++) {
            
            if (pnts.array[k].x < shArray.array[shArray.ptr].extent.minx)
                
                shArray.array[shArray.ptr].extent.minx = pnts.array[k].x;
                
            if (pnts.array[k].y < shArray.array[shArray.ptr].extent.miny)
                
                shArray.array[shArray.ptr].extent.miny = pnts.array[k].y;
                
            if (pnts.array[k].x > shArray.array[shArray.ptr].extent.maxx)
                
                shArray.array[shArray.ptr].extent.maxx = pnts.array[k].x;
                
            if (pnts.array[k].y > shArray.array[shArray.ptr].extent.maxy)
                
                shArray.array[shArray.ptr].extent.maxy = pnts.array[k].y;
                
        }
        
        // Only positive areas count as outer shells. Negative areas mark excluded areas; zero
        // counts as neither.
        if (area > 0.)
            shList.outerShells++;       
        
        return 0;
        
    } /* func */
    
    /**
     * This overload and the next two return -2000 and store nothing; only the
     * SgSimpleIntPointArray form saves a shell.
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
    
        /*
        Does nothing in this implementation.
        */
        return SgException.SG_FAILURE;
        
    }
        
} /* class S_SaveShell */
