/*
 * Runs feature edits and attachment edits against the local REST server's Friends feature layer,
 * then reads the layer back to see their effect. The server starts once for the class, and layer
 * holds the URL every request uses. query() pulls all features through the layer's query endpoint
 * into a map keyed by object id. The tests rely on the server's starting data, such as feature 2
 * named Office and feature 1 having one attachment, and both tests change that data.
 */
package com.esri.core.internal.task.mapservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.esri.core.geometry.Point;
import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.internal.http.JsonRequest;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.FeatureEditResult;
import com.esri.core.map.Graphic;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import restserver.RestServer;

public class EditTasksTest {
	private static RestServer server;
	private static String layer;

	@BeforeClass
	public static void start() {
		server = RestServer.start();
		layer = server.url() + "/Friends/FeatureServer/0";
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * attrs alternates names and values, so its length must be even; an odd count throws
	 * ArrayIndexOutOfBoundsException on the last name. A null point gives an attribute-only
	 * graphic, which is what the updates use.
	 */
	private static Graphic graphic(Point p, Object... attrs) {
		Graphic g = new Graphic();
		g.setGeometry(p);
		for (int i = 0; i < attrs.length; i += 2)
			g.getAttributes().put((String) attrs[i], attrs[i + 1]);
		return g;
	}

	/** The layer's features by object id, read back through the layer's query. */
	private static Map<Object, Graphic> query() throws Exception {
		Map<Object, Graphic> features = new HashMap<Object, Graphic>();
		// "where 1=1" matches every row. The loop below assumes the returned parser already sits
		// on the object's opening token and walks its top-level members.
		JsonParser jp = JsonRequest.request(layer + "/query", Collections.singletonMap("where", "1=1"));
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String name = jp.getCurrentName();
			// This steps from the member name onto its value, so skipChildren passes over a whole
			// array or object and leaves scalar values alone.
			jp.nextToken();
			if ("features".equals(name)) {
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					Graphic g = JsonUtils.readGraphic(jp);
					// Keys have whatever type the JSON reader gives OBJECTID; the later lookups
					// with int keys rely on that type being Integer.
					features.put(g.getAttributeValue("OBJECTID"), g);
				}
			} else {
				jp.skipChildren();
			}
		}
		return features;
	}

	@Test
	public void appliesAddsUpdatesAndDeletes() throws Exception {
		ApplyEditsParameters p = new ApplyEditsParameters();
		p.setUrl(layer);
		p.adds = new Graphic[] { graphic(new Point(-117.18, 34.058), "NAME", "Park", "KIND", 1) };
		// Object id 99 does not exist, so its update is expected to fail while the update for id 2
		// succeeds.
		p.updates = new Graphic[] { graphic(null, "OBJECTID", 2, "VISITS", 41), graphic(null, "OBJECTID", 99, "VISITS", 1) };
		p.deleteIds = new int[] { 3 };
		// The results come back as three arrays: adds, then deletes (id 3), then updates (ids 2
		// and 99, the second failing). Each entry matches the input at the same position.
		FeatureEditResult[][] results = new ApplyEditsTask(p).call();

		// The server assigns the new feature's id, so it is read here and used as the lookup key
		// later.
		int added = results[0][0].getObjectId();
		assertTrue(results[0][0].isSuccess());
		assertEquals(3, results[1][0].getObjectId());
		assertTrue(results[1][0].isSuccess());
		assertTrue(results[2][0].isSuccess());
		assertFalse(results[2][1].isSuccess());

		Map<Object, Graphic> features = query();
		assertEquals("Park", features.get(added).getAttributeValue("NAME"));
		assertEquals(-117.18, ((Point) features.get(added).getGeometry()).getX(), 1e-9);
		assertEquals(41, features.get(2).getAttributeValue("VISITS"));
		// An update changes only the attributes it sends: NAME keeps its earlier value.
		assertEquals("Office", features.get(2).getAttributeValue("NAME"));
		assertFalse(features.containsKey(3));
	}

	@Test
	public void addsListsAndDeletesAttachments() throws Exception {
		File file = File.createTempFile("note", ".txt");
		file.deleteOnExit();
		// This writes 5 bytes, which is the size checked below.
		Files.write(file.toPath(), "hello".getBytes("UTF-8"));
		AttachmentParameters p = new AttachmentParameters();
		p.setUrl(layer);
		p.setObjectId(1);
		p.setFile(file, "note.txt");

		FeatureEditResult added = new AddAttachmentTask(p).call();
		assertTrue(added.isSuccess());
		AttachmentInfo[] infos = new GetAttachmentsTask(p).call();
		// Feature 1 already had one attachment in the server's data, so the new attachment is the
		// second entry.
		assertEquals(2, infos.length);
		assertEquals(added.getObjectId(), infos[1].getId());
		assertEquals("note.txt", infos[1].getName());
		assertEquals(5, infos[1].getSize());

		// Deleting both the earlier attachment 1 and the new one leaves the feature with none, as
		// the final check expects.
		p.setAttachmentIds(new int[] { 1, added.getObjectId() });
		FeatureEditResult[] deleted = new DeleteAttachmentsTask(p).call();
		assertEquals(2, deleted.length);
		assertTrue(deleted[0].isSuccess() && deleted[1].isSuccess());
		assertEquals(0, new GetAttachmentsTask(p).call().length);
	}
}
