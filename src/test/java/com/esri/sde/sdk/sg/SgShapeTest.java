/*
 * Tests the geometry library's shape building, set operations, spatial predicates and encodings on
 * small figures whose areas, lengths and crossings can be worked out by hand. setUp gives each
 * test a reference with XY origin -1000,-1000 and 1000 system units per unit. Some tests also
 * switch on Z or M ranges on that same reference. The helpers square, comb and line build closed
 * polygons and two-point lines for the tests to combine.
 */
package com.esri.sde.sdk.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import org.junit.Before;
import org.junit.Test;

public class SgShapeTest {
	private SgCoordRef cref;

	@Before
	public void setUp() throws SgException {
		cref = SgCoordRef.create();
		cref.setXY(-1000, -1000, 1000);
	}

	/**
	 * Five points run up from x0,y0, across, down, and back to the start to close the ring; it is
	 * one part starting at index 0, with no Z or M.
	 */
	static SgShape square(SgCoordRef cref, double x0, double y0, double x1, double y1) throws SgException {
		SgShape s = SgShape.create(cref);
		SgSimpleShapePoint[] pts = { new SgSimpleShapePoint(x0, y0), new SgSimpleShapePoint(x0, y1),
				new SgSimpleShapePoint(x1, y1), new SgSimpleShapePoint(x1, y0), new SgSimpleShapePoint(x0, y0) };
		s.generatePolygon(5, 1, new int[] { 0 }, pts, null, null);
		return s;
	}

	static SgSimpleShapePoint[] pts(double... xy) {
		SgSimpleShapePoint[] p = new SgSimpleShapePoint[xy.length / 2];
		for (int i = 0; i < p.length; i++)
			p[i] = new SgSimpleShapePoint(xy[2 * i], xy[2 * i + 1]);
		return p;
	}

	// eight teeth 20 high; turned a quarter, two combs cross 64 times
	static SgShape comb(SgCoordRef cref, boolean turned, double[] z) throws SgException {
		// Two base points, seven four-point teeth and a three-point last tooth fill exactly 66
		// values (33 points), which is why the Z arrays passed in hold 33 entries.
		double[] xy = new double[66];
		int n = 0;
		double[] path = { 0, 0, 15, 0 };
		for (double v : path)
			xy[n++] = v;
		for (int i = 7; i >= 0; i--) {
			double[] tooth = i > 0 ? new double[] { 2 * i + 1, 20, 2 * i, 20, 2 * i, 1, 2 * i - 1, 1 } : new double[] { 1, 20, 0, 20, 0, 0 };
			for (double v : tooth)
				xy[n++] = v;
		}
		// Mapping (x, y) to (y − 2, x + 2) lays the teeth horizontally at y 2..17, so they cross
		// the eight vertical teeth in 8 × 8 unit squares (area 64). Each comb has area 15 + 8 × 19
		// = 167, so the union is 2 × 167 − 64 = 270.
		if (turned)
			for (int i = 0; i < n; i += 2) {
				double x = xy[i];
				xy[i] = xy[i + 1] - 2;
				xy[i + 1] = x + 2;
			}
		SgShape s = SgShape.create(cref);
		s.generatePolygon(n / 2, 1, new int[] { 0 }, pts(xy), z, null);
		return s;
	}

	static SgShape line(SgCoordRef cref, double x0, double y0, double x1, double y1) throws SgException {
		SgShape s = SgShape.create(cref);
		s.generateSimpleLine(2, 1, new int[] { 0 },
				new SgSimpleShapePoint[] { new SgSimpleShapePoint(x0, y0), new SgSimpleShapePoint(x1, y1) }, null, null);
		return s;
	}

