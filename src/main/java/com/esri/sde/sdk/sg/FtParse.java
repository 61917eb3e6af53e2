/*
 * Turns a feature's point list into a hierarchy of shells, direction-monotone paths and groups of
 * paths, each with a bounding envelope, then uses that hierarchy to pair up overlapping segments
 * of two features and to test whether a point lies in an area. SgsStageShape sizes the arrays in
 * the feature spec, then fp_parse_shells, SgsParsePaths and fp_parse_groups fill them in that
 * order, each reading the ranges the previous stage stored. SgsCompareShapes and SgsCompareShells
 * narrow shell, group and path pairs by envelope before fp_pathsec or fp_vertsec sweeps segments
 * into the shared SE_COMPLINE for the user test.
 */
package com.esri.sde.sdk.sg;

/**
 * Parses shapes into shells, paths and groups and compares parsed shapes.
 */
class FtParse {
    /**
     * Sets how many further paths fp_parse_groups adds after a group's first path, and divides the
     * path count when SgsStageShape sizes the group array.
     */
    static final int GROUPFACTOR = 30; /* Point groups will be at most this many pathsets in size */
	static final int INTERSECTION_GROW_SIZE = 20;

	/**
	 * When true, SgsStageShape prints a trace line on entry; nothing else here reads it.
	 */
	static boolean DBUG = false;

    /********************************************************************
     * SgsStageShape()
     * 
     * Stage information about the geometry: parts, shells, paths and groups.
     */
    static int SgsStageShape(SE_FEATURESPEC fs, ENVELOPE win) {
        // Returns 0 on success, the SgsCalcShapePaths code when that fails (nothing is allocated
        // or freed then), the first nonzero parsing code after fs has been freed, or SG_FAILURE
        // for any low-byte entity value other than 2, 4 and 8.
        int rc;

        // Receives the piece, shell and path counts that size every array allocated below.
        SE_FSPEC stats = new SE_FSPEC();

        if (DBUG)
            System.out.println("in SgsStageShape...");

        //
        // Define array of shells and then invoke fp_parse_shells to parse the
        // shells of the shape
        switch (fs.feat.entity & 0xff) {
            // Only these three entity values are staged; fp_parse_shells treats the one with bit 8
            // set as an area and the others as lines.
            case 2:
            case 4:
            case 8:
                {
                    if ((rc = GMath.SgsCalcShapePaths(fs.feat, stats)) != 0)
                        break;

                    // Bit 0x100 of entity is made to agree with the piece count: cleared when
                    // there are fewer than two pieces, set when there is more than one.
                    if ((fs.feat.entity & 0x100) != 0) {
                        if (stats.pieces < 2)
                            fs.feat.entity ^= 0x100;
                    } else {
                        if (stats.pieces > 1)
                            fs.feat.entity |= 0x100;
                    }

                    // Shell slots take the larger of pieces and shells, since fp_parse_shells
                    // stores at least one shell for every part.
                    int nn = Math.max(stats.pieces, stats.shells);
                    fs.paths = stats.paths;
                    // firstpath and lastpath wrap the same array at 0 and at its length;
                    // SgsParsePaths later moves lastpath back to the number of paths it keeps.
                    fs.firstpath.wrap(new SE_PATH[stats.paths], 0);
                    fs.lastpath.wrap(fs.firstpath.array, fs.paths);
                    int i = stats.paths;
                    while (--i >= 0)
                        fs.firstpath.array[i] = new SE_PATH();

                    // calculate number of groups:
                    // paths/GROUPFACTOR + max(parts,shells) + 1
                    fs.groups = (stats.paths / GROUPFACTOR) + nn + 1;
                    // Example: 95 paths, 3 pieces and 2 shells give 95/30 + 3 + 1 = 7 group slots,
                    // the integer division dropping the remainder.
                    fs.firstgroup.wrap(new SE_GROUP[fs.groups], 0);
                    fs.lastgroup.wrap(fs.firstgroup.array, fs.groups);
                    i = fs.groups;
                    while (--i >= 0)
                        fs.firstgroup.array[i] = new SE_GROUP();

                    fs.shells = nn;
                    fs.firstshell.wrap(new SE_SHELL[nn], 0);
                    fs.lastshell.wrap(fs.firstshell.array, fs.shells);
                    i = nn;
                    while (--i >= 0)
                    {
                        fs.firstshell.array[i] = new SE_SHELL();
                        // Each shell gets its own envelope object because fp_parse_groups first
                        // empties it and then replaces it with a copy of its first group's
                        // envelope.
                        fs.firstshell.array[i].win = new ENVELOPE();
                    }
                    // The parsers start from these ptr fields, so each is reset to 0 before its
                    // stage runs.
                    fs.firstshell.ptr = 0;

                    // Begin shell parsing in earnest
                    //
                    rc = fp_parse_shells(fs);
                    // Path parsing runs only after shells parse cleanly, since it walks the first
                    // and last point ranges that fp_parse_shells stored.
                    if (rc == 0) {
                        fs.firstpath.ptr = 0;
                        rc = SgsParsePaths(fs, win);
                    }

                    // A failure in shell, path or group parsing frees the whole feature spec, so a
                    // caller must not use fs after a nonzero return from this branch.
                    if (rc != 0)
                        // parsing failed -- destroy fspec
                        SgComn.SgsFree(fs);
                }
            break;

            default:
                rc = SgException.SG_FAILURE;
                break;
        }
        return rc;
    }

