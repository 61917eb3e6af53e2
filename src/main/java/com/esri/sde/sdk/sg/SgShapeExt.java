/*
 * Static helpers that read and write SgShape's package fields for callers outside the package:
 * envelope bounds, integer coordinates, Z and M arrays, point count, stored area and length,
 * measure and Z extremes, entity, fid and status mask. Every method first rejects a null shape
 * with SgException(SG_INVALID_SHAPE). The envelope getters also reject a missing win, and
 * getIntPoints rejects a missing pt. The getters and setters that handle arrays copy element by
 * element, so the shape and the caller never share an array. setPoints sizes its copy from
 * numofpts, so setNumPoints must come first.
 */
package com.esri.sde.sdk.sg;

public class SgShapeExt
{
    /**
     * The four envelope getters read shp.win, which setEnvelope replaces. A shape without win is
     * refused just like a null shape.
     */
    protected static long getMinX(SgShape shp)
    throws SgException
    {
        if ( shp == null || shp.win == null )
        {
            throw new SgException(SgException.SG_INVALID_SHAPE);
        }

        return shp.win.getMinX();
    }

    protected static long getMinY(SgShape shp)
    throws SgException
    {
        if ( shp == null || shp.win == null )
        {
            throw new SgException(SgException.SG_INVALID_SHAPE);
        }
        return shp.win.getMinY();
    }

    protected static long getMaxX(SgShape shp)
    throws SgException
    {
        if ( shp == null || shp.win == null )
        {
            throw new SgException(SgException.SG_INVALID_SHAPE);
        }

        return shp.win.getMaxX();
    }

    protected static long getMaxY(SgShape shp)
    throws SgException
    {
        if ( shp == null || shp.win == null )
        {
            throw new SgException(SgException.SG_INVALID_SHAPE);
        }

        return shp.win.getMaxY();
    }

    /**
     * Interleaves x then y for each point into 2*numofpts longs. For example, points (1,2) and
     * (3,4) give [1,2,3,4]. The count comes from numofpts, not pt.length, so pt must hold at least
     * that many entries.
     */
    protected static long[] getIntPoints(SgShape shp)
        throws SgException
    {
        if ( shp == null || shp.pt == null )
            throw new SgException(SgException.SG_INVALID_SHAPE);
        int n = shp.numofpts;
        long[] ipts = new long[2*n];
        for ( int i = 0, j = 0; i < n ; i++, j+=2 ) 
        {
            ipts[j] = shp.pt[i].getX();
            ipts[j+1] = shp.pt[i].getY();
        }
        return ipts;
    }

    /**
     * Returns a fresh copy sized by mval's own length, not by numofpts. Returns null when the
     * shape has no M values. getIntZs follows the same rules for zpt.
     */
    protected static long[] getIntMs(SgShape shp)
        throws SgException
    {
        if ( shp == null ) 
            throw new SgException(SgException.SG_INVALID_SHAPE);

        if ( shp.mval != null ) 
        {
            int n = shp.mval.length;
            long[] ls = new long[n];
            while ( --n >= 0 ) 
                ls[n] = shp.mval[n];
            return ls;
        }
        else
            return null;
    }

    protected static long[] getIntZs(SgShape shp)
        throws SgException
    {
        if ( shp == null ) 
            throw new SgException(SgException.SG_INVALID_SHAPE);

        if ( shp.zpt != null ) 
        {
            int n = shp.zpt.length ;
            long[] ls = new long[n];
            while ( --n >= 0 ) 
                ls[n] = shp.zpt[n];
            return ls;
        }
        else
            return null;
    }

    /**
     * This getter and the area and length getters return the fields as last stored. Nothing here
     * derives them from the points.
     */
    protected static int getStoredNumPoints(SgShape shp)
        throws SgException
    {
        if ( shp == null )
        {
            throw new SgException(SgException.SG_INVALID_SHAPE);
        }
        return shp.numofpts;
    }

    protected static double getStoredArea(SgShape shp)
        throws SgException
    {
        if ( shp == null )
            throw new SgException(SgException.SG_INVALID_SHAPE);
        return shp.area;
    }

    protected static double getStoredLength(SgShape shp)
        throws SgException
    {
        if ( shp == null )
            throw new SgException(SgException.SG_INVALID_SHAPE);
        return shp.len;
    }

    /**
     * The measure and Z extremes come straight from their own fields. They are not computed from
     * mval or zpt.
     */
    protected static long getMaxM(SgShape shp)
        throws SgException
    {
        if ( shp == null )
        {
            throw new SgException(SgException.SG_INVALID_SHAPE);
        }
        
        return shp.max_measure;
    }

    protected static long getMinM(SgShape shp)
        throws SgException
    {
        if ( shp == null )
        {
            throw new SgException(SgException.SG_INVALID_SHAPE);
        }
        return shp.min_measure;
    }

    protected static long getMaxZ(SgShape shp)
        throws SgException
    {
        if ( shp == null )
        {
            throw new SgException(SgException.SG_INVALID_SHAPE);
        }
        
        return shp.maxz;
    }

    protected static long getMinZ(SgShape shp)
        throws SgException
    {
        if ( shp == null )
        {
            throw new SgException(SgException.SG_INVALID_SHAPE);
        }
        
        return shp.minz;
    }

    protected static short getStatusMask(SgShape shp)
    throws SgException
    {
		if ( shp == null )
			throw new SgException(SgException.SG_INVALID_SHAPE);

		return shp.status_mask;    
    }

