/*
 * Orders SgShell objects by the size of their area alone, smallest first, whatever the sign of
 * that area.
 */
package com.esri.sde.sdk.sg;

import java.util.Comparator;

/*
    class S_CompareShells1.java
*/

class S_CompareShells1 implements Comparator {


    @Override
    public int compare(Object obj1, Object obj2) {

        int i = 0;

        SgShell ffirst = (SgShell) obj1;
        SgShell ssecond = (SgShell) obj2;

        // Both sides use Math.abs, so areas -5 and 3 compare as 5 and 3 and give 1.
        if (Math.abs(ffirst.area) < Math.abs(ssecond.area)) {
            i =  -1;
        }
        else {
            if (Math.abs(ffirst.area) > Math.abs(ssecond.area)) {
                i =  1;
            }
            else {
                i =  0;
            }
        }
        return i;

    } /* compare */

} /* S_CompareShells1 */
