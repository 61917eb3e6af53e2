package com.esri.core.tasks.bing.geocode;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.util.ProjUtil;
import com.esri.core.internal.http.JsonRequest;
import com.esri.core.tasks.bing.Response;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.JsonParser;

/**
 * Geocodes addresses and reverse-geocodes points through the Bing Locations
 * REST service.
 * 
 */
public class BingLocator {

	/**
	 * Optional. A string that identifies the language to use for the display
	 * strings and metadata of results returned.
	 */
	String culture;

	/**
	 * Required. The application identifier
	 */
	String appId;

	/**
	 * Optional. An array of strings that indicates the types of entities to
	 * return.
	 */
	String[] includeEntityTypes;

	/**
	 * Default is v1.
	 */
	String version = "v1";

	/**
	 * The geolocation service
	 */
	private String url = "http://dev.virtualearth.net/REST/" + version
			+ "/Locations";

	/**
	 * Constructs a Bing Locator with an AppId string.
	 * 
	 * @param appId
	 *            Bing account key.
	 */
	public BingLocator(String appId) {
		this.appId = appId;
	}

	/**
	 * Gets the culture parameter of the BingLocator. This parameter specifies
	 * the language of the display strings and metadata of results returned.
	 * 
	 * @return String
	 */
	public String getCulture() {
		return culture;
	}

