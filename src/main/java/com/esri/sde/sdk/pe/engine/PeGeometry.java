/*
 * Computes meridian convergence and classifies points against a projection's horizons.
 * convergence_angle finds a point's longitude and latitude, steps slightly north along its
 * meridian, projects both positions and turns the projected direction into an angle, optionally
 * rejecting points that point_to_horizon_relation reports outside. That method tests rectangles
 * itself and polygons through point_to_poly_relation, which counts edge crossings on both sides of
 * the point.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeGeometry {

public static final int PE_CONVERGENCE_GRID_TO_TRUE_NORTH = -1;
public static final int PE_CONVERGENCE_TRUE_TO_GRID_NORTH =  1;

public static final int
	PE_POINT_OUTSIDE       = 0,
	PE_POINT_ON_EDGE       = 1,
	PE_POINT_ON_EDGE_VERTEX= 3,
	PE_POINT_INSIDE        = 4;

/*
 * kind: 1 = geographic coordinates, 2 = projected coordinates
 */
public static double convergence_angle(final PeProjcs projcs,final int kind,
                         double in_x,double in_y,final int sense,
                         final boolean use_horizon,final PeHorizon horizons[])
{
	// small step along the meridian, in rectifying latitude
	final double epsy = 1.5707963267948966e-07;
	double x = in_x;
	double
		y = in_y,
		y_cpy,
		deltay;
	final double gcs[][] = new double[2][2];

	// Only an exact PE_POINT_OUTSIDE result gives NaN; a failure result of -1 lets the computation
	// go on.
	if (use_horizon && (point_to_horizon_relation(projcs,horizons,
				kind,x,y) == PE_POINT_OUTSIDE))
		{
		return(Double.NaN);
		}

	PeGeogcs gcs1 = projcs.getGeogcs();
	final PeSpheroid spheroid = gcs1.getDatum().getSpheroid();
	final double  e,es;
	spheroid.getAxis();
	e = spheroid.getFlattening();
	es = e * (2.0 - e);

	// factor converts the geographic unit to radians; angles are multiplied by it before the
	// PeMath helpers and divided by it afterward.
	double factor = gcs1.getUnit().getUnitFactor();

	double long0;
	switch (kind)
		{
		default: return(Double.NaN);

		case 1:
			x = 0.0; y = 0.0;
			long0 = in_x;
			y_cpy = in_y;
			break;

		case 2:
			{
			gcs[0][0] = in_x; gcs[0][1] = in_y;
			PeCSTransformations.projToGeog(projcs,1,gcs);
			long0 = gcs[0][0];
			y_cpy = gcs[0][1];
			break;
			}
		}

	// Off the poles, deltay is the latitude reached by adding epsy to the rectifying latitude and
	// converting back, a point just north on the same meridian.
	if (!PeMacros.PE_EQ(PeMacros.PE_ABS(y_cpy) * factor, Math.PI/2))
		{
		deltay = PeMath.mu_to_phi(es,PeMath.phi_to_mu(es,y_cpy * factor)
			+ epsy) / factor;
		}
	else
		{
		// the point is at a pole: use the pole's representation in the projection
		PePCSInfo pcs = PePCSInfo.generate(projcs,0);
		if (pcs == null)
			return Double.NaN;

		deltay = 0.0;
		if (y_cpy > 0.0)
			{
			// The pole codes come from PePCSInfo: location 2 with geometry 1 gives zero at once,
			// and location 0 gives NaN.
			if (pcs.north_pole_location == 2 && pcs.north_pole_geometry == 1)
				return(0.0);

			if (pcs.north_pole_location == 1)
				{
				if (pcs.north_pole_geometry == 1)
					{
					// deltay keeps the pole as the northern point and y_cpy moves one step south
					// of it, so the two points still span a short meridian segment.
					long0 = pcs.central_meridian;
					deltay = y_cpy;
					y_cpy = PeMath.mu_to_phi(es,1.5707963267948966 - epsy) / factor;
					}
				else if (pcs.north_pole_geometry == 2 || pcs.north_pole_geometry == 3)
					{
					deltay = y_cpy;
					y_cpy = PeMath.mu_to_phi(es,1.5707963267948966 - epsy) / factor;
					}
				}
			else if (pcs.north_pole_location == 0)
				return Double.NaN;
			}
		else
			{
			if (pcs.south_pole_location == 2 && pcs.south_pole_geometry == 1)
				return(0.0);

			if (pcs.south_pole_location == 1)
				{
				if (pcs.south_pole_geometry == 1)
					{
					long0 = pcs.central_meridian;
					deltay = PeMath.mu_to_phi(es,-1.5707963267948966 + epsy) / factor;
					}
				else if (pcs.south_pole_geometry == 2 ||
					pcs.south_pole_geometry == 3)
					deltay = PeMath.mu_to_phi(es,-1.5707963267948966 + epsy) / factor;
				}
			else if (pcs.south_pole_location == 0)
				return Double.NaN;
			}
		}

	double tn_x, tn_y;
	// Geographic input projects the base and northern points together; projected input already has
	// x and y, so only the northern point is projected.
	if (kind == 1)
		{
		gcs[0][0] = long0; gcs[0][1] = y_cpy;
		gcs[1][0] = long0; gcs[1][1] = deltay;
		PeCSTransformations.geogToProj(projcs,2,gcs);
		x = gcs[0][0]; y = gcs[0][1]; tn_x = gcs[1][0]; tn_y = gcs[1][1];
		}
	else
		{
		gcs[0][0] = long0; gcs[0][1] = deltay;
		PeCSTransformations.geogToProj(projcs,1,gcs);
		tn_x = gcs[0][0]; tn_y = gcs[0][1];
		}

	// atan2 takes the east offset first, so it measures the projected meridian clockwise from grid
	// north in radians: a step straight up gives 0, and one going up and right equally gives pi/4.
	// PE_SGN of sense then sets the sign.
	return(Math.atan2(tn_x - x,tn_y - y) * -(int)PeMacros.PE_SGN(1.0,sense));
}


