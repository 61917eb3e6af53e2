package com.esri.android.map;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs a LocationService's start and stop messages on the main thread, where its view is added to
 * and removed from the map.
 */
class LocationServiceHandler extends Handler {

	private final LocationService.LocationServiceInner service;

	LocationServiceHandler(LocationService.LocationServiceInner service) {
		// The handler is bound to the main looper, so start and stop may be posted from any thread
		// and still run on the UI thread.
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages with any other what are ignored.
		if (msg.what == LocationService.LocationServiceInner.START_MSG)
			service.uiStart();
		else if (msg.what == LocationService.LocationServiceInner.STOP_MSG)
			service.uiStop();
	}
}
