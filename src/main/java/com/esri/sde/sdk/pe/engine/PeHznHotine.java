/*
 * Builds the projected-side horizon and the pole and central-meridian info shared by the Hotine
 * oblique Mercator variants below. PCSHorizon asks the azimuth or the two-point geographic horizon
 * function for a boundary, chosen by gcstoprm[15], and turns it into one explicit closed list of
 * points. A boundary given by two corners is traced edge by edge; any other boundary is copied in
 * reverse. PCSInfo generates the geographic horizon of the coordinate system, records whether each
 * pole lies on it, then sets the central meridian and whether it is vertical, according to the
 * projection code. The wrapper classes call both, and they project the traced points themselves.
 */
package com.esri.sde.sdk.pe.engine;

/**
 * Holds no state. The static factories create a throwaway outer instance only because the function
 * objects are inner classes.
 */
final class PeHznHotine
{
    static PeHorizonFunction horizonpcs()
    {
        return (new PeHznHotine()).new PCSHorizon();
    }

    static PePCSInfoFunction pcsinfo()
    {
        return (new PeHznHotine()).new PCSInfo();
    }

    /**
     * Returns null when the chosen geographic horizon function returns null. Otherwise it returns
     * a new one-element array whose horizon has nump 1, kind 1, inclusive 1, replicate 0 and an
     * explicit point list.
     */
    final class PCSHorizon implements PeHorizonFunction
    {
        public PeHorizon[] func(double[] prjprms, double[] gcstoprm)
        {
            PeHorizon[] ho = null;
            PeHorizon[] horizon = null;

            // The wrappers set gcstoprm[15] to 0.0 for the azimuth variants and to 1.0 for the
            // two-point ones just before calling. A zero value picks PeHznHotineAzimuth, and any
            // other value picks PeHznHotineTwoPoint.
            if (PeMacros.PE_ZERO(gcstoprm[15]))
                ho = PeHznHotineAzimuth.horizongcs().func(prjprms, gcstoprm);
            else
                ho = PeHznHotineTwoPoint.horizongcs().func(prjprms, gcstoprm);
            if (ho != null)
            {
                // Kind 0 is read as two corners: coord[0] gives the west x and the lower y, and
                // coord[1] gives the east x and the upper y. Only these four numbers of ho are
                // used.
                if (ho[0].kind == 0)
                {
                    /* Trace the outline of the rectangle in xinc-degree steps */
                    double xinc = 0.25;
                    // 1072 is 178 + 358 + 178 + 358, the four edge lengths in degrees. At 0.25
                    // degree per step that gives 4288 points, plus one to repeat the start, so
                    // nump is 4289. The loops below fill every slot exactly: 712 points, a corner,
                    // 1431, a corner, 711, a corner, 1431, then the closing point.
                    int nump = (int)((1072.0 / xinc) + 0.5) + 1;
                    double west = ho[0].coord[0][0];
                    double southwest = ho[0].coord[0][1];
                    double southeast = ho[0].coord[1][0];
                    double northeast = ho[0].coord[1][1];
                    // This is 0.25 degree in radians. The corner values are added to it directly,
                    // so they are treated as radians.
                    double rinc = 0.017453292519943295 * xinc;
                    int i = 0;
                    int k = 0;

                    horizon = new PeHorizon[1];
                    if (horizon != null)
                    {
                        horizon[0]               = new PeHorizon();
                        horizon[0].nump          = 1;
                        horizon[0].kind          = 1;
                        horizon[0].inclusive     = 1;
                        horizon[0].replicate     = 0;
                        horizon[0].size          = nump;
                        horizon[0].coord = new double[horizon[0].size][2];
                        if (horizon[0].coord != null)
                        {
                            // Walks up the west edge, starting at the lower corner itself. The
                            // step count is fixed at 712 whatever the corners are, and the upper
                            // corner is then written exactly rather than reached by stepping.
                            for (i = 0, k = 0; i < (int)((178.0 / xinc) + 0.5); i++, k++)
                            {
                                horizon[0].coord[k][0] = west;
                                horizon[0].coord[k][1] = southwest + ((double)(i) * rinc);
                            }
                            horizon[0].coord[k][0] = west;
                            horizon[0].coord[k][1] = northeast;
                            k++;
                            // The later edges start at i = 1 because each edge's starting corner
                            // was just written. The order is up the west side, east along the top,
                            // down the east side, then west along the bottom.
                            for (i = 1; i < (int)((358.0 / xinc) + 0.5); i++, k++)
                            {
                                horizon[0].coord[k][0] = west + ((double)(i) * rinc);
                                horizon[0].coord[k][1] = northeast;
                            }
                            horizon[0].coord[k][0] = southeast;
                            horizon[0].coord[k][1] = northeast;
                            k++;
                            for (i = 1; i < (int)((178.0 / xinc) + 0.5); i++, k++)
                            {
                                horizon[0].coord[k][0] = southeast;
                                horizon[0].coord[k][1] = northeast - ((double)(i) * rinc);
                            }
                            horizon[0].coord[k][0] = southeast;
                            horizon[0].coord[k][1] = southwest;
                            k++;
                            for (i = 1; i < (int)((358.0 / xinc) + 0.5); i++, k++)
                            {
                                horizon[0].coord[k][0] = southeast - ((double)(i) * rinc);
                                horizon[0].coord[k][1] = southwest;
                            }
                            // Repeats the first point to close the ring. This fills slot 4288, the
                            // last one.
                            horizon[0].coord[k][0] = west;
                            horizon[0].coord[k][1] = southwest;
                        }
                    }
                }
                else
                {
                    /* Reverse the listed horizon, skipping repeated pole points */
                    int i = 0;
                    int k = 0;
                    int nump = ho[0].size;

                    horizon = new PeHorizon[1];
                    if (horizon != null)
                    {
                        horizon[0]               = new PeHorizon();
                        horizon[0].nump          = 1;
                        horizon[0].kind          = 1;
                        horizon[0].inclusive     = 1;
                        horizon[0].replicate     = 0;
                        horizon[0].size          = nump;
                        horizon[0].coord = new double[horizon[0].size][2];
                        if (horizon[0].coord != null)
                        {
                            // Copies from the last source point down to index 1. When a copied
                            // point has y of magnitude pi/2 and the next source point has the same
                            // y, both are dropped: i skips the second one and k does not advance,
                            // so the slot is overwritten. For example, with source y values a, b,
                            // P, P, c (P = pi/2), c goes to slot 0, both P points are dropped, b
                            // goes to slot 1, and slot 2 repeats c, giving size 3.
                            for (i = (nump - 1), k = 0; i > 0; )
                            {
                                horizon[0].coord[k][0] = ho[0].coord[i][0];
                                horizon[0].coord[k][1] = ho[0].coord[i][1];
                                i--;
                                if (PeMacros.PE_EQ(PeMacros.PE_ABS(horizon[0].coord[k][1]),
                                    1.5707963267948966) &&
                                    PeMacros.PE_EQ(horizon[0].coord[k][1], ho[0].coord[i][1]))
                                {
                                    i--;
                                    continue;
                                }
                                k++;
                            }
                            // ho[0].coord[0] is never copied; the first output point is appended
                            // instead to close the ring. With nothing dropped, this writes slot
                            // nump-1, so the array is never overrun. Size shrinks to the count
                            // actually written, and any spare rows stay zero.
                            horizon[0].coord[k][0] = horizon[0].coord[0][0];
                            horizon[0].coord[k++][1] = horizon[0].coord[0][1];
                            horizon[0].size = k;
                        }
                    }
                }
                // Drops the coordinate array of the intermediate horizon, which is not returned.
                ho[0].coord = null;
            }
            return horizon;
        }
    }

