package com.esri.core.renderer;

import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.Symbol;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;

/**
 * Draws each graphic with the symbol of the class its numeric field value falls in: from
 * minValue up to the first classMaxValue, then up to each following one. Values outside every
 * class, or not numbers, get the default symbol.
 */
public class ClassBreaksRenderer implements Renderer<Graphic> {

	private String field;
	private double minValue;
	private Symbol defaultSymbol;
	private List<Double> maxValues = new ArrayList<Double>();
	private List<Symbol> symbols = new ArrayList<Symbol>();

	/**
	 * Reads {"type": "classBreaks", "field", "minValue", "defaultSymbol",
	 * "classBreakInfos": [{"classMaxValue", "symbol"}]} (the infos in ascending order).
	 */
	public ClassBreaksRenderer(JsonNode json) throws Exception {
		field = JsonUtils.getString(json, "field");
		// A missing minValue means there is no lower bound.
		minValue = json.path("minValue").asDouble(Double.NEGATIVE_INFINITY);
		defaultSymbol = SimpleRenderer.symbol(json.get("defaultSymbol"));
		for (JsonNode info : json.path("classBreakInfos")) {
			// A missing classMaxValue reads as 0.0.
			maxValues.add(info.path("classMaxValue").asDouble());
			symbols.add(SimpleRenderer.symbol(info.get("symbol")));
		}
	}

	public String getField() {
		return field;
	}

	public Symbol getDefaultSymbol() {
		return defaultSymbol;
	}

	public Symbol getSymbol(Graphic graphic) {
		Object value = graphic.getAttributeValue(field);
		// Values that are not numbers, numeric strings included, get the default symbol.
		if (value instanceof Number) {
			double v = ((Number) value).doubleValue();
			if (v >= minValue) {
				// The first class whose max is at least v wins, and bounds are inclusive. Example:
				// min 0, maxes [10, 20]: 10 is the first class, 10.5 the second, 25 the default.
				for (int i = 0; i < maxValues.size(); i++) {
					if (v <= maxValues.get(i))
						return symbols.get(i);
				}
			}
		}
		return defaultSymbol;
	}
}
