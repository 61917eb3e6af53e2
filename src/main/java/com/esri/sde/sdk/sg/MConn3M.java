/*
 * Assembles build lines into chains and rings and hands each one to a caller-supplied ConnFunc as
 * a point buffer with its point count and signed area. Each SDELDEX entry holds a line, an index
 * naming the next line in its chain, and used and node flags. Each walker follows these index
 * links from an unused start line and marks visited lines used so they cannot begin another ring,
 * then measures the ring with SgsShellArea3M. SgsMConnect3M allocates one point buffer of twice
 * the line count, shared by all rings, and picks the walker from the build mode.
 */
package com.esri.sde.sdk.sg;

class MConn3M
{



  static int SgsMConnect3M(
  SDELDEXArray array,

  int lines,           // number of build lines
  SgShapeBuildMode mode, // build mode
  int matchMask,    // tolerance mask
  ConnFunc function,
  Object userdat

  )

    /*  OBJECT:               SgsMConnect3M
    ===============================================================
    PURPOSE:
               Connects the build lines into rings according to the
               build mode and passes each ring to the user function.
    ===============================================================
    RETURNS:
               the number of rings passed on, or the first non-zero
               result of the user function
	  =============================================================*/

  {

      int rc = 0;

      SgIntPointArray memblock = new SgIntPointArray( );
      int nn;



    // A ring of k lines needs k + 1 points, so 2 * lines slots leave room for any ring.
    nn = lines * 2;
    memblock.wrap(new SgIntPoint[nn],0);

    if (memblock.array == null)
      return (SgException.SG_OUT_OF_MEMORY); /* Cannot allocate memory */

      /* Next, process mode of connect and call a respective function */

            switch (mode.val) {
            	case 1:

                  // Mode 1 passes node-to-node chains first, then, through the fall-through, adds
                  // the positive rings found among lines still unused.
                  rc = smode(array,lines,memblock,function,userdat,matchMask);
                  if (rc < 0)
                    break;

                  /* falls through */

            	case 2:

                  // The value 1 selects positive-area rings. Mode 3 passes -1, which selects
                  // negative-area rings.
                  rc+=pmode(array,lines,memblock,1,function,userdat);

            		break;

            	case 3:

                  rc=pmode(array,lines,memblock,-1,function,userdat);

            		break;

            	case 4:

                  // Modes 4 and 5 differ only in which line type may start a ring. Any other mode
                  // passes nothing and returns 0.
                  rc = flowmode(array,lines,memblock,SgComn.FORWARD,function,userdat);
            		break;

            	case 5:

                 rc=flowmode(array,lines,memblock,SgComn.BACKWARD,function,userdat);

            		break;
           }

            SgComn.SgsFree(memblock);


     return (rc);
  }


	/**
	 * Passes closed rings whose signed area has the sign chosen by positive: greater than 0 keeps
	 * area > 0, and otherwise area < 0. Returns the ring count or the first non-zero user result.
	 */
	static int pmode(

			SDELDEXArray base,

			int lines,
      SgIntPointArray ptarray,
			int positive,
      ConnFunc user_function,
			Object userdat
	)
	{
		SDELDEXArray ld;
		SDELDEXArray firstld;
		SDELDEXArray lastld;
    SgIntPointArray pt;
    double area=0.0;

		int count = 0;

    ld = new SDELDEXArray();
	  firstld = new SDELDEXArray();
	  lastld = new SDELDEXArray();
	  pt = new SgIntPointArray();

    int rc;

		firstld.wrap(base.array,0);
    firstld.ptr = 0;
		lastld.wrap(base.array,lines);
    lastld.ptr = lines;


		while (firstld.ptr<lastld.ptr) {

      // Lines already consumed by an earlier ring, or by smode in mode 1, are skipped.
      while (firstld.ptr<lastld.ptr && firstld.get().used) {
				firstld.ptr = firstld.ptr + 1;
			}

			if (firstld.ptr>=lastld.ptr) break;

      ld.wrap(firstld.array,firstld.ptr);

      pt.wrap(ptarray.array,0);

      /* Follow the chain of lines back to the starting line */
      do {
        // The loop assumes every index chain leads back to its start line; the stop test compares
        // entry references.
        pt.array[pt.ptr++] = ld.get().line.p1;

				int nn= ld.get().index;
				ld.array[ld.ptr].used=true;

        ld.ptr  =nn;

			} while (ld.get()!=firstld.get());

      /* Close the ring */
      pt.array[pt.ptr] = ld.get().line.p1.copy();

			area =  SgsShellArea3M(ptarray,pt);
			if (((positive>0) && (area>0)) || ((positive<=0) && (area<0))) {

        // The count includes the repeated start point that closes the ring.
        int buffer_size = pt.ptr + 1;

        rc = user_function.func(userdat,ptarray,buffer_size,area);

      if (rc != 0) {
          return rc;
      }
      else
        count++;
			}
      firstld.ptr= firstld.ptr + 1;
			}
		return count;
	}


	static int flowmode(
	SDELDEXArray base,
	int lines,
  SgIntPointArray ptarray,
	boolean direc,
	ConnFunc user_function,
  Object userdat
			)

