/*
 * Holds the shared error texts for the feature cache; FeatureCache passes several of them into the
 * exceptions it throws.
 */
package com.esri.android.featurecache2;

public class CacheMessages {
	static public String alreadyExistsMessage = "A feature cache for this layer already exists"; 
	static public String doesNotExistMessage = "A feature cache for this layer does not exists";
	static public String emptyFeatureSetMessage = "The feature set cannot be null or empty";
	/**
	 * Used for several distinct checks: empty query input, unknown field names and a null id list.
	 */
	static public String invalidInputMessage = "Input is invalid";
	static public String rectangleOnlyMessage = "Only rectangle queries are supported at this time";
	static public String notImplementedMessage = "This operation is not implemented at this time";
	static public String databaseClosedMessage = "Database has already been closed. Attempt to delete a closed database instance";
}
