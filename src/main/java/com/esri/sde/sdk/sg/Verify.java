/*
 * Checks and normalizes the geometry of an SgShape. SgsShapeVerify computes the envelope and then
 * works in one of two ways. For base types 0 to 2 it only sets area and length. For other types it
 * stages a VDATA working set (shells, then monotone directional paths, then groups of paths with
 * envelopes) and runs pairwise segment intersection tests, and for polygons whose rings share
 * points it rebuilds the rings and writes them back into the feature. The staging steps must run
 * as shells, paths, groups, because each wraps ranges into arrays the previous one filled; the
 * line tests later update the shared per-point flag bytes and shell states. SgsOrderShells
 * separately reorders a polygon's rings so each outer shell precedes the rings it contains.
 */
package com.esri.sde.sdk.sg;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Every method here is static and keeps its working state in the VDATA or local wrappers it
 * creates, so separate calls share no mutable data through this class.
 */
class Verify {
	static final boolean DEBUG=false;
	
	// Shell types.
 static final int
 INVALID_SHELL                =                0,
 DONUT_SHELL                  =                1,
 OUTER_SHELL                  =                2;

 // Shell state and flag array bit masks.
 static final int
 INVALID_PART                 =              0xFFFF,
 VF_USED                  =     ((short)0xFFFFFFFF),
 VF_COMPOINT                  =              0x0001,
 VF_COMSAME                   =              0x0002,
 VF_COMDIFF                   =              0x0004,
 VF_COMBOTH                   =  (VF_COMPOINT | VF_COMDIFF),
 VF_INTERSECT                 =              0x0008,
 VF_SEPARATOR                 =              0x0010;
 
 /**
  * Returns 0 or an SgException code. A null feature gives SG_INVALID_POINTER, and a nonzero
  * envelope result is returned before any check. Base types 0, 1 and 2 only get area and length.
  * Other types are staged; polygons are then checked for vertical paths and z closure, all shells
  * are intersection tested, and the feature is either finalized directly (after donut resolution
  * when several shells exist) or rebuilt when rings only touch at common points.
  */
 static int SgsShapeVerify(SgShape feature) {
		int rc = 0;
		// One VDATA holds every array, count and flag for this call; all helper methods read and
		// write it.
		VDATA vc = new VDATA();
		SHELLArray shell = new SHELLArray();
		SHELLArray lastshell = new SHELLArray();

		vc.feat=feature;
		if (feature==null)
			rc=SgException.SG_INVALID_POINTER;
		else {
			rc = Nvelop.SgsNvelop(feature);
			if (rc == 0) {
				// The label lets the closure loop leave both the for loop and the switch in one
				// step.
				verify:
				switch (feature.entity & 0xff /*SG_GEOM_BASE_TYPE_MASK*/) {
				// Base types 0, 1 and 2 skip all topology tests and only get area and length set
				// by vf_flush_out_feature.
				case 0:
				case 1:
				case 2:
					rc = vf_flush_out_feature(vc);
					break;
				default:
					// Only base type 8 is handled as an area; any other type here, such as 4, goes
					// through the line path with isarea 0.
					vc.isarea = (feature.entity & 0xff /*SG_GEOM_BASE_TYPE_MASK*/) == 8 ? 1 : 0;
					if (vc.isarea == 1) {
						// For areas Verrot runs before staging, and a nonzero result ends the call
						// without staging.
						rc = Verrot.SgsVerrot(feature);
						if (rc != 0)
							break;
					}
					rc = vf_stage(vc);
					if (rc != 0) {
						SgComn.SgsFree(vc);
						break;
					}
					if (vc.isarea == 1) {
						// vertical is set by vf_parse_paths when a path has quadrant 4 or 5,
						// meaning equal x and y with differing z; a polygon may not contain such a
						// segment.
						if (vc.vertical == 1) {
							rc = SgException.SG_POLYGON_HAS_VERTICAL_LINE;
							break;
						}
						vc.vf_ltest = new VF_2dLineTest();
						// vf_parse_shells already matched each ring's closing point in x and y, so
						// with z present a nonzero vf_pcomp here can only mean the first and last
						// z differ.
						if (vc.zbase.array != null) {
							shell.wrap(vc.shellbase.array, 0);
							lastshell.wrap(vc.shellbase.array, vc.shellbase.length());
							// The end is reset to vc.shells so only the filled shells are
							// compared, not the whole array, which vf_stage may size larger than
							// the shell count.
							lastshell.ptr = shell.ptr + vc.shells;
							for (; shell.ptr < lastshell.ptr; ++shell.ptr)
								if (vf_pcomp(shell.get().first, shell.get().last, vc) != 0){
									SgComn.SgsFree(vc);
									rc = SgException.SG_INVALID_POLYGON_CLOSURE;
									break verify;
								}
						}
					} else if (vc.zbase.array != null)
						vc.vf_ltest= new VF_3dLineTest();
					else
						vc.vf_ltest= new VF_2dLineTest();
					// rebuild starts at 0 so only common points found by this intersection pass
					// can send the feature to vf_rebuild.
					vc.rebuild = 0;
					// A nonzero result is an error such as SG_SELF_INTERSECTING or
					// SG_OUTER_SHELLS_OVERLAP and ends verification.
					rc = vf_intersect_test(vc);
					if (rc != 0) {
						vc.init();
						break;
					}
					if (vc.rebuild == 0) { /* no intersections */
						// With one shell there is nothing to nest, so donut resolution is only run
						// for areas with more than one shell.
						if ((vc.isarea == 1) && (vc.shells > 1)) {
							/* resolve donuts */
							rc = vf_resdon(vc);
							if (rc != 0) {
								vc.init();
								// vf_resdon returns a positive count of donuts found inside no
								// suitable outer shell, which becomes SG_INVALID_OUTER_SHELL; any
								// other nonzero code is returned unchanged.
								if (rc > 0)
									rc = SgException.SG_INVALID_OUTER_SHELL;
								break;
							}
						}
						vc.init();
						rc = vf_flush_out_feature(vc);

						break;
					}
					// Reached only when rings share points; the rebuilt rings replace the
					// feature's points before area and length are recomputed.
					rc = vf_rebuild(vc);
					if (vc.rm != null)
						SgComn.SgsFree(vc.rm);
					SgComn.SgsFree(vc);
					if (rc == 0)
						rc = vf_flush_out_feature(vc);
					// The calc flags are set whatever code vf_rebuild returned.
					ShpMisc.SgsShapeSetCalcFlags(feature, true /* area */);
					break;
				}
			}
		}
		return rc;
	}

	/**
	 * Sizes and allocates the working arrays from the counts of vf_calc_shell_paths, then runs the
	 * three parse steps in order, stopping at the first nonzero code.
	 */
	static int vf_stage(VDATA vc) {
		int rc = 0;
		SgShape f = vc.feat;
		SE_FSPEC stats = new SE_FSPEC();

		rc = vf_calc_shell_paths(f, stats);
		if (rc != 0)
			return rc;

		vc.pbase.wrap(f.pt, 0);
		vc.points = f.numofpts;
		vc.zbase.wrap(f.zpt, 0);
		vc.mbase.wrap(f.mval, 0);
		
		// Lines count no shells (shells is only incremented for areas) but vf_parse_shells still
		// makes one shell per piece, so the larger of pieces and shells is allocated.
		int nshells = Math.max(stats.pieces,stats.shells);
		vc.shellbase.wrap(new SHELL[nshells],0);
		for (int i=nshells; --i>=0; )
			vc.shellbase.array[i]=new SHELL();
		vc.pathbase.wrap(new DPATH[stats.paths],0);
		for (int i=stats.paths; --i>=0; )
			vc.pathbase.array[i]=new DPATH();
		// A group holds at least one path, so stats.paths groups are enough.
		vc.groupbase.wrap(new GROUP[stats.paths],0);
		for (int i=stats.paths; --i>=0; )
			vc.groupbase.array[i]=new GROUP();
		int nn= vc.points;
		// One flag byte per point, starting at 0; vf_parse_shells marks separators and the line
		// tests mark common, shared and crossing points here.
		vc.flag = new byte[nn];

		rc = vf_parse_shells(vc);
		if (rc != 0)
			return rc;
		rc = vf_parse_paths(vc);
		if (rc != 0)
			return rc;
		rc = vf_parse_groups(vc);
		return rc;
	}

	/*
	 ** Count the pieces, shells and paths of a feature
	 ** for sizing the working arrays.
	 */
	static int vf_calc_shell_paths(SgShape feat,SE_FSPEC spec) {
		// Counts pieces (runs between separator points), rings (for areas, a ring ends at the next
		// point equal in x and y to its start) and directional paths, which
		// GMath.SgsCalcShellPaths counts per ring. An area ring with no closing point gives
		// SG_INVALID_POLYGON_CLOSURE. Example with points A B C D A S E F G E, S a separator at
		// index 5: the first piece has ring 0..4 with 5 points; the second starts at 6 with ring
		// 6..9 with 4 points; pieces 2, shells 2.
		int rc=0;
		SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray npt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray lastpt=new SgSimpleIntPointArray();
		SgSimpleIntPointArray lpt=new SgSimpleIntPointArray();
		SgCoordinateArray z=new SgCoordinateArray();

		pt.wrap(feat.pt,0);
		// lastpt is the final point itself, so the scans stop there; that point can close a ring
		// but cannot start a piece.
		lastpt.wrap(feat.pt,feat.numofpts-1); /* stop before the last point */
		spec.paths = spec.shells = spec.pieces = 0;
		while (pt.ptr < lastpt.ptr) {
			lpt.wrap(pt.array,pt.ptr+1);
			while(lpt.ptr<lastpt.ptr) {
				if (SgComn.IS_SEPARATOR(lpt.get()))
					break;
				lpt.ptr++;
			}
			// When a separator was found, lpt steps back to the last real point of this piece;
			// otherwise it stays on the final point.
			if (lpt.ptr < lastpt.ptr)
				--lpt.ptr;
			spec.pieces++;
			// For an area the ring ends at the first later point with the start's x and y, and npt
			// then moves one beyond it to the start of the next ring.
			for (; pt.ptr < lpt.ptr; pt.ptr = npt.ptr) {
				if ((feat.entity & 0xff /*SG_GEOM_BASE_TYPE_MASK*/) == 8) {
					npt.wrap(pt.array,pt.ptr + 1);
					while(npt.ptr <= lpt.ptr) {
						if (pt.get().x == npt.get().x
								&& pt.get().y == npt.get().y)
							break;
						npt.ptr++;
					}
					if (npt.ptr > lpt.ptr)
						return SgException.SG_INVALID_POLYGON_CLOSURE;
					else
						spec.shells++;
					++npt.ptr;
				} else
					npt.ptr = lpt.ptr + 1;
				if (feat.zpt != null)
					z.wrap(feat.zpt,pt.ptr);
				else
					z.array=null;
				// npt.ptr - pt.ptr is the number of points in the span, closing point included: 5
				// for a square written A B C D A.
				spec.paths += GMath.SgsCalcShellPaths(pt, z, npt.ptr - pt.ptr);
			}
			// lpt + 1 is the separator, so lpt + 2 is the first point of the next piece.
			pt.ptr = lpt.ptr + 2;
		}
		return rc;
	}

	/*
 **	parse shells
 */

	static int vf_parse_shells(VDATA vc) {
		// Fills one SHELL per ring (areas) or per piece (lines) with its first and last point
		// positions, shell and part numbers and an empty envelope. Area rings take their signed
		// area from GMath.SgsShellArea and become OUTER_SHELL when it is positive, DONUT_SHELL
		// otherwise. The parts count is stored in vc.parts.
		SgShape f = vc.feat; /* original feature */
		SgSimpleIntPointArray pt=new SgSimpleIntPointArray(),
			npt = new SgSimpleIntPointArray(),
			lastpt=new SgSimpleIntPointArray(),
			lpt=new SgSimpleIntPointArray();
		int partno = 0;

		lastpt.wrap(vc.pbase.array,0);
		lpt.wrap(vc.pbase.array,0);
		npt.wrap(vc.pbase.array,0);
		pt.wrap(vc.pbase.array,0);
		// Unlike vf_calc_shell_paths, lastpt here is one past the final point.
		lastpt.ptr+=vc.points;
		vc.shells = 0;
		while (pt.ptr < lastpt.ptr) {
			// Entity bit 0x100 marks a multipart shape; only then are separators searched and
			// flagged with VF_SEPARATOR so later string generation stops at them.
			if ((f.entity & 0x100) != 0) {
				lpt.ptr=pt.ptr+1;
				while(lpt.ptr<lastpt.ptr){
					if (SgComn.IS_SEPARATOR(lpt.get()))
						break;
					lpt.ptr++;
				}
				if (lpt.ptr<lastpt.ptr) {
					vc.flag[lpt.ptr] = VF_SEPARATOR;
					--lpt.ptr;
				}
			} else
				lpt.ptr = lastpt.ptr;

			for (; pt.ptr < lpt.ptr; pt.ptr=npt.ptr) {
				if (vc.isarea != 0) {
					npt.ptr=pt.ptr+1;
					while(pt.ptr<=lpt.ptr) {
						if (pt.get().x == npt.get().x && pt.get().y == npt.get().y)
							break;
						npt.ptr++;
					}
					if (npt.ptr > lpt.ptr)
						return SgException.SG_INVALID_POLYGON_CLOSURE;
					// The signed area decides the type: a positive value is an outer shell and
					// anything else, zero included, a donut.
					vc.shellbase.array[vc.shells].area = GMath.SgsShellArea(pt, npt);
					vc.shellbase.array[vc.shells].type =
						(vc.shellbase.array[vc.shells].area > 0.0) ? (short)OUTER_SHELL :
							(short)DONUT_SHELL ;
				} else
					npt.ptr = (lpt.ptr < lastpt.ptr) ? lpt.ptr : lpt.ptr - 1;
				vc.shellbase.array[vc.shells].first.wrap(pt.array,pt.ptr);
				// npt is advanced after the wrap so the next ring starts just past this ring's
				// closing point.
				vc.shellbase.array[vc.shells].last.wrap(npt.array,npt.ptr++);
				vc.shellbase.array[vc.shells].shellno = vc.shells;
				vc.shellbase.array[vc.shells].partno = partno;
				// Placeholder only; vf_parse_groups replaces it with the real envelope.
				vc.shellbase.array[vc.shells].win = new ENVELOPE(0L, 0L, 0L, 0L);
				vc.shells++;
			}
			// Skips the separator after lpt, as in vf_calc_shell_paths.
			pt.ptr = lpt.ptr + 2;
			partno++;
		}
		vc.parts = partno;
		return 0;
	}

