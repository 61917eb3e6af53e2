/*
 * Reads layer and service metadata through ServiceInfoTask and ServiceDescriptionTask from a local
 * REST server that is started once for the class and stopped after it. It also parses a server
 * catalog from an inline JSON string. The checks cover fields, feature types, extent, drawing info
 * with a unique value renderer and label settings, and the service's layers, tables, extents and
 * tile scheme.
 */
package com.esri.core.internal.layerinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.esri.core.geometry.Envelope;
import com.esri.core.internal.task.mapservice.ServiceDescriptionParameters;
import com.esri.core.internal.task.mapservice.ServiceDescriptionTask;
import com.esri.core.internal.task.mapservice.ServiceInfoParameters;
import com.esri.core.internal.task.mapservice.ServiceInfoTask;
import com.esri.core.map.Graphic;
import com.esri.core.renderer.UniqueValueRenderer;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.esri.core.symbol.TextSymbol;

import java.util.Arrays;
import java.util.Collections;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.MappingJsonFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import restserver.RestServer;

public class ServiceInfoTest {
	/**
	 * Every test shares this server: start runs before any test and stop runs after all of them.
	 */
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
	 * Builds a graphic whose only attribute is KIND, asks the renderer which symbol it picks, and
	 * returns that marker's ARGB color. The cast assumes the chosen symbol is a
	 * SimpleMarkerSymbol.
	 */
	private static int color(UniqueValueRenderer r, int kind) {
		Graphic g = new Graphic();
		g.setAttributes(Collections.<String, Object>singletonMap("KIND", kind));
		return ((SimpleMarkerSymbol) r.getSymbol(g)).getColor();
	}

	@Test
	public void readsLayerWithFieldsRendererAndLabeling() {
		// call() returns the parsed result directly, so the test can assert on it.
		ServiceInfo info = new ServiceInfoTask(new ServiceInfoParameters(server.url() + "/Friends/FeatureServer/0")).call();
		assertEquals("Meetings", info.getName());
		assertEquals("esriGeometryPoint", info.getGeometryType());
		assertEquals("OBJECTID", info.getObjectIdField());
		assertEquals(4, info.getFields().length);
		assertEquals("NAME", info.getFields()[1].getName());
		assertEquals("esriFieldTypeString", info.getFields()[1].getFieldType());
		assertEquals("Work", info.getTypes()[1].getName());
		assertEquals(-117.2, ((Envelope) info.getExtent().getGeometry()).getXMin(), 1e-9);

		LayerDisplayInfo drawing = info.getDrawingInfo();
		assertEquals(20, drawing.getTransparency());
		UniqueValueRenderer renderer = (UniqueValueRenderer) drawing.getRenderer();
		// Colors are 32-bit ARGB ints with full alpha: red for KIND 1, blue for KIND 2, and grey
		// for KIND 3.
		assertEquals(0xFFFF0000, color(renderer, 1));
		assertEquals(0xFF0000FF, color(renderer, 2));
		assertEquals(0xFF808080, color(renderer, 3));

		LabelingInfo labels = drawing.getLabelingInfo();
		// LabelPlacement is compared by value, so a fresh instance built from the same placement
		// string must equal the parsed one.
		assertEquals(new LabelPlacement("esriServerPointLabelPlacementAboveRight"), labels.labelPlacement);
		assertEquals("[NAME]", labels.labelExpression);
		assertEquals(12, ((TextSymbol) labels.symbol).getSize(), 0);
		assertEquals(50000, labels.minScale, 0);
	}

	@Test
	public void readsServiceDescription() {
		ServiceDescription sd = new ServiceDescriptionTask(
				new ServiceDescriptionParameters(server.url() + "/Friends/MapServer")).call();
		assertEquals("Friends", sd.getMapName());
		assertEquals(4326, sd.getSpatialReference().getID());
		assertEquals("Meetings", sd.getLayers()[0].getName());
		// The second layer lists layer 0 as its only sub-layer, so it groups Meetings.
		assertEquals(Arrays.asList(0), sd.getLayers()[1].getSubLayerIds());
		assertEquals("Visits", sd.getTables()[0].getName());
		assertEquals(-117.2, sd.getFullExtent().getXMin(), 1e-9);
		// The initial and full extents are read separately; their west edges differ, -117.25
		// against -117.2.
		assertEquals(-117.25, sd.getInitialExtent().getXMin(), 1e-9);
		TileInfo tiles = sd.getTileInfo();
		assertEquals(256, tiles.getRows());
		assertEquals(-180, tiles.getOrigin().getX(), 0);
		assertEquals(3, tiles.getLods().size());
		// The resolution is compared with zero tolerance, which works because 0.17578125 is exact
		// in binary, so the parsed double must match exactly.
		assertEquals(0.17578125, tiles.getLods().get(2).getResolution(), 0);
		assertTrue(sd.isSingleFusedMapCache());
	}

	@Test
	public void readsServerCatalog() throws Exception {
		JsonParser jp = new MappingJsonFactory().createJsonParser("{\"currentVersion\": 10.1, \"folders\": [\"Utilities\"],"
				+ " \"services\": [{\"name\": \"Friends\", \"type\": \"MapServer\"}, {\"name\": \"Friends\", \"type\": \"FeatureServer\"}]}");
		jp.nextToken();
		// Like BaseMap.fromJson, this reads from a parser that has already been advanced to the
		// object's first token.
		ServerCatalog catalog = ServerCatalog.fromJson(jp, "root");
		// The JSON number 10.1 comes back as the string "10.1".
		assertEquals("10.1", catalog.getCurrentVersion());
		assertEquals("Utilities", catalog.getFolders().get(0));
		assertEquals(2, catalog.getServices().size());
		assertEquals("FeatureServer", catalog.getServices().get(1).getType());
	}
}
