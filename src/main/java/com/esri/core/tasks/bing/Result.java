package com.esri.core.tasks.bing;

import org.codehaus.jackson.JsonParser;

/**
 * A bing result must implement a JSON parser 
 * 
 */
public interface Result {
	/**
	 * Reads one resource object; -1 as the wkid means the caller asked for no output spatial
	 * reference.
	 */
	public void fromJson(JsonParser parser, int spatialReferenceWkid)
			throws Exception;
}