	/*
 ** Arrange points of shells into directional paths,
 ** first and last point may be within group.
 */

	static int vf_parse_paths(VDATA vc) {
		// Splits each shell into directional paths. A path starts with the quadrant of its first
		// segment and grows while later segments stay in that quadrant, so every path with a
		// quadrant below 4 is monotone in x or y. A path's last point is also the first point of
		// the next path. Each shell's paths occupy the half-open range firstpath to lastpath in
		// pathbase, and vc.paths is the total.
		int shell = 0;
		int rc = 0;
		SgSimpleIntPointArray pt =new SgSimpleIntPointArray(),
				last=new SgSimpleIntPointArray();
		DPATHArray set=new DPATHArray();
		SgCoordinateArray z=new SgCoordinateArray();
		set.wrap(vc.pathbase.array,0);
		
		vc.vertical = 0;
		for (;shell < vc.shells; ++shell) {
			vc.shellbase.array[shell].firstpath.wrap(set.array,set.ptr);
			pt.wrap(vc.shellbase.array[shell].first.array,vc.shellbase.array[shell].first.ptr);
			last.wrap(vc.shellbase.array[shell].last.array,vc.shellbase.array[shell].last.ptr);
			for (; pt.ptr < last.ptr; ) {
				/* quadrant: 0 - right, 1 - top, 2 - left, 3 - bottom */
				set.array[set.ptr].first.wrap(pt.array,pt.ptr);
				// pt.get(1) is the next point, so each path starts from the segment pt to pt+1.
				long xd = pt.get(1).x - pt.get().x;
				long yd = pt.get(1).y - pt.get().y;
				long zd;
				if (vc.zbase.array != null) {
					z.wrap(vc.zbase.array,pt.ptr);
					zd =  z.get(1) - z.get();
					z.ptr++;
				} else
					zd = 0;
				// zd stays 0 without z data; with z, QUADRANT3 can return 4 or 5 for a segment
				// whose x and y do not change.
				set.array[set.ptr].quad =
					(short)SgComn.QUADRANT3(xd, yd, zd);
				set.array[set.ptr].shell = shell;
				// pt now sits on the end of the first segment; the loops below add further
				// segments while they keep the quadrant.
				pt.ptr++; /* skip point within group */
				switch (set.get().quad) {
				// The strict and non-strict tests split directions so each falls in one quadrant:
				// (0,0) to (3,2) is right, (0,0) to (0,2) is top, (0,0) to (-3,0) is left.
				case 0: /* right */
					while (pt.ptr < last.ptr && pt.get(1).x > pt.get().x
							&& pt.get(1).y >= pt.get().y)
						++pt.ptr;
					break;
				case 1: /* top */
					while (pt.ptr < last.ptr && pt.get(1).x <= pt.get().x
							&& pt.get(1).y > pt.get().y)
						++pt.ptr;
					break;
				case 2: /* left */
					while (pt.ptr < last.ptr && pt.get(1).x < pt.get().x
							&& pt.get(1).y <= pt.get().y)
						++pt.ptr;
					break;
				case 3: /* bottom */
					while (pt.ptr < last.ptr && pt.get(1).x >= pt.get().x
							&& pt.get(1).y < pt.get().y) ++pt.ptr;
					break;
				case 4: /* going down */
					// Any vertical path marks the feature, which SgsShapeVerify rejects for
					// polygons.
					vc.vertical = 1;
					while(pt.ptr < last.ptr && pt.get(1).x == pt.get().x
							&& pt.get(1).y == pt.get().y
							&& z.array[pt.ptr+1] < z.array[pt.ptr]) ++pt.ptr;
					break;
				case 5: /* going up */
					vc.vertical = 1;
					while(pt.ptr < last.ptr && pt.get(1).x == pt.get().x
							&& pt.get(1).y == pt.get().y
							&& z.array[pt.ptr+1] >= z.array[pt.ptr])
						++pt.ptr;
					break;
				}
				// The path ends at the point where the direction changes, which becomes the first
				// point of the next path.
				set.array[set.ptr].last.wrap(pt.array,pt.ptr);
				set.ptr++;
			}
			vc.shellbase.array[shell].lastpath.wrap(set.array,set.ptr);
		}
		vc.paths = set.ptr;
		return rc;
	}


	/*
 ** Set up groups of paths with their envelopes,
 ** and the envelopes of the shells.
 */

	static int vf_parse_groups(VDATA vc) {
		// Gathers consecutive paths of each shell into groups that never include two opposite
		// quadrants, so a group cannot double back on itself. Each group's envelope starts from
		// its first path's end points and grows by each added path's last point, which bounds a
		// monotone path. The shell envelope is the union of its group envelopes, and vc.groups is
		// the total.
		int rc = 0;
		SHELLArray shell=new SHELLArray(),
			lastshell=new SHELLArray();
		GROUPArray group=new GROUPArray();
		DPATHArray cpath=new DPATHArray(),
			lastpath=new DPATHArray();
		int [] q = new int[4];
		int firstgroup;
		int cc;

		group.wrap(vc.groupbase.array,0);
		shell.wrap(vc.shellbase.array,0);
		lastshell.wrap(vc.shellbase.array,0);
		lastshell.ptr+=vc.shells;
		for (; shell.ptr < lastshell.ptr; ++shell.ptr) {
			Sg.SG_MAKE_EMPTY_ENVELOPE(shell.get().win);
			cpath.wrap(shell.get().firstpath.array,shell.get().firstpath.ptr);
			lastpath.wrap(shell.get().lastpath.array,shell.get().lastpath.ptr);
			shell.array[shell.ptr].firstgroup.wrap(group.array,group.ptr);
			for (firstgroup = 1; cpath.ptr < lastpath.ptr; ++group.ptr) {
				group.array[group.ptr].win = new ENVELOPE(0L, 0L, 0L, 0L);
				group.array[group.ptr].win.minx =
					Math.min(cpath.get().first.get().x,cpath.get().last.get().x);
				group.array[group.ptr].win.maxx =
					Math.max(cpath.get().first.get().x,cpath.get().last.get().x);
				group.array[group.ptr].win.miny =
					Math.min(cpath.get().first.get().y,cpath.get().last.get().y);
				group.array[group.ptr].win.maxy =
					Math.max(cpath.get().first.get().y,cpath.get().last.get().y);
				group.array[group.ptr].first.wrap(cpath.array,cpath.ptr);
				if (cpath.get().quad < 4) {
					for(cc = 0; cc < 4; cc++)
						q[cc] = 0;
					/* first quadrant */
					q[cpath.get().quad] = 1;
					// A vertical path (quad 4 or 5) also ends a quadrant group, so it always opens
					// its own group.
					while (cpath.ptr < lastpath.ptr
							&& cpath.get().quad < 4
							&& q[(0xFF & ((short) (cpath.get().quad+2)) % 4)] == 0) {
						q[cpath.get().quad] = 1; /* set next quadrant */
						if (cpath.get().last.get().x < group.get().win.minx)
							group.array[group.ptr].win.minx = cpath.get().last.get().x;
						else if (cpath.get().last.get().x > group.get().win.maxx)
							group.array[group.ptr].win.maxx = cpath.get().last.get().x;
						if (cpath.get().last.get().y < group.get().win.miny)
							group.array[group.ptr].win.miny = cpath.get().last.get().y;
						else if (cpath.get().last.get().y > group.get().win.maxy)
							group.array[group.ptr].win.maxy = cpath.get().last.get().y;
						cpath.ptr++;
					}
				} else { // special case for vertical
					// A vertical group takes the run of consecutive paths with the same vertical
					// quadrant.
					for (cpath.ptr++;
					cpath.ptr < lastpath.ptr && cpath.get().quad == cpath.get(-1).quad;
					++cpath.ptr)
						;
				}
				group.array[group.ptr].last.wrap(cpath.array,cpath.ptr);
				// The first group's envelope becomes the shell's; later groups only widen it.
				if (firstgroup != 0) {
					shell.get().win = group.get().win;
					firstgroup = 0;
				} else {
					if (group.get().win.minx < shell.get().win.minx)
						shell.array[shell.ptr].win.minx = group.get().win.minx;
					if (group.get().win.maxx > shell.get().win.maxx)
						shell.array[shell.ptr].win.maxx = group.get().win.maxx;
					if (group.get().win.miny < shell.get().win.miny)
						shell.array[shell.ptr].win.miny = group.get().win.miny;
					if (group.get().win.maxy > shell.get().win.maxy)
						shell.array[shell.ptr].win.maxy = group.get().win.maxy;
				}
			}
			shell.array[shell.ptr].lastgroup.wrap(group.array,group.ptr);
		}
		vc.groups = group.ptr - vc.groupbase.ptr;
		return rc;
	}



	/*
 **       V F _ I N T E R S E C T _ T E S T
 **
 ***********************************************************************/

	static int vf_intersect_test(VDATA vc) {
		// Tests every shell against itself and every later shell whose envelope overlaps, touching
		// envelopes included. For areas, a crossing (VF_INTERSECT) or a same-direction shared
		// segment (VF_COMSAME) is an error, and a shared point (VF_COMPOINT) requests a rebuild.
		// For lines only the codes returned by vf_test_shells matter.
		int rc = 0;
		SHELLArray shell= new SHELLArray(),
				lastshell=new SHELLArray(),
				s1=new SHELLArray(),
				s2=new SHELLArray();


		shell.wrap(vc.shellbase.array, 0);
		lastshell.wrap(vc.shellbase.array, 0);
		lastshell.ptr+=vc.shells;
		s2.wrap(vc.shellbase.array, 0);
		s2.ptr+=vc.shells;
		for (shell.ptr = 0; shell.ptr < lastshell.ptr; ++shell.ptr) {
			// s1 starts at shell itself so each ring is also tested for self-intersection.
			for (s1.wrap(shell.array, 0), s1.ptr = shell.ptr;
			s1.ptr < s2.ptr;
			++s1.ptr) {
				if ((shell.get().win.minx <= s1.get().win.maxx
						&& shell.get().win.miny <= s1.get().win.maxy
						&& shell.get().win.maxx >= s1.get().win.minx
						&& shell.get().win.maxy >= s1.get().win.miny)) {
					rc = vf_test_shells(shell, s1, vc);
					if (rc != 0)
						return rc;
					if (vc.isarea != 0) {
						if ((shell.get().state & VF_INTERSECT) != 0
								|| (shell.get().state & VF_COMSAME) != 0)
							return SgException.SG_SELF_INTERSECTING;
						if ((shell.get().state & VF_COMPOINT) != 0)
							vc.rebuild = 1; /* one or more points in common */
					}
				}
			}
		}
		return rc;
	}

	/*
 **       V F _ T E S T _ S H E L L S
 **
 **
 ***********************************************************************/

