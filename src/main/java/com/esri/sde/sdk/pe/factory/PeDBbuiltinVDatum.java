/*
 * Looks up built-in vertical datum rows, each just a code and a name, from PeDBbuiltinVDatumDat
 * and builds PeFactoryObjVDatum objects from them. find(int) binary-searches by code with
 * PeDBbuiltinVDatumCompare, find(String) returns the first row whose name matches, and get(int)
 * indexes by position. All three return null when nothing matches.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeString;

import java.util.Arrays;

class PeDBbuiltinVDatum
{
  int    mCode;
  String mName;

  /**
   * Builds a code-only row that serves as the binarySearch key.
   */
  private PeDBbuiltinVDatum(
    int code)
  {
    mCode = code;
  }

  PeDBbuiltinVDatum(
    int    code,
    String name)
  {
    mCode = code;
    mName = name;
  }

  static final int count(
    )
  {
    return PeDBbuiltinVDatumDat.getList().length;
  }

  static final PeFactoryObjVDatum find(
    int code)
  {
    PeFactoryObjVDatum result = null;

    PeDBbuiltinVDatum[] list = PeDBbuiltinVDatumDat.getList();

    // Codes outside the first and last rows' codes skip the search; this relies on ascending order
    // by code.
    if (list != null  &&  list.length != 0  &&  code >= list[0].mCode  &&  code <= list[list.length-1].mCode)
    {
      int index = Arrays.binarySearch(list, new PeDBbuiltinVDatum(code), new PeDBbuiltinVDatumCompare());

      if (index >= 0)
      {
        result = list[index].toObj();
      }
    }

    return result;
  }

  static final PeFactoryObjVDatum find(
    String name)
  {
    PeDBbuiltinVDatum[] list = PeDBbuiltinVDatumDat.getList();

    if (list != null  &&  list.length != 0)
    {
      for (int i=0; i<list.length; i++)
      {
        if (PeString.equals(list[i].mName, name))
        {
          return list[i].toObj();
        }
      }

      return null;
    }

    else
    {
      return null;
    }
  }

  static final PeFactoryObjVDatum get(
    int index)
  {
    PeFactoryObjVDatum result = null;

    // The bounds check turns negative or too-large indices into null; with 3 rows, index 3 gives
    // null.
    if (index >= 0  &&  index < count())
    {
      result = PeDBbuiltinVDatumDat.getList()[index].toObj();
    }

    return result;
  }

  PeFactoryObjVDatum toObj(
    )
  {
    PeFactoryObjVDatum result = new PeFactoryObjVDatum();

    result.mHdr.setName(mName);
    result.mHdr.setCode(mCode, null, null);

    return result;
  }
}
