/*
 * Holds one area-of-use record (code, name and extent) and finds records by area code across the
 * sub-tables of PeDBbuiltinAreacodeDat. Sub-tables are tried in order, and each one is skipped at
 * once when the code lies outside its first-to-last range. Otherwise it is binary-searched. The
 * first hit wins and the shared row itself is returned.
 */
package com.esri.sde.sdk.pe.factory;

import java.util.Arrays;

/**
 * 
 * Represents an area code definition.
 *  
 */
class PeDBbuiltinAreacode
{
	int mAreacode;
	String mName;
	double mSlat;
	double mNlat;
	double mLlon;
	double mRlon;

    /**
     * Builds a search key that carries only the area code, for the binary search.
     */
    private PeDBbuiltinAreacode(int code) 
    {
        mAreacode = code;
    }

    /**
     * The parameters are in the order name, code, then extent, which differs from the field order.
     * Data rows must follow this constructor order.
     */
    PeDBbuiltinAreacode(String name, int code, double slat, double nlat, double llon, double rlon) 
    {
        mName = name;
        mAreacode = code;
        mSlat = slat;
        mNlat = nlat;
        mLlon = llon;
        mRlon = rlon;
    }

    
    /**
     * Returns null when there are no sub-tables or when no sub-table holds the code.
     */
    static PeDBbuiltinAreacode find(int code) 
    {
        PeDBbuiltinAreacode areacode = null;

        PeDBbuiltinAreacode[][] table = PeDBbuiltinAreacodeDat.getList();

        if (table == null || table.length == 0) 
            return null;

        for (int i = 0; i < table.length; i++) 
        {
            // If two sub-tables held the same code, the earlier sub-table would win.
            if ((areacode = find(code, table[i])) != null)
                break;
        }

        return areacode;
    }

    
    private static PeDBbuiltinAreacode find(int code, PeDBbuiltinAreacode[] table) 
    {
        PeDBbuiltinAreacode areacode = null;

        if (table == null || table.length == 0) 
            return null;

        // This assumes each sub-table is sorted in ascending area-code order, as the binary search
        // with PeDBbuiltinAreacodeCompare also needs.
        if (code < table[0].mAreacode || code > table[table.length - 1].mAreacode) 
            return null;

        PeDBbuiltinAreacode n = new PeDBbuiltinAreacode(code);
        int relay = Arrays.binarySearch(table, n, new PeDBbuiltinAreacodeCompare());
        if (relay >= 0)
            areacode = table[relay];

        return areacode;
    }
}
