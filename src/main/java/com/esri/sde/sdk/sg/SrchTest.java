/*
 * Computes how a primary feature relates to a secondary shape. The result is a bit mask of
 * relation flags plus a 3x3 matrix of intersection dimensions: rows are the primary's boundary,
 * interior and exterior, and columns are the secondary's. SgsSrchTest seeds the matrix from each
 * shape's dimension and envelope and settles point cases directly. Otherwise it stages both
 * features into shells and passes linetest to FtParse.SgsCompareShapes as a callback on segment
 * pairs. linetest, resolve_ip and resolve_parallel record touches, crossings and shared segments
 * into one SEARCHDATA: the mask, dims, per-vertex flags pflag/sflag, the pin/sin hints and
 * comlength. allcommon, string_inside, poly_inside and shellinside then read those flags to decide
 * containment, and main runs a sample comparison and a compiled relation.
 */
package com.esri.sde.sdk.sg;

import java.util.Arrays;
import java.util.Comparator;

class SrchTest {
	/**
	 * Returns the larger value, so a dims cell can be raised to at least a dimension without ever
	 * lowering it: PRODIM(-1, 0) gives 0, while PRODIM(1, 0) keeps 1.
	 */
	static int PRODIM(int a, int b) {
		return (a >= b) ? a :b;
	}
	/**
	 * These values match the per-vertex flag bits that linetest writes as literals: 1 marks a
	 * vertex that was shared or touched, 4 the start of a segment shared in the same direction,
	 * and 8 the start of one shared in reverse. Bit 2 marks the start of a segment that has an
	 * interior contact.
	 */
	static final byte COMPOINT = 1;
	static final byte COMSAME  = 4;
	static final byte COMDIFF  = 8;
	/**
	 * Hint bits kept in sd.pin and sd.sin and returned by shellinside; OVERLAP is both bits
	 * together.
	 */
	static final byte INSIDE = 1;
	static final byte OUTSIDE = 2;
	static final byte OVERLAP = 3;
	static final byte MESSY = (byte)2;
	/**
	 * Value of a dims cell where the two parts do not meet; every cell starts here.
	 */
	static final int NILDIM = -1;
	/**
	 * Row and column indices into dims, laid out as in dimtext: the row is the primary's part, the
	 * column the secondary's.
	 */
	static final int BOUNDARY = 0;
	static final int INTERIOR = 1;
	static final int EXTERIOR = 2;
	/**
	 * Row and column labels that main prints beside each dims cell, indexed exactly like dims.
	 */
	static String[][] dimtext = {{ "P-boundary/S-boundary = ",
						   "P-boundary/S-interior = ",
						   "P-boundary/S-exterior = " },
						 { "P-interior/S-boundary = ",
						   "P-interior/S-interior = ",
						   "P-interior/S-exterior = " },
						 { "P-exterior/S-boundary = ",
						   "P-exterior/S-interior = ",
						   "P-exterior/S-exterior = " }};	
	/**
	 * Compares the primary feature with the secondary shape, filling the relation
	 * mask and the boundary/interior/exterior intersection dimensions.
	 */
	static int SgsSrchTest( SE_FEATURESPEC pfspec, SgShape secondary, ULONG mask, int[][] dims )
	{
		int rc = 0;
		SEARCHDATA sd = new SEARCHDATA();
		SE_SHELLArray ss = new SE_SHELLArray();
		SgShape primary;
		boolean primary_closed=false,secondary_closed=false;
		int aa = 0;
		int bb = 0;

		double pdiff = 0.0;
		double sdiff = 0.0;

		// The caller's mask object is filled in place. Setting it to 0x8000 clears every other bit
		// and sets the one main reports as tests performed.
		sd.mask = mask;
		sd.mask.val = 0x8000;
		sd.pf = pfspec;

		primary = sd.pf.feat;

		// The secondary shape gets its own fresh feature spec so it can be staged into shells the
		// same way as the primary.
		sd.sf = new SE_FEATURESPEC();
		sd.sf.feat = secondary;
		sd.pin.val = 0;
		sd.sin.val = 0;
		sd.comlength = 0.0;
		
		primary_closed = false;
		secondary_closed = false;

		// Only the low byte picks the dimension: 1 is a point, 2 or 4 a line, 8 an area. Higher
		// bits such as 0x100 are ignored, and any other value leaves sd.pdim untouched.
		switch( primary.entity & 0xff )
		{
		case 1:
			sd.pdim = 0;
			break;
		case 2:
		case 4:
			sd.pdim = 1;
			// A closed line has no boundary, so its boundary cells are cleared further down.
			primary_closed = linestring_closed( pfspec.feat );
			break;
		case 8:
			sd.pdim = 2;
			break;
		}

		switch( secondary.entity & 0xff )
		{
		case 1:
			sd.sdim = 0;
			break;
		case 2:
		case 4:
			sd.sdim = 1;
			secondary_closed = linestring_closed(secondary);
			break;
		case 8:
			sd.sdim = 2;
			break;
		}
		
		// dims is the caller's own array, so results land there directly; it must be at least 3 by
		// 3.
		sd.dims = dims;
		for( aa=0; aa<3; aa++ )
		{
			for( bb=0; bb<3; bb++ )
			{
				sd.dims[aa][bb] = NILDIM;
			}
		}
		// The two exteriors always share an area. When the dimensions differ, the interior of the
		// higher one must reach the other's exterior. A gap of 2, such as an area against a point,
		// also sends the area's boundary (dimension 1) into the exterior.
		sd.dims[EXTERIOR][EXTERIOR] = 2;
		if( sd.pdim > sd.sdim )
		{
			sd.dims[INTERIOR][EXTERIOR] = sd.pdim;
			if( sd.pdim-sd.sdim > 1 )
				sd.dims[BOUNDARY][EXTERIOR] = sd.pdim-1;
		}
		else if( sd.sdim > sd.pdim )
		{
			sd.dims[EXTERIOR][INTERIOR] = sd.sdim;
			if( sd.sdim-sd.pdim > 1 )
				sd.dims[EXTERIOR][BOUNDARY] = sd.sdim-1;
		}

		// The envelopes do not overlap, so nothing meets and the matrix is final. For a line
		// primary and an area secondary this yields [INTERIOR][EXTERIOR]=1,
		// [BOUNDARY][EXTERIOR]=0, [EXTERIOR][INTERIOR]=2 and [EXTERIOR][BOUNDARY]=1.
		if( ( primary.win.maxx < secondary.win.minx )
		  ||( primary.win.maxy < secondary.win.miny )
		  ||( primary.win.minx > secondary.win.maxx )
		  ||( primary.win.miny > secondary.win.maxy) )
		{
			sd.dims[INTERIOR][EXTERIOR] = sd.pdim;
			sd.dims[BOUNDARY][EXTERIOR] = sd.pdim-1;
			sd.dims[EXTERIOR][INTERIOR] = sd.sdim;
			sd.dims[EXTERIOR][BOUNDARY] = sd.sdim-1;
			if( primary_closed )
			{
				sd.dims[BOUNDARY][EXTERIOR] = NILDIM;
			}
			if( secondary_closed )
			{
				sd.dims[EXTERIOR][BOUNDARY] = NILDIM;
			}
			// Returns before any staging, so the mask holds only 0x8000.
			return 0;
		}

		// Two entities of exactly 1 whose envelopes overlap are treated as equal. The mask gets
		// 0x18c2 (common point, identical, interior intersect and both containment bits), and only
		// the two interiors meet.
		if( (primary.entity == 1) && (secondary.entity == 1) )
		{
			sd.mask.val |= 0x18c2;
			sd.dims[INTERIOR][INTERIOR] = 0;
			return 0 ;
		}

		// Any other point-against-point pair, for example one carrying the 0x100 bit, goes to the
		// sorted multipoint comparison.
		if( (sd.pdim == 0) && (sd.sdim == 0) )
		{
			rc = compare_multipoint( sd );
			return rc;
		}
		// polys counts the area sides, from 0 to 2. It selects the line/line, line/area or
		// area/area handling below.
		int parea = (sd.pdim==2)?1:0;
		int sarea = (sd.sdim==2)?1:0;
		int  ii = parea + sarea;
		sd.polys = ii;
		// A primary spec that reports isNull, and is not a point, is staged into shells now.
		// Otherwise its existing shells are reused and each sected mark is cleared so that
		// linetest can set it afresh.
		if( sd.pf.isNull() && (sd.pdim > 0) )
		{
			rc = FtParse.SgsStageShape( sd.pf, null );
			if( rc != 0 )
			{
				return rc;
			}
		}
		else
		{
			ss.wrap(sd.pf.firstshell.array,sd.pf.firstshell.ptr);
			
			for( ss.ptr=sd.pf.firstshell.ptr; ss.ptr<sd.pf.lastshell.ptr; ss.ptr++ )
			{
				ss.array[ss.ptr].sected = false;
			}
		}

		sd.sf.init();
		if( sd.sdim > 0 )
		{
			// An area secondary is staged with no clip envelope; a line secondary is staged
			// against the primary's envelope.
			ENVELOPE clp = (sarea!=0) ? null : primary.win;
			rc = FtParse.SgsStageShape( sd.sf, clp );
			// A staging failure is passed straight back as the return code.
			if(rc!=0) return rc;
		}

		// Exactly one side is a point here, because point/point pairs returned above; onepoint
		// locates each of its vertices.
		if( (sd.pdim == 0) || (sd.sdim == 0) )
		{
			onepoint(sd);
			sd.sf.init();
			return 0;
		}
		
		// Holds one flag byte per vertex, indexed by vertex position in each shape. The arrays are
		// newly allocated, so every flag starts at 0 before linetest marks shared, crossed and
		// common-segment vertices.
		sd.pflag = new byte[primary.numofpts];
		sd.sflag = new byte[secondary.numofpts];
		// Clearing the cached shell pair makes the first linetest call reset sd.onside.
		sd.shell1 = null;
		sd.shell2 = null;
		LineTest linetest = new LineTest();
		// Feeds segment pairs of the two staged features to linetest with sd as user data; every
		// intersection fact accumulates in sd.
		FtParse.SgsCompareShapes(sd.pf, sd.sf, linetest, true, new UserData(sd) );
		
		// Turns recorded contacts into mask bits. The boundary/interior bits 0x200 and 0x400 are
		// set here only when neither side is an area.
		if( sd.dims[BOUNDARY][BOUNDARY]>=0 )	sd.mask.val |= 0x100;
		if( sd.dims[INTERIOR][INTERIOR]>=0 )	sd.mask.val |= 0x80;
		if( sd.polys==0 )
		{
			if( sd.dims[BOUNDARY][INTERIOR]>=0 )	sd.mask.val |= 0x200;
			if( sd.dims[INTERIOR][BOUNDARY]>=0 )	sd.mask.val |= 0x400;
		}

		// Each call returns 1 when every vertex flag of that feature's shells starts a common
		// segment, meaning the feature runs entirely along the other.
		aa = allcommon( sd.pf, sd );
		bb = allcommon( sd.sf, sd );
		
		// A wholly shared line counts as contained, but a shared area outline alone does not. When
		// both sides are fully shared, same-kind shapes are identical (0x40), and both containment
		// bits plus the common-point bit (0x1802) are set.
		if( (aa!=0) && (parea==0) )
			sd.mask.val |= 0x800;
		if( (bb!=0) && (sarea==0) )
			sd.mask.val |= 0x1000;
		if( (aa!=0) && (bb!=0) )
		{
			if( parea==sarea )
				sd.mask.val |= 0x40;
			sd.mask.val |= 0x1802;
		}
		
		// The inside tests run only if containment and identity are still open and no crossing
		// (bit 1) was recorded.
		if( (( sd.mask.val & 0x800)==0 )
		   && (( sd.mask.val & 0x1000)==0 )
		   && (( sd.mask.val & 0x40)==0 )
		   && (( sd.mask.val & 1)==0 ) )
		{
			// polys 1 is a line against an area and 2 is two areas; two lines need no inside test.
			switch( sd.polys )
			{
			case 1:
				string_inside( sd );
				break;
			case 2:
				poly_inside( sd );
				break;
			case 0:
				break;
			}
		}

		switch( sd.polys )
		{
		case 1:
			// The area's interior always reaches outside a line.
			if( sd.pdim==2 )		sd.dims[INTERIOR][EXTERIOR] = 2;
			else					sd.dims[EXTERIOR][INTERIOR] = 2;
		
			// comlength totals the shared segment length found by linetest. When it is non-zero,
			// sdiff measures how much of the line is not shared.
			if( sd.comlength!=0.0 )
			{
				// With no 2 bit on either entity, such as a 4 line against an 8 area, sdiff is the
				// plain length difference. For example, comlength 3000 against a line of length
				// 3000 gives sdiff 0.
				if( ((primary.entity&2)==0) && ((secondary.entity&2)==0) )
				{
					if( sd.pdim==1 )	sdiff = sd.comlength-primary.len;
					else				sdiff = sd.comlength-secondary.len;
				}
				else
				{
					// Otherwise the shapes go through a linear overlay as plain linestrings:
					// entity 2 with the 0x100 bit kept, and zpt detached. Both fields are restored
					// right after the call, before the early return on error.
					OVERLAYINFO ov = new OVERLAYINFO();
					SgShape pt = new SgShape();
					short pentity = primary.entity;
					short sentity = secondary.entity;
					long[] pzpt = primary.zpt;
					long[] szpt = secondary.zpt;
					primary.zpt = secondary.zpt = null;
					// overlay both as plain linestrings, keeping the 0x100 bit
					primary.entity = (short)(((pentity&0x100)!=0 ? 0x100 : 0) | 2);
					secondary.entity = (short)(((sentity&0x100)!=0 ? 0x100 : 0) | 2);
					rc=LOverlay.SgsLinearOverlay( primary,secondary,ov,pt );
					primary.zpt = pzpt;
					primary.entity = pentity;
					secondary.zpt = szpt;
					secondary.entity = sentity;
					// sdiff 2.0 means an unshared part remains. It drops to 0 only when the line's
					// remainder in the overlay is null or has at most one point.
					sdiff = 2.0;
					if( rc!=0 ) return rc;
					if( (sd.pdim==1) && ((ov.primary_remainder==null)||(ov.primary_remainder.numofpts<=1)) )
						sdiff = 0.0;
					else if( (sd.sdim==1) && ((ov.secondary_remainder==null)||(ov.secondary_remainder.numofpts<=1)) )
						sdiff = 0.0;
					Overlay.SgsFreeOverlay( ov );
					Shape01.SgShapeFree( pt );
				}
				// The absolute gap is compared with 1 unit, so less than one coordinate unit
				// counts as fully shared.
				if(sdiff<0)sdiff = -sdiff;
				// pdiff is worked out only when the line looks fully shared. A length difference
				// of at least 1 means part of the area's outline runs off the line.
				if(sdiff<1)
				{
					if( primary.len>secondary.len )	pdiff = primary.len-secondary.len;
					else							pdiff = secondary.len-primary.len;
				}
				// Part of the area boundary is not on the line, so it lies in the line's exterior.
				if( (sdiff>=1)||(pdiff>=1) )
				{
					if( sd.pdim==2 )	sd.dims[BOUNDARY][EXTERIOR] = 1;
					else				sd.dims[EXTERIOR][BOUNDARY] = 1;
				}
				// A line that is fully shared, has no interior contact and has no part outside the
				// area gets the containment bit for its side.
				if( (sd.dims[INTERIOR][INTERIOR]==NILDIM)&&(sdiff<1) )
				{
					if( (sd.pdim==1)&&(sd.dims[INTERIOR][EXTERIOR]==NILDIM) )
						sd.mask.val |= 0x800;
					else if( (sd.sdim==1)&&(sd.dims[EXTERIOR][INTERIOR]==NILDIM) )
						sd.mask.val |= 0x1000;
				}
			}
			else if( sd.pdim==2 )
				sd.dims[BOUNDARY][EXTERIOR] = 1;
			else
				sd.dims[EXTERIOR][BOUNDARY] = 1;

			// A closed line has no boundary. For a closed primary all three boundary-row cells are
			// cleared; for a closed secondary the boundary column is cleared against exterior and
			// interior.
			if( primary_closed )
			{
				sd.dims[BOUNDARY][EXTERIOR] = NILDIM;
				sd.dims[BOUNDARY][INTERIOR] = NILDIM;
				sd.dims[BOUNDARY][BOUNDARY] = NILDIM;
			}
			if( secondary_closed )
			{
				sd.dims[EXTERIOR][BOUNDARY] = NILDIM;
				sd.dims[INTERIOR][BOUNDARY] = NILDIM;
			}
			break;
		case 0:
			// Two lines with no crossing but some shared length: containment is decided for each
			// side separately.
			if( ((sd.mask.val & 1)==0) && (sd.comlength!=0.0) )
			{
				// When the shared length reaches either line's full length and at least one entity
				// lacks the 4 bit, an overlay with zpt detached decides. Any line whose remainder
				// is null or a single point is marked contained.
				if(
				   (
					(sd.comlength>=primary.len)||(sd.comlength>=secondary.len)
				   )&&
				   (
					 (((primary.entity&4)==0)||((secondary.entity&4)==0))
				   )
				   )
				{
					/* overlap */
					OVERLAYINFO ov = new OVERLAYINFO();
					SgShape pt = new SgShape();
					long[] pzpt = primary.zpt;
					long[] szpt = secondary.zpt;
					primary.zpt = secondary.zpt = null;
					rc=LOverlay.SgsLinearOverlay( primary,secondary,ov,pt );
					primary.zpt = pzpt;
					secondary.zpt = szpt;
					if( rc!=0 ) return rc;
					if( (ov.primary_remainder==null)||(ov.primary_remainder.numofpts<=1) )
						sd.mask.val |= 0x800;
					if( (ov.secondary_remainder==null)||(ov.secondary_remainder.numofpts<=1) )
						sd.mask.val |= 0x1000;
					
					Overlay.SgsFreeOverlay( ov );
					Shape01.SgShapeFree( pt );
				}
				else
				{
					/* not an overlap */
					sdiff = sd.comlength-primary.len;
					if(sdiff<0)	sdiff = -sdiff;
					if(sdiff<1)	sd.mask.val |= 0x800;

					sdiff = sd.comlength-secondary.len;
					if(sdiff<0)	sdiff = -sdiff;
					if(sdiff<1)	sd.mask.val |= 0x1000;
				}
			}

			// A line not contained in the other has some interior in the other's exterior.
			if( (sd.mask.val & 0x800)==0 )
				sd.dims[INTERIOR][EXTERIOR] = 1;
			if( (sd.mask.val & 0x1000)==0 )
				sd.dims[EXTERIOR][INTERIOR] = 1;
		
			// check_linear_epflags returns 1 when some shell end of that line had no contact
			// itself, so a boundary point lies in the other's exterior.
			if( check_linear_epflags( sd.pf, sd ) != 0 )
				sd.dims[BOUNDARY][EXTERIOR] = 0;
			if( check_linear_epflags( sd.sf, sd ) != 0 )
				sd.dims[EXTERIOR][BOUNDARY] = 0;
			if( primary_closed )
			{
				sd.dims[BOUNDARY][EXTERIOR] = -1;
				sd.dims[BOUNDARY][INTERIOR] = -1;
				sd.dims[BOUNDARY][BOUNDARY] = -1;
			}
			if( secondary_closed )
			{
				sd.dims[EXTERIOR][BOUNDARY] = -1;
				sd.dims[INTERIOR][BOUNDARY] = -1;
			}
			break;

		case 2:
			// For two areas, poly_inside has already filled the cells.
			break;
		}
		SgComn.SgsFree(sd);

		return 0;
	}

