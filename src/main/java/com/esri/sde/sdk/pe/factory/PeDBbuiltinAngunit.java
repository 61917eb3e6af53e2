/*
 * Holds one built-in angular unit row and the lookups over the static array in
 * PeDBbuiltinAngunitDat. Lookups by code use a binary search, lookups by name scan the rows in
 * order, and get reads by position. Each hit is turned into a new PeFactoryObjAngunit by toObj,
 * with no authority set; PeDBbuiltin fills that in.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeString;

import java.util.Arrays;

/**
 * 
 * Built-in angular unit definitions.
 *  
 */
class PeDBbuiltinAngunit
{
	int mCode;
	String mName;
	String mDisplay;
	String mPlural;
	String mAbbr;
	double mFactor;

    /**
     * Builds a search key that carries only the code. It is used for the binary search in
     * find(int).
     */
    private PeDBbuiltinAngunit(int code) 
    {
        mCode = code;
    }

    PeDBbuiltinAngunit(int code, String name, String display, String plural, String abbr, double factor) 
    {
        mCode = code;
        mName = name;
        mDisplay = display;
        mPlural = plural;
        mAbbr = abbr;
        mFactor = factor;
    }
    
    
    static int    count() 
    {
        return PeDBbuiltinAngunitDat.getList().length;
    }

    
    /**
     * Returns null when the table is empty, when the code lies outside the first-to-last code
     * range, or when the code has no exact match.
     */
    static PeFactoryObjAngunit find(int code) 
    {
        PeFactoryObjAngunit ret = null;
        PeDBbuiltinAngunit[] table = PeDBbuiltinAngunitDat.getList();

        if (table == null || table.length == 0) 
            return ret;

        // This range check and the binary search both assume the rows are sorted by ascending
        // mCode. Example: 9100 or 9115 is rejected here without any search.
        if (code < table[0].mCode || code > table[table.length - 1].mCode) 
            return ret;

        PeDBbuiltinAngunit n = new PeDBbuiltinAngunit(code);
        int relay = Arrays.binarySearch(table, n, new PeDBbuiltinAngunitCompare());
        if (relay >= 0)
            ret = table[relay].toObj();
        return ret;
    }

    
    /**
     * Returns the first row whose mName matches according to PeString.equals, or null. The search
     * is linear, so its cost grows with the table size.
     */
    static PeFactoryObjAngunit find(String name) 
    {
        PeDBbuiltinAngunit[] table = PeDBbuiltinAngunitDat.getList();

        if (table == null || table.length == 0) 
            return null;

        PeFactoryObjAngunit ret = null;
        for (int i = 0; i < table.length; i++) 
        {
            if (PeString.equals(table[i].mName, name)) 
            {
                ret = table[i].toObj();
                break;
            }
        }

        return ret;
    }
  

    /**
     * index must be in 0..count()-1. Otherwise the result is null, not an exception.
     */
    static PeFactoryObjAngunit get(int index) 
    {
        if (index < 0 || index >= count())
            return null;
        else
        	return PeDBbuiltinAngunitDat.getList()[index].toObj();
    }

    
    /**
     * Each call builds a new object, so callers can change the result without touching the shared
     * table row.
     */
    PeFactoryObjAngunit toObj() 
    {
        PeFactoryObjAngunit ret = new PeFactoryObjAngunit();
        ret.mHdr.setName(mName);
        // The authority name and version stay null here. PeDBbuiltin.find and get replace them
        // from the code range tables.
        ret.mHdr.setCode(mCode, null, null);

        ret.mDisplay = mDisplay;
        ret.mPlural = mPlural;
        ret.mAbbr = mAbbr;
        ret.mFactor = mFactor;

        return ret;
    }
}
