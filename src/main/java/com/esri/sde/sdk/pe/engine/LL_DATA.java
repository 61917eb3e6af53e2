package com.esri.sde.sdk.pe.engine;

//
//  Latitude/longitude as degree, minute and second strings.
//

final class LL_DATA
{
    /**
     * All six fields start null and are filled separately, so any part may still be null when
     * read.
     */
    String lat_sec = null;
    String lat_min = null;
    String lat_deg = null;
    String lon_sec = null;
    String lon_min = null;
    String lon_deg = null;
}
