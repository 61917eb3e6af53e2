package com.esri.sde.sdk.sg;

import java.util.Arrays;
import java.util.Comparator;

/**
 * The Verrot object is a low-level utility for parsing polygon features
 * and fixing the rotation of their shells.
 * <p>
 * You can load a point array (or point array chunk) into the Verrot
 * object, and the Verrot object will return a valid shell string, or a
 * negative code if the shells cannot be parsed.
 */

class Verrot
{
	static final boolean DEBUG = false;

	// Node type flags marking shell starts and ends.
	static final int START_OF_SHELL = 1;
	static final int END_OF_SHELL = 2;

	// Finds, orders, and maps overlapping shell points and/or chunks
	// into a valid file. A return code of zero (0) indicates the input
	// shape was properly parsed. If a negative code is returned,
	// the input polygon was invalid and could not be corrected.
	static int
	SgsVerrot( SgShape feat )
	{
		return S_verrot(feat, false);
	}

	static int
	SgsParsePolys(SgShape feat)
	{
		return S_verrot(feat, true);
	}

	static int
	S_verrot( SgShape feat, boolean parse_only )
	{
		VERROT_WORKSPACE 	wk = new VERROT_WORKSPACE();
		POLYNODEArray 		outer = new POLYNODEArray();
		POLYNODEArray 		inner = new POLYNODEArray();
		POLYNODEArray 		kept = new POLYNODEArray();
		SgSimpleIntPointArray 		pt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray 		firstpt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray 		lastpt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray 		lpt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray 		chunkStart = new SgSimpleIntPointArray();
		SgSimpleIntPointArray 		chunkEnd = new SgSimpleIntPointArray();
		int 		i, nn, ptr, alloc_size, nodesize;

		// Get enough vertices for the resulting output shape to hold the point
		// count plus separators.
		alloc_size = (feat.numofpts / 3) * 4 + 4;

		wk.feat.area = 0;
		wk.feat.pt = new SgSimpleIntPoint[alloc_size];
			
		if ( feat.zpt != null )
			wk.feat.zpt = new long[alloc_size];
		else
			wk.feat.zpt = null;

		if ( feat.mval != null )
			wk.feat.mval = new long[alloc_size];
		else
			wk.feat.mval = null;
			
		// Reset node array pointers and get a new node array
		// for the workspace, sized at twice the number of input points.
		nodesize = feat.numofpts * 2;
		wk.fnode.wrap( new POLYNODE[nodesize], 0 );
		wk.lnode.wrap( wk.fnode.array, 0 );
		wk.feat.numofpts = 0;
		wk.feat.alloc_size = alloc_size;

		firstpt.wrap( feat.pt, 0 );			// start pointer into point array
		lastpt.wrap( feat.pt, feat.numofpts ); // end pointer, one past the last point

		// Each pass handles one part of the input, a run of points up to the next separator or the
		// end of the array.
		while ( firstpt.ptr < lastpt.ptr )
		{

			lpt.wrap( firstpt.array, firstpt.ptr );
			while ( lpt.ptr < lastpt.ptr )
				if ( SgComn.IS_SEPARATOR( lpt.get() ) )
					break;
				else
					lpt.ptr++;

			ptr = firstpt.ptr;
			// Node slots are reused for every part, because lnode restarts at fnode on each pass.
			wk.lnode.wrap( wk.fnode.array, wk.fnode.ptr );

			pt.wrap( firstpt.array, firstpt.ptr );

			while ( pt.ptr < lpt.ptr )
			{
				wk.lnode.array[wk.lnode.ptr] =
					new POLYNODE();
				wk.lnode.array[wk.lnode.ptr].node.wrap( pt.array, pt.ptr++ );
				wk.lnode.ptr++;
			}
			nn = wk.lnode.ptr - wk.fnode.ptr;

			/* Sort the polygon nodes */
			Comparator S_nodecomp = new S_NodeComp();
			// The first sort brings nodes with equal points next to each other, so that shared
			// points can be found as adjacent runs.
			Arrays.sort( wk.fnode.array, wk.fnode.ptr, wk.lnode.ptr, S_nodecomp );

			/* Keep only the nodes whose point is shared with another node */
			inner.wrap( wk.fnode.array, wk.fnode.ptr );
			outer.wrap( wk.fnode.array, wk.fnode.ptr );
			kept.wrap( wk.fnode.array, wk.fnode.ptr );
			
			// Only runs of two or more equal points are kept; kept trails outer, so surviving
			// nodes are compacted over the discarded ones, and a copy is made only when the slot
			// differs.
			while ( outer.ptr < wk.lnode.ptr )
			{
				inner.wrap( outer.array, outer.ptr + 1 );
				while ( inner.ptr < wk.lnode.ptr )
					if ( Comps.SgsPComp( outer.get().node.get(), inner.get().node.get() ) == 0 )
						inner.ptr++;
					else
						break;
				if ( inner.ptr - outer.ptr > 1 )
				{
					/* Compact the shared nodes toward the front */
					while ( outer.ptr < inner.ptr )
					{
						if ( kept.ptr < outer.ptr )
							kept.array[kept.ptr] = outer.get().copy();
						outer.ptr++;
						kept.ptr++;
					}
				}
				outer.ptr = inner.ptr;
			}
			wk.lnode.wrap( kept.array, kept.ptr );

			/* Ensure each shell has at least two nodes */
			nn = wk.lnode.ptr - wk.fnode.ptr;
			// A part needs at least one repeated point, which gives two nodes, or it cannot close
			// a shell.
			if ( nn < 2 )
			{
				SgComn.SgsFree( wk );
				return SgException.SG_INVALID_POLYGON_CLOSURE;
			}

			/* Re-sort nodes */
			Comparator S_nodecomp2 = new S_NodeComp2();
			// The second sort restores the nodes to vertex order, which the later checks and
			// S_parsit rely on.
			Arrays.sort( wk.fnode.array, wk.fnode.ptr, wk.lnode.ptr, S_nodecomp2 );

			// The part must begin and end on shared points: the first node must be the part's
			// first vertex and the last node its last vertex, otherwise -2030 is returned.
			if ( wk.fnode.get().node.ptr != firstpt.ptr
				|| wk.lnode.get( -1 ).node.ptr != lpt.ptr - 1 )
			{
				SgComn.SgsFree( wk );
				return SgException.SG_INVALID_POLYGON_CLOSURE;
			}

			// When there is exactly one closed ring that starts the input and reaches its end, the
			// points are fixed in place in feat and no copy is made.
			if ( nn == 2 && wk.fnode.get().node.ptr == 0
				&& lpt.ptr >= lastpt.ptr )
			{
				/* A single simple shell: only fix its rotation in place */
				SgComn.SgsFree( wk );
				feat.area = 0;
				if ( parse_only )
					return 0;
				else
				{
					// lastpt pointed one past the end; it is stepped back because S_fixrotation
					// takes an inclusive last point.
					lastpt.ptr--;
					nn = S_fixrotation( feat, firstpt, lastpt, true );
					return nn;
				}
			}

			nn = parse_only ? S_parse_only_movit( feat, wk ) : S_movit( feat, wk );
			if ( nn != 0 )
			{
				SgComn.SgsFree( wk );
				return nn;
			}

			// A separator goes between parts but not after the last one, and it carries zero Z and
			// no-data M.
			if ( lpt.ptr < lastpt.ptr )
			{
				wk.feat.pt[wk.feat.numofpts] = new SgSimpleIntPoint();
				SgComn.MAKE_SEPARATOR( wk.feat.pt[wk.feat.numofpts] );

				if ( wk.feat.zpt != null )
					wk.feat.zpt[wk.feat.numofpts] = 0;

				if ( wk.feat.mval != null )
					wk.feat.mval[wk.feat.numofpts] = SgComn.SG_M_NODATA;

				wk.feat.numofpts++;
			}
			// This skips over the separator that ended the part.
			firstpt.ptr = lpt.ptr + 1;
		} // while ( firstpt < lastpt )

		/* Reallocate storage for the output buffer */
		nn = wk.feat.numofpts;
		// feat is grown only when the rebuilt shape has more points than it can hold, and its old
		// contents are kept in the grown arrays.
		if ( feat.alloc_size < nn )
		{
			// Copy the existing points of feat into a temporary array
			// before growing its point array.
			SgSimpleIntPoint[] pointArrayCopy = new SgSimpleIntPoint[feat.alloc_size];
			for ( i = feat.alloc_size; --i >= 0;  )
			{
				if ( feat.pt[i] != null )
					pointArrayCopy[i] = feat.pt[i].copy();
			}

			feat.pt = new SgSimpleIntPoint[nn];
			for ( i = feat.alloc_size; --i >= 0;  )
			{
				if (pointArrayCopy[i] != null )
					feat.pt[i] = pointArrayCopy[i].copy();
			}

			pointArrayCopy = null;

			// The temporary array is allocated even when zpt is null; it is only filled when zpt
			// is present.
			long zptArrayCopy[] = new long[feat.alloc_size]; //new temp array of same size for zpt
			if ( feat.zpt != null )
			{
				System.arraycopy( feat.zpt, 0, zptArrayCopy, 0, feat.alloc_size );
				feat.zpt = new long[nn];
				System.arraycopy( zptArrayCopy, 0, feat.zpt, 0, feat.alloc_size );
				zptArrayCopy = null;
			}

			long mvalArrayCopy[] = new long[feat.alloc_size]; //new temp array of same size for mval
			if ( feat.mval != null )
			{
				System.arraycopy( feat.mval, 0, mvalArrayCopy, 0, feat.alloc_size );
				feat.mval = new long[nn];
				System.arraycopy( mvalArrayCopy, 0, feat.mval, 0, feat.alloc_size );
				mvalArrayCopy = null;
			}

			feat.alloc_size = nn;
		}

		/* replace existing feature */
		nn = wk.feat.numofpts - 1; // index of the last point

		feat.area = parse_only ? 0 : wk.feat.area;

		// Resetting numofpts makes the copy below write from index 0 of feat, overwriting its old
		// points.
		feat.numofpts = 0;

		chunkStart.wrap( wk.feat.pt, 0 );
		chunkEnd.wrap( wk.feat.pt, nn );

		S_movechunk( wk.feat, chunkStart, chunkEnd, feat );

		SgComn.SgsFree( wk ); /* destroy the workspace */
		// but not feat, since it's a SgShape object passed in to this method

		/* Return successful status */
		return 0;
	} // S_verrot()

