/*
 * Rebuilds a polygon whose rings touch or cross, themselves or each other, into new rings and
 * writes them to an output shape. SgsCleanArea drives every step, and all working state sits in
 * one CL_OVDATA that each routine reads and updates. The input is staged and each of its lines is
 * compared with every other line. Shared vertices go into a per-point mark array and crossing
 * points into an intersection list. If no ring needs rebuilding, the staged rings are kept as they
 * are. Otherwise rings are cut into paired forward and reverse segments, linked around each node
 * by angle and walked into new rings, which are restaged and nested; outer rings and their holes
 * are then copied out.
 */
package com.esri.sde.sdk.sg;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Holds no instance state: every routine is static and shares data only through the CL_OVDATA
 * passed to it.
 */
public class Clean {
    static final String s_ActiveSgShapeString = "HiL";
    static final boolean DBUG = false;
    /**
     * Caps the starting capacity of the flag and intersection arrays at four slots per input
     * point. 100 points give 400 slots; 20000 points hit the cap of 50000. The intersection array
     * can still grow past this in cl_growip.
     */
    static final int MAXINTERSECTS = 50000;
    /**
     * Bits ORed into each point's byte in markbase1 by cl_selflinetest.
     */
    static final int COMMONPT = 1;		/* common endpoint */
    static final int COMSAME = 2;		/* the complete line */
    static final int COMDIFF = 4;		/* complete, opp. dir. */
    /**
     * Mask for COMSAME and COMDIFF. The cutting code uses it to pick a run's type, dropping the
     * AREA1 bit.
     */
    static final int COMTYPE = 6;		/* 2 or 4, to mask with */
    /**
     * Side bits carried in an ldex's is and not fields. COMMON_AREA is both bits together, the
     * type cl_order gives a one-sided segment when the other side is also on.
     */
    static final int AREA1 = 1;
    static final int AREA2 = 2;
    static final int COMMON_AREA = 3;

