package com.esri.sde.sdk.sg;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Buffer generation for points, lines and areas.
 *
 * <pre>
 * for (points or parts of feature)
 * 	calculate_buffer
 * 	if not first calculation
 * 		union(calculated buffer, result so far)
 * 		check for null return
 * if area feature
 * 	keep the buffer shells on the wanted side of the original area
 * 	if the buffer is negative, reverse the shells
 * </pre>
 */

class Buffer {

	// SgsShapeBuffer buffers points/lines/areas into outfeat by the
	// given buffer distance.

	static final long SE_INT64_MAX = Long.parseLong("9007199254740992");

	/**
	 * The circle template is built with this many rays, and the vector array is sized to match.
	 */
	static final int SE_BUFFER_CIRCLE_SEGS = 96;

	static final int LONG_MAX = Integer.MAX_VALUE;

	static int SgsShapeBuffer(SgShape input_feature, double buffer_distance,
			SgShape outfeat, int max_points) {
		double bdist;
		long longdist;
		int rc;
		boolean isarea;
		SE_FEATURESPEC fs = new SE_FEATURESPEC();
		SE_FEATURESPEC rf = new SE_FEATURESPEC();
		SE_SHELLArray ss = new SE_SHELLArray();
		SE_SHELLArray nshell = new SE_SHELLArray();
		SE_PATHArray path = new SE_PATHArray();
		SE_PATHArray pp = new SE_PATHArray();
		SgShape sfeat = null;
		SgShape[] feat = new SgShape[2];
		SgShapeArray f1 = new SgShapeArray();
		SgShapeArray f2 = new SgShapeArray();
		int buffcount = 0;
		SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray lastpt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray topt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray startpt = new SgSimpleIntPointArray();
		int i;
		short[] q = new short[4];
		SE_CIRCLE_TEMPLATE ct = new SE_CIRCLE_TEMPLATE();
		SE_TEMPLATE_VECTOR[] vect = new SE_TEMPLATE_VECTOR[SE_BUFFER_CIRCLE_SEGS];

		// / check buffer distance for correctness
		bdist = buffer_distance > 0 ? buffer_distance : -buffer_distance;
		// the smallest usable buffer distance is 1.0
		if (bdist < 1.0 || 0.5 + bdist > SE_INT64_MAX) {
			rc = SgException.SG_BUFFER_OUT_OF_BOUNDS;
			return rc;
		}
		// The distance is rounded up to a whole number, so the margin checks below are never too
		// small. For example, 2.3 gives 3, and 5.0 gives 6.
		longdist = (long) (1.0 + bdist);

		// / Make sure we have adequate coordinate space to generate buffer
		if (input_feature.win.minx - longdist <= 0
				|| input_feature.win.miny - longdist <= 0
				|| SgComn.SULIMIT64 - input_feature.win.maxx <= longdist
				|| SgComn.SULIMIT64 - input_feature.win.maxy <= longdist) {
			rc = SgException.SG_BUFFER_OUT_OF_BOUNDS;
			return rc;
		}
		
		// / create a circular template for correcting the buffer
		// / of linear features which intersect themselves.
		ct.rays = SE_BUFFER_CIRCLE_SEGS;
		ct.vect = vect;
		rc = GMath.SgsGenerateCircleTemplate(ct);
		if (rc != 0) {
			rc = SgException.SG_FAILURE;
			return rc;
		}
		// Bit 8 of entity marks an area feature. This is the only case where a negative buffer
		// keeps its sign.
		isarea = (input_feature.entity & 8) != 0 ? true : false;

		/* ===== Negative buffers are only allowed on areal features ===== */
		if (buffer_distance < 0.0 && !isarea)
			buffer_distance = -buffer_distance;

		/* ===== POINT features ===== */
		// A point feature should have one point.
		if (input_feature.entity == 1) {
			if (input_feature.numofpts != 1) {
				rc = SgException.SG_INVALID_ENTITY_TYPE;
				return rc;
			}
			bdist = (buffer_distance);
			rc = buf_genbuffer(input_feature, bdist, outfeat, max_points, ct);
			if (rc != 0)
				return rc;
			buf_flush_out_feature(outfeat);
			return 0;
		}
		/* ===== Other features ===== */
		/* ========================== */

		/* ===== Check to see if we need to process the points ===== */
		boolean small = false;
		boolean kosher = false;
		boolean process;
		// process decides whether the feature is buffered at all. kosher marks input whose points
		// are copied as they are and then buffered by shells. Case 4 falls through to the area
		// case only when it has no z values.
		switch (input_feature.entity & 0xff) {
		case 1:
			// multipoint
			process = input_feature.numofpts > 1;
			break;
		case 2:
			process = true;
			break;
		case 4:
			if (input_feature.zpt != null) {
				process = true;
				break;
			}
			// falls through
		case 8:
			kosher = true;
			process = true;
			break;
		default:
			process = false;
		}
		if (process) {
			boolean positive = (buffer_distance > 0);
			SgShape infeat = input_feature.copy();
			i = 0;

			/* ===== A negative buffer of a small feature is null ===== */
			if ((infeat.win.maxx - infeat.win.minx) <= (2 * longdist)
					|| (infeat.win.maxy - infeat.win.miny) <= (2 * longdist)) {
				small = true;
				if (!positive) {
					buf_make_nullfeature(outfeat);
					return 0;
				}
			}

			sfeat = new SgShape();
			// two work features which take turns holding the union result
			feat[i++] = new SgShape();
			feat[i++] = new SgShape();
			feat[0].pt = new SgSimpleIntPoint[max_points];
			feat[1].pt = new SgSimpleIntPoint[max_points];
			feat[0].zpt = feat[1].zpt = sfeat.zpt = null;
			feat[0].mval = feat[1].mval = sfeat.mval = null;
			infeat.mval = null;
			infeat.zpt = null;
			infeat.pt = new SgSimpleIntPoint[infeat.numofpts];
			int ff;
			/* ===== Process a point at a time - This gives rounded ends. ===== */
			if (input_feature.entity == 257) {
				pt.wrap(input_feature.pt, 0);
				lastpt.wrap(pt.array, pt.ptr + input_feature.numofpts);
				while (pt.ptr < lastpt.ptr) {
					sfeat.pt = new SgSimpleIntPoint[1];
					sfeat.pt[0] = pt.get().copy();
					sfeat.numofpts = 1;
					sfeat.entity = 1;
					sfeat.win.minx = sfeat.win.maxx = (pt.get()).x;
					sfeat.win.miny = sfeat.win.maxy = (pt.get()).y;
					rc = buf_genbuffer(sfeat, bdist, outfeat, max_points,
							ct);
					if (rc != 0) {
						SgComn.SgsFree(feat[0].pt);
						SgComn.SgsFree(feat[1].pt);
						SgComn.SgsFree(infeat.pt);
						return rc;
					}
					if (buffcount == 0) {
						feat[0].numofpts = outfeat.numofpts;
						feat[0].entity = outfeat.entity;
						feat[0].win = outfeat.win.copy();
						i = outfeat.numofpts;
						while (--i >= 0)
							feat[0].pt[i] = outfeat.pt[i].copy();
					} else {
						// we have possibly unioned areas to use as a
						// result
						ff = buffcount % 2;
						f1.wrap(new SgShape[] { feat[ff] }, 0);
						f2.wrap(new SgShape[] { feat[1 - ff] }, 0);

						// The union is attempted only if both inputs together fit within
						// max_points. Otherwise the call fails with -2012 and no union is done.
						if (outfeat.numofpts + (f2.get()).numofpts < max_points) {
							rc = Overlay.SgsUnionAreas(outfeat, f2.get(),
									f1.get());
						} else {
							rc = SgException.SG_TOO_MANY_POINTS;
						}
						if (rc != 0) {
							SgComn.SgsFree(feat[0].pt);
							SgComn.SgsFree(feat[1].pt);
							SgComn.SgsFree(infeat.pt);
							return rc;
						}
						// An empty union result is reported as -666, not as an empty feature.
						if (rc == 0
								&& (f1.get()).numofpts == 0) {
							/* ===== The union came back empty ===== */
							return -666;
						}
					}
					buffcount++;
					pt.ptr++;
				}
				// No points are left for the shell stage, so only the unioned point buffers
				// remain.
				infeat.numofpts = 0; // emulate having run out of points.
				/* ===== Do each linear segment as an area ===== */
			} else if (!kosher) {
				pt.wrap(input_feature.pt, 0);
				lastpt.wrap(pt.array, pt.ptr + input_feature.numofpts);
				// copy the points of each piece into infeat's buffer
				topt.wrap(infeat.pt, 0);
				while (pt.ptr < lastpt.ptr) {
					startpt.wrap(topt.array, topt.ptr);
					// The first point of each piece is always copied. Later points are compared
					// with the last point written, so consecutive duplicates are dropped.
					topt.array[topt.ptr] = pt.array[pt.ptr];
					pt.ptr++;
					while ((pt.ptr) < (lastpt.ptr)
							&& !SgComn.IS_SEPARATOR(pt.get())) {
						// Copy the points from this line piece,
						// skipping repeated points
						if ((topt.get()).x != (pt.get()).x
								|| (topt.get()).y != (pt.get()).y)
							topt.array[++topt.ptr] = pt.get();
						pt.ptr++;
					}
					// Is this a line with more than one distinct point ?
					if (topt.ptr > startpt.ptr) {
						topt.ptr++;
						if (pt.ptr < lastpt.ptr) {
							// separate this piece from the next one.
							topt.array[topt.ptr] = new SgSimpleIntPoint();
							SgComn.MAKE_SEPARATOR(topt.get());
							topt.ptr++;
						}

					} else {
						// convert to point.
						sfeat.pt = new SgSimpleIntPoint[] { startpt.get().copy() };
						sfeat.numofpts = 1;
						sfeat.entity = 1;
						sfeat.win.minx = sfeat.win.maxx = (startpt.get()).x;
						sfeat.win.miny = sfeat.win.maxy = (startpt.get()).y;
						rc = buf_genbuffer(sfeat, bdist, outfeat,
								max_points, ct);
						if (rc != 0) {
							SgComn.SgsFree(feat[0].pt);
							SgComn.SgsFree(feat[1].pt);
							SgComn.SgsFree(infeat.pt);
							return rc;
						}
						if (buffcount == 0) {
							feat[0].numofpts = outfeat.numofpts;
							feat[0].entity = outfeat.entity;
							feat[0].win = outfeat.win.copy();
							i = outfeat.numofpts;
							while (--i >= 0)
								feat[0].pt[i] = outfeat.pt[i].copy();
						} else {
							// we have possibly unioned areas to use as a
							// result
							ff = buffcount % 2;
							f1.wrap(new SgShape[] { feat[ff] }, 0);
							f2.wrap(new SgShape[] { feat[1 - ff] }, 0);
							if (outfeat.numofpts + (f2.get()).numofpts < max_points) {
								rc = Overlay.SgsUnionAreas(outfeat,
										f2.get(), f1.get());
							} else {
								rc = SgException.SG_TOO_MANY_POINTS;
							}
							if (rc != 0) {
								SgComn.SgsFree(feat[0].pt);
								SgComn.SgsFree(feat[1].pt);
								SgComn.SgsFree(infeat.pt);
								return rc;
							}
							if (rc == 0
									&& (f1.get()).numofpts == 0) {
								/*
								 * ===== The union came back empty =====
								 */
								return -666;
							}
						}
						buffcount++;
					}
					pt.ptr++;
				}

				// If every piece collapsed to a point, there is no line left to buffer.
				if (topt.ptr == 0) {
					infeat.numofpts = 0; /* zero length line gen buffer. */
				} else {

					// if the last point is the separator, remove it.
					if (SgComn.IS_SEPARATOR(topt.get(-1))) {
						topt.ptr--;
					}

					// record how many good points remain.
					infeat.numofpts = topt.ptr;

					// The envelope is recomputed only if points were dropped, because only then
					// can it have changed.
					if (infeat.numofpts < input_feature.numofpts) {
						rc = Nvelop.SgsNvelop(infeat);
						if (rc != 0) {
							SgComn.SgsFree(feat[0].pt);
							SgComn.SgsFree(feat[1].pt);
							SgComn.SgsFree(infeat.pt);
							return rc;
						}
					}
				}
				/* ===== Area features: copy the points as they are ===== */
			} else {
				i = infeat.numofpts;
				while (--i >= 0)
					infeat.pt[i] = input_feature.pt[i].copy();
			}
			fs.init();
			if (infeat.numofpts != 0) {
				// smallest acceptable feature for buffering
				rc = Filter.SgsFilterFeat(infeat, 4.0);
				if (rc < 0) {
					switch (rc) {
					case SgException.SG_SHAPE_INTEGRITY_ERROR:
						rc = infeat.numofpts;
						break;
					default:
						SgComn.SgsFree(feat[0].pt);
						SgComn.SgsFree(feat[1].pt);
						SgComn.SgsFree(infeat.pt);
						return rc;
					}
				}
				infeat.numofpts = rc;
				fs.feat = infeat;
				rc = FtParse.SgsStageShape(fs, null);
				if (rc != 0) {
					SgComn.SgsFree(feat[0].pt);
					SgComn.SgsFree(feat[1].pt);
					SgComn.SgsFree(infeat.pt);
					return rc;
				}
				// A small area with one part, or a line with one shell, is buffered in one call.
				// This skips the per-shell union.
				if (small && kosher
						&& (infeat.entity == 8
								&& fs.parts == 1 || infeat.entity == 4
								&& fs.shells == 1)) {
					rc = buf_genbuffer(infeat, buffer_distance, outfeat,
							max_points, ct);
					SgComn.SgsFree(feat[0].pt);
					SgComn.SgsFree(feat[1].pt);
					SgComn.SgsFree(infeat.pt);
					SgComn.SgsFree(fs);
					if (rc != 0)
						return rc;
					buf_flush_out_feature(outfeat);
					return 0;
				}
				/*
				 * ===== Buffer each shell: small shells of areas as a
				 * whole, the others by runs of monotonic paths =====
				 */
				ss.wrap(fs.firstshell.array, fs.firstshell.ptr);
				while (ss.ptr < fs.lastshell.ptr) {
					i = 0;
					// A shell counts as small when one side of its envelope is strictly less than
					// twice the distance. The whole-feature test above used at most, not strictly
					// less.
					if ((ss.get()).win.maxx - (ss.get()).win.minx < (2 * longdist)
							|| (ss.get()).win.maxy - (ss.get()).win.miny < (2 * longdist)) {
						i = 1;
					}
					// Small shells of kosher input are buffered as one closed ring. All other
					// shells are split into runs of paths.
					if (kosher && i != 0) {
						sfeat.numofpts = ((ss.get()).last.ptr - (ss.get()).first.ptr) + 1;
						sfeat.pt = new SgSimpleIntPoint[sfeat.numofpts];
						i = sfeat.numofpts;
						while (--i >= 0)
							sfeat.pt[i] = (ss.get()).first.get(i).copy();
						sfeat.entity = 4;
						sfeat.win = (ss.get()).win.copy();
						rc = buf_genbuffer(sfeat, bdist, outfeat,
								max_points, ct);
						if (rc != 0) {
							SgComn.SgsFree(feat[0].pt);
							SgComn.SgsFree(feat[1].pt);
							SgComn.SgsFree(infeat.pt);
							SgComn.SgsFree(fs);
							return rc;
						}
						if (buffcount == 0) {
							feat[0].numofpts = outfeat.numofpts;
							feat[0].entity = outfeat.entity;
							feat[0].win = outfeat.win.copy();
							i = outfeat.numofpts;
							while (--i >= 0)
								feat[0].pt[i] = outfeat.pt[i].copy();
						} else {
							//
							// union the current buffer list with the
							// previous list.
							//
							ff = buffcount % 2;
							f1.wrap(new SgShape[] { feat[ff] }, 0);
							f2.wrap(new SgShape[] { feat[1 - ff] }, 0);

							if (outfeat.numofpts + (f2.get()).numofpts < max_points) {
								rc = Overlay.SgsUnionAreas(outfeat,
										f2.get(), f1.get());
							} else {
								rc = SgException.SG_TOO_MANY_POINTS;
							}
							if (rc != 0) {
								SgComn.SgsFree(feat[0].pt);
								SgComn.SgsFree(feat[1].pt);
								SgComn.SgsFree(infeat.pt);
								SgComn.SgsFree(fs);
								return rc;
							}
							if (rc == 0
									&& (f1.get()).numofpts == 0) {
								/*
								 * ===== The union came back empty =====
								 */
								return -666;
							}
						}
						buffcount++;
					} else {
						path
								.wrap(ss.get().firstpath.array, ss.get().firstpath.ptr);
						while (path.ptr < (ss.get()).lastpath.ptr) {
							pp.wrap(path.array, path.ptr + 1);
							// A run of paths grows while each next path has a quadrant of at most
							// 3 and that quadrant has not been marked. Each path marks the
							// quadrant opposite its own, (quad + 2) % 4, so the run stops before
							// it turns back. For example, quad 0 marks 2, and a later quad-2 path
							// ends the run.
							if ((path.get()).quad <= 3) {
								// locate all four quadrants within a
								// monotonic.
								q[3] = 0;
								q[2] = 0;
								q[1] = 0;
								q[0] = 0;
								q[(short) (((path.get()).quad + 2) % 4)] = 1;
								while ((pp.ptr) < (ss.get()).lastpath.ptr
										&& (pp.get()).quad <= 3
										&& q[(pp.get()).quad] == 0) {
									q[(short) ((pp.get()).quad + 2) % 4] = 1;
									pp.ptr++;
								}
								buf_calc_win(sfeat.win, path, pp);
								// The run covers points from the first point of its first path to
								// the last point of its last path, inclusive.
								sfeat.numofpts = pp.get(-1).last.ptr
										- path.get().first.ptr + 1;
								sfeat.pt = new SgSimpleIntPoint[sfeat.numofpts];
								i = sfeat.numofpts;
								while (--i >= 0)
									sfeat.pt[i] = (path.get()).first.get(i)
											.copy();
								sfeat.entity = 4;
								rc = buf_genbuffer(sfeat, bdist, outfeat,
										max_points, ct);
								if (rc != 0) {
									SgComn.SgsFree(feat[0].pt);
									SgComn.SgsFree(feat[1].pt);
									SgComn.SgsFree(infeat.pt);
									SgComn.SgsFree(fs);
									return rc;
								}
								//
								// save copy of the first or
								// union the currents with previous.
								//
								if (buffcount == 0) {
									feat[0].numofpts = outfeat.numofpts;
									feat[0].entity = outfeat.entity;
									feat[0].win = outfeat.win.copy();
									i = outfeat.numofpts;
									while (--i >= 0)
										feat[0].pt[i] = outfeat.pt[i].copy();
								} else {
									//
									// using the outfeat and feat[]s as
									// shape structs to union together.
									//
									ff = buffcount % 2;
									f1.wrap(new SgShape[] { feat[ff] }, 0);
									f2.wrap(new SgShape[] { feat[1 - ff] },
											0);

									if (outfeat.numofpts + (f2.get()).numofpts < max_points) {
										rc = Overlay.SgsUnionAreas(outfeat,
												f2.get(), f1.get());
									} else {
										rc = SgException.SG_TOO_MANY_POINTS;
									}
									if (rc != 0) {
										SgComn.SgsFree(feat[0].pt);
										SgComn.SgsFree(feat[1].pt);
										SgComn.SgsFree(infeat.pt);
										SgComn.SgsFree(fs);
										return rc;
									}
									if (rc == 0
											&& (f1.get()).numofpts == 0) {
										/*
										 * ====== The union came back
										 * empty =====
										 */
										return -666;
									}
								}
								buffcount++;
							}
							// The loop continues after the run. A path with a quadrant above 3 is
							// skipped, because pp is then path + 1.
							path.ptr = pp.ptr;
						}
					}
					ss.ptr++;
				}
			}

			// move the best buffer we have to the output buffer
			//
			if (buffcount > 1) {
				// the last union result is in one of the feat[]s,
				// move it to the output buffer.
				//
				f1.wrap(new SgShape[] { feat[1 - buffcount % 2] }, 0);
				outfeat.numofpts = (f1.get()).numofpts;
				if (outfeat.numofpts == 0)
					return -666;
				outfeat.entity = (f1.get()).entity;
				outfeat.win = (f1.get()).win.copy();

				i = (f1.get()).numofpts;
				while (--i >= 0)
					outfeat.pt[i] = (f1.get()).pt[i].copy();
			} else if (buffcount == 0) { //
				// nothing was buffered, return a null feature
				//
				SgComn.SgsFree(feat[0].pt);
				SgComn.SgsFree(feat[1].pt);
				SgComn.SgsFree(infeat.pt);
				if (!fs.isNull())
					fs.init();
				buf_make_nullfeature(outfeat);
				return 0;
			}

			/*
			 * ===== For area features keep only the buffer shells on the
			 * wanted side of the original area =====
			 */

			if (isarea
					&& (!positive
							|| outfeat.entity == 264 || (Comps
							.SgsPComp(outfeat.pt[0],
									outfeat.pt[outfeat.numofpts - 1]) != 0))) {
				rf.feat = outfeat;
				rc = FtParse.SgsStageShape(rf, null);
				if (rc != 0) {
					SgComn.SgsFree(feat[0].pt);
					SgComn.SgsFree(feat[1].pt);
					SgComn.SgsFree(infeat.pt);
					return rc;
				}
				/*
				 * ===== Move the shells on the wanted side of the original
				 * area to the front of the shell spec =====
				 */
				nshell.wrap(rf.firstshell.array, rf.firstshell.ptr);
				ss.wrap(rf.firstshell.array, rf.firstshell.ptr);
				while (ss.ptr < rf.lastshell.ptr) {
					i = 0;
					// Each buffer shell is tested against the original area using its first point.
					// Positive buffers keep shells outside it, and negative buffers keep shells
					// inside it.
					if (FtParse.SgsPointInArea(ss.get().first.get(), fs) != 0) {
						i = 1;
					}
					if ((positive && i == 0) || (!positive && i != 0)) {
						// The kept shells are compacted in place at the front, and each has its
						// shellno reset.
						if (nshell.ptr < ss.ptr)
							nshell.array[nshell.ptr] = ss.get().copy();
						nshell.array[nshell.ptr].shellno = 0;
						nshell.ptr++;
					}
					ss.ptr++;
				}
				// If no shell is kept, the result is an empty feature and the return value is 0.
				if (nshell.ptr == rf.firstshell.ptr) {
					SgComn.SgsFree(rf);
					SgComn.SgsFree(feat[0].pt);
					SgComn.SgsFree(feat[1].pt);
					SgComn.SgsFree(infeat.pt);
					if (!fs.isNull())
						fs.init();
					buf_make_nullfeature(outfeat);
					return 0;
				}
				// If every shell was kept, the shells are already in order and the output points
				// are left as they are.
				if (nshell.ptr == rf.lastshell.ptr)
					kosher = true;
				else
					kosher = false;
				/*
				 * ===== Calculate inside outside information for the ====
				 * thinned down shellspec
				 */
				if (!kosher) {
					rf.lastshell.wrap(nshell.array, nshell.ptr);
					buf_shell_inside_tests(rf);
				}
				/*
				 * ===== Negative buffer: reverse the remaining shells =====
				 */
				if (!positive) {
					ss.wrap(rf.firstshell.array, rf.firstshell.ptr);
					while (ss.ptr < rf.lastshell.ptr) {
						// A negative buffer keeps the inner shells, so they are reversed, and
						// their signed area is negated to match.
						FtParse.SgsReverseShell(ss.get());
						ss.get().area = -ss.get().area;
						ss.ptr++;
					}
				}
				if (!kosher) {
					/*
					 * ===== Construct all the shells into an AREA FEATURE
					 * ====
					 */
					outfeat.area = 0.0;
					Sg.SG_MAKE_EMPTY_ENVELOPE(outfeat.win);
					pt.wrap(feat[0].pt, 0);
					// The area is rebuilt by walking the shells from last to first. Each outer
					// shell has area greater than 0. Its points are followed by the holes, with
					// negative area, whose shellno equals that outer shell's index.
					ss.wrap(rf.lastshell.array, rf.lastshell.ptr - 1);
					while (ss.ptr >= rf.firstshell.ptr) {
						if ((ss.get()).area > 0.0) {
							// After the first outer shell, each further one is preceded by a
							// separator, and the entity becomes the multipart code 264.
							if (pt.ptr > 0) {
								outfeat.entity = 264;
								pt.array[pt.ptr] = new SgSimpleIntPoint();
								SgComn.MAKE_SEPARATOR(pt.get());
								pt.ptr++;
							} else
								outfeat.entity = 8;
							int nn = ((ss.get()).last.ptr - (ss.get()).first.ptr) + 1;
							i = nn;
							while (--i >= 0)
								pt.array[pt.ptr + i] = (ss.get()).first
										.get(i).copy();
							pt.ptr += nn;
							if (outfeat.win.minx > (ss.get()).win.minx)
								outfeat.win.minx = (ss.get()).win.minx;
							if (outfeat.win.miny > (ss.get()).win.miny)
								outfeat.win.miny = (ss.get()).win.miny;
							if (outfeat.win.maxx < (ss.get()).win.maxx)
								outfeat.win.maxx = (ss.get()).win.maxx;
							if (outfeat.win.maxy < (ss.get()).win.maxy)
								outfeat.win.maxy = (ss.get()).win.maxy;
							outfeat.area += (ss.get()).area;
							// write the interior shells
							// where shellno equals the index of outer shell
							// being processed.
							int shellno = ss.ptr - rf.firstshell.ptr;
							nshell.wrap(ss.array, ss.ptr - 1);
							while (nshell.ptr >= rf.firstshell.ptr) {
								if ((nshell.get()).area < 0.0
										&& (nshell.get()).shellno == shellno) {
									int nn2;
									nn2 = ((nshell.get()).last.ptr - (nshell
											.get()).first.ptr) + 1;
									i = nn2;
									while (--i >= 0)
										pt.array[pt.ptr + i] = (nshell
												.get()).first.get(i).copy();
									pt.ptr += nn2;
									outfeat.area += (nshell.get()).area;
								}
								nshell.ptr--;
							}
						}
						ss.ptr--;
					}
					// The area is assembled in feat[0].pt and then copied into outfeat.
					outfeat.numofpts = pt.ptr;
					i = outfeat.numofpts;
					while (--i >= 0)
						outfeat.pt[i] = feat[0].pt[i].copy();
				}
				SgComn.SgsFree(rf);
			}
			SgComn.SgsFree(feat[0].pt);
			SgComn.SgsFree(feat[1].pt);
			SgComn.SgsFree(infeat.pt);
			if (!fs.isNull())
				fs.init();
			buf_flush_out_feature(outfeat);
			return 0;
		}
		rc = SgException.SG_INVALID_ENTITY_TYPE;
		return rc;
	}

