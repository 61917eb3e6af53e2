/*
 * Edits an SgShape's points in place: it moves or deletes vertices, extends a line end, replaces
 * or deletes the path between two points (optionally with a generated arc), opens a closed ring,
 * and removes or adds a hole ring. Every editor either follows one protocol itself or reaches it
 * through SgsShapeChangePath. The protocol checks the arguments, takes a deep copy with
 * sed_make_copy, and rewrites feat.pt together with the parallel zpt and mval arrays through the
 * sed_ helpers. It then runs Verify.SgsShapeVerify and, on a non-zero result, hands the copy to
 * sed_restore_it before freeing it. The helpers address all three arrays by the same index, so
 * they must stay aligned, and the insert paths write past numofpts, so the arrays need spare
 * capacity.
 */
package com.esri.sde.sdk.sg;

class ShpEdit
{
	 /**
	  * Bit flags that tag each match recorded by sed_findstring: FIRST for the start point, MIDDLE
	  * for the via point and LAST for the end point; BOTHENDS and ALLTYPES are their unions used
	  * in the pairing tests.
	  */
	 static int FIRST =1;
	 static int MIDDLE =2;

	 static int LAST =4;
	 static int BOTHENDS =(FIRST|LAST);
	 static int ALLTYPES =(FIRST|MIDDLE|LAST);

	/**
	 * Moves every vertex matching fpt to newpt, and copies newpt's z and m where those arrays
	 * exist. A vertex matches on x and y, and also on z when the shape has z. Returns
	 * SG_POINT_NO_EXIST when nothing matched; otherwise it returns the verification result, with
	 * the shape restored if that result is non-zero.
	 */
	static int 
 SgsShapeMovePoint(SgShape feat, SgIntPoint fpt, SgIntPoint newpt)
{
	int rc;
	boolean one_moved;
	SgShape goodcopy;
	SgSimpleIntPointArray ppt =new SgSimpleIntPointArray();
	SgSimpleIntPointArray last =new SgSimpleIntPointArray();
	SgSimpleIntPointArray pp =new SgSimpleIntPointArray();
	
	if (feat == null || fpt == null || newpt ==null)
	   return SgException.SG_INVALID_POINTER;

	// Negative target coordinates are rejected before any copy is taken, so this early return
	// leaves feat untouched.
	if (newpt.x < 0 || newpt.y < 0)
	   return SgException.SG_INVALID_SYSTEM_UNITS;

	goodcopy = sed_make_copy(feat);
	if (goodcopy == null)
	   return SgException.SG_OUT_OF_MEMORY;

	one_moved =false;
	ppt.wrap(feat.pt,0);
	pp.wrap(feat.pt,0);
	last.wrap(feat.pt,feat.numofpts);
	// sed_ptscan returns numofpts on a miss, which pushes pp past last and ends the loop. On a hit
	// the scan resumes one past the moved vertex, so every duplicate of fpt is moved.
	while (pp.ptr<last.ptr)
	   {
	   ppt.ptr =sed_ptscan(feat, pp, fpt);
	   if (ppt.ptr < last.ptr)
		  {
		  ppt.array[ppt.ptr].x =newpt.x;
		  ppt.array[ppt.ptr].y =newpt.y;
		  int nn =ppt.ptr;
		  if (feat.zpt != null)
			 feat.zpt[nn] =newpt.z;
		  if (feat.mval != null)
			 feat.mval[nn] =newpt.m;
		  one_moved =true;
		  }
	   pp.ptr =ppt.ptr+1;
	   }
	if (!one_moved)
	   rc =SgException.SG_POINT_NO_EXIST;
	else 
	   {
	   rc =Verify.SgsShapeVerify(feat);
	   if (rc != 0)
		  sed_restore_it(feat, goodcopy);
	   }
	SgComn.SgsFree(goodcopy);
	return rc;
}

	/**
	 * Removes every vertex matching dpt and returns SG_POINT_NO_EXIST if numofpts did not change.
	 * When entity has bit 8 set, it first repairs shells that start at dpt so they stay closed. A
	 * staging error is returned before any point is removed.
	 */
	static int 
 SgsShapeDeletePoint(SgShape feat, SgIntPoint dpt)
{
	int rc,orgpoints;
	SgIntPoint fpt;
	SgShape goodcopy;
	SE_FEATURESPEC fs =new SE_FEATURESPEC();
	SE_SHELLArray ss =new SE_SHELLArray();
	SgSimpleIntPointArray pp =new SgSimpleIntPointArray();
	SgSimpleIntPointArray first =new SgSimpleIntPointArray();
	SgSimpleIntPointArray ppt =new SgSimpleIntPointArray();
        SgSimpleIntPointArray last =new SgSimpleIntPointArray();
	if (feat == null || dpt == null)
	   return SgException.SG_INVALID_POINTER;

	if (dpt.x < 0 || dpt.y < 0)
	   return SgException.SG_INVALID_SYSTEM_UNITS;

	goodcopy = sed_make_copy(feat);
	if (goodcopy == null)
	   return SgException.SG_OUT_OF_MEMORY;

	fpt = dpt;
	if ((feat.entity&8) != 0)
	   {
					// if the point starts a shell, move the shell's
					//  closing point onto the shell's next point
	   fs.feat =feat;
	   fs.init();
	   rc =FtParse.SgsStageShape(fs,null);
	   if (rc != 0)
		  return rc;
	   // Example: shell A,B,C,A with A equal to dpt becomes A,B,C,B here. The deletion loop below
	   // then removes A, leaving the closed ring B,C,B.
	   ss.wrap(fs.firstshell.array,fs.firstshell.ptr);
	   while (ss.ptr <fs.lastshell.ptr)
		  {
		  // This test compares only x and y, whereas the deletion scan below also compares z when
		  // the shape has it.
		  if (ss.array[ss.ptr].first.array[ss.array[ss.ptr].first.ptr].x == dpt.x && 
			 ss.array[ss.ptr].first.array[ss.array[ss.ptr].first.ptr].y == dpt.y)
			 {  //  First point of some shell
			 ppt.wrap(ss.array[ss.ptr].first.array,ss.array[ss.ptr].first.ptr+1);
			 sed_copypoint(feat, ppt, ss.array[ss.ptr].last); 
			 }
		  ss.ptr =ss.ptr+1;
		  }
	   SgComn.SgsFree(fs);
	   }
	
	// Success is judged by the change in numofpts, since each sed_closegap call below shrinks it
	// by one.
	orgpoints =feat.numofpts;
	pp.wrap(feat.pt,0);
	first.wrap(feat.pt,0);
        last.wrap(feat.pt,feat.numofpts);
	while (first.ptr<last.ptr)
	   {
	   // first is not advanced past a removed point, because after the gap closes the next
	   // candidate sits at the same index. On a miss pp equals last, and copying it into first
	   // ends the loop.
	   pp.ptr =sed_ptscan(feat, first, fpt);
	   if (pp.ptr < last.ptr)
		  {
		  ppt.wrap(pp.array,pp.ptr+1);
		  sed_closegap(feat, ppt, pp);
		  // Example: six points with matches at indices 1 and 3. Index 1 is removed (five points
		  // remain), and the scan then finds the old index 3 at index 2.
		  last.ptr =last.ptr-1;
		  }
	   first.ptr =pp.ptr; 
	   }
	if (orgpoints == feat.numofpts)
	   rc =SgException.SG_POINT_NO_EXIST;
	else 
	   {
	   rc =Verify.SgsShapeVerify(feat);
	   if (rc != 0)
		  sed_restore_it(feat, goodcopy);
	   }
	SgComn.SgsFree(goodcopy);
	return rc;
}


// method: SgsShapeExtendLine
//
//  Comments:
//
//	  This is for extending feat at one end.
//	  epoint[] points to the existing end point in feat, which is the
//	  intersection point of feat and another line.
//        newpts[] is a list of N points beyond this intersect point,
//	  IN THE DIRECTION TO MOVE.
//
//	  Parameters:
//
//	 feat  - shape to use
//	 epoint - the end point to extend from
//	 newpts - the new points
//	 count - number of points to insert from newpts
// Issues:
//
//	  1.  At the moment, it only extends polylines. NOT arcs.
//	  2.  The points are inserted, NOT appended with overwrite.

