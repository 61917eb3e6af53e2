/*
 * Overlays two shapes whose entity has bit 2 or 4 into the stretches they share, the remainder of
 * each, and a point shape of crossings and touches; SgsPointUnion separately merges two shapes
 * whose entity has bit 1. SgsLinearOverlay validates input, handles shapes whose envelopes are
 * apart, and has ov_stage_and_compare stage both shapes and run FtParse.SgsCompareShapes with one
 * LOVDATA as user data. The segment-pair tests ov_linetest2D and ov_linetest3D read that LOVDATA
 * from cline.userstruct and record segment flags, overlap counts, pcflag touch bits and ipbase
 * intersection entries. After Z/M interpolation, sorting and ov_fixup_pcflags, ov_create_solutions
 * calls ov_generate_result for each of the three line outputs and then builds the point shape.
 */
package com.esri.sde.sdk.sg;

import java.util.Arrays;

/**
 * Every member is static; all state for one overlay lives in the LOVDATA passed from method to
 * method, so separate overlays share nothing through this class.
 */
class LOverlay {

    /**
     * Written into markbase1/markbase2 for a segment lying on the other shape, and used as an
     * intersection entry type meaning a shared stretch starts there; ov_generate_result tests it
     * as bit 0x02.
     */
    static final int COMMON = 2;
    /**
     * Same value as the type 1 that the line tests give a proper crossing; ov_create_solutions
     * puts a location into the point shape only when every entry there has type 1.
     */
    static final int CROSSING = 1;
    /**
     * Upper cap on the ipbase capacity computed in ov_stage_and_compare, applied only once the
     * estimate exceeds MININTERSECTS.
     */
    static final int MAXINTERSECTS =  50000;
    /**
     * Threshold on the estimate primary.numofpts * secondary.numofpts * 2: at or below it the
     * estimate is used as is; above it the estimate is raised and capped.
     */
    static final int MININTERSECTS =  4000;
    /**
     * Same value as the segment flag 0 and the restype 0 that ov_generate_result selects when
     * building a remainder.
     */
    static final int NONCOM = 0;
    /**
     * Same value as the 4 that ov_generate_result gives vertices and entries of type 0, so they
     * set bit 0x04 instead of no bit.
     */
    static final int NONCOM2 = 4;
    /**
     * Stored into mem.operation by SgsLinearOverlay.
     */
    static final int OVERLAY_OP = 0;
    static final int SECTED = 1;
    static final int UNION_OP = 1;

	/**
     * Master overlay function.
     */
    static int SgsLinearOverlay( SgShape primary, SgShape secondary,
	                            OVERLAYINFO ovdata, 
                                SgShape ptfeature )
	{
        // Default result, returned as is when either shape has neither entity bit 4 nor bit 2.
        int retval = SgException.SG_INVALID_ENTITY_TYPE;
	    LOVDATA mem = new LOVDATA();

	    // The shapes and ovdata must be non-null and both shapes must have point arrays; these
	    // checks run before any output field is touched.
	    if ( primary == null || secondary == null || ovdata == null ) 
            return ( SgException.SG_INVALID_POINTER );
	    if ( primary.pt == null || secondary.pt == null ) 
            return ( SgException.SG_INVALID_POINTER ); 
	    // Each shape must carry entity bit 4 or bit 2; a shape with neither is refused before any
	    // work.
	    if ( ( primary.entity  & 4 ) == 0 &&
             (  primary.entity  & 2)  == 0 )
             return ( retval );
	    if ( ( secondary.entity & 4 ) == 0 &&
             (  secondary.entity & 2)  == 0 ) 
             return ( retval );

    	// From here on the output fields are reset, so ov_copy_originals, which sets only the two
    	// remainders, leaves common_area null.
    	mem.operation = OVERLAY_OP;
	    ovdata.common_area = null;
	    ovdata.primary_remainder = null;
	    ovdata.secondary_remainder = null;
        try
        {
            // Empties the caller's point shape before any result is written. If emptying throws,
            // the local reference becomes null and that null is what ov_create_solutions later
            // clones into.
            ptfeature.makeNil();
        }
        catch (SgException e)
        {
            ptfeature = null;
        }

	    // Envelope rejection: when the windows are apart in x or y no segment pair can meet, so
	    // both shapes come back whole as remainders without staging. Windows that only touch (maxx
	    // equal to minx) still go through the full comparison.
	    if ( primary.win.minx > secondary.win.maxx ||
	         primary.win.maxx < secondary.win.minx ||
	         primary.win.miny > secondary.win.maxy ||
	         primary.win.maxy < secondary.win.miny)
	    {
	        return ( ov_copy_originals ( primary, secondary, ovdata ) );
	    }
	    else
	    {
            // A nonzero code from staging or comparison is returned to the caller unchanged, with
            // the output fields still null.
            retval = ov_stage_and_compare ( primary, secondary, mem );
	        if ( retval == 0 )
	        {
		        // Envelopes overlap but no segment touched: the result is the same as for apart
		        // envelopes.
		        if ( !mem.touching )
		        {
		    	    SgComn.SgsFree ( mem );
		    	    retval = ov_copy_originals ( primary, secondary, ovdata );
		        }

		        else 
                {
    			    // Has to run before ov_create_solutions, which emits every primary vertex
    			    // whose pcflag is exactly 1; this clears such plain touches on vertices whose
    			    // segment is already shared.
    			    ov_fixup_pcflags ( mem );

                    retval = ov_create_solutions(mem, ovdata, ptfeature );

    			    // On failure the partly built ovdata is handed to SgComn.SgsFree before the
    			    // code is returned.
    			    if ( 0 != retval && ovdata != null )
    			    { 
                        SgComn.SgsFree ( ovdata );
                    }
	    		    SgComn.SgsFree ( mem );
		        }
	        }	
    	    return ( retval );
	    }
	}
    
    
	/*********************************************************************
	 * This function sets up the LOVDATA struct (mem) including allocating
	 * memory for the intermediary data stored in the struct.	Calling
	 * SgsCompareShapes gives us basic information; then we can sort and
	 * interpolate the ZM values as needed.
	 */

	static int ov_stage_and_compare( SgShape primary, SgShape secondary, 
                                    LOVDATA mem)
	{
	    int rc;
        SE_SHELLArray ss = new SE_SHELLArray();
	    int ttl_pts;
        int maxintersects;
        UserTest ov_linetest2D = new OV_LineTest2D();
        UserTest ov_linetest3D = new OV_LineTest3D();
        LOV_IpSort ov_ipsort2D = new LOV_IpSort2D();
        LOV_IpSort ov_ipsort3D = new LOV_IpSort3D();
        UserTest linetest;
        LOV_IpSort ipsort;
        LONGArray flag = new LONGArray();
        LONGArray lastflag = new LONGArray();

	    // Reset first so that every return below, including error returns, reports no touch unless
	    // the scans further down find one.
	    mem.touching = false;

        // pf.feat is set before pf.init, while sf.feat is set only after the primary has been
        // staged; init runs for both sides before either is staged.
        mem.pf.feat = primary;
        mem.pf.init();
        mem.sf.init();

	    // When staging fails, only the structure of the failing side is freed and its code is
	    // returned.
	    rc = FtParse.SgsStageShape(mem.pf, null);
	    if ( 0 != rc )
	    {
            SgComn.SgsFree(mem.pf); 
            return (rc);
        }
	    
        mem.sf.feat = secondary;
	    rc = FtParse.SgsStageShape( mem.sf, null);
	    if ( rc != 0 ) 
	    {
            SgComn.SgsFree(mem.sf); 
            return (rc);
        }

	    // Sizes ipbase. Example: 100 and 50 points give 100*50*2 = 10000, which is above 4000;
	    // max(10000, 150*4 = 600) keeps 10000, below the 50000 cap. 10 and 20 points give 400,
	    // which stays as it is.
	    ttl_pts   = primary.numofpts + secondary.numofpts;
        maxintersects = primary.numofpts * secondary.numofpts * 2;
        
        if ( maxintersects > MININTERSECTS ) 
        {
            maxintersects = Math.max( maxintersects, ttl_pts * 4 );
            maxintersects = Math.min(  MAXINTERSECTS, maxintersects);
        }

        // flagbase and markbase1 are one array. markbase1/markbase2 hold one flag per vertex index
        // for the segment starting there (COMMON when shared); common1/common2 count overlaps on
        // that segment; pcflag holds bits per primary vertex: 0x01 for a point touch and 0x02 for
        // the end of a shared stretch.
        mem.flagbase = 
                    mem.markbase1 = new int[primary.numofpts];
       
	    mem.common1       = new int[primary.numofpts];
       
	    mem.markbase2     = new int[secondary.numofpts];
       
	    mem.common2       = new int[secondary.numofpts];
       
	    mem.pcflag        = new int[primary.numofpts];
       
	    // Fixed capacity: the line tests append at index intersect_point and never grow the array.
	    mem.ipbase        = new LOV_INTERSECTPOINT[maxintersects];
	    mem.intersect_point    = 0;
	    // 3D tests run only when both shapes have Z. With Z on one side only, the 2D test runs and
	    // ov_interpolate_zm fills each entry's Z from that side.
	    mem.threeD        = ( primary.zpt != null && secondary.zpt != null);
        linetest  = ( mem.threeD ? ov_linetest3D : ov_linetest2D );
        ipsort    = ( mem.threeD ? ov_ipsort3D : ov_ipsort2D );
        
	    // The chosen test gets mem through the UserData wrapper and fills the marks, counts,
	    // pcflag bits and ipbase entries while the segment pairs are compared.
	    rc = FtParse.SgsCompareShapes ( mem.pf, mem.sf, linetest, true, 
	                               new UserData(mem) );

        // On a comparison failure mem is freed here and the code is passed up.
        if ( rc != 0)
        {
            SgComn.SgsFree( mem );
            return (rc);
        }
	    
        else 
	    {
            // Walks the primary's shells from firstshell up to lastshell and stops at the first
            // one that a line test marked sected. The secondary's shells are walked only if none
            // was found.
            ss.wrap( mem.pf.firstshell.array, mem.pf.firstshell.ptr );
	    	
	        while (ss.ptr < mem.pf.lastshell.ptr)
	        {
	            if ( ss.get().sected )
	            {
	                mem.touching = true;
	                break;
	            } 
          	    ss.ptr++; 
	        } 

            if ( !mem.touching)
            {
               ss.wrap(  mem.sf.firstshell.array, mem.sf.firstshell.ptr );
               while (ss.ptr < mem.sf.lastshell.ptr)
               {
                  if (ss.get().sected)
                  {
                     mem.touching = true; 
                     break;
                  } 
                  ss.ptr++;
               } 
            } 
	    	    
	        // The touch-only branches of the line tests set pcflag without marking any shell, so a
	        // nonzero pcflag entry also counts as touching.
	        if ( !mem.touching)
	        {
	            flag.wrap(mem.pcflag, 0);
                lastflag.wrap( mem.pcflag, primary.numofpts);
                
	            while ( flag.ptr < lastflag.ptr && flag.get() == 0) 
	            {
                  flag.ptr++;
                }
               
           	    if ( flag.ptr < lastflag.ptr)
	                mem.touching = true; 
	        } 
                    	    
	        if (mem.touching )
	        { 
				// Interpolation runs on the entries in the order they were recorded; the sort then
				// rearranges ipbase into ipsort's order, the order in which ov_create_solutions
				// and ov_generate_result walk it.
				final int cc = mem.intersect_point;
	            if ( 0 != cc )
	            {
	                ov_interpolate_zm( mem ); 
                }
	            
   				if ( cc > 1 )
	                Arrays.sort( mem.ipbase, 0, cc, ipsort);
	        } 
	    } 

	    return ( 0 );
	}


	/**
	 * Clears a pcflag of exactly 1 on primary vertices whose markbase1 flag is COMMON, so a vertex
	 * inside a shared stretch is not also emitted as an isolated touch point. Example: pcflag 1
	 * with flag 2 becomes 0; pcflag 3 stays 3 because it also carries bit 0x02.
	 */
	static void ov_fixup_pcflags( LOVDATA mem)
	{
        int nn;
        int[] pcflag = mem.pcflag;
        int[] flag   = mem.markbase1;
        // pcflag and markbase1 both have one slot per primary point, so the loop covers the whole
        // primary.
        int last = mem.pf.feat.numofpts;

		for(nn=0;nn<last;nn++)
	    {
	        if ( pcflag[nn] ==1 && flag[nn] == 2 ) 
            {
                pcflag[nn] = 0;
            }
	    }
	}

