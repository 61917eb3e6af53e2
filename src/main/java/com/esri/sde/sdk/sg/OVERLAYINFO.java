package com.esri.sde.sdk.sg;

/**
 * Result of an overlay; each part stays null until the overlay fills it in.
 */
class OVERLAYINFO {
    SgShape common_area;		/* shape area in common */
    SgShape primary_remainder;	/* primary shape minus secondary */
    SgShape secondary_remainder; /* secondary shape minus primary */

    OVERLAYINFO () {
        common_area = null;
        primary_remainder = null;
        secondary_remainder = null;
    }
}
