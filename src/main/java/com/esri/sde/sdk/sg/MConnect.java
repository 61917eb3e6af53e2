package com.esri.sde.sdk.sg;

class MConnect
{

  /**
   * Walks the indexed edges in the given mode and calls user_function once per polygon built. Mode
   * 1 runs the shell pass and then the positive polygon pass. Mode 2 runs only the positive pass,
   * mode 3 only the negative pass, and modes 4 and 5 follow the forward or backward flow. Any
   * other mode returns 0. The count of polygons is returned, or the first nonzero value
   * user_function returns.
   */
  static int SgsMConnect(LDEXArray base, int lines, int mode, ConnFunc user_function, Object argument)
  {
    int count = 0;

    SgSimpleIntPointArray cp = new SgSimpleIntPointArray();
    SgSimpleIntPointArray ptarray = new SgSimpleIntPointArray();

    // allocate the coordinates array
    int size = lines * 2;
    // Each polygon gets one point per edge plus the closing point. Lines counts every edge twice,
    // so lines * 2 is the room this buffer gives.
    SgSimpleIntPoint[] sp_array = new SgSimpleIntPoint[size];
    cp.wrap(sp_array, 0);

    if (cp.array == null)
    {
      return SgException.SG_OUT_OF_MEMORY; // we couldn't get it 
    }

    // set up the point array for the call to the user function 
    ptarray.wrap(cp.array, cp.ptr);

    switch (mode)
    {
    case 1:
      // The shell pass marks the edges it consumes as used. The positive pass that follows then
      // skips those edges, which is why the two counts are added together.
      count = S_smode(base, lines, ptarray, user_function, argument);
      if (count < 0) break; // user_function aborted the shell pass
      //fall through
    case 2:
      count += S_pmode(base, lines, ptarray, 1, user_function, argument);
      break;
    case 3:
      count = S_pmode(base, lines, ptarray, -1, user_function, argument);
      break;
    case 4:
      count = S_flowmode(base, lines, ptarray, SgComn.FORWARD, user_function, argument);
      break;
    case 5:
      count = S_flowmode(base, lines, ptarray, SgComn.BACKWARD, user_function, argument);
      break;
    }

    // Every mode ends up here, including a user_function abort, so the point buffer is released on
    // each path.
    SgComn.SgsFree(cp);
    return count;
  }



  /* S_pmode builds and closes polygons making up a shapegraph 

    This subroutine closes up all possible non-intersecting polygons in a
    set of shape graph edges and call the user function for each of the polygons 
    In this mode no attempt is made to distingush connected edges in the shape
    graph by the nodes at their ends.  If two polygons join at a node, the joining
    will be made.

    Unlike the S_smode subroutine, After a edge is used, it can still  be used to
    build other polygons.  Therefore, if this subroutine is called in the
    POLYGON mode, it must be called after the S_smode routine in order to make sure
    that all of the possible polygons will have been made before the remainder are
    dissolved into the larger polygons.

  */

  static int S_pmode(LDEXArray base, int lines, SgSimpleIntPointArray ptarray, int positive, ConnFunc user_function, Object argument)
  {
    LDEXArray ld = new LDEXArray();
    LDEXArray firstld = new LDEXArray();
    LDEXArray lastld = new LDEXArray();

    SgSimpleIntPointArray pt = new SgSimpleIntPointArray();

	double area;
    int count = 0, ret;
    firstld.wrap(base.array, 0); // first ldex
    lastld.wrap(base.array, lines); // last ldex

    // Each iteration traces a single closed ring by following index links from the first unused
    // edge. The ring is taken to come back to its starting edge, or the loop never ends.
    while (firstld.ptr < lastld.ptr) // for each ldex
    {
      while (firstld.ptr < lastld.ptr && firstld.get().used) // find one that has not been used
      {
        firstld.ptr++;
      }
      if (!(firstld.ptr < lastld.ptr)) return count; // stop when none are left

      ld.wrap(firstld.array, firstld.ptr); // set up working ldex pointer

      pt.wrap(ptarray.array, 0);
      do // build around a shell
		{
		  pt.array[pt.ptr++] = ld.get().line.p1.copy(); // build set of points for polygon
		  int next = ld.get().index;  // update pointers       
		  // The edge is marked before moving on so that later rings do not start from it. A ring
		  // already being traced may still pass through it.
		  ld.array[ld.ptr].used = true;
		  ld.ptr = next;
		}
      while (ld.get() != firstld.get()); // until back at beginning

      // This repeats the first point so the ring is closed. The count handed to user_function is
      // therefore pt.ptr + 1.
      pt.array[pt.ptr] = ld.get().line.p1.copy();

      area = GMath.SgsShellArea(ptarray, pt); // compute the area of the polygon

      // Mode 2 keeps only rings of positive area and mode 3 only negative ones. Rings of zero area
      // are dropped in both modes.
      if (positive == 1 ? area <= 0.0 : area >= 0.0) // take only polygons of the requested sign
      {
        firstld.ptr++;
        continue;
      }

      if ((ret = user_function.func(argument, ptarray, pt.ptr + 1, area)) != 0)
      {
        return ret;
      }
      count++;
      // goto next ldex
      firstld.ptr++;
    }
    return count;
  };


  /*
   *  S_flowmode subroutine is used to build polygons out of a shape graph when
   *  the user mode is set to either BACKWARDFLOW or FORWARDFLOW 
   *  Each of the polygons created is built along the direction of the flow 
   *  (BACKWARD or FORWARD) and handled in a manner similar to S_pmode
   */