    static int fp_parse_shells(SE_FEATURESPEC fs) {
        // Splits the point array into parts at separator points and each part into shells, storing
        // each shell's end points, part number, shell number and signed area; returns
        // SG_SHAPE_INTEGRITY_ERROR when an area ring cannot be closed or has the wrong sign, else
        // 0.
        SE_SHELLArray shell;
        SE_SHELLArray shellbase;
        SgSimpleIntPointArray pt;
        SgSimpleIntPointArray npt;
        SgSimpleIntPointArray lastpt;
		SgSimpleIntPointArray lpt;
		int partno;
        // Counts points already consumed plus one per separator, and is passed as the key position
        // to the binary search.
        int shellStart = 0;
        boolean isarea;
        // sort_array and range_size are filled by SgsShapeSortPointArray and read by
        // SgsShapeSearchPointRef.
        POINT_REFArray sort_array = new POINT_REFArray();
        POINT_REF key = new POINT_REF(), match = new POINT_REF();
        LONG range_size = new LONG();

        /* parse shells */

        shell = new SE_SHELLArray();
        shellbase = new SE_SHELLArray();
        pt = new SgSimpleIntPointArray();
        npt = new SgSimpleIntPointArray();
        lastpt = new SgSimpleIntPointArray();
        lpt = new SgSimpleIntPointArray();

        partno = 0;

        pt.wrap(fs.feat.pt, 0);
        lpt.wrap(fs.feat.pt, 0);
        npt.wrap(fs.feat.pt, 0);
        // last non-separator point
        lastpt.wrap(fs.feat.pt, fs.feat.numofpts - 1);
        shell.wrap(fs.firstshell.array, 0);
        shellbase.wrap(fs.firstshell.array, 0);

        // Only entity bit 8 marks an area; every other staged type gets one shell per part with
        // area 0.
        if ((fs.feat.entity & 8) != 0)
            isarea = true;
        else
            isarea = false;

        while (pt.ptr < lastpt.ptr) /* parse for shells */
        {
            boolean bsearch_flag = false;

            // Scans from the point after pt to the first separator or to the last point of the
            // array.
            for (lpt.ptr = pt.ptr + 1; lpt.ptr < lastpt.ptr && !SgComn.IS_SEPARATOR(lpt.array[lpt.ptr]); lpt.ptr++)
                ;
            // lpt ends on the part's last real point: one before the separator, or the array's
            // last point for the final part. Example: points 0..4, a separator at 5 and points
            // 6..9 give lpt 4, then 9.
            lpt.ptr = (lpt.ptr < lastpt.ptr) ? (lpt.ptr - 1) : lastpt.ptr;

            // check if we need to sort on x coordinate
            if (isarea && ((lpt.ptr - pt.ptr + 1) > 1000)) {
                // for a part with many points, sort on x so that matching
                // points can be found by binary search
                if (ShpMisc.SgsShapeSortPointArray(fs.feat, pt.ptr, lpt.ptr, sort_array, range_size) != 0) {
                    // A failed sort frees the sort array and zeroes range_size, and bsearch_flag
                    // stays false, so this part falls back to the sequential search.
                    if (sort_array != null)
                        SgComn.SgsFree(sort_array);

                    range_size.val = 0;
                }
                // else we successfully created the sort array
                else
                    bsearch_flag = true;
            }

            // The first shell of a part is its outer ring; in an area every later shell of the
            // same part must have negative area.
            boolean outer_shell = true;
            while (pt.ptr < lpt.ptr) /* shell loop */
            {
                // npt defaults to the part's last point, which is where a line shell ends.
                npt.wrap(lpt.array, lpt.ptr);
                //
                // we must find the next point that matches pt
                if (!isarea)
                    // a line shell spans the whole part
                    shell.array[shell.ptr].area = 0.0;
                else { // must check for area
                    if (bsearch_flag) {
                        // The key pairs the shell's start point with its running position so the
                        // search can return the matching point's index.
                        key.Point = pt.get();
                        key.PointPosition = shellStart;
                        // we can use binary search for next identical point
                        // returns 0 if successful
                        if (ShpMisc.SgsShapeSearchPointRef(fs.feat, key, sort_array, range_size, match) == 0)
                            npt.ptr = match.PointPosition;
                        else
                            bsearch_flag = false;
                    }

                    // Once a binary search fails, bsearch_flag stays false for the rest of the
                    // part, so every later shell of this part uses the sequential search.
                    if (!bsearch_flag) { // didn't have sort array or search for
                        // it failed look for a match by search sequential
                        //
                        if ((fs.feat.status_mask & SgComn.SHAPE_INCLUSIONS_ARE_RINGS) == 0) {
                            npt.wrap(lpt.array, lpt.ptr);

                            // search backward from the end of the part for a matching point
                            while (pt.get().x != npt.get().x || pt.get().y != npt.get().y)
                                npt.ptr--;
                        } else {
                            // search forward for the first matching point
                            npt.wrap(pt.array, pt.ptr + 1);
                            while (npt.ptr <= lpt.ptr && (pt.get().x != npt.get().x || pt.get().y != npt.get().y))
                                npt.ptr = npt.ptr + 1;
                        }
                    }
                    // npt landing back on pt means no other point in the part repeats the start,
                    // so the ring cannot be closed.
                    if (pt.ptr == npt.ptr)
                        return SgException.SG_SHAPE_INTEGRITY_ERROR;
                    else {
                        /* test for area */
                        // single and outer ring in a part must be positive,
                        // inner ring in a part must be negative
                        shell.array[shell.ptr].area = GMath.SgsShellArea(pt, npt);
                        // calculate next shellStart before outer_shell is
                        // changed
                        shellStart += (npt.ptr - pt.ptr + 1);

                        // Example: a first ring of area 12.5 followed by a ring of area -2.0
                        // passes; a zero area fails as outer or inner ring.
                        if (outer_shell) {
                            if (shell.array[shell.ptr].area <= 0.0)
                                return SgException.SG_SHAPE_INTEGRITY_ERROR;
                        } else if (shell.array[shell.ptr].area >= 0.0)
                            return SgException.SG_SHAPE_INTEGRITY_ERROR;
                    }
                }

                /* store shell ends */
                shell.array[shell.ptr].first.wrap(pt.array, pt.ptr);
                // last points at the closing point, then npt moves one past it so the next shell
                // starts after it. Example: a ring over 0..4 whose point 4 equals point 0 leaves
                // the next shell starting at 5.
                shell.array[shell.ptr].last.wrap(npt.array, npt.ptr++);
                shell.array[shell.ptr].partno = partno;
                // shellno is the shell's index counted across all parts, and SgsParsePaths copies
                // it into every path of the shell.
                shell.array[shell.ptr].shellno = (short) shell.ptr++;

                /* step pt along for next shell */
                pt.ptr = npt.ptr;
                // For lines npt was lpt, so after one pass pt passes lpt and the part holds a
                // single shell.
                outer_shell = false;
            }

            /* step pt along for next part */
            pt.ptr = lpt.ptr + 2;
            // pt has jumped over the separator at lpt + 1 to the next part's first point.
            shellStart++; // counting for each separator
            partno++;
        } /* for all shells */

        // lastshell now marks the shells actually stored, which can be fewer than the slots
        // allocated.
        fs.parts = partno;
        fs.lastshell.wrap(shell.array, shell.ptr);
        fs.shells = fs.lastshell.ptr - fs.firstshell.ptr;
        SgComn.SgsFree(sort_array);

        return 0;
    }

