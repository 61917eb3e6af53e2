/*
 * Supplies the horizon callbacks for the projection registered under code 43030. The static vector
 * entry bundles four callbacks: a geographic horizon from the shared normal-cylindrical routine, a
 * projected horizon built as a world outline and pushed through the Robinson forward projection,
 * the default parameter slots, and pole and meridian facts. Each static factory creates a
 * throwaway outer instance only so it can construct the matching inner class, and the entry is
 * built once when the class is initialized.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznRobinson {
    static PeHorzListEntry vector = new PeHorzListEntry
	(43030, PeHznRobinson.horizongcs(), PeHznRobinson.horizonpcs(),
	 null, null, PeHznRobinson.pcsdefaults(), PeHznRobinson.pcsinfo());


    static PeHorizonFunction horizongcs() {
	return (new PeHznRobinson()).new GCSHorizon();
    }


    static PeHorizonFunction horizonpcs() {
	return (new PeHznRobinson()).new PCSHorizon();
    }


    static PePCSDefaultsFunction pcsdefaults() {
	return (new PeHznRobinson()).new PCSDefaults();
    }


    static PePCSInfoFunction pcsinfo() {
	return (new PeHznRobinson()).new PCSInfo();
    }
 

    final class PCSInfo implements PePCSInfoFunction {
	public int func(PePCSInfo info, PeProjcs projcs, double es[],
			double unit, double parameters[]) {
	    info.north_pole_location = 1;
	    info.north_pole_geometry = 2;
	    info.south_pole_location = 1;
	    info.south_pole_geometry = 2;
	    info.is_horizon_convex_hull = true;
	    info.is_entire_world = true;
	    info.is_densification_needed = true;
	    info.is_central_meridian_vertical = true;
	    // Slot 2 holds the central meridian in radians; dividing by unit restates it per unit, so
	    // 0.5236 with a unit of 0.0174533 gives 30.
	    info.central_meridian = parameters[2] / unit;
	    return 0;
	}
    }


    final class PCSDefaults implements PePCSDefaultsFunction {
	public int func(PeParameter parameters[]) {
	    parameters[0] = PeParmList.getParameter(100001);
	    parameters[1] = PeParmList.getParameter(100002);
	    parameters[2] = PeParmList.getParameter(100010);
	    // The return value is the number of slots filled above, three here.
	    return 3;
	}
    }


    final class PCSHorizon implements PeHorizonFunction {
	public PeHorizon[] func(double es[], double parameters[]) {
	    PeHorizon horizons[] = PeHorizonPCSrtns.worldStraightLinePolesSetup
		(0.25, 0.1, 89.0, 2e-13);
	    // This writes into the caller's array, so the outline is projected about a zero meridian
	    // and the caller sees 0 in slot 2 afterwards.
	    parameters[2] = 0.;	// to account for central meridian
	    if (horizons != null) {
		// Only the first horizon's coordinates go through the forward projection; a null from
		// setup is returned unchanged.
		PePrjRobinson.fwd().func(es, parameters, horizons[0].size,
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