    /**
     * Returns 0 after filling info. It returns -1 when the coordinate system yields no horizon, in
     * which case info is untouched. It also returns -1 for code 43031 when the two points are half
     * a circumference apart.
     */
    final class PCSInfo implements PePCSInfoFunction
    {
        public int func (PePCSInfo info, PeProjcs projcs,
            double[] cs, double unt, double[] prms)
        {
            int isnorth_in = 0, issouth_in = 0, retval = 0, i = 0;
            PeHorizon[] horizon;
            int code = projcs.getProjection().getCode();

            // The horizon comes from projcs itself, not from prms, and only horizon[0] is
            // examined.
            horizon = projcs.horizonGcsGenerate();
            if (horizon != null)
            {
                for(i = 0; i < horizon[0].size; i++)
                {
                    // Scaling y by unt puts it in the same unit as the pi/2 constants. The scan
                    // stops as soon as both poles have been seen.
                    double x = horizon[0].coord[i][1] * unt;
                    if (PeMacros.PE_EQ(x, 1.5707963267948966))
                        isnorth_in = 1;
                    else if (PeMacros.PE_EQ(x, -1.5707963267948966))
                        issouth_in = 1;
                    if (isnorth_in != 0 && issouth_in != 0)
                        break;
                }

                // The pole flag is XORed with the inclusive flag. When they match, location
                // becomes 2 and geometry 1; otherwise both are 0. For example, inclusive 1 with
                // the north pole found gives 1 ^ 1 = 0, so the else branch sets 2 and 1; inclusive
                // 1 without it gives 1, so both are 0.
                if (((isnorth_in != 0 ? 1 : 0) ^ horizon[0].inclusive) != 0)
                {
                    info.north_pole_location = 0;
                    info.north_pole_geometry = 0;
                }
                else
                {
                    info.north_pole_location = 2;
                    info.north_pole_geometry = 1;
                }

                if (((issouth_in != 0 ? 1 : 0) ^ horizon[0].inclusive) != 0)
                {
                    info.south_pole_location = 0;
                    info.south_pole_geometry = 0;
                }
                else
                {
                    info.south_pole_location = 2;
                    info.south_pole_geometry = 1;
                }

                // This first switch sets central_meridian, divided by unt. Codes not listed leave
                // it unchanged.
                switch(code)
                {
                case 43025:
                case 43035:
                case 43036:
                case 43037:
                case 43053:
                case 43054:
                {
                    PeConstants centroffsets;

                    // 43025 and 43035 take their constants from PePrjHotineTwoPoint. 43036, 43037,
                    // 43053 and 43054 take theirs from PePrjHotineAzimuth.
                    if (code != 43025 && code != 43035)
                        centroffsets = PePrjHotineAzimuth.pcsconst().func(cs, prms);
                    else
                        centroffsets = PePrjHotineTwoPoint.pcsconst().func(cs, prms);
                    if (centroffsets != null)
                    {
                        // dvals[2] is divided by unt, the inverse of the scaling applied to the
                        // horizon above. Delete is called only after the value has been read.
                        info.central_meridian = centroffsets.dvals[2] / unt;
                        centroffsets.Delete();
                    }
                    break;
                }
                case 43031:
                {
                    PeDouble lng0 = new PeDouble();
                    PeDouble lat0 = new PeDouble();
                    PeDouble dist = new PeDouble();
                    PeDouble az = new PeDouble();
                    // f1, l1 and f2, l2 are the two points, and the f values are the ones stored
                    // as central_meridian below. a is cs[0], and 0.0 is passed as the second
                    // argument of both geodesic calls.
                    double a = cs[0];
                    double f1 = prms[8];
                    double l1 = prms[3];
                    double f2 = prms[9];
                    double l2 = prms[4];

                    // A distance of pi times a means the points are half a circumference apart, so
                    // the midpoint is not unique. The method then returns -1, with the pole fields
                    // already set. A zero distance makes the first point its own midpoint.
                    PeLineType.geodesic_distance(a, (double)(0.0), f1, l1, f2, l2, dist, az, null);
                    if (PeMacros.PE_EQ(dist.val / a, 3.141592653589793))
                    {
                        return -1;
                    }
                    else if (PeMacros.PE_ZERO(dist.val))
                    {
                        info.central_meridian = f1 / unt;
                        break;
                    }
                    // Walking half the distance from the first point along az gives the midpoint
                    // lng0, lat0.
                    dist.val = dist.val/2.0;
                    PeLineType.geodesic_coordinate(a, (double)(0.0), f1, l1, dist.val, az.val, lng0, lat0);
                    // This branch applies when the points share l, their f values differ by pi,
                    // and the midpoint is a pole, where lng0 is not used. A quarter turn is added
                    // to f2 when the midpoint is at +pi/2, and to f1 otherwise.
                    if (PeMacros.PE_EQ(l1, l2) &&
                        PeMacros.PE_EQ(PeMacros.PE_ABS(PeMath.delta(f1 - f2)), 3.141592653589793) &&
                        PeMacros.PE_EQ(PeMacros.PE_ABS(lat0.val), 1.5707963267948966))
                    {
                        /* Two points are on a sphere's meridian.
                        */
                        if (lat0.val > 0)
                            info.central_meridian = PeMath.delta(f2 + 1.5707963267948966) / unt;
                        else
                            info.central_meridian = PeMath.delta(f1 + 1.5707963267948966) / unt;
                    }
                    else
                        info.central_meridian = lng0.val / unt;
                    break;
                }
                default:
                    break;
                }
                // This second switch sets is_central_meridian_vertical. Code 43031 and unlisted
                // codes leave it as it was.
                switch(code)
                {
                case 43025:
                case 43035:
                {
                    double f1 = PeMath.delta(prms[8]);
                    double l1 = prms[3];
                    double f2 = PeMath.delta(prms[9]);
                    double l2 = prms[4];
                    // deltaf is the f separation of the two points; both 0 and pi count as
                    // vertical.
                    double deltaf = PeMacros.PE_ABS(PeMath.delta(f1 - f2));

                    if ((PeMacros.PE_ZERO(deltaf) || PeMacros.PE_EQ(deltaf, 3.141592653589793)))
                    {
                        info.is_central_meridian_vertical = true;
                    }
                    else if (PeMacros.PE_ZERO(l1) && PeMacros.PE_EQ(l1, l2))
                    {
                        /* Two points are on a common horizontal.
                        */
                        info.is_central_meridian_vertical = true;
                    }
                    else
                    {
                        info.is_central_meridian_vertical = false;
                    }
                    break;
                }
                case 43036:
                case 43037:
                {
                    // f1 of 0 or magnitude pi is vertical regardless of azimuth. Magnitude pi/2 is
                    // vertical only when az is zero.
                    double f1 = PeMath.delta(prms[7]);
                    double az = prms[11];

                    if ((PeMacros.PE_ZERO(f1) || PeMacros.PE_EQ(PeMacros.PE_ABS(f1), 3.141592653589793)) ||
                        ((PeMacros.PE_EQ(PeMacros.PE_ABS(f1), 1.5707963267948966)) && (PeMacros.PE_ZERO(az))))
                    {
                        info.is_central_meridian_vertical = true;
                    }
                    else
                    {
                        info.is_central_meridian_vertical = false;
                    }
                    break;
                }
                case 43053:
                case 43054:
                {
                    double f1 = PeMath.delta(prms[7]);
                    double az = prms[11];
                    double f2 = PeMath.delta(prms[14]);

                    // The same test is applied to both prms[7] and prms[14]: both must be 0 or of
                    // magnitude pi, or both of magnitude pi/2 with zero azimuth. One value passing
                    // alone gives false.
                    if (((PeMacros.PE_ZERO(f1) || PeMacros.PE_EQ(PeMacros.PE_ABS(f1), 3.141592653589793)) &&
                         (PeMacros.PE_ZERO(f2) || PeMacros.PE_EQ(PeMacros.PE_ABS(f2), 3.141592653589793))) ||
                         ((PeMacros.PE_EQ(PeMacros.PE_ABS(f1), 1.5707963267948966)) && (PeMacros.PE_EQ(PeMacros.PE_ABS(f2), 1.5707963267948966)) && (PeMacros.PE_ZERO(az))))
                    {
                        info.is_central_meridian_vertical = true;
                    }
                    else
                    {
                        info.is_central_meridian_vertical = false;
                    }
                    break;
                }
                default:
                    break;
                }
            }
            else
                retval = -1;
            return retval;
        }
    }
}