    static int SgsParsePaths(SE_FEATURESPEC fs, ENVELOPE win) {
        // Cuts each shell into paths whose segments all keep one direction class, keeps only paths
        // whose end point box meets win when win is not null, then groups them and returns the
        // result of fp_parse_groups.
        SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
        SgSimpleIntPointArray last = new SgSimpleIntPointArray();
        SgSimpleIntPointArray pbase = new SgSimpleIntPointArray();

        // set is the write cursor into the path array, advanced only for kept paths.
        SE_PATHArray set = new SE_PATHArray();
        SE_SHELLArray shell = new SE_SHELLArray();
        SE_SHELLArray lastshell = new SE_SHELLArray();

        SgCoordinateArray z = new SgCoordinateArray();
        SgCoordinateArray zbase = new SgCoordinateArray();

        set.wrap(fs.firstpath.array, fs.firstpath.ptr);
        pbase.wrap(fs.feat.pt, 0);
        zbase.wrap(fs.feat.zpt, 0);

        shell.wrap(fs.firstshell.array, fs.firstshell.ptr);
        lastshell.wrap(fs.lastshell.array, fs.lastshell.ptr);

        while (shell.ptr < lastshell.ptr) {
            // The shell's firstpath is recorded before any path is written, so its range starts at
            // the next kept path.
            SE_SHELL s_shell = shell.get();

            /* store shell array */
            shell.array[shell.ptr].firstpath.wrap(set.array, set.ptr);

            pt.wrap(s_shell.first.array, s_shell.first.ptr);
            last.wrap(s_shell.last.array, s_shell.last.ptr);
            // Consecutive paths share a vertex: the point where one path stops is the next one's
            // first point. A shell whose first and last points coincide yields no paths.
            while (pt.ptr < last.ptr) {
                long zd;
                
                set.array[set.ptr].first.wrap(pt.array, pt.ptr);
                // The first segment's deltas fix the path's direction class; the z delta is 0 when
                // the feature has no z values.
                long xd = pt.get(1).x - pt.get().x;
                long yd = pt.get(1).y - pt.get().y;
                if (zbase.array != null) {
                    z.wrap(zbase.array, 0);
                    // z is kept index-parallel to pt by offsetting from the start of the point
                    // array; after reading the delta it steps once so it stays aligned after pt
                    // advances below.
                    z.ptr = zbase.ptr + (pt.ptr - pbase.ptr);
                    zd = z.get(1) - z.get();
                    z.ptr = z.ptr + 1;
                } else
                    zd = 0;

                /*
                 * store path attributes and reduce the end point of the pathset
                 * until the quadrant changes
                 */
                set.array[set.ptr].quad = (short) SgComn.QUADRANT3(xd, yd, zd);
                set.array[set.ptr].shell = s_shell.shellno;

                pt.ptr++;
                // Each case extends the path while the next segment stays in the class: 0 x rising
                // and y not falling, 1 y rising and x not rising, 2 x falling and y not rising, 3
                // y falling and x not falling. Every such path is monotone in both axes, so its
                // two end points bound it.
                switch (set.get().quad) {
                    case 0:
                        while (pt.ptr < last.ptr && pt.get(1).x > pt.get().x && pt.get(1).y >= pt.get().y)
                            pt.ptr = pt.ptr + 1;
                        break;
                    case 1:
                        while (pt.ptr < last.ptr && pt.get(1).x <= pt.get().x && pt.get(1).y > pt.get().y)
                            pt.ptr = pt.ptr + 1;
                        break;
                    case 2:
                        while (pt.ptr < last.ptr && pt.get(1).x < pt.get().x && pt.get(1).y <= pt.get().y)
                            pt.ptr = pt.ptr + 1;
                        break;
                    case 3:
                        while (pt.ptr < last.ptr && pt.get(1).x >= pt.get().x && pt.get(1).y < pt.get().y)
                            pt.ptr = pt.ptr + 1;
                        break;
                    // Cases 4 and 5 extend only over segments with unchanged x and y, with z
                    // falling (4) or not falling (5); without z values these paths stay one
                    // segment long.
                    case 4:
                        if ((zbase != null) && (zbase.array != null)) {
                            while ((pt.ptr < last.ptr) && (pt.get(1).x == pt.get().x) && (pt.get(1).y == pt.get().y)
                                    && (z.get(1) < z.get())) {
                                pt.ptr = pt.ptr + 1;
                                z.ptr = z.ptr + 1;
                            }
                        }
                        break;
                    case 5:
                        if ((zbase != null) && (zbase.array != null)) {
                            while ((pt.ptr < last.ptr) && (pt.get(1).x == pt.get().x) && (pt.get(1).y == pt.get().y)
                                    && (z.get(1) >= z.get())) {
                                pt.ptr = pt.ptr + 1;
                                z.ptr = z.ptr + 1;
                            }
                        }
                        break;
                }
                set.array[set.ptr].last.wrap(pt.array, pt.ptr);

                // Because each path is monotone, the box of its first point and pt (its last
                // point) bounds it. A rejected path skips set.ptr++, so the next path overwrites
                // its slot while pt has already moved past it.
                if (win != null) {
                    /* reject this path if it is not in window */

                    SE_PATH s_path = set.get();
                    long s_first_x = s_path.first.get().x;
                    long s_first_y = s_path.first.get().y;
                    long x = s_path.last.get().x;
                    long y = s_path.last.get().y;

                    if (Math.min(s_first_x, pt.get().x) > win.maxx || Math.min(s_first_y, pt.get().y) > win.maxy
                            || Math.max(s_first_x, pt.get().x) < win.minx || Math.max(s_first_y, pt.get().y) < win.miny)
                        continue; // try next pathset
                }

                set.ptr++;
            }

            // lastpath marks the end of this shell's kept paths and equals firstpath when none
            // were kept.
            shell.array[shell.ptr].lastpath.wrap(set.array, set.ptr);

            shell.ptr++;
        }

        // fs.paths becomes the kept count, which can be below the allocated size.
        fs.paths = set.ptr - fs.firstpath.ptr;
        fs.lastpath.wrap(set.array, set.ptr);
        fs.firstgroup.ptr = 0;

        return fp_parse_groups(fs);

    }

