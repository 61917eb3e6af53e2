/*
 * Supplies the sixth part of the built-in area-code table as a static array of records with
 * consecutive codes 180022 through 180049, each with a null name and two numeric pairs. In every
 * row the first value of each pair is below the second. The first pair stays within -90..90 and
 * the second within -180..180.
 */
package com.esri.sde.sdk.pe.factory;

/**
 * @exclude
 *
 * Not part of public API
 */

class PeDBbuiltinAreacodeDat06 {
    /**
     * Kept in ascending code order, matching PeDBbuiltinAreacodeCompare. Some rows nest or tile.
     * The southern bands 180025–180033 meet edge to edge from -90 up to 0. 180043 encloses 180039
     * and 180040, and 180044 encloses 180037 through 180043. 180045 and 180049 lie inside 180046.
     * 180047 and 180048 share 47.27..55.9 and meet at 12.0.
     */
    static PeDBbuiltinAreacode list[] = {
    new PeDBbuiltinAreacode(null, 180022, 72.0, 76.0, -180.0, 180.0), /* Arctic */
    new PeDBbuiltinAreacode(null, 180023, 76.0, 80.0, -180.0, 180.0), /* Arctic */
    new PeDBbuiltinAreacode(null, 180024, 80.0, 90.0, -180.0, 180.0), /* Arctic */
    new PeDBbuiltinAreacode(null, 180025, -32.0, 0.0, -180.0, 180.0),
    new PeDBbuiltinAreacode(null, 180026, -48.0, -32.0, -180.0, 180.0),
    new PeDBbuiltinAreacode(null, 180027, -56.0, -48.0, -180.0, 180.0),
    new PeDBbuiltinAreacode(null, 180028, -64.0, -56.0, -180.0, 180.0),
    new PeDBbuiltinAreacode(null, 180029, -68.0, -64.0, -180.0, 180.0),
    new PeDBbuiltinAreacode(null, 180030, -72.0, -68.0, -180.0, 180.0),
    new PeDBbuiltinAreacode(null, 180031, -76.0, -72.0, -180.0, 180.0), /* Antarctic */
    new PeDBbuiltinAreacode(null, 180032, -80.0, -76.0, -180.0, 180.0), /* Antarctic */
    new PeDBbuiltinAreacode(null, 180033, -90.0, -80.0, -180.0, 180.0), /* Antarctic */
    new PeDBbuiltinAreacode(null, 180034, -33.41666666666666, -31.33333333333333, 115.4416666666667, 116.0833333333333), /* Australia */
    new PeDBbuiltinAreacode(null, 180035, 38.0, 40.7916666666667, 0.833333333333333, 4.66666666666667), /* S. Europe */
    new PeDBbuiltinAreacode(null, 180036, 35.5555555555556, 44.4444444444444, -10.1833333333333, 4.15), /* S. Europe */
    new PeDBbuiltinAreacode(null, 180037, 32.5833333333333, 32.9166666666667, -17.3333333333333, -16.5833333333333),
    new PeDBbuiltinAreacode(null, 180038, 32.9166666666667, 33.1666666666667, -16.4333333333333, -16.25),
    new PeDBbuiltinAreacode(null, 180039, 36.9, 37.1, -25.25, -24.95), /* Azores */
    new PeDBbuiltinAreacode(null, 180040, 39.0, 39.15, -28.15, -27.9), /* Azores */
    new PeDBbuiltinAreacode(null, 180041, 39.35, 39.5, -31.3, -31.1), /* Azores */
    new PeDBbuiltinAreacode(null, 180042, 39.5, 39.75, -31.2, -31.0), /* Azores */
    new PeDBbuiltinAreacode(null, 180043, 36.9, 39.15, -28.85, -24.95), /* Azores */
    new PeDBbuiltinAreacode(null, 180044, 32.39, 39.75, -31.3, -16.25),
    new PeDBbuiltinAreacode(null, 180045, 41.0, 50.0, -119.0, -104.0),
    new PeDBbuiltinAreacode(null, 180046, 20.0, 50.0, -125.0, -65.0), /* US */
    new PeDBbuiltinAreacode(null, 180047, 47.27, 55.9, 5.5, 12.0), // Germany
    new PeDBbuiltinAreacode(null, 180048, 47.27, 55.9, 12.0, 15.03), // Germany
    new PeDBbuiltinAreacode(null, 180049, 47.5, 47.69, -122.26, -122.06), // Seattle
    };
}
