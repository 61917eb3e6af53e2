package com.esri.sde.sdk.sg;

import java.util.Arrays;
import java.util.Comparator;

/*
 *  Clips linear features to an area.
 */

class AreaClip {

  final static byte CFALSE = 0;
  final static byte CTRUE = 1;
  final static int MAXINTERSECTS = 50000;
  final static int MININTERSECTS = 4000;

  static int COMMONPT = 0x0001;
  static int COMLINE = 0x0002;

  static byte INSIDE  = -1;
  static byte OUTSIDE = -2;

  /****************************************************************************
  int SgsLineAreaOverlay(
      SgShape areafeat,
      SgShape lfeat,
      OVERLAYINFO ovdata )

  Purpose:
    The function SgsLineAreaOverlay does what it says.  Ie, it lays a line
    feature over an area feature returning the common and remaining line
    pieces.

  Parameter Definitions:
      SgShape *areafeat  The area feature to overlay the line onto
      SgShape *lfeat     The linear feature to overlay onto the area
      OVERLAYINFO *ovdata The structure holding the common and remaining
                         line pieces

  Return Value/Error Code:
    <0      Error occurred
     0      No error

  ****************************************************************************/

  static int SgsLineAreaOverlay(
      SgShape areafeat,
      SgShape lfeat,
      OVERLAYINFO ovdata ) {

    int rc;                         // Return code
    int type = INSIDE;              // Area inside/outside.
    int nn;                         // Counters

    OVDATA  ovstr;                  // Overlay data.

    SgShape feat;                   // Result feature.

    SgIntPointArray
      pt = new SgIntPointArray(),   // Origin points.
      last = new SgIntPointArray(), // Last point in shape.
      npt = new SgIntPointArray();  // New point.

    // Check arguments
    feat = new SgShape();

    if( lfeat == null || areafeat == null || ovdata == null )
      return SgException.SG_INVALID_POINTER;

    if( lfeat.pt == null || areafeat.pt == null )
      return SgException.SG_INVALID_POINTER;

    if( (lfeat.entity & 6) == 0
        || (areafeat.entity & 8) == 0 )
      return SgException.SG_INVALID_ENTITY_TYPE;

    Shape09.SgShapeSetCoordRef( feat, lfeat.coord_ref );

    // initialize output data
    ovdata.common_area = null;
    ovdata.primary_remainder = null;
    ovdata.secondary_remainder = null;

    // When the envelopes do not overlap, the whole line is remainder and no clip is done.
    if( lfeat.win.minx > areafeat.win.maxx
        || lfeat.win.maxx < areafeat.win.minx
        || lfeat.win.miny > areafeat.win.maxy
        || lfeat.win.maxy < areafeat.win.miny )
    {
      ovdata.primary_remainder = lfeat.copy();
      return 0;
    }

    /* do the clip */

    ovstr = new OVDATA();

    // Staging buffer size: twice the combined vertex count, then doubled again but with the added
    // part capped at MAXINTERSECTS. Example: 300 + 200 points gives nn = 1000, then 1000 +
    // min(1000, 50000) = 2000 slots.
    nn = (lfeat.numofpts + areafeat.numofpts) * 2;
    // The added share is capped, so for very large inputs the buffer can still fall short;
    // ov_stage_pieces grows pbase when a piece does not fit.
    nn += Math.min(nn, MAXINTERSECTS);

    ovstr.arraysize = nn;
    ovstr.pbase = new SgIntPoint[nn];

    UserFunc ov_stage_pieces1 = new ov_stage_pieces();
    FeatureFunc featfunc = null;
    UserArgument userarg = new UserArgument(ovstr);
    SgShape nullfeat = null;
    rc = lpc_linear_clip_to_area(
      areafeat,
      lfeat,
      ov_stage_pieces1,
      featfunc,
      userarg,
      nullfeat,
      true );

    // A callback error in ovstr overrides the return code from the clip.
    if( rc < 0 || ovstr.error != 0 )
    {
      SgComn.SgsFree(ovstr);
      if( ovstr.error != 0 )
      {
        rc = ovstr.error;
      }
    }
    else if( rc == 0 )
    {
      SgComn.SgsFree(ovstr);
      rc = SgException.SG_SHAPE_INTEGRITY_ERROR;
    }
    else  // clip ended ok
    {
      /* convert point array to feature */
      for( int scans = 0; scans < 2; scans++ )
      {
        switch (scans)
        {
          case 0 :
            if( ovstr.common != 0 )
            {
              ovdata.common_area = feat;
              type = INSIDE;
            }
            else continue;
            break;
          case 1:
            if( ovstr.remainder != 0 )
            {
              ovdata.primary_remainder = feat;
              type = OUTSIDE;
            }
            else continue;
            break;
        }
        /* first count # of points */
        nn = 0;
        pt.wrap( ovstr.pbase, 0 );
        last.wrap( pt.array, pt.ptr + ovstr.count );
        // A piece's length runs from its marker up to the next entry whose x is not positive; this
        // relies on real coordinates being positive so that markers (-1 and -2) stand out.
        while( pt.ptr < last.ptr )
        {
          while( pt.ptr < last.ptr && pt.get().x != type ) pt.ptr++;
          if( pt.ptr >= last.ptr ) break;
          npt.wrap( pt.array, pt.ptr + 1 );
          while( npt.ptr < last.ptr && npt.get().x > 0 ) npt.ptr++;
          // This includes one slot per piece beyond the vertices, which makes room for the
          // separators added between parts.
          nn = nn + (npt.ptr - pt.ptr);
          pt.ptr = npt.ptr;
        }

        // Copy result vertices.
        feat.pt = new SgSimpleIntPoint[nn];
        if( lfeat.zpt != null )
          feat.zpt = new long[nn];

        if( lfeat.mval != null )
          feat.mval = new long[nn];

        nn = 0;
        pt.wrap( ovstr.pbase, 0 );
        last.wrap( pt.array, pt.ptr + ovstr.count );
        while( pt.ptr < last.ptr )
        {
          while( pt.ptr < last.ptr && pt.get().x != type ) pt.ptr++;
          if( pt.ptr >= last.ptr ) break;

          /*
          ** Put separator in if more then one part.
          */
          if (nn != 0)
          {
            feat.pt[nn] = new SgSimpleIntPoint();
            SgComn.MAKE_SEPARATOR( feat.pt[nn] );
            nn++;
          }

          npt.wrap(pt.array, pt.ptr + 1);
          while( npt.ptr < last.ptr && npt.get().x > 0 )
          {
            feat.pt[nn] = new SgSimpleIntPoint();
            feat.pt[nn].x = npt.get().x;
            feat.pt[nn].y = npt.get().y;
            if( feat.zpt != null ) feat.zpt[nn] = npt.get().z;
            if( feat.mval != null ) feat.mval[nn] = npt.get().m;
            nn++;
            npt.ptr++;
          }
          pt.ptr = npt.ptr;
        }
        feat.numofpts = nn;
        feat.entity = lfeat.entity;

        // The feature is copied because the same feat object is reused for the remainder scan.
        if( type == INSIDE )
          ovdata.common_area = feat.copy();
        else if( type == OUTSIDE )
          ovdata.primary_remainder = feat.copy();
      }

      SgComn.SgsFree(ovstr);

      // Say there's no error at return.
      if( ovdata.common_area != null )
      {
        Verify.SgsShapeVerify( ovdata.common_area );
        rc = 0;
        if( rc != 0 )
        {
          SgComn.SgsFree( ovdata );
          return rc;
        }
      }

      if( ovdata.primary_remainder != null )
      {
        Verify.SgsShapeVerify( ovdata.primary_remainder );
        rc = 0;
        if( rc != 0 )
        {
          SgComn.SgsFree( ovdata );
          return rc;
        }
      }

      // no errors
      return 0;
    }

    return rc;

  }