	/**
	 * This copies each shell found by S_parsit into wk.feat in output order, leaving out nested
	 * inner rings, and does no rotation or area work.
	 */
	static int
	S_parse_only_movit(SgShape feat, VERROT_WORKSPACE wk)
	{
		POLYNODEArray 		fnode = new POLYNODEArray(), lnode = new POLYNODEArray(), cnode = new POLYNODEArray(), wnode = new POLYNODEArray(), start = new POLYNODEArray(), term = new POLYNODEArray();
		SgShape 		wkFeat = wk.feat;
		SgSimpleIntPointArray     chunkStart = new SgSimpleIntPointArray(), chunkEnd = new SgSimpleIntPointArray();

		int rc = 0;

		fnode.wrap( wk.fnode.array, wk.fnode.ptr );
		lnode.wrap( wk.lnode.array, wk.lnode.ptr - 1 );
		// With only two nodes the whole part is one ring, so it is copied as it stands.
		if ( lnode.ptr - fnode.ptr == 1 )
		{
			chunkStart.wrap( fnode.get().node.array, fnode.get().node.ptr );
			chunkEnd.wrap( fnode.get().node.array, lnode.get().node.ptr );
			S_movechunk( feat, chunkStart, chunkEnd, wkFeat );

			return 0;
		}

		rc = S_parsit( wk );
		if ( rc != 0 )
		{
			return rc;
		}

		//----Now,MOVE.IT!---------------------------------------
		start.wrap( fnode.array, fnode.ptr );
		// An outer loop picks each unused shell start in order; a shell's end is the next END node
		// of the same level on the same point.
		while ( start.ptr < lnode.ptr ) //is vertex to use
		{
			while ( start.ptr < lnode.ptr
				&& ( ( start.get().type & START_OF_SHELL ) == 0 // not the beginning of a shell
				|| start.array[start.ptr].used == 1 ) )        // used
				start.ptr++;

			if ( start.ptr >= lnode.ptr )
				break;

			/*
			 * we've found the beginning of a shell, now find the end...
			 *
			 */

			term.wrap( start.array, start.ptr + 1 ); //term is start's partner
			while ( term.ptr <= lnode.ptr )
			{ //find START_OF_SHELL/END_OF_SHELL pair
				if ( ( term.get().type & END_OF_SHELL) != 0 
					&& term.get().level == start.get().level //end/begin
					&& Comps.SgsPComp( start.get().node.get(), term.get().node.get() ) == 0
						) //SAME POINT!!
					break;
				term.ptr++;
			}
			if ( term.ptr > lnode.ptr ) //term.ptr not found
				return SgException.SG_INVALID_POLYGON_CLOSURE;

			//project polygon beginning
			chunkStart.wrap( start.get().node.array, start.get().node.ptr );
			chunkEnd.wrap( start.get().node.array, start.get().node.ptr );
			// The shared start vertex is copied once here; each chunk below then begins one past a
			// node, so the vertex is never duplicated.
			S_movechunk( feat, chunkStart, chunkEnd, wkFeat );

			//Project everything in-between.
			for (cnode.wrap(start.array, start.ptr);
				 cnode.ptr < term.ptr;
				 ) 
			{
				/* Move the points between this node and the next one */
				chunkStart.wrap( cnode.get().node.array, cnode.get().node.ptr + 1 );
				chunkEnd.wrap( cnode.get().node.array, cnode.get( 1 ).node.ptr );

				rc = S_movechunk( feat, chunkStart, chunkEnd, wkFeat );
				if ( rc != 0 )
					return rc;

				/* Skip inner polygons while outputting the outer one.  */
				cnode.ptr++;
				// A START node inside the shell opens a nested ring, so the walk jumps to that
				// ring's matching END and resumes copying from there.
				while ( ( cnode.get().type & START_OF_SHELL) != 0 && cnode.ptr < term.ptr )
				{ //skip past nested polygons
					// to find the term of this inner shell
					wnode.wrap( cnode.array, cnode.ptr++ );
					
					while ( cnode.ptr < term.ptr )
					{
						if (( cnode.get().type & END_OF_SHELL) != 0
							&& cnode.get().level == wnode.get().level
							) 
						{
							// terminating point for inner shell
							if ( Comps.SgsPComp( cnode.get().node.get(), wnode.get().node.get() ) == 0 ) 
							{
								break;
							}
						}
						cnode.ptr++;
					}
				}
			}

			/*loop back out to the beginning of the shell...*/
			start.array[start.ptr].used = 1;
			start.ptr++;
		}
		return 0;
	} // S_parse_only_movit()

