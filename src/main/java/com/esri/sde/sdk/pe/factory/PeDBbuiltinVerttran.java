/*
 * Looks up built-in vertical transformation rows and builds PeFactoryObjVerttran objects from
 * them. PeDBbuiltinVerttranDat supplies the rows split into sub-lists, with a parallel array of
 * parameter codes and one of parameter values for each sub-list. A row finds its parameters by a
 * start offset and a count into its own sub-list's arrays. Lookups by code binary-search each
 * sub-list in turn, lookups by name scan each sub-list in turn, and get(int) maps an overall
 * position onto one sub-list. The first hit is converted by toObj with that sub-list's code and
 * value arrays.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeParmList;
import com.esri.sde.sdk.pe.engine.PeString;

import java.util.Arrays;

class PeDBbuiltinVerttran
{
  int    mCode;
  String mName;
  int    mCoordsys;
  int    mVertcs1;
  int    mVertcs2;
  int    mVTMethod;
  String mDataset;
  /**
   * Offset of this row's first parameter in its sub-list's code and value arrays.
   */
  int    mParmStart;
  /**
   * Number of consecutive parameter entries read from mParmStart.
   */
  int    mNumParms;

  /**
   * Builds a code-only row used as the binarySearch key.
   */
  private PeDBbuiltinVerttran(
    int code)
  {
    mCode = code;
  }

  PeDBbuiltinVerttran(
    int    code,
    String name,
    int    macro_coordsys,
    int    macro_vertcs1,
    int    macro_vertcs2,
    int    macro_method,
    String dataset,
    int    parms_start,
    int    numparms)
  {
    mCode       = code;
    mName       = name;
    mCoordsys   = macro_coordsys;
    mVertcs1    = macro_vertcs1;
    mVertcs2    = macro_vertcs2;
    mVTMethod   = macro_method;
    mDataset    = dataset;
    mParmStart  = parms_start;
    mNumParms   = numparms;
  }

  /**
   * Totals the row counts of all sub-lists, which gives the range of positions get accepts.
   */
  static final int count(
    )
  {
    int count = 0;

    PeDBbuiltinVerttran[][] list = PeDBbuiltinVerttranDat.getList();

    for (int i=0; i<list.length; i++)
    {
      count += list[i].length;
    }

    return count;
  }

  static final PeFactoryObjVerttran find(
    int code)
  {
    PeDBbuiltinVerttran[][] list    = PeDBbuiltinVerttranDat.getList();
    int[][]                 plist   = PeDBbuiltinVerttranDat.getPcodes();
    double[][]              pvalues = PeDBbuiltinVerttranDat.getPvalues();

    if (list != null  &&  list.length != 0)
    {
      for (int i=0; i<list.length; i++)
      {
        // Sub-lists are tried in order and the first hit wins, so the i-th code and value arrays
        // must belong to the i-th sub-list.
        PeFactoryObjVerttran result = find(code, list[i], plist[i], pvalues[i]);

        if (result != null)
        {
          return result;
        }
      }

      return null;
    }

    else
    {
      return null;
    }
  }

  private static final PeFactoryObjVerttran find(
    int                  code,
    PeDBbuiltinVerttran[] list,
    int[]                plist,
    double[]             pvalues)
  {
    PeFactoryObjVerttran result = null;
    
    // Each sub-list is range-checked against its own first and last codes, so each must be sorted
    // ascending by code on its own.
    if (code >= list[0].mCode  &&  code <= list[list.length-1].mCode)
    {
      int index = Arrays.binarySearch(list, new PeDBbuiltinVerttran(code), new PeDBbuiltinVerttranCompare());

      if (index >= 0)
      {
        result = list[index].toObj(plist, pvalues);
      }
    }

    return result;
  }

  static final PeFactoryObjVerttran find(
    String name)
  {
    PeDBbuiltinVerttran[][] list    = PeDBbuiltinVerttranDat.getList();
    int[][]                 plist   = PeDBbuiltinVerttranDat.getPcodes();
    double[][]              pvalues = PeDBbuiltinVerttranDat.getPvalues();

    if (list != null  &&  list.length != 0)
    {
      for (int i=0; i<list.length; i++)
      {
        // Names are matched per sub-list in order, so a name found in an earlier sub-list hides
        // the same name in a later one.
        PeFactoryObjVerttran result = find(name, list[i], plist[i], pvalues[i]);

        if (result != null)
        {
          return result;
        }
      }

      return null;
    }

    else
    {
      return null;
    }
  }

  private static final PeFactoryObjVerttran find(
    String               name,
    PeDBbuiltinVerttran[] list,
    int[]                plist,
    double[]             pvalues)
  {
    int i;

    for (i=0; i<list.length; i++)
    {
      if (PeString.equals(list[i].mName, name))
      {
        return list[i].toObj(plist, pvalues);
      }
    }

    return null;
  }

  static final PeFactoryObjVerttran get(
    int index)
  {
    PeFactoryObjVerttran result = null;

    // The position is checked against the total over all sub-lists, so the walk below always stops
    // inside a sub-list.
    if (index >= 0  &&  index < count())
    {
      PeDBbuiltinVerttran[][] list    = PeDBbuiltinVerttranDat.getList();
      int[][]                 plist   = PeDBbuiltinVerttranDat.getPcodes();
      double[][]              pvalues = PeDBbuiltinVerttranDat.getPvalues();

      int i = 0;

      // locate the sub-list holding the overall index
      for (; i<list.length  &&  index >= list[i].length; i++)
      {
        index -= list[i].length;
      }

      // With sub-lists of 3 and 5 rows, index 4 passes the first (4 >= 3), becomes 1 and stops in
      // sub-list 1, so row list[1][1] is converted with that sub-list's arrays.
      result = list[i][index].toObj(plist[i], pvalues[i]);
    }

    return result;
  }

  PeFactoryObjVerttran toObj( 
    int[]    codes,
    double[] values)
  {
    PeFactoryObjVerttran result = new PeFactoryObjVerttran();

    result.mHdr.setName(mName);

    result.mHdr.setCode(mCode, null, null);

    result.mMacroCoordsys = mCoordsys;

    result.mMacroVTMethod  = mVTMethod;

    result.mMacroVertcs1   = mVertcs1;

    result.mMacroVertcs2   = mVertcs2;

    result.mDataset = mDataset;

    // All sixteen slots start null; only slots chosen by this row's parameter codes get filled.
    result.mParams = new PeFactoryObjParameter[16];

    for (int i=0; i<16; i++)
    {
      result.mParams[i] = null;
    }

    // place each parameter at the slot given by its code
    for (int i=0; i<mNumParms; i++)
    {
      // A row with mParmStart 4 and mNumParms 2 reads entries 4 and 5 of its sub-list's code and
      // value arrays.
      int    code  = codes[mParmStart+i];
      double value = values[mParmStart+i];

      // The slot comes from PeParmList.getIndex, not from the loop counter, so parameters land
      // wherever their codes map.
      int index = PeParmList.getIndex(code);

      // If two codes map to the same slot, the later parameter replaces the earlier one.
      result.mParams[index] = new PeFactoryObjParameter(code, value);
    }

    return result;
  }
}
