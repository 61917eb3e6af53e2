package com.esri.core.symbol;

import com.esri.core.internal.constants.JsonUtils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.codehaus.jackson.JsonNode;

/**
 * A marker drawn as a filled circle (style esriSMSCircle) or square (any other style) of one
 * colour and size.
 */
public class SimpleMarkerSymbol extends MarkerSymbol {

	private int color = Color.BLACK;
	private String style;

	/**
	 * Reads {"type": "esriSMS", "style": ..., "color": [r, g, b, a], "size": s}.
	 */
	public SimpleMarkerSymbol(JsonNode json) {
		color = JsonUtils.getColor(json, "color", color);
		style = JsonUtils.getString(json, "style");
		// size sets both width and height and defaults to 8 pixels.
		width = height = JsonUtils.getFloat(json, "size", 8);
	}

	public int getColor() {
		return color;
	}

	public String getStyle() {
		return style;
	}

	@Override
	public void drawAt(float x, float y, Canvas canvas) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		// Any style other than esriSMSCircle, null included, draws a square. The radius is half
		// the size, so both shapes fill the same box.
		if ("esriSMSCircle".equals(style))
			canvas.drawCircle(x, y, width / 2, paint);
		else
			canvas.drawRect(x - width / 2, y - height / 2, x + width / 2, y + height / 2, paint);
	}
}
