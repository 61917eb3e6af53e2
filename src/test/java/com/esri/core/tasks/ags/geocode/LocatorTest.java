/*
 * Tests the Locator client against the local REST server's Addresses geocode service. It covers
 * reading service info, geocoding a known and an unknown address, geocoding a request long enough
 * to need POST, and reverse geocoding. One server and one Locator are created before the tests,
 * and all of them share both.
 */
package com.esri.core.tasks.ags.geocode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.esri.core.geometry.Point;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import restserver.RestServer;

public class LocatorTest {
	private static RestServer server;
	private static Locator locator;

	@BeforeClass
	public static void start() {
		server = RestServer.start();
		locator = new Locator(server.url() + "/Addresses/GeocodeServer");
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void getInfo() throws Exception {
		LocatorServiceInfo info = locator.getInfo();
		assertEquals(4, info.getAddressFields().size());
		assertEquals("Address", info.getAddressFields().get(0).getName());
		assertTrue(info.getAddressFields().get(0).isRequired());
		assertEquals(4326, info.getSpatialReference().getID());
		// Locator properties are held as strings, so the minimum score comes back as "60".
		assertEquals("60", info.getLocatorProperties().get("MinimumCandidateScore"));
	}

	@Test
	public void geocodesKnownAndUnknownAddress() throws Exception {
		Map<String, String> address = new HashMap<String, String>();
		address.put("Address", "380 new york street");
		address.put("City", "Redlands");
		// The second argument names the output fields to return, which is why City then appears in
		// the result's attributes.
		List<LocatorGeocodeResult> found = locator.geocode(address, Arrays.asList("City", "Score"));
		assertEquals(1, found.size());
		LocatorGeocodeResult best = found.get(0);
		// The lower-case input still matches, and the address comes back in the service's own
		// spelling.
		assertEquals("380 New York St, Redlands, CA, 92373", best.getAddress());
		assertEquals(88, best.getScore());
		assertEquals(-117.1956, best.getLocation().getX(), 1e-9);
		assertEquals("Redlands", best.getAttributes().get("City"));
		assertEquals(4326, best.getSpatialreference().getID());

		address.put("Address", "12 Nowhere Lane");
		address.put("City", "Atlantis");
		// An unmatched address gives an empty list rather than null.
		assertTrue(locator.geocode(address, null).isEmpty());
	}

	@Test
	public void longRequestGoesByPost() throws Exception {
		Map<String, String> address = new HashMap<String, String>();
		// The 2000 trailing spaces make the request long enough that the client sends it by POST,
		// and the address still matches.
		address.put("Address", "1 Market St" + " ".repeat(2000));
		assertEquals("1 Market St, San Francisco, CA, 94105", locator.geocode(address, null).get(0).getAddress());
	}

	@Test
	public void reverseGeocodesNearestAddress() throws Exception {
		// The returned location is the nearest address's own position, not the query point:
		// latitude 34.0556 against the 34.0557 that was given.
		LocatorReverseGeocodeResult r = locator.reverseGeocode(new Point(-117.1827, 34.0557), 100);
		assertEquals("100 Orange St", r.getAddressFields().get("Address"));
		assertEquals(34.0556, r.getLocation().getY(), 1e-9);
	}
}
