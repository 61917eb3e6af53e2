package com.esri.sde.sdk.sg;

/**
 * Line test callback.
 */
class LineTest implements UserTest
{


 /**************************************************************************
 Linetest - Line test callback; delegates to SrchTest.linetest.
 **************************************************************************/

  public int usertest(SE_COMPLINE pdata)
	{
  return (SrchTest.linetest(pdata));


  }
}