	static void buf_calc_win(ENVELOPE win, SE_PATHArray start, SE_PATHArray end) {
		long minx, miny, maxx, maxy;
		SE_PATHArray pp1 = new SE_PATHArray();
		SE_PATHArray pp2 = new SE_PATHArray();
		pp1.wrap(start.array, start.ptr);
		pp2.wrap(end.array, end.ptr);
		// The window starts as the bounding box of the endpoints of the first path. Each later
		// path up to end widens it by its own endpoints.
		win.minx = Math
				.min(pp1.get().first.get().x, pp1.get().last.get().x);
		win.maxx = Math
				.max(pp1.get().first.get().x, pp1.get().last.get().x);
		win.miny = Math
				.min(pp1.get().first.get().y, pp1.get().last.get().y);
		win.maxy = Math
				.max(pp1.get().first.get().y, pp1.get().last.get().y);
		pp1.ptr++;
		while (pp1.ptr < pp2.ptr) {
			minx = Math.min(pp1.get().first.get().x, pp1.get().last.get().x);
			maxx = Math.max(pp1.get().first.get().x, pp1.get().last.get().x);
			miny = Math.min(pp1.get().first.get().y, pp1.get().last.get().y);
			maxy = Math.max(pp1.get().first.get().y, pp1.get().last.get().y);
			if (minx < win.minx)
				win.minx = minx;
			else if (maxx > win.maxx)
				win.maxx = maxx;
			if (miny < win.miny)
				win.miny = miny;
			else if (maxy > win.maxy)
				win.maxy = maxy;
			pp1.ptr++;
		}
	}

