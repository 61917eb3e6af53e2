/*
 * Opens the position map screen with a marker icon, a 500 m radius, a sector and an info text,
 * then checks what is shown, what the map draws, how the zoom buttons act and that the view
 * survives being recreated. A recording Canvas captures the draw calls so that the sector's pixel
 * bounds and colour can be compared with values worked out from the map's extent and resolution.
 */
package com.cyvizo.people.activities.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvizo.people.R;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
	/**
	 * The position in map units, used both as the intent extras and as the expected centre and
	 * marker point.
	 */
	static final double X = 3873000, Y = 3766000;

	/**
	 * Returns the controller rather than the activity so that a test can recreate it; setup runs
	 * the activity up to resumed.
	 */
	static ActivityController<Map> open() {
		Intent i = new Intent().putExtra("iconName", "people_male").putExtra("locX", X).putExtra("locY", Y)
				.putExtra("rmax", 500).putExtra("startAngle", 30).putExtra("stopAngle", 60)
				.putExtra("dateTime", "12.12.2026 10:00").putExtra("info", "Main St 1");
		return Robolectric.buildActivity(Map.class, i).setup();
	}

	/** Records what a view draws: path bounds with their colours, and how many bitmaps. */
	static class Recorder extends Canvas {
		final List<RectF> paths = new ArrayList<RectF>();
		final List<Integer> colors = new ArrayList<Integer>();
		int bitmaps;

		/**
		 * Backs the canvas with a real bitmap of the view's size so the map has something to draw
		 * onto.
		 */
		Recorder(int w, int h) {
			super(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawPath(Path path, Paint paint) {
			// Bounds are computed exactly (true), from the curve itself rather than its control
			// points, so an arc's extent can be compared with its radius.
			RectF r = new RectF();
			path.computeBounds(r, true);
			paths.add(r);
			colors.add(paint.getColor());
		}

		@Override
		public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
			// Only counts calls; the test expects the marker picture to be the one bitmap drawn.
			bitmaps++;
		}
	}

	@Test
	public void showsMarkerSectorAndInfoAtThePosition() {
		Map a = open().get();
		MapView map = a.findViewById(R.id.map);
		assertEquals("Main St 1", ((TextView) a.findViewById(R.id.textAddress)).getText().toString());
		assertEquals(X, map.getCenter().getX(), 1e-6);
		assertEquals(Y, map.getCenter().getY(), 1e-6);
		// extent ±2·rMax fitted to the view, then one zoom-in once initialized
		double fit = Math.max(2000.0 / map.getWidth(), 2000.0 / map.getHeight());
		// Example: a 500 by 800 pixel view gives max(4, 2.5) = 4 map units per pixel, and the
		// zoom-in halves that to 2.
		assertEquals(fit / 2, map.getResolution(), 1e-9);

		Recorder canvas = new Recorder(map.getWidth(), map.getHeight());
		map.draw(canvas);
		double res = map.getResolution();
		// Converts the position to view pixels: x counts right from the extent's left edge, and y
		// counts down from its top edge, because screen y grows downward while northing grows
		// upward.
		float cx = (float) ((X - map.getExtent().getXMin()) / res), cy = (float) ((map.getExtent().getYMax() - Y) / res);
		// the marker at the position, drawn
		GraphicsLayer markers = a.findViewById(R.id.graphics);
		// The marker is the first graphic in the graphics layer.
		Graphic marker = markers.getGraphic(markers.getGraphicIDs()[0]);
		assertEquals(new Point(X, Y), marker.getGeometry());
		assertTrue(marker.getSymbol() instanceof PictureMarkerSymbol);
		assertEquals(1, canvas.bitmaps);
		// the sector from bearing 30 to 90: east of the position and north of it, up to 500·sin 60
		RectF sector = canvas.paths.get(0);
		// The sector starts at the position on its west and south sides. Bearing 90 lies due east
		// at radius 500, and bearing 30 reaches furthest north, 500·cos 30 ≈ 433. At 2 units per
		// pixel that is 250 pixels to the right and about 217 pixels up.
		assertEquals(cx, sector.left, 1);
		assertEquals(cx + 500 / res, sector.right, 1);
		assertEquals(cy - 500 * Math.sin(Math.PI / 3) / res, sector.top, 1);
		assertEquals(cy, sector.bottom, 1);
		// Translucent red, with an alpha of 60 out of 255.
		assertEquals(Color.argb(60, 255, 0, 0), (int) canvas.colors.get(0));
	}

	@Test
	public void zoomControlsChangeTheResolution() {
		Map a = open().get();
		MapView map = a.findViewById(R.id.map);
		ViewGroup zoom = a.findViewById(R.id.zoomControls1);
		// Child 1 of the zoom group zooms in and child 0 zooms out; one in and two out give res /
		// 2 · 2 · 2 = 2·res, and the centre is kept.
		double res = map.getResolution();
		zoom.getChildAt(1).performClick();
		assertEquals(res / 2, map.getResolution(), 1e-9);
		zoom.getChildAt(0).performClick();
		zoom.getChildAt(0).performClick();
		assertEquals(res * 2, map.getResolution(), 1e-9);
		assertEquals(X, map.getCenter().getX(), 1e-6);
	}

	@Test
	public void rotationRestoresTheState() {
		ActivityController<Map> c = open();
		MapView map = c.get().findViewById(R.id.map);
		// Zooming out first makes the resolution differ from the initial fit, so matching values
		// after recreate show that state was restored and not recomputed from the extras.
		map.zoomout();
		double res = map.getResolution();
		Point center = map.getCenter();
		MapView again = c.recreate().get().findViewById(R.id.map);
		// The recreated activity inflates a new MapView instance.
		assertNotEquals(map, again);
		assertEquals(res, again.getResolution(), 1e-9);
		assertEquals(center.getX(), again.getCenter().getX(), 1e-6);
		assertEquals(center.getY(), again.getCenter().getY(), 1e-6);
	}
}
