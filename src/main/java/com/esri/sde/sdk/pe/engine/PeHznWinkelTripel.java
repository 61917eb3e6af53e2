/*
 * Supplies the horizon callbacks for the Winkel Tripel projection, registered under code 43042. It
 * follows the same four-callback pattern as the other horizon classes. The projected horizon is a
 * world outline with straight-line poles, run through the Winkel Tripel forward projection. The
 * geographic horizon comes from the normal-cylindrical routine. The pole geometry reported by the
 * info callback depends on the parallel held in slot 3, which the defaults callback fills
 * alongside slots 0 to 2.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznWinkelTripel {
    static PeHorzListEntry vector = new PeHorzListEntry
	(43042, PeHznWinkelTripel.horizongcs(), PeHznWinkelTripel.horizonpcs(),
	 null, null, PeHznWinkelTripel.pcsdefaults(),
	 PeHznWinkelTripel.pcsinfo());


    static PeHorizonFunction horizongcs() {
	return (new PeHznWinkelTripel()).new GCSHorizon();
    }


    static PeHorizonFunction horizonpcs() {
	return (new PeHznWinkelTripel()).new PCSHorizon();
    }


    static PePCSDefaultsFunction pcsdefaults() {
	return (new PeHznWinkelTripel()).new PCSDefaults();
    }


    static PePCSInfoFunction pcsinfo() {
	return (new PeHznWinkelTripel()).new PCSInfo();
    }
 

    final class PCSInfo implements PePCSInfoFunction {
	public int func(PePCSInfo info, PeProjcs projcs, double es[],
			double unit, double parameters[]) {
	    double vertical_parallel;
	    vertical_parallel = parameters[3];
	    info.north_pole_location = 1;	// Point
	    info.south_pole_location = 1;	// Point
	    // Only when slot 3 equals plus or minus pi/2 within PE_EQ do the poles collapse to points;
	    // any other value, such as 0.8807, draws them as lines and asks for densification.
	    if (PeMacros.PE_EQ(PeMacros.PE_ABS(vertical_parallel),
			       1.5707963267948966)) {
		info.north_pole_geometry = 1;	// Point
		info.south_pole_geometry = 1;	// Point
	    } else {
		info.north_pole_geometry = 2;	// Line
		info.south_pole_geometry = 2;	// Line
		info.is_densification_needed = true;
	    }
	    info.is_horizon_convex_hull = true;
	    info.is_entire_world = true;
	    info.is_central_meridian_vertical = true;
	    // Slot 2 is in radians; a unit of 0.0174533 turns 0.7854 into 45.
	    info.central_meridian = parameters[2] / unit;
	    return 0;
	}
    }


    final class PCSDefaults implements PePCSDefaultsFunction {
	public int func(PeParameter parameters[]) {
	    parameters[0] = PeParmList.getParameter(100001);
	    parameters[1] = PeParmList.getParameter(100002);
	    parameters[2] = PeParmList.getParameter(100010);
	    parameters[3] = PeParmList.getParameter(100025);
	    // Four slots filled, indices 0 through 3.
	    return 4;
	}
    }


    final class PCSHorizon implements PeHorizonFunction {
	public PeHorizon[] func(double es[], double parameters[]) {
	    // Same outline arguments as the Robinson projected horizon: steps of 0.25 and 0.1, a
	    // 89-degree limit and a 2e-13 tolerance.
	    PeHorizon horizons[] = PeHorizonPCSrtns.worldStraightLinePolesSetup
		(0.25, 0.1, 89.0, 2e-13);
	    // Overwrites slot 2 in the caller's array so the outline is projected about a zero
	    // meridian.
	    parameters[2] = 0.;	// to account for central meridian
	    if (horizons != null) {
		// Projects only the first horizon; null from setup skips this.
		PePrjWinkelTripel.fwd().func(es, parameters, horizons[0].size,
					     horizons[0].coord, null, null);
	    }
	    return horizons;
	}
    }


    final class GCSHorizon implements PeHorizonFunction {
	public PeHorizon[] func(double es[], double parameters[]) {
	    PeHorizon horizons[] = PeHorizonGCSrtns.normalCylindrical
		(es, parameters);
	    return horizons;
	}
    }
}
