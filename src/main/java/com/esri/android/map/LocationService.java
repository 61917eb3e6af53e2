/*
 * Shows the device's position on a MapView and keeps it current from Android location providers.
 * LocationService is a thin public facade, and every call goes to one LocationServiceInner. That
 * inner class is a LayerView which registers LocationUpdateListener with the LocationManager,
 * keeps the better of competing fixes and projects it from WGS84 longitude/latitude into the map's
 * spatial reference. It then draws a marker, an optional accuracy circle and a bearing rotation.
 * start() waits on a latch that initialize() releases, then requests network (if allowed) and GPS
 * updates; stop() removes them, and both queue a handler message.
 */
package com.esri.android.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esri.android.map.event.OnLongPressListener;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.util.ProjUtil;
import com.esri.core.map.LayerModel;
import com.esri.core.symbol.MarkerSymbol;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.TextSymbol;

import java.util.concurrent.CountDownLatch;

/**
 * Holds no state of its own; every method forwards to the single inner instance built in the
 * constructor, so getters and setters read and write the inner fields directly.
 */
public class LocationService {

	LocationServiceInner impl;

	/**
	 * Builds the inner view at once, so the MapView's context must be an Activity, because
	 * initialize casts it to read display metrics.
	 */
	public LocationService(MapView mapView) {
		impl = new LocationServiceInner(mapView);
	}

	public void start() {
		impl.start();
	}

	public void stop() {
		impl.stop();
	}

	public Location getLocation() {
		return impl.getLocation();
	}

	public Point getPoint() {
		return impl.getPoint();
	}

	public Symbol getSymbol() {
		return impl.getSymbol();
	}

	public void setOnSingleTapListener(OnSingleTapListener pl) {
		impl.setOnSingleTapListener(pl);
	}

	public OnSingleTapListener getOnSingleTapListener() {
		return impl.getOnSingleTapListener();
	}

	public boolean isBearingOn() {
		return impl.isBearingOn();
	}

	public boolean isStarted() {
		return impl.isStarted();
	}

	public boolean isAutoPan() {
		return impl.isAutoPan();
	}

	public LocationListener getLocationListener() {
		return impl.getLocationListener();
	}

	public void setLocationListener(LocationListener providerListener) {
		impl.setLocationListener(providerListener);
	}

	public void setAutoPan(boolean autoPan) {
		impl.setAutoPan(autoPan);
	}

	public void setBearing(boolean bearing) {
		impl.setBearing(bearing);
	}

	public void setSymbol(Symbol symbol) {
		impl.setSymbol(symbol);
	}

	public boolean isAllowNetworkLocation() {
		return impl.isAllowNetworkLocation();
	}

	public void setAllowNetworkLocation(boolean allowNetworkLocation) {
		impl.setAllowNetworkLocation(allowNetworkLocation);
	}

	public boolean isAccuracyCircleOn() {
		return impl.isAccuracyCircleOn();
	}

	public void setAccuracyCircleOn(boolean accuracyCircleOn) {
		impl.setAccuracyCircleOn(accuracyCircleOn);
	}

	protected class LocationServiceInner extends LayerView<LayerModel> {
		/**
		 * Minimum touch target for hitTest in density-independent units; initialize multiplies
		 * both sizes by the display density.
		 */
		private static final int DEFAULT_TOUCH_HEIGHT = 30;
		private static final int DEFAULT_TOUCH_WIDTH = 30;
		private static final int PROVIDER_GPS = 0;
		private static final int PROVIDER_NETWORK = 1;
		protected static final int START_MSG = 0;
		protected static final int STOP_MSG = 1;
		/**
		 * Two minutes. Fixes whose times differ by more than this are judged by age alone in
		 * isBetterLocation.
		 */
		private static final int MAX_FIX_AGE_MS = 120 * 1000;
		OnSingleTapListener pl;
		OnLongPressListener oll;
		MapView map;
		Location location;
		Point mapPoint;
		boolean allowNetworkLocation = true;
		/**
		 * Zero time and zero distance ask each provider for updates as often as it delivers them.
		 */
		private int minTime = 0;
		private int minDistance = 0;
		double bearing = 0.0;
		private LocationManager locationManager = null;
		boolean isBearingOn = true;
		/**
		 * True from start() until the first projected fix arrives. It selects waitingSymbol over
		 * symbol everywhere, and it makes that fix center the map.
		 */
		boolean needToCenter = false;
		boolean isStarted = false;
		boolean isAutoPan = true;
		boolean accuracyCircleOn = true;
		/**
		 * Cleared by onExtentChanged and set again by update(); while false, onDraw only runs the
		 * base drawing.
		 */
		private boolean needToDraw = true;

