/*
 * Identifies one tile by service URL, level, row and column. It uses exactly those four values for
 * equality and hashing, so two instances that name the same tile compare equal and hash alike.
 */
package com.esri.core.internal.task.mapservice;

import com.esri.core.tasks.TaskParameters;

import java.util.Map;

public class TileParameters extends TaskParameters {
	private static final long serialVersionUID = 1L;

	/**
	 * Read directly by TileImageTask in the same package to build the tile path.
	 */
	int level;
	int row;
	int column;

	/**
	 * A TileParameters holds the level, row and column numbers of a tile of
	 * the service at the given URL.
	 * 
	 * @param urlstr
	 *            URL of the map service
	 */
	public TileParameters(String urlstr, int level, int row, int column) {
		this.level = level;
		this.row = row;
		this.column = column;
		this.url = urlstr;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For column 7, level 3, row 5 and a null URL, the steps give 38, 1181, 36616 and 1135096.
		// Int arithmetic wraps on overflow, which only changes the resulting hash value.
		result = prime * result + column;
		result = prime * result + level;
		result = prime * result + row;
		result = prime * result + ((url == null) ? 0 : url.hashCode());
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
		TileParameters other = (TileParameters) obj;
		if (column != other.column)
			return false;
		if (level != other.level)
			return false;
		if (row != other.row)
			return false;
		if (url == null) {
			if (other.url != null)
				return false;
		} else if (!url.equals(other.url))
			return false;
		return true;
	}

	@Override
	public boolean validate() {
		return false;
	}

	@Override
	public Map<String, String> generateRequestParams() {
		// Returns null because all tile data travels in the URL path that TileImageTask builds.
		return null;
	}

}