    /** Interpolates M and Z values for the intersections. */
	static void ov_interpolate_zm( LOVDATA  mem)
	{
        LOV_INTERSECTPOINTArray ip = new LOV_INTERSECTPOINTArray();
        LOV_INTERSECTPOINTArray lastip = new LOV_INTERSECTPOINTArray();
	    double pdist, linelen, ratio;
	    int cc;
        double xd, yd, zd;
        double md;
        double v;

        SgSimpleIntPointArray ppt = new SgSimpleIntPointArray();
        SgSimpleIntPointArray lastppt = new SgSimpleIntPointArray();
        SgSimpleIntPointArray spt = new SgSimpleIntPointArray();
        SgSimpleIntPointArray pt = new SgSimpleIntPointArray();

        SgCoordinateArray pz = new SgCoordinateArray();
        SgCoordinateArray sz = new SgCoordinateArray();
        SgCoordinateArray pm = new SgCoordinateArray();
        SgCoordinateArray sm = new SgCoordinateArray();

        // ppt and lastppt mark index 0 and numofpts of the primary point array; an entry's frompt
        // is tested against these two values.
        ppt.wrap(mem.pf.feat.pt,0);
        lastppt.wrap(mem.pf.feat.pt, mem.pf.feat.numofpts);

        pz.wrap(mem.pf.feat.zpt,0);
        pm.wrap(mem.pf.feat.mval,0);

        spt.wrap(mem.sf.feat.pt,0);
        sz.wrap(mem.sf.feat.zpt,0);
        sm.wrap(mem.sf.feat.mval,0);

        ip.wrap(mem.ipbase, 0);
        // Only lastip.ptr is used, as the loop bound: the number of recorded entries.
        lastip.ptr = mem.intersect_point;

	    // Entries are filled in place. An entry tagged as primary whose frompt lies inside the
	    // primary point range uses primary Z and M; any other entry uses the secondary arrays.
	    while (ip.ptr < lastip.ptr) 
	    {
	    	if (ip.get().fromfeat == LOV_INTERSECTPOINT.LOV_FEAT1 && ip.get().frompt >= ppt.ptr  && ip.get().frompt < lastppt.ptr )
	    	{
	        	// M is filled whenever the primary has M. Z is filled only when the primary has Z
	        	// and the secondary has none, because with Z on both sides the 3D test has already
	        	// written Z into each entry.
	        	if (pm.array != null || ((pz.array != null ) && sz.array == null))
	        	{
        		    // pt points at the segment's first vertex, so cc is that vertex's index, and
        		    // cc and cc+1 index the two segment ends in the Z and M arrays.
        		    pt.wrap( ip.get().pts.array, ip.get().frompt);
	    		    cc  = pt.ptr - ppt.ptr;
	    	    
	        	    // With Z on both sides the distances are taken in 3D, using the entry's Z
	        	    // against the vertex Z values.
	        	    if (pz.array != null && sz.array != null)
	        	    {
		                xd = ip.get().ip.x - pt.get().x; 
		                yd = ip.get().ip.y - pt.get().y;
		             	zd = ip.get().ip.z - pz.array[cc];
		        	    pdist = Math.sqrt( xd * xd + yd * yd + zd * zd );
						xd = (pt.get(1).x - pt.get().x); 
						yd = (pt.get(1).y - pt.get().y);
		        	    zd = (pz.array[cc+1] - pz.array[cc] );
		        	    linelen = Math.sqrt( xd * xd + yd * yd + zd * zd );
		        	}
	        	    else 
	        	    {
						xd = (ip.get().ip.x - pt.get().x); 
						yd = (ip.get().ip.y - pt.get().y);
	        		    pdist = Math.sqrt( xd * xd + yd * yd );
       					xd = (pt.get(1).x - pt.get().x); 
					    yd = (pt.get(1).y - pt.get().y);
			    	    linelen = Math.sqrt( xd * xd + yd * yd );
	        	    }

		            // Fraction of the segment from its first vertex to the intersection; a point 3
		            // units along a 12-unit segment gives 0.25.
		            ratio = pdist / linelen;

		        	if (pm.array != null) 
		        	{
	                    // M is interpolated only when both segment ends hold a value above
	                    // SG_M_NODATA; otherwise the entry's M is left as it is.
	                    if (pm.array[cc] > SgComn.SG_M_NODATA &&
					  	    pm.array[cc+1] > SgComn.SG_M_NODATA ) 
	                    {     
	                        v =  pm.array[cc];
					  	    md = (pm.array[cc+1] - v) * ratio;
                            // The offset is rounded half away from zero before being added to the
                            // start value. Example: M 100 to 200 with ratio 0.25 gives md 25, then
                            // 25.5, and (long)(125.5) stores 125.
                            if (md >= 0.0)
                                md += 0.5;
                            else
                                md -= 0.5;
	        			    ip.get().ip.m = (long)(md + v);
					    }
		        	}

	        	    // Z is filled from the primary only when the secondary has no Z; the ratio and
	        	    // rounding are the same as for M.
	        	    if (pz.array != null && sz.array == null) 
	        	    { 
	                    v = pz.array[cc];
				      	zd = ( pz.array[cc+1] - v ) * ratio;
                        if (zd >= 0.0)
                            zd += 0.5;
                        else
                            zd -= 0.5;
	    	        	ip.get().ip.z = (long)(zd + v);
        	     	}
    	  	    	
	    	    }
    	   
	    	}

	    	else if (sm.array != null || (sz.array != null && pz.array == null) )
	    	{
	        	pt.wrap( ip.get().pts.array, ip.get().frompt);
	    	    
	    		cc  = pt.ptr - spt.ptr;
	    	    
	        	if (pz.array != null && sz.array != null)
	        	{
	        	    xd = ip.get().ip.x - pt.get().x; 
	        	    yd = ip.get().ip.y - pt.get().y;
	        	    zd = ip.get().ip.z - sz.array[cc];
	        	    pdist = Math.sqrt( xd * xd + yd * yd + zd * zd );
					xd = (pt.get(1).x - pt.get().x); 
					yd = (pt.get(1).y - pt.get().y);
		        	zd = (sz.array[cc+1] - sz.array[cc]);
	    	    	linelen = Math.sqrt( xd * xd + yd * yd + zd * zd );
	        	}

	        	else 
	        	{
	    			xd = (ip.get().ip.x - pt.get().x); 
				    yd = (ip.get().ip.y - pt.get().y);
		        	pdist = Math.sqrt( xd * xd + yd * yd );
	    			xd = (pt.get(1).x - pt.get().x); 
				    yd = (pt.get(1).y - pt.get().y);
		        	linelen = Math.sqrt( xd * xd + yd * yd );
	        	}

    	        ratio  = pdist / linelen;
	    	    if (sm.array != null) 
	        	{
					if (sm.array[cc] > SgComn.SG_M_NODATA &&
					  	 sm.array[cc+1] > SgComn.SG_M_NODATA ) 
					  	 {
					  	 	v =  sm.array[cc];
					  	 	md = (sm.array[cc+1] - v) * ratio;
                            if (md >= 0.0)
                                md += 0.5;
                            else
                                md -= 0.5;
	        				ip.get().ip.m = (long)(md + v);
					  	 }
		       
	        	}

	        	if (sz.array != null && pz.array == null) 
	        	{ 
					v = sz.array[cc];
				    zd = ( sz.array[cc+1] - v ) * ratio;
                    if (zd >= 0.0)
                        zd += 0.5;
                    else
                        zd -= 0.5;
	    	        ip.get().ip.z = (long)(zd + v);
        	    }
	    	}

	    	ip.ptr++; 

	    } 
        return ;

	}


