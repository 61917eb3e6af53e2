/*
 * Describes one layer field read from JSON and gives it value equality over name, type, alias and
 * length, so fields from separate reads compare equal. The static eq helper compares while
 * tolerating null and is shared with FeatureType.equals.
 */
package com.esri.core.map;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A field of a layer as described in the layer's JSON: name, type (an esriFieldType* token),
 * alias and length.
 */
public class Field implements Serializable {
	private static final long serialVersionUID = 1L;

	String name;
	String fieldType;
	String alias;
	int length;

	public String getName() {
		return name;
	}

	public String getFieldType() {
		return fieldType;
	}

	public String getAlias() {
		return alias;
	}

	public int getLength() {
		return length;
	}

	public static Field fromJson(JsonParser jsonParser) throws Exception {
		// Returns null without consuming tokens unless on START_OBJECT. Otherwise it stops on the
		// matching END_OBJECT.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		Field field = new Field();
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String name = jsonParser.getCurrentName();
			jsonParser.nextToken();
			if ("name".equals(name)) {
				field.name = jsonParser.getText();
			} else if ("type".equals(name)) {
				field.fieldType = jsonParser.getText();
			} else if ("alias".equals(name)) {
				field.alias = jsonParser.getText();
			} else if ("length".equals(name)) {
				// Stays 0 when the JSON gives no length.
				field.length = jsonParser.getIntValue();
			} else {
				jsonParser.skipChildren();
			}
		}
		return field;
	}

	@Override
	public int hashCode() {
		// Combines the same four fields that equals compares, starting at 1 and multiplying by 31
		// at each step. With every string null and length 0, the result is 31^4 = 923521.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((fieldType == null) ? 0 : fieldType.hashCode());
		result = prime * result + ((alias == null) ? 0 : alias.hashCode());
		result = prime * result + length;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		Field other = (Field) obj;
		return length == other.length && eq(name, other.name) && eq(fieldType, other.fieldType)
				&& eq(alias, other.alias);
	}

	static boolean eq(Object a, Object b) {
		// Two nulls are equal, while a null and a non-null are not.
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public String toString() {
		return "Field [name=" + name + ", type=" + fieldType + "]";
	}
}