	static int 
 SgsShapeExtendLine( SgShape feat , SgIntPointArray epoint, SgIntPointArray newpts , int count)
{
	int rc;
	SgShape goodcopy;
	SgSimpleIntPointArray pp =new SgSimpleIntPointArray();
	SgSimpleIntPointArray last =new SgSimpleIntPointArray();
	SgSimpleIntPointArray pplast =new SgSimpleIntPointArray();
	SgSimpleIntPointArray ip =new SgSimpleIntPointArray();
	
	if (feat == null || epoint == null)
	   return SgException.SG_INVALID_POINTER;

	if (count < 1)
	   return SgException.SG_FAILURE;

	switch (feat.entity&0xff)
	   {
	   case 2:    
	   case 4:    
		   pp.wrap(feat.pt,0);
		   last.wrap(feat.pt,feat.numofpts);
		   pplast.wrap(feat.pt,0);
		   // epoint and its z are written into the slot just past the last point, so
		   // sed_compare_points can compare piece ends with it by index. This needs a spare slot
		   // in feat.pt. sed_make_copy copies only numofpts points, so this slot is not saved.
		   last.array[last.ptr].x =epoint.get().x;
		   last.array[last.ptr].y =epoint.get().y;
		   if (feat.zpt != null)
			   feat.zpt[last.ptr] =epoint.get().z;
		   ip.array =null;
		   //  find point we are matching
		   while (pp.ptr < last.ptr && ip.array == null)
			  {
			  pplast.ptr =sed_getpiece(feat, pp);
			  if (pplast.ptr == -1)
				 break;
			  // For entity 4, a piece whose first and last points coincide has no free end and is
			  // skipped.
			  if ((feat.entity&0xff) == 4 && 
				sed_compare_points(feat, pp, pplast) == 0)
				 {
									// strange... zero length
				 }  // try next piece
			  else
				 {
				 // The first matching piece wins, because a non-null ip.array stops the loop. A
				 // match at the piece start negates count, so newpts land reversed before it: with
				 // newpts P1,P2 and start E, the piece becomes P2,P1,E. A match at the end inserts
				 // after it in the given order.
				 if (sed_compare_points(feat, pp, last) == 0)
					{  // insert reversed before the start of the piece
					count =-count;
					ip.wrap(pp.array,pp.ptr);   
					}
				 else
					{
					if (sed_compare_points(feat, pplast, last) == 0)
					   ip.wrap(pplast.array,pplast.ptr+1);
					}
				 }
			  pp.ptr =pplast.ptr+1;
			  }
		   // If no piece end matched, ip.array is still null, sed_insertpoints makes no change,
		   // and rc is the verification of the unchanged shape.
		   goodcopy = sed_make_copy(feat);
		   if (goodcopy == null)
			  {
			  rc =SgException.SG_OUT_OF_MEMORY;
			  break;
			  }
		   sed_insertpoints(feat, ip, newpts,count);
		   rc =Verify.SgsShapeVerify(feat);
		   if (rc != 0)
			  sed_restore_it(feat, goodcopy);
		   SgComn.SgsFree(goodcopy);
		   break;

	   default:      
		   rc =SgException.SG_INVALID_ENTITY_TYPE;
	   }
	return rc;
}

	/**
	 * Replaces the points strictly between the firstpt and lastpt matches on one piece with count
	 * points from newpts. That piece is the first one, in order, where sed_findstring finds the
	 * path; when no piece has it, the result is SG_PATH_NOT_FOUND. The path runs through midpt
	 * when midpt is used, and is otherwise a single segment. count is a holder that is negated in
	 * place when the path runs backwards.
	 */
	static int 
 SgsShapeChangePath(SgShape feat, SgIntPointArray firstpt, SgIntPointArray midpt, SgIntPointArray lastpt, SgIntPointArray newpts, LONG count)
{
	int rc1,rc;
	boolean doit;
	SgShape goodcopy;
	SgSimpleIntPointArray pp =new SgSimpleIntPointArray();
	SgSimpleIntPointArray last =new SgSimpleIntPointArray();
	SgSimpleIntPointArray pplast =new SgSimpleIntPointArray();
	SgSimpleIntPointArray aa =new SgSimpleIntPointArray();
	SgSimpleIntPointArray bb =new SgSimpleIntPointArray();
	SgSimpleIntPointArray low =new SgSimpleIntPointArray();
	SgSimpleIntPointArray high =new SgSimpleIntPointArray();
	SgSimpleIntPointArray ip =new SgSimpleIntPointArray();
		SgSimpleIntPointArray ipa =new SgSimpleIntPointArray();
		SgSimpleIntPointArray ipb =new SgSimpleIntPointArray();
	if (feat == null || firstpt.get() == null || lastpt.get() == null)
	   return SgException.SG_INVALID_POINTER;
	// A non-null newpts requires a positive count, while a null newpts or null array forces count
	// to zero, which turns the call into a pure delete.
	if (newpts != null && newpts.array != null && count.val < 1)
	   return SgException.SG_FAILURE;
	if (newpts == null || newpts.array == null) count.val =0;  //  nothing to insert

	switch (feat.entity&0xff)
	   {
	   case 2:    
	   case 4:    
	   case 8:    
		   aa.wrap(feat.pt,0);
		   bb.wrap(feat.pt,0);
		   pp.wrap(feat.pt,0);
		   last.wrap(feat.pt,feat.numofpts);
		   doit =false;
		   rc1 =0;   //  prime the pump for the while loop
		   //  find entire section
		   while (pp.ptr < last.ptr)
			  {
			  pplast.wrap(pp.array,0);
			  pplast.ptr =sed_getpiece(feat, pp);
			  if (pplast.ptr == -1)
				 break;
			  rc1 =sed_findstring(feat, pp, pplast, firstpt, midpt, lastpt,aa,bb);
			  if (rc1 != 0)
				 {
				 doit =true;
				 break;
				 }
			  pp.ptr =pplast.ptr+1;
			  }

		   if (!doit)
			  { rc =SgException.SG_PATH_NOT_FOUND; break; }

		   goodcopy =sed_make_copy(feat);
		   if (goodcopy == null)
			  {
			  rc =SgException.SG_OUT_OF_MEMORY;
			  break;
			  }

		   // Forward path with aa below bb: closing the gap from bb down to aa+1 drops the
		   // interior points, and insertion happens at aa+1. Example: aa=2 and bb=6 remove indices
		   // 3 to 5.
		   if (aa.ptr < bb.ptr && rc1 > 0)
			  {
			  ip.wrap(aa.array,aa.ptr+1);
			  sed_closegap(feat, bb, ip);
			  }
		   else
		   if (aa.ptr >  bb.ptr && rc1 < 0)
			  {
			  // Reverse path: the same removal between bb and aa, with newpts later reversed by
			  // the negated count so they still run from firstpt to lastpt.
			  ip.wrap(bb.array,bb.ptr+1);
			  sed_closegap(feat, aa, ip);
			  }
		   else
			  {
			  // Otherwise the sign and the index order disagree, which comes from sed_findstring's
			  // closed-ring wrap-around: the removed path crosses the ring's start, and the kept
			  // part is low..high. Example: a piece 0..9 where 9 repeats 0, with high=7 and low=2.
			  // Index 9 is dropped, point 2 is copied to index 8, and indices 0 and 1 are removed,
			  // leaving 2,3,4,5,6,7,2 with ip at 6.
			  low.wrap(aa.array,0);
			  high.wrap(aa.array,0);    //  to make compilers happy
			  low.ptr =(aa.ptr < bb.ptr) ? aa.ptr : bb.ptr;
			  high.ptr =(aa.ptr > bb.ptr) ? aa.ptr : bb.ptr;
			  if (pplast.ptr - high.ptr > 1)
				 {  //  out of the way
								//  this works for same arrays
				 ipa.wrap(pplast.array,pplast.ptr+1);
				 ipb.wrap(high.array,high.ptr+2);
				 sed_closegap(feat, ipa, ipb);
				 }
			  // copy down before overwriting
			  ipa.wrap(high.array,high.ptr+1);
			  sed_copypoint(feat, low, ipa);
			  if (low.ptr > pp.ptr)
				 sed_closegap(feat, low, pp);
			  ip.wrap(high.array,high.ptr-(low.ptr-pp.ptr)+1);
			  }
		   if (count.val != 0)
			  {
			  // Negating count here is what makes sed_insertpoints write newpts back to front for
			  // a reverse path.
			  if (rc1 < 0)
				  count.val =-count.val;
			  sed_insertpoints(feat, ip, newpts,count.val);
			  }
		   rc =Verify.SgsShapeVerify(feat);
		   if (rc != 0)
			  sed_restore_it(feat, goodcopy);
		   SgComn.SgsFree(goodcopy);
		   break;

	   default:    
		   rc =SgException.SG_INVALID_ENTITY_TYPE;
	   }
	return rc;
}



