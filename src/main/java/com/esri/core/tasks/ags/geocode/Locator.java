package com.esri.core.tasks.ags.geocode;

import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.internal.http.JsonRequest;
import com.esri.core.io.EsriServiceException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * The http proxy to an ArcGIS geocode service.
 * 
 * Provides access to resources and operations exposed by and ArcGIS http geocode services through
 * the http protocol.
 * 
 * Each instance of this class is created using the url to the geocode service. The methods in this
 * class can be used to submit http operations to the service corresponding to this
 * proxy.
 * 
 * 
 */
public class Locator {

	private String url;

	/**
	 * This is a direct constructor that initializes the instance with the url to the ArcGIS locator
	 * service.
	 * 
	* @param url
	*            The URL to the root of the ArcGIS locator service.
	  */
	public Locator(String url) {
		this.url = url;
	}

	/**
	 * Gets the ArcGIS REST URL of this geocode service.
	 * 
	 * @return The URL to this geocode service
	*/
	public String getUrl() {
		return url;
	}

	/**
	 * Gets the metadata information for this geocode service including the address
	 * fields, the candidate fields, locator properties, description, and spatial reference
	 * 
	 * @return The metadata information for this geocode service
	  */
	public LocatorServiceInfo getInfo() throws Exception {

		JsonParser jsonParser = JsonRequest.sendRequest(url, (Map<String, String>) null);

		return LocatorServiceInfo.fromJson(jsonParser);

	}

	/**
	 * Geocode an address-based query using this ArcGIS service url with address in coordinate
	 * reference system of this service
	 * 
	 * @param addressFields
	 *            The address information as represented by a Map in the format: [name, value].
	 *            When the fields are listed in a URL link, it will look like: field1=value1
	 * @param outFields
	 *            List of attribute fields as [field names, ...] to be returned in candidates.
	 * @return A list of LocatorGeocodeResults which represents a list of possible matches to the
	 *         given address
	  */
	public List<LocatorGeocodeResult> geocode(Map<String, String> addressFields,
			List<String> outFields) throws Exception {
		// -1 means no outSR parameter is sent and the service chooses the output spatial
		// reference.
		return geocode(addressFields, outFields, -1);
	}

	/**
	 * Geocode an address-based query using this ArcGIS service url with address in the given
	 * coordinate reference system
	 * 
	 * @param addressFields
	 *            The address information as represented by a Map in the format: [name, value].
	 *            When the fields are listed in a URL link, it will look like: field1=value1
	 * @param outFields
	 *            List of attribute fields as [field names, ...] to be returned in candidates.
	 * @param outSR
	 *            ID of the spatial reference in which the candidate geometry will be returned,
	 *            or -1 to leave it unset.
	 * @return A list of LocatorGeocodeResults which represents a list of possible matches to the
	 *          given address
	 * 
	 * @see SpatialReference
	  */