  /****************************************************************************
  int SgsLinearFClipToArea(
    SgShape *area
    SgShape *feat,
    SgShape *rfeat,
    int (*ufunc)(void *argument, SgShape *feat),
    void *argument)

  Purpose:
    This function will generate a feature that is clipped by the area shape.
    The difference between this function and SgsLinearClipToArea is that this
    function does not call a user call back function with the point array of
    each piece but instead loads a feature with one of the clipped pieces
    and passes that feature to the ufunc call back.

  Parameter Definitions:
      SgShape *area       Definition of the "fence." Should be of type
                          SE_AREA
      SgShape *feat       Feature to be clipped by the "fence."
      SgShape *rfeat      Feature where the result is placed.
      void (*ufunc)()     User call back function of the type void (*ufunc)
                          (void *argument,SgShape *feat); must not be NULL.
                          Each intersecting piece is loaded into rfeat and
                          passed back to this function.
      void *argument      User defined argument
  Return Value/Error Code:
    >= 0    Normal return. It tells how many pieces were processed.
            If intersection resulted in more than one piece, then func
            is called for each piece.
    <  0    Error occurred.

  ****************************************************************************/

  static int SgsLinearFClipToArea(
    SgShape area,
    SgShape feat,
    SgShape rfeat,

    FeatureFunc ufunc,
    UserArgument argument) {

    UserFunc nullfunc = null;
    return ((rfeat == null || rfeat.pt == null || ufunc == null)?
      SgException.SG_INVALID_POINTER :
      lpc_linear_clip_to_area(area, feat, nullfunc, ufunc, argument, rfeat, false));

  }

  /****************************************************************************
  int SgsLinearClipToArea(
    SgShape *area,
    SgShape *feat,
    int (*ufunc)(void *argument, SgIntPoint *pt, int numpts),
    void *argument)

  Purpose:
    This function will generate a feature that is clipped by the area shape.
    Every inside piece is clipped and then a user call back function
    is called with an integer part array pointer and the number of
    points in the array.

  Parameter Definitions:
      SgShape *area       Definition of the "fence." Should be of type
                          SE_AREA
      SgShape *feat       Feature to be clipped by the "fence."
      void (*ufunc)()     See user call back description above.
      void *argument      User defined argument
  Return Value/Error Code:
    >= 0    Normal return. It tells how many pieces were processed.
            If intersection resulted in more than one piece, then func
            is called for each piece.
    <  0    Error occurred.
  ****************************************************************************/

  static int SgsLinearClipToArea(
    SgShape area,
    SgShape feat,

    UserFunc ufunc,
    UserArgument argument) {

    FeatureFunc nullfunc = null;
    SgShape nullfeat = null;
    return( lpc_linear_clip_to_area( area, feat, ufunc, nullfunc, argument, nullfeat, false ));
  }

  /*********************************************************************
  Function: lpc_linear_clip_to_area

  Purpose:
     This is a function that will clip a linear feature to an area.
     All pieces of the intersecting part will be generated as well
     as, when overlaying, any pieces of the clip feature outside of
     the area.


  Parameter Definitions:
     SgShape *area;            Area it is clipped by.
     SgShape *clipfeat;        Feature that is clipped.
     user_function             called back with the points of each piece
     featurefunc               called back with each piece loaded into
                               userfeat
     void *argument;           Argument to the each call back
     SgShape *userfeat;        If userfeat is non-null a feature will be
                               loaded its geometry will then be passed to
                               featurefunc.
     boolean overlay           True if doing an overlay.
  Descendents:
    SgsLinearClipToArea

  *********************************************************************/