	/**
	 * Segment comparison callback: records common and crossing points of two segments.
	 */
	static int  linetest(SE_COMPLINE c)
	{
		// sd is the SEARCHDATA handed to SgsCompareShapes as user data.
		SEARCHDATA sd = (SEARCHDATA) c.userstruct.obj;
		SgSimpleIntLine a = c.line1.get();
		SgSimpleIntLine b = c.line2.get();
		SgSimpleIntPoint ipt = new SgSimpleIntPoint();
		UCHAR cmask = new UCHAR((byte)0);
		UCHAR emask = new UCHAR((byte)0);
		CHARArray f1 = new CHARArray();
		CHARArray f2 = new CHARArray();
		SgSimpleIntPointArray ptArray1 = new SgSimpleIntPointArray();
		SgSimpleIntPointArray ptArray2 = new SgSimpleIntPointArray();
		boolean primary_closed=false,secondary_closed=false;

		
		// The cached shell pair changes only when linetest moves to a new pair of shells, and
		// sd.onside is reset then.
		if( (sd.shell1!=c.shell1.get())||(sd.shell2!=c.shell2.get()) )
		{
			sd.shell1 = c.shell1.get();
			sd.shell2 = c.shell2.get();
			sd.onside = 0;
		}
		// ptptr is each segment's first vertex index. Wrapping the flag arrays there makes
		// array[ptr] the flag of p1 and array[ptr+1] the flag of p2.
		int aptr = c.line1.get().ptptr;
		int bptr = c.line2.get().ptptr;

		f1.wrap(sd.pflag,aptr);
		f2.wrap(sd.sflag,bptr);
		
		// A line shell is treated as closed when its first and last points have equal coordinates;
		// its boundary cells are then cleared after each update below.
		if( sd.pdim==1 )
		{
			if( c.shell1.get().first.get().x==c.shell1.get().last.get().x
			  && c.shell1.get().first.get().y==c.shell1.get().last.get().y )
					primary_closed = true;
			else
					primary_closed = false;
		}
		if( sd.sdim==1 )
		{
			if( c.shell2.get().first.get().x==c.shell2.get().last.get().x
				 && c.shell2.get().first.get().y==c.shell2.get().last.get().y )
				secondary_closed = true;
			else
				secondary_closed = false;
		}
		// emask marks which segment ends are shell ends: 1 and 2 for a.p1 and a.p2, 4 and 8 for
		// b.p1 and b.p2. An area sets both of its bits, so any vertex on it counts as boundary in
		// the switches.
		if( sd.pdim==2 )
		{
			emask.val |= 3;
		}
		else
		{
			// Object identity, not coordinates, decides whether an end is the shell's first or
			// last point.
			if( a.p1 == c.shell1.get().first.get() )
				emask.val |= 1;
			if( a.p2 == c.shell1.get().last.get() )
				emask.val |= 2;
		}
		if( sd.sdim==2 )
		{
			emask.val |= 12;
		}
		else
		{
			if( b.p1 == c.shell2.get().first.get() )
				emask.val |= 4;
			if( b.p2 == c.shell2.get().last.get() )
				emask.val |= 8;
		}

		// Shared endpoints are tested in order, and cmask records the matches: 1 is a.p1=b.p1, 2
		// a.p1=b.p2, 4 a.p2=b.p1, 8 a.p2=b.p2. Each match flags both vertices and raises the cell
		// for the parts meeting there; for example emask&5 equal to 4 means a's interior touches
		// b's boundary.
		if( (a.p1.x==b.p1.x)&&(a.p1.y==b.p1.y) )
		{
			cmask.val |= 1;
			f1.array[f1.ptr] |= 1;
			f2.array[f2.ptr] |= 1;
			switch( emask.val&5 )
			{
			case 0://none
				sd.dims[INTERIOR][INTERIOR] = PRODIM( sd.dims[INTERIOR][INTERIOR], 0 );
				break;
			case 1://p1
				sd.dims[BOUNDARY][INTERIOR] = PRODIM( sd.dims[BOUNDARY][INTERIOR], 0 );
				break;
			case 4://s1
				sd.dims[INTERIOR][BOUNDARY] = PRODIM( sd.dims[INTERIOR][BOUNDARY], 0 );
				break;
			case 5://p1/s1
				sd.dims[BOUNDARY][BOUNDARY] = PRODIM( sd.dims[BOUNDARY][BOUNDARY], 0 );
				break;
			}
		}
		else if( (a.p1.x==b.p2.x)&&(a.p1.y==b.p2.y) )
		{
			cmask.val |= 2;
			f1.array[f1.ptr] |= 1;
			f2.array[f2.ptr+1] |= 1;
			switch( emask.val&9 )
			{
			case 0://none
				sd.dims[INTERIOR][INTERIOR] = PRODIM( sd.dims[INTERIOR][INTERIOR], 0 );
				break;
			case 1://p1
				sd.dims[BOUNDARY][INTERIOR] = PRODIM( sd.dims[BOUNDARY][INTERIOR], 0 );
				break;
			case 8://s2
				sd.dims[INTERIOR][BOUNDARY] = PRODIM( sd.dims[INTERIOR][BOUNDARY], 0 );
				break;
			case 9://p1/s2
				sd.dims[BOUNDARY][BOUNDARY] = PRODIM( sd.dims[BOUNDARY][BOUNDARY], 0 );
				break;
			}
		}
		// The guards keep a.p2 from matching the b point that a.p1 already matched. The only
		// two-point results are therefore 9 (same segment, same direction) and 6 (same segment,
		// reversed).
		if( (cmask.val != 1 ) && (a.p2.x==b.p1.x)&&(a.p2.y==b.p1.y) )
		{
			cmask.val |= 4;
			f1.array[f1.ptr+1] |= 1;
			f2.array[f2.ptr] |= 1;
			switch( emask.val&6 )
			{
			case 0://none
				sd.dims[INTERIOR][INTERIOR] = PRODIM( sd.dims[INTERIOR][INTERIOR], 0 );
				break;
			case 2://p2
				sd.dims[BOUNDARY][INTERIOR] = PRODIM( sd.dims[BOUNDARY][INTERIOR], 0 );
				break;
			case 4://s1
				sd.dims[INTERIOR][BOUNDARY] = PRODIM( sd.dims[INTERIOR][BOUNDARY], 0 );
				break;
			case 6://p2/s1
				sd.dims[BOUNDARY][BOUNDARY] = PRODIM( sd.dims[BOUNDARY][BOUNDARY], 0 );
				break;
			}
		}
		else if( (cmask.val != 2 ) && (a.p2.x==b.p2.x)&&(a.p2.y==b.p2.y) )
		{
			cmask.val |= 8;
			f1.array[f1.ptr+1] |= 1;
			f2.array[f2.ptr+1] |= 1;
			switch( emask.val&10 )
			{
			case 0://none
				sd.dims[INTERIOR][INTERIOR] = PRODIM( sd.dims[INTERIOR][INTERIOR], 0 );
				break;
			case 2://p2
				sd.dims[BOUNDARY][INTERIOR] = PRODIM( sd.dims[BOUNDARY][INTERIOR], 0 );
				break;
			case 8://s2
				sd.dims[INTERIOR][BOUNDARY] = PRODIM( sd.dims[INTERIOR][BOUNDARY], 0 );
				break;
			case 10://p2/s2
				sd.dims[BOUNDARY][BOUNDARY] = PRODIM( sd.dims[BOUNDARY][BOUNDARY], 0 );
				break;
			}
		}

		// No shared endpoint: SgsLinSect decides whether the segments meet. A result of 2 is
		// handled as collinear, and any other non-zero result as a single point returned in ipt.
		if( (cmask.val == 0 ) )
		{
			ZLINE az = new ZLINE(a.p1.x,a.p1.y,a.p2.x,a.p2.y);
			ZLINE bz = new ZLINE(b.p1.x,b.p1.y,b.p2.x,b.p2.y);
		
			int rc = LinSect.SgsLinSect( az, bz, ipt );
			if(	rc!=0 )
			{
				if( rc==2 )
					resolve_parallel( a, b, f1, f2, cmask, emask, c );
				else
					resolve_ip( a, b, ipt, f1, f2, emask, sd );
				// Marking both shells as intersected makes the inside tests walk their flags
				// instead of testing one vertex.
				c.shell1.get().sected = true;
				c.shell2.get().sected = true;
			}
			if( primary_closed )
			{
				sd.dims[BOUNDARY][EXTERIOR] = -1;
				sd.dims[BOUNDARY][INTERIOR] = -1;
				sd.dims[BOUNDARY][BOUNDARY] = -1;
			}
			if( secondary_closed )
			{
				sd.dims[EXTERIOR][BOUNDARY] = -1;
				sd.dims[INTERIOR][BOUNDARY] = -1;
			}
		}
		else
		{
			// At least one endpoint is shared, so the common-point bit is set.
			sd.mask.val |= 2;
			c.shell1.get().sected = true;
			c.shell2.get().sected = true;
			switch( cmask.val )
			{
			// Reversed common segment: both start vertices get flag 8, and for two areas each
			// interior meets the other's exterior. A path length taken from a.ptArray is added to
			// comlength.
			case 6: // common segment, opposite direction
				sd.mask.val |= 0x10;
				f1.array[f1.ptr] |= 8;
				f2.array[f2.ptr] |= 8;
				if( sd.polys==2 )
				{
					sd.dims[EXTERIOR][INTERIOR] = 2;
					sd.dims[INTERIOR][EXTERIOR] = 2;
				}
				ptArray1.wrap(a.ptArray,0);
				ptArray2.wrap(a.ptArray,1);
				sd.comlength += GMath.SgsPathLength( ptArray1, ptArray2 );
				break;
			// Same-direction common segment: both start vertices get flag 4, and two areas share
			// interior. The path length between a's two end points is added to comlength.
			case 9: // common segment, same direction
				sd.mask.val |= 8;
				f1.array[f1.ptr] |= 4;
				f2.array[f2.ptr] |= 4;
				if( sd.polys==2 )
					sd.dims[INTERIOR][INTERIOR] = 2;
				SgSimpleIntPoint p1 = new SgSimpleIntPoint(a.p1.x,a.p1.y);
				SgSimpleIntPoint p2 = new SgSimpleIntPoint(a.p2.x,a.p2.y);
				SgSimpleIntPoint[] pts = {p1,p2};
				ptArray1.wrap(pts,0);
				ptArray2.wrap(pts,1);
				sd.comlength += GMath.SgsPathLength( ptArray1, ptArray2 );
				break;
			}

			// A shared segment sets dimension 1 for the parts running together: both interiors for
			// two lines, the line interior against the area boundary for one area, and both
			// boundaries for two areas.
			if( (cmask.val==6) || (cmask.val==9) )
			{
				switch( sd.polys )
				{
				case 0:
					sd.dims[INTERIOR][INTERIOR] = 1;
					break;
				case 1:
					if( sd.pdim==1 )
					{
						sd.dims[INTERIOR][BOUNDARY] = 1;
					}
					else
					{
						sd.dims[BOUNDARY][INTERIOR] = 1;
					}
					break;
				case 2:
					sd.dims[BOUNDARY][BOUNDARY] = 1;
					break;
				}
			}
			else
			{
				// Only one end is shared. If SgsSectync returns 2, the segments are also collinear
				// and the overlap is resolved.
				ZLINE az = new ZLINE(a.p1.x,a.p1.y,a.p2.x,a.p2.y);
				ZLINE bz = new ZLINE(b.p1.x,b.p1.y,b.p2.x,b.p2.y);
				
				int precut = Sectync.SgsSectync( az,bz );
				if( precut==2 )
					resolve_parallel( a, b, f1, f2, cmask, emask, c );
			}
			if( primary_closed )
			{
				sd.dims[BOUNDARY][EXTERIOR] = -1;
				sd.dims[BOUNDARY][INTERIOR] = -1;
				sd.dims[BOUNDARY][BOUNDARY] = -1;
			}
			if( secondary_closed )
			{
				sd.dims[EXTERIOR][BOUNDARY] = -1;
				sd.dims[INTERIOR][BOUNDARY] = -1;
			}
		}
		return 0;
	}

