/*
 * Checks ProjUtil.transform between EPSG codes, with a round trip through UTM 36N and back to
 * geographic degrees. It also checks that an unknown target code returns the input coordinates
 * unchanged.
 */
package com.esri.core.geometry.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProjUtilTest {
  @Test
  public void transformsBetweenTwoCodes() {
    // Web Mercator to UTM 36N goes through WGS 84: x = R*lon, y = R*ln(tan(pi/4 + lat/2)).
    double r = 6378137.0, lon = Math.toRadians(33.0), lat = Math.toRadians(31.0);
    double[] utm = ProjUtil.transform(r * lon, r * Math.log(Math.tan(Math.PI / 4 + lat / 2)), 3857, 32636);
    // Longitude 33 lies on the zone's central meridian, so the easting is exactly the 500000 false
    // easting.
    assertEquals(500000.0, utm[0], 0.001);
    double[] back = ProjUtil.transform(utm[0], utm[1], 32636, 4326);
    assertEquals(33.0, back[0], 1e-9);
    assertEquals(31.0, back[1], 1e-9);
  }

  @Test
  public void unknownCodeLeavesThePoint() {
    assertArrayEquals(new double[] {1.0, 2.0}, ProjUtil.transform(1.0, 2.0, 4326, 999999), 0.0);
  }
}
