/*
 * Base Android View for one map layer: it holds a LayerModel built by the subclass's initModel,
 * keeps the model's extent in step with the view's size, pans and zooms, and draws a bitmap
 * snapshot of itself during zooms. A layer is constructed, then initLayer builds the model and
 * sets initialized, then initExtent places it at the map's extent and calls refresh; pan,
 * zoomToResolution, zoomByFactor, updateExtent and refresh do nothing before that, and the point
 * converters throw. After each model change sendExtentMessage posts the new extent, resolution and
 * size to the handler from setMessageHandler, and status changes go out through statusHandler.
 * Zooming snapshots the view into a BaseMapCache, updates the model and runs a ScaleAnimation,
 * during which drawEnabled is false.
 */
package com.esri.android.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.LayerModel;

public abstract class LayerView<V extends LayerModel> extends View {

	private static final long serialVersionUID = 1L;
	/**
	 * Set from the url XML attribute or setUrl; urlHashCode holds its hash and stays -1 until a
	 * URL is set.
	 */
	String  url;                                    

	/**
	 * View centre and size in pixels, set together by updateSize; zoom pivots are handed to the
	 * model as offsets from this centre.
	 */
	int    centerX;                               
	int    centerY;                               
	int    width;                                 
	int    height;                                
	protected V 		model;
	/**
	 * When true, BaseMapCache keeps its own copy of the snapshot; when false it draws from the
	 * view's drawing cache, which the next buildCache destroys.
	 */
	boolean longLifeCache = true;
	Paint     paint = new Paint();
	int urlHashCode=-1;
	/**
	 * Cleared by onAnimationStart and set by onAnimationEnd; while false onDraw skips rotation and
	 * BaseMapCache draws unscaled.
	 */
	volatile boolean drawEnabled = true;       
	transient BaseMapCache cache=null;
	Animation.AnimationListener animationListener = null;


	/**
	 * offset used move layerview canvas
	 */
	protected volatile float canvasOffsetX =0;               
	protected volatile float canvasOffsetY =0;               
	/**
	 * NaN means no rotation; any other value rotates the canvas by that many degrees about the
	 * view centre.
	 */
	float rotation = Float.NaN;
	OnStatusChangedListener statusListener=null;
	GestureDetector.SimpleOnGestureListener gestureListener=null;
	/**
	 * Handler(Callback) binds to the Looper of the thread constructing the view, so status
	 * messages reach the callback on that thread.
	 */
	final transient Handler statusHandler = new Handler(new StatusCallback(this));
	protected MapView mapView = null;
	BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	private volatile boolean initialized = false;
  /**
   * While null, sendExtentMessage posts nothing.
   */
  private Handler messageHandler = null;
	/**
	 * The map's size when the layer was added to it.
	 */
	int lastWidth;
	int lastHeight;
	/**
	 * True once initExtent has placed the layer at the map's extent.
	 */
	boolean loaded = false;

	public LayerView(Context context, AttributeSet set)
	{
		super(context, set);
		readAttributes( context,  set);

	}

	public LayerView(Context context, AttributeSet set, int defStyle)
	{
		super(context, set, defStyle);

		readAttributes( context,  set);

	}

	/**
	 * Runs after super() and the field initializers, so statusHandler and paint exist for the
	 * CREATED post. Attribute names are matched without regard to case.
	 */
	private void readAttributes(Context context, AttributeSet set)
	{

		notifyStatus(OnStatusChangedListener.STATUS.CREATED);
		this.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
		this.paint.setColor(Color.RED);
		this.decodeOptions.inPurgeable=true;
		if (set != null)
		{
			for (int x = 0; x < set.getAttributeCount(); x++)
			{
				if("url".compareToIgnoreCase(set.getAttributeName(x))==0)
					setUrl(set.getAttributeValue(x));
				if("longLifeCache".compareToIgnoreCase(set.getAttributeName(x))==0){
				 longLifeCache=set.getAttributeBooleanValue(x,true);
				}
			}
		}

	}
	protected abstract V initModel()throws Exception;
	/**
	 * If initModel throws, the exception propagates, initialized stays false and INITIALIZED is
	 * not posted.
	 */
	protected final void initLayer()throws Exception
	{
		
		Log.d("ArcGIS.LifeCycle",">>>layer init start"+this.getClass().getName());

		model = initModel();
		initialized = true;
		Log.d("ArcGIS.LifeCycle","<<<layer init end"+this.getClass().getName());
		notifyStatus(OnStatusChangedListener.STATUS.INITIALIZED);
	}
	public boolean isInitialized()
	{
		return initialized;
	}

