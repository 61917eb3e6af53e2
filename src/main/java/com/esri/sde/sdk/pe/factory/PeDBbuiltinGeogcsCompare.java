/*
 * Orders geographic coordinate system records by ascending mCode, the order find's binary search
 * expects.
 */
package com.esri.sde.sdk.pe.factory;

import java.util.Comparator;

class PeDBbuiltinGeogcsCompare implements Comparator<PeDBbuiltinGeogcs> {
    public int compare(PeDBbuiltinGeogcs obj1, PeDBbuiltinGeogcs obj2) {
        int rc = 0;

        rc = obj1.mCode - obj2.mCode;

        return(rc);
    }
}