	/**
	 * Deletes the points strictly between firstpt and lastpt along the path through midpt, by
	 * calling SgsShapeChangePath with no new points. A null midpt point is rejected first.
	 */
	static int 
 SgsShapeDeletePath(SgShape feat, SgIntPointArray firstpt, SgIntPointArray midpt, SgIntPointArray lastpt)
{
	return midpt.get()==null?SgException.SG_INVALID_POINTER:SgsShapeChangePath(feat,firstpt,midpt,lastpt,null,new LONG(0));
}


	/**
	 * Builds an arc of the given radius from firstpt to lastpt and passes its interior points to
	 * SgsShapeChangePath to replace the path through midpt, with z and m interpolated linearly.
	 * The magnitude of nsegs sets the ray count of the circle template. A negative nsegs generates
	 * the arc from lastpt to firstpt and then reverses its interior points.
	 */
	static int 
 SgsShapeReplacePathWithArc(SgShape feat, SgIntPointArray firstpt, SgIntPointArray midpt, SgIntPointArray lastpt,  double radius, int nsegs)
{
	SgSimpleIntPoint  ctr =new SgSimpleIntPoint();

	SgSimpleIntPoint aa =new SgSimpleIntPoint();
	SgSimpleIntPoint bb =new SgSimpleIntPoint();
	SgSimpleIntPoint tt =new SgSimpleIntPoint();
	SgSimpleIntPointArray a =new SgSimpleIntPointArray();
	SgSimpleIntPointArray b =new SgSimpleIntPointArray();

	int rc,nn,i1;
	double zd,md,z,m;
	SgSimpleIntPointArray aarc =new SgSimpleIntPointArray();
	SgIntPointArray sdarray =new SgIntPointArray();
	SgIntPointArray sp =new SgIntPointArray();

	SgSimpleShapePoint dctr =new SgSimpleShapePoint();

	SE_CIRCLE_TEMPLATE ct =new SE_CIRCLE_TEMPLATE();

	if (feat == null || firstpt.get() == null || lastpt.get() == null)
	   return SgException.SG_INVALID_POINTER;

	switch (feat.entity&0xff)
	   {
	   case 2:    
	   case 4:    
	   case 8:    
		   if (nsegs < 0)
			   nn =-nsegs;
			else
			   nn =nsegs;
		   //  keep the segment count within 16..400
		   if (nn < 16) 
			   nn =16;
		   else
		   if (nn > 400)
			   nn =400;
		   // i1 carries the clamped count with the caller's sign; for example, nsegs -10 gives nn
		   // 16 and i1 -16, and only the sign of i1 is used later.
		   if (nsegs < 0)
			   i1 =-nn;
			else
			   i1 =nn;

		   aa.x =firstpt.get().x;
		   aa.y =firstpt.get().y;
		   bb.x =lastpt.get().x;
		   bb.y =lastpt.get().y;
		   // The signed radius is passed to the centre calculation, whose failure yields
		   // SG_INVALID_RADIUS. The centre is rounded to integer units, and the radius is made
		   // positive for the arc itself.
		   if (GMath.SgsCalcArcCenter(aa,bb, radius , dctr) != 0)
			  { rc =SgException.SG_INVALID_RADIUS; break; }
		   ctr.x =(long)(dctr.x+0.5);
		   ctr.y =(long)(dctr.y+0.5);
		   if (radius < 0)
			   radius =-radius;

		   SE_TEMPLATE_VECTOR []vect=
			   new SE_TEMPLATE_VECTOR[nn];
		   aarc.wrap(new SgSimpleIntPoint[nn],0);
		   sp.wrap(new SgIntPoint[nn],0);
		   ct.rays =nn;
		   ct.vect=vect;
		   if (GMath.SgsGenerateCircleTemplate(ct) != 0)
			  {
			  SgComn.SgsFree(vect);
			  SgComn.SgsFree(aarc);
			  SgComn.SgsFree(sp);
			  rc =SgException.SG_FAILURE;
			  break;
			  }
		   if (i1 < 0)   //  switch ends
			  {
			  tt =aa.copy();
			  aa =bb.copy();
			  bb =tt.copy();
			  }
		   rc =GMath.SgsTemplateArcSegment(aa,bb,ctr,radius,ct,aarc, null);
		   // rc counts the arc points including both ends, so fewer than 3 means there is no
		   // interior point, and the method returns 0 without changing the shape.
		   if (rc < 3) 
			  {
			  SgComn.SgsFree(vect);
			  SgComn.SgsFree(aarc);
			  SgComn.SgsFree(sp);
			  rc =0;
			  break;
			  }
		   if (i1 < 0)
			  {
			  // Swaps aarc[1..rc-2] end for end, so points generated from lastpt run from firstpt
			  // again; the two arc ends stay in place.
			  a.wrap(aarc.array,aarc.ptr+1);
			  b.wrap(a.array,a.ptr+rc-3);
			  while (a.ptr< b.ptr) 
				 {
				 tt =a.get().copy();
				 a.array[a.ptr] =b.get().copy();
				 b.array[b.ptr] =tt.copy();
				 a.ptr =a.ptr+1;
				 b.ptr =b.ptr-1;
				 }
			  }
		   nn =rc-2;   //  convert to midpoint count
                   z =(double)firstpt.get().z; m =(double)firstpt.get().m;
                   // Dividing by nn+1 keeps the end values out of the new points: z going from 0
                   // to 10 with nn=4 gives 2, 4, 6 and 8. Rounding adds 0.5 and truncates.
                   zd =(double)(lastpt.get().z-firstpt.get().z)/(double)(nn+1);
                   md =(double)(lastpt.get().m-firstpt.get().m)/(double)(nn+1);
                   // sdarray keeps the start of sp's buffer, because sp.ptr advances while the
                   // buffer is filled.
                   sdarray.wrap(sp.array,sp.ptr); 
		   a.wrap(aarc.array,aarc.ptr+1);
		   b.wrap(a.array,a.ptr+nn);
		   while (a.ptr < b.ptr)
			  {
			  sp.array[sp.ptr] =new SgIntPoint();
			  sp.array[sp.ptr].x =a.get().x;
			  sp.array[sp.ptr].y =a.get().y;
			  z +=zd; sp.array[sp.ptr].z =(long)(0.5+z);
			  m +=md; sp.array[sp.ptr].m =(long)(0.5+m);
			  a.ptr =a.ptr+1; sp.ptr =sp.ptr+1;
			  }
		   // From here rc is ChangePath's result, which includes its own verification and restore.
		   rc =SgsShapeChangePath(feat,firstpt,midpt,lastpt,sdarray,new LONG(nn));
		   SgComn.SgsFree(vect);
		   SgComn.SgsFree(aarc);
		   SgComn.SgsFree(sp);
		   break;

	   default:    
		   rc =SgException.SG_INVALID_ENTITY_TYPE;
	   }
	return rc;
}

