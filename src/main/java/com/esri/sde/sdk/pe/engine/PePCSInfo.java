/*
 * Collects facts about a projected coordinate system: its central meridian, where and in what
 * shape each pole appears, several horizon and world-coverage flags, and an optional bounding
 * domain. generate gathers the spheroid and sixteen unit-scaled projection parameters. It then
 * hands them to a per-projection function found through PeProjList.getInfoFunc; a missing function
 * or a nonzero return yields null. When option bit 1 is set, generate also bounds the projection's
 * horizons, pads and rounds that box and marks the domain present. The fields are package-private,
 * so only code in this package can set them, and the getters give read access.
 */
package com.esri.sde.sdk.pe.engine;

public final class PePCSInfo {
    /**
     * Option bits for generate; the one-argument generate passes PE_PCSINFO_OPTION_DOMAIN (1).
     */
    public static final int PE_PCSINFO_OPTION_DOMAIN = 1;
    public static final int PE_PCSINFO_OPTION_NONE = 0;
    /**
     * Pole location and pole geometry codes reuse the same numbers: 1 is ON_BOUNDARY as a location
     * but POINT as a geometry, so read each value against the getter it came from.
     */
    public static final int PE_POLE_INSIDE_BOUNDARY = 2;
    public static final int PE_POLE_LINE_CURVED = 3;
    public static final int PE_POLE_LINE_STRAIGHT = 2;
    public static final int PE_POLE_NONE = 0;
    public static final int PE_POLE_ON_BOUNDARY = 1;
    public static final int PE_POLE_OUTSIDE_BOUNDARY = 0;
    public static final int PE_POLE_POINT = 1;
    public static final boolean NO = false;
    public static final boolean YES = true;
    /**
     * generate itself writes only the domain fields and is_domain_present; the rest keep these
     * defaults unless the info function, which receives this object, changes them.
     */
    double central_meridian = 0.0d;
    double domain_maxx = 0.0d;
    double domain_maxy = 0.0d;
    double domain_minx = 0.0d;
    double domain_miny = 0.0d;
    boolean is_central_meridian_vertical = false;
    boolean is_densification_needed = false;
    boolean is_domain_present = false;
    boolean is_entire_world = false;
    boolean is_gcs_horizon_multi_overlap = false;
    boolean is_horizon_convex_hull = false;
    boolean is_horizon_edge_duplicated = false;
    boolean is_pannable_rectangle = false;
    boolean is_pcs_line_horizon_present = false;
    int north_pole_geometry = 0;
    int north_pole_location = 0;
    int south_pole_geometry = 0;
    int south_pole_location = 0;

    void Delete() {
    }

    /**
     * Package-private, so code outside the package obtains instances through generate.
     */
    PePCSInfo() {
    }

    public double getCentralMeridian() {
        return this.central_meridian;
    }

    public double getDomainMaxx() {
        return this.domain_maxx;
    }

    public double getDomainMaxy() {
        return this.domain_maxy;
    }

    public double getDomainMinx() {
        return this.domain_minx;
    }

    public double getDomainMiny() {
        return this.domain_miny;
    }

    public int getNorthPoleGeometry() {
        return this.north_pole_geometry;
    }

    public int getNorthPoleLocation() {
        return this.north_pole_location;
    }

    public int getSouthPoleGeometry() {
        return this.south_pole_geometry;
    }

    public int getSouthPoleLocation() {
        return this.south_pole_location;
    }

    public boolean isCentralMeridianVertical() {
        return this.is_central_meridian_vertical;
    }

    public boolean isDensificationNeeded() {
        return this.is_densification_needed;
    }

    public boolean isDomainPresent() {
        return this.is_domain_present;
    }

    public boolean isEntireWorld() {
        return this.is_entire_world;
    }

    public boolean isGcsHorizonMultiOverlap() {
        return this.is_gcs_horizon_multi_overlap;
    }

    public boolean isHorizonConvexHull() {
        return this.is_horizon_convex_hull;
    }

    public boolean isHorizonEdgeDuplicated() {
        return this.is_horizon_edge_duplicated;
    }

    public boolean isPannableRectangle() {
        return this.is_pannable_rectangle;
    }

    public boolean isPcsLineHorizonPresent() {
        return this.is_pcs_line_horizon_present;
    }

    /**
     * Same as generate(pj, 1), so the domain is computed.
     */
    public static PePCSInfo generate(PeProjcs pj) {
        return generate(pj, 1);
    }