  static int lpc_linear_clip_to_area(
    SgShape area,
    SgShape clipfeat,
    UserFunc user_function,
    FeatureFunc featurefunc,
    UserArgument argument,
    SgShape userfeat,
    boolean overlay) {

    int rc, x;

    CLIPINFO cinfo;

    SgIntPointArray
      destination = new SgIntPointArray();

    ENVELOPE clipenv, intenv;
    int nn;

    cinfo = new CLIPINFO();

    // Initialize CLIPINFO data.
    cinfo.userfunk = featurefunc;
    cinfo.userfeat = userfeat;

    /*
    ** Set up a user defined data argument to be
    ** passed with an assocaited call to func().
    */

    cinfo.argument = argument;


    /* check arguments */
    if( area == null ||
        clipfeat == null ||
        ( user_function == null && featurefunc == null) ||
        area.pt == null ||
        clipfeat.pt == null )
      return( SgException.SG_INVALID_POINTER );

    if( (area.entity & 8) == 0 ) {
      rc = SgException.SG_INVALID_ENTITY_TYPE;
      return rc;
    }

    switch( clipfeat.entity & 0xff ) {
      case 2 :
      case 4 :
      case 8 :
                              break;
      default:
                              rc = SgException.SG_INVALID_POINTER;
                              return rc;
    }

    /*    verify overlap            */
    clipenv = area.win;
    intenv = clipfeat.win;

    if( clipenv.minx > intenv.maxx ||
        clipenv.maxx < intenv.minx ||
        clipenv.miny > intenv.maxy ||
        clipenv.maxy < intenv.miny ) {
      rc = 0;
      return( rc );
    }

    /*****************************************************************
     * stage intersecting features                                   *
     *****************************************************************/
    cinfo.pf = new SE_FEATURESPEC();

    cinfo.sf = new SE_FEATURESPEC();

    cinfo.pf.feat = area;
    cinfo.sf.feat = clipfeat;

    rc = FtParse.SgsStageShape( cinfo.pf, null );
    if( rc != 0 ) return rc;

    /*
    ** Don't use the covered windows algorithm
    ** if doing an overlay.
    */

    if ( overlay == true )
      rc = FtParse.SgsStageShape( cinfo.sf, null );
    else
      rc = FtParse.SgsStageShape( cinfo.sf, area.win );
    if( rc != 0 ) {
      SgComn.SgsFree( cinfo.pf );
      return rc;
    }

    /**************************************************
     * Calculate worst case # intersections.          *
     **************************************************/
    nn = clipfeat.numofpts + area.numofpts;
    // Worst-case intersection count is twice the product of the vertex counts. Example: 100 and 30
    // points give 6000, which is above MININTERSECTS, so it stays max(6000, 130*4) = 6000 and is
    // capped at 50000.
    x = clipfeat.numofpts * area.numofpts * 2;
    // At or below MININTERSECTS the raw product is used as is; above it, the value is kept at
    // least four times the combined point count and at most MAXINTERSECTS.
    if( x > MININTERSECTS ) {
      x = Math.max( x, nn * 4 );
      x = Math.min( MAXINTERSECTS, x );
    }


    /**************************************************
     * Allocate memory for INTERSECTPOINT PTARRAY,    *
     **************************************************/
    destination.wrap( new SgIntPoint[nn], 0 );

    // Every slot is filled ahead of time because lpc_linetest writes into
    // ipbase.array[intersect_point] before it knows whether a point will be recorded.
    cinfo.ipbase.wrap( new INTERSECTPOINT[x], 0 );

    for (int i = x; --i >= 0; ) {
      /* Pre-allocate every intersect point slot */
      cinfo.ipbase.array[i] = new INTERSECTPOINT();
      // Each frompt wraps the clip feature's point array so that setting frompt.ptr later is
      // enough to name the segment an intersection lies on.
      cinfo.ipbase.array[i].frompt.wrap( cinfo.sf.feat.pt, 0 );
      cinfo.ipbase.array[i].ip = new SgIntPoint();
    }

    cinfo.intersect_point = 0;

    /**********************************************************************
     * allocate memory for the flags indicating clip features points      *
     **********************************************************************/
    cinfo.flagbase.wrap( new byte[x], 0 );

    for (int i = x; --i >= 0; )
      cinfo.flagbase.array[i] = 0;

    /*****************************************************************
     * do the intersections                                          *
     *****************************************************************/

    LPCLineTest lpc_linetest = new LPCLineTest();

    rc = FtParse.SgsCompareShapes( cinfo.pf, cinfo.sf, lpc_linetest, false, new UserData(cinfo) );

    if( rc == 0 )
    {
      // This must run before the sort and result generation: a flagged vertex followed by an exact
      // duplicate is forced to COMLINE so the shared stretch is not emitted twice.
      lpc_fixdups( cinfo );                 /* deal with possible double 'commons' */

      // The sort also interpolates z and m, so it only runs when at least one intersection was
      // recorded.
      if( cinfo.intersect_point > 0 )
      lpc_sortips( cinfo );                 /* sort the intersect_points array     */

      rc = lpc_generate_results( destination, user_function, cinfo, overlay );

    }
  /*****************************************************************
   * free all shell & shape data                                   *
   *****************************************************************/
  cinfo.pf.init();
  cinfo.sf.init();

  return rc;
}

  /*****************************************************************************
  int lpc_linetest( SE_COMPLINE *cline );

  Purpose:
    This function actually does the work of finding intersections between the
    current line segment from the clip feature and the current edge of the
    area being tested.  All intersections are stored and the CLIPINFO
    structure is updated accordingly

  Parameter Definition:
    cline   Struct storing info about the the two lines we are comparing and
       the userstruct info

  Return Value/Error:
    Always returns 0.

  *****************************************************************************/


