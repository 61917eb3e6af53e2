package com.esri.core.symbol;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A marker drawn from a picture, at the picture's own size.
 */
public class PictureMarkerSymbol extends MarkerSymbol {

	private Drawable drawable;

	public PictureMarkerSymbol(Drawable drawable) {
		this.drawable = drawable;
		width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : drawable.getBounds().width();
		height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : drawable.getBounds().height();
	}

	public Drawable getDrawable() {
		return drawable;
	}

	@Override
	public void drawAt(float x, float y, Canvas canvas) {
		int left = Math.round(x - width / 2);
		int top = Math.round(y - height / 2);
		drawable.setBounds(left, top, left + (int) width, top + (int) height);
		drawable.draw(canvas);
	}
}
