/*
 * Adapts Clean.cl_selflinetest to the UserTest interface and returns its result unchanged.
 */
package com.esri.sde.sdk.sg;

class CL_SelfLineTest implements UserTest
{
  public int usertest(SE_COMPLINE obj)
  {
    return (Clean.cl_selflinetest(obj));
  }
}
