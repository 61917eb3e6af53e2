package com.esri.sde.sdk.sg;

class CorBuf 
{
    static final boolean DBUG = false;
    static final int LYNE = 1;
    static final int CURVE = 2;
    static final int LINE_ARC = 3;
    static int S_setup_offsets(SgShape feat, double buffer_distance, SgSimpleIntPointArray centerpoint, OFFSETPTArray obase, OFFSETPTArray lastoff) {
    	OFFSETPTArray out = new OFFSETPTArray();
		OFFSETPTArray offsetbase = new OFFSETPTArray();
		OFFSETPTArray lastoffset = new OFFSETPTArray();
		SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray last = new SgSimpleIntPointArray();
		SgSimpleIntPoint p1 = new SgSimpleIntPoint();
		SgSimpleIntPoint p2 = new SgSimpleIntPoint();
		SgSimpleIntPoint bpt = new SgSimpleIntPoint();
		SgSimpleIntLine lin = new SgSimpleIntLine(p1,p2);
		int ioffset;
		long maxx;
		long minx;
		long maxy;
		long miny;
		long coord_bufdist;
		/* Lines (entity 4) get offsets on both sides. */
    	int count = (feat.entity == 4 ? 4 : 2) * feat.numofpts + 2;
    	offsetbase.wrap(new OFFSETPT[count],0);
    	if (offsetbase.array == null)
			return(SgException.SG_OUT_OF_MEMORY);
 
        obase.wrap(offsetbase.array,0);
		out.wrap(obase.array,0);
		pt.wrap(feat.pt,0);
		last.wrap(feat.pt,feat.numofpts-1);
		minx = maxx = pt.get().x;
		miny = maxy = pt.get().y;
		// The envelope is computed on feature coordinates; any offset whose center lies on it may
		// be marked an edge point, and S_generate_shell uses those as anchors that are guaranteed
		// to be on the outer shell.
		for (pt.ptr += 1; pt.ptr <= last.ptr; ++pt.ptr)
		{
		    if (pt.get().x < minx)
			    minx = pt.get().x;
		    else if (pt.get().x > maxx)
			    maxx = pt.get().x;
		    if (pt.get().y < miny)
			    miny = pt.get().y;
		    else if (pt.get().y > maxy)
			    maxy = pt.get().y;
		}
		pt.wrap(feat.pt,0);
		// Each pass emits two offsets for the segment pt..pt+1: the start of the parallel line (a
		// LYNE) and its end, which holds the corner type at pt+1.
		while (pt.ptr < last.ptr)
		{
		    /* Points were already filtered by SgsFilter. */
		    GMath.SgsGenParallelLine(pt.get(),pt.get(1),buffer_distance,lin);
		    out.array[out.ptr] = new OFFSETPT();
		    out.array[out.ptr].key       = out.ptr;
		    out.array[out.ptr].pt        = lin.p1.copy();
		    out.array[out.ptr].connection = LYNE;
		    out.array[out.ptr].edge_point = 0;
		    out.array[out.ptr].centerpoint = pt.ptr;
		    ++out.ptr;
		    out.array[out.ptr] = new OFFSETPT();
		    out.array[out.ptr].key       = out.ptr;
		    out.array[out.ptr].pt        = lin.p2.copy();
		    // pt is advanced here, so from this point pt.get() is the corner vertex between the
		    // segment just offset and the next one.
		    p1 = pt.array[pt.ptr++].copy();
		    if (pt.ptr < last.ptr) p2 = pt.array[pt.ptr+1].copy();
		    else p2 = null;
		    if (pt.ptr >= last.ptr)
		    {
				if (feat.entity == 4)
				    out.get().connection = CURVE; /* where midpoint can be gen */
				else
				{
				    /* The shell is closed, so the point following the last
				     * one is feat.pt[1]. */
				    p2 = feat.pt[1];
				    // The connection is CURVE when the turn at the closing vertex is convex, and 0
				    // when it is concave so that no arc is drawn there.
				    out.array[out.ptr].connection = GMath.SgsSideTest(p1,pt.get(),p2) > 0 ? (short)CURVE : 0;
				}
		    }
		    else
		    {
				/* Determine if inside or outside corner (where inside corner is
				the 'connection' or end pt of first line and start of second */
				out.array[out.ptr].connection = GMath.SgsSideTest(p1,pt.get(),p2) > 0 ? (short)CURVE : 0;
		    }
		    out.array[out.ptr].centerpoint = pt.ptr;
		    /* Convex corners on the envelope are edge points. */
		    out.array[out.ptr].edge_point = (out.array[out.ptr].connection == CURVE) &&
				(pt.get().x == minx || pt.get().x == maxx ||
		    pt.get().y == miny || pt.get().y == maxy) ? (short)1 : 0;

		    ++out.ptr;
		}
		if (feat.entity == 4)
	    {
	        /* Walk back along the other side of the line. */
	        last.wrap(feat.pt,0);
	        // pt starts at the last vertex, so the return side begins at the far end of the line
	        // and ends at feat.pt[0], giving a single ring around the line.
	        while (pt.ptr > last.ptr)
	        {
				GMath.SgsGenParallelLine(pt.get(),pt.get(-1),buffer_distance,lin);
				out.array[out.ptr] = new OFFSETPT();
				out.array[out.ptr].key       = out.ptr;
				out.array[out.ptr].pt        = lin.p1.copy();
				out.array[out.ptr].connection = LYNE;
				out.array[out.ptr].edge_point = 0;
				out.array[out.ptr].centerpoint = pt.ptr;
				++out.ptr;
				out.array[out.ptr] = new OFFSETPT();
				out.array[out.ptr].key       = out.ptr;
				out.array[out.ptr].pt        = lin.p2.copy();
				p1 = pt.array[pt.ptr--];
				if (pt.ptr > 0) p2 = pt.array[pt.ptr-1];
				else p2 = null;
				// The final end of the return side is always CURVE so that a round cap is drawn
				// around the first vertex.
				if (pt.ptr <= last.ptr) out.array[out.ptr].connection = CURVE;
				else out.array[out.ptr].connection =
				GMath.SgsSideTest(p1,pt.get(),p2) > 0 ? (short)CURVE : 0;
				out.array[out.ptr].centerpoint = pt.ptr;
				out.array[out.ptr].edge_point  = (out.array[out.ptr].connection == CURVE) &&
					(pt.get().x == minx || pt.get().x == maxx ||
					 pt.get().y == miny || pt.get().y == maxy) ? (short)1 : 0;
				++out.ptr;
	        }
	    }
		lastoff.wrap(out.array,out.ptr);
		lastoffset.wrap(lastoff.array,lastoff.ptr);
		// A single segment gives exactly 4 offsets; that case is handled by SgsCorBuf without
		// rotation or radii, so only counts above 4 are processed here.
		count = (int)(out.ptr - offsetbase.ptr);
		if (count > 4)
		{
		    /* rotate so that the offsets start at an edge point */
		    if ((ioffset=S_rotate_offsets(offsetbase,lastoffset)) != 0)
		        return(ioffset);
		    /* close the ring by repeating the first offset at the end */
		    lastoffset.array[lastoffset.ptr] = offsetbase.get().copy();
		    // After rotation, the entry at offsetbase.ptr is the first edge point found, or the
		    // original first entry if there was no edge point.
		    out.wrap(offsetbase.array,offsetbase.ptr);
		    /* Only when the rotated offsetbase is a convex point, generate
		     * a gap terminator. */
		    if (out.get().connection == CURVE)
		    {
				/* Move the start point outwards past the envelope side it
				 * lies on; this adds one offset point. */
				coord_bufdist = (long)(0.5 + buffer_distance);
				pt.wrap(feat.pt,0);
				bpt = pt.array[out.get().centerpoint].copy();
				// Only the first envelope side that matches is used, so a corner vertex on both
				// minx and miny moves only in x.
				if (bpt.x == minx) bpt.x -= coord_bufdist;
				else if (bpt.x == maxx) bpt.x += coord_bufdist;
				else if (bpt.y == miny) bpt.y -= coord_bufdist;
				else if (bpt.y == maxy) bpt.y += coord_bufdist;
				/* Now it is located on the edge of shape feat. */
				if (offsetbase.get().pt.x != bpt.x ||
				offsetbase.get().pt.y != bpt.y)
				{
				    offsetbase.array[offsetbase.ptr].pt = bpt.copy();
				    // The closing copy is rewritten after the move so that the ring still starts
				    // and ends at the same point; count includes this extra point.
				    ++lastoffset.ptr;
				    ++count;
				    lastoffset.array[lastoffset.ptr] = offsetbase.get().copy();
				}
		    }
		    obase.wrap(offsetbase.array,offsetbase.ptr);
		    lastoff.wrap(lastoffset.array,lastoffset.ptr);
		    out.wrap(offsetbase.array,offsetbase.ptr);
		    // Only CURVE offsets need a radius, measured from the center vertex to the offset
		    // point, since arcs are drawn around centerpoint entries.
		    for (; out.ptr < lastoffset.ptr; ++out.ptr)
		    {
				if (out.get().connection == CURVE)
				{
				    out.array[out.ptr].radius = GMath.SgsLineDistance(centerpoint.array[out.get().centerpoint],
					out.get().pt);

				}
		    }
		}
		return(count);
    }
    /**
     * Rotates offsets left so the first edge point comes first, keeping their cyclic order.
     * Example: with the edge point at index 3 of 10, indices 3..9 move to 0..6, and the old 0..3
     * go after them. The result is always 0.
     */
    static int S_rotate_offsets(OFFSETPTArray offsetbase, OFFSETPTArray lastoffset) {
		OFFSETPTArray scan = new OFFSETPTArray();
		OFFSETPT[] temp_space = null;
		int bcount;
		int i;
		int ioffset;
		scan.wrap(offsetbase.array,offsetbase.ptr);
		for (scan.ptr=offsetbase.ptr; scan.ptr < lastoffset.ptr; ++scan.ptr)
		    if (scan.get().edge_point != 0) break;
		if (scan.ptr > offsetbase.ptr)
		{
		    /* need to rotate points forward scan.ptr - offsetbase.ptr places */
		    bcount = (int)(scan.ptr - offsetbase.ptr) + 1;
		    temp_space = new OFFSETPT[bcount];
		    for (i = 0; i < bcount; ++i)
		    {
				if (offsetbase.array[offsetbase.ptr + i] != null){
					temp_space[i] = offsetbase.array[offsetbase.ptr + i].copy();
				}
		    }
		    for (i=0; i < lastoffset.ptr - scan.ptr; ++i)
		    {
				if (scan.array[scan.ptr + i] != null){
					offsetbase.array[offsetbase.ptr + i] = scan.array[scan.ptr + i].copy();
				}
		    }
		    ioffset = (int) ((lastoffset.ptr - scan.ptr) + offsetbase.ptr);
		    for (i = 0; i < bcount; ++i)
		    {
				if (temp_space[i] != null){
					offsetbase.array[ioffset + i] = temp_space[i].copy();
				}
		    }
			SgComn.SgsFree(temp_space);
		}
		return(0);
    }
	
    