	static int vf_test_shells(SHELLArray s1, SHELLArray s2, VDATA vc) {
		// Compares the groups of two shells, and within overlapping groups each path of g1 against
		// each path of g2 whose envelope overlaps; the first nonzero vf_pathsec code is returned.
		// When both are the same shell, g2 starts after g1 and g1 stops one group early, so no
		// group is paired with itself.
		int rc = 0;
		GROUPArray g1=new GROUPArray(),
				g2=new GROUPArray(),
				lastg1 = new GROUPArray(),
				lastg2 = new GROUPArray();
		DPATHArray p1=new DPATHArray(),
				p2=new DPATHArray(),
				lastp1=new DPATHArray(),
				lastp2=new DPATHArray();
		ENVELOPE pwin = new ENVELOPE();
		
		g1.wrap(s1.get().firstgroup.array,s1.get().firstgroup.ptr);
		lastg1.wrap(s1.get().lastgroup.array,s1.get().lastgroup.ptr);
		lastg2.wrap(s2.get().lastgroup.array,s2.get().lastgroup.ptr);
		if (s1.ptr == s2.ptr) /* same shell, one less group */
			--lastg1.ptr;
		for (; g1.ptr < lastg1.ptr; g1.ptr++) {
			if (s1.ptr == s2.ptr) /* same shell, start at the next group */
				g2.wrap(g1.array,g1.ptr+1);
			else
				g2.wrap(s2.get().firstgroup.array,s2.get().firstgroup.ptr);
			for (; g2.ptr < lastg2.ptr; g2.ptr++) {
				if (g1.get().win.minx <= g2.get().win.maxx
						&& g1.get().win.miny <= g2.get().win.maxy
						&& g1.get().win.maxx >= g2.get().win.minx
						&& g1.get().win.maxy >= g2.get().win.miny) {
					p1.wrap(g1.get().first.array,g1.get().first.ptr);
					lastp1.wrap(g1.get().last.array,g1.get().last.ptr);
					for (; p1.ptr < lastp1.ptr; p1.ptr++) {
						// pwin is the envelope of path p1; the path is monotone, so its two end
						// points bound it.
						pwin.minx = Math.min(p1.get().first.get().x,
								p1.get().last.get().x);
						pwin.maxx = Math.max(p1.get().first.get().x,
								p1.get().last.get().x);
						pwin.miny = Math.min(p1.get().first.get().y,
								p1.get().last.get().y);
						pwin.maxy = Math.max(p1.get().first.get().y,
								p1.get().last.get().y);
						p2.wrap(g2.get().first.array,g2.get().first.ptr);
						// Positions, not coordinates, are compared: this finds p2 starting at the
						// very vertex where p1 ends.
						if (p1.get().last.ptr == p2.get().first.ptr) {
							// An adjacent path meets p1 only at that vertex, so it is skipped
							// unless it runs in the opposite quadrant and may lie back along p1:
							// p1 right (0) with p2 left (2) is kept, with p2 top (1) is skipped.
							if (p1.get().quad < 4) {
								if (p2.get().quad > 3 ||
										p2.get().quad !=
										((short)(p1.get().quad + 2) % 4))
									p2.ptr++;
							} else { // P1 is vertical
								// For a vertical p1 an adjacent non-vertical p2 is skipped; an
								// adjacent vertical one is kept.
								if (p2.get().quad < 4) {
									p2.ptr++;
								}
							}
						}
						for (lastp2.wrap(g2.get().last.array,g2.get().last.ptr);
						p2.ptr < lastp2.ptr; p2.ptr++)
							if (pwin.minx <= Math.max(p2.get().first.get().x,
									p2.get().last.get().x)
									&& pwin.maxx >= Math.min(p2.get().first.get().x,
											p2.get().last.get().x)
											&& pwin.miny <= Math.max(p2.get().first.get().y,
													p2.get().last.get().y)
													&& pwin.maxy >= Math.min(p2.get().first.get().y,
															p2.get().last.get().y)
															&& (rc = vf_pathsec(p1, p2, vc)) !=
															0)
								return rc;
					}
				}
			}
		}
		return rc;
	}

	/*
 **       V F _ P A T H S E C _ T
 **
 **
 ***********************************************************************/
	static int vf_pathsec(DPATHArray p1, DPATHArray p2, VDATA vc) {
		// Tests two paths segment by segment with a merge-like sweep along the axis in which the
		// first non-vertical path is monotone. Both vertical paths go to vf_vertsec. Each path's
		// points are copied into flat x,y arrays, and f1x and f2x map each pair back to its
		// position in the point array. Only segment pairs whose ranges along the axis overlap, and
		// whose boxes overlap, are passed to vc.vf_ltest; its first nonzero code is returned.
		int r;
		VF_2dLineTest l =new VF_2dLineTest();
		/* Either p1 or p2 could be vertical */

		if (p1.get().quad >3 && p2.get().quad > 3)
			return r = vf_vertsec(p1, p2, vc);

		// Two longs per point: a path with 3 points gives 6 entries.
		int nn1 = (p1.get().last.ptr - p1.get().first.ptr + 1) * 2;
		int nn2 = (p2.get().last.ptr - p2.get().first.ptr + 1) * 2;

		long [] f1=new long[nn1];
		long [] f2=new long[nn2];
		int i=0;
		int j=p1.get().first.ptr;
		for (; i < nn1; i+=2,j++) {
			f1[i] = p1.get().first.array[j].x;
			f1[i+1] = p1.get().first.array[j].y;
		}
		i=0;
		j=p2.get().first.ptr;
		for (; i < nn2; i+=2,j++) {
			f2[i] = p2.get().first.array[j].x;
			f2[i+1] = p2.get().first.array[j].y;
		}

		long [] l1=f1,l2=f2;
		int f1idx=0,l1idx=nn1-2,f2idx=0,l2idx=nn2-2;
		int inc1 = 2, inc2 = 2;
		int luff1, luff2;

		int [] f1x = new int[nn1/2];
		int [] f2x = new int[nn2/2];
		for (i=0 ; i < nn1/2 ; i++)
			f1x[i] = p1.get().first.ptr + i;
		for (i=0;i < nn2/2; i++)
			f2x[i] = p2.get().first.ptr + i;
		/* set up indices */
		if (p1.get().quad < 4)        // if p1.quad == vertical set up p2
			luff1 = (p1.get().quad % 2);
		else
			luff1 = (p2.get().quad % 2);
		// Indices then point at the y value of each pair instead of x.
		if (luff1 != 0) { // y field
			++f1idx;
			++l1idx;
			++f2idx;
			++l2idx;
		}
		luff2 = luff1;
		/* go north easterly */
		if (f1[f1idx] > l1[l1idx]) { /* swap */
			i=l1idx; l1idx=f1idx; f1idx=i;
			inc1 = -2;
			luff1 += 2;
		}
		if (f2[f2idx] > l2[l2idx]) { /* swap */
			i = l2idx; l2idx = f2idx; f2idx = i;
			inc2 = -2;
			luff2 += 2;
		}
		// Moves the path that starts lower forward to the last segment start not below the other's
		// start. Example: p1 at x 0, 4, 8 and p2 at x 6, 10 moves p1 to 4, so segments 4-8 and
		// 6-10 are compared first.
		if (f1[f1idx] < f2[f2idx]) {
			/* find P1 point in P2 extent */
			for (; (f1idx != l1idx) && f1[f1idx+inc1] < f2[f2idx];
			f1idx+=inc1);
		} else if (f2[f2idx] < f1[f1idx]) {
			/* find P2 point in P1 extent */
			for (; (f2idx != l2idx) && f2[f2idx+inc2] < f1[f1idx];
			f2idx+=inc2);
		}
		// The sweep ends when either path reaches its last point or the ranges no longer overlap.
		while (f1idx != l1idx && f2idx != l2idx) {
			if (f1[f1idx] > l2[l2idx] || f2[f2idx] > l1[l1idx])
				break; /* outside range */
			SgSimpleIntLine a=new SgSimpleIntLine(
					new SgSimpleIntPoint(f1[f1idx-luff1],f1[f1idx-luff1+1]),
					new SgSimpleIntPoint(f1[f1idx-luff1+2],f1[f1idx-luff1+3])
			);
			SgSimpleIntLine b=new SgSimpleIntLine(
					new SgSimpleIntPoint(f2[f2idx-luff2],f2[f2idx-luff2+1]),
					new SgSimpleIntPoint(f2[f2idx-luff2+2],f2[f2idx-luff2+3])
			);
			
			SgSimpleIntPointArray apts=new SgSimpleIntPointArray(),
				bpts=new SgSimpleIntPointArray();
				// apts and bpts wrap the original point array at the segment's start, so the line
				// test gets positions it can use for flags and identity checks.
				apts.wrap(p1.get().first.array,f1x[(f1idx-luff1)/2]);
				bpts.wrap(p2.get().first.array,f2x[(f2idx-luff2)/2]);
				
			SgSimpleIntLine ax=new SgSimpleIntLine(apts),
				bx=new SgSimpleIntLine(bpts);
				
			if (Math.max(a.p1.x,a.p2.x) >= Math.min(b.p1.x,b.p2.x) &&
					Math.min(a.p1.x,a.p2.x) <= Math.max(b.p1.x,b.p2.x) &&
					Math.max(a.p1.y,a.p2.y) >= Math.min(b.p1.y,b.p2.y) &&
					Math.min(a.p1.y,a.p2.y) <= Math.max(b.p1.y,b.p2.y)) {
				if ((r = vc.vf_ltest.func(ax, bx, p1.get().shell, p2.get().shell, vc,
						apts.ptr, bpts.ptr)) != 0)
					return r;
			}
			// On a tie, p2 advances unless its next step would reach its end, in which case p1
			// advances; otherwise the loop would stop before p1's remaining segments were compared
			// with p2's last segment.
			if (f1[f1idx+inc1] == f2[f2idx+inc2]) {
				if (f2idx+inc2 == l2idx)
					f1idx+=inc1;
				else
					f2idx+=inc2;
			} else if (f1[f1idx+inc1] < f2[f2idx+inc2])
				f1idx+=inc1;
			else
				f2idx+=inc2;
		}
		return 0;
	}

	/*
 **       V F _ V E R T S E C _ T
 **
 **       Handle the case where both paths are vertical
 **
 ***********************************************************************/
	static int vf_vertsec(DPATHArray p1, DPATHArray p2, VDATA vc) {
		// Sweeps two vertical paths in the same way as vf_pathsec, but along z read from vc.zbase
		// at each point's position. A path whose z decreases is walked backwards with luff 1, so
		// the segment starts one point before the current index. The 2D box prefilter is applied
		// before vc.vf_ltest, which receives the segment start positions.
		int r;
		SgCoordinateArray f1 = new SgCoordinateArray(),
				l1 = new SgCoordinateArray(),
				f2 = new SgCoordinateArray(),
				l2 = new SgCoordinateArray(),
				temp = new SgCoordinateArray();
	
		int inc1 = 1, inc2 = 1;
		int luff1 = 0, luff2 = 0;
		VF_2dLineTest l = new VF_2dLineTest();

		f1.wrap(vc.zbase.array, p1.get().first.ptr - vc.pbase.ptr);
		l1.wrap(vc.zbase.array, p1.get().last.ptr - vc.pbase.ptr);
		f2.wrap(vc.zbase.array, p2.get().first.ptr - vc.pbase.ptr);
		l2.wrap(vc.zbase.array, p2.get().last.ptr - vc.pbase.ptr);
		/* down path ? */
		if (f1.get() > l1.get()) {
			temp.ptr = l1.ptr;
			l1.ptr = f1.ptr;
			f1.ptr = temp.ptr;
			inc1 = -1;
			luff1 = 1;
		}
		if (f2.get() > l2.get()) {
			temp.ptr = l2.ptr;
			l2.ptr = f2.ptr;
			f2.ptr = temp.ptr;
			inc2 = -1;
			luff2 = 1;
		}
		/* Adjust starting points */
		if (f1.get() < f2.get()) {
			/* find P1 point in P2 extent */
			for (; (f1.ptr != l1.ptr) && f1.array[f1.ptr+inc1] < f2.array[f2.ptr];
			f1.ptr+=inc1);
		} else if (f2.get() < f1.get()) {
			/* find P2 point in P1 extent */
			for (; (f2.ptr != l2.ptr) && f2.array[f2.ptr+inc2] < f1.array[f1.ptr];
			f2.ptr+=inc2);
		}
		while (f1.ptr != l1.ptr && f2.ptr != l2.ptr) {
			// Each upper bound is read at its own path's index.
			if (f1.get() > l2.array[l2.ptr] || f2.get() > l1.array[l1.ptr])
				break; /* outside range */
			int idx1=f1.ptr-luff1;
			int idx2=f2.ptr-luff2;
			/*
			 ** Send off for further analysis
			 ** intersection test
			 */
			SgSimpleIntPointArray apts=new SgSimpleIntPointArray(),
				bpts=new SgSimpleIntPointArray();
			apts.wrap(vc.pbase.array,idx1);
			bpts.wrap(vc.pbase.array,idx2);
			SgSimpleIntLine a=new SgSimpleIntLine(apts);
			SgSimpleIntLine b=new SgSimpleIntLine(bpts);
			
			if (Math.max(a.p1.x,a.p2.x) >= Math.min(b.p1.x,b.p2.x) &&
					Math.min(a.p1.x,a.p2.x) <= Math.max(b.p1.x,b.p2.x) &&
					Math.max(a.p1.y,a.p2.y) >= Math.min(b.p1.y,b.p2.y) &&
					Math.min(a.p1.y,a.p2.y) <= Math.max(b.p1.y,b.p2.y)) {
				if ((r = vc.vf_ltest.func(a, b, p1.get().shell, p2.get().shell, vc,
						idx1, idx2)) != 0)
					return r;
			}
			// Ties advance p2 unless it would reach its end, as in vf_pathsec.
			if (f1.array[f1.ptr+inc1] == f2.array[f2.ptr+inc2]) {
				if (f2.ptr+inc2 == l2.ptr)
					f1.ptr+=inc1;
				else
					f2.ptr+=inc2;
			} else if (f1.array[f1.ptr+inc1] < f2.array[f2.ptr+inc2])
				f1.ptr+=inc1;
			else
				f2.ptr+=inc2;
		}
		return 0;
	}