    static int fp_parse_groups(SE_FEATURESPEC fs) {
        // Packs each shell's paths into runs of at most GROUPFACTOR + 1, gives each group the box
        // of its paths' end points, and sets each shell's envelope to the union of its groups;
        // always returns 0.
        SE_SHELLArray shell;
        SE_SHELLArray lastshell;
        SE_GROUPArray group;
        SE_PATHArray cpath;
        SE_PATHArray lastpath;
        int firstgroup = 1;

        group = new SE_GROUPArray();
        shell = new SE_SHELLArray();
        lastshell = new SE_SHELLArray();
        cpath = new SE_PATHArray();
        lastpath = new SE_PATHArray();

        group.wrap(fs.firstgroup.array, fs.firstgroup.ptr);
        shell.wrap(fs.firstshell.array, fs.firstshell.ptr);
        lastshell.wrap(fs.lastshell.array, fs.lastshell.ptr);

        /* create shell envelopes here */
        while (shell.ptr < lastshell.ptr) {
            SE_SHELL ss_shell = shell.get();

            // A shell with no kept paths keeps this empty envelope and gets an empty group range,
            // which SgsCompareShapes skips.
            Sg.SG_MAKE_EMPTY_ENVELOPE(ss_shell.win);

            cpath.wrap(ss_shell.firstpath.array, ss_shell.firstpath.ptr);
            lastpath.wrap(ss_shell.lastpath.array, ss_shell.lastpath.ptr);

            shell.array[shell.ptr].firstgroup.wrap(group.array, group.ptr);

            firstgroup = 1;
            while (cpath.ptr < lastpath.ptr) {
                SE_PATH cp_path = cpath.get();
                long cp_first_x = cp_path.first.get().x;
                long cp_first_y = cp_path.first.get().y;
                long cp_last_x = cp_path.last.get().x;
                long cp_last_y = cp_path.last.get().y;

                // End point coordinates suffice for the box because each path is monotone.
                group.array[group.ptr].win.minx = Math.min(cp_first_x, cp_last_x);
                group.array[group.ptr].win.maxx = Math.max(cp_first_x, cp_last_x);
                group.array[group.ptr].win.miny = Math.min(cp_first_y, cp_last_y);
                group.array[group.ptr].win.maxy = Math.max(cp_first_y, cp_last_y);

                // The first path opens the group and is consumed here; the loop below adds up to
                // GROUPFACTOR more. Example: 65 paths give groups of 31, 31 and 3 paths.
                group.array[group.ptr].first.wrap(cpath.array, cpath.ptr++);

                /* store GROUPFACTOR sets to a group */
                SE_GROUP gp_group = group.get();

                for (int cc = 0; cpath.ptr < lastpath.ptr && cc < GROUPFACTOR; cc++) {
                    cp_path = cpath.get();
                    cp_first_x = cp_path.first.get().x;
                    cp_first_y = cp_path.first.get().y;
                    cp_last_x = cp_path.last.get().x;
                    cp_last_y = cp_path.last.get().y;

                    // The else-if is enough because min never exceeds max, so a value below min
                    // cannot also lie above max.
                    if (cp_first_x < gp_group.win.minx)
                        group.array[group.ptr].win.minx = cp_first_x;
                    else if (cp_first_x > gp_group.win.maxx)
                        group.array[group.ptr].win.maxx = cp_first_x;
                    if (cp_first_y < gp_group.win.miny)
                        group.array[group.ptr].win.miny = cp_first_y;
                    else if (cp_first_y > gp_group.win.maxy)
                        group.array[group.ptr].win.maxy = cp_first_y;

                    if (cp_last_x < gp_group.win.minx)
                        group.array[group.ptr].win.minx = cp_last_x;
                    else if (cp_last_x > gp_group.win.maxx)
                        group.array[group.ptr].win.maxx = cp_last_x;
                    if (cp_last_y < gp_group.win.miny)
                        group.array[group.ptr].win.miny = cp_last_y;
                    else if (cp_last_y > gp_group.win.maxy)
                        group.array[group.ptr].win.maxy = cp_last_y;

                    cpath.ptr++;
                }
                group.array[group.ptr].last.wrap(cpath.array, cpath.ptr);

                /* grow the shell envelope by the group envelope */
                gp_group = group.get();
                // The first group's envelope is copied, not shared, so widening the shell envelope
                // later never alters that group's box.
                if (firstgroup != 0) {
                    shell.array[shell.ptr].win = gp_group.win.copy();
                    firstgroup = 0;
                } else {
                    if (gp_group.win.minx < shell.get().win.minx)
                        shell.array[shell.ptr].win.minx = gp_group.win.minx;
                    if (gp_group.win.maxx > shell.get().win.maxx)
                        shell.array[shell.ptr].win.maxx = gp_group.win.maxx;
                    if (gp_group.win.miny < shell.get().win.miny)
                        shell.array[shell.ptr].win.miny = gp_group.win.miny;
                    if (gp_group.win.maxy > shell.get().win.maxy)
                        shell.array[shell.ptr].win.maxy = gp_group.win.maxy;
                }
                group.ptr++;
            }

            // lastgroup marks the end of this shell's groups; the group cursor carries on into the
            // next shell.
            shell.array[shell.ptr].lastgroup.wrap(group.array, group.ptr);

            shell.ptr++;

        }

        // fs.groups becomes the number of groups written, which can be below the slots allocated.
        fs.lastgroup.wrap(group.array, group.ptr);
        fs.groups = group.ptr - fs.firstgroup.ptr;

        return (0);
    }

