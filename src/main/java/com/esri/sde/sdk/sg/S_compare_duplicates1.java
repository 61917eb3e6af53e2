/*
 * Comparator over SgsDuplicatePoint records: compare casts both arguments and hands them to
 * compare1. compare1 ranks by the shell's index, then the point's x and y, then the point's index.
 * Sorting with it places equal coordinates within one shell side by side, in index order.
 */
package com.esri.sde.sdk.sg;

import java.util.Comparator;

class S_compare_duplicates1 implements Comparator {

    @Override
    public int compare(Object a, Object b) {

        return compare1((SgsDuplicatePoint)a, (SgsDuplicatePoint)b);

    }

    /**
    Order points by shell, then by x, y and position of the point,
    so that duplicate points become adjacent.
    */
    public int compare1(SgsDuplicatePoint a, SgsDuplicatePoint b) {

        // The starting value never survives, because every branch below assigns i.
        int i = 1;

        if (a.shell.ptr > b.shell.ptr) {
            i =  1;
        }
        else {

            if (a.shell.ptr < b.shell.ptr) {
                i =  -1;
            }
            else {


                // Coordinates decide before position, so two copies of the same x,y in one shell
                // sort together, however far apart they sit in the point array.
                if (a.pt.get().x > b.pt.get().x) {
                    i =  1;
                }
                else {

                    if (a.pt.get().x < b.pt.get().x) {
                        i =  -1;
                    }
                    else {

                        if (a.pt.get().y > b.pt.get().y) {
                            i =  1;
                        }
                        else {

                            if (a.pt.get().y < b.pt.get().y) {
                                i =  -1;
                            }
                            else {

                                // For example, two points at (10,20) with indexes 4 and 9 give -1,
                                // so index 4 sorts first.
                                if (a.pt.ptr > b.pt.ptr) {
                                    i =  1;
                                }
                                else {
                                    if (a.pt.ptr < b.pt.ptr) {
                                        i =  -1;
                                    }
                                    else {
                                        // Zero results only when both the shell index and the
                                        // point index match.
                                        i =  0;
                                    }

                                }

                            }

                        }

                    }
                }


            }

        }

        return i;

    } /* compare1 */

}/* compare_duplicates1 */