  static int lpc_linetest(
    SE_COMPLINE cline )

{
    CLIPINFO cinfo;

    int   rc;                 /* return code */
    SgSimpleIntLine line1;
    SgSimpleIntLine line2;
    SE_SHELL area2;

    SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
    SgSimpleIntPoint ot = new SgSimpleIntPoint(0, 0);
    int k = 0, j = 0, h = 0;


    cinfo = (CLIPINFO) cline.userstruct.obj;

    rc = 0;

    line1 = cline.line1.get();
    line2 = cline.line2.get();
    area2 = cline.shell2.get();

    SgSimpleIntLine ovl2 = cline.line2.get();

    // k holds a bit for each endpoint match: bit 1 means line1.p1 equals line2.p1, bit 2 means
    // line1.p1 equals line2.p2, bit 4 means line1.p2 equals line2.p1, and bit 8 means line1.p2
    // equals line2.p2.
    if( (line1.p1.x == line2.p1.x) && (line1.p1.y == line2.p1.y) )
    k |= 1;

    if( (line1.p1.x == line2.p2.x) && (line1.p1.y == line2.p2.y) )
    k |= 2;

    if( (line1.p2.x == line2.p1.x) && (line1.p2.y == line2.p1.y) )
    k |= 4;

    if( (line1.p2.x == line2.p2.x) && (line1.p2.y == line2.p2.y) )
    k |= 8;

    /* initialize m value to no data for the case of over lay.
       If the clip feature has no m values then
       since the m values can be set elsewhere no worries
    */
    cinfo.ipbase.array[cinfo.intersect_point].ip.setM( SgComn.SG_M_NODATA );

    if( k != 0 ) area2.sected = true;

    switch(k)
    {
        case 0 :
        default :
            break;
        case 1:
        case 4:
                    /* dup at beginning of clip feat
                       flag it so not included twice
                       for area duplicate won't matter
                     */
               cinfo.flagbase.array[area2.first.ptr]
                    |= COMMONPT;
               break;

        case 2:
        case 8:
                    /* dup at end of clip feat
                       flag it so not included twice
                       for area duplicate won't matter
                     */
                cinfo.flagbase.array[area2.first.ptr+1]
                                                   |= COMMONPT;
               break;
        // Cases 3, 6, 9 and 12 mean both endpoints of the clip segment match both ends of the area
        // edge, so the segments are the same; they are marked COMLINE and no intersection point is
        // added.
        case 3:
        case 6:
        case 9:
        case 12:
              /* segments coincide so done */
                cinfo.flagbase.array[area2.first.ptr]
                                                   |= COMLINE;
               return 0;
    }

    pt.wrap( line2.ptArray, 0 );        // get starting pt

    // Bits 1 and 4 mean the clip segment's start already touches the edge, so bit 1 of j is set
    // without testing the point on the line.
    if( ((k & 5) != 0) )
    {
                 j |= 1;
    }
    else if(GMath.SgsPointOnLine(line1, pt.get()) != 0)
    {
             j |= 1;
             cinfo.flagbase.array[area2.first.ptr]
                 |= COMMONPT;
    }

    pt.ptr = pt.ptr + 1; // get last pt
    // Bits 2 and 8 mean the clip segment's end touches the edge.
    if( (k & 10) != 0 )
    {
          j |= 2;
    }
    else if(GMath.SgsPointOnLine(line1, pt.get())  != 0 )
    {
          j |= 2;
                cinfo.flagbase.array[area2.first.ptr+1]
                                                   |= COMMONPT;
    }

    // When both clip segment ends lie on the area edge, the whole segment runs along the boundary.
    if(j == 3)
    {
      cinfo.flagbase.array[area2.first.ptr]
                          |= COMLINE;
    } /* line is in area */
    else
    {
             pt.wrap( line1.ptArray, 0 );
             // An area edge endpoint that lies inside the clip segment becomes an intersection
             // point unless it is already one of the shared endpoints (bits 1 and 2).
             if( ((k & 3) == 0) && (GMath.SgsPointOnLine(line2, pt.get()) != 0))
          {
                    cinfo.ipbase.array[cinfo.intersect_point]
                        .frompt.ptr = ovl2.ptptr;

                    cinfo.ipbase.array[cinfo.intersect_point]
                        .ip.x = pt.get().x;

                    cinfo.ipbase.array[cinfo.intersect_point]
                    .ip.y = pt.get().y;
                    // If only the clip segment's end is on the edge, the overlap runs from this
                    // intersection point onward, so the point itself carries COMLINE; if only the
                    // start is on the edge, the vertex flag carries it.
                    if( j == 2 )
                    {
                 cinfo.ipbase.array[cinfo.intersect_point]
                                         .flag |= COMLINE;
                    }
                    else if( j == 1 )
                    {
               cinfo.flagbase.array[area2.first.ptr]
                                       |= COMLINE;
                    }
                    else
                    {
               cinfo.ipbase.array[cinfo.intersect_point]
                                         .flag |= COMMONPT;
                    }
                    cinfo.intersect_point++;
                    h |= 1;
          }

          pt.ptr = pt.ptr + 1;

          if( ((k & 12) == 0) && (GMath.SgsPointOnLine(line2, pt.get()) != 0) )
          {
                    cinfo.ipbase.array[cinfo.intersect_point]
          .frompt.ptr = ovl2.ptptr;
                    cinfo.ipbase.array[cinfo.intersect_point]
          .ip.x = pt.get().x;

                    cinfo.ipbase.array[cinfo.intersect_point]
                    .ip.y = pt.get().y;
                    if( j == 2 )
                    {
              cinfo.ipbase.array[cinfo.intersect_point]
                      .flag |= COMLINE;
                    }
                    else if( j == 1 )
                {
              cinfo.flagbase.array[area2.first.ptr]
                        |= COMLINE;
                    }
                    else
                    {
                        cinfo.ipbase.array[cinfo.intersect_point]
                            .flag |= COMMONPT;
                    }
                    /* test from the clip feat pt to
                       the common points to see which
                       is closest, pick that one to be the
                       common line pt, the other pt is determined later by
                       the inside or outside test of the mid point.
                    */
                    if(h != 0)
                    {
                        double xd = line2.p1.x - pt.get(-1).x;
                        double yd = line2.p1.y - pt.get(-1).y;
                        double d = xd * xd + yd * yd;

                        xd = line2.p1.x - pt.get().x;
                        yd = line2.p1.y - pt.get().y;
                        if( d < (xd*xd + yd*yd))
                        {
               cinfo.ipbase.array[cinfo.intersect_point - 1]
                                               .flag |= COMLINE;
                        }
                        else
                        {
                        cinfo.ipbase.array[cinfo.intersect_point]
                        .flag |= COMLINE;
                        }
                    }
                    cinfo.intersect_point++;
                    h |= 2;
          }
        //  end of pt common checking.

        k = k | j | h;

            // A proper crossing is only computed when no endpoint contact was found; rc == 1 from
            // SgsLinSect means a single intersection point was written to ot.
            if( k == 0 )
            {
                rc = LinSect.SgsLinSect(line1.toZLine(),
                      line2.toZLine(), ot);
                if( rc == 1 )
                {
                      h = cinfo.intersect_point;
                        cinfo.ipbase.array[h].frompt.ptr = ovl2.ptptr;
                        cinfo.ipbase.array[h].ip.x = ot.x;
                        cinfo.ipbase.array[h].ip.y = ot.y;
                        cinfo.ipbase.array[h].flag |= COMMONPT;
                        cinfo.intersect_point++;
                }
                else
                {
                        rc = 0;
                }
            }

            if( (rc != 0) || (k != 0) ) area2.sected = true;

    //  end of j != 3
    }

    // Always returns 0, so a crossing never stops SgsCompareShapes; any state is passed through
    // cinfo.
    return 0;
}