	/*
 **	vf_pcomp - point comparison routine
 **
 **	Z coordinate is taken into account
 */
	static int vf_pcomp(SgSimpleIntPointArray p1, SgSimpleIntPointArray p2, VDATA vc) {
		// Orders two points by x, then y, then z when z data exists, giving -1, 0 or 1. Callers
		// use 0 as exact coincidence. z is read at each point's position, which assumes the point
		// and z arrays are indexed alike.
		long nn;
		if (p1.get().x != p2.get().x)
			return (p1.get().x > p2.get().x) ? 1 : -1;
		if (p1.get().y != p2.get().y)
			return (p1.get().y > p2.get().y) ? 1 : -1;
		if (vc.zbase.array != null && (nn = (vc.zbase.array[p1.ptr] - vc.zbase.array[p2.ptr])) != 0)
			return (nn > 0) ? 1 : -1;
		return 0;
	}

	/*
 ** determine status of donut ring
 */

	static int vf_resdon(VDATA vc) {
		// Finds whether each donut lies inside an outer shell of its own part. Shells are sorted
		// with VF_AreaComp and each is tested only against shells sorted after it, with an
		// envelope containment check before vf_insh; the first containing shell decides. An outer
		// shell inside another part's donut is accepted, while inside any other shell it gives
		// SG_OUTER_SHELLS_OVERLAP. Uncontained donuts become INVALID_SHELL and are counted, and
		// shells are finally re-sorted by shell number.
		int invalid = 0;
		SHELLArray ss = new SHELLArray(),
				tt = new SHELLArray(),
				lastshell=new SHELLArray();
		SgSimpleIntPoint testpt = new SgSimpleIntPoint();
		SgSimpleIntPointArray
			pt=new SgSimpleIntPointArray(),
			lastpt=new SgSimpleIntPointArray();
		
		ss.wrap(vc.shellbase.array,0);
		tt.wrap(vc.shellbase.array,0);
		lastshell.wrap(vc.shellbase.array, vc.shellbase.length());
		/* sort on area */
		Comparator  vf_areacomp = new VF_AreaComp();
		Arrays.sort(vc.shellbase.array, vf_areacomp);
		lastshell.ptr = vc.shells - 1;
		for (ss.ptr = lastshell.ptr; ss.ptr >= 0; --ss.ptr) {
			pt.wrap(ss.get().first.array,ss.get().first.ptr);
			lastpt.wrap(ss.get().last.array,ss.get().last.ptr);
			// The test point is the midpoint of the first segment whose halved difference is
			// nonzero: (0,0) to (1,0) halves to 0 and is skipped, (0,0) to (4,2) gives (2,1).
			for (;/*do*/;) {
				long xd = (pt.get(1).x - pt.get().x) / 2;
				long yd = (pt.get(1).y - pt.get().y) / 2;
				testpt.x = pt.get().x + xd;
				testpt.y = pt.get().y + yd;
				pt.ptr++;
				if (pt.ptr >= lastpt.ptr || xd != 0 || yd != 0)
					break;
			}
			boolean inside = false;
			for (tt.ptr = ss.ptr + 1; tt.ptr <= lastshell.ptr;
			tt.ptr++) {
				if (ss.get().type == INVALID_SHELL ||
						ss.get().win.minx < tt.get().win.minx ||
						ss.get().win.miny < tt.get().win.miny ||
						ss.get().win.maxx > tt.get().win.maxx ||
						ss.get().win.maxy > tt.get().win.maxy)
					continue;
				if (vf_insh(tt.get(), testpt) != 0) {
					if (ss.get().type == OUTER_SHELL) {
						if (tt.get().type == DONUT_SHELL && ss.get().partno != tt.get().partno)
							inside = true;
						else
							return SgException.SG_OUTER_SHELLS_OVERLAP;
					} else if (tt.get().type == OUTER_SHELL)
						if (ss.get().partno == tt.get().partno)
							inside = true;
					break;
				}
			}
			// A donut is only valid when found inside an outer shell of the same part.
			if (ss.get().type == DONUT_SHELL && inside == false) {
				ss.get().type = INVALID_SHELL;
					++invalid;
			}
		}
		Comparator vf_shellno_comp = new VF_ShellnoComp();
		Arrays.sort(vc.shellbase.array, vf_shellno_comp);
		return invalid;
	}

	/*
 **  V F _ I N S H
 **
 ***********************************************************************/
	static int vf_insh(SHELL shell, SgSimpleIntPoint inside_point) {
		// Returns 1 when the point is inside the shell and 0 otherwise, by crossing parity of a
		// ray toward smaller x. Group and path envelopes, with half-open y ranges, skip most
		// edges. A path that lies wholly at or west of the point toggles the parity once without
		// looking at its segments, which works because every path with a quadrant below 4 is
		// monotone in y.
		SgSimpleIntPoint pp=inside_point;
		GROUPArray gg=new GROUPArray();
		DPATHArray ss=new DPATHArray();
		SgSimpleIntPointArray ff=new SgSimpleIntPointArray();
		SgSimpleIntPoint p1=new SgSimpleIntPoint(),p2=new SgSimpleIntPoint();
		SgSimpleIntLine ll=new SgSimpleIntLine(p1,p2),
			testline=new SgSimpleIntLine(p1,p2);
		int nn = 0; /* crossing parity */

		gg.wrap(shell.firstgroup.array,shell.firstgroup.ptr);
		ss.wrap(shell.firstpath.array,shell.firstpath.ptr);
		ff.wrap(shell.first.array,shell.first.ptr);
		// Groups that do not straddle the point's y or lie wholly east of it cannot be crossed by
		// the ray.
		for (gg.ptr=shell.firstgroup.ptr; gg.ptr < shell.lastgroup.ptr; ++gg.ptr)
			if (pp.y < gg.get().win.maxy &&
					pp.y >= gg.get().win.miny &&
					pp.x >= gg.get().win.minx)
				for (ss.ptr=gg.get().first.ptr; ss.ptr < gg.get().last.ptr; ++ss.ptr)
					if (pp.y < Math.max(ss.get().first.get().y,
							ss.get().last.get().y) &&
							pp.y >= Math.min(ss.get().first.get().y,
									ss.get().last.get().y) &&
									pp.x >= Math.min(ss.get().first.get().x,
											ss.get().last.get().x))
					{
						// Example: for a path from (0,0) to (0,10) and point (5,5), max x 0 is not
						// above 5, so the parity flips.
						if (pp.x >= Math.max(ss.get().first.get().x,
								ss.get().last.get().x))
						{ /* on east side, test x */
							nn = 1 - nn;
							continue;
						} else {
							for (ff.ptr=ss.get().first.ptr; ff.ptr < ss.get().last.ptr; ++ff.ptr)
							{
								ll=new SgSimpleIntLine(ff.get(), ff.get(1));
								if (Math.min(ll.p1.x, ll.p2.x) <= pp.x
										&& Math.max(ll.p1.y, ll.p2.y) > pp.y
										&& Math.min(ll.p1.y, ll.p2.y) <= pp.y)
								{
									if (Math.max(ll.p1.x, ll.p2.x) <= pp.x)
									{/* on east side, test x */
										nn = 1 - nn;
									} else
									{ /* point between outer points */
										// Horizontal segments never cross a horizontal ray and are
										// skipped.
										if (ll.p1.y == ll.p2.y)
											continue;
										else
											if (ll.p1.y>ll.p2.y)
												testline=ll;
											else {
												// testline is oriented so p1 is the higher end; the
												// cross product sign then tells on which side of the
												// segment the point lies.
												testline.p1=ll.p2;
												testline.p2=ll.p1;
											}
										// A non-negative value means the point is on the segment
										// or east of it, so the westward ray crosses it.
										if ((double)(pp.x - testline.p2.x) * (testline.p1.y - testline.p2.y) -
												(double)(pp.y - testline.p2.y) * (testline.p1.x - testline.p2.x)
												>= 0.0) /* on right side assuming vertical goes up */
										{
											nn = 1 - nn;
										}
									}
								}
							}
						}
					}
		return nn;
	}

	/*
 ** V F _ R E B U I L D
 **
 ** Rebuild the shells to remove all intersections
 ***********************************************************************/

	static int vf_rebuild(VDATA vc) {
		// Replaces all shells by rings rebuilt from strings split at common points.
		// vf_generate_ldex runs first as a dry run to count strings and again to fill the exactly
		// sized array; zero strings give SG_SHAPE_INTEGRITY_ERROR. The strings are then linked,
		// the working arrays are reallocated, and new shells, paths, groups and parts are built
		// before the result replaces the feature's points.
		int i = 0;
		int rc = 0;

		if (vc.rm != null)
			vc.rm.init();
		else
			vc.rm=new REBUILDMEM();

		vc.rm.strings = vf_generate_ldex(vc.rm.lbase, false /* dryrun */, vc);
		if (vc.rm.strings == 0)
			return SgException.SG_SHAPE_INTEGRITY_ERROR;
		i = vc.rm.strings;
		vc.rm.lbase.wrap(new VF_LDEX[i],0);

		vc.rm.strings = vf_generate_ldex(vc.rm.lbase, true /* not dryrun */, vc);
		rc = vf_index_ldex(vc);
		if (rc != 0)
			return rc;
		if (vc.pbase == null)
			vc.pbase = new SgSimpleIntPointArray();
		if (vc.zbase == null)
			vc.zbase = new SgCoordinateArray();
		if (vc.mbase == null)
			vc.mbase = new SgCoordinateArray();
		if (vc.shellbase == null)
			vc.shellbase = new SHELLArray();
		if (vc.pathbase == null)
			vc.pathbase = new DPATHArray();
		if (vc.groupbase == null)
			vc.groupbase = new GROUPArray();
		// Each turn, part or shell may add a ring, so paths get two extra slots per unit and
		// groups, shells and points one.
		int nn = vc.turns + vc.parts + vc.shells;
		vc.pathbase.wrap(new DPATH[vc.paths + (nn * 2)],0);
		vc.groupbase.wrap(new GROUP[vc.groups + nn],0);
		vc.shellbase.wrap(new SHELL[vc.shells + nn],0);
		for (i=vc.shellbase.length(); --i>=0; )
			vc.shellbase.array[i]=new SHELL();
		for (i=vc.pathbase.length(); --i>=0; )
			vc.pathbase.array[i]=new DPATH();
		for (i=vc.groupbase.length(); --i>=0; )
			vc.groupbase.array[i]=new GROUP();
		// The rebuilt point, z and m arrays each get nn spare slots.
		vc.pbase.wrap(new SgSimpleIntPoint[vc.points + nn],0);
		if (vc.zbase.array != null)
			vc.zbase.wrap(new long[vc.points + nn],0);
		if (vc.mbase.array != null)
			vc.mbase.wrap(new long[vc.points + nn],0);
		// The following steps count from zero into the new arrays.
		vc.groups = 0;                /* reset the counts */
		vc.paths = 0;
		vc.shells = 0;
		vc.points = 0;
		vc.parts = 0;

		rc = vf_generate_new_shells(vc);
		if (rc != 0)
			return rc;
		rc = vf_parse_paths(vc);
		if (rc != 0)
			return rc;
		rc = vf_parse_groups(vc);
		if (rc != 0)
			return rc;
		rc = vf_resolve_shells(vc);
		if (rc != 0)
			return rc;
		rc = vf_replace_original(vc);
		return rc;
	}


