package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.io.EsriServiceException;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * A named input or output value of a geoprocessing task. A value read from JSON is a String,
 * Number, Boolean, Map or List.
 */
public class GPParameter implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Static, so it is shared by all instances and not part of the serialized form.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private String paramName;
	private String dataType;
	private Object value;

	public GPParameter(String paramName, Object value) {
		this.paramName = paramName;
		this.value = value;
	}

	public String getParamName() {
		return paramName;
	}

	public String getDataType() {
		return dataType;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * The request value: text as it is, anything else as JSON.
	 */
	public String generateValueParams() throws Exception {
		// A String goes out unquoted; numbers, maps and lists are written as JSON text.
		return value instanceof String ? (String) value : JsonUtils.toJsonViaMapper(value);
	}

	/**
	 * Reads {paramName, dataType, value}; the parser must be on its START_OBJECT.
	 */
	public static GPParameter createFromJson(JsonParser jp) throws Exception {
		if (!JsonUtils.isAtObjectStart(jp)) {
			throw new EsriServiceException("Unable to parse the Response for this GPParameter.");
		}
		// Fields absent from the JSON stay null.
		GPParameter parameter = new GPParameter(null, null);
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String token = jp.getCurrentName();
			jp.nextToken();
			if ("paramName".equals(token)) {
				parameter.paramName = jp.getText();
			} else if ("dataType".equals(token)) {
				parameter.dataType = jp.getText();
			} else if ("value".equals(token)) {
				// readValue binds the whole value subtree and leaves the parser on its last token,
				// so the loop's nextToken moves on to the next field.
				parameter.value = MAPPER.readValue(jp, Object.class);
			} else {
				jp.skipChildren();
			}
		}
		return parameter;
	}
}