	public List<LocatorGeocodeResult> geocode(Map<String, String> addressFields,
			List<String> outFields, int outSR)
			throws Exception {

		Map<String, String> params = buildGeocodeParams(addressFields, outFields, outSR);

		// The parser is expected to sit on the response's opening object; the loop below reads its
		// fields until END_OBJECT.
		JsonParser jsonParser = JsonRequest.sendRequest(url + "/findAddressCandidates", params);

		if (!JsonUtils.isAtObjectStart(jsonParser)) {
			throw (new EsriServiceException("This response cannot be parsed."));
		}

		List<LocatorGeocodeResult> results = new ArrayList<LocatorGeocodeResult>();

		SpatialReference sr = null;

		// "candidates" and "spatialReference" may come in either order, so the spatial reference
		// is applied both to later candidates and back to ones already read.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldname = jsonParser.getCurrentName();
			// After this call the parser is on the field's value, which is what the fromJson
			// readers and skipChildren expect.
			jsonParser.nextToken();// move to value, or
			// START_OBJECT/START_ARRAY
			if ("candidates".equals(fieldname)) {

				// start of candidate array
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					LocatorGeocodeResult item = LocatorGeocodeResult.fromJson(jsonParser);
					if (sr != null) {
						item.spatialReference = sr;
					}
					results.add(item);
				}
			}
			else if ("spatialReference".equals(fieldname)) {
				sr = SpatialReference.fromJson(JsonUtils.readTree(jsonParser).toString());
				if (!results.isEmpty()) {
					for (LocatorGeocodeResult r : results) {
						r.spatialReference = sr;
					}
				}
			}
			else {
				// Unknown fields are skipped whole, including nested objects or arrays, so the
				// outer loop stays aligned on field names.
				jsonParser.skipChildren();
			}
		}
		return results;
	}

	/**
	 * Determines the address for this geocode service that most closely matches the specified
	 * location and specified distance
	 * 
	 * @param point
	 *            The point to use as the center of the search
	 * @param distance
	 *            The search distance from point to the address to geocode
	 * 
	 * @return A LocatorReverseGeocodeResult which represents an address match of a point and spatial
	 *          reference
	 * 
	 * @see LocatorReverseGeocodeResult
	  */
	public LocatorReverseGeocodeResult reverseGeocode(Point point, double distance)
			throws Exception {
		// Both -1 values mean plain x,y coordinates are sent and no outSR is requested.
		return reverseGeocode(point, distance, -1, -1);
	}

	/**
	 * Determines the address for this geocode service that most closely matches the specified
	 * location and specified distance using specified coordinate reference system
	 * 
	 * @param point
	 *            The point to use as the center of the search
	 * @param distance
	 *            The search distance from point to the address to geocode
	 * @param inSR
	 *            ID of the spatial reference in which the point is given, or -1 to send the
	 *            plain x,y coordinates.
	 * @param outSR
	 *            Wkid of the spatial reference in which the address geometry will be returned,
	 *            or -1 to leave it unset.
	 * @return A LocatorReverseGeocodeResult which represents an address match of a point and spatial
	 *          reference
	 * 
	 * @see LocatorReverseGeocodeResult
	 * @see SpatialReference
	  */
	public LocatorReverseGeocodeResult reverseGeocode(Point point, double distance,
			int inSR, int outSR) throws Exception {

		Map<String, String> params = buildReverseParams(point, distance, inSR, outSR);

		JsonParser jsonParser = JsonRequest.sendRequest(url + "/reverseGeocode", params);

		return LocatorReverseGeocodeResult.fromJson(jsonParser);
	}

	private Map<String, String> buildReverseParams(Point point, double distance, int inSR, int outSR)
	{
		// LinkedHashMap keeps the parameters in insertion order in the request.
		Map<String, String> params = new LinkedHashMap<String, String>();
		// without inSR the location is sent as plain x,y; otherwise as point json
		if (inSR == -1)
		{
			// With inSR -1 the point is sent as "x,y", for example "10.5,20.0", without a spatial
			// reference.
			params.put("location", point.getX() + "," + point.getY());
		}
		else
		{
			params.put("location", GeometryEngine.geometryToJson(inSR, point));
		}

		params.put("distance", String.valueOf(distance));
		if (outSR != -1)
		{
			params.put("outSR", String.valueOf(outSR));
		}

		return params;
	}

	private Map<String, String> buildGeocodeParams(Map<String, String> addressFields,
			List<String> outFields, int outSR)
	{
		Map<String, String> params = new LinkedHashMap<String, String>();
		// Address fields go in first, so an address field called outFields or outSR is overwritten
		// by the values put below.
		params.putAll(addressFields);

		// A null or empty list sends no outFields parameter at all.
		if ((outFields != null) && (outFields.size() > 0))
		{
			StringBuilder sb = new StringBuilder();
			for (String s : outFields)
			{
				sb.append(s);
				sb.append(",");
			}

			// The trailing comma is dropped: ["A","B"] gives "A,B".
			params.put("outFields", sb.substring(0, sb.length() - 1));
		}
		if (outSR != -1)
		{
			params.put("outSR", String.valueOf(outSR));
		}
		return params;
	}
}
