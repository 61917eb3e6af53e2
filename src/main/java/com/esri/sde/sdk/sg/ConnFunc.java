/*
 * Callback that takes an object, a point list with its count and a tolerance, and returns an int;
 * the overloads accept array views or plain arrays of either point type.
 */
package com.esri.sde.sdk.sg;

interface ConnFunc
{
  int func( Object object, SgIntPointArray Pts, int nPts, double tol );
  int func( Object object, SgSimpleIntPointArray Pts, int nPts, double tol );

  int func( Object object, SgIntPoint[] Pts, int nPts, double tol );
  int func( Object object, SgSimpleIntPoint[] Pts, int nPts, double tol );

}
