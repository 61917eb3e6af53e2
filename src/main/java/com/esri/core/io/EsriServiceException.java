package com.esri.core.io;

/**
 * Thrown when a service answers with an error or with a reply that cannot be read.
 */
public class EsriServiceException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so callers need not declare it. Only a message is kept, no cause.
	 */
	public EsriServiceException(String message) {
		super(message);
	}
}
