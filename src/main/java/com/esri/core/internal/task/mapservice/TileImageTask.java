/*
 * Downloads one cached tile as raw bytes. The level, row and column from TileParameters form the
 * path after /tile/, and no query parameters are sent.
 */
package com.esri.core.internal.task.mapservice;

import com.esri.core.internal.http.HttpRequestExecutor;
import com.esri.core.tasks.Task;
import com.esri.core.tasks.TaskListener;

import java.util.Map;

public class TileImageTask extends Task<byte[]> {
	private static final long serialVersionUID = 1L;

	public TileImageTask(TileParameters parameters, TaskListener<byte[]> taskListener) {
		super(parameters, taskListener);
	}

	public TileImageTask(TileParameters parameters) {
		super(parameters);
	}

	@Override
	public byte[] execute() throws Exception {
		// For level 3, row 5 and column 7 the request goes to the base URL followed by
		// /tile/3/5/7.
		return HttpRequestExecutor.requestBytes(
				actionInput.getUrl() + "/tile/" + ((TileParameters) actionInput).level + "/"
						+ ((TileParameters) actionInput).row + "/" + ((TileParameters) actionInput).column,
				(Map<String, String>) null);
	}

}
