/*
 * Fetches the attachment descriptions of one feature. The URL is the base URL, the object id and
 * /attachments. Each element of the attachmentInfos array in the JSON response is parsed by
 * AttachmentInfo.fromJson and collected into the returned array.
 */
package com.esri.core.internal.task.mapservice;

import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.internal.http.JsonRequest;
import com.esri.core.io.EsriServiceException;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.tasks.Task;
import com.esri.core.tasks.TaskListener;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class GetAttachmentsTask extends Task<AttachmentInfo[]> {
	private static final long serialVersionUID = 1L;

	public GetAttachmentsTask(AttachmentParameters parameters, TaskListener<AttachmentInfo[]> taskListener) {
		super(parameters, taskListener);
	}

	public GetAttachmentsTask(AttachmentParameters parameters) {
		super(parameters);
	}

	@Override
	protected AttachmentInfo[] execute() throws Exception {
		// request URL
		StringBuilder requestUrl = new StringBuilder(actionInput.getUrl());
		// The cast relies on the task having been built with AttachmentParameters, which both
		// constructors require. Object id 7 gives the base URL followed by /7/attachments.
		requestUrl.append('/').append(((AttachmentParameters) actionInput).getObjectId()).append("/attachments");
		// The parameter map always carries f=json, and carries attachmentIds only when that array
		// is non-empty.
		JsonParser parser = JsonRequest.request(requestUrl.toString(), actionInput.generateRequestParams());

		// parse the response
		List<AttachmentInfo> infos = new ArrayList<AttachmentInfo>();
		if (JsonUtils.isAtObjectStart(parser)) {
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String fieldName = parser.getCurrentName();
				parser.nextToken();
				// A missing or non-array attachmentInfos field leaves the list empty, so an empty
				// array is returned rather than null.
				if ("attachmentInfos".equals(fieldName)) {
					if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
						infos.clear();
						while (parser.nextToken() != JsonToken.END_ARRAY) {
							infos.add(AttachmentInfo.fromJson(parser));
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
		return (AttachmentInfo[]) infos.toArray(new AttachmentInfo[0]);
	}
}
