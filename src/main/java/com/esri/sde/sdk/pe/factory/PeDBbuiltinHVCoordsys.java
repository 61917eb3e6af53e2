/*
 * Holds one row of the built-in compound coordinate system table, which pairs a horizontal and a
 * vertical coordinate system code. It finds rows by code through a binary search, by name through
 * a linear scan, or by position. A row that is found becomes a new factory object through toObj.
 * The rows come from PeDBbuiltinHVCoordsysDat, whose array is empty, so each lookup returns null.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeString;

import java.util.Arrays;

/**
 * One built-in compound (horizontal and vertical) coordinate system row: its code, name, horizontal and vertical coordinate system codes.
 */
class PeDBbuiltinHVCoordsys
{
  int    mCode;
  String mName;
  int    mCoordsys;
  int    mVertcs;

  /**
   * Probe row holding only a code, used as the key for Arrays.binarySearch.
   */
  private PeDBbuiltinHVCoordsys(
    int code)
  {
    mCode = code;
  }

  PeDBbuiltinHVCoordsys(
    int    code,
    String name,
    int    coordsys,
    int    vertcs)
  {
    mCode      = code;
    mName      = name;
    mCoordsys = coordsys;
    mVertcs = vertcs;
  }

  static final int count(
    )
  {
    return PeDBbuiltinHVCoordsysDat.getList().length;
  }

  static final PeFactoryObjHVCoordsys find(
    int code)
  {
    PeFactoryObjHVCoordsys result = null;

    PeDBbuiltinHVCoordsys[] list = PeDBbuiltinHVCoordsysDat.getList();

    // Codes outside the range of the first and last rows skip the search. With rows coded 10 and
    // 20, code 15 passes this check, but binarySearch returns a negative index, so the result
    // stays null.
    if (list != null  &&  list.length != 0  &&  code >= list[0].mCode  &&  code <= list[list.length-1].mCode)
    {
      int index = Arrays.binarySearch(list, new PeDBbuiltinHVCoordsys(code), new PeDBbuiltinHVCoordsysCompare());

      if (index >= 0)
      {
        result = list[index].toObj();
      }
    }

    return result;
  }

  static final PeFactoryObjHVCoordsys find(
    String name)
  {
    PeDBbuiltinHVCoordsys[] list = PeDBbuiltinHVCoordsysDat.getList();

    if (list != null  &&  list.length != 0)
    {
      for (int i=0; i<list.length; i++)
      {
        // Returns on the first name match; a later row with the same name is not reached.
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

  static final PeFactoryObjHVCoordsys get(
    int index)
  {
    PeFactoryObjHVCoordsys result = null;

    // Only indexes from 0 to count()-1 read the table, so an out-of-range index gives null rather
    // than an array exception.
    if (index >= 0  &&  index < count())
    {
      result = PeDBbuiltinHVCoordsysDat.getList()[index].toObj();
    }

    return result;
  }

  /**
   * Creates a new factory object on each call and copies the two codes as plain ints into its
   * macro fields.
   */
  PeFactoryObjHVCoordsys toObj(
    )
  {
    PeFactoryObjHVCoordsys result = new PeFactoryObjHVCoordsys();

    result.mHdr.setName(mName);

    result.mHdr.setCode(mCode, null, null);

    result.mMacroCoordsys = mCoordsys;

    result.mMacroVertcs = mVertcs;

    return result;
  }
}
