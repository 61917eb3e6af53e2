package com.esri.core.internal.task.mapservice;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.map.Graphic;
import com.esri.core.tasks.TaskParameters;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class defines the input parameters to pass into an edit task.
 * 
 */
public class ApplyEditsParameters extends TaskParameters {
	private static final long serialVersionUID = 1L;

	public Graphic[] adds;
	public int[] deleteIds;
	public Graphic[] updates;
	SpatialReference spatialReference;

	/**
	 * Returns the spatial reference of the input geometry in edit operations
	 * 
	 * @return the spatial reference of the input geometry in edit operations
	 */
	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	/**
	 * Sets the spatial reference of the input geometry in edit operations
	 * 
	 * @param spatialReference
	 *            the spatial reference of the input geometry in edit operations
	 */
	public void setSpatialReference(SpatialReference spatialReference) {
		this.spatialReference = spatialReference;
	}

	@Override
	public boolean validate() {
		return true;
	}

	@Override
	public Map<String, String> generateRequestParams() throws Exception {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("f", "json");

		// Each edit kind is sent only when its array is non-null; an empty array is still sent, as
		// "[]" or an empty deletes string.
		if (adds != null)
			params.put("adds", graphicsToJson(adds));
		if (deleteIds != null)
			params.put("deletes", idsToJson(deleteIds));
		if (updates != null)
			params.put("updates", graphicsToJson(updates));

		return params;
	}

	/**
	 * Serializes the graphics into a JSON array, skipping null entries.
	 * 
	 * @param g
	 *            the graphics to combine
	 */
	String graphicsToJson(Graphic[] g) throws Exception {
		StringBuilder sb = new StringBuilder();
		boolean parsedFirstElement = false;

		String delm = ",";

		sb.append('[');
		// Null graphics, and graphics whose JSON comes back null, are skipped without leaving an
		// empty slot or stray comma.
		int N = g.length;
		for (int i = 0; i < N; i++) {
			if (g[i] == null) {
				continue;
			}

			if (!parsedFirstElement) {
				// Every graphic is written with the one spatial reference set on these parameters.
				String gsj = JsonUtils.graphicToJson(g[i], spatialReference);
				if (gsj != null) {
					sb.append(gsj);
					parsedFirstElement = true;
				}
			} else {
				String gsj = JsonUtils.graphicToJson(g[i], spatialReference);
				if (gsj != null) {
					sb.append(delm).append(gsj);
				}
			}
		}
		sb.append(']');

		return sb.toString();
	}

	/**
	 * Combines the non-negative ids into a string separated by comma.
	 * 
	 * @param ids
	 *            the objectids to combine
	 */
	String idsToJson(int[] ids) throws Exception {
		StringBuilder sb = new StringBuilder();
		boolean parsedFirstElement = false;

		String delm = ",";

		{
			for (int id : ids) {
				if (id < 0)
					continue;

				if (!parsedFirstElement) {
					sb.append(id);
					parsedFirstElement = true;
				} else {
					sb.append(delm).append(id);
				}
			}
		}

		return sb.toString();
	}
}
