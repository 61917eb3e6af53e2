/*
 * Checks coordinate projections by projecting a point forward, comparing the result with a value
 * the test computes on its own, and projecting back to the start. Web Mercator is checked against
 * its closed form and code 32636 against the utm series helper. A separate test calls the
 * auxiliary-sphere Mercator functions directly.
 */
package com.esri.sde.sdk.pe.engine;

import static org.junit.Assert.assertEquals;

import com.esri.sde.sdk.pe.factory.PeFactory;
import org.junit.Test;

public class PeCSTransformationsTest {
  static final double A = 6378137.0, F = 1 / 298.257223563;

  /** Transverse Mercator by the Krüger series (UTM: k0 0.9996, false easting 500 km). */
  static double[] utm(double lon, double lat, double lon0) {
    // n is the third flattening and e the first eccentricity; a is the rectifying radius given by
    // the series in n.
    double n = F / (2 - F), e = Math.sqrt(F * (2 - F));
    double a = A / (1 + n) * (1 + n * n / 4 + n * n * n * n / 64);
    double[] al = {0, n / 2 - 2 * n * n / 3 + 5 * n * n * n / 16, 13 * n * n / 48 - 3 * n * n * n / 5, 61 * n * n * n / 240};
    double phi = Math.toRadians(lat), lam = Math.toRadians(lon - lon0);
    double t = Math.sinh(atanh(Math.sin(phi)) - e * atanh(e * Math.sin(phi)));
    // xi and eta are spherical Transverse Mercator coordinates of the conformal latitude, and the
    // loop adds three series terms weighted by al.
    double xi = Math.atan2(t, Math.cos(lam)), eta = atanh(Math.sin(lam) / Math.sqrt(1 + t * t));
    double x = eta, y = xi;
    for (int j = 1; j <= 3; j++) {
      x += al[j] * Math.cos(2 * j * xi) * Math.sinh(2 * j * eta);
      y += al[j] * Math.sin(2 * j * xi) * Math.cosh(2 * j * eta);
    }
    return new double[] {500000 + 0.9996 * a * x, 0.9996 * a * y};
  }

  static double atanh(double x) {
    return 0.5 * Math.log((1 + x) / (1 - x));
  }

  /**
   * The forward result must lie within 0.001 of expected and the inverse within 1e-9 of the input;
   * geogToProj must report one point converted.
   */
  static void roundTrip(int code, double lon, double lat, double[] expected) throws Throwable {
    PeProjcs cs = (PeProjcs) PeFactory.coordsys(code);
    double[][] p = {{lon, lat}};
    assertEquals(1, PeCSTransformations.geogToProj(cs, 1, p));
    assertEquals(expected[0], p[0][0], 0.001);
    assertEquals(expected[1], p[0][1], 0.001);
    PeCSTransformations.projToGeog(cs, 1, p);
    assertEquals(lon, p[0][0], 1e-9);
    assertEquals(lat, p[0][1], 1e-9);
  }

  @Test
  public void projectsToWebMercatorAndBack() throws Throwable {
    // The expected point is x = A·λ and y = A·ln tan(π/4 + φ/2), with λ and φ in radians.
    roundTrip(3857, 34.78, 32.08, new double[] {A * Math.toRadians(34.78),
        A * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(32.08) / 2))});
  }

  @Test
  public void authalicAuxiliarySphereLeavesTheParametersAndComesBack() {
    double[] ellipsoid = {A, F * (2 - F)}, parms = new double[16];
    parms[3] = 0.5; // standard parallel
    // After the round trip parms[3] must still hold 0.5, so neither direction may overwrite the
    // caller's parameter array.
    parms[12] = 3; // authalic auxiliary sphere
    double[][] p = {{0.1, 0.6}};
    assertEquals(1, PePrjMercatorAuxiliarySphere.fwd().func(ellipsoid, parms, 1, p, null, null));
    assertEquals(1, PePrjMercatorAuxiliarySphere.inv().func(ellipsoid, parms, 1, p, null, null));
    assertEquals(0.5, parms[3], 0);
    assertEquals(0.1, p[0][0], 1e-9);
    assertEquals(0.6, p[0][1], 1e-6);
  }

  @Test
  public void projectsToUtm36NAndBack() throws Throwable {
    roundTrip(32636, 35.21, 31.77, utm(35.21, 31.77, 33));
    roundTrip(32636, 30.5, 2.0, utm(30.5, 2.0, 33));
  }
}
