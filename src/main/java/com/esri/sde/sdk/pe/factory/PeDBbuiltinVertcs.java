/*
 * Looks up built-in vertical coordinate system rows from PeDBbuiltinVertcsDat and builds
 * PeFactoryObjVertcs objects from them. Each row carries a code, a name, datum and linear unit
 * codes, and shift and direction values. find(int) binary-searches by code with
 * PeDBbuiltinVertcsCompare, find(String) returns the first name match, and get(int) indexes by
 * position, each returning null on a miss. toObj copies the datum and unit codes and places shift
 * and direction in a 16-slot parameter array.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeString;

import java.util.Arrays;

class PeDBbuiltinVertcs
{
  int    mCode;
  String mName;
  int    mHVDatum;
  int    mLinunit;
  double mShift;
  double mDirection;

  /**
   * Builds a code-only row used as the binarySearch key.
   */
  private PeDBbuiltinVertcs(
    int code)
  {
    mCode = code;
  }

  PeDBbuiltinVertcs(
    int    code,
    String name,
    int    hvdatum,
    int    linunit,
    double shift,
    double direction)
  {
    mCode      = code;
    mName      = name;
    mHVDatum   = hvdatum;
    mLinunit   = linunit;
    mShift     = shift;
    mDirection = direction;
  }

  static final int count(
    )
  {
    return PeDBbuiltinVertcsDat.getList().length;
  }

  static final PeFactoryObjVertcs find(
    int code)
  {
    PeFactoryObjVertcs result = null;

    PeDBbuiltinVertcs[] list = PeDBbuiltinVertcsDat.getList();

    // Codes outside the first and last rows' codes are rejected before searching, relying on
    // ascending code order.
    if (list != null  &&  list.length != 0  &&  code >= list[0].mCode  &&  code <= list[list.length-1].mCode)
    {
      int index = Arrays.binarySearch(list, new PeDBbuiltinVertcs(code), new PeDBbuiltinVertcsCompare());

      if (index >= 0)
      {
        result = list[index].toObj();
      }
    }

    return result;
  }

  static final PeFactoryObjVertcs find(
    String name)
  {
    PeDBbuiltinVertcs[] list = PeDBbuiltinVertcsDat.getList();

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

  static final PeFactoryObjVertcs get(
    int index)
  {
    PeFactoryObjVertcs result = null;

    // Positions outside zero to count() minus one give null.
    if (index >= 0  &&  index < count())
    {
      result = PeDBbuiltinVertcsDat.getList()[index].toObj();
    }

    return result;
  }

  PeFactoryObjVertcs toObj(
    )
  {
    PeFactoryObjVertcs result = new PeFactoryObjVertcs();

    result.mHdr.setName(mName);

    result.mHdr.setCode(mCode, null, null);

    result.mMacroHVDatum = mHVDatum;

    result.mMacroLinunit = mLinunit;

    // A fixed array of 16 slots is created; only slots 0 and 1 get parameters, and the rest stay
    // null.
    result.mParams = new PeFactoryObjParameter[16];

    for (int i=0; i<16; i++)
    {
      result.mParams[i] = null;
    }

    // vertical shift and direction parameters
    result.mParams[0] = new PeFactoryObjParameter(100006, mShift);

    result.mParams[1] = new PeFactoryObjParameter(100007, mDirection);
    
    return result;
  }
}