	/**
	 * This works like S_parse_only_movit, but it also orients the rings. The first ring whose
	 * bounding box equals the box of the whole part is taken as the outer shell and made positive;
	 * later rings are made negative. If no ring matches the box, -2031 is returned.
	 */
	static int
	S_movit( SgShape feat, VERROT_WORKSPACE wk )
	{
		int 			points, result;
		POLYNODEArray 		fnode = new POLYNODEArray(), lnode = new POLYNODEArray(), cnode = new POLYNODEArray(), wnode = new POLYNODEArray(), start = new POLYNODEArray(), term = new POLYNODEArray();
		SgShape 		wkFeat = wk.feat;
		SgSimpleIntPointArray     first = new SgSimpleIntPointArray(), last = new SgSimpleIntPointArray();
		SgSimpleIntPointArray     pt = new SgSimpleIntPointArray();
		ENVELOPE        win  = new ENVELOPE();
		ENVELOPE        mbr  = new ENVELOPE();
		int     rc = 0, is_top;
		SgSimpleIntPointArray     chunkStart = new SgSimpleIntPointArray(), chunkEnd = new SgSimpleIntPointArray();

		points = wkFeat.numofpts;

		fnode.wrap( wk.fnode.array, wk.fnode.ptr );
		lnode.wrap( wk.fnode.array, wk.lnode.ptr - 1 );
		// With only two nodes the part is a single ring, so it is copied and made positive.
		if ( lnode.ptr - fnode.ptr == 1 )
		{
			/* Only two nodes: the chunk is a single shell */
			first.wrap( wkFeat.pt, wkFeat.numofpts );
			chunkStart.wrap( fnode.get().node.array, fnode.get().node.ptr );
			chunkEnd.wrap( fnode.get().node.array, lnode.get().node.ptr );
			S_movechunk( feat, chunkStart, chunkEnd, wkFeat );

			last.wrap( wkFeat.pt, wkFeat.numofpts - 1 );
			// Because S_fixrotation takes an inclusive last point, last is numofpts - 1 after the
			// copy.
			result = S_fixrotation( wkFeat, first, last, true );
			return result;
		}

		rc = S_parsit( wk );
		if ( rc != 0 )
		{
			return rc;
		}

		/* find the bounding window of the whole chunk */
		first.wrap( fnode.get().node.array, fnode.get().node.ptr );
		last.wrap( fnode.get().node.array, lnode.get().node.ptr );
		long minX, maxX, minY, maxY;
		win.minx = win.maxx = minX = maxX = ( first.get() ).x;
		win.miny = win.maxy = minY = maxY = ( first.get() ).y;

		first.ptr++;
		for ( ; first.ptr <= last.ptr; first.ptr++ )
		{
			if ( ( first.get() ).x < minX )
				win.minx = minX = ( first.get() ).x;
			else if ( ( first.get() ).x > maxX )
				win.maxx = maxX = ( first.get() ).x;

			if ( ( first.get() ).y < minY )
				win.miny = minY = ( first.get() ).y;
			else if ( ( first.get() ).y > maxY )
				win.maxy = maxY = first.get().y;
		}

		//----Now,MOVE.IT!---------------------------------------
		start.wrap( fnode.array, fnode.ptr );
		start.ptr = fnode.ptr;

		is_top = 1;
		while ( start.ptr < lnode.ptr ) //is vertex to use
		{
			while ( start.ptr < lnode.ptr
				&& ( ( start.get().type & START_OF_SHELL) == 0 || start.get().used == 1 ) )
				start.ptr++;

			if ( start.ptr >= lnode.ptr )
				break;

			/*
			 * we've found the beginning of a shell, now find the end...
			 *
			 */

			term.wrap( start.array, start.ptr );
			term.ptr = start.ptr + 1; //term is start's partner			
			while ( term.ptr <= lnode.ptr )
			{ //find START_OF_SHELL/END_OF_SHELL pair
				if ( ( term.get().type & END_OF_SHELL) != 0 //end of shell
					&& term.get().level == start.get().level //end/begin
					&& Comps.SgsPComp( start.get().node.get(), term.get().node.get() ) == 0
					) //SAME POINT!!
					break;
				term.ptr++;
			}
			if ( term.ptr > lnode.ptr ) //term.ptr not found
				return SgException.SG_INVALID_POLYGON_CLOSURE;

			// This records where this ring begins in the output, so it can be rotated or rolled
			// back.
			first.wrap( wkFeat.pt, wkFeat.numofpts );

			chunkStart.wrap( start.get().node.array, start.get().node.ptr );
			chunkEnd.wrap( start.get().node.array, start.get().node.ptr );

			S_movechunk( feat, chunkStart, chunkEnd, wkFeat );

			//Project everything in-between.
			for ( cnode.wrap( start.array, start.ptr ); cnode.ptr < term.ptr; )
			{
				/* Move the points between this node and the next one */
				chunkStart.wrap( cnode.get().node.array, cnode.get().node.ptr + 1 );
				chunkEnd.wrap( cnode.get().node.array, cnode.get( 1 ).node.ptr );

				rc = S_movechunk( feat, chunkStart, chunkEnd, wkFeat );
				if ( rc != 0 )
					return rc;

				/* Skip inner polygons while outputting the outer one.  */
				cnode.ptr++;
				while ( ( cnode.get().type & START_OF_SHELL) != 0 && cnode.ptr < term.ptr )
				{
					wnode.wrap( cnode.array, cnode.ptr++ );
					while ( cnode.ptr < term.ptr )
					{
						if ( ( cnode.get().type & END_OF_SHELL) != 0
							&& cnode.get().level == wnode.get().level
							&& Comps.SgsPComp( cnode.get().node.get(), wnode.get().node.get() ) == 0
							) 
						{
							break;
						}
						cnode.ptr++;
					}
				}
			}

			/* Validate, verify, and/or reverse the polygon */
			last.wrap( wkFeat.pt, wkFeat.numofpts - 1 );

			if ( is_top != 0 )
			{
				/* find the bounding window of this shell */
				minX = maxX = first.get().x;
				mbr.minx = mbr.maxx = minX;
				minY = maxY = first.get().y;
				mbr.miny = mbr.maxy = minY;

				pt.wrap( first.array, first.ptr );
				pt.ptr = first.ptr + 1;
				for ( ; pt.ptr <= last.ptr; pt.ptr++ )
				{
					if ( pt.get().x < minX )
						mbr.minx = minX = pt.get().x;
					else if ( pt.get().x > maxX )
						mbr.maxx = maxX = pt.get().x;

					if ( pt.get().y < minY )
						mbr.miny = minY = pt.get().y;
					else if ( pt.get().y > maxY )
						mbr.maxy = maxY = pt.get().y;
				}

				if ( mbr.minx == win.minx && mbr.miny == win.miny
					&& mbr.maxx == win.maxx && mbr.maxy == win.maxy )
				{
					rc = S_fixrotation( wkFeat, first, last, true );
					start.array[start.ptr].used = 1;
					if ( rc == 0 )
					{ //got SHELL string
						is_top = 0; //deeper holes can be next outermost
						// Once the outer shell is found, the scan restarts from the first node, so
						// earlier rings skipped while searching are visited again as holes; the
						// ptr++ below brings it back to fnode.ptr.
						if ( start.ptr > fnode.ptr ) //root again, to
							start.ptr = fnode.ptr - 1; //look for next shell

					}
					else
					{
						// A ring that is not the outer shell, or that has zero area, is removed by
						// rolling the output back to the count it had before this part.
						wkFeat.numofpts = points;
					}
				}
				else
					wkFeat.numofpts = points;
			}
			else
			{
				// Holes are made negative; a hole with zero area is dropped by truncating the
				// output back to the ring's start.
				rc = S_fixrotation( wkFeat, first, last, false );
				start.array[start.ptr].used = 1;
				if ( rc != 0 )
					/* Not filled */
					wkFeat.numofpts = first.ptr;
			}

			start.ptr++;
		}

		if ( is_top != 0 )
			return SgException.SG_INVALID_OUTER_SHELL;
		else
			return 0;
	} // S_movit()

