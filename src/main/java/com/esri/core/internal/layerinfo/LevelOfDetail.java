package com.esri.core.internal.layerinfo;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class LevelOfDetail implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * The level of detail represented by the tile.
	 */
	int level;

	/**
	 * The tile resolution in map units.
	 */
	double resolution;

	/**
	 * The tile scale.
	 */
	double scale;

	/**
	 * Get the Level Of Detail represented by the tile.
	 * 
	 * @return int
	 */
	public int getLevel() {
		return this.level;
	}

	/**
	 * Get the tile resolution in map units.
	 * 
	 * @return double
	 */
	public double getResolution() {
		return this.resolution;
	}

	/**
	 * Get the scale of the tile.
	 * 
	 * @return double
	 */
	public double getScale() {
		return this.scale;
	}

	/**
	 * Returns null unless the parser is on START_OBJECT. Missing fields stay at 0, so two LODs
	 * parsed without a level both report level 0.
	 */
	public static LevelOfDetail fromJson(JsonParser jsonParser)
			throws Exception {

		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		LevelOfDetail lod = new LevelOfDetail();

		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String name = jsonParser.getCurrentName();

			jsonParser.nextToken();
			if ("level".equals(name)) {
				lod.level = jsonParser.getIntValue();
			} else if ("resolution".equals(name)) {
				lod.resolution = jsonParser.getDoubleValue();
			} else if ("scale".equals(name)) {
				lod.scale = jsonParser.getDoubleValue();
			} else {
				jsonParser.skipChildren();
			}
		}
		return lod;
	}

	@Override
	public String toString() {
		return "LOD [level=" + this.level + ", resolution=" + this.resolution
				+ ", scale=" + this.scale + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + level;
		long temp;
		// Hashing the bit pattern keeps hashCode consistent with equals, which also compares bits.
		temp = Double.doubleToLongBits(resolution);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(scale);
		result = prime * result + (int) (temp ^ (temp >>> 32));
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
		LevelOfDetail other = (LevelOfDetail) obj;
		if (level != other.level)
			return false;
		// Bit comparison treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
		if (Double.doubleToLongBits(resolution) != Double
				.doubleToLongBits(other.resolution))
			return false;
		if (Double.doubleToLongBits(scale) != Double
				.doubleToLongBits(other.scale))
			return false;
		return true;
	}

}
