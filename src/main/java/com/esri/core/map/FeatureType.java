package com.esri.core.map;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A feature type (subtype) of a layer: its id, name and templates, with the layer's fields it was
 * read against.
 */
public class FeatureType implements Serializable {
	private static final long serialVersionUID = 1L;

	String id;
	String name;
	List<FeatureTemplate> templates;
	/**
	 * Not parsed here: this is the array passed to fromJson, held by reference.
	 */
	Field[] fields;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<FeatureTemplate> getTemplates() {
		return templates;
	}

	public Field[] getFields() {
		return fields;
	}

	/**
	 * Returns null unless the parser is on START_OBJECT; the parser ends on the matching
	 * END_OBJECT. The id is kept as text, whether the JSON gives a number or a string.
	 */
	public static FeatureType fromJson(JsonParser jsonParser, Field[] fields) throws Exception {
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		FeatureType type = new FeatureType();
		type.fields = fields;
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String name = jsonParser.getCurrentName();
			jsonParser.nextToken();
			if ("id".equals(name)) {
				// getText also gives the text of a number token, so id 3 and id "3" both become
				// "3".
				type.id = jsonParser.getText();
			} else if ("name".equals(name)) {
				type.name = jsonParser.getText();
			} else if ("templates".equals(name) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				type.templates = new ArrayList<FeatureTemplate>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// An element that is not an object adds null, because FeatureTemplate.fromJson
					// returns null for it.
					type.templates.add(FeatureTemplate.fromJson(jsonParser));
				}
			} else {
				jsonParser.skipChildren();
			}
		}
		return type;
	}

	/**
	 * Hash and equality use only id and name. fields and templates are ignored by both.
	 */
	@Override
	public int hashCode() {
		return 31 * (id == null ? 0 : id.hashCode()) + (name == null ? 0 : name.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		FeatureType other = (FeatureType) obj;
		return Field.eq(id, other.id) && Field.eq(name, other.name);
	}

	@Override
	public String toString() {
		return "FeatureType [id=" + id + ", name=" + name + "]";
	}
}
