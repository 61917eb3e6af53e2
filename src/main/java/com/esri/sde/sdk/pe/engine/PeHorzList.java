/*
 * Looks up per-projection horizon and PCS helper callbacks by a projection's integer code. Every
 * accessor calls getEntry with proj.getCode(), which scans PeHorzListTable.mList, and then returns
 * one field of the matching entry. A null result means one of two things: no entry has that code,
 * or the entry stores null for that callback. The raster slots are null in every entry built by
 * the shown projection classes.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHorzList
{
    static PeHorizonFunction getHorizonGCS(
        PeProjection proj)
    {
        PeHorzListEntry he = getEntry(proj.getCode());
        if (he != null)
            return(he.mHorizonGCS);

        return(null);
    }

    static PeHorizonFunction getHorizonGCSRaster(
        PeProjection proj)
    {
        PeHorzListEntry he = getEntry(proj.getCode());
        if (he != null)
            return(he.mHorizonGCSRaster);

        return(null);
    }
    
    static PeHorizonFunction getHorizonPCS(
        PeProjection proj)
    {
        PeHorzListEntry he = getEntry(proj.getCode());
        if (he != null)
            return(he.mHorizonPCS);

        return(null);
    }
    
    static PeHorizonFunction getHorizonPCSRaster(
        PeProjection proj)
    {
        PeHorzListEntry he = getEntry(proj.getCode());
        if (he != null)
            return(he.mHorizonPCSRaster);

        return(null);
    }    

    static PePCSDefaultsFunction getDefaultsFunc(
        PeProjection proj)
    {
        PeHorzListEntry he = getEntry(proj.getCode());
        if (he != null)
            return(he.mPCSdefaultsfunc);

        return(null);
    }

    static PePCSInfoFunction getInfoFunc(
        PeProjection proj)
    {
        PeHorzListEntry he = getEntry(proj.getCode());
        if (he != null)
            return(he.mPCSinfofunc);

        return(null);
    }

    /**
     * Scans in table order, so if two entries shared a code the earlier one would be returned; an
     * unknown code gives null.
     */
    static PeHorzListEntry getEntry(
        int proj_code)
    {
        for (int i = 0; i < PeHorzListTable.mList.length; i++)
        {
            if (proj_code == PeHorzListTable.mList[i].mCode)
                return(PeHorzListTable.mList[i]);
        }

        return(null);
    }
}