  static int S_flowmode(LDEXArray base, int lines, SgSimpleIntPointArray ptarray, boolean direction, ConnFunc user_function, Object argument)
  {
    LDEXArray ld = new LDEXArray();

    LDEXArray firstld = new LDEXArray();
    LDEXArray lastld = new LDEXArray();

    SgSimpleIntPointArray pt = new SgSimpleIntPointArray();

	double area;
    int count = 0;
    int ret;

    firstld.wrap(base.array, base.ptr); // first ldex
    lastld.wrap(base.array, lines); // last ldex

    while (firstld.ptr < lastld.ptr) // for each ldex
    {

      // Only edges whose stored direction matches the requested flow may start a ring. The ring
      // then follows the links whatever direction they have.
      while (firstld.ptr < lastld.ptr && (firstld.get().used || firstld.get().type != direction)) // find one that has not been used with the correct direction
      {
        firstld.ptr++;
      }
      if (!(firstld.ptr < lastld.ptr)) return count; // stop when none are left

      ld.wrap(firstld.array, firstld.ptr); // set up working ldex pointers
      // clear the working pointer
      pt.wrap(ptarray.array, 0);

      do // build around a shell
      {
        pt.array[pt.ptr++] = ld.get().line.p1.copy(); // set up point for the polygon 
        int next = ld.get().index; // update pointers
        ld.array[ld.ptr].used = true;
        ld.ptr = next;
      }
      while (ld.get() != firstld.get()); // until back at beginning

      // build the last point
      pt.array[pt.ptr] = ld.get().line.p1.copy();

      area = GMath.SgsShellArea(ptarray, pt); // compute the area of the polygon
      // A ring of zero area, for example one that runs out and back along the same edges, is never
      // passed to user_function.
      if (area != 0.0)
      { // skip degenerate shells
        if ((ret = user_function.func(argument, ptarray, pt.ptr + 1, area)) != 0)
        {
          return ret; // return to the user
        }
        count++;
      }
      // goto next ldex
      firstld.ptr++;
    }
    return count;
  }



  /*
    S_smode is a subroutine that will close a set of shape graph edges, finding all of the
    shells that are enclosed in the set of edges for use in building sub-polygons.  This
    subroutine is called with connect mode set to POLYGON and it will build a set of polygons
    using the given edges.
   */

  static int S_smode(LDEXArray base, int lines, SgSimpleIntPointArray ptarray, ConnFunc user_function, Object argument)
  {
    LDEXArray ld = new LDEXArray();
    LDEXArray firstld = new LDEXArray();
    LDEXArray lastld = new LDEXArray();
    SgSimpleIntPointArray pt = new SgSimpleIntPointArray();

    double area = 0.0;
	int count = 0, ret;

    // find the nodes
    ld.wrap(base.array, base.ptr); // first ldex
    lastld.wrap(base.array, lines); // last ldex
    // This groups the edges into runs that share the same p1. It relies on base being sorted so
    // that equal p1 values sit next to each other.
    while (ld.ptr < lastld.ptr)
    {
      firstld.wrap(ld.array, ld.ptr); // use the first ldex to compare the rest

      int ptr = ld.ptr;
      ld.ptr = ptr + 1;
      firstld.ptr = ptr; // start of the run of lines sharing this p1

      while (ld.ptr < lastld.ptr && Comps.SgsPComp(ld.get().line.p1, firstld.get().line.p1) == 0)
      {
        ld.ptr++;
      }

      // a point where other than two edges meet is a node
      if (ld.ptr - firstld.ptr != 2)
      {
        // mark every edge of the run
        while (firstld.ptr < ld.ptr)
        {
          firstld.get().node = true;
          firstld.ptr++;
        }
      }
    }

    // for each edge
    firstld.wrap(base.array, 0); // first ldex
    lastld.wrap(base.array, lines); // last ldex
    while (firstld.ptr < lastld.ptr) // find an unused node edge and search from it 
    {
      while (firstld.ptr < lastld.ptr && (firstld.get().used || !firstld.get().node))
      {
        firstld.ptr++;
      }
      if (!(firstld.ptr < lastld.ptr)) return count; // stop when none are left

      ld.wrap(firstld.array, firstld.ptr); // set up working ldex pointers
      pt.wrap(ptarray.array, ptarray.ptr); // get base output array

      int first = 1;
      do
      {
        // build the coordinate array of the polygon
		pt.array[pt.ptr++] = ld.get().line.p1.copy();

        int next = ld.get().index; // update the pointers
        // Only a node edge can stop the trace. The first edge is excluded even though it is itself
        // a node.
        if (first == 0 && ld.get().node == true)
        {
          if (ld.get() == firstld.get()) // back to first point
          {
            // The point of the start node was just added again. It is dropped here so the ring
            // holds each vertex once.
            pt.ptr--;

            // find the area of the polygon
            area = GMath.SgsShellArea(ptarray, pt);

            if (area > 0.0)
            {
              // positive polygon
              if ((ret = user_function.func(argument, ptarray, pt.ptr, area)) != 0)
              {
                return ret;
              }
              count++;
            }
          }
          else
          {
            // ended at another node
            if (Comps.SgsPComp(ptarray.get(), pt.get(-1)) < 0)
            {
              if ((ret = user_function.func(argument, ptarray, pt.ptr, area)) != 0)
              {
                return ret;
              }
              count++;
            }
          }
          // This moves to the next start edge whether or not the chain was reported.
          firstld.ptr++; // goto next ldex
          break;
        }
        else
        {
          ld.array[ld.ptr].used = true; // don't use again
          ld.ptr = next; // update pointer
          first = 0;
        }
      }
      while (true); // start another polygon
    }
    return count;
  }
  
  
}
