package com.esri.core.symbol;

import com.esri.core.internal.constants.JsonUtils;

import android.graphics.Color;
import android.graphics.Paint;

import org.codehaus.jackson.JsonNode;

/**
 * A text drawn at a point, with a font size and colour.
 */
public class TextSymbol implements PaintSymbol {

	protected String text = "";
	protected float size = 10;
	protected int color = Color.BLACK;

	/**
	 * Reads {"type": "esriTS", "color": [r, g, b, a], "font": {"size": s}, "text": t}.
	 */
	public TextSymbol(JsonNode json) {
		color = JsonUtils.getColor(json, "color", color);
		// Read from font.size, defaulting to 10.
		size = JsonUtils.getSymbolSize(json, "font", size);
		if (json.has("text"))
			text = json.get("text").asText();
	}

	public String getText() {
		return text;
	}

	public float getSize() {
		return size;
	}

	/**
	 * Only colour and text size are set. A reused Paint keeps its style, stroke included.
	 */
	public Paint toPaint(Paint paint) {
		if (paint == null)
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTextSize(size);
		return paint;
	}
}