	/**
	 * Opens a closed ring into a line by deleting the single segment that joins firstpt and
	 * lastpt, then sets entity to 4. Only entity exactly 8 is accepted. The whole point array is
	 * treated as one ring, whose first and last points must coincide in x and y.
	 */
	static int 
 SgsShapeDepolygonize(SgShape feat, SgIntPointArray firstpt, SgIntPointArray lastpt)
{
	int rc;
	
	SgShape goodcopy;
	SgSimpleIntPointArray pp =new SgSimpleIntPointArray();
	SgSimpleIntPointArray last =new SgSimpleIntPointArray();
	SgSimpleIntPointArray low =new SgSimpleIntPointArray();
	SgSimpleIntPointArray high =new SgSimpleIntPointArray();
	SgSimpleIntPointArray dst =new SgSimpleIntPointArray();
	SgSimpleIntPointArray aa =new SgSimpleIntPointArray();
	SgSimpleIntPointArray bb =new SgSimpleIntPointArray();
	SgSimpleIntPointArray ipa =new SgSimpleIntPointArray();
	SgCoordinateArray zpt1 =new SgCoordinateArray();
	SgCoordinateArray zpt2 =new SgCoordinateArray();
	SgCoordinateArray mval1 =new SgCoordinateArray();
	SgCoordinateArray mval2 =new SgCoordinateArray();
	
	if (feat == null || firstpt.get() == null  ||  lastpt.get() == null)
	   return SgException.SG_INVALID_POINTER;

	switch (feat.entity)
	   {
	   case 8:    
		   //  only a closed ring can be opened
		   pp.wrap(feat.pt,0);
		   last.wrap(feat.pt,feat.numofpts-1);
		   if (pp.get().x != last.get().x || pp.get().y != last.get().y)
			  {
			  rc =SgException.SG_INVALID_ENTITY_TYPE;
			  break;
			  }
		   // With no midpoint, sed_findstring succeeds only for a firstpt/lastpt pair at adjacent
		   // indices, so aa and bb bracket one segment.
		   rc=sed_findstring(feat, pp,last, firstpt, null, lastpt,aa,bb);
		   if (rc == 0)
			  return SgException.SG_PATH_NOT_FOUND ;
		   //  move one or the other point down (depending on which is less)
		   goodcopy =sed_make_copy(feat);
		   if (goodcopy == null)
			  return SgException.SG_OUT_OF_MEMORY;
	       
		   low.wrap(feat.pt,0);
		   high.wrap(feat.pt,0);
		   low.ptr =(aa.ptr < bb.ptr) ? aa.ptr : bb.ptr;
		   high.ptr =(aa.ptr > bb.ptr) ? aa.ptr : bb.ptr;

		   // When the segment joins points 0 and 1, dropping point 0 is enough. Example:
		   // P0,P1,P2,P3,P0 becomes P1,P2,P3,P0.
		   if (low.ptr == pp.ptr)
			  {   //  out of the way
			  ipa.wrap(pp.array,pp.ptr+1);
			  sed_closegap(feat, ipa, pp);
			  }
		   else
		   if (high != last)
			  {
			  // Otherwise the line is rotated to start at high: the points before high are closed
			  // away, and the copy's points 1..low, with their z and m, are appended after the old
			  // closing point. Example: P0..P4,P0 with the segment 2-3 becomes P3,P4,P0,P1,P2.
			  sed_closegap(feat, high, pp);  //  this works for same arrays
			  dst.wrap(goodcopy.pt,0);
			  bb.ptr =low.ptr-pp.ptr;
			  if (feat.zpt != null)
				 {
				 zpt1.wrap(feat.zpt,feat.numofpts);
				 zpt2.wrap(goodcopy.zpt,1);
				 }
			  if (feat.mval != null)
				 {
				 mval1.wrap(feat.mval,feat.numofpts);
				 mval2.wrap(goodcopy.mval,1);
				 }
			  aa.wrap(dst.array,dst.ptr+1);  // skip the first point
			  // pp now points just past the shifted tail, where zpt1 and mval1 also start. The
			  // copy is read from index 1, because its index 0 equals the closing point already
			  // kept.
			  pp.ptr += feat.numofpts;  //  skip past the last point
			  while (aa.ptr <= bb.ptr)
				 {
				 pp.array[pp.ptr++]=aa.get().copy();if (zpt1.array != null){zpt1.array[zpt1.ptr++] =zpt2.array[zpt2.ptr++];}
				 if (mval1.array != null){mval1.array[mval1.ptr++]=mval2.array[mval2.ptr++];}

				 aa.ptr =aa.ptr+1;
				 }
			  // The new count is n - high + low, which for the adjacent pair found is n - 1.
			  feat.numofpts =pp.ptr;
			  }
		   else 
			  feat.numofpts--; 
		   feat.entity =4; 
		   rc =Verify.SgsShapeVerify(feat);
		   if (rc != 0)
			  sed_restore_it(feat, goodcopy);
		   SgComn.SgsFree(goodcopy);
		   break;          

	   default:        
		   rc =SgException.SG_INVALID_ENTITY_TYPE;
	   }
	return rc;

}

