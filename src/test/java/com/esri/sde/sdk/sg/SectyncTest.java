package com.esri.sde.sdk.sg;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SectyncTest {
	/**
	 * The first four values are line one (x0, y0, x1, y1), the next four line two. The result is 0
	 * when apart, 1 for one shared point, 2 for overlap along a length.
	 */
	private static int sect(long... c) {
		return Sectync.SgsSectync(new ZLINE(c[0], c[1], c[2], c[3]), new ZLINE(c[4], c[5], c[6], c[7]));
	}

	@Test
	public void crossingTouchingAndApart() {
		assertEquals(1, sect(0, 0, 10, 10, 0, 10, 10, 0));   // cross
		assertEquals(1, sect(0, 0, 10, 0, 5, 0, 5, 7));      // T: end on the other's interior
		assertEquals(1, sect(0, 0, 10, 0, 10, 0, 20, 5));    // shared end point
		assertEquals(0, sect(0, 0, 10, 0, 0, 1, 10, 1));     // parallel
		assertEquals(0, sect(0, 0, 10, 10, 11, 11, 20, 0));  // would meet only beyond an end
	}

	@Test
	public void collinear() {
		assertEquals(2, sect(0, 0, 10, 0, 5, 0, 20, 0));     // overlap along a length
		assertEquals(2, sect(0, 0, 0, 10, 0, 10, 0, 2));     // vertical, opposite directions
		assertEquals(1, sect(0, 0, 10, 10, 10, 10, 20, 20)); // end to end: one point
		assertEquals(0, sect(0, 0, 10, 10, 11, 11, 20, 20)); // same line, apart
	}

	@Test
	public void largeGridCoordinatesDoNotOverflow() {
		// Just under 2^53: cross products reach about 2^106, far past a long, and 2^53 is where
		// doubles stop holding every integer.
		long big = 9007199254740990L;
		assertEquals(1, sect(0, 0, big, big, 0, big, big, 0));
		// Parallel lines one unit apart over a span of 2^53. Only exact arithmetic tells them
		// apart.
		assertEquals(0, sect(0, 0, big, big - 1, 0, 1, big, big));
	}
}