/*
 * coord_kind: 1 = geographic coordinates, 2 = projected coordinates.
 * Returns -1 on failure.
 */
public static int point_to_horizon_relation (final PeProjcs  projcs,
         PeHorizon[]   hlist,
         final int        coord_kind,
         double         x,
         final double         y)
	{
	final double two_pi = 2.0 * Math.PI;

	double minx, maxx, miny, maxy;
	double ring_coord[][];
	double xterm[] = new double[3];
	double unit_factor = 1.0;
	int j, k;
	int class1 = PE_POINT_OUTSIDE, result = 0;
	boolean is_inclusive;
	boolean has_inclusive = false;
	boolean hlist_allocated = false;

	switch(coord_kind)
		{
		case 1: {
			unit_factor = projcs.getGeogcs().getUnit().getUnitFactor();

			if ((x = PeMath.delta(x * unit_factor)) != 0)
				x /= unit_factor;

			if (hlist == null)
				{
				hlist = projcs.horizonGcsGenerate();
				if (hlist == null)
					return(-1);
				hlist_allocated = true;
				}
			break;
			}
		case 2:
			if (hlist == null)
				{
				hlist = projcs.horizonPcsGenerate();
				if (hlist == null)
					return(-1);
				hlist_allocated = true;
				}
			break;

		default:  return(-1);
		}


	if (hlist != null)
		{

		// The horizon count comes from the first element's nump. The loop stops at the first
		// horizon that contains or touches the point, and class1 from the last horizon examined is
		// returned.
		for (k = 0; k < hlist[0].nump; k++)
			{
			// kind 0: rectangle given by two corners, kind 1: polygon
			if ((hlist[k].kind != 0) &&
			    (hlist[k].kind != 1)) continue;

			is_inclusive = (hlist[k].inclusive != 0);
			if (is_inclusive && !has_inclusive)
				has_inclusive = true;


			int ntrans = 0;

			xterm[0] = xterm[1] = xterm[2] = 0.0;

			// horizons that wrap around the globe are tested with shifted copies
			if (coord_kind == 1 && hlist[k].replicate > 0)
				{
				switch (hlist[k].replicate)
					{
					case 1:
						ntrans = 1;
						xterm[1] = two_pi / unit_factor;
						break;
					case 2:
						ntrans = 1;
						xterm[1] = -two_pi / unit_factor;
						break;
					case 3:
						ntrans = 2;
						xterm[1] = -two_pi / unit_factor;
						xterm[2] = two_pi / unit_factor;
						break;
					}
				}

			// Rectangle corners are coord[0] (minimum) and coord[1] (maximum). With (0,0) and
			// (10,5), point (10,5) is ON_EDGE_VERTEX, (10,2) is ON_EDGE, and (3,2) is INSIDE if
			// inclusive, else OUTSIDE.
			if (hlist[k].kind == 0)
				{
				ring_coord = hlist[k].coord;

				for (j = 0; j <= ntrans; j++)
					{

					minx = ring_coord[0][0] + xterm[j];
					miny = ring_coord[0][1];
					maxx = ring_coord[1][0] + xterm[j];
					maxy = ring_coord[1][1];

					if ((minx <= x) && (x <= maxx) &&
					    (miny <= y) && (y <= maxy))
						{
						if ((x == minx) || (x == maxx) ||
						    (y == miny) || (y == maxy))
							{
							if (((x == minx) || (x == maxx)) &&
							    ((y == miny) || (y == maxy)))
								class1 = PE_POINT_ON_EDGE_VERTEX;
							else
								class1 = PE_POINT_ON_EDGE;
							}
						else
							{
							if (is_inclusive)
								class1 = PE_POINT_INSIDE;
							else
								class1 = PE_POINT_OUTSIDE;
							}
						result = 1;
						break;
						}
					// Missing an exclusive horizon before any inclusive one has appeared marks the
					// point inside, though later horizons are still tested.
					if (!is_inclusive && !has_inclusive)
						class1 = PE_POINT_INSIDE;
					}
				}
			else if (hlist[k].kind == 1)
				{
				for (j = 0; j <= ntrans; j++)
					{
					class1 = point_to_poly_relation(x - xterm[j],y,hlist[k].coord,hlist[k].size);

					if (class1 == PE_POINT_OUTSIDE)
						{
						if (!is_inclusive && !has_inclusive)
							class1 = PE_POINT_INSIDE;
						continue;
						}

					if (class1 == PE_POINT_INSIDE && !is_inclusive)
						class1 = PE_POINT_OUTSIDE;
					result = 1;
					break;
					}
				}

			if (result > 0) break;
			}
		}
	return(class1);
	}