    /******************************************************************************/
/* SgsCleanArea - clean a self touching / self intersecting polygon */
	/* RETURN: 0, or an sgs error */
/******************************************************************************/
    static int SgsCleanArea(SgShape feat, SgShape newf) {
        // Both shapes and their point arrays must be present before any work starts.
        if (feat == null || newf == null ||
                feat.pt == null || newf.pt == null) return SgException.SG_INVALID_POINTER;
        // Only entities with bit 8 set are accepted. cl_clean_solve writes 8 for a single-part
        // result and 264 for a multi-part one.
        if ((feat.entity & 8) == 0) return SgException.SG_INVALID_ENTITY_TYPE;
        // Only an out-of-memory result stops the clean here; any other code is overwritten by the
        // staging step.
        int rc = Verrot.SgsVerrot(feat);
        if (rc == SgException.SG_OUT_OF_MEMORY) return rc;
        CL_OVDATA mem = new CL_OVDATA();
        // Fills mem with the staged shape, the per-point marks, the intersections and the touching
        // flag. On failure it has already released the parse data it held.
        if ((rc = cl_stage_and_compare(feat, mem)) != 0) return rc;
        // touching stays 0 when no intersected ring lacks flag1 or flag2. The staged rings are
        // then reused as they are, and only their nesting is worked out.
        if (mem.touching == 0) {
            SgComn.SgsFree(mem.flagbase);
            mem.shellbase = null;
            rc = cl_stage_shells_only(mem);
            if (rc != 0) {
                SgComn.SgsFree(mem.pf);
                return rc;
            }
            cl_shell_inside_tests(mem);
            SgComn.SgsFree(mem.pf);
        } else {
            // Rebuild path: rings are cut into ldex segments, which are linked into new rings and
            // then restaged so they carry parse data, and finally nested. Each buffer is freed as
            // soon as no later step reads it.
            rc = cl_generate_ldex(mem);
            SgComn.SgsFree(mem.flagbase);
            SgComn.SgsFree(mem.pf);
            if (rc != 0) return rc;
            rc = cl_clean_connect(mem);
            SgComn.SgsFree(mem.ldexbase);
            // A rebuild that produced no rings returns rc, which can be 0, and newf is left
            // unchanged.
            if (rc != 0 || mem.shelltop == 0) {
                SgComn.SgsFree(mem.shellbase);
                return rc;
            }
            if ((rc = cl_restage(mem)) != 0) {
                SgComn.SgsFree(mem.shellbase);
                return rc;
            }
            cl_shell_inside_tests(mem);
            SgComn.SgsFree(mem.workspec);
        }
        // Both paths arrive here with shellbase[0..shelltop) holding the final rings and each
        // ring's shellno naming its container.
        rc = cl_clean_solve(newf, mem);
        SgComn.SgsFree(mem.shellbase);
        return rc;
    }

/******************************************************************************/
/*  cl_stage_and_compare - stage the shape and find its self intersections */
/******************************************************************************/
    static int cl_stage_and_compare(SgShape feat, CL_OVDATA mem) {
        int rc = 0;
        SE_SHELLArray ss = new SE_SHELLArray();

        mem.touching = 0;
        // The shape itself is the parse template. After staging, firstshell..lastshell span the
        // rings that the later loops walk.
        mem.pf.feat = feat;                       /* parse template */
        mem.pf.init();
        int nn = feat.numofpts;
        if ((rc = FtParse.SgsStageShape(mem.pf, null)) != 0) {
            SgComn.SgsFree(mem.pf);
        } else {
            // Four slots per point, capped at MAXINTERSECTS; 1000 points give 4000.
            nn = Math.min(MAXINTERSECTS, nn * 4);     /** # of line-to-line maps **/
            mem.flagbase = new byte[nn];
            if (mem.flagbase == null) {
                rc = SgException.SG_OUT_OF_MEMORY;
                SgComn.SgsFree(mem.pf);
            } else {
                // One mark byte per input point, indexed like feat.pt.
                mem.markbase1 = new byte[feat.numofpts];
                for (int i1 = 0; i1 < feat.numofpts; i1++) mem.markbase1[i1] = 0;
                mem.ipbase = new OV_INTERSECTPOINT[nn];
                mem.intersect_point = 0;
                /* compare each line w/ ALL the rest of the line paths */
                UserTest uts = new CL_SelfLineTest();
                // The shape is compared with itself, so every pair of its lines reaches the
                // self-line test. mem is wrapped in UserData so the test can record marks and
                // intersections in it.
                rc = FtParse.SgsCompareShapes(mem.pf, mem.pf, uts,
                        false, new UserData(mem));
                if (rc != 0) {
                    SgComn.SgsFree(mem.flagbase);
                    SgComn.SgsFree(mem.pf);
                } else {
                    ss.wrap(mem.pf.firstshell.array, mem.pf.firstshell.ptr);
                    for (ss.ptr = mem.pf.firstshell.ptr; ss.ptr < mem.pf.lastshell.ptr; ss.ptr++) {
                        // A ring that was intersected but lacks flag1 or flag2 sends the whole
                        // shape down the rebuild path.
                        if (ss.get().sected)
                            if (!ss.get().flag1 || !ss.get().flag2) mem.touching = 1;    /* problem */
                        // Every ring starts on side AREA1, so the type-0 default in
                        // cl_generate_ldex never applies to these rings.
                        ss.array[ss.ptr].type = 1;             /* default */
                    }
                }
            }
        }
        return rc;
    }

// The cline->userstruct is used for the CL_OVDATA struct
    static int cl_selflinetest(SE_COMPLINE cline) {
        // Runs once per pair of lines. It records shared vertices as mark bits, vertices lying on
        // the other line as extra intersection records, and a proper crossing as two records, one
        // per line. It always returns 0, so the comparison is never stopped.
        SE_SHELL s1 = cline.shell1.get();
        SE_SHELL s2 = cline.shell2.get();
        SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
        SgSimpleIntPoint ppt = new SgSimpleIntPoint(0, 0);
        int k = 0, area = AREA1;
        CL_OVDATA mem = (CL_OVDATA) cline.userstruct.obj;
        SgSimpleIntLine l1 = cline.line1.get();
        SgSimpleIntLine l2 = cline.line2.get();
        // markbase is indexed by a line's ptptr, its start vertex's position in the point array.
        byte[] markbase = mem.markbase1;

        // Identical lines, lines sharing a vertex object, and the first and last legs of one ring
        // are neighbours, not touches. These tests compare references, so a repeated vertex stored
        // at another index still goes on to the checks below.
        if (l1 == l2 ||                  /* adjacent edges? */
                l1.p1 == l2.p2 || l1.p2 == l2.p1 || l1.p2 == l2.p2 ||         /* common endpoints */
                (s1 == s2 && (l1.p1 == s1.first.get() && l2.p2 == s1.last.get() ||
                        l2.p1 == s1.first.get() && l1.p2 == s1.last.get())))
            return 0;

        // k records endpoints that coincide by coordinates: 1 means l1.p1 equals l2.p1, 2 means
        // l1.p1 equals l2.p2, 4 means l1.p2 equals l2.p1, and 8 means l1.p2 equals l2.p2. A leg
        // traced backwards by another ring gives 2|4 = 6.
        if (l1.p1.x == l2.p1.x && l1.p1.y == l2.p1.y) k |= 1;
        else if (l1.p1.x == l2.p2.x && l1.p1.y == l2.p2.y) k |= 2;
        if (l1.p2.x == l2.p1.x && l1.p2.y == l2.p1.y) k |= 4;
        else if (l1.p2.x == l2.p2.x && l1.p2.y == l2.p2.y) k |= 8;
        // On the first coincidence for a ring, flag2 is raised before sected is set, so a ring
        // first touched here ends with both set.
        if (k != 0) {
            if (!s1.sected) s1.flag2 = true;
            if (!s2.sected) s2.flag2 = true;
            s1.sected = s2.sected = true;
        }
        switch (k) {
            // 9 is 1|8: both ends match in the same order. Only the leg's mark is set; no
            // intersection record is needed.
            case 9: /* identical lines, same direction */
                markbase[l1.ptptr] |= COMSAME;
                markbase[l2.ptptr] |= COMSAME;
                return 0;                                   /*  not interesting */
            case 6: /* identical lines, opposite direction */
                markbase[l1.ptptr] |= COMDIFF;
                markbase[l2.ptptr] |= COMDIFF;
                return 0;
            // A single shared vertex is marked AREA1 in both lines, so that vertex's mark byte no
            // longer matches a plain run and the cut there starts a new segment. ptptr + 1 is the
            // line's second point.
            case 4: /* common from, to */
                markbase[l1.ptptr + 1] |= AREA1;                 /* area1 end pts */
                markbase[l2.ptptr] |= AREA1;
                break;
            case 2: /* common to, from */
                markbase[l1.ptptr] |= AREA1;
                markbase[l2.ptptr + 1] |= AREA1;
                break;
            case 1: /* common from, from */
                markbase[l1.ptptr] |= AREA1;                /* area1 end pts */
                markbase[l2.ptptr] |= AREA1;
                break;
            case 8: /* common to, to */
                markbase[l1.ptptr + 1] |= AREA1;                /* area1 end pts */
                markbase[l2.ptptr + 1] |= AREA1;
                break;
        }
        /* look for mid line intersections , or perps */
        int rc = 0;
        // Each endpoint is tested against the other line only if it does not already coincide with
        // one of that line's ends: k&3 covers l1.p1, k&12 covers l1.p2, k&5 covers l2.p1 and k&10
        // covers l2.p2.
        pt.wrap(l1.ptArrayX, l1.ptptr);
        if ((k & 3) == 0 && GMath.SgsPointOnLine(l2, pt.get()) != 0)
            rc = cl_addperp(pt, l2, area, mem);
        // Moves to the line's second point, which sits right after its first in the array.
        pt.ptr++;
        if ((k & 12) == 0 && GMath.SgsPointOnLine(l2, pt.get()) != 0) // not 12
            rc = cl_addperp(pt, l2, area, mem);
        pt.wrap(l2.ptArrayX, l2.ptptr);
        if ((k & 5) == 0 && GMath.SgsPointOnLine(l1, pt.get()) != 0)    // not 5
            rc = cl_addperp(pt, l1, area, mem);
        pt.ptr++;
        if ((k & 10) == 0 && GMath.SgsPointOnLine(l1, pt.get()) != 0)    // not 10
            rc = cl_addperp(pt, l1, area, mem);
        // A crossing is computed only when no endpoints coincide and no endpoint lay on the other
        // line, because cl_addperp returns 1.
        if (rc == 0 && k == 0) {
            rc = LinSect.SgsLinSect(l1.toZLine(), l2.toZLine(), ppt);
            // When SgsLinSect returns 1, the point in ppt is stored twice, against each line's
            // start vertex, so both rings are cut there. Any other result is reset to 0 and is not
            // an error.
            if (rc == 1) {
                // Room for both records is made first, because the two writes below do not grow
                // the array.
                cl_growip(mem, mem.intersect_point + 2);
                int isect = mem.intersect_point;
                mem.ipbase[isect] = new OV_INTERSECTPOINT();
                mem.ipbase[isect].fromfeat = 100000 * area;
                mem.ipbase[isect].frompt.wrap(l1.ptArrayX, l1.ptptr);
                mem.ipbase[isect].ip = ppt.copy();
                mem.intersect_point++;

                isect = mem.intersect_point;
                mem.ipbase[isect] = new OV_INTERSECTPOINT();
                mem.ipbase[isect].fromfeat = 100000 * area + area * 100000;
                mem.ipbase[isect].frompt.wrap(l2.ptArrayX, l2.ptptr);
                mem.ipbase[isect].ip = ppt.copy();
                mem.intersect_point++;
            } else rc = 0;
        }
        // A perp or crossing marks both rings as intersected, with the same flag2 rule as above.
        if (rc != 0) {
            if (!s1.sected) s1.flag2 = true;
            if (!s2.sected) s2.flag2 = true;
            s1.sected = s2.sected = true;
        }
        // Always 0, so SgsCompareShapes goes on to the next pair; rc only steers the flags.
        return 0;
    }

    static int cl_addperp(SgSimpleIntPointArray pt, SgSimpleIntLine line, int ptype, CL_OVDATA mem) {
        // Records a vertex of one line lying on another line. frompt is the start of the line
        // being cut and ip is a copy of the vertex. The vertex's own mark gets AREA1, so its ring
        // also breaks there. Always returns 1.
        cl_growip(mem, mem.intersect_point + 1);
        int isect = mem.intersect_point;
        mem.ipbase[isect] = new OV_INTERSECTPOINT();
        mem.ipbase[isect].frompt.wrap(line.ptArrayX, line.ptptr);
        mem.ipbase[isect].ip = pt.get().copy();
        mem.intersect_point++;
        mem.markbase1[pt.ptr] |= AREA1;
        return 1;
    }

    /**
     * Makes room in ipbase for at least need records.
     */
    private static void cl_growip(CL_OVDATA mem, int need) {
        // Grows to need or to double the length, whichever is larger. A 400-slot array asked for
        // 401 becomes 800.
        if (need > mem.ipbase.length)
            mem.ipbase = Arrays.copyOf(mem.ipbase, Math.max(need, mem.ipbase.length * 2));
    }