	{

		SDELDEXArray firstld,lastld;
		SDELDEXArray ld;
    SgIntPointArray pt;
		double area;
    boolean forward;
    int rc;
		int count = 0;

		firstld = new SDELDEXArray();
		lastld = new SDELDEXArray();
    ld = new SDELDEXArray();
		pt = new SgIntPointArray();

	firstld.wrap(base.array,0);
  firstld.ptr = 0;
  lastld.wrap(base.array,lines);
	lastld.ptr = lines;
  forward = direc;


	while (firstld.ptr<lastld.ptr){
		// Only unused lines whose type flag equals the requested direction can start a ring. Lines
		// of the other type are reached only by following links.
		while (firstld.ptr<lastld.ptr && (firstld.get().used || ((firstld.get().type)!=forward))) {
      firstld.ptr = firstld.ptr + 1;
    }

		if (firstld.ptr>=lastld.ptr) break;

    ld.wrap(firstld.array,firstld.ptr);

		pt.wrap(ptarray.array,0);

		/* Follow the chain of lines back to the starting line */
		do {
      pt.array[pt.ptr++]= ld.get().line.p1;
			int nn = ld.get().index;
			ld.array[ld.ptr].used = true;
      ld.ptr = nn ;
		} while (ld.get()!=firstld.get());

    /* Close the ring */
    pt.array[pt.ptr] = ld.get().line.p1.copy();

    area = SgsShellArea3M(ptarray,pt);

    // Any ring with non-zero area is passed, whatever its orientation.
    if (area != 0.0) {
    int buffer_size = pt.ptr + 1;

    rc = user_function.func(userdat,ptarray,buffer_size,area);

      if (rc != 0) {
          return rc;
          }
      else {
          count++;
      }
    }

  firstld.ptr = firstld.ptr + 1;
	}

    return count;

	}


	/**
	 * Splits the line graph at nodes and passes each chain between nodes. Start points are grouped
	 * only across consecutive entries, so lines sharing a start point must be adjacent in base.
	 */
	static int smode(
	SDELDEXArray base,
	int lines,
  SgIntPointArray ptarray,
	ConnFunc user_function,
  Object userdat,
	int matchMask
			)

	{
		SDELDEXArray ld;
		SDELDEXArray firstld;
		SDELDEXArray lastld;
    SgIntPointArray pt;
    int count = 0;
    double area = 0.0;
    int rc;

    ld = new SDELDEXArray();
	  firstld = new SDELDEXArray();
	  lastld = new SDELDEXArray();
	  pt = new SgIntPointArray();

    ld.wrap(base.array,0);
    lastld.wrap(base.array,lines);

    /* Mark as nodes all lines whose start point is shared by other than exactly two lines */
    while (ld.ptr<lastld.ptr) {
      firstld.wrap(ld.array,0);
      firstld.ptr = ld.ptr++;

      while (ld.ptr<lastld.ptr && Comps.SgsPCompMask(ld.get().line.p1,firstld.get().line.p1,matchMask) == 0) {
        ld.ptr = ld.ptr + 1;
      }

      // A start point shared by exactly two lines is a pass-through vertex; every other group,
      // such as 1 or 3 lines, marks its lines as nodes.
      if (ld.ptr - firstld.ptr != 2) {
        while (firstld.ptr<ld.ptr) {
          firstld.array[firstld.ptr].node = true;
          firstld.ptr = firstld.ptr + 1;
        }
      }
    }

    firstld.wrap(base.array,0);
    firstld.ptr = 0;

    while (firstld.ptr<lastld.ptr) {

      while (firstld.ptr<lastld.ptr && (firstld.get().used || !firstld.get().node)) {
        firstld.ptr = firstld.ptr + 1;
      }

      if (firstld.ptr>=lastld.ptr) break;

      ld.wrap(firstld.array,0);
      pt.wrap(ptarray.array,0);
      ld.ptr = firstld.ptr;
      pt.ptr = 0;

      int first = 1;

      /* Follow the chain of lines until the next node is reached */
      while (true) {
        pt.array[pt.ptr++] = ld.get().line.p1.copy();
        int nn = ld.get().index;

        // The start line is itself a node, so first skips it on the first step. The ending node is
        // not marked used, so it can begin its own chain later.
        if (first == 0 && ld.get().node) {
          if (ld.array[ld.ptr] == firstld.get()) {
            /* Back at the starting node: closed ring */
            pt.ptr--;
            area = SgsShellArea3M(ptarray,pt);
            if (area > 0.0) {
              rc = user_function.func(userdat,ptarray,pt.ptr,area);
              if (rc != 0) {
                return rc;
              }
              count++;
            }
          }
          else if (Comps.SgsPCompMask(ptarray.get(),pt.get(-1),matchMask) < 0) {
            rc = user_function.func(userdat,ptarray,pt.ptr,area);
            if (rc != 0) {
              return rc;
            }
            count++;
          }
          firstld.ptr = firstld.ptr + 1;
          break;
        }

        ld.array[ld.ptr].used = true;
        ld.ptr = nn;
        first = 0;
      }
    }
    return count;
	}


	/**
	 * Computes the signed area of the closed ring from firstpt to lastpt as half the sum of x[i] *
	 * (y[i+1] - y[i-1]). The first and last points must be equal, and counterclockwise rings come
	 * out positive. Example: (0,0),(1,0),(1,1),(0,1),(0,0) gives terms 1, 1, 0 and 0, so the area
	 * is 1.
	 */
	static double SgsShellArea3M(
	SgIntPointArray firstpt,
	SgIntPointArray lastpt

	)

	{
		double sarea;
    SgIntPointArray pt;
    SgIntPointArray pt2;

		sarea = 0.0;

		pt = new SgIntPointArray();
    pt2 = new SgIntPointArray();


    pt.wrap(firstpt.array,firstpt.ptr + 1);

		pt2.wrap(firstpt.array,firstpt.ptr + 1);

	while (pt.ptr < lastpt.ptr) {
      sarea += (double)(pt.get(1).y - pt.get(-1).y) * (double)pt.get().x;
      pt.ptr= pt.ptr + 1;
			}

  // Term for the closing vertex, which uses the point after the start as its successor.
  sarea += (double)(pt2.get().y - pt.get(-1).y) * (double)pt.get().x;
	sarea =  sarea/2.0;
	return (sarea);

	}
}