	/**
	 * This clears any z and m values to 0 for the generated points.
	 */
	static void buf_flush_out_feature(SgShape feat) {
		int i;
		if (feat.zpt != null) {
			i = feat.numofpts;
			while (--i >= 0)
				feat.zpt[i] = 0;
		}
		if (feat.mval != null) {
			i = feat.numofpts;
			while (--i >= 0)
				feat.mval[i] = 0;
		}
	}

	/*-------------------------------------------
	 * buf_shell_inside_tests() 
	 * Resolve shell interactions into a tree structure. This is used when converting the shell 
	 * representation of an area buffer back into a polygon
	 *
	 *--------------------------------------------*/
	static void buf_shell_inside_tests(SE_FEATURESPEC fs) {
		SE_SHELLArray ss = new SE_SHELLArray();
		SE_SHELLArray cs = new SE_SHELLArray();
		// The shells are sorted with Buf_ArAbsComp before the nesting tests. Each shell then looks
		// for its container only among the shells after it.
		int shells = fs.lastshell.ptr - fs.firstshell.ptr;
		if (shells > 1) {
			Comparator buf_arabscomp = new Buf_ArAbsComp();
			Arrays.sort(fs.firstshell.array, fs.firstshell.ptr,
					fs.firstshell.ptr + shells, buf_arabscomp);
		}
		cs.wrap(fs.firstshell.array, fs.firstshell.ptr);
		while (cs.ptr < fs.lastshell.ptr) {
			cs.array[cs.ptr].shellno = 0;
			ss.wrap(cs.array, cs.ptr + 1);
			while (ss.ptr < fs.lastshell.ptr) {
				// A shell's shellno becomes the index of the first later shell whose window
				// strictly encloses its own and which contains its first point.
				if ((cs.get().win.minx > ss.get().win.minx)
						&& (cs.get().win.miny > ss.get().win.miny)
						&& (cs.get().win.maxx < ss.get().win.maxx)
						&& (cs.get().win.maxy < ss.get().win.maxy)) {
					if (FtParse.SgsPointInShell(cs.get().first.get(), ss
							.get()) != 0) {
						cs.array[cs.ptr].shellno = ss.ptr - fs.firstshell.ptr;
						break;
					}
				}
				ss.ptr++;
			}
			cs.ptr++;
		}
	}

