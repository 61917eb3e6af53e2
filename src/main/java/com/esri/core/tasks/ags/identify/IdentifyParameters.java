package com.esri.core.tasks.ags.identify;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.tasks.TaskParameters;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Represents parameters for an identify task.
 */
public class IdentifyParameters extends TaskParameters {
	private static final long serialVersionUID = 1L;

	/**
	 * All layers should be used when identifying results.
	 */
	public static final int ALL_LAYERS = 0;

	/**
	 * Only visible layers should be used when identifying results.
	 */
	public static final int VISIBLE_LAYERS = 1;

	/**
	 * Only the top-most layer should be used when identifying results.
	 */
	public static final int TOP_MOST_LAYER = 2;

	/**
	 * The response format is always requested as JSON. The identify response parsing expects JSON.
	 */
	String format = "json";
	int layerMode = ALL_LAYERS;
	/**
	 * Default search tolerance, sent as the tolerance parameter when the caller sets none.
	 */
	int tolerance = 5;
	Geometry geometry;
	Envelope mapExtent;
	int mapWidth;
	int mapHeight;
	int dpi;
	SpatialReference spatialReference;
	int[] layers;

	private final static String TOLERANCE_KEY = "tolerance";

	private final static String MAP_EXTENT_KEY = "mapExtent";

	private final static String SR_KEY = "sr";

	private final static String GEOMETRY_KEY = "geometry";

	private final static String GEOMETRY_TYPE_KEY = "geometryType";

	/**
	 * Constructs an empty set of parameters.
	 */
	public IdentifyParameters() {
		super();
	}

	/**
	 * Constructs a set of parameters.
	 * 
	 * @param url
	 *            The URL of the service for which to perform the identify
	 *            operation.
	 * @param geometry
	 *            The geometry that specifies which features to identify.
	 * @param mapExtent
	 *            The extents of the map.
	 * @param spatialReference
	 *            The spatial reference of the geometry and the map extent.
	 * @param layers
	 *            The ids of the layers to identify features on.
	 * @param mapWidth
	 *            The width of the map.
	 * @param mapHeight
	 *            The height of the map.
	 * @param dpi
	 *            The number of dots per inch of the map screen.
	 */
	public IdentifyParameters(String url, Geometry geometry, Envelope mapExtent,
			SpatialReference spatialReference, int[] layers, int mapWidth,
			int mapHeight, int dpi) {
		super();

		this.url = url;
		this.geometry = geometry;
		this.mapExtent = mapExtent;
		this.layers = layers;
		this.mapWidth = mapWidth;
		this.mapHeight = mapHeight;
		this.dpi = dpi;
		this.spatialReference = spatialReference;
	}

	/**
	 * Returns the geometry that specifies which features to identify.
	 * 
	 * @return The geometry of the parameters.
	 */
	public Geometry getGeometry() {
		return geometry;
	}

	/**
	 * The extents of the map.
	 * 
	 * @return The map extents of the parameters.
	 */
	public Envelope getMapExtent() {
		return mapExtent;
	}

	/**
	 * The ids of the layers to identify features on.
	 * 
	 * @return The layers to identify result on.
	 */
	public int[] getLayers() {
		return layers;
	}

	/**
	 * The width of the map.
	 * 
	 * @return The map width of the parameter.
	 */
	public int getMapWidth() {
		return mapWidth;
	}

	/**
	 * The height of the map.
	 * 
	 * @return The map height of the parameters.
	 */
	public int getMapHeight() {
		return mapHeight;
	}

	/**
	 * The number of dots per inch of the map screen.
	 * 
	 * @return The dpi of the parameter.
	 */
	public int getDPI() {
		return dpi;
	}

	/**
	 * The layer mode used for identify operations. Modes are
	 * {@link #ALL_LAYERS}, {@link #VISIBLE_LAYERS}, and
	 * {@link #TOP_MOST_LAYER}.
	 * 
	 * @return The layer mode of the parameters.
	 */
	public int getLayerMode() {
		return layerMode;
	}

	/**
	 * The tolerance used for identify operations.
	 * 
	 * @return The tolerance of the parameters.
	 */
	public int getTolerance() {
		return tolerance;
	}

	/**
	 * Specifies the layer mode of the identify task.
	 * 
	 * @param layerMode
	 *            The layer mode.
	 */
	public void setLayerMode(int layerMode) {
		this.layerMode = layerMode;
	}

	/**
	 * Specifies the tolerance of the identify task.
	 * 
	 * @param tolerance
	 *            The tolerance value.
	 */
	public void setTolerance(int tolerance) {
		this.tolerance = tolerance;
	}

	/**
	 * Specifies the geometry of the identify task.
	 * 
	 * @param geometry
	 *            The geometry.
	 */
	public void setGeometry(Geometry geometry) {
		this.geometry = geometry;
	}