	/*
 **       V F _ G E N E R A T E _ L D E X
 **       Break up shells into strings between common points
 ***********************************************************************/
	static int vf_generate_ldex(VF_LDEXArray ld, boolean not_dryrun, VDATA vc) {
		// Cuts each shell into strings that run from one flagged point to the next, or to the
		// shell's last point. Each string is stored twice, forward and reversed, both with mid at
		// the point after the start. A string whose end equals its start in x, y and z first
		// yields a two-point string from ff to ff+1. Example: shell 0..8 with common points
		// flagged at 3 and 6 gives strings 0-3, 3-6 and 6-8, six entries. The dry run follows the
		// same branches, so its count matches the filled entries.
		int strings = 0;
		SHELLArray ss=new SHELLArray(),
				lastshell=new SHELLArray();
		SgSimpleIntPointArray pt1=new SgSimpleIntPointArray(),
				pt2=new SgSimpleIntPointArray();
		byte [] cp = vc.flag;
		lastshell.wrap(vc.shellbase.array,0);
		lastshell.ptr+=vc.shells;

		for (ss.wrap(vc.shellbase.array,0); ss.ptr < lastshell.ptr; ++ss.ptr) {
			int first = ss.get().first.ptr;
			int last = ss.get().last.ptr;
			for (int nn = first; nn < last; ) {
				// Points flagged above VF_COMPOINT cannot start a string and are passed over.
				for (; nn < last && cp[nn] > VF_COMPOINT; ++nn) ; /* skip points flagged beyond a common point */
				if (nn >= last)
					break;
				int ff = nn;
				// The string runs to the next point with any flag, or to the shell's last point.
				for (++nn; nn < last && cp[nn] == 0; ++nn)
					;
				pt1.wrap(vc.pbase.array,ff);
				pt2.wrap(vc.pbase.array,nn);
				if (vf_pcomp(pt1, pt2, vc) == 0) { /* closed string */
					if (not_dryrun) {
						ld.array[ld.ptr] = new VF_LDEX();
						ld.array[ld.ptr].p1.wrap(vc.pbase.array,ff);
						ld.array[ld.ptr].p2.wrap(vc.pbase.array,ff+1);
						ld.array[ld.ptr].mid.wrap(vc.pbase.array, ff+1);
						ld.array[ld.ptr+1] = new VF_LDEX();
						ld.array[ld.ptr+1].p1.wrap(vc.pbase.array,ld.get().p2.ptr);
						ld.array[ld.ptr+1].p2.wrap(vc.pbase.array,ld.get().p1.ptr);
						ld.array[ld.ptr+1].mid.wrap(vc.pbase.array,ld.get().mid.ptr);
						ld.ptr+=2;
					}
					++ff;
					strings += 2; /* tiny string created */
				}
				if (not_dryrun) {
					ld.array[ld.ptr] = new VF_LDEX();
					ld.array[ld.ptr].p1.wrap(vc.pbase.array,ff);
					ld.array[ld.ptr].p2.wrap(vc.pbase.array,nn);
					ld.array[ld.ptr].mid.wrap(vc.pbase.array,ff+1);
					ld.array[ld.ptr+1] = new VF_LDEX();
					ld.array[ld.ptr+1].p1.wrap(vc.pbase.array,ld.get().p2.ptr);
					ld.array[ld.ptr+1].p2.wrap(vc.pbase.array,ld.get().p1.ptr);
					ld.array[ld.ptr+1].mid.wrap(vc.pbase.array,ld.get().mid.ptr);
					ld.ptr+=2;
				}
				strings += 2;
			}
		}
		return strings;
	}



	/*
 **       V F _ G E N E R A T E _ N E W _ S H E L L S
 **
 ***********************************************************************/

	static int vf_generate_new_shells(VDATA vc) {
		// Walks the linked strings into new rings. Each unused forward string (p1 before p2)
		// starts a ring. Its points up to but not including p2 are copied, then the link in index
		// is followed and each visited string is marked with -1, until the walk returns to the
		// starting string. Following a string with p2 not after p1 gives SG_POLY_SHELLS_OVERLAP.
		// The ring is closed with a copy of its first point, and its signed area sets the shell
		// type.
		VF_LDEXArray ld=new VF_LDEXArray(),
				lastld=new VF_LDEXArray();
		SHELLArray ss=new SHELLArray();
		SgSimpleIntPointArray pt=new SgSimpleIntPointArray(),
			ptArray1=new SgSimpleIntPointArray(),
			ptArray2=new SgSimpleIntPointArray();
		VF_LDEX firstld;

		ss.wrap(vc.shellbase.array,0);
		pt.wrap(vc.pbase.array,0);
		for (ld.wrap(vc.rm.lbase.array,0),lastld.wrap(ld.array,0),
		ld.ptr=0,lastld.ptr=ld.ptr+vc.rm.strings; ld.ptr < lastld.ptr; ld.ptr++)
			if (ld.get().index == -1 || ld.get().p1.ptr > ld.get().p2.ptr)
				continue;
			else {
				ss.array[ss.ptr].first.wrap(pt.array,pt.ptr);
				ss.array[ss.ptr].last.wrap(pt.array,pt.ptr);
				firstld = ld.get();
				do {
					int nn = ld.get().p2.ptr - ld.get().p1.ptr;
					if (nn < 1)
						return SgException.SG_POLY_SHELLS_OVERLAP;
					int i=nn;
					while(--i>=0)
						pt.array[pt.ptr+i]=(ld.get().p1.get(i)).copy();
					// z and m are copied from the feature's own arrays at the string's original
					// positions, so string indices must still refer to the unmodified feature.
					if (vc.zbase.array!=null)
						System.arraycopy(vc.feat.zpt,
								ld.get().p1.ptr,
								vc.zbase.array,
								pt.ptr, nn);
					if (vc.mbase.array!=null)
						System.arraycopy(vc.feat.mval,
								ld.get().p1.ptr,
								vc.mbase.array,
								pt.ptr, nn);
					pt.ptr += nn;
					nn = ld.get().index;
					ld.array[ld.ptr].index = -1; /* mark used */
					ld.ptr=nn;
				} while (ld.get() != firstld);

				// After the loop ld is back at the first string, so its p1 is the ring's start and
				// closes it.
				pt.array[pt.ptr] = ld.get().p1.get().copy();
				if (vc.zbase.array!=null)
					vc.zbase.array[pt.ptr] = vc.zbase.array[ss.get().first.ptr];
				if (vc.mbase.array!=null)
					vc.mbase.array[pt.ptr] = vc.mbase.array[ss.get().first.ptr];
				ss.array[ss.ptr].last.wrap(pt.array,pt.ptr++);
				ss.array[ss.ptr].shellno = vc.shells++;
				ptArray1.wrap(ss.get().first.array,ss.get().first.ptr);
				ptArray2.wrap(ss.get().last.array,ss.get().last.ptr);
				ss.array[ss.ptr].area =
					GMath.SgsShellArea(ptArray1,ptArray2);
				ss.array[ss.ptr].type =
					(ss.get().area > 0.0) ? (short)OUTER_SHELL :
						(short)DONUT_SHELL;
				ss.ptr++;
			}

		vc.points = pt.length();
		// No ring built means nothing valid remains.
		return (vc.shells != 0) ? 0 : SgException.SG_SHAPE_INTEGRITY_ERROR;
	}


	/*
 **       V F _ I N D E X _ L D E X
 **
 **       Link the strings into rings
 ***********************************************************************/
	static int vf_index_ldex(VDATA vc) {
		// Links strings meeting at a point. After sorting by start point each string's index is
		// its own position. Each run of strings with the same start must hold at least two, else
		// SG_INVALID_POLYGON_CLOSURE. A run of two swaps their indices. A larger run adds its size
		// to vc.turns, is sorted by the angle of each string's first segment, and each string
		// takes the index of the next one in angular order, the last taking the first's. Finally
		// p1 and p2 are swapped in every string and the array is sorted by start again.
		VF_LDEXArray ld=new VF_LDEXArray(),
			nextld=new VF_LDEXArray(),
			lastld=new VF_LDEXArray();
		SgSimpleIntPoint pp;
		VF_VECTArray vv=new VF_VECTArray(), lastvv=new VF_VECTArray();
		final int VECTCOMPLEN = 100; /* Max number of turns occurring on a point */
		VF_VECT [] varray=new VF_VECT[VECTCOMPLEN];
		int i;

		vc.turns = 0;
		/* sort on starting point */
		Comparator vf_ldcomp = new VF_LDComp();
		Arrays.sort(vc.rm.lbase.array, 0, vc.rm.strings, vf_ldcomp);
		for (ld.wrap(vc.rm.lbase.array,0),lastld.wrap(vc.rm.lbase.array,ld.ptr+vc.rm.strings), i=0;
		ld.ptr < lastld.ptr;
		++ld.ptr, i++) {
			VF_LDEX ldex = ld.get();
			ldex.index = i;
			}
		for (nextld.wrap(vc.rm.lbase.array,0),nextld.ptr = 1; nextld.ptr < lastld.ptr; nextld.ptr++) {
			for (ld.ptr = nextld.ptr - 1, vv.wrap(varray,0),
			vv.array[vv.ptr]=new VF_VECT(),vv.array[vv.ptr].line = ld.get().copy(),lastvv.wrap(varray,vv.ptr+1);
			nextld.ptr < lastld.ptr;) {
				/*
				 ** order rings with common points in
				 ** direction of rotation
				 */
				if ((ld.get().p1.get().x == nextld.get().p1.get().x)
						&& (ld.get().p1.get().y == nextld.get().p1.get().y)) {
					lastvv.array[lastvv.ptr]=new VF_VECT();
					lastvv.array[lastvv.ptr].line = nextld.array[nextld.ptr++].copy();
					++lastvv.ptr;
				} else
					break;
			}
			if ((i = lastvv.ptr) < 2) {
				/* a point without a matching string */
				return SgException.SG_INVALID_POLYGON_CLOSURE;
			}
			// Example: strings at positions 4 and 5 get indices 5 and 4.
			if (i == 2) { /* two rings in common, flip them */
				int nn = ld.get().index;
				ld.array[ld.ptr].index = ld.get(1).index;
				ld.array[ld.ptr+1].index = nn;
				continue; // already sorted
			} else
				vc.turns += i;
			for (; vv.ptr < lastvv.ptr; ++vv.ptr) {
				// A forward string's first segment goes to the following point, a reversed one's
				// to the preceding point.
				if (vv.get().line.p2.ptr > vv.get().line.p1.ptr) {
					pp = vv.get().line.p1.get(1);
				} else {
					pp = vv.get().line.p1.get(-1);
				}
				double xd = (pp.x - vv.get().line.p1.get().x);
				double yd = (pp.y - vv.get().line.p1.get().y);
				// atan2 gives an angle in (-pi, pi] that VF_VectComp sorts.
				vv.array[vv.ptr].vector = Math.atan2(yd,xd);
			}
			vv.wrap(varray,0); /* resort on vector */
			Comparator vf_vectcomp = new VF_VectComp();
			Arrays.sort(vv.array, 0, i, vf_vectcomp);
			int nn = vv.get().line.index;     /* cache index */
			// Example: indices 5, 7, 6 in angular order become 7, 6, 5.
			for (++vv.ptr; vv.ptr < lastvv.ptr; ++vv.ptr)
				vv.array[vv.ptr-1].line.index = vv.get().line.index;
			vv.array[lastvv.ptr-1].line.index = nn;
			for (vv.ptr = 0; vv.ptr < lastvv.ptr; ++vv.ptr)
				ld.array[ld.ptr++]=vv.get().line;
		}
		/* swap p1,p2 before second sort */
		for (ld.wrap(vc.rm.lbase.array,0),ld.ptr = 0;
		ld.ptr < lastld.ptr; ld.ptr++) {
			/* swap */
			int nn = ld.get().p1.ptr;
			ld.array[ld.ptr].p1.ptr = ld.get().p2.ptr;
			ld.array[ld.ptr].p2.ptr = nn;
		}
		/* sort on starting point again */
		Comparator vf_ldcomp1 = new VF_LDComp();
		Arrays.sort(vc.rm.lbase.array, 0, vc.rm.strings, vf_ldcomp1);
		return 0;
	}


	/*
 ** V F _ R E P L A C E _ O R I G I N A L
 **
 ** Load up original polygon feature with revised results.
 ***********************************************************************/