    static int SgsCompareShapes(SE_FEATURESPEC f1, SE_FEATURESPEC f2, UserTest usertest, boolean test3d,
            UserData userdata) {
        // Pairs each shell of f1 with each shell of f2 whose envelopes overlap, skipping shells
        // with no groups, and runs fp_test_shells on each pair; the first nonzero code stops both
        // loops and is returned, else 0.
        int rc = 0;

        SE_SHELLArray shell;
        SE_SHELLArray lastshell;
        SE_SHELLArray s1;
        SE_SHELLArray s2;
        // cline carries both features, the user data and the current shell and segment pair to the
        // user test.
        SE_COMPLINE cline = new SE_COMPLINE();

        cline.fs1 = f1;
        cline.fs2 = f2;
        cline.userstruct = userdata;

        shell = new SE_SHELLArray();
        s2 = new SE_SHELLArray();
        lastshell = new SE_SHELLArray();
        s1 = new SE_SHELLArray();

        shell.wrap(f1.firstshell.array, f1.firstshell.ptr);
        // s2 holds f2's end-of-shells position and serves only as the inner loop's bound.
        s2.wrap(f2.lastshell.array, f2.lastshell.ptr);
        lastshell.wrap(f1.lastshell.array, f1.lastshell.ptr);
        //
        while (shell.ptr < lastshell.ptr) {
            SE_SHELL s_shell = shell.get();

            // A shell with no groups has no paths to test and an empty envelope.
            if (s_shell.firstgroup.ptr >= s_shell.lastgroup.ptr) {
                shell.ptr++;
                continue;
            }
            cline.shell1.wrap(shell.array, shell.ptr);

            for (s1.wrap(f2.firstshell.array, f2.firstshell.ptr),
                    s1.ptr = f2.firstshell.ptr; s1.ptr < s2.ptr; s1.ptr++) {

                SE_SHELL s1_shell = s1.get();
                if (s1_shell.firstgroup.ptr >= s1_shell.lastgroup.ptr)
                    continue;
                // Envelopes touching at an edge count as overlapping; only strict separation skips
                // a pair.
                if (s_shell.win.minx > s1_shell.win.maxx || s_shell.win.miny > s1_shell.win.maxy
                        || s_shell.win.maxx < s1_shell.win.minx || s_shell.win.maxy < s1_shell.win.miny)
                    continue;

                cline.shell2.wrap(s1.array, s1.ptr);
                rc = fp_test_shells(cline, test3d, usertest);
                if (rc != 0)
                    break;
            }

            if (rc != 0)
                break;
            shell.ptr++;
        }

        return (rc);
    }

    static int fp_test_shells(SE_COMPLINE cline, boolean test3d, UserTest usertest) {
        // Filters in four levels, a shell-1 group against shell 2's envelope, against each shell-2
        // group, each of its paths against that group, then path against path, and sends surviving
        // pairs to fp_pathsec or fp_vertsec; returns their first nonzero code, else 0.
        int rc = 0;

        SE_GROUPArray g1;
        SE_GROUPArray g2;
        SE_GROUPArray lastg1;
        SE_GROUPArray lastg2;
        SE_PATHArray p1;
        SE_PATHArray p2;
        SE_PATHArray lastp1;
        SE_PATHArray lastp2;
        SgSimpleIntPointArray p1beg;
        SgSimpleIntPointArray p1end;
        ENVELOPE pwin = new ENVELOPE();

        g1 = new SE_GROUPArray();
        g2 = new SE_GROUPArray();
        lastg1 = new SE_GROUPArray();
        lastg2 = new SE_GROUPArray();
        p1 = new SE_PATHArray();
        p2 = new SE_PATHArray();
        lastp2 = new SE_PATHArray();
        lastp1 = new SE_PATHArray();

        SE_SHELL s1 = cline.shell1.get();
        SE_SHELL s2 = cline.shell2.get();

        lastg1.wrap(s1.lastgroup.array, s1.lastgroup.ptr);
        lastg2.wrap(s2.lastgroup.array, s2.lastgroup.ptr);
        g1.wrap(s1.firstgroup.array, s1.firstgroup.ptr);
        while (g1.ptr < lastg1.ptr) {
            SE_GROUP g1_grp = g1.get();

            if (g1_grp.win.minx > s2.win.maxx || g1_grp.win.miny > s2.win.maxy || g1_grp.win.maxx < s2.win.minx
                    || g1_grp.win.maxy < s2.win.miny) {
                g1.ptr++;
                continue; // g1 group does not overlap shell-2
            }
            g2.wrap(s2.firstgroup.array, s2.firstgroup.ptr);
            while (g2.ptr < lastg2.ptr) {
                SE_GROUP g2_grp = g2.get();

                if (g1_grp.win.minx > g2_grp.win.maxx || g1_grp.win.miny > g2_grp.win.maxy
                        || g1_grp.win.maxx < g2_grp.win.minx || g1_grp.win.maxy < g2_grp.win.miny) {
                    g2.ptr++;
                    continue; // g1 group does not overlap g2 group
                }
                p1.wrap(g1_grp.first.array, g1_grp.first.ptr);
                // Only the ptr of lastp1 is set; the loop compares indices alone.
                lastp1.ptr = g1_grp.last.ptr;
                while (p1.ptr < lastp1.ptr) {
                    SE_PATH p1_path = p1.get();
                    p1beg = p1_path.first;
                    p1end = p1_path.last;
                    long p1_first_x = p1beg.get().x;
                    long p1_first_y = p1beg.get().y;
                    long p1_last_x = p1end.get().x;
                    long p1_last_y = p1end.get().y;

                    // Without test3d, paths of class 4 or 5, with fixed x and y, are skipped on
                    // both sides.
                    if (!test3d && p1_path.quad > 3) {
                        p1.ptr++;
                        continue; // for non 3 or 4D tests reject z verticals
                    }

                    pwin.minx = Math.min(p1_first_x, p1_last_x);
                    pwin.maxx = Math.max(p1_first_x, p1_last_x);
                    pwin.miny = Math.min(p1_first_y, p1_last_y);
                    pwin.maxy = Math.max(p1_first_y, p1_last_y);

                    if (pwin.minx > g2_grp.win.maxx || pwin.miny > g2_grp.win.maxy
                            || pwin.maxx < g2_grp.win.minx || pwin.maxy < g2_grp.win.miny) {
                        p1.ptr++;
                        continue; // p1 does not overlap g2 group
                    }
                    p2.wrap(g2_grp.first.array, g2_grp.first.ptr);
                    lastp2.wrap(g2_grp.last.array, g2_grp.last.ptr);
                    while (p2.ptr < lastp2.ptr) {
                        SE_PATH p2_path = p2.get();
                        SgSimpleIntPointArray p2beg = p2_path.first;
                        SgSimpleIntPointArray p2end = p2_path.last;
                        long p2_first_x = p2beg.get().x;
                        long p2_first_y = p2beg.get().y;
                        long p2_last_x = p2end.get().x;
                        long p2_last_y = p2end.get().y;

                        // A pair is skipped when the end point boxes miss, when p2 is z-vertical
                        // in a 2D test, or when both hold the same path or the same first-point
                        // wrapper, so a path is never tested against itself.
                        if (pwin.minx > Math.max(p2_first_x, p2_last_x)
                                || pwin.maxx < Math.min(p2_first_x, p2_last_x)
                                || pwin.miny > Math.max(p2_first_y, p2_last_y)
                                || pwin.maxy < Math.min(p2_first_y, p2_last_y)
                                || (!test3d && (p2_path.quad > 3)) || (p1_path == p2_path)
                                || (p1beg == p2beg)) {
                             ; // no overlap, z vertical in 2D test, or same path
                             
                        } else if (p1_path.quad <= 3 || p2_path.quad <= 3) {
                            // Any x,y-directed path sends the pair to the planar sweep; only two
                            // z-vertical paths, possible only with test3d, go to fp_vertsec.
                            rc = fp_pathsec(p1_path, p2_path, cline, usertest);
                            if (rc != 0)
                                return (rc);
                        } else {
                            rc = fp_vertsec(p1_path, p2_path, cline, usertest);
                            if (rc != 0)
                                return rc;
                        }
                        p2.ptr++;
                    }
                    p1.ptr++;
                }
                g2.ptr++;
            }
            g1.ptr++;
        }

        return rc;
    }

