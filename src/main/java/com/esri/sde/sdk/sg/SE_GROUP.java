/*
 * Holds first and last SE_PATHArray cursors and an ENVELOPE, each freshly created.
 */
package com.esri.sde.sdk.sg;

class SE_GROUP {
	SE_PATHArray first = new SE_PATHArray();
	SE_PATHArray last = new SE_PATHArray();
	ENVELOPE win = new ENVELOPE();
}