	/**
	 * Removes the first hole ring that has a vertex equal to dpoint in x and y, where a hole is a
	 * staged shell with negative area. It closes the gap from that shell's first point through its
	 * last point. Returns SG_POINT_NO_EXIST if no hole has such a vertex, and the staging code if
	 * SgsStageShape fails.
	 */
	static int 
 SgsShapeDeleteDonut(SgShape feat, SgSimpleIntPoint dpoint)
{
	int rc;
	 
	SgShape goodcopy;
	SgSimpleIntPointArray pp =new SgSimpleIntPointArray();
	SgSimpleIntPointArray pplast =new SgSimpleIntPointArray();
	SgSimpleIntPointArray aa =new SgSimpleIntPointArray();

	SE_FEATURESPEC fs =new SE_FEATURESPEC();
	SE_SHELLArray ss =new SE_SHELLArray();

    if (feat == null || dpoint == null)
	   return SgException.SG_INVALID_POINTER;

    switch (feat.entity&0xff)
	   {
	   case 8:    
		   fs.feat =feat;
		   fs.init();
		   rc =FtParse.SgsStageShape(fs,null);
		   if (rc == 0)
			  {
			  ss.wrap(fs.firstshell.array,fs.firstshell.ptr);
			  while (ss.ptr <fs.lastshell.ptr)
				 { 
				 if (ss.array[ss.ptr].area < 0)
					{  //  hole
					pp.wrap(ss.array[ss.ptr].first.array,ss.array[ss.ptr].first.ptr);
					// The scan stops before each shell's last point.
					while (pp.ptr < ss.array[ss.ptr].last.ptr)
					   {
					   if (pp.get().x == dpoint.x && pp.get().y == dpoint.y) 
						  break;
					   pp.ptr =pp.ptr+1;  
					   }
					if (pp.ptr < ss.array[ss.ptr].last.ptr) break;
					}
				 ss.ptr =ss.ptr+1;  
				 }

			  if (ss.ptr < fs.lastshell.ptr)
				 {
				 // The shell bounds are read here, before fs is released by SgsFree.
				 pp.wrap(ss.array[ss.ptr].first.array,ss.array[ss.ptr].first.ptr);
				 pplast.wrap(ss.array[ss.ptr].last.array,ss.array[ss.ptr].last.ptr);
				 }
			  else
				 pp.array =null;
			  SgComn.SgsFree(fs);

			  if (pp.array == null)
				 { rc =SgException.SG_POINT_NO_EXIST;  break;  }

			  goodcopy =sed_make_copy(feat);
			  if (goodcopy == null)
				 { rc =SgException.SG_OUT_OF_MEMORY; break;  }

			  // Closing the gap from last+1 down to first removes the whole ring, its last point
			  // included.
			  aa.wrap(pplast.array,pplast.ptr+1);
			  sed_closegap(feat, aa, pp);
			  rc =Verify.SgsShapeVerify(feat);
			  if (rc != 0)
				 sed_restore_it(feat, goodcopy);
			  SgComn.SgsFree(goodcopy);
			  break;
			  }
		   break;

	   default:    
		   rc =SgException.SG_INVALID_ENTITY_TYPE;
	   }
	return rc;
}

	/**
	 * Inserts nmpoints points from dpoints as a new ring directly after the last point of an outer
	 * shell. That shell has positive area, contains a probe point, and has the smallest bounding
	 * window among such shells. Returns SG_FAILURE for fewer than 4 points or when no such shell
	 * exists; a staging error is returned as is.
	 */
	static int 
 SgsShapeAddDonut(SgShape feat, SgIntPointArray dpoints, int nmpoints)
{
	SgSimpleIntPointArray pp =new SgSimpleIntPointArray();
	SgShape goodcopy;
	SgSimpleIntPoint ipt =new SgSimpleIntPoint();

	SE_FEATURESPEC fs =new SE_FEATURESPEC();
	SE_SHELLArray ss =new SE_SHELLArray();
	SE_SHELL dshell =null;

	int rc;
	if (feat == null || dpoints.array == null)
	   return SgException.SG_INVALID_POINTER;

	if (nmpoints < 4)
	   return SgException.SG_FAILURE;

	switch (feat.entity&0xff)
	   {
	   case 8:
		   // The probe lies halfway between dpoints.get() and dpoints.get(1), using integer
		   // division: (0,0) and (5,3) give (2,1).
		   ipt.x =dpoints.get().x+(dpoints.get(1).x-dpoints.get().x)/2;
		   ipt.y =dpoints.get().y+(dpoints.get(1).y-dpoints.get().y)/2;
		   fs.feat =feat;
		   fs.init();
		   rc =FtParse.SgsStageShape(fs,null);

		   if (rc == 0)
			  {
			  // Several outer shells can contain the probe, and the smallest window area wins. The
			  // starting value 1E45 sits above any real window area, so the first containing shell
			  // is always taken.
			  double area;  area = 1E45;
			  ss.wrap(fs.firstshell.array,fs.firstshell.ptr);
			  while (ss.ptr <fs.lastshell.ptr)
				 { 
				 if (ss.array[ss.ptr].area > 0)
					{
					if (FtParse.SgsPointInShell(ipt,ss.array[ss.ptr]) != 0)
					   {
					   if ((ss.array[ss.ptr].win.maxx-ss.array[ss.ptr].win.minx)*
						(ss.array[ss.ptr].win.maxy-ss.array[ss.ptr].win.miny)<area)
						  {
						  dshell =ss.array[ss.ptr];
						  area =(ss.array[ss.ptr].win.maxx-ss.array[ss.ptr].win.minx)*
						   (ss.array[ss.ptr].win.maxy-ss.array[ss.ptr].win.miny);
						  }
					   }
					}
				 ss.ptr =ss.ptr+1;
				 }
			  // The insertion position is captured before fs is freed.
			  if (dshell != null)
				 pp.wrap(dshell.last.array,dshell.last.ptr+1);
			  SgComn.SgsFree(fs);
			  }
		   else
			  break;

		   if (dshell == null)
			  rc =SgException.SG_FAILURE;
		   else
			  {
			  goodcopy =sed_make_copy(feat);
			  if (goodcopy == null)
				 { rc =SgException.SG_OUT_OF_MEMORY;  break;  }
			  sed_insertpoints(feat, pp,dpoints,nmpoints);
			  rc =Verify.SgsShapeVerify(feat);
			  if (rc != 0)
				 sed_restore_it(feat, goodcopy);
			  SgComn.SgsFree(goodcopy);
			  }
		   break;

	   default:    
		   rc =SgException.SG_INVALID_ENTITY_TYPE;
	   }
	return rc;
}

	/**
	 * Returns a copy whose pt, zpt and mval are new arrays of exactly numofpts entries, with each
	 * point copied, so in-place edits to feat's arrays do not alter it. Other fields come from
	 * feat.copy(). Returns null only when feat.copy() does.
	 */
	static SgShape 
 sed_make_copy(SgShape feat)
{
	int i,cc;
	SgShape goodcopy;

	cc =feat.numofpts;
	goodcopy =feat.copy();
	if (goodcopy == null)
	   return goodcopy;
	goodcopy.pt=new SgSimpleIntPoint[cc];
	for (i=cc;--i>=0;)
		goodcopy.pt[i] =feat.pt[i].copy();
	if (feat.zpt != null)
	   {
	   goodcopy.zpt =new long[cc];
	   System.arraycopy(feat.zpt,0,goodcopy.zpt,0,cc);
	   }
	if (feat.mval != null)
	   {
	   goodcopy.mval =new long[cc];
	   System.arraycopy(feat.mval,0,goodcopy.mval,0,cc);
	   }
	return goodcopy ;
}

	/**
	 * Called by the editors when verification fails, passing the copy from sed_make_copy as the
	 * first argument of SgShape.cloneShape and the edited shape as the second.
	 */
	static void 
 sed_restore_it(SgShape feat, SgShape goodcopy)
{
	SgShape.cloneShape(goodcopy, feat);
}


