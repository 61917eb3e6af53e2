package com.esri.core.symbol;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * A text drawn at a point, with a font size and colour.
 */
public class TextSymbol implements PaintSymbol {

	protected String text = "";
	protected float size = 10;
	protected int color = Color.BLACK;

	public String getText() {
		return text;
	}

	public float getSize() {
		return size;
	}

	public Paint toPaint(Paint paint) {
		if (paint == null)
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTextSize(size);
		return paint;
	}
}