		private int touchHeight = DEFAULT_TOUCH_HEIGHT;
		private int touchWidth = DEFAULT_TOUCH_WIDTH;
		LocationListener providerListener = null;
		LocationUpdateListener updateListener = null;
		/**
		 * Id of the callout opened by tapping the marker, or -1 before any tap. uiStop and
		 * updateCallout touch the map's callout only when it was opened with this id.
		 */
		long calloutId = -1;

		/**
		 * Created by createCalloutView and rewritten by updateCallout while that callout stays
		 * open.
		 */
		private TextView latText;
		private TextView lonText;
		/*
		 * Handler receiving the start/stop messages.
		 */
		final Handler locationHandler = new LocationServiceHandler(this);

		/**
		 * One-count latch that start() waits on and initialize() releases; further countDown calls
		 * at zero change nothing.
		 */
		private final CountDownLatch startLatch = new CountDownLatch(1);
		Symbol symbol;
		Symbol waitingSymbol;

		public LocationServiceInner(MapView mapview) {
			super(mapview.getContext(), null);
			// Default marker: a 16x16 oval with a white-to-blue radial gradient whose center sits
			// halfway across and 20% down.
			GradientDrawable walkSym = new GradientDrawable(
					GradientDrawable.Orientation.TL_BR, new int[] {
							Color.rgb(255, 255, 255), Color.rgb(0, 0, 255),
							Color.rgb(0, 0, 205) });
			walkSym.setShape(GradientDrawable.OVAL);
			walkSym.setGradientRadius(9);
			walkSym.setSize(16, 16);
			walkSym.setGradientType(GradientDrawable.RADIAL_GRADIENT);
			walkSym.setGradientCenter(0.5f, 0.2f);
			walkSym.setBounds(0, 0, 16, 16);

			symbol = new PictureMarkerSymbol(walkSym);

			// Same shape in greys, drawn while needToCenter is true, that is, until start() has
			// its first fix.
			GradientDrawable waitingdr = new GradientDrawable(
					GradientDrawable.Orientation.TL_BR, new int[] {
							Color.rgb(255, 255, 255), Color.rgb(180, 180, 180),
							Color.rgb(130, 130, 130) });
			waitingdr.setShape(GradientDrawable.OVAL);
			waitingdr.setGradientRadius(9);
			waitingdr.setSize(16, 16);
			waitingdr.setGradientType(GradientDrawable.RADIAL_GRADIENT);
			waitingdr.setGradientCenter(0.5f, 0.2f);
			waitingdr.setBounds(0, 0, 16, 16);

			waitingSymbol = new PictureMarkerSymbol(waitingdr);

			initialize(mapview);
		}

