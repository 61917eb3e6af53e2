package com.esri.core.renderer;

import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.Symbol;

import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;

/**
 * Draws each graphic with the symbol given for the value of its field1 (joined with field2 and
 * field3 by the field delimiter when those are named), or the default symbol.
 */
public class UniqueValueRenderer implements Renderer<Graphic> {

	private String[] fields;
	private String fieldDelimiter;
	private Symbol defaultSymbol;
	private Map<String, Symbol> symbols = new LinkedHashMap<String, Symbol>();

	/**
	 * Reads {"type": "uniqueValue", "field1", "field2", "field3", "fieldDelimiter", "defaultSymbol",
	 * "uniqueValueInfos": [{"value", "symbol"}]}.
	 */
	public UniqueValueRenderer(JsonNode json) throws Exception {
		fields = new String[] { JsonUtils.getString(json, "field1"), JsonUtils.getString(json, "field2"),
				JsonUtils.getString(json, "field3") };
		// Defaults to "," when the JSON names none.
		fieldDelimiter = json.has("fieldDelimiter") ? json.get("fieldDelimiter").asText() : ",";
		defaultSymbol = SimpleRenderer.symbol(json.get("defaultSymbol"));
		for (JsonNode info : json.path("uniqueValueInfos")) {
			// Values are keyed by their text. A repeated value replaces the earlier symbol.
			symbols.put(info.path("value").asText(), SimpleRenderer.symbol(info.get("symbol")));
		}
	}

	public String getField1() {
		return fields[0];
	}

	public Symbol getDefaultSymbol() {
		return defaultSymbol;
	}

	public Symbol getSymbol(Graphic graphic) {
		StringBuilder value = new StringBuilder();
		// Stops at the first unnamed field, so field3 is not used when field2 is absent.
		for (int i = 0; i < fields.length && fields[i] != null; i++) {
			if (i > 0)
				value.append(fieldDelimiter);
			// Appends String.valueOf of the attribute: a missing one gives "null", Integer 5 gives
			// "5" and Double 5.0 gives "5.0". Example: "A" and 3 give "A,3".
			value.append(graphic.getAttributeValue(fields[i]));
		}
		Symbol symbol = symbols.get(value.toString());
		return symbol == null ? defaultSymbol : symbol;
	}
}
