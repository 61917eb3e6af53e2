/*
 * Shows one point on an ArcGIS map view with a radius sector around it, using coordinates, icon
 * and texts read from the launching intent. onCreate reads the extras first, frames the view on
 * the point, then draws the sector on the second graphics layer and the icon with its text on the
 * first. Across orientation changes the map state saved by onRetainNonConfigurationInstance is
 * restored, and only a fresh start sets zoomState so the map zooms in once it finishes
 * initializing.
 */
package com.cyvizo.people.activities.maps;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.cyvizo.people.R;
import com.cyvizo.people.models.Draw;
import com.cyvizo.people.settings.ChangeLocale;

import java.util.Locale;

public class Map extends Activity {

	private Locale locale = null;
	private MapView mapView;
	private ZoomControls zoomControls;
	private GraphicsLayer graphLayer, graphLayer2;
	private boolean zoomState;
	private Object init;
	private Point zoom;
	private double locX, locY;
	private String iconName, info, dateTime;
	private boolean withCallout, bwPicture;
	private int rMax, startAngle, stopAngle;
	
	/**
	 * Hands the map's own state to the next instance; checkChangeOrientationState reads it back as
	 * a String.
	 */
	public Object onRetainNonConfigurationInstance(){
	    return mapView.retainState();
	}
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocale.change(getBaseContext(), locale);
        setContentView(R.layout.map);
        getBundle(this);
        
        zoom = new Point(locX, locY);

        // A missing or zero radius falls back to 800. Example: rMax 800 gives env 1600, so the
        // extent spans x-1600 to x+1600 and y-1600 to y+1600, twice the radius on each side.
        if (rMax == 0){rMax = 800;}
        int env = rMax*2;
        Envelope e = new Envelope(zoom.getX() - env, zoom.getY() - env,	zoom.getX() + env, zoom.getY() + env);
        mapView = (MapView) findViewById(R.id.map);
        mapView.setExtent(e);
        zoomControls = (ZoomControls) findViewById(R.id.zoomControls1);
        zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mapView.zoomin();

			}});
        zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mapView.zoomout();
			}});
        mapView.setBackgroundColor(getResources().getColor(R.color.background));
        graphLayer = (GraphicsLayer) findViewById(R.id.graphics);
        graphLayer2 = (GraphicsLayer) findViewById(R.id.graphics2);
        
        TextView tv = (TextView) findViewById(R.id.textAddress);
		tv.setText(info);
        
        // Must follow the mapView lookup, since it restores state into that view.
        checkChangeOrientationState();
        Draw.drawRadius(zoom, rMax, startAngle, stopAngle, graphLayer2);
        Draw.setPictureAndTextOnMap(locX, locY, iconName, "", dateTime + "\n" + info, this,	graphLayer, withCallout);

		mapView.setOnStatusChangedListener(new OnStatusChangedListener(){
            public void onStatusChanged(View source, STATUS status) {
                // zoomState stays false after a restore, so the retained view is not zoomed again.
                if(OnStatusChangedListener.STATUS.INITIALIZED == status && zoomState ){
                	mapView.zoomin();
                }
            }});
    }
	public void checkChangeOrientationState(){
		
		init  = getLastNonConfigurationInstance();
		
		if (init != null){
			mapView.restoreState((String)init);
		} else {
			zoomState = true;
		}
	}
	private void getBundle(Activity activity){
		Bundle b = activity.getIntent().getExtras();
        iconName = b.getString("iconName");    
        locX = b. getDouble("locX");
        locY = b. getDouble("locY");
        // Read under the key "rmax"; an absent key gives 0, which onCreate replaces with 800.
        rMax = b.getInt("rmax");
        startAngle = b.getInt("startAngle");
        stopAngle = b.getInt("stopAngle");
        dateTime = b.getString("dateTime");
        // Blank instead of null so the callout text does not start with "null".
        if (dateTime == null){
        	dateTime = "";
        }
        info = b.getString("info");
        withCallout = b. getBoolean("withCallout");
        try{
            bwPicture = b. getBoolean("bwPicture");
            // With bwPicture set, the icon name gets a "bw_" prefix, so "marker" becomes
            // "bw_marker".
            if (bwPicture){
            	iconName = "bw_" + iconName;
            }
        } catch (Exception g){    	
        }
	}
}