    /********************************************************************/
    /* cl_generate_ldex - generate ldex tree */
    /********************************************************************/
    static int cl_generate_ldex(CL_OVDATA mem) // also establish mem->stringbase
    {
        // Turns each touched ring into directed segments. Runs of vertices between marks and
        // intersections become one ldex, and every ldex is stored with a reversed twin whose is
        // and not sides are swapped. Untouched rings are copied straight into shellbase. Also
        // sizes shellbase, stringbase and ipstringbase for the later steps.
        int nn;
        OV_INTERSECTPOINTArray ip = new OV_INTERSECTPOINTArray();
        OV_INTERSECTPOINTArray nip = new OV_INTERSECTPOINTArray();
        SE_SHELLArray ss = new SE_SHELLArray(); //  Matches layout of features SE_SHELL array
        SE_SHELLArray lastss = new SE_SHELLArray();
        OV_LDEXArray ldx = new OV_LDEXArray();  // Holds created objects.
        SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
        SgSimpleIntPointArray pbase = new SgSimpleIntPointArray();
        SgSimpleIntPointArray pipbase = new SgSimpleIntPointArray();
        SgSimpleIntPointArray pip = new SgSimpleIntPointArray();
        CHARArray mbase = new CHARArray();
        CHARArray lastmb = new CHARArray();
        CHARArray mark = new CHARArray();
        byte marktype;

        int cc = mem.intersect_point;
        /* drop duplicate intersection points */
        if (cc >= 2) {
            Comparator ov_ipsort = new CL_IpSort();
            // The duplicate pass drops only neighbouring records, and the cut loop walks records
            // in step with vertices, so both rely on this sort.
            Arrays.sort(mem.ipbase, 0, cc, ov_ipsort);
            ip.wrap(mem.ipbase, 0);
            nip.wrap(ip.array, ip.ptr + 1);
            // Compaction in place: ip is the last kept record and nip the record being read. A
            // record with the same start vertex and point as ip is dropped. A, A, B keeps A, B and
            // sets intersect_point to 2.
            while (nip.ptr < mem.intersect_point) {
                if (ip.get().frompt.ptr == nip.get().frompt.ptr &&
                        ip.get().ip.x == nip.get().ip.x &&
                        ip.get().ip.y == nip.get().ip.y) { //KILL DUP CROSS
                } else {
                    ip.ptr++;
                    if (ip.ptr < nip.ptr) ip.array[ip.ptr] = nip.get().copy();
                }
                nip.ptr++;
            }
            mem.intersect_point = ip.ptr + 1;
        }

        OV_INTERSECTPOINTArray tmpip = new OV_INTERSECTPOINTArray();
        tmpip.wrap(mem.ipbase, 0);

        int kk = mem.intersect_point;
        int jj = cl_get_breakcount(mem);
        // Each kept intersection counts twice and each break once, times four slots. With 3
        // intersections and 10 breaks that is (6 + 10) * 4 = 64.
        int nDx = (kk * 2 + jj) * 4;       /* every intersect point might vex (2x) or perp (2x) */
        mem.ldexbase = new OV_LDEX[nDx];
        if (mem.ldexbase == null) return SgException.SG_OUT_OF_MEMORY;

        // Scratch string for cut clusters: a start vertex, its intersection points and the leg's
        // end. Three slots per intersection.
        mem.ipstringbase = new SgSimpleIntPoint[kk * 3];    /* make a string of 2pt breaks & intersects */
        cc = 0;
        int shells = 0;

        marktype = AREA1;
        ss.wrap(mem.pf.firstshell.array, mem.pf.firstshell.ptr);                           /* lay up the shells for inside - outside tests */
        lastss.wrap(mem.pf.lastshell.array, mem.pf.lastshell.ptr);
        // Counts the rings and their total points cc, for sizing. Any ring still at type 0 gets
        // AREA1.
        while (ss.ptr < lastss.ptr) {
            if (ss.array[ss.ptr].type == 0) ss.array[ss.ptr].type = marktype;
            cc += ss.get().last.ptr - ss.get().first.ptr + 1;
            ss.ptr++;
            shells++;
        }

        // shellbase holds both kept rings and the rings rebuilt later. stringbase holds the points
        // of the rebuilt rings, sized at two slots per point, break and intersection.
        int bytes = shells * 2 + jj / 2 + kk;
        mem.shellbase = new SE_SHELL[bytes];
        if (mem.shellbase == null) {
            SgComn.SgsFree(mem.ldexbase);
            return SgException.SG_OUT_OF_MEMORY;
        }

        int bb = (kk + jj + cc) * 2;
        mem.stringbase = new SgSimpleIntPoint[bb];
        ldx.wrap(mem.ldexbase, mem.ldextop);
        mem.shelltop = 0;

        /*  now make pairs of breakpoints & ip's  */
        ip.wrap(mem.ipbase, 0);
        pip.wrap(mem.ipstringbase, 0);
        pbase.wrap(mem.pf.feat.pt, 0);                               /* for mark calcs */
        mbase.wrap(mem.markbase1, 0);
        ss.wrap(mem.pf.firstshell.array, mem.pf.firstshell.ptr);
        lastss.wrap(mem.pf.lastshell.array, mem.pf.lastshell.ptr);
        /* build the database structure and look for all leg intersections  */
        int ii = 0;
        while (ss.ptr < lastss.ptr) {
            // A ring with no intersections is kept whole unless flag1 is set, in which case it is
            // dropped.
            if (!ss.get().sected) {
                /* untouched shells are kept as they are */
                if (!ss.get().flag1) mem.shellbase[mem.shelltop++] = ss.get().copy();
            } else {
                // Only rings lacking flag1 or flag2 are cut. An intersected ring with both flags
                // set yields neither segments nor a kept copy.
                if (!ss.get().flag1 || !ss.get().flag2) {
                    cc = ss.get().last.ptr;
                    lastmb.wrap(mbase.array, mbase.ptr + cc);
                    pt.wrap(ss.get().first.array, ss.get().first.ptr);
                    // Skips intersection records that start before this ring. The cut loop
                    // advances through the records alongside the ring's vertices, so it depends on
                    // the sort above.
                    while (ip.ptr < mem.intersect_point && ip.get().frompt.ptr < pt.ptr)
                        ip.ptr++;
                    while (pt.ptr < ss.get().last.ptr) {
                        // The leg starting at pt is cut. pt, its intersection points and the leg's
                        // end go into pip, and one segment is made per neighbouring pair. Start S,
                        // points I1 and I2, and end E give S-I1, I1-I2 and I2-E, which is six
                        // entries with their twins.
                        if (ip.ptr < mem.intersect_point && pt.ptr == ip.get().frompt.ptr) {
                            /* make PAIRS of pts in a list */
                            pipbase.wrap(pip.array, pip.ptr);
                            pip.array[pip.ptr++] = pt.get().copy();
                            // An intersection at the start vertex adds no point, because pt
                            // already heads the cluster.
                            if (Comps.SgsPComp(pt.get(), ip.get().ip) == 0)   // ip is the point itself
                                ip.ptr++;
                            /* now ip->frompt-> > pt */
                            while (ip.ptr < mem.intersect_point && ip.get().frompt.ptr == pt.ptr) {
                                pip.array[pip.ptr++] = ip.get().ip;
                                ip.ptr++;
                            } /* stack cluster of ips */
                            pt.ptr++;
                            // The leg's end closes the cluster unless the last intersection equals
                            // it. In that case pip.ptr steps back, and that point serves as the
                            // end.
                            if (Comps.SgsPComp(pt.get(), pip.array[pip.ptr - 1]) != 0)
                                pip.array[pip.ptr] = pt.get().copy();
                            else --pip.ptr;
                            while (pipbase.ptr < pip.ptr) {
                                ldx.array[ldx.ptr] = new OV_LDEX();
                                S_initLDEX(ldx.array[ldx.ptr]);
                                ldx.get().p1.wrap(pipbase.array, pipbase.ptr);
                                ldx.get().p2.wrap(pipbase.array, pipbase.ptr + 1);
                                // For a two-point segment the key point mid is the end that sorts
                                // higher under SgsPComp. Its twin reuses the same slot.
                                if (Comps.SgsPComp(ldx.get().p1.get(), ldx.get().p2.get()) < 0)
                                    ldx.get().mid.wrap(ldx.get().p1.array, ldx.get().p1.ptr + 1);
                                else
                                    ldx.get().mid.wrap(ldx.get().p2.array, ldx.get().p2.ptr - 1);
                                // The forward copy is on the ring's side and the twin is off it:
                                // is = type, not = 0 becomes is = 0, not = type.
                                ldx.get().is = ss.get().type;                    /* mark type */
                                ldx.get().not = 0;
                                ldx.get().sected = ss.get().sected;
                                ldx.get().selfonly = ss.get().flag2;
                                ldx.array[ldx.ptr + 1] = ldx.get().copy();   /* reversed */
                                ldx.get(1).p1.wrap(ldx.get().p2.array, ldx.get().p2.ptr);
                                ldx.get(1).p2.wrap(ldx.get().p1.array, ldx.get().p1.ptr);
                                ldx.get(1).mid.wrap(ldx.get().mid.array, ldx.get().mid.ptr);
                                ldx.get(1).not = ldx.get().is;
                                ldx.get(1).is = 0;
                                ldx.ptr += 2;
                                pipbase.ptr++;
                            }
                            pip.ptr++;
                        } else { /* just copy the line */
                            // Repeated vertices give zero-length legs, which are skipped without
                            // making an ldex.
                            if (pt.get().x == pt.get(1).x && pt.get().y == pt.get(1).y) {
                                pt.ptr++; // skip zero length segments
                                continue;
                            }
                            // nn is the vertex's offset from the start of feat.pt, so mark points
                            // at that vertex's byte.
                            nn = pt.ptr - pbase.ptr;
                            mark.wrap(mbase.array, mbase.ptr + nn);
                            ii = ldx.ptr;
                            ldx.array[ii] = new OV_LDEX();
                            S_initLDEX(ldx.array[ii]);
                            ldx.get().p1.wrap(pt.array, pt.ptr); //Start of segment
                            pt.ptr++;
                            ldx.get().sected = ss.get().sected;
                            ldx.get().selfonly = ss.get().flag2;
                            // The run type keeps only the COMSAME and COMDIFF bits. The run goes
                            // on while later bytes equal it exactly and no intersection starts
                            // there, so an AREA1 bit ends it.
                            marktype = (byte) (mark.get() & COMTYPE);
                            mark.ptr++;
                            while (mark.ptr < lastmb.ptr &&
                                    (mark.get() == marktype) &&
                                    (ip.ptr >= mem.intersect_point || pt.ptr != ip.get().frompt.ptr)) {
                                pt.ptr++;
                                mark.ptr++;
                            }
                            // marktype contains COMTYPE bits
                            if (marktype == AREA2) {
                                // Same-direction shared runs (marktype 2, the COMSAME bit, equal
                                // to AREA2) and reverse-shared runs (COMDIFF) are kept only for
                                // AREA1 rings. Otherwise continue leaves ldx.ptr unchanged, so the
                                // slot is reused and the run is dropped.
                                if (ss.get().type != AREA1) continue;
                                // A same-direction shared run is on both sides at once.
                                ldx.get().is = AREA1 + AREA2;    /* both sides */
                                ldx.get().not = 0;
                            } else if (marktype == COMDIFF) {
                                if (ss.get().type != AREA1) continue;
                                ldx.get().is = AREA1;
                                ldx.get().not = AREA2;
                            } else {
                                ldx.get().is = (byte) ss.get().type;
                                ldx.get().not = 0;
                            }
                            // If the run ends on a point equal to its start, the end steps back
                            // one vertex. Such runs with fewer than three vertices are dropped.
                            if (ldx.get().p1.get().x == pt.get().x &&
                                    ldx.get().p1.get().y == pt.get().y) { /* segment length = 0 */
                                if (pt.ptr - ldx.get().p1.ptr < 3) continue;
                                pt.ptr--;
                            }
                            ldx.get().p2.wrap(pt.array, pt.ptr);
                            /* build the KEY POINT */
                            if (Comps.SgsPComp(ldx.get().p1.get(), ldx.get().p2.get()) < 0)
                                ldx.get().mid.wrap(ldx.get().p1.array, ldx.get().p1.ptr + 1);
                            else
                                ldx.get().mid.wrap(ldx.get().p2.array, ldx.get().p2.ptr - 1);
                            // The twin has its ends swapped and its is and not exchanged. A
                            // COMDIFF run with is 1 and not 2 yields a twin with is 2 and not 1.
                            ldx.array[ii + 1] = ldx.get().copy();
                            ldx.get(1).p1.wrap(ldx.get().p2.array, ldx.get().p2.ptr);
                            ldx.get(1).p2.wrap(ldx.get().p1.array, ldx.get().p1.ptr);
                            ldx.get(1).mid.wrap(ldx.get().mid.array, ldx.get().mid.ptr);
                            ldx.get(1).not = ldx.get().is;
                            ldx.get(1).is = ldx.get().not;    /* reverse is - not */
                            ldx.ptr += 2;
                        }
                    }
                }
            }
            ss.ptr++;
        }
        // ldextop counts forward entries and twins together.
        mem.ldextop = ldx.ptr;
        return 0;
    }