	@Test
	public void intersect() throws SgException {
		SgShape[] r = SgShape.intersect(square(cref, 0, 0, 2, 2), square(cref, 1, 1, 3, 3));
		assertEquals(1, r.length);
		// The overlap of the 0..2 and 1..3 squares is the unit square 1..2; a pair that doesn't
		// overlap gives an empty array rather than an empty shape.
		assertEquals(1.0, r[0].getArea(0), 1e-9);
		SgShapeEnvelope e = r[0].getExtent(0);
		assertEquals(1.0, e.getMinX(), 1e-9);
		assertEquals(2.0, e.getMaxY(), 1e-9);
		assertEquals(0, SgShape.intersect(square(cref, 0, 0, 1, 1), square(cref, 5, 5, 6, 6)).length);
	}

	@Test
	public void difference() throws SgException {
		SgShape d = SgShape.difference(square(cref, 0, 0, 2, 2), square(cref, 1, 1, 3, 3));
		assertEquals(3.0, d.getArea(0), 1e-9);
		assertTrue(SgShape.isWithin(d, square(cref, 0, 0, 2, 2)));
	}

	@Test
	public void buffer() throws SgException {
		SgShape b = square(cref, 0, 0, 2, 2).generateBuffer(1.0, 1000);
		// square + four 2x1 sides + four quarter circles of radius 1
		assertEquals(4 + 8 + Math.PI, b.getArea(0), 0.005);
		SgShapeEnvelope e = b.getExtent(0);
		assertEquals(-1.0, e.getMinX(), 1e-3);
		assertEquals(3.0, e.getMaxY(), 1e-3);
	}

	@Test
	public void relations() throws SgException {
		SgShape a = square(cref, 0, 0, 2, 2);
		assertTrue(SgShape.isOverlapping(a, square(cref, 1, 1, 3, 3)));
		assertTrue(SgShape.isWithin(square(cref, 0.5, 0.5, 1, 1), a));
		// Squares that share the edge x = 2 touch, while a one-unit gap makes them disjoint and
		// not touching.
		assertTrue(SgShape.isTouching(a, square(cref, 2, 0, 4, 2)));
		assertFalse(SgShape.isTouching(a, square(cref, 3, 0, 4, 2)));
		assertTrue(SgShape.isDisjoint(a, square(cref, 3, 0, 4, 2)));
		// relation returns 1 when the expression holds and 0 when it does not; predicates combine
		// with AND and OR.
		assertEquals(1, SgShape.relation(a, square(cref, 1, 1, 3, 3), false, "G1 OVERLAPS G2"));
		assertEquals(0, SgShape.relation(a, square(cref, 1, 1, 3, 3), false, "G1 CONTAINS G2"));
		SgShape touching = square(cref, 2, 0, 4, 2);
		assertEquals(1, SgShape.relation(a, touching, false, "G1 TOUCH G2 OR G1 OVERLAP G2"));
		assertEquals(1, SgShape.relation(a, touching, false, "G1 OVERLAP G2 AND G1 DISJOINT G2 OR G1 TOUCH G2"));
		assertEquals(1, SgShape.relation(a, square(cref, 1, 1, 3, 3), false, "G1 TOUCH G2 OR RELATE(G1,G2,'T*T***T**')"));
		// The fourth DE-9IM entry, the line's boundary against the square's interior, is 0 because
		// the endpoint (1,1) lies inside the square.
		assertEquals(1, SgShape.relation(line(cref, 1, 1, 3, 1), a, false, "RELATE(G1,G2,'***0*****')"));
		try {
			SgShape.relation(a, a, false, "CONTAINS"); // no operands
			fail();
		} catch (SgException e) {
			assertEquals(-2000, e.getCode());
		}
	}

	@Test
	public void unionAndIntersectionOfCombs() throws SgException {
		SgShape a = square(cref, 0, 0, 1, 1);
		// The result is discarded, and a still ends at x = 1, so union leaves its first argument
		// unchanged.
		SgShape.union(a, square(cref, 5, 5, 6, 6));
		assertEquals(1.0, a.getExtent(0).getMaxX(), 1e-9);
		assertEquals(64.0, SgShape.intersect(comb(cref, false, null), comb(cref, true, null))[0].getArea(0), 1e-9);
		assertEquals(270.0, SgShape.union(comb(cref, false, null), comb(cref, true, null)).getArea(0), 1e-9);
		cref.setZ(-1000, 1000);
		assertEquals(270.0, SgShape.union(comb(cref, false, new double[33]), comb(cref, true, new double[33])).getArea(0), 1e-9);
	}