	/** Compares two segments and determines their intersection(s) 
	(if any).
	*/
	static int ov_linetest2D( SE_COMPLINE  cline )
	{
        // The shells holding the two segments; setting sected on a shell is what
        // ov_stage_and_compare counts as touching and what makes ov_generate_result walk that
        // shell vertex by vertex.
        SE_SHELL s1 = cline.shell1.get();
        SE_SHELL s2 = cline.shell2.get();
	    SgSimpleIntLine a, b; 
        ENVELOPE awin = new ENVELOPE(),
	      bwin = new ENVELOPE();
	    SgSimpleIntPoint[] apol = new SgSimpleIntPoint[2],
									bpol = new SgSimpleIntPoint[2];
                                   
        SgSimpleIntPoint ppt = new SgSimpleIntPoint(); 
        int bp, ap,
	      k = 0;
		// The shared LOVDATA, passed in as user data by ov_stage_and_compare.
		LOVDATA mem = (LOVDATA)cline.userstruct.obj;

	    // a is the primary's segment and b the secondary's; ptptr is each segment's first-vertex
	    // index, used for the markbase, common and pcflag arrays and as frompt of entries.
	    a = cline.line1.get(); 
        b = cline.line2.get();
        
		if ( mem.pf.feat.zpt != null) 
        {
			long l = mem.pf.feat.zpt[a.ptptr];
		}
        
		if ( mem.sf.feat.zpt != null) 
        {
			long l = mem.sf.feat.zpt[b.ptptr];
		}
        
	    // k records which endpoints coincide in x and y: 0x01 a.p1=b.p1, 0x02 a.p1=b.p2, 0x04
	    // a.p2=b.p1, 0x08 a.p2=b.p2.
	    if (a.p1.x == b.p1.x && a.p1.y == b.p1.y) 
	    	k |= 0x01;
		if (a.p1.x == b.p2.x && a.p1.y == b.p2.y) 
	    	k |= 0x02;
	    if (a.p2.x == b.p1.x && a.p2.y == b.p1.y) 
	    	k |= 0x04;
	    if (a.p2.x == b.p2.x && a.p2.y == b.p2.y) 
	    	k |= 0x08;

	    switch ( k )
	    {
	    // The same segment: 0x06 is reversed, 0x09 has the same direction, 0x0F has all four ends
	    // at one point. Both segments are marked shared and counted, and a's end vertex gets
	    // pcflag bit 0x02.
	    case 0x06 :
        case 0x09 :
        case 0x0F :
	    	mem.markbase1[a.ptptr] = COMMON;
	    	mem.common1[a.ptptr]++;
	    	mem.markbase2[b.ptptr] = COMMON;
	    	mem.common2[b.ptptr]++;
	    	mem.pcflag[a.ptptr + 1] |= 2;
	    	s2.sected = true;
	    	s1.sected = true;
	    break;
	    // Check if the lines overlap at a segment.
	    case 0x03 :
	    // a.p1 (0x03) or a.p2 (0x0C) equals both ends of b, so b has zero length and lies on a;
	    // only b's segment is marked shared.
	    case 0x0C :
	        mem.markbase2[b.ptptr] = COMMON;
		    mem.common2[b.ptptr]++;
		    s2.sected     = true;
		break;

	    case 0x05 :
	    // a has zero length and sits on b.p1 (0x05) or b.p2 (0x0A); a's segment is marked shared
	    // and its end vertex gets bit 0x02.
	    case 0x0A :
	    mem.markbase1[a.ptptr] = COMMON;
		mem.common1[a.ptptr]++;
		mem.pcflag[a.ptptr + 1] |= 0x02;
		s1.sected     = true;
	    break;

	    default:
	    
	    // Bounding windows of both segments, used for the zero-length checks below and for the
	    // partial-overlap checks further down.
	    awin.minx = Math.min( a.p1.x, a.p2.x);
	    awin.maxx = Math.max( a.p1.x, a.p2.x);
	    awin.miny = Math.min( a.p1.y, a.p2.y);
	    awin.maxy = Math.max( a.p1.y, a.p2.y);

	    bwin.minx = Math.min( b.p1.x , b.p2.x);
	    bwin.maxx = Math.max( b.p1.x , b.p2.x);
	    bwin.miny = Math.min( b.p1.y , b.p2.y);
	    bwin.maxy = Math.max( b.p1.y , b.p2.y);
 
        //point to line and line to point  
    	if ( ( awin.minx == awin.maxx) && ( awin.miny == awin.maxy) )
    	{
			// a has zero length but matches no endpoint of b: it is marked shared only if its
			// point lies on b, and no entry is recorded. The break leaves the outer switch, so no
			// further test runs for this pair.
			if ( GMath.SgsPointOnLine(b, a.p1) != 0 ) 
			{
	        mem.markbase1[a.ptptr] = COMMON;
            mem.common1[a.ptptr]++;
		    s1.sected     = true;
        	}

        //point touches line 
		break;
    	} 

		// Same for a zero-length b lying on a.
		if ((bwin.minx == bwin.maxx) && (bwin.miny == bwin.maxy)) 
		{
		    if (  GMath.SgsPointOnLine(a, b.p1) != 0) 
		    {
		        mem.markbase2[b.ptptr] = COMMON;
                mem.common2[b.ptptr]++;
		        s2.sected     = true;
		    }

		//point touches line 
		break;
		} 
        
	    // Here k is 0 or a single bit: every two-bit value was handled above, and three equal
	    // pairs force the fourth, which makes 0x0F.
	    switch (k) { 
        // Shared start vertex. If b.p2 lies on a, b runs along a from there and the entry goes on
        // a at b.p2; otherwise if a.p2 lies on b, the entry goes on b at a.p2. Either way both
        // segments are marked shared.
        case 0x01:
 		    if ( GMath.SgsPointOnLine(a, b.p2) != 0) 
            {
		        mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
            	mem.ipbase[mem.intersect_point].pts.wrap(a.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].zs = null;
                mem.ipbase[mem.intersect_point].frompt = a.ptptr;
		    	mem.ipbase[mem.intersect_point].fromz = a.ptptr;
            	mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
                mem.ipbase[mem.intersect_point].ip = new SgIntPoint( b.p2.x, 
                    b.p2.y,  0, 0);
                mem.ipbase[mem.intersect_point].type = 0;
		        mem.intersect_point++;
		    }
            else if ( (GMath.SgsPointOnLine(b, a.p2) != 0) )
            { 
                mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
                mem.ipbase[mem.intersect_point].pts.wrap(b.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].zs =  null; 
                mem.ipbase[mem.intersect_point].frompt = b.ptptr;
                mem.ipbase[mem.intersect_point].fromz = b.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;
                mem.ipbase[mem.intersect_point].ip = new SgIntPoint(
                    a.p2.x,  a.p2.y, 0,0);
                mem.ipbase[mem.intersect_point].type = 0;
                mem.intersect_point++;
            }  
            else  
            {
                // Only the start vertices meet: bit 0x01 on a's first vertex records a point
                // touch, and no shell is marked sected.
                mem.pcflag[a.ptptr] |= 0x01;
                break;
            }  

            s2.sected = true;
            s1.sected = true;
            mem.markbase1[a.ptptr] = COMMON;
            mem.common1[a.ptptr]++;
			mem.markbase2[b.ptptr] = COMMON;
			mem.common2[b.ptptr]++;
            break;

        // Shared end vertex. The overlap starts at the other segment's start point, so that entry
        // gets type COMMON and count 1. Only the covered segment's flag is set, without adding to
        // its common count.
        case 0x08:
		    if ( GMath.SgsPointOnLine(a, b.p1) != 0 ) 
            {
                mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
			    mem.ipbase[mem.intersect_point].pts.wrap(a.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].frompt = a.ptptr;
		        mem.ipbase[mem.intersect_point].fromz = a.ptptr;
        	    mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
        	
				mem.ipbase[mem.intersect_point].ip=  
                             new SgIntPoint(b.p1.x, b.p1.y, 0, 0 );
                mem.ipbase[mem.intersect_point].type = COMMON;
		        mem.ipbase[mem.intersect_point].common = 1;
        		mem.intersect_point++;
                mem.markbase2[b.ptptr] = COMMON;
		    } 

            else if( GMath.SgsPointOnLine(b, a.p1) != 0 )  
            {
                mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
                mem.ipbase[mem.intersect_point].pts.wrap(b.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].frompt = b.ptptr;
                mem.ipbase[mem.intersect_point].fromz = b.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;
        		mem.ipbase[mem.intersect_point].ip = new SgIntPoint(a.p1.x, 
                                a.p1.y, 0 , 0 );
        		mem.ipbase[mem.intersect_point].type = COMMON;
                mem.ipbase[mem.intersect_point].common = 1;
	     	    mem.intersect_point++;
                mem.markbase1[a.ptptr] = COMMON;
            } 

            else     
            {  
                // Only the end vertices meet, so a's end vertex gets the touch bit 0x01.
                mem.pcflag[a.ptptr + 1] |= 0x01;  
                break;
            }

            s2.sected = true;    
            s1.sected = true;
            break;

        // a's end is b's start. If b folds back onto a, the entry on a at b.p2 opens a shared
        // stretch (COMMON); if a.p1 lies on b, the entry on b at a.p1 has type 0. b's segment is
        // marked and counted in both cases.
        case 0x04:
            if ( (GMath.SgsPointOnLine(a, b.p2) != 0) ) 
            {
                mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
                mem.ipbase[mem.intersect_point].pts.wrap(a.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].frompt = a.ptptr;
                mem.ipbase[mem.intersect_point].fromz = a.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
                mem.ipbase[mem.intersect_point].ip = new SgIntPoint ( b.p2.x, 
		        b.p2.y, 0 , 0 );
                mem.ipbase[mem.intersect_point].type = COMMON;
		        mem.ipbase[mem.intersect_point].common = 1;
		        mem.intersect_point++;
            } 
            else if ( GMath.SgsPointOnLine(b, a.p1) != 0 )  
            {
                mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
	        	mem.ipbase[mem.intersect_point].pts.wrap(b.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].frompt = b.ptptr;
                mem.ipbase[mem.intersect_point].fromz = b.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;
                mem.ipbase[mem.intersect_point].ip = new SgIntPoint(   
                                a.p1.x, a.p1.y, 0 , 0 );
                mem.ipbase[mem.intersect_point].type = 0;
                mem.intersect_point++;
				mem.markbase1[a.ptptr] = COMMON;
            } 
            else 
            {
                mem.pcflag[a.ptptr + 1] |= 0x01;   
                break;
            }

        s2.sected = true;
        s1.sected = true;
		mem.markbase2[b.ptptr] = COMMON;
        mem.common2[b.ptptr]++;
        break;


    // a's start is b's end; mirrors the 0x04 case with the roles of the ends swapped. a's segment
    // is marked shared and counted when either overlap test succeeds.
    case 0x02:
        if ((GMath.SgsPointOnLine(a, b.p1) != 0))  
        {        
            mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
			mem.ipbase[mem.intersect_point].pts.wrap( a.ptArrayX, 0);
            mem.ipbase[mem.intersect_point].frompt = a.ptptr;
            mem.ipbase[mem.intersect_point].fromz = a.ptptr;
            mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
            mem.ipbase[mem.intersect_point].ip = new SgIntPoint(b.p1.x, 
		    b.p1.y, 0 , 0 );
            mem.ipbase[mem.intersect_point].type = 0;
            mem.intersect_point++;
			mem.markbase2[b.ptptr] = COMMON;
        }   
        else if (GMath.SgsPointOnLine(b, a.p2) != 0)  
        {
            mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
			mem.ipbase[mem.intersect_point].pts.wrap( b.ptArrayX, 0);
            mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;
            mem.ipbase[mem.intersect_point].frompt = b.ptptr;
            mem.ipbase[mem.intersect_point].fromz = b.ptptr;
            mem.ipbase[mem.intersect_point].ip = new SgIntPoint(a.p2.x, 
		    a.p2.y,  0 , 0 );
            mem.ipbase[mem.intersect_point].type = COMMON;
            mem.ipbase[mem.intersect_point].common = 1;
		    mem.intersect_point++;
        } 
        else 
        {    
            mem.pcflag[a.ptptr] |= 0x01;
            break;
        }
		s2.sected = true;
        s1.sected = true;
        mem.markbase1[a.ptptr] = COMMON;
	    mem.common1[a.ptptr]++;
        break;
    
    default: 
        // No endpoints coincide. apol gathers the ends of b that lie on a, and bpol the ends of a
        // that lie on b; each holds at most two points.
        bp = ap = 0;

        if (GMath.SgsPointOnLine(a, b.p1) != 0) 
            apol[ap++] = b.p1;
        if (GMath.SgsPointOnLine(a, b.p2) != 0) 
            apol[ap++] = b.p2;
        if (GMath.SgsPointOnLine(b, a.p1) != 0) 
            bpol[bp++] = a.p1;
        if (GMath.SgsPointOnLine(b, a.p2) != 0)
            bpol[bp++] = a.p2;

        // Exactly two endpoints lie on the other segment: b inside a, a inside b, or one end of
        // each (a partial overlap).
        if ( (ap + bp) == 2)  
        {  
            int p1;
            int p2;
            double d1, d2;
            double xd, yd;
            
            // b lies inside a. The two entries are ordered by squared distance from a.p1: the
            // nearer opens the shared stretch (COMMON) and the farther closes it (type 0).
            // Example: a (0,0)-(10,0), b (7,0)-(3,0): d1 49, d2 9, so (3,0) opens and (7,0)
            // closes.
            if (ap == 2)  
            {
                // 2 shared vertices
				mem.markbase2[b.ptptr] = COMMON;
                mem.common2[b.ptptr]++; 
                s2.sected = true;
                s1.sected = true;

                xd = apol[0].x - a.p1.x;
                yd = apol[0].y - a.p1.y;
                d1 = xd * xd + yd * yd;
                xd = apol[1].x - a.p1.x;
                yd = apol[1].y - a.p1.y;
                d2 = xd * xd + yd * yd;
                if ( d1 < d2) 
                { 
                    p1 = 0;
                    p2 = 1;
                } 
                else 
                { 
                    p1 = 1;
                    p2 = 0;
                } 

                mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
            	mem.ipbase[mem.intersect_point].pts.wrap(a.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].frompt = a.ptptr;
                mem.ipbase[mem.intersect_point].fromz = a.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
				mem.ipbase[mem.intersect_point].ip = new SgIntPoint(apol[p1].x, 
                apol[p1].y, 0 , 0 );

				mem.ipbase[mem.intersect_point].type = COMMON;
				mem.ipbase[mem.intersect_point].common = 1;
				mem.intersect_point++;

				mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
            	mem.ipbase[mem.intersect_point].pts.wrap(a.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].frompt = a.ptptr;
                mem.ipbase[mem.intersect_point].fromz = a.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
				mem.ipbase[mem.intersect_point].ip = new SgIntPoint(apol[p2].x, 
                apol[p2].y, 0 , 0 );

				mem.ipbase[mem.intersect_point].type = 0;
                mem.intersect_point++;
	    	}				

            else if (bp == 2)  
            {   
                // 2 shared vertices
                mem.markbase1[a.ptptr] = COMMON;
                mem.common1[a.ptptr]++;
                // Bit 0x02 on the vertex after a shared segment keeps its pcflag from being
                // exactly 1, so ov_create_solutions does not list it as a touch point.
                mem.pcflag[a.ptptr + 1] |= 0x02;
                s2.sected = true;
                s1.sected = true;

                // a lies inside b: same ordering, measured along b from b.p1, with both entries
                // recorded on b.
                xd = bpol[0].x - b.p1.x;
                yd = bpol[0].y - b.p1.y;
                d1 = xd * xd + yd * yd;
                xd = bpol[1].x - b.p1.x;
                yd = bpol[1].y - b.p1.y;
                d2 = xd * xd + yd * yd;
                if ( d1 < d2) 
                { 
                    p1 = 0;
                    p2 = 1;
                } 
                else 
                { 
                    p1 = 1;
                    p2 = 0;
                }  

                mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
            	mem.ipbase[mem.intersect_point].pts.wrap(b.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].frompt = b.ptptr;
                mem.ipbase[mem.intersect_point].fromz = b.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;
				mem.ipbase[mem.intersect_point].ip = new SgIntPoint(bpol[p1].x, 
                bpol[p1].y, 0, 0 );

				mem.ipbase[mem.intersect_point].type = COMMON;
				mem.ipbase[mem.intersect_point].common = 1;
				mem.intersect_point++;

				mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
            	mem.ipbase[mem.intersect_point].pts.wrap(b.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].frompt = b.ptptr;
                mem.ipbase[mem.intersect_point].fromz = b.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;
				mem.ipbase[mem.intersect_point].ip = new SgIntPoint(bpol[p2].x, 
                                    bpol[p2].y, 0 , 0 );

				mem.ipbase[mem.intersect_point].type = 0;
     			mem.intersect_point++;
            }				

	    	else /* 1 shared vertex */
			{ 
	     		// Exactly one end of each segment lies on the other. The first entry sits on a at
	     		// b's end. If a.p1 lies in b's window, a starts inside the overlap, so a is marked
	     		// shared and the entry (type 0) closes the stretch; otherwise the entry opens it
	     		// (COMMON, count 1).
	     		s2.sected = true;
	     		s1.sected = true;

            	mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
				if (a.p1.x >= bwin.minx && a.p1.x <= bwin.maxx &&
				a.p1.y >= bwin.miny && a.p1.y <= bwin.maxy)
				{
	        	    mem.markbase1[a.ptptr] = COMMON;
            	    mem.common1[a.ptptr]++;
            	    mem.ipbase[mem.intersect_point].type = 0;
	    	    }
                else 
                {
	    	        mem.ipbase[mem.intersect_point].type = COMMON;
			        mem.ipbase[mem.intersect_point].common = 1;
    			    mem.pcflag[a.ptptr + 1] |= 2;
			    } 

			    mem.ipbase[mem.intersect_point].pts.wrap(a.ptArrayX, 0);

                mem.ipbase[mem.intersect_point].frompt = a.ptptr;
                mem.ipbase[mem.intersect_point].fromz = a.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;

                mem.ipbase[mem.intersect_point].ip = new SgIntPoint(apol[0].x, 
            		apol[0].y,  0, 0 );
                mem.intersect_point++;

                mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();

    			// The matching entry on b at a's end, decided the same way by whether b.p1 lies in
    			// a's window.
    			if (b.p1.x >= awin.minx && b.p1.x <= awin.maxx
    				 && b.p1.y >= awin.miny && b.p1.y <= awin.maxy)
    		 	{
    			    mem.markbase2[b.ptptr] = COMMON;
                    mem.common2[b.ptptr]++;
                    mem.ipbase[mem.intersect_point].type = 0;
			  	}
                else
   			  	{ 
    	   		    mem.ipbase[mem.intersect_point].type = COMMON;
	     		    mem.ipbase[mem.intersect_point].common = 1;
    		  	} 

				mem.ipbase[mem.intersect_point].pts.wrap(b.ptArrayX, 0);

                mem.ipbase[mem.intersect_point].frompt = b.ptptr;
                mem.ipbase[mem.intersect_point].fromz = b.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;

                mem.ipbase[mem.intersect_point].ip = 
                    new  SgIntPoint( bpol[0].x, bpol[0].y, 0, 0 );
	  
                mem.intersect_point++;
			}

        }  
        else 
        {   
            // Endpoint tests found fewer or more than two points on the other segment, so the
            // segments are intersected as lines.
            final int rc = LinSect.SgsLinSect ( a.toZLine(), b.toZLine(), ppt );

		    // Only a single intersection point (return code 1) is handled; any other code records
		    // nothing for this pair.
		    if ( 1 == rc )
		    {
			    // The crossing is at an end of a: only the touch bit goes on that vertex, with no
			    // entry on a and without marking a's shell.
			    if (ppt.x == a.p1.x && ppt.y == a.p1.y) 
				    mem.pcflag[a.ptptr] |= 0x01;

			    else if (ppt.x == a.p2.x && ppt.y == a.p2.y) 
                {
				    mem.pcflag[a.ptptr + 1] |= 0x01;
                }
			    else /* 2 regular point intersects */
        	    {
				    // An interior crossing on a gets a type 1 (crossing) entry on a.
				    s1.sected     = true;
        			
					mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
					mem.ipbase[mem.intersect_point].type = 1;
					mem.ipbase[mem.intersect_point].pts.wrap(a.ptArrayX, 0);

          			mem.ipbase[mem.intersect_point].frompt = a.ptptr;
            		mem.ipbase[mem.intersect_point].fromz = a.ptptr;
              		mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
                	mem.ipbase[mem.intersect_point].ip = new SgIntPoint(ppt.x,ppt.y,0,0 );
                	mem.intersect_point++;
                }

		    	// When the point is an end of b, no entry is made on b; otherwise b gets its own
		    	// type 1 entry at the same place.
		    	if ( ( ppt.x == b.p1.x && ppt.y == b.p1.y) ||
             		 ( ppt.x == b.p2.x && ppt.y == b.p2.y) )
                {
             			break;
                }

				s2.sected = true;

				mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
				mem.ipbase[mem.intersect_point].type = 1;
				mem.ipbase[mem.intersect_point].pts.wrap(b.ptArrayX, 0);

          		mem.ipbase[mem.intersect_point].frompt = b.ptptr;
            	mem.ipbase[mem.intersect_point].fromz = b.ptptr;
              	mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;
                mem.ipbase[mem.intersect_point].ip = new SgIntPoint(ppt.x,ppt.y,0,0 );
                mem.intersect_point++;
		    }
        }
    	break;
        } 
        break;
        }
	    return (0);
    }

