/*
 * Opens the address map screen with a fixed address and position, then checks the shown text, the
 * map centre and the resolution for the address view and for the city view, which differ only in
 * the isCity extra.
 */
package com.cyvizo.people.activities.maps;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyvizo.people.R;
import com.esri.android.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapAddressTest {

	/**
	 * Builds the activity and runs it up to resumed; rMax is 0 here, so the expected extents come
	 * only from the fixed address and city sizes.
	 */
	static Activity open(boolean isCity) {
		Intent i = new Intent().putExtra("address", "Main St 1").putExtra("iconName", "marker")
				.putExtra("locX", 3873000.0).putExtra("locY", 3766000.0).putExtra("rMax", 0)
				.putExtra("isCity", isCity);
		return Robolectric.buildActivity(MapAddress.class, i).setup().get();
	}

	@Test
	public void showsAnAddressAndACity() {
		Activity a = open(false);
		MapView map = a.findViewById(R.id.map);
		assertEquals("Main St 1", ((TextView) a.findViewById(R.id.textAddress)).getText().toString());
		assertEquals(3873000, map.getCenter().getX(), 1e-6);
		// ±400 around the address (±450 tall), then one zoom-in once initialized
		assertEquals(Math.max(800.0 / map.getWidth(), 900.0 / map.getHeight()) / 2, map.getResolution(), 1e-9);

		// The city view fits its larger extent the same way: a 400 by 600 pixel view gives max(75,
		// 50.17) = 75, halved to 37.5.
		MapView city = open(true).findViewById(R.id.map);
		assertEquals(Math.max(30000.0 / city.getWidth(), 30100.0 / city.getHeight()) / 2, city.getResolution(), 1e-9);
	}
}
