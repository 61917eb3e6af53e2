/*
 * Holds an integer rectangle as four long bounds, zero by default, with getters and two ways to
 * duplicate it. The constructor stores the bounds as given, without checking that min is at most
 * max.
 */
package com.esri.sde.sdk.sg;

public final class ENVELOPE {
    long minx = 0;
    long miny = 0;
    long maxx = 0;
    long maxy = 0;

    public ENVELOPE() {
        minx = 0;
        miny = 0;
        maxx = 0;
        maxy = 0;
    }

    public ENVELOPE(long minx, long miny, long maxx, long maxy) {
        this.minx = minx;
        this.miny = miny;
        this.maxx = maxx;
        this.maxy = maxy;
    }

    /**
     * clone and copy both return a new ENVELOPE with the same four bounds, so later changes to one
     * leave the other untouched.
     */
    protected Object clone() {
        ENVELOPE newenv = new ENVELOPE();
        newenv.minx = minx;
        newenv.miny = miny;
        newenv.maxx = maxx;
        newenv.maxy = maxy;
        return newenv;
    }

    public ENVELOPE copy() {
        ENVELOPE newenv = new ENVELOPE();
        newenv.minx = minx;
        newenv.miny = miny;
        newenv.maxx = maxx;
        newenv.maxy = maxy;
        return newenv;
    }
    
    public long getMinX()
    {
    	return minx;
    }

    public long getMinY()
    {
    	return miny;
    }

    public long getMaxX()
    {
    	return maxx;
    }

    public long getMaxY()
    {
    	return maxy;
    }
}
