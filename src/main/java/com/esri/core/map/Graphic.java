/*
 * Pairs a geometry with how it is drawn and described, through plain setters and getters. The
 * attributes map is never null: it starts empty, and setAttributes swaps null for a fresh empty
 * map.
 */
package com.esri.core.map;

import com.esri.android.map.InfoTemplate;
import com.esri.core.geometry.Geometry;
import com.esri.core.symbol.Symbol;

import java.util.HashMap;
import java.util.Map;

/**
 * A geometry with its symbol, attributes and info template. The geometry is held by reference.
 */
public class Graphic {

	private Geometry geometry;
	private Symbol symbol;
	private Map<String, Object> attributes = new HashMap<String, Object>();
	private InfoTemplate infoTemplate;

	public Graphic() {
	}

	public Geometry getGeometry() {
		return geometry;
	}

	public void setGeometry(Geometry geometry) {
		this.geometry = geometry;
	}

	public Symbol getSymbol() {
		return symbol;
	}

	public void setSymbol(Symbol symbol) {
		this.symbol = symbol;
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, Object> attributes) {
		// A non-null map is kept by reference, so later changes to it show through getAttributes.
		this.attributes = attributes == null ? new HashMap<String, Object>() : attributes;
	}

	public String[] getAttributeNames() {
		// Copies the current keys into a new array, so later map changes do not alter it.
		return attributes.keySet().toArray(new String[attributes.size()]);
	}

	public Object getAttributeValue(String name) {
		return attributes.get(name);
	}

	public InfoTemplate getInfoTemplate() {
		return infoTemplate;
	}

	public void setInfoTemplate(InfoTemplate infoTemplate) {
		this.infoTemplate = infoTemplate;
	}
}
