/*
 * Checks PeFactory's coordinate systems by code. Each one prints as WKT that parses back to an
 * equal system with the same text and code. 102100 resolves to the same system as 3857, and codes
 * the factory does not know give null.
 */
package com.esri.sde.sdk.pe.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.esri.sde.sdk.pe.engine.PeCoordsys;
import org.junit.Test;

public class PeFactoryTest {
  @Test
  public void coordsysPrintsAsWktAndReadsBackEqual() throws Throwable {
    for (int code : new int[] {4326, 3857, 32636}) {
      PeCoordsys cs = PeFactory.coordsys(code);
      String wkt = cs.toString();
      PeCoordsys back = PeCoordsys.fromString(wkt);
      // The WKT is the assertion message, so a failure shows the text that did not round-trip.
      assertTrue(wkt, cs.isEqual(back));
      assertEquals(wkt, back.toString());
      assertEquals(code, PeFactory.getCode(back));
    }
    assertTrue(PeFactory.coordsys(32636).toString().contains("PARAMETER[\"Central_Meridian\",33.0]"));
  }

  @Test
  public void changedCodeGivesItsReplacement() throws Throwable {
    assertTrue(PeFactory.coordsys(102100).isEqual(PeFactory.coordsys(3857)));
  }

  @Test
  public void unknownCodeGivesNull() throws Throwable {
    assertNull(PeFactory.coordsys(32637));
    // Both 32637 and a negative code are unknown to the factory, and each gives null.
    assertNull(PeFactory.coordsys(-1));
  }
}