		/**
		 * Runs from the constructor, so everything here is set before start() can be called. It
		 * stores the map in both map and the inherited mapView.
		 */
		void initialize(MapView mapview) {
			this.map = mapview;
			this.mapView = mapview;

			DisplayMetrics dm = new DisplayMetrics();
			((Activity) mapview.getContext()).getWindowManager()
					.getDefaultDisplay().getMetrics(dm);
			// Example: at density 2.0 the 30-unit default becomes 60 pixels in each direction.
			touchHeight = (int) (touchHeight * dm.density);
			touchWidth = (int) (touchWidth * dm.density);

			// An empty anonymous model. It must exist before initLayer below, because initModel
			// hands this same instance to LayerView.
			model = new LayerModel() {
				private static final long serialVersionUID = 1L;
			};
			if (locationManager == null) {
				locationManager = (LocationManager) getContext()
						.getSystemService(Context.LOCATION_SERVICE);
			}
			// Lets onDraw run for this view; without it Android may skip drawing it.
			setWillNotDraw(false);
			gestureListener = new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onSingleTapUp(MotionEvent event) {
					boolean result = false;

					// Only taps inside the marker's touch box count. A registered listener takes
					// the tap, and otherwise a callout opens.
					if (hitTest(event.getX(), event.getY())) {
						if (pl != null) {
							pl.onSingleTap(event.getX(), event.getY());
						} else {
							Callout mapviewCallout = map.getCallout();
							// The offset below lifts the callout by half the picture height, e.g.
							// (0, -8) for a 16-pixel-high marker, so it starts at the marker's top
							// edge.
							mapviewCallout
									.setAnchor(5);
							Symbol currentSymbol = needToCenter ? waitingSymbol
									: symbol;
							if (currentSymbol instanceof PictureMarkerSymbol) {
								mapviewCallout
										.setOffset(
												0,
												(int) (((PictureMarkerSymbol) currentSymbol)
														.getHeight() / -2.0f));
							}
							// hitTest only succeeds when mapPoint is set, and mapPoint is only set
							// after location is, so createCalloutView can read location here.
							calloutId = mapviewCallout.calloutImpl.animatedShow(
									mapPoint, createCalloutView(),
									"Current Location");
						}
						result = true;
					}
					return result;
				}

				@Override
				public void onLongPress(MotionEvent event) {
					// A long press reaches the listener as a single tap, and only when a listener
					// is set; it never opens the callout.
					if (hitTest(event.getX(), event.getY()) && pl != null) {
						pl.onSingleTap(event.getX(), event.getY());
					}
				}
			};
			// A failure here is logged and swallowed, so the latch below is still released;
			// otherwise start() would block forever.
			try {
				initLayer();
			} catch (Exception e) {
				Log.e("LocationService", "layer init failed", e);
			}
			// The service is ready: start() may go on.
			signalStarted();
		}

		/**
		 * Marks the service as waiting for a fix, so the next fix recenters the map and swaps in
		 * the normal symbol.
		 */
		public void start() {
			needToCenter = true;
			startLocationUpdates();
		}

