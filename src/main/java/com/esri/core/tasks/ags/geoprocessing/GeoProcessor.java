package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.http.JsonRequest;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeoProcessor {

	private int processSR;
	private int outSR;
	private String url; // The URL to the geoprocessing task.
	
	public GeoProcessor(String url){
		this.url = url;
	}


	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 
	 * @return the Well-known id of the output spatial reference.
	 */
	public int getOutSR() {
		return outSR;
	}

	/**
	 * 
	 * @return the Well-known id of the process spatial reference.
	 */
	public int getProcessSR() {
		return processSR;
	}

	/**
	 * Sets the Well-known id of the output spatial reference.
	 * 
	 * @param outSR
	 */
	public void setOutSR(int outSR) {
		this.outSR = outSR;
	}

	/**
	 * 
	 * @param processSR
	 *            Set the Well-known id of the process spatial reference.
	 */
	public void setProcessSR(int processSR) {
		this.processSR = processSR;
	}

	/**
	 * Parameters go into the map in list order. A later parameter with the same name replaces the
	 * earlier value. If a parameter's value generation throws, no request is built and the
	 * failure is passed on to the caller.
	 */
	private Map<String, String> collectParams(List<GPParameter> parameters) {
		Map<String, String> requestParameters = new LinkedHashMap<String, String>();
		for (GPParameter parameter : parameters) {
			try {
				requestParameters.put(parameter.getParamName(),
						parameter.generateValueParams());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		// An SR of 0 counts as unset, so env:outSR and env:processSR are sent only for non-zero
		// ids.
		if (outSR != 0) {
			requestParameters.put("env:outSR", String.valueOf(outSR));
		}
		if (processSR != 0) {
			requestParameters.put("env:processSR", String.valueOf(processSR));
		}
		return requestParameters;
	}

	/**
	 * Executes a synchronous geoprocessing operation.
	 * 
	 * @param parameters
	 *            The list of parameter Values
	 * @return A GPResultResource representing the job Results.
	 * @throws Exception
	 */
	public GPResultResource execute(List<GPParameter> parameters)
			throws Exception {
		Map<String, String> requestParameters = collectParams(parameters);
		return GPResultResource.fromJson(JsonRequest.sendRequest(url
				+ "/execute", requestParameters));
	}

	/**
	 * Submits an asynchronous geoprocessing task.
	 * 
	 * @param parameters
	 *            The list of parameter Values
	 * @return A GPJobResource representing the JobInfo.
	 * @throws Exception
	 */
	public GPJobResource submitJob(List<GPParameter> parameters)
			throws Exception {
		Map<String, String> requestParameters = collectParams(parameters);

		return GPJobResource.fromJson(JsonRequest.sendRequest(url
				+ "/submitJob", requestParameters));
	}

	/**
	 * Requests the status of a submitted job.
	 * 
	 * @param jobId
	 * @return A GPJobResource representing the JobInfo.
	 * @throws Exception
	 */
	public GPJobResource checkJobStatus(String jobId) throws Exception {
		// A null map adds no query parameters. The jobId is appended to the path as given.
		return GPJobResource.fromJson(JsonRequest.sendRequest(url
				+ "/jobs/" + jobId, (Map<String, String>) null));
	}

	/**
	 * Gets the data output by a geoprocessing job.
	 * 
	 * @param jobId
	 *            the job id.
	 * @param paramName
	 *            the Output Parameter Name.
	 * @return A GPParameter holding the result data.
	 * @throws Exception
	 */
	public GPParameter getResultData(String jobId, String paramName)
			throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		String returnType = "data";
		params.put("returnType", returnType);
		// Unlike collectParams, outSR is sent here even when it is 0.
		params.put("outSR", String.valueOf(this.outSR));

		return GPParameter.createFromJson(JsonRequest.sendRequest(url
				+ "/jobs/" + jobId + "/results/" + paramName, params));
	}

	/**
	 * Gets an output parameter of a geoprocessing job.
	 * 
	 * @param jobId
	 *            the job id.
	 * @param paramName
	 *            the Output Parameter Name.
	 * @return A GPParameter holding the result.
	 * @throws Exception
	 */
	public GPParameter getResultImage(String jobId, String paramName)
			throws Exception {
		Map<String, String> resultParams = new HashMap<String, String>();
		resultParams.put("outSR", String.valueOf(this.outSR));
		return GPParameter.createFromJson(JsonRequest.sendRequest(url
				+ "/jobs/" + jobId + "/results/" + paramName, resultParams));
	}
}