	/**
	 * Classifies a single intersection point of two segments as boundary or interior
	 * of each shape and updates the flags, hints and dimensions.
	 */
	static void  resolve_ip( SgSimpleIntLine a, SgSimpleIntLine b, SgSimpleIntPoint ipt, CHARArray f1, CHARArray f2, UCHAR emask, SEARCHDATA sd )
	{
		int p,s;
		double ss = 0.0;
		int nn=0;

		// ipt is matched against b's ends, then a's ends. nn records which end it is (1 b.p1, 2
		// b.p2, 3 a.p1, 4 a.p2) or stays 0 for a crossing inside both segments.
		if( (ipt.x==b.p1.x)&&(ipt.y==b.p1.y) )
		{
			nn = 1;
			f2.array[f2.ptr] |= 1;

			// When an area is involved, ss keeps the side of b's other end relative to a, for the
			// hints below.
			if( sd.polys!=0 )
				ss = GMath.SgsSideTest( a.p1, a.p2, b.p2 );
			// The secondary cell is boundary only if b.p1 is a shell end (emask bit 4). Since ipt
			// lies inside segment a, the primary cell is interior for a line and boundary for an
			// area.
			if( (emask.val&4)!=0 )
				s = 0;
			else
				s = 1;
			if( sd.pdim==1 )
				p = 1;
			else
				p = 0;

			sd.dims[p][s] = PRODIM( sd.dims[p][s], 0 );
		}
		else if( (ipt.x==b.p2.x)&&(ipt.y==b.p2.y) )
		{
			nn = 2;
			f2.array[f2.ptr+1] |= 1;
			if( sd.polys!=0 )
				ss = GMath.SgsSideTest( a.p1, a.p2, b.p1 );

			if( (emask.val&8)!=0 )
				s = 0;
			else
				s = 1;
			if( sd.pdim==1 )
				p = 1;
			else
				p = 0;

			sd.dims[p][s] = PRODIM( sd.dims[p][s], 0 );
		}
		else if( (ipt.x==a.p1.x)&&(ipt.y==a.p1.y) )
		{	
			// Mirror case: a's end lies inside b, so a's end flag and shell-end bit decide the
			// primary cell, and the secondary's dimension decides the column.
			nn = 3;
			f1.array[f1.ptr] |= 1;
			if( sd.polys!=0 )
				ss = GMath.SgsSideTest( b.p1, b.p2, a.p2 );
			
			if( (emask.val&1)!=0 )
				p = 0;
			else
				p = 1;
			if( sd.sdim==1 )
				s = 1;
			else
				s = 0;

			sd.dims[p][s] = PRODIM( sd.dims[p][s], 0 );
		}
		else if( (ipt.x==a.p2.x)&&(ipt.y==a.p2.y) )
		{
			nn = 4;
			f1.array[f1.ptr+1] |= 1;
			if( sd.polys!=0 )
				ss = GMath.SgsSideTest( b.p1, b.p2, a.p1 );
			
			if( (emask.val&2)!=0 )
				p = 0;
			else
				p = 1;
			if( sd.sdim==1 )
				s = 1;
			else
				s = 0;
			
			sd.dims[p][s] = PRODIM( sd.dims[p][s], 0 );
		}

		// A proper crossing sets bit 1. An area side gives the other side both hints, because a
		// line crossing its outline passes both in and out.
		if( nn==0 )
		{
			sd.mask.val |= 1;
			if( sd.sdim==2 )
				sd.pin.val |= 3;
			if( sd.pdim==2 )
				sd.sin.val |= 3;
			switch( sd.polys )
			{
			case 0:
				sd.dims[INTERIOR][INTERIOR] = PRODIM( sd.dims[INTERIOR][INTERIOR], 0 );
				break;
			case 1:
				// Line against area: the line's interior lies both inside the area (dimension 1)
				// and outside it, and it touches the area boundary at a point.
				sd.dims[INTERIOR][INTERIOR] = 1;
				if( sd.pdim==1 )
				{
					sd.dims[INTERIOR][BOUNDARY] = PRODIM( sd.dims[INTERIOR][BOUNDARY], 0 );
					sd.dims[INTERIOR][EXTERIOR] = 1;
					// When the crossing line segment starts or ends its shell, the end point is
					// located against the area and the matching boundary cell is raised.
					if( ((sd.shell1.first.get().x==a.p1.x)&&(sd.shell1.first.get().y==a.p1.y))
						 ||((sd.shell1.last.get().x==a.p1.x)&&(sd.shell1.last.get().y==a.p1.y)) )
					{
						if( FtParse.SgsPointInArea( a.p1, sd.sf )!=0 )
							sd.dims[BOUNDARY][INTERIOR] = PRODIM( sd.dims[BOUNDARY][INTERIOR], 0 );
						else
							sd.dims[BOUNDARY][EXTERIOR] = PRODIM( sd.dims[BOUNDARY][EXTERIOR], 0 );
					}
					if( ((sd.shell1.first.get().x==a.p2.x)&&(sd.shell1.first.get().y==a.p2.y))
						 ||((sd.shell1.last.get().x==a.p2.x)&&(sd.shell1.last.get().y==a.p2.y)) )
					{
						if( FtParse.SgsPointInArea( a.p2, sd.sf )!=0 )
							sd.dims[BOUNDARY][INTERIOR] = PRODIM( sd.dims[BOUNDARY][INTERIOR], 0 );
						else
							sd.dims[BOUNDARY][EXTERIOR] = PRODIM( sd.dims[BOUNDARY][EXTERIOR], 0 );
					}
				}
				else
				{
					// Same as above with the secondary as the line; its shell ends are located in
					// the primary area.
					sd.dims[BOUNDARY][INTERIOR] = PRODIM( sd.dims[BOUNDARY][INTERIOR], 0 );
					sd.dims[EXTERIOR][INTERIOR] = 1;
					if( ((sd.shell2.first.get().x==b.p1.x)&&(sd.shell2.first.get().y==b.p1.y))
						 ||((sd.shell2.last.get().x==b.p1.x)&&(sd.shell2.last.get().y==b.p1.y)) )
					{
						if( FtParse.SgsPointInArea( b.p1, sd.pf )!=0 )
							sd.dims[INTERIOR][BOUNDARY] = PRODIM( sd.dims[INTERIOR][BOUNDARY],0 );
						else
							sd.dims[EXTERIOR][BOUNDARY] = PRODIM( sd.dims[EXTERIOR][BOUNDARY],0 );
					}
					if( ((sd.shell2.first.get().x==b.p2.x)&&(sd.shell2.first.get().y==b.p2.y))
						 ||((sd.shell2.last.get().x==b.p2.x)&&(sd.shell2.last.get().y==b.p2.y)) )
					{
						if( FtParse.SgsPointInArea( b.p2, sd.pf ) != 0 )
							sd.dims[INTERIOR][BOUNDARY] = PRODIM( sd.dims[INTERIOR][BOUNDARY] ,0);
						else
							sd.dims[EXTERIOR][BOUNDARY] = PRODIM( sd.dims[EXTERIOR][BOUNDARY],0 );
					}
				}
				break;
			case 2:
				// Two crossing outlines fix every cell: the boundaries meet at a point, and each
				// boundary and interior reaches both the interior and the exterior of the other.
				sd.dims[BOUNDARY][BOUNDARY] = PRODIM( sd.dims[BOUNDARY][BOUNDARY] ,0);

				sd.dims[BOUNDARY][INTERIOR] = 1;
				sd.dims[BOUNDARY][EXTERIOR] = 1;
				sd.dims[INTERIOR][BOUNDARY] = 1;
				sd.dims[INTERIOR][INTERIOR] = 2;
				sd.dims[INTERIOR][EXTERIOR] = 2;
				sd.dims[EXTERIOR][BOUNDARY] = 1;
				sd.dims[EXTERIOR][INTERIOR] = 2;
				break;
			}
		}
		else
		{
			// ipt is an end of one segment lying inside the other, which is the embedded-point bit
			// 4.
			sd.mask.val |= 4;
			if( sd.polys!=0 )
			{
				// For nn 1 or 2, b's end lies on a and a's start vertex gets flag 2. If the
				// primary is an area, ss>0 hints that the secondary enters it.
				if( nn<3 )
				{
					f1.array[f1.ptr] |= 2;
					if( sd.pdim==2 )
					{
						if( ss>0.0 ) /* true left */
						{
							sd.sin.val |= INSIDE;
							// The interiors meet with the secondary's dimension. A secondary area
							// also puts the primary's interior into its exterior and its boundary
							// into the primary.
							sd.dims[INTERIOR][INTERIOR] = sd.sdim;
							if( sd.sdim==2 )
							{
								sd.pin.val |= 3;
								sd.dims[INTERIOR][EXTERIOR] = 2;
								sd.dims[INTERIOR][BOUNDARY] = 1;
							}
						}
						else
						{
							sd.sin.val |= OUTSIDE;
							sd.dims[EXTERIOR][INTERIOR] = 2;
						}
					}
				}
				else
				{
					// For nn 3 or 4 the roles swap: a's end lies on b, the secondary's flag gets
					// bit 2, and the primary's hint is set from ss.
					f2.array[f2.ptr] |= 2;

					if( sd.sdim==2 )
					{
						if( ss>0.0 )
						{
							sd.pin.val |= INSIDE;
							sd.dims[INTERIOR][INTERIOR] = sd.pdim;
							if( sd.pdim==2 )
							{
								sd.sin.val |= 3;
								sd.dims[EXTERIOR][INTERIOR] = 2;
								sd.dims[BOUNDARY][INTERIOR] = 1;
							}
						}
						else
						{
							sd.pin.val |= OUTSIDE;
							sd.dims[INTERIOR][EXTERIOR] = 2;
						}
					}
				}
			}
		}

		return;
	}