	/**
	 * This copies the inclusive range start..end, that is end - start + 1 points, with their Z and
	 * M, onto the end of dstFeat. If the points would not fit within alloc_size, it copies nothing
	 * and returns -2030. When end is start - 1 the count is zero and nothing is copied.
	 */
	static int
	S_movechunk(SgShape srcFeat, SgSimpleIntPointArray start, SgSimpleIntPointArray end, SgShape dstFeat)
	{
		int nn, i;
		int os1, os2;

		nn = end.ptr - start.ptr + 1;
		os1 = start.ptr;
		os2 = dstFeat.numofpts;
		if ( ( dstFeat.numofpts + nn ) <= dstFeat.alloc_size )
		{
			// Copy table contents and return.
			for ( i = nn; --i >= 0;  )
				dstFeat.pt[os2 + i] = start.array[i+os1].copy();
				
			if ( srcFeat.zpt != null )
				System.arraycopy( srcFeat.zpt, os1, dstFeat.zpt, os2, nn );
			if ( srcFeat.mval != null )
				System.arraycopy( srcFeat.mval, os1, dstFeat.mval, os2, nn );
			dstFeat.numofpts += nn;
			return 0;
		}

		return SgException.SG_INVALID_POLYGON_CLOSURE;
	} // S_movechunk()

