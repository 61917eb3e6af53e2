package com.esri.core.tasks.ags.geocode;

import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.io.EsriServiceException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Attribute field information specific to geocoded address.
 * 
 * 
 */
public class LocatorFieldInfo {

	private String name;
	private String alias;
	private boolean required;
	private String type;

	/**
	 * Gets the name of this address field.
	 * 
	 * @return The name of this address field.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the alias of this address field.
	 * 
	 * @return The alias of this address field
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * Determines if a value for this address is required or not.
	 * 
	 * @return true if required, false otherwise
	 */
	public boolean isRequired() {
		return required;
	}

	/**
	 * Gets the type of this address field.
	 * 
	 * @return The type of the this address field.
	 */
	public String getType() {
		return type;
	}

	/**
	 * Reads one field object; the parser must be on its START_OBJECT and is left on the matching
	 * END_OBJECT.
	 */
	static LocatorFieldInfo fromJson(JsonParser jsonParser) throws Exception {
		if (!JsonUtils.isAtObjectStart(jsonParser))
		{
			throw (new EsriServiceException("This response cannot be parsed."));
		}

		LocatorFieldInfo fieldInfo = new LocatorFieldInfo();
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldname = jsonParser.getCurrentName();
			jsonParser.nextToken();// move to value, or
			// START_OBJECT/START_ARRAY

			if ("name".equals(fieldname)) {
				fieldInfo.name = jsonParser.getText();
			}
			else if ("alias".equals(fieldname)) {
				fieldInfo.alias = jsonParser.getText();
			}
			else if ("required".equals(fieldname)) {
				// getBooleanValue needs a JSON true or false token; a quoted string here makes the
				// parser throw.
				fieldInfo.required = jsonParser.getBooleanValue();
			}
			else if ("type".equals(fieldname)) {
				fieldInfo.type = jsonParser.getText();
			}
			else {
				// Unknown keys, including nested values, are skipped so the next nextToken lands
				// on a field name.
				jsonParser.skipChildren();
			}
		}
		return fieldInfo;
	}

	@Override
	public String toString() {
		return "LocatorFieldInfo [alias=" + alias + ", name=" + name + ", required=" + required
				+ ", type=" + type + "]";
	}

}