	/**
	 * Handles collinear segments: degenerate (point) segments, overlapping parts,
	 * and for a line against an area the side of the neighbouring vertices.
	 */
	static void  resolve_parallel( SgSimpleIntLine a, SgSimpleIntLine b, CHARArray f1, CHARArray f2, UCHAR cmask, UCHAR emask, SE_COMPLINE c )
	{
		int overlap,pc = 0;
		SEARCHDATA sd = (SEARCHDATA) c.userstruct.obj;
		ENVELOPE pwin = new ENVELOPE();
		ENVELOPE swin = new ENVELOPE();
		ENVELOPE clp = new ENVELOPE();
		SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray lp = new SgSimpleIntPointArray();
		SgSimpleIntPointArray ptArray1 = new SgSimpleIntPointArray();
		SgSimpleIntPointArray ptArray2 = new SgSimpleIntPointArray();
		
		// lp collects at most two points that bound the shared stretch of the collinear segments.
		lp.wrap(new SgSimpleIntPoint[2],0);

		/* envelopes of both segments */
		pwin.minx = Math.min(a.p1.x,a.p2.x);
		pwin.maxx = Math.max(a.p1.x,a.p2.x);
		pwin.miny = Math.min(a.p1.y,a.p2.y);
		pwin.maxy = Math.max(a.p1.y,a.p2.y);
		swin.minx = Math.min(b.p1.x,b.p2.x);
		swin.maxx = Math.max(b.p1.x,b.p2.x);
		swin.miny = Math.min(b.p1.y,b.p2.y);
		swin.maxy = Math.max(b.p1.y,b.p2.y);

		// A zero-length primary segment is flagged at both ends. If no endpoint was shared, it
		// counts as an embedded point: boundary if either point is a shell end, interior unless
		// both are.
		if( (pwin.minx==pwin.maxx)&&(pwin.miny==pwin.maxy) ) /* point */
		{
			f1.array[f1.ptr]   |= 1;
			f1.array[f1.ptr+1] |= 1;
			
			if( cmask.val == 0 ) /* plain parallel */
			{
				sd.mask.val |= 4;
				if( (emask.val&3)!=0 && sd.sdim==1 )
					sd.dims[BOUNDARY][INTERIOR] = PRODIM( sd.dims[BOUNDARY][INTERIOR], 0 );
				if( (emask.val&3)!=3 && sd.sdim==1 )
					sd.dims[INTERIOR][INTERIOR] = PRODIM( sd.dims[INTERIOR][INTERIOR], 0 );
			}
			return;
		}
		// The same handling applies to a zero-length secondary segment, using emask bits 4 and 8.
		if( (swin.minx==swin.maxx)&&(swin.miny==swin.maxy) ) /* point */
		{
			f2.array[f2.ptr]   |= 1;
			f2.array[f2.ptr+1] |= 1;
			
			if( cmask.val == 0 ) /* plain parallel */
			{
				sd.mask.val |= 4;
				if( (emask.val&12)!=0 && sd.sdim==1 )
					sd.dims[INTERIOR][BOUNDARY] = PRODIM( sd.dims[INTERIOR][BOUNDARY], 0);
				if( (emask.val&12)!=12 && sd.sdim==1 )
					sd.dims[INTERIOR][INTERIOR] = PRODIM( sd.dims[INTERIOR][INTERIOR], 0);
			}
			return;
		}
		// With no shared endpoint the collinear pair is treated as overlapping. With one shared
		// endpoint it overlaps unless each envelope sticks out of the other. For example,
		// (0,0)-(10,0) against (10,0)-(20,0) gives 0, since a reaches left of b and b right of a.
		overlap = (cmask.val!=0)
						?((pwin.minx<swin.minx)||(pwin.maxx>swin.maxx)
						||(pwin.miny<swin.miny)||(pwin.maxy>swin.maxy))
						&&((pwin.minx>swin.minx)||(pwin.maxx<swin.maxx)
						||(pwin.miny>swin.miny)||(pwin.maxy<swin.maxy)) ? 0:1
						: 1;
		// On overlap both start vertices get flag 2, and the mask gets 0x24 (embedded point and
		// parallel overlap).
		if( overlap!=0 )
		{
			f1.array[f1.ptr] |= 2;
			f2.array[f2.ptr] |= 2;
			sd.mask.val |= 0x24;
			pc = 0;

			// Each segment end inside the other's envelope bounds the overlap and goes into lp.
			// Ends not already matched get flag 1 and, when they are shell ends, raise the
			// matching boundary cell.
			if( (a.p1.x>=swin.minx)&&(a.p1.x<=swin.maxx)
				 &&(a.p1.y>=swin.miny)&&(a.p1.y<=swin.maxy))
			{
				lp.array[pc++] = a.p1;
				if( (cmask.val&3)==0 )
				{
					f1.array[f1.ptr] |= 1;
					if( (emask.val&1)!=0 )
					{
						if( sd.sdim==1 )
							sd.dims[BOUNDARY][INTERIOR] = PRODIM( sd.dims[BOUNDARY][INTERIOR], 0);
						else
							sd.dims[BOUNDARY][BOUNDARY] = PRODIM( sd.dims[BOUNDARY][BOUNDARY] , 0);
					}
				}
			}
			if( (a.p2.x>=swin.minx)&&(a.p2.x<=swin.maxx)
				 &&(a.p2.y>=swin.miny)&&(a.p2.y<=swin.maxy))
			{
				lp.array[pc++] = a.p2;
				if( (cmask.val&12)==0 )
				{
					f1.array[f1.ptr+1] |= 1;
					if( (emask.val&2)!=0 )
					{
						if( sd.sdim==1 )
							sd.dims[BOUNDARY][INTERIOR] = PRODIM( sd.dims[BOUNDARY][INTERIOR] , 0);
						else
							PRODIM( sd.dims[BOUNDARY][BOUNDARY] , 0);
					}
				}
			}
			if( (b.p1.x>=pwin.minx)&&(b.p1.x<=pwin.maxx)
				 &&(b.p1.y>=pwin.miny)&&(b.p1.y<=pwin.maxy))
			{
				// b.p1 is skipped when it equals the first collected point, so a pair always spans
				// some length.
				if( pc==0 || ( pc==1 && (b.p1.x!=lp.array[0].x || b.p1.y!=lp.array[0].y) ))
					lp.array[pc++] = b.p1;
				if( (cmask.val&5)==0 )
				{
					f2.array[f2.ptr] |= 1;
					if( (emask.val&4)!=0 )
					{
						if( sd.pdim==1 )
							sd.dims[INTERIOR][BOUNDARY] = PRODIM( sd.dims[INTERIOR][BOUNDARY] , 0);
						else
							sd.dims[BOUNDARY][BOUNDARY] = PRODIM( sd.dims[BOUNDARY][BOUNDARY] , 0);
					}
				}
			}
			if( (b.p2.x>=pwin.minx)&&(b.p2.x<=pwin.maxx)
				 &&(b.p2.y>=pwin.miny)&&(b.p2.y<=pwin.maxy))
			{
				// The pc<2 guard keeps lp within its two slots.
				if( pc<2 )
					lp.array[pc++] = b.p2;
				if( (cmask.val&10)==0 )
				{
					f2.array[f2.ptr+1] |= 1;
					if( (emask.val&8)!=0 )
					{
						if( sd.pdim==1 )
							sd.dims[INTERIOR][BOUNDARY] = PRODIM( sd.dims[INTERIOR][BOUNDARY] , 0);
						else
							sd.dims[BOUNDARY][BOUNDARY] = PRODIM( sd.dims[BOUNDARY][BOUNDARY] , 0);
					}
				}
			}

			ptArray1.wrap(lp.array,0);
			ptArray2.wrap(lp.array,1);
			
			// Only a complete pair adds the overlap length to comlength.
			if( pc==2 )
				sd.comlength += GMath.SgsPathLength(ptArray1,ptArray2);
			// Two overlapping lines share interior along a length.
			if( sd.polys==0 )
				sd.dims[INTERIOR][INTERIOR] = 1;
			else
			{
				// The QUADRANT2 results of the two direction vectors are compared. Equal values
				// put both area interiors together; different values put each interior against the
				// other's exterior.
				long xd = a.p2.x-a.p1.x;
				long yd = a.p2.y-a.p1.y;
				int v1 = SgComn.QUADRANT2(xd,yd);
				xd = b.p2.x-b.p1.x;
				yd = b.p2.y-b.p1.y;
				int v2 = SgComn.QUADRANT2(xd, yd);
				
				if( sd.polys==2 )
				{
					sd.dims[BOUNDARY][BOUNDARY] = 1;
					if( v1==v2 )
					{
						sd.pin.val |= (INSIDE);
						sd.sin.val |= (INSIDE);
						sd.dims[INTERIOR][INTERIOR] = 2;
					}
					else
					{
						sd.pin.val |= (OUTSIDE);
						sd.sin.val |= (OUTSIDE);
						sd.dims[EXTERIOR][INTERIOR] = 2;
						sd.dims[INTERIOR][EXTERIOR] = 2;
					}
				}
				else
				{
					// Line against area: ln is the area's segment, win the line segment's
					// envelope, hint the line's hint and sh the area's shell.
					SgSimpleIntLine ln;
					ENVELOPE win;
					UCHAR hint;
					SE_SHELL sh;
					if( sd.pdim==2 )
					{
						sd.dims[BOUNDARY][INTERIOR] = 1;
						ln = a;
						win = swin;
						hint = sd.sin;
						sh = c.shell1.get();
					}
					else
					{
						sd.dims[INTERIOR][BOUNDARY] = 1;
						ln = b;
						win = pwin;
						hint = sd.pin;
						sh = c.shell2.get();
					}
					// When ln.p1 lies strictly inside the line segment's x or y range, the area's
					// previous vertex is tested against ln. A negative side marks the line inside,
					// with interiors meeting in dimension 1; a positive side marks it outside;
					// zero leaves the hint unchanged.
					if( ( (ln.p1.x>win.minx)&&(ln.p1.x<win.maxx)
						 ||(ln.p1.y>win.miny)&&(ln.p1.y<win.maxy) ) )
					{
						/* previous vertex of the line, wrapping around the shell */
						pt.wrap(ln.ptArrayX,ln.ptptr);
						
						// At the shell's first vertex the walk wraps to the vertex before the
						// shell's last one.
						if (pt.ptr==sh.first.ptr)
							pt.wrap(sh.last.array,sh.last.ptr-1);
						else
							pt.ptr--;
						double ss = GMath.SgsSideTest( ln.p1, ln.p2, pt.get() );
						if( ss<0.0 )
						{
							sd.dims[INTERIOR][INTERIOR] = 1;
							hint.val |= (INSIDE);
						}
						else if( ss>0.0 )
						{
							hint.val |= (OUTSIDE);
						}
					}
					// The same test is made at ln.p2 using the area's next vertex.
					if( ( (ln.p2.x>win.minx)&&(ln.p2.x<win.maxx)
						 ||(ln.p2.y>win.miny)&&(ln.p2.y<win.maxy) ) )
					{
						/* next vertex of the line, wrapping around the shell */
						pt.wrap(ln.ptArrayX,ln.ptptr+1);
						// At the shell's last vertex the walk wraps to the vertex after the
						// shell's first one.
						if (pt.ptr==sh.last.ptr)
							pt.wrap(sh.first.array,sh.first.ptr+1);
						else
							pt.ptr++;

						double ss = GMath.SgsSideTest( ln.p1, ln.p2, pt.get() );
						if( ss<0.0 )
						{
							sd.dims[INTERIOR][INTERIOR] = 1;
							hint.val |= (INSIDE);
						}
						else if( ss>0.0 )
						{
							hint.val |= (OUTSIDE);
						}
					}
				}
			}
		}
		return;
	}