	protected void setUrl(String url)
	{
		this.url=url;
		this.urlHashCode = this.url.hashCode();
	}

	public String getUrl()
	{
		return url;
	}


	/**
	 * The factor is the old resolution over the new one, so going from 10 to 5 map units per pixel
	 * gives 2 and the view grows twofold about the pivot; a NaN previous resolution gives 1. The
	 * factor is also stored as the cache's scale, and exactly 1 starts no animation.
	 */
	void startScaleAnimation(double prevResolution, float pivotX, float pivotY)
	{
		float factorLinear = (float) (Double.isNaN(prevResolution)?1:prevResolution/this.getResolution());
		if(cache!=null){
			cache.dr =factorLinear ;
		}
		if(factorLinear==1)return;

		ScaleAnimation anim = new ScaleAnimation(1, factorLinear, 1, factorLinear, pivotX, pivotY);
		if (animationListener != null)
			anim.setAnimationListener(animationListener);
		anim.setDuration(MapView.zoomAnimationDuration);
		this.startAnimation(anim);
		


	}

	/**
	 * builds background bitmap cache
	 * @param x
	 * @param y
	 */
	void buildCache(float x, float y)
	{
		// Destroying the old drawing cache first makes buildDrawingCache capture the view as it
		// looks now.
		this.destroyDrawingCache();
		this.buildDrawingCache();
		this.cache = new BaseMapCache(getDrawingCache(),x,y);
	}

	/**
	 * Snapshot of the layer that onDraw paints, scaled by dr about the pivot px, py.
	 */
	class BaseMapCache
	{

		private Bitmap bitmap=null;
		float dr=1;

		private float px=0;
		private float py=0;

		public BaseMapCache(Bitmap bmp , float px, float py)
		{
			this.px=px;
			this.py=py;

			try
			{
				// Bitmap.createBitmap(bmp) makes a copy that outlives the view's drawing cache.
				// Without memory for it the view's own bitmap is kept, and a null bmp leaves
				// bitmap null so draw paints nothing.
				bitmap = longLifeCache ?Bitmap.createBitmap(bmp):bmp;
			}
			catch (OutOfMemoryError em)
			{
				Log.d("ArcGIS.TileCache","------>XXXX out of Memory when caching background"+bmp.getWidth()+","+bmp.getHeight());
				bitmap = bmp;
			}
			catch (java.lang.NullPointerException n)
			{
				Log.d("ArcGIS","Background",n);
				
			}


		}

		public void draw(Canvas canvas)
		{
			try
			{
				if (bitmap != null&&!bitmap.isRecycled())
				{
					
					// While an animation runs, the view's ScaleAnimation applies the scale, so the
					// bitmap is drawn at the origin unscaled.
					if (drawEnabled)
					{

						Matrix matrix = new Matrix();
						// Example: dr 2 about (100, 50) moves a bitmap pixel at (110, 50) to (120,
						// 50).
						matrix.setScale(dr, dr, px, py);

						canvas.drawBitmap(bitmap, matrix, paint);
					}
					else
					{
						canvas.drawBitmap(bitmap, 0, 0, paint);
					}

				}
			}
			catch (java.lang.NullPointerException n)
			{
				
			}

		}
		@Override
		public String toString()
		{
			return "CachedBaseMap [dr=" + dr + ", px=" + px + ", py=" + py + "]";
		}
	}


	public boolean isLongLifeCache()
	{
		return longLifeCache;
	}

	public void setLongLifeCache(boolean longLifeCache)
	{
		this.longLifeCache = longLifeCache;
	}


	/**
	 * updates map dimentions based on View dimentions
	 * @param w
	 * @param h
	 */
	void updateSize(int w, int h)
	{
		centerX = w/2;
		centerY = h/2;
		this.width = w;
		this.height = h;
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		// Only a real size change acts; an initialized model keeps its centre and resolution and
		// recomputes its extent for the new pixel size, which is then posted.
		if (this.width != w || this.height != h)
		{
			updateSize(w, h);
			if (model != null&&this.isInitialized())
			{

				model.setScreenSize(w, h);
				model.setExtent(model.getCenter(), model.getResolution(), w, h, model.getSpatialReference());
				sendExtentMessage(model.getExtent(), model.getResolution(), this.width ,this.height);
			}
		}
	}

	public SpatialReference getDefaultSpatialReference()
	{
		return model==null?null:model.getDefaultSpatialReference();
	}

