package com.esri.sde.sdk.sg;

/**
    We pass arrays of SHELL structures only pass the pointer constructor is not used.
 */

class SHELLArray extends SgArrays {

    SHELL[] array = null;

    SHELLArray() {
        super(0);
    } /* SHELLArray */

    /**
     * Stores a reference to data, not a copy; index is the base offset for get(int).
     */
    void wrap(SHELL[] data, int index) {
        ptr = index;
        array = data;
    } /* wrap */

    SHELL get() {
        // Returns null when no array is wrapped.
        return (array == null ? null : array[ptr]);
    } /* get */

    SHELL get(int index) {
        // The index is relative to ptr: ptr 4 with index 0 reads array[4].
        return (array == null ? null : array[ptr + index]);
    } /* get */

    void init() {

        ptr = 0;
        array = null;

    } /* init */

    /**
     * Gives the length of the whole backing array and ignores ptr. Unlike get(), it throws
     * NullPointerException when nothing is wrapped.
     */
    int length() {

        return array.length;

    } /* length */
    
} /* SHELLArray */
