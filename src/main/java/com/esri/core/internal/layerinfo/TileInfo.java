/*
 * Holds a cached service's tiling scheme. fromJson walks a streaming parser key by key and fills
 * the package-private fields that the getters expose. Nested values go to other readers: the
 * origin to the geometry reader, the spatial reference through a JSON tree, and each level of
 * detail to LevelOfDetail.fromJson. Instances compare by value, including the level list.
 */
package com.esri.core.internal.layerinfo;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.constants.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Tiling scheme of a cached map service: tile size in pixels, dpi, image format, origin, spatial
 * reference and the levels of detail.
 */
public class TileInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 when the JSON lacks the key, as do cols and dpi.
	 */
	int rows;
	int cols;
	int dpi;
	String format;
	Point origin;
	SpatialReference spatialReference;
	List<LevelOfDetail> lods;

	public int getRows() {
		return rows;
	}

	public int getCols() {
		return cols;
	}

	public int getDpi() {
		return dpi;
	}

	public String getFormat() {
		return format;
	}

	public Point getOrigin() {
		return origin;
	}

	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	public List<LevelOfDetail> getLods() {
		return lods;
	}

	public static TileInfo fromJson(JsonParser jsonParser) throws Exception {
		// Returns null without moving the parser unless it is on an object's start, so callers
		// must position it first.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		TileInfo tileInfo = new TileInfo();
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String name = jsonParser.getCurrentName();
			// Moves from the key to its value, and each branch reads or skips from there. The
			// loop's nextToken then lands on the next key or on END_OBJECT.
			jsonParser.nextToken();
			if ("rows".equals(name)) {
				tileInfo.rows = jsonParser.getIntValue();
			} else if ("cols".equals(name)) {
				tileInfo.cols = jsonParser.getIntValue();
			} else if ("dpi".equals(name)) {
				tileInfo.dpi = jsonParser.getIntValue();
			} else if ("format".equals(name)) {
				tileInfo.format = jsonParser.getText();
			} else if ("origin".equals(name)) {
				tileInfo.origin = (Point) JsonUtils.readGeometry(jsonParser);
			} else if ("spatialReference".equals(name)) {
				tileInfo.spatialReference = SpatialReference.fromJson(JsonUtils.readTree(jsonParser).toString());
			} else if ("lods".equals(name) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				tileInfo.lods = new ArrayList<LevelOfDetail>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					tileInfo.lods.add(LevelOfDetail.fromJson(jsonParser));
				}
			} else {
				// Skips a whole nested object or array for an unknown key. On a scalar value it
				// does nothing, because the value token is already consumed.
				jsonParser.skipChildren();
			}
		}
		return tileInfo;
	}

	@Override
	public String toString() {
		return "TileInfo [rows=" + rows + ", cols=" + cols + ", dpi=" + dpi + ", format=" + format + ", origin="
				+ origin + ", lods=" + lods + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + rows;
		result = prime * result + cols;
		result = prime * result + dpi;
		result = prime * result + ((format == null) ? 0 : format.hashCode());
		// Hashes only part of what equals compares, leaving out origin and spatial reference, so
		// equal tile infos still get equal hashes.
		result = prime * result + ((lods == null) ? 0 : lods.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		TileInfo other = (TileInfo) obj;
		return rows == other.rows && cols == other.cols && dpi == other.dpi
				&& (format == null ? other.format == null : format.equals(other.format))
				&& (origin == null ? other.origin == null : origin.equals(other.origin))
				&& (spatialReference == null ? other.spatialReference == null
						: spatialReference.equals(other.spatialReference))
				&& (lods == null ? other.lods == null : lods.equals(other.lods));
	}
}
