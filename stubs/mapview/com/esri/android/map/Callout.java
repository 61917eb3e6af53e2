// Stand-in for the map renderer: a callout, a view shown over the map above a map point.
package com.esri.android.map;

import android.view.View;

import com.esri.core.geometry.Point;

public class Callout {

	final Impl calloutImpl = new Impl();
	private final MapView map;
	int anchor;
	int offsetX;
	int offsetY;

	Callout(MapView map) {
		this.map = map;
	}

	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	public void setOffset(int x, int y) {
		offsetX = x;
		offsetY = y;
	}

	public void hide() {
		calloutImpl.hide();
	}

	public void move(Point location) {
		calloutImpl.location = location;
		map.requestLayout();
	}

	public void refresh() {
		map.requestLayout();
	}

	/**
	 * The shown view, its map point and the id of the show that opened it.
	 */
	class Impl {
		View content;
		Point location;
		private long openedBy = -1;
		private long lastId = 0;

		long animatedShow(Point location, View content, String title) {
			hide();
			this.location = location;
			this.content = content;
			map.addView(content);
			openedBy = ++lastId;
			return openedBy;
		}

		boolean wasOpenedBy(long id) {
			return content != null && openedBy == id;
		}

		void hide() {
			if (content != null)
				map.removeView(content);
			content = null;
			openedBy = -1;
		}
	}
}