	/**
	 * This marks shell START/END pairs and nesting levels by scanning from the last node backward.
	 * For each node it looks for an earlier node on the same point that lies within the current
	 * level's range, which begins at cend. A range that holds more than one node between its ends
	 * is entered as a deeper level, with the old cend pushed on the stack.
	 */
	static int 
	S_parsit(VERROT_WORKSPACE wk)
	{
		POLYNODEArray fnode = new POLYNODEArray(), lnode = new POLYNODEArray(), cend = new POLYNODEArray(), cnode = new POLYNODEArray();
		POLYNODEArray wnode = new POLYNODEArray(), puppy = new POLYNODEArray();

		int i;
		byte level;

		POLYNODEPtrArray 		stackbase = new POLYNODEPtrArray(), stack = new POLYNODEPtrArray();
		
		level = 0;

		/* Build the stack of node pointers */
		stackbase.wrap( new POLYNODEPtr[wk.lnode.array.length], 0 );
		for ( i = 0; i < wk.lnode.array.length; i++ ) 
		{
			stackbase.array[i] = new POLYNODEPtr( i, wk.lnode.array );
		}

		// The stack starts one slot below its base, which means empty; popping past the base gives
		// -2030.
		stack.wrap( stackbase.array, stackbase.ptr - 1 );

		/* Initialize our pointers */
		fnode.wrap( wk.fnode.array, wk.fnode.ptr );
		lnode.wrap( wk.lnode.array, wk.lnode.ptr - 1 );

		/* Clear the node flags */
		for ( cnode.wrap( fnode.array, fnode.ptr ); cnode.ptr <= lnode.ptr; cnode.ptr++ ) 
		{
			cnode.array[cnode.ptr].type = 0;
			cnode.array[cnode.ptr].used = 0;
			cnode.array[cnode.ptr].level = 0;
		}

		/* Establish key pointers */
		cnode.wrap( lnode.array, lnode.ptr );
		cend.wrap( fnode.array, fnode.ptr );

		restart: while ( ( cnode.ptr >= fnode.ptr )
				&& ! ( cnode.ptr == fnode.ptr
				&& ( cnode.get().type & START_OF_SHELL) != 0 ) ) 
		{
			if ( cnode.ptr <= cend.ptr && level != 0 ) 
			{
				/* Leave the nesting levels that are finished */
				do 
				{
					cnode.wrap( cend.array, cend.ptr - 1 );
					if ( stack.ptr < stackbase.ptr )
					{
						return SgException.SG_INVALID_POLYGON_CLOSURE;
					}
					cend.ptr = stack.array[stack.ptr--].ptr;
					
					level--;
				} 
				while ( cnode.ptr <= cend.ptr && level != 0 );

				if ( cnode.ptr > fnode.ptr
					&& ( cnode.get().type & START_OF_SHELL) != 0 ) 
				{
					// Skip a shell start that directly follows its predecessor
					if ( cnode.get().node.ptr - cnode.get( -1 ).node.ptr == 1 ) 
					{
						cnode.ptr--;
						continue;
					}
				}
			}

			wnode.wrap( cnode.array, cnode.ptr - 1 );
			while ( wnode.ptr >= cend.ptr )
			{
				if ( Comps.SgsPComp( cnode.get().node.get(), wnode.get().node.get() ) == 0 )
					break;
				wnode.ptr--;
			}
			if ( wnode.ptr < cend.ptr ) 
			{
				if ( ( cend.get().type & START_OF_SHELL) == 0 && level == 0 ) 
				{
					// Step forward past shell ends and nodes of other levels;
					// fail when the end of the node list is reached.
					while ( cnode.ptr != puppy.ptr ) 
					{
						puppy.wrap( cnode.array, cnode.ptr );
						cnode.ptr++;
						if ( cnode.ptr < lnode.ptr
							&& ( ( cnode.get().type & END_OF_SHELL) != 0
							|| cnode.get().level != level ) )
							continue;
						if ( cnode.ptr >= lnode.ptr )
							return SgException.SG_INVALID_POLYGON_CLOSURE;
						continue restart;
					}
					return SgException.SG_INVALID_POLYGON_CLOSURE;
				}
				else
				{
					--cnode.ptr;
					continue;
				}
			}

			// A ring made of two consecutive vertices on the same point has no area, so it is
			// skipped.
			if ( cnode.get().node.ptr - wnode.get().node.ptr == 1 )
				/* Sliver polygons not wanted (outer or inner) */
				cnode.ptr--;
			else 
			{
				wnode.array[wnode.ptr].type |= START_OF_SHELL;
				wnode.array[wnode.ptr].level = level;
				cnode.array[cnode.ptr].type |= END_OF_SHELL;
				cnode.array[cnode.ptr].level = level;

				if ( cnode.ptr - wnode.ptr > 2 ) 
				{
					cnode.ptr--;
					stack.array[++stack.ptr].ptr = cend.ptr;
					++level;
					cend.wrap( wnode.array, wnode.ptr + 1 );
				}
				else
					cnode.wrap( wnode.array, wnode.ptr );
				if ( cnode.ptr > fnode.ptr
					&& ( cnode.get().type & START_OF_SHELL) != 0 ) 
					{
					if ( cnode.get().node.ptr - cnode.get( -1 ).node.ptr == 1 )
						cnode.ptr--;
				}
			}
		}
		return 0;
	} // S_parsit()

