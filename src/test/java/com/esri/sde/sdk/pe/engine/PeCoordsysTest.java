/*
 * Checks how PeCoordsys.fromString handles bad WKT. Unclosed brackets give null within the 5
 * second timeout, and an unknown top-level keyword throws PeProjectionException.
 */
package com.esri.sde.sdk.pe.engine;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PeCoordsysTest {
  @Test(timeout = 5000)
  public void unclosedBracketsGiveNull() throws Throwable {
    assertNull(PeCoordsys.fromString("PROJCS[\"x\",GEOGCS[\"GCS_WGS_1984\""));
  }

  @Test(expected = PeProjectionException.class)
  public void unknownKeywordIsRejected() throws Throwable {
    PeCoordsys.fromString("VERTCS[\"x\"]");
  }
}