	/**
	 * Returns 1 when every vertex of every shell of fs, except each shell's last vertex, has a
	 * flag of 4 or more, which marks the start of a common segment. Returns 0 otherwise, and 1
	 * when fs has no shells.
	 */
	static int allcommon(SE_FEATURESPEC  fs, SEARCHDATA sd)
	{
		SE_SHELLArray ss = new SE_SHELLArray();
		SE_SHELLArray lastss = new SE_SHELLArray();
		CHARArray fp = new CHARArray();
		CHARArray last = new CHARArray();
		CHARArray fbase = new CHARArray();

		// The flag array is picked by comparing identity with the primary spec.
		if (fs == sd.pf) fbase.wrap(sd.pflag,0);
		else fbase.wrap(sd.sflag,0);

		ss.wrap(fs.firstshell.array,fs.firstshell.ptr);
		lastss.wrap(fs.lastshell.array,fs.lastshell.ptr);

		while( ss.ptr < lastss.ptr )
		{
			// Shell vertex indices are used directly as flag indices, in the same way linetest
			// indexes flags by ptptr.
			fp.wrap(fbase.array,ss.get().first.ptr);
			last.wrap(fp.array,fp.ptr+ss.get().last.ptr-ss.get().first.ptr);

			while( (fp.ptr<last.ptr) && (fp.get() >= 4) )
				fp.ptr++;
			if(fp.ptr != last.ptr) return 0;
			ss.ptr++;
		}
		return 1;
	}

