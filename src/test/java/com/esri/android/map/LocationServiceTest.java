/*
 * Starts the location service on a map inside a bare activity and feeds it a simulated GPS
 * location. It checks the projected point, the recentred map and where the circle and marker are
 * drawn, then checks that stopping detaches the view and its listeners.
 */
package com.esri.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.util.ProjUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

	@Test
	public void showsTheDevicePositionAndStops() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// Permissions are granted and the GPS provider is enabled before start, since the service
		// registers location listeners.
		shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		MapView map = new MapView(a);
		a.setContentView(map);
		map.setExtent(new Envelope(3900000, 3700000, 3905000, 3705000));
		// Running the main looper lets the map finish its layout and initialisation before the
		// service is added.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowLocationManager device = shadowOf((LocationManager) a.getSystemService(Activity.LOCATION_SERVICE));
		device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

		LocationService service = new LocationService(map);
		service.start();
		shadowOf(Looper.getMainLooper()).idle();
		// Starting adds the service's drawing view as a child of the map.
		assertSame(map, service.impl.getParent());
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLongitude(35.2);
		fix.setLatitude(31.8);
		fix.setAccuracy(100);
		fix.setTime(System.currentTimeMillis());
		// The simulated location reaches the listener only after the looper runs.
		device.simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();

		// Converts the location from WGS84 degrees (4326) to Web Mercator metres (102100), giving
		// the expected point.
		double[] xy = ProjUtil.transform(35.2, 31.8, 4326, 102100);
		assertEquals(xy[0], service.getPoint().getX(), 1e-3);
		assertEquals(xy[1], service.getPoint().getY(), 1e-3);
		// centred on the fix: its accuracy circle and marker drawn at the view's center
		assertEquals(xy[0], map.getCenter().getX(), 1e-3);
		// The first oval is the accuracy circle. At latitude 31.8 its 100 m radius spans 100 / cos
		// 31.8° ≈ 117.7 map units, divided by the resolution to give pixels.
		final List<RectF> ovals = new ArrayList<RectF>();
		service.impl.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawOval(RectF oval, Paint paint) {
				ovals.add(oval);
			}
		});
		for (RectF oval : ovals) {
			// Every oval drawn is centred on the middle of the view.
			assertEquals(map.getWidth() / 2f, oval.centerX(), 1);
			assertEquals(map.getHeight() / 2f, oval.centerY(), 1);
		}
		// 100 m east of the fix, in Web Mercator metres
		assertEquals(100 / Math.cos(Math.toRadians(31.8)) / map.getResolution(), ovals.get(0).width() / 2, 1);

		// Stopping removes the drawing view from the map and unregisters every location listener.
		service.stop();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(service.isStarted());
		assertNull(service.impl.getParent());
		assertTrue(device.getLocationUpdateListeners().isEmpty());
	}
}