    /**
     * Counts two per ring plus one per run of equal mark bytes before the ring's last vertex; the
     * result sizes ldexbase and shellbase. Marks 0,0,2,2 give 2 + 2 runs = 4.
     */
    static int cl_get_breakcount(CL_OVDATA mem) { /* # of leg separator pts */
        int nn = 0;
        SE_SHELLArray ss = new SE_SHELLArray();
        SE_SHELLArray lastss = new SE_SHELLArray();
        SgSimpleIntPointArray pbase = new SgSimpleIntPointArray();
        CHARArray mbase = new CHARArray();
        CHARArray lastmb = new CHARArray();
        CHARArray mark = new CHARArray();

        mbase.wrap(mem.markbase1, 0);                               /* for mark calcs */
        pbase.wrap(mem.pf.feat.pt, 0);
        ss.wrap(mem.pf.firstshell.array, mem.pf.firstshell.ptr);
        ss.ptr = mem.pf.firstshell.ptr;
        lastss.ptr = mem.pf.lastshell.ptr;
        while (ss.ptr < lastss.ptr) {
            // Mark offsets come from the ring's point positions, so marks line up with feat.pt.
            mark.wrap(mbase.array, ss.get().first.ptr - pbase.ptr);                           /* for mark calcs */
            lastmb.wrap(mbase.array, ss.get().last.ptr - pbase.ptr);
            nn += 2;
            while (mark.ptr < lastmb.ptr) {
                /* while breaks continue */
                byte marktype = (byte) (mark.get() & 6);
                mark.ptr++;
                while (mark.ptr < lastmb.ptr && mark.get() == marktype)
                    mark.ptr++;
                nn++;
            }
            ss.ptr++;
        }
        return nn;
    }

/******************************************************************************/
/* cl_order - called from cl_clean_connect */
	/* RETURN: 0=>success, else an error code */
/******************************************************************************/