	public String getAppId() {
		return appId;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Gets the types of entities to return in reverse geocode results.
	 * 
	 * @return The entity types
	 */
	public String[] getIncludeEntityTypes() {
		return includeEntityTypes;
	}

	/**
	 * Sets the types of entities to return in reverse geocode results.
	 * 
	 * @param includeEntityTypes
	 *            The entity types
	 */
	public void setIncludeEntityTypes(String[] includeEntityTypes) {
		this.includeEntityTypes = includeEntityTypes;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setCulture(String culture) {
		this.culture = culture;
	}

	/**
	 * Gets the URL of the Bing Locations service.
	 * 
	 * @return the service URL
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Sets the URL of the Bing Locations service.
	 * 
	 * @param url
	 *            the service URL
	 * @see #getUrl
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Geocodes the address attributes provided by the
	 * <code>BingAddress</code> argument.
	 * 
	 * @param params
	 *            The address attributes to be geocoded.
	 * @return A Bing Response with the geocoded addresses and locations
	 * @throws Exception
	 *             Throws an exception if the request or parsing fails
	 */
	public Response<BingLocatorResult> geocode(BingAddress params)
			throws Exception {

		// The result wkid defaults to -1 here, so locations come back as the service sends them.
		JsonParser parser = JsonRequest.execute(url, addressParams(params));
		Response<BingLocatorResult> response = new Response<BingLocatorResult>(
				BingLocatorResult.class);
		response.fromJson(parser);

		return response;
	}

	/**
	 * Geocodes the address attributes provided by the
	 * <code>BingAddress</code> argument.
	 * 
	 * @param params
	 *            The address attributes to be geocoded.
	 * @param outSR
	 *            The spatial reference of the geocoded location
	 * @return A Bing Response with the geocoded addresses and locations in the
	 *         specified spatial reference
	 * @throws Exception
	 *             Throws an exception if the request or parsing fails
	 */
	public Response<BingLocatorResult> geocode(BingAddress params, int outSR)
			throws Exception {

		JsonParser parser = JsonRequest.execute(url, addressParams(params));
		Response<BingLocatorResult> response = new Response<BingLocatorResult>(
				BingLocatorResult.class);
		// Must come before fromJson, since the parse reprojects each result into this wkid as it
		// reads it.
		response.setOutSR(outSR);
		response.fromJson(parser);

		return response;
	}

	/**
	 * Executes a Reverse Geocode task using the supplied coordinates.
	 * 
	 * @param location
	 *            The coordinates to geocode.
	 * @return A Bing Response that includes a list of BingLocatorResult objects
	 *         in spatial reference 4326. BingLocatorResult includes a formatted
	 *         address, the address in its component pieces, geocoding
	 *         confidence, the best view bounding box, the locations of the
	 *         address and the entity type.
	 * @throws Exception
	 *             Throws an exception if the request or parsing fails
	 */
	public Response<BingLocatorResult> reverseGeocode(Point location)
			throws Exception {

		// The path puts latitude before longitude, so Y goes before X. Locale.US keeps a dot as
		// the decimal mark, for example 47.640000,-122.130000.
		JsonParser parser = JsonRequest.execute(url
				+ String.format(Locale.US, "/%1$f,%2$f",
						location.getY(),
						location.getX()),
				pointParams(location));

		Response<BingLocatorResult> response = new Response<BingLocatorResult>(
				BingLocatorResult.class);
		response.fromJson(parser);

		return response;
	}

	/**
	 * Executes a Reverse Geocode task using the supplied coordinates.
	 * 
	 * @param location
	 *            The coordinates to geocode.
	 * @param inSR
	 *            The wkid of the location's spatial reference, or -1 if the
	 *            location is already in spatial reference 4326.
	 * @param outSR
	 *            The spatial reference to the location returned by the service.
	 *            By default the location is in spatial reference 4326.
	 * @return A Bing Response that includes a list of BingLocatorResult objects
	 *         in the spatial reference of type outSR. BingLocatorResult
	 *         includes a formatted address, the address in its component
	 *         pieces, geocoding confidence, the best view bounding box, the
	 *         locations of the address and the entity type.
	 * @throws Exception
	 *             Throws an exception if the request or parsing fails.
	 */
	public Response<BingLocatorResult> reverseGeocode(Point location, int inSR,
			int outSR) throws Exception {

		// Boxed values are reassigned below when the point is reprojected.
		Double x = new Double(location.getX());
		Double y = new Double(location.getY());

		// inSR of -1 means the point is already in 4326; otherwise it is turned into 4326 first,
		// because the path needs latitude and longitude.
		if (inSR != -1) {
			double[] xy = ProjUtil.transform(x.doubleValue(), y.doubleValue(),
					inSR, 4326);
			x = xy[0];
			y = xy[1];
		}

		// Y goes first here as well, since latitude comes before longitude in the path.
		JsonParser parser = JsonRequest.execute(
				url + String.format(Locale.US, "/%1$f,%2$f", y.doubleValue(),
						x.doubleValue()), pointParams(location));

		Response<BingLocatorResult> response = new Response<BingLocatorResult>(
				BingLocatorResult.class);
		// Set before parsing so each result projects its box and points into outSR.
		response.setOutSR(outSR);
		response.fromJson(parser);

		return response;
	}

	/**
	 * Builds the request parameters for a geocode request.
	 * 
	 * @param addressParams
	 *            The address to geocode.
	 */
	private Map<String, String> addressParams(BingAddress addressParams) {

		Map<String, String> taskParams = new LinkedHashMap<String, String>();

		// Address fields come first and key is put last, so an address field with the same name
		// cannot override the key.
		taskParams.putAll(addressParams.toMap());

		taskParams.put("key", appId);

		return taskParams;
	}

	/**
	 * Builds the request parameters for a reverse geocode request.
	 */
	private Map<String, String> pointParams(
			Point location) {
		Map<String, String> taskParams = new LinkedHashMap<String, String>();

		// Joins the types with commas and drops the trailing one, for example
		// {"Address","PopulatedPlace"} gives "Address,PopulatedPlace". An empty array sends no
		// parameter.
		if (includeEntityTypes != null && includeEntityTypes.length > 0) {
			StringBuilder builder = new StringBuilder();
			for (String entity : includeEntityTypes) {
				builder.append(entity).append(",");
			}

			taskParams.put("includeEntityTypes",
					builder.substring(0, builder.length() - 1));
		}
		
		
		// A culture that is blank or only whitespace is not sent, so the service uses its default.
		if (culture != null && culture.trim().length() != 0)
			taskParams.put("c", culture);
		taskParams.put("key", appId);

		return taskParams;
	}

}
