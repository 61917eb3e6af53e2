package com.esri.core.symbol;

import android.graphics.Canvas;

/**
 * A symbol drawn centered on a point, with a size in pixels.
 */
public abstract class MarkerSymbol implements Symbol {

	/**
	 * Size in pixels. drawAt centers on the point, so the symbol spans x ± width / 2.
	 */
	protected float width;
	protected float height;

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/**
	 * Draws the symbol centered on the screen point x, y.
	 */
	public abstract void drawAt(float x, float y, Canvas canvas);
}
