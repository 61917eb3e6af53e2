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
		// Without a "symbol" node, every graphic gets null.
		this(symbol(json.get("symbol")));
	}

	/**
	 * The symbol of a renderer's JSON node, or null when the node is absent.
	 */
	static Symbol symbol(JsonNode node) throws Exception {
		// Reads the node through a fresh parser so JsonUtils.readSymbol can parse it as a stream.
		// The other renderers use this too.
		return node == null ? null : JsonUtils.readSymbol(node.traverse());
	}

	public Symbol getSymbol(Graphic graphic) {
		return symbol;
	}
}
