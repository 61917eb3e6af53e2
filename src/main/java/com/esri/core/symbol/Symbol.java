package com.esri.core.symbol;

/**
 * A way of drawing a graphic.
 */
public interface Symbol {
}
