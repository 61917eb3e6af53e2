/*
 * Plain record of a code, three byte fields and an int.
 */
package com.esri.sde.sdk.sg;

class LOGIC_RECORD {
    UCHAR code;
    byte dummy;
    byte level;
    byte prec;
    int sof;
}