	/**
	 * Returns the index of the first point at or after start.ptr whose x and y equal value's, and
	 * whose z also equals value.z when the shape has zpt. Returns numofpts for an out-of-range
	 * start, a negative x or y in value, or no match; callers test for numofpts to detect a miss.
	 */
	static int 
 sed_ptscan(SgShape feat, SgSimpleIntPointArray start, SgIntPoint value)
{
	SgSimpleIntPointArray pp =new SgSimpleIntPointArray();
	SgSimpleIntPointArray last =new SgSimpleIntPointArray();
	SgCoordinateArray zpt =new SgCoordinateArray();
	long xx,yy,zz;
	pp.wrap(start.array,start.ptr);
	last.wrap(feat.pt,feat.numofpts);
	if (pp.ptr < 0 || pp.ptr >= last.ptr)
		return last.ptr;
	xx =value.x; yy =value.y;
	if (xx < 0 || yy < 0) 
		return last.ptr;
	if (feat.zpt != null)
	   {
	   zz =value.z;
	   zpt.wrap(feat.zpt,pp.ptr);
	   while (pp.ptr <last.ptr)
		  {
		  if (pp.get().x == xx && pp.get().y == yy && zpt.get()==zz) 
			 break;
		  pp.ptr =pp.ptr+1; zpt.ptr =zpt.ptr+1;
		  }
	   }
	else
	   while (pp.ptr < last.ptr)
		  {
		  if (pp.get().x == xx && pp.get().y == yy)
			 break;
		  pp.ptr =pp.ptr+1;
		  }
	return pp.ptr;
}

	/**
	 * Overwrites the point at dest.ptr with a copy of the point at frompt.ptr, together with its z
	 * and m entries where those arrays exist. Both indices must lie in 0..numofpts-1, or nothing
	 * changes. Both must be positions in feat, because they are reused for zpt and mval.
	 */
	static void
 sed_copypoint(SgShape feat, SgSimpleIntPointArray frompt, SgSimpleIntPointArray dest)
{
	SgSimpleIntPointArray last =new SgSimpleIntPointArray();
	SgCoordinateArray z =new SgCoordinateArray();
	SgCoordinateArray m =new SgCoordinateArray();

	last.wrap(feat.pt,feat.numofpts);
	if (frompt.ptr < 0 || frompt.ptr >= last.ptr || dest.ptr < 0 || dest.ptr >= last.ptr)
	  return;
	dest.array[dest.ptr]=frompt.get().copy();
	int dpos,fpos;
	dpos =dest.ptr;
	fpos =frompt.ptr;
	z.wrap(feat.zpt,0);
	if (z.array != null){z.array[dpos]=z.array[fpos];}
	m.wrap(feat.mval,0);
	if (m.array != null){m.array[dpos]=m.array[fpos];}

}

   //  Return -1 if a has smaller coord.  , 0 if equal,  1 if a is larger.

	static int 
 sed_compare_points(SgShape feat, SgSimpleIntPointArray a, SgSimpleIntPointArray b)
{
	SgSimpleIntPointArray base =new SgSimpleIntPointArray();
	SgCoordinateArray z =new SgCoordinateArray();

	// Orders by x, then y, then by z only when the shape has it. Because z is looked up through
	// a.ptr and b.ptr, both must be positions in feat. Example: (3,5) against (3,7) gives -1.
	if (a.get().x!= b.get().x)
		return (a.get().x<=b.get().x)?-1:1;
	if (a.get().y!= b.get().y)
		return (a.get().y<=b.get().y)?-1:1;
	int aa,bb;
	z.wrap(feat.zpt,0);
	if (z.array != null)
	   {
	   base.wrap(feat.pt,0);
	   aa =a.ptr;  bb =b.ptr;
	   if (z.array[aa] != z.array[bb])
		   return (z.array[aa]<=z.array[bb])?-1:1;
	   }
	return 0;
}

	/**
	 * Opens |count| slots at dest.ptr with sed_makegap, then fills x and y from list, plus z and m
	 * where the shape has them. A positive count copies list entries 0..count-1 in order. A
	 * negative count copies from index |count|-1 down to list.ptr. Example: list A,B,C with count
	 * -3 at dest 2 puts C,B,A into slots 2, 3 and 4.
	 */
	static void 
 sed_insertpoints(SgShape feat, SgSimpleIntPointArray dest, SgIntPointArray list, int count)
{
	SgSimpleIntPointArray pp =new SgSimpleIntPointArray();
	SgSimpleIntPointArray last =new SgSimpleIntPointArray();
	SgCoordinateArray z =new SgCoordinateArray();
	SgCoordinateArray m =new SgCoordinateArray();
	SgIntPointArray sp =new SgIntPointArray();
	SgIntPointArray lastsp =new SgIntPointArray();
	int bb,nn;
	// Zero count, a null array or a dest outside 0..numofpts makes no change. A dest equal to
	// numofpts appends.
	last.wrap(feat.pt,feat.numofpts);
	/* assumes space */
	if (feat == null || dest.array == null || list.array == null || count == 0 || dest.ptr < 0 || dest.ptr > last.ptr)
	   return;

	if (count > 0)
	   nn=count;
	else
	   nn =-count;
	sed_makegap(feat, dest, nn);
	z.wrap(feat.zpt,0);
	m.wrap(feat.mval,0);
	lastsp.wrap(list.array,nn-1);
	if (count > 0)
	   {
	   bb =dest.ptr;
	   pp.wrap(feat.pt,dest.ptr);
	   sp.wrap(list.array,0);
	   while (sp.ptr<=lastsp.ptr)
		  {
		  pp.array[pp.ptr] =new SgSimpleIntPoint();
		  pp.array[pp.ptr].x =sp.get().x;
		  pp.array[pp.ptr].y =sp.get().y;
		  sp.ptr =sp.ptr+1;
		  pp.ptr =pp.ptr+1;
		  }
	   if (z.array != null)
		  {
		  z.ptr =dest.ptr;
		  sp.wrap(list.array,0);
		  while (sp.ptr<=lastsp.ptr)
			 {
			 z.array[z.ptr] =sp.get().z;
			 sp.ptr =sp.ptr+1;
			 z.ptr =z.ptr+1;
			 }
		  }
	   if (m.array != null)
		  {
		  m.ptr =dest.ptr;
		  sp.wrap(list.array,0);
		  while (sp.ptr<=lastsp.ptr)
			 {
			 m.array[m.ptr] =sp.get().m;
			 sp.ptr =sp.ptr+1;
			 m.ptr =m.ptr+1;
			 }
		  }
	   }
	else
	   {
	   bb =dest.ptr;
	   pp.wrap(feat.pt,dest.ptr);
	   sp.wrap(lastsp.array,lastsp.ptr);
	   while (sp.ptr>=list.ptr)
		  {
		  pp.array[pp.ptr] =new SgSimpleIntPoint();
		  pp.array[pp.ptr].x =sp.get().x;
		  pp.array[pp.ptr].y =sp.get().y;
		  sp.ptr =sp.ptr-1;
		  pp.ptr =pp.ptr+1;
		  }
	   if (z.array != null)
		  {
		  z.ptr =dest.ptr;
		  sp.wrap(lastsp.array,lastsp.ptr);
		  while (sp.ptr>=list.ptr)
			 {
			 z.array[z.ptr] =sp.get().z;
			 sp.ptr =sp.ptr-1;
			 z.ptr =z.ptr+1;
			 }
		  }
	   if (m.array != null)
		  {
		  m.ptr =dest.ptr;
		  sp.wrap(lastsp.array,lastsp.ptr);
		  while (sp.ptr>=list.ptr)
			 {
			 m.array[m.ptr] =sp.get().m;
			 sp.ptr =sp.ptr-1;
			 m.ptr =m.ptr+1;
			 }
		  }
	   }
}