/**
 * Counts crossings of the ring with the horizontal line through the point: n_pos_crossings to its
 * right, n_neg_crossings to its left. Both odd means inside, both even outside, unequal parity on
 * an edge. For square (0,0),(2,0),(2,2),(0,2), point (1,1) crosses once on each side, so INSIDE;
 * point (2,1) meets its right edge at offset 0, counted on neither side, so ON_EDGE.
 */
static int point_to_poly_relation (final double x, final double y, final double[][] points, final int npoints)
	{


	int i;
	int n_pos_crossings = 0, n_neg_crossings = 0;

	for (i = 0; i < npoints; i++)
		{
		double
			view_x1, view_y1,view_x2, view_y2,
			cross;
		boolean
			increase_crossing, decrease_crossing;

		view_x1 = points[i][0] - x;
		view_y1 = points[i][1] - y;

		if (view_x1 == 0.0 && view_y1 == 0.0) return PE_POINT_ON_EDGE_VERTEX;

		int imo = (i+npoints-1)%npoints;

		view_x2 = points[imo][0] - x;
		view_y2 = points[imo][1] - y;

		// Using > in one test and < in the other counts a vertex lying on the line as below in one
		// tally and above in the other.
		increase_crossing = (view_y1 > 0) != (view_y2 > 0);
		decrease_crossing = (view_y1 < 0) != (view_y2 < 0);

		if (increase_crossing || decrease_crossing)
			{

			// cross is where the edge meets the line, as an x offset from the point; the divisor
			// is nonzero because a crossing needs view_y1 and view_y2 to differ.
			cross = view_x2 * view_y1 - view_x1 * view_y2;
			cross /= (view_y1 - view_y2);

			if (increase_crossing && cross > 0.0) n_pos_crossings++;

			if (decrease_crossing && cross < 0.0) n_neg_crossings++;
			}
		}

	if ((n_pos_crossings%2) == (n_neg_crossings%2))
		{
		if ((n_pos_crossings%2) == 1) return PE_POINT_INSIDE;
		return PE_POINT_OUTSIDE;
		}

	return PE_POINT_ON_EDGE;
	}


}
