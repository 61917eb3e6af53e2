/*
 * Looks up built-in spheroid rows from PeDBbuiltinSpheroidDat and builds PeFactoryObjSpheroid
 * objects from them. Each row holds a code, name, axis and flattening. find(int) binary-searches
 * by code with PeDBbuiltinSpheroidCompare, find(String) scans with PeString.equals and returns the
 * first name match, and get(int) indexes by position. Each hit is turned into a new object through
 * toObj, and each miss returns null.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeString;

import java.util.Arrays;

class PeDBbuiltinSpheroid
{
  int    mCode;
  String mName;
  double mAxis;
  double mFlattening;

  /**
   * Builds a row holding only a code, used as the search key in find(int).
   */
  private PeDBbuiltinSpheroid(
    int code)
  {
    mCode = code;
  }

  PeDBbuiltinSpheroid(
    int    code,
    String name,
    double axis,
    double flattening)
  {
    mCode        = code;
    mName        = name;
    mAxis        = axis;
    mFlattening  = flattening;
  }

  static final int count(
    )
  {
    return PeDBbuiltinSpheroidDat.getList().length;
  }
    
  static final PeFactoryObjSpheroid find(
    int code)
  {
    PeFactoryObjSpheroid result = null;
    
    PeDBbuiltinSpheroid[] list = PeDBbuiltinSpheroidDat.getList();

    // Codes outside the first and last rows' codes are rejected without a search, which relies on
    // the table being sorted ascending by code; with codes spanning 7001 to 7059, code 9000
    // returns null at once.
    if (list != null  &&  list.length != 0  &&  code >= list[0].mCode  &&  code <= list[list.length-1].mCode)
    {
      int index = Arrays.binarySearch(list, new PeDBbuiltinSpheroid(code), new PeDBbuiltinSpheroidCompare());

      // A negative binarySearch result means no row has this code, so null stays the result.
      if (index >= 0)
      {
        result = list[index].toObj();
      }
    }
    
    return result;
  }

  static final PeFactoryObjSpheroid find(
    String name)
  {
    PeDBbuiltinSpheroid[] list = PeDBbuiltinSpheroidDat.getList();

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

  static final PeFactoryObjSpheroid get(
    int index)
  {
    PeFactoryObjSpheroid result = null;
    
    // Negative or too-large positions give null.
    if (index >= 0  &&  index < count())
    {
      result = PeDBbuiltinSpheroidDat.getList()[index].toObj();
    }

    return result;
  }

  PeFactoryObjSpheroid toObj(
    )
  {
    PeFactoryObjSpheroid result = new PeFactoryObjSpheroid();

    result.mHdr.setName(mName);
    result.mHdr.setCode(mCode, null, null);

    result.mAxis       = mAxis;
    result.mFlattening = mFlattening;

    return result;
  }
}
