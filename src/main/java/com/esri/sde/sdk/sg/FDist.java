/*
 * Computes the minimum distance between two shapes, and can report zero when one area contains
 * part of the other. SgsProximityMem checks both shapes, makes sure their extents are computed,
 * and stages entities of type 2, 4 or 8 into the DISTINFO feature specs. It then calls prox1 when
 * neither spec reports isNull, prox3 when both do, and prox2 otherwise. Each prox routine keeps a
 * running squared distance in distinfo.mindist2 and skips whole shells, groups and paths whose
 * envelope gap, from windist or psroughdist, already exceeds it. Every loop stops once that
 * minimum reaches zero, and the caller takes the square root only at the end.
 */
package com.esri.sde.sdk.sg;

class FDist {
    /**
     * Allocates a fresh DISTINFO for one call and discards it, so only the status code is
     * returned; the distance itself comes back through distance.val.
     */
    static int SgsProximity(SgShape feat1, SgShape feat2, LFLOAT distance, boolean test_inside) {
        DISTINFO distinfo = new DISTINFO();

        int result = SgsProximityMem(feat1, feat2, distance, test_inside, distinfo);

        return result;
    }

    /**
     * Returns SG_INVALID_POINTER when either shape or its point array is null, passes through
     * error codes from envelope and staging, and returns SG_INVALID_ENTITY_TYPE for an entity low
     * byte other than 1, 2, 4 or 8. On success it returns 0 and sets distance.val; the caller
     * supplies distinfo, which can keep its staged data for inspection.
     */
    static int SgsProximityMem(SgShape feat1, SgShape feat2, LFLOAT distance, boolean test_inside, DISTINFO distinfo) {
        int result = SgException.SG_INVALID_POINTER;

        // IF THE FEATURES ARE NULL, RETURN BAD_ARGUMENT
        if (feat1 != null && feat2 != null &&
                feat1.pt != null && feat2.pt != null) {
            distinfo.pf.feat = feat1;
            distinfo.sf.feat = feat2;
            // Stored as an int because the prox routines test it with != 0.
            distinfo.test_inside = test_inside ? 1 : 0;

            // INITIALIZE DATA STRUCTURES
            distinfo.pf.init();
            distinfo.sf.init();

            // WE COMPUTE THE ENVELOPE OF FEAT1 & FEAT2
            if (!ShpMisc.SgsShapeIsExtentFlagSet(feat1)) {
                // The extent of the shape has not yet been calculated ...
                // IF THE EXTENT IS NOT FOUND AND/OR IT IS CORRUPTED RETURN FATAL ERROR
                result = Nvelop.SgsNvelop(feat1);
                // An SG_FAILURE from the envelope computation is reported as a shape integrity
                // error, while other nonzero codes pass through unchanged; in both cases the
                // extent flag stays unset.
                if (result != 0) {
                    if (result == SgException.SG_FAILURE) result = SgException.SG_SHAPE_INTEGRITY_ERROR;
                    return result;
                }
                // The prox routines read feat.win directly, so the extent must be valid before
                // dispatch; setting the flag lets later calls on the same shape skip recomputing
                // it.
                ShpMisc.SgsShapeSetExtentFlag(feat1, true);
            }
            if (!ShpMisc.SgsShapeIsExtentFlagSet(feat2)) {
                // The extent of the shape has not yet been calculated ...
                // IF THE EXTENT IS NOT FOUND AND/OR IT IS CORRUPTED RETURN FATAL ERROR
                result = Nvelop.SgsNvelop(feat2);
                if (result != 0) {
                    if (result == SgException.SG_FAILURE) result = SgException.SG_SHAPE_INTEGRITY_ERROR;
                    return result;
                }
                ShpMisc.SgsShapeSetExtentFlag(feat2, true);
            }

            // PARSE FEATURE 1
            switch (feat1.entity & 0xff) {
                case 1:
                    break;
                case 2:
                case 4:
                case 8:
                    if ((result = FtParse.SgsStageShape(distinfo.pf, null)) != 0) return result;
                    break;
                default:
                    return SgException.SG_INVALID_ENTITY_TYPE;
            }

            // PARSE FEATURE 2
            switch (feat2.entity & 0xff) {
                case 1:
                    break;
                case 2:
                case 4:
                case 8:
                    if ((result = FtParse.SgsStageShape(distinfo.sf, null)) != 0) return result;
                    break;
                default:
                    return SgException.SG_INVALID_ENTITY_TYPE;
            }

            // KICK OFF THE PROXIMITY COMPUTATION
            distinfo.mindist2 = 1.0E107;
            if (!distinfo.pf.isNull() && !distinfo.sf.isNull()) {
                prox1(distinfo);
            } else if (distinfo.pf.isNull() && distinfo.sf.isNull()) {
                prox3(distinfo);
            } else {
                prox2(distinfo);
            }

            // FREE STAGED SHAPES
            if (!distinfo.pf.isNull()) SgComn.SgsFree(distinfo.pf);
            if (!distinfo.sf.isNull()) SgComn.SgsFree(distinfo.sf);

            // TAKE SQUARE ROOT
            distance.val = (distinfo.mindist2 != 0.0) ? Math.sqrt(distinfo.mindist2) : 0.0;
            result = 0;
        }

        return result;
    }

