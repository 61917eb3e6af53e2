/*
 * Carries only the service URL for ServiceInfoTask. validate always returns true, and
 * generateRequestParams returns null because the request uses no query parameters.
 */
package com.esri.core.internal.task.mapservice;

import com.esri.core.tasks.TaskParameters;

import java.util.Map;

public class ServiceInfoParameters extends TaskParameters {
	private static final long serialVersionUID = 1L;

	public ServiceInfoParameters(String urlstr) {
		this.url = urlstr;
	}

	@Override
	public boolean validate() {
		return true;
	}

	@Override
	public Map<String, String> generateRequestParams() {
		return null;
	}
}
