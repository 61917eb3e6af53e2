package com.esri.core.tasks.ags.geocode;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.io.EsriServiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Contains the meta data of the geocode service such as its address fields, candidate fields,
 * service description, locator properties of the geocoding service, and the spatial reference of
 * the data frame
 * 
 * 
 */
public class LocatorServiceInfo {

	/**
	 * The lists start empty, so a field missing from the response gives an empty list, never null.
	 */
	private List<LocatorFieldInfo> addressFields = new ArrayList<LocatorFieldInfo>();

	private List<LocatorFieldInfo> candidateFields = new ArrayList<LocatorFieldInfo>();

	private List<LocatorFieldInfo> intersectionCandidateFields = new ArrayList<LocatorFieldInfo>();

	private Map<String, String> locatorProperties = new HashMap<String, String>();
	private String serviceDescription;
	private SpatialReference spatialReference;

	/**
	 * Gets the service description.
	 * 
	 * @return The service description
	 */
	public String getServiceDescription() {
		return serviceDescription;
	}

	/**
	 * Gets the list of address of LocatorFieldInfo which represent the address fields of this
	 * service.
	 * 
	 * @return List of address fields of the service
	 * 
	 * @see LocatorFieldInfo
	 */
	public List<LocatorFieldInfo> getAddressFields() {
		return addressFields;
	}

	/**
	 * Gets the list of LocatorFieldInfo which represent the candidate fields of this service.
	 * 
	 * @return List of candidate fields of the service
	 * 
	 * @see LocatorFieldInfo
	 */
	public List<LocatorFieldInfo> getCandidateFields() {
		return candidateFields;
	}

	/**
	 * Gets the list of LocatorFieldInfo which represent the intersection fields of this service.
	 * 
	 * @return List of intersection fields of the service
	 * 
	 * @see LocatorFieldInfo
	  */
	public List<LocatorFieldInfo> getIntersectionCandidateFields() {
		return intersectionCandidateFields;
	}

	/**
	 * Gets the spatial reference of this service's data frame.
	 * 
	 * @return The spatial reference of this geocode service's data frame.
	 */
	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	/**
	 * Gets the Hash of name value pair of properties of this service.
	 * 
	 * @return The Map of locator properties
	  */
	public Map<String, String> getLocatorProperties() {
		return locatorProperties;
	}

	// deserialize service descriptor from json
	static LocatorServiceInfo fromJson(JsonParser jsonParser) throws Exception {
		if (!JsonUtils.isAtObjectStart(jsonParser))
		{
			throw (new EsriServiceException("This response cannot be parsed."));
		}

		LocatorServiceInfo geocodeServiceInfo = new LocatorServiceInfo();
		while (jsonParser.nextToken() != JsonToken.END_OBJECT)
		{
			String fieldname = jsonParser.getCurrentName();
			jsonParser.nextToken();

			if ("addressFields".equals(fieldname))
			{
				// An empty array ends the loop at once and leaves the list empty.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY)
				{
					LocatorFieldInfo fieldInfo = LocatorFieldInfo.fromJson(jsonParser);
					geocodeServiceInfo.addressFields.add(fieldInfo);
				}
			}
			else if ("candidateFields".equals(fieldname))
			{
				while (jsonParser.nextToken() != JsonToken.END_ARRAY)
				{
					LocatorFieldInfo fieldInfo = LocatorFieldInfo.fromJson(jsonParser);
					geocodeServiceInfo.candidateFields.add(fieldInfo);
				}
			}
			else if ("intersectionCandidateFields".equals(fieldname))
			{
				while (jsonParser.nextToken() != JsonToken.END_ARRAY)
				{
					LocatorFieldInfo fieldInfo = LocatorFieldInfo.fromJson(jsonParser);
					geocodeServiceInfo.intersectionCandidateFields.add(fieldInfo);
				}
			}
			else if ("serviceDescription".equals(fieldname))
			{
				// A missing serviceDescription or spatialReference stays null.
				geocodeServiceInfo.serviceDescription = jsonParser.getText();
			}
			else if ("spatialReference".equals(fieldname))
			{
				geocodeServiceInfo.spatialReference = SpatialReference.fromJson(JsonUtils.readTree(jsonParser).toString());
			}
			else if ("locatorProperties".equals(fieldname))
			{
				// locatorProperties values are stored as text; nested objects or arrays inside it
				// would upset this loop.
				while (jsonParser.nextToken() != JsonToken.END_OBJECT)
				{
					String attname = jsonParser.getCurrentName();

					jsonParser.nextToken();

					String attvalue = jsonParser.getText();
					geocodeServiceInfo.locatorProperties.put(attname, attvalue);
				}
			}
			else
			{
				// Skipping unknown values whole keeps the loop on field names until the top
				// END_OBJECT.
				jsonParser.skipChildren();
			}
		}

		return geocodeServiceInfo;
	}
	
	@Override
	public String toString() {
		return "GeocodeServiceInfo [addressFields=" + addressFields + ", candidateFields="
				+ candidateFields
				+ ", intersectionCandidateFields=" + intersectionCandidateFields
				+ ", locatorProperties=" + locatorProperties + ", serviceDescription="
				+ serviceDescription + ", spatialReference=" + spatialReference + "]";
	}
	
}
