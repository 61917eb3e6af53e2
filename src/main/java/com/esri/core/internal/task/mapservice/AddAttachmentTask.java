/*
 * Uploads a file as an attachment to one feature and returns the service's edit result. execute
 * builds the URL from the parameters' base URL and object id, sends the file and its name through
 * JsonRequest.upload, then walks the top-level JSON object looking for the addAttachmentResult
 * field.
 */
package com.esri.core.internal.task.mapservice;

import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.internal.http.JsonRequest;
import com.esri.core.io.EsriServiceException;
import com.esri.core.map.FeatureEditResult;
import com.esri.core.tasks.Task;
import com.esri.core.tasks.TaskListener;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class AddAttachmentTask extends Task<FeatureEditResult> {
	private static final long serialVersionUID = 1L;

	public AddAttachmentTask(AttachmentParameters parameters, TaskListener<FeatureEditResult> taskListener) {
		super(parameters, taskListener);
	}

	public AddAttachmentTask(AttachmentParameters parameters) {
		super(parameters);
	}

	@Override
	protected FeatureEditResult execute() throws Exception {
		AttachmentParameters addAttachmentParameters = (AttachmentParameters) actionInput;

		// request URL
		StringBuilder requestUrl = new StringBuilder(actionInput.getUrl());
		// For object id 42 the request goes to the base URL followed by /42/addAttachment?f=json;
		// the format goes in the query string because the upload call receives no parameter map.
		requestUrl.append('/').append(addAttachmentParameters.getObjectId()).append("/addAttachment").append("?f=json");
		String url = requestUrl.toString();
		JsonParser parser = JsonRequest.upload(url, addAttachmentParameters.getFile(),
				addAttachmentParameters.getFileName());

		// parse the response
		FeatureEditResult result = null;
		if (JsonUtils.isAtObjectStart(parser)) {
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String fieldName = parser.getCurrentName();
				parser.nextToken();
				if ("addAttachmentResult".equals(fieldName)) {
					result = FeatureEditResult.fromJson(parser);
				} else {
					parser.skipChildren();
				}
			}
			parser.close();
		} else {
			throw new EsriServiceException("Unable to parse the Add Attachement result response.");
		}

		return result;
	}

}
