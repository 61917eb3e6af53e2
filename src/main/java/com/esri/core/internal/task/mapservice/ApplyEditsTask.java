/*
 * Sends adds, deletes and updates for a feature layer in one applyEdits request and returns the
 * results of each operation. The request parameters come from ApplyEditsParameters, which
 * serializes graphics and ids into strings. The response object is then scanned field by field,
 * and each of the three result arrays is parsed into its own slot of the returned array.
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

public class ApplyEditsTask extends Task<FeatureEditResult[][]> {
	private static final long serialVersionUID = 1L;

	public ApplyEditsTask(ApplyEditsParameters parameters, TaskListener<FeatureEditResult[][]> taskListener) {
		super(parameters, taskListener);
	}

	public ApplyEditsTask(ApplyEditsParameters parameters) {
		super(parameters);
	}

	@Override
	protected FeatureEditResult[][] execute() throws Exception {
		// request URL
		JsonParser parser = JsonRequest.request(actionInput.getUrl() + "/applyEdits",
				actionInput.generateRequestParams(), false);

		// parse the response
		FeatureEditResult[][] results = new FeatureEditResult[3][];
		// One list is reused for all three arrays. It is cleared before each one and copied out
		// with toArray, so a later field does not change an earlier slot.
		List<FeatureEditResult> al = new ArrayList<FeatureEditResult>();
		if (JsonUtils.isAtObjectStart(parser)) {
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String fieldName = parser.getCurrentName();
				parser.nextToken();
				if ("addResults".equals(fieldName)) {
					if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
						al.clear();
						while (parser.nextToken() != JsonToken.END_ARRAY) {
							al.add(FeatureEditResult.fromJson(parser));
						}
						results[0] = (FeatureEditResult[]) al.toArray(new FeatureEditResult[0]);
					}
				} else if ("deleteResults".equals(fieldName)) {
					if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
						al.clear();
						while (parser.nextToken() != JsonToken.END_ARRAY) {
							al.add(FeatureEditResult.fromJson(parser));
						}
						results[1] = (FeatureEditResult[]) al.toArray(new FeatureEditResult[0]);
					}
				} else if ("updateResults".equals(fieldName)) {
					if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
						al.clear();
						while (parser.nextToken() != JsonToken.END_ARRAY) {
							al.add(FeatureEditResult.fromJson(parser));
						}
						results[2] = (FeatureEditResult[]) al.toArray(new FeatureEditResult[0]);
					}
				} else {
					// Skips the value of any other field, including nested objects or arrays, so
					// the loop keeps landing on top-level field names.
					parser.skipChildren();
				}
			}
			parser.close();
		} else {
			throw new EsriServiceException("Unable to parse the editing result response.");
		}

		// bundle up the result

		return results;
	}

}
