/*
 * Angular unit synonym table; it is null, so getList returns null.
 */
package com.esri.sde.sdk.pe.engine;

final class PeAngunitSyns
{
    // No synonyms are defined.
    private static String[][] list;

    static
    {
        list = null;
    }

    static String[][] getList()
    {
        return list;
    }
}
