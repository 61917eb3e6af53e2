package com.esri.core.map;

import static org.junit.Assert.assertEquals;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;

import org.junit.Test;

public class LayerModelTest {

	@Test
	public void extentPanAndZoomKeepTheirPoints() {
		LayerModel m = new LayerModel() {
			private static final long serialVersionUID = 1L;
		};
		// Centre (100, 200) at 2 units per pixel over 40 by 20 pixels spans 80 by 40 units: 60 to
		// 140 and 180 to 220.
		m.setExtent(new Point(100, 200), 2, 40, 20, null);
		assertEquals(new Envelope(60, 180, 140, 220), m.getExtent());
		// the picture dragged right and down: the map point under the center is left of and above it
		m.pan(10, 5);
		assertEquals(new Point(80, 210), m.getCenter());
		// zooming about a point 10 px right of and 5 px above the center keeps its map point (100, 220)
		m.zoom(10, -5, 1);
		assertEquals(new Point(90, 215), m.getCenter());
		assertEquals(1, m.getResolution(), 0);
		// At resolution 1 the same 40 by 20 pixels span 40 by 20 units around (90, 215).
		assertEquals(new Envelope(70, 205, 110, 225), m.getExtent());
	}
}
