package com.esri.core.internal.task.mapservice;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.tasks.TaskParameters;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * This class defines the input parameters to pass into an image task.
 * 
 */
public class ExportImageParameters extends TaskParameters {
	private static final long serialVersionUID = 1L;

	SpatialReference imageSpatialReference;
	/**
	 * Width and height start at -1, meaning no "size" is sent unless both end up positive.
	 */
	int width = -1;
	int height = -1;
	String format = "png";
	boolean transparent = true;
	boolean jsonResponse = false;
	String hiddenLayers = null;
	Envelope extent;
	SpatialReference extentSpatialReference;

	/**
	 * @param extent
	 *            the image extent
	 * @param width
	 *            the width of the image
	 * @param height
	 *            the height of the image
	 */
	public ExportImageParameters(String urlstr, Envelope extent, SpatialReference escpatialReference, int width,
			int height) {
		this.url = urlstr;
		this.extent = extent;
		this.width = width;
		this.height = height;
		this.extentSpatialReference = escpatialReference;
	}

	/**
	 * returns the extent of the image to export
	 * 
	 * @return the image extent
	 */
	public Envelope getExtent() {
		return extent;
	}

	/**
	 * sets the extent of the image to export
	 * 
	 * @param extent
	 *            the image extent
	 */
	public void setExtent(Envelope extent) {
		this.extent = extent;
	}

	/**
	 * returns the width of the image to export
	 * 
	 * @return the width of the image to export
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * sets the width of the image to export
	 * 
	 * @param width
	 *            the width of the image to export
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * returns the height of the image to export
	 * 
	 * @return the height of the image to export
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * sets the height of the image to export
	 * 
	 * @param height
	 *            the height of the image to export
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * returns the format of the image to export
	 * 
	 * @return the format of the image to export
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * sets the format of the image to export
	 * 
	 * @param format
	 *            the format of the image to export
	 */
	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * checks if the image is transparent
	 * 
	 * @return true if the image to export is transparent
	 */
	public boolean isTransparent() {
		return transparent;
	}

	/**
	 * make the iamge transparent or opaque
	 * 
	 * @param transparent
	 *            if set to true, makes image transparent
	 */
	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}

	/**
	 * return the spatial reference of the image to export
	 * 
	 * @return the spatial reference of the image to export
	 */
	public SpatialReference getImageSpatialReference() {
		return imageSpatialReference;
	}

	/**
	 * set the spatial reference of the image to export
	 * 
	 * @param spatialReference
	 *            the image's spatial reference
	 */
	public void setImageSpatialReference(SpatialReference spatialReference) {
		this.imageSpatialReference = spatialReference;
	}

	/**
	 * returns if a json response should be sent back instead of image bits
	 * 
	 * @return true if a json response should be sent back, instead of image
	 *         stream
	 */
	public boolean isJsonResponse() {
		return jsonResponse;
	}

	/**
	 * if set to false, bits will be sent in response, if set to true, a json
	 * object describing the response will be sent
	 * 
	 * @param jsonResponse
	 *            if a json response should be send back, instead of image bits
	 *            response
	 */
	public void setJsonResponse(boolean jsonResponse) {
		this.jsonResponse = jsonResponse;
	}

	/**
	 * returns the ids of the hidden layers
	 * 
	 * @return the ids of the hidden layers
	 */
	public String getHiddenLayers() {
		return hiddenLayers;
	}

	/**
	 * set the ids of the hidden layers
	 * 
	 * @param layers
	 *            the ids of the hidden layers
	 */
	public void setHiddenLayers(String layers) {
		this.hiddenLayers = layers;
	}

	@Override
	public HashMap<String, String> generateRequestParams() {
		// A LinkedHashMap keeps the parameters in insertion order while still matching the
		// declared HashMap return type.
		HashMap<String, String> params = new LinkedHashMap<String, String>();

		params.put("f", jsonResponse ? "json" : "image");

		if (extent != null) {
			// The box is written in "xmin,ymin,xmax,ymax" order; "bboxSR" is only sent together
			// with a box.
			params.put("bbox",
					"" + extent.getXMin() + "," + extent.getYMin() + "," + extent.getXMax() + "," + extent.getYMax());

			if (extentSpatialReference != null)
				params.put("bboxSR", Integer.toString(extentSpatialReference.getID()));
		}
		// A size is sent only when both sides are positive, for example 800 by 600 gives
		// "800,600".
		if (width > 0 && height > 0)
			params.put("size", "" + width + "," + height);

		if (format != null)
			params.put("format", format.toString());
		
		// Always sent, so the default of true makes images transparent unless set otherwise.
		params.put("transparent", transparent ? "true" : "false");

		if (imageSpatialReference != null)
			params.put("imageSR", Integer.toString(imageSpatialReference.getID()));

		// Blank or whitespace-only layer lists are omitted; otherwise "1,2" is sent as "hide:1,2".
		if (hiddenLayers != null && hiddenLayers.trim().length() > 0)
			params.put("layers", "hide:" + hiddenLayers.toString());

		return params;
	}

	@Override
	public boolean validate() {
		// Always reports these parameters as not valid.
		return false;
	}
}