   	/**
   	 * Three-dimensional form of ov_linetest2D: endpoints match only when x, y and Z agree,
   	 * on-segment tests go through ov_3D_point_on_line, and entries carry Z. Zero-length segments
   	 * end the comparison with SG_SHAPE_INTEGRITY_ERROR instead of being marked.
   	 */
   	static int ov_linetest3D( SE_COMPLINE cline )
	{
        SE_SHELL s1 = cline.shell1.get();
        SE_SHELL s2 = cline.shell2.get();
	    SgSimpleIntLine a,b; 
        ENVELOPE awin = new ENVELOPE(),
	      bwin = new ENVELOPE(); 
	    SgSimpleIntPoint[] apol = new SgSimpleIntPoint[2];
        SgSimpleIntPoint[] bpol = new SgSimpleIntPoint[2]; 
	    LINE3DL line1 = new LINE3DL(new POINT3DL(0, 0, 0), new POINT3DL(0, 0, 0)),
	           line2 = new LINE3DL(new POINT3DL(0, 0, 0), new POINT3DL(0, 0, 0));
        POINT3DL ppt = new POINT3DL(0, 0, 0);
        double xd, yd, zd;
        double d1, d2;
        int bp, ap, rc, k = 0;
        int p1 = 0, p2;
	    SgCoordinateArray az = new SgCoordinateArray(),
	           bz = new SgCoordinateArray();
	    long aaz = 0,
	            bbz = 0 ;
	    long aminz, bminz, amaxz, bmaxz;
		LOVDATA mem = (LOVDATA)cline.userstruct.obj;

        a = cline.line1.get();  
        b = cline.line2.get();

	    // az and bz point at each segment's first-vertex Z, so get() is Z at p1 and get(1) is Z at
	    // p2.
	    az.wrap(mem.pf.feat.zpt, a.ptptr );

	    bz.wrap(mem.sf.feat.zpt, b.ptptr );

        if (a.p1.x == b.p1.x && 
            a.p1.y == b.p1.y && 
            az.get() == bz.get() ) 
	    {
            k |= 0x01;
        }
	    
        if (a.p1.x == b.p2.x && 
            a.p1.y == b.p2.y && 
            az.get() == bz.get(1) ) 
	    {
            k |= 0x02;
        }

        if (a.p2.x == b.p1.x && 
            a.p2.y == b.p1.y && 
            az.get(1) == bz.get() ) 
	    {
            k |= 0x04;
        }
	    if (a.p2.x == b.p2.x && 
            a.p2.y == b.p2.y && 
            az.get(1) == bz.get(1) ) 
	    {
            k |= 0x08;
        }

        // Identical segments are handled as in 2D and the method returns right away.
        switch ( k )
	    {

            case 0x06 :
	        case 0x09 :
  		    mem.markbase1[a.ptptr] = COMMON;
		    mem.common1[a.ptptr]++;
        	mem.markbase2[b.ptptr] = COMMON;
       	   	mem.common2[b.ptptr]++;
	    	mem.pcflag[a.ptptr + 1] |= 0x02;
	    	s2.sected = true;
	    	s1.sected = true;
			return (0);
	    
        // In 3D the all-equal case and every zero-length segment case return an error code to
        // SgsCompareShapes instead of a mark.
        case 0x0F: 
        case 0x03: 
        case 0x0C:
		case 0x05: 
        case 0x0A:
            return(SgException.SG_SHAPE_INTEGRITY_ERROR);
	    } /* end switch */
		 
	    // From here the cases follow ov_linetest2D, with the entries' Z taken from the matching
	    // endpoint.
	    switch (k) { /* finish up dupe cases */
          
        case 0x01:

            if(ov_3D_point_on_line(a, az, b.p2, bz.get(1)) != 0) 
  		    {  
                mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
            	mem.ipbase[mem.intersect_point].pts.wrap(a.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].frompt = a.ptptr;
                mem.ipbase[mem.intersect_point].fromz = a.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
                mem.ipbase[mem.intersect_point].ip = new SgIntPoint( b.p2.x, b.p2.y,  
		                     bz.get(1), 0);
                mem.ipbase[mem.intersect_point].type = 0;
		        mem.intersect_point++;
		    }
            else if ((ov_3D_point_on_line(b, bz, a.p2, az.get(1)) != 0)) 
            {  
                mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
                mem.ipbase[mem.intersect_point].pts.wrap(b.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].frompt = b.ptptr;
                mem.ipbase[mem.intersect_point].fromz = b.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;
                mem.ipbase[mem.intersect_point].ip = new SgIntPoint(a.p2.x, a.p2.y, 
                                    az.get(1) , 0 );
                mem.ipbase[mem.intersect_point].type = 0;
                mem.intersect_point++;
            } 
            else 
            { 
                mem.pcflag[a.ptptr] |= 0x01;
                break;
            }

            s2.sected = true;
            s1.sected = true;
            mem.markbase1[a.ptptr] = COMMON;
	        mem.common1[a.ptptr]++;
            mem.markbase2[b.ptptr] = COMMON;
            mem.common2[b.ptptr]++;

			break;

        case 0x08: 
            
            if (  ov_3D_point_on_line(a, az, b.p1, bz.get()) != 0 ) 
            {
                mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
			    mem.ipbase[mem.intersect_point].pts.wrap(a.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].frompt = a.ptptr;
                mem.ipbase[mem.intersect_point].fromz = a.ptptr;
        	    mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
        		mem.ipbase[mem.intersect_point].ip = new SgIntPoint(b.p1.x,
					 	b.p1.y, bz.get() , 0 );
                mem.ipbase[mem.intersect_point].type = COMMON;
		        mem.ipbase[mem.intersect_point].common = 1;
		        mem.intersect_point++;
                mem.markbase2[b.ptptr] = COMMON;
		    } 
            else if((ov_3D_point_on_line(b, bz, a.p1, az.get()) != 0 )) 
            {  
                mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
        		mem.ipbase[mem.intersect_point].pts.wrap(b.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].frompt = b.ptptr;
                mem.ipbase[mem.intersect_point].fromz = b.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;
        		mem.ipbase[mem.intersect_point].ip = new SgIntPoint(    
                    a.p1.x,  a.p1.y, az.get(),0 ); 
                mem.ipbase[mem.intersect_point].type = COMMON;
                mem.ipbase[mem.intersect_point].common = 1;
	     	    mem.intersect_point++;
				mem.markbase1[a.ptptr] = COMMON;
            } 
            else {
                mem.pcflag[a.ptptr + 1] |= 0x01; 
                break;
            } 

		    s2.sected = true;
            s1.sected = true;
            break;

		
        case 0x04:
            if ( (ov_3D_point_on_line (a, az, b.p2, bz.get(1)) != 0) )  
            {
                mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
			    mem.ipbase[mem.intersect_point].pts.wrap( a.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].frompt = a.ptptr;
                mem.ipbase[mem.intersect_point].fromz = a.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
                mem.ipbase[mem.intersect_point].ip = new SgIntPoint(b.p2.x, b.p2.y,
                                    bz.get(1) , 0 );
                mem.ipbase[mem.intersect_point].type = COMMON;
                mem.ipbase[mem.intersect_point].common = 1;
                mem.intersect_point++;
            } 
            else if ((ov_3D_point_on_line (b, bz, a.p1, az.get()) != 0) ) 
            {    
                mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
		    	mem.ipbase[mem.intersect_point].pts.wrap( b.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].frompt = b.ptptr;
                mem.ipbase[mem.intersect_point].fromz = b.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;
                mem.ipbase[mem.intersect_point].ip = new SgIntPoint(    
                    a.p1.x, a.p1.y,  az.get() , 0 );
                mem.intersect_point++;
		        mem.markbase1[a.ptptr] = COMMON;
            }   

            else {
				mem.pcflag[a.ptptr + 1] |= 0x01;
				break;
	    	}

		    s2.sected = true;
    		s1.sected = true;
            mem.markbase2[b.ptptr] = COMMON;
            mem.common2[b.ptptr]++;
			break;
   

   		case 0x02:

			if(ov_3D_point_on_line(a, az, b.p1, bz.get()) != 0) 
            {
                mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
            	mem.ipbase[mem.intersect_point].pts.wrap(a.ptArrayX, 0);
				mem.ipbase[mem.intersect_point].frompt = a.ptptr;
		       	mem.ipbase[mem.intersect_point].fromz = a.ptptr;
		       	mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
		       	
				mem.ipbase[mem.intersect_point].ip = new  
                    SgIntPoint( b.p1.x, b.p1.y, bz.get() , 0 );
		       	mem.ipbase[mem.intersect_point].type = 0;
        		mem.intersect_point++;
			    mem.markbase2[b.ptptr] = COMMON;
            }
			
            else if ((ov_3D_point_on_line(b, bz, a.p2, az.get(1)) != 0)) 
            {
                mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
                mem.ipbase[mem.intersect_point].pts.wrap(b.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].frompt = b.ptptr;
                mem.ipbase[mem.intersect_point].fromz = b.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;
                mem.ipbase[mem.intersect_point].ip = new SgIntPoint(
                    a.p2.x, a.p2.y,  az.get(1), 0);
                mem.ipbase[mem.intersect_point].type = COMMON;
                mem.ipbase[mem.intersect_point].common = 1;
				mem.intersect_point++;
	    	}

			else 
            {  
				mem.pcflag[a.ptptr] |= 0x01;
				break;
        	} 

        	s2.sected = true;
            s1.sected = true;
	     	mem.markbase1[a.ptptr] = COMMON;
            mem.common1[a.ptptr]++;
			break;

       	default: /*let computer sort it out*/
	    	// aaz and bbz keep the Z of the last point matched on each side; with one match per
	    	// side they are the Z values of apol[0] and bpol[0].
	    	bp = ap = 0;

			if (ov_3D_point_on_line(a, az, b.p1, bz.get()) != 0) 
			{
				apol[ap++] = b.p1;
				aaz = bz.get();
			}
			
			if (ov_3D_point_on_line(a, az, b.p2, bz.get(1)) != 0) 
			{
				apol[ap++] = b.p2;
				aaz = bz.get(1);
			}
	
			if (ov_3D_point_on_line(b, bz, a.p1, az.get()) != 0) 
			{
				bpol[bp++] = a.p1;
				bbz = az.get();	
			}
    
			if (ov_3D_point_on_line(b, bz, a.p2, az.get(1)) != 0) 
			{
				bpol[bp++] = a.p2;
				bbz = az.get(1);
			}


    	    // b lies inside a. The ordering distance includes Z; since both ends of b matched,
    	    // apol[0] is b.p1 and apol[1] is b.p2, so bz.get(p1) is the Z of apol[p1].
    	    if (ap == 2) 
            {  
                //first case 2 shared vertices 
	    	    
                mem.markbase2[b.ptptr] = COMMON;
                mem.common2[b.ptptr]++;
	    	    s2.sected = true;
	    	    s1.sected = true;
	    		xd = apol[0].x - a.p1.x;
	    		yd = apol[0].y - a.p1.y;
	    		zd = bz.get() - az.get();
	    		d1 = xd * xd + yd * yd + zd * zd;
	    		xd = apol[1].x - a.p1.x;
	    		yd = apol[1].y - a.p1.y;
	    		zd = bz.get(1) - az.get();
	    		d2 = xd * xd + yd * yd + zd * zd;
	       		if ( d1 < d2) 
				{ 
                    p1 = 0;
	       	        p2 = 1;
				}  

				else 
                { 
                    p1 = 1;
                    p2 = 0;
                } 

				mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
		       	mem.ipbase[mem.intersect_point].pts.wrap( a.ptArrayX, 0);
        		mem.ipbase[mem.intersect_point].frompt = a.ptptr;
        		mem.ipbase[mem.intersect_point].fromz = a.ptptr;
        		mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
        		mem.ipbase[mem.intersect_point].ip = new SgIntPoint(apol[p1].x, apol[p1].y,
	    							bz.get(p1), 0 );
        		mem.ipbase[mem.intersect_point].type = COMMON;
				mem.ipbase[mem.intersect_point].common = 1;
				mem.intersect_point++;

        		mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
		       	mem.ipbase[mem.intersect_point].pts.wrap( a.ptArrayX, 0);
        		mem.ipbase[mem.intersect_point].frompt = a.ptptr;
        		mem.ipbase[mem.intersect_point].fromz = a.ptptr;
        		mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
        		mem.ipbase[mem.intersect_point].ip = new SgIntPoint( apol[p2].x, 
                                    apol[p2].y, bz.get(p2), 0 );
        		mem.ipbase[mem.intersect_point].type = 0;
				mem.intersect_point++;
	    	}				

            else if (bp == 2) 
            {   //second case 2 shared vertices 
                // a lies inside b; same steps with the roles swapped, measured from b.p1 with Z.
                mem.markbase1[a.ptptr] = COMMON;
                mem.common1[a.ptptr]++;
                mem.pcflag[a.ptptr + 1] |= 0x02;
                s2.sected = true;
                s1.sected = true;
	       		xd = bpol[0].x - b.p1.x;
	       		yd = bpol[0].y - b.p1.y;
	       		zd = az.get() - bz.get();
	       		d1 = xd * xd + yd * yd + zd * zd;
	       		xd = bpol[1].x - b.p1.x;
	       		yd = bpol[1].y - b.p1.y;
	       		zd = az.get(1) - bz.get();
	       		d2 = xd * xd + yd * yd + zd * zd;
	       		if ( d1 < d2) 
				{ 
                    p1 = 0;
	       	       	p2 = 1;
				}   
                
				else  
                { 
                    p1 = 1;
	       	        p2 = 0;
				} 

				mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
		       	mem.ipbase[mem.intersect_point].pts.wrap( b.ptArrayX, 0);
        		mem.ipbase[mem.intersect_point].frompt = b.ptptr;
        	    mem.ipbase[mem.intersect_point].fromz = b.ptptr;
        		mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;
        		mem.ipbase[mem.intersect_point].ip = new SgIntPoint(bpol[p1].x, bpol[p1].y,
					 az.get(p1), 0 );
        		mem.ipbase[mem.intersect_point].type = COMMON;
				mem.ipbase[mem.intersect_point].common = 1;
				mem.intersect_point++;

        		mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
		       	mem.ipbase[mem.intersect_point].pts.wrap( b.ptArrayX, 0);
        		mem.ipbase[mem.intersect_point].frompt = b.ptptr;
        		mem.ipbase[mem.intersect_point].fromz = b.ptptr;
        		mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;
        		mem.ipbase[mem.intersect_point].ip = new SgIntPoint(
                    bpol[p2].x, bpol[p2].y, az.get(p2) , 0 );
        		mem.intersect_point++;
			}				

	    	else if (ap == 1 && bp == 1) 
            {
	    	/* third case 1 common vertex, make sure it's real... */
	    	
                awin.minx = Math.min( a.p1.x , a.p2.x );
        		// Partial overlap: each segment's start counts as inside the other only if it lies
        		// within the other's x/y window and Z range.
        		awin.maxx = Math.max( a.p1.x , a.p2.x );
        		awin.miny = Math.min( a.p1.y , a.p2.y );
        		awin.maxy = Math.max( a.p1.y , a.p2.y );
				aminz = Math.min( az.get() , az.get(1) );
        		amaxz = Math.max( az.get() , az.get(1) );
				bwin.minx = Math.min( b.p1.x , b.p2.x );
        		bwin.maxx = Math.max( b.p1.x , b.p2.x );
        		bwin.miny = Math.min( b.p1.y , b.p2.y );
        		bwin.maxy = Math.max( b.p1.y , b.p2.y );
        	    bminz = Math.min( bz.get() , bz.get(1) );
        		bmaxz = Math.max( bz.get() , bz.get(1) );
       

		    	s2.sected = true;
    		 	s1.sected = true;

            	mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
        	
		   		if (a.p1.x >= bwin.minx && a.p1.x <= bwin.maxx &&
				a.p1.y >= bwin.miny && a.p1.y <= bwin.maxy &&
				az.get() >= bminz && az.get() <= bmaxz)
                {	    	
			    	mem.markbase1[a.ptptr] = COMMON;
			    	mem.common1[a.ptptr]++;
			    	mem.ipbase[mem.intersect_point].type = 0;
				}   
	       		else {
					mem.ipbase[mem.intersect_point].type = COMMON;
					mem.ipbase[mem.intersect_point].common = 1;
		       	 	mem.pcflag[a.ptptr + 1] |= 0x02;
				}

				mem.ipbase[mem.intersect_point].pts.wrap(a.ptArrayX, 0);
                mem.ipbase[mem.intersect_point].frompt = a.ptptr;
                mem.ipbase[mem.intersect_point].fromz = a.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;

				mem.ipbase[mem.intersect_point].ip = new  	SgIntPoint(apol[0].x,
	                    apol[0].y, aaz, 0);

                mem.intersect_point++;

            	mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
				if (b.p1.x >= awin.minx && b.p1.x <= awin.maxx &&
				    b.p1.y >= awin.miny && b.p1.y <= awin.maxy &&
		    		bz.get() >= aminz && bz.get() <= amaxz)
	            {
	                mem.markbase2[b.ptptr] = COMMON;
                    mem.common2[b.ptptr]++;
                    mem.ipbase[mem.intersect_point].type = 0;
				}

                else
	    	    {
	    	        mem.ipbase[mem.intersect_point].type = COMMON;
	    	        mem.ipbase[mem.intersect_point].common = 1;
	    	    } 

				mem.ipbase[mem.intersect_point].pts.wrap( b.ptArrayX, 0);
	    		mem.ipbase[mem.intersect_point].frompt = b.ptptr;
                mem.ipbase[mem.intersect_point].fromz = b.ptptr;
                mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;
				mem.ipbase[mem.intersect_point].ip = 
                          new SgIntPoint(bpol[0].x, bpol[0].y, bbz , 0 );
                mem.intersect_point++;
			}

	    	else /* any other case, anything possible here folks! */
			{  
	    
	    		// At most one endpoint lies on the other segment, so the segments are intersected
	    		// as 3D lines built from the x, y and Z of their ends.
	    		line1.p1.x = a.p1.x; 
                line1.p1.y = a.p1.y; 
                line1.p1.z = az.get();
	    		line1.p2.x = a.p2.x; 
                line1.p2.y = a.p2.y; 
                line1.p2.z = az.get(1);
	    
	    		line2.p1.x = b.p1.x; 
                line2.p1.y = b.p1.y; 
                line2.p1.z = bz.get();
	    		line2.p2.x = b.p2.x; 
                line2.p2.y = b.p2.y; 
                line2.p2.z = bz.get(1);
	    	
                
		    	rc = LSect3D.SgsLSect3D ( line1, line2, ppt );
	        
		    	// As in 2D, an intersection at an end of a only sets a touch bit, and an interior
		    	// point gets a type 1 entry on a.
		    	if ( rc == 1)
		    	{
                    if (ppt.x == a.p1.x && ppt.y == a.p1.y && ppt.z == az.get())
                    {
                        mem.pcflag[a.ptptr] |= 0x01;
                    }
                    
	                else if(ppt.x == a.p2.x && ppt.y == a.p2.y && ppt.z == az.get(1))
					{
                        mem.pcflag[a.ptptr + 1] |= 0x01;
                    }
                    
				    else /* 2 reg pt crossing */
	        	    {
	        		     (s1).sected = true;
        	
					    mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
					    mem.ipbase[mem.intersect_point].type = 1;
					    mem.ipbase[mem.intersect_point].pts.wrap( a.ptArrayX, 0);
          	    		mem.ipbase[mem.intersect_point].frompt = a.ptptr;
            	    	mem.ipbase[mem.intersect_point].fromz = a.ptptr;
              	    	mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
                	    mem.ipbase[mem.intersect_point].ip = 
                                new SgIntPoint( ppt.x, ppt.y, ppt.z , 0 );
                	    mem.intersect_point++;
                	}
                    
		    		// No entry is made on b when the point equals one of b's ends in x, y and Z.
		    		if ( ( ppt.x == b.p1.x && ppt.y == b.p1.y && ppt.z == bz.get()) ||
             		     ( ppt.x == b.p2.x && ppt.y == b.p2.y && ppt.z == bz.get(1)) )
					{
				    	break;
					}
                    
					(s2).sected = true;

					mem.ipbase[mem.intersect_point] = new LOV_INTERSECTPOINT();
					mem.ipbase[mem.intersect_point].type = 1;
					mem.ipbase[mem.intersect_point].pts.wrap( b.ptArrayX, 0);
          	    	mem.ipbase[mem.intersect_point].frompt = b.ptptr;
            	   	mem.ipbase[mem.intersect_point].fromz = b.ptptr;
              	   	mem.ipbase[mem.intersect_point].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;
                	mem.ipbase[mem.intersect_point].ip = 
                    new SgIntPoint(ppt.x, ppt.y, ppt.z, 0);
                	mem.intersect_point++;
		    	} 
			}
		
        }
	    return(0);
	}


