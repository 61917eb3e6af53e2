package com.esri.sde.sdk.pe.engine;

/*
 * Registers the Transverse Mercator projection, which uses the Gauss-Kruger
 * projection functions and PCS constants generator.
 */

final class PePrjTransverseMercator
{
                                                                                                          
  static PeProjListEntry vector = null;

  static
  {
    // Transverse Mercator reuses the Gauss-Kruger functions and constants layout, so changes there
    // apply to this projection too.
    vector = new PeProjListEntry(
      43006,
      "ESRI",
      "10.1.0",  
      "Transverse_Mercator",
      PePrjGaussKruger.fwd(),
      PePrjGaussKruger.inv(),
      PePrjGaussKruger.pcsconst()
    );
  }

}
