// Stand-in for the map renderer: the listener told of a single tap at a screen point.
package com.esri.android.map.event;

public interface OnSingleTapListener {

	void onSingleTap(float x, float y);
}