    /**
     * Handles two staged features by descending a pruned hierarchy: shells of feature 1 against
     * feature 2's whole envelope, then shell against shell, group against shell, group against
     * group, path against group, and finally path against path. It goes deeper only while the
     * envelope gap is below the current squared minimum md. For each path pair it either detects a
     * crossing, which gives distance 0, or takes the smallest vertex-to-vertex and
     * vertex-to-segment distance in both directions.
     */
    static void prox1(DISTINFO distinfo) {
        ENVELOPE w1, w2;
        SE_PATHArray p1, lastp1, p2, lastp2;
        SgSimpleIntPointArray pp, plast, sp, slast;
        SgSimpleIntPoint ppt;
        SE_SHELLArray s1, lasts1, s2, lasts2;
        SE_GROUPArray g1, lastg1, g2, lastg2;
        double md, xd, yd, dd;

        s1 = new SE_SHELLArray();
        lasts1 = new SE_SHELLArray();
        s2 = new SE_SHELLArray();
        lasts2 = new SE_SHELLArray();
        g1 = new SE_GROUPArray();
        lastg1 = new SE_GROUPArray();
        g2 = new SE_GROUPArray();
        lastg2 = new SE_GROUPArray();
        p1 = new SE_PATHArray();
        lastp1 = new SE_PATHArray();
        p2 = new SE_PATHArray();
        lastp2 = new SE_PATHArray();
        pp = new SgSimpleIntPointArray();
        plast = new SgSimpleIntPointArray();
        sp = new SgSimpleIntPointArray();
        slast = new SgSimpleIntPointArray();
        ppt = new SgSimpleIntPoint();
        w1 = new ENVELOPE();
        w2 = new ENVELOPE();

        // A local copy of the running minimum, written back to distinfo only at the end, so all
        // pruning compares against the best value found so far.
        md = distinfo.mindist2;
        s1.wrap(distinfo.pf.firstshell.array, distinfo.pf.firstshell.ptr);
        lasts1.wrap(distinfo.pf.lastshell.array, distinfo.pf.lastshell.ptr);
        for (; s1.ptr < lasts1.ptr && md != 0.0; ++s1.ptr) {
            if (windist(s1.get().win, distinfo.sf.feat.win) < md) {
                s2.wrap(distinfo.sf.firstshell.array, distinfo.sf.firstshell.ptr);
                lasts2.wrap(distinfo.sf.lastshell.array, distinfo.sf.lastshell.ptr);
                for (; s2.ptr < lasts2.ptr && md != 0.0; ++s2.ptr) {
                    if (windist(s1.get().win, s2.get().win) < md) {
                        g1.wrap(s1.get().firstgroup.array, s1.get().firstgroup.ptr);
                        lastg1.wrap(s1.get().lastgroup.array, s1.get().lastgroup.ptr);
                        for (; g1.ptr < lastg1.ptr && md != 0.0; ++g1.ptr) {
                            if (windist(g1.get().win, s2.get().win) < md) {
                                g2.wrap(s2.get().firstgroup.array, s2.get().firstgroup.ptr);
                                lastg2.wrap(s2.get().lastgroup.array, s2.get().lastgroup.ptr);
                                for (; g2.ptr < lastg2.ptr && md != 0.0; ++g2.ptr) {
                                    if (windist(g1.get().win, g2.get().win) < md) {
                                        p1.wrap(g1.get().first.array, g1.get().first.ptr);
                                        lastp1.wrap(g1.get().last.array, g1.get().last.ptr);
                                        for (; p1.ptr < lastp1.ptr && md != 0.0; ++p1.ptr) {
                                            // A path's envelope is taken from its first and last
                                            // points alone, so the pruning and overlap tests treat
                                            // each path as lying within the box those two
                                            // endpoints span.
                                            w1.minx = Math.min(p1.get().first.get().x, p1.get().last.get().x);
                                            w1.maxx = Math.max(p1.get().first.get().x, p1.get().last.get().x);
                                            w1.miny = Math.min(p1.get().first.get().y, p1.get().last.get().y);
                                            w1.maxy = Math.max(p1.get().first.get().y, p1.get().last.get().y);
                                            if (windist(w1, g2.get().win) < md) {
                                                p2.wrap(g2.get().first.array, g2.get().first.ptr);
                                                lastp2.wrap(g2.get().last.array, g2.get().last.ptr);
                                                for (; p2.ptr < lastp2.ptr && md != 0.0; ++p2.ptr) {
                                                    w2.minx = Math.min(p2.get().first.get().x, p2.get().last.get().x);
                                                    w2.maxx = Math.max(p2.get().first.get().x, p2.get().last.get().x);
                                                    w2.miny = Math.min(p2.get().first.get().y, p2.get().last.get().y);
                                                    w2.maxy = Math.max(p2.get().first.get().y, p2.get().last.get().y);
                                                    // Overlapping path boxes go to prox_pathsec, and a
                                                    // crossing sets md to 0. Overlapping boxes without a
                                                    // crossing fall to the else branch, where windist is
                                                    // 0 and so below any nonzero md, and the
                                                    // segment-level search runs.
                                                    if (w1.minx <= w2.maxx && w1.miny <= w2.maxy &&
                                                            w1.maxx >= w2.minx && w1.maxy >= w2.miny &&
                                                            prox_pathsec(p1, p2) != 0)
                                                        md = 0.0;
                                                    else if (windist(w1, w2) < md) {
                                                        /*
                                                        ** PROCEED TO COMPUTE MIN DIST BETWEEN SEGS:
                                                        **     PATH 1        PATH 2
                                                        **     ------        ------
                                                        **       ---         ----
                                                        **    /     \         /  \
                                                        **    \     /         \   \
                                                        **      --             --  /
                                                        */
                                                        plast.wrap(p1.get().last.array, p1.get().last.ptr);
                                                        pp.wrap(p1.get().first.array, p1.get().first.ptr);
                                                        // Vertex loops use <= so that the last point is
                                                        // included. Segment loops below use < so that get(1)
                                                        // never reads past the path's last point.
                                                        for (; pp.ptr <= plast.ptr && md != 0.0; ++pp.ptr) {
                                                            sp.wrap(p2.get().first.array, p2.get().first.ptr);
                                                            slast.wrap(p2.get().last.array, p2.get().last.ptr);
                                                            for (; sp.ptr <= slast.ptr && md != 0.0; ++sp.ptr) {
                                                                xd = pp.get().x - sp.get().x;
                                                                yd = pp.get().y - sp.get().y;
                                                                dd = (double) xd *xd + (double) yd *yd;
                                                                if (dd < md) md = dd;
                                                            }
                                                            sp.wrap(p2.get().first.array, p2.get().first.ptr);
                                                            // Each segment runs from sp to sp+1 of path 2.
                                                            // psroughdist is the squared distance from the
                                                            // vertex to the segment's bounding box, a cheap
                                                            // lower bound checked before SgsPerp. The distance
                                                            // is then taken to the point SgsPerp writes into
                                                            // ppt, and only when SgsPerp returns nonzero.
                                                            for (; sp.ptr < slast.ptr && md != 0.0; ++sp.ptr) {
                                                                ZLINE line = new ZLINE(sp.get().x, sp.get().y, sp.get(1).x, sp.get(1).y);
                                                                if (psroughdist(line, pp.get()) < md &&
                                                                        GMath.SgsPerp(line, pp.get(), ppt) != 0) {
                                                                    xd = pp.get().x - ppt.x;
                                                                    yd = pp.get().y - ppt.y;
                                                                    dd = (double) xd *xd + (double) yd *yd;
                                                                    if (dd < md) md = dd;
                                                                }
                                                            }
                                                        }
                                                        // This second pass is symmetric: path 2's vertices
                                                        // against path 1's segments. The closest pair can be
                                                        // a vertex of either path against the interior of
                                                        // the other's segment. slast still marks path 2's
                                                        // last point, set in the first pass.
                                                        sp.wrap(p2.get().first.array, p2.get().first.ptr);
                                                        for (; sp.ptr <= slast.ptr && md != 0.0; ++sp.ptr) {
                                                            pp.wrap(p1.get().first.array, p1.get().first.ptr);
                                                            for (; pp.ptr < plast.ptr && md != 0.0; ++pp.ptr) {
                                                                ZLINE line = new ZLINE(pp.get().x, pp.get().y, pp.get(1).x, pp.get(1).y);
                                                                if (psroughdist(line, sp.get()) < md &&
                                                                        GMath.SgsPerp(line, sp.get(), ppt) != 0) {
                                                                    xd = sp.get().x - ppt.x;
                                                                    yd = sp.get().y - ppt.y;
                                                                    dd = (double) xd *xd + (double) yd *yd;
                                                                    if (dd < md) md = dd;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /*
        ** FINALLY TEST IF ONE FEAT. IS INSIDE THE OTHER
        */
        if (distinfo.test_inside != 0) {
            // With test_inside set and no contact found, a shell of feature 2 whose envelope lies
            // strictly inside area feature 1's envelope is tested by its first point with
            // SgsPointInArea. This catches, for example, a polygon fully inside another with no
            // boundary crossing, which the segment search alone would report at a nonzero
            // distance.
            if (md != 0.0 && (distinfo.pf.feat.entity & 8) != 0) {
                s2.wrap(distinfo.sf.firstshell.array, distinfo.sf.firstshell.ptr);
                for (; s2.ptr < lasts2.ptr && md != 0.0; ++s2.ptr) {
                    if (s2.get().win.minx > distinfo.pf.feat.win.minx && s2.get().win.miny > distinfo.pf.feat.win.miny &&
                            s2.get().win.maxx < distinfo.pf.feat.win.maxx &&
                            s2.get().win.maxy < distinfo.pf.feat.win.maxy &&
                            FtParse.SgsPointInArea(s2.get().first.get(), distinfo.pf) != 0)
                        md = 0.0;
                }
            }
            // The same containment test runs with the roles reversed, checking feature 1's shells
            // against area feature 2.
            if (md != 0.0 && (distinfo.sf.feat.entity & 8) != 0) {
                s1.wrap(distinfo.pf.firstshell.array, distinfo.pf.firstshell.ptr);
                for (; s1.ptr < lasts1.ptr && md != 0.0; ++s1.ptr) {
                    if (s1.get().win.minx > distinfo.sf.feat.win.minx && s1.get().win.miny > distinfo.sf.feat.win.miny &&
                            s1.get().win.maxx < distinfo.sf.feat.win.maxx &&
                            s1.get().win.maxy < distinfo.sf.feat.win.maxy &&
                            FtParse.SgsPointInArea(s1.get().first.get(), distinfo.sf) != 0)
                        md = 0.0;
                }
            }
        }

        distinfo.mindist2 = md;
    }

    /**
     * Returns 1 if the two paths intersect and 0 otherwise. Both paths are copied into flat long
     * arrays of interleaved x and y values. The walk axis is chosen by quad parity, 0 for x and 1
     * for y, and each path is walked in ascending order on that axis. Whichever path has the
     * smaller next coordinate is advanced, and each current segment pair is tested with SgsSectync
     * until the axis ranges stop overlapping.
     */
    static int prox_pathsec(SE_PATHArray p1, SE_PATHArray p2) {
        int luff1, luff2, axis;
        int f1idx, f2idx, l1idx, l2idx;
        int nn1, nn2;
        int temp_index, i, j;
        int inc1, inc2;

        inc1 = 2;
        inc2 = 2;
        f1idx = 0;
        f2idx = 0;

        /*
        ** WHEN NEITHER PATH HAS A QUADRANT BELOW 4, ONLY THEIR FIRST
        ** POINTS ARE COMPARED.
        */
        if (p1.get().quad > 3 && p2.get().quad > 3) {
            // This matches only on exactly equal integer coordinates.
            if (p1.get().first.get().x == p2.get().first.get().x &&
                    p1.get().first.get().y == p2.get().first.get().y) return 1;
            return 0;
        }

        // Two longs are stored per point. For example, a path with first.ptr 5 and last.ptr 8 has
        // 4 points and needs 8 entries.
        nn1 = 2 * (p1.get().last.ptr - p1.get().first.ptr + 1);
        nn2 = 2 * (p2.get().last.ptr - p2.get().first.ptr + 1);
        long[] f1 = new long[nn1];
        long[] f2 = new long[nn2];

        // i advances twice per iteration, once in the body and once in the header, while j
        // advances once, so point k fills x at index 2k and y at 2k+1.
        for (i = 0, j = p1.get().first.ptr; i < nn1; i++, j++) {
            f1[i++] = p1.get().first.array[j].x;
            f1[i] = p1.get().first.array[j].y;
        }
        for (i = 0, j = p2.get().first.ptr; i < nn2; i++, j++) {
            f2[i++] = p2.get().first.array[j].x;
            f2[i] = p2.get().first.array[j].y;
        }

        SgSimpleIntLine l1, l2;
        long ll1[], ll2[];

        ll1 = f1;
        ll2 = f2;
        // The index of the last point's x value; for nn1 = 8 this is 6.
        l1idx = nn1 - 2;
        l2idx = nn2 - 2;

        /*
         ****************************************************************
         ** PICK THE AXIS AND WALK BOTH PATHS IN ASCENDING ORDER ON IT **
         *************************************************************** */
        if (p1.get().quad < 4)
            axis = p1.get().quad%2;
        else
            axis = p2.get().quad%2;

        // On the y axis every index shifts by one, so f1idx and the others address y values
        // instead of x values.
        if (axis != 0) {
            f1idx++; l1idx++; f2idx++; l2idx++;
        }
        // luff is the offset from the current axis index back to the x index of the current
        // segment's start. For example, with nn1 = 8, axis x and a descending path, f1idx starts
        // at 6 and luff1 is 2, so the segment uses entries 4 to 7, which are points 2 and 3.
        luff1=luff2=axis;
        // When the first point's axis coordinate exceeds the last point's, the path runs downward
        // on the axis. The ends are swapped and the step becomes -2 so the walk still goes in
        // ascending order.
        if (f1[f1idx] > ll1[l1idx]) {
            temp_index = f1idx; f1idx = l1idx; l1idx = temp_index;
            inc1 = -2;
            luff1 = luff1 + 2;
        }
        if (f2[f2idx] > ll2[l2idx]) {
            temp_index = f2idx; f2idx = l2idx; l2idx = temp_index;
            inc2 = -2;
            luff2 = luff2 + 2;
        }

        // The path that starts earlier on the axis skips forward while its next vertex is still
        // before the other path's start, so the first tested segments overlap in axis range.
        if (f1[f1idx] < f2[f2idx]) {
            while ((f1idx != l1idx) &&
                    (f1[f1idx+inc1] < f2[f2idx]))
                f1idx+=inc1;
        }
        else if (f2[f2idx] < f1[f1idx]) {
            while ((f2idx != l2idx) &&
                    (f2[f2idx+inc2] < f1[f1idx]))
                f2idx+=inc2;
        }

        /*
        ** * TEST SEGMENTS FOR INTERSECTION **
        */
        while (
                ((f1idx) != (l1idx)) &&
                        ((f2idx) != (l2idx)) &&
                        ((f1[f1idx]) <= (ll2[l2idx])) &&
                        ((f2[f2idx]) <= (ll1[l1idx]))) {
            l1 = new SgSimpleIntLine(new SgSimpleIntPoint(f1[f1idx-luff1],f1[f1idx-luff1+1]),new SgSimpleIntPoint(f1[f1idx-luff1+2],f1[f1idx-luff1+3]));
            l2 = new SgSimpleIntLine(new SgSimpleIntPoint(f2[f2idx-luff2],f2[f2idx-luff2+1]),new SgSimpleIntPoint(f2[f2idx-luff2+2],f2[f2idx-luff2+3]));
            if (Sectync.SgsSectync(l1.toZLine(), l2.toZLine()) != 0)
                return 1;
            // On a tie, path 2 advances unless it is already on its final segment, in which case
            // path 1 advances. This keeps either index from stepping past its end.
            if (f1[f1idx+inc1] == f2[f2idx+inc2]) {
                if (f2idx+inc2 == l2idx)
                    f1idx+=inc1;
                else
                    f2idx+=inc2;
            }
            else if (f1[f1idx+inc1] < f2[f2idx+inc2])
                f1idx+=inc1;
            else
                f2idx+=inc2;
        }

        return 0;
    }


    /**
     * Handles one staged feature fs and one unstaged point feature feat, whose raw points in
     * feat.pt (numofpts of them) have no finer envelopes. fs's shells, groups and paths are pruned
     * against feat's whole envelope. Then vertex-to-vertex distances and each raw point's distance
     * to each path segment are taken.
     */
    static void prox2(DISTINFO distinfo) {
        ENVELOPE w1;
        SE_PATHArray p1, lastp1;
        SgSimpleIntPointArray pp, plast, sp, slast;
        SgSimpleIntPoint ppt;
        SE_SHELLArray s1, lasts1;
        SE_GROUPArray g1, lastg1;
        double md, xd, yd, dd;
        SE_FEATURESPEC fs;
        SgShape feat;

        fs = new SE_FEATURESPEC();
        feat = new SgShape();
        s1 = new SE_SHELLArray();
        lasts1 = new SE_SHELLArray();
        g1 = new SE_GROUPArray();
        lastg1 = new SE_GROUPArray();
        p1 = new SE_PATHArray();
        lastp1 = new SE_PATHArray();
        pp = new SgSimpleIntPointArray();
        plast = new SgSimpleIntPointArray();
        sp = new SgSimpleIntPointArray();
        slast = new SgSimpleIntPointArray();
        ppt = new SgSimpleIntPoint();
        w1 = new ENVELOPE();

        /*
        ** THIS IS A SPECIAL VERSION OF PROX1, FOR ONE FULLY PARSED AND ONE
        ** UNPARSED FEATURE. WE CAN'T FIND BOUNDING BOXES ON PATHS EXCEPT
        ** FOR THE INITIALLY PARSED FEATURE.
        */
        md = distinfo.mindist2;
        // Whichever spec is not null becomes fs, and the other spec's raw shape supplies the
        // points.
        if (!distinfo.pf.isNull()) {
            fs = distinfo.pf;
            feat = distinfo.sf.feat;
        } else {
            fs = distinfo.sf;
            feat = distinfo.pf.feat;
        }
        s1.wrap(fs.firstshell.array, fs.firstshell.ptr);
        lasts1.wrap(fs.lastshell.array, fs.lastshell.ptr);
        for (; s1.ptr < lasts1.ptr && md != 0.0; ++s1.ptr) {
            if (windist(s1.get().win, feat.win) < md) {
                g1.wrap(s1.get().firstgroup.array, s1.get().firstgroup.ptr);
                lastg1.wrap(s1.get().lastgroup.array, s1.get().lastgroup.ptr);
                for (; g1.ptr < lastg1.ptr && md != 0.0; ++g1.ptr) {
                    if (windist(g1.get().win, feat.win) < md) {
                        p1.wrap(g1.get().first.array, g1.get().first.ptr);
                        lastp1.wrap(g1.get().last.array, g1.get().last.ptr);
                        for (; p1.ptr < lastp1.ptr && md != 0.0; ++p1.ptr) {
                            w1.minx = Math.min(p1.get().first.get().x, p1.get().last.get().x);
                            w1.maxx = Math.max(p1.get().first.get().x, p1.get().last.get().x);
                            w1.miny = Math.min(p1.get().first.get().y, p1.get().last.get().y);
                            w1.maxy = Math.max(p1.get().first.get().y, p1.get().last.get().y);
                            if (windist(w1, feat.win) < md) {
                                plast.wrap(p1.get().last.array, p1.get().last.ptr);
                                for (pp.wrap(p1.get().first.array, p1.get().first.ptr); pp.ptr <= plast.ptr && md != 0.0; ++pp.ptr) {
                                    for (sp.wrap(feat.pt, 0), slast.wrap(feat.pt, feat.numofpts); sp.ptr < slast.ptr && md != 0.0; ++sp.ptr) {
                                        xd = pp.get().x - sp.get().x;
                                        yd = pp.get().y - sp.get().y;
                                        dd = (double) xd *xd + (double) yd *yd;
                                        if (dd < md) md = dd;
                                    }
                                }
                                // slast still bounds feat's points here, since it was set in the
                                // vertex loop above, which runs at least once.
                                for (sp.wrap(feat.pt, 0); sp.ptr < slast.ptr && md != 0.0; ++sp.ptr) {
                                    ZLINE line;
                                    for (pp.wrap(p1.get().first.array, p1.get().first.ptr); pp.ptr < plast.ptr && md != 0.0; ++pp.ptr) {
                                        line = new ZLINE(pp.get().x, pp.get().y,pp.get(1).x,pp.get(1).y);
                                        if (psroughdist(line, pp.get()) < md &&
                                                GMath.SgsPerp(line, sp.get(), ppt) != 0) {
                                            xd = sp.get().x - ppt.x;
                                            yd = sp.get().y - ppt.y;
                                            dd = (double) xd *xd + (double) yd *yd;
                                            if (dd < md) md = dd;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // NOW TEST IF ANY POINT OF THE UNPARSED FEATURE LIES INSIDE THE PARSED FEATURE
        w1 = fs.feat.win;
        // The containment test runs only when requested, while distance is still nonzero, when the
        // staged feature is an area (bit 8), and when the two envelopes touch or overlap (windist
        // is 0). A raw point strictly inside the envelope is then confirmed with SgsPointInArea.
        if (distinfo.test_inside != 0 && md != 0.0 && (fs.feat.entity & 8) != 0 &&
                windist(feat.win, w1) == 0) {
            for (sp.wrap(feat.pt, 0); sp.ptr < slast.ptr && md != 0.0; ++sp.ptr)
                if (sp.get().x > w1.minx && sp.get().x < w1.maxx && sp.get().y > w1.miny && sp.get().y < w1.maxy &&
                        FtParse.SgsPointInArea(sp.get(), fs) != 0) md = 0.0;
        }

        distinfo.mindist2 = md;
    }

    /**
     * Handles two unstaged point features by brute force over every pair of points. For example,
     * (0,0) and (3,4) give 25, which the caller turns into 5.
     */
    static void prox3(DISTINFO distinfo) {
        SgSimpleIntPointArray pp, plast, sp, slast;
        double md, xd, yd, dd;

        pp = new SgSimpleIntPointArray();
        plast = new SgSimpleIntPointArray();
        sp = new SgSimpleIntPointArray();
        slast = new SgSimpleIntPointArray();

        /*
        ** THIS VERSION OF PROX1 IS FOR TWO POINT FEATURES.
        */
        md = distinfo.mindist2;
        for (pp.wrap(distinfo.pf.feat.pt, 0), plast.wrap(distinfo.pf.feat.pt, distinfo.pf.feat.numofpts);
             pp.ptr < plast.ptr && md != 0.0; ++pp.ptr) {
            for (sp.wrap(distinfo.sf.feat.pt, 0), slast.wrap(distinfo.sf.feat.pt, distinfo.sf.feat.numofpts);
                 sp.ptr < slast.ptr && md != 0.0; ++sp.ptr) {
                xd = pp.get().x - sp.get().x;
                yd = pp.get().y - sp.get().y;
                dd = (double) xd *xd + (double) yd *yd;
                if (dd < md) md = dd;
            }
        }

        distinfo.mindist2 = md;
    }

    /**
     * Returns the squared gap between two envelopes, a lower bound on the distance between
     * anything inside them. On each axis only a positive separation counts, and overlap gives 0.
     * For example, x ranges 0..2 and 5..9 with overlapping y ranges give dx = 3 and a result of
     * 9.0.
     */
    static double windist(ENVELOPE win1, ENVELOPE win2) {
        long nn,
                dx = 0,
                dy = 0;


        ENVELOPE w1,w2;

        w1 = win1;
        w2 = win2;

        nn = w1.minx-w2.maxx; if (nn > dx) dx = nn;
        nn = w1.miny-w2.maxy; if (nn > dy) dy = nn;
        nn = w2.minx-w1.maxx; if (nn > dx) dx = nn;
        nn = w2.miny-w1.maxy; if (nn > dy) dy = nn;

        // Each gap is cast to double before squaring, so large coordinate gaps cannot overflow a
        // long.
        return (((double) dx)*dx+((double) dy)*dy);
    }

    /**
     * Returns the squared distance from a point to the segment's bounding box, which is 0 when the
     * point is inside the box and is never more than the true point-to-segment distance squared.
     * For example, segment (0,0)-(4,2) and point (7,6) give dx = 3 and dy = 4, for a result of 25.
     */
    static double psroughdist(ZLINE seg, SgSimpleIntPoint pt) {

        long      ll, dx = 0, dy = 0;


        long minx, maxx, miny, maxy;

        // The endpoints are ordered per axis because the segment may run in either direction.
        if (seg.x1 > seg.x2)
        {
            minx = seg.x2;
            maxx = seg.x1;
        }
        else
        {
            minx = seg.x1;
            maxx = seg.x2;
        }
        if (seg.y1 > seg.y2)
        {
            miny = seg.y2;
            maxy = seg.y1;
        }
        else
        {
            miny = seg.y1;
            maxy = seg.y2;
        }

        ll = minx-pt.x; if (ll > dx) dx = ll;
        ll = miny-pt.y; if (ll > dy) dy = ll;
        ll = pt.x-maxx; if (ll > dx) dx = ll;
        ll = pt.y-maxy; if (ll > dy) dy = ll;

        return (((double) dx)*dx+((double) dy)*dy);
    }
}
