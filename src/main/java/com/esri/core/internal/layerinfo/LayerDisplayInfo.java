package com.esri.core.internal.layerinfo;

import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.renderer.Renderer;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class LayerDisplayInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The layer drawing information.
	 */
	Renderer<?> renderer;

	/**
	 * Return the renderer object to specify the drawing style of the layer features.
	 * 
	 * @return com.esri.core.renderer.Renderer
	 */
	public Renderer<?> getRenderer() {
		return renderer;
	}

	/**
	 * Set the renderer object to specify the drawing style of the layer features.
	 * 
	 * @param renderer com.esri.core.renderer.Renderer
	 */
	public void setRenderer(Renderer<?> renderer) {
		this.renderer = renderer;
	}

	/**
	 * The layer transparency.
	 */
	int transparency;

	/**
	 * Get the layer transparency.
	 * 
	 * @return int
	 */
	public int getTransparency() {
		return transparency;
	}

	/**
	 * Set the layer transparency.
	 * 
	 * @param transparency int
	 */
	public void setTransparency(int transparency) {
		this.transparency = transparency;
	}

	/**
	 * The labeling information of the layer.
	 */
	LabelingInfo labelingInfo;

	/**
	 * Return the LabelingInfo object of the layer.
	 * 
	 * @return LabelingInfo
	 */
	public LabelingInfo getLabelingInfo() {
		return labelingInfo;
	}

	/**
	 * Set the LabelingInfo object of the layer.
	 * 
	 * @param labelingInfo LabelingInfo
	 */
	public void setLabelingInfo(LabelingInfo labelingInfo) {
		this.labelingInfo = labelingInfo;
	}

	/**
	 * Returns null unless the parser is on START_OBJECT; the parser ends on the matching
	 * END_OBJECT.
	 */
	public static LayerDisplayInfo fromJson(JsonParser jsonParser)
			throws Exception {
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		LayerDisplayInfo layerDrawingInfo = new LayerDisplayInfo();

		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String name = jsonParser.getCurrentName();

			jsonParser.nextToken();

			if ("renderer".equals(name)) {
				layerDrawingInfo.renderer = JsonUtils.readRenderer(jsonParser);
			} else if ("transparency".equals(name)) {
				// Parsed from text, so a JSON number or a numeric string both work; a non-integer
				// such as 50.5 throws NumberFormatException.
				layerDrawingInfo.transparency = Integer.parseInt(jsonParser
						.getText());
			} else if ("labelingInfo".equals(name)) {
				layerDrawingInfo.labelingInfo = LabelingInfo
						.fromJson(jsonParser);
			} else {
				jsonParser.skipChildren();
			}
		}

		return layerDrawingInfo;

	}

	/**
	 * Combines the same three fields that equals compares, so equal objects hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((labelingInfo == null) ? 0 : labelingInfo.hashCode());
		result = prime * result
				+ ((renderer == null) ? 0 : renderer.hashCode());
		result = prime * result + transparency;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		LayerDisplayInfo other = (LayerDisplayInfo) obj;
		// Nulls are equal only to nulls; renderer and labeling info equality rests on their own
		// equals.
		if (labelingInfo == null) {
			if (other.labelingInfo != null) {
				return false;
			}
		} else if (!labelingInfo.equals(other.labelingInfo)) {
			return false;
		}
		if (renderer == null) {
			if (other.renderer != null) {
				return false;
			}
		} else if (!renderer.equals(other.renderer)) {
			return false;
		}
		if (transparency != other.transparency) {
			return false;
		}
		return true;
	}

}
