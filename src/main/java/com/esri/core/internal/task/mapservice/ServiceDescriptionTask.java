/*
 * Fetches the JSON at the service URL, sending no query parameters, and builds a
 * ServiceDescription from it.
 */
package com.esri.core.internal.task.mapservice;

import com.esri.core.internal.http.JsonRequest;
import com.esri.core.internal.layerinfo.ServiceDescription;
import com.esri.core.tasks.Task;
import com.esri.core.tasks.TaskListener;

import java.util.Map;

import org.codehaus.jackson.JsonParser;

public class ServiceDescriptionTask extends Task<ServiceDescription> {
	private static final long serialVersionUID = 1L;

	public ServiceDescriptionTask(ServiceDescriptionParameters parameters, TaskListener<ServiceDescription> taskListener) {
		super(parameters, taskListener);
	}

	public ServiceDescriptionTask(ServiceDescriptionParameters parameters) {
		super(parameters);
	}

	@Override
	public ServiceDescription execute() throws Exception {
		JsonParser jo = JsonRequest.request(actionInput.getUrl(), (Map<String, String>) null);

		// fromJson receives the URL alongside the parser here, whereas ServiceInfoTask sets the
		// URL on its result after parsing.
		ServiceDescription sd = ServiceDescription.fromJson(jo, actionInput.getUrl());

		return sd;
	}

}
