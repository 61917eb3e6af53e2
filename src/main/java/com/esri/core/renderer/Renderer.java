package com.esri.core.renderer;

import com.esri.core.symbol.Symbol;

/**
 * Chooses the symbol each feature is drawn with.
 */
public interface Renderer<T> {

	/**
	 * The shown implementations return null when the JSON named no symbol.
	 */
	Symbol getSymbol(T feature);
}
