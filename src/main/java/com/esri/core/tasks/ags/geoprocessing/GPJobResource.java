/*
 * Turns a geoprocessing job's JSON reply into a holder whose fields are set only inside fromJson,
 * since there are no setters. It walks one object key by key, takes the jobId and jobStatus text,
 * hands each element of the messages array to GPJobMessage.fromJson, and skips any other key along
 * with its nested content.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.io.EsriServiceException;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * The state of a submitted geoprocessing job: its id, status (esriJobSubmitted,
 * esriJobExecuting, esriJobSucceeded, esriJobFailed, ...) and messages.
 */
public class GPJobResource {

	private String jobID;
	private String jobStatus;
	private List<GPJobMessage> messages = new ArrayList<GPJobMessage>();

	public String getJobID() {
		return jobID;
	}

	public String getJobStatus() {
		return jobStatus;
	}

	public List<GPJobMessage> getMessages() {
		return messages;
	}

	public static GPJobResource fromJson(JsonParser jp) throws Exception {
		if (!JsonUtils.isAtObjectStart(jp)) {
			throw new EsriServiceException("Unable to parse the Response for this GPJob.");
		}
		GPJobResource job = new GPJobResource();
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String token = jp.getCurrentName();
			// Steps from the field name onto its value, so the branches below read or skip the
			// value and not the name.
			jp.nextToken();
			if ("jobId".equals(token)) {
				job.jobID = jp.getText();
			} else if ("jobStatus".equals(token)) {
				job.jobStatus = jp.getText();
			} else if ("messages".equals(token)) {
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					job.messages.add(GPJobMessage.fromJson(jp));
				}
			} else {
				// skipChildren passes over a whole object or array value, so an unknown key leaves
				// the parser ready for the next field name.
				jp.skipChildren();
			}
		}
		return job;
	}
}
