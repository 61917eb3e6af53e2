package com.esri.core.renderer;

import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.Symbol;

import org.codehaus.jackson.JsonNode;

/**
 * Draws every graphic with the same symbol.
 */
public class SimpleRenderer implements Renderer<Graphic> {

	private Symbol symbol;

	public SimpleRenderer(Symbol symbol) {
		this.symbol = symbol;
	}

	/**
	 * Reads {"type": "simple", "symbol": {...}}.
	 */
	public SimpleRenderer(JsonNode json) throws Exception {
		this(JsonUtils.readSymbol(json.path("symbol").traverse()));
	}

	public Symbol getSymbol(Graphic graphic) {
		return symbol;
	}
}
