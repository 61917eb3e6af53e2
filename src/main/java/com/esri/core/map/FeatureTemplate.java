/*
 * Reads a feature template from a streaming JSON parser. It keeps the name, description and
 * drawing tool, and from the nested prototype object only the attributes map. FeatureType.fromJson
 * calls it once for each element of a templates array.
 */
package com.esri.core.map;

import com.esri.core.internal.constants.JsonUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A feature template of a layer or feature type: its name, description, drawing tool and the
 * attributes of its prototype feature.
 */
public class FeatureTemplate implements Serializable {
	private static final long serialVersionUID = 1L;

	String name;
	String description;
	String drawingTool;
	Map<String, Object> prototype;

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getDrawingTool() {
		return drawingTool;
	}

	/**
	 * The attributes of the prototype feature, or null when the JSON had none.
	 */
	public Map<String, Object> getPrototype() {
		return prototype;
	}

	public static FeatureTemplate fromJson(JsonParser jsonParser) throws Exception {
		// Returns null with the parser unmoved unless it is on START_OBJECT. On success the parser
		// is left on the template's END_OBJECT.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		FeatureTemplate template = new FeatureTemplate();
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String name = jsonParser.getCurrentName();
			jsonParser.nextToken();
			if ("name".equals(name)) {
				template.name = jsonParser.getText();
			} else if ("description".equals(name)) {
				template.description = jsonParser.getText();
			} else if ("drawingTool".equals(name)) {
				template.drawingTool = jsonParser.getText();
			} else if ("prototype".equals(name) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
				while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
					String key = jsonParser.getCurrentName();
					jsonParser.nextToken();
					if ("attributes".equals(key) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
						// A LinkedHashMap keeps attribute keys in the order the JSON lists them. A
						// second attributes key would replace the first map, which
						// JsonUtils.readFields then fills from the parser.
						template.prototype = new LinkedHashMap<String, Object>();
						JsonUtils.readFields(jsonParser, template.prototype);
					} else {
						jsonParser.skipChildren();
					}
				}
			} else {
				jsonParser.skipChildren();
			}
		}
		return template;
	}

	@Override
	public String toString() {
		return "FeatureTemplate [name=" + name + ", drawingTool=" + drawingTool + "]";
	}
}