	static int
	S_fixrotation(SgShape feat, SgSimpleIntPointArray first, SgSimpleIntPointArray last, boolean positive)
	{
		SgCoordinateArray firstZ = new SgCoordinateArray();
		SgCoordinateArray lastZ = new SgCoordinateArray();
		SgCoordinateArray firstM = new SgCoordinateArray();
		SgCoordinateArray lastM = new SgCoordinateArray();

		double tarea;
		int firstpt, lastpt;

		// A zero-area shell cannot be oriented and gives -2032. Otherwise the shell is reversed
		// when its sign is the wrong one, and its area, with the sign now correct, is added to
		// feat.area.
		tarea = GMath.SgsShellArea( first, last );
		if ( tarea == 0.0 )
			return SgException.SG_ZERO_AREA_POLYGON;

		if ( ( positive && tarea < 0.0 ) || ( !positive && tarea > 0.0 ) ) 
		{
			tarea = -tarea;
			/* Reverse point ordering */
			firstpt = first.ptr;
			lastpt = last.ptr;
			// S_revshell moves first and last, so the original indices are saved first for the Z
			// and M reversal.
			S_revshell( first, last );

			if ( feat.zpt != null ) 
			{
				firstZ.wrap( feat.zpt, firstpt ); 
				lastZ.wrap( feat.zpt, lastpt );
				S_revcoord( firstZ, lastZ );
			}

			if ( feat.mval != null ) 
			{
				firstM.wrap( feat.mval, firstpt );
				lastM.wrap( feat.mval, lastpt );
				S_revcoord( firstM, lastM );
			}
		}
		feat.area += tarea;
		return 0;

	} // S_fixrotation()