    static int fp_pathsec(SE_PATH p1, SE_PATH p2, SE_COMPLINE cline, UserTest usertest) {
        // Sweeps the segments of two monotone paths in order along one axis, like a merge, and
        // calls the user test for each segment pair whose boxes overlap; returns the user test's
        // first nonzero code, else 0.
        int luff1 = 0;
        int luff2 = 0;
        int inc1 = 2;
        int inc2 = 2;

        SgSimpleIntLine[] lline1 = new SgSimpleIntLine[1];
        SgSimpleIntLine[] lline2 = new SgSimpleIntLine[1];

        // Coordinates are copied interleaved, so even offsets hold x and odd offsets hold y; nn
        // counts longs, two per point, and f1 and l1 index the same array.
        int nn1 = (p1.last.ptr - p1.first.ptr + 1) * 2;
        int nn2 = (p2.last.ptr - p2.first.ptr + 1) * 2;

        long[] f1, l1, f2, l2;

        f1 = new long[nn1];
        l1 = f1;
        f2 = new long[nn2];
        l2 = f2;

        int i = 0, j = p1.first.ptr;
        for (int i1 = 0; i1 < nn1; i1 += 2) {
            f1[i++] = p1.first.array[j].x;
            f1[i++] = p1.first.array[j++].y;
        }

        i = 0;
        j = p2.first.ptr;
        for (int i2 = 0; i2 < nn2; i2 += 2) {
            f2[i++] = p2.first.array[j].x;
            f2[i++] = p2.first.array[j++].y;
        }

        int f1x = 0, f2x = 0;
        int l1x = nn1 - 2;
        int l2x = nn2 - 2;

        int axis;

        // The sweep axis comes from p1's class, or p2's when p1 is z-vertical: classes 0 and 2
        // give x, 1 and 3 give y. Both paths are monotone in both axes, so either axis orders
        // their segments.
        if (p1.quad < 4)
            axis = p1.quad % 2;
        else
            axis = p2.quad % 2;
        // Axis 1 moves every index onto the odd y slots.
        if (axis != 0) {
            f1x++;
            l1x++;
            f2x++;
            l2x++;
        }

        // luff turns a sweep index back into a point index: (index - luff) / 2 is the first point
        // of the current segment.
        luff1 = luff2 = axis;

        int temp;
        // A path falling along the axis is walked from its far end with step -2, and luff grows by
        // 2 so the segment still loads from its lower-numbered point. Example: axis 0 and f1x 6
        // (point 3) give (6 - 2) / 2 = 2, the segment from point 2 to 3.
        if (f1[f1x] > l1[l1x]) {
            temp = l1x;
            l1x = f1x;
            f1x = temp;
            inc1 = -2;
            luff1 += 2;
        }

        if (f2[f2x] > l2[l2x]) {
            temp = l2x;
            l2x = f2x;
            f2x = temp;
            inc2 = -2;
            luff2 += 2;
        }

        // The path that starts lower skips vertices whose successor is still below the other
        // path's start, so the sweep begins at segments that can overlap.
        if (f1[f1x] < f2[f2x]) {
            while (f1x != l1x && f1[f1x + inc1] < f2[f2x]) {
                f1x += inc1;
            }
        } else if (f2[f2x] < f1[f1x]) {
            while (f2x != l2x && f2[f2x + inc2] < f1[f1x]) {
                f2x += inc2;
            }
        }

        // Stops once either path reaches its last vertex or their ranges along the axis no longer
        // overlap.
        while ((f1x != l1x) && (f2x != l2x) && (f1[f1x] <= l2[l2x]) && (f2[f2x] <= l1[l1x])) {

            SgSimpleIntLine line1, line2;

            // load line-1
            line1 = new SgSimpleIntLine(p1.first.array, p1.first.ptr + (f1x - luff1) / 2);
            // cline.line1 and line2 are replaced for every pair and are what the user test reads.
            lline1[0] = line1;
            cline.line1.wrap(lline1, 0);

            // load line-2
            line2 = new SgSimpleIntLine(p2.first.array, p2.first.ptr + (f2x - luff2) / 2);
            lline2[0] = line2;
            cline.line2.wrap(lline2, 0);

            // Only segment boxes are compared; whether the segments actually meet is left to the
            // user test.
            if ((Math.max(line1.p1.x, line1.p2.x) >= Math.min(line2.p1.x, line2.p2.x))
                    && (Math.min(line1.p1.x, line1.p2.x) <= Math.max(line2.p1.x, line2.p2.x))
                    && (Math.max(line1.p1.y, line1.p2.y) >= Math.min(line2.p1.y, line2.p2.y))
                    && (Math.min(line1.p1.y, line1.p2.y) <= Math.max(line2.p1.y, line2.p2.y))) {
                // intersection of 2 envelopes above, invoke user test
                int rc = usertest.usertest(cline);
                if (rc != 0)
                    return rc;
            }
            // keep the second index from stepping onto its last vertex
            if (f1[f1x + inc1] == f2[f2x + inc2]) {
                if ((f2x + inc2) == l2x)
                    f1x += inc1;
                else
                    f2x += inc2;
            } else if (f1[f1x + inc1] < f2[f2x + inc2])
                f1x += inc1;
            else
                f2x += inc2;

        }
        return 0;
    }