    /**  Once the intersections are determined, this function sets up the 
     overlay results. Determines which intersections are real.   
    */
	static int ov_create_solutions ( LOVDATA mem, 
                                     OVERLAYINFO ovdata, 
                                     SgShape ptfeature )
	{
	    int nn;
        SgShape feat;
        int pc, cc, rc;
        boolean addit;
        final int ptcnt;

        LONGArray pcflag = new LONGArray();

        SgSimpleIntPointArray r1 = new SgSimpleIntPointArray();
	    SgSimpleIntPointArray r2 = new SgSimpleIntPointArray();
        SgSimpleIntPointArray basep;
        LOV_INTERSECTPOINTArray ip = new LOV_INTERSECTPOINTArray(),
		 firstip = new LOV_INTERSECTPOINTArray(),
		 lastip = new LOV_INTERSECTPOINTArray();

		SgCoordinateArray basez = new SgCoordinateArray();
        SgCoordinateArray  basem = new SgCoordinateArray();
        SgShape ptfeat; 
	    ptfeat = new SgShape();

        // Point capacity for every output buffer: twice the primary count plus the secondary count
        // plus three per intersection entry. Example: 10 and 6 points with 4 entries give 20 + 6 +
        // 12 = 38.
        nn = mem.pf.feat.numofpts * 2 + mem.sf.feat.numofpts + mem.intersect_point * 3;

        ptcnt = nn;
        basep = new SgSimpleIntPointArray();

		basep.wrap(new SgSimpleIntPoint[nn], 0);
        
		basem.wrap(new long[nn], 0);
        basez.wrap(new long[nn], 0);


        // All four outputs are created with the primary's coordinate reference. A failed create
        // returns its code at once, and SgsLinearOverlay then frees ovdata.
        ovdata.common_area = new SgShape();

        rc = Shape01.SgShapeCreate(mem.pf.feat.coord_ref, ovdata.common_area);

        if (rc != 0)
        {
            return(rc);
        }

  
        ovdata.primary_remainder = new SgShape();

        rc = Shape01.SgShapeCreate(mem.pf.feat.coord_ref, ovdata.primary_remainder);

        if (rc != 0)
        {
            return(rc);
        }

        ovdata.secondary_remainder = new SgShape();

        rc = Shape01.SgShapeCreate(mem.pf.feat.coord_ref, ovdata.secondary_remainder);
        
        if (rc != 0)
        {
            return(rc);
        }

        ptfeat = new SgShape();

        rc = Shape01.SgShapeCreate(mem.pf.feat.coord_ref, ptfeat);

        if (rc != 0)
        {
            return(rc);
        }
        

        // generate common area
		cc = 0;

        // The point buffer gets ptcnt slots. Z and M buffers exist only when the primary has them,
        // and ov_generate_result writes Z and M only into buffers that exist.
        ovdata.common_area.pt = new SgSimpleIntPoint[ptcnt];

        if ( mem.pf.feat.zpt != null ) 
        {
            ovdata.common_area.zpt = new long[ptcnt];
        }

        if ( mem.pf.feat.mval != null) 
        {
            ovdata.common_area.mval = new long[ptcnt];
        }

        // Type 3 builds the shared stretches, walked along the primary.
        rc = ov_generate_result ( mem, ovdata.common_area, 3 );
        
        if (rc != 0)
        {
            return(rc);
        }
        
        nn = ovdata.common_area.numofpts;
        // An empty common area becomes null; otherwise its entity is set to 2.
        if ( nn == 0 )
        {
            ovdata.common_area = null;
        }
        
		else 
        {
            ovdata.common_area.entity = 2;

            if ( nn < cc ) 
            {
                for ( int ii = nn; --ii >= 0; ) 
        		{	
                    basep.array[basep.ptr + ii] = ovdata.common_area.pt[ii].copy();
                }
                basep.ptr += nn;

        		if ( ovdata.common_area.zpt != null ) 
                {
                    System.arraycopy(ovdata.common_area.zpt,0, basez, basez.ptr, nn);
                    basez.ptr += nn;
                }
        		
                if ( ovdata.common_area.mval != null ) 
                {
                    System.arraycopy(ovdata.common_area.mval,0, 
                                     basem, basem.ptr, nn);
                    basem.ptr += nn;
                }
            }

        }

		// generate primary_remainder 
		ovdata.primary_remainder.pt = new SgSimpleIntPoint[ptcnt];
		
        if ( mem.pf.feat.zpt != null )
        {
            ovdata.primary_remainder.zpt = new long[ptcnt];
        }
        
		if ( mem.pf.feat.mval != null ) 
        {
            ovdata.primary_remainder.mval = new long[ptcnt];
        }

		if ( rc == 0 ) 
        {
		    // Type 1 builds the primary's remainder; it runs only if the earlier steps returned 0.
		    rc = ov_generate_result ( mem, ovdata.primary_remainder, 1 );
	        
			if ( rc == 0 ) 
		    {
     			if ( ovdata.primary_remainder.numofpts == 0)
	    	    {
					ovdata.primary_remainder = null;
	    	    }

	    	    else 
	    	    {
	                ovdata.primary_remainder.entity = 2;
	        	    nn = ovdata.primary_remainder.numofpts;
	    	    
                    if ( nn < cc ) 
	    	        {
                	    for ( int ii = nn; --ii>= 0; ) 
        	    	    {	
                            basep.array[basep.ptr + ii] = 
                                ovdata.primary_remainder.pt[ii].copy();
        	    	    }
               		    basep.ptr += nn; 	    	        

        	    	    if ( ovdata.primary_remainder.zpt != null ) 
        	    	    {
                            System.arraycopy(ovdata.primary_remainder.zpt,0,
                                              basez,basez.ptr, nn);
                            basez.ptr += nn;
        	    	    }

        	    	    if ( ovdata.primary_remainder.mval != null ) 
                        {
                            System.arraycopy(ovdata.primary_remainder.mval,0,
                                             basem,basem.ptr,nn);
                            basem.ptr += nn;
        	    	    }
        		    }
	            }
    		} 

           	// generate secondary_remainder 

            ovdata.secondary_remainder.pt = new SgSimpleIntPoint[ptcnt];

        	// The secondary remainder's Z and M buffers follow the secondary's own Z and M, not
        	// the primary's.
        	if ( mem.sf.feat.zpt != null ) 
        	    ovdata.secondary_remainder.zpt = new long[ptcnt];
		
			if ( mem.sf.feat.mval != null )
        	    ovdata.secondary_remainder.mval = new long[ptcnt];

	        if ( rc == 0 ) 
		    {
				// Type 2 builds the secondary's remainder by walking the secondary.
				rc = ov_generate_result ( mem, ovdata.secondary_remainder, 2 );
	            
			    if ( rc == 0 ) 
		        {
                    if ( ovdata.secondary_remainder.numofpts == 0)
	    	        {
                        ovdata.secondary_remainder = null;
	    	        }

       		        else 
	    	        {
                        ovdata.secondary_remainder.entity = 2;
	        	        nn = ovdata.secondary_remainder.numofpts;
	    	        
                        if ( nn < cc) 
	    	            {
                	        for ( int ii = nn; --ii >= 0; ) 
        	    	        {	
                                basep.array[basep.ptr + ii] =
                                ovdata.secondary_remainder.pt[ii].copy();
        	    	        }
                  		    basep.ptr += nn; 	    	        
        	    	        if ( ovdata.secondary_remainder.zpt != null ) 
        	    	        {
                                System.arraycopy(ovdata.secondary_remainder.zpt, 0, 
                                                 basez, basez.ptr, nn);
                                basez.ptr += nn;
        	    	        }
        	    	        if ( ovdata.secondary_remainder.mval != null) 
        	    	        {
                                System.arraycopy(ovdata.secondary_remainder.mval, 0, 
                                                 basem, basem.ptr, nn);
                                basem.ptr += nn;
        	    	        }
        		        }
	                }

                    // The point shape takes Z and M from the primary's layout, like the common
                    // area.
                    ptfeat.pt = new SgSimpleIntPoint[ptcnt];
            		
                    if ( mem.pf.feat.zpt != null ) 
                    {
                        ptfeat.zpt = new long[ptcnt];
                    }
        
                    if ( mem.pf.feat.mval != null ) 
                    {
                        ptfeat.mval = new long[ptcnt];
                    }

					// Start creating a point feature. First add
					// intersections of the feature to the point feature.
                	pc = 0;

                    if ( mem.intersect_point > 0 ) 
                    {
                        // Only the ptr values of r1 and r2 are used: 0 and numofpts-1, as bounds
                        // on an entry's frompt.
                        r1.wrap(mem.pf.feat.pt, 0);
                        r2.wrap(r1.array, r1.ptr + mem.pf.feat.numofpts-1);
                        // ip starts at the first entry and lastip at the last; the loop below
                        // moves ip past primary entries below index 0 and secondary entries beyond
                        // the primary's last index.
                        ip.wrap(mem.ipbase, 0);
                        lastip.wrap(mem.ipbase, mem.intersect_point-1);


                        // Find the start of pts and the end of pts for the first feature. 
                        while (ip.ptr <= lastip.ptr &&
                               (((ip.get().frompt < r1.ptr &&
                                  ip.get().fromfeat == LOV_INTERSECTPOINT.LOV_FEAT1)) ||
                                (ip.get().frompt > r2.ptr &&
                                 ip.get().fromfeat == LOV_INTERSECTPOINT.LOV_FEAT2)))
                        {
                            ip.ptr++;
                        }


                        // Start compressing out duplicate points, When equal 
                        // coordinates are encountered we'll add it to the feature 
                        // only if all of the equal points are intersections 
                        // (i.e. don't add it if there are any non intersection equals.)
                        firstip.wrap(ip.array,ip.ptr);
                        
                        // The while loop steps over the entries taken from the primary, so lastip
                        // ends at the last of them.
                        if (firstip.ptr == 0) 
                        {
                            // When the kept entries start at index 0, ip advances over the run of
                            // primary entries with frompt in range, then steps back one if it
                            // stopped on an entry outside that run; lastip becomes the last entry
                            // of the run and ip returns to its start.
                            while (ip.ptr <= lastip.ptr && 
                                   ip.get().frompt >= r1.ptr &&
                                   ip.get().fromfeat == LOV_INTERSECTPOINT.LOV_FEAT1 &&
                                   ip.get().frompt <= r2.ptr)
                            {
                                ip.ptr++;
                            }
                            
	                        if (ip.ptr > lastip.ptr || ip.get().fromfeat != LOV_INTERSECTPOINT.LOV_FEAT1 ||
                                ip.get().frompt < r1.ptr ||
                                ip.get().frompt > r2.ptr ) 
    		                {
        	                     ip.ptr--;
    	                    }
                            lastip.wrap(ip.array,ip.ptr);
                            ip.wrap(firstip.array,firstip.ptr);
                        }

                        // Each pass takes one group of entries at equal coordinates (x and y, plus
                        // Z in 3D) and adds the location once, only if every entry in the group
                        // has type 1.
                        while (ip.ptr <= lastip.ptr) 
                        {
                            
                            if ((ip.get()).type == 1) 
                            {
                                addit = true;
                            }
                            else
                            { 
                                addit = false;
                            }

                            // Inside a group, ip ends on its last entry; the ip.ptr++ after the
                            // add then moves to the next group.
                            if (mem.threeD) 
                            {
                                while (ip.ptr < lastip.ptr && 
                                       (ip.get()).ip.x == (ip.get(1)).ip.x && 
                                       (ip.get()).ip.y == (ip.get(1)).ip.y && 
                                       (ip.get()).ip.z == (ip.get(1)).ip.z) 
                                {

                                    if ((ip.get(1)).type != 1) 
                                    {
		                                addit = false;
		                            }
                                    ip.ptr++;
                                }
                            } 
                            
                            else 
                            {
	                            while (ip.ptr < lastip.ptr && 
                                       (ip.get()).ip.x == (ip.get(1)).ip.x && 
                                       (ip.get()).ip.y == (ip.get(1)).ip.y) 
                                {
                                
                                    if ((ip.get(1)).type != 1) 
                            		{
                            		    addit = false;
                                    }
                                    ip.ptr++;
                                }
                            }

		                    // M and Z are copied only into buffers the point shape has.
		                    if (addit) 
                            {
                                ptfeat.pt[pc] = new SgSimpleIntPoint();
        	                    ptfeat.pt[pc].x = (ip.get()).ip.x;
	        	                ptfeat.pt[pc].y = (ip.get()).ip.y;

                                if ( ptfeat.zpt != null ) 
                                {
                                    ptfeat.zpt[pc] = (ip.get()).ip.z;
                                }

                                if ( ptfeat.mval != null ) 
                                {
                                    ptfeat.mval[pc] =  (ip.get()).ip.m;
                                }
                
                                pc++;
                            }
                            ip.ptr++;
                        }
                    } 
                    
                    // Okay, we've added all of the intersections to the point feature,
                    // now go back to the feature and add all of the point intersections.

                    feat = mem.pf.feat;
		        
		            // Primary vertices with pcflag exactly 1 are point touches and are appended
		            // after the crossings; a vertex with bit 0x02, alone or with 0x01, ends a
		            // shared stretch and is left out.
		            pcflag.wrap(mem.pcflag,0);

                    for (nn = 0; nn < feat.numofpts; nn++, pcflag.ptr++) 
                    {
	    			    if (pcflag.get() == 1) 
			            {
							ptfeat.pt[pc] = feat.pt[nn];

                		    if ( ptfeat.zpt != null ) 
                			    ptfeat.zpt[pc] = feat.zpt[nn];
     
                			if ( ptfeat.mval != null ) 
                			    ptfeat.mval[pc] = feat.mval[nn];

                            pc++;
                        }
                    }

                    // The point shape is cloned into ptfeature only when it holds at least one
                    // point; otherwise ptfeature stays as emptied by SgsLinearOverlay.
                    if (pc != 0) 
        		    {
                        ptfeat.numofpts = pc;
                        // Entity 257 for more than one point and 1 for a single point, the same
                        // rule SgsPointUnion uses.
                        ptfeat.entity =  ( pc > 1 ? (short) 257 : (short) 1);
            
                        nn = pc;
    
                        if ( nn < cc ) 
                        {
                            for (int ii = nn; --ii>= 0; ) 
                            { 
                                basep.array[basep.ptr + ii] = ptfeat.pt[ii].copy();
                            }

		                    if ( ptfeat.zpt != null ) 
                        	    System.arraycopy(ptfeat.zpt, 0, basez, basez.ptr,nn);
            	
                            if ( ptfeat.mval != null ) 
                        	    System.arraycopy(ptfeat.mval, 0, basem, basem.ptr, nn);
                        }	
    					SgShape.cloneShape(ptfeat, ptfeature);

                    }
                }
            }
        }
 		
    	return (rc);
	} 