	static void 
	S_revshell( SgSimpleIntPointArray first, SgSimpleIntPointArray last )
	{
		SgSimpleIntPoint temp;

		while ( first.ptr < last.ptr ) 
		{
			temp = first.get().copy();
			first.array[first.ptr] = last.get().copy(); //first = last;
			last.array[last.ptr] = temp.copy(); //last  = temp;
			first.ptr++;
			last.ptr--;
		}
		return;
	} // S_revshell()

	static void
	S_revcoord( SgCoordinateArray first, SgCoordinateArray last )
	{
		SgCoordinate temp = new SgCoordinate();

		while ( first.ptr < last.ptr ) 
		{
			temp.val = first.get();
			first.array[first.ptr] = last.get(); //first = last;
			last.array[last.ptr] = temp.val; //last  = temp;
			first.ptr++;
			last.ptr--;
		}
	} // S_revcoord()

	static void 
	S_list_polynode_list( POLYNODE[] nodeArray, int pn_start, int pn_end, String indent_str, String in_msg )
	{
		POLYNODEArray pn = new POLYNODEArray();
		int k;
		String indent = "";
		pn.wrap( nodeArray, 0 );

		if ( indent_str != null && indent_str.length() != 0 ) 
		{
			indent = indent_str;
		}

		if ( in_msg != null && in_msg.length() != 0 ) 
		{
			System.out.println( indent + in_msg );
		}
		k = 0;
		for ( pn.ptr = pn_start; pn.ptr < pn_end; pn.ptr++ ) 
		{
			S_list_polynode( pn.array, k, indent, "" );
			k++;
		}
	} // S_list_polynode_list()

