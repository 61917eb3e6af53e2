package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.io.EsriServiceException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class GPJobMessage {
	/*
	 * The type of the GPJobMessage.
	 */
	private String type;
	/*
	 * Description of the message.
	 */

	private String description;

	/**
	 * The type of the GPJobMessage.
	 * 
	 * @return The JobMessage type.
	 */
	public String getType() {
		return type;
	}

	/**
	 * Description of the message.
	 * 
	 * @return The JobMessage Description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the Jobmessage type.
	 * 
	 * @param type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Sets the JobMessage description.
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/*
	 * Creates a JobMessage object based on a Json Response.
	 */
	public static GPJobMessage fromJson(JsonParser jp) throws Exception {
		// The parser must be on the START_OBJECT of a message; any other position fails before any
		// field is read.
		if (!JsonUtils.isAtObjectStart(jp)) {
			throw new EsriServiceException(
					"Unable to parse the Response for this GPJobParameter.");
		}
		GPJobMessage parsedMessage = new GPJobMessage();
		// Each pass reads a field name, then steps onto its value. Unknown fields are skipped with
		// skipChildren so that nested objects or arrays are consumed whole. The loop leaves the
		// parser on this message's END_OBJECT.
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String token = jp.getCurrentName();
			jp.nextToken();
			if ("type".equals(token)) {
				parsedMessage.type = jp.getText();
				continue;
			}
			if ("description".equals(token)) {
				parsedMessage.description = jp.getText();
				continue;
			}
			jp.skipChildren();
		}
		return parsedMessage;
	}

}