		/**
		 * Starts the UI and registers for location updates.
		 */
		void startLocationUpdates() {
			try {
				// Waits until signalStarted() has counted the latch down, which initialize() does
				// once the layer is initialized. An interrupt is only logged, and start continues
				// without the signal.
				startLatch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The listener is created once and reused across start/stop cycles, so removeUpdates
			// in stop() always names the registered instance.
			if (updateListener == null) {
				updateListener = new LocationUpdateListener();
			}
			locationHandler.sendEmptyMessage(START_MSG);
			// Network is requested before GPS. Each request may feed that provider's last known
			// fix into updateLocation, so GPS's fix comes second and replaces the stored one only
			// if isBetterLocation prefers it.
			if (allowNetworkLocation) {
				requestProviderUpdates(PROVIDER_NETWORK);
				Log.d("LocationService", "using Network");
			}
			requestProviderUpdates(PROVIDER_GPS);
			Log.d("LocationService", "using GPS");
			// Set after the requests; onDraw draws nothing until this is true.
			isStarted = true;
		}

		/**
		 * Adds this view to the map only once, using getParent() as the guard, and sizes its
		 * extent from the map's current center and resolution.
		 */
		public void uiStart() {
			// add the layer to the MapView
			if (getParent() == null) {
				/*
				 * add using View.addView, as a plain child view rather than as
				 * a map layer
				 */
				map.addView(this);

				// do work to get the layer onto the basemap and visible
				initExtent(map.getCenter(), map.getResolution(), lastWidth, lastHeight,
						map.getSpatialReference());
			}

			// When no callout from this service is open to update, a layout pass on the map is
			// requested instead.
			if (!updateCallout()) {
				map.requestLayout();
			}
		}

		/**
		 * Removes updates only if start() ever created the listener. isStarted is then cleared,
		 * which makes onDraw skip the marker on the queued redraw.
		 */
		public void stop() {
			if (updateListener != null) {
				locationManager.removeUpdates(updateListener);
			}
			Symbol currentSymbol = needToCenter ? waitingSymbol : symbol;
			if (currentSymbol instanceof AnimationDrawable) {
				((AnimationDrawable) currentSymbol).stop();
			}
			postInvalidate();
			locationHandler.sendEmptyMessage(STOP_MSG);
			isStarted = false;
		}

		public void uiStop() {
			// Hides the callout only if this service opened it, leaving callouts from other
			// sources open.
			if (map.getCallout().calloutImpl.wasOpenedBy(calloutId)) {
				map.getCallout().hide();
			}
			// remove the layer from the MapView
			if (getParent() != null) {
				map.removeView(this);
			}
		}

		/**
		 * Builds a box centered on the marker's screen position, at least touchWidth by
		 * touchHeight pixels or the symbol's size if larger. With no fix yet it returns false.
		 */
		private boolean hitTest(float x, float y) {
			boolean success = false;
			if (mapPoint != null) {
				Symbol currentSymbol = needToCenter ? waitingSymbol : symbol;

				int height = 0;
				int width = 0;

				if (currentSymbol instanceof TextSymbol) {
					TextSymbol ts = ((TextSymbol) currentSymbol);
					// A text symbol's box is estimated as character count times font size, e.g.
					// "Me" at size 12 gives 24 by 12.
					width = (int) (ts.getText().length() * ts.getSize());
					height = (int) ts.getSize();
				} else {
					height = (int) ((MarkerSymbol) currentSymbol).getHeight();
					width = (int) ((MarkerSymbol) currentSymbol).getWidth();
				}
				// Example: 60-pixel minimum, 16-pixel marker at screen (100, 200) gives a box from
				// 70 to 130 in x and from 170 to 230 in y.
				int touchHeight = Math.max(this.touchHeight, height);
				int touchWidth = Math.max(this.touchWidth, width);
				Point screenPoint = toScreenPoint(mapPoint);
				RectF touchRect = new RectF((float) screenPoint.getX()
						- (touchWidth / 2.0f), (float) (screenPoint.getY() - (touchHeight / 2.0f)),
						(float) (screenPoint.getX() + (touchWidth / 2.0f)),
						(float) (screenPoint.getY() + (touchHeight / 2.0f)));
				if (touchRect.contains(x, y)) {
					success = true;
				}
			}
			return success;
		}

		/**
		 * Needs location to be non-null. %f prints six decimals in the default locale, e.g. "Lat:
		 * 34.056000".
		 */
		ViewGroup createCalloutView() {
			LinearLayout calloutView = new LinearLayout(getContext());
			calloutView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			calloutView.setOrientation(LinearLayout.VERTICAL);

			latText = new TextView(getContext());
			latText.setText(String.format("Lat: %1$f",
					location.getLatitude()));
			calloutView.addView(latText);

			lonText = new TextView(getContext());
			lonText.setText(String.format("Lon: %1$f",
					location.getLongitude()));
			calloutView.addView(lonText);
			return calloutView;
		}

		/**
		 * Any value other than PROVIDER_NETWORK selects GPS. Missing or disabled providers are
		 * skipped silently, and onProviderEnabled calls this again when they come up.
		 */
		private void requestProviderUpdates(int provider) {
			String locationProvider;
			if (provider == PROVIDER_NETWORK) {
				locationProvider = LocationManager.NETWORK_PROVIDER;
			} else {
				locationProvider = LocationManager.GPS_PROVIDER;
			}

			if (isProviderAvailable(locationProvider)) {
				locationManager.requestLocationUpdates(locationProvider,
						minTime, minDistance, updateListener);
				Location lastKnown = locationManager
						.getLastKnownLocation(locationProvider);
				if (lastKnown != null) {
					updateLocation(lastKnown);
				}
				requestLayout();
				postInvalidate();
			}
		}

		/**
		 * A provider must both be listed by the LocationManager and be enabled.
		 */
		private boolean isProviderAvailable(String locationProvider) {
			return locationManager.getAllProviders().contains(locationProvider)
					&& locationManager.isProviderEnabled(locationProvider);
		}

		/* get methods */
		public Location getLocation() {
			// Returns a copy made with Location's copy constructor, so callers cannot change the
			// stored fix.
			return location == null ? null : new Location(location);
		}

		public Point getPoint() {
			return mapPoint;
		}

		public boolean isAccuracyCircleOn() {
			return accuracyCircleOn;
		}

		public void setAccuracyCircleOn(boolean accuracyCircleOn) {
			this.accuracyCircleOn = accuracyCircleOn;
		}

		/* private methods */

		private boolean updateCallout() {
			boolean success = false;
			if (map.getCallout().calloutImpl.wasOpenedBy(calloutId)
					&& location != null) {
				latText.setText(String.format("Lat: %1$f",
						location.getLatitude()));
				lonText.setText(String.format("Lon: %1$f",
						location.getLongitude()));
				map.getCallout().move(mapPoint);
				success = true;
			}
			return success;
		}

		/**
		 * Ignores fixes until the map is loaded. A fix that loses in isBetterLocation leaves the
		 * stored fix in place, but mapPoint is still recomputed from the stored one. The stored
		 * fix cannot be null after the check, because any fix beats null.
		 */
		private void updateLocation(Location location) {
			if (map.isLoaded() && location != null) {

				if (isBetterLocation(location, this.location)) {
					this.location = location;
				}

				// Lon,Lat
				double[] coord = { this.location.getLongitude(),
						this.location.getLatitude() };
				// 4326 is the WGS84 geographic id in which Android reports fixes; any other map
				// reference needs the coordinates projected.
				if (4326 != map.getSpatialReference()
						.getID()) {
					coord = ProjUtil.transform(coord[0], coord[1],
							4326, map.getSpatialReference()
									.getID());
				}
				mapPoint = new Point(coord[0], coord[1]);
			}
		}

		/**
		 * Fixes more than two minutes apart are decided by time alone. Closer fixes are compared
		 * by accuracy (a smaller radius is better), newness and provider.
		 */
		protected boolean isBetterLocation(Location newLocation,
				Location currentLocation) {
			if (currentLocation == null) {
				return true;
			}

			long timeDelta = newLocation.getTime() - currentLocation.getTime();
			boolean isSignificantlyNewer = timeDelta > MAX_FIX_AGE_MS;
			boolean isSignificantlyOlder = timeDelta < -MAX_FIX_AGE_MS;
			boolean isNewer = timeDelta > 0;

			if (isSignificantlyNewer) {
				return true;
			} else if (isSignificantlyOlder) {
				return false;
			}

			// The float difference is truncated toward zero, e.g. 12.7 - 10.2 = 2.5 becomes 2,
			// which counts as less accurate.
			int accuracyDelta = (int) (newLocation.getAccuracy() - currentLocation
					.getAccuracy());
			boolean isLessAccurate = accuracyDelta > 0;
			boolean isMoreAccurate = accuracyDelta < 0;
			boolean isSignificantlyLessAccurate = accuracyDelta > 200;

			boolean isFromSameProvider = equalsNullSafe(
					newLocation.getProvider(), currentLocation.getProvider());

			// && binds tighter than ||. Example: a fix 30 s newer with accuracy 50 against 20 has
			// a delta of 30. It is accepted only if both fixes come from the same provider,
			// because 30 is not above 200.
			if (isMoreAccurate
					|| isNewer
					&& !isLessAccurate
					|| isNewer && !isSignificantlyLessAccurate
					&& isFromSameProvider) {
				return true;
			}
			return false;
		}

		/**
		 * Treats two null provider names as equal.
		 */
		private boolean equalsNullSafe(String a, String b) {
			return (a == null) ? b == null : a.equals(b);
		}

		/* accessors */
		public Symbol getSymbol() {
			return symbol;
		}

		public boolean isBearingOn() {
			return isBearingOn;
		}

		public boolean isStarted() {
			return isStarted;
		}

		public boolean isAutoPan() {
			return isAutoPan;
		}

		public LocationListener getLocationListener() {
			return providerListener;
		}

		public void setLocationListener(LocationListener providerListener) {
			this.providerListener = providerListener;
		}

		public void setAutoPan(boolean autoPan) {
			isAutoPan = autoPan;
		}

		public void setBearing(boolean bearing) {
			isBearingOn = bearing;
		}

		public void setSymbol(Symbol symbol) {
			this.symbol = symbol;
		}

		public boolean isAllowNetworkLocation() {
			return allowNetworkLocation;
		}

		public void setAllowNetworkLocation(boolean allowNetworkLocation) {
			this.allowNetworkLocation = allowNetworkLocation;
		}

		/**
		 * Offsets the fix along longitude by the accuracy distance and projects both points to
		 * screen. The horizontal pixel gap is the circle radius. It returns 0 when there is no fix
		 * or the fix reports no accuracy.
		 */
		private int accuracyRadiusPixels() {
			int radius = 0;
			if (location != null && location.hasAccuracy()) {
				float accuracy = location.getAccuracy();
				double northAccuracyDegrees = accuracyToDegrees(
						location.getLatitude(), accuracy);

				Point northPoint = new Point(northAccuracyDegrees
						+ location.getLongitude(), location.getLatitude());

				double[] coord = { northPoint.getX(), northPoint.getY() };
				if (4326 != map.getSpatialReference()
						.getID()) {
					coord = ProjUtil.transform(northPoint.getX(),
							northPoint.getY(), 4326, map
									.getSpatialReference().getID());
				}
				northPoint = new Point(coord[0], coord[1]);
				Point screenPoint = toScreenPoint(northPoint);
				Point center = toScreenPoint(mapPoint);
				radius = (int) Math.abs(screenPoint.getX() - center.getX());
			}
			return radius;
		}

		/**
		 * Divides metres by the length of one degree of longitude at this latitude. Example: 100 m
		 * at latitude 60 gives 100 / (111319.5 x 0.5), about 0.0018 degrees. The divisor shrinks
		 * toward the poles.
		 */
		private double accuracyToDegrees(double latitude, double accuracy) {
			return accuracy
					/ (111319.5 * Math.cos(latitude * (Math.PI / 180.0)));
		}

		/**
		 * Draws in order: the optional bearing rotation, the accuracy circle, then the marker, so
		 * the marker sits on top of the circle.
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			if (map == null) {
				Log.e("LocationService",
						"No MapView set for this LocationService, "
								+ "LocationService cannot be drawn.");
			} else if (location != null && isStarted()) {
				// While the extent is changing, needToDraw is false, and only the base drawing
				// runs until update() sets it again.
				if (!loaded || !needToDraw) {
					super.onDraw(canvas);
					return;
				}
				// clear the cache
				cache = null;

				Point screenPoint = toScreenPoint(mapPoint);

				// Rotates around the marker's screen point by the bearing in degrees. The matching
				// restore below uses the same condition, so save and restore stay paired.
				if (isBearingOn && bearing != 0.0) {
					canvas.save();
					canvas.rotate((float) bearing,
							(float) screenPoint.getX(),
							(float) screenPoint.getY());
				}

				Symbol currentSymbol = needToCenter ? waitingSymbol : symbol;
				// A fill and then an outline are drawn with the same square bounds, giving a
				// circle of the computed radius.
				if (accuracyCircleOn && location.hasAccuracy()) {
					int radius = accuracyRadiusPixels();
					if (radius > 0) {
						Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
						// The color literal has no alpha byte, so setAlpha supplies the
						// transparency: 88 of 255 for the fill, opaque for the outline.
						fill.setColor(0x8bc3e2);
						fill.setAlpha(88);
						fill.setStyle(Paint.Style.FILL);
						canvas.drawOval(new RectF(
								(float) screenPoint.getX() - radius,
								(float) screenPoint.getY() - radius,
								(float) screenPoint.getX() + radius,
								(float) screenPoint.getY() + radius), fill);
						Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
						stroke.setColor(0x9cc1dc);
						stroke.setAlpha(255);
						stroke.setStyle(Paint.Style.STROKE);
						canvas.drawOval(new RectF(
								(float) screenPoint.getX() - radius,
								(float) screenPoint.getY() - radius,
								(float) screenPoint.getX() + radius,
								(float) screenPoint.getY() + radius), stroke);

						ScaleAnimation anim = new ScaleAnimation(0, 1, 0, 1);
						anim.setDuration(500);
						anim.setRepeatMode(Animation.INFINITE);
						ImageView v2 = new ImageView(getContext());
						ShapeDrawable drawable = new ShapeDrawable(new OvalShape()); 
						drawable.setBounds(0, 0, radius, radius);
						drawable.getPaint().setColor(Color.WHITE);
						drawable.getPaint().setStyle(Paint.Style.STROKE);
						v2.setBackgroundDrawable(drawable);
						v2.setAnimation(anim);

					}
				}

				// Symbols must be MarkerSymbol or TextSymbol; anything else fails the TextSymbol
				// cast.
				if (currentSymbol instanceof MarkerSymbol) {
					((MarkerSymbol) currentSymbol).drawAt(
							(float) screenPoint.getX(),
							(float) screenPoint.getY(), canvas);
					// An animated picture is started only once. Its callback is this view, and
					// verifyDrawable accepting any drawable lets the frame changes trigger
					// redraws.
					if (isAnimated(currentSymbol)) {
						AnimationDrawable frame = (AnimationDrawable) ((PictureMarkerSymbol) currentSymbol)
								.getDrawable();
						if (!frame.isRunning()) {
							frame.setCallback(this);
							frame.start();
						}
					}
				} else {
					TextSymbol textSymbol = (TextSymbol) currentSymbol;
					canvas.drawText(textSymbol.getText(), (float) screenPoint.getX(),
							(float) screenPoint.getY(),
							textSymbol.toPaint(null));
				}
				if (isBearingOn && bearing != 0.0) {
					canvas.restore();
				}
			}
		}

		private boolean isAnimated(Symbol symbol) {
			return symbol instanceof PictureMarkerSymbol
					&& ((PictureMarkerSymbol) symbol).getDrawable() instanceof AnimationDrawable;
		}

		/**
		 * True when the symbol's box touches or crosses any view edge. Example: a 16-pixel marker
		 * at x = 475 in a 480-pixel view reaches 483 and counts as near.
		 */
		private boolean isNearEdge() {
			Point screenPt = toScreenPoint(mapPoint);
			int height = 0;
			int width = 0;
			Symbol currentSymbol = needToCenter ? waitingSymbol : symbol;
			if (currentSymbol instanceof MarkerSymbol) {
				height = (int) ((MarkerSymbol) currentSymbol).getHeight();
				width = (int) ((MarkerSymbol) currentSymbol).getWidth();
			} else {
				TextSymbol ts = ((TextSymbol) currentSymbol);
				width = (int) (ts.getText().length() * ts.getSize());
				height = (int) ts.getSize();
			}
			return screenPt.getX() - (width / 2.0f) <= 0
					|| screenPt.getX() + (width / 2.0f) >= map.viewWidth
					|| screenPt.getY() - (height / 2.0f) <= 0
					|| screenPt.getY() + (height / 2.0f) >= map.viewHeight;
		}

		/**
		 * Accepts every drawable, so the callback set on an animated marker can invalidate this
		 * view.
		 */
		@Override
		protected boolean verifyDrawable(Drawable who) {
			return true;
		}

		/*
		 * override this to guarantee we stop the service when the view is
		 * detached.
		 */

		@Override
		protected void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			// stop() also clears isStarted, so a later start() registers the reused listener
			// again.
			stop();
		}

