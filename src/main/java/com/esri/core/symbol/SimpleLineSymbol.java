package com.esri.core.symbol;

import com.esri.core.internal.constants.JsonUtils;

import android.graphics.Color;
import android.graphics.Paint;

import org.codehaus.jackson.JsonNode;

/**
 * Draws a line with one colour and width.
 */
public class SimpleLineSymbol implements PaintSymbol {

	/**
	 * These defaults, black and 1 pixel, stay when the JSON lacks colour or width.
	 */
	private int color = Color.BLACK;
	private float width = 1;

	/**
	 * Reads {"type": "esriSLS", "color": [r, g, b, a], "width": w}.
	 */
	public SimpleLineSymbol(JsonNode json) {
		color = JsonUtils.getColor(json, "color", color);
		width = JsonUtils.getFloat(json, "width", width);
	}

	public int getColor() {
		return color;
	}

	public float getWidth() {
		return width;
	}

	/**
	 * A reused Paint keeps any settings not set here, such as text size.
	 */
	public Paint toPaint(Paint paint) {
		if (paint == null)
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStrokeWidth(width);
		paint.setStyle(Paint.Style.STROKE);
		return paint;
	}
}
