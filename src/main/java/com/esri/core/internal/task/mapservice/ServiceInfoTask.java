/*
 * Fetches the JSON at the service URL, parses it into a ServiceInfo and records the URL on it.
 */
package com.esri.core.internal.task.mapservice;

import com.esri.core.internal.http.JsonRequest;
import com.esri.core.internal.layerinfo.ServiceInfo;
import com.esri.core.tasks.Task;
import com.esri.core.tasks.TaskListener;

import java.util.Map;

import org.codehaus.jackson.JsonParser;

public class ServiceInfoTask extends Task<ServiceInfo> {
	private static final long serialVersionUID = 1L;

	public ServiceInfoTask(ServiceInfoParameters parameters, TaskListener<ServiceInfo> taskListener) {
		super(parameters, taskListener);
	}

	public ServiceInfoTask(ServiceInfoParameters parameters) {
		super(parameters);
	}

	@Override
	public ServiceInfo execute() throws Exception {
		JsonParser jo = JsonRequest.request(actionInput.getUrl(), (Map<String, String>) null);

		ServiceInfo serviceInfo = ServiceInfo.fromJson(jo);
		// ServiceInfo.fromJson receives only the parser, so the URL the info was read from is set
		// here afterwards.
		serviceInfo.setUrl(actionInput.getUrl());
		return serviceInfo;
	}

}
