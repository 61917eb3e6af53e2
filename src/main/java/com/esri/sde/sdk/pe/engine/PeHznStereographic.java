/*
 * Supplies the horizon callbacks for the stereographic projection, registered under code 43026,
 * where the visible area is a circle rather than the whole world. Slot 5 scales the circle's
 * angular radius as pi minus slot5 times pi/4, clamped to between 1 and 179 degrees. The
 * geographic callback builds that circle around the central meridian (slot 2) and the center
 * latitude (slot 6). The projected callback builds the same circle and then runs it through the
 * stereographic forward projection. The info callback uses the same radius with the center
 * latitude to decide where each pole falls relative to that circle.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznStereographic {
    static PeHorzListEntry vector = new PeHorzListEntry
	(43026, PeHznStereographic.horizongcs(), PeHznStereographic.horizonpcs(),
	 null, null, PeHznStereographic.pcsdefaults(),
	 PeHznStereographic.pcsinfo());


    static PeHorizonFunction horizongcs() {
	return (new PeHznStereographic()).new GCSHorizon();
    }


    static PeHorizonFunction horizonpcs() {
	return (new PeHznStereographic()).new PCSHorizon();
    }


    static PePCSDefaultsFunction pcsdefaults() {
	return (new PeHznStereographic()).new PCSDefaults();
    }


    static PePCSInfoFunction pcsinfo() {
	return (new PeHznStereographic()).new PCSInfo();
    }
 

    final class PCSInfo implements PePCSInfoFunction {
	public int func(PePCSInfo info, PeProjcs projcs, double es[],
			double unit, double parameters[]) {
	    double center_latitude;
	    double horizon_limit;

	    center_latitude = parameters[6];
	    info.is_horizon_edge_duplicated = false;
	    info.is_horizon_convex_hull = true;
	    // Same radius formula as both horizon callbacks, so pole flags agree with the built
	    // circle; slot 5 of 0 gives pi, 2 gives pi/2, 3 gives pi/4.
	    horizon_limit = 3.141592653589793 - (0.7853981633974483 *
					 parameters[5]);
	    // Clamps to pi minus one degree, so slot 5 of 0 ends at 179 degrees instead of 180.
	    if (horizon_limit > 3.12413936106985) {
		horizon_limit = 3.12413936106985;
	    }
	    if (horizon_limit < 0.017453292519943295) {
		horizon_limit = 0.017453292519943295;
	    }
	    info.is_entire_world = false;
	    // Past 90 degrees the circle reaches beyond a pole whenever the center sits closer to the
	    // equator than the excess; with slot 5 at 0 the excess is 89 degrees, so any |center
	    // latitude| under 89 degrees gives both poles location 2.
	    if (horizon_limit > 1.5707963267948966) {
		horizon_limit -= 1.5707963267948966;
		if (PeMacros.PE_ABS(center_latitude) < horizon_limit) {
		    info.north_pole_location = 2;
		    info.north_pole_geometry = 1;
		    info.south_pole_location = 2;
		    info.south_pole_geometry = 1;
		} else {
		    // When |center latitude| matches the excess within PE_EQ, the pole on the center's
		    // side gets location 2 and the opposite pole location 1.
		    if (PeMacros.PE_EQ(PeMacros.PE_ABS(center_latitude),
				       horizon_limit)) {
			if (center_latitude > 0.) {
			    info.north_pole_location = 2;
			    info.north_pole_geometry = 1;
			    info.south_pole_location = 1;
			    info.south_pole_geometry = 1;
			} else {
			    info.north_pole_location = 1;
			    info.north_pole_geometry = 1;
			    info.south_pole_location = 2;
			    info.south_pole_geometry = 1;
			}
		    } else {
			// Beyond the excess only the near pole keeps location 2 and the far pole drops to 0.
			if (center_latitude > 0.) {
			    info.north_pole_location = 2;
			    info.north_pole_geometry = 1;
			    info.south_pole_location = 0;
			    info.south_pole_geometry = 0;
			} else {
			    info.north_pole_location = 0;
			    info.north_pole_geometry = 0;
			    info.south_pole_location = 2;
			    info.south_pole_geometry = 1;
			}
		    }
		}
	    } else {
		// A radius of exactly 90 degrees (slot 5 of 2) centered on the equator touches both poles,
		// which get location 1; off the equator only the near pole is reported.
		if (PeMacros.PE_EQ(horizon_limit, 1.5707963267948966)) {
		    if (PeMacros.PE_ZERO(center_latitude)) {
			info.north_pole_location = 1;
			info.north_pole_geometry = 1;
			info.south_pole_location = 1;
			info.south_pole_geometry = 1;
		    } else {
			if (center_latitude > 0.) {
			    info.north_pole_location = 2;
			    info.north_pole_geometry = 1;
			    info.south_pole_location = 0;
			    info.south_pole_geometry = 0;
			} else {
			    info.north_pole_location = 0;
			    info.north_pole_geometry = 0;
			    info.south_pole_location = 2;
			    info.south_pole_geometry = 1;
			}
		    }
		} else {
		    // Under 90 degrees the comparison flips to the gap: slot 5 of 3 gives 45 degrees, so
		    // centers within 45 degrees of the equator reach neither pole.
		    horizon_limit = 1.5707963267948966 - horizon_limit;
		    if (PeMacros.PE_ABS(center_latitude) < horizon_limit) {
			info.north_pole_location = 0;
			info.north_pole_geometry = 0;
			info.south_pole_location = 0;
			info.south_pole_geometry = 0;
		    } else {
			if (PeMacros.PE_EQ(PeMacros.PE_ABS(center_latitude),
					   horizon_limit)) {
			    if (center_latitude > 0.) {
				info.north_pole_location = 1;
				info.north_pole_geometry = 1;
				info.south_pole_location = 0;
				info.south_pole_geometry = 0;
			    } else {
				info.north_pole_location = 0;
				info.north_pole_geometry = 0;
				info.south_pole_location = 1;
				info.south_pole_geometry = 1;
			    }
			} else {
			    if (center_latitude > 0.) {
				info.north_pole_location = 2;
				info.north_pole_geometry = 1;
				info.south_pole_location = 0;
				info.south_pole_geometry = 0;
			    } else {
				info.north_pole_location = 0;
				info.north_pole_geometry = 0;
				info.south_pole_location = 2;
				info.south_pole_geometry = 1;
			    }
			}
		    }
		}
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
	    // Reports five filled slots, though the highest index set is 6.
	    return 5;
	}
    }


    final class PCSHorizon implements PeHorizonFunction {
	public PeHorizon[] func(double es[], double parameters[]) {
	    double a = es[0];
	    double horizon_limit = parameters[5];
	    double central_meridian = parameters[2];
	    double center_latitude = parameters[6];
	    double end_angle;
	    PeHorizon horizons[] = null;

	    // Radius from slot 5, clamped to 1..179 degrees exactly as in the info callback.
	    end_angle = 3.141592653589793 -
		(horizon_limit * 0.7853981633974483);
	    if (end_angle > (3.141592653589793 - 0.017453292519943295)) {
		end_angle = 3.141592653589793 - 0.017453292519943295;
	    }
	    if (end_angle < 0.017453292519943295) {
		end_angle = 0.017453292519943295;
	    }
	    // The circle is centered on slot 2 as given; unlike the world outlines, slot 2 is not
	    // zeroed before projecting.
	    horizons = PeHorizonPCSrtns.circleSetup
		(a, 0., central_meridian, center_latitude, end_angle,
		 0.25);
	    if (horizons != null) {
		PePrjStereographic.fwd().func(es, parameters,
					      horizons[0].size,
					      horizons[0].coord,
					      null, null);
	    }
	    return horizons;
	}
    }


    final class GCSHorizon implements PeHorizonFunction {
	public PeHorizon[] func(double es[], double parameters[]) {
	    PeHorizon horizons[];
	    double a;
	    double delta_angle;
	    double center_meridian;
	    double center_latitude;
	    double end_angle;

	    a = es[0];
	    delta_angle = 0.017453292519943295;
	    center_meridian = parameters[2];
	    center_latitude = parameters[6];
	    // The upper clamp matches the other two callbacks; the lower clamp assigns delta_angle,
	    // which is also one degree.
	    end_angle = 3.141592653589793 -
		(parameters[5] * 0.7853981633974483);
	    if (end_angle > (3.141592653589793 - 0.017453292519943295)) {
		end_angle = 3.141592653589793 - 0.017453292519943295;
	    }
	    if (end_angle < 0.017453292519943295) {
		end_angle = delta_angle;
	    }
	    horizons = PeHorizonGCSrtns.circleSetup
		(a, 0., center_meridian, center_latitude, end_angle,
		 0.25);
	    return horizons;
	}
    }
}
