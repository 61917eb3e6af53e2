/*
 * Puts map content on an Esri GraphicsLayer: a picture marker with an optional callout, or a
 * translucent red polygon for a full circle or a pie-shaped sector around a point. drawRadius
 * hands full circles to drawRadiusT and builds sectors itself from arc points 5 degrees apart;
 * both then set the layer's renderer to the red fill and add one polygon graphic.
 */
package com.cyvizo.people.models;

import android.content.Context;
import android.graphics.Color;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.InfoTemplate;
import com.esri.core.geometry.MultiPath;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.map.Graphic;
import com.esri.core.renderer.SimpleRenderer;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleFillSymbol;

import java.util.ArrayList;
import java.util.List;

public class Draw {
	//---------------------------------------
	public static void setPictureAndTextOnMap(double locX, double locY, String iconName, String title, String message, Context ctx,
		GraphicsLayer graphLayer, boolean withCallout) {	
		Point p = new Point(locX, locY);	
		Graphic picGraphic = new Graphic();
		picGraphic.setGeometry(p);
		// The icon is looked up by drawable name, and Gui.getImageID falls back to people_male
		// when that name is not found.
		PictureMarkerSymbol picture = new PictureMarkerSymbol(ctx
				.getResources().getDrawable(Gui.getImageID(iconName, ctx)));
		picGraphic.setSymbol(picture);
		if (withCallout) {
			picGraphic.setInfoTemplate(new InfoTemplate(title,
					message));
		}
		graphLayer.addGraphic(picGraphic);
		// Asks the layer to redraw after the marker is added; the polygon methods below do not
		// call this.
		graphLayer.postInvalidate();
	}
	//---------------------------------------
	public static void drawRadius(Point location, int rMax, int startAngle, int stopAngle, 
		GraphicsLayer graphLayer) {		
		// Only the exact pair 0 and 360 counts as a full circle; any other pair takes the sector
		// path.
		if ((startAngle == 0) && (stopAngle == 360)) {
			drawRadiusT(location, rMax, startAngle, stopAngle, graphLayer);
		}
		else {	
			List<Point> pointList = new ArrayList<Point>();
			// Bearings run clockwise from north, while cos/sin angles run counterclockwise from
			// east, so each bearing maps to 90 minus itself; stopAngle is added to startAngle, so
			// it acts as the sweep width. Example: startAngle 60 and stopAngle 60 give start 30
			// and stop 90-120 = -30, wrapped to 330.
			int start = 90 - startAngle;
			int stop = startAngle + stopAngle;
			if (stop > 360) {
				stop = stop - 360;
			}	
			stop = 90 - stop;		
			if (start < 0) {
				start = start + 360;	
			}
			if (stop < 0) {
				stop = stop + 360;	
			}
			// When the arc crosses 0 degrees, points run from start down to 0 and then from 360
			// down to stop, which for the example above is 30..0 and then 360..330.
			if (start < stop) {
				for (int i = start; i >= 0; i = i - 5) {
					pointList.add(new Point(location.getX()
							+ Math.cos(i * Math.PI / 180) * rMax, location
							.getY() + Math.sin(i * Math.PI / 180) * rMax));
				}
				for (int i = 360; i >= stop; i = i - 5) {
					pointList.add(new Point(location.getX()
							+ Math.cos(i * Math.PI / 180) * rMax, location
							.getY() + Math.sin(i * Math.PI / 180) * rMax));
				}
			}
			else {
				// Example: startAngle 30 and stopAngle 60 give start 60 and stop 0, so points run
				// 60, 55, ..., 0.
				for (int i = start; i >= stop; i = i - 5) {
					pointList.add(new Point(location.getX()
							+ Math.cos(i * Math.PI / 180) * rMax, location
							.getY() + Math.sin(i * Math.PI / 180) * rMax));
				}
			}
			// Unless stopAngle is 360, closing the outline at the center point turns the arc into
			// a pie slice.
			if (stopAngle != 360) {
				pointList.add(location);
			}
			MultiPath line = new Polygon();
			SimpleFillSymbol sfs = new SimpleFillSymbol(Color.RED);
			sfs.setAlpha(60);
			graphLayer.setRenderer(new SimpleRenderer(sfs));
			line.startPath(pointList.get(0));
			for (int i = 1; i < pointList.size(); i++) {
				line.lineTo(pointList.get(i));
			}
			Graphic lineGraphic = new Graphic();
			lineGraphic.setGeometry(line);
			graphLayer.addGraphic(lineGraphic);
		}			
	}
	//---------------------------------------
	public static void drawRadiusT(Point location, int rMax, int startAngle, int stopAngle, 
		GraphicsLayer graphLayer) {		
		List<Point> pointList = new ArrayList<Point>();			
		// Ignores both angles and always traces 72 points, from 0 to 355 degrees, as a closed
		// circle.
		for (int i = 0; i < 360; i = i + 5) {
			pointList.add(new Point(location.getX()
					+ Math.cos(i * Math.PI / 180) * rMax, location
					.getY() + Math.sin(i * Math.PI / 180) * rMax));
		}
		MultiPath line = new Polygon();
		SimpleFillSymbol sfs = new SimpleFillSymbol(Color.RED);
		sfs.setAlpha(60);			
		graphLayer.setRenderer(new SimpleRenderer(sfs));
		line.startPath(pointList.get(0));
		for (int i = 1; i < pointList.size(); i++) {
			line.lineTo(pointList.get(i));
		}				
		Graphic lineGraphic = new Graphic();
		lineGraphic.setGeometry(line);
		graphLayer.addGraphic(lineGraphic);
	}
}
