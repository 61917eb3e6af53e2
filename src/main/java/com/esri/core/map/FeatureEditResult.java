package com.esri.core.map;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * The service's answer for one edited feature or attachment: the object id, global id, whether it
 * succeeded and, when it did not, the error code and description.
 */
public class FeatureEditResult implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts at -1 so that a reply without objectId can be told apart from an id of 0.
	 */
	int objectId = -1;
	String globalId;
	boolean success;
	/**
	 * Stays 0 when the reply has no error object.
	 */
	int errorCode;
	String errorDescription;

	public int getObjectId() {
		return objectId;
	}

	public String getGlobalId() {
		return globalId;
	}

	public boolean isSuccess() {
		return success;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	/**
	 * Returns null unless the parser is on START_OBJECT; the parser ends on the matching
	 * END_OBJECT. The error is read from {"error": {"code", "description"}}.
	 */
	public static FeatureEditResult fromJson(JsonParser jsonParser) throws Exception {
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		FeatureEditResult result = new FeatureEditResult();
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String name = jsonParser.getCurrentName();
			jsonParser.nextToken();
			if ("objectId".equals(name)) {
				result.objectId = jsonParser.getIntValue();
			} else if ("globalId".equals(name)) {
				result.globalId = jsonParser.getText();
			} else if ("success".equals(name)) {
				result.success = jsonParser.getBooleanValue();
			} else if ("error".equals(name) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
				// Ends on the error object's END_OBJECT, so the outer loop reads the next field of
				// the result.
				while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
					String key = jsonParser.getCurrentName();
					jsonParser.nextToken();
					if ("code".equals(key)) {
						result.errorCode = jsonParser.getIntValue();
					} else if ("description".equals(key)) {
						result.errorDescription = jsonParser.getText();
					} else {
						jsonParser.skipChildren();
					}
				}
			} else {
				jsonParser.skipChildren();
			}
		}
		return result;
	}

	@Override
	public String toString() {
		// The error is shown only when success is false. A reply without "success" counts as
		// failed.
		return "FeatureEditResult [objectId=" + objectId + ", success=" + success
				+ (success ? "" : ", error=" + errorCode + " " + errorDescription) + "]";
	}
}
