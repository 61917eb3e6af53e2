package com.esri.core.tasks.ags.identify;

import com.esri.core.internal.http.JsonRequest;
import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.tasks.Task;
import com.esri.core.tasks.TaskListener;

import java.util.ArrayList;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Represents an identify task, which identifies features of a map service.
 */
public class IdentifyTask extends
		Task<IdentifyResult[]> {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructs an identify task.
	 * 
	 * @param params
	 *            Parameters of the search such as layers, identified geometry
	 *            and map information.
	 * @param callback
	 *            TaskListener implementation to receive the IdentifyResult[]
	 *            returned.
	 */
	public IdentifyTask(IdentifyParameters params,
			TaskListener<IdentifyResult[]> callback) {
		// super must run first, so a null params is checked only afterwards.
		super(params, callback);

		if (params == null) {
			throw new EsriServiceException(
					"The identify task requires input parameters");
		}

		// validate throws on missing URL, geometry, extent or non-positive sizes, so a bad task
		// fails at construction. It may also append "/identify" to the params URL.
		params.validate();
		setActionInput(params);
	}

	/**
	 * Constructs an identify task.
	 * 
	 * @param params
	 *            Parameters of the search such as layers, identified geometry
	 *            and map information.
	 */
	public IdentifyTask(IdentifyParameters params) {
		this(params, null);
	}

	/**
	 * Executes the identify task.
	 * 
	 * @throws Exception
	 *             on any error
	 * @return An array of identify results.
	 */
	@Override
	public IdentifyResult[] execute() throws Exception {
		ArrayList<IdentifyResult> result = new ArrayList<IdentifyResult>();

		JsonParser jp = JsonRequest.sendRequest(actionInput.getUrl(),
				actionInput.generateRequestParams());
		if (!JsonUtils.isAtObjectStart(jp)) {
			throw new EsriServiceException(
					"Unable to parse the Identify result Response.");
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String token = jp.getCurrentName();
			jp.nextToken();

			if ("results".equals(token)) {
				// Each element is handed to parseFrom while on its START_OBJECT. The loop stops at
				// the array's END_ARRAY.
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					result.add(new IdentifyResult().parseFrom(jp));
				}
				continue;
			}
			jp.skipChildren();
		}
		// The parser is closed only when parsing completes. A thrown exception leaves it open.
		jp.close();

		// Returns an empty array when the response has no "results" field.
		return result.toArray(new IdentifyResult[0]);
	}

}
