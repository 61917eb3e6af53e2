package com.esri.sde.sdk.sg;

class SrchComp
{

	/**
	 * Tests the relation selected by method between the primary feature and the secondary shape.
	 * Returns 0 when the relation holds and -2000 when it does not. resultmask is cleared first
	 * and filled by the detailed test; -2018 is passed straight through.
	 */
	static int 
	SgsSrchComp(
		SE_FEATURESPEC prim_spec,
		SgShape secondary,
		int method,
		ULONG resultmask, 
		int[][] section_dim,
		boolean return_all)
	{
		// compmask is the same object as resultmask, so bits the detailed test sets are visible to
		// the caller.
		ULONG compmask = resultmask; // make it same thing to simplify code
		ULONG touch = new ULONG();
		int rc;
		int st;
		SgShape pf; //! Shape in prim_spec
		SgShape sf; //! Shape in second-spec
		SE_FEATURESPEC secspec = new SE_FEATURESPEC();
		
		pf=prim_spec.feat;
		sf=secondary;
	
		resultmask.val=0;
		
		
		// If doing an envelope or bounding test, return failure if the two
		// envelopes do not overlap. If doing an envelope or bounding test
		// and we're not returning all records, return success (0).

		switch ( method )
		{
			// Envelope-only methods return 0 right after the overlap check unless all records are
			// requested.
			case 0:
			case 1:

				// The envelopes should overlap
				
				if (pf.win.minx > sf.win.maxx || pf.win.miny > sf.win.maxy || 
					pf.win.maxx < sf.win.minx || pf.win.maxy < sf.win.miny)
					return SgException.SG_FAILURE;

				// If we're not returning all records, return success now.
				
				if (!return_all)
					return 0;

				break;
			
			case 9:

				// Primary window should be contained
				// in secondary envelope

				if (pf.win.minx < sf.win.minx || pf.win.miny < sf.win.miny ||
					pf.win.maxx > sf.win.maxx || pf.win.maxy > sf.win.maxy)
					return SgException.SG_FAILURE;

				break;
			case 10:

				// Secondary window should be contained
				// in primary envelope

				if (sf.win.minx < pf.win.minx || sf.win.miny < pf.win.miny ||
					sf.win.maxx > pf.win.maxx || sf.win.maxy > pf.win.maxy)
					return SgException.SG_FAILURE;

				break;
			case 11:

				// Primary window should be within
				// the secondary envelope

				if (pf.win.minx <= sf.win.minx || pf.win.miny <= sf.win.miny ||
					pf.win.maxx >= sf.win.maxx || pf.win.maxy >= sf.win.maxy)
					return SgException.SG_FAILURE;

				break;
			case 12:

				// Secondary window should be contained
				// in primary envelope

				if (sf.win.minx <= pf.win.minx || sf.win.miny <= pf.win.miny ||
					sf.win.maxx >= pf.win.maxx || sf.win.maxy >= pf.win.maxy)
					return SgException.SG_FAILURE;

				break;
			// Only secondary shapes with entity bit 8 are tested; the primary's first point is
			// checked against the staged area.
			case 13:

				// The primary's first point is tested against the secondary area

				if ((sf.entity & 8) == 0)
					return SgException.SG_FAILURE;

				// parse the secondary feature

				secspec.feat = sf;
				secspec.init();
				
				st = FtParse.SgsStageShape (secspec, null);					
				
				// -2018 is returned unchanged; any other staging failure becomes -2004.
				if(st == SgException.SG_OUT_OF_MEMORY)
					return st;
					else
						if(st != 0)
							return SgException.SG_INVALID_SHAPE;			
				

				SgSimpleIntPoint ptcomp=pf.pt[0];
				rc = FtParse.SgsPointInArea(ptcomp, secspec);
				SgComn.SgsFree ( secspec );
				resultmask.val = 0x8000;
				if (rc != 0)
					resultmask.val |= 0x80;
				return rc != 0 ? 0 : SgException.SG_FAILURE;
			// Fast rejection for identity: envelope, entity and point count must all match before
			// the detailed test runs.
			case 15:
				if (pf.win.minx != sf.win.minx || pf.win.miny != sf.win.miny ||
					pf.win.maxx != sf.win.maxx || pf.win.maxy != sf.win.maxy ||
					pf.entity != sf.entity || pf.numofpts != sf.numofpts)
					return SgException.SG_FAILURE;				
				
				break;
			}
	
		
		// Lengths are cached once per shape when entity bit 1 is clear, so the detailed test sees
		// a current length.
		if ( ((pf.entity & 1) == 0) && !ShpMisc.SgsShapeIsLengthFlagSet(pf) ) 
		{
			pf.len = GMath.SgsShapeLength(pf);
			ShpMisc.SgsShapeSetLengthFlag(pf, true);
		}
		if ( ((sf.entity & 1) == 0) && !ShpMisc.SgsShapeIsLengthFlagSet(sf) ) 
		{
			sf.len = GMath.SgsShapeLength(sf);
			ShpMisc.SgsShapeSetLengthFlag(sf, true);
		}

		rc = SrchTest.SgsSrchTest(prim_spec, sf, compmask,section_dim); 
		if (rc != 0)
		{
			// A -2000 here becomes -2004, but rc is overwritten by the method switch below unless
			// the method is unlisted.
			if (rc == SgException.SG_FAILURE)
				rc = SgException.SG_INVALID_SHAPE;
			else if (rc == SgException.SG_OUT_OF_MEMORY)
				return rc;
		}
		
		// touch keeps the boundary-contact bits 0x27 of the result mask. Methods 8, 11 and 12
		// require them all to be clear, which excludes touching.
		touch.val = compmask.val & 0x27;

		switch (method)
		{
			case 0:
			case 1:
				rc = 1; // Returns 0 if we get here
				break;
			case 2:
				rc = (compmask.val & 2) != 0 ? 1 : 0;
				break;
			case 3:
				rc = (compmask.val & 1) != 0 ? 1 : 0;
				break;
			case 4:
				rc = (compmask.val & 0x38) != 0 ? 1 : 0;
				break;
			case 5:
				rc = (compmask.val & 0x23) != 0 ? 1 : 0;
				break;
			case 6:
			case 16:
				rc = (compmask.val & (touch.val | 0x80)) != 0 ? 1 : 0;
				break;
			case 7:
				rc = (compmask.val & 0x80) != 0 ? 1 : 0;
				break;
			case 8:
				rc = (compmask.val & 0x80) != 0 &&
					touch.val == 0 ? 1 : 0;
				break;
			case 9:
				rc = (compmask.val & 0x800) != 0 ? 1 : 0;
				break;
			case 10:
				rc = (compmask.val & 0x1000) != 0 ? 1 : 0;
				break;
			case 11:
				rc = (compmask.val & 0x800) != 0 && 
					touch.val == 0 ? 1 : 0;
				break;
			case 12:
				rc = (compmask.val & 0x1000) != 0 && 
					touch.val == 0 ? 1 : 0;
				break;

			case 13:
				rc = (compmask.val & 0x80) != 0 ? 1 : 0;
				if (rc != 0)
					{
						SgSimpleIntPoint ptcmp=sf.pt[0];
						rc = FtParse.SgsPointInArea(ptcmp, prim_spec);
					}
				break;
			case 15:
				rc = (compmask.val & 0x40) != 0 ? 1 : 0;
				break;

			default: break;
		}
		return rc != 0 ? 0 : SgException.SG_FAILURE;
		
	}

}