	@Test
	public void binaryRoundTrip() throws SgException {
		SgShape a = square(cref, 0, 0, 2, 2);
		byte[] bytes = SgBinaryShape.shapeToBinary(a).toByteArray();
		assertEquals(5, bytes[0]); // ESRI shape type polygon, little-endian
		SgShape back = SgBinaryShape.shapeFromBinary(new ByteArrayInputStream(bytes), cref);
		assertTrue(SgShape.isEqual(a, back));
		assertEquals(4.0, back.getArea(0), 1e-9);
	}

	@Test
	public void pointsInSystemUnits() throws SgException {
		byte[] buf = new byte[32];
		Sg.putXY(buf, 0, 1, 2, pts(1.5, 2.25, -3, 4), 0);
		SgSimpleIntPoint[] read = new SgSimpleIntPoint[2];
		Sg.getXY(buf, 0, 1, cref, 2, read);
		assertEquals(997000, read[1].x); // (-3 + 1000) * 1000
		assertEquals(1004000, read[1].y);
		cref.setZ(-1000, 1000);
		// The result holds integer XY points first and Z values as longs second; z = 8 becomes (8
		// + 1000) × 1000 = 1008000.
		java.util.ArrayList<?> system = Sgs.simplePointsToSystem(cref, 2, pts(1.5, 2.25, -3, 4), new double[] { 7, 8 }, null);
		assertEquals(1001500, ((SgSimpleIntPoint[]) system.get(0))[0].x);
		assertEquals(1008000, ((long[]) system.get(1))[1]);
		// the crossing of two lines, in system units
		SE_FEATURESPEC primary = new SE_FEATURESPEC();
		primary.feat = line(cref, 0, 0, 10, 0);
		assertEquals(0, FtParse.SgsStageShape(primary, null));
		FEATURE secondary = new FEATURE();
		Shape01.SgShapeCreate(cref, secondary);
		secondary.generateSimpleLine(2, 1, new int[] { 0 }, pts(4, -5, 4, 5), null, null);
		SgSimpleIntPoint[] sect = new SgSimpleIntPoint[1];
		LONG count = new LONG();
		// The segment from (0,0) to (10,0) meets x = 4 at (4,0), which in system units is 1004000,
		// 1000000; count.val reports the one crossing.
		assertEquals(0, FSects.SgsFindIntersections(primary, secondary, sect, count));
		assertEquals(1, count.val);
		assertEquals(1004000, sect[0].x);
		assertEquals(1000000, sect[0].y);
	}

	@Test
	public void verticalSystemStandsApartFromTheHorizontal() throws SgException {
		SgCoordRef c = SgCoordRef.create();
		c.setById(32636);
		// Setting by id leaves the vertical id at 0, and the refused vertical code keeps
		// horizontal id 32636 in place.
		assertEquals(0, c.getVertCSId());
		try {
			c.setVertCSById(4326); // a horizontal code, no vertical system
			fail();
		} catch (SgException e) {
			assertEquals(SgException.SG_INVALID_COORDSYS_ID, e.getCode());
		}
		assertEquals(32636, c.getId());
	}

	@Test
	public void mixedCoordRefsAreRefused() throws SgException {
		SgCoordRef other = SgCoordRef.create();
		// A different XY origin makes the two references unequal, and union refuses them with code
		// -2020.
		other.setXY(-500, -500, 1000);
		try {
			SgShape.union(square(cref, 0, 0, 2, 2), square(other, 1, 1, 3, 3));
			fail();
		} catch (SgException e) {
			assertEquals(-2020, e.getCode());
		}
	}

