/*
 * Checks that UTM zone 36N coordinates become spherical Web Mercator metres, with the UTM
 * inverse's latitude and longitude as the reference.
 */
package com.cyvizo.people.coordinates;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConverterTest {
  @Test
  public void utm36NBecomesWebMercator() {
    // 500000 E on zone 36N's central meridian (33 E); 3500000 N is about 31.63 N.
    double[] latlon = new LatLongToUTM().utm2LatLon("36 N 500000.0 3500000.0");
    assertEquals(33.0, latlon[1], 1e-9);
    double[] xy = Converter.convertCoordinates(500000.0, 3500000.0);
    // The Web Mercator sphere radius: x = r·λ is about 3673543 m for 33°, and y = r·ln tan(π/4 +
    // φ/2).
    double r = 6378137.0;
    assertEquals(r * Math.toRadians(33.0), xy[0], 0.001);
    assertEquals(r * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latlon[0]) / 2)), xy[1], 0.001);
    assertEquals(31.63, latlon[0], 0.01);
  }
}