	/**
     * Generates result for the ov_create_solutions function.
     *
     * @param mem Pointer to the LOVDATA structure.
     * @param rfeat Pointer to the SG_FEATURE containing the function results.
     * @param t Flag defining type of feature to be returned:
     * <ul>
     *         <li>1: primary remainder
     *         <li>2: secondary remainder
     *         <li>3: common area.
     * </ul>
     * @return 0 = success
     */
   	static int ov_generate_result(LOVDATA mem, SgShape rfeat, int t ) {
	SE_FEATURESPEC fs = new SE_FEATURESPEC();
    SgSimpleIntPointArray pt = new SgSimpleIntPointArray(),
			      lastpt = new SgSimpleIntPointArray();
	SgShape feat;
	LONGArray flag = new LONGArray(),
			      common = new LONGArray();
    SgCoordinateArray rz = new SgCoordinateArray(),
					  rm = new SgCoordinateArray();
   	int cc, comcount = 0, restype = 0;
    int realtype;
    int offset;
	int fromfeat = 0;
    boolean z = false;
	boolean addit ;
	boolean cstring;

	SE_SHELLArray ss = new SE_SHELLArray();
    
	// The stack holds one vertex plus the entries recorded at it; the filling loop stops once the
	// top index reaches 255, so at most 256 slots are used.
	final int IPSTACK_SIZE = 256;
	LOV_INTERSECTPOINTArray ip = new LOV_INTERSECTPOINTArray(),
							iptop = new LOV_INTERSECTPOINTArray(),
							cip = new LOV_INTERSECTPOINTArray(),
							lastip = new LOV_INTERSECTPOINTArray(),
							ipstack = new LOV_INTERSECTPOINTArray();
  	LOV_INTERSECTPOINT lastadd = new LOV_INTERSECTPOINT();

    
	cstring = false;

	ipstack.wrap( new LOV_INTERSECTPOINT[IPSTACK_SIZE], 0);

	// rz and rm wrap the result's Z and M buffers; their arrays are null when the result has no Z
	// or M, and that null is what turns off every Z/M write below.
	rz.wrap(rfeat.zpt,0);
	rm.wrap( rfeat.mval,0);

    // restype chooses which segments are output: 0 (unshared) for the two remainders, 2 (COMMON)
    // for the common area. Types 1 and 3 both walk the primary with markbase1 and common1.
    switch (t) 
    {
    case 1:
        fs = mem.pf;
        flag.wrap(mem.markbase1,0);
        common.wrap(mem.common1,0);
        restype = 0;
        fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
        break;
    case 2:
        fs =  mem.sf;
        flag.wrap(mem.markbase2,0);
        common.wrap(mem.common2,0);
        restype = 0;
        fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;
        break;
    case 3:
        fs = mem.pf;
        flag.wrap(mem.markbase1,0);
        common.wrap(mem.common1,0);
        restype = 2;
        fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
        break;
    default: 
        break;

    }

    feat = fs.feat;

    // Before the shell loop, pt and lastpt bound this feature's point indexes, 0 to numofpts.
    pt.wrap(feat.pt,0);
    lastpt.wrap(feat.pt, feat.numofpts);
    ip.wrap(mem.ipbase,0);
    iptop.wrap(mem.ipbase,mem.intersect_point);
    
    if (iptop.ptr > ip.ptr) 
    {

	    // Skips entries whose frompt plus their own feature tag falls outside this feature's index
	    // range plus this side's tag. For entries carrying this side's tag, that is a plain test
	    // of frompt against 0 and numofpts.
	    while (ip.ptr < iptop.ptr && 
               ( (( ip.get()).frompt + ( ip.get()).fromfeat < 
                     ( pt.ptr + fromfeat)) ||
                (( ip.get()).frompt + ( ip.get()).fromfeat >= 
                     (lastpt.ptr + fromfeat)))) 
	    {
            ip.ptr++; 
        }

	    // get first entry after feature for this side only 
	    if (ip.ptr == 0) 
        { 
            // When this side's entries start at index 0, iptop is pulled in to the end of their
            // run; otherwise iptop stays at intersect_point.
            iptop.ptr = ip.ptr;    
	        while (iptop.ptr < mem.intersect_point && 
                  (( iptop.get()).frompt + (iptop.get()).fromfeat >= 
                      (pt.ptr + fromfeat )) &&
                  ( (iptop.get()).frompt + (iptop.get()).fromfeat < 
                      (lastpt.ptr + fromfeat))) 
            {
                iptop.ptr++; 
            }
        }
    }
    
    // Walks the shells of the chosen feature from firstshell up to lastshell.
    ss.wrap(fs.firstshell.array, fs.firstshell.ptr);
    
    while (ss.ptr < fs.lastshell.ptr)
	{ 
        // cstring is true while an output string is open; z is true while the stack of the current
        // vertex is being emptied. Both start false for each shell.
        cstring = false;
        z = false;
        pt.wrap((ss.get()).first.array, (ss.get()).first.ptr); 
        lastpt.wrap((ss.get()).last.array,(ss.get()).last.ptr);
        
        // A sected shell is rebuilt point by point; a shell the line tests never marked is handled
        // in the else branch.
        if ( (ss.get()).sected) 
        {
            while (pt.ptr <= lastpt.ptr)
            {
                // The vertex has entries: a stack is built with the vertex itself at the bottom
                // and its entries above it, unless a stack is still being emptied.
                if (!z && ip.ptr < iptop.ptr && (pt.ptr + fromfeat) == (ip.get().frompt + ip.get().fromfeat)) 
                {
                
                    cip.wrap(ipstack.array,0);
                    lastip.wrap( ipstack.array,0);
                    offset = pt.ptr;

                    lastip.array[lastip.ptr] = new LOV_INTERSECTPOINT();
                    lastip.array[lastip.ptr].pts.wrap(pt.array,0);
                    lastip.array[lastip.ptr].frompt = pt.ptr;
                
                    switch (t) 
                    {
                    case 1:
                        lastip.array[lastip.ptr].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
                        break;
                    case 2:
                        lastip.array[lastip.ptr].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT2;
                        break;
                    case 3:
                        lastip.array[lastip.ptr].fromfeat = LOV_INTERSECTPOINT.LOV_FEAT1;
                        break;
                    default:
                        break;
                    }

                    lastip.array[lastip.ptr].ip = new SgIntPoint(pt.get().x, pt.get().y, 0, 0);

                    lastip.array[lastip.ptr].ip.z = ( (rz.array) != null ?
                                                      (feat.zpt[offset]) : 0);
                    
                    lastip.array[lastip.ptr].ip.m = ((rm.array != null) ? 
                                                     feat.mval[offset] : SgComn.SG_M_NODATA);
                    
                    // The vertex takes the flag of the segment that starts at it; flag 0 becomes
                    // type 4, so every stack element has bit 0x02 or bit 0x04 set.
                    lastip.array[lastip.ptr].type = (byte)
                        ( flag.array[offset]);
                    
                    if ( (lastip.get()).type == 0) 
                    {
                        lastip.array[lastip.ptr].type = 4;
                    }
                    
                    // The vertex's overlap count seeds the stack entry.
                    lastip.array[lastip.ptr].common = (short)(common.array[offset]);
                
                    // Takes every entry whose frompt is this vertex, up to the stack limit.
                    for (; 
                         ip.ptr <  iptop.ptr && lastip.ptr < 255 && pt.ptr == ip.get().frompt; ip.ptr++ ) 
                    {

                        // An entry at the vertex's own coordinates (Z ignored in 2D) is merged
                        // into the top element: type 0 adds bit 0x04, another type ORs in its
                        // bits.
                        if ((ip.get().frompt == lastip.get().frompt) && 
                            ((ip.get().ip.x == lastip.get().ip.x) && 
                             (ip.get().ip.y == lastip.get().ip.y) && 
                             ( (ip.get().ip.z == lastip.get().ip.z) || !mem.threeD) ) )
                        {

                            if (ip.get().type == 0) 
                            {
                                lastip.array[lastip.ptr].type |= 0x04;
                            }
                            else 
                            { 
                                lastip.array[lastip.ptr].type |= ip.get().type;
                            }
	                        // Counts are summed when the top already has a count; otherwise a type
	                        // 0 entry lowers the count by one.
	                        if (lastip.get().common != 0) 
                            {
                                lastip.array[lastip.ptr].common += ip.get().common;
                            }
                            else if ( ip.get().type == 0) 
                            {
                                lastip.array[lastip.ptr].common--;
                            }
                        }
        	       	    else 
        	       	    {
                            // An entry at a new location is pushed as a copy; a type 0 entry
                            // becomes type 4 with its count lowered by one.
                            lastip.array[++lastip.ptr] = ip.get().copy();
                                       
                            if (lastip.get().type == 0) 
                            { 
                                lastip.array[lastip.ptr].type =  4;
               					lastip.array[lastip.ptr].common--;
                            }
                       	}
                    }

                	// pt moves past the vertex here, so the passes that follow empty the stack one
                	// element at a time before the next vertex is read.
                	pt.ptr++;
                    comcount = 0;
                	z = true;

    				lastadd.pts.array = null;
       				lastadd.frompt =  0;
				}
					
    			if (z) 
                {
                    // comcount is the running overlap depth along the walk. COMMON elements add
                    // their count; type-4 elements subtract, but never below 0. Example: comcount
                    // 1 and count -3 gives max(-3, -1) = -1, so comcount ends at 0.
                    if ((cip.get().type  & 2) != 0) 
    				{
                        comcount += cip.get().common;
    				}

                    else if ((cip.get().type  & 4) != 0 && comcount != 0) 
    				{
                       	comcount += Math.max(cip.get().common , -comcount);
    				}
				
					// A nonzero depth means the current location is inside a shared stretch.
					realtype = (comcount != 0) ? 2 : 0;

                    if (realtype == restype) 
                    {
                        addit = true;
                        // A new string inside a non-empty result is preceded by a separator point
                        // built by SgComn.MAKE_SEPARATOR, with Z 0 and M SG_M_NODATA.
                        if (!cstring && rfeat.numofpts > 0) 
                       	{
                            /* new string header */
                            cc = rfeat.numofpts;
							
							rfeat.pt[cc] = new SgSimpleIntPoint();
							
							SgComn.MAKE_SEPARATOR( rfeat.pt[cc]);

							if ( rz.array != null) 
							{
								rz.array[cc] = 0;
							}

							if ( rm.array != null ) 
							{
								rm.array[cc] = SgComn.SG_M_NODATA;
							}
    							
							rfeat.numofpts++;
                        }

						cstring = true;
					}
                    
    				else 
    				{
						// The element that ends a run is still added when a string was open, so
						// each string ends at its boundary point; then the string is closed.
						addit = cstring;
    					cstring = false;
    				}

    				if (addit) 
					{
                        // Skips an element whose frompt and x, y, Z equal the last one added, so a
                        // location reached twice is written once.
                        if( cip.get().frompt != lastadd.frompt ||
                            cip.get().ip.x  != lastadd.ip.x ||
                            cip.get().ip.y  != lastadd.ip.y ||
                            cip.get().ip.z  != lastadd.ip.z) 
						{
    						cc = rfeat.numofpts;
								
							rfeat.pt[cc] = new SgSimpleIntPoint();

							rfeat.pt[cc].x = ( cip.get()).ip.x;
                            rfeat.pt[cc].y = ( cip.get()).ip.y;

                            if ( rz.array != null ) 
								rz.array[cc] = ( cip.get()).ip.z;

							if ( rm.array != null ) 
	                			rm.array[cc] = ( cip.get()).ip.m;

         					rfeat.numofpts++;

							lastadd = cip.get().copy();
    					}
    				}

                    cip.ptr++;
                    // Emptying stops once the element past the top has been processed.
                    z = cip.ptr <= lastip.ptr ? true : false;
                } 

	        	else 
                {
	         		offset = pt.ptr;

                    // The shell's last vertex is added only to close an open string, since no
                    // segment starts at it.
                    if (pt.ptr  == lastpt.ptr) 
					{
                        addit = cstring;
                    }

                    else if (flag.array[offset] == restype) 
                    {
                        // The segment starting at this vertex has the wanted flag, so the vertex
                        // opens or continues a string.
                        addit = true;

                        if (!cstring && rfeat.numofpts > 0) 
                        {
                            /* new string header */
                            cc = rfeat.numofpts;

							rfeat.pt[cc] = new SgSimpleIntPoint();
							
							SgComn.MAKE_SEPARATOR( rfeat.pt[cc]);

							if ( rz.array != null) 
							{
								rz.array[cc] = 0;
							}

							if ( rm.array != null ) 
							{
								rm.array[cc] = SgComn.SG_M_NODATA;
							}
    							
							rfeat.numofpts++;
                        }

						cstring = true;
	                }

                    else 
                    {
						// The flag changed, so this vertex ends an open string and is still added
						// as its end point.
						addit = cstring;
                        cstring = false;
                    }

                    if (addit == true) 
                    {
						cc = rfeat.numofpts;
	
                        // Copies the vertex with its own Z and M, indexed by offset in the source
                        // feature.
                        rfeat.pt[cc] =  pt.get().copy();
                        if ( rz.array != null ) 
                        {
                            rz.array[cc] = feat.zpt[offset];
                        }
        	
						if ( rm.array != null ) 
                        {
                            rm.array[cc] = feat.mval[offset];
                        }
                       	
                        rfeat.numofpts++;
					}

                    pt.ptr++;
                } 
                
            }
						
		} else if (t != 3) 
		{
			
			// Non-sectified strings are always transferred unless building the common area
            if (rfeat.numofpts > 0) 
            {
                // Starts the copied shell as a new string with a separator when the result already
                // holds points.
                cc = rfeat.numofpts;

				rfeat.pt[cc] = new SgSimpleIntPoint();
							
				SgComn.MAKE_SEPARATOR( rfeat.pt[cc] );

				if ( rz.array != null ) 
				{
					rz.array[cc] = 0;
				}
								
				if ( rm.array != null ) 
				{
					rm.array[cc] = SgComn.SG_M_NODATA;
				}
    							
				rfeat.numofpts++;
            } 

            // Copies every point of the shell with its Z and M, writing from the current count on.
            cc = rfeat.numofpts;
			offset  = pt.ptr;
            for (; pt.ptr <= lastpt.ptr;)
            {
                rfeat.pt[cc] =  pt.get().copy();

            	if ( rz.array != null ) 
                {
                    rz.array[cc] = feat.zpt[offset];
                }   
        		
				if ( rm.array != null ) 
                {
                    rm.array[cc] = feat.mval[offset];
                }
                pt.ptr++;
    		    cc++;
    		    offset++;
            }

			rfeat.numofpts = cc;
		}

		ss.ptr++;
	}
	return (0);
	}