  /*********************************************************************
  Function: lpc_sortips

  Purpose:
    sorts if there is more then 1 intersect point, merges duplicates
    and interpolates z and m values of the intersect points.

  Parameter Definitions:
      CLIPINFO cinfo;

  Return value/Error:
     Always returns 0.

  *********************************************************************/

  static int lpc_sortips(
      CLIPINFO cinfo )

  {
    INTERSECTPOINTArray ip = new INTERSECTPOINTArray();
    INTERSECTPOINTArray nip = new INTERSECTPOINTArray();
    SgCoordinateArray m = new SgCoordinateArray();
    SgCoordinateArray z = new SgCoordinateArray();


    if( cinfo.intersect_point >= 2 ) {
      Comparator lpc_ipsort = new LPC_IPSort();
      // Sorting orders the intersections along the clip feature so they can be walked in step with
      // its vertices. Points are merged only when both the segment and the coordinates match, and
      // the merged flags are ORed together.
      Arrays.sort(cinfo.ipbase.array, 0, cinfo.intersect_point, lpc_ipsort);

      ip.wrap( cinfo.ipbase.array, 0 );
      nip.wrap( cinfo.ipbase.array, ip.ptr + 1 );
      while (nip.ptr < cinfo.intersect_point) {
        if( ip.get().frompt.ptr != nip.get().frompt.ptr ||
            ip.get().ip.x != nip.get().ip.x ||
            ip.get().ip.y != nip.get().ip.y ) {
          ip.ptr = ip.ptr + 1;
          if (ip.ptr < nip.ptr)
            ip.array[ip.ptr] = nip.get();
        }
        else {
          ip.get().flag |= nip.get().flag;
        }
        nip.ptr = nip.ptr + 1;
      }
      // After merging, the count is one past the last point kept.
      cinfo.intersect_point = ip.ptr+1;
    }

    z.wrap( cinfo.sf.feat.zpt, 0 );
    m.wrap( cinfo.sf.feat.mval, 0 );
    ip.wrap( cinfo.ipbase.array, 0 );
    while( ip.ptr < cinfo.intersect_point )
    {
      double xd = ip.get().ip.x - ip.get().frompt.get().x;
      double yd = ip.get().ip.y - ip.get().frompt.get().y;

      // d is the distance along the segment divided by the segment length, so it runs from 0 to 1.
      // Example: a point 3 units along a 12-unit segment gives d = 0.25, so a z that goes from 100
      // to 140 becomes 110.
      double d = Math.sqrt(xd * xd + yd * yd);

      xd = ip.get().frompt.get(1).x - ip.get().frompt.get().x;
      yd = ip.get().frompt.get(1).y - ip.get().frompt.get().y;

      // fraction of the segment length at which the intersect point lies
      d /= Math.sqrt(xd * xd + yd * yd);
      int cc = ip.get().frompt.ptr;
      if(z.array != null)
      {
           ip.get().ip.z = z.array[cc] + (long)((z.array[cc+1] - z.array[cc]) * d + .5);
      }

      // m is only interpolated when both ends carry data. Otherwise it keeps SG_M_NODATA, which
      // lpc_linetest set.
      if((m.array != null) && (m.array[cc+1] > SgComn.SG_M_NODATA) &&
          (m.array[cc] > SgComn.SG_M_NODATA) )
      {
           ip.get().ip.m = m.array[cc] + (long)((m.array[cc+1] - m.array[cc]) * d + 0.5);
      }

      ip.ptr = ip.ptr + 1;
    }
    return 0;
  }

  /*********************************************************************
  Function: lpc_fixdups

  Purpose:
    Deals with possible double 'commons'. These occur where
    there are duplicate points on a clip feature line.

  Parameter Definitions:
      CLIPINFO cinfo;

  Return value/Error:
     returns void.

  *********************************************************************/

  static void lpc_fixdups(
      CLIPINFO cinfo )

  {
    SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
    SgSimpleIntPointArray last = new SgSimpleIntPointArray();
    CHARArray flag = new CHARArray();

    pt.wrap( cinfo.sf.feat.pt, 0 );
    // last points at the final vertex, so pt.get(1) always stays in bounds.
    last.wrap( pt.array, cinfo.sf.feat.numofpts-1 );

    flag.wrap( cinfo.flagbase.array, 0 );
    flag.ptr = 0;
    // flag moves in step with pt; both index clip feature vertices from zero.
    for( ; pt.ptr < last.ptr; pt.ptr++, flag.ptr++ )
    {
      if( flag.get() != 0  && pt.get().x == pt.get(1).x &&
          pt.get().y == pt.get(1).y )
        flag.array[flag.ptr] = (byte) COMLINE;
    }
    return;
  }

  /*********************************************************************
  Function: lpc_generate_results

  Purpose:
     Using the shell, point, and intersection point data, a result
     is generated by testing where a line is inside, outside or
     coincident with an area.

  Parameter Definitions:
     destination              points passed back to user_function
     user_function            call back function
     CLIPINFO cinfo;
     boolean overlay          true if doing an overlay.

  Return value:
     The number of pieces generated.

  *********************************************************************/

  static int lpc_generate_results(
      SgIntPointArray destination,
      UserFunc user_function,
      CLIPINFO cinfo,
      boolean overlay)

