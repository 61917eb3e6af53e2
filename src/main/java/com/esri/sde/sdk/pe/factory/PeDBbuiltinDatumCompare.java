/*
 * Orders datum records by ascending mCode, the order that find's binary search expects.
 */
package com.esri.sde.sdk.pe.factory;

import java.util.Comparator;

class PeDBbuiltinDatumCompare implements Comparator<PeDBbuiltinDatum> {
    public int compare(PeDBbuiltinDatum obj1, PeDBbuiltinDatum obj2) {
        int rc = 0;

        rc = obj1.mCode - obj2.mCode;

        return(rc);
    }
}
