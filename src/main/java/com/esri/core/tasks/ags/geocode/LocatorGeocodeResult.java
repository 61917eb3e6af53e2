package com.esri.core.tasks.ags.geocode;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.io.EsriServiceException;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Contains a search result and score for a given address from the Geocode task. It is a pair of a
 * location (with spatial reference) and the associated score of a single match.
 * 
 */
public class LocatorGeocodeResult extends LocatorResultBase {

	private String address;

	private int score;

	HashMap<String, String> attributes = new HashMap<String, String>();

	/**
	 * The address associated with this match.
	 * 
	 * @return The address as a string
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * The score of this match for the given query.
	 * 
	 * @return The score as an int.
	 */
	public int getScore() {
		return score;
	}

	/**
	 * Gets the map of attributes of the candidate.
	 * 
	 * @return A map of attributes of the candidate and the corresponding values
	 * 
	 */
	public Map<String, String> getAttributes() {
		return attributes;
	}

	// Implements hash code based on address, attributes, location and score
	@Override
	public int hashCode() {
		// Uses the same fields as equals; spatialReference is left out of both, so results
		// differing only in it are equal.
		final int prime = 31;
		int result = 1;

		result = prime * result + ((address == null) ? 0 : address.hashCode());
		result = prime * result + ((attributes == null) ? 0 : attributes.hashCode());
		result = prime * result + ((location == null) ? 0 : location.hashCode());

		result = prime * result + score;
		return result;
	}

	/**
	 * Checks if this geocode result and another object are equivalent
	 * 
	 * @param obj
	 *            The object to compare
	 * @return True if they are equal, false otherwise
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		// Exact class match: a LocatorGeocodeResult never equals a subclass or a
		// LocatorReverseGeocodeResult.
		if (getClass() != obj.getClass())
		{
			return false;
		}
		LocatorGeocodeResult other = (LocatorGeocodeResult) obj;
		if (address == null)
		{
			if (other.address != null)
			{
				return false;
			}
		}
		else if (!address.equals(other.address))
		{
			return false;
		}
		if (attributes == null)
		{
			if (other.attributes != null)
			{
				return false;
			}
		}
		else if (!attributes.equals(other.attributes))
		{
			return false;
		}
		if (location == null)
		{
			if (other.location != null)
			{
				return false;
			}
		}
		else if (!location.equals(other.location))
		{
			return false;
		}
		if (score != other.score)
		{
			return false;
		}
		return true;

	}

	/**
	 * Gets the string conversion
	 */
	@Override
	public String toString() {

		StringBuilder buffer = new StringBuilder();

		buffer.append("GeocodeResult [address=");

		buffer.append(address);
		buffer.append(", location=[");
		if (location != null) {
			buffer.append(location.getX() + ", " + location.getY());
		}
		buffer.append("], score=");
		buffer.append(score);
		buffer.append(", attributes=");
		buffer.append(attributes);

		buffer.append(", spatialReference=");
		buffer.append("[");
		if (spatialReference != null) {
			buffer.append(spatialReference.getID());
			buffer.append(",");
			buffer.append(spatialReference.getText());
		}
		buffer.append("]");
		buffer.append("]");

		return buffer.toString();
	}

	/**
	 * The parser must be on the candidate's START_OBJECT; on return it is on the matching
	 * END_OBJECT, which the caller's array loop relies on.
	 */
	static LocatorGeocodeResult fromJson(JsonParser jsonParser)
			throws Exception
	{
		if (!JsonUtils.isAtObjectStart(jsonParser))
		{
			throw (new EsriServiceException("This response cannot be parsed."));
		}

		LocatorGeocodeResult result = new LocatorGeocodeResult();

		while (jsonParser.nextToken() != JsonToken.END_OBJECT)
		{
			String fieldname = jsonParser.getCurrentName();

			jsonParser.nextToken();// move to value, or START_OBJECT/START_ARRAY
			if ("address".equals(fieldname))
			{
				result.address = jsonParser.getText();
			}
			else if ("location".equals(fieldname))
			{
				Geometry g = GeometryEngine.jsonToGeometry(JsonUtils.readTree(jsonParser).toString()).getGeometry();
				// The cast throws ClassCastException if the location JSON describes a geometry
				// other than a point.
				result.location =  (Point)g;
			}
			else if ("score".equals(fieldname))
			{
				result.score = jsonParser.getIntValue();
			}
			else if ("attributes".equals(fieldname))
			{
				// attributes object: name/value pairs
				while (jsonParser.nextToken() != JsonToken.END_OBJECT)
				{
					String attname = jsonParser.getCurrentName();

					jsonParser.nextToken();

					String attvalue = jsonParser.getText();
					// A repeated attribute name keeps the last value.
					result.attributes.put(attname, attvalue);
				}
			}
			else
			{
				jsonParser.skipChildren();
			}
		}

		return result;
	}
}
