// Stand-in for the map renderer: the listener told of a long press at a screen point.
package com.esri.android.map.event;

public interface OnLongPressListener {

	void onLongPress(float x, float y);
}
