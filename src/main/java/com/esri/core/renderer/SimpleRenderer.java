package com.esri.core.renderer;

import com.esri.core.map.Graphic;
import com.esri.core.symbol.Symbol;

/**
 * Draws every graphic with the same symbol.
 */
public class SimpleRenderer implements Renderer<Graphic> {

	private Symbol symbol;

	public SimpleRenderer(Symbol symbol) {
		this.symbol = symbol;
	}

	public Symbol getSymbol(Graphic graphic) {
		return symbol;
	}
}