    static int fp_vertsec(SE_PATH p1, SE_PATH p2, SE_COMPLINE cline, UserTest usertest) {
        // Runs the same sweep as fp_pathsec for two z-vertical paths, ordering segments by z;
        // segments are read from fs1's points for p1 and fs2's for p2, so p1 must come from
        // cline.fs1 and p2 from cline.fs2.
        SgSimpleIntPointArray pray1 = new SgSimpleIntPointArray();
        SgSimpleIntPointArray pray2 = new SgSimpleIntPointArray();
        SgCoordinateArray f1 = new SgCoordinateArray();
        SgCoordinateArray l1 = new SgCoordinateArray();
        SgCoordinateArray f2 = new SgCoordinateArray();
        SgCoordinateArray l2 = new SgCoordinateArray();
        SgCoordinateArray zl = new SgCoordinateArray();
        SgCoordinateArray z1 = new SgCoordinateArray();
        SgCoordinateArray z2 = new SgCoordinateArray();
        int inc1 = 1;
        int inc2 = 1;
        int luff1 = 0;
        int luff2 = 0;

        pray1.wrap(cline.fs1.feat.pt, 0);
        pray2.wrap(cline.fs2.feat.pt, 0);
        z1.wrap(cline.fs1.feat.zpt, 0);
        // Point indices double as z indices, since SgsParsePaths keeps z parallel to the point
        // array.
        f1.wrap(cline.fs1.feat.zpt, p1.first.ptr);
        l1.wrap(cline.fs1.feat.zpt, p1.last.ptr);
        z2.wrap(cline.fs2.feat.zpt, 0);
        f2.wrap(cline.fs2.feat.zpt, p2.first.ptr);
        l2.wrap(cline.fs2.feat.zpt, p2.last.ptr);

        // Falling z is walked from the far end with step -1 and luff 1, so each segment starts one
        // point before the current index. Example: f1.ptr 7 walking down gives the segment from
        // point 6 to 7.
        if (f1.get() > l1.get()) {
            zl.ptr = l1.ptr;
            l1.ptr = f1.ptr;
            f1.ptr = zl.ptr;
            inc1 = -1;
            luff1 = 1;
        }
        if (f2.get() > l2.get()) {
            zl.ptr = l2.ptr;
            l2.ptr = f2.ptr;
            f2.ptr = zl.ptr;
            inc2 = -1;
            luff2 = 1;
        }

        if (f1.get() < f2.get()) {
            while (f1.ptr != l1.ptr && f1.get(inc1) < f2.get())
                f1.ptr += inc1;
        } else if (f2.get() < f1.get()) {
            while (f2.ptr != l2.ptr && f2.get(inc2) < f1.get())
                f2.ptr += inc2;
        }

        // walk both z ranges while they overlap and test the x,y segments
        while ((f1.ptr != l1.ptr) && (f2.ptr != l2.ptr) && (f1.get() <= l2.get()) && (f2.get() <= l1.get())) {
            SgSimpleIntLine line1, line2;
            SgSimpleIntPoint pline1, p2line1;
            SgSimpleIntPoint pline2, p2line2;
            // Both wrappers start at 0, so each offset reduces to the z index minus luff.
            int luff1_offset = (int) (pray1.ptr + (f1.ptr - z1.ptr) - luff1);
            int luff2_offset = (int) (pray2.ptr + (f2.ptr - z2.ptr) - luff2);

            pline1 = pray1.get((int) luff1_offset);
            pline2 = pray1.get((int) luff1_offset + 1);

            line1 = new SgSimpleIntLine(pline1, pline2);
            cline.line1.wrap(new SgSimpleIntLine[] { line1 }, 0);

            p2line1 = pray2.get((int) luff2_offset);
            p2line2 = pray2.get((int) luff2_offset + 1);

            line2 = new SgSimpleIntLine(p2line1, p2line2);
            cline.line2.wrap(new SgSimpleIntLine[] { line2 }, 0);

            if ((Math.max(line1.p1.x, line1.p2.x) >= Math.min(line2.p1.x, line2.p2.x))
                    && (Math.min(line1.p1.x, line1.p2.x) <= Math.max(line2.p1.x, line2.p2.x))
                    && (Math.max(line1.p1.y, line1.p2.y) >= Math.min(line2.p1.y, line2.p2.y))
                    && (Math.min(line1.p1.y, line1.p2.y) <= Math.max(line2.p1.y, line2.p2.y))) {
                // intersection of 2 envelopes above, invoke user test
                int rc = usertest.usertest(cline);
                if (rc != 0)
                    return rc;
            }
            // keep the second index from stepping onto its last vertex
            if (f1.get(inc1) == f2.get(inc2)) {
                if ((f2.ptr + inc2) == l2.ptr)
                    f1.ptr += inc1;
                else
                    f2.ptr += inc2;
            } else if (f1.get(inc1) < f2.get(inc2))
                f1.ptr += inc1;
            else
                f2.ptr += inc2;
        }

        return 0;
    }