	public SpatialReference getSpatialReference()
	{
		return model==null?null:model.getSpatialReference();
	}

	/**
	 * converts a point on the map to a point on the screen
	 * @param p_map_coord
	 * @return
	 */
	public Point toScreenPoint(Point p_map_coord)
	{
		// Screen y grows downward, so it is measured from the extent's top. Example: xmin 100,
		// ymax 500 and resolution 2 map units per pixel turn map (110, 480) into screen (5, 10).
		if(!this.initialized)throw new IllegalStateException("The layer is not initialized");
		Envelope ext = this.getExtent();
		return new Point((p_map_coord.getX() - ext.getXMin()) / this.getResolution(), (ext.getYMax() - p_map_coord.getY()) / this.getResolution());
	}

	/**
	 * converts a point on the screen to a point on the map
	 * @param p_screen_coord
	 * @return
	 */
	public Point toMapPoint(Point p_screen_coord)
	{
		if(!this.initialized)throw new IllegalStateException("The layer is not initialized");
		Envelope ext = this.getExtent();
		// Inverse of toScreenPoint: screen (5, 10) with xmin 100, ymax 500 and resolution 2 gives
		// map (110, 480).
		return new Point(ext.getXMin() + p_screen_coord.getX() * this.getResolution(),
				ext.getYMax() - p_screen_coord.getY() * this.getResolution());
	}

	/**
	 * converts a point on the screen to a point on the map
	 * @param screenX
	 * @param screenY
	 * @return
	 */
	public Point toMapPoint(float screenX, float screenY)
	{
		if(!this.initialized)throw new IllegalStateException("The layer is not initialized");
		Envelope ext = this.getExtent();
		return new Point(ext.getXMin() + screenX * this.getResolution(), ext.getYMax() - screenY * this.getResolution());
	}

	/**
	 * converts a point on the map to a point on the screen
	 * @param x
	 * @param y
	 * @return
	 */
	public Point toScreenPoint(float x, float y)
	{
		if(!this.initialized)throw new IllegalStateException("The layer is not initialized");
		Envelope ext = this.getExtent();
		return new Point((x - ext.getXMin()) / this.getResolution(), (ext.getYMax() - y) / this.getResolution());
	}

	@Override
	protected void onDraw(Canvas canvas)
	{

		// The canvas is rotated before it is translated, so the pan offset is applied in the
		// rotated frame.
		if(!Float.isNaN(rotation) )
		{
			if(this.drawEnabled&&centerX>0&&centerY>0)//skip while the view has no size yet
			    canvas.rotate(this.rotation, centerX, centerY);
		}
		canvas.translate(this.canvasOffsetX, this.canvasOffsetY);
		if (this.cache != null)
		{
			try{cache.draw(canvas);}catch(NullPointerException n){}
		}
	
	}

	


	@Override
	protected void onAnimationEnd()
	{
		
		super.onAnimationEnd();
		drawEnabled=true;
		
	}

	@Override
	protected void onAnimationStart()
	{
		super.onAnimationStart();
		
		drawEnabled = false;
		
	}
	
	public float[] getOffset(){
		return new float[]{this.canvasOffsetX,this.canvasOffsetY};
	}
	/**
	 * The offset shifts everything onDraw paints until the next pan resets it to zero.
	 */
	public void setOffset(float offsetX, float offsetY){
		this.canvasOffsetX = offsetX;
		this.canvasOffsetY = offsetY;
	}


	protected V getModel()
	{
		return this.model;
	}


	void updateExtent(Point p_center ,
			double resolution,int width, int height,SpatialReference sp)
	{
		// Before initialization the call is dropped, not queued.
		if(!initialized)return;
		Log.d("ArcGIS.LifeCycle","LayerView.setExtent");
		this.model.setExtent(p_center,resolution, width, height, sp);
		sendExtentMessage(model.getExtent(), model.getResolution(), this.width ,this.height);

	}
	/**
	 * Places an initialized layer at the map's extent and draws it.
	 */
	void initExtent(Point p_center, double resolution, int width, int height, SpatialReference sp)
	{
		if(!initialized)return;
		updateExtent(p_center, resolution, width, height, sp);
		loaded = true;
		refresh();
	}
	/**
	 * Told by the map before its extent changes around x, y by factor; a layer may hold its drawing.
	 */
	void onExtentChanged(float x, float y, float factor){
	}
   //hook 
	void preUpdateNow(){};
	void refresh(){
		
		// Runs the preUpdateNow hook and cancels pending work before update starts anew.
		if(!initialized)return;
		preUpdateNow();
		cancelPendingTasks();
		this.update();
	}

