package com.esri.core.tasks.bing;

import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.io.EsriServiceException;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * 
 * A Bing response that stores status information and a list of resources
 * 
 */
public class Response<V extends Result> {
	private String authenticationResultCode;
	private URL brandLogoUri;
	private String copyright;
	private int statusCode;
	private String statusDescription;
	private String traceId;
	private List<V> results;
	/**
	 * -1 means no output wkid was set; it is passed to every parsed result, which then keeps its
	 * own default.
	 */
	private int outSR = -1;
	private Class<V> resultClass;

	/**
	 * Constructor
	 * 
	 * @param resultClass
	 *            A class that implements com.esri.core.tasks.bing.Result, the
	 *            Bing result base type
	 * 
	 */
	public Response(Class<V> resultClass) {
		this.resultClass = resultClass;
	}

	public String getAuthenticationResultCode() {
		return authenticationResultCode;
	}

	public URL getBrandLogoUri() {
		return brandLogoUri;
	}

	public String getCopyright() {
		return copyright;
	}

	/**
	 * Gets the status code of this result.
	 * 
	 * @return the status code of this result.
	 */
	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * Gets the status description of this result.
	 * 
	 * @return the status description of this result.
	 */
	public String getStatusDescription() {
		return statusDescription;
	}

	/**
	 * Gets the trace Id of this result.
	 * 
	 * @return the trace Id of this result.
	 */
	public String getTraceId() {
		return traceId;
	}

	/**
	 * Get the list of results
	 * 
	 * @return the list of results
	 */
	public List<V> getResults() {
		return results;
	}

	/**
	 * Gets the output spatial reference, only applies to response containing
	 * Spatial Reference information
	 * 
	 * @return the wkid of the output SpatialReference
	 */
	public int getOutSR() {
		return outSR;
	}

	public void setOutSR(int outSR) {
		this.outSR = outSR;
	}

	/**
	 * Parses the JSON response.
	 * 
	 * @param parser
	 *            The JSON parser.
	 */
	public void fromJson(JsonParser parser) throws Exception {
		// The parser must already sit on the opening brace of the response object, otherwise an
		// EsriServiceException is thrown.
		if (!JsonUtils.isAtObjectStart(parser)) {
			throw new EsriServiceException("This response cannot be parsed.");
		}

		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			// Steps from the field name onto its value, so each branch reads or skips the value
			// and not the name.
			parser.nextToken();
			if ("authenticationResultCode".equals(name)) {
				authenticationResultCode = parser.getText();
			} else if ("brandLogoUri".equals(name)) {
				// A malformed logo address makes the URL constructor throw, which aborts the whole
				// parse.
				brandLogoUri = new URL(parser.getText());
			} else if ("copyright".equals(name)) {
				copyright = parser.getText();
			} else if ("statusCode".equals(name)) {
				statusCode = parser.getIntValue();
			} else if ("statusDescription".equals(name)) {
				statusDescription = parser.getText();
			} else if ("traceId".equals(name)) {
				traceId = parser.getText();
			} else if ("resourceSets".equals(name)) {
				// Each resourceSets field replaces the list, so only the last one is kept; with no
				// such field the results stay null.
				results = new ArrayList<V>();
				// Walks the array of resource sets; every resource in every set goes into the one
				// flat results list.
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					while (parser.nextToken() != JsonToken.END_OBJECT) {
						String resourceSetsName = parser.getCurrentName();
						parser.nextToken();
						if ("resources".equals(resourceSetsName)) {
							while (parser.nextToken() != JsonToken.END_ARRAY) {
								// The result class needs a public no-argument constructor, because
								// newInstance creates one instance per resource.
								V result = resultClass.newInstance();
								// outSR must be set before fromJson is called, since it is handed
								// to each result as it is read.
								result.fromJson(parser, outSR);
								results.add(result);
							}
						} else {
							parser.skipChildren();
						}
					}
				}
			} else {
				// Unknown fields are skipped whole, nested objects and arrays included, so the
				// loop stays on this object's level.
				parser.skipChildren();
			}

		}
	}

}
