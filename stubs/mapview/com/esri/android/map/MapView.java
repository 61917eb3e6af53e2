// Stand-in for the map renderer: a view group keeping the map's extent and handing it to its layers.
package com.esri.android.map;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.LayerModel;

/**
 * Holds its layers as child views. The extent is kept as a center and a resolution (map units per
 * pixel) in a LayerModel; an extent or state given before the first layout is applied then. The
 * map has no base layer, so its spatial reference is Web Mercator (102100), the app's coordinates.
 */
public class MapView extends ViewGroup {

	public static int zoomAnimationDuration = 250;
	int viewWidth;
	int viewHeight;
	private final LayerModel model = new LayerModel() {
		private static final long serialVersionUID = 1L;
	};
	private final SpatialReference spatialReference = SpatialReference.create(102100);
	private final Handler statusHandler = new Handler(Looper.getMainLooper(), new StatusCallback(this));
	private final Callout callout = new Callout(this);
	private OnStatusChangedListener statusListener;
	private Envelope pendingExtent;
	private Point pendingCenter;
	private double pendingResolution;
	private boolean loaded;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setExtent(Envelope extent) {
		if (viewWidth > 0 && viewHeight > 0) {
			double resolution = Math.max(extent.getWidth() / viewWidth, extent.getHeight() / viewHeight);
			setCenterAndResolution(new Point(extent.getCenterX(), extent.getCenterY()), resolution);
		} else {
			pendingExtent = extent;
			pendingCenter = null;
		}
	}

	public Envelope getExtent() {
		return model.getExtent();
	}

	public Point getCenter() {
		return model.getCenter();
	}

	public double getResolution() {
		return model.getResolution();
	}

	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void centerAt(Point center) {
		if (loaded && center != null)
			setCenterAndResolution(center, model.getResolution());
	}

	public void zoomin() {
		zoomToResolution(model.getResolution() / 2);
	}

	public void zoomout() {
		zoomToResolution(model.getResolution() * 2);
	}

	/**
	 * The center and resolution as "x y resolution".
	 */
	public String retainState() {
		Point center = model.getCenter();
		return center == null ? null : center.getX() + " " + center.getY() + " " + model.getResolution();
	}

	public void restoreState(String state) {
		if (state == null)
			return;
		String[] parts = state.split(" ");
		Point center = new Point(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
		double resolution = Double.parseDouble(parts[2]);
		if (viewWidth > 0 && viewHeight > 0) {
			setCenterAndResolution(center, resolution);
		} else {
			pendingCenter = center;
			pendingResolution = resolution;
			pendingExtent = null;
		}
	}

	public Callout getCallout() {
		return callout;
	}

	public OnStatusChangedListener getOnStatusChangedListener() {
		return statusListener;
	}

	public void setOnStatusChangedListener(OnStatusChangedListener statusListener) {
		this.statusListener = statusListener;
	}

	private void zoomToResolution(double resolution) {
		if (!loaded)
			return;
		float factor = (float) (model.getResolution() / resolution);
		model.zoom(0, 0, resolution);
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof LayerView) {
				LayerView<?> layer = (LayerView<?>) getChildAt(i);
				layer.onExtentChanged(viewWidth / 2f, viewHeight / 2f, factor);
				layer.zoomToResolution(viewWidth / 2f, viewHeight / 2f, resolution);
			}
		}
		requestLayout();
	}

	private void setCenterAndResolution(Point center, double resolution) {
		model.setExtent(center, resolution, viewWidth, viewHeight, spatialReference);
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof LayerView) {
				LayerView<?> layer = (LayerView<?>) getChildAt(i);
				if (layer.loaded) {
					layer.updateExtent(center, resolution, viewWidth, viewHeight, spatialReference);
					layer.refresh();
				} else {
					layer.initExtent(center, resolution, viewWidth, viewHeight, spatialReference);
				}
			}
		}
		requestLayout();
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		if (child instanceof LayerView) {
			LayerView<?> layer = (LayerView<?>) child;
			layer.lastWidth = viewWidth;
			layer.lastHeight = viewHeight;
			if (!layer.isInitialized()) {
				try {
					layer.initLayer();
				} catch (Exception e) {
					Log.e("MapView", "layer init failed", e);
				}
			}
			if (model.getCenter() != null && viewWidth > 0)
				layer.initExtent(model.getCenter(), model.getResolution(), viewWidth, viewHeight, spatialReference);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		if (w == 0 || h == 0)
			return;
		if (pendingExtent != null) {
			setExtent(pendingExtent);
		} else if (pendingCenter != null) {
			setCenterAndResolution(pendingCenter, pendingResolution);
		} else if (model.getCenter() != null) {
			setCenterAndResolution(model.getCenter(), model.getResolution());
		}
		pendingExtent = null;
		pendingCenter = null;
		if (!loaded && model.getCenter() != null) {
			loaded = true;
			Message msg = statusHandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putInt("status", OnStatusChangedListener.STATUS.INITIALIZED.getValue());
			msg.setData(bundle);
			statusHandler.sendMessage(msg);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(w, h);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int mode = child instanceof LayerView ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
			child.measure(MeasureSpec.makeMeasureSpec(w, mode), MeasureSpec.makeMeasureSpec(h, mode));
		}
	}

	/**
	 * Layers fill the map; the callout's view sits above its map point, other views at the top left.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (child instanceof LayerView) {
				child.layout(0, 0, r - l, b - t);
			} else if (child == callout.calloutImpl.content && callout.calloutImpl.location != null
					&& model.getExtent() != null) {
				Envelope ext = model.getExtent();
				int x = (int) ((callout.calloutImpl.location.getX() - ext.getXMin()) / model.getResolution()) + callout.offsetX;
				int y = (int) ((ext.getYMax() - callout.calloutImpl.location.getY()) / model.getResolution()) + callout.offsetY;
				// The callout's view is always centred horizontally with its bottom edge on the
				// point plus the offset, so the anchor set on the callout is ignored in this stub,
				// unlike ArcGIS, where the anchor changes the callout's placement.
				child.layout(x - w / 2, y - h, x - w / 2 + w, y);
			} else {
				child.layout(0, 0, w, h);
			}
		}
	}
}
