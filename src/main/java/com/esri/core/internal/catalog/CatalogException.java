package com.esri.core.internal.catalog;

/**
 * Thrown when a catalog item (web map layer, base map) cannot be read.
 */
public class CatalogException extends Exception {
	/**
	 * The id is fixed so that serialized instances keep reading back as this class.
	 */
	private static final long serialVersionUID = 1L;

	public CatalogException(String message, Throwable cause) {
		super(message, cause);
	}
}
