package com.esri.sde.sdk.sg;

/**
 * rays presumably counts the entries in vect.
 */
class SE_CIRCLE_TEMPLATE {
	int rays = 0;
	SE_TEMPLATE_VECTOR vect[] = null; // variable length array followed by
										// cached data
}