    /**
     * Reverses pts strictly between int1+1 and int2-1, leaving the shared start/end point and its
     * neighbours at both ends in place; aBegin and aEnd name the same array.
     */
    static void S_reverse_shell(SgSimpleIntPoint[] pts, int int1, int int2) {
		SgSimpleIntPoint[] aBegin = pts;
		SgSimpleIntPoint[] aEnd = pts;
		
		/* The end points of the closed shell stay in place. */
		int l1 = int1 + 1;
		int l2 = int2 - 1;
		
		for(int i = l1; i < l2 ; i++, l2--){
			SgSimpleIntPoint temp;
			temp = aBegin[i];
			aBegin[i] = aEnd[l2];
			aEnd[l2] = temp;
		}
    }
    static int S_generate_shell(SgSimpleIntPointArray destination, int max_dest_pts, SE_CIRCLE_TEMPLATE ct, double buffer_distance, OFFSETPTArray offsetbase, OFFSETPTArray lastoffset, SgSimpleIntPointArray centerpoint, boolean close_concave_gaps) {
	OFFSETPTArray cursor = new OFFSETPTArray();
    OFFSETPTArray scan = new OFFSETPTArray();
	OFFSETPTArray edge = new OFFSETPTArray();
	OFFSETPTArray limitCursor = new OFFSETPTArray();
	OFFSETPTArray next_offset = new OFFSETPTArray();
    SgSimpleIntLine line1 = new SgSimpleIntLine(new SgSimpleIntPoint(),new SgSimpleIntPoint());
	SgSimpleIntLine line2 = new SgSimpleIntLine(new SgSimpleIntPoint(),new SgSimpleIntPoint());
	POSARC arc1 = new POSARC();
	POSARC arc2 = new POSARC();
	SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
	SgSimpleIntPointArray pointlimit = new SgSimpleIntPointArray();
	SgSimpleIntPointArray arcptlimit = new SgSimpleIntPointArray();
    
    int changed;
	double A, B, C;
	// An arc of more than maxsegs template segments is taken to mean the intersection search
	// overshot; arcptlimit reserves that many slots so an arc cannot overflow destination.
	int maxsegs = 3 + ct.rays/2;
	
	SgCoordinate coord = new SgCoordinate();
	SgCoordinate tolerance = new SgCoordinate();
	ENVELOPE win = new ENVELOPE();
	ENVELOPE swin = new ENVELOPE();
	
	SgSimpleIntPointArray result =  new SgSimpleIntPointArray();
	result.wrap(new SgSimpleIntPoint[]{new SgSimpleIntPoint(),new SgSimpleIntPoint()},0);
	SgSimpleIntPoint ip = new SgSimpleIntPoint();
    
	// The margin is a little over one buffer distance, so arcs whose centers lie just outside a
	// window are still examined when skipping ahead.
	tolerance.val= (long)(1.01 * buffer_distance + 2);
    
	pointlimit.wrap(destination.array,destination.ptr+max_dest_pts-1);
	arcptlimit.wrap(pointlimit.array,pointlimit.ptr-maxsegs);
	pt.wrap(destination.array,destination.ptr);
	pt.array[pt.ptr] = offsetbase.get().pt.copy();
	edge.wrap(offsetbase.array,offsetbase.ptr);
	cursor.wrap(offsetbase.array,offsetbase.ptr);
	while (cursor.ptr < lastoffset.ptr){
	   
		// edge is the next guaranteed outer point; limitCursor bounds how far forward
		// intersections are searched, so the cost stays local instead of growing with the whole
		// ring.
		if (edge.ptr <= cursor.ptr)
		{
		    edge.wrap(cursor.array,cursor.ptr+1);
		    while (edge.ptr < lastoffset.ptr && edge.get().edge_point == 0)
				++edge.ptr;

		    /* Edge marks the latest point on the shell that we can
		       currently guarantee will include minmax points.  We now
		       need to set limitCursor to include all these previously
		       uninvestigated lines.
	       */

		    limitCursor.wrap(edge.array,edge.ptr-1);

		    /* Identify first "connection" point */
		    while (limitCursor.ptr > cursor.ptr)
			{
				// A convex corner on the inner side of the chord from cursor to edge pulls edge
				// back, so intersections are never looked for past a point that may itself be on
				// the shell.
				if (limitCursor.get().connection == CURVE &&
				    GMath.SgsSideTest(centerpoint.get(cursor.get().centerpoint),
				        centerpoint.get(edge.get().centerpoint),
				        centerpoint.get(limitCursor.get().centerpoint)) < 0)
				    edge.wrap(limitCursor.array,limitCursor.ptr);
				--limitCursor.ptr;
			}

		    /* Hit the end point! */
	        
		    if (edge.ptr < lastoffset.ptr) limitCursor.wrap(edge.array,edge.ptr+1);
		    else limitCursor.wrap(edge.array,edge.ptr);

		}
		while (cursor.ptr < edge.ptr)
		{
		    // A concave (0) connection adds no output; the slot is reused because the next
		    // intersection replaces the last point.
		    if (cursor.get().connection == 0){
				--pt.ptr;
				++cursor.ptr;
				continue;
		    }
	    
		    /* Look for an intersection. */
		    ip = cursor.get(1).pt.copy();
		    if (ip == null || pt.get() == null)
		    	System.out.println("This is it.");
		    if (pt.get().x == ip.x && pt.get().y == ip.y)
			{
				++cursor.ptr;
				continue;
		    }
		    scan.wrap(cursor.array,cursor.ptr+1);
		    if (cursor.get().connection == CURVE )
			{
				if (scan.get().connection == LYNE)
				    ++scan.ptr;
				arc1.center = centerpoint.get(cursor.get().centerpoint).copy();
				arc1.radius = cursor.get().radius;
		    }

		    changed = 1;
		    // A null array means no intersection has been found yet; when the loop ends, cursor
		    // then just moves to the next offset.
		    next_offset.array = null;
			
		    while (scan.ptr < limitCursor.ptr)
			{
		    	if (scan.get().connection == 0 || (pt.get().x == ip.x && pt.get().y == ip.y))
				{
					++scan.ptr;
					continue;
				}
		    	
				// The window of the current piece from pt to ip is rebuilt only after ip moves,
				// since every test against later pieces uses it.
				if (changed == 1)
				{
			    	changed = 0;
			    	if (cursor.get().connection == LYNE)
					{
						line1.p1 = pt.get().copy();
						line1.p2 = ip.copy();
						win.minx = (long)Math.min(line1.p1.x,line1.p2.x);
						win.maxx = (long)Math.max(line1.p1.x,line1.p2.x);
						win.miny = (long)Math.min(line1.p1.y,line1.p2.y);
						win.maxy = (long)Math.max(line1.p1.y,line1.p2.y);
					}
					else
					{
						arc1.p1 = pt.get().copy();
						arc1.p2 = ip.copy();
						GMath.SgsCalcPosarcEnvelope(arc1,win);
					}
		    	}
		    	if (scan.get().connection == LYNE)
				{
					line2.p1 = scan.get().pt.copy();
					line2.p2 = scan.get(1).pt.copy();
					swin.minx = (long)Math.min(line2.p1.x,line2.p2.x);
					swin.maxx = (long)Math.max(line2.p1.x,line2.p2.x);
					swin.miny = (long)Math.min(line2.p1.y, line2.p2.y);
					swin.maxy = (long)Math.max(line2.p1.y, line2.p2.y);
				}
				else
				{
					arc2.p1 = scan.get().pt.copy();
					arc2.p2 = scan.get(1).pt.copy();
					arc2.center = centerpoint.get(scan.get().centerpoint).copy();
					arc2.radius = scan.get().radius;
					GMath.SgsCalcPosarcEnvelope(arc2,swin);
				}
			
		    	// Pieces whose envelopes are entirely to one side cannot intersect; the inner
		    	// loops skip ahead to the first piece that could reach the window again.
		    	if ( win.minx > swin.maxx)
				{
					coord.val =  win.minx - tolerance.val;
					/* Remove points from scan if they are wholly to the left of
					   the envelope of the current shape */
					for (scan.ptr += 1; scan.ptr < limitCursor.ptr; ++scan.ptr)
					{
						if (scan.get().connection == LYNE)
						{
							if (scan.get().pt.x >= win.minx || scan.get(1).pt.x >= win.minx)
								break;
						}
						else if (scan.get().connection == CURVE &&
							centerpoint.get(scan.get().centerpoint).x >= coord.val) break;
					}
					
					continue;
				}
		    	else if (win.miny > swin.maxy)
				{
		    		coord.val =  win.miny - tolerance.val;
					/* Remove points from scan if they are wholly below the
					   envelope of the current point */
					for (scan.ptr += 1; scan.ptr < limitCursor.ptr; ++scan.ptr)
					{
						if (scan.get().connection == LYNE)
						{
							if (scan.get().pt.y >= win.miny || scan.get(1).pt.y >= win.miny)
								break;
						}
						else if (scan.get().connection == CURVE &&
							centerpoint.get(scan.get().centerpoint).y >= coord.val) break;
					}
					continue;
				}
		    	else if (win.maxx < swin.minx)
				{
		    		coord.val =  win.maxx + tolerance.val;
					/* Remove points from scan if they are wholly to the right
					   of the envelope of the current shape */
					for (scan.ptr += 1; scan.ptr < limitCursor.ptr; ++scan.ptr)
					{
						if (scan.get().connection == LYNE)
						{
							if (scan.get().pt.x <= win.maxx || scan.get(1).pt.x <= win.maxx)
								break;
						}
						else if (scan.get().connection == CURVE &&
							centerpoint.get(scan.get().centerpoint).x <= coord.val) break;
					}
					continue;
				}
		    	else if (win.maxy < swin.miny)
				{
		    		coord.val =  win.maxy + tolerance.val;
					/* Remove points from scan if they are wholly above the
					   envelope of the current shape */
					for (scan.ptr += 1; scan.ptr < limitCursor.ptr; ++scan.ptr)
					{
						if (scan.get().connection == LYNE)
						{
							if (scan.get().pt.y <= win.maxy || scan.get(1).pt.y <= win.maxy)
								break;
						}
						else if (scan.get().connection == CURVE &&
							centerpoint.get(scan.get().centerpoint).y <= coord.val) break;
					}
					continue;
		    	}
				
		    	// LYNE|LYNE = 1, CURVE|CURVE = 2, and mixed = 3 (LINE_ARC), so a single switch
		    	// covers all pairs.
		    	switch (cursor.get().connection | scan.get().connection)
				{
		    		case LYNE:
		    			coord.val = GetSect.SgsGetSect(line1,line2,
						result);
						if (coord.val > 0)
						{
							/* Turn the count into an index and take the
							 * intersection nearer to the current point. */
							--coord.val;
							// With two hits, the one at a smaller squared distance from pt is
							// kept, so the shell is cut at the first crossing along the current
							// piece.
							if (coord.val != 0)
							{
								A = result.get().x - pt.get().x;
				    			B = result.get().y - pt.get().y;
				    			C = A*A + B*B;
				    			A = result.get(1).x - pt.get().x;
				    			B = result.get(1).y - pt.get().y;
				    			if ( A*A + B*B > C) --coord.val;
							}
							
							ip = result.array[(int)coord.val].copy();
							next_offset.wrap(scan.array,scan.ptr);
							changed = 1;
							
							}
						else if (scan.ptr - cursor.ptr == 2 && close_concave_gaps)
						{
							double gap = GMath.SgsLineDistance(line1.p2,line2.p1);
							if (gap < GMath.SgsLineDistance(line1.p1,line1.p2) &&
								gap < GMath.SgsLineDistance(line2.p1,line2.p2) &&
								gap < buffer_distance)
							{
								/* If both lines are longer than the gap,
								   generate a gap terminator for small concave
								   shapes.  Makes the shape like an hour glass.
								*/
								ip.x = (line1.p2.x + line2.p1.x + 1)/2;
								ip.y = (line1.p2.y + line2.p1.y + 1)/2;
								next_offset.wrap(scan.array,scan.ptr);
								changed = 1;
							}
					
				}
					break;
				case CURVE:
					if (SectAA.SgsSectAA(arc1,arc2,result) > 0 )
					{
						ip = result.get().copy();
						next_offset.wrap(scan.array,scan.ptr);
						changed = 1;
					}
					break;
				case LINE_ARC:
					if (cursor.get().connection == LYNE)
					{
						coord.val =  SectAL.SgsSectAL(line1.toZLine(),arc2,
						result);
						if (coord.val > 0)
						{
							/* Turn the count into an index and take the
							 * intersection nearer to the current point. */
							--coord.val;
							if (coord.val != 0)
							{
			 
								A = result.get().x - pt.get().x;
								B = result.get().y - pt.get().y;
								C = A*A + B*B;
								A = result.get(1).x - pt.get().x;
								B = result.get(1).y - pt.get().y;
								if ( A*A + B*B > C) --coord.val;
							}
							ip = result.array[(int)coord.val].copy();
							next_offset.wrap(scan.array,scan.ptr);
							changed = 1;
						}
					}
					else
					{
						if (SectAL.SgsSectAL(line2.toZLine(),arc1,result) > 0 )
						{
							ip = result.get().copy();
							next_offset.wrap(scan.array,scan.ptr);
							changed = 1;
						}
					}
					break;
				}
		    	++scan.ptr;
			}
		    /* Add the next point. Include a curve segment if needed. */
		    if (!(pt.get().x == ip.x && pt.get().y == ip.y))
			{
				if (cursor.get().connection == LYNE)
				{
					if (pt.ptr >= pointlimit.ptr){
						return SgException.SG_TOO_MANY_POINTS;
					}
					// The limit checks run before writing, because destination has exactly
					// max_dest_pts slots.
					pt.array[++pt.ptr] = ip.copy();
				}
				else if (cursor.get().connection == CURVE)
				{
					if (pt.ptr > arcptlimit.ptr){
						return SgException.SG_TOO_MANY_POINTS;
					}
					coord.val =  GMath.SgsTemplateArcSegment(pt.get(),ip,
				    centerpoint.get(cursor.get().centerpoint),arc1.radius,
				    ct,pt,pointlimit);
					if (coord.val == SgException.SG_TOO_MANY_POINTS)
					{
						return SgException.SG_TOO_MANY_POINTS;
					}
					if (coord.val < maxsegs)
					{
						/*
						 * Leave ptr at next location for point addition.
						 */
						pt.ptr += (coord.val - 1);
					}
					else
					{   /* Too many arc segments: step to the next offset
					       instead of the intersection */
						next_offset.array = null;
					}
				}
		    }
		    if (pt.ptr > pointlimit.ptr){
				return SgException.SG_TOO_MANY_POINTS;
			}
		    if (next_offset.array != null)
		    	cursor.wrap(next_offset.array,next_offset.ptr);
		    else
		    	++cursor.ptr;
		}
	}
	
	// pt.ptr is an index, so +1 turns it into the count of points written.
	return(pt.ptr+1);
    }
    