    /**
     * Only the count changes, and pt, zpt and mval are left as they are. setPoints and getPoints
     * size their arrays from this value.
     */
    protected static void setNumPoints(SgShape shp,int nOPoints)
    throws SgException
    {
        if ( shp == null )
            throw new SgException(SgException.SG_INVALID_SHAPE);

        shp.numofpts = nOPoints;
    }

    protected static void setEntity(SgShape shp,int entityMask)
    throws SgException
    {
        if ( shp == null )
            throw new SgException(SgException.SG_INVALID_SHAPE);

        // The cast keeps only the low 16 bits of entityMask. getEntity widens the value back to
        // int with sign extension.
        shp.entity = (short)entityMask;

    }

    protected static int getEntity(SgShape shp)
    throws SgException
    {
        if ( shp == null )
            throw new SgException(SgException.SG_INVALID_SHAPE);

        return (int)shp.entity;
    }
    protected static void setFid(SgShape shp, int fid)
    throws SgException
    {
		if ( shp == null )
			throw new SgException(SgException.SG_INVALID_SHAPE);
        
        shp.fid = fid;
    }
    protected static SgSimpleIntPoint[] getPoints(SgShape shp)
    throws SgException
    {
        if ( shp == null )
            throw new SgException(SgException.SG_INVALID_SHAPE);
        // With numofpts at 0 the result is an empty array and pt is not read. Otherwise pt must
        // hold at least numofpts points.
        SgSimpleIntPoint[] pts = new SgSimpleIntPoint[shp.numofpts];
        for ( int i = shp.numofpts; --i >= 0; ) 
        {
            pts[i] = new SgSimpleIntPoint();
            pts[i].setX(shp.pt[i].getX());
            pts[i].setY(shp.pt[i].getY());
        }
        return pts;
    }

    protected static void setPoints(SgShape shp, SgSimpleIntPoint[] pts)
    throws SgException
    {
        if ( shp == null )
            throw new SgException(SgException.SG_INVALID_SHAPE);
        
        // Replaces pt with numofpts new points copied from pts. pts must have at least numofpts
        // entries, and any entries past that are ignored.
        shp.pt = new SgSimpleIntPoint[shp.numofpts];
        for( int i = shp.numofpts; --i >= 0; ) 
        {
            shp.pt[i] = new SgSimpleIntPoint();
            shp.pt[i].setX(pts[i].getX()); 
            shp.pt[i].setY(pts[i].getY());
        }
    }

    protected static void setEnvelope(SgShape shp, long minx, long miny, long maxx, long maxy)
    throws SgException
    {
        if ( shp == null ) 
        {
            throw new SgException(SgException.SG_INVALID_SHAPE);
        }
        
        // Stores the four values as given, without checking that the minimums do not exceed the
        // maximums.
        shp.win = new ENVELOPE(minx, miny, maxx, maxy);
    }
    
    protected static void setZs(SgShape shp , long[] zpts)
    throws SgException
    {
        if ( shp == null ) 
        {
            throw new SgException(SgException.SG_INVALID_SHAPE);
        }
        // A null zpts leaves the current zpt in place rather than clearing it. setMs treats a null
        // mvals the same way.
        if ( zpts != null ) 
        {
            shp.zpt = new long[zpts.length];
            for ( int i = zpts.length ; --i >= 0 ; ) 
            {
                shp.zpt[i] = zpts[i] ;
            }
        }
    }

    protected static void setMs(SgShape shp,long[] mvals)
    throws SgException
    {
        if ( shp == null ) 
        {
            throw new SgException(SgException.SG_INVALID_SHAPE);
        }

        if ( mvals != null ) 
        {
            shp.mval = new long[mvals.length];
            for ( int i = mvals.length ; --i >= 0 ; ) 
            {
                shp.mval[i] = mvals[i] ;
            }
        }
    }

    protected static void setStatusMask(SgShape shp,int mask)
    throws SgException
    {
        if ( shp == null ) 
        {
            throw new SgException(SgException.SG_INVALID_SHAPE);
        }
        
        // Overwrites the whole mask and keeps the low 16 bits. ORStatusMask can only add bits.
        shp.status_mask =(short) mask;
    }

    protected static boolean isPersistent(SgShape shp)
    throws SgException
    {
        if ( shp == null ) 
        {
            throw new SgException(SgException.SG_INVALID_SHAPE);
        }

        // True when any status bit that falls inside SHAPE_PERSISTENT_MASK is set.
        return (shp.status_mask & SgComn.SHAPE_PERSISTENT_MASK) > 0;
    }

    /*
     **  Returns the persistent bits of the status mask, shifted down by 8.
     */
    protected static int getPersistentBitMask(SgShape shp)
    throws SgException
    {
        if ( shp == null ) 
        {
            throw new SgException(SgException.SG_INVALID_SHAPE);
        }

        // For a status whose persistent bits come to 0x0200, this returns 2.
        return (shp.status_mask & SgComn.SHAPE_PERSISTENT_MASK) >> 8 ;
    }
    
    protected static void ORStatusMask(SgShape shp, int mask)
    throws SgException
    {
        if ( shp == null )
            throw new SgException(SgException.SG_INVALID_SHAPE);
            
            // Sets the given bits and leaves every other bit as it was. It never clears a bit.
            shp.status_mask |= mask;
    }
}
