// Stand-in for the map renderer: a layer holding graphics by reference and drawing them plainly.
package com.esri.android.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.MultiPath;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.map.Graphic;
import com.esri.core.map.LayerModel;
import com.esri.core.renderer.Renderer;
import com.esri.core.symbol.MarkerSymbol;
import com.esri.core.symbol.PaintSymbol;
import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.TextSymbol;

import java.util.ArrayList;
import java.util.List;

/**
 * Graphics are read at each draw, so a geometry changed after addGraphic is drawn as it is then.
 * A renderer, when set, gives the symbol of every graphic.
 */
public class GraphicsLayer extends LayerView<LayerModel> {

	private final List<Graphic> graphics = new ArrayList<Graphic>();
	private Renderer<Graphic> renderer;

	public GraphicsLayer(Context context, AttributeSet set) {
		super(context, set);
	}

	/**
	 * Adds the graphic itself (not a copy) and returns its id.
	 */
	public int addGraphic(Graphic graphic) {
		graphics.add(graphic);
		postInvalidate();
		return graphics.size() - 1;
	}

	public int[] getGraphicIDs() {
		int[] ids = new int[graphics.size()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = i;
		return ids;
	}

	public Graphic getGraphic(int id) {
		return graphics.get(id);
	}

	public void setRenderer(Renderer<Graphic> renderer) {
		this.renderer = renderer;
		postInvalidate();
	}

	@Override
	protected LayerModel initModel() {
		return new LayerModel() {
			private static final long serialVersionUID = 1L;
		};
	}

	@Override
	protected void update() {
		clearCache();
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!isInitialized() || getExtent() == null)
			return;
		for (Graphic graphic : graphics) {
			Symbol symbol = renderer != null ? renderer.getSymbol(graphic) : graphic.getSymbol();
			Geometry geometry = graphic.getGeometry();
			// This stub draws only points with a marker or text symbol, and paths or polygons with
			// a paint symbol; other geometries, such as multipoints and envelopes, are skipped,
			// unlike ArcGIS, which draws them.
			if (geometry instanceof Point) {
				Point p = toScreenPoint((Point) geometry);
				if (symbol instanceof MarkerSymbol)
					((MarkerSymbol) symbol).drawAt((float) p.getX(), (float) p.getY(), canvas);
				else if (symbol instanceof TextSymbol)
					canvas.drawText(((TextSymbol) symbol).getText(), (float) p.getX(), (float) p.getY(),
							((TextSymbol) symbol).toPaint(null));
			} else if (geometry instanceof MultiPath && symbol instanceof PaintSymbol) {
				MultiPath multiPath = (MultiPath) geometry;
				Path path = new Path();
				for (int i = 0; i < multiPath.getPathCount(); i++) {
					for (int v = multiPath.getPathStart(i); v < multiPath.getPathEnd(i); v++) {
						Point p = toScreenPoint(multiPath.getPoint(v));
						if (v == multiPath.getPathStart(i))
							path.moveTo((float) p.getX(), (float) p.getY());
						else
							path.lineTo((float) p.getX(), (float) p.getY());
					}
					if (geometry instanceof Polygon)
						path.close();
				}
				Paint paint = ((PaintSymbol) symbol).toPaint(null);
				if (!(geometry instanceof Polygon))
					paint.setStyle(Paint.Style.STROKE);
				canvas.drawPath(path, paint);
			}
		}
	}
}
