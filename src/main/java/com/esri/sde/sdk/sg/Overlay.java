/*
 * Computes Boolean combinations of two integer-coordinate area shapes: SgsOverlay splits them into
 * common area, primary remainder and secondary remainder, and SgsUnionAreas merges them into one
 * shape. Both stage the inputs into shells and compare every segment pair through line-test
 * callbacks that fill mem's intersection records and per-vertex mark bytes. They then cut the
 * sectioned shells into paired directed edges (ldexs), link the edges that meet at each end point,
 * walk the links into new shells, find which shell encloses which, and copy rings into the
 * outputs. One OV_OVDATA instance carries every intermediate array between these steps, so they
 * must run in that order.
 */
package com.esri.sde.sdk.sg;

import java.util.Arrays;
import java.util.Comparator;

/* Overlay Module
*
*  The Overlay module implements the following entry points:
*
*        SgsOverlay
*        SgsUnionAreas
*        SgsFreeOverlay
*
*/

class Overlay {

static final boolean DBUG = false;

/* Some constant data */
static final int  OVERLAY_OP     = 0;
/**
 * Stored in mem.operation. With UNION_OP, unsectioned shells flagged flag1 and sectioned shells
 * with both flag1 and flag2 are dropped, and self-only shells are not point-in-area typed;
 * OVERLAY_OP keeps every shell.
 */
static final int  UNION_OP       = 1;

/**
 * Vertex mark bit kept in markbase1 and markbase2; set when a segment end point equals an end
 * point of another segment or lies inside another segment.
 */
static final int  COMMONPT       = 0x01;
/**
 * Set on the start vertex of both segments when they are the same edge in the same direction, that
 * is when the end point test k equals 9.
 */
static final int  COMSAME        = 0x02;
/**
 * Mask of COMSAME and COMDIFF. A run of marks takes its type from its first mark masked with this
 * value, so a COMMONPT vertex can start a run of type 0, but its raw mark of 0x01 stops any run
 * whose type is 0.
 */
static final int  COMTYPE        = 0x06;
/**
 * Set on the start vertex of both segments when they join the same two points in opposite
 * directions, that is when k equals 6.
 */
static final int  COMDIFF        = 0x04;

/**
 * Caps the initial size of flagbase and ipbase, which start at four entries per input point; 6 and
 * 5 points give 44. ipbase can still grow past the cap through ov_ip_room.
 */
static final int MAXINTERSECTS = 50000;
static final int  AREA1            = 1;
static final int  AREA2            = 2;
/**
 * Membership bits for shell types, ldex is/not/type values and result references. COMMON_AREA is
 * AREA1|AREA2, so COMMON_AREA minus one type yields the other: 3 - 1 = 2.
 */
static final int  COMMON_AREA      = 3;

static final String  s_ActiveSgShapeString = "HiL";


/* SgsFreeOverlay module entry point */

static void SgsFreeOverlay(OVERLAYINFO ovdata) {

    // A null record is ignored; otherwise the whole record goes to SgsFree.
    if (ovdata != null) {
        SgComn.SgsFree(ovdata);
    }
}

/* SgsOverlay module entry point */

static int SgsOverlay(SgShape primary,
                      SgShape secondary,
                      OVERLAYINFO ovdata,
                      double minpolysize,
                      double sliverfactor) {

// Fills ovdata.common_area, primary_remainder and secondary_remainder from the two shapes and
// returns 0 or an SgException code. minpolysize and sliverfactor go to ov_connect, which rejects
// rebuilt shells that are too small or too thin.
OV_OVDATA mem;
int rc;

    // Check parameters from application
    //
    mem = null;
    // Stays SG_INVALID_POINTER when either shape, ovdata or either point array is null.
    rc = SgException.SG_INVALID_POINTER;
    if ((primary != null)                  && (secondary != null)                &&
        (ovdata != null)                   && (primary.pt != null)               &&
        (secondary.pt != null)) {

        // Both entity values need bit 8 set; SgsUnionAreas applies the same test.
        if (((primary.entity & 8) == 0) ||
            ((secondary.entity & 8) == 0)) {
            /* Not Primary Complex */
            rc = SgException.SG_INVALID_ENTITY_TYPE;
        } else {

            /* Create the overlay data structure */

            mem =  new OV_OVDATA();
            // ov_stage_and_compare, ov_generate_ldex and ov_stage_shells_only read this value to
            // decide which shells to keep and how to type them.
            mem.operation = OVERLAY_OP;

            // Because the three results are cleared first, any kind of piece the later steps never
            // produce is reported as null. The disjoint shortcut below leaves common_area null.
            ovdata.common_area = null;
            ovdata.primary_remainder = null;
            ovdata.secondary_remainder = null;

            /* Does quick trivial rejection test before doing a staged parse */

            if ((primary.win.minx > secondary.win.maxx) ||
                (primary.win.maxx < secondary.win.minx) ||
                (primary.win.miny > secondary.win.maxy) ||
                (primary.win.maxy < secondary.win.miny)) {
                // The comparisons are strict. Envelopes that only touch, such as primary maxx 600
                // and secondary minx 600, are not rejected and take the full staged path.
                return ov_copy_originals(primary, secondary, ovdata);
            }

            /* Staged parse and feature compare */

            rc = ov_stage_and_compare(primary, secondary, mem);

            if (rc == 0) {
                // touching is set when any shell was cut by a segment contact. Without contacts,
                // the staged shells are used whole and no edges are built.
                if (mem.touching != 0) {

                    // Builds the edge list from the intersection records and the vertex marks.
                    // flagbase and both staged features are released whether or not this succeeds.
                    rc = ov_generate_ldex(mem);
                    SgComn.SgsFree(mem.flagbase);
                    SgComn.SgsFree(mem.pf);
                    SgComn.SgsFree(mem.sf);

                    if (rc != 0) {
                        return (rc);
                    }

                    // ov_connect returns nonzero when it rejected a small or sliver ring, or when
                    // ov_order failed. ov_concat then drops the canned edges and the walk is
                    // retried. If nothing was canned, ov_concat returns SG_FAILURE, which ends the
                    // loop with that error.
                    for (;;) {
                        rc = ov_connect(minpolysize, sliverfactor, mem);
                        if (rc == 0) {
                            break;
                        }
                        rc = ov_concat(mem);
                        // With fewer than two edges left no ring can be formed, so the result
                        // becomes SG_ALL_SLIVERS even when ov_concat succeeded.
                        if (mem.ldextop < 2) rc = SgException.SG_ALL_SLIVERS;
                        if (rc != 0) {
                            SgComn.SgsFree(mem.ldexbase);
                            SgComn.SgsFree(mem.shellbase);
                            return (rc);
                        }
                    }
                    SgComn.SgsFree(mem.ldexbase);

                    // Every rebuilt shell was rejected, so SG_FAILURE is returned and
                    // ov_overlay_solve does not run.
                    if (mem.shelltop == 0) {
                        SgComn.SgsFree(mem.shellbase);
                        return SgException.SG_FAILURE;
                    }

                    /* Stage the shells and parse paths, set sectedflags for complex features */

                    rc = ov_restage(mem);
                    if (rc != 0) {
                        SgComn.SgsFree(mem.shellbase);
                        return (rc);
                    }
                    ov_shell_inside_tests(mem);
                    SgComn.SgsFree(mem.workspec);
                } else {
                    // No contacts: shellbase is filled straight from the staged shells, so no
                    // restaging is needed and only the containment tests run.
                    mem.shellbase = null;
                    rc = ov_stage_shells_only(mem);
                    if (rc != 0) {
                        SgComn.SgsFree(mem.pf);
                        SgComn.SgsFree(mem.sf);
                        return (rc);
                    }
                    ov_shell_inside_tests(mem);
                    SgComn.SgsFree(mem.flagbase);
                    SgComn.SgsFree(mem.pf);
                    SgComn.SgsFree(mem.sf);
                }
                // Both branches arrive here with shellbase sorted and each shellno naming its
                // enclosing shell, which ov_overlay_solve depends on.
                rc = ov_overlay_solve(ovdata, mem);
                SgComn.SgsFree(mem.shellbase);
            }
        }
    }

    return rc;
}

/* SgsUnionAreas module entry point */

static int SgsUnionAreas(SgShape primary, SgShape secondary, SgShape newf) {

// Writes the union of primary and secondary into newf and returns 0 or an SgException code.
// newf.pt must already exist. The disjoint branch writes into it without growing it, so it needs
// room for both point counts plus one separator; ov_union_solve grows it as needed.
OV_OVDATA mem;
int rc;

    /* Check parameters from application */

    mem = null;
    rc = SgException.SG_INVALID_POINTER;
    if ((primary != null) &&
        (secondary != null) &&
        (newf != null) &&
        (primary.pt != null) &&
        (secondary.pt != null) &&
        (newf.pt != null)) {

        if (((primary.entity & 8) == 0) ||
            ((secondary.entity & 8) == 0)) {

            /* Not Primary Complex */
            rc = SgException.SG_INVALID_ENTITY_TYPE;
        } else {

            /* Create the overlay data structure */

            mem = new OV_OVDATA();
            mem.operation = UNION_OP;

            /* Disjoint envelopes: the union is both shapes put together */

            if ((primary.win.minx > secondary.win.maxx) ||
                (primary.win.maxx < secondary.win.minx) ||
                (primary.win.miny > secondary.win.maxy) ||
                (primary.win.maxy < secondary.win.miny)) {
                // Disjoint envelopes: primary points, then one separator, then secondary points.
                // With 6 and 5 points this writes 12 entries.
                int nn, i;

                nn = primary.numofpts;
                i = nn;
                while (--i >= 0) {
                    newf.pt[i] = primary.pt[i].copy();
                }
                newf.pt[nn] = new SgSimpleIntPoint();
                SgComn.MAKE_SEPARATOR(newf.pt[nn]);
                nn++;
                i = secondary.numofpts;
                while (--i >= 0) {
                    newf.pt[nn + i] = secondary.pt[i].copy();
                }
                // nn already counts the primary points plus the separator, so the total is 5 + 7 =
                // 12.
                newf.numofpts = secondary.numofpts + nn;
                // The envelopes cannot overlap here, so area and length are plain sums.
                newf.area = primary.area + secondary.area;
                newf.len = primary.len + secondary.len;
                /* Build the envelope out of the two features */
                ENVELOPE pw = primary.win;
                // A new envelope object is made so that widening it leaves primary.win unchanged.
                newf.win = new ENVELOPE();
                newf.win.minx = pw.minx;
                newf.win.maxx = pw.maxx;
                newf.win.miny = pw.miny;
                newf.win.maxy = pw.maxy;
                if (newf.win.minx > secondary.win.minx) {
                    newf.win.minx = secondary.win.minx;
                }
                if (newf.win.maxx < secondary.win.maxx) {
                    newf.win.maxx = secondary.win.maxx;
                }
                if (newf.win.miny > secondary.win.miny) {
                    newf.win.miny = secondary.win.miny;
                }
                if (newf.win.maxy < secondary.win.maxy) {
                    newf.win.maxy = secondary.win.maxy;
                }
                // Same entity value the solvers write once a result holds more than one ring.
                newf.entity = 264;

                return 0;
            }

            /* Staged parse and feature compare */

            rc = ov_stage_and_compare(primary, secondary, mem);

            if (rc == 0) {

                // flag1 marks unsectioned or self-only shells whose first point lies inside the
                // other shape. The call only ever sets flag1 to true, so repeating it after
                // ov_stage_and_compare yields the same flags.
                ov_flag_null_shells(mem);

                // No contacts: shells flagged flag1 lie inside the other shape and are dropped by
                // ov_stage_shells_only; the rest are kept whole.
                if (mem.touching == 0) {
                    SgComn.SgsFree(mem.flagbase);
                    mem.shellbase = null;
                    rc = ov_stage_shells_only(mem);
                    if (rc != 0) {
                        SgComn.SgsFree(mem.pf);
                        SgComn.SgsFree(mem.sf);
                        return (rc);
                    }
                    ov_shell_inside_tests(mem);
                    SgComn.SgsFree(mem.pf);
                    SgComn.SgsFree(mem.sf);
                } else {
                    rc = ov_generate_ldex(mem);
                    SgComn.SgsFree(mem.flagbase);
                    SgComn.SgsFree(mem.pf);
                    SgComn.SgsFree(mem.sf);
                    if (rc != 0) {
                        return (rc);
                    }

                    // Cans the edges that would bound overlapped area, relinks what is left and
                    // rebuilds the shells into shellbase.
                    rc = ov_union_connect(mem);

                    SgComn.SgsFree(mem.ldexbase);
                    if (rc != 0) {
                        SgComn.SgsFree(mem.shellbase);
                        return (rc);
                    }

                    // rc is 0 here, so an empty shell list is reported as success without running
                    // ov_union_solve, and newf keeps its previous points.
                    if (mem.shelltop == 0) {
                        SgComn.SgsFree(mem.shellbase);
                        return (rc);
                    }

                    /* Stage the shells and parse paths, set sectedflags for complex features */

                    rc = ov_restage(mem);
                    if (rc != 0) {
                        SgComn.SgsFree(mem.shellbase);
                        return (rc);
                    }
                    ov_shell_inside_tests(mem);
                    SgComn.SgsFree(mem.workspec);
                }
                rc = ov_union_solve(newf, mem);
                SgComn.SgsFree(mem.shellbase);
            }
        }
    }

    return rc;
}
/*==============================================================*/
/* Internal functions                                           */
/*==============================================================*/

/* Stage both features and test for complex sections */

static int ov_stage_and_compare(SgShape primary,
                                SgShape secondary,
                                OV_OVDATA mem) {

// Stages both shapes, allocates the mark and intersection arrays, and runs three segment
// comparisons: primary against secondary, then each shape against itself. It then types each shell
// and sets mem.touching. On failure it releases the staged data and returns the code; otherwise it
// returns 0.
int rc;
int intersects;
SE_SHELLArray ss = new SE_SHELLArray();
UserTest ov_linetest;
UserTest ov_selflinetest;

    // Raised below when a shell counts as touched; the callers use it to choose between cutting
    // edges and keeping shells whole.
    mem.touching = 0;

    mem.pf.feat = primary;
    mem.pf.init();
    mem.sf.init();

    rc = FtParse.SgsStageShape(mem.pf, null);
    if (rc != 0) {
        SgComn.SgsFree(mem.pf);
        return (rc);
    }

    mem.sf.feat = secondary;

    rc = FtParse.SgsStageShape(mem.sf, null);
    if (rc != 0) {
        SgComn.SgsFree(mem.pf);
        SgComn.SgsFree(mem.sf);
        return (rc);
    }

    // Initial capacity for intersection records: four per input point, capped at MAXINTERSECTS.
    // For example, 6 + 5 points give 44.
    intersects = 4 * (primary.numofpts + secondary.numofpts);
    intersects = Math.min(MAXINTERSECTS, intersects);
    mem.flagbase = new byte[intersects];
    if (mem.flagbase == null) {
        SgComn.SgsFree(mem.pf);
        SgComn.SgsFree(mem.sf);
        return (SgException.SG_OUT_OF_MEMORY);
    }

    // One mark byte per vertex, indexed by the vertex's position in feat.pt. The line tests OR
    // COMMONPT, COMSAME and COMDIFF into these bytes.
    mem.markbase1 = new byte[primary.numofpts];

    int i = primary.numofpts;
    while (--i >= 0) {
        mem.markbase1[i] = 0;
    }

    mem.markbase2 = new byte[secondary.numofpts];
    i = secondary.numofpts;
    while (--i >= 0) {
        mem.markbase2[i] = 0;
    }

    // intersect_point counts the used slots. Each line test calls ov_ip_room before writing, which
    // grows the array when it is full.
    mem.ipbase = new OV_INTERSECTPOINT[intersects];
    mem.intersect_point = 0;

    /* Compare the two complex features for intersections of segments */

    ov_linetest = new OV_LineTest();
    // The cross comparison runs before the self comparisons. Any shell touched by the other shape
    // is therefore already sected when the self test runs and never gets flag2, so flag2 means the
    // shell was cut only by its own segments.
    rc = FtParse.SgsCompareShapes(mem.pf, mem.sf, ov_linetest, false, new UserData(mem));

    if (rc != 0) {
        SgComn.SgsFree(mem.flagbase);
        SgComn.SgsFree(mem.pf);
        SgComn.SgsFree(mem.sf);
        return (rc);
    }

    /* Compare the two complex features compared to themselves for self intersections */

    ov_selflinetest = new OV_SelfLineTest();

    // Each shape is compared with itself to find self contacts; the UserData wrapper hands the
    // callback the same mem.
    rc = FtParse.SgsCompareShapes(mem.pf, mem.pf, ov_selflinetest, false, new UserData(mem));

    if (rc != 0) {
        SgComn.SgsFree(mem.flagbase);
        SgComn.SgsFree(mem.pf);
        SgComn.SgsFree(mem.sf);
        return (rc);
    }

    rc = FtParse.SgsCompareShapes(mem.sf, mem.sf, ov_selflinetest, false, new UserData(mem));

    if (rc != 0) {
        SgComn.SgsFree(mem.flagbase);
        SgComn.SgsFree(mem.pf);
        SgComn.SgsFree(mem.sf);
        return (rc);
    }

    // In a union, flag1 must be set before the touching test below, which exempts shells that have
    // both flag1 and flag2.
    if (mem.operation == UNION_OP) {
        ov_flag_null_shells(mem);
    }

    /* set memberflags, circletest selfintersecting sections on primary */
    ss.wrap(mem.pf.firstshell.array, mem.pf.firstshell.ptr);
    ss.ptr = mem.pf.firstshell.ptr;

    while (ss.ptr < mem.pf.lastshell.ptr) {

        // In a union, a self-only shell (flag2) lying inside the other shape (flag1) does not
        // count as touching, since ov_generate_ldex drops such shells.
        if (ss.get().sected) {
            /* Sectioned shells touch, except self intersecting removed shells of a union */
            if (mem.operation != UNION_OP || (!ss.get().flag1) || (!ss.get().flag2)) {
                mem.touching = 1;
            }
        }
        // Every primary shell defaults to AREA1. In an overlay, a self-only shell whose first
        // point tests inside the secondary (a positive SgsPointInArea result) also gets AREA2,
        // giving COMMON_AREA (3).
        ss.array[ss.ptr].type = AREA1;
        if (ss.get().sected) {
            if (ss.get().flag2) {
                if (mem.operation == OVERLAY_OP) {
                    if (FtParse.SgsPointInArea(ss.get().first.get(), mem.sf) > 0) {
                        ss.array[ss.ptr].type |= AREA2;
                    }
                }
            }
        }

        ss.ptr = ss.ptr + 1;
    }

    /* set memberflags, circletest selfintersecting sections on secondary */
    ss.wrap(mem.sf.firstshell.array, mem.sf.firstshell.ptr);
    while (ss.ptr < mem.sf.lastshell.ptr) {

        if (ss.get().sected) {
            /* Sectioned shells touch, except self intersecting removed shells of a union */
            if (mem.operation != UNION_OP || (!ss.get().flag1) || (!ss.get().flag2)) {
                mem.touching = 1;
            }
        }
        // Mirror of the primary loop: secondary shells default to AREA2, and in an overlay a
        // self-only shell inside the primary becomes COMMON_AREA.
        ss.array[ss.ptr].type = AREA2;
        if (ss.get().sected) {
            if (ss.get().flag2) {
                if (mem.operation == OVERLAY_OP) {
                    if (FtParse.SgsPointInArea(ss.get().first.get(), mem.pf) > 0) {
                        ss.array[ss.ptr].type |= AREA1;
                    }
                }
            }
        }

        ss.ptr = ss.ptr + 1;
    }

    return 0;
}

/* Line Test for two different features */

static int ov_linetest(SE_COMPLINE cline) {

    // Handles one segment pair from different shapes. It compares end points, records where an end
    // point of one segment lies inside the other or where the two cross, and marks both shells
    // sected when any contact is found. mem arrives through cline.userstruct. It returns 0 in
    // every case, so contacts are reported only through mem and the shells.
    int area1, area2;
    int rc, isect;
    int k;
    SgSimpleIntPoint ppt;
    OV_OVDATA mem;
    SE_SHELL s1, s2;
    SgSimpleIntLine l1, l2;
    SgSimpleIntPointArray base1 = new SgSimpleIntPointArray();
    SgSimpleIntPointArray base2 = new SgSimpleIntPointArray();
    SgSimpleIntPointArray pt = new SgSimpleIntPointArray();

    ppt = new SgSimpleIntPoint(0L, 0L);

    k = 0;

    mem = (OV_OVDATA) cline.userstruct.obj;

    s1 = cline.shell1.get();
    s2 = cline.shell2.get();

    l1 = cline.line1.get();
    l2 = cline.line2.get();

    // Mark arrays are indexed by position in feat.pt. base1.ptr and base2.ptr are 0, so l1.ptptr
    // indexes markbase1 directly, and ptptr + 1 is the segment's end vertex.
    base1.wrap(cline.fs1.feat.pt, 0);
    base2.wrap(cline.fs2.feat.pt, 0);
    // area1 and area2 name the shape each line belongs to; ov_addperp uses them to pick the mark
    // array for the point it records.
    if (cline.fs1 == mem.pf) {
        area1 = AREA1;
    } else {
        area1 = AREA2;
    }
    if (cline.fs2 == mem.pf) {
        area2 = AREA1;
    } else {
        area2 = AREA2;
    }

    /* Test for common points on the lines */

    /* First see if they are common */
    if (l1.p1.x == l2.p1.x && l1.p1.y == l2.p1.y) {
        // k gets one bit per coordinate match: 1 for l1.p1 = l2.p1, 2 for l1.p1 = l2.p2, 4 for
        // l1.p2 = l2.p1, 8 for l1.p2 = l2.p2. The else branches match each end of l1 to at most
        // one end of l2.
        k |= 1;
    } else {
        if (l1.p1.x == l2.p2.x && l1.p1.y == l2.p2.y) {
            k |= 2;
        }
    }

    if (l1.p2.x == l2.p1.x && l1.p2.y == l2.p1.y) {
        k |= 4;
    } else {
        if (l1.p2.x == l2.p2.x && l1.p2.y == l2.p2.y) {
            k |= 8;
        }
    }

    if (k != 0) {
        s1.sected = true;
        s2.sected = true;
    }

    // A single bit means one shared vertex, marked COMMONPT on both sides. For example, k = 2
    // marks l1's start and l2's end at ptptr + 1.
    switch (k) {
        case 0: {
            break;
        }
        case 1: {
            mem.markbase1[l1.ptptr - base1.ptr] |= COMMONPT;
            mem.markbase2[l2.ptptr - base2.ptr] |= COMMONPT;
            break;
        }
        case 2: {
            mem.markbase1[l1.ptptr - base1.ptr] |= COMMONPT;
            mem.markbase2[(l2.ptptr + 1) - base2.ptr] |= COMMONPT;
            break;
        }
        case 4: {
            mem.markbase1[(l1.ptptr + 1) - base1.ptr] |= COMMONPT;
            mem.markbase2[l2.ptptr - base2.ptr] |= COMMONPT;
            break;
        }
        case 8: {
            mem.markbase1[(l1.ptptr + 1) - base1.ptr] |= COMMONPT;
            mem.markbase2[(l2.ptptr + 1) - base2.ptr] |= COMMONPT;
            break;
        }
        // k = 6 means l1 runs from l2's end to l2's start, the same edge reversed; k = 9 is the
        // same edge in the same direction. Both mark the start vertices and return, because a
        // shared edge needs no break points.
        case 6: {
            mem.markbase1[l1.ptptr - base1.ptr] |= COMDIFF;
            mem.markbase2[l2.ptptr - base2.ptr] |= COMDIFF;
            return (0);
        }
        case 9: {
            mem.markbase1[l1.ptptr - base1.ptr] |= COMSAME;
            mem.markbase2[l2.ptptr - base2.ptr] |= COMSAME;
            return (0);
        }
    }

    /* segments are different, test for perpendiculars */

    rc = 0;

    pt.wrap(l1.ptArrayX, l1.ptptr);
    // Mask 3 covers both matches of l1.p1, so the on-line test is skipped when that point is
    // already a shared vertex; mask 12 does the same for l1.p2.
    if ((k & 3) == 0) {
        if (GMath.SgsPointOnLine(l2, pt.get()) != 0) {
            // Tagged 200000 because the break lies on l2. ov_generate_ldex reads 200000 records
            // while walking secondary shells and 100000 records while walking primary ones.
            rc = ov_addperp(pt, l2, area1, mem, 200000);
        }
    }
    pt.ptr = pt.ptr + 1;
    if ((k & 12) == 0) {
        if (GMath.SgsPointOnLine(l2, pt.get()) != 0) {
            rc = ov_addperp(pt, l2, area1, mem, 200000);
        }
    }

    pt.wrap(l2.ptArrayX, l2.ptptr);
    // Mask 5 covers both matches involving l2.p1, and mask 10 both matches involving l2.p2.
    if ((k & 5) == 0) {
        if (GMath.SgsPointOnLine(l1, pt.get()) != 0) {
            rc = ov_addperp(pt, l1, area2, mem, 100000);
        }
    }
    pt.ptr = pt.ptr + 1;
    if ((k & 10) == 0) {
        if (GMath.SgsPointOnLine(l1, pt.get()) != 0) {
            rc = ov_addperp(pt, l1, area2, mem, 100000);
        }
    }

    /* No shared points or perpendiculars: test for a proper crossing */

    if ((rc == 0) && (k == 0)) {
        // Reached only when the segments share no vertex and no end point lies on the other
        // segment. SgsLinSect returns 1 for a crossing and fills ppt.
        rc = LinSect.SgsLinSect(l1.toZLine(), l2.toZLine(), ppt);
        if (rc == 1) {
            /* Record the crossing point for both lines */
            ov_ip_room(mem, 2);
            isect = mem.intersect_point;

            mem.ipbase[isect] = new OV_INTERSECTPOINT();

            // One record per segment, each keeping that segment's start as frompt, so both
            // boundaries get a break at ppt.
            mem.ipbase[isect].fromfeat = 100000;
            mem.ipbase[isect].frompt.wrap(l1.ptArrayX, l1.ptptr);
            mem.ipbase[isect].ip = ppt.copy();

            mem.intersect_point++;

            isect = mem.intersect_point;

            mem.ipbase[isect] = new OV_INTERSECTPOINT();

            mem.ipbase[isect].fromfeat = 200000;
            mem.ipbase[isect].frompt.wrap(l2.ptArrayX, l2.ptptr);
            mem.ipbase[isect].ip = ppt.copy();

            mem.intersect_point++;
        } else {
            rc = 0;
        }
    }

    /* Mark both shells as sectioned */

    if (rc != 0) {
        s2.sected = true;
        s1.sected = true;
    }

    return 0;
}
/* Line test of a feature against itself */

static int ov_selflinetest(SE_COMPLINE cline) {

    // Runs the same tests as ov_linetest on a segment pair from one shape, using that shape's mark
    // array for both lines. It first skips pairs that share a point object: the same line,
    // neighbours joined end to start, and a shell's first and last segments. Shells first touched
    // here get flag2.
    int k, rc;
    SgSimpleIntPoint ppt;
    OV_OVDATA mem;
    int area;
    byte markbase[];
    SgSimpleIntLine l1, l2;

    SgSimpleIntPointArray base = new SgSimpleIntPointArray();
    SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
    SE_SHELL s1, s2;

    ppt = new SgSimpleIntPoint(0L, 0L);

    k = 0;

    mem = (OV_OVDATA) cline.userstruct.obj;

    s1 = cline.shell1.get();
    s2 = cline.shell2.get();

    l1 = cline.line1.get();
    l2 = cline.line2.get();

    // Picks the mark array of the shape this self comparison covers; both lines belong to that
    // shape.
    if (cline.fs1 == mem.pf) {
        markbase = mem.markbase1;
        base.wrap(cline.fs1.feat.pt, 0);
        area = AREA1;
    } else {
        markbase = mem.markbase2;
        base.wrap(cline.fs2.feat.pt, 0);
        area = AREA2;
    }

    // These are reference comparisons: adjacent segments share the same point object, so their
    // joint is not treated as a contact.
    if (l1 == l2
        || l1.p1 == l2.p2
        || l1.p2 == l2.p1
        || l1.p2 == l2.p2) {
        return (0);
    }
    // A shell's first and last segments meet where the ring closes. The pair is skipped whichever
    // of the two lines comes first, so the coordinate tests below never see that closure.
    if (s1 == s2) {
        if (l1.p1 == s1.first.get() && l2.p2 == s1.last.get()) {
            return (0);
        }
        if (l2.p1 == s1.first.get() && l1.p2 == s1.last.get()) {
            return (0);
        }
    }

    /* Test for common points on the lines */

    if (l1.p1.x == l2.p1.x && l1.p1.y == l2.p1.y) {
        k |= 1;
    } else {
        if (l1.p1.x == l2.p2.x && l1.p1.y == l2.p2.y) {
            k |= 2;
        }
    }

    if (l1.p2.x == l2.p1.x && l1.p2.y == l2.p1.y) {
        k |= 4;
    } else {
        if (l1.p2.x == l2.p2.x && l1.p2.y == l2.p2.y) {
            k |= 8;
        }
    }

    // flag2 is set only on shells not yet sected; because the cross comparison ran first, it marks
    // shells cut only by their own segments.
    if (k != 0) {
        if (!s1.sected) {
            s1.flag2 = true;
        }
        if (!s2.sected) {
            s2.flag2 = true;
        }
        s2.sected = true;
        s1.sected = true;
    }

    switch (k) {
        case 0: {
            break;
        }
        case 1: {
            markbase[l1.ptptr] |= COMMONPT;
            markbase[l2.ptptr] |= COMMONPT;
            break;
        }
        case 2: {
            markbase[l1.ptptr] |= COMMONPT;
            markbase[(l2.ptptr + 1)] |= COMMONPT;
            break;
        }
        case 4: {
            markbase[(l1.ptptr + 1)] |= COMMONPT;
            markbase[l2.ptptr] |= COMMONPT;
            break;
        }
        case 8: {
            markbase[(l1.ptptr + 1)] |= COMMONPT;
            markbase[(l2.ptptr + 1)] |= COMMONPT;
            break;
        }
        case 6: {
            markbase[l1.ptptr] |= COMDIFF;
            markbase[l2.ptptr] |= COMDIFF;
            return (0);
        }
        case 9: {
            markbase[l1.ptptr] |= COMSAME;
            markbase[l2.ptptr] |= COMSAME;
            return (0);
        }
    }

    /* segments are different, test for perpendiculars */

    rc = 0;

    pt.wrap(l1.ptArrayX, l1.ptptr);

    if ((k & 3) == 0) {
        if (GMath.SgsPointOnLine(l2, pt.get()) != 0) {
            // The tags here are the reverse of ov_linetest's: a point lying on l2 is recorded as
            // 100000, and one lying on l1 as 200000.
            rc = ov_addperp(pt, l2, area, mem, 100000);
        }
    }
    pt.ptr = pt.ptr + 1;
    if ((k & 12) == 0) {
        if (GMath.SgsPointOnLine(l2, pt.get()) != 0) {
            rc = ov_addperp(pt, l2, area, mem, 100000);
        }
    }

    pt.wrap(l2.ptArrayX, l2.ptptr);

    if ((k & 5) == 0) {
        if (GMath.SgsPointOnLine(l1, pt.get()) != 0) {
            rc = ov_addperp(pt, l1, area, mem, 200000);
        }
    }
    pt.ptr = pt.ptr + 1;
    if ((k & 10) == 0) {
        if (GMath.SgsPointOnLine(l1, pt.get()) != 0) {
            rc = ov_addperp(pt, l1, area, mem, 200000);
        }
    }

    /* No shared points or perpendiculars: test for a proper crossing */

    if ((rc == 0) && (k == 0)) {
        // Same crossing test as ov_linetest; both records share the point ppt.
        rc = LinSect.SgsLinSect(l1.toZLine(), l2.toZLine(), ppt);
        if (rc == 1) {
            /* Record the crossing point for both lines */

            ov_ip_room(mem, 2);
            mem.ipbase[mem.intersect_point] = new OV_INTERSECTPOINT();

            mem.ipbase[mem.intersect_point].fromfeat = 100000;
            mem.ipbase[mem.intersect_point].frompt.wrap(l1.ptArrayX, l1.ptptr);
            mem.ipbase[mem.intersect_point].ip = ppt.copy();

            mem.intersect_point++;

            mem.ipbase[mem.intersect_point] = new OV_INTERSECTPOINT();
            mem.ipbase[mem.intersect_point].fromfeat = 200000;
            mem.ipbase[mem.intersect_point].frompt.wrap(l2.ptArrayX, l2.ptptr);
            mem.ipbase[mem.intersect_point].ip = ppt.copy();

            mem.intersect_point++;
        } else {
            rc = 0;
        }
    }

    /* mark the sected and flag2 members as necessary */

    if (rc != 0) {
        if (!s1.sected) {
            s1.flag2 = true;
        }
        if (!s2.sected) {
            s2.flag2 = true;
        }
        s2.sected = true;
        s1.sected = true;
    }

    return 0;
}

/* Add perpendiculars and segment ends that intersect the interior of the other line's segment.                 */

static int ov_addperp(SgSimpleIntPointArray pt,
                      SgSimpleIntLine line,
                      int areatype,
                      OV_OVDATA mem,
                      int flag) {

    // Appends one intersection record stating that the point at pt lies inside line. frompt is
    // line's start, so the break lands on line's boundary, and ip is the point's copy(). The
    // point's own vertex is then marked COMMONPT in the mark array chosen by areatype, with pt.ptr
    // as the index. It always returns 1, which makes callers skip the crossing test and mark the
    // shells sected.
    ov_ip_room(mem, 1);
    mem.ipbase[mem.intersect_point] = new OV_INTERSECTPOINT();
    mem.ipbase[mem.intersect_point].fromfeat = flag;
    mem.ipbase[mem.intersect_point].frompt.wrap(line.ptArrayX, line.ptptr);
    mem.ipbase[mem.intersect_point].ip = pt.get().copy();
    mem.intersect_point++;

    /* Mark the point as a common point */
    if (areatype == AREA1) {
        mem.markbase1[pt.ptr] |= COMMONPT;
    } else {
        mem.markbase2[pt.ptr] |= COMMONPT;
    }

    return (1);
}

/**
 * Cuts every sectioned shell into directed edges. Each piece of boundary becomes an ldex from p1
 * to p2 with is set to the shell's type, followed by a twin from p2 to p1. A run of vertices with
 * equal marks forms one piece, and a segment holding intersection records is split at each
 * recorded point, with the split string placed in ipstringbase. Unsectioned shells go into
 * shellbase whole. Returns SG_OUT_OF_MEMORY or 0 and sets ldextop to the edge count.
 */
static int ov_generate_ldex(OV_OVDATA mem) {

int nn, cc, bytes, bc;

OV_INTERSECTPOINTArray ip = new OV_INTERSECTPOINTArray();
OV_INTERSECTPOINTArray nip = new OV_INTERSECTPOINTArray();
SE_SHELLArray ss = new SE_SHELLArray();
SE_SHELLArray lastss = new SE_SHELLArray();
OV_LDEXArray ldx = new OV_LDEXArray();

SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
SgSimpleIntPointArray pbase = new SgSimpleIntPointArray();
SgSimpleIntPointArray pipbase = new SgSimpleIntPointArray();
SgSimpleIntPointArray pip = new SgSimpleIntPointArray();

CHARArray mbase = new CHARArray();
CHARArray lastmb = new CHARArray();
CHARArray mark = new CHARArray();

    /* Sort the intersect points and drop the duplicates */

    cc = mem.intersect_point;
    // Removing duplicates needs at least two records. The walk below relies on OV_IpSort placing
    // equal records next to each other and ordering each tag's records by frompt.
    if (cc >= 2) {
        Comparator ov_ipsort = new OV_IpSort();
        Arrays.sort(mem.ipbase, 0, cc, ov_ipsort);

        ip.wrap(mem.ipbase, 0);

        // ip is the write cursor (last kept record) and nip the read cursor. A record is kept when
        // its tag differs from the last kept one, or when its frompt index or coordinates differ.
        // Records A, A, B keep A and B and set intersect_point to 2.
        nip.wrap(ip.array, ip.ptr + 1);

        while (nip.ptr < mem.intersect_point) {

            if (ip.get().fromfeat == nip.get().fromfeat) {
                if ((ip.get().frompt.ptr != nip.get().frompt.ptr) ||
                    (ip.get().ip.x != nip.get().ip.x) ||
                    (ip.get().ip.y != nip.get().ip.y)) {
                    ip.ptr = ip.ptr + 1;
                    if (ip.ptr < nip.ptr) {
                        ip.array[ip.ptr] = nip.get().copy();
                    }
                }
            } else {
                ip.ptr = ip.ptr + 1;
                if (ip.ptr < nip.ptr) {
                    ip.array[ip.ptr] = nip.get().copy();
                }
            }
            nip.ptr = nip.ptr + 1;
        }

        mem.intersect_point = ip.ptr + 1;
    }

    /* Allocate the ldex storage */

    nn = mem.intersect_point;
    // Two per shell plus one per mark run. Together with the record count, it sizes the edge,
    // shell and point arrays.
    bc = ov_get_breakcount(mem);

    // (2 × records + breaks) × 4 slots; 10 records and 20 breaks give 160.
    mem.ldexbase = new OV_LDEX[(2 * nn + bc) * 4];
    if (mem.ldexbase == null) {
        return (SgException.SG_OUT_OF_MEMORY);
    }

    // Holds the point strings of split segments (segment start, break points, segment end), at
    // three slots per record.
    mem.ipstringbase = new SgSimpleIntPoint[nn * 3];

    boolean donepfshells = false;
    cc = 0;

    /* Default the shell types and count the shells and their points */

    int shells = 0;

    byte marktype = AREA1;
    ss.wrap(mem.pf.firstshell.array, mem.pf.firstshell.ptr);

    lastss.wrap(mem.pf.lastshell.array, mem.pf.lastshell.ptr);
    // Walks the primary shells, then switches once to the secondary shells when ss reaches lastss;
    // donepfshells ends the loop at the secondary's last shell. The same walking pattern is used
    // below and in ov_get_breakcount.
    for (;;) {

        if (ss.ptr >= lastss.ptr) {
            if (lastss.ptr == mem.sf.lastshell.ptr && donepfshells) {
                break;
            }
            lastss.wrap(mem.sf.lastshell.array, mem.sf.lastshell.ptr);
            ss.wrap(mem.sf.firstshell.array, mem.sf.firstshell.ptr);
            marktype = AREA2;
            donepfshells = true;
        }

        // Untyped shells take their shape's type, and cc adds up the point counts used to size
        // stringbase.
        if (ss.get().type == 0) {
            ss.array[ss.ptr].type = marktype;
        }

        cc += (ss.get().last.ptr - ss.get().first.ptr) + 1;
        ss.ptr = ss.ptr + 1;
        shells++;
    }

    /* Allocate the shell and point storage */

    bytes = shells * 2 + bc / 2 + nn;

    // Room for the shells kept whole and for the rings ov_connect or ov_union_connect_step2 later
    // append.
    mem.shellbase = new SE_SHELL[bytes];
    if (mem.shellbase == null) {
        SgComn.SgsFree(mem.ldexbase);
        return (SgException.SG_OUT_OF_MEMORY);
    }

    mem.stringbase = new SgSimpleIntPoint[(cc + bc) * 2 + nn * 2];

    ldx.wrap(mem.ldexbase, mem.ldextop);
    mem.shelltop = 0;

    ip.wrap(mem.ipbase, 0);
    pip.wrap(mem.ipstringbase, 0);
    pbase.wrap(mem.pf.feat.pt, 0);
    mbase.wrap(mem.markbase1, 0);

    donepfshells = false;

    ss.wrap(mem.pf.firstshell.array, mem.pf.firstshell.ptr);
    lastss.wrap(mem.pf.lastshell.array, mem.pf.lastshell.ptr);
    for (;;) {

        if (ss.ptr >= lastss.ptr) {
            if (lastss.ptr == mem.sf.lastshell.ptr && donepfshells) {
                break;
            }
            lastss.wrap(mem.sf.lastshell.array, mem.sf.lastshell.ptr);
            ss.wrap(mem.sf.firstshell.array, mem.sf.firstshell.ptr);
            pbase.wrap(mem.sf.feat.pt, 0);
            mbase.wrap(mem.markbase2, 0);
            donepfshells = true;
        }

        // Unsectioned shells are kept whole, except that a union drops those inside the other
        // shape (flag1). A union also drops sectioned shells that have both flag1 and flag2.
        if (!ss.get().sected) {

            /* Untouched shells are kept whole */
            if (mem.operation == OVERLAY_OP || !ss.get().flag1) {
                mem.shellbase[mem.shelltop++] = ss.get().copy();
            }
        } else if (mem.operation != UNION_OP || !ss.get().flag1 || !ss.get().flag2) {
            /* Self intersecting removed shells of a union are discarded */

            cc = ss.get().last.ptr;

            // lastmb sits at the shell's last vertex, where mark runs stop.
            lastmb.wrap(mbase.array, mbase.ptr + cc);

            pt.wrap(ss.get().first.array, ss.get().first.ptr);

            // Skips the current shape's records for segments starting before this shell, so ip
            // rests on the first record that can belong to it.
            while ((ip.ptr < mem.intersect_point) &&
                   (ip.get().frompt.ptr < pt.ptr) &&
                   ((donepfshells && (ip.get().fromfeat == 200000)) ||
                    (!donepfshells && (ip.get().fromfeat == 100000)))) {
                ip.ptr = ip.ptr + 1;
            }

            for (;;) {

                if (pt.ptr >= ss.get().last.ptr) {
                    break;
                }

                // The current segment has break records, so it becomes a point string in
                // ipstringbase, and each consecutive pair in the string becomes an ldex twin pair.
                if ((ip.ptr < mem.intersect_point && (pt.ptr == ip.get().frompt.ptr)) &&
                    ((donepfshells && (ip.get().fromfeat == 200000)) ||
                     (!donepfshells && (ip.get().fromfeat) == 100000))) {


                    // pipbase remembers where this segment's string starts in ipstringbase.
                    pipbase.wrap(pip.array, pip.ptr);

                    pip.array[pip.ptr++] = pt.get().copy();

                    // A break equal to the segment start would make a zero-length piece, so that
                    // record is passed over.
                    if (Comps.SgsPComp(pt.get(), ip.get().ip) == 0) {
                        ip.ptr = ip.ptr + 1;
                    }

                    // Appends the segment's remaining break points in record order.
                    while ((ip.ptr < mem.intersect_point && (ip.get().frompt.ptr == pt.ptr)) &&
                           ((donepfshells && (ip.get().fromfeat == 200000)) ||
                            (!donepfshells && (ip.get().fromfeat == 100000)))) {

                        pip.array[pip.ptr] = ip.get().ip;

                        ip.ptr = ip.ptr + 1;
                        pip.ptr = pip.ptr + 1;
                    }

                    // The segment end closes the string unless it equals the last break, in which
                    // case pip steps back so the string ends on that break. Example: (0,0) to
                    // (10,0) with breaks (3,0) and (7,0) gives (0,0), (3,0), (7,0), (10,0), which
                    // makes three twin pairs.
                    pt.ptr = pt.ptr + 1;

                    if (Comps.SgsPComp(pt.get(), pip.array[pip.ptr - 1]) != 0) {
                        pip.array[pip.ptr] = pt.get().copy();
                    } else {
                        pip.ptr = pip.ptr - 1;
                    }

                    for (;;) {

                        if (pipbase.ptr >= pip.ptr) {
                            break;
                        }

                        ldx.array[ldx.ptr] = new OV_LDEX();
                        ldx.get().init();

                        ldx.get().p1.wrap(pipbase.array, pipbase.ptr);

                        ldx.get().p2.wrap(pipbase.array, pipbase.ptr + 1);

                        // mid is the string point next to the smaller end point, and the reversed
                        // twin shares it.
                        if (Comps.SgsPComp(ldx.get().p1.get(), ldx.get().p2.get()) < 0) {
                            ldx.get().mid.wrap(ldx.get().p1.array, ldx.get().p1.ptr + 1);
                        } else {
                            ldx.get().mid.wrap(ldx.get().p2.array, ldx.get().p2.ptr - 1);
                        }


                        // The forward edge belongs to the shell's type and excludes nothing. Its
                        // twin gets not set to that type and is set to 0, so walking the edge
                        // backwards means leaving that area.
                        ldx.get().is = ss.get().type;
                        ldx.get().not = 0;
                        ldx.get().sected = ss.get().sected;
                        ldx.get().selfonly = ss.get().flag2;

                        ldx.array[ldx.ptr + 1] = ldx.get().copy();

                        ldx.array[ldx.ptr + 1].p1.wrap(ldx.get().p2.array, ldx.get().p2.ptr);
                        ldx.array[ldx.ptr + 1].p2.wrap(ldx.get().p1.array, ldx.get().p1.ptr);
                        ldx.array[ldx.ptr + 1].mid.wrap(ldx.get().mid.array, ldx.get().mid.ptr);

                        ldx.array[ldx.ptr + 1].not = ldx.get().is;
                        ldx.array[ldx.ptr + 1].is = 0;

                        ldx.ptr += 2;

                        pipbase.ptr = pipbase.ptr + 1;
                    }
                    // Steps past the string's end point so the next segment's string does not
                    // overwrite it.
                    pip.ptr = pip.ptr + 1;
                } else {

                    /* Skip repeated points */
                    if (((pt.get().x == pt.get(1).x) && (pt.get().y == pt.get(1).y))) {
                        pt.ptr = pt.ptr + 1;
                    } else {
                        // Vertex index within the shape; mark starts at the same index in that
                        // shape's mark array.
                        nn = pt.ptr - pbase.ptr;

                        mark.wrap(mbase.array, mbase.ptr + nn);

                        ldx.array[ldx.ptr] = new OV_LDEX();
                        ldx.get().init();

                        ldx.array[ldx.ptr].p1.wrap(pt.array, pt.ptr++);
                        ldx.array[ldx.ptr].sected = ss.get().sected;
                        ldx.array[ldx.ptr].selfonly = ss.get().flag2;

                        // The run's type is its first mark masked with COMTYPE. Later vertices
                        // extend the run only while their raw mark equals that type and no break
                        // record starts at them. With marks 0, 0, 1, 0 the run stops at the vertex
                        // marked 1.
                        marktype = (byte) (mark.array[mark.ptr++] & COMTYPE);
                        while ((mark.ptr < lastmb.ptr) &&
                               ((mark.array[mark.ptr] == marktype) &&
                                ((ip.ptr >= mem.intersect_point) ||
                                 (!(pt.ptr == ip.get().frompt.ptr &&
                                    ((donepfshells && (ip.get().fromfeat == 200000))
                                     || (!donepfshells && (ip.get().fromfeat == 100000)))))))) {
                            pt.ptr = pt.ptr + 1;
                            mark.ptr = mark.ptr + 1;
                        }

                        // A shared edge is emitted once, and only from shells typed exactly AREA1:
                        // as COMMON_AREA for a same-direction overlap, or as AREA1 with not AREA2
                        // for an opposite one. Runs from other shells are consumed without storing
                        // an edge.
                        if (marktype == COMSAME) {
                            if (ss.get().type == AREA1) {
                                ldx.array[ldx.ptr].is = COMMON_AREA;
                                ldx.array[ldx.ptr].not = 0;
                            } else {
                                continue;
                            }
                        } else if (marktype == COMDIFF) {
                            if (ss.get().type == AREA1) {
                                ldx.array[ldx.ptr].is = AREA1;
                                ldx.array[ldx.ptr].not = AREA2;
                            } else {
                                continue;
                            }
                        } else {

                            /* Just a simple one way crossing */
                            ldx.array[ldx.ptr].is = (byte) ss.get().type;
                            ldx.array[ldx.ptr].not = 0;
                        }


                        /* A run that ends on its start point */
                        if ((ldx.get().p1.get().x == pt.get().x) && (ldx.get().p1.get().y == pt.get().y)) {
                            // A run that ends on its start point is dropped when it spans fewer
                            // than three points; otherwise its end steps back one vertex so the
                            // piece does not close on itself.
                            if ((pt.ptr - ldx.get().p1.ptr) < 3) {
                                /* Runs shorter than three points are not stored */
                                continue;
                            } else {
                                /* put pt.ptr pointer back to the end pt of the run*/
                                pt.ptr = pt.ptr - 1;
                            }
                        }

                        ldx.array[ldx.ptr].p2.wrap(pt.array, pt.ptr);

                        if (Comps.SgsPComp(ldx.get().p1.get(), ldx.get().p2.get()) < 0) {
                            ldx.get().mid.wrap(ldx.get().p1.array, ldx.get().p1.ptr + 1);
                        } else {
                            ldx.get().mid.wrap(ldx.get().p2.array, ldx.get().p2.ptr - 1);
                        }

                        // This twin has is and not swapped, whereas the twins of split segments
                        // always have is 0.
                        ldx.array[ldx.ptr + 1] = ldx.array[ldx.ptr].copy();

                        ldx.array[ldx.ptr + 1].p1.wrap(ldx.get().p2.array, ldx.get().p2.ptr);
                        ldx.array[ldx.ptr + 1].p2.wrap(ldx.get().p1.array, ldx.get().p1.ptr);
                        ldx.array[ldx.ptr + 1].mid.wrap(ldx.get().mid.array, ldx.get().mid.ptr);

                        ldx.array[ldx.ptr + 1].not = ldx.array[ldx.ptr].is;
                        ldx.array[ldx.ptr + 1].is = ldx.array[ldx.ptr].not;

                        ldx.ptr += 2;

                    }

                }

            }

        }

        ss.ptr = ss.ptr + 1;
    }

    /* Store the number of LDEXs generated */

    mem.ldextop = ldx.ptr;

    return (0);
}

/**
 * Writes each ldex's fields to standard output, one block per ldex up to ldextop.
 */
static void S_PrintLDEX(OV_OVDATA mem) {

    int i;

    for (i = 0; i < mem.ldextop; i++) {
        System.out.println("LD" + i);
        System.out.println("\tindex    = " + mem.ldexbase[i].index);
        System.out.println("\ttype     =  " + mem.ldexbase[i].type);
        System.out.println("\tis       =  " + mem.ldexbase[i].is);
        System.out.println("\tnot      =  " + mem.ldexbase[i].not);
        System.out.println("\tused     =  " + mem.ldexbase[i].used);
        System.out.println("\tcanned   =  " + mem.ldexbase[i].canned);
        System.out.println("\tsected   =  " + mem.ldexbase[i].sected);
        System.out.println("\tselfonly =  " + mem.ldexbase[i].selfonly);
        System.out.println("\tnotused  =  " + (int) mem.ldexbase[i].notused);
    }
}

/**
 * Counts 2 for each shell of both shapes, plus 1 for each mark run. A run starts at any vertex and
 * extends while the next raw marks equal its first mark masked with COMTYPE. For marks 0, 0, 1, 0
 * before a shell's last vertex, the runs are [0,0] and [1,0] (the 1 masks to 0), giving a count of
 * 4.
 */
static int ov_get_breakcount(OV_OVDATA mem) {

int nn;

SE_SHELLArray ss = new SE_SHELLArray();
SE_SHELLArray lastss = new SE_SHELLArray();

SgSimpleIntPointArray pbase = new SgSimpleIntPointArray();

CHARArray mbase = new CHARArray();
CHARArray lastmb = new CHARArray();
CHARArray mark = new CHARArray();

    nn = 0;

    mbase.wrap(mem.markbase1, 0);

    pbase.wrap(mem.pf.feat.pt, 0);

    ss.wrap(mem.pf.firstshell.array, mem.pf.firstshell.ptr);

    boolean donepfshells = false;

    ss.ptr = mem.pf.firstshell.ptr;
    lastss.ptr = mem.pf.lastshell.ptr;
    for (;;) {

        if (ss.ptr >= lastss.ptr) {

            if (lastss.ptr == mem.sf.lastshell.ptr && donepfshells) {
                break;
            }

            ss.wrap(mem.sf.firstshell.array, mem.sf.firstshell.ptr);

            lastss.wrap(mem.sf.lastshell.array, mem.sf.lastshell.ptr);

            mbase.wrap(mem.markbase2, 0);

            pbase.wrap(mem.sf.feat.pt, 0);

            donepfshells = true;
        }

        /* Count two per shell plus one per run of equally marked points */
        mark.wrap(mbase.array, ss.get().first.ptr - pbase.ptr);

        lastmb.wrap(mbase.array, ss.get().last.ptr - pbase.ptr);

        nn += 2;

        for (;;) {

            if (mark.ptr >= lastmb.ptr) {
                break;
            }

            byte marktype = (byte) (mark.array[mark.ptr++] & COMTYPE);
            while ((mark.ptr < lastmb.ptr) &&
                   (mark.array[mark.ptr] == marktype)) {
                mark.ptr = mark.ptr + 1;
            }

            nn++;
        }

        ss.ptr = ss.ptr + 1;
    }

    return (nn);
}

/**
 * Prepares the edges for ring walking. It sorts them with OV_LbComp, merges edges that compare
 * equal into one with net is/not bits, and numbers them. At each end point it links the edges that
 * meet there by giving each one the number of the edge to follow; where more than two meet, it
 * orders them by angle and derives their types. It finishes with an OV_LfComp sort. Returns 0,
 * SG_FAILURE for fewer than four edges, -666 for an end point reached by one edge, and -777 for
 * equal angles.
 */
static int ov_order(OV_OVDATA mem) {

int add, dex;

OV_VECTArray lastvv = new OV_VECTArray();
OV_VECTArray vv = new OV_VECTArray();

OV_VECTArray vectorbase = new OV_VECTArray();
OV_VECT vect[] = new OV_VECT[1000];

OV_LDEXArray cline = new OV_LDEXArray();
OV_LDEXArray ld = new OV_LDEXArray();
OV_LDEXArray nextld = new OV_LDEXArray();
OV_LDEXArray vl = new OV_LDEXArray();
OV_LDEXArray lastvl = new OV_LDEXArray();
OV_LDEX ldlist[] = new OV_LDEX[1000];

Comparator ov_lbcomp;
Comparator ov_lfcomp;
Comparator ov_vcomp;

int lines;

int in1, in2;

SgSimpleIntPoint pp;

    lines = mem.ldextop;
    if (lines < 4) {
        return (SgException.SG_FAILURE);
    }

    ov_lbcomp = new OV_LbComp();
    Arrays.sort(mem.ldexbase, 0, lines, ov_lbcomp);

    /* Get rid of duplicate ldexs and store them over the original set */

    dex = 0;
    /* First ldex */
    cline.wrap(mem.ldexbase, 0);

    ld.wrap(cline.array, cline.ptr);
    // cline walks the group starts and ld is the compaction cursor; dex numbers the kept edges in
    // order.
    while (cline.ptr < mem.ldextop) {

        /* Chew up any duplicates*/
        vl.wrap(cline.array, cline.ptr + 1);

        // vl moves past every edge equal to cline under OV_LbComp, so add is the group size.
        while ((vl.ptr < mem.ldextop) &&
               (ov_lbcomp.compare(cline.get(), vl.get()) == 0)) {
            vl.ptr = vl.ptr + 1;
        }

        /* At this point cline points at first one for this group, and vl.ptr past last
        one for this group of duplicates.  */

        add = vl.ptr - cline.ptr;

        /* Duplicates are merged into one ldex with the net is and not settings */

        if (add > 1) {

            // Indexed by AREA1 and AREA2, so slot 0 is unused.
            int[] inot = new int[3];
            int[] is = new int[3];

            inot[AREA1] = 0;
            inot[AREA2] = 0;
            is[AREA1] = 0;
            is[AREA2] = 0;

            lastvl.ptr = vl.ptr;

            vl.ptr = cline.ptr;
            while (vl.ptr < lastvl.ptr) {
                if ((vl.get().not & AREA1) != 0) {
                    inot[AREA1]++;
                }
                if ((vl.get().not & AREA2) != 0) {
                    inot[AREA2]++;
                }

                if ((vl.get().is & AREA1) != 0) {
                    is[AREA1]++;
                }
                if ((vl.get().is & AREA2) != 0) {
                    is[AREA2]++;
                }

                vl.ptr = vl.ptr + 1;
            }

            // Opposite bits cancel. With AREA1 counts of is 2 and not 1, the result is is 1 and
            // not 0. Equal nonzero counts are cleared by the test below, and a group that nets to
            // no bits is dropped.
            if (inot[AREA1] > is[AREA1]) {
                inot[AREA1] -= is[AREA1];
                is[AREA1] = 0;
            } else if (inot[AREA1] < is[AREA1]) {
                is[AREA1] -= inot[AREA1];
                inot[AREA1] = 0;
            }

            if (inot[AREA2] > is[AREA2]) {
                inot[AREA2] -= is[AREA2];
                is[AREA2] = 0;
            } else if (inot[AREA2] < is[AREA2]) {
                is[AREA2] -= inot[AREA2];
                inot[AREA2] = 0;
            }

            if (is[AREA1] != 0 && inot[AREA1] != 0) {
                is[AREA1] = inot[AREA1] = 0;
            }
            if (is[AREA2] != 0 && inot[AREA2] != 0) {
                is[AREA2] = inot[AREA2] = 0;
            }

            cline.get().is = 0;
            cline.get().not = 0;
            if (is[AREA1] != 0) {
                cline.get().is |= AREA1;
            }
            if (is[AREA2] != 0) {
                cline.get().is |= AREA2;
            }
            if (inot[AREA1] != 0) {
                cline.get().not |= AREA1;
            }
            if (inot[AREA2] != 0) {
                cline.get().not |= AREA2;
            }

            if ((cline.get().is != 0) || (cline.get().not != 0)) {
                if (ld.ptr < cline.ptr) {
                    ld.array[ld.ptr] = cline.get().copy();
                }
                // index becomes the edge's position after compaction; used and canned are reset
                // for the ring walks.
                ld.array[ld.ptr].index = dex;
                ld.array[ld.ptr].used = 0;
                ld.array[ld.ptr].canned = 0;
                ld.ptr = ld.ptr + 1;
                dex++;
            }

        } else {

            /* Only one of this ldex, and it is a valid one, copy it over */
            if (ld.ptr < cline.ptr) {
                ld.array[ld.ptr] = cline.get().copy();
            }
            ld.get().index = dex;
            ld.get().used = 0;
            ld.get().canned = 0;
            ld.ptr = ld.ptr + 1;
            dex++;
        }

        cline.ptr += add;
    }

    /* Reset the ldex length to the number we deleted duplicates out of */
    mem.ldextop = ld.ptr;
    // Merging can drop edges, so the minimum is checked again.
    if (mem.ldextop < 4) {
        return (SgException.SG_FAILURE);
    }

    vectorbase.wrap(vect, 0);

    nextld.wrap(mem.ldexbase, 0);
    do {
        // ld is the first edge of a group whose p2 coordinates match; nextld stops at the first
        // edge with another end point. This relies on the sort placing equal end points together.
        ld.wrap(nextld.array, nextld.ptr++);
        while (nextld.ptr < mem.ldextop &&
               ((ld.get().p2.get().x == nextld.get().p2.get().x) &&
                (ld.get().p2.get().y == nextld.get().p2.get().y))) {
            nextld.ptr = nextld.ptr + 1;
        }

        lines = nextld.ptr - ld.ptr;
        // An end point reached by only one edge cannot be linked.
        if (lines < 2) {
            return (-666);
        } else if (lines == 2) {

            /* The most common situation, just a pair only go out and back */
            /* so swap the indexes of the two ldexs.                      */

            dex = ld.get().index;
            // Exactly two edges meet here, so each is linked to the other's number. ov_connect and
            // ov_lbinsearch treat these numbers as positions in the OV_LfComp order produced at
            // the end.
            ld.array[ld.ptr].index = ld.get(1).index;
            ld.array[ld.ptr+1].index = dex;

            // With only two edges meeting, each edge's type is just its is bits.
            ld.get().type = ld.get().is;
            ld.get(1).type = ld.get(1).is;
        } else {
            /* A group of ldexs */
            vv.wrap(vectorbase.array, 0);
            cline.wrap(ld.array, ld.ptr);
            while (cline.ptr < nextld.ptr) {
                vv.array[vv.ptr] = new OV_VECT();
                vv.get().line = cline.get().copy();
                // Direction from the end point back along the edge: the stored neighbour before p2
                // when the edge runs forward in its array, or after p2 when it runs backward.
                if (cline.get().p2.ptr > cline.get().p1.ptr) {
                    pp = cline.get().p2.get(-1).copy();
                } else {
                    pp = cline.get().p2.get(1).copy();
                }
                double xd = pp.x - cline.get().p2.get().x;
                double yd = pp.y - cline.get().p2.get().y;

                // atan2 gives an angle in -π..π, used only for ordering.
                vv.get().vector = Math.atan2(yd, xd);
                cline.ptr = cline.ptr + 1;
                vv.ptr = vv.ptr + 1;
            }

            /* Now sort all of these on their vectors */
            ov_vcomp = new OV_VComp();

            Arrays.sort(vectorbase.array, 0, lines, ov_vcomp);

            /* Check that there are no repetions in the vector group */

            lastvv.wrap(vectorbase.array, lines - 1);
            vv.wrap(vectorbase.array, 0);
            while (vv.ptr < lastvv.ptr) {
                // Two edges at the same angle cannot be ordered, so -777 is returned.
                if (vv.get().vector == vv.get(1).vector) {
                    return (-777);
                }

                vv.ptr = vv.ptr + 1;
            }

            /* At this point you have an ordered vector group, and you should get  */
            /* from each vector an in and an out just like you did with the traded */
            /* ldexs from the two different polygons.                             */

            vl.wrap(ldlist, 0);

            lastvl.wrap(ldlist, 0);
            // Copies the edges into ldlist in angle order; a copy of the first edge is then
            // appended after the last.
            lastvv.wrap(vectorbase.array, lines);
            vv.wrap(vectorbase.array, 0);

            while (vv.ptr < lastvv.ptr) {
                lastvl.array[lastvl.ptr] = vv.get().line.copy();
                lastvl.ptr = lastvl.ptr + 1;
                vv.ptr = vv.ptr + 1;
            }
            // The appended copy lets the last edge take the first edge's number. With angles -2,
            // -1, 1, 2 for A, B, C, D, the links become A to B, B to C, C to D and D to A.
            lastvl.array[lastvl.ptr] = vl.get().copy();

            // The first pass only computes in1 and in2 as they stand after the last edge, so the
            // second pass starts from the state that wraps around.
            in1 = in2 = 0;

            /* Now decide which ones are in and which ones are not */
            /* according to the ones that already exist             */

            while (vl.ptr < lastvl.ptr) {
                /* to the next one */
                vl.array[vl.ptr].index = vl.get(1).index;
                if ((vl.get().is & AREA1) != 0) {
                    in1 = 1;
                } else if ((vl.get().not & AREA1) != 0) {
                    in1 = 0;
                }
                if ((vl.get().is & AREA2) != 0) {
                    in2 = 1;
                } else if ((vl.get().not & AREA2) != 0) {
                    in2 = 0;
                }
                vl.ptr = vl.ptr + 1;
            }

            vl.wrap(ldlist, 0);
            while (vl.ptr < lastvl.ptr) {

                // An edge's not bits first leave areas. An edge with is 0 leaving AREA1 while
                // inside AREA2 becomes AREA2, and an AREA1 edge while inside AREA2 becomes
                // COMMON_AREA.
                vl.array[vl.ptr].type = vl.get().is;
                add = vl.get().not;
                if ((add & AREA1) != 0) {
                    in1 = 0;
                }
                if ((add & AREA2) != 0) {
                    in2 = 0;
                }

                switch (vl.get().type) {
                    case 0: {
                        if (add == AREA1 && in2 != 0) {
                            vl.array[vl.ptr].type = AREA2;
                        } else if (add == AREA2 && in1 != 0) {
                            vl.array[vl.ptr].type = AREA1;
                        }
                        break;
                    }
                    case AREA1: {
                        if (in2 != 0) {
                            vl.array[vl.ptr].type = COMMON_AREA;
                        }
                        break;
                    }
                    case AREA2: {
                        if (in1 != 0) {
                            vl.array[vl.ptr].type = COMMON_AREA;
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }

                // The edge's is bits then mark the areas entered for the edges that follow.
                if ((vl.get().is & AREA1) != 0) {
                    in1 = 1;
                }
                if ((vl.get().is & AREA2) != 0) {
                    in2 = 1;
                }

                vl.ptr = vl.ptr + 1;
            }

            /* Finally, move the type data back into the ldex portion of the current  */
            /* list of ldexs and set the types correctly.                             */

            vl.wrap(ldlist, 0);

            // Writes the relinked, retyped edges back over the group in angle order.
            while (ld.ptr < nextld.ptr) {
                ld.array[ld.ptr++] = vl.array[vl.ptr++].copy();
            }

        }
    } while (nextld.ptr < mem.ldextop);

    lines = mem.ldextop;
    ov_lfcomp = new OV_LfComp();
    // The final OV_LfComp order is what ov_connect's links and ov_lbinsearch depend on.
    Arrays.sort(mem.ldexbase, 0, lines, ov_lfcomp);

    return (0);
}

/* Sort the ldexs, index them and link each group that ends at a common point */

static int ov_union_order2(OV_OVDATA mem) {

// Relinks the edges left after ov_concat for a union. It uses the same sort, pair swap and angle
// linking as ov_order, but it neither merges duplicates nor recomputes types, so each edge keeps
// the type ov_order gave it. Every edge is renumbered in OV_LbComp order. It returns the same
// codes as ov_order.
Comparator ov_lbcomp;
Comparator ov_lfcomp;
Comparator ov_vcomp;

int lines, dex;

SgSimpleIntPoint pp;

OV_LDEXArray ld = new OV_LDEXArray();
OV_LDEXArray cline = new OV_LDEXArray();
OV_LDEXArray nextld = new OV_LDEXArray();
OV_LDEXArray vl = new OV_LDEXArray();
OV_LDEXArray lastvl = new OV_LDEXArray();
OV_LDEX ldlist[] = new OV_LDEX[100];

OV_VECTArray vv = new OV_VECTArray();
OV_VECTArray lastvv = new OV_VECTArray();
OV_VECTArray vectorbase = new OV_VECTArray();

OV_VECT vect[] = new OV_VECT[100];

    lines = mem.ldextop;
    if (lines < 4) {
        return (SgException.SG_FAILURE);
    }

    ov_lbcomp = new OV_LbComp();
    Arrays.sort(mem.ldexbase, 0, lines, ov_lbcomp);

    dex = 0;

    ld.wrap(mem.ldexbase, 0);

    while (ld.ptr < mem.ldextop) {

        ld.get().index = dex;
        ld.get().used = 0;
        ld.get().canned = 0;
        ld.ptr++;
        dex++;
    }

    mem.ldextop = ld.ptr;

    vectorbase.wrap(vect, 0);

    nextld.wrap(mem.ldexbase, 0);
    do {
        ld.wrap(nextld.array, nextld.ptr++);
        while (nextld.ptr < mem.ldextop &&
               ((ld.get().p2.get().x == nextld.get().p2.get().x) &&
                (ld.get().p2.get().y == nextld.get().p2.get().y))) {
            nextld.ptr++;
        }

        lines = nextld.ptr - ld.ptr;
        if (lines < 2) {
            return (-666);
        } else if (lines == 2) {

            /* The most common situation, just a pair only go out and back */
            /* so swap the indexes of the two ldexs.                     */

            dex = ld.get().index;
            ld.array[ld.ptr].index = ld.get(1).index;
            ld.array[ld.ptr+1].index = dex;
        } else {
            /* A group of ldexs */

            vv.wrap(vectorbase.array, vectorbase.ptr);
            cline.wrap(ld.array, ld.ptr);
            while (cline.ptr < nextld.ptr) {
                vv.array[vv.ptr] = new OV_VECT();
                vv.get().line = cline.get().copy();
                if (cline.get().p2.ptr > cline.get().p1.ptr) {
                    pp = cline.get().p2.get(-1);
                } else {
                    pp = cline.get().p2.get(1);
                }
                double xd = pp.x - cline.get().p2.get().x;
                double yd = pp.y - cline.get().p2.get().y;
                vv.get().vector = Math.atan2(yd, xd);
                cline.ptr++;
                vv.ptr++;
            }

            /* Now sort all of these on their vectors */
            ov_vcomp = new OV_VComp();
            Arrays.sort(vectorbase.array, 0, lines, ov_vcomp);
            lastvv.wrap(vectorbase.array, lines - 1);
            vv.wrap(vectorbase.array, 0);
            while (vv.ptr < lastvv.ptr) {
                if (vv.array[vv.ptr].vector == vv.get(1).vector) {
                    return (-777);
                }
                vv.ptr = vv.ptr + 1;
            }

            /* At this point you have an ordered vector group, and you should get */
            /* from each vector an in and an out just like you did with the traded*/
            /* ldexs from the two different polygons.                             */

            vl.wrap(ldlist, 0);

            lastvl.wrap(ldlist, 0);
            lastvv.wrap(vectorbase.array, lines);
            vv.wrap(vectorbase.array, 0);
            while (vv.ptr < lastvv.ptr) {
                lastvl.array[lastvl.ptr++] = vv.get().line.copy();
                vv.ptr += 1;
            }
            // Copy of the first edge placed after the last, so the last edge links back to the
            // first.
            lastvl.array[lastvl.ptr] = vl.get().copy();
            while (vl.ptr < lastvl.ptr) {
                /* to the next one */
                vl.array[vl.ptr].index = vl.get(1).index;
                vl.ptr++;
            }

            vl.wrap(ldlist, 0);

            while (ld.ptr < nextld.ptr) {
                ld.array[ld.ptr++] = vl.array[vl.ptr++].copy();
            }
        }
    } while (nextld.ptr < mem.ldextop);

    lines = mem.ldextop;
    ov_lfcomp = new OV_LfComp();
    Arrays.sort(mem.ldexbase, 0, lines, ov_lfcomp);

    return (0);
}

/**
 * Walks the linked edges into new shells placed after the whole shells in shellbase, copying their
 * points into stringbase from its start. A ring whose absolute area is below minpolysize, or whose
 * squared longer envelope side divided by that area exceeds sliverfactor, has its edges canned,
 * and the call returns SG_FAILURE. The caller then runs ov_concat and retries; shelltop is left
 * unchanged, so the retry overwrites these shells.
 */
static int ov_connect(double minpolysize, double sliverfactor, OV_OVDATA mem) {

int nn, rc;
OV_LDEXArray ld = new OV_LDEXArray();
OV_LDEXArray firstld = new OV_LDEXArray();
OV_LDEXArray zld = new OV_LDEXArray();
OV_LDEX dummy = new OV_LDEX();
SE_SHELLArray ss = new SE_SHELLArray();
SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
SgSimpleIntPointArray zp = new SgSimpleIntPointArray();

    pt.wrap(mem.stringbase, 0);
    if ((rc = ov_order(mem)) != 0) {
        return (rc);
    }

    ss.wrap(mem.shellbase, mem.shelltop);
    ld.wrap(mem.ldexbase, 0);

    for (;;) { /* Follow the linked ldexs of each unused group into a new shell.      */
        /* Shells that are too small or slivers get their ldexs canned.        */

        while (ld.ptr < mem.ldextop && (ld.get().used == 1 || ld.get().type == 0)) {
            // Edges already placed in a shell, or with type 0, are skipped.
            ld.ptr = ld.ptr + 1;
        }
        if (ld.ptr >= mem.ldextop) {
            break;
        }

        ss.array[ss.ptr] = new SE_SHELL();

        ss.array[ss.ptr].first.wrap(pt.array, pt.ptr);

        firstld.wrap(ld.array, ld.ptr);

        ss.get().type = 0;

        do {
            ss.get().type |= ld.get().type;
            ld.get().used = 1;

            // Points from p1 up to but not including p2 are copied, in whichever direction the
            // edge runs; p2 is the first point of the next edge.
            zp.wrap(ld.get().p1.array, ld.get().p1.ptr);
            if (zp.ptr < ld.get().p2.ptr) {
                while (zp.ptr < ld.get().p2.ptr) {
                    pt.array[pt.ptr++] = zp.array[zp.ptr++].copy();
                }
            } else {
                while (zp.ptr > ld.get().p2.ptr) {
                    pt.array[pt.ptr++] = zp.array[zp.ptr--].copy();
                }
            }

            // index is the position of the next edge in the OV_LfComp order; the ring is complete
            // when the walk returns to its first edge.
            ld.wrap(mem.ldexbase, ld.get().index);
        } while (ld.ptr != firstld.ptr);

        /* Take the very last one */
        pt.array[pt.ptr] = ld.get().p1.get().copy();

        // ld is back at the first edge, so the point just written repeats the ring's start and
        // closes it; last points at it.
        ss.get().last.array = pt.array;
        ss.get().last.ptr = pt.ptr++;

        ss.get().sected = firstld.get().sected;
        ss.get().flag2 = firstld.get().selfonly;

        ss.get().area = GMath.SgsShellArea(ss.get().first, ss.get().last);
        double area = Math.abs(ss.get().area);
        // With minpolysize 2 and sliverfactor 1000, a 1000 by 1 ring has area 1000 and box
        // 1000000, a ratio of 1000, so it is kept. A 2000 by 1 ring has a ratio of 2000, so it is
        // rejected.
        if (!(area >= minpolysize && (ov_winbox(ss.array[ss.ptr]) / area) <= sliverfactor)) {
            /* Too small or a sliver, can its ldexs */

            zld.wrap(ld.array, ld.ptr);
            boolean cut = false;

            do {
                /* Move data to temp dummy space */
                dummy.p1.wrap(zld.get().p2.array, zld.get().p2.ptr);
                dummy.p2.wrap(zld.get().p1.array, zld.get().p1.ptr);
                dummy.mid.wrap(zld.get().mid.array, zld.get().mid.ptr);

                // The twin is found by searching for p1 and p2 swapped, with the same mid.
                nn = ov_lbinsearch(dummy, mem);

                // Only edge pairs with no AREA2 bit in either direction are canned, so secondary
                // boundaries survive.
                if (((zld.get().is & AREA2) == 0) && ((mem.ldexbase[nn].is & AREA2) == 0)) {
                    /* no secondary ldexs dumped */
                    mem.ldexbase[nn].canned = 1;
                    zld.get().canned = 1;
                    cut = true;
                }
                zld.wrap(mem.ldexbase, zld.get().index);
            } while (zld.ptr != firstld.ptr);
            if (!(cut)) {
                /* Nothing was canned, keep this shell */
                ss.ptr = ss.ptr + 1;
            } else {
                // The surviving edges of a rejected ring are retyped. When the ring was AREA2 they
                // gain is AREA1 and their twins gain not AREA1; otherwise the reverse applies.
                rc = SgException.SG_FAILURE;

                /* Make all remaining ones mates, resetting their is and not */
                /* data because their neighbors have been canned.            */

                zld.wrap(ld.array, ld.ptr);
                do {
                    if (zld.get().canned == 0) {
                        dummy.p1.wrap(zld.get().p2.array, zld.get().p2.ptr);
                        dummy.p2.wrap(zld.get().p1.array, zld.get().p1.ptr);
                        dummy.mid.wrap(zld.get().mid.array, zld.get().mid.ptr);

                        nn = ov_lbinsearch(dummy, mem);

                        if (ss.array[ss.ptr].type == AREA2) {
                            zld.get().is |= AREA1;
                            mem.ldexbase[nn].not |= AREA1;
                        } else {
                            zld.get().not |= AREA1;
                            mem.ldexbase[nn].is |= AREA1;
                        }
                    }
                    zld.wrap(mem.ldexbase, zld.get().index);
                } while (zld.ptr != firstld.ptr);
            }
        } else {
            /* Keep this storage */
            ss.ptr = ss.ptr + 1;
        }
        // ld equals firstld here, so the scan resumes after the ring's first edge.
        ld.ptr = ld.ptr + 1;
    }    /* while scrolling all of the shells in ldexbase */

    // Shells from a pass that canned anything are not committed.
    if (rc == 0) {
        mem.shelltop = ss.ptr;
    }

    return (rc);
}

/**
 * Cans edges for the union. In each ring of linked edges with combined type COMMON_AREA, it cans
 * the twins of edges whose is is not COMMON_AREA; in other rings, the twins of edges with any not
 * bit. If anything was canned, it compacts and relinks with ov_union_order2; otherwise it clears
 * the used flags. ov_union_connect_step2 then builds the shells.
 */
static int ov_union_connect(OV_OVDATA mem) {

int nn, rc, type;

OV_LDEXArray ld = new OV_LDEXArray();
OV_LDEXArray zld = new OV_LDEXArray();
OV_LDEXArray firstld = new OV_LDEXArray();
OV_LDEX dummy = new OV_LDEX();

boolean test;

    if ((rc = ov_order(mem)) != 0) {
        return (rc);
    }

    rc = 0;

    ld.wrap(mem.ldexbase, 0);
    for (;;) {
        /* Scroll through the structs searching for groups you can reduce */
        while (ld.ptr < mem.ldextop && (ld.get().used == 1 || ld.get().type == 0)) {
            ld.ptr++;
        }
        if (ld.ptr >= mem.ldextop) {
            break;
        }

        firstld.wrap(ld.array, ld.ptr);

        type = 0;
        do {
            type |= ld.get().type;
            ld.get().used = 1;
            ld.wrap(mem.ldexbase, ld.get().index);
        } while (ld.ptr != firstld.ptr);
        // After the do loop ld is back at the ring's first edge, so this second pass visits the
        // same ring.
        zld.wrap(ld.array, ld.ptr);
        do {
            if (type == COMMON_AREA) {
                test = (zld.get().is != COMMON_AREA);
            } else {
                test = (zld.get().not != 0);
            }

            if (test) {
                /* Move data to temp dummy space */
                dummy.p1.wrap(zld.get().p2.array, zld.get().p2.ptr);
                dummy.p2.wrap(zld.get().p1.array, zld.get().p1.ptr);
                dummy.mid.wrap(zld.get().mid.array, zld.get().mid.ptr);

                /* Search for it and destroy it */
                nn = ov_lbinsearch(dummy, mem);
                mem.ldexbase[nn].canned = 1;
                rc = 1;
            }
            zld.wrap(mem.ldexbase, zld.get().index);
        } while (zld.ptr != firstld.ptr);
        ld.ptr = ld.ptr + 1;
    }

    // The first pass set used on every edge it visited; step2 needs those flags cleared.
    if (rc != 1) {
        /* Nobody was deleted, so reset the used flags */
        ld.wrap(mem.ldexbase, 0);
        while (ld.ptr < mem.ldextop) {
            ld.get().used = 0;
            ld.ptr++;
        }
    } else {
        rc = ov_concat(mem);
        if (rc != 0) {
            // ov_concat fails only when nothing was removed; when whole shells already exist that
            // still counts as success.
            return ((mem.shelltop > 0) ? 0 : SgException.SG_FAILURE);
        }
        // SG_FAILURE here means too few edges remain; with whole shells present, 0 is returned
        // without building further shells.
        if ((rc = ov_union_order2(mem)) != 0) {
            return ((rc == SgException.SG_FAILURE && mem.shelltop > 0) ? 0 : rc);
        }
    }
    return (ov_union_connect_step2(mem));
} /* ov_union_connect */

/**
 * Follows each unused ring of linked edges, as ov_connect does, and appends it to shellbase after
 * shelltop, copying its points into stringbase from the start. No size or sliver test is applied.
 * Each new shell gets flag1 cleared and its signed area computed.
 */
static int ov_union_connect_step2(OV_OVDATA mem) {

OV_LDEXArray ld = new OV_LDEXArray();
OV_LDEXArray firstld = new OV_LDEXArray();
SE_SHELLArray ss = new SE_SHELLArray();
SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
SgSimpleIntPointArray zp = new SgSimpleIntPointArray();

    pt.wrap(mem.stringbase, 0);

    ss.wrap(mem.shellbase, 0);
    ld.wrap(mem.ldexbase, 0);
    ss.ptr = mem.shelltop;
    ld.ptr = 0;
    for (;;) {
        /* Follow the linked ldexs of each unused group into a new shell */

        while (ld.ptr < mem.ldextop && (ld.get().used == 1 || ld.get().type == 0)) {
            ld.ptr++;
        }

        if (ld.ptr >= mem.ldextop) {
            break;
        }

        ss.array[ss.ptr] = new SE_SHELL();
        ss.get().first.wrap(pt.array, pt.ptr);

        firstld.wrap(ld.array, ld.ptr);

        ss.get().type = 0;
        do {
            ss.get().type |= ld.get().type;
            ld.get().used = 1;

            zp.wrap(ld.get().p1.array, ld.get().p1.ptr);
            if (zp.ptr < ld.get().p2.ptr) {
                while (zp.ptr < ld.get().p2.ptr) {
                    pt.array[pt.ptr++] = zp.array[zp.ptr++].copy();
                }
            } else {
                while (zp.ptr > ld.get().p2.ptr) {
                    pt.array[pt.ptr++] = zp.array[zp.ptr--].copy();
                }
            }

            ld.wrap(mem.ldexbase, ld.get().index);
        } while (ld.ptr != firstld.ptr);

        /* Take the very last one */
        pt.array[pt.ptr] = ld.get().p1.get().copy();

        ss.get().last.wrap(pt.array, pt.ptr++);

        ss.get().sected = firstld.get().sected;
        ss.get().flag2 = firstld.get().selfonly;
        ss.get().flag1 = false;

        // The sign of this area separates outer rings from holes in ov_union_solve.
        ss.get().area = GMath.SgsShellArea(ss.get().first, ss.get().last);

        ld.ptr = ld.ptr + 1;
        ss.ptr = ss.ptr + 1;
    }

    mem.shelltop = ss.ptr;
    return (0);
}

/* ov_winbox - used by ov_connect to get rid of slivers;
 * returns the square of the larger side of the shell's envelope */

static double ov_winbox(SE_SHELL ss) {

long minx, miny, maxx, maxy;

SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
SgSimpleIntPointArray last = new SgSimpleIntPointArray();

    pt.wrap(ss.first.array, ss.first.ptr);
    minx = maxx = pt.get().x;
    miny = maxy = pt.get().y;
    pt.ptr = pt.ptr + 1;
    last.ptr = ss.last.ptr;
    // Scans every point from first to last inclusive. A 100 by 300 envelope gives 300 squared,
    // 90000.
    while (pt.ptr <= last.ptr) {
        if (pt.get().x < minx) {
            minx = pt.get().x;
        } else if (pt.get().x > maxx) {
            maxx = pt.get().x;
        }
        if (pt.get().y < miny) {
            miny = pt.get().y;
        } else if (pt.get().y > maxy) {
            maxy = pt.get().y;
        }
        pt.ptr = pt.ptr + 1;
    }
    maxx -= minx;
    maxy -= miny;
    if (maxx <= maxy) {
        maxx = maxy;
    }
    // The square is formed in double, so a large side is not squared in long arithmetic.
    return (maxx * (double) maxx);
}

/**
 * Compacts ldexbase by dropping canned edges while keeping their order. It returns SG_FAILURE when
 * nothing was dropped. The index links are not updated, so callers run ov_order or ov_union_order2
 * before walking again.
 */
static int ov_concat(OV_OVDATA mem) {

OV_LDEXArray ldx1 = new OV_LDEXArray();
OV_LDEXArray ldx2 = new OV_LDEXArray();

    ldx1.wrap(mem.ldexbase, 0);
    ldx2.wrap(mem.ldexbase, 0);
    while (ldx2.ptr < mem.ldextop) {
        if (ldx2.get().canned == 0) {
            if (ldx1.ptr < ldx2.ptr) {
                ldx1.array[ldx1.ptr] = ldx2.get().copy();
            }
            ldx1.ptr = ldx1.ptr + 1;
        }
        ldx2.ptr = ldx2.ptr + 1;
    }

    if (ldx1.ptr == mem.ldextop) {
        return (SgException.SG_FAILURE);
    }
    mem.ldextop = ldx1.ptr;
    return (0);
}

/**
 * Binary search for an edge equal to sld under OV_LfComp, so ldexbase must be in that order. It
 * returns the position or SG_FAILURE; with ldextop 8 the first probe is at position 3.
 */
static int ov_lbinsearch(OV_LDEX sld, OV_OVDATA mem) {

int low, high, mid;

Comparator ov_lfcomp;

    low = 0;
    ov_lfcomp = new OV_LfComp();
    high = mem.ldextop - 1;

    /* sld is the search logic data */
    while (low <= high) {
        mid = (low + high) / 2;

        int cond = ov_lfcomp.compare(sld, mem.ldexbase[mid]);
        if (cond < 0) {
            high = mid - 1;
        } else if (cond > 0) {
            low = mid + 1;
        } else {
            return (mid); /* found */
        }
    }

    return (SgException.SG_FAILURE); /* not found */
}

/**
 * Builds mem.workspec over stringbase and the shellbase shells, allocates path and group slots,
 * and parses the shells into paths with SgsParsePaths. It returns that result and releases
 * workspec on failure.
 */
static int ov_restage(OV_OVDATA mem) {

SE_SHELLArray ss = new SE_SHELLArray();
SgShape workfeat;

int nn;
int i;
int groups, paths;

    /* Count the paths and groups of all shells */
    groups = paths = 0;
    ss.wrap(mem.shellbase, 0);
    while (ss.ptr < mem.shelltop) {
        nn = (ss.get().last.ptr - ss.get().first.ptr) + 1;
        nn = GMath.SgsCalcShellPaths(ss.get().first, null, nn);
        paths += nn;
        // Each shell gets one group per 30 paths, plus one: 45 paths give 2 groups, and 29 give 1.
        groups += (nn / 30) + 1;
        ss.ptr = ss.ptr + 1;
    }

    mem.workspec = new SE_FEATURESPEC();

    workfeat = new SgShape();
    // The work shape's points are stringbase, where ov_connect and step2 wrote the rebuilt rings.
    workfeat.pt = mem.stringbase;
    workfeat.zpt = null;
    workfeat.mval = null;

    mem.workspec.feat = workfeat;
    mem.workspec.firstshell.wrap(mem.shellbase, 0);
    mem.workspec.lastshell.wrap(mem.shellbase, mem.shelltop);
    mem.workspec.shells = mem.shelltop;

    mem.workspec.firstpath.wrap(new SE_PATH[paths], 0);
    for (i = paths; --i >= 0; ) {
        mem.workspec.firstpath.array[i] = new SE_PATH();
    }

    mem.workspec.lastpath.wrap(mem.workspec.firstpath.array, paths);

    mem.workspec.firstgroup.wrap(new SE_GROUP[groups], 0);
    for (i = groups; --i >= 0; ) {
        mem.workspec.firstgroup.array[i] = new SE_GROUP();
        mem.workspec.firstgroup.array[i].win = new ENVELOPE();
    }
    mem.workspec.lastgroup.wrap(mem.workspec.firstgroup.array, groups);

    nn = FtParse.SgsParsePaths(mem.workspec, null);
    if (nn != 0) {
        SgComn.SgsFree(mem.workspec);
    }

    return (nn);
}

/**
 * Fills shellbase with the staged shells of both shapes, primary first; a union skips shells
 * flagged flag1. The capacity is the total number of staged shells.
 */
static int ov_stage_shells_only(OV_OVDATA mem) {

SE_SHELLArray ss = new SE_SHELLArray();

int shells;
int bytes;

    shells = (mem.pf.lastshell.ptr - mem.pf.firstshell.ptr);
    shells += (mem.sf.lastshell.ptr - mem.sf.firstshell.ptr);
    bytes = shells;

    mem.shellbase = new SE_SHELL[bytes];
    if (mem.shellbase == null) {
        return (SgException.SG_OUT_OF_MEMORY);
    }

    ss.wrap(mem.pf.firstshell.array, mem.pf.firstshell.ptr);
    mem.shelltop = 0;

    ss.ptr = mem.pf.firstshell.ptr;
    while (ss.ptr < mem.pf.lastshell.ptr) {

        if (mem.operation == OVERLAY_OP || (!ss.get().flag1)) {
            mem.shellbase[mem.shelltop++] = ss.get();
        }

        ss.ptr = ss.ptr + 1;
    }

    ss.wrap(mem.sf.firstshell.array, mem.sf.firstshell.ptr);
    ss.ptr = mem.sf.firstshell.ptr;
    while (ss.ptr < mem.sf.lastshell.ptr) {

        if (mem.operation == OVERLAY_OP || (!ss.get().flag1)) {
            mem.shellbase[mem.shelltop++] = ss.get();
        }

        ss.ptr = ss.ptr + 1;
    }

    return (0);
}

/**
 * Used for unions. Each unsectioned or self-only shell whose first point tests inside the other
 * staged shape gets flag1. Shells cut by the other shape are not tested.
 */
static void ov_flag_null_shells(OV_OVDATA mem) {

SE_SHELLArray ss = new SE_SHELLArray();

    ss.wrap(mem.pf.firstshell.array, mem.pf.firstshell.ptr);
    ss.ptr = mem.pf.firstshell.ptr;
    while (ss.ptr < mem.pf.lastshell.ptr) {

        if (!ss.get().sected || ss.get().flag2) {
            if (FtParse.SgsPointInArea(ss.get().first.get(), mem.sf) != 0) {
                ss.get().flag1 = true;
            }
        }

        ss.ptr = ss.ptr + 1;
    }

    ss.wrap(mem.sf.firstshell.array, mem.sf.firstshell.ptr);
    while (ss.ptr < mem.sf.lastshell.ptr) {

        if (!ss.get().sected || ss.get().flag2) {
            if (FtParse.SgsPointInArea(ss.get().first.get(), mem.pf) != 0) {
                ss.get().flag1 = true;
            }
        }

        ss.ptr = ss.ptr + 1;
    }
}

/**
 * Sorts shellbase with OV_ArAbsComp, then sets each shell's shellno to the index of the first
 * later shell that contains it, or 0 when none does. Only later shells are searched, so index 0 is
 * never a container and 0 always means none.
 */
static void ov_shell_inside_tests(OV_OVDATA mem) {

SE_SHELLArray ss = new SE_SHELLArray();
SE_SHELLArray cs = new SE_SHELLArray();
SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
int shells;

Comparator ov_arabscomp;

    /* Sort by magnitude */
    shells = mem.shelltop;
    if (shells > 1) {
        ov_arabscomp = new OV_ArAbsComp();

        Arrays.sort(mem.shellbase, 0, shells, ov_arabscomp);
    }

    /* Set the shellno of each shell to the first later shell that encloses it, */
    /* or zero for none.                                                        */

    cs.wrap(mem.shellbase, 0);
    while (cs.ptr < mem.shelltop) {

        cs.get().shellno = 0;

        ss.wrap(cs.array, cs.ptr + 1);
        while (ss.ptr < mem.shelltop) {
            // Envelope containment is a cheap filter before the point-in-shell test.
            if (cs.get().win.minx >= ss.get().win.minx &&
                cs.get().win.miny >= ss.get().win.miny &&
                cs.get().win.maxx <= ss.get().win.maxx &&
                cs.get().win.maxy <= ss.get().win.maxy) {
                /* The envelope is inside, test the middle of the first segment */

                pt.wrap(cs.get().first.array, cs.get().first.ptr);
                SgSimpleIntPoint ip = new SgSimpleIntPoint(0L, 0L);
                // Integer midpoint of the first segment: from (100,100) to (201,100) gives x =
                // 101/2 + 100 = 150.
                ip.x = (((pt.get(1).x - pt.get().x) / 2L) + pt.get().x);
                ip.y = (((pt.get(1).y - pt.get().y) / 2L) + pt.get().y);

                if (FtParse.SgsPointInShell(ip, ss.get()) != 0) {
                    cs.get().shellno = (short) ss.ptr;
                    break;
                }
            }

            ss.ptr = ss.ptr + 1;
        }

        cs.ptr = cs.ptr + 1;
    }
}

/**
 * Builds up to three result shapes. Walking shellbase from last to first, it gives each outer ring
 * (positive area) a reference with its type, merged with the type of the outer ring containing it;
 * a hole inside a common outer ring gets a reference for the other shape. References are sorted
 * with OV_RfComp, and each run of one type becomes one shape stored in ovdata, with each outer
 * ring followed by its holes. Point arrays are finally trimmed to numofpts.
 */
static int ov_overlay_solve(OVERLAYINFO ovdata, OV_OVDATA mem) {

SHELLREFArray ref = new SHELLREFArray();
SHELLREFArray lastref = new SHELLREFArray();
SHELLREF refbase[];

Comparator ov_rfcomp;

SgShapeArray  cfeat = new SgShapeArray();
SE_SHELLArray cshell = new SE_SHELLArray();
SE_SHELLArray ss = new SE_SHELLArray();
SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
int shells, shellcount;
int nn, points;

int rc;
int i, type;

    points = 0;

    ss.wrap(mem.shellbase, 0);

    while (ss.ptr < mem.shelltop) {
        /* Points on all shells, two for each pt */
        points += ((ss.get().last.ptr - ss.get().first.ptr) + 1) * 2;
        ss.ptr = ss.ptr + 1;
    }

    shells = mem.shelltop * 2;
    refbase = new SHELLREF[shells];
    for (i = shells; --i >= 0; ) {
        refbase[i] = new SHELLREF();
    }

    cfeat.wrap(new SgShape[3], 0);

    ref.wrap(refbase, 0);

    cshell.wrap(mem.shellbase, mem.shelltop - 1);
    while (cshell.ptr >= 0) {

        // ss is the enclosing shell. When shellno is 0 there is none; ss then sits at slot 0 and
        // is read only where shellno is nonzero.
        ss.wrap(mem.shellbase, cshell.get().shellno);

        if (cshell.get().area > 0) {
            if (cshell.get().shellno != 0) {
                // An outer ring inside another outer ring: if the ring was cut by the other shape
                // (sected and not self-only), it is detached by clearing shellno. Otherwise it
                // takes on the container's type bits, so AREA1 inside AREA2 becomes COMMON_AREA.
                if (ss.get().area > 0) {
                    if (cshell.get().sected && (!cshell.get().flag2)) {
                        /* Don't allow the self, non common areas from either feature */
                        /* to be dumped if either shell lies inside the other */
                        cshell.get().shellno = 0;
                    } else {
                        /* Xor of where the shells intersect */
                        cshell.get().type |= ss.get().type;
                    }
                } else {
                    // Inside a hole of the same type, the hole's own container decides, by the
                    // same rule.
                    if (cshell.get().type == ss.get().type) {
                        /* Both shells are valid ..... */
                        /* parent is an invalid, boolean op data in last 2 bits */

                        ss.wrap(mem.shellbase, (int) ss.get().shellno);
                        if (ss.get().area > 0) {
                            if (cshell.get().sected && (!cshell.get().flag2)) {
                                /* Don't allow the self, non common areas from either feature */
                                /* to be dumped if either shell lies inside the other */
                                cshell.get().shellno = 0;
                            } else {
                                cshell.get().type |= ss.get().type;
                            }
                        }
                    }
                }
            }
            /* Every outer shell gets a reference of its type */
            ref.array[ref.ptr] = new SHELLREF();
            ref.get().type = (short) cshell.get().type;
        } else if (cshell.get().shellno != 0 && ss.get().area > 0) {
            /* An inner within an outer */
            if (ss.get().type == COMMON_AREA) {
                /* The outer is common to both, so the inner */
                /* belongs to the other feature               */
                ref.get().type = (short) (COMMON_AREA - cshell.get().type);
            }
        }
        // A reference is kept only with a nonzero type. Example: an AREA1 hole inside a
        // COMMON_AREA ring becomes an outer ring of AREA2; other holes are added later with their
        // outer ring.
        if (ref.get().type != 0) {
            ref.get().shellno = (short) cshell.ptr;
            ref.ptr = ref.ptr + 1;
        }
        cshell.ptr = cshell.ptr - 1;
    }

    /* Sort by feature */
    nn = ref.ptr;

    // The sort groups references by type, which the loop below relies on to build one shape per
    // type.
    if (nn > 1) {
        ov_rfcomp = new OV_RfComp();
        Arrays.sort(refbase, 0, nn, ov_rfcomp);
    }
    lastref.wrap(refbase, ref.ptr);
    ref.wrap(refbase, 0);

    while (ref.ptr < lastref.ptr) {

        if (ref.ptr == 0) {
            /* A new shape to store the connected common area in */
            cfeat.array[cfeat.ptr] = new SgShape();

            // Each result shape is created with the primary's coordinate reference.
            if ((rc = Shape01.SgShapeCreate(mem.pf.feat.coord_ref, cfeat.array[cfeat.ptr])) != 0) {
                return (rc);
            }
        } else {
            cfeat.ptr = cfeat.ptr + 1;
            cfeat.array[cfeat.ptr] = new SgShape();

            if ((rc = Shape01.SgShapeCreate(mem.pf.feat.coord_ref, cfeat.array[cfeat.ptr])) != 0) {
                return (rc);
            }
        }

        switch (ref.get().type) {
            case COMMON_AREA: ovdata.common_area = cfeat.get(); break;
            case AREA1: ovdata.primary_remainder = cfeat.get(); break;
            case AREA2: ovdata.secondary_remainder = cfeat.get(); break;
            default: break;
        }

        cfeat.get().layer = 0;
        cfeat.get().fid = 0;
        // The envelope starts as the first ring's envelope and widens with each further ring.
        cfeat.get().win = mem.shellbase[ref.get().shellno].win;
        cfeat.get().pt = new SgSimpleIntPoint[points + shells];

        pt.wrap(cfeat.get().pt, 0);
        cfeat.get().area = 0;

        // entity starts at 8 and becomes 264 once a second ring is added after a separator.
        cfeat.get().entity = 8;

        type = ref.get().type;
        while (ref.ptr < lastref.ptr && ref.get().type == type) {

            shellcount = ref.get().shellno;

            cshell.wrap(mem.shellbase, shellcount);

            // Every ring after the first is preceded by a separator point.
            if (pt.ptr > 0) {
                pt.array[pt.ptr] = new SgSimpleIntPoint();
                SgComn.MAKE_SEPARATOR(pt.get());

                pt.ptr = pt.ptr + 1;

                cfeat.get().entity = 264;
                if (cshell.get().win.minx < cfeat.get().win.minx) {
                    cfeat.get().win.minx = cshell.get().win.minx;
                }
                if (cshell.get().win.miny < cfeat.get().win.miny) {
                    cfeat.get().win.miny = cshell.get().win.miny;
                }
                if (cshell.get().win.maxx > cfeat.get().win.maxx) {
                    cfeat.get().win.maxx = cshell.get().win.maxx;
                }
                if (cshell.get().win.maxy > cfeat.get().win.maxy) {
                    cfeat.get().win.maxy = cshell.get().win.maxy;
                }
            }

            nn = (cshell.get().last.ptr - cshell.get().first.ptr) + 1;

            i = nn;
            while (--i >= 0) {
                pt.array[pt.ptr + i] = cshell.get().first.get(i).copy();
            }

            // Outer rings are stored with positive orientation: for a negative area the points are
            // reversed and the area negated.
            double area = cshell.get().area;
            if (area < 0) {
                area = -area;
                ov_reverse(pt, nn);
            }
            cfeat.get().area += area;
            pt.ptr += nn;

            ss.wrap(cshell.array, cshell.ptr - 1);
            while (ss.ptr >= 0) {

                // Holes are the earlier shells whose shellno names this ring. Each is stored right
                // after it, without a separator, and oriented negative, so an outer ring of 10000
                // with a hole of 2500 gives an area of 7500.
                if ((int) ss.get().shellno == shellcount) {

                    nn = (ss.get().last.ptr - ss.get().first.ptr) + 1;

                    i = nn;
                    while (--i >= 0) {
                        pt.array[pt.ptr + i] = ss.get().first.get(i).copy();
                    }

                    double area1 = ss.get().area;
                    if (area1 > 0) {
                        area1 = -area1;
                        ov_reverse(pt, nn);
                    }
                    cfeat.get().area += area1;
                    pt.ptr += nn;
                }

                ss.ptr = ss.ptr - 1;
            }

            ref.ptr = ref.ptr + 1;
        }

        cfeat.get().numofpts = pt.ptr;

    }

    SgSimpleIntPoint[] tempArray;

    // Each result array was allocated with points + shells slots; it is replaced by an array of
    // exactly numofpts copied points.
    if (ovdata.common_area != null) {
        nn = ovdata.common_area.numofpts;
        tempArray = new SgSimpleIntPoint[ovdata.common_area.numofpts];
        i = nn;
        while (--i >= 0) {
            tempArray[i] = ovdata.common_area.pt[i].copy();
        }
        ovdata.common_area.pt = new SgSimpleIntPoint[nn];
        i = nn;
        while (--i >= 0) {
            ovdata.common_area.pt[i] = tempArray[i].copy();
        }
    }

    if (ovdata.primary_remainder != null) {
        nn = ovdata.primary_remainder.numofpts;
        tempArray = new SgSimpleIntPoint[ovdata.primary_remainder.numofpts];
        i = nn;
        while (--i >= 0) {
            tempArray[i] = ovdata.primary_remainder.pt[i].copy();
        }
        ovdata.primary_remainder.pt = new SgSimpleIntPoint[nn];
        i = nn;
        while (--i >= 0) {
            ovdata.primary_remainder.pt[i] = tempArray[i].copy();
        }
    }

    if (ovdata.secondary_remainder != null) {
        nn = ovdata.secondary_remainder.numofpts;
        tempArray = new SgSimpleIntPoint[ovdata.secondary_remainder.numofpts];
        i = nn;
        while (--i >= 0) {
            tempArray[i] = ovdata.secondary_remainder.pt[i].copy();
        }
        ovdata.secondary_remainder.pt = new SgSimpleIntPoint[nn];
        i = nn;
        while (--i >= 0) {
            ovdata.secondary_remainder.pt[i] = tempArray[i].copy();
        }
    }

    return 0;
}

/**
 * Disjoint case: primary.copy() and secondary.copy() become the remainders, and common_area stays
 * null.
 */
static int ov_copy_originals(SgShape primary, SgShape secondary, OVERLAYINFO ovdata) {

    ovdata.primary_remainder = primary.copy();
    ovdata.secondary_remainder = secondary.copy();

    return (0);
}

/* Build the union shape from the outer shells and the holes inside them */
static int ov_union_solve(SgShape newf, OV_OVDATA mem) {

    // Writes the union into newf. Taking shells from the last down, it stores each outer ring
    // (positive area) followed directly by its holes, which are negative-area shells whose shellno
    // is that ring's index. A separator precedes each outer ring after the first. Area, point
    // count and envelope accumulate as rings are added, and newf.pt, zpt and mval grow through
    // ov_union_room.
    SE_SHELLArray cshell = new SE_SHELLArray();
    SE_SHELLArray ss = new SE_SHELLArray();

    SgSimpleIntPointArray pt = new SgSimpleIntPointArray();

    int nn;
    int i;
    int newfptIdx = 0;

    newf.numofpts = 0;
    newf.area = 0.0;
    Sg.SG_MAKE_EMPTY_ENVELOPE(newf.win);

    pt.wrap(newf.pt, 0);

    cshell.wrap(mem.shellbase, mem.shelltop - 1);
    while (cshell.ptr >= 0) {
        if (cshell.get().area > 0) {

            int shellno = cshell.ptr;
            // Reserves room for the ring's points plus one separator.
            ov_union_room(newf, pt, (cshell.get().last.ptr - cshell.get().first.ptr) + 2);
            // Compares the slot at pt.ptr with slot 0 by reference. At pt.ptr 0 they match, so the
            // ring gets entity 8 and no separator; when they differ, a separator is written first
            // and entity becomes 264.
            if (pt.get() == newf.pt[newfptIdx]) {
                newf.entity = 8;
            } else {
                pt.array[pt.ptr] = new SgSimpleIntPoint();
                SgComn.MAKE_SEPARATOR(pt.get());
                pt.ptr = pt.ptr + 1;

                newf.numofpts++;
                newf.entity = 264;
            }

            /* Grow the envelope */
            if (newf.win.minx > cshell.get().win.minx) {
                newf.win.minx = cshell.get().win.minx;
            }
            if (newf.win.maxx < cshell.get().win.maxx) {
                newf.win.maxx = cshell.get().win.maxx;
            }
            if (newf.win.miny > cshell.get().win.miny) {
                newf.win.miny = cshell.get().win.miny;
            }
            if (newf.win.maxy < cshell.get().win.maxy) {
                newf.win.maxy = cshell.get().win.maxy;
            }

            nn = (cshell.get().last.ptr - cshell.get().first.ptr) + 1;
            i = nn;
            while (--i >= 0) {
                pt.array[pt.ptr + i] = cshell.get().first.get(i).copy();
            }
            newf.area += cshell.get().area;
            newf.numofpts += nn;
            pt.ptr += nn;

            // Holes are searched among earlier shells, since ov_shell_inside_tests links a shell
            // only to a later one.
            ss.wrap(cshell.array, cshell.ptr - 1);
            while (ss.ptr >= 0) {
                if (ss.get().shellno == shellno) {
                    if (ss.get().area < 0) {
                        nn = (ss.get().last.ptr - ss.get().first.ptr) + 1;

                        ov_union_room(newf, pt, nn);
                        i = nn;
                        while (--i >= 0) {
                            pt.array[pt.ptr + i] = ss.get().first.get(i).copy();
                        }
                        newf.area += ss.get().area;
                        newf.numofpts += nn;
                        pt.ptr += nn;
                    }
                }

                ss.ptr = ss.ptr - 1;
            }
        }
        cshell.ptr = cshell.ptr - 1;
    }

    /* Zero the z values and clear the measures */

    nn = newf.numofpts;
    // When the arrays exist, each written point's z value is zeroed and its measure set to
    // SG_M_NODATA.
    if (newf.zpt != null) {
        i = nn;
        while (--i >= 0) {
            newf.zpt[i] = 0L;
        }
    }

    if (newf.mval != null) {
        i = nn;
        while (--i >= 0) {
            newf.mval[i] = SgComn.SG_M_NODATA;
        }
    }

    return 0;
} /* ov_union_solve */


/* Make room in ipbase for need more intersection records */

private static void ov_ip_room(OV_OVDATA mem, int need) {
    // Grows the array to (length + need) × 2 when need more records would not fit: length 44 with
    // 43 used and need 2 gives 92.
    if (mem.intersect_point + need > mem.ipbase.length) {
        mem.ipbase = Arrays.copyOf(mem.ipbase, (mem.ipbase.length + need) * 2);
    }
}

/* Make room in newf.pt for need more points after pt.ptr */

private static void ov_union_room(SgShape newf, SgSimpleIntPointArray pt, int need) {
    int size = pt.ptr + need;
    if (newf.pt.length < size) {
        newf.pt = Arrays.copyOf(newf.pt, size);
        // pt is rewrapped so the caller's cursor writes into the new array at the same position.
        pt.wrap(newf.pt, pt.ptr);
    }
    // zpt and mval, when present, are kept at least as long as the point array.
    if (newf.zpt != null && newf.zpt.length < size)
        newf.zpt = Arrays.copyOf(newf.zpt, size);
    if (newf.mval != null && newf.mval.length < size)
        newf.mval = Arrays.copyOf(newf.mval, size);
}

/* Reverse the path */

static void ov_reverse(SgSimpleIntPointArray pt1, int points) {

// Reverses points in place from pt1.ptr for the given count by swapping from both ends: with 5
// points it swaps 0 with 4 and 1 with 3, leaving the middle point.
SgSimpleIntPoint temp;
SgSimpleIntPointArray lp = new SgSimpleIntPointArray();
SgSimpleIntPointArray hp = new SgSimpleIntPointArray();

    lp.wrap(pt1.array, pt1.ptr);
    hp.wrap(pt1.array, (lp.ptr + points) - 1);
    while (lp.ptr < hp.ptr) {
        temp = lp.get().copy();
        lp.array[lp.ptr] = hp.get().copy();
        hp.array[hp.ptr] = temp.copy();
        lp.ptr = lp.ptr + 1;
        hp.ptr = hp.ptr - 1;
    }

    return;
}


/**
 * Demonstration: builds two shapes, runs SgsOverlay and prints each result's rings by staging the
 * result through mem.pf. It then runs SgsUnionAreas with f1 as both primary and output, so the
 * union is written into f1.
 */
public static void main(String[] args) {

SgShape f1 = null;
SgShape f2 = null;
SgShape feat;
// Each point array holds up to 200 points; the comb uses 74 and the band 5.
SgSimpleIntPoint[] p1 = new SgSimpleIntPoint[200];
SgSimpleIntPoint[] p2 = new SgSimpleIntPoint[200];
SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
double minpoly = 2;
double sfactor = 1000;

int rc, nn;

OVERLAYINFO ov = new OVERLAYINFO();

SE_SHELLArray ss = new SE_SHELLArray();

OV_OVDATA mem = new OV_OVDATA();

    try {
        SgCoordRef coordref = SgCoordRef.create();
        f1 = SgShape.create(coordref);
        f2 = SgShape.create(coordref);
        feat = SgShape.create(coordref);
    } catch (SgException e) {
        e.printStackTrace();
    }

    f1.mval = null;
    f2.mval = null;
    f1.zpt = null;
    f2.zpt = null;

    f1.win = new ENVELOPE();
    f2.win = new ENVELOPE();

    f1.pt = p1;
    f2.pt = p2;

    int i;
    for (i = 0; i < 74; i++) {
        p1[i] = new SgSimpleIntPoint(0L, 0L);
    }
    for (i = 0; i < 5; i++) {
        p2[i] = new SgSimpleIntPoint(0L, 0L);
    }

    // Comb shaped polygon
    p1[0].x = 1000;
    p1[0].y = 1000;

    p1[1].x = 8000;
    p1[1].y = 1000;

    p1[2].x = 8000;
    p1[2].y = 8000;

    p1[3].x = 7900;
    p1[3].y = 2000;

    p1[4].x = 7800;
    p1[4].y = 8000;

    p1[5].x = 7700;
    p1[5].y = 2000;

    p1[6].x = 7600;
    p1[6].y = 8000;

    p1[7].x = 7500;
    p1[7].y = 2000;

    p1[8].x = 7400;
    p1[8].y = 8000;

    p1[9].x = 7300;
    p1[9].y = 2000;

    p1[10].x = 7200;
    p1[10].y = 8000;

    p1[11].x = 7100;
    p1[11].y = 2000;

    p1[12].x = 7000;
    p1[12].y = 8000;

    p1[13].x = 6900;
    p1[13].y = 2000;

    p1[14].x = 6800;
    p1[14].y = 8000;

    p1[15].x = 6700;
    p1[15].y = 2000;

    p1[16].x = 6600;
    p1[16].y = 8000;

    p1[17].x = 6500;
    p1[17].y = 2000;

    p1[18].x = 6400;
    p1[18].y = 8000;

    p1[19].x = 6300;
    p1[19].y = 2000;

    p1[20].x = 6200;
    p1[20].y = 8000;

    p1[21].x = 6100;
    p1[21].y = 2000;

    p1[22].x = 6000;
    p1[22].y = 8000;

    p1[23].x = 5900;
    p1[23].y = 2000;

    p1[24].x = 5800;
    p1[24].y = 8000;

    p1[25].x = 5700;
    p1[25].y = 2000;

    p1[26].x = 5600;
    p1[26].y = 8000;

    p1[27].x = 5500;
    p1[27].y = 2000;

    p1[28].x = 5400;
    p1[28].y = 8000;

    p1[29].x = 5300;
    p1[29].y = 2000;

    p1[30].x = 5200;
    p1[30].y = 8000;

    p1[31].x = 5100;
    p1[31].y = 2000;

    p1[32].x = 5000;
    p1[32].y = 8000;

    p1[33].x = 4900;
    p1[33].y = 2000;

    p1[34].x = 4800;
    p1[34].y = 8000;

    p1[35].x = 4700;
    p1[35].y = 2000;

    p1[36].x = 4600;
    p1[36].y = 8000;

    p1[37].x = 4500;
    p1[37].y = 2000;

    p1[38].x = 4400;
    p1[38].y = 8000;

    p1[39].x = 4300;
    p1[39].y = 2000;

    p1[40].x = 4200;
    p1[40].y = 8000;

    p1[41].x = 4100;
    p1[41].y = 2000;

    p1[42].x = 4000;
    p1[42].y = 8000;

    p1[43].x = 3900;
    p1[43].y = 2000;

    p1[44].x = 3800;
    p1[44].y = 8000;

    p1[45].x = 3700;
    p1[45].y = 2000;

    p1[46].x = 3600;
    p1[46].y = 8000;

    p1[47].x = 3500;
    p1[47].y = 2000;

    p1[48].x = 3400;
    p1[48].y = 8000;

    p1[49].x = 3300;
    p1[49].y = 2000;

    p1[50].x = 3200;
    p1[50].y = 8000;

    p1[51].x = 3100;
    p1[51].y = 2000;

    p1[52].x = 3000;
    p1[52].y = 8000;

    p1[53].x = 2900;
    p1[53].y = 2000;

    p1[54].x = 2800;
    p1[54].y = 8000;

    p1[55].x = 2700;
    p1[55].y = 2000;

    p1[56].x = 2600;
    p1[56].y = 8000;

    p1[57].x = 2500;
    p1[57].y = 2000;

    p1[58].x = 2400;
    p1[58].y = 8000;

    p1[59].x = 2300;
    p1[59].y = 2000;

    p1[60].x = 2200;
    p1[60].y = 8000;

    p1[61].x = 2100;
    p1[61].y = 2000;

    p1[62].x = 2000;
    p1[62].y = 8000;

    p1[63].x = 1900;
    p1[63].y = 2000;

    p1[64].x = 1800;
    p1[64].y = 8000;

    p1[65].x = 1700;
    p1[65].y = 2000;

    p1[66].x = 1600;
    p1[66].y = 8000;

    p1[67].x = 1500;
    p1[67].y = 2000;

    p1[68].x = 1400;
    p1[68].y = 8000;

    p1[69].x = 1300;
    p1[69].y = 2000;

    p1[70].x = 1200;
    p1[70].y = 8000;

    p1[71].x = 1100;
    p1[71].y = 2000;

    p1[72].x = 1000;
    p1[72].y = 8000;

    p1[73].x = 1000;
    p1[73].y = 1000;

    f1.numofpts = 74;

    f1.win.minx = 1000;
    f1.win.maxx = 8000;
    f1.win.miny = 1000;
    f1.win.maxy = 8000;


    // Horizontal band across the comb

    p2[0].x = 500L;
    p2[0].y = 3000L;

    p2[1].x = 9000L;
    p2[1].y = 3000L;

    p2[2].x = 9000L;
    p2[2].y = 4000L;

    p2[3].x = 500L;
    p2[3].y = 4000L;

    p2[4].x = 500L;
    p2[4].y = 3000L;

    f2.numofpts = 5;

    f2.win.minx = 500L;
    f2.win.maxx = 9000L;
    f2.win.miny = 3000L;
    f2.win.maxy = 4000L;

    // Bit 8 in entity passes the entity check of both entry points.
    f1.entity = 8;
    f2.entity = 8;

    // Replace the shapes: a tilted quadrilateral and an overlapping rectangle
    p1[0] = new SgSimpleIntPoint(100L, 300L);
    p1[1] = new SgSimpleIntPoint(300L, 100L);
    p1[2] = new SgSimpleIntPoint(600L, 400L);
    p1[3] = new SgSimpleIntPoint(400L, 600L);
    p1[4] = new SgSimpleIntPoint(200L, 500L);
    p1[5] = new SgSimpleIntPoint(100L, 300L);
    // The comb and band are replaced: from here on only the first six and five points are used.
    // These shapes' envelopes overlap, so the overlay takes the full staged path.
    f1.numofpts = 6;

    f1.win.minx = 100L;
    f1.win.maxx = 600L;
    f1.win.miny = 100L;
    f1.win.maxy = 600L;

    p2[0] = new SgSimpleIntPoint(100L, 100L);
    p2[1] = new SgSimpleIntPoint(200L, 100L);
    p2[2] = new SgSimpleIntPoint(200L, 400L);
    p2[3] = new SgSimpleIntPoint(100L, 400L);
    p2[4] = new SgSimpleIntPoint(100L, 100L);
    f2.numofpts = 5;

    f2.win.minx = 100L;
    f2.win.maxx = 200L;
    f2.win.miny = 100L;
    f2.win.maxy = 400L;

    // A minimum area of 2 and a sliver factor of 1000 are passed through to ov_connect.
    rc = SgsOverlay(f1, f2, ov, minpoly, sfactor);

    System.out.println("return code = " + rc);
    if (rc == 0) {
        for (nn = 0; nn < 3; nn++) {
            feat = null;
            switch (nn) {
                case 0: {
                    if (ov.common_area != null) {
                        feat = ov.common_area;
                        System.out.println("Common Area Result\n\n");
                    }
                    break;
                }
                case 1: {
                    if (ov.primary_remainder != null) {
                        feat = ov.primary_remainder;
                        System.out.println("Primary Remainder Result\n\n");
                    }
                    break;
                }
                case 2: {
                    if (ov.secondary_remainder != null) {
                        feat = ov.secondary_remainder;
                        System.out.println("Secondary Remainder Result\n\n");
                    }
                    break;
                }
            }
            if (feat != null) {
                mem.pf.feat = feat;
                // Staging a result through mem.pf splits it into shells, so each ring can be
                // printed with its part number.
                if ((rc = FtParse.SgsStageShape(mem.pf, null)) != 0) {
                    return;
                }

                ss.wrap(mem.pf.firstshell.array, mem.pf.firstshell.ptr);
                while (ss.ptr < mem.pf.lastshell.ptr) {
                    System.out.println("Part number " + ss.get().partno);
                    pt.wrap(ss.get().first.array, ss.get().first.ptr);
                    while (pt.ptr <= ss.get().last.ptr) {
                        System.out.println("(" + pt.get().x + ", " + pt.get().y + ")");
                        pt.ptr = pt.ptr + 1;
                    }
                    System.out.println("================\n");
                    ss.ptr = ss.ptr + 1;
                }
                SgComn.SgsFree(mem.pf);
            }
        }
    }
    SgComn.SgsFree(ov);

    System.out.println("\n\n\nTesting SgsUnionArea...\n");
    rc = SgsUnionAreas(f1, f2, f1);
    System.out.println("Return Code = " + rc);
}
}