	@Test
	public void overlappingAndContainedLines() throws SgException {
		SgShape a = line(cref, 0, 0, 10, 0), b = line(cref, 5, 0, 20, 0);
		// 0–10 minus 5–20 leaves 0–5; the symmetric difference keeps 0–5 and 10–20, length 15, and
		// the union spans 0–20.
		assertEquals("LINESTRING ( 0. 0., 5. 0.)", SgShape.difference(a, b).toText(0, 1000));
		assertEquals(15.0, SgShape.symmetricalDifference(a, b).getLength(0), 1e-9);
		assertEquals(20.0, SgShape.union(b, a).getLength(0), 1e-9);
		SgShape outer = line(cref, 0, 0, 20, 0), inner = line(cref, 5, 0, 10, 0);
		assertEquals(5.0, SgShape.intersect(outer, inner)[0].getLength(0), 1e-9);
		assertEquals(15.0, SgShape.difference(outer, inner).getLength(0), 1e-9);
		assertEquals(0.0, SgShape.difference(inner, outer).getLength(0), 1e-9);
		// The two length-10 lines share only a point, so both remain whole, for a total length of
		// 20.
		assertEquals(20.0, SgShape.symmetricalDifference(line(cref, 0, -5, 0, 5), line(cref, -5, 0, 5, 0)).getLength(0), 1e-9);
	}

	@Test
	public void crossingsOfLines() throws SgException {
		SgShape a = line(cref, 0, 0, 100, 0), zigzag = SgShape.create(cref);
		zigzag.generateSimpleLine(5, 1, new int[] { 0 }, pts(10, -10, 20, 10, 30, -10, 40, 10, 50, -10), null, null);
		// Each zigzag segment crosses y = 0 at its midpoint x: 15, 25, 35 and 45.
		assertEquals("MULTIPOINT ( 15. 0., 25. 0., 35. 0., 45. 0.)", SgShape.intersect(a, zigzag)[0].toText(0, 1000));
		SgShape theta = SgShape.create(cref);
		// Two parts: the square ring at points 0–4 and the diagonal from index 5; building with
		// mode 2 yields the full square, area 100.
		theta.generateLine(7, 2, new int[] { 0, 5 }, pts(0, 0, 10, 0, 10, 10, 0, 10, 0, 0, 0, 0, 10, 10), null, null);
		assertEquals(100.0, theta.build(new SgShapeBuildMode(2), false, 0).getArea(0), 1e-9);
		cref.setZ(-1000, 1000);
		cref.setM(-1000, 1000);
		SgShape z = SgShape.create(cref);
		z.generateSimpleLine(3, 1, new int[] { 0 }, pts(0, 0, 3, 0, 3, 4), new double[] { 0, 4, 4 }, null);
		// (0,0,0) to (3,0,4) is 5 in 3D, and (3,0,4) to (3,4,4) adds 4, for a total of 9.
		assertEquals(9.0, z.get3DLength(0), 1e-9);
		SgShape zCrossing = SgShape.create(cref);
		zCrossing.generateSimpleLine(2, 1, new int[] { 0 }, pts(1.5, -5, 1.5, 5), new double[] { 2, 2 }, null);
		// At x = 1.5, halfway along the first segment, Z interpolates from 0 to 4 as 2, matching
		// the crossing line.
		assertEquals("POINT Z ( 1.5 0. 2.)", SgShape.intersect(z, zCrossing)[0].toText(0, 1000));
		SgShape ma = SgShape.create(cref), mb = SgShape.create(cref);
		ma.generateSimpleLine(2, 1, new int[] { 0 }, pts(0, 0, 100, 0), null, new double[] { 0, 100 });
		mb.generateSimpleLine(2, 1, new int[] { 0 }, pts(10, -10, 20, 10), null, new double[] { 500, 600 });
		// mb crosses ma at (15,0), halfway along mb, where its M interpolates to 550.
		assertTrue(SgShape.symmetricalDifference(ma, mb).toText(0, 1000).contains("15. 0. 550."));
	}

