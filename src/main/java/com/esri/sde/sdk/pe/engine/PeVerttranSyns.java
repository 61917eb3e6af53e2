package com.esri.sde.sdk.pe.engine;

/**  Synonym list used to look up vertical transformation names.
*/


final class PeVerttranSyns {

    private static String list[][] = null;

    /**
     * This returns the list as is, with no copy; it is never assigned here and so is null.
     */
    static String[][] getList() {
        return(list);
    }
}
