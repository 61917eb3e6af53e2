package com.esri.sde.sdk.sg;

/**
 * This class is a container for an array of "ints". The "ptr" value can be
 * changed to access a different portion of the array. It is used by the logic
 * for the Overlay functions.
 */
class LONGArray extends SgArrays {

    int[] array;

    /**
     * Starts unwrapped; wrap() must be called before values can be read or stored.
     */
    LONGArray() {
        super(0);
        array = null;
    }

    /**
     * This is like a constructor. It wraps itself around the given array.
     */
    void wrap(int[] da, int sa) {
        ptr = sa;
        array = da;
    }

    /**
     * Returns the value where the pointer is.
     */
    int get() {
        // With no wrapped array this yields 0 rather than throwing, so a zero read cannot be told
        // apart from an unwrapped container.
        return (array != null) ? array[ptr] : 0;
    }

    /**
     * Returns the value at the given offset from the pointer.
     */
    int get(int offset) {
        return (array != null) ? array[ptr + offset] : 0;
    }

    /**
     * Sets the value at the given offset from the pointer.
     */
    void set(int val, int offset) {
        // Writes to an unwrapped container are silently dropped.
        if (array != null) {
            array[ptr + offset] = val;
        }
    }

    /**
     * Should be called to release array etc.
     */
    void init() {
        ptr = 0;
        array = null;
    }

} // end class LONGArray
