/*
 * Requests a map image from the service's export endpoint and returns the response body as raw
 * bytes. The bbox, size, format and other query parameters come from
 * ExportImageParameters.generateRequestParams.
 */
package com.esri.core.internal.task.mapservice;

import com.esri.core.internal.http.HttpRequestExecutor;
import com.esri.core.tasks.Task;
import com.esri.core.tasks.TaskListener;

public class ExportImageTask extends Task<byte[]> {
	private static final long serialVersionUID = 1L;

	public ExportImageTask(ExportImageParameters parameters, TaskListener<byte[]> taskListener) {
		super(parameters, taskListener);
	}

	public ExportImageTask(ExportImageParameters parameters) {
		super(parameters);
	}

	@Override
	public byte[] execute() throws Exception {
		String uri = actionInput.getUrl() + "/export";
		return HttpRequestExecutor.requestBytes(uri, actionInput.generateRequestParams());
	}

}