	/**
	 * Deletes the points from dest.ptr up to, but not including, frompt.ptr by moving the tail
	 * frompt..numofpts-1 down to dest, with zpt and mval moved alike. It then sets numofpts.
	 * Example: n=10, dest 3, frompt 5 moves five points into 3..7 and leaves n=8. No change occurs
	 * when dest is outside 0..numofpts-1 or not below frompt.
	 */
	static void
 sed_closegap(SgShape feat, SgSimpleIntPointArray frompt, SgSimpleIntPointArray dest)
{
	SgSimpleIntPointArray last =new SgSimpleIntPointArray();
	SgCoordinateArray z =new SgCoordinateArray();
	SgCoordinateArray m =new SgCoordinateArray();
	last.wrap(feat.pt,feat.numofpts);
	if (dest.ptr < 0 || dest.ptr >= last.ptr || dest.ptr >= frompt.ptr)
	   return;

	// A frompt past the end is clamped in the caller's own wrapper. Nothing then moves, and the
	// points from dest onward are cut off.
	if (frompt.ptr > last.ptr)
	   frompt.ptr =last.ptr;
	if (frompt.ptr < last.ptr)
	   {
	   /* Some points to move */
	   int bb,cc,nn;
	   bb=dest.ptr;
	   cc=frompt.ptr;
	   nn= last.ptr-frompt.ptr;
	   // Copying in ascending order reads each source before it is overwritten, because dest is
	   // below frompt. System.arraycopy copies overlapping ranges as if through a temporary array.
	   for(int i=0;i<nn;i++)
		   dest.array[dest.ptr+i]=frompt.array[frompt.ptr+i].copy();

	   z.wrap(feat.zpt,0);
	   m.wrap(feat.mval,0);
	   if (z.array != null)
		  {
		  System.arraycopy(z.array,cc,z.array,bb,nn);
		  }
	   if (m.array != null)
		  {
		  System.arraycopy(m.array,cc,m.array,bb,nn);
		  }
	   }
	feat.numofpts =dest.ptr+(last.ptr-frompt.ptr);
}

	/**
	 * Opens count slots at frompt.ptr by shifting points frompt..numofpts-1 up by count, along
	 * with their z and m, and raises numofpts by count. The arrays must already hold
	 * numofpts+count entries. The opened slots keep stale values until sed_insertpoints writes
	 * them. Example: n=5, frompt 2, count 3 moves indices 4, 3, 2 to 7, 6, 5 and sets n=8.
	 */
	static void
 sed_makegap(SgShape feat, SgSimpleIntPointArray frompt, int count)
{
	SgSimpleIntPointArray pp =new SgSimpleIntPointArray();
	SgSimpleIntPointArray last =new SgSimpleIntPointArray();
	SgSimpleIntPointArray topt =new SgSimpleIntPointArray();
	SgCoordinateArray ff =new SgCoordinateArray();
	SgCoordinateArray vv =new SgCoordinateArray();
	SgCoordinateArray tt =new SgCoordinateArray();

	last.wrap(feat.pt,feat.numofpts);
	if (count < 1 || frompt.ptr > last.ptr || frompt.ptr < 0)
	   return;
	// At frompt equal to numofpts there is nothing to move, so only the count grows.
	if (frompt.ptr != last.ptr)
	   {
	   // Copying from the top down reads each source before the shifted block overwrites it.
	   pp.wrap(last.array,last.ptr-1);
	   topt.wrap(pp.array,pp.ptr+count);
	   while (pp.ptr >= frompt.ptr)
		  {
		  topt.array[topt.ptr]=pp.get().copy();
		  pp.ptr =pp.ptr-1;
		  topt.ptr =topt.ptr-1;
		  }
	   if (feat.zpt != null)
		  {
		  vv.wrap(feat.zpt,feat.numofpts-1);
		  ff.wrap(feat.zpt,frompt.ptr);
		  tt.wrap(vv.array,vv.ptr);
		  tt.ptr =vv.ptr+count;
		  while (vv.ptr>=ff.ptr)
			 {
			 tt.array[tt.ptr] =vv.get();
			 vv.ptr =vv.ptr-1;
			 tt.ptr =tt.ptr-1;
			 }
		  }
	   if (feat.mval != null)
		  {
		  vv.wrap(feat.mval,feat.numofpts-1);
		  ff.wrap(feat.mval,frompt.ptr);
		  tt.wrap(vv.array,vv.ptr);
		  tt.ptr =vv.ptr+count;
		  while (vv.ptr>=ff.ptr)
			 {
			 tt.array[tt.ptr] =vv.get();
			 vv.ptr =vv.ptr-1;
			 tt.ptr =tt.ptr-1;
			 }
		  }
	   }
	feat.numofpts =feat.numofpts+count;
}

	/**
	 * Returns the index of the last point of the piece starting at fromwhere, where pieces are
	 * runs of points between points for which SgComn.IS_SEPARATOR is true. A start on a separator
	 * is advanced past it in the caller's wrapper. For entity 8 the end is pulled back to the last
	 * point equal to the piece's first in x and y. Returns -1 for an out-of-range start, a
	 * one-point piece, or no such repeat. Example: A,B,C,A,sep from 0 returns 3.
	 */
	static int 
 sed_getpiece(SgShape feat, SgSimpleIntPointArray fromwhere)
{
	SgSimpleIntPointArray pp =new SgSimpleIntPointArray();
	SgSimpleIntPointArray last =new SgSimpleIntPointArray();
	SgSimpleIntPointArray frompt =new SgSimpleIntPointArray();

	frompt.wrap(feat.pt,fromwhere.ptr);
	last.wrap(feat.pt,feat.numofpts);
	if (frompt.ptr < 0 || frompt.ptr >= last.ptr)
	   return -1;
	if (SgComn.IS_SEPARATOR(frompt.get()))
	   {
	   frompt.ptr =frompt.ptr+1;
	   fromwhere.ptr =frompt.ptr;
	   }
	pp.wrap(frompt.array,frompt.ptr);
	while (pp.ptr < last.ptr && !SgComn.IS_SEPARATOR(pp.get()))
	   pp.ptr =pp.ptr+1;
	if (pp.ptr >frompt.ptr)
	   pp.ptr =pp.ptr-1;
	if (pp.ptr > frompt.ptr && (feat.entity&0xff)== 8)
	   {
	   while (pp.ptr >frompt.ptr)
		  {
		  if (pp.get().x == frompt.get().x && pp.get().y == frompt.get().y)
			 break;
		  pp.ptr =pp.ptr-1;
		  }
	   }
	return (pp.ptr >frompt.ptr)?pp.ptr:-1;
}



/* method:  sed_findstring
//
//   Comments: Return 0 if no solution.
//   Return 1 if same direction, -1 if reverse required.
//
//   The goal is to find the string of points between first and last
//   defined by the points ss,sm,sl  starting with either ss or sl, and
//   continuing to the next point that matches the other one; when sm is
//   given, it must lie between them.
//
//   Returns:  begin and end receive the positions of the two end points found.
*/


