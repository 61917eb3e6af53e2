package com.esri.sde.sdk.sg;

/**
 * Overlay work table; all counts start at zero and pbase starts null until a table is allocated.
 */
class OVDATA {
    SgIntPoint[] pbase; /* Identification of intersections */
    int arraysize;      /* size of allocated table */
    /**
     * count holds pairs of points, so the table holds twice as many points.
     */
    int count;          /* number of pairs of points in table */
    int pieces;         /* number of pieces fragmented off */
    int common;		/* length of common table */
    int remainder;	/* length of residue's table */
    int error;		/* error code */
    OVDATA() {
        pbase = null;
        arraysize = 0;
        count = 0;
        pieces = 0;		/* number of pieces fragmented off */
        common = 0;		/* length of common table */
        remainder = 0;	/* length of residue's table */
        error = 0;		/* error code */
    }
}
