/*
 * Runs IdentifyTask against the People map service on the local REST server. It checks that only
 * features within the tolerance around the given point are returned, and that invalid parameters
 * are refused when the task is constructed.
 */
package com.esri.core.tasks.ags.identify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.io.EsriServiceException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import restserver.RestServer;

public class IdentifyTaskTest {
	private static RestServer server;

	@BeforeClass
	public static void start() {
		server = RestServer.start();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * Every query uses the same map extent and a 1000 by 1000 image at 96 dpi; only the point
	 * changes.
	 */
	private static IdentifyParameters at(Point p) {
		// 0.1 degree over 1000 pixels: the default 5 pixel tolerance is 0.0005 degree
		return new IdentifyParameters(server.url() + "/People/MapServer", p,
				new Envelope(-117.25, 34.0, -117.15, 34.1), SpatialReference.create(4326), null, 1000, 1000, 96);
	}

	@Test
	public void findsFeatureUnderPointOnly() {
		// The point is 0.0002 degree west of Office at -117.1956, which is inside the 0.0005
		// tolerance, so that feature is found.
		IdentifyResult[] hits = new IdentifyTask(at(new Point(-117.1958, 34.0571))).call();
		assertEquals(1, hits.length);
		assertEquals("Places", hits[0].getLayerName());
		assertEquals("Office", hits[0].getValue());
		assertEquals("1", hits[0].getAttributes().get("OBJECTID"));
		assertEquals(-117.1956, ((Point) hits[0].getGeometry()).getX(), 1e-9);

		IdentifyResult[] park = new IdentifyTask(at(new Point(-117.165, 34.055))).call();
		assertEquals("Sylvan Park", park[0].getValue());

		// This point is 0.0144 degree west of Office, far beyond the tolerance, so nothing is
		// returned.
		assertEquals(0, new IdentifyTask(at(new Point(-117.2100, 34.0571))).call().length);
	}

	@Test
	public void refusesInvalidParameters() {
		IdentifyParameters noGeometry = at(null);
		IdentifyParameters noSize = at(new Point(0, 0));
		noSize.setMapWidth(0);
		// The null entry checks that a missing parameters object is refused as well. Each case
		// must throw from the constructor, before any request is made.
		for (IdentifyParameters p : new IdentifyParameters[] {noGeometry, noSize, null}) {
			try {
				new IdentifyTask(p);
				fail();
			} catch (EsriServiceException expected) {
			}
		}
	}
}