	/*-------------------------------------------
	 * buf_make_nullfeature() 
	 * Turn f into an empty feature.
	 *--------------------------------------------*/
	static void buf_make_nullfeature(SgShape f) {
		// An empty feature has no points, an empty envelope and entity 0.
		f.numofpts = 0;
		Sg.SG_MAKE_EMPTY_ENVELOPE(f.win);
		f.entity = 0;
	}

	/*-------------------------------------------
	 * buf_genbuffer() 
	 * Generate the buffer of infeat into outfeat, retrying with a
	 * growing distance until the result verifies.
	 *--------------------------------------------*/
	static int buf_genbuffer(SgShape infeat, double bdist, SgShape outfeat,
			int max_points, SE_CIRCLE_TEMPLATE ct) {
		int rc = SgException.SG_FAILURE;
		double dist = bdist;
		SgSimpleIntPointArray ptArray = new SgSimpleIntPointArray();
		int i;
		int tries = 0;
		// There are at most 10 rounds. Each round tries SgsCorBuf with true, verifies, then tries
		// with false and verifies again. After each round the distance grows by 50. For example, a
		// distance of 10 is tried at 10, 60 and so on up to 460.
		while ((tries < 10) && (rc != 0)) {
			ptArray.wrap(outfeat.pt, 0);
			rc = CorBuf.SgsCorBuf(infeat, dist, ptArray, max_points, ct, true);
			// A result of zero or less from SgsCorBuf ends the retries and is returned as it is.
			if (rc <= 0)
				break;
			outfeat.numofpts = rc;
			outfeat.entity = 8;
			if (outfeat.zpt != null) {
				i = outfeat.numofpts;
				while (--i >= 0)
					outfeat.zpt[i] = 0;
			}
			if (outfeat.mval != null) {
				i = outfeat.numofpts;
				while (--i >= 0)
					outfeat.mval[i] = SgComn.SG_M_NODATA;
			}
			rc = Verify.SgsShapeVerify(outfeat);
			if (rc == 0)
				break;
			ptArray.wrap(outfeat.pt, 0);
			rc = CorBuf.SgsCorBuf(infeat, dist, ptArray, max_points, ct, false);
			if (rc <= 0)
				break;
			outfeat.numofpts = rc;
			outfeat.entity = 8;
			if (outfeat.zpt != null) {
				i = outfeat.numofpts;
				while (--i >= 0)
					outfeat.zpt[i] = 0;
			}
			if (outfeat.mval != null) {
				i = outfeat.numofpts;
				while (--i >= 0)
					outfeat.mval[i] = SgComn.SG_M_NODATA;
			}
			rc = Verify.SgsShapeVerify(outfeat);
			tries++;
			dist += 50.0;
		}
		return rc;
	}

}
