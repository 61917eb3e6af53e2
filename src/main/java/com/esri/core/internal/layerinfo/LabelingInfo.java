/*
 * Holds the label settings read from one JSON object and compares them by value. fromJson needs a
 * Jackson parser that already sits on the object's opening token. It fills fields by key and skips
 * unknown keys together with their nested content. A key that is absent leaves its default: null,
 * false or 0.0. hashCode and equals use the same six fields, so equal instances hash alike.
 */
package com.esri.core.internal.layerinfo;

import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.symbol.Symbol;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class LabelingInfo implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * Relative label position.
	 */
	LabelPlacement labelPlacement;

	/**
	 * Expression of the label.
	 */
	String labelExpression;

	/**
	 * Use coded domain values for labeling if true.
	 */
	boolean useCodedValues;

	/**
	 * Text symbol with which to draw label.
	 */
	Symbol symbol;

	/**
	 * Minimum scale at which to label.
	 */
	double minScale;

	/**
	 * Maximum scale at which to label.
	 */
	double maxScale;

	public static LabelingInfo fromJson(JsonParser jsonParser)
			throws Exception {
		// Returns null instead of reading when the caller has not moved the parser onto
		// START_OBJECT.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		LabelingInfo labelingInfo = new LabelingInfo();

		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String name = jsonParser.getCurrentName();

			// Moves from the field name to its value, so each branch below reads the value token,
			// not the name.
			jsonParser.nextToken();

			if ("labelPlacement".equals(name)) {
				labelingInfo.labelPlacement = new LabelPlacement(
						jsonParser.getText());
			} else if ("labelExpression".equals(name)) {
				labelingInfo.labelExpression = jsonParser.getText();
			} else if ("useCodedValues".equals(name)) {
				// Any text other than "true" (in any case) gives false, including a missing or
				// malformed value.
				labelingInfo.useCodedValues = Boolean
						.parseBoolean(jsonParser.getText());
			} else if ("symbol".equals(name)) {
				labelingInfo.symbol = JsonUtils.readSymbol(jsonParser);
			} else if ("minScale".equals(name)) {
				// Non-numeric text throws NumberFormatException, which leaves through the method's
				// throws clause.
				labelingInfo.minScale = Double
						.parseDouble(jsonParser.getText());
			} else if ("maxScale".equals(name)) {
				labelingInfo.maxScale = Double
						.parseDouble(jsonParser.getText());
			} else {
				// For an object or array value this skips to its matching end token, so the loop
				// resumes at the next field name. For a plain value it does nothing.
				jsonParser.skipChildren();
			}
		}

		return labelingInfo;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((labelExpression == null) ? 0 : labelExpression.hashCode());
		result = prime * result
				+ ((labelPlacement == null) ? 0 : labelPlacement.hashCode());
		long temp;
		// The 64 bits are folded into an int by XOR of the high and low halves. Bit comparison in
		// equals matches this, so NaN equals NaN while 0.0 and -0.0 differ.
		temp = Double.doubleToLongBits(maxScale);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(minScale);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((symbol == null) ? 0 : symbol.hashCode());
		result = prime * result + (useCodedValues ? 1231 : 1237);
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
		// Exact class comparison means a subclass instance never equals a plain LabelingInfo.
		if (getClass() != obj.getClass()) {
			return false;
		}
		LabelingInfo other = (LabelingInfo) obj;
		if (labelExpression == null) {
			if (other.labelExpression != null) {
				return false;
			}
		} else if (!labelExpression.equals(other.labelExpression)) {
			return false;
		}
		if (labelPlacement == null) {
			if (other.labelPlacement != null) {
				return false;
			}
		} else if (!labelPlacement.equals(other.labelPlacement)) {
			return false;
		}
		if (Double.doubleToLongBits(maxScale) != Double
				.doubleToLongBits(other.maxScale)) {
			return false;
		}
		if (Double.doubleToLongBits(minScale) != Double
				.doubleToLongBits(other.minScale)) {
			return false;
		}
		if (symbol == null) {
			if (other.symbol != null) {
				return false;
			}
		} else if (!symbol.equals(other.symbol)) {
			return false;
		}
		if (useCodedValues != other.useCodedValues) {
			return false;
		}
		return true;
	}

}
