/*
 * Holds two integers, ptptr and type, with no behaviour of its own.
 */
package com.esri.sde.sdk.sg;

class DELIMITER_POINT {
    int ptptr;
    int type;
}
