/*
 * Exercises polygon union through GeometryEngine.union and the operator factory. It first checks
 * which classes answer the Union and Touches operator requests and where each is loaded from. It
 * then checks the area, extent and ring count of unions, the handling of empty inputs, and the
 * refusal of mixed dimensions. The square helper builds every test polygon from an envelope, so
 * corners are exact.
 */
package com.esri.core.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.esri.sde.sdk.sg.SgException;

public class OperatorUnionCursorTest {
	static final SpatialReference WGS84 = SpatialReference.create(4326);

	/**
	 * Builds an axis-aligned rectangle from its corner coordinates; for example, square(0, 0, 2,
	 * 2) has area 4.
	 */
	static Polygon square(double x0, double y0, double x1, double y1) {
		Polygon p = new Polygon();
		p.addEnvelope(new Envelope(x0, y0, x1, y1), false);
		return p;
	}

	@Test
	public void geometryEngineRunsThroughTheTreesOperators() {
		// An empty input cursor is enough to learn which cursor class the union operator returns;
		// nothing is read from it.
		GeometryCursor c = OperatorUnion.local().execute(new SimpleGeometryCursor(new Geometry[0]), null, null);
		assertEquals(OperatorUnionCursor.class, c.getClass());
		// A code source path ending in .jar means the class was loaded from a jar rather than from
		// a class directory.
		assertFalse(OperatorUnionCursor.class.getProtectionDomain().getCodeSource().getLocation().getPath().endsWith(".jar"));
		Operator t = OperatorFactoryLocal.getInstance().getOperator(Operator.Type.Touches);
		assertEquals(OperatorTouchesLocal.class, t.getClass());
		assertFalse(t.getClass().getProtectionDomain().getCodeSource().getLocation().getPath().endsWith(".jar"));
		// the jar's fuller OperatorUnion / OperatorTouches (with local()) are the ones built
		assertTrue(OperatorTouches.class.getProtectionDomain().getCodeSource().getLocation().getPath().endsWith(".jar"));
		// assertSame shows that the factory and local() hand back one shared operator instance.
		assertSame(OperatorUnion.local(), OperatorFactoryLocal.getInstance().getOperator(Operator.Type.Union));
		assertSame(t, OperatorTouches.local());
	}

	@Test
	public void unionOfOverlappingPolygons() {
		Geometry u = GeometryEngine.union(new Geometry[] { square(3871000, 3773000, 3872000, 3774000),
				square(3871500, 3773500, 3872500, 3774500) }, SpatialReference.create(102100));
		// These are two 1000 by 1000 squares that overlap in a 500 by 500 corner, so the area is
		// 1000000 + 1000000 - 250000 = 1750000.
		assertEquals(1750000.0, u.calculateArea2D(), 1e-6);
		Envelope e = new Envelope();
		u.queryEnvelope(e);
		assertEquals(3872500.0, e.getXMax(), 1e-9);
	}

	@Test
	public void unionOfDisjointPolygonsWithoutSpatialReference() {
		// the second lies below the first: the grid the first one sets up must reach it
		Geometry u = GeometryEngine.union(new Geometry[] { square(5, 5, 6, 6), square(-300, -300, -298, -298) }, null);
		// The disjoint squares keep separate rings: the area is 1 + 4 = 5, and there are two
		// paths.
		assertEquals(5.0, u.calculateArea2D(), 1e-6);
		assertEquals(2, ((Polygon) u).getPathCount());
	}

	@Test
	public void emptyInputs() {
		Polygon only = square(0, 0, 2, 2);
		// a single non-empty input comes back unchanged
		assertSame(only, GeometryEngine.union(new Geometry[] { new Polygon(), only, new Polyline() }, null));
		Point point = new Point(1, 1);
		assertSame(point, GeometryEngine.union(new Geometry[] { point, new Polygon() }, null));
		// all empty: an empty result of the highest dimension
		Geometry u = GeometryEngine.union(new Geometry[] { new Point(), new Polygon() }, null);
		assertTrue(u.isEmpty());
		assertEquals(Geometry.Type.Polygon, u.getType());
		// With no inputs at all, the result is null rather than an empty geometry.
		assertEquals(null, GeometryEngine.union(new Geometry[0], null));
	}

	@Test
	public void mixedDimensionsAreRefused() {
		try {
			GeometryEngine.union(new Geometry[] { square(0, 0, 2, 2), new Point(1, 1) }, null);
			fail();
		} catch (RuntimeException e) {
			// The failure arrives as a RuntimeException that wraps an SgException, and the test
			// checks that exception's code.
			assertEquals(-2007, ((SgException) e.getCause()).getCode());
		}
	}
}
