/*
 * Holds one built-in datum record (code, name and spheroid code) and offers static lookups over
 * the PeDBbuiltinDatumDat table by code, by name or by position. Every lookup turns the matching
 * record into a new PeFactoryObjDatum through toObj, and returns null when nothing matches.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeString;

import java.util.Arrays;

/**
 * @exclude
 * 
 * Not part of public API
 */

class PeDBbuiltinDatum {
    int mCode;
    String mName;
    int mSpheroid;

    // Search key for the binary search by code
    private PeDBbuiltinDatum(int code) {
        mCode = code;
    }

    PeDBbuiltinDatum(int code, String name, int spheroid) {
        mCode = code;
        mName = name;
        mSpheroid = spheroid;
    }

    static int count() {
        return(PeDBbuiltinDatumDat.getList().length);
    }

    /**
     * Codes outside the first and last entries are rejected before searching. The binary search
     * depends on the table being sorted ascending by code, and a negative index means no match,
     * which leaves the result null.
     */
    static PeFactoryObjDatum find(int datumCode) {
        PeFactoryObjDatum obj = null;
        PeDBbuiltinDatum list[] = PeDBbuiltinDatumDat.getList();

        if ((list != null) && (list.length != 0)) {
            if ((datumCode >= list[0].mCode) &&
                (datumCode <= list[list.length-1].mCode)) {

                PeDBbuiltinDatum keyObj = new PeDBbuiltinDatum(datumCode);
                int index = Arrays.binarySearch(list, keyObj, new PeDBbuiltinDatumCompare());
                if (index >= 0) {
                  obj = list[index].toObj();
                }
            }
        }

        return(obj);
    }

    /**
     * Scans in table order and stops at the first name PeString.equals accepts, so a later record
     * with the same name is never reached.
     */
    static PeFactoryObjDatum find(String datumName) {
        PeFactoryObjDatum obj = null;
        PeDBbuiltinDatum list[] = PeDBbuiltinDatumDat.getList();

        if ((list != null) && (list.length != 0)) {
          for (int i = 0; i < list.length; i++) {
              if (PeString.equals(list[i].mName, datumName)) {
                  obj = list[i].toObj();
                  break;
              }
          }
        }

        return(obj);
    }

    static PeFactoryObjDatum get(int datumIndex) {
        PeFactoryObjDatum obj = null;

        if ((datumIndex >= 0) &&
            (datumIndex < count())) {
            obj = PeDBbuiltinDatumDat.getList()[datumIndex].toObj();
        }

        return(obj);
    }

    /**
     * Copies name, code and spheroid into a fresh factory object on each call.
     */
    PeFactoryObjDatum toObj() {
        PeFactoryObjDatum obj = new PeFactoryObjDatum();
        obj.mHdr.setName(mName);
        obj.mHdr.setCode(mCode, null, null);
        obj.mMacroSpheroid = mSpheroid;
        return(obj);
    }
}