		public void setOnSingleTapListener(OnSingleTapListener pl) {
			this.pl = pl;

		}

		/**
		 * Only suppresses drawing; the extent values passed in are not used here.
		 */
		@Override
		void onExtentChanged(float x, float y, float factor) {
			needToDraw = false;
		}

		public OnSingleTapListener getOnSingleTapListener() {
			return pl;
		}

		/*
		 * this overloading allows us to set our own model on the LayerView.
		 */
		@Override
		protected LayerModel initModel() throws Exception {
			// Returns the instance built in initialize before initLayer ran.
			return model;
		}

		/**
		 * Re-enables drawing after an extent change and schedules a redraw from any thread.
		 */
		@Override
		protected void update() {
			needToDraw = true;
			postInvalidate();
		}

		/**
		 * Called at the end of initialize; it releases the wait in startLocationUpdates.
		 */
		void signalStarted() {
			startLatch.countDown();
		}

		/**
		 * Receives location updates and forwards them to the user's listener.
		 */
		private class LocationUpdateListener implements LocationListener {

			@Override
			public void onLocationChanged(Location location) {
				// Captured before updateLocation replaces the stored fix, so the very first fix is
				// recognised.
				boolean firstLocation = LocationServiceInner.this.location == null;

				// We are using Bearing and not Android Location Bearing
				// update just if distance between old and
				// new location is > 1 and, if device report its speed, update
				// just if speed is > 0.1 m/s
				if (isBearingOn && LocationServiceInner.this.location != null) {
					Log.d("LocationService", "Distance between old"
							+ " and new location="
							+ LocationServiceInner.this.location.distanceTo(location));
					// The bearing compares the stored (best) fix with the new one, and only moves
					// of more than 1 m count.
					boolean distGTmin = LocationServiceInner.this.location
							.distanceTo(location) > 1;

					boolean bearingEnable = false;
					// Devices that report no speed always qualify; otherwise the speed must exceed
					// 0.1 m/s.
					if (!location.hasSpeed()) {
						bearingEnable = true;
					} else {
						if (location.getSpeed() > 0.1) {
							bearingEnable = true;
						}
					}

					if (distGTmin && bearingEnable) {
						// bearingTo gives degrees east of true north, which onDraw uses directly
						// as a rotation angle.
						bearing = LocationServiceInner.this.location
								.bearingTo(location);
					}
				}
				// end set bearing

				updateLocation(location);
				/*
				 * if we have not yet updated our location, or if we have not
				 * centered on our first location, then do so.
				 */
				if (mapPoint != null && (needToCenter || firstLocation)) {
					// Centers only with auto-pan on. The flag below is cleared either way, so the
					// waiting symbol is replaced after the first fix.
					if (isAutoPan) {
						map.centerAt(mapPoint);
					}
					needToCenter = false;
				}
				// With auto-pan on, the map also recenters whenever the marker reaches a view
				// edge.
				if (isAutoPan && mapPoint != null && isNearEdge()) {
					map.centerAt(mapPoint);
				}

				// Refreshes the open callout's text and position; failing that, it requests a
				// layout pass.
				if (!updateCallout()) {
					map.requestLayout();
				}
				map.getCallout().refresh();

				// force redraw so that the symbol gets drawn at the current
				// location
				map.postInvalidate();
				if (providerListener != null) {
					// Passes on the stored fix, which may be an earlier, better fix rather than
					// the one just received.
					providerListener.onLocationChanged(LocationServiceInner.this.location);
				}
			}

			@Override
			public void onProviderDisabled(String provider) {
				if (providerListener != null) {
					providerListener.onProviderDisabled(provider);
				}
			}

			@Override
			public void onProviderEnabled(String provider) {
				// Any provider name other than "gps" (case-insensitive) is treated as network;
				// requestProviderUpdates then checks that it is available.
				int locationProvider = PROVIDER_NETWORK;
				if (LocationManager.GPS_PROVIDER
						.equalsIgnoreCase(provider)) {
					locationProvider = PROVIDER_GPS;
				}
				requestProviderUpdates(locationProvider);
				if (providerListener != null) {
					providerListener.onProviderEnabled(provider);
				}
			}

			@Override
			public void onStatusChanged(String provider, int status,
					Bundle extras) {
				if (providerListener != null) {
					providerListener.onStatusChanged(provider, status, extras);
				}
			}
		}
	}
}
