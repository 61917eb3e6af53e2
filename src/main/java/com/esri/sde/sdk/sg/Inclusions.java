package com.esri.sde.sdk.sg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class Inclusions {
    /**
     * Returns 0 on success or when there are no duplicates, -2001 for an inactive shape, -2036 for
     * a read-only shape and -2006 when entity lacks bit 8; otherwise the staging or comparison
     * code.
     */
    static int SgShapeInclusionsToRings(
            SgShape shape)
/*
** Converts holes that touch their shell into separate rings.
**
** SgsCompareShapes is used to find the duplicate points in each shell.
** They are collected in SgsCompareData.duplicate_list, which holds
** SgsCompareData.duplicate_count entries. Each entry gives the point <pt>,
** the shell <shell> it lies in, and how many copies of that point there
** are in the shell (how_many).
**
** Each shell with duplicates is split at these points into segments. The
** points of a segment are NOT copies: they refer directly into the point
** array of the source shape. The segments are linked into closed loops.
** The loop that spans the envelope of the shell is written out first,
** followed by the remaining loops.
*/
    {
        SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
        SgCoordinateArray zpt = new SgCoordinateArray();
        SgCoordinateArray mval = new SgCoordinateArray();
        int new_numofpts;

        SE_SHELLArray shell = new SE_SHELLArray();
        SgsShellSegment segment;
        SgsShellSegment previous_link;
        SgsShellSegment outer_loop_start = null;
        // holds the SgsShellSegment entries
        List segments = Collections.synchronizedList(new LinkedList());
        int rc;
        int i;
        int inclusions;
        int at;
        int how_many;
        int point;

        SgsCompareData cdata = new SgsCompareData();

        if (!Shape09.SgsShapeIsActive(shape))
            rc = SgException.SG_INVALID_SHAPE_OBJECT;
        else if (Shape03.SgShapeIsReadOnly(shape))
            rc = SgException.SG_READ_ONLY_SHAPE;
        else if (0 == (shape.entity & 8))
            rc = SgException.SG_INVALID_ENTITY_TYPE;
        else if ((shape.status_mask & SgComn.SHAPE_INCLUSIONS_ARE_RINGS) == 1)
            rc = 0; // they already are ... nothing to do
        else {
            cdata.fs.feat = shape;
            rc = FtParse.SgsStageShape(cdata.fs, null);
            if (rc == 0) {
//
// Need to find duplicate points.
//
                S_find_duplicates finds = new S_find_duplicates();

                // The staged shape is compared with itself, so S_find_duplicates sees every pair
                // of lines and appends the shared points to cdata.
                rc = FtParse.SgsCompareShapes(cdata.fs, cdata.fs, finds, false, new UserData(cdata));
                if (rc != 0) cdata.fs.init();
                else {
//
// Sort the duplicates so that copies of the same point are adjacent, then
// record for each entry how many copies there are of its point.
//
                    if (cdata.duplicate_count != 0) {
                        Comparator compdups1 = new S_compare_duplicates1();
                        // Sorting only the first duplicate_count entries groups equal points of
                        // the same shell, which the counting loop below needs to see them as one
                        // run.
                        Arrays.sort(cdata.duplicate_list, 0, cdata.duplicate_count, compdups1);

                        inclusions = 0;
                        how_many = 1;
                        // A run of k equal entries adds k-1 to inclusions; for example three
                        // copies of one point and two of another give inclusions = 3.
                        for (at = 1; at < cdata.duplicate_count; at++) {
                            if (cdata.duplicate_list[at - 1].shell.ptr != cdata.duplicate_list[at].shell.ptr ||
                                    cdata.duplicate_list[at - 1].pt.get().x != cdata.duplicate_list[at].pt.get().x ||
                                    cdata.duplicate_list[at - 1].pt.get().y != cdata.duplicate_list[at].pt.get().y) {
                                // When a run ends, its length is written back into each entry of
                                // the run, walking from at-1 down how_many places.
                                for (i = at - 1; i >= at - how_many; i--)
                                    cdata.duplicate_list[i].how_many = how_many;
                                how_many = 1;
                            }
                            else {
                                inclusions++;
                                how_many++;
                            }
                        }
                        // The final run never meets a differing neighbour, so its count is written
                        // after the loop.
                        for (i = cdata.duplicate_count - 1; i >= cdata.duplicate_count - how_many; i--)
                            cdata.duplicate_list[i].how_many = how_many;
//
// Allocate a completely fresh set of points for the shape. The converted
// shape needs an extra point for each inclusion.
//
                        new_numofpts = shape.numofpts + inclusions;
                        // Fresh arrays are sized for the old points plus one per inclusion; z and
                        // m arrays exist only when the shape has them.
                        pt.wrap(new SgSimpleIntPoint[new_numofpts], 0);
                        if (shape.zpt != null) zpt.wrap(new long[new_numofpts], 0);
                        if (shape.mval != null) mval.wrap(new long[new_numofpts], 0);
//
// Clean up the structures used to record cut line segments
// Allocate an initial number. This is not necessarily the total number
// that may be needed
//
                        segments.clear();

// two segments for each shell and each inclusion
                        for (i = 0; i < (cdata.fs.shells + inclusions) * 2; i++) {
                            segment = new SgsShellSegment();
                            segment.examined = false;
                            segment.next = null;
                            segments.add(segment);
                        }
//
// Now re-sort the duplicate list by shell and then by point.
//
                        Comparator compduplicates2 = new S_compare_duplicates2();
                        // The second order is by shell and then by point position, so consecutive
                        // entries bound one stretch of the shell.
                        Arrays.sort(cdata.duplicate_list, 0, cdata.duplicate_count, compduplicates2);
//
// The next loop runs through each of the shells, copying in
// points as necessary.
//
                        point = 0;
                        at = 0;
                        synchronized (segments) {
                            shell.wrap(cdata.fs.firstshell.array, cdata.fs.firstshell.ptr);
                            while (shell.ptr < cdata.fs.lastshell.ptr) {
//
// A separator point is added before each further shell of positive area.
//
                                if (point != 0 && shell.get().area > 0) {
                                    pt.array[point] = new SgSimpleIntPoint();
                                    SgComn.MAKE_SEPARATOR(pt.array[point]);
                                    if (shape.zpt != null) zpt.array[point] = 0;
                                    if (shape.mval != null) mval.array[point] = SgComn.SG_M_NODATA;
                                    point++;
                                }
                                // A shell with no duplicates left is copied unchanged, first point
                                // to last inclusive.
                                if (at >= cdata.duplicate_count || cdata.duplicate_list[at].shell.ptr != shell.ptr) {
                                    int point_count = shell.get().last.ptr - shell.get().first.ptr + 1;
                                    int offset = shell.get().first.ptr;
                                    i = point_count;
                                    while (--i >= 0)
                                        pt.array[point + i] = shell.get().first.array[offset + i].copy();
                                    if (shape.zpt != null)
                                        System.arraycopy(shape.zpt, offset, zpt.array, point, point_count);
                                    if (shape.mval != null)
                                        System.arraycopy(shape.mval, offset, mval.array, point, point_count);
                                    point += point_count;
                                } else {
//
// At this point there is at least one cut shell to be inserted into the
// shell. Initialize a single-segment link list
//
                                    int numofsegs = 0;
                                    // When the shell does not start at a duplicate, its opening
                                    // stretch up to the first duplicate becomes segment 0; it
                                    // loops to itself if both ends hold the same coordinates,
                                    // otherwise it starts the outer loop.
                                    if (shell.get().first.ptr != cdata.duplicate_list[at].pt.ptr) {
                                        segment = (SgsShellSegment) segments.get(0);
                                        segment.first.wrap(shell.get().first.array, shell.get().first.ptr);
                                        segment.last.wrap(cdata.duplicate_list[at].pt.array, cdata.duplicate_list[at].pt.ptr);
                                        segment.first_copies = 2;
                                        segment.examined = false;
//
// Find the index of the outer loop started. This is the shell startpoint
//
                                        if (segment.first.get().x == segment.last.get().x &&
                                                segment.first.get().y == segment.last.get().y) {
                                            segment.next = segment;
                                        } else {
                                            segment.next = null;
                                            outer_loop_start = (SgsShellSegment) segments.get(0);
                                        }
                                        numofsegs++;
                                    }
//
// Each pair of consecutive duplicates of the shell bounds one segment.
//
                                    while (at < cdata.duplicate_count - 1 && cdata.duplicate_list[at + 1].shell.ptr == shell.ptr) {
                                        segment = (SgsShellSegment) segments.get(numofsegs);
                                        segment.first.wrap(cdata.duplicate_list[at].pt.array, cdata.duplicate_list[at].pt.ptr);
                                        segment.last.wrap(cdata.duplicate_list[at + 1].pt.array, cdata.duplicate_list[at + 1].pt.ptr);
                                        segment.first_copies = cdata.duplicate_list[at].how_many;
                                        segment.examined = false;
                                        at++;
//
// Find the other segment connected to this link list
//
                                        previous_link = null;
                                        segment = (SgsShellSegment) segments.get(numofsegs);
                                        if ((segment.first.get().getX() == segment.last.get().getX()) && (segment.first.get().getY() == segment.last.get().getY())) {
                                            segment.next = segment;
                                        } else {
//
// Run backwards from the last inserted segment looking for the previous segment,
// skipping those that share the copies of this segment's start point.
//
                                            for (i = numofsegs; i >= 0; i--) {
                                                SgsShellSegment backseg = (SgsShellSegment) segments.get(i);
//
// A segment that is already linked has its next set.
//
                                                if (null == backseg.next) {

                                                    // Segments that start at other copies of the same
                                                    // point are skipped, so a segment is not linked to a
                                                    // stretch leaving the same junction.
                                                    if (i != numofsegs && i > numofsegs - segment.first_copies) continue;
                                                    if (segment.first.array[segment.first.ptr].x == backseg.last.array[backseg.last.ptr].x &&
                                                            segment.first.array[segment.first.ptr].y == backseg.last.array[backseg.last.ptr].y) {
                                                        previous_link = backseg;
                                                        // The search keeps going after a match and keeps the
                                                        // furthest match back, unless the match is the
                                                        // segment itself.
                                                        if (i == numofsegs) break;
                                                    }
                                                }
                                            }
                                            segment.next = null;
                                        }
                                        if (previous_link != null)
                                            previous_link.next = segment;
//
// Find the index of the outer loop started. This is a duplicated shape point.
//
                                        if (shell.get().first.get().x == segment.first.get().x &&
                                                shell.get().first.get().y == segment.first.get().y)
                                            outer_loop_start = (SgsShellSegment) segments.get(numofsegs);
                                        numofsegs++;
                                    }
                                    // After the loop, at moves past the last duplicate of this
                                    // shell, so at-1 is that duplicate.
                                    at++;
//
// The last copy involves the shell point
// Find the other segment connected to this
//
                                    if (shell.get().last.ptr != cdata.duplicate_list[at - 1].pt.ptr) {
                                        segment = (SgsShellSegment) segments.get(numofsegs);
                                        segment.first.wrap(cdata.duplicate_list[at - 1].pt.array, cdata.duplicate_list[at - 1].pt.ptr);
                                        segment.last.wrap(shell.get().last.array, shell.get().last.ptr);
                                        segment.first_copies = cdata.duplicate_list[at - 1].how_many;
                                        segment.next = null;
                                        segment.examined = false;
                                        previous_link = null;
                                        // This appends one more reference to the same object and
                                        // grows the list by one beyond the preallocated count.
                                        segments.add(segment);
//
// Run backwards from the last inserted segment looking for the previous segment.
//
                                        segment = (SgsShellSegment) segments.get(numofsegs);
                                        for (i = numofsegs; i >= 0; i--) {
                                            SgsShellSegment backseg = (SgsShellSegment) segments.get(i);
//
// A segment that is already linked has its next set.
//
                                            if (null != backseg.next) continue;
                                            if (i == numofsegs - 1) continue;
                                            if (segment.first.array[segment.first.ptr].x == backseg.last.array[backseg.last.ptr].x &&
                                                    segment.first.array[segment.first.ptr].y == backseg.last.array[backseg.last.ptr].y) {
                                                previous_link = backseg;
                                                if (i == numofsegs) break;
                                            }
                                        }
                                        if (previous_link != null)
                                            previous_link.next = segment;
                                        numofsegs++;
                                    }
//
// For a shell of positive area, trace round the outer loop and check that
// it spans the envelope of the shell.
//
                                    SgsShellSegment next, current_segment;
                                    // Only shells of positive area need an outer loop that covers
                                    // the envelope of the shell.
                                    if (shell.get().area > 0) {
                                        ENVELOPE loop_envelope = new ENVELOPE();
                                        SgSimpleIntPointArray pt2 = new SgSimpleIntPointArray();

                                        Sg.SG_MAKE_EMPTY_ENVELOPE (loop_envelope);

                                        // The walk ends at an unlinked segment or when it returns
                                        // to outer_loop_start.
                                        for (next = outer_loop_start; ; next = next.next) {
                                            for (pt2.wrap(next.first.array, next.first.ptr); pt2.ptr < next.last.ptr + 1; pt2.ptr = pt2.ptr + 1) {
                                                if (pt2.get().x < loop_envelope.minx)
                                                    loop_envelope.minx = pt2.get().x;
                                                if (pt2.get().y < loop_envelope.miny)
                                                    loop_envelope.miny = pt2.get().y;
                                                if (pt2.get().x > loop_envelope.maxx)
                                                    loop_envelope.maxx = pt2.get().x;
                                                if (pt2.get().y > loop_envelope.maxy)
                                                    loop_envelope.maxy = pt2.get().y;
                                            }
                                            next.examined = true;

                                            if (next.next == null || next.next == outer_loop_start)
                                                break;
                                        }
//
// The loop does not span the shell. Try again on an unexamined segment
//
                                        if (!((shell.get().win.minx >= loop_envelope.minx) &&
                                                (shell.get().win.miny >= loop_envelope.miny) &&
                                                (shell.get().win.maxx <= loop_envelope.maxx) &&
                                                (shell.get().win.maxy <= loop_envelope.maxy))) {
//
// Search for an unexamined segment
//
                                            Iterator segIterator = segments.iterator();
                                            for (next = (SgsShellSegment) segIterator.next();
                                                    next != null && segIterator.hasNext() && next.examined;
                                                    next = (SgsShellSegment) segIterator.next()) {
                                            }
//
// Look for a loop that touches the envelope of the shell
//
                                            while (next != null) {
                                                SgsShellSegment loop_start = next;
                                                Sg.SG_MAKE_EMPTY_ENVELOPE (loop_envelope);
                                                for (current_segment = next; current_segment != null; current_segment = next) {
                                                    for (pt2.wrap(next.first.array, next.first.ptr); pt2.ptr < next.last.ptr + 1; pt2.ptr = pt2.ptr + 1) {
                                                        if (pt2.get().x < loop_envelope.minx)
                                                            loop_envelope.minx = pt2.get().x;
                                                        if (pt2.get().y < loop_envelope.miny)
                                                            loop_envelope.miny = pt2.get().y;
                                                        if (pt2.get().x > loop_envelope.maxx)
                                                            loop_envelope.maxx = pt2.get().x;
                                                        if (pt2.get().y > loop_envelope.maxy)
                                                            loop_envelope.maxy = pt2.get().y;
                                                    }
                                                    next.examined = true;
                                                    next = next.next;
                                                    if (current_segment == next)
                                                        break;
                                                }
                                                // Touching any one side of the shell window is taken
                                                // as enough to pick this loop as the outer ring.
                                                if ((shell.get().win.minx == loop_envelope.minx) ||
                                                        (shell.get().win.miny == loop_envelope.miny) ||
                                                        (shell.get().win.maxx == loop_envelope.maxx) ||
                                                        (shell.get().win.maxy == loop_envelope.maxy)) {
                                                    outer_loop_start = loop_start;
                                                    break;
                                                }
//
// Find another unexamined segment
//
                                                segIterator = segments.iterator();
                                                for (i = 0; segIterator.hasNext() && i <= numofsegs; i++) {
                                                    next = (SgsShellSegment)segIterator.next();
                                                    if (!next.examined) break;
                                                }
                                                // Reaching the segment at numofsegs without finding
                                                // an unexamined segment ends the search.
                                                if (segments.get(numofsegs) == next) next = null;
                                            }
                                        }
                                    }
//
// Now, output the outer ring of this shell, if there is one ...
//
                                    next = outer_loop_start;
                                    while (next != null) {
                                        for (current_segment = next; current_segment != null; current_segment = next) {
                                            // A segment normally leaves out its last point,
                                            // because the next segment starts with it; the point
                                            // is kept when the chain ends or goes back to an
                                            // earlier segment, which closes the ring.
                                            int point_count = current_segment.last.ptr - current_segment.first.ptr;
                                            if (null == current_segment.next ||
                                                    current_segment.next != null &&
                                                            segments.indexOf(current_segment.next) <= segments.indexOf(current_segment))
                                                point_count++;
                                            int offset = current_segment.first.ptr;
                                            i = point_count;
                                            while (--i >= 0)
                                                pt.array[point + i] = current_segment.first.array[offset + i].copy();
                                            if (shape.zpt != null)
                                                System.arraycopy(shape.zpt, offset, zpt.array, point, point_count);
                                            if (shape.mval != null)
                                                System.arraycopy(shape.mval, offset, mval.array, point, point_count);
                                            point += point_count;
//
// Move on to the next segment, unlinking the one just copied.
//
                                            next = current_segment.next;
                                            // Clearing next marks the segment as written, so the
                                            // search below finds only segments not yet output.
                                            current_segment.next = null;
                                            if (current_segment == next) break;
                                        }
//
// If there are still linked segments, then at least one more loop is needed.
// The first linked segment is used as the start of the new loop.
//
                                        Iterator segIterator = segments.iterator();
                                        for (i = 0; segIterator.hasNext() && i <= numofsegs; i++) {
                                            next = (SgsShellSegment)segIterator.next();
                                            if (next.next != null) break;
                                        }
                                        // No linked segment left before numofsegs means every loop
                                        // of the shell has been written.
                                        if (segments.get(numofsegs) == next) next = null;
                                    }
                                }
                                shell.ptr = shell.ptr + 1;
                            }
                        }
//
// Free up the space used for the cut line
//
                        cdata.fs.init();
                        cdata.duplicate_list = null;
//
// Copy the new points back
//
                        i = point;
                        // Only the point entries written are copied back; numofpts and alloc_size
                        // shrink or grow to that count.
                        if (shape.pt.length < point) shape.pt = new SgSimpleIntPoint[point];
                        while (--i >= 0)
                            shape.pt[i] = pt.array[i].copy();
                        if (shape.zpt != null) {
                            if (shape.zpt.length < point) shape.zpt = new long[point];
                            System.arraycopy (zpt.array, 0, shape.zpt, 0, point);
                        }
                        if (shape.mval != null) {
                            if (shape.mval.length < point) shape.mval = new long[point];
                            System.arraycopy (mval.array, 0, shape.mval, 0, point);
                        }
                        shape.numofpts = point;
                        shape.alloc_size = point;
                        shape.status_mask |= SgComn.SHAPE_INCLUSIONS_ARE_RINGS;
                        rc = 0;
                    }
                    else {
                        cdata.fs.init();
                        rc = 0;
                    }
                }
            }
        }
        return rc;
    }

    /**
     * A staging error of -2004 also counts as joined, unless the low flag bit shows the inclusions
     * are already rings.
     */
    static boolean SgShapeHasJoinedRings(
            SgShape shape)
/*
** Returns TRUE if the shape has any rings joined to an outer shell.
** Returns FALSE if there are no such rings, or if the shape is not valid.
*/
    {
        boolean joined = false; // assume no joined rings unless shown otherwise

        if (Shape09.SgsShapeIsActive(shape)) {
            if ((shape.entity & 8) != 0) {
                SgsCompareData cdata = new SgsCompareData();
                int rc;

                cdata.fs = new SE_FEATURESPEC();
                cdata.fs.feat = shape;
                rc = FtParse.SgsStageShape(cdata.fs, null);
                if (rc != 0) {
                    if ((shape.status_mask & SgComn.SHAPE_INCLUSIONS_ARE_RINGS) != 1) {
                        if (SgException.SG_INVALID_SHAPE == rc)
                            joined = true;
                    }
                }
                else {
                    S_find_duplicates s_find_duplicates = new S_find_duplicates();

                    rc = FtParse.SgsCompareShapes(cdata.fs, cdata.fs, s_find_duplicates, false, new UserData(cdata));
                    if ((rc == 0) && (cdata.duplicate_count > 0))
                        joined = true;
                }
            }
        }
        return joined;
    }

    boolean SgShapeInclusionsAreRings(
            SgShape shape)
    {
        return (Shape09.SgsShapeIsActive(shape) && ((SgComn.SHAPE_INCLUSIONS_ARE_RINGS & shape.status_mask) != 0));
    }

    /**
     * Only sets or clears the flag; the points are not converted.
     */
    int SgShapeSetInclusionsAreRings(
            SgShape shape,
            boolean inclusionsAreRings)
    {
        int rc;

        if (!Shape09.SgsShapeIsActive(shape))
            rc = SgException.SG_INVALID_SHAPE_OBJECT;
        else if (0 == (shape.entity & 8))
            rc = SgException.SG_INVALID_ENTITY_TYPE;
        else {
            if (inclusionsAreRings)
                shape.status_mask |= SgComn.SHAPE_INCLUSIONS_ARE_RINGS;
            else
                shape.status_mask &= ~SgComn.SHAPE_INCLUSIONS_ARE_RINGS;
            rc = 0;
        }
        return rc;
    }

    /**
     * Called for each pair of lines from the self comparison; always returns 0, so the comparison
     * keeps going, and records new points in cdata.
     */
    static int S_find_duplicates(
            SE_COMPLINE cline)
/*
** Find point that may be used to join rings to outer shell.
*/
    {
        SE_SHELL s1 = cline.shell1.get(),
                s2 = cline.shell2.get();
        SgSimpleIntPointArray duplicate = new SgSimpleIntPointArray();
        List new_duplicate_list = new ArrayList();
        SgSimpleIntPointArray findpt = new SgSimpleIntPointArray();
        SgsCompareData cdata = (SgsCompareData) cline.userstruct.obj;

        SgSimpleIntLine l1 = cline.line1.get(), l2 = cline.line2.get();
//
// Skip a line compared with itself or with a line sharing one of its
// points, and the closing pair of lines of a shell.
//
        if ((l1 == l2) ||
                (l1.p1 == l2.p2) ||
                (l1.p2 == l2.p1) ||
                (l1.p2 == l2.p2) ||
                ((s1 == s2) && (((l1.p1 == s1.first.get()) && (l2.p2 == s1.last.get())) ||
                        ((l2.p1 == s1.first.get()) && (l1.p2 == s1.last.get())))))
            return 0;
//
// When inclusions are rings only matches between different shells count,
// otherwise only matches within the same shell.
//
        if ((0 != (SgComn.SHAPE_INCLUSIONS_ARE_RINGS & cdata.fs.feat.status_mask)) ? s1 == s2 : s1 != s2)
            return 0;
//
// Locate the shared point in the point array of the shape.
//
        if ((l1.p1.x == l2.p1.x) && (l1.p1.y == l2.p1.y)) {
            // The search looks for the line l1 in the shape points; index ptr is its first point
            // and ptr+1 its second, which is why the p2 cases below wrap at ptr+1.
            findpt.wrap(cdata.fs.feat.pt, 0);
            // get(1) reads one point past ptr, so the last point of the shape is compared with the
            // one after it.
            while (findpt.ptr < cdata.fs.feat.numofpts &&
                    ((findpt.get().x != l1.p1.x) || (findpt.get().y != l1.p1.y) ||
                            (findpt.get(1).x != l1.p2.x) || (findpt.get(1).y != l1.p2.y)))
                findpt.ptr = findpt.ptr + 1;
            duplicate.wrap(findpt.array, findpt.ptr);
        }
        else if ((l1.p1.x == l2.p2.x) && (l1.p1.y == l2.p2.y)) {
            findpt.wrap(cdata.fs.feat.pt, 0);
            while (findpt.ptr < cdata.fs.feat.numofpts &&
                    ((findpt.get().x != l1.p1.x) || (findpt.get().y != l1.p1.y) ||
                            (findpt.get(1).x != l1.p2.x) || (findpt.get(1).y != l1.p2.y)))
                findpt.ptr = findpt.ptr + 1;
            duplicate.wrap(findpt.array, findpt.ptr);
        }

        if ((l1.p2.x == l2.p1.x) && (l1.p2.y == l2.p1.y)) {
            findpt.wrap(cdata.fs.feat.pt, 0);
            while (findpt.ptr < cdata.fs.feat.numofpts &&
                    ((findpt.get().x != l1.p1.x) || (findpt.get().y != l1.p1.y) ||
                            (findpt.get(1).x != l1.p2.x) || (findpt.get(1).y != l1.p2.y)))
                findpt.ptr = findpt.ptr + 1;
            duplicate.wrap(findpt.array, findpt.ptr + 1);
        }
        else if ((l1.p2.x == l2.p2.x) && (l1.p2.y == l2.p2.y)) {
            findpt.wrap(cdata.fs.feat.pt, 0);
            while (findpt.ptr < cdata.fs.feat.numofpts &&
                    ((findpt.get().x != l1.p1.x) || (findpt.get().y != l1.p1.y) ||
                            (findpt.get(1).x != l1.p2.x) || (findpt.get(1).y != l1.p2.y)))
                findpt.ptr = findpt.ptr + 1;
            duplicate.wrap(findpt.array, findpt.ptr + 1);
        }
        else
            return 0;
//
// Skip the point if it is already recorded for this shell
//
        int dupoint = 0;
        while (dupoint < cdata.duplicate_count)
            if (cdata.duplicate_list[dupoint].shell.get() == s1 && cdata.duplicate_list[dupoint].pt.get() == duplicate.get())
                break;
            else dupoint++;
        if (dupoint < cdata.duplicate_count) return 0;
//
// Build a new list holding the existing entries and the new duplicate
//
        int i = cdata.duplicate_count;
        while (--i >= 0)
            new_duplicate_list.add(cdata.duplicate_list[i]);
        SgsDuplicatePoint new_duplicate = new SgsDuplicatePoint();
        new_duplicate.pt.wrap(duplicate.array, duplicate.ptr);
        new_duplicate.shell.wrap(cline.shell1.array, cline.shell1.ptr);
        new_duplicate_list.add(new_duplicate);
        cdata.duplicate_list = new SgsDuplicatePoint[new_duplicate_list.size()];
        new_duplicate_list.toArray(cdata.duplicate_list);
        // how_many starts at 0 and is filled in only after the caller sorts and counts.
        cdata.duplicate_list[cdata.duplicate_count].how_many = 0;
        cdata.duplicate_count++;
        return 0;
    }

}
