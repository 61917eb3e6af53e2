/*
 * Deletes attachments of one feature and returns one edit result per entry the service reports.
 * The URL is the base URL plus the object id and /deleteAttachments. The parameters'
 * generateRequestParams supplies f=json and the comma-joined attachment ids, and the
 * deleteAttachmentResults array in the JSON response becomes the returned array.
 */
package com.esri.core.internal.task.mapservice;

import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.internal.http.JsonRequest;
import com.esri.core.io.EsriServiceException;
import com.esri.core.map.FeatureEditResult;
import com.esri.core.tasks.Task;
import com.esri.core.tasks.TaskListener;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class DeleteAttachmentsTask extends Task<FeatureEditResult[]> {
	private static final long serialVersionUID = 1L;

	public DeleteAttachmentsTask(AttachmentParameters parameters, TaskListener<FeatureEditResult[]> taskListener) {
		super(parameters, taskListener);
	}

	public DeleteAttachmentsTask(AttachmentParameters parameters) {
		super(parameters);
	}

	@Override
	protected FeatureEditResult[] execute() throws Exception {
		AttachmentParameters parameters = (AttachmentParameters) actionInput;

		// request URL
		StringBuilder requestUrl = new StringBuilder(actionInput.getUrl());
		// With object id 42 the request goes to the base URL followed by /42/deleteAttachments.
		requestUrl.append('/').append(parameters.getObjectId()).append("/deleteAttachments");
		JsonParser parser = JsonRequest.request(requestUrl.toString(), parameters.generateRequestParams(), false);

		// parse the response
		List<FeatureEditResult> results = new ArrayList<FeatureEditResult>();
		if (JsonUtils.isAtObjectStart(parser)) {
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String fieldName = parser.getCurrentName();
				parser.nextToken();
				// If the response has no deleteAttachmentResults array, the list stays empty and
				// an empty array is returned rather than null.
				if ("deleteAttachmentResults".equals(fieldName)) {
					if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
						results.clear();
						while (parser.nextToken() != JsonToken.END_ARRAY) {
							results.add(FeatureEditResult.fromJson(parser));
						}
					}
				} else {
					parser.skipChildren();
				}
			}
			parser.close();
		} else {
			throw new EsriServiceException("Unable to parse the result response.");
		}

		// bundle up the result
		return (FeatureEditResult[]) results.toArray(new FeatureEditResult[0]);
	}

}
