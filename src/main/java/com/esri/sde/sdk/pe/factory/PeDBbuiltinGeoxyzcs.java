/*
 * Holds one row of the built-in geocentric coordinate system table and looks rows up by code, by
 * name or by position. A row that is found is turned into a new factory object through toObj.
 * Every lookup reads its rows from PeDBbuiltinGeoxyzcsDat, whose array is empty, so count returns
 * 0 and each lookup returns null.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeString;

import java.util.Arrays;

/**
 * One built-in geocentric coordinate system row: its code, name, geographic coordinate system and linear unit codes.
 */
class PeDBbuiltinGeoxyzcs
{
  int    mCode;
  String mName;
  int    mGeogcs;
  int    mLinunit;

  /**
   * Builds a probe row with only the code set, used as the search key for the binary search.
   */
  private PeDBbuiltinGeoxyzcs(
    int code)
  {
    mCode = code;
  }

  PeDBbuiltinGeoxyzcs(
    int    code,
    String name,
    int    geogcs,
    int    linunit)
  {
    mCode      = code;
    mName      = name;
    mGeogcs = geogcs;
    mLinunit = linunit;
  }

  static final int count(
    )
  {
    return PeDBbuiltinGeoxyzcsDat.getList().length;
  }

  static final PeFactoryObjGeoxyzcs find(
    int code)
  {
    PeFactoryObjGeoxyzcs result = null;

    PeDBbuiltinGeoxyzcs[] list = PeDBbuiltinGeoxyzcsDat.getList();

    // A code outside the first and last rows returns null without searching; both this check and
    // the binary search depend on rows sorted by ascending code.
    if (list != null  &&  list.length != 0  &&  code >= list[0].mCode  &&  code <= list[list.length-1].mCode)
    {
      int index = Arrays.binarySearch(list, new PeDBbuiltinGeoxyzcs(code), new PeDBbuiltinGeoxyzcsCompare());

      if (index >= 0)
      {
        result = list[index].toObj();
      }
    }

    return result;
  }

  static final PeFactoryObjGeoxyzcs find(
    String name)
  {
    PeDBbuiltinGeoxyzcs[] list = PeDBbuiltinGeoxyzcsDat.getList();

    if (list != null  &&  list.length != 0)
    {
      // The first row whose name matches by PeString.equals wins.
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

  static final PeFactoryObjGeoxyzcs get(
    int index)
  {
    PeFactoryObjGeoxyzcs result = null;

    if (index >= 0  &&  index < count())
    {
      result = PeDBbuiltinGeoxyzcsDat.getList()[index].toObj();
    }

    return result;
  }

  PeFactoryObjGeoxyzcs toObj(
    )
  {
    PeFactoryObjGeoxyzcs result = new PeFactoryObjGeoxyzcs();

    result.mHdr.setName(mName);

    result.mHdr.setCode(mCode, null, null);

    result.mMacroGeogcs = mGeogcs;

    result.mMacroLinunit = mLinunit;

    return result;
  }
}