	protected abstract void update();

	void pan(float dx, float dy)
	{
		if(!initialized)return;

		model.pan(dx, dy);
		sendExtentMessage(model.getExtent(), model.getResolution(),this.width , this.height);
		this.canvasOffsetX=0;
		this.canvasOffsetY=0;
	}

	/**
	 * zooms to a specified resolution
	 * @param px
	 * @param py
	 * @param resolution
	 */
	void zoomToResolution(float px, float py, double resolution)
	{
		// Nothing happens before initialization or when the resolution is unchanged.
		if(!initialized)return;
		double currentResolution=this.getResolution();
		if(resolution!=currentResolution)
		{

			// The snapshot is taken before the model changes so it still shows the old view, and
			// the pivot goes to the model as an offset from the view centre.
			buildCache(px, py);
			float dx = px - centerX;
			float dy = py - centerY;
			model.zoom(dx, dy, resolution);
			sendExtentMessage(model.getExtent(), model.getResolution(), width, height);
			this.cancelPendingTasks();
			this.update();
			// currentResolution was read before the zoom, so the animation scales from the old
			// view toward the new one.
			startScaleAnimation(currentResolution, px, py);

		}
	}

	protected void cancelPendingTasks()
	{

	}
	void onZoomStep(float friction, float duration, float factor){
		
	};

	
	void zoomByFactor(float friction, float duration, float factor){
		if(!initialized)return;
		this.cancelPendingTasks();
		// friction and duration serve as the pivot's screen x and y; the new resolution is the
		// current one divided by factor, so factor 2 at resolution 10 gives 5.
		this.model.zoom(friction - centerX, duration - centerY, this.getResolution() / factor);
		sendExtentMessage(this.model.getExtent(), this.model.getResolution(), width, height);
		this.update();
	
	}
	void scaleWithCache(float friction, float duration, float factor){
		// Only a call with no cache builds the snapshot, taking its pivot from friction and
		// duration; later calls reuse it and change only its scale until clearCache or setCache
		// replaces it.
		if (this.cache== null)
		{
			buildCache(friction, duration);
			
		}
        
		this.cache.dr =factor;
		onZoomStep( friction,  duration,  factor);
		
	}
	public Point getCenter()
	{
		return this.model==null?null:this.model.getCenter();
	}

	public double getResolution()
	{
		return this.model==null?Double.NaN:this.model.getResolution();

	}
	void applyResolution(double res)
	{
		if(this.model!=null)
			this.model.setResolution(res);
	}

	public Envelope getExtent()
	{
		return this.model==null?null:this.model.getExtent();
	}
	public Envelope getFullExtent()
	{
		return this.model==null?null:this.model.getFullExtent();
	}
	BaseMapCache getCache()
	{
		return cache;
	}

	void setCache(BaseMapCache cache)
	{
		this.cache = cache;
	}


	protected void clearCache(){
		this.cache =null;
	}

	public int getUrlHashCode()
	{
		return urlHashCode;
	}

	void notifyStatus(OnStatusChangedListener.STATUS type)
	{
		// The status travels as its integer value under the key "status" to the StatusCallback
		// given to statusHandler.
		Message msg = statusHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("status", type.getValue());
		msg.setData(bundle);
		statusHandler.sendMessage(msg);
	}


   void sendExtentMessage(Envelope extent, double res, int width , int height)
   {
      // Posts nothing without an extent or a handler; the extent travels as four doubles under
      // xmin, ymin, xmax and ymax.
      if(extent==null||this.messageHandler==null)return;
      Message msg = this.messageHandler.obtainMessage();
      Bundle b = new Bundle();
      b.putDouble("xmin", extent.getXMin());
      b.putDouble("ymin", extent.getYMin());
      b.putDouble("xmax", extent.getXMax());
      b.putDouble("ymax", extent.getYMax());
      b.putDouble("resolution", res);
      b.putInt("width", width);
      b.putInt("height", height);
      msg.setData(b);
      this.messageHandler.sendMessage(msg);
   }
   Handler getMessageHandler()
   {
      return messageHandler;
   }
   void setMessageHandler(Handler messageHandler)
   {
      this.messageHandler = messageHandler;
   }
	
	public OnStatusChangedListener getOnStatusChangedListener()
	{
		return statusListener;
	}

	public void setOnStatusChangedListener(OnStatusChangedListener statusListener)
	{
		this.statusListener = statusListener;
	}



}