    /**
     * Returns null for a null pj, for a projection without an info function, or when that function
     * returns nonzero.
     */
    public static PePCSInfo generate(PeProjcs pj, int options) {
        double[] sphere = new double[2];
        double[] parms = new double[16];
        PePCSInfo info;
        if (pj == null) {
            info = null;
        } else {
            PeGeogcs geogcs = pj.getGeogcs();
            // Assumes pj has a geographic coordinate system with a datum and spheroid, and that
            // both units exist; a null anywhere in this chain throws NullPointerException.
            PeSpheroid spheroid = geogcs.getDatum().getSpheroid();
            PeProjection projection = pj.getProjection();
            PeUnit gcsUnit = geogcs.getUnit();
            PeUnit pcsUnit = pj.getUnit();
            PeParameter[] parameters = pj.getParameters();
            double gcsFactor = gcsUnit.getUnitFactor();
            double pcsFactor = pcsUnit.getUnitFactor();
            // sphere ends up as {axis, e²}; with flattening 0.1 the next step stores 0.1 × 1.9 =
            // 0.19.
            sphere[0] = spheroid.getAxis();
            sphere[1] = spheroid.getFlattening();
            // eccentricity squared from flattening
            sphere[1] *= 2.0d - sphere[1];
            // getParameters must supply at least 16 slots; absent parameters count as 0.0, so the
            // info function always sees a full array.
            for (int k = 0; k < 16; k++) {
                parms[k] = parameters[k] != null ? parameters[k].getValue() : 0.0d;
            }
            // Slots 2–4, 6–11 and 14 are multiplied by the geographic unit factor, and slots 0 and
            // 1 by the projected unit factor.
            parms[2] *= gcsFactor;
            parms[8] *= gcsFactor;
            parms[9] *= gcsFactor;
            parms[10] *= gcsFactor;
            parms[6] *= gcsFactor;
            parms[3] *= gcsFactor;
            parms[4] *= gcsFactor;
            parms[11] *= gcsFactor;
            parms[7] *= gcsFactor;
            parms[14] *= gcsFactor;
            parms[0] *= pcsFactor;
            parms[1] *= pcsFactor;
            // Slot 15 is scaled by the projected factor only when its parameter is named Height,
            // ignoring case; otherwise it stays unscaled.
            if (parameters[15] != null && parameters[15].getName().compareToIgnoreCase("Height") == 0) {
                parms[15] *= pcsFactor;
            }
            // A missing slot-5 parameter defaults to 1.0 rather than 0.0.
            if (parameters[5] == null) {
                parms[5] = 1.0d;
            }
            // A missing slot 4 copies slot 3, which has already been scaled, so the copy needs no
            // further factor.
            if (parameters[4] == null) {
                parms[4] = parms[3];
            }
            info = new PePCSInfo();
            if (info != null) {
                // The info function receives the empty info, pj, sphere, the geographic factor and
                // parms, and must return 0 for the result to be kept.
                PePCSInfoFunction infoFunc = PeProjList.getInfoFunc(projection);
                if (infoFunc == null) {
                    info = null;
                } else if (infoFunc.func(info, pj, sphere, gcsFactor, parms) != 0) {
                    info = null;
                }
            }
            if (info != null && (options & 1) != 0) {
                PeHorizon[] horizons = pj.horizonPcsGenerate();
                // A null horizon result leaves the domain at its zero defaults with
                // is_domain_present false.
                if (horizons != null) {
                    // These sentinels let the first point set every bound.
                    double maxx = -1E100;
                    double maxy = -1E100;
                    double minx = 1E100;
                    double miny = 1E100;
                    // horizons[0].nump serves as the horizon count, and each horizon's first size
                    // points are scanned for the x and y extremes.
                    int nump = horizons[0].nump;
                    for (int k = 0; k < nump; k++) {
                        int size = horizons[k].size;
                        for (int m = 0; m < size; m++) {
                            double x = horizons[k].coord[m][0];
                            double y = horizons[k].coord[m][1];
                            if (x < minx) {
                                minx = x;
                            }
                            if (y < miny) {
                                miny = y;
                            }
                            if (x > maxx) {
                                maxx = x;
                            }
                            if (y > maxy) {
                                maxy = y;
                            }
                        }
                    }
                    // extend the extent by 100 meters and round it outward
                    double factor = pj.getUnit().getUnitFactor();
                    // Each bound moves outward by 100 after scaling by factor, then is floored
                    // (minimum) or ceiled (maximum) to a multiple of step = 10^(2 − round(log10
                    // factor)), with a negative log treated as 0. With factor 1 the step is 100:
                    // minx 1234.5 becomes 1134.5 and then 1100, and maxx 5678 becomes 5778 and
                    // then 5800. With factor 1000 the step is 0.1, and with factor 0.3048 it stays
                    // 100.
                    double lowX = (minx * factor - 100.0d) / factor;
                    double lowY = (miny * factor - 100.0d) / factor;
                    double lowLog = Math.log10(factor);
                    double lowStep = Math.pow(10.0d, 2.0d - (lowLog < 0.0d ? 0.0d : Math.floor(lowLog + 0.5d)));
                    double roundedMinx = Math.floor(lowX / lowStep) * lowStep;
                    double roundedMiny = lowStep * Math.floor(lowY / lowStep);
                    // Each bound is stored as the value parsed back from its PeConvert.dtoa text.
                    info.domain_minx = PeConvert.atod(PeConvert.dtoa(roundedMinx));
                    info.domain_miny = PeConvert.atod(PeConvert.dtoa(roundedMiny));
                    double highX = (maxx * factor + 100.0d) / factor;
                    double highY = (maxy * factor + 100.0d) / factor;
                    double highLog = Math.log10(factor);
                    double highStep = Math.pow(10.0d, 2.0d - (highLog < 0.0d ? 0.0d : Math.floor(highLog + 0.5d)));
                    double roundedMaxx = Math.ceil(highX / highStep) * highStep;
                    double roundedMaxy = highStep * Math.ceil(highY / highStep);
                    info.domain_maxx = PeConvert.atod(PeConvert.dtoa(roundedMaxx));
                    info.domain_maxy = PeConvert.atod(PeConvert.dtoa(roundedMaxy));
                    info.is_domain_present = true;
                }
            } else if (info != null) {
                // Without the domain option the domain is reset to zero and marked absent.
                info.domain_maxy = 0.0d;
                info.domain_miny = 0.0d;
                info.domain_maxx = 0.0d;
                info.domain_minx = 0.0d;
                info.is_domain_present = false;
            }
        }
        return info;
    }
}