	static int vf_replace_original(VDATA vc) {
		// Writes the rebuilt shells back into the feature. It first requires that each run of
		// equal part numbers starts with an outer shell followed only by donuts, and that at least
		// one part exists, else SG_SHAPE_INTEGRITY_ERROR. Parts are then copied in order with a
		// separator point between them. The envelope is the union of the shell envelopes, and the
		// area is the sum of the signed shell areas, so an outer of 100 with a donut of -20 gives
		// 80.
		SHELLArray ss=new SHELLArray(), ns=new SHELLArray(), lastshell=new SHELLArray();

		SgSimpleIntPointArray pt = new SgSimpleIntPointArray();

		ss.wrap(vc.shellbase.array,0);
		lastshell.wrap(vc.shellbase.array,0);
		lastshell.ptr+=vc.shells;
		int i = 0;
		for (; ss.ptr < lastshell.ptr; ++i)
			if (ss.get().type != OUTER_SHELL)
				return SgException.SG_SHAPE_INTEGRITY_ERROR;
			else {
				ns.wrap(ss.array,ss.ptr++);
				while (ss.ptr < lastshell.ptr && ns.get().partno == ss.get().partno) {
					if (ss.get().type != DONUT_SHELL)
						return SgException.SG_SHAPE_INTEGRITY_ERROR;
					ss.ptr++;
				}

			}
		if (i < 1)
			return SgException.SG_SHAPE_INTEGRITY_ERROR;

		ss.wrap(vc.shellbase.array,0);
		vc.feat.entity = 8;
		vc.feat.numofpts = 0;
		vc.feat.win = ss.get().win;
		vc.feat.area = 0.0;

		pt.wrap(vc.feat.pt,0);
		int partno;
		for (;;) {
			// Every part except the first is preceded by a separator, with z 0 and m -1.
			if (ss.ptr != vc.shellbase.ptr) {
				/* separator between parts */
				pt.array[pt.ptr]=new SgSimpleIntPoint();
				SgComn.MAKE_SEPARATOR(pt.get());
				if (vc.zbase.array != null)
					vc.feat.zpt[pt.ptr] = 0;
				if (vc.mbase.array != null)
					vc.feat.mval[pt.ptr] = -1;
				pt.ptr++;
			}
			int ipt;
			partno = ss.get().partno;
			if (ss.get().win.minx < vc.feat.win.minx)
				vc.feat.win.minx = ss.get().win.minx;
			if (ss.get().win.maxx > vc.feat.win.maxx)
				vc.feat.win.maxx = ss.get().win.maxx;
			if (ss.get().win.miny < vc.feat.win.miny)
				vc.feat.win.miny = ss.get().win.miny;
			if (ss.get().win.maxy > vc.feat.win.maxy)
				vc.feat.win.maxy = ss.get().win.maxy;
			while (true) {
				vc.feat.area += ss.get().area;

				int nn = ss.get().last.ptr - ss.get().first.ptr + 1;
				int ipx=nn;
				int is=ss.get().first.ptr;
				for(ipt=pt.ptr;--ipx >=0;)
					pt.array[ipt+ipx]=ss.get().first.array[is+ipx].copy();
				if (vc.zbase.array != null)
					System.arraycopy(vc.zbase.array,ss.get().first.ptr,vc.feat.zpt,pt.ptr,nn);
				if (vc.mbase.array != null)
					System.arraycopy(vc.mbase.array,ss.get().first.ptr,vc.feat.mval,pt.ptr,nn);
				pt.ptr += nn;
				if (++ss.ptr >= lastshell.ptr || ss.get().partno != partno)
					break;
			}
			if (ss.ptr >= lastshell.ptr)
				break;               /* finished */
		}

		vc.feat.numofpts = pt.ptr;
		// partno holds the last part number written; above 1 means several parts, so the multipart
		// bit is set.
		if (partno > 1)
			vc.feat.entity |= 0x100;

		return 0;       /* OK */
	}


	/**
	 * Assigns each rebuilt shell to a part. Shells are sorted with VF_AreaComp and visited from
	 * the last back to the first; each outer shell gets the next part number from 1. Each shell is
	 * tested with vf_insh against shells after it: an outer shell inside anything but a donut
	 * gives SG_OUTER_SHELLS_OVERLAP, and a donut inside an outer shell takes that shell's part
	 * number. Donuts inside nothing are marked invalid and cut off after the sort by part number.
	 */
	static int vf_resolve_shells(VDATA vc) {
		int rc = 0;
		SHELLArray ss = new SHELLArray(), tt=new SHELLArray(), lastshell=new SHELLArray();
		int partno = 1;
		SgSimpleIntPoint testpt=new SgSimpleIntPoint();
		SgSimpleIntPointArray pt=new SgSimpleIntPointArray(),lastpt=new SgSimpleIntPointArray();


		if (vc.shells > 1) {
			Comparator vf_areacomp = new VF_AreaComp();
			Arrays.sort(vc.shellbase.array, 0, vc.shells, vf_areacomp);
		}
		lastshell.wrap(vc.shellbase.array,vc.shells-1);
		ss.wrap(lastshell.array,lastshell.ptr);
		while(ss.ptr >= 0) {
			if (ss.get().type == OUTER_SHELL) {
				ss.array[ss.ptr].partno = partno++; /* number outer shells */
			}
			pt.wrap(ss.get().first.array,ss.get().first.ptr);
			lastpt.wrap(ss.get().last.array,ss.get().last.ptr);
			// Test point chosen as in vf_resdon: midpoint of the first segment with a nonzero half
			// difference, or the last tried when the ring runs out.
			while(true) {
				long xd = (pt.get(1).x - pt.get().x) / 2;
				long yd = (pt.get(1).y - pt.get().y) / 2;
				testpt.x = pt.get().x + xd;
				testpt.y = pt.get().y + yd;
				pt.ptr++;
				if (xd != 0 || yd != 0 || pt.ptr >= lastpt.ptr) /* test point found */
					break;
			}
			boolean inside = false;
			for (tt.wrap(ss.array,ss.ptr+1); tt.ptr <= lastshell.ptr;tt.ptr++) {
				if (ss.get().type == INVALID_SHELL ||
						ss.get().win.minx < tt.get().win.minx ||
						ss.get().win.miny < tt.get().win.miny ||
						ss.get().win.maxx > tt.get().win.maxx ||
						ss.get().win.maxy > tt.get().win.maxy)
					continue;
				if (vf_insh(tt.get(), testpt) != 0) {
					if (ss.get().type == OUTER_SHELL) {
						if (tt.get().type != DONUT_SHELL)
							return SgException.SG_OUTER_SHELLS_OVERLAP;
					} else if (tt.get().type == OUTER_SHELL) {
						ss.array[ss.ptr].partno = tt.get().partno;
						inside = true;
					}
					break;
				}
			}
			if ((ss.get().type == DONUT_SHELL) && (inside == false)) {
				/* invalidate shell */
				ss.array[ss.ptr].partno = INVALID_PART;
				ss.array[ss.ptr].type = INVALID_SHELL;
			}
			--ss.ptr;
		}
		if (vc.shells > 1) {
			Comparator vf_partno_comp = new VF_PartNoComp();
			// Sorting by partno moves invalid shells to the end so the count can be cut off. The
			// cutoff compares against INVALID_PART, which invalid shells have as partno.
			Arrays.sort(vc.shellbase.array, 0, vc.shells, vf_partno_comp);
		}

		// Counts shells up to the first with INVALID_PART, which becomes the new shell count.
		for (ss.wrap(vc.shellbase.array,0), lastshell.wrap(vc.shellbase.array,vc.shells);
		ss.ptr < lastshell.ptr && ss.get().partno != INVALID_PART;) ++ss.ptr;
		vc.shells = ss.ptr;
		return (vc.shells != 0) ? rc : SgException.SG_SHAPE_INTEGRITY_ERROR;
	}


	/*
 **       V F _ F L U S H _ O U T _ F E A T U R E
 **       Set the area and length of the feature
 ***********************************************************************/

	static int vf_flush_out_feature(VDATA vc) {

		// Sets area and length by base type: 0 and 1 get zero for both, 2 and 4 get a computed
		// length and zero area. Type 8 clears two status bits and gets area and length; other
		// types are left untouched. The exclusive or only runs when the bit is set, so it clears
		// it.
		switch ((vc.feat).entity & 0xff /*SG_GEOM_BASE_TYPE_MASK*/) {
		case 0:
		case 1:
			vc.feat.area = 0.0;
			vc.feat.len = 0.0;
			break;
		case 2:
		case 4:
			vc.feat.area = 0.0;
			vc.feat.len = GMath.SgsShapeLength(vc.feat);
			break;

		case 8:
			if ((vc.feat.status_mask & SgComn.SHAPE_INCLUSIONS_ARE_RINGS) != 0) {
				vc.feat.status_mask ^= SgComn.SHAPE_INCLUSIONS_ARE_RINGS;
			}
			vc.feat.area = GMath.SgsShapeArea(vc.feat);
			vc.feat.len = GMath.SgsShapeLength(vc.feat);
			if ((vc.feat.status_mask & SgComn.SHAPE_VERIFY_ON_STORE_MASK) != 0) {
				vc.feat.status_mask ^= SgComn.SHAPE_VERIFY_ON_STORE_MASK;
			}
			break;
		} // switch
		return 0;
	}


