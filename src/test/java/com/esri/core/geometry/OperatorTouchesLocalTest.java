/*
 * Checks that polygons touch only when their boundaries meet and their interiors do not, with or
 * without a spatial reference.
 */
package com.esri.core.geometry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OperatorTouchesLocalTest {
	@Test
	public void polygonsSharingAnEdgeTouch() {
		Polygon a = OperatorUnionCursorTest.square(0, 0, 2, 2);
		assertTrue(GeometryEngine.touches(a, OperatorUnionCursorTest.square(2, 0, 4, 2), OperatorUnionCursorTest.WGS84));
		// Meeting at a single corner, the point 2,2, also counts as touching.
		assertTrue(GeometryEngine.touches(a, OperatorUnionCursorTest.square(2, 2, 3, 3), null));
	}

	@Test
	public void apartOrOverlappingPolygonsDoNotTouch() {
		Polygon a = OperatorUnionCursorTest.square(0, 0, 2, 2);
		assertFalse(GeometryEngine.touches(a, OperatorUnionCursorTest.square(3, 0, 4, 2), OperatorUnionCursorTest.WGS84));
		// Overlapping interiors give false, as do a gap and an empty polygon.
		assertFalse(GeometryEngine.touches(a, OperatorUnionCursorTest.square(1, 1, 3, 3), null));
		assertFalse(GeometryEngine.touches(a, new Polygon(), null));
	}

	@Test(expected = GeometryException.class)
	public void nullInputIsRefused() {
		// Null input throws a GeometryException rather than returning false.
		GeometryEngine.touches(null, OperatorUnionCursorTest.square(0, 0, 1, 1), null);
	}
}
