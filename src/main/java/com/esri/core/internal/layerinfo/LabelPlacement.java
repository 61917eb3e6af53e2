/*
 * Wraps a label placement token as a value object whose equality and hash follow the string alone.
 */
package com.esri.core.internal.layerinfo;

import java.io.Serializable;

/**
 * Relative position of a label, kept as the service's token (for example
 * esriServerPointLabelPlacementAboveRight).
 */
public class LabelPlacement implements Serializable {
	private static final long serialVersionUID = 1L;

	String value;

	public LabelPlacement(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		LabelPlacement other = (LabelPlacement) obj;
		// A null value matches only another null value, and it hashes to 0.
		return value == null ? other.value == null : value.equals(other.value);
	}

	@Override
	public String toString() {
		return value;
	}
}
