/*
 * Tests BingLocator geocoding and reverse geocoding against the local REST server, pointing the
 * locator at the server's Locations endpoint. The reverse geocode asks for its results in Web
 * Mercator, and the assertions rebuild the expected metres from degrees with the spherical
 * formula.
 */
package com.esri.core.tasks.bing.geocode;

import static org.junit.Assert.assertEquals;

import com.esri.core.geometry.Point;
import com.esri.core.tasks.bing.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import restserver.RestServer;

public class BingLocatorTest {
	private static RestServer server;
	private static BingLocator locator;

	@BeforeClass
	public static void start() {
		server = RestServer.start();
		locator = new BingLocator("stand-in-key");
		// This uses server.root(), not url() as the other tests do, to build the Locations path.
		locator.setUrl(server.root() + "/REST/v1/Locations");
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void geocodesAddress() throws Exception {
		BingAddress address = new BingAddress();
		address.setAddressLine("1 Market St");
		address.setLocality("San Francisco");
		Response<BingLocatorResult> response = locator.geocode(address);
		assertEquals(200, response.getStatusCode());
		assertEquals(1, response.getResults().size());
		BingLocatorResult r = response.getResults().get(0);
		assertEquals(BingConfidence.High, r.getConfidence());
		assertEquals("94105", r.getAddress().getPostalCode());
		assertEquals(-122.3949, r.getLocations().get(0).getX(), 1e-9);
		assertEquals(37.7942, r.getLocations().get(0).getY(), 1e-9);
	}

	@Test
	public void reverseGeocodesIntoOtherSpatialReference() throws Exception {
		// The last argument, 3857, asks for the results in Web Mercator instead of degrees.
		Response<BingLocatorResult> response = locator.reverseGeocode(new Point(-3.7003, 40.4198), -1, 3857);
		BingLocatorResult r = response.getResults().get(0);
		assertEquals("Madrid", r.getAddress().getLocality());
		// web mercator: x = R * lon, y = R * ln(tan(pi/4 + lat/2))
		Point p = r.getLocations().get(0);
		// The expected x is 6378137 times the longitude -3.7002 in radians, checked to within 1
		// cm.
		assertEquals(6378137 * Math.toRadians(-3.7002), p.getX(), 0.01);
		assertEquals(6378137 * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(40.4197) / 2)), p.getY(), 0.01);
		// The best view's center shares the location's x, so it has been projected as well.
		assertEquals(p.getX(), r.getBestView().getCenterX(), 0.01);
	}
}
