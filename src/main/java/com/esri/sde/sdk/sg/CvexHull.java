/*
 * Builds the convex hull of a shape's points and writes it as a closed area shape into a second
 * shape. It first gathers the points that lie on the input's envelope, side by side: left, then
 * bottom, right and top. Each side's group is sorted with that side's comparator, and duplicate
 * points are removed. It then walks these boundary points in order, and between consecutive sides
 * it keeps the input points lying outside the segment that joins them. Z and M values travel with
 * their points when both shapes carry them. It returns 0 on success, or SG_FAILURE for fewer than
 * 3 input points or fewer than 2 boundary points.
 */
package com.esri.sde.sdk.sg;

import java.util.Arrays;
import java.util.Comparator;

class CvexHull {
    /**
     * Ordered to match the LEFT, BOTTOM, RIGHT and TOP values below, so comps[edge] is the
     * comparator for that envelope side.
     */
    static Comparator[] comps = new Comparator[] { new S_LeftComp(), new S_BottomComp(), new S_RightComp(), new S_TopComp() };
    static final int BOTTOM = 1;
    static final int LEFT = 0;
    static final int RIGHT = 2;
    static final int TOP = 3;

    /**
     * Classifies a point by the first side it matches, testing left, bottom, right, then top. A
     * corner such as (minx, miny) counts as LEFT (0), and a point on no side also yields 3.
     */
    static int edge_val(SgSimpleIntPoint p, ENVELOPE w) {
        return ((p.x == w.minx) ? 0 : ((p.y == w.miny) ? 1 : ((p.x == w.maxx) ? 2 : 3)));
    }