	/*
 **       S G S _ O R D E R _ S H E L L S
 **
 **       Orders shells into parts of outer shells with their donuts
 **
 ***********************************************************************/
	static int SgsOrderShells(SgShape feat) {
		// Reorders a polygon's rings so each outer shell is followed by the rings directly inside
		// it, marked with subpart separators, and parts by separators. Rings are found by scanning
		// to the next point equal in x and y to the ring's start. A null feature or point array
		// gives SG_INVALID_POINTER, any negative coordinate SG_INVALID_SYSTEM_UNITS, and an
		// unclosed ring or one closing right after its start SG_INVALID_POLYGON_CLOSURE.
		SgSimpleIntPointArray ptarray= new SgSimpleIntPointArray();
		SgSimpleIntPointArray pt=new SgSimpleIntPointArray(),
				last=new SgSimpleIntPointArray(),
				npt=new SgSimpleIntPointArray(),
				pbase= new SgSimpleIntPointArray();
		SgSimpleIntPoint ipt=new SgSimpleIntPoint();
		POLY_SHELLArray shellbase=new POLY_SHELLArray(),
				lastshell=new POLY_SHELLArray(),
				shell=new POLY_SHELLArray(),
				cshell=new POLY_SHELLArray();
		SgCoordinateArray zedarray = new SgCoordinateArray(),
				marray=new SgCoordinateArray(), 
				zbase=new SgCoordinateArray(), 
				mbase=new SgCoordinateArray();
		ENVELOPE win = new ENVELOPE();
		int shells,points = 0,parts = 0;

		SgSimpleIntPointArray ptArray1=new SgSimpleIntPointArray(),
			ptArray2=new SgSimpleIntPointArray();

		if (feat == null)
			return SgException.SG_INVALID_POINTER;
		if (feat.pt != null)
			ptarray.wrap(feat.pt,0);
		else
			return SgException.SG_INVALID_POINTER;
		if (feat.zpt!=null)
			zedarray.wrap(feat.zpt,0);
		if (feat.mval!= null)
			marray.wrap(feat.mval,0);

		/*
		 ** Count up shells then go
		 ** back to get them.
		 ** Do some simple checking while we're at it...
		 */
		pt.wrap(ptarray.array,ptarray.ptr);
		for(last.wrap(pt.array,pt.ptr+feat.numofpts);
			pt.ptr < last.ptr;pt.ptr++)
			if (pt.get().x < 0 || pt.get().y < 0)
				return SgException.SG_INVALID_SYSTEM_UNITS;
		pt.wrap(ptarray.array,ptarray.ptr);
		for (shells=0;pt.ptr < last.ptr;) {
			for(npt.wrap(pt.array,pt.ptr+1);npt.ptr < last.ptr;npt.ptr++)
				if (npt.get().x == pt.get().x && npt.get().y ==pt.get().y)
					break;
			if (npt.ptr >= last.ptr || npt.ptr-pt.ptr < 2) /* very little shell */
					return SgException.SG_INVALID_POLYGON_CLOSURE;
			shells++;
			pt.ptr = npt.ptr+1;
		}

		// A single ring only needs its envelope and entity set; its points are left as they are.
		if (shells == 1) { /* only one shell */
			pt.wrap(ptarray.array,ptarray.ptr);
			win.maxx = win.minx = pt.get().x;
			win.maxy = win.miny = pt.get().y;
			npt.wrap(pt.array,pt.ptr+1);
			while(npt.ptr < last.ptr) {
				if (npt.get().x == pt.get().x && npt.get().y == pt.get().y)
					break;
				if (npt.get().x < win.minx)
					win.minx = npt.get().x;
				else if (npt.get().x > win.maxx)
					win.maxx = npt.get().x;
				if (npt.get().y < win.miny)
					win.miny = npt.get().y;
				else if (npt.get().y > win.maxy)
					win.maxy = npt.get().y;
				npt.ptr++;
			}
				feat.win = win;
				feat.entity = 8;
				return 0;
		}

		shellbase.wrap(new POLY_SHELL[shells],0);
	
		/*
		 ** Got multiple shells , create an array of sub shells
		 */
		pt.wrap(ptarray.array,ptarray.ptr);
		for (shells = 0; pt.ptr < last.ptr; shells++) {
			win = new ENVELOPE();
			win.maxx = win.minx = pt.get().x;
			win.maxy = win.miny = pt.get().y;
			npt.ptr = pt.ptr+1;
			while(npt.ptr < last.ptr) {
				if (npt.get().x == pt.get().x && npt.get().y == pt.get().y)
					break;
				if (npt.get().x < win.minx)
					win.minx = npt.get().x;
				else if (npt.get().x > win.maxx)
					win.maxx = npt.get().x;
				if (npt.get().y < win.miny)
					win.miny = npt.get().y;
				else if (npt.get().y > win.maxy)
					win.maxy = npt.get().y;
				npt.ptr++;
			}
			// A ring closing two points after its start (A B A) passes the count above but is
			// dropped here, so shells ends below the first count.
			if (npt.ptr-pt.ptr < 3) { /* not big enough to be real */
				shells--;
			} else {
				shellbase.array[shells]=new POLY_SHELL();
				shellbase.array[shells].win = win;
				shellbase.array[shells].start.wrap(pt.array,pt.ptr);
				shellbase.array[shells].end.wrap(npt.array,npt.ptr);
				shellbase.array[shells].inside = 0;
				shellbase.array[shells].type = OUTER_SHELL;
				ptArray1.wrap(pt.array,pt.ptr);
				ptArray2.wrap(pt.array, npt.ptr);
				shellbase.array[shells].area =
					GMath.SgsShellArea(ptArray1,
							ptArray2);
				// Areas are kept absolute so the sort orders rings by size whatever their
				// direction.
				if (shellbase.array[shells].area < 0.0)
					shellbase.array[shells].area =-shellbase.array[shells].area;
			}
			pt.ptr = npt.ptr+1;
		}

		/* sort on ABS(area) */
		lastshell.wrap(shellbase.array,shells-1);
		Comparator vf_polyshell_areacomp = new VF_PolyShell_AreaComp();
		// Only the filled slots are sorted by absolute area.
		Arrays.sort(shellbase.array, 0, shells, vf_polyshell_areacomp);
		// The last sorted ring has nothing after it to lie in, so the loop starts one before it.
		for (cshell.wrap(lastshell.array,lastshell.ptr-1); cshell.ptr >= 0; --cshell.ptr) {
			/* find a test point between two distinct vertices */
			pt.wrap(cshell.get().start.array,cshell.get().start.ptr);
			// The test point is the midpoint of the first segment where it differs from both ends,
			// so it is not a vertex.
			while(pt.ptr < cshell.get().end.ptr) {
				ipt.x = pt.get().x + (pt.get(1).x - pt.get().x) / 2;
				ipt.y = pt.get().y + (pt.get(1).y - pt.get().y) / 2;
				if ((ipt.x != pt.get().x || ipt.y != pt.get().y) &&
						(ipt.x != pt.get(1).x || ipt.y != pt.get(1).y))
					break;
				pt.ptr++;
			}
			for (shell.wrap(cshell.array,0),shell.ptr+=cshell.ptr+1;
			cshell.get().inside == 0 && shell.ptr <= lastshell.ptr; shell.ptr++) {
				if (cshell.get().win.minx >= shell.get().win.minx &&
						cshell.get().win.miny >= shell.get().win.miny &&
						cshell.get().win.maxx <= shell.get().win.maxx &&
						cshell.get().win.maxy <= shell.get().win.maxy &&
						GMath.SgsPointInsideShell(ipt, shell.get().start, shell.get().end) != 0)
				{
					cshell.array[cshell.ptr].inside = shell.ptr;
					// A ring inside an outer shell becomes a donut; a ring inside a donut stays an
					// outer shell and forms its own part.
					if (shell.get().type == OUTER_SHELL)
						cshell.array[cshell.ptr].type = DONUT_SHELL;
					}
				}
		}

		/*
		 ** Build the new point list
		 */

		pbase.wrap(new SgSimpleIntPoint[feat.numofpts+shells],0); /* room for separators */
		if (zedarray.array != null)
			zbase.wrap(new long[feat.numofpts+shells],0);
		if (marray.array != null)
			mbase.wrap(new long[feat.numofpts+shells],0);
		// Outer shells are written in reverse sorted order, each followed by the rings whose
		// inside names it.
		for (cshell.ptr = lastshell.ptr; cshell.ptr >= shellbase.ptr; --cshell.ptr){
			if (cshell.get().type == OUTER_SHELL) {
				if (parts != 0) {
					   /* Add separator */
					pbase.array[points] = new SgSimpleIntPoint();
					SgComn.MAKE_SEPARATOR(pbase.array[points]);
					if (zedarray.array != null)
						zbase.array[points] = 0;
					if (marray.array != null)
						mbase.array[points] = 0;
					points++;
				}
				parts++;
				   /* add points of shell */
				int nn = cshell.get().end.ptr - cshell.get().start.ptr + 1;
				int idx=nn;
				while(--idx>=0)
					pbase.array[points+idx]=cshell.get().start.get(idx).copy();
				int c=cshell.get().start.ptr;
				if (zedarray.array != null)
					System.arraycopy(zedarray.array, c, zbase.array, points, nn);
				if (marray.array != null)
					System.arraycopy(marray.array, c, mbase.array, points, nn);
				points += nn;
				for (c = 0, shell.wrap(cshell.array,0), shell.ptr+=cshell.ptr-1;
				shell.ptr >= 0; --shell.ptr){
					if (shell.get().inside != cshell.ptr)
						continue;
					 /* inside of cshell - add separator point */
					pbase.array[points] = new SgSimpleIntPoint();
					SgComn.MAKE_SUBPART_SEPARATOR(pbase.array[points]);
					if (zedarray.array != null)
						zbase.array[points] = 0;
					if (marray.array != null)
						mbase.array[points] = 0;
					points++;
					c++;      /* add its points to primary array */
					nn = shell.get().end.ptr -
						shell.get().start.ptr + 1;
					idx=nn;
					while(--idx>=0)
						pbase.array[points+idx] = shell.get().start.get(idx).copy();
					int d=shell.get().start.ptr;
					if (zedarray.array != null)
						System.arraycopy(zedarray.array, d, zbase.array,
							points, nn);
					if (marray.array != null)
						System.arraycopy(marray.array, d, mbase.array,
							points, nn);
					points += nn;
				}
			}
		}
		// The reordered points, z and m overwrite the feature's arrays in place.
		feat.numofpts = points; /* move new stuff back to feature */
		for (int idx=points;--idx>=0;)
			ptarray.array[idx] = pbase.array[idx];
		if (zedarray.array != null)
		System.arraycopy(zbase.array, 0, zedarray.array, 0, points);
		if (marray.array != null)
		System.arraycopy(mbase.array, 0, marray.array, 0, points);
		if (parts > 1){
			feat.entity = (8 | 0x100);
		} else
			feat.entity = 8;
		// The feature envelope starts as the first sorted ring's and is widened by every other
		// ring's.
		feat.win = shellbase.get().win;
		for (shell.ptr = 1; shell.ptr <= lastshell.ptr; shell.ptr++){
			if (shell.get().win.minx < feat.win.minx)
				feat.win.minx = shell.get().win.minx;
			if (shell.get().win.miny < feat.win.miny)
				feat.win.miny = shell.get().win.miny;
			if (shell.get().win.maxx > feat.win.maxx)
				feat.win.maxx = shell.get().win.maxx;
			if (shell.get().win.maxy > feat.win.maxy)
				feat.win.maxy = shell.get().win.maxy;
		}

		SgComn.SgsFree(shellbase);
		return 0;
	}

	/*
 ** Debugging routines for listing shells and shapes.
 */

	static void S_list_shell(SHELL[] sp, int s_id, String indent_str,String in_msg) {
		// Names are indexed by the shell type value, 0 to 2.
		String[] shell_type = {
				"INVALID_SHELL", "DONUT_SHELL  ", "OUTER_SHELL  "
		};
		String indent="";

		if (indent_str != null && indent_str.length()!=0)
			indent=indent_str;
		if (in_msg != null && in_msg.length()!=0)
			System.out.println(indent + in_msg + "\n");
		// Prints the shell at index s_id with its type, area, numbers, state, end points and
		// envelope.
		System.out.println(indent + "Shell ID ... " + s_id + ", " + shell_type[sp[s_id].type] + " area " + sp[s_id].area);
		System.out.println(indent + " shell num " + sp[s_id].shellno + ", part_num " + sp[s_id].partno + ", state " + sp[s_id].state);
		System.out.println(indent + " First " + sp[s_id].first.get().x + ", " + sp[s_id].first.get().y);
		System.out.println(indent + " Last " + sp[s_id].last.get().x + ", " + sp[s_id].last.get().y);
		System.out.println(indent + " minX " + sp[s_id].win.minx + ", minY " + sp[s_id].win.miny);
		System.out.println(indent + " maxX " + sp[s_id].win.maxx + " , maxY " + sp[s_id].win.maxy);
	}


	static void S_list_poly_shell(POLY_SHELL sp, int s_id, String indent_str,String in_msg) {
		String[] shell_type = {
				"INVALID_SHELL", "DONUT_SHELL  ", "OUTER_SHELL  "
		};
		String indent="";
		if (indent_str != null && indent_str.length()!=0)
			indent=indent_str;
		if (in_msg != null && in_msg.length()!=0)
			System.out.println(indent + in_msg + "\n");
		System.out.println(indent + " PolyShell .. " + s_id + ", " + shell_type[sp.type] +
				" area " + sp.area + ", Inside" + sp.inside);
		System.out.println(indent + " Start " + sp.start.get().x + ", " + sp.start.get().y);
		System.out.println(indent + " End " + sp.end.get().x + ", " + sp.end.get().y);
		System.out.println(indent + " minX " + sp.win.minx + ", minY " + sp.win.miny);
		System.out.println(indent + "maxX " + sp.win.maxx + ", maxY" + sp.win.maxy);
	}
	/**
	 * Prints a shape's points with part and subpart numbers. A separator starts a new part and a
	 * subpart separator a new subpart. A return to the current ring's first point closes the ring;
	 * when no subpart separator is involved the next ring counts as a new subpart. A final point
	 * that does not match the last ring's first point is reported.
	 */
	static void SgsListShape(SgShape feat, String indent_str,String in_msg)
	{
		int partno = 0;
		int subpartno = 0;
		SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
		String indent="";
		if (indent_str != null && indent_str.length()!=0)
			indent=indent_str;
		if (in_msg != null && in_msg.length()!=0)
			System.out.println(indent + in_msg);

		boolean q_subpart_separator = false;
		boolean q_new_ring = false;
		SgSimpleIntPoint first_pt;
		String tmpstr="";
		
		System.out.println(indent + "part_num " + partno);
		System.out.println(indent + " subpart_num " + subpartno);

		// first point of the current ring, to detect where the ring closes
		first_pt = feat.pt[0];
		pt.wrap(feat.pt,0);
		for (int k = 0; k < feat.numofpts; )
		{
			// a separator starts a new part
			if (SgComn.IS_SEPARATOR( pt.get()))
			{
				++partno;
				subpartno = 0;
				System.out.println(indent + "part_num " + partno);
				System.out.println(indent + "subpart_num " + subpartno);
				++k;
				++pt.ptr;
				q_new_ring = true;
				tmpstr ="";
			}

			// a subpart separator starts a new subpart
			if (SgComn.IS_SUBPART_SEPARATOR( pt.get()))
			{
				++subpartno;
				System.out.println(indent + " subpart_num " + subpartno);
				q_subpart_separator = true;
				++k;
				++pt.ptr;
				q_new_ring = true;
				tmpstr="";
			}

			if (q_new_ring == true && tmpstr != "")
			{
				System.out.println(tmpstr);
				tmpstr="";
			}

			System.out.println(indent + k + ": " + pt.get().x + " " + pt.get().y);

			// The first point after a separator becomes the reference for detecting where that
			// ring closes.
			if (q_new_ring == true)
			{
				// first point after a separator starts the new ring
				first_pt = pt.get();
				q_new_ring = false;
			}
			else if (k > 0 && pt.get().x == first_pt.x && pt.get().y == first_pt.y)
			{
				// the ring closes here
				if (SgComn.IS_SUBPART_SEPARATOR( pt.get(1)))
					q_subpart_separator = true;
				if (q_subpart_separator == true)
				{
					if (!SgComn.IS_SEPARATOR( pt.get(1)) && !SgComn.IS_SUBPART_SEPARATOR( pt.get(1)))
					{
						System.out.println();
					}
				}
				else
				{
					++subpartno;
					System.out.println(indent + "  subpart_num " + subpartno);
					q_new_ring = true;
				}
			}
			++k;
			++pt.ptr;
		}

		--pt.ptr;
		if (pt.get().x != first_pt.x || pt.get().y != first_pt.y)
		{
			// the last ring did not close
			System.out.println(indent + "*** Was not able to close polygon properly ***");
		}
	}

 static void SgsShapeSetCalcFlags(SgShape f, boolean flag){}

	/**
	 * Line test for 2D data: classifies how two segments meet and records it in vc.flag and the
	 * shell states. Callers pass shell indices and the point positions of each segment's start.
	 */
	static class VF_2dLineTest implements VF_LTest {
	