	static int 
 sed_findstring(SgShape feat, SgSimpleIntPointArray first, SgSimpleIntPointArray last, SgIntPointArray ss, SgIntPointArray sm, SgIntPointArray sl, SgSimpleIntPointArray begin, SgSimpleIntPointArray end)
  
{
	int   type, rc,solution,nn;
	boolean threed, sm_used,differs_in_s_and_f,closed_ring_type;
	boolean matchedlast_and_first_has_no_m;
	SgSimpleIntPointArray pp =new SgSimpleIntPointArray();
	SgCoordinateArray zpt =new SgCoordinateArray();
	DELIMITER_POINT dp [] =new DELIMITER_POINT[100];

	threed =(feat.zpt != null)?true:false;
	// A piece counts as a closed ring when its first and last points coincide (in z too for 3D
	// shapes) and entity is 4 or 8. Only then may a match wrap past the ring's start.
	if (first.get().x == last.get().x && first.get().y == last.get().y && 
		((feat.entity&0xff)==8 || 
		 (feat.entity&0xff)==4))
	   closed_ring_type =true;
	else
	   closed_ring_type =false;
	if (closed_ring_type && threed)
	   {
	   if (feat.zpt[first.ptr] != feat.zpt[last.ptr]) 
		   closed_ring_type =false;
	   }
			
	// sm takes part only if it differs from both ss and sl. If ss and sl are the same point and sm
	// does not take part, the path cannot be told apart, and 0 is returned.
	sm_used =false;
	if (sm != null && sm.array != null)
	   {
	   differs_in_s_and_f =(sm.get().x != ss.get().x || sm.get().y != ss.get().y || (threed && sm.get().z != ss.get().z)) ?true:false;
	   if (differs_in_s_and_f)
		  sm_used =(sm.get().x != sl.get().x || sm.get().y != sl.get().y || (threed && sm.get().z != sl.get().z)) ?true:false;
	   }
	matchedlast_and_first_has_no_m =(ss.get().x == sl.get().x && ss.get().y == sl.get().y && 
			(!threed  || ss.get().z == sl.get().z)) ?true:false;

	if (matchedlast_and_first_has_no_m && !sm_used) return 0;

	// Every vertex of the piece, both ends included, that matches ss, sl or a used sm is recorded
	// in index order with its type. When ss and sl are equal, each match is tagged FIRST|LAST.
	pp.wrap(feat.pt,first.ptr);  zpt.wrap(feat.zpt,pp.ptr);
	int d=0;
	while (pp.ptr <= last.ptr)
	   {
	   if (pp.get().x == ss.get().x && pp.get().y == ss.get().y && (!threed || (zpt.get() == ss.get().z)))
		  {
		  dp[d] =new DELIMITER_POINT();
		  dp[d].ptptr =pp.ptr;
		  dp[d].type =FIRST;
		  if (matchedlast_and_first_has_no_m) dp[d].type|=LAST;
		  d++;
		  }
	   else if (pp.get().x == sl.get().x && pp.get().y == sl.get().y && (!threed || (zpt.get()== sl.get().z)))
		  {
		  dp[d] =new DELIMITER_POINT();
		  dp[d].ptptr =pp.ptr;
		  dp[d].type =LAST;
		  d++;
		  }
	   else if (sm_used && pp.get().x == sm.get().x && pp.get().y == sm.get().y && 
			(!threed || (zpt.get() == sm.get().z)))
		  {
		  dp[d] =new DELIMITER_POINT();
		  dp[d].ptptr =pp.ptr;
		  dp[d].type =MIDDLE;
		  d++;
		  }
	   pp.ptr =pp.ptr+1; zpt.ptr =zpt.ptr+1;
	   }


	// check range FIRST to LAST
	if (!sm_used)
	   {
	   // Without sm the path must be one segment: two consecutive matches at neighbouring indices,
	   // one FIRST and one LAST. Example: FIRST at 4 and LAST at 5 return 1 with begin 4 and end
	   // 5; LAST at 4 and FIRST at 5 return -1 with begin 5 and end 4.
	   int cc =d -1;
	   for (nn=0;nn<cc;nn++)
		  {
		   if ((dp[nn].type|dp[nn+1].type)==BOTHENDS &&
			   (dp[nn+1].ptptr -dp[nn].ptptr==1))
			  {
			  if (dp[nn].type== FIRST)
				 {
				 begin.ptr =dp[nn].ptptr;
				 end.ptr =dp[nn+1].ptptr;
				 return (1);
				 }
			  else
				 {
				 begin.ptr =dp[nn+1].ptptr;
				 end.ptr =dp[nn].ptptr;
				 return (-1);
				 }
			  } /* end both ends */
		  }/*for range*/
	   return (0);
	   }

	// With sm, at least two end matches and all three types must be present.
	int cc =0;
	nn=type=0;
	while (nn<d)
	   { 
	   if (dp[nn].type != MIDDLE)
		  cc++;
	   type =type|dp[nn].type;
	   nn++;
	   }
	if (cc < 2 || type != ALLTYPES) return (0);

						//  find a FIRST/LAST pair with MIDDLE points between them
	int aaIdx =0, bbIdx =0;
	DELIMITER_POINT aa[],bb[];
        // When either end of dp is a MIDDLE match, the entries from dp's start through its first
        // end match are appended after the last entry. This lets a MIDDLE run near the ring's end
        // pair with an end match near its start. Example: types F,M,L,M become F,M,L,M,F.
        if (closed_ring_type){
		//  close dp to allow for "wrap-around"
	  nn=0;d--;
	  if (dp[0].type==MIDDLE || dp[d].type==MIDDLE)
	     do
		    {dp[++d]=dp[nn++];} while(dp[d].type== MIDDLE);
	  d++;
	  }

	nn=0; 
	solution =0;
	// Each pass takes aa as the last of a run of end matches, skips the MIDDLE run after it, and
	// takes bb as the next end match, so only MIDDLE matches lie between them. A FIRST followed by
	// a LAST returns 1 at once. A reverse pair sets begin to bb and end to aa, and returns -1
	// unless the piece is a closed ring, where the scan continues from bb.
	while (nn<d)
	   {
	   while ((nn<d)&&(dp[nn].type == MIDDLE))nn++;
	   if (nn>= d) break;
	   do
		  {aa =dp;aaIdx=nn;}
	   while (++nn<d && dp[nn].type != MIDDLE);
	   if (nn>= d) break;
	   while ((nn<d)&&(dp[nn].type == MIDDLE))nn++;
	   if (nn>= d) break;
	   bb =dp;bbIdx=nn;
	   if ((aa[aaIdx].type|bb[bbIdx].type)==BOTHENDS)
		  {
		  solution =1;
		  if ((aa[aaIdx].type&FIRST)!=0)
			 {
			 begin.ptr =aa[aaIdx].ptptr;
			 end.ptr =bb[bbIdx].ptptr;
			 rc=1;
			 return (rc);
			 }
		  begin.ptr =bb[bbIdx].ptptr;
		  end.ptr =aa[aaIdx].ptptr;
		  if (!closed_ring_type)
			 return (-1);
		  }
	   }
	// A closed-ring reverse match ends here, and its sign compares the dp positions last assigned
	// to aa and bb.
	if (solution == 0) 
	   return (0);
	rc =(aaIdx<bbIdx)?1:-1;
	return (rc);
}


}