	@Test
	public void convexHullLeavesItsSourceAlone() throws SgException {
		SgShape l = SgShape.create(cref);
		// The L has area 20 + 16 = 36; its hull is the 10 × 10 square minus the corner triangle
		// past (10,2)–(2,10): 100 − 32 = 68.
		double[][] xy = { { 0, 0 }, { 10, 0 }, { 10, 2 }, { 2, 2 }, { 2, 10 }, { 0, 10 }, { 0, 0 } };
		SgSimpleShapePoint[] pts = new SgSimpleShapePoint[xy.length];
		for (int i = 0; i < xy.length; i++)
			pts[i] = new SgSimpleShapePoint(xy[i][0], xy[i][1]);
		l.generatePolygon(pts.length, 1, new int[] { 0 }, pts, null, null);
		String text = l.toText(0, 1000);
		assertEquals(68.0, l.generateConvexHull().getArea(0), 1e-9);
		assertEquals(36.0, l.getArea(0), 1e-9);
		assertEquals(text, l.toText(0, 1000));
	}

	@Test
	public void zAwareLineInASquare() throws SgException {
		cref.setZ(-1000, 1000);
		SgShape l = SgShape.create(cref);
		l.generateSimpleLine(2, 1, new int[] { 0 },
				new SgSimpleShapePoint[] { new SgSimpleShapePoint(0, 0), new SgSimpleShapePoint(10, 10) }, new double[] { 1, 2 }, null);
		SgShape s = SgShape.create(cref);
		SgSimpleShapePoint[] pts = { new SgSimpleShapePoint(-1, -1), new SgSimpleShapePoint(-1, 20),
				new SgSimpleShapePoint(20, 20), new SgSimpleShapePoint(20, -1), new SgSimpleShapePoint(-1, -1) };
		s.generatePolygon(5, 1, new int[] { 0 }, pts, new double[5], null);
		// The diagonal from 0,0 to 10,10 lies inside the square from -1 to 20, so the line is in
		// the polygon but not the reverse.
		assertEquals(1, SgShape.relation(l, s, false, "G1 IN G2"));
		assertEquals(0, SgShape.relation(s, l, false, "G1 IN G2"));
	}

	@Test
	public void linesFromPointsTextAndMeasures() throws SgException {
		SgSimpleShapePoint[] pts = { new SgSimpleShapePoint(0, 0), new SgSimpleShapePoint(5, 0), new SgSimpleShapePoint(10, 0) };
		SgShape l = SgShape.create(cref);
		l.generateCleanSimpleLine(3, 1, new int[] { 0 }, pts, null, null);
		assertEquals(10.0, l.getLength(0), 1e-9);
		SgShape p = SgShape.create(cref);
		p.fromText(0, "POLYGON (( 0 0, 0 2, 2 2, 2 0, 0 0)) ", null);
		assertEquals(4.0, p.getArea(0), 1e-9);
		try {
			// The second part (5,5)–(15,5) crosses the first part's segment (10,0)–(10,10) at
			// (10,5), and generation fails with code -2035.
			SgShape.create(cref).generateSimpleLine(5, 2, new int[] { 0, 3 }, new SgSimpleShapePoint[] { new SgSimpleShapePoint(0, 0),
					new SgSimpleShapePoint(10, 0), new SgSimpleShapePoint(10, 10), new SgSimpleShapePoint(5, 5), new SgSimpleShapePoint(15, 5) }, null, null);
			fail();
		} catch (SgException e) {
			assertEquals(-2035, e.getCode());
		}
		cref.setM(0, 1000);
		SgShape m = SgShape.create(cref), t = SgShape.create(cref);
		m.generateSimpleLine(2, 1, new int[] { 0 },
				new SgSimpleShapePoint[] { new SgSimpleShapePoint(0, 0), new SgSimpleShapePoint(25, 0) }, null, new double[] { 0, 25 });
		m.interpolateByMeasures(10, t);
		// M runs from 0 to 25 along x, so stepping by 10 measure units gives points at 0, 10 and
		// 20, plus the end at 25.
		assertEquals("LINESTRING M ( 0. 0. 0., 10. 0. 10., 20. 0. 20., 25. 0. 25.)", t.toText(0, 1000));
	}
}