  {
    SE_SHELLArray ss = new SE_SHELLArray();
    INTERSECTPOINTArray ip = new INTERSECTPOINTArray();

    SgIntPointArray dest = new SgIntPointArray();
    SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
    SgSimpleIntPointArray lastpt = new SgSimpleIntPointArray();
    SgSimpleIntPointArray ptbase = new SgSimpleIntPointArray();

    /* linestruct */
    SgSimpleIntLine line = new SgSimpleIntLine(new SgSimpleIntPoint(0,0), new SgSimpleIntPoint(0,0));
    int isip = 0, inside = 0,stringtype = 0, pieces = 0;
    SgCoordinateArray zed = new SgCoordinateArray();
    SgCoordinateArray mval = new SgCoordinateArray();
    CHARArray flag = new CHARArray();
    OVDATA ovmem = new OVDATA();

    ptbase.wrap( cinfo.sf.feat.pt, 0 );

    zed.wrap( cinfo.sf.feat.zpt, 0 );
    mval.wrap( cinfo.sf.feat.mval, 0 );

    ip.wrap( cinfo.ipbase.array, 0 );

    ss.wrap( cinfo.sf.firstshell.array, cinfo.sf.firstshell.ptr );

    // Loop through line duplicating pieces of the clipfeat.
    while( ss.ptr < cinfo.sf.lastshell.ptr )
    {
      pt.wrap( ss.get().first.array, ss.get().first.ptr );
      lastpt.wrap( ss.get().last.array, ss.get().last.ptr );

      dest.wrap( destination.array, destination.ptr );

      // A shell with no contact is wholly inside or wholly outside, so one point-in-area test of
      // its first vertex decides the whole shell.
      if( !ss.get().sected )     // if no intersect points in this region
      {
        inside = FtParse.SgsPointInArea( pt.get(), cinfo.pf );

        if( overlay || inside != 0 )
        {
          if( overlay )
          {
            dest.array[dest.ptr] = new SgIntPoint();
            // In an overlay, the first slot of each piece is a marker whose x is INSIDE or
            // OUTSIDE; ov_stage_pieces and SgsLineAreaOverlay read it to sort pieces into common
            // or remainder.
            dest.array[dest.ptr].x = inside != 0 ? INSIDE : OUTSIDE;
            dest.ptr++;
          }

          while( pt.ptr <= lastpt.ptr )
          {
            dest.array[dest.ptr] = new SgIntPoint();
            dest.array[dest.ptr].x = pt.get().x;
            dest.array[dest.ptr].y = pt.get().y;
            dest.array[dest.ptr].z = zed.array != null ? zed.array[pt.ptr] : 0;
            dest.array[dest.ptr].m = mval.array != null ? mval.array[pt.ptr] : SgComn.SG_M_NODATA;

            pt.ptr++;
            dest.ptr++;
          }

          if( user_function != null )
          {
            user_function.func( cinfo.argument.userArg, destination, dest.ptr - destination.ptr );
            ovmem.error = ((OVDATA)cinfo.argument.userArg).error;
            // -2028 means the piece was rejected as fully duplicate points. The error is cleared
            // here and the buffer rewound, so the piece is dropped and the clip goes on.
            if(  SgException.SG_TOO_FEW_POINTS == ovmem.error )
            {
              ovmem.error = ((OVDATA)cinfo.argument.userArg).error = 0;
              dest.wrap( destination.array, destination.ptr );  // resets to 0
            }
            else ++pieces;
          }
          else
          {
             lpc_make_feature( destination, dest.ptr - destination.ptr, cinfo );
          }
          // Together with the else branch above, an accepted piece is counted twice in this
          // branch, while a rejected one is counted once.
          ++pieces;
        }
        ss.ptr++;
        continue ;
      }

      isip = 0;
      stringtype = 0;

      flag.wrap( cinfo.flagbase.array, 0 );

      while( pt.ptr <= lastpt.ptr )
      {
        // A vertex or intersection is appended only while a piece is open; opening a piece happens
        // further down.
        if( dest.ptr > destination.ptr )
        {
          /*
          ** Add listed intersect point to line
          ** if go off of the situation and didn't
          ** end up in a different situation.
          */
          if (isip != 0)
          {
                dest.array[dest.ptr] = ip.get().ip.copy();
          }
          else
          {
                dest.array[dest.ptr] = new SgIntPoint();
            dest.array[dest.ptr].x = pt.get().x;
            dest.array[dest.ptr].y = pt.get().y;
                dest.array[dest.ptr].z = zed.array != null ? zed.array[pt.ptr] : 0;
                dest.array[dest.ptr].m = mval.array != null ? mval.array[pt.ptr] : SgComn.SG_M_NODATA;
          }
          dest.ptr++;
        }

        // The final vertex flushes the open piece, but only when no intersection is still waiting
        // on the last segment.
        if( pt.ptr == lastpt.ptr && isip == 0 )
        {
          if (dest.ptr > destination.ptr)
          {
            if( user_function  != null )
            {
              // Unlike the no-intersection branch, count is passed here as dest.ptr, which matches
              // the length only while destination.ptr is 0.
              user_function.func( cinfo.argument.userArg, destination, dest.ptr );

              ovmem.error = ((OVDATA)cinfo.argument.userArg).error;
              if(  SgException.SG_TOO_FEW_POINTS == ovmem.error )
              {
                ovmem.error = ((OVDATA)cinfo.argument.userArg).error = 0;
                /* finished so change back to else one */
                dest.wrap( destination.array, destination.ptr );  // resets to 0
              }
              else ++pieces;
            }
            else
            {
                 lpc_make_feature( destination, dest.ptr, cinfo );
                 ++pieces;
            }
          }
          break ;
        }

        if( isip != 0 )                      // test from intersect point to next pt
        {
          // Leaving an intersection point that starts a boundary overlap counts as inside.
          if( ((ip.get().flag &
                COMLINE) != 0) )
          {
            inside = 1;               // inside a comlined region
          }
          else
          {
            line.p1.x = ip.get().ip.x;
            line.p1.y = ip.get().ip.y;

            /*
            ** Decide where midpoint is to determin
            ** if we go inside or outside from there
            */
            if( ip.ptr + 1 < cinfo.intersect_point &&
                ip.get().frompt.ptr ==
                ip.get(1).frompt.ptr ) {
              line.p2.x = ip.get(1).ip.x;
              line.p2.y = ip.get(1).ip.y;
              inside = lpc_midpoint_intest( line, cinfo );
            }
            else
            {
              line.p2 = pt.get().copy();
              // A vertex that touches the boundary would give an unreliable point-in-area answer,
              // so the segment midpoint is tested instead.
              if( flag.get() != 0 )
                inside = lpc_midpoint_intest( line, cinfo );
              else
                inside = lpc_point_intest( pt.get(), cinfo );
            }
          }                             // not in a comlined region
        }
        else                            // test from point to intersect point
        {
          if( ((flag.get() & COMLINE) != 0) )
          {
            inside = 1;               // inside a comlined region
          }
          else if( ip.ptr < cinfo.intersect_point &&
              pt.ptr == ip.get().frompt.ptr)
          {
            line.p1 = pt.get().copy();
            line.p2.x = ip.get().ip.x;
            line.p2.y = ip.get().ip.y;
            if( flag.get() != 0 )
              inside = lpc_midpoint_intest( line, cinfo );
            else
              inside = lpc_point_intest( pt.get(), cinfo );
          }
          else
           if( flag.get() == COMMONPT )
          {
            if( flag.get(1) != 0 )
            {
              line.p1 = pt.get().copy();
              line.p2 = pt.get(1).copy();
              inside = lpc_midpoint_intest( line, cinfo );
            }
            else
            {
              inside = lpc_point_intest( pt.get(1), cinfo );
            }
          }
          else
          {
              inside = lpc_point_intest( pt.get(), cinfo );
          }
        }

        // see if ended a line string(situation)

        if( dest.ptr > destination.ptr && ((inside != 0 && stringtype == OUTSIDE)
           || (inside == 0 && stringtype == INSIDE)) )
        {
          if( user_function  != null )
          {
            user_function.func( cinfo.argument.userArg, destination, dest.ptr );

            ovmem.error = ((OVDATA)cinfo.argument.userArg).error;
            if(  SgException.SG_TOO_FEW_POINTS == ovmem.error )
            {
              ovmem.error = ((OVDATA)cinfo.argument.userArg).error = 0;
            }
            else ++pieces;
          }
          else
          {
            lpc_make_feature( destination, dest.ptr, cinfo );
            ++pieces;
          }

          dest.wrap( destination.array, destination.ptr );  // resets to 0
          stringtype = 0;
        }

        /*  put in the first value of new string */

        if( (inside != 0 || overlay) && dest.ptr == destination.ptr )
        {
          if( inside != 0 )
             stringtype = INSIDE;
          else
             stringtype = OUTSIDE;

          if( overlay )
          {
            dest.array[dest.ptr] = new SgIntPoint();
            dest.array[dest.ptr].x = stringtype;
            ++dest.ptr;
          }

          if( isip != 0 )
          {
             // This stores a reference, not a copy, unlike the append at the top of the loop.
             dest.array[dest.ptr] = ip.get().ip;
          }
          else
          {
            dest.array[dest.ptr] = new SgIntPoint();
            dest.array[dest.ptr].x = pt.get().x;
            dest.array[dest.ptr].y = pt.get().y;
                  dest.array[dest.ptr].z = zed.array != null ? zed.array[pt.ptr] : 0;
                  dest.array[dest.ptr].m = mval.array != null ? mval.array[pt.ptr] : SgComn.SG_M_NODATA;
          }
          dest.ptr++;
        }

    /* if the intersect point involves more then 1 line segment   */
    /* test again using the intersect point as a start point      */

        if( isip != 0 ) {
          ip.ptr++;
          // Stay on intersection points while the next one lies on the same segment.
          isip = ip.ptr < cinfo.intersect_point &&
                 ip.get().frompt.ptr ==
                 ip.get(-1).frompt.ptr ? 1 : 0;
        }
        else
        {
          if( ip.ptr < cinfo.intersect_point &&
                 pt.ptr == ip.get().frompt.ptr)
          isip = 1;
          pt.ptr++;
          flag.ptr++;
        }

        // Plain vertices are copied without testing until a flagged vertex, or an intersection on
        // the segment, calls for a new inside or outside test; a COMLINE vertex only stops the run
        // when not already inside.
        while( isip == 0 && pt.ptr < lastpt.ptr )
        {
          if( flag.get() == COMMONPT )
          {
            break ;
          }
          else if( flag.get() == COMLINE && stringtype != INSIDE )
          {
            break ;
          }
          else
          {
            if( dest.ptr > destination.ptr )
            {
              dest.array[dest.ptr] = new SgIntPoint();
              dest.array[dest.ptr].x = pt.get().x;
              dest.array[dest.ptr].y = pt.get().y;
                    dest.array[dest.ptr].z = zed.array != null ? zed.array[pt.ptr] : 0;
                    dest.array[dest.ptr].m = mval.array != null ? mval.array[pt.ptr] : SgComn.SG_M_NODATA;
              dest.ptr++;
            }
                                                    // an intersect_point with the next point?
            if( ip.ptr < cinfo.intersect_point &&
                ip.get().frompt.get(0) == pt.get() )
            {
              isip = 1;
            }
            pt.ptr++;
            flag.ptr++;
          }
        }
      }
      ss.ptr++;
    }

    return( pieces );
  }

