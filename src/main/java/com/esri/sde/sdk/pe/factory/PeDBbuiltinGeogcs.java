/*
 * Holds one built-in geographic coordinate system record (code, name, and datum, prime meridian
 * and angular unit codes) and offers static lookups over the PeDBbuiltinGeogcsDat table. A record
 * can be found by code through binary search, by name through a linear scan, or by table position.
 * A match becomes a new PeFactoryObjGeogcs through toObj, and a miss returns null.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeString;

import java.util.Arrays;

/**
 * @exclude
 * 
 * Not part of public API
 */

class PeDBbuiltinGeogcs {
    int     mCode;
    String  mName;
    int     mDatum;
    int     mPrimem;
    int     mAngunit;

    // Search key for the binary search by code
    private PeDBbuiltinGeogcs(int code) {
        mCode = code;
    }

    PeDBbuiltinGeogcs(
        int code,
        String name,
        int datum,
        int primem,
        int angunit) {
        mCode       = code;
        mName       = name;
        mDatum      = datum;
        mPrimem     = primem;
        mAngunit    = angunit;
    }

    static int count() {
        return(PeDBbuiltinGeogcsDat.getList().length);
    }

    /**
     * A code below the first entry or above the last returns null without searching. The binary
     * search needs the table sorted ascending by mCode, as PeDBbuiltinGeogcsCompare orders it, and
     * a negative index means not found.
     */
    static PeFactoryObjGeogcs   find(int geogcsCode) {
        PeFactoryObjGeogcs  obj = null;
        PeDBbuiltinGeogcs     list[] = PeDBbuiltinGeogcsDat.getList();

        if ((list != null) && (list.length != 0)) {
            if ((geogcsCode >= list[0].mCode) &&
                (geogcsCode <= list[list.length-1].mCode)) {

                PeDBbuiltinGeogcs keyObj = new PeDBbuiltinGeogcs(geogcsCode);
                int index = Arrays.binarySearch(list, keyObj, new PeDBbuiltinGeogcsCompare());
                if (index >= 0) {
                  obj = list[index].toObj();
                }
            }
        }

        return(obj);
    }

    /**
     * Returns the first record whose name PeString.equals accepts, so with duplicate names the
     * earlier one wins.
     */
    static PeFactoryObjGeogcs   find(String geogcsName) {
        PeFactoryObjGeogcs  obj = null;
        PeDBbuiltinGeogcs     list[] = PeDBbuiltinGeogcsDat.getList();

        if ((list != null) && (list.length != 0)) {
            for (int i = 0; i < list.length; i++) {
                if (PeString.equals(list[i].mName, geogcsName)) {
                    obj = list[i].toObj();
                    break;
                }
            }
        }

        return(obj);
    }

    /**
     * The index is a position in the table, not a code. Anything outside 0..count()-1 gives null.
     */
    static PeFactoryObjGeogcs   get(int geogcsIndex) {
        PeFactoryObjGeogcs obj = null;

        if ((geogcsIndex >= 0) &&
            (geogcsIndex < count())) {
            obj = PeDBbuiltinGeogcsDat.getList()[geogcsIndex].toObj();
        }

        return(obj);
    }

    /**
     * Fills the object header with name and code, and passes the datum, prime meridian and angular
     * unit codes through unchanged.
     */
    PeFactoryObjGeogcs   toObj() {
        PeFactoryObjGeogcs obj = new PeFactoryObjGeogcs();
        obj.mHdr.setName(mName);
        obj.mHdr.setCode(mCode, null, null);
        obj.mMacroDatum = mDatum;
        obj.mMacroPrimem = mPrimem;
        obj.mMacroAngunit = mAngunit;
        return(obj);
    }
}