	/**
	 * Returns 1 when pt with Z pz lies on the 3D segment whose first-vertex Z is lz.get() and
	 * second is lz.get(1), to within integer rounding; otherwise returns 0.
	 */
	static int ov_3D_point_on_line(SgSimpleIntLine line, SgCoordinateArray lz, SgSimpleIntPoint pt, long pz) 
    {
	    double ratio, ld;
        long xd, yd, zd;
        long cc;
	    // Anything outside the segment's box in x, y or Z is rejected before any division.
	    if (pt.x < Math.min( line.p1.x , line.p2.x) || 
            pt.x > Math.max( line.p1.x , line.p2.x) || 
            pt.y < Math.min( line.p1.y , line.p2.y)|| 
            pt.y > Math.max( line.p1.y , line.p2.y)|| 
            pz  < Math.min( lz.get() , lz.get(1)) || 
            pz  > Math.max( lz.get() , lz.get(1)))
	         return(0);


	    xd = (line.p1.x > line.p2.x) ? (line.p1.x - line.p2.x) :
	    			((line.p2.x > line.p1.x) ? 1 : 0);

	    yd = (line.p1.y > line.p2.y) ? (line.p1.y - line.p2.y) :
	    			((line.p2.y > line.p1.y) ? 1 : 0);

	    zd = (lz.get() > lz.get(1)) ? (lz.get() - lz.get(1)) :
	    			((lz.get(1) > lz.get()) ? 1 : 0);

	    // cc picks the axis with the largest weight among xd, yd and zd, preferring x, then y, on
	    // ties; the ratio along the segment is measured on that axis.
	    cc = Math.max(xd, yd);
	    cc = (zd > cc) ? zd : cc;            

	    if (cc == xd) 
	    {
            ratio = (pt.x - line.p1.x) / (double)(line.p2.x - line.p1.x);
	    } 
        else 
	    	if (cc == yd) 
	    	{
                    ratio = (pt.y - line.p1.y) / (double)(line.p2.y - line.p1.y);
	    	} 
            else 
	    	{
                    ratio = (pz - lz.get()) / (double)(lz.get(1) - lz.get());
	    	}
	    // Each coordinate is rebuilt from the ratio, rounded half away from zero, and must match
	    // exactly. Example: line (10,4,0)-(0,0,0), point (5,2,0): x axis, ratio 0.5; x 10 + (-5) =
	    // 5, y 4 + (-2) = 2, Z 0, so the method returns 1.
	    ld = (line.p2.x - line.p1.x) * ratio;
	    cc = (ld < 0) ? (long)( ld - 0.5) :
                    (long)(ld + 0.5);
	    if (pt.x != (line.p1.x + cc)) return(0);

	    ld = (line.p2.y - line.p1.y) * ratio;
	    cc = (ld < 0) ? (long)( ld - 0.5) :
                    (long)(ld + 0.5);
	    if (pt.y != (line.p1.y + cc)) return(0);
	    ld = (lz.get(1) - lz.get()) * ratio;
	    cc = (ld < 0) ? (long)( ld - 0.5) :
                    (long)(ld + 0.5);
	    if (pz != (lz.get() + cc)) return(0);

	    return(1);
	}