	/**
	 * Decides whether the line in a line/area pair lies inside the area, outside it, or both. It
	 * samples a point per stretch between flagged vertices and falls back to an area overlay when
	 * crossed segments leave doubt. af is the area spec, lf the line spec and fbase the line's
	 * flags; inside and outside start from the line's hint bits.
	 */
	static void  string_inside( SEARCHDATA sd )
	{
		SE_SHELLArray ss = new SE_SHELLArray();
		SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray ipt = new SgSimpleIntPointArray();
		SgSimpleIntPoint midpoint = null;
		CHARArray fbase = new CHARArray();
		CHARArray flag = new CHARArray();
		CHARArray lastflag = new CHARArray();
		int inside, outside;
		boolean messy = false;
		boolean parea = false;
		SE_FEATURESPEC af,lf;
		OVERLAYINFO  ovdata = new OVERLAYINFO();

		if( (sd.pf.feat.entity&8)!=0 )
		{
			parea = true;
			af = sd.pf;
			lf = sd.sf;
			fbase.wrap(sd.sflag,0);
			inside = sd.sin.val & INSIDE;
			outside = sd.sin.val & OUTSIDE;
		}
		else
		{
			af = sd.sf;
			lf = sd.pf;
			fbase.wrap(sd.pflag,0);
			inside = sd.pin.val & INSIDE;
			outside = sd.pin.val & OUTSIDE;
		}

		ss.wrap(lf.firstshell.array,0);
		ss.ptr=lf.firstshell.ptr;

		while( ss.ptr < lf.lastshell.ptr )
		{
			// A shell that linetest never touched lies wholly on one side, so its first point
			// decides. That point is a line end, so the line's boundary cell is set too.
			if( ss.get().sected==false )
			{
				if( FtParse.SgsPointInArea( ss.get().first.get(), af )!=0 )
				{
					inside = 1;
					sd.dims[INTERIOR][INTERIOR] = 1;
					if( parea )
						sd.dims[INTERIOR][BOUNDARY] = 0;
					else
						sd.dims[BOUNDARY][INTERIOR] = 0;
				}
				else
				{
					outside = 1;
					if( parea )
						sd.dims[EXTERIOR][BOUNDARY] = 0;
					else
						sd.dims[BOUNDARY][EXTERIOR] = 0;
				}
			}
			else	/* there were intersections */
			{
				pt.wrap(ss.get().first.array,ss.get().first.ptr);
				flag.wrap(fbase.array,pt.ptr);
				lastflag.wrap(flag.array,flag.ptr+ss.get().last.ptr-ss.get().first.ptr);

				// Shells with a non-degenerate envelope, or whose first flag is 0, are walked
				// vertex by vertex.
				if( (ss.get().win.minx != ss.get().win.maxx)
					 || (ss.get().win.miny != ss.get().win.maxy)
					 || (flag.get() == 0) ) /* break at each node */
				{
					while( flag.ptr <= lastflag.ptr )
					{
						// break check skips the point test for this vertex and goes straight to
						// the advance at the bottom of the loop.
						check:
						if( (flag.get()&12) == 0 )
						{
							// At the last vertex, only an untouched one is sampled.
							if (flag.ptr == lastflag.ptr)
							{
								if (flag.get()!=0) break check;
								ipt.wrap(pt.array,pt.ptr);
							}
							else if( (flag.get() & 2) != 0 )
							{
								messy = true;
								if (flag.get()!=2) break check;
								ipt.wrap(pt.array,pt.ptr);
							}
							else if( (flag.get() == 0) && (flag.get(1) == 0) )
							{
								break check;
							}
							else
							{
							    // Otherwise the untouched end of the segment is sampled, or its
							    // midpoint if both ends touched. For example, (1000,1000) and
							    // (4000,2000) give (2500,1500) by integer halving.
							    if (flag.get()==0)
							    	ipt.wrap(pt.array,pt.ptr);
								else if (flag.get(1)==0)
									ipt.wrap(pt.array,pt.ptr+1);
								else
								{
									// The midpoint is held in its own array, at an index past
									// every vertex, so no shell end matches it.
									midpoint = new SgSimpleIntPoint();
									midpoint.x = pt.get().x+(pt.get(1).x-pt.get().x)/2;
									midpoint.y = pt.get().y+(pt.get(1).y-pt.get().y)/2;
									ipt.wrap(new SgSimpleIntPoint[pt.array.length+1],pt.array.length);
									ipt.array[ipt.ptr] = midpoint;
								}
							}   
							// The sample sets inside or outside. When it is a shell end of the
							// line, the line's boundary cell is also set against the area's
							// interior or exterior.
							if( FtParse.SgsPointInArea( ipt.get(), af )!=0 )
							{
								inside = 1;
								if( (ipt.ptr == ss.get().first.ptr) || (ipt.ptr == ss.get().last.ptr) )
								{
									if( parea )
										sd.dims[INTERIOR][BOUNDARY] = 0;
									else
										sd.dims[BOUNDARY][INTERIOR] = 0;
								}
							}
							else
							{
								outside = 1;
								if( (ipt.ptr == ss.get().first.ptr) || (ipt.ptr == ss.get().last.ptr) )
								{
									if( parea )
										sd.dims[EXTERIOR][BOUNDARY] = 0;
									else
										sd.dims[BOUNDARY][EXTERIOR] = 0;
								}
							}
						}
						// flag, pt and ipt advance together, one vertex at a time.
						flag.ptr++;
						pt.ptr++;
						ipt.ptr++;
					}
				}
			}
			ss.ptr++;
		}
		// If only inside was found but the result is messy, an area overlay decides: any line
		// remainder outside the area sets outside.
		if( (inside !=0)&&(outside==0)&&messy )
		{
			int rc = AreaClip.SgsLineAreaOverlay( af.feat, lf.feat, ovdata );
			if( rc==0 )
			{
				if( ovdata.primary_remainder != null )
					outside = 1;
				SgComn.SgsFree( ovdata );
			}
		}
		else if( (inside == 0)&&(outside!=0)&&messy )
		{
			int rc = AreaClip.SgsLineAreaOverlay( af.feat,lf.feat, ovdata );
			if( (rc==0) && (ovdata.common_area != null) && (ovdata.common_area.numofpts > 0) )
			{
				OVERLAYINFO ov = new OVERLAYINFO();
				SgShape pt1 = new SgShape();
				short e = af.feat.entity;
				long[] zpt = af.feat.zpt;
				
				af.feat.entity = 2;
				af.feat.zpt = null;
				rc=LOverlay.SgsLinearOverlay( ovdata.common_area, af.feat, ov, pt1 );
				af.feat.entity=e;
				af.feat.zpt = zpt;
				if( rc==0 )
				{
					if( ov.primary_remainder!=null )
						inside = 1;
				}
				SgComn.SgsFree( ov );
			}
			SgComn.SgsFree( ovdata );
		}

		// Inside means the interiors meet along a length. No outside means the line is contained:
		// 0x1000 when the area is primary, otherwise 0x800.
		if( inside!=0 )
		{
			sd.dims[INTERIOR][INTERIOR] = 1;
			sd.mask.val |= 0x80;
		}

		if( outside!=0 )
		{
			if( parea )
				sd.dims[EXTERIOR][INTERIOR] = 1;
			else
				sd.dims[INTERIOR][EXTERIOR] = 1;
		}
		else
		{
			sd.mask.val |= ((parea) ? 0x1000 : 0x800);
		}

		return;
	}

	/**
	 * Area against area: each area's shells are tested against the other area, and the results are
	 * merged with the linetest hints. A side whose bits come to exactly INSIDE is contained, and
	 * any OUTSIDE bit sends its boundary and interior into the other's exterior.
	 */
	static void  poly_inside(SEARCHDATA sd)
	{
		byte ss = shellinside( sd.sf, sd.pf, sd );
		byte pp = shellinside( sd.pf, sd.sf, sd );

		if( ((pp|ss) & INSIDE)!=0 )
		{
			sd.dims[INTERIOR][INTERIOR] = 2;
			sd.mask.val |= 0x80;
		}
		ss |= sd.sin.val;
		pp |= sd.pin.val;

		if( ss==INSIDE )
			sd.mask.val |= 0x1000;
		if( pp==INSIDE )
			sd.mask.val |= 0x800;

		if( (pp & OUTSIDE)!=0 )
		{
			sd.dims[BOUNDARY][EXTERIOR] = 1;
			sd.dims[INTERIOR][EXTERIOR] = 2;
		}
		if( (ss & OUTSIDE)!=0 )
		{
			sd.dims[EXTERIOR][BOUNDARY] = 1;
			sd.dims[EXTERIOR][INTERIOR] = 2;
		}
		return;
	}

	/**
	 * Tests the shells of ft1 against the area ft2; returns INSIDE, OUTSIDE or both.
	 */
	static byte  shellinside( SE_FEATURESPEC ft1, SE_FEATURESPEC ft2, SEARCHDATA sd )
	{
		int rc = 0;
		SE_SHELLArray s1 = new SE_SHELLArray();
		SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
		SgSimpleIntPoint ipt = new SgSimpleIntPoint();
		int primary = 0;
		CHARArray fbase = new CHARArray();
		CHARArray flag = new CHARArray();
		CHARArray lastflag = new CHARArray();
		UCHAR otherhint;

		// The flag array and the starting hint depend on whether ft1 is the primary spec, compared
		// by identity.
		if( ft1==sd.pf )	fbase.wrap(sd.pflag,0);
    	else fbase.wrap(sd.sflag,0);

		if( ft1==sd.pf )
		{
			// rc starts from ft1's own hint bits; otherhint belongs to the other side.
			rc = sd.pin.val;
			otherhint = sd.sin;
			primary = 1;
	    }
		else
		{
			rc = sd.sin.val;
			otherhint = sd.pin;
	    }

		s1.wrap(ft1.firstshell.array,ft1.firstshell.ptr);
		s1.ptr = ft1.firstshell.ptr;

		// Both loops stop early once rc holds INSIDE and OUTSIDE together.
		while( (s1.ptr < ft1.lastshell.ptr) && (( rc & 3)!=3) )
		{
			if( s1.get().sected )
			{
				pt.wrap(s1.get().first.array,s1.get().first.ptr);
				flag.wrap(fbase.array,pt.ptr);
				lastflag.wrap(flag.array,flag.ptr+s1.get().last.ptr-pt.ptr);

				while(  (flag.ptr < lastflag.ptr) && (( rc & 3)!=3) )
				{
					check:
					if( flag.get() < 4 ) /* common points are excluded */
					{
						if( (flag.get() & 2) != 0 )
						{
							if (flag.get() != 2) break check;
							ipt = pt.get();
						}
						else if( (flag.get() == 0) && (flag.get(1) == 0) )
						{
							break check;
						}
						else
						{
							if (flag.get() == 0)
								ipt = pt.get();
							else if (flag.get(1) == 0)
								ipt = pt.get(1);
							else
							{
								ipt = new SgSimpleIntPoint();
								ipt.x = pt.get().x+(pt.get(1).x-pt.get().x)/2;
								ipt.y = pt.get().y+(pt.get(1).y-pt.get().y)/2;
							}
						}
						if( FtParse.SgsPointInArea( ipt, ft2 )!=0 )
						{
							rc |= INSIDE;
							if( primary!=0 )
								sd.dims[BOUNDARY][INTERIOR] = 1;
							else
								sd.dims[INTERIOR][BOUNDARY] = 1;
						}
						else
						{
							rc |= OUTSIDE;
						}
					}
					else if( (flag.get() & 4) != 0 )
					{
						rc |= 4;
					}
					else if( (flag.get() & 8) != 0 )
					{
						rc |= 8;
					}
					flag.ptr++;
					pt.ptr++;
				}
			}
			else
			{
				// An untouched shell whose envelope is not strictly inside ft2's envelope is
				// counted as outside without a point test.
				if ((s1.get().win.minx <= ft2.feat.win.minx)
					 ||(s1.get().win.miny <= ft2.feat.win.miny)
					 ||(s1.get().win.maxx >= ft2.feat.win.maxx)
					 ||(s1.get().win.maxy >= ft2.feat.win.maxy))
				{
					rc |= OUTSIDE;
				}
				else
				{
					// Otherwise the shell's first point decides. An inside shell with negative
					// area gives the other side both hints.
					if( FtParse.SgsPointInArea( s1.get().first.get(), ft2 )!=0 )
					{
						if( primary!=0 )
							sd.dims[BOUNDARY][INTERIOR] = 1;
						else
							sd.dims[INTERIOR][BOUNDARY] = 1;
						rc |= INSIDE;
						if( s1.get().area < 0.0 )
								otherhint.val |= (INSIDE|OUTSIDE);
					}
					else
					{
						rc |= OUTSIDE;
					}
				}
			}
			s1.ptr++;
		}
		// rc is reduced to INSIDE, OUTSIDE or both. The values 1, 4 and 5 give INSIDE and 2, 6, 8
		// and 10 give OUTSIDE; anything else, such as 9 (inside plus a reversed common segment) or
		// 0, gives both.
		switch( rc )
		{
		case 1:
		case 4:
		case 5:
			rc = INSIDE;
			break;
		case 2:
		case 6:
		case 8:
		case 10:
			rc = OUTSIDE;
			break;
		default:
			rc = (INSIDE|OUTSIDE);
		}

		return (byte)rc;
	}