    static int SgsPointInArea(SgSimpleIntPoint inside_point, SE_FEATURESPEC fs) {
        // Returns 1 when the point lies inside an odd number of shells, else 0, so a point in an
        // outer ring and in one of its holes gives 0; it relies on the shell envelopes built by
        // fp_parse_groups.
        SE_SHELLArray ss;
        SE_SHELLArray lastss;
        SgSimpleIntPoint pp = inside_point;
        int nn = 0;
        ss = new SE_SHELLArray();
        lastss = new SE_SHELLArray();
        ss.wrap(fs.firstshell.array, fs.firstshell.ptr);
        lastss.wrap(fs.lastshell.array, fs.lastshell.ptr);
        while (ss.ptr < lastss.ptr) {
            SE_SHELL ss_shell = ss.get();

            if (pp.x > ss_shell.win.maxx || pp.x < ss_shell.win.minx || pp.y > ss_shell.win.maxy
                    || pp.y < ss_shell.win.miny) {
                ss.ptr++;
                continue; // don't test if outside shell envelope
            }
            if (SgsPointInShell(inside_point, ss_shell) != 0) {
                nn = 1 - nn;
            }
            ss.ptr++;
        }

        return (nn);
    }

    static int SgsPointInShell(SgSimpleIntPoint inside_point, SE_SHELL shell) {
        // Counts crossings of a ray from the point toward smaller x and returns 1 for an odd
        // count. y is tested half-open, in [min, max), so a vertex shared by two paths or segments
        // is counted once.
        SgSimpleIntPoint pp = inside_point;
        int nn = 0;

        SE_GROUPArray gg = new SE_GROUPArray();
        SE_PATHArray ss = new SE_PATHArray();
        SgSimpleIntPointArray ff = new SgSimpleIntPointArray();

        gg.wrap(shell.firstgroup.array, shell.firstgroup.ptr);
        while (gg.ptr < shell.lastgroup.ptr)
        {
            SE_GROUP gg_group = gg.get();

            // A group lying wholly right of the point, or outside its y range, cannot be crossed
            // by the ray.
            if (pp.y >= gg_group.win.maxy || pp.y < gg_group.win.miny || pp.x < gg_group.win.minx) {
                gg.ptr++;
                continue; // test with next group
            }
            ss.wrap(gg_group.first.array, gg_group.first.ptr);
            while (ss.ptr < gg_group.last.ptr) {

                SE_PATH ss_path = ss.get();

                long ss_first_x = ss_path.first.get().x;
                long ss_first_y = ss_path.first.get().y;
                long ss_last_x = ss_path.last.get().x;
                long ss_last_y = ss_path.last.get().y;

                /*
                 * check for quick rejects
                 */
                if (pp.y >= Math.max(ss_first_y, ss_last_y) || pp.y < Math.min(ss_first_y, ss_last_y)
                        || pp.x < Math.min(ss_first_x, ss_last_x)) {
                    ss.ptr++;
                    continue;
                } else if (pp.x >= Math.max(ss_first_x, ss_last_x)) {
                    // A path wholly at or left of the point that spans its y crosses the ray
                    // exactly once, being monotone, so it toggles without checking segments.
                    nn = 1 - nn;
                    ss.ptr++;
                    continue;
                }
                ff.wrap(ss_path.first.array, ss_path.first.ptr);
                while (ff.ptr < ss.get().last.ptr) // cycle each vector in pathset
                {
                    // Only paths straddling the point in x reach here and need their segments
                    // tested one by one.
                    SgSimpleIntLine line = new SgSimpleIntLine(ff.get(), ff.get(1));

                    if (pp.y >= Math.max(line.p1.y, line.p2.y) || pp.y < Math.min(line.p1.y, line.p2.y)
                            || pp.x < Math.min(line.p1.x, line.p2.x)) {
                        ff.ptr++;
                        continue; // next vector
                    } else if (pp.x >= Math.max(line.p1.x, line.p2.x)) {
                        nn = 1 - nn;
                        ff.ptr++;
                        continue;
                    } else if (line.p1.y == line.p2.y) {
                        ff.ptr++;
                        continue;
                    }

                    SgSimpleIntLine testline;
                    // The segment is oriented with p1 as the higher end so the sign test below has
                    // one meaning.
                    if (line.p1.y > line.p2.y)
                        testline = line;
                    else
                        testline = new SgSimpleIntLine(line.p2, line.p1);

                    // The cross product is non-negative when the point lies on or right of the
                    // upward segment, so boundary points count as crossings. Example: segment
                    // (0,0) up to (0,1) and point (2,0) give 2 * 1 - 0 * 0 = 2, a crossing.
                    // Doubles keep the products from overflowing long.
                    if (((double) (pp.x - testline.p2.x) * (testline.p1.y - testline.p2.y)
                            - (double) (pp.y - testline.p2.y) * (testline.p1.x - testline.p2.x)) >= 0.0) {
                        nn = 1 - nn;
                    }

                    ff.ptr++;
                }

                ss.ptr++;
            }

            gg.ptr++;
        }

        return (nn);
    }

    static void SgsReverseShell(SE_SHELL ss) {
        // Reverses the order of the points strictly between a shell's first and last point,
        // leaving both ends in place, which reverses a closed ring's direction. Example: A B C D A
        // becomes A D C B A.
        SgSimpleIntPointArray a;
        SgSimpleIntPointArray b;
        SgSimpleIntPoint temp;

        a = new SgSimpleIntPointArray();
        b = new SgSimpleIntPointArray();

        a.wrap(ss.first.array, ss.first.ptr + 1);
        b.wrap(ss.last.array, ss.last.ptr - 1);
        while (a.ptr < b.ptr) {
            // Points are copied when swapped, so no two slots end up sharing a point object.
            temp = a.get().copy();
            a.array[a.ptr] = b.get().copy();
            b.array[b.ptr] = temp.copy();
            a.ptr++;
            b.ptr--;
        }
    }

    /********************************************************************
     * SgsCompareShells(): Compare the two shells of cline, invoking the user
     * test for each pair of overlapping segments
     */
    static int SgsCompareShells(SE_COMPLINE cline, boolean test3d, UserTest usertest, UserData userdata) {
        // fp_test_shells uses whatever shell1, shell2, fs1 and fs2 the caller has already set in
        // cline; only the user data is stored here.
        cline.userstruct = userdata;
        return fp_test_shells(cline, test3d, usertest);
    }
}
