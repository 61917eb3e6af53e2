/*
 * Wraps a Drawable as a marker, either given directly or built from base64 image data in JSON. It
 * draws the Drawable by setting its bounds around the target point before each draw.
 */
package com.esri.core.symbol;

import com.esri.core.internal.constants.JsonUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Base64;

import org.codehaus.jackson.JsonNode;

/**
 * A marker drawn from a picture, at the picture's own size.
 */
public class PictureMarkerSymbol extends MarkerSymbol {

	private Drawable drawable;

	public PictureMarkerSymbol(Drawable drawable) {
		this.drawable = drawable;
		// Uses the current bounds when the drawable reports no positive intrinsic size.
		width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : drawable.getBounds().width();
		height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : drawable.getBounds().height();
	}

	/**
	 * Reads {"type": "esriPMS", "imageData": base64 image, "width": w, "height": h}; a missing
	 * width or height keeps the picture's own.
	 */
	public PictureMarkerSymbol(JsonNode json) {
		this(new BitmapDrawable(null, decode(JsonUtils.getString(json, "imageData"))));
		width = JsonUtils.getFloat(json, "width", width);
		height = JsonUtils.getFloat(json, "height", height);
	}

	private static Bitmap decode(String imageData) {
		if (imageData == null)
			return null;
		// The MIME decoder ignores line breaks and other characters outside the base64 alphabet.
		byte[] bytes = Base64.getMimeDecoder().decode(imageData);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	public Drawable getDrawable() {
		return drawable;
	}

	@Override
	public void drawAt(float x, float y, Canvas canvas) {
		int left = Math.round(x - width / 2);
		int top = Math.round(y - height / 2);
		// Bounds are recomputed on every call. For x = 100 and width 21, left = round(89.5) = 90
		// and right = 111, and a fractional width is truncated.
		drawable.setBounds(left, top, left + (int) width, top + (int) height);
		drawable.draw(canvas);
	}
}
