package com.esri.sde.sdk.sg;

/************************************
 * Intersect point record used by the overlays.
 */
class LOV_INTERSECTPOINT {

    /**
     * Feature tags; 100000 and 200000 leave room below each for per-feature counts.
     */
    static final int LOV_FEAT1 = 100000;
    static final int LOV_FEAT2 = 200000;

    SgSimpleIntPointArray pts;
    SgCoordinateArray zs;
    int frompt;     // used by the sort (overlays)
    int fromfeat;
    int fromz;      // used by the sort (overlays)
    short common;
    SgIntPoint ip;
    byte unused[];
    byte type;

    LOV_INTERSECTPOINT() {
        // One-byte array is allocated but never read in this class.
        unused = new byte[1];
        pts = new SgSimpleIntPointArray();
        zs = new SgCoordinateArray();
        fromfeat = frompt = 0;
        ip = new SgIntPoint(0, 0, 0, 0);
    }

    /**
     * Shares pts, zs and ip with the source, so changes through either copy show in both; fromz is
     * left at 0.
     */
    protected Object clone() {
        LOV_INTERSECTPOINT newip = new LOV_INTERSECTPOINT();
        newip.pts = pts;
        newip.zs = zs;
        newip.fromfeat = fromfeat;
        newip.frompt = frompt;
        newip.common = common;
        newip.ip = ip;
        newip.type = type;
        return newip;
    }

    /**
     * Returns a shallow copy, like clone(). Note that "fromz" is not copied.
     */
    LOV_INTERSECTPOINT copy() {
        LOV_INTERSECTPOINT newip = new LOV_INTERSECTPOINT();
        newip.pts = pts;
        newip.zs = zs;
        newip.fromfeat = fromfeat;
        newip.frompt = frompt;
        newip.common = common;
        newip.ip = ip;
        newip.type = type;
        return newip;
    }
}