		@Override
		public int func(SgSimpleIntLine a, SgSimpleIntLine b, int sa, int sb, VDATA vc, int nn1, int nn2) {
			int rc;
			SHELLArray s1=new SHELLArray(),
					s2=new SHELLArray();
			byte m1=0;
			SgSimpleIntPointArray pt1=new SgSimpleIntPointArray(),
					pt2=new SgSimpleIntPointArray(),pt3=new SgSimpleIntPointArray(),pt4=new SgSimpleIntPointArray();

			pt1.wrap(a.ptsArray.array,a.ptsArray.ptr);
			pt2.wrap(b.ptsArray.array,b.ptsArray.ptr);
			pt3.wrap(a.ptsArray.array,a.ptsArray.ptr+1);
			pt4.wrap(b.ptsArray.array,b.ptsArray.ptr+1);
			// SgsSectync returns 0 when the segments do not meet and 2 when they overlap along a
			// stretch; any other nonzero value is a single meeting point handled below.
			if ((rc = Sectync.SgsSectync(a.toZLine(), b.toZLine())) == 0)
				return 0;  /* no intersection */

			s1.wrap(vc.shellbase.array,sa); s2.wrap(vc.shellbase.array,sb);
			byte [] c1 = vc.flag;
			byte [] c2 = vc.flag;
			int s1v=nn1;
			int s2v=nn2;

			// Overlap with matching ends in the same order marks both shells VF_COMSAME and is an
			// error, except for shells of different parts with opposite area signs where the
			// negative one's flag at the segment start has VF_COMDIFF.
			if (rc == 2) { /* overlapping lines */
				/* the points may be in the same or opposite order */
				if (Verify.vf_pcomp(pt1, pt2, vc) == 0 &&
						Verify.vf_pcomp(pt3, pt4, vc) == 0) {
					if (!(s1.get().partno != s2.get().partno &&
							(s1.get().area < 0.0 && s2.get().area > 0.0 &&
							(c1[s1v]&VF_COMDIFF) != 0 ||
							s1.get().area > 0.0 && s2.get().area < 0.0 &&
									(c2[s2v]&VF_COMDIFF) != 0))) {
						s1.array[s1.ptr].state |= VF_COMSAME;
						s2.array[s2.ptr].state |= VF_COMSAME;
						return SgException.SG_SELF_INTERSECTING;
					}
				}
				// Overlap in opposite order is a shared edge: both starts get VF_COMDIFF, the
				// following points VF_COMPOINT if unflagged, and the shells VF_COMBOTH, which
				// includes VF_COMPOINT and so requests a rebuild. Areas accept it; lines report
				// self-intersection.
				if (Verify.vf_pcomp(pt1, pt4, vc) == 0 &&
						Verify.vf_pcomp(pt3, pt2, vc) == 0) {
					c1[s1v] = VF_COMDIFF;
					if (c1[s1v+1] == 0)
						c1[s1v+1] = VF_COMPOINT;
					c2[s2v] = VF_COMDIFF;
					if (c2[s2v+1] == 0)
						c2[s2v+1] = VF_COMPOINT;
					s1.array[s1.ptr].state |= VF_COMBOTH;
					s2.array[s2.ptr].state |= VF_COMBOTH;
					if (vc.isarea != 0)
						return 0;
					return SgException.SG_SELF_INTERSECTING; // lines on top of each other
				}
			}
			// m1 codes which end points coincide: 8 for a.p1, 4 for a.p2, 2 for b.p1, 1 for b.p2,
			// so 0xa means a.p1 equals b.p1.
			int cp = 0;
			if (Verify.vf_pcomp(pt1, pt2, vc) == 0) {
				if (c1[s1v] == 0)
					c1[s1v] = VF_COMPOINT;
				if (c2[s2v] == 0)
					c2[s2v] = VF_COMPOINT;
				m1 = 0xa;
				cp = 1;
			} else 	if (Verify.vf_pcomp(pt1, pt4, vc) == 0) {
				// The start of a shell's first segment equals the end of its last; that seam is
				// not treated as a common point.
				if (s1.ptr != s2.ptr
						|| s1.get().first.ptr != s1v
						|| s2.get().last.ptr != s2v + 1) {
					if (c1[s1v] == 0)
						c1[s1v] = VF_COMPOINT;
					if (c2[s2v+1] == 0)
						c2[s2v+1] = VF_COMPOINT;
					m1 = 0x9;
					cp = 1;
				}
			} else 	if (Verify.vf_pcomp(pt3, pt2, vc) == 0) {
				// Object identity: consecutive segments sharing their vertex are not a common
				// point.
				if (a.ptsArray.get(1) != b.ptsArray.get()) {
					if (c2[s2v] == 0)
						c2[s2v] = VF_COMPOINT;
					if (c1[s1v+1] == 0)
						c1[s1v+1] = VF_COMPOINT;
					m1 = 0x6;
					cp = 1;
				}
			} else if (Verify.vf_pcomp(pt3, pt4, vc) == 0) {
				if (c1[s1v+1] == 0)
					c1[s1v+1] = VF_COMPOINT;
				if (c2[s2v+1] == 0)
					c2[s2v+1] = VF_COMPOINT;
				m1 = 0x5;
				cp = 1;
			} else {
				// Segments that meet where no end points coincide are a crossing.
				s1.array[s1.ptr].state |= VF_INTERSECT;
				s2.array[s2.ptr].state |= VF_INTERSECT;
				return SgException.SG_SELF_INTERSECTING;
			}
			if (cp != 0) {
				if (vc.isarea != 0) { /* must be shells */
					// Two negative-area shells of different parts touching at a point give
					// SG_OUTER_SHELLS_OVERLAP.
					if (s1.get().partno != s2.get().partno) {
						if ((s1.get().area < 0.0) && (s2.get().area < 0.0))
							return SgException.SG_OUTER_SHELLS_OVERLAP; /* inclusions cross */
					}
				} else { /* lines may only touch at their ends */
					// For lines, m2 codes by object identity which segment ends are the ends of
					// their own line. Example: m1 0xa with only a.p1 at its line's start gives m2
					// 8 and 8 & 0xa = 8, not 0xa, so it is an error.
					byte m2=0;
					if (a.p1 == s1.get().first.get())
						m2 |= 8;
					if (a.p2 == s1.get().last.get())
						m2 |= 4;
					if (b.p1 == s2.get().first.get())
						m2 |= 2;
					if (b.p2 == s2.get().last.get())
						m2 |= 1;
					if ((m1 & m2) != m1)
						return SgException.SG_SELF_INTERSECTING;
				}

				s1.array[s1.ptr].state |= VF_COMPOINT;
				s2.array[s2.ptr].state |= VF_COMPOINT;
			}

			// Overlapping segments where one box lies inside the other are a crossing, for example
			// (0,0)-(4,0) and (1,0)-(3,0).
			if (rc == 2 &&
					((Math.max(a.p1.x,a.p2.x) <= Math.max(b.p1.x,b.p2.x) &&
					Math.min(a.p1.x,a.p2.x) >= Math.min(b.p1.x,b.p2.x) &&
					Math.max(a.p1.y,a.p2.y) <= Math.max(b.p1.y,b.p2.y) &&
					Math.min(a.p1.y,a.p2.y) >= Math.min(b.p1.y,b.p2.y))
					||
					(Math.max(a.p1.x,a.p2.x) >= Math.max(b.p1.x,b.p2.x) &&
					Math.min(a.p1.x,a.p2.x) <= Math.min(b.p1.x,b.p2.x) &&
					Math.max(a.p1.y,a.p2.y) >= Math.max(b.p1.y,b.p2.y) &&
					Math.min(a.p1.y,a.p2.y) <= Math.min(b.p1.y,b.p2.y))
					)
					)
			{
				s1.array[s1.ptr].state |= VF_INTERSECT;
				s2.array[s2.ptr].state |= VF_INTERSECT;
				return SgException.SG_SELF_INTERSECTING;
			} else {
				return 0;
			}
		}
	
	}
	/**
	 * Line test for 3D data: like the 2D test but with z from vc.zbase at the passed point
	 * positions. It sets no flags or shell states. Overlap with matching ends in either order is
	 * an error, a meeting away from end points is an error, and a containment test over x, y and z
	 * rejects nested overlapping segments.
	 */
	static class VF_3dLineTest implements VF_LTest {
	
		@Override
		public int func(SgSimpleIntLine a, SgSimpleIntLine b, int sa, int sb, VDATA vc,int nn1, int nn2) {
			int rc;
			LINE3DL l1=new LINE3DL(new POINT3DL(0,0,0),new POINT3DL(0,0,0)),
				l2=new LINE3DL(new POINT3DL(0,0,0),new POINT3DL(0,0,0));
			POINT3DL ip=new POINT3DL(0,0,0);
			SHELLArray s1, s2;
			SgSimpleIntPointArray pta1=new SgSimpleIntPointArray(),
					pta2=new SgSimpleIntPointArray(),
					ptb1=new SgSimpleIntPointArray(),
					ptb2=new SgSimpleIntPointArray();


			l1.p1.x = a.p1.x;
			l1.p1.y = a.p1.y;
			l1.p1.z = vc.zbase.array[nn1];
			l1.p2.x = a.p2.x;
			l1.p2.y = a.p2.y;
			l1.p2.z = vc.zbase.array[nn1+1];
			l2.p1.x = b.p1.x;
			l2.p1.y = b.p1.y;
			l2.p1.z = vc.zbase.array[nn2];
			l2.p2.x = b.p2.x;
			l2.p2.y = b.p2.y;
			l2.p2.z = vc.zbase.array[nn2+1];

			// SgsLSect3D returns 0 for no meeting and 2 for overlap, as Sectync does in the 2D
			// test.
			if ((rc = LSect3D.SgsLSect3D(l1, l2, ip)) == 0)
				return 0;  /* no intersection */
			// The shell handles point at shells sa and sb for the end checks below.
			s1=new SHELLArray(); s2=new SHELLArray();
			s1.wrap(vc.shellbase.array,sa); s2.wrap(vc.shellbase.array,sb);
			pta1.wrap(a.ptsArray.array,nn1);
			pta2.wrap(a.ptsArray.array,nn1+1);
			ptb1.wrap(b.ptsArray.array,nn2);
			ptb2.wrap(b.ptsArray.array,nn2+1);
			if (rc == 2) { /* overlapping lines */
				if (Verify.vf_pcomp(pta1, ptb1, vc) == 0 &&
						Verify.vf_pcomp(pta2, ptb2, vc) == 0)
					return SgException.SG_SELF_INTERSECTING; // lines on top of each other
				if (Verify.vf_pcomp(pta1, ptb2, vc) == 0 &&
						Verify.vf_pcomp(pta2, ptb1, vc) == 0)
					return SgException.SG_SELF_INTERSECTING; // lines on top of each other
			}
			// m1 uses the same end-point bit codes as the 2D test; oper_res decides whether the
			// line-end rule below is applied.
			byte m1 = 0;boolean  oper_res = false;

			if (Verify.vf_pcomp(pta1, ptb1, vc) == 0) {
					m1 = 10;oper_res = true;
			} else 	if (Verify.vf_pcomp(pta1, ptb2, vc) == 0) {
			// The shell's closing seam, compared by object identity, does not trigger the line-end
			// rule.
			if (s1.ptr != s2.ptr ||
					s1.get().first.get() != a.p1 ||
					s2.get().last.get() != b.p2) {
				oper_res = true;
			}
				m1 = 0x9;
			} else 	if (Verify.vf_pcomp(pta2, ptb1, vc) == 0) {
			if ((a.p2 != b.p1)) {
				oper_res = true;
		}
			m1 = 0x6;
		} else if (Verify.vf_pcomp(pta2, ptb2, vc) == 0)
		{
			m1 = 5;
			oper_res = true;
		} else {
			return SgException.SG_SELF_INTERSECTING;
		}

		// The coinciding points must be ends of both lines, coded and compared as in the 2D test.
		if (oper_res)
		{
			// the lines may only touch at their ends
		byte m2=0;
			if (a.p1 == s1.get().first.get())
		m2 |= 0x8;
			if (a.p2 == s1.get().last.get())
		m2 |= 0x4;
			if (b.p1 == s2.get().first.get())
		m2 |= 0x2;
			if (b.p2 == s2.get().last.get())
		m2 |= 0x1;
			if ((m1 & m2) != m1)
		return SgException.SG_SELF_INTERSECTING;
		}

		// Overlapping segments where one lies inside the other in x, y and z are reported as
		// self-intersecting.
		if (rc == 2 &&
				((Math.max(l1.p1.x,l1.p2.x) <= Math.max(l2.p1.x,l2.p2.x) &&
						Math.min(l1.p1.x,l1.p2.x) >= Math.min(l2.p1.x,l2.p2.x) &&
						Math.max(l1.p1.y,l1.p2.y) <= Math.max(l2.p1.y,l2.p2.y) &&
						Math.min(l1.p1.y,l1.p2.y) >= Math.min(l2.p1.y,l2.p2.y) &&
						Math.max(l1.p1.z,l1.p2.z) <= Math.max(l2.p1.z,l2.p2.z) &&
						Math.min(l1.p1.z,l1.p2.z) >= Math.min(l2.p1.z,l2.p2.z))
						||
						(Math.max(l1.p1.x,l1.p2.x) >= Math.max(l2.p1.x,l2.p2.x) &&
								Math.min(l1.p1.x,l1.p2.x) <= Math.min(l2.p1.x,l2.p2.x) &&
								Math.max(l1.p1.y,l1.p2.y) >= Math.max(l2.p1.y,l2.p2.y) &&
								Math.min(l1.p1.y,l1.p2.y) <= Math.min(l2.p1.y,l2.p2.y) &&
								Math.max(l1.p1.z,l1.p2.z) >= Math.max(l2.p1.z,l2.p2.z) &&
								Math.min(l1.p1.z,l1.p2.z) <= Math.min(l2.p1.z,l2.p2.z)))
						)
			return SgException.SG_SELF_INTERSECTING;
		else
			return 0;
		}
	
		}
	}
