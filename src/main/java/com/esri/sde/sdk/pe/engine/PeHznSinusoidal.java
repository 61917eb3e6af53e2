/*
 * Supplies the horizon callbacks for the projection registered under code 43008, following the
 * same four-callback pattern as the other horizon classes. The projected horizon starts from a
 * world outline whose poles are single points and runs it through the sinusoidal forward
 * projection. The geographic horizon reuses the normal-cylindrical routine. The info callback
 * reports both poles with geometry 1 and takes the central meridian from slot 2.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznSinusoidal {
    static PeHorzListEntry vector = new PeHorzListEntry
	(43008, PeHznSinusoidal.horizongcs(), PeHznSinusoidal.horizonpcs(),
	 null, null, PeHznSinusoidal.pcsdefaults(), PeHznSinusoidal.pcsinfo());


    static PeHorizonFunction horizongcs() {
	return (new PeHznSinusoidal()).new GCSHorizon();
    }


    static PeHorizonFunction horizonpcs() {
	return (new PeHznSinusoidal()).new PCSHorizon();
    }


    static PePCSDefaultsFunction pcsdefaults() {
	return (new PeHznSinusoidal()).new PCSDefaults();
    }


    static PePCSInfoFunction pcsinfo() {
	return (new PeHznSinusoidal()).new PCSInfo();
    }
 

    final class PCSInfo implements PePCSInfoFunction {
	public int func(PePCSInfo info, PeProjcs projcs, double es[],
			double unit, double parameters[]) {
	    info.north_pole_location = 1;
	    info.north_pole_geometry = 1;
	    info.south_pole_location = 1;
	    info.south_pole_geometry = 1;
	    info.is_horizon_convex_hull = true;
	    info.is_entire_world = true;
	    info.is_central_meridian_vertical = true;
	    // Dividing by unit converts the stored radians, so 1.0472 with a unit of 0.0174533 yields
	    // 60.
	    info.central_meridian = parameters[2] / unit;
	    return 0;
	}
    }


    final class PCSDefaults implements PePCSDefaultsFunction {
	public int func(PeParameter parameters[]) {
	    parameters[0] = PeParmList.getParameter(100001);
	    parameters[1] = PeParmList.getParameter(100002);
	    parameters[2] = PeParmList.getParameter(100010);
	    // Reports three filled slots, matching the indices 0, 1 and 2 set above.
	    return 3;
	}
    }


    final class PCSHorizon implements PeHorizonFunction {
	public PeHorizon[] func(double es[], double parameters[]) {
	    PeHorizon horizons[] = PeHorizonPCSrtns.worldPointPolesSetup
		(0.25, 2e-13);
	    // The caller's array is changed here, so the point-pole outline is projected about a zero
	    // meridian.
	    parameters[2] = 0.;	// to account for central meridian
	    if (horizons != null) {
		// Only horizons[0] is projected, and a null setup result skips projection entirely.
		PePrjSinusoidal.fwd().func(es, parameters, horizons[0].size,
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
