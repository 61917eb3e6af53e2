package com.esri.core.symbol;

import com.esri.core.internal.constants.JsonUtils;

import android.graphics.Color;
import android.graphics.Paint;

import org.codehaus.jackson.JsonNode;

/**
 * Fills an area with one colour.
 */
public class SimpleFillSymbol implements PaintSymbol {

	private int color;

	public SimpleFillSymbol(int color) {
		this.color = color;
	}

	/**
	 * Reads {"type": "esriSFS", "color": [r, g, b, a]}.
	 */
	public SimpleFillSymbol(JsonNode json) {
		// A missing colour gives opaque black.
		this(JsonUtils.getColor(json, "color", Color.BLACK));
	}

	public int getColor() {
		return color;
	}

	/**
	 * Sets the opacity, 0 (clear) to 255 (opaque).
	 */
	public void setAlpha(int alpha) {
		// Keeps red, green and blue and replaces only alpha. Color.argb takes 0 to 255.
		color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
	}

	/**
	 * A given Paint is reused and its colour and style are overwritten. null makes a new
	 * anti-aliased one.
	 */
	public Paint toPaint(Paint paint) {
		if (paint == null)
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		return paint;
	}
}
