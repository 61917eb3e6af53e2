/*
 * Holds one match from the Bing Locations service and fills itself from its JSON.
 * Response.fromJson creates each instance through the public no-arg constructor and calls fromJson
 * with the response's outSR, which is kept in spatialReferenceWkid. The bounding box and points
 * are read as 4326 values and reprojected with ProjUtil when another wkid is set. The nested
 * address is handed to BingAddress.fromJson, and toString later writes the geometries tagged with
 * the same stored wkid.
 */
package com.esri.core.tasks.bing.geocode;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.geometry.util.ProjUtil;
import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.tasks.bing.Result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A Bing result object
 * 
 */
public class BingLocatorResult implements Result, Serializable {

	private static final long serialVersionUID = 1L;

	private BingAddress address;
	private Envelope bestView;
	private BingConfidence confidence;
	private String displayName;
	private String entityType;
	private ArrayList<Point> locations;
	/**
	 * Starts at 4326, the wkid the parsed coordinates are read in; fromJson replaces it with any
	 * argument other than -1.
	 */
	private int spatialReferenceWkid = 4326;



	/**
	 * Response.fromJson builds results with resultClass.newInstance(), which needs this public
	 * no-arg constructor; the list starts empty so fromJson can append points.
	 */
	public BingLocatorResult() {
		locations = new ArrayList<Point>();
	}

	BingLocatorResult(BingAddress address, Envelope bestView,
			BingConfidence confidence, String displayName, String entityType,
			ArrayList<Point> locations) {
		super();
		this.address = address;
		this.bestView = bestView;
		this.confidence = confidence;
		this.displayName = displayName;
		this.entityType = entityType;
		// Copies into a new list so later changes to the caller's list do not show up here; a null
		// list makes addAll throw NullPointerException.
		this.locations = new ArrayList<Point>();
		this.locations.addAll(locations);
	}

	/**
	 * Gets the address as {@link BingAddress}.
	 * 
	 * @return the address as {@link BingAddress}.
	 */
	public BingAddress getAddress() {
		return address;
	}

	/**
	 * Gets the bounding box enclosing the location.
	 * 
	 * @return The bounding box.
	 */
	public Envelope getBestView() {
		return bestView;
	}

	/**
	 * Gets the geocoding confidence.
	 * 
	 * @return the geocoding confidence.
	 */
	public BingConfidence getConfidence() {
		return confidence;
	}

	/**
	 * Gets the formatted address.
	 * 
	 * @return the formatted address.
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Gets the entity type.
	 * 
	 * @return the entity type.
	 */
	public String getEntityType() {
		return entityType;
	}

	/**
	 * Gets the list of locations.
	 * 
	 * @return the list of locations.
	 */
	public List<Point> getLocations() {
		return locations;
	}

