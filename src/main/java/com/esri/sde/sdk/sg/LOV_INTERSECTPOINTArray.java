/*
 * Wraps a LOV_INTERSECTPOINT array with a movable start index, ptr, so callers read elements
 * relative to that index without copying the array.
 */
package com.esri.sde.sdk.sg;

/**
 * class for "LOV_INTERSECTPOINT" array.
 */
class LOV_INTERSECTPOINTArray extends SgArrays {

    LOV_INTERSECTPOINT[] array;

    LOV_INTERSECTPOINTArray() {
        super(0);
        array = null;
    }

    void wrap(LOV_INTERSECTPOINT[] da, int sa) {
        ptr = sa;
        array = da;
    }

    LOV_INTERSECTPOINT get() {
        // Gives null instead of throwing when no array is wrapped.
        return (array != null) ? array[ptr] : null;
    }

    LOV_INTERSECTPOINT get(int offset) {
        return (array != null) ? array[ptr + offset] : null;
    }

    void init() {
        ptr = 0;
        array = null;
    }
}
