/*
 * Orders area-code records by ascending mAreacode, returning the raw difference, so 180022 sorts
 * before 180023.
 */
package com.esri.sde.sdk.pe.factory;

import java.util.Comparator;

final class PeDBbuiltinAreacodeCompare implements Comparator<PeDBbuiltinAreacode> {
    public int compare(PeDBbuiltinAreacode obj1, PeDBbuiltinAreacode obj2) {
        int rc = 0;

        rc = obj1.mAreacode - obj2.mAreacode;

        return(rc);
    }
}