    static int cl_order(CL_OVDATA mem) { /* sort all the lines in ldex order */
        // Sorts segments by OV_LbComp and merges identical ones by netting their is and not
        // counts. At each node it orders the segments ending there by angle, links each to the
        // next through index, and sweeps around to set type. It ends sorted by OV_LfComp, the
        // order that cl_lbinsearch and the ring walks use.
        OV_LDEXArray ld = new OV_LDEXArray();
        OV_LDEXArray nextld = new OV_LDEXArray();
        OV_LDEXArray cline = new OV_LDEXArray();
        OV_LDEXArray vl = new OV_LDEXArray();
        OV_LDEXArray lastvl = new OV_LDEXArray();
        // Fixed scratch space for one node at a time: a node's segments plus one wrap-around copy
        // must fit in 1000.
        OV_LDEX[] ldlist = new OV_LDEX[1000];
        OV_VECTArray vv = new OV_VECTArray();
        OV_VECTArray lastvv = new OV_VECTArray();
        OV_VECTArray vectorbase = new OV_VECTArray();
        OV_VECT[] vect = new OV_VECT[1000];
        SgSimpleIntPoint pp = new SgSimpleIntPoint(0, 0);

        int lines = mem.ldextop;
        // Fewer than four entries, that is two segments with their twins, is reported as
        // SG_FAILURE.
        if (lines < 4) return SgException.SG_FAILURE;

        Comparator ov_lbcomp = new OV_LbComp();
        Arrays.sort(mem.ldexbase, 0, lines, ov_lbcomp);
        /* merge coincident lines */
        cline.wrap(mem.ldexbase, 0);
        int dex = 0;
        ld.wrap(cline.array, cline.ptr);
        double xd;
        double yd;
        while (cline.ptr < mem.ldextop) {
            vl.wrap(cline.array, cline.ptr + 1);
            // Entries the comparator calls equal form one coincident group; vl stops just past it.
            while (!(vl.ptr >= mem.ldextop) && ov_lbcomp.compare(cline.get(), vl.get()) == 0)
                vl.ptr++;
            int incr = vl.ptr - cline.ptr;
            if (incr > 1) {
                int[] inot = new int[3];
                int[] is = new int[3];
                inot[1] = 0;
                inot[2] = 0;
                is[1] = 0;
                is[2] = 0;
                lastvl.ptr = vl.ptr;
                // Counts, per side, the copies that are on (is) and off (not), and equal counts
                // cancel. Is bit 1 in two copies and not bit 1 in one leave is = 1 and not = 0.
                // One of each leaves neither, and the group is dropped unless the other side keeps
                // a bit.
                for (vl.ptr = cline.ptr; vl.ptr < lastvl.ptr; vl.ptr++) {
                    if ((vl.get().not & 1) != 0) inot[1]++;
                    if ((vl.get().not & 2) != 0) inot[2]++;
                    if ((vl.get().is & 1) != 0) is[1]++;
                    if ((vl.get().is & 2) != 0) is[2]++;
                }
                if (inot[1] > is[1]) {
                    inot[1] -= is[1];
                    is[1] = 0;
                } else if (inot[1] < is[1]) {
                    is[1] -= inot[1];
                    inot[1] = 0;
                }
                if (inot[2] > is[2]) {
                    inot[2] -= is[2];
                    is[2] = 0;
                } else if (inot[2] < is[2]) {
                    is[2] -= inot[2];
                    inot[2] = 0;
                }
                if (is[1] != 0 && inot[1] != 0) is[1] = inot[1] = 0;
                if (is[2] != 0 && inot[2] != 0) is[2] = inot[2] = 0;
                cline.get().is = 0;
                cline.get().not = 0;
                if (is[1] != 0) cline.get().is |= 1;
                if (is[2] != 0) cline.get().is |= 2;
                if (inot[1] != 0) cline.get().not |= 1;
                if (inot[2] != 0) cline.get().not |= 2;
                // Only the group's first entry survives, copied down to ld, which trails cline.
                if (cline.get().is != 0 || cline.get().not != 0) {// keep it
                    if (ld.ptr < cline.ptr) ld.array[ld.ptr] = cline.get().copy();
                    // index starts as the entry's own position after merging; the node pass below
                    // replaces it.
                    ld.get().index = dex++;
                    ld.get().used = 0;
                    ld.get().canned = 0;
                    ld.ptr++;
                }
            } else {
                if (ld.ptr < cline.ptr) ld.array[ld.ptr] = cline.get().copy();
                ld.get().index = dex++;
                ld.get().used = 0;
                ld.get().canned = 0;
                ld.ptr++;
            }
            cline.ptr += incr;
        }
        mem.ldextop = ld.ptr;
        if (mem.ldextop < 4) return SgException.SG_FAILURE;
        int fubar, in1, in2;
        vectorbase.wrap(vect, 0);
        nextld.wrap(mem.ldexbase, 0);
        // Entries with the same p2 must lie next to each other after the sort; lines counts those
        // ending at this node.
        do {
            ld.wrap(nextld.array, nextld.ptr++);
            while (nextld.ptr < mem.ldextop &&  // project the last leg from node
                    ld.get().p2.get().x == nextld.get().p2.get().x &&
                    ld.get().p2.get().y == nextld.get().p2.get().y) nextld.ptr++;
            lines = nextld.ptr - ld.ptr;
            // A node with one segment returns -666. With two, the indices are swapped and type is
            // taken from is; continue goes on to the loop test.
            if (lines < 2) return -666;                /* shouldnt happen */
            if (lines == 2) {
                dex = ld.get().index;
                ld.get().index = ld.get(1).index;
                ld.get(1).index = dex;
                ld.get().type = ld.get().is;
                ld.get(1).type = ld.get(1).is;
                continue;
            }
            vv.wrap(vectorbase.array, vectorbase.ptr);
            cline.wrap(ld.array, ld.ptr);
            while (cline.ptr < nextld.ptr) { /* calc dir vectors */
                vv.array[vv.ptr] = new OV_VECT();
                vv.get().line = cline.get().copy();
                // Direction as seen from p2: the neighbouring vertex toward p1 is at p2 - 1 when
                // the segment runs forward in its array, else at p2 + 1. atan2 gives the angle in
                // radians.
                if (cline.get().p2.ptr > cline.get().p1.ptr)
                    pp = cline.get().p2.get(-1).copy();
                else
                    pp = cline.get().p2.get(1).copy();
                xd = pp.x - cline.get().p2.get().x;
                yd = pp.y - cline.get().p2.get().y;
                vv.get().vector = (Math.atan2(yd, xd));    /* angle in rads */
                cline.ptr++;
                vv.ptr++;
            }
            Comparator ov_vcomp = new OV_VComp();
            // Two segments at exactly the same angle from the node make the method return -777.
            Arrays.sort(vectorbase.array, 0, lines, ov_vcomp);
            lastvv.wrap(vectorbase.array, lines - 1);
            for (vv.ptr = 0; vv.ptr < lastvv.ptr; vv.ptr++) {
                if (vv.get().vector == vv.get(1).vector) return -777;
            }
            vl.wrap(ldlist, 0);
            lastvl.wrap(ldlist, 0);
            lastvv.wrap(vectorbase.array, lines);
            vv.wrap(vectorbase.array, 0);
            while (vv.ptr < lastvv.ptr) {
                lastvl.array[lastvl.ptr++] = vv.get().line.copy();
                vv.ptr++;
            }
            // A copy of the first entry after the last lets each entry take the next one's index,
            // so the last links back to the first.
            lastvl.array[lastvl.ptr] = vl.get().copy();
            /* in now means on */
            in1 = 0;
            in2 = 0;
            while (vl.ptr < lastvl.ptr) {
                vl.get().index = vl.get(1).index;
                if ((vl.get().is & 1) != 0) in1 = 1;
                else if ((vl.get().not & 1) != 0) in1 = 0;
                if ((vl.get().is & 2) != 0) in2 = 1;
                else if ((vl.get().not & 2) != 0) in2 = 0;
                vl.ptr++;
            }
            vl.wrap(ldlist, 0);
            // A not bit turns its side off before the segment is classed. A one-sided segment
            // becomes COMMON_AREA if the other side is on. A sideless one with a single not bit
            // takes the other side if that side is on.
            while (vl.ptr < lastvl.ptr) {
                vl.get().type = vl.get().is;
                fubar = vl.get().not;
                if ((fubar & 1) != 0) in1 = 0;  /* first off */
                if ((fubar & 2) != 0) in2 = 0;
                switch (vl.get().type) {
                    case 1:
                        if (in2 != 0) vl.get().type = COMMON_AREA;
                        break;
                    case 2:
                        if (in1 != 0) vl.get().type = COMMON_AREA;
                        break;
                    case 0:
                        if (fubar == 1 && in2 != 0) vl.get().type = 2;
                        else if (fubar == 2 && in1 != 0) vl.get().type = 1;
                        break;
                }
                if ((vl.get().is & 1) != 0) in1 = 1;   /* now turn ON */
                if ((vl.get().is & 2) != 0) in2 = 1;
                vl.ptr++;
            }
            /* wipe and install from the list */
            vl.wrap(ldlist, 0);
            // The sorted, relinked entries replace the node's entries in place.
            while (ld.ptr < nextld.ptr)
                ld.array[ld.ptr++] = vl.array[vl.ptr++].copy();
        } while (nextld.ptr < mem.ldextop);
        lines = mem.ldextop;
        Comparator ov_lfcomp = new OV_LfComp();
        Arrays.sort(mem.ldexbase, 0, lines, ov_lfcomp);
        return 0;
    }

