package com.esri.sde.sdk.sg;

/**
 * One grid index row of a feature: its grid level and cell, and its envelope in system units.
 */
public class SpatialIndex
{
    /**
     * All fields start at zero and are read and written directly.
     */
    public int gridLevel;
    public long gx;
    public long gy;
    public long minx;
    public long miny;
    public long maxx;
    public long maxy;
}