	/**
	 * Point against line or area: the cells first assume the other shape lies wholly in the point
	 * side's exterior. Each point is then located on the other shape's segments, then inside its
	 * area, and otherwise in its exterior. primary is 1 when the non-point shape is the primary.
	 */
	static void onepoint( SEARCHDATA sd )
	{
		SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray last = new SgSimpleIntPointArray();
		SE_FEATURESPEC ptf,ff;
		int primary,dim;
		
		// Any primary entity with the 1 bit set makes the primary the point side.
		if( (sd.pf.feat.entity & 1)!=0 )
		{
			ptf = sd.pf;
			ff = sd.sf;
			dim = sd.sdim;
			sd.dims[EXTERIOR][BOUNDARY] = dim-1;
			sd.dims[EXTERIOR][INTERIOR] = dim;
			primary = 0;
		}
		else
		{
			ptf = sd.sf;
			ff = sd.pf;
			dim = sd.pdim;
			sd.dims[BOUNDARY][EXTERIOR] = dim-1;
			sd.dims[INTERIOR][EXTERIOR] = dim;
			primary = 1;
		}
		pt.wrap(ptf.feat.pt,0);
		last.wrap(ptf.feat.pt,ptf.feat.numofpts);
		while( pt.ptr < last.ptr )
		{
			// A point on no segment lies in the area's interior if the area contains it; otherwise
			// it lies in the exterior of the other shape.
			if( ptonaline( pt, ff, sd )==0 )
			{
				if( (dim==2)&&(FtParse.SgsPointInArea( pt.get(), ff )!=0) )
					sd.dims[INTERIOR][INTERIOR] = 0;
				else
				{
					if( primary!=0)
						sd.dims[EXTERIOR][INTERIOR] = 0;
					else
						sd.dims[INTERIOR][EXTERIOR] = 0;
				}
			}
			pt.ptr++;
		}

		// The mask follows from the cells: interiors meeting gives 0x80, no point in the exterior
		// makes the point side contained, and a point on the other shape's boundary gives 0x200 or
		// 0x400.
		if( sd.dims[INTERIOR][INTERIOR]>-1 )
			sd.mask.val |= 0x80;
		if( primary!=0 )
		{
			if(  sd.dims[EXTERIOR][INTERIOR]==-1 )
				sd.mask.val |= 0x1000;
			if( sd.dims[BOUNDARY][INTERIOR]>-1 )
				sd.mask.val |= 0x200;
		}
		else
		{
			if( sd.dims[INTERIOR][EXTERIOR]==-1 )
				sd.mask.val |= 0x800;
			if( sd.dims[INTERIOR][BOUNDARY]>-1 )
				sd.mask.val |= 0x400;
		}
	}
	/**
	 * Returns 1 and records the contact when the point lies on a segment of fspec, and 0
	 * otherwise. Shells, groups and paths are pruned by their envelopes before segments are
	 * tested.
	 */
	static int  ptonaline( SgSimpleIntPointArray pt, SE_FEATURESPEC fspec, SEARCHDATA sd )
	{
		SE_SHELLArray ss = new SE_SHELLArray();
		SE_GROUPArray gg = new SE_GROUPArray();
		SE_PATHArray path = new SE_PATHArray();
		SgSimpleIntPointArray lp = new SgSimpleIntPointArray();
		int primary,dim;

		if( fspec==sd.pf )	dim = sd.pdim;
    	else	dim = sd.sdim;

		if( fspec==sd.pf ) primary = 1;
    	else primary = 0;

		ss.wrap(fspec.firstshell.array,fspec.firstshell.ptr);
		while( ss.ptr < fspec.lastshell.ptr )
		{
			if( ( pt.get().x <= ss.get().win.maxx)
				 &&(pt.get().x >= ss.get().win.minx)
				 &&(pt.get().y <= ss.get().win.maxy)
				 && (pt.get().y >= ss.get().win.miny) )
			{
			gg.wrap(ss.get().firstgroup.array,ss.get().firstgroup.ptr);
			while( gg.ptr < ss.get().lastgroup.ptr )
			{
				if( (pt.get().x<=gg.get().win.maxx)
					 &&( pt.get().x >= gg.get().win.minx)
					 &&( pt.get().y <= gg.get().win.maxy)
					 &&( pt.get().y >= gg.get().win.miny) )
				{
					path.wrap(gg.get().first.array,gg.get().first.ptr);
					while( path.ptr < gg.get().last.ptr )
					{
						if( ( pt.get().y <= Math.max(path.get().first.get().y,path.get().last.get().y))
							 &&( pt.get().y >= Math.min(path.get().first.get().y,path.get().last.get().y))
							 &&( pt.get().x <= Math.max(path.get().first.get().x,path.get().last.get().x))
							 &&( pt.get().x >= Math.min(path.get().first.get().x,path.get().last.get().x)) )
						{
							lp.wrap(path.get().first.array,path.get().first.ptr);
							while( lp.ptr < path.get().last.ptr )
							{
								SgSimpleIntLine lpl = new SgSimpleIntLine(lp.get(),lp.get(1));
										
								if( GMath.SgsPointOnLine( lpl, pt.get() )!=0 )
								{
								int type;
								// A point at a segment's start is boundary when fspec is an area
								// or that vertex is the shell's first, by index. At the segment's
								// end it is boundary when fspec is an area or the end is the
								// shell's last point, by identity. Otherwise it is interior.
								if( (pt.get().x==lp.get(0).x) && (pt.get().y==lp.get(0).y) )
								{
									if( (dim==2) || (lp.ptr == ss.get().first.ptr) )
										type = BOUNDARY;
									else
										type = INTERIOR;
								}
								else if( (pt.get().x==lp.get(1).x) && ( pt.get().y==lp.get(1).y) )
								{
									if( (dim==2)|| ( lp.get(1)==ss.get().last.get()) )
										type = BOUNDARY;
									else
										type = INTERIOR;
								}
								else
								{
								// A point strictly inside a segment sets the embedded-point bit.
								// It meets the line's interior, or the area's boundary.
								sd.mask.val |= 4;
								if( dim==1 )
									sd.dims[INTERIOR][INTERIOR] = 0;
								else if( primary!=0 )
									sd.dims[BOUNDARY][INTERIOR] = 0;
								else
									sd.dims[INTERIOR][BOUNDARY] = 0;
								return 1;
								}

									// A vertex hit sets the common-point bit, and the cell for the
									// point's interior against the vertex's part becomes 0.
									sd.mask.val |= 2;
									if( primary!=0 )
										sd.dims[type][INTERIOR] = 0;
									else
										sd.dims[INTERIOR][type] = 0;
									return 1;
								}
								lp.ptr++;
							}
						}
						path.ptr++;
					}
				}
				gg.ptr++;
			}
		}
			ss.ptr++;
		}
		return 0;
	}

	/**
	 * Returns 1 as soon as a shell's first or last vertex has flag 0 or exactly 2, meaning that
	 * end had no contact itself. Returns 0 when every shell end was touched.
	 */
	static int  check_linear_epflags( SE_FEATURESPEC fspec, SEARCHDATA sd )
	{
		SE_SHELLArray ss = new SE_SHELLArray();
		SgSimpleIntPointArray pbase = new SgSimpleIntPointArray();
		byte[] fbase;

		pbase.wrap(fspec.feat.pt,0);

		if	( fspec == sd.pf ) fbase = sd.pflag;
    	else fbase = sd.sflag;

		ss.wrap(fspec.firstshell.array,fspec.firstshell.ptr);
		ss.ptr = fspec.firstshell.ptr;

		while( ss.ptr < fspec.lastshell.ptr )
		{
			if( (fbase[ss.get().first.ptr] == 0) || (fbase[ss.get().last.ptr] == 0)
				 ||(fbase[ss.get().first.ptr] == 2) || (fbase[ss.get().last.ptr] == 2) )
				return 1;
			ss.ptr++;
		}
		return 0;
	}

