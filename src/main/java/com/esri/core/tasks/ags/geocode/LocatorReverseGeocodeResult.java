package com.esri.core.tasks.ags.geocode;

import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.io.EsriServiceException;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Contains the full address for a geocoded location. An instance of this class contains the address
 * fields of the match at a geocode location.
 * 
 * @see LocatorServiceInfo
 * 
 */
public class LocatorReverseGeocodeResult extends LocatorResultBase {

	HashMap<String, String> addressFields = new HashMap<String, String>();

	/**
	 * Gets the map of address field's names and values
	 * 
	 * @return Map of address fields where the names are keys and values are the corresponding
	 *         values
	 */
	public Map<String, String> getAddressFields() {
		return addressFields;
	}

	static LocatorReverseGeocodeResult fromJson(JsonParser jsonParser)
			throws Exception {
		LocatorReverseGeocodeResult result = new LocatorReverseGeocodeResult();

		// A closed parser, for example an empty response, gives an empty result with no location
		// instead of an exception.
		if (jsonParser.isClosed()) {
			return result;
		}

		if (!JsonUtils.isAtObjectStart(jsonParser)) {
			throw (new EsriServiceException(
					"This response cannot be parsed."));
		}

		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldname = jsonParser.getCurrentName();

			jsonParser.nextToken();

			if ("address".equals(fieldname)) {

				// address object: field name/value pairs
				while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
					String fldname = jsonParser.getCurrentName();

					jsonParser.nextToken();

					String fldvalue = jsonParser.getText();
					result.addressFields.put(fldname, fldvalue);
				}
			}
			else if ("location".equals(fieldname)) {
				// The cast throws ClassCastException if the location is not a point.
				result.location = (Point) GeometryEngine.jsonToGeometry(JsonUtils.readTree(jsonParser).toString()).getGeometry();
			}
			else {
				jsonParser.skipChildren();
			}

		}

		return result;
	}

	@Override
	public String toString() {

		StringBuilder buffer = new StringBuilder();

		buffer.append("LocatorReverseGeocodeResult [addressFields=");
		buffer.append(addressFields);
		buffer.append(", location=[");
		if (location != null) {
			buffer.append(location.getX() + ", " + location.getY());
		}
		buffer.append("]]");

		return buffer.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Combines the location hash from LocatorResultBase with the address fields, matching
		// equals below.
		int result = super.hashCode();
		result = prime * result + ((addressFields == null) ? 0 : addressFields.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
		{
			return true;
		}

		// super.equals handles null, the class check and location, so obj is known to be non-null
		// here.
		if (!super.equals(obj))
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		LocatorReverseGeocodeResult other = (LocatorReverseGeocodeResult) obj;
		if (addressFields == null)
		{
			if (other.addressFields != null)
			{
				return false;
			}
		}
		else if (!addressFields.equals(other.addressFields))
		{
			return false;
		}
		return true;
	}

}
