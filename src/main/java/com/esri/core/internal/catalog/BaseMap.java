package com.esri.core.internal.catalog;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class BaseMap {

	protected BaseMap() {}

	/**
	 * The descriptive map name that is displayed to the user.
	 */
	String title;

	/**
	 * Obtain the descriptive name of the BaseMap that is displayed to the user.
	 * 
	 * @return String
	 */
	public String getTitle() {
		return title;
	}

	ArrayList<WebMapLayer> baseMapLayers;

	/**
	 * Obtain the list of layers in the base map.
	 * 
	 * @return List&lt;WebMapLayer&gt;
	 */
	public List<WebMapLayer> getBaseMapLayers() {
		return baseMapLayers;
	}

	/**
	 * Reads one BaseMap object; the parser must already be on its START_OBJECT, and on return it
	 * sits on the matching END_OBJECT. Unknown fields are not skipped here, so a nested object or
	 * array under another key would be walked as if it were this object's fields.
	 */
	protected static BaseMap fromJson(JsonParser jsonParser)
			throws CatalogException {
		try {
			BaseMap baseMap = new BaseMap();

			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				String name = jsonParser.getCurrentName();

				jsonParser.nextToken();

				if ("title".equals(name)) {
					baseMap.title = jsonParser.getText();
				} else if ("baseMapLayers".equals(name)) {
					baseMap.baseMapLayers = new ArrayList<WebMapLayer>();
					// A non-array value still leaves an empty, non-null list and its children are
					// skipped.
					if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
						jsonParser.skipChildren();
						continue;
					}

					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						WebMapLayer baseMapLayer = WebMapLayer
								.fromJson(jsonParser);
						baseMap.baseMapLayers.add(baseMapLayer);
					}
				}
			}
			return baseMap;

		} catch (Exception e) {
			// Only the cause is kept, so a failure with no cause gives a CatalogException with a
			// null cause.
			throw new CatalogException("Unable to construct a BaseMap", e.getCause());
		}
	}
}
