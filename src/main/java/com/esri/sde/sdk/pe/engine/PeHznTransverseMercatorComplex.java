/*
 * Supplies the horizon callbacks for code 43056, branching everywhere on whether es[1] is
 * spherical according to PE_SPHERE. On a sphere it delegates to the Gauss-Kruger callbacks: it
 * reuses that geographic horizon, and for the projected horizon it reverses its point order before
 * running the Gauss-Kruger forward projection. On an ellipsoid it builds its own band 80 degrees
 * either side of the central meridian and 89 degrees toward each pole. Geographically that band is
 * a two-point box; projected, it is a densely traced rectangle passed through this projection's
 * forward function.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznTransverseMercatorComplex {
    static PeHorzListEntry vector = new PeHorzListEntry
	(43056, PeHznTransverseMercatorComplex.horizongcs(),
	 PeHznTransverseMercatorComplex.horizonpcs(),
	 null, null, PeHznTransverseMercatorComplex.pcsdefaults(),
	 PeHznTransverseMercatorComplex.pcsinfo());


    static PeHorizonFunction horizongcs() {
	return (new PeHznTransverseMercatorComplex()).new GCSHorizon();
    }


    static PeHorizonFunction horizonpcs() {
	return (new PeHznTransverseMercatorComplex()).new PCSHorizon();
    }


    static PePCSDefaultsFunction pcsdefaults() {
	return (new PeHznTransverseMercatorComplex()).new PCSDefaults();
    }


    static PePCSInfoFunction pcsinfo() {
	return (new PeHznTransverseMercatorComplex()).new PCSInfo();
    }
 

    final class PCSInfo implements PePCSInfoFunction {
	public int func(PePCSInfo info, PeProjcs projcs, double es[],
			double unit, double parameters[]) {
	    // Only the spherical case claims whole-world coverage and pole positions; the ellipsoidal
	    // band stops short of the poles, so every pole flag is 0.
	    if (PeMacros.PE_SPHERE(es[1])) {
		info.north_pole_location = 2;
		info.north_pole_geometry = 1;
		info.south_pole_location = 2;
		info.south_pole_geometry = 1;
		info.is_horizon_convex_hull = true;
		info.is_entire_world = true;
	    } else {
		info.north_pole_location = 0;
		info.north_pole_geometry = 0;
		info.south_pole_location = 0;
		info.south_pole_geometry = 0;
		info.is_horizon_convex_hull = false;
		info.is_entire_world = false;
	    }
	    info.is_central_meridian_vertical = true;
	    info.central_meridian = parameters[2] / unit;
	    return 0;
	}
    }


    final class PCSDefaults implements PePCSDefaultsFunction {
	public int func(PeParameter parameters[]) {
	    parameters[0] = PeParmList.getParameter(100001);
	    parameters[1] = PeParmList.getParameter(100002);
	    parameters[5] = PeParmList.getParameter(100003);
	    parameters[2] = PeParmList.getParameter(100010);
	    parameters[6] = PeParmList.getParameter(100021);
	    // Five slots filled, at indices 0, 1, 2, 5 and 6.
	    return 5;
	}
    }


    final class PCSHorizon implements PeHorizonFunction {
	public PeHorizon[] func(double es[], double parameters[]) {
	    PeHorizon horizons[] = null;
	    PeHorizon temp_horizons[];
	    int num_points;

	    if (PeMacros.PE_SPHERE(es[1])) {
		// On a sphere the outline starts from the Gauss-Kruger geographic horizon and is rebuilt
		// here with its point order reversed.
		temp_horizons = PeHznGaussKruger.horizongcs().func
		    (es, parameters);
		if (temp_horizons != null) {
		    // Only the first source horizon is copied, into a single inclusive horizon of the same
		    // size.
		    num_points = temp_horizons[0].size;
		    horizons = new PeHorizon[1];
		    if (horizons != null) {
			horizons[0] = new PeHorizon();
			horizons[0].nump = 1;
			horizons[0].kind = 1;
			horizons[0].inclusive = 1;
			horizons[0].replicate = 0;
			horizons[0].size = num_points;
			horizons[0].coord = new double[horizons[0].size][2];
			if (horizons[0].coord != null) {
			    // copy the points in reverse order
			    for (int i = 0, j = num_points - 1; i < num_points;
				 i++, j--) {
				horizons[0].coord[i][0] =
				    temp_horizons[0].coord[j][0];
				horizons[0].coord[i][1] =
				    temp_horizons[0].coord[j][1];
			    }
			} else {
			    horizons = null;
			}
		    }
		    // Drops the temporary coordinate array once its points have been copied.
		    temp_horizons[0].coord = null;
		}
		if (horizons != null) {
		    // This branch projects with the Gauss-Kruger forward function and leaves slot 2
		    // unchanged.
		    PePrjGaussKruger.fwd().func(es, parameters,
						horizons[0].size,
						horizons[0].coord,
						null, null);
		}
	    } else {
		double interp = 0.1;
		// 676 is the perimeter in degrees, 178+160+178+160, so at 0.1-degree steps this gives 6760
		// points plus one closing point, 6761 in all.
		num_points = (int) (676. / interp + 0.5) + 1;
		horizons = new PeHorizon[1];
		if (horizons != null) {
		    horizons[0] = new PeHorizon();
		    horizons[0].nump = 1;
		    horizons[0].kind = 1;
		    horizons[0].inclusive = 1;
		    horizons[0].replicate = 0;
		    horizons[0].size = num_points;
		    horizons[0].coord = new double[horizons[0].size][2];
		    if (horizons[0].coord != null) {
			double current;
			double delta;
			int current_i;
			int count;

			// delta is one tenth of a degree in radians; the corner values are 80 and 89 degrees
			// in radians.
			current = 0.017453292519943295;
			delta = current * interp;
			current_i = 0;
			// Each side writes its starting corner and then count-1 steps: 1780 points on each
			// 178-degree side and 1600 on each 160-degree side.
			count = (int)((178.0/interp) + 0.5);
			horizons[0].coord[current_i][0] = 1.3962634015954636;
			horizons[0].coord[current_i][1] = 1.5533430342749535;
			current_i++;
			// Walks down the 80-degree meridian from 89 to 88.9 below the equator, stopping one
			// step short of the next corner.
			for (int i = 1; i < count; i++, current_i++) {
			    horizons[0].coord[current_i][0] = 1.3962634015954636;
			    horizons[0].coord[current_i][1] = 1.5533430342749535 -
				(i * delta);
			}
			horizons[0].coord[current_i][0] = 1.3962634015954636;
			horizons[0].coord[current_i][1] = -1.5533430342749535;
			current_i++;
			count = (int)((160.0/interp) + 0.5);
			// Runs along the southern edge from 80 toward -80 degrees longitude.
			for (int i = 1; i < count; i++, current_i++) {
			    horizons[0].coord[current_i][0] = 1.3962634015954636 -
				(i * delta);
			    horizons[0].coord[current_i][1] = -1.5533430342749535;
			}
			horizons[0].coord[current_i][0] = -1.3962634015954636;
			horizons[0].coord[current_i][1] = -1.5533430342749535;
			current_i++;
			count = (int)((178.0/interp) + 0.5);
			// Climbs the -80-degree meridian back toward 89 degrees north.
			for (int i = 1; i < count; i++, current_i++) {
			    horizons[0].coord[current_i][0] = -1.3962634015954636;
			    horizons[0].coord[current_i][1] = -1.5533430342749535 +
				(i * delta);
			}
			horizons[0].coord[current_i][0] = -1.3962634015954636;
			horizons[0].coord[current_i][1] = 1.5533430342749535;
			current_i++;
			count = (int)((160.0/interp) + 0.5);
			// Returns along the northern edge toward the first corner.
			for (int i = 1; i < count; i++, current_i++) {
			    horizons[0].coord[current_i][0] = -1.3962634015954636 +
				(i * delta);
			    horizons[0].coord[current_i][1] = 1.5533430342749535;
			}
			// Index 6760 repeats point 0, which closes the ring.
			horizons[0].coord[current_i][0] = 
			    horizons[0].coord[0][0];
			horizons[0].coord[current_i][1] =
			    horizons[0].coord[0][1];
			// The rectangle is built about a zero meridian, so slot 2 is zeroed in the caller's
			// array before projecting.
			parameters[2] = 0.;

			PePrjTransverseMercatorComplex.fwd().func
			(es, parameters, horizons[0].size, horizons[0].coord,
			 null, null);
		    } else {
			horizons = null;
		    }
		}
	    }
	    return horizons;
	}
    }


    final class GCSHorizon implements PeHorizonFunction {
	public PeHorizon[] func(double es[], double parameters[]) {
	    PeHorizon horizons[];
	    if (PeMacros.PE_SPHERE(es[1])) {
		horizons = PeHznGaussKruger.horizongcs().func
		    (es, parameters);
	    } else {
		double a;
		double central_meridian;
		double delta_angle;
		double start_angle;
		double end_angle;
		double delta_angle_adjust;
		double start_latitude;
		double end_latitude;
		int replicate;

		a = es[0];

		central_meridian = PeMath.delta(parameters[2]);

		delta_angle_adjust = 80.0;
		// The band spans 80 degrees on each side of the central meridian, so a meridian of 100
		// degrees gives 20 to 180 degrees.
		delta_angle = delta_angle_adjust * 0.017453292519943295;
		start_angle = central_meridian - delta_angle;
		end_angle = central_meridian + delta_angle;
		// replicate is 3 when the band contains zero longitude, 2 when it lies wholly east (e.g.
		// 100 degrees) and 1 when it lies wholly west.
		if (PeMacros.PE_ABS(central_meridian) <= delta_angle) {
		    replicate = 3;	// contains zero
		} else {
		    if (central_meridian > delta_angle) {
			replicate = 2;
		    } else {
			replicate = 1;
		    }
		}
		start_latitude = 0.017453292519943295 * -89.0;
		end_latitude = -start_latitude;
		horizons = new PeHorizon[1];
		if (horizons != null) {
		    horizons[0] = new PeHorizon();
		    horizons[0].nump = 1;
		    horizons[0].kind = 0;
		    horizons[0].inclusive = 1;
		    horizons[0].replicate = replicate;
		    // Two points only: the corners (start_angle, -89 degrees) and (end_angle, 89 degrees).
		    horizons[0].size = 2;
		    horizons[0].coord = new double[horizons[0].size][2];
		    if (horizons[0].coord != null) {
			horizons[0].coord[0][0] = start_angle;
			horizons[0].coord[0][1] = start_latitude;
			horizons[0].coord[1][0] = end_angle;
			horizons[0].coord[1][1] = end_latitude;
		    } else {
			horizons = null;
		    }
		}
	    }
	    return horizons;
	}
    }
}
