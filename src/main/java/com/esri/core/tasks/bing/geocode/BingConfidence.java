package com.esri.core.tasks.bing.geocode;

/**
 * Enumeration for a confidence factor in a Bing Geocode or Reverse geocode
 * result
 * 
 * 
 */
public enum BingConfidence {

	/**
	 * High level of confidence
	 */
	High,

	/**
	 * Medium level of confidence
	 */
	Medium,

	/**
	 * Low level of confidence
	 */
	Low,

	/**
	 * Unknown level of confidence
	 */
	Unknown
}