	/**
	 * Used when nothing is shared: each remainder becomes a copy of its whole shape, common_area
	 * keeps the value the caller set, and 0 is always returned.
	 */
	static int ov_copy_originals(SgShape primary, SgShape secondary, 
                                 OVERLAYINFO ovdata )
	{
        ovdata.primary_remainder   = primary.copy();
        ovdata.secondary_remainder = secondary.copy();
        
	    return(0);

	}

	/**
	 * Merges the points of both shapes into result, sorted by OV_SdePSort, with each run of
	 * adjacent points equal in x, y, Z and M kept once.
	 */
	static int SgsPointUnion(SgShape primary, SgShape secondary, 
                             SgShape result)
	{
        SgIntPointArray sp = new SgIntPointArray();
        SgIntPointArray lastsp = new SgIntPointArray();
        SgIntPointArray array = new SgIntPointArray();
	    boolean zed, mval;
	    int cc, nn, last;
        SgIntPoint lastpt = new SgIntPoint();
        SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
        SgCoordinateArray z = new SgCoordinateArray();
        SgCoordinateArray m = new SgCoordinateArray();

	    if (primary == null || secondary == null || result == null)
	    {
	        return(SgException.SG_INVALID_POINTER);
        }

	    // Both shapes must carry entity bit 1.
	    if ( ( ( primary.entity & 1 ) != 0 ) &&
                  (  ( secondary.entity & 1) != 0 ) )
	    {
	    }
        else
        { 
	        return(SgException.SG_INVALID_ENTITY_TYPE);
        }
        

	    // One shape may be empty, but not both.
	    if (primary.numofpts == 0 && secondary.numofpts == 0)
	    {
	        return(SgException.SG_SHAPE_INTEGRITY_ERROR);
        }

	    array.wrap(new SgIntPoint[primary.numofpts + secondary.numofpts],0);

	    if (array.array == null )
	    {
	        return(SgException.SG_OUT_OF_MEMORY);
        }

	        // Z and M are carried only when both shapes have them; otherwise every point gets Z 0
	        // and M SG_M_NODATA.
	        zed  = ( primary.zpt != null && secondary.zpt != null);
	        mval = ( primary.mval != null && secondary.mval != null);


	    sp.wrap(array.array,0);
	    pt.wrap(primary.pt,0);

	    if (zed)
	    {
	        z.wrap(primary.zpt,0);
        }

	    if (mval) 
	    {  
            m.wrap(primary.mval,0);
        }

        cc = 0;
        nn = cc;

        last = primary.numofpts;

        // Primary points go first into the shared buffer, then the secondary's are added after
        // them, cc counting on through both.
        while(nn < last)
	    {
            sp.array[cc] = new SgIntPoint();

            sp.array[cc].x = pt.array[nn].x;
            sp.array[cc].y = pt.array[nn].y;
            sp.array[cc].z = (zed ? z.array[nn] : 0);
            sp.array[cc].m = (mval ? m.array[nn] : SgComn.SG_M_NODATA);
            nn++;
            cc++;
	    }

	    pt.wrap( secondary.pt, 0);

	    if (zed) 
	    {
            z.wrap( secondary.zpt, 0);
        }

	    if ( mval )
        { 
            m.wrap( secondary.mval, 0);
        }

        nn = 0;
        last = secondary.numofpts;

	    while( nn < last)
	    {
            sp.array[cc] = new SgIntPoint();
            sp.array[cc].x = pt.array[nn].x;
            sp.array[cc].y = pt.array[nn].y;
            sp.array[cc].z = (zed ? z.array[nn] : 0);
           	sp.array[cc].m = (mval ? m.array[nn] : SgComn.SG_M_NODATA);
            nn++;
            cc++;
	    }

	    // Sorting brings equal points next to each other, so the single-pass duplicate check below
	    // catches every repeat.
	    if (cc > 1)
	        Arrays.sort( array.array, 0, cc, new OV_SdePSort() );

	    // Sentinel compared against the first sorted point.
	    lastpt.m = lastpt.z = lastpt.y = lastpt.x = -1;

	    lastsp.ptr = sp.ptr + cc;
		
		// Writes into result's existing pt, zpt and mval arrays, so the caller must size them for
		// up to primary.numofpts + secondary.numofpts points.
		pt.wrap(result.pt, 0);
		
        cc = 0;

	    while(sp.ptr < lastsp.ptr )
	    {
            // A point is kept only when it differs from the last kept point in x, y, Z or M.
            if (sp.get().x != lastpt.x || 
                sp.get().y != lastpt.y || 
                sp.get().z != lastpt.z ||
                sp.get().m != lastpt.m) 
		    {
                pt.array[cc] = new SgSimpleIntPoint();
                pt.array[cc].x  =  sp.get().x;
                pt.array[cc].y  =  sp.get().y;
                if (zed)
   			        result.zpt[cc] = sp.get().z;
                
                if (mval)
                    result.mval[cc] = sp.get().m;
            
                cc++;
                lastpt = sp.get();
            }
            sp.ptr++;
	    }

	    result.numofpts = cc;
	    // Entity 257 for more than one point and 1 for a single point.
	    result.entity   = (cc > 1 ? (short) 257 : (short) 1);

	    SgComn.SgsFree(array);

	    return(0);
	}
	    
}
