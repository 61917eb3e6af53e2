/*
 * Holds one linear unit row with its code, name, display, plural and abbreviated names and metre
 * factor. It offers lookups by code, by name and by index over the table in PeDBbuiltinLinunitDat,
 * which holds the single row Meter with code 9001 and factor 1.0. A row that is found is copied
 * field by field into a new factory object through toObj; a miss returns null.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeString;

import java.util.Arrays;

/**
 * 
 * Built-in linear unit definitions.
 *  
 */
class PeDBbuiltinLinunit
{
	int mCode;
	String mName;
	String mDisplay;
	String mPlural;
	String mAbbr;
	double mFactor;

    /**
     * Probe row carrying only the code, so the comparator has a key to compare against.
     */
    private PeDBbuiltinLinunit(int code) 
    {
        mCode = code;
    }

    PeDBbuiltinLinunit(int code, String name, String display, String plural, String abbr, double factor) 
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
        return PeDBbuiltinLinunitDat.getList().length;
    }

    
    /**
     * Binary search by code. The list in PeDBbuiltinLinunitDat must stay sorted by ascending
     * mCode. The range check returns early for codes outside the first and last entries.
     */
    static PeFactoryObjLinunit find(int code) 
    {
        PeFactoryObjLinunit ret = null;
        PeDBbuiltinLinunit[] table = PeDBbuiltinLinunitDat.getList();

        if (table == null || table.length == 0) 
            return ret;

        if (code < table[0].mCode || code > table[table.length - 1].mCode) 
            return ret;

        PeDBbuiltinLinunit n = new PeDBbuiltinLinunit(code);
        // With the single row 9001, find(9001) gets index 0 and a new Meter object, while
        // find(9002) already fails the range check above.
        int relay = Arrays.binarySearch(table, n, new PeDBbuiltinLinunitCompare());
        if (relay >= 0)
            ret = table[relay].toObj();
        return ret;
    }

    
    static PeFactoryObjLinunit find(String name) 
    {
        PeDBbuiltinLinunit[] table = PeDBbuiltinLinunitDat.getList();

        if (table == null || table.length == 0) 
            return null;

        PeFactoryObjLinunit ret = null;
        for (int i = 0; i < table.length; i++) 
        {
            // The scan stops at the first matching name, so a later duplicate name is never
            // returned.
            if (PeString.equals(table[i].mName, name)) 
            {
                ret = table[i].toObj();
                break;
            }
        }

        return ret;
    }
  

    static PeFactoryObjLinunit get(int index) 
    {
        // An index outside 0 to count()-1, including a negative one, gives null instead of an
        // array exception.
        if (index < 0 || index >= count())
            return null;
        else
        	return PeDBbuiltinLinunitDat.getList()[index].toObj();
    }

    
    PeFactoryObjLinunit toObj() 
    {
        PeFactoryObjLinunit ret = new PeFactoryObjLinunit();
        ret.mHdr.setName(mName);
        ret.mHdr.setCode(mCode, null, null);

        ret.mDisplay = mDisplay;
        ret.mPlural = mPlural;
        ret.mAbbr = mAbbr;
        ret.mFactor = mFactor;

        return ret;
    }
}
