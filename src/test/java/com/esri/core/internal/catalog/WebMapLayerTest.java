/*
 * Parses a base map JSON object with BaseMap.fromJson and checks its title and the fields of its
 * single base map layer. A nested member the layer does not use ("extra") sits between the members
 * it does read.
 */
package com.esri.core.internal.catalog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.MappingJsonFactory;
import org.junit.Test;

public class WebMapLayerTest {

	@Test
	public void readsBaseMapLayers() throws Exception {
		JsonParser jp = new MappingJsonFactory().createJsonParser("{\"title\": \"Streets\", \"baseMapLayers\": [{"
				+ "\"url\": \"http://localhost/arcgis/rest/services/World/Street_Map/MapServer\", \"visibility\": true,"
				+ " \"opacity\": 0.5, \"visibleLayers\": [0, 2], \"extra\": {\"a\": 1}, \"mode\": 0}]}");
		// fromJson is handed a parser that has already been advanced to the object's opening
		// token.
		jp.nextToken();
		BaseMap map = BaseMap.fromJson(jp);
		assertEquals("Streets", map.getTitle());
		WebMapLayer layer = map.getBaseMapLayers().get(0);
		// The asserted title comes from the URL's service path with slashes turned into
		// underscores: World/Street_Map/MapServer becomes World_Street_Map_MapServer.
		assertEquals("World_Street_Map_MapServer", layer.getTitle());
		assertTrue(layer.isVisible());
		assertEquals(0.5f, layer.getOpacity(), 0);
		assertArrayEquals(new int[] { 0, 2 }, layer.getVisibleLayers());
		assertEquals(0, layer.getMode());
	}
}