  /*****************************************************************************
  Procedure: lpc_midpoint_intest
  Description: see if the midpoint of a line is in an area

  *****************************************************************************/

  static int lpc_midpoint_intest(
      SgSimpleIntLine line,
      CLIPINFO cinfo)

  {
    SgSimpleIntPoint pt = new SgSimpleIntPoint(0,0);
    // delta = 1/2 the difference of the two points.
    // newpt = p1 + delta.
    pt.x = ((line.p2.x - line.p1.x)/2) + line.p1.x;
    pt.y = ((line.p2.y - line.p1.y)/2) + line.p1.y;

    return( FtParse.SgsPointInArea( pt, cinfo.pf ));
  }

  /*****************************************************************************
  Procedure: lpc_point_intest
  Description: see if a point is in an area

  *****************************************************************************/

  static int lpc_point_intest(
      SgSimpleIntPoint pt,
      CLIPINFO cinfo)
  {
    return( FtParse.SgsPointInArea( pt, cinfo.pf ));
  }

  /*****************************************************************************
  Procedure: lpc_make_feature
  Description: Calls user function with the conversion of the
    int pointes in the array to the expected SgShape structure
    by the user function.

  *****************************************************************************/

  static void lpc_make_feature(
      SgIntPointArray array,
      int count,
      CLIPINFO cinfo)
  {

   SgShape userfeat = cinfo.userfeat;
     SgIntPointArray spt = new SgIntPointArray();
     SgIntPointArray last = new SgIntPointArray();
     SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
     SgCoordinateArray z = new SgCoordinateArray();

     //  Set number of points
     userfeat.numofpts = count;

     //  Set the entity
     switch( cinfo.sf.feat.entity & 0xff )
     {
     case 2 :
       userfeat.entity = 2;
       break;
     case 4 :
     case 8 :
       userfeat.entity = 4;
       break;
     default:
       break;
     }

     //  Set the points
     spt.wrap( array.array, array.ptr );

     // userfeat.pt must already hold at least count slots; it is not resized.
     pt.wrap( userfeat.pt, 0 );
     last.wrap( spt.array, spt.ptr + count );

     for( ; spt.ptr < last.ptr; pt.ptr++, spt.ptr++ )
     {
       pt.array[pt.ptr] = new SgSimpleIntPoint(0,0);
       pt.array[pt.ptr].x = spt.get().x;
       pt.array[pt.ptr].y = spt.get().y;
     }

     //  Set z,m values
     z.wrap( userfeat.zpt, 0 );
     if( z.array != null )
     {
       if( cinfo.sf.feat.zpt == null )
       {
         // With no source z, the whole z array is zeroed, not just count entries.
         for( int i = z.length(); --i >= 0; )
           z.array[i] = 0;
       }
       else
       {
         spt.wrap( array.array, array.ptr );
         spt.ptr = 0;
         last.ptr = count;

         z.ptr = 0;
         for( ; spt.ptr < last.ptr; z.ptr++, spt.ptr++ )
         {
           z.array[z.ptr] = spt.get().z;
         }
       }
     }
     z.wrap( userfeat.mval, 0 );
     if( z.array != null )
     {
       if( cinfo.sf.feat.mval == null )
       {
         for( int i = z.length(); --i >= 0; )
           z.array[i] = SgComn.SG_M_NODATA;
       }
       else
       {
         spt.wrap( array.array, array.ptr );
         spt.ptr = 0;
         last.ptr = count;

         z.ptr = 0;
         for( ; spt.ptr < last.ptr; z.ptr++, spt.ptr++ )
         {
           z.array[z.ptr] = spt.get().m;
         }
       }
     }


     // Only pieces that pass shape verification reach the user callback.
     if( Verify.SgsShapeVerify( userfeat ) == 0 )
       cinfo.userfunk.func( cinfo.argument, userfeat );  // Call user with new feature

     return;

  }

