/*
 * Turns a synchronous execution reply into lists of output parameters and messages; the getters
 * hand back those same lists. fromJson passes each element of the results array to
 * GPParameter.createFromJson and each element of messages to GPJobMessage.fromJson. Any other key
 * is skipped with its nested content.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.io.EsriServiceException;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * The reply of a synchronous geoprocessing execution: its output parameters and messages.
 */
public class GPResultResource {

	private List<GPParameter> outputParameters = new ArrayList<GPParameter>();
	private List<GPJobMessage> messages = new ArrayList<GPJobMessage>();

	public List<GPParameter> getOutputParameters() {
		return outputParameters;
	}

	public List<GPJobMessage> getMessages() {
		return messages;
	}

	public static GPResultResource fromJson(JsonParser jp) throws Exception {
		if (!JsonUtils.isAtObjectStart(jp)) {
			throw new EsriServiceException("Unable to parse the Response for this GPResult.");
		}
		GPResultResource result = new GPResultResource();
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String token = jp.getCurrentName();
			// Moves onto the value, so the inner loops start at the array's first element and stop
			// at its END_ARRAY.
			jp.nextToken();
			if ("results".equals(token)) {
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					result.outputParameters.add(GPParameter.createFromJson(jp));
				}
			} else if ("messages".equals(token)) {
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					result.messages.add(GPJobMessage.fromJson(jp));
				}
			} else {
				jp.skipChildren();
			}
		}
		return result;
	}
}