	static void 
	S_list_polynode( POLYNODE[] pn_p, int pn_id, String indent_str, String in_msg )
	{
		int lx, ly;
		String node_type;
		String indent = "";

		if ( indent_str != null && indent_str.length() != 0 ) 
		{
			indent = indent_str;
		}

		if ( in_msg != null && in_msg.length() != 0 ) 
		{
			System.out.println( indent + in_msg );
		}
		node_type = "";
		if ( ( pn_p[pn_id].type & END_OF_SHELL) != 0 )
			node_type = "END ";

		if ( ( pn_p[pn_id].type & START_OF_SHELL) != 0 )
			node_type = "START";

		//we assume that ArcSDE is not dealing with nodes that cannot be represented in 
		//any valid integer for lx and ly

		if ( pn_p[pn_id].node.get().x <= Long.MAX_VALUE ) 
		{
			lx = (int) pn_p[pn_id].node.get().x;
		}
		else
			lx = -9999;
		if ( pn_p[pn_id].node.get().y <= Long.MAX_VALUE ) 
		{
			ly = (int) pn_p[pn_id].node.get().y;
		}
		else
			ly = -9999;

		if ( pn_id == pn_p[pn_id].original_id ) 
		{
			System.out.println( indent + "PolNod " + pn_id + "\t\t"
					+ lx + "\t" + ly + "\t" + pn_p[pn_id].node.ptr
					+ "\tlvl " + pn_p[pn_id].level + "\tused " + pn_p[pn_id].used + "\ttyp '" + node_type + "'" );
		}
		else 
		{
			System.out.println( indent + "PolNod " + pn_id 
					+ "\t(" + pn_p[pn_id].original_id + ")"
					+ "\t" + lx + "\t" + ly + "\t" + pn_p[pn_id].node.ptr
					+ "\tlvl " + pn_p[pn_id].level + "\tused " + pn_p[pn_id].used + "\ttyp '" + node_type + "'" );
		}
	} // S_list_polynode()
	
} // class Verrot
