/*
 * Round-trips four WGS 84 points through UTM, MGRS, USNG and degrees-minutes-seconds strings and
 * back again. Each test checks one sample string and that the decoded coordinates lie near the
 * originals. Every conversion fills an array the caller supplies and returns how many points it
 * handled, and malformed strings decode to NaN coordinates.
 */
package com.esri.sde.sdk.pe.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.esri.sde.sdk.pe.factory.PeFactory;
import org.junit.Test;

public class PeNotationTest {
  // Tel Aviv, Washington, Sydney, London.
  static final double[][] PTS = {{34.7818, 32.0853}, {-77.0365, 38.8977}, {151.2153, -33.8568}, {-0.1276, 51.5072}};

  static PeGeogcs wgs84() throws Throwable {
    return (PeGeogcs) PeFactory.coordsys(4326);
  }

  /**
   * Compares the first PTS.length rows of back against PTS, so back needs at least that many rows.
   */
  static void assertNear(double[][] back, double tol) {
    for (int i = 0; i < PTS.length; i++) {
      assertEquals(PTS[i][0], back[i][0], tol);
      assertEquals(PTS[i][1], back[i][1], tol);
    }
  }

  @Test
  public void utmRoundTrips() throws Throwable {
    String[] s = new String[4];
    double[][] back = new double[4][2];
    // Option 0 packs zone, band, easting and northing with no spaces: 18, S, 323394, 4307395.
    assertEquals(4, PeNotationUtm.geog_to_utm(wgs84(), 4, PTS, 0, s));
    assertEquals("18S3233944307395", s[1]);
    assertEquals(4, PeNotationUtm.utm_to_geog(wgs84(), 4, s, 0, back));
    assertNear(back, 1e-4);
    // With these flags, the letter after the zone is the hemisphere (S for Sydney) and the parts
    // are separated by spaces.
    int ns = PeNotationUtm.PE_UTM_OPTS_NS | PeNotationUtm.PE_UTM_OPTS_ADD_SPACES;
    PeNotationUtm.geog_to_utm(wgs84(), 4, PTS, ns, s);
    assertEquals("56S 334900 6252288", s[2]);
    PeNotationUtm.utm_to_geog(wgs84(), 4, s, ns, back);
    assertNear(back, 1e-4);
  }

  @Test
  public void mgrsAndUsngRoundTrip() throws Throwable {
    String[] s = new String[4];
    double[][] back = new double[4][2];
    // 5 digits per coordinate gives one-metre precision, as the sample 18SUJ 23394 07395 shows.
    assertEquals(4, PeNotationMgrs.geog_to_mgrs(wgs84(), 4, PTS, 5, false, s));
    assertEquals("18SUJ2339407395", s[1]);
    assertEquals(4, PeNotationMgrs.mgrs_to_geog(wgs84(), 4, s, back));
    assertNear(back, 1e-4);
    // a 100 km square without digits gives its south-west corner
    assertEquals(1, PeNotationMgrs.mgrs_to_geog(wgs84(), 1, new String[] {"36SXA"}, back));
    assertEquals(34.05, back[0][0], 0.01);
    assertEquals(4, PeNotationUsng.geog_to_usng(wgs84(), 4, PTS, 5, false, false, s));
    assertEquals(4, PeNotationUsng.usng_to_geog(wgs84(), 4, s, back));
    assertNear(back, 1e-4);
  }

  @Test
  public void dmsRoundTrips() throws Throwable {
    String[] s = new String[4];
    double[][] back = new double[4][2];
    assertEquals(4, PeNotationDms.geog_to_dms(wgs84(), 4, PTS, 2, s));
    assertEquals("32 05 07.08N 034 46 54.48E", s[0]);
    assertEquals(4, PeNotationDms.dms_to_geog(wgs84(), 4, s, back));
    // A 1e-9 tolerance holds because each point's seconds are exact at two decimals: 0.0853 degree
    // is 307.08 seconds, which is 05 minutes 07.08 seconds.
    assertNear(back, 1e-9);
  }

  @Test
  public void badStringsGiveNaN() throws Throwable {
    double[][] back = new double[2][2];
    // The first string is too short, and the second uses I, which is not a latitude band letter.
    // Both decode to NaN instead of throwing.
    PeNotationUtm.utm_to_geog(wgs84(), 2, new String[] {"36S66815", "36I6681563551279"}, 0, back);
    assertTrue(Double.isNaN(back[0][0]) && Double.isNaN(back[1][1]));
  }
}