	@Override
	public void fromJson(JsonParser parser, int spatialReferenceWkid)
			throws Exception {

		if (!JsonUtils.isAtObjectStart(parser)) {
			throw new EsriServiceException("This response cannot be parsed.");
		}

		// -1 is Response's default outSR, so when no output spatial reference was set the 4326
		// default stays and nothing is reprojected.
		if (spatialReferenceWkid != -1)
			this.spatialReferenceWkid = spatialReferenceWkid;

		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String attributeName = parser.getCurrentName();
			// Moves from the field name to its value; each branch below must end on the value's
			// last token so the outer nextToken reaches the next field name.
			parser.nextToken();
			if ("bbox".equals(attributeName)) {
				Envelope env = new Envelope();
				// The array holds four numbers in the order Y min, X min, Y max, X max; one pass
				// reads all four, so the next loop test sees END_ARRAY.
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					env.setYMin(parser.getDoubleValue());
					parser.nextToken();
					env.setXMin(parser.getDoubleValue());
					parser.nextToken();
					env.setYMax(parser.getDoubleValue());
					parser.nextToken();
					env.setXMax(parser.getDoubleValue());
				}
				if (this.spatialReferenceWkid != 4326
						&& this.spatialReferenceWkid != -1) {
					// Only the two opposite corners are transformed from 4326 into the target
					// wkid, and the envelope is rebuilt from them.
					double[] xy = ProjUtil.transform(env.getXMax(),
							env.getYMax(), 4326, this.spatialReferenceWkid);
					double[] xy2 = ProjUtil.transform(env.getXMin(),
							env.getYMin(), 4326, this.spatialReferenceWkid);
					env.setXMax(xy[0]);
					env.setYMax(xy[1]);
					env.setXMin(xy2[0]);
					env.setYMin(xy2[1]);
				}

				bestView = env;
			} else if ("name".equals(attributeName)) {
				displayName = parser.getText();
			} else if ("point".equals(attributeName)) {
				Point pt = new Point();
				// Walks the point object; tokens of other fields reach skipChildren, which does
				// nothing for field names and scalar values.
				while (parser.nextToken() != JsonToken.END_OBJECT) {
					if ("coordinates".equals(parser.getCurrentName())) {
						// The loop test consumes START_ARRAY, so the two calls inside read the
						// first value into Y and the second into X; for [47.6, -122.3], Y is 47.6
						// and X is -122.3.
						while (parser.nextToken() != JsonToken.END_ARRAY) {
							parser.nextToken();
							pt.setY(parser.getDoubleValue());
							parser.nextToken();
							pt.setX(parser.getDoubleValue());
						}
						if (this.spatialReferenceWkid != 4326
								&& this.spatialReferenceWkid != -1) {
							double[] xy = ProjUtil.transform(pt.getX(),
									pt.getY(), 4326, this.spatialReferenceWkid);
							pt = new Point(xy[0], xy[1]);
						}
						// Each coordinates array appends one point, so parsing twice into one
						// instance accumulates locations.
						locations.add(pt);
					} else {
						parser.skipChildren();
					}
				}
			} else if ("address".equals(attributeName)) {
				// BingAddress.fromJson consumes the nested object through its END_OBJECT, leaving
				// the parser where this loop expects.
				address = BingAddress.fromJson(parser);
			} else if ("confidence".equals(attributeName)) {
				// valueOf needs an exact constant name (High, Medium, Low or Unknown) and throws
				// IllegalArgumentException for any other text, which ends the whole parse.
				confidence = BingConfidence.valueOf(parser.getText());
			} else if ("entityType".equals(attributeName)) {
				entityType = parser.getText();
			} else {
				parser.skipChildren();
			}
		}
	}

	/**
	 * spatialReferenceWkid takes no part in this or equals, so results that differ only in wkid
	 * compare equal and hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((address == null) ? 0 : address.hashCode());
		result = prime * result
				+ ((bestView == null) ? 0 : bestView.hashCode());
		result = prime * result
				+ ((confidence == null) ? 0 : confidence.hashCode());
		result = prime * result
				+ ((displayName == null) ? 0 : displayName.hashCode());
		result = prime * result
				+ ((entityType == null) ? 0 : entityType.hashCode());
		result = prime * result
				+ ((locations == null) ? 0 : locations.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BingLocatorResult other = (BingLocatorResult) obj;
		if (address == null) {
			if (other.address != null)
				return false;
		} else if (!address.equals(other.address))
			return false;
		if (bestView == null) {
			if (other.bestView != null)
				return false;
		} else if (!bestView.equals(other.bestView))
			return false;
		// Enum constants are singletons, so comparing references is enough and also covers null.
		if (confidence != other.confidence)
			return false;
		if (displayName == null) {
			if (other.displayName != null)
				return false;
		} else if (!displayName.equals(other.displayName))
			return false;
		if (entityType == null) {
			if (other.entityType != null)
				return false;
		} else if (!entityType.equals(other.entityType))
			return false;
		if (locations == null) {
			if (other.locations != null)
				return false;
		} else if (!locations.equals(other.locations))
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("GeocodeResult [address=");
		buffer.append(address);
		buffer.append(", bestView=");
		// Geometries are written as JSON tagged with spatialReferenceWkid, so reprojected values
		// print with their target wkid.
		if (bestView != null)
			buffer.append(GeometryEngine.geometryToJson(spatialReferenceWkid,
					bestView));
		buffer.append(", confidence=");
		buffer.append(confidence);
		buffer.append(", displayName=");
		buffer.append(displayName);
		buffer.append(", entityType=");
		buffer.append(entityType);
		buffer.append(", locations=");
		if (null != locations && locations.size() > 0) {
			for (Point p : locations) {
				buffer.append(GeometryEngine.geometryToJson(
						spatialReferenceWkid, p));
				buffer.append(",");
			}
			// Drops the comma after the last point; only reached when at least one point was
			// written.
			buffer.deleteCharAt(buffer.length() - 1);
		}
		buffer.append("]");
		return buffer.toString();
	}

}
