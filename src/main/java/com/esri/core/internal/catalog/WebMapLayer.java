package com.esri.core.internal.catalog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class WebMapLayer {
	
	protected WebMapLayer() {}

	/**
	 * The URL for the Web Map Base Layer resource.
	 */
	String url;
	
	/**
	 * Obtain the URL for the Web Map Base layer.
	 * 
	 * @return URL
	 */
	public URL getUrl() {
		// A malformed URL is printed and reported as null, the same as a missing one.
		try {
			if (url != null) {
				return new URL(this.url);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Shows if the Base Layer is visible.
	 */
	boolean visible;

	/**
	 * Obtain the visibility of the Base Layer.
	 * 
	 * @return boolean
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * The opacity of the Base Layer.
	 */
	float opacity;

	/**
	 * Obtain the opacity of the Base Layer.
	 * 
	 * @return float
	 */
	public float getOpacity() {
		return opacity;
	}

	/**
	 * The descriptive name of the Web Map Service that is displayed to the user.
	 */
	String title;

	/**
	 * Obtain the descriptive name of the Web Map Service that is displayed to the user.
	 * If no title was given, it is derived from the part of the URL after "services/".
	 * 
	 * @return String
	 */
	public String getTitle() {
		
		// The derived title is cached in the field. With no title and a URL lacking "services/",
		// or no URL, null is returned. For example ".../rest/services/World/Map"
		// gives "World_Map".
		if (this.title == null && this.url != null) {	
			//get the title as part of the URL
			String[] parts = this.url.split ("services/");
			if (parts.length > 1) {
				this.title = parts[1].replace("/", "_");
			}
		}

		return this.title;
	}

	 /**
     * The type of layer.
     */
    String type;

    /**
     * Obtain the type of layer.
     * 
     * @return String
     */
    public String getType() {
        return this.type;
    }
    
	/**
	 * The item ID that identifies the Basemap Layer.
	 */
	String itemId;

	/**
	 * Obtain the item ID that identifies the Basemap Layer.
	 * 
	 * @return String
	 */
	public String getItemId() {
		return this.itemId;
	}

	/**
	 * Shows if the base map layer is a reference map or not.
	 */
	boolean reference;

	/**
	 * Obtain if the base map layer is a reference map or not.
	 * 
	 * @return boolean
	 */
	public boolean isReference() {
		return reference;
	}

	List<Integer> visibleLayers;

	/**
	 * Obtain the array of visible layer ids, or null if none were given.
	 * 
	 * @return int[] The visible layers.
	 */
	public int[] getVisibleLayers() {
		if (visibleLayers == null) {
			return null;
		}
		// Unboxing happens in the copy loop, so a null element would throw there.
		Integer[] layerIds = visibleLayers.toArray(new Integer[visibleLayers
				.size()]);

		int l[] = new int[layerIds.length];
		for (int i = 0; i < l.length; i++)
			l[i] = layerIds[i];
		return l;
	}

	List<Integer> displayLevels;

	/**
	 * Obtain the array of display levels, or null if none were given.
	 * 
	 * @return int[] The display levels.
	 */
	public int[] getDisplayLevels() {
		if (displayLevels == null) {
			return null;
		}
		Integer[] levels = displayLevels.toArray(new Integer[displayLevels
				.size()]);

		int l[] = new int[levels.length];
		for (int i = 0; i < l.length; i++)
			l[i] = levels[i];
		return l;
	}

	/**
     * The band ids to display.
     */
    List<Integer> bandIds;

    /**
     * Returns the array of band ids to display, or null if none were given.
     * 
     * @return int[]
     */
    public int[] getBandIds() {
        if (bandIds == null) {
            return null;
        }
        Integer[] tmpBandIds = bandIds.toArray(new Integer[bandIds.size()]);

        int[] b = new int[tmpBandIds.length];
        for (int i = 0; i < b.length; i++)
            b[i] = tmpBandIds[i];
        return b;
    }
	
    /**
     * Stays 1 unless the JSON has a "mode" field.
     */
    int mode = 1;

    /**
     * Layer mode defined in the web map. Defaults to 1.
     */
    public int getMode() {
        return mode;
    }
	
    /**
     * Returns null unless the parser is on START_OBJECT; otherwise it consumes up to the matching
     * END_OBJECT. Fields absent from the JSON keep Java defaults, so visibility is false and
     * opacity 0.
     */
    protected static WebMapLayer fromJson(JsonParser jsonParser)
			throws CatalogException {
		try {
			if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
				return null;
			}

			WebMapLayer baseMapLayer = new WebMapLayer();

			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				String name = jsonParser.getCurrentName();

				jsonParser.nextToken();

				if ("url".equals(name)) {
					baseMapLayer.url = jsonParser.getText();
				} else if ("visibility".equals(name)) {
					baseMapLayer.visible = jsonParser.getBooleanValue();
				} else if ("opacity".equals(name)) {
					baseMapLayer.opacity = jsonParser.getFloatValue();
				} else if ("title".equals(name)) {
					baseMapLayer.title = jsonParser.getText();
				} else if ("itemId".equals(name)) {
					baseMapLayer.itemId = jsonParser.getText();
				} else if ("type".equals(name)) {
                    baseMapLayer.type = jsonParser.getText();
                } else if ("mode".equals(name)) {
                    baseMapLayer.mode = jsonParser.getIntValue();
                } else if ("displayLevels".equals(name)) {
					baseMapLayer.displayLevels = new ArrayList<Integer>();
					// These integer lists assume the value is an array; a scalar value would make
					// the loop read on past it into the following fields.
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						baseMapLayer.displayLevels.add(jsonParser.getIntValue());
					}
				} else if ("visibleLayers".equals(name)) {
					baseMapLayer.visibleLayers = new ArrayList<Integer>();
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						baseMapLayer.visibleLayers.add(jsonParser
								.getIntValue());
					}
				} else if ("bandIds".equals(name)) {
					baseMapLayer.bandIds = new ArrayList<Integer>();
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						baseMapLayer.bandIds.add(jsonParser
								.getIntValue());
					}
				}else {
					// Skips nested objects or arrays under unknown keys so their fields are not
					// read as this layer's.
					jsonParser.skipChildren();
					continue;
				}

			}
			return baseMapLayer;

		} catch (Exception e) {
			throw new CatalogException("Unable to construct a WebMapLayer.", e.getCause());
		}
	}
}