	/**
	 * Compares two point sets: the sorted lists are merged, with SgsPComp giving the order, and
	 * runs of equal points are skipped together. com1 records a shared point, and noncom1 and
	 * noncom2 an unshared point on each side. The loop ends once all three are known or either
	 * list runs out.
	 */
	static int  compare_multipoint( SEARCHDATA sd )
	{
		SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray p1 = new SgSimpleIntPointArray();
		SgSimpleIntPointArray p2 = new SgSimpleIntPointArray();
		SgSimpleIntPointArray lastp1 = new SgSimpleIntPointArray();
		SgSimpleIntPointArray lastp2 = new SgSimpleIntPointArray();
		int nn;
		boolean com1 = false;
		boolean noncom1 = false;
		boolean noncom2 = false;
		int c1,c2;

		SgShape f1 = sd.pf.feat;
		c1 = f1.numofpts;
		SgShape f2 = sd.sf.feat;
		c2 = f2.numofpts;

		p1.wrap(new SgSimpleIntPoint[c1],0);
		// Sorting works on newly allocated arrays, so the order of f1.pt and f2.pt is left
		// unchanged.
		for( int i=c1; --i>=0; )
			p1.array[i] = f1.pt[i].copy();
		p2.wrap(new SgSimpleIntPoint[c2],0);
		for( int i=c2; --i>=0; )
			p2.array[i] = f2.pt[i].copy();
		lastp1.wrap(p1.array,c1);
		lastp2.wrap(p2.array,c2);
		Comparator pcompare = new PCompare();
		if (c1>1) Arrays.sort(p1.array,pcompare);
		if (c2>1) Arrays.sort(p2.array,pcompare);
		while( true )
		{
			// A result of 0 is a match. A negative result marks the current primary point as
			// unshared and advances p1; a positive result does the same for the secondary.
			nn = Comps.SgsPComp( p1.get(), p2.get() );
			if( nn==0 )
			{
				com1 = true;
				if( com1&&noncom1&&noncom2 ) break;
				pt.wrap(p1.array,p1.ptr);
				pt.ptr = p1.ptr;
				p1.ptr++;
				while( p1.ptr<lastp1.ptr )
				{
					if( Comps.SgsPComp( pt.get(), p1.get() )!=0 ) break;
					p1.ptr++;
				}
				pt.wrap(p2.array,p2.ptr);
				pt.ptr = p2.ptr;
				p2.ptr++;
				while( p2.ptr<lastp2.ptr )
				{
					if( Comps.SgsPComp( pt.get(), p2.get() )!=0 ) break;
					p2.ptr++;
				}
			}
			else if( nn<0 )
			{
				noncom1 = true;
				p1.ptr++;
			}
			else
			{
				noncom2 = true;
				p2.ptr++;
			}
			if( (p1.ptr >= lastp1.ptr)||(p2.ptr >= lastp2.ptr)||(com1&&noncom1&&noncom2) )
				break;
		}
		// Unshared points put one side's interior into the other's exterior.
		if( noncom1 )
			sd.dims[1][2] = 0;
		if( noncom2 )
			sd.dims[2][1] = 0;

		if( com1 )
		{
			sd.mask.val |= 0x82;
			sd.dims[INTERIOR][INTERIOR] = 0;
			// If one side ran out first with no unshared point, that side is contained.
			if( (!noncom1)||(!noncom2) )
			{
				// When both lists ran out, any side with no unshared point is contained.
				if( (p1.ptr >= lastp1.ptr) && (p2.ptr >= lastp2.ptr) )
				{
					if( !noncom1 )
						sd.mask.val |= 0x800;
					if( !noncom2 )
						sd.mask.val |= 0x1000;
				}
				else if( p1.ptr >= lastp1.ptr )
				{
					if( !noncom1 )
						sd.mask.val |= 0x800;
					sd.dims[2][1] = 0;
				}
				else
				{
					if( !noncom2 )
						sd.mask.val |= 0x1000;
					sd.dims[1][2] = 0;
				}
			}
		}

		// With equal counts and the 0x800 bit set, both sorted lists are compared position by
		// position; a full match sets the identical bit 0x40.
		if( (c1==c2)
			 &&((sd.mask.val & 0x800)!=0)
			 &&((sd.mask.val & 0x800)!=0) )
		{
			p1.ptr = p2.ptr = 0;
			while( p1.ptr<lastp1.ptr )
			{
				if( Comps.SgsPComp( p1.get(), p2.get() )==0 )
				{
					p1.ptr++;
					p2.ptr++;
				}
				else
					break;
			}
			if( p1.ptr>=lastp1.ptr )
				sd.mask.val |= 0x40;
		}
		SgComn.SgsFree( p1 );
		SgComn.SgsFree( p2 );
		return 0;
	}

	/**
	 * Builds a primary from the first four points of p1 and a two-point secondary. It compares
	 * them through SrchComp.SgsSrchComp, prints each mask bit and the dims matrix, then compiles a
	 * relation text and evaluates it against those results.
	 */
	public static void main(String args[]) {
		 SE_FEATURESPEC pspec = new SE_FEATURESPEC();
		 SgShape f1 = new SgShape();
		 SgShape f2 = new SgShape();
		 SgSimpleIntPoint[] p1 = new SgSimpleIntPoint[50];
		 SgSimpleIntPoint[] p2 = new SgSimpleIntPoint[50];
		 int rc = 0;
		 int times,nn;
		 int[] z = new int[50];
		 int[][] dims = new int[3][3];
		 ULONG m = new ULONG();
		 byte[] code=new byte[256];
		int codeIdx = 0;

		 f1.mval = f2.mval = null;
		 f1.zpt = f2.zpt = null;
		 f1.win = new ENVELOPE();
		 f2.win = new ENVELOPE();
		 f1.pt = p1;
		 f2.pt = p2;
		 
		 times = 1;
		 // Only the first eleven slots of each 50-slot array are filled; numofpts limits which
		 // points the shapes use.
		 for (int i=0;i<11;i++) {
		 	p1[i] = new SgSimpleIntPoint(0,0);
			p2[i] = new SgSimpleIntPoint(0,0);
		 }

		 p1[0].x = 1000; p1[0].y = 1000;
		 p1[1].x = 4000; p1[1].y = 1000;
		 p1[2].x = 4000; p1[2].y = 4000;
		 p1[3].x = 1000; p1[3].y = 4000;
		 p1[4].x = 1000; p1[4].y = 1000;
		 p1[5].x = 6000; p1[5].y = 5000;
		 p1[5] = new SgSimpleIntPoint();
		 SgComn.MAKE_SEPARATOR(p1[5]);
		 p1[6].x = 4000; p1[6].y = 4000;
		 p1[7].x = 8000; p1[7].y = 4000;
		 p1[8].x = 8000; p1[8].y = 8000;
		 p1[9].x = 4000; p1[9].y = 8000;
		 p1[10].x = 4000; p1[10].y = 4000;

		 // numofpts 4 makes only p1[0] to p1[3] part of the primary.
		 f1.numofpts = 4;
		 f1.entity = 257;

		 f1.win.minx = 1000; f1.win.maxx = 4000;
		 f1.win.miny = 1000; f1.win.maxy = 4000;

		 p2[0].x = 3000; p2[0].y = 3000;
		 z[0] = 100;
		 p2[1].x = 4000; p2[1].y = 4000;
		 z[1] = 200;
		 p2[2].x = 4000; p2[2].y = 2000;
		 z[2] = 300;
		 p2[3].x = 5000; p2[3].y = 5000;
		 z[3] = 400;
		 p2[4].x = 4000; p2[4].y = 4000;
		 z[4] = 100;
		 p2[5].x = 1000; p2[5].y = 4000;
		 z[5] = 100;
		 p2[6].x = 3000; p2[6].y = 7000;
		 z[6] = 200;
		 p2[7].x = 7000; p2[7].y = 7000;
		 z[7] =  300;
		 p2[8].x = 7000; p2[8].y = 3000;
		 z[8] = 400;

		 p2[9].x = 3000; p2[9].y = 3000;
		 z[9] = 100;

		 // The secondary is p2[0] and p2[1], running from (3000,3000) to (4000,4000), which fits
		 // the envelope set below.
		 f2.numofpts = 2;
		 f2.entity = 4;

		 f2.win.minx = 3000; f2.win.maxx = 4000;
		 f2.win.miny = 3000; f2.win.maxy = 4000;
		 f2.minz = 100; f2.maxz = 400;
		 pspec.init();
		 pspec.feat = f1;

		System.out.println( "Starting Test\n" );
		for( nn=0;nn<times; nn++ )
		{
			// The comparison runs times times, and only the last run's mask and dims are printed.
			rc = SrchComp.SgsSrchComp( pspec, f2, 6, m, dims, false );
		}
		System.out.println("return code = "+rc);
		if( (m.val & 0x8000)!=0) System.out.println( "Tests were performed\n" );
		if( ( m.val &1)!=0 )     System.out.println( "Line cross\n" );
		if( ( m.val &2)!=0 )     System.out.println( "Common point\n" );
		if( ( m.val &4)!=0 )     System.out.println( "Embedded point\n" );
		if( (m.val & 0x20)!=0 )     System.out.println( "Parallel overlapping line\n" );
		if( (m.val & 8)!=0 )     System.out.println( "Common boundary same direction\n" );
		if( (m.val & 0x10)!=0 )     System.out.println( "Common boundary opposite direction\n" );
		if( (m.val & 0x40)!=0 )       System.out.println( "Identical\n" );
		if( (m.val & 0x80)!=0 )    System.out.println( "Interior Intersect\n" );
		if( (m.val & 0x100)!=0 )    System.out.println( "Boundary intersect\n" );
		if( (m.val & 0x200)!=0 )    System.out.println( "Primary EP intersects Sec Interior\n" );
		if( (m.val & 0x400)!=0 )      System.out.println( "Secondary EP intersects Prim Interior\n" );
		if( (m.val & 0x800)!=0 )      System.out.println( "Primary wholly contained\n" );
		if( (m.val & 0x1000)!=0 )    System.out.println( "Secondary wholly contained\n" );

		System.out.println( "\nDimensions of intersection...........\n\n" );

		for( int aa=0; aa<3; aa++ )
		{
			for(int bb=0; bb<3; bb++ )
			{
				System.out.println((dimtext[aa][bb])+" "+dims[aa][bb]);
			}
		}
		
		// The relation text is compiled into code, which is printed up to its first zero byte. It
		// is then evaluated with the entities, mask and dims: 1 means true, 0 false and a negative
		// value an error.
		String text = "g1 TOUCH g2";
		rc = ShpComp.SgCompareCompile( text, code );
		if( rc==0 )
		{
			byte[] c=code;
			for(int cIdx=codeIdx; c[cIdx]!=0; cIdx++)
				System.out.println("c =  "+c[cIdx]);
			System.out.println("\n\n");
			rc = CompExec.SgEvaluateRelation( f1.entity, f2.entity, m, dims, code );
			System.out.println("rc = "+rc);
			if( rc<0 )
			{
				System.out.println("Bad return code from eval = "+rc);
			}
			else if( rc==1 )
			{
				System.out.println("The relation "+text+" is true.\n");
			}
			else
			{
				System.out.println("The relation "+text+" is false.\n");
			}

			SgComn.SgsFree( code );
		}
		else {
			System.out.println("Bad return code from compile = "+rc);
		}
	}
	/**
	 * True only for an entity of exactly 2 or 4 whose first and last points have equal
	 * coordinates, so an entity carrying extra bits such as 0x100 is never closed here. numofpts
	 * must be at least 1.
	 */
	static boolean linestring_closed(SgShape f) {
		return 	  ((f.entity==2)||(f.entity==4))
				&& ((f.pt[0].x==f.pt[f.numofpts-1].x)&&(f.pt[0].y==f.pt[f.numofpts-1].y));
	}

}
