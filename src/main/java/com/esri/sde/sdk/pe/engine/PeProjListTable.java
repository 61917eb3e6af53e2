/*
 * Fixed-order array of every registered projection entry, each taken from the static vector of its
 * class. PeProjList reads it by position in getCode and getName, and getEntry scans it from the
 * front and returns the first match. This order therefore fixes each entry's index and decides
 * which entry wins when two share a code or name.
 */
package com.esri.sde.sdk.pe.engine;

final class PeProjListTable
{
   static PeProjListEntry[] mList =
   {
      PePrjAlbers.vector,
      PePrjAzimuthalEquidistant.vector,
      PePrjBehrmann.vector,
      PePrjBonne.vector,
      PePrjCassini.vector,
      PePrjCylindricalEqualArea.vector,
      PePrjDoubleStereographic.vector,
      PePrjEquidistantConic.vector,
      PePrjEquidistantCylindrical.vector,
      PePrjGaussKruger.vector,
      PePrjGnomonic.vector,
      PePrjHotineObliqueMercatorAzimuthCenter.vector,
      PePrjHotineObliqueMercatorAzimuthNaturalOrigin.vector,
      PePrjHotineObliqueMercatorTwoPointCenter.vector,
      PePrjHotineObliqueMercatorTwoPointNaturalOrigin.vector,
      PePrjLambertAzimuthalEqualArea.vector,
      PePrjLambertConformalConic.vector,
      PePrjMercator.vector,
      PePrjMercatorAuxiliarySphere.vector,
      PePrjMollweide.vector,
      PePrjNewZealandMapGrid.vector,
      PePrjOrthographic.vector,
      PePrjPlateCarree.vector,
      PePrjPolyconic.vector,
      PePrjRobinson.vector,
      PePrjRectifiedSkewOrthomorphicNaturalOrigin.vector,
      PePrjSinusoidal.vector,
      PePrjStereographic.vector,
      PePrjTransverseMercator.vector,
      PePrjTransverseMercatorComplex.vector,
      PePrjWinkelTripel.vector
   };
}
