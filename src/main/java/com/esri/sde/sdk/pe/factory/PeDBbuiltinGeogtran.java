/*
 * Looks up built-in geographic transformation records, which are held in several chunks, and turns
 * a matched record into a factory object. A record in chunk i takes its parameters from pcodes[i]
 * and pvalues[i], starting at mParmStart and running for mNumParms entries. Lookup by code
 * binary-searches each chunk inside that chunk's code range. Lookup by name scans each chunk in
 * turn. get(index) treats all chunks as one flat sequence.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeParmList;
import com.esri.sde.sdk.pe.engine.PeString;

import java.util.Arrays;

class PeDBbuiltinGeogtran {

  int mCode;
  String mName;
  int mGeogcs1;
  int mGeogcs2;
  int mMethod;
  String mDataset;
  int mParmStart;
  int mNumParms;

  /**
   * Builds a search key that holds only a code, which is enough because the comparator reads
   * nothing but mCode.
   */
  private PeDBbuiltinGeogtran(int code) {
    mCode = code;
  }

  PeDBbuiltinGeogtran(
      int code, String name, int g1, int g2, int method, String dataset,
      int parmStart, int numParms) {
    mCode = code;
    mName = name;
    mGeogcs1 = g1;
    mGeogcs2 = g2;
    mMethod = method;
    mDataset = dataset;
    mParmStart = parmStart;
    mNumParms = numParms;
  }

  /**
   * Sums the chunk lengths to give the total record count, which get uses as its upper bound.
   */
  static int count() {
    int cnt = 0;
    PeDBbuiltinGeogtran[][] list = PeDBbuiltinGeogtranDat.getList();
    for (int i = 0; i < list.length; i++) {
      cnt += list[i].length;
    }
    return cnt;
  }

  static PeFactoryObjGeogtran find(int code) {
    PeFactoryObjGeogtran o;
    PeDBbuiltinGeogtran[][] list = PeDBbuiltinGeogtranDat.getList();
    int[][] pcodes = PeDBbuiltinGeogtranDat.getPcodes();
    double[][] pvalues = PeDBbuiltinGeogtranDat.getPvalues();
    // A null or empty chunk list yields null, and otherwise the first chunk with a match wins.
    if ((list != null) && (list.length != 0)) {
      for (int i = 0; i < list.length; i++) {
        o = find(code, list[i], pcodes[i], pvalues[i]);
        if (o != null) {
          return o;
        }
      }
    }
    return null;
  }

  private static PeFactoryObjGeogtran find(
      int code, PeDBbuiltinGeogtran[] list, int[] pcodes, double[] pvalues) {
    PeFactoryObjGeogtran o = null;
    // Skips the binary search when the code lies outside this chunk's first and last codes, which
    // requires each chunk to be sorted by ascending code; with codes 1000 to 1999, a code of 2500
    // is skipped.
    if ((code >= (list[0]).mCode) && (code <= (list[(list.length - 1)]).mCode)) {
      int index = Arrays.binarySearch(list, new PeDBbuiltinGeogtran(code),
          new PeDBbuiltinGeogtranCompare());
      // A negative result from binarySearch means the code is absent from this chunk.
      if (index >= 0) {
        o = list[index].toObj(pcodes, pvalues);
      }
    }
    return o;
  }

  static PeFactoryObjGeogtran find(String name) {
    PeFactoryObjGeogtran o;
    PeDBbuiltinGeogtran[][] list = PeDBbuiltinGeogtranDat.getList();
    int[][] pcodes = PeDBbuiltinGeogtranDat.getPcodes();
    double[][] pvalues = PeDBbuiltinGeogtranDat.getPvalues();
    if ((list != null) && (list.length != 0)) {
      for (int i = 0; i < list.length; i++) {
        o = find(name, list[i], pcodes[i], pvalues[i]);
        if (o != null) {
          return o;
        }
      }
    }
    return null;
  }

  private static PeFactoryObjGeogtran find(
      String name, PeDBbuiltinGeogtran[] list, int[] pcodes, double[] pvalues) {
    // Returns the first entry in the chunk whose name matches according to PeString.equals.
    for (int i = 0; i < list.length; i++) {
      if (PeString.equals(list[i].mName, name)) {
        PeFactoryObjGeogtran o = list[i].toObj(pcodes, pvalues);
        return o;
      }
    }
    return null;
  }

  static PeFactoryObjGeogtran get(int index) {
    PeFactoryObjGeogtran o;
    if ((index < 0) || (index >= count())) {
      return null;
    }
    PeDBbuiltinGeogtran[][] list = PeDBbuiltinGeogtranDat.getList();
    int[][] pcodes = PeDBbuiltinGeogtranDat.getPcodes();
    double[][] pvalues = PeDBbuiltinGeogtranDat.getPvalues();
    for (int i = 0; i < list.length; i++) {
      // Walks through the chunks, subtracting their lengths; with chunk lengths 3 and 5, index 4
      // becomes 1 and selects the second chunk's element 1.
      if (index >= list[i].length) {
        index -= list[i].length;
      } else {
        PeDBbuiltinGeogtran v = list[i][index];
        o = v.toObj(pcodes[i], pvalues[i]);
        return o;
      }
    }
    return null;
  }

  PeFactoryObjGeogtran toObj(int[] pcodes, double[] pvalues) {
    PeFactoryObjGeogtran o = new PeFactoryObjGeogtran();
    o.mHdr.setName(mName);
    o.mHdr.setCode(mCode, null, null);
    o.mMacroGeogcs1 = mGeogcs1;
    o.mMacroGeogcs2 = mGeogcs2;
    o.mMacroMethod = mMethod;
    o.mDataset = mDataset;
    // There are sixteen parameter slots, and any slot that receives no parameter below stays null.
    o.mParams = new PeFactoryObjParameter[16];
    for (int i = 0; i < 16; i++) {
      o.mParams[i] = null;
    }
    for (int i = 0; i < mNumParms; i++) {
      // With mParmStart 10 and mNumParms 3, this reads entries 10, 11 and 12 of this chunk's
      // arrays.
      int index = mParmStart + i;
      int code = pcodes[index];
      double value = pvalues[index];
      // The variable index is reused here to hold the slot position in mParams that PeParmList
      // picks for the code, no longer the array offset.
      index = PeParmList.getIndex(code);
      o.mParams[index] = new PeFactoryObjParameter(code, value);
    }
    return o;
  }
}
