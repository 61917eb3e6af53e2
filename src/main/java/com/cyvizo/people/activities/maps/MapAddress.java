/*
 * Shows an address label and icon at a point on an ArcGIS map view, optionally with a radius
 * sector, from coordinates and text in the launching intent. getBundle decides from rMax whether a
 * sector is drawn, and onCreate frames the view from rMax or a fixed city-wide extent. Map state
 * survives orientation changes through onRetainNonConfigurationInstance and
 * checkChangeOrientationState, and a fresh start zooms in once when the map reports it is
 * initialized.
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

public class MapAddress extends Activity {
	private Locale locale = null;
	private MapView mapView;
	private ZoomControls zoomControls;
	private GraphicsLayer graphLayer, graphLayer2;
	private boolean zoomState;
	private Object init;
	private Point zoom;
	private double locX, locY;
	private String iconName, address;
	/**
	 * drawRadius becomes true only when the intent carries a positive rMax.
	 */
	private boolean withCallout, drawRadius = false, isCity;
	private int rMax, startAngle, stopAngle;
	
	public Object onRetainNonConfigurationInstance(){
	    return mapView.retainState();
	}
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocale.change(getBaseContext(), locale);
        setContentView(R.layout.map_address);
        getBundle(this);
        
        zoom = new Point(locX, locY);

        mapView = (MapView) findViewById(R.id.map);
        
        // Half-width of the initial extent: rMax, or 15000 when isCity is set. The y span gets 50
        // more on each side, so rMax 400 gives x±400 and y±450.
        int ext = rMax;
        if (isCity){ext = 15000;}
        Envelope e = new Envelope(zoom.getX() - ext, zoom.getY() - ext - 50,	zoom.getX() + ext, zoom.getY() + ext + 50);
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
		tv.setText(address);
        
        // Needs mapView already assigned, since it restores any retained map state into it.
        checkChangeOrientationState();

        // Without a positive rMax no sector is drawn; the 400 fallback only sets the framing.
        if (drawRadius ){
        	Draw.drawRadius(zoom, rMax, startAngle, stopAngle, graphLayer2);
        }
        // The address is passed as the label text here, with an empty second text.
        Draw.setPictureAndTextOnMap(locX, locY, iconName, address, "", this,	graphLayer, withCallout);

		mapView.setOnStatusChangedListener(new OnStatusChangedListener(){
            public void onStatusChanged(View source, STATUS status) {
                // zoomState stays false after a restore, so the retained view is not zoomed
                // further.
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
		address = b.getString("address");
        iconName = b.getString("iconName");    
        locX = b. getDouble("locX");
        locY = b. getDouble("locY");
        withCallout = b. getBoolean("withCallout");
        isCity = b.getBoolean("isCity", false);
        try{
        	// Any failure reading rMax also leaves the 400 fallback; the angles are read only with
        	// a positive radius and otherwise stay 0.
        	rMax = b.getInt("rMax");
        	if (rMax > 0){
	        	drawRadius = true;
	            startAngle = b.getInt("startAngle");
	            stopAngle = b.getInt("stopAngle");
        	} else {
        		rMax = 400;
        	}
        } catch (Exception g){
        	rMax = 400;
        }
	}
}