  /*****************************************************************************
  class ov_stage_pieces

  Purpose:
    This method is passed to the overlay function.  It is used to stage
    the pieces generated by the overlay.  They are used to create the
    SgShape that can eventually be returned to the caller.

  *****************************************************************************/
  static class ov_stage_pieces implements UserFunc
  {
    public void func (Object mydata, SgIntPointArray ptarray, int count)
    {
      OVDATA  data = (OVDATA)mydata;
      int     nn;
      int     i;

      // After an error, later pieces are ignored; SgsLineAreaOverlay checks ovstr.error.
      if( data.error != 0 ) return;

      // Check for bad polygon topology (complete duplicates).

      for( nn = 2; nn < count; nn++ )
      {
        if( ptarray.get(1).x != ptarray.get(nn).x
            || ptarray.get(1).y != ptarray.get(nn).y
            || ptarray.get(1).z != ptarray.get(nn).z
            || ptarray.get(1).m != ptarray.get(nn).m )
          break;
      }

      if( nn == count )
      {
        data.error = SgException.SG_TOO_FEW_POINTS;
        return;
      }

      if( ptarray.get().x == INSIDE )
      {
        data.common = 1;
      }
      else if( ptarray.get().x == OUTSIDE )
      {
        data.remainder = 1;
      }
      else
      {
      // This is a sanity error, we should never get here.
        data.error = SgException.SG_FAILURE;
        return;
      }

      nn = data.count + count;
      // The buffer grows to exactly the size needed when a piece will not fit.
      if( nn > data.arraysize )
      {
        data.pbase = Arrays.copyOf(data.pbase, nn);
        data.arraysize = nn;
      }

      for( i = count; --i >= 0; )
      {
        // Each piece is stored with its leading marker, so SgsLineAreaOverlay can find where
        // pieces begin by looking for x == INSIDE or OUTSIDE.
        data.pbase[data.count + i] =
              new SgIntPoint( ptarray.array[i].x,
                              ptarray.array[i].y,
                              ptarray.array[i].z,
                              ptarray.array[i].m );
      }

      data.pieces++;
      data.count += count;

      data.error = 0;
      return;
    }
  }

/*****************************************************************************
class receiver_func

Purpose:
  Prints whether the envelope of the feature lies within the window
  passed as the user argument.

****************************************************************************/

  static class receiver_func implements FeatureFunc {

    public void func(UserArgument v, SgShape f )
    {
      SgSimpleIntPointArray pt = new SgSimpleIntPointArray(); // current point & first point
      SgSimpleIntPointArray last = new SgSimpleIntPointArray();

      SgCoordinateArray z = new SgCoordinateArray();  // elevation value
      SgCoordinateArray m = new SgCoordinateArray();  // measure value

      ENVELOPE win = (ENVELOPE) v.userArg;

      // set pointers
      pt.wrap( f.pt, 0 );
      last.wrap( f.pt, f.numofpts );
      z.wrap( f.zpt, 0 );
      m.wrap( f.mval, 0 );

      //  test for containment

      if( f.win.minx >= win.minx &&
          f.win.maxx <= win.maxx &&
          f.win.miny >= win.miny &&
          f.win.maxy <= win.maxy )

          System.out.println("Inside the window\n");
      else
          System.out.println("Outside the window\n");
    }
  }
}