    /**
     * 
     * @param input_feature - point, line or area; z and m values are ignored.
     * @param buffer_dist - buffer distance
     * @param destination - receives the buffer points
     * @param max_dest_pts - number of points destination can hold
     * @param ct - circle template used for the arcs
     * @param close_concave_gaps - close small concave gaps in the shell
     * @return number of points written, or a negative error code
     */
    static int SgsCorBuf(SgShape input_feature, double buffer_dist,
	SgSimpleIntPointArray destination, int max_dest_pts,
	SE_CIRCLE_TEMPLATE ct, boolean close_concave_gaps)
    {
	SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
	SgSimpleIntPointArray filter_ptspace = new SgSimpleIntPointArray();
	SgSimpleIntPointArray pointlimit = new SgSimpleIntPointArray();
	SgSimpleIntPointArray centerpoint = new SgSimpleIntPointArray();
	SgSimpleIntPoint p1 = new SgSimpleIntPoint(0L, 0L);
	OFFSETPTArray out = new OFFSETPTArray();
	OFFSETPTArray offsetbase = new OFFSETPTArray();
	OFFSETPTArray lastoffset = new OFFSETPTArray();
		
	double buffer_distance;
	SgCoordinate coord = new SgCoordinate();
	
	SgShape feat;
	int ioffset;
	double filterdist;

	SgSimpleIntPointArray ptArray = new SgSimpleIntPointArray();
	
	/* 1 = point, 4 = line, 8 = area */
	switch (input_feature.entity){
		case 1:
			break;
		case 4:
			break;
		case 8:
			break;
		default:
			return SgException.SG_INVALID_ENTITY_TYPE;
	}
	
	// Distances under one coordinate unit are rejected, since offsets are rounded to integer
	// coordinates.
	if (buffer_dist < 1.0){
		return(SgException.SG_BUFFER_OUT_OF_BOUNDS);
	}
	buffer_distance = buffer_dist;
	
	feat = input_feature.copy();
	
	/* z and m values are not buffered. */
	feat.zpt = null;
	feat.mval = null;
	/* Last usable slot in destination. */
	pointlimit.wrap(destination.array,destination.ptr+max_dest_pts-1);

	/* Test the passed in feature to determine if we have the buffer area
	available to calc the buffer around.  This does NOT guarantee
	the buffer can be generated. */

	if (feat.win.minx - (long)(buffer_distance) < 0 ||
		feat.win.miny - (long)(buffer_distance) < 0 ||
		SgComn.SULIMIT64 - feat.win.maxx < (long)(buffer_distance) ||
		SgComn.SULIMIT64 - feat.win.maxy < (long)(buffer_distance))
		return(SgException.SG_BUFFER_OUT_OF_BOUNDS);

	if (feat.entity == 1)
	{
	    if (max_dest_pts < ct.rays + 1){
	    	return(SgException.SG_TOO_MANY_POINTS);
	    }
	    /* Full circle: the arc starts and ends at the same point. */
	    p1.x = feat.pt[0].x + (long)(0.5 + buffer_distance);
	    p1.y = feat.pt[0].y;
	    coord.val = GMath.SgsTemplateArcSegment(p1,p1,feat.pt[0],buffer_distance,ct,destination,null);

	    return((int)coord.val);
	}
	else if (feat.entity == 8)
	{
	    pt.wrap(feat.pt,feat.numofpts-1);
	    // Trailing points after the last return to the first vertex are dropped, so the ring ends
	    // exactly at its closing point.
	    while (pt.ptr > 0 && (pt.get().x != feat.pt[0].x ||
				    pt.get().y != feat.pt[0].y)) --pt.ptr; 
	    feat.numofpts = (int)(pt.ptr + 1);
	    if (feat.numofpts < 4) return(SgException.SG_INVALID_SHAPE);
	}
	if (feat.entity == 4 && feat.numofpts < 2 ||
		feat.entity == 8 && feat.numofpts < 4){
		return(SgException.SG_INVALID_SHAPE);
	}
	/* allocate buffer space to store the filtered points in */
	ioffset = feat.numofpts;
    
	filter_ptspace.wrap(new SgSimpleIntPoint[ioffset],0);

	if (filter_ptspace.array == null) return(SgException.SG_OUT_OF_MEMORY);
    ioffset = 0;
    pt.wrap(filter_ptspace.array,ioffset);
	centerpoint.wrap(filter_ptspace.array,ioffset);
    /* Filter the feature */
	filterdist = (buffer_distance/100000.0);
	if (filterdist < 4.0)
	    filterdist = 4.0;
	/* Keep the filter distance within a tenth of the larger side of the
	envelope, but at least 1 */
	coord.val = feat.win.maxx - feat.win.minx;
	p1.x = feat.win.maxy - feat.win.miny;
	if (p1.x > coord.val) coord.val = p1.x;
	double dd = coord.val / 10.0;
	if (dd < filterdist) filterdist = dd;
	if (filterdist < 1) filterdist = 1;

	ptArray.wrap(feat.pt,0);
	feat.numofpts = Filter.SgsFilter(ptArray,feat.numofpts, pt, filterdist);
	coord.val = feat.numofpts - 1;
	feat.pt = new SgSimpleIntPoint[feat.numofpts];
    
	for(int i = feat.numofpts-1; i>=0; --i){
		feat.pt[i] = new SgSimpleIntPoint(pt.get(i).x,pt.get(i).y);	
	}
	pt.wrap(feat.pt,0);
    // The filtered shape is kept only if it is still a valid line or ring; a closed line needs 4
    // points to enclose an area.
    if (feat.numofpts >= 2
		&& (feat.entity == 4 || feat.numofpts >= 4)
		&& (input_feature.entity != 4 || pt.get(0).x != pt.get(coord.intval()).x
		|| pt.get(0).y != pt.get(coord.intval()).y || feat.numofpts >= 4))
    {
		if (input_feature.entity == 4
			&& pt.get(0).x == pt.get(coord.intval()).x
			&& pt.get(0).y == pt.get(coord.intval()).y)
		{
			/* A closed line is buffered as an area. */
			feat.entity = 8;
			feat.area = GMath.SgsShapeArea(feat);
			if (feat.area == 0)
			{
				SgComn.SgsFree(filter_ptspace);
			    return(SgException.SG_INVALID_SHAPE);
			}

			// Negative area means the ring is in the opposite order; it is reversed so that the
			// parallel offsets fall on the outside.
			if (feat.area < 0)
			{
			    S_reverse_shell(feat.pt,0, coord.intval());
			    S_reverse_shell(filter_ptspace.array,0, coord.intval());
			    feat.area = -feat.area;
			}
		}
    }
    else
    {
    	/* Too few points left: buffer a line across the envelope. */
    	pt.array[pt.ptr].x = feat.win.minx;
    	pt.array[pt.ptr].y = feat.win.miny;
    	pt.array[pt.ptr + 1].x = feat.win.maxx;
    	pt.array[pt.ptr + 1].y = feat.win.maxy;
    	feat.entity = 4;
    	feat.numofpts = 2;
    }
	
	ioffset = S_setup_offsets(feat,buffer_distance,centerpoint,offsetbase, lastoffset);
	if (ioffset < 0)
	{
		SgComn.SgsFree(filter_ptspace);
		SgComn.SgsFree(offsetbase);
	    return(ioffset);
	}
	coord.val = 0;
	// Four offsets mean one segment: two sides with a semicircle cap at each end.
	if (ioffset == 4)
	{
	    /* Single segment: two parallel sides joined by end caps. */
		out.wrap(offsetbase.array,0);
		pt.wrap(destination.array,0);
		pt.array[pt.ptr] = out.get().pt.copy();
		++pt.ptr;
		coord.val  = GMath.SgsTemplateArcSegment(out.get(1).pt,out.get(2).pt,
			feat.pt[1],buffer_distance,ct,pt,pointlimit);
		pt.ptr =(int)( pt.ptr + coord.val );
		if (coord.val == SgException.SG_TOO_MANY_POINTS)
		{
		    SgComn.SgsFree(filter_ptspace);
		    SgComn.SgsFree(offsetbase);
		    return(SgException.SG_TOO_MANY_POINTS);
		}
		coord.val = GMath.SgsTemplateArcSegment(out.get(3).pt,out.get().pt,
			feat.pt[0],buffer_distance,ct,pt,pointlimit);
		pt.ptr = (int)(pt.ptr + coord.val );
		if (coord.val == SgException.SG_TOO_MANY_POINTS)
		{
		    SgComn.SgsFree(filter_ptspace);
		    SgComn.SgsFree(offsetbase);
			return(SgException.SG_TOO_MANY_POINTS);
		}
		coord.val = pt.ptr;
	}
	else if (ioffset > 4)
	{
		lastoffset.wrap(offsetbase.array,ioffset);
		coord.val = S_generate_shell(destination,max_dest_pts,ct,
			buffer_distance,offsetbase, lastoffset,centerpoint,close_concave_gaps);
	
	}
	SgComn.SgsFree(filter_ptspace);
	SgComn.SgsFree(offsetbase);
	return(coord.intval());

    }
    
    
    
}