	/**
	 * Specifies the map extent of the identify task.
	 * 
	 * @param mapExtent
	 *            The map extent.
	 */
	public void setMapExtent(Envelope mapExtent) {
		this.mapExtent = mapExtent;
	}

	/**
	 * Specifies the layers id's.
	 * 
	 * @param layers
	 *            The layers to be used in the identify task.
	 */
	public void setLayers(int[] layers) {
		this.layers = layers;
	}

	/**
	 * Specifies the map width of the identify task.
	 * 
	 * @param mapWidth
	 *            The map width.
	 */
	public void setMapWidth(int mapWidth) {
		this.mapWidth = mapWidth;
	}

	/**
	 * Specifies the map height of the identify task.
	 * 
	 * @param mapHeight
	 *            The map height.
	 */
	public void setMapHeight(int mapHeight) {
		this.mapHeight = mapHeight;
	}

	/**
	 * Specifies the dpi of the identify task.
	 * 
	 * @param dpi
	 *            The dpi.
	 */
	public void setDPI(int dpi) {
		this.dpi = dpi;
	}

	/**
	 * This check changes state: it appends "/identify" to the URL. The endsWith test keeps
	 * repeated calls from appending it twice. Failures throw rather than return false, so true is
	 * the only return value.
	 */
	@Override
	public boolean validate() {
		if (getUrl() == null) {
			throw new EsriServiceException(
					"The URL of a service must be provided to the identify task.");
		}

		if (!getUrl().endsWith("/identify")) {
			setUrl(getUrl() + "/identify");
		}

		if (getGeometry() == null) {
			throw new EsriServiceException(
					"A geometry must be provided to the identify task.");
		}

		if (getMapExtent() == null) {
			throw new EsriServiceException(
					"An extent must be provided to the identify task.");
		}

		// All three must be positive because they are sent together as imageDisplay.
		if (getMapHeight() <= 0 || getMapWidth() <= 0 || getDPI() <= 0) {
			throw new EsriServiceException(
					"Height, width and Dot-per-inch (DPI) values must be greater than 0.");
		}
		return true;
	}

	/**
	 * The spatial reference of the identify parameters.
	 * 
	 * @return The spatial reference.
	 */
	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	/**
	 * Specifies the spatial reference to be used for the identify task.
	 * 
	 * @param mapExtentSpatialReference
	 *            The spatial reference.
	 */
	public void setSpatialReference(SpatialReference mapExtentSpatialReference) {
		this.spatialReference = mapExtentSpatialReference;
	}

	/**
	 * Generates the parameters map from the identify parameters object.
	 */
	@Override
	public Map<String, String> generateRequestParams() {
		// The LinkedHashMap keeps parameters in the order they are put below.
		HashMap<String, String> requestParameters = new LinkedHashMap<String, String>();
		requestParameters.put("f", format);

		// A layerMode outside the three constants falls back to "all".
		String layerMode = "all";
		switch (getLayerMode()) {
		case ALL_LAYERS:
			layerMode = "all";
			break;
		case VISIBLE_LAYERS:
			layerMode = "visible";
			break;
		case TOP_MOST_LAYER:
			layerMode = "top";
			break;
		}
		int[] layersParam = getLayers();
		// For example, layers {1,2,3} in VISIBLE_LAYERS mode gives "visible:1,2,3". A null or
		// empty array sends only the mode, "visible".
		if (layersParam != null && layersParam.length > 0) {
			// "[1,2,3]" -> "1,2,3"
			String values = Arrays.toString(layersParam).replaceAll(" ", "");
			requestParameters.put("layers", String.format("%1$s:%2$s",
					layerMode, values.substring(1, values.length() - 1)));
		} else {
			requestParameters.put("layers", layerMode);
		}
		// The type sent follows the type of the geometry.
		requestParameters.put(GEOMETRY_TYPE_KEY, JsonUtils.geometryTypeToString(geometry.getType()));
		try {
			requestParameters.put(
					GEOMETRY_KEY,
					GeometryEngine.geometryToJson(spatialReference != null ? spatialReference
							.getID() : -1, geometry));
			requestParameters.put(
					MAP_EXTENT_KEY,
					GeometryEngine.geometryToJson(spatialReference != null ? spatialReference
							.getID() : -1, getMapExtent()));
		} catch (Exception e) {
			// The geometry is put before the extent. If either serialization throws, the later
			// keys are missing from the map and the request is still returned.
			e.printStackTrace();
		}
		// sr is sent only when a spatial reference is set.
		if (spatialReference != null)
			requestParameters.put(SR_KEY,
					Integer.toString(spatialReference.getID()));
		requestParameters.put(TOLERANCE_KEY,
				Integer.toString(getTolerance()));
		// For example, an 800x600 map at 96 dpi gives "800,600,96".
		requestParameters.put("imageDisplay",
				String.format("%1$d,%2$d,%3$d", getMapWidth(), getMapHeight(),
						getDPI()));
		return requestParameters;
	}
}