    /********************************************************************/
    /* cl_clean_order2 */  /* cl_order Big order, cl_clean_order2 simple order */
    /********************************************************************/
    static int cl_clean_order2(CL_OVDATA mem) {// sort in LDEX order and link the indices
        // Same node ordering as cl_order but without merging or typing. Indices are renumbered,
        // two-segment nodes swap, larger nodes link by angle, and the result is sorted by
        // OV_LfComp. The scratch lists hold one node of up to 99 segments.
        OV_LDEXArray ld = new OV_LDEXArray();
        OV_LDEXArray cline = new OV_LDEXArray();
        OV_LDEXArray nextld = new OV_LDEXArray();
        OV_LDEXArray vl = new OV_LDEXArray();
        OV_LDEXArray lastvl = new OV_LDEXArray();
        OV_LDEX[] ldlist = new OV_LDEX[100];
        OV_VECTArray vv = new OV_VECTArray();
        OV_VECTArray lastvv = new OV_VECTArray();
        OV_VECTArray vectorbase = new OV_VECTArray();
        OV_VECT[] vect = new OV_VECT[100];
        SgSimpleIntPoint pp;

        int lines = mem.ldextop;
        if (lines < 4) return SgException.SG_FAILURE;

        Comparator ov_lbcomp = new OV_LbComp();
        Arrays.sort(mem.ldexbase, 0, lines, ov_lbcomp);  /*call OV_LBCOMP */

        int dex = 0;
        ld.wrap(mem.ldexbase, 0);
        while (ld.ptr < mem.ldextop) {
            ld.get().index = dex++;
            // Clearing used here lets the ring walk in cl_clean_connect_step2 visit every ring
            // again.
            ld.get().used = 0;
            ld.get().canned = 0;
            ld.ptr++;
        }
        mem.ldextop = ld.ptr;

        vectorbase.wrap(vect, 0);
        nextld.wrap(mem.ldexbase, 0);
        do {
            ld.wrap(nextld.array, nextld.ptr++);
            while (nextld.ptr < mem.ldextop &&  // project the last leg from node
                    ld.get().p2.get().x == nextld.get().p2.get().x &&
                    ld.get().p2.get().y == nextld.get().p2.get().y) nextld.ptr++;
            lines = nextld.ptr - ld.ptr;
            if (lines < 2) return -666;                /* shouldnt happen */
            if (lines == 2) {
                dex = ld.get().index;
                ld.get().index = ld.get(1).index;        /* just switch them */
                ld.get(1).index = dex;
                continue;
            }
            double xd;
            double yd;
            vv.wrap(vectorbase.array, vectorbase.ptr);
            cline.wrap(ld.array, ld.ptr);
            while (cline.ptr < nextld.ptr) { /* calc dir vectors */
                vv.array[vv.ptr] = new OV_VECT();
                vv.get().line = cline.get().copy();
                if (cline.get().p2.ptr > cline.get().p1.ptr)
                    pp = cline.get().p2.get(-1);
                else pp = cline.get().p2.get(1);
                xd = pp.x - cline.get().p2.get().x;
                yd = pp.y - cline.get().p2.get().y;
                vv.get().vector = Math.atan2(yd, xd);
                cline.ptr++;
                vv.ptr++;
            }
            Comparator ov_vcomp = new OV_VComp();
            Arrays.sort(vectorbase.array, 0, lines, ov_vcomp);
            lastvv.wrap(vectorbase.array, lines - 1);
            for (vv.ptr = 0; vv.ptr < lastvv.ptr; vv.ptr++)
                if (vv.get().vector == vv.get(1).vector) {
                    return -777;
                }
            vl.wrap(ldlist, 0);
            lastvl.wrap(ldlist, 0);
            lastvv.wrap(vectorbase.array, lines);
            vv.wrap(vectorbase.array, 0);
            while (vv.ptr < lastvv.ptr) {
                lastvl.array[lastvl.ptr++] = vv.array[vv.ptr++].line.copy();
            }
            lastvl.array[lastvl.ptr] = vl.get().copy();
            while (vl.ptr < lastvl.ptr) {
                vl.get().index = vl.get(1).index;
                vl.ptr++;
            }
            vl.wrap(ldlist, 0);
            while (ld.ptr < nextld.ptr)
                ld.array[ld.ptr++] = vl.array[vl.ptr++].copy();
        } while (nextld.ptr < mem.ldextop);

        lines = mem.ldextop;
        Comparator ov_lfcomp = new OV_LfComp();
        Arrays.sort(mem.ldexbase, 0, lines, ov_lfcomp);  /*call OV_LFCOMP */
        return 0;
    }

    /********************************************************************/
    /* cl_clean_connect */   /* find the shells from the ldex lines */
    /********************************************************************/
    static int cl_clean_connect(CL_OVDATA mem)
    {
        // Runs cl_order, then follows index links from each unused, typed segment to walk every
        // ring once. Segments whose is or not disagree with their ring's combined type are canned,
        // along with their twins. If any were canned, they are removed and the rest relinked by
        // cl_clean_order2 before rings are built.
        OV_LDEXArray ld = new OV_LDEXArray();

        OV_LDEXArray zld = new OV_LDEXArray();
        OV_LDEXArray firstld = new OV_LDEXArray();
        OV_LDEX dummy = new OV_LDEX();
        int rc = cl_order(mem);
        if (rc == 0) {    /*  find separate shells */
            rc = 0;
            ld.wrap(mem.ldexbase, 0);
            while (ld.ptr < mem.ldextop) {   /* reseed & find disjoint shells */
                while (ld.ptr < mem.ldextop &&
                        (ld.get().used == 1 || ld.get().type == 0))
                    ld.ptr++;
                if (ld.ptr >= mem.ldextop) break;
                firstld.wrap(ld.array, ld.ptr);
                int type = 0;
                // Follows index until back at the first segment, marking each as used and ORing
                // the types. After the loop, ld is at the first segment again.
                do {  /* find type this shell is on */
                    type |= ld.get().type;
                    ld.get().used = 1;
                    ld.wrap(mem.ldexbase, ld.get().index);

                } while (ld.ptr != firstld.ptr);

                zld.wrap(ld.array, ld.ptr);
                do {    /** check the shell for bogus typings **/
                    boolean isgood;
                    // A ring whose types combine to COMMON_AREA requires is == COMMON_AREA; any
                    // other ring requires not == 0.
                    if (type == COMMON_AREA) isgood = zld.get().is == COMMON_AREA;
                    else isgood = zld.get().not == 0;
                    if (!isgood) {           /*  BAD ID -> can it and its reverse in ldexbase */
                        // The twin has swapped ends and the same key point, so a binary search by
                        // OV_LfComp finds it.
                        dummy.p1.wrap(zld.get().p2.array, zld.get().p2.ptr);
                        dummy.p2.wrap(zld.get().p1.array, zld.get().p1.ptr);
                        dummy.mid.wrap(zld.get().mid.array, zld.get().mid.ptr);
                        int nn = cl_lbinsearch(dummy, mem);
                        mem.ldexbase[nn].canned = 1;
                        zld.get().canned = 1;
                        rc = 1;
                    }
                    zld.wrap(mem.ldexbase, zld.get().index);
                } while (zld.ptr != firstld.ptr);
                // Resumes after this ring's first segment; used flags skip segments already
                // walked.
                ld.ptr++;
            }
            if (rc == 1) {
                // If cl_concat finds nothing to drop, rings already kept in shellbase count as
                // success.
                if (cl_concat(mem) != 0) {
                    if (mem.shelltop > 0) return 0;
                    return SgException.SG_FAILURE;
                }
                rc = cl_clean_order2(mem);
                if (rc != 0) {
                    // Only SG_FAILURE becomes success when kept rings exist; -666, -777 and other
                    // codes pass through.
                    if (rc != SgException.SG_FAILURE) return rc;
                    if (mem.shelltop > 0) return 0;
                    return SgException.SG_FAILURE;
                }
            } else {
                // Nothing was canned, so used is cleared for step2 to walk every ring again. The
                // relink path gets this from cl_clean_order2.
                ld.wrap(mem.ldexbase, 0);
                while (ld.ptr < mem.ldextop) {
                    ld.get().used = 0;  /* back off */
                    ld.ptr++;
                }
            }
            return cl_clean_connect_step2(mem);
        }
        return rc;
    }

