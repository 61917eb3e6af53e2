/*
 * Orders SgShell objects by the contained field, smallest first. Shells with equal contained
 * values are then ordered by signed area, largest first.
 */
package com.esri.sde.sdk.sg;

import java.util.Comparator;

/*
    class S_CompareShells2.java
*/

class S_CompareShells2 implements Comparator {


    @Override
    public int compare(Object obj1, Object obj2) {

        int i = 0;

        SgShell ffirst = (SgShell) obj1;
        SgShell ssecond = (SgShell) obj2;

        /*
        Note: reverse sense.
        */

        if (ffirst.contained < ssecond.contained) {
            i =  -1;
        }
        else {
            if (ffirst.contained > ssecond.contained) {
                i =  1;
            }
            else {
                // For example, areas 8.0 and 3.0 give -1, so 8.0 sorts ahead of 3.0. Any negative
                // area sorts after every positive one, because the sign is kept here.
                if (ffirst.area > ssecond.area) {
                    i = -1;
                }
                else {

                    if (ffirst.area < ssecond.area) {
                        i =  1;
                    }
                    else {
                        i = 0;
                    }
                }
            }
        }

        return i;

    } /* compare */

} /* S_CompareShells2 */