    /**
     * Writes through areafeat.pt, and through zpt and mval when present, without bounds checks, so
     * they must have room for every hull point plus a closing point.
     */
    static int SgsCvexHull(SgShape infeat, SgShape areafeat) {
        SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
        SgSimpleIntPointArray lastpt = new SgSimpleIntPointArray();
        SgSimpleIntPointArray dest = new SgSimpleIntPointArray();
        SgSimpleIntPointPtr p, np;
        SgSimpleIntPointPtrArray ep = new SgSimpleIntPointPtrArray();
        SgSimpleIntPointPtrArray lastep = new SgSimpleIntPointPtrArray();
        SgSimpleIntPointPtrArray cpt = new SgSimpleIntPointPtrArray();
        SgSimpleIntPointPtrArray ncpt = new SgSimpleIntPointPtrArray();
        SgSimpleIntPointPtrArray lastcpt = new SgSimpleIntPointPtrArray();
        SgSimpleIntPointPtrArray pbase = new SgSimpleIntPointPtrArray();
        SgSimpleIntPointPtrArray base = new SgSimpleIntPointPtrArray();
        SgSimpleIntLine vector = new SgSimpleIntLine(new SgSimpleIntPoint(), new SgSimpleIntPoint());
        boolean mval, zed;
        ENVELOPE win;
        int last_edge, curr_edge;
        SgCoordinateArray inz = new SgCoordinateArray();
        SgCoordinateArray outz = new SgCoordinateArray();
        SgCoordinateArray inmval = new SgCoordinateArray();
        SgCoordinateArray outmval = new SgCoordinateArray();
        int areafeatptIdx = 0;

        inz.wrap(infeat.zpt, 0);
        outz.wrap(areafeat.zpt, 0);
        inmval.wrap(infeat.mval, 0);
        outmval.wrap(areafeat.mval, 0);

        if (infeat.numofpts < 3)
            return SgException.SG_FAILURE;

        // Z and M are carried only when both the input and the output have the array.
        zed = (inz.array != null && outz.array != null) ? true : false;
        mval = (inmval.array != null && outmval.array != null) ? true : false;

        win = infeat.win;

        // One buffer serves two uses: the front holds the boundary points and a closing copy, and
        // the space after them (pbase) is reused for each segment's candidates and their sentinel.
        base.wrap(new SgSimpleIntPointPtr[2 * infeat.numofpts + 1], 0);
        if (base.array == null)
            return SgException.SG_OUT_OF_MEMORY;

        lastpt.wrap(infeat.pt, infeat.numofpts);
        lastep.wrap(base.array, base.ptr);
        pt.wrap(infeat.pt, 0);
        ep.wrap(lastep.array, lastep.ptr);

        // Four passes put the points on each envelope side into consecutive groups. Each side test
        // excludes points taken by an earlier pass, so a point lands in at most one group.
        for (; pt.ptr < lastpt.ptr; pt.ptr++) {
            if (pt.get().x == win.minx)
                lastep.array[lastep.ptr++] = new SgSimpleIntPointPtr(pt.ptr, pt.array);
            if ((lastep.ptr - ep.ptr) > 1) {
                Comparator S_leftcomp = new S_LeftComp();
                Arrays.sort(ep.array,ep.ptr,lastep.ptr,S_leftcomp);
            }
        }

        pt.wrap(infeat.pt, 0);
        ep.wrap(lastep.array, lastep.ptr);
        for (; pt.ptr < lastpt.ptr; pt.ptr++) {
            if (pt.get().y == win.miny && pt.get().x != win.minx)
                lastep.array[lastep.ptr++] = new SgSimpleIntPointPtr(pt.ptr, pt.array);
            if ((lastep.ptr - ep.ptr) > 1) {
                Comparator S_bottomcomp = new S_BottomComp();
                Arrays.sort(ep.array,ep.ptr,lastep.ptr,S_bottomcomp);
            }
        }

        pt.wrap(infeat.pt, 0);
        ep.wrap(lastep.array, lastep.ptr);
        for (; pt.ptr < lastpt.ptr; pt.ptr++) {
            if (pt.get().x == win.maxx && pt.get().y != win.miny)
                lastep.array[lastep.ptr++] = new SgSimpleIntPointPtr(pt.ptr, pt.array);
            if ((lastep.ptr - ep.ptr) > 1) {
                Comparator S_rightcomp = new S_RightComp();
                Arrays.sort(ep.array,ep.ptr,lastep.ptr,S_rightcomp);
            }
        }

        pt.wrap(infeat.pt, 0);
        ep.wrap(lastep.array, lastep.ptr);
        for (; pt.ptr < lastpt.ptr; pt.ptr++) {
            if (pt.get().y == win.maxy && pt.get().x != win.minx && pt.get().x != win.maxx)
                lastep.array[lastep.ptr++] = new SgSimpleIntPointPtr(pt.ptr, pt.array);
            if ((lastep.ptr - ep.ptr) > 1) {
                Comparator S_topcomp = new S_TopComp();
                Arrays.sort(ep.array,ep.ptr,lastep.ptr,S_topcomp);
            }
        }

        ep.wrap(base.array, base.ptr);
        // Fewer than two boundary points frees the buffer and fails.
        if ((lastep.ptr - ep.ptr) < 2) {
            SgComn.SgsFree(base);
            return SgException.SG_FAILURE;
        }

        // Compacts the list in place, keeping a point only when it differs from the last kept one,
        // so equal adjacent entries collapse to one.
        cpt.wrap(ep.array, ep.ptr++);
        while (ep.ptr < lastep.ptr) {
            p = cpt.get();
            np = ep.get();
            if (Comps.SgsPComp(p.array[p.ptr], np.array[np.ptr]) != 0) {
                if (++cpt.ptr < ep.ptr)
                    cpt.array[cpt.ptr] = ep.get();
            }
            ep.ptr++;
        }
        lastep.wrap(cpt.array, ++cpt.ptr);
        ep.wrap(base.array, base.ptr);

        // A copy of the first boundary point ends the list, so the walk finishes back on the left
        // side.
        lastep.array[lastep.ptr++] = ep.get().copy();

        pbase.wrap(lastep.array, lastep.ptr);
        dest.wrap(areafeat.pt, 0);
        for (; ep.ptr < lastep.ptr;) {
            // Each pass copies one run of points that share a side, then fills the gap up to the
            // next run. A LEFT point found past index 0 can only be the closing copy.
            last_edge = edge_val(ep.get().array[ep.get().ptr], win);
            if ((last_edge == LEFT) && (ep.ptr > 0))
                break; /* reached the start point */

            /* Copy the points lying on edge last_edge */
            do {
                if (zed)
                    outz.array[dest.ptr] = inz.array[ep.get().ptr];
                if (mval)
                    outmval.array[dest.ptr] = inmval.array[ep.get().ptr];
                dest.array[dest.ptr++] = ep.get().array[ep.get().ptr].copy();
            }
            while (((++ep.ptr < lastep.ptr) && (edge_val(ep.get().array[ep.get().ptr], win) == last_edge)) || false);
            if (ep.ptr >= lastep.ptr)
                break;

            /* Line between dest.array[dest.ptr - 1] and * ep */
            vector.p1 = dest.array[dest.ptr - 1].copy();
            vector.p2 = ep.get().array[ep.get().ptr].copy();

            // A horizontal or vertical gap gets no search: for example, from the corner (maxx,
            // miny) to the right-side point (maxx, 7) the segment runs along the envelope's right
            // side.
            if ((vector.p1.x == vector.p2.x) || (vector.p1.y == vector.p2.y))
                continue;

            /* Find all the points left of this line */
            cpt.wrap(pbase.array, pbase.ptr);
            // Candidates are the input points on the negative side of the segment, skipping
            // separators, stored in the area after pbase.
            for (pt.wrap(infeat.pt, 0); pt.ptr < lastpt.ptr; ++pt.ptr) {
                if ((GMath.SgsSideTest(vector.p1, vector.p2, pt.get()) < 0) &&
                        !SgComn.IS_SEPARATOR(pt.get()))
                    cpt.array[cpt.ptr++] = new SgSimpleIntPointPtr(pt.ptr, pt.array);
            }
            if (cpt.ptr == pbase.ptr) /* no points */
                continue;

            // Candidates are sorted by the comparator of the side before the segment end's side;
            // for an end on RIGHT (2), (2 + 3) % 4 = 1 picks the bottom comparator.
            if ((cpt.ptr - pbase.ptr) > 1) {
                curr_edge = (edge_val(ep.get().array[ep.get().ptr], win) + 3) % 4;
                Arrays.sort(pbase.array,pbase.ptr,cpt.ptr,comps[curr_edge]);
            }
            /* Ensure ep.array is the last point found */
            lastcpt.wrap(cpt.array, cpt.ptr);
            // The sentinel past the found points is the segment end, so every candidate is also
            // tested against ep.
            lastcpt.array[lastcpt.ptr] = ep.get().copy();

            cpt.wrap(pbase.array, pbase.ptr);
            // A candidate becomes a hull point only if neither a later candidate nor the segment
            // end lies on the negative side of the line from the last accepted point to it. Each
            // accepted point becomes the start of the next test line.
            for (; cpt.ptr < lastcpt.ptr; cpt.ptr++) {
                if (Comps.SgsPComp(vector.p1, cpt.get().array[cpt.get().ptr]) == 0)
                    continue;

                /* Line between vector.p1 and cpt.array[cpt.ptr] */
                vector.p2 = cpt.get().array[cpt.get().ptr].copy();
                ncpt.wrap(cpt.array, cpt.ptr + 1);
                for (; ncpt.ptr <= lastcpt.ptr; ncpt.ptr++) {
                    /* Stop at the first point on the far side of this line */
                    if (GMath.SgsSideTest(vector.p1, vector.p2, ncpt.get().array[ncpt.get().ptr]) < 0)
                        break;
                }
                if (ncpt.ptr > lastcpt.ptr) { /* this is a hull point */
                    if (zed)
                        outz.array[dest.ptr] = inz.array[cpt.get().ptr];
                    if (mval)
                        outmval.array[dest.ptr] = inmval.array[cpt.get().ptr];
                    vector.p1 = vector.p2;
                    dest.array[dest.ptr++] = vector.p1;
                } else
                    cpt.ptr = ncpt.ptr - 1; /* the loop step moves on to ncpt */
            }
        }

        // dest writes straight into areafeat.pt, so this compares the last output point with the
        // first.
        if (Comps.SgsPComp(dest.array[dest.ptr - 1], areafeat.pt[areafeatptIdx]) != 0) {
            dest.array[dest.ptr++] = areafeat.pt[0]; /* Make area form */
        }
        areafeat.numofpts = dest.ptr;
        // outz.ptr and outmval.ptr are still 0 here, so the last vertex takes the first vertex's Z
        // and M. Without input values, the output arrays are filled with 0 or SG_M_NODATA.
        if (zed)
            outz.array[areafeat.numofpts - 1] = outz.array[outz.ptr];
        else
            if (outz.array != null) {
                for (int ii = areafeat.numofpts; --ii >= 0;)
                    outz.array[ii] = 0;
            }
        if (mval)
            outmval.array[areafeat.numofpts - 1] = outmval.array[outmval.ptr];
        else
            if (outmval.array != null) {
                for (int ii = areafeat.numofpts; --ii >= 0;)
                    outmval.array[ii] = SgComn.SG_M_NODATA;
            }
        areafeat.entity = 8;
        // The output shares the input's envelope object rather than getting a copy.
        areafeat.win = win;

        SgComn.SgsFree(base);
        return 0;
    }

}