    static int cl_clean_connect_step2(CL_OVDATA mem) {/* now mem->ldexbase, bad's are canned */
        // Walks each unused, typed ring once more, writes its points into stringbase, and appends
        // a new shell after those already kept in shellbase.
        OV_LDEXArray ld = new OV_LDEXArray();
        OV_LDEXArray firstld = new OV_LDEXArray();
        SE_SHELLArray ss = new SE_SHELLArray();
        SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
        SgSimpleIntPointArray zp = new SgSimpleIntPointArray();

        pt.wrap(mem.stringbase, 0);
        ss.wrap(mem.shellbase, 0);
        ss.ptr = mem.shelltop;
        ld.wrap(mem.ldexbase, 0);

        while (ld.ptr < mem.ldextop) {            /* look for more shells */
            while (ld.ptr < mem.ldextop &&
                    (ld.get().used == 1 || ld.get().type == 0))
                ld.ptr++;
            if (ld.ptr >= mem.ldextop) break;
            ss.array[ss.ptr] = new SE_SHELL();
            ss.get().first.wrap(pt.array, pt.ptr);
            firstld.wrap(ld.array, ld.ptr);
            ss.get().type = 0;
            do {
                ss.get().type |= ld.get().type;
                ld.get().used = 1;
                zp.wrap(ld.get().p1.array, ld.get().p1.ptr);
                // Copies from p1 up to, but not including, p2, forward or backward by array
                // position, because twins run against their array order. The next segment supplies
                // p2 as its own p1.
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
            // ld is back at the first segment, so its p1 closes the ring as the last point.
            pt.array[pt.ptr] = ld.get().p1.get().copy();
            ss.get().last.wrap(pt.array, pt.ptr++);
            ss.get().sected = firstld.get().sected;
            ss.get().flag2 = firstld.get().selfonly;
            ss.get().flag1 = false;
            // Signed area: cl_clean_solve keeps positive rings as outer parts and attaches
            // negative ones as holes.
            ss.get().area = GMath.SgsShellArea(ss.get().first, ss.get().last);
            ld.ptr++;
            ss.ptr++;
        }
        mem.shelltop = ss.ptr;
        return 0;
    }

    /********************************************************************/
    /* cl_concat - drop the canned ldex entries */
    /* RETURN: -2000 if nothing was canned */
    /********************************************************************/
    static int cl_concat(CL_OVDATA mem) {
        // Keeps entries with canned == 0 in their order, compacting in place, so the OV_LfComp
        // sort still holds. Returns SG_FAILURE when nothing was removed, else 0.
        int i = 0;
        OV_LDEXArray ldx1 = new OV_LDEXArray();
        OV_LDEXArray ldx2 = new OV_LDEXArray();

        ldx1.wrap(mem.ldexbase, 0);
        ldx2.wrap(mem.ldexbase, 0);
        while (ldx2.ptr < mem.ldextop) {
            if (ldx2.get().canned == 0) {         /* keep it */
                if (ldx1.ptr < ldx2.ptr)
                    ldx1.array[ldx1.ptr] = ldx2.get().copy();
                ldx1.ptr++;
            }
            ldx2.ptr++;
        }
        if (ldx1.ptr == mem.ldextop) i = SgException.SG_FAILURE;
        mem.ldextop = ldx1.ptr;
        return i;
    }

    static int cl_lbinsearch(OV_LDEX sld, CL_OVDATA mem) { /* returns -2000 on failed search */
        int c;
        // Binary search over ldexbase[0..ldextop) by OV_LfComp, so the array must already be in
        // that order. Returns the matching position or SG_FAILURE.
        int low = 0;
        Comparator ov_lfcomp = new OV_LfComp();

        int high = mem.ldextop - 1;
        while (low <= high) {
            int mid = (low + high) / 2;
            c = ov_lfcomp.compare(sld, mem.ldexbase[mid]);
            if (c < 0) high = mid - 1;
            else if (c > 0) low = mid + 1;
            else return mid;     /* success */
        }
        return SgException.SG_FAILURE;  /* failure */
    }

    /********************************************************************/
    /* cl_restage - stage the new shells for parsing */
    /********************************************************************/
    static int cl_restage(CL_OVDATA mem) {
        int nn, paths, groups, i;
        SE_SHELLArray ss = new SE_SHELLArray();

        // Counts parse paths per new ring with SgsCalcShellPaths and gives each ring one group per
        // 30 paths plus one. 65 paths give 65 / 30 + 1 = 3 groups.
        groups = paths = 0;
        for (ss.wrap(mem.shellbase, 0); ss.ptr < mem.shelltop; ss.ptr++) {
            nn = ss.get().last.ptr - ss.get().first.ptr + 1;
            nn = GMath.SgsCalcShellPaths(ss.get().first, null, nn);
            paths += nn;
            groups += nn / 30 + 1;
        }
        SgShape workfeat = new SgShape();
        mem.workspec = new SE_FEATURESPEC();
        // The work spec points straight at stringbase and shellbase, so parsing runs on the
        // rebuilt rings themselves.
        workfeat.pt = mem.stringbase;
        workfeat.zpt = null;
        workfeat.mval = null;
        mem.workspec.feat = workfeat;
        mem.workspec.firstshell.wrap(mem.shellbase, 0);                  /* parse up the splits, stage shells */
        mem.workspec.lastshell.wrap(mem.shellbase, mem.shelltop);
        mem.workspec.shells = mem.shelltop;

        mem.workspec.firstpath.wrap(new SE_PATH[paths], 0);
        for (i = 0; i < paths; i++) mem.workspec.firstpath.array[i] = new SE_PATH();

        mem.workspec.lastpath.wrap(mem.workspec.firstpath.array, paths);
        mem.workspec.firstgroup.wrap(new SE_GROUP[groups], 0);
        for (i = 0; i < groups; i++) {
            mem.workspec.firstgroup.array[i] = new SE_GROUP();
            mem.workspec.firstgroup.array[i].win = new ENVELOPE();
        }

        mem.workspec.lastgroup.wrap(mem.workspec.firstgroup.array, groups);
        // On a parse error the work spec is released and the code returned; the caller then frees
        // shellbase.
        nn = FtParse.SgsParsePaths(mem.workspec, null);
        if (nn != 0) {
            SgComn.SgsFree(mem.workspec);
            return (nn);
        }

        return 0;
    }

    /********************************************************************/
    /* cl_stage_shells_only - keep the original shells */
    /********************************************************************/
    static int cl_stage_shells_only(CL_OVDATA mem) {
        // Keeps every staged ring without flag1, storing the staged objects themselves; shelltop
        // ends as their count.
        int i = 0;
        SE_SHELLArray ss = new SE_SHELLArray();
        int shells = mem.pf.lastshell.ptr - mem.pf.firstshell.ptr;
        mem.shellbase = new SE_SHELL[shells];
        if (mem.shellbase == null)
            i =  SgException.SG_OUT_OF_MEMORY;
        else {
            ss.wrap(mem.pf.firstshell.array, mem.pf.firstshell.ptr);
            mem.shelltop = 0;
            for (ss.ptr = mem.pf.firstshell.ptr; ss.ptr < mem.pf.lastshell.ptr; ss.ptr++) {
                if (!ss.get().flag1)
                    mem.shellbase[mem.shelltop++] = ss.get();
            }
        }
        return i;
    }

    /********************************************************************/
    /* cl_shell_inside_tests - tag the interior rings */
    /********************************************************************/
    static void cl_shell_inside_tests(CL_OVDATA mem) {
        SE_SHELLArray ss = new SE_SHELLArray();
        SE_SHELLArray cs = new SE_SHELLArray();
        SgSimpleIntPointArray pt = new SgSimpleIntPointArray();

        int shells = mem.shelltop;
        if (shells > 1) {
            // Sorted by OV_ArAbsComp. Each ring looks for its container only among the rings after
            // it.
            Comparator ov_arabscomp = new OV_ArAbsComp();
            Arrays.sort(mem.shellbase, 0, shells, ov_arabscomp);
        }
        cs.wrap(mem.shellbase, 0);
        while (cs.ptr < mem.shelltop) {
            // shellno 0 means no container: the search starts at cs + 1, so a container is never
            // at position 0.
            cs.array[cs.ptr].shellno = 0;
            for (ss.wrap(cs.array, cs.ptr + 1); ss.ptr < mem.shelltop; ss.ptr++) { //Start at next shell
                // Envelope precheck: a ring that is not inside ss's window cannot be inside ss.
                if (cs.get().win.minx < ss.get().win.minx
                        || cs.get().win.miny < ss.get().win.miny
                        || cs.get().win.maxx > ss.get().win.maxx
                        || cs.get().win.maxy > ss.get().win.maxy) continue;
                pt.wrap(cs.get().first.array, cs.get().first.ptr);
                SgSimpleIntPoint ip = new SgSimpleIntPoint(0, 0);
                // The test point is the midpoint of the ring's first leg, using integer division.
                // From (0,0) to (5,3) it is (2,1).
                ip.x = (pt.get(1).x - pt.get().x) / 2 + pt.get().x;  /* middle of 1st leg */
                ip.y = (pt.get(1).y - pt.get().y) / 2 + pt.get().y;
                if (FtParse.SgsPointInShell(ip, ss.get()) != 0) {
                    // The first later ring that contains the test point becomes the container.
                    cs.get().shellno = (short) ss.ptr;
                    break;        /* we're submerged, don't look any more */
                }
            }
            cs.ptr++;
        }
    }

    /********************************************************************/
    /* cl_clean_solve */
    /********************************************************************/
    static int cl_clean_solve(SgShape newf, CL_OVDATA mem) {
        SE_SHELLArray cshell = new SE_SHELLArray();
        SE_SHELLArray ss = new SE_SHELLArray();
        SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
        int newfptIdx = 0;

        // Builds newf from the back of shellbase. Each positive-area ring is copied as a part,
        // followed by every earlier negative-area ring whose shellno points at it. The envelope
        // and area build up over the copied rings.
        newf.numofpts = 0;
        newf.area = 0;
        Sg.SG_MAKE_EMPTY_ENVELOPE(newf.win);
        pt.wrap(newf.pt, 0);
        cshell.wrap(mem.shellbase, mem.shelltop - 1);
        while (cshell.ptr >= 0) {
            if (cshell.get().area > 0.0) {
                int shellno = cshell.ptr;
                // At the start pt is still at slot 0, so the first part gets entity 8. Each later
                // part is preceded by a separator point, counted in numofpts, and sets entity 264.
                if (pt.get() == newf.pt[newfptIdx]) newf.entity = 8;  /* first part */
                else {
                    pt.array[pt.ptr] = new SgSimpleIntPoint();
                    SgComn.MAKE_SEPARATOR(pt.get());
                    pt.ptr++;
                    newf.numofpts++;
                    newf.entity = 264; /* multi-part */
                }
                if (newf.win.minx > cshell.get().win.minx) newf.win.minx = cshell.get().win.minx;
                if (newf.win.maxx < cshell.get().win.maxx) newf.win.maxx = cshell.get().win.maxx;
                if (newf.win.miny > cshell.get().win.miny) newf.win.miny = cshell.get().win.miny;
                if (newf.win.maxy < cshell.get().win.maxy) newf.win.maxy = cshell.get().win.maxy;
                int nn = cshell.get().last.ptr - cshell.get().first.ptr + 1;
                for (int i = 0; i < nn; i++)
                    pt.array[pt.ptr + i] = cshell.get().first.get(i).copy();
                newf.area += cshell.get().area;
                newf.numofpts += nn;
                pt.ptr += nn;
                ss.wrap(cshell.array, cshell.ptr - 1);
                while (ss.ptr >= 0) {
                    // Holes are searched only before the outer ring, matching the nesting search,
                    // which looks only forward from each ring.
                    if (ss.get().shellno == shellno && ss.get().area < 0.0) {
                        nn = ss.get().last.ptr - ss.get().first.ptr + 1;
                        // When a hole does not fit, the points so far go into a new array of the
                        // old length plus nn, and pt is rewrapped at the end of the copied points.
                        if (newf.pt.length < newf.numofpts + nn) {
                            SgSimpleIntPoint[] temparray = new SgSimpleIntPoint[pt.length()];
                            for (int i = 0; i < newf.numofpts; i++)
                                temparray[i] = newf.pt[i].copy();
                            newf.pt = new SgSimpleIntPoint[newf.pt.length + nn];
                            for (int i = 0; i < newf.numofpts; i++)
                                newf.pt[i] = temparray[i].copy();
                            pt.wrap(newf.pt, newf.numofpts);
                        }
                        for (int i = 0; i < nn; i++)
                            pt.array[pt.ptr + i] = ss.get().first.get(i).copy();
                        // Holes have negative area, so newf.area ends as outer area minus hole
                        // area.
                        newf.area += ss.get().area;
                        newf.numofpts += nn;
                        pt.ptr += nn;
                    }
                    ss.ptr--;
                }
            }
            cshell.ptr--;
        }
        int nn = newf.numofpts;
        // Optional z and measure arrays are grown to numofpts and reset, z to 0 and measures to
        // SG_M_NODATA; values are not carried over from the input.
        if (newf.zpt != null) {
            if (newf.zpt.length < nn) newf.zpt = Arrays.copyOf(newf.zpt, nn);
            for (int i = 0; i < nn; i++)
                newf.zpt[i] = 0;
        }
        if (newf.mval != null) {
            if (newf.mval.length < nn) newf.mval = Arrays.copyOf(newf.mval, nn);
            for (int i = 0; i < nn; i++)
                newf.mval[i] = SgComn.SG_M_NODATA;
        }
        return 0;
    }

    static void S_initLDEX( OV_LDEX cldex )
    {
        // Resets every field to zero or false. cl_generate_ldex calls it on each new entry before
        // filling in its ends and sides.
        cldex.index   = 0;
        cldex. type   = 0 ;
        cldex. is     = 0 ;
          cldex.not    = 0 ;
        cldex. used   = 0 ;
        cldex. canned = 0 ;
        cldex. sected = false ;
        cldex.selfonly = false ;
        cldex.notused = 0 ;
    }

    static void S_PrintLDEX( CL_OVDATA mem )
    {
        // Prints each entry in ldexbase[0..ldextop) to standard output, one field per line.
        for(int i=0; i<mem.ldextop; i++)
            {
                System.out.println("LD" + i);
                System.out.println("\tindex    = " + mem.ldexbase[i].index  );
                System.out.println("\ttype     =  "+ mem.ldexbase[i].type   );
                System.out.println("\tis       =  "+ mem.ldexbase[i].is     );
                System.out.println("\tnot      =  "+ mem.ldexbase[i].not    );
                System.out.println("\tused     =  "+ mem.ldexbase[i].used   );
                System.out.println("\tcanned   =  "+ mem.ldexbase[i].canned );
                System.out.println("\tsected   =  "+ mem.ldexbase[i].sected );
                System.out.println("\tselfonly =  "+ mem.ldexbase[i].selfonly );
                System.out.println("\tnotused  =  "+ (int) mem.ldexbase[i].notused);
            }
    }
}
