/*
 * Reads one identify result from a JSON object into package-level fields and compares results by
 * value. Its constructor is package-private, so instances are created in this package and filled
 * by calling parseFrom on a fresh object, which returns that same object. Any key that is absent
 * from the JSON leaves its field at the Java default: null, or 0 for layerId. equals and hashCode
 * both use all six data fields, so equal results hash alike.
 */
package com.esri.core.tasks.ags.identify;

import com.esri.core.geometry.Geometry;
import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.io.EsriServiceException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Represents one result of an identify task result.
 */
public class IdentifyResult implements Serializable {
	private static final long serialVersionUID = 1L;
	int layerId;
	String layerName;
	Object value;
	String displayFieldName;
	Map<String, Object> attributes;
	Geometry geometry;

	IdentifyResult() {
	}

	/**
	 * Returns the geometry.
	 * 
	 * @return The geometry of the identify result.
	 */
	public Geometry getGeometry() {
		return geometry;
	}

	/**
	 * Returns the layer ID.
	 * 
	 * @return The layer ID.
	 */

	public int getLayerId() {
		return layerId;
	}

	/**
	 * Returns the layer name.
	 * 
	 * @return The layer name.
	 */
	public String getLayerName() {
		return layerName;
	}

	/**
	 * Returns the value.
	 * 
	 * @return The value.
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * Returns the displayed field name.
	 * 
	 * @return The displayed field name.
	 */
	public String getDisplayFieldName() {
		return displayFieldName;
	}

	/**
	 * Returns a map of the attributes.
	 * 
	 * @return An associative hash between attribute's name and values.
	 */
	public Map<String, Object> getAttributes() {
		return attributes;
	}

	/**
	 * The parser must be at the start of an object, or this throws. It reads through the matching
	 * END_OBJECT and fills this instance's fields, so reusing an instance overwrites only the keys
	 * that appear.
	 */
	IdentifyResult parseFrom(JsonParser jp) throws Exception {
		if (!JsonUtils.isAtObjectStart(jp)) {
			throw new EsriServiceException(
					"This identify result cannot be parsed.");
		}

		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String token = jp.getCurrentName();
			// Moves from the field name to its value, so each branch below reads the value token
			// and not the name.
			jp.nextToken();

			if ("layerId".equals(token)) {
				layerId = jp.getIntValue();
				continue;
			}

			if ("layerName".equals(token)) {
				layerName = jp.getText();
				continue;
			}

			if ("value".equals(token)) {
				// The value is stored as text, so a numeric value such as 42 is kept as the String
				// "42" and not as a number.
				value = jp.getText();
				continue;
			}

			if ("displayFieldName".equals(token)) {
				displayFieldName = jp.getText();
				continue;
			}

			if ("attributes".equals(token)) {
				Map<String, Object> dictionary = new HashMap<String, Object>();
				// Reads the attributes object key by key. Each value is stored as its text form,
				// so {"POP": 120} puts "120" under "POP", and a repeated key keeps its last value.
				while (jp.nextToken() != JsonToken.END_OBJECT) {
					String key = jp.getCurrentName();
					jp.nextToken();
					dictionary.put(key, jp.getText());
				}
				attributes = dictionary;
				continue;
			}

			if ("geometry".equals(token)) {
				geometry = JsonUtils.readGeometry(jp);
				continue;
			}

			// Steps over an unrecognized key's whole value, including any nested objects or
			// arrays, so the loop stays in step with this object's own keys.
			jp.skipChildren();
		}

		return this;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((attributes == null) ? 0 : attributes.hashCode());
		result = prime
				* result
				+ ((displayFieldName == null) ? 0 : displayFieldName.hashCode());
		result = prime * result
				+ ((geometry == null) ? 0 : geometry.hashCode());
		result = prime * result + layerId;
		result = prime * result
				+ ((layerName == null) ? 0 : layerName.hashCode());
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact runtime classes, so a subclass instance is never equal to a plain
		// IdentifyResult.
		if (getClass() != obj.getClass())
			return false;
		IdentifyResult other = (IdentifyResult) obj;
		if (attributes == null) {
			if (other.attributes != null)
				return false;
		} else if (!attributes.equals(other.attributes))
			return false;
		if (displayFieldName == null) {
			if (other.displayFieldName != null)
				return false;
		} else if (!displayFieldName.equals(other.displayFieldName))
			return false;
		if (geometry == null) {
			if (other.geometry != null)
				return false;
		} else if (!geometry.equals(other.geometry))
			return false;
		if (layerId != other.layerId)
			return false;
		if (layerName == null) {
			if (other.layerName != null)
				return false;
		} else if (!layerName.equals(other.layerName))
			return false;
		if (value == null) {
			if (other.value != null)
				return false;
		} else if (!value.equals(other.value))
			return false;
		return true;
	}
}
